/*
 * Drives a general-ledger detail-book panel. A query dialog yields a GlQueryVO, and setQueryVO
 * clones it into dataList. first, prev, next and last move through the list's pages and push each
 * page into the NewDetailUI table; when zero-amount rows are hidden, they pass over empty pages.
 * Button tags arrive through tackleBnsEvent, which also reruns the query and opens the selected
 * row's voucher. Printing walks the pages again, shaping each one through PrintTool, and through
 * OrderPageTool for year-ordered output, into DiaryBookPrintDataSource objects. qryVO, dataList's
 * cursor and printTool's print model are shared, and getItemValuesByExpress reads rows from that
 * print model.
 */
package nc.ui.gl.detailbooks;

import java.awt.LayoutManager;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.IVoucherView;
import nc.ui.gl.accbook.DetailBSPrintPara;
import nc.ui.gl.accbook.PrintDialog;
import nc.ui.gl.accbook.PrintTool;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbookprint.IPrintCenterDealClass;
import nc.ui.gl.accbookprint.OrderPageTool;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.detail.DetailList;
import nc.ui.gl.bankreport.DetailUI;
import nc.ui.gl.detail.NewDetailUI;
import nc.ui.gl.diarybooks.DiaryBooksModel;
import nc.ui.gl.diarybooks.UiManager;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glpub.IParent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PrintEntry;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

public class DetailView extends UIPanel
	implements UIDialogListener, IDataSource,IPrintCenterDealClass , IVoucherView{

	private DetailUI ivjDetailUI = null;
	/**
	 * Query dialog, built on the first getDlg call with this view registered as its listener, so
	 * its close event arrives in dialogClosed.
	 */
	private DetailQryDlg ivjDlg = null;
	/**
	 * Current query. dialogClosed and setQueryVO store a clone here, while both PrintAtCenter
	 * overloads assign it directly. It is null until one of these runs, and the navigation and
	 * print methods read it, so they need a query set first.
	 */
	GlQueryVO qryVO = null;
	/**
	 * Passed to dataList; it stays null until a PrintAtCenter call assigns a new DiaryBooksModel.
	 */
	private IBillModel billModel = null;
	/**
	 * Paged result list that holds the query and a cursor. Its start and end flags end the
	 * page-skipping loops and decide which buttons are enabled.
	 */
	DetailList dataList = new DetailList();
	/**
	 * Owning node. It opens the voucher bridge and closes this view, and when cast to UiManager it
	 * shows hint text.
	 */
	private IParent m_parent;
	/**
	 * Created through m_parent on the first voucher look-up and only reshown on later ones.
	 */
	VoucherBridge m_VoucherBridge;

	// 单据名称（打印标题）
	String strBillType = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000309");/*-=notranslate=-*/

	private DetailModel ivjDetailModel = null;

	/**
	 * Print options dialog, created lazily by getPrintDlg and reused by every later print.
	 */
	PrintDialog printdlg = null;
	/**
	 * Subject filter handed to the query dialog; only the String constructor sets it.
	 */
	private String subjWherePart = null;
	/**
	 * Set by setQueryVO when loading fails, so that dialogClosed shows no hint after the error
	 * dialog.
	 */
	private boolean lastQueryFailed = false;

	/**
	 * Keeps the print model produced by the last print pass; getItemValuesByExpress reads its
	 * rows.
	 */
	PrintTool printTool = new PrintTool();// 打印工具
	/**
	 * Reused across prints. It is given the print entry, each page's model and the condition, and
	 * it returns the year-ordered model and the start page number.
	 */
	OrderPageTool orderPageTool = new OrderPageTool();
	/**
	 * The table panel that is actually shown; getNewDiaryBookUI builds it lazily and initialize
	 * adds it to this panel.
	 */
	private NewDetailUI newDiaryBookUI = null;

/**
 * DetailView 构造子注解。
 */
public DetailView() {
	super();
	// Builds the layout and adds the table panel. subjWherePart stays null, so the query dialog
	// gets no subject filter.
	initialize();
}

/**
 * DetailView 构造子注解。
 * @param layout java.awt.LayoutManager
 */
public DetailView(LayoutManager layout) {
	// Only the superclass is set up: initialize is not run, so the table panel is not added by
	// this constructor.
	super(layout);
}

/**
 * DetailView 构造子注解。
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public DetailView(LayoutManager layout, boolean isDoubleBuffered) {
	// Like the layout-only constructor, this skips initialize and adds no table panel.
	super(layout, isDoubleBuffered);
}

/**
 * 功能：带科目体系参数的明细账视图构造方法 参数：subjWherePart：科目参照范围过滤条件，科目体系过滤。 返回：无 例外：无
 */
public DetailView(String p_subjWherePart) {
	super();
	// Stored for getDlg, which passes it to the query dialog when the dialog is first built.
	subjWherePart = p_subjWherePart;
	initialize();
}

/**
 * DetailView 构造子注解。
 * @param isDoubleBuffered boolean
 */
public DetailView(boolean isDoubleBuffered) {
	// Skips initialize, so no table panel is added.
	super(isDoubleBuffered);
}

/**
 * 功能：接受对话框关闭的事件到达。 参数：对话框的关闭事件。 返回：无 例外：无
 */
public void dialogClosed(UIDialogEvent e) {

	// Only events whose source is the query dialog are handled. The print dialog also registers
	// this listener, and its close events pass through with no effect.
	if (e.getSource() == ivjDlg) {
		if (e.m_Operation == 202) {
			return;
		} // 取消
		if (e.m_Operation == 204) {
			// 确定：执行查询
			ivjDlg.getResult();
			qryVO = ivjDlg.getqryVO();
			// 是否需要做辅助核算的判定
			qryVO.setNeedSubjFreeItem(getNewDiaryBookUI().isBlnNeedSubjFreeItem());
			qryVO.setNeedDetailFreeItem(getNewDiaryBookUI().isBlnNeedDetailFreeItem());
			// setQueryVO stores a clone and loads the first page; it reports any failure itself
			// and sets lastQueryFailed.
			setQueryVO(qryVO);
			refreshButtons();
			// lastQueryFailed was just set by setQueryVO, so after a failed load the user sees
			// only the error dialog.
			if (!lastQueryFailed)
				showHintMessage();
		}

	}
}

/**
 * 功能：定位到首页 参数：无 返回：无 例外：无
 */
public void first() throws Exception {
	// Moves the list cursor to the first page. The result is cast straight to TableDataModel, and
	// qryVO must already be set because the check below reads it.
	TableDataModel data = (TableDataModel) dataList.first();


	// While zero-amount rows are hidden, empty pages are skipped forward until the end record.
	// Example: pages [empty, empty, 3 rows] show the third page. If every page is empty, the last
	// one is shown empty.
	if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
		// 判断取出的行的合法性，得到合法行的数据
		DetailBSVO[] curData = (DetailBSVO[]) data.getData();
		while ((!(dataList.isEndRecord())) && (curData == null || curData.length == 0))
		{
			data = (TableDataModel) dataList.next();
			curData = (DetailBSVO[]) data.getData();
		} // end of while
	}
	getNewDiaryBookUI().setTableData(data,qryVO);

	// Buttons are refreshed after the table so their state matches the new cursor position.
	refreshButtons();
	showHintMessage();
}

/**
 * 功能：模型选中数据一行，取得各项数据项表达式 输入参数：无 返回：各项数据项表达式 例外：无
 */
public String[] getAllDataItemExpress() {
	// Each name is one that the row branch of getItemValuesByExpress maps to a column key, except
	// glOrgName, which has no mapping there and is read with the default key 0 and type 6.
	String[] _strsExpByLines = { "year", "month", "date", "corp", "explanation", "vouchno", "currtype", "price", "excrate1", "excrate2", "debitquantity", "debitamount", "fracdebitamount", "localdebitamount", "creditquantity", "creditamount", "fraccreditamount", "localcreditamount", "direct", "quantitybalance", "balance", "fracbalance", "localbalance", "oppositesubj", "settlementInfo","glOrgName" };
	return _strsExpByLines;
}

