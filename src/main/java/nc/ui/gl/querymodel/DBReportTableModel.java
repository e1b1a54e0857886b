/*
 * Presents a Borland DataSet as a Swing table that shows only its visible columns. When group-by
 * fields are set, it also inserts a subtotal row at each group break and an optional grand total
 * row. setDataSet rebuilds everything through upDataModle, so the group-by, aggregate and total
 * field codes must be set before it. When grouping, the data set is sorted and nextDataRow walks
 * it record by record, appending entries to dataRows. A SubTotalRow chain and a TotalValue collect
 * sums whose rows go into aggDataRows. getValueAt reads through that index and formats amount and
 * quantity columns by book style and currency.
 */
package nc.ui.gl.querymodel;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Logger;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.pub.lang.UFDouble;

public class DBReportTableModel extends AbstractTableModel {

  //所使用的组织簿的ID
  public String m_glorgbookPK = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
  private DataSet dataSet;

  /**
   * Display order when grouping: one DataRowIndex per table row, pointing either at a data set
   * record or at an entry of aggDataRows.
   */
  private DataRows dataRows; //报表视图包含的行

  private Vector aggDataRows; //合计行

  /**
   * Data set record that nextDataRow processes next; TotalValue and SubTotalValue read the record
   * at this index, so they must be fed before it is incremented.
   */
  private int dataSetRecordIndex;

  /**
   * Maps one table row to its source. RecordNum is a data set row for a plain record and an
   * aggDataRows index for an aggregate row; on aggregate rows the cell in data set column
   * displayFields shows displayNames instead of a value.
   */
  private class DataRowIndex {
    private boolean isAggrate; //是否是合计行

    private int RecordNum; //记录的ID

    private String displayNames;

    private int displayFields;
  }

  private class DataRows extends Vector {
    private DataRowIndex getRow(int index) {
      return (DataRowIndex) super.get(index);
    }
  }

  /**
   * Grand total over totalFields. In grouped mode nextDataRow feeds it record by record through
   * addDataFromDataSet; otherwise getDataRow sums the whole data set on first use. The built
   * DataRow is cached, so sums added after the first getDataRow call do not appear in it.
   */
  private class TotalValue {
    private int[] calcFields;

    private Variant[] values;

    private int CurrentRecord;

    private DataRow dataRow;

    public TotalValue(int[] calcFields) {
      this.calcFields = calcFields;
      values = new Variant[calcFields.length];

      for (int i = 0; i < calcFields.length; i++) {
        values[i] = new Variant();
      }

      CurrentRecord = 0;
    }

    private void addDataFromDataSet() {
      Variant v = new Variant();

      for (int i = 0; i < calcFields.length; i++) {
        dataSet.getVariant(calcFields[i], dataSetRecordIndex, v);
        values[i].add(v, values[i]);
      }

      // Marks sums as present so getDataRow does not scan the data set again and count records
      // twice.
      hasCalc = true;
    }

    public DataRow getDataRow() {
      if (this.dataRow != null) {
        return dataRow;
      }

      if (!hasCalc) {
        cacalValueFromDataSet();
      }

      // Only the total columns are set on this row.
      this.dataRow = new DataRow(dataSet);

      for (int i = 0; i < calcFields.length; i++) {
        dataRow.setVariant(calcFields[i], values[i]);
      }

      return dataRow;
    }

    private void cacalValueFromDataSet() {
      Variant v = new Variant();

      for (int r = 0; r < dataSet.getRowCount(); r++) {
        for (int i = 0; i < calcFields.length; i++) {
          dataSet.getVariant(calcFields[i], r, v);
          values[i].add(v, values[i]);
        }
      }

      hasCalc = true;
    }

    private boolean hasCalc = false;
  }

  /**
   * 合计行类
   */
  private class SubTotalValue {
    private Variant[] values; //合计值

