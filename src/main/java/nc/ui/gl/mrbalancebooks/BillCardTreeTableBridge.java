/*
 * Shows balance rows as a tree table inside a bill card panel's body table, while keeping the
 * bill's column titles, widths, visibility and cell renderers. Setting the panel captures its bill
 * model and original renderers, then creates the tree tool. Each setData call rebuilds the tree
 * and restores the columns from the captured model. A second array of balance records is kept so
 * getDataVoAt can map a table row back to a record, and so rows whose subject has auxiliary items
 * can be coloured again on every expand and collapse.
 */
package nc.ui.gl.mrbalancebooks;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;

import nc.bs.logging.Logger;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.bill.BillCardPanel;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillItemNumberFormat;
import nc.ui.pub.bill.BillModel;
import nc.ui.pub.bill.BillTableCellRenderer;
import nc.ui.pub.report.ReportBaseClass;
import nc.ui.pub.report.treetableex.CommonTreeTableModelAdapter;
import nc.ui.pub.report.treetableex.CreateTreeTableTool;
import nc.ui.pub.report.treetableex.RecordTreeNode;
import nc.ui.pub.report.treetableex.TreeTableCellRenderer;
import nc.ui.pub.report.treetableex.VOTreeNode;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * @see nc.ui.pub.report.treetableex.CreateTreeTableTool
 */
