/*
 * Holds one assistant item whose identity is the pair of check-type key and check-value key. Its
 * fields can be read through named accessors or by integer key through getValue and setValue.
 * equals and hashCode look at those two keys only, so two items for the same document with
 * different codes, names or notes compare equal and hash alike. toString builds the display text
 * from the type name and from the value's name or code.
 */
package nc.vo.glcom.ass;

/**
 * One assistant-accounting item of a row: the check type (the kind of document, such as
 * customer or department) and the check value (the document itself) with its code and name.
 * getValue/setValue reach the fields by index: 0 m_pk_checktype, 1 checktypename, 2 m_pk_checkvalue,
 * 3 checkvaluecode, 4 checkvaluename, 5 checktypecode, 6 innerCode.
 */
public class AssVO extends nc.vo.pub.ValueObject {
	/**
	 * Public, and part of the identity that equals and hashCode use, so changing it while the item
	 * sits in a hash-based collection leaves the item stored under its old hash.
	 */
	public String m_pk_checktype;
	private String checktypecode;
	private String checktypename;
	public String m_pk_checkvalue;
	private String checkvaluecode;
	private String checkvaluename;
	private String innerCode;
	/**
	 * note1 and userData have no getValue/setValue key and play no part in equals.
	 */
	private String note1;
	private Object userData;

	public String getPk_Checktype() {
		return m_pk_checktype;
	}

	public void setPk_Checktype(String m_pk_checktype) {
		this.m_pk_checktype = m_pk_checktype;
	}

	public String getChecktypecode() {
		return checktypecode;
	}

	public void setChecktypecode(String checktypecode) {
		this.checktypecode = checktypecode;
	}

	public String getChecktypename() {
		return checktypename;
	}

	public void setChecktypename(String checktypename) {
		this.checktypename = checktypename;
	}

	public String getPk_Checkvalue() {
		return m_pk_checkvalue;
	}

	public void setPk_Checkvalue(String m_pk_checkvalue) {
		this.m_pk_checkvalue = m_pk_checkvalue;
	}

	public String getCheckvaluecode() {
		return checkvaluecode;
	}

	public void setCheckvaluecode(String checkvaluecode) {
		this.checkvaluecode = checkvaluecode;
	}

	public String getCheckvaluename() {
		return checkvaluename;
	}

	public void setCheckvaluename(String checkvaluename) {
		this.checkvaluename = checkvaluename;
	}

	public String getInnerCode() {
		return innerCode;
	}

	public void setInnerCode(String innerCode) {
		this.innerCode = innerCode;
	}

	public String getnote1() {
		return note1;
	}

	public void setnote1(String note1) {
		this.note1 = note1;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object getValue(int key) {
		switch (key) {
		case 0: return m_pk_checktype;
		case 1: return checktypename;
		case 2: return m_pk_checkvalue;
		case 3: return checkvaluecode;
		case 4: return checkvaluename;
		case 5: return checktypecode;
		case 6: return innerCode;
		default: return null;
		}
	}

	public void setValue(int key, Object value) {
		// Any non-null value is stored as its text, so setValue(3, 1001) stores "1001"; null
		// clears the field, and keys outside 0-6 change nothing.
		String s = value == null ? null : value.toString();
		switch (key) {
		case 0: m_pk_checktype = s; break;
		case 1: checktypename = s; break;
		case 2: m_pk_checkvalue = s; break;
		case 3: checkvaluecode = s; break;
		case 4: checkvaluename = s; break;
		case 5: checktypecode = s; break;
		case 6: innerCode = s; break;
		default: break;
		}
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof AssVO))
			return false;
		AssVO a = (AssVO) o;
		return eq(m_pk_checktype, a.m_pk_checktype) && eq(m_pk_checkvalue, a.m_pk_checkvalue);
	}

	public int hashCode() {
		// Matches equals: a null key counts as 0, so an item with both keys null hashes to 0.
		return (m_pk_checktype == null ? 0 : m_pk_checktype.hashCode()) * 31
				+ (m_pk_checkvalue == null ? 0 : m_pk_checkvalue.hashCode());
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public String toString() {
		// Prefers the value name over its code: type name "Dept", name null and code "01" give
		// "Dept:01", and with all three null the result is "".
		String name = checkvaluename != null ? checkvaluename : checkvaluecode;
		return (checktypename == null ? "" : checktypename + ":") + (name == null ? "" : name);
	}
}
