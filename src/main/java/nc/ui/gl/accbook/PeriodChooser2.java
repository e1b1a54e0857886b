/*
 * A Swing panel for picking a start and an end accounting year and month, which shows the date
 * range they cover. After setClientEnv, refreshYear fills both year combos from the calendar of
 * the account book in the client environment. It keeps the period keys in pk_Years in the same
 * order as the combo items, then loads the months of the first year. Choosing a year calls
 * reloadMonths and then refreshMonths, which refill both month combos and the months array; any
 * combo change redraws the range label from months. All four combos share one listener whose
 * connEtoC methods pass every Throwable to handleException.
 */
package nc.ui.gl.accbook;

import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.trade.voutils.VOUtil;

public class PeriodChooser2 extends UIPanel {
  private UIComboBox ivjcbYear = null;

  private UIComboBox ivjcbYear1 = null;

  private Label ivjLabel1 = null;

  private Label ivjLabel11 = null;

  private Label ivjLabel111 = null;

  private Label ivjLabel1111 = null;

  private UILabel ivjlbDateScope = null;

  private UILabel ivjUILabel1 = null;

  private UILabel ivjUILabel11 = null;

  private UILabel ivjUILabel2 = null;

  /**
   * Supplies the current account book under "pk_glorgbook" and the account month. It is set
   * through setClientEnv and must be set before refreshYear or refreshMonths, because both read it
   * at their first step.
   */
  ClientEnvironment env = null;

  /**
   * Period keys of the listed years, index-aligned with the items of both year combos, so a
   * selected index picks its key. It stays null until refreshYear runs.
   */
  Vector pk_Years = null;

  /**
   * Periods of the most recently loaded year, with one combo entry per element in the same order.
   * refreshDateScope uses the month combos' selected indexes to pick elements from this array.
   */
  AccperiodmonthVO[] months;

