package nc.ui.gl.assbalanceOptm;

import java.awt.BorderLayout;

import nc.pub.gl.query.GlQueryVOContainer;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assbalance.BalanceSubjAssUI;
import nc.ui.glpub.IParent;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * The assistant balance's view: the query dialog, the table of the current page and the page
 * buttons. Buttons arrive as their index in the node's button array (see ToftPanelView).
 */
public class BalanceSubjAssView extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final ToftPanel m_node;
	private final BalanceSubjAssUI m_ui = new BalanceSubjAssUI();
	private BalanceSubjAssOptmModel m_model;
	private QueryDlg m_dlg;
	private IParent m_parent;
	private GlQueryVO m_qryVO;
	private GlQueryVOContainer m_pages;
	private int m_page;

	public BalanceSubjAssView(ToftPanel node) {
		m_node = node;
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
		if (m_dlg == null) {
			m_dlg = new QueryDlg(this);
			m_dlg.setAssUi(m_ui);
		}
		return m_dlg;
	}

	/** Query (0), refresh (4), first/previous/next/last page (8-11), return (12). */
	public void tackleBnsEvent(int index) throws BusinessException {
		try {
			switch (index) {
			case 0:
				if (getQueryDlg().showModal() == UIDialog.ID_OK)
					query(getQueryDlg().getqryVO());
				break;
			case 4:
				if (m_qryVO != null)
					query(m_qryVO);
				break;
			case 8:
				showPage(0);
				break;
			case 9:
				showPage(m_page - 1);
				break;
			case 10:
				showPage(m_page + 1);
				break;
			case 11:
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
		m_pages = (GlQueryVOContainer) m_model.dealQuery(qryVO);
		m_page = 0;
		showPage(0);
	}

	public int getPageIndex() {
		return m_page;
	}

	private void showPage(int i) throws Exception {
		int n = m_model.getPageCount(m_pages);
		BalanceSubjAssBSVO[] rows = null;
		if (n > 0) {
			m_page = Math.max(0, Math.min(i, n - 1));
			rows = m_model.getPage(m_pages, m_page, m_qryVO);
		}
		TableDataModel data = new TableDataModel();
		data.setData(rows == null ? new BalanceSubjAssBSVO[0] : rows);
		m_ui.setTableData(data, m_qryVO);
		for (int b = 8; b < 12 && b < m_node.getButtons().length; b++)
			m_node.getButtons()[b].setEnabled(n > 1 && (b < 10 ? m_page > 0 : m_page < n - 1));
		m_node.updateButtons();
	}
}
