/*
 * The server stand-in's implementation of the ledger's IVoucher: vouchers (gl_voucher) and their
 * lines (gl_detail, assistant values in gl_freevalue, cash-flow cases in gl_cashflowcase,
 * differences in gl_diffanalyze) read, numbered, checked, saved and deleted (marked dr=1) in the
 * database.
 */
package nc.stub.server.gl;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import nc.itf.gl.voucher.IVoucher;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Reads, numbers, checks, saves and deletes ledger vouchers in the database this stub runs on.
 * Reads go through read, which skips rows whose dr is set, fills in display names and can also
 * load each voucher's lines with their assistant values, cash-flow cases and difference analyses.
 * Saves go through the synchronized store. It deletes and reinserts a voucher that already has a
 * key, gives new keys from newPk, and gives a missing number one above the highest for the book,
 * year, period and type. It then writes each bean's properties into the columns that the table's
 * schema lists.
 */
public class VoucherImpl implements IVoucher {
	private static final String LIVE = "isnull(gl_voucher.dr,0)=0";
	/** A column a query condition may name: table.column. */
	private static final Pattern FIELD = Pattern.compile("(gl_voucher|gl_detail)\\.[a-z_0-9]+", Pattern.CASE_INSENSITIVE);
	private static final Set<String> OPERATORS = new LinkedHashSet<String>(java.util.Arrays.asList("=", "!=", "<>", ">", ">=", "<",
			"<=", "like", "not like", "in", "not in", "is null", "is not null"));
	/**
	 * The entry's columns kept in other tables, as the query dialog names them: the subject's
	 * code, the entry's free values, the subject free values; the assistant (type and value
	 * joined) matches the entry's assistant key.
	 */
	private static final Pattern OTHER_FIELD = Pattern.compile(
			"bd_accsubj\\.subjcode|gl_dtlfreevalue\\.freevalue[0-9]+|gl_subjfreevalue\\.subjfreevalue[0-9]+|gl_freevalue\\.checktype\\+gl_freevalue\\.checkvalue",
			Pattern.CASE_INSENSITIVE);
	/** The voucher fields an example voucher (queryByVO) is matched on. */
	private static final String[] EXAMPLE_FIELDS = { "pk_voucher", "pk_glorgbook", "pk_corp", "year", "period", "pk_vouchertype", "no",
			"pk_prepared", "pk_checked", "pk_casher", "pk_manager", "voucherkind", "pk_system", "pk_sourcepk" };

	/**
	 * The columns a line takes from its voucher when it does not carry them itself; its year, period
	 * and date it always takes, so a copy or an offset of another month's voucher is filed in the
	 * voucher's month.
	 */
	private static final Set<String> FROM_VOUCHER = new LinkedHashSet<String>(java.util.Arrays.asList("pk_glorgbook", "pk_glbook",
			"pk_glorg", "pk_corp", "pk_sob", "year", "period", "prepareddate"));

	private static int serial;

	/** A new key: the prefix and a number unique in this database. */
	static synchronized String newPk(String prefix) {
		String pk;
		do {
			serial++;
			pk = prefix + String.format("%0" + (20 - prefix.length()) + "d", System.currentTimeMillis() % 100000000L * 1000 + serial % 1000);
		} while (!ServerDB.query("select 1 from gl_voucher where pk_voucher=? union all select 1 from gl_detail where pk_detail=?"
				+ " union all select 1 from gl_freevalue where assid=?", pk, pk, pk).isEmpty());
		return pk;
	}

	private static VoucherVO[] read(String where, boolean withDetails, Object... params) {
		List<VoucherVO> l = BeanRows.list(VoucherVO.class, "select * from gl_voucher where " + LIVE + " and (" + where + ")"
				+ " order by pk_glorgbook, year, period, pk_vouchertype, no", params);
		for (VoucherVO v : l) {
			names(v);
			if (withDetails)
				loadDetails(v);
		}
		return l.toArray(new VoucherVO[l.size()]);
	}

