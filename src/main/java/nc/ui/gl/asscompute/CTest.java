/*
 * Builds small in-memory sets of BalanceVO and DetailVO records, runs each set through a CIntelVO,
 * and writes the resulting vector to the debug log. Each test method fills a Vector and configures
 * a CGenTool, a CSumTool, an optional CBalanceTool and an output tool with column indices and
 * resource strings. It then orders the rows with CDataSource.sortVector and hands every tool and
 * the data source to the CIntelVO before calling getResultVector. The class is also passed to
 * CGenTool as the element provider in test8, test9, test91 and test91add, and as the sort-tool
 * provider in the last three. As provider it answers Integer keys 0, 8 and 9 with elements built
 * on first request, and it answers every sort-tool request with a new CAssArraySortTool.
 */
package nc.ui.gl.asscompute;

import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.inteltool.IGenToolElementProvider;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;

/**
 * Instance state is only the three element fields near the end. Each test creates fresh CTest
 * instances, so those fields are never shared between tests, or between the two instances that one
 * test hands to CGenTool.
 */
public class CTest implements IGenToolElementProvider, ISortToolProvider {
  public CTest() {
    super();
  }
  /**
   * Calls only test91add; the other test methods run only when called directly.
   */
  public static void main(java.lang.String[] args) {
    try {
      test91add();

    } catch (Throwable e) {
      // Any Throwable, Errors included, is printed to standard error, and main then returns
      // normally instead of ending with an uncaught exception.
      e.printStackTrace();
    }

  }

  /**
   * String[]--->Vector
   *
   * @param strArgs java.lang.String[]
   */
  public static java.util.Vector strArrayToVector(java.lang.String[] strArgs) {
    // A null array throws NullPointerException here; an empty array yields an empty Vector.
    int nameLen = strArgs.length;
    // Capacity is preset to the array length, so the loop adds without regrowing the Vector;
    // elements keep array order, so {"a","b"} becomes [a, b].
    Vector recTemp = new Vector(nameLen);
    for (int i = 0; i < nameLen;i++)
      recTemp.addElement(strArgs[i]);
    return recTemp;
  }

