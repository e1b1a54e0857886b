/*
 * Voucher view contract that adds stopping edits, per-cell renderer and editor lookup, and
 * code-to-name conversion.
 */
package nc.ui.gl.vouchercard;

import nc.ui.gl.uicfg.IBasicView;

public interface IVoucherView extends IBasicView {
	public void stopEditing();

	public Object getCellRenderer(int row, Object column);

	public Object getCellEditor(int row, Object column);

	public void convertCode_Name(Object eo);

	public Object getVoucherCellEditor(int row, Object column);
}
