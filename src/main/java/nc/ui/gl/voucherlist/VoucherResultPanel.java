/*
 * Displays operation results in a table whose columns are described by a VouchermodeVO column
 * mode. When no mode has been set, getTableMode builds a default mode of seven columns. initTable
 * installs the current mode into a VoucherResultTableModel, puts that model into the table, and
 * sets the column widths from the mode. setResultVOs replaces the rows, and setTableMode swaps the
 * mode and rebuilds the columns. Components are created lazily by their getters, and only the
 * no-argument constructor builds the layout and the table.
 */
package nc.ui.gl.voucherlist;

import nc.bs.logging.Logger;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.pub.lang.UFBoolean;

public class VoucherResultPanel extends nc.ui.pub.beans.UIPanel {
	private nc.ui.pub.beans.UIPanel ivjCenterPanel = null;
	private nc.ui.pub.beans.UIPanel ivjEastPanel = null;
	private nc.ui.pub.beans.UIPanel ivjNorthPanel = null;
	private nc.ui.pub.beans.UIPanel ivjSouthPanel = null;
	private nc.ui.pub.beans.UITablePane ivjUITablePane1 = null;
	private nc.ui.pub.beans.UIPanel ivjWestPanel = null;

	/**
	 * Created lazily in getTableModel. It receives the column mode before it is set on the table.
	 */
	private VoucherResultTableModel ivjTableModel = null;

