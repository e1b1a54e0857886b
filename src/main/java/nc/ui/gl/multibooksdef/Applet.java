/*
 * Applet entry point that names "nc.ui.glpub.UiManager" as its module before the base MainApplet
 * starts, and returns localized description text from getAppletInfo.
 */
package nc.ui.gl.multibooksdef;

import nc.ui.ml.NCLangRes;

/**
 * Applet
 * 
 */
public class Applet extends nc.ui.pub.MainApplet
{
	/**
	 * 返回 Applet 信息。
	 */
	public java.lang.String getAppletInfo()
	{
		return "Applet\n\n"
				+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000401")
				+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000402")
				+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000403") + "";
	}

	
	public void init()
	{
		// The module is set before super.init, so it is already in place when the base
		// initialization runs.
		setModule("nc.ui.glpub.UiManager");
		super.init();

	}

	/**
	 * 绘制程序的窗口。
	 * 
	 * @param g
	 *            java.awt.Graphics
	 */
	public void paint(java.awt.Graphics g)
	{
		super.paint(g);
	}
}
