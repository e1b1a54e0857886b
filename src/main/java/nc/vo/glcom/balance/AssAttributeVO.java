package nc.vo.glcom.balance;

/**
 * An attribute of a kind of assistant document (pkAssDoc, named assDocName), that an
 * assistant-attribute query may narrow on. attributeType: 0-4 a reference to the base document
 * attrBdpk (values are AssVO), 51 one of the items, 101-105 typed text; queryName is the column
 * that holds the attribute's value in the document's table.
 */
public class AssAttributeVO extends nc.vo.pub.ValueObject {
	private String pkAssDoc;
	private String assDocName;
	private String name;
	private String displayName;
	private int attributeType;
	private String queryName;
	private String attrBdpk;
	private Object[] items;

	public String getPkAssDoc() {
		return pkAssDoc;
	}

	public void setPkAssDoc(String pkAssDoc) {
		this.pkAssDoc = pkAssDoc;
	}

	public String getAssDocName() {
		return assDocName;
	}

	public void setAssDocName(String assDocName) {
		this.assDocName = assDocName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName == null ? name : displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(int attributeType) {
		this.attributeType = attributeType;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public String getAttrBdpk() {
		return attrBdpk;
	}

	public void setAttrBdpk(String attrBdpk) {
		this.attrBdpk = attrBdpk;
	}

	public Object[] getItems() {
		return items;
	}

	public void setItems(Object[] items) {
		this.items = items;
	}
}