	////表格模型设定
	private VouchermodeVO m_tablemode = null;
public VoucherResultPanel() {
	super();
	initialize();
}
/**
 * This constructor and the next two skip initialize, so the layout, table model, column mode and
 * widths are not set up.
 */
public VoucherResultPanel(java.awt.LayoutManager p0) {
	super(p0);
}
public VoucherResultPanel(java.awt.LayoutManager p0, boolean p1) {
	super(p0, p1);
}
public VoucherResultPanel(boolean p0) {
	super(p0);
}
/**
 * 返回 CenterPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getCenterPanel() {
	if (ivjCenterPanel == null) {
		try {
			ivjCenterPanel = new nc.ui.pub.beans.UIPanel();
			ivjCenterPanel.setName("CenterPanel");
			ivjCenterPanel.setLayout(new java.awt.BorderLayout());
			// The field is already assigned, so this call returns the panel just created; the
			// table pane fills its center.
			getCenterPanel().add(getUITablePane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCenterPanel;
}
/**
 * 返回 EastPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getEastPanel() {
	if (ivjEastPanel == null) {
		try {
			ivjEastPanel = new nc.ui.pub.beans.UIPanel();
			ivjEastPanel.setName("EastPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEastPanel;
}
/**
 * 返回 NorthPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getNorthPanel() {
	if (ivjNorthPanel == null) {
		try {
			ivjNorthPanel = new nc.ui.pub.beans.UIPanel();
			ivjNorthPanel.setName("NorthPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNorthPanel;
}
/**
 * 返回 SouthPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getSouthPanel() {
	if (ivjSouthPanel == null) {
		try {
			ivjSouthPanel = new nc.ui.pub.beans.UIPanel();
			ivjSouthPanel.setName("SouthPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSouthPanel;
}
/**
 * 返回结果表格的列模式，首次调用时创建默认的七列。
 */
public VouchermodeVO getTableMode() {
	// Null means no mode is held, including after setTableMode(null), so the default columns are
	// built again.
	if(m_tablemode==null) {
		m_tablemode = new VouchermodeVO();
		ColumnmodeVO vo1 = new ColumnmodeVO();
		// Column names come from the localized resources; the keys, indexes, widths and alignment
		// below are set as given.
		vo1.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000166"));
		// Only the first two default columns are not editable and do not wrap lines; the other
		// five are editable and wrap.
		vo1.setColumneditable(new UFBoolean(false));
		vo1.setColumnindex(new Integer(1));
		vo1.setColumnkey(new Integer(-2));
		vo1.setColumnwidth(new Integer(30));
		vo1.setAlignment(new Integer(1));
		vo1.setColumnvisiable(new UFBoolean(true));
		vo1.setIslinewrap(new UFBoolean(false));
		ColumnmodeVO vo2 = new ColumnmodeVO();
		vo2.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000167"));
		vo2.setColumneditable(new UFBoolean(false));
		vo2.setColumnindex(new Integer(2));
		vo2.setColumnkey(new Integer(-1));
		vo2.setColumnwidth(new Integer(160));
		vo2.setAlignment(new Integer(1));
		vo2.setColumnvisiable(new UFBoolean(true));
		vo2.setIslinewrap(new UFBoolean(false));
		ColumnmodeVO vo3 = new ColumnmodeVO();
		vo3.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000168"));
		vo3.setColumneditable(new UFBoolean(true));
		vo3.setColumnindex(new Integer(3));
		vo3.setColumnkey(new Integer(202));
		vo3.setColumnwidth(new Integer(80));
		vo3.setAlignment(new Integer(1));
		vo3.setColumnvisiable(new UFBoolean(true));
		vo3.setIslinewrap(new UFBoolean(true));
		ColumnmodeVO vo4 = new ColumnmodeVO();
		vo4.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000169"));
		vo4.setColumneditable(new UFBoolean(true));
		vo4.setColumnindex(new Integer(4));
		vo4.setColumnkey(new Integer(17));
		vo4.setColumnwidth(new Integer(80));
		vo4.setAlignment(new Integer(1));
		vo4.setColumnvisiable(new UFBoolean(true));
		vo4.setIslinewrap(new UFBoolean(true));
		ColumnmodeVO vo5 = new ColumnmodeVO();
		vo5.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000160"));
		vo5.setColumneditable(new UFBoolean(true));
		vo5.setColumnindex(new Integer(5));
		vo5.setColumnkey(new Integer(201));
		vo5.setColumnwidth(new Integer(80));
		vo5.setAlignment(new Integer(1));
		vo5.setColumnvisiable(new UFBoolean(true));
		vo5.setIslinewrap(new UFBoolean(true));
		ColumnmodeVO vo6 = new ColumnmodeVO();
		vo6.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000170"));
		vo6.setColumneditable(new UFBoolean(true));
		vo6.setColumnindex(new Integer(6));
		vo6.setColumnkey(new Integer(16));
		vo6.setColumnwidth(new Integer(50));
		vo6.setAlignment(new Integer(1));
		vo6.setColumnvisiable(new UFBoolean(true));
		vo6.setIslinewrap(new UFBoolean(true));
		ColumnmodeVO vo7 = new ColumnmodeVO();
		vo7.setColumnname(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000171"));
		vo7.setColumneditable(new UFBoolean(true));
		vo7.setColumnindex(new Integer(7));
		vo7.setColumnkey(new Integer(35));
		vo7.setColumnwidth(new Integer(120));
		vo7.setAlignment(new Integer(1));
		vo7.setColumnvisiable(new UFBoolean(true));
		vo7.setIslinewrap(new UFBoolean(true));
		// The array order differs from the column indexes. vo3 to vo7 (indexes 3 to 7) come first,
		// then vo1 and vo2 (indexes 1 and 2). Because initTable reads widths in array order, the
		// default widths come out as 80, 80, 80, 50, 120, 30, 160.
		ColumnmodeVO vo[] =
		{
			vo3, vo4 ,vo5,vo6,vo7,vo1,vo2
		};
		m_tablemode.setColumnsmode(vo);
	}
	return m_tablemode;
}
/**
 * 返回 TableModel 特性值。
 * @return nc.ui.gl.voucherlist.VoucherResultTableModel
 */
private VoucherResultTableModel getTableModel() {
	if (ivjTableModel == null) {
		try {
			ivjTableModel = new VoucherResultTableModel();
		} catch (java.lang.Throwable ivjExc) {
			// handleException only logs, so after a failure this getter returns null.
			handleException(ivjExc);
		}
	}
	return ivjTableModel;
}
/**
 * 返回 UITablePane1 特性值。
 * @return nc.ui.pub.beans.UITablePane
 */
private nc.ui.pub.beans.UITablePane getUITablePane1() {
	if (ivjUITablePane1 == null) {
		try {
			ivjUITablePane1 = new nc.ui.pub.beans.UITablePane();
			ivjUITablePane1.setName("UITablePane1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITablePane1;
}
/**
 * 返回 WestPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getWestPanel() {
	if (ivjWestPanel == null) {
		try {
			ivjWestPanel = new nc.ui.pub.beans.UIPanel();
			ivjWestPanel.setName("WestPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWestPanel;
}
/**
 * 异常处理的出口
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {	
	/* 记录并将未捕捉到的异常打印至标准输出 */
	Logger.debug("--------- 未捕捉到的异常 ---------");
	// Nothing is rethrown, so construction carries on after a failure.
	exception.printStackTrace(System.out);
}
/**
 * 初始化界面。
 */
private void initialize() {
	try {
		setName("VoucherResultPanel");
		setLayout(new java.awt.BorderLayout());
		setSize(562, 354);
		add(getWestPanel(), "West");
		add(getNorthPanel(), "South");
		add(getSouthPanel(), "North");
		add(getEastPanel(), "East");
		add(getCenterPanel(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// initTable runs after the try block, once the center panel and table pane exist.
	initTable();
}
/**
 * 按列模式设定表格模型及列宽，未设宽度的列取 100。
 */
private void initTable() {
	getUITablePane1().getTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
	// Entry i of width comes from entry i of the columnsmode array, not from its column index, and
	// a null width becomes 100. For example, widths 40, null, 90 give {40, 100, 90}.
	int[] width = new int[getTableMode().getColumnsmode().length];
	for(int i=0;i<getTableMode().getColumnsmode().length;i++) {
		if(getTableMode().getColumnsmode()[i].getColumnwidth()!=null) {
			width[i] = getTableMode().getColumnsmode()[i].getColumnwidth().intValue();
		}
		else {
			width[i] = 100;
		}
	}
	// The model gets the mode before it is set on the table, so it already reflects that mode when
	// the table reads it.
	getTableModel().setTableMode(getTableMode());		
	getUITablePane1().getTable().setModel(getTableModel());
	//设定各列宽
	getUITablePane1().getTable().setColumnWidth(width);
}
/**
 * @param vos nc.vo.gl.pubvoucher.OperationResultVO[]
 */
public void setResultVOs(nc.vo.gl.pubvoucher.OperationResultVO[] vos) {
	// Replaces the rows in the model, then updateUI refreshes the table.
	getTableModel().setVOs(vos);
	getUITablePane1().getTable().updateUI();
}
/**
 * @param newM_tablemode nc.vo.gl.voucher.VouchermodeVO
 */
public void setTableMode(VouchermodeVO newM_tablemode) {
	// The new mode is passed to the table model, the columns are rebuilt and the widths recomputed.
	m_tablemode = newM_tablemode;
	// getTableMode is read rather than the argument itself, so passing null installs the default
	// seven-column mode.
	getTableModel().setTableMode(getTableMode());
	// Columns are rebuilt from the model here. initTable then sets the mode again, puts the model
	// back on the table and applies the widths.
	getUITablePane1().getTable().createDefaultColumnsFromModel();
	initTable();
	getUITablePane1().getTable().updateUI();
}
}
