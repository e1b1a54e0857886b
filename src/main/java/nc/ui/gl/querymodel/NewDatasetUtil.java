/*
 * Builds, converts and reshapes Borland StorageDataSet objects used as intermediate results of
 * rotated ledger reports. The getDatasetBy methods turn every cell into text, which makeDataRow
 * parses by Variant type. The fetchDataRow family reads cells back by java.sql.Types code as
 * Integer, UFDouble or String. The report methods add quantity and amount sum columns, optional
 * parent-subject and total rows, then call updateDataSetCaption, which moves those sum columns
 * behind the row columns and sets captions from the instance fields. Row columns come first in
 * rotatevo.getStrRows() order, with statmode at len-2 and balance direction at len-1.
 */
package nc.ui.gl.querymodel;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.pub.beans.inspector.BeanInfoFactory;
import nc.ui.pub.formulaparse.FormulaParse;
import nc.ui.reportquery.component.table.FormulaColDescriptor;
import nc.vo.com.utils.UUID;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.CodeNameLevelTool;
import nc.vo.gl.querymodel.CodeNameValueDescriptor;
import nc.vo.gl.querymodel.ColFieldVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.SqlExpressConstant;
import nc.vo.iuforeport.businessquery.QueryBaseDef;
import nc.vo.iuforeport.businessquery.QueryUtil;
import nc.vo.iuforeport.businessquery.SelectFldVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ValueObject;
import nc.vo.pub.ddc.datadict.FieldDef;
import nc.vo.pub.formulaset.VarryVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.querymodel.FormulaTools;
import nc.vo.pub.querymodel.MergeElementTransformer;
import nc.vo.pub.querymodel.MergeHeaderVO;
import nc.vo.pub.querymodel.QueryConst;
import nc.vo.pub.querymodel.SimpleCrossTransformer;
import nc.vo.pub.querymodel.SimpleCrossVO;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.pub.rs.MemoryResultSetMetaData;
import nc.vo.pub.util.StringUtil;

/**
 * 交叉表使用的Dataset工具方法，以Dataset作为中间结果
 * 配合着QueryUtil使用
 */
public class NewDatasetUtil {

	/**
	 * Caption texts are looked up from the language resource each time an instance is constructed,
	 * so only instance methods can use them. updateDataSetCaption and updateDataSetPubCaption put
	 * BALANCEORIENT_CAPTION, STATMODECAPTION, COLSUMCAPTION and COLSUMNUMCAPTION on the header
	 * columns.
	 */
	public String BALANCEORIENT_CAPTION =  
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000102");
    /**
     * Uses the same resource key that aggGroupDataset and levelSubDatasetRow read inline for the
     * balance flag when reportvo.getBalanceorient() is "1".
     */
    public String DEBITFLAG =  
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000154");
    
    /**
     * Uses the same resource key that those methods read inline for the balance flag for any other
     * orientation value.
     */
    public String CREDITFLAG =  
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000155");
    
    /**
     * levelSubDatasetRow writes STATMODE_DEBIT and STATMODE_CREBIT into the statmode column of the
     * debit and credit total rows it appends.
     */
    public String STATMODE_DEBIT =  
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000162");
    
    public String STATMODE_CREBIT =   
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000163");

    /**
     * COLSUMCAPTION heads the amount sum column and COLSUMNUMCAPTION the quantity sum column once
     * the caption update has moved them next to the row columns.
     */
    public String COLSUMCAPTION =     
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000164");

    public String COLSUMNUMCAPTION =     
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000165");
    public String STATMODECAPTION =      
        NCLangRes4VoTransl
        .getNCLangRes()
        .getStrByID("20021386001", "UPP20021386001-000166");
    /**
     * 增加合计列
     * 添加合计列的数据
     *
     * @param newcolList ArrayList
     * @param colcount int
     * @param vallen int
     * @return String[]
     */
    public static String[] addColSum(ArrayList newcolList, int colcount,
                                     int vallen) {
        // A null or empty list yields null instead of an array, and addSumColForSumRow returns
        // early on that.
        if (newcolList == null || newcolList.size() <= 0) {
            return null;
        }
        // vallen is the number of value fields. With one, each of the first colcount entries is an
        // amount and goes into dbsumcol. With two, entries alternate as dataSetAddSumRowAndSumCol
        // lays them out: even positions (quantities) go into intsumcol and odd positions (amounts)
        // into dbsumcol. Example: [3, 10, 4, 20], colcount 4, vallen 2 gives intsumcol 7 and
        // dbsumcol 30. Every entry is cast to UFDouble, so Integer or String entries throw
        // ClassCastException, and a colcount above the list size throws IndexOutOfBoundsException.
        String[] sum = new String[vallen];
        double intsumcol = 0.0d, dbsumcol = 0.0d;
        if (vallen == 1) {
            for (int k = 0, klen = colcount; k < klen; k++) {
                dbsumcol += ( (UFDouble) newcolList.get(k)).doubleValue();
            }
        } else if (vallen == 2) {
            for (int k = 0, klen = colcount; k < klen; k++) {
                if (k % 2 == 1)
                    dbsumcol += ( (UFDouble) newcolList.get(k)).doubleValue();
                if (k % 2 == 0)
                    intsumcol += ( (UFDouble) newcolList.get(k)).doubleValue();
            }
        }
        else {
            Logger.debug("数量金额式设置有误!");
        }

        // Totals come back as Java double text and callers parse them with UFDouble or Double.
        // Slot 0 holds the even-position total and slot 1 the odd-position total, so the example
        // above returns {"7.0", "30.0"}.
        if (vallen == 1)
            sum[0] = dbsumcol + "";
        else {
            sum[0] = intsumcol + "";
            sum[1] = dbsumcol + "";
        }
        return sum;
    }

    /**
     *  往Dataset中添加一列计算出的内容
     * @param dataSet
     * @param formulaColDsp
     */
    public static boolean addFormulaCol2DS(StorageDataSet dataSet,
                                     FormulaColDescriptor formulaColDsp) {
        // The column must exist before calColVal runs, because calColVal looks it up by
        // col.getColumnName() to find the ordinal it fills.
        try {
            Column col = new Column(
                    formulaColDsp.getColAlias(),
                    formulaColDsp.getColName(),
                    formulaColDsp.getColType());
            dataSet.addColumn(col);
            calColVal(dataSet, col.getColumnName(), formulaColDsp.getColType(), formulaColDsp.getColExp());
            return true;
        } catch (Exception e) {
            Log.getInstance(NewDatasetUtil.class).error("添加公式出错");
            return false;
        }
    }

    /**
     * 增加合计列
     * 添加合计列的数据
     *
     * @param newcolList ArrayList
     * @return String
     */
    public static String addLeastColSum(ArrayList newcolList) {
        // Every element is cast to UFDouble and summed as a double. An empty list gives "0.0" and
        // a null list throws NullPointerException. Example: [1.5, 2.5] gives "4.0".
        String sum = null;
        int intsumcol = 0;
        double dbsumcol = 0.0d;
        for (int k = 0, klen = newcolList.size(); k < klen; k++) {
            dbsumcol += ( (UFDouble) newcolList.get(k)).doubleValue();
        }
        sum = dbsumcol + "";
        return sum;
    }

    /**
     * 增加合计列
     * 添加合计列的数据
     *
     * @param newcolList ArrayList
     * @param v      Vector
     * @return String
     */
    public static String addLeastColSum(ArrayList newcolList, Vector v) {
        String sum = null;
        int intsumcol = 0;
        double dbsumcol = 0.0d;
        for (int k = 0, klen = newcolList.size(); k < klen; k++) {
            dbsumcol += ( (UFDouble) newcolList.get(k)).doubleValue();
        }
        sum = dbsumcol + "";
        return sum;
    }
    /**
     * 增加合计列
     *
     * @param obs        Object[]
     * @param row        DataRow
     * @param colcount   int
     * @param fsamountsumcol String
     * @param vallen int
     */
    public static void addSumColForSumRow(Object[] obs, DataRow row,
                                          int colcount,
                                          String fsamountsumcol, int vallen) {
        // The values are summed with addColSum over the first colcount entries. With vallen 1 the
        // single total goes to fsamountsumcol. Otherwise slot 1 goes to the column literally named
        // "fsnumsumcol" and slot 0 to fsamountsumcol, so the row needs a column with that fixed
        // name.
        String[] colSumValue = addColSum(getArrayList(obs), colcount, vallen);
        // Nothing is written for a null or empty obs, since addColSum then returns null.
        if (colSumValue == null || colSumValue.length <= 0) {
            return;
        }
        if (vallen == 1) {
            UFDouble bd = new UFDouble(colSumValue[0]);
            row.setDouble(fsamountsumcol, bd.doubleValue());
        }
        else {
            UFDouble bd = new UFDouble(colSumValue[1]);
            row.setDouble("fsnumsumcol", bd.doubleValue());
            bd = new UFDouble(colSumValue[0]);
            row.setDouble(fsamountsumcol, bd.doubleValue());
        }
    }

    /**
     * 小计行累加，当前不做处理
     *
     * @param initSumrow     HashMap
     * @param debitSumrow    HashMap
     * @param creditSumrow   HashMap
     * @param endSumrow      HashMap
     * @param newcolList     ArrayList
     * @param isFirst        boolean
     * @param colcount       int
     * @param statmode       String
     */
    public void addSumRow(HashMap initSumrow, HashMap debitSumrow,
                          HashMap creditSumrow, HashMap endSumrow,
                          ArrayList newcolList, boolean isFirst, int colcount,
                          String statmode) {}

