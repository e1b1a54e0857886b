/*
 * Formats money columns in a bill table. When a cell holds a non-empty value and the table model
 * is a BillModel, it looks up the body item for the cell's model column. If that item's key is
 * debit, credit or diffAmount, the value is turned into a two-decimal UFDouble and formatted with
 * GlNumberFormat. Every cell, formatted or not, is then drawn by the default renderer.
 */
package nc.ui.gl.diffanaly;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;
import nc.vo.pub.lang.UFDouble;

public class DIffDetailTableCellRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 1L;

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {

    TableModel model = table.getModel();
    // Null or empty cells, and tables whose model is not a BillModel, skip formatting and go
    // straight to the default renderer.
    if ((value != null) && !"".equals(value) && (model instanceof BillModel)) {
      // The view column is converted to a model index because the body items are ordered by model
      // column, so the lookup still finds the right item after a user drags columns into a new
      // order.
      BillItem item = ((BillModel) model).getBodyItems()[table.convertColumnIndexToModel(column)];
      if ("debit".equals(item.getKey()) || "credit".equals(item.getKey())
          || "diffAmount".equals(item.getKey())) {
        // The cell text is parsed into a UFDouble with scale 2, so a value such as 1234.5 is held
        // with two decimals before GlNumberFormat turns it into display text.
        value = GlNumberFormat.formatUFDouble(new UFDouble(value.toString(), 2));
      }

    }
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
