/*
 * The server stand-in's implementation of the ledger's IDataCacheQry: reads the base documents,
 * org books, periods, ledger parameters (gl_para) and rates (gl_currrate) from the database.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.itf.gl.datacache.IDataCacheQry;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;

public class DataCacheQryImpl implements IDataCacheQry {
	public AccsubjVO[] queryAccsubjs(String pk_glorgbook) {
		String[] book = queryOrgbook(pk_glorgbook);
		String pk = book == null ? pk_glorgbook : book[0];
		return withSubjass(BeanRows.array(AccsubjVO.class,
				"select * from bd_accsubj where isnull(dr,0)=0 and pk_glorgbook=? order by subjcode", pk));
	}

	/** Each subject with its assistant types (bd_subjass of a type in bd_bdinfo), none when it has no type. */
	private static AccsubjVO[] withSubjass(AccsubjVO[] subjs) {
		for (AccsubjVO subj : subjs) {
			List<SubjassVO> types = BeanRows.list(SubjassVO.class, "select s.pk_subjass, s.pk_accsubj, s.pk_bdinfo, s.isbalancecontrol,"
					+ " s.sumprint from bd_subjass s join bd_bdinfo b on b.pk_bdinfo=s.pk_bdinfo where s.pk_accsubj=? and isnull(s.dr,0)=0"
					+ " and isnull(b.dr,0)=0 order by b.bdcode", subj.getPk_accsubj());
			subj.setSubjass(types.isEmpty() ? null : new Vector<SubjassVO>(types));
		}
		return subjs;
	}

	public AccsubjVO[] queryAccsubjsByPks(String[] pks) {
		if (pks == null || pks.length == 0)
			return new AccsubjVO[0];
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < pks.length; i++)
			in.append(i == 0 ? "?" : ",?");
		return withSubjass(BeanRows.array(AccsubjVO.class, "select * from bd_accsubj where pk_accsubj in (" + in
				+ ") order by subjcode", (Object[]) pks));
	}

	public BdinfoVO[] querySubjBdinfos(String pk_glorgbook) {
		String[] book = queryOrgbook(pk_glorgbook);
		String pk = book == null ? pk_glorgbook : book[0];
		return BeanRows.array(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo in (select s.pk_bdinfo from bd_subjass s"
				+ " join bd_accsubj a on a.pk_accsubj=s.pk_accsubj where a.pk_glorgbook=? and isnull(s.dr,0)=0)"
				+ " and isnull(dr,0)=0 order by bdcode", pk);
	}

	public CurrtypeVO[] queryCurrtypes() {
		return BeanRows.array(CurrtypeVO.class, "select * from bd_currtype where isnull(dr,0)=0 order by currtypecode");
	}

	public CorpVO[] queryCorps() {
		return BeanRows.array(CorpVO.class, "select * from bd_corp where isnull(dr,0)=0 order by unitcode");
	}

	public VouchertypeVO[] queryVouchertypes() {
		return BeanRows.array(VouchertypeVO.class, "select * from bd_vouchertype where isnull(dr,0)=0 order by vouchtypecode");
	}

	public CashflowVO[] queryCashflows() {
		return BeanRows.array(CashflowVO.class, "select * from bd_cashflow where isnull(dr,0)=0 order by cfitemcode");
	}

	public UserVO[] queryUsers() {
		return BeanRows.array(UserVO.class, "select * from sm_user where isnull(dr,0)=0 order by user_code");
	}

	public String[] queryOrgbook(String pk) {
		if (pk == null)
			return null;
		String sql = "select ob.pk_glorgbook, o.pk_entityorg, b.pk_main_currtype, b.pk_ass_currtype, b.currtypesys,"
				+ " b.pk_accperiodscheme from bd_glorgbook ob join bd_glorg o on o.pk_glorg=ob.pk_glorg"
				+ " join bd_glbook b on b.pk_glbook=ob.pk_glbook where isnull(ob.dr,0)=0 and ";
		List<Object[]> rows = ServerDB.query(sql + "ob.pk_glorgbook=?", pk);
		if (rows.isEmpty())
			rows = ServerDB.query(sql + "o.pk_entityorg=? order by ob.glorgbookcode", pk);
		if (rows.isEmpty())
			return null;
		Object[] r = rows.get(0);
		String[] s = new String[r.length];
		for (int i = 0; i < r.length; i++)
			s[i] = r[i] == null ? null : r[i].toString();
		return s;
	}

	public String[][] queryPeriods(String pk_glorgbook) {
		String[] book = queryOrgbook(pk_glorgbook);
		if (book == null)
			return new String[0][];
		List<Object[]> rows = ServerDB.query("select p.periodyear, m.month, m.begindate, m.enddate from bd_accperiod p"
				+ " join bd_accperiodmonth m on m.pk_accperiod=p.pk_accperiod where p.pk_accperiodscheme=?"
				+ " and isnull(p.dr,0)=0 and isnull(m.dr,0)=0 order by p.periodyear, m.month", book[5]);
		String[][] out = new String[rows.size()][];
		for (int i = 0; i < out.length; i++) {
			Object[] r = rows.get(i);
			out[i] = new String[] { str(r[0]), str(r[1]), str(r[2]), str(r[3]) };
		}
		return out;
	}

	private static String str(Object o) {
		return o == null ? null : o.toString().trim();
	}

	public Map<String, String> queryParas(String pk_glorgbook) {
		String[] book = queryOrgbook(pk_glorgbook);
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Object[] r : ServerDB.query("select paracode, paravalue from gl_para where pk_glorgbook=?",
				book == null ? pk_glorgbook : book[0]))
			m.put(str(r[0]), str(r[1]));
		return m;
	}

	public GlAssVO[] queryAssVOs(String[] assids) {
		Map<String, List<AssVO>> byId = new LinkedHashMap<String, List<AssVO>>();
		for (int i = 0; assids != null && i < assids.length; i++)
			if (assids[i] != null && !byId.containsKey(assids[i])) {
				List<AssVO> l = new ArrayList<AssVO>();
				for (Object[] r : ServerDB.query("select f.checktype, b.bdcode, b.bdname, f.checkvalue, f.valuecode, f.valuename"
						+ " from gl_freevalue f left join bd_bdinfo b on b.pk_bdinfo=f.checktype where f.assid=? and isnull(f.dr,0)=0"
						+ " order by b.bdcode", assids[i])) {
					AssVO vo = new AssVO();
					vo.setPk_Checktype(str(r[0]));
					vo.setChecktypecode(str(r[1]));
					vo.setChecktypename(str(r[2]));
					vo.setPk_Checkvalue(str(r[3]));
					vo.setCheckvaluecode(str(r[4]));
					vo.setCheckvaluename(str(r[5]));
					l.add(vo);
				}
				byId.put(assids[i], l);
			}
		List<GlAssVO> out = new ArrayList<GlAssVO>();
		for (Map.Entry<String, List<AssVO>> e : byId.entrySet())
			out.add(new GlAssVO(e.getKey(), e.getValue().toArray(new AssVO[e.getValue().size()])));
		return out.toArray(new GlAssVO[out.size()]);
	}

	public UFDouble queryRate(String pk_glorgbook, String pk_currtype, String pk_oppcurrtype, UFDate date) {
		if (pk_currtype != null && pk_currtype.equals(pk_oppcurrtype))
			return new UFDouble(1);
		String[] book = queryOrgbook(pk_glorgbook);
		List<Object[]> rows = ServerDB.query("select rate from gl_currrate where pk_glorgbook=? and pk_currtype=?"
				+ " and pk_oppcurrtype=? and ratedate<=? order by ratedate desc", book == null ? pk_glorgbook : book[0],
				pk_currtype, pk_oppcurrtype, date == null ? "9999-12-31" : date.toString());
		return rows.isEmpty() || rows.get(0)[0] == null ? null : new UFDouble(rows.get(0)[0].toString());
	}

	public CurrinfoVO queryCurrinfo(String pk_currtype, String pk_oppcurrtype) {
		CurrinfoVO[] vos = BeanRows.array(CurrinfoVO.class, "select * from bd_currinfo where pk_currtype=? and pk_oppcurrtype=?", pk_currtype,
				pk_oppcurrtype);
		return vos.length == 0 ? null : vos[0];
	}
}
