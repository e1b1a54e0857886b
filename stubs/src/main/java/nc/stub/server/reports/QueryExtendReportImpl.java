package nc.stub.server.reports;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import nc.itf.gl.querymodel.IQueryExtendReport;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.ColFieldVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.CrossResultDescriptor;
import nc.vo.gl.querymodel.SqlExpressConstant;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.pub.rs.MemoryResultSetMetaData;
import nc.vo.pub.BusinessException;

/**
 * Stand-in for the ledger server's query-model report service: a report's result under a
 * condition (its rows by subject, items and chosen statistics, summed from the book's vouchers),
 * the report definition of a condition (gl_extendreport), the subject codes a report's subject
 * rules select and the subject names of a company.
 */
public class QueryExtendReportImpl implements IQueryExtendReport {

	private static final String[] STATMODES = { "A期初", "B借方", "C贷方", "D期末" };

	/**
	 * Detail (0) and summary (1) descriptors, the code-to-AssVO maps by column (2) and the
	 * definition (3). Rows: pk_accsubj, subjcode, the row items (f1cn, ...), statmode, balorient,
	 * the column items, fsnum, fsount; one per subject, item values and chosen statmode, summed
	 * from the vouchers of the book under the condition's period clauses. A report with subject
	 * subtotals has a row for each higher subject of its subjects too, one with total rows ends with
	 * the rows of subject ROOT9 (its row items ROOT).
	 */
	public Vector GetResultSet(Object condition, String pk_corp, String pk_glorgbook) throws BusinessException {
		return result((CondtionVO) condition, pk_glorgbook, false);
	}

	/**
	 * The summary (0) and detail (1) descriptors of the report's leaf rows, which the screen totals
	 * by subject level itself. Rows: PK_ACCSUBJ, SUBJCODE (code﹨name), STATMODE, BALORIENT, FSNUM,
	 * FSAMOUNT, then each item's code and key (F1CN, F1CHECK, ...). The detail descriptor carries
	 * the subjects' names and keys by code, the codes of higher subjects, the items and the subject
	 * rules.
	 */
	public Vector getMemoryResultSet(Object condition, String pk_corp, String pk_glorgbook) throws BusinessException {
		return result((CondtionVO) condition, pk_glorgbook, true);
	}

