/*
 * Carries one row of the cash-flow analysis of a voucher line: the line's keys, shown subject and
 * assistant text, its debit, credit and local amounts, and the main or attached item chosen for
 * it. CfVOAdapter fills a row from a detail line, then clones it once per cash-flow case and
 * overwrites the item and the occ, local and frac amounts on the clone. VoucherVO extends the row
 * with the line's subject for the estimate.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * One row of the cash-flow analysis of a voucher: the detail it comes from, its amounts and the items chosen.
 */
public class CashflowForVoucherVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String m_pk_detail;
	private String m_pk_accsubj;
	private String m_subjname;
	private String m_ass;
	private String m_pk_currtype;
	/**
	 * Side of the line, set by CfVOAdapter to OrientConst.DEBIT or OrientConst.CREDIT from the
	 * detail's direction.
	 */
	private String m_dr;
	/**
	 * Key of the main item; CfVOAdapter subtracts a row's amounts from what is left of the line
	 * only when this is set, so a row with just an attached item leaves the unanalysed remainder
	 * unchanged.
	 */
	private String pk_cashflow_main;
	private String pk_cashflow_ass;
	private String mainCfItem;
	private String subCFItem;
	/**
	 * Position of the line in the voucher; with m_pk_detail and both item keys it forms the key
	 * under which mergeCfVoucherVO adds rows together, and transferToVoucherVO fills it with the
	 * line's index plus one when it is null.
	 */
	private Integer m_detailno;
	private UFDouble debitAmount;
	private UFDouble creditAmount;
	private UFDouble localDebitAmount;
	private UFDouble localCreditAmount;
	/**
	 * Amounts on the line's own side: for a debit line of 100, occAmount is that 100 and
	 * localAmount the local debit; on a case row they hold the case's money, moneymain and
	 * moneyass instead, e.g. 40 of the 100.
	 */
	private UFDouble fracAmount;
	private UFDouble occAmount;
	private UFDouble localAmount;

	public String getM_pk_detail() {
		return m_pk_detail;
	}

	public void setM_pk_detail(String m_pk_detail) {
		this.m_pk_detail = m_pk_detail;
	}

	public String getM_pk_accsubj() {
		return m_pk_accsubj;
	}

	public void setM_pk_accsubj(String m_pk_accsubj) {
		this.m_pk_accsubj = m_pk_accsubj;
	}

	/** The line's subject as shown: its code and name. */
	public String getM_subjname() {
		return m_subjname;
	}

	public void setM_subjname(String m_subjname) {
		this.m_subjname = m_subjname;
	}

	/** The line's assistant values as shown. */
	public String getM_ass() {
		return m_ass;
	}

	public void setM_ass(String m_ass) {
		this.m_ass = m_ass;
	}

	public String getM_pk_currtype() {
		return m_pk_currtype;
	}

	public void setM_pk_currtype(String m_pk_currtype) {
		this.m_pk_currtype = m_pk_currtype;
	}

	public String getM_dr() {
		return m_dr;
	}

	public void setM_dr(String m_dr) {
		this.m_dr = m_dr;
	}

	public String getPk_cashflow_main() {
		return pk_cashflow_main;
	}

	public void setPk_cashflow_main(String pk_cashflow_main) {
		this.pk_cashflow_main = pk_cashflow_main;
	}

	public String getPk_cashflow_ass() {
		return pk_cashflow_ass;
	}

	public void setPk_cashflow_ass(String pk_cashflow_ass) {
		this.pk_cashflow_ass = pk_cashflow_ass;
	}

	public String getMainCfItem() {
		return mainCfItem;
	}

	public void setMainCfItem(String mainCfItem) {
		this.mainCfItem = mainCfItem;
	}

	public String getSubCFItem() {
		return subCFItem;
	}

	public void setSubCFItem(String subCFItem) {
		this.subCFItem = subCFItem;
	}

	public Integer getM_detailno() {
		return m_detailno;
	}

	public void setM_detailno(Integer m_detailno) {
		this.m_detailno = m_detailno;
	}

	public UFDouble getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(UFDouble debitAmount) {
		this.debitAmount = debitAmount;
	}

	public UFDouble getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(UFDouble creditAmount) {
		this.creditAmount = creditAmount;
	}

	public UFDouble getLocalDebitAmount() {
		return localDebitAmount;
	}

	public void setLocalDebitAmount(UFDouble localDebitAmount) {
		this.localDebitAmount = localDebitAmount;
	}

	public UFDouble getLocalCreditAmount() {
		return localCreditAmount;
	}

	public void setLocalCreditAmount(UFDouble localCreditAmount) {
		this.localCreditAmount = localCreditAmount;
	}

	public UFDouble getFracAmount() {
		return fracAmount;
	}

	public void setFracAmount(UFDouble fracAmount) {
		this.fracAmount = fracAmount;
	}

	public UFDouble getOccAmount() {
		return occAmount;
	}

	public void setOccAmount(UFDouble occAmount) {
		this.occAmount = occAmount;
	}

	public UFDouble getLocalAmount() {
		return localAmount;
	}

	public void setLocalAmount(UFDouble localAmount) {
		this.localAmount = localAmount;
	}
}
