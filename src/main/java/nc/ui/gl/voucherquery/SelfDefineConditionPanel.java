/*
 * Lets the user tick user-defined query items in a table, then enter conditions for each ticked
 * item on its own tab. Next rebuilds the tabbed pane from the model's selected rows and widens it
 * over the table; Back stores the current tabs in a cache keyed by tab title and collapses the
 * pane. Reusing cached panels keeps typed conditions across deselecting and reselecting an item.
 * Company and book keys are held in fields so later tabs receive them, and getConditionVOs
 * resynchronises the tabs before collecting every tab's conditions.
 */
package nc.ui.gl.voucherquery;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITabbedPane;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.voucherquery.QueryDefineVO;
import nc.vo.gl.vouchertools.QueryElementVO;

public class SelfDefineConditionPanel extends UIPanel {
    private UIPanel uiPanel1 = null;
    private UIButton bnBack = null;
    private UIButton bnNext = null;
    // 事件传递器

    EventHandler eventHandler = new EventHandler();
    private GridLayout uiPanel1GridLayout = null;
    private UIPanel uiPanel2 = null;
    private UIPanel uiPanel3 = null;
    private FlowLayout uiPanel3FlowLayout = null;
    private UIPanel uiPanel4 = null;
    private FlowLayout uiPanel4FlowLayout = null;
    private UITabbedPane condPanel = null; // 条件面板，每个选中的自定义项对应一个TabPanel

    private UITablePane condTable = null; // 自定义选择表

    private QueryDefineTableModel tablemodel;

    /**
     * Maps a tab title, which is the row's display label, to its TabPanel; entries are added but
     * never removed, so panels of unticked items stay ready for reuse, and two rows with the same
     * label would share one panel.
     */
    private HashMap m_tabpanelchche = new HashMap();

    private Vector m_tabpanels = new Vector();

    /**
     * Title of the tab selected when saveCondPanel last ran, or null if none; prepareCondPanel
     * uses it to reselect that tab after rebuilding.
     */
    private String selectedTab;
    /**
     * Held so that tabs created after setPk_corp or setPk_glorgbook still receive the value in
     * prepareCondPanel.
     */
    private String m_pk_corp;
    String m_pk_glorgbook;

