package nc.ui.gl.accbook;

/**
 * Marks a book's print data source whose columns are addressed by index.
 */
public interface IColIndex {
}
