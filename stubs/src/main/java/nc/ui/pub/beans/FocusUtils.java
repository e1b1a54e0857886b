/*
 * Stand-in for the platform's FocusUtils: moves the keyboard focus on from a component.
 */
package nc.ui.pub.beans;

public class FocusUtils {
	public static void focusNextComponent(java.awt.Component c) {
		if (c != null)
			c.transferFocus();
	}
}
