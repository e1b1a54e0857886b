/*
 * Holds the display settings of one voucher table column as public fields with matching getters
 * and setters. It has no logic, and each value is a wrapper object that stays null until set.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * How one column of a voucher table is shown: the voucher key it reads, title, width, order and flags.
 */
public class ColumnmodeVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * The fields are public, so code may bypass the accessors; both routes read and write the same
	 * storage.
	 */
	public Integer m_columnkey;
	public String m_columnname;
	public Integer m_columnwidth;
	public Integer m_columnindex;
	public Integer m_alignment;
	public Integer m_datatype;
	/**
	 * These flags are UFBoolean objects and may be null, so a reader cannot treat an unset flag as
	 * false without checking.
	 */
	public UFBoolean m_columnvisiable;
	public UFBoolean m_columneditable;
	public UFBoolean m_islinewrap;
	public UFBoolean m_isfrozen;
	public String m_columnclass;

	public Integer getColumnkey() {
		return m_columnkey;
	}

	public void setColumnkey(Integer columnkey) {
		this.m_columnkey = columnkey;
	}

	public String getColumnname() {
		return m_columnname;
	}

	public void setColumnname(String columnname) {
		this.m_columnname = columnname;
	}

	public Integer getColumnwidth() {
		return m_columnwidth;
	}

	public void setColumnwidth(Integer columnwidth) {
		this.m_columnwidth = columnwidth;
	}

	public Integer getColumnindex() {
		return m_columnindex;
	}

	public void setColumnindex(Integer columnindex) {
		this.m_columnindex = columnindex;
	}

	public Integer getAlignment() {
		return m_alignment;
	}

	public void setAlignment(Integer alignment) {
		this.m_alignment = alignment;
	}

	public Integer getDatatype() {
		return m_datatype;
	}

	public void setDatatype(Integer datatype) {
		this.m_datatype = datatype;
	}

	public UFBoolean getColumnvisiable() {
		return m_columnvisiable;
	}

	public void setColumnvisiable(UFBoolean columnvisiable) {
		this.m_columnvisiable = columnvisiable;
	}

	public UFBoolean getColumneditable() {
		return m_columneditable;
	}

	public void setColumneditable(UFBoolean columneditable) {
		this.m_columneditable = columneditable;
	}

	public UFBoolean getIslinewrap() {
		return m_islinewrap;
	}

	public void setIslinewrap(UFBoolean islinewrap) {
		this.m_islinewrap = islinewrap;
	}

	public UFBoolean getIsfrozen() {
		return m_isfrozen;
	}

	public void setIsfrozen(UFBoolean isfrozen) {
		this.m_isfrozen = isfrozen;
	}

	public String getColumnclass() {
		return m_columnclass;
	}

	public void setColumnclass(String columnclass) {
		this.m_columnclass = columnclass;
	}

	/**
	 * The int overloads box their argument into the same field the Integer setters use. A call
	 * with an int argument binds here, while one with an Integer or null binds to the Integer
	 * version.
	 */
	public void setColumnkey(int key) {
		m_columnkey = Integer.valueOf(key);
	}

	public void setColumnwidth(int width) {
		m_columnwidth = Integer.valueOf(width);
	}

	public void setColumnindex(int index) {
		m_columnindex = Integer.valueOf(index);
	}

	public void setAlignment(int alignment) {
		m_alignment = Integer.valueOf(alignment);
	}
}
