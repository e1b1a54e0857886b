/*
 * A dialog that asks the user to pick one of two radio options and, for the first option, an
 * optional integer range, and then closes through OK or Cancel. Each component is built lazily by
 * its getter on first call. The getters call each other so that each control is placed relative to
 * one built before it: the label, the begin field, the tilde label and the end field share one
 * row, the radio row sits below it, and a wrapped read-only text area with the OK/Cancel panel
 * sits at the bottom. initialize builds the content pane before initConnections attaches one
 * shared IvjEventHandler to both buttons and both radios. Callers read the result through
 * getSelectedType, getBeginNo and getEndNo.
 */
package nc.ui.gl.voucheradjust;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JPanel;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.UITextField;

public class ConformDialog extends UIDialog {
	private UIButton ivjBnCancel = null;

	private UIButton ivjBnOK = null;

	/**
	 * One listener instance is shared by the four controls, and it tells them apart by the event
	 * source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JPanel ivjUIDialogContentPane = null;

	private UILabel ivjUILabel1 = null;

	private UIRadioButton ivjUIRadioButton1 = null;

	private UIRadioButton ivjUIRadioButton2 = null;

	private UITextArea ivjUITextArea1 = null;

	private UITextField ivjTBeginNo = null;
	private UITextField ivjTEndNo = null;
	private UILabel ivjUILabel2 = null;

	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The getters return the cached components that were wired in initConnections, so each
			// event matches at most one branch.
			if (e.getSource() == ConformDialog.this.getBnCancel())
				connEtoC1(e);
			if (e.getSource() == ConformDialog.this.getBnOK())
				connEtoC2(e);
			if (e.getSource() == ConformDialog.this.getUIRadioButton1())
				connEtoC3(e);
			if (e.getSource() == ConformDialog.this.getUIRadioButton2())
				connEtoC4(e);
		}
	}

	/**
	 * Every constructor calls initialize, so the controls exist and are wired as soon as the
	 * dialog object is created.
	 */
	public ConformDialog(Container owner) {
		super(owner);
		initialize();
	}

	public ConformDialog(Container owner, String title) {
		super(owner, title);
		initialize();
	}

