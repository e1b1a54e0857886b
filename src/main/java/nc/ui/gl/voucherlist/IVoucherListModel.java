/*
 * Selects voucher list rows by index, with a direction flag.
 */
package nc.ui.gl.voucherlist;

public interface IVoucherListModel {
	public void setSelectedIndex(int[] indexs, boolean direction);
}
