package nc.ui.gl.balancebooks;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import nc.ui.gl.assbalance.BlncPrtDataSource;
import nc.ui.gl.balancebookOptm.QueryDlg;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The balance book's work area: asks the query conditions, has the model compute the rows and
 * shows them; the buttons (by their ButtonKeyPos position) query, open the detail book, the
 * three-column ledger or the assistant balance (the subject-assistant balance book) of the
 * selected subject, refresh, print, list the org books one by one, return, and switch the subject
 * names between full and short and to their foreign names.
 */
public class BalancebookView extends UIPanel {
	private static final long serialVersionUID = 1L;

	/** The subject version of the last query ("SubjVersionYear", "SubjVersionPeriod"). */
	public static final Map<String, String> SubjVersionMap = new HashMap<String, String>();

	private IParent parent;
	private BalancebookUI balancebookUI;
	private QueryDlg queryDlg;
	private BalancebooksModel model = new BalancebooksModel();
	private GlQueryVO qryVO;
	private int state = BlncState.iStateInit;

	public BalancebookView(ToftPanel toftPanel) {
		super(new BorderLayout());
		add(getBalancebookUI(), BorderLayout.CENTER);
	}

	public BalancebookUI getBalancebookUI() {
		if (balancebookUI == null)
			balancebookUI = new BalancebookUI();
		return balancebookUI;
	}

	public QueryDlg getQueryDlg() {
		if (queryDlg == null)
			queryDlg = new QueryDlg(this, null, "20023005");
		return queryDlg;
	}

	/** Asks the query conditions; null when cancelled. */
	protected GlQueryVO askQuery() {
		return getQueryDlg().showModal() == UIDialog.ID_OK ? getQueryDlg().getqryVO() : null;
	}

	/** The rows of a query. */
	protected BalanceBSVO[] compute(GlQueryVO p_qryVO) throws Exception {
		return (BalanceBSVO[]) model.dealQuery(p_qryVO);
	}

	public BalancebooksModel getModel() {
		return model;
	}

	public GlQueryVO getQryVO() {
		return qryVO;
	}

	public int getState() {
		return state;
	}

	public void setIParent(IParent parent) {
		this.parent = parent;
	}

	/** Runs a query and shows its rows. */
	public void doQueryAction(GlQueryVO p_qryVO) throws Exception {
		GlQueryVO oldQryVO = qryVO;
		Map<String, String> oldVersionMap = new HashMap<String, String>(SubjVersionMap);
		qryVO = (GlQueryVO) p_qryVO.clone();
		SubjVersionMap.clear();
		if (qryVO.isUseSubjVersion()) {
			SubjVersionMap.put("SubjVersionYear", qryVO.getSubjVersionYear());
			SubjVersionMap.put("SubjVersionPeriod", qryVO.getSubjVerisonPeriod());
		}
		BalanceBSVO[] vos;
		try {
			vos = compute((GlQueryVO) qryVO.clone());
		} catch (Exception e) {
			qryVO = oldQryVO;
			SubjVersionMap.clear();
			SubjVersionMap.putAll(oldVersionMap);
			throw e;
		}
		showData(vos, qryVO);
		state = qryVO.isDespMulCorp() ? BlncState.iStateMultiOrgQueryed : BlncState.iStateQueryed;
	}

	/** Shows the rows of a query. */
	protected void showData(BalanceBSVO[] vos, GlQueryVO p_qryVO) {
		getBalancebookUI().setTableData(vos, p_qryVO);
	}

	/** The rows to print. */
	protected javax.swing.table.TableModel getPrintModel() {
		return getBalancebookUI().getTableModel();
	}

	/** The row selected, or null. */
	protected BalanceBSVO getSelectedVO() throws Exception {
		return getBalancebookUI().getSelectedVO();
	}

	public void tackleBnsEvent(int pos) throws Exception {
		switch (pos) {
		case ButtonKeyPos.intPosQRY:
			GlQueryVO q = askQuery();
			if (q != null)
				doQueryAction(q);
			break;
		case ButtonKeyPos.intPosDetail:
			linkTo("nc.ui.gl.detail.DetailToftPanel");
			break;
		case ButtonKeyPos.intPosTriAcc:
			linkTo("nc.ui.gl.triaccbooks.TriToftPanel");
			break;
		case ButtonKeyPos.intPosAux:
			linkTo("nc.ui.gl.subjassbalancebooks.ToftPanelView");
			break;
		case ButtonKeyPos.intPosRefresh:
			if (qryVO != null)
				doQueryAction(qryVO);
			break;
		case ButtonKeyPos.intPosDispMode:
			getBalancebookUI().switchDispMode();
			break;
		case ButtonKeyPos.intPosForeign:
			getBalancebookUI().switchForeign();
			break;
		case ButtonKeyPos.intPosPrint:
			PrintEntry entry = new PrintEntry(this, new BlncPrtDataSource(getPrintModel(), "balancebook"));
			entry.preview();
			break;
		case ButtonKeyPos.intPosMultiOrg:
			if (qryVO != null && qryVO.getPk_glorgbook() != null && qryVO.getPk_glorgbook().length > 1) {
				GlQueryVO m = (GlQueryVO) qryVO.clone();
				m.setMultiCorpCombine(false);
				m.setDespMulCorp(true);
				doQueryAction(m);
			}
			break;
		case ButtonKeyPos.intPosReturn:
			if (parent != null)
				parent.closeMe();
			break;
		}
	}

	/**
	 * Opens a book page for the selected row's subject with the same period range and currency; the
	 * assistant balance by the assistant types that all the subject's entries carry.
	 */
	private void linkTo(String className) throws Exception {
		BalanceBSVO vo = getSelectedVO();
		if (qryVO == null || vo == null || vo.getValue(50) == null)
			throw new Exception(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000316"));
		GlQueryVO q = (GlQueryVO) qryVO.clone();
		q.setPk_accsubj(new String[] { (String) vo.getValue(50) });
		q.setSubjCodes(new String[] { (String) vo.getValue(0) });
		q.setAccsubjCode(new String[] { (String) vo.getValue(0) });
		if (vo.getValue(59) != null)
			q.setPk_glorgbook(new String[] { (String) vo.getValue(59) });
		if (vo.getValue(63) != null) {
			q.setAssVos((nc.vo.glcom.ass.AssVO[]) vo.getValue(63));
			q.setQueryType("subjassbalancebooks");
		}
		if (className.startsWith("nc.ui.gl.subjassbalancebooks")) {
			q.setAssVos(nc.ui.gl.subjassbalancebooks.BalancebooksModel.typesOf(q));
			if (q.getAssVos().length == 0)
				throw new Exception("没有符合条件的数据");
		}
		IUiPanel page = (IUiPanel) parent.showNext(className);
		page.invoke(q, "SetQueryVO");
	}
}
