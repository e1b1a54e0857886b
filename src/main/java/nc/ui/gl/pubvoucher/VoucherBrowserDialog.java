/*
 * Holds one VoucherBridge, made with the dialog and filling its 900 by 600 content pane; the key
 * given to it is queried and shown there.
 */
package nc.ui.gl.pubvoucher;

import java.awt.BorderLayout;
import java.awt.Container;

import nc.ui.pub.beans.UIDialog;

/**
 * 浏览一张凭证的对话框：凭证卡片（浏览态），供没有页面管理器的列表使用。
 */
public class VoucherBrowserDialog extends UIDialog {
	private static final long serialVersionUID = 1L;

	private VoucherBridge m_bridge = new VoucherBridge();

	public VoucherBrowserDialog(Container parent) {
		super(parent);
		setSize(900, 600);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(m_bridge, BorderLayout.CENTER);
	}

	/**
	 * A null key leaves the dialog empty, and a failed query shows its message as an error.
	 */
	public void setVoucherPK(String pk_voucher) {
		m_bridge.setVoucherPk(pk_voucher);
	}
}
