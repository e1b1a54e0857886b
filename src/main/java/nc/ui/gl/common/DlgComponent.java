package nc.ui.gl.common;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nc.bs.uif2.common.DlgComponentUtil;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIPanel;

/**
 * Builds the button rows of the ledger's dialogs. getDlgOKPanel places its row in an absolute
 * layout: below the lowest control, as wide as the widest one.
 */
public class DlgComponent {
	private static final int ROW_HEIGHT = CompConsts.getDlgSouthDimension().height;

	/** The OK/Cancel row: as wide as the content up to widthComp, just below heightComp. */
	public static UIPanel getDlgOKPanel(Component widthComp, Component heightComp, UIButton ok, UIButton cancel) {
		UIPanel p = new UIPanel();
		p.setLayout(CompConsts.getDlgSouthBtnLayout());
		p.setBorder(CompConsts.getDlgSouthBorder());
		if (ok != null)
			p.add(ok);
		if (cancel != null)
			p.add(cancel);
		int width = widthComp.getX() + widthComp.getWidth() + CompConsts.getEmptyX();
		p.setBounds(0, CompConsts.getYByBefore(heightComp) + CompConsts.getSpaceY(), Math.max(width, 200), ROW_HEIGHT);
		return p;
	}

	/** A row of buttons along the bottom of a dialog's content. */
	public static JPanel getDlgBottomPanel(UIPanel content, UIButton[] buttons) {
		return DlgComponentUtil.getDlgBottomPanel(content, buttons);
	}

	/** The content in the centre with the row of buttons below it. */
	public static JPanel getMainDlgPanel(JPanel content, UIButton[] buttons) {
		return DlgComponentUtil.getMainDlgPanel(content, buttons);
	}

	/** The components side by side in one row. */
	public static JPanel getGroupPanel(JComponent[] comps) {
		return DlgComponentUtil.getGroupPanel(comps);
	}
}
