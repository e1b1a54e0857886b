/*
 * Panel with a checkbox and a combo box for choosing a subject version, written as year, a dot,
 * then period, such as 2022.01. The no-argument constructor builds both controls, stores the
 * ClientEnvironment, and calls refresh to fill the combo from the current book's accounting
 * calendar and select that book's year and period; the other constructors do none of this.
 * Toggling the checkbox or selecting a new combo item builds a SubjectVersionEvent and passes it
 * to every registered SubjectVersionListener. Code that changes the combo (refresh and the two
 * setters) detaches the item listener first, so those changes send no event.
 */
package nc.ui.gl.accbook;

import java.awt.event.ItemEvent;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * 选择科目版本class
 *     1、可对科目版本进行选择
 *     2、初始化时按当前账簿的会计期间选中版本
 *     3、版本切换或启用状态改变时，发出事件 SubjectVersionEvent evt
 */

public class SubjVerChooser extends UIPanel {
  // 客户端环境
  ClientEnvironment env = null;
  /**
   * Starts disabled while the checkbox starts unselected; the checkbox handler toggles this
   * enabled state rather than reading the checkbox, so the two stay in step only from that
   * starting pair.
   */
  private UIComboBox ivjcbVersion = null;
  private UICheckBox ivjckEnableSubjVer = null;


  /**
   * 事件监听
   */
  class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
    public void actionPerformed(java.awt.event.ActionEvent e) {
      if (e.getSource() == SubjVerChooser.this.getckEnableSubjVer()) connEtoC1(e);
    };

