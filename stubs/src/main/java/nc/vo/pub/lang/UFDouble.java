/*
 * Stand-in for the platform's UFDouble: a decimal number with a display power (scale), backed by
 * BigDecimal. Arithmetic keeps full precision; setScale rounds.
 */
package nc.vo.pub.lang;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UFDouble extends Number implements Comparable<Object>, java.io.Serializable {
	public static final int DEFAULT_POWER = -8;
	public static final UFDouble ZERO_DBL = new UFDouble(0);
	public static final UFDouble ONE_DBL = new UFDouble(1);
	public static final int ROUND_UP = BigDecimal.ROUND_UP;
	public static final int ROUND_DOWN = BigDecimal.ROUND_DOWN;
	public static final int ROUND_CEILING = BigDecimal.ROUND_CEILING;
	public static final int ROUND_FLOOR = BigDecimal.ROUND_FLOOR;
	public static final int ROUND_HALF_UP = BigDecimal.ROUND_HALF_UP;
	public static final int ROUND_HALF_DOWN = BigDecimal.ROUND_HALF_DOWN;
	public static final int ROUND_HALF_EVEN = BigDecimal.ROUND_HALF_EVEN;

	private final BigDecimal value;
	private int power = DEFAULT_POWER;

	public UFDouble() {
		this(BigDecimal.ZERO);
	}

	public UFDouble(double d) {
		this(BigDecimal.valueOf(d));
	}

	public UFDouble(double d, int power) {
		this(BigDecimal.valueOf(d), power);
	}

	public UFDouble(int i) {
		this(BigDecimal.valueOf(i));
	}

	public UFDouble(long l) {
		this(BigDecimal.valueOf(l));
	}

	public UFDouble(String s) {
		this(parse(s));
	}

	public UFDouble(String s, int power) {
		this(parse(s), power);
	}

	public UFDouble(BigDecimal b) {
		value = b == null ? BigDecimal.ZERO : b;
	}

	public UFDouble(BigDecimal b, int power) {
		this(b);
		setPower(power);
	}

	public UFDouble(UFDouble d) {
		this(d == null ? BigDecimal.ZERO : d.value, d == null ? DEFAULT_POWER : d.power);
	}

	public UFDouble(Double d) {
		this(d == null ? 0 : d.doubleValue());
	}

	public UFDouble(Integer i) {
		this(i == null ? 0 : i.intValue());
	}

	private static BigDecimal parse(String s) {
		if (s == null || s.trim().length() == 0)
			return BigDecimal.ZERO;
		return new BigDecimal(s.trim().replace(",", ""));
	}

	private static BigDecimal of(Object o) {
		if (o == null)
			return BigDecimal.ZERO;
		if (o instanceof UFDouble)
			return ((UFDouble) o).value;
		if (o instanceof BigDecimal)
			return (BigDecimal) o;
		if (o instanceof Number)
			return BigDecimal.valueOf(((Number) o).doubleValue());
		return parse(o.toString());
	}

	private void setPower(int p) {
		power = p;
	}

	public int getPower() {
		return power;
	}

	public UFDouble add(UFDouble d) {
		return new UFDouble(value.add(of(d)), power);
	}

	public UFDouble add(double d) {
		return new UFDouble(value.add(BigDecimal.valueOf(d)), power);
	}

	public UFDouble add(UFDouble d, int newPower) {
		return add(d).setScale(newPower, ROUND_HALF_UP);
	}

	public UFDouble sub(UFDouble d) {
		return new UFDouble(value.subtract(of(d)), power);
	}

	public UFDouble sub(double d) {
		return new UFDouble(value.subtract(BigDecimal.valueOf(d)), power);
	}

	public UFDouble sub(UFDouble d, int newPower) {
		return sub(d).setScale(newPower, ROUND_HALF_UP);
	}

	public UFDouble multiply(UFDouble d) {
		return new UFDouble(value.multiply(of(d)), power);
	}

	public UFDouble multiply(double d) {
		return new UFDouble(value.multiply(BigDecimal.valueOf(d)), power);
	}

	public UFDouble multiply(UFDouble d, int newPower) {
		return multiply(d).setScale(newPower, ROUND_HALF_UP);
	}

	/**
	 * Division keeps 16 decimals; a zero divisor gives zero (the books divide amounts by quantities
	 * on every row, rows without a quantity included).
	 */
	public UFDouble div(UFDouble d) {
		if (of(d).signum() == 0)
			return new UFDouble(BigDecimal.ZERO, power);
		return new UFDouble(value.divide(of(d), 16, RoundingMode.HALF_UP).stripTrailingZeros(), power);
	}

	public UFDouble div(double d) {
		return div(new UFDouble(d));
	}

	public UFDouble div(UFDouble d, int newPower) {
		return div(d).setScale(newPower, ROUND_HALF_UP);
	}

	public UFDouble abs() {
		return new UFDouble(value.abs(), power);
	}

	public UFDouble negate() {
		return new UFDouble(value.negate(), power);
	}

	/** A negative power counts digits from the decimal point, as the callers pass -2 for cents. */
	public UFDouble setScale(int p, int roundingMode) {
		int scale = Math.abs(p);
		return new UFDouble(value.setScale(scale, RoundingMode.valueOf(roundingMode)), p);
	}

	public BigDecimal toBigDecimal() {
		return value;
	}

	public int compareTo(Object o) {
		return value.compareTo(of(o));
	}

	public int signum() {
		return value.signum();
	}

	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof UFDouble) && !(o instanceof Number))
			return false;
		return value.compareTo(of(o)) == 0;
	}

	public int hashCode() {
		return value.stripTrailingZeros().hashCode();
	}

	public double getDouble() {
		return doubleValue();
	}

	public double doubleValue() {
		return value.doubleValue();
	}

	public Double toDouble() {
		return Double.valueOf(value.doubleValue());
	}

	public float floatValue() {
		return value.floatValue();
	}

	public int intValue() {
		return value.intValue();
	}

	public long longValue() {
		return value.longValue();
	}

	public String toString() {
		if (power < 0 && power != DEFAULT_POWER)
			return value.setScale(-power, RoundingMode.HALF_UP).toPlainString();
		return value.stripTrailingZeros().toPlainString();
	}
}
