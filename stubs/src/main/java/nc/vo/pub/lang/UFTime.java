/*
 * Stand-in for the platform's UFTime: a time of day written "HH:mm:ss".
 */
package nc.vo.pub.lang;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public final class UFTime implements java.io.Serializable, Comparable<UFTime> {
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss");
	private final LocalTime time;

	public UFTime() {
		this(LocalTime.now().withNano(0));
	}

	public UFTime(String s) {
		this(LocalTime.parse(s.trim().length() == 5 ? s.trim() + ":00" : s.trim(), FORMAT));
	}

	UFTime(LocalTime t) {
		time = t;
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

	public boolean after(UFTime t) {
		return time.isAfter(t.time);
	}

	public boolean before(UFTime t) {
		return time.isBefore(t.time);
	}

	public int compareTo(UFTime o) {
		return time.compareTo(o.time);
	}

	public boolean equals(Object o) {
		return o instanceof UFTime && ((UFTime) o).time.equals(time);
	}

	public int hashCode() {
		return time.hashCode();
	}

	public String toString() {
		return time.format(FORMAT);
	}
}
