/*
 * Stand-in for the platform's UFDate: a calendar day written "yyyy-MM-dd", with the date
 * arithmetic the ledger calls (days before).
 */
package nc.vo.pub.lang;

import java.time.LocalDate;

public final class UFDate implements java.io.Serializable, Comparable<UFDate> {
	private final LocalDate date;

	public UFDate() {
		this(LocalDate.now());
	}

	public UFDate(long millis) {
		this(new java.util.Date(millis));
	}

	public UFDate(java.util.Date d) {
		this(new java.sql.Date(d.getTime()).toLocalDate());
	}

	public UFDate(String s) {
		this(parse(s));
	}

	public UFDate(String s, boolean check) {
		this(parse(s));
	}

	private UFDate(LocalDate d) {
		date = d;
	}

	private static LocalDate parse(String s) {
		if (s == null)
			throw new IllegalArgumentException("date is null");
		String t = s.trim();
		if (t.length() > 10)
			t = t.substring(0, 10);
		String[] p = t.split("[-/.]");
		if (p.length != 3)
			throw new IllegalArgumentException("not a date: " + s);
		return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
	}

	public static UFDate getDate(String s) {
		return new UFDate(s);
	}

	public static UFDate getDate(long millis) {
		return new UFDate(millis);
	}

	public static boolean isLeapYear(int year) {
		return LocalDate.of(year, 1, 1).isLeapYear();
	}

	public int getYear() {
		return date.getYear();
	}

	public int getMonth() {
		return date.getMonthValue();
	}

	public String getStrMonth() {
		return String.format("%02d", getMonth());
	}

	public int getDay() {
		return date.getDayOfMonth();
	}

	public boolean isLeapYear() {
		return date.isLeapYear();
	}

	public UFDate getDateBefore(int days) {
		return new UFDate(date.minusDays(days));
	}

	public boolean after(UFDate when) {
		return date.isAfter(when.date);
	}

	public boolean before(UFDate when) {
		return date.isBefore(when.date);
	}

	public java.util.Date toDate() {
		return java.sql.Date.valueOf(date);
	}

	public int compareTo(UFDate o) {
		return date.compareTo(o.date);
	}

	public boolean equals(Object o) {
		return o instanceof UFDate && ((UFDate) o).date.equals(date);
	}

	public int hashCode() {
		return date.hashCode();
	}

	public String toString() {
		return date.toString();
	}
}
