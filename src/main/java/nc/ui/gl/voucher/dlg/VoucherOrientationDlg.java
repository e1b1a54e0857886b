/*
 * A modal dialog collects a general-ledger book, year, period, voucher type and voucher number, so
 * a caller can locate one voucher. The caller fills it from an existing voucher with setVoucherVO,
 * shows it, then reads the edited values back either as a new VoucherVO or as a query condition.
 * The pk_glorgbook field, set only in setVoucherVO, is shared by both readers and by the period
 * refresh. The layout is built lazily by chained getters that place each control by absolute
 * bounds derived from the control before it, so the getters must run in the order initialize
 * triggers.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.glcom.control.PeriodComboBox;
import nc.ui.glcom.control.VoucherTypeComboBox;
import nc.ui.glcom.control.YearComboBox;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;

/**
 * The form rows sit in panels 1 to 4 under a null layout, and panel 7 holds the OK/Cancel row;
 * panels 5 and 6 stack the form above the buttons with BorderLayout.
 */
public class VoucherOrientationDlg extends UIDialog {
    private UIPanel UIPanel = null;
    private UIPanel UIPanel1 = null;
    private UIPanel UIPanel2 = null;
    private UIPanel UIPanel3 = null;
    private UIPanel UIPanel4 = null;
    private UIPanel UIPanel5 = null;
    private UIPanel UIPanel6 = null;
    private UIPanel UIPanel7 = null;

    private UIButton ButtonOk = null;
    private UIButton ButtonCancel = null;
    private UILabel UILabel = null;
    private UILabel UILabel1 = null;
    private UILabel UILabel2 = null;
    private UILabel UILabel3 = null;
    private UITextField orgbookLabel = null;
    private nc.ui.glcom.control.VoucherTypeComboBox voucherTypeComboBox = null;
    private UITextField VoucherNOTF = null;

    private YearComboBox yearComboBox = null;
    private PeriodComboBox periodComboBox = null;

    /**
     * The book key taken from the voucher in setVoucherVO; until then it is null, and
     * getVoucherVO, getVoucherQueryVO and refrushPeriodBox all pass that null on.
     */
    private String pk_glorgbook;
    private UILabel UILabel4 = null;
    private UILabel UILabel5 = null;
    private UILabel UILabel41 = null;
    private UILabel UILabel411 = null;
    private UILabel UILabel412 = null;
    private UILabel UILabel413 = null;
    private UILabel UILabel4131 = null;
    private UILabel UILabel4132 = null;

    public VoucherOrientationDlg() {

        super();

        initialize();

    }

    public int showModal() {

        int result = super.showModal();

        return result;

    }

    /**
     * The number field is asked for focus again here because this runs only once the window is
     * actually open.
     */
    public void windowOpened(WindowEvent e) {
        super.windowOpened(e);
        getVoucherNOTF().requestFocus();
    }
    
