/*
 * Stops editing on the card and opens the search-replace dialog modally, passing this operation
 * model to the dialog.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucher.dlg.SearchReplaceDlg;
import nc.ui.gl.vouchermodels.AbstractOperationModel;

/**
 * 查找替换：在当前凭证的分录中查找、替换摘要、科目或金额。
 */
public class SearchReplaceModel extends AbstractOperationModel {
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		new SearchReplaceDlg((Container) getMasterModel().getUI(), this).showModal();
		return null;
	}
}