  /**
   * Routes each item event to the connEtoC method for the combo that fired it.
   */
  class IvjEventHandler implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == PeriodChooser2.this.getcbYear())
        connEtoC1(e);
      if (e.getSource() == PeriodChooser2.this.getcbMonth())
        connEtoC2(e);
      if (e.getSource() == PeriodChooser2.this.getcbYear1())
        connEtoC3(e);
      if (e.getSource() == PeriodChooser2.this.getcbMonth1())
        connEtoC4(e);
    };
  };

  private UIComboBox ivjcbMonth = null;

  private UIComboBox ivjcbMonth1 = null;

  /**
   * The one instance that initConnections registers on all four combos.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();

  /**
   * Creates the panel and builds its components.
   */
  public PeriodChooser2() {
    super();
    initialize();
  }

  /**
   * Creates the panel with the given layout, without building its components.
   * 
   * @param layout java.awt.LayoutManager
   */
  public PeriodChooser2(LayoutManager layout) {
    super(layout);
  }

  /**
   * Creates the panel with the given layout and buffering, without building its components.
   * 
   * @param layout java.awt.LayoutManager
   * @param isDoubleBuffered boolean
   */
  public PeriodChooser2(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  /**
   * Creates the panel with the given buffering, without building its components.
   * 
   * @param isDoubleBuffered boolean
   */
  public PeriodChooser2(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }

  /**
   * cbMonth_ItemStateChanged
   * 
   * @param itemEvent java.awt.event.ItemEvent
   */
  public void cbMonth_ItemStateChanged(ItemEvent itemEvent) {
    refreshDateScope();
  }

  /**
   * cbMonth1_ItemStateChanged
   * 
   * @param itemEvent java.awt.event.ItemEvent
   */
  public void cbMonth1_ItemStateChanged(ItemEvent itemEvent) {
    refreshDateScope();
  }

  /**
   * cbYear_ItemStateChanged
   * 
   * @param itemEvent java.awt.event.ItemEvent
   */
  public void cbYear_ItemStateChanged(ItemEvent itemEvent) {
    // The months are reloaded before the label is redrawn, so the label reads the new year's
    // periods.
    reloadMonths(itemEvent, getcbYear());
    refreshDateScope();
  }

  /**
   * cbYear1_ItemStateChanged
   * 
   * @param itemEvent java.awt.event.ItemEvent
   */
  public void cbYear1_ItemStateChanged(ItemEvent itemEvent) {
    reloadMonths(itemEvent, getcbYear1());
    refreshDateScope();
  }

  /**
   * Only SELECTED events count, so the DESELECTED event for the old item does not trigger a second
   * load. A null key list or an index outside it leaves months unchanged; this covers -1 after
   * removeAllItems and events fired while pk_Years is still being filled. Failures from
   * refreshMonths go to handleException, which drops them.
   */
  private void reloadMonths(ItemEvent itemEvent, UIComboBox cb) {
    if (itemEvent.getStateChange() != ItemEvent.SELECTED)
      return;
    int index = cb.getSelectedIndex();
    if (pk_Years == null || index < 0 || index >= pk_Years.size())
      return;
    try {
      refreshMonths((String) pk_Years.elementAt(index));
    } catch (Exception e) {
      handleException(e);
    }
  }

  /**
   * connEtoC1: (cbYear.item.itemStateChanged.ItemEvent) --> PeriodChooser2.cbYear_ItemStateChanged(Ljava.awt.event.ItemEvent;)V
   * 
   * @param arg1 java.awt.event.ItemEvent
   */
  private void connEtoC1(java.awt.event.ItemEvent arg1) {
    // Any Throwable from the handler ends here. A failed reload leaves the previous months and
    // label in place.
    try {
      cbYear_ItemStateChanged(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * connEtoC2: (cbMonth.item.itemStateChanged.ItemEvent) --> PeriodChooser2.cbMonth_ItemStateChanged(Ljava.awt.event.ItemEvent;)V
   * 
   * @param arg1 java.awt.event.ItemEvent
   */
  private void connEtoC2(java.awt.event.ItemEvent arg1) {
    try {
      cbMonth_ItemStateChanged(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * connEtoC3: (cbYear1.item.itemStateChanged.ItemEvent) --> PeriodChooser2.cbYear1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V
   * 
   * @param arg1 java.awt.event.ItemEvent
   */
  private void connEtoC3(java.awt.event.ItemEvent arg1) {
    try {
      cbYear1_ItemStateChanged(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * connEtoC4: (cbMonth1.item.itemStateChanged.ItemEvent) --> PeriodChooser2.cbMonth1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V
   * 
   * @param arg1 java.awt.event.ItemEvent
   */
  private void connEtoC4(java.awt.event.ItemEvent arg1) {
    try {
      cbMonth1_ItemStateChanged(arg1);
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Return the cbMonth property value.
   * 
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getcbMonth() {
    // Built on the first call and then cached. The bounds are absolute because initialize sets a
    // null layout; the other component getters follow the same pattern.
    if (ivjcbMonth == null) {
      try {
        ivjcbMonth = new UIComboBox();
        ivjcbMonth.setName("cbMonth");
        ivjcbMonth.setBounds(143, 5, 40, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbMonth;
  }

  /**
   * Return the cbMonth1 property value.
   * 
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getcbMonth1() {
    if (ivjcbMonth1 == null) {
      try {
        ivjcbMonth1 = new UIComboBox();
        ivjcbMonth1.setName("cbMonth1");
        ivjcbMonth1.setBounds(313, 5, 40, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbMonth1;
  }

  /**
   * Return the cbYear property value.
   * 
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getcbYear() {
    if (ivjcbYear == null) {
      try {
        ivjcbYear = new UIComboBox();
        ivjcbYear.setName("cbYear");
        ivjcbYear.setBounds(59, 5, 63, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbYear;
  }

  /**
   * Return the cbYear1 property value.
   * 
   * @return nc.ui.pub.beans.UIComboBox
   */
  private UIComboBox getcbYear1() {
    if (ivjcbYear1 == null) {
      try {
        ivjcbYear1 = new UIComboBox();
        ivjcbYear1.setName("cbYear1");
        ivjcbYear1.setBounds(229, 5, 63, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcbYear1;
  }

  /**
   * 返回日期范围，格式为 起始日期-----结束日期
   * 
   * @return java.lang.String
   */
  public String getDateScope() {
    // Empty until refreshDateScope first runs with both month combos filled.
    return getlbDateScope().getText();
  }

  public String getEndMon() {
    // Returns the two-digit month text that refreshMonths put in the end combo. This needs a
    // selected item, as after refreshYear, because toString on a null selection would throw.
    return getcbMonth1().getSelectedItem().toString();
  }

  public String getEndYear() {
    // Returns the text of the end year that refreshYear added to the combo.
    return getcbYear1().getSelectedItem().toString();
  }

  /**
   * Return the Label1 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel1() {
    if (ivjLabel1 == null) {
      try {
        ivjLabel1 = new Label();
        ivjLabel1.setName("Label1");
        ivjLabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000485"));
        ivjLabel1.setBounds(127, 6, 15, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel1;
  }

  /**
   * Return the Label11 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel11() {
    if (ivjLabel11 == null) {
      try {
        ivjLabel11 = new Label();
        ivjLabel11.setName("Label11");
        ivjLabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000485"));
        ivjLabel11.setBounds(297, 5, 15, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel11;
  }

  /**
   * Return the Label111 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel111() {
    if (ivjLabel111 == null) {
      try {
        ivjLabel111 = new Label();
        ivjLabel111.setName("Label111");
        ivjLabel111.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000079"));
        ivjLabel111.setBounds(185, 6, 17, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel111;
  }

  /**
   * Return the Label1111 property value.
   * 
   * @return java.awt.Label
   */
  private Label getLabel1111() {
    if (ivjLabel1111 == null) {
      try {
        ivjLabel1111 = new Label();
        ivjLabel1111.setName("Label1111");
        ivjLabel1111.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000079"));
        ivjLabel1111.setBounds(355, 5, 17, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLabel1111;
  }

  /**
   * Return the lbDateScope property value.
   * 
   * @return nc.ui.pub.beans.UILabel
   */
  private UILabel getlbDateScope() {
    if (ivjlbDateScope == null) {
      try {
        ivjlbDateScope = new UILabel();
        ivjlbDateScope.setName("lbDateScope");
        ivjlbDateScope.setText("");
        ivjlbDateScope.setBounds(59, 31, 260, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlbDateScope;
  }

  public String getStartMon() {
    // Returns the two-digit start month and has the same selection requirement as getEndMon.
    return getcbMonth().getSelectedItem().toString();
  }

  /**
   * Return the UILabel1 property value.
   * 
   * @return nc.ui.pub.beans.UILabel
   */
  private UILabel getUILabel1() {
    if (ivjUILabel1 == null) {
      try {
        ivjUILabel1 = new UILabel();
        ivjUILabel1.setName("UILabel1");
        ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000082"));
        ivjUILabel1.setBounds(3, 6, 52, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUILabel1;
  }

  /**
   * Return the UILabel11 property value.
   * 
   * @return nc.ui.pub.beans.UILabel
   */
  private UILabel getUILabel11() {
    if (ivjUILabel11 == null) {
      try {
        ivjUILabel11 = new UILabel();
        ivjUILabel11.setName("UILabel11");
        ivjUILabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000083"));
        ivjUILabel11.setBounds(3, 32, 55, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUILabel11;
  }

  /**
   * Return the UILabel2 property value.
   * 
   * @return nc.ui.pub.beans.UILabel
   */
  private UILabel getUILabel2() {
    if (ivjUILabel2 == null) {
      try {
        ivjUILabel2 = new UILabel();
        ivjUILabel2.setName("UILabel2");
        ivjUILabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000081"));
        ivjUILabel2.setBounds(205, 7, 15, 22);
      } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUILabel2;
  }

  public String getYear() {
    // Returns the text of the start year.
    return getcbYear().getSelectedItem().toString();
  }

  /**
   * Ignores exceptions raised while building or wiring the components.
   * 
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {
  }

  /**
   * 初始化连接
   * 
   * @exception java.lang.Exception 异常说明。
   */
  private void initConnections() throws java.lang.Exception {
    // Listeners are registered only after every component is added, so building the panel fires no
    // handlers.
    getcbYear().addItemListener(ivjEventHandler);
    getcbMonth().addItemListener(ivjEventHandler);
    getcbYear1().addItemListener(ivjEventHandler);
    getcbMonth1().addItemListener(ivjEventHandler);
  }

  /**
   * Initialize the class.
   */
  private void initialize() {
    try {
      setName("PeriodChooser2");
      // The null layout makes every setBounds call decide placement. The 373 by 56 size holds two
      // rows: the combos at y 5 and the range label at y 31.
      setLayout(null);
      setSize(373, 56);
      add(getUILabel1(), getUILabel1().getName());
      add(getcbYear(), getcbYear().getName());
      add(getLabel1(), getLabel1().getName());
      add(getcbMonth(), getcbMonth().getName());
      add(getLabel111(), getLabel111().getName());
      add(getUILabel2(), getUILabel2().getName());
      add(getUILabel11(), getUILabel11().getName());
      add(getlbDateScope(), getlbDateScope().getName());
      add(getcbYear1(), getcbYear1().getName());
      add(getLabel11(), getLabel11().getName());
      add(getcbMonth1(), getcbMonth1().getName());
      add(getLabel1111(), getLabel1111().getName());
      initConnections();
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Shows the panel in a standalone frame.
   */
  public static void main(java.lang.String[] args) {
    try {
      JFrame frame = new JFrame();
      nc.ui.gl.accbook.PeriodChooser2 aPeriodChooser2 = new nc.ui.gl.accbook.PeriodChooser2();
      frame.setContentPane(aPeriodChooser2);
      frame.setSize(aPeriodChooser2.getSize());
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          // Closing the window ends the process, because main only serves to show the panel on its
          // own.
          System.exit(0);
        }
      });
      frame.show();
      // Insets are known only once the frame is shown. The frame is then widened and heightened by
      // them so the content area matches the panel's 373 by 56.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
          + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Both month combos list the entries of months in the same order, so a selected index points
   * straight into that array. The early returns cover the item events that fire while
   * refreshMonths clears and refills the combos, when one combo may still be empty. Year changes
   * reload the months of the selected year before this label is redrawn.
   */
  private void refreshDateScope() {
    if (getcbMonth().getItemCount() == 0)
      return;
    if (getcbMonth1().getItemCount() == 0)
      return;
    int beginmonth = getcbMonth().getSelectedIndex();
    int endmonth = getcbMonth1().getSelectedIndex();
    // If the start index is 0 and the end index is 11, the text is the begin date of months[0],
    // then "-----", then the end date of months[11]. The indexes are trusted to be inside months
    // because both combos were filled from it.
    String date = months[beginmonth].getBegindate().toString() + "-----"
        + months[endmonth].getEnddate().toString();
    getlbDateScope().setText(date);
  }

  protected void refreshMonths(String pk_Year) throws Exception {
    // Passing false leaves out adjustment periods, so each combo entry is a regular month.
    months = getPerionInfo(((GlorgbookVO) env.getValue("pk_glorgbook")).getPrimaryKey(), pk_Year,
        new Boolean(false));
    // Clearing and refilling fires item events. refreshDateScope ignores them while either month
    // combo is empty.
    getcbMonth().removeAllItems();
    getcbMonth1().removeAllItems();
    for (int j = 0; j < months.length; j++) {
      String mon = months[j].getMonth();
      // Pads the month to two digits: "3" becomes "03" and then stays "03"; "12" becomes "012" and
      // the last two characters give "12".
      mon = "0" + mon;
      mon = mon.substring(mon.length() - 2, mon.length());
      getcbMonth().addItem(mon);
      getcbMonth1().addItem(mon);
    }

    // The end combo moves to the environment's current account month, padded the same way so it
    // matches an item. If no environment is set, it falls back to the last entry. The start combo
    // keeps whichever item it selected while being filled.
    String currentMon = "";
    if (env != null) {
      currentMon = env.getAccountMonth();
      currentMon = "0" + currentMon;
      currentMon = currentMon.substring(currentMon.length() - 2, currentMon.length());
    }
    if (!currentMon.equals(""))
      getcbMonth1().setSelectedItem(currentMon);
    else
      getcbMonth1().setSelectedIndex(getcbMonth1().getItemCount() - 1);
    // Redraws the label once both combos are full, because events fired during filling returned
    // early.
    refreshDateScope();
  }

  /**
   * 根据当前账簿重新获取年度期间vo并且赋值给combobox
   */
  public void refreshYear() {
    try {
      AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(((GlorgbookVO) env
          .getValue("pk_glorgbook")).getPrimaryKey());
      AccperiodVO[] periodvos = calendar.getYearVOsOfCurrentScheme();
      pk_Years = new Vector();
      // pk_Years is replaced before the combos are cleared, so any index-based lookup during
      // refilling sees the new, shorter list.
      getcbYear().removeAllItems();
      getcbYear1().removeAllItems();
      for (int i = 0; i < periodvos.length; i++) {
        // The first addItem can select that item and fire a SELECTED event while pk_Years is still
        // empty. reloadMonths then finds the index out of range and returns, and months are loaded
        // explicitly below.
        getcbYear().addItem(periodvos[i].getPeriodyear());
        getcbYear1().addItem(periodvos[i].getPeriodyear());
        pk_Years.addElement(periodvos[i].getPk_accperiod());
      }
      // With no years, the month combos and months keep their previous content. On any exception
      // the error is logged and printed, and the combos may be left partly filled.
      if (periodvos.length > 0) {
        String pk_year0 = periodvos[0].getPk_accperiod();
        refreshMonths(pk_year0);
      }
    } catch (Exception e) {
      Logger.debug("initCombo会计期间错误！");
      e.printStackTrace();
    }
  }

  public void setClientEnv(ClientEnvironment p_env) {
    // Must be called before refreshYear; the panel only stores the environment.
    this.env = p_env;
  }
  
  /**
   * The year argument receives a period key from pk_Years, not a year number. calendar.set(year)
   * must come first, because the month queries read the calendar's current year. Adjustment
   * periods are added only when the flag is true, and null counts as false. VOUtil then sorts all
   * entries on the "month" attribute in ascending order.
   */
  public AccperiodmonthVO[] getPerionInfo(String pk_glorgbook, String year, Boolean isIncludeAdjustedPeriod) throws Exception{
      ArrayList al = new ArrayList();
      AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
      calendar.set(year);
      al.addAll(Arrays.asList(calendar.getMonthVOsOfCurrentYear()));
      if(isIncludeAdjustedPeriod != null && isIncludeAdjustedPeriod.booleanValue())
          al.addAll(Arrays.asList(calendar.getAdjustMonthVOsOfCurrentYear()));
      
      // A typed target array makes the result a real AccperiodmonthVO[], so the cast for sorting
      // and the return type hold.
      AccperiodmonthVO[] vos = (AccperiodmonthVO[] )al.toArray(new AccperiodmonthVO[al.size()]);
      VOUtil.ascSort((CircularlyAccessibleValueObject[]) vos, new String[] {
          "month" });
      return vos;
  }
}
