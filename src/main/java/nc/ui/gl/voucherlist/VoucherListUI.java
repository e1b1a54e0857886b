/*
 * Shows a list of vouchers in a table inside a border-layout panel and keeps the table's row
 * selection in step with an IVoucherListModel. Data arrives in one of two ways: setVoucherVOs
 * wraps each VoucherVO in a VoucherIndexVO, or a "dataVOs" property change supplies the rows
 * directly. A "SelectIndex" property change selects rows, and every selection change in the table
 * is pushed back to the list model in valueChanged. A right click on the table header opens a
 * popup whose only item opens a dialog for editing the model's column modes. Child components are
 * created lazily by their getters and wired together by initialize, which only the no-argument
 * constructor calls.
 */
package nc.ui.gl.voucherlist;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import nc.ui.gl.uicfg.voucher.TableModeDefineDialog;
import nc.ui.pub.beans.UIMenuItem;
import nc.ui.pub.beans.UIPopupMenu;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glpub.GlBusinessException;

public class VoucherListUI extends nc.ui.pub.beans.UIPanel implements MouseListener, PropertyChangeListener, ListSelectionListener {
	private nc.ui.pub.beans.UIPanel ivjCenterPanel = null;
	private nc.ui.pub.beans.UIPanel ivjEastPanel = null;
	private nc.ui.pub.beans.UIPanel ivjNorthPanel = null;
	private nc.ui.pub.beans.UIPanel ivjSouthPanel = null;
	private nc.ui.pub.beans.UITablePane ivjUITablePane1 = null;
	private nc.ui.pub.beans.UIPanel ivjWestPanel = null;

	/**
	 * Created on first use by getTableModel. The casts in mIProperty_ActionPerformed,
	 * propertyChange and setVoucherVOs require it to be a VoucherListTableModel.
	 */
	private TableModel m_TableModel = null;
	/**
	 * Receives the table's selected rows in valueChanged. It stays null until setVoucherListModel
	 * is called, and until then selection changes are not forwarded.
	 */
	private IVoucherListModel m_voucherlistmodel = null;
	private UIMenuItem ivjMIProperty = null;
	private UIPopupMenu ivjTableHeadPopupMenu = null;

/**
 * Routes action events to connEtoC1 only when they come from the property menu item;
 * initConnections registers it on that item.
 */
class IvjEventHandler implements java.awt.event.ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == VoucherListUI.this.getMIProperty()) 
				connEtoC1(e);
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
public VoucherListUI() {
	super();
	initialize();
}
/**
 * Unlike the no-argument constructor, this one and the next two do not call initialize, so no
 * child panels, listeners, renderers or table model are set up.
 */
public VoucherListUI(java.awt.LayoutManager p0) {
	super(p0);
}
public VoucherListUI(java.awt.LayoutManager p0, boolean p1) {
	super(p0, p1);
}
public VoucherListUI(boolean p0) {
	super(p0);
}
/**
 * 连接方法
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	// Any Throwable from the dialog goes to handleException, which prints it and rethrows it as
	// GlBusinessException, so it still leaves the listener.
	try {
		this.mIProperty_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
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
			// The field is already assigned at this point, so this call returns the panel just
			// created rather than recursing. The table pane fills the panel's center.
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
 * 返回 MIProperty 特性值。
 * @return nc.ui.pub.beans.UIMenuItem
 */
