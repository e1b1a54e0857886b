/*
 * Lays out the general tab of the voucher query dialog row by row and turns its controls into
 * QueryElementVO conditions. setPk_orgbook must run once a book is known, because the voucher type
 * list, the source systems, the query cells and the check types all load from that book.
 * getConditionVOs reads every control at call time and returns the elements in a fixed order. Its
 * bracket elements use the IsAnd flag to decide whether a group joins with AND or OR.
 * getSelfConditionVOs adds the query cells and any chosen check values.
 */
package nc.ui.gl.voucherquery;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BoxLayout;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.ui.bd.b02.BdinfoBO_Client;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.glcom.ass.FreeValueList;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 凭证查询对话框的常规页签：账簿、凭证类别、期间或日期、凭证号、附单据数、来源系统、
 * 制单/出纳/审核/记账人、凭证状态，以及查询单元（SelfDefQueryPanel）和辅助核算列表。
 * getConditionVOs 把常规条件译成 gl_voucher 上的查询元素（期间为 free1，含调整期间的期间码，
 * 序时账按它分页），getSelfConditionVOs 给出分录条件。
 */
public class VoucherQueryConditionPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * ALL heads each filter combo; it has no entry in vouchertypePks and matches neither YES nor
	 * NO, so choosing it adds no element.
	 */
	private static final String ALL = "";
	private static final String YES = "是";
	private static final String NO = "否";

	private final UIRefPane refCorp = new UIRefPane();
	private final UIComboBox cmbVouchertype = new UIComboBox();
	/**
	 * Maps voucher type names to keys; if two types share a name, the later key overwrites the
	 * earlier one and both combo entries query with it.
	 */
	private final HashMap<String, String> vouchertypePks = new HashMap<String, String>();
	private final YearPeriodDatePane yearPeriodDatePane1 = new YearPeriodDatePane();
	private final UITextField tVouchernofrom = new UITextField();
	private final UITextField tVouchernoto = new UITextField();
	private final UITextField tBeginAttachment = new UITextField();
	private final UITextField tEndAttachment = new UITextField();
	private final SystemComboBox refSystem = new SystemComboBox();
	private final UIRefPane refPrepared = new UIRefPane();
	private final UIRefPane refCasher = new UIRefPane();
	private final UIRefPane refChecked = new UIRefPane();
	private final UIRefPane refTally = new UIRefPane();
	private final UICheckBox ckbNormalVoucher = new UICheckBox();
	private final UICheckBox ckbErrorVoucher = new UICheckBox();
	private final UICheckBox ckbAbandonVoucher = new UICheckBox();
	private final UICheckBox ckbmnyVoucher = new UICheckBox();
	private final UICheckBox ckbnumberVoucher = new UICheckBox();
	private final UIComboBox cmBDifflag = new UIComboBox(new Object[] { ALL, YES, NO });
	private final UIComboBox bugflag = new UIComboBox(new Object[] { ALL, YES, NO });
	private final UIComboBox m_convertComboBox = new UIComboBox(new Object[] { ALL, YES, NO });
	/**
	 * getConditionVOs matches these item texts; the first item has no row there, so it adds no
	 * state condition.
	 */
	private final UIComboBox cmbVoucherState = new UIComboBox(new Object[] { "全部", "未签字", "已签字", "未审核", "已审核", "未记账", "已记账" });
	private final UIComboBox display = new UIComboBox();
	private final SelfDefQueryPanel selfDefQueryPanel1 = new SelfDefQueryPanel();
	private final FreeValueList freeValueList1 = new FreeValueList();
	private String modulecode;
	private String pk_user;

	/** 来源系统：账簿凭证上出现过的系统编码 */
	public class SystemComboBox extends UIComboBox {
		private static final long serialVersionUID = 1L;

		/**
		 * Rebuilds the list from the distinct source systems of the selected book, then tries to
		 * restore the previous selection. A failed query is only printed, which leaves just the
		 * ALL entry.
		 */
		public void refresh() {
			Object keep = getSelectedItem();
			removeAllItems();
			addItem(ALL);
			try {
				SQLParameter p = new SQLParameter();
				// Reads the book from refCorp, so refCorp must already hold it; setPk_orgbook
				// calls setPK before this refresh for that reason.
				p.addParam(getSelected_pk_orgbook());
				((IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class.getName())).executeQuery(
						"select distinct pk_system from gl_voucher where pk_glorgbook = ? and pk_system is not null", p,
						new ResultSetProcessor() {
							public Object handleResultSet(java.sql.ResultSet rs) throws java.sql.SQLException {
								while (rs.next())
									addItem(rs.getString(1));
								return null;
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			setSelectedItem(keep);
		}
	}

	public VoucherQueryConditionPanel() {
		super();
		setName("VoucherQueryConditionPanel");
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		refCorp.setRefNodeName("主体账簿");
		// Only the book and prepared-by references allow several picks; getConditionVOs reads them
		// with getRefPKs into an in condition, and the others with getRefPK.
		refCorp.setMultiSelectedEnabled(true);
		refPrepared.setRefNodeName("操作员");
		refPrepared.setMultiSelectedEnabled(true);
		refCasher.setRefNodeName("操作员");
		refChecked.setRefNodeName("操作员");
		refTally.setRefNodeName("操作员");
		yearPeriodDatePane1.setPreferredSize(new Dimension(CompConsts.getYearPeriodDatePaneWidth(),
				CompConsts.getYearPeriodDatePaneHeight()));
		ckbNormalVoucher.setText("正常凭证");
		ckbErrorVoucher.setText("错误凭证");
		ckbAbandonVoucher.setText("作废凭证");
		// All three start checked, which getConditionVOs treats like none checked: no discard or
		// error condition is added.
		ckbNormalVoucher.setSelected(true);
		ckbErrorVoucher.setSelected(true);
		ckbAbandonVoucher.setSelected(true);
		ckbmnyVoucher.setText("金额凭证");
		ckbnumberVoucher.setText("数量凭证");
		display.addItem("凭证");
		display.addItem(NCLangRes.getInstance().getStrByID("20021005", "UPT20021005-000083"));
		for (UITextField t : new UITextField[] { tVouchernofrom, tVouchernoto, tBeginAttachment, tEndAttachment,
				refPrepared.getUITextField(), refCasher.getUITextField(), refChecked.getUITextField(), refTally.getUITextField() })
			t.setColumns(6);
		cmbVouchertype.setName("Vouchertype");
		cmbVoucherState.setName("VoucherState");
		tVouchernofrom.setName("VouchernoFrom");
		tVouchernoto.setName("VouchernoTo");
		addRow("核算账簿", refCorp);
		addRow("凭证类别", cmbVouchertype, "来源系统", refSystem);
		addRow(null, yearPeriodDatePane1);
		addRow("凭证号", tVouchernofrom, "--", tVouchernoto, "附单据数", tBeginAttachment, "--", tEndAttachment);
		addRow("制单人", refPrepared, "出纳", refCasher);
		addRow("审核人", refChecked, "记账人", refTally);
		addRow(null, ckbNormalVoucher, null, ckbErrorVoucher, null, ckbAbandonVoucher, "凭证状态", cmbVoucherState);
		addRow("差异凭证", cmBDifflag, "错误标志", bugflag, "折算凭证", m_convertComboBox);
		addRow(null, ckbmnyVoucher, null, ckbnumberVoucher, "显示", display);
		add(selfDefQueryPanel1);
		// Hidden at first; while it is hidden, getSelfConditionVOs ignores its values.
		freeValueList1.setPreferredSize(new Dimension(380, 110));
		freeValueList1.setVisible(false);
		add(freeValueList1);
		// No book is set yet at this point, so the query cells get whatever refCorp holds;
		// setPk_orgbook passes the real book later.
		setSelfQueryElements(new int[] { 109, 103, 104 });
		setSize(getPreferredSize());
	}

	/** 一行：标签与控件交替，标签可为空 */
	private void addRow(Object... labelsAndFields) {
		UIPanel row = new UIPanel(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpaceX(), 2));
		for (int i = 0; i < labelsAndFields.length; i += 2) {
			if (labelsAndFields[i] != null)
				row.add(new UILabel((String) labelsAndFields[i]));
			row.add((Component) labelsAndFields[i + 1]);
		}
		row.setAlignmentX(LEFT_ALIGNMENT);
		add(row);
	}

	public UIRefPane getRefCorp() {
		return refCorp;
	}

	public UIComboBox getCmbVouchertype() {
		return cmbVouchertype;
	}

	public YearPeriodDatePane getYearPeriodDatePane1() {
		return yearPeriodDatePane1;
	}

	public UITextField getTVouchernofrom() {
		return tVouchernofrom;
	}

	public UITextField getTVouchernoto() {
		return tVouchernoto;
	}

	public UITextField getTBeginAttachment() {
		return tBeginAttachment;
	}

	public UITextField getTEndAttachment() {
		return tEndAttachment;
	}

	public SystemComboBox getRefSystem() {
		return refSystem;
	}

	public UIRefPane getRefPrepared() {
		return refPrepared;
	}

	public UIRefPane getRefCasher() {
		return refCasher;
	}

	public UIRefPane getRefChecked() {
		return refChecked;
	}

	public UIRefPane getRefTally() {
		return refTally;
	}

	public UICheckBox getCkbNormalVoucher() {
		return ckbNormalVoucher;
	}

	public UICheckBox getCkbErrorVoucher() {
		return ckbErrorVoucher;
	}

	public UICheckBox getCkbAbandonVoucher() {
		return ckbAbandonVoucher;
	}

	public UICheckBox getCkbmnyVoucher() {
		return ckbmnyVoucher;
	}

	public UICheckBox getCkbnumberVoucher() {
		return ckbnumberVoucher;
	}

	public UIComboBox getCmBDifflag() {
		return cmBDifflag;
	}

	public UIComboBox getBugflag() {
		return bugflag;
	}

	public UIComboBox getM_convertComboBox() {
		return m_convertComboBox;
	}

	public UIComboBox getCmbVoucherState() {
		return cmbVoucherState;
	}

	public UIComboBox getDisplay() {
		return display;
	}

	public SelfDefQueryPanel getSelfDefQueryPanel1() {
		return selfDefQueryPanel1;
	}

	public FreeValueList getFreeValueList1() {
		return freeValueList1;
	}

	public void setModulecode(String newModulecode) {
		modulecode = newModulecode;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setPk_user(String newPk_user) {
		pk_user = newPk_user;
	}

	public String getSelected_pk_orgbook() {
		// Uses getRefPK, whereas getConditionVOs reads all the picked books with getRefPKs.
		return refCorp.getRefPK();
	}

	/**
	 * 设置账簿：参照、期间、凭证类别、来源系统、查询单元和辅助核算类型都随之更新。
	 */
	public void setPk_orgbook(String pk_orgbook) {
		// setPK comes first because refSystem.refresh reads the book back from refCorp.
		refCorp.setPK(pk_orgbook);
		yearPeriodDatePane1.refresh(pk_orgbook);
		cmbVouchertype.removeAllItems();
		vouchertypePks.clear();
		cmbVouchertype.addItem(ALL);
		VouchertypeVO[] types = VoucherTypeDataCache.getInstance().getVouchertypeBypkOrgBook(pk_orgbook);
		// A null type array leaves only the ALL entry.
		for (int i = 0; types != null && i < types.length; i++) {
			vouchertypePks.put(types[i].getVouchtypename(), types[i].getPk_vouchertype());
			cmbVouchertype.addItem(types[i].getVouchtypename());
		}
		refSystem.refresh();
		selfDefQueryPanel1.setPk_orgbook(pk_orgbook);
		try {
			BdinfoVO[] infos = BdinfoBO_Client.queryAllByGlorgbook(pk_orgbook, null);
			// Each row carries only the check type key, code and name, and values are chosen later
			// in the list. If the lookup fails, the list is emptied instead of keeping the
			// previous book's types.
			AssVO[] rows = new AssVO[infos == null ? 0 : infos.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = new AssVO();
				rows[i].setPk_Checktype(infos[i].getPk_bdinfo());
				rows[i].setChecktypecode(infos[i].getBdcode());
				rows[i].setChecktypename(infos[i].getBdname());
			}
			freeValueList1.setAssVOs(rows);
		} catch (Exception e) {
			e.printStackTrace();
			freeValueList1.setAssVOs(new AssVO[0]);
		}
	}

	public void setRefCorpEditable(boolean editable) {
		refCorp.setEditable(editable);
	}

	public void setRefCorpEnabled(boolean enabled) {
		refCorp.setEnabled(enabled);
	}

	/** 起止期间都设为该期间（按期间查询） */
	public void setYearPeriod(String year, String period) {
		// Selection state 0 is the period mode; getConditionVOs switches to prepared-date ranges
		// only when the state is 1.
		yearPeriodDatePane1.setSelectionState(0);
		setBeginYear(year);
		setBeginPeriod(period);
		setEndYear(year);
		setEndPeriod(period);
	}

	public void setBeginYear(String year) {
		yearPeriodDatePane1.setBeginyear(year);
	}

	public void setBeginPeriod(String period) {
		yearPeriodDatePane1.setBeginperiod(period);
	}

	public void setBeginDate(UFDate date) {
		yearPeriodDatePane1.setBegindate(date);
	}

	public void setEndYear(String year) {
		yearPeriodDatePane1.setEndyear(year);
	}

	public void setEndPeriod(String period) {
		yearPeriodDatePane1.setEndperiod(period);
	}

	public void setEndDate(UFDate date) {
		yearPeriodDatePane1.setEnddate(date);
	}

	public void setPKSystem(String pk_system) {
		refSystem.setSelectedItem(pk_system);
	}

	public void setVoucherState(String state) {
		cmbVoucherState.setSelectedItem(state);
	}

	public void setFreevalueListVisible(boolean b) {
		freeValueList1.setVisible(b);
	}

	public void setFreevalueVO(AssVO[] vos) {
		freeValueList1.setAssVOs(vos);
	}

	public void setConditionVO(int key, QueryElementVO queryElementVo) {
		selfDefQueryPanel1.setConditionVO(key, queryElementVo);
	}

	public void setSelfQueryElements(int[] qe) {
		selfDefQueryPanel1.setQueryElements(qe);
		// Passes the book that refCorp currently holds, so cells set before a book is chosen are
		// refreshed again by setPk_orgbook.
		selfDefQueryPanel1.setPk_orgbook(getSelected_pk_orgbook());
	}

	/**
	 * Bracket elements pass no data, which leaves datas as an empty array; isAnd is wrapped in a
	 * UFBoolean.
	 */
	private static QueryElementVO element(String field, String operator, String datatype, boolean isAnd, String... datas) {
		QueryElementVO vo = new QueryElementVO();
		vo.setRestrictfield(field);
		vo.setOperator(operator);
		vo.setDatatype(datatype);
		vo.setIsAnd(new UFBoolean(isAnd));
		vo.setDatas(datas);
		return vo;
	}

	private static boolean filled(String s) {
		// Null text and whitespace-only text both count as not filled.
		return s != null && s.trim().length() > 0;
	}

	/** 起止范围（任一端为空则不限该端） */
	private static void range(Vector<QueryElementVO> v, String field, String datatype, String from, String to) {
		// Each bound is trimmed and added only when it is filled. For example, a from of " 5" with
		// a blank to gives the single element field >= "5".
		if (filled(from))
			v.addElement(element(field, ">=", datatype, true, from.trim()));
		if (filled(to))
			v.addElement(element(field, "<=", datatype, true, to.trim()));
	}

	/** 是/否 标志列 */
	private static void flag(Vector<QueryElementVO> v, String field, Object value) {
		// Any other value, including ALL, adds nothing.
		if (YES.equals(value))
			v.addElement(element(field, "=", "String", true, "Y"));
		else if (NO.equals(value))
			v.addElement(element(field, "=", "String", true, "N"));
	}

	/**
	 * 常规条件，各元素以“且”相连；括号元素组成期间跨年和凭证状态的“或”。
	 */
	public QueryElementVO[] getConditionVOs() {
		Vector<QueryElementVO> v = new Vector<QueryElementVO>();
		String[] books = refCorp.getRefPKs();
		// Several books give one in element that carries all their keys.
		if (books != null && books.length > 0)
			v.addElement(element("gl_voucher.pk_glorgbook", "in", "String", true, books));
		// Null for ALL or an unknown name, which leaves the voucher type unrestricted.
		String type = vouchertypePks.get(cmbVouchertype.getSelectedItem());
		if (type != null)
			v.addElement(element("gl_voucher.pk_vouchertype", "=", "String", true, type));
		YearPeriodDatePane yp = yearPeriodDatePane1;
		// State 1 compares prepared dates as strings from UFDate.toString, and a missing date
		// leaves that end open.
		if (yp.getSelectionState() == 1) {
			range(v, "gl_voucher.prepareddate", "String", yp.getBegindate() == null ? null : yp.getBegindate().toString(),
					yp.getEnddate() == null ? null : yp.getEnddate().toString());
		} else if (filled(yp.getBeginyear()) && yp.getBeginyear().equals(yp.getEndyear())) {
			// With the same begin and end year, one year element plus a free1 range is added. For
			// example, periods 01 to 03 of year Y give year = Y, free1 >= 01 and free1 <= 03.
			v.addElement(element("gl_voucher.year", "=", "String", true, yp.getBeginyear()));
			range(v, "gl_voucher.free1", "String", yp.getBeginperiod(), yp.getEndperiod());
		} else if (filled(yp.getBeginyear()) && filled(yp.getEndyear())) {
			// (年 > 起始年 或 (年 = 起始年 且 期间 >= 起始期间)) 且 (年 < 终止年 或 (年 = 终止年 且 期间 <= 终止期间))
			String[][] ends = { { ">", yp.getBeginyear(), ">=", yp.getBeginperiod() }, { "<", yp.getEndyear(), "<=", yp.getEndperiod() } };
			// Each pass emits seven elements, and the inner opening bracket carries IsAnd false,
			// which joins the equal-year branch by OR. If only one of the two years is filled,
			// none of these branches runs and the query has no year or period limit.
			for (String[] e : ends) {
				v.addElement(element(null, "(", null, true));
				v.addElement(element("gl_voucher.year", e[0], "String", true, e[1]));
				v.addElement(element(null, "(", null, false));
				v.addElement(element("gl_voucher.year", "=", "String", true, e[1]));
				v.addElement(element("gl_voucher.free1", e[2], "String", true, e[3]));
				v.addElement(element(null, ")", null, true));
				v.addElement(element(null, ")", null, true));
			}
		}
		// Voucher number and attachment bounds are tagged int but keep the trimmed text as their
		// data.
		range(v, "gl_voucher.no", "int", tVouchernofrom.getText(), tVouchernoto.getText());
		range(v, "gl_voucher.attachment", "int", tBeginAttachment.getText(), tEndAttachment.getText());
		if (filled((String) refSystem.getSelectedItem()))
			v.addElement(element("gl_voucher.pk_system", "=", "String", true, (String) refSystem.getSelectedItem()));
		String[] prepared = refPrepared.getRefPKs();
		if (prepared != null && prepared.length > 0)
			v.addElement(element("gl_voucher.pk_prepared", "in", "String", true, prepared));
		String[][] users = { { "gl_voucher.pk_casher", refCasher.getRefPK() }, { "gl_voucher.pk_checked", refChecked.getRefPK() },
				{ "gl_voucher.pk_manager", refTally.getRefPK() } };
		// The casher, checker and tally references add an equality only when a key is chosen.
		for (String[] u : users)
			if (filled(u[1]))
				v.addElement(element(u[0], "=", "String", true, u[1]));
		boolean normal = ckbNormalVoucher.isSelected(), error = ckbErrorVoucher.isSelected(), abandon = ckbAbandonVoucher.isSelected();
		// A group is built only for a mixed choice, because the inner elements carry IsAnd false.
		// For example, normal plus abandon yields ( ( discardflag = N AND errmessage is null ) OR
		// discardflag = Y ).
		if ((normal || error || abandon) && !(normal && error && abandon)) {
			v.addElement(element(null, "(", null, true));
			if (normal) {
				v.addElement(element(null, "(", null, false));
				v.addElement(element("gl_voucher.discardflag", "=", "String", true, "N"));
				v.addElement(element("gl_voucher.errmessage", "is null", "String", true));
				v.addElement(element(null, ")", null, false));
			}
			if (error)
				v.addElement(element("gl_voucher.errmessage", "is not null", "String", false));
			if (abandon)
				v.addElement(element("gl_voucher.discardflag", "=", "String", false, "Y"));
			v.addElement(element(null, ")", null, true));
		}
		String state = (String) cmbVoucherState.getSelectedItem();
		String[][] states = { { "未签字", "gl_voucher.pk_casher", "is null" }, { "已签字", "gl_voucher.pk_casher", "is not null" },
				{ "未审核", "gl_voucher.pk_checked", "is null" }, { "已审核", "gl_voucher.pk_checked", "is not null" },
				{ "未记账", "gl_voucher.pk_manager", "is null" }, { "已记账", "gl_voucher.pk_manager", "is not null" } };
		// Each state tests only whether the matching person key is null, and the texts must match
		// the combo items exactly.
		for (String[] s : states)
			if (s[0].equals(state))
				v.addElement(element(s[1], s[2], "String", true));
		flag(v, "gl_voucher.isdifflag", cmBDifflag.getSelectedItem());
		// This flag is ANDed with the checkbox group, so 否 here with only the error box checked
		// asks for errmessage to be both null and not null.
		if (YES.equals(bugflag.getSelectedItem()))
			v.addElement(element("gl_voucher.errmessage", "is not null", "String", true));
		else if (NO.equals(bugflag.getSelectedItem()))
			v.addElement(element("gl_voucher.errmessage", "is null", "String", true));
		flag(v, "gl_voucher.convertflag", m_convertComboBox.getSelectedItem());
		// Returns an empty array, never null, when no control restricts anything.
		return v.toArray(new QueryElementVO[v.size()]);
	}

	/**
	 * 分录条件：查询单元的条件，以及辅助核算列表中选了值的各类型（类型与值相连，选了几个值
	 * 则每个值一个条件值）。
	 */
	public QueryElementVO[] getSelfConditionVOs() {
		Vector<QueryElementVO> v = new Vector<QueryElementVO>();
		QueryElementVO[] cells = selfDefQueryPanel1.getConditionVOs();
		// A null cell array contributes nothing.
		for (int i = 0; cells != null && i < cells.length; i++)
			v.addElement(cells[i]);
		AssVO[] ass = freeValueList1.isVisible() ? freeValueList1.getAssVo() : null;
		for (int i = 0; ass != null && i < ass.length; i++)
			if (ass[i].getPk_Checkvalue() != null) {
				// Each chosen value is prefixed with its check type key to match the concatenated
				// column expression. For type T with values a,b, the element holds Ta and Tb.
				String[] values = ass[i].getPk_Checkvalue().split(",");
				for (int j = 0; j < values.length; j++)
					values[j] = ass[i].getPk_Checktype() + values[j];
				v.addElement(element("gl_freevalue.checktype+gl_freevalue.checkvalue", "=", "String", true, values));
			}
		// Unlike getConditionVOs, this returns null rather than an empty array when there are no
		// conditions.
		return v.size() == 0 ? null : v.toArray(new QueryElementVO[v.size()]);
	}
}
