/*
 * Stand-in for the platform's BeanHelper: reads and writes a bean's property by name through its
 * getter/setter (names matched without regard to case), or else through a field of that name
 * (or "m_" + name), matched without regard to case or underscores. A written value is converted to the property's type (String, numbers,
 * UFDouble, UFBoolean, UFDate, UFDateTime, Boolean), so database rows map onto value objects.
 */
package nc.vo.pub;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

public class BeanHelper {

	public static Object getProperty(Object bean, String name) {
		if (bean == null || name == null)
			return null;
		try {
			Method m = getter(bean.getClass(), name);
			if (m != null)
				return m.invoke(bean);
			Field f = field(bean.getClass(), name);
			return f == null ? null : f.get(bean);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot read " + name + " of " + bean.getClass().getName(), e);
		}
	}

	public static void setProperty(Object bean, String name, Object value) {
		if (bean == null || name == null)
			return;
		try {
			Method m = setter(bean.getClass(), name);
			if (m != null) {
				m.invoke(bean, convert(value, m.getParameterTypes()[0]));
				return;
			}
			Field f = field(bean.getClass(), name);
			if (f != null)
				f.set(bean, convert(value, f.getType()));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot write " + name + " of " + bean.getClass().getName(), e);
		}
	}

	/** The bean's property names (lower case, from its getters that have setters), below the class stop. */
	static String[] getPropertyNames(Object bean, Class<?> stop) {
		Set<String> names = new LinkedHashSet<String>();
		for (Class<?> c = bean.getClass(); c != null && c != stop && c != Object.class; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods()) {
				String n = m.getName();
				if (Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0
						&& n.startsWith("get") && n.length() > 3 && !n.equals("getPrimaryKey") && setter(bean.getClass(), n.substring(3)) != null)
					names.add(n.substring(3).toLowerCase());
			}
		return names.toArray(new String[0]);
	}

	private static Method getter(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getParameterCount() == 0 && m.getReturnType() != void.class && !Modifier.isStatic(m.getModifiers())
					&& (same(m.getName(), "get" + name) || same(m.getName(), "is" + name)))
				return m;
		return null;
	}

	private static Method setter(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers()) && same(m.getName(), "set" + name))
				return m;
		return null;
	}

	/** Names match without regard to case or underscores (column user_code, getter getUserCode). */
	private static boolean same(String a, String b) {
		return a.replace("_", "").equalsIgnoreCase(b.replace("_", ""));
	}

	private static Field field(Class<?> c, String name) {
		for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
			for (Field f : k.getDeclaredFields())
				if (!Modifier.isStatic(f.getModifiers())
						&& (same(f.getName(), name) || same(f.getName(), "m_" + name))) {
					f.setAccessible(true);
					return f;
				}
		return null;
	}

	/** Converts a value (a database column's, or a string) to the type t. */
	public static Object convert(Object v, Class<?> t) {
		if (v == null)
			return t.isPrimitive() ? (t == boolean.class ? Boolean.FALSE : convert(0, t)) : null;
		if (t.isInstance(v))
			return v;
		String s = v.toString().trim();
		if (t == String.class)
			return v instanceof java.sql.Timestamp ? new UFDateTime((java.util.Date) v).toString() : v.toString();
		if (s.length() == 0 && !t.isPrimitive())
			return null;
		if (t == UFDouble.class)
			return v instanceof BigDecimal ? new UFDouble((BigDecimal) v) : new UFDouble(s);
		if (t == UFBoolean.class)
			return v instanceof Boolean ? UFBoolean.valueOf((Boolean) v) : UFBoolean.valueOf(s);
		if (t == Boolean.class || t == boolean.class)
			return v instanceof UFBoolean ? ((UFBoolean) v).booleanValue() : "Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s);
		if (t == UFDate.class)
			return v instanceof java.util.Date ? new UFDate((java.util.Date) v) : new UFDate(s.length() > 10 ? s.substring(0, 10) : s);
		if (t == UFDateTime.class)
			return v instanceof java.util.Date ? new UFDateTime((java.util.Date) v) : new UFDateTime(s);
		if (t == Integer.class || t == int.class)
			return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(new BigDecimal(s).intValue());
		if (t == Double.class || t == double.class)
			return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(s);
		if (t == Long.class || t == long.class)
			return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(s);
		if (t == BigDecimal.class)
			return new BigDecimal(s);
		return v;
	}
}
