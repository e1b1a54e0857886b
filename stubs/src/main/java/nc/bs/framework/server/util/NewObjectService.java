/*
 * Stand-in for the platform's NewObjectService: creates an object of a module's class with the
 * constructor that takes the arguments given.
 */
package nc.bs.framework.server.util;

import java.lang.reflect.Constructor;

public class NewObjectService {
	public static Object newInstance(String module, String className, Object[] args) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			Class<?>[] t = c.getParameterTypes();
			boolean ok = t.length == (args == null ? 0 : args.length);
			for (int i = 0; ok && i < t.length; i++)
				ok = args[i] == null || t[i].isInstance(args[i]);
			if (ok)
				return c.newInstance(args);
		}
		throw new NoSuchMethodException(className);
	}
}
