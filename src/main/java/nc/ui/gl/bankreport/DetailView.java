/*
 * Shows a cash or bank diary page by page in a Swing panel, prints it, and opens the voucher
 * behind a selected row. A query from DetailQryDlg reaches setQueryVO, which loads it into
 * dataList (the paged result with a cursor) and renders the first page through DetailUI. first,
 * next, prev and last move that cursor, skip empty pages when zero-amount records are hidden, and
 * then call refreshButtons to set the host toolbar. All of them share dataList, qryVO and the
 * isFirst/isEnd flags, and they return early until a query has been accepted. As an IDataSource,
 * the panel answers print-template items from printTool; print builds one cloned DetailView per
 * page so each page answers from its own data.
 */
package nc.ui.gl.bankreport;

import nc.bd.accperiod.AccountCalendar;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.gl.IVoucherView;
import nc.ui.gl.accbook.DetailBSPrintPara;
import nc.ui.gl.accbook.PrintDialog;
import nc.ui.gl.accbook.PrintTool;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbookprint.OrderPageTool;
import nc.ui.gl.bankdiary.ToftPanelView;
import nc.ui.gl.detail.DetailList;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.glpub.IParent;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.ui.gl.detailbooks.DetailModel;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

/**
 * 银行日记账
 */
public class DetailView extends nc.ui.pub.beans.UIPanel implements UIDialogListener, IDataSource, IVoucherView {
	/**
	 * Created lazily by getDetailUI, which every rendering and print path calls instead of reading
	 * this field directly.
	 */
	private DetailUI ivjDetailUI = null; // 显示用UI
	private DetailQryDlg ivjDlg = null; // 查询条件输入对话框
	/**
	 * Assigned only after setQueryVO has displayed its data, so it stays null until a query
	 * succeeds; print copies this same reference into every cloned page view.
	 */
	GlQueryVO qryVO = null; // 查询条件VO
	private IBillModel billModel = null;
	/**
	 * Holds the query result pages and the current position; refreshButtons treats getIndex() ==
	 * -1 as "nothing loaded yet".
	 */
	DetailList dataList = new DetailList(); // 真实数据列表

	private IParent m_parent; // 父亲窗口（用于跳转等操作）

	/**
	 * Created on the first voucher jump and shown again on later jumps, so only one bridge panel
	 * is made per view.
	 */
	VoucherBridge m_VoucherBridge;
	// 单据类型；
	String strBillType = nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000029");

	private DetailModel ivjDetailModel = null;

	PrintDialog printdlg = null; // 打印对话框
	/**
	 * getDetailUI compares it with the exact string "cashbankflag = 2" to choose the bank layout,
	 * and it is passed to DetailQryDlg; the no-argument constructor leaves it null.
	 */
	private String subjWherePart = null; // 查询条件（分辨是现金还是银行日记账）

	/**
	 * Read by getItemValuesByExpress; print gives each cloned page view its own PrintTool, so each
	 * data source reports only its own rows.
	 */
	PrintTool printTool = new PrintTool(); // 打印数据准备工具
	/**
	 * Supplies the start page number; -1 from getStartPageNo is reported as page 1 in the
	 * "startpageno" item.
	 */
	OrderPageTool orderPageTool = new OrderPageTool(); // 跨年打印算法工具
	private String strModuleNodeCode; // 此节点的modulecode

	/**
	 * Set true by first and setQueryVO when zero-amount pages are hidden; next, prev and last
	 * clear it. The cash toolbar branch uses it to disable First and Prev.
	 */
	private boolean isFirst = false;
	/**
	 * Set true by next or last when the skip loop ends on a page whose data is null; only first,
	 * prev and setQueryVO clear it. While it is true, next and last leave the table as it was.
	 */
	private boolean isEnd = false;

