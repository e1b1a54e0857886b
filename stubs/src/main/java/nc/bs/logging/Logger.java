/*
 * Stand-in for the platform's Logger: writes to standard error through java.util.logging.
 */
package nc.bs.logging;

import java.util.logging.Level;

public class Logger {
	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("nc");

	public static void debug(Object msg) {
		LOG.log(Level.FINE, String.valueOf(msg));
	}

	public static void debug(Object msg, Throwable t) {
		LOG.log(Level.FINE, String.valueOf(msg), t);
	}

	public static void info(Object msg) {
		LOG.log(Level.INFO, String.valueOf(msg));
	}

	public static void info(Object msg, Throwable t) {
		LOG.log(Level.INFO, String.valueOf(msg), t);
	}

	public static void warn(Object msg) {
		LOG.log(Level.WARNING, String.valueOf(msg));
	}

	public static void warn(Object msg, Throwable t) {
		LOG.log(Level.WARNING, String.valueOf(msg), t);
	}

	public static void error(Object msg) {
		LOG.log(Level.SEVERE, String.valueOf(msg));
	}

	public static void error(Object msg, Throwable t) {
		LOG.log(Level.SEVERE, String.valueOf(msg), t);
	}

	public static boolean isErrorEnabled() {
		return true;
	}

	public static boolean isDebugEnabled() {
		return LOG.isLoggable(Level.FINE);
	}
}
