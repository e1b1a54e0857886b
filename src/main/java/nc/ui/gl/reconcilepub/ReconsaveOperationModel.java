package nc.ui.gl.reconcilepub;

/** 保存协同: keeps the card's voucher for inter-company reconciliation, in the inter-company reconciliation's node. */
public class ReconsaveOperationModel extends nc.ui.gl.voucher.opmodels.LinkOperationModel {
	public ReconsaveOperationModel() { super(RECONCILE, false); }
}
