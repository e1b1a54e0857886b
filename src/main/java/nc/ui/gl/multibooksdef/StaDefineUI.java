/*
 * A Swing panel for editing a list of StatVO rows in a two-column table. A checkbox switches
 * between the two modes written into the card model, and a delete button removes the chart model's
 * current row. Edits in the table go to the shared chart model through StaTableModel.
 * propertyChange copies add, modify, delete and clear events back into the table model. Row
 * selection keeps the chart model's current index and the first column's combo editor in step.
 * setChartModel must be called before any selection, toggle or delete, because those handlers use
 * the chart model without checking for null.
 */
package nc.ui.gl.multibooksdef;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.bs.logging.Log;
import nc.itf.fi.pub.BDInfo;
import nc.ui.gl.common.CompConsts;
import nc.ui.glpub.IPara;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.table.VOTableModel;
import nc.ui.pub.style.Style;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class StaDefineUI extends nc.ui.pub.beans.UIPanel implements ItemListener, PropertyChangeListener, javax.swing.event.ListSelectionListener {
	/**
	 * Created lazily by getTableModel, and it receives the same chart model as this panel in
	 * setChartModel.
	 */
	private StaTableModel m_tableModel = null;

	private IPara m_para = null;

	private IChartModel m_charModel;

	/**
	 * One listener for both the checkbox and the delete button; it routes each event by source
	 * through connEtoC1 or connEtoC2.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private UITablePane ivjStaTable = null;

	private CobTableCellEditor ivjcboRef = null;

	private CardModel m_CardModel = null;

	private UICheckBox ivjchkAss = null;

	private UIButton ivjbtdDelete = null;

	private UIComboBox ivjcbDspPos = null;

	private UILabel ivjchkAssTitle = null;

	private UIPanel northPanel = null;

	private UIPanel northPanel1 = null;

	private UIPanel northPanel2 = null;

	/**
	 * Compares the event source with the lazily built components, so it works only once those
	 * getters have created them, which initConnections does.
	 */
	class IvjEventHandler implements ActionListener, ItemListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == StaDefineUI.this.getbtdDelete())
				connEtoC2(e);
		}

		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == StaDefineUI.this.getchkAss())
				connEtoC1(e);
		}
	}

	/**
	 * StaDefineUI 构造子注解。
	 */
	public StaDefineUI() {
		super();
		initialize();
	}

	/**
	 * StaDefineUI 构造子注解。
	 */
	public StaDefineUI(IPara para) {
		super();
		setPara(para);
		initialize();
	}

	/**
	 * btdDelete_ActionPerformed 方法注解。
	 */
	public void btdDelete_ActionPerformed(ActionEvent actionEvent) {
		try {
			if (getchkAss().isSelected()) {
				getcboRef().fireEditingStopped();
				// Removes the VO at the chart model's current index, which valueChanged keeps
				// equal to the selected table row.
				getCharModel().removeVO(
						getCharModel().getVO(getCharModel().getCurrentIndex()));
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * chkAss_ItemStateChanged 方法注解。
	 */
	public void chkAss_ItemStateChanged(ItemEvent itemEvent) {
		try {
			getcboRef().fireEditingStopped();
			getcboRef().m_blnEditable = getchkAss().isSelected();
			if (getCardModel() != null) {
				// 统计列方式：1 不设置，2 设置
				if (getchkAss().isSelected()) {
					getCardModel().setValue(5, new Integer(2));
				} else {
					getCardModel().setValue(5, new Integer(1));
					getCharModel().removeAll();
					getCharModel().addNewVO();
				}
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).info(e);
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * connEtoC1: (chkAss.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * StaDefineUI.chkAss_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC1(ItemEvent arg1) {
		try { 
			this.chkAss_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (btdDelete.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> StaDefineUI.btdDelete_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(ActionEvent arg1) {
		try { 
			this.btdDelete_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 btdDelete 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbtdDelete() {
		if (ivjbtdDelete == null) {
			try {
				ivjbtdDelete = new nc.ui.pub.beans.UIButton();
				ivjbtdDelete.setName("btdDelete");
				ivjbtdDelete.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000391"));
				// Placed just after the checkbox on the same row. Building the button therefore
				// creates the checkbox first.
				ivjbtdDelete.setBoundsDefaultSize(CompConsts.getXByBefore(getchkAss(), 1), getchkAss().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtdDelete;
	}

	/**
	 * Getter for property m_CardModel.
	 * 
	 * @return Value of property m_CardModel.
	 */
	public CardModel getCardModel() {
		return m_CardModel;
	}

	/**
	 * 返回 cboRef 特性值。
	 * 
	 * @return CobTableCellEditor
	 */
	private CobTableCellEditor getcboRef() {
		if (ivjcboRef == null) {
			try {
				ivjcboRef = new CobTableCellEditor();
				ivjcboRef.setName("cboRef");
				ivjcboRef.setLocation(395, 214);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcboRef;
	}

	/**
	 * Getter for property m_charModel.
	 * 
	 * @return Value of property m_charModel.
	 */
	public IChartModel getCharModel() {
		return m_charModel;
	}

	/**
	 * 返回 chkAss 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getchkAss() {
		if (ivjchkAss == null) {
			try {
				ivjchkAss = new nc.ui.pub.beans.UICheckBox();
				ivjchkAss.setName("chkAss");			
				ivjchkAss.setPreferredSize(new java.awt.Dimension(330, 24));
				ivjchkAss.setText("是否设置");
				// Placed at the standard left gap and the vertical gap above the list, inside
				// northPanel2's null layout.
				ivjchkAss.setBoundsAutoSize(CompConsts.getSpace(),CompConsts.getListAboveEmpV());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkAss;
	}

	/**
	 * 返回 chkAssTitle 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getchkAssTitle() {
		if (ivjchkAssTitle == null) {
			try {
				ivjchkAssTitle = new nc.ui.pub.beans.UILabel();
				ivjchkAssTitle.setName("chkAssTitle");
				ivjchkAssTitle.setPreferredSize(new java.awt.Dimension(700, CompConsts.getTextHeight()));
				ivjchkAssTitle.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000430"));
				ivjchkAssTitle.setBoundsAutoSize(CompConsts.getSpace(),0);
				// A one-pixel bottom rule under the section title, drawn in a colour given as a
				// packed RGB integer.
				ivjchkAssTitle.setBorder(BorderFactory.createMatteBorder(0, 0,
						1, 0, new Color(12238535)));
				ivjchkAssTitle.setFont(nc.ui.pub.beans.UIManager.getFont("InnerTitleDlg.textFont"));
				ivjchkAssTitle.setForeground(nc.ui.pub.beans.UIManager.getColor("InnerTitleDlg.textClr"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkAssTitle;
	}

	/**
	 * Getter for property m_para.
	 * 
	 * @return Value of property m_para.
	 */
	private IPara getPara() {
		return m_para;
	}

	/**
	 * 返回 StaTable 特性值。
	 * 
	 * @return nc.ui.pub.beans.UITablePane
	 */
	private UITablePane getStaTable() {
		if (ivjStaTable == null) {
			try {
				ivjStaTable = new nc.ui.pub.beans.UITablePane();
				ivjStaTable.setName("StaTable");				
				ivjStaTable.setPreferredSize(new java.awt.Dimension(330, 265));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStaTable;
	}

	/**
	 * Getter for property m_tableModel.
	 * 
	 * @return Value of property m_tableModel.
	 */
	private StaTableModel getTableModel() {
		if (m_tableModel == null) {
			try {
				m_tableModel = new StaTableModel(StatVO.class);
			} catch (Exception e) {
				Log.getInstance(this.getClass()).error(e);
			}
		}
		return m_tableModel;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		 Log.getInstance(this.getClass()).info("--------- 未捕捉到的异常 ---------");
		 exception.printStackTrace(System.out);
	}

	/**
	 * initConnections() 方法注解。
	 */
	private void initConnections() throws java.lang.Exception {
		// Listens on the selection model itself, which is why valueChanged compares its event
		// source with this model.
		getStaTable().getTable().getSelectionModel()
				.addListSelectionListener(this);
		getchkAss().addItemListener(ivjEventHandler);
		getbtdDelete().addActionListener(ivjEventHandler);
	}

	/**
	 * initData() 方法注解。
	 */
	private void initData() throws java.lang.Exception {
		BdinfoVO aVO = new BdinfoVO();
		aVO.setRefsystem("gl");
		// Loads BdinfoVOs for reference system "gl", filtered for the current client corporation.
		// A null result adds no items.
		BdinfoVO[] dbVO = BDInfo.queryBySubjBdinfoVOs(aVO,Boolean.TRUE,ClientEnvironment.getInstance().getCorporation().getPk_corp());
		for (int i = 0; (dbVO != null && i < dbVO.length); i++) {
			// Each item shows the trimmed display name and carries the BdinfoVO.
			// StaTableModel.setValueAt receives that VO when a column-0 edit is committed.
			getcboRef().addItem(dbVO[i].getDispName().trim(), dbVO[i]);
		}
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// Builds the layout and wiring first. Data and table setup sit in a separate try block, so
		// they still run if the layout step throws.
		try {
			setName("DetailDefineUI");
			java.awt.BorderLayout borderLayout = new java.awt.BorderLayout();
			this.setLayout(borderLayout);
			setAlignmentY(0.0F);
			setPreferredSize(new java.awt.Dimension(1384, 284));
			setAlignmentX(0.0F);
			this.add(getNorthPanel(), "North");
			this.add(getStaTable(), "Center");
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		try {
			initData();
			initTable();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 northPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getNorthPanel() {
		if (northPanel == null) {
			northPanel = new nc.ui.pub.beans.UIPanel();
			java.awt.BorderLayout borderLayout1 = new java.awt.BorderLayout();
			northPanel.setLayout(borderLayout1);
			northPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
					Style.NCborderColor));
			// The height is the sum of the two sub-panels: text height from northPanel1 plus twice
			// the gap plus text height from northPanel2. For example, a text height of 20 and a
			// gap of 8 give 20 + 36 = 56.
			northPanel.setPreferredSize(new java.awt.Dimension(10, CompConsts
					.getListAboveEmpV()
					* 2 + CompConsts.getTextHeight() * 2));
			northPanel.add(getNorthPanel1(), "North");
			northPanel.add(getNorthPanel2(), "Center");
		}
		return northPanel;
	}

	/**
	 * 返回 northPanel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getNorthPanel1() {
		if (northPanel1 == null) {
			northPanel1 = new nc.ui.pub.beans.UIPanel();
			northPanel1.setLayout(null);
			northPanel1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
			northPanel1.add(getchkAssTitle(), getchkAssTitle().getName());
			northPanel1.setPreferredSize(new Dimension(10, CompConsts.getTextHeight()));
		}
		return northPanel1;
	}

	/**
	 * 返回 northPanel2 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getNorthPanel2() {
		if (northPanel2 == null) {
			northPanel2 = new nc.ui.pub.beans.UIPanel();
			northPanel2.setLayout(null);
			northPanel2.add(getchkAss(), getchkAss().getName());
			northPanel2.add(getbtdDelete(), getbtdDelete().getName());
			northPanel2.setPreferredSize(new Dimension(10, CompConsts.getListAboveEmpV()*2 + CompConsts.getTextHeight()));
		}
		return northPanel2;
	}

	/**
	 * initTable 方法注解。
	 */
	private void initTable() {
		// Setting the model lets the JTable build its columns, so the column model has columns 0
		// and 1 only after this call.
		getStaTable().getTable().setModel(getTableModel());
		getStaTable().getTable().setAutoResizeMode(
				javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		TableColumnModel cm = getStaTable().getTable().getColumnModel();		
		
		TableColumn tc = cm.getColumn(0);
		tc.setPreferredWidth(140);
		// Column 0 is edited with the BdinfoVO combo, and column 1 with the two-choice combo
		// below.
		tc.setCellEditor(getcboRef());
		TableColumn tc1 = cm.getColumn(1);
		tc1.setPreferredWidth(100);
		tc1.setCellEditor(new DefaultCellEditor(getcbDspPos()));
	}

	/**
	 * 返回 cbDspPos 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbDspPos() {
		if (ivjcbDspPos == null) {
			try {
				ivjcbDspPos = new nc.ui.pub.beans.UIComboBox();
				ivjcbDspPos.setName("cbDspPos");
				ivjcbDspPos.setLocation(484, 143);
				// The two choices use the same resource strings that StaTableModel.getValueAt
				// shows for "Y" and for any other value in column 1.
				ivjcbDspPos.addItem(NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("2002gl55", "UPP2002gl55-000454"));
				ivjcbDspPos.addItem(NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("2002gl55", "UPP2002gl55-000455"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbDspPos;
	}

	/**
	 * 得到选项状态改变的结果
	 * 
	 * @param e
	 *            java.awt.event.ItemEvent
	 */
	public void itemStateChanged(ItemEvent e) {
	}

	/**
	 * 启动该面板的方法
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			StaDefineUI aDetailDefineUI;
			aDetailDefineUI = new StaDefineUI();
			frame.setContentPane(aDetailDefineUI);
			frame.setSize(aDetailDefineUI.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// After showing the frame, its size is grown by the window insets, so the content area
			// keeps the panel's own size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 当bound的属性发生改变的时候被触发
	 * 
	 * @param evt
	 *            java.beans.PropertyChangeEvent
	 */
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("addvo")) {
			StatVO tempVO = ((StatVO) evt.getNewValue());
			getTableModel().addVO(tempVO);
		} else if (evt.getPropertyName().equals("modifyvo")) {
			StatVO tempVO = ((StatVO) evt.getNewValue());
			getTableModel().updateVO(tempVO);
		} else if (evt.getPropertyName().equals("deletevo")) {
			StatVO tempVO = ((StatVO) evt.getNewValue());
			getTableModel().removeVO(tempVO);
		} else if (evt.getPropertyName().equals("removeall")) {
			((VOTableModel) getTableModel()).clearTable();
		}

	}

	/**
	 * refSubj_valueChanged 方法注解。
	 */
	public void refSubj_ValueChanged(nc.ui.pub.beans.ValueChangedEvent event) {

	}

	/**
	 * Setter for property m_CardModel.
	 * 
	 * @param cardModel
	 *            New value of property m_CardModel.
	 */
	public void setCardModel(CardModel cardModel) {
		m_CardModel = cardModel;
	}

	/**
	 * Setter for property m_charModel.
	 * 
	 * @param charModel
	 *            New value of property m_charModel.
	 */
	public void setChartModel(IChartModel charModel) {
		m_charModel = charModel;
		getTableModel().setChartModel(m_charModel);

	}

	/**
	 * Setter for property m_para.
	 * 
	 * @param para
	 *            New value of property m_para.
	 */
	private void setPara(IPara para) {
		m_para = para;
	}

	/**
	 * 设置统计列方式类型
	 * 
	 * @param iStatcolType
	 *            java.lang.Integer
	 */
	public void setStatcolType(Integer iStatcolType) {
		// 1 clears the checkbox and any other value sets it. Because this fires itemStateChanged,
		// it also runs chkAss_ItemStateChanged, which updates the card model and may reset the
		// chart model.
		if (iStatcolType.intValue() == 1) {
			getchkAss().setSelected(false);
		} else {
			getchkAss().setSelected(true);
		}
	}

	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		try {
			if (e.getSource() == getStaTable().getTable().getSelectionModel()) {

				// The chart model's current index is set even when nothing is selected, in which
				// case getSelectedRow gives -1.
				m_charModel.setCurrentIndex(getStaTable().getTable()
						.getSelectedRow());
				if (getStaTable().getTable().getSelectedRow() >= 0) {
					StatVO tempVO = (StatVO) getCharModel().getVO(
							getCharModel().getCurrentIndex());
					// Shows the selected row's stat column name in the combo editor, which only
					// happens for a real row (index 0 or more).
					getcboRef().setSelectedItem(tempVO.getStatcolName());
				}
			}
		} catch (Exception er) {
			Log.getInstance(this.getClass()).error(er);
		}
	}
}
