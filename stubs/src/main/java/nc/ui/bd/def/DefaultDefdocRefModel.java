/*
 * Stand-in for the platform's DefaultDefdocRefModel: the reference model of a user-defined
 * document list (pk_defdef); its rows are the documents of the kind of base document of
 * bd_bdinfo with that pk_defdef.
 */
package nc.ui.bd.def;

import nc.stub.server.BeanRows;
import nc.ui.bd.ref.AbstractRefModel;
import nc.vo.bd.b02.BdinfoVO;

public class DefaultDefdocRefModel extends AbstractRefModel {
	public void setPkdefdef(String pkdefdef) {
		BdinfoVO info = BeanRows.first(BdinfoVO.class, "select * from bd_bdinfo where pk_defdef = ?", pkdefdef);
		if (info != null)
			setRefNodeName(info.getBdname());
	}
}
