package nc.ui.gl.voucher.opmodels;

/** 联查回单: the bank receipts of the selected entry, in the bank reconciliation's node. */
public class RelatedYHHDOperationModel extends LinkOperationModel {
	public RelatedYHHDOperationModel() { super(BANKRECONCILE, true); }
}
