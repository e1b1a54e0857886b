package nc.ui.gl.querymodel;

import java.awt.BorderLayout;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.table.GroupableTableHeader;

import com.borland.dx.dataset.StorageDataSet;

/**
 * The query-model report's browse area: a table over the report's data set (a DBReportTableModel
 * formatted by book style and currency) with a header that can group columns, in a scroll pane.
 */
public class QueryBrowsePanel extends UIPanel {
	private static final long serialVersionUID = 1L;
	private UITable table;
	private UIScrollPane tablePnPub;
	private String pk_corp;
	private String currTypePK;
	private String bookstyle;
	private int fixColumnSize;
	private StorageDataSet dsBeforeRotate;

	public QueryBrowsePanel() {
		setLayout(new BorderLayout());
		add(getTablePnPub(), BorderLayout.CENTER);
	}

	public UITable getTable() {
		if (table == null) {
			table = new UITable();
			table.setTableHeader(new GroupableTableHeader(table.getColumnModel()));
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return table;
	}

	public UIScrollPane getTablePnPub() {
		if (tablePnPub == null) {
			tablePnPub = new UIScrollPane();
			tablePnPub.setViewportView(getTable());
		}
		return tablePnPub;
	}

	/** Shows the data set; its columns fill the width when they are narrower together. */
	public void setDataset(StorageDataSet dataSet, int width) {
		DBReportTableModel model = new DBReportTableModel();
		model.setPk_corp(pk_corp);
		model.setCurrentCurrtypePK(currTypePK);
		model.setfixColumnSize(fixColumnSize);
		model.setBookstyle(bookstyle);
		model.setDataSet(dataSet);
		getTable().setModel(model);
		getTable().setAutoResizeMode(getTable().getPreferredSize().width < width ? JTable.AUTO_RESIZE_ALL_COLUMNS : JTable.AUTO_RESIZE_OFF);
	}

	/** Clears the table. */
	public void setRemovingData() {
		getTable().setModel(new DefaultTableModel());
		dsBeforeRotate = null;
	}

	public void setDsBeforeRotate(StorageDataSet dsBeforeRotate) {
		this.dsBeforeRotate = dsBeforeRotate;
	}

	public void setPKCorp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public void setCurrTypePK(String currTypePK) {
		this.currTypePK = currTypePK;
	}

	public void setfixColumnSize(int size) {
		this.fixColumnSize = size;
	}

	public void setBookstyle(String bookstyle) {
		this.bookstyle = bookstyle;
	}
}
