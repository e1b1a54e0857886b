/*
 * Shows a multi-column book as two tables that share one selection model: the frozen columns sit
 * in the row header and the rest scroll. query stores the query, moves the model to its first page
 * and sets the table model's book and currencies. It then builds the columns, reorders them by the
 * definition's stored format and calls refresh. refresh pushes the current page's rows into both
 * table models and resets column widths, the heading and the parent view's buttons. tackleBnsEvent
 * maps each button tag to querying, paging, opening the linked voucher, print preview or saving
 * the shown column layout.
 */
package nc.ui.gl.multibooks;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.MultiBookDynamicPrintTool;
import nc.ui.gl.accbook.MultiDynamicColPrintPara;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.glpub.IParent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiColFormatVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * The multi-column book's page: its query dialog, the book rows (fixed voucher columns on the
 * left, then the book's amounts and one column per analysis value and output content) and the
 * actions behind ToftPanelView's buttons. Fires "title" with the definition's name after a query.
 */
public class MultiUI extends UIPanel implements MultiDynamicColPrintPara {
	private static final long serialVersionUID = 1L;

	private final MultiModel m_model = new MultiModel();
	private final MultiFixTableModel m_fixModel = new MultiFixTableModel();
	private final MultiTableModel m_tableModel = new MultiTableModel();
	private JTable m_fixTable;
	private JTable m_table;
	private final UILabel m_head = new UILabel();
	private QryDlg m_qryDlg;
	/**
	 * The last query. Print and save format read it unchecked, so they need a query to have run
	 * first.
	 */
	private MultiQryVO m_qryVO;
	private IParent m_parent;

	public MultiUI() {
		setLayout(new BorderLayout());
		// Both table models share this one format, so they read the same column list. Model column
		// c of the scrolling table is format column c plus the fixed size, as the print and save
		// code index it.
		TableFormatTackle format = new TableFormatTackle();
		format.setColFormatVO(new ColFormatVO[0]);
		m_fixModel.setFormatVO(format);
		m_tableModel.setFormatVO(format);
		UIPanel north = new UIPanel();
		north.setLayout(new FlowLayout(FlowLayout.LEFT));
		north.add(m_head);
		add(north, BorderLayout.NORTH);
		m_fixTable = new JTable(m_fixModel);
		m_table = new JTable(m_tableModel);
		// Auto resize is off so the widths taken from the format hold and the table scrolls
		// sideways.
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The shared selection model keeps the same row selected in both tables.
		m_fixTable.setSelectionModel(m_table.getSelectionModel());
		JScrollPane sp = new JScrollPane(m_table);
		// As the row header, the frozen table stays put while the other table scrolls
		// horizontally. Its header fills the upper-left corner.
		sp.setRowHeaderView(m_fixTable);
		sp.setCorner(JScrollPane.UPPER_LEFT_CORNER, m_fixTable.getTableHeader());
		add(sp, BorderLayout.CENTER);
	}

	public MultiModel getModel() {
		return m_model;
	}

	public JTable getTable() {
		return m_table;
	}

	public void setIParent(IParent parent) {
		m_parent = parent;
	}

	public QryDlg getQryDlg() {
		if (m_qryDlg == null)
			m_qryDlg = new QryDlg(this);
		return m_qryDlg;
	}

