/*
 * Opens the common-voucher dialog in the "SAVE" pattern and hands it a clone of the card's voucher
 * rather than the card's own object.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucher.dlg.CommonVoucherDlg;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 维护常用凭证：在常用凭证对话框中把当前凭证存为常用凭证，维护其分类。
 */
public class SaveCommonVoucherModel extends AbstractOperationModel {
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		CommonVoucherDlg dlg;
		try {
			// A failure to create the dialog is reported with a fixed message from the language
			// resources, not with the cause's message.
			dlg = (CommonVoucherDlg) getUIDialog("nc.ui.gl.voucher.dlg.CommonVoucherDlg", (Container) getMasterModel().getUI());
		} catch (Exception e) {
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000141"));
		}
		dlg.setPatern("SAVE");
		dlg.setVoucherVO((VoucherVO) voucher.clone());
		// The dialog's result is not read, and the card's parameters are left as they were.
		dlg.showModal();
		return null;
	}
}
