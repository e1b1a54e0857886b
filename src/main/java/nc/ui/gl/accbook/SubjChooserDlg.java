/*
 * Dialog for picking accounting subjects from a two-sided list. setData loads subject VOs into the
 * left side, the user moves some to the right, and getResultSubjKeys or getResultSubjCodes read
 * the right side after OK. Each widget is built lazily by its getter and placed at fixed
 * coordinates in a null-layout content pane, which initialize installs before registering one
 * shared event handler. Button and combo events pass through connEtoC wrappers to the public
 * handler methods. The array last given to setData is kept in oriVOs so that Cancel can reload it.
 */
package nc.ui.gl.accbook;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.vo.bd.b02.AccsubjVO;

/**
 * Subjects only reach the list through setData, and selections only leave it through the two
 * result getters, which read the list's right side.
 */
public class SubjChooserDlg extends UIDialog { 
  private UIButton ivjbnCancel = null;
  private UIButton ivjbnOk = null;
  private UIComboBox ivjcbFilterCond = null;
  private UIComboBox ivjcbFilterValue = null;
  /**
   * Holds the subjects; its keys are the AccsubjVO objects themselves, which is why the result
   * getters can cast right-side keys back to AccsubjVO.
   */
  private GLListList ivjsubjList = null;
  private JPanel ivjUIDialogContentPane = null;
  private UILabel ivjUILabel1 = null;
  private UILabel ivjUILabel2 = null;

  /**
   * 过滤前的科目vo数组
   */
  private AccsubjVO[] oriVOs = null;

