package nc.pub.gl.query;

/**
 * The pages of a multi-page book query: key, query and result of each page (the same container
 * the assistant-attribute balance uses).
 */
public class GlQueryVOContainer extends nc.ui.gl.assattriquerybalance.GlQueryVOContainer {
}
