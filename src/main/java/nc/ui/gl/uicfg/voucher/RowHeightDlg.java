/*
 * Modal dialog that asks for a row height as a whole number. OK with a non-blank entry parses it
 * into rowheight and closes with OK; blank input shows a hint and keeps the dialog open; Cancel
 * closes and leaves rowheight as it was. Callers can preload a value with setRowheight and read
 * the outcome with getRowheight once the dialog closes. Components are built lazily by their
 * getters, and building the content panel also resizes the dialog from the input panel.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.vo.ml.NCLangRes4VoTransl;

public class RowHeightDlg extends UIDialog {
	private UIPanel contentPanel = null;
	private UIPanel buttonPanel = null;
	private UIPanel inputPanel = null;
	private UIButton okButton = null;
	private UIButton cancelButton = null;
	private UILabel label = null;
	private UITextField textField = null;
	/**
	 * Last accepted height; zero until setRowheight runs.
	 */
	private int rowheight = 0;

	/**
	 * This is the default constructor
	 */
	public RowHeightDlg() {
		super();
		initialize();

	}
	public RowHeightDlg(ConfigToftPanel panel) {
		super(panel);
		initialize();

	}



	/**
	 * This method initializes this
	 */
	private void initialize() {
      // This size is provisional: getContentPanel, called below, resets it from the input panel's
      // size.
      this.setSize(new Dimension(267, 97));
	  this.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000317"));
	  this.setContentPane(getContentPanel());
	}

	/**
	 * This method initializes contentPanel
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getContentPanel() {
    if (contentPanel == null) {
	  contentPanel = new UIPanel();
		contentPanel.setLayout(null);
	contentPanel.add(getInputPanel());
	int height = getDlgHeight(getInputPanel());
	int width = getDlgWidth(getInputPanel());
	this.setSize(width, height);
		contentPanel.add(getButtonPanel());
		UIPanel btnPanel=  DlgComponent.getDlgOKPanel(getInputPanel(), getInputPanel(),
			getOkButton(), getCancelButton());
		contentPanel.add(btnPanel);
    }
	return contentPanel;
	}

 /**
	 * This method initializes buttonPanel
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getButtonPanel() {
    if (buttonPanel == null) {
	  buttonPanel = new UIPanel();
      buttonPanel.add(getOkButton(), null);
	  buttonPanel.add(getCancelButton(), null);
    }
	return buttonPanel;
	}


	  /**
	   * This method initializes inputPanel
	   *
	   * @return nc.ui.pub.beans.UIPanel
	   */
	  private UIPanel getInputPanel() {
			  if (inputPanel == null) {
				  FlowLayout flowLayout = new FlowLayout();
				  flowLayout.setAlignment(FlowLayout.CENTER);
				  flowLayout.setHgap(5);
				  label = new UILabel();
				  label.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000312"));
				  label.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
				  inputPanel = new UIPanel();
				  inputPanel.setLayout(null);
				  inputPanel.add(label, null);
				  inputPanel.add(getTextField(), null);
				  // The panel spans from the origin to the text field's right edge and the label's
				  // bottom, and this is the panel passed to getDlgHeight and getDlgWidth.
				  inputPanel.setBounds(0, 0, getTextField().getX() + getTextField().getWidth(), label.getY() + label.getHeight());
			  }
			return inputPanel;
	  }

  /**
    * This method initializes okButton
    *
    * @return nc.ui.pub.beans.UIButton
    */
   private UIButton getOkButton() {
     if (okButton == null) {
	 okButton = new UIButton();
	 okButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000044"));
     okButton.addActionListener(new ActionListener() {
		 public void actionPerformed(ActionEvent e) {
			 Logger.debug("actionPerformed()");
			 // A null or all-blank entry stops here with a hint, so the parse below never sees an
			 // empty string.
			 if (RowHeightDlg.this.getTextField().getText() == null || RowHeightDlg.this.getTextField().getText().trim().length() <= 0) {
				 showeerrmess();
				 return;
			 }
			 // Going through setRowheight also writes the parsed number back to the field, e.g. an
			 // entry of 07 is shown as 7.
			 RowHeightDlg.this.setRowheight(new Integer(RowHeightDlg.this.getTextField().getText().toString()).intValue());
			 RowHeightDlg.this.closeOK();
			 return;
		 }
	 });
	 }
	 return okButton;
   }

   /**
		* This method initializes cancelButton
		*
		* @return nc.ui.pub.beans.UIButton
		*/
	 private UIButton getCancelButton() {
	   if (cancelButton == null) {
		  cancelButton = new UIButton();
		  cancelButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000008"));
		  cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Logger.debug("actionPerformed()");
				// Cancel leaves rowheight and the field untouched.
				RowHeightDlg.this.closeCancel();
				return;
			}
		  });
	  }
		return cancelButton;
	  }

	  /**
	   * This method initializes textField
	   *
	   * @return nc.ui.pub.beans.UITextField
	   */
	  private UITextField getTextField() {
		  if (textField == null) {
			  textField = new UITextField();
			  // Two characters at most, so a numeric entry is at most 99.
			  textField.setMaxLength(2);
			  textField.setTextType("TextInt");
			  // Placement comes from the label's bounds, so the label must exist before the field
			  // is first built; getInputPanel creates it first.
			  textField.setBounds(CompConsts.getXByBefore(label, 0), label.getY(), CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());

		  }
		return textField;
	  }

	  /**
	   * 显示错误信息
	   */
	  private void showeerrmess() {

		MessageDialog.showHintDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000313"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000318"));
		  return;

	  }
	  public int getRowheight() {
		return rowheight;
	}
	/**
	 * Sets the value and mirrors it into the text field, so calling this before the dialog is
	 * shown pre-fills the input.
	 */
	public void setRowheight(int rowheight) {
		this.rowheight = rowheight;
		this.getTextField().setText(new Integer(rowheight).toString());
	}


}