public class BillCardTreeTableBridge
    implements TreeExpansionListener {
  /**
   * Rows last passed to setData, which feeds them to the tree-table build.
   */
  protected CircularlyAccessibleValueObject[] vos;
  /**
   * Balance records kept by the two-argument setData. getDataVoAt and setInitVOColor search them
   * by subject code and book. They stay null until that overload runs, and then no row is
   * coloured.
   */
  protected BalanceBSVO[] nshowvos;
  //是否为多公司查询
  protected boolean isMutiCorpQ = true;
  /**
   * Tree-table tool recreated by setBillPanel; setData and getDataVoAt go through it.
   */
  protected CreateTreeTableTool cttt;
  protected String idField;
  protected String codeRule;
  protected String nameField;

  BillCardPanel billPanel;
  /**
   * Maps each column key to the renderer the bill table had when the panel was set.
   * getCellRenderer uses it to decide which columns get a fresh bill renderer.
   */
  protected HashMap bakRendersMapping = new HashMap();
  /**
   * Bill model captured from the panel. Column keys, titles, widths, visibility and editability
   * are read from it rather than from whatever model the table holds later.
   */
  protected BillModel bakBillModel;
  /**
   * Only isCellEditable reads this, and the name column is editable regardless of it.
   */
  protected boolean bEnable; //此表格中键值是否都能触发编辑事件

  /**
   * The fields come first, since setBillPanel builds the tree tool from them.
   */
  public BillCardTreeTableBridge(BillCardPanel billPanel, String idField, String codeRule, String nameField) {
    this.idField = idField;
    this.codeRule = codeRule;
    this.nameField = nameField;
    setBillPanel(billPanel);
  }

  public void setData(CircularlyAccessibleValueObject[] vos) {
    this.vos = vos;
    // Rebuilds the tree table from vos with the key, code-rule and name fields. resetTableCols
    // then restores the columns and renderers.
    cttt.createTreeTableByCode(vos, idField, codeRule, nameField);
    //重绘页面
    billPanel.getBillTable().setRowHeight(billPanel.getBillTable().getRowHeight());
    //恢复列结构
    resetTableCols();
    // With no rows, the row-number column is emptied so numbers from the previous result do not
    // remain.
    if ( (vos == null) || (vos.length == 0))
      bakBillModel.getRowNOTableModel().setDataVector(new Vector(), null);
  }

  public void setData(CircularlyAccessibleValueObject[] vos,BalanceBSVO[] nshowvos) {
    this.vos = vos;
    // Kept for row lookups and colouring; unlike vos, it is not passed to the tree tool.
    this.nshowvos = nshowvos;
    cttt.createTreeTableByCode(vos, idField, codeRule, nameField);
    //重绘页面
    billPanel.getBillTable().setRowHeight(billPanel.getBillTable().getRowHeight());
    //恢复列结构
    resetTableCols();
    // With no rows, the tree root is cleared instead of the row-number model. The null check
    // covers a tool that has no tree model yet.
    if ( (vos == null || vos.length == 0) && cttt.getTreeModel() != null)
      cttt.getTreeModel().setRoot(null);
  }

  //按格式恢复并隐藏列
  protected void resetTableCols1(BillFormatVO format) {
    // Renderers are reset first, then every column is shown again, then columns are hidden by the
    // format flags. Showing everything first stops hides from a previous format from carrying
    // over.
    resetRenders();

    boolean isTwoWayBalance = false;
    boolean isMultiOrg = format.isMultiOrg();
    boolean isMultiCurrType = format.isMultiCurrType();
    boolean isNumberFormat = format.isNumberFormat();
    boolean isLocAuxCurrType = format.isLocAuxCurrType();
    boolean isLocCurrType = format.isLocCurrType();
    boolean isAuxCurrType = format.isAuxCurrType();

    // This method and recoveTableFormat cast billPanel to ReportBaseClass, so the panel must be
    // one or a ClassCastException is thrown.
    recoveTableFormat();

    //根据币种类型设定
    if(!isMultiCurrType)
      ((ReportBaseClass) billPanel).hideColumn(new String[] {
                                             "bodycurrtypename"});
    //数量格式
    if (!isNumberFormat) {
      ((ReportBaseClass) billPanel).hideColumn(new String[] {
                                               "beginbalancequantity",
                                               "debitquantity",
                                               "creditquantity",
                                               "accumdebitquantity",
                                               "accumcreditquantity",
                                               "endbalancequantity"});
    }
    //-----------------------根据辅助币种与本位币种设定
    if (!isLocAuxCurrType) { //本位币种
      ((ReportBaseClass) billPanel).hideColumn(new String[] {
                                               "beginfracbalanceamount",
                                               "fracdebitamount",
                                               "fraccreditamount",
                                               "accumfracdebitamount",
                                               "accumfraccreditamount",
                                               "endfracbalanceamount"});
      // Example: with isLocAuxCurrType false and isLocCurrType true, both the frac and the plain
      // amount columns are hidden, and the local amount columns stay visible.
      if (isLocCurrType) {
        ((ReportBaseClass) billPanel).hideColumn(new String[] {
                                                 "beginbalanceamount",
                                                 "debitamount",
                                                 "creditamount",
                                                 "accumdebitamount",
                                                 "accumcreditamount",
                                                 "endbalanceamount"});
      }
    }
    else { //本位币加辅助核算
      if (isLocCurrType) {
        ((ReportBaseClass) billPanel).hideColumn(new String[] {
                                                 "beginbalanceamount",
                                                 "debitamount",
                                                 "creditamount",
                                                 "accumdebitamount",
                                                 "accumcreditamount",
                                                 "endbalanceamount",
                                                 "beginfracbalanceamount",
                                                 "fracdebitamount",
                                                 "fraccreditamount",
                                                 "accumfracdebitamount",
                                                 "accumfraccreditamount",
                                                 "endfracbalanceamount"});
      }
      // Both flags can be true; hideColumn is then called twice, and the plain amount columns are
      // named in both calls.
      if (isAuxCurrType) {
        (((ReportBaseClass) billPanel)).hideColumn(new String[] {
                                                   "beginbalanceamount",
                                                   "debitamount",
                                                   "creditamount",
                                                   "accumdebitamount",
                                                   "accumcreditamount",
                                                   "endbalanceamount",
                                                   "beginlocalbalanceamount",
                                                   "localdebitamount",
                                                   "localcreditamount",
                                                   "accumlocaldebitamount",
                                                   "accumlocalcreditamount",
                                                   "endlocalbalanceamount"});
      }
    }
  }

  //回复表格格式
  protected void recoveTableFormat() {
    (((ReportBaseClass) billPanel)).showHiddenColumn(new String[] {
        "glorgbookname",
        "bodycurrtypename",
        "beginbalancequantity","beginbalanceamount","beginfracbalanceamount","beginlocalbalanceamount",
        "debitquantity","debitamount","fracdebitamount","localdebitamount",
        "creditquantity","creditamount","fraccreditamount","localcreditamount",
        "accumdebitquantity","accumdebitamount","accumfracdebitamount","accumlocaldebitamount",
        "accumcreditquantity","accumcreditamount","accumfraccreditamount","accumlocalcreditamount",
        "endbalancequantity","endbalanceamount","endfracbalanceamount","endlocalbalanceamount"
        });
  }

  /**
   * Restores each column from bakBillModel. Columns whose item is not shown are removed, and the
   * others get their item's title and width. Columns with no matching item are left untouched.
   */
  public void resetTableCols() {
    resetRenders();

    int colCount = billPanel.getBillTable().getColumnCount();

    TableColumn tc = null;

    String key = null;
    BillItem item = null;

    for (int i = 0; i < colCount; i++) {
      tc = billPanel.getBillTable().getColumnModel().getColumn(i);
      key = (String) tc.getIdentifier();
      tc.setIdentifier(key);
      item = bakBillModel.getItemByKey(key);
      if (item != null) {
        if (!item.isShow()) {
          billPanel.getBillTable().removeColumn(tc);
          // Removing a column shifts later columns left, so the count drops and i steps back. With
          // A, B, C and B hidden, i=1 removes B, C becomes column 1, and the next pass reads index
          // 1 again.
          colCount--;
          i--;
        }
        else {
          // Items of data type 2 get thousands marks and show zero as blank, set on the item's own
          // number format.
          if (item.getDataType() == 2) {
            item.getNumberFormat().setShowThMark(true);
            item.getNumberFormat().setShowZeroLikeNull(true);
          }
          tc.setHeaderValue(item.getName());
          tc.setPreferredWidth(item.getWidth());
          tc.setWidth(item.getWidth());
        }
      }
    }
  }

  /**
   * Gives every column except the nameField one a renderer from getCellRenderer; the name column
   * keeps its current renderer. A null result clears the column renderer, so Swing falls back to
   * the table default for that column's class.
   */
  protected void resetRenders() {
    TableColumn tc = null;
    for (int i = 0; i < billPanel.getBillTable().getColumnCount(); i++) {
      tc = billPanel.getBillTable().getColumnModel().getColumn(i);
      String key = null;
      BillItem item = null;
      key = (String) tc.getIdentifier();
      tc.setIdentifier(key);
      item = bakBillModel.getItemByKey(key);
      Object obj = tc.getIdentifier();
      if (obj != null && !nameField.equals(obj.toString())) {
        tc.setCellRenderer(getCellRenderer(tc.getIdentifier()));
      }
    }
  }

  /**
   *判断当前数据的核算科目是否需要辅助核算
   */
  public boolean isSubjFreeValueed(BalanceBSVO vo) {
    Object pk_glorgbook = null;
    boolean isFreeValueed = false;
    try {
     // Attribute indexes 59 and 60 are read as stored, and a failure is only logged. For
     // single-company queries, an attribute-60 value that contains "xxx" after its first character
     // returns false at once.
     pk_glorgbook = vo.getValue(59);
     //本公司账簿制的再判断本公司
     if (! isMutiCorpQ && vo.getValue(60).toString().indexOf("xxx") > 0)
        return false;
    }
    catch (Exception ex) {
      Logger.error(ex.getMessage(),ex);
    }
    // With a non-blank attribute 59, the subject is looked up by code within that value; otherwise
    // it is looked up by the primary key in attribute 50.
    if (pk_glorgbook != null
        && pk_glorgbook.toString().trim().length() > 0) {
      //id核算科目
      Object subjcode = null;
      try {
        subjcode = vo.getValue(0);
      }
      catch (Exception ex) {
        Logger.error(ex.getMessage(),ex);
      }
      if (subjcode == null)
        return false;
      // A code equal to this localized resource string never counts as having auxiliary items.
      if (subjcode.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")))
        return false;
      AccsubjVO tempSubjvo = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook.toString(), subjcode.toString());
      // The result is true only when the subject is found and its subjass vector is non-empty; a
      // missing subject gives false.
      if (tempSubjvo != null) {
        Vector tempVector = tempSubjvo.getSubjass();
        if (tempVector != null) {
          if (tempVector.size() > 0) {
            isFreeValueed = true;
            return isFreeValueed;
          }
        }
      }
    }
    else {
      Object o_PK_Subj = null;
      try {
        o_PK_Subj = vo.getValue(50);
      }
      catch (Exception ex) {
        Logger.error(ex.getMessage(),ex);
      }
      if (o_PK_Subj != null) {
        String pk_subj = o_PK_Subj.toString();
        AccsubjVO tempSubjvo = AccsubjDataCache.getInstance().
            getAccsubjVOByPK(pk_subj);
        if (tempSubjvo != null) {
          Vector tempVector = tempSubjvo.getSubjass();
          if (tempVector != null) {
            if (tempVector.size() > 0) {
              isFreeValueed = true;
              return isFreeValueed;
            }
          }
        }
      }
    }
    return isFreeValueed;
  }

  /**
   * Columns whose backed-up renderer was a BillTableCellRenderer get a new one for their item,
   * with thousands marks and zero shown as blank. Any other renderer, or null for an unknown key,
   * is returned unchanged.
   */
  protected TableCellRenderer getCellRenderer(Object key) {
    TableCellRenderer tcr = (TableCellRenderer) bakRendersMapping.get(key);
    if (tcr != null && tcr instanceof BillTableCellRenderer) {
      BillItem item = null;
      item = bakBillModel.getItemByKey( (String) key);
      tcr = new BillTableCellRenderer(item);
      try{
          // Colours this renderer's auxiliary rows now. A failure is logged, so the column still
          // gets its renderer.
          setInitVOColor(tcr);
      }
      catch(Exception ex){
          Logger.error(ex.getMessage(),ex);
      }
      BillItemNumberFormat format = new BillItemNumberFormat();
      format.setShowThMark(true);
      format.setShowZeroLikeNull(true);
      ( (BillTableCellRenderer) tcr).setNumberFormat(format);
      ( (BillTableCellRenderer) tcr).getNumberFormat().
          setShowThMark(true); //千分位
      ( (BillTableCellRenderer) tcr).setShowZeroLikeNull(true);
    }
    return tcr;
  }

  protected void backupBillModel() {
    bakBillModel = billPanel.getBillModel();
  }

  /**
   * Tags each column with its body key from bakBillModel, by position, and records its current
   * renderer. setBillPanel calls this before creating the tree tool, so these are the bill table's
   * own renderers.
   */
  protected void backupRenders() {
    int colCount = billPanel.getBillTable().getColumnCount();

    TableColumn tc = null;
    String key = null;
    for (int i = 0; i < colCount; i++) {
      tc = billPanel.getBillTable().getColumnModel().getColumn(i);
      key = bakBillModel.getBodyKeyByCol(i);
      tc.setIdentifier(key);
      bakRendersMapping.put(key, tc.getCellRenderer());
    }
  }

  /**
   * The extended tool gets the captured bill model, so its adapters can keep the row-number column
   * and cell editing in step with the bill items.
   */
  protected CreateTreeTableTool createCTTT() {
    CreateTreeTableTool tool = new CreateTreeTableToolExt(getBillTable(),
        getBillModel());
    return tool;
  }

  private UITable getBillTable() {
    return billPanel.getBillTable();
  }

  public BillModel getBillModel() {
    return bakBillModel;
  }

  /**
   * Tree tool that, for each adapter it creates, keeps the bill's row-number column sized to the
   * tree table's row count.
   */
  class CreateTreeTableToolExt
      extends CreateTreeTableTool
      implements TableModelListener {
    protected BillModel billModel;

    public CreateTreeTableToolExt(UITable table, BillModel billModel) {
      super(table);
      this.billModel = billModel;
    }

    protected CommonTreeTableModelAdapter createTreeTableModelAdapter(
        DefaultTreeModel treeModel
        , TreeTableCellRenderer treeCellRenderer, int type) {
      CommonTreeTableModelAdapter model = new CommonTreeTableModelAdapterExt(
          treeModel, treeCellRenderer, type, billModel);
      // Registers itself for later changes and fires once directly, so the row-number column
      // matches the initial rows.
      model.addTableModelListener(this);
      tableChanged(new TableModelEvent(model));
      return model;
    }

    /**
     * Fills the row-number model with one row holding a single null for each tree-table row; for
     * example, 5 rows give 5 rows. Each later change event reruns this with the new count.
     */
    public void tableChanged(TableModelEvent e) { //设置rowNO
      CommonTreeTableModelAdapter model = (CommonTreeTableModelAdapter)
          e.getSource();
      Vector vData = new Vector();
      Vector vRow = null;
      for (int i = 0; i < model.getRowCount(); i++) {
        vRow = new Vector();
        vRow.add(null);
        vData.add(vRow);
      }
      billModel.getRowNOTableModel().setDataVector(vData, null);
    }
  }

  /**
   * Table model over the tree that takes column keys, editability and column classes from the bill
   * items. It converts between Boolean for Swing and UFBoolean for stored values.
   */
  class CommonTreeTableModelAdapterExt
      extends CommonTreeTableModelAdapter {
    protected BillModel billModel;

    public CommonTreeTableModelAdapterExt(DefaultTreeModel treeTableModel,
                                          JTree tree, int type,
                                          BillModel billModel) {
      super(treeTableModel, tree, type);
      // This assignment is needed after super: the field initializer below runs once the super
      // constructor returns and would otherwise leave type at -1 when getColumnInfoExt reads it.
      this.type = type;
      this.billModel = billModel;
      //重新得到列数和列名
      getColumnInfoExt();
    }

    protected int type = -1;

    /**
     * Left empty; the column count and names come from getColumnInfoExt at the end of this class's
     * constructor.
     */
    protected void getColumnInfo() {

    }

    /**
     * Column indexes are taken as positions in bakBillModel's body items. The nameField column is
     * always editable; other columns need bEnable and an editable item.
     */
    public boolean isCellEditable(int row, int column) {
      BillItem item = bakBillModel.getBodyItems()[column];
      String key = item.getKey();
      if(key.equalsIgnoreCase(nameField))return true;

      return bEnable && item.isEdit();
    }

    public void setValueAt(Object value, int row, int column) {
      // Swing check-box editors hand back Boolean, stored values use UFBoolean, and getValueAt
      // converts back.
      if (value instanceof Boolean) {
        value = new UFBoolean( ( (Boolean) value).booleanValue());
      }
      super.setValueAt(value, row, column);
    }

    public Object getValueAt(int row, int column) {
      Object value = super.getValueAt(row, column);
      if (value instanceof UFBoolean) {
        value = new Boolean( ( (UFBoolean) value).booleanValue());
      }

      return value;
    }

    protected void getColumnInfoExt() {
      //从TreeNode列拿到Column数目和列名
      try {
        // By VO, the column names are the body item keys from billModel; by vector, the count
        // comes from the first row's data size. Any exception, including an empty item list for
        // which getKeys returns null, leaves colCount at 0.
        if (type == CommonTreeTableModelAdapter.BY_VO) {
          VOTreeNode node = (VOTreeNode) nodeForRow(0);
          Logger.debug(billModel);
          colNames = BillCardTreeTableBridge.this.getKeys(billModel.getBodyItems());
          colCount = colNames.length;
        }
        else if (type == CommonTreeTableModelAdapter.BY_VECTOR) {
          RecordTreeNode node = (RecordTreeNode) nodeForRow(0);
          colCount = node.getData().size();
          colNames = new String[colCount];
          for (int i = 0; i < colCount; i++) {
             colNames[i] = getColumnName(i);
          }
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
        System.out.println(
            "nc.ui.pub.report.treetableex.CommonTreeTableModelAdapter构造函数中获取列信息出错");
        colCount = 0;
      }
    }

    /**
     * Columns of data type 4 report Boolean, so Swing draws them as check boxes; all other columns
     * report Object.
     */
    public Class getColumnClass(int columnIndex) {
      BillItem item = bakBillModel.getBodyItems()[columnIndex];
      if(item.getDataType() == 4)return Boolean.class;

      return Object.class;
    }

    public BillModel getBillModel() {
      return billModel;
    }
  }

  /**
   * Returns null, not an empty array, for null or empty input.
   */
  private String[] getKeys(BillItem[] items) {
    if (items == null || items.length == 0)
      return null;
    String[] names = new String[items.length];
    for (int i = 0; i < items.length; i++)
      names[i] = items[i].getKey();

    return names;
  }

  public boolean isMutiCorpQ() {
    return isMutiCorpQ;
  }

  public void setMutiCorpQ(boolean isMutiCorpQ) {
    this.isMutiCorpQ = isMutiCorpQ;
  }

  /**
   * 取得指定行对应的余额数据；
   * 合计类行返回只含科目编码的新VO
   */
  public BalanceBSVO getDataVoAt(int row) throws Exception {
    // Column positions are found by key in the panel's current body items. Without such a key, the
    // code column defaults to 0, the book name to 2, and the other two stay -1.
    int codeIndex = 0,glorgbookIndex=2,glorgcodeIndex=-1,yearIndex=-1;
    BillItem[] items = billPanel.getBillModel().getBodyItems();
    for (int i = 0; i < items.length; i++) {
      if (items[i].getKey().equals("bodysubjcode"))codeIndex = i;
      if (items[i].getKey().equals("glorgbookname"))glorgbookIndex=i;
      if (items[i].getKey().equals("glorgcode"))glorgcodeIndex=i;
      if (items[i].getKey().equals("year"))yearIndex=i;
    }
    Object code = cttt.getTreetableModel().getValueAt(row, codeIndex).toString();
    String year = cttt.getTreetableModel().getValueAt(row,yearIndex)==null?null:cttt.getTreetableModel().getValueAt(row,yearIndex).toString();
    // A row whose code contains any of three localized resource strings gets a new VO that holds
    // only that code, at attribute 0.
    if(code.toString().indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000179")) >=0 ||
       code.toString().indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) >=0 ||
       code.toString().indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075")) >=0) {
        BalanceBSVO vo = new BalanceBSVO();
        vo.setValue(0,code);
        return vo;
    }else{
        Object glorgbook = null,glorgcode=null;
        // Book name and glorgcode are read only for multi-company queries.
        if(isMutiCorpQ){
           glorgbook = cttt.getTreetableModel().getValueAt(row, glorgbookIndex)==null?null:cttt.getTreetableModel().getValueAt(row, glorgbookIndex).toString();
           glorgcode = cttt.getTreetableModel().getValueAt(row, glorgcodeIndex)==null?null:cttt.getTreetableModel().getValueAt(row, glorgcodeIndex).toString();
        }
       // Returns the first nshowvos entry that matches. Multi-company needs the code, the year
       // when present, the book name at attribute 61, and attribute 60 equal to the glorgcode text
       // without its first four characters; for example, 0001ABC compares ABC. Single-company
       // needs only the code and year, and no match gives null.
       for (int i = 0;i < nshowvos.length; i++) {
          if(isMutiCorpQ && nshowvos[i].getValue(0).equals(code)
            && (year == null || nshowvos[i].getValue(64).equals(year))
            && nshowvos[i].getValue(61).equals(glorgbook)
            && nshowvos[i].getValue(60).equals(glorgcode.toString().substring(4)))  {
            return nshowvos[i];
          }
          if(!isMutiCorpQ && nshowvos[i].getValue(0).equals(code)
             && (year == null || nshowvos[i].getValue(64).equals(year))){
            return nshowvos[i];
          }
       }
        return null;
    }
  }

  public BillCardPanel getBillPanel() {
    return billPanel;
  }

  /**
   * Order matters: backupRenders reads keys from bakBillModel, and createCTTT binds the tree tool
   * to that model, so the model must be replaced first. The listener reapplies row colours on
   * expand and collapse.
   */
  public void setBillPanel(BillCardPanel billPanel) {
    this.billPanel = billPanel;
    //更换了BillCardPanel就必须更换BillModel
    bakBillModel = billPanel.getBillModel();
    backupRenders();
    cttt = createCTTT();
    cttt.addTreeExpansionListener(this);
  }

  public CreateTreeTableTool getCttt() {
    return cttt;
  }

  /**
   * Expanding or collapsing shifts rows, so colours are reapplied using each cell's own renderer;
   * errors are logged, not thrown.
   */
  public void treeCollapsed(TreeExpansionEvent event) {
    try{
        setInitVOColor(null);
    }
    catch(Exception ex){
        Logger.error(ex.getMessage(),ex);
    }
  }

  /**
   * Same reapplication as on collapse.
   */
  public void treeExpanded(TreeExpansionEvent event) {
    try{
        setInitVOColor(null);
    }
    catch(Exception ex){
        Logger.error(ex.getMessage(),ex);
    }
  }

  //为有辅助核算的科目行设置前景色
  private void setInitVOColor(TableCellRenderer tcr)throws Exception{
    // Finds the subject-code and book-name columns by identifier in the current table; if either
    // is missing, its index stays -1.
    int subjCodeIdx=-1,glorgbookIdx=-1;
    int colCount = billPanel.getBillTable().getColumnCount();
    String key = null;
    for (int i = 0; i < colCount; i++) {
      key = (String) billPanel.getBillTable().getColumnModel().getColumn(i).getIdentifier();
      if(key.equals("bodysubjcode"))subjCodeIdx = i;
      else if(key.equals("glorgbookname")) glorgbookIdx = i;
      if(subjCodeIdx != -1 && glorgbookIdx != -1) break;
    }
    int rowCount = billPanel.getBillTable().getRowCount();
    String subjCodeTbl="",glorgbookTbl="";

    //未传入渲染对象时取表格默认的渲染对象
    boolean isUseDefaultRender = true;
    if(tcr != null) isUseDefaultRender = false;

    // Rows are scanned top down, and the scan stops at the first row whose code equals this
    // localized resource string, so rows below it are never coloured.
    for (int i = 0; i < rowCount; i++) {
      subjCodeTbl = billPanel.getBillTable().getValueAt(i,subjCodeIdx).toString();
      if(subjCodeTbl.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")))break;
      glorgbookTbl = billPanel.getBillTable().getValueAt(i,glorgbookIdx).toString();
      if (nshowvos == null) continue;
      // Only the first record matching both code and book is checked. If its subject has auxiliary
      // items, every cell of the row gets the colour, set either on the given renderer or on each
      // cell's own one.
      for (int j = 0; j < nshowvos.length; j++) {
        if(nshowvos[j].getValue(0).equals(subjCodeTbl) &&
           nshowvos[j].getValue(61).equals(glorgbookTbl)){
          if(isSubjFreeValueed(nshowvos[j])){
           for (int m = 0; m < colCount; m++) {
             if(isUseDefaultRender) tcr = billPanel.getBillTable().getCellRenderer(i,m);
             if(tcr != null && tcr instanceof BillTableCellRenderer){
                 ( (BillTableCellRenderer) tcr).setForeGround(i,m,ColorFactory.CLISFREEVALUEFORBLC);
             }
           }
          }
          break;
        }
      }
    }
  }
}
