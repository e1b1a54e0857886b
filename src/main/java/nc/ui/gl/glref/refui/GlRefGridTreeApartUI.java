package nc.ui.gl.glref.refui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;

/**
 * The choosing dialog of an org-book reference pane: the rows of the pane's ref model in a table;
 * the rows chosen on OK become the model's selected data, which the pane takes.
 */
public class GlRefGridTreeApartUI extends UIDialog {
	private static final long serialVersionUID = 1L;

	private final UIRefPane refPane;
	private final JTable table = new JTable();
	private Vector rows = new Vector();

	public GlRefGridTreeApartUI(UIRefPane refPane, String title) {
		super(refPane, title);
		this.refPane = refPane;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		UIPanel buttons = new UIPanel(new FlowLayout(FlowLayout.RIGHT));
		UIButton ok = new UIButton("确定");
		UIButton cancel = new UIButton("取消");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeOK();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeCancel();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(520, 400);
	}

	/** Lists the model's rows; on OK the chosen ones become the model's selected data. */
	@Override
	public int showModal() {
		AbstractRefModel model = refPane.getRefModel();
		if (model == null)
			return ID_CANCEL;
		rows = model.getData();
		Vector<String> names = new Vector<String>(Arrays.asList(model.getFieldName()));
		Vector shown = new Vector();
		for (Object r : rows)
			shown.add(new Vector(((Vector) r).subList(0, names.size())));
		table.setModel(new DefaultTableModel(shown, names) {
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int r, int c) {
				return false;
			}
		});
		int result = super.showModal();
		if (result == ID_OK) {
			Vector chosen = new Vector();
			for (int r : table.getSelectedRows())
				chosen.add(rows.get(r));
			model.setSelectedData(chosen);
		}
		return result;
	}
}
