package nc.ui.gl.assattriquerybalance;

import java.awt.BorderLayout;

import nc.ui.pub.beans.UIPanel;

/**
 * The query-object page of the assistant-attribute balance's query dialog: the list of query
 * objects (subject, assistant types and their attributes), reached under the names
 * getIvjQueryObjectList1 and getQueryObjectList2.
 */
public class QueryObjectListPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final QueryObjectList list = new QueryObjectList();

	public QueryObjectListPanel() {
		super();
		setLayout(new BorderLayout());
		list.setName("QueryObjectList1");
		add(list, BorderLayout.CENTER);
	}

	public QueryObjectList getIvjQueryObjectList1() {
		return list;
	}

	public QueryObjectList getQueryObjectList2() {
		return list;
	}

	public void setQueryObjectList1Size(int width, int height) {
		list.setPreferredSize(new java.awt.Dimension(width, height));
	}
}
