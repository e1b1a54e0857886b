/*
 * Stand-in for the platform's BillItemNumberFormat: how a number cell is shown (thousands marks,
 * zero as blank).
 */
package nc.ui.pub.bill;

public class BillItemNumberFormat implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private boolean showThMark;
	private boolean showZeroLikeNull;

	public void setShowThMark(boolean b) {
		showThMark = b;
	}

	public boolean isShowThMark() {
		return showThMark;
	}

	public void setShowZeroLikeNull(boolean b) {
		showZeroLikeNull = b;
	}
}
