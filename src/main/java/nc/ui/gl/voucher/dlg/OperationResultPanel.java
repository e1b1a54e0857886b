/*
 * Shows the outcome of a batch of operations as a table. The panel uses a border layout with empty
 * panels on four edges and a table pane in the centre, whose table is driven by an
 * OperationResultTableModel. The model's columns come from a VouchermodeVO: getTableMode builds a
 * default seven-column mode unless setTableMode supplies another. initTable hands that mode to the
 * model before installing the model and the column widths on the table, and setResultVOs then
 * supplies the rows. Only the no-argument constructor calls initialize, so the other constructors
 * leave the panel without children or table.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JTable;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.pub.lang.UFBoolean;

public class OperationResultPanel extends UIPanel{
  private UIPanel ivjCenterPanel = null;
  private UIPanel ivjEastPanel = null;
  private UIPanel ivjNorthPanel = null;
  private UIPanel ivjSouthPanel = null;
  private UITablePane ivjUITablePane1 = null;
  private UIPanel ivjWestPanel = null;
  private OperationResultTableModel ivjTableModel = null;

  /**
   * Column layout for the table; it stays null until getTableMode builds the default or
   * setTableMode replaces it.
   */
  private VouchermodeVO m_tablemode = null;
/**
 * OperationResultPanel 构造子注解。
 */
public OperationResultPanel() {
	super();
	initialize();
}
/**
 * OperationResultPanel 构造子注解。
 * @param p0 java.awt.LayoutManager
 */
public OperationResultPanel(LayoutManager p0) {
	// Passes the layout to UIPanel only; initialize is not called, so no table or edge panels are
	// added.
	super(p0);
}
/**
 * OperationResultPanel 构造子注解。
 * @param p0 java.awt.LayoutManager
 * @param p1 boolean
 */
public OperationResultPanel(LayoutManager p0, boolean p1) {
	super(p0, p1);
}
/**
 * OperationResultPanel 构造子注解。
 * @param p0 boolean
 */
public OperationResultPanel(boolean p0) {
	super(p0);
}
/**
 * 返回 CenterPanel 属性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getCenterPanel() {
	if (ivjCenterPanel == null) {
		try {
			ivjCenterPanel = new nc.ui.pub.beans.UIPanel();
			ivjCenterPanel.setName("CenterPanel");
			ivjCenterPanel.setLayout(new BorderLayout());
			// The table pane sits in the centre of the BorderLayout, so it takes the space left by
			// the four edge panels.
			getCenterPanel().add(getUITablePane1(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCenterPanel;
}
/**
 * 返回 EastPanel 属性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getEastPanel() {
	if (ivjEastPanel == null) {
		try {
			ivjEastPanel = new nc.ui.pub.beans.UIPanel();
			ivjEastPanel.setName("EastPanel");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEastPanel;
}
/**
 * 返回 NorthPanel 属性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getNorthPanel() {
	if (ivjNorthPanel == null) {
		try {
			ivjNorthPanel = new nc.ui.pub.beans.UIPanel();
			ivjNorthPanel.setName("NorthPanel");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNorthPanel;
}
/**
 * 返回 SouthPanel 属性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getSouthPanel() {
	if (ivjSouthPanel == null) {
		try {
			ivjSouthPanel = new nc.ui.pub.beans.UIPanel();
			ivjSouthPanel.setName("SouthPanel");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSouthPanel;
}
/**
 * Builds the default mode on the first call and caches it, so later calls return the same object
 * until setTableMode replaces it. Each ColumnmodeVO pairs a localized header with a column key
 * that OperationResultTableModel.getValueAt switches on: -2 and -1 are status and description, 55
 * and 201 are resolved to names through lookups, and 17, 16 and 35 are read directly from the
 * row's identification object.
 */
