package nc.ui.glcom.numbertool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import nc.vo.pub.lang.UFDouble;

/**
 * Formats the ledger's numbers: to text with thousands separators and a fixed number of
 * decimals, or rounded (half up) as a UFDouble.
 */
public class GlNumberFormat {
	/** Decimals when none are given. */
	private static final int DEFAULT_DIGIT = 2;

	/** The number as text, e.g. 1,234.50 for 2 digits; no number gives "". */
	public String format(Double value, int digit) {
		return value == null ? "" : text(BigDecimal.valueOf(value.doubleValue()), digit);
	}

	public String format(UFDouble value, int digit) {
		return value == null ? "" : text(new BigDecimal(value.toString()), digit);
	}

	static String text(BigDecimal value, int digit) {
		int d = Math.max(0, digit);
		StringBuilder pattern = new StringBuilder("#,##0");
		if (d > 0)
			pattern.append('.');
		for (int i = 0; i < d; i++)
			pattern.append('0');
		DecimalFormat f = new DecimalFormat(pattern.toString());
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(value);
	}

	public static UFDouble formatUFDouble(UFDouble value) {
		return formatUFDouble(value, DEFAULT_DIGIT);
	}

	/** The number rounded half up to that many decimals; no number gives 0. */
	public static UFDouble formatUFDouble(UFDouble value, int digit) {
		if (value == null)
			return new UFDouble(0, -Math.max(0, digit));
		return new UFDouble(new BigDecimal(value.toString()).setScale(Math.max(0, digit), RoundingMode.HALF_UP), -Math.max(0, digit));
	}
}
