/*
 * Describes one column of a book table as plain get/set pairs with no validation: an integer key,
 * width, alignment and data type, a display name, a multi-level header string, frozen and visible
 * flags, and a free user payload.
 */
package nc.vo.gl.accbook;

import nc.vo.pub.ValueObject;

/**
 * The format of one column of a book table: key, title, width, alignment, type and flags.
 */
public class ColFormatVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * The int fields start at 0, the strings and the user data at null and the frozen flag at
	 * false, so a column read before its setters run has zero width and no name.
	 */
	private int m_colKey;
	private int m_colWidth;
	private int m_alignment;
	private int m_dataType;
	private String m_colName;
	private String m_multiHeadStr;
	private boolean m_frozen;
	/** Shown unless hidden: the book UIs set visibility only on some of their columns. */
	private boolean m_visiablity = true;
	/**
	 * Stored and returned as the same reference; nothing in the class reads it.
	 */
	private Object m_userData;

	public int getColKey() {
		return m_colKey;
	}

	public void setColKey(int colKey) {
		this.m_colKey = colKey;
	}

	public int getColWidth() {
		return m_colWidth;
	}

	public void setColWidth(int colWidth) {
		this.m_colWidth = colWidth;
	}

	public int getAlignment() {
		return m_alignment;
	}

	public void setAlignment(int alignment) {
		this.m_alignment = alignment;
	}

	public int getDataType() {
		return m_dataType;
	}

	public void setDataType(int dataType) {
		this.m_dataType = dataType;
	}

	public String getColName() {
		return m_colName;
	}

	public void setColName(String colName) {
		this.m_colName = colName;
	}

	public String getMultiHeadStr() {
		return m_multiHeadStr;
	}

	public void setMultiHeadStr(String multiHeadStr) {
		this.m_multiHeadStr = multiHeadStr;
	}

	public boolean isFrozen() {
		return m_frozen;
	}

	public void setFrozen(boolean frozen) {
		this.m_frozen = frozen;
	}

	public boolean isVisiablity() {
		return m_visiablity;
	}

	public void setVisiablity(boolean visiablity) {
		this.m_visiablity = visiablity;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object userData) {
		this.m_userData = userData;
	}
}
