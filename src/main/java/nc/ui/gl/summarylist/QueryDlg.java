/*
 * Builds a modal query dialog that collects several inputs: an accounting subject with its
 * auxiliary values, a year/period range, lower and upper balance bounds, an integer count, an
 * explanation text and two linked checkboxes. It turns these inputs into a GlQueryVO and a
 * DisplayDataVO. Each component is created lazily by its getter, which places it on a null layout
 * relative to components built before it, so a getter pulls in its neighbours on first call.
 * initialize builds the content pane, adds the OK/Cancel panel and wires one IvjEventHandler to
 * the controls. Several getters read the organisation book stored under "pk_glorgbook" in
 * ClientEnvironment.
 */
package nc.ui.gl.summarylist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;

import nc.itf.fi.pub.Accperiod;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.glcom.ass.FreeValueList;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.summarylist.DisplayDataVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 *
 * 查询对话框
 */
public class QueryDlg extends nc.ui.pub.beans.UIDialog  {

    /**
     * Auxiliary value list, reloaded by onChooseSubj whenever the subject reference changes.
     */
    private FreeValueList ivjFreeValueList1 = null;
    private UILabel ivjUILabel1 = null;

    /**
     * Caption for the balance range row, placed in UILabel1's column one row below the year/period
     * pane. Its first call builds the pane, and through it the value list and UILabel1.
     */
    private UILabel getUILabel2() {
        if (ivjUILabel2 == null) {
            try {
                ivjUILabel2 = new UILabel();
                ivjUILabel2.setName("UILabel2");
                ivjUILabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
                ivjUILabel2
                        .setBoundsAutoSize(getUILabel1().getX(), CompConsts
                                .getYByBefore(getYearPeriodDatePane1()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel2;
    }

    private UILabel ivjUILabel2 = null;

    /**
     * Shows "~" between the lower and upper balance fields. Its x comes from the right edge of
     * UITextField1 and it copies that field's row and height, so the field is built here first if
     * it does not exist yet.
     */
    private UILabel getUILabel3() {
        if (ivjUILabel3 == null) {
            try {
                ivjUILabel3 = new UILabel();
                ivjUILabel3.setName("UILabel3");
                ivjUILabel3.setText("~");
                ivjUILabel3
                        .setBounds(CompConsts.getXByBefore(getUITextField1(), 0),
                                getUITextField1().getY(),
                                CompConsts.getToCharWidth(),
                                getUITextField1().getHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel3;
    }

    private UILabel ivjUILabel3 = null;


    /**
     * Caption for the integer count row, one row below UILabel2 in the same column.
     */
    private UILabel getUILabel4() {
        if (ivjUILabel4 == null) {
            try {
                ivjUILabel4 = new UILabel();
                ivjUILabel4.setName("UILabel4");
                ivjUILabel4.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000438"));

                ivjUILabel4
                        .setBoundsAutoSize(getUILabel2().getX(), CompConsts
                                .getYByBefore(getUILabel2()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel4;
    }

    private UILabel ivjUILabel4 = null;

    /**
     * Content pane with a null layout, so every child depends on the explicit bounds set in its
     * own getter.
     */
    private javax.swing.JPanel ivjUIDialogContentPane = null;
    private UILabel ivjUILabel5 = null;
    private YearPeriodDatePane ivjYearPeriodDatePane1 = null;
    private UITextField ivjUITextField1 = null;

    /**
     * Upper balance bound: right-aligned, decimal-only with two fraction digits, and sitting after
     * the "~" label on the same row. When it is blank, getDisplayDataVO reads it as
     * 9999999999999999.
     */
    private UITextField getUITextField2() {
        if (ivjUITextField2 == null) {
            try {
                ivjUITextField2 = new UITextField();
                ivjUITextField2.setName("UITextField2");
                ivjUITextField2.setAlignmentX((float) 1.0);
                ivjUITextField2.setBounds(CompConsts.getXByBefore(getUILabel3(),
                        0), getUILabel3().getY(), CompConsts.getNumberWidth(),
                        CompConsts.getTextHeight());
                ivjUITextField2.setAllowOtherCharacter(false);
                ivjUITextField2.setTextType("TextDbl");
                ivjUITextField2.setNumPoint(2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUITextField2;
    }
    private UITextField ivjUITextField2 = null;

    /**
     * Integer-only field that takes UITextField1's x and width but sits on UILabel4's row.
     * getDisplayDataVO parses it with Integer.parseInt and uses 200 when it is blank.
     */
    private UITextField getUITextField3() {
        if (ivjUITextField3 == null) {
            try {
                ivjUITextField3 = new UITextField();
                ivjUITextField3.setName("UITextField3");
                ivjUITextField3.setAlignmentX((float) 1.0);
                ivjUITextField3
                        .setBounds(getUITextField1().getX(), getUILabel4()
                                .getY(), getUITextField1().getWidth(),
                                getUITextField1().getHeight());
                ivjUITextField3.setAllowOtherCharacter(false);
                ivjUITextField3.setTextType("TextInt");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUITextField3;
    }

    private UITextField ivjUITextField3 = null;



    /**
     * QueryDlg 构造子注解。
     */
    public QueryDlg() {
        // Every constructor calls initialize after the superclass constructor, because the
        // components and the listener wiring exist only once it has run.
        super();
        initialize();
    }

    /**
     * QueryDlg 构造子注解。
     *
     * @param parent
     *            java.awt.Container
     */
    public QueryDlg(java.awt.Container parent) {
        super(parent);
        initialize();
    }

    /**
     * QueryDlg 构造子注解。
     *
     * @param parent
     *            java.awt.Container
     */
    public QueryDlg(java.awt.Container parent, String title) {
        // setTitle comes after initialize because initialize installs a localized default title.
        // In the reverse order, that default would overwrite the caller's title.
        super(parent, title);
        initialize();
        setTitle(title);
    }

    public QueryDlg(java.awt.Frame owner) {
        super(owner);
        initialize();
    }

    public QueryDlg(java.awt.Frame owner, String title) {
        super(owner, title);
        initialize();
        setTitle(title);
    }

    /**
     * 返回 FreeValueList1 特性值。
     *
     * @return FreeValueList
     */
    private FreeValueList getFreeValueList1() {
        // The getters below all share this shape: build on first call, name the component, set its
        // bounds relative to earlier components, and hand any failure to handleException.
        if (ivjFreeValueList1 == null) {
            try {
                ivjFreeValueList1 = new FreeValueList();
                ivjFreeValueList1.setName("FreeValueList1");
                // One row below UILabel1. getUIDialogContentPane later replaces the 384 width with
                // the year/period pane's width. The 113 height stays and decides how far down the
                // pane is placed.
                ivjFreeValueList1.setBounds(getUILabel1().getX(),CompConsts.getYByBefore(getUILabel1()),384,113);

                ivjFreeValueList1.setSealDataFlag(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFreeValueList1;
    }

    /**
     * 返回 UIDialogContentPane 特性值。
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getUIDialogContentPane() {
        if (ivjUIDialogContentPane == null) {
            try {
                // The field is assigned before the getUIDialogContentPane() calls below, so those
                // self-calls return this same panel. Moving the assignment after them would make
                // the method recurse without end.
                ivjUIDialogContentPane = new javax.swing.JPanel();
                ivjUIDialogContentPane.setName("UIDialogContentPane");
                ivjUIDialogContentPane.setLayout(null);
                // Adding each component is also what first creates it, together with the chain of
                // components it is positioned against.
                getUIDialogContentPane().add(getUILabel1(),
                        getUILabel1().getName());
                getUIDialogContentPane().add(getUIsubjRef(),
                        getUIsubjRef().getName());
                getUIDialogContentPane().add(getFreeValueList1(),
                        getFreeValueList1().getName());
                getUIDialogContentPane().add(getYearPeriodDatePane1(),
                        getYearPeriodDatePane1().getName());
                // The list is widened to the pane's width only after both exist. Its height is
                // unchanged, so the pane's y, which was derived from the list, still fits.
                getFreeValueList1()
                        .setSize(getYearPeriodDatePane1().getWidth(),
                                getFreeValueList1().getHeight());

                getUIDialogContentPane().add(getUILabel2(),
                        getUILabel2().getName());
                getUIDialogContentPane().add(getUITextField1(),
                        getUITextField1().getName());
                getUIDialogContentPane().add(getUILabel3(),
                        getUILabel3().getName());
                getUIDialogContentPane().add(getUITextField2(),
                        getUITextField2().getName());

                getUIDialogContentPane().add(getUILabel4(),
                        getUILabel4().getName());
                getUIDialogContentPane().add(getUITextField3(),
                        getUITextField3().getName());
                getUIDialogContentPane().add(getUILabel51(),
                        getUILabel51().getName());
                getUIDialogContentPane().add(getUITextField4(),
                        getUITextField4().getName());
                getUIDialogContentPane().add(getUILabel5(),
                        getUILabel5().getName());
                getUIDialogContentPane().add(getUILabel6(),
                        getUILabel6().getName());
                getUIDialogContentPane().add(getUICheckBox1(),
                        getUICheckBox1().getName());
                getUIDialogContentPane().add(getCkIncludeError(),
                        getCkIncludeError().getName());
                // The panel spans from the origin to the right edge of the date pane and down to
                // the bottom of the checkbox row.
                getUIDialogContentPane()
                        .setBounds(
                                0,
                                0,
                                getYearPeriodDatePane1().getX()
                                        + getYearPeriodDatePane1().getWidth(),
                                getUICheckBox1().getY()
                                        + getUICheckBox1().getHeight());

                // getDlgWidth and getDlgHeight are not declared in this class, so they come from
                // the superclass. This setSize replaces the 500 x 477 size that initialize set
                // just before the content pane was built.
                int width = getDlgWidth(getYearPeriodDatePane1());
                int height = getDlgHeight(getUICheckBox1());
                setSize(width, height);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }

    /**
     * 返回 UILabel1 特性值。
     *
     * @return UILabel
     */
    private UILabel getUILabel1() {
        // Anchor of the whole layout, placed at CompConsts' empty margins. The subject reference,
        // value list, date pane and the left label column all take their x or y from it, directly
        // or through other components.
        if (ivjUILabel1 == null) {
            try {
                ivjUILabel1 = new UILabel();
                ivjUILabel1.setName("UILabel1");
                ivjUILabel1.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000106"));//* 科目
                ivjUILabel1.setBoundsAutoSize(CompConsts.getEmptyX(),
                        CompConsts.getEmptyY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel1;
    }

    /**
     * 返回 UILabel5 特性值。
     *
     * @return UILabel
     */
    private UILabel getUILabel5() {
        // Caption placed right after UITextField4 on its row, so it trails the explanation field
        // rather than leading it.
        if (ivjUILabel5 == null) {
            try {
                ivjUILabel5 = new UILabel();
                ivjUILabel5.setName("UILabel5");
                ivjUILabel5.setAlignmentX((float) 0.0);
                ivjUILabel5
                        .setText(NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000439"));
                ivjUILabel5.setBoundsAutoSize(CompConsts.getXByBefore(
                        getUITextField4(), 0), getUITextField4().getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel5;
    }

    /**
     * 返回 UITextField1 特性值。
     *
     * @return UITextField
     */
    private UITextField getUITextField1() {
        // Lower balance bound: right-aligned, and with setAllowOtherCharacter(false) plus
        // "TextDbl" it accepts only a decimal with two places. It sits after UILabel2 and matches
        // that label's height. When it is blank, getDisplayDataVO reads it as -9999999999999999.
        // UILabel3 and UITextField3 copy its position or size.
        if (ivjUITextField1 == null) {
            try {
                ivjUITextField1 = new UITextField();
                ivjUITextField1.setName("UITextField1");
                ivjUITextField1.setText("");

                ivjUITextField1.setAllowOtherCharacter(false);
                ivjUITextField1.setNumPoint(2);
                ivjUITextField1.setAlignmentX((float) 1.0);
                ivjUITextField1.setBounds(CompConsts.getXByBefore(
                        getUILabel2(), 0), getUILabel2().getY(), CompConsts
                        .getNumberWidth(), getUILabel2().getHeight());
                ivjUITextField1.setTextType("TextDbl");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUITextField1;
    }

    /**
     * 返回 YearPeriodDatePane1 特性值。
     *
     * @return YearPeriodDatePane
     */
    private YearPeriodDatePane getYearPeriodDatePane1() {
        if (ivjYearPeriodDatePane1 == null) {
            try {
                ivjYearPeriodDatePane1 = new YearPeriodDatePane();
                ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
                ivjYearPeriodDatePane1.setShowMode(3);
                // Height is the look-and-feel's vertical empty border counted for both top and
                // bottom, plus one text row.
                int height = UIManager.getInt("InnerDlg.vEmptyBorder") * 2
                        + CompConsts.getTextHeight();

                ivjYearPeriodDatePane1
                        .setBounds(
                                getUILabel1().getX(),
                                CompConsts.getYByBefore(getFreeValueList1()),
                                CompConsts.getYearPeriodDatePaneNoRtbWidth(),
                                height);

                ivjYearPeriodDatePane1.setBackground(CompConsts
                        .getSmallPaneBgcolor());
                ivjYearPeriodDatePane1.setBorder(CompConsts
                        .getSmallPaneBorder());
                // Loads the pane for the current organisation book before the default years and
                // periods are set on it.
                ivjYearPeriodDatePane1
                        .refresh(((GlorgbookVO) ClientEnvironment.getInstance()
                                .getValue("pk_glorgbook"))
                                .getPrimaryKey());
                // The same environment value is cast here to GlorgbookExtVO. Both casts succeed
                // only if the stored object is of both types; otherwise the ClassCastException
                // goes to handleException and the defaults below are skipped.
                String accYear = ((GlorgbookExtVO) ClientEnvironment
                        .getInstance().getValue("pk_glorgbook"))
                        .getPeriodYear();
                String accMon = ((GlorgbookExtVO) ClientEnvironment
                        .getInstance().getValue("pk_glorgbook"))
                        .getPeriodMonth();

                // Begin and end both default to the book's current year and period, giving a
                // one-period range.
                ivjYearPeriodDatePane1.setBeginyear(accYear);
                ivjYearPeriodDatePane1.setEndyear(accYear);
                ivjYearPeriodDatePane1.setBeginperiod(accMon);
                ivjYearPeriodDatePane1.setEndperiod(accMon);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjYearPeriodDatePane1;
    }

    /**
     * 每当部件抛出异常时被调用
     *
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {

        // Prints every failure and swallows it. A getter that fails midway therefore still returns
        // its field, possibly half configured, or null if the constructor itself threw.
        exception.printStackTrace(System.out);
    }

    /**
     * 初始化类。
     */
    private void initialize() {
        try {
            setResizable(false);
            setLayout(null);
            setName("QueryDlg");
            setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            // Placeholder size only. Setting the content pane below runs getUIDialogContentPane,
            // which resizes the dialog to fit its components.
            setSize(500, 477);
            setTitle(NCLangRes.getInstance().getStrByID("20023030",
                    "UPP20023030-000227"));//* 查询对话框
            setContentPane(getUIDialogContentPane());
            // The OK panel is built after the content pane, so the date pane, the checkbox and
            // both buttons already exist and the first two have their final bounds.
            UIPanel btnPanel = DlgComponent.getDlgOKPanel(
                    getYearPeriodDatePane1(), getUICheckBox1(),
                    getUIButtonOK(), getUIButtonCancel());
            add(btnPanel);
            // Listeners are wired once, as the last step. A second call would register the handler
            // again and fire each action twice.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * 启动程序的入口点。
     *
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Standalone launcher. Its window listener exits the JVM when the window is closed.
        try {
            QueryDlg aQueryDlg;
            aQueryDlg = new QueryDlg();
            aQueryDlg.setModal(true);
            aQueryDlg
                    .addWindowListener(new java.awt.event.WindowAdapter() {
                        public void windowClosing(
                                java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
            // Because the dialog is modal, show() blocks until it is hidden. The inset growth and
            // the second setVisible therefore run only after that.
            aQueryDlg.show();
            java.awt.Insets insets = aQueryDlg.getInsets();
            aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left
                    + insets.right, aQueryDlg.getHeight() + insets.top
                    + insets.bottom);
            aQueryDlg.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * A single handler serves every control. As a field initializer it is set after the superclass
     * constructor and before initialize runs, so initConnections can register it.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private UIButton ivjUIButtonCancel = null;
    private UIButton ivjUIButtonOK = null;
    private UIRefPane ivjUIsubjRef = null;

    /**
     * Dispatch compares each event source against the control getters by identity. The getters
     * return the instances already built, so the comparisons match. The checks are independent ifs
     * rather than an else chain.
     */
    class IvjEventHandler implements ActionListener, ValueChangedListener {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == QueryDlg.this.getUIButtonOK())
                connEtoC1(e);
            if (e.getSource() == QueryDlg.this.getUIButtonCancel())
                connEtoC2(e);

            if (e.getSource() == QueryDlg.this.getUICheckBox1())
                connEtoC7(e);

            if (e.getSource() == QueryDlg.this.getCkIncludeError())
                connEtoC8(e);
        };

        public void valueChanged(ValueChangedEvent event) {
            if (event.getSource() == QueryDlg.this.getUIsubjRef())
                connEtoC3(event);
        };
    };

    /**
     * The connEtoC methods wrap each handler call, so any exception is printed instead of escaping
     * the event dispatch.
     */
    private void connEtoC1(ActionEvent arg1) {
        try {
            uIButtonOK_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(ActionEvent arg1) {
        try {
            uIButtonCancel_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Any value change on the subject reference reloads the auxiliary list through onChooseSubj.
     */
    private void connEtoC3(ValueChangedEvent arg1) {
        try {
            this.onChooseSubj();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * 当复选框被选中，则下面同时被选中，
     *
     */
    private void connEtoC7(ActionEvent arg1) {
        // The error checkbox follows UICheckBox1 both ways: ticking UICheckBox1 ticks it, and
        // clearing UICheckBox1 clears it.
        try {
            if (getUICheckBox1().isSelected())
                getCkIncludeError().setSelected(true);
            else
                getCkIncludeError().setSelected(false);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(ActionEvent arg1) {
        try {
            // The error box may stay ticked only while UICheckBox1 is ticked; ticking it alone is
            // undone at once. getQryVO maps the two boxes to include-untallied and include-error,
            // so error entries are never requested without untallied ones.
            if (!getUICheckBox1().isSelected())
                getCkIncludeError().setSelected(false);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private UIButton getUIButtonCancel() {
        if (ivjUIButtonCancel == null) {
            try {
                ivjUIButtonCancel = new UIButton();
                ivjUIButtonCancel.setName("UIButtonCancel");
                ivjUIButtonCancel
                        .setText(NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000317"));//取消
                ivjUIButtonCancel.setLocation(263, 320);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIButtonCancel;
    }

    private UIButton getUIButtonOK() {
        if (ivjUIButtonOK == null) {
            try {
                ivjUIButtonOK = new UIButton();
                ivjUIButtonOK.setName("UIButtonOK");
                ivjUIButtonOK.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000318"));//确定
                ivjUIButtonOK.setLocation(95, 320);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIButtonOK;
    }

    /**
     * 返回 UIsubjRef 特性值。
     *
     * @return UIRefPane
     */
    private UIRefPane getUIsubjRef() {
        if (ivjUIsubjRef == null) {
            try {
                ivjUIsubjRef = new UIRefPane();
                ivjUIsubjRef.setName("UIsubjRef");
                // Sits right after UILabel1 on the first row, at the standard text field width and
                // text height.
                ivjUIsubjRef.setBounds(CompConsts.getXByBefore(
                        getUILabel1(), 0), getUILabel1().getY(),CompConsts.getTextFieldWidth(),CompConsts.getTextHeight());
                ivjUIsubjRef.setRefNodeName("会计科目");
                ivjUIsubjRef.setSealedDataButtonShow(true);
                // Binds the reference model to the current organisation book's primary key, with
                // "2" passed through unchanged.
                ivjUIsubjRef.getRefModel().setPk_GlOrgBook("2",
                        ((GlorgbookVO) ClientEnvironment.getInstance()
                                .getValue("pk_glorgbook")).getPrimaryKey());
                ivjUIsubjRef.getRefModel().setSealedDataShow(true);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIsubjRef;
    }

    /**
     * 初始化连接
     *
     * @exception java.lang.Exception
     *                异常描述。
     */
    private void initConnections() throws java.lang.Exception {
        // All five controls share ivjEventHandler, which tells them apart by event source.
        getCkIncludeError().addActionListener(ivjEventHandler);
        getUIButtonOK().addActionListener(ivjEventHandler);
        getUIButtonCancel().addActionListener(ivjEventHandler);
        getUIsubjRef().addValueChangedListener(ivjEventHandler);
        getUICheckBox1().addActionListener(ivjEventHandler);
    }

    /**
     * 选择科目，处理事过程
     */
    private void onChooseSubj() {
        // A null or blank PK means the selection was cleared, so the list's auxiliary rows are
        // dropped and nothing is reloaded.
        String subj_pk = this.getUIsubjRef().getRefPK();
        try {
            if (subj_pk == null || subj_pk.trim().equals("")) {
                //取消了选择科目后，则辅助核算无
                this.getFreeValueList1().setAssVOs(null);
                return;
            } else {
                // Any open cell editor is cancelled first, discarding a half-typed value, before
                // the list reloads for the new subject.
                if (this.getFreeValueList1().getTable().getCellEditor() != null) {
                    this.getFreeValueList1().getTable().getCellEditor()
                            .cancelCellEditing();
                }
                this.getFreeValueList1().setPk_Accsubj(subj_pk);
            }
        } catch (Exception exp) {
            // A failure while reloading is only printed, and the list is left as it was when the
            // exception occurred.
            exp.printStackTrace();
            return;
        }
    }

    /*
     * 点取消按钮时，直接将模式窗口退出
     */
    public void uIButtonCancel_ActionPerformed(ActionEvent actionEvent) {
        // Cancel closes the dialog at once, with no checks.
        closeCancel();
    }

    /*
     * 点确定按钮时，需要作检查，检查通过，才将模式窗口退出
     */
    public void uIButtonOK_ActionPerformed(ActionEvent actionEvent) {
        // Both years are parsed as integers, and the query is refused only when end minus begin
        // exceeds Accperiod.QUERY_YEAR_OVERTWO. A span equal to the constant passes, and an end
        // year before the begin year gives a negative difference that also passes. Non-numeric
        // year text throws NumberFormatException, which connEtoC1 prints, leaving the dialog open.
        if ((Integer.parseInt(getYearPeriodDatePane1().getEndyear()) - Integer
                .parseInt(getYearPeriodDatePane1().getBeginyear())) > Accperiod.QUERY_YEAR_OVERTWO) {
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
                    .getStrByID("20023030", "UPP20023030-000315"),
                    "跨年仅支持十五年（含十五年）以内的查询！");//错误
            return;
        }

        // The dialog closes with OK only after the year-span check has passed.
        closeOK();
    }

    public DisplayDataVO getDisplayDataVO() {
        // Blank fields become open bounds. For example, a blank lower field and "500" in the upper
        // field give a balance range from -9999999999999999 to 500, and a blank count gives 200. A
        // count beyond the int range makes parseInt throw to the caller.
        DisplayDataVO dataVO = new DisplayDataVO();
        dataVO.setDisSubjCode(this.getUIsubjRef().getRefCode());
        dataVO.setDisSubjName(this.getUIsubjRef().getRefName());
        UFDouble balancestart = new UFDouble(getUITextField1().getText()
                .trim().equals("") ? "-9999999999999999" : getUITextField1()
                .getText().trim());
        dataVO.setBalanceStart(balancestart);
        UFDouble balanceend = new UFDouble(getUITextField2().getText().trim()
                .equals("") ? "9999999999999999" : getUITextField2().getText()
                .trim());
        dataVO.setBalanceEnd(balanceend);
        dataVO.setBitCounter(Integer.parseInt(getUITextField3().getText()
                .trim().equals("") ? "200" : getUITextField3().getText().trim()));
        return dataVO;

    }

    /**
     * 组织查询VO
     */
    public GlQueryVO getQryVO() {
        // Builds the query only from the dialog's controls and ClientEnvironment, changing
        // neither, so it can be called more than once after OK.
        GlQueryVO queryVO = new GlQueryVO();

        String[] pk_glOrgbooks = new String[1];
        // The book key is read directly from the public m_pk_glorgbook field. The same single key
        // also serves as the base book.
        pk_glOrgbooks[0] = ((GlorgbookVO) ClientEnvironment.getInstance()
                .getValue("pk_glorgbook")).m_pk_glorgbook;
        queryVO.setPk_glorgbook(pk_glOrgbooks);

        queryVO.setBaseGlOrgBook(pk_glOrgbooks[0]);

        String[] subref = new String[1];

        // The subject codes array holds only the reference's single code, while setPk_accsubj
        // receives every selected PK from getRefPKs.
        subref[0] = this.getUIsubjRef().getRefCode();
        queryVO.setSubjCodes(subref);

        queryVO.setPk_accsubj(this.getUIsubjRef().getRefPKs());

        nc.vo.glcom.ass.AssVO[] ass = getFreeValueList1().getAssVo();
        // An empty auxiliary array is sent as null, the same as having no array.
        if (ass == null || ass.length == 0)
            queryVO.setAssVos(null);
        else
            queryVO.setAssVos(ass);


        //查询日期
        queryVO.setYear(getYearPeriodDatePane1().getBeginyear());
        // The range runs from the begin year and period to the end year and period, and is flagged
        // as a period-based query.
        queryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
        queryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
        queryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
        queryVO.setQueryByPeriod(true);


        //一般默认为无基准币种
        queryVO.setPk_currtype(null);
        queryVO.setCurrTypeName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000053"));//"本币"

        //是否包含未记账
        queryVO.setIncludeUnTallyed(getUICheckBox1().isSelected());

        //是否包含误差科目
        queryVO.setIncludeError(getCkIncludeError().isSelected());


        queryVO.setGroupFields(new int[] { 31, 2, 3 });


        //用户主键
        queryVO.setPk_user(ClientEnvironment.getInstance().getUser()
                .getPrimaryKey());

        //未经过调整期间查询
        queryVO.setDefaultAdjust(false);

        // A blank explanation is sent as null; otherwise the trimmed text is sent.
        queryVO
                .setExplanation(getUITextField4().getText().trim() != null
                        && !getUITextField4().getText().trim().equals("") ? getUITextField4()
                        .getText().trim()
                        : null);

        return queryVO;
    }

    private UICheckBox ivjUICheckBox1 = null;

    /**
     * 返回 FreeValueList1，尚未创建时为 null
     *
     * @return FreeValueList
     */
    public FreeValueList getFreeValueList() {
        // Returns the field without creating it. After construction it is set unless creating the
        // FreeValueList failed.
        return this.ivjFreeValueList1;
    }

    /**
     * This method initializes UICheckBox1
     *
     * @return UICheckBox
     */
    private UICheckBox getUICheckBox1() {
        // Sits after UILabel6 on the last row. getQryVO maps its state to includeUnTallyed, and
        // connEtoC7 copies it into the error checkbox.
        if (ivjUICheckBox1 == null) {
            try {
                ivjUICheckBox1 = new UICheckBox();
                ivjUICheckBox1.setName("UICheckBox1");
                ivjUICheckBox1.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000440"));

                ivjUICheckBox1.setBoundsAutoSize(CompConsts.getXByBefore(
                        this.getUILabel6(), 1), getUILabel6().getY());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUICheckBox1;
    }

    private UICheckBox ivjckIncludeError = null;

    private UICheckBox getCkIncludeError() {
        // Sits after UICheckBox1 on the same row. Its caption joins two localized strings.
        if (ivjckIncludeError == null) {
            try {
                ivjckIncludeError = new UICheckBox();
                ivjckIncludeError.setName("ckIncludeError");
                ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000164")
                        + NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000333"));

                ivjckIncludeError.setVisible(true);

                ivjckIncludeError.setBoundsAutoSize(CompConsts.getXByBefore(
                        this.getUICheckBox1(), 1), getUICheckBox1().getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIncludeError;
    }

    private UILabel ivjUILabel51 = null;
    private UILabel ivjUILabel6 = null;
    private UITextField ivjUITextField4 = null;

    private UILabel getUILabel51() {
        // Caption placed after UITextField3 on the count row. It anchors UITextField4, which in
        // turn anchors UILabel5.
        if (ivjUILabel51 == null) {
            try {
                ivjUILabel51 = new UILabel();
                ivjUILabel51.setName("UILabel51");
                ivjUILabel51.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000441"));

                ivjUILabel51
                        .setBoundsAutoSize(CompConsts.getXByBefore(
                                this.getUITextField3(), 1), getUITextField3()
                                .getY());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel51;
    }

    /**
     * This method initializes UILabel6
     *
     * @return UILabel
     */
    private UILabel getUILabel6() {
        // Caption for the last row, one row under UILabel4 in the same column. Both checkboxes
        // take their y from it.
        if (ivjUILabel6 == null) {
            try {
                ivjUILabel6 = new UILabel();
                ivjUILabel6.setName("UILabel6");
                ivjUILabel6.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000442"));

                ivjUILabel6.setBoundsAutoSize(this.getUILabel4().getX(),
                        CompConsts.getYByBefore(getUILabel4()));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel6;
    }

    private UITextField getUITextField4() {
        // Explanation field placed after UILabel51 at the minimum text field width and the label's
        // height. getQryVO sends its trimmed text.
        if (ivjUITextField4 == null) {
            try {
                ivjUITextField4 = new UITextField();
                ivjUITextField4.setName("UITextField4");

                ivjUITextField4.setBounds(CompConsts.getXByBefore(this
                        .getUILabel51(), 0), getUILabel51().getY(),
                        CompConsts.getTextFieldMinWidth(), this.getUILabel51()
                                .getHeight());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUITextField4;
    }

}
