package nc.ui.gl.assdetail;

import java.awt.BorderLayout;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.accbook.TwoTableListSelectionListener;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.accbook.ColFormatVO;

/**
 * The table of the assistant detail book: month, day and subject stay in the fixed table (fixTable, in
 * the pane's row header) while voucher number, summary, debit, credit, direction and balance
 * scroll; both read the rows of one TableDataModel.
 */
public class AssDetailUI extends UIPanel {
	private static final long serialVersionUID = 1L;

	public UITable fixTable = new UITable();
	private UITablePane myTablePane;
	private final AssDetailTableModel m_model = new AssDetailTableModel();
	private final AssDetailFixTableModel fixModel = new AssDetailFixTableModel();

	public AssDetailUI() {
		super();
		setName("AssDetailUI");
		setLayout(new BorderLayout());
		add(getMyTablePane(), BorderLayout.CENTER);
		initTable();
	}

	public UITablePane getMyTablePane() {
		if (myTablePane == null)
			myTablePane = new UITablePane();
		return myTablePane;
	}

	/** A column of data key, name and width; frozen columns go into fixTable. */
	private static ColFormatVO col(int key, String resId, int width, boolean frozen, String multiHeadId) {
		ColFormatVO c = new ColFormatVO();
		c.setColKey(key);
		c.setColName(NCLangRes.getInstance().getStrByID("20023030", resId));
		c.setColWidth(width);
		c.setFrozen(frozen);
		c.setVisiablity(true);
		c.setMultiHeadStr(multiHeadId == null ? null : NCLangRes.getInstance().getStrByID("20023030", multiHeadId));
		return c;
	}

	/**
	 * Keys of the detail rows: 0 month, 1 day, 63/64 subject code and name, 2 voucher number, 3
	 * summary, 10/12 debit, 14/16 credit, 30 direction, 32/34 balance.
	 */
	private ColFormatVO[] initColFormat() {
		return new ColFormatVO[] { col(0, "UPP20023030-000079", 40, true, null), col(1, "UPP20023030-000087", 40, true, null),
				col(63, "UPP20023030-000010", 70, true, null), col(64, "UPP20023030-000011", 120, true, null),
				col(2, "UPP20023030-000008", 80, false, null), col(3, "UPP20023030-000009", 200, false, null),
				col(10, "UPP20023030-000051", 110, false, "UPP20023030-000074"), col(12, "UPP20023030-000053", 110, false, "UPP20023030-000074"),
				col(14, "UPP20023030-000051", 110, false, "UPP20023030-000076"), col(16, "UPP20023030-000053", 110, false, "UPP20023030-000076"),
				col(30, "UPP20023030-000134", 40, false, null), col(32, "UPP20023030-000051", 110, false, "UPP20023030-000077"),
				col(34, "UPP20023030-000053", 110, false, "UPP20023030-000077") };
	}

	private void initTable() {
		UITable table = getMyTablePane().getTable();
		TableFormatTackle vo = new TableFormatTackle();
		vo.setColFormatVO(initColFormat());
		m_model.setFormatVO(vo);
		fixModel.setFormatVO(vo);
		table.setModel(m_model);
		fixTable.setModel(fixModel);
		vo.setColWidth(table);
		vo.setAlignment(table);
		vo.setVisiablity(table);
		vo.setFixColWidth(fixTable);
		vo.setFixVisiablity(fixTable);
		fixTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getMyTablePane().setRowHeaderView(fixTable);
		getMyTablePane().setCorner("UPPER_LEFT_CORNER", fixTable.getTableHeader());
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fixTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		TwoTableListSelectionListener listener = new TwoTableListSelectionListener(fixTable, table);
		table.getSelectionModel().addListSelectionListener(listener);
		fixTable.getSelectionModel().addListSelectionListener(listener);
	}

	/** Shows a page of the book (null: none). */
	public void setTableData(TableDataModel dataModel) {
		m_model.setData(dataModel);
		fixModel.setData(dataModel);
		m_model.fireTableDataChanged();
		fixModel.fireTableDataChanged();
	}

	public AssDetailTableModel getTableModel() {
		return m_model;
	}
}
