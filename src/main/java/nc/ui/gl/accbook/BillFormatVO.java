package nc.ui.gl.accbook;

/**
 * How a book's table is laid out (the balance book's layout), showing the local currency from the
 * start, with the preparation date.
 */
public class BillFormatVO extends nc.ui.gl.balancebookOptm.BillFormatVO {
	private boolean preparedDate;

	public BillFormatVO() {
		setLocCurrType(true);
	}

	public void setLocAuxCurrType(Boolean b) {
		setLocAuxCurrType(b != null && b.booleanValue());
	}

	public boolean isPreparedDate() {
		return preparedDate;
	}

	public void setPreparedDdate(boolean b) {
		preparedDate = b;
	}
}
