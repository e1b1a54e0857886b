package nc.ui.gl.assattributebanlance;

import javax.swing.table.DefaultTableModel;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;

/** The attribute table under the query objects: it follows the query-object type chosen there. */
public class AssAttributeList extends UITablePane {
	private static final long serialVersionUID = 1L;
	private final DefaultTableModel m_model = new DefaultTableModel(
			new Object[] { NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000463") }, 0);
	private String m_strCurrentObjName;

	public AssAttributeList() {
		setTable(new UITable(m_model));
	}

	/** The type of the query object whose attributes are listed. */
	public void setStrCurrentObjName(String name) {
		m_strCurrentObjName = name;
		m_model.setRowCount(0);
		if (name != null)
			m_model.addRow(new Object[] { name });
	}

	public String getStrCurrentObjName() {
		return m_strCurrentObjName;
	}

	public void fireStopEditing() {
		if (getTable().getCellEditor() != null)
			getTable().getCellEditor().stopCellEditing();
	}
}
