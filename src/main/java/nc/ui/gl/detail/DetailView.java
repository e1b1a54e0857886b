/*
 * Shows a ledger of detail entries one account subject per page, with a subject tree on the left
 * and a NewDetailUI table on the right. A query from QryDlg becomes a GlQueryVO that setQueryVO
 * hands to the shared DetailList cursor; first, next, prev, last and getBySubj move that cursor
 * and render the page, then sync the tree selection, the toolbar buttons and the hint bar.
 * Printing walks the same DetailList page by page, builds a print model per page with PrintTool
 * (and OrderPageTool when paging by financial year), and wraps each page in a
 * DetailBookPrintDataSource. getItemValuesByExpress then feeds template items from qryVO and from
 * printTool's current model, so a query must be set before navigating or printing.
 */
package nc.ui.gl.detail;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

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
import nc.ui.gl.bankreport.DetailUI;
import nc.ui.gl.detailbooks.DetailModel;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.gl.tools.JTableTool;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UISplitPane;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PrintEntry;
import nc.ui.uif2.components.TreePanel;
import nc.ui.uif2.model.HierachicalDataAppModel;
import nc.vo.bd.access.tree.AbastractTreeCreateStrategy;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.meta.BDObjectAdpaterFactory;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;
import nc.vo.querytemplate.querytype.ISubject;
import nc.vo.querytemplate.querytype.QueryTypeInfo;

/**
 * Acts as the dialog listener for its own query and print dialogs, as the print data source read
 * by the template engine, as a print-center handler and as the table's voucher view.
 */
