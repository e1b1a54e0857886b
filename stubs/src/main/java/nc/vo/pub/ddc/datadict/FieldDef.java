/*
 * Stand-in for the platform's FieldDef: a field of the data dictionary (id, display name, SQL type,
 * length and precision).
 */
package nc.vo.pub.ddc.datadict;

public class FieldDef implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String guid;
	private String id;
	private String displayName;
	private int dataType;
	private int precision;
	private int length;

	public String getGUID() { return guid; }
	public void setGUID(String guid) { this.guid = guid; }
	public String getID() { return id; }
	public void setID(String id) { this.id = id; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public int getPrecision() { return precision; }
	public void setPrecision(int precision) { this.precision = precision; }
	public int getLength() { return length; }
	public void setLength(int length) { this.length = length; }
}
