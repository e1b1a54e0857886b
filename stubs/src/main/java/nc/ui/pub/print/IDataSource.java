/*
 * Stand-in for the platform's IDataSource: the data of a print — named items (expressions), each
 * with its column of values.
 */
package nc.ui.pub.print;

public interface IDataSource {
	String[] getAllDataItemExpress();

	String[] getAllDataItemNames();

	String[] getDependentItemExpressByExpress(String itemExpress);

	String[] getItemValuesByExpress(String itemExpress);

	boolean isNumber(String itemExpress);

	String getModuleName();
}
