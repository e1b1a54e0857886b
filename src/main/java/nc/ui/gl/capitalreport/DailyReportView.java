/*
 * Runs a daily balance report in a Swing panel, prints it, and drills from a row into a detail
 * ledger. The query dialog's confirmed conditions go into qryVO. The report model runs them
 * through dealQuery, and the results fill the table component. The print dialog either previews a
 * stored template or prints the table directly. For template printing this view is the data source
 * and maps each item expression to a fixed table column. qryVO is shared by refresh, printing and
 * header items, so a query must succeed before those have data. Drill-through needs setIParent to
 * have been called first.
 */
package nc.ui.gl.capitalreport;

import java.util.Hashtable;

import javax.swing.JFrame;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.IDetailView;
import nc.ui.gl.accbook.PrintDialog;
import nc.ui.gl.dailyreport.DailyReportModel;
import nc.ui.gl.dailyreport.DailyReportUI;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.print.PrintEntry;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

public class DailyReportView extends nc.ui.pub.beans.UIPanel
		implements
			nc.ui.pub.beans.UIDialogListener,
			nc.ui.pub.print.IDataSource,
			IDetailView {
	/**
	 * Created lazily by its getter; the getter returns null if construction throws, because
	 * handleException does nothing.
	 */
	private DailyReportUI ivjDailyReportUI = null;
	private nc.ui.gl.dailyreport.DailyReportModel ivjDailyReportModel = null;
	private DailyQryDlg ivjDlg = null;
	/**
	 * Last confirmed query conditions; null until the query dialog closes with operation 204, and
	 * read by refresh (event 3) and by the print header items.
	 */
	GlQueryVO qryVO = null;
	// 父容器指针
	private IParent m_parent;
	private String strModuleCode;

	private PrintDialog printdlg = null;

/**
 * Only this constructor calls initialize, so the other constructors leave the panel without the
 * report table or its listener.
 */
public DailyReportView() {
	super();
	initialize();
}
public DailyReportView(java.awt.LayoutManager layout) {
	super(layout);
}
public DailyReportView(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
public DailyReportView(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Events from the query dialog and the print dialog are told apart by source; for each, operation
 * 202 returns at once and 204 does the work.
 */
public void dialogClosed(UIDialogEvent e) {
	if (e.getSource() == ivjDlg) {
		if (e.m_Operation == 202) {
			return;
		}
		if (e.m_Operation == 204) {
			ivjDlg.getResult();
			qryVO = ivjDlg.getqryVO();
			BalanceBSVO objData[];
			try {
				objData = (BalanceBSVO[]) getDailyReportModel()
						.dealQuery(qryVO);
				// The table shows the new rows only when dealQuery succeeds; on failure the old
				// rows stay and the user sees the message.
				getDailyReportUI().setTableData(objData, qryVO);
			} catch (Exception err) {
				MessageDialog.showErrorDlg(this, "错误", err.getMessage());
				err.printStackTrace();
			}
		}
	} else if (e.getSource() == getPrintDlg()) {
		if (e.m_Operation == 202) {
			return;
		}
		if (e.m_Operation == 204) {
			try {
				PrintCondVO printvo = new PrintCondVO();
				getPrintDlg().setPrintData(printvo);
				printvo = getPrintDlg().getPrintData();
				// The mode read back from the dialog chooses the path: template preview through
				// print(), or direct printing of the table component under a localized title.
				if (printvo.isBlnPrintAsModule()) {
					print();
				} else {

					FiPrintDirectProxy printProxy = new FiPrintDirectProxy();

					printProxy.setTitle(nc.ui.ml.NCLangRes.getInstance()
							.getStrByID("2002004301",
									"UPP2002004301-000048"));
					printProxy.printDirect(getDailyReportUI());
				}

			} catch (Exception err) {
				Log.getInstance(this.getClass().getName()).info(
						err.getMessage());
				MessageDialog.showErrorDlg(this, "错误", err.getMessage());
			}
		}
	}

}
/*
 * @see nc.ui.pub.print.IDataSource#getAllDataItemExpress()
 */
public String[] getAllDataItemExpress() {
	// Lists the row-level expressions a print template can bind; getItemValuesByExpress maps each
	// to a table column, and also answers the header expressions, which are not listed here.
	return new String[]{"corp",
			"subjcode", // 科目编码
			"subjname", // 科目名称
			"currtype", // 币种
			"begindirection", // 期初方向
			"qtbegin", // 期初数量
			"begin", // 期初原币
			"fragbegin",
			"localbegin", // 期初结存本位币
			"drquantity", // 本期借方日累计的数量
			"dr", // 本期借方日累计原币
			"drfrag",
			"drlocal", // 本期借方日累计结算本位币
			"crquantity", // 本期贷方日累计的数量
			"cr", // 本期贷方日累计原币
			"crfrag",
			"crlocal", // 本期贷方日累计结算本位币
			"enddirection", // 期末币种方向
			"qtend", // 期末结存数量
			"end", // 期末结存原币
			"endfrag",
			"endlocal" // 期末结存累计结算本位币
	};
}
public String[] getAllDataItemNames() {
	return null;
}
private DailyReportModel getDailyReportModel() {
	if (ivjDailyReportModel == null) {
		try {
			ivjDailyReportModel = new nc.ui.gl.dailyreport.DailyReportModel();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDailyReportModel;
}
/**
 * The BorderLayout set in initialize resizes this component when the panel is laid out, so these
 * bounds apply only before the first layout.
 */
private DailyReportUI getDailyReportUI() {
	if (ivjDailyReportUI == null) {
		try {
			ivjDailyReportUI = new nc.ui.gl.dailyreport.DailyReportUI();
			ivjDailyReportUI.setName("DailyReportUI");
			ivjDailyReportUI.setBounds(1, 2, 770, 416);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDailyReportUI;
}

/*
 * @see nc.ui.pub.print.IDataSource#getDependentItemExpressByExpress(java.lang.String)
 */
public String[] getDependentItemExpressByExpress(String itemName) {
	return null;
}
/**
 * 创建参照对话框时调用
 */
private DailyQryDlg getDlg() {
	// The module code is copied into the dialog only when it is first built; a later
	// setStrModuleCode does not reach an existing dialog.
	if (ivjDlg == null) {
		try {
			ivjDlg = new DailyQryDlg();
			ivjDlg.setName("Dlg");
			ivjDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			ivjDlg.addUIDialogListener(this);
			ivjDlg.setStrModuleCode(getStrModuleCode());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDlg;
}
/*
 * @see nc.ui.pub.print.IDataSource#getItemValuesByExpress(java.lang.String)
 */
public String[] getItemValuesByExpress(String itemExpress) {
	// Header expressions return a one-element array; any other expression returns one value per
	// report row. Errors outside the row loop, such as qryVO still null, return null.
	try {

		Hashtable ht = new Hashtable();
		String[] ret = null;
		if (itemExpress.equals("headdatescope")) {
			ret = new String[1];
			String strDate1 = qryVO.getDate().toString();
			String strDate2 = qryVO.getEndDate().toString();
			ret[0] = strDate1 + "----" + strDate2;
		} else if (itemExpress.equals("headcurrtype")) {
			ret = new String[1];
			ret[0] = qryVO.getCurrTypeName();

		} else if (itemExpress.equals("headglorgbook")) {
			// Book names are fetched one key at a time and joined with a leading comma that
			// substring(1) removes; for example, two books give ",A,B" and then "A,B".
			String[] strPkorgbooks = qryVO.getPk_glorgbook();
			String strorgName = "";
			GlorgbookVO[] orgbookVOs = new GlorgbookVO[strPkorgbooks.length];
			try {
				for (int i = 0; i < strPkorgbooks.length; i++) {
					orgbookVOs[i] = BDGLOrgBookAccessor
							.getGlOrgBookVOByPrimaryKey(strPkorgbooks[i]);
					strorgName += "," + orgbookVOs[i].getGlorgbookname();
				}
			} catch (Exception ee) {
				// handleException is empty, so a failed lookup ends the loop and keeps the names
				// gathered so far.
				handleException(ee);
			}
			// With no book keys the string is empty, so substring(1) throws and the outer catch
			// returns null.
			strorgName = strorgName.substring(1);
			ret = new String[]{strorgName};
		} else {
			// The array is sized from the report model's data, but each cell is read from the
			// table model at the same row index i.
			BalanceBSVO[] tempVos = getDailyReportModel()
					.getData();
			ret = new String[tempVos.length];
			// iKey is set only by the chain below and is not reset per row. "glorgbookname"
			// matches nothing after it and keeps 61. An unknown expression keeps 0 and reads the
			// subject code column.
			int iKey = 0;
			for (int i = 0; i < tempVos.length; i++) {
				try {
					if (itemExpress.equals("glorgbookname")) {
						iKey = 61;
					}
					if (itemExpress.equals("corp")) {
						iKey = 2;
					} else if (itemExpress.equals("subjcode")) {
						iKey = 0;
					} else if (itemExpress.equals("subjname")) {
						iKey = 1;
					} else if (itemExpress.equals("currtype")) {
						iKey = 3;
					} else if (itemExpress.equals("begindirection")) {
						iKey = 37;
					} else if (itemExpress.equals("qtbegin")) {
						iKey = 38;// 期初数量
					} else if (itemExpress.equals("begin")) {
						iKey = 40;// 期初原币
					} else if (itemExpress.equals("fragbegin")) {
						iKey = 45;
					} else if (itemExpress.equals("localbegin")) {
						iKey = 42; // 本位币期初
					} else if (itemExpress.equals("drquantity")) {
						iKey = 13;// 本期借方累计数量
					} else if (itemExpress.equals("dr")) {
						iKey = 14; // 本期借方累计原币
					} else if (itemExpress.equals("drfrag")) {
						iKey = 15;
					} else if (itemExpress.equals("drlocal")) {
						iKey = 16; // 本期借方累计本位币
					} else if (itemExpress.equals("crquantity")) {
						iKey = 17;// 本期贷方累计数量
					} else if (itemExpress.equals("cr")) {
						iKey = 18;// 本期贷方累计原币
					} else if (itemExpress.equals("crfrag")) {
						iKey = 19;
					} else if (itemExpress.equals("crlocal")) {
						iKey = 20; // 本期贷方累计本位币
					} else if (itemExpress.equals("enddirection")) {
						iKey = 43;
					} else if (itemExpress.equals("qtend")) {
						iKey = 39;// 期末结存数量
					} else if (itemExpress.equals("end")) {
						iKey = 41;// 期末原币
					} else if (itemExpress.equals("endfrag")) {
						iKey = 46;
					} else if (itemExpress.equals("endlocal")) {
						iKey = 44;// 期末本位币
					}
					// For example, "dr" gives column 14, so ret[i] becomes that cell's text for
					// row i, or null when the cell is null.
					Object valueTmp = getDailyReportUI().m_model.getValue(
							i, iKey);
					ret[i] = (valueTmp == null ? null : valueTmp.toString());
					// Empty currency cells fall back to the currency name in the query, and empty
					// corp cells to the unit name of the query's first corp key.
					if (itemExpress.equals("currtype")
							&& (ret[i] == null || ret[i].equals("")))
						ret[i] = qryVO.getCurrTypeName();
					if (itemExpress.equals("corp")
							&& (ret[i] == null || ret[i].equals(""))) {
						String pk_corp = qryVO.getPk_corp()[0];
						ret[i] = CorpDataCache.getInstance()
								.getCorpDataBypk(pk_corp).getUnitname();

					}

				} catch (Exception e) {
					// A failure in one row leaves that row as an empty string, and the other rows
					// are still filled.
					ret[i] = "";
				}
			}
		}
		return ret;
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
}
public java.lang.String getModuleName() {
	return "20022030";
}
/**
 * Empty body: every caller that routes a Throwable here goes on, with the failing object left
 * null.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化界面
 */
private void initialize() {
	try {
		setName("DailyReportView");
		setLayout(new java.awt.BorderLayout());
		setSize(772, 419);
		add(getDailyReportUI(), "Center");
		// Registers this view as the table's listener.
		getDailyReportUI().addDailyReportViewListener(this);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/*
 * @see nc.ui.pub.print.IDataSource#isNumber(java.lang.String)
 */
public boolean isNumber(String itemExpress) {
	// Every item is reported as non-numeric to the print engine.
	return false;
}
/**
 * 启动程序
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame frame = new JFrame();
		DailyReportView aDailyReportView = new DailyReportView();
		frame.setContentPane(aDailyReportView);
		frame.setSize(aDailyReportView.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// After show() the insets are known, and the frame grows by them so that the content area
		// matches the panel's 772 by 419 size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame
				.getHeight()
				+ insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
private void print() {
	// Passing this view as the data source makes the preview pull its values through the
	// IDataSource methods above.
	PrintEntry pEntry = new PrintEntry(null, this);
	// 登陆用户
	String pk_user = ClientEnvironment.getInstance().getUser()
			.getPrimaryKey();
	// 登陆核算账簿
	String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
			.getValue("pk_glorgbook")).getPrimaryKey();
	// 设置节点参数
	pEntry.setTemplateID(pk_loginGlorgbook, "20023015", pk_user, null, null,
			"2");
	// Uses the same node code as getPrintDlg, so the names offered in the dialog's combo come from
	// this same template list.
	PrintTempletmanageHeaderVO[] templateHeaderVOs = pEntry.getAllTemplates();
	// 获得用户在表中的当前选择
	String tempName = (String) getPrintDlg().getModuleCombo().getItemAt(
			getPrintDlg().getModuleCombo().getSelectedIndex());
	String m_templateID = null;
	// The first template whose name equals the combo selection wins; with no match m_templateID
	// stays null and is passed on as null.
	for (int i = 0; i < templateHeaderVOs.length; i++) {
		if (templateHeaderVOs[i].getVtemplatename().equals(tempName)) {
			m_templateID = templateHeaderVOs[i].getCtemplateid();
			break;
		}
	}
	pEntry.setTemplateID(m_templateID);

	pEntry.preview();
}
/*
 * setIParent()参数赋值，设置父容器指针
 */
public void setIParent(IParent parent) {
	m_parent = parent;
}
/**
 * tackleBnsEvent 方法
 *
 * @param eventID
 */
public void tackleBnsEvent(int eventID) throws Exception {
	switch (eventID) {
		case 0 : {
			// The modal dialog's result arrives through dialogClosed, which stores qryVO and fills
			// the table.
			getDlg().showModal();
		}
			break;
		case 1 : {// 穿透查询
			// Repeats the steps of openDetails, but exceptions here, such as a null m_parent, go
			// up to the caller instead of to an error dialog.
			if (getDailyReportUI().getSelectedRow() == -1) {
				return;
			}
			BalanceBSVO voData = (BalanceBSVO) getDailyReportModel().getVO(
					getDailyReportUI().getSelectedRow());
			String strCode = voData.getValue(0).toString();
			// Rows whose subject code text contains any of three localized strings are not drilled
			// into.
			if (strCode
					.indexOf(nc.ui.ml.NCLangRes
							.getInstance()
							.getStrByID("20023030",
									"UPP20023030-000179")) >= 0
					|| strCode
							.indexOf(nc.ui.ml.NCLangRes
									.getInstance()
									.getStrByID("20023030",
											"UPP20023030-000115")) >= 0
					|| strCode
							.indexOf(nc.ui.ml.NCLangRes
									.getInstance()
									.getStrByID("20023030",
											"UPP20023030-000075")) >= 0) {
				return;
			}
			IUiPanel panel = null;
			panel = (IUiPanel) m_parent
					.showNext("nc.ui.gl.detail.DetailToftPanel");

			GlQueryVO queryVO = getDailyReportModel().getQueryVO();
			// The setters below act on the object returned by clone, not on the model's own query
			// object.
			queryVO = (GlQueryVO) queryVO.clone();

			// 多核算帐簿查询后显示来源核算帐簿
			if (!queryVO.isMultiCorpCombine()
					&& queryVO.getPk_glorgbook().length > 1) {

				// Narrows the query to the single book key held at index 59 of the selected row.
				queryVO.setPk_glorgbook(new String[]{(String) voData
						.getValue(59)});

			}

			// The detail query takes the row's subject key from index 50 and its code from index
			// 0.
			queryVO.setPk_accsubj(new String[]{(String) voData
					.getValue(50)});
			queryVO.setAccsubjCode(new String[]{(String) voData
					.getValue(0)});
			queryVO.getFormatVO().setMultiOrgCombine(queryVO.isMultiCorpCombine());

			// 基准帐簿

			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// The base book is chosen from the query's books together with the book the user is
			// logged into.
			String newBase = BaseCorpChooser.getPk_BasCorp(queryVO
					.getPk_glorgbook(), pk_loginGlorgbook);
			queryVO.setBaseGlOrgBook(newBase);

			// Book type 4 is set only when the query still covers more than one book.
			if (queryVO.getPk_glorgbook().length > 1)
				queryVO.setBooksType(4);

			panel.invoke(queryVO, "SetQueryVO");

		}
			break;
		case 2 : // 打印
			// Only shows the dialog; printing runs when it closes with operation 204 in
			// dialogClosed.
			getPrintDlg().showme("20023015");
			break;
		case 3 :
			// Runs only after a query has succeeded through the dialog. Like dialogClosed, this
			// path shows errors to the user.
			if (qryVO != null) {
				try {
					BalanceBSVO objData[] = (BalanceBSVO[]) getDailyReportModel()
							.dealQuery(qryVO);
					getDailyReportUI().setTableData(objData, qryVO);
				} catch (Exception err) {
					MessageDialog.showErrorDlg(this, "错误", err.getMessage());
					err.printStackTrace();
				}
			}
			break;
		default :
			break;
	}
}
private PrintDialog getPrintDlg() {
	// Built on first use; it loads every print template for the login book and user under node
	// 20023015 and hands them to the dialog as its template choices.
	if (printdlg == null) {
		try {
			printdlg = new PrintDialog(this);
			printdlg.setName("printDlg");
			printdlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			printdlg.addUIDialogListener(this);
			// 登陆用户
			String pk_user = ClientEnvironment.getInstance().getUser()
					.getPrimaryKey();
			// 登陆核算账簿
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			PrintEntry printEntry = new PrintEntry(null, this);

			// 设置节点参数
			printEntry.setTemplateID(pk_loginGlorgbook, "20023015", pk_user,
					null, null, "2");
			PrintTempletmanageHeaderVO[] headvos = printEntry
					.getAllTemplates();
			PrintCondVO condvo = new PrintCondVO();
			condvo.setPrintModule(headvos);
			printdlg.setPrintData(condvo);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return printdlg;
}
public String getStrModuleCode() {
	return strModuleCode;
}
/**
 * Takes effect on the query dialog only if set before getDlg first runs.
 */
public void setStrModuleCode(String strModuleCode) {
	this.strModuleCode = strModuleCode;
}
/**
 * 钻取到明细账簿
 *
 */
public void openDetails() {
	try {
		// A selected row of -1 means nothing is selected, and nothing is opened.
		if (getDailyReportUI().getSelectedRow() == -1) {
			return;
		}
		BalanceBSVO voData = (BalanceBSVO) getDailyReportModel().getVO(
				getDailyReportUI().getSelectedRow());
		String strCode = voData.getValue(0).toString();
		if (strCode
				.indexOf(nc.ui.ml.NCLangRes
						.getInstance()
						.getStrByID("20023030", "UPP20023030-000179")) >= 0
				|| strCode
						.indexOf(nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20023030",
										"UPP20023030-000115")) >= 0
				|| strCode
						.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000075")) >= 0) {
			return;
		}
		IUiPanel panel = null;
		panel = (IUiPanel) m_parent
				.showNext("nc.ui.gl.detail.DetailToftPanel");

		GlQueryVO queryVO = getDailyReportModel().getQueryVO();
		queryVO = (GlQueryVO) queryVO.clone();

		// 多核算帐簿查询后显示来源核算帐簿
		if (!queryVO.isMultiCorpCombine() && queryVO.getPk_glorgbook().length > 1) {

			queryVO.setPk_glorgbook(new String[]{(String) voData
					.getValue(59)});

		}

		queryVO.setPk_accsubj(new String[]{(String) voData
				.getValue(50)});
		queryVO.setAccsubjCode(new String[]{(String) voData
				.getValue(0)});
		queryVO.getFormatVO().setMultiOrgCombine(queryVO.isMultiCorpCombine());

		// 基准帐簿
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
				.getValue("pk_glorgbook")).getPrimaryKey();
		String newBase = BaseCorpChooser.getPk_BasCorp(queryVO.getPk_glorgbook(),
				pk_loginGlorgbook);
		queryVO.setBaseGlOrgBook(newBase);

		if (queryVO.getPk_glorgbook().length > 1)
			queryVO.setBooksType(4);

		panel.invoke(queryVO, "SetQueryVO");

	} catch (Exception e) {
		e.printStackTrace();
		MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("2002100557", "UPP2002100557-000072"), e
				.getMessage());
	}
}
}