/**
 * 功能：取得模型中选中数据一行，所有数据项表达式对应数据项名称 输入参数：无 返回：所有数据项表达式对应数据项名称 例外：无
 * 本视图无此功能。
 */
public String[] getAllDataItemNames() {
	// Returns null, so this view supplies no display names for the expressions.
	return null;
}

/**
 * 功能：取得当前数据模型相关信息 参数：location 返回：无 例外：无
 */
public void getDataByLocation(int location) throws Exception {
	// Returns without change when no query exists yet or when the books type is 3; in both cases
	// the table keeps its content.
	if (qryVO == null)
		return;
	if (qryVO.getBooksType() == 3){
		return ;
	} 
	// Fetches the page at the given location directly; unlike next and prev, this does not skip
	// empty pages.
	TableDataModel data = (TableDataModel) dataList.getDataByLocation(location);
	
		DetailBSVO vos [] = (DetailBSVO [])data.getData();
		// 将数量精度传给每一行
		Integer quantiNum = 
			GLParaDataCache.getInstance().getQuantityDigit(BDGLOrgBookAccessor.getPk_corp(this.dataList.getQuerryVO().getBaseGlOrgBook()));
		// A null row array is left alone, but the precision lookup above still runs and needs a
		// base org book on the list's query.
		if(vos != null){
			for(DetailBSVO vo : vos){
				vo.setQuantitydigitNum(quantiNum);
			}
		}
		
	// Buttons are refreshed, but unlike the other navigation methods no hint message is shown.
	getNewDiaryBookUI().setTableData(data,qryVO);
	refreshButtons();
}

/**
 * print reads the list's query through this getter, and for each page that query holds that page's
 * subject.
 */
public DetailList getDataList() {
	return dataList;
}

/**
 * 说明：根据数据项表达式得到对应数据项名称 参数：无 返回：所有数据项表达式对应数据项名称
 */
public String[] getDependentItemExpressByExpress(String itemName) {
	// Returns null for every item, so no dependent expressions are reported.
	return null;
}

/**
 * 返回 DetailModel 特性值。
 * @return DetailModel
 */
