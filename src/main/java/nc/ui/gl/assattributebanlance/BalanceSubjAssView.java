package nc.ui.gl.assattributebanlance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.ui.gl.assattriquerybalance.GlQueryVOAssTool;
import nc.ui.pub.beans.UIDialog;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The assistant-attribute balance's view: its query dialog (QryDlg) and the assistant balance's
 * table, pages and buttons; Detail opens the assistant-attribute detail of the selected row.
 */
public class BalanceSubjAssView extends nc.ui.gl.assbalanceOptm.BalanceSubjAssView {
	private static final long serialVersionUID = 1L;

	private QryDlg m_dlg;

	public BalanceSubjAssView() {
		super();
	}

	public QryDlg getQryDlg() {
		if (m_dlg == null)
			m_dlg = new QryDlg();
		return m_dlg;
	}

	protected GlQueryVO askQuery() {
		return getQryDlg().showModal() == UIDialog.ID_OK ? getQryDlg().getqryVO() : null;
	}

	protected String getDetailNode() {
		return "nc.ui.gl.assattributedetail.ToftPanelView";
	}

	/**
	 * The selected row's query: its subject, its assistant values and, for each attribute query
	 * object, that object with the row's attribute values as the values asked for.
	 */
	protected GlQueryVO getSelectedQuery() throws Exception {
		GlQueryVO q = super.getSelectedQuery();
		Map<GLQueryObj, List<AttrsValueVO>> attrs = new LinkedHashMap<GLQueryObj, List<AttrsValueVO>>();
		List<GLQueryObj> objs = new ArrayList<GLQueryObj>();
		List<AssVO> values = new ArrayList<AssVO>();
		for (GLQueryObj o : q.getFormatVO().getQryObjs()) {
			AssVO v = o.getValueRange()[0];
			boolean isAttr = false;
			for (GLQueryObj a : getQueryVO().getFormatVO().getQryObjs())
				for (int j = 0; a.getAttrsValues() != null && j < a.getAttrsValues().length; j++)
					if ((a.getAttrsValues()[j].getName() + "(" + a.getType() + ")").equals(v.getChecktypename())) {
						AttrsValueVO value = (AttrsValueVO) a.getAttrsValues()[j].clone();
						value.setAttrValues(GlQueryVOAssTool.isDocAttr(value) ? new AssVO[] { v } : new String[] { v.getCheckvaluecode() });
						if (!attrs.containsKey(a))
							attrs.put(a, new ArrayList<AttrsValueVO>());
						attrs.get(a).add(value);
						isAttr = true;
					}
			if (!isAttr) {
				objs.add(o);
				if (o != q.getFormatVO().getQryObjs()[0])
					values.add(v);
			}
		}
		for (Map.Entry<GLQueryObj, List<AttrsValueVO>> e : attrs.entrySet()) {
			GLQueryObj o = (GLQueryObj) e.getKey().clone();
			o.setAttrsValues(e.getValue().toArray(new AttrsValueVO[e.getValue().size()]));
			o.setHeadEle(false);
			o.setAccEle(false);
			objs.add(o);
		}
		q.getFormatVO().setQryObjs(objs.toArray(new GLQueryObj[objs.size()]));
		q.setAssVos(values.toArray(new AssVO[values.size()]));
		return q;
	}
}