	private static void loadDetails(VoucherVO v) {
		List<DetailVO> ds = BeanRows.list(DetailVO.class, "select d.*, c.currtypecode, c.currtypename from gl_detail d left join bd_currtype c on c.pk_currtype=d.pk_currtype"
				+ " where d.pk_voucher=? and isnull(d.dr,0)=0 order by d.detailindex",
				v.getPk_voucher());
		List<String> ids = new ArrayList<String>();
		for (DetailVO d : ds)
			if (d.getAssid() != null)
				ids.add(d.getAssid());
		Map<String, AssVO[]> ass = new HashMap<String, AssVO[]>();
		for (GlAssVO g : new DataCacheQryImpl().queryAssVOs(ids.toArray(new String[ids.size()])))
			ass.put(g.getAssID(), g.getAssVos());
		// the lines' cash-flow cases (with their items' code and name) and difference analyses
		Map<String, List<CashflowcaseVO>> cases = new HashMap<String, List<CashflowcaseVO>>();
		for (CashflowcaseVO c : BeanRows.list(CashflowcaseVO.class, "select c.*, f.cfitemcode cashflowcode, f.cfitemname cashflowname from gl_cashflowcase c"
				+ " join gl_detail d on d.pk_detail=c.pk_detail left join bd_cashflow f on f.pk_cashflow=c.pk_cashflow"
				+ " where d.pk_voucher=? and isnull(c.dr,0)=0 order by c.pk_cashflowcase", v.getPk_voucher()))
			cases.computeIfAbsent(c.getPk_detail(), k -> new ArrayList<CashflowcaseVO>()).add(c);
		Map<String, List<DiffAnalyzeVO>> diffs = new HashMap<String, List<DiffAnalyzeVO>>();
		for (DiffAnalyzeVO a : BeanRows.list(DiffAnalyzeVO.class, "select a.*, i.vcode mainitemcode, i.vname mainitemname from gl_diffanalyze a"
				+ " join gl_detail d on d.pk_detail=a.pk_detail left join bd_diffanalysis i on i.pk_diffanaly=a.mainitem"
				+ " where d.pk_voucher=? and isnull(a.dr,0)=0 order by a.detailno, a.pk_diffanalyze", v.getPk_voucher()))
			diffs.computeIfAbsent(a.getPk_detail(), k -> new ArrayList<DiffAnalyzeVO>()).add(a);
		for (DetailVO d : ds) {
			if (d.getAssid() != null)
				d.setAss(ass.get(d.getAssid()));
			if (cases.containsKey(d.getPk_detail()))
				d.setCashFlow(cases.get(d.getPk_detail()).toArray(new CashflowcaseVO[0]));
			if (diffs.containsKey(d.getPk_detail()))
				d.setDiffanalys(diffs.get(d.getPk_detail()).toArray(new DiffAnalyzeVO[0]));
		}
		v.setDetails(ds.toArray(new DetailVO[ds.size()]));
	}

	public VoucherVO queryByPk(String pk_voucher) throws BusinessException {
		VoucherVO[] v = read("pk_voucher=?", true, pk_voucher);
		return v.length == 0 ? null : v[0];
	}

	public VoucherVO findByPrimaryKey(String pk_voucher) throws BusinessException {
		return queryByPk(pk_voucher);
	}

	public VoucherVO[] queryByPks(String[] pks) throws BusinessException {
		List<VoucherVO> l = new ArrayList<VoucherVO>();
		for (int i = 0; pks != null && i < pks.length; i++) {
			VoucherVO v = queryByPk(pks[i]);
			if (v != null)
				l.add(v);
		}
		return l.toArray(new VoucherVO[l.size()]);
	}

	public VoucherVO[] queryAll(String pk) throws BusinessException {
		return read("pk_corp=? or pk_glorgbook=?", true, pk, pk);
	}

	public VoucherVO[] queryByVO(VoucherVO example, Boolean withDetails) throws BusinessException {
		StringBuilder where = new StringBuilder("1=1");
		List<Object> params = new ArrayList<Object>();
		for (String f : EXAMPLE_FIELDS) {
			Object v = get(example, f);
			if (v != null && v.toString().trim().length() > 0) {
				where.append(" and ").append(f).append("=?");
				params.add(v instanceof Integer ? v : v.toString());
			}
		}
		if (example.getDiscardflag() != null) {
			where.append(" and isnull(discardflag,'N')=?");
			params.add(example.getDiscardflag().booleanValue() ? "Y" : "N");
		}
		return read(where.toString(), withDetails == null || withDetails.booleanValue(), params.toArray());
	}

