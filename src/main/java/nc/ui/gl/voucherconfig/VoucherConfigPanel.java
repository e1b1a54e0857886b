/*
 * Panel of 433x340 with BorderLayout that places one VoucherConfigUI in its center region, built
 * when the constructor calls initialize.
 */
package nc.ui.gl.voucherconfig;

import java.awt.BorderLayout;

import nc.ui.pub.beans.UIPanel;

public class VoucherConfigPanel extends UIPanel {
	private VoucherConfigUI voucherConfigUI = null;
	/**
	 * VoucherConfigPanel 构造子注解。
	 */
	public VoucherConfigPanel() {
		super();
		initialize();
	}
	
	/**
	 * Creates the child only on the first call. If its construction throws, handleException is
	 * called and the field stays null, so a later call tries again.
	 */
	private VoucherConfigUI getVoucherConfigUI() {
		if (voucherConfigUI == null) {
			try {
				voucherConfigUI = new VoucherConfigUI();
				voucherConfigUI.setName("VoucherConfigUI");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return voucherConfigUI;
	}
	
	/**
	 * 异常控制的入口点。
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("VoucherConfigPanel");
			setLayout(new java.awt.BorderLayout());
			setSize(433, 340);
			add(getVoucherConfigUI(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

}
