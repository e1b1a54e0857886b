/*
 * List view built on the general voucher list view, reusing its list model, print button and click
 * handling. It defines its own buttons with localized captions and builds its toolbar array once
 * on first request, then returns that same array; tagging and initial state are applied through
 * inherited helpers. A click is first handled by the parent, after which a click on the button
 * whose name equals one localized text also asks the list model to check the current entry under
 * that name.
 */
package nc.ui.gl.voucheroffset;

import nc.bs.logging.Logger;
import nc.ui.glpub.IPara;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;

public class ListView extends nc.ui.gl.voucherlist.ListView implements IPara,
		IUiPanel {
	private ButtonObject[] m_arryCurrentButtons;

	/**
	 * The caption and hint use the same localized text; the last argument is a fixed label.
	 */
	private ButtonObject m_qryButton = new ButtonObject(NCLangRes.getInstance()
			.getStrByID("20021005", "UPP20021005-000242"), NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000242"), 2,
			"查询"); // 按钮：查询

	private ButtonObject m_gotoButton = new ButtonObject(NCLangRes
			.getInstance()
			.getStrByID("20021005", "UPP20021005-000005"), NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000005"), 2,
			"定位");

	private ButtonObject m_viewButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("2002gl502", "UPP2002GL502-000307"),
			NCLangRes.getInstance().getStrByID("2002gl502",
					"UPP2002GL502-000307"), 2, "卡片显示");

	private ButtonObject m_refButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000477"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000477"), 2, "刷新");

	private ButtonObject m_retButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000020"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000020"), 2, "返回");

	public ListView() {
		super();
	}

	/**
	 * 得到所有功能按钮。
	 * @return nc.ui.pub.ButtonObject[]
	 */
	public ButtonObject[] getButtons() {
		// After the first call the cached array is returned as is, with whatever state its buttons
		// have since been given.
		if (m_arryCurrentButtons != null) {
			return m_arryCurrentButtons;
		} else {
			// Four slots in toolbar order: query, card view, refresh, then the print button
			// inherited from the parent view.
			m_arryCurrentButtons = new ButtonObject[4];

			m_arryCurrentButtons[0] = m_qryButton;
			m_arryCurrentButtons[1] = m_viewButton;
			m_arryCurrentButtons[2] = m_refButton;
			m_arryCurrentButtons[3] = m_printButton;

			catButtonTag(m_arryCurrentButtons);
			
			initButtonState(m_arryCurrentButtons);

			return m_arryCurrentButtons;
		}
	}

	public String getTitle() {
		return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000534");
	}

	/**
	 * 未捕捉到的异常处理方法
	 * @param exception Throwable
	 */
	private void handleException(Throwable exception) {
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * 按钮点击事件处理方法
	 * @param bo nc.ui.pub.ButtonObject
	 */
	public void onButtonClicked(ButtonObject bo) {
		// The parent runs first for every button; only then does the name check run, and any
		// exception from it is printed and shown to the user as an error message.
		super.onButtonClicked(bo);
		try {
			if (bo.getName().equals(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000027"))) {
				getListModel().checkCurrent(bo.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage(e.getMessage());
		}
	}
}
