/*
 * Opens the display settings dialog modally and repaints the card's UI only when the user confirms
 * with OK. Any other result leaves the card as drawn.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucher.dlg.DisplaySettingDlg;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.pub.beans.UIDialog;

/**
 * 显示设置：选择凭证金额的显示模式（经典或高级，负数显示为红字或负号），确定后按新设置重画凭证。
 */
public class ShowSetOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		if (new DisplaySettingDlg((Container) getMasterModel().getUI()).showModal() == UIDialog.ID_OK)
			getMasterModel().getUI().repaint();
		return null;
	}
}
