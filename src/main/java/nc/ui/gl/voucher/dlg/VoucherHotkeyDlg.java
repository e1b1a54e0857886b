/*
 * Shows registered hotkeys in a dialog as a two-column table of action name and key. The dialog is
 * built once in the constructor: the content pane holds the table pane, the table is bound to
 * VoucherHotkeyTableModel, and both columns get a centered renderer. setData and getData both go
 * through that same table model.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import nc.bs.logging.Logger;
import nc.ui.gl.voucher.opmodels.VoucherHotkeyOperationModel;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.vo.pub.hotkey.HotkeyRegisterVO;

public class VoucherHotkeyDlg extends UIDialog {
	/**
	 * Keeps the last array given to setData; the table reads from the model, which holds the same
	 * array.
	 */
	private HotkeyRegisterVO[] m_vecTableData = null; 
	private UITablePane ivjTablePnlHotkey = null;
	private JPanel ivjUIDialogContentPane = null;
	
	private VoucherHotkeyOperationModel model = null;
	
	private VoucherHotkeyTableModel tableModel = null;
    
public VoucherHotkeyDlg(Container parent,VoucherHotkeyOperationModel model) {
	super(parent);
	this.model = model;
	initialize();
}
private VoucherHotkeyTableModel getTableModel(){
	if(tableModel==null){
		tableModel = new VoucherHotkeyTableModel();
	}
	return tableModel;
}
/**
 * 返回 TablePnlHotkey 中的表格。
 * @return nc.ui.pub.beans.UITable
 */
private UITable getTable() {
	return getTablePnlHotkey().getTable();
}
/**
 * 返回 TablePnlHotkey 特性值。
 * @return nc.ui.pub.beans.UITablePane
 */
private UITablePane getTablePnlHotkey() {
	if (ivjTablePnlHotkey == null) {
		ivjTablePnlHotkey = new nc.ui.pub.beans.UITablePane();
		ivjTablePnlHotkey.setName("TablePnlHotkey");
	}
	return ivjTablePnlHotkey;
}
/**
 * 返回 UIDialogContentPane 特性值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		ivjUIDialogContentPane = new javax.swing.JPanel();
		ivjUIDialogContentPane.setName("UIDialogContentPane");
		ivjUIDialogContentPane.setLayout(new BorderLayout());
		// The field is already set at this point, so this call returns it instead of recursing.
		getUIDialogContentPane().add(getTablePnlHotkey(), "Center");
	}
	return ivjUIDialogContentPane;
}
/**
 * 每当部件抛出异常时被调用
 * @param e java.lang.Throwable
 */
private void handleException(java.lang.Throwable e) {
	  Logger.error(e.getMessage(), e);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("VouHotkeyDlg");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// UIManager.getInt returns 0 when the key is missing or not an Integer, which would give a
		// zero-size dialog.
		setSize(UIManager.getInt("DialogType1.width"), UIManager.getInt("DialogType1.height"));
		setTitle("快捷键信息");
		setContentPane(getUIDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Called outside the try, so failures while binding the table are not logged by
	// handleException.
	initTable();
}
/**
* 初始化表格
 */
private void initTable() {
	 getTable().setModel(getTableModel());
	 // Must follow setModel, since setTableCell expects the two columns the model creates.
	 setTableCell();
}
public HotkeyRegisterVO[] getData(){
	
	return getTableModel().getM_data();
}
public void setData(HotkeyRegisterVO[] vos){
	m_vecTableData = vos;
	// The model's array is replaced without firing a change event.
	getTableModel().setM_data(m_vecTableData);
}
private void setTableCell() {
	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	renderer.setHorizontalAlignment(SwingConstants.CENTER);

	TableColumnModel tcm = getTable().getColumnModel();
	// The bound of 2 matches VoucherHotkeyTableModel's column count; one renderer instance is
	// shared by both columns.
	for (int i = 0; i < 2; i++) {
		tcm.getColumn(i).setCellRenderer(renderer);
	}
}
}
