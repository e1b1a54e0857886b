package nc.ui.gl.assattriquerybalance;

/**
 * Reads the raw balance rows of the assistant-attribute balance: the assistant balance's query,
 * run on the assistant values GlQueryVOAssTool has made of the attribute conditions.
 */
public class BlnSbjAssMdlQry extends nc.ui.gl.assbalance.BlnSbjAssMdlQry {
}