private DetailModel getDetailModel() {
	// Lazy creation. A failure is only logged through handleException, which leaves the field
	// null, so the next call tries again.
	if (ivjDetailModel == null) {
		try {
			ivjDetailModel = new DetailModel();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailModel;
}

/**
 * 返回 DetailUI 特性值。
 * @return DetailUI
 */
private DetailUI getDetailUI() {
	// Built lazily like the other components; handleException logs a failure and returns null.
	if (ivjDetailUI == null) {
		try {
			ivjDetailUI = new DetailUI();
			ivjDetailUI.setName("DetailUI");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailUI;
}

/**
 * 返回 Dlg 特性值。
 * @return DetailQryDlg
 */
private DetailQryDlg getDlg() {
	if (ivjDlg == null) {
		try {
			// This view becomes the dialog's parent and the subject filter is passed along.
			// DISPOSE_ON_CLOSE applies when the window is closed from its frame.
			ivjDlg = new DetailQryDlg(this, subjWherePart);
			ivjDlg.setName("Dlg");
			ivjDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// Registering this view sends the dialog's OK and cancel closes to dialogClosed.
			ivjDlg.addUIDialogListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDlg;
}

/**
 * 功能：得到父节点 参数：无 返回：父节点 例外：无
 */
public IParent getIParent() {
	return m_parent;
}

/**
 * 功能：模型选中数据一行，取得某一数据项表达式数值 输入参数：数据项表达式 返回：数据项表达式数值 例外：无
 * 表头项返回一个元素的数组，数据项返回的数组大小为打印数据的行数。
 */
public String[] getItemValuesByExpress(String itemExpress) {
	String[] ret = null;

	// Header expressions return a one-element array. Any other expression is treated as a row item
	// and returns one string for each print-model row.
	if (itemExpress.equals("title"))// 标题
	{
		ret = new String[1];
		ret[0] = strBillType;
	} else if (itemExpress.equals("headaccount"))// 科目
	{
	    // Only element 0 of the book and subject arrays is read, so the header names a single
	    // subject.
	    String pk_glorgbook = qryVO.getPk_glorgbook()[0];
	    String pk_accsubj = qryVO.getPk_accsubj()[0];
	    String subjversion = qryVO.getSubjVersionYear();
	    String subjversionno = qryVO.getSubjVerisonPeriod();
	    ret = new String[1];
		ret[0] = ShowContentCenter.getShowAccsubj(pk_glorgbook, pk_accsubj, subjversion, subjversionno);
	} else if (itemExpress.equals("headcorp"))// 公司
	{
		ret = new String[1];
		// A localized label followed by the unit name of the company whose key is first in the
		// query.
		ret[0] = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000310") + CorpDataCache.getInstance().getCorpDataBypk(qryVO.getPk_corp()[0]).getUnitname();/*-=notranslate=-*/
	}


else if (itemExpress.equals("headOrg"))// 主组织
	{
		ret = new String[1];
		// A localized label followed by the code of the GL org that owns the first book in the
		// query.
		ret[0] = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000311") + BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(qryVO.getPk_glorgbook()[0]).getGlorgcode();/*-=notranslate=-*/
	} else if (itemExpress.equals("headglorgbook")) //账簿
	{
		ret = new String[1];
		ret[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000285")+BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.getPk_glorgbook()[0]).getGlorgbookname();/*-=notranslate=-*/
	}
	else if (itemExpress.equals("headdatescope"))// 日期范围
	{
		ret = new String[1];
		String period = "";//期间的描述.
		// For a query by period, userData is read as a String array of start year and period. If
		// it is not such an array, any exception sends the code to the catch, which uses the
		// query's own year and period. Example: userData {"Y","03"}, year "Y", end period "06"
		// gives "Y.03-Y.06".
		if (qryVO.isQueryByPeriod()) {
			// userData是分析后的起始年度和期间
			try{
			   period =((String[])qryVO.getUserData())[0] +"." + ((String[])qryVO.getUserData())[1] + "-" + qryVO.getYear() + "." + qryVO.getEndPeriod();
			}catch(Exception e){
				period = qryVO.getYear() + "." + qryVO.getPeriod() + "-" + qryVO.getYear() + "." + qryVO.getEndPeriod();
			}
		} else {
			try{
			   // For a query by date, the text of userData is the start. If userData is null, the
			   // catch uses the query's start date instead.
			   period = qryVO.getUserData().toString() + "-" + qryVO.getEndDate().toString();
			}catch(Exception e){
				period = qryVO.getDate().toString() + "-" + qryVO.getEndDate().toString();
			}
		}
		ret[0] = period;

	} else if (itemExpress.equals("headcurrtype")) // 币种
	{
		ret = new String[1];
		ret[0] = qryVO.getCurrTypeName();
	}else if (itemExpress.equals("fstlvlsubjname")){
		ret = new String [1];
		
		// scheme[0] is used as the code length of a first-level subject. Example: scheme[0] = 4
		// and code "100201" look up "1002". A code of length 4 or less is looked up as it stands.
		int [] scheme = AccsubjDataCache.getInstance().getSubjLevelScheme(this.qryVO.getPk_glorgbook()[0]);
		String subjCode = this.qryVO.getSubjCodes()[0];
		AccsubjVO subjVO = null;
		if(subjCode.length() > scheme[0]){
			String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
			subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(this.qryVO.getPk_glorgbook()[0], firstLevelSubjcode);
		}else{
			subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(this.qryVO.getPk_glorgbook()[0], subjCode);
		}
		
		// The language name is compared with "English" ignoring case to pick the English subject
		// name; every other language gets the default name.
		ret[0] = ClientEnvironment.getInstance().getLanguage().equalsIgnoreCase("English")?subjVO.getEngsubjname(): subjVO.getSubjname();
	}
	else// 各项数据项中某一个
	{
		// Rows come from printTool's print model, so values exist only after a print pass has set
		// it. If the model has null data, the result is an empty array.
		int rowCount = (printTool.getPrintModel().getData() == null ? 0 : printTool.getPrintModel().getData().length);
		ret = new String[rowCount];
		for (int i = 0; i < rowCount; i++) {
			// Key 0 and type 6 are the defaults for any expression not matched below. The ifs are
			// all tested, but the names differ, so at most one of them matches.
			int iKey = 0, dataType = 6;
			try {

				// 判断代入的表达式，获取各项数据项表达式对应列号
				if (itemExpress.equals("year")) {
					iKey = 35;
				}

				if (itemExpress.equals("month")) {
					iKey = 0;
				}

				if (itemExpress.equals("date")) {
					iKey = 1;
				}

				if (itemExpress.equals("corp")) {
					iKey = 601;
				}

				if (itemExpress.equals("glorgbookcode")) {
					iKey = 115;
				}

				if (itemExpress.equals("glorgbookname")) {
					iKey = 116;
				}

				if (itemExpress.equals("explanation")) {
					iKey = 3;
				}

				if (itemExpress.equals("vouchno")) {
					iKey = 2;
				}

				if (itemExpress.equals("currtype")) {
					iKey = 4;
				}

				if (itemExpress.equals("price")) {
					iKey = 6;
					dataType = 7;
				}

				if (itemExpress.equals("excrate1")) {
					iKey = 7;
					dataType = 8;
				}

				if (itemExpress.equals("excrate2")) {
					iKey = 8;
					dataType = 9;
				}

				if (itemExpress.equals("debitquantity")) {
					iKey = 9;
					dataType = 1;
				}

				if (itemExpress.equals("debitamount")) {
					iKey = 10;
					dataType = 2;
				}

				if (itemExpress.equals("fracdebitamount")) {
					iKey = 11;
					dataType = 3;
				}

				if (itemExpress.equals("localdebitamount")) {
					iKey = 12;
					dataType = 4;
				}

				if (itemExpress.equals("creditquantity")) {
					iKey = 13;
					dataType = 1;
				}

				if (itemExpress.equals("creditamount")) {
					iKey = 14;
					dataType = 2;
				}

				if (itemExpress.equals("fraccreditamount")) {
					iKey = 15;
					dataType = 3;
				}

				if (itemExpress.equals("localcreditamount")) {
					iKey = 16;
					dataType = 4;
				}

				if (itemExpress.equals("direct")) {
					iKey = 30;
					dataType = 5;
				}

				if (itemExpress.equals("quantitybalance")) {
					iKey = 31;
					dataType = 1;
				}

				if (itemExpress.equals("balance")) {
					iKey = 32;
					dataType = 2;
				}

				if (itemExpress.equals("fracbalance")) {
					iKey = 33;
					dataType = 3;
				}

				if (itemExpress.equals("localbalance")) {
					iKey = 34;
					dataType = 4;
				}

				if (itemExpress.equals("oppositesubj")) {
					iKey = 5;
				}

				// 结算信息
				if (itemExpress.equals("settlementInfo")) {
					iKey = 70;
				}
				// The value is read once with the mapped key and type; the date and month branches
				// below may replace it.
				Object objTemp = printTool.getPrintModel().getValue(i, iKey, dataType);
				// For dates, the value is replaced by the day part of the text at key 45. Two
				// dash-delimited prefixes are cut, so "yyyy-mm-dd" gives "dd". Text without dashes
				// passes through unchanged, and null text leaves the cell blank.
				if (itemExpress.equals("date")) {

					iKey = 45;

					String strDay = (String) printTool.getPrintModel().getValue(i, iKey, dataType);

					if (strDay != null) {
						int index = strDay.indexOf('-');
						strDay = strDay.substring(index + 1);

						index = strDay.indexOf('-');
						strDay = strDay.substring(index + 1);
						objTemp = strDay;
					} else {
						objTemp = null;
					}
				}

				// Only rows whose key-190 value equals ROW_Total take their month from the text at
				// key 45, so "yyyy-mm-dd" gives "mm". If no second dash remains after the first
				// cut, the cell is blank.
				if (itemExpress.equals("month") && printTool.getPrintModel().getData()[i].getValue(
						190) != null) {
					int rowp = ((Integer) printTool.getPrintModel().getData()[i].getValue(190)).intValue();
					if (rowp == DetailBSConstant.ROW_Total.intValue()) {
						iKey = 45;

						String strDay = (String) printTool.getPrintModel().getValue(i, iKey, dataType);

						if (strDay != null) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');

							if (index > 0) {
								strDay = strDay.substring(0, index);
								objTemp = strDay;
							} else {
								objTemp = null;
							}
						} else {
							objTemp = null;
						}
					}
				}
				// Null values become a single space rather than an empty string.
				ret[i] = (objTemp == null ? " " : objTemp.toString());

				// 凭证号前加上凭证类别
				if (itemExpress.equals("vouchno")) {

					// The value at key 25 is put before the voucher number with a dash: "A" and
					// "12" give "A-12". If either part is null or empty, the number stands alone.
					Object voucherType = printTool.getPrintModel().getValue(i, 25, dataType);

					if ((voucherType != null) && (!voucherType.toString().equals("")) && (objTemp != null)
							&& (!objTemp.toString().equals(""))) {
						ret[i] = voucherType.toString() + "-" + objTemp.toString();
					}
				}

			} catch (Exception e) {
				// A failure on one row is logged, and that row's entry stays null; the loop goes
				// on with the next row.
				Log.getInstance(this.getClass()).error(e);
			}

		}
	}
	return ret;

}

public String getModuleName() {
	// Returns a fixed module code.
	return "20022015"; /*-=notranslate=-*/
}

/**
 * 获得printdlg的值
 *  
 */
private PrintDialog getPrintDlg() {
	if (printdlg == null) {
		try {
			printdlg = new PrintDialog();
			printdlg.setName("printDlg");
			printdlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// This view also listens to the print dialog; dialogClosed ignores those events
			// because their source is not the query dialog.
			printdlg.addUIDialogListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return printdlg;
}

public String getStrBillType() {
	return strBillType;
}

/**
 * 功能：异常处理 参数：exception 返回：无 例外：无
 */
private void handleException(Throwable exception) {

	Log.getInstance(this.getClass()).info("--------- 未捕捉到的异常 ---------");/*-=notranslate=-*/
	// The stack trace goes to standard output after an info line. Callers carry on, so a lazily
	// built component may stay null.
	exception.printStackTrace(System.out);
}

/**
 * 功能：初始化界面 参数：无 返回：无 例外：无
 */
private void initialize() {
	try {
		setName("DetailView");
		setLayout(new java.awt.BorderLayout());
		setSize(770, 418);

		// Added without a constraint, so it takes the centre of the BorderLayout. This view is
		// then registered as the panel's voucher-view listener.
		add(getNewDiaryBookUI());
		getNewDiaryBookUI().addVoucherViewListener(this);

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// billModel is still null here; a real model reaches dataList later through setBillModel or
	// PrintAtCenter.
	this.dataList.setBillModel(this.billModel);
}

/**
 * Reports every expression as non-numeric.
 */
public boolean isNumber(String itemExpress) {
	return false;
}

/**
 * 功能：定位到末页 参数：无 返回：无 例外：无
 */
public void last() throws Exception {
	// No empty pages are skipped here. A null page leaves the table as it was, but the buttons and
	// the hint still update.
	TableDataModel data = (TableDataModel) dataList.last();
	if (data != null) {
		getNewDiaryBookUI().setTableData(data,qryVO);
	}
	refreshButtons();
	showHintMessage();
}

/**
 * 功能：启动程序 参数：args 返回：无 例外：无
 */
public static void main(java.lang.String[] args) {
	try {
		// Stand-alone launcher. It shows the panel in a frame, and closing the window exits the
		// VM. No parent or query is set here.
		javax.swing.JFrame frame = new javax.swing.JFrame();
		nc.ui.gl.detailbooks.DetailView aDetailView;
		aDetailView = new nc.ui.gl.detailbooks.DetailView();
		frame.setContentPane(aDetailView);
		frame.setSize(aDetailView.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are known only once the frame is shown, so the size is enlarged afterwards to
		// keep the full 770 by 418 content area.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
				+ insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");/*-=notranslate=-*/
		exception.printStackTrace(System.out);
	}
}

/**
 * 功能：定位到下一页 参数：无 返回：无 例外：无
 */
public void next() throws Exception {
	// Applies the same skipping rule as first, moving forward and stopping at the end record even
	// if that page is empty.
	TableDataModel data = (TableDataModel) dataList.next();
	if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
		// 判断取出的行的合法性，得到合法行的数据
		DetailBSVO[] curData = (DetailBSVO[]) data.getData();
		while ((!(dataList.isEndRecord())) && (curData == null || curData.length == 0))
		{
			data = (TableDataModel) dataList.next();
			curData = (DetailBSVO[]) data.getData();
		} // end of while
	}
	getNewDiaryBookUI().setTableData(data,qryVO);
	refreshButtons();
	showHintMessage();
}

/**
 * 功能：定位到上一页 参数：无 返回：无 例外：无
 */
public void prev() throws Exception {
	// Mirror of next: skips empty pages backwards and stops at the start record, which may itself
	// be empty.
	TableDataModel data = (TableDataModel) dataList.prev();
	if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
		// 判断取出的行的合法性，得到合法行的数据
		DetailBSVO[] curData = (DetailBSVO[]) data.getData();
		while ((!(dataList.isStartRecord())) && (curData == null || curData.length == 0))
		{
			data = (TableDataModel) dataList.prev();
			curData = (DetailBSVO[]) data.getData();
		} // end of while
	}
	getNewDiaryBookUI().setTableData(data,qryVO);
	refreshButtons();
	showHintMessage();

}

/**
 * 按照界面直接打印
 */
private void printASControlOfMa() {
	try{
		// Prints the table panel as it is shown, under a localized title. Errors are logged and
		// not rethrown, so print returns normally.
		FiPrintDirectProxy printProxy = new FiPrintDirectProxy();
    	printProxy.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000640"));
    	printProxy.printDirect(getNewDiaryBookUI());
	}catch(Exception e){
		Logger.error(e.getMessage(),e);
	}

}

/**
 * 功能：打印当前数据模型相关信息 参数：无 返回：无 例外：无
 */
private void print() throws Exception {
	// 1.取得可用的打印模板，封装到PrintCondVO中供打印对话框选择
	PrintEntry printEntry = new PrintEntry(null, null);
	// The user key, together with the book key below, selects the template set.
	String pk_user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
	ClientEnvironment.getInstance().getCorporation().getPk_corp();
	// The book key comes from the client environment value named pk_glorgbook, not from the query,
	// and that value must be a GlorgbookVO.
	String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
	// The template node depends on whether strBillType still equals the title loaded at
	// construction; once setBillType changes it, the other node code is used.
	if(strBillType.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000309"))){
		printEntry.setTemplateID(pk_glorgbook, "20023030", pk_user, null, null, "2");/*-=notranslate=-*/
	}else{
		printEntry.setTemplateID(pk_glorgbook, "20023035", pk_user, null, null, "2");/*-=notranslate=-*/
	}
	
	// Every template found for that node is offered in the print dialog.
	PrintTempletmanageHeaderVO[] headvos = printEntry.getAllTemplates();
	PrintCondVO condvo = new PrintCondVO();
	condvo.setPrintModule(headvos);

	// 2.得到输出内容准备打印
	getPrintDlg().setPrintData(condvo);

	Vector v_dataSouce = new Vector();
	DiaryBookPrintDataSource detailBookPrintDataSource = null;
	int i = -1;
	
	if(strBillType.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000309")))
		i = getPrintDlg().showme("20023030");/*-=notranslate=-*/
	  else
	    i = getPrintDlg().showme("20023035");/*-=notranslate=-*/
	
	// 1 为确定
	if (i != UIDialog.ID_OK)
		return;
	// Reached only when the dialog returned OK; any other result has already ended the print with
	// no output.
	PrintCondVO printvo = getPrintDlg().getPrintData();
	// 不按模板打印时按界面直接打印
	if (!printvo.isBlnPrintAsModule()) {
		// The direct-print branch bypasses templates and paging and outputs only the page
		// currently shown.
		printASControlOfMa();
		return;
	}

	// 得到用户所选择的模板，进行打印性能参数设置
	printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());

	// Year-ordered printing needs a query by period. A query by date gets a hint and nothing is
	// printed.
	if (printvo.isBlnOrderByYear() && !qryVO.isQueryByPeriod()) {
		MessageDialog.showHintDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000298"), NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000550"));/*-=notranslate=-*/
		return;
	}
	
	// Shared by every page of this print; the loops below rewrite its subject for each page.
	QueryconditionVO queryConVO = new QueryconditionVO();
	boolean blnFirstPeriod = false;
	boolean blnStartPeriod = false;
	// In year-ordered mode, OrderPageTool receives the print entry, the shown page's model and a
	// condition built from the query. The prepared model it returns becomes the print source, and
	// the tool also serves as the print listener.
	if (printvo.isBlnOrderByYear()) {
		orderPageTool.setPrintEntry(printEntry);
		orderPageTool.setModel(getNewDiaryBookUI().getDataModel());
		// 设置查询条件为OrderPage
		queryConVO.setYear(qryVO.getYear());
		queryConVO.setStartperiod(qryVO.getPeriod());
		queryConVO.setEndperiod(qryVO.getEndPeriod());
		queryConVO.setIncludeuntalliedflag(new UFBoolean(qryVO.isIncludeUnTallyed()));
		queryConVO.setIncluderealtimeflag(new UFBoolean(qryVO.isIncludeRealtimeVoucher()));
		queryConVO.setSortstyle(new Integer(qryVO.getFormatVO().getSortType()));
		// When the query has no currency key, the currency name is stored in the key field
		// instead.
		if (qryVO.getPk_currtype() != null) {
			queryConVO.setPk_currtype(qryVO.getPk_currtype());
		} else {
			queryConVO.setPk_currtype(qryVO.getCurrTypeName());
		}
		queryConVO.setPk_glorgbook(qryVO.getBaseGlOrgBook());
		// Taken from the list's query, which holds the current page's subject.
		queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
		queryConVO.setBooknode("20023030");/*-=notranslate=-*/
		queryConVO.setShowsettleinfoflag(new UFBoolean(qryVO.isNeedCheckData()));
		
		orderPageTool.setQueryVO(queryConVO);

		TableDataModel preparedModel = orderPageTool.getPreparedModel();

		printTool.setModel(preparedModel);
		// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，否则提示用户并根据选择中断打印
		blnFirstPeriod = isFirstPeriod(queryConVO);
		blnStartPeriod = isStartPeriod(queryConVO);
		printEntry.setPrintListener(orderPageTool);
	} else {
		printTool.setModel(getNewDiaryBookUI().getDataModel());
	}

	// Page-joining options set the pre/down mode: previous only gives 0, next only gives 1, both
	// give 2. tacklePrintModel runs in this path only when one of them is chosen.
	if (printvo.isPrePage() || printvo.isDownPage()) {
		if (printvo.isPrePage() && !printvo.isDownPage()) {
			printTool.setPreDownMode(0);
		} else if (!printvo.isPrePage() && printvo.isDownPage()) {
			printTool.setPreDownMode(1);
		} else if (printvo.isPrePage() && printvo.isDownPage()) {
			printTool.setPreDownMode(2);
		} else {
			printTool.setPreDownMode(-1);
		}


		// Period mode "year" gives tackle mode 0, "date" gives 2, and any other non-null text
		// gives 1. A null mode makes no setTackleMode call.
		if (printvo.getPeriodMode() != null) {
			if (printvo.getPeriodMode().equals("year")) {
				printTool.setTackleMode(0);

			} else if (printvo.getPeriodMode().equals("date")) {
				printTool.setTackleMode(2);
			} else {
				printTool.setTackleMode(1);
			}
		}

		printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
	}

	// A data source is built only when the print model has rows, so an empty page yields none.
	if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {
		detailBookPrintDataSource = new DiaryBookPrintDataSource(getDataList().getQuerryVO(), printTool.getPrintModel());
		
		if (printvo.isBlnOrderByYear()) {
			// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
			// 否则提示用户并根据选择中断打印
			int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
			// -1 means the user chose to stop, and nothing is printed or previewed.
			if (startNO == -1) {
				return;
			}
			detailBookPrintDataSource.setStartNO(startNO);
			// Each source gets its own clone of the condition, because queryConVO is changed again
			// for later pages.
			detailBookPrintDataSource.setQueryConVO((QueryconditionVO)queryConVO.clone());

		}
	}

	// Printing the whole scope or exporting to Excel walks every page; otherwise only the current
	// page is previewed.
	if (printvo.isBlnScopeAll() || printvo.isBlnOutputToExcel()) {
		// 首条数据比较
		if ((!dataList.isStartRecord())) {

			// If the cursor is not on the first page, first() moves there and updates the table.
			// The first data source is then rebuilt from that page, replacing the one built for
			// the page that was showing.
			this.first();
			if (printvo.isBlnOrderByYear()) {
				orderPageTool.setModel(getNewDiaryBookUI().getDataModel());
				queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
				orderPageTool.setQueryVO(queryConVO);
				TableDataModel preparedModel = orderPageTool.getPreparedModel();
				printTool.setModel(preparedModel);
			} else {
				printTool.setModel(getNewDiaryBookUI().getDataModel());
			}
			// In this rebuild, tacklePrintModel runs whatever the page-joining options are.
			printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
			if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {
				detailBookPrintDataSource = new DiaryBookPrintDataSource(getDataList().getQuerryVO(), printTool.getPrintModel());
				
				if (printvo.isBlnOrderByYear()) {
					// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
					// 否则提示用户并根据选择中断打印
					int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
					if (startNO == -1) {
						return;
					}
					detailBookPrintDataSource.setStartNO(startNO);
					detailBookPrintDataSource.setQueryConVO((QueryconditionVO)queryConVO.clone());

				}
			}
		}
		
		// The first page's source, if it had rows, heads the vector.
		if(detailBookPrintDataSource != null)
			v_dataSouce.addElement(detailBookPrintDataSource);

		boolean blnAddIntoDataSource = false;//是否将datasource加入到vector-datasource中
		// Walks the pages with next(), which also updates the table and buttons, until the end
		// record. Each page with print rows adds one data source.
		if (!dataList.isEndRecord()) {
			do {
				// Reset on every pass, so a page without rows does not add the previous page's
				// source a second time.
				blnAddIntoDataSource = false;

				this.next();
				if (printvo.isBlnOrderByYear()) {
					orderPageTool.setModel(getNewDiaryBookUI().getDataModel());
					queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
					orderPageTool.setQueryVO(queryConVO);
					TableDataModel preparedModel = orderPageTool.getPreparedModel();
					printTool.setModel(preparedModel);
				} else {
					printTool.setModel(getNewDiaryBookUI().getDataModel());
				}

				printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

				if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {
					
					detailBookPrintDataSource = new DiaryBookPrintDataSource(
							getDataList().getQuerryVO(),
							printTool.getPrintModel());
					
					blnAddIntoDataSource = true;
					if (printvo.isBlnOrderByYear()) {
						// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
						// 否则提示用户并根据选择中断打印
						int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
						if (startNO == -1) {
							return;
						}
						detailBookPrintDataSource.setStartNO(startNO);
						detailBookPrintDataSource.setQueryConVO((QueryconditionVO)queryConVO.clone());
					}
				}
				if (detailBookPrintDataSource != null && blnAddIntoDataSource)
					v_dataSouce.addElement(detailBookPrintDataSource);
					
			} while (!dataList.isEndRecord());
		}

		DiaryBookPrintDataSource[] printDataSources = null;

		if (v_dataSouce.size() > 0) {
			printDataSources = new DiaryBookPrintDataSource[v_dataSouce.size()];
			v_dataSouce.copyInto(printDataSources);
			for (int j = 0; j < printDataSources.length; j++) {
				// Every source is set on the same entry in page order before output.
				printEntry.setDataSource(printDataSources[j]);
			}
			
			
			// Export and print use the same sources; only the output call differs.
			if (printvo.isBlnOutputToExcel()) {
				printEntry.exportExcelFile();
			} else {
				printEntry.print();
			}
			
		}

	} else {

		// Preview uses the single source built for the current page, which is null if that page
		// had no print rows.
		printEntry.setDataSource(detailBookPrintDataSource);
		printEntry.preview();
		try {
			// The hint goes through the parent cast to UiManager. A failure here is logged and the
			// preview stands.
			UiManager view = (UiManager) getIParent();
			view.showHintMessage(NCLangRes.getInstance().getStrByID("commonres", "UC001-0000007")
					+ NCLangRes.getInstance().getStrByID("commonres", "UCH026"));/*-=notranslate=-*/
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

}

/**
 * 功能：设置模型 参数：billModel 设置数据项对应模型 返回：无 例外：无
 */
public void setBillModel(IBillModel model) {
	// Sets the model on dataList only; the billModel field keeps its value.
	this.dataList.setBillModel(model);
}

/**
 * 设置单据名称
 */
public void setBillType(String p_billtype) {
	// Changing the title also changes which template node print uses.
	strBillType = p_billtype;
}

/**
 * 功能：设置父节点 参数：父节点 返回：无 例外：无
 */
public void setIParent(IParent parent) {
	m_parent = parent;
}

/**
 * 功能：设置查询条件 参数：查询条件 返回：无 例外：无
 */
public void setQueryVO(GlQueryVO newQuerryVO) {
	try {
		// Cleared first, so an earlier failure does not suppress the hint after a good load.
		lastQueryFailed = false;
		// A clone is stored and handed to dataList; the caller's object is not kept.
		this.qryVO = (GlQueryVO) newQuerryVO.clone();
		dataList.setQuerryVO(qryVO);
		// Loads the first page. Exceptions from loading, casting or the precision lookup all land
		// in the catch.
		TableDataModel data = (TableDataModel) dataList.first();
		
		DetailBSVO vos [] = (DetailBSVO [])data.getData();
		// 将数量精度传给每一行
		Integer quantiNum = 
			GLParaDataCache.getInstance().getQuantityDigit(BDGLOrgBookAccessor.getPk_corp(newQuerryVO.getBaseGlOrgBook()));
		if(vos != null){
			for(DetailBSVO vo : vos){
				vo.setQuantitydigitNum(quantiNum);
			}
		}
		
		// 判断取出的行的合法性，得到合法行的数据
		if(!qryVO.getFormatVO().isShowZeroAmountRec())
		{
			DetailBSVO[] curData = (DetailBSVO[])data.getData();
			// Applies the same skipping rule as first, stopping at the end record.
			while((!dataList.isEndRecord())&&
				(curData == null || curData.length == 0))
			{
				data = (TableDataModel)dataList.next();
				curData = (DetailBSVO[])data.getData();
			} //end of while
		}
		getNewDiaryBookUI().setTableData(data,qryVO);

	} catch (Exception err) {
		Log.getInstance(this.getClass()).error(err);
		// On failure the flag is set and the error dialog shows the exception message; the table
		// keeps its previous content.
		lastQueryFailed = true;
		MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000072"), err.getMessage());
	}
}

/**
 * 功能：处理按钮事件 参数：按钮标识 返回：无 例外：无
 */
public void tackleBnsEvent(String bnTag) throws Exception {

	// 查询按钮
	if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnQRY)) {
		// Opens the query dialog; the query is applied later in dialogClosed when OK is pressed.
		getDlg().showModal();
	}

	// 向下翻页 按钮
	else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnNext)) {
		next();
	}

	// 向上翻页 按钮
	else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnPriv)) {
		prev();
	}

	// 首页 按钮
	else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnFirst)) {
		first();
	}

	// 末页 按钮
	else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnEnd)) {
		last();
	}

	// 打印按钮
	else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnPrint)) {
		print();
	} else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnRefresh)) {
		if (qryVO != null) {
			// the list keeps the query's subjects; the query itself holds only the page's one
			qryVO.setPk_accsubj(dataList.getPk_accsubj());
			qryVO.setAccsubjCode(dataList.getAccSubjsCodes());
			// setQueryVO reloads from the first page, so the cursor moves back to the start.
			setQueryVO(qryVO);
		}
	} else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnLC) || bnTag.equals(nc.ui.gl.diarybooks.ButtonKey.bnVoucher)) {
		// 联查凭证
		DetailBSVO[] voData = (DetailBSVO[]) dataList.getCurrentData();
		// With no row selected (-1), nothing is opened. Rows with no value at key 44, or with a
		// null or empty value at key 2, are also skipped.
		int iCurrent = getNewDiaryBookUI().getSelectedRow();
		if (iCurrent < 0)
			return;
		if (voData[iCurrent].getValue(44) == null)
			return;
		if (voData[iCurrent].getValue(2) == null
				|| voData[iCurrent].getValue(2).equals(""))
			return;
		// The first look-up creates the bridge through the parent with the argument 2; later
		// look-ups reshow the same instance.
		if (m_VoucherBridge == null){
			m_VoucherBridge = (VoucherBridge) m_parent.showNext(
				"nc.ui.gl.pubvoucher.VoucherBridge", new Integer[]{new Integer(2)});
		}else{
			 m_parent.showNext(m_VoucherBridge);
		}
		// The value at key 44 is cast to String and passed as the voucher key.
		m_VoucherBridge.setVoucherPk((String)voData[iCurrent].getValue(44));
	} else if (bnTag.equals(nc.ui.gl.detail.ButtonKey.bnReturn))
		m_parent.closeMe();
}

