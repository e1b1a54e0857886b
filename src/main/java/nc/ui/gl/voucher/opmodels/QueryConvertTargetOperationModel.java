package nc.ui.gl.voucher.opmodels;

/** 联查目的凭证 (prepare card): queries the vouchers converted from the card's voucher, in the conversion's node. */
public class QueryConvertTargetOperationModel extends LinkOperationModel {
	public QueryConvertTargetOperationModel() { super(CONVERT, false); }
}
