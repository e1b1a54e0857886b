/*
 * Describes one user-defined query item: its voucher key, display name and whether it is selected.
 * All three are boxed and may be null.
 */
package nc.vo.gl.voucherquery;

/**
 * 自定义查询的一项：查询项键（凭证键值）、显示名称、是否选用。
 */
public class QueryDefineVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an unset flag is null rather than false.
	 */
	private Boolean m_isselected;
	private String m_definevalue;
	/**
	 * The voucher value key this item queries, as in QueryHelpMessage's cases.
	 */
	private Integer m_key;

	public Boolean getIsselected() {
		return m_isselected;
	}

	public void setIsselected(Boolean isselected) {
		m_isselected = isselected;
	}

	public String getDefinevalue() {
		return m_definevalue;
	}

	public void setDefinevalue(String definevalue) {
		m_definevalue = definevalue;
	}

	public Integer getKey() {
		return m_key;
	}

	public void setKey(Integer key) {
		m_key = key;
	}
}