    /**
     * 对Dataset分组合计
     * @param ds
     * @param groupCol
     * @param aggCols
     * @param hejiCol
     * @param rotatevo
     * @param vecAmountPos
     * @param vecNumPos
     * @param asscolamountcounts
     * @param asscolnumcounts
     * @param reportvo
     */
    public static void aggGroupDataset(StorageDataSet ds, String groupCol,
                                       String[] aggCols, String hejiCol,
                                       CacheRotateCrossVO rotatevo,
                                       Vector vecAmountPos, Vector vecNumPos,
                                       int[] asscolamountcounts,
                                       int[] asscolnumcounts,
                                       ExtendreportVO reportvo) {
        // iDataTypes keeps the Variant type of every column by ordinal; it is indexed through the
        // ordinals gathered in iAggTypes below.
        Column[] cols = ds.getColumns();
        int iColCount = (cols == null ? 0 : cols.length);
        int[] iDataTypes = new int[iColCount];
        for (int i = 0; i < iColCount; i++) {
            iDataTypes[i] = cols[i].getDataType();
        }

        // With no aggregate columns given, every column whose name contains
        // QueryConst.CROSS_SEPERATOR is aggregated. The first column whose caption equals resource
        // UPP20021386001-000103 is appended as one more aggregate column. getCrossFldnameByDataset
        // returns an empty array, not null, so the caption search runs even when there is no cross
        // column.
        if (aggCols == null) {
            //没有指定聚合列时，使用交叉列
            aggCols = getCrossFldnameByDataset(cols);
            if (aggCols != null) {
            	for (int i = 0; i < iColCount; i++) {
                    if(cols[i].getCaption().equals(NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("20021386001", "UPP20021386001-000103"))){
                        int iALen = aggCols.length;
                        String[] tempAggCols = new String[iALen + 1];
                        System.arraycopy(aggCols, 0, tempAggCols, 0, iALen);
                        tempAggCols[iALen] = cols[i].getColumnName();
                        aggCols = tempAggCols;
                        break;
                    }
                }
            }
        }

        // iAggTypes holds each aggregate column's ordinal from findOrdinal, which then indexes
        // iDataTypes.
        int iAggLen = (aggCols == null ? 0 : aggCols.length);
        int[] iAggTypes = new int[iAggLen];
        for (int i = 0; i < iAggLen; i++) {
            iAggTypes[i] = ds.findOrdinal(aggCols[i]);
        }

        double[] dAggCols = null;
        Hashtable hashGroup = new Hashtable();
        Vector vecGroup = new Vector();
        int iDataType;
        ds.open();
        while (ds.inBounds()) {
            String group = ds.getString(groupCol);
            // A row whose group value is null adds to no total and produces no total row.
            if (group == null) {
                ds.next();
                continue;
            }
            // hashGroup maps each group value to its running double totals. vecGroup remembers
            // groups in first-seen order, so the total rows come out in that order. Example:
            // groups A, B, A with amounts 10, 5, 2 give A = 12 and B = 5, appended as A then B.
            if (hashGroup.containsKey(group)) {
                dAggCols = (double[]) hashGroup.get(group);
            } else {
                dAggCols = new double[iAggLen];
                Arrays.fill(dAggCols, 0);
                hashGroup.put(group, dAggCols);
                vecGroup.addElement(group);
            }
            for (int i = 0; i < iAggLen; i++) {
                //累加各聚合列的值
                iDataType = QueryUtil.variantTypeToSqlType(iDataTypes[iAggTypes[
                        i]]);
                // Each cell is fetched with the SQL type mapped from its column's Variant type.
                // Only Integer and UFDouble results are added, so text columns add nothing.
                Object obj = fetchDataRow(ds, aggCols[i], iDataType);
                if (obj instanceof Integer) {
                    Integer iTemp = (Integer) obj;
                    dAggCols[i] += iTemp.doubleValue();
                } else if (obj instanceof UFDouble) {
                    UFDouble dTemp = (UFDouble) obj;
                    dAggCols[i] += dTemp.doubleValue();
                }
            }
            ds.next();
        }

        //生成分组合计行
        String[] strVals = rotatevo.getStrVals();
        ArrayList newNumColList = new ArrayList();
        ArrayList newcolList = new ArrayList();
        int colcount = 0;
        if (strVals.length > 1) {
            colcount = (iColCount - rotatevo.getStrRows().length - 2);
        }
        else {
            colcount = (iColCount - rotatevo.getStrRows().length - 1);
        }
        int divcolcount = colcount / 2;
        DataRow row;
        int iSize = vecGroup.size();
        String STATMODE_PERIODINIT =   
            NCLangRes4VoTransl
            .getNCLangRes()
            .getStrByID("20021386001", "UPP20021386001-000160");
        String STATMODE_PERIODEND =    
            NCLangRes4VoTransl
            .getNCLangRes()
            .getStrByID("20021386001", "UPP20021386001-000161");
        // Total rows are appended only after the scan ends, so they never feed back into the
        // totals. Each is a new DataRow added at the end of ds.
        for (int i = 0; i < iSize; i++) {
            row = new DataRow(ds);
            String group = vecGroup.elementAt(i).toString();
            dAggCols = (double[]) hashGroup.get(group);
            row.setString(groupCol, group);
            // For the period-init and period-end groups (resources 000160 and 000161, compared
            // ignoring case), the last row column gets the balance flag. That is resource 000154
            // when reportvo.getBalanceorient() is "1", otherwise 000155.
            if (group.equalsIgnoreCase(STATMODE_PERIODINIT) ||
                group.equalsIgnoreCase(STATMODE_PERIODEND)) {   
                String balflag = NCLangRes4VoTransl
                .getNCLangRes()
                .getStrByID("20021386001", "UPP20021386001-000154");
                if (reportvo.getBalanceorient().equalsIgnoreCase("1")) {
                    balflag =  NCLangRes4VoTransl
                    .getNCLangRes()
                    .getStrByID("20021386001", "UPP20021386001-000154");
                }
                else {
                    balflag =   NCLangRes4VoTransl
                    .getNCLangRes()
                    .getStrByID("20021386001", "UPP20021386001-000155");
                }
                row.setString(rotatevo.getStrRows().length - 1, balflag);
            }

            // Only the first total row gets the text of resource 000156 in hejiCol.
            if (i == 0 && hejiCol != null && hejiCol.trim() != null) {
                row.setString(hejiCol.trim(),  
                    NCLangRes4VoTransl
                    .getNCLangRes()
                    .getStrByID("20021386001", "UPP20021386001-000156"));
            }
            // Each total is written back through makeDataRow, which parses String.valueOf of the
            // total according to the column's stored type. The integer branch truncates the double
            // toward zero before formatting.
            for (int j = 0; j < iAggLen; j++) {
                iDataType = iDataTypes[iAggTypes[j]];
                if (iDataType == Types.INTEGER || iDataType == Types.SMALLINT) {
                    int iAggCol = (int) dAggCols[j];
                    makeDataRow(row,
                                String.valueOf(iAggCol),
                                iAggTypes[j],
                                iDataType);
                } else {
                    makeDataRow(row,
                                String.valueOf(dAggCols[j]),
                                iAggTypes[j],
                                iDataType);
                }
            }

            //增加合计列的值
            String colname = "";
            // Sum columns of a total row are recomputed from its own value cells. The positions in
            // vecAmountPos, vecNumPos and the asscol arrays were taken before updateDataSetCaption
            // moved the sum columns in front of the value columns. So they are shifted by 2 here
            // with two value fields and by 1 with one. Example: with 5 row columns, an amount at
            // position 6 is now read from cols[8].
            if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                String fsamountsumcol = "fsamountsumcol";
                String fsnumsumcol = "fsnumsumcol";
                if (strVals.length > 1) {
                    newNumColList = new ArrayList();
                    newcolList = new ArrayList();
                    for (int k = 0, klen = divcolcount; k < klen; k++) {
                        if (vecAmountPos.contains(asscolamountcounts[k] + "")) {
                            //该列是金额列
                            colname = cols[asscolamountcounts[k] + 2].
                                getColumnName();
                            newcolList.add(fetchDataFromRow(row, colname,
                                Types.DOUBLE));
                        }
                        if (vecNumPos.contains(asscolnumcounts[k] + "")) {
                            //该列是数量列
                            colname = cols[asscolnumcounts[k] + 2].
                                getColumnName();
                            newNumColList.add(fetchDataFromRow(row, colname,
                                Types.DOUBLE));
                        }
                    }
                }
                else {
                    newcolList = new ArrayList();
                    for (int k = 0, klen = colcount; k < klen; k++) {
                        if (vecAmountPos.contains(asscolamountcounts[k] + "")) {
                            //该列是金额列
                            colname = cols[asscolamountcounts[k] + 1].
                                getColumnName();
                            newcolList.add(fetchDataFromRow(row, colname,
                                Types.DOUBLE));
                        }
                    }
                }
                // Cells are fetched with Types.DOUBLE, which makes fetchDataFromRow return
                // UFDouble, the type addLeastColSum casts every element to.
                if (strVals.length > 1) {
                    String colSumValue = addLeastColSum(newcolList);
                    UFDouble bd = new UFDouble(colSumValue);
                    row.setDouble(fsamountsumcol, bd.doubleValue());
                    colSumValue = addLeastColSum(newNumColList);
                    bd = new UFDouble(colSumValue);
                    row.setDouble(fsnumsumcol, bd.doubleValue());
                }
                else {
                    String colSumValue = addLeastColSum(newcolList);
                    UFDouble bd = new UFDouble(colSumValue);
                    row.setDouble(fsamountsumcol, bd.doubleValue());
                }
            }
            ds.addRow(row);
        }
    }

    /**
     * 功能: 加一列计算值
     *
     * @param dataSet Dataset
     * @param colName String
     * @param colType int	列类型
     * @param colExp String	列表达式
     * @see FormulaParse
     */
    private static void calColVal(StorageDataSet dataSet, String colName,
                                  int colType, String colExp) throws Exception {
        // A null expression or column name leaves the dataset unchanged.
        if (colExp == null || colName == null)
            return;
        try {
            String results[] = null; //内含计算结果的数组
            FormulaParse parser = new FormulaParse();
            parser.setExpress(colExp);
            // The parser reports the variable names used in colExp. Each must be a column name of
            // dataSet, since getColumn is called with it below.
            VarryVO varry = parser.getVarry();
            String[] params = varry.getVarry();

            int destOrdinal = dataSet.getColumn(colName).getOrdinal();

            // With variables, one string per row is built for each variable. The cell is read by
            // absolute row index, converted by changeVariant2String using the target colType
            // rather than the source column's type, and wrapped in the parser's start and end
            // markers if it is a string. getValueS then yields one result per row.
            if (params != null && params.length > 0) {
                //根据参数取数据
                int rowCount = dataSet.getRowCount();
                Hashtable htParamV = new Hashtable();
                for (int i = 0; i < params.length; i++) {
                    String[] paramArray = new String[rowCount];
                    int ordinal = dataSet.getColumn(params[i]).getOrdinal();
                    Variant value;
                    for (int j = 0; j < rowCount; j++) {
                        value = new Variant();
                        dataSet.getVariant(ordinal, j, value);
                        String strValue = changeVariant2String(value, colType);

                        if (value.getType() == Variant.STRING) {
                            strValue = parser.getStarts() + strValue +
                                parser.getEnds();
                        }
                        paramArray[j] = strValue;
                    }
                    htParamV.put(params[i], paramArray);
                }
                parser.setDataS(htParamV);
                results = parser.getValueS();
            } else {
                //处理常数，直接计算公式
                String result = parser.getValue();
                results = new String[dataSet.getRowCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = result;
                }
            }
            // fillColVal converts each result to colType and throws if any row fails. The catch
            // below logs that and rethrows it to addFormulaCol2DS.
            fillColVal(dataSet, destOrdinal, colType, results);
        } catch (Exception e) {
            Log.getInstance(NewDatasetUtil.class).error("公式列出错");
            throw e;
        }
    }

    /**
     * 功能:将Variant型的值变化为String型的值
     * <p>
     * @param value 将要被变化的variant
     * @param type 需要变化到的type
     * @return 转化的结果
     */
    private static String changeVariant2String(Variant value, int type) {
        // Null cells become "0" for INT and DOUBLE targets, "-1" for BOOLEAN and an empty string
        // for any other type. Non-null values use Variant.toString.
        if (value.isNull()) {
            String str = null;
            switch (type) {
                case Variant.INT:
                    str = "0";
                    break;
                case Variant.DOUBLE:
                    str = "0";
                    break;
                case Variant.BOOLEAN:
                    str = "-1";
                    break;
                default:
                    str = "";
                    break;
            }
            return str;
        } else {
            return value.toString();
        }
    }

    /**
     * 根据Class来获取对应的sqlType
     * @param cls
     * @return
     */
    private static int class2SqlType(Class cls) {
        // Classes are compared by identity, so only Integer, UFDouble, UFDate and UFDateTime get a
        // specific code, with UFDateTime mapped to Types.TIME. Subclasses and every other class
        // fall back to VARCHAR.
        int sqlType = Types.VARCHAR;
        if (cls == Integer.class) {
            sqlType = Types.INTEGER;
        }
        else if (cls == UFDouble.class) {
            sqlType = Types.DECIMAL;
        }
        else if (cls == UFDate.class) {
            sqlType = Types.DATE;
        }
        else if (cls == UFDateTime.class) {
            sqlType = Types.TIME;
        }
        return sqlType;
    }

    /**
     * 功能：返回一个数据类型对应的Variant类型
     * 类型：public
     * @param cls 类型
     * @return int 返回值定义在Variant类中
     */
    private static int class2VariantType(Class cls) {
        // Only Integer and UFDouble produce numeric Variant types. Because the comparison is by
        // exact class, primitive int, BigDecimal, dates and everything else become STRING columns
        // in getDatasetByVOs and getDatasetByCAVOs.
        int varType = Variant.STRING;
        if (cls == Integer.class) {
            varType = Variant.INT;
        }
        else if (cls == UFDouble.class) {
            varType = Variant.DOUBLE;
        }
        return varType;
    }

    /**
     *  对个别列单元格进行运算,转换成Dataset
     * @param ds 原dataset
     * @param cellFormulas 单元格公式
     * @param iFormulaTypes 对应的数据类型
     * @return
     */
    public static StorageDataSet convDatasetByCell(StorageDataSet ds,
        String[] cellFormulas, int[] iFormulaTypes) {
        //1 dataset 转可计算的vector
        Vector vec = getObjArrayByDataset(ds);
        int iSize = vec.size();
        // calCells receives the rows as Object[][]. The same array is what the new dataset is
        // built from, so any values stored into it end up in the result.
        Object[][] objs = new Object[iSize][];
        for (int i = 0; i < iSize; i++) {
            objs[i] = (Object[]) vec.elementAt(i);
        }
        // hashIndexType is read afterwards as a map from a column index in text form to an Integer
        // java.sql.Types code.
        Hashtable hashIndexType = new Hashtable();
        FormulaTools.calCells(objs, cellFormulas, iFormulaTypes, hashIndexType);

        //2 设置Column
        int iColCount = ds.getColumnCount();
        Column[] newCols = new Column[iColCount];
        for (int i = 0; i < iColCount; i++) {
            // Columns are cloned so that retyping them leaves the source dataset's columns as they
            // were.
            newCols[i] = (Column) ds.getColumn(i).clone();
        }

        // Each listed column's clone gets the type QueryUtil.sqlTypeToVariantType gives for the
        // stored code, and the change is logged at error level.
        Enumeration enum_r = hashIndexType.keys();
        while (enum_r.hasMoreElements()) {
            String key = enum_r.nextElement().toString();
            int iKeyIndex = Integer.parseInt(key);
            int iNewType = ( (Integer) hashIndexType.get(key)).intValue();
            iNewType = QueryUtil.sqlTypeToVariantType(iNewType);
            newCols[iKeyIndex].setDataType(iNewType);
            Log.getInstance(NewDatasetUtil.class).error("第" + iKeyIndex +
                                                        "列类型转为" +
                                                        iNewType);
        }

        //3 转dataset
        StorageDataSet newDs = getDatasetByObjArray(objs, newCols);
        return newDs;
    }

    /**
     * 根据dataSet创建表，当前为空实现。
     *
     * @param dataSet      StorageDataSet
     * @param tableId      String
     * @param dsNameForDef String
     * @param strDbtype    String
     * @exception Exception
     */
    public static void createTable(StorageDataSet dataSet, String tableId,
                                   String dsNameForDef, String strDbtype) throws
        Exception {}

    /**
     * 补充数量金额合计数和统计方式到Dataset上
     *
     * @param ds
     * @param codeRule
     * @param separator
     * @param rotatevo
     * @param hashMap
     * @param reportvo
     * @param amountnumFlag
     * @return
     */
    public StorageDataSet dataSetAddSumRowAndSumCol(StorageDataSet ds,
                                                    String codeRule,
                                                    String separator,
                                                    CacheRotateCrossVO rotatevo,
                                                    HashMap hashMap,
                                                    ExtendreportVO reportvo,
                                                    String amountnumFlag) {
        // vecAmountPos and vecNumPos hold column positions as text. They stay empty, and the
        // asscol arrays null, unless column summing is on.
        Vector vecAmountPos = new Vector();
        Vector vecNumPos = new Vector();
        int[] asscolnumcounts = null;
        int[] asscolamountcounts = null;

        if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
            String[] strCrsCols = rotatevo.getStrCols();
            HashMap colsort = new HashMap();
            for (int i = 0; i < strCrsCols.length; i++) {
                colsort.put(strCrsCols[i], i + "");
            }
            Column[] cols = ds.getColumns();
            int[] leastcolPos = null;
            // accsubjPos is the place of "subjcode" among the cross-column fields, which picks the
            // segment of a value column's name that holds the subject. "subjcode" must be one of
            // rotatevo.getStrCols(), or parseInt receives null and throws.
            int accsubjPos = Integer.parseInt( (String) colsort.get("subjcode"));
            for (int i = rotatevo.getStrRows().length; i < cols.length; i++) {
                String[] colynames = QueryUtil.delimString(cols[i].
                    getColumnName(), "\u02c9");
                String subjcode = colynames[accsubjPos].substring(0,
                    colynames[accsubjPos].indexOf("\ufe68"));
                if (!hashMap.containsKey(subjcode)) {
                    if (colynames[colynames.length - 1].equalsIgnoreCase(
                        NCLangRes4VoTransl
                        .getNCLangRes()
                        .getStrByID("20021386001", "UPP20021386001-000090"))) {     
                        vecAmountPos.add(i + "");
                    }
                    else {
                        vecNumPos.add(i + "");
                    }
                }
            }

            String demlitStr = "-";
            String fsamountsumcol = "fsamountsumcol";
            String fsnumsumcol = "fsnumsumcol";
            int sumcolcount = 1;
            int statmodecolcount = 2;

            // With two value fields, the value columns alternate quantity and amount after the len
            // row columns: asscolnumcounts[i] = len + 2i and asscolamountcounts[i] = len + 2i + 1.
            // Example: len 4 and 6 value columns give quantities at 4, 6, 8 and amounts at 5, 7,
            // 9. With one value field, every value column is an amount.
            int len = rotatevo.getStrRows().length;
            int colcount = cols.length - len;
            String[] strVals = rotatevo.getStrVals();
            int[] iamountDataTypes = null;
            int[] inumDataTypes = null;
            if (strVals.length > 1) {
                asscolamountcounts = new int[ colcount / 2];
                asscolnumcounts = new int[ colcount / 2];
                for (int i = 0; i < colcount / 2; i++) {
                    asscolnumcounts[i] = len + 2 * i;
                    asscolamountcounts[i] = len + 2 * i + 1;
                }
                iamountDataTypes = new int[ colcount / 2];
                inumDataTypes = new int[ colcount / 2];
                for (int i = 0; i < colcount / 2; i++) {
                    iamountDataTypes[i] =
                        QueryUtil.variantTypeToSqlType(cols[
                                                       asscolamountcounts[i]].
                                                       getDataType());
                    inumDataTypes[i] =
                        QueryUtil.variantTypeToSqlType(cols[asscolnumcounts[i]].
                                                       getDataType());
                }
            }
            else {
                asscolamountcounts = new int[colcount];
                for (int i = 0; i < colcount; i++) {
                    asscolamountcounts[i] = len + i;
                }
                iamountDataTypes = new int[colcount];
                for (int i = 0; i < colcount; i++) {
                    iamountDataTypes[i] =
                        QueryUtil.variantTypeToSqlType(cols[
                                                       asscolamountcounts[i]].
                                                       getDataType());
                }
            }
            int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
            String name = "";
            String code = null;
            String colname = null;

            Vector vec = new Vector();
            HashMap totalMap = new HashMap();
            HashMap initSumrow = new HashMap();
            HashMap debitSumrow = new HashMap();
            HashMap creditSumrow = new HashMap();
            HashMap endSumrow = new HashMap();

            boolean isFirst = true;

            // The quantity sum column is added before the amount sum column, so the amount sum
            // ends up last. updateDataSetCaption depends on that order when it moves the last one
            // or two columns.
            Column newCol = new Column(fsamountsumcol, fsamountsumcol,
                                       Variant.DOUBLE);
            Column newNumCol = new Column(fsnumsumcol, fsnumsumcol,
                                          Variant.DOUBLE);
            if (asscolnumcounts != null && asscolnumcounts.length > 0) {
                ds.addColumn(newNumCol);
                ds.addColumn(newCol);
            }
            else {
                ds.addColumn(newCol);
            }
            HashMap subTotalMap = new HashMap();
            ArrayList newcolList = null;

            ArrayList newNumColList = null;
            int divcolcount = colcount / 2;
            // Within each row, a value column is summed only when its position is in the matching
            // amount or quantity list, so columns excluded above add nothing.
            ds.first();
            while (ds.inBounds()) {
                newcolList = new ArrayList();
                if (strVals.length > 1) {
                    //新增合计列的数量
                    newNumColList = new ArrayList();
                    //新增合计列的金额
                    for (int k = 0, klen = divcolcount; k < klen; k++) {

                        if (vecAmountPos.contains(asscolamountcounts[k] + "")) {
                            //该列是金额列
                            colname = cols[asscolamountcounts[k]].getColumnName();
                            newcolList.add(fetchDataRow(ds, colname,
                                iamountDataTypes[k]));
                        }
                        if (vecNumPos.contains(asscolnumcounts[k] + "")) {
                            //该列是数量列
                            colname = cols[asscolnumcounts[k]].getColumnName();
                            newNumColList.add(fetchDataRow(ds, colname,
                                inumDataTypes[k]));
                        }

                    }
                }
                else {

                    for (int k = 0, klen = colcount; k < klen; k++) {

                        if (vecAmountPos.contains(asscolamountcounts[k] + "")) {
                            //该列是金额列
                            colname = cols[asscolamountcounts[k]].getColumnName();
                            newcolList.add(fetchDataRow(ds, colname,
                                iamountDataTypes[k]));
                        }

                    }
                }
                ds.getString(len - 2);
                // A non-empty quantity position array means two value fields, so both sums are
                // written; otherwise only the amount sum is.
                if (asscolnumcounts != null && asscolnumcounts.length > 0) {
                    String colSumValue = addLeastColSum(newcolList);
                    Double bd = new Double(colSumValue);
                    ds.setDouble(fsamountsumcol, bd.doubleValue());
                    colSumValue = addLeastColSum(newNumColList);
                    bd = new Double(colSumValue);
                    ds.setDouble(fsnumsumcol, bd.doubleValue());
                }
                else {
                    String colSumValue = addLeastColSum(newcolList);
                    Double bd = new Double(colSumValue);
                    ds.setDouble(fsamountsumcol, bd.doubleValue());
                }
                isFirst = false;
                ds.next();

            }
        }
        // updateDataSetCaption must run before aggGroupDataset. It moves the sum columns in front
        // of the value columns, and aggGroupDataset's offsets of 2 or 1 assume that layout.
        updateDataSetCaption(ds, rotatevo, reportvo);

        // Total rows are grouped on the statmode column. No aggregate columns are named, so every
        // cross column is summed, and the first row field receives the total label.
        if (reportvo.getRowsummaryflag().equalsIgnoreCase("Y")) {
            aggGroupDataset(ds, "statmode", null, rotatevo.getStrRows()[0],
                            rotatevo, vecAmountPos, vecNumPos,
                            asscolamountcounts, asscolnumcounts, reportvo);

        }
        //重新处理原有的数据  进行统计方式的改变
        ds.first();
        int irow = 0;
        int statmodePos = rotatevo.getStrRows().length - 2;
        while (ds.inBounds()) {
            String tempStr = ds.getString(statmodePos);
            String substr = tempStr.substring(1);
            ds.setString(statmodePos, substr);
            ds.next();
        }

        return ds;
    }

    /**
     * 删除指定的文件
     *
     * @param fileURL String
     * @return boolean
     */
    private boolean deleteFile(String fileURL) throws Exception {
        // Backslashes become forward slashes before the delete. Any exception is printed and
        // reported as false, the same as a file that could not be deleted.
        boolean b = false;
        try {
            fileURL = fileURL.replaceAll("\\\\", "/");
            b = new File(fileURL).delete();
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 从DataRow中得到列数据
     *
     * @param colKey 列的名字
     * @param iColType 列的类型
     * @return 得到的类型
     */
    public static Object fetchDataFromRow(DataRow dataSet, String colKey,
                                          int iColType) {
        // Type codes are java.sql.Types values, not Variant types, so callers convert with
        // QueryUtil.variantTypeToSqlType first. For codes QueryUtil.isNumberType accepts, TINYINT,
        // INTEGER and SMALLINT come back as Integer, FLOAT and DOUBLE as UFDouble from the
        // primitive, and any other numeric code as UFDouble from getBigDecimal.
        Object obj = null;
        if (QueryUtil.isNumberType(iColType)) {
            switch (iColType) {
                case Types.TINYINT:
                    obj = new Integer(dataSet.getByte(colKey));
                    break;
                case Types.INTEGER: //整形
                    obj = new Integer(dataSet.getInt(colKey));
                    break;
                case Types.SMALLINT: //小整形
                    obj = new Integer(dataSet.getShort(colKey));
                    break;
                case Types.FLOAT:
                    obj = new UFDouble(dataSet.getFloat(colKey));
                    break;
                case Types.DOUBLE:
                    obj = new UFDouble(dataSet.getDouble(colKey));
                    break;
                default:
                    obj = new UFDouble(dataSet.getBigDecimal(colKey));
            }

        } else {
            // Non-numeric cells are read as text through String.valueOf, so a null text cell
            // yields the string "null"; the method never returns null.
            obj = String.valueOf(dataSet.getString(colKey));
        }
        return obj;
    }

    /**
     * 依照在DataSet中各列的类型，从DataSet中得到列数据
     *
     * @param dataSet 包含数据的dataSet
     * @param iColIndex 列的索引(初始索引为 0)
     * @param iColType 列的类型
     * @return 得到的数值
     */
    private static Object fetchDataRow(StorageDataSet dataSet,
                                       int iColIndex, int iColType) {
        // Uses the same type mapping as fetchDataFromRow but reads the dataset's current row by
        // column index; getObjArrayByDataset uses it to copy whole rows.
        Object obj = null;
        if (QueryUtil.isNumberType(iColType)) {
            switch (iColType) {
                case Types.TINYINT:
                    obj = new Integer(dataSet.getByte(iColIndex));
                    break;
                case Types.INTEGER: //整形
                    obj = new Integer(dataSet.getInt(iColIndex));
                    break;
                case Types.SMALLINT: //小整形
                    obj = new Integer(dataSet.getShort(iColIndex));
                    break;
                case Types.FLOAT:
                    obj = new UFDouble(dataSet.getFloat(iColIndex));
                    break;
                case Types.DOUBLE:
                    obj = new UFDouble(dataSet.getDouble(iColIndex));
                    break;
                default:
                    obj = new UFDouble(dataSet.getBigDecimal(iColIndex));
            }
        } else {
            obj = String.valueOf(dataSet.getString(iColIndex));
        }
        return obj;
    }

    /**
     * 从dataSet中得到列数据
     *
     * @param colKey 列的名字
     * @param iColType 列的类型
     * @return 得到的类型
     */
    public static Object fetchDataRow(StorageDataSet dataSet, String colKey,
                                      int iColType) {
        // Uses the same type mapping, reading the dataset's current row by column name. The report
        // methods use it to gather value cells before summing.
        Object obj = null;
        if (QueryUtil.isNumberType(iColType)) {
            switch (iColType) {
                case Types.TINYINT:
                    obj = new Integer(dataSet.getByte(colKey));
                    break;
                case Types.INTEGER: //整形
                    obj = new Integer(dataSet.getInt(colKey));
                    break;
                case Types.SMALLINT: //小整形
                    obj = new Integer(dataSet.getShort(colKey));
                    break;
                case Types.FLOAT:
                    obj = new UFDouble(dataSet.getFloat(colKey));
                    break;
                case Types.DOUBLE:
                    obj = new UFDouble(dataSet.getDouble(colKey));
                    break;
                default:
                    obj = new UFDouble(dataSet.getBigDecimal(colKey));
            }

        } else {
            obj = String.valueOf(dataSet.getString(colKey));
        }

        return obj;
    }

    /**
     * 功能:填充一列
     *
     * @param ds DataSet
     * @param ordinal int 在DataSet中的位置
     * @param type int 类型
     * @param results String[] 要填充的内容数组 目前按照String类型计算
     */
    private static void fillColVal(DataSet ds, int ordinal, int type,
                                   String[] results) throws Exception {
        // Results are written from the first row onward, one per row in order. If the dataset has
        // more rows than results, the rest are left untouched.
        ds.first();
        int row = 0;
        int rowCount = results.length;
        boolean berroroccur = false;
        while (ds.inBounds()) {
            Variant value = new Variant();
            Object obj = null;
            try {
                if (row >= rowCount) {
                    break;
                }
                switch (type) {
                    case Variant.INT:
                        obj = Integer.valueOf(results[row]);
                        break;
                    case Variant.DOUBLE:
                        obj = Double.valueOf(results[row]);
                        break;
                    case Variant.BOOLEAN:
                        // A BOOLEAN result is true only when it parses to a number above 0, so
                        // "-1" and "0" give false and "1" gives true. Non-numeric text fails the
                        // row.
                        obj = new Boolean(Double.parseDouble(results[row]) > 0);
                        break;
                    case Variant.STRING:
                        obj = results[row];
                        break;
                }
                // A row that cannot be converted is skipped and flagged. The loop goes on, so
                // every convertible row is still filled.
                value.setAsObject(obj, type); //类型转换时有可能不能转换
                ds.setVariant(ordinal, value);
            } catch (Exception e) {
                //如果类型转换不成功
                berroroccur = true;
            }
            ds.next();
            row++;
        }
        // The cursor is rewound before the flag is checked, so the dataset sits on its first row
        // whether or not the exception is thrown.
        ds.first();
        if (berroroccur) {
            Log.getInstance(NewDatasetUtil.class).error("公式列类型有误");
            throw new DataSetException(
                NCLangRes4VoTransl
                .getNCLangRes()
                .getStrByID("20021386001", "UPP20021386001-000157"));
        }
    }

    /**
     * 功能:依照在DataSet中的列类型向DataSet中填充数据
     *
     * @param dataSet 要填充数据的dataSet
     * @param str 数据内容
     * @param iColIndex 列的索引(初始索引为 0)
     * @param iColType 列的类型 在com.borland.dx.dataset.Variant中定义
     */
    private static void fillDataRow(StorageDataSet dataSet,
                                    String str,
                                    int iColIndex, int iColType) {
        // Follows the same parsing rules as the String form of makeDataRow but writes into the
        // dataset's current row. Unlike that method, a BIG_DECIMAL cell given the text "NULL" is
        // passed to BigDecimal, which rejects it.
        boolean bNull = (str == null);
        boolean bEmpty = !bNull && str.trim().equals("");

        if (bNull) {
            dataSet.setVariant(iColIndex, Variant.nullVariant);
        } else if (iColType == Variant.INT) { //整形
            dataSet.setInt(iColIndex, (bEmpty ? 0 : new Integer(str).intValue()));
        } else if (iColType == Variant.SHORT) { //小整形
            dataSet.setShort(iColIndex,
                             (bEmpty ? 0 : new Integer(str).shortValue()));
        } else if (iColType == Variant.BYTE) {
            dataSet.setByte(iColIndex, (bEmpty ? 0 : new Integer(str).byteValue()));
        } else if (iColType == Variant.DOUBLE) {
            dataSet.setDouble(iColIndex,
                              (bEmpty ? 0.0d : new Double(str).doubleValue()));
        } else if (iColType == Variant.FLOAT) {
            dataSet.setFloat(iColIndex,
                             (bEmpty ? 0.0f : new Float(str).floatValue()));
        } else if (iColType == Variant.BIG_DECIMAL) {
            dataSet.setBigDecimal(iColIndex,
                                  (bEmpty ? new BigDecimal(0) : new BigDecimal(str)));
        } else {
            dataSet.setString(iColIndex, str);
        }
    }

    /**
     * 筛选dataset的数据
     *
     * @param ds
     * @param rotatevo
     * @param filters
     * @param reportvo
     * @return
     */
    public StorageDataSet filterDataSet(StorageDataSet ds,
                                        CacheRotateCrossVO rotatevo,
                                        String[] filters,
                                        ExtendreportVO reportvo) {
        // The filters are subject codes; with none, the dataset is returned unchanged.
        if (filters == null || filters.length == 0) {
            return ds;
        }
        try {
            ArrayList ruleList = new ArrayList();
            for (int i = 0; i < filters.length; i++) {
                ruleList.add(filters[i]);
            }

            Column[] cols = ds.getColumns();
            String[] colsnames = new String[cols.length];
            for (int i = 0; i < cols.length; i++) {
                colsnames[i] = cols[i].getColumnName();
            }

            String demlitStr = "-";

            String[] strVals = rotatevo.getStrVals();
            //科目编码是否在行上面
            String[] strRows = rotatevo.getStrRows();
            HashMap colsort = new HashMap();
            for (int i = 0; i < strRows.length; i++) {
                colsort.put(strRows[i], i + "");
            }
            int accsubjPos = 0;
            //科目编码在行上面的情况
            if (colsort.get("subjcode") != null) {
                // When "subjcode" is a row field, rows whose subject code is not in the filter are
                // deleted.
                accsubjPos = Integer.parseInt( (String) colsort.get("subjcode"));
                ds.first();
                while (ds.inBounds()) {
                    if (ruleList != null && ruleList.size() > 0) {
                        // rowPos is the index of the next row to visit. It is advanced before the
                        // check and stepped back after a delete, because deleting moves the
                        // following row up into the current index. Example: codes A, B, C with
                        // filter {A, C}: A is kept and the cursor goes to row 1 (B). B is deleted
                        // and the cursor stays at row 1, which now holds C, and C is kept.
                        ds.first();
                        int rowPos = 0;
                        while (ds.inBounds()) {
                            String tmp = ds.getString(accsubjPos);
                            String code = tmp.substring(0, tmp.indexOf("\ufe68"));
                            rowPos++;
                            if (!ruleList.contains(code)) {
                                ds.deleteRow();
                                rowPos--;
                            }
                            ds.goToRow(rowPos);
                        }
                    }
                }
            }
            else { //科目编码在列上面的情况
                // When "subjcode" is a column field, whole value columns are dropped instead. With
                // column summing on, the first strRows.length + strVals.length columns are
                // skipped, matching the layout updateDataSetCaption produces, with the sum columns
                // right after the row columns.
                int rowStartPos = 0;
                if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                    rowStartPos = strRows.length + strVals.length;
                }

                String[] strCols = rotatevo.getStrCols();
                colsort = new HashMap();
                for (int i = 0; i < strCols.length; i++) {
                    colsort.put(strCols[i], i + "");
                }
                Vector vec = new Vector();
                accsubjPos = Integer.parseInt( (String) colsort.get("subjcode"));
                for (int i = rowStartPos; i < colsnames.length; i++) {
                    String[] assItems = splitAssItem(colsnames[i], "\u02c9");
                    if (assItems == null || assItems.length == 0) {
                        continue;
                    }
                    String tmp = assItems[accsubjPos];
                    if (tmp.indexOf("\ufe68") != -1) {
                        String code = tmp.substring(0, tmp.indexOf("\ufe68"));
                        if (ruleList != null && ruleList.size() > 0 &&
                            !ruleList.contains(code)) {
                            vec.add(i + "");
                        }
                    }
                }
                // Columns are dropped while the dataset is closed, using Column objects from the
                // array captured before any drop, so earlier drops do not shift the positions
                // collected above.
                ds.close();
                if (vec.size() > 0) {
                    for (int i = 0; i < vec.size(); i++) {
                        ds.dropColumn(cols[Integer.parseInt( (String) vec.get(i))]);
                    }
                }
                ds.open();
            }

        } catch (Exception e) {
            // Any exception is printed and the dataset is returned as it stands, possibly partly
            // filtered.
            e.printStackTrace();
        }

        return ds;
    }

    /**
     * 筛选描述信息，只保留可写、非专家、非隐藏的属性
     * @param descriptors PropertyDescriptor[]
     * @return PropertyDescriptor[]
     */
    private static PropertyDescriptor[] filterDesc(PropertyDescriptor[]
                                                   descriptors) {
        // A property is kept only when it has a write method and is neither expert nor hidden.
        // Null input or no match gives an empty array, not null.
        int iLen = (descriptors == null ? 0 : descriptors.length);
        Vector vec = new Vector();
        for (int i = 0; i < iLen; i++) {
            PropertyDescriptor desc = descriptors[i];
            if (desc.getWriteMethod() == null) {
                continue;
            }
            if (desc.isExpert()) {
                continue;
            }
            if (desc.isHidden()) {
                continue;
            }
            vec.addElement(desc);
        }
        int iSize = vec.size();
        PropertyDescriptor[] descriptorsNew = new PropertyDescriptor[iSize];
        if (iSize != 0) {
            vec.copyInto(descriptorsNew);
        }
        return descriptorsNew;
    }

    /**
     * 把Object数组转成ArrayList
     * @param obs Object[]
     * @return ArrayList
     */
    public static ArrayList getArrayList(Object[] obs) {
        // Always returns a list, empty for null or empty input, with the elements in array order.
        ArrayList arrayList = new ArrayList();
        if (obs == null || obs.length <= 0) {
            return arrayList;
        }
        int len = obs.length;
        for (int i = 0; i < len; i++) {
            arrayList.add(obs[i]);
        }
        return arrayList;
    }


    /**
     * 根据结果集元数据，得到列定义。
     * @return Column[]
     * @param mrsmd MemoryResultSetMetaData
     */
    public static Column[] getColumnByMrsMetadata(MemoryResultSetMetaData mrsmd) {
        Column[] columns = null;
        try {
            int iLen = mrsmd.getColumnCount();
            columns = new Column[iLen];
            for (int i = 0; i < iLen; i++) {
                columns[i] = new Column();
                // Result-set metadata is 1-based while the columns are 0-based, hence i + 1, and
                // the column name doubles as the caption. If reading fails, the exception is
                // printed and the array is returned as far as it was filled, or null if it was
                // never created.
                columns[i].setColumnName(mrsmd.getColumnName(i + 1));
                columns[i].setCaption(mrsmd.getColumnName(i + 1));
                columns[i].setDataType(QueryUtil.sqlTypeToVariantType(mrsmd.
                    getColumnType(i + 1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * 根据Dataset获取交叉表的列信息
     * @param cols
     * @return
     */
    private static CodeNameValueDescriptor[] getCrossFldByDataset(Column[] cols) {
        // A column whose name splits on QueryConst.CROSS_SEPERATOR into two or more parts becomes
        // a descriptor. Its code is the first part, its name the second and its starting value 0;
        // any further parts are ignored.
        int iColCount = (cols == null ? 0 : cols.length);
        Vector vec = new Vector();
        for (int i = 0; i < iColCount; i++) {
            String colname = cols[i].getColumnName();
            String[] strs = QueryUtil.delimString(colname, QueryConst.CROSS_SEPERATOR);
            int iLen = (strs == null ? 0 : strs.length);
            if (iLen >= 2) {
                CodeNameValueDescriptor cnvd = new CodeNameValueDescriptor();
                cnvd.setCode(strs[0]);
                cnvd.setName(strs[1]);
                cnvd.setValue(new Integer(0));
                vec.addElement(cnvd);
            }
        }
        CodeNameValueDescriptor[] cnvds = new CodeNameValueDescriptor[vec.
            size()];
        vec.copyInto(cnvds);
        return cnvds;
    }

    /**
     * 获取交叉表的列
     * @param cols
     * @return
     */
    private static String[] getCrossFldnameByDataset(Column[] cols) {
        // Keeps, in column order, the names that contain QueryConst.CROSS_SEPERATOR. With none it
        // returns an empty array rather than null.
        int iColCount = (cols == null ? 0 : cols.length);
        Vector vec = new Vector();
        for (int i = 0; i < iColCount; i++) {
            String colname = cols[i].getColumnName();
            if (colname.indexOf(QueryConst.CROSS_SEPERATOR) != -1) {
                vec.addElement(colname);
            }
        }
        String[] crossCols = new String[vec.size()];
        vec.copyInto(crossCols);
        return crossCols;
    }

    /**
     * @功能：  根据 Circularly Accessible VOs 得到 Dataset
     * @param vos     CircularlyAccessibleValueObject[]
     * @return       StorageDataSet
     */
    public static StorageDataSet getDatasetByCAVOs(
        CircularlyAccessibleValueObject[] vos) {
        //获得字段个数、名称和VO属性个数、名称
        int iRowCount = (vos == null ? 0 : vos.length);
        // An empty or null array is logged and gives null.
        if (iRowCount == 0) {
            Log.getInstance(NewDatasetUtil.class).error(
                "DatasetUtil.getDatasetByCAVOs：行数为0");
            return null;
        }
        // Column types come only from the first object's class, so every object in the array is
        // expected to have the same attributes.
        Class cls = vos[0].getClass();

        StorageDataSet sds = null;
        try {
            //获得属性个数和名称
            String[] names = vos[0].getAttributeNames();
            int iColCount = (names == null ? 0 : names.length);
            Vector vecName = new Vector();
            Vector vecCol = new Vector();
            for (int i = 0; i < iColCount; i++) {
                try {
                    //得到相应的字段和相应的属性类型
                    Field fld = null;
                    // Each attribute's type is read from a declared field named "m_" plus the
                    // attribute name, falling back to the plain name. getDeclaredField does not
                    // search superclasses, so attributes held in inherited fields are logged and
                    // left out.
                    try {
                        fld = cls.getDeclaredField("m_" + names[i]);
                    }
                    catch (NoSuchFieldException e) {
                        fld = cls.getDeclaredField(names[i]);
                    }
                    int iType = class2VariantType(fld.getType());
                    //设置字段列
                    Column col = new Column();
                    col.setColumnName(names[i]);
                    col.setCaption(names[i]);
                    col.setDataType(iType);
                    vecName.addElement(names[i]);
                    vecCol.addElement(col);
                }
                catch (NoSuchFieldException e) {
                    Log.getInstance(NewDatasetUtil.class).error("属性" + names[i] +
                                                                "似不存在于类声明。" + e);
                }
            }
            // If no attribute matched a field, null is returned.
            iColCount = vecName.size();
            if (iColCount == 0) {
                Log.getInstance(NewDatasetUtil.class).error(
                    "DatasetUtil.getDatasetByCAVOs：列数为0");
                return null;
            }
            names = new String[iColCount];
            vecName.copyInto(names);
            Column[] cols = new Column[iColCount];
            vecCol.copyInto(cols);
            //设置DataSet
            sds = new StorageDataSet();
            sds.setColumns(cols);
            sds.open();
            //设置值
            for (int i = 0; i < iRowCount; i++) {
                // Every value is turned into text and parsed back by makeDataRow according to the
                // column type; a null attribute becomes a null cell.
                DataRow row = new DataRow(sds);
                for (int j = 0; j < iColCount; j++) {
                    Object obj = vos[i].getAttributeValue(names[j]);
                    String str = (obj == null ? null : obj.toString());
                    int iColType = cols[j].getDataType();
                    makeDataRow(row, str, j, iColType);
                }
                sds.addRow(row);
            }
            sds.first();
        } catch (Exception e) {
            // Any other exception is printed, and the dataset built so far, or null, is returned.
            e.printStackTrace();
        }

        return sds;
    }

    /**
     * 根据结果集，得到Dataset
     * @return   StorageDataSet
     * @param    mrs MemoryResultSet
     */

    public static StorageDataSet getDatasetByMrs(MemoryResultSet mrs) {
        StorageDataSet sds = null;
        try {
            Column[] cols = getColumnByMrsMetadata(mrs.getMetaData0());
            int iColCount = (cols == null ? 0 : cols.length);
            if (iColCount == 0) {
                return null;
            }
            ArrayList al = mrs.getResultArrayList();
            int iRowCount = al.size();

            sds = new StorageDataSet();
            //把double类型改成bigdecimal
            for (int i = 0; i < cols.length; i++) {
                // DOUBLE columns are switched to BIG_DECIMAL before the columns are set. So
                // floating values are stored as BigDecimal, and empty numeric cells can become 0
                // through makeDataRow's "null" handling.
                if (cols[i].getDataType() == Variant.DOUBLE) {
                    cols[i].setDataType(Variant.BIG_DECIMAL);
                }
            }
            sds.setColumns(cols);
            sds.open();
            ArrayList alRow;
            Object obj;
            String str;
            DataRow row;
            int iColType;
            int count = 0;
            for (int i = 0; i < iRowCount; i++) {
                alRow = (ArrayList) al.get(i);
                row = new DataRow(sds);
                for (int j = 0; j < iColCount; j++) {
                    obj = alRow.get(j);

                    try {
                        // Null and blank cells are passed on as the text "null" to BIG_DECIMAL
                        // cells, former DOUBLE columns included, which then hold 0. Other cells
                        // receive null and stay empty.
                        str = (obj == null ||
                               obj.toString().trim().length() == 0 ?
                               (cols[j].getDataType() == Variant.BIG_DECIMAL ? "null" : null) :
                               obj.toString());
                        iColType = cols[j].getDataType();
                        makeDataRow(row, str, j, iColType);
                    } catch (Exception e) {
                        // A cell that cannot be parsed is logged and left unset; the row is still
                        // added.
                        Logger.error(e.getMessage(), e);
                    }
                }
                sds.addRow(row);
                count++;
            }
        } catch (Exception e) {
            // A failure outside the cell loop is logged, and the dataset, possibly null or partly
            // filled, is returned.
            Log.getInstance(NewDatasetUtil.class).error(e);
        }
        return sds;
    }

    /**
     * 功能：根据一个对象数组得到相应的数据集。
     * 参数：objsArray 对象数组
     *      cols 数据集的列
     */
    public static StorageDataSet getDatasetByObjArray(Object[][] objsArray,
        Column[] cols) {
        // Returns null when there are no rows or the first row has no cells. The column count
        // comes from the first row, so every row needs at least that many cells and cols at least
        // that many columns.
        int iRowCount = (objsArray == null ? 0 : objsArray.length);
        if (iRowCount == 0) {
            return null;
        }
        int iColCount = (objsArray[0] == null ? 0 : objsArray[0].length);
        if (iColCount == 0) {
            return null;
        }
        StorageDataSet sds = new StorageDataSet();
        sds.setColumns(cols);
        sds.open();
        String str;
        for (int i = 0; i < iRowCount; i++) {
            DataRow row = new DataRow(sds);
            for (int j = 0; j < iColCount; j++) {
                // Values go through toString and are parsed by the target column's type. For
                // example, an Integer 5 in a BIG_DECIMAL column is stored as BigDecimal 5, and
                // null stays a null cell.
                str = (objsArray[i][j] == null ? null : objsArray[i][j].toString());
                int iColType = cols[j].getDataType();
                makeDataRow(row, str, j, iColType);
            }
            sds.addRow(row);
        }
        sds.first();
        return sds;
    }

    /**
     * @功能：  根据 Value Objects 得到 Dataset
     * @param vos     ValueObject[]
     * @return       StorageDataSet
     */

    public static StorageDataSet getDatasetByVOs(ValueObject[] vos) {
        //获得字段个数、名称和VO属性个数、名称
        int iRowCount = (vos == null ? 0 : vos.length);
        if (iRowCount == 0) {
            return null;
        }
        Class cls = vos[0].getClass();

        StorageDataSet sds = null;
        try {
            //获得属性个数和名称
            BeanInfo info = BeanInfoFactory.getBeanInfo(cls);
            // Columns follow the order of the bean's property descriptors left after filterDesc,
            // which keeps only writable, non-expert, non-hidden properties.
            PropertyDescriptor[] pds = info.getPropertyDescriptors();
            pds = filterDesc(pds);
            int iColCount = (pds == null ? 0 : pds.length);
            if (iColCount == 0) {
                return null;
            }
            Column[] cols = new Column[iColCount];
            Method[] methods = new Method[iColCount];
            for (int i = 0; i < iColCount; i++) {
                int iType = class2VariantType(pds[i].getPropertyType());
                String name = pds[i].getName();
                methods[i] = pds[i].getReadMethod();
                cols[i] = new Column();
                cols[i].setColumnName(name);
                cols[i].setCaption(name);
                cols[i].setDataType(iType);
            }
            //设置DataSet
            sds = new StorageDataSet();
            sds.setColumns(cols);
            sds.open();
            //设置值
            for (int i = 0; i < iRowCount; i++) {
                DataRow row = new DataRow(sds);
                for (int j = 0; j < iColCount; j++) {
                    // Each value is read by invoking the property's read method on each object in
                    // turn. Exceptions reach the catch below, which prints them and returns the
                    // partly built dataset.
                    Object obj = methods[j].invoke(vos[i], new Object[0]);
                    String str = (obj == null ? null : obj.toString());
                    int iColType = cols[j].getDataType();
                    makeDataRow(row, str, j, iColType);
                }
                sds.addRow(row);
            }
            sds.first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sds;
    }

    /**
     * 功能：得到合并元素交叉表的Dataset结果
     */
    public static StorageDataSet getDatasetForMergeElementCross(MergeHeaderVO mq,
        Hashtable hashParam, String dsNameForDef) throws Exception {
        // The transformer receives its header, parameters and dataset name before execute();
        // getSds() then returns what execute produced.
        MergeElementTransformer met = new MergeElementTransformer();
        met.setMh(mq);
        met.setHashParam(hashParam);
        met.setDsName(dsNameForDef);
        met.execute();
        return met.getSds();
    }

    /**
         * 功能：得到简单交叉表的Dataset结果
         */
    public static StorageDataSet getDatasetForSimpleCross(SimpleCrossVO[] scs,
        QueryBaseDef qbd,
        Hashtable hashParam) throws
        Exception {
        // The transformer receives the cross definitions, query base and parameters before
        // execute(); getSds() then returns what execute produced.
        SimpleCrossTransformer sct = new SimpleCrossTransformer();
        sct.setScs(scs);
        sct.setQbd(qbd);
        sct.setHashParam(hashParam);
        sct.execute();
        return sct.getSds();
    }

    /**
     * 从StorageDataSet中得到FieldDef[]
     * @return nc.vo.pub.ddc.datadict.FieldDef[]
     * @param dataSet StorageDataSet
     */
    public static FieldDef[] getFlddefByDataset(StorageDataSet dataSet) {
        int iColCount = dataSet.getColumnCount();
        FieldDef[] fds = new FieldDef[iColCount];

        for (int i = 0; i < iColCount; i++) { //循环字段个数 iColCount
            fds[i] = new FieldDef();
            // Each column yields one FieldDef with a freshly generated UUID as its GUID.
            fds[i].setGUID("" + new UUID());
            //防止出中文字段问题
            String colname = dataSet.getColumn(i).getColumnName();
            String colname0 = colname;
            // A column name whose byte length in the platform charset differs from its character
            // count, as with multi-byte characters, is replaced by "fld" plus the index as the
            // field ID. colname0 keeps the real name for reading data.
            if (colname.length() != colname.getBytes().length) {
                colname = "fld" + i;
            }
            fds[i].setID(colname);
            fds[i].setDisplayName(dataSet.getColumn(i).getCaption());
            //设置字段长度、精度
            int iDataType = dataSet.getColumn(i).getDataType();
            iDataType = QueryUtil.variantTypeToSqlType(iDataType);
            fds[i].setDataType(iDataType);
            String str = QueryUtil.convDataType2DB(iDataType);
            boolean bChar = ( (str.endsWith("char") || str.endsWith("char2")));

            int iLength = dataSet.getColumn(i).getPrecision();

            // For a character type with no precision (-1), the length becomes the largest byte
            // length of any value in the column. fetchDataRow always returns text here, so every
            // row counts and the length stays -1 only when there are no rows, in which case 100 is
            // used. Example: values "ab" and "abcd" give 4.
            if (bChar && iLength == -1) { //如果是字符类型但没指定长度要循环取值计算长度
                dataSet.first();
                while (dataSet.inBounds()) {
                    Object objRow = fetchDataRow(dataSet, colname0,
                                                 iDataType);
                    int iTemp = (objRow == null ? 0 :
                                 objRow.toString().getBytes().length);
                    if (iTemp > iLength) {
                        iLength = iTemp;
                    }
                    dataSet.next();
                }
                if (iLength == -1) { //如果仍是-1，可能是结果集为空，缺省设为100
                    iLength = 100;
                }
            }
            fds[i].setPrecision(iLength);
            // Decimal fields also get the column's scale as their length.
            if (str.equals("decimal")) {
                fds[i].setLength(dataSet.getColumn(i).getScale());
            }
        }
        return fds;
    }

    /**
     *  根据Dataset 取Hashtable
     * @param dataSet
     * @param colKey
     * @param colValue
     * @return
     */
    public static Hashtable getHashByDataset(StorageDataSet dataSet,
                                             String colKey, String colValue) {
        // Keys and values are read as Integer, UFDouble or String by their column types. When
        // several rows share a key, the last one wins. Example: rows (1, "a") and (1, "b") give
        // {1="b"}.
        Hashtable hash = new Hashtable();
        int iRowCount = dataSet.getRowCount();
        if (iRowCount == 0) {
            return hash;
        }

        Object objKey = null;
        Object objValue = null;
        int iColCount = dataSet.getColumnCount();
        int iKeyType = dataSet.getColumn(colKey).getDataType();
        iKeyType = QueryUtil.variantTypeToSqlType(iKeyType);
        int iValueType = dataSet.getColumn(colValue).getDataType();
        iValueType = QueryUtil.variantTypeToSqlType(iValueType);

        dataSet.first();
        while (dataSet.inBounds()) {
            objKey = fetchDataRow(dataSet, colKey, iKeyType);
            objValue = fetchDataRow(dataSet, colValue, iValueType);
            if (objKey != null && objValue != null) {
                hash.put(objKey, objValue);
            }
            dataSet.next();
        }
        return hash;
    }

    /**
     * 功能：根据DataSet得到对象数组。从0到rowCount-1。
     * 类型：public
     */
    public static Vector getObjArrayByDataset(StorageDataSet dataSet) {
        // An empty dataset gives null rather than an empty Vector, so callers have to check the
        // result.
        int iRowCount = dataSet.getRowCount();
        if (iRowCount == 0) {
            return null;
        }

        Object obj = null;
        Vector vec = new Vector();
        int iColCount = dataSet.getColumnCount();
        int[] iTypes = new int[iColCount];
        for (int i = 0; i < iColCount; i++) {
            int iDataType = dataSet.getColumn(i).getDataType();
            iTypes[i] = QueryUtil.variantTypeToSqlType(iDataType);
        }
        // Each row becomes an Object[] filled by fetchDataRow in column order; the cursor is left
        // past the last row.
        dataSet.first();
        while (dataSet.inBounds()) {
            String str = "";
            Object[] objRows = new Object[iColCount];
            for (int i = 0; i < iColCount; i++) {
                objRows[i] = fetchDataRow(dataSet, i, iTypes[i]);
            }
            vec.addElement(objRows);
            dataSet.next();
        }
        return vec;
    }

    /**
     * 根据dataset的列取得查询字段信息
     * @param cols
     * @return
     */
    public static SelectFldVO[] getSelectFldByDataset(Column[] cols) {
        // Alias and expression are both the column name, the field name is the caption, and
        // coltype is the SQL type mapped from the column's Variant type.
        int iColCount = (cols == null ? 0 : cols.length);
        SelectFldVO[] sfs = new SelectFldVO[iColCount];
        for (int i = 0; i < iColCount; i++) {
            sfs[i] = new SelectFldVO();
            String colname = cols[i].getColumnName();
            sfs[i].setFldalias(colname);
            sfs[i].setExpression(colname);
            sfs[i].setFldname(cols[i].getCaption());
            int iDataType = QueryUtil.variantTypeToSqlType(cols[i].getDataType());
            sfs[i].setColtype(new Integer(iDataType));
        }
        return sfs;
    }

    /**
     * 把列的科目进行分层操作,对Dateset加列
     * @param ds                原dataset
     * @param codeRule       科目编码规则
     * @param separator      非末级金额列标题中替换交叉分隔符所用的分隔符
     */
    public static void levelSubDatasetColumn(StorageDataSet ds, String codeRule,
                                             String separator) {
        Column[] cols = ds.getColumns();
        int iColCount = (cols == null ? 0 : cols.length);
        Vector vec = new Vector();
        Hashtable hashOldKeys = new Hashtable();

        //查找含有交叉分隔符的列
        for (int i = 0; i < iColCount; i++) {
            // Each cross column gets a descriptor, stored in hashOldKeys under its name. Its
            // caption is reset to the first two name parts joined by the cross separator, dropping
            // any further parts.
            String colname = cols[i].getColumnName();
            String[] strs = QueryUtil.delimString(colname, QueryConst.CROSS_SEPERATOR);
            int iLen = (strs == null ? 0 : strs.length);
            if (iLen >= 2) {
                CodeNameValueDescriptor cnvd = new CodeNameValueDescriptor();
                cnvd.setCode(strs[0]);
                cnvd.setName(strs[1]);
                cnvd.setValue(new Integer(0));
                vec.addElement(cnvd);
                hashOldKeys.put(colname, cnvd);
                cols[i].setCaption(strs[0] + QueryConst.CROSS_SEPERATOR + strs[1]);
            }
        }

        CodeNameValueDescriptor[] cnvds = new CodeNameValueDescriptor[vec.
            size()];
        vec.copyInto(cnvds);

        //创建树，得到新增code及name
        CodeNameLevelTool cnlt = new CodeNameLevelTool();
        // CodeNameLevelTool builds the subject hierarchy from these descriptors under codeRule.
        // getColumnNames gives the keys of the columns the layout should contain.
        cnlt.setCnvds(cnvds);
        cnlt.setCodeRule(codeRule);
        Hashtable hashCode = cnlt.getHashStruc();
        String[] keys = cnlt.getColumnNames(hashCode);

        //增加列
        Vector vecNewkeys = new Vector();
        int iLen = (keys == null ? 0 : keys.length);
        for (int i = 0; i < iLen; i++) {
            boolean bNewKey = true;
            // A key counts as new only when no existing column name starts with it. Each new key
            // gets a BIG_DECIMAL column named and captioned with the key.
            for (int j = 0; j < iColCount; j++) {
                if (cols[j].getColumnName().startsWith(keys[i])) {
                    bNewKey = false;
                    break;
                }
            }
            if (bNewKey) {
                Column newCol = new Column(keys[i], keys[i], Variant.BIG_DECIMAL);
                ds.addColumn(newCol);
                vecNewkeys.addElement(keys[i]);
            }
        }

        //填数据
        int[] iDataTypes = new int[iColCount];
        for (int i = 0; i < iColCount; i++) {
            iDataTypes[i] = QueryUtil.variantTypeToSqlType(cols[i].getDataType());
        }

        // For every row, the descriptors in hashOldKeys receive that row's cell values and the
        // hierarchy is rebuilt, so each new column gets the value computed for its code and name
        // parts. The same descriptor objects are reused from row to row.
        while (ds.inBounds()) {
            vec = new Vector();

            for (int i = 0; i < iColCount; i++) {
                String colname = cols[i].getColumnName();
                if (hashOldKeys.containsKey(colname)) {
                    CodeNameValueDescriptor cnvd = (CodeNameValueDescriptor)
                        hashOldKeys.get(colname);
                    cnvd.setValue(fetchDataRow(ds, colname, iDataTypes[i]));
                    vec.addElement(cnvd);
                }
            }
            cnvds = new CodeNameValueDescriptor[vec.size()];
            vec.copyInto(cnvds);
            cnlt.setCnvds(cnvds);
            hashCode = cnlt.getHashStruc();

            for (int i = 0; i < vecNewkeys.size(); i++) {
                String newKey = vecNewkeys.elementAt(i).toString();
                String[] strs = QueryUtil.delimString(newKey, QueryConst.CROSS_SEPERATOR);
                Hashtable hashName = (Hashtable) hashCode.get(strs[0]);
                // The value for a new column is looked up by the two parts of its key and rounded
                // half up to four decimal places.
                BigDecimal bd = new BigDecimal(hashName.get(strs[1]).toString());
                bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
                ds.setBigDecimal(newKey, bd);
            }
            ds.next();
        }

        //改列位置
        cols = ds.getColumns();
        iColCount = (cols == null ? 0 : cols.length);
        // Keys are sorted so the cross columns can be placed in key order after the other columns.
        QueryUtil.sortBubble(keys);

        // Non-cross columns take positions 0, 1, 2 and so on in their current order. A cross
        // column goes to iOtherColCount plus the index of the first sorted key its name starts
        // with. Example: 7 columns and 4 keys give iOtherColCount 3, so a column matching the
        // second key lands at position 4.
        int iOtherColCount = iColCount - iLen; //目标列 前n列其它，后m列是有科目的
        int[] iColMaps = new int[iColCount]; //有科目索引对照表

        for (int i = 0, s = 0; i < iColCount; i++) {
            String colName = cols[i].getColumnName();
            if (colName.indexOf(QueryConst.CROSS_SEPERATOR) != -1) {
                for (int j = 0; j < iLen; j++) { //找到合适位置
                    if (colName.startsWith(keys[j])) {
                        iColMaps[i] = iOtherColCount + j;
                        break;
                    }
                }
            } else {
                iColMaps[i] = s++; //非科目列
            }
        }
        //将相关列名变化了
        Column[] newCols = new Column[iColCount];
        for (int i = 0; i < iColCount; i++) {
            newCols[iColMaps[i]] = cols[i];
            // Captions of cross columns get every CROSS_SEPERATOR replaced by separator. A caption
            // ending with resource 000103 is cut down to that resource text alone.
            String caption = cols[i].getCaption();
            if (caption.indexOf(QueryConst.CROSS_SEPERATOR) != -1) {
                caption = StringUtil.replaceAllString(caption,
                    QueryConst.CROSS_SEPERATOR,
                    separator);
            }else if(caption.endsWith(NCLangRes4VoTransl
            .getNCLangRes()
            .getStrByID("20021386001", "UPP20021386001-000103"))
            ){
               caption = NCLangRes4VoTransl
               .getNCLangRes()
               .getStrByID("20021386001", "UPP20021386001-000103");
            }
            newCols[iColMaps[i]].setCaption(caption);
        }

        // The dataset is closed before its columns are replaced. Empty slots in the new layout are
        // skipped so setColumns gets no null entries.
        ds.close();
        Vector v = new Vector();
        for (int vi = 0, vlen = newCols.length; vi < vlen; vi++) {
            if (newCols[vi] != null) {
                v.add(newCols[vi]);
            }
        }
        Column[] testNewCols = new Column[v.size()];
        if (v.size() > 0) {
            v.copyInto(testNewCols);
        }

        ds.setColumns(testNewCols);
    }

    /**
     * 把行的科目进行分层操作
     *
     * @param ds StorageDataSet
     * @param codeRule String
     * @param separator String
     * @param rotatevo CacheRotateCrossVO
     * @param hashMap HashMap
     * @param reportvo ExtendreportVO
     * @param condvo CondtionVO
     * @return StorageDataSet
     */
    public StorageDataSet levelSubDatasetRow(StorageDataSet ds,
                                             String codeRule,
                                             String separator,
                                             CacheRotateCrossVO rotatevo,
                                             HashMap hashMap,
                                             ExtendreportVO reportvo,
                                             CondtionVO condvo) {
        // Adds, for each parent subject code and each combination of the other row values, a row
        // holding the sums of its child rows. It also adds optional per-row sums and statmode
        // total rows. Exceptions are printed and rethrown to the caller.
        try {
            Column[] cols = ds.getColumns();
            String[] colsnames = new String[cols.length];

            String demlitStr = "-";
            String fsamountsumcol = "fsamountsumcolss";
            String fsnumsumcol = "fsnumsumcol";
            ArrayList newNumColList = new ArrayList();
            int sumcolcount = 1;
            int statmodecolcount = 2;

            // The first len columns are the row fields and every later column is a value column,
            // listed by position in asscolcounts. Example: 4 row fields and 10 columns give value
            // positions 4 to 9.
            int len = rotatevo.getStrRows().length;
            int colcount = cols.length - len;
            int[] asscolcounts = new int[colcount];
            for (int i = 0; i < colcount; i++) {
                asscolcounts[i] = len + i;
            }
            String[] strVals = rotatevo.getStrVals();
            //科目编码是否在行上面
            String[] strRows = rotatevo.getStrRows();
            HashMap colsort = new HashMap();
            for (int i = 0; i < len; i++) {
                colsort.put(strRows[i], i + "");
            }

            // assrowcounts lists every row column except the subject column, in order. Example:
            // strRows [a, subjcode, b, c] gives accsubjPos 1 and assrowcounts [0, 2, 3].
            // "subjcode" must be among the row fields, or parseInt receives null and throws.
            int accsubjcount = 1;
            int assrowcount = rotatevo.getStrRows().length - accsubjcount;
            int[] assrowcounts = new int[assrowcount];
            int accsubjPos = 0;
            //科目编码在行上面的情况
            accsubjPos = Integer.parseInt( (String) colsort.get("subjcode"));
            if (colsort.get("subjcode").equals("0")) {
                for (int i = 0; i < assrowcount; i++) {
                    assrowcounts[i] = i + 1;
                }
            }
            else {
                for (int i = 0; i < Integer.parseInt( (String) colsort.get(
                    "subjcode")); i++) {
                    assrowcounts[i] = i;
                }
                for (int i = Integer.parseInt( (String) colsort.get("subjcode")) +
                     1; i <= assrowcount; i++) {
                    assrowcounts[i - 1] = i;
                }
            }

            int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
            String name = "";
            String code = null;
            String colname = null;

            Vector vec = new Vector();
            HashMap totalMap = new HashMap();
            HashMap initSumrow = new HashMap();
            HashMap debitSumrow = new HashMap();
            HashMap creditSumrow = new HashMap();
            HashMap endSumrow = new HashMap();

            boolean isFirst = true;
            // iDataTypes holds SQL type codes for reading with fetchDataRow, and rowDataTypes
            // holds the Variant types for writing with makeDataRow.
            int[] iDataTypes = new int[colcount];
            int[] rowDataTypes = new int[colcount];
            for (int i = 0; i < colcount; i++) {
                iDataTypes[i] =
                    QueryUtil.variantTypeToSqlType(cols[asscolcounts[i]].
                                                   getDataType());
                rowDataTypes[i] = cols[asscolcounts[i]].getDataType();
            }

            Column newCol = new Column(fsamountsumcol, fsamountsumcol,
                                       Variant.DOUBLE);
            Column newNumCol = new Column(fsnumsumcol, fsnumsumcol,
                                          Variant.DOUBLE);
            // The sum columns are added only with column summing on. With two value fields the
            // quantity column comes first, so the amount sum is last.
            if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                if (strVals.length > 1) {
                    ds.addColumn(newNumCol);
                    ds.addColumn(newCol);
                }
                else {
                    ds.addColumn(newCol);
                }
            }
            HashMap subTotalMap = new HashMap();
            HashMap nameItemsMap = new HashMap();
            ArrayList newcolList = null;
            ds.first();
            while (ds.inBounds()) {
                String tmp = ds.getString(accsubjPos);
                code = tmp.substring(0, tmp.indexOf("\ufe68"));
                name = "";
                String[] nameItems = new String[assrowcount];
                for (int k = 0; k < assrowcount; k++) {
                    nameItems[k] = ds.getString(assrowcounts[k]);
                    if (k == 0) {
                        name = ds.getString(assrowcounts[k]);
                    }
                    else {
                        name += demlitStr + ds.getString(assrowcounts[k]);
                    }
                }

                nameItemsMap.put(name, nameItems);
                newcolList = new ArrayList();
                for (int k = 0; k < colcount; k++) {
                    colname = cols[asscolcounts[k]].getColumnName();
                    newcolList.add(fetchDataRow(ds, colname,
                                                iDataTypes[k]));
                }

                // getSubLevel is asked for every level from the code's own level count down to 1.
                // Each result that differs from the row's code is a parent whose totals include
                // this row.
                int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,
                    codeRule,
                    iCodeRules);
                for (int j = iLevelCount; j > 0; j--) {
                    String subCode = CodeNameValueDescriptor.getSubLevel(code,
                        codeRule,
                        j,
                        iCodeRules);
                    if (!subCode.equalsIgnoreCase(code) && subCode != null) {
                        // totalMap maps a parent code to a map from row key to summed value list.
                        // The first contribution stores the row's own list; later ones build a new
                        // list of sums, so stored lists are never changed in place and one row
                        // list can sit under several parents. Example: children with values [10,
                        // 2] and [5, 1] under the same parent and key give [15, 3].
                        if (totalMap.containsKey(subCode)) {
                            subTotalMap = new HashMap();
                            subTotalMap = (HashMap) totalMap.get(subCode);
                            if (subTotalMap.containsKey(name)) {
                                ArrayList arrayValue = (ArrayList) subTotalMap.
                                    get(name);
                                ArrayList arraySumrow = new ArrayList();
                                for (int k = 0, klen = colcount; k < klen; k++) {
                                    Object objValue = arrayValue.get(k);
                                    // Sums follow the type of the current row's value: Integer
                                    // adds as int, a value whose class directly extends Number
                                    // adds as UFDouble, and anything else is joined as text.
                                    if (newcolList.get(k).getClass() ==
                                        Integer.class) {
                                        Integer i1 = (Integer) objValue;
                                        Integer i2 = (Integer) newcolList.get(k);
                                        arraySumrow.add(new Integer(i1.
                                            intValue() + i2.intValue()));
                                    }
                                    else if (newcolList.get(k).getClass().
                                             getSuperclass() == Number.class) {
                                        UFDouble d1 = (UFDouble) objValue;
                                        UFDouble d2 = (UFDouble) (newcolList.
                                            get(k));
                                        arraySumrow.add(d1.add(d2));
                                    }
                                    else {
                                        String str1 = (String) objValue;
                                        String str2 = (String) (newcolList.get(k));
                                        arraySumrow.add(str1 + str2);
                                    }
                                }
                                subTotalMap.put(name, arraySumrow);
                                totalMap.put(subCode, subTotalMap);
                            }
                            else {
                                subTotalMap.put(name, newcolList);
                                totalMap.put(subCode, subTotalMap);
                            }
                        }
                        else {
                            subTotalMap = new HashMap();
                            subTotalMap.put(name, newcolList);
                            totalMap.put(subCode, subTotalMap);
                        }
                    }
                }
                String[] colSumValue = null;
                String statmode = ds.getString(len - 2);
                addSumRow(initSumrow, debitSumrow,
                          creditSumrow, endSumrow,
                          newcolList, isFirst,
                          colcount, statmode.trim());
                // Row sums come from addColSum. With one value field, slot 0 goes to the amount
                // sum; with two, slot 0 (even positions) goes to the quantity sum and slot 1 (odd
                // positions) to the amount sum.
                if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                    colSumValue = addColSum(newcolList, colcount,
                                            strVals.length);
                    if (strVals.length == 1) {
                        Double bd = new Double(colSumValue[0]);
                        ds.setDouble(fsamountsumcol, bd.doubleValue());
                    }
                    else {
                        Double bd = new Double(colSumValue[0]);
                        ds.setDouble(fsnumsumcol, bd.doubleValue());
                        bd = new Double(colSumValue[1]);
                        ds.setDouble(fsamountsumcol, bd.doubleValue());
                    }
                }
                isFirst = false;
                ds.next();

            }
            // One new row is appended per parent code and row key after the scan, so parent rows
            // are not summed into higher levels. Higher parents already received the detail rows
            // directly.
            Set set = totalMap.entrySet();
            HashMap tempMap = new HashMap();
            Iterator iterator = set.iterator();
            Map.Entry mapentry = null;
            ArrayList tempArrayValue = null;
            while (iterator.hasNext()) {
                mapentry = (Map.Entry) iterator.next();
                String accsubjcode = (String) mapentry.getKey();
                tempMap = new HashMap();
                tempMap = (HashMap) mapentry.getValue();
                Set subset = tempMap.entrySet();
                Iterator subit = subset.iterator();
                while (subit.hasNext()) {
                    Map.Entry submapentry = (Map.Entry) subit.next();
                    String assstr = (String) submapentry.getKey();
                    tempArrayValue = new ArrayList();
                    tempArrayValue = (ArrayList) submapentry.getValue();
                    DataRow row = new DataRow(ds);
                    row.setString(accsubjPos,
                                  accsubjcode + "\ufe68" +
                                  (String) hashMap.get(accsubjcode)); // 科目新增
                    // The row values recorded with the key give one item per row column.
                    String[] assItems = (String[]) nameItemsMap.get(assstr);
                    // The row fields are refilled from the parts saved in nameItemsMap for this
                    // key.
                    for (int i = 0; i < assrowcount; i++) {
                        row.setString(assrowcounts[i], assItems[i]);

                    }
                    // Summed values are written through their toString and parsed by each column's
                    // Variant type.
                    for (int i = 0; i < colcount; i++) {
                        makeDataRow(row,
                                    tempArrayValue.get(i).toString(),
                                    asscolcounts[i],
                                    rowDataTypes[i]);
                    }

                    String[] colSumValue = null;
                    if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                        colSumValue = addColSum(tempArrayValue, colcount,
                            strVals.length);
                        if (strVals.length == 1) {
                            Double bd = new Double(colSumValue[0]);
                            row.setDouble(fsamountsumcol, bd.doubleValue());
                        }
                        else {
                            Double bd = new Double(colSumValue[0]);
                            row.setDouble(fsnumsumcol, bd.doubleValue());
                            bd = new Double(colSumValue[1]);
                            row.setDouble(fsamountsumcol, bd.doubleValue());
                        }
                    }
                    ds.addRow(row);
                }
            }
            String[] dssort = new String[rotatevo.getStrRows().length - 1];
            System.arraycopy(rotatevo.getStrRows(), 0, dssort, 0,
                             rotatevo.getStrRows().length - 1);

            // Sorting by every row field, in strRows order, moves the appended parent rows among
            // the detail rows instead of leaving them at the end.
            ds.setSort(new SortDescriptor(rotatevo.
                getStrRows()));

            //在主数据结尾按统计方式加入合计行
            if (reportvo.getRowsummaryflag().equalsIgnoreCase("Y")) {
                DataRow row = null;
                // Total rows are added only with row summing on and a statmode flag array present.
                // Entries 0 to 3 set to "1" add the period-init, debit, credit and period-end
                // rows, so the array needs four entries.
                if (condvo.getStatmode() != null &&
                    condvo.getStatmode().length != 0) {
                    if (condvo.getStatmode()[0].equals("1")) {
                        row = new DataRow(ds);
                        String STATMODE_PERIODINIT =  
                            NCLangRes4VoTransl
                            .getNCLangRes()
                            .getStrByID("20021386001", "UPP20021386001-000160");
                        for (int i = 0; i < colcount; i++) {
                            row.setString(len - 2, STATMODE_PERIODINIT);
                            String balflag = NCLangRes4VoTransl
                            .getNCLangRes()
                            .getStrByID("20021386001", "UPP20021386001-000154");
                            if (reportvo.getBalanceorient().equalsIgnoreCase("1")) {
                                balflag = NCLangRes4VoTransl
                                .getNCLangRes()
                                .getStrByID("20021386001", "UPP20021386001-000154");
                            }
                            else {
                                balflag = NCLangRes4VoTransl
                                .getNCLangRes()
                                .getStrByID("20021386001", "UPP20021386001-000155");
                            }
                            row.setString(len - 1, balflag);
                            // Each value cell is taken from the total map under its column index
                            // in text form. A missing entry gives an empty string, which
                            // makeDataRow stores as 0 in numeric columns.
                            makeDataRow(row,
                                        initSumrow.get(i + "") == null ? "" :
                                        initSumrow.get(i + "") + "",
                                        asscolcounts[i], rowDataTypes[i]);
                            //合计列的处理
                            if (reportvo.getColsummaryflag().equalsIgnoreCase(
                                "Y")) {
                                // The row's sum columns are computed by addSumColForSumRow from
                                // all values of the same total map.
                                addSumColForSumRow(initSumrow.values() == null ?
                                                   null : initSumrow.values().
                                                   toArray(), row, colcount,
                                                   fsamountsumcol,
                                                   strVals.length);
                            }

                        }
                        ds.addRow(row);
                    }
                    if (condvo.getStatmode()[1].equals("1")) {
                        row = new DataRow(ds);
                        for (int i = 0; i < colcount; i++) {
                            row.setString(len - 2, STATMODE_DEBIT);
                            makeDataRow(row,
                                        debitSumrow.get(i + "") == null ? "" :
                                        debitSumrow.get(i + "") + "",
                                        asscolcounts[i], rowDataTypes[i]);
                            //合计列的处理
                            if (reportvo.getColsummaryflag().equalsIgnoreCase(
                                "Y")) {
                                addSumColForSumRow(debitSumrow.values() == null ?
                                                   null : debitSumrow.values().
                                                   toArray(), row, colcount,
                                                   fsamountsumcol,
                                                   strVals.length);
                            }

                        }
                        ds.addRow(row);
                    }
                    if (condvo.getStatmode()[2].equals("1")) {
                        row = new DataRow(ds);
                        for (int i = 0; i < colcount; i++) {
                            row.setString(len - 2, STATMODE_CREBIT);
                            makeDataRow(row,
                                        creditSumrow.get(i + "") == null ? "" :
                                        creditSumrow.get(i + "") + "",
                                        asscolcounts[i], rowDataTypes[i]);
                            //合计列的处理
                            if (reportvo.getColsummaryflag().equalsIgnoreCase(
                                "Y")) {
                                addSumColForSumRow(creditSumrow.values() ==
                                                   null ? null :
                                                   creditSumrow.values().
                                                   toArray(), row, colcount,
                                                   fsamountsumcol,
                                                   strVals.length);
                            }

                        }
                        ds.addRow(row);
                    }
                    if (condvo.getStatmode()[3].equals("1")) {
                        row = new DataRow(ds);
                        String STATMODE_PERIODEND =     
                            NCLangRes4VoTransl
                            .getNCLangRes()
                            .getStrByID("20021386001", "UPP20021386001-000161");
                        for (int i = 0; i < colcount; i++) {
                            row.setString(len - 2, STATMODE_PERIODEND);

                            String balflag =    
                                NCLangRes4VoTransl
                                .getNCLangRes()
                                .getStrByID("20021386001", "UPP20021386001-000154");
                            if (reportvo.getBalanceorient().equalsIgnoreCase("1")) {
                                balflag =     
                                    NCLangRes4VoTransl
                                    .getNCLangRes()
                                    .getStrByID("20021386001", "UPP20021386001-000154");
                            }
                            else {
                                balflag =     
                                    NCLangRes4VoTransl
                                    .getNCLangRes()
                                    .getStrByID("20021386001", "UPP20021386001-000155");
                            }
                            row.setString(len - 1, balflag);
                            makeDataRow(row,
                                        endSumrow.get(i + "") == null ? "" :
                                        endSumrow.get(i + "") + "",
                                        asscolcounts[i], rowDataTypes[i]);
                            //合计列的处理
                            if (reportvo.getColsummaryflag().equalsIgnoreCase(
                                "Y")) {
                                addSumColForSumRow(endSumrow.values() == null ?
                                                   null :
                                                   endSumrow.values().toArray(),
                                                   row, colcount,
                                                   fsamountsumcol,
                                                   strVals.length);
                            }

                        }
                        ds.addRow(row);
                    }
                }
            }

            // Captions are updated last, once all columns and rows exist.
            updateDataSetCaption(ds, rotatevo, reportvo);

        } catch (Exception e) {
            // Exceptions are printed and then passed on to the caller.
            e.printStackTrace();
            throw e;
        }
        return ds;
    }

    public StorageDataSet levelSubDatasetRowSum(StorageDataSet ds,
            String codeRule, String separator, CacheRotateCrossVO rotatevo,
            HashMap hashMap, ExtendreportVO reportvo, CondtionVO condvo) {
      try {
          Column[] cols = ds.getColumns();
          String[] colsnames = new String[cols.length];
          String demlitStr = "-";
          String fsamountsumcol = "fsamountsumcolss";
          String fsnumsumcol = "fsnumsumcol";
          ArrayList newNumColList = new ArrayList();
          int sumcolcount = 1;
          int statmodecolcount = 2;
          int len = rotatevo.getStrRows().length;
          int colcount = cols.length - len;
          int[] asscolcounts = new int[colcount];
          for (int i = 0; i < colcount; i++) {
              asscolcounts[i] = len + i;
          }

          String[] strVals = rotatevo.getStrVals();
          //科目编码是否在行上面
          String[] strRows = rotatevo.getStrRows();
          HashMap colsort = new HashMap();
          for (int i = 0; i < len; i++) {
              colsort.put(strRows[i], i + "");
          }

          int accsubjcount = 1;
          int assrowcount = rotatevo.getStrRows().length - accsubjcount;
          int[] assrowcounts = new int[assrowcount];
          int accsubjPos = 0;
          //科目编码在行上面的情况
          accsubjPos = Integer.parseInt( (String) colsort.get("subjcode"));
          if (colsort.get("subjcode").equals("0")) {
              for (int i = 0; i < assrowcount; i++) {
                  assrowcounts[i] = i + 1;
              }
          }
          else {
              for (int i = 0; i < Integer.parseInt( (String) colsort.get(
                  "subjcode")); i++) {
                  assrowcounts[i] = i;
              }
              for (int i = Integer.parseInt( (String) colsort.get("subjcode")) +
                   1; i < assrowcount; i++) {
                  assrowcounts[i] = i;
              }
          }
          int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
          String name = "";
          String code = null;
          String colname = null;
          Vector vec = new Vector();
          HashMap totalMap = new HashMap();
          HashMap initSumrow = new HashMap();
          HashMap debitSumrow = new HashMap();
          HashMap creditSumrow = new HashMap();
          HashMap endSumrow = new HashMap();
          boolean isFirst = true;
          int[] iDataTypes = new int[colcount];
          int[] rowDataTypes = new int[colcount];
          for (int i = 0; i < colcount; i++) {
              iDataTypes[i] =
                  QueryUtil.variantTypeToSqlType(cols[asscolcounts[i]].
                                                 getDataType());
              rowDataTypes[i] = cols[asscolcounts[i]].getDataType();
          }

          Column newCol = new Column(fsamountsumcol, fsamountsumcol,
                                     Variant.DOUBLE);
          Column newNumCol = new Column(fsnumsumcol, fsnumsumcol,
                                        Variant.DOUBLE);
          if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
              if (strVals.length > 1) {
                  ds.addColumn(newNumCol);
                  ds.addColumn(newCol);
              }
              else {
                  ds.addColumn(newCol);
              }
          }
          HashMap subTotalMap = new HashMap();

          ArrayList newcolList = null;

          int iIndex = 0;
          ds.first();

          while (ds.inBounds()) {

              String tmp = ds.getString(accsubjPos);
              code = tmp.substring(0, tmp.indexOf("\ufe68"));
              for (int k = 0; k < assrowcount; k++) {
                  if (k == 0) {
                      name = ds.getString(assrowcounts[k]);
                  }
                  else {
                      name += demlitStr + ds.getString(assrowcounts[k]);
                  }
              }

              newcolList = new ArrayList();
              for (int k = 0; k < colcount; k++) {
                  colname = cols[asscolcounts[k]].getColumnName();
                  newcolList.add(fetchDataRow(ds, colname,
                                              iDataTypes[k]));
              }

              String[] colSumValue = null;
              String statmode = ds.getString(len - 2);

              // Only rows whose subject code is not a key of hashMap go into the total maps.
              if (!hashMap.containsKey(code)) {
                  //进行加值
                  addSumRow(initSumrow, debitSumrow,
                            creditSumrow, endSumrow,
                            newcolList, isFirst,
                            colcount, statmode.trim());
              }

              //给科目加值
              if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                  colSumValue = addColSum(newcolList, colcount,
                                          strVals.length);
                  if (strVals.length == 1) {
                      Double bd = new Double(colSumValue[0]);
                      ds.setDouble(fsamountsumcol, bd.doubleValue());
                  }
                  else {
                      Double bd = new Double(colSumValue[0]);
                      ds.setDouble(fsnumsumcol, bd.doubleValue());
                      bd = new Double(colSumValue[1]);
                      ds.setDouble(fsamountsumcol, bd.doubleValue());
                  }
              }
              isFirst = false;
              ds.next();
              iIndex++;

          }

          updateDataSetCaption(ds, rotatevo, reportvo);
          // Clearing the sort and reopening brings the rows back to storage order before the
          // statmode pass.
          ds.setSort(null);
          ds.open();
          int irow = 0;
          //去掉统计方式列的首字符
          while (ds.inBounds()) {
              // irow counts the rows handled, and goToRow(irow) moves on to the next one. The loop
              // ends once that index is past the last row.
              irow++;
              String tempStr = ds.getString(len - 2);
              String substr = tempStr.substring(1);
              ds.setString(len - 2, substr);
              ds.goToRow(irow);
          }

      } catch (Exception e) {
          e.printStackTrace();
          throw e;
      }

     return ds;
  }

    /**
     * Fills the quantity and amount sum columns of each row, taking precomputed sums from arrySum
     * where present and summing top-level value columns otherwise. arrySum holds one Hashtable per
     * leading row, keyed by the SqlExpressConstant sum column names. Value columns are reduced to
     * keys, and a column counts only when no other key is a proper prefix of its own, so parent
     * and child columns are not both summed. Captions are then updated and the first character of
     * each statmode value removed.
     */
    public StorageDataSet SubDatasetRowSum(StorageDataSet ds, ArrayList arrySum,CacheRotateCrossVO rotatevo,
            ExtendreportVO reportvo,CondtionVO condvo) throws Exception {
        try {
            Column[] cols = ds.getColumns();
            String demlitStr    =NCLangRes4VoTransl
            .getNCLangRes()
            .getStrByID("2002gl55", "UPP2002gl55-000646");
            String fsamountsumcol = SqlExpressConstant.fsamountsumcol;
            String fsnumsumcol = SqlExpressConstant.fsnumsumcol;
            int len = rotatevo.getStrRows().length;
            int colcount = cols.length - len;
            int[] asscolcounts = new int[colcount];

            for (int i = 0; i < colcount; i++) {
                asscolcounts[i] = len + i;
            }
            Map<String, String> colmnMap = new HashMap<String, String>();
            String[] colmnName=new String[asscolcounts.length];
            String[] newColmnName = new String[asscolcounts.length];
            for(int i=0;i<asscolcounts.length;i++){
                // A column's key is the part of its name before the resource text demlitStr,
                // without its first strRoot.length() characters. String.split treats demlitStr as
                // a regular expression.
                colmnName[i]=cols[asscolcounts[i]].getColumnName().split(demlitStr)[0].substring(SqlExpressConstant.strRoot.length());
                newColmnName[i]=cols[asscolcounts[i]].getColumnName().split(demlitStr)[0].substring(SqlExpressConstant.strRoot.length());
            }
            // A key is cleared when another key is a proper prefix of it, so only keys with no
            // shorter prefix remain. Example: keys 1001, 100101 and 1002 keep 1001 and 1002. Equal
            // keys do not clear each other.
            for(int i=0;i<newColmnName.length;i++){
                if(newColmnName[i]!=null){
                    for (int j=0;j<colmnName.length;j++){
                        if(colmnName[j].startsWith(newColmnName[i])&&!colmnName[j].equals(newColmnName[i])){
                            newColmnName[j]=null;
                        }else if(newColmnName[i].startsWith(colmnName[j])&&!(newColmnName[i].equals(colmnName[j]))){
                            newColmnName[i]=null;
                            break;
                        }
                    }
                }
            }
            // colmnMap lists, by full column name, the columns whose key remained.
            for(int i=0;i<newColmnName.length;i++){
                if(newColmnName[i]!=null){
                     colmnMap.put(cols[asscolcounts[i]].getColumnName(), cols[asscolcounts[i]].getColumnName());
                }
            }
            String[] strVals = rotatevo.getStrVals();
            int accsubjcount = 1;
            int[] iDataTypes = new int[colcount];
            int[] rowDataTypes = new int[colcount];
            for (int i = 0; i < colcount; i++) {
                iDataTypes[i] =  QueryUtil.variantTypeToSqlType(cols[asscolcounts[i]].getDataType());
                rowDataTypes[i] = cols[asscolcounts[i]].getDataType();
            }
            String colname = null;

            if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                Column newNumCol = new Column(fsnumsumcol, fsnumsumcol,Variant.DOUBLE);
                Column newCol = new Column(fsamountsumcol, fsamountsumcol,Variant.DOUBLE);
                if (strVals.length > 1) {
                    ds.addColumn(newNumCol);
                    ds.addColumn(newCol);
                }
                else {
                    ds.addColumn(newCol);
                }
                int iIndex = 0;
                ds.first();
                while (ds.inBounds()) {
                    ArrayList newcolList = new ArrayList();
                        if (strVals.length==1){
                            // The first arrySum.size() rows take their sums from arrySum, whose
                            // Hashtables must hold UFDouble values under the sum column names
                            // written here.
                            if(iIndex<arrySum.size()){
                                Hashtable hshtb = (Hashtable)arrySum.get(iIndex);
                                ds.setDouble(fsamountsumcol,((UFDouble)hshtb.get(fsamountsumcol)).doubleValue());
                            }else{
                                for (int k = 0; k < colcount; k++) {
                                    colname = cols[asscolcounts[k]].getColumnName();
                                    if (colmnMap.get(colname) != null) {
                                       newcolList.add(fetchDataRow(ds, colname, iDataTypes[k]));
                                    }
                                }
                                // Later rows sum the remaining columns' cells, in column order,
                                // with addColSum over the whole list. With two value fields, slot
                                // 0 goes to the quantity sum and slot 1 to the amount sum.
                                String[] colSumValue = addColSum(newcolList,newcolList.size(),strVals.length);
                                UFDouble bd = new UFDouble(colSumValue[0]);
                                ds.setDouble(fsamountsumcol, bd.doubleValue());
                            }
                        } else{
                            if(iIndex<arrySum.size()){
                                Hashtable hshtb = (Hashtable)arrySum.get(iIndex);
                                ds.setDouble(fsamountsumcol,((UFDouble)hshtb.get(fsamountsumcol)).doubleValue());
                                ds.setDouble(fsnumsumcol,((UFDouble)hshtb.get(fsnumsumcol)).doubleValue());
                            }else{
                                for (int k = 0; k < colcount; k++) {
                                    colname = cols[asscolcounts[k]].getColumnName();
                                    if (colmnMap.get(colname) != null) {
                                       newcolList.add(fetchDataRow(ds, colname, iDataTypes[k]));
                                    }
                                }
                                String[] colSumValue = addColSum(newcolList,newcolList.size(),strVals.length);
                                UFDouble bd = new UFDouble(colSumValue[0]);
                                ds.setDouble(fsnumsumcol, bd.doubleValue());
                                 bd = new UFDouble(colSumValue[1]);
                                 ds.setDouble(fsamountsumcol, bd.doubleValue());
                            }
                        }
                        ds.next();
                        iIndex++;
                }
            }
            updateDataSetCaption(ds, rotatevo, reportvo);
            // The dataset is closed, unsorted and reopened on its first row before the statmode
            // pass, so rows are visited in storage order.
            ds.close();
            ds.setSort(null);
            ds.open();
            ds.first();
            int irow = 0;
            while (ds.inBounds()) {
                irow++;
                String tempStr = ds.getString(len - 2);
                String substr = tempStr.substring(1);
                ds.setString(len - 2, substr);
                ds.goToRow(irow);
            }
            return ds;
        } catch (Exception e) {
            // Failures surface as a new Exception carrying only the caught exception's message.
            throw new Exception(e.getMessage());
        }
  }

    /**
     *  科目分层显示
     *
     * @param codeRule  科目编码规则
     * @param hashMap  科目编码到科目名称的对照
     * @param paraStyle   科目显示风格
     * @param subjcode 科目编码
     * @param subjname 科目名
     * @return
     */
    public String levelSubjDisplay(String codeRule, HashMap hashMap,
                                   Integer paraStyle,
                                   String subjcode,
                                   String subjname) {

        //科目分层处理
        int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
        // getSubLevel is asked for levels from the code's level count down to 1. Each result other
        // than the code itself is collected in that order, and the loops below read al from the
        // last entry to the first.
        String code = null;
        String delimStr = "/";
        HashMap totalMap = new HashMap();
        ArrayList al = new ArrayList();
        code = subjcode;
        int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,
            codeRule,
            iCodeRules);
        for (int j = iLevelCount; j > 0; j--) {
            String subCode = CodeNameValueDescriptor.getSubLevel(code,
                codeRule,
                j,
                iCodeRules);
            if (!subCode.equalsIgnoreCase(code) && subCode != null) {
                al.add(subCode);
            }
        }
        //根据风格设置名称
        String subjDisplay = "";
        // Style 0 shows subjname and style 3 shows subjcode plus subjname. Styles 1, 2, 4 and 5
        // build a "/"-joined text from the collected codes' names in hashMap, and any other style
        // gives an empty string.
        int style = paraStyle.intValue();
        if (style == 0) { //0:无（缺省）
            subjDisplay = subjname;
        }
        else if (style == 1) { //1: 仅显示末级
            // Style 1 takes only the name of the last collected code, falling back to subjname
            // when that is missing or blank. It appends "/" and subjname when more than one code
            // was collected. Example: collected [B, A] gives name(A)/subjname, while [A] alone
            // gives just name(A).
            for (int i = al.size() - 1; i >= 0; i--) {
                if (i == al.size() - 1) {
                    subjDisplay = (String) hashMap.get( (String) al.get(i));
                }
            }
            if (subjDisplay == null || subjDisplay.equals("") ||
                subjDisplay.trim().length() == 0) {
                subjDisplay = subjname;
            }
            if (al.size() > 1) {
                subjDisplay += delimStr + subjname;
            }
        }
        else if (style == 2) { //2: 全部显示
            // Style 2 joins the names of all collected codes from last to first and appends
            // subjname. Example: collected [B, A] with names nA and nB and subjname nC gives
            // nA/nB/nC; with nothing collected the result is nC.
            for (int i = al.size() - 1; i >= 0; i--) {
                if (i == al.size() - 1) {
                    subjDisplay = (String) hashMap.get( (String) al.get(i));
                }
                else {
                    subjDisplay += delimStr +
                        (String) hashMap.get( (String) al.get(i));
                }
            }
            if (subjDisplay == null || subjDisplay.equals("") ||
                subjDisplay.trim().length() == 0) {
                subjDisplay = subjname;
            }
            else {
                subjDisplay += delimStr + subjname;
            }
        }
        else if (style == 5) { //5: 全部显示编码
            // Style 5 writes codes before the first name and before subjname. Example: collected
            // [B, A] with names nA, nB and subject C named nC gives AnA/nB/CnC; with nothing
            // collected the result is CnC.
            for (int i = al.size() - 1; i >= 0; i--) {
                if (i == al.size() - 1) {
                    subjDisplay = (String) (al.get(i)) +
                        (String) hashMap.get( (String) al.get(i));
                }
                else {
                    subjDisplay += delimStr +
                        (String) hashMap.get( (String) al.get(i));
                }
            }
            if (subjDisplay.equals("") || subjDisplay == null ||
                subjDisplay.trim().length() == 0) {
                subjDisplay = subjcode + subjname;
            }
            else {
                subjDisplay += delimStr + subjcode + subjname;
            }
        }
        else if (style == 3) { //3: 编码加名称
            subjDisplay = subjcode + subjname;
        }
        else if (style == 4) { //4: 末级显示编码
            // Style 4 shows the last collected code with its name, or subjcode plus subjname when
            // nothing was collected. It adds "/" and subjname when more than one code was
            // collected.
            for (int i = al.size() - 1; i >= 0; i--) {
                if (i == al.size() - 1) {
                    subjDisplay = (String) (al.get(i)) +
                        (String) hashMap.get( (String) al.get(i));
                }
            }
            if (subjDisplay.equals("") || subjDisplay == null ||
                subjDisplay.trim().length() == 0) {
                subjDisplay = subjcode + subjname;
            }
            if (al.size() > 1) {
                subjDisplay += delimStr + subjname;
            }
        }
        return subjDisplay;
    }

    /**
     * 按科目上级汇总各行，加入汇总行
     *
     * @param ds StorageDataSet
     * @param codeRule String
     * @param separator String
     * @param rotatevo CacheRotateCrossVO
     * @param hashMap HashMap
     * @param itemvos ExtendreportItemVO[]
     * @param codeToPK HashMap
     * @param rulevos ExtendreportRuleVO[]
     * @return
     */
    public StorageDataSet levelTotalDataset(StorageDataSet ds, String codeRule,
                                       String separator,
                                       CacheRotateCrossVO rotatevo,
                                       HashMap hashMap,
                                       ExtendreportItemVO[] itemvos,
                                       HashMap codeToPK,
                                       ExtendreportRuleVO[] rulevos) {
        ArrayList ruleList = new ArrayList();
        for (int i = 0; i < rulevos.length; i++) {
            ruleList.add(rulevos[i].getPk_bdtable());
        }

        // colToPos maps each column name, case unchanged, to its position. The lookups below use
        // upper-case names, so FSAMOUNT, FSNUM and the row-key columns must be named in upper
        // case.
        Column[] cols = ds.getColumns();
        int iColCount = cols.length;
        HashMap colToPos = new HashMap();
        for (int i = 0; i < iColCount; i++) {
            colToPos.put(cols[i].getColumnName(), i + "");
        }

        String demlitStr = "\u02c9";
        int len = rotatevo.getStrRows().length;
        int strcolslen = rotatevo.getStrCols().length;
        String[] origs = null;
        Vector v = new Vector();
        // The row key is built from every row and column field except "&type" and "subjcode"
        // (compared ignoring case), with row fields first.
        for (int i = 0; i < len; i++) {
            if (!rotatevo.getStrRows()[i].equalsIgnoreCase("&type") &&
                !rotatevo.getStrRows()[i].equalsIgnoreCase("subjcode")) {
                v.add(rotatevo.getStrRows()[i]);
            }
        }
        for (int i = 0; i < strcolslen; i++) {
            if (!rotatevo.getStrCols()[i].equalsIgnoreCase("&type") &&
                !rotatevo.getStrCols()[i].equalsIgnoreCase("subjcode")) {
                v.add(rotatevo.getStrCols()[i]);
            }
        }
        origs = new String[v.size()];
        if (v.size() > 0) {
            v.copyInto(origs);
        }

        // Only the fsamount and fsnum columns are summed, in that order.
        String[] strVals = new String[] {
            "fsamount", "fsnum"};
        int colcount = strVals.length;
        int[] asscolcounts = new int[colcount];
        for (int i = 0; i < colcount; i++) {
            asscolcounts[i] = Integer.parseInt( (String) colToPos.get(
                strVals[i].toUpperCase()));
        }

        //需要汇总的列的位置
        int assrowcount = origs.length;
        int[] assrowcounts = new int[assrowcount];
        for (int i = 0; i < assrowcount; i++) {
            assrowcounts[i] = Integer.parseInt( (String) colToPos.get(
                origs[i].toUpperCase()));
        }

        int[] iCodeRules = CodeNameValueDescriptor.splitCodeRule(codeRule);
        String name = "";
        String code = null;
        String colname = null;

        HashMap totalMap = new HashMap();

        int[] iDataTypes = new int[colcount];
        int[] rowDataTypes = new int[colcount];

        for (int i = 0; i < colcount; i++) {
            iDataTypes[i] = QueryUtil.variantTypeToSqlType(cols[asscolcounts[i]].getDataType());
            rowDataTypes[i] = cols[asscolcounts[i]].getDataType();
        }

        HashMap subTotalMap = new HashMap();

        ArrayList newcolList = null;

        ds.first();
        while (ds.inBounds()) {
            String tmp = ds.getString(1);
            code = tmp.substring(0, tmp.indexOf("\ufe68"));
            name = "";
            for (int k = 0; k < assrowcount; k++) {
                if (k == 0) {
                    name = (ds.getString(assrowcounts[k]) == null ||
                            ds.getString(assrowcounts[k]).equals("")) ?
                        "wtyprefix" : ds.getString(assrowcounts[k]);
                }
                else {
                    name += demlitStr +
                        ( (ds.getString(assrowcounts[k]) == null ||
                           ds.getString(assrowcounts[k]).equals("")) ?
                         "wtyprefix" : ds.getString(assrowcounts[k]));
                }
            }

            newcolList = new ArrayList();
            for (int k = 0; k < colcount; k++) {
                colname = cols[asscolcounts[k]].getColumnName();
                newcolList.add(fetchDataRow(ds, colname,
                                            iDataTypes[k]));
            }

            int iLevelCount = CodeNameValueDescriptor.getLevelCount(code,
                codeRule,
                iCodeRules);
            // Parent totals build up as in levelSubDatasetRow: per parent code and per row key,
            // with the first row's list stored and later rows summed into new lists.
            for (int j = iLevelCount; j > 0; j--) {
                String subCode = CodeNameValueDescriptor.getSubLevel(code,
                    codeRule,
                    j,
                    iCodeRules);

                if (!subCode.equalsIgnoreCase(code) && subCode != null) {
                    if (totalMap.containsKey(subCode)) {
                        subTotalMap = new HashMap();
                        subTotalMap = (HashMap) totalMap.get(subCode);
                        if (subTotalMap.containsKey(name)) {
                            ArrayList arrayValue = (ArrayList) subTotalMap.get(
                                name);

                            ArrayList arraySumrow = new ArrayList();
                            for (int k = 0, klen = colcount; k < klen; k++) {
                                Object objValue = arrayValue.get(k);
                                if (newcolList.get(k).getClass() == Integer.class) {
                                        Integer i1 = (Integer) objValue;
                                        Integer i2 = (Integer) newcolList.get(k);
                                        arraySumrow.add(new Integer(i1.intValue() +
                                            i2.intValue()));

                                }
                                else if (newcolList.get(k).getClass().
                                         getSuperclass() == Number.class) {
                                        UFDouble d1 = (UFDouble) objValue;
                                        UFDouble d2 = (UFDouble) (newcolList.get(k));
                                        arraySumrow.add(d1.add(d2));
                                }
                                else {
                                    String str1 = (String) objValue;
                                    String str2 = (String) (newcolList.get(k));
                                    arraySumrow.add(str1 + str2);
                                }
                            }
                            subTotalMap.put(name, arraySumrow);
                            totalMap.put(subCode, subTotalMap);
                        }
                        else {
                            subTotalMap.put(name, newcolList);
                            totalMap.put(subCode, subTotalMap);
                        }
                    }
                    else {
                        subTotalMap = new HashMap();
                        subTotalMap.put(name, newcolList);
                        totalMap.put(subCode, subTotalMap);
                    }

                }
            }

            ds.next();
        }

        Set set = totalMap.entrySet();
        HashMap tempMap = new HashMap();
        Iterator iterator = set.iterator();
        Map.Entry mapentry = null;
        ArrayList tempArrayValue = null;

        while (iterator.hasNext()) {
            mapentry = (Map.Entry) iterator.next();
            String accsubjcode = (String) mapentry.getKey();
            tempMap = new HashMap();
            tempMap = (HashMap) mapentry.getValue();
            Set subset = tempMap.entrySet();
            Iterator subit = subset.iterator();
            while (subit.hasNext()) {
                Map.Entry submapentry = (Map.Entry) subit.next();
                String assstr = (String) submapentry.getKey();
                tempArrayValue = new ArrayList();
                tempArrayValue = (ArrayList) submapentry.getValue();
                DataRow row = new DataRow(ds);
                row.setString(1, accsubjcode + "\ufe68" +
                              (String) hashMap.get(accsubjcode)); // 科目新增
                row.setString(0, (String) codeToPK.get(accsubjcode));
                String[] assItems = splitAssItem(assstr, demlitStr);
                for (int i = 0; i < assrowcount; i++) {
                    // Parts equal to "wtyprefix", ignoring case, are restored as null cells.
                    if (assItems[i].equalsIgnoreCase("wtyprefix")) {
                        row.setString(assrowcounts[i], null);
                    }
                    else {
                        row.setString(assrowcounts[i], assItems[i]);
                    }
                }
                for (int i = 0; i < colcount; i++) {

                    makeDataRow(row,
                                tempArrayValue.get(i).toString(),
                                asscolcounts[i],
                                rowDataTypes[i]);
                }
                ds.addRow(row);

            }

        }
        // After the parent rows are added, column 0 and every odd position from 7 on are dropped,
        // using the column array captured at the start. Example: 12 columns lose positions 0, 7, 9
        // and 11.
        ds.dropColumn(cols[0]);
        for (int i = 7; i < cols.length; i++) {
            if (i % 2 == 1) {
                ds.dropColumn(cols[i]);
            }
        }
        return ds;
    }

    /**
     * 依照列类型把sds当前行的值复制到row中
     *
     * @param row 要填充数据的行
     * @param sds 数据来源
     * @param iColIndex 列的索引(初始索引为 0)
     * @param iColType 列的类型 在com.borland.dx.dataset.Variant中定义
     */
    private static void makeDataRow(DataRow row, StorageDataSet sds,
                                    int iColIndex, int iColType) {

        // Copies the current row's cell at iColIndex into the same index of row, picking the typed
        // getter and setter from iColType. Types other than the six numeric ones are copied as
        // text.
        if (iColType == Variant.INT) { //整形
            row.setInt(iColIndex, sds.getInt(iColIndex));
        } else if (iColType == Variant.SHORT) { //小整形
            row.setShort(iColIndex, sds.getShort(iColIndex));
        } else if (iColType == Variant.BYTE) {
            row.setByte(iColIndex, sds.getByte(iColIndex));
        } else if (iColType == Variant.DOUBLE) {
            row.setDouble(iColIndex, sds.getDouble(iColIndex));
        } else if (iColType == Variant.FLOAT) {
            row.setFloat(iColIndex, sds.getFloat(iColIndex));
        } else if (iColType == Variant.BIG_DECIMAL) {
            row.setBigDecimal(iColIndex, sds.getBigDecimal(iColIndex));
        } else {
            row.setString(iColIndex, sds.getString(iColIndex));
        }
    }

    /**
     * 依照列类型向DataRow中填充数据
     *
     * @param row 要填充数据的行
     * @param str 数据内容
     * @param iColIndex 列的索引(初始索引为 0)
     * @param iColType 列的类型 在com.borland.dx.dataset.Variant中定义
     */
    private static void makeDataRow(DataRow row, String str, int iColIndex,
                                    int iColType) {
        // Text-to-cell parser used by getDatasetByMrs, getDatasetByVOs, getDatasetByCAVOs and
        // getDatasetByObjArray. null stores a null variant, blank text stores 0 in numeric
        // columns, and other text is parsed by column type; text that does not parse throws
        // NumberFormatException to the caller. Example: "3.0" works for DOUBLE but fails for INT.
        // SHORT and BYTE narrow a parsed int, so "300" in a BYTE column stores 44.
        boolean bNull = (str == null);
        boolean bEmpty = !bNull && str.trim().equals("");

        if (bNull) {
            row.setVariant(iColIndex, Variant.nullVariant);
        } else if (iColType == Variant.INT) { //整形
            row.setInt(iColIndex, (bEmpty ? 0 : new Integer(str).intValue()));
        } else if (iColType == Variant.SHORT) { //小整形
            row.setShort(iColIndex,
                         (bEmpty ? 0 : new Integer(str).shortValue()));
        } else if (iColType == Variant.BYTE) {
            row.setByte(iColIndex, (bEmpty ? 0 : new Integer(str).byteValue()));
        } else if (iColType == Variant.DOUBLE) {
            row.setDouble(iColIndex,
                          (bEmpty ? 0.0d : new Double(str).doubleValue()));
        } else if (iColType == Variant.FLOAT) {
            row.setFloat(iColIndex,
                         (bEmpty ? 0.0f : new Float(str).floatValue()));
        } else if (iColType == Variant.BIG_DECIMAL) {
            // BIG_DECIMAL also maps the text "NULL", in any case, to 0, which is how
            // getDatasetByMrs stores empty numeric cells.
            row.setBigDecimal(iColIndex,(bEmpty || str.equalsIgnoreCase("NULL") ? new BigDecimal(0) : new BigDecimal(str)));
        } else {
            row.setString(iColIndex, str);
        }
    }

    /**
     * 输出数据集中的数据
     * @param dataset
     */
    public static void printDataset(StorageDataSet dataset) {
        // Opens the dataset and logs an error-level header, the column names at debug level, then
        // every cell name and value at info level with one call each. The cursor ends past the
        // last row.
        dataset.open();
        Column[] cols = dataset.getColumns();
        Log.getInstance(NewDatasetUtil.class).error("-------------Column------------");
        for (int i = 0; i < cols.length; i++) {
            Logger.debug(cols[i].getColumnName() + "     ");
        }
        dataset.first();
        while (dataset.inBounds()) {
            for (int j = 0; j < cols.length; j++) {
                Log.getInstance(NewDatasetUtil.class).info(cols[j].getColumnName() +
                                   "= ");
                Variant variant = new Variant();
                dataset.getVariant(j, variant);
                if (variant == null) {
                    Log.getInstance(NewDatasetUtil.class).info("NULL" + "  ");
                }
                else {
                    Log.getInstance(NewDatasetUtil.class).info(variant + "  ");
                }
            }
            dataset.next();
        }
    }

    /**
     * 功能：对DataSet进行转置操作
     *
     * @param sds StorageDataSet
     * @param colHeader 作为新列标题的列
     * @return StorageDataSet
     */
    public static StorageDataSet rotateDataset(StorageDataSet sds,
                                               String colHeader) {
        // Returns null when the dataset is null, colHeader is not a column, or there are no rows
        // or no columns.
        if (sds == null) {
            return null;
        }

        int iHeaderCol = sds.findOrdinal(colHeader);
        if (iHeaderCol == -1) {
            return null;
        }

        Vector vecArray = getObjArrayByDataset(sds);
        int iLen1 = (vecArray == null ? 0 : vecArray.size());
        if (iLen1 == 0) {
            return null;
        }

        int iLen2 = ( (Object[]) vecArray.elementAt(0)).length;
        if (iLen2 == 0) {
            return null;
        }

        // The result is transposed. Each source row becomes a column named "fld" plus its index,
        // captioned with that row's colHeader value, and each source column other than colHeader
        // becomes a row. Example: 2 rows of 3 columns with the header at index 1 give 2 rows (from
        // columns 0 and 2) and 2 columns, fld0 and fld1.
        Object[][] objsArray = new Object[iLen2 - 1][iLen1];
        Column[] cols = new Column[iLen1];
        String strCaption;
        for (int i = 0; i < iLen1; i++) {
            Object[] objTemps = (Object[]) vecArray.elementAt(i);
            boolean bNumberType = true;
            strCaption = (objTemps[iHeaderCol] == null ? "" :
                          objTemps[iHeaderCol].toString());
            for (int j = 0; j < iLen2; j++) {
                if (j != iHeaderCol) {
                    // Source columns after the header move up one place, so the header leaves no
                    // empty row.
                    int j1 = (j > iHeaderCol ? j - 1 : j);
                    objsArray[j1][i] = objTemps[j];
                    // A new column is BIG_DECIMAL only when every non-null value's class directly
                    // extends Number. Text cells come from fetchDataRow as strings, even the text
                    // "null", so a single text value makes the whole new column STRING.
                    if (objTemps[j] != null && objTemps[j].getClass().getSuperclass() != Number.class) {
                        bNumberType = false;
                    }
                }
            }
            cols[i] = new Column();
            cols[i].setColumnName("fld" + i);
            cols[i].setCaption(strCaption);
            cols[i].setDataType(bNumberType ? Variant.BIG_DECIMAL :
                                Variant.STRING);
        }

        StorageDataSet newSds = getDatasetByObjArray(objsArray, cols);

        return newSds;
    }

    /**
     * 功能： 将str以delimStr为分隔符分割成字符串数组
     *
     * @param str String 要分割的字符串
     * @param delimStr String 分隔符
     *
     * @return String[] 分割后的字符串数组
     */
    public static String[] splitAssItem(String str, String delimStr) {
        // StringTokenizer treats each character of delimStr as a delimiter and skips empty tokens,
        // and each token is trimmed. Example: "a--b" split on "-" gives ["a", "b"]. A null str
        // makes the tokenizer throw, so the result is null instead of an array.
        String[] assItems = null;
        StringTokenizer st;
        try {
            Vector vec = new Vector();
            st = new StringTokenizer(str, delimStr);
            while (st.hasMoreTokens()) {
                String codeRuleTemp = st.nextToken().trim();
                vec.addElement(codeRuleTemp);
            }
            int iSize = vec.size();
            assItems = new String[iSize];
            if (iSize > 0) {
                vec.copyInto(assItems);
            }
        } catch (Exception e) {
            assItems = null;
        }

        return assItems;
    }

    /**
     * 把dataset的列名加以变化
     * 类型：public
     * 参数: ds --- 要修改的DataSet	iRowCount --- 固有交叉显示行数
     */
    public static void tamperColname(StorageDataSet ds, int iRowCount) {
        // Renames every column from index iRowCount on to "fld_" plus its index, leaving the first
        // iRowCount names, with the dataset closed during the change. Example: iRowCount 3 and 6
        // columns give fld_3, fld_4 and fld_5.
        int iColCount = ds.getColumnCount();
        ds.close();
        for (int i = iRowCount; i < iColCount; i++) {
            ds.getColumn(i).setColumnName("fld_" + i);
        }
        ds.open();
    }

    /**
     * 根据统计方式
     * 更新数据集表头
     * @param ds
     */
    public void updateDataSetCaption(StorageDataSet ds,CacheRotateCrossVO rotatevo,ExtendreportVO reportvo) {

        Column[] cols = ds.getColumns();
        HashMap colnamePos = new HashMap();
        int vallen = rotatevo.getStrVals()==null?0:rotatevo.getStrVals().length;
        int iColCount = (cols == null ? 0 : cols.length);
        for(int i=0;i<iColCount;i++){
            // colnamePos maps each upper-cased column name to its position before reordering.
            colnamePos.put(cols[i].getColumnName().toUpperCase(),i+"");
        }
        Column[] newCols=new Column[iColCount];
        int rowlen = rotatevo.getStrRows().length;
        int len = cols.length;
            // The row columns keep their positions, and the last two get the statmode and
            // balance-direction captions, so strRows needs at least two fields.
            System.arraycopy(cols,0,newCols,0,rowlen);
        newCols[rowlen-2].setCaption(STATMODECAPTION);
        newCols[rowlen-1].setCaption( BALANCEORIENT_CAPTION);

        // With column summing on, the one or two sum columns must be last; they move right after
        // the row columns and the value columns shift right. Example: r0 r1 r2 v1 v2 v3 v4 q a
        // with two value fields becomes r0 r1 r2 q a v1 v2 v3 v4. A second call would move the
        // then-last columns again, so this runs once, after the sum columns are added.
        if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                if (vallen == 1) {
                   newCols[rowlen] = cols[len-1];
                   newCols[rowlen].setCaption(COLSUMCAPTION);
                   System.arraycopy(cols, rowlen, newCols, rowlen+1, len - rowlen-1);
                }
                else if(vallen==2){
                    newCols[rowlen] = cols[len-2];
                    newCols[rowlen].setCaption(COLSUMNUMCAPTION);
                    newCols[rowlen+1] = cols[len-1];
                    newCols[rowlen+1].setCaption(COLSUMCAPTION);
                    System.arraycopy(cols, rowlen, newCols, rowlen+2, len - rowlen-2);
                }
        }else{
                // Without column summing the column order is kept.
                System.arraycopy(cols, rowlen, newCols, rowlen, len - rowlen);

        }

        //查看主界面显示名称不同
        ColFieldVO[] colFieldVO=rotatevo.getColFieldVO();
        // Fields flagged "0" get their ColFieldVO caption on the column found by alias in
        // colnamePos. Each such alias must be a column name, or parseInt receives null and throws.
        int clen = colFieldVO.length;
        for (int i=0;i<clen;i++){
            if(colFieldVO[i].getRowColFlag().equalsIgnoreCase("0")){
                newCols[Integer.parseInt((String)colnamePos.get(colFieldVO[i].getColAlias().toUpperCase()))].setCaption(colFieldVO[i].getCaption());
            }
        }
         // The columns are replaced with the dataset closed, and it is reopened afterwards.
         ds.close();
        ds.setColumns(newCols);
         ds.open();

    }

    /**
     * 根据统计方式
     * 更新数据集表头
     * @param ds
     * @param asscolnumcounts 合计数量列的位置
     */
    public void updateDataSetPubCaption(StorageDataSet ds,CacheRotateCrossVO rotatevo,int[] asscolnumcounts) {

        // Works like updateDataSetCaption but moves sum columns without checking the
        // column-summing flag. It moves the last two columns when asscolnumcounts is non-empty and
        // the last one otherwise, shifting the value columns right by the same count.
        Column[] cols = ds.getColumns();
        HashMap colnamePos = new HashMap();
        int iColCount = (cols == null ? 0 : cols.length);
        for(int i=0;i<iColCount;i++){
            colnamePos.put(cols[i].getColumnName().toUpperCase(),i+"");
        }

        Column[] newCols=new Column[iColCount];
        int rowlen = rotatevo.getStrRows().length;
        int len = cols.length;
        for(int i=0;i<rowlen;i++){
            newCols[i] = cols[i];
        }
        newCols[rowlen-2].setCaption(STATMODECAPTION);
        newCols[rowlen-1].setCaption( BALANCEORIENT_CAPTION);
        if(asscolnumcounts!=null&&asscolnumcounts.length>0){
            newCols[rowlen] = cols[len-2];
            newCols[rowlen].setCaption(COLSUMNUMCAPTION);
            newCols[rowlen+1] = cols[len-1];
            newCols[rowlen+1].setCaption(COLSUMCAPTION);
            for (int i=rowlen+2;i<len;i++){
                newCols[i] = cols[i-2];
            }
        }
        else {
            newCols[rowlen] = cols[len-1];
            newCols[rowlen].setCaption(COLSUMCAPTION);
            for (int i=rowlen+1;i<len;i++){
                newCols[i] = cols[i-1];
            }
        }
        //查看主界面显示名称不同
        ColFieldVO[] colFieldVO=rotatevo.getColFieldVO();
        int clen = colFieldVO.length;
        for (int i=0;i<clen;i++){
            if(colFieldVO[i].getRowColFlag().equalsIgnoreCase("0")){
                newCols[Integer.parseInt((String)colnamePos.get(colFieldVO[i].getColAlias().toUpperCase()))].setCaption(colFieldVO[i].getCaption());
            }
        }
         ds.close();
        ds.setColumns(newCols);
         ds.open();


    }


    /**
     * 写入文本
     *
     * @param fileURL String
     * @param strText String
     */
    private void writeFile(String fileURL, String strText) throws Exception {
        // Backslashes become forward slashes, the text is written in the platform's default
        // charset over any existing file, and the stream is closed in finally even when writing
        // fails. Errors are printed and rethrown.
        FileOutputStream fis = null;
        try {
            fileURL = fileURL.replaceAll("\\\\", "/");
            fis = new FileOutputStream(fileURL);
            byte b[] = strText.getBytes();
            fis.write(b);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fis != null) {
                fis.close();
            }
        }

    }
    /**
     * With column summing on, adds the quantity and amount sum columns and fills them from all
     * value columns of each row, adding no parent or total rows. With two value fields, addColSum
     * slot 0 goes to the quantity sum and slot 1 to the amount sum. Captions are then updated, the
     * sort cleared and the first character of every statmode value removed. Failures surface as a
     * new Exception carrying only the message.
     */
    public  StorageDataSet SubDatasetWithoutSub(StorageDataSet ds,CacheRotateCrossVO rotatevo,HashMap hashMap,ExtendreportVO reportvo,CondtionVO condvo) throws Exception {
        try {

            Column[] cols = ds.getColumns();
            String demlitStr = "-";
            String fsamountsumcol = SqlExpressConstant.fsamountsumcol;
            String fsnumsumcol = SqlExpressConstant.fsnumsumcol;
            int len = rotatevo.getStrRows().length;
            int colcount = cols.length - len;
            int[] asscolcounts = new int[colcount];
            for (int i = 0; i < colcount; i++) {
                asscolcounts[i] = len + i;
            }
            String[] strVals = rotatevo.getStrVals();
            //科目编码是否在行上面
            String[] strRows = rotatevo.getStrRows();
            HashMap colsort = new HashMap();
            for (int i = 0; i < len; i++) {
                colsort.put(strRows[i], i + "");
            }
            int accsubjcount = 1;
            int assrowcount = rotatevo.getStrRows().length - accsubjcount;
            int[] assrowcounts = new int[assrowcount];
            String name = "";
            String colname = null;
            int[] iDataTypes = new int[colcount];
            int[] rowDataTypes = new int[colcount];
            for (int i = 0; i < colcount; i++) {
                iDataTypes[i] =  QueryUtil.variantTypeToSqlType(cols[asscolcounts[i]].getDataType());
                rowDataTypes[i] = cols[asscolcounts[i]].getDataType();
            }
            ArrayList newcolList = null;
            if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")) {
                 int iIndex = 0;
                 Column newNumCol = new Column(fsnumsumcol, fsnumsumcol,Variant.DOUBLE);
                 Column newCol = new Column(fsamountsumcol, fsamountsumcol,Variant.DOUBLE);
                 if (strVals.length > 1) {
                    ds.addColumn(newNumCol);
                    ds.addColumn(newCol);
                }
                else {
                    ds.addColumn(newCol);
                }
                ds.first();
                while (ds.inBounds()) {

                  newcolList = new ArrayList();
                  for (int k = 0; k < assrowcount; k++) {
                      if (k == 0) {
                          name = ds.getString(assrowcounts[k]);
                      }
                      else {
                          name += demlitStr + ds.getString(assrowcounts[k]);
                      }
                  }
                  for (int k = 0; k < colcount; k++) {
                      colname = cols[asscolcounts[k]].getColumnName();
                      newcolList.add(fetchDataRow(ds, colname,iDataTypes[k]));
                  }
                  // Every value column counts here, unlike SubDatasetRowSum, which keeps only
                  // columns whose key has no shorter prefix.
                  String[] colSumValue = addColSum(newcolList,colcount,strVals.length);
                  if (strVals.length == 1) {
                      UFDouble bd = new UFDouble(colSumValue[0]);
                      ds.setDouble(fsamountsumcol,bd.doubleValue());

                  }else{
                      UFDouble bd = new UFDouble(colSumValue[0]);
                      ds.setDouble(fsnumsumcol,bd.doubleValue());
                      bd = new UFDouble(colSumValue[1]);
                      ds.setDouble(fsamountsumcol, bd.doubleValue());
                  }
                    ds.next();
                    iIndex++;
                }
            }
            updateDataSetCaption(ds, rotatevo, reportvo);
            ds.setSort(null);
            ds.open();
            // As in the other report methods, rows are visited by index after reopening, and each
            // statmode value loses its first character.
            int irow = 0;
            //去掉统计方式列的首字符
            while (ds.inBounds()) {
                  irow++;
                  String tempStr = ds.getString(len - 2);
                  String substr = tempStr.substring(1);
                  ds.setString(len - 2, substr);
                  ds.goToRow(irow);
            }

        }catch (Exception e){
            throw new Exception(e.getMessage());
        }
          return ds;
    }

}
