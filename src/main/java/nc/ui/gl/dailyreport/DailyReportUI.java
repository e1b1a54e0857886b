/*
 * Builds a Swing panel that shows balance rows in two linked tables, a frozen left table and a
 * scrolling main table, under a header of read-only query fields and a format combo box.
 * setTableData is the entry point: it sets flags on the shared BillFormatVO from the query, then
 * calls resetFormat, which hides groups of columns by column key. After that it loads the rows
 * into both table models and fills the period, currency and organisation fields. resetFormat
 * always makes every column visible before hiding the computed set, so each call starts from a
 * clean state; changing the combo box flips the number-format flag and reruns it. Double clicks on
 * either table are passed to the one registered IDetailView.
 */
package nc.ui.gl.dailyreport;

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
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.IDetailView;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.accbook.TwoTableListSelectionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * The panel registers itself as mouse listener on both tables and as item listener on the format
 * combo box, so those callbacks below run for events from those components.
 */
public class DailyReportUI extends UIPanel implements MouseListener, ItemListener, ListSelectionListener {

	/**
	 * Keeps the frozen table's viewport as wide as its columns, so widening a frozen column also
	 * widens the row-header area instead of clipping it.
	 */
	class MyMouseMotionAdapter extends MouseMotionAdapter {

		public void mouseDragged(MouseEvent e) {
			// Runs only while a header column border is being dragged; ordinary drags on the
			// header, with no resizing column, leave the viewport alone.
			if (e.getSource() == fixTable.getTableHeader()
					&& fixTable.getTableHeader().getResizingColumn() != null) {
				// Sets the width to the sum of all frozen column widths and keeps the table's
				// current height.
				fixTable.setPreferredScrollableViewportSize(new Dimension(
						fixTable.getColumnModel().getTotalColumnWidth(), fixTable
								.getHeight()));
			}
		}
	}

	private UIComboBox ivjbillType = null;

	private UITextField ivjcurrType = null;

	private UILabel ivjlabel = null;

	private UILabel ivjlabel2 = null;

	private UITablePane ivjMyTablePane = null;

	private UILabel ivjUILabel21 = null;

	/**
	 * Frozen left table. initTable installs it as the row header of the main scroll pane, which is
	 * how recoveTableFormat and setTableColVisibility find it again.
	 */
	UITable fixTable = new UITable();


	/**
	 * Model of the frozen table. It shares one TableFormatTackle with m_model, so both models read
	 * the same column flags.
	 */
	DailyFixTableModel fixModel = new DailyFixTableModel();

	int[] commonVis = new int[] {};

	/**
	 * Column key 61 (cols[2] in initColFormatVO). It is hidden when the format is not
	 * multi-organisation.
	 */
	int corpVis = 61;

	/**
	 * Keys 38, 13, 17 and 39 are the first column of each of the four multi-header groups. They
	 * are hidden when the number format is off.
	 */
	int[] numberVis = { 38, 13, 17, 39 };

	/**
	 * Column key 3 (cols[3]). It is hidden when a single currency is queried.
	 */
	int currtypeVis = 3;

	/**
	 * Second column of each multi-header group. resetFormat hides these when only the local or
	 * only the auxiliary currency is shown.
	 */
	int[] oriCurrTypeVis = { 40, 14, 18, 41 };

	/**
	 * Fourth column of each multi-header group. These are hidden only on the auxiliary-currency
	 * path.
	 */
	int[] locCurrTypeVis = { 42, 16, 20, 44 };

	/**
	 * Third column of each multi-header group. These are hidden when local-auxiliary display is
	 * off, or when local currency alone is chosen.
	 */
	int[] auxCurrTypeVis = { 45, 15, 19, 46 };

	/**
	 * Display flags read by resetFormat and written by setTableData and itemStateChanged. They are
	 * created on first use by getFormat.
	 */
	private BillFormatVO format;
	private UILabel ivjlbPeriod = null;

	private UITextField ivjTextPeriod = null;
	/**
	 * Only this constructor calls initialize, so it is the only one that builds the header, the
	 * tables and the listeners.
	 */
	public DailyReportUI() {
		super();
		initialize();
	}

	/**
	 * Builds no components. getRowHeader-based lookups and the getters used by setTableData assume
	 * initialize has run.
	 */
	public DailyReportUI(LayoutManager lm) {
		super(lm);
	}

	public DailyReportUI(LayoutManager lm, boolean isDoubleBuffered) {
		super(lm, isDoubleBuffered);
	}