	/** Runs the button of the tag. */
	public void tackleBnsEvent(String tag) throws Exception {
		if (tag.equals(ButtonKey.bnQRY)) {
			// Cancel, or a null query from the dialog, leaves the shown book as it was.
			if (getQryDlg().showModal() == UIDialog.ID_OK) {
				MultiQryVO qry = getQryDlg().getQueryVO();
				if (qry != null)
					query(qry);
			}
		} else if (tag.equals(ButtonKey.bnRefresh)) {
			// Refresh reruns the whole query, so the columns are rebuilt and the view returns to
			// the first page.
			if (m_qryVO != null)
				query(m_qryVO);
		} else if (tag.equals(ButtonKey.bnFirst)) {
			// Each paging button moves the model's page first; refresh then redraws both tables
			// from the new page.
			m_model.first();
			refresh();
		} else if (tag.equals(ButtonKey.bnPriv)) {
			m_model.prev();
			refresh();
		} else if (tag.equals(ButtonKey.bnNext)) {
			m_model.next();
			refresh();
		} else if (tag.equals(ButtonKey.bnEnd)) {
			m_model.last();
			refresh();
		} else if (tag.equals(ButtonKey.bnSwitch)) {
			// Pages are shown 1-based and the model counts from 0: typing 3 goes to index 2. Input
			// that is not a number makes parseInt throw out of this method.
			String page = MessageDialog.showInputDlg(this, ButtonKey.bnSwitch, "页码", String.valueOf(m_model.getPageIndex() + 1));
			if (page != null && page.trim().length() > 0) {
				m_model.goPage(Integer.parseInt(page.trim()) - 1);
				refresh();
			}
		} else if (tag.equals(ButtonKey.bnLC)) {
			int row = m_table.getSelectedRow();
			// The selected row indexes the page data directly, which relies on both tables showing
			// the page rows in model order. The value at key 44 is handed to the voucher bridge as
			// its voucher key.
			Object pk = row < 0 ? null : m_model.getData()[row].getValue(44);
			if (pk != null && m_parent != null) {
				VoucherBridge bridge = (VoucherBridge) m_parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge", new Integer[] { Integer.valueOf(2) });
				bridge.setVoucherPk(pk.toString());
			}
		} else if (tag.equals(ButtonKey.bnPrint)) {
			MultiUIVO[] data = m_model.getData() == null ? new MultiUIVO[0] : m_model.getData();
			// the print tool heads its assistant columns by the query's assistant values: none chosen, none
			MultiQryVO qry = (MultiQryVO) m_qryVO.clone();
			if (qry.getAssVos() == null)
				qry.setAssVos(new AssVO[0]);
			// The print tool receives this panel as its MultiDynamicColPrintPara, which supplies
			// the key indexes at the end of this class.
			MultiBookDynamicPrintTool tool = new MultiBookDynamicPrintTool(qry, data, this);
			new PrintEntry(this, new MultiPrintDataSource(qry, data, tool, new BillFormatVO(), qry.getMultiFormat()
					.getMulticolName(), new TableDataModel()) {
				private static final long serialVersionUID = 1L;

				/** The items of the node's print template: the book's own columns, then the table's analysis columns. */
				public String[] getAllDataItemExpress() {
					// Eight fixed items come first, then one "analyN" item per analysis column,
					// where N is its model index in the scrolling table. For example, analysis
					// columns at model indexes 0 and 1 give "analy0" and "analy1".
					List<String> items = new ArrayList<String>(java.util.Arrays.asList("month", "date", "voucherNO", "explanation",
							"debitLocAmount", "creditLocAmount", "direct", "balanceLocalAmount"));
					for (int c : analysisColumns())
						items.add("analy" + c);
					return items.toArray(new String[items.size()]);
				}

				public String[] getAllDataItemNames() {
					List<Integer> analysis = analysisColumns();
					// The names run parallel to the items. The first four are the frozen headings
					// as columns() builds them, then the four amount headings, then each analysis
					// column's name in the table.
					String[] names = new String[8 + analysis.size()];
					ColFormatVO[] cols = columns(m_qryVO);
					for (int k = 0; k < 4; k++)
						names[k] = cols[k].getColName();
					names[4] = OrientName.DEBIT;
					names[5] = OrientName.CREDIT;
					names[6] = OrientName.DIRECTION;
					names[7] = OrientName.BALANCE;
					for (int k = 0; k < analysis.size(); k++)
						names[8 + k] = m_tableModel.getColumnName(analysis.get(k));
					return names;
				}

				/** An analysis column's item: its texts in the table. */
				public String[] getItemValuesByExpress(String express) {
					if (!express.startsWith("analy"))
						return super.getItemValuesByExpress(express);
					// substring(5) strips "analy", so "analy12" reads model column 12.
					int c = Integer.parseInt(express.substring(5));
					String[] values = new String[m_tableModel.getRowCount()];
					for (int r = 0; r < values.length; r++)
						values[r] = m_tableModel.getValueAt(r, c) == null ? " " : m_tableModel.getValueAt(r, c).toString();
					return values;
				}

				/** The table's analysis columns (key 70), by model index. */
				private List<Integer> analysisColumns() {
					List<Integer> analysis = new ArrayList<Integer>();
					// Adds the fixed size because the format list begins with the frozen columns,
					// which this model does not show.
					for (int c = 0; c < m_tableModel.getColumnCount(); c++)
						if (m_tableModel.getFormatVO().getColFormatVOs()[c + m_tableModel.getFormatVO().getFixedSize()].getColKey() == 70)
							analysis.add(Integer.valueOf(c));
					return analysis;
				}

				public String getModuleName() {
					return m_qryVO.getMultiFormat().getMulticolName();
				}
			}).preview();
		} else if (tag.equals(ButtonKey.bnSaveFormat)) {
			// the columns as shown (frozen ones first, each table in its view order) replace the definition's stored format
			String pk = m_qryVO.getMultiFormat().getPk_multicol();
			ColFormatVO[] cols = m_tableModel.getFormatVO().getColFormatVOs();
			List<MultiColFormatVO> vos = new ArrayList<MultiColFormatVO>();
			JTable[] tables = { m_fixTable, m_table };
			for (int t = 0; t < tables.length; t++)
				for (int v = 0; v < tables[t].getColumnCount(); v++) {
					TableColumn c = tables[t].getColumnModel().getColumn(v);
					// The fixed table's model index is the format index itself, while the
					// scrolling table's is offset by the fixed size. The order is the running
					// count over both tables: four frozen columns followed by six others get
					// orders 0 to 9.
					ColFormatVO col = cols[(t == 0 ? 0 : m_tableModel.getFormatVO().getFixedSize()) + c.getModelIndex()];
					MultiColFormatVO vo = new MultiColFormatVO();
					vo.setPk_multicol(pk);
					vo.setColkey(Integer.valueOf(col.getColKey()));
					vo.setColname(col.getColName());
					vo.setColwidth(Integer.valueOf(c.getWidth()));
					vo.setColorder(Integer.valueOf(vos.size()));
					vos.add(vo);
				}
			// Removes the definition's old stored rows before the new set is saved, so stored()
			// later sees only this layout.
			GLPubProxy.getRemoteMulti().removeColFormatbykey(pk);
			m_model.saveFormatVOs(vos.toArray(new MultiColFormatVO[vos.size()]));
		}
	}

