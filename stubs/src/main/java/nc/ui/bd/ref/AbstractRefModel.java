/*
 * Stand-in for the platform's AbstractRefModel: a reference model, the rows of a base-data table
 * that a UIRefPane lists for choosing. A row (a Vector) holds the field codes' values, then the
 * hidden fields'. The table, fields and key come from the subclass, from the setters, or from
 * setRefNodeName (the platform's named refs, else the kind of base document of bd_bdinfo with that
 * ref name). The where part (a condition on the table, its values as parameters) narrows the rows; a
 * named ref's rows keep to its org book or document kind besides.
 */
package nc.ui.bd.ref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.bd.b02.BdinfoVO;

public abstract class AbstractRefModel {
	private String refNodeName;
	private String refTitle;
	private String tableName;
	private String[] fieldCode;
	private String[] fieldName;
	private String[] hiddenFieldCode;
	private String pkFieldCode;
	private String wherePart;
	private String orgWhereColumn;
	private String orgWhereValue;
	private String sealColumn;
	private String pk_corp;
	private String pk_GlOrgBook;
	private Object[] para;
	private String[] blurFields;
	private int defaultFieldCount = -1;
	private boolean sealedDataShow;
	private boolean useDataPower = true;
	private boolean matchPkWithWherePart;
	private Vector data;
	private Vector selectedData;

	public AbstractRefModel() {
	}

	public String getRefNodeName() {
		return refNodeName;
	}

	public void setRefNodeName(String name, String pk_corp) {
		setPk_corp(pk_corp);
		setRefNodeName(name);
	}

	/** Makes this the platform's ref of that name. */
	public void setRefNodeName(String name) {
		refNodeName = name;
		refTitle = name;
		String[] n = node(name);
		if (n != null) {
			use(n[0], n[1], n[2], n[3], n[4]);
			orgWhereColumn = n[5];
			sealColumn = n[6];
			return;
		}
		BdinfoVO info = BeanRows.first(BdinfoVO.class, "select * from bd_bdinfo where refnodename = ? or bdname = ? order by bdcode", name, name);
		if (info != null)
			use(info);
	}

	/** Table, key, code, name, shown extra field, org-book column, seal column of a named ref. */
	private static String[] node(String name) {
		if ("会计科目".equals(name) || "会计科目多版本".equals(name))
			return new String[] { "bd_accsubj", "bd_accsubj.pk_accsubj", "bd_accsubj.subjcode", "bd_accsubj.subjname", "bd_accsubj.dispname",
					"bd_accsubj.pk_glorgbook", "bd_accsubj.sealflag" };
		if ("主体账簿".equals(name) || "账簿主体".equals(name) || "总账核算账簿".equals(name))
			return new String[] { "bd_glorgbook", "pk_glorgbook", "glorgbookcode", "glorgbookname", null, null, null };
		if ("公司目录".equals(name))
			return new String[] { "bd_corp", "pk_corp", "unitcode", "unitname", null, null, null };
		if ("外币档案".equals(name) || "币种档案".equals(name))
			return new String[] { "bd_currtype", "pk_currtype", "currtypecode", "currtypename", null, null, null };
		if ("操作员".equals(name) || "权限操作员".equals(name))
			return new String[] { "sm_user", "cuserid", "user_code", "user_name", null, null, null };
		if ("常用摘要".equals(name))
			return new String[] { "bd_comabstr", "pk_comabstr", "abstrcode", "abstrname", null, null, null };
		if ("现金流量项目".equals(name))
			return new String[] { "bd_cashflow", "pk_cashflow", "cfitemcode", "cfitemname", null, null, null };
		if ("凭证类别".equals(name))
			return new String[] { "bd_vouchertype", "pk_vouchertype", "vouchtypecode", "vouchtypename", null, "pk_glorgbook", null };
		return null;
	}

	private void use(String table, String pk, String code, String name, String extra) {
		tableName = table;
		pkFieldCode = pk;
		fieldCode = extra == null ? new String[] { code, name } : new String[] { code, name, extra };
		fieldName = extra == null ? new String[] { "编码", "名称" } : new String[] { "编码", "名称", "全称" };
		hiddenFieldCode = new String[] { pk };
		orgWhereColumn = null;
		orgWhereValue = null;
		sealColumn = null;
		data = null;
	}

	/** Makes this the ref of a kind of base document. */
	void use(BdinfoVO info) {
		use(info.getTablename(), info.getTablepkname(), info.getCodefieldname(), info.getNamefieldname(), null);
		refTitle = info.getBdname();
		if ("bd_bddata".equalsIgnoreCase(info.getTablename())) {
			orgWhereColumn = "pk_bdinfo";
			orgWhereValue = info.getPk_bdinfo();
		}
	}

	public String getRefTitle() {
		return refTitle;
	}

	public void setRefTitle(String title) {
		refTitle = title;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String table) {
		tableName = table;
		data = null;
	}

