/*
 * Shows a print options dialog where the user picks a subject level, a page-by-page radio button,
 * an overlay-print checkbox and a print template, then closes it with preview, print or cancel.
 * Each component is built lazily by its getter, which also gives it absolute bounds worked out
 * from components built before it, so the getters must run in the order used by getUIPanel1 and
 * getUIPanel2. setPrintEntry fills the template combo from a PrintEntry, and choosing a template
 * points the entry at it and loads that template's paper. The print-setting button reads output
 * settings and paper from PrintSettingCache and writes them back, keyed by the current template ID
 * and the user's primary key. After the dialog closes, the caller reads the choices through the
 * public getters.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.PrintSettingCache;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.print.PrintEntry;
import nc.ui.pub.print.ide.printsetting.PrintSettingPanel;
import nc.ui.pub.print.version55.print.PrintException;
import nc.ui.pub.print.version55.print.output.paint.print.PrintOutputSetting;
import nc.ui.pub.print.version55.print.output.paint.print.printset.PrintSettingDlg;
import nc.ui.pub.print.version55.print.template.Paper;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;

public class VoucherPrintDlg extends UIDialog {
  /**
   * Root content pane with a null layout; its three child panels are placed by absolute bounds.
   */
  private UIPanel UIPanel = null;

  private UIPanel UIPanel1 = null;

  private UIPanel UIPanel2 = null;

  private UIPanel UIPanel3 = null;

  private UILabel UILabel = null;

  private UIComboBox UIComboBox = null;

  private UIRadioButton UIRadioButton = null;

  private UICheckBox UICheckBox = null;

  private UILabel UILabel1 = null;

  /**
   * Template selector; each item carries its PrintTempletmanageHeaderVO as user data, which
   * setSelectTemplate reads back.
   */
  private GlComboBox UIComboBox1 = null;

  private UIScrollPane UIScrollPane = null;

  private UIPanel UIPanel4 = null;

  private UIButton UIButtonPriview = null;

  private UIButton UIButtonPrint = null;

  private UIButton UIButtonCancel = null;

  private UIPanel UIPanel5 = null;

  /**
   * Set by setPrintEntry; setSelectTemplate, onBtnPrintSetting and initPrintSetting all
   * dereference it, so it must be set before a template is chosen or settings are opened.
   */
  private PrintEntry pentry;

  private UIPanel UIPanel6 = null;

  private PrintSettingPanel printsetingpanel;

  //标签
  private UILabel UILabel2 = null;

  private UILabel UILabel3 = null;

  private UILabel UILabel31 = null;

  private UILabel UILabel32 = null;

  private UILabel UILabel4 = null;

  
  private UIButton UIButton = null;
  
  /**
   * Set just before closeOK by the preview (true) and print (false) buttons; it is left unchanged
   * on cancel.
   */
  protected boolean needPreview = false;

  private PrintSettingDlg printsetdlg;

  /**
   * Output settings for the current template and user, loaded from PrintSettingCache at most once
   * while it stays non-null.
   */
  private PrintOutputSetting printoutputsetting;

  /**
   * Paper for the current template: replaced on template selection, from the cache, or from the
   * settings dialog.
   */
  private Paper paper;

  /**
   * This is the default constructor
   */
  public VoucherPrintDlg() {
    super();
    initialize();
  }

  public VoucherPrintDlg(Container c) {
    super(c);
    initialize();
  }

  /**
   * This method initializes this
   * 
   * @return void
   */
  private void initialize() {
    // This fixed size does not last: setContentPane(getUIPanel()) below calls setSize again with
    // the size computed from the child panels.
    this.setSize(new Dimension(423, 172));
    this.setContentPane(getUIPanel());
    this.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
        "UC001-0000007")/* @res "打印" */);
  }

  /**
   * This method initializes UIPanel
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel() {
    if (UIPanel == null) {
      UIPanel = new UIPanel();
      UIPanel.setLayout(null);
      UIPanel.add(getUIPanel1());// 设置打印范围/打印方式

      UIPanel.add(getUIPanel5());// 设置打印内容

      UIPanel.add(getUIPanel4());// 底部按钮区

      // Width follows the top panel and height follows the content panel, so the dialog grows with
      // the localized text widths.
      int width = getDlgWidth(getUIPanel1());
      int height = getDlgHeight(getUIPanel5());
      setSize(width, height);
    }
    return UIPanel;
  }

  /**
   * This method initializes UIPanel1
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel1() {
    if (UIPanel1 == null) {
      //标签 科目级次
      UILabel = new UILabel();
      UILabel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UPP2002gl55-000348")/* @res "科目级次: " */);
      UILabel.setBoundsAutoSize(StyleParams.getSmallPaneEmpX(), StyleParams
          .getSmallPaneEmpY());// 放在最左上角
      UIPanel1 = new UIPanel();
      UIPanel1.add(UILabel, null);
      UIPanel1.add(getUIComboBox(), null);//科目级次

      // Placed to the right of the level combo on the same row, and must be built before the radio
      // button and checkbox, which are both positioned from it.
      UILabel2=new UILabel();
      UILabel2.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0003065")/*@res"打印方式"*/);
      UILabel2.setBoundsAutoSize(CompConsts.getXByBefore(getUIComboBox(),1), getUIComboBox().getY());
      UIPanel1.add(UILabel2,null);
      UIPanel1.add(getUIRadioButton(), null);//逐页打印
      UIPanel1.add(getUICheckBox(), null);//套打
      
      UIPanel1.setLayout(null);
      // Width reaches the right edge of the radio button plus one inner margin, the rightmost
      // control in this panel.
      int width = getUIRadioButton().getX() + getUIRadioButton().getWidth()
          + StyleParams.getSmallPaneEmpX();
      // 这个高度有点麻烦，有多少行无法通过编码来动态设置。不过因为行数基本上是固定的，所以直接设置
      int height = getUICheckBox().getY() + getUICheckBox().getHeight()
          + StyleParams.getSmallPaneEmpY();
      UIPanel1.setBounds(StyleParams.getEmptyX(), StyleParams.getEmptyY(),
          width, height);// 左上角定位
      UIPanel1.setBackground(StyleParams.getSmallPaneBgcolor());
      UIPanel1.setBorder(StyleParams.getSmallPaneBorder());
    }
    return UIPanel1;
  }

  /**
   * This method initializes UIPanel2
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel2() {
    if (UIPanel2 == null) {
      // 辅助核算的标签
      UILabel1 = new UILabel();
      UILabel1.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UPP2002gl55-000349")
      /* @res "辅助核算:" */);
      UILabel1.setBoundsAutoSize(StyleParams.getSmallPaneEmpX(), StyleParams
          .getSmallPaneEmpY());
      UIPanel2 = new UIPanel();
      UIPanel2.setLayout(null);
      UIPanel2.add(UILabel1, null);
      UIPanel2.add(getUIComboBox1(), null);
      // Height is the combo's top offset, plus its height, plus the same offset again, so the
      // margins above and below are equal.
      int height = getUIComboBox1().getY() + getUIComboBox1().getHeight()
          + getUIComboBox1().getY();// 上下边距
      // Uses the top panel's width so both bordered panels line up.
      UIPanel2.setBounds(0, 0, getUIPanel1().getWidth(), height);
      UIPanel2.setBackground(StyleParams.getSmallPaneBgcolor());
      UIPanel2.setBorder(StyleParams.getSmallPaneBorder());
    }
    return UIPanel2;
  }

  /**
   * This method initializes UIPanel3
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel3() {
    if (UIPanel3 == null) {
      UIPanel3 = new UIPanel();
      UIPanel3.setLayout(new BorderLayout());
      UIPanel3.setBorder(new javax.swing.border.EtchedBorder());
    }
    return UIPanel3;
  }

  /**
   * This method initializes UIComboBox
   * 
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getUIComboBox() {
    if (UIComboBox == null) {
      UIComboBox = new UIComboBox();
      // Width is sized for the text "按科目设置", the last item added below.
      UIComboBox.setBounds(CompConsts.getXByBefore(UILabel, 0), UILabel.getY(),
          CompConsts.getSelWidth("按科目设置"), CompConsts.getTextHeight());
      UIComboBox.setBackground(StyleParams.getSmallPaneBgcolor());
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000221")/* @res "一级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000222")/* @res "二级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000223")/* @res "三级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000224")/* @res "四级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000225")/* @res "五级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000226")/* @res "六级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000227")/* @res "七级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000228")/* @res "八级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000229")/* @res "九级科目" */);
      UIComboBox.addItem(NCLangRes.getInstance().getStrByID("20021005",
          "UPP20021005-000218")/* @res "按科目设置" */);
      // Defaults to the first level, so getSubjLevel returns 0 until the user changes it.
      UIComboBox.setSelectedIndex(0);
    }
    return UIComboBox;
  }

  /**
   * This method initializes UIRadioButton
   * 
   * @return nc.ui.pub.beans.UIRadioButton
   */
  private UIRadioButton getUIRadioButton() {// 逐页打印
    if (UIRadioButton == null) {
      UIRadioButton = new UIRadioButton();
      UIRadioButton.setBackground(StyleParams.getSmallPaneBgcolor());
      UIRadioButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
          "2002gl55", "UPP2002gl55-000350")/* @res "逐页打印" */);
      // Sits right after the print-mode label, with no gap.
      UIRadioButton.setBoundsAutoSize(CompConsts.getXByBefore(UILabel2, 0), UILabel2.getY());
    }
    return UIRadioButton;
  }

  /**
   * This method initializes UICheckBox
   * 
   * @return nc.ui.pub.beans.UICheckBox
   */
  private UICheckBox getUICheckBox() {// 套打
    if (UICheckBox == null) {
      UICheckBox = new UICheckBox();
      UICheckBox.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UPP2002gl55-000351")/* @res "套打" */);
      UICheckBox.setDefaultSize();

      // 居中,因为这个行单独放在最后一行,程序也单独处理成右结束
      int X = (getUIRadioButton().getX() + getUIRadioButton().getWidth()
          + StyleParams.getSmallPaneEmpX() - UICheckBox.getPreferredSize().width) / 2;
      // Placed on the row below the print-mode label.
      UICheckBox.setLocation(X, CompConsts.getYByBefore(UILabel2));
      UICheckBox.setBackground(StyleParams.getSmallPaneBgcolor());
    }
    return UICheckBox;
  }

  /**
   * This method initializes UIComboBox1
   * 
   * @return nc.ui.pub.beans.UIComboBox
   */
  private GlComboBox getUIComboBox1() {
    if (UIComboBox1 == null) {
      UIComboBox1 = new GlComboBox();
      // getUIPanel2 creates UILabel1 before calling this getter, because the combo's position
      // depends on that label.
      UIComboBox1.setBounds(CompConsts.getXByBefore(UILabel1, 1), UILabel1
          .getY(), CompConsts.getTextFieldWidth(),CompConsts.getTextHeight());
      UIComboBox1.addItemListener(new java.awt.event.ItemListener() {
        @Override
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          Logger.debug("itemStateChanged()");// 调试用户在点击某个控件的响应

          // Swing fires this both for the deselected and for the selected item, so one change of
          // template can run setSelectTemplate twice.
          setSelectTemplate(e);
        }
      });
    }
    return UIComboBox1;
  }

  /**
   * Points the print entry at only the chosen template and loads that template's paper. If loading
   * the paper throws PrintException, the trace is printed and the previous paper stays.
   */
  protected void setSelectTemplate(ItemEvent e) {
    PrintTempletmanageHeaderVO vo = (PrintTempletmanageHeaderVO) getUIComboBox1()
        .getSelectedUserData();
    pentry.setTemplateIDs(new String[] {
      vo.getCtemplateid()
    });
    try {
      paper = pentry.getTemplatePaper(vo.getCtemplateid());
    } catch (PrintException ee) {
      ee.printStackTrace();
    }
  }

  /**
   * 属性 subjlevel 的 Getter 方法.
   * 
   * @return int
   */
  public int getSubjLevel() {
    // Compares the displayed text with the localized "by subject setting" item; when it matches,
    // the level is -100.
    if (getUIComboBox().getSelectedItem().equals(
        NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000218")))
      return -100;
    else
      return getUIComboBox().getSelectedIndex();
  }

  /**
   * 属性 sumAss 的 Getter 方法.
   * 
   * @return boolean
   */
  public boolean isSumAss() {
    // Returns the state of the page-by-page radio button.
    return getUIRadioButton().isSelected();
  }

  /**
   * 属性 needPreview 的 Getter 方法.
   * 
   * @return boolean
   */
  public boolean isNeedPreview() {
    return needPreview;
  }

  /**
   * 属性 printmode 的 Getter 方法.
   * 
   * @return int
   */
  public int getPrintmode() {
    // Returns 1 when the overlay-print checkbox is ticked and 0 otherwise.
    if (getUICheckBox().isSelected()) {
      return 1;
    }
    if (getUICheckBox().isSelected()) {
      return 0;
    }
    return 0;
  }

  /**
   * This method initializes UIScrollPane
   * 
   * @return nc.ui.pub.beans.UIScrollPane
   */
  private UIScrollPane getUIScrollPane() {
    if (UIScrollPane == null) {
      UIScrollPane = new UIScrollPane();
      UIScrollPane.setViewportView(getUIPanel6());
    }
    return UIScrollPane;
  }

  /**
   * This method initializes UIPanel4
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel4() {
    if (UIPanel4 == null) {
      UIPanel4 = new UIPanel();
      // Placed one empty row below the content panel and as wide as the top panel plus both outer
      // side margins, so the buttons span the whole dialog.
      UIPanel4.setBounds(0, getUIPanel5().getY() + getUIPanel5().getHeight()
          + StyleParams.getEmptyY(), getUIPanel1().getWidth()
          + StyleParams.getEmptyX() * 2, StyleParams.getDlgSouthHeight());
      UIPanel4.setLayout(StyleParams.getDlgSouthBtnLayout());
      UIPanel4.setBorder(StyleParams.getDlgSouthBorder());
      // Buttons appear in this order: print settings, preview, print, cancel.
      UIPanel4.add(getUIButton(), null);
      UIPanel4.add(getUIButtonPriview(), null);
      UIPanel4.add(getUIButtonPrint(), null);
      UIPanel4.add(getUIButtonCancel(), null);
    }
    return UIPanel4;
  }

  /**
   * This method initializes UIButtonPriview
   * 
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getUIButtonPriview() {
    if (UIButtonPriview == null) {
      UIButtonPriview = new UIButton();
      UIButtonPriview.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UPP2002gl55-000352")/* @res "预览" */);
      UIButtonPriview.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          Logger.debug("actionPerformed()");// 调试用户在点击某个控件的响应

          needPreview = true;
          // needPreview is set before closeOK so a caller checking isNeedPreview after the dialog
          // returns sees which button closed it.
          closeOK();
        }
      });
      UIButtonPriview.setDefaultSize();
    }
    return UIButtonPriview;
  }

  /**
   * This method initializes UIButtonPrint
   * 
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getUIButtonPrint() {
    if (UIButtonPrint == null) {
      UIButtonPrint = new UIButton();
      UIButtonPrint.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UC001-0000007")/* @res "打印" */);
      UIButtonPrint.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          Logger.debug("actionPerformed()");// 调试用户在点击某个控件的响应

          needPreview = false;
          closeOK();
        }
      });
      UIButtonPrint.setDefaultSize();
    }
    return UIButtonPrint;
  }

  /**
   * This method initializes UIButtonCancel
   * 
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getUIButtonCancel() {
    if (UIButtonCancel == null) {
      UIButtonCancel = new UIButton();
      UIButtonCancel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UC001-0000008")/* @res "取消" */);
      UIButtonCancel.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          Logger.debug("actionPerformed()");// 调试用户在点击某个控件的响应

          closeCancel();
        }
      });
      UIButtonCancel.setDefaultSize();
    }
    return UIButtonCancel;
  }

  /**
   * This method initializes UIPanel5
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel5() {
    if (UIPanel5 == null) {
      UIPanel5 = new UIPanel();
      UIPanel5.setLayout(null);
      UIPanel5.add(getUIPanel2());//辅助核算
      // Stacked under the top panel and sized exactly to the auxiliary-accounting panel it
      // contains.
      UIPanel5.setBounds(StyleParams.getEmptyX(), StyleParams
          .getYByBefore(getUIPanel1()), getUIPanel2().getWidth(),
          getUIPanel2().getHeight());

    }
    return UIPanel5;
  }

  /**
   * 属性 PrintEntry 的 Setter 方法.
   */
  public void setPrintEntry(PrintEntry entry) {
    // The entry is stored before the combo is filled, because adding and selecting items fires the
    // item listener, which uses pentry.
    pentry = entry;
    PrintTempletmanageHeaderVO headvos[] = pentry.getAllTemplates();
    PrintCondVO condvo = new PrintCondVO();
    condvo.setPrintModule(headvos);
    // For a null or empty template array the combo keeps its previous items and the entry gets no
    // template selection here.
    if (headvos != null && headvos.length > 0) {
      getUIComboBox1().removeAllItems();
      for (int i = 0; i < headvos.length; i++) {
        // 非平行记账时不显示平行记账模板
        if(PXJZCheckUtils.isPxjz()||!headvos[i].getVtemplatename().contains("平行记账"))
          getUIComboBox1().addItem(headvos[i].getVtemplatename(), headvos[i]);
      }
      // Selecting index 0 fires the item listener, so the first listed template becomes the
      // entry's template and its paper is loaded. If every template was filtered out, nothing is
      // selected.
      if (getUIComboBox1().getItemCount() > 0)
        getUIComboBox1().setSelectedIndex(0);
    }
  }

  /**
   * This method initializes UIPanel6
   * 
   * @return nc.ui.pub.beans.UIPanel
   */
  private UIPanel getUIPanel6() {
    if (UIPanel6 == null) {
      UIPanel6 = new UIPanel();
      UIPanel6.setLayout(new BorderLayout());
    }
    return UIPanel6;
  }

  /**
   * This method initializes UIButton
   * 
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getUIButton() {
    if (UIButton == null) {
      UIButton = new UIButton();
      UIButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
          "UPP2002gl55-000353")/* @res "打印设置" */);
      UIButton.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          onBtnPrintSetting();
        }
      });
      UIButton.setDefaultSize();
    }
    return UIButton;
  }
  protected void onBtnPrintSetting() {
    // Settings and paper are cached per template ID and user, so each user keeps separate settings
    // for each template.
    String user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
    // The output settings come from the cache only the first time; after that the value returned
    // by the last settings dialog is reused.
    if (printoutputsetting == null){
      printoutputsetting = PrintSettingCache
          .getInstance().getPrintSetting(pentry.getTemplateID(), user);
    }
    // The paper is reloaded from the cache each time. If the cache has none, the paper already
    // held, for example from template selection, is kept.
    Paper backuppaper = this.paper;
    this.paper = PrintSettingCache.getInstance().getPaper(pentry.getTemplateID(), user);
    if(this.paper == null)
      this.paper = backuppaper;
    printsetdlg = pentry
        .getPrintOutputSettingDlg(this,
            printoutputsetting == null ? null : printoutputsetting,getPaper());
    // Blocks until the settings dialog closes; its model and paper are then read back and stored,
    // whatever button closed it.
    printsetdlg.showModal();
    printoutputsetting = printsetdlg
        .getPrintSettingModel();
    PrintSettingCache.getInstance().setPrintSetting(pentry.getTemplateID(),
        user, printoutputsetting);
    //打印模版的设置页
    paper = printsetdlg.getPrinterPaper();
    // Writing the paper to the cache lets a later onBtnPrintSetting or initPrintSetting for the
    // same template and user start from it.
    PrintSettingCache.getInstance().setPaper(pentry.getTemplateID(), user,paper);

  }

  /**
   * Preloads cached settings and paper without opening the settings dialog. It does nothing once
   * output settings are held, and here a paper missing from the cache sets paper to null.
   */
  public void initPrintSetting() {
    String user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
    if (printoutputsetting == null){
      printoutputsetting = PrintSettingCache.getInstance().getPrintSetting(pentry.getTemplateID(), user);
      paper = PrintSettingCache.getInstance().getPaper(pentry.getTemplateID(), user);
    }
  }


  /**
   * 属性 printsetdlg 的 Getter 方法.
   */
  public PrintSettingDlg getPrintsetdlg() {
    return printsetdlg;
  }

  /**
   * 属性 printsetdlg 的 Setter 方法.
   */
  public void setPrintsetdlg(PrintSettingDlg printsetdlg) {
    this.printsetdlg = printsetdlg;
  }

  /**
   * 属性 printoutputsetting 的 Getter 方法.
   */
  public PrintOutputSetting getPrintoutputsetting() {
    // Returns null if neither initPrintSetting nor the print-setting button has loaded settings,
    // or if the cache held none.
    return printoutputsetting;
  }



  /**
   * 属性 paper 的 Getter 方法.
   */
  public Paper getPaper() {
    return paper;
  }

  /**
   * 属性 paper 的 Setter 方法.
   */
  public void setPaper(Paper paper) {
    this.paper = paper;
  }

}
