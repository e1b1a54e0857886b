package nc.ui.gl.accbook;

import nc.vo.gl.detailbooks.DetailBSConstant;

/**
 * The columns of a detail book's row (DetailBSVO) that the print tool pages, carries and sums.
 */
public class DetailBSPrintPara implements IPreDownPrintColIndex {
	public int getYearIndex() { return 35; }
	public int getMonthIndex() { return 0; }
	public int getDayIndex() { return 1; }
	public int getDayBakIndex() { return 45; }
	public int getVoucherNOIndex() { return 2; }
	public int getVoucherTypeIndex() { return 25; }
	public int getExplanationIndex() { return 3; }
	public int getCurrTypeNameIndex() { return 4; }
	public int getOppositeSubjIndex() { return 5; }
	public int getPriceIndex() { return 6; }
	public int getFracRatioIndex() { return 7; }
	public int getLocalRatioIndex() { return 8; }
	public int getAccsubjcodeIndex() { return 63; }
	public int getAccsubjnameIndex() { return 64; }
	public int getAssVOsIndex() { return 60; }
	public int getAssValueCodeIndex() { return 65; }
	public int getAssValueNameIndex() { return 66; }
	public int getBalanceOriIndex() { return 30; }
	public int getBothOrientIndex() { return 46; }
	public int getRowPropertyIndex() { return 190; }
	public int getSubFieldKeyIndex() { return 191; }
	public Integer getRowTotalConstant() { return DetailBSConstant.ROW_Total; }
	/** Debit then credit quantity, amount, group and local amount. */
	public int[] getOccurIndex() { return new int[] { 9, 10, 11, 12, 13, 14, 15, 16 }; }
	public int[] getSumIndex() { return getOccurIndex(); }
	/** The running debit and credit sums, then the quantity, amount, group and local balance. */
	public int[] getBalanceIndex() { return new int[] { 17, 18, 19, 20, 21, 22, 23, 24, 31, 32, 33, 34 }; }
}
