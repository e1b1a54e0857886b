/*
 * Stand-in for the platform's ClientPagePanel: the paging bar of a list (first, previous, page
 * number, next, last); here a panel of that height with the page number.
 */
package u8c.ui.pub.page;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ClientPagePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public ClientPagePanel() {
		super(new FlowLayout(FlowLayout.RIGHT));
		add(new JLabel("1 / 1"));
		setPreferredSize(new Dimension(200, 30));
	}
}