    /**
     * One subtotal level; the level passed as parent is the next outer group. Sums cover the
     * model's aggFields, so those must be resolved before construction.
     */
    SubTotalValue(SubTotalValue parent, int[] aggFiles) {
      this.parent = parent;
      this.aggFiles = DBReportTableModel.this.aggFields;
      this.values = new Variant[DBReportTableModel.this.aggFields.length];

      for (int i = 0; i < DBReportTableModel.this.aggFields.length; i++) {
        this.values[i] = new Variant();
      }

      this.tempVaule = new Variant[DBReportTableModel.this.aggFields.length];

      for (int i = 0; i < DBReportTableModel.this.aggFields.length; i++) {
        this.tempVaule[i] = new Variant();
      }
    }

    /**
     * True means the next AddValue starts a fresh sum instead of adding; it starts true and is set
     * again after each subtotal is emitted, which resets the level for the next group.
     */
    private boolean hasAgged = true;

    private int[] aggFiles; // 合计字段

    private SubTotalValue parent;

    private Variant[] tempVaule;

    private DataRow getDataRow() {
      DataRow row = new DataRow(dataSet);

      for (int i = 0; i < aggFields.length; i++) {
        row.setVariant(DBReportTableModel.this.aggFields[i], this.values[i]);
      }

      return row;
    }

    /**
     * 统计，把合计对应的行提取到colletion
     */
    private void totalCaculate(Collection c) {
      if (parent != null) {
        // Pushes this level's finished sums into the outer level before emitting, so outer
        // subtotals are sums of inner subtotals rather than of records.
        parent.AddValue(this.values);
      }

      c.add(this.getDataRow());
      hasAgged = true;
    }

    /**
     * 把数据加入到合计表中
     */
    private void AddValue(Variant[] v) {
      // Example: after an emit, adding 5 then 3 leaves 5 then 8; the next emit sets hasAgged, so a
      // following 2 gives 2, not 10.
      if (!hasAgged) {
        for (int i = 0; i < DBReportTableModel.this.aggFields.length; i++) {
          this.values[i].add(v[i], values[i]);
        }
      } else {
        for (int i = 0; i < DBReportTableModel.this.aggFields.length; i++) {
          this.values[i].setVariant(v[i]);
        }

        this.hasAgged = false;
      }
    }

    /**
     * 把数据加到合计上
     */
    private void addDataFromDataSet() {
      // Copies the current record's aggregate columns into the reusable tempVaule, then adds them
      // as one more input.
      for (int i = 0; i < DBReportTableModel.this.aggFields.length; i++) {
        dataSet.getVariant(DBReportTableModel.this.aggFields[i], dataSetRecordIndex, this.tempVaule[i]);
      }

      AddValue(tempVaule);
    }
  }

  /**
   * 合计行类
   */
  private class SubTotalRow {
    private int[] groupByFields; //按照这个列进行分类

    private SubTotalValue[] subValue; // 合计值

    private int count;

    /**
     * Level 0 matches groupByFields[0], the outermost group; each deeper level links to the one
     * before it as parent, so the levels form one chain.
     */
    SubTotalRow(int[] groupByFields, int[] aggFields) {
      this.groupByFields = groupByFields;
      count = groupByFields.length;
      subValue = new SubTotalValue[groupByFields.length];

      for (int i = 0; i < count; i++) {
        if (i == 0) {
          subValue[i] = new SubTotalValue(null, aggFields);
        } else {
          subValue[i] = new SubTotalValue(subValue[i - 1], aggFields);
        } //end if
      } // end for
    } // end Construtor

    /**
     * 从Startindex 格式起合计，跟下一次的相比，如果没有变化，则不需要合计,其实是从后面开始合计的
     */
    private void subTotalCaculate(Collection c, int Startindex) {
      // Emits the deepest level first so each level hands its sums upward before its parent emits.
      // Example with groups A,B: a break on A (Startindex 0) emits the B then the A subtotal; a
      // break only on B (Startindex 1) emits just the B subtotal.
      for (int i = count - 1; i >= Startindex; i--) {
        subValue[i].totalCaculate(c);
      }
    }

    private void AddTotalValue() {
      // Records enter only the deepest level; outer levels receive them through subtotal
      // propagation.
      subValue[count - 1].addDataFromDataSet();
    }
  }

