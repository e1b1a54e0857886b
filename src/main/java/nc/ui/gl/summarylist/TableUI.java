/*
 * Shows a summary list: a header block of three read-only fields (subject, auxiliary items, period
 * range) above a table whose rows come from remote detail-book queries. A query starts in
 * tackleBnsEvent, which opens the lazily built QueryDlg. dialogClosed then copies the dialog's
 * GlQueryVO and DisplayDataVO into the qryVO and otherQueryData fields, validates them, refreshes
 * the header with initHead and loads rows through setQueryVO. When a query spans years, setQueryVO
 * splits it into one remote query per year, turns each result into TableVO rows through the
 * TableModel and shows the year column only in that case. The panel is also the print data source:
 * getItemValuesByExpress feeds header texts and formatted table cells to PrintEntry.
 */
package nc.ui.gl.summarylist;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import nc.itf.fi.pub.Accperiod;
import nc.ui.gl.accbook.CopyTwoTableUtil;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PrintEntry;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.summarylist.DisplayDataVO;
import nc.vo.gl.summarylist.TableVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * The panel registers itself as the listener of its own QueryDlg; the list selection callback does
 * nothing.
 */
public class TableUI extends UIPanel implements ListSelectionListener, UIDialogListener, IDataSource {
	private UIPanel ivjUIPanel1 = null;
	private UITablePane ivjUITablePane1 = null;
	private UILabel ivjUILabel1 = null;
	private UITextField ivjUILabel2 = null;
	private UILabel ivjUILabel3 = null;
	private UITextField ivjUILabel4 = null;

	/**
	 * Created by initTable and read through getTableModel; it stays null when a layout constructor
	 * is used, because those constructors skip initialize.
	 */
	private TableModel m_model = null;

