/*
 * Stand-in for the platform's SimpleCrossVO: one definition of a simple cross table.
 */
package nc.vo.pub.querymodel;

public class SimpleCrossVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
