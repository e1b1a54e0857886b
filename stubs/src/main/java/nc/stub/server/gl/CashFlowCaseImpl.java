/*
 * The server stand-in's implementation of the ledger's ICashFlowCase: the cash-flow items
 * (bd_cashflow) of the org book's company and free reads of the cash-flow tables.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.cashflowcase.ICashFlowCase;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.SubrelationVO;

public class CashFlowCaseImpl implements ICashFlowCase {
	/** Runs the client's select as given; values as text, null stays null. */
	public String[][] queryInData(String sql, boolean withColumnNames) {
		List<Object[]> rows = ServerDB.query(sql);
		String[][] r = new String[rows.size()][];
		for (int i = 0; i < r.length; i++) {
			Object[] row = rows.get(i);
			r[i] = new String[row.length];
			for (int j = 0; j < row.length; j++)
				r[i][j] = row[j] == null ? null : row[j].toString();
		}
		return r;
	}

	public CashflowVO[] queryCashflow(CashflowVO example, Boolean all) {
		StringBuilder sql = new StringBuilder("select * from bd_cashflow where isnull(dr,0)=0");
		List<Object> p = new ArrayList<Object>();
		if (example != null && example.getPk_cashflow() != null) {
			sql.append(" and pk_cashflow=?");
			p.add(example.getPk_cashflow());
		} else {
			String corp = example == null ? null : example.getPk_corp();
			if (corp == null && example != null && example.getPk_glorgbook() != null) {
				List<Object[]> c = ServerDB.query("select o.pk_entityorg from bd_glorgbook b, bd_glorg o where b.pk_glorg=o.pk_glorg and b.pk_glorgbook=?",
						example.getPk_glorgbook());
				corp = c.isEmpty() ? null : (String) c.get(0)[0];
			}
			if (corp != null) {
				sql.append(" and pk_corp=?");
				p.add(corp);
			}
		}
		sql.append(" order by cfitemcode");
		CashflowVO[] vos = BeanRows.array(CashflowVO.class, sql.toString(), p.toArray());
		if (example != null && example.getPk_glorgbook() != null)
			for (CashflowVO vo : vos)
				vo.setPk_glorgbook(example.getPk_glorgbook());
		return vos;
	}

	/** The relations of gl_subrelation, each given to the subject and to all its lower subjects (by code). */
	public SubrelationVO[] querySubrelationBySubjSpread(String pk_glorgbook) {
		return BeanRows.array(SubrelationVO.class, "select r.pk_subrelation, r.pk_glorgbook, s.pk_accsubj, s.subjcode, r.pk_cashflow"
				+ " from gl_subrelation r, bd_accsubj p, bd_accsubj s where r.pk_accsubj=p.pk_accsubj and s.pk_glorgbook=r.pk_glorgbook"
				+ " and s.subjcode like p.subjcode||'%' and r.pk_glorgbook=? and isnull(r.dr,0)=0 and isnull(s.dr,0)=0 order by s.subjcode",
				pk_glorgbook);
	}
}
