/*
 * Stand-in for the platform's PanelContent: gives the head panel of a node its look — a bottom
 * line and the height of its rows of fields (one row unless told).
 */
package nc.ui.pub.bill.panel;

import java.awt.Dimension;

import javax.swing.BorderFactory;

import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.style.Style;

public class PanelContent {
	public static UIPanel getTopPanel(UIPanel panel) {
		return getTopPanel(panel, 1);
	}

	public static UIPanel getTopPanel(UIPanel panel, int rows) {
		panel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
		int h = 8 + Math.max(1, rows) * 30;
		Dimension d = panel.getPreferredSize();
		panel.setPreferredSize(new Dimension(Math.max(d.width, 600), h));
		panel.setMinimumSize(new Dimension(0, h));
		return panel;
	}
}
