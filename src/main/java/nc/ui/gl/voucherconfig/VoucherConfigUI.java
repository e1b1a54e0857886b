/*
 * Panel of 499x323 with BorderLayout whose center holds one UITablePane, created on first access
 * during initialize. Any Throwable while building the pane or the layout goes to handleException,
 * which logs a debug marker and prints the stack trace to standard output.
 */
package nc.ui.gl.voucherconfig;

import java.awt.BorderLayout;

import nc.bs.logging.Logger;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;

public class VoucherConfigUI extends UIPanel {
	private UITablePane uiTablePane1 = null;
	/**
	 * VoucherConfigUI 构造子注解。
	 */
	public VoucherConfigUI() {
		super();
		initialize();
	}
	
	/**
	 * 返回 UITablePane1 特性值。
	 * @return UITablePane
	 */
	private UITablePane getUITablePane1() {
		// Lazy creation: a failure leaves the field null and returns null to the caller.
		if (uiTablePane1 == null) {
			try {
				uiTablePane1 = new UITablePane();
				uiTablePane1.setName("UITablePane1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return uiTablePane1;
	}
	
	/**
	 * 异常控制的入口点。
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("VoucherConfigUI");
			setLayout(new java.awt.BorderLayout());
			setSize(499, 323);
			add(getUITablePane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

}