	public VoucherVO[] queryByConditionVO(VoucherQueryConditionVO[] conditions, boolean withDetails) throws BusinessException {
		Set<String> pks = new LinkedHashSet<String>();
		Set<String> lines = new java.util.HashSet<String>();
		for (int i = 0; conditions != null && i < conditions.length; i++) {
			List<Object> params = new ArrayList<Object>();
			StringBuilder where = new StringBuilder(LIVE);
			String normal = condition(conditions[i].getNormalconditionvo(), params);
			if (normal.length() > 0)
				where.append(" and (").append(normal).append(")");
			String self = condition(conditions[i].getSelfdefconditionvo(), params);
			if (self.length() > 0)
				where.append(" and (").append(self).append(")");
			for (Object[] r : ServerDB.query("select distinct gl_voucher.pk_voucher, gl_detail.pk_detail from gl_voucher left join gl_detail"
					+ " on gl_detail.pk_voucher=gl_voucher.pk_voucher and isnull(gl_detail.dr,0)=0 where " + where, params.toArray())) {
				pks.add(r[0].toString());
				lines.add(r[1] == null ? null : r[1].toString());
			}
		}
		List<VoucherVO> l = new ArrayList<VoucherVO>();
		for (String pk : pks) {
			VoucherVO[] v = read("pk_voucher=?", withDetails, pk);
			if (v.length > 0)
				l.add(v[0]);
			if (v.length > 0 && withDetails) {
				// only the lines that meet the conditions (all of them where no condition names a line)
				List<DetailVO> ds = new ArrayList<DetailVO>();
				for (DetailVO d : v[0].getDetails())
					if (lines.contains(d.getPk_detail()))
						ds.add(d);
				v[0].setDetails(ds.toArray(new DetailVO[ds.size()]));
			}
		}
		return l.toArray(new VoucherVO[l.size()]);
	}

	/** The condition of the elements ("(" and ")" group; each element joins with and/or). */
	private static String condition(QueryElementVO[] es, List<Object> params) throws BusinessException {
		StringBuilder s = new StringBuilder();
		boolean open = true;
		for (int i = 0; es != null && i < es.length; i++) {
			QueryElementVO e = es[i];
			String op = e.getOperator() == null ? "=" : e.getOperator().trim().toLowerCase();
			String join = e.getIsAnd() == null || e.getIsAnd().booleanValue() ? " and " : " or ";
			if (")".equals(op)) {
				s.append(")");
				open = false;
				continue;
			}
			if (!open)
				s.append(join);
			if ("(".equals(op)) {
				s.append("(");
				open = true;
				continue;
			}
			String field = e.getRestrictfield();
			if (field == null || !(FIELD.matcher(field.trim()).matches() || OTHER_FIELD.matcher(field.trim()).matches())
					|| !OPERATORS.contains(op))
				throw new BusinessException("bad query condition: " + field + " " + op);
			field = column(field.trim());
			String[] datas = e.getDatas() == null ? new String[0] : e.getDatas();
			if (field.toLowerCase().startsWith("gl_freevalue.")) {
				s.append("gl_detail.assid").append(op.startsWith("not") || op.startsWith("!") || op.startsWith("<>") ? " not in" : " in")
						.append(" (select gl_freevalue.assid from gl_freevalue where gl_freevalue.checktype||isnull(gl_freevalue.checkvalue,'') in (");
				for (int k = 0; k < datas.length; k++) {
					s.append(k == 0 ? "?" : ",?");
					params.add(datas[k]);
				}
				s.append(datas.length == 0 ? "null))" : "))");
				open = false;
				continue;
			}
			if (op.startsWith("is ")) {
				s.append(field).append(' ').append(op);
				open = false;
				continue;
			}
			boolean number = "double".equalsIgnoreCase(e.getDatatype()) || "int".equalsIgnoreCase(e.getDatatype())
					|| "integer".equalsIgnoreCase(e.getDatatype());
			boolean wildcard = false;
			for (String d : datas)
				wildcard |= d != null && d.indexOf('%') >= 0;
			if (wildcard && ("=".equals(op) || "!=".equals(op) || "<>".equals(op))) {
				// a value with % matches as a pattern (a summary's words, a parent subject's children)
				s.append("=".equals(op) ? "(" : "not (");
				for (int k = 0; k < datas.length; k++) {
					s.append(k == 0 ? "" : " or ").append(field).append(datas[k] != null && datas[k].indexOf('%') >= 0 ? " like ?" : " = ?");
					params.add(datas[k]);
				}
				s.append(")");
			} else if (op.endsWith("in") || (datas.length > 1 && ("=".equals(op) || "!=".equals(op) || "<>".equals(op)))) {
				s.append(field).append(op.startsWith("not") || op.startsWith("!") || op.startsWith("<>") ? " not in (" : " in (");
				for (int k = 0; k < datas.length; k++) {
					s.append(k == 0 ? "?" : ",?");
					params.add(value(datas[k], number));
				}
				if (datas.length == 0)
					s.append("null");
				s.append(")");
			} else {
				s.append(field).append(' ').append(op).append(" ?");
				params.add(datas.length == 0 ? null : value(datas[0], number));
			}
			open = false;
		}
		return s.toString();
	}

