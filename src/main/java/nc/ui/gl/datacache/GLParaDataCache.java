package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.Map;

import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * The client's cache of each org book's ledger settings: its currencies (from the book), its
 * period calendar and the ledger parameters kept for it (table gl_para, code to value). A
 * parameter that is not set takes its default.
 */
public class GLParaDataCache {
	private static final GLParaDataCache INSTANCE = new GLParaDataCache();

	private final Map<String, String[]> books = new HashMap<String, String[]>();
	private final Map<String, String[][]> periods = new HashMap<String, String[][]>();
	private final Map<String, Map<String, String>> paras = new HashMap<String, Map<String, String>>();

	public static GLParaDataCache getInstance() {
		return INSTANCE;
	}

	/** {pk_glorgbook, pk_corp, pk_main_currtype, pk_ass_currtype, currtypesys, pk_accperiodscheme}. */
	synchronized String[] book(String pk) {
		if (!books.containsKey(pk))
			books.put(pk, pk == null ? null : AccsubjDataCache.qry().queryOrgbook(pk));
		return books.get(pk);
	}

	synchronized String[][] periods(String pk) {
		String[][] p = periods.get(pk);
		if (p == null) {
			p = pk == null ? new String[0][] : AccsubjDataCache.qry().queryPeriods(pk);
			periods.put(pk, p);
		}
		return p;
	}

	synchronized String para(String pk, String code) {
		Map<String, String> m = paras.get(pk);
		if (m == null) {
			m = pk == null ? new HashMap<String, String>() : AccsubjDataCache.qry().queryParas(pk);
			paras.put(pk, m);
		}
		return m.get(code);
	}

	boolean bool(String pk, String code, boolean dflt) {
		String v = para(pk, code);
		return v == null ? dflt : UFBoolean.valueOf(v).booleanValue();
	}

	Integer integer(String pk, String code, int dflt) {
		String v = para(pk, code);
		return Integer.valueOf(v == null || v.trim().length() == 0 ? dflt : Integer.parseInt(v.trim()));
	}

	/** The {year, month} of a parameter kept as "yyyy-mm"; null when not set. */
	private String[] yearMonth(String pk, String code) {
		String v = para(pk, code);
		if (v == null || v.indexOf('-') < 0)
			return null;
		return new String[] { v.substring(0, v.indexOf('-')), v.substring(v.indexOf('-') + 1) };
	}

	public String PkLocalCurr(String pk_glorgbook) {
		String[] b = book(pk_glorgbook);
		return b == null ? null : b[2];
	}

	/** The book's auxiliary (fractional) currency; null when it keeps none. */
	public String PkFracCurr(String pk_glorgbook) {
		String[] b = book(pk_glorgbook);
		return b == null || !IsLocalFrac(pk_glorgbook) ? null : b[3];
	}

	/** Whether the book keeps a main and an auxiliary currency (currency system 1). */
	public boolean IsLocalFrac(String pk_glorgbook) {
		String[] b = book(pk_glorgbook);
		return b != null && b[3] != null && "1".equals(b[4]);
	}

	/** The book's first period {year, month}: the parameter "startperiod", else its calendar's first. */
	public String[] getStartPeriod(String pk_glorgbook, String module) {
		String[] s = yearMonth(pk_glorgbook, "startperiod");
		if (s == null) {
			String[][] p = periods(pk_glorgbook);
			s = p.length == 0 ? null : new String[] { p[0][0], p[0][1] };
		}
		return s;
	}

	public String[] StartPeriod(String pk_glorgbook) {
		return getStartPeriod(pk_glorgbook, "2002");
	}

	/** The first day of the book's first period. */
	public UFDate getStartDate(String pk_glorgbook, String module) {
		String[] s = getStartPeriod(pk_glorgbook, module);
		if (s != null)
			for (String[] p : periods(pk_glorgbook))
				if (p[0].equals(s[0]) && p[1].equals(s[1]))
					return new UFDate(p[2]);
		return null;
	}

	/** The last period closed {year, month}; null while none is. */
	public String[] getSettlePeriod(String pk_glorgbook, String module) {
		return yearMonth(pk_glorgbook, "settledperiod");
	}

