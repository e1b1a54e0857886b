/*
 * Function-node view of 774x419 that holds one VoucherConfigPanel, so constructing it builds the
 * whole chain of panel, config UI and table pane. getVoucherConfigPanel creates the panel on its
 * first call only.
 */
package nc.ui.gl.voucherconfig;

import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;

public class VoucherConfigView extends ToftPanel {
	private VoucherConfigPanel voucherConfigPanel = null;
	/**
	 * VoucherConfigView 构造子注解。
	 */
	public VoucherConfigView() {
		super();
		initialize();
	}
	/**
	 * 返回功能节点名称。
	 * @return java.lang.String
	 */
	public String getTitle()
	{
		return null;
	}

	private VoucherConfigPanel getVoucherConfigPanel() {
		if (voucherConfigPanel == null) {
			try {
				voucherConfigPanel = new VoucherConfigPanel();
				voucherConfigPanel.setName("VoucherConfigPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return voucherConfigPanel;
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
			setName("VoucherConfigView");
			setSize(774, 419);
			// No layout is set here, so the Center constraint is interpreted by whatever layout
			// ToftPanel already has.
			add(getVoucherConfigPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * @param bo nc.ui.pub.ButtonObject
	 */
	public void onButtonClicked(ButtonObject bo)
	{}
}
