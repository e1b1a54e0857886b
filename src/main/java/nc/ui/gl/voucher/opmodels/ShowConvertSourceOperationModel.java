package nc.ui.gl.voucher.opmodels;

/** 联查来源凭证: the vouchers the card's voucher was converted from, in the conversion's node. */
public class ShowConvertSourceOperationModel extends LinkOperationModel {
	public ShowConvertSourceOperationModel() { super(CONVERT, false); }
}
