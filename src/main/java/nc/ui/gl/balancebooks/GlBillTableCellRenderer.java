/*
 * Table cell renderer that shows each value as its toString text, with null and "" shown as empty
 * text. It resets the border to the look-and-feel's empty table-cell border on every call.
 */
package nc.ui.gl.balancebooks;

import javax.swing.UIManager;

import nc.ui.pub.bill.BillTableCellRenderer;

public class GlBillTableCellRenderer extends BillTableCellRenderer {

    /**
     * 设值。
     *
     * @param value
     */
    @Override
    protected void setValue(Object value) {

        this.setBorder(UIManager.getBorder("TableCell.textEmptyBorder"));
        if (value == null || value.equals("")) {
            this.setText("");
        } else {
            this.setText(value.toString());
        }
    }
}
