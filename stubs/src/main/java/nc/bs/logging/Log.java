/*
 * Stand-in for the platform's per-class Log: hands on to the Logger stand-in.
 */
package nc.bs.logging;

public class Log {
	private static final Log INSTANCE = new Log();

	public static Log getInstance(Class<?> c) {
		return INSTANCE;
	}

	public static Log getInstance(String name) {
		return INSTANCE;
	}

	public void debug(Object msg) {
		Logger.debug(msg);
	}

	public void info(Object msg) {
		Logger.info(msg);
	}

	public void warn(Object msg) {
		Logger.warn(msg);
	}

	public void error(Object msg) {
		Logger.error(msg);
	}

	public void error(Object msg, Throwable t) {
		Logger.error(msg, t);
	}

	public boolean isDebugEnabled() {
		return Logger.isDebugEnabled();
	}
}
