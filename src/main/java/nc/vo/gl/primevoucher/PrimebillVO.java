package nc.vo.gl.primevoucher;

import nc.vo.pub.ValueObject;

/**
 * A source-document file (an image) attached to a bill: its bill, file name and content.
 */
public class PrimebillVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String m_pk_parentbill;
	private String m_name;
	private byte[] m_content;

	public String getM_pk_parentbill() {
		return m_pk_parentbill;
	}

	public void setM_pk_parentbill(String pk_parentbill) {
		m_pk_parentbill = pk_parentbill;
	}

	public String getM_name() {
		return m_name;
	}

	public void setM_name(String name) {
		m_name = name;
	}

	public byte[] getM_content() {
		return m_content;
	}

	public void setM_content(byte[] content) {
		m_content = content;
	}
}
