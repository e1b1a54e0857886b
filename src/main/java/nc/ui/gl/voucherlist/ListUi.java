/*
 * Swing panel that lists voucher headers in a table backed by ListTableModel, with a message area
 * above and debit/credit total labels below. setListmodel hands one list model to both this panel
 * and the table model; propertyChange handles named events ("message", "refresh", "CurrentIndex"
 * and others) by recolouring rows or changing the selection, while table selection goes back to
 * the list model through valueChanged. A header click sorts the table model, after which
 * changeRowCondition recolours moved rows and remaps the selection. A double-click on a row opens
 * that voucher through the list view, or through a browse dialog when no list view is registered.
 */
package nc.ui.gl.voucherlist;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Logger;
import nc.ui.gl.common.ListSelectedCalculateTool;
import nc.ui.gl.pubvoucher.VoucherBrowserDialog;
import nc.ui.gl.uicfg.IBasicControl;
import nc.ui.gl.uicfg.IBasicModel;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glpub.GlBusinessException;

import u8c.ui.pub.page.ClientPagePanel;

/**
 * @see nc.ui.gl.voucherlist.IListUI
 * 显示（编辑）凭证标题信息的界面
 */ 
public class ListUi extends UIPanel implements MouseListener, PropertyChangeListener, javax.swing.event.ListSelectionListener, IListUI {
	
	/**
	 * Created lazily by getTableModel; it is sorted in place on header clicks and is given the
	 * same list model as listmodel.
	 */
	protected ListTableModel m_tableModel;

	private UITablePane ivjAccsubjList = null;

	/**
	 * Set by addListViewListener; when present it opens vouchers and shows warnings, and
	 * getToftPanel returns it if it is a ToftPanel.
	 */
	private nc.ui.gl.voucherlist.IListView m_listview;

	private nc.ui.gl.voucherlist.IListModel listmodel;

	private UITextArea ivjMessage = null;
	
	private UIPanel ivjTopPanel = null;
	
	private BorderLayout ivjTopPanelBorderLayout = null;
	
	private UIPanel ivjUIPanel1 = null;
	
	private UIPanel ivjUIPanel2 = null;
	
	private UIPanel ivjUIPanel3 = null;
	
	private UIPanel ivjUIPanel4 = null;
	
	private UIPanel ivjUIPanel5 = null;
	
	/**
	 * Created on first use by getResultDialog and reused for every later result display.
	 */
	private nc.ui.gl.voucherlist.VoucherResultDialog m_resultdialog = null;

	//借方总金额
	private UILabel debitLabel = null;
	private UILabel debitValueLabel = null;

	//贷方总金额
	private UILabel creditLabel = null;
	private UILabel creditValueLabel = null;
	
	//借方原始金额
	private UILabel debitYSLabel = null;
	private UILabel debitYSValueLabel = null;

	//贷方原始金额
	private UILabel creditYSLabel = null;
	private UILabel creditYSValueLabel = null;
	
	//选择总数
	private UILabel countValueLabel = null;
	private UITextField countValueTxt = null;
	
	/**
	 * One direction flag shared by all columns: it flips after each header sort, so consecutive
	 * clicks alternate ascending and descending even when different columns are clicked.
	 */
	private Boolean issortascending = true;
	
	/**
	 * Only this constructor builds the layout, listeners and table; the other constructors just
	 * pass their arguments to UIPanel and leave the panel empty.
	 */
	public ListUi() {
		super();
		initialize();
	}

	public ListUi(LayoutManager p0) {
		super(p0);
	}

	public ListUi(LayoutManager p0, boolean p1) {
		super(p0, p1);
	}

	public ListUi(boolean p0) {
		super(p0);
	} 

	public void addListViewListener(IListView listview) {
		m_listview = listview;
	}

