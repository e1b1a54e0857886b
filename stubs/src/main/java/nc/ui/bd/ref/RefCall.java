/*
 * Stand-in for the platform's RefCall: makes the ref pane of a kind of base document (bd_bdinfo).
 */
package nc.ui.bd.ref;

import nc.stub.server.BeanRows;
import nc.ui.pub.beans.UIRefPane;
import nc.vo.bd.b02.BdinfoVO;

public class RefCall {
	public static UIRefPane getUIRefPane(String pk_bdinfo) {
		return getUIRefPane(pk_bdinfo, null);
	}

	/** A ref pane over the documents of the kind, named after the kind's ref. */
	public static UIRefPane getUIRefPane(String pk_bdinfo, String pk_corp) {
		UIRefPane pane = new UIRefPane();
		BdinfoVO info = BeanRows.first(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
		if (info == null)
			return pane;
		String name = info.getRefnodename() != null ? info.getRefnodename() : info.getBdname();
		pane.setRefNodeName(name, pk_corp);
		if (pane.getRefModel() == null) {
			AbstractRefModel model = new AbstractRefModel() {
			};
			model.setPk_corp(pk_corp);
			pane.setRefModel(model);
		}
		if (pane.getRefModel().getTableName() == null || "bd_bddata".equalsIgnoreCase(info.getTablename()))
			pane.getRefModel().use(info);
		return pane;
	}
}
