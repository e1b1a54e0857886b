/*
 * Holds one amortization setting as a record of table gl_amortize keyed by pk_amortize: its book,
 * voucher type, total, number of periods, how many have run, and its first and last months. It
 * also builds the header of the transfer that makes one period's voucher. pk_accperiodmonth has to
 * be set before getTransferVO is called, since the transfer takes its month only from that field.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.gl.transfer.TransferVO;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

/**
 * An amortization setting (a cycle voucher): a total spread evenly over a number of periods from
 * a first month, one voucher a period, on the subjects of its lines (AmorDetailVO).
 */
public class AmortizeVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_amortize;
	private String code;
	private String name;
	private String pk_glorgbook;
	private String pk_vouchertype;
	private String explanation;
	private UFDouble totalamount;
	private Integer periodnum;
	private Integer executednum;
	private String pk_beginmonth;
	private String lastmonth;
	/** The month the voucher is made for (set before a transfer). */
	private String pk_accperiodmonth;
	/**
	 * Reference to the aggregate that holds this setting; getTransferVO reads nothing from it.
	 */
	private AggAmortizeVO aggCycleVO;

	/** The transfer that makes this period's voucher. */
	public TransferVO getTransferVO() {
		// Only book, voucher type, explanation and month go into the TransferVO; the total, the
		// period counts and the lines are not copied here.
		TransferVO t = new TransferVO();
		t.setPk_glorgbook(pk_glorgbook);
		t.setPk_vouchertype(pk_vouchertype);
		// Only null falls back to the setting's name, so an explanation of "" is kept as it is
		// rather than replaced.
		t.setExplanation(explanation == null ? name : explanation);
		t.setPk_accperiodmonth(pk_accperiodmonth);
		return t;
	}

	@Override
	public String getPKFieldName() {
		return "pk_amortize";
	}

	@Override
	public String getTableName() {
		return "gl_amortize";
	}

	public String getPk_amortize() { return pk_amortize; }
	public void setPk_amortize(String v) { pk_amortize = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getPk_glorgbook() { return pk_glorgbook; }
	public void setPk_glorgbook(String v) { pk_glorgbook = v; }
	public String getPk_vouchertype() { return pk_vouchertype; }
	public void setPk_vouchertype(String v) { pk_vouchertype = v; }
	public String getExplanation() { return explanation; }
	public void setExplanation(String v) { explanation = v; }
	public UFDouble getTotalamount() { return totalamount; }
	public void setTotalamount(UFDouble v) { totalamount = v; }
	public Integer getPeriodnum() { return periodnum; }
	public void setPeriodnum(Integer v) { periodnum = v; }
	public Integer getExecutednum() { return executednum; }
	public void setExecutednum(Integer v) { executednum = v; }
	public String getPk_beginmonth() { return pk_beginmonth; }
	public void setPk_beginmonth(String v) { pk_beginmonth = v; }
	public String getLastmonth() { return lastmonth; }
	public void setLastmonth(String v) { lastmonth = v; }
	public String getPk_accperiodmonth() { return pk_accperiodmonth; }
	public void setPk_accperiodmonth(String v) { pk_accperiodmonth = v; }
	public AggAmortizeVO getAggCycleVO() { return aggCycleVO; }
	public void setAggCycleVO(AggAmortizeVO v) { aggCycleVO = v; }
}
