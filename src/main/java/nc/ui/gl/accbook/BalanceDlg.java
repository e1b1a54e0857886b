/*
 * Shows a six-row balance summary for one account subject in one period: opening balance, the
 * period's two sides, the year-to-date two sides, and closing balance. setParam builds the shared
 * GlQueryVO and keeps the detail balances that match the query's auxiliary values, then calls
 * refresh. refresh runs queryData, which fetches remote figures, adds the detail balances into the
 * period, year and closing figures, and reshapes each one with getBalanceByOri. refreshUI then
 * fills the header fields, caches currency keys on first use and rebuilds the table model before
 * loading the rows. refresh does nothing until setParam has stored a query.
 */
package nc.ui.gl.accbook;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.bs.logging.Logger;
import nc.bs.uif2.common.DlgComponentUtil;
import nc.itf.fi.pub.Currency;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

public class BalanceDlg extends UIDialog {
    /**
     * Builds the components and table through initialize, as the Container constructor below also
     * does.
     */
    public BalanceDlg() {
        super();
        initialize();
    }

    public BalanceDlg(Container parent) {
        super(parent);
        initialize();
    }

    /**
     * Unlike the two constructors above, this one and the two Frame constructors do not call
     * initialize, so no content pane, listeners or table model are set up by them.
     */
    public BalanceDlg(Container parent, String title) {
        super(parent, title);
    }

    public BalanceDlg(Frame owner) {
        super(owner);
    }

    public BalanceDlg(Frame owner, String title) {
        super(owner, title);
    }

    private UIButton ivjbnOK = null;
    private UIButton ivjbnRefresh = null;

    /**
     * One listener serves all three controls and routes by event source. Each route goes through a
     * connEtoC wrapper that catches any Throwable and passes it to handleException, whose body is
     * empty, so failures in these handlers end there.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    class IvjEventHandler implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == BalanceDlg.this.getbnOK())
                connEtoC1(e);
            if (e.getSource() == BalanceDlg.this.getbnRefresh())
                connEtoC2(e);
            if (e.getSource() == BalanceDlg.this.getcbContainAssSub())
                connEtoC3(e);
        };
    };

    private UILabel ivjLabel1 = null;
    private UILabel ivjLabel11 = null;
    private JPanel ivjUIDialogContentPane = null;
    private UICheckBox ivjcbContainAssSub = null;
    private UILabel ivjLabel12 = null;
    private UILabel ivjLabel121 = null;
    private UITextField ivjlbAccsubj = null;
    private UITextField ivjlbAss = null;
    private UITextField ivjlbCurrtype = null;
    private UITextField ivjlbPeriod = null;
    private UITablePane ivjTablePane = null;
    /**
     * Query shared by refresh, queryData and the checkbox handler; it stays null until setParam
     * runs, and refresh returns early while it is null.
     */
    private GlQueryVO qryvo = null;
    private TableDataModel dataModel = new TableDataModel();
    /**
     * Detail balances from setParam, already filtered by auxiliary ID; queryData adds clones of
     * them into the period, year and closing figures and compares their periods with the query.
     */
    private GlBalanceVO[] detailsBalance = null;
    /**
     * Filled lazily in refreshUI only while null and never cleared, so the first org book seen
     * fixes it for later calls.
     */
    private String pk_LocCurrtype = null;
    /**
     * Set in refreshUI only when the org book uses a fractional currency; its presence switches
     * table column 3 to data type 3.
     */
    private String pk_AuxCurrtype = null;
    /**
     * Cached result of the fractional-currency setting, looked up once in refreshUI.
     */
    private Boolean isLocalAux = null;
    BalanceTableModel tableModel = null;

    /**
     * Table model with a fixed six rows and five columns. Column 0 shows the row labels from
     * colHeader; the other columns ask the data center for a row, a key from colKey and a data
     * type.
     */
    public class BalanceTableModel extends AbstractTableModel {
        ITableDataCenter dataCenter = null;

