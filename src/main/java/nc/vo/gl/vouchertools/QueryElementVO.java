/*
 * Describes one voucher query condition: the restricted field, operator, data type, the value
 * strings and the join flag. It holds the data only; building any condition text from it is left
 * to callers.
 */
package nc.vo.gl.vouchertools;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * One condition of a voucher query: field, operator, values and how it joins the previous one.
 */
public class QueryElementVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String m_restrictfield;
	private String m_operator;
	private String m_datatype;
	/**
	 * Values of the condition as strings; the array is stored without copying.
	 */
	private String[] m_datas;
	/**
	 * Boxed UFBoolean, so it may be null when the join to the previous condition was never chosen.
	 */
	private UFBoolean m_isAnd;

	public String getRestrictfield() {
		return m_restrictfield;
	}

	public void setRestrictfield(String restrictfield) {
		this.m_restrictfield = restrictfield;
	}

	public String getOperator() {
		return m_operator;
	}

	public void setOperator(String operator) {
		this.m_operator = operator;
	}

	public String getDatatype() {
		return m_datatype;
	}

	public void setDatatype(String datatype) {
		this.m_datatype = datatype;
	}

	public String[] getDatas() {
		return m_datas;
	}

	public void setDatas(String[] datas) {
		this.m_datas = datas;
	}

	public UFBoolean getIsAnd() {
		return m_isAnd;
	}

	public void setIsAnd(UFBoolean isAnd) {
		this.m_isAnd = isAnd;
	}
}