	/** The SQL of a column the dialog names in another table (OTHER_FIELD), seen from the entry. */
	private static String column(String field) {
		String f = field.toLowerCase();
		if (f.equals("bd_accsubj.subjcode"))
			return "(select bd_accsubj.subjcode from bd_accsubj where bd_accsubj.pk_accsubj=gl_detail.pk_accsubj)";
		if (f.startsWith("gl_dtlfreevalue."))
			return "(select " + f + " from gl_dtlfreevalue where gl_dtlfreevalue.pk_detail=gl_detail.pk_detail)";
		if (f.startsWith("gl_subjfreevalue."))
			return "(select max(" + f + ") from gl_subjfreevalue where gl_subjfreevalue.pk_detail=gl_detail.pk_detail)";
		return field;
	}

	private static Object value(String v, boolean number) {
		return number && v != null && v.trim().length() > 0 ? new BigDecimal(v.trim()) : v;
	}

	public VoucherVO[] catVouchers(VoucherVO[] vouchers) throws BusinessException {
		for (int i = 0; vouchers != null && i < vouchers.length; i++) {
			VoucherVO v = vouchers[i];
			if (v.getPk_voucher() != null && v.getNumDetails() == 0)
				loadDetails(v);
			names(v);
			UFDouble debit = new UFDouble(0);
			UFDouble credit = new UFDouble(0);
			for (DetailVO d : v.getDetails()) {
				d.setAccsubjcode(name("select subjcode from bd_accsubj where pk_accsubj=?", d.getPk_accsubj()));
				d.setAccsubjname(name("select dispname from bd_accsubj where pk_accsubj=?", d.getPk_accsubj()));
				d.setCurrtypecode(name("select currtypecode from bd_currtype where pk_currtype=?", d.getPk_currtype()));
				d.setCurrtypename(name("select currtypename from bd_currtype where pk_currtype=?", d.getPk_currtype()));
				debit = debit.add(d.getLocaldebitamount() == null ? new UFDouble(0) : d.getLocaldebitamount());
				credit = credit.add(d.getLocalcreditamount() == null ? new UFDouble(0) : d.getLocalcreditamount());
			}
			v.setTotaldebit(debit);
			v.setTotalcredit(credit);
		}
		return vouchers;
	}

	/** The names the lists show: voucher type, company and the users who prepared, checked, signed and tallied. */
	static void names(VoucherVO v) {
		v.setVouchertypename(name("select vouchtypename from bd_vouchertype where pk_vouchertype=?", v.getPk_vouchertype()));
		v.setCorpname(name("select unitname from bd_corp where pk_corp=?", v.getPk_corp()));
		v.setPreparedname(name("select user_name from sm_user where cuserid=?", v.getPk_prepared()));
		v.setCheckedname(name("select user_name from sm_user where cuserid=?", v.getPk_checked()));
		v.setCashername(name("select user_name from sm_user where cuserid=?", v.getPk_casher()));
		v.setManagername(name("select user_name from sm_user where cuserid=?", v.getPk_manager()));
	}

	private static String name(String sql, String pk) {
		if (pk == null)
			return null;
		List<Object[]> r = ServerDB.query(sql, pk);
		return r.isEmpty() || r.get(0)[0] == null ? null : r.get(0)[0].toString();
	}

