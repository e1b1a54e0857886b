/*
 * Stand-in for the platform's IImportableEditor: an editor that rows of an import file are put
 * into one by one (a new record, its value, save or cancel), and that names the file's columns.
 */
package nc.itf.trade.excelimport;

import java.util.List;

import nc.ui.trade.excelimport.InputItem;

public interface IImportableEditor {
	List<InputItem> getInputItems();

	void addNew();

	void setValue(Object value);

	void save() throws Exception;

	void cancel();
}
