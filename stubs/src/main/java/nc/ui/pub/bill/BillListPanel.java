/*
 * Stand-in for the platform's BillListPanel: a bill list, a head table (and a body table below)
 * whose columns come from a template. Here the template is the report template (pub_report_templet,
 * pos 0) of the node named by the last loadTemplet argument; the head rows are value objects
 * read by the columns' item keys.
 */
package nc.ui.pub.bill;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import nc.stub.server.ServerDB;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.vo.pub.CircularlyAccessibleValueObject;

public class BillListPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final UITablePane headPane = new UITablePane();
	private final UIPanel bodyPanel = new UIPanel();
	private String[] keys = new String[0];

	public BillListPanel() {
		super(new BorderLayout());
		add(headPane, BorderLayout.CENTER);
		add(bodyPanel, BorderLayout.SOUTH);
	}

	/** Takes the head columns of the template of the node (the last argument, else the first). */
	public void loadTemplet(String nodekey, String billtype, String user, String corp, String node) {
		List<Object[]> items = ServerDB.query("select itemkey, defaultshowname from pub_report_templet where nodecode=? and pos=0"
				+ " and isnull(showflag,'Y')='Y' order by showorder", node != null ? node : nodekey);
		keys = new String[items.size()];
		String[] names = new String[items.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = (String) items.get(i)[0];
			names[i] = (String) items.get(i)[1];
		}
		headPane.getTable().setModel(new DefaultTableModel(names, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
	}

	public void setHeaderValueVO(CircularlyAccessibleValueObject[] vos) {
		DefaultTableModel m = (DefaultTableModel) headPane.getTable().getModel();
		m.setRowCount(0);
		for (int i = 0; vos != null && i < vos.length; i++) {
			Object[] row = new Object[keys.length];
			for (int j = 0; j < keys.length; j++)
				row[j] = vos[i].getAttributeValue(keys[j]);
			m.addRow(row);
		}
	}

	public UITable getHeadTable() {
		return headPane.getTable();
	}

	public UIPanel getBodyUIPanel() {
		return bodyPanel;
	}

	public void setMultiSelect(boolean multi) {
		headPane.getTable().setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}
}
