package nc.ui.gl.assattributebanlance;

import java.awt.BorderLayout;

import nc.pub.gl.query.GlQueryVOContainer;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assbalance.BalanceSubjAssUI;
import nc.ui.glpub.IParent;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * The assistant-attribute balance's view: its query dialog (QryDlg) and the assistant balance's
 * table of the current page. Buttons arrive as their index in the node's button array.
 */
public class BalanceSubjAssView extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final BalanceSubjAssUI m_ui = new BalanceSubjAssUI();
	private BalanceSubjAssModel m_model;
	private QryDlg m_dlg;
	private IParent m_parent;
	private GlQueryVO m_qryVO;
	private GlQueryVOContainer m_pages;
	private int m_page;

	public BalanceSubjAssView() {
		setLayout(new BorderLayout());
		add(m_ui, BorderLayout.CENTER);
	}

	public void setBillModel(BalanceSubjAssModel model) {
		m_model = model;
	}

	public void setIParent(IParent parent) {
		m_parent = parent;
	}

	public BalanceSubjAssUI getAssUI() {
		return m_ui;
	}

	public QryDlg getQryDlg() {
		if (m_dlg == null)
			m_dlg = new QryDlg();
		return m_dlg;
	}

	/** Query (0), refresh (4), first/previous/next/last page (8-11). */
	public void tackleBnsEvent(int index) throws BusinessException {
		try {
			switch (index) {
			case 0:
				if (getQryDlg().showModal() == UIDialog.ID_OK && getQryDlg().getqryVO() != null)
					query(getQryDlg().getqryVO());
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
	}
}
