/*
 * Stand-in for the platform's service locator. The client finds its server's services here by
 * interface name; the server stand-in (package nc.stub.server) registers its implementations in
 * the resource services.properties (interface name = implementing class), created once each.
 */
package nc.bs.framework.common;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NCLocator {
	private static final NCLocator INSTANCE = new NCLocator();
	private final Properties registry = new Properties();
	private final Map<String, Object> services = new HashMap<String, Object>();

	private NCLocator() {
		try (InputStream in = NCLocator.class.getResourceAsStream("/services.properties")) {
			if (in != null)
				registry.load(in);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("cannot read services.properties", e);
		}
	}

	public static NCLocator getInstance() {
		return INSTANCE;
	}

	public static NCLocator getInstance(Properties env) {
		return INSTANCE;
	}

	public synchronized Object lookup(String name) {
		Object service = services.get(name);
		if (service == null) {
			String impl = registry.getProperty(name);
			if (impl == null)
				throw new IllegalStateException("no service registered for " + name);
			try {
				service = Class.forName(impl.trim()).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot create " + impl, e);
			}
			services.put(name, service);
		}
		return service;
	}

	@SuppressWarnings("unchecked")
	public <T> T lookup(Class<T> itf) {
		return (T) lookup(itf.getName());
	}
}
