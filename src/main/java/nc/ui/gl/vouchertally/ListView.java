/*
 * Supplies the voucher-tally list panel on top of the general voucher list view, changing only its
 * buttons, frame title and button commands. The constructor registers the tally, untally and batch
 * tally buttons with "TALLY", "UNTALLY" and "TALLYBATCH" through the inherited
 * installButtonFunction. getButtons assembles the seven-button set on first use and caches it for
 * later calls.
 */
package nc.ui.gl.vouchertally;

import java.util.Vector;

import nc.ui.pub.ButtonObject;

public class ListView
	extends nc.ui.gl.voucherlist.ListView
	implements nc.ui.glpub.IPara, nc.ui.glpub.IUiPanel {
	/**
	 * Filled lazily by getButtons and then shared by every later call; null before the first call.
	 */
	private nc.ui.pub.ButtonObject[] m_arryCurrentButtons;
	private ButtonObject m_qryButton =
		new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"),
			2,
			"查询");
	/* -=notranslate=- */
	;

	private ButtonObject m_gotoButton =
		new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000005"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000005"),
			2,
			"定位");
	/* -=notranslate=- */
	;

	private ButtonObject m_viewButton =
		new ButtonObject(
			nc
				.vo
				.ml
				.NCLangRes4VoTransl
				.getNCLangRes()
				.getStrByID("2002GL502", "UCH021"),
			nc
				.vo
				.ml
				.NCLangRes4VoTransl
				.getNCLangRes()
				.getStrByID("2002GL502", "UCH021"),
			2,
			"卡片显示");
	/* -=notranslate=- */
	;

	private ButtonObject m_refButton =
		new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477"),
			2,
			"刷新");
	/* -=notranslate=- */
	;

	private ButtonObject m_tlyButton =
		new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000022"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000022"),
			2,
			"记账");
	/* -=notranslate=- */
	;

	private ButtonObject m_untlyButton =
		new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000513"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000513"),
			2,
			"取消记账");
	/* -=notranslate=- */
	;

	/**
	 * Like the view button, its label is read through NCLangRes4VoTransl rather than NCLangRes.
	 */
	private ButtonObject m_tallyBatchButton =
		new ButtonObject(
			nc
				.vo
				.ml
				.NCLangRes4VoTransl
				.getNCLangRes()
				.getStrByID("2002gl55", "UPP2002gl55-000378"),
			nc
				.vo
				.ml
				.NCLangRes4VoTransl
				.getNCLangRes()
				.getStrByID("2002gl55", "UPP2002gl55-000378"),
			2,
			"快速记账");
	/* -=notranslate=- */
	;

	private ButtonObject m_retButton =
		new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000020"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000020"),
			2,
			"返回");
	/* -=notranslate=- */
	;

	public ListView() {
		super();
		// super() completes before this class's field initializers run, so calling
		// installButtonsFunc here, after them, ensures the three tally buttons are already
		// constructed.
		installButtonsFunc();
	}

	/**
	* 指定需要的按钮
	* @return nc.ui.pub.ButtonObject[]
	*/
	public ButtonObject[] getButtons() {

		// Only the first call builds the array; the null check makes getButtons return the
		// identical array afterwards.
		if (m_arryCurrentButtons == null) {
			//定义显示的按钮数组
			Vector vecbuttons = new Vector();
			vecbuttons.addElement(m_qryButton);
			vecbuttons.addElement(m_viewButton);
			vecbuttons.addElement(m_tlyButton);
			vecbuttons.addElement(m_untlyButton);
			vecbuttons.addElement(m_tallyBatchButton);
			vecbuttons.addElement(m_refButton);

			//添加打印按钮
			vecbuttons.addElement(m_printButton);

			m_arryCurrentButtons = new ButtonObject[vecbuttons.size()];
			vecbuttons.copyInto(m_arryCurrentButtons);

			catButtonTag(m_arryCurrentButtons);
		}
		return m_arryCurrentButtons;
	}

	/**
	 * 获得面板的Title显示在Frame中的内容
	 */

	public String getTitle() {

		return nc
			.ui
			.ml
			.NCLangRes
			.getInstance()
			.getStrByID("20021005", "UPP20021005-000514");

	}

	public void installButtonsFunc() {
		// Only these three buttons are registered in this method; the other buttons in the
		// getButtons list get no command string from this class.
		installButtonFunction(m_tlyButton, "TALLY");
		installButtonFunction(m_untlyButton, "UNTALLY");
		installButtonFunction(m_tallyBatchButton, "TALLYBATCH");
	}

}