	private Vector result(CondtionVO c, String pk_glorgbook, boolean leaves) throws BusinessException {
		List<String> rows = new ArrayList<String>(), cols = new ArrayList<String>(), types = new ArrayList<String>(), typeNames = new ArrayList<String>();
		List<String> subjRules = new ArrayList<String>();
		List<ExtendreportRuleVO> ruleVOs = new ArrayList<ExtendreportRuleVO>();
		List<Set<String>> chosen = new ArrayList<Set<String>>();
		List<ColFieldVO> fields = new ArrayList<ColFieldVO>();
		rows.add("subjcode");
		for (Object[] b : ServerDB.query("select pk_extendreport_b, pk_prop, coordinateflag, columnname, pk_extendreportprop, bdinfotype, itemvalues"
				+ " from gl_extendreport_b where pk_extendreport=? order by itemorder", c.getPk_extendreport())) {
			// the item: its pk_prop (definitions), or the wizard's property key of the subject, or its document type
			String kind = b[1] != null ? (String) b[1] : ExtendReportImpl.SUBJECT.equals(b[4]) ? ExtendReportImpl.SUBJECT : (String) b[5];
			// the values chosen for it: the wizard's rules and the definition's values
			Set<String> values = new LinkedHashSet<String>();
			List<String> codes = new ArrayList<String>();
			List<ExtendreportRuleVO> rules = BeanRows.list(ExtendreportRuleVO.class, "select * from gl_extendreport_rule where pk_extendreport_b=?", b[0]);
			for (ExtendreportRuleVO r : rules) {
				values.add(r.getPk_bdtable());
				if (r.getBdcode() != null)
					codes.add(r.getBdcode());
			}
			if (b[6] != null && ((String) b[6]).length() > 0)
				values.addAll(Arrays.asList(((String) b[6]).split(",")));
			if (ExtendReportImpl.SUBJECT.equals(kind)) {
				fields.add(field("subjcode", (String) b[3], "0"));
				subjRules.addAll(codes);
				ruleVOs.addAll(rules);
				for (String pk : values)
					for (Object[] r : ServerDB.query("select subjcode from bd_accsubj where pk_accsubj=?", pk))
						if (!subjRules.contains(r[0]))
							subjRules.add((String) r[0]);
			} else if (!"zb000001".equals(kind)) {
				String f = "f" + (types.size() + 1) + "cn";
				types.add(kind);
				chosen.add(values);
				String name = null;
				for (Object[] t : ServerDB.query("select bdname from bd_bdinfo where pk_bdinfo=?", kind))
					name = (String) t[0];
				typeNames.add(name);
				("1".equals(b[2]) ? cols : rows).add(f);
				fields.add(field(f, (String) b[3], "1".equals(b[2]) ? "1" : "0"));
			}
		}
		rows.add("statmode");
		rows.add("balorient");
		fields.add(field("statmode", "统计方式", "0"));
		fields.add(field("balorient", "方向", "0"));
		String cur = c.getCurrencyType();
		String amt = "LOCAL".equals(cur) ? "local" : "FRAC".equals(cur) ? "frac" : "";
		StringBuilder sel = new StringBuilder("select d.pk_accsubj, s.subjcode, s.subjname, s.balanorient, d.debitquantity, d.creditquantity, d."
				+ amt + "debitamount, d." + amt + "creditamount, d.year yearv, d.period periodv, d.year, d.period");
		StringBuilder from = new StringBuilder(" from gl_detail d join gl_voucher v on v.pk_voucher=d.pk_voucher join bd_accsubj s on s.pk_accsubj=d.pk_accsubj");
		for (int i = 0; i < types.size(); i++) {
			sel.append(", f" + i + ".valuecode c" + i + ", f" + i + ".valuename n" + i + ", f" + i + ".checkvalue v" + i);
			from.append(" join gl_freevalue f").append(i).append(" on f").append(i).append(".assid=d.assid and f").append(i).append(".checktype=?");
		}
		String where = " where isnull(d.dr,0)=0 and isnull(v.dr,0)=0 and v.discardflag<>'Y' and d.pk_glorgbook=?"
				+ ("1".equals(c.getIscontainVoucher()) ? "" : " and v.pk_manager is not null") + (amt.length() == 0 ? " and d.pk_currtype=?" : "");
		String[] clauses = { c.getPeriodinitsqlstr(), c.getDebitsqlstr(), c.getDebitsqlstr(), c.getPeriodendsqlstr() };
		Map<String, List<Object>> out = new LinkedHashMap<String, List<Object>>(), totals = new LinkedHashMap<String, List<Object>>();
		HashMap<String, HashMap<String, AssVO>> cd2vo = new HashMap<String, HashMap<String, AssVO>>();
		cd2vo.put("subjcode", new HashMap<String, AssVO>());
		for (int i = 0; i < types.size(); i++)
			cd2vo.put("f" + (i + 1) + "cn", new HashMap<String, AssVO>());
		ExtendreportVO def = getExtendReportVO(c);
		boolean subtotals = !leaves && def != null && "Y".equals(def.getIscontainsub()), total = !leaves && def != null && "Y".equals(def.getRowsummaryflag());
		for (int m = 0; m < 4; m++) {
			if (c.getStatmode() == null || !"1".equals(c.getStatmode()[m]))
				continue;
			List<Object> params = new ArrayList<Object>(types);
			params.add(pk_glorgbook);
			if (amt.length() == 0)
				params.add(cur);
			String sql = "select * from (" + sel + from + where + ") t where " + clauses[m];
			for (Object[] r : ServerDB.query(sql, params.toArray())) {
				String code = (String) r[1];
				if (!subjRules.isEmpty() && !selected(code, subjRules) || !chosen(r, chosen))
					continue;
				cd2vo.get("subjcode").put(code, ass((String) r[0], code, (String) r[2]));
				for (int i = 0; i < types.size(); i++) {
					String vc = (String) r[12 + 3 * i];
					AssVO a = ass((String) r[14 + 3 * i], vc, (String) r[13 + 3 * i]);
					a.setPk_Checktype(types.get(i));
					a.setChecktypename(typeNames.get(i));
					cd2vo.get("f" + (i + 1) + "cn").put(vc, a);
				}
				BigDecimal num = m == 1 ? dec(r[4]) : m == 2 ? dec(r[5]) : dec(r[4]).subtract(dec(r[5]));
				BigDecimal money = m == 1 ? dec(r[6]) : m == 2 ? dec(r[7]) : dec(r[6]).subtract(dec(r[7]));
				add(out, leaves ? leaf(r, m, code, types.size()) : row(r, m, r[0], code, r[3], rows, cols, null), num, money, m);
				// a higher subject of the report's subjects sums its lower subjects' rows
				if (subtotals)
					for (Object[] up : ServerDB.query("select pk_accsubj, subjcode, subjname, balanorient from bd_accsubj where isnull(dr,0)=0"
							+ " and pk_glorgbook=? and subjcode<>? and ? like concat(subjcode, '%') order by subjcode", pk_glorgbook, code, code))
						if (subjRules.isEmpty() || selected((String) up[1], subjRules)) {
							cd2vo.get("subjcode").put((String) up[1], ass((String) up[0], (String) up[1], (String) up[2]));
							add(out, row(r, m, up[0], (String) up[1], up[3], rows, cols, null), num, money, m);
						}
				// the total rows of the report (subject ROOT9, row items ROOT), in the report's direction, last
				if (total)
					add(totals, row(r, m, null, SqlExpressConstant.strRoot9, def.getBalanceorient() == null || "1".equals(def.getBalanceorient()) ? 1 : 2, rows, cols, SqlExpressConstant.strRoot), num, money, m);
			}
		}
		if (out.isEmpty())
			throw new BusinessException("无符合此报表定义的记录！");
		out.putAll(totals);
		if (leaves)
			return leaves(out.values(), rows, cols, types, fields, ruleVOs, pk_glorgbook);
		List<String> names = new ArrayList<String>();
		names.add("pk_accsubj");
		names.addAll(rows);
		names.addAll(cols);
		names.add("fsnum");
		names.add("fsount");
		CacheRotateCrossVO rotate = new CacheRotateCrossVO();
		rotate.setStrRows(rows.toArray(new String[0]));
		cols.add("&type");
		rotate.setStrCols(cols.toArray(new String[0]));
		rotate.setStrVals(new String[] { "fsount" });
		rotate.setColFieldVO(fields.toArray(new ColFieldVO[0]));
		CrossResultDescriptor[] d = descriptors(out.values(), names, rotate);
		Vector<Object> v = new Vector<Object>();
		v.add(d[0]);
		v.add(d[1]);
		v.add(cd2vo);
		v.add(def);
		return v;
	}