	/** Refuses lines without a subject, on a subject that has lower levels or is sealed. */
	public void checkSubjRule(VoucherVO voucher) throws BusinessException {
		for (DetailVO d : voucher.getDetails()) {
			if (d.getPk_accsubj() == null)
				throw new BusinessException("第" + d.getDetailindex() + "行没有科目");
			List<Object[]> r = ServerDB.query("select subjcode, endflag, sealflag from bd_accsubj where pk_accsubj=?", d.getPk_accsubj());
			if (r.isEmpty())
				throw new BusinessException("科目不存在: " + d.getPk_accsubj());
			if (!"Y".equals(String.valueOf(r.get(0)[1]).trim()))
				throw new BusinessException("科目" + r.get(0)[0] + "不是末级科目");
			if ("Y".equals(String.valueOf(r.get(0)[2]).trim()))
				throw new BusinessException("科目" + r.get(0)[0] + "已封存");
		}
	}

	public void copyVoucher(VoucherVO voucher, Integer copies) throws BusinessException {
		for (int i = 0; i < (copies == null ? 1 : copies.intValue()); i++) {
			VoucherVO copy = (VoucherVO) voucher.clone();
			copy.setPk_voucher(null);
			copy.setNo(null);
			copy.setPk_checked(null);
			copy.setPk_casher(null);
			copy.setPk_manager(null);
			copy.setTallydate(null);
			for (DetailVO d : copy.getDetails()) {
				d.setPk_detail(null);
				d.setPk_voucher(null);
			}
			store(copy);
		}
	}

	/** Deletes the vouchers not yet checked, signed or tallied; the others are refused. */
	public OperationResultVO deleteByPks(String[] pks, String pk_user) throws BusinessException {
		OperationResultVO result = new OperationResultVO();
		StringBuilder refused = new StringBuilder();
		for (int i = 0; pks != null && i < pks.length; i++) {
			VoucherVO v = queryByPk(pks[i]);
			if (v == null)
				continue;
			if (v.getPk_checked() != null || v.getPk_manager() != null || v.getPk_casher() != null) {
				refused.append(v.getYear()).append('-').append(v.getPeriod()).append(" No.").append(v.getNo()).append(' ');
				continue;
			}
			ServerDB.update("update gl_detail set dr=1 where pk_voucher=?", pks[i]);
			ServerDB.update("update gl_voucher set dr=1 where pk_voucher=?", pks[i]);
		}
		result.m_intSuccess = refused.length() == 0 ? 0 : 2;
		result.m_strDescription = refused.length() == 0 ? null : "已审核、出纳签字或记账的凭证不能删除: " + refused;
		return result;
	}

	public Integer getCorrectVoucherNo(VoucherVO v) throws BusinessException {
		List<Object[]> r = ServerDB.query("select max(no) from gl_voucher where isnull(dr,0)=0 and pk_glorgbook=? and year=? and period=?"
				+ " and pk_vouchertype=?", v.getPk_glorgbook(), v.getYear(), v.getPeriod(), v.getPk_vouchertype());
		Object max = r.isEmpty() ? null : r.get(0)[0];
		return Integer.valueOf(max == null ? 1 : ((Number) max).intValue() + 1);
	}

	/** Numbers are given from the stored vouchers when they are saved; none is held for a user. */
	public void reloadVoucherUser(String pk_glorgbook) throws BusinessException {
	}

	public OperationResultVO[] save(VoucherVO voucher, Boolean check) throws BusinessException {
		if (check == null || check.booleanValue()) {
			checkSubjRule(voucher);
			UFDouble debit = new UFDouble(0);
			UFDouble credit = new UFDouble(0);
			for (DetailVO d : voucher.getDetails()) {
				debit = debit.add(d.getLocaldebitamount() == null ? new UFDouble(0) : d.getLocaldebitamount());
				credit = credit.add(d.getLocalcreditamount() == null ? new UFDouble(0) : d.getLocalcreditamount());
			}
			if (debit.compareTo(credit) != 0)
				throw new BusinessException("借贷不平衡: " + debit + " / " + credit);
		}
		// a voucher with a cash or bank line needs a cashier's signature where its book requires one
		boolean cash = false;
		for (DetailVO d : voucher.getDetails())
			cash |= !ServerDB.query("select 1 from bd_accsubj where pk_accsubj=? and cashbankflag>0", d.getPk_accsubj()).isEmpty();
		voucher.setSignflag(UFBoolean.valueOf(cash));
		return new OperationResultVO[] { store(voucher) };
	}

	public OperationResultVO[] save(VoucherVO voucher, Object checkConfig, Object params) throws BusinessException {
		return save(voucher, Boolean.TRUE);
	}

