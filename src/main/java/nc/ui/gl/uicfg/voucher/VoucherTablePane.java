package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.voucher.ColumnmodeVO;

/**
 * The entry table of the voucher card: one column for each visible column mode, in column-index
 * order, with the mode's name and width, and rows of the set height.
 */
public class VoucherTablePane extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final UITablePane tablePane = new UITablePane();
	private final VoucherTable table = new VoucherTable();
	private ColumnmodeVO[] columnModes;

	public VoucherTablePane() {
		super(new BorderLayout());
		table.setUI(new VoucherTableUI());
		tablePane.setTable(table);
		add(tablePane, BorderLayout.CENTER);
		// its own copies of the columns in use, which the column dialog edits in place
		ColumnmodeVO[] using = ColumnsFinder.getUsingColumns();
		ColumnmodeVO[] own = new ColumnmodeVO[using.length];
		for (int i = 0; i < using.length; i++)
			own[i] = (ColumnmodeVO) using[i].clone();
		setColumnModes(own);
	}

	public VoucherTable getTable() {
		return table;
	}

	/** The scroll pane holding the table. */
	public UITablePane getUITablePane() {
		return tablePane;
	}

	public int getRowHeight() {
		return table.getRowHeight();
	}

	public void setRowHeight(int rowHeight) {
		table.setRowHeight(rowHeight);
	}

	public ColumnmodeVO[] getColumnModes() {
		return columnModes;
	}

	public void setColumnModes(ColumnmodeVO[] modes) {
		columnModes = modes;
		List<ColumnmodeVO> shown = new ArrayList<ColumnmodeVO>();
		for (int i = 0; modes != null && i < modes.length; i++) {
			// a mode without an index keeps its place in the list
			if (modes[i].getColumnindex() == null)
				modes[i].setColumnindex(Integer.valueOf(i));
			if (modes[i].getColumnvisiable() == null || modes[i].getColumnvisiable().booleanValue())
				shown.add(modes[i]);
		}
		ColumnmodeVO[] cols = shown.toArray(new ColumnmodeVO[shown.size()]);
		Arrays.sort(cols, new Comparator<ColumnmodeVO>() {
			public int compare(ColumnmodeVO a, ColumnmodeVO b) {
				return a.getColumnindex().compareTo(b.getColumnindex());
			}
		});
		String[] names = new String[cols.length];
		for (int i = 0; i < cols.length; i++)
			names[i] = cols[i].getColumnname();
		table.setModel(new DefaultTableModel(names, 6));
		for (int i = 0; i < cols.length; i++) {
			TableColumn tc = table.getColumnModel().getColumn(i);
			if (cols[i].getColumnwidth() != null)
				tc.setPreferredWidth(cols[i].getColumnwidth().intValue());
			tc.setCellRenderer(new VoucherTableCellRenderer());
		}
	}
}