  /**
   * One handler instance serves every control and tells them apart by comparing the event source
   * with the lazily built fields. This works because each getter returns the same instance after
   * its first call.
   */
  class IvjEventHandler implements ActionListener, ItemListener {
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == SubjChooserDlg.this.getbnOk()) connEtoC2(e);
      if (e.getSource() == SubjChooserDlg.this.getbnCancel()) connEtoC3(e);
    };

    public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == SubjChooserDlg.this.getcbFilterCond()) connEtoC1(e);
      if (e.getSource() == SubjChooserDlg.this.getcbFilterValue()) connEtoC4(e);
    };
  };

  /**
   * Created during field initialization, before any constructor body runs initialize, so
   * initConnections always has a handler to register.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();

  public SubjChooserDlg() {
    super();
    initialize();
  }

  /**
   * @param ivjParent java.awt.Container
   */
  public SubjChooserDlg(java.awt.Container ivjParent) {
    // Every constructor calls initialize, which builds the content pane and listeners.
    super(ivjParent);
    initialize();
  }

  /**
   * @param ivjParent java.awt.Container
   * @param title java.lang.String
   */
  public SubjChooserDlg(java.awt.Container ivjParent, String title) {
    super(ivjParent, title);
    initialize();
  }

  /**
   * @param owner java.awt.Frame
   */
  public SubjChooserDlg(Frame owner) {
    super(owner);
    initialize();
  }

  /**
   * Frame owner 父窗口 String title 窗口标题
   */
  public SubjChooserDlg(Frame owner, String title) {
    super(owner, title);
    initialize();
  }

  /**
   * 恢复原始科目数据并以取消方式关闭。
   */
  public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
    // Reloading the original subjects clears both sides of the list, so any choices made before
    // cancelling are dropped. If oriVOs is null or empty, setData leaves the list empty.
    this.setData(this.oriVOs);
    closeCancel();
  }

  /**
   * Leaves the list as the user arranged it, so the result getters still see the chosen subjects
   * after the dialog closes.
   */
  public void bnOk_ActionPerformed(ActionEvent actionEvent) {
    this.closeOK();
  }

  public void cbFilterCond_ItemStateChanged(ItemEvent itemEvent) {
  }

  public void cbFilterValue_ItemStateChanged(ItemEvent itemEvent) {
  }

  /**
   * Each connEtoC wrapper forwards one event to its public handler and passes any Throwable to
   * handleException, whose body is empty, so a failure in a handler does not propagate to the
   * event dispatch thread.
   */
  private void connEtoC1(ItemEvent arg1) {
    try {
      this.cbFilterCond_ItemStateChanged(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(ActionEvent arg1) {
    try {
      this.bnOk_ActionPerformed(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC3(ActionEvent arg1) {
    try {
      this.bnCancel_ActionPerformed(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC4(ItemEvent arg1) {
    try {
      this.cbFilterValue_ItemStateChanged(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Return the bnCancel property value.
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getbnCancel() {
    if (ivjbnCancel == null) {
      try {
        ivjbnCancel = new UIButton();
        ivjbnCancel.setName("bnCancel");
        ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
        // Absolute bounds are needed because the content pane has no layout manager; OK sits to
        // the left of this button at x 127.
        ivjbnCancel.setBounds(210, 215, 67, 22);

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjbnCancel;
  }

  /**
   * Return the bnOk property value.
   * @return nc.ui.pub.beans.UIButton
   */
  private UIButton getbnOk() {
    if (ivjbnOk == null) {
      try {
        ivjbnOk = new UIButton();
        ivjbnOk.setName("bnOk");
        ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
        ivjbnOk.setBounds(127, 215, 67, 22);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjbnOk;
  }

  /**
   * Return the cbFilterCond property value.
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getcbFilterCond() {
    if (ivjcbFilterCond == null) {
      try {
        ivjcbFilterCond = new UIComboBox();
        ivjcbFilterCond.setName("cbFilterCond");
        ivjcbFilterCond.setLocation(73, 188);
        ivjcbFilterCond.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbFilterCond;
  }

  /**
   * Return the cbFilterValue property value.
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getcbFilterValue() {
    if (ivjcbFilterValue == null) {
      try {
        ivjcbFilterValue = new UIComboBox();
        ivjcbFilterValue.setName("cbFilterValue");
        ivjcbFilterValue.setLocation(209, 188);
        ivjcbFilterValue.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbFilterValue;
  }

  /**
   * 返回已选科目的编码。
   * @return java.lang.String[]
   */
  public String[] getResultSubjCodes() {
    // Stays null, not an empty array, when nothing has been chosen, so callers must check for
    // null.
    String[] keys = null;
    Object[] tmp = this.getsubjList().getRightKeys();
    if (tmp == null || tmp.length == 0) {
    }
    else {
      keys = new String[tmp.length];
      for (int i = 0; i < tmp.length; i++) {
        // Each right-side key is the AccsubjVO stored in setData; with two subjects chosen the
        // result holds two codes, in the order getRightKeys returns them.
        keys[i] = ( (AccsubjVO) tmp[i]).getSubjcode();
      }
    }
    return keys;
  }

  /**
   * 返回已选科目的主键。
   * @return java.lang.String[]
   */
  public String[] getResultSubjKeys() {
    // Same walk as getResultSubjCodes but reads primary keys; it also returns null rather than an
    // empty array when the right side is empty.
    String[] keys = null;
    Object[] tmp = this.getsubjList().getRightKeys();
    if (tmp == null || tmp.length == 0) {
    }
    else {
      keys = new String[tmp.length];
      for (int i = 0; i < tmp.length; i++) {
        keys[i] = ( (AccsubjVO) tmp[i]).getPk_accsubj();
      }
    }
    return keys;
  }

  /**
   * Return the GLListList property value.
   * @return nc.ui.gl.accbook.GLListList
   */
  private GLListList getsubjList() {
    if (ivjsubjList == null) {
      try {
        ivjsubjList = new GLListList();
        ivjsubjList.setName("subjList");
        ivjsubjList.setBounds(8, 4, 398, 178);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjsubjList;
  }

  /**
   * Return the UIDialogContentPane property value.
   * @return javax.swing.JPanel
   */
  private JPanel getUIDialogContentPane() {
    if (ivjUIDialogContentPane == null) {
      try {
        ivjUIDialogContentPane = new JPanel();
        ivjUIDialogContentPane.setName("UIDialogContentPane");
        // With a null layout, each child keeps the bounds or location its getter gave it, and
        // nothing is rearranged when the dialog is resized.
        ivjUIDialogContentPane.setLayout(null);
        // These calls re-enter getUIDialogContentPane, which now returns the field assigned above
        // instead of building a second panel; assigning the field first is what prevents unbounded
        // recursion.
        getUIDialogContentPane().add(getsubjList(), getsubjList().getName());
        getUIDialogContentPane().add(getUILabel1(), getUILabel1().getName());
        getUIDialogContentPane().add(getcbFilterCond(), getcbFilterCond().getName());
        getUIDialogContentPane().add(getUILabel2(), getUILabel2().getName());
        getUIDialogContentPane().add(getcbFilterValue(), getcbFilterValue().getName());
        getUIDialogContentPane().add(getbnOk(), getbnOk().getName());
        getUIDialogContentPane().add(getbnCancel(), getbnCancel().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUIDialogContentPane;
  }

  /**
   * Return the UILabel1 property value.
   * @return nc.ui.pub.beans.UILabel
   */
  private UILabel getUILabel1() {
    if (ivjUILabel1 == null) {
      try {
        ivjUILabel1 = new UILabel();
        ivjUILabel1.setName("UILabel1");
        ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000105"));
        ivjUILabel1.setLocation(11, 188);
        ivjUILabel1.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUILabel1;
  }

  /**
   * Return the UILabel2 property value.
   * @return nc.ui.pub.beans.UILabel
   */
  private UILabel getUILabel2() {
    if (ivjUILabel2 == null) {
      try {
        ivjUILabel2 = new UILabel();
        ivjUILabel2.setName("UILabel2");
        ivjUILabel2.setText("=");
        ivjUILabel2.setBounds(188, 188, 17, 22);
        ivjUILabel2.setVisible(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUILabel2;
  }

  /**
   * 未捕捉到的异常被忽略。
   */
  private void handleException(Throwable exception) {
  }

  /**
   * 为各控件注册事件监听。
   */
  private void initConnections() throws java.lang.Exception {
    // All four controls share ivjEventHandler; the combos report item changes and the buttons
    // report actions.
    getcbFilterCond().addItemListener(ivjEventHandler);
    getbnOk().addActionListener(ivjEventHandler);
    getbnCancel().addActionListener(ivjEventHandler);
    getcbFilterValue().addItemListener(ivjEventHandler);
  }

  private void initData() {
  }

  /**
   * Initializes the UI.
   */
  private void initialize() {
    try {
      setName("SubjChooserDlg");
      // The close box disposes the dialog.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setSize(419, 270);
      // Installing the content pane builds every control through the lazy getters, so
      // initConnections below registers listeners on the same instances that are shown.
      setContentPane(getUIDialogContentPane());
      initConnections();
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    // Runs outside the try, so it is reached even when building the UI throws.
    initData();
  }

  /**
   * 启动程序的代码。
   * @param args 执行参数。
   */
  public static void main(String[] args) {
    try {
      SubjChooserDlg aSubjChooserDlg;
      // Standalone launch with no subjects loaded, so the list starts empty; closing the window
      // ends the JVM.
      aSubjChooserDlg = new SubjChooserDlg();
      aSubjChooserDlg.setModal(true);
      aSubjChooserDlg.addWindowListener(new java.awt.event.WindowAdapter() {
      	public void windowClosing(java.awt.event.WindowEvent e) {
      		System.exit(0);
      	};
      });
      aSubjChooserDlg.show();
      java.awt.Insets insets = aSubjChooserDlg.getInsets();
      aSubjChooserDlg.setSize(aSubjChooserDlg.getWidth() + insets.left + insets.right, aSubjChooserDlg.getHeight() + insets.top + insets.bottom);
      aSubjChooserDlg.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * 记录原始科目并将其装入左侧列表。
   * @param vos nc.vo.bd.b02.AccsubjVO[]
   */
  public void setData(nc.vo.bd.b02.AccsubjVO[] vos) {
    // The original array is kept even when it is null or empty. In that case the list is only
    // cleared.
    this.oriVOs = vos;
    Object[] showNames = null;
    Object[] keys = null;
    if (vos == null || vos.length == 0) {
      try {
        // Both sides are cleared so that subjects moved right by an earlier call do not survive; a
        // failure here is printed and the repaint still runs.
        this.getsubjList().removeLeftDataAll();
        this.getsubjList().removeRightDataAll();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      this.getsubjList().repaint();
    }
    else {
      showNames = new Object[vos.length];
      keys = new Object[vos.length];

      for (int i = 0; i < vos.length; i++) {
        // Display text is the code, two spaces, then the name: code 1001 with name Cash gives
        // "1001  Cash". The key at the same index is the VO itself.
        showNames[i] = vos[i].getSubjcode() + "  " + vos[i].getSubjname();
        keys[i] = vos[i];
      }

      try {
        // Clearing before setLeftData means a reload replaces the list rather than appending to
        // it, and any earlier choice on the right is dropped.
        this.getsubjList().removeLeftDataAll();
        this.getsubjList().removeRightDataAll();
        this.getsubjList().setLeftData(showNames, keys);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      this.getsubjList().repaint();
    }
  }
}