	public ConformDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public ConformDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeOK();
	}

	/**
	 * Each connEtoC method forwards one event to its public handler and catches any Throwable into
	 * handleException, so an error in a handler does not propagate into the event dispatch.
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

	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.uIRadioButton1_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.uIRadioButton2_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns the smaller of the two numbers, so a reversed range is put in order: begin 30 and
	 * end 10 gives 10 here and 30 from getEndNo. If either field is blank, the begin field's own
	 * value is returned, and that is null when the begin field is blank.
	 */
	public Integer getBeginNo() {
		Integer beginno = getBeginNoT();
		Integer endno = getEndNoT();
		if ((beginno != null) && (endno != null)) {
			return beginno.compareTo(endno) <= 0 ? beginno : endno;
		}
		return beginno;
	}

	/**
	 * Empty or whitespace-only text counts as no value. Other text is parsed untrimmed by
	 * Integer's constructor, which throws NumberFormatException for anything that is not a plain
	 * integer.
	 */
	private Integer getBeginNoT() {
		if (getTBeginNo().getText() == null || getTBeginNo().getText().trim().length() == 0)
			return null;
		return new Integer(getTBeginNo().getText());
	}

	private UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000157"));
				ivjBnCancel.setLocation(294, 187);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	private UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK
						.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000515"));
				ivjBnOK.setLocation(209, 187);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	/**
	 * Mirror of getBeginNo: returns the larger value when both are present, and otherwise the end
	 * field's own value, which may be null.
	 */
	public Integer getEndNo() {
		Integer beginno = getBeginNoT();
		Integer endno = getEndNoT();
		if ((beginno != null) && (endno != null)) {
			return beginno.compareTo(endno) >= 0 ? beginno : endno;
		}
		return endno;
	}

	private Integer getEndNoT() {
		if (getTEndNo().getText() == null || getTEndNo().getText().trim().length() == 0)
			return null;
		return new Integer(getTEndNo().getText());
	}

	/**
	 * Placed just right of the first label on its row, so building this field forces the label to
	 * be built first.
	 */
	private UITextField getTBeginNo() {
		if (ivjTBeginNo == null) {
			try {
				ivjTBeginNo = new UITextField();
				ivjTBeginNo.setName("TBeginNo");
				ivjTBeginNo
						.setBounds(
								CompConsts.getXByBefore(getUILabel1(), 0),
								getUILabel1().getY(),
								CompConsts.getNumberWidth(),
								CompConsts.getTextHeight());
				ivjTBeginNo.setTextType("TextInt");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTBeginNo;
	}

	/**
	 * Placed after the tilde label, which is itself placed after the begin field, so the row reads
	 * label, begin, ~, end. Its y comes from the first label, so all four controls share one row.
	 */
	private UITextField getTEndNo() {
		if (ivjTEndNo == null) {
			try {
				ivjTEndNo = new UITextField();
				ivjTEndNo.setName("TEndNo");
				ivjTEndNo
						.setBounds(
								CompConsts.getXByBefore(getUILabel2(), 0),
								getUILabel1().getY(),
								CompConsts.getNumberWidth(),
								CompConsts.getTextHeight());
				ivjTEndNo.setTextType("TextInt");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTEndNo;
	}

	/**
	 * Returns 1 when the first option is selected and 2 otherwise. The radio handlers keep one
	 * option selected, so 2 means the second option.
	 */
	public int getSelectedType() {
		if (getUIRadioButton1().isSelected())
			return 1;
		else
			return 2;
	}

	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// With a null layout, each child depends on the explicit bounds its own getter
				// set.
				ivjUIDialogContentPane.setLayout(null);
				// This call does not build a second pane: the field was assigned just above, so
				// the getter returns it directly.
				getUIDialogContentPane().add(getUILabel1(), getUILabel1().getName());
				getUIDialogContentPane().add(getTBeginNo(), getTBeginNo().getName());
				getUIDialogContentPane().add(getUILabel2(), getUILabel2().getName());
				getUIDialogContentPane().add(getTEndNo(), getTEndNo().getName());
				getUIDialogContentPane().add(getUIRadioButton1(), getUIRadioButton1().getName());
				getUIDialogContentPane().add(getUIRadioButton2(), getUIRadioButton2().getName());
				getUIDialogContentPane().add(getUITextArea1(), getUITextArea1().getName());
				// The dialog's width and height are derived from the text area, the lowest
				// control, and they replace the 300 by 240 size that initialize set earlier.
				int width = getDlgWidth(getUITextArea1());
				int height = getDlgHeight(getUITextArea1());
				// The OK/Cancel panel is built against the text area, and the pane's own bounds
				// end at the text area's bottom edge.
				UIPanel btnPane = DlgComponent
						.getDlgOKPanel(getUITextArea1(), getUITextArea1(), getBnOK(), getBnCancel());
				getUIDialogContentPane().add(btnPane);
				getUIDialogContentPane()
						.setBounds(0, 0, width, getUITextArea1().getY() + getUITextArea1().getHeight());
				setSize(width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1
						.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000527"));
				// Sized to its own text at the standard empty margin; every other control's
				// position is computed from this label.
				ivjUILabel1.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private UILabel getUILabel2() {
		if (ivjUILabel2 == null) {
			try {
				ivjUILabel2 = new UILabel();
				ivjUILabel2.setName("UILabel2");
				ivjUILabel2.setText("~");
				ivjUILabel2
						.setBounds(CompConsts.getXByBefore(getTBeginNo(), 0), getUILabel1().getY(),
								CompConsts.getToCharWidth(), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel2;
	}

	private UIRadioButton getUIRadioButton1() {
		if (ivjUIRadioButton1 == null) {
			try {
				ivjUIRadioButton1 = new UIRadioButton();
				ivjUIRadioButton1.setName("UIRadioButton1");
				// Selected from creation, so a freshly opened dialog reports type 1 and has the
				// number fields enabled.
				ivjUIRadioButton1.setSelected(true);
				ivjUIRadioButton1
						.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000528"));
				ivjUIRadioButton1
						.setBounds(getUILabel1().getX(), CompConsts.getYByBefore(getUILabel1()),
								CompConsts.getRbtnTxtWidth(ivjUIRadioButton1.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIRadioButton1;
	}

	private UIRadioButton getUIRadioButton2() {
		if (ivjUIRadioButton2 == null) {
			try {
				ivjUIRadioButton2 = new UIRadioButton();
				ivjUIRadioButton2.setName("UIRadioButton2");
				ivjUIRadioButton2
						.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000529"));
				// Placed to the right of the first radio on the same row.
				ivjUIRadioButton2
						.setBounds(CompConsts.getXByBefore(getUIRadioButton1(), 1), getUIRadioButton1().getY(),
								CompConsts.getRbtnTxtWidth(ivjUIRadioButton2.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIRadioButton2;
	}

	private UITextArea getUITextArea1() {
		if (ivjUITextArea1 == null) {
			try {
				ivjUITextArea1 = new UITextArea();
				ivjUITextArea1.setName("UITextArea1");
				ivjUITextArea1.setLineWrap(true);
				ivjUITextArea1
						.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000530"));
				// The width spans from the left margin to the right edge of the end field, and the
				// height fits three text rows with their spacing. The wrapped text therefore lines
				// up with the number row.
				int width = getTEndNo().getX() + getTEndNo().getWidth();
				int height = (CompConsts.getSpaceY() + CompConsts.getTextHeight()) * 3;

				ivjUITextArea1.setBounds(getUILabel1().getX(), CompConsts.getYByBefore(getUIRadioButton1()), width, height);
				// The preferred size is pinned to the bounds just set, so the area reports the
				// same size as its bounds.
				ivjUITextArea1.setPreferredSize(ivjUITextArea1.getSize());
				ivjUITextArea1.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITextArea1;
	}

	/**
	 * The body is empty, so every Throwable passed in is dropped and execution continues after the
	 * catch that called it.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		getBnCancel().addActionListener(ivjEventHandler);
		getBnOK().addActionListener(ivjEventHandler);
		getUIRadioButton1().addActionListener(ivjEventHandler);
		getUIRadioButton2().addActionListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("ConformDialog");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			// This size is provisional, because getUIDialogContentPane calls setSize again with
			// values derived from the text area.
			setSize(300, 240);
			setContentPane(getUIDialogContentPane());
			// Listeners are added only after the content pane exists, and the getters return the
			// same instances that were placed on the pane.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The radios are not in a ButtonGroup, so exclusivity is kept by hand. Selecting this option
	 * clears the other one and enables the range fields. A click that unselects this option while
	 * the other is also off selects it again.
	 */
	public void uIRadioButton1_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (getUIRadioButton1().isSelected()) {
			if (getUIRadioButton2().isSelected())
				getUIRadioButton2().setSelected(false);
			getTBeginNo().setEnabled(true);
			getTEndNo().setEnabled(true);
		} else {
			if (!getUIRadioButton2().isSelected()) {
				getUIRadioButton1().setSelected(true);
			}
		}
	}

	/**
	 * Counterpart for the second option: it clears the first option and disables both range
	 * fields. The fields keep their text, and getBeginNo and getEndNo still read it.
	 */
	public void uIRadioButton2_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (getUIRadioButton2().isSelected()) {
			if (getUIRadioButton1().isSelected())
				getUIRadioButton1().setSelected(false);
			getTBeginNo().setEnabled(false);
			getTEndNo().setEnabled(false);

		} else {
			if (!getUIRadioButton1().isSelected()) {
				getUIRadioButton2().setSelected(true);
			}
		}
	}
}
