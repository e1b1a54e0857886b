/*
 * Collects printing choices from two check boxes kept mutually exclusive, a ten-entry combo box
 * and a radio button, then reports them through getPrintmode, getSubjLevel, isSumAss and
 * isNeedPreview. Every constructor runs initialize, which builds each component once through a
 * lazy getter, places it at fixed pixel positions and wires the shared IvjEventHandler. Item
 * listeners keep enabled states consistent: the combo box and radio button follow the second check
 * box, and the radio button also follows the combo box selection. Callers read the getters after
 * the dialog is closed by OK, preview or Cancel.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIRadioButton;

/**
 *打印凭证对话框
 */
public class VoucherPrintDialog extends nc.ui.pub.beans.UIDialog {
    private UIButton ivjBnCancel = null;
    private UIButton ivjBnOK = null;
    /**
     * One listener instance serves the OK and Cancel buttons, both check boxes and OK's key
     * events; initConnections registers it.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Holds ten entries; the first entry and the last entry have special meaning in the
     * radio-button rules and in getSubjLevel.
     */
    private UIComboBox ivjUIComboBox1 = null;
    private javax.swing.JPanel ivjUIDialogContentPane = null;
    private UILabel ivjUILabel2 = null;
    /**
     * Its selection is what isSumAss returns; it is enabled only while the second check box is
     * selected and the combo box is not on its first entry.
     */
    private UIRadioButton ivjUIRadioButton1 = null;
    /**
     * Selecting it gives print mode 1 and disables the combo box and radio button.
     */
    private UICheckBox ivjUICheckBox1 = null;
    private UICheckBox ivjUICheckBox2 = null;
    /**
     * Preview button; it closes the dialog with needPreview set to true through its own anonymous
     * listener rather than through IvjEventHandler.
     */
    private UIButton UIButton = null;
    /**
     * Set true only by the preview button and false only by the OK button, clicked or pressed
     * with Enter. Callers read it through isNeedPreview after the dialog closes.
     */
    private boolean needPreview = false;
    /**
     * Routes each event by comparing its source with the cached components and hands it to a
     * connEtoC method; identity comparison works because each getter returns the same instance
     * every time.
     */
    class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.KeyListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == VoucherPrintDialog.this.getBnCancel()) 
                connEtoC1(e);
            if (e.getSource() == VoucherPrintDialog.this.getBnOK()) 
                connEtoC2(e);
        }
        /**
         * Combo box item events are not handled here but by the anonymous listener added in
         * getUIComboBox1.
         */
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == VoucherPrintDialog.this.getUICheckBox1()) 
                connEtoC3(e);
            if (e.getSource() == VoucherPrintDialog.this.getUICheckBox2()) 
                connEtoC4(e);
        }
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == VoucherPrintDialog.this.getBnOK()) 
                connEtoC5(e);
        }
        /**
         * Empty bodies exist only to satisfy KeyListener.
         */
        public void keyReleased(java.awt.event.KeyEvent e) {}
        public void keyTyped(java.awt.event.KeyEvent e) {}
    }
    /**
     * Every constructor calls initialize after the superclass constructor, so all components exist
     * before the dialog is shown.
     */
    public VoucherPrintDialog(Container parent) {
        super(parent);
        initialize();
    }
    public VoucherPrintDialog(Container parent, String title) {
        super(parent, title);
        initialize();
    }
    public VoucherPrintDialog(Frame owner) {
        super(owner);
        initialize();
    }
    public VoucherPrintDialog(Frame owner, String title) {
        super(owner, title);
        initialize();
    }
    public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        closeCancel();
    }
    /**
     * Clears needPreview so a value left by an earlier preview close of the same instance does not
     * carry over to this OK.
     */
    public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        needPreview = false;
        closeOK();
    }    
    public void bnOK_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Checks both the key code and the character, so Enter is caught whichever of the two the
        // event reports.
        if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER || keyEvent.getKeyChar() == '\n') {
            needPreview = false;
            closeOK();
        }
    }
    /**
     * Each connEtoC method forwards to its handler and catches every Throwable, passing it to
     * handleException, so a failing handler is logged instead of propagating out of the listener.
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            this.bnCancel_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            this.bnOK_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC3(java.awt.event.ItemEvent arg1) {
        try {
            this.uICheckBox1_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC4(java.awt.event.ItemEvent arg1) {
        try {
            this.uICheckBox2_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC5(java.awt.event.KeyEvent arg1) {
        try {
            this.bnOK_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    /**
     * Lazy getter: builds the button on the first call and returns the cached instance afterwards;
     * if construction throws, the field can stay null or half configured. The other getters follow
     * the same pattern.
     */
    private UIButton getBnCancel() {
        if (ivjBnCancel == null) {
            try {
                ivjBnCancel = new nc.ui.pub.beans.UIButton();
                ivjBnCancel.setName("BnCancel");
                ivjBnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
                ivjBnCancel.setLocation(240, 120);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBnCancel;
    }
    private UIButton getBnOK() {
        if (ivjBnOK == null) {
            try {
                ivjBnOK = new nc.ui.pub.beans.UIButton();
                ivjBnOK.setName("BnOK");
                ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000012"));
                ivjBnOK.setLocation(160, 120);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBnOK;
    }
    /**
     *返回打印模式：第一个复选框选中时返回1，否则返回0
     */
    public int getPrintmode() {
        // The first check box is tested first, so mode 1 wins if both were selected; with neither
        // selected the result is 0.
        if (getUICheckBox1().isSelected()) {
            return 1;
        } else if (getUICheckBox2().isSelected()) {
            return 0;
        } else {
            return 0;
        }
    }
    /**
     *返回所选科目级次（下拉框序号），选择最后一项时返回-100
     */
    public int getSubjLevel() {
        // Compares by text rather than index: the last entry (index 9) gives -100, any other gives
        // its index, for example the third entry gives 2. No null check is made, so this relies on
        // the selection set in getUIComboBox1.
        if (getUIComboBox1().getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000218"))) {
            return -100;
        } else {
            return getUIComboBox1().getSelectedIndex();
        }
    }
    private UICheckBox getUICheckBox1() {
        if (ivjUICheckBox1 == null) {
            try {
                ivjUICheckBox1 = new nc.ui.pub.beans.UICheckBox();
                ivjUICheckBox1.setName("UICheckBox1");
                ivjUICheckBox1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000219"));
                ivjUICheckBox1.setLocation(25, 80);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUICheckBox1;
    }
    private UICheckBox getUICheckBox2() {
        if (ivjUICheckBox2 == null) {
            try {
                ivjUICheckBox2 = new nc.ui.pub.beans.UICheckBox();
                ivjUICheckBox2.setName("UICheckBox2");
                ivjUICheckBox2.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000220"));
                ivjUICheckBox2.setBounds(25, 40, 90, 22);
                // Makes the second check box the initial choice, so getPrintmode returns 0 until
                // the user picks the first.
                ivjUICheckBox2.setSelected(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUICheckBox2;
    }
    private UIComboBox getUIComboBox1() {
        if (ivjUIComboBox1 == null) {
            try {
                ivjUIComboBox1 = new nc.ui.pub.beans.UIComboBox();
                ivjUIComboBox1.setName("UIComboBox1");
                ivjUIComboBox1.setBounds(115, 40, 80, 22);
                // Entries are added in a fixed order and getSubjLevel returns the position, so
                // inserting or reordering entries changes the values callers receive.
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000221"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000222"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000223"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000224"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000225"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000226"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000227"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000228"));
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000229"));
                // This entry must stay last and match the key compared in getSubjLevel, which maps
                // it to -100.
                ivjUIComboBox1.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000218"));
                // Selected before the item listener is attached, so this selection does not run
                // the listener; initialize disables the radio button separately.
                ivjUIComboBox1.setSelectedIndex(0);
                ivjUIComboBox1.addItemListener(new ItemListener(){
                    public void itemStateChanged(ItemEvent e) {
                        // On the first entry the radio button is cleared as well as disabled, so
                        // isSumAss returns false; any other entry re-enables it without changing
                        // its selection.
                        if (getUIComboBox1().getSelectedItem() != null && getUIComboBox1().getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000221"))) {
                            getUIRadioButton1().setSelected(false);
                            getUIRadioButton1().setEnabled(false);
                        } else
                            getUIRadioButton1().setEnabled(true);
                    }
                });
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIComboBox1;
    }
    private javax.swing.JPanel getUIDialogContentPane() {
        if (ivjUIDialogContentPane == null) {
            try {
                ivjUIDialogContentPane = new javax.swing.JPanel();
                ivjUIDialogContentPane.setName("UIDialogContentPane");
                // Null layout: each component relies on its own setBounds or setLocation, so
                // moving one means editing the coordinates in its getter.
                ivjUIDialogContentPane.setLayout(null);
                getUIDialogContentPane().add(getUIComboBox1(), getUIComboBox1().getName());
                getUIDialogContentPane().add(getUILabel2(), getUILabel2().getName());
                getUIDialogContentPane().add(getUIRadioButton1(), getUIRadioButton1().getName());
                getUIDialogContentPane().add(getBnOK(), getBnOK().getName());
                getUIDialogContentPane().add(getBnCancel(), getBnCancel().getName());
                getUIDialogContentPane().add(getUICheckBox1(), getUICheckBox1().getName());
                getUIDialogContentPane().add(getUICheckBox2(), getUICheckBox2().getName());
                ivjUIDialogContentPane.add(getUIButton(), null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }
    private UILabel getUILabel2() {
        if (ivjUILabel2 == null) {
            try {
                ivjUILabel2 = new nc.ui.pub.beans.UILabel();
                ivjUILabel2.setName("UILabel2");
                ivjUILabel2.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000201"));
                ivjUILabel2.setBounds(195, 40, 30, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel2;
    }
    private UIRadioButton getUIRadioButton1() {
        if (ivjUIRadioButton1 == null) {
            try {
                ivjUIRadioButton1 = new nc.ui.pub.beans.UIRadioButton();
                ivjUIRadioButton1.setName("UIRadioButton1");
                ivjUIRadioButton1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000230"));
                ivjUIRadioButton1.setBounds(230, 40, 120, 22);
                ivjUIRadioButton1.setEnabled(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIRadioButton1;
    }
    /**
     * Logs a fixed debug marker and prints the stack trace to standard output; it neither rethrows
     * nor informs the user, so the caller continues with whatever state it had.
     */
    private void handleException(java.lang.Throwable exception) {
        Logger.debug("--------- 未捕捉到的异常 ---------");
        exception.printStackTrace(System.out);
    }
    /**
     * Runs after the content pane is built, so each getter here returns the component already
     * placed on it.
     */
    private void initConnections() throws java.lang.Exception {
        getBnCancel().addActionListener(ivjEventHandler);
        getBnOK().addActionListener(ivjEventHandler);
        getUICheckBox1().addItemListener(ivjEventHandler);
        getUICheckBox2().addItemListener(ivjEventHandler);
        getBnOK().addKeyListener(ivjEventHandler);
    }
    private void initialize() {
        try {
            setBounds(0, 0, 400, 200);
            setName("VoucherPrintDialog");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            // Building the content pane creates every component through its getter before
            // initConnections attaches listeners.
            setContentPane(getUIDialogContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs outside the try block, so it applies even if setup threw; the box is already
        // selected by its getter, so no item event fires.
        getUICheckBox2().setSelected(true);
        // Matches the combo box's initial index 0, for which the combo listener would disable the
        // radio button, since that listener did not run for the initial selection.
        getUIRadioButton1().setEnabled(false);
    }
    public boolean isSumAss() {
        return getUIRadioButton1().isSelected();
    }
    /**
     * Keeps the check boxes exclusive with one selected: selecting this one clears the other,
     * which re-enters uICheckBox2_ItemStateChanged; there box 2 is off but box 1 is on, so nothing
     * further happens.
     */
    public void uICheckBox1_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getUICheckBox1().isSelected()) {
            getUICheckBox2().setSelected(false);
            getUIComboBox1().setEnabled(false);
            getUIRadioButton1().setEnabled(false);
        } else {
            // Deselecting the only selected box reselects it, which fires this handler again and
            // takes the selected branch, disabling the combo box and radio button once more.
            if (!getUICheckBox2().isSelected())
                getUICheckBox1().setSelected(true);
        }
    }
    public void uICheckBox2_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getUICheckBox2().isSelected()) {
            getUICheckBox1().setSelected(false);
            getUIComboBox1().setEnabled(true);
            // Restores the radio button by the same rule as the combo listener: enabled unless the
            // combo box is on index 0.
            getUIRadioButton1().setEnabled(getUIComboBox1().getSelectedIndex() != 0);
        } else {
            // Mirror of the first handler: deselecting the only selected box reselects it.
            if (!getUICheckBox1().isSelected())
                getUICheckBox2().setSelected(true);
        }
    }
    /**
     * Built without a try block, so an exception here reaches the catch in getUIDialogContentPane.
     */
    private UIButton getUIButton() {
        if (UIButton == null) {
            UIButton = new UIButton();
            UIButton.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000231"));
            UIButton.setBounds(80, 120, 70, 22);
            // Sets needPreview before closeOK, so it is already true when the caller reads
            // isNeedPreview after the close.
            UIButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    needPreview = true;
                    VoucherPrintDialog.this.closeOK();
                }
            });
        }
        return UIButton;
    }
    /**
     * True only if the most recent OK or preview close was by the preview button; Cancel leaves
     * the value unchanged.
     */
    public boolean isNeedPreview() {
        return needPreview;
    }
}