public VouchermodeVO getTableMode() {
    if( m_tablemode == null ) {
        m_tablemode = new VouchermodeVO() ;
        ColumnmodeVO vo1 = new ColumnmodeVO();
		vo1.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000166"));
		vo1.setColumneditable(new UFBoolean(false));
		vo1.setColumnindex(new Integer(1));
    	vo1.setColumnkey(new Integer(-2));
		vo1.setColumnwidth(new Integer(30));
		vo1.setAlignment(new Integer(1));
		vo1.setColumnvisiable(new UFBoolean(true));
		vo1.setIslinewrap(new UFBoolean(false));
		ColumnmodeVO vo2 = new ColumnmodeVO();
		vo2.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000167"));
		vo2.setColumneditable(new UFBoolean(false));
		vo2.setColumnindex(new Integer(2));
    	vo2.setColumnkey(new Integer(-1));
		vo2.setColumnwidth(new Integer(160));
		vo2.setAlignment(new Integer(1));
		vo2.setColumnvisiable(new UFBoolean(true));
		vo2.setIslinewrap(new UFBoolean(false));
	    ColumnmodeVO vo3 = new ColumnmodeVO();
		vo3.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000159"));
		vo3.setColumneditable(new UFBoolean(true));
		vo3.setColumnindex(new Integer(3));
    	vo3.setColumnkey(new Integer(55));
		vo3.setColumnwidth(new Integer(80));
		vo3.setAlignment(new Integer(1));
		vo3.setColumnvisiable(new UFBoolean(true));
		vo3.setIslinewrap(new UFBoolean(true));
		ColumnmodeVO vo4 = new ColumnmodeVO();
		vo4.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000169"));
		vo4.setColumneditable(new UFBoolean(true));
		vo4.setColumnindex(new Integer(4));
    	vo4.setColumnkey(new Integer(17));
		vo4.setColumnwidth(new Integer(80));
		vo4.setAlignment(new Integer(1));
		vo4.setColumnvisiable(new UFBoolean(true));
		vo4.setIslinewrap(new UFBoolean(true));
 	    ColumnmodeVO vo5 = new ColumnmodeVO();
		vo5.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000160"));
		vo5.setColumneditable(new UFBoolean(true));
		vo5.setColumnindex(new Integer(5));
    	vo5.setColumnkey(new Integer(201));
		vo5.setColumnwidth(new Integer(80));
		vo5.setAlignment(new Integer(1));
		vo5.setColumnvisiable(new UFBoolean(true));
		vo5.setIslinewrap(new UFBoolean(true));
 		ColumnmodeVO vo6 = new ColumnmodeVO();
		vo6.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000170"));
		vo6.setColumneditable(new UFBoolean(true));
		vo6.setColumnindex(new Integer(6));
    	vo6.setColumnkey(new Integer(16));
		vo6.setColumnwidth(new Integer(50));
		vo6.setAlignment(new Integer(1));
		vo6.setColumnvisiable(new UFBoolean(true));
		vo6.setIslinewrap(new UFBoolean(true));
		ColumnmodeVO vo7 = new ColumnmodeVO();
		vo7.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000171"));
		vo7.setColumneditable(new UFBoolean(true));
		vo7.setColumnindex(new Integer(7));
    	vo7.setColumnkey(new Integer(35));
		vo7.setColumnwidth(new Integer(120));
		vo7.setAlignment(new Integer(1));
		vo7.setColumnvisiable(new UFBoolean(true));
		vo7.setIslinewrap(new UFBoolean(true));
		// Array order, not columnindex, sets the display order, because the model reads columns by
		// array position. The five data columns therefore come first, and keys -2 and -1 (index 1
		// and 2) become the last two columns.
		ColumnmodeVO[] tmp_columnmode = { vo3, vo4,vo5,vo6,vo7, vo1,vo2} ;
		m_tablemode.setColumnsmode( tmp_columnmode );
    }
    return m_tablemode;
}
/**
 * 返回 TableModel 属性值。
 * @return nc.ui.gl.voucher.dlg.OperationResultTableModel
 */
private OperationResultTableModel getTableModel() {
	if (ivjTableModel == null) {
		try {
			ivjTableModel = new OperationResultTableModel();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableModel;
}
/**
 * 返回 UITablePane1 属性值。
 * @return nc.ui.pub.beans.UITablePane
 */
private nc.ui.pub.beans.UITablePane getUITablePane1() {
	if (ivjUITablePane1 == null) {
		try {
			ivjUITablePane1 = new nc.ui.pub.beans.UITablePane();
			ivjUITablePane1.setName("UITablePane1");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITablePane1;
}
/**
 * 返回 WestPanel 属性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getWestPanel() {
	if (ivjWestPanel == null) {
		try {
			ivjWestPanel = new nc.ui.pub.beans.UIPanel();
			ivjWestPanel.setName("WestPanel");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWestPanel;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	// A failure while building a component is only logged and printed to standard output, so the
	// getter then returns whatever was assigned before the failure, possibly null.
	Logger.debug("--------- 未捕捉到的异常 ---------");
	exception.printStackTrace(System.out);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("VoucherResultPanel");
		setLayout(new BorderLayout());
		setSize(562, 354);
		add(getWestPanel(), "West");
		add(getNorthPanel(), "South");
		add(getSouthPanel(), "North");
		add(getEastPanel(), "East");
		add(getCenterPanel(), "Center");

	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
  // Runs outside the try block, so an exception while setting up the table propagates out of the
  // constructor instead of being logged.
  initTable();
}
private void initTable() {
        // Auto-resize is off so the table keeps the fixed widths taken from the column mode.
        getUITablePane1().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Widths follow column-mode order, which is also the model's column order, and a column
        // without a width gets 100. With the default mode the array is {80, 80, 80, 50, 120, 30,
        // 160}.
        int[] width = new int[getTableMode().getColumnsmode().length];
        for (int i = 0; i < getTableMode().getColumnsmode().length; i++)  
        {
            if (getTableMode().getColumnsmode()[i].getColumnwidth() != null)
                width[i] = getTableMode().getColumnsmode()[i].getColumnwidth().intValue();
            else
                width[i] = 100;
        }
        // The mode must reach the model before setModel. Installing a model makes the table ask
        // for the column count, which reads the model's mode and would fail while it is null.
        getTableModel().setTableMode(getTableMode());
        getUITablePane1().getTable().setModel(getTableModel());
        getUITablePane1().getTable().setColumnWidth(width);
}

/**
 * Replaces the rows shown. The model keeps the given array, the row count follows its length, and
 * null gives an empty table. updateUI reinstalls the table's look-and-feel delegate, which lays
 * out and repaints the table with the new rows.
 */
public void setResultVOs(OperationResultVO[] resultvos) {
    getTableModel().setVOs(resultvos);
    getUITablePane1().getTable().updateUI();

}

/**
 * Passing null makes getTableMode rebuild the default seven-column mode.
 */
public void setTableMode(VouchermodeVO newM_tablemode) {
    // The model is given the new mode and the table rebuilds its columns from it (setModel with
    // the same model would change nothing); initTable then applies the mode's widths.
    m_tablemode = newM_tablemode;
    getTableModel().setTableMode(getTableMode());
    getUITablePane1().getTable().createDefaultColumnsFromModel();
    initTable();
    getUITablePane1().getTable().updateUI();
}
}