	/** A result row without its figures: pk_accsubj, subjcode, the row items, statmode, balorient, the column items. */
	private static List<Object> row(Object[] r, int m, Object pk_accsubj, String code, Object orient, List<String> rows, List<String> cols, String rowItem) {
		List<Object> row = new ArrayList<Object>();
		row.add(pk_accsubj);
		row.add(code);
		for (String f : rows.subList(1, rows.size() - 2))
			row.add(rowItem != null ? rowItem : r[12 + 3 * (Integer.parseInt(f.substring(1, f.length() - 2)) - 1)]);
		row.add(STATMODES[m]);
		row.add(orient == null || ((Number) orient).intValue() == 1 ? "借" : "贷");
		for (String f : cols)
			row.add(r[12 + 3 * (Integer.parseInt(f.substring(1, f.length() - 2)) - 1)]);
		row.add(BigDecimal.ZERO);
		row.add(BigDecimal.ZERO);
		return row;
	}

	/** A leaf row without its figures: the subject's key and code﹨name, statmode, balorient, 0, 0, each item's code and key. */
	private static List<Object> leaf(Object[] r, int m, String code, int items) {
		List<Object> row = new ArrayList<Object>(Arrays.asList(r[0], code + "\ufe68" + r[2], STATMODES[m],
				r[3] == null || ((Number) r[3]).intValue() == 1 ? "借" : "贷", BigDecimal.ZERO, BigDecimal.ZERO));
		for (int i = 0; i < items; i++) {
			row.add(r[12 + 3 * i]);
			row.add(r[14 + 3 * i]);
		}
		return row;
	}

