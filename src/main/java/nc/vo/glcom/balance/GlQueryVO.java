/*
 * Holds each condition as a plain mutable field behind a getter and setter, with no checks, so
 * whatever combination a caller sets is passed on as it is. A new query is by period, counts the
 * last period and has a fresh format object; the other booleans start false, booksType starts at 0
 * and the other references start null. Two reads are derived: getEndYear falls back to the start
 * year, and getAccsubjCode/setAccsubjCode are a second view of subjCodes. clone gives
 * GlQueryVOTool independent copies that it retargets per org book and per year without touching
 * the caller's query. toString prints the range, books, subjects and currency.
 */
package nc.vo.glcom.balance;

import nc.vo.glcom.ass.AssVO;

/**
 * The conditions of a book query, as the query dialogs set them, read by the ledger server:
 * companies and org books, the period (or date) range, subjects, currency, assistant items, the
 * group fields of the answer (GlBalanceVO indexes), which vouchers count, and the display options
 * (formatVO).
 */
public class GlQueryVO implements Cloneable, java.io.Serializable {
	/**
	 * queryByPeriod starts true, so year/period, not date/endDate, bound a new query until
	 * setQueryByPeriod(false). formatVO starts non-null, but setFormatVO(null) can still clear it,
	 * and clone and GlQueryVOTool.classifyQueryVO both test it for null.
	 */
	public GlQueryVO() {
		queryByPeriod = true;
		formatVO = new GlQryFormatVO();
	}

	/**
	 * When this array has as many entries as pk_glorgbook, GlQueryVOTool.tackleDoc pairs entry i
	 * with book i; with any other length each split query keeps the whole array.
	 */
	private String[] pk_corp;
	private String baseCorp;
	/**
	 * GlQueryVOTool.tackleDoc makes one query per entry here, each with a one-element array and
	 * that book as baseGlOrgBook; with one entry it only sets baseGlOrgBook, and with null or
	 * empty it copies the query unchanged.
	 */
	private String[] pk_glorgbook;
	private String baseGlOrgBook;
	private String pk_user;
	/**
	 * Years are strings, but GlQueryVOTool parses them with Integer.parseInt to split by year; a
	 * null or non-numeric year makes it keep the query whole instead of failing.
	 */
	private String year;
	private String period;
	/**
	 * May stay null; getEndYear then answers with year, but toString reads this field directly.
	 */
	private String endYear;
	private String endPeriod;
	/**
	 * date and endDate bound the query when queryByPeriod is false; GlQueryVOTool splits by their
	 * years only when both are set, and otherwise falls back to the year strings.
	 */
	private nc.vo.pub.lang.UFDate date;
	private nc.vo.pub.lang.UFDate endDate;
	private boolean queryByPeriod;
	private String[] pk_accsubj;
	/**
	 * Also read and written through getAccsubjCode/setAccsubjCode, so both names always hold the
	 * same array.
	 */
	private String[] subjCodes;
	private String accsubjType;
	private String[] pk_oppositeSubjs;
	private String pk_currtype;
	private String currTypeName;
	private String[] assIDs;
	private nc.vo.glcom.ass.AssVO[] assVos;
	private nc.vo.glcom.ass.AssVO[] oppositeassvos;
	/**
	 * Copied element by element in clone, so changing a copy's group order leaves the source
	 * untouched.
	 */
	private int[] groupFields;
	private GlQryFormatVO formatVO;
	private GlChartConditionVO glChartConditionVO;
	private int booksType;
	private String queryType;
	private String funname;
	/**
	 * A Boolean, not a boolean, so it has a third state: null until set, which callers must handle
	 * before unboxing.
	 */
	private Boolean orientation;
	private String explanation;
	private boolean useSubjVersion;
	private String subjVersionYear;
	private String subjVerisonPeriod;
	private boolean includeUnTallyed;
	private boolean includeError;
	private boolean includeRealtimeVoucher;
	private boolean realtimeVoucher;
	/** Whether the range's last period (or day) counts: it does unless a query says not. */
	private boolean includeLast = true;
	private boolean localFrac;
	private boolean disLocalCurySum;
	private boolean multiCorpCombine;
	private boolean despMulCorp;
	private boolean defaultAdjust;
	private boolean needCheckData;
	private boolean needDetailFreeItem;
	private boolean needSubjFreeItem;
	private boolean showZeroAmountRec;
	private boolean showHasOccurButZeroBalance;
	private boolean showAssEveryLevel;
	private boolean showSubjSum;
	private boolean combinYearShow;
	private boolean sumRowAssHeadShow;
	/**
	 * These two are UFBoolean objects, null until set, unlike the plain boolean flags above, which
	 * default to false.
	 */
	private nc.vo.pub.lang.UFBoolean isQueryBySettleDate;
	private nc.vo.pub.lang.UFBoolean isQueryBySignatureDate;
	private Object[] subjChsLeftList;
	private Object[] subjChsRightList;
	private Object userData;
	private SubjDispVO subjdispinfo;

