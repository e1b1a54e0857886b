package nc.ui.gl.uicfg.voucher;

import javax.swing.table.TableCellEditor;

import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b02.GLFreeItemVO;

/**
 * Makes the cell editor of a free item's values: a text field as long as a free value may be.
 */
public class TableCellEditorCreator {
	public static TableCellEditor createCellEditorByDataType(GLFreeItemVO freeitem) {
		UITextField text = new UITextField();
		text.setMaxLength(100);
		return new VoucherTableCellEditor(text);
	}
}
