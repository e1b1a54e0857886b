/*
 * Voucher model contract that joins the basic and master models and adds listener registration,
 * row selection, direction change, per-cell data reset and a saved flag.
 */
package nc.ui.gl.vouchercard;

import nc.ui.gl.uicfg.IBasicModel;
import nc.ui.gl.uicfg.ValueChangeEvent;
import nc.ui.gl.vouchermodels.IMasterModel;

public interface IVoucherModel extends IBasicModel, IMasterModel {
	public void addListener(Object listener, Object param);

	public void setSelectedIndex(int[] row, boolean clear);

	public void changeDirection();

	public void resetDataByField(int row, int col);

	public void resetDataByField(int row, int col, ValueChangeEvent ve);

	public boolean isSaved();

	public void setSaved(boolean saved);
}
