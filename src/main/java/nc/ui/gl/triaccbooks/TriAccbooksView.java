package nc.ui.gl.triaccbooks;

import java.awt.BorderLayout;
import java.util.Vector;

import nc.itf.gl.accbook.IBillModel;
import nc.pub.gl.query.GlQueryVOContainer;
import nc.ui.gl.IDetailView;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbookprint.IPrintCenterDealClass;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The three-column ledger's view: queries the ledger once to find the subjects that have rows,
 * makes them its pages (one subject a page, in the query's order) and shows a page's rows in the
 * TriAccbookUI; answers the node's buttons. Made with no node, it is the print centre's deal
 * class of the ledger: it prints the pages of a saved query.
 */
@SuppressWarnings("serial")
public class TriAccbooksView extends UIPanel implements IDetailView, IPrintCenterDealClass {
	private final ToftPanelView m_toftPanel;

	private IParent m_parent;

	private TriAccbookUI m_triAccbook;

	private QueryDlg m_qryDlg;

	private final TriAccList m_dataList = new TriAccList();

	private GlQueryVOContainer m_glQryCtner = new GlQueryVOContainer();

	private GlQueryVO m_qryVO;

	/** The print centre's view of the ledger, with no node. */
	public TriAccbooksView() {
		this(null);
		setBillModel(new TriAccbooksModel());
	}

	public TriAccbooksView(ToftPanelView toftPanel) {
		m_toftPanel = toftPanel;
		setLayout(new BorderLayout());
		add(getTriAccbook(), BorderLayout.CENTER);
		getTriAccbook().setInfo(m_dataList);
		getTriAccbook().addDetailViewListener(this);
	}

	public TriAccbookUI getTriAccbook() {
		if (m_triAccbook == null)
			m_triAccbook = new TriAccbookUI();
		return m_triAccbook;
	}

	private QueryDlg getQryDlg() {
		if (m_qryDlg == null)
			m_qryDlg = new QueryDlg(this, null, "20023010");
		return m_qryDlg;
	}

	public void setBillModel(IBillModel billModel) {
		m_dataList.setBillModel(billModel);
		billModel.addBillInfo(m_dataList);
	}

	public void setIParent(IParent parent) {
		m_parent = parent;
	}

	public TriAccList getDataList() {
		return m_dataList;
	}

	public GlQueryVOContainer getGlQryCtner() {
		return m_glQryCtner;
	}

	/** The pages are the subjects with rows found by one query (the subject combo lists those). */
	public boolean isBlOldDebug() {
		return false;
	}

	/** Runs the query and shows its first page; a failure is shown as the node's error. */
	public void setQueryVO(GlQueryVO qryVO) {
		try {
			if (!query(qryVO))
				m_toftPanel.showHintMessage("没有符合条件的数据");
			else
				show(m_dataList.first());
		} catch (Exception e) {
			nc.bs.logging.Logger.error(e.getMessage(), e);
			m_toftPanel.showErrorMessage(e.getMessage());
		}
		setButtonState();
	}

	/** Runs the query and makes its subjects with rows the pages; false when there are none. */
	private boolean query(GlQueryVO qryVO) throws Exception {
		m_qryVO = (GlQueryVO) qryVO.clone();
		GlQueryVOContainer ctner = new TriAccBookRltGetter().query(m_qryVO);
		m_glQryCtner = ctner == null ? new GlQueryVOContainer() : ctner;
		Vector<?> keys = ctner == null ? null : ctner.getVKeys();
		if (keys == null || keys.isEmpty()) {
			m_dataList.setIndex(-1);
			return false;
		}
		String[] pks = keys.toArray(new String[keys.size()]);
		String[] codes = new String[pks.length];
		for (int i = 0; i < pks.length; i++)
			codes[i] = AccsubjDataCache.getInstance().getAccsubjVOByPK(pks[i]).getSubjcode();
		GlQueryVO listVO = (GlQueryVO) m_qryVO.clone();
		listVO.setPk_accsubj(pks);
		listVO.setAccsubjCode(codes);
		m_dataList.setQuerryVO(listVO);
		return true;
	}

	/** Previews the pages of the query with the print condition's template. */
	public void PrintAtCenter(GlQueryVO qryVO, PrintCondVO printVO) throws Exception {
		Vector<TriAccbookPrintDataSource> pages = PrintAtCenter(qryVO, printVO, true);
		if (pages.isEmpty())
			return;
		PrintEntry entry = new PrintEntry(this, null);
		if (printVO != null && printVO.getPrintModule() != null && printVO.getPrintModule().length > 0)
			entry.setTemplateID(printVO.getPrintModule()[0].getCtemplateid());
		for (TriAccbookPrintDataSource page : pages)
			entry.setDataSource(page);
		entry.previewVouchersAsWhole();
	}

	/** The print data of each page of the query, in page order. */
	public Vector<TriAccbookPrintDataSource> PrintAtCenter(GlQueryVO qryVO, PrintCondVO printVO, boolean b) throws Exception {
		Vector<TriAccbookPrintDataSource> pages = new Vector<TriAccbookPrintDataSource>();
		if (query(qryVO))
			for (int i = 0; i < m_glQryCtner.getVKeys().size(); i++) {
				show(m_dataList.getDataByLocation(i));
				pages.add(new TriAccbookPrintDataSource(getTriAccbook()));
			}
		return pages;
	}

	/** Shows the page of the subject at location in the list of pages. */
	public void getDataByLocation(int location) throws Exception {
		show(m_dataList.getDataByLocation(location));
	}

	private void show(Object data) throws Exception {
		GlQueryVO page = (GlQueryVO) m_dataList.getQuerryVO().clone();
		page.setSubjCodes(page.getAccsubjCode());
		getTriAccbook().refresh((TableDataModel) data, page);
	}

	public void tackleBnsEvent(String tag) throws Exception {
		if (tag.equals(ButtonKey.bnQRY)) {
			if (getQryDlg().showModal() == UIDialog.ID_OK)
				setQueryVO(getQryDlg().getqryVO());
		} else if (tag.equals(ButtonKey.bnFresh)) {
			if (m_qryVO != null)
				setQueryVO(m_qryVO);
		} else if (tag.equals(ButtonKey.bnFirst)) {
			show(m_dataList.first());
		} else if (tag.equals(ButtonKey.bnPriv)) {
			show(m_dataList.prev());
		} else if (tag.equals(ButtonKey.bnNext)) {
			show(m_dataList.next());
		} else if (tag.equals(ButtonKey.bnEnd)) {
			show(m_dataList.last());
		} else if (tag.equals(ButtonKey.bnPrint)) {
			if (m_dataList.getIndex() >= 0)
				new PrintEntry(this, new TriAccbookPrintDataSource(getTriAccbook())).preview();
		} else if (tag.equals(ButtonKey.bnLC)) {
			openDetails();
		} else if (tag.equals(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"))) {
			if (m_dataList.getIndex() >= 0)
				getTriAccbook().switchDispMode(m_dataList.getQuerryVO());
		} else if (tag.equals(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"))) {
			if (m_dataList.getIndex() >= 0)
				getTriAccbook().switchForeign(m_dataList.getQuerryVO());
		} else if (tag.equals(ButtonKey.bnReturn)) {
			if (m_parent != null)
				m_parent.closeMe();
		}
		setButtonState();
	}

	/** Opens the detail book of the shown subject for the same range. */
	public void openDetails() {
		if (m_qryVO == null || m_dataList.getIndex() < 0 || m_parent == null)
			return;
		GlQueryVO q = (GlQueryVO) m_dataList.getQuerryVO().clone();
		q.setSubjCodes(q.getAccsubjCode());
		IUiPanel page = (IUiPanel) m_parent.showNext("nc.ui.gl.detail.DetailToftPanel");
		page.invoke(q, "SetQueryVO");
	}

	/** Paging buttons follow the shown page; the others need a query. */
	public void setButtonState() {
		boolean queried = m_qryVO != null && m_dataList.getIndex() >= 0;
		for (ButtonObject bo : m_toftPanel.m_accbooksBns) {
			Object tag = bo.getTag();
			if (tag.equals(ButtonKey.bnQRY) || tag.equals(ButtonKey.bnReturn))
				continue;
			if (tag.equals(ButtonKey.bnFirst) || tag.equals(ButtonKey.bnPriv))
				bo.setEnabled(queried && !m_dataList.isStartRecord());
			else if (tag.equals(ButtonKey.bnNext) || tag.equals(ButtonKey.bnEnd))
				bo.setEnabled(queried && !m_dataList.isEndRecord());
			else
				bo.setEnabled(queried);
		}
		m_toftPanel.updateButtons();
	}
}
