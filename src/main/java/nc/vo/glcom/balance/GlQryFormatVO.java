/*
 * Collects the options of a book query as a copyable value. These are the assistant query objects,
 * the subject chooser's levels and subjects, the balance direction and amount range, and where
 * companies are shown. Flags choose which rows appear and how companies, books, vouchers and
 * opposite subjects are combined. It only stores what it is given: no setter checks a range or
 * ties one option to another, so balanceRangeFrom may be set above balanceRangeTo. clone copies
 * the query objects one by one and copies the other fields as they stand.
 */
package nc.vo.glcom.balance;

/**
 * The display and range options of a book query, as the query dialogs set them: the query
 * objects of an assistant query, the subject range chosen, balance direction and range filters,
 * which rows to show and how several companies or books are combined.
 */
public class GlQryFormatVO implements Cloneable, java.io.Serializable {
	/**
	 * May be null or hold null elements; clone keeps both as they are.
	 */
	private nc.vo.glcom.balance.GLQueryObj[] qryObjs;
	/**
	 * sortType, balanceOrient and corpDispLocation are codes stored as given, with no allowed set
	 * checked here, and they read 0 when never set.
	 */
	private int sortType;
	private int balanceOrient;
	/**
	 * Both bounds are null until set; clone leaves the copy sharing these UFDouble objects.
	 */
	private nc.vo.pub.lang.UFDouble balanceRangeFrom;
	private nc.vo.pub.lang.UFDouble balanceRangeTo;
	private int corpDispLocation;
	/**
	 * The chooser's level and subject come in pairs suffixed 0 and 1; the getters keep the field's
	 * leading letter, as in getISubjChooserLevel0.
	 */
	private int iSubjChooserLevel0;
	private int iSubjChooserLevel1;
	private String subjChooserSubj0;
	private String subjChooserSubj1;
	/**
	 * Every flag below starts false, so a new object asks for none of these options.
	 */
	private boolean blSubjChooserSub;
	private boolean blSubjChooserShowOutsubj;
	private boolean assBalIncludeChildSubj;
	private boolean combineOppositeSubj;
	private boolean combineVoucher;
	private boolean currTypePlusSubj;
	private boolean despMulCorp;
	/**
	 * Fields whose names begin with is get accessors such as isIsAssIncldFatherSon and
	 * setIsAssIncldFatherSon.
	 */
	private boolean isAssIncldFatherSon;
	private boolean isCorpSubjDspBase;
	private boolean isQryByCorpAss;
	private boolean isSubjAccIncldFatherSon;
	private boolean isSubjSelectAll;
	private boolean multiCorpCombine;
	private boolean multiOrgCombine;
	private boolean qryByBaseOrgSubj;
	private boolean showDayAcc;
	private boolean showYearAcc;
	private boolean showHasBalanceButZeroOccur;
	private boolean showHasOccurButZeroBalance;
	private boolean showZeroAmountRec;
	private boolean sumbySubjType;
	private boolean twoWayBalance;

	public nc.vo.glcom.balance.GLQueryObj[] getQryObjs() {
		return qryObjs;
	}

