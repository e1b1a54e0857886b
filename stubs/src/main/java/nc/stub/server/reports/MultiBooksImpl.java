/*
 * Stores multi-column book definitions in gl_multicol, and their analysis and statistic columns in
 * two child tables that insert and update delete and rewrite in full, by array index; statistic
 * columns without a pk_value are not written. Deleting a definition only sets dr=1, which
 * searchByGlorgbook and the name check then skip, and removes its column formats from
 * gl_multicolformat. Keys come from newPk, which draws new ones until the table does not hold one.
 * Copy inserts a clone into each org book, so each copy goes through the same name check.
 */
package nc.stub.server.reports;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.multibooks.IMultiBooks;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiColFormatVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.pub.BusinessException;

/**
 * Stand-in for the ledger server's multi-column book definitions: tables gl_multicol (the
 * definition), gl_multicol_analy and gl_multicol_stat (its columns, in order) and
 * gl_multicolformat (stored column formats).
 */
public class MultiBooksImpl implements IMultiBooks {
	private static int serial;

	/** A new key of the table's key column. */
	static synchronized String newPk(String table, String col, String prefix) {
		String pk;
		do {
			serial++;
			long mod = (long) Math.pow(10, 20 - prefix.length());
			pk = prefix + String.format("%0" + (20 - prefix.length()) + "d", (System.currentTimeMillis() % 100000000L * 1000 + serial % 1000) % mod);
		} while (!ServerDB.query("select 1 from " + table + " where " + col + "=?", pk).isEmpty());
		return pk;
	}

	private static Integer integer(Object o) {
		return o == null ? null : Integer.valueOf(((Number) o).intValue());
	}

	@SuppressWarnings("unchecked")
	public <T> T searchByGlorgbook(String pk_glorgbook) {
		List<MultiFormatVO> out = new ArrayList<MultiFormatVO>();
		for (Object[] r : ServerDB.query("select pk_multicol, pk_corp, multicolname, remark, format, statcoltype, analycoltype, analymode, pk_glorgbook"
				+ " from gl_multicol where isnull(dr,0)=0 and pk_glorgbook=? order by multicolname", pk_glorgbook)) {
			MultiFormatVO vo = new MultiFormatVO();
			vo.setPk_multicol((String) r[0]);
			vo.setPk_corp((String) r[1]);
			vo.setMulticolName((String) r[2]);
			vo.setRemark((String) r[3]);
			vo.setFormat(integer(r[4]));
			vo.setStatcolType(integer(r[5]));
			vo.setAnalycolType((String) r[6]);
			vo.setAnalyMode(integer(r[7]));
			vo.setPk_glorgbook((String) r[8]);
			List<AnalysisVO> a = new ArrayList<AnalysisVO>();
			for (Object[] c : ServerDB.query("select analycolcode, analycolname, analyori, pk_analycolvalue from gl_multicol_analy"
					+ " where pk_multicol=? order by idx", r[0])) {
				AnalysisVO av = new AnalysisVO();
				av.setAnalycolCode((String) c[0]);
				av.setAnalycolName((String) c[1]);
				av.setAnalyOri(integer(c[2]));
				av.setPk_AnalycolValue((String) c[3]);
				a.add(av);
			}
			vo.setAnalyVOs(a.toArray(new AnalysisVO[0]));
			List<StatVO> s = new ArrayList<StatVO>();
			for (Object[] c : ServerDB.query("select pk_value, statcolcode, statcolname, statcoldispname, dislocation from gl_multicol_stat"
					+ " where pk_multicol=? order by idx", r[0])) {
				StatVO sv = new StatVO();
				sv.setPk_value((String) c[0]);
				sv.setStatcolCode((String) c[1]);
				sv.setStatcolName((String) c[2]);
				sv.setStatcolDispName((String) c[3]);
				sv.setStatcolDislocation((String) c[4]);
				s.add(sv);
			}
			vo.setStatVOs(s.toArray(new StatVO[0]));
			out.add(vo);
		}
		return (T) out.toArray(new MultiFormatVO[0]);
	}

	public String insert(Object multiFormatVO) throws BusinessException {
		MultiFormatVO vo = (MultiFormatVO) multiFormatVO;
		checkName(vo);
		String pk = newPk("gl_multicol", "pk_multicol", "MULTICOL");
		ServerDB.update("insert into gl_multicol (pk_multicol, pk_corp, pk_glorgbook, multicolname, remark, format, statcoltype, analycoltype, analymode)"
				+ " values (?,?,?,?,?,?,?,?,?)", pk, vo.getPk_corp(), vo.getPk_glorgbook(), vo.getMulticolName(), vo.getRemark(), vo.getFormat(),
				vo.getStatcolType(), vo.getAnalycolType(), vo.getAnalyMode());
		writeColumns(pk, vo);
		return pk;
	}

