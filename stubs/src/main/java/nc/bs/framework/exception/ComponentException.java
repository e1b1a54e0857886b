/*
 * Stand-in for the platform's ComponentException: a service that the locator cannot find or make.
 */
package nc.bs.framework.exception;

public class ComponentException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
