/*
 * Builds a dialog that collects an account-book org from a tree reference pane, a year and period,
 * and a voucher type, and hands them to the caller through public getters once the user confirms.
 * Each component is created lazily by its getter on first use. initialize starts the whole chain
 * by installing the content pane, which adds every component and sizes the dialog. Choosing an org
 * book reloads the voucher-type and year combos, and a change of year reloads the period combo for
 * that book and year. OK closes the dialog only when both an org book and a voucher type are
 * chosen; Cancel closes it directly.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.PeriodComboBox;
import nc.ui.glcom.control.VoucherTypeComboBox;
import nc.ui.glcom.control.YearComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;

/**
 * 生成调整期凭证 
 */
public class AdjustQueryDialog extends UIDialog {
    /**
     * Created lazily by getBnCancel. IvjEventHandler compares event sources against this same
     * cached instance.
     */
    private UIButton ivjBnCancel = null;   //调整凭证类别取消按钮

    private UIButton ivjBnOK = null;   //调整凭证类别确认按钮

    /**
     * One listener shared by both buttons, attached in initConnections.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    
    private UILabel ivjLCorpTag = null; //"账簿主体："标签

    private UILabel ivjLVoucherTypeTag = null; // "调整后凭证类别"标签 

    private JPanel ivjUIDialogContentPane = null;

    /**
     * Tree reference for the book org. Its PK is what getPk_orgbook returns, and a change to it
     * drives the reload of the voucher type and year combos.
     */
    private UIRefPane ivjUIRefPane1 = null; //账簿主体参照

    private YearComboBox yearComboBox = null;

	private PeriodComboBox periodComboBox = null;
	
	/**
	 * Label for the period row, created inside getUIDialogContentPane. getYearComboBox positions
	 * itself after this label, so the label must exist before the year combo is built.
	 */
	private UILabel UILabel = null;
	
