/*
 * View callbacks: show a warning message and enter a voucher.
 */
package nc.ui.gl.voucherlist;

public interface IListView {
	public void showWarningMessage(String msg);
	public void enterVoucher();
}