    /**
     * Single listener registered on both buttons by initConnections; it tells them apart by event
     * source and routes each through a wrapper that catches any Throwable, so a failure in a step
     * handler is printed instead of reaching the event thread.
     */
    class EventHandler implements java.awt.event.ActionListener {
        /**
         * @param e
         *            java.awt.event.ActionEvent
         */
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == getBnNext()) {
                connEtoC1(e);
            }
            if (e.getSource() == getBnBack()) {
                connEtoC2(e);
            }
        }
    }

    /**
     * Only this constructor calls initialize, so only it lays out the table, buttons and
     * listeners; the other constructors leave the panel empty.
     */
    public SelfDefineConditionPanel() {
        super();
        initialize();
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     */
    public SelfDefineConditionPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     * @param isDoubleBuffered
     *            boolean
     */
    public SelfDefineConditionPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * @param isDoubleBuffered
     *            boolean
     */
    public SelfDefineConditionPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    public void bnBack_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Saves before collapsing so the tab panels and the selected title are kept for the next
        // Next.
        saveCondPanel();
        // A zero preferred size shrinks the East region of UIPanel2's BorderLayout to nothing,
        // giving the table the whole width.
        getCondPanel().setPreferredSize(new Dimension(0, 0));
        getUIPanel2().updateUI();
        // Exactly one of the two buttons is left enabled, which keeps the two steps alternating.
        getBnNext().setEnabled(true);
        getBnBack().setEnabled(false);
    }

    public void bnNext_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Builds tabs from the ticked rows; tabs shown earlier were stored by Back when leaving
        // this step, so their panels are reused.
        prepareCondPanel();
        // Giving the pane the full size of UIPanel2 makes the East region take the whole width, so
        // the condition tabs cover the table.
        getCondPanel().setPreferredSize(getUIPanel2().getSize());
        getUIPanel2().updateUI();
        getBnNext().setEnabled(false);
        getBnBack().setEnabled(true);
    }

    /**
     * 与 bnNext_ActionPerformed 相同，但不需要事件参数。
     */
    public void bnNext_ActionPerformedForQueryBook() {
        // Same sequence as bnNext_ActionPerformed, for callers that have no button event.
        prepareCondPanel();
        getCondPanel().setPreferredSize(getUIPanel2().getSize());
        getUIPanel2().updateUI();
        getBnNext().setEnabled(false);
        getBnBack().setEnabled(true);
    }

    /**
     * connEtoC1: BnNext 的动作事件 --> bnNext_ActionPerformed
     *
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            this.bnNext_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: BnBack 的动作事件 --> bnBack_ActionPerformed
     *
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            this.bnBack_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * returnBnBack 特性值。
     *
     * @return UIButton
     */
    private UIButton getBnBack() {
        if (bnBack == null) {
            try {
                bnBack = new UIButton();
                bnBack.setName("BnBack");
                bnBack.setText(NCLangRes.getInstance().getStrByID("20021005",
                        "UPP20021005-000261"));
                bnBack.setDefaultSize();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return bnBack;
    }

    /**
     * returnBnNext 特性值。
     *
     * @return UIButton
     */
    private UIButton getBnNext() {
        if (bnNext == null) {
            try {
                bnNext = new UIButton();
                bnNext.setName("BnNext");
                bnNext.setText(NCLangRes.getInstance().getStrByID("20021005",
                        "UPP20021005-000262"));
                bnNext.setDefaultSize();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return bnNext;
    }

    /**
     * 收集所有选中自定义项页签的查询条件。
     */
    public QueryElementVO[] getConditionVOs() {
        // Saving first caches every open tab and the selected title, so the rebuild below reuses
        // the panels holding entered values and restores the selection.
        saveCondPanel();
        // Rebuilding here makes the result follow the current ticks even when the user changed
        // them without pressing Next.
        prepareCondPanel();
        Vector vecR = new Vector();
        for (int i = 0; i < getCondPanel().getTabCount(); i++) {
            // The cast holds because prepareCondPanel adds only TabPanel instances; tabs are read
            // in table-row order, and with nothing ticked the result is an empty array.
            TabPanel tmpP = (TabPanel) getCondPanel().getComponentAt(i);
            QueryElementVO[] tmpvos = tmpP.getQueryVOs();
            if (tmpvos != null) {
                for (int j = 0; j < tmpvos.length; j++) {
                    vecR.addElement(tmpvos[j]);
                }
            }
        }
        QueryElementVO[] conditionvos = new QueryElementVO[vecR.size()];
        vecR.copyInto(conditionvos);
        return conditionvos;
    }

    /**
     * returnCondPanel 特性值。
     *
     * @return UITabbedPane
     */
    public UITabbedPane getCondPanel() {
        if (condPanel == null) {
            try {
                condPanel = new UITabbedPane();
                condPanel.setName("CondPanel");
                // Zero width keeps the East region hidden until Next sets a real size.
                condPanel.setPreferredSize(new java.awt.Dimension(0, 200));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return condPanel;
    }

    /**
     * returnCondTable 特性值。
     *
     * @return UITablePane
     */
    private UITablePane getCondTable() {
        if (condTable == null) {
            try {
                condTable = new UITablePane();
                condTable.setName("CondTable");
                condTable.setAutoscrolls(true);
                condTable.setPreferredSize(new java.awt.Dimension(200, 100));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return condTable;
    }

    /**
     * tablemodel 属性值。
     *
     * @return QueryDefineTableModel
     */
    public QueryDefineTableModel getTablemodel() {
        if (tablemodel == null) {
            tablemodel = new QueryDefineTableModel();
        }
        return tablemodel;
    }

    /**
     * returnUIPanel1 特性值。
     *
     * @return UIPanel
     */
    private UIPanel getUIPanel1() {
        if (uiPanel1 == null) {
            try {
                uiPanel1 = new UIPanel();
                uiPanel1.setName("UIPanel1");
                // Height fits one row of buttons: with DialogTopContent.vEmptyBorder 5 and
                // Button.height 22 it is 5 * 2 + 22 = 32 pixels.
                uiPanel1.setPreferredSize(new java.awt.Dimension(10, UIManager.getInt("DialogTopContent.vEmptyBorder") * 2 + UIManager.getInt("Button.height")));
                uiPanel1.setLayout(getUIPanel1GridLayout());
                // Order matters for the two-column grid: the left-aligned Back panel takes the
                // left half and the right-aligned Next panel the right half.
                getUIPanel1().add(getUIPanel4(), getUIPanel4().getName());
                getUIPanel1().add(getUIPanel3(), getUIPanel3().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return uiPanel1;
    }

    private GridLayout getUIPanel1GridLayout() {
        GridLayout uiPanel1GridLayout = null;
        try {
            uiPanel1GridLayout = new GridLayout(0, 2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return uiPanel1GridLayout;
    }

    /**
     * returnUIPanel2 特性值。
     *
     * @return UIPanel
     */
    private UIPanel getUIPanel2() {
        if (uiPanel2 == null) {
            try {
                uiPanel2 = new UIPanel();
                uiPanel2.setName("UIPanel2");
                uiPanel2.setAutoscrolls(true);
                uiPanel2.setLayout(new BorderLayout());
                // Table in the centre and tab pane on the east; how the width is split between
                // them is driven by the tab pane's preferred size set in the step handlers.
                getUIPanel2().add(getCondTable(), "Center");
                getUIPanel2().add(getCondPanel(), "East");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return uiPanel2;
    }

    /**
     * returnUIPanel3 特性值。
     *
     * @return UIPanel
     */
    private UIPanel getUIPanel3() {
        if (uiPanel3 == null) {
            try {
                uiPanel3 = new UIPanel();
                uiPanel3.setName("UIPanel3");
                uiPanel3.setLayout(getUIPanel3FlowLayout());
                getUIPanel3().add(getBnNext(), getBnNext().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return uiPanel3;
    }

    private FlowLayout getUIPanel3FlowLayout() {
        FlowLayout uiPanel3FlowLayout = null;
        try {
            uiPanel3FlowLayout = new FlowLayout();
            uiPanel3FlowLayout.setAlignment(FlowLayout.RIGHT);
            uiPanel3FlowLayout.setVgap(UIManager.getInt("DialogTopContent.vEmptyBorder"));
            uiPanel3FlowLayout.setHgap(UIManager.getInt("DialogTopContent.hEmptyBorder"));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return uiPanel3FlowLayout;
    }

    /**
     * returnUIPanel4 特性值。
     *
     * @return UIPanel
     */
    private UIPanel getUIPanel4() {
        if (uiPanel4 == null) {
            try {
                uiPanel4 = new UIPanel();
                uiPanel4.setName("UIPanel4");
                uiPanel4.setLayout(getUIPanel4FlowLayout());
                getUIPanel4().add(getBnBack(), getBnBack().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return uiPanel4;
    }

    private FlowLayout getUIPanel4FlowLayout() {
        FlowLayout uiPanel4FlowLayout = null;
        try {
            uiPanel4FlowLayout = new FlowLayout();
            uiPanel4FlowLayout.setAlignment(FlowLayout.LEFT);
            uiPanel4FlowLayout.setVgap(UIManager.getInt("DialogTopContent.vEmptyBorder"));
            uiPanel4FlowLayout.setHgap(UIManager.getInt("DialogTopContent.hEmptyBorder"));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return uiPanel4FlowLayout;
    }

    private void handleException(Throwable exception) {
        Logger.debug("--------- 未捕捉到的异常 ---------");
        // Failures are only printed to standard output; the lazy builder that caught one then
        // returns whatever it had created, which may be null.
        exception.printStackTrace(System.out);
    }

    private void initConnections() throws Exception {
        getBnNext().addActionListener(eventHandler);
        getBnBack().addActionListener(eventHandler);
    }

    private void initialize() {
        try {
            setName("SelfDefineConditionPanel");
            setAutoscrolls(true);
            setLayout(new BorderLayout());
            setSize(607, 315);
            add(getUIPanel1(), "South");
            add(getUIPanel2(), "Center");
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs after the try, so binding the model is attempted even if a layout step above threw.
        initTable();
    }

    /**
     * Binds the JTable to the lazily created model, so the check boxes it edits are the same row
     * objects prepareCondPanel later reads.
     */
    private void initTable() {
        // 初始化Table
        getCondTable().getTable().setModel(getTablemodel());
    }

    /**
     * 按表中选中的自定义项重建条件页签，优先复用缓存中的页签。
     */
    public void prepareCondPanel() {

        // Only removes tabs from the pane; their panels remain in the cache and are re-added below
        // when still ticked.
        getCondPanel().removeAll();

        QueryDefineVO[] vos = getTablemodel().getVos();
        for (int i = 0; i < vos.length; i++) {
            if (vos[i].getIsselected().booleanValue()) {
                // Lookup is by display label, so a panel keeps its entered conditions across
                // rebuilds; for example, ticking keys 303 and 150 in the default model yields two
                // tabs in that row order.
                TabPanel tmpC = (TabPanel) m_tabpanelchche.get(vos[i].getDefinevalue());
                if (tmpC == null) {
                    tmpC = new TabPanel(vos[i].getKey().intValue(), vos[i].getDefinevalue());
                    m_tabpanelchche.put(vos[i].getDefinevalue(), tmpC);
                }
                // Pushing the stored keys on every rebuild brings cached panels created before a
                // setPk call up to date; a null field leaves the panel's current value.
                if (m_pk_corp != null) {
                    tmpC.setPk_corp(m_pk_corp);
                }
                if (m_pk_glorgbook != null) {
                    tmpC.setPk_glorgbook(m_pk_glorgbook);
                }
                getCondPanel().addTab(vos[i].getDefinevalue(), tmpC);
                if (selectedTab != null) {
                    if (vos[i].getDefinevalue().equals(selectedTab)) {
                        // The tab was just appended, so its index is the last; if no title
                        // matches, the pane keeps its default selection.
                        getCondPanel().setSelectedIndex(getCondPanel().getTabCount() - 1);
                    }
                }
            }
        }
        getCondPanel().updateUI();
    }

    /**
     * 记住当前选中的页签，并把当前页签存入缓存。
     */
    private void saveCondPanel() {
        // getSelectedIndex is -1 when the pane has no tabs, which stores null so no tab is forced
        // on the next rebuild.
        selectedTab = getCondPanel().getSelectedIndex() < 0 ? null : getCondPanel().getTitleAt(
                getCondPanel().getSelectedIndex());
        for (int i = 0; i < getCondPanel().getTabCount(); i++) {
            // Re-registers every open tab under its current title, so the cache holds the panels
            // being shown; entries of unticked items are left in place.
            m_tabpanelchche.remove(getCondPanel().getTitleAt(i));
            m_tabpanelchche.put(getCondPanel().getTitleAt(i), getCondPanel().getComponentAt(i));
        }
    }

    public void setPk_corp(String pk_corp) {
        // Stored for tabs built later, while open tabs are updated right away.
        m_pk_corp = pk_corp;
        for (int i = 0; i < getCondPanel().getTabCount(); i++) {
            ((TabPanel) getCondPanel().getComponentAt(i)).setPk_corp(pk_corp);
        }
    }

    public void setPk_glorgbook(String pk_glorgbook) {
        m_pk_glorgbook = pk_glorgbook;
        // The company key is derived from the book through VoucherDataCenter, but open tabs
        // receive only the book here; the derived company reaches tabs at the next
        // prepareCondPanel.
        m_pk_corp = VoucherDataCenter.getPk_corpByPk_glorgbook(pk_glorgbook);
        for (int i = 0; i < getCondPanel().getTabCount(); i++) {
            ((TabPanel) getCondPanel().getComponentAt(i)).setPk_glorgbook(pk_glorgbook);
        }
    }

    /**
     * tablemodel 属性值。
     */
    public void setTablemodel(QueryDefineTableModel newTablemodel) {
        tablemodel = newTablemodel;
    }
}
