package nc.ui.gl.voucher.opmodels;

/** 即时折算: converts the card's voucher at once (also after a save), in the conversion's node. */
public class RTConvertOperationModel extends LinkOperationModel {
	public RTConvertOperationModel() { super(CONVERT, false); }
}
