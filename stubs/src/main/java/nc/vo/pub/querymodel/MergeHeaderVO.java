/*
 * Stand-in for the platform's MergeHeaderVO: the definition of a merged-element cross table.
 */
package nc.vo.pub.querymodel;

public class MergeHeaderVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
