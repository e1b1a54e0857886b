package nc.ui.gl.triaccbooks;

import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The three-column ledger's model: the rows of a query (one subject's opening, occurrence and
 * accumulated balances) as queried by TriAccbooksModelQry and summed and balanced by
 * TriAccbooksModelSttl.
 */
public class TriAccbooksModel implements IBillModel {
	private final TriAccbooksModelQry m_qry = new TriAccbooksModelQry();

	private final TriAccbooksModelSttl m_sttl = new TriAccbooksModelSttl();

	public void addBillInfo(IBillInfo info) {
		m_qry.addBillInfo(info);
		m_sttl.m_inferCenter = info;
	}

	public Object dealQuery(GlQueryVO query) throws Exception {
		return m_sttl.getSttlData(m_qry.query(query), query);
	}
}
