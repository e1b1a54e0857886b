/*
 * Dialog that asks for the starting voucher number used when vouchers are renumbered, with a
 * read-only text explaining that the change cannot be undone. All components are created lazily on
 * first use and placed by absolute bounds in a null-layout panel, most of them derived from the
 * label's position. One inner listener sends the OK and Cancel buttons to closeOK and closeCancel.
 * After the dialog closes, getBeginNo returns the entered number, or null when the field is blank.
 */
package nc.ui.gl.voucheradjust;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.UITextField;

/**
 * 调整凭证号对话框，录入起始凭证号。
 */
public class AdjustNoDialog extends UIDialog {
	private static final long serialVersionUID = 1L;
	
	private UIButton ivjBnCancel = null;
	private UIButton ivjBnOK = null;
	private UILabel ivjUILabel1 = null;
	private UITextField ivjTBeginNo = null;
	private UITextArea ivjUITextArea1 = null;
	private JPanel ivjUIDialogContentPane = null;

	/**
	 * A single handler instance is registered on both buttons and tells them apart by event
	 * source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	public AdjustNoDialog(Container parent) {
		super(parent);
		initialize();
	}

	class IvjEventHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The identity checks work because getBnCancel and getBnOK return the same cached
			// instance on every call.
			if (e.getSource() == AdjustNoDialog.this.getBnCancel())
				connEtoC1(e);
			if (e.getSource() == AdjustNoDialog.this.getBnOK())
				connEtoC2(e);
		};
	};

	/**
	 * Any Throwable from the cancel handler is passed to handleException instead of propagating
	 * into the event thread.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
		closeCancel();
	}

	/**
	 * Same wrapping for the OK handler.
	 */
	private void connEtoC2(ActionEvent arg1) {
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void bnOK_ActionPerformed(ActionEvent actionEvent) {
		closeOK();
	}

	private UITextArea getUITextArea1() {
		if (ivjUITextArea1 == null) {
			try {
				ivjUITextArea1 = new UITextArea();
				ivjUITextArea1.setName("UITextArea1");
				ivjUITextArea1.setLineWrap(true);
				ivjUITextArea1.setText(
				"说明：\n本功能用于调整凭证号，同时会清理凭证断号、错号，并将重新排列凭证号。\n"
	    + "注意：由于本功能是不可逆操作，所以调整后的数据将无法恢复，"
	    + " 因此请慎用。");
				// The width is measured from the longer warning line, so that line fits on one row
				// of the area.
				int width = CompConsts.getTextWidth("注意：由于本功能是不可逆操作，所以调整后的数据将无法恢复，"
						+ " 因此请慎用。");
				// The height allows three text lines plus 10 pixels.
				int height = 3*CompConsts.getTextHeight()+10;
				// Placed at the label's X and just below it, using the label's bounds.
				ivjUITextArea1.setBounds(getUILabel1().getX(), 
						CompConsts.getYByBefore(getUILabel1()), width, height);
				ivjUITextArea1.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITextArea1;
	}

	private void initialize() {
		try {
			setName("AdjustNoDialog");
			// Closing through the window frame disposes the dialog.
			setDefaultCloseOperation(UIDialog.DISPOSE_ON_CLOSE);
			// This size is only provisional, because setContentPane below builds the content pane,
			// which calls setSize again with the computed size.
			setSize(400, 240);
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void initConnections() throws java.lang.Exception {
		getBnCancel().addActionListener(ivjEventHandler);
		getBnOK().addActionListener(ivjEventHandler);
	}

	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// With a null layout, each component relies on the bounds set in its getter.
				ivjUIDialogContentPane.setLayout(null);
								
				getUIDialogContentPane().add(getUILabel1(), getUILabel1()
						.getName());
				getUIDialogContentPane().add(getTBeginNo(),
						getTBeginNo().getName());
				
				getUIDialogContentPane().add(getUITextArea1(), getUITextArea1().getName());
				// The dialog size is derived from the text area, which is the lowest component
				// before the button row.
				int height = getDlgHeight(getUITextArea1());
				int width = getDlgWidth(getUITextArea1());
		        
				// The OK/Cancel panel is laid out relative to the text area, passed as both
				// reference components.
				UIPanel btnPane = DlgComponent.getDlgOKPanel(
										getUITextArea1(),
										getUITextArea1(),
										getBnOK(), 
										getBnCancel());
            	this.setSize(width, height);
            	
				getUIDialogContentPane().add(btnPane);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000515"));
				// A fixed location is given to the button before it is placed in the button panel.
				ivjBnOK.setLocation(209, 187);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	private UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
				ivjBnCancel.setLocation(294, 187);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPT2002100573-900038"));
				// The label is sized to its text at the default top-left margin, and the field and
				// text area are positioned from it.
				ivjUILabel1.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
			} catch (java.lang.Throwable e) {
			}
		}
		return ivjUILabel1;
	}

	public nc.ui.pub.beans.UITextField getTBeginNo() {
		if (ivjTBeginNo == null) {
			try {
				ivjTBeginNo = new nc.ui.pub.beans.UITextField();
				ivjTBeginNo.setName("TBeginNo");
				// The field sits to the right of the label on the same Y, one number-width wide
				// and one text line high.
				ivjTBeginNo.setBounds(CompConsts.getXByBefore(getUILabel1(), 1), 
						getUILabel1().getY(), 
						CompConsts
						.getNumberWidth(), 
						CompConsts.getTextHeight());

				// The field is typed for integers, matching the Integer parse in getBeginNoT.
				ivjTBeginNo.setTextType("TextInt");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTBeginNo;
	}

	private Integer getBeginNoT() {
		// Null or whitespace-only text yields null; text that is not an integer makes new Integer
		// throw NumberFormatException.
		if (getTBeginNo().getText() == null
				|| getTBeginNo().getText().trim().length() == 0)
			return null;
		return new Integer(getTBeginNo().getText());
	}

	public Integer getBeginNo() {
		// Public access delegates to the private parser without further checks.
		Integer beginno = getBeginNoT();
		return beginno;
	}

	private void handleException(Throwable exception) {
	}
}
