/*
 * Stand-in for the platform's QueryBaseDef: the base definition (SQL) a simple cross table is
 * computed from.
 */
package nc.vo.iuforeport.businessquery;

public class QueryBaseDef implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