  /**
   * True once group-by fields set up subtotal rows; switches getRowCount and getValueAt to reading
   * through dataRows.
   */
  private boolean hasAgg = false;

  private Class[] columnClasses;

  private String[] captionNames;//字段名称，在UI上显示成这个 

  private String[] columnNames;//字段code， 可以通过该code找到columnIndex

  private int columnCount; //可见列数

  private int[] columnMap; //可见列到dataSet列的映射

  private String[] groupByFieldStrs; //作中间的分类合计

  private String[] aggFieldStrs;

  private int[] groupByFields;

  private int[] aggFields;

  private Vector tempList; //临时的Vector

  private boolean eof;

  private boolean hasTotalCalc; // 做最终的合计

  private SubTotalRow subTotalRow;

  private String[] totalFieldStrs;

  private int[] totalFields;

  private TotalValue totalValue;

  private GlCurrAmountFormat format;

  private GlNumberFormat numFormat;//数量格式化类

  // 所提取数据的币种

  private String m_currentCurrtypePK;

  private String pk_corp;

  //本币
  private String m_strLocalCurr;

  //辅币
  private String m_strFracCurr;

  //缺省的数量精度
  private Integer m_intQuantityDigit;

  //缺省的金额精度
  private Integer m_intAmountDigit;

  private int m_fixColumnSize; // 卷顶部分的大小；

  private String m_bookstyle; // 账簿样式

  public DBReportTableModel() {
    dataRows = new DataRows();
    aggDataRows = new Vector();
    tempList = new Vector();
  }

  /**
   * 从dataSetRecordIndex开始计算合计行
   * @return boolean 是否进行了合计运算
   */
  private boolean caculateAgg(Collection c) {
    // Checks the group fields outer to inner, comparing the current record with the next. The
    // first field whose value changes, or field 0 on the last record, decides the outermost level
    // to close, and subtotals from that level inward are appended after the record. Returns true
    // when a break was found.
    Variant now = new Variant();
    Variant next = new Variant();

    // On the last record there is no next value, so every level closes at i = 0.
    boolean last = (dataSetRecordIndex + 1 >= dataSet.getRowCount());
    for (int i = 0; i < groupByFields.length; i++) {
      dataSet.getVariant(groupByFields[i], dataSetRecordIndex, now);
      if (!last) {
        dataSet.getVariant(groupByFields[i], dataSetRecordIndex + 1,
            next);
      }

      if (last || !now.equals(next)) {
        {
          tempList.clear();

          // 指定从哪一级开始合计
          subTotalRow.subTotalCaculate(tempList, i);

          if (tempList.size() > 0){
            for (int j = 0; j < tempList.size(); j++) {
              DataRowIndex index = new DataRowIndex();
              DataRow data = (DataRow) tempList.get(j);
              aggDataRows.add(data);
              index.isAggrate = true;
              index.RecordNum = aggDataRows.size() - 1;
              index.displayNames = NCLangRes.getInstance().getStrByID(
              "20021386001", "UPP20021386001-000113"); // 合计
              // Rows come deepest level first, so row j belongs to level count-1-j and its label
              // goes in that level's group column; with two levels, j 0 uses groupByFields[1] and
              // j 1 uses groupByFields[0].
              index.displayFields = groupByFields[groupByFields.length - j - 1];
              dataRows.add(index);
            }                  
          }

            // Deeper fields need no check once a level closes, since all inner levels closed with
            // it.
            return true;
        }
      }
    }

    return false;
  }

  private boolean compareFields() {
    return false;
  }

  public void track() {
    for (int i = 0; i < dataRows.size(); i++) {
      DataRowIndex index = (DataRowIndex) dataRows.get(i);

      Logger.debug(String.valueOf(index.isAggrate) +
          String.valueOf(index.RecordNum));
    }
  }

  /**
   * Appends a new index entry to the end of dataRows and also returns it.
   */
  private DataRowIndex createDataIndex(boolean isAggrate, int reocrd,
      int displayFields, String displayNames) {
    DataRowIndex index = new DataRowIndex();
    index.isAggrate = isAggrate;
    index.RecordNum = reocrd;
    index.displayFields = displayFields;
    index.displayNames = displayNames;

    dataRows.add(index);

    return index;
  }

