package nc.ui.gl.accbook;

/**
 * How a book's table is laid out: which amount columns it has (local, auxiliary, original
 * currencies), whether quantities and prices are shown, rows of several years or organisations,
 * the preparation date, two-way balances, and how assistant items show (1 code and name, 2 code,
 * 3 name).
 */
public class BillFormatVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private boolean multiCurrType;
	private boolean locCurrType = true;
	private boolean auxCurrType;
	private boolean locAuxCurrType;
	private boolean numberFormat;
	private boolean multiOrg;
	private boolean isMultiyear;
	private boolean preparedDate;
	private boolean twoWayBalance;
	private int assShowType = 1;

	public boolean isMultiCurrType() {
		return multiCurrType;
	}

	public void setMultiCurrType(boolean b) {
		multiCurrType = b;
	}

	public boolean isLocCurrType() {
		return locCurrType;
	}

	public void setLocCurrType(boolean b) {
		locCurrType = b;
	}

	public boolean isAuxCurrType() {
		return auxCurrType;
	}

	public void setAuxCurrType(boolean b) {
		auxCurrType = b;
	}

	public boolean isLocAuxCurrType() {
		return locAuxCurrType;
	}

	public void setLocAuxCurrType(boolean b) {
		locAuxCurrType = b;
	}

	public void setLocAuxCurrType(Boolean b) {
		locAuxCurrType = b != null && b.booleanValue();
	}

	public boolean isNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(boolean b) {
		numberFormat = b;
	}

	public boolean isMultiOrg() {
		return multiOrg;
	}

	public void setMultiOrg(boolean b) {
		multiOrg = b;
	}

	public boolean isIsMultiyear() {
		return isMultiyear;
	}

	public void setIsMultiyear(boolean b) {
		isMultiyear = b;
	}

	public boolean isPreparedDate() {
		return preparedDate;
	}

	public void setPreparedDdate(boolean b) {
		preparedDate = b;
	}

	public boolean isTwoWayBalance() {
		return twoWayBalance;
	}

	public void setTwoWayBalance(boolean b) {
		twoWayBalance = b;
	}

	public int getAssShowType() {
		return assShowType;
	}
}
