package nc.ui.gl.voucher.opmodels;

/** 联查单据: the bill the voucher was made from, in its own product's node. */
public class RelatedBillOperationModel extends LinkOperationModel {
	public RelatedBillOperationModel() { super(SOURCEBILL, false); }
}
