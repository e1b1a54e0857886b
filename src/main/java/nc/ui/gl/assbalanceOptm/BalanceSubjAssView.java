/*
 * Drives the assistant balance screen: tackleBnsEvent turns a button index into a query, refresh,
 * print, page move, page switch, detail drill-down or return. A query goes through the model's
 * dealQuery into the page container m_pages. showPage then clamps the page index, fetches that
 * page's settled rows into m_rows and hands them, with the page's own query, to the
 * BalanceSubjAssUI. The fields m_qryVO, m_pages, m_rows and m_page are state shared by showPage,
 * switchPage and getSelectedQuery, so a query has to run before paging or detail actions.
 */
package nc.ui.gl.assbalanceOptm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import nc.ui.gl.assattriquerybalance.GlQueryVOContainer;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assbalance.BalanceSubjAssUI;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * The assistant balance's view: the query dialog, the table of the current page and the page
 * buttons. Buttons arrive as their index in the node's button array (see ToftPanelView).
 */
public class BalanceSubjAssView extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final BalanceSubjAssUI m_ui = new BalanceSubjAssUI();
	private BalanceSubjAssOptmModel m_model;
	private QueryDlg m_dlg;
	private IParent m_parent;
	private GlQueryVO m_qryVO;
	private GlQueryVOContainer m_pages;
	private BalanceSubjAssBSVO[] m_rows;
	private int m_page;

	public BalanceSubjAssView(ToftPanel node) {
		this();
	}

	protected BalanceSubjAssView() {
		setLayout(new BorderLayout());
		add(m_ui, BorderLayout.CENTER);
	}

	public void setBillModel(BalanceSubjAssOptmModel model) {
		m_model = model;
	}

	public void setIParent(IParent parent) {
		m_parent = parent;
	}

	public BalanceSubjAssUI getAssUI() {
		return m_ui;
	}

	public QueryDlg getQueryDlg() {
		// Built once on first use; every later query reuses the same dialog instance.
		if (m_dlg == null) {
			m_dlg = new QueryDlg(this);
			m_dlg.setAssUi(m_ui);
		}
		return m_dlg;
	}

	/** The conditions the user asks for; null when cancelled. */
	protected GlQueryVO askQuery() {
		return getQueryDlg().showModal() == UIDialog.ID_OK ? getQueryDlg().getqryVO() : null;
	}

	/** The node the Detail button opens. */
	protected String getDetailNode() {
		return "nc.ui.gl.assdetail.ToftPanelView";
	}

	/**
	 * Query (0), detail (2), refresh (4), print (5), switch (7), first/previous/next/last page
	 * (8-11), return (12).
	 */
	public void tackleBnsEvent(int index) throws BusinessException {
		// Business exceptions pass through unchanged; any other failure is rethrown as a
		// BusinessException that carries only the message.
		try {
			switch (index) {
			case 0:
				GlQueryVO q = askQuery();
				// The clone keeps the stored m_qryVO apart from the object the dialog holds.
				if (q != null)
					query((GlQueryVO) q.clone());
				break;
			case 2:
				detail();
				break;
			case 4:
				// Refresh reruns the stored query itself and returns to the first page.
				if (m_qryVO != null)
					query(m_qryVO);
				break;
			case 5:
				FiPrintDirectProxy print = new FiPrintDirectProxy();
				print.setTitle(node() == null ? null : node().getTitle());
				print.printDirect(m_ui);
				break;
			case 7:
				switchPage();
				break;
			case 8:
				showPage(0);
				break;
			case 9:
				// showPage clamps the index, so "previous" on page 0 asks for -1 and stays on page
				// 0.
				showPage(m_page - 1);
				break;
			case 10:
				showPage(m_page + 1);
				break;
			case 11:
				// With no pages this asks for -1, and showPage then shows an empty table.
				showPage(m_model.getPageCount(m_pages) - 1);
				break;
			case 12:
				if (m_parent != null)
					m_parent.closeMe();
				break;
			default:
				break;
			}
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}

	/** Runs a query and shows its first page. */
	public void query(GlQueryVO qryVO) throws Exception {
		m_qryVO = qryVO;
		// getPageCount treats a null answer from dealQuery as zero pages.
		m_pages = (GlQueryVOContainer) m_model.dealQuery(qryVO);
		m_page = 0;
		showPage(0);
	}

	public int getPageIndex() {
		return m_page;
	}

	/** The query shown (null before the first). */
	protected GlQueryVO getQueryVO() {
		return m_qryVO;
	}

	private ToftPanel node() {
		// Walks up the Swing parent chain to the nearest ToftPanel; this is null while the view is
		// not inside one.
		Component c = getParent();
		while (c != null && !(c instanceof ToftPanel))
			c = c.getParent();
		return (ToftPanel) c;
	}

	/** Shows page i: its rows with a column per assistant type of the page's query. */
	private void showPage(int i) throws Exception {
		int n = m_model.getPageCount(m_pages);
		m_rows = null;
		GlQueryVO pageQuery = m_qryVO;
		if (n > 0) {
			// Clamps the index into 0..n-1: with n=3, i=5 gives 2 and i=-1 gives 0.
			m_page = Math.max(0, Math.min(i, n - 1));
			m_rows = m_model.getPage(m_pages, m_page, m_qryVO);
			// When the container holds a query for the page, the table uses it, so the columns
			// follow that page's assistant types.
			if (m_pages.getQueryAt(m_page) != null)
				pageQuery = m_pages.getQueryAt(m_page);
		}
		String book = m_qryVO.getBaseGlOrgBook();
		TableDataModel data = new TableDataModel(GLParaDataCache.getInstance().PkLocalCurr(book),
				GLParaDataCache.getInstance().PkFracCurr(book), 43, 40);
		// With no rows an empty array is passed, which clears the table.
		data.setData(m_rows == null ? new BalanceSubjAssBSVO[0] : m_rows);
		m_ui.setTableData(data, pageQuery);
		ToftPanel node = node();
		if (node == null)
			return;
		// Buttons 8-11 are enabled only when there is more than one page. Buttons 8 and 9 need
		// m_page > 0, and 10 and 11 need m_page < n-1. Example: n=3 and m_page=0 disables 8 and 9
		// and enables 10 and 11.
		for (int b = 8; b < 12 && b < node.getButtons().length; b++)
			node.getButtons()[b].setEnabled(n > 1 && (b < 10 ? m_page > 0 : m_page < n - 1));
		node.updateButtons();
	}

	/** Lets the user choose the page to show among the pages' keys (subject code and values). */
	private void switchPage() throws Exception {
		int n = m_model.getPageCount(m_pages);
		// With one page or none there is nothing to choose.
		if (n <= 1)
			return;
		String[] names = new String[n];
		for (int i = 0; i < n; i++) {
			StringBuilder name = new StringBuilder();
			// Each ':'-separated part of the key keeps the text after its first '&' (the whole
			// part when there is no '&'). The parts are joined by spaces, so "a&1001:b&X" on the
			// first page becomes "1 1001 X".
			for (String part : String.valueOf(m_pages.getVKeys().elementAt(i)).split(":"))
				name.append(name.length() == 0 ? "" : " ").append(part.substring(part.indexOf('&') + 1));
			names[i] = (i + 1) + " " + name;
		}
		Object chosen = MessageDialog.showSelectDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000183"),
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000183"), names, 1);
		// The number prefix makes every name unique; a cancelled dialog matches no name and shows
		// nothing.
		for (int i = 0; i < n; i++)
			if (names[i].equals(chosen))
				showPage(i);
	}

	/** The query of the selected row: its subject and its assistant values, each one page head. */
	protected GlQueryVO getSelectedQuery() throws Exception {
		// Falls back to the fixed table's selection when the scrolling table has none.
		int r = m_ui.getUITablePane().getTable().getSelectedRow();
		if (r < 0)
			r = m_ui.fixTable.getSelectedRow();
		// A row without key 42 has no subject to drill into.
		if (m_rows == null || r < 0 || r >= m_rows.length || m_rows[r].getValue(42) == null)
			throw new BusinessException(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000316"));
		BalanceSubjAssBSVO row = m_rows[r];
		// Works on a clone, so the page query or the overall query stays unchanged.
		GlQueryVO q = (GlQueryVO) (m_pages.getQueryAt(m_page) == null ? m_qryVO : m_pages.getQueryAt(m_page)).clone();
		AssVO subj = new AssVO();
		subj.setPk_Checkvalue((String) row.getValue(42));
		subj.setCheckvaluecode((String) row.getValue(45));
		subj.setCheckvaluename((String) row.getValue(46));
		List<GLQueryObj> objs = new ArrayList<GLQueryObj>();
		objs.add(head(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"), subj));
		List<AssVO> values = new ArrayList<AssVO>();
		// Values with a null check type are skipped; the subject head comes first.
		for (AssVO a : row.getAssVOs() == null ? new AssVO[0] : row.getAssVOs())
			if (a != null && a.getPk_Checktype() != null) {
				values.add(a);
				objs.add(head(a.getChecktypename(), a));
			}
		q.getFormatVO().setQryObjs(objs.toArray(new GLQueryObj[objs.size()]));
		q.setPk_accsubj(new String[] { subj.getPk_Checkvalue() });
		q.setSubjCodes(new String[] { subj.getCheckvaluecode() });
		q.setAssVos(values.toArray(new AssVO[values.size()]));
		return q;
	}

	private static GLQueryObj head(String type, AssVO value) {
		GLQueryObj o = new GLQueryObj();
		o.setType(type);
		o.setTypeName(type);
		o.setValueRange(new AssVO[] { value });
		o.setHeadEle(true);
		return o;
	}

	/** Opens the detail book of the selected row. */
	private void detail() throws Exception {
		// A missing selection throws here, even when there is no parent to open the detail.
		GlQueryVO q = getSelectedQuery();
		if (m_parent == null)
			return;
		IUiPanel page = (IUiPanel) m_parent.showNext(getDetailNode());
		// The detail node receives the query through its setQryVO method, called by name.
		page.invoke(q, "setQryVO");
	}
}
