/*
 * Cuts the selected lines by running the copy-line model and then the delete-line model on the
 * same master model, returning whatever the delete returns.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

/**
 * 剪切分录：复制选中的分录，再删除它们。
 */
public class CutDetailOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		CopyDetailOperationModel copy = new CopyDetailOperationModel();
		copy.setMasterModel(getMasterModel());
		copy.doOperation();
		DelDetailOperationModel delete = new DelDetailOperationModel();
		delete.setMasterModel(getMasterModel());
		return delete.doOperation();
	}
}
