/*
 * Stand-in for the platform's print setting panel (a panel of the print template designer).
 */
package nc.ui.pub.print.ide.printsetting;

public class PrintSettingPanel extends nc.ui.pub.beans.UIPanel {
	private static final long serialVersionUID = 1L;
}
