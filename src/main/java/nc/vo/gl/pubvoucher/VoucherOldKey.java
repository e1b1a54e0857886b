package nc.vo.gl.pubvoucher;

import java.util.HashMap;
import java.util.Map;

/**
 * The print keys of the voucher: the keys of the old numbering of print templates (the default
 * items of VoucherPrintVO and VoucherListPrintVO), turned into the voucher keys of today. A key
 * that has a print case today (period 15, number 16, tally date 18, kind 32, explanation 35, the
 * error flag 37, free item 38, budget totals 60 and 61, print count 65, and every key above 100)
 * stays itself; the old keys are the default items with no case of their own, each taken by its
 * place in the default items: the voucher's head, its lines, the signatures and totals at its foot.
 */
public class VoucherOldKey {
	private static final Map<Integer, Integer> NEW_KEYS = new HashMap<Integer, Integer>();

	private static void put(int oldKey, int newKey) {
		NEW_KEYS.put(Integer.valueOf(oldKey), Integer.valueOf(newKey));
	}

	static {
		put(36, 201); // voucher type name
		put(56, 17); // prepared date
		put(79, 109); // line: explanation
		put(77, 301); // line: subject code
		put(76, 302); // line: subject name
		put(80, 303); // line: assistant items
		put(59, 114); // line: debit amount
		put(75, 116); // line: debit in local currency
		put(81, 118); // line: credit amount
		put(69, 120); // line: credit in local currency
		put(82, 305); // line: currency name
		put(39, 206); // tallied by
		put(31, 204); // checked by
		put(42, 205); // cashier
		put(40, 203); // prepared by
		put(78, 33); // debit total
		put(43, 34); // credit total
		put(0, 318); // page number
		put(26, 19); // attachments
		put(255, 202); // unit name
	}

	/** The key of today for the key given; the keys of today map to themselves. */
	public static int getNewKey(int key) {
		Integer k = NEW_KEYS.get(Integer.valueOf(key));
		return k == null ? key : k.intValue();
	}
}
