/*
 * Stand-in for the platform's AbstractTestCase: the base of the platform's tests run in the
 * server; here a plain base class.
 */
package nc.bs.framework.test;

public abstract class AbstractTestCase {
}