  public String[] getAggFields() {
    String[] result = new String[aggFields.length];

    for (int i = 0; i < aggFields.length; i++) {
      // Codes that resolved to no visible column give an empty caption.
      result[i] = aggFields[i] < 0 ? "" : dataSet.getColumn(aggFields[i]).getCaption();
    }

    return result;
  }

  public Integer getAmountDigit() throws Exception {
    // Computed once and cached. The currency key may be a localized label for local or fractional
    // currency, which is first turned into that currency's primary key; any other value is taken
    // as a primary key. Lookup errors propagate to the caller.
    if (this.m_intAmountDigit == null) {
      String strCurrTypePK = this.getCurrentCurrtypePK();
      if (strCurrTypePK.equals(NCLangRes.getInstance().getStrByID("20021386001",
          "UPP20021386001-000114"))) { // 本币
        this.m_intAmountDigit = CurrtypeBO_Client.findByPrimaryKey(
            this.getLocalCurr()).getCurrdigit();
      }
      else if (strCurrTypePK.equals(NCLangRes.getInstance().getStrByID(
          "20021386001", "UPP20021386001-000115"))) { // 辅币
        this.m_intAmountDigit = CurrtypeBO_Client.findByPrimaryKey(
            this.getFracCurr()).getCurrdigit();
      }
      else {
        this.m_intAmountDigit = CurrtypeBO_Client.findByPrimaryKey(
            strCurrTypePK).getCurrdigit();
      }
    }
    return m_intAmountDigit;
  }

  public String getBookstyle() {
    return this.m_bookstyle;
  }

  public boolean[] getColEdit () {	
	return null;  
  }
  
