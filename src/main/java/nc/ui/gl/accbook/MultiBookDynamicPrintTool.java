/*
 * Builds the column headers and cell strings that a dynamic-column print template asks for when
 * printing a multi-book detail ledger. Requests are keyed by item expressions such as
 * "debitqueryobject" for headers and "debitqueryvalue" for cells. The constructor runs initData
 * once. It derives the debit, credit and balance column lists from the query's analysis VOs and
 * maps each debit and credit column to its balance position. Every later getter reads those arrays
 * together with the MultiUIVO rows and their TopicVOs. When the query format is 2, the public
 * getters route to the "backward" methods, which drop the leading total column and can split debit
 * and credit columns across attachment pages sliced by sheetNO. Cell tables are flattened row by
 * row into one String array, and amounts are formatted against the key set by setPKLocCurrType.
 */
package nc.ui.gl.accbook;

import java.util.HashMap;
import java.util.Vector;

import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.gl.multibooks.TopicVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFDouble;

/**
 * <b>多账簿：</b>
 * <ul>
 * <li><b>多账簿明细账打印类</b>
 * </ul>
 */
public class MultiBookDynamicPrintTool {
  /**
   * One MultiUIVO per printed row. Its length fixes m_dataRows, and each element's TopicVO array
   * is indexed by balance-column position.
   */
  private nc.vo.gl.multibooks.MultiUIVO[] m_uiVos = null;
  /**
   * Set once to m_uiVos.length, so every value table built here has exactly this many rows.
   */
  private int m_dataRows;
  /**
   * 统计数据列数
   */
  private int m_statDataCols = 0;
  /**
   * Check-type names of the query's AssVOs, in query order. It is built only when m_statDataCols
   * is above zero, and every getter tests m_statDataCols first, so none of them reads this while
   * it is null.
   */
  private Vector m_vShowAssType = null;
  /**
   * 本方列数
   */
  private int m_debitCols = 0;
  /**
   * 对方列数
   */
  private int m_creditCols = 0;
  /**
   * 余额列数
   */
  private int m_balanceCols = 0;

  /**
   * Every getter casts this to MultiQryVO. Inside the getters a failing cast is caught and
   * printed; in initData it escapes the constructor.
   */
  GlQueryVO m_queryVO = null;
  /**
   * The names and codes arrays for one side are parallel: entry i of each comes from the same
   * analysis VO, and both stay null when that side has no columns.
   */
  private String[] m_debitColNames = null;
  private String[] m_creditColNames = null;
  private String[] m_balanceColNames = null;
  private String[] m_debitColCodes = null;
  private String[] m_creditColCodes = null;
  private String[] m_balanceColCodes = null;
  /**
   * For each debit column, its position in m_balanceColCodes. The value getters use this as the
   * index into each row's TopicVO array and into the format's analysis VO array.
   */
  private int[] m_debitColIndexes = null;
  private int[] m_creditColIndexes = null;
  /**
   * Supplies the key indexes used to read amounts and AssVO arrays out of MultiUIVO and TopicVO
   * values.
   */
  MultiDynamicColPrintPara m_para = null;
  /**
   * Created lazily by getCurrAmountFormat and then reused for every formatted cell.
   */
  private GlCurrAmountFormat format = null;
  /**
   * Null until setPKLocCurrType is called. Every formatted amount passes this key, so set it
   * before requesting any values.
   */
  private String m_LocCurrPK = null;
  /**
   * True when the query VO's own analysis mode (not the format's) is 2. In that case debit and
   * credit cells show every topic amount regardless of the column's analysis origin.
   */
  private boolean m_anaAsBalance = false;

  //在同一张表里打印多页附加页的参数
  int lenthOfAttachPage = 13;//一页附加页有几列数据
  /**
   * With lenthOfAttachPage at 13, page two of each attachment sheet takes up to 7 columns and page
   * three takes up to 13 - 7 = 6.
   */
  int breakpos = 7;//第三页附加页数据列从第几列开始断点
  /**
   * Starts at 1. Page-two slices start at column 6 + 13 * (sheetNO - 1), so sheet 1 begins at
   * column 6 and sheet 2 at column 19.
   */
  int sheetNO = 1;//此次是第几页附加页 
  /**
   * Caches filled when page one of a TD expression is requested and reused by pages two and three.
   * They are refreshed only by another page-one request, not by a change to sheetNO.
   */
  String[] m_debitColNamesTD = null;
  String[] m_creditColNamesTD = null;
  String[][] m_debitColValuesTD = null;
  String[][] m_creditColValuesTD = null;
  /**
   * 此方法返回因数据分析表达式而决定的依赖它的数据项表达式，如果没有依赖式则返回null
   * @return java.lang.String[]
   * @param itemExpress
   *          java.lang.String
   */
  public String[] getDependentItemExpressByExpress(String itemExpress) {
    if (itemExpress.equals("assqueryvalue")) {
      String[] str = new String[1];
      str[0] = "assqueryobject";
      return str;
    } else if (itemExpress.equals("debitqueryvalue")) {
      String[] str = new String[1];
      str[0] = "debitqueryobject";
      return str;
    } else if (itemExpress.equals("creditqueryvalue")) {
      String[] str = new String[1];
      str[0] = "creditqueryobject";
      return str;
    } else if (itemExpress.equals("balancequeryvalue")) {
      String[] str = new String[1];
      str[0] = "balancequeryobject";
      return str;
    } else if (itemExpress.equals("tddebitqueryvalue1")) {//附加页方法
      String[] str = new String[1];
      str[0] = "tddebitqueryobject1";
      return str;
    } else if (itemExpress.equals("tdcreditqueryvalue1")) {//附加页方法
      String[] str = new String[1];
      str[0] = "tdcreditqueryobject1";
      return str;
    } else if (itemExpress.equals("tddebitqueryvalue2")) {//附加页方法
      String[] str = new String[1];
      str[0] = "tddebitqueryobject2";
      return str;
    } else if (itemExpress.equals("tdcreditqueryvalue2")) {//附加页方法
      String[] str = new String[1];
      str[0] = "tdcreditqueryobject2";
      return str;
    }else if (itemExpress.equals("tddebitqueryvalue3")) {//附加页方法
      String[] str = new String[1];
      str[0] = "tddebitqueryobject3";
      return str;
    } else if (itemExpress.equals("tdcreditqueryvalue3")) {//附加页方法
      String[] str = new String[1];
      str[0] = "tdcreditqueryobject3";
      return str;
    }
    return null;
  }

