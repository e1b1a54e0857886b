/*
 * Stand-in for the platform's ListToListUtil: builds the parts of a two-list chooser: a titled
 * side panel around a list's scroll pane, and a column of the move buttons.
 */
package nc.ui.uif2.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ListToListUtil {
	public static JComponent getLRPanelForH(JComponent scroll, String title) {
		JPanel p = new JPanel(new BorderLayout(0, 4));
		p.add(new JLabel(title), BorderLayout.NORTH);
		p.add(scroll, BorderLayout.CENTER);
		p.setPreferredSize(new Dimension(200, 260));
		return p;
	}

	public static JComponent getMoveBtnPanel(JComponent[] buttons) {
		JPanel p = new JPanel(new GridLayout(buttons.length, 1, 0, 6));
		for (JComponent b : buttons)
			p.add(b);
		p.setPreferredSize(new Dimension(60, buttons.length * 30));
		return p;
	}
}