	/**
	 * 根据界面上VoucherList的排序情况，刷新各行显示并调整选中行。
	 * @param sortindexs int[]
	 */
	private void changeRowCondition(int[] sortindexs) {
		//更新凭证标题表 
		//排序后各行是否需要刷新
		for (int i = 0; i < sortindexs.length; i++) {
			// sortindexs[i] is treated as the pre-sort row now shown at row i; only rows whose
			// position changed get their colour reset from the list model's VO at that row.
			if (sortindexs[i] != i)
				updateTableRow(i, getListmodel().getVoucherIndexVO(i));
		}

		//当前选中行(排序前)，
		//处理选中行号
		int[] selectedrows = getAccsubjList().getTable().getSelectedRows();
		// The rows read above are treated as pre-sort positions and are mapped to their new
		// positions below.
		boolean needchangeselection = true;
		int[] tmpsortindex = null;
		if (selectedrows == null || selectedrows.length == 0)
			//无选中行
			needchangeselection = false;
		else {
			tmpsortindex = new int[sortindexs.length];
			for (int i = 0; i < sortindexs.length; i++) {
				// Inverts the permutation so it maps a pre-sort row to its new row. Example:
				// sortindexs {2,0,1} gives tmpsortindex {1,2,0}, so a selected old row 0 becomes
				// row 1.
				tmpsortindex[sortindexs[i]] = i;
			}
		}
		//设置选中行
		if (needchangeselection) {
			// Clearing and re-adding intervals fire selection events, and valueChanged passes each
			// one on to the list model.
			getAccsubjList().getTable().clearSelection();
			for (int i = 0; i < selectedrows.length; i++) {
				getAccsubjList().getTable().getSelectionModel().addSelectionInterval(tmpsortindex[selectedrows[i]], tmpsortindex[selectedrows[i]]);
			}
		}
	}
	/**
	 * 返回 AccsubjList 特性值。
	 * @return nc.ui.pub.beans.UITablePane
	 */
	public UITablePane getAccsubjList() {
		if (ivjAccsubjList == null) {
			try {
				ivjAccsubjList = new UITablePane();
				ivjAccsubjList.setName("AccsubjList");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccsubjList;
	}

	/**
	 * Returns view row indices in ascending order, or an empty array when nothing is selected.
	 */
	public int[] getCurrentIndexs() {
		return getAccsubjList().getTable().getSelectedRows();
	}
	/**
	 * 返回 ListModel 特性值。
	 * @return nc.ui.gl.voucherlist.IListModel
	 */
	public nc.ui.gl.voucherlist.IListModel getListmodel() {
		return listmodel;
	}
	/**
	 * 返回 ListView 特性值。
	 * @return IListView
	 */
	public IListView getListView() {
		return m_listview;
	}
	/**
	 * 返回 debitLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getDebitLabel() {
		if (debitLabel == null) {
			debitLabel = new UILabel();
			debitLabel
				.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021505", "UPP20021505-000212"));
			debitLabel.setDefaultSize();
		}
		return debitLabel;
	}
	/**
	 * 返回 debitValueLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	public UILabel getDebitValueLabel() {
		// Value labels only get a preferred size here; no text is set on them in this class.
		if (debitValueLabel == null) {
			debitValueLabel = new UILabel();
			debitValueLabel.setPreferredSize(new Dimension(StyleParams.getTextFieldWidth(), StyleParams.getTextHeight()));
		}
		return debitValueLabel;
	}
	/**
	 * 返回 creditLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getCreditLabel() {
		if (creditLabel == null) {
			creditLabel = new UILabel();
			creditLabel
				.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021505", "UPP20021505-000213"));
			creditLabel.setDefaultSize();
		}
		return creditLabel;
	}
	/**
	 * 返回 creditValueLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	public UILabel getCreditValueLabel() {
		if (creditValueLabel == null) {
			creditValueLabel = new UILabel();
			creditValueLabel.setPreferredSize(new Dimension(StyleParams.getTextFieldWidth(), StyleParams.getTextHeight()));
		}
		return creditValueLabel;
	}
	/**
	 * 返回 debitYSLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getDebitYSLabel() {
		if (debitYSLabel == null) {
			debitYSLabel = new UILabel();
			debitYSLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000005"));
			debitYSLabel.setDefaultSize();
		}
		return debitYSLabel;
	}
	/**
	 * 返回 debitYSValueLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	public UILabel getDebitYSValueLabel() {
		if (debitYSValueLabel == null) {
			debitYSValueLabel = new UILabel();
			debitYSValueLabel.setPreferredSize(new Dimension(StyleParams.getTextFieldWidth(), StyleParams.getTextHeight()));
		}
		return debitYSValueLabel;
	}
	/**
	 * 返回 creditYSLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getCreditYSLabel() {
		if (creditYSLabel == null) {
			creditYSLabel = new UILabel();
			creditYSLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000006"));
			creditYSLabel.setDefaultSize();
		}
		return creditYSLabel;
	}
	/**
	 * 返回 creditYSValueLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	public UILabel getCreditYSValueLabel() {
		if (creditYSValueLabel == null) {
			creditYSValueLabel = new UILabel();
			creditYSValueLabel.setPreferredSize(new Dimension(StyleParams.getTextFieldWidth(), StyleParams.getTextHeight()));
		}
		return creditYSValueLabel;
	}
	/**
	 * 返回 countValueLabel 特性值。
	 * @return nc.ui.pub.beans.UILabel
	 */
	public UILabel getCountValueLabel() {
		if (countValueLabel == null) {
			countValueLabel = new UILabel();
			countValueLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000008"));
			countValueLabel.setDefaultSize();
		}
		return countValueLabel;
	}
	/**
	 * 返回 countValueTxt 特性值。
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField getCountValueTxt() {
		// Read-only; its text is recomputed from the table selection by ListSelectedCalculateTool
		// on single clicks and mouse releases over the table.
		if (countValueTxt == null) {
			countValueTxt = new UITextField();
			countValueTxt.setName("countValueTxt");
			countValueTxt.setText("");
			countValueTxt.setPreferredSize(new Dimension(StyleParams.getTextFieldWidth(), StyleParams.getTextHeight()));
			countValueTxt.setEditable(false);
		}
		return countValueTxt;
	}
	/**
	 * 返回 Message 特性值。
	 * @return UITextArea
	 */
	private UITextArea getMessage() {
		if (ivjMessage == null) {
			try {
				ivjMessage = new UITextArea();
				ivjMessage.setName("Message");
				ivjMessage.setForeground(java.awt.Color.blue);
				ivjMessage.setEditable(false);
				// Matches the panel background, so the read-only message area blends in with the
				// surrounding panel.
				ivjMessage.setBackground(getBackground());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessage;
	}
	/**
	 * 返回 ResultDialog 特性值。
	 * @return nc.ui.gl.voucherlist.VoucherResultDialog
	 */
	private VoucherResultDialog getResultDialog() {
		if (m_resultdialog == null) {
			m_resultdialog = new VoucherResultDialog(this);
		}
		return m_resultdialog;
	}
	/**
	 * 返回 TableModel 特性值。
	 * @return nc.ui.gl.voucherlist.ListTableModel
	 */
	protected ListTableModel getTableModel() {
		// A construction failure is printed and rethrown as GlBusinessException, whereas the panel
		// getters only log failures.
		if (m_tableModel == null) {
			try {
				m_tableModel = new ListTableModel();
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
		}
		return m_tableModel;
	}
	/**
	 * 返回所在的 ToftPanel：列表视图本身或最近的上级容器。
	 * @return nc.ui.pub.ToftPanel
	 */
	public ToftPanel getToftPanel() {
		// Prefers the list view when it is itself a ToftPanel; otherwise climbs the parent chain
		// and returns the nearest ToftPanel, or null when the panel has no such ancestor, for
		// example before it is added.
		if(m_listview instanceof ToftPanel)
			return (ToftPanel) m_listview;
		else {
			Container c = this.getParent();
			while(c != null && !(c instanceof ToftPanel)){
				c = c.getParent();
			}
			if (c != null) {
				return (ToftPanel) c;
			}else {
				return null;
			}
		}

	}
	/**
	 * 返回 TopPanel 特性值。
	 * @return UIPanel
	 */
	public UIPanel getTopPanel() {
		if (ivjTopPanel == null) {
			try {
				ivjTopPanel = new UIPanel();
				ivjTopPanel.setName("TopPanel");
				PanelContent.getTopPanel(ivjTopPanel);
				ivjTopPanel.setLayout(getTopPanelBorderLayout());
				// The field is already assigned above, so these getTopPanel() calls return it
				// without recursing.
				getTopPanel().add(getUIPanel1(), "West");
				getTopPanel().add(getUIPanel5(), "East");
				getTopPanel().add(getMessage(), "Center");
				// The height comes from a freshly built ClientPagePanel's preferred height; the
				// width of 10 has no effect in the North slot, because BorderLayout stretches that
				// slot to the container width.
				ivjTopPanel.setPreferredSize( new Dimension( 10, new ClientPagePanel().getPreferredSize().height));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopPanel;
	}
	/**
	 * 返回 TopPanelBorderLayout 特性值。
	 * @return BorderLayout
	 */
	private BorderLayout getTopPanelBorderLayout() {
		// This local variable hides the field, and a new layout with a 10-pixel vertical gap and
		// no horizontal gap is built on every call.
		BorderLayout ivjTopPanelBorderLayout = null;
		try {
			ivjTopPanelBorderLayout = new BorderLayout();
			ivjTopPanelBorderLayout.setVgap(10);
			ivjTopPanelBorderLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjTopPanelBorderLayout;
	}
	/**
	 * 返回 UIPanel1 特性值。
	 * @return UIPanel
	 */
	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}
	/**
	 * 返回 UIPanel2 特性值。
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel2() {
		if (ivjUIPanel2 == null) {
			try {
				ivjUIPanel2 = new UIPanel();
				ivjUIPanel2.setName("UIPanel2");
				ivjUIPanel2.setSize(1000, StyleParams.getTextHeight() + 10);
				ivjUIPanel2.add(getDebitLabel());
				ivjUIPanel2.add(getDebitValueLabel());
				ivjUIPanel2.add(getCreditLabel());
				ivjUIPanel2.add(getCreditValueLabel());
				
				// The extra label pairs and the selection count are added only when
				// PXJZCheckUtils.isPxjz() is true; otherwise the mouse handlers still update
				// getCountValueTxt, but it is never shown.
				boolean isPxjz = PXJZCheckUtils.isPxjz();
				
				if (isPxjz) {
					ivjUIPanel2.add(getDebitYSLabel());
					ivjUIPanel2.add(getDebitYSValueLabel());
					ivjUIPanel2.add(getCreditYSLabel());
					ivjUIPanel2.add(getCreditYSValueLabel());
					ivjUIPanel2.add(getCountValueLabel());
					ivjUIPanel2.add(getCountValueTxt());
				}
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel2;
	}
	/**
	 * 返回 UIPanel3 特性值。
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel3() {
		if (ivjUIPanel3 == null) {
			try {
				ivjUIPanel3 = new UIPanel();
				ivjUIPanel3.setName("UIPanel3");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel3;
	}
	/**
	 * 返回 UIPanel4 特性值。
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel4() {
		if (ivjUIPanel4 == null) {
			try {
				ivjUIPanel4 = new UIPanel();
				ivjUIPanel4.setName("UIPanel4");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel4;
	}
	/**
	 * 返回 UIPanel5 特性值。
	 * @return UIPanel
	 */
	private UIPanel getUIPanel5() {
		if (ivjUIPanel5 == null) {
			try {
				ivjUIPanel5 = new UIPanel();
				ivjUIPanel5.setName("UIPanel5");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel5;
	}
	/**
	 * 记录并打印未捕捉到的异常。
	 */
	private void handleException(java.lang.Throwable exception) {
		// The lazy getters rely on this: it only logs, so a getter whose construction failed
		// returns null or a partly set-up component.
		nc.bs.logging.Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ChartUi");
			setLayout(new java.awt.BorderLayout());
			setSize(1000, 400);
			// North holds the message area, South the totals, West and East hold panels with no
			// children, and Center holds the table.
			add(getTopPanel(), "North");
			add(getUIPanel2(), "South");
			add(getUIPanel3(), "West");
			add(getUIPanel4(), "East");
			add(getAccsubjList(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Listeners are attached after the layout, so clicks and selection changes on the table
		// come back to this panel.
		getAccsubjList().getTable().addMouseListener(this);
		getAccsubjList().getTable().getSelectionModel().addListSelectionListener(this);
		initListTable();
	}
	
	private void initListTable() {
		// The model is set before the renderer loop, so that loop sees this model's column count.
		getAccsubjList().getTable().setModel(getTableModel());
		getAccsubjList().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getAccsubjList().getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getAccsubjList().getTable().setCellSelectionEnabled(true);
		getAccsubjList().getTable().setColumnSelectionAllowed(true);
		getAccsubjList().getTable().setRowSelectionAllowed(true);
		VoucherListTableCellRenderer cellrendener = null;
		
		// The same flag as in getUIPanel2 picks the renderer type, so both panels stay in one
		// mode.
		boolean isPxjz = PXJZCheckUtils.isPxjz();
		
		for (int i = 0; i < getAccsubjList().getTable().getColumnCount(); i++) {
			if (!isPxjz) {
				cellrendener = new VoucherListTableCellRenderer();
			} else {
				cellrendener = new ImageTableCellRenderer();
				((ImageTableCellRenderer)cellrendener).setListUi(this);
			}
			
			// Each column gets its own renderer instance, because alignment and per-row colours
			// are stored on the renderer. updateTableRow casts every renderer to
			// VoucherListTableCellRenderer, so any renderer installed here must be of that type.
			switch (getTableModel().getColumnKey(i)) {
			//处理借方金额和贷方金额加靠右处理
			case 33 :
			case 34 :
			case 60 :
			case 61 :
				cellrendener.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			}
			
			getAccsubjList().getTable().getColumnModel().getColumn(i).setCellRenderer(cellrendener);
		}
		
		// Column widths depend on the mode: one mode sets minimum widths for columns 1 and 2, the
		// other only a preferred width for column 1.
		if (isPxjz) {
			getAccsubjList().getTable().getColumnModel().getColumn(2).setMinWidth(150);
			getAccsubjList().getTable().getColumnModel().getColumn(1).setMinWidth(100);
		} else {
			getAccsubjList().getTable().getColumnModel().getColumn(1).setPreferredWidth(100);
		}

		// These index-based widths assume the model has at least eight columns; getColumn throws
		// otherwise.
		getAccsubjList().getTable().getColumnModel().getColumn(0).setPreferredWidth(100);
		getAccsubjList().getTable().getColumnModel().getColumn(4).setPreferredWidth(100);
		getAccsubjList().getTable().getColumnModel().getColumn(5).setPreferredWidth(100);
		getAccsubjList().getTable().getColumnModel().getColumn(6).setPreferredWidth(100);
		getAccsubjList().getTable().getColumnModel().getColumn(7).setPreferredWidth(100);

		JTableHeader h = getAccsubjList().getTable().getTableHeader();
		// Header clicks also reach mouseClicked, which tells them apart from table clicks by the
		// event source.
		h.addMouseListener(this);
	}

	public boolean isEditable() {
		return false;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only left-button clicks on the header sort; getButton() returning 1 is
		// MouseEvent.BUTTON1.
		if (e.getSource() == getAccsubjList().getTable().getTableHeader() && e.getButton() == 1) {
			// Assumes the list model is a ListModel; a double-click toggles its m_istip flag
			// before sorting.
			Boolean istip = ((ListModel)this.getListmodel()).getM_istip();
			if(istip == false && e.getClickCount()==2){
				((ListModel)this.getListmodel()).setM_istip(true);
			}else if(istip == true && e.getClickCount()==2){
				((ListModel)this.getListmodel()).setM_istip(false);
			}
			TableColumnModel tcm = getAccsubjList().getTable().getColumnModel();
			int vc = tcm.getColumnIndexAtX(e.getX()); //视觉列次
			// The clicked screen column is converted to a model column, so the sort key stays
			// correct after columns are dragged to new positions.
			int mc = getAccsubjList().getTable().convertColumnIndexToModel(vc); //对应列的模型列次
			//排序（需要记录位置）
			long startTime = System.currentTimeMillis();
			// Sorts the ListTableModel in place by the model column, using the shared direction
			// flag.
			getTableModel().sort(mc, issortascending);
			long endTime = System.currentTimeMillis();
			Logger.debug("凭证列表排序用时：" + (endTime - startTime) + "ms");
			// The flip happens after the sort, so the first click on any header sorts ascending
			// and the next one descending.
			issortascending = !issortascending; //反转排序顺序
			//根据排序结果刷新界面和相关数据
			//排序前行走向
			changeRowCondition(getTableModel().getIndexes());
			//显示可见的数据

			getAccsubjList().getTable().updateUI();
			// Recolours every row after changeRowCondition has remapped the selection, so each
			// row's colour matches the VO now at that position.
			for (int i = 0; i < getAccsubjList().getTable().getRowCount(); i++) {
				updateTableRow(i, this.getListmodel().getVoucherIndexVO(i));
			}
		} else if (e.getSource() == getAccsubjList().getTable()) {
			// Swing reports a double-click as a count-1 event followed by a count-2 event, so the
			// selection count is refreshed before the voucher opens.
			if (e.getClickCount() == 2) {
				mouseDoubleClicked(e);
			} else if(e.getClickCount() == 1) {
				getCountValueTxt().setText(ListSelectedCalculateTool.calculateToal(getAccsubjList().getTable()));
			}
			
		}
	}

	public void mouseDoubleClicked(MouseEvent e) {
		if (e.getSource() == getAccsubjList().getTable()) {
			showVoucher();
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		// Also recomputes on release, so drag and shift selections, which may not produce a click,
		// update the count.
		if (e.getSource() == getAccsubjList().getTable()) {
			getCountValueTxt().setText(ListSelectedCalculateTool.calculateToal(getAccsubjList().getTable()));
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Dispatches on the event name; any other name is ignored. The "message" case shows the
		// value's text and clears the area when the value is null.
		if (evt.getPropertyName().equals("message")) {
			getMessage().setText(evt.getNewValue() == null ? "" : evt.getNewValue().toString());
		} else if (evt.getPropertyName().equals("AddVoucherIndexVO")) {
			// Treats the new VO as appended, so only the last table row is recoloured.
			updateTableRow(getAccsubjList().getTable().getRowCount() - 1, (VoucherIndexVO) evt.getNewValue());
		} else if (evt.getPropertyName().equals("refresh")) {
			// Recolours every row from the list model, then drops the selection and repaints.
			for (int i = 0; i < getAccsubjList().getTable().getRowCount(); i++) {
				updateTableRow(i, getListmodel().getVoucherIndexVO(i));
			}
			getAccsubjList().getTable().clearSelection();
			getAccsubjList().getTable().updateUI();
		} else if (evt.getPropertyName().equals("ModVoucherIndexVO")) {
			//更新当前行值
			int[] currentrows = getAccsubjList().getTable().getSelectedRows();
			// Only the currently selected rows are recoloured from the list model.
			if (currentrows != null)
				for (int i = 0; i < currentrows.length; i++) {
					updateTableRow(currentrows[i], getListmodel().getVoucherIndexVO(currentrows[i]));
				}
			getAccsubjList().getTable().updateUI();
		} else if (evt.getPropertyName().equals("DelVoucherIndexVO")) {
			getAccsubjList().getTable().updateUI();
		} else if (evt.getPropertyName().equals("RemoveAll")) {
			getAccsubjList().getTable().updateUI();
		} else if (evt.getPropertyName().equals("CurrentIndex")) {
			Object indexs = evt.getNewValue();
			// The new value must be an int[] of view rows; null or empty clears the selection,
			// otherwise the selection is replaced row by row, and each change also reaches
			// valueChanged.
			if (indexs == null || ((int[])indexs).length == 0)
				//无选中行
				getAccsubjList().getTable().clearSelection();
			else {
				getAccsubjList().getTable().clearSelection();
				for (int i = 0; i < ((int[])indexs).length; i++) {
					getAccsubjList().getTable().getSelectionModel().addSelectionInterval(((int[])indexs)[i], ((int[])indexs)[i]);
				}
			}
		}
	}

	/**
	 * No-op implementations of the interface; editing is never enabled, since isEditable and
	 * isEditing always return false.
	 */
	public void refresh(int type, Object colkey, Object value) {

	}

	public void setBasicControl(IBasicControl value) {
	}

	public void setBasicModel(IBasicModel value) {
	}

	public void setEditable(boolean value) {
	}

	public void setFocus(int type, Object colkey) {
	}
	/**
	 * 设置 ListModel 特性值。
	 * @param newListmodel nc.ui.gl.voucherlist.IListModel
	 */
	public void setListmodel(nc.ui.gl.voucherlist.IListModel newListmodel) {
		// The same object is also handed to the table model, so this panel's lookups and the table
		// model refer to one list model.
		listmodel = newListmodel;
		getTableModel().setListmodel(newListmodel);
	}

	public void setUIConfigVO(UIConfigVO value) {
	}

	/**
	 * Uses the single lazily created dialog, loading the new results before showing it modally.
	 */
	public void showResultMessage(OperationResultVO[] resultvos) {
		getResultDialog().setResultVOs(resultvos);
		getResultDialog().showModal();
	}

	public void showVoucher() {
		// Delegates to the registered list view; otherwise opens a browse dialog for the voucher
		// PK of the table's first selected row.
		if (getListView() != null)
			getListView().enterVoucher();
		else {
			VoucherBrowserDialog dlg = new nc.ui.gl.pubvoucher.VoucherBrowserDialog(this);
			dlg.setVoucherPK(getListmodel().getVoucherIndexVO(getAccsubjList().getTable().getSelectedRow()).getPk_voucher());
			dlg.showModal();
		}
	}

	public void showWarningMessage(String message) {
		// Requires a registered list view; unlike showVoucher, there is no fallback here.
		getListView().showWarningMessage(message);
	}

	/**
	 * 刷新列表表格的一行。
	 * @param index int 行号
	 * @param vo VoucherIndexVO 对应的表头数据
	 */
	private void updateTableRow(int index, VoucherIndexVO vo) {
		//设置颜色
		Color c = java.awt.Color.blue;
		// Colour priority: discarded gives gray, otherwise an error message gives red, otherwise
		// errmessageh gives magenta, and anything else stays blue. Example: a discarded voucher
		// that also has an error message shows gray.
		if (vo.getDiscardflag() != null && vo.getDiscardflag().booleanValue())
			c = java.awt.Color.gray;
		//判断是否有错误
		else if (vo.getErrmessage() != null)
			c = java.awt.Color.red;
		else if (vo.getErrmessageh() != null)
			c = java.awt.Color.magenta;
		// The colour is stored by row index on every column's renderer, so the whole row changes
		// colour; vo must not be null.
		for (int i = 0; i < getAccsubjList().getTable().getColumnCount(); i++) {
			((VoucherListTableCellRenderer) (getAccsubjList().getTable().getColumnModel().getColumn(i).getCellRenderer())).setForeground(c, index);
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() == getAccsubjList().getTable().getSelectionModel()) {
			// Passes the table's current view selection to the list model with false as the second
			// argument; intermediate adjusting events are passed on too, because
			// getValueIsAdjusting is not checked.
			getListmodel().setCurrentIndex(getAccsubjList().getTable().getSelectedRows(), false);
		}
	}
	
	@Override
	public UIConfigVO getUIConfigVO() {
		// This panel keeps no UI configuration, so callers always get null.
		return null;
	}
	
	@Override
	public boolean isEditing() {
		return false;
	}
	
	@Override
	public void startEditing() {
		
	}
	
	@Override
	public void stopEditing() {
		
	}
}
