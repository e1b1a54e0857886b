/*
 * Stand-in for the platform's RotateCrossVO: the definition of a rotated (cross) query result.
 */
package nc.vo.pub.querymodel;

public class RotateCrossVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
