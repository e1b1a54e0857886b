/*
 * Stand-in for the platform's UFDateTime: a moment written "yyyy-MM-dd HH:mm:ss".
 */
package nc.vo.pub.lang;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class UFDateTime implements java.io.Serializable, Comparable<UFDateTime> {
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private final LocalDateTime time;

	public UFDateTime() {
		this(LocalDateTime.now().withNano(0));
	}

	public UFDateTime(long millis) {
		this(new java.sql.Timestamp(millis).toLocalDateTime().withNano(0));
	}

	public UFDateTime(java.util.Date d) {
		this(d.getTime());
	}

	public UFDateTime(String s) {
		this(parse(s));
	}

	public UFDateTime(UFDate date, UFTime time) {
		this(LocalDateTime.of(java.time.LocalDate.parse(date.toString()), java.time.LocalTime.parse(time.toString())));
	}

	private UFDateTime(LocalDateTime t) {
		time = t;
	}

	private static LocalDateTime parse(String s) {
		String t = s.trim();
		if (t.length() == 10)
			t = t + " 00:00:00";
		return LocalDateTime.parse(t.substring(0, 19), FORMAT);
	}

	public UFDate getDate() {
		return new UFDate(toString().substring(0, 10));
	}

	public String getTime() {
		return toString().substring(11);
	}

	public int getYear() {
		return time.getYear();
	}

	public int getMonth() {
		return time.getMonthValue();
	}

	public int getDay() {
		return time.getDayOfMonth();
	}

	public int getHour() {
		return time.getHour();
	}

	public int getMinute() {
		return time.getMinute();
	}

	public int getSecond() {
		return time.getSecond();
	}

	public boolean after(UFDateTime t) {
		return time.isAfter(t.time);
	}

	public boolean before(UFDateTime t) {
		return time.isBefore(t.time);
	}

	public int compareTo(UFDateTime o) {
		return time.compareTo(o.time);
	}

	public boolean equals(Object o) {
		return o instanceof UFDateTime && ((UFDateTime) o).time.equals(time);
	}

	public int hashCode() {
		return time.hashCode();
	}

	public String toString() {
		return time.format(FORMAT);
	}
}