  /**
   * 获得一个二维数组的所有元素到一维数组。
   * @param srcArray
   *          java.lang.String[][]
   */
  private static String[] getArray(String[][] srcArray) {
    if (srcArray == null) {
      return null;
    }

    Vector tempVect = new Vector();
    for (int i = 0; i < srcArray.length; i++) {
      String[] tempArray = srcArray[i];
      if (tempArray != null) {
        for (int j = 0; j < tempArray.length; j++) {
          String str = tempArray[j];
          tempVect.addElement(str);
        }
      }
    }

    String[] result = new String[tempVect.size()];
    tempVect.copyInto(result);
    return result;
  }

  /**
   * Rows and para are stored as given and initData runs at once. The query VO must therefore
   * already carry its format, analysis VOs and, when stat VOs exist, its AssVOs. The column
   * metadata is never rebuilt afterwards.
   */
  public MultiBookDynamicPrintTool(GlQueryVO queryVO,
      nc.vo.gl.multibooks.MultiUIVO[] uiVos, MultiDynamicColPrintPara para) {
    super();
    m_uiVos = uiVos;
    m_queryVO = queryVO;
    m_para = para;
    initData();
  }

  /**
   * Lazily creates the shared formatter on first use.
   */
  private GlCurrAmountFormat getCurrAmountFormat() {
    if (format == null) {
      format = new GlCurrAmountFormat();
    }

    return format;
  }

