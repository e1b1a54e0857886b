/*
 * Holds one line of an amortization setting as a record of table gl_amordetail keyed by
 * pk_amordetail, tied to its setting through pk_amortize, and turns it into a transfer line when
 * the setting makes a voucher.
 */
package nc.vo.gl.amortize.setting;

import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

/**
 * A line of an amortization setting: a subject, a side (D debit, C credit) and the share (in
 * percent) of the period's amount it takes.
 */
public class AmorDetailVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_amordetail;
	private String pk_amortize;
	private String pk_accsubj;
	private String direction;
	private UFDouble ratio;

	/**
	 * Builds a new TransferDetailVO from the subject, side and ratio alone; the line's own keys
	 * are not carried over, and null fields pass through as null.
	 */
	public TransferDetailVO getTransferDetailVO() {
		TransferDetailVO d = new TransferDetailVO();
		d.setPk_accsubj(pk_accsubj);
		d.setDirection(direction);
		d.setRatio(ratio);
		return d;
	}

	@Override
	public String getPKFieldName() {
		return "pk_amordetail";
	}

	@Override
	public String getTableName() {
		return "gl_amordetail";
	}

	public String getPk_amordetail() { return pk_amordetail; }
	public void setPk_amordetail(String v) { pk_amordetail = v; }
	public String getPk_amortize() { return pk_amortize; }
	public void setPk_amortize(String v) { pk_amortize = v; }
	public String getPk_accsubj() { return pk_accsubj; }
	public void setPk_accsubj(String v) { pk_accsubj = v; }
	public String getDirection() { return direction; }
	public void setDirection(String v) { direction = v; }
	public UFDouble getRatio() { return ratio; }
	public void setRatio(UFDouble v) { ratio = v; }
}
