/*
 * A Swing dialog that collects the settings for a batch tally or untally run: an account book
 * chosen through a reference pane, a year and period, and a tally or untally choice. Every
 * component is built lazily by its getter, and initialize pulls the whole tree into existence
 * through getContentPanel. Each row is placed from the bounds of components created before it, so
 * the order of the getter calls fixes the layout. The pk_glorgbook field holds the book that the
 * year and period combos reload against, and both setRefPanel and setDlgParam assign it.
 * getTallyBatchVO reads the current selections, the client date and the client user into a
 * TallyBatchVoucherVO.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.glref.Glbookorgmodel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.control.PeriodComboBox;
import nc.ui.glcom.control.YearComboBox;
import nc.ui.glcom.period.GlPeriodForClient;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;

/**
 * All panels use a null layout, so each component's position comes from explicit setBounds calls
 * computed with CompConsts.
 */
public class VoucherTallyBachDlg extends UIDialog {
    private UIPanel contentPanel = null;

    private UIPanel wrapPanel = null;

    private UIPanel buttonPanel = null;

    private UIButton okButton = null;

    private UIButton cancelButton = null;

    private UIPanel fieldPanel = null;

    private UIPanel refPanel = null;

    private UIPanel yearPanel = null;

    private UIPanel radioPanel = null;

    private UILabel refLabel = null;

    private UIRefPane refPane = null;

    private YearComboBox yearComboBox = null;

    private PeriodComboBox periodComboBox = null;

    private UIRadioButton tallyRadioButton = null;

    private UIRadioButton unTallyRadioButton = null;

    private UILabel yearLabel = null;

    private UILabel radioLabel = null;

    /**
     * Created in initialize so that only one of the tally and untally buttons can be selected at a
     * time.
     */
    private ButtonGroup m_bgBtnGrp;

    // 账簿
    private String pk_glorgbook;

    /**
     * The constructor builds every component eagerly through initialize, so the getters below only
     * return instances that already exist.
     */
    public VoucherTallyBachDlg(Container parent) {
        super(parent);
        initialize();
    }