    public VoucherOrientationDlg(Container parent) {

        super(parent);

        initialize();

    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {

        // This size is provisional: setContentPane below reaches getUIPanel, which calls setSize
        // again with a size computed from the first and last rows, so that size is the one that
        // remains.
        this.setSize(new java.awt.Dimension(470, 280));

        this.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000029"));

        this.setContentPane(getUIPanel5());

    }

    /**
     * This method initializes UIPanel
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel() {

        // The four rows are added with a null layout, so each keeps the bounds its own getter gave
        // it; each row's Y comes from getYByBefore on the row above, which stacks them top to
        // bottom.
        if (UIPanel == null) {

            UIPanel = new UIPanel();

            UIPanel.setLayout(null);

            UIPanel.add(getUIPanel1(), null);

            UIPanel.add(getUIPanel2(), null);

            UIPanel.add(getUIPanel3(), null);

            UIPanel.add(getUIPanel4(), null);

            int width = 0;

            int height = 0;

            // The dialog width follows the first row and its height follows the last row, so
            // resizing any row's contents changes the dialog size.
            width = getDlgWidth(this.UIPanel1);

            height = getDlgHeight(this.UIPanel4);

            this.setSize(width, height);

        }

        return UIPanel;

    }

    /**
     * This method initializes UIPanel1
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel1() {

        // Row 1 shows the book name in a read-only field placed right after its caption; the two
        // fixed-position labels carry no text.
        if (UIPanel1 == null) {

            UILabel5 = new UILabel();

            UILabel5.setLocation(new java.awt.Point(208, 6));

            UILabel5.setSize(new java.awt.Dimension(30, 21));

            UILabel4 = new UILabel();

            UILabel4.setLocation(new java.awt.Point(2, 6));

            UILabel4.setSize(new java.awt.Dimension(30, 21));

            orgbookLabel = new UITextField();

            orgbookLabel.setText("");

            UILabel = new UILabel();

            UILabel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000008"));

            UILabel.setILabelType(1);

            UILabel.setBoundsAutoSize(0, 0);

            // The field starts at the caption's right edge on the same Y and is twice the standard
            // text-field width; the panel width below ends exactly at this field's right edge.
            orgbookLabel.setBounds(CompConsts.getXByBefore(UILabel, 0), 

                                                UILabel.getY(), 2*CompConsts.getTextFieldWidth(), 

                                               CompConsts. getTextHeight());

            orgbookLabel.setEditable(false);

            UIPanel1 = new UIPanel();

            UIPanel1.setBounds(CompConsts.getEmptyX(), 

                    CompConsts.getEmptyY(), 

                    orgbookLabel.getX()+orgbookLabel.getWidth(), 

                                    CompConsts.getTextHeight());

            UIPanel1.setLayout(null);

            UIPanel1.add(UILabel, null);

            UIPanel1.add(orgbookLabel, null);

            UIPanel1.add(UILabel4, null);

            UIPanel1.add(UILabel5, null);

        }

        return UIPanel1;

    }

    /**
     * This method initializes UIPanel2
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel2() {

        // Row 2 holds the year and period boxes; getYearComboBox must run before
        // getPeriodComboBox, since the period box is positioned from the year box field.
        if (UIPanel2 == null) {

            UILabel411 = new UILabel();

            UILabel411.setLocation(new java.awt.Point(209, 4));

            UILabel411.setSize(new java.awt.Dimension(30, 21));

            UILabel41 = new UILabel();

            UILabel41.setBounds(new java.awt.Rectangle(2, 6, 28, 21));

            UILabel1 = new UILabel();

            UILabel1.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UC000-0000240"));

            UILabel1.setBoundsAutoSize(0, 0);

            UIPanel2 = new UIPanel();

            UIPanel2.setLayout(null);

            UIPanel2.add(UILabel1, null);

            UIPanel2.add(getYearComboBox(), null);

            UIPanel2.add(getPeriodComboBox(), null);

            UIPanel2.add(UILabel41, null);

            UIPanel2.add(UILabel411, null);

            // The width is read from the periodComboBox field directly, which is only safe because
            // getPeriodComboBox has just run above.
            UIPanel2.setBounds(CompConsts.getEmptyX(), 

             CompConsts.getYByBefore(getUIPanel1()), 

             periodComboBox.getX()+periodComboBox.getWidth()+CompConsts.getEmptyX(), CompConsts.getTextHeight());

        }

        return UIPanel2;

    }

    /**
     * This method initializes UIPanel3
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel3() {

        // Row 3 creates UILabel2 before calling getVoucherTypeComboBox, which positions itself
        // from that label; the same label is later used by getVoucherNOTF.
        if (UIPanel3 == null) {

            UILabel413 = new UILabel();

            UILabel413.setLocation(new java.awt.Point(208, 6));

            UILabel413.setSize(new java.awt.Dimension(30, 21));

            UILabel412 = new UILabel();

            UILabel412.setLocation(new java.awt.Point(2, 6));

            UILabel412.setSize(new java.awt.Dimension(30, 21));

            UILabel2 = new UILabel();

            UILabel2.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UC000-0000479"));

            UILabel2.setBoundsAutoSize(0, 0);

            UIPanel3 = new UIPanel();

            UIPanel3.setLayout(null);

            UIPanel3.add(UILabel2, null);

            UIPanel3.add(getVoucherTypeComboBox(), null);

            UIPanel3.add(UILabel412, null);

            UIPanel3.add(UILabel413, null);

            UIPanel3.setBounds(CompConsts.getEmptyX(), 

                    CompConsts.getYByBefore(getUIPanel2()), 

                    voucherTypeComboBox.getX()+voucherTypeComboBox.getWidth()+CompConsts.getEmptyX(), 

                                    CompConsts.getTextHeight());

        }

        return UIPanel3;

    }

    /**
     * This method initializes UIPanel4
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel4() {

        // Row 4 creates UILabel3 before getVoucherNOTF, which reads its Y; calling getVoucherNOTF
        // before rows 3 and 4 exist would throw a NullPointerException.
        if (UIPanel4 == null) {

            UILabel4132 = new UILabel();

            UILabel4132.setLocation(new java.awt.Point(208, 5));

            UILabel4132.setSize(new java.awt.Dimension(30, 21));

            UILabel4131 = new UILabel();

            UILabel4131.setBounds(new java.awt.Rectangle(2, 6, 30, 21));

            UILabel3 = new UILabel();

            UILabel3.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UC000-0000475"));

            UILabel3.setBoundsAutoSize(0, 0);

            UIPanel4 = new UIPanel();

            UIPanel4.setLayout(null);

            UIPanel4.add(UILabel3, null);

            UIPanel4.add(getVoucherNOTF(), null);

            UIPanel4.add(UILabel4131, null);

            UIPanel4.add(UILabel4132, null);

            UIPanel4.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUIPanel3()), 

                    VoucherNOTF.getX()+VoucherNOTF.getWidth()+CompConsts.getEmptyX(), CompConsts.getTextHeight());

        }

        return UIPanel4;

    }

    /**
     * This method initializes UIPanel5
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel5() {

        // Panel 6 is added before panel 7 because building panel 6 creates UIPanel1 and UIPanel4,
        // which getUIPanel7 reads from the fields without calling their getters.
        if (UIPanel5 == null) {

            UIPanel5 = new UIPanel();

            UIPanel5.setLayout(new BorderLayout());

            UIPanel5.add(getUIPanel6(), BorderLayout.CENTER);

            UIPanel5.add(getUIPanel7(), BorderLayout.SOUTH);

        }

        return UIPanel5;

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

            UIPanel6.add(getUIPanel(), BorderLayout.CENTER);

        }

        return UIPanel6;

    }

    /**
     * This method initializes UIPanel7
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getUIPanel7() {

        if (UIPanel7 == null) {

            UIPanel7 = new UIPanel();

            UIPanel7.setLayout(null);

            // The button row comes from DlgComponent.getDlgOKPanel, given the first and last form
            // rows and both buttons, and the result becomes UIPanel7.
            UIPanel7 =

                    DlgComponent.getDlgOKPanel(UIPanel1, UIPanel4, 

                            getButtonOk(), getButtonCancel());

        }

        return UIPanel7;

    }

    /**
     * This method initializes ButtonOk
     *
     * @return nc.ui.pub.beans.UIButton
     */
    private UIButton getButtonOk() {

        if (ButtonOk == null) {

            ButtonOk = new UIButton();

            ButtonOk.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UC001-0000044"));

            ButtonOk.setBounds(new java.awt.Rectangle(44, 12, 75, 20));

            ButtonOk.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    // A null or blank number, or one that is not a plain int, is rejected here, so
                    // the dialog stays open.
                    if (getVoucherNOTF().getText() == null || getVoucherNOTF().getText().trim().length() <= 0) {

                        showerrordlg();

                        return;

                    }

                    // The parsed value is discarded; parseInt only proves the text is an int, so "
                    // 12" (leading space passes the trim test), "12a" or "99999999999" (beyond int
                    // range) all land in showerrordlg.
                    try {
                        Integer.parseInt(getVoucherNOTF().getText());
                    } catch (NumberFormatException ex) {
                        showerrordlg();
                        return;
                    }

                    // Reaching closeOK means getVoucherVO can later parse the number without
                    // throwing.
                    closeOK();

                }

            });

        }

        return ButtonOk;

    }

    /**
     * After the error message is dismissed, focus returns to the number field so the user can
     * correct it while the dialog stays open.
     */
    protected void showerrordlg() {

        MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000009"), 

                    NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000030"));

        getVoucherNOTF().requestFocus();

    }

    /**
     * This method initializes ButtonCancel
     *
     * @return nc.ui.pub.beans.UIButton
     */
    private UIButton getButtonCancel() {

        if (ButtonCancel == null) {

            ButtonCancel = new UIButton();

            ButtonCancel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UC001-0000008"));

            ButtonCancel.setBounds(new java.awt.Rectangle(124, 12, 75, 20));

            // Cancel closes without any check, so the field values need not be valid on this path.
            ButtonCancel.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent e) {                            
                	Logger.debug("actionPerformed()");

                    closeCancel();

                }

            });

        }

        return ButtonCancel;

    }

    /**
     * This method initializes VoucherTypeComboBox

     *

     * @return nc.ui.glcom.control.VoucherTypeComboBox

     */

    private VoucherTypeComboBox getVoucherTypeComboBox() {
        // The box sits right of UILabel2 on that label's Y, so UILabel2 must already exist; its
        // entries are loaded later by refreshByPk_orgbook in setVoucherVO.
        if (voucherTypeComboBox == null) {
			voucherTypeComboBox = new VoucherTypeComboBox();
			voucherTypeComboBox.setBounds(
							CompConsts.getXByBefore(UILabel2, 0),
							UILabel2.getY(), 
							CompConsts.getTextFieldWidth(),
							CompConsts.getTextHeight());
			voucherTypeComboBox.setShowSealType(true);
		}
		return voucherTypeComboBox;
	}



    /**
     * This method initializes VoucherNOTF

     *

     * @return nc.ui.pub.beans.UITextField

     */

    private UITextField getVoucherNOTF() {

        // The X is taken from UILabel2, the same expression the voucher type box uses, so the
        // number field lines up under that box while its Y comes from row 4's UILabel3.
        if (VoucherNOTF == null) {

            VoucherNOTF = new UITextField();

            VoucherNOTF.setAllowOtherCharacter(false);

            VoucherNOTF.setAllowUnicode(false);

            VoucherNOTF.setLocation(new java.awt.Point(CompConsts.getXByBefore(UILabel2, 0), UILabel3.getY()));

            VoucherNOTF.setSize(new java.awt.Dimension(CompConsts.getTextFieldWidth(), 

                            CompConsts.getTextHeight()));

            VoucherNOTF.setAllowAlphabetic(false);

            VoucherNOTF.requestFocus();

        }

        return VoucherNOTF;

    }

    /**
     * The voucher and its number must be non-null, since getPk_glorgbook and getNo().toString()
     * are called on them; the book key is stored first because every refresh below needs it.
     */
    public void setVoucherVO(VoucherVO voucher) {

        pk_glorgbook = voucher.getPk_glorgbook();

        this.orgbookLabel.setText(
                BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook).glorgbookname);

        this.getVoucherTypeComboBox().refreshByPk_orgbook(pk_glorgbook);

        // The year list is loaded and selected before the period list is refreshed, so the periods
        // are loaded for the voucher's own year.
        this.getYearComboBox().refresh(pk_glorgbook);

        this.getYearComboBox().setSelectedYear(voucher.getYear());

        this.getPeriodComboBox().setIncludeAdjustPeriod(true);

        this.getPeriodComboBox().refresh(pk_glorgbook, voucher.getYear());

        // free1 wins over period when set: with free1 null and period "03", "03" is selected; with
        // free1 "12" it is "12" whatever period holds.
        this.getPeriodComboBox().setSelectedPeriod(voucher.getFree1() == null ? voucher.getPeriod() : 

            voucher.getFree1());

        getVoucherNOTF().setText(voucher.getNo().toString());

        getVoucherNOTF().requestFocus();

    }

    /**
     * Builds a fresh voucher from the current fields; the period goes into free1, the same slot
     * setVoucherVO reads first.
     */
    public VoucherVO getVoucherVO() {

        VoucherVO voucher = new VoucherVO();

        voucher.setPk_glorgbook(pk_glorgbook);

        voucher.setYear(this.getYearComboBox().getSelectedYear());

        voucher.setFree1(this.getPeriodComboBox().getSelectedPeriod());

        voucher.setPk_vouchertype(this.getVoucherTypeComboBox().getSelectedPk());

        // new Integer throws NumberFormatException on text that is not an int, so this should be
        // read only after OK succeeded; for example, "0012" yields 12.
        voucher.setNo(new Integer(getVoucherNOTF().getText().toString()));

        return voucher;
    }

    /**
     * Produces five equality conditions joined by AND, on book, voucher type, year, free1 and
     * number, in that order, wrapped in one VoucherQueryConditionVO inside a one-element array.
     */
    public VoucherQueryConditionVO[] getVoucherQueryVO() {

        ArrayList<QueryElementVO> elements = new ArrayList<>();

        QueryElementVO tempvo = new QueryElementVO();

        tempvo.setDatatype("String");

        tempvo.setOperator("=");

        tempvo.setIsAnd(new UFBoolean(true));

        tempvo.setRestrictfield("gl_voucher.pk_glorgbook");

        tempvo.setDatas(new String[] { pk_glorgbook });

        elements.add(tempvo);

        QueryElementVO vtvo = new QueryElementVO();

        vtvo.setDatatype("String");

        vtvo.setOperator("=");

        vtvo.setIsAnd(new UFBoolean(true));

        vtvo.setRestrictfield("gl_voucher.pk_vouchertype");

        vtvo.setDatas(new String[] { this.getVoucherTypeComboBox().getSelectedPk() });

        elements.add(vtvo);

        QueryElementVO year = new QueryElementVO();

        year.setDatatype("String");

        year.setOperator("=");

        year.setIsAnd(new UFBoolean(true));

        year.setRestrictfield("gl_voucher.year");

        year.setDatas(new String[] { this.getYearComboBox().getSelectedYear() });

        elements.add(year);

        QueryElementVO period = new QueryElementVO();

        period.setDatatype("String");

        period.setOperator("=");

        period.setIsAnd(new UFBoolean(true));

        period.setRestrictfield("gl_voucher.free1");

        period.setDatas(new String[] { this.getPeriodComboBox().getSelectedPeriod() });

        elements.add(period);

        QueryElementVO no = new QueryElementVO();

        // Only the number condition is typed "int", but it is passed as the raw field text,
        // untrimmed and unparsed, so "0012" goes through as written.
        no.setDatatype("int");

        no.setOperator("=");

        no.setIsAnd(new UFBoolean(true));

        no.setRestrictfield("gl_voucher.no");

        no.setDatas(new String[] { this.getVoucherNOTF().getText() });

        elements.add(no);

        QueryElementVO[] qevos = new QueryElementVO[elements.size()];

        qevos = elements.toArray(qevos);

        VoucherQueryConditionVO vo = new VoucherQueryConditionVO();

        vo.setNormalconditionvo(qevos);

        return new VoucherQueryConditionVO[] { vo };

    }

    /**
     * The box sits right of UILabel1 on that label's Y, so getUIPanel2 must create UILabel1 before
     * calling this.
     */
    private YearComboBox getYearComboBox() {
		if (yearComboBox == null) {
			yearComboBox = new YearComboBox();
			int X = CompConsts.getXByBefore(UILabel1, 0);
			int width = CompConsts.getYearWidth();

			yearComboBox.setBounds(new java.awt.Rectangle(X, UILabel1.getY(),
					width, CompConsts.getTextHeight()));

			// Reload the periods whenever another year is chosen
			yearComboBox.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					Logger.debug("itemStateChanged()");
					// Every item event on the year box reloads the period list for the newly
					// selected year.
					refrushPeriodBox();

				}

			});

		}

		return yearComboBox;
	}

    /**
     * The reload uses the stored book key and the year box's current selection, so it reflects
     * whichever year is selected at that moment.
     */
    protected void refrushPeriodBox() {

        this.getPeriodComboBox().refresh(pk_glorgbook, getYearComboBox().getSelectedYear());

    }

    /**
     * The box is placed right of the year box using the yearComboBox field directly, so
     * getYearComboBox must have run first or a NullPointerException follows.
     */
    private PeriodComboBox getPeriodComboBox() {

        if (periodComboBox == null) {

            periodComboBox = new PeriodComboBox();

            // Adjust periods are enabled before any refresh, so every load of the list, including
            // those from refrushPeriodBox, includes them.
            periodComboBox.setIncludeAdjustPeriod(true);

            int X = CompConsts.getXByBefore(yearComboBox, 0);

            int width = CompConsts.getMonWidth();

            periodComboBox.setBounds(new java.awt.Rectangle(X, yearComboBox.getY(), 

                            width, CompConsts.getTextHeight()));

        }

        return periodComboBox;

    }

}
