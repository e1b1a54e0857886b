/*
 * Stand-in for the platform's BDObjectAdpaterFactory: the adapter factory of base-data objects; the
 * tree model here reads its objects through the tree strategy alone.
 */
package nc.vo.bd.meta;

public class BDObjectAdpaterFactory {
}