	public String[] SettledPeriod(String pk_glorgbook) {
		return getSettlePeriod(pk_glorgbook, "2002");
	}

	/** The period of the book's calendar that holds the date; null outside the calendar. */
	public GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) {
		if (date == null)
			return null;
		String d = date.toString().substring(0, 10);
		for (String[] p : periods(pk_glorgbook))
			if (p[2].compareTo(d) <= 0 && d.compareTo(p[3]) <= 0) {
				GlPeriodVO vo = new GlPeriodVO(p[0], p[1], new UFDate(p[2]), new UFDate(p[3]));
				vo.setPk_glorgbook(pk_glorgbook);
				return vo;
			}
		return null;
	}

	/** The periods of the book's calendar, in order. */
	public GlPeriodVO[] getPeriods(String pk_glorgbook) {
		String[][] p = periods(pk_glorgbook);
		GlPeriodVO[] vos = new GlPeriodVO[p.length];
		for (int i = 0; i < p.length; i++) {
			vos[i] = new GlPeriodVO(p[i][0], p[i][1], new UFDate(p[i][2]), new UFDate(p[i][3]));
			vos[i].setPk_glorgbook(pk_glorgbook);
		}
		return vos;
	}

	public int[] SubjLevelScheme(String pk_glorgbook) {
		return AccsubjDataCache.getInstance().getSubjLevelScheme(pk_glorgbook);
	}

	public Integer getQuantityDigit(String pk) {
		return integer(pk, "quantitydigit", 2);
	}

	public Integer getPriceDigit(String pk) {
		return integer(pk, "pricedigit", 2);
	}

	/** The digits of the book's exchange rates. */
	public int getRateDigit(String pk) {
		return integer(pk, "ratedigit", 6).intValue();
	}

	public Integer getPirceDigit(String pk) {
		return getPriceDigit(pk);
	}

	/** 0: no balance control; 1: warn; 2: refuse. */
	public Integer getBalanceControlStyle(String pk) {
		return integer(pk, "balancecontrolstyle", 0);
	}

	/** The voucher flow: 0 the cashier signs before the check, 1 the check comes before the signature. */
	public Integer getVoucherFlowCTL(String pk) {
		return integer(pk, "voucherflowctl", 0);
	}

	/** How the signing date is taken: 0 the server's date, 1 the client's date, 2 asked of the user. */
	public int getSignDateMethod(String pk) {
		return integer(pk, "signdatemethod", 0).intValue();
	}

	public UFBoolean isAccCtrlBalanceInDetail(String pk) {
		return UFBoolean.valueOf(bool(pk, "accctrlbalanceindetail", false));
	}

	/** Whether lines on cash and bank subjects may carry cash-flow items. */
	public boolean isCfsubjPermitted(String pk) {
		return bool(pk, "cfsubjpermitted", true);
	}

	public boolean isCheckBreakNoPrint(String pk) {
		return bool(pk, "checkbreaknoprint", false);
	}

	public boolean isEditOwnVoucher(String pk) {
		return bool(pk, "editownvoucher", true);
	}

	public boolean isEditVoucherNO(String pk) {
		return bool(pk, "editvoucherno", false);
	}

	public boolean isInputAttachment(String pk) {
		return bool(pk, "inputattachment", false);
	}

	public boolean isInstantPrint(String pk) {
		return bool(pk, "instantprint", false);
	}

	public Boolean isInstantProductVoucher(String pk) {
		return Boolean.valueOf(bool(pk, "instantproductvoucher", false));
	}

	public boolean isRequireCasherSign(String pk) {
		return bool(pk, "requirecashersign", false);
	}

	public boolean isTallyAfterChecked(String pk) {
		return bool(pk, "tallyafterchecked", true);
	}

	public boolean isUnTallyable(String pk) {
		return bool(pk, "untallyable", true);
	}

	public boolean isVoucherSaveRTVerify(String pk) {
		return bool(pk, "vouchersavertverify", false);
	}

	public boolean IsFreevalueDefault(String pk) {
		return bool(pk, "freevaluedefault", false);
	}
}