	/** Stores the voucher's error flags as given (a null message clears the mark). */
	public OperationResultVO[] saveError(VoucherVO voucher) throws BusinessException {
		return new OperationResultVO[] { store(voucher) };
	}

	/**
	 * Inserts the voucher (or replaces it, lines and all), giving it a key and a number; where its
	 * cash flow was analysed anew, its lines' cash-flow cases replace those stored; its lines'
	 * difference analyses are stored (those taken off are deleted by the analysis itself). A new
	 * voucher (a copy, an offset) stores its lines' cases and differences as its own, under new
	 * keys; a voucher without a tallier has no tally date.
	 */
	private static synchronized OperationResultVO store(VoucherVO v) throws BusinessException {
		boolean fresh = v.getPk_voucher() == null;
		if (v.getPk_manager() == null)
			v.setTallydate(null);
		if (fresh)
			v.setPk_voucher(newPk("VOU"));
		else {
			if (v.isHasCashflowModified())
				ServerDB.update("delete from gl_cashflowcase where pk_detail in (select pk_detail from gl_detail where pk_voucher=?)", v.getPk_voucher());
			ServerDB.update("delete from gl_detail where pk_voucher=?", v.getPk_voucher());
			ServerDB.update("delete from gl_voucher where pk_voucher=?", v.getPk_voucher());
		}
		if (v.getNo() == null || v.getNo().intValue() <= 0)
			v.setNo(new VoucherImpl().getCorrectVoucherNo(v));
		// the period code the voucher queries page by (see data.sql); an adjustment period (12A) stays
		if (v.getFree1() == null || !v.getFree1().startsWith(v.getPeriod()))
			v.setFree1(v.getPeriod());
		UFDouble debit = new UFDouble(0);
		UFDouble credit = new UFDouble(0);
		DetailVO[] ds = v.getDetails();
		for (int i = 0; i < ds.length; i++) {
			DetailVO d = ds[i];
			d.setPk_voucher(v.getPk_voucher());
			if (d.getPk_detail() == null)
				d.setPk_detail(newPk("DTL"));
			if (d.getDetailindex() == null)
				d.setDetailindex(Integer.valueOf(i + 1));
			if (d.getAssid() == null && d.getAss() != null && d.getAss().length > 0)
				d.setAssid(storeAss(d.getAss(), v.getPk_corp()));
			debit = debit.add(d.getLocaldebitamount() == null ? new UFDouble(0) : d.getLocaldebitamount());
			credit = credit.add(d.getLocalcreditamount() == null ? new UFDouble(0) : d.getLocalcreditamount());
		}
		v.setTotaldebit(debit);
		v.setTotalcredit(credit);
		insert("gl_voucher", v, null);
		for (DetailVO d : ds) {
			insert("gl_detail", d, v);
			for (int i = 0; (fresh || v.isHasCashflowModified()) && d.getCashFlow() != null && i < d.getCashFlow().length; i++) {
				CashflowcaseVO c = d.getCashFlow()[i];
				c.setPk_detail(d.getPk_detail());
				if (fresh || c.getPk_cashflowcase() == null)
					c.setPk_cashflowcase(newPk("CFC"));
				ServerDB.update("insert into gl_cashflowcase (pk_cashflowcase, pk_detail, pk_cashflow, pk_corp, pk_glorgbook, pk_currtype, money, moneymain,"
						+ " moneyass, flag, cashflowflag, accsubjflag) values (?,?,?,?,?,?,?,?,?,?,?,?)", c.getPk_cashflowcase(), c.getPk_detail(),
						c.getPk_cashflow(), c.getPk_corp(), c.getPk_glorgbook() == null ? v.getPk_glorgbook() : c.getPk_glorgbook(), c.getM_pk_currtype(),
						number(c.getMoney()), number(c.getMoneymain()), number(c.getMoneyass()), c.getFlag(), c.getCashflowFlag(), c.getAccsubjFlag());
			}
			for (int i = 0; d.getDiffanalys() != null && i < d.getDiffanalys().length; i++) {
				DiffAnalyzeVO a = d.getDiffanalys()[i];
				a.setPk_detail(d.getPk_detail());
				if (fresh || a.getPk_diffanalyze() == null)
					a.setPk_diffanalyze(newPk("DIF"));
				else
					ServerDB.update("delete from gl_diffanalyze where pk_diffanalyze=?", a.getPk_diffanalyze());
				insert("gl_diffanalyze", a, null);
			}
		}
		OperationResultVO r = new OperationResultVO();
		r.m_intSuccess = 0;
		r.m_strPK = v.getPk_voucher();
		r.m_userIdentical = v;
		return r;
	}

