package nc.ui.gl.voucher;

import java.io.Serializable;

/**
 * Holds four display flags, all false until set. The fixed serialVersionUID keeps serialized
 * instances readable as long as later changes to the class stay compatible.
 */
public class DisplaySettingVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean isClassic = false;

	private boolean isHigh = false;

	private boolean isRed = false; //正数用红字显示

	private boolean isNegative = false; //当借方合计小于贷方合计时,显示负数金额

	public DisplaySettingVO() {

	}

	/**
	 * @return 返回 isClassic。
	 */
	public boolean isClassic() {
		return isClassic;
	}
	/**
	 * @param isClassic 要设置的 isClassic。
	 */
	public void setClassic(boolean isClassic) {
		this.isClassic = isClassic;
	}
	/**
	 * @return 返回 isHigh。
	 */
	public boolean isHigh() {
		return isHigh;
	}
	/**
	 * @param isHigh 要设置的 isHigh。
	 */
	public void setHigh(boolean isHigh) {
		this.isHigh = isHigh;
	}
	/**
	 * @return 返回 isRed。
	 */
	public boolean isRed() {
		return isRed;
	}
	/**
	 * @param isRed 要设置的 isRed。
	 */
	public void setRed(boolean isRed) {
		this.isRed = isRed;
	}//end of setRed

	/**
	 * @return 返回 isNegative(当借方合计小于贷方合计时,显示负数金额)。
	 */
	public boolean isNegative() {
		return isNegative;
	}
	/**
	 * @param isNegative(当借方合计小于贷方合计时,显示负数金额) 要设置的 isNegative。
	 */
	public void setNegative(boolean isNegative) {
		this.isNegative = isNegative;
	}//end of setNegative
}
