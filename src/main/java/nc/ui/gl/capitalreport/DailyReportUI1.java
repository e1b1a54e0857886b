/*
 * Shows a daily balance report as a wide scrolling table with a frozen left table in the row
 * header, under a head strip of labels and a combo box. The no-arg constructor builds the
 * components on demand, defines the column formats and binds both table models to one shared
 * TableFormatTackle. setTableData turns a query into BillFormatVO flags, then resetFormat first
 * makes every column visible again and then hides the column keys those flags exclude. The combo
 * box toggles the number-format flag and re-applies resetFormat. Row selection is mirrored between
 * the two tables, and a double click is handed to the registered IDetailView.
 */
package nc.ui.gl.capitalreport;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import nc.ui.gl.IDetailView;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.dailyreport.DailyFixTableModel;
import nc.ui.gl.dailyreport.DailyTableModel;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.accbook.ColFormatVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;

public class DailyReportUI1 extends nc.ui.pub.beans.UIPanel implements MouseListener, ItemListener, ListSelectionListener {
    /**
     * 拖动冻结表头调整列宽时，同步冻结表格的可视宽度
     */
    class MyMouseMotionAdapter extends java.awt.event.MouseMotionAdapter {

        @Override
        public void mouseDragged(MouseEvent e) {
            // Acts only while a column of the frozen header is being resized, not on other drags.
            // The viewport width is set to the new total column width, so the row header grows or
            // shrinks with the column. With all four frozen columns visible at their starting
            // widths, that total is 60+100+60+40 = 260.
            if (e.getSource() == fixTable.getTableHeader() && (fixTable.getTableHeader().getResizingColumn() != null)) {
                fixTable.setPreferredScrollableViewportSize(new java.awt.Dimension(
                        fixTable.getColumnModel().getTotalColumnWidth(), fixTable.getHeight()));
            }
        }
    }

    /**
     * Every ivj field below is created on first use by its getter and then reused.
     */
    private UIComboBox ivjbillType = null;

    private UILabel ivjcurrType = null;

    private UILabel ivjlabel = null;

    private UILabel ivjlabel2 = null;

    private UITablePane ivjMyTablePane = null;

    private UILabel ivjUILabel21 = null;

    /**
     * Replaced by a new instance in initTable. It shares its TableFormatTackle with fixModel.
     */
    public DailyTableModel m_model;

    /**
     * Frozen table that initTable installs as the row header. recoveTableFormat and
     * setTableColVisibility reach this same instance through the row header.
     */
    UITable fixTable = new UITable();

    /**
     * Fed the same BalanceBSVO array as m_model, so row i in both tables is the same record.
     */
    DailyFixTableModel fixModel = new DailyFixTableModel();

    // 辅币／本币／院集团本位币的显示与不显示的字段索引设置
    int[] commonVis = new int[] {};

    /**
     * Column key hidden by resetFormat when the report is not multi-org.
     */
    int corpVis = 2;

    /**
     * Keys of the 50-wide column in each of the four multi-head groups. These values are column
     * keys, not view indexes: setTableColVisibility matches them against ColFormatVO.getColKey.
     */
    int numberVis[] = new int[] { 38, 13, 17, 39 };

    /**
     * Column key hidden when the report is limited to a single currency type.
     */
    int currtypeVis = 3;

    /**
     * Keys of the second column in each group, listed in the same group order as numberVis.
     */
    int[] oriCurrTypeVis = new int[] { 40, 14, 18, 41 };

    /**
     * Keys of the fourth column in each group.
     */
    int[] locCurrTypeVis = new int[] { 42, 16, 20, 44 };

    /**
     * Keys of the third column in each group.
     */
    int[] auxCurrTypeVis = new int[] { 45, 15, 19, 46 };

    /**
     * Created lazily by getFormat. setTableData and itemStateChanged change its flags, and
     * resetFormat reads them.
     */
    private BillFormatVO format;

    private UILabel ivjlbPeriod = null;

    private UIPanel ivjHeadPanel = null;

    /**
     * Only this constructor calls initialize.
     */
    public DailyReportUI1() {
        super();
        initialize();
    }

