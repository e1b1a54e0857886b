package nc.ui.gl.dailyreport;

import nc.ui.pub.FramePanel;

/**
 * The node's frame: opens nc.ui.gl.dailyreport.ToftPanelView whatever the node's classname parameter says.
 */
public class UiManager extends nc.ui.glpub.UiManager {
	private static final long serialVersionUID = 1L;

	public UiManager(FramePanel fp) {
		super(fp);
	}

	@Override
	protected String getParameter(String para) {
		if (para.trim().toLowerCase().equals("classname"))
			return "nc.ui.gl.dailyreport.ToftPanelView";
		return super.getParameter(para);
	}
}
