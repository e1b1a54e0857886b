/*
 * Stand-in for the platform's PrintEnvironment: what is being printed now, the data source the
 * print entry is printing (set by PrintEntry while it prints).
 */
package nc.ui.pub.print;

public class PrintEnvironment {
	private static final PrintEnvironment INSTANCE = new PrintEnvironment();

	private IDataSource curDataSource;

	public static PrintEnvironment getInstance() {
		return INSTANCE;
	}

	public IDataSource getCurDataSource() {
		return curDataSource;
	}

	public void setCurDataSource(IDataSource ds) {
		curDataSource = ds;
	}
}
