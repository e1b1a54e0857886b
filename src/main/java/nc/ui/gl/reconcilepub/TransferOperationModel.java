package nc.ui.gl.reconcilepub;

/** 调用协同: takes the inter-company partner's voucher for the card's voucher, in the inter-company reconciliation's node. */
public class TransferOperationModel extends nc.ui.gl.voucher.opmodels.LinkOperationModel {
	public TransferOperationModel() { super(RECONCILE, false); }
}
