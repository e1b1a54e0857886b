/*
 * Builds a small Swing panel with two check boxes and a month/date radio pair, and mirrors their
 * selection into plain fields that callers read instead of querying the controls. Each control is
 * created lazily by its getter. The no-argument constructor wires one shared ItemListener to all
 * four controls, which routes each event through a connEtoC method to a handler that updates
 * state, preState or downState. The two sub-panels holding the controls are not added to this
 * panel here; they are handed out through getPerPanel and getPrePanel.
 */
package nc.ui.gl.accbook;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;

import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;

/**
 * Callers read the current choice through getState, getPreState and getDownState. Those values
 * match the controls only when listeners are attached, which happens in initialize.
 */
public class PreDownInfoPanel extends UIPanel {
    private UICheckBox cbDown = null;
    private UICheckBox cbPre = null;
    private UIRadioButton rbMonth = null;
    private UIRadioButton rdDate = null;
    private ButtonGroup btgroup = new ButtonGroup();
    /**
     * Holds 0 until a radio handler runs. The no-argument constructor leaves it at
     * STATE_MONTH_SELECTED, 2, because selecting rbMonth in initialize fires the month handler.
     */
    private int state = 0;

    //状态量

    /**
     * 年度被选中
     */
    public final static int STATE_YEAR_SELECTED = 1;
    /**
     * 月份被选中
     */
    public final static int STATE_MONTH_SELECTED = 2;
    /**
     * 日期被选中
     */
    public final static int STATE_DATE_SELECTED = 3;
    /**
     * cbPre 的选中状态
     */
    private boolean preState = false;
    /**
     * cbDown 的选中状态
     */
    private boolean downState = false;

    /**
     * A single instance serves all four controls and tells them apart by comparing the event
     * source with each getter's result.
     */
    IvjEventHandler eventHandler = new IvjEventHandler();
    private java.awt.FlowLayout preDownInfoPanelFlowLayout = null;

