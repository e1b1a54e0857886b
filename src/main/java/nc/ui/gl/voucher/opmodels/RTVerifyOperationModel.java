package nc.ui.gl.voucher.opmodels;

/** 即时核销: verifies the selected entry at once, in the verification's node. */
public class RTVerifyOperationModel extends LinkOperationModel {
	public RTVerifyOperationModel() { super(VERIFY, true); }
}
