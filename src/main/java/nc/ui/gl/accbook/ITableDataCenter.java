package nc.ui.gl.accbook;

/**
 * The data behind a book's table: the value of a row's column key, formatted for its data type.
 */
public interface ITableDataCenter {
	Object getValue(int row, int iKey, int dataType);
}
