package nc.vo.gl.uicfg;

import java.lang.reflect.Constructor;

/**
 * One argument of a constructor, a setter or an add call: its declared class and its value. The
 * value is a string (parsed for the class), an object of the class, an array of ParameterVOs (the
 * arguments of the class's constructor) or a ParameterVO (a value of a subclass, e.g. a layout).
 */
public class ParameterVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private Class paramClass;
	private Object value;

	public Class getParamClass() {
		return paramClass;
	}

	public void setParamClass(Class paramClass) {
		this.paramClass = paramClass;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** A new object for the value. */
	public Object newValueInstance() {
		if (value == null)
			return null;
		if (value instanceof ParameterVO)
			return ((ParameterVO) value).newValueInstance();
		try {
			if (value instanceof ParameterVO[]) {
				ParameterVO[] ps = (ParameterVO[]) value;
				Class[] classes = new Class[ps.length];
				Object[] values = new Object[ps.length];
				for (int i = 0; i < ps.length; i++) {
					classes[i] = ps[i].getParamClass();
					values[i] = ps[i].newValueInstance();
				}
				Constructor c = paramClass.getConstructor(classes);
				return c.newInstance(values);
			}
			if (!(value instanceof String) || paramClass == String.class || paramClass == Object.class)
				return value;
			String s = ((String) value).trim();
			if (paramClass == int.class || paramClass == Integer.class)
				return Integer.valueOf(s);
			if (paramClass == boolean.class || paramClass == Boolean.class)
				return Boolean.valueOf(s);
			if (paramClass == double.class || paramClass == Double.class)
				return Double.valueOf(s);
			if (paramClass == float.class || paramClass == Float.class)
				return Float.valueOf(s);
			if (paramClass == long.class || paramClass == Long.class)
				return Long.valueOf(s);
			if (paramClass == short.class || paramClass == Short.class)
				return Short.valueOf(s);
			if (paramClass == char.class || paramClass == Character.class)
				return Character.valueOf(s.charAt(0));
			return paramClass.getConstructor(String.class).newInstance(value);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot make a " + paramClass + " of " + value, e);
		}
	}
}
