/*
 * Cell renderer for the difference-analysis grid that rewrites non-empty values from a BillModel
 * before default rendering. Amount cells show a number formatted to two decimal places, and
 * main-item cells show the name of the difference item found by primary key.
 */
package nc.ui.gl.vouchercard;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.beans.constenum.DefaultConstEnum;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class DiffAnalyzeTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		TableModel model = table.getModel();
		// Null or empty values, and models other than BillModel, go straight to the default
		// renderer.
		if (!(value == null || "".equals(value))
				&& model instanceof BillModel) {
			// The view column is converted to the model index, so the right BillItem is picked
			// even after the columns are reordered.
			int modelIndex = table.convertColumnIndexToModel(column);

			BillItem item = ((BillModel)model).getBodyItems()[modelIndex];
			String itemName = item.getKey();
			if ("amount".equals(itemName)) {
				value = GlNumberFormat.formatUFDouble(new UFDouble(value
						.toString(), 2));
			}
			if ("mainitem".equals(itemName)) {
				IUAPQueryBS diff = (IUAPQueryBS) NCLocator.getInstance()
						.lookup(IUAPQueryBS.class);
				// The raw model value is read again by key, and the item is looked up on the
				// server each time this cell renders.
				value = ((BillModel)model).getValueAt(row, "mainitem");
				if (value != null) {
					try {
						DiffanalysisVO vo = (DiffanalysisVO) diff
								.retrieveByPK(DiffanalysisVO.class, value
										.toString());
						if (vo != null)
                        {
                            DefaultConstEnum defvalue = new DefaultConstEnum(vo.getPk_diffanaly(), vo
                                    .getVname());

                            // The item found is written back into the model as a key and name
                            // pair, and the cell displays its name.
                            model.setValueAt(defvalue, row, modelIndex);
                            value = vo.getVname();
                        }
					} catch (BusinessException e) {
						// A lookup failure is rethrown as an unchecked exception with the server
						// message appended.
						throw new RuntimeException("查询差异项出错！" + e.getMessage());
					}
				}
			}
		}
		if (row == table.getRowCount() - 1) {
			table.isCellEditable(row, column);
		}
		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
}