	public String[] getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String[] codes) {
		fieldCode = codes;
		data = null;
	}

	public String[] getFieldName() {
		return fieldName;
	}

	public void setFieldName(String[] names) {
		fieldName = names;
	}

	public String[] getHiddenFieldCode() {
		return hiddenFieldCode;
	}

	public void setHiddenFieldCode(String[] codes) {
		hiddenFieldCode = codes;
		data = null;
	}

	public String getPkFieldCode() {
		return pkFieldCode;
	}

	public void setPkFieldCode(String pk) {
		pkFieldCode = pk;
	}

	public void setDefaultFieldCount(int count) {
		defaultFieldCount = count;
	}

	public void setBlurFields(String[] fields) {
		blurFields = fields;
	}

	/** The condition on the table: the one set, else none ("1=1" for a named ref: queryData keeps to its org book or kind). */
	public String getWherePart() {
		return wherePart != null || orgWhereValue() == null ? wherePart : "1=1";
	}

	/** The values of the where part's parameters (?), in their order. */
	protected Object[] getWhereParams() {
		return new Object[0];
	}

	/** The org book or kind of a named ref's rows, or null. */
	private String orgWhereValue() {
		String value = orgWhereValue;
		if (value == null && ("bd_accsubj.pk_glorgbook".equals(orgWhereColumn) || "pk_glorgbook".equals(orgWhereColumn)))
			value = pk_GlOrgBook != null ? pk_GlOrgBook : pk_corp != null ? BaseData.toOrgbook(pk_corp) : null;
		return value;
	}

	public void setWherePart(String where) {
		wherePart = where;
		data = null;
	}

	/** Appends a condition (starting with its own "and" or "or") to the where part. */
	public void addWherePart(String more) {
		String w = getWherePart();
		if (w == null || w.trim().length() == 0)
			w = more == null ? null : more.trim().replaceFirst("(?i)^(and|or)\\s", "");
		else if (more != null)
			w = w + more;
		setWherePart(w);
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
		data = null;
	}

	public String getPk_GlOrgBook() {
		return pk_GlOrgBook;
	}

	public void setPk_GlOrgBook(String pk_glorgbook) {
		pk_GlOrgBook = pk_glorgbook;
		data = null;
	}

	/** Sets the org (orgType "2": an org book) the rows belong to. */
	public void setPk_GlOrgBook(String orgType, String pk_glorgbook) {
		setPk_GlOrgBook(pk_glorgbook);
	}

	public Object[] getPara() {
		return para;
	}

	public void setPara(Object[] para) {
		this.para = para;
		data = null;
	}

	/** Whether sealed rows are listed too. */
	public void setSealedDataShow(boolean show) {
		sealedDataShow = show;
		data = null;
	}

	public void setUseDataPower(boolean use) {
		useDataPower = use;
	}

	public void setMatchPkWithWherePart(boolean match) {
		matchPkWithWherePart = match;
	}

	/** The rows, read from the table on first use. */
	public Vector getData() {
		if (data == null)
			data = queryData();
		return data;
	}

	public void setData(Vector rows) {
		data = rows;
	}

	/** Reads the rows again. */
	public Vector reloadData() {
		data = null;
		return getData();
	}

	public void clearData() {
		data = null;
	}

	private Vector queryData() {
		Vector rows = new Vector();
		String[] codes = getFieldCode();
		if (getTableName() == null || codes == null || codes.length == 0)
			return rows;
		StringBuilder cols = new StringBuilder();
		for (String c : codes)
			cols.append(cols.length() == 0 ? "" : ", ").append(c);
		String[] hidden = getHiddenFieldCode();
		for (int i = 0; hidden != null && i < hidden.length; i++)
			cols.append(", ").append(hidden[i]);
		StringBuilder where = new StringBuilder();
		String w = getWherePart();
		if (w != null && w.trim().length() > 0)
			where.append("(").append(w).append(")");
		if (sealColumn != null && !sealedDataShow)
			where.append(where.length() == 0 ? "" : " and ").append("(").append(sealColumn).append(" is null or ").append(sealColumn)
					.append(" <> 'Y')");
		List<Object> params = new ArrayList<Object>(Arrays.asList(getWhereParams()));
		String org = orgWhereValue();
		if (org != null) {
			where.append(where.length() == 0 ? "" : " and ").append(orgWhereColumn).append(" = ?");
			params.add(org);
		}
		List<Object[]> result = ServerDB.query("select " + cols + " from " + getTableName() + (where.length() == 0 ? "" : " where " + where)
				+ " order by " + codes[0], params.toArray());
		for (Object[] r : result) {
			Vector row = new Vector();
			for (Object v : r)
				row.add(v == null ? null : v.toString());
			rows.add(row);
		}
		return rows;
	}

	public Vector getSelectedData() {
		return selectedData;
	}

	/** The chosen rows (rows of getData), or null for none. */
	public void setSelectedData(Vector rows) {
		selectedData = rows;
	}
}
