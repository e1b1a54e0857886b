/*
 * Wraps an array of row objects and turns any cell into display text. getValue reads a row's
 * column and formats it according to a data-type code, using quantity, price, currency or
 * exchange-rate digits. Those digits are looked up per row from the company, book and currency
 * columns that the constructors or setters configure, with a default company and book standing in
 * for blank cells. Each kind of digit is cached in its own map, so later rows of the same company
 * skip the lookup. Set the data, column keys and currency pks before calling getValue;
 * setPk_defaultGlorgbook also resets the default company, so call setPk_DefaultCorp after it to
 * override that.
 */
package nc.ui.gl.accbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 *<p>表格数据模型：包装 IVoAccess[]，统一获取其中的数据，并按列的数据类型做相应的格式化。</p>
 */
public class TableDataModel implements ITableDataCenter {
	/**
	 * Quantity digits cached by company pk, filled lazily by getNumDigit.
	 */
	private Hashtable numDigHash = new Hashtable();
	// 单价精度
	private HashMap priceDigMap = new HashMap();

	/**
	 * Rate digits for getRateDigit, keyed by the company pk concatenated with the row's currency
	 * pk.
	 */
	private HashMap rateDigMap = new HashMap();
	/**
	 * Rate digits for getRate2Digit, keyed the same way, except that when an auxiliary currency is
	 * set the key uses that currency instead of the row's.
	 */
	private HashMap rate2DigMap = new HashMap();

	private IVoAccess[] data;
	private GlCurrAmountFormat format;
	private GlNumberFormat numFormat;
	/**
	 * Auxiliary currency pk; when non-empty it becomes the comparison currency for rate digits and
	 * the currency used for data type 3.
	 */
	private String auxCurrTypePK;
	private String locCurrTypePK;
	// 添加K+key,利于读取相应格式的变量。
	private int K_CorpColumn = 0;
	/**
	 * Column indexes into each row: company and book both default to column 0 and currency to
	 * column 1, so callers normally set them through a constructor.
	 */
	private int K_CurrtypeColumn = 1;
	private String pk_defaultCorp; // 如果找不到当前行的公司，就默认它为这个公司的行情
	private int K_GlorgbookColumn = 0;
	/**
	 * Fallback book for rows whose book cell is blank; setting it also derives the default
	 * company.
	 */
	private String pk_defaultGlorgbook;

	// 构造函数：
	public TableDataModel() {
	}

	/**
	 * Sets the currency pks and the company and currency column keys; the book column stays at 0.
	 */
	public TableDataModel(String p_LocCurrtype, String p_AuxCurrtype,
			int p_CorpColKey, int p_CurrtypeColKey) {
		setAuxCurrTypePK(p_AuxCurrtype);
		setLocCurrTypePK(p_LocCurrtype);
		setCorpColumnKey(p_CorpColKey);
		setCurrtypeColumnKey(p_CurrtypeColKey);
	}

	/**
	 * Same as the four-argument constructor, but also sets the book column used by the rate
	 * lookups.
	 */
	public TableDataModel(String p_LocCurrtype, String p_AuxCurrtype,
			int p_glorgbookColKey, int p_CorpColKey, int p_CurrtypeColKey) {
		setAuxCurrTypePK(p_AuxCurrtype);
		setLocCurrTypePK(p_LocCurrtype);
		setK_GlorgbookColumn(p_glorgbookColKey);
		setCorpColumnKey(p_CorpColKey);
		setCurrtypeColumnKey(p_CurrtypeColKey);
	}

	public String getAuxCurrTypePK() {
		return auxCurrTypePK;
	}

	public int getCorpColumn() {
		return K_CorpColumn;
	}

	/**
	 * Created lazily, so the getter never returns null even when no formatter was set.
	 */
	public GlCurrAmountFormat getCurrAmountFormat() {
		if (format == null) {
			format = new GlCurrAmountFormat();
		}
		return format;
	}

	public int getCurrtypeColumn() {
		return K_CurrtypeColumn;
	}

	public IVoAccess[] getData() {
		return data;
	}

	public String getDefaultCorp() {
		return pk_defaultCorp;
	}

    /**
     * 按该行VO的公司取数量精度，并按公司缓存。
     */
    public int getNumDigit(IVoAccess vo) {
		String pk_corp = null;
		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);
	