  /**
   * Returns header labels for the four plain header expressions. Outside format 2, the debit side
   * in modes 2, 4 and 6 returns one fixed localized label. Otherwise it returns a shared label
   * followed by the column names, or its own label alone when there are no columns. Example: debit
   * names {"A","C"} give {shared label, "A", "C"}. Unknown expressions and caught exceptions give
   * null.
   */
  public String[] getDynamicColumnNamesByExpress(String itemExpress) {
    String[] colNames = null;
    try {
      if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getFormat().intValue()== 2 )//交叉分析
        return getBackwardColumnNames(itemExpress);
      // Auxiliary headers are the AssVO check-type names copied out of m_vShowAssType.
      if (itemExpress.equals("assqueryobject")) {
        if (m_statDataCols == 0)
          return null;
        if (m_vShowAssType.size() == 0)
          return null;
        colNames = new String[m_vShowAssType.size()];
        m_vShowAssType.copyInto(colNames);
        return colNames;
      } else if (itemExpress.equals("debitqueryobject")) {
        //单栏式或者无明细分析时，显示一个本方项目分析列,else
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2 ||
           ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
           ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 6){
          // A single-element header lines up with the one-column cell table that debitqueryvalue
          // returns in the same modes.
          return new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000074"),};
        }
        else{
          // Slot 0 heads the row-total column that debitqueryvalue fills at index 0; the analysis
          // column names follow from slot 1.
          colNames = new String[m_debitCols + 1];
          if (m_debitCols != 0) {
            colNames[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075");
            for (int i = 0; i < m_debitCols; i++)
              colNames[i + 1] = m_debitColNames[i];
            return colNames;
          } else {
            colNames[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000074");
            return colNames;
          }
        }
      } else if (itemExpress.equals("creditqueryobject")) {
        //单栏式或者无明细分析时，显示一个对方项目分析列,else
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
           ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
           ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 5)
          return new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000076"), };
        else{
            // Same layout as the debit header, but the credit side is cut to one label in modes 1,
            // 4 and 5.
            colNames = new String[m_creditCols + 1];
            if (m_creditCols != 0) {
              colNames[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075");
              for (int i = 0; i < m_creditCols; i++)
                colNames[i + 1] = m_creditColNames[i];
              return colNames;
            } else {
              colNames[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000076");
              return colNames;
            }
        }

      } else if (itemExpress.equals("balancequeryobject")) {
        //本位币下显示一个余额列 ,else
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
           ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2  ||
           ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 3)
           return new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000077"), };
        else{
          // The balance side is cut to one label in modes 1, 2 and 3; otherwise its names cover
          // every distinct analysis code.
          colNames = new String[m_balanceCols + 1];
          if (m_balanceCols != 0) {
            colNames[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075");
            for (int i = 0; i < m_balanceCols; i++)
              colNames[i + 1] = m_balanceColNames[i];
            return colNames;
          } else {
            colNames[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000077");
            return colNames;
          }
        }
      }
     }catch (Exception e) {
      e.printStackTrace();
    }
    return colNames;
  }

  /**
   * Returns flattened cell strings in row-major order. Outside format 2, each debit, credit or
   * balance row holds the total column followed by one cell per analysis column, matching the
   * header for the same side. If an exception occurs partway through, it is printed and whatever
   * table was built so far is still flattened.
   */
  public String[] getDynamicColumnValuesByExpress(String itemExpress) {
    String[][] tempValuesArray = null;
    try {
      if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getFormat().intValue()== 2 )//交叉分析
        return getBackwardColumnValues(itemExpress);

      if (itemExpress.equals("assqueryvalue")) {
        if (m_statDataCols == 0)
          return null;
        if (m_vShowAssType.size() == 0)
          return null;
        // Cells fill left to right only for AssVOs whose type appears in m_vShowAssType. ass[j] is
        // read for every j below m_statDataCols, so each non-null AssVO array needs at least that
        // many entries. Cells with no matching type stay null.
        tempValuesArray = new String[m_dataRows][m_vShowAssType.size()];

        AssVO[] ass = null;
        int col = 0;
        for (int i = 0; i < m_dataRows; i++) {
          ass = (AssVO[]) m_uiVos[i].getValue(m_para.getMultiUIKeyAssVOsIndex());
          col = 0;
          for (int j = 0; j < m_statDataCols; j++) {
            //如果摘要没有辅助核算
            if (ass == null) {
              // A row without AssVOs gets a blank string in every auxiliary column, and break ends
              // the scan for that row.
              for (int m = 0; m < m_vShowAssType.size(); m++) {
                tempValuesArray[i][m] = "";
              }
              break;
            } else {
              if (m_vShowAssType.contains(ass[j].getChecktypename())) {
                tempValuesArray[i][col] = ass[j].getCheckvaluename() == null ? "" : ass[j]
                    .getCheckvaluename();
                col++;
              }
            }
          }
        }
      } else if (itemExpress.equals("debitqueryvalue")) {
        // Column 0 holds the row's debit total, formatted through Double. Columns 1 onward hold
        // topic amounts picked through m_debitColIndexes.
        tempValuesArray = new String[m_dataRows][m_debitCols + 1];

        for (int i = 0; i < m_dataRows; i++) {
          UFDouble sumValue = (UFDouble) m_uiVos[i]
              .getValue(m_para.getMultiUIKeyDebitLocAmountIndex());

          if (sumValue == null) {
            tempValuesArray[i][0] = "";
          } else {
            tempValuesArray[i][0] = getFormattedMultiData(new Double(sumValue.toDouble()));
          }
          TopicVO[] topics = m_uiVos[i].getTopics();

          for (int j = 0; j < m_debitCols; j++) {
            // A missing topic at this balance position leaves a blank cell, and the loop moves to
            // the next column.
            if (topics[m_debitColIndexes[j]] == null)
            {
              tempValuesArray[i][j + 1] = "";
              continue;
            }

            UFDouble tempValue = (UFDouble) topics[m_debitColIndexes[j]]
                .getValue(m_para.getTopicKeyDebitLocAmountIndex());

            if (tempValue == null) {
              tempValuesArray[i][j + 1] = "";
            } else {
              if (m_anaAsBalance) {
                tempValuesArray[i][j + 1] = getFormattedTopicData(tempValue);
              } else {
                // Without m_anaAsBalance, a cell shows its amount only when the analysis VO at
                // that balance position has origin 1 or 3, so origin-2 columns stay blank on the
                // debit side.
                if ( ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_debitColIndexes[j]].getAnalyOri()
                            .intValue() == 1 || 
                     ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_debitColIndexes[j]].getAnalyOri()
                        .intValue() == 3 ) {
                  tempValuesArray[i][j + 1] = getFormattedTopicData(tempValue);
                } else {
                  tempValuesArray[i][j + 1] = "";
                }
              }
            }
          }
        }
        // In these modes the header is a single label, so only the total column is kept. For 3
        // rows the result is 3 strings instead of 3 * (m_debitCols + 1).
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 6){
          String[][] balanceValuesArray = new String[m_dataRows][1];  
          //只返回本方列的数据
          for (int i = 0; i < tempValuesArray.length; i++)
          {
            balanceValuesArray[i][0] = tempValuesArray[i][0];
          }
          return getArray(balanceValuesArray);
        }
          
      } else if (itemExpress.equals("creditqueryvalue")) {
        // Mirrors the debit branch with the credit keys: column 0 is the row's credit total, and a
        // topic cell shows its amount when m_anaAsBalance is set or the analysis origin is 2 or 3.
        tempValuesArray = new String[m_dataRows][m_creditCols + 1];

        for (int i = 0; i < m_dataRows; i++)
        {
          UFDouble sumValue = (UFDouble) m_uiVos[i]
              .getValue(m_para.getMultiUIKeyCreditLocAmountIndex());

          if (sumValue == null) {
            tempValuesArray[i][0] = "";
          } else {

            tempValuesArray[i][0] = getFormattedMultiData(new Double(sumValue.toDouble()));
          }

          TopicVO[] topics = m_uiVos[i].getTopics();

          for (int j = 0; j < m_creditCols; j++) {
            if(topics[m_creditColIndexes[j]] == null)
            {
              tempValuesArray[i][j + 1] = "";
              continue;
            }

            UFDouble tempValue = (UFDouble) topics[m_creditColIndexes[j]]
                .getValue(m_para.getTopicKeyCreditLocAmountIndex());
            if (tempValue == null) {
              tempValuesArray[i][j + 1] = "";
            } else if (m_anaAsBalance) {
              tempValuesArray[i][j + 1] = getFormattedTopicData(tempValue);
            } else {
              if (((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_creditColIndexes[j]]
                      .getAnalyOri().intValue() == 2
                      || ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_creditColIndexes[j]]
                  .getAnalyOri().intValue() == 3 ) {
                tempValuesArray[i][j + 1] = getFormattedTopicData(tempValue);
              } else {
                tempValuesArray[i][j + 1] = "";
              }
            }
          }
        }
        // Trimmed to the total column in the same modes where creditqueryobject returns a single
        // label.
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 5){
          String[][] balanceValuesArray = new String[m_dataRows][1];  
          //只返回对方列的数据
          for (int i = 0; i < tempValuesArray.length; i++)
          {
            balanceValuesArray[i][0] = tempValuesArray[i][0];
          }
          return getArray(balanceValuesArray);
        }
          
      } else if (itemExpress.equals("balancequeryvalue")) {
        // Column 0 is the row balance. Columns 1 onward are per-topic balances indexed directly by
        // j, which already equals the balance position.
        tempValuesArray = new String[m_dataRows][m_balanceCols + 1];
        Object debit = null;
        Object credit = null;
        UFDouble balance = null; //余额方向
        for (int i = 0; i < m_dataRows; i++) {
          //本位币余额列赋值
          debit = m_uiVos[i].getValue(m_para.getMultiUIKeyBalanceDebitLocAmountIndex());
          credit = m_uiVos[i].getValue(m_para.getMultiUIKeyBalanceCreditLocAmountIndex());
          // Null amounts count as 0, and both amounts are rebuilt from toString. Example: debit
          // 100 and credit 250 give -150, which the next step turns into 150.
          balance = new UFDouble((debit == null ? "0" : debit.toString()))
              .sub(new UFDouble((credit == null ? "0" : credit.toString())));
          
          //借方减贷方为负时取绝对值
          if (balance.compareTo(new UFDouble(0)) < 0){
          	balance = balance.multiply(-1.0);
          }
          // The row balance therefore always prints without a sign.
          tempValuesArray[i][0] = getFormattedTopicData(balance);
          TopicVO[] topics = m_uiVos[i].getTopics();
          //科目变动余额列赋值
          for(int j = 0; j < m_balanceCols; j++){
            if (topics[j] == null){
              tempValuesArray[i][j + 1] = "";
              continue;
            }
            debit = topics[j].getValue(m_para.getTopicKeyBalanceDebitLocAmountIndex());
            credit = topics[j].getValue(m_para.getTopicKeyBalanceCreditLocAmountIndex());
            balance = new UFDouble((debit == null ? "0" : debit.toString()))
                .sub(new UFDouble((credit == null ? "0" : credit.toString())));

            // Each topic balance is debit minus credit, negated when the topic's value at key 19
            // is the Integer 2. Example: debit 30 and credit 80 give -50, or 50 when negated. A
            // null or non-Integer value there throws, and the catch below prints it.
            if(((Integer)topics[j].getValue(19))
                    .intValue() == 2)
              balance = balance.multiply(-1.0);

            tempValuesArray[i][j + 1] = getFormattedTopicData(balance);
          }
        }
        // Balance tables are cut to the total column in modes 1, 2 and 3, the modes where
        // balancequeryobject returns a single label.
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 3){
          String[][] balanceValuesArray = new String[m_dataRows][1];  
          //只返回余额列的数据
          for (int i = 0; i < tempValuesArray.length; i++)
          {
            balanceValuesArray[i][0] = tempValuesArray[i][0];
          }
          return getArray(balanceValuesArray);
        }
          
      }
    }catch (Exception e) {
      e.printStackTrace();
    }
    // Also reached for any expression not handled above; tempValuesArray is still null then, so
    // the result is null.
    return getArray(tempValuesArray);
  }

  /**
   * Formats a row total received as a Double and returns "" when formatting throws.
   */
  private String getFormattedMultiData(Double value) {
    String rtnValue = "";

    try {
      rtnValue = getCurrAmountFormat().formatAmount(value, m_LocCurrPK).toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return rtnValue;
  }

  /**
   * Formats a topic amount or a balance, with the same "" fallback when formatting throws.
   */
  private String getFormattedTopicData(UFDouble value) {
    String rtnValue = "";

    try {
      rtnValue = getCurrAmountFormat().formatAmount(value, m_LocCurrPK).toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return rtnValue;
  }

  /**
   * Fills all column metadata from the query. It runs once, from the constructor, and every getter
   * relies on the arrays and counts it leaves behind.
   */
  private void initData() {
    m_dataRows = m_uiVos.length;
    if (((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getAnalyMode() == 2) {
      m_anaAsBalance = true;
    } else {
      m_anaAsBalance = false;
    }

    // A null stat VO array counts as zero columns, which turns off every auxiliary-column request.
    m_statDataCols = ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getStatVOs() == null ? 0
        : ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getStatVOs().length;

    if (m_statDataCols > 0) {
      m_vShowAssType = new Vector();
      // The AssVO array must be non-null whenever stat VOs exist, because its length is read
      // without a check.
      AssVO[] assvos = ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getAssVos();
      for (int i = 0; i < assvos.length; i++) {
        m_vShowAssType.addElement(assvos[i].getChecktypename());
      }
    }

    AnalysisVO[] anaVOs = ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs();

    Vector debitVec = new Vector();
    Vector debitNameVec = new Vector();
    Vector creditVec = new Vector();
    Vector creditNameVec = new Vector();
    Vector balanceVec = new Vector();
    Vector balanceNameVec = new Vector();

    // Each distinct analysis code, in first-seen order, becomes a balance column. Origin 1 also
    // adds it to debit, origin 2 to credit, and any other origin to both. Example: codes A (origin
    // 1), B (origin 2) and C (origin 3) give balance {A,B,C}, debit {A,C} and credit {B,C}.
    if (anaVOs != null && anaVOs.length != 0) {
      for (int i = 0; i < anaVOs.length; i++) {
        // A later VO that repeats a code already seen is skipped entirely, so the first VO's name
        // and origin win.
        if (!balanceVec.contains(anaVOs[i].getAnalycolCode())) {
          balanceVec.add(anaVOs[i].getAnalycolCode());
          balanceNameVec.add(anaVOs[i].getAnalycolName());
          if (anaVOs[i].getAnalyOri().intValue() == 1) {
            if (!debitVec.contains(anaVOs[i].getAnalycolCode())) {
              debitVec.add(anaVOs[i].getAnalycolCode());
              debitNameVec.add(anaVOs[i].getAnalycolName());
            }
          } else if (anaVOs[i].getAnalyOri().intValue() == 2) {
            if (!debitVec.contains(anaVOs[i].getAnalycolCode())) {
              creditVec.add(anaVOs[i].getAnalycolCode());
              creditNameVec.add(anaVOs[i].getAnalycolName());
            }
          } else {
            if (!debitVec.contains(anaVOs[i].getAnalycolCode())) {
              debitVec.add(anaVOs[i].getAnalycolCode());
              debitNameVec.add(anaVOs[i].getAnalycolName());
            }
            if (!creditVec.contains(anaVOs[i].getAnalycolCode())) {
              creditVec.add(anaVOs[i].getAnalycolCode());
              creditNameVec.add(anaVOs[i].getAnalycolName());
            }
          }
        }
      }
    }

    // A side with no columns keeps its count at 0 and its arrays null; the getters test the counts
    // before touching the arrays.
    if (debitNameVec.size() != 0) {
      m_debitColNames = new String[debitNameVec.size()];
      debitNameVec.copyInto(m_debitColNames);
      m_debitCols = m_debitColNames.length;
    }
    if (creditNameVec.size() != 0) {
      m_creditColNames = new String[creditNameVec.size()];
      creditNameVec.copyInto(m_creditColNames);
      m_creditCols = m_creditColNames.length;
    }
    if (balanceNameVec.size() != 0) {
      m_balanceColNames = new String[balanceNameVec.size()];
      balanceNameVec.copyInto(m_balanceColNames);
      m_balanceCols = m_balanceColNames.length;
    }

    if (debitVec.size() != 0) {
      m_debitColCodes = new String[debitVec.size()];
      debitVec.copyInto(m_debitColCodes);
    }
    if (creditVec.size() != 0) {
      m_creditColCodes = new String[creditVec.size()];
      creditVec.copyInto(m_creditColCodes);
    }
    if (balanceVec.size() != 0) {
      m_balanceColCodes = new String[balanceVec.size()];
      balanceVec.copyInto(m_balanceColCodes);
    }

    // 分析列编码到余额列位置的映射
    HashMap indexMap = new HashMap();
    // Maps each code to its balance position; with the example above, the debit indexes are {0,2}
    // and the credit indexes are {1,2}. With no analysis VO, m_balanceColCodes stays null and
    // the map stays empty.
    for (int i = 0; m_balanceColCodes != null && i < m_balanceColCodes.length; i++) {
      indexMap.put(m_balanceColCodes[i], new Integer(i));
    }

    // Every debit and credit code was also added as a balance code, so the map lookups below
    // always find an entry.
    if (m_debitColNames != null && m_debitColNames.length != 0) {
      m_debitColIndexes = new int[m_debitColNames.length];
    }

    if (m_debitColNames != null) {
      for (int i = 0; i < m_debitColNames.length; i++) {
        m_debitColIndexes[i] = ((Integer) indexMap.get(m_debitColCodes[i])).intValue();
      }
    }

    if (m_creditColNames != null && m_creditColNames.length != 0) {
      m_creditColIndexes = new int[m_creditColNames.length];
    }

    if (m_creditColNames != null) {
      for (int i = 0; i < m_creditColNames.length; i++) {
        m_creditColIndexes[i] = ((Integer) indexMap.get(m_creditColCodes[i])).intValue();
      }
    }
  }

  /**
   * Stores the currency key passed to every formatAmount call. It affects only values requested
   * after this call.
   */
  public void setPKLocCurrType( String locCurrType) {
    m_LocCurrPK = locCurrType;
  }
  
  /*下面是跨表打印提供的数据方法*/
  public String[] getBackwardColumnNames(String itemExpress) {
    String[] colNames = null;
    try {
      if (itemExpress.equals("assqueryobject")) {
        if (m_statDataCols == 0)
          return null;
        if (m_vShowAssType.size() == 0)
          return null;
        colNames = new String[m_vShowAssType.size()];
        m_vShowAssType.copyInto(colNames);
        return colNames;
      } else if (itemExpress.equals("debitqueryobject")) {

        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2 ||
          ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
          ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 6)
           return null;
        
        if (m_debitCols == 0)
          return null;
        colNames = new String[m_debitCols];
        if (m_debitCols != 1) {
          for (int i = 0; i < m_debitCols; i++)
            colNames[i] = m_debitColNames[i];
          return colNames;
        } else {
          return new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000074"),};
        }

      } else if (itemExpress.equals("creditqueryobject")) {
        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
            ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 5)
           return null;
      
        if (m_creditCols == 0)
          return null;
        colNames = new String[m_creditCols];
        if (m_creditCols != 1) {
          for (int i = 0; i < m_creditCols; i++)
            colNames[i] = m_creditColNames[i];
          return colNames;
        } else {
          return new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000076"), };
        }
      } else if (itemExpress.equals("balancequeryobject")) {

        if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
          ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2  ||
          ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 3)
           return null;

        if (m_balanceCols == 0)
          return null;
        colNames = new String[m_balanceCols];
        if (m_balanceCols != 1) {
          for (int i = 0; i < m_balanceCols; i++)
            colNames[i] = m_balanceColNames[i];
          return colNames;
        } else {
          return new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000077"), };
        }
      }
        
      else if(itemExpress.equals("tddebitqueryobject1")
          || itemExpress.equals("tddebitqueryobject2") 
          || itemExpress.equals("tddebitqueryobject3")
          || itemExpress.equals("tdcreditqueryobject1") 
          || itemExpress.equals("tdcreditqueryobject2")
          || itemExpress.equals("tdcreditqueryobject3")){//附加页项目名称
            // Attachment-page headers are padded with blanks so the template's empty header layout
            // keeps a fixed width: 6 slots on page 1, breakpos (7) on page 2 and lenthOfAttachPage
            // - breakpos (6) on page 3. Example: a page-two slice of 4 names becomes those 4 names
            // followed by 3 blanks.
            String[] tempColNames = getBackwardColumnNamesforTD(itemExpress);
            if(tempColNames == null)
              return null;
            
            //补空
            int fixedLenth = 6;//为固定附加页空表头格式而给打印出的空行数
            
            if(itemExpress.equals("tddebitqueryobject2")
                || itemExpress.equals("tdcreditqueryobject2") )
              fixedLenth = breakpos;
             
            if(itemExpress.equals("tddebitqueryobject3")
                || itemExpress.equals("tdcreditqueryobject3") )
                fixedLenth = lenthOfAttachPage - breakpos;

            String[] rtnColNames = new String[fixedLenth];
            for(int c = 0;c <fixedLenth;c++)
              rtnColNames[c] = "";
            
            int len = tempColNames == null ? 0 : tempColNames.length;
            for (int k = 0; k < len; k++)
              rtnColNames[k] = tempColNames[k];
            
          return rtnColNames;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return colNames;
  }

  /**
   * Returns flattened cells for format 2. The four plain expressions come from
   * getBackwardColumnValuesArray; the six TD expressions come sliced per page and padded to the
   * same widths as their headers.
   */
  public String[] getBackwardColumnValues(String itemExpress) {
    String[][] tempValuesArray = null;
    try {
      if (itemExpress.equals("assqueryvalue")
          ||itemExpress.equals("debitqueryvalue")
          ||itemExpress.equals("creditqueryvalue")
          ||itemExpress.equals("balancequeryvalue")) {
          tempValuesArray = getBackwardColumnValuesArray(itemExpress);
      }

      else if (itemExpress.equals("tddebitqueryvalue1")
          || itemExpress.equals("tddebitqueryvalue2") 
          || itemExpress.equals("tddebitqueryvalue3")
          || itemExpress.equals("tdcreditqueryvalue1") 
          || itemExpress.equals("tdcreditqueryvalue2")
          || itemExpress.equals("tdcreditqueryvalue3") ) {//附加页数据赋值
           String[][] rtnValuesArray = getBackwardColumnValuesforTD(itemExpress);
           
          //补空
           if(rtnValuesArray == null)
             return null;
           int fixedLenth = 6;//为固定附加页空表头格式而给打印出的空行数
           if(itemExpress.equals("tddebitqueryvalue2")
               || itemExpress.equals("tdcreditqueryvalue2") )
             fixedLenth = breakpos;
            
           if(itemExpress.equals("tddebitqueryvalue3")
               || itemExpress.equals("tdcreditqueryvalue3") )
               fixedLenth = lenthOfAttachPage - breakpos;
           
           // Rows follow the slice while the width is fixed. A 2-row page-two slice of 4 columns
           // becomes a 2 x 7 table with the last 3 cells of each row blank. The column count is
           // taken from row 0, which all rows share.
           int rows = 1;
           if(rtnValuesArray == null || rtnValuesArray.length == 0)
             rows = 1;
           else
             rows = rtnValuesArray.length;
           tempValuesArray = new String[rows][fixedLenth];
           for(int r=0;r< rows;r++){
             for(int col =0; col<fixedLenth;col++)
               tempValuesArray[r][col] = "";
           }
           
           int colLen = rtnValuesArray == null || rtnValuesArray.length == 0 ? 0 : (rtnValuesArray[0] == null ? 0
                 : rtnValuesArray[0].length);
           
           for(int r=0;r< rows;r++){
             for(int col =0; col<colLen;col++)
               tempValuesArray[r][col] = rtnValuesArray[r][col];
           }
       }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return getArray(tempValuesArray);
  }

  //****************************************
  // 以下是附加页方法
  //*********************
  /**
   * 说明：附加页打印项目名称赋值
   */
  private String[] getBackwardColumnNamesforTD(String itemExpress){//附加页项目名称
    // Slices cross-analysis header names for one attachment page. Page 1 refreshes the cache and
    // takes columns 0 to 5. Pages 2 and 3 reuse the cache when present, taking up to breakpos
    // columns from 6 + 13 * (sheetNO - 1) and then up to 6 more. Example: 20 debit names with
    // sheetNO 1 give columns 0-5, 6-12 and 13-18. A negative remaining count returns null; a zero
    // count returns an empty array.
    String[] colNames = null;
    //借方名称
    if( itemExpress.equals("tddebitqueryobject1")){
      m_debitColNamesTD = getBackwardColumnNames("debitqueryobject");
      if(m_debitColNamesTD == null || m_debitColNamesTD.length<=6)
        return m_debitColNamesTD;
      else {
        colNames = new String[6];
        for(int m = 0; m < 6;m++){
          colNames[m] = m_debitColNamesTD[m];
        }
      }
    }
    else if( itemExpress.equals("tddebitqueryobject2")){
      if(m_debitColNamesTD == null)
        m_debitColNamesTD = getBackwardColumnNames("debitqueryobject");
            
      if(m_debitColNamesTD == null)
        return null;
      else {
        int len = (breakpos) ;
        // Counts the names left after the slice start; fewer than breakpos shrinks the page.
        // Example: 10 names with sheetNO 1 leave 10 - 6 = 4, giving names 6 to 9. With sheetNO 2
        // the start is 19, the count is negative, and the result is null.
        if((m_debitColNamesTD.length-6-lenthOfAttachPage*(sheetNO-1))<(breakpos))
          len = m_debitColNamesTD.length-6-lenthOfAttachPage*(sheetNO-1);
        if(len<0)
            return null;
        else{
          colNames = new String[len];
          for(int m =6+lenthOfAttachPage*(sheetNO-1);m<6+lenthOfAttachPage*(sheetNO-1)+len;m++){
            colNames[m-(6+lenthOfAttachPage*(sheetNO-1))] = m_debitColNamesTD[m];
          }
        }
      }
    }
    else if( itemExpress.equals("tddebitqueryobject3")){
      if(m_debitColNamesTD == null)
        m_debitColNamesTD = getBackwardColumnNames("debitqueryobject");
            
      if(m_debitColNamesTD == null)
        return null;
      else {
        int len = (lenthOfAttachPage - breakpos);//此时是第三页的数据
        // Page three starts breakpos past page two. With 20 names and sheetNO 1, 20 - 6 - 7 = 7 is
        // not below 7, so it keeps 6 names, 13 to 18. With 15 names the count is 2, giving names
        // 13 and 14.
        if((m_debitColNamesTD.length-6-breakpos-lenthOfAttachPage*(sheetNO-1))<(breakpos))
          len = m_debitColNamesTD.length-6-lenthOfAttachPage*(sheetNO-1) - breakpos;
        if(len<0)
            return null;
        else{
          colNames = new String[len];
          for(int m =6+lenthOfAttachPage*(sheetNO-1)+breakpos;m<6+lenthOfAttachPage*(sheetNO-1)+breakpos+len;m++){
            colNames[m-(6+lenthOfAttachPage*(sheetNO-1)+breakpos)] = m_debitColNamesTD[m];
          }
        }
      }
    }
    //贷方名称
    else if( itemExpress.equals("tdcreditqueryobject1")){
      // The credit pages repeat the debit slicing over m_creditColNamesTD, with the same offsets
      // and the same caching rule.
      m_creditColNamesTD = getBackwardColumnNames("creditqueryobject");
      if(m_creditColNamesTD == null || m_creditColNamesTD.length<=6)
        return m_creditColNamesTD;
      else{
        colNames = new String[6];
        for(int m = 0; m < 6;m++){
          colNames[m] = m_creditColNamesTD[m];
        }
      }
    }
    else if( itemExpress.equals("tdcreditqueryobject2")){
      if(m_creditColNamesTD == null)
        m_creditColNamesTD = getBackwardColumnNames("creditqueryobject");

      if(m_creditColNamesTD == null)
        return null;
      else {
        int len = breakpos ;
        if((m_creditColNamesTD.length-6-lenthOfAttachPage*(sheetNO-1))<(breakpos))
          len = m_creditColNamesTD.length-6-lenthOfAttachPage*(sheetNO-1) ;
        if(len<0)
            return null;
        else{
          colNames = new String[len];
          for(int m =6+lenthOfAttachPage*(sheetNO-1);m<6+lenthOfAttachPage*(sheetNO-1)+len;m++){
            colNames[m-(6+lenthOfAttachPage*(sheetNO-1))] = m_creditColNamesTD[m];
          }
        }
      }
    }
    else if( itemExpress.equals("tdcreditqueryobject3")){
      if(m_creditColNamesTD == null)
        m_creditColNamesTD = getBackwardColumnNames("creditqueryobject");
            
      if(m_creditColNamesTD == null)
        return null;
      else {
        int len = (lenthOfAttachPage - breakpos);//此时是第三页的数据
        if((m_creditColNamesTD.length-6-breakpos-lenthOfAttachPage*(sheetNO-1))<(breakpos))
          len = m_creditColNamesTD.length -6-lenthOfAttachPage*(sheetNO-1) - breakpos;
        if(len<0)
            return null;
        else{
          colNames = new String[len];
          for(int m =6+lenthOfAttachPage*(sheetNO-1)+breakpos;m<6+lenthOfAttachPage*(sheetNO-1)+breakpos+len;m++){
            colNames[m-(6+lenthOfAttachPage*(sheetNO-1)+breakpos)] = m_creditColNamesTD[m];
          }
        }
      }
    }
    return colNames;
    
  }

  /**
   * 说明：附加页表格赋值
   */
  private String[][] getBackwardColumnValuesArray(String itemExpress){
    
    // Builds cross-analysis cell tables as rows x columns with no total column, so column j lines
    // up with header j from getBackwardColumnNames. Returns null when the side has no columns,
    // when the mode check at the end of a branch trims that side, or for other expressions.
    // Exceptions are printed and the partial table is returned.
    String[][] tempValuesArray = null;
     
    try {
    if (itemExpress.equals("assqueryvalue")) {
      if (m_statDataCols == 0)
        return null;
      if (m_vShowAssType.size() == 0)
        return null;
      tempValuesArray = new String[m_dataRows][m_vShowAssType.size()];

      AssVO[] ass = null;
      int col = 0;
      for (int i = 0; i < m_dataRows; i++) {
        ass = (AssVO[]) m_uiVos[i].getValue(m_para.getMultiUIKeyAssVOsIndex());
        col = 0;
        for (int j = 0; j < m_statDataCols; j++) {
          //如果摘要没有辅助核算 
         if(ass == null)
         {
           for (int m = 0; m < m_vShowAssType.size(); m++)
           {
             tempValuesArray[i][m] = "";
           }
           break;
         }
         else
         {
           if (m_vShowAssType.contains(ass[j].getChecktypename())) {
             tempValuesArray[i][col] = ass[j].getCheckvaluename() == null ? "" : ass[j]
                 .getCheckvaluename();
             col++;
           }
         }
        }
      }
    } else if (itemExpress.equals("debitqueryvalue")) {
      // An early null here keeps the attachment slicing from reading a table with no columns.
      if (m_debitCols == 0)
        return null;
      tempValuesArray = new String[m_dataRows][m_debitCols];

      for (int i = 0; i < m_dataRows; i++) {
        TopicVO[] topics = m_uiVos[i].getTopics();

        for (int j = 0; j < m_debitCols; j++) {
          if (topics[m_debitColIndexes[j]] == null)
            tempValuesArray[i][j] = "";
          else {
            UFDouble tempValue = (UFDouble) topics[m_debitColIndexes[j]]
                .getValue(m_para.getTopicKeyDebitLocAmountIndex());
            if (tempValue == null)
              tempValuesArray[i][j] = "";
            else if (m_anaAsBalance)
              tempValuesArray[i][j] = getFormattedTopicData(tempValue);
            else {
              if (((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_debitColIndexes[j]]
                      .getAnalyOri().intValue() == 1
                      || ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_debitColIndexes[j]]
                  .getAnalyOri().intValue() == 3 ) {
                tempValuesArray[i][j] = getFormattedTopicData(tempValue);
              } else
                tempValuesArray[i][j] = "";
            }
          }
        }
      }

      // In these modes the table is built and then discarded, matching getBackwardColumnNames
      // returning null for the debit side.
      if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2 ||
        ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
        ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 6)
         return null;
    } else if (itemExpress.equals("creditqueryvalue")) {
      if (m_creditCols == 0)
        return null;
      tempValuesArray = new String[m_dataRows][m_creditCols];

      for (int i = 0; i < m_dataRows; i++) {
        TopicVO[] topics = m_uiVos[i].getTopics();

        for (int j = 0; j < m_creditCols; j++) {
          if (topics[m_creditColIndexes[j]] == null)
            tempValuesArray[i][j] = "";
          else {
            UFDouble tempValue = (UFDouble) topics[m_creditColIndexes[j]]
                .getValue(m_para.getTopicKeyCreditLocAmountIndex());
            if (tempValue == null)
              tempValuesArray[i][j] = "";
            else if (m_anaAsBalance)
              tempValuesArray[i][j] = getFormattedTopicData(tempValue);
            else {
              if (((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_creditColIndexes[j]]
                      .getAnalyOri().intValue() == 2
                      || ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyVOs()[m_creditColIndexes[j]]
                  .getAnalyOri().intValue() == 3 ) {
                tempValuesArray[i][j] = getFormattedTopicData(tempValue);
              } else
                tempValuesArray[i][j] = "";
            }
          }
        }
      }

      // Credit cells are discarded in modes 1, 4 and 5, matching the null credit header for those
      // modes.
      if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
        ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 4 ||
        ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 5)
         return null;
    } else if (itemExpress.equals("balancequeryvalue")) {
      // Balance cells use the same debit minus credit and the same key-19 sign flip as the main
      // balance branch, without the unsigned total column.
      if (m_balanceCols == 0)
        return null;
      tempValuesArray = new String[m_dataRows][m_balanceCols];
      Object debit = null;
      Object credit = null;
      UFDouble balance = null;
      for (int i = 0; i < m_dataRows; i++) {
        TopicVO[] topics = m_uiVos[i].getTopics();
        //科目变动余额列赋值
        for (int j = 0; j < m_balanceCols; j++) {
          if (topics[j] == null)
            tempValuesArray[i][j] = "";
          else {
            debit = topics[j].getValue(m_para.getTopicKeyBalanceDebitLocAmountIndex());
            credit = topics[j].getValue(m_para.getTopicKeyBalanceCreditLocAmountIndex());
            balance = new UFDouble((debit == null ? "0" : debit.toString()))
                .sub(new UFDouble((credit == null ? "0" : credit.toString())));

            if(((Integer)topics[j].getValue(19)).intValue() == 2)
              balance = balance.multiply(-1.0);

            tempValuesArray[i][j] = getFormattedTopicData(balance);
          }
        }
      }

      if(((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 1 ||
        ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 2 ||
        ((nc.vo.gl.multibooks.MultiQryVO)m_queryVO).getMultiFormat().getAnalyMode().intValue() == 3)
         return null;
    }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return tempValuesArray;
  }
  private String[][] getBackwardColumnValuesforTD(String itemExpress){ //附加页数据
    // Slices cell tables for attachment pages with the same offsets as the header slicing, so each
    // page's cells sit under their headers. Page 1 refreshes the cache; a null or empty table is
    // passed back unchanged. Example: a 3 x 20 debit table with sheetNO 1 gives 3 x 6, 3 x 7 and 3
    // x 6 tables for pages 1 to 3.
    String[][] colvalues = null;
    //借方数据
    if( itemExpress.equals("tddebitqueryvalue1")){
      m_debitColValuesTD = getBackwardColumnValuesArray("debitqueryvalue");
      if(m_debitColValuesTD == null || m_debitColValuesTD.length == 0 || m_debitColValuesTD[0].length<=6)
        return m_debitColValuesTD;
      else {
        colvalues = new String[m_debitColValuesTD.length][6];
        for(int m = 0; m < m_debitColValuesTD.length;m++){
          for(int n = 0;n< 6;n++)
            colvalues[m][n] = m_debitColValuesTD[m][n];
        }
        return colvalues;
      }
    }
    else if( itemExpress.equals("tddebitqueryvalue2")){
      if(m_debitColValuesTD == null)
        m_debitColValuesTD = getBackwardColumnValuesArray("debitqueryvalue");
      if(m_debitColValuesTD == null || m_debitColValuesTD.length == 0)
        return m_debitColValuesTD;
      else {
        int len = (breakpos) ;
        // The width of row 0 stands for every row. Example: 15 columns with sheetNO 1 leave 9,
        // which is not below 7, so page two takes columns 6 to 12.
        if((m_debitColValuesTD[0].length-6-lenthOfAttachPage*(sheetNO-1))<breakpos)
          len = m_debitColValuesTD[0].length-6-lenthOfAttachPage*(sheetNO-1);
        if(len<0)
            return null;
        else{
          colvalues = new String[m_debitColValuesTD.length][len];
          for(int m = 0; m < m_debitColValuesTD.length;m++){
            for(int n =6+lenthOfAttachPage*(sheetNO-1);n<6+lenthOfAttachPage*(sheetNO-1)+len;n++){
              colvalues[m][n-(6+lenthOfAttachPage*(sheetNO-1))] = m_debitColValuesTD[m][n];            }
          }
          return colvalues;
        }
      }
    }
    else if( itemExpress.equals("tddebitqueryvalue3")){
      if(m_debitColValuesTD == null)
        m_debitColValuesTD = getBackwardColumnValuesArray("debitqueryvalue");
      if(m_debitColValuesTD == null || m_debitColValuesTD.length == 0)
        return m_debitColValuesTD;
      else {
        int len = (lenthOfAttachPage - breakpos);//此时是第三页的数据
        // Example: 15 columns with sheetNO 1 give 15 - 6 - 7 = 2, so page three takes columns 13
        // and 14.
        if((m_debitColValuesTD[0].length-6-breakpos-lenthOfAttachPage*(sheetNO-1))<(breakpos))
          len = m_debitColValuesTD[0].length-6-lenthOfAttachPage*(sheetNO-1) - breakpos;
        if(len<0)
            return null;
        else{
          colvalues = new String[m_debitColValuesTD.length][len];
          for(int m = 0; m < m_debitColValuesTD.length;m++){
            for(int n =6+lenthOfAttachPage*(sheetNO-1)+breakpos;n<6+lenthOfAttachPage*(sheetNO-1)+breakpos+len;n++){
              colvalues[m][n-(6+lenthOfAttachPage*(sheetNO-1)+breakpos)] = m_debitColValuesTD[m][n];
            }
          }
          return colvalues;
        }
      }
    }
    else if( itemExpress.equals("tdcreditqueryvalue1")){
      // The credit pages repeat the debit slicing over m_creditColValuesTD and refresh that cache
      // only on page 1.
      m_creditColValuesTD = getBackwardColumnValuesArray("creditqueryvalue");
      if(m_creditColValuesTD == null || m_creditColValuesTD.length == 0 || m_creditColValuesTD[0].length<=6)
        return m_creditColValuesTD;
      else{
        colvalues = new String[m_creditColValuesTD.length][6];
        for(int m = 0; m < m_creditColValuesTD.length;m++){
          for(int n = 0;n< 6;n++)
            colvalues[m][n] = m_creditColValuesTD[m][n];
          }
        return colvalues;
        }
    }
    else if( itemExpress.equals("tdcreditqueryvalue2")){
      if(m_creditColValuesTD == null)
        m_creditColValuesTD = getBackwardColumnValuesArray("creditqueryvalue");
      
      if(m_creditColValuesTD == null || m_creditColValuesTD.length == 0)
        return m_creditColValuesTD;
      else {
        int len = breakpos ;
        if((m_creditColValuesTD[0].length-6-lenthOfAttachPage*(sheetNO-1))<breakpos)
          len = m_creditColValuesTD[0].length-6-lenthOfAttachPage*(sheetNO-1) ;
        if(len<0)
            return null;
        else{
          colvalues = new String[m_creditColValuesTD.length][len];
          for(int m = 0; m < m_creditColValuesTD.length;m++){
            for(int n =6+lenthOfAttachPage*(sheetNO-1);n<6+lenthOfAttachPage*(sheetNO-1)+len;n++){
              colvalues[m][n-(6+lenthOfAttachPage*(sheetNO-1))] = m_creditColValuesTD[m][n];            }
          }
          return colvalues;
        }
      }
    }
    else if( itemExpress.equals("tdcreditqueryvalue3")){
      if(m_creditColValuesTD == null)
        m_creditColValuesTD = getBackwardColumnValuesArray("creditqueryvalue");
      if(m_creditColValuesTD == null || m_creditColValuesTD.length == 0)
        return m_creditColValuesTD;
      else {
        int len = (lenthOfAttachPage - breakpos) ;//此时是第三页的数据
        if((m_creditColValuesTD[0].length-6-breakpos-lenthOfAttachPage*(sheetNO-1))<(breakpos))
          len = m_creditColValuesTD[0].length-6-lenthOfAttachPage*(sheetNO-1) - breakpos;
        if(len<0)
            return null;
        else{
          colvalues = new String[m_creditColValuesTD.length][len];
          for(int m = 0; m < m_creditColValuesTD.length;m++){
            for(int n =6+lenthOfAttachPage*(sheetNO-1)+breakpos;n<6+lenthOfAttachPage*(sheetNO-1)+breakpos+len;n++){
              colvalues[m][n-(6+lenthOfAttachPage*(sheetNO-1)+breakpos)] = m_creditColValuesTD[m][n];            }
          }
          return colvalues;
        }
      }
    }
    return colvalues;
    
  }
  /**
   * Both setters change the same sheetNO. With 1 the slices start at column 6, and each increment
   * moves them 13 columns to the right.
   */
  public void setAttachPageNO(int tempSheetNO){
    sheetNO = tempSheetNO;
  }
  /**
   * @param attachPageNO The sheetNO to set.
   */
  public void setSheetNO(int attachPageNO) {
    sheetNO = attachPageNO;
  }
}