	private VoucherTypeComboBox voucherTypeComboBox = null;
    /**
     * Routes clicks by the identity of the source. This works because the button getters return
     * the cached instance once it has been created.
     */
    class IvjEventHandler implements java.awt.event.ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == AdjustQueryDialog.this.getBnCancel())
                connEtoC1(e);
            if (e.getSource() == AdjustQueryDialog.this.getBnOK())
                connEtoC2(e);
        }
    }

    /**
     * Every constructor leaves all setup to initialize, which runs after the superclass
     * constructor.
     */
    public AdjustQueryDialog(Container parent) {
        super(parent);
        initialize();
    }

    public AdjustQueryDialog(Container parent, String title) {
        super(parent, title);
        initialize();
    }

    public AdjustQueryDialog(Frame owner) {
        super(owner);
        initialize();
    }

    public AdjustQueryDialog(Frame owner, String title) {
        super(owner, title);
        initialize();
    }

    public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
        this.closeCancel();
    }
    /**
     * Checks the org book first, then the voucher type. On the first missing value it shows an
     * error text from the resource bundle and returns, which leaves the dialog open for
     * correction. closeOK runs only when both PKs are non-null, so a caller that reads the getters
     * after OK sees a non-null org book PK and voucher type PK.
     */
    public void bnOK_ActionPerformed(ActionEvent actionEvent) {
    	if (this.getPk_orgbook() == null) {
			MessageDialog.showErrorDlg(this, "", NCLangRes.getInstance()
					.getStrByID("20021005", "UPP20021005-000155"));
			return;
		}

		if (getPk_vouchertype() == null) {
			MessageDialog.showErrorDlg(this, "", NCLangRes.getInstance()
					.getStrByID("20021005", "UPP20021005-000156"));
			return;
		}
        this.closeOK();
    }

    /**
     * Wraps the cancel handling so that any Throwable goes to handleException instead of
     * propagating into AWT event dispatch; connEtoC2 does the same for OK.
     */
    private void connEtoC1(ActionEvent arg1) {
        try {
            this.bnCancel_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    private void connEtoC2(ActionEvent arg1) {
        try {
            this.bnOK_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    private UIButton getBnCancel() {
        if (ivjBnCancel == null) {
            try {
                ivjBnCancel = new UIButton();
                ivjBnCancel.setName("BnCancel");
                ivjBnCancel.setText(NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000157"));// 返回
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBnCancel;
    }

    private UIButton getBnOK() {
        if (ivjBnOK == null) {
            try {
                ivjBnOK = new UIButton();
                ivjBnOK.setName("SpeBtn_Red");
                ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005",
                        "UPP20021005-000158")); // 确定
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBnOK;
    }
    
    private UILabel getLCorpTag() {
        if (ivjLCorpTag == null) {
            try {
                ivjLCorpTag = new UILabel();
                ivjLCorpTag.setName("LCorpTag");
                ivjLCorpTag.setText(NCLangRes.getInstance().getStrByID(
                        "20021005", "UPP20021005-000159")); // 账簿主体：
                // Second row: one text height plus one vertical gap below the top margin. For
                // example, with emptyY 10, text height 20 and spaceY 5, this label sits at y 35.
                int yLoca = CompConsts.getEmptyY() + CompConsts.getTextHeight()
                        + CompConsts.getSpaceY();
                ivjLCorpTag.setBounds(CompConsts.getEmptyX(), yLoca,
                		CompConsts.getTextWidth(ivjLCorpTag.getText()),
                        CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLCorpTag;
    }

    private UILabel getLVoucherTypeTag() {
        if (ivjLVoucherTypeTag == null) {
            try {
                ivjLVoucherTypeTag = new UILabel();
                ivjLVoucherTypeTag.setName("LVoucherTypeTag");
                ivjLVoucherTypeTag.setText(NCLangRes.getInstance()
                        .getStrByID("20021005", "UPP20021005-000160")); // 凭证类别：
                // Third row: two heights and two gaps down. With the same figures, y is 10 + 40 +
                // 10 = 60, which is the y that getVoucherTypeComboBox computes for its combo.
                int yLoca = CompConsts.getEmptyY() + 2* CompConsts.getTextHeight()
                        + 2 * CompConsts.getSpaceY();
                ivjLVoucherTypeTag.setBounds(CompConsts.getEmptyX(), yLoca,
                		CompConsts.getTextWidth(ivjLVoucherTypeTag.getText()),
                        CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLVoucherTypeTag;
    }

    /**
     * Read accessors for the caller once the dialog has closed. Each one reads the current
     * selection of its component.
     */
    public String getPeriod() {
    	 return this.getPeriodComboBox().getSelectedPeriod();
    }

    public String getPk_orgbook() {
    	return this.getUIRefPane1().getRefPK();
    }
  
    public String getPk_vouchertype() {
    	return this.getVoucherTypeComboBox().getSelectedPk();
    }
    
    private JPanel getUIDialogContentPane() {
    	if (ivjUIDialogContentPane == null) {
            try {
            	// UILabel is assigned before any combo is created because getYearComboBox reads it
            	// to compute its own x position.
            	UILabel = new UILabel();
                ivjUIDialogContentPane = new JPanel();
                ivjUIDialogContentPane.setName("UIDialogContentPane");
                ivjUIDialogContentPane.setLayout(null);
            	UILabel.setText(NCLangRes.getInstance().getStrByID("20021005",
                        "UPP20021005-000161"));// 会计期间：
                // The period label takes the org-book label's width and sits on the top row at the
                // margin. That width also decides where getYearComboBox places the year combo.
                UILabel.setBounds(CompConsts.getEmptyX(), CompConsts
                        .getEmptyY(), getLCorpTag().getWidth(), CompConsts
                        .getTextHeight());
            	// These inner calls to getUIDialogContentPane return the panel already stored in
            	// the field, so they do not recurse again.
            	getUIDialogContentPane().add(getLCorpTag(), null);
            	getUIDialogContentPane().add(getUIRefPane1(), null);
            	getUIDialogContentPane().add(getLVoucherTypeTag(), null);
            	getUIDialogContentPane().add(UILabel,null);
            	getUIDialogContentPane().add(getYearComboBox(),null);
            	getUIDialogContentPane().add(getPeriodComboBox(),null);
            	getUIDialogContentPane().add(getVoucherTypeComboBox(),null);
                // Width comes from the reference pane and height from the voucher type combo, the
                // lowest input control. This setSize runs while initialize is installing the
                // content pane.
                int width = getDlgWidth(getUIRefPane1());
                int height = getDlgHeight(getVoucherTypeComboBox());
                
                // DlgComponent builds the OK/Cancel panel from the same two controls, and the
                // panel is added last.
                UIPanel btnpan = DlgComponent.getDlgOKPanel(getUIRefPane1(),
                        getVoucherTypeComboBox(), getBnOK(), getBnCancel());
                getUIDialogContentPane().add(btnpan);                

                this.setSize(width, height);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }

    private UIRefPane getUIRefPane1() {
        if (ivjUIRefPane1 == null) {
            try {
                ivjUIRefPane1 = new UIRefPane();
                ivjUIRefPane1.setName("UIRefPane1");
                // x is the left margin plus the spacing plus the label's text width, which puts
                // the pane just right of the org-book label on the second row.
                int xLoca = CompConsts.getEmptyX() + CompConsts.getSpace()
                        + CompConsts.getTextWidth(getLCorpTag().getText());
                int yLoca = CompConsts.getEmptyY() + CompConsts.getTextHeight()
                        + CompConsts.getSpaceY();
                ivjUIRefPane1.setBounds(xLoca, yLoca, UIManager
                        .getInt("TextField.standardWidth"), CompConsts
                        .getTextHeight());
                
                // The reference model is tied to function code 20021005, the same module code used
                // for this dialog's resource strings.
                GlbookorgTreeModel model = new GlbookorgTreeModel();
                model.setRefNodeName("账簿主体");
                model.setFunc_code("20021005");

                // 封存的单据可以显示
                model.setSealedDataShow(true);

                ivjUIRefPane1.setRefModel(model);
                ivjUIRefPane1.setTreeGridNodeMultiSelected(true);

                // When the user picks a non-null value, the chosen PK goes through setPk_orgbook
                // so the dependent combos reload. A null new value leaves them as they were.
                ivjUIRefPane1
                        .addValueChangedListener(new ValueChangedListener() {
                            public void valueChanged(ValueChangedEvent event) {
                                if (event.getNewValue() != null) {

                                    String pk_glorgbook = ivjUIRefPane1
                                            .getRefPK();
                                    setPk_orgbook(pk_glorgbook);

                                }

                            }
                        });

            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIRefPane1;
    }

    /**
     * Returns the combo's getSelectedVouchertype result. This is a separate value from the PK
     * returned by getPk_vouchertype.
     */
    public String getVouchertype() {
        return this.getVoucherTypeComboBox().getSelectedVouchertype();
    }
   
    public String getYear() {
    	return this.getYearComboBox().getSelectedYear();
    }

    /**
     * The body is empty, so every exception routed here is discarded and the dialog carries on.
     */
    private void handleException(Throwable exception) {
    }
    
    private void initConnections() throws Exception {
        this.getBnCancel().addActionListener(ivjEventHandler);
        this.getBnOK().addActionListener(ivjEventHandler);
    }

    /**
     * Installing the content pane builds and sizes the whole component tree. initConnections then
     * attaches the shared handler to the buttons that tree already holds. If any step throws, the
     * remaining steps are skipped and the exception goes to handleException.
     */
    private void initialize() {
        try {
            this.setName("VoucherAdjustDialog");
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            this.setContentPane(getUIDialogContentPane());

            initConnections();
            this.setTitle(NCLangRes.getInstance().getStrByID("2002100555",
            "UPP2002100555-000032"));
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void setPeriod(String period) {
    	this.getPeriodComboBox().setSelectedPeriod(period);
    }
    /**
     * Entry point of the cascade: it sets the reference PK, reloads the voucher types for that
     * book and reloads the years. The year combo's item listener then reloads the periods when its
     * selection changes. Both outside callers and the reference pane's own value listener use this
     * method.
     */
    public void setPk_orgbook(String pk_orgbook) {
    	this.getUIRefPane1().setPK(pk_orgbook);
    	this.getVoucherTypeComboBox().refreshByPk_orgbook(pk_orgbook);
    	this.getYearComboBox().refresh(pk_orgbook);
    }
    
    /**
     * Selects among the years currently loaded in the combo, and setPk_orgbook is what refreshes
     * that list.
     */
    public void setYear(String year) {
    	this.getYearComboBox().setSelectedYear(year);
    }
    private YearComboBox getYearComboBox() {
    	if (yearComboBox == null) {
    		yearComboBox = new YearComboBox();
    		// x follows UILabel with no gap. UILabel is non-null here only because
    		// getUIDialogContentPane creates it before adding this combo.
    		yearComboBox.setBounds(CompConsts.getXByBefore(UILabel, 0), 
    				CompConsts.getEmptyY(), CompConsts.getYearWidth(),
    				CompConsts.getTextHeight());
    		// Each item change reloads the period list for the current book PK and the newly
    		// selected year.
    		yearComboBox.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                	getPeriodComboBox().refresh(getUIRefPane1().getRefPK(),
                			getYearComboBox().getSelectedYear());
                   
                }
            });
    	}
    	return yearComboBox;
    }
    
    private PeriodComboBox getPeriodComboBox() {
    	if (periodComboBox == null) {
    		periodComboBox = new PeriodComboBox();
    		// Sits directly after the year combo on the top row, wide enough for the text 12A.
    		periodComboBox.setBounds(CompConsts.getXByBefore(getYearComboBox(), 0), 
    				CompConsts.getEmptyY(), CompConsts.getSelWidth("12A"),
    				CompConsts.getTextHeight());
    	}
    	return periodComboBox;
    }
    
    private VoucherTypeComboBox getVoucherTypeComboBox() {
    
    	if (voucherTypeComboBox == null) {
    		// Uses the same x rule as the reference pane, but measured from the voucher type
    		// label, on the third row.
    		int xLoca = CompConsts.getEmptyX() + CompConsts.getSpace()
            + CompConsts.getTextWidth(getLVoucherTypeTag().getText());
			int yLoca = CompConsts.getEmptyY() + 2* CompConsts.getTextHeight()
			+ 2 * CompConsts.getSpaceY();
			voucherTypeComboBox = new VoucherTypeComboBox();
			voucherTypeComboBox.setBounds(xLoca,yLoca,CompConsts.getTextFieldWidth(),
					CompConsts.getTextHeight());
			voucherTypeComboBox.setShowSealType(true);

    	}
    	return voucherTypeComboBox;
    }
}
