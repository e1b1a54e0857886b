/*
 * Wraps a check box, combo box, text field or UIRefPane as a bill table cell editor; each
 * constructor passes its component straight to BillCellEditor and adds no behavior of its own.
 */
package nc.ui.gl.newextendreportdef;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.BillCellEditor;

public class CalTableCellEditor extends BillCellEditor {

	public CalTableCellEditor(JCheckBox cb) {
		super(cb);
	}

	public CalTableCellEditor(JComboBox combo) {
		super(combo);
	}

	public CalTableCellEditor(JTextField tf) {
		super(tf);
	}

	public CalTableCellEditor(UICheckBox cb) {
		super(cb);
	}

	public CalTableCellEditor(UIComboBox combo) {
		super(combo);
	}

	public CalTableCellEditor(UIRefPane tf) {
		super(tf);
	}

	public CalTableCellEditor(UITextField tf) {
		super(tf);
	}
}
