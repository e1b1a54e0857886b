/*
 * Builds a Swing panel that shows journal-style ledger rows as two tables side by side: a fixed
 * table used as the row header and a scrolling main table. Both tables share one TableFormatTackle
 * built from the column list in initColFormat. resetFormat hides columns by key according to the
 * flags in a BillFormatVO. setData takes a query condition and fills the period, currency and book
 * fields in the head panel from it, updates the format flags, re-applies the format, and then
 * loads the same SquenceVO rows into both table models. Mouse and selection listeners keep the two
 * tables' rows in step, update the total field from the main table's selection, and pass
 * double-clicks to a registered IVoucherView.
 */
package nc.ui.gl.squencebooks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.IVoucherView;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.accbook.TwoTableListSelectionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.ListSelectedCalculateTool;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 流水账显示界面
 */
public class SquenceUI extends UIPanel implements MouseListener, ItemListener,
		ListSelectionListener {

	/** 固定表格列宽拖动监听器 */
	class MyMouseMotionAdapter extends
			MouseMotionAdapter {
		/**
		 * Fires while the user drags on the fixed table's header. During a column resize, the
		 * viewport size is set to the new total column width, so the row-header area widens or
		 * narrows with the column instead of clipping it.
		 */
		public void mouseDragged(MouseEvent e) {
			if (e.getSource() == fixTable.getTableHeader()) {
				if (fixTable.getTableHeader().getResizingColumn() != null) {
					fixTable.setPreferredScrollableViewportSize(new Dimension(
							fixTable.getColumnModel().getTotalColumnWidth(), fixTable.getHeight()));
				}
			}
		}
	}

	/**
	 * Format selector with two localized items. The first item maps to number format in
	 * itemStateChanged and resetFormat.
	 */
	private UIComboBox cbFormat = null;// 格式框

	private UITextField lbPeriod = null;// 期间框

	private UILabel uiLabel1 = null;// 期间标签
 
	private UILabel uiLabel3 = null;// 币种标签

	private UILabel uiLabel4 = null;// 格式标签

	private UITablePane uiTablePane = null;// 表格面板

	private UILabel uiLabel5 = null;// 合计标签

	private UITextField txtCountValue = null;// 合计值框

	/**
	 * Frozen-column table. initTable installs it as the scroll pane's row header, so it scrolls
	 * vertically with the main table but not horizontally.
	 */
	UITable fixTable = new UITable();// 固定表格

	FixTableModel fixModel = new FixTableModel();// 固定表格模型

	/**
	 * Model of the main scrolling table. initTable creates it, and setData and the column helpers
	 * reach it back through the table.
	 */
	TableModel m_model;// 流水帐表模型

	// 隐藏列相关设置
	int[] commonVis = new int[] {};

	/**
	 * Column key, not a view index. Each of these hide values is matched against
	 * ColFormatVO.getColKey() in setTableColVisibility, so it must equal a key set in
	 * initColFormat.
	 */
	int orgVis = 52; // 组织隐藏列

	/**
	 * Keys hidden when the format is not number format.
	 */
	int[] numberVis = new int[] { 9, 13 };// 数量隐藏列

	int currtypeVis = 8;// 币种隐藏列

	int preparedDateVis = 3;// 业务日期隐藏列

	/**
	 * Pairs of keys for the original, local and auxiliary currency amount columns. Each pair holds
	 * one key from the 10-12 group and one from the 14-16 group.
	 */
	int[] oriCurrTypeVis = new int[] { 14, 10 };

	int[] locCurrTypeVis = new int[] { 12, 16 };

	int[] auxCurrTypeVis = new int[] { 11, 15 };

	/**
	 * Created lazily by getFormat. It keeps the flags that setData and itemStateChanged change
	 * before they call resetFormat.
	 */
	private BillFormatVO format;// 格式VO

	private UIPanel headPanel = null;// 抬头面板

	private UITextField lbCurrType = null;// 币种框

	private UILabel lbCorp0 = null;// 公司标签

	/**
	 * Read-only field that setData fills with the code and name of each selected book, joined
	 * together.
	 */
	private UITextField lbCorp1 = null;// 公司框

	/**
	 * SquenceUI 构造子注解。
	 */
	public SquenceUI() {
		// Only this constructor builds the UI. The other constructors pass their arguments to
		// UIPanel and do not call initialize, so they leave the head panel, tables and listeners
		// unset.
		super();
		initialize();
	}

	public SquenceUI(LayoutManager p0) {
		super(p0);
	}

	public SquenceUI(LayoutManager p0, boolean p1) {
		super(p0, p1);
	}

	public SquenceUI(boolean p0) {
		super(p0);
	}

	/**
	 * 获得格式框.
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcbFormat()
	{
		// Lazy creation. The combo is placed right after getUILabel4, so asking for it first
		// builds label 4 and, through that label's own placement, the period and currency fields
		// before it.
		if (cbFormat == null)
		{
			try
			{
				cbFormat = new UIComboBox();
				cbFormat.setName("cbFormat");
				// The width is measured from a fixed Chinese sample text, not from the localized
				// items that are added below.
				cbFormat.setBounds(CompConsts.getXByBefore(getUILabel4(), 0),
						getUILabel4().getY(), CompConsts.getSelWidth("数量金额式"),
						CompConsts.getTextHeight());

				cbFormat.addItem(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
				cbFormat.addItem(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return cbFormat;

	}

	/**
	 * 获得格式VO
	 * 
	 * @return nc.ui.gl.accbook.BillFormatVO
	 */
	public BillFormatVO getFormat() {
		// Lazily created with default flags. initialize passes it to resetFormat before any query,
		// so the first layout uses those defaults.
		if (format == null) {
			format = new BillFormatVO();
		}
		return format;
	}

	/**
	 * 获得抬头面板.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getHeadPanel()
	{
		// Builds the head row left to right. Each component's x position comes from
		// CompConsts.getXByBefore applied to the one before it: label1, period, label3, currency,
		// label4, format combo, company label, company field, total label, total field.
		if (headPanel == null)
		{
			try
			{
				// The company label and field must exist before getUILabel5 runs, because that
				// label positions itself after lbCorp1.
				lbCorp0 = new UILabel();
				lbCorp1 = new UITextField();
				headPanel = new UIPanel();
				headPanel.setName("HeadPanel");
				headPanel.setLayout(null);
				PanelContent.getTopPanel(headPanel);
				lbCorp0.setText(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000286"));
				lbCorp1.setText("");
				// headPanel is already assigned at this point, so this nested getHeadPanel call
				// returns the panel under construction instead of building it again.
				getHeadPanel().add(getUILabel1(), getUILabel1().getName());
				getHeadPanel().add(getlbPeriod(), getlbPeriod().getName());
				getHeadPanel().add(getUILabel3(), getUILabel3().getName());
				getHeadPanel().add(getlbCurrType(), getlbCurrType().getName());
				getHeadPanel().add(getUILabel4(), getUILabel4().getName());
				getHeadPanel().add(getcbFormat(), getcbFormat().getName());

				// Placed after the format combo, which was built above, so the company pair
				// continues the same row.
				lbCorp0.setBoundsAutoSize(CompConsts.getXByBefore(getcbFormat(), 1),
						getcbFormat().getY());
				lbCorp1.setBounds(CompConsts.getXByBefore(lbCorp0, 0), lbCorp0.getY(),
						CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
				lbCorp1.setEditable(false);

				getHeadPanel().add(getUILabel5(), getUILabel5().getName());
				getHeadPanel().add(getCountValue(), getCountValue().getName());

				headPanel.add(lbCorp0, null);
				headPanel.add(lbCorp1, null);
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return headPanel;
	}

	/**
	 * 得到币种框
	 * 
	 * 
	 * @return nc.ui.pub.beans.UITextField
	 */
	private UITextField getlbCurrType()
	{
		// Lazily created, read-only currency text field placed after label 3. setData fills it
		// with the names of the selected currencies.
		if (lbCurrType == null)
		{
			try
			{
				lbCurrType = new UITextField();
				lbCurrType.setName("lbCurrType");
				lbCurrType.setText("");
				// The width is sized from a fixed sample text, so a long list of currency names
				// set by setData may not fit.
				lbCurrType.setBounds(CompConsts.getXByBefore(getUILabel3(), 0),
						getUILabel3().getY(), CompConsts.getSelWidth("所有币种"),
						CompConsts.getTextHeight());
				lbCurrType.setEditable(false);
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return lbCurrType;
	}

	/**
	 * 得到期间框
	 * 
	 * 
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField getlbPeriod()
	{
		// Lazily created, read-only period field placed after label 1. setData writes the period
		// or date range text into it.
		if (lbPeriod == null)
		{
			try
			{
				lbPeriod = new UITextField();
				lbPeriod.setName("lbPeriod");
				lbPeriod.setText("");
				lbPeriod.setBounds(CompConsts.getXByBefore(getUILabel1(), 0),
						getUILabel1().getY(), CompConsts.getTextFieldWidth(),
						CompConsts.getTextHeight());
				lbPeriod.setEditable(false);
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return lbPeriod;
	}

	/**
	 * 得到选中行的行号。
	 * 
	 * @return int
	 */
	public int getSelectedRow() {
		// Returns a view row index of the main table, or -1 when nothing is selected.
		return getUITablePane().getTable().getSelectedRow();
	}

	/**
	 * 
	 * 得到表模型
	 * 
	 * @return TableModel
	 */
	public TableModel getTableModel() {
		// Null until initTable has run, which only the no-argument constructor triggers.
		return m_model;
	}

	/**
	 * 返回 UILabel1
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel1()
	{
		// First label in the head row. It is placed at the panel's empty-border insets from
		// UIManager, and every later head component takes its position from this one.
		if (uiLabel1 == null)
		{
			try
			{
				uiLabel1 = new UILabel();
				uiLabel1.setName("UILabel1");
				uiLabel1.setText(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000538"));

				uiLabel1.setBoundsAutoSize(UIManager.getInt("PanelContent.hEmptyBorder"),
						UIManager.getInt("PanelContent.vEmptyBorder"));
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return uiLabel1;
	}

	/**
	 * 返回 UILabel3
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel3()
	{
		// Placed after the period field, so calling it builds that field and label 1 first if
		// needed.
		if (uiLabel3 == null)
		{
			try
			{
				uiLabel3 = new UILabel();
				uiLabel3.setName("UILabel3");
				uiLabel3.setText(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000012"));

				uiLabel3.setBoundsAutoSize(CompConsts.getXByBefore(getlbPeriod(), 1),
						getlbPeriod().getY());
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return uiLabel3;
	}

	/**
	 * 返回 UILabel4
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel4()
	{
		// Placed after the currency field, which in turn depends on label 3.
		if (uiLabel4 == null)
		{
			try
			{
				uiLabel4 = new UILabel();
				uiLabel4.setName("UILabel4");
				uiLabel4.setText(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000530"));

				uiLabel4.setBoundsAutoSize(CompConsts.getXByBefore(getlbCurrType(), 1),
						getlbCurrType().getY());

			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return uiLabel4;
	}

	/**
	 * 返回 UITablePane
	 * 
	 * @return nc.ui.pub.beans.UITablePane
	 */
	public UITablePane getUITablePane() {
		// Lazily created scroll pane. Its table is the main table, and initTable later sets its
		// row header to fixTable.
		if (uiTablePane == null) {
			try {
				uiTablePane = new UITablePane();
				uiTablePane.setName("UITablePane");
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return uiTablePane;
	}

	/**
	 * 获得合计标签.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel5()
	{
		// Positions itself from lbCorp1 directly instead of through a getter. It must therefore be
		// first requested from getHeadPanel, after lbCorp1 has been created.
		if (uiLabel5 == null)
		{
			try
			{
				uiLabel5 = new UILabel();
				uiLabel5.setName("UILabel5");
				uiLabel5.setText(NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000008"));

				uiLabel5.setBoundsAutoSize(CompConsts.getXByBefore(lbCorp1, 1),
						lbCorp1.getY());
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return uiLabel5;
	}

	/**
	 * 获得合计值框.
	 * 
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField getCountValue()
	{
		// Read-only field that shows the selection total. mouseClicked and mouseReleased refresh
		// it with ListSelectedCalculateTool.
		if (txtCountValue == null)
		{
			try
			{
				txtCountValue = new UITextField();
				txtCountValue.setName("ivjTxtCountValue");
				txtCountValue.setText("");
				txtCountValue.setBounds(CompConsts.getXByBefore(getUILabel5(), 0),
						getUILabel5().getY(), CompConsts.getTextFieldWidth(),
						CompConsts.getTextHeight());
				txtCountValue.setEditable(false);
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return txtCountValue;
	}

	/**
	 * 异常处理，异常被忽略。
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化列格式VO
	 */
	private ColFormatVO[] initColFormat() {
		// The array length must match the number of entries filled below, which is exactly 32.
		// Adding a column without enlarging the array causes an ArrayIndexOutOfBoundsException.
		ColFormatVO colFormat[] = new ColFormatVO[32];

		int size = 0;

		// Every entry gets a column key, which the hide lists refer to, plus a name, frozen flag,
		// width and optional group header. Entries that share a multi-head string are shown under
		// one grouped header.
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(52);
		colFormat[size]
				.setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000286"));

		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(150);
		colFormat[size].setMultiHeadStr(null);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(50);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000485"));

		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(20);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000326"));

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(1);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000079"));

		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(20);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000326"));

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(2);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000087"));

		colFormat[size].setColWidth(20);
		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000326"));

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(3);
		// Key 3 is the business-date column that preparedDateVis hides. Its name is a literal, not
		// a resource lookup.
		colFormat[size].setColName("业务日期");
		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(90);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(4);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000008"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(30);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(31);
		colFormat[size].setColName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UC000-0000548"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(30);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(5);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000009"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(80);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(6);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000010"));

		colFormat[size].setFrozen(true);
		// Starts hidden, but every resetFormat call first runs recoveTableFormat. That makes all
		// columns visible, and key 6 is not in any hide list.
		colFormat[size].setVisiablity(false);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(60);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(7);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000011"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(80);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(43);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000163"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(100);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(8);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000012"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(60);

		size++;
		colFormat[size] = new ColFormatVO();
		// Keys 9 to 12 share one group header and keys 13 to 16 another. No width is set for 9 and
		// 13, so they keep ColFormatVO's default width.
		colFormat[size].setColKey(9);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));

		colFormat[size].setFrozen(false);
		// Alignment code 4, used for every amount column in both groups.
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(10);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

		colFormat[size].setColWidth(85);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(11);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

		colFormat[size].setColWidth(85);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(12);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));

		colFormat[size].setColWidth(85);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(13);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(14);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

		colFormat[size].setColWidth(85);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(15);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

		colFormat[size].setColWidth(85);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(16);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));

		colFormat[size].setFrozen(false);
		colFormat[size].setAlignment(4);
		colFormat[size].setMultiHeadStr(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));

		colFormat[size].setColWidth(85);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(44);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000434"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(80);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(45);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000435"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(80);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(46);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000331"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(80);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(68);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000007"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(90);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(47);
		colFormat[size].setColName(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000436"));

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(90);

		size++;
		colFormat[size] = new ColFormatVO();
		// Keys 66 and 67 and the user columns below take literal Chinese names instead of resource
		// lookups.
		colFormat[size].setColKey(66);
		colFormat[size].setColName("现金流量");

		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(100);

		// 差异分析
		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(67);
		colFormat[size].setColName("差异分析");
		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(100);

		// "制单人"、"审核人"、"记账人"、"签字人"、"来源模块"列
		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(54);
		colFormat[size].setColName("制单人");
		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(40);
		colFormat[size].setMultiHeadStr(null);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(60);
		colFormat[size].setColName("审核人");
		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(40);
		colFormat[size].setMultiHeadStr(null);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(61);
		colFormat[size].setColName("记账人");
		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(40);
		colFormat[size].setMultiHeadStr(null);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(62);
		colFormat[size].setColName("签字人");
		colFormat[size].setFrozen(true);
		colFormat[size].setColWidth(40);
		colFormat[size].setMultiHeadStr(null);

		size++;
		colFormat[size] = new ColFormatVO();
		colFormat[size].setColKey(56);
		colFormat[size].setColName("来源模块");
		colFormat[size].setFrozen(true);
		colFormat[size].setMultiHeadStr(null);
		colFormat[size].setColWidth(90);

		return colFormat;
	}

	/**
	 * 初始化界面
	 */
	private void initialize() {

		/* 捕捉在 nc.ui.pub.beans.UIPanel 初始化期间的异常 */
		try {
			// The 926 by 410 size is the preferred starting size that main uses for its frame.
			setName("SquenceUI");
			setLayout(new BorderLayout());
			setSize(926, 410);
			add(getHeadPanel(), "North");
			add(getUITablePane(), "Center");
		} catch (java.lang.Throwable e) {
			handleException(e);
		}

		// 加入鼠标事件
		fixTable.addMouseListener(this);
		getUITablePane().getTable().addMouseListener(this);

		// Must run before the listeners below, because it creates the models and the fixed table's
		// header that they attach to.
		initTable();

		// The listener is attached before resetFormat runs, so the combo selection that
		// resetFormat sets can call back into itemStateChanged.
		getcbFormat().addItemListener(this);

		fixTable.getTableHeader().addMouseMotionListener(new MyMouseMotionAdapter());

		// One shared listener watches both selection models, so a row selected in either table is
		// mirrored in the other.
		TwoTableListSelectionListener tSelLis = new TwoTableListSelectionListener(fixTable,
				getUITablePane().getTable());
		getUITablePane().getTable().getSelectionModel().addListSelectionListener(tSelLis);
		fixTable.getSelectionModel().addListSelectionListener(tSelLis);
		CopyTwoTableUtil.getInstance().replaceCopy(fixTable, getUITablePane().getTable());

		// 加入格式
		resetFormat(getFormat());
	}

	/**
	 * @param qryVO
	 */
	public void initTableForQuery(VoucherQueryConditionVO qryVO) {
		qryVO.getNormalconditionvo();
	}

	/**
	 * 初始化表格
	 */
	private void initTable() {
		// Both models get the same TableFormatTackle, so one array of ColFormatVO drives the main
		// and the fixed table. Changing a visibility flag changes both tables once they are
		// refreshed.
		UITable table = getUITablePane().getTable();
		m_model = new TableModel();

		ColFormatVO[] colVOs = initColFormat();

		TableFormatTackle vo = new TableFormatTackle();
		vo.setColFormatVO(colVOs);
		m_model.setFormatVO(vo);

		fixModel.setFormatVO(vo);

		table.setModel(m_model);
		fixTable.setModel(fixModel);

		// Width, alignment, visibility and group headers are applied to the main table, and the
		// fixed table gets the fixed-side versions of the same settings.
		vo.setColWidth(table);
		vo.setAlignment(table);
		vo.setVisiablity(table);
		vo.setMultiHead(table);

		vo.setFixColWidth(fixTable);
		vo.setFixVisiablity(fixTable);
		vo.setFixMultiHead(fixTable);

		// 加入到表模型中去
		((TableModel) table.getModel()).setFormatVO(vo);
		((FixTableModel) fixTable.getModel()).setFormatVO(vo);

		// The fixed table is not auto-resized, so its width stays equal to the total of its column
		// widths. MyMouseMotionAdapter depends on this when it resizes the viewport.
		fixTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		getUITablePane().setRowHeaderView(fixTable);
		// Placing the fixed header in the upper-left corner keeps it above the row-header tables,
		// in line with the main header.
		getUITablePane().setCorner("UPPER_LEFT_CORNER", fixTable.getTableHeader());

		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

		// Both tables allow multiple selection ranges. The main table also allows cell ranges, so
		// ListSelectedCalculateTool can total a block of cells.
		table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		fixTable.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(true);
		table.setRowSelectionAllowed(true);

		// In JTable, cell selection means both row and column selection are allowed, so the calls
		// below turn column selection off again and keep whole-row selection for the fixed table.
		fixTable.setCellSelectionEnabled(true);
		fixTable.setColumnSelectionAllowed(false);
		fixTable.setRowSelectionAllowed(true);
	}

	/**
	 * 格式框选中项改变时重置表格格式
	 * 
	 * @param e
	 *            java.awt.event.ItemEvent
	 */
	public void itemStateChanged(ItemEvent e) {
		// 格式
		if (e.getSource() == getcbFormat()) {
			// Changing the selection fires both a DESELECTED and a SELECTED event, so only the
			// SELECTED one is handled. This stops the format from being reset twice.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The first combo item means number format. Any other selection turns it off.
				if (getcbFormat().getSelectedItem().equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125")))
					getFormat().setNumberFormat(true);
				else
					getFormat().setNumberFormat(false);

				// resetFormat sets the combo back to the item that matches the flag. That item is
				// already selected here, so the combo fires no new event and the call does not
				// loop.
				resetFormat(getFormat());
			}
		}
	}

	/**
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			// Standalone launcher for looking at the panel with no data.
			JFrame frame = new JFrame();
			SquenceUI aSquenceUI;
			aSquenceUI = new SquenceUI();
			frame.setContentPane(aSquenceUI);
			frame.setSize(aSquenceUI.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are only known once the frame is shown. Adding them afterwards keeps the
			// content area at the panel's own size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 恢复所有列为可见
	 */
	private void recoveTableFormat() {
		UITable table = getUITablePane().getTable();
		// Gets the fixed table back through the scroll pane's row header. This local variable
		// hides the fixTable field, but it is the same component after initTable has run.
		UITable fixTable = (UITable) getUITablePane().getRowHeader().getComponents()[0];

		// 获取表模型的列VO数组
		TableFormatTackle vo = ((TableModel) table.getModel()).getFormatVO();
		// Sets every column visible in the shared format, so hidden states from an earlier format
		// do not carry over. resetFormat then hides only the columns the current flags call for.
		ColFormatVO[] colFormats = vo.getColFormatVOs();
		for (int i = 0; i < colFormats.length; i++)
			colFormats[i].setVisiablity(true);

		vo.setFixVisiablity(fixTable);
		vo.setVisiablity(table);
		vo.setMultiHead(table);
	}

	/**
	 * 重置表格的格式
	 * 
	 * @param format
	 */
	private void resetFormat(BillFormatVO format) {
		// 多组织
		boolean isMultiOrg = format.isMultiOrg();
		// 多币种
		boolean isMultiCurrType = format.isMultiCurrType();
		// 数量金额式
		boolean isNumberFormat = format.isNumberFormat();
		// 主辅双币
		boolean isLocAuxCurrType = format.isLocAuxCurrType();
		// The local and auxiliary currency flags only matter together with isLocAuxCurrType, as
		// the branches below show.
		boolean isLocCurrType = format.isLocCurrType();
		boolean isAuxCurrType = format.isAuxCurrType();
		// 显示业务日期？
		boolean isPreparedDate = format.isPreparedDate();

		// 隐藏列的列号
		int[] invisCols = null;

		// First pass counts the keys to hide, so the array can be sized exactly. The second pass
		// below must add entries under the same conditions in the same order, or pos goes past len
		// or leaves zero slots.
		int len = 0;
		if (!isMultiOrg) {
			len++;
		}
		if (!isMultiCurrType) {
			len++;
		}

		if (!isPreparedDate) {
			len++;
		}

		if (!isNumberFormat) {
			len = len + numberVis.length;
		}
		// Worked example: org, business date and number format all off, with a single currency
		// system and no local-currency flag. The count is 1 + 1 + 2 + 2 = 6, and the keys become
		// 52, 3, 9, 13, 11, 15, in that order.
		if (!isLocAuxCurrType) {
			len = len + auxCurrTypeVis.length;
			if (isLocCurrType)
				len = len + oriCurrTypeVis.length;

		} else {
			if (isLocCurrType) {
				len = len + oriCurrTypeVis.length + auxCurrTypeVis.length;
			}
			// If both the local and auxiliary flags are set, the original-currency pair is counted
			// twice. The duplicate keys only set the same column hidden a second time.
			if (isAuxCurrType)
				len = len + oriCurrTypeVis.length + locCurrTypeVis.length;
		}
		invisCols = new int[len];

		int pos = 0;
		if (!isMultiOrg) {
			invisCols[pos] = orgVis;
			pos++;
		}
		if (!isMultiCurrType) {
			invisCols[pos] = currtypeVis;
			pos++;
		}
		if (!isPreparedDate) {
			invisCols[pos] = preparedDateVis;
			pos++;
		}

		if (!isNumberFormat) {
			for (int i = 0; i < numberVis.length; i++) {
				invisCols[pos] = numberVis[i];
				pos++;
			}
		}
		if (!isLocAuxCurrType) {
			for (int i = 0; i < auxCurrTypeVis.length; i++) {
				invisCols[pos] = auxCurrTypeVis[i];
				pos++;
			}
			if (isLocCurrType)
				for (int i = 0; i < oriCurrTypeVis.length; i++) {
					invisCols[pos] = oriCurrTypeVis[i];
					pos++;
				}
		} else {
			if (isLocCurrType) {
				for (int i = 0; i < auxCurrTypeVis.length; i++) {
					invisCols[pos] = auxCurrTypeVis[i];
					pos++;
				}
				for (int i = 0; i < oriCurrTypeVis.length; i++) {
					invisCols[pos] = oriCurrTypeVis[i];
					pos++;
				}
			}
			if (isAuxCurrType) {
				for (int i = 0; i < oriCurrTypeVis.length; i++) {
					invisCols[pos] = oriCurrTypeVis[i];
					pos++;
				}
				for (int i = 0; i < locCurrTypeVis.length; i++) {
					invisCols[pos] = locCurrTypeVis[i];
					pos++;
				}
			}

		}
		// Order matters. Restoring first and hiding second turns the result into a plain function
		// of the current flags, whatever the earlier state was.
		recoveTableFormat();
		setTableColVisibility(invisCols, false);

		// Keeps the combo in step with the flag. When the selection really changes,
		// itemStateChanged re-enters once with a matching value.
		if (isNumberFormat) {
			// 修改格式为数量金额式
			getcbFormat().setSelectedItem(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
		} else {
			getcbFormat().setSelectedItem(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));
		}
	}

	/**
	 * 
	 * @param vos
	 * @param qryVO
	 */
	public void setData(SquenceVO[] vos, VoucherQueryConditionVO qryVO) {
		// 设置财务组织，期间，币种
		String pk_corp = null;
		String pk_glorgbook = null;
		StringBuffer dateScope = new StringBuffer();
		// Reads the normal conditions by field name. Year and period build a period range, the
		// prepared-date bounds give a date range, and the book key sets the book text, the
		// multi-org flag and the business-date flag.
		QueryElementVO[] eleVOs = qryVO.getNormalconditionvo();
		String year = "";
		String period = "";

		String startdate = "";
		String enddate = "";
		boolean isFirstYear = false;
		boolean isFirstPeriod = false;
		for (int i = 0; i < eleVOs.length; i++) {
			if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.year")) {
				// Only the first year and first period are added here, as "year." and "period-".
				// The last year and period are added after the loop. For example, year Y with
				// periods P1 then P2 gives "Y.P1-Y.P2".
				year = eleVOs[i].getDatas()[0];
				if(!isFirstYear){
					dateScope.append(year+".");
					isFirstYear = true;
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.free1")) {
				period = eleVOs[i].getDatas()[0].toString();
				if(!isFirstPeriod){
					dateScope.append(period+"-");
					isFirstPeriod = true;
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.prepareddate")) {
				// An operator that contains ">" marks the start bound. Any other operator is taken
				// as the end bound.
				if (eleVOs[i].getOperator().indexOf(">") >= 0) {
					startdate = eleVOs[i].getDatas()[0].toString();
				} else {
					enddate = eleVOs[i].getDatas()[0].toString();
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.pk_corp")) {
				pk_corp = eleVOs[i].getDatas()[0].toString();
				
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.pk_glorgbook")) {
				// The first selected book is the one later used for currency settings. Every
				// selected book still has its code and name added to the displayed text.
				pk_glorgbook = eleVOs[i].getDatas()[0].toString();
				// 多个账簿的编码和名称拼接后显示到界面上
				String[] glorgbooks = eleVOs[i].getDatas();
				StringBuilder sb = new StringBuilder();
				for(String glorgbook:glorgbooks){
					// Each book is looked up twice, once for the code and once for the name.
					String bookcode = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(glorgbook).getGlorgbookcode();
					String bookname = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(glorgbook).getGlorgbookname();
					sb.append(bookcode+bookname);
				}
				// The organization column (key 52) stays visible only when more than one book is
				// selected.
				if(glorgbooks!=null&&glorgbooks.length>1){
					this.getFormat().setMultiOrg(true);
				}else{
					this.getFormat().setMultiOrg(false);
				}
				getLbCorp1().setText(sb.toString());
				getFormat().setPreparedDdate(qryVO.getIspreparedDate());
			}
		}
		// With no year condition, the period text falls back to the start and end dates. If one
		// bound is missing, only a "-" stands on that side.
		if(isFirstYear){
			dateScope.append(year+".");
			dateScope.append(period);
		}else{
			dateScope = new StringBuffer(startdate+"-"+enddate);
		}

		Boolean isLocAuxCurrType = false;
		try {
			// A currency system value of 0 means a single currency. Any other value turns on the
			// local/auxiliary column logic. If the lookup fails, for example because no book
			// condition was given, the flag stays false.
			isLocAuxCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
					pk_glorgbook).getCurrtypesys().intValue() == 0 ? new Boolean(
					false)
					: new Boolean(true);
		} catch (Exception e) {
		}
		getFormat().setLocAuxCurrType(isLocAuxCurrType);
		// Always true here, so after setData the currency column (key 8) is never hidden.
		getFormat().setMultiCurrType(true);
		// The format is re-applied before the text fields and rows are set, so the columns are
		// already right when the data arrives.
		resetFormat(getFormat());

		getlbPeriod().setText(dateScope.toString());
		String[] currtypePks = null;
		// Only the first self-defined condition on the currency key is used. Its values are
		// currency primary keys.
		QueryElementVO[] elements = qryVO.getSelfdefconditionvo();
		if (elements != null && elements.length != 0) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i].getRestrictfield() != null
						&& elements[i].getRestrictfield().trim().equals("gl_detail.pk_currtype")) {
					currtypePks = elements[i].getDatas();
					break;
				}
			}
		}
		String currtypeTxt = "";
		if (currtypePks != null && currtypePks.length != 0) {
			try {
				CurrtypeVO[] currtypeVOs = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(
						null);
				// Names are collected in the order of the cached currency list, not the selected
				// order, each followed by a space. Keys with no match in the cache are skipped.
				for (int i = 0; i < (currtypeVOs == null ? 0 : currtypeVOs.length); i++) {
					for (int j = 0; j < currtypePks.length; j++) {
						if (currtypePks[j].equals(currtypeVOs[i].getPk_currtype())) {
							currtypeTxt += currtypeVOs[i].getCurrtypename() + " ";
						}
					}
				}

			} catch (Exception e) {
			}

		}
		// When no currency is selected or none matched, a default localized text is shown instead.
		getlbCurrType().setText(
				currtypeTxt.length() == 0 ? NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000116") : currtypeTxt);

		if (vos == null) {
			// A null row array becomes an empty one, so both models always get a non-null array.
			vos = new SquenceVO[0];
		}

		((TableModel) getUITablePane().getTable().getModel()).setData(vos);
		// The fixed model gets the same array as the main model, so row i in one table is the same
		// record as row i in the other.
		fixModel.setData(vos);

		// 设置辅币,本位币的主键
		try {

			// The book is looked up twice to give the main model the local and auxiliary currency
			// keys. Any failure skips both setters, and the model keeps its earlier keys.
			String pk_auxCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook)
					.getPk_ass_currtype();
			String pk_locCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook)
					.getPk_main_currtype();
			((TableModel) getUITablePane().getTable().getModel()).setLocCurrTypePK(pk_locCurrType);
			((TableModel) getUITablePane().getTable().getModel()).setAuxCurrTypePK(pk_auxCurrType);
		} catch (Exception e) {
		}
		fixModel.setPk_glorgbook(pk_glorgbook);
		// Invalidating and repainting makes the scroll pane lay out again after column visibility
		// and row count have changed.
		getUITablePane().invalidate();
		getUITablePane().repaint();
		repaint();
	}

	/**
	 * 根据列号设置是否可见
	 * 
	 * @param colsNum
	 *            列号
	 * @param isVisiabled
	 *            可见性
	 */
	private void setTableColVisibility(int[] colsNum, boolean isVisiabled) {
		UITable table = getUITablePane().getTable();
		UITable fixTable = (UITable) getUITablePane().getRowHeader().getComponents()[0];

		// 获取表模型的列VO数组
		TableFormatTackle vo = ((TableModel) table.getModel()).getFormatVO();
		ColFormatVO[] colFormats = vo.getColFormatVOs();
		// Matches the given keys against each ColFormatVO's column key, not against its position.
		// A key with no column changes nothing, and a repeated key is harmless.
		for (int i = 0; i < colsNum.length; i++)
			for (int j = 0; j < colFormats.length; j++)
				if (colFormats[j].getColKey() == colsNum[i])
					colFormats[j].setVisiablity(isVisiabled);

		vo.setFixVisiablity(fixTable);
		int groupCount = 0;
		// The fixed side is applied first. Both calls return how many group headers they built,
		// and these counts are compared below.
		int fixGroupCount = vo.setFixMultiHead(fixTable);
		vo.setVisiablity(table);
		groupCount = vo.setMultiHead(table);
		// When only the fixed table has grouped headers, the main header height is raised to 5/3
		// of a row. For example, a row height of 18 gives 30.
		if (fixGroupCount != 0 && groupCount == 0)
			table.setHeaderHeight(table.getRowHeight() * 5 / 3);
	}

	public void valueChanged(ListSelectionEvent e) {

		// Copies a row selection from one table to the other. setRowSelectionInterval replaces the
		// target's selection with that single row.
		if (e.getSource() == fixTable.getSelectionModel()) {
			int i = fixTable.getSelectedRow();
			getUITablePane().getTable().setRowSelectionInterval(i, i);
			// Scrolls the main table to the mirrored row, keeping its currently selected column.
			getUITablePane().getTable().scrollRectToVisible(
					getUITablePane().getTable().getCellRect(i,
							getUITablePane().getTable().getSelectedColumn(), true));

		}

		if (e.getSource() == getUITablePane().getTable().getSelectionModel()) {
			int i = getUITablePane().getTable().getSelectedRow();
			fixTable.setRowSelectionInterval(i, i);
		}
	}

	/**
	 * 获得公司标签.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	public UILabel getLbCorp0()
	{
		// Null until getHeadPanel has created the company pair.
		return lbCorp0;
	}

	/**
	 * 获得公司框.
	 * 
	 * @return nc.ui.pub.beans.UITextField
	 */
	public UITextField getLbCorp1()
	{
		return lbCorp1;
	}
	/**
	 * The view that is told to open a voucher on a double-click. Only one can be set, and each
	 * call replaces the last.
	 */
	private IVoucherView m_voucherView = null;
	public void addVoucherViewListener(IVoucherView voucherView){
		// Double-clicks on either table call enterVoucher, so a view must be set before users can
		// double-click rows.
		this.m_voucherView = voucherView;
	}
	/**
	 * A single click on the main table refreshes the selection total. A double-click on either
	 * table hands off to the voucher view instead.
	 */
	public void mouseClicked(MouseEvent e) {
		if(e.getSource() == getUITablePane().getTable()){
			if(e.getClickCount()==2){
				m_voucherView.enterVoucher();
			}else if(e.getClickCount()==1){
				// The total comes from the main table's currently selected cells. The fixed
				// table's selection is not part of it.
				getCountValue().setText(ListSelectedCalculateTool.calculateToal(getUITablePane().getTable()));
			}
		}else if(e.getSource() == fixTable){
			if(e.getClickCount()==2){
				m_voucherView.enterVoucher();
			}
		}
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Drag selections end with a release and no click, so the total is refreshed here as well.
	 */
	public void mouseReleased(MouseEvent e) {
		if(e.getSource() == getUITablePane().getTable()){
			getCountValue().setText(ListSelectedCalculateTool.calculateToal(getUITablePane().getTable()));
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