	private static Vector leaves(java.util.Collection<List<Object>> rows, List<String> rowItems, List<String> colItems, List<String> types,
			List<ColFieldVO> fields, List<ExtendreportRuleVO> rules, String pk_glorgbook) {
		List<String> names = new ArrayList<String>(Arrays.asList("PK_ACCSUBJ", "SUBJCODE", "STATMODE", "BALORIENT", "FSNUM", "FSAMOUNT"));
		for (int i = 1; i <= types.size(); i++) {
			names.add("F" + i + "CN");
			names.add("F" + i + "CHECK");
		}
		CacheRotateCrossVO rotate = new CacheRotateCrossVO();
		rotate.setStrRows(rowItems.toArray(new String[0]));
		List<String> cols = new ArrayList<String>(colItems);
		cols.add("&type");
		rotate.setStrCols(cols.toArray(new String[0]));
		rotate.setStrVals(new String[] { "fsamount" });
		rotate.setColFieldVO(fields.toArray(new ColFieldVO[0]));
		HashMap<String, String> subjNames = new HashMap<String, String>(), pks = new HashMap<String, String>(), higher = new HashMap<String, String>();
		for (Object[] r : ServerDB.query("select subjcode, subjname, pk_accsubj, endflag from bd_accsubj where isnull(dr,0)=0 and pk_glorgbook=?", pk_glorgbook)) {
			subjNames.put((String) r[0], (String) r[1]);
			pks.put((String) r[0], (String) r[2]);
			if (!"Y".equals(r[3]))
				higher.put((String) r[0], (String) r[0]);
		}
		ExtendreportItemVO[] items = new ExtendreportItemVO[types.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ExtendreportItemVO();
			items[i].setPk_prop(types.get(i));
			items[i].setPk_bdinfo(types.get(i));
		}
		CrossResultDescriptor[] d = descriptors(rows, names, rotate);
		CrossResultDescriptor detail = d[0];
		detail.setAccsubjCodeToName(subjNames);
		detail.setAccsubjCodeToPK(pks);
		detail.setAccsubjIsNotLeast(higher);
		detail.setItemvos(items);
		detail.setAccsubjRules(rules.toArray(new ExtendreportRuleVO[0]));
		Vector<Object> v = new Vector<Object>();
		v.add(d[1]);
		v.add(detail);
		return v;
	}

	/** The detail (the rows) and the empty summary of a result; its figures (fs...) are decimal. */
	private static CrossResultDescriptor[] descriptors(java.util.Collection<List<Object>> rows, List<String> names, CacheRotateCrossVO rotate) {
		int[] sqlTypes = new int[names.size()];
		for (int i = 0; i < sqlTypes.length; i++)
			sqlTypes[i] = names.get(i).toLowerCase().startsWith("fs") ? Types.DECIMAL : Types.VARCHAR;
		MemoryResultSetMetaData meta = new MemoryResultSetMetaData(names.toArray(new String[0]), sqlTypes);
		CrossResultDescriptor detail = new CrossResultDescriptor(), sum = new CrossResultDescriptor();
		detail.setMrs(new MemoryResultSet(new ArrayList<Object>(rows), meta));
		detail.setRotatevo(rotate);
		sum.setMrs(new MemoryResultSet(new ArrayList<Object>(), meta));
		sum.setRotatevo(rotate);
		return new CrossResultDescriptor[] { detail, sum };
	}