	/**
	 * Sets the toolbar only when the parent is one of the two ToftPanelView classes; for any other
	 * parent it does nothing. Only the cash branch disables First and Prev at the start.
	 */
	public void refreshButtons() {
		if (getParent() instanceof ToftPanelView) {
			ButtonObject[] btns = ((ToftPanelView) getParent()).getButtons();
			// No page loaded: only the query button stays enabled.
			if (dataList == null || dataList.getIndex() == -1) {
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnQRY)) {
						btns[i].setEnabled(true);
					} else {
						btns[i].setEnabled(false);
					}
				}
			} else if (dataList.isEndRecord() || isEnd) {
				// At the end, End and Next are disabled and every other button is enabled; the
				// bank branch never disables First or Prev.
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnEnd) || btns[i].getTag().equals(ButtonKey.bnNext)) {
						btns[i].setEnabled(false);
					} else {
						btns[i].setEnabled(true);
					}
				}
			} else {
				for (int i = 0; i < btns.length; i++) {
					btns[i].setEnabled(true);
				}
			}
			((ToftPanelView) getParent()).updateButtons();
		} else if (getParent() instanceof nc.ui.gl.cashdiary.ToftPanelView) {
			ButtonObject[] btns = ((nc.ui.gl.cashdiary.ToftPanelView) getParent()).getButtons();
			// Same empty-state rule as the bank branch, applied to the cash diary toolbar.
			if (dataList == null || dataList.getIndex() == -1) {
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnQRY)) {
						btns[i].setEnabled(true);
					} else {
						btns[i].setEnabled(false);
					}
				}
			} else if (dataList.isStartRecord() || (!qryVO.getFormatVO().isShowZeroAmountRec() && isFirst)) {
				// The && binds tighter than ||, so End and Next are turned off only when the view
				// is at the end as well. Example: on the first of three pages, First and Prev are
				// off and End and Next stay on.
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnFirst) || btns[i].getTag().equals(ButtonKey.bnPriv)
							|| (dataList.isEndRecord() || isEnd) && (btns[i].getTag().equals(ButtonKey.bnEnd) || btns[i].getTag().equals(ButtonKey.bnNext))) {
						btns[i].setEnabled(false);
					} else {
						btns[i].setEnabled(true);
					}
				}
			} else if (dataList.isEndRecord() || isEnd) {
				// Reached only when the view is not at the start, so this disables just End and
				// Next.
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnEnd) || btns[i].getTag().equals(ButtonKey.bnNext)) {
						btns[i].setEnabled(false);
					} else {
						btns[i].setEnabled(true);
					}
				}
			} else {
				for (int i = 0; i < btns.length; i++) {
					btns[i].setEnabled(true);
				}
			}
			((nc.ui.gl.cashdiary.ToftPanelView) getParent()).updateButtons();
		}

	}

	/**
	 * DetailView 构造函数。
	 */
	public DetailView() {
		// The subject condition stays null, so getDetailUI builds the non-bank layout.
		super();

		initialize();
	}

	/**
	 * DetailView 构造函数。
	 * 
	 * @param layout java.awt.LayoutManager
	 */
	public DetailView(java.awt.LayoutManager layout) {
		// This constructor and the next two skip initialize: no DetailUI is added and no voucher
		// listener is registered until getDetailUI is first called elsewhere.
		super(layout);
	}

	/**
	 * DetailView 构造函数。
	 * 
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public DetailView(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * DetailView 构造函数。
	 * 
	 * @param isDoubleBuffered boolean
	 */
	public DetailView(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * DetailView 构造函数。
	 */
	public DetailView(String p_subjWherePart) {
		super();

		// Stored before initialize because getDetailUI reads it while building the panel; in the
		// reverse order, a bank diary would get the default layout.
		subjWherePart = p_subjWherePart;

		initialize();
	}

	/**
	 * 处理对话框事件。
	 */
	public void dialogClosed(UIDialogEvent e) {
		// The print dialog also registers this listener, so this source check keeps its close
		// events from being read as query results.
		if (e.getSource() == ivjDlg) {
			if (e.m_Operation == 202) // 退出
			{
				return;
			}

			if (e.m_Operation == 204) {
				// The return value is ignored; the query itself comes from getqryVO.
				ivjDlg.getResult();
				// null when the dialog could not build the query; it has told the user
				GlQueryVO newQryVO = ivjDlg.getqryVO();
				// A null query leaves the current page, query and buttons unchanged.
				if (newQryVO != null)
					setQueryVO(newQryVO);
			}
		}

	}

	/**
	 * 显示第一条记录
	 * 
	 * @throws Exception
	 */
	public void first() throws Exception {
		// 数据源更新了
		TableDataModel data = (TableDataModel) dataList.first();

		// dataList has already moved to its first page at this point, so with no query the cursor
		// moves but the table and buttons stay as they were.
		if (qryVO == null) {
			return;
		}

		// Skips empty pages forward. Example: pages [empty, empty, 3 rows] call next twice and
		// show the third page. If every page is empty, the loop stops on the last page and shows
		// it empty.
		if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
			DetailBSVO[] curData = (DetailBSVO[]) data.getData();
			while (!(dataList.isEndRecord()) && (curData == null || curData.length == 0)) {
				data = (TableDataModel) dataList.next();
				curData = (DetailBSVO[]) data.getData();
			}
			// Set even when the page shown is not index 0, so the cash toolbar still treats it as
			// the first page.
			isFirst = true;
			isEnd = false;
		}

		// 设置 表头、表尾数据及表数据
		getDetailUI().setAssName(dataList.getAssName());
		getDetailUI().setTableData(data, qryVO);

		// 设置按钮状态
		refreshButtons();
	}

	/**
	 * 获得全部的数据项目表达式 【注意】注意此数组里的项目必须同 getDataItemNames里的项目对应。
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String[] getAllDataItemExpress() {
		// These are the column expressions; getItemValuesByExpress also answers header items such
		// as "title" and "headcorp" that are not listed here.
		return new String[] { "year", "month", "date", "corp", "explanation", "vouchno", "currtype", "price", "excrate1", "excrate2",
				"debitquantity", "debitamount", "fracdebitamount", "localdebitamount", "creditquantity", "creditamount", "fraccreditamount",
				"localcreditamount", "direct", "quantitybalance", "balance", "fracbalance", "localbalance", "oppositesubj", "settlementInfo" };
	}

	/**
	 * 获得全部的数据项目名。 【注意】注意此数组里的项目必须同 getDataItemExpress里的项目对应。
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String[] getAllDataItemNames() {
		return null;
	}

	/**
	 * 获得此项目是颜色表达式， 此项目颜色由其它项目决定。
	 * 
	 * @return java.lang.String
	 * @param itemExpress 项目表达式
	 */
	public java.lang.String[] getDependentItemExpressByExpress(java.lang.String itemExpress) {
		return null;
	}

	/**
	 * 返回明细模型。
	 * 
	 * @return DetailModel
	 */
	private DetailModel getDetailModel() {
		// Built on first use; a failure is only logged, and null is returned.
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
	 * 返回 UI特性值
	 * 
	 * @return DetailUI
	 */
	private DetailUI getDetailUI() {
		// Built on first use. The exact-string match means any other subject condition, including
		// null, gets the default layout.
		if (ivjDetailUI == null) {
			try {
				if ("cashbankflag = 2".equals(subjWherePart)) // 银行日记账
				{
					ivjDetailUI = new DetailUI("bank");
				} else {
					ivjDetailUI = new DetailUI();
				}
				ivjDetailUI.setName("DetailUI");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailUI;
	}

	/**
	 * 返回查询对话框
	 * 
	 * @return DetailQryDlg
	 */
	private DetailQryDlg getDlg() {
		// Cached after the first call; registering this view as listener is how a confirmed query
		// reaches dialogClosed and then setQueryVO.
		if (ivjDlg == null) {
			try {
				ivjDlg = new DetailQryDlg(this, subjWherePart);
				ivjDlg.setName("Dlg");
				// The instance stays cached in ivjDlg and is shown again on the next query.
				ivjDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				ivjDlg.addUIDialogListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDlg;
	}

	/**
	 * 返回父窗口。
	 */
	public IParent getIParent() {
		// Null unless setIParent was called; the voucher jump and Return paths call it without
		// checking.
		return m_parent;
	}

	/**
	 * 获得项目的值集合。
	 * 
	 * @return java.lang.String
	 * @param itemExpress String
	 */
	public java.lang.String[] getItemValuesByExpress(java.lang.String itemExpress) {
		// Header items return a one-element array and column items return one string per
		// print-model row. An unrecognized expression leaves isCustomItem true and returns null.
		// An exception outside the row loop returns a one-element array holding null.
		try {
			boolean isCustomItem = true;
			String[] ret = null;
			if (itemExpress.equals("title")) {
				isCustomItem = false;
				ret = new String[1];
				// The title is whatever strBillType holds at print time, including a value set
				// through setBillType.
				ret[0] = strBillType;
			} else if (itemExpress.equals("headaccount")) {
				isCustomItem = false;
				ret = new String[1];
				ret[0] = getDetailUI().gettime().getText();
			} else if (itemExpress.equals("headcorp")) {
				isCustomItem = false;
				// Uses only the first corporation key of the query, so a query over several
				// corporations prints the first one's name.
				ret = new String[1];
				// 公司名称
				ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000030") +
						nc.ui.gl.datacache.CorpDataCache.getInstance().getCorpDataBypk(qryVO.getPk_corp()[0]).getUnitname();
			} else if (itemExpress.equals("headOrg")) {
				// Like headglorgbook below, this reads only the first account-book key of the
				// query.
				isCustomItem = false;
				ret = new String[1];
				// 组织名称
				ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000311") +
						nc.ui.bd.BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(qryVO.getPk_glorgbook()[0]).getGlorgname();
			} else if (itemExpress.equals("headglorgbook")) {
				isCustomItem = false;
				ret = new String[1];
				// 账簿名称
				ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000285") +
						nc.ui.bd.BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.getPk_glorgbook()[0]).getGlorgbookname();
			} else if (itemExpress.equals("headdatescope")) {
				// The date range comes from the label text DetailUI already shows, not from the
				// query.
				isCustomItem = false;
				ret = new String[1];
				ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000026") + getDetailUI().gettime1().getText();
			} else if (itemExpress.equals("headcurrtype")) {
				isCustomItem = false;
				ret = new String[1];
				ret[0] = getDetailUI().getcurrType().getText();
			} else if (itemExpress.equals("startpageno")) {
				isCustomItem = false;
				ret = new String[1];
				// -1 from orderPageTool means no page number could be worked out, and it is
				// printed as page 1.
				ret[0] = String.valueOf((orderPageTool.getStartPageNo() == -1) ? 1 : orderPageTool.getStartPageNo());
			} else {
				// Rows come from printTool, not from DetailUI, so a cloned page view answers from
				// the model print gave it.
				int rowCount = printTool.getPrintModel().getData().length;

				ret = new String[rowCount];
				for (int i = 0; i < rowCount; i++) {
					// An expression not matched below keeps key 0 and type 6; its values are still
					// read for each row and then discarded, because isCustomItem stays true.
					int iKey = 0, dataType = 6;

					try {
						if (itemExpress.equals("year"))// 帐套年度
						{
							isCustomItem = false;
							iKey = 35;
						} else if (itemExpress.equals("month"))// 日期（月）
						{
							isCustomItem = false;
							iKey = 0;
						} else if (itemExpress.equals("date"))// 日期（日）
						{
							isCustomItem = false;
							iKey = 1;
						} else if (itemExpress.equals("corp"))// 公司
						{
							isCustomItem = false;
							iKey = 43;
						} else if (itemExpress.equals("glorgbookcode"))// 账簿编码
						{
							isCustomItem = false;
							iKey = 115;
						} else if (itemExpress.equals("glorgbookname"))// 账簿名称
						{
							isCustomItem = false;
							iKey = 116;
						} else if (itemExpress.equals("orgname"))// 组织名称
						{
							isCustomItem = false;
							iKey = 79;
						} else if (itemExpress.equals("explanation"))// 摘要
						{
							isCustomItem = false;
							iKey = 3;
						} else if (itemExpress.equals("vouchno"))// 凭证号
						{
							isCustomItem = false;
							iKey = 2;
						} else if (itemExpress.equals("currtype"))// 币种
						{
							isCustomItem = false;
							iKey = 4;
						} else if (itemExpress.equals("price"))// 单价
						{
							isCustomItem = false;
							iKey = 6;
							dataType = 7;
						} else if (itemExpress.equals("excrate1"))// 汇率1
						{
							isCustomItem = false;
							iKey = 7;
							dataType = 8;
						} else if (itemExpress.equals("excrate2"))// 汇率2
						{
							isCustomItem = false;
							iKey = 8;
							dataType = 8;
						} else if (itemExpress.equals("debitquantity"))// 借方数量
						{
							isCustomItem = false;
							iKey = 9;
							dataType = 1;
						} else if (itemExpress.equals("debitamount"))// 借方金额
						{
							isCustomItem = false;
							iKey = 10;
							dataType = 2;
						} else if (itemExpress.equals("fracdebitamount"))// 外币借方
						{
							isCustomItem = false;
							iKey = 11;
							dataType = 3;
						} else if (itemExpress.equals("localdebitamount"))// 本币借方
						{
							isCustomItem = false;
							iKey = 12;
							dataType = 4;
						} else if (itemExpress.equals("creditquantity"))// 贷方数量
						{
							isCustomItem = false;
							iKey = 13;
							dataType = 1;
						} else if (itemExpress.equals("creditamount"))// 贷方金额
						{
							isCustomItem = false;
							iKey = 14;
							dataType = 2;
						} else if (itemExpress.equals("fraccreditamount"))// 外币贷方
						{
							isCustomItem = false;
							iKey = 15;
							dataType = 3;
						} else if (itemExpress.equals("localcreditamount"))// 本位币贷方
						{
							isCustomItem = false;
							iKey = 16;
							dataType = 4;
						} else if (itemExpress.equals("direct"))// 方向
						{
							isCustomItem = false;
							iKey = 30;
							dataType = 5;
						} else if (itemExpress.equals("quantitybalance"))// 数量余额
						{
							isCustomItem = false;
							iKey = 31;
							dataType = 1;
						} else if (itemExpress.equals("balance"))// 金额余额
						{
							isCustomItem = false;
							iKey = 32;
							dataType = 2;
						} else if (itemExpress.equals("fracbalance"))// 外币余额
						{
							isCustomItem = false;
							iKey = 33;
							dataType = 3;
						} else if (itemExpress.equals("localbalance"))// 本位币余额
						{
							isCustomItem = false;
							iKey = 34;
							dataType = 4;
						} else if (itemExpress.equals("oppositesubj"))// 对方科目
						{
							isCustomItem = false;
							iKey = 5;
						} else if (itemExpress.equals("settlementInfo")) // 结算信息
						{
							isCustomItem = false;
							iKey = 70;
						} else if (itemExpress.equals("pkvoucher"))// 凭证pk
						{
							isCustomItem = false;
							iKey = 44;
						} else if (itemExpress.equals("pkdetail"))// 凭证分录pk
						{
							isCustomItem = false;
							iKey = 900;
						} else if (itemExpress.equals("bank_relate_no")) {
							isCustomItem = false;
							iKey = 188;
						}

						// For "corp", "date" and "month", the value read here is replaced below.
						Object objTemp = printTool.getPrintModel().getValue(i, iKey, dataType);
						// 公司名单独处理
						if (itemExpress.equals("corp")) {
							// A null corporation key falls back to the logged-in corporation's
							// name; otherwise the key is looked up in CorpDataCache.
							isCustomItem = false;
							if (objTemp == null) {
								objTemp = nc.ui.pub.ClientEnvironment.getInstance().getCorporation().getUnitname();
							} else {
								objTemp = nc.ui.gl.datacache.CorpDataCache.getInstance().getCorpDataBypk(objTemp.toString()).getUnitname();
							}
						}
						// 日期（日）特殊处理
						if (itemExpress.equals("date")) {
							// Reads the key-45 string and drops everything up to the second dash:
							// "a-b-c" gives "a-b-c" → "b-c" → "c". Without a dash, indexOf returns
							// -1 and substring(0) keeps the whole string.
							isCustomItem = false;

							iKey = 45;
							String strDay = (String) printTool.getPrintModel().getValue(i, iKey, dataType);
							if (strDay != null) {
								int index = strDay.indexOf('-');
								strDay = strDay.substring(index + 1);
								index = strDay.indexOf('-');
								strDay = strDay.substring(index + 1);
								objTemp = strDay;
							} else
								objTemp = null;

						}
						// "日期（月）"特殊处理
						if (itemExpress.equals("month"))// 日期（月）
						{
							// Takes the part between the first two dashes: "a-b-c" gives "b". If
							// there is no second dash, index is not greater than 0, so the cell is
							// blank.
							isCustomItem = false;
							iKey = 45;
							String strDay = (String) printTool.getPrintModel().getValue(i, iKey, dataType);
							if (strDay != null) {
								int index = strDay.indexOf('-');
								strDay = strDay.substring(index + 1);
								index = strDay.indexOf('-');
								if (index > 0) {
									strDay = strDay.substring(0, index);
									objTemp = strDay;
								} else
									objTemp = null;
							} else
								objTemp = null;
						}

						// A null value prints as a single space rather than an empty string.
						ret[i] = (objTemp == null) ? " " : objTemp.toString();
						// 凭证号特殊处理。
						if (itemExpress.equals("vouchno")) {
							// Puts the key-25 value in front of the voucher number with a dash
							// unless the number already contains it. Example: "X" and "12" give
							// "X-12", while "X12" stays as it is.
							isCustomItem = false;
							Object voucherType = printTool.getPrintModel().getValue(i, 25, dataType);
							if (voucherType != null && !voucherType.toString().equals("") && objTemp != null && !objTemp.toString().equals("")
									&& objTemp.toString().contains(voucherType.toString()) == false) {
								ret[i] = voucherType.toString() + "-" + objTemp.toString();
							}
						}

					} catch (Exception e) {
						// A failing row leaves ret[i] null and the loop moves on to the next row.
						e.printStackTrace();
					}
				}
			}
			if (isCustomItem) {
				return null;
			} else {
				return ret;
			}
		} catch (Exception e1) {
			e1.printStackTrace();

		}
		return new String[1];
	}

	public String getModuleName() {
		// A fixed module code, independent of strModuleNodeCode.
		return "20022015";
	}

	/**
	 * 返回打印对话框
	 * 
	 * @return PrintDialog
	 */
	private PrintDialog getPrintDlg() {
		// Built once and reused. It also registers this listener, but dialogClosed ignores its
		// events because of the source check there.
		if (printdlg == null) {
			try {
				printdlg = new PrintDialog();
				printdlg.setName("printDlg");
				printdlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
				printdlg.addUIDialogListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return printdlg;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception 要处理的异常。
	 */
	private void handleException(java.lang.Throwable exception) {
		// Only logs. Callers go on and may return null from their lazy getters.
		nc.bs.logging.Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * 初始化连接
	 */
	private void initialize() {
		try {
			// The size is a default; main uses it to size the standalone frame.
			setName("DetailView");
			setLayout(new java.awt.BorderLayout());
			setSize(770, 418);
			add(getDetailUI(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Registers this view with its DetailUI as the IVoucherView, whose enterVoucher opens the
		// selected row's voucher.
		getDetailUI().addVoucherViewListener(this);
		// setBillModel later passes a model straight to dataList, so this call only sets the
		// initial value.
		dataList.setBillModel(billModel);
	}

	/**
	 * 此项目是否是数字型项目（即左对齐还是右对齐) 特注意： 如果为空，则默认处理为String型项目
	 * 
	 * @return boolean
	 * @param itemName String
	 */
	public boolean isNumber(java.lang.String itemName) {
		return false;
	}

	/**
	 * 单独显示此面板的入口。
	 */
	public static void main(String[] args) {
		// Runs the panel alone in a frame with no parent view, so refreshButtons and the voucher
		// jump have no host to work with.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			DetailView aDetailView;
			aDetailView = new DetailView();
			frame.setContentPane(aDetailView);
			frame.setSize(aDetailView.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * 显示下一条记录
	 * 
	 * @throws Exception
	 */
	public void next() throws Exception {
		// 数据源更新了
		TableDataModel data = (TableDataModel) dataList.next();

		// As in first, the cursor has already moved when no query is set.
		if (qryVO == null) {
			return;
		}

		if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
			DetailBSVO[] curData = (DetailBSVO[]) data.getData();
			// Skips empty pages forward but stops on the last page, even if that page is empty
			// too.
			while (!(dataList.isEndRecord()) && (curData == null || curData.length == 0)) {
				data = (TableDataModel) dataList.next();
				curData = (DetailBSVO[]) data.getData();
			}

			// Only a null array marks the end; an empty array on the last page leaves isEnd false,
			// and that empty page is shown.
			if (curData == null)
				isEnd = true;
			isFirst = false;
		}

		// With isEnd set, the table keeps showing the previous page while refreshButtons disables
		// End and Next.
		if (!isEnd) {
			// 设置 表头、表尾数据及表数据
			getDetailUI().setAssName(dataList.getAssName());
			getDetailUI().setTableData(data, qryVO);
		}

		// 设置按钮状态
		refreshButtons();
	}

	/**
	 * 显示上一条记录
	 * 
	 * @throws Exception
	 */
	public void prev() throws Exception {
		// 数据源更新了
		TableDataModel data = (TableDataModel) dataList.prev();

		// Unlike last, this checks the query only after the cursor has already moved back.
		if (qryVO == null) {
			return;
		}

		if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
			DetailBSVO[] curData = (DetailBSVO[]) data.getData();
			// Skips empty pages backward and stops at the start page, even if that page is empty.
			while (!(dataList.isStartRecord()) && (curData == null || curData.length == 0)) {
				data = (TableDataModel) dataList.prev();
				curData = (DetailBSVO[]) data.getData();
			}
			isFirst = false;
			isEnd = false;
		}

		// 设置 表头、表尾数据及表数据
		getDetailUI().setAssName(dataList.getAssName());
		getDetailUI().setTableData(data, qryVO);

		// 设置按钮状态
		refreshButtons();
	}

	/**
	 * 显示最后一条记录
	 * 
	 * @throws Exception
	 */
	public void last() throws Exception {
		// Checks the query before moving the cursor, so with no query the position does not
		// change.
		if (qryVO == null)
			return;

		// 数据源更新了
		TableDataModel data = (TableDataModel) dataList.last();

		if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
			DetailBSVO[] curData = (DetailBSVO[]) data.getData();
			// Walks back from the last page to the nearest page that has rows. Example: pages [3
			// rows, empty, empty] land on the first page.
			while (!(dataList.isStartRecord()) && (curData == null || curData.length == 0)) {
				data = (TableDataModel) dataList.prev();
				curData = (DetailBSVO[]) data.getData();
			}

			if (curData == null)
				isEnd = true;
			isFirst = false;
		}

		// 设置 表头、表尾数据及表数据
		if (data != null && !isEnd) {
			// Reached only with data present and isEnd unset, so a null last page leaves the table
			// unchanged.
			getDetailUI().setAssName(dataList.getAssName());
			getDetailUI().setTableData(data, qryVO);
		}

		// 设置按钮状态
		refreshButtons();
	}

	/**
	 * 打印
	 */
	private void print() throws Exception {

		// Shows the print dialog, then either prints the panel directly or fills a template with
		// one data source per page. Scope "all" ends in print(); otherwise the job ends in
		// preview().
		String modulecode = getStrModuleNodeCode(); // 模块代码
		PrintEntry printEntry = new PrintEntry(null, null);
		// The current user and account book choose which print templates are listed.
		String pk_user = nc.ui.pub.ClientEnvironment.getInstance().getUser().getPrimaryKey();
		// 当前账簿pk
		String pk_glorgbook = ((nc.vo.bd.b54.GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
		if (strBillType.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000309"))) {
			// A bill type equal to that resource string uses node "20023030"; every other type
			// uses "20023035", and the same choice is made again for showme below.
			printEntry.setTemplateID(pk_glorgbook, "20023030", pk_user, null, null, "2");
		} else {
			printEntry.setTemplateID(pk_glorgbook, "20023035", pk_user, null, null, "2");
		}
		PrintTempletmanageHeaderVO[] headvos = printEntry.getAllTemplates();
		PrintCondVO condvo = new PrintCondVO();
		condvo.setPrintModule(headvos);
		getPrintDlg().setPrintData(condvo);
		int i = -1;

		if (strBillType.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000309"))) {
			i = getPrintDlg().showme("20023030");
		} else {
			i = getPrintDlg().showme("20023035");
		}
		// Only a dialog result of OK goes on to printing.
		if (i != UIDialog.ID_OK)
			return;
		// Without template printing, DetailUI is printed as shown. The parent is cast to ToftPanel
		// for the title, so this path needs such a parent.
		if (!getPrintDlg().getPrintData().isBlnPrintAsModule()) {
			nc.ui.fi.printdirect.FiPrintDirectProxy printProxy = new nc.ui.fi.printdirect.FiPrintDirectProxy();
			printProxy.setTitle(((nc.ui.pub.ToftPanel) getParent()).getTitle());
			printProxy.printDirect(getDetailUI());
			// 直接打印，此处返回，不需要接着往下走。
			return;
		}
		PrintCondVO printvo = getPrintDlg().getPrintData();
		// Uses the first selected template.
		printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());
		/*
		 * 如果没有勾选查询条件中"是否按期间查询"，则没有按年排列打印功能
		 */
		if (printvo.isBlnOrderByYear() && !qryVO.isQueryByPeriod()) {
			// Printing in year order needs a period-based query; otherwise a hint is shown and
			// nothing prints.
			nc.ui.pub.beans.MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000298"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000550"));
			return;
		}
		// In year order the template's page total is turned off, because page numbers continue
		// from earlier prints.
		if (printvo.isBlnOrderByYear()) {
			printEntry.getTemplate().setPageTotal(false);
		}

		nc.vo.gl.accbookprint.QueryconditionVO queryConVO = new nc.vo.gl.accbookprint.QueryconditionVO();

		// 要考虑所选账簿在哪期启用：
		boolean blnFirstPeriod = false;
		// Either flag lets a missing start page become 1 without asking the user.
		boolean blnStartPeriod = false;
		// Copies the current query into the condition OrderPageTool uses to prepare year-ordered
		// data; the currency name is used when no currency key is set.
		if (printvo.isBlnOrderByYear()) {
			orderPageTool.setPrintEntry(printEntry);
			orderPageTool.setModel(getDetailUI().getTableModel().getDataModel());
			queryConVO.setYear(qryVO.getYear());
			queryConVO.setStartperiod(qryVO.getPeriod());
			queryConVO.setEndperiod(qryVO.getEndPeriod());
			queryConVO.setIncludeuntalliedflag(new UFBoolean(qryVO.isIncludeUnTallyed()));
			queryConVO.setIncluderealtimeflag(new UFBoolean(qryVO.isIncludeRealtimeVoucher()));
			queryConVO.setSortstyle(new Integer(qryVO.getFormatVO().getSortType()));
			if (qryVO.getPk_currtype() != null)
				queryConVO.setPk_currtype(qryVO.getPk_currtype());
			else
				queryConVO.setPk_currtype(qryVO.getCurrTypeName());
			queryConVO.setPk_glorgbook(getDetailUI().getTableModel().getDataModel().getPk_defaultGlorgbook());
			// Uses the first subject of the query dataList holds for the current page; the page
			// loops below reset it for each page.
			queryConVO.setPk_accsubj(dataList.getQuerryVO().getPk_accsubj()[0]);
			queryConVO.setBooknode(modulecode);
			queryConVO.setShowsettleinfoflag(new UFBoolean(qryVO.isNeedCheckData()));
			orderPageTool.setQueryVO(queryConVO);
			TableDataModel preparedModel = orderPageTool.getPreparedModel();
			printTool.setModel(preparedModel);

			nc.vo.bd.period2.AccperiodmonthVO[] monthVOs = null;

			// Finds the first accounting month of the query year. blnFirstPeriod is true when the
			// query starts in that month; an empty calendar gives "", which never matches.
			AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(queryConVO.getPk_glorgbook());
			calendar.set(queryConVO.getYear());
			nc.vo.bd.period.AccperiodVO accperiod = calendar.getYearVO();
			if (accperiod != null)
				monthVOs = accperiod.getVosMonth();
			String strFirstPeriod = "";
			if (monthVOs == null || monthVOs.length == 0)
				strFirstPeriod = "";
			else
				strFirstPeriod = monthVOs[0].getMonth();
			if (strFirstPeriod.equals(queryConVO.getStartperiod()))
				blnFirstPeriod = true;
			// 新账套：是否是启用年度啊？
			String[] startPeriod = nc.ui.gl.datacache.GLParaDataCache.getInstance().getStartPeriod(queryConVO.getPk_glorgbook(), "2002");
			// The start period is read as a pair: element 0 is compared with the query year and
			// element 1 with the start period. A match marks the account book's starting period.
			if (startPeriod != null && startPeriod[0] != null && startPeriod[0].equals(queryConVO.getYear()) && startPeriod[1] != null
					&& startPeriod[1].equals(queryConVO.getStartperiod()))
				blnStartPeriod = true;

		} else
			printTool.setModel(getDetailUI().getTableModel().getDataModel());

		// Maps the two options to a mode: previous page only gives 0, next page only gives 1, both
		// give 2.
		if (printvo.isPrePage() || printvo.isDownPage()) {
			if (printvo.isPrePage() && !printvo.isDownPage())
				printTool.setPreDownMode(0);
			else if (!printvo.isPrePage() && printvo.isDownPage())
				printTool.setPreDownMode(1);
			else if (printvo.isPrePage() && printvo.isDownPage())
				printTool.setPreDownMode(2);
			else
				printTool.setPreDownMode(-1);

			// 处理上下年度按年或按期间连续打印
			if (printvo.getPeriodMode() != null) {
				// "year" gives mode 0, "date" gives mode 2, and any other non-null value gives 1;
				// a null mode leaves the tool's setting unchanged.
				if (printvo.getPeriodMode().equals("year"))
					printTool.setTackleMode(0);
				else if (printvo.getPeriodMode().equals("date"))
					printTool.setTackleMode(2);
				else
					printTool.setTackleMode(1);
			}
			// Runs only when one of the page options is chosen; otherwise the model goes to
			// printing unchanged.
			printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
		}

		// Gives OrderPageTool the template's break positions and the prepared rows so it can work
		// out the start page, and makes it the print listener.
		if (printvo.isBlnOrderByYear()) {
			// 涉及到“按年顺序打印”以后，就要处理跨年自动获得连本打印起始页。
			IVoAccess[] printData = printTool.getPrintModel().getData();
			orderPageTool.setSaveData(printEntry.getBreakPos(), printData);
			printEntry.setPrintListener(orderPageTool);

			// The page number is worked out again for each page below, and each result replaces
			// this one through setInitStartPageNo.
			int startNO = orderPageTool.getStartPageNo();
			if (startNO == -1) {
				// 无法自动获得起始页时，提示用户选择继续或退出打印
				if (blnFirstPeriod || blnStartPeriod)
					startNO = 1;
				else {
					// The month before the start period, for the prompt. Example: "05" parses to 5
					// and gives "4".
					String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).intValue() - 1).toString();

					int iResult = MessageDialog.showYesNoDlg(null, null, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000544")
							+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
							+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000551")
							+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
							+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000552"));

					// Yes abandons the whole print. Any other answer goes on from page 1.
					if (iResult == MessageDialog.ID_YES)
						return;
					else
						startNO = 1;
				}
			}
			// -1 is never passed on here: it becomes 1, or the print stops.
			printEntry.setInitStartPageNo(startNO);
		}

		// Both branches build the same per-page data sources; only the last step differs, print
		// here and preview below.
		if (printvo.isBlnScopeAll()) {
			// 生成多个数据源
			java.util.Vector<DetailView> v_dataSouce = new java.util.Vector<DetailView>();
			try {

				// 始终先打印当前科目
				this.first();
				// 先设置第一个数据源
				PrintTool printToolTemp = new PrintTool();
				// Each page gets fresh tools, so one page's prepared rows and break data do not
				// reach the next.
				OrderPageTool orderPageToolTemp = new OrderPageTool();
				if (printvo.isBlnOrderByYear()) {
					orderPageToolTemp.setModel(getDetailUI().getTableModel().getDataModel());
					queryConVO.setPk_accsubj(dataList.getQuerryVO().getPk_accsubj()[0]);
					orderPageToolTemp.setQueryVO(queryConVO);
					TableDataModel preparedModel = orderPageToolTemp.getPreparedModel();
					printToolTemp.setModel(preparedModel);

				} else
					printToolTemp.setModel(getDetailUI().getTableModel().getDataModel());

				printToolTemp.tacklePrintModel(printEntry, new DetailBSPrintPara());
				if (printvo.isBlnOrderByYear()) {
					IVoAccess[] printData = printToolTemp.getPrintModel().getData();
					orderPageToolTemp.setSaveData(printEntry.getBreakPos(), printData);
					int startNO = orderPageToolTemp.getStartPageNo();
					if (startNO == -1) {
						// 无法自动获得起始页时，提示用户选择继续或退出打印
						if (blnFirstPeriod || blnStartPeriod)
							startNO = 1;
						else {
							String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).intValue() - 1).toString();

							int iResult = MessageDialog.showYesNoDlg(null, null, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000544")
									+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
									+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000551")
									+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
									+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000552"));

							if (iResult == MessageDialog.ID_YES)
								return;
							else
								startNO = 1;
						}
					}
					printEntry.setInitStartPageNo(startNO);
				}
				TableDataModel data = printToolTemp.getPrintModel();
				// A separate panel per page. It shares the qryVO reference and gets its own tools,
				// so getItemValuesByExpress answers from this page only.
				DetailView detailView = new DetailView(); // 每个数据源单独生成一个面板实例
				detailView.strBillType = this.strBillType;
				detailView.qryVO = this.qryVO;
				// The clone replaces the tool's model, so the panel keeps its own copy when later
				// pages prepare new data.
				printToolTemp.setModel((TableDataModel) printToolTemp.getPrintModel().clone());
				detailView.printTool = printToolTemp;
				detailView.orderPageTool = orderPageToolTemp;
				detailView.getDetailUI().setAssName(this.getDetailUI().getAssName());
				detailView.getDetailUI().setTableData((TableDataModel) data.clone(), this.qryVO);
				v_dataSouce.addElement(detailView);
			} catch (Exception e) {
				e.printStackTrace();
				throw e; // 向上层抛。
			}

			// 再循环判断生成下面的数据源
			while (!dataList.isEndRecord()) {
				// next moves the live view forward, so after printing the screen is left on the
				// last page visited.
				this.next();

				PrintTool printToolTemp = new PrintTool();
				OrderPageTool orderPageToolTemp = new OrderPageTool();
				if (printvo.isBlnOrderByYear()) {
					orderPageToolTemp.setModel(getDetailUI().getTableModel().getDataModel());
					queryConVO.setPk_accsubj(dataList.getQuerryVO().getPk_accsubj()[0]);
					orderPageToolTemp.setQueryVO(queryConVO);
					TableDataModel preparedModel = orderPageToolTemp.getPreparedModel();
					printToolTemp.setModel(preparedModel);
				} else
					printToolTemp.setModel(getDetailUI().getTableModel().getDataModel());

				printToolTemp.tacklePrintModel(printEntry, new DetailBSPrintPara());
				if (printvo.isBlnOrderByYear()) {
					IVoAccess[] printData = printToolTemp.getPrintModel().getData();
					orderPageToolTemp.setSaveData(printEntry.getBreakPos(), printData);
					int startNO = orderPageToolTemp.getStartPageNo();
					if (startNO == -1) {
						// 无法自动获得起始页时，提示用户选择继续或退出打印
						if (blnFirstPeriod || blnStartPeriod)
							startNO = 1;
						else {
							String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).intValue() - 1).toString();
							// Later pages add the subject code to the prompt so the user can tell
							// which subject has no start page.
							String strAccSubjCode = dataList.getQuerryVO().getAccsubjCode()[0];

							int iResult = MessageDialog.showYesNoDlg(null, null, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000544")
									+ strAccSubjCode + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000106")
									+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
									+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000551")
									+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
									+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000552"));

							if (iResult == MessageDialog.ID_YES)
								return;
							else
								startNO = 1;
						}
					}
					printEntry.setInitStartPageNo(startNO);
				}
				TableDataModel data = printToolTemp.getPrintModel();
				// Pages with no rows after preparation get no data source; only the first page is
				// always added.
				if (data != null && data.getData() != null && data.getData().length > 0)
				{
					DetailView detailView = new DetailView(); // 每个数据源单独生成一个面板实例
					detailView.strBillType = this.strBillType;
					detailView.qryVO = this.qryVO;
					printToolTemp.setModel((TableDataModel) printToolTemp.getPrintModel().clone());
					detailView.printTool = printToolTemp;
					detailView.orderPageTool = orderPageToolTemp;
					detailView.getDetailUI().setAssName(this.getDetailUI().getAssName());
					detailView.getDetailUI().setTableData((TableDataModel) data.clone(), this.qryVO);
					v_dataSouce.addElement(detailView);
				}
			}
			// 最后执行打印
			java.util.Iterator<DetailView> iterator = v_dataSouce.iterator();
			while (iterator.hasNext()) {
				// Adds each page's view as a data source in page order.
				printEntry.setDataSource(iterator.next());
			}
			// Returns so the preview path below does not run as well.
			printEntry.print();
			return;
		}
		// 生成多个数据源
		java.util.Vector<DetailView> v_dataSouce = new java.util.Vector<DetailView>();
		// The same per-page build as the scope-all branch; the difference is that this job ends in
		// preview().
		try {

			// 始终先打印当前科目
			this.first();
			// 先设置第一个数据源
			PrintTool printToolTemp = new PrintTool();
			// Kept separate from the orderPageTool field, which the listener set above still uses.
			OrderPageTool orderPageToolTemp = new OrderPageTool(); // 新：跨年打印算法工具
			if (printvo.isBlnOrderByYear()) {
				orderPageToolTemp.setModel(getDetailUI().getTableModel().getDataModel());
				queryConVO.setPk_accsubj(dataList.getQuerryVO().getPk_accsubj()[0]);
				orderPageToolTemp.setQueryVO(queryConVO);
				TableDataModel preparedModel = orderPageToolTemp.getPreparedModel();
				printToolTemp.setModel(preparedModel);
			} else
				printToolTemp.setModel(getDetailUI().getTableModel().getDataModel());

			printToolTemp.tacklePrintModel(printEntry, new DetailBSPrintPara());

			if (printvo.isBlnOrderByYear()) {
				IVoAccess[] printData = printToolTemp.getPrintModel().getData();
				orderPageToolTemp.setSaveData(printEntry.getBreakPos(), printData);
				int startNO = orderPageToolTemp.getStartPageNo();
				if (startNO == -1) {
					// 无法自动获得起始页时，提示用户选择继续或退出打印
					if (blnFirstPeriod || blnStartPeriod)
						startNO = 1;
					else {
						String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).intValue() - 1).toString();

						int iResult = MessageDialog.showYesNoDlg(null, null, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000544")
								+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
								+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000551")
								+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
								+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000552"));

						if (iResult == MessageDialog.ID_YES)
							return;
						else
							startNO = 1;
					}
				}
				printEntry.setInitStartPageNo(startNO);
			}
			TableDataModel data = printToolTemp.getPrintModel();
			DetailView detailView = new DetailView(); // 每个数据源单独生成一个面板实例
			detailView.strBillType = this.strBillType;
			detailView.qryVO = this.qryVO;
			printToolTemp.setModel((TableDataModel) printToolTemp.getPrintModel().clone());
			detailView.printTool = printToolTemp;
			detailView.orderPageTool = orderPageToolTemp;
			detailView.getDetailUI().setAssName(this.getDetailUI().getAssName());
			detailView.getDetailUI().setTableData((TableDataModel) data.clone(), this.qryVO);
			v_dataSouce.addElement(detailView);
		} catch (Exception e) {
			e.printStackTrace();
			throw e; // 向上层抛。
		}

		// 再循环判断生成下面的数据源
		while (!dataList.isEndRecord()) {
			this.next();

			PrintTool printToolTemp = new PrintTool();
			OrderPageTool orderPageToolTemp = new OrderPageTool();
			if (printvo.isBlnOrderByYear()) {
				orderPageToolTemp.setModel(getDetailUI().getTableModel().getDataModel());
				queryConVO.setPk_accsubj(dataList.getQuerryVO().getPk_accsubj()[0]);
				orderPageToolTemp.setQueryVO(queryConVO);
				TableDataModel preparedModel = orderPageToolTemp.getPreparedModel();
				printToolTemp.setModel(preparedModel);
			} else
				printToolTemp.setModel(getDetailUI().getTableModel().getDataModel());

			printToolTemp.tacklePrintModel(printEntry, new DetailBSPrintPara());
			if (printvo.isBlnOrderByYear()) {
				IVoAccess[] printData = printToolTemp.getPrintModel().getData();
				orderPageToolTemp.setSaveData(printEntry.getBreakPos(), printData);
				int startNO = orderPageToolTemp.getStartPageNo();
				if (startNO == -1) {
					// 无法自动获得起始页时，提示用户选择继续或退出打印
					if (blnFirstPeriod || blnStartPeriod)
						startNO = 1;
					else {
						String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).intValue() - 1).toString();
						String strAccSubjCode = dataList.getQuerryVO().getAccsubjCode()[0];

						int iResult = MessageDialog.showYesNoDlg(null, null, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000544")
								+ strAccSubjCode + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000106")
								+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
								+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000551")
								+ tempMonth + nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000545")
								+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000552"));

						if (iResult == MessageDialog.ID_YES)
							return;
						else
							startNO = 1;
					}
				}
				printEntry.setInitStartPageNo(startNO);
			}
			TableDataModel data = printToolTemp.getPrintModel();
			if (data != null && data.getData() != null && data.getData().length > 0)
			{
				DetailView detailView = new DetailView(); // 每个数据源单独生成一个面板实例
				detailView.strBillType = this.strBillType;
				detailView.qryVO = this.qryVO;
				printToolTemp.setModel((TableDataModel) printToolTemp.getPrintModel().clone());
				detailView.printTool = printToolTemp;
				detailView.orderPageTool = orderPageToolTemp;
				detailView.getDetailUI().setAssName(this.getDetailUI().getAssName());
				detailView.getDetailUI().setTableData((TableDataModel) data.clone(), this.qryVO);
				v_dataSouce.addElement(detailView);
			}
		}
		// 最后执行打印
		java.util.Iterator<DetailView> iterator = v_dataSouce.iterator();
		while (iterator.hasNext()) {
			printEntry.setDataSource(iterator.next());
		}
		// Opens a preview instead of printing straight away.
		printEntry.preview();
	}

	/**
	 * 设置单据模板。
	 * 
	 * @param model IBillModel
	 */
	public void setBillModel(IBillModel model) {
		// Goes straight to dataList; nothing is re-queried or redrawn.
		dataList.setBillModel(model);
	}

	/**
	 * 设置当前类型单据类型。
	 * 
	 * @param p_billtype java.lang.String 单据类型描述。
	 */
	public void setBillType(String p_billtype) {
		// Affects the printed title and the choice of template node in print.
		strBillType = p_billtype;
	}

	/**
	 * 设置父窗口。
	 */
	public void setIParent(IParent parent) {
		m_parent = parent;
	}

	/**
	 * 设置新的查询条件，更新表格内显示数据
	 * 
	 * @param newQuerryVO GlQueryVO
	 */
	public void setQueryVO(GlQueryVO newQuerryVO) {
		// Exceptions here are printed and shown, and the query is kept only once its data is
		// displayed, so a failed query leaves the view as it was before the failure.
		try {
			// 获得查询结果相应数据源
			dataList.setQuerryVO(newQuerryVO);
			// 取当前数据源中第一页的 表头、表尾及表数据
			TableDataModel data = (TableDataModel) dataList.first();

			// Unlike first, this checks for null data before reading the page array.
			if (!newQuerryVO.getFormatVO().isShowZeroAmountRec() && data != null) {
				DetailBSVO[] curData = (DetailBSVO[]) data.getData();
				while (!(dataList.isEndRecord()) && (curData == null || curData.length == 0)) {
					data = (TableDataModel) dataList.next();
					curData = (DetailBSVO[]) data.getData();
				}
				isFirst = true;
				isEnd = false;
			}

			// 设置表头名及显示表格数据
			getDetailUI().setAssName(dataList.getAssName());
			getDetailUI().setTableData(data, newQuerryVO);
			qryVO = newQuerryVO;
			// 设置相应翻页按钮状态
			refreshButtons();
		} catch (Exception err) {
			err.printStackTrace();
			MessageDialog.showErrorDlg(this, null, err.getMessage());
		}
	}

	/**
	 * 处理按钮事件
	 * 
	 * @param bnTag java.lang.String
	 * @throws Exception
	 */
	public void tackleBnsEvent(String bnTag) throws Exception {
		// Maps each toolbar tag to an action; an unknown tag does nothing. Errors from navigation
		// and print go to the caller.
		if (bnTag.equals(ButtonKey.bnQRY)) {
			// 查询
			getDlg().showModal();
		} else if (bnTag.equals(ButtonKey.bnNext)) {
			// 下一页
			next();
		} else if (bnTag.equals(ButtonKey.bnPriv)) {
			// 上一页
			prev();
		} else if (bnTag.equals(ButtonKey.bnFirst)) {
			// 首页
			first();
		} else if (bnTag.equals(ButtonKey.bnEnd)) {
			// 尾页
			last();
		} else if (bnTag.equals(ButtonKey.bnPrint)) {
			// 打印
			print();
		} else if (bnTag.equals(ButtonKey.bnRefresh)) {
			// 刷新: the list keeps the query's subjects; the query itself holds only the page's one
			if (qryVO != null) {
				// setQueryVO then reloads from the first page, so the view does not stay on the
				// page it was showing.
				qryVO.setPk_accsubj(dataList.getPk_accsubj());
				qryVO.setAccsubjCode(dataList.getAccSubjsCodes());
				setQueryVO(qryVO);
			}
		} else if (bnTag.equals(ButtonKey.bnLC) || bnTag.equals(ButtonKey.bnVoucher)) {
			// 切换至凭证显示
			DetailBSVO[] voData = (DetailBSVO[]) dataList.getCurrentData();
			// 屏蔽条件：1.如果没有当前行号（即当前对象是空值），返回
			// 2.如果当前行的凭证主键字段是空值，返回
			// 3.当前行的凭证号为空，返回
			int iCurrent = getDetailUI().getSelectedRow();
			// The selected row indexes the current page's rows. Key 44 and key 2 are the keys
			// getItemValuesByExpress reads for "pkvoucher" and "vouchno".
			if (iCurrent < 0)
				return;
			if (voData[iCurrent].getValue(44) == null)
				return;
			if (voData[iCurrent].getValue(2) == null || voData[iCurrent].getValue(2).equals(""))
				return;

			// The first jump creates the bridge through the parent, using the class name and a
			// one-element Integer array; later jumps show the same instance again.
			if (m_VoucherBridge == null) {
				m_VoucherBridge = (VoucherBridge) m_parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge", new Integer[] { new Integer(0x2) });
			} else {
				// 跳转同样要填充单据模板
				m_parent.showNext(m_VoucherBridge);

			}
			// The voucher key is set after the bridge is shown, on both the first and the later
			// jumps.
			m_VoucherBridge.setVoucherPk((String) voData[iCurrent].getValue(44));

		} else if (bnTag.equals(ButtonKey.bnReturn)) {
			// 返回
			m_parent.closeMe();
		}
	}

	public String getStrModuleNodeCode() {
		// Null until setStrModuleNodeCode is called; print passes it to the year-ordered query as
		// the book node.
		return strModuleNodeCode;
	}

	public void setStrModuleNodeCode(String strModuleNodeCode) {
		this.strModuleNodeCode = strModuleNodeCode;
	}

	@Override
	public void enterVoucher() {
		// Does the same checks and jump as the voucher button, but errors are shown in a dialog
		// instead of being passed to the caller.
		try {
			// 切换至凭证显示
			DetailBSVO[] voData = (DetailBSVO[]) dataList.getCurrentData();
			// 屏蔽条件：1.如果没有当前行号（即当前对象是空值），返回
			// 2.如果当前行的凭证主键字段是空值，返回
			// 3.当前行的凭证号为空，返回
			int iCurrent = getDetailUI().getSelectedRow();
			if (iCurrent < 0)
				return;
			if (voData[iCurrent].getValue(44) == null)
				return;
			if (voData[iCurrent].getValue(2) == null || voData[iCurrent].getValue(2).equals(""))
				return;
			// Shares m_VoucherBridge with tackleBnsEvent, so both paths open the same bridge
			// instance.
			if (m_VoucherBridge == null) {
				m_VoucherBridge = (VoucherBridge) m_parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge", new Integer[] { new Integer(0x2) });
			} else {
				// 跳转同样要填充单据模板
				m_parent.showNext(m_VoucherBridge);

			}
			m_VoucherBridge.setVoucherPk((String) voData[iCurrent].getValue(44));
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000072"), e.getMessage());
		}

	}
}
