package nc.ui.gl.assdetail;

import java.awt.BorderLayout;
import java.awt.Component;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assbalance.QueryDlg1;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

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
			ToftPanel node = node(this);
			if (node != null)
				node.showErrorMessage(e.getMessage());
		}
	}

	/** The same, for a query handed on from a linked book. */
	public void setQryVOLink(GlQueryVO newQryVO) {
		setQryVO(newQryVO);
	}

	public static ToftPanel node(Component c) {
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
		ToftPanel node = node(this);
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

	/** The row of the shown page selected in the table, or null. */
	public static IVoAccess selectedRow(AssDetailUI ui) {
		int r = ui.getMyTablePane().getTable().getSelectedRow();
		if (r < 0)
			r = ui.fixTable.getSelectedRow();
		IVoAccess[] rows = ui.getTableModel().getDataModel().getData();
		return rows == null || r < 0 || r >= rows.length ? null : rows[r];
	}

	/** Shows the voucher of the selected entry in the voucher card. */
	public static void linkVoucher(AssDetailUI ui, IParent parent) {
		IVoAccess row = selectedRow(ui);
		if (row == null || row.getValue(44) == null || row.getValue(2) == null || "".equals(row.getValue(2)) || parent == null)
			return;
		VoucherBridge bridge = (VoucherBridge) parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge", new Integer[] { Integer.valueOf(2) });
		bridge.setVoucherPk((String) row.getValue(44));
	}

	/** Prints the table as it stands under the node's title. */
	public static void print(AssDetailUI ui) {
		FiPrintDirectProxy print = new FiPrintDirectProxy();
		ToftPanel node = node(ui);
		print.setTitle(node == null ? null : node.getTitle());
		print.printDirect(ui);
	}

	/** Lists the entries of the selected entry's amount in the sequence book. */
	private void filter() {
		IVoAccess row = selectedRow(getAssDetailUI());
		if (qryVO == null || parent == null)
			return;
		GlQueryVO q = (GlQueryVO) dataList.getQueryVO().clone();
		if (row != null && row.getValue(44) != null) {
			UFDouble credit = (UFDouble) row.getValue(16);
			UFDouble amount = credit == null || credit.doubleValue() == 0 ? (UFDouble) row.getValue(12) : credit;
			q.setUserData(amount.setScale(getAssDetailUI().getTableModel().getDataModel().getLocalCurryDigit(), 0));
		}
		IUiPanel panel = (IUiPanel) parent.showNext("nc.ui.gl.squencebooks.ToftPanelView");
		panel.invoke(q, "filterQry");
	}

	/** The pages' names: the values of the head query objects, the last varying fastest. */
	static String[] pageNames(GLQueryObj[] objs, int pages) {
		String[] names = new String[pages];
		for (int p = 0; p < pages; p++) {
			String name = "";
			int rest = p;
			for (int i = objs.length - 1; i >= 0; i--) {
				AssVO[] range = objs[i].getValueRange();
				AssVO v = range[rest % range.length];
				rest /= range.length;
				name = (v.getCheckvaluecode() == null ? "" : v.getCheckvaluecode() + " ") + v.getCheckvaluename() + (name.length() == 0 ? "" : ", " + name);
			}
			names[p] = (p + 1) + " " + name;
		}
		return names;
	}

	/** Lets the user choose the page to show; answers its index, -1 when none is chosen. */
	static int choosePage(Component c, String[] names) {
		if (names.length <= 1)
			return -1;
		String title = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000183");
		Object chosen = MessageDialog.showSelectDlg(c, title, title, names, 1);
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(chosen))
				return i;
		return -1;
	}

	public void tackleBnsEvent(String bnTag) throws Exception {
		if (ButtonKey.bnQRY.equals(bnTag)) {
			GlQueryVO q = getQueryDlg().showModal() == UIDialog.ID_OK ? getQueryDlg().getqryVO() : null;
			if (q != null)
				query((GlQueryVO) q.clone());
		} else if (ButtonKey.bnFresh.equals(bnTag)) {
			if (qryVO != null)
				query(qryVO);
		} else if (ButtonKey.bnLC.equals(bnTag))
			linkVoucher(getAssDetailUI(), parent);
		else if (ButtonKey.bnFilter.equals(bnTag))
			filter();
		else if (ButtonKey.bnPrint.equals(bnTag))
			print(getAssDetailUI());
		else if (ButtonKey.bnSwitch.equals(bnTag)) {
			int page = qryVO == null ? -1 : choosePage(this, pageNames(dataList.qryObjs, dataList.getPageNums()));
			if (page >= 0)
				show(dataList.goPage(page));
		} else if (NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003").equals(bnTag))
			((AssDetailFixTableModel) getAssDetailUI().fixTable.getModel()).switchDispMode();
		else if (NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004").equals(bnTag))
			((AssDetailFixTableModel) getAssDetailUI().fixTable.getModel()).switchForeign();
		else if (ButtonKey.bnFirst.equals(bnTag))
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
