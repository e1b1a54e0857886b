/*
 * Backs a property-grid table that edits voucher column layouts sideways: each table column is one
 * ColumnmodeVO kept in m_datas, and each row is one column property named by a localized label in
 * columnproperties. getValueAt, setValueAt and isCellEditable compare the row's label with the
 * same localized strings to pick which getter or setter applies, so the label array and those
 * lookups must stay in step. setValueAt reports each stored edit to PropertyChangeListeners
 * registered through the add/remove methods. addColumn, removeColumn and setColumnModes change the
 * stored list directly.
 */
package nc.ui.gl.uicfg.voucher;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.pub.lang.UFBoolean;

public class TableModeDefineModel extends javax.swing.table.AbstractTableModel {
	//行属性名称
	private String[] columnproperties = 
		{
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000302"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000303"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000304"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000305"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000306"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000307"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000308"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000309"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000310"),
		NCLangRes.getInstance().getStrByID(
			"20021005",
			"UPP20021005-000311") };

	/**
	 * One entry per table column, in column order; normally ColumnmodeVO objects, though
	 * getValueAt also reads a non-VO entry as an Object[] indexed by row.
	 */
	private java.util.Vector m_datas = new java.util.Vector();
	/**
	 * Events sent through this support carry this model as their source.
	 */
	private java.beans.PropertyChangeSupport propertylistener =
		new java.beans.PropertyChangeSupport(this);

	public TableModeDefineModel() {
		super();
	}

	/**
	 * Numbers the new entry from the last stored entry rather than the largest index: with stored
	 * indexes 1, 2, 5 the new one gets 6, and with an empty list it gets 1. The passed object is
	 * modified and then kept by reference.
	 */
	public void addColumn(ColumnmodeVO cm) {
		if (m_datas.size()>0){
			ColumnmodeVO tmp_cm = (ColumnmodeVO)m_datas.elementAt(m_datas.size()-1);
			cm.setColumnindex(new Integer(tmp_cm.getColumnindex().intValue()+1));
		}else{
			cm.setColumnindex(new Integer(1));
		}
		m_datas.addElement(cm);
	}

	public synchronized void addPropertyChangeListener(
		java.beans.PropertyChangeListener listener) {
		propertylistener.addPropertyChangeListener(listener);
	}

	public void firePropertyChange(java.beans.PropertyChangeEvent event) {
		propertylistener.firePropertyChange(event);
	}

	public void firePropertyChange(
		String propertyName,
		Object oldValue,
		Object newValue) {
		propertylistener.firePropertyChange(propertyName, oldValue, newValue);
	}

	public int getColumnCount() {
		return m_datas.size();
	}

	public ColumnmodeVO[] getColumnModes() {
		ColumnmodeVO[] m_columnmodes = null;
		// With no stored entries, the caller gets
		// three references to one placeholder object (width 40, index 1, key 0).
		if (m_datas.size() < 1) {
			//列数不足时返回默认占位列
			ColumnmodeVO vo = new ColumnmodeVO();
			vo.setColumnname(
				NCLangRes.getInstance().getStrByID(
					"20021005",
					"UPP20021005-000312"));
			vo.setColumneditable(new UFBoolean(false));
			vo.setColumnindex(new Integer(1));
			vo.setColumnkey(new Integer(0));
			vo.setColumnwidth(new Integer(40));
			vo.setAlignment(new Integer(1));
			vo.setColumnvisiable(new UFBoolean(true));
			vo.setIslinewrap(new UFBoolean(false));
			m_columnmodes = new ColumnmodeVO[] { vo, vo, vo };
		} else {
			// Returns the stored objects themselves in column order, so changes made to the
			// returned elements show up in the table.
			m_columnmodes = new ColumnmodeVO[m_datas.size()];
			for (int i = 0; i < m_datas.size(); i++) {
				m_columnmodes[i] = (ColumnmodeVO) m_datas.elementAt(i);
			}
		}
		return m_columnmodes;
	}

	/**
	 * The header comes from ColumnsFinder by the entry's column key, not from its editable name,
	 * so editing the name row does not change the header.
	 */
	public String getColumnName(int col) {
		return ColumnsFinder.getNameByKey(
			((ColumnmodeVO) m_datas.elementAt(col)).getColumnkey());
	}

	/**
	 * Row count follows the label array, which holds ten labels by default; 10 is also returned
	 * when the labels have been set to null.
	 */
	public int getRowCount() {
		if (columnproperties == null) {
			return 10;
		} else {
			return columnproperties.length;
		}
	}

	public String getRowName(int row) {
		return columnproperties[row];

	}

