/*
 * Stand-in for the platform's UIDialog: a modal Swing dialog. showModal() shows it and answers
 * ID_OK or ID_CANCEL, as set by closeOK()/closeCancel() (closing the window is a cancel); the
 * UIDialogListeners hear of each close.
 */
package nc.ui.pub.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class UIDialog extends JDialog {
	public static final int ID_OK = MessageDialog.ID_OK;
	public static final int ID_CANCEL = MessageDialog.ID_CANCEL;

	private int result = ID_CANCEL;
	private final List<UIDialogListener> dialogListeners = new ArrayList<UIDialogListener>();

	public UIDialog() {
		this((Frame) null);
	}

	public UIDialog(Container parent) {
		super(windowOf(parent));
		init();
	}

	public UIDialog(Container parent, String title) {
		this(parent);
		setTitle(title);
	}

	public UIDialog(Frame owner) {
		super(owner);
		init();
	}

	public UIDialog(Frame owner, String title) {
		this(owner);
		setTitle(title);
	}

	private static Window windowOf(Container c) {
		if (c == null || c instanceof Window)
			return (Window) c;
		return SwingUtilities.getWindowAncestor(c);
	}

	private void init() {
		UIManager.getInt(""); // puts the platform's look-and-feel values into Swing's defaults
		setModal(true);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeCancel();
			}

			public void windowOpened(WindowEvent e) {
				UIDialog.this.windowOpened(e);
			}
		});
	}

	/** Called when the dialog's window has opened. */
	public void windowOpened(WindowEvent e) {
	}

	/** Shows the dialog and waits until it closes; answers ID_OK or ID_CANCEL. */
	public int showModal() {
		result = ID_CANCEL;
		if (getWidth() <= 0 || getHeight() <= 0)
			pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return result;
	}

	public int getResult() {
		return result;
	}

	public void closeOK() {
		result = ID_OK;
		close();
		fireDialogClosed(UIDialogEvent.WINDOW_OK);
	}

	public void closeCancel() {
		result = ID_CANCEL;
		close();
		fireDialogClosed(UIDialogEvent.WINDOW_CANCEL);
	}

	protected void close() {
		setVisible(false);
	}

	public void addUIDialogListener(UIDialogListener l) {
		if (l != null && !dialogListeners.contains(l))
			dialogListeners.add(l);
	}

	protected void fireDialogClosed(int operation) {
		UIDialogEvent e = new UIDialogEvent(this, operation);
		for (UIDialogListener l : new ArrayList<UIDialogListener>(dialogListeners))
			l.dialogClosed(e);
	}

	private Insets frameInsets() {
		return isDisplayable() ? getInsets() : new Insets(30, 8, 8, 8);
	}

	/** The dialog width that holds the component (its preferred width before it is laid out) with the standard right margin. */
	public int getDlgWidth(Component c) {
		Insets in = frameInsets();
		return c.getX() + (c.getWidth() > 0 ? c.getWidth() : c.getPreferredSize().width) + UIManager.getInt("DialogContent.hEmptyBorder") + in.left + in.right;
	}

	/** The dialog height that holds the component (its preferred height before it is laid out) with the standard bottom margin and the button pane below it. */
	public int getDlgHeight(Component c) {
		Insets in = frameInsets();
		return c.getY() + (c.getHeight() > 0 ? c.getHeight() : c.getPreferredSize().height) + UIManager.getInt("DialogContent.vEmptyBorder") + UIManager.getInt("dialogBtnPane.height") + in.top + in.bottom;
	}
}
