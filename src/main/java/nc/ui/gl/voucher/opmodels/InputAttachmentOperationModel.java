/*
 * Asks for an attachment count in a modal dialog, writes it onto the current "vouchervo", then
 * puts that same voucher back into the master model.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.voucher.dlg.InputAttachmentDlg;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 输入附件 继承于AbstractOperationModel类
 */
public class InputAttachmentOperationModel extends AbstractOperationModel {

	private VoucherVO voucher;

	public Object doOperation() {
		// 输入附件需要的数据
		voucher = (VoucherVO) getMasterModel().getParameter(
				"vouchervo");
		// 显示输入附件的数据输入框
		showInputAttchmentDialog();
		// 回写凭证
		getMasterModel().setParameter("vouchervo", voucher);
		return null;
	}

	/**
	 * 弹出附件数输入框，并把输入的附件数写入凭证。
	 */
	private void showInputAttchmentDialog() {
		InputAttachmentDlg inputattachment = new InputAttachmentDlg();
		inputattachment.showModal();
		// The number is written whichever button closed the dialog, since the result of showModal
		// is not checked.
		voucher.setAttachment(inputattachment.getNumber());
	}
}
