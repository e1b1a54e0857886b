/*
 * Stand-in for the platform's IDataSource2: a print data source that also tells each item's kind
 * (0 text, 1 number, 2 other).
 */
package nc.ui.pub.print;

public interface IDataSource2 extends IDataSource {
	int getExpressType(String itemExpress);
}
