package nc.ui.gl.assattributedetail;

import java.awt.BorderLayout;
import java.awt.Component;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assdetail.AssDetailUI;
import nc.ui.glpub.IParent;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIPanel;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The assistant-attribute detail book, opened from the attribute balance with its query: the
 * pages of the answer (through DetailList and the book's model) and the detail table that shows
 * the current page.
 */
public class AssDetailView extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final AssDetailUI assDetailUI = new AssDetailUI();
	private final DetailList dataList = new DetailList();
	private IParent parent;
	private GlQueryVO qryVO;

	public AssDetailView() {
		super();
		setLayout(new BorderLayout());
		add(assDetailUI, BorderLayout.CENTER);
	}

	public AssDetailUI getAssDetailUI() {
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

	/** Shows the book of a query, from its first page; a failure is logged and shown on the node. */
	public void setQryVO(GlQueryVO newQryVO) {
		try {
			qryVO = newQryVO;
			dataList.setQueryVO(qryVO);
			show(dataList.first());
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			ToftPanel node = node();
			if (node != null)
				node.showErrorMessage(e.getMessage());
		}
	}

	private ToftPanel node() {
		Component c = getParent();
		while (c != null && !(c instanceof ToftPanel))
			c = c.getParent();
		return (ToftPanel) c;
	}

	private void show(Object page) {
		assDetailUI.setTableData((TableDataModel) page);
		ToftPanel node = node();
		if (node == null)
			return;
		for (ButtonObject b : node.getButtons()) {
			if (ButtonKey.bnFirst.equals(b.getTag()) || ButtonKey.bnPriv.equals(b.getTag()))
				b.setEnabled(!dataList.isStart());
			else if (ButtonKey.bnNext.equals(b.getTag()) || ButtonKey.bnEnd.equals(b.getTag()))
				b.setEnabled(!dataList.isEnd());
		}
		node.updateButtons();
	}

	public void tackleBnsEvent(String bnTag) throws Exception {
		if (ButtonKey.bnFirst.equals(bnTag))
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