	/** Queries the book and shows its first page. */
	public void query(MultiQryVO qry) throws Exception {
		m_qryVO = qry;
		// Clears the assistant name so the heading does not carry over a name from the previous
		// query.
		m_model.setAssName(null);
		m_model.setQuerryVO(qry);
		m_model.first();
		// Only the query's first org book sets the book and the local and fractional currency
		// keys.
		String book = qry.getPk_glorgbook()[0];
		m_tableModel.setPk_glorgbook(book);
		m_tableModel.setDefaultPk_glorgbook(book);
		m_tableModel.setLocCurrTypePK(GLParaDataCache.getInstance().PkLocalCurr(book));
		m_tableModel.setAuxCurrTypePK(GLParaDataCache.getInstance().PkFracCurr(book));
		// Builds the fresh columns and reorders them by the stored format, in the format both
		// tables share.
		m_tableModel.getFormatVO().setColFormatVO(stored(columns(qry), qry.getMultiFormat().getPk_multicol()));
		refresh();
		firePropertyChange("title", null, qry.getMultiFormat().getMulticolName());
	}

	private void refresh() {
		MultiUIVO[] data = m_model.getData() == null ? new MultiUIVO[0] : m_model.getData();
		m_fixModel.setData(data);
		m_tableModel.setData(data);
		// The structure change makes the tables rebuild their columns, which loses widths, so the
		// widths are set again afterwards.
		m_fixModel.fireTableStructureChanged();
		m_tableModel.fireTableStructureChanged();
		m_tableModel.getFormatVO().setColWidth(m_table);
		m_tableModel.getFormatVO().setFixColWidth(m_fixTable);
		// The heading reads start year and period, end year and period, the currency name and,
		// when the model has one, the assistant name. It is empty before any query.
		m_head.setText(m_qryVO == null ? "" : m_qryVO.getYear() + "." + m_qryVO.getPeriod() + " - " + m_qryVO.getEndYear() + "."
				+ m_qryVO.getEndPeriod() + "  " + m_qryVO.getCurrTypeName() + (m_model.getAssName() == null ? "" : "  " + m_model.getAssName()));
		// The buttons are refreshed only when this panel sits directly in a ToftPanelView.
		if (getParent() instanceof ToftPanelView)
			((ToftPanelView) getParent()).refreshButtons();
	}