/**
 * 返回 NewDetailUI 特性值。
 * @return nc.ui.gl.detail.NewDetailUI
 */
private NewDetailUI getNewDiaryBookUI() {
	if (newDiaryBookUI == null) {
		try {
			// Built with a fixed node code. A failure is only logged, and the next call tries
			// again.
			newDiaryBookUI = new NewDetailUI("20023035");
			newDiaryBookUI.setName("NewDiaryBookUI");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return newDiaryBookUI;
}
/**
 * Prints every page of the given query without using the table panel. The query is stored as
 * passed, the title changes, and a new DiaryBooksModel feeds dataList. Each page with print rows
 * becomes a data source, and printEntry.print runs once at the end.
 */
@Override
public void PrintAtCenter(GlQueryVO newQuerryVO, PrintCondVO printvo)
		throws Exception {
	// Assigned directly without a clone, so dataList works on the caller's object.
	qryVO = newQuerryVO;
	setBillType(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000332"));
	
	PrintEntry printEntry = new PrintEntry(null, null);
	// Only the first selected template is used.
	printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());
	
	if (printvo.isBlnOrderByYear() && !qryVO.isQueryByPeriod()) {
		MessageDialog.showHintDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000298"), NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000550"));/*-=notranslate=-*/
		return;
	}
	
	if(getQueryVO() == null){
		return;
	}
	// A new model on each call, so every centre print starts from a freshly prepared list.
	billModel = new DiaryBooksModel();
	dataList.setBillModel(billModel);

	dataList.setQuerryVO(getQueryVO());
	TableDataModel data = (TableDataModel) dataList.first();

	if (!getQueryVO().getFormatVO().isShowZeroAmountRec()) {
		// 判断取出的行的合法性，得到合法行的数据
		DetailBSVO[] curData = (DetailBSVO[]) data.getData();
		while ((!(dataList.isEndRecord())) && (curData == null || curData.length == 0))
		{
			data = (TableDataModel) dataList.next();
			curData = (DetailBSVO[]) data.getData();
		} // end of while
	}

	QueryconditionVO queryConVO = new QueryconditionVO();
	boolean blnFirstPeriod = false;
	boolean blnStartPeriod = false;
	if (printvo.isBlnOrderByYear()) {
		orderPageTool.setPrintEntry(printEntry);
		// Unlike print, the raw page model from dataList is used rather than the table panel's
		// model.
		orderPageTool.setModel(data);
		// 设置查询条件为OrderPage
		queryConVO.setYear(qryVO.getYear());
		queryConVO.setStartperiod(qryVO.getPeriod());
		queryConVO.setEndperiod(qryVO.getEndPeriod());
		queryConVO.setIncludeuntalliedflag(new UFBoolean(qryVO.isIncludeUnTallyed()));
		queryConVO.setIncluderealtimeflag(new UFBoolean(qryVO.isIncludeRealtimeVoucher()));
		queryConVO.setSortstyle(new Integer(qryVO.getFormatVO().getSortType()));
		if (qryVO.getPk_currtype() != null) {
			queryConVO.setPk_currtype(qryVO.getPk_currtype());
		} else {
			queryConVO.setPk_currtype(qryVO.getCurrTypeName());
		}
		queryConVO.setPk_glorgbook(qryVO.getBaseGlOrgBook());
		queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
		queryConVO.setBooknode("20023030");/*-=notranslate=-*/
		queryConVO.setShowsettleinfoflag(new UFBoolean(qryVO.isNeedCheckData()));
		
		orderPageTool.setQueryVO(queryConVO);

		TableDataModel preparedModel = orderPageTool.getPreparedModel();

		printTool.setModel(preparedModel);
		// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，否则提示用户并根据选择中断打印
		blnFirstPeriod = isFirstPeriod(queryConVO);
		blnStartPeriod = isStartPeriod(queryConVO);
		printEntry.setPrintListener(orderPageTool);
	} else {
		printTool.setModel(data);
	}

	if (printvo.isPrePage() || printvo.isDownPage()) {
		if (printvo.isPrePage() && !printvo.isDownPage()) {
			printTool.setPreDownMode(0);
		} else if (!printvo.isPrePage() && printvo.isDownPage()) {
			printTool.setPreDownMode(1);
		} else if (printvo.isPrePage() && printvo.isDownPage()) {
			printTool.setPreDownMode(2);
		} else {
			printTool.setPreDownMode(-1);
		}

		if (printvo.getPeriodMode() != null) {
			if (printvo.getPeriodMode().equals("year")) {
				printTool.setTackleMode(0);
			} else if (printvo.getPeriodMode().equals("date")) {
				printTool.setTackleMode(2);
			} else {
				printTool.setTackleMode(1);
			}
		}

		printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
	}

	Vector v_dataSouce = new Vector();
	DiaryBookPrintDataSource detailBookPrintDataSource = null;

	if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {
		detailBookPrintDataSource = new DiaryBookPrintDataSource(getDataList().getQuerryVO(),printTool.getPrintModel());
		if (printvo.isBlnOrderByYear()) {
			// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
			// 否则提示用户并根据选择中断打印
			int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
			if (startNO == -1) {
				return;
			}
			detailBookPrintDataSource.setStartNO(startNO);
			detailBookPrintDataSource.setQueryConVO((QueryconditionVO) queryConVO.clone());

		}
	}

	// The first page's source joins the vector before the loop.
	if (detailBookPrintDataSource != null)
		v_dataSouce.addElement(detailBookPrintDataSource);

	boolean blnAddIntoDataSource = false;
	if (!dataList.isEndRecord()) {
		do {
			blnAddIntoDataSource = false;

			// The next page is taken from dataList directly; the table panel is not updated during
			// centre printing.
			data = (TableDataModel) dataList.next();

			if (!getQueryVO().getFormatVO().isShowZeroAmountRec()) {
				// 判断取出的行的合法性，得到合法行的数据
				DetailBSVO[] curData = (DetailBSVO[]) data.getData();
				// In this loop the skipping also passes over pages holding exactly one row, not
				// just empty ones, until the end record. Example: pages [1 row, 0 rows, 5 rows]
				// after the first lead to the 5-row page.
				while ((!(dataList.isEndRecord()))
						&& (curData == null
								|| curData.length == 0 || (curData != null && curData.length == 1)))
				{
					data =
						(TableDataModel) dataList.next();
					curData = (DetailBSVO[]) data.getData();
				} //end of while
			}

			if (printvo.isBlnOrderByYear()) {
				orderPageTool.setModel(data);
				queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
				orderPageTool.setQueryVO(queryConVO);
				TableDataModel preparedModel = orderPageTool.getPreparedModel();
				printTool.setModel(preparedModel);
			} else {
				printTool.setModel(data);
			}

			printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

			if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {

				detailBookPrintDataSource = new DiaryBookPrintDataSource(getDataList().getQuerryVO(), printTool.getPrintModel());

				blnAddIntoDataSource = true;
				if (printvo.isBlnOrderByYear()) {
					// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
					// 否则提示用户并根据选择中断打印
					int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
					if (startNO == -1) {
						return;
					}
					detailBookPrintDataSource.setStartNO(startNO);
					detailBookPrintDataSource.setQueryConVO((QueryconditionVO) queryConVO.clone());
				}
			}
			if (detailBookPrintDataSource != null && blnAddIntoDataSource)
				v_dataSouce.addElement(detailBookPrintDataSource);

		} while (!dataList.isEndRecord());
	}
	DiaryBookPrintDataSource[] printDataSources = null;

	if (v_dataSouce.size() > 0) {
		printDataSources = new DiaryBookPrintDataSource[v_dataSouce.size()];
		v_dataSouce.copyInto(printDataSources);
		for (int j = 0; j < printDataSources.length; j++) {
			printEntry.setDataSource(printDataSources[j]);
		}
		// One print call after all sources are set; nothing is printed when no page had rows.
		printEntry.print();
	}

}
private GlQueryVO getQueryVO(){
	// Creates an empty GlQueryVO on demand, so this never returns null, and the empty query
	// becomes qryVO.
	if(qryVO == null)
		qryVO = new GlQueryVO();
	return qryVO;
}

