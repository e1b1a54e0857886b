package nc.ui.gl.assattriquerybalance;

/**
 * Settles the rows of one page of the assistant-attribute balance: the same settlement as the
 * assistant balance's (closing balances, orientations, result conditions).
 */
public class BlnSbjAssMdlSttl extends nc.ui.gl.assbalance.BlnSbjAssMdlSttl {
}
