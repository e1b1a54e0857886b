package nc.ui.gl.balancebooks;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The balance book's screen: a head (org book, period range, currency) over the table of the
 * query's rows. The columns are subject code and name (and currency for all currencies), then
 * the opening balance, the occurrences and accumulated occurrences (debit, credit) and the
 * closing balance; local amounts, and original amounts too for a foreign currency. A query by
 * assistant values has the assistant column after the name. The subject name follows the
 * display mode (full or short name, foreign name) of the fixed columns' model.
 */
public class BalancebookUI extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final UILabel lbOrgBook = new UILabel();
	private final UILabel lbPeriod = new UILabel();
	private final UILabel lbCurrType = new UILabel();
	private UITablePane myTablePane;
	private final BalanceFixTableModel fixModel = new BalanceFixTableModel();
	private final BalanceTableModel tableModel = new BalanceTableModel() {
		private static final long serialVersionUID = 1L;

		@Override
		public Object getValueAt(int row, int column) {
			int key = getFormatVO().getColFormatVOs()[column].getColKey();
			if (key == 1)
				return fixModel.getValueAt(row, column);
			if (key == 63)
				return nc.ui.glcom.displayformattool.ShowContentCenter.getShowAss((String) getData()[row].getValue(59),
						(nc.vo.glcom.ass.AssVO[]) getData()[row].getValue(63));
			return super.getValueAt(row, column);
		}
	};
	private final BalanceBookCellRender cellRender = new BalanceBookCellRender();

	public BalancebookUI() {
		super(new BorderLayout());
		UIPanel head = new UIPanel(new FlowLayout(FlowLayout.LEFT, 20, 4));
		head.add(lbOrgBook);
		head.add(lbPeriod);
		head.add(lbCurrType);
		add(head, BorderLayout.NORTH);
		add(getMyTablePane(), BorderLayout.CENTER);
		setColumns(null);
	}

	public UITablePane getMyTablePane() {
		if (myTablePane == null) {
			myTablePane = new UITablePane();
			tableModel.getFormatVO().setColFormatVO(new ColFormatVO[0]);
			myTablePane.getTable().setModel(tableModel);
			myTablePane.getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		}
		return myTablePane;
	}

	public BalanceTableModel getTableModel() {
		return tableModel;
	}

	/** Shows the rows of a query. */
	public void setTableData(BalanceBSVO[] vos, GlQueryVO qryVO) {
		if (vos == null)
			vos = new BalanceBSVO[0];
		GlorgbookVO book = (GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook");
		lbOrgBook.setText(book == null ? "" : book.getGlorgbookname());
		lbPeriod.setText(qryVO.isQueryByPeriod() || qryVO.getDate() == null
				? qryVO.getYear() + "." + qryVO.getPeriod() + " - " + (qryVO.getEndYear() == null ? qryVO.getYear() : qryVO.getEndYear()) + "."
						+ (qryVO.getEndPeriod() == null ? qryVO.getPeriod() : qryVO.getEndPeriod())
				: qryVO.getDate() + " - " + qryVO.getEndDate());
		lbCurrType.setText(qryVO.getCurrTypeName() == null ? "" : qryVO.getCurrTypeName());
		if (book != null)
			tableModel.setLocCurrTypePK(nc.ui.gl.datacache.GLParaDataCache.getInstance().PkLocalCurr(book.getPrimaryKey()));
		tableModel.setDefaultCorpPk(ClientEnvironment.getInstance().getCorporation().getPk_corp());
		tableModel.setData(vos);
		fixModel.setData(vos);
		cellRender.setVos(vos);
		cellRender.setQryvo(qryVO);
		setColumns(qryVO);
	}

	/** The formats of the columns for the query's currency. */
	private void setColumns(GlQueryVO qryVO) {
		String curr = qryVO == null ? null : qryVO.getCurrTypeName();
		boolean all = CurrTypeConst.ALL_CURRTYPE.equals(curr);
		boolean orig = curr != null && !curr.equals(CurrTypeConst.LOC_CURRTYPE) && !curr.equals(CurrTypeConst.AUX_CURRTYPE);
		List<ColFormatVO> cols = new ArrayList<ColFormatVO>();
		col(cols, 0, "科目编码", 100, SwingConstants.LEFT);
		col(cols, 1, "科目名称", 160, SwingConstants.LEFT);
		if (all)
			col(cols, 3, "币种", 60, SwingConstants.LEFT);
		if (qryVO != null && qryVO.getAssVos() != null && qryVO.getAssVos().length > 0)
			col(cols, 63, "辅助核算", 200, SwingConstants.LEFT);
		col(cols, 37, "期初余额 方向", 50, SwingConstants.CENTER);
		if (orig)
			col(cols, 40, "期初余额 原币", 110, SwingConstants.RIGHT);
		col(cols, 42, "期初余额 本币", 110, SwingConstants.RIGHT);
		String[] sides = { "借方", "贷方" };
		int[][] keys = { { 14, 16, 18, 20 }, { 22, 24, 26, 28 } };
		String[] groups = { "本期发生", "累计发生" };
		for (int g = 0; g < 2; g++)
			for (int s = 0; s < 2; s++) {
				if (orig)
					col(cols, keys[g][s * 2], groups[g] + " " + sides[s] + "原币", 110, SwingConstants.RIGHT);
				col(cols, keys[g][s * 2 + 1], groups[g] + " " + sides[s] + (orig ? "本币" : ""), 110, SwingConstants.RIGHT);
			}
		col(cols, 43, "期末余额 方向", 50, SwingConstants.CENTER);
		if (orig)
			col(cols, 41, "期末余额 原币", 110, SwingConstants.RIGHT);
		col(cols, 44, "期末余额 本币", 110, SwingConstants.RIGHT);
		TableFormatTackle format = new TableFormatTackle();
		format.setColFormatVO(cols.toArray(new ColFormatVO[cols.size()]));
		tableModel.setFormatVO(format);
		fixModel.setFormatVO(format);
		tableModel.fireTableStructureChanged();
		format.setColWidth(getMyTablePane().getTable());
		for (int i = 0; i < getMyTablePane().getTable().getColumnCount(); i++)
			getMyTablePane().getTable().getColumnModel().getColumn(i).setCellRenderer(cellRender);
	}

	private static void col(List<ColFormatVO> cols, int key, String name, int width, int align) {
		ColFormatVO c = new ColFormatVO();
		c.setColKey(key);
		c.setColName(name);
		c.setColWidth(width);
		c.setAlignment(align);
		c.setVisiablity(true);
		cols.add(c);
	}

	/** Switches the subject names between full and short names. */
	public void switchDispMode() {
		fixModel.switchDispMode();
		tableModel.fireTableDataChanged();
	}

	/** Switches the subject names to their foreign names and back. */
	public void switchForeign() {
		fixModel.switchForeign();
		tableModel.fireTableDataChanged();
	}

	/** The row selected in the table, or null. */
	public BalanceBSVO getSelectedVO() {
		int row = getMyTablePane().getTable().getSelectedRow();
		BalanceBSVO[] data = tableModel.getData();
		return row < 0 || row >= data.length ? null : data[row];
	}

	/** Shows every column again (none is hidden here), at its format's width. */
	public void showCol() {
		if (tableModel.getFormatVO().getColFormatVOs() != null)
			tableModel.getFormatVO().setColWidth(getMyTablePane().getTable());
	}
}
