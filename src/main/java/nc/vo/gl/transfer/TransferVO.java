/*
 * Carries one transfer's header values, its lines and its amortization setting as plain
 * properties, with no logic or checks.
 */
package nc.vo.gl.transfer;

import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.pub.ValueObject;

/**
 * A transfer (a voucher made by rule): its org book, voucher type, explanation and month, the
 * lines, and the amortization setting it comes from.
 */
public class TransferVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_glorgbook;
	private String pk_vouchertype;
	private String explanation;
	private String pk_accperiodmonth;
	private AggAmortizeVO aggAmortizeVO;
	/**
	 * The setter keeps the given array itself and the getter hands back that same array. Edits
	 * made to the array or its lines after setting therefore show through. The field is null until
	 * set.
	 */
	private TransferDetailVO[] detailVOs;

	public String getPk_glorgbook() { return pk_glorgbook; }
	public void setPk_glorgbook(String v) { pk_glorgbook = v; }
	public String getPk_vouchertype() { return pk_vouchertype; }
	public void setPk_vouchertype(String v) { pk_vouchertype = v; }
	public String getExplanation() { return explanation; }
	public void setExplanation(String v) { explanation = v; }
	public String getPk_accperiodmonth() { return pk_accperiodmonth; }
	public void setPk_accperiodmonth(String v) { pk_accperiodmonth = v; }
	public AggAmortizeVO getAggAmortizeVO() { return aggAmortizeVO; }
	public void setAggAmortizeVO(AggAmortizeVO v) { aggAmortizeVO = v; }
	public TransferDetailVO[] getDetailVOs() { return detailVOs; }
	public void setDetailVOs(TransferDetailVO[] v) { detailVOs = v; }
}