    public void itemStateChanged(java.awt.event.ItemEvent e) {
      if(e.getSource() == getcbVersion()){
        connEtoC2(e);
      };
    };
  };

  IvjEventHandler ivjEventHandler = new IvjEventHandler();


  public SubjVerChooser() {
    super();
    initialize();
  }

  /**
   * @param layout java.awt.LayoutManager
   */
  public SubjVerChooser(java.awt.LayoutManager layout) {
    // Unlike the no-argument constructor, this one does not call initialize, so no controls,
    // listeners or environment are set up.
    super(layout);
  }

  /**
   * @param layout java.awt.LayoutManager
   * @param isDoubleBuffered boolean
   */
  public SubjVerChooser(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  /**
   * @param isDoubleBuffered boolean
   */
  public SubjVerChooser(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }

  /**
   * 切换版本下拉框的可用状态，并触发科目版本选择事件
   */
  public void ckEnableSubjVer_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    if(getcbVersion().isEnabled())
      getcbVersion().setEnabled(false);
    else
      getcbVersion().setEnabled(true);

    // The event's flag is the checkbox state after the click; when it is false, the event drops
    // the year and period it was given.
    this.fireSubjectVersionEvent(
        new SubjectVersionEvent(this,
                                isEnableSubjVer(),
                                getSubjVerYear(),
                                getSubjVerPeriod()));
  }

  private void connEtoC1(java.awt.event.ActionEvent arg1) {
    try {
      this.ckEnableSubjVer_ActionPerformed(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }


  /**
   * Return the cbVersion property value.
   * @return nc.ui.pub.beans.UIComboBox
   */
  public UIComboBox getcbVersion() {
    if (ivjcbVersion == null) {
      try {
        ivjcbVersion = new UIComboBox();
        ivjcbVersion.setName("cbVersion");
        ivjcbVersion.setEnabled(false);
        // Placed just right of the checkbox, one space apart, and sized to fit text shaped like
        // 2022.01, the format the version strings use.
        ivjcbVersion.setBounds(getckEnableSubjVer().getX() + getckEnableSubjVer().getWidth() + CompConsts.getSpace(), 0, CompConsts.getSelWidth("2022.01"), CompConsts.getTextHeight());
     } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbVersion;
  }

/**
 * Return the ckEnableSubjVer property value.
 * @return nc.ui.pub.beans.UICheckBox
 */
  public UICheckBox getckEnableSubjVer() {
    if (ivjckEnableSubjVer == null) {
      try {
        ivjckEnableSubjVer = new UICheckBox();
        ivjckEnableSubjVer.setName("ckEnableSubjVer");
        ivjckEnableSubjVer.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000114"));
        ivjckEnableSubjVer.setBounds(0, 0, CompConsts.getCbxTxtWidth(ivjckEnableSubjVer.getText()),  CompConsts.getTextHeight());
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjckEnableSubjVer;
  }


  /**
   * 返回所选版本中的期间部分（版本格式为 年.期间）。
   */
  public String getSubjVerPeriod() {
    String version = (String) getcbVersion().getSelectedItem();
    // Expects year.period with a four-digit year: for 2022.01, characters 5 and 6 give 01, and
    // getSubjVerYear takes characters 0 to 3, giving 2022.
    return version.substring(5, 7);
  }


  /**
   * 返回所选版本中的年度部分。
   */
  public String getSubjVerYear() {
    String version = (String) getcbVersion().getSelectedItem();
    return version.substring(0, 4);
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
    this.getckEnableSubjVer().addActionListener(this.ivjEventHandler);
    this.getcbVersion().addItemListener(this.ivjEventHandler);
  }


  /**
   * Initializes the UI.
   */
  private void initialize() {
    try {
      setName("SubjVerChooser");
      setLayout(null);
      add(getckEnableSubjVer());
      add(getcbVersion());
      // The panel width is the combo's right edge, so the checkbox and combo exactly fill it.
      this.setSize(getcbVersion().getWidth() + getcbVersion().getX(), CompConsts.getTextHeight());
      initConnections();
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    // The environment must be set before refresh, which reads the current book from it; the same
    // pk_glorgbook value supplies the year and period here and the primary key inside refresh.
    this.setClientEnv(ClientEnvironment.getInstance());
    refresh(((GlorgbookExtVO) env.getValue("pk_glorgbook")).getPeriodYear(),
            ((GlorgbookExtVO) env.getValue("pk_glorgbook")).getPeriodMonth());
  }

  /**
   * Reports the checkbox itself, not the combo's enabled state.
   */
  public boolean isEnableSubjVer() {
    if(getckEnableSubjVer().isSelected())
      return true;
    else
      return false;
  }

  /**
   * 启动程序的代码。
   * @param args 执行参数。
   */
  public static void main(String[] args) {
    try {
      javax.swing.JFrame frame = new javax.swing.JFrame();
      SubjVerChooser aSubjVerChooser;
      // Needs a ClientEnvironment with pk_glorgbook set, since the constructor calls refresh.
      aSubjVerChooser = new SubjVerChooser();
      frame.setContentPane(aSubjVerChooser);
      frame.setSize(aSubjVerChooser.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * 按当前账簿的会计方案填充所有版本，并选中指定的年度和期间。
   */
  public void refresh(String year, String period) {
    try {
      // The item listener is detached so that clearing, refilling and selecting below send no
      // version events; the finally block reattaches it even when loading fails.
      this.getcbVersion().removeItemListener(this.ivjEventHandler);
      getcbVersion().removeAllItems();
      String pk_glorgbook = ((GlorgbookVO) env.getValue("pk_glorgbook")).getPrimaryKey();

      AccountCalendar calendar =
          AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
      AccperiodVO[] periodvos = calendar.getYearVOsOfCurrentScheme();
      AccperiodmonthVO[] monthvos = null;
      // For example, year 2022 and period 03 give 2022.03, which matches an item only if the
      // calendar produced that exact string.
      String defaultVersion = year + "." + period;
      for (int i = 0; i < periodvos.length; i++) {
        // The calendar is moved to each year in turn so getMonthVOsOfCurrentYear returns that
        // year's periods; items are added year by year, each followed by its months in the order
        // the calendar returns them.
        calendar.set(periodvos[i].getPeriodyear());
        monthvos = calendar.getMonthVOsOfCurrentYear(); //month
        for (int j = 0; j < monthvos.length; j++) {
          getcbVersion().addItem(periodvos[i].getPeriodyear() + "." + monthvos[j].getMonth());
        }
      }
      getcbVersion().setSelectedItem(defaultVersion);
    } catch (Exception e) {
      // On failure the combo keeps whatever items were added before the error.
      Logger.error("初始化科目版本错误！", e);
      e.printStackTrace();
    } finally {
      this.getcbVersion().addItemListener(this.ivjEventHandler);
    }

  }

  /**
   * @param clientEnv nc.ui.pub.ClientEnvironment
   */
  public void setClientEnv(ClientEnvironment clientEnv) {
    this.env = clientEnv;

  }

  // 科目版本监听者
  private Vector listeners = new Vector();

  /**
   * Shares the panel's lock with removeSubjectVersionListener and with the snapshot in
   * fireSubjectVersionEvent; adding the same listener twice means it is notified twice.
   */
  public synchronized void addSubjectVersionListener(SubjectVersionListener l) {
    listeners.addElement(l);
  }

  /**
   * 选中新版本时触发科目版本选择事件。
   */
  public void cbVersion_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
    if(itemEvent.getSource().equals(getcbVersion()))
    {
      // A combo change sends DESELECTED for the old item and SELECTED for the new one; only
      // SELECTED passes, so each change fires one event.
      if(itemEvent.getStateChange() == ItemEvent.SELECTED)
      {
        this.fireSubjectVersionEvent(
            new SubjectVersionEvent(this,
                                    isEnableSubjVer(),
                                    getSubjVerYear(),
                                    getSubjVerPeriod()));
      }
    }
  }


  private void connEtoC2(java.awt.event.ItemEvent arg1) {
    try {
      this.cbVersion_ItemStateChanged(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }


  /**
   * 通知所有监听者科目版本已改变。
   */
  public void fireSubjectVersionEvent(SubjectVersionEvent event) {
    Vector currentListeners;
    SubjectVersionListener listener;

    synchronized (this) {
      // Copying under the lock lets listeners add or remove listeners during dispatch without
      // affecting this loop; a listener that throws ends the loop, so later listeners miss this
      // event.
      currentListeners = (Vector) listeners.clone();
    }
    for (int i = 0; i < currentListeners.size(); i++) {
      listener = (SubjectVersionListener) currentListeners.elementAt(i);
      listener.subjectVersionChanged(event);
    }
  }


  public synchronized void removeSubjectVersionListener(SubjectVersionListener l) {
    // Removes only the first occurrence, which matches a single earlier add.
    listeners.removeElement(l);
  }


  public void setSubjVerYear(String strYear) {

    String version = (String) getcbVersion().getSelectedItem();
    // Like refresh, a set from code sends no version event: callers restore their subjects first.
    this.getcbVersion().removeItemListener(this.ivjEventHandler);
    // Keeps the dot and period and replaces the first four characters: 2022.03 with 2023 gives
    // 2023.03. With nothing selected, the call changes nothing.
    if (version != null) getcbVersion().setSelectedItem(strYear + version.substring(4));
    this.getcbVersion().addItemListener(this.ivjEventHandler);
  }

  public void setSubjVerPeriod(String strPeriod) {
    String version = (String) getcbVersion().getSelectedItem();
    this.getcbVersion().removeItemListener(this.ivjEventHandler);
    // Keeps the year and dot: 2022.03 with period 07 gives 2022.07. Like setSubjVerYear, it sends
    // no event.
    if (version != null) getcbVersion().setSelectedItem(version.substring(0, 5) + strPeriod);
    this.getcbVersion().addItemListener(this.ivjEventHandler);

  }
}
