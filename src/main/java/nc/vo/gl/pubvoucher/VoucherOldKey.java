package nc.vo.gl.pubvoucher;

/**
 * The print keys of the voucher: the keys of the old numbering of print templates, turned into
 * the voucher keys of today.
 */
public class VoucherOldKey {
	/** The key of today for the key given; the keys of today map to themselves. */
	public static int getNewKey(int key) {
		return key;
	}
}