	private static BigDecimal number(UFDouble d) {
		return d == null ? null : new BigDecimal(d.toString());
	}

	/** The assistant id of those values: a stored id with the same values, else a new one. */
	static String storeAss(AssVO[] ass, String pk_corp) {
		Map<String, StringBuilder> ids = new HashMap<String, StringBuilder>();
		for (Object[] r : ServerDB.query("select assid, checktype, checkvalue from gl_freevalue where isnull(dr,0)=0 order by assid, checktype")) {
			StringBuilder s = ids.get(r[0].toString());
			if (s == null)
				ids.put(r[0].toString(), s = new StringBuilder());
			s.append(r[1]).append('=').append(r[2]).append(';');
		}
		AssVO[] sorted = ass.clone();
		java.util.Arrays.sort(sorted, (x, y) -> String.valueOf(x.getPk_Checktype()).compareTo(String.valueOf(y.getPk_Checktype())));
		StringBuilder sortedKey = new StringBuilder();
		for (AssVO a : sorted)
			sortedKey.append(a.getPk_Checktype()).append('=').append(a.getPk_Checkvalue()).append(';');
		for (Map.Entry<String, StringBuilder> e : ids.entrySet())
			if (e.getValue().toString().equals(sortedKey.toString()))
				return e.getKey();
		String assid = newPk("ASS");
		for (AssVO a : ass)
			ServerDB.update("insert into gl_freevalue (assid, checktype, checkvalue, valuecode, valuename, pk_corp) values (?,?,?,?,?,?)", assid,
					a.getPk_Checktype(), a.getPk_Checkvalue(), a.getCheckvaluecode(), a.getCheckvaluename(), pk_corp);
		return assid;
	}

	/** Inserts the bean's properties into the table's columns; a line takes its voucher's as FROM_VOUCHER says. */
	static void insert(String table, Object vo, VoucherVO voucher) {
		List<String> cols = new ArrayList<String>();
		List<Object> vals = new ArrayList<Object>();
		for (Object[] c : ServerDB.query("select column_name from information_schema.columns where lower(table_name)=? order by ordinal_position",
				table)) {
			String col = c[0].toString().toLowerCase();
			Object v = get(vo, col);
			if (voucher != null && FROM_VOUCHER.contains(col) && (v == null || col.matches("year|period|prepareddate")))
				v = get(voucher, col);
			if (v == null)
				continue;
			cols.add(col);
			vals.add(v instanceof UFBoolean ? (((UFBoolean) v).booleanValue() ? "Y" : "N")
					: v instanceof Boolean ? (((Boolean) v).booleanValue() ? "Y" : "N")
							: v instanceof UFDouble ? new BigDecimal(v.toString())
									: v instanceof Number || v instanceof String ? v : v.toString().length() > 19 ? v.toString().substring(0, 19) : v.toString());
		}
		StringBuilder q = new StringBuilder();
		for (int i = 0; i < cols.size(); i++)
			q.append(i == 0 ? "?" : ",?");
		ServerDB.update("insert into " + table + " (" + String.join(",", cols) + ") values (" + q + ")", vals.toArray());
	}

	/** The bean's property of that name (getter get/is + name, case ignored); null when it has none. */
	private static Object get(Object bean, String name) {
		for (Method m : bean.getClass().getMethods())
			if (m.getParameterCount() == 0 && (m.getName().equalsIgnoreCase("get" + name) || m.getName().equalsIgnoreCase("is" + name)))
				try {
					return m.invoke(bean);
				} catch (ReflectiveOperationException e) {
					return null;
				}
		return null;
	}

	public void updatePrintCount(String[] pks) throws BusinessException {
		for (int i = 0; pks != null && i < pks.length; i++)
			ServerDB.update("update gl_voucher set iprintcount=isnull(iprintcount,0)+1 where pk_voucher=?", pks[i]);
	}

	public boolean isOfferSetVoucher(String pk_voucher) throws BusinessException {
		return !ServerDB.query("select 1 from gl_voucher where isnull(dr,0)=0 and offervoucher=?", pk_voucher).isEmpty();
	}
}
