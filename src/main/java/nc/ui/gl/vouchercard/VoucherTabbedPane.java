package nc.ui.gl.vouchercard;

import nc.ui.pub.beans.UITabbedPane;

/**
 * A tab pane of voucher panels, one voucher a tab.
 */
public class VoucherTabbedPane extends UITabbedPane {
	private static final long serialVersionUID = 1L;

	/** Closes every tab but the first. */
	public void showOnlyFirstVoucherPanel() {
		while (getTabCount() > 1)
			removeTabAt(getTabCount() - 1);
	}
}
