/*
 * Read-only Swing table model that shows one row per value object, with columns described by a
 * Vector of ColumnmodeVO. Each column's key chooses which value getValueAt reads from the row
 * through IVoAccess, and a few keys are turned into display text.
 */
package nc.ui.gl.voucheradjust;

import java.util.Vector;

import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.sm.UserVO;

public class ListTableModel extends javax.swing.table.AbstractTableModel {
	private ValueObject[] m_vos;

	/**
	 * Each element must be a ColumnmodeVO, because the column getters cast without checking.
	 */
	private Vector m_tablemode;

	public int getColumnCount() {
		// When no column list has been set, an empty Vector is created, so the table shows zero
		// columns instead of failing.
		return getTableMode().size();
	}

	public int getColumnKey(int col) {
		return ((ColumnmodeVO) getTableMode().elementAt(col)).m_columnkey;
	}

	public String getColumnName(int col) {
		return ((ColumnmodeVO) getTableMode().elementAt(col)).m_columnname;
	}

	public int getColumnwidth(int col) {
		return ((ColumnmodeVO) getTableMode().elementAt(col)).m_columnwidth;
	}

	public int getRowCount() {
		// A null array means zero rows.
		if (getVos() == null) {
			return 0;
		}
		return getVos().length;
	}

	public Vector getTableMode() {
		if (m_tablemode == null) {
			m_tablemode = new Vector();
		}
		return m_tablemode;
	}

	public Object getValueAt(int row, int column) {
		Object r = null;
		try {
			IVoAccess vo = (IVoAccess) getVos()[row];
			switch (getColumnKey(column)) {
			case 10:
				String pk_voucher = (String) (vo).getValue(10);
				r = pk_voucher;
				break;
			case 20:
			case 203:
				// user columns show the user's name looked up in the voucher's org book
				String pk_glorgbook = (String) ((IVoAccess) getVos()[row]).getValue(55);
				// Keys 20 and 203 both read the user key from value 20, so they show the same
				// name. A user that is not found shows as an empty string.
				String pk_user = (String) ((IVoAccess) getVos()[row]).getValue(20);
				UserVO user = VoucherDataCenter.getUserVOByPk_orgbook(pk_glorgbook, pk_user);
				r = (user == null ? "" : user.getUserName());
				break;
			case 207: {
				String pk_system = (String) vo.getValue(28);
				// The cell stays null when the row has no value at 28.
				if (pk_system != null) {
					r = VoucherDataCenter.getInstance().getDapsystemName(pk_system);
				}
			}
				break;

			case 217:
				// A true flag at 27 shows fixed localized text; otherwise the cell shows value 37,
				// or an empty string when that value is null. A null flag throws and falls through
				// to the catch below.
				if (((UFBoolean) ((IVoAccess) getVos()[row]).getValue(27))
						.booleanValue()) {
					r = NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000014");
				} else {
					if (((IVoAccess) getVos()[row]).getValue(37) != null) {
						r = ((IVoAccess) getVos()[row]).getValue(37);
					} else {
						r = "";
					}
				}
				break;
			default:
				r = ((IVoAccess) getVos()[row]).getValue(getColumnKey(column));
			}
		} catch (Exception e) {
			// Any failure while reading a cell, such as a wrong cast or an out-of-range index,
			// shows localized placeholder text instead of propagating to the table.
			r = new String(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000526"));
		}
		return r;
	}

	public ValueObject[] getVos() {
		return m_vos;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void setTableMode(Vector vouchermodevo) {
		m_tablemode = vouchermodevo;
	}

	/**
	 * Only stores the array; no table event is fired here.
	 */
	public void setVos(ValueObject[] newM_vos) {
		m_vos = newM_vos;
	}
}