	/**
	 * The columns: month, day, voucher and explanation frozen; the book's debit, credit, direction and
	 * balance; per analysis value its debit, credit and balance as the output contents (1, 2, 4)
	 * choose, else as its direction (1 debit, 2 credit, 3 both); left of the book's amounts in format 1.
	 */
	ColFormatVO[] columns(MultiQryVO qry) {
		String curr = qry.getCurrTypeName();
		// A currency name that is neither "all" nor "local" uses keys 10, 14 and 32 and analysis
		// amount 1. Otherwise the keys are 12, 16 and 34 and the amount is 3.
		boolean orig = curr != null && !curr.equals(CurrTypeConst.ALL_CURRTYPE()) && !curr.equals(CurrTypeConst.LOC_CURRTYPE());
		List<ColFormatVO> fixed = new ArrayList<ColFormatVO>();
		String[] names = { "UPP20023030-000079", "UPP20023030-000087", "UPP20023030-000008", "UPP20023030-000009" };
		for (int k = 0; k < 4; k++)
			fixed.add(col(k, NCLangRes.getInstance().getStrByID("20023030", names[k]), null, true, null));
		String debit = OrientName.DEBIT, credit = OrientName.CREDIT, balance = OrientName.BALANCE;
		List<ColFormatVO> book = new ArrayList<ColFormatVO>();
		book.add(col(orig ? 10 : 12, debit, null, false, null));
		book.add(col(orig ? 14 : 16, credit, null, false, null));
		book.add(col(30, OrientName.DIRECTION, null, false, null));
		book.add(col(orig ? 32 : 34, balance, null, false, null));
		List<ColFormatVO> analy = new ArrayList<ColFormatVO>();
		MultiFormatVO format = qry.getMultiFormat();
		AnalysisVO[] vos = format.getAnalyVOs();
		int amount = orig ? 1 : 3;
		for (int i = 0; vos != null && i < vos.length; i++) {
			// Output contents of 0 fall back, per analysis value, on its direction. Direction 1
			// gives debit only, 2 gives credit only, and null or any other value gives both;
			// balance never appears this way. A nonzero mode such as 5 gives debit and balance.
			int mode = format.getAnalyMode() == null ? 0 : format.getAnalyMode().intValue();
			if (mode == 0) {
				int ori = vos[i].getAnalyOri() == null ? 3 : vos[i].getAnalyOri().intValue();
				mode = ori == 1 ? 1 : ori == 2 ? 2 : 3;
			}
			String name = vos[i].getAnalycolName();
			// User data is {part (1 debit, 2 credit, 3 balance), analysis index, amount}.
			if ((mode & 1) != 0)
				analy.add(col(70, debit, name, false, new int[] { 1, i, amount }));
			if ((mode & 2) != 0)
				analy.add(col(70, credit, name, false, new int[] { 2, i, amount }));
			if ((mode & 4) != 0)
				analy.add(col(70, balance, name, false, new int[] { 3, i, amount }));
		}
		// A null format counts as 1, putting the analysis columns before the book's amounts.
		// Either way both groups follow the four frozen columns.
		boolean left = format.getFormat() == null || format.getFormat().intValue() == 1;
		fixed.addAll(left ? analy : book);
		fixed.addAll(left ? book : analy);
		return fixed.toArray(new ColFormatVO[fixed.size()]);
	}

