/*
 * A panel that shows the subject-assemble table, runs queries set in a query dialog and prints the
 * result. The owning ToftPanelView passes a button index to tackleBnsEvent: 0 opens the query
 * dialog, 1 reruns the query from that dialog's current settings, and 2 opens the print dialog.
 * Both dialogs report back through dialogClosed. On confirm, it either loads the model's rows into
 * the UI or chooses a print path. The last query VO is kept in qryVO. The print platform later
 * reads it, along with the UI's table model, through getItemValuesByExpress, because this panel
 * acts as its IDataSource.
 */
package nc.ui.gl.subjassemble;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.accbook.PrintDialog;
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
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

public class SubjAssembleView extends UIPanel implements UIDialogListener,
		IDataSource {
	/**
	 * Created lazily by getModel. Its query call fills the rows that setData hands to the UI, and
	 * getItemValuesByExpress reads the same rows back when printing.
	 */
	private SubjAssembleModel ivjModel = null;

	private QueryDlg ivjQueryDlg = null;

	private SubjAssembleUI ivjUI = null;

	/**
	 * Conditions of the last confirmed query or refresh. It is null until then, and the "query"
	 * print item reads its period or date range.
	 */
	private SubjAssembleQryVO qryVO = null;

	/**
	 * Receives the hint messages after a query. Only the ToftPanelView constructor and
	 * setParentView assign it.
	 */
	private ToftPanelView parentView = null;

	/**
	 * Built on first use by getPrintDlg, which also loads the list of available print templates
	 * into it.
	 */
	private PrintDialog printdlg = null;

	public SubjAssembleView() {
		super();
		initialize();
	}

	public SubjAssembleView(ToftPanelView thisParentView) {
		super();
		setParentView(thisParentView);
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public SubjAssembleView(LayoutManager layout) {
		// Unlike the no-argument and parent-view constructors, this one and the two below skip
		// initialize, so the table UI is never added to the panel.
		super(layout);
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public SubjAssembleView(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public SubjAssembleView(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public void dialogClosed(UIDialogEvent e) {
		// The two dialogs are told apart by event source. Reaching the else branch calls
		// getPrintDlg, which builds the print dialog if it does not exist yet.
		if (e.getSource() == ivjQueryDlg) {
			// 202：取消
			if (e.m_Operation == 202) {
				getParentView().showHintMessage(
						NCLangRes.getInstance().getStrByID("commonres",
								"UC001-0000006")
								+ NCLangRes.getInstance().getStrByID(
										"commonres", "UCH026")
				);
				return;
			}
			// 204：确定
			if (e.m_Operation == 204) {
				// Same sequence as the refresh case of tackleBnsEvent: getResult, then getQryVO,
				// then query, voucher scope and setData.
				ivjQueryDlg.getResult();

				qryVO = ivjQueryDlg.getQryVO();
				// A null VO ends handling without a message and leaves the earlier table contents
				// in place.
				if (qryVO == null)
					return;
				// A failing query or voucher-scope lookup is reported in an error dialog, and the
				// completion hint below is not shown.
				try {
					// query must run first, because getData below returns the rows that this call
					// loaded into the model.
					getModel().query(qryVO);
					String[] strVoucherScope = getModel().queryVoucherScope(
							qryVO);
					getSubjAssembleUI().setData(getModel().getData(), qryVO,
							strVoucherScope);
				} catch (Exception err) {
					// Errors here are shown in a dialog and stop handling, so the success hint
					// below appears only after the UI has new data.
					err.printStackTrace();
					MessageDialog.showErrorDlg(this, null, err.toString());
					return;
				}
				getParentView().showHintMessage(
						NCLangRes.getInstance().getStrByID("commonres",
								"UC001-0000006")
								+ NCLangRes.getInstance().getStrByID(
										"commonres", "UCH026")
				);
			}
		} else if (e.getSource() == getPrintDlg()) {
			if (e.m_Operation == 202) {
				return;
			}
			if (e.m_Operation == 204) {
				PrintCondVO printvo = null;
				try {
					// An empty PrintCondVO is set into the dialog and then read back, so printvo
					// holds the options chosen in the dialog.
					printvo = new PrintCondVO();
					getPrintDlg().setPrintData(printvo);
					printvo = getPrintDlg().getPrintData();

					if (printvo.isBlnPrintAsModule()) { // 所见即所得
						print();
					} else {
						printASControlOfMa();
					}

				} catch (Exception err) {
					Logger.error(err.getMessage(), err);
					MessageDialog.showErrorDlg(this, null, err.toString());
				}
			}
		}
	}

	/**
	 * 取打印时打印项目及数据的表达式集。由平台定义表达式。 平台保存打印模板及输出时依此集合获得相应表达式的值。
	 */
	public String[] getAllDataItemExpress() {
		// Each expression listed here can be passed back to getItemValuesByExpress when a template
		// is filled.
		return new String[] { "otherinfo", "vorchernoscope", "corp",
				"subjcode", "subjname", "currtype", "begindirection",
				"qtbegin", "begin", "fragbegin", "localbegin", "drquantity",
				"dr", "drfrag", "drlocal", "crquantity", "cr", "crfrag",
				"crlocal", "enddirection", "qtend", "end", "endfrag",
				"endlocal" };
	}

	/**
	 * 按照控件直接打印方式打印
	 */
	private void printASControlOfMa() {

		try {
			// Prints the whole SubjAssembleUI component under a localized title. Failures are only
			// logged, with no message shown to the user.
			FiPrintDirectProxy printProxy = new FiPrintDirectProxy();
			printProxy
					.setTitle(NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002gl55", "UPP2002gl55-000649"));
			printProxy.printDirect(getSubjAssembleUI());
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 取打印时打印项目名称的集合。 平台保存打印模板时依此集合顺序为列标题设置默认值。不等于分组列名称。
	 */
	public String[] getAllDataItemNames() {
		return null;
	}

	/**
	 * 根据输入的数据项取该数据项的依赖项。表现为平台根据模板中的数据项取缺省的页眉页角选项。 没有时应返回null
	 * 还应返回对应依赖项需要特殊显示的表达式。平台解析表达式片断。处理边框。
	 */
	public String[] getDependentItemExpressByExpress(String itemName) {
		return null;
	}

	/**
	 * 根据输入的数据项取该数据项的值。
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		// The "query", "vorchernoscope" and "otherinfo" items each return a single string. Any
		// other expression returns one string per model row.
		String[] ret = null;
		//模板表单用
		if (itemExpress.equals("query")) {
			ret = new String[1];
			// The query VO's user data array is read as start year at index 0, start period at 1
			// and start date at 2. For example, start Y and P with end EY and EP gives the label
			// plus "：Y.P-EY.EP".
			if(qryVO.isBlnQueryByPeriod()){
				String strYear = ((String[]) qryVO.getUserData())[0];
				String strEndYear = qryVO.getEndYear();
				String strPeriod = ((String[]) qryVO.getUserData())[1];
				String strEndPeriod = qryVO.getEndPeriod();
				ret[0] = NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000061")
						+ "：" + strYear + "."
						+ strPeriod + "-" + strEndYear + "." + strEndPeriod;
			}else{
				String strDate = ((String[]) qryVO.getUserData())[2];
				String strEndDate = qryVO.getEndDate().toString();
				ret[0] = NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000061")
						+ "：" + strDate + "-" + strEndDate;
			}
		} else if (itemExpress.equals("vorchernoscope")) {
			ret = new String[1];
			ret[0] = getSubjAssembleUI().getlbVoucherNOForPrint().getText();
		} else if (itemExpress.equals("otherinfo")) {
			ret = new String[1];
			ret[0] = getSubjAssembleUI().getlbOtherInfoForPrint().getText();
		} else {
			// iKey is reset to 0 for each row, so an expression that no branch matches reads key
			// 0, the same column as "subjcode".
			SubjAssembleVO[] tempVos = getModel().getData();
			ret = new String[tempVos.length];
			int iKey;
			for (int i = 0; i < tempVos.length; i++) {
				try {
					iKey = 0;
					if (itemExpress.equals("subjcode")) { // 科目编码
						iKey = 0;
					} else if (itemExpress.equals("subjname")) { // 科目名称
						iKey = 1;
					} else if (itemExpress.equals("currtype")) { // 币种
						iKey = 2;
					} else if (itemExpress.equals("dr")) {
						iKey = 4;
					} else if (itemExpress.equals("drfrag")) {
						iKey = 5;
					} else if (itemExpress.equals("drlocal")) {
						iKey = 6;
					} else if (itemExpress.equals("drquantity")) {
						iKey = 3;
					} else if (itemExpress.equals("crquantity")) {
						iKey = 7;
					} else if (itemExpress.equals("cr")) {
						iKey = 8;
					} else if (itemExpress.equals("crfrag")) {
						iKey = 9;
					} else if (itemExpress.equals("crlocal")) {
						iKey = 10;
					} else if (itemExpress.equals("unit")) {
						iKey = 16;//计量单位
					}
					// The value comes through the UI table model's getValue, so quantities and
					// amounts arrive already formatted rather than as raw VO values.
					Object tmpObj = getSubjAssembleUI().m_model.getValue(i,
							iKey);
					//科目编码与科目名称根据辅助显示框的设置显示
					if (itemExpress.equals("subjcode")
							|| itemExpress.equals("subjname")) {
						// When key 17 of the row holds non-blank text, it replaces the value read
						// for both the code and the name.
						Object value = getSubjAssembleUI().m_model.getValue(i,
								17);
						if (value != null
								&& !value.toString().trim().equals("")) {
							tmpObj = value.toString();
						}
					}
					// A null cell or any exception gives an empty string, so every row index of
					// ret is filled.
					ret[i] = tmpObj == null ? "" : tmpObj.toString();
				} catch (Exception e) {
					ret[i] = "";
				}
			}
		}
		return ret;
	}

	/**
	 * 返回 Model 特性值。
	 * 
	 * @return nc.ui.gl.subjassemble.SubjAssembleModel
	 */
	private SubjAssembleModel getModel() {
		// handleException does nothing, so if construction throws, the field stays null and null
		// is returned.
		if (ivjModel == null) {
			try {
				ivjModel = new SubjAssembleModel();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjModel;
	}

	public String getModuleName() {
		return "20022035";
	}

	/**
	 * 返回 QueryDlg 特性值。
	 * 
	 * @return nc.ui.gl.subjassemble.QueryDlg
	 */
	private QueryDlg getQueryDlg() {
		if (ivjQueryDlg == null) {
			try {
				// The dialog is registered with this panel as its listener so that its close
				// events reach dialogClosed.
				ivjQueryDlg = new QueryDlg(this);
				ivjQueryDlg.setName("QueryDlg");
				ivjQueryDlg
						.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				ivjQueryDlg.addUIDialogListener(this);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQueryDlg;
	}

	/**
	 * 返回 SubjAssembleUI 特性值。
	 * 
	 * @return nc.ui.gl.subjassemble.SubjAssembleUI
	 */
	private SubjAssembleUI getSubjAssembleUI() {
		if (ivjUI == null) {
			try {
				ivjUI = new SubjAssembleUI();
				ivjUI.setName("UI");
				ivjUI.setLocation(0, 0);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUI;
	}

	/**
	 * 异常被忽略。
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		try {
			setName("SubjAssembleView");
			setLayout(new BorderLayout());
			setSize(770, 410);

			// The table UI fills the center of the BorderLayout. This call also creates it lazily.
			add(getSubjAssembleUI(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * @param itemExpress
	 *            java.lang.String
	 * @return boolean
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	 * 启动该组件。
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			SubjAssembleView aSubjAssembleView;
			aSubjAssembleView = new SubjAssembleView();
			frame.setContentPane(aSubjAssembleView);
			// Standalone harness. After the frame is shown, its size grows by its insets so the
			// panel keeps its own 770 by 410 area.
			frame.setSize(aSubjAssembleView.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 按所选打印模板预览打印。
	 */
	private void print() {
		// Loads the template list for the login book and user. It then previews with the first
		// template whose name equals the entry selected in the print dialog's combo. If no name
		// matches, m_templateID stays null.
		PrintEntry pEntry = new PrintEntry(
				null, this);
		String pk_user = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

		pEntry.setTemplateID(pk_loginGlorgbook, "20023020", pk_user, null,
				null, "2");

		PrintTempletmanageHeaderVO[] templateHeaderVOs = pEntry
				.getAllTemplates();
		// 根据窗口选择
		String tempName = (String) getPrintDlg().getModuleCombo().getItemAt(
				getPrintDlg().getModuleCombo().getSelectedIndex());

		String m_templateID = null;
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
	 * 获取打印对话框
	 * 
	 * @return
	 */
	private PrintDialog getPrintDlg() {

		if (printdlg == null) {
			try {
				printdlg = new PrintDialog(this);
				printdlg.setName("printDlg");
				printdlg
						.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				printdlg.addUIDialogListener(this);
				// The template headers fetched here seed the dialog's defaults through a
				// PrintCondVO. print() later searches the same kind of list by name.
				String pk_user = ClientEnvironment.getInstance()
						.getUser().getPrimaryKey();
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

				PrintEntry printEntry = new PrintEntry(null, this);
				printEntry
						.setTemplateID(pk_loginGlorgbook, "20023020",
								pk_user, null, null, "2");
				PrintTempletmanageHeaderVO[] headvos = printEntry
						.getAllTemplates();
				PrintCondVO condvo = new PrintCondVO();
				condvo.setPrintModule(headvos);
				// 设置默认值
				printdlg.setPrintData(condvo);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return printdlg;

	}

	/**
	 * 处理按钮事件。
	 * @exception nc.vo.pub.BusinessException
	 */
	void tackleBnsEvent(int i) throws BusinessException {
		// Indexes come from the position of the button in ToftPanelView.m_Buttons.
		switch (i) {
		case 0: // 查询
			{
				getQueryDlg().showModal();
			}
			break;
		case 1: // 刷新
			{
				// Refresh reruns the query with the existing dialog's settings without showing the
				// dialog.
				ivjQueryDlg.getResult();

				qryVO = ivjQueryDlg.getQryVO();
				if (qryVO == null)
					return;
				try {
					getModel().query(qryVO);
					String[] strVoucherScope = getModel().queryVoucherScope(
							qryVO);
					getSubjAssembleUI().setData(getModel().getData(), qryVO,
							strVoucherScope);
				} catch (Exception err) {
					// Unlike dialogClosed, this path shows no dialog. It wraps the error for the
					// caller, and ToftPanelView then only prints the stack trace.
					throw new BusinessException(err);
				}
			}
			break;
		case 2: // 打印
			{
				getPrintDlg().showme("20023020");
			}
			break;
		}
	}

	/**
	 * @return Returns the parentView.
	 */
	public ToftPanelView getParentView() {
		return parentView;
	}

	/**
	 * @param parentView
	 *            The parentView to set.
	 */
	public void setParentView(ToftPanelView parentView) {
		this.parentView = parentView;
	}

}
