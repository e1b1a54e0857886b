package nc.ui.gl.voucher.opmodels;

/** 联查目的凭证 (check, tally and query cards): the vouchers converted from the card's voucher, in the conversion's node. */
public class ShowConvertTargetOperationModel extends LinkOperationModel {
	public ShowConvertTargetOperationModel() { super(CONVERT, false); }
}