    class IvjEventHandler implements java.awt.event.ItemListener {
        /**
         * Swing delivers both SELECTED and DESELECTED events here. The handlers read isSelected()
         * themselves and do not rely on the event's state.
         */
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == PreDownInfoPanel.this.getrdDate())
                connEtoC1(e);
            if (e.getSource() == PreDownInfoPanel.this.getrbMonth())
                connEtoC2(e);
            if (e.getSource() == PreDownInfoPanel.this.getcbPre())
                connEtoC4(e);
            if (e.getSource() == PreDownInfoPanel.this.getcbDown())
                connEtoC5(e);
        }
        ;
    };

    private UIPanel periodPanel = null;

    private UIPanel predownPanel = null;

    /**
     * Only this constructor calls initialize. Panels built with the other constructors have no
     * listeners and no default selection, so their state stays 0.
     */
    public PreDownInfoPanel() {
        super();
        initialize();
    }

    public PreDownInfoPanel(java.awt.LayoutManager layout) {
        super(layout);
    }

    public PreDownInfoPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    public PreDownInfoPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * cbDown 选中状态变化时同步 downState
     *
     * @param itemEvent java.awt.event.ItemEvent
     */
    public void cbDown_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        // Copies the box's current selection, so a deselect event clears downState just as a
        // select event sets it.
        if (getcbDown().isSelected()) {
            setDownState(true);
        } else {
            setDownState(false);
        }
    }

    /**
     * cbPre 选中状态变化时同步 preState
     *
     * @param itemEvent java.awt.event.ItemEvent
     */
    public void cbPre_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbPre().isSelected()) {
            setPreState(true);
        } else {
            setPreState(false);
        }
    }

    /**
     * Each connEtoC wrapper catches any Throwable from its handler and only prints it. A failing
     * handler therefore never stops event dispatch, but it can leave the mirrored field unchanged.
     */
    private void connEtoC1(java.awt.event.ItemEvent arg1) {
        try {
            this.rdDate_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.ItemEvent arg1) {
        try {
            this.rdMonth_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.ItemEvent arg1) {
    }

    private void connEtoC4(java.awt.event.ItemEvent arg1) {
        try {
            this.cbPre_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.ItemEvent arg1) {
        try {
            this.cbDown_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * 返回 cbDown
     *
     * @return UICheckBox
     */
    public UICheckBox getcbDown() {
        // If construction throws, handleException only prints the error and the field may stay
        // null or be partly configured. The next call retries only when the field is still null.
        if (cbDown == null) {
            try {
                cbDown = new UICheckBox();
                cbDown.setName("cbDown");
                cbDown.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000084"));
                cbDown.setDefaultSize();
                cbDown.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cbDown;
    }

    /**
     * 返回 cbPre
     *
     * @return UICheckBox
     */
    public UICheckBox getcbPre() {
        if (cbPre == null) {
            try {
                cbPre = new UICheckBox();
                cbPre.setName("cbPre");
                cbPre.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000085"));
                cbPre.setDefaultSize();
                cbPre.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cbPre;
    }

    /**
     * 返回 cbDown 的选中状态
     *
     * @return TRUE/FALSE
     */
    public boolean getDownState() {
        return downState;
    }
    /**
     * 得到ui里的期间Panel
     * @return
     */
    private UIPanel getPeriodPanel() {
        // Creating this panel also creates rbMonth and rdDate, and through getPredownPanel it
        // creates the check boxes. Calling it first still gives the same controls that initialize
        // wired, because every getter reuses the existing field.
        if (periodPanel == null) {
            try {
                periodPanel = new UIPanel();
                periodPanel.setName("PeriodPanel");

                periodPanel.setBorder(CompConsts.getSmallPaneBorder());
                periodPanel.setBackground(CompConsts.getSmallPaneBgcolor());
                periodPanel.add(getrbMonth());
                periodPanel.add(getrdDate());

                // The layout is set after the buttons are added. FlowLayout keeps no per-component
                // state, so the order does not change the arrangement.
                periodPanel.setLayout(new FlowLayout(FlowLayout.CENTER, StyleParams.getSpaceX(), StyleParams.getSpaceY()));

                // Sizes the pre/down panel, not the period panel, creating it first if needed.
                // Its height is one radio row plus vertical spacing above and below, e.g. 20 + 2*5
                // = 30.
                getPredownPanel().setPreferredSize(new Dimension(getPrePanel().getPreferredSize().width,getrbMonth().getPreferredSize().height + StyleParams.getSpaceY()*2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return periodPanel;
    }
    public UIPanel getPerPanel()
    {
       return this.getPeriodPanel();
    }
    /**
     * 返回 PreDownInfoPanelFlowLayout
     *
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getPreDownInfoPanelFlowLayout() {
        // Returns a fresh layout on every call, with both gaps set to 1 pixel. Only initialize
        // uses it.
        java.awt.FlowLayout flowLayout = null;
        try {
            flowLayout = new java.awt.FlowLayout();
            flowLayout.setVgap(1);
            flowLayout.setHgap(1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return flowLayout;
    }

    /**
     * 得到 PredownPanel
     * @return
     */
    public UIPanel getPredownPanel() {
        if (predownPanel == null) {
            try {
                predownPanel = new UIPanel();
                predownPanel.setName("PredownPanel");
                predownPanel.setLayout(new FlowLayout(FlowLayout.CENTER, StyleParams.getSpaceX(), StyleParams.getSpaceY()));
                predownPanel.setBorder(CompConsts.getSmallPaneBorder());
                predownPanel.setBackground(CompConsts.getSmallPaneBgcolor());
                // The name passed as a constraint has no effect, because FlowLayout ignores
                // constraints. Both boxes are placed left to right in the order they are added.
                predownPanel.add(getcbPre(), getcbPre().getName());
                predownPanel.add(getcbDown());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return predownPanel;
    }
     public UIPanel getPrePanel()
    {
       return getPredownPanel();
    }
    /**
     * 返回 cbPre 的选中状态
     *
     * @return
     */
    public boolean getPreState() {
        return preState;
    }

    /**
     * 返回 rbMonth
     *
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private UIRadioButton getrbMonth() {
        // Each radio button is created on its own. They become mutually exclusive only when
        // initialize adds them to btgroup.
        if (rbMonth == null) {
            try {
                rbMonth = new UIRadioButton();
                rbMonth.setName("rbMonth");
                rbMonth.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000079"));
                rbMonth.setDefaultSize();
                rbMonth.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return rbMonth;
    }

    /**
     * 返回 rdDate
     *
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private UIRadioButton getrdDate() {
        if (rdDate == null) {
            try {
                rdDate = new UIRadioButton();
                rdDate.setName("rdDate");
                rdDate.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000087"));
                rdDate.setDefaultSize();
                rdDate.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return rdDate;
    }

    /**
     * 返回 状态量,如STATE_YEAR_SELECTED等
     *
     * @return
     */
    public int getState() {
        // Returns only the values 2 or 3 that the radio handlers set, 0 before any handler has
        // run, or whatever was last passed to setState.
        return state;
    }

    /**
     * 每当部件抛出异常时被调用
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
        exception.printStackTrace();
    };

    /**
     * 初始化类关系
     *
     * @exception java.lang.Exception
     */
    private void initConnections() throws java.lang.Exception {
        // Listeners must be attached before initialize sets the default selection. Otherwise
        // selecting rbMonth would fire no event and state would stay 0.
        getrdDate().addItemListener(eventHandler);
        getrbMonth().addItemListener(eventHandler);
        getcbPre().addItemListener(eventHandler);
        getcbDown().addItemListener(eventHandler);
    }

    /**
     * 初始化类。
     */
    private void initialize() {
        try {
            this.setName("PreDownInfoPanel");
            this.setLayout(getPreDownInfoPanelFlowLayout());
            this.setSize(341, 120);
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The fields are read directly here, so these lines rely on initConnections having already
        // created both buttons through their getters.
        btgroup.add(rbMonth);
        btgroup.add(rdDate);
        //默认选择按月
        getcbPre().setSelected(false);
        getcbDown().setSelected(false);
        // rbMonth changes from unselected to selected, which fires SELECTED. The event goes
        // through connEtoC2 and rdMonth_ItemStateChanged and sets state to 2.
        getrbMonth().setSelected(true);
        getrdDate().setSelected(false);
    }

    /**
     * 从命令行启动以测试 UIPanel。
     *
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            PreDownInfoPanel aPreDownInfoPanel;
            aPreDownInfoPanel = new PreDownInfoPanel();
            frame.setContentPane(aPreDownInfoPanel);
            // 341 by 120 is the panel size set in initialize. The frame is resized after show,
            // once the window's insets are known, so that the decorations do not eat into that
            // area.
            frame.setSize(aPreDownInfoPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
                ;
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                    + insets.top
                    + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * rdDate 选中时设置状态量
     *
     * @param itemEvent java.awt.event.ItemEvent
     */
    public void rdDate_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        // When the user switches from month to date, rbMonth also gets a DESELECTED event, which
        // its handler ignores. This handler then sets 3, so the result is 3 whichever event
        // arrives first.
        if (getrdDate().isSelected()) {
            setState(STATE_DATE_SELECTED);//设置期间为日期状态
        }
    }

    /**
     * rbMonth 选中时设置状态量
     *
     * @param itemEvent java.awt.event.ItemEvent
     */
    public void rdMonth_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getrbMonth().isSelected()) {
            // The literal 2 equals STATE_MONTH_SELECTED.
            setState(2);//设置期间为月度状态
        }
    }

    /**
     * 设置 cbDown 的选中状态
     *
     * @param newDownState
     */
    public void setDownState(boolean newDownState) {
        // Writes only the field and leaves the check box alone. The field and the box can
        // therefore disagree until the box next fires an event.
        downState = newDownState;
    }

    /**
     * 设置时间Panel的是否可用
     *
     * @param isEnabled
     */
    public void setPeriodEnabled(boolean isEnabled) {
        // Disabling the buttons keeps their selection, so state still reports the last chosen
        // period.
        getrbMonth().setEnabled(isEnabled);
        getrdDate().setEnabled(isEnabled);
    }

    /**
     * 设置 cbPre 的选中状态
     *
     * @param newPreState
     */
    public void setPreState(boolean newPreState) {
        preState = newPreState;
    }

    /**
     * 设定状态量,如STATE_YEAR_SELECTED等
     *
     * @param newState
     */
    public void setState(int newState) {
        // Stores any int without checking it against the STATE constants.
        state = newState;
    }

    public void setCbPre( boolean isSelected ){
        // Unlike setPreState, this changes the control itself. When the selection actually changes
        // and listeners are attached, cbPre fires an event and preState follows. Setting the value
        // it already has fires nothing.
        getcbPre().setSelected(isSelected);
    }

    public void setCbDown( boolean isSelected ){
        getcbDown().setSelected(isSelected);
    }

    public void setrbMonth( boolean isSelected ){
       // Selecting this button through btgroup deselects rdDate. The resulting events leave state
       // at 2 when listeners are attached.
       getrbMonth().setSelected(isSelected);
    }

    public void setrdDate( boolean isSelected ){
        getrdDate().setSelected(isSelected);
    }
}
