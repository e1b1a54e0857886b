package nc.ui.gl.reconcilepub;

/** 套用协同: reconciles the card's voucher with its inter-company partner's, in the inter-company reconciliation's node. */
public class ReconcileOperationmodel extends nc.ui.gl.voucher.opmodels.LinkOperationModel {
	public ReconcileOperationmodel() { super(RECONCILE, false); }
}
