package nc.ui.gl.accbook;

/**
 * A book's list of pages (one page per subject): moves to the first, previous, next or last page
 * and answers the current page's rows.
 */
public interface IBillIndex {
	Object first() throws Exception;

	Object prev() throws Exception;

	Object next() throws Exception;

	Object last() throws Exception;

	Object getCurrentData() throws Exception;

	boolean isStartRecord();

	boolean isEndRecord();
}