	/**
	 * Adds the figures to the row of the same items (fsnum and the amount, the row's two zero
	 * figures); a balance (opening, closing) on the credit side counts negated.
	 */
	private static void add(Map<String, List<Object>> out, List<Object> row, BigDecimal num, BigDecimal money, int m) {
		if ((m == 0 || m == 3) && "贷".equals(row.get(row.indexOf(STATMODES[m]) + 1))) {
			num = num.negate();
			money = money.negate();
		}
		int at = row.indexOf(BigDecimal.ZERO);
		String key = row.toString();
		List<Object> held = out.get(key);
		if (held == null)
			out.put(key, held = row);
		held.set(at, ((BigDecimal) held.get(at)).add(num));
		held.set(at + 1, ((BigDecimal) held.get(at + 1)).add(money));
	}

	private static ColFieldVO field(String alias, String caption, String flag) {
		ColFieldVO f = new ColFieldVO();
		f.setColAlias(alias);
		f.setCaption(caption);
		f.setRowColFlag(flag);
		return f;
	}

	/** Whether each item's value of the row is among the values chosen for it (any, when none are). */
	private static boolean chosen(Object[] r, List<Set<String>> chosen) {
		for (int i = 0; i < chosen.size(); i++)
			if (!chosen.get(i).isEmpty() && !chosen.get(i).contains(r[14 + 3 * i]))
				return false;
		return true;
	}

	private static boolean selected(String code, List<String> rules) {
		for (String r : rules)
			if (code.startsWith(r))
				return true;
		return false;
	}

	private static BigDecimal dec(Object o) {
		return o == null ? BigDecimal.ZERO : new BigDecimal(o.toString());
	}

	private static AssVO ass(String pk, String code, String name) {
		AssVO a = new AssVO();
		a.setPk_Checkvalue(pk);
		a.setCheckvaluecode(code);
		a.setCheckvaluename(name);
		return a;
	}

	/** The codes of the rules' subjects (bdcode, or the code of pk_bdtable) and of their lower subjects. */
	public String[] getAccsubjCode(Object accsubjRules) {
		Set<String> codes = new LinkedHashSet<String>();
		if (accsubjRules != null) {
			for (ExtendreportRuleVO r : (ExtendreportRuleVO[]) accsubjRules) {
				String code = r.getBdcode();
				if (code == null || code.length() == 0) {
					for (Object[] row : ServerDB.query("select subjcode from bd_accsubj where pk_accsubj=?", r.getPk_bdtable()))
						code = (String) row[0];
				}
				if (code == null)
					continue;
				codes.add(code);
				for (Object[] row : ServerDB.query("select distinct subjcode from bd_accsubj where isnull(dr,0)=0 and subjcode like ? order by subjcode", code + "%"))
					codes.add((String) row[0]);
			}
		}
		return codes.toArray(new String[0]);
	}

	/** The definition named by the condition's pk_extendreport, its flags as "Y" / "N". */
	@SuppressWarnings("unchecked")
	public <T> T getExtendReportVO(Object condition) {
		for (Object[] r : ServerDB.query("select pk_extendreport, reportname, balanceorient, includesubs, sumcol, sumrow, subjversion"
				+ " from gl_extendreport where pk_extendreport=?", ((CondtionVO) condition).getPk_extendreport())) {
			ExtendreportVO vo = new ExtendreportVO();
			vo.setPk_extendreport((String) r[0]);
			vo.setReportname((String) r[1]);
			vo.setBalanceorient(r[2] == null ? null : r[2].toString());
			vo.setIscontainsub(yn(r[3]));
			vo.setColsummaryflag(yn(r[4]));
			vo.setRowsummaryflag(yn(r[5]));
			vo.setSubjVersion((String) r[6]);
			return (T) vo;
		}
		return null;
	}

	private static String yn(Object flag) {
		return "Y".equals(flag) ? "Y" : "N";
	}

	/** Subject code to name of the company (callers pass the company or the org book). */
	@SuppressWarnings("unchecked")
	public <T> T getSubjCodeToName(String pk_corp) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Object[] r : ServerDB.query("select subjcode, subjname from bd_accsubj where isnull(dr,0)=0 and (pk_corp=? or pk_glorgbook=?)", pk_corp, pk_corp))
			map.put((String) r[0], (String) r[1]);
		return (T) map;
	}
}
