/*
 * Stand-in for the platform's UIDialogEvent: a UIDialog has closed; m_Operation tells how
 * (WINDOW_OK 204, WINDOW_CANCEL 202).
 */
package nc.ui.pub.beans;

public class UIDialogEvent extends java.util.EventObject {
	public static final int WINDOW_OK = 204;
	public static final int WINDOW_CANCEL = 202;

	public int m_Operation;

	public UIDialogEvent(Object source, int operation) {
		super(source);
		m_Operation = operation;
	}
}