public class DetailView extends UIPanel implements UIDialogListener,
    IDataSource, IPrintCenterDealClass, IVoucherView {
  private DetailUI ivjDetailUI = null;

  /**
   * Created lazily by getDlg; dialogClosed matches events against this reference, and the refresh
   * button reuses it to re-run the last query.
   */
  private QryDlg ivjDlg = null; // 查询对话框
  /**
   * Null until the first query; first, next, prev, last, getDataByLocation and getBySubj check
   * this field directly and do nothing while it is null.
   */
  GlQueryVO qryVO = null; // 查询条件后作为查询VO传下去

  private IBillModel billModel = null;

  /**
   * The one page cursor shared by the screen and by printing, so any print that walks the pages
   * also moves the page shown in the table.
   */
  DetailList dataList = new DetailList();

  /**
   * Used to open other panels with showNext and to close this one; showHintMessage and print also
   * cast it to UiManager.
   */
  private IParent m_parent; // 指向父类的引用
  /**
   * Filled by the first voucher drill-down and then reused, so later drill-downs reshow the same
   * bridge panel rather than create a new one.
   */
  VoucherBridge m_VoucherBridge; // 用于联查凭证

  String strBillType = nc.ui.ml.NCLangRes.getInstance().
      getStrByID("20023030", "UPP20023030-000309");

  /**
   * Created lazily by getPrintDlg with this panel registered as its listener, so its closure also
   * reaches dialogClosed.
   */
  PrintDialog printdlg = null;

  ShowContentCenter center = null;

  /**
   * Holds the print model of the page being printed; getItemValuesByExpress reads row values from
   * it, so it must be set for the current page before the template asks for items.
   */
  PrintTool printTool = new PrintTool();

  /**
   * Used only when the print condition asks for paging by financial year; print and PrintAtCenter
   * give it the page model and a QueryconditionVO, then read back a prepared model and a start
   * page number.
   */
  OrderPageTool orderPageTool = new OrderPageTool();

  /**
   * Set from the query dialog when the query is paged by subject, and cleared otherwise; the same
   * value is pushed into dataList.
   */
  ISubject isub = null;

  /**
   * Created lazily by getNewDetailUI; every page is rendered into this one table instance.
   */
  private NewDetailUI newDetailUI = null;

  /**
   * Only this constructor calls initialize, so only it builds the split pane with the tree and
   * table; the other three constructors just pass their arguments to UIPanel.
   */
  public DetailView() {
    super();
    initialize();
  }

  public DetailView(LayoutManager layout) {
    super(layout);
  }

  public DetailView(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  public DetailView(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }

  /**
   * 类型为 Dialog 的事件处理；
   * @param e UIDialogEvent
   */
  public void dialogClosed(UIDialogEvent e) {
    // Only the query dialog's result changes state; the print dialog branch below has no effect
    // for either operation code.
    if (e.getSource() == ivjDlg) {
      // Operation code 202 leaves the current query, page and tree as they were.
      if (e.m_Operation == 202) {
        return;
      }
      // Operation code 204 takes the dialog's query. tackleBnsEvent also sends this code to re-run
      // the last query on refresh.
      if (e.m_Operation == 204) {
        ivjDlg.getResult();
        QueryTypeInfo qti = ivjDlg.getQueryTypeInfo();
        // When the query type pages by subject, only the first subject is kept; otherwise it is
        // reset to null so a subject from an earlier query does not stay in dataList.
        if (qti.isSubjectPaged()) {
          isub = qti.getSubjects()[0];
          dataList.setIsubj(isub);
        } else {
          isub = null;
          dataList.setIsubj(isub);
        }
        // The free-item flags are copied from the table panel onto the query before setQueryVO,
        // because setQueryVO fetches the data at once and would otherwise use the dialog's values.
        qryVO = ivjDlg.getQryVO();
        qryVO.setNeedSubjFreeItem(this.getNewDetailUI().isBlnNeedSubjFreeItem());
        qryVO.setNeedDetailFreeItem(this.getNewDetailUI().isBlnNeedDetailFreeItem());
        setQueryVO(qryVO);
        // Buttons are refreshed only after setQueryVO, since the enabled set depends on the
        // subject codes and cursor position that the query has just produced.
        refreshButtons();
        showHintMessage();
        // Column widths are reapplied with the table panel's class name as the key; a failure is
        // logged and does not undo the query already shown.
        Map map = new HashMap();
        map.put(this.getNewDetailUI().getClass().getName(), this.getNewDetailUI());
        try {
          JTableTool.INSTANCE.setColumnWidth(map);
          this.getNewDetailUI().repaint();
        }
        catch (Exception e1) {
          Logger.error(e1.getMessage(), e1);
        }
      }
    }
    else if (e.getSource() == this.getPrintDlg()) {
      if (e.m_Operation == 202) {
        return;
      }
      if (e.m_Operation == 204) {
      }
    }
  }

  /**
   * 查询第一条记录
   */
  public void first() throws Exception {
    // Checks the qryVO field and not getQueryVO, because getQueryVO would create an empty query
    // instead of reporting that none exists.
    if (qryVO == null) {
      return;
    }
    if (getQueryVO().getBooksType() == 3) { // 如果账簿类型为项目账则不给翻
      return;
    }
    // Moves the shared cursor to the first page before any empty page skipping.
    TableDataModel data = (TableDataModel) dataList.first();
    // When zero-amount records are hidden, empty pages are skipped forward until one has rows or
    // the end is reached. For pages with 0, 0 and 3 rows, the view lands on the third; if every
    // page is empty it lands on the last one, empty.
    if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
      DetailBSVO[] curData = (DetailBSVO[]) data.getData();
      while (! (dataList.isEndRecord()) && (curData == null || curData.length == 0)) { // 需小心最顶层的情况
        data = (TableDataModel) dataList.next();
        curData = (DetailBSVO[]) data.getData();
      }
    }
    // The table is filled first so that selectTreeNode, refreshButtons and showHintMessage all see
    // the page that is now shown.
    getNewDetailUI().setTableData(data, qryVO);
    selectTreeNode();
    refreshButtons();
    showHintMessage();
    // Reapplies the saved column widths after the table data has changed; errors are logged only.
    Map map = new HashMap();
    map.put(this.getNewDetailUI().getClass().getName(), this.getNewDetailUI());
    try {
      JTableTool.INSTANCE.setColumnWidth(map);
      this.getNewDetailUI().repaint();
    }
    catch (Exception e) {
      Logger.error(e.getMessage(), e);
    }
  }

  /**
   * Lists the per-row items that getItemValuesByExpress can fill from the print model; header
   * items such as title, headcorp and unit are answered there too but are not in this list.
   */
  public String[] getAllDataItemExpress() {
    return new String[] {"year", "month", "date", "corp"
        , "explanation", "vouchno"
        , "currtype", "price", "excrate1", "excrate2"
        , "debitquantity", "debitamount", "fracdebitamount"
        , "localdebitamount", "creditquantity", "creditamount"
        , "fraccreditamount", "localcreditamount", "direct"
        , "quantitybalance", "balance", "fracbalance"
        , "localbalance", "oppositesubj", "unit", "averageprice"
        ,"orgname"};
  }

  public String[] getAllDataItemNames() {
    return null;
  }

  /**
   * Jumps straight to a page index; unlike first and next it does not skip empty pages, does not
   * move the tree selection and does not update the hint bar.
   */
  public void getDataByLocation(int location) throws Exception {
    if (qryVO == null) {
      return;
    }
    if (getQueryVO().getBooksType() == 3) { // 如果账簿类型为项目账则不给翻
      return;
    }
    TableDataModel data = (TableDataModel) dataList.getDataByLocation(location);
    getNewDetailUI().setTableData(data, qryVO);
    refreshButtons();
  }

  /**
   *
   * 取得指定科目的数据
   * @param i int
   * @throws Exception
   */
  public void getBySubj(int i) throws Exception {
    if (qryVO == null) {
      return;
    }
    if (getQueryVO().getBooksType() == 3) { // 如果账簿类型为项目账则不给翻
      return;
    }
    // The index is passed unchanged to dataList, so it assumes accsubjVO and dataList's subjects
    // are in the same order.
    TableDataModel data = (TableDataModel) dataList.getDataBySubj(i);
    getNewDetailUI().setTableData(data, qryVO);
    refreshButtons();
  }

  public DetailList getDataList() {
    return dataList;
  }

  public String[] getDependentItemExpressByExpress(String itemName) {
    return null;
  }

  /**
   * 返回 DetailUI 特性值。
   * @return DetailUI
   */
  private DetailUI getDetailUI() {
    if (ivjDetailUI == null) {
      try {
        ivjDetailUI = new DetailUI();
        ivjDetailUI.setName("DetailUI");
        ivjDetailUI.setBounds(0, 1, 770, 415);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjDetailUI;
  }

  /**
   * 返回 Dlg 特性值。
   * @return QryDlg
   */
  private QryDlg getDlg() {
    // Built on first use; registering this panel as its listener is what routes the dialog's
    // closure into dialogClosed.
    if (ivjDlg == null) {
      try {
        // The dialog receives this panel as its owner or parent argument.
        ivjDlg = new QryDlg(this);
        ivjDlg.setName("Dlg");
        ivjDlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        ivjDlg.addUIDialogListener(this);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjDlg;
  }

  public IParent getIParent() {
    return m_parent;
  }

  /**
   * 取出打印所需的数据
   */
  public String[] getItemValuesByExpress(String itemExpress) {

    String[] ret = null;
    // Starts true and is cleared by every expression this method recognises; whatever is still
    // true at the end makes the method return null.
    boolean isCustomItem = true; // 是否为非常规打印项标记，即取不到页面上的内容

    if (itemExpress.equals("title")) {
      isCustomItem = false;
      ret = new String[1];
      ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000309");
    }
    else if (itemExpress.equals("headaccount")) {
      isCustomItem = false;
      ret = new String[1];
      // Uses only the first glorgbook and the first subject of the query, together with the
      // subject version year and period.
      ret[0] = ShowContentCenter.getShowAccsubj(qryVO.getPk_glorgbook()[0],
          qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(),
          qryVO.getSubjVerisonPeriod());
    }
    else if (itemExpress.equals("headcorp")) {
      isCustomItem = false;
      ret = new String[1];
      // A localized label prefix is followed by the unit name of the query's first corp.
      ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000310") +
          CorpDataCache.getInstance().getCorpDataBypk(qryVO.getPk_corp()[0]).
          getUnitname();
    }
    else if (itemExpress.equals("headOrg")) {
      isCustomItem = false;
      ret = new String[1];
      ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000311") +
          BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(qryVO.getPk_glorgbook()[
          0]).getGlorgname(); // 财务组织的名称而不是帐簿
    }
    else if (itemExpress.equals("headglorgbook")) {
      isCustomItem = false;
      ret = new String[1];
      ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000285") + BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.
          getPk_glorgbook()[0]).getGlorgbookname();
    }
    else if (itemExpress.equals("headdatescope")) {
      isCustomItem = false;
      ret = new String[1];
      // By period, userData is expected to be a String array of start year and start period. For
      // userData {Y0, P0}, year Y and end period P1 the result is Y0.P0-Y.P1. If the cast or the
      // index fails, both ends use the query's own year.
      String period = "";
      if (qryVO.isQueryByPeriod()) {
        try {
          period = ( (String[]) qryVO.getUserData())[0] + "." +
              ( (String[]) qryVO.getUserData())[1] + "-" +
              qryVO.getYear() + "." + qryVO.getEndPeriod();
        }
        catch (Exception e) {
          period = qryVO.getYear() + "." + qryVO.getPeriod() + "-" +
              qryVO.getYear() + "." + qryVO.getEndPeriod();
        }
      }
      else {
        try {
          // By date, userData's text is used as the start; if userData is null the call throws and
          // the catch falls back to the query's start date.
          period = qryVO.getUserData()
              .toString() + "-" + qryVO.getEndDate().toString();
        }
        catch (Exception e) {
          period = qryVO.getDate()
              .toString() + "-" + qryVO.getEndDate().toString();
        }
      }
      ret[0] = period;
    }
    else if (itemExpress.equals("headcurrtype")) {
      isCustomItem = false;
      ret = new String[1];
      ret[0] = qryVO.getCurrTypeName();
    }
    else if (itemExpress.equals("unit")) {
      isCustomItem = false;
      ret = new String[1];
      // Stays an empty string if the subject lookup or its unit fails; the error is logged and the
      // item is still returned.
      String sUnit = "";
      try {
        sUnit = AccsubjDataCache.getInstance().getAccsubjVOByPK(qryVO.
            getPk_accsubj()[0], qryVO.getSubjVersionYear(),
            qryVO.getSubjVerisonPeriod()).getUnit(); // 单位;

      }

      catch (Exception e) {

        Log.getInstance(this.getClass()).error(e);

      }
      ret[0] = sUnit;
    }
    else if (itemExpress.equals("fstlvlsubjname")) {
      isCustomItem = false;
      ret = new String[1];
      // 取得科目的第一级的名称;
      int[] scheme = (int[]) AccsubjDataCache.getInstance().getSubjLevelScheme(qryVO.
          getPk_glorgbook()[0]);
      String subjCode = qryVO.getSubjCodes()[0];
      AccsubjVO subjVO = null;
      if (subjCode.length() > scheme[0]) {
        String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
        subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode
            (qryVO.getPk_glorgbook()[0], firstLevelSubjcode);
      }
      else {
        subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(qryVO.
            getPk_glorgbook()[0], subjCode);
      }
      // Returns the English subject name only when the client language equals English, ignoring
      // case; any other language returns the standard name.
      ret[0] = ClientEnvironment.getInstance().getLanguage().
          equalsIgnoreCase("English") ?
          subjVO.getEngsubjname() : subjVO.getSubjname();
    }
    else {
      // With no print model data, rowCount is 0, the loop never runs, the flag stays true, and
      // even a known row item returns null.
      int rowCount = (printTool.getPrintModel().getData() == null) ? 0
          : printTool.getPrintModel().getData().length;
      ret = new String[rowCount];
      for (int i = 0; i < rowCount; i++) {
        // Each row starts from key 0 and type 6; every matching branch below overrides them, and a
        // name that matches nothing still reads key 0 but keeps the flag true.
        int iKey = 0;
        int dataType = 6;

        Object objTemp = null;
        try {
          if (itemExpress.equals("year")) {
            isCustomItem = false;
            iKey = 35;
          }
          if (itemExpress.equals("month")) {
            isCustomItem = false;
            iKey = 0;
          }
          if (itemExpress.equals("date")) {
            isCustomItem = false;
            iKey = 45;
          }
          if (itemExpress.equals("explanation")) {
            isCustomItem = false;
            iKey = 3;
          }
          if (itemExpress.equals("vouchno")) {
            isCustomItem = false;
            iKey = 2;
          }
          if (itemExpress.equals("currtype")) {
            isCustomItem = false;
            iKey = 4;
          }
          if (itemExpress.equals("price")) {
            isCustomItem = false;
            // Numeric columns pass a different type code to getValue along with their key;
            // quantity, amount and balance columns share codes by kind.
            iKey = 6;
            dataType = 7;
          }
          if (itemExpress.equals("excrate1")) {
            isCustomItem = false;
            iKey = 7;
            dataType = 8;
          }
          if (itemExpress.equals("excrate2")) {
            isCustomItem = false;
            iKey = 8;
            dataType = 9;
          }
          if (itemExpress.equals("debitquantity")) {
            isCustomItem = false;
            iKey = 9;
            dataType = 1;
          }
          if (itemExpress.equals("debitamount")) {
            isCustomItem = false;
            iKey = 10;
            dataType = 2;
          }
          if (itemExpress.equals("fracdebitamount")) {
            isCustomItem = false;
            iKey = 11;
            dataType = 3;
          }
          if (itemExpress.equals("localdebitamount")) {
            isCustomItem = false;
            iKey = 12;
            dataType = 4;
          }
          if (itemExpress.equals("creditquantity")) {
            isCustomItem = false;
            iKey = 13;
            dataType = 1;
          }
          if (itemExpress.equals("creditamount")) {
            isCustomItem = false;
            iKey = 14;
            dataType = 2;
          }
          if (itemExpress.equals("fraccreditamount")) {
            isCustomItem = false;
            iKey = 15;
            dataType = 3;
          }
          if (itemExpress.equals("localcreditamount")) {
            isCustomItem = false;
            iKey = 16;
            dataType = 4;
          }
          if (itemExpress.equals("direct")) {
            isCustomItem = false;
            iKey = 30;
            dataType = 5;
          }
          if (itemExpress.equals("quantitybalance")) {
            isCustomItem = false;
            iKey = 31;
            dataType = 1;
          }
          if (itemExpress.equals("balance")) {
            isCustomItem = false;
            iKey = 32;
            dataType = 2;
          }
          if (itemExpress.equals("fracbalance")) {
            isCustomItem = false;
            iKey = 33;
            dataType = 3;
          }
          if (itemExpress.equals("localbalance")) {
            isCustomItem = false;
            iKey = 34;
            dataType = 4;
          }
          if (itemExpress.equals("oppositesubj")) {
            isCustomItem = false;
            iKey = 5;
          }
          if (itemExpress.equals("corp")) {
            isCustomItem = false;
            iKey = 601;
          }
          if(itemExpress.equals("glorgbookcode")){
            isCustomItem = false;
            iKey = 115;
          }
          if(itemExpress.equals("glorgbookname")){
            isCustomItem = false;
            iKey = 116;
          }
          if (itemExpress.equals("orgname")) {
            isCustomItem = false;
            iKey = 79;
          }
          if (itemExpress.equals("bodysubjcode")) {
            isCustomItem = false;
            iKey = 63;
          }
          if (itemExpress.equals("bodysubjname")) {
            isCustomItem = false;
            iKey = 64;
          }
          if (itemExpress.equals("bodyassvo")) {
            isCustomItem = false;
            iKey = 60;
          }
          if (itemExpress.equals("averageprice")) {
            isCustomItem = false;
            iKey = 67;
            dataType = 7;
          }
          // Reads the cell once with the chosen key and type; the blocks that follow may replace
          // this value for special items.
          objTemp = printTool.getPrintModel().getValue(i, iKey, dataType);
          // The voucher number gets the type from key 25 as a prefix joined by a dash. With type
          // AB and number 12 it becomes AB-12; an empty or null type leaves just 12, and a null
          // number gives AB- only.
          if (iKey == 2) { // 处理凭证号;
            isCustomItem = false;
            Object vocherType = printTool.getPrintModel().getValue(i,
                25, dataType);
            objTemp = ( (vocherType == null || vocherType.toString().equals(""))
                       ? ""
                       : vocherType.toString() +
                       "-") + (objTemp == null ? "" : objTemp.toString());
          }
          // The direction cell is blanked on rows whose userData text equals a localized resource
          // string.
          if (iKey == 30 && printTool.getPrintModel().getData()[i].
              getUserData() != null &&
              printTool.getPrintModel().getData()[i].getUserData().toString().
              equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
              "UPP20023030-000269"))) {
            objTemp = null;
          }
          // Keeps the text after the second dash, so YYYY-MM-DD prints as DD. If a dash is
          // missing, indexOf gives -1 and substring(0) keeps the text unchanged at that step.
          if (itemExpress.equals("date")) { // 取日期;
            isCustomItem = false;
            iKey = 45;
            String strDay = (String) printTool.getPrintModel().getValue(i, iKey, dataType);
            if (strDay != null) {
              int index = strDay.indexOf('-');
              strDay = strDay.substring(index + 1);
              index = strDay.indexOf('-');
              strDay = strDay.substring(index + 1);
              objTemp = strDay;
            }
            else {
              objTemp = null;
            }
          }

          // Only rows whose key 190 holds the total row marker get their month rebuilt from the
          // date; every other row keeps the value read from key 0.
          if (itemExpress.equals("month")) { // 取月份;
            isCustomItem = false;
            if (printTool.getPrintModel().getData()[i].getValue(
                190) != null) {
              int rowp = ( (Integer) printTool.getPrintModel().getData()[i].
                          getValue(190)).intValue();
              if (rowp == DetailBSConstant.ROW_Total.intValue()) {
                iKey = 45;
                String strDay = (String) printTool.getPrintModel().getValue(i, iKey, dataType);
                // From YYYY-MM-DD this keeps MM; when no second dash follows the month, the month
                // cell becomes null.
                if (strDay != null) {
                  int index = strDay.indexOf('-');
                  strDay = strDay.substring(index + 1);
                  index = strDay.indexOf('-');
                  if (index > 0) {
                    strDay = strDay.substring(0, index);
                    objTemp = strDay;
                  }
                  else {
                    objTemp = null;
                  }
                }
                else {
                  objTemp = null;
                }
              }
            }
          }

          // Each AssVO adds its check type name and check value name joined by localized
          // separators; a null cell gives an empty string and not a blank.
          if (itemExpress.equals("bodyassvo")) { // 处理辅助核算信息;
            isCustomItem = false;
            String strAss = "";
            if (objTemp != null) {
              AssVO[] ass = (AssVO[]) objTemp;
              for (int k = 0; k < ass.length; k++) {
                strAss += (nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000312")
                           + ass[k].getChecktypename() +
                           nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000313")
                           + ass[k].getCheckvaluename() +
                           nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                    "UPP20023030-000136"));
              }
            }
            objTemp = strAss;
          }
          // Debit price is the price at key 6, printed only when the local debit amount at key 12
          // has a value; otherwise the cell is null.
          if (itemExpress.equals("debitprice")) { // 处理借方单价;
            isCustomItem = false;
            iKey = 12;
            dataType = 4;
            Object objDebit = printTool.getPrintModel().getValue(i, iKey, dataType);
            if (objDebit != null) {
              iKey = 6;
              dataType = 7;
              objTemp = printTool.getPrintModel().getValue(i, iKey, dataType);
            }
            else {
              objTemp = null;
            }
          }
          // Credit price is the price at key 6, printed only when key 14 has a value; this checks
          // key 14 where the debit rule checks key 12.
          if (itemExpress.equals("creditprice")) { // 处理贷方单价;
            isCustomItem = false;
            iKey = 14;
            dataType = 4;
            Object objCredit = printTool.getPrintModel().getValue(i, iKey, dataType);
            if (objCredit != null) {
              iKey = 6;
              dataType = 7;
              objTemp = printTool.getPrintModel().getValue(i, iKey, dataType);
            }
            else {
              objTemp = null;
            }
          }
          // Null values print as a single space so every row keeps a cell.
          ret[i] = (objTemp == null ? " " : objTemp.toString());
        }
        catch (Exception e) {
          Log.getInstance(this.getClass()).error(e);
        }
      }
    }
    if (isCustomItem) {
      return null; //如果是非常规打印项，返回null
    }
    return ret;
  }

  public String getModuleName() {
    return "20022015";
  }

  /**
   * 返回 PrintDialog 特性值。
   * @return PrintDialog
   */
  private PrintDialog getPrintDlg() {
    // Built once and reused; its closure is routed to dialogClosed like the query dialog's.
    if (printdlg == null) {
      try {
        printdlg = new PrintDialog(this);
        printdlg.setName("printDlg");
        printdlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        printdlg.addUIDialogListener(this);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return printdlg;
  }

  /**
   * Never returns null: it creates an empty GlQueryVO when none exists, which also leaves qryVO
   * non-null from then on.
   */
  private GlQueryVO getQueryVO() {
    if (qryVO == null) {
      qryVO = new GlQueryVO();
    }
    return qryVO;
  }

  /**
   * 记录部件初始化时未捕捉到的异常。
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {

    Log.getInstance(this.getClass()).info(
        "--------- 未捕捉到的异常 ---------");
    exception.printStackTrace(System.out);
  }

  /**
   * 初始化连接  -- 添加显式初始化代码到此方法。
   */
  private void initialize() {
    try {
      setName("DetailView");
      setLayout(new java.awt.BorderLayout());
      setSize(770, 418);
      add(getUISplitPane1());
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    dataList.setBillModel(billModel);
  }

  /**
   * Built once by getUISplitPane1 and added by initialize.
   */
  private UISplitPane ivjUISplitPane1 = null;
  /**
   * The subject tree, built once by getUIScrollPaneLeft and filled again by each setQueryVO.
   */
  private TreePanel panelLeft = null;
  /**
   * The subjects looked up for the current query's codes; the tree listener and selectTreeNode
   * search it by subject code.
   */
  private AccsubjVO[] accsubjVO;

  public AccsubjVO[] getAccsubjVO() {
    return accsubjVO;
  }

  public void setAccsubjVO(AccsubjVO[] accsubjVO) {
    this.accsubjVO = accsubjVO;
  }

  /**
   * The divider starts at the width that UIManager gives for the left tree key. The inner
   * getUISplitPane1 calls return the field already assigned, so they do not recurse.
   */
  public UISplitPane getUISplitPane1() {

    if (ivjUISplitPane1 == null) {
      try {
        ivjUISplitPane1 = new UISplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
        ivjUISplitPane1.setName("UISplitPane1");

        ivjUISplitPane1.setDividerSize(3);
        ivjUISplitPane1.setAutoscrolls(true);
        ivjUISplitPane1.setDividerLocation(
            UIManager.getInt("LeftTreeInPane.width"));
        ivjUISplitPane1.setPreferredSize(new Dimension(782, 469));
        ivjUISplitPane1.setContinuousLayout(true);
        ivjUISplitPane1.setMinimumSize(new Dimension(30, 30));
        getUISplitPane1().add(getUIScrollPaneLeft(), "left");
        getUISplitPane1().add(getNewDetailUI(), "right");
        // Registers this panel as the table's voucher view listener.
        getNewDetailUI().addVoucherViewListener(this);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUISplitPane1;
  }


  /**
   * Builds the tree once with a code-based strategy, so a node's parent is found from the subject
   * code split by the level scheme.
   */
  public TreePanel getUIScrollPaneLeft() {

    if (panelLeft == null) {
      try {
        BDObjectAdpaterFactory boadatorfactory = new BDObjectAdpaterFactory();
        HierachicalDataAppModel model = new HierachicalDataAppModel();
        model.setBusinessObjectAdapterFactory(boadatorfactory);
        model.setTreeCreateStrategy(new AbastractTreeCreateStrategy() {
          public boolean isCodeTree() {

            return true;

          }
          /**
           * 获得科目的编码规则
           */
          public String getCodeRule() {
            // Joins the level lengths with slashes and drops the trailing one, so a scheme {4, 2,
            // 2} becomes 4/2/2. It reads qryVO's first glorgbook, so a query must exist when the
            // tree is built from data.
            int[] codes = AccsubjDataCache.getInstance().
                getSubjLevelScheme(qryVO.getPk_glorgbook()[0]);

            StringBuilder rule = new StringBuilder();

            for (int i = 0; i < codes.length; i++) {

              rule.append(codes[i]);
              rule.append("/");
            }

            return rule.substring(0, rule.length() - 1);
          }

          public DefaultMutableTreeNode getRootNode() {
            return new DefaultMutableTreeNode(NCLangRes4VoTransl.getNCLangRes().
                getStrByID("20021505", "UPP20021505-000007"));
          }

          // Subjects are placed in the tree by their subject code.
          public Object getCodeValue(Object obj) {
            return ( (AccsubjVO) obj).getSubjcode();
          }
        });

        panelLeft = new TreePanel();
        panelLeft.setModel(model);
        panelLeft.getTree().addTreeSelectionListener(new TreeSelectionListener() {

          // Maps the chosen node back to its index in accsubjVO by code and loads that page; nodes
          // without an AccsubjVO, such as the root, are ignored.
          public void valueChanged(TreeSelectionEvent e) {
            try {
              TreePath treePath = ( (JTree) e.getSource()).getSelectionPath();
              if (treePath != null) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)
                    treePath.getLastPathComponent();
                if (treeNode != null &&
                    treeNode.getUserObject() instanceof AccsubjVO) {
                  String code = ( (AccsubjVO) treeNode.getUserObject()).
                      getSubjcode();

                  // Stops at the first subject whose code matches, so only one page is loaded even
                  // if codes repeat.
                  for (int i = 0; i < accsubjVO.length; i++) {
                    if (accsubjVO[i].getSubjcode().equals(code)) {
                      getBySubj(i);
                      return;
                    }
                  }

                }
              }
            }
            catch (Exception e1) {
              // A failed page load is only logged, so the tree selection may differ from the page
              // shown.
              handleException(e1);
            }
          }
        });

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
      // Starts with an empty tree; setQueryVO later calls initModel with the queried subjects.
      panelLeft.getModel().initModel(null);
    }
    return panelLeft;
  }


  /**
   * 选中当前科目对应的树节点，选中期间暂时移除选择监听。
   */
  private void selectTreeNode() {

    // Needs qryVO and accsubjVO to be set. Only the first code of getSubjCodes (the page's subject) is matched. If no
    // entry matches, the tree selection is left as it was.
    String curSubj = ((String[]) qryVO.getSubjCodes())[0];

    TreePanel treePanel = getUIScrollPaneLeft();

    HierachicalDataAppModel model = (HierachicalDataAppModel) treePanel.
        getModel();

    JTree accountTree = treePanel.getTree();

    TreeSelectionListener[] listeners = accountTree.getTreeSelectionListeners();

    // Removing every listener first keeps setSelectedData from firing valueChanged, which would
    // call getBySubj and reload the page that is already shown.
    for (TreeSelectionListener lis : listeners) {
      accountTree.removeTreeSelectionListener(lis);
    }

    for (int i = 0; i < accsubjVO.length; i++) {
      if (curSubj.equals(accsubjVO[i].getSubjcode())) {
        model.setSelectedData(accsubjVO[i]);
        break;
      }
    }

    // The same listener instances are added back, so the tree reacts to user clicks again.
    for (TreeSelectionListener lis : listeners) {
      accountTree.addTreeSelectionListener(lis);
    }

  }

  public boolean isNumber(String itemExpress) {
    return false;
  }

  /**
   * 查询最后一条记录
   */
  public void last() throws Exception {
    if (qryVO == null) {
      return;
    }
    if (getQueryVO().getBooksType() == 3) { // 如果账簿类型为项目账则不给翻
      return;
    }
    TableDataModel data = (TableDataModel) dataList.last();
    getNewDetailUI().setTableData(data, qryVO);
    selectTreeNode();
    refreshButtons();
    showHintMessage();
  }

  /**
   * Opens the panel alone in a frame; closing the window exits the JVM.
   */
  public static void main(String[] args) {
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
      frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println(
          "nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * 查询下一条记录
   */
  public void next() throws Exception {
    if (qryVO == null) {
      return;
    }
    if (getQueryVO().getBooksType() == 3) { // 如果账簿类型为项目账则不给翻
      return;
    }
    TableDataModel data = (TableDataModel) dataList.next();
    if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
      DetailBSVO[] curData = (DetailBSVO[]) data.getData();
      // The end check comes first, so an empty last page is still shown instead of looping past
      // the end.
      while (! (dataList.isEndRecord()) && (curData == null || curData.length == 0)) { // 需小心最底层的情况
        data = (TableDataModel) dataList.next();
        curData = (DetailBSVO[]) data.getData();
      }
    }
    getNewDetailUI().setTableData(data, qryVO);
    selectTreeNode();
    refreshButtons();
    showHintMessage();

  }

  /**
   * 查询上一条记录
   */
  public void prev() throws Exception {
    if (qryVO == null) {
      return;
    }

    if (getQueryVO().getBooksType() == 3) { // 如果账簿类型为项目账则不给翻
      return;
    }
    TableDataModel data = (TableDataModel) dataList.prev();
    if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
      DetailBSVO[] curData = (DetailBSVO[]) data.getData();
      while (! (dataList.isStartRecord()) && (curData == null || curData.length == 0)) { // 需小心最顶层的情况
        data = (TableDataModel) dataList.prev();
        curData = (DetailBSVO[]) data.getData();
      }
    }
    getNewDetailUI().setTableData(data, qryVO);
    selectTreeNode();
    refreshButtons();
    showHintMessage();

  }

  /**
   * Prints the table component as it is on screen with a localized title, without a print
   * template; failures are logged and not shown.
   */
  private void printASControlOfMa() {
    try {
      FiPrintDirectProxy printProxy = new FiPrintDirectProxy();
      printProxy.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000639"));
      printProxy.printDirect(this.getNewDetailUI());
    }
    catch (Exception e) {
      Logger.error(e.getMessage(), e);
    }

  }
  /**
   * Picks a template for the client's glorgbook and user, then either prints the table directly,
   * previews the current page, or walks every page from first to last into data sources. The
   * walking mode moves the shared cursor, so the screen ends on the last page.
   */
  private void print() throws Exception {

    PrintEntry printEntry = new PrintEntry(null, null);
    String pk_user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
    ClientEnvironment.getInstance().getCorporation().getPk_corp();
    // The glorgbook comes from the client environment value, not from the current query.
    GlorgbookVO glorgboolVO = ( (GlorgbookVO) ClientEnvironment.getInstance().
                               getValue("pk_glorgbook"));
    String pk_glorgbook = glorgboolVO.m_pk_glorgbook;
    printEntry.setTemplateID(pk_glorgbook, "20023030", pk_user, null, null, "2");
    PrintTempletmanageHeaderVO[] headvos = printEntry.getAllTemplates();
    PrintCondVO condvo = new PrintCondVO();
    // Every template found for this node and user is offered to the print dialog.
    condvo.setPrintModule(headvos);
    getPrintDlg().setPrintData(condvo);
    Vector v_dataSouce = new Vector();
    DetailBookPrintDataSource detailBookPrintDataSource = null;

    int i = getPrintDlg().showme("20023030");

    // Any dialog result other than OK ends printing with nothing sent.
    if (i != UIDialog.ID_OK) {
      return;
    }

    PrintCondVO printvo = getPrintDlg().getPrintData();

    // Only the first chosen template is used from here on.
    printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());

    // 作为表体表头套打
    if (! (printvo.isBlnPrintAsModule())) {
      // 直接打印
      printASControlOfMa();
      return;
    }

    // 非按期间查询时不能按财务年度分页打印
    if (printvo.isBlnOrderByYear() && ! (this.getQueryVO().isQueryByPeriod())) {
            MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030", "UPP20023030-000298"),
                                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000550"));
      return;
    }

    // Filled only when paging by financial year; otherwise it stays empty and is never read.
    QueryconditionVO queryConVO = new QueryconditionVO();
    boolean blnFirstPeriod = false;
    boolean blnStartPeriod = false;
    // The table's current model goes through OrderPageTool, and the query condition copies the
    // year, period range, flags, sort style and currency from qryVO. When there is no currency
    // key, the currency name is used in its place.
    if (printvo.isBlnOrderByYear()) {

      orderPageTool.setPrintEntry(printEntry);
      orderPageTool.setModel( this.getNewDetailUI().getDataModel());
      queryConVO.setYear(this.qryVO.getYear());
      queryConVO.setStartperiod(this.qryVO.getPeriod());
      queryConVO.setEndperiod(this.qryVO.getEndPeriod());
      queryConVO.setIncludeuntalliedflag(new UFBoolean(this.qryVO.isIncludeUnTallyed()));
      queryConVO.setIncluderealtimeflag(new UFBoolean(this.qryVO.isIncludeRealtimeVoucher()));
      queryConVO.setSortstyle(new Integer(this.qryVO.getFormatVO().getSortType()));
      if (this.qryVO.getPk_currtype() != null) {
        queryConVO.setPk_currtype(this.qryVO.getPk_currtype());
      }
      else {
        queryConVO.setPk_currtype(this.qryVO.getCurrTypeName());
      }
      queryConVO.setPk_glorgbook(this.qryVO.getBaseGlOrgBook());
      queryConVO.setPk_accsubj(this.getDataList().getQuerryVO().getPk_accsubj()[0]);
      queryConVO.setBooknode("20023030");
      queryConVO.setShowsettleinfoflag(new UFBoolean(this.qryVO.isNeedCheckData()));

      orderPageTool.setQueryVO(queryConVO);
      TableDataModel preparedModel = orderPageTool.getPreparedModel();
      printTool.setModel(preparedModel);
      // The first-period and start-period flags are computed once here and reused for every page
      // printed in this run.
      blnFirstPeriod = isFirstPeriod(queryConVO);
      blnStartPeriod = isStartPeriod(queryConVO);
      // OrderPageTool also listens to the print run.
      printEntry.setPrintListener(orderPageTool);
    }
    else {
      printTool.setModel( this.getNewDetailUI().getDataModel());
    }

    // 如果是两栏式则进行页中处理
    if (printvo.isPrePage() || printvo.isDownPage()) {
      // 设置两栏式的处理模式((0: 只上页/1: 只下页/2: 上下页/-1:)
      if (printvo.isPrePage() && !printvo.isDownPage()) {
        printTool.setPreDownMode(0);
      }
      else if (!printvo.isPrePage() && printvo.isDownPage()) {
        printTool.setPreDownMode(1);
      }
      else if (printvo.isPrePage() && printvo.isDownPage()) {
        printTool.setPreDownMode(2);
      }
      else {
        printTool.setPreDownMode( -1);
      }

      // 设置期间模式（0:年 / 1:期间 / 2:日）
      if (printvo.getPeriodMode() != null) {
        if (printvo.getPeriodMode().equals("year")) {
          printTool.setTackleMode(0);
        }
        else if (printvo.getPeriodMode().equals("date")) {
          printTool.setTackleMode(2);
        }
        else {
          printTool.setTackleMode(1);
        }
      }

      // 处理两栏式的model
      printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
    }

    // A data source is made only when the print model has rows; otherwise it stays null and
    // nothing is added for this page.
    if (printTool.getPrintModel() != null &&
        printTool.getPrintModel().getData() != null &&
        printTool.getPrintModel().getData().length != 0) {

      detailBookPrintDataSource = new DetailBookPrintDataSource(this.getDataList().
          getQuerryVO(),
          printTool.getPrintModel());
      if (printvo.isBlnOrderByYear()) {
        // -1 means the user chose to stop at the page-number question, so nothing is printed.
        int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                     blnStartPeriod, queryConVO);
        if (startNO == -1) {
          return;
        }
        detailBookPrintDataSource.setStartNO(startNO);
        // Each source gets its own clone, because queryConVO is changed again for the next
        // subject.
        detailBookPrintDataSource.setQueryConVO( (QueryconditionVO)
                                                queryConVO.clone());
      }

    }

    // Without the all-scope option and without Excel output, only the current page is previewed,
    // and the cursor is not moved.
    if (! (printvo.isBlnScopeAll()) && !printvo.isBlnOutputToExcel()) {
      printEntry.setDataSource(detailBookPrintDataSource);
      printEntry.preview();
      try {
        // A hint is shown through the parent cast to UiManager; any failure there is only logged.
        UiManager view = (UiManager) getIParent();
        view.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "commonres", "UC001-0000007") +
                             nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "commonres", "UCH026")
                             );
      }
      catch (Exception e) {
        Log.getInstance(this.getClass()).error(e);
      }
    }
    else {
      // When the cursor is not already at the start, first() reloads the table and tree, and the
      // source is rebuilt from that page. At the start, the source built above is kept.
      if (! (dataList.isStartRecord())) {
        first();

        if (printvo.isBlnOrderByYear()) {
          orderPageTool.setModel( this.getNewDetailUI().
                                 getDataModel());
          queryConVO.setPk_accsubj(this.getDataList().getQuerryVO().getPk_accsubj()[
                                   0]);
          orderPageTool.setQueryVO(queryConVO);
          TableDataModel preparedModel = orderPageTool.getPreparedModel();
          printTool.setModel(preparedModel);
        }
        else {
          printTool.setModel( this.getNewDetailUI().
                             getDataModel());
        }
        // In this branch the two-column step runs whatever the upper and lower page options are.
        printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

        if (printTool.getPrintModel() != null &&
            printTool.getPrintModel().getData() != null &&
            printTool.getPrintModel().getData().length != 0) {

          detailBookPrintDataSource = new DetailBookPrintDataSource(this.
              getDataList().getQuerryVO(),
              printTool.getPrintModel());
          if (printvo.isBlnOrderByYear()) {
            int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                         blnStartPeriod, queryConVO);
            if (startNO == -1) {
              return;
            }
            detailBookPrintDataSource.setStartNO(startNO);
            detailBookPrintDataSource.setQueryConVO( (QueryconditionVO)
                queryConVO.clone());
          }
        }

      }
      // Only non-null sources are collected; an empty first page adds nothing.
      if (detailBookPrintDataSource != null) {
        v_dataSouce.addElement(detailBookPrintDataSource);
      }
      boolean blnAddIntoDataSource = false;
      // Each next() also redraws the table, tree and buttons. The flag keeps a page with no rows
      // from adding the previous page's source a second time.
      if (! (dataList.isEndRecord())) {
        do {
          blnAddIntoDataSource = false;
          next();

          if (printvo.isBlnOrderByYear()) {
            orderPageTool.setModel( this.getNewDetailUI().
                                   getDataModel());
            queryConVO.setPk_accsubj(this.getDataList().getQuerryVO().
                                     getPk_accsubj()[0]);
            orderPageTool.setQueryVO(queryConVO);
            TableDataModel preparedModel = orderPageTool.getPreparedModel();
            printTool.setModel(preparedModel);
          }
          else {
            printTool.setModel( this.getNewDetailUI().
                               getDataModel());
          }
          printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

          if (printTool.getPrintModel() != null &&
              printTool.getPrintModel().getData() != null &&
              printTool.getPrintModel().getData().length != 0) {
            detailBookPrintDataSource = new DetailBookPrintDataSource(this.
                getDataList().getQuerryVO(),
                printTool.getPrintModel());

            blnAddIntoDataSource = true;

            if (printvo.isBlnOrderByYear()) {
              int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                           blnStartPeriod, queryConVO);
              if (startNO == -1) {
                return;
              }
              detailBookPrintDataSource.setStartNO(startNO);
              detailBookPrintDataSource.setQueryConVO( (QueryconditionVO)
                  queryConVO.clone());
            }

          }

          if (detailBookPrintDataSource != null && blnAddIntoDataSource) {
            v_dataSouce.addElement(detailBookPrintDataSource);
          }
        }
        while (!dataList.isEndRecord());
      }

      DetailBookPrintDataSource[] printDataSources = null;
      // Every collected source is handed to printEntry in page order before one Excel export or
      // one print call; with no sources nothing is output.
      if (v_dataSouce.size() > 0) {
        printDataSources = new DetailBookPrintDataSource[v_dataSouce.size()];
        v_dataSouce.copyInto(printDataSources);
        for (int j = 0; j < printDataSources.length; j++) {
          printEntry.setDataSource(printDataSources[j]);
        }
        if (printvo.isBlnOutputToExcel()) {
          printEntry.exportExcelFile();
        }
        else {
          printEntry.print();
        }
      }
    }
  }

  /**
   * Only forwards the model to dataList; the billModel field itself is left unchanged.
   */
  public void setBillModel(IBillModel model) {
    dataList.setBillModel(model);
  }

  public void setBillType(String p_billtype) {
    strBillType = p_billtype;
  }

  public void setDataList(DetailList newDataList) {
    dataList = newDataList;
  }

  public void setIParent(IParent parent) {
    m_parent = parent;
  }

  /**
   * Stores the query, fetches its first page into the table and rebuilds the subject tree. Any
   * failure shows an error dialog and leaves the view partly updated. It neither selects a tree
   * node nor refreshes buttons; dialogClosed does the latter afterwards.
   */
  public void setQueryVO(GlQueryVO newQuerryVO) {
    try {
      qryVO = newQuerryVO;
      dataList.setQuerryVO(newQuerryVO);
      // 取得数据;
      TableDataModel data = null;
      // Books type 3 is fetched with query() instead of first().
      if (newQuerryVO.getBooksType() == 3) {
        data = (TableDataModel) dataList.query();
      }
      else {
        data = (TableDataModel) dataList.first();
      }
      if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
        DetailBSVO[] curData = (DetailBSVO[]) data.getData();
        while (! (dataList.isEndRecord()) && (curData == null || curData.length == 0)) { // 需小心最顶层的情况
          data = (TableDataModel) dataList.next();
          curData = (DetailBSVO[]) data.getData();
        }
      }

      getNewDetailUI().setTableData(data, newQuerryVO);

      // The tree's subjects come from the codes dataList reports after the fetch, looked up in the
      // base glorgbook or, without one, the query's first glorgbook.
      String[] subjs = getDataList().getAccSubjsCodes();
      AccsubjVO[] subjVOs = null;
      // Versioned lookup is used as soon as either the version year or the version period is set;
      // only when both are null is the plain lookup used.
      if (qryVO.getSubjVersionYear() == null &&
          qryVO.getSubjVerisonPeriod() == null) {
        subjVOs = AccsubjDataCache.getInstance().getAccsubjVOByCodes
            (qryVO.getBaseGlOrgBook() == null ? qryVO.getPk_glorgbook()[0] :
             qryVO.getBaseGlOrgBook(), subjs);
      }
      else {
        subjVOs = AccsubjDataCache.getInstance().getAccsubjVOByCodes
            (qryVO.getBaseGlOrgBook() == null ? qryVO.getPk_glorgbook()[0] :
             qryVO.getBaseGlOrgBook(), subjs,
             qryVO.getSubjVersionYear(), qryVO.getSubjVerisonPeriod());
      }
      setAccsubjVO(subjVOs);
      getUIScrollPaneLeft().getModel().initModel(subjVOs);

      // Column widths are reapplied after the new data is shown; a failure is logged and does not
      // trigger the error dialog.
      Map map = new HashMap();
      map.put(this.getNewDetailUI().getClass().getName(), this.getNewDetailUI());
      try {
        JTableTool.INSTANCE.setColumnWidth(map);
        repaint();
      }
      catch (Exception e) {
        Logger.error(e.getMessage(), e);
      }
    }
    catch (Exception err) {
      Log.getInstance(this.getClass()).error(err);
      MessageDialog.showErrorDlg(this,
                                 nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "2002100557", "UPP2002100557-000072"), err.getMessage());
    }

  }

  /**
   * 工具栏事件处理
   * @param bnTag String
   * @throws java.lang.Exception
   */
  public void tackleBnsEvent(String bnTag) throws Exception {

    if (bnTag.equals(ButtonKey.bnQRY)) { // 查询
      getDlg().showModal();
    }
    else if (bnTag.equals(ButtonKey.bnNext)) { // 下一条记录
      next();
    }
    else if (bnTag.equals(ButtonKey.bnPriv)) { // 上一条记录
      prev();
    }
    else if (bnTag.equals(ButtonKey.bnFirst)) { // 第一条记录
      first();
    }
    else if (bnTag.equals(ButtonKey.bnEnd)) { // 最后一条记录
      last();
    }
    else if (bnTag.equals(ButtonKey.bnPrint)) { // 打印
      print();
    }
    else if (bnTag.equals(ButtonKey.bnRefresh)) { // 刷新
      // Refresh re-runs the dialog's current query through dialogClosed with code 204, which also
      // resets the subject paging; without a dialog it reapplies qryVO.
      if (ivjDlg != null) {
        this.dialogClosed(new UIDialogEvent(ivjDlg, 204));
      }
      else {
        setQueryVO(qryVO);
      }
    }
    else if (bnTag.equals(ButtonKey.bnLC) ||
             bnTag.equals(nc.ui.gl.diarybooks.ButtonKey.bnVoucher)) { // 查凭证
      // The selected row indexes into the current page's data, so the table rows and dataList's
      // current page must be in the same order.
      DetailBSVO[] voData = (DetailBSVO[]) dataList.getCurrentData();
      int iCurrent = this.getNewDetailUI().getSelectedRow();

      if (iCurrent < 0) {
        return;
      }

      // 没有凭证主键的行不能联查;
      if (voData[iCurrent].getValue(44) == null) {
        return;
      }

      // 如果没有凭证号不给联查
      if (voData[iCurrent].getValue(2) == null ||
          voData[iCurrent].getValue(2).equals("")) {
        return;
      }

      if (m_VoucherBridge == null) {
        // The first drill-down opens the bridge by class name with an Integer argument of 2; later
        // ones reshow the cached bridge.
        m_VoucherBridge = (VoucherBridge) m_parent.showNext(
            "nc.ui.gl.pubvoucher.VoucherBridge", new Integer[] {new Integer(2)});
      }
      else {
        m_parent.showNext(m_VoucherBridge);
      }

      m_VoucherBridge.setVoucherPk( (String) voData[iCurrent].getValue(
          44)); // 主键;
    }
    else if (bnTag.equals(ButtonKey.bnFilter)) { // 过滤
      // The checks below each stop the filter with a hint: more than one glorgbook, a currency
      // name equal to a localized resource string, subject versions, or real-time vouchers.
      if (qryVO == null) { // 以免在没有数据之前就有按钮响应的情况;
        return;
      }
      if (qryVO.getPk_glorgbook().length > 1) {
        MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000298"),
                                  nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000314"));
        return;
      }

      if (qryVO.getCurrTypeName().equals(nc.ui.ml.NCLangRes.getInstance().
                                         getStrByID("20023030",
          "UPP20023030-000052"))) {
        MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000298"),
                                  nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000300"));
        return;
      }
      if (qryVO.isUseSubjVersion()) {
        MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000298"),
                                  nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000301"));
        return;
      }
      if (qryVO.isIncludeRealtimeVoucher()) { // 如果包括实时凭证需要警告
        MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000298"),
                                  nc.ui.ml.NCLangRes.getInstance().
                                  getStrByID("20023030", "UPP20023030-000302"));
        return;
      }
      int iCurrent = this.getNewDetailUI().getSelectedRow();
      // Works on a clone so that the filter's amount and currency changes do not touch this view's
      // query.
      GlQueryVO queryvo = (GlQueryVO) qryVO.clone();
      if (iCurrent >= 0) {
        DetailBSVO[] voData = (DetailBSVO[]) dataList.getCurrentData();
        if (iCurrent < 0) { // 多余
          return;
        }
        if (voData[iCurrent].getValue(44) == null) {
          return;
        }

        // Uses the amount at key 16 unless it is zero, then the one at key 12. For key 16 equal to
        // 0 and key 12 equal to 150, the filter amount is 150.
        UFDouble localAmount = ( ( (UFDouble) voData[iCurrent].getValue(
                                      16)).
                                 equals(new UFDouble(0))) ?
            (UFDouble) voData[iCurrent].getValue(12) :
            (UFDouble) voData[iCurrent].getValue(16);

        // The amount is scaled to the table's local currency digits before it is passed as
        // userData.
        queryvo.setUserData(localAmount.setScale(this.getNewDetailUI().
                                                 getDataModel().
                                                 getLocalCurryDigit(), 0)); // 本币金额

        // The row's currency key and name replace the clone's only when they are present and the
        // query's currency name is not the literal string tested here.
        String pk_curytype = (String) voData[iCurrent].getValue(40);
        String curytypeName = (String) voData[iCurrent].getValue(4);
        if (pk_curytype != null && !"".equals(pk_curytype) &&
            !this.qryVO.getCurrTypeName().equals("本币")) { // 币种
          queryvo.setPk_currtype(pk_curytype);
        }
        if (curytypeName != null && !"".equals(curytypeName) &&
            !this.qryVO.getCurrTypeName().equals("本币")) { // 币种
          queryvo.setCurrTypeName(curytypeName);
        }
      }
      // Opens the sequence-book panel and hands it the clone through the filterQry invocation.
      IUiPanel panel = (IUiPanel) m_parent.showNext(
          "nc.ui.gl.squencebooks.ToftPanelView");
      panel.invoke(queryvo, "filterQry");

    }
    else if (bnTag.equals(ButtonKey.bnReturn)) { // 回退
      // Column widths are saved before the panel closes, so the next open can restore them.
      Map map = new HashMap();
      map.put(this.getNewDetailUI().getClass().getName(), this.getNewDetailUI());
      try {
        JTableTool.INSTANCE.saveColumnWidth(map);
      }
      catch (Exception e) {
        Logger.error(e.getMessage(), e);
      }
      m_parent.closeMe();
    }
    else if (bnTag.equals(DispnameModeSwitchUtil.BTN_MODESWITCH)) { // 科目简称显示切换;
      this.getNewDetailUI().switchDispMode(qryVO);
    }
    else if (bnTag.equals(DispnameModeSwitchUtil.BTN_FOREIGNNAME)) { // 科目外文显示切换;
      this.getNewDetailUI().switchForeign(qryVO);
    }
  }

  /**
   * Built once with the node code; if construction fails, handleException logs it and this returns
   * null.
   */
  public NewDetailUI getNewDetailUI() {

    if (newDetailUI == null) {
      try {

        newDetailUI = new NewDetailUI("20023030");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return newDetailUI;
  }

  /**
   * 打印，from printcentermanager
   */
  public void PrintAtCenter(GlQueryVO newQuerryVO, PrintCondVO printvo) throws
      Exception {

    qryVO = newQuerryVO;
    PrintEntry printEntry = new PrintEntry(null, null);
    printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());

    // 非按期间查询时不能按财务年度分页打印
    if (printvo.isBlnOrderByYear() && ! (this.getQueryVO().isQueryByPeriod())) {
      MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030", "UPP20023030-000298"),
                                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000550"));
      return;
    }

    if (this.getQueryVO() == null) {
      return;
    }

    // A new model is created for each call and replaces the one dataList had.
    billModel = new DetailModel();
    dataList.setBillModel(billModel);
    dataList.setQuerryVO(this.getQueryVO());
    // The first page skips empty pages forward exactly as setQueryVO does.
    TableDataModel data = (TableDataModel) dataList.first();
    if (!this.getQueryVO().getFormatVO().isShowZeroAmountRec()) {
      DetailBSVO[] curData = (DetailBSVO[]) data.getData();
      while (! (dataList.isEndRecord()) && (curData == null || curData.length == 0)) { // 需小心最顶层的情况
        data = (TableDataModel) dataList.next();
        curData = (DetailBSVO[]) data.getData();
      }
    }

    QueryconditionVO queryConVO = new QueryconditionVO();
    boolean blnFirstPeriod = false;
    boolean blnStartPeriod = false;
    if (printvo.isBlnOrderByYear()) {

      orderPageTool.setPrintEntry(printEntry);
      orderPageTool.setModel(data);
      queryConVO.setYear(getQueryVO().getYear());
      queryConVO.setStartperiod(getQueryVO().getPeriod());
      queryConVO.setEndperiod(getQueryVO().getEndPeriod());
      queryConVO.setIncludeuntalliedflag(new UFBoolean(getQueryVO().isIncludeUnTallyed()));
      queryConVO.setIncluderealtimeflag(new UFBoolean(getQueryVO().isIncludeRealtimeVoucher()));
      queryConVO.setSortstyle(new Integer(getQueryVO().getFormatVO().getSortType()));
      if (this.getQueryVO().getPk_currtype() != null) {
        queryConVO.setPk_currtype(this.getQueryVO().getPk_currtype());
      }
      else {
        queryConVO.setPk_currtype(this.getQueryVO().getCurrTypeName());
      }
      queryConVO.setPk_glorgbook(getQueryVO().getBaseGlOrgBook());
      queryConVO.setPk_accsubj(this.getDataList().getQuerryVO().getPk_accsubj()[
                               0]);
      queryConVO.setBooknode("20023030");
      queryConVO.setShowsettleinfoflag(new UFBoolean(this.getQueryVO().isNeedCheckData()));

      orderPageTool.setQueryVO(queryConVO);
      TableDataModel preparedModel = orderPageTool.getPreparedModel();
      printTool.setModel(preparedModel);
      blnFirstPeriod = isFirstPeriod(queryConVO);
      blnStartPeriod = isStartPeriod(queryConVO);
      printEntry.setPrintListener(orderPageTool);
    }
    else {
      printTool.setModel(data);
    }

    // 如果是两栏式则进行页中处理
    if (printvo.isPrePage() || printvo.isDownPage()) {
      // 设置两栏式的处理模式((0: 只上页/1: 只下页/2: 上下页/-1:)
      if (printvo.isPrePage() && !printvo.isDownPage()) {
        printTool.setPreDownMode(0);
      }
      else if (!printvo.isPrePage() && printvo.isDownPage()) {
        printTool.setPreDownMode(1);
      }
      else if (printvo.isPrePage() && printvo.isDownPage()) {
        printTool.setPreDownMode(2);
      }
      else {
        printTool.setPreDownMode( -1);
      }

      // 设置期间模式（0:年 / 1:期间 / 2:日）
      if (printvo.getPeriodMode() != null) {
        if (printvo.getPeriodMode().equals("year")) {
          printTool.setTackleMode(0);
        }
        else if (printvo.getPeriodMode().equals("date")) {
          printTool.setTackleMode(2);
        }
        else {
          printTool.setTackleMode(1);
        }
      }

      // 处理两栏式的model
      printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
    }

    Vector v_dataSouce = new Vector();
    DetailBookPrintDataSource detailBookPrintDataSource = null;
    if (printTool.getPrintModel() != null &&
        printTool.getPrintModel().getData() != null &&
        printTool.getPrintModel().getData().length != 0) {

      detailBookPrintDataSource = new DetailBookPrintDataSource(this.getDataList().
          getQuerryVO(),
          printTool.getPrintModel());
      if (printvo.isBlnOrderByYear()) {
        int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                     blnStartPeriod, queryConVO);
        if (startNO == -1) {
          return;
        }
        detailBookPrintDataSource.setStartNO(startNO);
        detailBookPrintDataSource.setQueryConVO( (QueryconditionVO) queryConVO.
            clone());
      }
    }

    if (detailBookPrintDataSource != null) {
      v_dataSouce.addElement(detailBookPrintDataSource);
    }

    boolean blnAddIntoDataSource = false;
    if (! (dataList.isEndRecord())) {
      do {
        blnAddIntoDataSource = false;
        data = (TableDataModel) dataList.next();

        if (!this.getQueryVO().getFormatVO().isShowZeroAmountRec()) {
          DetailBSVO[] curData = (DetailBSVO[]) data.getData();
          // After the first page, pages with zero or one row are also skipped when zero-amount
          // records are hidden. For later pages with 0, 1 and 5 rows, the next one printed is the
          // 5-row page; a one-row last page is still taken because the loop stops at the end.
          while (! (dataList.isEndRecord()) &&
                 (curData == null || curData.length == 0 ||
                  (curData != null && curData.length == 1))) {
            // 跳过为空或只有一行的数据
            data = (TableDataModel) dataList.next();
            curData = (DetailBSVO[]) data.getData();
          }
        }

        if (printvo.isBlnOrderByYear()) {
          orderPageTool.setModel(data);
          queryConVO.setPk_accsubj(getDataList().getQuerryVO().
                                   getPk_accsubj()[0]);
          orderPageTool.setQueryVO(queryConVO);
          TableDataModel preparedModel = orderPageTool.getPreparedModel();
          printTool.setModel(preparedModel);
        }
        else {
          printTool.setModel(data);
        }
        printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

        if (printTool.getPrintModel() != null &&
            printTool.getPrintModel().getData() != null &&
            printTool.getPrintModel().getData().length != 0) {
          detailBookPrintDataSource = new DetailBookPrintDataSource(this.
              getDataList().getQuerryVO(),
              printTool.getPrintModel());
          blnAddIntoDataSource = true;
        }

        // The start page is asked only for pages that produced a source, so the question is not
        // repeated for skipped pages.
        if (blnAddIntoDataSource && printvo.isBlnOrderByYear()) {
          int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                       blnStartPeriod, queryConVO);
          if (startNO == -1) {
            return;
          }
          detailBookPrintDataSource.setStartNO(startNO);
          detailBookPrintDataSource.setQueryConVO( (QueryconditionVO)
              queryConVO.clone());
        }

        if (detailBookPrintDataSource != null && blnAddIntoDataSource) {
          v_dataSouce.addElement(detailBookPrintDataSource);
        }

      }
      while (!dataList.isEndRecord());
    }

    DetailBookPrintDataSource[] printDataSources = null;
    // Every source is set on printEntry in order before a single print call.
    if (v_dataSouce.size() > 0) {
      printDataSources = new DetailBookPrintDataSource[v_dataSouce.size()];
      v_dataSouce.copyInto(printDataSources);
      for (int j = 0; j < printDataSources.length; j++) {
        printEntry.setDataSource(printDataSources[j]);
      }
      printEntry.print();
    }
  }
  /**
   * Does nothing unless the parent is a ToftPanelView. With no subject codes only the query button
   * is enabled. Otherwise every button is enabled except first and prev at the start, and end and
   * next at the end.
   */
  public void refreshButtons() {
    if (this.getParent() == null) // 如果父没有那么就不能得到按钮列表;
    {
      return;
    }
    if (this.getParent() instanceof ToftPanelView) {
      ButtonObject[] btns = ( (ToftPanelView) this.getParent()).getButtons();
      // A null or empty code list is read as no query yet, even when a query was run but found no
      // subjects.
      if (dataList == null || dataList.getAccSubjsCodes() == null ||
          dataList.getAccSubjsCodes().length == 0) { // 除了查询按钮未查询只有查询按钮是有效的
        for (int i = 0; i < btns.length; i++) {
          if (btns[i].getTag().equals(ButtonKey.bnQRY)) {
            btns[i].setEnabled(true);
          }
          else {
            btns[i].setEnabled(false);
          }
        }
      }
      else {
        // The start check comes before the end check; a single page disables the four page buttons.
        if (dataList.isStartRecord()) {
          for (int i = 0; i < btns.length; i++) {
            if (btns[i].getTag().equals(ButtonKey.bnFirst) ||
                btns[i].getTag().equals(ButtonKey.bnPriv) || dataList.isEndRecord() &&
                (btns[i].getTag().equals(ButtonKey.bnEnd) || btns[i].getTag().equals(ButtonKey.bnNext))) {
              btns[i].setEnabled(false);
            }
            else {
              btns[i].setEnabled(true);
            }
          }
        }
        else if (dataList.isEndRecord()) {
          for (int i = 0; i < btns.length; i++) {
            if (btns[i].getTag().equals(ButtonKey.bnEnd) ||
                btns[i].getTag().equals(ButtonKey.bnNext)) {
              btns[i].setEnabled(false);
            }
            else {
              btns[i].setEnabled(true);
            }
          }
        }
        else {
          for (int i = 0; i < btns.length; i++) {
            btns[i].setEnabled(true);
          }
        }
      }

      ( (ToftPanelView) this.getParent()).updateButtons();
    }
  }
  /**
   * Shows two common resource strings joined together in the parent's hint bar; the parent must be
   * a UiManager, and the print preview hint uses a different first key.
   */
  public void showHintMessage() {
    UiManager view = (UiManager) getIParent();
    view.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "commonres", "UC001-0000006") +
                         nc.ui.ml.NCLangRes.getInstance().getStrByID("commonres",
        "UCH026")
                         );

  }

  /**
   * True when the calendar's first month of the queried year equals the start period. For months
   * starting with 01 and a start period of 01 it is true; if the calendar fails, the first month
   * stays an empty string.
   */
  private boolean isFirstPeriod(QueryconditionVO queryConVO) {
    boolean blnFirstPeriod = false;
    AccperiodmonthVO[] monthVOs = null;
    AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(queryConVO.
        getPk_glorgbook());
    try {
      calendar.set(queryConVO.getYear());
      monthVOs = calendar.getMonthVOsOfCurrentYear();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    String strFirstPeriod = "";

    if (monthVOs != null && monthVOs.length != 0) {
      strFirstPeriod = monthVOs[0].getMonth();
    }
    else {
      strFirstPeriod = "";
    }
    if (strFirstPeriod.equals(queryConVO.getStartperiod())) {
      blnFirstPeriod = true;
    }
    return blnFirstPeriod;
  }

  /**
   * True only when the glorgbook's start year and start period for module 2002 both equal the
   * queried year and start period; a lookup failure gives false.
   */
  private boolean isStartPeriod(QueryconditionVO queryConVO) {
    boolean blnStartPeriod = false;
    String[] startPeriod = null;
    try {
      startPeriod = GLParaDataCache.getInstance().getStartPeriod(
          queryConVO.getPk_glorgbook(), "2002");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (startPeriod != null &&
        startPeriod[0] != null && startPeriod[0].equals(queryConVO.getYear()) &&
        startPeriod[1] != null &&
        startPeriod[1].equals(queryConVO.getStartperiod())) {
      blnStartPeriod = true;
    }
    return blnStartPeriod;
  }

  /**
   * OrderPageTool returns -1 when it has no page number. The first or start period then begins at
   * page 1; otherwise the user is asked about the previous month, and a start period of 05 shows
   * 4. A non-numeric start period throws instead.
   */
  private int getStartPageNo(OrderPageTool orderPageTool, boolean blnFirstPeriod,
                             boolean blnStartPeriod, QueryconditionVO queryConVO) {
    int startNO = orderPageTool.getStartPageNo();
    if (startNO == -1) {
      if (blnFirstPeriod || blnStartPeriod) { // 首月或启用月时页号为1;
        startNO = 1;
      }
      else {
        String tempMonth = new Integer(new Integer(queryConVO.getStartperiod()).
                                       intValue() - 1).toString();
        int iResult = MessageDialog.showYesNoDlg(null, null,
           nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
              "UPP20023030-000544")+
            tempMonth +
            nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000545")+
            nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000551")+
            tempMonth +
            nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000545")+
            nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000552"));
        // Yes aborts. Any other answer falls back to page 1.
        if (iResult == MessageDialog.ID_YES) {
          return -1;
        }
        else {
          startNO = 1;
        }
      }
    }
    return startNO;
  }

  /**
   * 打印相关，from printcenterManager
   */
  public Vector PrintAtCenter(GlQueryVO newQuerryVO,
                              PrintCondVO printvo, boolean needReturn) throws Exception {
    qryVO = newQuerryVO;
    PrintEntry printEntry = new PrintEntry(null, null);
    printEntry.setTemplateID(printvo.getPrintModule()[0].getCtemplateid());
    // 非按期间查询时不能按财务年度分页打印
    if (printvo.isBlnOrderByYear() && ! (this.getQueryVO().isQueryByPeriod())) {
      MessageDialog.showHintDlg(this, nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030", "UPP20023030-000298"),
                                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000550"));
      return null;
    }

    if (this.getQueryVO() == null) {
      return null;
    }

    billModel = new DetailModel();
    dataList.setBillModel(billModel);
    dataList.setQuerryVO(this.getQueryVO());
    // Uses a new DetailModel and dataList's first page, skipping empty pages as setQueryVO does.
    TableDataModel data = (TableDataModel) dataList.first();
    if (!this.getQueryVO().getFormatVO().isShowZeroAmountRec()) {
      DetailBSVO[] curData = (DetailBSVO[]) data.getData();
      while (! (dataList.isEndRecord()) && (curData == null || curData.length == 0)) { // 需小心最顶层的情况
        data = (TableDataModel) dataList.next();
        curData = (DetailBSVO[]) data.getData();
      }
    }

    QueryconditionVO queryConVO = new QueryconditionVO();
    boolean blnFirstPeriod = false;
    boolean blnStartPeriod = false;
    if (printvo.isBlnOrderByYear()) {

      orderPageTool.setPrintEntry(printEntry);
      orderPageTool.setModel(data);
      queryConVO.setYear(getQueryVO().getYear());
      queryConVO.setStartperiod(getQueryVO().getPeriod());
      queryConVO.setEndperiod(getQueryVO().getEndPeriod());
      queryConVO.setIncludeuntalliedflag(new UFBoolean(getQueryVO().isIncludeUnTallyed()));
      queryConVO.setIncluderealtimeflag(new UFBoolean(getQueryVO().isIncludeRealtimeVoucher()));
      queryConVO.setSortstyle(new Integer(getQueryVO().getFormatVO().getSortType()));
      if (this.getQueryVO().getPk_currtype() != null) {
        queryConVO.setPk_currtype(this.getQueryVO().getPk_currtype());
      }
      else {
        queryConVO.setPk_currtype(this.getQueryVO().getCurrTypeName());
      }
      queryConVO.setPk_glorgbook(getQueryVO().getBaseGlOrgBook());
      queryConVO.setPk_accsubj(this.getDataList().getQuerryVO().getPk_accsubj()[
                               0]);
      queryConVO.setBooknode("20023030");
      queryConVO.setShowsettleinfoflag(new UFBoolean(this.getQueryVO().isNeedCheckData()));

      orderPageTool.setQueryVO(queryConVO);
      TableDataModel preparedModel = orderPageTool.getPreparedModel();
      printTool.setModel(preparedModel);
      blnFirstPeriod = isFirstPeriod(queryConVO);
      blnStartPeriod = isStartPeriod(queryConVO);
      printEntry.setPrintListener(orderPageTool);
    }
    else {
      printTool.setModel(data);
    }

    // 如果是两栏式则进行页中处理
    if (printvo.isPrePage() || printvo.isDownPage()) {
      // 设置两栏式的处理模式((0: 只上页/1: 只下页/2: 上下页/-1:)
      if (printvo.isPrePage() && !printvo.isDownPage()) {
        printTool.setPreDownMode(0);
      }
      else if (!printvo.isPrePage() && printvo.isDownPage()) {
        printTool.setPreDownMode(1);
      }
      else if (printvo.isPrePage() && printvo.isDownPage()) {
        printTool.setPreDownMode(2);
      }
      else {
        printTool.setPreDownMode( -1);
      }

      // 设置期间模式（0:年 / 1:期间 / 2:日）
      if (printvo.getPeriodMode() != null) {
        if (printvo.getPeriodMode().equals("year")) {
          printTool.setTackleMode(0);
        }
        else if (printvo.getPeriodMode().equals("date")) {
          printTool.setTackleMode(2);
        }
        else {
          printTool.setTackleMode(1);
        }
      }

      // 处理两栏式的model
      printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());
    }

    Vector v_dataSouce = new Vector();
    DetailBookPrintDataSource detailBookPrintDataSource = null;
    if (printTool.getPrintModel() != null &&
        printTool.getPrintModel().getData() != null &&
        printTool.getPrintModel().getData().length != 0) {

      detailBookPrintDataSource = new DetailBookPrintDataSource(this.getDataList().
          getQuerryVO(),
          printTool.getPrintModel());
      if (printvo.isBlnOrderByYear()) {
        int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                     blnStartPeriod, queryConVO);
        if (startNO == -1) {
          return null;
        }
        detailBookPrintDataSource.setStartNO(startNO);
        detailBookPrintDataSource.setQueryConVO( (QueryconditionVO) queryConVO.
            clone());
      }
    }

    if (detailBookPrintDataSource != null) {
      v_dataSouce.addElement(detailBookPrintDataSource);
    }

    boolean blnAddIntoDataSource = false;
    if (! (dataList.isEndRecord())) {
      do {
        blnAddIntoDataSource = false;
        data = (TableDataModel) dataList.next();

        if (!this.getQueryVO().getFormatVO().isShowZeroAmountRec()) {
          DetailBSVO[] curData = (DetailBSVO[]) data.getData();
          // Pages after the first with zero or one row are skipped when zero-amount records are
          // hidden, the same rule as the printing overload.
          while (! (dataList.isEndRecord()) &&
                 (curData == null || curData.length == 0 ||
                  (curData != null && curData.length == 1))) {
            // 跳过为空或只有一行的数据
            data = (TableDataModel) dataList.next();
            curData = (DetailBSVO[]) data.getData();
          }
        }

        if (printvo.isBlnOrderByYear()) {
          orderPageTool.setModel(data);
          queryConVO.setPk_accsubj(getDataList().getQuerryVO().
                                   getPk_accsubj()[0]);
          orderPageTool.setQueryVO(queryConVO);
          TableDataModel preparedModel = orderPageTool.getPreparedModel();
          printTool.setModel(preparedModel);
        }
        else {
          printTool.setModel(data);
        }
        printTool.tacklePrintModel(printEntry, new DetailBSPrintPara());

        if (printTool.getPrintModel() != null &&
            printTool.getPrintModel().getData() != null &&
            printTool.getPrintModel().getData().length != 0) {
          detailBookPrintDataSource = new DetailBookPrintDataSource(this.
              getDataList().getQuerryVO(),
              printTool.getPrintModel());
          blnAddIntoDataSource = true;
        }

        if (blnAddIntoDataSource && printvo.isBlnOrderByYear()) {
          int startNO = getStartPageNo(orderPageTool, blnFirstPeriod,
                                       blnStartPeriod, queryConVO);
          if (startNO == -1) {
            return null;
          }
          detailBookPrintDataSource.setStartNO(startNO);
          detailBookPrintDataSource.setQueryConVO( (QueryconditionVO)
              queryConVO.clone());
        }

        if (detailBookPrintDataSource != null && blnAddIntoDataSource) {
          v_dataSouce.addElement(detailBookPrintDataSource);
        }

      }
      while (!dataList.isEndRecord());
    }

    DetailBookPrintDataSource[] printDataSources = null;
    if (v_dataSouce.size() > 0) {
      // The vector holds one source per printed page in page order.
      return v_dataSouce;
    }
    return null;
  }

  /**
   * Drills into the selected row's voucher using the same key checks as the toolbar drill-down. It
   * also skips rows whose explanation holds one of three localized strings or the literal tested
   * here. Any failure, including a null explanation, is shown in an error dialog.
   */
  public void enterVoucher() {
    try {
      DetailBSVO[] voData = (DetailBSVO[]) dataList.getCurrentData();
      int iCurrent = this.getNewDetailUI().getSelectedRow();

      if (iCurrent < 0) {
        return;
      }

      // 没有凭证主键的行不能联查;
      if (voData[iCurrent].getValue(44) == null) {
        return;
      }

      // 如果没有凭证号不给联查
      if (voData[iCurrent].getValue(2) == null ||
          voData[iCurrent].getValue(2).equals("")) {
        return;
      }

      String explanation = (String) voData[iCurrent].getValue(3);
      if (explanation.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000179")) >= 0 ||
          explanation.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030", "UPP20023030-000115")) >= 0 ||
          explanation.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030", "UPP20023030-000075")) >= 0 ||
          explanation.indexOf("期初") >= 0) {
        return;
      }

      // The bridge is opened once and then reused, as in tackleBnsEvent.
      if (m_VoucherBridge == null) {
        m_VoucherBridge = (VoucherBridge) m_parent.showNext(
            "nc.ui.gl.pubvoucher.VoucherBridge", new Integer[] {new Integer(2)});
      }
      else {
        m_parent.showNext(m_VoucherBridge);
      }

      m_VoucherBridge.setVoucherPk( (String) voData[iCurrent].getValue(
          44)); // 主键;
    }
    catch (Exception e) {
      e.printStackTrace();
      MessageDialog.showErrorDlg(this,
                                 nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "2002100557", "UPP2002100557-000072"), e.getMessage());
    }

  }
}
