/*
 * Callback that receives the indexes of the selected rows whenever the row selection changes.
 */
package nc.ui.gl.uicfg.voucher;

public interface ISelectionIndexListener{
	void rowSelectionIndexChanged(int[] selIndexs);
}
