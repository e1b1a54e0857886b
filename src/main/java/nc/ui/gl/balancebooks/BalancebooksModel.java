package nc.ui.gl.balancebooks;

import nc.ui.gl.balancebookOptm.BalancebooksOptmModel;

/**
 * The balance book's model: the rows of a query (opening, occurrence, accumulated and closing
 * balances per subject, with level and total rows), computed as the optimised balance book
 * computes them.
 */
public class BalancebooksModel extends BalancebooksOptmModel {
	/**
	 * The rows of a query; a level row (made from its first child's row) gets its own subject's
	 * key, name and directions, as every subject row.
	 */
	public Object dealQuery(nc.vo.glcom.balance.GlQueryVO p_qryVO) throws Exception {
		nc.vo.gl.balancebooks.BalanceBSVO[] vos = (nc.vo.gl.balancebooks.BalanceBSVO[]) super.dealQuery(p_qryVO);
		return vos == null || vos.length == 0 ? vos : adjustSubj(vos);
	}

	/**
	 * Each subject row (code in 0, name in 1) gets its subject's key (50), name (1), balance
	 * direction (52) and both-direction flag (53), found by code in the row's org book (59), else
	 * in the query's first book. The daily report adjusts its rows with it too.
	 */
	protected nc.vo.gl.balancebooks.BalanceBSVO[] adjustSubj(nc.vo.gl.balancebooks.BalanceBSVO[] param) throws Exception {
		if (param == null || param.length == 0)
			return null;
		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(0) == null || param[i].getValue(1) == null || param[i].getValue(1).toString().trim().equals(""))
				continue;
			String book = param[i].getValue(59) != null ? param[i].getValue(59).toString() : m_qryVO.getPk_glorgbook()[0];
			nc.vo.bd.b02.AccsubjVO subj = nc.ui.gl.datacache.AccsubjDataCache.getInstance().getAccsubjVOByCode(book,
					param[i].getValue(0).toString());
			if (subj == null)
				continue;
			param[i].setValue(50, subj.getPk_accsubj());
			param[i].setValue(1, subj.getDispname());
			param[i].setValue(52, subj.getBalanorient());
			param[i].setValue(53, subj.getBothorientflag());
		}
		return param;
	}
}
