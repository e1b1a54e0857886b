/*
 * Operation model whose doOperation calls doVoucherTally and always returns null.
 */
package nc.ui.gl.voucherlist.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

/** 
 * 功	能：核算。
 * 使	用：记账列表、凭证处理列表中核算操作模型。
 */
public class ListTallyOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		doVoucherTally();
		return null;
	}

	public void doVoucherTally() {
	}

}
