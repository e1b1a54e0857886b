package nc.ui.gl.query;

import nc.ui.querytemplate.querytype.IQueryTypeEditor;
import nc.ui.querytemplate.querytype.QueryTypeEditor;

/**
 * The paging ("asynchronous", page by page) settings of a book query.
 */
public class GlAsynQueryDeal {
	/** The editor in which the query dialog of that function node chooses how to page. */
	public static IQueryTypeEditor getQueryTypeEditor(String funcode) {
		QueryTypeEditor editor = new QueryTypeEditor();
		editor.setName(funcode);
		return editor;
	}
}
