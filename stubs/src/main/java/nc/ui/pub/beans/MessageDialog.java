/*
 * Stand-in for the platform's MessageDialog: the standard message boxes, shown with JOptionPane.
 */
package nc.ui.pub.beans;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JOptionPane;

public class MessageDialog {
	public static final int ID_OK = 1;
	public static final int ID_CANCEL = 2;
	public static final int ID_YES = 4;
	public static final int ID_NO = 8;
	public static final Color bgcolor = new Color(236, 233, 216);

	private static int show(Component parent, String title, String msg, int type, int options, int[] ids) {
		if (options < 0) {
			JOptionPane.showMessageDialog(parent, msg, title, type);
			return ID_OK;
		}
		int r = JOptionPane.showConfirmDialog(parent, msg, title, options, type);
		if (r < 0 || r >= ids.length)
			return ids[ids.length - 1];
		return ids[r];
	}

	public static int showErrorDlg(Component parent, String title, String msg) {
		return show(parent, title, msg, JOptionPane.ERROR_MESSAGE, -1, null);
	}

	public static int showWarningDlg(Component parent, String title, String msg) {
		return show(parent, title, msg, JOptionPane.WARNING_MESSAGE, -1, null);
	}

	public static int showHintDlg(Component parent, String title, String msg) {
		return show(parent, title, msg, JOptionPane.INFORMATION_MESSAGE, -1, null);
	}

	public static int showYesNoDlg(Component parent, String title, String msg) {
		return show(parent, title, msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, new int[] { ID_YES, ID_NO });
	}

	public static int showOkCancelDlg(Component parent, String title, String msg) {
		return show(parent, title, msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, new int[] { ID_OK, ID_CANCEL });
	}

	public static int showYesNoCancelDlg(Component parent, String title, String msg) {
		return show(parent, title, msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION,
				new int[] { ID_YES, ID_NO, ID_CANCEL });
	}

	/** Lets the user pick one of the values; answers null on cancel. */
	public static Object showSelectDlg(Component parent, String title, String msg, Object[] values, int count) {
		return JOptionPane.showInputDialog(parent, msg, title, JOptionPane.QUESTION_MESSAGE, null, values,
				values == null || values.length == 0 ? null : values[0]);
	}

	public static String showInputDlg(Component parent, String title, String msg, String value) {
		return showInputDlg(parent, title, msg, value, -1);
	}

	public static String showInputDlg(Component parent, String title, String msg, String value, int length) {
		Object r = JOptionPane.showInputDialog(parent, msg, title, JOptionPane.QUESTION_MESSAGE, null, null, value);
		return r == null ? null : r.toString();
	}
}