			// A blank cell or the literal "ZZZZ" counts as no company and is replaced by the
			// default company.
			if (pk_corp == null || pk_corp.trim().equals("")
					|| pk_corp.trim().equals("ZZZZ")) {
				pk_corp = pk_defaultCorp;
			}
	
			// -1 means neither the row nor the default supplies a company; this result is not
			// cached.
			if (pk_corp == null)
				return -1;
			// The first time a company is seen, the parameter cache is queried once and the digit
			// is stored; later rows of that company take the map lookup at the end.
			if (vo != null && !numDigHash.containsKey(pk_corp)) {
				Integer digit = null;
				if (pk_corp != null && !pk_corp.trim().equals("")) {
					digit = GLParaDataCacheUseUap.getQuantityDigit(pk_corp);
				}
				numDigHash.put(pk_corp, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached on a cache hit, or after an exception has been printed.
		return ((Integer) numDigHash.get(pk_corp)).intValue();
	}

	public GlNumberFormat getNumFormat() {
		if (numFormat == null)
			numFormat = new GlNumberFormat();
		return numFormat;
	}

	/**
	 * Returns the row currency's own digit count from the currency cache, or 0 when the cell is
	 * null or empty.
	 */
	public int getCurryTypeDigit(IVoAccess vo) {
		int iRtn = 0;
		String curryType = null;
		try {
			curryType = (String) vo.getValue(K_CurrtypeColumn);

			if (vo != null) {
				curryType = (String) vo.getValue(K_CurrtypeColumn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (curryType != null && (!"".equals(curryType))) {
			iRtn = CurrencyDataCache.getInstance().getCurrtypeBypk(curryType)
					.getCurrdigit();
		}

		return iRtn;
	}

	/**
	 * Digit count of the auxiliary currency, or 0 when none is set.
	 */
	public int getAssCurryDigit() {
		int iRtn = 0;
		if (auxCurrTypePK != null && (!"".equals(auxCurrTypePK))) {
			iRtn = CurrencyDataCache.getInstance().getCurrtypeBypk(auxCurrTypePK)
					.getCurrdigit();
		}
		return iRtn;
	}

	/**
	 * Digit count of the local currency, or 0 when none is set.
	 */
	public int getLocalCurryDigit() {
		int iRtn = 0;
		if (locCurrTypePK != null && (!"".equals(locCurrTypePK))) {
			iRtn = CurrencyDataCache.getInstance().getCurrtypeBypk(locCurrTypePK)
					.getCurrdigit();
		}
		return iRtn;
	}

	/**
	 * Same flow as getNumDigit, but reads the price digit from GLParaDataCache and caches it in
	 * priceDigMap.
	 */
	public int getPriceDigit(IVoAccess vo) {
		String pk_corp = null;
		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);

			if (pk_corp == null || pk_corp.trim().equals("")
					|| pk_corp.trim().equals("ZZZZ")) {
				pk_corp = pk_defaultCorp;
			}

			if (pk_corp == null)
				return -1;
			if (vo != null && !priceDigMap.containsKey(pk_corp)) {
				Integer digit = null;
				if (pk_corp != null && !pk_corp.trim().equals("")) {
					digit = GLParaDataCache.getInstance().getPriceDigit(pk_corp);
				}
				priceDigMap.put(pk_corp, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ((Integer) priceDigMap.get(pk_corp)).intValue();
	}

	public int getRateDigit(IVoAccess vo) {
		String pk_corp = null;
		String pk_currtype = null;
		String pk_oppcurrtype = null;
		String pk_glorgbook = null;

		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);
			if (pk_corp == null || pk_corp.trim().equals("")
					|| pk_corp.trim().equals("ZZZZ")) {
				pk_corp = pk_defaultCorp;
			}
			// The book is resolved here, but this method looks rates up by company only.
			pk_glorgbook = (String) vo.getValue(K_GlorgbookColumn);
			if (pk_glorgbook == null || pk_glorgbook.trim().equals("")
					|| pk_glorgbook.trim().equals("ZZZZ")) {
				pk_glorgbook = pk_defaultGlorgbook; // 如果找不到当前行的账簿，就取默认账簿
			}
			// With an auxiliary currency set, rates are compared against it; otherwise against the
			// local currency. For example, auxiliary X and row currency Y give getRateDigit(corp,
			// Y, X), while row currency X gives X's own currency digit.
			pk_oppcurrtype = ((getAuxCurrTypePK() != null && !getAuxCurrTypePK()
					.equals("")) ? getAuxCurrTypePK() : getLocCurrTypePK()); // 对照币种

			pk_currtype = (String) vo.getValue(K_CurrtypeColumn); // 当前币种

			// This cache is keyed by the company pk joined to the currency pk, so each company
			// keeps its own digit for a currency, including a null currency.
			if (vo != null && !rateDigMap.containsKey(pk_corp + pk_currtype)) {
				int digitnum = 0;
				if (pk_currtype != null && !pk_currtype.equals(pk_oppcurrtype)) { // 如果该行币种不等于对照币种,则查出两币种间的汇率精度
					digitnum = Currency.getRateDigit(pk_corp, pk_currtype, pk_oppcurrtype);
				} else if (pk_currtype != null && pk_currtype.equals(pk_oppcurrtype)) { // 如果该行币种等于对照币种,则取币种精度
					digitnum = Currency.getCurrDigit(pk_oppcurrtype);
				} else if (pk_currtype == null) {
					// 如果该行币种为空,则取对照币种的精度
					digitnum = Currency.getCurrDigit(pk_oppcurrtype);
				}

				Integer digit = new Integer(digitnum);

				rateDigMap.put(pk_corp + pk_currtype, digit);

				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ((Integer) rateDigMap.get(pk_corp + pk_currtype)).intValue();
	}

	public int getRate2Digit(IVoAccess vo) {
		String pk_corp = null;
		String pk_currtype = null;
		String pk_oppcurrtype = null;
		String pk_glorgbook = null;

		try {
			pk_corp = (String) vo.getValue(K_CorpColumn);
			if (pk_corp == null || pk_corp.trim().equals("")
					|| pk_corp.trim().equals("ZZZZ")) {
				pk_corp = pk_defaultCorp;
			}
			pk_glorgbook = (String) vo.getValue(K_GlorgbookColumn);
			if (pk_glorgbook == null || pk_glorgbook.trim().equals("")
					|| pk_glorgbook.trim().equals("ZZZZ")) {
				pk_glorgbook = pk_defaultGlorgbook; // 如果找不到当前行的账簿，就取默认账簿
			}

			// When an auxiliary currency is set, the row's currency is ignored: every row asks for
			// the auxiliary-to-local rate digit, so the cache key is the company plus the
			// auxiliary pk.
			if (getAuxCurrTypePK() != null && !getAuxCurrTypePK().equals("")) // 如果为辅币种核算,则取辅币对本币的汇率精度
			{
				pk_oppcurrtype = getLocCurrTypePK(); // 对照币种
				pk_currtype = getAuxCurrTypePK(); // 当前币种
			} else // 否则查询对照币种和当前币种的汇率精度
			{
				// In this branch the auxiliary pk is empty, so the comparison currency always
				// resolves to the local pk.
				pk_oppcurrtype = ((getAuxCurrTypePK() != null && !getAuxCurrTypePK()
						.equals("")) ? getAuxCurrTypePK() : getLocCurrTypePK()); // 对照币种
				pk_currtype = (String) vo.getValue(K_CurrtypeColumn); // 当前币种
			}

			if (vo != null && !rate2DigMap.containsKey(pk_corp + pk_currtype)) {
				Integer digit = null;
				if (pk_currtype != null && !pk_currtype.equals(pk_oppcurrtype)) { // 如果该行币种不等于对照币种,则按账簿或公司查出汇率精度
					// The book takes priority over the company for the rate lookup; the company is
					// used only when no book is resolved.
					if (pk_glorgbook != null && !pk_glorgbook.equals("")) {
						digit = new Integer(Currency.getRateDigit(pk_glorgbook,
								pk_currtype, pk_oppcurrtype));
					} else {
						digit = new Integer(Currency.getRateDigit(pk_corp,
								pk_currtype, pk_oppcurrtype));
					}
				} else if (pk_currtype != null && pk_currtype.equals(pk_oppcurrtype)) { // 如果该行币种等于对照币种,则取币种精度
					digit = new Integer(Currency.getCurrDigit(pk_oppcurrtype));
				} else { // 如果该行币种为空,则按账簿取对照币种的汇率精度
					digit = new Integer(Currency.getRateDigit(pk_glorgbook,
							pk_oppcurrtype));
				}

				rate2DigMap.put(pk_corp + pk_currtype, digit);

				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ((Integer) rate2DigMap.get(pk_corp + pk_currtype)).intValue();
	}

	// 重写getValue方法
	@Override
	public Object getValue(int row, int iKey, int dataType) {
		Object value = null;
		try {
			// Key 555 is a special request rather than a column index. It reads column 5 and keeps
			// only its digit runs, joined by commas: "1001-2002 x" splits on non-digits into
			// "1001", "2002" and empty parts, the empty parts are dropped, and the result is
			// "1001,2002".
			if (iKey == 555) {
				// 取第5列中的数字串，以逗号连接
				value = data[row].getValue(5);
				String StrValue = (String)value;
				String[] subjcodes = StrValue.split("\\D");
				List matchStrings = new ArrayList();
				if(subjcodes != null && subjcodes.length > 0) {
					for (String subjcode : subjcodes) {
						if(!"".equals(subjcode)) {
							matchStrings.add(subjcode);
						}
					}
				}
				value = StringUtils.join(matchStrings.iterator() , ",");
			} else {
				value = data[row].getValue(iKey);
			}

			// A null cell stays null for every data type, before any formatting is applied.
			if (value == null) {
				return null;
			}

			// dataType chooses the formatting; an unknown code returns the raw value unchanged.
			switch (dataType) {
			case 1: {
				value = getNumFormat().format(new Double(value.toString()),
						getNumDigit(data[row]));
				break;
			}
			case 2: {
				// Formats the amount for the row's currency, falling back to the local currency
				// when the currency cell is null.
				value = getCurrAmountFormat().formatAmount(
						new UFDouble(value.toString()),
						data[row].getValue(K_CurrtypeColumn) == null ? locCurrTypePK
								: data[row].getValue(K_CurrtypeColumn).toString());
				break;
			}
			case 3: {
				// Without an auxiliary currency, the raw value is returned unformatted.
				if (auxCurrTypePK == null) {
					break;
				}
				value = getCurrAmountFormat().formatAmount(
						new UFDouble(value.toString()), auxCurrTypePK);
				break;
			}
			case 4: {
				value = getCurrAmountFormat().formatAmount(
						new UFDouble(value.toString()), locCurrTypePK);
				break;
			}
			case 5: {
				// Direction codes: 1 maps to debit, 2 to credit and anything else to zero. A cell
				// that is not an Integer throws, and the method returns null.
				Integer iTemp = (Integer) value;
				if (iTemp.intValue() == 1) {
					value = OrientConst.DEBIT;
				} else if (iTemp.intValue() == 2) {
					value = OrientConst.CREDIT;
				} else {
					value = OrientConst.ZERO;
				}
				break;
			}
			case 6: {
				return value;
			}
			case 7: {
				value = getNumFormat().format(new Double(value.toString()),
						getPriceDigit(data[row]));
				break;
			}
			case 8: {
				getNumFormat();
				// Rate values go through the static UFDouble formatter, unlike types 7 and 9,
				// which use the instance formatter with a Double.
				value = GlNumberFormat.formatUFDouble(new UFDouble(value.toString()),
						getRateDigit(data[row]));
				break;
			}
			case 9: {
				value = getNumFormat().format(new Double(value.toString()),
						getRate2Digit(data[row]));
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			// Any failure, such as a bad row index or an unparsable number, yields null instead of
			// propagating.
			return null;
		}

		return value;
	}

	public void setAuxCurrTypePK(String newAuxCurrTypePK) {
		auxCurrTypePK = newAuxCurrTypePK;
	}

	/**
	 * Unlike genInstanceByTableDataModel, the copy keeps the auxiliary currency.
	 */
	@Override
	public Object clone() {
		// The data array, the formatters and numDigHash are shared with the copy, not duplicated.
		// The price and rate caches start empty, and the default company is copied after the
		// default book.
		TableDataModel newTBM = new TableDataModel();
		newTBM.setAuxCurrTypePK(getAuxCurrTypePK());
		newTBM.setCurrAmountFormat(getCurrAmountFormat());
		newTBM.setCurrtypeColumnKey(getCurrtypeColumn());
		newTBM.setData(getData());
		newTBM.setFormat(getFormat());
		newTBM.setK_CorpColumn(getK_CorpColumn());
		newTBM.setK_CurrtypeColumn(getK_CurrtypeColumn());
		newTBM.setK_GlorgbookColumn(getK_GlorgbookColumn());
		newTBM.setLocCurrTypePK(getLocCurrTypePK());
		newTBM.setNumDigHash(getNumDigHash());
		newTBM.setNumFormat(getNumFormat());
		newTBM.setPk_defaultGlorgbook(getPk_defaultGlorgbook());
		newTBM.setPk_DefaultCorp(getDefaultCorp());
		return newTBM;
	}

	public void setCorpColumnKey(int p_key) {
		K_CorpColumn = p_key;
	}

	public void setCurrAmountFormat(GlCurrAmountFormat newFormat) {
		format = newFormat;
	}

	public void setCurrtypeColumnKey(int p_key) {
		K_CurrtypeColumn = p_key;
	}

	/**
	 * Replaces the rows without clearing the digit caches; cached digits are keyed by company and
	 * currency, not by row.
	 */
	public void setData(IVoAccess[] p_data) {
		data = p_data;
	}

	public String getLocCurrTypePK() {
		return locCurrTypePK;
	}

	public Hashtable getNumDigHash() {
		return numDigHash;
	}

	public void setLocCurrTypePK(String newLocCurrTypePK) {
		locCurrTypePK = newLocCurrTypePK;
	}

	/**
	 * Passing another model's table makes both models fill and read the same quantity-digit cache.
	 */
	public void setNumDigHash(Hashtable newNumDigHash) {
		numDigHash = newNumDigHash;
	}

	public void setNumFormat(GlNumberFormat newNumFormat) {
		numFormat = newNumFormat;
	}

	public void setPk_DefaultCorp(String p_pk_defaultCorp) {
		pk_defaultCorp = p_pk_defaultCorp;
	}

	public int getK_GlorgbookColumn() {
		return K_GlorgbookColumn;
	}

	public void setK_GlorgbookColumn(int glorgbookColumn) {
		K_GlorgbookColumn = glorgbookColumn;
	}

	public String getPk_defaultGlorgbook() {
		return pk_defaultGlorgbook;
	}

	public void setPk_defaultGlorgbook(String pk_defaultGlorgbook) {
		this.pk_defaultGlorgbook = pk_defaultGlorgbook;
		// Also overwrites the default company with the book's company, so any earlier
		// setPk_DefaultCorp value is lost.
		pk_defaultCorp = BDGLOrgBookAccessor.getPk_corp(pk_defaultGlorgbook);
	}

	public HashMap getPriceDigMap() {
		return priceDigMap;
	}

	public void setPriceDigMap(HashMap priceDigMap) {
		this.priceDigMap = priceDigMap;
	}

	public GlCurrAmountFormat getFormat() {
		return format;
	}

	public void setFormat(GlCurrAmountFormat format) {
		this.format = format;
	}

	public int getK_CorpColumn() {
		return K_CorpColumn;
	}

	public void setK_CorpColumn(int corpColumn) {
		K_CorpColumn = corpColumn;
	}

	public int getK_CurrtypeColumn() {
		return K_CurrtypeColumn;
	}

	public void setK_CurrtypeColumn(int currtypeColumn) {
		K_CurrtypeColumn = currtypeColumn;
	}

	public HashMap getRate2DigMap() {
		return rate2DigMap;
	}

	public void setRate2DigMap(HashMap rate2DigMap) {
		this.rate2DigMap = rate2DigMap;
	}

	public HashMap getRateDigMap() {
		return rateDigMap;
	}

	public void setRateDigMap(HashMap rateDigMap) {
		this.rateDigMap = rateDigMap;
	}

	/**
	 * Builds a model over new rows that reuses the source's column keys, local currency and
	 * formatters. The auxiliary currency is not copied, so the new model returns raw values for
	 * data type 3 and compares rates against the local currency; all of its digit caches start
	 * empty.
	 */
	public static TableDataModel genInstanceByTableDataModel(TableDataModel model,
			IVoAccess[] data) {
		TableDataModel newModel = new TableDataModel();
		newModel.setData(data);
		newModel.setFormat(model.getFormat());
		newModel.setCorpColumnKey(model.getCorpColumn());
		newModel.setCurrtypeColumnKey(model.getCurrtypeColumn());
		newModel.setK_GlorgbookColumn(model.getK_GlorgbookColumn());
		newModel.setLocCurrTypePK(model.getLocCurrTypePK());
		newModel.setNumFormat(model.getNumFormat());
		// Runs before setPk_DefaultCorp, so the default company ends up being the one copied
		// from the source model.
		newModel.setPk_defaultGlorgbook(model.getPk_defaultGlorgbook());
		newModel.setPk_DefaultCorp(model.getDefaultCorp());
		return newModel;
	}

}
