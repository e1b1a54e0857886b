package nc.ui.gl.accbook;

/**
 * Where a book's row keeps the values the print tool pages by, carries to the next page and
 * sums: the column keys (IVoAccess keys) of the date, voucher, text and amount columns.
 */
public interface IPreDownPrintColIndex {
	int getYearIndex();
	int getMonthIndex();
	int getDayIndex();
	int getDayBakIndex();
	int getVoucherNOIndex();
	int getVoucherTypeIndex();
	int getExplanationIndex();
	int getCurrTypeNameIndex();
	int getOppositeSubjIndex();
	int getPriceIndex();
	int getFracRatioIndex();
	int getLocalRatioIndex();
	int getAccsubjcodeIndex();
	int getAccsubjnameIndex();
	int getAssVOsIndex();
	int getAssValueCodeIndex();
	int getAssValueNameIndex();
	int getBalanceOriIndex();
	int getBothOrientIndex();
	int getRowPropertyIndex();
	int getSubFieldKeyIndex();
	/** The row property value of a total row. */
	Integer getRowTotalConstant();
	/** The occurrence amount columns. */
	int[] getOccurIndex();
	/** The columns summed onto the carried-forward rows. */
	int[] getSumIndex();
	/** The balance columns. */
	int[] getBalanceIndex();
}