  /**
   * Returns the data set index of the visible column, matched case-insensitively, or -1 when no
   * visible column has the code.
   */
  private int getColumnByID(String ID) {
    for (int i = 0; i < columnCount; i++) {
      if (ID.equalsIgnoreCase(columnNames[i])) {
        return columnMap[i];
      }
    }

    return -1;
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  public int getColumnCount() {
    return this.columnCount;
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnName(int)
   */
  public String getColumnName(int columnIndex) {
    // Returns the caption of visible column columnIndex, or an empty string while no open data set
    // is attached.
    if (!isValidDataSetState()
        || (columnIndex < 0 || columnIndex >= dataSet.getColumnCount()))
      return "";
    else {
      return captionNames[columnIndex];
    }
  }

  public GlCurrAmountFormat getCurrAmountFormat() {
    if (format == null) {
      format = new GlCurrAmountFormat();
    }
    return format;
  }

  public String getCurrentCurrtypePK() {
    return m_currentCurrtypePK;
  }

  private DataRowIndex getDataRowIndex(int index) {
    // Walks further records until the row exists; after upDataModle has walked the whole data set,
    // the row is already present.
    while (index >= dataRows.size()) {
      nextDataRow();
    }

    return (DataRowIndex) dataRows.get(index);
  }

  public DataSet getDataSet() {
    return this.dataSet;
  }

  public String getFracCurr() throws Exception {
    if (this.m_strFracCurr == null) {
      this.m_strFracCurr = GLParaDataCache.getInstance().PkFracCurr(this.m_glorgbookPK);
    }
    return this.m_strFracCurr;
  }

  public String[] getGroupByFields() {
    return this.groupByFieldStrs;
  }

  /**
   * Maps a column data type code to the Java class of its values, with null for codes that have no
   * case.
   */
  static Class getJavaClass(int variantType) {
    switch (variantType) {
      case 0:
      case 1:
        return null;

      case 2:
        return Byte.class;

      case 3:
        return Short.class;

      case 4:
        return Integer.class;

      case 5:
        return Long.class;

      case 6:
        return Float.class;

      case 7:
        return BigDecimal.class;

      case 10:
        return BigDecimal.class;

      case 11:
        return Boolean.class;

      case 12:
        return Object.class;

      case 13:
        return Date.class;

      case 14:
        return Time.class;

      case 15:
        return Timestamp.class;

      case 16:
        return String.class;

      case 17:
        return Object.class;

      case 18:
        return Object.class;

      default:
        return null;
    }
  }

  public String getLocalCurr() throws Exception {
    if (this.m_strLocalCurr == null) {
      this.m_strLocalCurr =  GLParaDataCache.getInstance().PkLocalCurr(this.m_glorgbookPK);
    }
    return m_strLocalCurr;
  }

  public GlNumberFormat getNumFormat() {
    if (this.numFormat == null) {
      this.numFormat = new GlNumberFormat();
    }
    return this.numFormat;
  }

  public String getPk_corp() {
    return this.pk_corp;
  }

  public Integer getQuantityDigit() throws Exception {
    if (this.m_intQuantityDigit == null) {
      this.m_intQuantityDigit = GLParaDataCache.getInstance().getQuantityDigit(this.getPk_corp());
    }

    return this.m_intQuantityDigit;
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getRowCount()
   */
  public int getRowCount() {
    // Grouped counts already include the grand total row, which sits in aggDataRows; without
    // grouping, a grand total is one extra row after the records.
    if (hasAgg) {
      return dataSet.getRowCount() + aggDataRows.size();
    }

    if (hasTotalCalc) {
      return dataSet.getRowCount() + 1;
    }

    return dataSet.getRowCount();
  }

  public String[] getTotalFields() {
    return this.totalFieldStrs;
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getValueAt(int, int)
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    Variant obj = new Variant();

    if (!hasAgg) {
      // A row index equal to the record count is the grand total row that getRowCount adds.
      if (rowIndex == dataSet.getRowCount()) {
        totalValue.getDataRow().getVariant(columnMap[columnIndex], obj);
      } else {
        // Record cells use the data set's display value; columnMap turns the visible column into
        // its data set column.
        dataSet.getDisplayVariant(columnMap[columnIndex], rowIndex, obj);
      }
    } else {
      DataRowIndex row = getDataRowIndex(rowIndex);

      if (row.isAggrate) {
        // The group column of a subtotal row shows the label text instead of a sum.
        if (columnMap[columnIndex] == row.displayFields) {
          obj.setString(row.displayNames);
        } else {
          DataRow dataRow = (DataRow) aggDataRows.get(row.RecordNum);
          dataRow.getVariant(columnMap[columnIndex], obj);
        }
      } else {
        dataSet.getDisplayVariant(columnMap[columnIndex], row.RecordNum, obj);
      }
    }

    //data set 得到variant数值转成Object
    Object tmpObj = obj.getAsObject();
    Object rtnValue = null;

    //判断当前列的属性,是按列转换的属性
    int columnProperty = 0;  //0:不格式化;1:数量类型;2:本币、辅币或其他币种金额类型
    //判断当前列的属性
    //处理币种
    if (getBookstyle() == null){
    	// Without a book style no cell has a value.
    	return null;
    }
    if (getBookstyle().equals(NCLangRes.getInstance().getStrByID("20021386001",
                    "UPP20021386001-000095"))) { //金额式账簿//账簿样式
      // Amount-style book: every column after the first m_fixColumnSize fixed columns is formatted
      // as an amount.
      if (columnIndex > m_fixColumnSize-1){
    	columnProperty = 2;   
      }
    }else if (getBookstyle().equals(NCLangRes.getInstance().getStrByID("20021386001",
                    "UPP20021386001-000096"))) { //外币金额式账簿//账簿样式
    	// Foreign amount-style book: after the fixed columns, columns alternate quantity then
    	// amount. Example with m_fixColumnSize 3: column 3 is offset 0 and formatted as quantity,
    	// column 4 as an amount, column 5 as quantity again.
    	if (columnIndex < m_fixColumnSize){
      	  columnProperty = 0;  	
        }else if ((columnIndex-m_fixColumnSize)%2 == 0){
           columnProperty = 1;
        }else if ((columnIndex-m_fixColumnSize)%2 == 1){
           columnProperty = 2;
        }
    }
    
    try {
    	//本币币种,辅币币种,或者其他币种的处理
        if (columnProperty == 2) {//本币，辅币或者其他币种
        	
            String strCurrtypePK = this.getCurrentCurrtypePK();
            // Localized labels for local and fractional currency are replaced by those currencies'
            // primary keys before formatting.
            if (strCurrtypePK.equals(NCLangRes.getInstance().getStrByID(
                    "20021386001", "UPP20021386001-000114"))) { // 本币
              strCurrtypePK = this.getLocalCurr();
            }
            else if (strCurrtypePK.equals(NCLangRes.getInstance().getStrByID(
                "20021386001", "UPP20021386001-000115"))) { // 辅币
              strCurrtypePK = this.getFracCurr();
            }
            String strValue = null;
            try {
              // An empty cell is formatted as zero.
              strValue =
                  this
                      .getCurrAmountFormat()
                      .formatAmount(
                          tmpObj == null ? ZeroUFdoubleConstant.DFDB_ZERO
                              : new UFDouble(tmpObj.toString()),
                          strCurrtypePK);
            }
            catch (Exception e) {
              Logger.error(e.getMessage(), e);
              // A value that cannot be parsed or formatted is shown as zero.
              strValue = ZeroUFdoubleConstant.DFDB_ZERO.toString();
            }
            rtnValue = strValue;
        }else if (columnProperty == 1) {//数量
                try {
                  String strValue = this.getNumFormat().format(
                          tmpObj == null ? new UFDouble(0) : new UFDouble(
                              tmpObj.toString()), this.getQuantityDigit().intValue());
                  rtnValue = strValue;
                }
                catch (Exception e) {
                  // A quantity that cannot be formatted leaves the cell null.
                  Logger.error(e.getMessage(), e);
                }
            }else {
                rtnValue = obj.getAsObject();
            }
         
      } catch (Exception ex) {
          Logger.error(ex.getMessage(), ex);
      }

    return rtnValue; 	
  }

  public boolean isAggregateRow(int row) {
    return dataRows.getRow(row).isAggrate;
  }

  public boolean isHasAggregateRow() {
    return false;
  }

  protected boolean isValidDataSetState() {
    return (dataSet != null && dataSet.isOpen());
  }

  private boolean nextDataRow() {
    {
      // Processes record dataSetRecordIndex: adds its index entry, feeds it to the deepest
      // subtotal level and to the grand total, then appends subtotal rows for any group break
      // right after it. Returns false once the last record has been processed.
      DataRowIndex index = new DataRowIndex();
      index.isAggrate = false;
      index.RecordNum = dataSetRecordIndex;
      dataRows.add(index);
      
      Variant temp = new Variant();
      dataSet.getVariant(1, dataSetRecordIndex, temp);

      // Summing must happen before caculateAgg, so a closing subtotal includes this record.
      subTotalRow.AddTotalValue();

      if (hasTotalCalc) {
        totalValue.addDataFromDataSet();
      }

      caculateAgg(dataRows);
      // Advanced only after subtotals, since caculateAgg compares this record with the next one.
      dataSetRecordIndex++;
    }

    eof = (dataSetRecordIndex == dataSet.getRowCount());

    if (eof) {
      // The grand total row is appended once, after the last record and its subtotals.
      if (hasTotalCalc) {
        DataRow dataRow = totalValue.getDataRow();
        aggDataRows.add(dataRow);
        createDataIndex(true, aggDataRows.size() - 1, -1, NCLangRes.getInstance().getStrByID("20021386001",
        "UPP20021386001-000103")); // 总计
      }

      return false;
    } else {
      return true;
    }
  }

  public void setAggFields(String[] aggFields) {
    this.aggFieldStrs = aggFields;
  }

  public void setBookstyle(String newM_bookstyle) {
    this.m_bookstyle = newM_bookstyle;
  }

  public void setCurrentCurrtypePK(String newM_currentCurrtypePK) {
    this.m_currentCurrtypePK = newM_currentCurrtypePK;
  }

  public void setDataSet(DataSet dataSet) {
    // Rebuilds the whole model at once, so the group-by, aggregate and total field codes must
    // already be set; setting them afterwards has no effect until the next setDataSet.
    this.dataSet = dataSet;
    upDataModle();
  }
  
  public void setfixColumnSize(int size) {
	    this.m_fixColumnSize = size;
	  }

  public void setGroupByFields(String[] groupByFields) {
    this.groupByFieldStrs = groupByFields;
  }

  public void setPk_corp(String newPk_corp) {
    this.pk_corp = newPk_corp;
  }

  public void setTotalFields(String[] totalFields) {
    this.totalFieldStrs = totalFields;
  }

  /**
   * Field codes resolve to data set indexes of visible columns. A code with no visible match becomes -1.
   */
  private void upAggFieldsMap() {
    if (aggFieldStrs != null) {
      aggFields = new int[aggFieldStrs.length];

      for (int i = 0; i < aggFields.length; i++) {
        aggFields[i] = getColumnByID(aggFieldStrs[i]);
      }
    }

    if (groupByFieldStrs != null) {
      groupByFields = new int[groupByFieldStrs.length];

      for (int i = 0; i < groupByFields.length; i++) {
        groupByFields[i] = getColumnByID(groupByFieldStrs[i]);
      }
    }

    if (totalFieldStrs != null) {
      // hasTotalCalc changes only when total codes are set; an empty array turns the grand total
      // off.
      hasTotalCalc = (totalFieldStrs.length > 0);
      totalFields = new int[totalFieldStrs.length];

      for (int i = 0; i < totalFieldStrs.length; i++) {
        totalFields[i] = getColumnByID(totalFieldStrs[i]);
      }
    }
  }

  // 初始化模型
  private void upDataModle() {
    if (dataSet == null) return; // the constructor runs before any data set is set
    // Resets all walk state so a new data set starts from its first record.
    dataRows.clear();
    aggDataRows.clear();
    dataSetRecordIndex = 0;
    // An empty data set starts at eof, so the grouping walk below does nothing.
    eof = (dataSet.getRowCount() == 0);
    hasAgg = false;
    int totalColumns = dataSet.getColumnCount();
    captionNames = new String[totalColumns];
    columnNames = new String[totalColumns];
    columnClasses = new Class[totalColumns];
    columnMap = new int[totalColumns];

    //获得动态列名->caption
    columnCount = 0;

    Column column = null;

    for (int colNo = 0; colNo < totalColumns; colNo++) {
      column = dataSet.getColumn(colNo);

      // Hidden columns are skipped, so visible column i maps to data set column columnMap[i] and
      // only the first columnCount slots of these arrays are filled.
      if (dataSet.columnIsVisible(column.getColumnName())) {
        captionNames[columnCount] = column.getCaption();
        columnNames[columnCount] = column.getColumnName();
        columnClasses[columnCount] = getJavaClass(column.getDataType());
        columnMap[columnCount] = colNo;

        columnCount++;
      }
    }

    // Runs after the column mapping because getColumnByID searches only the visible columns just
    // recorded.
    upAggFieldsMap();

    if (hasTotalCalc) {
      totalValue = new TotalValue(totalFields);
    }
    //groupByFieldStrs 也是用来统计的,只不过是放在小计里面了.
    if (groupByFieldStrs != null && groupByFieldStrs.length > 0) {
      // Sorting by the group fields puts equal groups next to each other, which caculateAgg needs
      // since it only compares neighbouring records.
      dataSet.setSort(new SortDescriptor(
          groupByFieldStrs));
      subTotalRow = new SubTotalRow(groupByFields, aggFields);

      hasAgg = true;
      
      // Builds every table row up front, so getRowCount knows the number of subtotal rows.
      while (!eof) {
        nextDataRow();
      }      

    } // end if 

  }

  public int getSortColumn() {
    return 0;
  }

  public void sortByColumn(int column,boolean ascending, int[] noldrow) {
    Logger.debug(" 进入方法sortByColumn");
    
  }
}
