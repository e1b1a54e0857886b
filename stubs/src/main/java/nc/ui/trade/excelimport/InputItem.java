/*
 * Stand-in for the platform's InputItem: one column of an import or export file (its key, the
 * name shown, the table it belongs to, its place, whether it must be filled).
 */
package nc.ui.trade.excelimport;

public interface InputItem {
	String getItemKey();

	String getShowName();

	String getTabCode();

	String getTabName();

	Integer getOrder();

	Integer getPos();

	boolean isEdit();

	boolean isNotNull();

	boolean isShow();
}
