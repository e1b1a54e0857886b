/*
 * Presents an array of HotkeyRegisterVO as two read-only columns, action name and key text, and
 * fires no change events when the array is replaced.
 */
package nc.ui.gl.voucher.dlg;

import javax.swing.table.AbstractTableModel;

import nc.vo.pub.hotkey.HotkeyRegisterVO;

public class VoucherHotkeyTableModel extends AbstractTableModel {
	HotkeyRegisterVO[] m_data = null;

	public VoucherHotkeyTableModel(HotkeyRegisterVO[] m_data){
		this.m_data = m_data;
	}
	
	public VoucherHotkeyTableModel(){
		super();
	}
	
	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public int getRowCount() {
		// A null array shows as an empty table.
		return m_data==null?0:m_data.length;
	}
	
	@Override
	public String getColumnName(int column) {
		switch(column){
		case 0: return "操作功能";
		case 1: return "快捷键";
		default:return null;
		}
	}

	@Override
	public Object getValueAt(int i, int j) {
		switch(j){
		// A null entry leaves both cells blank; column 0 shows the button name and column 1 the
		// display text.
		case 0: return m_data[i]==null?null:m_data[i].getButton_name()!=null?m_data[i].getButton_name():null;
		case 1: return m_data[i]==null?null:m_data[i].getDisplay();
		default:return null;
		}
	}
	public HotkeyRegisterVO[] getM_data() {
		return m_data;
	}
	public void setM_data(HotkeyRegisterVO[] m_data) {
		this.m_data = m_data;
	}
}