public void refreshButtons() {
	// Nothing changes when there is no parent or when the parent is not a ToftPanelView.
	if(this.getParent() == null)
	{
		return ;
	}
	// Only the enabled flags on the parent's ButtonObjects are set here; updateButtons at the end
	// passes them to the parent.
	if(this.getParent() instanceof nc.ui.gl.diarybooks.ToftPanelView){
		ButtonObject[] btns = ((nc.ui.gl.diarybooks.ToftPanelView)this.getParent()).getButtons();
		// With no subject codes only the query button is enabled. At the start record first and
		// previous are disabled. At the end record last and next are disabled (on a one-page list
		// all four).
		if(dataList == null || dataList.getAccSubjsCodes() == null || 
				dataList.getAccSubjsCodes().length == 0)
		{
			for(int i = 0; i < btns.length;i++)
				if(btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnQRY))
				{
					btns[i].setEnabled(true);
				}
				else
				{
					btns[i].setEnabled(false);
				}
		}
		//是否到首页
		else if(dataList.isStartRecord())
		{
			for(int i = 0; i < btns.length;i++)
				if(btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnFirst) || btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnPriv)
						|| dataList.isEndRecord() && (btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnEnd) || btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnNext)))
				{
					btns[i].setEnabled(false);
				}
				else
				{
					btns[i].setEnabled(true);
				}
		}
		//是否到末页
		else if(dataList.isEndRecord())
		{
			for(int i = 0; i < btns.length;i++)
				
				if(btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnEnd)|| btns[i].getTag().equals(nc.ui.gl.detail.ButtonKey.bnNext))
				{
					btns[i].setEnabled(false);
				}
				else
				{
					btns[i].setEnabled(true);
				}
		}
		else
		{
			// On a middle page every button is enabled, including query.
			for(int i = 0; i < btns.length;i++)
				{
					btns[i].setEnabled(true);
				}
		}
		
		((nc.ui.gl.diarybooks.ToftPanelView)this.getParent()).updateButtons();
	}
}

