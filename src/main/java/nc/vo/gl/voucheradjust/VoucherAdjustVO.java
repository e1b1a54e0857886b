/*
 * Extends a voucher with the number it gets after renumbering. The copying constructor takes the
 * header fields from an existing voucher. Keyed access adds key 251 for the new number and passes
 * every other key to the voucher.
 */
package nc.vo.gl.voucheradjust;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 凭证整理的一行：凭证（原凭证号在 no）及整理后的凭证号（键 251）。
 */
public class VoucherAdjustVO extends VoucherVO {
	private static final long serialVersionUID = 1L;

	private Integer m_adjusted_no;

	public VoucherAdjustVO() {
		super();
	}

	/** 复制凭证的表头。 */
	public VoucherAdjustVO(VoucherVO voucher) {
		super();
		// getDeclaredFields lists only fields declared in VoucherVO itself, so fields of its
		// superclasses are not copied; copied references are shared, not cloned.
		for (Field f : VoucherVO.class.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				f.set(this, f.get(voucher));
			} catch (IllegalAccessException e) {
				// Setting the fields accessible makes access failures unexpected, so any that
				// occurs is rethrown unchecked.
				throw new IllegalStateException(e);
			}
		}
	}

	public Integer getAdjusted_no() {
		return m_adjusted_no;
	}

	public void setAdjusted_no(Integer adjusted_no) {
		m_adjusted_no = adjusted_no;
	}

	public Object getValue(int key) {
		// Key 251 reads the adjusted number; every other key goes to the voucher.
		return key == 251 ? m_adjusted_no : super.getValue(key);
	}

	public void setValue(int key, Object value) {
		// A non-Integer value for key 251 throws ClassCastException; null is accepted.
		if (key == 251)
			m_adjusted_no = (Integer) value;
		else
			super.setValue(key, value);
	}
}
