/*
 * Holds one cash-flow case of a voucher line as a record of table gl_cashflowcase keyed by
 * pk_cashflowcase, tied to the line by pk_detail and to the item by pk_cashflow. The estimate
 * creates cases, and CfVOAdapter groups them by pk_detail and turns each into an analysis row.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

/**
 * One cash-flow case of a voucher detail (gl_cashflowcase): item, amounts and flags.
 */
public class CashflowcaseVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_cashflowcase;
	private String pk_detail;
	private String pk_cashflow;
	private String pk_corp;
	private String pk_glorgbook;
	private String m_pk_currtype;
	private String cashflowcode;
	private String cashflowName;
	/**
	 * money is the case's amount in the line's currency, moneymain its local amount and moneyass
	 * its frac amount; the estimate sets moneymain and scales the other two by moneymain over the
	 * line's local amount, e.g. 40 of a line with local 100 and 200 occurred gives money 200 × 0.4
	 * = 80.
	 */
	private UFDouble money;
	private UFDouble moneymain;
	private UFDouble moneyass;
	private Integer flag;
	/**
	 * CfVOAdapter treats only 1 as an attached item and anything else, null included, as a main
	 * item; the estimate sets it from the item's itemflag.
	 */
	private Integer cashflowFlag;
	private Integer accsubjFlag;

	public String getPk_cashflowcase() {
		return pk_cashflowcase;
	}

	public void setPk_cashflowcase(String pk_cashflowcase) {
		this.pk_cashflowcase = pk_cashflowcase;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public String getCashflowcode() {
		return cashflowcode;
	}

	public void setCashflowcode(String cashflowcode) {
		this.cashflowcode = cashflowcode;
	}

	public String getCashflowName() {
		return cashflowName;
	}

	public void setCashflowName(String cashflowName) {
		this.cashflowName = cashflowName;
	}

	public UFDouble getMoney() {
		return money;
	}

	public void setMoney(UFDouble money) {
		this.money = money;
	}

	public UFDouble getMoneymain() {
		return moneymain;
	}

	public void setMoneymain(UFDouble moneymain) {
		this.moneymain = moneymain;
	}

	public UFDouble getMoneyass() {
		return moneyass;
	}

	public void setMoneyass(UFDouble moneyass) {
		this.moneyass = moneyass;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Integer getCashflowFlag() {
		return cashflowFlag;
	}

	public void setCashflowFlag(Integer cashflowFlag) {
		this.cashflowFlag = cashflowFlag;
	}

	public Integer getAccsubjFlag() {
		return accsubjFlag;
	}

	public void setAccsubjFlag(Integer accsubjFlag) {
		this.accsubjFlag = accsubjFlag;
	}

	/**
	 * The int overloads box the value so callers can pass literals; the estimate uses them to set
	 * flag 1, accsubjFlag 0 and cashflowFlag 0 before matching the item.
	 */
	public void setFlag(int flag) {
		this.flag = Integer.valueOf(flag);
	}

	public void setCashflowFlag(int flag) {
		this.cashflowFlag = Integer.valueOf(flag);
	}

	public void setAccsubjFlag(int flag) {
		this.accsubjFlag = Integer.valueOf(flag);
	}

	@Override
	public String getTableName() {
		return "gl_cashflowcase";
	}

	@Override
	public String getPKFieldName() {
		return "pk_cashflowcase";
	}
}