  /**
   * Logs each element's toString between two separator lines at debug level. A null Vector or a
   * null element throws NullPointerException, and an empty Vector logs only the two separators.
   */
  public static void tempVecPrint(java.util.Vector avData) {
    Logger.debug("/********************************/");
    for (int i = 0; i < avData.size();i++)  {
      Logger.debug(avData.elementAt(i).toString());
    }
    Logger.debug("/********************************/");
  }
  /**
   * Balance scenario: seven BalanceVO rows, each a code, two resource strings and three amounts,
   * are sorted on column 0 and processed with sum, balance and output tools.
   */
  public static void test4() throws Exception {
      java.util.Vector vecTest = new java.util.Vector();
      vecTest.addElement(
      new BalanceVO(
        "101",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000238")
         ,
         nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000025")
         ,
        100.00D, /*期初*/
        10, /*借方金额*/
        20)); /*贷方金额*/
      // Repeats the first row's code "101" and both resource strings, differing only in the last
      // amount (40 instead of 20), so two rows share the same sort key.
      vecTest.addElement(
      new BalanceVO(
        "101",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000238")
         ,
         nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000025")
         ,
        100.00D, /*期初*/
        10, /*借方金额*/
        40)); /*贷方金额*/
      vecTest.addElement(
      new BalanceVO(
        "113",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000239")
         ,
         nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000025")
         ,
        1500.00D, /*期初*/
        20, /*借方金额*/
        60)); /*贷方金额*/
      // Codes 202, 203 and 501 use resource id 000026 as their second string; 101, 113 and 521 use
      // 000025.
      vecTest.addElement(
      new BalanceVO(
        "202",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000240")
         ,
         nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000026")
         ,
        400000.00D, /*期初*/
        30, /*借方金额*/
        80)); /*贷方金额*/
      vecTest.addElement(
      new BalanceVO(
        "203",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000241")
         ,
         nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000026")
         ,
        2000.00D, /*期初*/
        40, /*借方金额*/
        50)); /*贷方金额*/
           vecTest.addElement(
       new BalanceVO(
         "501",
         nc.ui.ml.NCLangRes.getInstance().getStrByID(
         "20023030",
         "UPP20023030-000242")
          ,
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
         "20023030",
         "UPP20023030-000026")
          ,
         100.00D, /*期初*/
         50, /*借方金额*/
         10)); /*贷方金额*/
                  vecTest.addElement(
              new BalanceVO(
                "521",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                "20023030",
                "UPP20023030-000243")
                 ,
                 nc.ui.ml.NCLangRes.getInstance().getStrByID(
                "20023030",
                "UPP20023030-000025")
                 ,
                220.00D, /*期初*/
                272, /*借方金额*/
                50)); /*贷方金额*/
    // Created first but only wired to the tools in the try block below, after the data source
    // exists.
    CIntelVO tt = new CIntelVO();
    int[] intSortIndex = new int [] { 0 };;
    CGenTool genTool = new CGenTool();
    // A limit of 0 goes to setLimitSumGen; every test in this class passes the same value.
    int intSumLimit = 0;
    genTool.setLimitSumGen( intSumLimit);
    genTool.setSortIndex(intSortIndex);
    CSumTool sumTool = new CSumTool();
    // Columns 3, 4, 5 and 7 go to the sum tool; 7 also appears in the balance index array below,
    // so one column is in both arrays.
    int[] sumIndex = new int[]{ 3, 4, 5, 7 };
    sumTool.setSumIndex(sumIndex);
    //设置平衡
    CBalanceTool balanceTool = new CBalanceTool();
    // Two balance columns and two relate expressions. The expressions name columns in square
    // brackets, and the second reads as column 3 plus column 4 minus column 5.
    int[] balanceIndex = new int[]{ 6, 7 };
    String[] relateExpression = new String[]{
                                        "[2]","[3]+[4]-[5]"};
    balanceTool.setBalanceIndex(balanceIndex);
    balanceTool.setRelateIndex(relateExpression);
    // new Integer(2).toString() yields "2", the same number as the first expression "[2]"; the
    // other entry is "-1".
    String[] strRelateDirectionCol ={"-1",(new Integer(2)).toString()};
    //平衡关系方向：借方，方向单元
    balanceTool.setRelateDirectionCol(strRelateDirectionCol);
    // The flag is resource id 000025, the same string that rows 101, 113 and 521 carry as their
    // second value.
    balanceTool.setBalanceDirectionFlag(nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000025")
      );
    //摘录配置
    COutputTool outputTool = new COutputTool();
    // Summary and initial summary are one-element arrays built from the same resource id 000075.
    String[] strSummary={nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000075")
      };        String[] strInitSummary={nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000075")
      };
    outputTool.setSummary(strSummary);
    outputTool.setInitSummary(strInitSummary);
    // Column 1 is named as the summary column for this scenario.
    outputTool.setSummaryCol(1);
    //值设置构造数据源
    CDataSource datasource = new CDataSource();
    //设置源数据
    datasource.setSumVector(CDataSource.sortVector(vecTest,genTool,false));
     java.util.Vector recVector = null;
     // A failing setter is caught and printed, and execution still reaches getResultVector with
     // only the tools set before the failure.
     try{
     tt.setSumTool(sumTool);
    tt.setBalanceTool(balanceTool);
    tt.setGenTool(genTool);
    tt.setDatasource(datasource);
    tt.setOutputTool(outputTool);
     }catch(Throwable ee){ee.printStackTrace();}
    // The result is cast to Vector. A null result makes tempVecPrint throw NullPointerException,
    // and a non-Vector result throws ClassCastException.
    recVector = (java.util.Vector)tt.getResultVector();
    tempVecPrint(recVector);

  }



  /**
   * Detail scenario: two specially flagged rows followed by dated postings across 2000 and 2001,
   * sorted on columns 0 and 1, with a balance tool that refers to columns 1006 and 1007.
   */
  public static void test5() throws Exception {
    java.util.Vector vecTest = new java.util.Vector();
    DetailVO tempDetail;
    AppendVO tempAppend;
    // The first row has empty month, date and text fields. Its AppendVO marks it through
    // m_blnIsInitSum.
    tempDetail = new DetailVO(
    "2000",
    "",
    "",
    "",nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000244")
    ,140.00D, /*借方金额*/
    1100, /*贷方金额*/
    "",
    0);
    // A new AppendVO is used for each flagged row, so a flag set on one row never appears on
    // another through a shared object.
    tempAppend = new AppendVO();
    tempAppend.m_blnIsInitSum = true;
    tempDetail.setUserData(tempAppend);
    vecTest.addElement(tempDetail);
    // The second row has zero debit and credit, direction id 000025 and a cumulative value of
    // -9359, and is marked through m_blnIsInit instead.
    tempDetail = new DetailVO(
    "2000",
    "",
    "",
    "",nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000000")
    ,
    0.00D, /*借方金额*/
    0, /*贷方金额*/
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
    ,
    -9359); /*累计*/
    tempAppend = new AppendVO();
    tempAppend.m_blnIsInit = true;
    tempDetail.setUserData(tempAppend);
    vecTest.addElement(tempDetail);
    // No user data is set on the remaining rows. Each takes year, month, date, a resource string,
    // a text, debit, credit, an empty direction string and 0.
    vecTest.addElement(
    new DetailVO(
    "2000",
    "02",
    "2000-02-11",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000245")
     ,
    "eee",
    1, /*借方金额*/
    0, /*贷方金额*/
    "",
    0)); /*累计*/
       // Same date and resource string as the previous row, with debit and credit swapped (0 and 1
       // instead of 1 and 0).
       vecTest.addElement(
        new DetailVO(
        "2000",
        "02",
        "2000-02-11",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000245")
         ,
        "a aaa",
        0, /*借方金额*/
        1, /*贷方金额*/
        "",
        0)); /*累计*/
        // On 2000-02-16, five rows (q1, q3 to q6) debit 1000 each and two (q7, q8) credit 3000
        // each, so that date totals 5000 debit against 6000 credit.
        vecTest.addElement(
             new DetailVO(
             "2000",
             "02",
             "2000-02-16",
             nc.ui.ml.NCLangRes.getInstance().getStrByID(
             "20023030",
             "UPP20023030-000246")
              ,
             "q1",
             1000, /*借方金额*/
             0, /*贷方金额*/
             "",
             0)); /*累计*/
             vecTest.addElement(
              new DetailVO(
              "2000",
              "02",
              "2000-02-16",
              nc.ui.ml.NCLangRes.getInstance().getStrByID(
              "20023030",
              "UPP20023030-000246")
               ,
              "q3",
              1000, /*借方金额*/
              0, /*贷方金额*/
              "",
              0)); /*累计*/
               vecTest.addElement(
               new DetailVO(
               "2000",
               "02",
               "2000-02-16",
               nc.ui.ml.NCLangRes.getInstance().getStrByID(
               "20023030",
               "UPP20023030-000246")
                ,
               "q4",
               1000, /*借方金额*/
               0, /*贷方金额*/
               "",
               0)); /*累计*/
                vecTest.addElement(
                new DetailVO(
                "2000",
                "02",
                "2000-02-16",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                "20023030",
                "UPP20023030-000246")
                 ,
                "q5",
                1000, /*借方金额*/
                0, /*贷方金额*/
                "",
                0)); /*累计*/
                   vecTest.addElement(
                   new DetailVO(
                   "2000",
                   "02",
                   "2000-02-16",
                   nc.ui.ml.NCLangRes.getInstance().getStrByID(
                   "20023030",
                   "UPP20023030-000246")
                    ,
                   "q6",
                   1000, /*借方金额*/
                   0, /*贷方金额*/
                   "",
                   0)); /*累计*/
                    vecTest.addElement(
                    new DetailVO(
                    "2000",
                    "02",
                    "2000-02-16",
                    nc.ui.ml.NCLangRes.getInstance().getStrByID(
                    "20023030",
                    "UPP20023030-000246")
                     ,
                    "q7",
                    0, /*借方金额*/
                    3000, /*贷方金额*/
                    "",
                    0)); /*累计*/
                     vecTest.addElement(
                         new DetailVO(
                         "2000",
                         "02",
                         "2000-02-16",
                         nc.ui.ml.NCLangRes.getInstance().getStrByID(
                         "20023030",
                         "UPP20023030-000246")
                          ,
                         "q8",
                         0, /*借方金额*/
                         3000, /*贷方金额*/
                         "",
                         0)); /*累计*/
             // This row takes a resource string in the text slot as well, and carries debit 500.
             vecTest.addElement(
             new DetailVO(
             "2000",
             "02",
             "2000-02-21",
             nc.ui.ml.NCLangRes.getInstance().getStrByID(
             "20023030",
             "UPP20023030-000247")
              ,
              nc.ui.ml.NCLangRes.getInstance().getStrByID(
             "20023030",
             "UPP20023030-000248")
              ,
             500, /*借方金额*/
             0, /*贷方金额*/
             "",
             0)); /*累计*/
            vecTest.addElement(
             new DetailVO(
             "2000",
             "04",
             "2000-04-23",
             nc.ui.ml.NCLangRes.getInstance().getStrByID(
             "20023030",
             "UPP20023030-000249")
              ,
             "hzq",
             300, /*借方金额*/
             0, /*贷方金额*/
             "",
             0)); /*累计*/
      // The year changes to 2001 here, so the rows fall under two distinct values of sort column
      // 0.
      vecTest.addElement(
      new DetailVO(
      "2001",
      "02",
      "2001-02-23",
      nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000250")
       ,
      "",
      0, /*借方金额*/
      120, /*贷方金额*/
      "",
      0)); /*累计*/
          vecTest.addElement(
          new DetailVO(
          "2001",
          "05",
          "2001-05-23",
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030",
          "UPP20023030-000251")
           ,
          "gg",
          150, /*借方金额*/
          0, /*贷方金额*/
          "",
          0)); /*累计*/
        // The credit is given as -10000, a negative amount in the credit slot.
        vecTest.addElement(
        new DetailVO(
        "2001",
        "07",
        "2001-07-24",
        nc.ui.ml.NCLangRes.getInstance().getStrByID(
        "20023030",
        "UPP20023030-000252")
         ,
        "",
        0, /*借方金额*/
        -10000, /*贷方金额*/
        "",
        0)); /*累计*/
    CGenTool genTool = new CGenTool();
    // Sorts on columns 0 then 1; setUpSumGen(1) is set only in this test.
    int[] intSortIndex = new int [] { 0,1 };;
    genTool.setSortIndex(intSortIndex);
    genTool.setUpSumGen(1);
    int intSumLimit = 0;
    genTool.setLimitSumGen( intSumLimit);
    CSumTool sumTool = new CSumTool();
    // Only columns 4 and 5 are summed here, fewer than in the balance scenarios.
    int[] sumIndex = new int[]{ 4, 5 };

    sumTool.setSumIndex(sumIndex);

    CBalanceTool balanceTool = new CBalanceTool();
    int[] balanceIndex = new int[]{ 6, 7 };

    // The bracketed numbers 1006 and 1007 sit alongside ordinary columns 4 and 5, and the second
    // expression combines 1007 plus 4 minus 5.
    String[] relateExpression = new String[]{
                                        "[1006]","[1007]+[4]-[5]"};
    balanceTool.setBalanceIndex(balanceIndex);
    balanceTool.setRelateIndex(relateExpression);
    // new Integer(1006).toString() gives "1006", the same number as the first expression "[1006]".
    String[] strRelateDirectionCol ={
      "-1",
      (new Integer(1006)).toString()};

    balanceTool.setRelateDirectionCol(strRelateDirectionCol);
    balanceTool.setBalanceDirectionFlag(nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000025")
      );

    // Unlike the other tests, this one builds a COutPutTool and also gives it genTool through
    // setGenTool.
    COutPutTool outputTool = new COutPutTool();
    // Three summary strings and three initial-summary strings, each from its own resource id.
    String[] strSummary={
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030",
          "UPP20023030-000253")
          ,
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030",
          "UPP20023030-000254")
          ,
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030",
          "UPP20023030-000255")
 };
    String[] strInitSummary = { nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000256")
    ,
      nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000257")
    ,
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000258")
		    	};
    outputTool.setInitSummary(strInitSummary);
    outputTool.setSummary(strSummary);
    // Column 8 is named as the summary column.
    outputTool.setSummaryCol( 8);

	outputTool.setGenTool(genTool);

    // Built after every tool is configured; the sortVector call on the next line uses genTool with
    // its {0,1} sort index and up-sum setting already in place.
    CDataSource datasource = new CDataSource();
    //设置源数据

    datasource.setSumVector(CDataSource.sortVector(vecTest,genTool,false));
    CIntelVO tt = new CIntelVO();
    java.util.Vector recVector = null;
    // setSumTool sits outside the try, so a failure there leaves test5 and reaches main's handler
    // instead of being printed and skipped.
    tt.setSumTool(sumTool);
    try{
    tt.setGenTool(genTool);
    tt.setBalanceTool(balanceTool);
    tt.setDatasource(datasource);
    tt.setOutputTool(outputTool);
    }catch(Throwable ee){ee.printStackTrace();}
    recVector = (java.util.Vector)tt.getResultVector();
    tempVecPrint(recVector);
  }

    /**
     * Subject scenario: nine BalanceVO rows sorted on columns 2 then 0, with a gen ratio, special
     * key 0 and this class as element provider; no balance tool is set.
     */
    public static void test8() throws Exception {
        java.util.Vector vecTest = new java.util.Vector();
        // The four seven-digit codes are 3+2+2 digits long, the total of the scheme {3,2,2} given
        // to the key-0 element in getGenToolElement. Three-digit codes such as "113" have the
        // length of that scheme's first entry.
        vecTest.addElement(
                new BalanceVO(
                "1010101",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000259")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                2000, 10, 40)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "1010102",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000260")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                2100, 10, 40)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "1010201",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000261")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                4100, 10, 40)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "1010202",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000262")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                5100, 10, 40)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "113",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000239")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                1500, 20, 60)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "202",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000240")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000026")
                ,
                400000, 30, 80)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "203",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000241")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000026")
                ,
                2000, 40, 50)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "501",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000242")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000026")
                ,
                100, 50, 10)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "521",
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000243")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                220, 272, 50)); /*贷方金额*/
        CIntelVO tt = new CIntelVO();

        CGenTool genTool = new CGenTool();
        int intSumLimit = 0;
        genTool.setLimitSumGen( intSumLimit);
        // Sort order is column 2 first, then column 0, the reverse of plain ascending column
        // order.
        genTool.setSortIndex(new int[]{2, 0});
        genTool.setGenRatio(100);
        // Special key 0 matches the first branch of getGenToolElement, so the subject element with
        // scheme {3,2,2} is the one this provider can supply for it.
        genTool.setSpecialToolKey(new int[]{0});
        genTool.setGenToolElementProvider(new CTest());

        CSumTool sumTool = new CSumTool();
        int[] sumIndex = new int[]{ 3, 4, 5, 7 };

        sumTool.setSumIndex(sumIndex);

        COutputTool outputTool = new COutputTool();
        String[] strSummary = {
                  nc.ui.ml.NCLangRes.getInstance().getStrByID(
                  "20023030",
                  "UPP20023030-000075")
        };
        String[] strInitSummary = {
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030",
          "UPP20023030-000075")
        };
        outputTool.setSummary(strSummary);
        outputTool.setInitSummary(strInitSummary);
        // Output detail is switched off, and unlike test4 no summary column is set.
        outputTool.setRequireOutputDetail(false);

        CDataSource datasource = new CDataSource();
        // sortVector receives genTool after the provider and special key are set, so both are in
        // place for that call.
        datasource.setSumVector(CDataSource.sortVector(vecTest,genTool,false));

        java.util.Vector recVector = null;
        try{
            tt.setSumTool(sumTool);
            tt.setGenTool(genTool);
            tt.setDatasource(datasource);
            tt.setOutputTool(outputTool);
        }catch(Throwable ee){
            ee.printStackTrace();
        }
        recVector = (java.util.Vector)tt.getResultVector();

        tempVecPrint(recVector);
    }

    /**
     * Assistant-item scenario: four BalanceVO rows, each with a subject code and a two-element
     * AssVO array, sorted on columns 0 and 8, with fresh CTest instances as both sort-tool and
     * element provider.
     */
    public static void test9() throws Exception {
        java.util.Vector vecTest = new java.util.Vector();
        // 设置测试数据
        AssVO[][] totleAss = new AssVO[9][];
        AssVO[] temAss = null;
        // Pair i holds check type "001" with code "11101" and check type "002" with code 22201+i,
        // so pair 3 gets "22204".
        int code1 = 11101;
        int code2 = 22201;
        for(int i= 0; i < 9;i++){
            temAss = new AssVO[2];
            temAss[0] = new AssVO();
            temAss[0].setPk_Checktype("001");
            temAss[0].setCheckvaluecode((new Integer(code1)).toString());
            temAss[1] = new AssVO();
            temAss[1].setPk_Checktype("002");
            temAss[1].setCheckvaluecode((new Integer(code2)).toString());
            // Only code2 advances, so every pair shares "11101" in its first element.
            code2++;
            totleAss[i] = temAss;
        }
        // Two rows share "1010101" and two share "1010102", so within each subject the rows differ
        // by their AssVO array and amounts.
        vecTest.addElement(
                new BalanceVO(
                "1010101", //pk_subj
                totleAss[0], // ass
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000259")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                1000, 10, 40)); /*贷方金额*/
        vecTest.addElement(
                new BalanceVO(
                "1010101", //pk_subj
                totleAss[1], // ass
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000260")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                2100, 10, 40)); /*贷方金额*/

        vecTest.addElement(
                new BalanceVO(
                "1010102", //pk_subj
                totleAss[2], // ass
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000261")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                4400, 10, 40)); /*贷方金额*/

        vecTest.addElement(
                new BalanceVO(
                "1010102", //pk_subj
                totleAss[3], // ass
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000262")
                ,
                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030",
                        "UPP20023030-000025")
                ,
                5100, 10, 40)); /*贷方金额*/

        CIntelVO tt = new CIntelVO();

        CGenTool genTool = new CGenTool();
        int intSumLimit = 0;
        genTool.setLimitSumGen( intSumLimit);
        // Sort and special keys {0, 8} reach the subject branch and the key-8 branch of
        // getGenToolElement. The five-digit check-value codes match that element's code scheme
        // {3,2}, whose entries add to 5.
        genTool.setSortIndex(
                new int[]{0, 8});
                          genTool.setGenRatio(100);
                          genTool.setSpecialToolKey(new int[]{0, 8});
        // Two separate CTest instances, one per role, so each keeps its own element fields.
        genTool.setGetSortTool(new CTest());
        genTool.setGenToolElementProvider(new CTest());

        CSumTool sumTool = new CSumTool();
        int[] sumIndex = new int[]{ 3, 4, 5, 7 };

        sumTool.setSumIndex(sumIndex);

        COutputTool outputTool = new COutputTool();
        // Two summary strings; the second is id 000264, the only difference from test91's summary
        // setup.
        String[] strSummary = {
                  nc.ui.ml.NCLangRes.getInstance().getStrByID(
                  "20023030",
                  "UPP20023030-000263"),
                  nc.ui.ml.NCLangRes.getInstance().getStrByID(
                  "20023030",
                  "UPP20023030-000264")
        };
        String[] strInitSummary = {
          nc.ui.ml.NCLangRes.getInstance().getStrByID(
          "20023030",
          "UPP20023030-000075")
        };
        outputTool.setSummary(strSummary);
        outputTool.setInitSummary(strInitSummary);
        // Column 6 is named as the summary column, with output detail switched off.
        outputTool.setSummaryCol(6);

        outputTool.setRequireOutputDetail(false);

        CDataSource datasource = new CDataSource();
        datasource.setSumVector(CDataSource.sortVector(vecTest,genTool,false));

        java.util.Vector recVector = null;
        try{
            tt.setSumTool(sumTool);
            tt.setGenTool(genTool);
            tt.setDatasource(datasource);
            tt.setOutputTool(outputTool);
        }catch(Throwable ee){
            ee.printStackTrace();
        }
        recVector = (java.util.Vector)tt.getResultVector();
        
        tempVecPrint(recVector);


    }



    /**
     * Filled only by getGenToolElement: assm for key 8, corpm for key 9 and m for key 0.
     */
    IGenToolElement assm = null;
    IGenToolElement corpm = null;
    IGenToolElement m = null;
  // elements are created on first request and cached per key
  public IGenToolElement getGenToolElement(Object objKey) {
    // Keys are compared with Integer.equals, so only an Integer of value 0, 8 or 9 matches. A Long
    // or String key, or any other number, falls through to return null, and a null key throws
    // NullPointerException.
    if (objKey.equals( new Integer(0)) ){
      if (m == null){
        // Scheme {3,2,2} has three parts adding to 7 digits, the length of codes such as
        // "1010101".
        m = new CSubjGenToolElement();
        ((CSubjGenToolElement)m).setSubjScheme(new int[]{3,2,2});
      }
      return m;
    } else if (objKey.equals( new Integer(8)) ){
      // This element gets its own sort index and special key {5}, a length of 2 and code scheme
      // {3,2}. The assistant arrays in test9 hold two AssVO elements each, and their codes are
      // five digits long.
      if (assm == null){
    	  assm = new CAssGenTool();
      	((CAssGenTool)assm).setSortIndex(new int[]{5});
      	((CAssGenTool)assm).setSpecialToolKey(new int[]{5});
      	((CAssGenTool)assm).setAssLen(2);
      	((CAssGenTool)assm).setAssCodeScheme(new int[]{3,2});
      }
      return assm;
      
    } else if(objKey.equals(new Integer(9))){
    	// Key 9 gets a corp element with scheme {3,2,2}, configured once and then reused on later
    	// calls for key 9.
    	if(corpm == null){
    		corpm = new CCorpGenToolElement();
    		((CCorpGenToolElement)corpm).setCorpScheme(new int[]{3,2,2});
    	}
    	return corpm;
    }

    // Any unrecognised key yields null, so a caller must handle the missing element itself.
    return null;
  }
  /**
   * Ignores objCompared and returns a new CAssArraySortTool on every call, so no sort tool is
   * shared between calls.
   */
  public ISortTool getSortTool(Object objCompared) {
      return new CAssArraySortTool();
  }

  /**
   * Like test9, but each row carries a second code string in place of an AssVO array, and the
   * second sort and special key is 9, which getGenToolElement answers with the corp element.
   */
  public static void test91() throws Exception {
    java.util.Vector vecTest = new java.util.Vector();

    // Codes "101" pair with "10201" and "10202"; codes "102" pair with "10101" and "10102" and
    // share their first resource string.
    vecTest.addElement(
    new BalanceVO(
    "101",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000259")
     ,"10201",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    1000, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/
    vecTest.addElement(
    new BalanceVO(
    "101",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000260")
     ,"10202",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    2100, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/

    vecTest.addElement(
    new BalanceVO(
    "102",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000265")
     ,"10101",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    3000, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/

    vecTest.addElement(
    new BalanceVO(
    "102",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000265")
     ,"10102",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    400, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/


    CIntelVO tt = new CIntelVO();

    CGenTool genTool = new CGenTool();
    int intSumLimit = 0;
    genTool.setLimitSumGen( intSumLimit);
    // Sort and special keys {0, 9} select the subject branch and the corp branch of
    // getGenToolElement.
    genTool.setSortIndex(
            new int[]{0, 9});
                      genTool.setGenRatio(100);
                      genTool.setSpecialToolKey(new int[]{0, 9});
    // Fresh instances per role again, so neither shares element fields with the other or with
    // test9.
    genTool.setGetSortTool(new CTest());
    genTool.setGenToolElementProvider(new CTest());

    CSumTool sumTool = new CSumTool();
    int[] sumIndex = new int[]{ 3, 4, 5, 7 };

    sumTool.setSumIndex(sumIndex);

    COutputTool outputTool = new COutputTool();
    // Second summary is id 000266; this is the only difference from test9's output setup.
    String[] strSummary = {
              nc.ui.ml.NCLangRes.getInstance().getStrByID(
              "20023030",
              "UPP20023030-000263"),
              nc.ui.ml.NCLangRes.getInstance().getStrByID(
              "20023030",
              "UPP20023030-000266")
    };
    String[] strInitSummary = {
      nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000075")
    };
    outputTool.setSummary(strSummary);
    outputTool.setInitSummary(strInitSummary);
    outputTool.setSummaryCol(6);

    outputTool.setRequireOutputDetail(false);

    CDataSource datasource = new CDataSource();
    datasource.setSumVector(CDataSource.sortVector(vecTest,genTool,false));

    java.util.Vector recVector = null;
    try{
        tt.setSumTool(sumTool);
        tt.setGenTool(genTool);
        tt.setDatasource(datasource);
        tt.setOutputTool(outputTool);
    }catch(Throwable ee){
        ee.printStackTrace();
    }
    recVector = (java.util.Vector)tt.getResultVector();

    tempVecPrint(recVector);


}
/**
 * Same four rows as test91, but only column 0 is sorted and given as special key, and column 7 is
 * dropped from the sum index.
 */
public static void test91add() throws Exception {
    java.util.Vector vecTest = new java.util.Vector();

    vecTest.addElement(
    new BalanceVO(
    "101",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000259")
     ,"10201",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    1000, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/
    vecTest.addElement(
    new BalanceVO(
    "101",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000260")
     ,"10202",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    2100, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/

    vecTest.addElement(
    new BalanceVO(
    "102",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000265")
     ,"10101",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    3000, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/

    vecTest.addElement(
    new BalanceVO(
    "102",
    nc.ui.ml.NCLangRes.getInstance().getStrByID(
            "20023030",
            "UPP20023030-000265")
     ,"10102",
     nc.ui.ml.NCLangRes.getInstance().getStrByID(
    "20023030",
    "UPP20023030-000025")
     ,
    400, /*期初*/
    10, /*借方金额*/
    40)); /*贷方金额*/


    CIntelVO tt = new CIntelVO();

    CGenTool genTool = new CGenTool();
    int intSumLimit = 0;
    genTool.setLimitSumGen( intSumLimit);
    // Sort and special keys hold only 0, so of the provider's branches only the subject element
    // with scheme {3,2,2} matches a key given here.
    genTool.setSortIndex(
            new int[]{0});
                      genTool.setGenRatio(100);
                      genTool.setSpecialToolKey(new int[]{0});
    genTool.setGetSortTool(new CTest());
    genTool.setGenToolElementProvider(new CTest());

    CSumTool sumTool = new CSumTool();
    // Only columns 3, 4 and 5 are summed, one fewer than in test9 and test91.
    int[] sumIndex = new int[]{ 3, 4, 5 };

    sumTool.setSumIndex(sumIndex);

    COutputTool outputTool = new COutputTool();
    String[] strSummary = {
              nc.ui.ml.NCLangRes.getInstance().getStrByID(
              "20023030",
              "UPP20023030-000263"),
              nc.ui.ml.NCLangRes.getInstance().getStrByID(
              "20023030",
              "UPP20023030-000266")
    };
    String[] strInitSummary = {
      nc.ui.ml.NCLangRes.getInstance().getStrByID(
      "20023030",
      "UPP20023030-000075")
    };
    outputTool.setSummary(strSummary);
    outputTool.setInitSummary(strInitSummary);
    outputTool.setSummaryCol(6);

    outputTool.setRequireOutputDetail(false);

    CDataSource datasource = new CDataSource();
    // sortVector runs after genTool has its single sort key, ratio and both providers set.
    datasource.setSumVector(CDataSource.sortVector(vecTest,genTool,false));

    java.util.Vector recVector = null;
    try{
        tt.setSumTool(sumTool);
        tt.setGenTool(genTool);
        tt.setDatasource(datasource);
        tt.setOutputTool(outputTool);
    }catch(Throwable ee){
        ee.printStackTrace();
    }
    // The cast result goes straight to tempVecPrint; a null result ends this test with
    // NullPointerException, which main then prints.
    recVector = (java.util.Vector)tt.getResultVector();

    tempVecPrint(recVector);


}
}
