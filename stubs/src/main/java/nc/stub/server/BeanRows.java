/*
 * The server stand-in's row-to-bean mapping: each column goes into the bean's property of the same
 * name (a setter set<Name>, else a field <name> or m_<name>, names compared without case), the
 * value converted to the property's type.
 */
package nc.stub.server;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.lang.UFBoolean;

public final class BeanRows {
	private BeanRows() {
	}

	/** Runs a query with parameters and hands its result set to the processor. */
	public static Object query(String sql, ResultSetProcessor processor, Object... params) {
		try (Connection c = ServerDB.connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return processor.handleResultSet(rs);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The rows of a query as beans of the given class. */
	public static <T> List<T> list(final Class<T> type, String sql, Object... params) {
		@SuppressWarnings("unchecked")
		List<T> l = (List<T>) query(sql, new ResultSetProcessor() {
			public Object handleResultSet(ResultSet rs) throws SQLException {
				List<T> beans = new ArrayList<T>();
				while (rs.next())
					beans.add(toBean(type, rs));
				return beans;
			}
		}, params);
		return l;
	}

	/** The rows of a query as an array of beans of the given class. */
	@SuppressWarnings("unchecked")
	public static <T> T[] array(Class<T> type, String sql, Object... params) {
		List<T> l = list(type, sql, params);
		return l.toArray((T[]) Array.newInstance(type, l.size()));
	}

	/** The first row of a query as a bean, or null. */
	public static <T> T first(Class<T> type, String sql, Object... params) {
		List<T> l = list(type, sql, params);
		return l.isEmpty() ? null : l.get(0);
	}

	/** The current row of the result set as a new bean of the given class. */
	public static <T> T toBean(Class<T> type, ResultSet rs) throws SQLException {
		T bean;
		try {
			bean = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new SQLException("cannot create " + type.getName(), e);
		}
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			Object v = rs.getObject(i);
			if (v != null)
				set(bean, md.getColumnLabel(i), v);
		}
		return bean;
	}

	/** Sets the bean's property of that name to the value; answers whether it has one. */
	public static boolean set(Object bean, String name, Object value) {
		String setter = "set" + name;
		for (Method m : bean.getClass().getMethods()) {
			if (m.getParameterCount() == 1 && m.getName().equalsIgnoreCase(setter) && !Modifier.isStatic(m.getModifiers())) {
				try {
					m.invoke(bean, convert(value, m.getParameterTypes()[0]));
					return true;
				} catch (ReflectiveOperationException | RuntimeException e) {
					// try the next one of that name
				}
			}
		}
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				if (f.getName().equalsIgnoreCase(name) || f.getName().equalsIgnoreCase("m_" + name)) {
					try {
						f.setAccessible(true);
						f.set(bean, convert(value, f.getType()));
						return true;
					} catch (ReflectiveOperationException | RuntimeException e) {
						return false;
					}
				}
			}
		}
		return false;
	}

	/** Converts a database value to the given type (the UF types, numbers, booleans, strings). */
	public static Object convert(Object v, Class<?> t) throws ReflectiveOperationException {
		if (v == null || t.isInstance(v))
			return v;
		String s = v.toString().trim();
		if (t == String.class)
			return s;
		if (t == Integer.class || t == int.class)
			return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(s);
		if (t == Double.class || t == double.class)
			return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(s);
		if (t == Long.class || t == long.class)
			return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(s);
		if (t == Boolean.class || t == boolean.class)
			return v instanceof Boolean ? v : UFBoolean.valueOf(s).booleanValue();
		if (t == BigDecimal.class)
			return new BigDecimal(s);
		if (t == Object.class)
			return v;
		if (s.length() == 0)
			return null;
		if (v instanceof java.util.Date && t.getSimpleName().equals("UFDate") && s.length() > 10)
			s = s.substring(0, 10);
		return t.getConstructor(String.class).newInstance(s);
	}
}