	public DailyReportUI(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * 获取账簿格式下拉框
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private nc.ui.pub.beans.UIComboBox getbillType() {
		// The header widgets are placed left to right, each one relative to the one before it.
		// Creating this combo box therefore creates the whole chain: UILabel21, TextPeriod,
		// label2, currType and label.
		if (ivjbillType == null) {
			try {
				ivjbillType = new UIComboBox();
				ivjbillType.setName("billType");
				// The width is sized from a sample string so the longer format name fits. The box
				// shares the y position of its label.
				ivjbillType.setBounds(CompConsts.getXByBefore(getlabel(),0), getlabel().getY(), CompConsts.getSelWidth("数量金额式"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbillType;
	}

	/**
	 * 获取币种文本框
	 * @return nc.ui.pub.beans.UITextField
	 */
	private nc.ui.pub.beans.UITextField getcurrType() {
		if (ivjcurrType == null) {
			try {
				ivjcurrType = new UITextField();
				ivjcurrType.setName("currType");
				// Read-only display. setTableData writes the queried currency name, or a default
				// text, into it.
				ivjcurrType.setEditable(false);
				ivjcurrType.setText("");
				ivjcurrType.setBounds(CompConsts.getXByBefore(getlabel2(),0), getlabel2().getY(), CompConsts.getSelWidth("数量金额式"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcurrType;
	}

	public BillFormatVO getFormat() {
		// Created lazily, so the flags keep their constructor defaults until setTableData or the
		// combo box changes them.
		if (format == null) {
			format = new BillFormatVO();
		}
		return format;
	}

	private nc.ui.pub.beans.UILabel getlabel() {
		if (ivjlabel == null) {
			try {
				ivjlabel = new UILabel();
				ivjlabel.setName("label");
				ivjlabel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000530"));
				// Sits to the right of the currency field with a gap setting of 1, on the same
				// row.
				ivjlabel.setBoundsAutoSize(CompConsts.getXByBefore(getcurrType(),1), getcurrType().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel;
	}

	/**
	 * 获取币种标签
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getlabel2() {
		if (ivjlabel2 == null) {
			try {
				ivjlabel2 = new UILabel();
				ivjlabel2.setName("label2");
				ivjlabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000282"));
				// Positioned after the period field. Its width is sized for a sample caption
				// rather than its own text.
				ivjlabel2.setBounds(CompConsts.getXByBefore(getTextPeriod(),1), getTextPeriod().getY(), CompConsts.getTextWidth("账簿格式"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel2;
	}

	/**
	 * 获取期间标签
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getlbPeriod() {
		if (ivjlbPeriod == null) {
			try {
				ivjlbPeriod = new nc.ui.pub.beans.UILabel();
				ivjlbPeriod.setName("lbPeriod");
				ivjlbPeriod.setText("");
				// Uses the same bounds as the period text field, placed directly after UILabel21.
				ivjlbPeriod.setBounds(CompConsts.getXByBefore(getUILabel21(),0), getUILabel21().getY(), CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbPeriod;
	}
	private nc.ui.pub.beans.UITextField getTextPeriod() {
		if (ivjTextPeriod == null) {
			try {
				ivjTextPeriod = new nc.ui.pub.beans.UITextField();
				ivjTextPeriod.setName("textPeriod");
				ivjTextPeriod.setText("");
				// Read-only. setTableData fills it as "start ~ end" from the query dates.
				ivjTextPeriod.setBounds(CompConsts.getXByBefore(getUILabel21(),0), getUILabel21().getY(), CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
				ivjTextPeriod.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextPeriod;
	}
	/**
	 * 返回 MyTablePane 特性值。
	 * @return nc.ui.pub.beans.UITablePane
	 */
	public UITablePane getMyTablePane() {
		if (ivjMyTablePane == null) {
			try {
				ivjMyTablePane = new UITablePane();
				ivjMyTablePane.setName("MyTablePane");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMyTablePane;
	}

	public int getSelectedRow() {
		// Returns -1 when nothing is selected. The frozen table shows the same row because the
		// selection listeners keep the two tables in step.
		return getMyTablePane().getTable().getSelectedRow();
	}

	/**
	 * 获取账簿标签
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getUILabel21() {
		if (ivjUILabel21 == null) {
			try {
				ivjUILabel21 = new UILabel();
				ivjUILabel21.setName("UILabel21");
				ivjUILabel21.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000071"));
				// Anchors the header layout at the list margins; every other first-row widget is
				// placed relative to it.
				ivjUILabel21.setBoundsAutoSize(CompConsts.getListAboveEmpH(), CompConsts.getListAboveEmpV());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel21;
	}

	// 异常被忽略
	private void handleException(java.lang.Throwable e) {

	}

	/**
	 * 初始化列格式定义
	 * @return nc.vo.gl.accbook.ColFormatVO[]
	 */
	private ColFormatVO[] initColFormatVO() {
		// Twenty-two columns. A column's key (colKey) is not its array index; for example cols[2]
		// has key 61. The hide lists look columns up by key.
		ColFormatVO[] cols = new ColFormatVO[22];
		cols[0] = new ColFormatVO();
		cols[0].setColKey(0);
		cols[0].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000010"));
		cols[0].setColWidth(78);
		// cols[0] to cols[3] are flagged frozen. The later columns are not.
		cols[0].setFrozen(true);
		cols[0].setVisiablity(true);
		cols[0].setAlignment(JLabel.LEFT);
		cols[0].setMultiHeadStr(null);
		cols[1] = new ColFormatVO();
		cols[1].setColKey(1);
		cols[1].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000011"));
		cols[1].setColWidth(100);
		cols[1].setFrozen(true);
		cols[1].setVisiablity(true);
		cols[1].setAlignment(JLabel.LEFT);
		cols[1].setMultiHeadStr(null);

		cols[2] = new ColFormatVO();
		cols[2].setColKey(61);
		cols[2].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000131"));
		cols[2].setColWidth(60);
		cols[2].setFrozen(true);
		cols[2].setVisiablity(true);
		cols[2].setMultiHeadStr(null);
		
		cols[2].setAlignment(JLabel.LEFT);

		cols[3] = new ColFormatVO();
		cols[3].setColKey(3);
		cols[3].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000012"));
		cols[3].setColWidth(40);
		cols[3].setFrozen(true);
		cols[3].setVisiablity(true);
		cols[3].setAlignment(SwingConstants.CENTER);
		cols[3].setMultiHeadStr(null);
		cols[4] = new ColFormatVO();
		// Keys 37 and 43 appear in none of the hide lists, so resetFormat never hides these two
		// columns.
		cols[4].setColKey(37);
		cols[4].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000134"));
		cols[4].setColWidth(40);
		cols[4].setFrozen(false);
		cols[4].setVisiablity(true);
		cols[4].setAlignment(SwingConstants.CENTER);
		cols[4].setMultiHeadStr(null);
		
		cols[5] = new ColFormatVO();
		cols[5].setColKey(38);
		cols[5].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
		cols[5].setColWidth(50);
		cols[5].setFrozen(false);
		cols[5].setVisiablity(true);
		cols[5].setAlignment(SwingConstants.RIGHT);
		// Columns 5 to 8 share this group header. Groups 9–12, 13–16 and 18–21 follow the same
		// order, which the hide lists rely on.
		cols[5].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000515"));

		cols[6] = new ColFormatVO();
		cols[6].setColKey(40);
		cols[6].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
		cols[6].setColWidth(85);
		cols[6].setFrozen(false);
		cols[6].setVisiablity(true);
		cols[6].setAlignment(SwingConstants.RIGHT);
		cols[6].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000515"));

		cols[7] = new ColFormatVO();
		cols[7].setColKey(45);
		cols[7].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
		cols[7].setColWidth(85);
		cols[7].setFrozen(false);
		cols[7].setVisiablity(true);
		cols[7].setAlignment(SwingConstants.RIGHT);
		cols[7].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000515"));

		cols[8] = new ColFormatVO();
		cols[8].setColKey(42);
		cols[8].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
		cols[8].setColWidth(85);
		cols[8].setFrozen(false);
		cols[8].setVisiablity(true);
		cols[8].setAlignment(SwingConstants.RIGHT);
		cols[8].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000515"));
		
		cols[9] = new ColFormatVO();
		cols[9].setColKey(13);
		cols[9].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
		cols[9].setColWidth(50);
		cols[9].setFrozen(false);
		cols[9].setVisiablity(true);
		cols[9].setAlignment(SwingConstants.RIGHT);
		cols[9].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000516"));

		cols[10] = new ColFormatVO();
		cols[10].setColKey(14);
		cols[10].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
		cols[10].setColWidth(85);
		cols[10].setFrozen(false);
		cols[10].setVisiablity(true);
		cols[10].setAlignment(SwingConstants.RIGHT);
		cols[10].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000516"));

		cols[11] = new ColFormatVO();
		cols[11].setColKey(15);
		cols[11].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
		cols[11].setColWidth(85);
		cols[11].setFrozen(false);
		cols[11].setVisiablity(true);
		cols[11].setAlignment(SwingConstants.RIGHT);
		cols[11].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000516"));

		cols[12] = new ColFormatVO();
		cols[12].setColKey(16);
		cols[12].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
		cols[12].setColWidth(85);
		cols[12].setFrozen(false);
		cols[12].setVisiablity(true);
		cols[12].setAlignment(SwingConstants.RIGHT);
		cols[12].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000516"));
		
		cols[13] = new ColFormatVO();
		cols[13].setColKey(17);
		cols[13].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
		cols[13].setColWidth(50);
		cols[13].setFrozen(false);
		cols[13].setVisiablity(true);
		cols[13].setAlignment(SwingConstants.RIGHT);
		cols[13].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000517"));

		cols[14] = new ColFormatVO();
		cols[14].setColKey(18);
		cols[14].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
		cols[14].setColWidth(85);
		cols[14].setFrozen(false);
		cols[14].setVisiablity(true);
		cols[14].setAlignment(SwingConstants.RIGHT);
		cols[14].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000517"));

		cols[15] = new ColFormatVO();
		cols[15].setColKey(19);
		cols[15].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
		cols[15].setColWidth(85);
		cols[15].setFrozen(false);
		cols[15].setVisiablity(true);
		cols[15].setAlignment(SwingConstants.RIGHT);
		cols[15].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000517"));

		cols[16] = new ColFormatVO();
		cols[16].setColKey(20);
		cols[16].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
		cols[16].setColWidth(85);
		cols[16].setFrozen(false);
		cols[16].setVisiablity(true);
		cols[16].setAlignment(SwingConstants.RIGHT);
		cols[16].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000517"));
		cols[17] = new ColFormatVO();
		cols[17].setColKey(43);
		cols[17].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000134"));
		cols[17].setColWidth(33);
		cols[17].setFrozen(false);
		cols[17].setVisiablity(true);
		cols[17].setAlignment(SwingConstants.CENTER);
		cols[17].setMultiHeadStr(null);
		cols[18] = new ColFormatVO();
		cols[18].setColKey(39);
		cols[18].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"));
		cols[18].setColWidth(50);
		cols[18].setFrozen(false);
		cols[18].setVisiablity(true);
		cols[18].setAlignment(SwingConstants.RIGHT);
		cols[18].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000518"));

		cols[19] = new ColFormatVO();
		cols[19].setColKey(41);
		cols[19].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"));
		cols[19].setColWidth(85);
		cols[19].setFrozen(false);
		cols[19].setVisiablity(true);
		cols[19].setAlignment(SwingConstants.RIGHT);
		cols[19].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000518"));

		cols[20] = new ColFormatVO();
		cols[20].setColKey(46);
		cols[20].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"));
		cols[20].setColWidth(85);
		cols[20].setFrozen(false);
		cols[20].setVisiablity(true);
		cols[20].setAlignment(SwingConstants.RIGHT);
		cols[20].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000518"));

		cols[21] = new ColFormatVO();
		cols[21].setColKey(44);
		cols[21].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"));
		cols[21].setColWidth(85);
		cols[21].setFrozen(false);
		cols[21].setVisiablity(true);
		cols[21].setAlignment(SwingConstants.RIGHT);
		cols[21].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000518"));
		return cols;
	}

	/**
	 * 初始化对象
	 */
	private void initialize() {
		try {
			setName("DailyReportUI");
			// BorderLayout puts the header at the top and lets the table pane take the remaining
			// space.
			setLayout(new BorderLayout());
			setSize(770, 410);
			add(getHeadPanel(), "North");
			add(getMyTablePane(), "Center");

			// itemStateChanged treats only the second item as turning the number format off. Any
			// other selection turns it on.
			getbillType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
			getbillType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Builds the models and the row-header table before any listener can call resetFormat,
		// since resetFormat looks up the row header's component.
		initTable();
		fixTable.addMouseListener(this);
		getMyTablePane().getTable().addMouseListener(this);
		//增加选择两个Table同步移动的事件处理程序
		TwoTableListSelectionListener two = new TwoTableListSelectionListener(
				fixTable, getMyTablePane().getTable());
		// The same listener is attached to both selection models so that selecting a row in either
		// table moves the other.
		getMyTablePane().getTable().getSelectionModel().addListSelectionListener(two);
		fixTable.getSelectionModel().addListSelectionListener(two);

		CopyTwoTableUtil.getInstance().replaceCopy(fixTable, getMyTablePane().getTable());

		// Registered after initTable. If the item listener fired earlier, resetFormat would run
		// before the row header and models exist.
		getbillType().addItemListener(this);

		fixTable.getTableHeader().addMouseMotionListener(
				new MyMouseMotionAdapter());

		// Applies the initial flags. The setSelectedItem call at the end of resetFormat may fire
		// itemStateChanged, which applies the same flags again.
		resetFormat(getFormat());
	}

	/**
	 * 初始化Table
	 */
	private void initTable() {
		//取得表
		UITable table = getMyTablePane().getTable();

		//创建每个模型
		m_model = new DailyTableModel();

		//创建模型格式
		ColFormatVO[] cols = initColFormatVO();

		// One format object is shared by both models and both tables. A visibility change on it
		// affects the frozen columns and the main columns together.
		TableFormatTackle vo = new TableFormatTackle();
		vo.setColFormatVO(cols);

		m_model.setFormatVO(vo);
		fixModel.setFormatVO(vo);

		//设置模型
		table.setModel(m_model);
		// The frozen table gets its own model but reads the same column format.
		fixTable.setModel(fixModel);

		//设置属性
		vo.setColWidth(table);
		vo.setAlignment(table);
		vo.setMultiHead(table);
		vo.setVisiablity(table);

		// Frozen-column widths, headers and visibility are applied to the frozen table with the
		// fix variants.
		vo.setFixColWidth(fixTable);
		vo.setFixMultiHead(fixTable);
		vo.setFixVisiablity(fixTable);

		( (DailyTableModel) table.getModel()).setFormatVO(vo);
		( (DailyFixTableModel) fixTable.getModel()).setFormatVO(vo);
		// Auto-resize is off, so the frozen table keeps its set widths; MyMouseMotionAdapter then
		// resizes its viewport by hand.
		fixTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		//放置固定表在左边
		getMyTablePane().setRowHeaderView(fixTable);
		// Puts the frozen table's header in the corner above the row header, so that header lines
		// up with the main header.
		getMyTablePane().setCorner(JScrollPane.UPPER_LEFT_CORNER,
				fixTable.getTableHeader());
		// Auto-resize is off, so the main columns keep their widths and the pane scrolls
		// horizontally.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.sizeColumnsToFitTitle();
	}

	public void itemStateChanged(ItemEvent e) {
		// A combo box change sends a DESELECTED and a SELECTED event. Only the SELECTED one is
		// handled, so the format is reset once per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Compares trimmed text against the second item's resource string. Any other item sets
			// the number format on.
			if (getbillType().getSelectedItem().toString().trim().equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"))) {
				getFormat().setNumberFormat(false);
			} else {
				getFormat().setNumberFormat(true);
			}
			// resetFormat then selects the item that matches the flag, which is already selected,
			// so no further change event is triggered.
			resetFormat(getFormat());

		}
	}

	/**
	 * 启动该部件。
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher that shows the panel in a frame without data.
		try {
			JFrame frame = new JFrame();
			DailyReportUI aDailyReportUI;
			aDailyReportUI = new DailyReportUI();
			frame.setContentPane(aDailyReportUI);
			frame.setSize(aDailyReportUI.getSize());
			frame.addWindowListener(new WindowAdapter() {

				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			// Adds the frame's insets after it is shown, so the content area keeps the panel's
			// 770×410 size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	private void recoveTableFormat() {
		// 取得表格模型
		UITable table = getMyTablePane().getTable();
		// Takes the frozen table from the scroll pane's row header, which initTable set.
		UITable fixTable = ( (UITable) getMyTablePane().getRowHeader()
				.getComponents()[0]);

		// 得到TableFormat
		TableFormatTackle vo = ( (DailyTableModel) table.getModel())
				.getFormatVO();
		ColFormatVO[] colFormats = vo.getColFormatVOs();
		// Marks every column visible. Without this, columns hidden by an earlier format would stay
		// hidden after the flags change.
		for (int j = 0; j < colFormats.length; j++) {
			colFormats[j].setVisiablity(true);
		}

		// Pushes the restored flags to both tables and rebuilds the main multi-header so group
		// headers match the visible columns.
		vo.setFixVisiablity(fixTable);
		vo.setVisiablity(table);
		vo.setMultiHead(table);

	}

	/**
	 * 根据格式设置表格显示
	 * @param format
	 *            nc.ui.gl.accbook.BillFormatVO
	 */
	private void resetFormat(BillFormatVO format) {
		// All six flags are read once. The rest of the method only builds the list of column keys
		// to hide.
		boolean isMultiCorp = format.isMultiOrg();
		boolean isMultiCurrType = format.isMultiCurrType();
		boolean isNumberFormat = format.isNumberFormat();
		boolean isLocAuxCurrType = format.isLocAuxCurrType();
		boolean isLocCurrType = format.isLocCurrType();
		boolean isAuxCurrType = format.isAuxCurrType();

		//计算需要隐藏的列数
		int[] invisCols = null;
		// len counts exactly the keys the fill loops below write. The two parts must change
		// together: a shorter array overflows, and a longer one leaves zeros that would hide
		// column key 0.
		int len = 0;
		if (!isMultiCorp) {
			len++;
		}

		if (!isMultiCurrType) {
			len++;
		}
		if (!isNumberFormat) {
			// Example: multi-organisation off, single currency, number format off gives 1 + 1 + 4
			// = 6 slots before the currency groups.
			len += numberVis.length;
		}

		// Without local-auxiliary display, the auxiliary group is always hidden, and the original
		// group too if local currency is chosen. Example: locCurr on adds 4 + 4 = 8.
		if (!isLocAuxCurrType) {
			len += auxCurrTypeVis.length;
			if (isLocCurrType) {
				len += oriCurrTypeVis.length;
			}
		} else {
			if (isLocCurrType) {
				len += oriCurrTypeVis.length + auxCurrTypeVis.length;
			}
			if (isAuxCurrType) {
				len += oriCurrTypeVis.length + locCurrTypeVis.length;
			}
		}
		// Example: multi-organisation off, single currency, number format on, local-auxiliary on,
		// local currency on gives 1 + 1 + 0 + 8 = 10 keys.
		invisCols = new int[len];
		int pos = 0;

		//不显示公司
		if (!isMultiCorp) {
			// Fill order follows the same branches as the length count, with pos advancing once
			// per written key.
			invisCols[pos] = corpVis;
			pos++;
		}

		//不显示币种
		if (!isMultiCurrType) {
			invisCols[pos] = currtypeVis;
			pos++;
		}

		//非数量金额式时隐藏相应列
		if (!isNumberFormat) {
			for (int i = 0; i < numberVis.length; i++) {
				invisCols[pos] = numberVis[i];
				pos++;
			}
		}

		//不显示一些币种
		//不显示辅币
		if (!isLocAuxCurrType) {
			// Hides the four auxiliary-currency columns.
			for (int i = 0; i < auxCurrTypeVis.length; i++) {
				invisCols[pos] = auxCurrTypeVis[i];
				pos++;
			}

			if (isLocCurrType) {
				for (int k = 0; k < oriCurrTypeVis.length; k++) {
					invisCols[pos] = oriCurrTypeVis[k];
					pos++;
				}
			}
		} else {
			// Local currency alone hides the auxiliary and original groups, leaving the local
			// group visible.
			if (isLocCurrType) {
				for (int k = 0; k < auxCurrTypeVis.length; k++) {
					invisCols[pos] = auxCurrTypeVis[k];
					pos++;
				}
				for (int i = 0; i < oriCurrTypeVis.length; i++) {
					invisCols[pos] = oriCurrTypeVis[i];
					pos++;
				}

			}
			// Auxiliary currency alone hides the original and local groups. If both flags were
			// set, the original keys would be listed twice, which only sets the same flag again.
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

		//恢复表格
		recoveTableFormat();

		// Runs after recoveTableFormat has made every column visible, so the visible set is
		// exactly all columns minus invisCols.
		setTableColVisibility(invisCols, false);

		// Keeps the combo box text in line with the flag when the format changes through
		// setTableData rather than through the combo box.
		if (isNumberFormat) {
			getbillType().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000125"));
		} else {
			getbillType().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000126"));
		}
	}

	/**
	 * 设置表格某些列是否显示，如果没有找到则不进行任何操作
	 * @param colsNum
	 *            int[]
	 * @param isVisiabled
	 *            boolean
	 */
	private void setTableColVisibility(int[] colsNum, boolean isVisiabled) {
		// 取得表格模型
		UITable table = getMyTablePane().getTable();
		UITable fixTable = ( (UITable) getMyTablePane().getRowHeader()
				.getComponents()[0]);

		// 得到TableFormat
		TableFormatTackle vo = ( (DailyTableModel) table.getModel())
				.getFormatVO();
		ColFormatVO[] colFormats = vo.getColFormatVOs();

		// Each requested key is matched against the column keys. A key with no matching column is
		// skipped without error.
		for (int i = 0; i < colsNum.length; i++) {
			for (int j = 0; j < colFormats.length; j++) {
				if (colFormats[j].getColKey() == colsNum[i]) {
					colFormats[j].setVisiablity(isVisiabled);
					// Stops at the first column with that key, so only one column per key is
					// changed.
					break;
				}
			}
		}

		// Flags are written to the shared format first, then applied to both tables. The
		// multi-header is rebuilt because hidden columns change the group spans.
		vo.setFixVisiablity(fixTable);
		vo.setVisiablity(table);
		vo.setMultiHead(table);

	}

	/**
	 * 设置数据,并调整表格格式
	 * @param vos
	 *            BalanceBSVO[]
	 * @param qryVO
	 *            GlQueryVO
	 */
	public void setTableData(BalanceBSVO[] vos, GlQueryVO qryVO) {
		// Multi-organisation display is on only when more than one book was queried and they are
		// not combined. Example: two books with combining on gives false, so the column with key
		// 61 is hidden.
		if ((qryVO.getPk_glorgbook().length > 1)
				&& !qryVO.isMultiCorpCombine()) {
			getFormat().setMultiOrg(true);
		} else {
			getFormat().setMultiOrg(false);
		}

		// The local and auxiliary flags are cleared before the currency name is checked, so values
		// from an earlier query do not carry over.
		getFormat().setLocAuxCurrType(qryVO.isLocalFrac());
		getFormat().setLocCurrType(false);
		getFormat().setAuxCurrType(false);

		// The all-currencies name turns on the currency column. Otherwise the local or auxiliary
		// name picks which groups resetFormat keeps.
		if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)) {
			getFormat().setMultiCurrType(true);
		} else {
			getFormat().setMultiCurrType(false);
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE)) {
				getFormat().setLocCurrType(true);
			}
			if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE)) {
				getFormat().setAuxCurrType(true);
			}
		}

		//根据格式显示
		resetFormat(getFormat());

		// A null row array is replaced by an empty one, so both models receive an array and show
		// no rows.
		if (vos == null)
			vos = new BalanceBSVO[0];

		//设置显示数据
		( (DailyTableModel) getMyTablePane().getTable().getModel()).setData(vos);
		((DailyTableModel) getMyTablePane().getTable().getModel()).setDefaultCorpPk(qryVO.getBaseGlOrgBook());
		// The frozen model gets the same array, so its row indexes match the main table's.
		fixModel.setData(vos);
		//设置本位币以及辅币信息
		try {

			// Both currency keys are looked up for the base book. If the lookup throws, it is
			// logged and the model's currency keys are left unset.
			String pk_auxCurrType = GLParaDataCache.getInstance().PkFracCurr(qryVO.getBaseGlOrgBook());
			String pk_locCurrType = GLParaDataCache.getInstance().PkLocalCurr(qryVO.getBaseGlOrgBook());

			( (DailyTableModel) getMyTablePane().getTable().getModel())
					.setLocCurrTypePK(pk_locCurrType);
			( (DailyTableModel) getMyTablePane().getTable().getModel())
					.setAuxCurrTypePK(pk_auxCurrType);
		} catch (Exception e) {
			Logger.error(e.getMessage(),e);
		}

		// 设置期间
		getTextPeriod().setText(qryVO.getDate() + " ~ " + qryVO.getEndDate());
		// 设置币种
		if ( qryVO.getCurrTypeName() != null && ! qryVO.getCurrTypeName().trim().equals("")){
			// A non-blank currency name is shown as given. A null or blank name falls back to a
			// resource text.
			getcurrType().setText(qryVO.getCurrTypeName() );
		}else
		{
			getcurrType().setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000116"));	
		}
		// 设置组织名称组织编码
		getUILabelOrgNameAndCode().setText( getOrgNames(qryVO));
		// Invalidate and repaint make the pane lay out again for the new column set and rows.
		getMyTablePane().invalidate();
		getMyTablePane().repaint();
		repaint();

	}

	public void valueChanged(ListSelectionEvent e) {
		// Copies the frozen table's selected row to the main table and scrolls the main table so
		// that cell, in the current selected column, is visible.
		if (e.getSource() == fixTable.getSelectionModel()) {
			int i = fixTable.getSelectedRow();
			getMyTablePane().getTable().setRowSelectionInterval(i, i);
			getMyTablePane().getTable().scrollRectToVisible(
					getMyTablePane().getTable().getCellRect(i,
							getMyTablePane().getTable().getSelectedColumn(),
							true));
		}
		if (e.getSource() == getMyTablePane().getTable().getSelectionModel()) {
			int i = getMyTablePane().getTable().getSelectedRow();
			// In the other direction only the row selection is copied. The frozen table shares the
			// pane's vertical scrolling, so no scroll call is needed.
			fixTable.setRowSelectionInterval(i, i);
		}
	}

	private nc.ui.pub.beans.UIPanel ivjHeadPanel = null;

	public DailyTableModel m_model;

	private nc.ui.pub.beans.UITextField UILabelOrgNameAndCode  = null;
	
	private UILabel UILabel1 = null;
	/**
	 * Absolute layout with two rows: UILabel21, period, currency and format on the first row, and
	 * the organisation caption and field on the row below.
	 */
	private nc.ui.pub.beans.UIPanel getHeadPanel() {
		if (ivjHeadPanel == null) {
			try {
				ivjHeadPanel = new nc.ui.pub.beans.UIPanel();
				ivjHeadPanel.setName("HeadPanel");
				ivjHeadPanel.setLayout(null);
				PanelContent.getTopPanel(ivjHeadPanel,2);
				getHeadPanel().add(getUILabel21(), getUILabel21().getName());
				getHeadPanel().add(getTextPeriod(), getTextPeriod().getName());
				getHeadPanel().add(getlabel2(), getlabel2().getName());
				getHeadPanel().add(getcurrType(), getcurrType().getName());
				
				
				UILabel1 = new UILabel();
				// Placed at the left margin below UILabel21 and given the same width, so both rows
				// start in line.
				UILabel1.setBounds(CompConsts.getListAboveEmpH(),CompConsts.getYByBefore(getUILabel21()),getUILabel21().getWidth(), CompConsts.getTextHeight() );
				UILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000285"));
				getHeadPanel().add(UILabel1,null);
				
				UILabelOrgNameAndCode = new UITextField();
				// Twice the maximum field width, since several organisations may be joined as
				// "code+name,code+name".
				UILabelOrgNameAndCode.setBounds(CompConsts.getXByBefore(UILabel1,0),UILabel1.getY(), CompConsts.getTextFieldMaxWidth() * 2, CompConsts.getTextHeight() );
				UILabelOrgNameAndCode.setText("");
				UILabelOrgNameAndCode.setEditable(false);	
				getHeadPanel().add(UILabelOrgNameAndCode,null);
				
				getHeadPanel().add(getlabel(), getlabel().getName());
				getHeadPanel().add(getbillType(), getbillType().getName());
				// Preferred height reaches the bottom of the second row plus one vertical margin.
				// Width 0 lets the BorderLayout north area stretch it.
				ivjHeadPanel.setPreferredSize(new Dimension(0,UILabel1.getY() + UILabel1.getHeight() + CompConsts.getListAboveEmpV() ));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeadPanel;
	}



	/**
	 * 返回 UILabelOrgNameAndCode 特性值。
	 */
	private UITextField getUILabelOrgNameAndCode() {
		// The field is created only inside getHeadPanel, so it is null until the header panel has
		// been built.
		return UILabelOrgNameAndCode;
	}
	private String getOrgNames(GlQueryVO qryVO) {
		String[] strPkorgbooks = qryVO.getPk_glorgbook();
		String strorgName = "";
		// One slot per queried book key. The names are built from these lookups in query order.
		GlorgbookVO[] orgbookVOs = new GlorgbookVO[strPkorgbooks.length];
		try {
			// A failed lookup ends the loop and the exception is logged. Names gathered before
			// the failure are kept.
			for (int i = 0; i < strPkorgbooks.length; i++) {
				orgbookVOs[i] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPkorgbooks[i]);
				strorgName += "," + orgbookVOs[i].getGlorgbookcode()+ orgbookVOs[i].getGlorgbookname();

			}
		} catch (Exception ee) {
			Logger.error(ee.getMessage(), ee);
		}
		// Drops the leading comma. Example: books "01"/"A" and "02"/"B" build ",01A,02B", which
		// becomes "01A,02B". When no name was appended, the empty string is returned.
		if (strorgName.length() > 0) {
			strorgName = strorgName.substring(1);
		}
		return strorgName;
	}
	private IDetailView m_dailyReportView = null;

	/**
	 * Stores a single view; a later call replaces the earlier one. mouseClicked uses it on double
	 * click, so it must be set before users can double-click a row.
	 */
	public void addDailyReportViewListener(IDetailView dailyReportView) {
		m_dailyReportView = dailyReportView;
	}

	/**
	 * Invoked when the mouse has been clicked on a component.
	 */
	public void mouseClicked(MouseEvent paramMouseEvent) {
		// Double clicks on either table open details in the same way. Single clicks and clicks on
		// other components do nothing.
		if (paramMouseEvent.getSource() == getMyTablePane().getTable()) {
			if (paramMouseEvent.getClickCount() == 2) {
				m_dailyReportView.openDetails();
			}
		} else {
			if (paramMouseEvent.getSource() == fixTable) {
				if (paramMouseEvent.getClickCount() == 2) {
					m_dailyReportView.openDetails();
				}

			}
		}

	}

	/**
	 * Invoked when the mouse enters a component.
	 */
	public void mouseEntered(MouseEvent paramMouseEvent) {

	}

	/**
	 * Invoked when the mouse exits a component.
	 */
	public void mouseExited(MouseEvent paramMouseEvent) {

	}

	/**
	 * Invoked when a mouse button has been pressed on a component.
	 */
	public void mousePressed(MouseEvent paramMouseEvent) {

	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 */
	public void mouseReleased(MouseEvent paramMouseEvent) {

	}
}
