/*
 * Builds a Swing panel for editing the analysis rows (AnalysisVO) of a chart model. The left side
 * has a type combo, a code-and-name checkbox, a delete button and a three-column table. The
 * table's columns are edited through a reference panel, a name text field and a direction combo.
 * The right side is a quick-add area: it multi-selects base data from a reference and adds one row
 * per item, with a direction chosen by radio buttons. Edits go to the IChartModel through addVO,
 * modifyVO and removeVO, and propertyChange copies "addvo", "modifyvo", "deletevo" and "removeall"
 * events into the table model. Handlers that reach the chart model work only after setChartModel
 * has been called.
 */
package nc.ui.gl.multibooksdef;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.bs.logging.Log;
import nc.ui.bd.ref.RefCall;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.uicfg.voucher.VoucherTableUI;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glpub.IPara;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.table.VOTableModel;
import nc.ui.pub.style.Style;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.gl.multibooks.AnalysisVO;

public class AnayDefineUI extends UIPanel implements java.awt.event.ItemListener, java.beans.PropertyChangeListener,
javax.swing.event.CellEditorListener, javax.swing.event.ListSelectionListener {
  private static final long serialVersionUID = 6308557839571874242L;
  private nc.ui.pub.beans.UIPanel ivjAnayChoicePanel1 = null;
  private UITablePane ivjAnayTable = null;
  private nc.ui.pub.beans.UILabel ivjlblType = null;
  private GlComboBox ivjcboAnayType = null;
  private AssRefPanel ivjrefAnayAss = null;
  private IPara m_para = null;
  private AnayTableModel m_tableModel = null;

  /**
   * Holds the analysis rows. Its current index picks the row that every editor handler reads and
   * rewrites.
   */
  private IChartModel m_charModel;

  /**
   * One shared dispatcher, registered on most controls in initConnections, which routes each event
   * by comparing its source with the lazily built controls.
   */
  IvjEventHandler ivjEventHandler = new AnayDefineUI.IvjEventHandler();
  private nc.ui.pub.beans.UIComboBox ivjcboDirection = null;
  private nc.ui.gl.multibooksdef.MulUITextField ivjtxtName = null;

  private nc.ui.pub.beans.UILabel ivjlblAnalysisTitle = null;
  /**
   * Receives the chosen analysis type at slot 6 in cboAnayType_ItemStateChanged. It may stay null,
   * and that handler checks for this.
   */
  private nc.ui.gl.multibooksdef.CardModel m_CardModel = null;
  private UIButton ivjbtnDelete = null;
  private UICheckBox ivjchkCodeAndName = null;
  private nc.ui.pub.beans.UIPanel quickpanel = null;
  private nc.ui.pub.beans.UIPanel quickpanel2 = null;
  private nc.ui.pub.beans.UILabel lbQuick = null;
  private nc.ui.pub.beans.UIRefPane refQuick = null;
  private nc.ui.pub.beans.UILabel lbQuickOrient = null;
  private nc.ui.pub.beans.UIRadioButton rdDebitQuick = null;
  private nc.ui.pub.beans.UIRadioButton rdCreditQuick = null;
  private UIButton btnQuickDeal = null;
  private nc.ui.pub.beans.UIRadioButton rdBothDirectQuick = null;

  private UIPanel westPanel = null;
  private UIPanel westPanel1 = null;
  private UIPanel westPanel1N = null;
  private UIPanel westPanel1C = null;
  private UIPanel centerPanel = null;
  private UIPanel centerPanel1 = null;
  private UIPanel centerPanel1n = null;
  private UIPanel centerPanel1c = null;

  /**
   * Each getter used in a comparison creates its control on first call. The controls already exist
   * once initConnections has run, so the comparisons match the registered instances.
   */
  class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.FocusListener, java.awt.event.ItemListener, javax.swing.event.CellEditorListener,
  java.awt.event.MouseListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      if (e.getSource() == AnayDefineUI.this.getbtnDelete()) {
        AnayDefineUI.this.connEtoC4(e);
      }
      // The checks are separate ifs rather than else-ifs, but the sources are distinct objects, so
      // at most one branch runs per event.
      if (e.getSource() == AnayDefineUI.this.getBtnQuickDeal()) {
        AnayDefineUI.this.btnQuickDeal_ActionPerformed(e);
      }
      if (e.getSource() == AnayDefineUI.this.getRdDebitQuick()) {
        AnayDefineUI.this.rdDebitQuick_ActionPerFormed(e);
      }
      if (e.getSource() == AnayDefineUI.this.getRdCreditQuick()) {
        AnayDefineUI.this.rdCreditQuick_ActionPerFormed(e);
      }
      if (e.getSource() == AnayDefineUI.this.getRdBothDirectQuick()) {
        AnayDefineUI.this.rdBothDirectQuick_ActionPerFormed(e);
      }
    };

    public void editingCanceled(javax.swing.event.ChangeEvent e) {
    };

    /**
     * The reference editor goes through connEtoC5, which applies the code-and-name checkbox. The
     * name field calls the no-argument name writer directly.
     */
    public void editingStopped(javax.swing.event.ChangeEvent e) {
      if (e.getSource() == AnayDefineUI.this.getrefAnayAss()) {
        AnayDefineUI.this.connEtoC5(e);
      }
      if (e.getSource() == AnayDefineUI.this.gettxtName()) {
        AnayDefineUI.this.txtName_FocusLost();
      }
    };

    public void focusGained(java.awt.event.FocusEvent e) {
    };

    public void focusLost(java.awt.event.FocusEvent e) {
      if (e.getSource() == AnayDefineUI.this.gettxtName()) {
        AnayDefineUI.this.connEtoC2(e);
      }
    };

    public void itemStateChanged(java.awt.event.ItemEvent e) {
      if (e.getSource() == AnayDefineUI.this.getcboAnayType()) {
        AnayDefineUI.this.connEtoC1(e);
      }
      if (e.getSource() == AnayDefineUI.this.getcboDirection()) {
        AnayDefineUI.this.connEtoC3(e);
      }
    };

    public void mouseClicked(MouseEvent e) {
    };

    public void mouseEntered(MouseEvent e) {
    };

    /**
     * Registered only on the name field. Moving the mouse out of it writes its current text into
     * the current row even when focus has not been lost.
     */
    public void mouseExited(MouseEvent e) {
      AnayDefineUI.this.txtName_FocusLost();
    };

    public void mousePressed(MouseEvent e) {
    };

    public void mouseReleased(MouseEvent e) {
    };
  };

  public AnayDefineUI() {
    super();
    initialize();
  }

  /**
   * Stores the parameter before initialize runs, so it is already set while the layout is built.
   */
  public AnayDefineUI(IPara para) {
    super();
    setPara(para);
    initialize();
  }

  /**
   * Stops any active cell edit first. The editor's listeners then write the pending value into the
   * current row before that row is removed from the chart model. Any failure, such as having no
   * current row, is logged and the row stays.
   */
  public void btnDelete_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    try {
      if (getAnayTable().getTable().getCellEditor() != null) {
        getAnayTable().getTable().getCellEditor().stopCellEditing();
      }
      getCharModel().removeVO(getCharModel().getVO(getCharModel().getCurrentIndex()));
    }
    catch (Exception e) {

  		Log.getInstance(this.getClass()).error(e);

    }
  }

  /**
   * Adds one row per item selected in the quick reference, then appends a blank row through
   * addNewVO. The blank row is added even when nothing was selected.
   */
  public void btnQuickDeal_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    try {
      if (getAnayTable().getTable().getCellEditor() != null) {
        getAnayTable().getTable().getCellEditor().stopCellEditing();
      }
      nc.vo.bd.access.BddataVO datas[] = (nc.vo.bd.access.BddataVO[]) getRefQuick().getRefBDdats();
      if (datas != null && datas.length > 0) {
        // Sorts by code with String.compareTo, so the order is lexicographic. For example, codes
        // "1002", "101", "1001" are added as 1001, 1002, 101.
        Arrays.sort(datas, new Comparator<BddataVO>() {
          @Override
          public int compare(BddataVO o1, BddataVO o2) {
            return o1.getCode().compareTo(o2.getCode());
          }

        });
      }
      for (int i = 0; datas != null && i < datas.length; i++) {
        AnalysisVO tempVO = new AnalysisVO();
        tempVO.setAnalycolCode(datas[i].getCode());
        // With the checkbox set, code and name are joined with no separator: code "1001" and name
        // "Cash" give "1001Cash". The reference-editor path in refAnayAss_EditingStopped inserts a
        // space instead.
        tempVO.setAnalycolName(getchkCodeAndName().isSelected() ? datas[i].getCode() + datas[i].getName() : datas[i].getName());
        // The direction value comes from the selected radio: debit gives 1, credit 2 and both
        // gives 3. These match cboDirection's index + 1.
        if (getRdDebitQuick().isSelected()) {
          tempVO.setAnalyOri(new Integer(1));
        }
        else if (getRdCreditQuick().isSelected()) {
          tempVO.setAnalyOri(new Integer(2));
        }
        else if (getRdBothDirectQuick().isSelected()) {
          tempVO.setAnalyOri(new Integer(3));
        }
        tempVO.setPk_AnalycolValue(datas[i].getPk());
        getCharModel().addVO(tempVO);
      }
      getCharModel().addNewVO();
    }
    catch (Exception e) {

  		Log.getInstance(this.getClass()).error(e);

    }
  }

  /**
   * Exclusivity is kept by hand. Each of the three radio handlers selects its own button and
   * clears the other two.
   */
  public void rdDebitQuick_ActionPerFormed(java.awt.event.ActionEvent actionEvent) {
    try {
      getRdDebitQuick().setSelected(true);
      getRdCreditQuick().setSelected(false);
      getRdBothDirectQuick().setSelected(false);
    }
    catch (Exception e) {

    	Log.getInstance(this.getClass()).error(e);
    }
  }

  public void rdCreditQuick_ActionPerFormed(java.awt.event.ActionEvent actionEvent) {
    try {
      getRdDebitQuick().setSelected(false);
      getRdCreditQuick().setSelected(true);
      getRdBothDirectQuick().setSelected(false);
    }
    catch (Exception e) {

    	Log.getInstance(this.getClass()).error(e);

    }
  }

  /**
   * Rebuilds both reference editors for the newly selected base-data type, then resets the rows.
   * The table editor and the quick-add reference are given the same ref model object, so settings
   * made on one apply to the other.
   */
  public void cboAnayType_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    try {
      BdinfoVO voTemp = (BdinfoVO) getcboAnayType().getSelectedUserData();
      if (voTemp != null) {
        String pk = voTemp.getPk_bdinfo();
        // The reference is created for the selected base-data pk and the current corporation from
        // ClientEnvironment.
        String strPk_corp = ClientEnvironment.getInstance().getCorporation().getPk_corp();
        UIRefPane refPane = RefCall.getUIRefPane(pk, strPk_corp);

        getrefAnayAss().setRefModel(refPane.getRefModel());
        getrefAnayAss().getRefModel().setSealedDataShow(true);
        getrefAnayAss().setSealedDataButtonShow(true);

        // the accounting subject reference is bound to the current general ledger book
        if(getrefAnayAss().getRefNodeName().equals("会计科目")){
          getrefAnayAss().getRefModel().setPk_GlOrgBook("2", ((nc.vo.bd.b54.GlorgbookVO)nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
        }

        getRefQuick().setRefModel(refPane.getRefModel());
        getRefQuick().getRefModel().setSealedDataShow(true);
        getRefQuick().setMultiSelectedEnabled(true);
        getRefQuick().setSealedDataButtonShow(true);

        // Changing the type discards all existing rows and leaves a single blank row for entry.
        if (getCharModel() != null) {
          getCharModel().removeAll();
          getCharModel().addNewVO();
          if (getCardModel() != null) {
            // Index 0 is the fixed entry that initData adds first. It is recorded by its literal
            // name, and every other type by its pk. setAnalycolType reverses this mapping.
            if (getcboAnayType().getSelectedIndex() == 0) {
              getCardModel().setValue(6, "会计科目");
            }
            else {
              getCardModel().setValue(6, voTemp.getPk_bdinfo());
            }
          }
        }
      }
    }
    catch (java.lang.Exception te) {

    	Log.getInstance(this.getClass()).error(te);

    }
  }

  /**
   * Acts only when the table is editing the chart model's current row, that is, when the combo is
   * serving as that row's cell editor. Selecting the third item stores 3. Before a chart model is
   * set, the comparison throws and the exception is logged at info and error level.
   */
  public void cboDirection_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    try {
      if (getAnayTable().getTable().getEditingRow() == getCharModel().getCurrentIndex()) {
        AnalysisVO tempVO = (AnalysisVO) getCharModel().getVO(getCharModel().getCurrentIndex());
        tempVO.setAnalyOri(new Integer(getcboDirection().getSelectedIndex() + 1));
        getCharModel().modifyVO(tempVO);
      }
    }
    catch (Exception e) {

    	Log.getInstance(this.getClass()).info(e);
    	Log.getInstance(this.getClass()).error(e);

    }
  }

  public void chkCodeAndName_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
  }

  /**
   * The connEtoC wrappers each forward to one handler and catch any Throwable, so an error inside
   * a handler never escapes into the Swing event dispatch.
   */
  private void connEtoC1(java.awt.event.ItemEvent e) {
    try {
      this.cboAnayType_ItemStateChanged(e);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  };

  private void connEtoC2(java.awt.event.FocusEvent e) {
    try {
      this.txtName_FocusLost(e);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  };

  private void connEtoC3(java.awt.event.ItemEvent e) {
    try {
      this.cboDirection_ItemStateChanged(e);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  };

  private void connEtoC4(java.awt.event.ActionEvent e) {
    try {
      this.btnDelete_ActionPerformed(e);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  };

  private void connEtoC5(javax.swing.event.ChangeEvent e) {
    try {
      this.refAnayAss_EditingStopped(e);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  };

  public void editingCanceled(javax.swing.event.ChangeEvent e) {
  }

  /**
   * Copies pk, code and name from the reference editor into the current row. Unlike
   * refAnayAss_EditingStopped, it ignores the code-and-name checkbox.
   */
  public void editingStopped(javax.swing.event.ChangeEvent e) {
    try {
      AnalysisVO tempVO = (AnalysisVO) getCharModel().getVO(getCharModel().getCurrentIndex());
      tempVO.setPk_AnalycolValue(getrefAnayAss().getRefPK());
      tempVO.setAnalycolCode(getrefAnayAss().getRefCode());
      tempVO.setAnalycolName(getrefAnayAss().getRefName());
      getCharModel().modifyVO(tempVO);
    }
    catch (Exception err) {
    	Log.getInstance(this.getClass()).info(err);
    }
  }

  /**
   * Null layout. The panel's width reaches the right edge of the type combo, which is itself
   * placed after the label, so the label must be laid out first.
   */
  private UIPanel getAnayChoicePanel1() {
    if (ivjAnayChoicePanel1 == null) {
      try {
        ivjAnayChoicePanel1 = new UIPanel();
        ivjAnayChoicePanel1.setName("AnayChoicePanel1");
        ivjAnayChoicePanel1.setLayout(null);
        getAnayChoicePanel1().add(getlblType(), getlblType().getName());
        getAnayChoicePanel1().add(getcboAnayType(), getcboAnayType().getName());
        ivjAnayChoicePanel1.setBounds(CompConsts.getSpace(), CompConsts.getListAboveEmpV(), getcboAnayType().getX() + getcboAnayType().getWidth(),
        CompConsts.getTextHeight());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAnayChoicePanel1;
  }

  private UITablePane getAnayTable() {
    if (ivjAnayTable == null) {
      try {
        ivjAnayTable = new UITablePane();
        ivjAnayTable.setName("AnayTable");
        // The preferred width is the choice panel's right edge and the height is fixed at 265.
        // BorderLayout stretches it to fill the west panel's centre.
        ivjAnayTable.setPreferredSize(new Dimension(getAnayChoicePanel1().getX() + getAnayChoicePanel1().getWidth(), 265));
        ivjAnayTable.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Style.NCborderColor));
        ivjAnayTable.getTable().setUI(new VoucherTableUI());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjAnayTable;
  }

  private UIButton getbtnDelete() {
    if (ivjbtnDelete == null) {
      try {
        ivjbtnDelete = new UIButton();
        ivjbtnDelete.setName("btnDelete");
        ivjbtnDelete.setBorder(new EtchedBorder());
        ivjbtnDelete.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000391"));
        // The x is derived from the checkbox through CompConsts.getXByBefore and the y is the
        // checkbox's y. The checkbox is placed the same way from the choice panel, so moving that
        // panel shifts both.
        ivjbtnDelete.setBoundsDefaultSize(CompConsts.getXByBefore(getchkCodeAndName(), 1), getchkCodeAndName().getY());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjbtnDelete;
  }

  private CardModel getCardModel() {
    return m_CardModel;
  }

  private GlComboBox getcboAnayType() {
    if (ivjcboAnayType == null) {
      try {
        ivjcboAnayType = new GlComboBox();
        ivjcboAnayType.setName("cboAnayType");
        ivjcboAnayType.setBounds(CompConsts.getXByBefore(getlblType(), 0), getlblType().getY(),
        CompConsts.getSelWidth("\u4f9b\u5e94\u5546\u8f85\u52a9\u6838\u7b97") , CompConsts.getTextHeight());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcboAnayType;
  }

  private UIComboBox getcboDirection() {
    if (ivjcboDirection == null) {
      try {
        ivjcboDirection = new UIComboBox();
        ivjcboDirection.setName("cboDirection");
        // These fixed bounds matter little once the combo becomes a cell editor, since the table
        // sizes its editors to the cell.
        ivjcboDirection.setBounds(501, 327, 117, 20);
        // The item order fixes the stored direction: the selected index plus 1 is written to the
        // row, giving 1, 2 or 3 in this order.
        ivjcboDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000074"));
        ivjcboDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000076"));
        ivjcboDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018"));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcboDirection;
  }

  public IChartModel getCharModel() {
    return m_charModel;
  }

  private UICheckBox getchkCodeAndName() {
    if (ivjchkCodeAndName == null) {
      try {
        ivjchkCodeAndName = new UICheckBox();
        ivjchkCodeAndName.setName("chkCodeAndName");
        ivjchkCodeAndName.setBorder(new EtchedBorder());
        ivjchkCodeAndName.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000392"));
        ivjchkCodeAndName.setBoundsAutoSize(CompConsts.getXByBefore(getAnayChoicePanel1(), 1), getAnayChoicePanel1().getY());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjchkCodeAndName;
  }

  private nc.ui.pub.beans.UILabel getlblAnalysisTitle() {
    if (ivjlblAnalysisTitle == null) {
      try {
        ivjlblAnalysisTitle = new nc.ui.pub.beans.UILabel();
        ivjlblAnalysisTitle.setName("lblAnalysisTitle");
        ivjlblAnalysisTitle.setPreferredSize(new Dimension(400, 20));
        ivjlblAnalysisTitle.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000393"));
        ivjlblAnalysisTitle.setBoundsAutoSize(CompConsts.getSpace(), 0);
        ivjlblAnalysisTitle.setFont(nc.ui.pub.beans.UIManager.getFont("InnerTitleDlg.textFont"));
        ivjlblAnalysisTitle.setForeground(UIManager.getColor("InnerTitleDlg.textClr"));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblAnalysisTitle;
  }

  private nc.ui.pub.beans.UILabel getlblType() {
    if (ivjlblType == null) {
      try {
        ivjlblType = new nc.ui.pub.beans.UILabel();
        ivjlblType.setName("lblType");
        ivjlblType.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000394"));
        ivjlblType.setBoundsAutoSize(0, 0);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlblType;
  }

  private IPara getPara() {
    return m_para;
  }

  private AssRefPanel getrefAnayAss() {
    if (ivjrefAnayAss == null) {
      try {
        ivjrefAnayAss = new AssRefPanel();
        ivjrefAnayAss.setName("refAnayAss");
        ivjrefAnayAss.setBounds(513, 230, 100, 22);
        // A fresh AssRefPanel may have no model yet. cboAnayType_ItemStateChanged assigns a model
        // later and sets the sealed-data flag again.
        if (ivjrefAnayAss.getRefModel() != null) {
          ivjrefAnayAss.getRefModel().setSealedDataShow(true);
        }
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjrefAnayAss;
  }

  /**
   * If construction throws, the error is logged and null is returned. The next call tries again
   * because the field stays null.
   */
  private AnayTableModel getTableModel() {
    if (m_tableModel == null) {
      try {
        m_tableModel = new AnayTableModel(AnalysisVO.class);
      }
      catch (java.lang.Exception e) {

				Log.getInstance(this.getClass()).error(e);

      }
    }
    return m_tableModel;
  }

  private nc.ui.gl.multibooksdef.MulUITextField gettxtName() {
    if (ivjtxtName == null) {
      try {
        ivjtxtName = new nc.ui.gl.multibooksdef.MulUITextField();
        ivjtxtName.setName("txtName");
        // Only a location is set. As a DefaultCellEditor component its size comes from the table
        // cell.
        ivjtxtName.setLocation(615, 380);
        ivjtxtName.setMaxLength(40);
      }
      catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtxtName;
  }

  /**
   * Logs a fixed marker line at info level, then prints the stack trace to standard output instead
   * of to the log.
   */
  private void handleException(java.lang.Throwable exception) {
    Log.getInstance(this.getClass()).info("--------- \u672a\u6355\u6349\u5230\u7684\u5f02\u5e38 ---------");
    exception.printStackTrace(System.out);
  }

  /**
   * Called from initialize before initData. The event handler is therefore already attached to the
   * type combo while initData fills it.
   */
  private void initConnections() throws java.lang.Exception {
    getAnayTable().getTable().getSelectionModel().addListSelectionListener(this);
    getcboAnayType().addItemListener(ivjEventHandler);
    getrefAnayAss().addCellEditorListener(ivjEventHandler);
    gettxtName().addFocusListener(ivjEventHandler);
    gettxtName().addCellEditorListener(ivjEventHandler);
    gettxtName().addMouseListener(ivjEventHandler);
    getbtnDelete().addActionListener(ivjEventHandler);
    getcboDirection().addItemListener(ivjEventHandler);
    getBtnQuickDeal().addActionListener(ivjEventHandler);
    getRdDebitQuick().addActionListener(ivjEventHandler);
    getRdCreditQuick().addActionListener(ivjEventHandler);
    getRdBothDirectQuick().addActionListener(ivjEventHandler);
  }

  /**
   * Removing and re-adding `this` affects only the panel's own empty itemStateChanged. The
   * dispatcher registered in initConnections stays attached throughout.
   */
  private void initData() throws Exception {
		getcboAnayType().removeItemListener(this);
		getcboAnayType().removeAllItems();

		BdinfoVO aVO = new BdinfoVO();
		aVO.setRefsystem("gl");
		// The query template aVO is reused as the fixed first entry after the query has run. The
		// query therefore sees only the refsystem "gl" filter.
		BdinfoVO dbVO[] = nc.itf.fi.pub.BDInfo.queryBySubjBdinfoVOs(aVO,false,nc.ui.pub.ClientEnvironment.getInstance().getCorporation().getPk_corp());
		// the accounting subject entry always comes first
		aVO.setPk_bdinfo("00010000000000000034");
		aVO.setBdcode("34");
		aVO.setBdname("会计科目");
		aVO.setRefnodename("会计科目");
		aVO.setDispName("会计科目");
		getcboAnayType().addItem(aVO.getDispName(), aVO);

		// A null or empty result leaves the combo with just the fixed entry.
		if (dbVO != null && dbVO.length != 0) {
			for (int i = 0; i < dbVO.length; i++) {
				getcboAnayType().addItem(dbVO[i].getDispName(), dbVO[i]);
			}
		}

		getcboAnayType().addItemListener(this);
  }

  /**
   * Uses two separate try blocks, so a failure while building or wiring the layout still lets data
   * loading and table setup run.
   */
  private void initialize() {
    try {
      setName("DetailDefineUI");
      setPreferredSize(new java.awt.Dimension(1300, 290));
      setLayout(new BorderLayout());
      // The panels are added before initConnections. Building the quick-add area first creates the
      // radio buttons in the order their relative placement needs.
      add(getWestPanel(), "West");
      add(getCenterPanel(), "Center");
      initConnections();
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    try {
      // Runs after the listeners are attached, so it can reach cboDirection_ItemStateChanged.
      // Without a chart model that call fails and the failure is only logged.
      getcboDirection().setSelectedIndex(0);
      initData();
      initTable();
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  @Override
	public void itemStateChanged(java.awt.event.ItemEvent e) {
  };

  /**
   * Mirrors chart-model changes into the table. The event's new value carries the affected
   * AnalysisVO, and "removeall" empties the table.
   */
  @Override
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("addvo")) {
      AnalysisVO tempVO = (AnalysisVO) evt.getNewValue();
      ((VOTableModel) getTableModel()).addVO(tempVO);
    }
    else if (evt.getPropertyName().equals("modifyvo")) {
      AnalysisVO tempVO = (AnalysisVO) evt.getNewValue();
      ((VOTableModel) getTableModel()).updateVO(tempVO);
    }
    else if (evt.getPropertyName().equals("deletevo")) {
      AnalysisVO tempVO = (AnalysisVO) evt.getNewValue();
      ((VOTableModel) getTableModel()).removeVO(tempVO);
    }
    else if (evt.getPropertyName().equals("removeall")) {
      ((VOTableModel) getTableModel()).clearTable();
    }
  }

  /**
   * Writes the reference selection into the current row. With the checkbox set, code "1001" and
   * name "Cash" give the display name "1001 Cash"; without it, just "Cash".
   */
  public void refAnayAss_EditingStopped(javax.swing.event.ChangeEvent e) {
    try {
      AnalysisVO tempVO = (AnalysisVO) getCharModel().getVO(getCharModel().getCurrentIndex());
      tempVO.setPk_AnalycolValue(getrefAnayAss().getRefPK());
      tempVO.setAnalycolCode(getrefAnayAss().getRefCode());
      if(getchkCodeAndName().isSelected()){
        tempVO.setAnalycolName(getrefAnayAss().getRefCode()+" "+getrefAnayAss().getRefName());
      }
      else{
        tempVO.setAnalycolName(getrefAnayAss().getRefName());
      }
      getCharModel().modifyVO(tempVO);
    }
    catch (Exception err) {
    	Log.getInstance(this.getClass()).info(err);
    }
  }

  /**
   * Index 0 is chosen for the fixed literal name. Any other value is matched against each item's
   * pk, relying on the user-data order matching the combo order. The loop does not break, so the
   * last match wins. No match leaves the selection unchanged, and a null argument throws.
   */
  public void setAnalycolType(String strAnalycolType) {
    if (strAnalycolType.equals("会计科目")) {
      getcboAnayType().setSelectedIndex(0);
    }
    else {
      Object vos[] = ((Vector) getcboAnayType().getUserDatas()).toArray();
      for (int i = 0; i < vos.length; i++) {
        if (((BdinfoVO) vos[i]).getPk_bdinfo().equals(strAnalycolType)) {
          getcboAnayType().setSelectedIndex(i);
        }
      }
    }
  }

  /**
   * Both model setters must be called before editing, because the handlers read these fields
   * without creating them.
   */
  public void setCardModel(CardModel cardModel) {
    m_CardModel = cardModel;
  }

  public void setChartModel(IChartModel charModel) {
    m_charModel = charModel;
  }

  private void setPara(IPara para) {
    m_para = para;
  }

  /**
   * Identical to the no-argument version below, which the mouse-exit and editing-stopped paths use
   * since they have no FocusEvent.
   */
  public void txtName_FocusLost(java.awt.event.FocusEvent focusEvent) {
    try {
      AnalysisVO tempVO = (AnalysisVO) getCharModel().getVO(getCharModel().getCurrentIndex());
      tempVO.setAnalycolName(gettxtName().getText());
      getCharModel().modifyVO(tempVO);
    }
    catch (Exception e) {

    	Log.getInstance(this.getClass()).info(e);
    	Log.getInstance(this.getClass()).error(e);

    }
  }

  public void txtName_FocusLost() {
    try {
      AnalysisVO tempVO = (AnalysisVO) getCharModel().getVO(getCharModel().getCurrentIndex());
      tempVO.setAnalycolName(gettxtName().getText());
      getCharModel().modifyVO(tempVO);
    }
    catch (Exception e) {

    	Log.getInstance(this.getClass()).info(e);
    	Log.getInstance(this.getClass()).error(e);

    }
  }

  /**
   * Keeps the chart model's current index in step with the selected table row.
   */
  public void valueChanged(javax.swing.event.ListSelectionEvent e) {
    try {
      if (e.getSource() == getAnayTable().getTable().getSelectionModel()) {
        // During an adjusting selection, the reference editor is also loaded with the row's pk so
        // it shows that row's value. The final event only updates the index. A cleared selection
        // gives row -1, and any resulting exception is logged.
        if (e.getValueIsAdjusting()) {
          m_charModel.setCurrentIndex(getAnayTable().getTable().getSelectedRow());
          AnalysisVO tempVO = (AnalysisVO) getCharModel().getVO(getCharModel().getCurrentIndex());
          getrefAnayAss().setPK(tempVO.getPk_AnalycolValue());
        }
        else {
          m_charModel.setCurrentIndex(getAnayTable().getTable().getSelectedRow());
        }
      }
    }
    catch (Exception er) {

    	Log.getInstance(this.getClass()).error(er);

    }
  }

  private UIPanel getWestPanel() {
    if (westPanel == null) {
      westPanel = new UIPanel();
      westPanel.setLayout(new BorderLayout());
      Toolkit toolKit = Toolkit.getDefaultToolkit();
      Dimension screenSize = toolKit.getScreenSize();
      // The preferred width is half the screen width. The height of 100 is nominal, because
      // BorderLayout stretches the west component vertically.
      westPanel.setPreferredSize(new Dimension(screenSize.width / 2, 100));
      westPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Style.NCborderColor));
      westPanel.add(getWestPanel1(), BorderLayout.NORTH);
      westPanel.add(getAnayTable(), BorderLayout.CENTER);
    }
    return westPanel;
  }

  private UIPanel getWestPanel1() {
    if (westPanel1 == null) {
      westPanel1 = new UIPanel();
      westPanel1.setLayout(new BorderLayout());
      // The height equals the title row (one text height) plus the choice row (two gaps plus one
      // text height), that is, 2 gaps + 2 text heights. getCenterPanel1 uses the same sum, so both
      // headers line up.
      westPanel1.setPreferredSize(new Dimension(100, CompConsts.getListAboveEmpV() * 2 + CompConsts.getTextHeight() * 2));
      westPanel1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
      westPanel1.add(getWestPanel1N(), BorderLayout.NORTH);
      westPanel1.add(getWestPanel1C(), BorderLayout.CENTER);
    }
    return westPanel1;
  }

  private UIPanel getWestPanel1N() {
    if (westPanel1N == null) {
      westPanel1N = new UIPanel();
      westPanel1N.setLayout(null);
      westPanel1N.setPreferredSize(new Dimension(100, CompConsts.getTextHeight()));
      westPanel1N.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
      westPanel1N.add(getlblAnalysisTitle(), getlblAnalysisTitle().getName());
    }
    return westPanel1N;
  }

  private UIPanel getWestPanel1C() {
    if (westPanel1C == null) {
      westPanel1C = new UIPanel();
      westPanel1C.setLayout(null);
      westPanel1C.setPreferredSize(new Dimension(100, CompConsts.getListAboveEmpV() * 2 + CompConsts.getTextHeight()));
      westPanel1C.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
      westPanel1C.add(getAnayChoicePanel1(), getAnayChoicePanel1().getName());
      westPanel1C.add(getchkCodeAndName(), getchkCodeAndName().getName());
      westPanel1C.add(getbtnDelete(), getbtnDelete().getName());
    }
    return westPanel1C;
  }

  private UIPanel getCenterPanel() {
    if (centerPanel == null) {
      centerPanel = new UIPanel();
      centerPanel.setLayout(new BorderLayout());
      centerPanel.add(getCenterPanel1(), BorderLayout.NORTH);
      centerPanel.add(getQuickpanel(), BorderLayout.CENTER);
    }
    return centerPanel;
  }

  private UIPanel getCenterPanel1() {
    if (centerPanel1 == null) {
      centerPanel1 = new UIPanel();
      centerPanel1.setLayout(new BorderLayout());
      centerPanel1.setPreferredSize(new Dimension(100, CompConsts.getListAboveEmpV() * 2 + CompConsts.getTextHeight() * 2));
      centerPanel1.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
      centerPanel1.add(getCenterPanel1N(), BorderLayout.NORTH);
      centerPanel1.add(getCenterPanel1C(), BorderLayout.CENTER);
    }
    return centerPanel1;
  }

  private UIPanel getCenterPanel1N() {
    if (centerPanel1n == null) {
      centerPanel1n = new UIPanel();
      centerPanel1n.setLayout(null);
      centerPanel1n.setPreferredSize(new Dimension(100, CompConsts.getTextHeight()));
      centerPanel1n.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));

      // This label is built inline rather than through a lazy getter, so it exists only once this
      // panel has been created.
      lbQuick = new nc.ui.pub.beans.UILabel();
      lbQuick.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000395"));
      lbQuick.setBoundsAutoSize(CompConsts.getSpace(), 0);
      lbQuick.setFont(nc.ui.pub.beans.UIManager.getFont("InnerTitleDlg.textFont"));
      lbQuick.setForeground(UIManager.getColor("InnerTitleDlg.textClr"));

      centerPanel1n.add(lbQuick, null);

    }
    return centerPanel1n;
  }

  private UIPanel getCenterPanel1C() {
    if (centerPanel1c == null) {
      centerPanel1c = new UIPanel();
      centerPanel1c.setLayout(null);
      // Null layout, so the quick-deal button keeps the bounds set in getBtnQuickDeal.
      centerPanel1c.setPreferredSize(new Dimension(100, CompConsts.getListAboveEmpV() * 2 + CompConsts.getTextHeight()));
      centerPanel1c.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Style.NCborderColor));
      centerPanel1c.add(getBtnQuickDeal());

    }
    return centerPanel1c;
  }

  /**
   * Column 0 is edited by the reference panel, column 1 by the name field and column 2 by the
   * direction combo. The model must have at least three columns. The widths 110/270/90 act as
   * proportions under AUTO_RESIZE_ALL_COLUMNS.
   */
  private void initTable() {
    getAnayTable().getTable().setModel(getTableModel());
    getAnayTable().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    TableColumnModel cm = getAnayTable().getTable().getColumnModel();
    TableColumn tc = cm.getColumn(0);
    tc.setPreferredWidth(110);
    tc.setCellEditor(getrefAnayAss());
    tc = cm.getColumn(1);
    tc.setPreferredWidth(270);
    DefaultCellEditor ce = new DefaultCellEditor(gettxtName());
    // With a click count of 1, a single click opens the name and direction editors instead of the
    // default double click.
    ce.setClickCountToStart(1);
    tc.setCellEditor(ce);

    tc = cm.getColumn(2);
    tc.setPreferredWidth(90);
    ce = new DefaultCellEditor(getcboDirection());
    ce.setClickCountToStart(1);
    tc.setCellEditor(ce);
  }

  private UIPanel getQuickpanel() {
    if (quickpanel == null) {
      quickpanel = new nc.ui.pub.beans.UIPanel();
      FlowLayout flowLayout1 = new FlowLayout();
      flowLayout1.setAlignment(FlowLayout.CENTER);
      quickpanel.setLayout(flowLayout1);
      quickpanel.setPreferredSize(new java.awt.Dimension(500, 100));
      // FlowLayout ignores the BorderLayout.CENTER constraint. The inner panel is centred
      // horizontally at its preferred size.
      quickpanel.add(getQuickpanel2(), java.awt.BorderLayout.CENTER);
    }
    return quickpanel;
  }

  /**
   * The order of calls here is required. The orientation label must exist and be positioned before
   * getRdDebitQuick reads its bounds. The credit and both-direction buttons read the previous
   * button's field directly, so creating them out of order would throw a NullPointerException.
   */
  private UIPanel getQuickpanel2() {
    if (quickpanel2 == null) {
      quickpanel2 = new nc.ui.pub.beans.UIPanel();
      quickpanel2.setLayout(null);
      lbQuickOrient = new nc.ui.pub.beans.UILabel();
      lbQuickOrient.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000134"));
      quickpanel2.add(getRefQuick(), null);
      lbQuickOrient.setBoundsAutoSize(0, CompConsts.getYByBefore(getRefQuick()));
      quickpanel2.add(lbQuickOrient, null);
      quickpanel2.add(getRdDebitQuick(), null);
      quickpanel2.add(getRdCreditQuick(), null);
      quickpanel2.add(getRdBothDirectQuick(), null);
      // The preferred width is the larger of the last radio's right edge and the reference width.
      // The height reaches the bottom of the last radio.
      int width = getRdBothDirectQuick().getX() + getRdBothDirectQuick().getWidth();
      width = width > getRefQuick().getWidth() ? width : getRefQuick().getWidth();
      quickpanel2.setPreferredSize(new java.awt.Dimension(width, getRdBothDirectQuick().getY() + getRdBothDirectQuick().getHeight()));

    }
    return quickpanel2;
  }

  private nc.ui.pub.beans.UIRefPane getRefQuick() {
    if (refQuick == null) {
      refQuick = new nc.ui.pub.beans.UIRefPane();
      // No model is set here. cboAnayType_ItemStateChanged gives this reference the shared model
      // and enables multi-selection.
      refQuick.setBounds(0, CompConsts.getEmptyY(), CompConsts.getTextFieldMaxWidth(), CompConsts.getTextHeight());
    }
    return refQuick;
  }

  private nc.ui.pub.beans.UIRadioButton getRdDebitQuick() {
    if (rdDebitQuick == null) {
      rdDebitQuick = new nc.ui.pub.beans.UIRadioButton();
      rdDebitQuick.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025"));
      rdDebitQuick.setBoundsAutoSize(CompConsts.getXByBefore(lbQuickOrient, 1), lbQuickOrient.getY());
      // Debit starts selected, so a quick add without any radio click stores direction 1.
      rdDebitQuick.setSelected(true);
    }
    return rdDebitQuick;
  }

  private nc.ui.pub.beans.UIRadioButton getRdCreditQuick() {
    if (rdCreditQuick == null) {
      rdCreditQuick = new nc.ui.pub.beans.UIRadioButton();
      rdCreditQuick.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026"));
      rdCreditQuick.setBoundsAutoSize(CompConsts.getXByBefore(rdDebitQuick, 1), rdDebitQuick.getY());

    }
    return rdCreditQuick;
  }

  private UIButton getBtnQuickDeal() {
    if (btnQuickDeal == null) {
      btnQuickDeal = new UIButton();
      btnQuickDeal.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000397"));
      btnQuickDeal.setBoundsDefaultSize(CompConsts.getSpace(), CompConsts.getListAboveEmpV());

    }
    return btnQuickDeal;
  }

  private nc.ui.pub.beans.UIRadioButton getRdBothDirectQuick() {
    if (rdBothDirectQuick == null) {
      rdBothDirectQuick = new nc.ui.pub.beans.UIRadioButton();

      // Uses the same text resource as the third direction combo item, and both map to the value
      // 3.
      rdBothDirectQuick.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018"));
      rdBothDirectQuick.setBoundsAutoSize(CompConsts.getXByBefore(rdCreditQuick, 1), rdCreditQuick.getY());

    }
    return rdBothDirectQuick;
  }

  /**
   * Selects only the both-direction radio and clears the other two, keeping exactly one selected.
   */
  public void rdBothDirectQuick_ActionPerFormed(java.awt.event.ActionEvent actionEvent) {
    try {
      getRdDebitQuick().setSelected(false);
      getRdCreditQuick().setSelected(false);
      getRdBothDirectQuick().setSelected(true);
    }
    catch (Exception e) {

    	Log.getInstance(this.getClass()).error(e);
    }
  }
}