/**
 * 在父界面显示提示信息
 */
public void showHintMessage() {
	// A parent that is not a UiManager throws ClassCastException here, and it propagates out of
	// the navigation methods that call this one.
	UiManager view = (UiManager) getIParent();
	view.showHintMessage(NCLangRes.getInstance().getStrByID("commonres", "UC001-0000006")
			+ NCLangRes.getInstance().getStrByID("commonres", "UCH026"));/*-=notranslate=-*/
}

/**
 * 查询的起始年度、期间是否为总账启用期间
 */
private boolean isStartPeriod(QueryconditionVO queryConVO) {
	boolean blnStartPeriod = false;
	String[] startPeriod = null;
	try {
		// A failed lookup is printed and counts as not being the start period.
		startPeriod = GLParaDataCache.getInstance().getStartPeriod(queryConVO.getPk_glorgbook(), "2002");
	} catch (Exception e) {
		e.printStackTrace();
	}
	// Matches only when both the year and the start period equal the cached values as strings, so
	// "03" and "3" differ.
	if (startPeriod != null && startPeriod[0] != null && startPeriod[0].equals(queryConVO.getYear())
			&& startPeriod[1] != null && startPeriod[1].equals(queryConVO.getStartperiod())) {
		blnStartPeriod = true;
	}
	return blnStartPeriod;
}

