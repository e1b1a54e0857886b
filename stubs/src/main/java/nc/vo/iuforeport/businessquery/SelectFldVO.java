/*
 * Stand-in for the platform's SelectFldVO: one selected field of a query definition.
 */
package nc.vo.iuforeport.businessquery;

public class SelectFldVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String fldalias;
	private String expression;
	private String fldname;
	private Integer coltype;

	public String getFldalias() { return fldalias; }
	public void setFldalias(String fldalias) { this.fldalias = fldalias; }
	public String getExpression() { return expression; }
	public void setExpression(String expression) { this.expression = expression; }
	public String getFldname() { return fldname; }
	public void setFldname(String fldname) { this.fldname = fldname; }
	/** A java.sql.Types value. */
	public Integer getColtype() { return coltype; }
	public void setColtype(Integer coltype) { this.coltype = coltype; }
}