private UIMenuItem getMIProperty() {
	if (ivjMIProperty == null) {
		try {
			ivjMIProperty = new UIMenuItem();
			ivjMIProperty.setName("MIProperty");
			// The item text is looked up in the localized resources by resource directory and ID.
			ivjMIProperty.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000467"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMIProperty;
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
 * 返回 TableHeadPopupMenu 特性值。
 * @return nc.ui.pub.beans.UIPopupMenu
 */
private UIPopupMenu getTableHeadPopupMenu() {
	if (ivjTableHeadPopupMenu == null) {
		try {
			ivjTableHeadPopupMenu = new UIPopupMenu();
			ivjTableHeadPopupMenu.setName("TableHeadPopupMenu");
			// The menu holds only the property item; that item's action listener is attached
			// separately in initConnections.
			ivjTableHeadPopupMenu.add(getMIProperty());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTableHeadPopupMenu;
}
/**
 * 返回表格模型，首次调用时创建。
 * @return javax.swing.table.TableModel
 */
public TableModel getTableModel() {
	// Every caller gets this same instance until setTableModel replaces the field.
	if(m_TableModel==null) {
		m_TableModel = new VoucherListTableModel();
	}
	return m_TableModel;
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
 * @return IVoucherListModel
 */
public IVoucherListModel getVoucherListModel() {
	return m_voucherlistmodel;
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
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	/* 将未捕捉到的异常输出到标准输出，再作为业务异常抛出 */
	exception.printStackTrace(System.out);
	// Because the error is rethrown, a failure inside a getter escapes the getter. When the getter
	// ran inside initialize, initialize's own catch sends the error here a second time, and it
	// leaves the constructor.
	throw new GlBusinessException(exception.getMessage());
}
/**
 * 初始化连接
 */
private void initConnections() throws Exception {
	getMIProperty().addActionListener(ivjEventHandler);
}
private void initialize() {
	try {
		// The west, south, east and north panels are empty; the center panel holds the table pane.
		setName("VoucherListPanel");
		setLayout(new java.awt.BorderLayout());
		setSize(610, 392);
		add(getWestPanel(), "West");
		add(getSouthPanel(), "South");
		add(getEastPanel(), "East");
		add(getNorthPanel(), "North");
		add(getCenterPanel(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These listeners are added after the try block, so they are added only if building the
	// components above did not throw. The same object handles both table-body and header clicks.
	getUITablePane1().getTable().addMouseListener(this);
	getUITablePane1().getTable().getTableHeader().addMouseListener(this);
	// Every selection change on the table reaches valueChanged, which forwards it to the list
	// model.
	getUITablePane1().getTable().getSelectionModel().addListSelectionListener(this);
	initTable();
}
/**
 * 设定表格模型及各列的渲染器。
 */
private void initTable() {
	// The model must be on the table before the loop below, because the loop reads the column
	// count from the table.
	getUITablePane1().getTable().setModel(getTableModel());
	// Columns keep their own widths instead of being squeezed to the panel width.
	getUITablePane1().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	// The column count is read once here. Each existing column gets its own new
	// VoucherListTableCellRenderer instance.
	for(int i=0;i<getUITablePane1().getTable().getColumnCount();i++) {
		VoucherListTableCellRenderer cellrendener = new VoucherListTableCellRenderer();
		getUITablePane1().getTable().getColumnModel().getColumn(i).setCellRenderer(cellrendener);
	}
}
/**
 * 属性管理
 * @param actionEvent java.awt.event.ActionEvent
 */
public void mIProperty_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	TableModeDefineDialog dlg = new TableModeDefineDialog(this);
	// Requires the model to be a VoucherListTableModel. The dialog is given the column modes array
	// taken from that model's table mode.
	dlg.setColumnModes(((VoucherListTableModel)getTableModel()).getTableMode().getColumnsmode());
	// showModal blocks until the dialog closes.
	dlg.showModal();
}
/**
 * 鼠标按钮处理
 * @param e java.awt.event.MouseEvent
 */
@Override
public void mouseClicked(MouseEvent e) {
	// 鼠标点击
	if(e.getSource()==getUITablePane1().getTable().getTableHeader()) {
		// Header clicks go to the popup handling whatever the click count.
		mouseClickedOnTableHead(e);
	}
	else if(e.getSource()==getUITablePane1().getTable()) {
		// On the table body, only clicks with a count of exactly 2 are passed on; single clicks
		// are ignored here.
		if(e.getClickCount()==2) {
			mouseDoubleClickedOnTable(e);
		}
	}
}
/**
 * 在表头处鼠标按钮的处理：仅右键弹出表头菜单
 * @param e java.awt.event.MouseEvent
 */
public void mouseClickedOnTableHead(MouseEvent e) {
	// The modifiers must equal the mask exactly. A plain left click is ignored, and a right click
	// made while Shift or Ctrl is held gives a different value, so it opens no menu.
	if(e.getModifiers()!=e.BUTTON1_MASK) {
		if(e.getModifiers()==e.BUTTON3_MASK) {
			// The menu appears at the click point, in header coordinates.
			getTableHeadPopupMenu().show(getUITablePane1().getTable().getTableHeader(),e.getX(),e.getY());
		}
	}
}
/**
 * 在表格上双击的处理，目前不做任何事
 * @param e java.awt.event.MouseEvent
 */
public void mouseDoubleClickedOnTable(MouseEvent e) {
}
@Override
public void mouseEntered(MouseEvent e) {
}
@Override
public void mouseExited(MouseEvent e) {
}
@Override
public void mousePressed(MouseEvent e) {
}
@Override
public void mouseReleased(MouseEvent e) {
}
/**
 * 响应选中行和数据的属性变化。
 * @param evt java.beans.PropertyChangeEvent
 */
@Override
public void propertyChange(java.beans.PropertyChangeEvent evt) {
	// The property name is compared exactly and must not be null.
	if(evt.getPropertyName().equals("SelectIndex")) {
		// The new value must be an int array of row indexes; a null or empty array just clears the
		// selection.
		int[] indexs = (int[])evt.getNewValue();
		if(indexs==null||indexs.length==0) {
			getUITablePane1().getTable().clearSelection();
		}
		else {
			int rowcount = getUITablePane1().getTable().getRowCount();
			// The selection is rebuilt from scratch. For example, with 5 rows and indexes {1, 7,
			// -1, 3}, the values 7 and -1 are skipped, so rows 1 and 3 end up selected.
			getUITablePane1().getTable().clearSelection();
			for(int i=0;i<indexs.length;i++) {
				if(indexs[i]<0||indexs[i]>=rowcount) {
					continue;
				}
				// Each added interval changes the selection model, so valueChanged runs and sends
				// the current selected rows back to the list model.
				getUITablePane1().getTable().getSelectionModel().addSelectionInterval(indexs[i],indexs[i]);
			}
		}
	}
	else if(evt.getPropertyName().equals("dataVOs")) {
		((VoucherListTableModel)getTableModel()).setVOs((VoucherIndexVO[])evt.getNewValue());
		// The new value must be a VoucherIndexVO array. After setVOs, the model is set on the
		// table again and the UI refreshed so the new rows show.
		getUITablePane1().getTable().setModel(getTableModel());
		getUITablePane1().getTable().updateUI();
	}
}
/**
 * @param newM_TableModel javax.swing.table.TableModel
 */
public void setTableModel(TableModel newM_TableModel) {
	// Only the field changes here. Later calls that cast getTableModel() to VoucherListTableModel
	// require the new model to be of that type.
	m_TableModel = newM_TableModel;
	 getUITablePane1().getTable().updateUI();
}
/**
 * @param newM_voucherlistmodel IVoucherListModel
 */
public void setVoucherListModel(IVoucherListModel newM_voucherlistmodel) {
	m_voucherlistmodel = newM_voucherlistmodel;
}
/**
 * @param vos nc.vo.gl.pubvoucher.VoucherVO[]
 */
public void setVoucherVOs(VoucherVO[] vos) {
	// A null input leaves indexvos null, and it is passed to setVOs as is. Otherwise entry i of
	// vos becomes entry i of the index array, so the order is kept.
	VoucherIndexVO[] indexvos = null;
	if(vos!=null) {
		indexvos = new VoucherIndexVO[vos.length];
		for(int i=0;i<vos.length;i++) {
			indexvos[i] = new VoucherIndexVO(vos[i]);
		}
	}
	((VoucherListTableModel)getTableModel()).setVOs(indexvos);
	getUITablePane1().getTable().updateUI();
}
/**
 * @param e javax.swing.event.ListSelectionEvent
 */
@Override
public void valueChanged(ListSelectionEvent e) {
	// Only events from the table's own selection model are forwarded, and only when a list model
	// has been set.
	if(e.getSource()==getUITablePane1().getTable().getSelectionModel()) {
		if(getVoucherListModel()!=null) {
			// Passes all currently selected row indexes as one array.
			getVoucherListModel().setSelectedIndex(getUITablePane1().getTable().getSelectedRows(),false);
		}
	}
}
}
