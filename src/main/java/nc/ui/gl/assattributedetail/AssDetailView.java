package nc.ui.gl.assattributedetail;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.assattriquerybalance.BlnSbjAssMdlQry;
import nc.ui.gl.assattriquerybalance.QueryDlg1;
import nc.ui.gl.assdetail.AssDetailUI;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.glpub.IParent;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * The assistant-attribute detail book, opened from the attribute balance's Detail with its query
 * or queried through its own dialog (the attribute query dialog in its detail style): the pages of
 * the answer (through DetailList and the book's model) and the detail table that shows the current
 * page.
 */
public class AssDetailView extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final AssDetailUI assDetailUI = new AssDetailUI();
	private final DetailList dataList = new DetailList();
	private IParent parent;
	private GlQueryVO qryVO;
	private QueryDlg1 queryDlg;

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

	private QueryDlg1 getQueryDlg() {
		if (queryDlg == null) {
			queryDlg = new QueryDlg1(1, this);
			queryDlg.setAssDetailUi(assDetailUI);
		}
		return queryDlg;
	}

	/** Shows the book of a query, from its first page; a failure is logged and shown on the node. */
	public void setQryVO(GlQueryVO newQryVO) {
		try {
			// the companies of the books, which the query dialog leaves to the book
			if (newQryVO.getPk_corp() == null)
				newQryVO.setPk_corp(new String[] { BDGLOrgBookAccessor.getPk_corp(newQryVO.getBaseGlOrgBook()) });
			newQryVO.getFormatVO().setQryObjs(toDocuments(newQryVO.getFormatVO().getQryObjs(), newQryVO.getPk_corp()[0]));
			qryVO = newQryVO;
			dataList.setQueryVO(qryVO);
			show(dataList.first());
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			ToftPanel node = nc.ui.gl.assdetail.AssDetailView.node(this);
			if (node != null)
				node.showErrorMessage(e.getMessage());
		}
	}

	private void show(Object page) {
		assDetailUI.setTableData((TableDataModel) page);
		ToftPanel node = nc.ui.gl.assdetail.AssDetailView.node(this);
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
		if (ButtonKey.bnQRY.equals(bnTag)) {
			if (getQueryDlg().showModal() == UIDialog.ID_OK && getQueryDlg().getqryVO() != null)
				setQryVO(getQueryDlg().getqryVO());
		} else if (ButtonKey.bnLC.equals(bnTag))
			nc.ui.gl.assdetail.AssDetailView.linkVoucher(assDetailUI, parent);
		else if (ButtonKey.bnPrint.equals(bnTag))
			nc.ui.gl.assdetail.AssDetailView.print(assDetailUI);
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

	/**
	 * The query objects with each attribute query object (its type marked as an attribute type)
	 * replaced by an object of its kind of document whose values are the documents in its chosen
	 * range having the attribute values asked for (any value where none is asked for), together in
	 * the body.
	 */
	static GLQueryObj[] toDocuments(GLQueryObj[] objs, String pk_corp) throws Exception {
		String suffix = GlPubLangConstant.get$_2002GL57_UPP2002gl57_000000();
		List<GLQueryObj> out = new ArrayList<GLQueryObj>();
		for (GLQueryObj o : objs == null ? new GLQueryObj[0] : objs) {
			if (o.getType() == null || !o.getType().endsWith(suffix) || o.getAttrsValues() == null) {
				out.add(o);
				continue;
			}
			String pk_bdinfo = o.getAttrsValues()[0].getPkAssDoc();
			BddataVO[] all = AccessorManager.getAccessor(pk_bdinfo, pk_corp).getAllDocs();
			String[] pks = new String[all.length];
			for (int i = 0; i < all.length; i++)
				pks[i] = all[i].getPk();
			List<AssVO> having = new ArrayList<AssVO>();
			String type = o.getType().substring(0, o.getType().length() - suffix.length());
			for (int i = 0; i < all.length; i++) {
				AssVO a = new AssVO();
				a.setPk_Checktype(pk_bdinfo);
				a.setChecktypename(type);
				a.setPk_Checkvalue(pks[i]);
				a.setCheckvaluecode(all[i].getCode());
				a.setCheckvaluename(all[i].getName());
				boolean ok = BlnSbjAssMdlQry.inRange(o.getValueRange(), a);
				for (AttrsValueVO attr : o.getAttrsValues()) {
					String value = GLPubProxy.getRemoteIDocAttribute().findAttrValues(new String[] { pks[i] }, attr.getQueryName()).get(pks[i]);
					boolean any = attr.getAttrValues() == null || attr.getAttrValues().length == 0;
					for (Object w : any ? new Object[0] : attr.getAttrValues())
						any |= value != null && value.equals(w instanceof AssVO ? ((AssVO) w).getPk_Checkvalue() : String.valueOf(w));
					ok &= any;
				}
				if (ok)
					having.add(a);
			}
			if (having.isEmpty()) {
				// no document has them: a value no entry has
				AssVO none = new AssVO();
				none.setPk_Checktype(pk_bdinfo);
				none.setPk_Checkvalue("~");
				having.add(none);
			}
			GLQueryObj d = new GLQueryObj();
			d.setType(type);
			d.setTypeName(type);
			d.setValueRange(having.toArray(new AssVO[having.size()]));
			d.setAccEle(o.getAccEle());
			out.add(d);
		}
		return out.toArray(new GLQueryObj[out.size()]);
	}
}