	public SubjDispVO getSubjdispinfo() {
		return subjdispinfo;
	}

	public void setSubjdispinfo(SubjDispVO subjdispinfo) {
		this.subjdispinfo = subjdispinfo;
	}

	public String[] getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String[] pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getBaseCorp() {
		return baseCorp;
	}

	public void setBaseCorp(String baseCorp) {
		this.baseCorp = baseCorp;
	}

	public String[] getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String[] pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getBaseGlOrgBook() {
		return baseGlOrgBook;
	}

	public void setBaseGlOrgBook(String baseGlOrgBook) {
		this.baseGlOrgBook = baseGlOrgBook;
	}

	public String getPk_user() {
		return pk_user;
	}

	public void setPk_user(String pk_user) {
		this.pk_user = pk_user;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	/** The end year; a query that names none ends in its start year. */
	public String getEndYear() {
		// Example: year "2020" with no end year returns "2020", so a one-year query needs only
		// setYear; the field itself stays null.
		return endYear == null ? year : endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}

	public nc.vo.pub.lang.UFDate getDate() {
		return date;
	}

	public void setDate(nc.vo.pub.lang.UFDate date) {
		this.date = date;
	}

	public nc.vo.pub.lang.UFDate getEndDate() {
		return endDate;
	}

	public void setEndDate(nc.vo.pub.lang.UFDate endDate) {
		this.endDate = endDate;
	}

	public boolean isQueryByPeriod() {
		return queryByPeriod;
	}

	public void setQueryByPeriod(boolean queryByPeriod) {
		this.queryByPeriod = queryByPeriod;
	}

	public String[] getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String[] pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String[] getSubjCodes() {
		return subjCodes;
	}

	public void setSubjCodes(String[] subjCodes) {
		this.subjCodes = subjCodes;
	}

	/** The subject codes, under the other name the dialogs and models use. */
	public String[] getAccsubjCode() {
		// Reads subjCodes, so getSubjCodes and getAccsubjCode always return the same array
		// instance.
		return subjCodes;
	}

	public void setAccsubjCode(String[] accsubjCode) {
		// Replaces subjCodes, so whatever was set through setSubjCodes is lost.
		this.subjCodes = accsubjCode;
	}

	public String getAccsubjType() {
		return accsubjType;
	}

	public void setAccsubjType(String accsubjType) {
		this.accsubjType = accsubjType;
	}

	public String[] getPk_oppositeSubjs() {
		return pk_oppositeSubjs;
	}

	public void setPk_oppositeSubjs(String[] pk_oppositeSubjs) {
		this.pk_oppositeSubjs = pk_oppositeSubjs;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getCurrTypeName() {
		return currTypeName;
	}

	public void setCurrTypeName(String currTypeName) {
		this.currTypeName = currTypeName;
	}

	public String[] getAssIDs() {
		return assIDs;
	}

	public void setAssIDs(String[] assIDs) {
		this.assIDs = assIDs;
	}

	public nc.vo.glcom.ass.AssVO[] getAssVos() {
		return assVos;
	}

	public void setAssVos(nc.vo.glcom.ass.AssVO[] assVos) {
		this.assVos = assVos;
	}

	public nc.vo.glcom.ass.AssVO[] getOppositeassvos() {
		return oppositeassvos;
	}

	public void setOppositeassvos(nc.vo.glcom.ass.AssVO[] oppositeassvos) {
		this.oppositeassvos = oppositeassvos;
	}

	public int[] getGroupFields() {
		return groupFields;
	}

	public void setGroupFields(int[] groupFields) {
		this.groupFields = groupFields;
	}

	public GlQryFormatVO getFormatVO() {
		return formatVO;
	}

	public void setFormatVO(GlQryFormatVO formatVO) {
		this.formatVO = formatVO;
	}

	public int getBooksType() {
		return booksType;
	}

	public void setBooksType(int booksType) {
		this.booksType = booksType;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public String getFunname() {
		return funname;
	}

	public void setFunname(String funname) {
		this.funname = funname;
	}

	public Boolean getOrientation() {
		return orientation;
	}

	public void setOrientation(Boolean orientation) {
		this.orientation = orientation;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public boolean isUseSubjVersion() {
		return useSubjVersion;
	}

	public void setUseSubjVersion(boolean useSubjVersion) {
		this.useSubjVersion = useSubjVersion;
	}

	public String getSubjVersionYear() {
		return subjVersionYear;
	}

	public void setSubjVersionYear(String subjVersionYear) {
		this.subjVersionYear = subjVersionYear;
	}

	public String getSubjVerisonPeriod() {
		return subjVerisonPeriod;
	}

	public void setSubjVerisonPeriod(String subjVerisonPeriod) {
		this.subjVerisonPeriod = subjVerisonPeriod;
	}

	public boolean isIncludeUnTallyed() {
		return includeUnTallyed;
	}

	public void setIncludeUnTallyed(boolean includeUnTallyed) {
		this.includeUnTallyed = includeUnTallyed;
	}

	public boolean isIncludeError() {
		return includeError;
	}

	public void setIncludeError(boolean includeError) {
		this.includeError = includeError;
	}

	public boolean isIncludeRealtimeVoucher() {
		return includeRealtimeVoucher;
	}

	public void setIncludeRealtimeVoucher(boolean includeRealtimeVoucher) {
		this.includeRealtimeVoucher = includeRealtimeVoucher;
	}

	public boolean isRealtimeVoucher() {
		return realtimeVoucher;
	}

	public void setRealtimeVoucher(boolean realtimeVoucher) {
		this.realtimeVoucher = realtimeVoucher;
	}

	public boolean isIncludeLast() {
		return includeLast;
	}

	public void setIncludeLast(boolean includeLast) {
		this.includeLast = includeLast;
	}

	public boolean isLocalFrac() {
		return localFrac;
	}

	public void setLocalFrac(boolean localFrac) {
		this.localFrac = localFrac;
	}

	public boolean isDisLocalCurySum() {
		return disLocalCurySum;
	}

	public void setDisLocalCurySum(boolean disLocalCurySum) {
		this.disLocalCurySum = disLocalCurySum;
	}

	public boolean isMultiCorpCombine() {
		return multiCorpCombine;
	}

	public void setMultiCorpCombine(boolean multiCorpCombine) {
		this.multiCorpCombine = multiCorpCombine;
	}

	public boolean isDespMulCorp() {
		return despMulCorp;
	}

	public void setDespMulCorp(boolean despMulCorp) {
		this.despMulCorp = despMulCorp;
	}

	public boolean isDefaultAdjust() {
		return defaultAdjust;
	}

	public void setDefaultAdjust(boolean defaultAdjust) {
		this.defaultAdjust = defaultAdjust;
	}

	public boolean isNeedCheckData() {
		return needCheckData;
	}

	public void setNeedCheckData(boolean needCheckData) {
		this.needCheckData = needCheckData;
	}

	public boolean isNeedDetailFreeItem() {
		return needDetailFreeItem;
	}

	public void setNeedDetailFreeItem(boolean needDetailFreeItem) {
		this.needDetailFreeItem = needDetailFreeItem;
	}

	public boolean isNeedSubjFreeItem() {
		return needSubjFreeItem;
	}

	public void setNeedSubjFreeItem(boolean needSubjFreeItem) {
		this.needSubjFreeItem = needSubjFreeItem;
	}

	public boolean isShowZeroAmountRec() {
		return showZeroAmountRec;
	}

	public void setShowZeroAmountRec(boolean showZeroAmountRec) {
		this.showZeroAmountRec = showZeroAmountRec;
	}

	public boolean isShowHasOccurButZeroBalance() {
		return showHasOccurButZeroBalance;
	}

	public void setShowHasOccurButZeroBalance(boolean showHasOccurButZeroBalance) {
		this.showHasOccurButZeroBalance = showHasOccurButZeroBalance;
	}

	public boolean isShowAssEveryLevel() {
		return showAssEveryLevel;
	}

	public void setShowAssEveryLevel(boolean showAssEveryLevel) {
		this.showAssEveryLevel = showAssEveryLevel;
	}

	public boolean isShowSubjSum() {
		return showSubjSum;
	}

	public void setShowSubjSum(boolean showSubjSum) {
		this.showSubjSum = showSubjSum;
	}

	public boolean isCombinYearShow() {
		return combinYearShow;
	}

	public void setCombinYearShow(boolean combinYearShow) {
		this.combinYearShow = combinYearShow;
	}

	public boolean isSumRowAssHeadShow() {
		return sumRowAssHeadShow;
	}

	public void setSumRowAssHeadShow(boolean sumRowAssHeadShow) {
		this.sumRowAssHeadShow = sumRowAssHeadShow;
	}

	public nc.vo.pub.lang.UFBoolean getIsQueryBySettleDate() {
		return isQueryBySettleDate;
	}

	public void setIsQueryBySettleDate(nc.vo.pub.lang.UFBoolean isQueryBySettleDate) {
		this.isQueryBySettleDate = isQueryBySettleDate;
	}

	public nc.vo.pub.lang.UFBoolean getIsQueryBySignatureDate() {
		return isQueryBySignatureDate;
	}

	public void setIsQueryBySignatureDate(nc.vo.pub.lang.UFBoolean isQueryBySignatureDate) {
		this.isQueryBySignatureDate = isQueryBySignatureDate;
	}

	public Object[] getSubjChsLeftList() {
		return subjChsLeftList;
	}

	public void setSubjChsLeftList(Object[] subjChsLeftList) {
		this.subjChsLeftList = subjChsLeftList;
	}

	public Object[] getSubjChsRightList() {
		return subjChsRightList;
	}

	public void setSubjChsRightList(Object[] subjChsRightList) {
		this.subjChsRightList = subjChsRightList;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/** The chart page of a balance query, or null. */
	public GlChartConditionVO getGlChartConditionVO() {
		return glChartConditionVO;
	}

	public void setGlChartConditionVO(GlChartConditionVO glChartConditionVO) {
		this.glChartConditionVO = glChartConditionVO;
	}

	/** A copy whose arrays, assistant items and format can be changed alone (user data is shared). */
	public Object clone() {
		try {
			// super.clone copies every field by reference; the lines below replace the arrays and
			// the format object so that the copy and the source can be changed apart. Strings,
			// dates, UFBooleans, the chart condition, subjdispinfo and user data stay shared.
			GlQueryVO c = (GlQueryVO) super.clone();
			c.pk_corp = copy(pk_corp);
			c.pk_glorgbook = copy(pk_glorgbook);
			c.pk_accsubj = copy(pk_accsubj);
			c.subjCodes = copy(subjCodes);
			c.pk_oppositeSubjs = copy(pk_oppositeSubjs);
			c.assIDs = copy(assIDs);
			// Both assistant arrays go to GLQueryObj.cloneAss as they are, null included, with no
			// null test here.
			c.assVos = GLQueryObj.cloneAss(assVos);
			c.oppositeassvos = GLQueryObj.cloneAss(oppositeassvos);
			// An int array clone is a full copy; the two Object arrays below get new arrays, but
			// their elements are still shared with the source.
			c.groupFields = groupFields == null ? null : groupFields.clone();
			c.subjChsLeftList = subjChsLeftList == null ? null : subjChsLeftList.clone();
			c.subjChsRightList = subjChsRightList == null ? null : subjChsRightList.clone();
			// Uses GlQryFormatVO's own clone, so the copy's display options are those of the
			// source at this moment.
			c.formatVO = formatVO == null ? null : (GlQryFormatVO) formatVO.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			// Cannot be reached, because the class implements Cloneable and its superclass is
			// Object; the checked exception is wrapped so clone needs no throws clause.
			throw new IllegalStateException(e);
		}
	}

	private static String[] copy(String[] a) {
		// A plain array clone is enough because String elements are immutable; null stays null.
		return a == null ? null : a.clone();
	}

	public String toString() {
		// Prints the raw endYear field, not getEndYear. Example: year "2020", period "01", no end
		// year, endPeriod "03" gives "GlQueryVO[2020.01-null.03, books=..., subjs=..., curr=...]".
		// A null books or subjects array prints as "null".
		return "GlQueryVO[" + year + "." + period + "-" + endYear + "." + endPeriod + ", books="
				+ (pk_glorgbook == null ? null : java.util.Arrays.asList(pk_glorgbook)) + ", subjs="
				+ (subjCodes == null ? null : java.util.Arrays.asList(subjCodes)) + ", curr=" + currTypeName + "]";
	}
}
