/*
 * Reports current row indexes and shows warnings and operation results to the user.
 */
package nc.ui.gl.voucherlist;

import nc.vo.gl.pubvoucher.OperationResultVO;

public interface IVoucherListUI {
	public int[] getCurrentIndexs();

	public void showWarningMessage(String msg);

	public void showResultMessage(OperationResultVO[] operationResults);
}
