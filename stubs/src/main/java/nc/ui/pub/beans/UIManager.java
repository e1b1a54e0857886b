/*
 * Stand-in for the platform's UIManager: the look-and-feel values of the platform's beans
 * (gaps, standard heights, title colours), backed by javax.swing.UIManager. The platform's keys
 * are put into Swing's defaults once, so code reading them through javax.swing.UIManager sees
 * them too.
 */
package nc.ui.pub.beans;

import java.awt.Color;
import java.awt.Font;

public class UIManager {
	private static final Object[] DEFAULTS = { "Button.height", 22, "Button.hgap", 8, "Button.vgap", 5,
			"Button.emptyWidth", 10, "Content.group-hgap", 20, "Content.label-box-hgap", 5, "Content.vgap", 8,
			"DateField.monthWidth", 90, "DateField.yearWidth", 70, "DateField.ymdWidth", 110,
			"DialogContent.hEmptyBorder", 10, "DialogContent.vEmptyBorder", 10, "DialogContent.multiCol-hgap", 20,
			"DialogTopContent.hEmptyBorder", 10, "DialogTopContent.vEmptyBorder", 10, "DialogType1.width", 460,
			"DialogType1.height", 360, "InnerDlg.hEmptyBorder", 10, "InnerDlg.vEmptyBorder", 10,
			"LeftTreeInDlg.width", 180, "LeftTreeInPane.width", 200, "PanelContent.hEmptyBorder", 10,
			"PanelContent.vEmptyBorder", 10, "TabbedPane.height", 24, "TableHeader.height", 22,
			"TextField.height", 22, "TextField.standardWidth", 120, "dialogBtn.vgap", 8, "dialogBtnPane.height", 40,
			"dialogTitlePane.height", 30, "Card.headTailBgClr", new Color(236, 233, 216),
			"InnerTitleDlg.textClr", new Color(0, 51, 153), "MessageDialog.bgcolor", MessageDialog.bgcolor,
			"TableHeader.lineColor", Color.gray, "InnerTitleDlg.textFont", new Font("Dialog", Font.BOLD, 12) };

	static {
		for (int i = 0; i < DEFAULTS.length; i += 2)
			if (javax.swing.UIManager.get(DEFAULTS[i]) == null)
				javax.swing.UIManager.put(DEFAULTS[i], DEFAULTS[i + 1]);
	}

	public static int getInt(String key) {
		return javax.swing.UIManager.getInt(key);
	}

	public static Color getColor(String key) {
		return javax.swing.UIManager.getColor(key);
	}

	public static Font getFont(String key) {
		return javax.swing.UIManager.getFont(key);
	}
}
