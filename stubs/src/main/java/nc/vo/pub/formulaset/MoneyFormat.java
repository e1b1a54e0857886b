/*
 * Stand-in for the platform's MoneyFormat: writes an amount in words, as on a printed voucher
 * (capital Chinese numerals with yuan, jiao and fen; English words when the language is English).
 */
package nc.vo.pub.formulaset;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyFormat {
	private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
	private static final String[] UNITS = { "", "拾", "佰", "仟" };
	private static final String[] GROUPS = { "", "万", "亿", "万亿" };
	private static final String[] ONES = { "", "ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN",
			"ELEVEN", "TWELVE", "THIRTEEN", "FOURTEEN", "FIFTEEN", "SIXTEEN", "SEVENTEEN", "EIGHTEEN", "NINETEEN" };
	private static final String[] TENS = { "", "", "TWENTY", "THIRTY", "FORTY", "FIFTY", "SIXTY", "SEVENTY", "EIGHTY", "NINETY" };
	private static final String[] THOUSANDS = { "", " THOUSAND", " MILLION", " BILLION", " TRILLION" };

	/** The amount (a number text) in words; kind 0 is the money form. */
	public static String translate(String amount, int kind, String language) {
		if (amount == null || amount.trim().length() == 0)
			return "";
		BigDecimal v;
		try {
			v = new BigDecimal(amount.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP);
		} catch (NumberFormatException e) {
			return amount;
		}
		boolean negative = v.signum() < 0;
		v = v.abs();
		if (language != null && language.trim().equalsIgnoreCase("English"))
			return (negative ? "MINUS " : "") + english(v);
		return (negative ? "负" : "") + chinese(v);
	}

	private static String chinese(BigDecimal v) {
		long yuan = v.longValue();
		int cents = v.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
		StringBuilder s = new StringBuilder();
		if (yuan > 0) {
			String n = Long.toString(yuan);
			boolean zero = false;
			for (int i = 0; i < n.length(); i++) {
				int d = n.charAt(i) - '0', pos = n.length() - 1 - i;
				if (d == 0)
					zero = true;
				else {
					if (zero)
						s.append('零');
					zero = false;
					s.append(DIGITS.charAt(d)).append(UNITS[pos % 4]);
				}
				if (pos % 4 == 0 && pos > 0 && !n.substring(Math.max(0, i - 3), i + 1).matches("0+"))
					s.append(GROUPS[pos / 4]);
			}
			s.append('元');
		}
		if (cents == 0)
			return s.length() == 0 ? "零元整" : s.append('整').toString();
		if (cents / 10 > 0)
			s.append(DIGITS.charAt(cents / 10)).append('角');
		else if (yuan > 0)
			s.append('零');
		if (cents % 10 > 0)
			s.append(DIGITS.charAt(cents % 10)).append('分');
		return s.toString();
	}

	private static String english(BigDecimal v) {
		long whole = v.longValue();
		int cents = v.subtract(new BigDecimal(whole)).movePointRight(2).intValue();
		StringBuilder s = new StringBuilder();
		if (whole == 0)
			s.append("ZERO");
		for (int g = 0; whole > 0; g++, whole /= 1000) {
			int n = (int) (whole % 1000);
			if (n > 0)
				s.insert(0, hundreds(n) + THOUSANDS[g] + (s.length() > 0 ? " " : ""));
		}
		s.append(cents > 0 ? " AND CENTS " + hundreds(cents) : "").append(" ONLY");
		return s.toString();
	}

	private static String hundreds(int n) {
		StringBuilder s = new StringBuilder();
		if (n >= 100)
			s.append(ONES[n / 100]).append(" HUNDRED").append(n % 100 > 0 ? " AND " : "");
		n %= 100;
		if (n >= 20)
			s.append(TENS[n / 10]).append(n % 10 > 0 ? "-" + ONES[n % 10] : "");
		else
			s.append(ONES[n]);
		return s.toString();
	}
}
