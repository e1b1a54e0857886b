package nc.vo.gl.transfer;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * A line of a transfer: the subject, the side (D debit, C credit) and the share in percent of the
 * transfer's amount the line takes.
 */
public class TransferDetailVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_accsubj;
	private String direction;
	private UFDouble ratio;

	public String getPk_accsubj() { return pk_accsubj; }
	public void setPk_accsubj(String v) { pk_accsubj = v; }
	public String getDirection() { return direction; }
	public void setDirection(String v) { direction = v; }
	public UFDouble getRatio() { return ratio; }
	public void setRatio(UFDouble v) { ratio = v; }
}
