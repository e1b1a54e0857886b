package nc.ui.gl.subjassbalancebooks;

import nc.ui.pub.FramePanel;

/**
 * The node's frame: opens nc.ui.gl.subjassbalancebooks.ToftPanelView whatever the node's classname parameter says.
 */
public class UiManager extends nc.ui.glpub.UiManager {
	private static final long serialVersionUID = 1L;

	public UiManager(FramePanel fp) {
		super(fp);
	}

	@Override
	protected String getParameter(String para) {
		if (para.trim().toLowerCase().equals("classname"))
			return "nc.ui.gl.subjassbalancebooks.ToftPanelView";
		return super.getParameter(para);
	}
}
