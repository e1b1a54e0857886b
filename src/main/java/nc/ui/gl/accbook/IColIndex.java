package nc.ui.gl.accbook;

/**
 * Marks a book's print data source whose columns are addressed by index.
 */
public interface IColIndex {
	/** The key of the rows' assistant values. */
	int getAssVOIndex();

	/** The key of the rows' subject codes. */
	int getSubjCodeIndex();

	/** The key of the rows' subject names. */
	int getSubjNameIndex();
}
