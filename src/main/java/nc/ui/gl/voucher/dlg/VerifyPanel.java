/*
 * Shows VerifyVO records in a table and lets the user edit them in place. Column editors come from
 * VerifyTableModel's column keys: 131 gets a text field capped at 40 characters, and 132 gets a
 * reference pane. Callers load rows with setVOs, call startEditing to enable editing and focus the
 * first cell, and call stopEditing to commit the open edit before reading rows back with getVOs.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import nc.bs.logging.Logger;
import nc.ui.gl.uicfg.voucher.VoucherTableCellEditor;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.dlg.VerifyVO;

public class VerifyPanel extends UIPanel {
	private UITablePane ivjUITablePane1 = null;
	private VerifyTableModel m_tablemodel = null;
	public VerifyPanel() {
		super();
		initialize();
	}
	private VerifyTableModel getTableModel() {
		if( m_tablemodel == null ) {
			m_tablemodel = new VerifyTableModel();
		}
		return m_tablemodel;
	}
	/**
	 * 返回 UITablePane1 特性值。
	 * @return nc.ui.pub.beans.UITablePane
	 */
	private nc.ui.pub.beans.UITablePane getUITablePane1() {
		if (ivjUITablePane1 == null) {
			try {
				ivjUITablePane1 = new nc.ui.pub.beans.UITablePane();
				ivjUITablePane1.setName("UITablePane1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITablePane1;
	}
	/**
	 * Requires setVOs with a non-null array first, or vos.length throws NullPointerException;
	 * every element must be a VerifyVO or the cast fails.
	 */
	public VerifyVO[] getVOs() {
		Object[] vos = getTableModel().getVOs();
		// 审核数据
		VerifyVO[] datas = new VerifyVO[vos.length];
		for (int i = 0; i < vos.length; i++)
			datas[i] = (VerifyVO) vos[i];
		return datas;
	}
	/**
	 * 处理异常
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("VerifyPanel");
			setLayout(new BorderLayout());
			setSize(552, 351);
			add(getUITablePane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so errors during table setup are not caught here.
		initTable();
	}

	private void initTable() {
		// Setting the model first gives the table one column per ColumnmodeVO in the same order,
		// so index i below matches that column's key.
		getUITablePane1().getTable().setModel(getTableModel());
		// 设置显示属性
		ColumnmodeVO[] columnmodes = getTableModel().getColumns();
		for (int i = 0; i < columnmodes.length; i++) {
			switch (columnmodes[i].getColumnkey().intValue()) {
				case 131 :
					{
						UITextField text = new UITextField();
						text.setMaxLength(40);
						getUITablePane1().getTable().getColumnModel().getColumn(i).setCellEditor(
							new VoucherTableCellEditor(text));
						break;
					}
				case 132 :
					{
						UIRefPane refDate = new UIRefPane();
						refDate.setRefNodeName("日历");
						getUITablePane1().getTable().getColumnModel().getColumn(i).setCellEditor(
							new VoucherTableCellEditor(refDate));
						break;
					}
				default :
					break;
			}
		}
		getUITablePane1().getTable().validate();
	}
	public void setVOs(VerifyVO[] newM_datas) {
		getTableModel().setVOs(newM_datas);
		// The model's setVOs fires no change event, so the table is refreshed here.
		getUITablePane1().getTable().updateUI();
	}

	public boolean startEditing() {
		// Editability follows the panel's enabled state; if editCellAt(0, 0) fails, as with no
		// rows or a disabled panel, nothing is selected or focused.
		getTableModel().setEditable(isEnabled());
		if (getUITablePane1().getTable().editCellAt(0, 0)) {
			getUITablePane1().getTable().getSelectionModel().setSelectionInterval(0, 0);
			getUITablePane1().getTable().getColumnModel().getSelectionModel().setSelectionInterval(
				0,
				0);
			TableCellEditor ce = getUITablePane1().getTable().getCellEditor();
			if (ce != null) {
				Component cmp =
					ce.getTableCellEditorComponent(
						getUITablePane1().getTable(),
						ce.getCellEditorValue(),
						true,
						0,
						0);
				// Selecting all text lets typing replace the old value; a reference pane gets this
				// on its inner text field.
				if (cmp instanceof JTextField) {
					cmp.requestFocus();
					((JTextField) cmp).selectAll();
				} else if (cmp instanceof UIRefPane) {
					((UIRefPane) cmp).getUITextField().requestFocus();
					((UIRefPane) cmp).getUITextField().selectAll();
				}
			}
		}
		return true;
	}
	public boolean stopEditing() {
		// Commits the open edit so the typed value reaches the model; returns true even when no
		// edit is open.
		if (getUITablePane1().getTable().getCellEditor() != null)
			getUITablePane1().getTable().getCellEditor().stopCellEditing();
		return true;
	}
}