/**
 * 查询的起始期间是否为该会计年度的第一个期间
 */
private boolean isFirstPeriod(QueryconditionVO queryConVO) {
	boolean blnFirstPeriod = false;
	AccperiodmonthVO[] monthVOs = null;
	// Uses the calendar of the condition's book, set to the condition's year.
	AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(queryConVO.getPk_glorgbook());
	try {
		calendar.set(queryConVO.getYear());
		monthVOs = calendar.getMonthVOsOfCurrentYear();
	} catch (Exception e) {
		e.printStackTrace();
	}
	String strFirstPeriod = "";
	// With no months the first period is the empty string, which matches only an empty start
	// period.
	if (monthVOs != null && monthVOs.length != 0) {
		strFirstPeriod = monthVOs[0].getMonth();
	} else {
		strFirstPeriod = "";
	}
	if (strFirstPeriod.equals(queryConVO.getStartperiod())) {
		blnFirstPeriod = true;
	}
	return blnFirstPeriod;
}

/**
 * 取得按年打印的开始页号，返回-1表示中断打印
 */
private int getStartPageNo(OrderPageTool orderPageTool, boolean blnFirstPeriod, boolean blnStartPeriod,
		QueryconditionVO queryConVO) {
	// -1 from orderPageTool means it has no start page. Then the page number is 1 when the query
	// starts in the year's first period or the GL start period. Otherwise the user is asked, and a
	// Yes answer aborts by returning -1. Every caller must stop printing on -1.
	int startNO = orderPageTool.getStartPageNo();
	// Any start page from OrderPageTool other than -1 is returned unchanged.
	if (startNO == -1) {
		if (!blnFirstPeriod && !blnStartPeriod) {
			// The period before the start, as an unpadded number: start "05" gives "4". A
			// non-numeric start period throws NumberFormatException.
			String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).intValue() - 1).toString();
			// Shown without a parent and without a title; the message is built from localized
			// parts around tempMonth.
			int iResult = MessageDialog.showYesNoDlg(null, null,
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000544") + tempMonth
					+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
					+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000551") + tempMonth
					+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
					+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000552"));
			// 按对话框返回值决定是否中断打印
			if (iResult == MessageDialog.ID_YES) {
				return -1;
			}
			// Answering No continues printing from page 1.
			startNO = 1;
		} else {
			startNO = 1;
		}
	}
	return startNO;
}

/**
 * Makes the same page walk as the void overload but returns the vector of DiaryBookPrintDataSource
 * objects instead of printing. It returns null for a query by date in year order, when the user
 * stops, or when no page had rows.
 */
