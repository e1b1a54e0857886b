/*
 * Shows a table of voucher detail rows in a dialog, where the user fills in settlement method,
 * check number, check date and an exported bill type, then confirms with OK. Callers load data
 * through setData, which should come before any editing: check dates are validated against the
 * stored date, and the settlement reference is scoped to the company. The inner table model reads
 * and writes the caller's DetailVO objects directly. Column keys decide how each cell is shown and
 * whether it can be edited, and two reference panes serve as cell editors. The Cancel button is
 * built hidden, so OK, which first commits any open cell edit, is the visible way to close with a
 * result.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Logger;
import nc.ui.bd.manage.UIRefCellEditor;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class CheckStyleDialog extends UIDialog
{
  private UIButton ivjBnCancel = null;

  private UIButton ivjBnOK = null;

  /**
   * One listener is shared by both buttons and tells them apart by event source; initConnections
   * registers it.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  
  private UIPanel ivjPBottom = null;

  private FlowLayout ivjPBottomFlowLayout = null;

  private JPanel ivjUIDialogContentPane = null;

  private UITablePane ivjUITablePane1 = null;

  /**
   * Reference pane behind the settlement-method column: isCellEditable preloads it with the row's
   * current value, and setValueAt reads the chosen PK and name back from it.
   */
  private UIRefPane ivjUIRefPane1 = null;
  //引出单据类型参照
  private UIRefPane m_RefBillType = null;

  // 表格模版VO
  private ColumnmodeVO[] tablemode = null;

  // 表格模型
  private VoucherTableModel m_tablemodel = null;

  // 功能节点名字
  private String functionName = "";

  // 记账日期
  private UFDate m_date;

  class IvjEventHandler implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      // Each button is routed through a connEtoC wrapper, so any Throwable from the handler goes
      // to handleException instead of the event thread.
      if (e.getSource() == CheckStyleDialog.this.getBnCancel())
        connEtoC1(e);
      if (e.getSource() == CheckStyleDialog.this.getBnOK()) {
        connEtoC2(e);
      }
    }
  }

  /**
   * The model keeps no copy of the rows: it works on the DetailVO array handed to setVOs, so every
   * edit lands in the caller's objects. Column layout comes from the ColumnmodeVO array, and each
   * column is addressed by its key rather than its position.
   */
  public class VoucherTableModel extends AbstractTableModel
  {
    /**
     * Starts as an empty array, so the table shows zero rows until setVOs is called.
     */
    protected nc.vo.gl.pubvoucher.DetailVO[] m_userdata = new nc.vo.gl.pubvoucher.DetailVO[0];

    /**
     * Null until setTableModeVO runs; initTable sets it before attaching the model, because
     * getColumnCount reads its length.
     */
    protected nc.vo.gl.voucher.ColumnmodeVO[] m_vouchertablemode = null;

    public int getColumnCount()
    {
      return getTableMode().length;
    }

    public int getColumnKey(int col)
    {
      return getTableMode()[col].m_columnkey;
    }

    public String getColumnName(int col)
    {
      return getTableMode()[col].m_columnname;
    }

    public int getRowCount()
    {
      return getVOs().length;
    }

    public nc.vo.gl.voucher.ColumnmodeVO[] getTableMode()
    {
      return m_vouchertablemode;
    }
    /**
     * Breaks strValue into lines of sublength characters joined by <br>, with at most subrows
     * lines; the last line takes whatever is left. If subrows is 1 or less, the loop does nothing
     * and the whole string stays on one line.
     */
    public String formatStringToHTML(String strValue,int sublength,int subrows,Color c ){
  	  String tempValue= "<html><font size=2>";
  	  // Colors are matched by identity with the Color constants; any other color, such as the
  	  // black passed by getValueAt, adds no color tag.
  	  if(c== Color.blue)tempValue +="<font color=blue>";
  	  else if(c==Color.gray)tempValue +="<font color=gray>";
  	  else if(c==Color.red)tempValue +="<font color=red>";
  	  // The prefix length is saved so that the final substring can work out how many source
  	  // characters have already been appended.
  	  int itemplength=tempValue.length();
  	  int tempi=0;
  	  for(int i=1;i<subrows;i++){
  		  // A chunk is only cut while text remains beyond it, and tempi records the last line cut.
  		  if(strValue.length()>sublength*i){
  			tempValue=tempValue+strValue.substring((i-1)*sublength,i*sublength)+"<br>";
  			tempi=i;
  		  }
  	  }
  	  // Subtracting the prefix and four characters per <br> leaves the count of source characters
  	  // already used. Example: 25 characters, sublength 10, subrows 3 gives two chunks; 47 - 19 -
  	  // 8 = 20, so characters 20 to 24 form the last line.
  	  tempValue=tempValue+strValue.substring(tempValue.length()-itemplength-tempi*4,strValue.length());
  	  tempValue=tempValue+"</html>";
  	  return tempValue;
  }

    public Object getValueAt(int row, int column)
    {
      // Rows past the end return null instead of indexing the array.
      if (row < getRowCount()) {
        switch (getColumnKey(column)) {
        // Key 108 turns the row's AssVO list into one comma-separated string. Each entry wraps the
        // check type name and check value name in localized text, and the value name is left empty
        // when the entry has no value PK.
        case 108:
        	String strFreeValue="";
	          AssVO[] freevalue = getVOs()[row].getAss();
	          if (freevalue != null) {
	            for (int i = 0; i < freevalue.length; i++) {
	              if (i == 0) 
	            	  strFreeValue += (NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000195") + (freevalue[i]).getChecktypename() + 
	                             NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000196") +((freevalue[i]).getPk_Checkvalue() == null ? "" : (freevalue[i]).getCheckvaluename()) + 
	                             NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000197"));
	              else
	            	  strFreeValue += ("," + NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000195") + (freevalue[i]).getChecktypename() + 
	                             NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000196") +((freevalue[i]).getPk_Checkvalue() == null ? "" : (freevalue[i]).getCheckvaluename()) + 
	                              NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000197"));
	            }
          }
	      int height = getUITablePane1().getTable().getHeight();
	      int width = getUITablePane1().getTable().getColumnModel().getColumn(column).getWidth();	      
	       // Wraps the text to fit the cell, allowing about 13 pixels per character of column
	       // width and 64 pixels of table height per line.
	       return formatStringToHTML(strFreeValue,width/13,height/64,Color.black);
        case 110:
        case 111:
        case 112:
        case 113:
        case 114:
        case 115:
        case 116:
        case 117:
        case 118:
        case 119:
        case 120:
        case 310:
		    // The amount keys are cast to UFDouble; a null or zero amount shows as an empty cell,
		    // and any other amount as its string form.
		    UFDouble value = (UFDouble) getVOs()[row].getValue(getColumnKey(column));
		    if (value == null || value.equals(new UFDouble(0)))
		        return "";
		    else
		        return value.toString();
		 // All other keys pass the stored value through unformatted.
		 default: return getVOs()[row].getValue(getColumnKey(column));
        }
      } else
        return null;
    }

    public nc.vo.gl.pubvoucher.DetailVO[] getVOs()
    {
      return m_userdata;
    }

    /**
     * 是否可以编辑
     */
    public boolean isCellEditable(int row, int column)
    {
      // 如果是已勾兑的凭证不能再编辑
    	if (getVOs()[row].getIsmatched() != null && getVOs()[row].getIsmatched().booleanValue()) 
  		  return false;
      // Rows already marked as matched were rejected above, so only their remaining keys are
      // checked here. Keys 127 and 128 are editable as typed text.
      switch (getColumnKey(column)) {
      case 127:        //支票号
      case 128:     //日期
        //支票号、支票日期可编辑
        return true;
      case 306:                //结算方式
        // Loading the row's current settlement PK into the shared reference pane before editing
        // makes the editor open on the existing value. This is a side effect of asking whether the
        // cell is editable.
        getUIRefPane1().setPK(getVOs()[row].getCheckstyle());
        return true;
      case 133:                  //引出单据类型
    	  // If the bill-type reference could not be loaded, this case falls through to default and
    	  // the column stays read-only.
    	  if(getRefBillType()!=null){
    		  getRefBillType().setPK(getVOs()[row].getFree3());
    		  return true;
    	  }
      default:                                              //其他不可编辑
        return false;
      }
    }

    /**
     * 设置表格VO
     */
    public void setTableModeVO(nc.vo.gl.voucher.ColumnmodeVO[] vouchermodevo)
    {
      m_vouchertablemode = vouchermodevo;
    }

    public void setValueAt(Object value, int row, int col)
    {
    	switch(getColumnKey(col)){
    	case 128: // 开票日期
    		// The typed value is parsed into a UFDate. A null value, or a date later than the
    		// dialog's date, fails checkCheckDate and clears the stored check date instead of
    		// keeping the input.
    		if(checkCheckDate(value==null?null:new UFDate(value.toString())))
    		getVOs()[row].setValue(128,new UFDate(value.toString()));
    		else{
    		   //不合理日期，开票日期置为空    			
	           getVOs()[row].setValue(128,null);
    		}
    		break;
    	case 133://引出单据类型
    		// The chosen PK is read from the reference pane; the value argument is not used for
    		// this column.
    		if(getRefBillType()!=null)
    		   getVOs()[row].setFree3(getRefBillType().getRefPK());
		    break;
    	case 306://结算方式
	      // Settlement takes its data from the reference pane: key 126 gets the selected PK and
	      // key 306 gets the display name from the pane's balanname field.
	      getVOs()[row].setValue(126,getUIRefPane1().getRefPK());
	      getVOs()[row].setValue(306, getUIRefPane1().getRefValue("balanname"));
	      break;
    	default:
    		getVOs()[row].setValue(getColumnKey(col),value);
    	}    
      // Only the edited cell is repainted, even when two keys were written for the settlement
      // column.
      fireTableCellUpdated(row, col);
    }

    /**
     * Writes straight to a row by key, without cell checks or a repaint event.
     */
    public void setValue(Object value, int iIndex, int iKey)
    {
      getVOs()[iIndex].setValue(iKey, value);
    }

    /**
     * Keeps the caller's array itself, so later edits are visible through the caller's references.
     */
    public void setVOs(nc.vo.gl.pubvoucher.DetailVO[] newuserdata)
    {
      m_userdata = newuserdata;
    }

  }

  /**
   * Each constructor passes its owner to UIDialog and then builds the whole dialog through
   * initialize.
   */
  public CheckStyleDialog(Container parent)
  {
    super(parent);
    initialize();
  }

  public CheckStyleDialog(Container parent, String title)
  {
    super(parent, title);
    initialize();
  }

  public CheckStyleDialog(Frame owner)
  {
    super(owner);
    initialize();
  }

  public CheckStyleDialog(Frame owner, String title)
  {
    super(owner, title);
    initialize();
  }

  public void bnCancel_ActionPerformed(ActionEvent actionEvent)
  {
    closeCancel();
  }

  public void bnOK_ActionPerformed(ActionEvent actionEvent)
  {
    try {
      // Stopping an open cell editor pushes its pending value through setValueAt before the dialog
      // closes; without this, the last typed cell would be lost.
      if (getUITablePane1().getTable().getCellEditor() != null)
        getUITablePane1().getTable().getCellEditor().stopCellEditing();

      closeOK();
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure while committing or closing is printed and reported with a localized error
      // message, and the dialog stays open.
      MessageDialog.showErrorDlg(this, "", NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000198"));
    }
  }
  /**
   * 检验支票日期
   */
  private boolean checkCheckDate(UFDate date){   
  	// A missing date counts as invalid, and the caller clears the field; no message is shown in
  	// this case.
  	if(date==null){
  		 return false;		
  	}
  	// A check date later than m_date is rejected with a message; a date equal to m_date is
  	// accepted.
  	if(m_date.compareTo(date)<0){
  	   showErrorMessage(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000199"));
  	   return false;	
  	 }else{
  		return true;	
  	}
  	
 }

  /**
   * Wraps the Cancel handler so that a Throwable goes to handleException, which is empty, so the
   * failure is swallowed.
   */
  private void connEtoC1(ActionEvent arg1)
  {
    try {
      this.bnCancel_ActionPerformed(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(ActionEvent arg1)
  {
    try {
      this.bnOK_ActionPerformed(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * 返回 BnCancel 特性值。
   * 
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getBnCancel()
  {
    if (ivjBnCancel == null) {
      try {
        ivjBnCancel = new nc.ui.pub.beans.UIButton();
        ivjBnCancel.setName("BnCancel");
        ivjBnCancel.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
        // Built hidden, so the bottom panel shows only OK.
        ivjBnCancel.setVisible(false);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjBnCancel;
  }

  /**
   * 返回 BnOK 特性值。
   * 
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getBnOK()
  {
    if (ivjBnOK == null) {
      try {
        ivjBnOK = new nc.ui.pub.beans.UIButton();
        ivjBnOK.setName("BnOK");
        ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjBnOK;
  }

  /**
   * 返回 functionName 特性值。
   * 
   * @return java.lang.String
   */
  public String getFunctionName()
  {
    return functionName;
  }

  /**
   * 返回 PBottom 特性值。
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getPBottom()
  {
    if (ivjPBottom == null) {
      try {
        ivjPBottom = new nc.ui.pub.beans.UIPanel();
        ivjPBottom.setName("PBottom");
        ivjPBottom.setPreferredSize(new Dimension(240, 32));
        ivjPBottom.setLayout(getPBottomFlowLayout());
        // OK is added before Cancel, so the flow layout places it first.
        getPBottom().add(getBnOK(), getBnOK().getName());
        getPBottom().add(getBnCancel(), getBnCancel().getName());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPBottom;
  }

  /**
   * 返回 PBottomFlowLayout 特性值。
   * 
   * @return java.awt.FlowLayout
   */
  private FlowLayout getPBottomFlowLayout()
  {
    // This local hides the field of the same name, so each call returns a new layout and the field
    // stays null.
    FlowLayout ivjPBottomFlowLayout = null;
    try {
      ivjPBottomFlowLayout = new java.awt.FlowLayout();
      ivjPBottomFlowLayout.setVgap(5);
      ivjPBottomFlowLayout.setHgap(0);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjPBottomFlowLayout;
  }
  /**
   * 引出单据类型参照，按类名加载
   */
  private UIRefPane getRefBillType()
  {
	  
	  // A failed load leaves the field null, so the class lookup is tried again on every later
	  // call.
	  if(m_RefBillType==null){
		 try{
			 // Loaded by name through reflection. Every caller checks for null, so the bill-type
			 // column simply becomes read-only when the class cannot be loaded.
			 Class m_class=Class.forName("nc.ui.arap.ebmanager.BillTypeRefPane");
			 Object m_object=m_class.newInstance();
			 m_RefBillType=(UIRefPane)m_object;
		 }
		 catch(ClassNotFoundException e){
			 // Only a missing class is logged; instantiation and access failures are ignored
			 // silently.
			 Logger.debug(e.getMessage());
		 }
		 catch(InstantiationException ex){
			
		 }
		 catch(IllegalAccessException exx){
			 
		 }
		
	  }
	  return m_RefBillType;
  }

  public nc.vo.gl.voucher.ColumnmodeVO[] getTableMode()
  {
    if (tablemode == null) {
      // Built once and cached. Display order follows the array slots below, not the columnindex
      // values set on each entry.
      tablemode = new nc.vo.gl.voucher.ColumnmodeVO[10];

      nc.vo.gl.voucher.ColumnmodeVO vo1 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo1.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000200"));
      vo1.setColumnindex(1);
      vo1.setColumnkey(107);
      vo1.setColumnwidth(40);

      nc.vo.gl.voucher.ColumnmodeVO vo2 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo2.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000201"));
      vo2.setColumnindex(2);
      vo2.setColumnkey(302);
      vo2.setColumnwidth(120);

      nc.vo.gl.voucher.ColumnmodeVO vo3 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo3.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000202"));
      vo3.setColumnindex(4);
      vo3.setColumnkey(108);
      vo3.setColumnwidth(60);

      nc.vo.gl.voucher.ColumnmodeVO vo4 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo4.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000203"));
      vo4.setColumnindex(3);
      vo4.setColumnkey(304);
      vo4.setColumnwidth(40);

      nc.vo.gl.voucher.ColumnmodeVO vo5 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo5.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000204"));
      vo5.setColumnindex(5);
      vo5.setColumnkey(114);
      vo5.setColumnwidth(115);

      nc.vo.gl.voucher.ColumnmodeVO vo6 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo6.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000205"));
      vo6.setColumnindex(7);
      vo6.setColumnkey(118);
      vo6.setColumnwidth(120);

      nc.vo.gl.voucher.ColumnmodeVO vo7 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo7.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000185"));
      vo7.setColumnindex(3);
      vo7.setColumnkey(306);
      vo7.setColumnwidth(40);

      nc.vo.gl.voucher.ColumnmodeVO vo8 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo8.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000206"));
      vo8.setColumnindex(5);
      vo8.setColumnkey(127);
      vo8.setColumnwidth(115);

      nc.vo.gl.voucher.ColumnmodeVO vo9 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo9.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000207"));
      vo9.setColumnindex(7);
      vo9.setColumnkey(128);
      vo9.setColumnwidth(120);
      // 引出单据类型
      nc.vo.gl.voucher.ColumnmodeVO vo10 = new nc.vo.gl.voucher.ColumnmodeVO();
      vo10.setColumnname(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000208"));
      vo10.setColumnindex(7);
      vo10.setColumnkey(133);
      vo10.setColumnwidth(120);

      tablemode[0] = vo1;
      tablemode[1] = vo2;
      tablemode[2] = vo3;
      tablemode[3] = vo4;
      tablemode[4] = vo5;
      tablemode[5] = vo6;
      // The bill-type column (key 133) sits in slot 6, ahead of settlement, check number and check
      // date.
      tablemode[6]=vo10;
      tablemode[7] = vo7;
      tablemode[8] = vo8;
      tablemode[9] = vo9;
      
    }
    return tablemode;
  }

  public nc.ui.gl.voucher.dlg.CheckStyleDialog.VoucherTableModel getTablemodel()
  {
    // Created lazily, so initTable and the data setters share the same model instance.
    if (m_tablemodel == null)
      m_tablemodel = new VoucherTableModel();
    return m_tablemodel;
  }

  /**
   * 返回 UIDialogContentPane 特性值。
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getUIDialogContentPane()
  {
    if (ivjUIDialogContentPane == null) {
      try {
        ivjUIDialogContentPane = new JPanel();
        ivjUIDialogContentPane.setName("UIDialogContentPane");
        ivjUIDialogContentPane.setLayout(new BorderLayout());
        // The button panel is docked at the bottom, and the table fills the rest of the dialog.
        getUIDialogContentPane().add(getPBottom(), "South");
        getUIDialogContentPane().add(getUITablePane1(), "Center");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUIDialogContentPane;
  }

  /**
   * 返回 UIRefPane1 特性值。
   * 
   * @return nc.ui.pub.beans.UIRefPane
   */
  private UIRefPane getUIRefPane1()
  {
    if (ivjUIRefPane1 == null) {
      try {
        ivjUIRefPane1 = new nc.ui.pub.beans.UIRefPane();
        ivjUIRefPane1.setName("UIRefPane1");
        ivjUIRefPane1.setLocation(531, 335);
        // The node name fixed here is read back by setPk_corp when the reference model is scoped
        // to a company.
        ivjUIRefPane1.setRefNodeName("\u7ed3\u7b97\u65b9\u5f0f");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUIRefPane1;
  }

  /**
   * 返回 UITablePane1 特性值。
   * 
   * @return nc.ui.pub.beans.UITablePane
   */
  private nc.ui.pub.beans.UITablePane getUITablePane1()
  {
    if (ivjUITablePane1 == null) {
      try {
        ivjUITablePane1 = new nc.ui.pub.beans.UITablePane();
        ivjUITablePane1.setName("UITablePane1");
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUITablePane1;
  }

  public nc.vo.gl.pubvoucher.DetailVO[] getVOs()
  {
    // Returns the model's current rows, including any edits made in the table.
    return getTablemodel().getVOs();
  }

  /**
   * 每当部件抛出异常时被调用
   * 
   * @param ivjExc
   *            java.lang.Throwable
   */
  private void handleException(java.lang.Throwable ivjExc)
  {
  }

  /**
   * 初始化类中的连接。
   */
  private void initConnections() throws java.lang.Exception
  {
    // The model and cell editors are installed before the listeners; initialize reaches this only
    // after the content pane has created the table.
    initTable();
    getBnCancel().addActionListener(ivjEventHandler);
    getBnOK().addActionListener(ivjEventHandler);
  }

  /**
   * 初始化类。
   */
  private void initialize()
  {
    try {
      setName("CheckStyleDialog");
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setSize(632, 235);
      setTitle(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000185"));
      setContentPane(getUIDialogContentPane());
      // The reference pane is bound to the table after the content pane exists, since
      // getUIDialogContentPane is what creates the table pane.
      getUIRefPane1().setTable(getUITablePane1().getTable());
      // Any failure during setup goes to the empty handleException, so construction never throws.
      initConnections();
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void initTable()
  {
    // The column layout has to be given to the model before setModel, because the table queries
    // column count and names as soon as the model is attached.
    getTablemodel().setTableModeVO(getTableMode());
    getUITablePane1().getTable().setModel(getTablemodel());

    int i;
    for (i = 0; i < getTablemodel().getTableMode().length; i++) {
      // Editors are located by column key, so they stay on the right columns if the order in
      // getTableMode changes.
      if (getTablemodel().getTableMode()[i].getColumnkey().intValue() == 306)
        getUITablePane1().getTable().getColumnModel().getColumn(i).setCellEditor(new UIRefCellEditor(getUIRefPane1()));
      //针对引出单据类型添加参照编辑
      if(getTablemodel().getTableMode()[i].getColumnkey().intValue()==133&&getRefBillType()!=null){
    	  // The bill-type editor is installed only when the reflective load succeeded.
    	  getUITablePane1().getTable().getColumnModel().getColumn(i).setCellEditor(new UIRefCellEditor(getRefBillType()));
      }
    }
  
  }

  /**
   * 设置对话框数据
   */
  public void setData(String functionname, UFDate prepareddate,String pk_corp, DetailVO[] bankdetails)
  {
    // The date is stored before the rows so that check-date edits have a bound to compare against,
    // and pk_corp scopes the settlement reference to the company.
    setFunctionName(functionname);
    setDate(prepareddate);
    setPk_corp(pk_corp);
    setVOs(bankdetails);
  }

  /**
   * 设置 date 特性值。
   * 
   * @param d
   *            UFDate
   */
  public void setDate(UFDate d)
  {
    // Acts as the latest allowed check date in checkCheckDate.
    m_date = d;
  }

  /**
   * 设置 functionName 特性值。
   * 
   * @param newFunctionName
   *            java.lang.String
   */
  public void setFunctionName(String newFunctionName)
  {
    functionName = newFunctionName;
  }

  public void setPk_corp(String pk_corp)
  {
     // Resets the settlement reference model to the same node, now restricted to the given
     // company.
     getUIRefPane1().getRefModel().setRefNodeName(getUIRefPane1().getRefNodeName(),pk_corp);
  }

  public void setVOs(DetailVO[] detail)
  {
    // Replaces the model's rows; the model does not copy the array.
    getTablemodel().setVOs(detail);
  }

  private void showErrorMessage(String msg){
	// Passes a null title, leaving the dialog title to MessageDialog.
	MessageDialog.showErrorDlg(this, null,msg);
  }
}
