/*
 * Pairs one detail user-defined item, by display name and column code, with the value entered for
 * it in a query dialog.
 */
package nc.vo.gl.voucher.dlg;

/**
 * 一个分录自定义项及为它输入的查询值：名称（显示）、编码（gl_dtlfreevalue 的列名）、值。
 */
public class DetailDefInputVO {
	private String m_detailDefItemName;
	private String m_detailDefItemCode;
	/**
	 * Typed as Object so any kind of entered value fits; readers must check its type before use.
	 */
	private Object m_value;

	public String getDetailDefItemName() {
		return m_detailDefItemName;
	}

	public void setDetailDefItemName(String name) {
		m_detailDefItemName = name;
	}

	public String getDetailDefItemCode() {
		return m_detailDefItemCode;
	}

	public void setDetailDefItemCode(String code) {
		m_detailDefItemCode = code;
	}

	public Object getValue() {
		return m_value;
	}

	public void setValue(Object value) {
		m_value = value;
	}
}
