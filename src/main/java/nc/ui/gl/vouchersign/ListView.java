/*
 * Supplies the voucher-signing list panel: it reuses the general voucher list view and changes
 * only the buttons it offers, the frame title and which buttons get command strings. The
 * constructor registers the sign and unsign buttons with "SIGN" and "UNSIGN" through the inherited
 * installButtonFunction. getButtons builds the shown button set once and then returns that same
 * cached array.
 */
package nc.ui.gl.vouchersign;

import java.util.Vector;

import nc.ui.pub.ButtonObject;

public class ListView extends nc.ui.gl.voucherlist.ListView implements nc.ui.glpub.IPara,nc.ui.glpub.IUiPanel  {
/**
 * Cached result of getButtons; null until the first call, after which every caller gets this same
 * array.
 */
private nc.ui.pub.ButtonObject[] m_arryCurrentButtons;
private ButtonObject m_qryButton = new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"),
			2,
			"查询");/* -=notranslate=- */;

private ButtonObject m_gotoButton = new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000005"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000005"),
			2,
			"定位");/* -=notranslate=- */;

private ButtonObject m_viewButton = new ButtonObject(
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH021"),
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UCH021"),
			2,
			"卡片显示");/* -=notranslate=- */;

private ButtonObject m_signButton = new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("2002gl55","UPP2002gl55-002783"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("2002gl55","UPP2002gl55-002783"),
			2,
			"批签字");/* -=notranslate=- */; 

private ButtonObject m_unsignButton = new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000535") ,
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000535"),
			2,
			"取消签字");/* -=notranslate=- */;

private ButtonObject m_refButton = new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477"),
			2,
			"刷新");/* -=notranslate=- */;

private ButtonObject m_retButton = new ButtonObject(
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000020"),
			nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000020"),
			2,
			"返回");/* -=notranslate=- */;


public ListView() {
	super();
	// Field initializers of this class run only after super() returns, so the buttons exist by
	// this point; registering them here rather than during the parent constructor keeps them
	// non-null.
	installButtonsFunc();
}

/**
 * 指定需要的按钮
 * @return nc.ui.pub.ButtonObject[]
 */
public ButtonObject[] getButtons() {
		// Built lazily on the first call; later calls skip this block, so reassigning a button
		// field afterwards does not change the returned array.
		if (m_arryCurrentButtons == null)
		{
			//定义显示的按钮数组
			Vector vecbuttons = new Vector();
			vecbuttons.addElement(m_qryButton);
			vecbuttons.addElement(m_viewButton);
			vecbuttons.addElement(m_signButton);
			vecbuttons.addElement(m_unsignButton);
			vecbuttons.addElement(m_refButton);
			// The print button is not declared in this class and comes from the parent list view;
			// it is added last, so the array holds six buttons in this order.
			vecbuttons.addElement(m_printButton);				

			m_arryCurrentButtons = new ButtonObject[vecbuttons.size()];
			vecbuttons.copyInto(m_arryCurrentButtons);

			// catButtonTag receives the finished array once, before it is cached and returned.
			catButtonTag(m_arryCurrentButtons);			
		}	
	
	return m_arryCurrentButtons;
}	

/**
 * 获得面板的Title显示在Frame中的内容
 */

public String getTitle() {

	return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000536");

}


public void installButtonsFunc()
{
	installButtonFunction(m_signButton,"SIGN");
	installButtonFunction(m_unsignButton,"UNSIGN");
}
}
