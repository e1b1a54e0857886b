/*
 * Wraps a table pane whose JTable is backed by a QueryDetailDefTableModel, with a read-only name
 * column and an editable value column. Construction lays out the pane first and then wires in the
 * value editor, the model and the model's back-reference to the table, in that order. Row data
 * passes to and from the model by reference. stopEditing lets the owning dialog commit a pending
 * edit before it reads the data or closes.
 */
package nc.ui.gl.voucher.dlg.detaildef;

import java.awt.BorderLayout;

import nc.bs.logging.Logger;
import nc.ui.gl.uicfg.voucher.VoucherTableCellEditor;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;

public class QueryDetailDefPanel extends UIPanel {
		private UITablePane uiTablePane1 = null;
		QueryDetailDefTableModel tableModel = null;
		String m_pk_corp = null;
		String m_pk_glorgbook = null;

public QueryDetailDefPanel() {
	super();
	initialize();
}

private void initialize() {
	try {
		this.setName("QuerySubjFreePanel");
		this.setLayout(new BorderLayout());
		this.setSize(402, 269);
		this.add(getUITablePane1(), BorderLayout.CENTER);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	// Runs after the pane has been added to the layout; getUITablePane1 returns the same cached
	// pane, so the editor and model go onto the table that is displayed.
	initTable();
}
/**
 * @return nc.ui.gl.voucher.dlg.detaildef.QueryDetailDefTableModel
 */
private QueryDetailDefTableModel getTableModel() {
	if (tableModel == null){
		tableModel = new QueryDetailDefTableModel();
	}
	return tableModel;
}
/**
 * @return nc.vo.gl.voucher.dlg.DetailDefInputVO[]
 */
public nc.vo.gl.voucher.dlg.DetailDefInputVO[] getData() {
	return getTableModel().getData();
	
}
/**
 * @param vos nc.vo.gl.voucher.dlg.DetailDefInputVO[]
 */
public void setData(nc.vo.gl.voucher.dlg.DetailDefInputVO [] vos) {
	getTableModel().setData(vos);
	// The model's setData only replaces the array and fires no change events, so updateUI is what
	// makes the table show the new rows.
	getUITablePane1().getTable().updateUI();
}

private void initTable() {
   // value cells are edited with a text field limited to 200 characters
   UITextField text = new UITextField();
   text.setMaxLength(200);
   getUITablePane1().getTable().setCellEditor(new VoucherTableCellEditor( text	));
	getUITablePane1().getTable().setModel(getTableModel());
	// Gives the model a reference back to the table it backs.
	getTableModel().setTable(getUITablePane1().getTable());
}
/**
 * @return nc.ui.pub.beans.UITablePane
 */
private UITablePane getUITablePane1() {
	if (uiTablePane1 == null) {
		try {
			uiTablePane1 = new UITablePane();
			uiTablePane1.setName("UITablePane1");
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return uiTablePane1;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	Logger.debug("--------- 未捕捉到的异常 ---------");

	exception.printStackTrace(System.out);
}

public void stopEditing() {
 	javax.swing.table.TableCellEditor editor = getUITablePane1().getTable().getCellEditor();
	// getCellEditor is null when no cell is being edited; otherwise stopCellEditing pushes the
	// editor's value into the row through the model's setValueAt.
	if (editor !=null){
		editor.stopCellEditing();
	}
}
}