	public void update(Object multiFormatVO) throws BusinessException {
		MultiFormatVO vo = (MultiFormatVO) multiFormatVO;
		checkName(vo);
		ServerDB.update("update gl_multicol set multicolname=?, remark=?, format=?, statcoltype=?, analycoltype=?, analymode=? where pk_multicol=?",
				vo.getMulticolName(), vo.getRemark(), vo.getFormat(), vo.getStatcolType(), vo.getAnalycolType(), vo.getAnalyMode(), vo.getPk_multicol());
		writeColumns(vo.getPk_multicol(), vo);
	}

	/** The name of a definition is unique within its org book. */
	private static void checkName(MultiFormatVO vo) throws BusinessException {
		if (!ServerDB.query("select 1 from gl_multicol where isnull(dr,0)=0 and pk_glorgbook=? and multicolname=? and pk_multicol<>?",
				vo.getPk_glorgbook(), vo.getMulticolName(), vo.getPk_multicol() == null ? "" : vo.getPk_multicol()).isEmpty())
			throw new BusinessException("duplicate name: " + vo.getMulticolName());
	}

	private static void writeColumns(String pk, MultiFormatVO vo) {
		ServerDB.update("delete from gl_multicol_analy where pk_multicol=?", pk);
		ServerDB.update("delete from gl_multicol_stat where pk_multicol=?", pk);
		AnalysisVO[] a = vo.getAnalyVOs();
		for (int i = 0; a != null && i < a.length; i++)
			ServerDB.update("insert into gl_multicol_analy (pk_multicol, idx, analycolcode, analycolname, analyori, pk_analycolvalue) values (?,?,?,?,?,?)",
					pk, i, a[i].getAnalycolCode(), a[i].getAnalycolName(), a[i].getAnalyOri(), a[i].getPk_AnalycolValue());
		StatVO[] s = vo.getStatVOs();
		for (int i = 0; s != null && i < s.length; i++)
			if (s[i].getPk_value() != null)
				ServerDB.update("insert into gl_multicol_stat (pk_multicol, idx, pk_value, statcolcode, statcolname, statcoldispname, dislocation)"
						+ " values (?,?,?,?,?,?,?)", pk, i, s[i].getPk_value(), s[i].getStatcolCode(), s[i].getStatcolName(),
						s[i].getStatcolDispName(), s[i].getStatcolDislocation());
	}

	public void deletebykey(String pk_multicol) {
		ServerDB.update("update gl_multicol set dr=1 where pk_multicol=?", pk_multicol);
		removeColFormatbykey(pk_multicol);
	}

	public void removeColFormatbykey(String pk_multicol) {
		ServerDB.update("delete from gl_multicolformat where pk_multicol=?", pk_multicol);
	}

	/** Copies the definitions into each org book; row i holds the new keys in book i, empty when a name is taken there. */
	@SuppressWarnings("unchecked")
	public <T> T copy(String[] pk_glorgbooks, Object multiFormatVOs) {
		String[][] out = new String[pk_glorgbooks.length][];
		for (int i = 0; i < pk_glorgbooks.length; i++) {
			List<String> pks = new ArrayList<String>();
			for (MultiFormatVO vo : (MultiFormatVO[]) multiFormatVOs) {
				MultiFormatVO c = (MultiFormatVO) vo.clone();
				c.setPk_multicol(null);
				c.setPk_glorgbook(pk_glorgbooks[i]);
				c.setPk_corp(nc.stub.server.BaseData.corpOfOrgbook(pk_glorgbooks[i]));
				try {
					pks.add(insert(c));
				} catch (BusinessException e) {
					// the name is taken in that book
				}
			}
			out[i] = pks.toArray(new String[0]);
		}
		return (T) out;
	}

	public String[] updateFormat(Object multiColFormatVOs) {
		MultiColFormatVO[] vos = (MultiColFormatVO[]) multiColFormatVOs;
		String[] pks = new String[vos.length];
		for (int i = 0; i < vos.length; i++) {
			pks[i] = vos[i].getPk_multicolformat();
			if (pks[i] == null) {
				pks[i] = newPk("gl_multicolformat", "pk_multicolformat", "MULTIFMT");
				ServerDB.update("insert into gl_multicolformat (pk_multicolformat) values (?)", pks[i]);
			}
			ServerDB.update("update gl_multicolformat set pk_multicol=?, colkey=?, colname=?, colwidth=?, colorder=? where pk_multicolformat=?",
					vos[i].getPk_multicol(), vos[i].getColkey(), vos[i].getColname(), vos[i].getColwidth(), vos[i].getColorder(), pks[i]);
		}
		return pks;
	}

	@SuppressWarnings("unchecked")
	public <T> T getColFormatsByKeys(String[] pks) {
		if (pks == null || pks.length == 0)
			return (T) new MultiColFormatVO[0];
		return (T) BeanRows.array(MultiColFormatVO.class, "select * from gl_multicolformat where pk_multicolformat in ("
				+ nc.stub.server.BaseData.marks(pks.length) + ") order by colorder", (Object[]) pks);
	}

	@SuppressWarnings("unchecked")
	public <T> T getColFormatsByMulticol(String pk_multicol) {
		return (T) BeanRows.array(MultiColFormatVO.class, "select * from gl_multicolformat where pk_multicol=? order by colorder", pk_multicol);
	}
}
