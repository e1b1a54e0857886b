package nc.ui.gl.assdetail;

import java.awt.BorderLayout;
import java.awt.Component;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assbalance.QueryDlg1;
import nc.ui.glpub.IParent;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The assistant detail book: the query dialog (QueryDlg1 in its detail style), the pages of the
 * answer (one per combination of the head query objects, through DetailList and the book's
 * model) and the table that shows the current page.
 */
public class AssDetailView extends UIPanel {
	private static final long serialVersionUID = 1L;

	private AssDetailUI assDetailUI;
	private final DetailList dataList = new DetailList();
	private QueryDlg1 queryDlg;
	private IParent parent;
	private GlQueryVO qryVO;

	public AssDetailView() {
		super();
		setLayout(new BorderLayout());
		add(getAssDetailUI(), BorderLayout.CENTER);
	}

	public AssDetailUI getAssDetailUI() {
		if (assDetailUI == null)
			assDetailUI = new AssDetailUI();
		return assDetailUI;
	}

	public DetailList getDataList() {
		return dataList;
	}

	public void setBillModel(IBillModel model) {
		dataList.setBillModel(model);
	}

	public void setIParent(IParent p) {
		parent = p;
	}

	private QueryDlg1 getQueryDlg() {
		if (queryDlg == null) {
			queryDlg = new QueryDlg1(1, this);
			queryDlg.setAssDetailUi(getAssDetailUI());
		}
		return queryDlg;
	}

	private void query(GlQueryVO newQryVO) throws Exception {
		qryVO = newQryVO;
		((AssDetailModel) dataList.getBillModel()).preFilterDataFromBalance(qryVO);
		dataList.setQueryVO(qryVO);
		show(dataList.first());
	}

	/**
	 * Shows the book of a query: the combinations that have data become the pages; the first is
	 * shown. A failure is logged and shown on the node.
	 */
	public void setQryVO(GlQueryVO newQryVO) {
		try {
			query(newQryVO);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			ToftPanel node = node();
			if (node != null)
				node.showErrorMessage(e.getMessage());
		}
	}

	/** The same, for a query handed on from a linked book. */
	public void setQryVOLink(GlQueryVO newQryVO) {
		setQryVO(newQryVO);
	}

	private ToftPanel node() {
		Component c = getParent();
		while (c != null && !(c instanceof ToftPanel))
			c = c.getParent();
		return (ToftPanel) c;
	}

	private void show(Object page) {
		getAssDetailUI().setTableData((TableDataModel) page);
		refreshButtons();
	}

	/** Paging buttons of the node follow the current page. */
	public void refreshButtons() {
		ToftPanel node = node();
		if (node == null)
			return;
		boolean paged = qryVO != null && dataList.getPageNums() > 0;
		for (ButtonObject b : node.getButtons()) {
			if (ButtonKey.bnFirst.equals(b.getTag()) || ButtonKey.bnPriv.equals(b.getTag()))
				b.setEnabled(paged && !dataList.isStart());
			else if (ButtonKey.bnNext.equals(b.getTag()) || ButtonKey.bnEnd.equals(b.getTag()))
				b.setEnabled(paged && !dataList.isEnd());
			else if (ButtonKey.bnFresh.equals(b.getTag()))
				b.setEnabled(qryVO != null);
		}
		node.updateButtons();
	}

	public void tackleBnsEvent(String bnTag) throws Exception {
		if (ButtonKey.bnQRY.equals(bnTag)) {
			if (getQueryDlg().showModal() == UIDialog.ID_OK)
				query(getQueryDlg().getqryVO());
		} else if (ButtonKey.bnFresh.equals(bnTag)) {
			if (qryVO != null)
				query(qryVO);
		} else if (ButtonKey.bnFirst.equals(bnTag))
			show(dataList.first());
		else if (ButtonKey.bnPriv.equals(bnTag))
			show(dataList.prev());
		else if (ButtonKey.bnNext.equals(bnTag))
			show(dataList.next());
		else if (ButtonKey.bnEnd.equals(bnTag))
			show(dataList.last());
		else if (ButtonKey.bnReturn.equals(bnTag) && parent != null)
			parent.closeMe();
	}
}
