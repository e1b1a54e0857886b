/*
 * Formats non-empty values in the "amount" column of a BillModel table to two decimals, then
 * indents them by four spaces for each level above 1, read from the row's "grade" column; all
 * other cells render as usual.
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

/**
 * <b>自定义单元格渲染器，根据缩进等级显示</b>
 */
public class DiffReportTableCellRenderer extends DefaultTableCellRenderer {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 金额列按两位小数格式化，并按级次缩进显示。
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value != null && !"".equals(value) && table.getModel() instanceof BillModel){
			TableModel model = table.getModel();
			// Converts the view column to the model index so lookups stay correct when columns are
			// reordered.
			BillItem item = ((BillModel)model).getBodyItems()[table.convertColumnIndexToModel(column)];
			if ("amount".equals(item.getKey())){
				value = GlNumberFormat.formatUFDouble(new UFDouble(value.toString(), 2));
				// The row's grade must be integer text. Grade 3 adds two prefixes, or eight
				// spaces; grade 1 or lower adds none.
				int grade = Integer.valueOf(((BillModel)model).getValueAt(row, "grade").toString());
				for (int i = 1; i < grade; i ++){
					value = "    " + value.toString();
				}
			}
		}
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}

}