    private void initialize() {
        // This size is temporary: setContentPane calls getContentPanel, which reaches
        // getButtonPanel, and getButtonPanel resizes the dialog to fit the field rows.
        this.setSize(new Dimension(247, 169));
        this.setContentPane(getContentPanel());
        this.setLayout(null);
        // The radio buttons already exist at this point because getContentPanel created them, so
        // the group holds the same instances that are shown.
        m_bgBtnGrp = new ButtonGroup();
        m_bgBtnGrp.add(getTallyRadioButton());
        m_bgBtnGrp.add(getUnTallyRadioButton());
        this.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                "UPP2002GL502-000292"));//批处理记账
    }

    private UIPanel getContentPanel() {
        if (contentPanel == null) {
            contentPanel = new UIPanel();
            contentPanel.setLayout(null);
            contentPanel.add(getWrapPanel());
            contentPanel.add(getButtonPanel());
        }
        return contentPanel;
    }

    private UIPanel getWrapPanel() {
        if (wrapPanel == null) {
            wrapPanel = new UIPanel();
            wrapPanel.setLayout(null);
            wrapPanel.add(getFieldPanel());
            // The wrap panel copies the field panel's bounds, so the field panel must be fully
            // laid out before this call.
            wrapPanel.setBounds(getFieldPanel().getBounds());
        }
        return wrapPanel;
    }

    private UIPanel getButtonPanel() {
        if (buttonPanel == null) {
            // Width and height are measured from the wrap panel before the OK panel is attached
            // below it, and the result replaces the initial 247x169 size.
            int width = getDlgWidth(getWrapPanel());
            int height = getDlgHeight(getWrapPanel());
            buttonPanel = DlgComponent.getDlgOKPanel(getWrapPanel(), getWrapPanel(), getOkButton(),
                    getCancelButton());
            this.setSize(width, height);
        }
        return buttonPanel;
    }

    private UIButton getOkButton() {
        if (okButton == null) {
            okButton = new UIButton();
            okButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UC001-0000044")/* @res 确定 */);
            okButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Logger.debug("actionPerformed()");
                    closeOK();
                }
            });
        }
        return okButton;
    }

    private UIButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new UIButton();
            cancelButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UC001-0000008")/* @res 取消 */);
            cancelButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Logger.debug("actionPerformed()");
                    closeCancel();
                }
            });
        }
        return cancelButton;
    }

    private UIPanel getFieldPanel() {
        if (fieldPanel == null) {
            fieldPanel = new UIPanel();
            fieldPanel.setLayout(null);
            fieldPanel.add(getRefPanel(), null);
            fieldPanel.add(getYearPanel(), null);
            fieldPanel.add(getRadioPanel(), null);
            // The field panel is as wide as the reference row and reaches down to the bottom of
            // the radio row. For example, a radio panel at y 60 that is 22 high gives a height of
            // 82.
            fieldPanel.setBounds(0, 0, getRefPanel().getWidth(), getRadioPanel().getY()
                    + getRadioPanel().getHeight());
        }
        return fieldPanel;
    }

    private UIPanel getRefPanel() {
        if (refPanel == null) {
            refLabel = new UILabel();
            refLabel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UPP2002GL502-000008"));
            // refLabel must exist before getRefPane is called, because getRefPane places the pane
            // just after this label.
            refLabel.setBoundsAutoSize(0, 0);
            refPanel = new UIPanel();
            refPanel.setLayout(null);
            refPanel.add(refLabel, null);
            refPanel.add(getRefPane(), null);
            refPanel.setBounds(CompConsts.getEmptyX(), CompConsts.getEmptyY(), CompConsts
                    .getXByBefore(getRefPane(), 2), CompConsts.getTextHeight());
        }
        return this.refPanel;
    }

    private UIPanel getYearPanel() {
        if (yearPanel == null) {
            yearLabel = new UILabel();
            yearLabel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UPP2002GL502-000293"));
            yearLabel.setBoundsAutoSize(0, 0);
            yearPanel = new UIPanel();
            yearPanel.setLayout(null);
            yearPanel.add(getYearComboBox(), null);
            yearPanel.add(getPeriodComboBox(), null);
            yearPanel.add(yearLabel, null);
            // getYByBefore on the reference row places the year and period row directly beneath
            // it.
            yearPanel.setBounds(CompConsts.getEmptyX(),
                    CompConsts.getYByBefore(getRefPanel()),
                    CompConsts.getXByBefore(getPeriodComboBox(), 2), CompConsts.getTextHeight());
        }
        return yearPanel;
    }

    private UIPanel getRadioPanel() {
        if (radioPanel == null) {
            radioLabel = new UILabel();
            radioLabel.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UPP2002GL502-000294"));
            radioLabel.setBoundsAutoSize(0, 0);
            radioPanel = new UIPanel();
            radioPanel.setLayout(null);
            radioPanel.add(getTallyRadioButton(), null);
            radioPanel.add(getUnTallyRadioButton(), null);
            radioPanel.add(radioLabel, null);
            radioPanel.setBounds(CompConsts.getEmptyX(),
                    CompConsts.getYByBefore(getYearPanel()), CompConsts
                            .getXByBefore(getUnTallyRadioButton(), 2), CompConsts.getTextHeight());
        }
        return radioPanel;
    }

    private UIRefPane getRefPane() {
        if (refPane == null) {
            refPane = new UIRefPane();
            // refLabel must be non-null here, so this getter has to be reached first through
            // getRefPanel.
            refPane.setBounds(CompConsts.getXByBefore(refLabel, 0), 0, CompConsts
                    .getTextFieldMaxWidth(), CompConsts.getTextHeight());
            Glbookorgmodel refmodel = new Glbookorgmodel();
            refmodel.setRefNodeName("主体账簿");
            // Sealed books are hidden from the reference list.
            refmodel.setSealedDataShow(false);
            // The list is limited to organisations whose book rows share the glbook key of the
            // client's current org book, and the SQL fragment is built by string concatenation.
            refmodel
                    .setClassWherePart(" pk_glorg in (select pk_glorg from bd_glorgbook where pk_glbook='"
                            + BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
                                    VoucherDataCenter.getClientPk_orgbook()).getPk_glbook()
                            + "') ");
            refPane.setRefModel(refmodel);
            // Choosing a different book reloads the year and period choices through setRefPanel.
            refPane.addValueChangedListener(new ValueChangedListener() {
                public void valueChanged(ValueChangedEvent e) {
                    Logger.debug("valueChanged()");
                    VoucherTallyBachDlg.this.setRefPanel();
                }
            });
        }
        return refPane;
    }

    /**
     * Resets the year and period combos for the book now chosen in the reference pane, then
     * preselects the period that contains the client date.
     */
    protected void setRefPanel() {
        String pk_orgbook = this.getRefPane().getRefPK();
        // If the reference is cleared, the client's current org book is used instead, so the
        // combos always have a book to load.
        if (pk_orgbook == null) {
            pk_orgbook = VoucherDataCenter.getClientPk_orgbook();
        }
        // The field is assigned before either refresh because both refresh methods read
        // pk_glorgbook.
        pk_glorgbook = pk_orgbook;
        // Years are reloaded before periods because refrushPeriodBox reads the selected year.
        this.refrushYearBox();
        this.refrushPeriodBox();
        GlPeriodVO pvo = null;
        try {
            pvo = new GlPeriodForClient().getPeriod(pk_orgbook, ClientEnvironment.getInstance()
                    .getDate());
        } catch (GLBusinessException e) {
            e.printStackTrace();
        }
        if (pvo != null) {
            // The year is set before the period because the available periods depend on the year.
            this.getYearComboBox().setSelectedYear(pvo.getYear());
            this.getPeriodComboBox().setSelectedPeriod(pvo.getMonth());
        }

    }

    private YearComboBox getYearComboBox() {
        if (yearComboBox == null) {
            yearComboBox = new YearComboBox();
            yearComboBox.setBounds(CompConsts.getXByBefore(yearLabel, 0), 0, CompConsts
                    .getYearWidth(), CompConsts.getTextHeight());
            yearComboBox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // Changing the year reloads the periods for the book held in the pk_glorgbook
                    // field. That field is assigned in setRefPanel and setDlgParam.
                    Logger.debug("itemStateChanged()");
                    VoucherTallyBachDlg.this.refrushPeriodBox();
                }
            });
        }
        return yearComboBox;
    }

    protected void refrushPeriodBox() {
        // The period list depends on both the book and the year currently selected in the year
        // combo.
        this.getPeriodComboBox().refresh(pk_glorgbook, this.getYearComboBox().getSelectedYear());

    }

    protected void refrushYearBox() {
        this.getYearComboBox().refresh(pk_glorgbook);

    }

    private PeriodComboBox getPeriodComboBox() {
        if (periodComboBox == null) {
            periodComboBox = new PeriodComboBox();
            // The period combo is placed directly after the year combo, so the year combo is
            // created first.
            periodComboBox.setBounds(CompConsts.getXByBefore(getYearComboBox(), 0), 0, CompConsts
                    .getMonWidth(), CompConsts.getTextHeight());
        }
        return periodComboBox;
    }

    private UIRadioButton getTallyRadioButton() {
        if (tallyRadioButton == null) {
            tallyRadioButton = new UIRadioButton();
            tallyRadioButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UPP2002GL502-000295"));
            // radioLabel must already exist, so this getter is first reached through
            // getRadioPanel.
            tallyRadioButton.setBounds(CompConsts.getXByBefore(radioLabel, 1), 0, CompConsts
                    .getRbtnTxtWidth(tallyRadioButton.getText()), CompConsts.getTextHeight());
            // Tally is the default choice until setDlgParam or the user changes it.
            tallyRadioButton.setSelected(true);
        }
        return tallyRadioButton;
    }

    private UIRadioButton getUnTallyRadioButton() {
        if (unTallyRadioButton == null) {
            unTallyRadioButton = new UIRadioButton();
            unTallyRadioButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
                    "UPP2002GL502-000296"));
            // Placed after the tally button, which is created here first if it does not yet exist.
            unTallyRadioButton.setBounds(CompConsts.getXByBefore(getTallyRadioButton(), 1), 0,
                    CompConsts.getRbtnTxtWidth(unTallyRadioButton.getText()), CompConsts
                            .getTextHeight());
        }
        return unTallyRadioButton;
    }

    /**
     * The parameter shadows the pk_glorgbook field, so the field is assigned explicitly.
     */
    public void setDlgParam(String pk_glorgbook, String year, String period, UFBoolean istally) {
        this.pk_glorgbook = pk_glorgbook;
        ((Glbookorgmodel) getRefPane().getRefModel()).setFunc_code("20021020");
        getRefPane().setPK(pk_glorgbook);
        getYearComboBox().refresh(pk_glorgbook);
        getYearComboBox().setSelectedYear(year);
        // Periods are loaded for the year passed in rather than the combo's selection, so a year
        // missing from the list still drives the period list.
        getPeriodComboBox().refresh(pk_glorgbook, year);
        getPeriodComboBox().setSelectedPeriod(period);
        // A null istally leaves the current radio selection unchanged.
        if (istally != null) {
            if (istally.booleanValue()) {
                getTallyRadioButton().setSelected(true);
                getUnTallyRadioButton().setSelected(false);
            }
            else {
                getUnTallyRadioButton().setSelected(true);
                getTallyRadioButton().setSelected(false);
            }
        }

    }

    /**
     * Builds the batch parameters from the controls as they stand when called.
     */
    public TallyBatchVoucherVO getTallyBatchVO() {
        TallyBatchVoucherVO vo = new TallyBatchVoucherVO();
        if (getTallyRadioButton().isSelected()) {
            // istally is true only when the tally button is selected and false in every other
            // case.
            vo.setIstally(new UFBoolean(true));
        }
        else {
            vo.setIstally(new UFBoolean(false));
        }
        // The book comes straight from the reference pane, without the client-book fallback that
        // setRefPanel applies, so a cleared reference gives a null book here.
        vo.setPk_glorgbook(getRefPane().getRefPK());
        vo.setPeriod(getPeriodComboBox().getSelectedPeriod());
        vo.setYear(getYearComboBox().getSelectedYear());
        // The tally date is the string form of the client environment's current date.
        vo.setTallydate(ClientEnvironment.getInstance().getDate().toString());
        // The manager is the primary key of the user logged in to the client.
        vo.setPk_manager(ClientEnvironment.getInstance().getUser().getPrimaryKey());
        return vo;
    }
}
