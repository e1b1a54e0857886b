package nc.vo.gl.analysis;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * A book query of the analysis reports; the assistant balance groups it one level less deep.
 */
public class GlQueryVOEx extends GlQueryVO {
	private static final long serialVersionUID = 1L;
}
