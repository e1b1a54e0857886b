/*
 * List view contract on top of IBasicView: selected row indexes, warning and result messages, and
 * the hosting ToftPanel.
 */
package nc.ui.gl.voucherlist;

import nc.ui.gl.uicfg.IBasicView;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.OperationResultVO;

public interface IListUI extends IBasicView {
	public int[] getCurrentIndexs();

	public void showWarningMessage(String msg);

	public void showResultMessage(OperationResultVO[] results);
	
	/**
	 * 获取ToftPanel的实例
	 * 
	 * @return
	 */
	public ToftPanel getToftPanel();


}
