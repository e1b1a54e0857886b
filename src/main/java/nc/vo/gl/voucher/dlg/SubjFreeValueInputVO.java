package nc.vo.gl.voucher.dlg;

import nc.vo.bd.b02.GLFreeItemVO;

/**
 * One free item of a subject together with the value entered for it.
 */
public class SubjFreeValueInputVO {
	private GLFreeItemVO m_freeitem;
	private Object m_value;

	public GLFreeItemVO getFreeitem() {
		return m_freeitem;
	}

	public void setFreeitem(GLFreeItemVO freeitem) {
		this.m_freeitem = freeitem;
	}

	public Object getValue() {
		return m_value;
	}

	public void setValue(Object value) {
		this.m_value = value;
	}
}
