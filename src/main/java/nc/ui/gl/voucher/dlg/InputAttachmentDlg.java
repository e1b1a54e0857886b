/*
 * Asks for a whole number in a text field and hands it back through getNumber. The OK path, by
 * button click or by Enter on the OK button, parses the field into number and closes with OK, or
 * shows an error and stays open when the field is empty. The Cancel path, by click or by Enter or
 * Escape on the Cancel button, closes without touching number. Panels and controls are built
 * lazily by their getters, starting from getUIPanel as the content pane.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;

public class InputAttachmentDlg extends UIDialog {
	private UIPanel UIPanel = null;
	private UIPanel UIPanel1 = null;
	private UIPanel UIPanel2 = null;
	private UIButton OKButton = null;
	private UIButton CancelButton = null;
	private UILabel UILabel = null;
	private UITextField UITextField = null;
	/**
	 * Null until OK succeeds or setNumber is called; Cancel leaves whatever value it already had.
	 */
	private Integer number;

	public InputAttachmentDlg(Container parent) {
		super(parent);
		initialize();
	}
	
	public InputAttachmentDlg() {
		initialize();
	}

	private void initialize() {
		this.setSize(new Dimension(271, 136));
		this.setTitle(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000027"));
		this.setContentPane(getUIPanel());

	}

	

	private void onOkBtn() {
		// Both a null and a zero-length text show the error and keep the dialog open; the field
		// starts as "0", so it is empty only if the user clears it.
		if (this.UITextField.getText() != null && this.UITextField.getText().length() > 0) {
			// The field holds at most five characters, so a digit-only entry is at most 99999 and
			// fits an Integer.
			number = new Integer(this.UITextField.getText());
			closeOK();
		} else {
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000028"), NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000029"));
		}

	}

	private UIPanel getUIPanel() {
		if (UIPanel == null) {

			UIPanel = new UIPanel();
			UIPanel.setLayout(new BorderLayout());
			UIPanel.add(getUIPanel1(), BorderLayout.CENTER);
			UIPanel.add(getUIPanel2(), BorderLayout.SOUTH);

		}

		return UIPanel;
	}

	private UIPanel getUIPanel1() {
		if (UIPanel1 == null) {
			// The label is created here together with its panel rather than in its own getter;
			// label and text field are added in that order.
			UILabel = new UILabel();
			UILabel.setText(NCLangRes.getInstance().getStrByID("common","UC000-0004144"));
			UIPanel1 = new UIPanel();
			UIPanel1.add(UILabel, null);
			UIPanel1.add(getUITextField(), null);
		}

		return UIPanel1;
	}

	private UIPanel getUIPanel2() {
		if (UIPanel2 == null) {

			UIPanel2 = new UIPanel();
			// Only the height of 30 takes effect, since this panel sits in the south of a
			// BorderLayout, which stretches it to the full width.
			UIPanel2.setPreferredSize(new Dimension(10, 30));

			UIPanel2.add(getOKButton(), null);
			UIPanel2.add(getCancelButton(), null);
		}
		return UIPanel2;
	}

	private UIButton getOKButton() {
		if (OKButton == null) {

			OKButton = new UIButton();
			OKButton.setText(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000030"));
			OKButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					Logger.debug("actionPerformed()");
					onOkBtn();
				}
			});
			// Enter pressed while OK has focus confirms.
			OKButton.addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent e) {
					Logger.debug("keyPressed()");
					// Only keyPressed acts; keyTyped and keyReleased are left empty.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						onOkBtn();
					}
				}

				public void keyTyped(KeyEvent e) {

				}

				public void keyReleased(KeyEvent e) {


				}

			});

		}

		return OKButton;
	}

	private UIButton getCancelButton() {
		if (CancelButton == null) {

			CancelButton = new UIButton();
			CancelButton.setText(NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000026"));
			CancelButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					Logger.debug("actionPerformed()");
					onCancelBtn();
				}
			});
			// Enter or Escape pressed while Cancel has focus cancels.
			CancelButton.addKeyListener(new KeyListener() {

				public void keyPressed(KeyEvent e) {
					Logger.debug("keyPressed()");
					// Escape is handled only here, so it cancels only while the Cancel button has
					// focus.
					if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						onCancelBtn();
					}

				}

				public void keyTyped(KeyEvent e) {

				}

				public void keyReleased(KeyEvent e) {

				}

			});

		}

		return CancelButton;
	}

	private void onCancelBtn() {
		
		closeCancel();

	}

	private UITextField getUITextField() {
		if (UITextField == null) {
			UITextField = new UITextField();
			UITextField.setPreferredSize(new Dimension(80, 22));
			UITextField.setMaxValue(Integer.MAX_VALUE);
			// These limits shape what onOkBtn later parses: five characters, no letters, and a
			// starting value of "0".
			UITextField.setMaxLength(5);
            UITextField.setAllowOtherCharacter(false) ;
            UITextField.setAllowUnicode(false) ;
			UITextField.setText("0");
			UITextField.setHorizontalAlignment(UITextField.RIGHT);	
			UITextField.setAllowAlphabetic(false);
			UITextField.setPreferredSize(new Dimension(80, 22));
			UITextField.setPreferredSize(new Dimension(80, 22));

		}
		return UITextField;
	}

	

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(Integer number) {
		// Only sets the returned value; the text field is not updated, so a value set here is
		// returned on Cancel but never shown.
		this.number = number;
	}

}