	/**
	 * Receives the hint messages shown after a query, a cancel or a print preview, so it must be
	 * set, through the second constructor or setParentView, before any of those happen.
	 */
	private SummaryListView parentView = null;
public TableUI() {
	initialize();
}
public TableUI(SummaryListView thisParentView) {
	this.setParentView(thisParentView);
	initialize();
}
/**
 * These three constructors only pass their arguments to UIPanel and skip initialize, so no header,
 * table or model exists until something else builds them.
 */
public TableUI(LayoutManager layout) {
	super(layout);
}
public TableUI(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public TableUI(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

/**
 * Each lazy getter builds its component once and caches it in its field; a Throwable during setup
 * is only printed, so the cached component may be only partly configured.
 */
private UILabel getUILabel1() {
	if (ivjUILabel1 == null) {
		try {
			ivjUILabel1 = new UILabel();
			ivjUILabel1.setName("UILabel1");
			ivjUILabel1.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000106"));
			ivjUILabel1.setTranslate(true);
			ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000106"));
			ivjUILabel1.setILabelType(1);
			ivjUILabel1.setBoundsAutoSize(CompConsts.getListAboveEmpH(), CompConsts.getListAboveEmpV());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel1;
}
private UITextField getUILabel2() {
	if (ivjUILabel2 == null) {
		try {
			ivjUILabel2 = new UITextField();
			ivjUILabel2.setName("UILabel2");
			ivjUILabel2.setToolTipText("");
			// Placed right of UILabel5 and on UILabel1's row; calling getUILabel5 here builds that
			// label first if needed, and through it UILabel3 and UILabel1, so the getters work in
			// any call order.
			ivjUILabel2.setBounds(CompConsts.getXByBefore(getUILabel5(), 0), getUILabel1().getY(), CompConsts.getTextFieldWidth() * 2, CompConsts.getTextHeight());
			ivjUILabel2.setText("");
			ivjUILabel2.setForeground(new java.awt.Color(0, 0, 0));
			ivjUILabel2.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel2;
}
private UILabel getUILabel3() {
	if (ivjUILabel3 == null) {
		try {
			ivjUILabel3 = new UILabel();
			ivjUILabel3.setName("UILabel3");
			ivjUILabel3.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000308"));
			ivjUILabel3.setTranslate(true);
			ivjUILabel3.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000308"));
			ivjUILabel3.setILabelType(1);
			// Sits one row below UILabel1 at the same x; UILabel5 is placed the same way below
			// this one, which gives three stacked label rows.
			ivjUILabel3.setBoundsAutoSize(getUILabel1().getX(), CompConsts.getYByBefore(getUILabel1()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel3;
}
private UITextField getUILabel4() {
	if (ivjUILabel4 == null) {
		try {
			ivjUILabel4 = new UITextField();
			ivjUILabel4.setName("UILabel4");
			ivjUILabel4.setToolTipText("");
			// Twice as wide as UILabel2, which is itself two text-field widths, so this field
			// spans four text-field widths.
			ivjUILabel4.setBounds(getUILabel2().getX(), getUILabel3().getY(), getUILabel2().getWidth() * 2, getUILabel2().getHeight());
			ivjUILabel4.setText("");
			ivjUILabel4.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel4;
}
private UIPanel getUIPanel1() {
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			// With a null layout, each child keeps the absolute bounds set in its getter.
			ivjUIPanel1.setLayout(null);
			PanelContent.getTopPanel(ivjUIPanel1, 3);
			// Labels are added before the text fields, but each getter builds the components its
			// own bounds depend on, so the add order does not change positions.
			getUIPanel1().add(getUILabel1(), getUILabel1().getName());
			getUIPanel1().add(getUILabel3(), getUILabel3().getName());
			getUIPanel1().add(getUILabel5(), getUILabel5().getName());
			getUIPanel1().add(getUILabel2(), getUILabel2().getName());
			getUIPanel1().add(getUILabel4(), getUILabel4().getName());
			getUIPanel1().add(getUILabel6(), getUILabel6().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
private UITablePane getUITablePane1() {
	if (ivjUITablePane1 == null) {
		try {
			ivjUITablePane1 = new UITablePane();
			ivjUITablePane1.setName("UITablePane1");
			ivjUITablePane1.setAutoscrolls(true);
			ivjUITablePane1.setOpaque(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITablePane1;
}
/**
 * Failures are only written to standard output; callers carry on with whatever state the component
 * reached.
 */
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}
private void initialize() {
	try {
		setName("TableUI");
		setAutoscrolls(true);
		// The height given to setBounds is replaced by setSize just below; the minimum size
		// matches the final 781 by 537.
		setBounds(new java.awt.Rectangle(0, 0, 781, 434));
		setLayout(new java.awt.BorderLayout());
		setSize(781, 537);
		setMinimumSize(new java.awt.Dimension(781, 537));
		add(getUIPanel1(), BorderLayout.NORTH);
		add(getUITablePane1(), BorderLayout.CENTER);

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These calls sit outside the try, so a layout failure above does not stop the model from
	// being created; at construction qryVO is still null, so initHead leaves the fields empty.
	initHead();
	initTable();
	// Called after initTable so the table it receives already has its model and column formats.
	CopyTwoTableUtil.getInstance().replaceCopy(this.getUITablePane1().getTable(), null);
}
/**
 * Standalone launcher that shows the panel in a frame; the panel has no parent view here.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		TableUI aTableUI;
		aTableUI = new TableUI();
		frame.setContentPane(aTableUI);
		frame.setSize(aTableUI.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// After show the frame insets are known, and adding them keeps the content area at the
		// panel's own size.
		frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel \u7684 main() \u4e2d\u53d1\u751f\u5f02\u5e38");
		exception.printStackTrace(System.out);
	}
}

public void valueChanged(ListSelectionEvent e) {
}

/**
 * Created on first use by getDlg, which registers this panel as its dialog listener.
 */
private QueryDlg ivjDlg = null;
private UILabel ivjUILabel5 = null;
private UITextField ivjUILabel6 = null;
/**
 * Both are set from the dialog when it closes with operation 204; they are then used for the
 * header text and passed to changeVOReturnTableVO.
 */
private DisplayDataVO otherQueryData = null;
private GlQueryVO qryVO = null;
/**
 * Set by setQueryVO when loading fails and read by dialogClosed to skip the success hint.
 */
private boolean queryFailed = false;

public void dialogClosed(UIDialogEvent event) {
	// Only events from this panel's own dialog are handled; operations other than 202 and 204 are
	// ignored.
	if(event.getSource() == ivjDlg){
		// 202：取消
		if(event.m_Operation == 202){
			getParentView().showHintMessage(NCLangRes.getInstance().getStrByID("commonres", "UC001-0000006")+NCLangRes.getInstance().getStrByID("commonres", "UCH026"));
			return;
		}
		// 204：确定
		else if(event.m_Operation == 204){
			// Stops editing in the dialog's list before the values are read, so a value still
			// being entered there becomes part of the query.
			ivjDlg.getFreeValueList().fireEditingStopped();
			qryVO = ivjDlg.getQryVO();
			otherQueryData = ivjDlg.getDisplayDataVO();
			try {
				// A failed check shows its message and returns before the header or table change,
				// although the qryVO and otherQueryData fields already hold the new values.
				validate(qryVO, otherQueryData);
			} catch (Exception e) {
				MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000444"), e.getMessage());
				return;
			}
			// initHead reads the qryVO field set above, so the header shows the new query even if
			// the load in setQueryVO then fails.
			this.initHead();
			setQueryVO(qryVO);

			// Forces the table to rebuild and repaint so the new rows and any change in column
			// visibility appear at once.
			getUITablePane1().getTable().updateUI();
			getUITablePane1().getTable().invalidate();
			getUITablePane1().getTable().validate();
			getUITablePane1().getTable().repaint(0, 0, 800, 600);
			if (!queryFailed)
				getParentView().showHintMessage(NCLangRes.getInstance().getStrByID("commonres", "UC001-0000006")+NCLangRes.getInstance().getStrByID("commonres", "UCH026"));


		}
		else{
			return;
		}
	}
}
/**
 * The item names a print template can ask for; each one is resolved by getItemValuesByExpress.
 */
public String[] getAllDataItemExpress() {
	return new String[]{"explanation","initamount_d","initamount_l","debit","loan","endamount_d","endamount_l","subjectinfo","assinfo","periodinfo"};
}
public String[] getAllDataItemNames() {
	return null;
}
public String[] getDependentItemExpressByExpress(String itemName) {
	return null;
}
/**
 * 功能：创建/获得查询窗口
 * 返回：QueryDlg
 */
private QueryDlg getDlg() {
	if (ivjDlg == null) {
		try {
			ivjDlg = new QueryDlg(this);
			ivjDlg.setName("Dlg");
			ivjDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			ivjDlg.addUIDialogListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDlg;
}
/**
 * Header items return a one-element array holding the text of the matching read-only field; any
 * other name returns one string per table row.
 */
public String[] getItemValuesByExpress(String itemExpress) {
	String ret[] = null;
	if (itemExpress.equals("subjectinfo")) {
		ret = new String[1];
		ret[0] = this.getUILabel2().getText();
	}
	else if (itemExpress.equals("assinfo")) {
		ret = new String[1];
		ret[0] = this.getUILabel4().getText();
	}
	else if (itemExpress.equals("periodinfo")) {
		ret = new String[1];
		ret[0] = this.getUILabel6().getText();
	}
	else{
		int rowCount = getTableModel().getRowCount();
		ret = new String[rowCount];
		for (int i = 0; i < rowCount; i++) {

			// A name that matches none of the checks below keeps key 0 and so reads the
			// explanation column; "year" maps to key 7, the year column.
			int iKey = 0;
			try {
				if (itemExpress.equals("explanation"))
					iKey = 0;
				if (itemExpress.equals("year"))
					iKey = 7;
				if (itemExpress.equals("initamount_d"))
					iKey = 1;
				if (itemExpress.equals("initamount_l"))
					iKey = 2;
				if (itemExpress.equals("debit"))
					iKey = 3;
				if (itemExpress.equals("loan"))
					iKey = 4;
				if (itemExpress.equals("endamount_d"))
					iKey = 5;
				if (itemExpress.equals("endamount_l"))
					iKey = 6;
				Object objTemp = null;
				// Keys 0 and 7 are passed through as text, while keys 1 to 6 hold UFDouble amounts
				// that are formatted with GlNumberFormat first.
				switch(iKey){
					case 0 :
					case 7 :
						objTemp = getTableModel().getValue(i, iKey);
						break;
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 5 :
					case 6 :
						objTemp = GlNumberFormat.formatUFDouble((UFDouble)getTableModel().getValue(i, iKey));
					default :
						break;
				}

				// A null cell becomes an empty string; if a row throws, the exception is printed
				// and that slot stays null.
				ret[i] =  objTemp == null ? "" : objTemp.toString();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
	return ret;
}
public String getModuleName() {
	return "20022001";
}
public DisplayDataVO getOtherQueryDataVO() {
	return otherQueryData;
}

public GlQueryVO getQueryVO() {
	return qryVO;
}

public TableModel getTableModel() {
	return m_model;
}
private UILabel getUILabel5() {
	if (ivjUILabel5 == null) {
		try {
			ivjUILabel5 = new UILabel();
			ivjUILabel5.setName("UILabel5");
			ivjUILabel5.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000445"));
			ivjUILabel5.setBoundsAutoSize(getUILabel3().getX(), CompConsts.getYByBefore(getUILabel3()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel5;
}
private UITextField getUILabel6() {
	if (ivjUILabel6 == null) {
		try {
			ivjUILabel6 = new UITextField();
			ivjUILabel6.setName("UILabel6");
			ivjUILabel6.setText("");
			ivjUILabel6.setBounds(getUILabel2().getX(), getUILabel5().getY(), CompConsts.getTextFieldWidth(), getUILabel2().getHeight());
			ivjUILabel6.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel6;
}
/**
 * 功能：初始化VO
 * 参数：无
 * 返回：ColFormatVO[]
 */
private ColFormatVO[] initColFormatVO() {
	// Eight columns in display order: year (key 7), explanation (key 0), then the amount pairs
	// under keys 1-2, 3-4 and 5-6. getItemValuesByExpress reads cells from the model by the same
	// keys.
	int colNum = 8;
	ColFormatVO[] colFormats = new ColFormatVO[colNum];
	int iCol = 0;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(7);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UC000-0001787"));
	colFormats[iCol].setColWidth(50);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.LEFT);
	colFormats[iCol].setMultiHeadStr(null);
	// Data type 2 is used for the text columns and 1 for the amount columns, which are also
	// right-aligned.
	colFormats[iCol].setDataType(2);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(0);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000009"));
	colFormats[iCol].setColWidth(120);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.LEFT);
	colFormats[iCol].setMultiHeadStr(null);
	colFormats[iCol].setDataType(2);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(1);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));
	colFormats[iCol].setColWidth(85);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.RIGHT);
	// Keys 1 and 2 share one multi-head caption, keys 5 and 6 share another and keys 3 and 4 have
	// none; keys 1, 3 and 5 share one column name and 2, 4 and 6 another, so the group caption
	// tells the pairs apart.
	colFormats[iCol].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000459"));
	colFormats[iCol].setDataType(1);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(2);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormats[iCol].setColWidth(85);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.RIGHT);
	colFormats[iCol].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000459"));
	colFormats[iCol].setDataType(1);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(3);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));
	colFormats[iCol].setColWidth(60);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.RIGHT);
	colFormats[iCol].setMultiHeadStr(null);
	colFormats[iCol].setDataType(1);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(4);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormats[iCol].setColWidth(60);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.RIGHT);
	colFormats[iCol].setMultiHeadStr(null);
	colFormats[iCol].setDataType(1);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(5);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000074"));
	colFormats[iCol].setColWidth(85);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.RIGHT);
	colFormats[iCol].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048"));
	colFormats[iCol].setDataType(1);
	iCol++;
	colFormats[iCol] = new ColFormatVO();
	colFormats[iCol].setColKey(6);
	colFormats[iCol].setColName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000076"));
	colFormats[iCol].setColWidth(85);
	colFormats[iCol].setFrozen(false);
	colFormats[iCol].setVisiablity(true);
	colFormats[iCol].setAlignment(SwingConstants.RIGHT);
	colFormats[iCol].setMultiHeadStr(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048"));
	colFormats[iCol].setDataType(1);

	return colFormats;
}
/**
 * 功能：初始化头部
 */
public void initHead() {
	// Does nothing before the first query, leaving the fields as they are.
	if(getQueryVO() != null){
		// Only the first org book and the first subject key of the query are shown.
		String subjCodeAndName = ShowContentCenter.getShowAccsubj(getQueryVO().getPk_glorgbook()[0], getQueryVO().getPk_accsubj()[0]);
		// 对为null的辅助核算编码、名称补空串
		AssVO assVOs[] = ((GlQueryVO)getQueryVO().clone()).getAssVos();
		try {
			CAssTool.convertNull(assVOs, new int[]{5, 6}, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String disStr = ShowContentCenter.getShowAss(getQueryVO().getPk_glorgbook()[0], assVOs);
		// For start year Y, period 03 and end year Z, period 02, the text reads Y.03-Z.02.
		String period = getQueryVO().getYear() + "." + getQueryVO().getPeriod()+"-" + getQueryVO().getEndYear() + "." + getQueryVO().getEndPeriod();

		// Subject text is shown only when subject codes are set, and auxiliary text only when an
		// accsubj code is set; otherwise the field is cleared.
		getUILabel2().setText(getQueryVO().getSubjCodes() == null ? "" : subjCodeAndName);
		getUILabel4().setText(getQueryVO().getAccsubjCode() == null ? "" : disStr);
		getUILabel6().setText(period);
	}
}
/**
 * 功能：初始化表格
 */
private void initTable() {
	// Builds a fresh TableModel, which setQueryVO and getItemValuesByExpress both reach through
	// getTableModel, so this must run before either of them.
	UITable table = getUITablePane1().getTable();
	m_model = new TableModel();
	ColFormatVO[] colVOs = initColFormatVO();
	TableFormatTackle vo = new TableFormatTackle();
	vo.setColFormatVO(colVOs);
	m_model.setFormatVO(vo);
	// The model is set on the table before the format VO applies widths, alignment, visibility and
	// multi-heads to that table's columns.
	table.setModel(m_model);
	vo.setColWidth(table);
	vo.setAlignment(table);
	vo.setVisiablity(table);
	vo.setMultiHead(table);
	table.setAutoscrolls(true);
	// With auto resize off, the fixed column widths are kept and the pane scrolls sideways.
	table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
}

/**
 * Reports every item as non-numeric; amounts are handed over as text already formatted in
 * getItemValuesByExpress.
 */
public boolean isNumber(String itemExpress) {
	return false;
}
private void print() throws Exception {
	// The panel is passed as the print data source, so the template reads its values through the
	// IDataSource methods above.
	PrintEntry printEntry = new PrintEntry(
		null,
		this);
	// 用户
	String pk_user = (ClientEnvironment.getInstance().getUser()).getPrimaryKey();
	ClientEnvironment.getInstance().getCorporation().getPk_corp();
	// Requires a GlorgbookVO stored in the client environment under pk_glorgbook; the template is
	// looked up for that book and the current user.
	String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
	printEntry.setTemplateID(pk_glorgbook, "20023025", pk_user, null, null, "2");
	printEntry.preview();
	getParentView().showHintMessage(NCLangRes.getInstance().getStrByID("commonres", "UC001-0000007")+NCLangRes.getInstance().getStrByID("commonres", "UCH026"));
}
private void setOtherQueryDataVO(DisplayDataVO newOtherData) {
	otherQueryData = newOtherData;
}

/**
 * Replaces the table rows with the result of the given query; a query whose start and end years
 * differ is split into one query per year, and each row is stamped with its year.
 */
public void setQueryVO(GlQueryVO newQueryVO) {
	int totalYear;
	try {
		// The field is set before any query runs. If a later step throws, qryVO keeps the new
		// value, the table is emptied and the error is shown.
		this.qryVO = newQueryVO;
		queryFailed = false;
		//如果是跨年查询
		if(!newQueryVO.getYear().equals(newQueryVO.getEndYear())){
			GlDetailVO[] vo1s = null;
			GlDetailVO[] vo2s = null;
			int endYear = Integer.parseInt(qryVO.getEndYear());
			int startYear = Integer.parseInt(qryVO.getYear());
			// Counts the year boundaries crossed. For example, start year Y period 10 and end year
			// Y+2 period 03 give 2, producing the pieces Y 10 to year end, Y+1 01 to year end, and
			// Y+2 01 to 03.
			totalYear = endYear - startYear;
				Vector tempvData = new Vector();

				//----------------------------开始年的数据------------------------------------
				GlQueryVO tempqvo1 = (GlQueryVO)newQueryVO.clone();//复制新的查询条件
				tempqvo1.setEndYear(tempqvo1.getYear());//重置结束年为开始年
				// The end period is looked up through Accperiod for this org book and year rather
				// than fixed.
				tempqvo1.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo1.getBaseGlOrgBook(),tempqvo1.getYear()));//期间由开始期间到年尾
				Map data1 = getDetailVOS(tempqvo1);
				TableVO[] v1 = getTableModel().changeVOReturnTableVO((GlDetailVO[])data1.get("vo1s"), (GlDetailVO[])data1.get("vo2s"), otherQueryData);
				// Each piece is converted with the same otherQueryData and appended in year order;
				// a null result adds no rows.
				if(v1 != null)
					for(TableVO d: v1){
						d.setYear(tempqvo1.getYear());
						tempvData.add(d);
					}
				//----------------------------中间年的数据------------------------------------
				for(int numYear = 1;numYear < totalYear;numYear ++){
					// startYear + numYear is added as an int before the empty string is appended,
					// so this gives the next year number as text.
					String curruntYear = startYear + numYear + "";
					// qryVO already refers to newQueryVO here, so each middle year clones the same
					// query.
					GlQueryVO tempqvo = (GlQueryVO)qryVO.clone();//复制新的查询条件
					tempqvo.setYear(curruntYear);
					tempqvo.setEndYear(curruntYear);
					tempqvo.setPeriod("01");//期间由年初到年尾
					tempqvo.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo.getBaseGlOrgBook(), tempqvo.getYear()));
					Map curruntdata = getDetailVOS(tempqvo);
					TableVO[] curruntv = getTableModel().changeVOReturnTableVO((GlDetailVO[])curruntdata.get("vo1s"), (GlDetailVO[])curruntdata.get("vo2s"), otherQueryData);
					if(curruntv != null)
						for(TableVO d: curruntv){
							d.setYear(tempqvo.getYear());
							tempvData.add(d);
						}
				}
				//----------------------------结束年的数据------------------------------------
				GlQueryVO tempqvo2 = (GlQueryVO)newQueryVO.clone();//复制新的查询条件
				tempqvo2.setYear(tempqvo2.getEndYear());//重置开始年为结束年
				// The end-year piece keeps the original end period and runs from 01 up to it.
				tempqvo2.setPeriod("01");
				Map data2 = getDetailVOS(tempqvo2);
				TableVO[] v2 = getTableModel().changeVOReturnTableVO((GlDetailVO[])data2.get("vo1s"), (GlDetailVO[])data2.get("vo2s"), otherQueryData);
				if(v2 != null)
					for(TableVO d: v2){
						d.setYear(tempqvo2.getYear());
						tempvData.add(d);
					}
				TableVO[] tempVos = (TableVO[])tempvData.toArray(new TableVO[tempvData.size()]);
				getTableModel().setDataFormatNumber(tempVos);
				// Key 7 is the year column, shown only for a split query because its rows come
				// from several years.
				setTableColVisibility(new int[]{ 7 }, true);
		} else {

			// A same-year query needs one call, and the year column is hidden since every row has
			// the same year.
			Map data = getDetailVOS(newQueryVO);
			TableVO[] v1 = getTableModel().changeVOReturnTableVO((GlDetailVO[])data.get("vo1s"), (GlDetailVO[])data.get("vo2s"), otherQueryData);
			Vector tempv = new Vector();
				for(TableVO d: v1){
					d.setYear(newQueryVO.getYear());
					tempv.add(d);
				}
				TableVO[] tempVos = (TableVO[])tempv.toArray(new TableVO[tempv.size()]);
				getTableModel().setDataFormatNumber(tempVos);
				setTableColVisibility(new int[]{ 7 }, false);

		}

	} catch (Exception err) {
		err.printStackTrace();
		queryFailed = true;
		// Rows gathered before the failure are dropped, and the table is set to an empty array.
		getTableModel().setDataFormatNumber(new TableVO[0]);
		MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000444"), err.getMessage());
	}
}
/**
 * 设置表列是否可见
 *
 * @param colsNum 表列编号数组
 * @param isVisiabled 表列是否可见
 */
protected void setTableColVisibility(int[] colsNum, boolean isVisiabled) {
	// Each requested key is matched to the first column format with that key, and keys with no
	// format are skipped; the table's model must be a TableModel for the cast. Visibility and
	// multi-heads are then reapplied so grouped captions follow the visible columns.
	UITable table = getUITablePane1().getTable();
	TableFormatTackle vo = ((TableModel) table.getModel()).getFormatVO();
	ColFormatVO[] colFormats = vo.getColFormatVOs();
	for (int i = 0; i < colsNum.length; i++) {
		for (int j = 0; j < colFormats.length; j++) {
			if (colFormats[j].getColKey() == colsNum[i]) {
				colFormats[j].setVisiablity(isVisiabled);
				break;
			}
		}
	}
	vo.setVisiablity(table);
	vo.setMultiHead(table);
}
/**
 * Returns a map with two arrays. Under vo1s is the detail book for the query's own range; under
 * vo2s, when neither the start nor the end period is 01, is the detail book from 01 to the period
 * before the start. setQueryVO passes both to changeVOReturnTableVO.
 */
private Map getDetailVOS(GlQueryVO qryVO)throws BusinessException{
	Map returnMap = new HashMap();
	//查询
	GlQueryVO qryVO1 = (GlQueryVO)qryVO.clone();
	GlDetailVO[] vo1s = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(qryVO);
	GlDetailVO[] vo2s = new GlDetailVO[0];
	// If either the start or the end period is 01, no earlier range is fetched and vo2s stays an
	// empty array.
	if (qryVO.getPeriod().equals("01") || qryVO.getEndPeriod().equals("01")) {
	} else {
		// 另查从01期到开始期间前一期的数据
		qryVO1.setPeriod("01");
		// The trimmed start period is mapped to the one before it, so 05 gives an extra range of
		// 01 to 04; a value outside 02 to 12 leaves the clone's end period as the original end
		// period.
		String sTmp = qryVO.getPeriod().trim();
		if (sTmp.equals("02")) {
			qryVO1.setEndPeriod("01");
		} else if (sTmp.equals("03")) {
			qryVO1.setEndPeriod("02");
		} else if (sTmp.equals("04")) {
			qryVO1.setEndPeriod("03");
		} else if (sTmp.equals("05")) {
			qryVO1.setEndPeriod("04");
		} else if (sTmp.equals("06")) {
			qryVO1.setEndPeriod("05");
		} else if (sTmp.equals("07")) {
			qryVO1.setEndPeriod("06");
		} else if (sTmp.equals("08")) {
			qryVO1.setEndPeriod("07");
		} else if (sTmp.equals("09")) {
			qryVO1.setEndPeriod("08");
		} else if (sTmp.equals("10")) {
			qryVO1.setEndPeriod("09");
		} else if (sTmp.equals("11")) {
			qryVO1.setEndPeriod("10");
		} else if (sTmp.equals("12")) {
			qryVO1.setEndPeriod("11");
		}
		vo2s = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(qryVO1);
	}

	returnMap.put("vo1s", vo1s);
	returnMap.put("vo2s", vo2s);
	return returnMap;
}

public void setTableModel(TableModel model) {
	m_model = model;
}
/**
 * 功能：处理表格按钮
 */
public void tackleBnsEvent(String bnTag) throws Exception {
	// The query button only opens the modal dialog, and loading happens in dialogClosed once it
	// closes; tags other than query and print are ignored.
	if (bnTag.equals(ButtonKey.bnQRY)) {
		//执行'查询'
		getDlg().showModal();
	} else if (bnTag.equals(ButtonKey.bnPrint)) {
		//执行'打印'
		print();
	}
}
/**
 * Checks run in order, and the first failure throws with its own localized message: a blank first
 * org book, a blank first subject code, an end balance below the start balance, or a bit counter
 * of zero. The caller catches any Exception, so an empty array here also ends in the error dialog.
 */
private void validate(GlQueryVO qryVO, DisplayDataVO disVo) throws Exception{
	String[] pk_glorgbooks = qryVO.getPk_glorgbook();
	if(pk_glorgbooks[0] == null || pk_glorgbooks[0].equals("")){
		throw new Exception(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000447"));
	}
	String[] subref = qryVO.getSubjCodes();
	if(subref[0] == null || subref[0].equals("")){
		throw new Exception(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000448"));
	}
	if(disVo.getBalanceEnd().getDouble() < disVo.getBalanceStart().getDouble()){
		throw new Exception(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000449"));
	}
	if(disVo.getBitCounter() == 0){
		throw new Exception(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000450"));
	}
}
public SummaryListView getParentView() {
	return parentView;
}
public void setParentView(SummaryListView parentView) {
	this.parentView = parentView;
}
}
