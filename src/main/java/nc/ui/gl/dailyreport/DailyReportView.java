/*
 * A Swing panel that shows the daily balance report in a table and handles its query, refresh,
 * print and drill-down actions. The query dialog's OK button sends the chosen GlQueryVO to the
 * model's dealQuery, and the returned BalanceBSVO rows go with that query to the table panel.
 * qryVO holds the last query, which refresh and the print header values reuse. Through
 * IDataSource, print templates pull cell values by expression name. setIParent must run before a
 * dialog closes or a drill-down starts, because both use m_parent.
 */
package nc.ui.gl.dailyreport;

import java.util.Hashtable;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.IDetailView;
import nc.ui.gl.accbook.PrintDialog;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PrintEntry;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

/**
 * 试算平衡日报表视图
 */
public class DailyReportView extends UIPanel implements UIDialogListener, IDataSource, IDetailView {
	/**
	 * Table panel, created lazily by getDailyReportUI; it also holds the table model that print
	 * values are read from.
	 */
	private DailyReportUI ivjDailyReportUI = null;
	/**
	 * Model created lazily by getDailyReportModel; it runs queries and keeps the rows and query
	 * used for drill-down.
	 */
	private DailyReportModel ivjDailyReportModel = null;

	/**
	 * Query dialog, built once and reused, with this view registered as its listener.
	 */
	private DailyQryDlg ivjDlg = null;

	/**
	 * Last query taken from the dialog, or null before any query; refresh and the print headers
	 * read it.
	 */
	GlQueryVO qryVO = null;

	/**
	 * Host set through setIParent; dialogClosed casts it to UiManager and drill-down calls
	 * showNext on it.
	 */
	private IParent m_parent;

	/**
	 * Cached print dialog; its template list is loaded only when it is first built.
	 */
	private PrintDialog printdlg = null;

	/**
	 * DailyReportView 构造子注解。
	 */
	public DailyReportView() {
		super();
		// Only this constructor calls initialize, so only it adds the table panel and registers
		// the view with it.
		initialize();
	}

	/**
	 * DailyReportView 构造子注解。
	 * 
	 * @param layout java.awt.LayoutManager
	 */
	public DailyReportView(java.awt.LayoutManager layout) {
		// Calls only the superclass, so no table panel is added and no listener is registered.
		super(layout);
	}

