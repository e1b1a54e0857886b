/*
 * Stand-in for the platform's FldgroupVO: the field group of a query result (a column header over two items).
 */
package nc.vo.pub.cquery;


public class FldgroupVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;
	private String groupname;
	private String grouptype;
	private String item1;
	private String item2;
	private String toplevelflag;

	public FldgroupVO() {
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getGrouptype() {
		return grouptype;
	}

	public void setGrouptype(String grouptype) {
		this.grouptype = grouptype;
	}

	public String getItem1() {
		return item1;
	}

	public void setItem1(String item1) {
		this.item1 = item1;
	}

	public String getItem2() {
		return item2;
	}

	public void setItem2(String item2) {
		this.item2 = item2;
	}

	public String getToplevelflag() {
		return toplevelflag;
	}

	public void setToplevelflag(String toplevelflag) {
		this.toplevelflag = toplevelflag;
	}
}