        String[] colHeader =
            {
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000459"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000044"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000045"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000046"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000047"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000048") };
        String[] header =
            {
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000049"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000050"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000051"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053") };
        /**
         * Keys for display columns 1 to 4, indexed as col - 1 because column 0 holds the labels.
         */
        int[] colKey = { 10, 11, 12, 13 };
        public BalanceTableModel() {
            super();
        }
        public BalanceTableModel(ITableDataCenter m_Datacenter) {
            super();
            dataCenter = m_Datacenter;
        }
        public int getColumnCount() {
            return 5;
        }
        public String getColumnName(int col) {
            return header[col];
        }
        public int getRowCount() {
            return 6;
        }
        /**
         * Worked case: row 2, column 2 gives dataType 2 and key colKey[1] = 11. Column 3 reads the
         * dialog's pk_AuxCurrtype; without an auxiliary currency it uses type 4, so columns 3 and
         * 4 then show the same type.
         */
        public Object getValueAt(int row, int col) {
            if (col == 0) {
                return colHeader[row];
            } else {
                int dataType = 0;
                switch (col) {
                    case 1 :
                        dataType = 1;
                        break;
                    case 2 :
                        dataType = 2;
                        break;
                    case 3 :
                        if (pk_AuxCurrtype != null)
                            dataType = 3;
                        else
                            dataType = 4;
                        break;
                    case 4 :
                        dataType = 4;
                        break;
                }
                return dataCenter.getValue(row, colKey[col - 1], dataType);
            }

        }

    }

    /**
     * Closes the dialog with an OK result.
     */
    public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        closeOK();
    }

    public void bnRefresh_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        refresh();
    }

    public void breaker() {
        Logger.debug("");
    }

    /**
     * Copies the checkbox state into the query; the next refresh uses it. setParam forces the flag
     * back to true each time it runs.
     */
    public void cbContainAssSub_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        if (qryvo != null) {
            qryvo.setIncludeUnTallyed(getcbContainAssSub().isSelected());
        }
    }

    private void connEtoC1(ActionEvent arg1) {
        try {
            bnOK_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(ActionEvent arg1) {
        try {
            bnRefresh_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(ActionEvent arg1) {
        try {
            cbContainAssSub_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Moves every figure into the debit fields of p_vo.clone(). m_orient > 0 keeps the debit side,
     * m_orient < 0 moves the credit side into the debit fields, and 0 nets them. Example: debit
     * 100, credit 30 with m_orient 0 gives debit 70 and credit null; with showOrient 2 it becomes
     * -70. The table then reads only the debit fields.
     */
    private GlBalanceVO getBalanceByOri(GlBalanceVO p_vo, int m_orient, int showOrient) {
        GlBalanceVO vo = (GlBalanceVO) p_vo.clone();
        if (m_orient > 0) {
            vo.setCreditamount(null);
            vo.setCreditquantity(null);
            vo.setFraccreditamount(null);
            vo.setLocalcreditamount(null);
        } else if (m_orient < 0) {
            // Each credit value is read before it is set to null, so these setter pairs must stay
            // in this order or the moved value would be null.
            vo.setDebitamount(vo.getCreditamount());
            vo.setCreditamount(null);
            vo.setDebitquantity(vo.getCreditquantity());
            vo.setCreditquantity(null);
            vo.setFracdebitamount(vo.getFraccreditamount());
            vo.setFraccreditamount(null);
            vo.setLocaldebitamount(vo.getLocalcreditamount());
            vo.setLocalcreditamount(null);
        } else {
            // The netting path calls sub on the debit values, so all four debit fields must be
            // non-null here.
            vo.setDebitamount(vo.getDebitamount().sub(vo.getCreditamount()));
            vo.setDebitquantity(vo.getDebitquantity().sub(vo.getCreditquantity()));
            vo.setFracdebitamount(vo.getFracdebitamount().sub(vo.getFraccreditamount()));
            vo.setLocaldebitamount(vo.getLocaldebitamount().sub(vo.getLocalcreditamount()));
            vo.setCreditamount(null);
            vo.setCreditquantity(null);
            vo.setFraccreditamount(null);
            vo.setLocalcreditamount(null);
        }
        // 余额方向为贷时，余额显示为负数
        if (showOrient == 2) {
            vo.setDebitamount(new UFDouble(0.0).sub((vo.getDebitamount())));
            vo.setDebitquantity(new UFDouble(0.0).sub((vo.getDebitquantity())));
            vo.setFracdebitamount(new UFDouble(0.0).sub((vo.getFracdebitamount())));
            vo.setLocaldebitamount(new UFDouble(0.0).sub((vo.getLocaldebitamount())));
        }
        return vo;

    }

    /**
     * Like the other component getters, builds the control on first call and returns the same
     * instance afterwards.
     */
    private UIButton getbnOK() {
        if (ivjbnOK == null) {
            try {
                ivjbnOK = new UIButton();
				ivjbnOK.setName("SpeBtn_Red");
                ivjbnOK.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
                ivjbnOK.setBounds(391, 276, 69, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnOK;
    }

    private UIButton getbnRefresh() {
        if (ivjbnRefresh == null) {
            try {
                ivjbnRefresh = new UIButton();
                ivjbnRefresh.setName("bnRefresh");
                ivjbnRefresh.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000055"));
                ivjbnRefresh.setBounds(307, 276, 69, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnRefresh;
    }

    /**
     * Positioned right of the period field, so calling this also builds lbPeriod, Label121 and
     * Label1 in turn.
     */
    private UICheckBox getcbContainAssSub() {
        if (ivjcbContainAssSub == null) {
            try {
                ivjcbContainAssSub = new UICheckBox();
                ivjcbContainAssSub.setName("cbContainAssSub");
                ivjcbContainAssSub
                    .setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000056"));
                ivjcbContainAssSub
                    .setActionCommand(NCLangRes
                        .getInstance()
                        .getStrByID("20023030", "UPP20023030-000056"));
                ivjcbContainAssSub.setBoundsAutoSize(StyleParams.getXByBefore(getlbPeriod(), 1), getlbPeriod()
                    .getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbContainAssSub;
    }

    /**
     * Anchor of the layout: the account field sits right of it, Label121 below it, Label11 below
     * Label121 and the table below Label11, each position read from the component built before it.
     */
    private UILabel getLabel1() {
        if (ivjLabel1 == null) {
            try {
                ivjLabel1 = new UILabel();
                ivjLabel1.setName("Label1");
                ivjLabel1.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000020"));
                ivjLabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000057"));
                ivjLabel1.setBoundsAutoSize(StyleParams.getEmptyX(), StyleParams.getEmptyY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel1;
    }

    private UILabel getLabel11() {
        if (ivjLabel11 == null) {
            try {
                ivjLabel11 = new UILabel();
                ivjLabel11.setName("Label11");
                ivjLabel11.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000022"));
                ivjLabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000058"));
                ivjLabel11
                    .setBoundsAutoSize(getLabel121().getX(), StyleParams.getYByBefore(getLabel121()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel11;
    }

    private UILabel getLabel12() {
        if (ivjLabel12 == null) {
            try {
                ivjLabel12 = new UILabel();
                ivjLabel12.setName("Label12");
                ivjLabel12.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000059"));
                ivjLabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000060"));
                ivjLabel12
                    .setBoundsAutoSize(StyleParams.getXByBefore(getlbAccsubj(), 1), getlbAccsubj()
                        .getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel12;
    }

    private UILabel getLabel121() {
        if (ivjLabel121 == null) {
            try {
                ivjLabel121 = new UILabel();
                ivjLabel121.setName("Label121");
                ivjLabel121.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000061"));
                ivjLabel121.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000062"));
                ivjLabel121.setBoundsAutoSize(getLabel1().getX(), StyleParams.getYByBefore(getLabel1()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel121;
    }

    /**
     * Read-only display of the subject name set in refreshUI, placed on Label1's row.
     */
    private UITextField getlbAccsubj() {
        if (ivjlbAccsubj == null) {
            try {
                ivjlbAccsubj = new UITextField();
                ivjlbAccsubj.setName("lbAccsubj");
                ivjlbAccsubj
                    .setBoundsDefaultSize(StyleParams.getXByBefore(getLabel1(), 0), getLabel1().getY());
                ivjlbAccsubj.setEditable(false);
                ivjlbAccsubj.setMaxLength(100);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbAccsubj;
    }

    /**
     * Read-only field twice the standard width, holding the auxiliary accounting text built in
     * refreshUI.
     */
    private UITextField getlbAss() {
        if (ivjlbAss == null) {
            try {
                ivjlbAss = new UITextField();
                ivjlbAss.setName("lbAss");
                ivjlbAss.setEditable(false);
                ivjlbAss.setBounds(
                    StyleParams.getXByBefore(getLabel11(), 0),
                    getLabel11().getY(),
                    StyleParams.getTextFieldWidth() * 2,
                    StyleParams.getTextHeight());
                ivjlbAss.setMaxLength(300);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbAss;
    }

    /**
     * Shows either the special currency text itself or the looked-up currency name, as chosen in
     * refreshUI.
     */
    private UITextField getlbCurrtype() {
        if (ivjlbCurrtype == null) {
            try {
                ivjlbCurrtype = new UITextField();
                ivjlbCurrtype.setName("lbCurrtype");
                ivjlbCurrtype.setBoundsDefaultSize(
                    StyleParams.getXByBefore(getLabel12(), 0),
                    getLabel12().getY());
                ivjlbCurrtype.setEditable(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbCurrtype;
    }

    private UITextField getlbPeriod() {
        if (ivjlbPeriod == null) {
            try {
                ivjlbPeriod = new UITextField();
                ivjlbPeriod.setName("lbPeriod");
                ivjlbPeriod.setEditable(false);
                ivjlbPeriod.setBoundsDefaultSize(StyleParams.getXByBefore(getLabel121(), 0), getLabel121().getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbPeriod;
    }

    /**
     * Size is computed from the dialog's current width and height, so it must first be called
     * after setSize; initialize does this by calling setSize before building the content pane.
     */
    private UITablePane getTablePane() {
        if (ivjTablePane == null) {
            try {
                ivjTablePane = new UITablePane();
                ivjTablePane.setName("TablePane");
                int width = getWidth() - getDlgWidth(new UILabel()) + StyleParams.getEmptyX();
                int height = getHeight() - getDlgHeight(getLabel11()) + StyleParams.getEmptyY();
                ivjTablePane.setBounds(
                    0,
                    StyleParams.getYByBefore(getLabel11()),
                    width,
                    height);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTablePane;
    }

    /**
     * Uses a null layout, so every child depends on the bounds set in its getter. The
     * getUIDialogContentPane calls inside return the field just assigned and do not recurse
     * further.
     */
    private JPanel getUIDialogContentPane() {
        if (ivjUIDialogContentPane == null) {
            try {
                ivjUIDialogContentPane = new javax.swing.JPanel();
                ivjUIDialogContentPane.setName("UIDialogContentPane");
                ivjUIDialogContentPane.setLayout(null);
                getUIDialogContentPane().add(getLabel1(), getLabel1().getName());
                getUIDialogContentPane().add(getlbAccsubj(), getlbAccsubj().getName());
                getUIDialogContentPane().add(getLabel12(), getLabel12().getName());
                getUIDialogContentPane().add(getlbCurrtype(), getlbCurrtype().getName());
                getUIDialogContentPane().add(getLabel121(), getLabel121().getName());
                getUIDialogContentPane().add(getlbPeriod(), getlbPeriod().getName());
                getUIDialogContentPane().add(getcbContainAssSub(), getcbContainAssSub().getName());
                getUIDialogContentPane().add(getLabel11(), getLabel11().getName());
                getUIDialogContentPane().add(getlbAss(), getlbAss().getName());
                getUIDialogContentPane().add(getTablePane(), getTablePane().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        getbnOK().addActionListener(ivjEventHandler);
        getbnRefresh().addActionListener(ivjEventHandler);
        getcbContainAssSub().addActionListener(ivjEventHandler);
    }

    /**
     * Order matters: setSize runs before the content pane is built because the table pane reads
     * the dialog size, and the listeners are attached only after the buttons exist.
     */
    private void initialize() {
        try {
            setName("BalanceDlg");
            setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            setSize(UIManager.getInt("DialogType1.width"), UIManager.getInt("DialogType1.height"));
            setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000063"));
            setContentPane(DlgComponentUtil.getMainDlgPanel(
                    getUIDialogContentPane(),
                    new UIButton[] { getbnOK(), getbnRefresh() }));
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Starts with an empty model that has no org book or currencies, and leaves the checkbox
        // disabled.
        initTable(null, null, null);
        getcbContainAssSub().setEnabled(false);
    }

    /**
     * Makes a new TableDataModel on each call and replaces the dataModel field, so callers must
     * call setData after this, as refreshUI does. Renderers are set on columns 1 and up; the label
     * column keeps the default renderer.
     */
    private void initTable(String pk_orgbook, String pk_LocCurrtype, String pk_AuxCurrtype) {

        dataModel = new TableDataModel(pk_LocCurrtype, pk_AuxCurrtype, 0, 7);
        dataModel.setPk_defaultGlorgbook(pk_orgbook);
        tableModel = new BalanceTableModel(dataModel);
        UITable table = getTablePane().getTable();
        //对table中的每个TableColumn设置单元格呈现方式
        table.setModel(tableModel);
        TableColumnModel tcm = table.getColumnModel();
        for (int i = 1; i < tcm.getColumnCount(); i++) {
            TableColumn tm = tcm.getColumn(i);
            tm.setCellRenderer(new BalanceDlgTableCellRender());
        }
        table.setModel(tableModel);
    }

    /**
     * Standalone launch for the empty dialog; closing the window ends the process.
     */
    public static void main(String[] args) {
        try {
            BalanceDlg aBalanceDlg;
            aBalanceDlg = new BalanceDlg();
            aBalanceDlg.setModal(true);
            aBalanceDlg.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aBalanceDlg.show();
            java.awt.Insets insets = aBalanceDlg.getInsets();
            aBalanceDlg.setSize(
                aBalanceDlg.getWidth() + insets.left + insets.right,
                aBalanceDlg.getHeight() + insets.top + insets.bottom);
            aBalanceDlg.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
        return;
    }

    /**
     * Returns six balances in table row order, or null after closing the dialog when any detail
     * balance is from a period other than the query's. Remote failures are printed and leave the
     * affected slots null.
     */
    private GlBalanceVO[] queryData(GlQueryVO m_qryvo) {
        String period = m_qryvo.getPeriod();
        boolean isSamePeriod = true;
        // Empty or null detail balances skip the check, so isSamePeriod stays true.
        if (detailsBalance != null && detailsBalance.length != 0) {
            for (int i = 0; i < detailsBalance.length; i++) {
                if (!detailsBalance[i].getPeriod().equals(period)) {
                    isSamePeriod = false;
                    break;
                }
            }
        }
        if (!isSamePeriod) {
            Logger.debug("当前凭证的会计期间已改变，请保存当前凭证后再联查最新余额。");
            MessageDialog.showWarningDlg(
                this,
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000064"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000065"));
            closeCancel();
            return null;

        }

        // Balance direction defaults to 1 when the subject lookup fails, so the opening and
        // closing rows are then not negated.
        int subjOri = 1;
        try {
            AccsubjVO subjVO =
                AccsubjDataCache.getInstance().getAccsubjVOByPK(m_qryvo.getPk_accsubj()[0]);
            subjOri = subjVO.getBalanorient();
        } catch (Exception e2) {
            //不接受任何处理作为忽略!
        }
        // Slots: 0 opening, 1 and 2 the period's debit and credit, 3 and 4 the year's debit and
        // credit, 5 closing.
        GlBalanceVO[] vos = new GlBalanceVO[6];
        try {
            GlBalanceVO[] startBalanceVO =
                GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(m_qryvo);
            GlBalanceVO[] endBalanceVO = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(m_qryvo);
            GlBalanceVO[] occurVO = GLPubProxy.getRemoteCommAccBookPub().getOccur(m_qryvo);
            // The clone starts at period 01 while keeping the query's end period, which setParam
            // sets to the chosen period, so this occurrence runs from the first period up to it.
            GlQueryVO tmpQryvo = (GlQueryVO) m_qryvo.clone();
            tmpQryvo.setPeriod("01");
            GlBalanceVO[] accumBalanceVO = GLPubProxy.getRemoteCommAccBookPub().getOccur(tmpQryvo);
            vos[0] = (startBalanceVO == null) ? null : getBalanceByOri(startBalanceVO[0], 0, subjOri);
            // Each of the three figures is summed with clones of the detail balances. The vector
            // is sorted by index 4, the columns listed in sumIndex are totalled without detail
            // output, and the first result row replaces that figure.
            if (detailsBalance != null && detailsBalance.length != 0) { // 传入了用于合计的辅助余额明细
                CGenTool genTool = new CGenTool();
                genTool.setSortIndex(new int[] { 4 });
                COutputTool outputTool = new COutputTool();
                outputTool.setRequireOutputDetail(false);
                outputTool.setGenTool(genTool);
                CDataSource datasource = new CDataSource();
                CSumTool sumTool = new CSumTool();
                int[] sumIndex = new int[] { 15, 14, 16, 17, 11, 10, 12, 13 };
                sumTool.setSumIndex(sumIndex);
                CIntelVO tt = new CIntelVO();
                try {
                    //#region 与本凭证合计本期、本年、期末
                    tt.setGenTool(genTool);
                    tt.setOutputTool(outputTool);
                    tt.setSumTool(sumTool);
                    tt.setTotalSumTool(sumTool);
                    Vector recVector = null;
                    // 本期
                    Vector vecOccurVO = new Vector();
                    for (int k = 0; k < detailsBalance.length; k++) {
                        vecOccurVO.addElement(detailsBalance[k].clone());
                    }
                    if (occurVO != null && occurVO.length > 0) {
                        occurVO[0].setUserData(null);
                        vecOccurVO.addElement(occurVO[0]);
                    }
                    // The same CIntelVO and data source are reused for all three sums; setting a
                    // new sum vector and data source before each getResultVector keeps results
                    // apart.
                    datasource.setSumVector(CDataSource.sortVector(vecOccurVO, genTool, false));
                    tt.setDatasource(datasource);
                    recVector = tt.getResultVector();
                    occurVO = new GlBalanceVO[1];
                    occurVO[0] =
                        (recVector == null || recVector.size() == 0)
                            ? null
                            : (GlBalanceVO) recVector.elementAt(0);

                    // 本年
                    Vector vecAccumOccurVO = new Vector();
                    for (int k = 0; k < detailsBalance.length; k++) {
                        vecAccumOccurVO.addElement(detailsBalance[k].clone());
                    }
                    if (accumBalanceVO != null && accumBalanceVO.length > 0) {
                        accumBalanceVO[0].setUserData(null);
                        vecAccumOccurVO.addElement(accumBalanceVO[0]);
                    }
                    datasource.setSumVector(CDataSource.sortVector(vecAccumOccurVO, genTool, false));
                    tt.setDatasource(datasource);
                    recVector = tt.getResultVector();
                    accumBalanceVO = new GlBalanceVO[1];
                    accumBalanceVO[0] =
                        (recVector == null || recVector.size() == 0)
                            ? null
                            : (GlBalanceVO) recVector.elementAt(0);

                    // 期末
                    Vector vecEndBalance = new Vector();
                    for (int k = 0; k < detailsBalance.length; k++) {
                        vecEndBalance.addElement(detailsBalance[k].clone());
                    }
                    if (endBalanceVO != null && endBalanceVO.length > 0) {
                        endBalanceVO[0].setUserData(null);
                        vecEndBalance.addElement(endBalanceVO[0]);
                    }
                    datasource.setSumVector(CDataSource.sortVector(vecEndBalance, genTool, false));
                    tt.setDatasource(datasource);
                    recVector = tt.getResultVector();
                    endBalanceVO = new GlBalanceVO[1];
                    endBalanceVO[0] =
                        (recVector == null || recVector.size() == 0)
                            ? null
                            : (GlBalanceVO) recVector.elementAt(0);
                    //#endregion
                } catch (Throwable e) {
                    Logger.error("与本凭证合计余额时出错!", e);
                    MessageDialog.showErrorDlg(
                        this,
                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000064"),
                        "与本凭证合计余额时出错!");
                }

            }
            // Rows 1 and 2 come from the same figure: row 1 keeps the debit side, row 2 moves the
            // credit into the debit fields. Example: debit 500, credit 200 gives 500 in row 1 and
            // 200 in row 2.
            vos[1] = (occurVO == null) ? null : getBalanceByOri(occurVO[0], 1, 1);
            vos[2] = (occurVO == null) ? null : getBalanceByOri(occurVO[0], -1, 1);
            vos[3] = (accumBalanceVO == null) ? null : getBalanceByOri(accumBalanceVO[0], 1, 1);
            vos[4] = (accumBalanceVO == null) ? null : getBalanceByOri(accumBalanceVO[0], -1, 1);
            // Closing is netted like the opening row and uses the subject's direction for its
            // sign.
            vos[5] = (endBalanceVO == null) ? null : getBalanceByOri(endBalanceVO[0], 0, subjOri);

            if (vos != null && vos.length > 0) {
                // Every row gets the query's currency key, so the data model reads each row in the
                // queried currency.
                for (int m = 0; m < vos.length; m++) {
                    if (vos[m] != null) {
                        vos[m].setPk_currtype(m_qryvo.getPk_currtype());
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return vos;

    }

    /**
     * Runs the query and redraws; nothing happens before setParam has set qryvo.
     */
    private void refresh() {
        if (qryvo == null)
            return;
        GlBalanceVO[] vos = queryData(qryvo);
        refreshUI(qryvo, vos);
    }
    /**
     * Fills the four header fields from the query, then rebuilds the table with the cached
     * currency keys and loads p_vos into the new model. p_vos may be null when queryData closed
     * the dialog.
     */
    public void refreshUI(GlQueryVO p_qryvo, GlBalanceVO[] p_vos) {
        ShowContentCenter showCenter = new ShowContentCenter();
        // 显示科目名称
        String subjName =
            ShowContentCenter.getShowAccsubj(
                p_qryvo.getPk_glorgbook()[0],
                p_qryvo.getPk_accsubj()[0],
                p_qryvo.getYear(),
                p_qryvo.getPeriod());
        getlbAccsubj().setText(subjName);
        // 显示币种名称
        if (p_qryvo.getPk_currtype().equals(
            NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052"))
            || p_qryvo.getPk_currtype().equals(
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"))) {
            getlbCurrtype().setText(p_qryvo.getPk_currtype());
        } else {
            try {
                CurrtypeVO vo = Currency.getCurrInfo(p_qryvo.getPk_currtype());
                getlbCurrtype().setText(vo.getCurrtypename());
            } catch (Exception exp) {
            }
        }
        // 显示会计期间名称
        getlbPeriod().setText(p_qryvo.getYear() + "." + p_qryvo.getPeriod());
        // 显示辅助核算
        if (p_qryvo.getAssVos() == null || p_qryvo.getAssVos().length == 0)
            getlbAss().setText("");
        else {
            String strAss = ShowContentCenter.getShowAss(p_qryvo.getPk_glorgbook()[0], p_qryvo.getAssVos());
            getlbAss().setText(strAss);
        }
        try {
            // Each currency setting is looked up only while still null; the auxiliary currency is
            // fetched only when the fractional flag is true.
            if (pk_LocCurrtype == null) {
                pk_LocCurrtype = GLParaDataCache.getInstance().PkLocalCurr(p_qryvo.getPk_glorgbook()[0]);
            }
            if (isLocalAux == null) {
                isLocalAux = GLParaDataCache.getInstance().IsLocalFrac(p_qryvo.getPk_glorgbook()[0]);
            }
            if (pk_AuxCurrtype == null && isLocalAux != null && isLocalAux.booleanValue()) {
                pk_AuxCurrtype = GLParaDataCache.getInstance().PkFracCurr(p_qryvo.getPk_glorgbook()[0]);
            }
        } catch (Exception err) {
            Logger.debug("取币种信息出错！");
        }
        // Must run before setData, because initTable replaces dataModel with a new, empty
        // instance.
        initTable(p_qryvo.getPk_glorgbook()[0], pk_LocCurrtype, pk_AuxCurrtype);
        dataModel.setData(p_vos);

    }
	/**
	 * Reuses the existing query object when present and sets it to one org book, one subject, and
	 * the same start and end period, with subject versions tied to that year and period. Then it
	 * filters the detail balances and calls refresh.
	 */
	public void setParam(String pk_corp, String year, String period, String pk_currtype,
			String pk_accsubj, AssVO[] assvo,
			GlBalanceVO[] balanceVOs) {
		if (qryvo == null)
			qryvo = new GlQueryVO();
		qryvo.setPk_glorgbook(new String[] { pk_corp });
		qryvo.setPk_currtype(pk_currtype);
		qryvo.setPk_accsubj(new String[] { pk_accsubj });
		qryvo.setYear(year);
		qryvo.setPeriod(period);
		qryvo.setEndPeriod(period);
		qryvo.setQueryByPeriod(true);
		qryvo.setIncludeUnTallyed(true);
		qryvo.setSubjVersionYear(year);
		qryvo.setSubjVerisonPeriod(period);
		qryvo.setUseSubjVersion(true);
		// 辅助核算
		if (assvo != null && assvo.length > 0) {
			// Null check values become empty strings before the auxiliary ID is requested.
			for (int i = 0; i < assvo.length; i++) {
				if (assvo[i].getPk_Checkvalue() == null) {
					assvo[i].setPk_Checkvalue("");
				}
			}
		}
		String assID = null;
		// getAssID is called whenever assvo is non-null, including an empty array; on failure it
		// is logged and assID stays null.
		if (assvo != null) {
			try {
				assID = GLPubProxy.getRemoteFreevaluePub().getAssID(assvo,
						new Boolean(true));
			} catch (Exception exp) {
				Logger.error(exp.getMessage(), exp);
			}
		}
		if (assID == null || assID.trim().equals("")) {
			qryvo.setAssIDs(null);
		} else
			qryvo.setAssIDs(new String[] { assID });
		qryvo.setAssVos(assvo);
		qryvo.setAssIDs(null);
		qryvo.setIncludeUnTallyed(true); // 强制设为包含未记账凭证的余额
		qryvo.setGroupFields(new int[] { 4 });
		Vector usableVO = new Vector();
		// With auxiliary values given, only detail balances whose trimmed AssID equals the trimmed
		// assID are kept. When assID is null none match and the result is an empty array. Without
		// auxiliary values the input array is kept as given, possibly null.
		if (assvo != null && assvo.length > 0) {
			for (int i = 0; i < (balanceVOs == null ? 0 : balanceVOs.length); i++) {
				if (assID != null && balanceVOs[i].getAssID().trim().equals(assID.trim())) {
					usableVO.addElement(balanceVOs[i]);
				}
			}
			balanceVOs = new GlBalanceVO[usableVO.size()];
			usableVO.copyInto(balanceVOs);
		}
		// Must be set before refresh, since queryData checks and sums these details.
		detailsBalance = balanceVOs;
		refresh();
	}
}