    /**
     * Builds no components, tables or listeners, because initialize runs only from the no-arg
     * constructor.
     */
    public DailyReportUI1(java.awt.LayoutManager p0) {
        super(p0);
    }

    public DailyReportUI1(java.awt.LayoutManager p0, boolean p1) {
        super(p0, p1);
    }

    public DailyReportUI1(boolean p0) {
        super(p0);
    }

    /**
     * 返回 billType 特性值。
     * 
     * @return nc.ui.pub.beans.UIComboBox
     */
    private UIComboBox getbillType() {
        // Lazy getter: the combo box is built once and cached. If construction fails,
        // handleException (an empty method) receives the error and the field stays null.
        if (ivjbillType == null) {
            try {
                ivjbillType = new UIComboBox();
                ivjbillType.setName("billType");
                // Absolute bounds, because the head panel uses a null layout.
                ivjbillType.setBounds(497, 32, 100, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbillType;
    }

    /**
     * 返回 currType 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getcurrType() {
        if (ivjcurrType == null) {
            try {
                ivjcurrType = new UILabel();
                ivjcurrType.setName("currType");
                ivjcurrType.setBorder(new EtchedBorder());
                ivjcurrType.setText("");
                ivjcurrType.setBounds(497, 6, 100, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcurrType;
    }

    /**
     * Returns the single BillFormatVO shared by every formatting step. On first call it creates
     * one with that class's default flags.
     */
    public BillFormatVO getFormat() {
        if (format == null) {
            format = new BillFormatVO();
        }
        return format;
    }

    /**
     * 返回 HeadPanel 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getHeadPanel() {
        if (ivjHeadPanel == null) {
            try {
                ivjHeadPanel = new UIPanel();
                ivjHeadPanel.setName("HeadPanel");
                // Only the height of 60 matters here. BorderLayout stretches a North component
                // across the full width and takes its height from the preferred size.
                ivjHeadPanel.setPreferredSize(new java.awt.Dimension(0, 60));
                // With a null layout, children appear only where their own setBounds calls place
                // them.
                ivjHeadPanel.setLayout(null);
                // The field is already assigned at this point, so getHeadPanel() returns it
                // instead of recursing.
                getHeadPanel().add(getUILabel21(), getUILabel21().getName());
                getHeadPanel().add(getlbPeriod(), getlbPeriod().getName());
                getHeadPanel().add(getlabel2(), getlabel2().getName());
                getHeadPanel().add(getcurrType(), getcurrType().getName());
                getHeadPanel().add(getlabel(), getlabel().getName());
                getHeadPanel().add(getbillType(), getbillType().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHeadPanel;
    }

    /**
     * 返回 label 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getlabel() {
        if (ivjlabel == null) {
            try {
                ivjlabel = new UILabel();
                ivjlabel.setName("label");
                // The label text comes from the multilingual resource service under this module
                // and key.
                ivjlabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000023"));
                ivjlabel.setBounds(416, 32, 60, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabel;
    }

    /**
     * 返回 label2 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getlabel2() {
        if (ivjlabel2 == null) {
            try {
                ivjlabel2 = new UILabel();
                ivjlabel2.setName("label2");
                ivjlabel2.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000024"));
                ivjlabel2.setBounds(433, 6, 43, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabel2;
    }

    /**
     * 返回 lbPeriod 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getlbPeriod() {
        if (ivjlbPeriod == null) {
            try {
                ivjlbPeriod = new UILabel();
                ivjlbPeriod.setName("lbPeriod");
                ivjlbPeriod.setBorder(new EtchedBorder());
                ivjlbPeriod.setText("");
                ivjlbPeriod.setBounds(75, 6, 292, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbPeriod;
    }

    /**
     * 返回 MyTablePane 特性值。
     * 
     * @return nc.ui.pub.beans.UITablePane
     */
    private UITablePane getMyTablePane() {
        // Holds the main table. initTable later fills its row header and upper-left corner with
        // the frozen table and header.
        if (ivjMyTablePane == null) {
            try {
                ivjMyTablePane = new UITablePane();
                ivjMyTablePane.setName("MyTablePane");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMyTablePane;
    }

    /**
     * Returns -1 when nothing is selected. Because valueChanged mirrors selections, this index
     * also matches the frozen table.
     */
    public int getSelectedRow() {
        return getMyTablePane().getTable().getSelectedRow();
    }

    /**
     * 返回 UILabel21 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getUILabel21() {
        if (ivjUILabel21 == null) {
            try {
                ivjUILabel21 = new UILabel();
                ivjUILabel21.setName("UILabel21");
                ivjUILabel21.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000026"));
                ivjUILabel21.setBounds(12, 6, 61, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel21;
    }

    /**
     * Empty, so component-construction failures are dropped and the getters may return null.
     */
    private void handleException(Throwable exception) {
    }

    /*
     * 表结构设计
     */
    private ColFormatVO[] initColFormatVO() {
        // Defines 22 columns. The first four are frozen (keys 0 to 3) and go to the frozen table;
        // the other 18 scroll. From index 4 on, array index and column key differ (index 4 has key
        // 37). Columns 5 to 20 form four multi-head groups of four columns each, and the key
        // arrays above rely on this layout.
        ColFormatVO[] colFormatVOs = new ColFormatVO[22];

        colFormatVOs[0] = new ColFormatVO();
        // The key links this column to its model data and to the visibility arrays. Lookups go by
        // key, never by array position.
        colFormatVOs[0].setColKey(0);
        colFormatVOs[0].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0003072"));
        colFormatVOs[0].setColWidth(60);
        // Frozen columns are handled by the setFix* calls and shown in the frozen table.
        colFormatVOs[0].setFrozen(true);
        colFormatVOs[0].setVisiablity(true);
        colFormatVOs[0].setAlignment(javax.swing.SwingConstants.LEFT);
        colFormatVOs[0].setMultiHeadStr(null);

        colFormatVOs[1] = new ColFormatVO();
        colFormatVOs[1].setColKey(1);
        colFormatVOs[1].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0003069"));
        colFormatVOs[1].setColWidth(100);
        colFormatVOs[1].setFrozen(true);
        colFormatVOs[1].setVisiablity(true);
        colFormatVOs[1].setAlignment(javax.swing.SwingConstants.LEFT);
        colFormatVOs[1].setMultiHeadStr(null);

        colFormatVOs[2] = new ColFormatVO();
        colFormatVOs[2].setColKey(2);
        colFormatVOs[2].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0000783"));
        colFormatVOs[2].setColWidth(60);
        colFormatVOs[2].setFrozen(true);
        colFormatVOs[2].setVisiablity(true);
        colFormatVOs[2].setMultiHeadStr(null);
        colFormatVOs[2].setAlignment(javax.swing.SwingConstants.LEFT);

        colFormatVOs[3] = new ColFormatVO();
        colFormatVOs[3].setColKey(3);
        colFormatVOs[3].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0001755"));
        colFormatVOs[3].setColWidth(40);
        colFormatVOs[3].setFrozen(true);
        colFormatVOs[3].setVisiablity(true);
        colFormatVOs[3].setAlignment(javax.swing.SwingConstants.CENTER);
        colFormatVOs[3].setMultiHeadStr(null);

        colFormatVOs[4] = new ColFormatVO();
        // Narrow centred column outside any group. It is never named by the visibility arrays, so
        // it stays visible.
        colFormatVOs[4].setColKey(37);
        colFormatVOs[4].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002301"));
        colFormatVOs[4].setColWidth(25);
        colFormatVOs[4].setFrozen(false);
        colFormatVOs[4].setVisiablity(true);
        colFormatVOs[4].setAlignment(javax.swing.SwingConstants.CENTER);
        colFormatVOs[4].setMultiHeadStr(null);

        colFormatVOs[5] = new ColFormatVO();
        colFormatVOs[5].setColKey(38);
        colFormatVOs[5].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
        colFormatVOs[5].setColWidth(50);
        colFormatVOs[5].setFrozen(false);
        colFormatVOs[5].setVisiablity(true);
        colFormatVOs[5].setAlignment(javax.swing.SwingConstants.RIGHT);
        // Columns that share this multi-head string are drawn under one group header by
        // setMultiHead.
        colFormatVOs[5].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000042"));

        colFormatVOs[6] = new ColFormatVO();
        colFormatVOs[6].setColKey(40);
        colFormatVOs[6].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
        colFormatVOs[6].setColWidth(85);
        colFormatVOs[6].setFrozen(false);
        colFormatVOs[6].setVisiablity(true);
        colFormatVOs[6].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[6].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000042"));

        colFormatVOs[7] = new ColFormatVO();
        colFormatVOs[7].setColKey(45);
        colFormatVOs[7].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
        colFormatVOs[7].setColWidth(85);
        colFormatVOs[7].setFrozen(false);
        colFormatVOs[7].setVisiablity(true);
        colFormatVOs[7].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[7].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000042"));

        colFormatVOs[8] = new ColFormatVO();
        colFormatVOs[8].setColKey(42);
        colFormatVOs[8].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
        colFormatVOs[8].setColWidth(85);
        colFormatVOs[8].setFrozen(false);
        colFormatVOs[8].setVisiablity(true);
        colFormatVOs[8].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[8].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000042"));

        colFormatVOs[9] = new ColFormatVO();
        // Second group, keys 13 to 16, in the same order as the first: numberVis, oriCurrTypeVis,
        // auxCurrTypeVis, locCurrTypeVis.
        colFormatVOs[9].setColKey(13);
        colFormatVOs[9].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
        colFormatVOs[9].setColWidth(50);
        colFormatVOs[9].setFrozen(false);
        colFormatVOs[9].setVisiablity(true);
        colFormatVOs[9].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[9].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000043"));

        colFormatVOs[10] = new ColFormatVO();
        colFormatVOs[10].setColKey(14);
        colFormatVOs[10].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
        colFormatVOs[10].setColWidth(85);
        colFormatVOs[10].setFrozen(false);
        colFormatVOs[10].setVisiablity(true);
        colFormatVOs[10].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[10].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000043"));

        colFormatVOs[11] = new ColFormatVO();
        colFormatVOs[11].setColKey(15);
        colFormatVOs[11].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
        colFormatVOs[11].setColWidth(85);
        colFormatVOs[11].setFrozen(false);
        colFormatVOs[11].setVisiablity(true);
        colFormatVOs[11].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[11].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000043"));

        colFormatVOs[12] = new ColFormatVO();
        colFormatVOs[12].setColKey(16);
        colFormatVOs[12].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
        colFormatVOs[12].setColWidth(85);
        colFormatVOs[12].setFrozen(false);
        colFormatVOs[12].setVisiablity(true);
        colFormatVOs[12].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[12].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000043"));

        colFormatVOs[13] = new ColFormatVO();
        colFormatVOs[13].setColKey(17);
        colFormatVOs[13].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
        colFormatVOs[13].setColWidth(50);
        colFormatVOs[13].setFrozen(false);
        colFormatVOs[13].setVisiablity(true);
        colFormatVOs[13].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[13].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000044"));

        colFormatVOs[14] = new ColFormatVO();
        colFormatVOs[14].setColKey(18);
        colFormatVOs[14].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
        colFormatVOs[14].setColWidth(85);
        colFormatVOs[14].setFrozen(false);
        colFormatVOs[14].setVisiablity(true);
        colFormatVOs[14].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[14].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000044"));

        colFormatVOs[15] = new ColFormatVO();
        colFormatVOs[15].setColKey(19);
        colFormatVOs[15].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
        colFormatVOs[15].setColWidth(85);
        colFormatVOs[15].setFrozen(false);
        colFormatVOs[15].setVisiablity(true);
        colFormatVOs[15].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[15].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000044"));

        colFormatVOs[16] = new ColFormatVO();
        colFormatVOs[16].setColKey(20);
        colFormatVOs[16].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
        colFormatVOs[16].setColWidth(85);
        colFormatVOs[16].setFrozen(false);
        colFormatVOs[16].setVisiablity(true);
        colFormatVOs[16].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[16].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000044"));

        colFormatVOs[17] = new ColFormatVO();
        // Like key 37, this column has no group and stays visible under every format.
        colFormatVOs[17].setColKey(43);
        colFormatVOs[17].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002301"));
        colFormatVOs[17].setColWidth(25);
        colFormatVOs[17].setFrozen(false);
        colFormatVOs[17].setVisiablity(true);
        colFormatVOs[17].setAlignment(javax.swing.SwingConstants.CENTER);
        colFormatVOs[17].setMultiHeadStr(null);

        colFormatVOs[18] = new ColFormatVO();
        colFormatVOs[18].setColKey(39);
        colFormatVOs[18].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002282"));
        colFormatVOs[18].setColWidth(50);
        colFormatVOs[18].setFrozen(false);
        colFormatVOs[18].setVisiablity(true);
        colFormatVOs[18].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[18].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000045"));

        colFormatVOs[19] = new ColFormatVO();
        colFormatVOs[19].setColKey(41);
        colFormatVOs[19].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0000901"));
        colFormatVOs[19].setColWidth(85);
        colFormatVOs[19].setFrozen(false);
        colFormatVOs[19].setVisiablity(true);
        colFormatVOs[19].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[19].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000045"));

        colFormatVOs[20] = new ColFormatVO();
        colFormatVOs[20].setColKey(46);
        colFormatVOs[20].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0003946"));
        colFormatVOs[20].setColWidth(85);
        colFormatVOs[20].setFrozen(false);
        colFormatVOs[20].setVisiablity(true);
        colFormatVOs[20].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[20].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000045"));

        colFormatVOs[21] = new ColFormatVO();
        colFormatVOs[21].setColKey(44);
        colFormatVOs[21].setColName(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0002592"));
        colFormatVOs[21].setColWidth(85);
        colFormatVOs[21].setFrozen(false);
        colFormatVOs[21].setVisiablity(true);
        colFormatVOs[21].setAlignment(javax.swing.SwingConstants.RIGHT);
        colFormatVOs[21].setMultiHeadStr(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000045"));

        return colFormatVOs;
    }

    private void initialize() {
        try {
            getbillType().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000027"));
            getbillType().addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000028"));

            setName("DailyReportUI");
            setLayout(new java.awt.BorderLayout());
            setSize(770, 410);
            add(getHeadPanel(), "North");
            add(getMyTablePane(), "Center");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Runs outside the try block, so a component that failed to build surfaces here as an
        // exception, not silently.
        initTable();

        getMyTablePane().getTable().addMouseListener(this);
        getMyTablePane().getTable().getSelectionModel().addListSelectionListener(this);
        fixTable.getSelectionModel().addListSelectionListener(this);
        getbillType().addItemListener(this);
        fixTable.getTableHeader().addMouseMotionListener(new MyMouseMotionAdapter());
        // Applies the default BillFormatVO flags once, so the initial columns already match a
        // format.
        resetFormat(getFormat());
    }

    /**
     * One TableFormatTackle serves both models, so a visibility flag set on its ColFormatVO array
     * affects both tables the next time it is applied.
     */
    private void initTable() {
        UITable table = getMyTablePane().getTable();

        m_model = new DailyTableModel();
        ColFormatVO[] colVOs = initColFormatVO();
        TableFormatTackle vo = new TableFormatTackle();
        vo.setColFormatVO(colVOs);
        m_model.setFormatVO(vo);
        fixModel.setFormatVO(vo);
        table.setModel(m_model);
        fixTable.setModel(fixModel);
        // Widths, alignment, group headers and visibility are pushed to the main table; the
        // setFix* calls do the same for the frozen table.
        vo.setColWidth(table);
        vo.setAlignment(table);
        vo.setMultiHead(table);
        vo.setVisiablity(table);
        vo.setFixColWidth(fixTable);
        vo.setFixMultiHead(fixTable);
        vo.setFixVisiablity(fixTable);
        ((DailyTableModel) (table.getModel())).setFormatVO(vo);
        ((DailyFixTableModel) (fixTable.getModel())).setFormatVO(vo);
        // Auto-resize is off on both tables so columns keep their set widths and the main table
        // scrolls horizontally instead of squeezing its columns.
        fixTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // As the row header, the frozen table scrolls vertically with the main table but stays put
        // when scrolling horizontally.
        getMyTablePane().setRowHeaderView(fixTable);
        getMyTablePane().setCorner("UPPER_LEFT_CORNER", fixTable.getTableHeader());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Single selection on both tables matches valueChanged, which mirrors one row index at a
        // time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fixTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * 监听comboBox事件
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // State 1 is ItemEvent.SELECTED. The DESELECTED event that comes with each change is
        // ignored, so one user choice triggers one reformat.
        if (e.getStateChange() == 1) {
            // 是否作了改变
            if (getbillType().getSelectedItem().toString().trim().equals(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000028"))) {
                // The second combo entry turns number format off, and resetFormat then hides the
                // numberVis columns.
                getFormat().setNumberFormat(false);
            } else {
                getFormat().setNumberFormat(true);
            }
            // Re-enters resetFormat. Its setSelectedItem call picks the entry that is already
            // selected, so under standard JComboBox behaviour no further event is fired.
            resetFormat(getFormat());
        }
    }

    /**
     * main 方法注解。
     */
    public static void main(java.lang.String[] args) {
        // Standalone launcher that shows the panel in a frame and exits the JVM when the frame
        // closes.
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            DailyReportUI1 aDailyReportUI = new DailyReportUI1();
            frame.setContentPane(aDailyReportUI);
            frame.setSize(aDailyReportUI.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {

                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // The insets are known only once the frame is shown. Adding them gives the content
            // area the panel's own size of 770×410 instead of losing the border and title bar.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // Prints to standard error, while the stack trace goes to standard output.
            System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * 恢复所有列的可见性。
     */
    private void recoveTableFormat() {
        // Sets every column visible and re-applies that to both tables. resetFormat calls this
        // first because it only computes columns to hide; without it, columns hidden by an earlier
        // format would stay hidden.
        UITable table = getMyTablePane().getTable();
        // Takes the row header's first component, which is the frozen table installed by
        // initTable. This local hides the field of the same name.
        UITable fixTable = (UITable) (getMyTablePane().getRowHeader().getComponents())[0];
        TableFormatTackle vo = ((DailyTableModel) (table.getModel())).getFormatVO();
        ColFormatVO[] colFormats = vo.getColFormatVOs();
        for (int i = 0; i < colFormats.length; i++) {
           colFormats[i].setVisiablity(true);
        }
        vo.setFixVisiablity(fixTable);
        vo.setVisiablity(table);
        // Group headers are rebuilt after visibility, so they span only the columns now visible.
        vo.setMultiHead(table);
    }

    /**
     * Two passes over the same conditions: the first counts how many keys to hide, the second
     * fills the array. The branches must stay identical, or pos will overrun or underfill
     * invisCols. Example: single org, one non-local-aux currency chosen as local (multiOrg false,
     * multiCurrType false, numberFormat true, locAux false, locCurr true) gives len = 1+1+4+4 =
     * 10, hiding keys 2, 3, 45, 15, 19, 46, 40, 14, 18, 41.
     */
    private void resetFormat(BillFormatVO format) {
        boolean isMultiCorp = format.isMultiOrg();
        boolean isMultiCurrType = format.isMultiCurrType();
        boolean isNumberFormat = format.isNumberFormat();
        boolean isLocAuxCurrType = format.isLocAuxCurrType();
        boolean isLocCurrType = format.isLocCurrType();
        boolean isAuxCurrType = format.isAuxCurrType();
        int[] invisCols = null;
        int len = 0;
        if (!isMultiCorp) {
            len++;
        }
        if (!isMultiCurrType) {
            len++;
        }
        if (!isNumberFormat) {
            len += numberVis.length;
        }
        // Without the local-aux setting, the third column of each group is always hidden. Choosing
        // the local currency additionally hides the second column.
        if (!isLocAuxCurrType) {
            len += auxCurrTypeVis.length;
            if (isLocCurrType) {
                len += oriCurrTypeVis.length;
            }
        } else {
            if (isLocCurrType) {
                len += oriCurrTypeVis.length + auxCurrTypeVis.length;
            }
            if (isAuxCurrType) {
                len += oriCurrTypeVis.length + locCurrTypeVis.length;
            }
        }

        invisCols = new int[len];

        int pos = 0;
        if (!isMultiCorp) {
            invisCols[pos] = corpVis;
            pos++;
        }
        if (!isMultiCurrType) {
            invisCols[pos] = currtypeVis;
            pos++;
        }
        if (!isNumberFormat) {
            for (int i = 0; i < numberVis.length; i++) {
                invisCols[pos] = numberVis[i];
                pos++;
            }
        }
        if (!isLocAuxCurrType) {
            for (int i = 0; i < auxCurrTypeVis.length; i++) {
                invisCols[pos] = auxCurrTypeVis[i];
                pos++;
            }
            if (isLocCurrType) {
                for (int k = 0; k < oriCurrTypeVis.length; k++) {
                    invisCols[pos] = oriCurrTypeVis[k];
                    pos++;
                }
            }
        } else {
            if (isLocCurrType) {
                for (int k = 0; k < auxCurrTypeVis.length; k++) {
                    invisCols[pos] = auxCurrTypeVis[k];
                    pos++;
                }
                for (int i = 0; i < oriCurrTypeVis.length; i++) {
                    invisCols[pos] = oriCurrTypeVis[i];
                    pos++;
                }
            }
            if (isAuxCurrType) {
                for (int i = 0; i < oriCurrTypeVis.length; i++) {
                    invisCols[pos] = oriCurrTypeVis[i];
                    pos++;
                }
                for (int i = 0; i < locCurrTypeVis.length; i++) {
                    invisCols[pos] = locCurrTypeVis[i];
                    pos++;
                }
            }
        }
        // Recover first, then hide: visibility is rebuilt from scratch on every call.
        recoveTableFormat();
        setTableColVisibility(invisCols, false);
        // Keeps the combo box in step with the flag. If the selection actually changes, the
        // listener attached in initialize runs itemStateChanged, which sets the same flag and
        // calls resetFormat once more.
        if (isNumberFormat) {
            getbillType().setSelectedItem(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000027"));
        } else {
            getbillType().setSelectedItem(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000028"));
        }
    }

    /**
     * 设置指定的列在表格视图中的可见性。
     */
    private void setTableColVisibility(int[] colsNum, boolean isVisiabled) {
        // For each requested key, searches the column formats and updates only the first match.
        // Keys that match no column are ignored, and duplicate keys just set the same flag again.
        UITable table = getMyTablePane().getTable();
        UITable fixTable = (UITable) (getMyTablePane().getRowHeader().getComponents())[0];

        TableFormatTackle vo = ((DailyTableModel) (table.getModel())).getFormatVO();
        ColFormatVO[] colFormats = vo.getColFormatVOs();
        for (int i = 0; i < colsNum.length; i++) {
            for (int j = 0; j < colFormats.length; j++) {
                if ((colFormats[j].getColKey() == colsNum[i])) {
                    colFormats[j].setVisiablity(isVisiabled);
                    break;
                }
            }
        }
        // Flags alone do nothing until they are applied to both tables; multi-head runs last so
        // group headers follow the new visibility.
        vo.setFixVisiablity(fixTable);
        vo.setVisiablity(table);
        vo.setMultiHead(table);
    }

    /**
     * Needs qryVO.getPk_glorgbook() to have at least one entry, because element 0 is read below.
     * The format is derived and applied before the data is loaded.
     */
    public void setTableData(BalanceBSVO[] vos, GlQueryVO qryVO) {
        // Organisations are shown separately only when more than one org book is queried and
        // combining is off. One book, or a combined query, hides the organisation column (key 2).
        if (qryVO.getPk_glorgbook().length > 1 && !qryVO.isMultiCorpCombine()) {
            getFormat().setMultiOrg(true);
        } else {
            getFormat().setMultiOrg(false);
        }
        getFormat().setLocAuxCurrType(qryVO.isLocalFrac());
        // Both flags are cleared on every call so one query's currency choice does not carry over
        // to the next.
        getFormat().setLocCurrType(false);
        getFormat().setAuxCurrType(false);
        // The all-currency choice keeps the currency-type column and sets neither the local nor
        // the aux flag, so no currency group column is hidden unless local-aux is off.
        if (CurrTypeConst.ALL_CURRTYPE.equals(qryVO.getCurrTypeName())) {
            getFormat().setMultiCurrType(true);
        } else {
            getFormat().setMultiCurrType(false);
            if (CurrTypeConst.LOC_CURRTYPE.equals(qryVO.getCurrTypeName())) {
                getFormat().setLocCurrType(true);
            }
            if (CurrTypeConst.AUX_CURRTYPE.equals(qryVO.getCurrTypeName())) {
                getFormat().setAuxCurrType(true);
            }
        }
        // Reformats before setData, so the new rows are drawn with the new column set.
        resetFormat(getFormat());
        // A null array becomes empty, so both models get zero rows instead of null.
        if (vos == null) {
            vos = new BalanceBSVO[] {};
        }
        // 加到表格模型中
        ((DailyTableModel) (getMyTablePane().getTable().getModel())).setData(vos);
       ((DailyTableModel) (getMyTablePane().getTable().getModel())).setDefaultCorpPk(qryVO.getPk_glorgbook()[0]);
        // Gets the same array as the main model, which keeps row indexes aligned for valueChanged.
        fixModel.setData(vos);
        // If either cache lookup throws, the exception is discarded and the model keeps whatever
        // currency PKs it had before.
        try {
            String pk_auxCurrType = GLParaDataCache.getInstance().PkFracCurr(qryVO
                    .getBaseGlOrgBook());
            String pk_locCurrType = GLParaDataCache.getInstance().PkLocalCurr(qryVO
                    .getBaseGlOrgBook());
            ((DailyTableModel) (getMyTablePane().getTable().getModel())).setLocCurrTypePK(pk_locCurrType);
            ((DailyTableModel) (getMyTablePane().getTable().getModel())).setAuxCurrTypePK(pk_auxCurrType);
        } catch (Exception exp) {
        }
        // 期间
        getlbPeriod().setText(qryVO.getDate()+"-----"+qryVO.getEndDate());
        // 货币
        if (qryVO.getCurrTypeName() == null || qryVO.getCurrTypeName().trim().equals("")) {
            getcurrType().setText(
                    nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000046"));
        } else {
            getcurrType().setText(qryVO.getCurrTypeName());
        }
        // Invalidate and repaint make the pane pick up the changed column set and data.
        getMyTablePane().invalidate();
        getMyTablePane().repaint();
        repaint();
    }

    /**
     * 设定冻结的表格与主表格的同步选择
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Each direction copies the row index into the other table. The echo event then sets the
        // same row again, which is no change, so the back-and-forth stops.
        if (e.getSource() == fixTable.getSelectionModel()) {
            int i = fixTable.getSelectedRow();
            // Skips -1, which occurs when the selection is cleared; setRowSelectionInterval(-1,
            // -1) would throw.
            if (i >= 0) {
                getMyTablePane().getTable().setRowSelectionInterval(i, i);
            }
        }
        if (e.getSource() == getMyTablePane().getTable().getSelectionModel()) {
            int i = getMyTablePane().getTable().getSelectedRow();
            if (i >= 0) {
                fixTable.setRowSelectionInterval(i, i);
            }
        }
    }

    /**
     * Single receiver for double-click drill-down. It must be set before any double click, or
     * mouseClicked will fail on null.
     */
    private IDetailView m_dailyReprit1View = null;

    /**
     * Replaces any view registered earlier; only one is held.
     */
    public void addbalanceSubViewListener(IDetailView dailyReprit1View) {
        m_dailyReprit1View = dailyReprit1View;
    }

    /**
     * 打开新界面,显示明细账.
     *
     */
    @Override
    public void mouseClicked(MouseEvent event) {
        // Reacts only to a click count of exactly 2 on the main table. Clicks on the frozen table,
        // and third clicks, do nothing.
        if (event.getSource() == getMyTablePane().getTable() && event.getClickCount() == 2) {
            m_dailyReprit1View.openDetails();
        }
    }

    /**
     * These empty handlers exist only because MouseListener requires them.
     */
    @Override
    public void mousePressed(MouseEvent event) {
    }

    @Override
    public void mouseReleased(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    @Override
    public void mouseExited(MouseEvent event) {
    }
}
