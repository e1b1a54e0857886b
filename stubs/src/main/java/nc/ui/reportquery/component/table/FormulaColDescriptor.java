/*
 * Stand-in for the platform's FormulaColDescriptor: a computed column of a report table (alias,
 * caption, Variant type and the formula over other columns).
 */
package nc.ui.reportquery.component.table;

public class FormulaColDescriptor implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String colAlias;
	private String colName;
	private int colType;
	private String colExp;

	public String getColAlias() { return colAlias; }
	public void setColAlias(String colAlias) { this.colAlias = colAlias; }
	public String getColName() { return colName; }
	public void setColName(String colName) { this.colName = colName; }
	public int getColType() { return colType; }
	public void setColType(int colType) { this.colType = colType; }
	public String getColExp() { return colExp; }
	public void setColExp(String colExp) { this.colExp = colExp; }
}
