/*
 * Stand-in for the platform's UIDialogListener: told when a UIDialog closes.
 */
package nc.ui.pub.beans;

public interface UIDialogListener extends java.util.EventListener {
	void dialogClosed(UIDialogEvent event);
}
