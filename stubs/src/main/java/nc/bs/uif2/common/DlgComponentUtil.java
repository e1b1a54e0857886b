/*
 * Stand-in for the platform's DlgComponentUtil: lays out a dialog's body and its row of buttons.
 */
package nc.bs.uif2.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DlgComponentUtil {
	/** The buttons in a row at the right (the body is laid out by the caller). */
	public static JPanel getDlgBottomPanel(JPanel body, JButton[] buttons) {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
		for (int i = 0; buttons != null && i < buttons.length; i++)
			if (buttons[i] != null)
				p.add(buttons[i]);
		return p;
	}

	/** The body with the row of buttons below it. */
	public static JPanel getMainDlgPanel(JPanel body, JButton[] buttons) {
		JPanel p = new JPanel(new BorderLayout());
		if (body != null)
			p.add(body, BorderLayout.CENTER);
		p.add(getDlgBottomPanel(body, buttons), BorderLayout.SOUTH);
		return p;
	}

	/** The components side by side in one panel. */
	public static JPanel getGroupPanel(JComponent[] components) {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		for (int i = 0; components != null && i < components.length; i++)
			if (components[i] != null)
				p.add(components[i]);
		return p;
	}
}