	/**
	 * DailyReportView 构造子注解。
	 * 
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public DailyReportView(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * DailyReportView 构造子注解。
	 * 
	 * @param isDoubleBuffered boolean
	 */
	public DailyReportView(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Dispatches close events from the two cached dialogs; the event source is compared by
	 * identity with ivjDlg and with the print dialog.
	 */
	public void dialogClosed(UIDialogEvent e) {
		// The cast runs before the source check, so any close event needs m_parent to be a
		// UiManager.
		UiManager view = (UiManager) m_parent;
		if (e.getSource() == ivjDlg) {
			if (e.m_Operation == 202) {
				// 取消和 x 关闭按钮
				view.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UC001-0000006")
						+
								nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UCH026"));
				return;
			} else if (e.m_Operation == 204) {
				// 确定
				BalanceBSVO objData[] = null;
				// The dialog's result is collected before its query object is read.
				ivjDlg.getResult();
				GlQueryVO tempQryvo = ivjDlg.getqryVO();
				// qryVO is replaced before the query runs, so refresh and print headers use this
				// query even if the query fails.
				qryVO = tempQryvo;

				try {
					objData = (BalanceBSVO[]) getDailyReportModel().dealQuery(tempQryvo);
					getDailyReportUI().setTableData(objData, tempQryvo);

				} catch (Exception err) {
					// On failure an error box is shown and the method returns before the hint
					// message.
					MessageDialog.showErrorDlg(this, "错误", err.getMessage());
					err.printStackTrace();
					return;
				}
				view.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UC001-0000006")
						+
								nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UCH026"));
			}
		}
		// 处理打印对话框的WINDOW事件
		else if (e.getSource() == getPrintDlg()) {

			// Operation codes here match those used for the query dialog above.
			if (e.m_Operation == 202) {
				// 取消和 x 关闭按钮
				view.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UC001-0000007")
						+
								nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UCH026"));
				return;
			} else if (e.m_Operation == 204) {
				// 确定
				try {
					// 得到设置的打印参数
					PrintCondVO printvo = new PrintCondVO();
					// An empty PrintCondVO goes to the dialog and the dialog's print data is read
					// back; this method uses only isBlnPrintAsModule from it.
					getPrintDlg().setPrintData(printvo);
					printvo = getPrintDlg().getPrintData();
					// A true flag sends printing through the template preview; otherwise the table
					// panel is printed directly.
					if (printvo.isBlnPrintAsModule()) {
						print();
					} else {
						// print by fiprint
						printASControlOfMa();
					}

					view.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UC001-0000007")
							+
									nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres", "UCH026"));

				} catch (Exception err) {
					// Print errors are only logged at info level, and the hint message is skipped.
					Log.getInstance(this.getClass().getName()).info(err.getMessage());
				}
			}
		}
	}

	/**
	 * 管理到打印
	 */
	private void printASControlOfMa() {
		// Prints the table panel component directly with a localized title; any failure is logged
		// and not rethrown.
		try {
			FiPrintDirectProxy printProxy = new FiPrintDirectProxy();
			printProxy.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000638"));
			printProxy.printDirect(getDailyReportUI());

		} catch (Exception e) {

			Logger.error(e.getMessage(), e);
		}

	}

	/**
	 * Lists 22 expressions, and each one has a branch in getItemValuesByExpress; "glorgbookname"
	 * is handled there but is not listed here.
	 */
	public String[] getAllDataItemExpress() {
		return new String[] { "corp", "subjcode", "subjname", "currtype", "begindirection", "qtbegin", "begin",
				"fragbegin", "localbegin", "drquantity", "dr", "drfrag", "drlocal", "crquantity", "cr", "crfrag",
				"crlocal", "enddirection", "qtend", "end", "endfrag", "endlocal" };
	}

	public String[] getAllDataItemNames() {

		// No display names are given for the items.
		return null;

	}

	/**
	 * 返回 DailyReportModel 实例。
	 * @return nc.ui.gl.dailyreport.DailyReportModel
	 */
	private DailyReportModel getDailyReportModel() {
		// Created on first use and then cached; if construction throws, the field stays null.
		if (ivjDailyReportModel == null) {
			try {
				ivjDailyReportModel = new DailyReportModel();

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDailyReportModel;
	}

	/**
	 * 返回 DailyReportUI 特性值。
	 * 
	 * @return nc.ui.gl.dailyreport.DailyReportUI
	 */
	private DailyReportUI getDailyReportUI() {
		// Built once; the bounds set here are later overridden by the BorderLayout center slot
		// that initialize uses.
		if (ivjDailyReportUI == null) {
			try {
				ivjDailyReportUI = new DailyReportUI();
				ivjDailyReportUI.setName("DailyReportUI");
				ivjDailyReportUI.setBounds(1, 2, 770, 416);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDailyReportUI;
	}

	/**
	 * No item depends on another.
	 */
	public String[] getDependentItemExpressByExpress(String itemName) {
		return null;
	}

	/**
	 * 返回 Dlg 特性值。
	 * 
	 * @return nc.ui.gl.dailyreport.DailyQryDlg
	 */
	private DailyQryDlg getDlg() {
		// Building the dialog with this view as listener is how the user's OK or cancel reaches
		// dialogClosed.
		if (ivjDlg == null) {
			try {
				ivjDlg = new DailyQryDlg(this);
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
	 * Returns print values: the three "head" expressions give a single header string built from
	 * qryVO, and any other expression gives one string per model row.
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		Hashtable hatNames = new Hashtable();
		Object valueTmp = null;
		String ret[] = null;
		if (itemExpress.equals("headdatescope")) {
			ret = new String[1];
			// Needs qryVO from an earlier query; the scope is the start and end dates joined with
			// "-".
			String strDate1 = qryVO.getDate().toString();
			String strDate2 = qryVO.getEndDate().toString();
			ret[0] = strDate1 + "-" + strDate2;
		} else if (itemExpress.equals("headcurrtype")) {
			ret = new String[1];
			ret[0] = qryVO.getCurrTypeName();
		} else if (itemExpress.equals("headglorgbook")) {

			String strPkorgbooks[] = qryVO.getPk_glorgbook();
			String strorgName = "";
			// Each book key is looked up in turn and its name is added after a leading comma; a
			// lookup failure stops the loop and keeps the names gathered so far.
			GlorgbookVO orgbookVOs[] = new GlorgbookVO[strPkorgbooks.length];
			try {
				for (int i = 0; i < strPkorgbooks.length; i++) {
					orgbookVOs[i] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPkorgbooks[i]);
					strorgName = strorgName + "," + orgbookVOs[i].getGlorgbookname();
				}
			} catch (Exception ee) {
				handleException(ee);
			}

			// Removes the leading comma, e.g. books named A and B build ",A,B", which becomes
			// "A,B"; with no books the string stays "".
			strorgName = strorgName.length() > 0 ? strorgName.substring(1) : strorgName;
			ret = new String[] { strorgName };
		} else {

			// The row count comes from the model's data, while cell values come from the UI's
			// table model at the same row index.
			BalanceBSVO tempVos[] = getDailyReportModel().getData();
			ret = new String[tempVos.length];
			for (int i = 0; i < tempVos.length; i++) {
				try {
					// 表格模型中的列号
					int iKey = -1;
					// Maps each expression to a column number of the table model; an expression
					// that matches no branch leaves iKey at -1.
					if (itemExpress.equals("glorgbookname"))
						iKey = 61;
					else if (itemExpress.equals("corp"))
						iKey = 2;
					else if (itemExpress.equals("subjcode"))
						iKey = 0;
					else if (itemExpress.equals("subjname"))
						iKey = 1;
					else if (itemExpress.equals("currtype"))
						iKey = 3;
					else if (itemExpress.equals("begindirection"))
						iKey = 37;
					else if (itemExpress.equals("qtbegin"))
						iKey = 38;
					else if (itemExpress.equals("begin"))
						iKey = 40;
					else if (itemExpress.equals("fragbegin"))
						iKey = 45;
					else if (itemExpress.equals("localbegin"))
						iKey = 42;
					else if (itemExpress.equals("drquantity"))
						iKey = 13;
					else if (itemExpress.equals("dr"))
						iKey = 14;
					else if (itemExpress.equals("drfrag"))
						iKey = 15;
					else if (itemExpress.equals("drlocal"))
						iKey = 16;
					else if (itemExpress.equals("crquantity"))
						iKey = 17;
					else if (itemExpress.equals("cr"))
						iKey = 18;
					else if (itemExpress.equals("crfrag"))
						iKey = 19;
					else if (itemExpress.equals("crlocal"))
						iKey = 20;
					else if (itemExpress.equals("enddirection"))
						iKey = 43;
					else if (itemExpress.equals("qtend"))
						iKey = 39;
					else if (itemExpress.equals("end"))
						iKey = 41;
					else if (itemExpress.equals("endfrag"))
						iKey = 46;
					else if (itemExpress.equals("endlocal"))
						iKey = 44;

					// A null cell becomes a null entry rather than an empty string.
					valueTmp = getDailyReportUI().m_model.getValue(i, iKey);
					ret[i] = valueTmp == null ? null : valueTmp.toString();

					// An empty or null currency cell falls back to the currency name of the last
					// query.
					if (itemExpress.equals("currtype")) {
						if (ret[i] == null || ret[i].equals("")) {
							ret[i] = qryVO.getCurrTypeName();
						}
					}
					if (itemExpress.equals("corp")) {
					}
				}

				catch (Exception e1) {
					// A failure while reading a cell leaves "" for that row only, and the loop
					// goes on with the next row.
					ret[i] = "";
				}

			}
		}
		return ret;

	}

	/**
	 * Fixed module code reported through IDataSource.
	 */
	public String getModuleName() {
		return "20022030";
	}

	/**
	 * 异常信息处理函数。
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			// Sets up the border layout with the table panel in the center and registers this view
			// as its listener.
			setName("DailyReportView");
			setLayout(new java.awt.BorderLayout());
			setSize(772, 419);
			add(getDailyReportUI(), "Center");
			getDailyReportUI().addDailyReportViewListener(this);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Every item is reported as non-numeric.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	 * 从 VCE 中启动组件所需的工具方法。
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		// Shows the panel alone in a frame; closing the window ends the JVM.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			DailyReportView aDailyReportView = new DailyReportView();
			frame.setContentPane(aDailyReportView);
			frame.setSize(aDailyReportView.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// The frame is widened and heightened by its insets after being shown, because the
			// insets are known only then, so the content area keeps the panel's size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 打印
	 */
	private void print() {
		// Lists the templates with the same keys getPrintDlg uses, finds the one whose name is
		// selected in the dialog's combo, and opens a preview.
		PrintEntry pEntry = new PrintEntry(null, this);
		String pk_user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
				"pk_glorgbook")).getPrimaryKey();
		pEntry.setTemplateID(pk_loginGlorgbook, "20023015", pk_user, null, null, "2");
		PrintTempletmanageHeaderVO[] templateHeaderVOs = pEntry.getAllTemplates();
		String tempName = (String) getPrintDlg().getModuleCombo().getItemAt(getPrintDlg().getModuleCombo().getSelectedIndex());
		String m_templateID = null;
		// The first template with a matching name wins; if none matches, m_templateID stays null
		// and is passed on as it is.
		for (int i = 0; i < templateHeaderVOs.length; i++) {
			if (templateHeaderVOs[i].getVtemplatename().equals(tempName)) {
				m_templateID = templateHeaderVOs[i].getCtemplateid();
				break;
			}
		}
		pEntry.setTemplateID(m_templateID);
		pEntry.preview();
	}

	/**
	 * 获得打印对话框
	 */
	private PrintDialog getPrintDlg() {
		// Built once; the template list used for the combo comes from the same template query that
		// print() searches later.
		if (printdlg == null) {
			try {
				printdlg = new PrintDialog(this);
				printdlg.setName("printDlg");
				printdlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				printdlg.addUIDialogListener(this);

				String pk_user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
						"pk_glorgbook")).getPrimaryKey();
				PrintEntry printEntry = new PrintEntry(null, this);
				printEntry.setTemplateID(pk_loginGlorgbook, "20023015", pk_user, null, null, "2");
				PrintTempletmanageHeaderVO[] headvos = printEntry.getAllTemplates();
				PrintCondVO condvo = new PrintCondVO();
				condvo.setPrintModule(headvos);
				printdlg.setPrintData(condvo);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return printdlg;
	}

	/**
	 * Must be called before dialogClosed, tackleBnsEvent case 1 or openDetails, since all of them
	 * use m_parent.
	 */
	public void setIParent(IParent parent) {
		m_parent = parent;
	}

	/**
	 * 处理按钮事件
	 * @throws Exception
	 */
	public void tackleBnsEvent(int eventID) throws Exception {
		// Event ids 0 to 3 map to query, detail, print and refresh; any other id does nothing.
		switch (eventID) {
			// 查询
			case 0: {
				// The query itself runs later, in dialogClosed, when the dialog reports OK.
				getDlg().showModal();
				break;
			}
			// 明细
			case 1: {

				// With no row selected, nothing happens.
				if (getDailyReportUI().getSelectedRow() == -1)
					return;
				// 取出选择的
				BalanceBSVO voData = (BalanceBSVO) getDailyReportModel().getVO(getDailyReportUI().getSelectedRow());
				// 判断该行是否需要进行钻取
				String strCode = voData.getValue(0).toString();
				// Rows whose code text contains any of three localized strings are not drilled
				// into.
				if (strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000179")) >= 0
						|| strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) >= 0
						|| strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075")) >= 0)
					return;

				// 钻取
				IUiPanel panel = (IUiPanel) m_parent.showNext("nc.ui.gl.detail.DetailToftPanel");
				GlQueryVO queryVO = getDailyReportModel().getQueryVO();

				// The narrowing below is applied to a clone rather than to the object returned by
				// the model.
				queryVO = (GlQueryVO) queryVO.clone();

				// 如果不是对公司合并且有多个账簿，则只取该行所在的账簿
				if (!queryVO.isMultiCorpCombine() && queryVO.getPk_glorgbook().length > 1) {
					// Column 59 of the selected row supplies the single book key.
					queryVO.setPk_glorgbook(new String[] { (String) voData.getValue(59) });
				}

				// 设置它为其科目编码
				queryVO.setPk_accsubj(new String[] { (String) voData.getValue(50) });
				// Columns 50 and 0 of the row give the subject key and subject code, which limit
				// the detail query to that one subject.
				queryVO.setAccsubjCode(new String[] { (String) voData.getValue(0) });
				queryVO.getFormatVO().setMultiOrgCombine(queryVO.isMultiCorpCombine());// 对合并项赶紧设置

				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
						"pk_glorgbook")).getPrimaryKey();
				// The base book is chosen from the query's books and the login book.
				String newBase = BaseCorpChooser.getPk_BasCorp(queryVO.getPk_glorgbook(), pk_loginGlorgbook);
				queryVO.setBaseGlOrgBook(newBase);

				// 设置Format时修改为单看设置对比行。
				queryVO.getFormatVO().setCombineOppositeSubj(true);
				// 如果是多帐簿，钻取进去就是二维显示
				if (queryVO.getPk_glorgbook().length > 1) {
					queryVO.setBooksType(4);
				}

				// The prepared query reaches the detail panel under the "SetQueryVO" action name.
				panel.invoke(queryVO, "SetQueryVO");
				break;
			}
			// 打印
			case 2: {
				// 设置模板
				getPrintDlg().showme("20023015");
				// The print dialog's OK or cancel is handled later in dialogClosed.
				break;
			}
			// 刷新
			case 3: {
				// Refresh reruns the last query; before any query it does nothing, and errors are
				// shown in a box, not thrown.
				if (qryVO != null) {
					BalanceBSVO objData[] = null;
					GlQueryVO tempQryvo = qryVO;
					try {
						objData = (BalanceBSVO[]) getDailyReportModel().dealQuery(tempQryvo);
						getDailyReportUI().setTableData(objData, tempQryvo);

					} catch (Exception err) {
						MessageDialog.showErrorDlg(this, "错误", err.getMessage());
						err.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 执行查询动作
	 */
	public void doQueryAction(GlQueryVO tempQryvo) throws Exception {
		{
			BalanceBSVO objData[] = null;
			try {
				// Same model-then-table steps as the dialog path, but with a query supplied by the
				// caller; this path does not update qryVO.
				objData = (BalanceBSVO[]) getDailyReportModel().dealQuery(tempQryvo);
				getDailyReportUI().setTableData(objData, tempQryvo);

			} catch (Exception err) {
				Logger.error(err.getMessage(), err);
				err.printStackTrace();
				// Errors are logged and then rethrown, so the caller decides how to report them.
				throw err;
			}
		}
	}

	/**
	 * Drill-down entry point for IDetailView; it builds the same narrowed query clone as
	 * tackleBnsEvent case 1, but catches any exception and shows it in an error box.
	 */
	@Override
	public void openDetails() {
		try {
			if (getDailyReportUI().getSelectedRow() == -1)
				return;
			// 取出选择的
			BalanceBSVO voData = (BalanceBSVO) getDailyReportModel().getVO(getDailyReportUI().getSelectedRow());
			// 判断该行是否需要进行钻取
			String strCode = voData.getValue(0).toString();
			if (strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000179")) >= 0
					|| strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) >= 0
					|| strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075")) >= 0)
				return;

			// 钻取
			IUiPanel panel = (IUiPanel) m_parent.showNext("nc.ui.gl.detail.DetailToftPanel");
			GlQueryVO queryVO = getDailyReportModel().getQueryVO();

			// The clone keeps the model's own query unchanged.
			queryVO = (GlQueryVO) queryVO.clone();

			// 如果不是对公司合并且有多个账簿，则只取该行所在的账簿
			if (!queryVO.isMultiCorpCombine() && queryVO.getPk_glorgbook().length > 1) {
				// With several books and no company combine, only the selected row's book is kept.
				queryVO.setPk_glorgbook(new String[] { (String) voData.getValue(59) });
			}

			// 设置它为其科目编码
			queryVO.setPk_accsubj(new String[] { (String) voData.getValue(50) });
			queryVO.setAccsubjCode(new String[] { (String) voData.getValue(0) });
			queryVO.getFormatVO().setMultiOrgCombine(queryVO.isMultiCorpCombine());// 对合并项赶紧设置

			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
					"pk_glorgbook")).getPrimaryKey();
			String newBase = BaseCorpChooser.getPk_BasCorp(queryVO.getPk_glorgbook(), pk_loginGlorgbook);
			queryVO.setBaseGlOrgBook(newBase);

			// 设置Format时修改为单看设置对比行。
			queryVO.getFormatVO().setCombineOppositeSubj(true);

			// 如果是多帐簿，钻取进去就是二维显示
			if (queryVO.getPk_glorgbook().length > 1) {
				queryVO.setBooksType(4);
			}

			// Hands the narrowed query to the detail panel opened just above.
			panel.invoke(queryVO, "SetQueryVO");
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog title is a localized string, and the text is the exception message.
			MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557",
					"UPP2002100557-000072"), e.getMessage());
		}

	}

}