@Override
public Vector PrintAtCenter(GlQueryVO newQuerryVO, PrintCondVO printvo,
		boolean needReturn) throws Exception {
	qryVO = newQuerryVO;
	setBillType(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000332"));
	
	PrintEntry printEntry = new PrintEntry(null, null);
	printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());
	
	if (printvo.isBlnOrderByYear() && !qryVO.isQueryByPeriod()) {
		MessageDialog.showHintDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000298"), NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000550"));/*-=notranslate=-*/
		return null;
	}
	
	if(getQueryVO() == null){
		return null;
	}
	billModel = new DiaryBooksModel();
	dataList.setBillModel(billModel);

	dataList.setQuerryVO(getQueryVO());
	TableDataModel data = (TableDataModel) dataList.first();

	if (!getQueryVO().getFormatVO().isShowZeroAmountRec()) {
		// 判断取出的行的合法性，得到合法行的数据
		DetailBSVO[] curData = (DetailBSVO[]) data.getData();
		while ((!(dataList.isEndRecord())) && (curData == null || curData.length == 0))
		{
			data = (TableDataModel) dataList.next();
			curData = (DetailBSVO[]) data.getData();
		} // end of while
	}

	QueryconditionVO queryConVO = new QueryconditionVO();
	boolean blnFirstPeriod = false;
	boolean blnStartPeriod = false;
	if (printvo.isBlnOrderByYear()) {
		orderPageTool.setPrintEntry(printEntry);
		orderPageTool.setModel(data);
		// 设置查询条件为OrderPage
		queryConVO.setYear(qryVO.getYear());
		queryConVO.setStartperiod(qryVO.getPeriod());
		queryConVO.setEndperiod(qryVO.getEndPeriod());
		queryConVO.setIncludeuntalliedflag(new UFBoolean(qryVO.isIncludeUnTallyed()));
		queryConVO.setIncluderealtimeflag(new UFBoolean(qryVO.isIncludeRealtimeVoucher()));
		queryConVO.setSortstyle(new Integer(qryVO.getFormatVO().getSortType()));
		if (qryVO.getPk_currtype() != null) {
			queryConVO.setPk_currtype(qryVO.getPk_currtype());
		} else {
			queryConVO.setPk_currtype(qryVO.getCurrTypeName());
		}
		queryConVO.setPk_glorgbook(qryVO.getBaseGlOrgBook());
		queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
		queryConVO.setBooknode("20023030");/*-=notranslate=-*/
		queryConVO.setShowsettleinfoflag(new UFBoolean(qryVO.isNeedCheckData()));
		
		orderPageTool.setQueryVO(queryConVO);

		TableDataModel preparedModel = orderPageTool.getPreparedModel();

		printTool.setModel(preparedModel);
		// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，否则提示用户并根据选择中断打印
		blnFirstPeriod = isFirstPeriod(queryConVO);
		blnStartPeriod = isStartPeriod(queryConVO);
		printEntry.setPrintListener(orderPageTool);
	} else {
		printTool.setModel(data);
	}

	if (printvo.isPrePage() || printvo.isDownPage()) {
		if (printvo.isPrePage() && !printvo.isDownPage()) {
			printTool.setPreDownMode(0);
		} else if (!printvo.isPrePage() && printvo.isDownPage()) {
			printTool.setPreDownMode(1);
		} else if (printvo.isPrePage() && printvo.isDownPage()) {
			printTool.setPreDownMode(2);
		} else {
			printTool.setPreDownMode(-1);
		}

		if (printvo.getPeriodMode() != null) {
			if (printvo.getPeriodMode().equals("year")) {
				printTool.setTackleMode(0);
			} else if (printvo.getPeriodMode().equals("date")) {
				printTool.setTackleMode(2);
			} else {
				printTool.setTackleMode(1);
			}
		}

		printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
	}

	Vector v_dataSouce = new Vector();
	DiaryBookPrintDataSource detailBookPrintDataSource = null;

	if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {
		detailBookPrintDataSource = new DiaryBookPrintDataSource(getDataList().getQuerryVO(),printTool.getPrintModel());
		if (printvo.isBlnOrderByYear()) {
			// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
			// 否则提示用户并根据选择中断打印
			int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
			if (startNO == -1) {
				return null;
			}
			detailBookPrintDataSource.setStartNO(startNO);
			detailBookPrintDataSource.setQueryConVO((QueryconditionVO) queryConVO.clone());

		}
	}

	if (detailBookPrintDataSource != null)
		v_dataSouce.addElement(detailBookPrintDataSource);

	boolean blnAddIntoDataSource = false;
	if (!dataList.isEndRecord()) {
		do {
			blnAddIntoDataSource = false;

			data = (TableDataModel) dataList.next();

			if (!getQueryVO().getFormatVO().isShowZeroAmountRec()) {
				// 判断取出的行的合法性，得到合法行的数据
				DetailBSVO[] curData = (DetailBSVO[]) data.getData();
				while ((!(dataList.isEndRecord()))
						&& (curData == null
								|| curData.length == 0 || (curData != null && curData.length == 1)))
				{
					data =
						(TableDataModel) dataList.next();
					curData = (DetailBSVO[]) data.getData();
				} //end of while
			}

			if (printvo.isBlnOrderByYear()) {
				orderPageTool.setModel(data);
				queryConVO.setPk_accsubj(getDataList().getQuerryVO().getPk_accsubj()[0]);
				orderPageTool.setQueryVO(queryConVO);
				TableDataModel preparedModel = orderPageTool.getPreparedModel();
				printTool.setModel(preparedModel);
			} else {
				printTool.setModel(data);
			}

			printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

			if (printTool.getPrintModel() != null && printTool.getPrintModel().getData() != null && printTool.getPrintModel().getData().length != 0) {

				detailBookPrintDataSource = new DiaryBookPrintDataSource(getDataList().getQuerryVO(), printTool.getPrintModel());

				blnAddIntoDataSource = true;
				if (printvo.isBlnOrderByYear()) {
					// 按年打印时，如果本年是首年则开始页号为1，如果第一条记录的第一期为首期初，则开始页号为1，
					// 否则提示用户并根据选择中断打印
					int startNO = getStartPageNo(orderPageTool, blnFirstPeriod, blnStartPeriod, queryConVO);
					if (startNO == -1) {
						return null;
					}
					detailBookPrintDataSource.setStartNO(startNO);
					detailBookPrintDataSource.setQueryConVO((QueryconditionVO) queryConVO.clone());
				}
			}
			if (detailBookPrintDataSource != null && blnAddIntoDataSource)
				v_dataSouce.addElement(detailBookPrintDataSource);

		} while (!dataList.isEndRecord());
	}
	DiaryBookPrintDataSource[] printDataSources = null;

	if (v_dataSouce.size() > 0) {
		// A non-empty vector is returned; callers get null, not an empty vector, when there is
		// nothing to print.
		return v_dataSouce;
	}
	return null;
}


/**
 * Makes the same checks as the voucher button in tackleBnsEvent, but any exception is caught and
 * shown in an error dialog instead of being thrown.
 */
@Override
public void enterVoucher() {
	try{
		//显示凭证
		DetailBSVO[] voData = (DetailBSVO[]) dataList
				.getCurrentData();
		int iCurrent = getNewDiaryBookUI().getSelectedRow();
		if (iCurrent < 0)
			return;
		if (voData[iCurrent].getValue(44) == null)
			return;
		if (voData[iCurrent].getValue(2) == null
				|| (voData[iCurrent].getValue(2)
						.equals("")))
			return;
		if (m_VoucherBridge == null) {
			m_VoucherBridge = (VoucherBridge) m_parent.showNext(
					"nc.ui.gl.pubvoucher.VoucherBridge",
					new Integer[] { new Integer(
							2) });
		} else {
			m_parent.showNext(m_VoucherBridge);
		}
		m_VoucherBridge.setVoucherPk((String) voData[iCurrent]
				.getValue(44));
	}catch(Exception e){
		e.printStackTrace();
		MessageDialog.showErrorDlg(this,NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000072"),e.getMessage());
	}
}
}
