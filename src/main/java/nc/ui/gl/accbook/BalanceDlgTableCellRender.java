package nc.ui.gl.accbook;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The amount cells of the balance dialog: right-aligned.
 */
public class BalanceDlgTableCellRender extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public BalanceDlgTableCellRender() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
}
