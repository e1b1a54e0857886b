package nc.ui.gl.accbook;

import nc.ui.pub.print.IDataSource;

/**
 * The columns of a book's print whose number follows the data (one per assistant item or
 * currency): their names and values by the kind of column (0, 1, 2 as the book numbers them), and
 * the items a print item depends on.
 */
public interface DynamicPrintTool {
	String[] getDynamicColumnNamesByExpress(int kind);

	String[] getDynamicColumnValuesByExpress(int kind, IDataSource dataSource);

	String[] getDependentItemExpressByExpress(String itemExpress);
}
