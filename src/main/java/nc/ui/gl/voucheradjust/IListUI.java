/*
 * Lets the list model read which table rows the user has selected.
 */
package nc.ui.gl.voucheradjust;

public interface IListUI {

public int[] getSelectedRows();
}
