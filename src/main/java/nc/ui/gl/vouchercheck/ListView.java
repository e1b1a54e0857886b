/*
 * Voucher-check list screen that reuses the inherited voucher list view and supplies its own
 * toolbar. The buttons are created as fields, and the constructor binds the check, uncheck and
 * error-marking buttons to action codes. getButtons builds the toolbar array on its first call and
 * returns that cached array afterwards.
 */
package nc.ui.gl.vouchercheck;

import java.util.Vector;

import nc.ui.glpub.IPara;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.vo.ml.NCLangRes4VoTransl;

public class ListView extends nc.ui.gl.voucherlist.ListView implements IPara,
		IUiPanel {

	/**
	 * 栏目构造子注解。
	 */
	public ListView() {
		// Field initializers run before this body, so every button passed to installButtonFunction
		// is already built.
		installButtonsFunc();//安装按钮的功能调用
	}

	/**
	 * Null until the first getButtons call; after that, every call returns this same array.
	 */
	private ButtonObject[] m_arryCurrentButtons = null;

	private ButtonObject m_qryButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000242"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000242"), 2, "查询"); // 查询

	private ButtonObject m_gotoButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000005"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000005"), 2, "定位"); // 定位

	/**
	 * Unlike the other buttons, this text comes from NCLangRes4VoTransl under module 2002GL502.
	 */
	private ButtonObject m_viewButton = new ButtonObject(NCLangRes4VoTransl
			.getNCLangRes().getStrByID("2002GL502", "UCH021"),
			NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH021"),
			2, "卡片显示"); // 卡片显示

	private ButtonObject m_refButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000477"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000477"), 2, "刷新"); // 刷新

	private ButtonObject m_chkButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("2002gl55", "UPP2002gl55-002784"),
			NCLangRes.getInstance().getStrByID("2002gl55",
					"UPP2002gl55-002784"), 2, "批审核"); // 审核

	private ButtonObject m_unchkButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000479"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000479"), 2, "取消审核"); // 取消审核

	private ButtonObject m_signerror = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000016"),
			NCLangRes.getInstance()
					.getStrByID("20021005", "UPP20021005-000016"), 2, "凭证标错");

	/**
	 * 获得列表界面的按钮上工具条的按钮.
	 * 
	 * @return nc.ui.pub.ButtonObject[]
	 */
	public ButtonObject[] getButtons() {
		// The order of addition is the toolbar order: query, card view, check, uncheck, refresh,
		// print, error mark. m_printButton is inherited from the superclass.
		if (m_arryCurrentButtons == null) {
			Vector vecbuttons = new Vector();
			vecbuttons.addElement(m_qryButton);
			vecbuttons.addElement(m_viewButton);

			vecbuttons.addElement(m_chkButton);
			vecbuttons.addElement(m_unchkButton);

			vecbuttons.addElement(m_refButton);
			vecbuttons.addElement(m_printButton);
			vecbuttons.addElement(m_signerror);

			m_arryCurrentButtons = new ButtonObject[vecbuttons.size()];
			vecbuttons.copyInto(m_arryCurrentButtons);
			// The inherited catButtonTag is applied once, before the array is cached.
			catButtonTag(m_arryCurrentButtons);
		}
		return m_arryCurrentButtons;
	}

	/**
	 * 返回功能节点名称。
	 * 
	 * @return java.lang.String
	 */
	public String getTitle() {

		return NCLangRes.getInstance().getStrByID("20021005",
				"UPP20021005-000480");
	}

	/**
	 * 安装浏览器按钮处理
	 * 
	 */
	public void installButtonsFunc() {

		// Only these three buttons get an action code here; the query, view, refresh and print
		// buttons are not bound in this class.
		installButtonFunction(m_chkButton, "CHECK");
		installButtonFunction(m_unchkButton, "UNCHECK");
		installButtonFunction(m_signerror, "LISTSIGNERROR");

	}
}