	/** The columns in the order and widths of the definition's stored format; columns it lacks follow, frozen ones first. */
	private static ColFormatVO[] stored(ColFormatVO[] cols, String pk_multicol) throws Exception {
		// Each saved row takes the first remaining column with the same key and name. Analysis
		// columns all use key 70 but differ by name, because the name includes the heading. Saved
		// rows that match nothing are skipped.
		MultiColFormatVO[] saved = GLPubProxy.getRemoteMulti().getColFormatsByMulticol(pk_multicol);
		List<ColFormatVO> rest = new ArrayList<ColFormatVO>(java.util.Arrays.asList(cols));
		List<ColFormatVO> out = new ArrayList<ColFormatVO>();
		for (int i = 0; saved != null && i < saved.length; i++)
			for (ColFormatVO c : rest)
				if (saved[i].getColkey() != null && c.getColKey() == saved[i].getColkey().intValue() && c.getColName().equals(saved[i].getColname())) {
					if (saved[i].getColwidth() != null)
						c.setColWidth(saved[i].getColwidth().intValue());
					out.add(c);
					rest.remove(c);
					break;
				}
		out.addAll(rest);
		// List.sort is stable, so frozen columns move to the front while both groups keep their
		// stored order.
		out.sort(new java.util.Comparator<ColFormatVO>() {
			public int compare(ColFormatVO a, ColFormatVO b) {
				return Boolean.compare(!a.isFrozen(), !b.isFrozen());
			}
		});
		return out.toArray(new ColFormatVO[out.size()]);
	}

	private static ColFormatVO col(int key, String name, String head, boolean frozen, Object userData) {
		ColFormatVO c = new ColFormatVO();
		c.setColKey(key);
		// An analysis column's name is its heading, a space and the part name, which lets stored()
		// tell analysis columns apart.
		c.setColName(head == null ? name : head + " " + name);
		c.setMultiHeadStr(head);
		c.setFrozen(frozen);
		c.setVisiablity(true);
		// The frozen column with key 3 is 160 wide. Every other column starts at 90 until a stored
		// width replaces it.
		c.setColWidth(frozen && key == 3 ? 160 : 90);
		c.setUserData(userData);
		return c;
	}

	/** The headings of the amount columns. */
	static final class OrientName {
		static final String DEBIT = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074");
		static final String CREDIT = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076");
		static final String DIRECTION = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000134");
		static final String BALANCE = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000077");
	}

	/**
	 * These fixed keys tell the print tool where rows and topics hold assistant values and local
	 * amounts. The row keys 12 and 16 match the local-currency debit and credit keys that
	 * columns() uses.
	 */
	public int getMultiUIKeyAssVOsIndex() {
		return 60;
	}

	public int getMultiUIKeyDebitLocAmountIndex() {
		return 12;
	}

	public int getMultiUIKeyCreditLocAmountIndex() {
		return 16;
	}

	public int getMultiUIKeyBalanceDebitLocAmountIndex() {
		return 20;
	}

	public int getMultiUIKeyBalanceCreditLocAmountIndex() {
		return 24;
	}

	public int getTopicKeyDebitLocAmountIndex() {
		return 6;
	}

	public int getTopicKeyCreditLocAmountIndex() {
		return 10;
	}

	public int getTopicKeyBalanceDebitLocAmountIndex() {
		return 14;
	}

	public int getTopicKeyBalanceCreditLocAmountIndex() {
		return 18;
	}
}