	public Object getValueAt(int row, int col) {
		// Any failure here, such as a column or row out of range or a non-VO entry that is not an
		// Object[], is printed and answered with a localized message string instead of a thrown
		// exception.
		try {
			Object objData = m_datas.elementAt(col);
			if (objData instanceof ColumnmodeVO) {
				String rowname = getRowName(row);
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000302")))
					return ((ColumnmodeVO) objData).getColumnname();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000304")))
					return ((ColumnmodeVO) objData).getColumnwidth();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000303")))
					return ((ColumnmodeVO) objData).getColumnindex();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000305")))
					return ((ColumnmodeVO) objData).getColumnvisiable();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000306")))
					return ((ColumnmodeVO) objData).getColumneditable();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000307")))
					return ((ColumnmodeVO) objData).getIslinewrap();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000308")))
					return ((ColumnmodeVO) objData).getAlignment();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000309")))
					return ((ColumnmodeVO) objData).getIsfrozen();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000310")))
					return ((ColumnmodeVO) objData).getDatatype();
				if (rowname
					.equals(
						NCLangRes.getInstance().getStrByID(
							"20021005",
							"UPP20021005-000311")))
					return ((ColumnmodeVO) objData).getColumnclass();
				// Reached when the row label matches none of the known labels, for example after
				// setColumnproperties installs different text.
				return null;
			} else {
				return ((Object[]) objData)[row];
			}
		} catch (Exception e) {
			e.printStackTrace();
			return NCLangRes.getInstance().getStrByID(
				"20021005",
				"UPP20021005-000165");
		}

	}

	/**
	 * Rows whose labels map to the frozen flag, data type and column class in getValueAt are
	 * read-only, as is any row with an empty label; every other row is editable in every column,
	 * including non-VO columns whose edits setValueAt drops.
	 */
	public boolean isCellEditable(int row, int column) {
		String rowname = getRowName(row);
		if (rowname
			.equals(
				NCLangRes.getInstance().getStrByID(
					"20021005",
					"UPP20021005-000309")))
			{
			return false;
		} else if (rowname.equals(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000310"))) {
			return false;
		} else if (rowname.equals(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000311"))) {
			return false;
		} else if (rowname.equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * Remaining entries keep their stored indexes, so addColumn continues from the new last entry:
	 * after removing the last of 1, 2, 3 the next added column gets 3 again.
	 */
	public void removeColumn(int column) {
		m_datas.remove(column);
	}

	public synchronized void removePropertyChangeListener(
		java.beans.PropertyChangeListener listener) {
		propertylistener.removePropertyChangeListener(listener);
	}

	/**
	 * Replaces all entries with the given objects by reference and keeps their own column indexes;
	 * no table-model event is fired from here.
	 */
	public void setColumnModes(ColumnmodeVO[] cms) {
		m_datas.clear();
		for (int i = 0; i < cms.length; i++) {
			m_datas.addElement(cms[i]);
		}

	}

	/**
	 * Unlike getValueAt this has no catch: numeric rows parse value.toString() as an Integer, so
	 * text such as "abc" raises NumberFormatException to the caller, and the name and class rows
	 * cast value to String. Boolean rows build a UFBoolean from the text. Edits to non-VO columns
	 * and to unmatched labels are dropped without an event.
	 */
	public void setValueAt(Object value, int row, int col) {
		Object objData = m_datas.elementAt(col);
		if (objData instanceof ColumnmodeVO) {
			String rowname = getRowName(row);
			if (rowname
				.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000302")))
				{
				((ColumnmodeVO) objData).setColumnname(((String) value));
				// With a null old value PropertyChangeSupport notifies listeners even when the new
				// value equals the previous one.
				firePropertyChange("columnname", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000304")))
				{
				((ColumnmodeVO) objData).setColumnwidth(
					new Integer(value.toString()));
				firePropertyChange("columnwidth", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000303")))
				{
				((ColumnmodeVO) objData).setColumnindex(
					new Integer(value.toString()));
				firePropertyChange("columnindex", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000305")))
				{
				((ColumnmodeVO) objData).setColumnvisiable(
					new UFBoolean(value.toString()));
				firePropertyChange("columnvisiable", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000306")))
				{
				((ColumnmodeVO) objData).setColumneditable(
					new UFBoolean(value.toString()));
				firePropertyChange("columneditable", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000307")))
				{
				((ColumnmodeVO) objData).setIslinewrap(
					new UFBoolean(value.toString()));
				firePropertyChange("columnwidth", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000308")))
				{
				((ColumnmodeVO) objData).setAlignment(
					new Integer(value.toString()));
				firePropertyChange("columnwidth", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000309")))
				{
				((ColumnmodeVO) objData).setIsfrozen(
					new UFBoolean(value.toString()));
				firePropertyChange("columnwidth", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000310")))
				{
				((ColumnmodeVO) objData).setDatatype(
					new Integer(value.toString()));
				firePropertyChange("columnwidth", null, value);
			} else if (
				rowname.equals(
					NCLangRes.getInstance().getStrByID(
						"20021005",
						"UPP20021005-000311")))
				{
				((ColumnmodeVO) objData).setColumnclass((String) value);
				firePropertyChange("columnwidth", null, value);
			}

		}
	}

	public String[] getColumnproperties() {
		return columnproperties;
	}

	/**
	 * The new labels drive getRowCount and are matched by getValueAt, setValueAt and
	 * isCellEditable, so a label differing from the localized strings yields null on read and is
	 * ignored on write.
	 */
	public void setColumnproperties(String[] newColumnproperties) {
		columnproperties = newColumnproperties;
	}
}