	public void setQryObjs(nc.vo.glcom.balance.GLQueryObj[] qryObjs) {
		this.qryObjs = qryObjs;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getBalanceOrient() {
		return balanceOrient;
	}

	public void setBalanceOrient(int balanceOrient) {
		this.balanceOrient = balanceOrient;
	}

	public nc.vo.pub.lang.UFDouble getBalanceRangeFrom() {
		return balanceRangeFrom;
	}

	public void setBalanceRangeFrom(nc.vo.pub.lang.UFDouble balanceRangeFrom) {
		this.balanceRangeFrom = balanceRangeFrom;
	}

	public nc.vo.pub.lang.UFDouble getBalanceRangeTo() {
		return balanceRangeTo;
	}

	public void setBalanceRangeTo(nc.vo.pub.lang.UFDouble balanceRangeTo) {
		this.balanceRangeTo = balanceRangeTo;
	}

	public int getCorpDispLocation() {
		return corpDispLocation;
	}

	public void setCorpDispLocation(int corpDispLocation) {
		this.corpDispLocation = corpDispLocation;
	}

	public int getISubjChooserLevel0() {
		return iSubjChooserLevel0;
	}

	public void setISubjChooserLevel0(int iSubjChooserLevel0) {
		this.iSubjChooserLevel0 = iSubjChooserLevel0;
	}

	public int getISubjChooserLevel1() {
		return iSubjChooserLevel1;
	}

	public void setISubjChooserLevel1(int iSubjChooserLevel1) {
		this.iSubjChooserLevel1 = iSubjChooserLevel1;
	}

	public String getSubjChooserSubj0() {
		return subjChooserSubj0;
	}

	public void setSubjChooserSubj0(String subjChooserSubj0) {
		this.subjChooserSubj0 = subjChooserSubj0;
	}

	public String getSubjChooserSubj1() {
		return subjChooserSubj1;
	}

	public void setSubjChooserSubj1(String subjChooserSubj1) {
		this.subjChooserSubj1 = subjChooserSubj1;
	}

	public boolean isBlSubjChooserSub() {
		return blSubjChooserSub;
	}

	public void setBlSubjChooserSub(boolean blSubjChooserSub) {
		this.blSubjChooserSub = blSubjChooserSub;
	}

	public boolean isBlSubjChooserShowOutsubj() {
		return blSubjChooserShowOutsubj;
	}

	public void setBlSubjChooserShowOutsubj(boolean blSubjChooserShowOutsubj) {
		this.blSubjChooserShowOutsubj = blSubjChooserShowOutsubj;
	}

	public boolean isAssBalIncludeChildSubj() {
		return assBalIncludeChildSubj;
	}

	public void setAssBalIncludeChildSubj(boolean assBalIncludeChildSubj) {
		this.assBalIncludeChildSubj = assBalIncludeChildSubj;
	}

	public boolean isCombineOppositeSubj() {
		return combineOppositeSubj;
	}

	public void setCombineOppositeSubj(boolean combineOppositeSubj) {
		this.combineOppositeSubj = combineOppositeSubj;
	}

	public boolean isCombineVoucher() {
		return combineVoucher;
	}

	public void setCombineVoucher(boolean combineVoucher) {
		this.combineVoucher = combineVoucher;
	}

	public boolean isCurrTypePlusSubj() {
		return currTypePlusSubj;
	}

	public void setCurrTypePlusSubj(boolean currTypePlusSubj) {
		this.currTypePlusSubj = currTypePlusSubj;
	}

	public boolean isDespMulCorp() {
		return despMulCorp;
	}

	public void setDespMulCorp(boolean despMulCorp) {
		this.despMulCorp = despMulCorp;
	}

	public boolean isIsAssIncldFatherSon() {
		return isAssIncldFatherSon;
	}

	public void setIsAssIncldFatherSon(boolean isAssIncldFatherSon) {
		this.isAssIncldFatherSon = isAssIncldFatherSon;
	}

	public boolean isIsCorpSubjDspBase() {
		return isCorpSubjDspBase;
	}

	public void setIsCorpSubjDspBase(boolean isCorpSubjDspBase) {
		this.isCorpSubjDspBase = isCorpSubjDspBase;
	}

	public boolean isIsQryByCorpAss() {
		return isQryByCorpAss;
	}

	public void setIsQryByCorpAss(boolean isQryByCorpAss) {
		this.isQryByCorpAss = isQryByCorpAss;
	}

	public boolean isIsSubjAccIncldFatherSon() {
		return isSubjAccIncldFatherSon;
	}

	public void setIsSubjAccIncldFatherSon(boolean isSubjAccIncldFatherSon) {
		this.isSubjAccIncldFatherSon = isSubjAccIncldFatherSon;
	}

	public boolean isIsSubjSelectAll() {
		return isSubjSelectAll;
	}

	public void setIsSubjSelectAll(boolean isSubjSelectAll) {
		this.isSubjSelectAll = isSubjSelectAll;
	}

	public boolean isMultiCorpCombine() {
		return multiCorpCombine;
	}

	public void setMultiCorpCombine(boolean multiCorpCombine) {
		this.multiCorpCombine = multiCorpCombine;
	}

	public boolean isMultiOrgCombine() {
		return multiOrgCombine;
	}

	public void setMultiOrgCombine(boolean multiOrgCombine) {
		this.multiOrgCombine = multiOrgCombine;
	}

	public boolean isQryByBaseOrgSubj() {
		return qryByBaseOrgSubj;
	}

	public void setQryByBaseOrgSubj(boolean qryByBaseOrgSubj) {
		this.qryByBaseOrgSubj = qryByBaseOrgSubj;
	}

	public boolean isShowDayAcc() {
		return showDayAcc;
	}

	public void setShowDayAcc(boolean showDayAcc) {
		this.showDayAcc = showDayAcc;
	}

	public boolean isShowYearAcc() {
		return showYearAcc;
	}

	public void setShowYearAcc(boolean showYearAcc) {
		this.showYearAcc = showYearAcc;
	}

	public boolean isShowHasBalanceButZeroOccur() {
		return showHasBalanceButZeroOccur;
	}

	public void setShowHasBalanceButZeroOccur(boolean showHasBalanceButZeroOccur) {
		this.showHasBalanceButZeroOccur = showHasBalanceButZeroOccur;
	}

	public boolean isShowHasOccurButZeroBalance() {
		return showHasOccurButZeroBalance;
	}

	public void setShowHasOccurButZeroBalance(boolean showHasOccurButZeroBalance) {
		this.showHasOccurButZeroBalance = showHasOccurButZeroBalance;
	}

	public boolean isShowZeroAmountRec() {
		return showZeroAmountRec;
	}

	public void setShowZeroAmountRec(boolean showZeroAmountRec) {
		this.showZeroAmountRec = showZeroAmountRec;
	}

	public boolean isSumbySubjType() {
		return sumbySubjType;
	}

	public void setSumbySubjType(boolean sumbySubjType) {
		this.sumbySubjType = sumbySubjType;
	}

	public boolean isTwoWayBalance() {
		return twoWayBalance;
	}

	public void setTwoWayBalance(boolean twoWayBalance) {
		this.twoWayBalance = twoWayBalance;
	}

	public Object clone() {
		try {
			// Copies every field as it is, including the qryObjs reference, which the next step
			// replaces; it does not throw here since the class is Cloneable.
			GlQryFormatVO c = (GlQryFormatVO) super.clone();
			if (qryObjs != null) {
				// A new array, so replacing an element in the copy leaves this object's array
				// unchanged.
				c.qryObjs = new GLQueryObj[qryObjs.length];
				// Each element goes through GLQueryObj.clone, which gives it new valueRange and
				// linkObj arrays of cloned AssVO items but a new attrsValues array that still
				// holds the same AttrsValueVO objects.
				for (int i = 0; i < qryObjs.length; i++)
					c.qryObjs[i] = qryObjs[i] == null ? null : (GLQueryObj) qryObjs[i].clone();
			}
			// Changing the copy's query objects through their setters leaves this object's query
			// objects as they were.
			return c;
		} catch (CloneNotSupportedException e) {
			// Wraps the checked exception so callers need not handle it.
			throw new IllegalStateException(e);
		}
	}
}
