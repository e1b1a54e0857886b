package nc.ui.gl.assbalance;

import java.awt.BorderLayout;

import nc.ui.pub.beans.UIPanel;

/**
 * The query-object page of the assistant books' query dialogs: the list of query objects (subject
 * and assistant types with their values) of a book style, or the same list without the subject
 * row. The dialogs reach the one list under the names getIvjQueryObjectList1,
 * getQueryObjectList1 and getQueryObjectList2.
 */
public class QueryObjectListPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final int iUsedByBookStyle;
	private QueryObjectList list;

	public QueryObjectListPanel(int iUsedByBookStyle) {
		this(iUsedByBookStyle, false);
	}

	public QueryObjectListPanel(int iUsedByBookStyle, boolean nosubj) {
		super();
		this.iUsedByBookStyle = iUsedByBookStyle;
		setLayout(new BorderLayout());
		show(nosubj ? new QueryObjectList(iUsedByBookStyle, true) : new QueryObjectList(iUsedByBookStyle));
	}

	private void show(QueryObjectList l) {
		if (list != null)
			remove(list);
		list = l;
		list.setName("QueryObjectList1");
		add(list, BorderLayout.CENTER);
	}

	public QueryObjectList getIvjQueryObjectList1() {
		return list;
	}

	public QueryObjectList getQueryObjectList1() {
		return list;
	}

	public QueryObjectList getQueryObjectList2() {
		return list;
	}

	/** The list without (nosubj) or with the subject row, shown from now on. */
	public QueryObjectList getQueryObjectListNosubj(boolean nosubj) {
		show(new QueryObjectList(iUsedByBookStyle, nosubj));
		return list;
	}
}
