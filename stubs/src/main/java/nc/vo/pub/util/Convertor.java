/*
 * Stand-in for the platform's nc.vo.pub.util.Convertor: turns a Vector into an array whose
 * component type is the class of its first element (null for an empty vector).
 */
package nc.vo.pub.util;

import java.util.Vector;

public class Convertor {

	public static Object[] convertVectorToArray(Vector<?> v) {
		if (v == null || v.isEmpty())
			return null;
		Class<?> type = v.elementAt(0) == null ? Object.class : v.elementAt(0).getClass();
		for (Object o : v)
			while (o != null && !type.isInstance(o))
				type = type.getSuperclass();
		return v.toArray((Object[]) java.lang.reflect.Array.newInstance(type, v.size()));
	}
}
