/*
 * Stand-in for the platform's BillCardPanel: a bill card, a panel with the body table of a
 * BillModel in a BillScrollPane.
 */
package nc.ui.pub.bill;

import nc.ui.pub.beans.UITable;

public class BillCardPanel extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	private final BillScrollPane body = new BillScrollPane();
	private final BillModel model = new BillModel();

	public BillCardPanel(java.awt.LayoutManager layout) {
		super(layout);
		body.setTableModel(model);
	}

	public BillModel getBillModel() {
		return model;
	}

	public UITable getBillTable() {
		return body.getTable();
	}

	public BillScrollPane getBodyPanel() {
		return body;
	}
}
