package nc.ui.gl.diarybooks;

import nc.ui.pub.FramePanel;

/**
 * The node's frame: opens the page its classname parameter names (the books whose views report to
 * this frame: the journal's, or nc.ui.gl.detailbooks.ToftPanelView), nc.ui.gl.diarybooks.ToftPanelView
 * when it names none.
 */
public class UiManager extends nc.ui.glpub.UiManager {
	private static final long serialVersionUID = 1L;

	public UiManager(FramePanel fp) {
		super(fp);
	}

	@Override
	protected String getParameter(String para) {
		String value = super.getParameter(para);
		if (para.trim().toLowerCase().equals("classname") && (value == null || value.trim().length() == 0))
			return "nc.ui.gl.diarybooks.ToftPanelView";
		return value;
	}
}
