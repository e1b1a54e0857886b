/*
 * Builds a wizard step that shows a live sample on a DemoPanel above a strip of three check boxes
 * and two radio buttons, and keeps those controls in step with a CardModel. invoke with "setmodel"
 * attaches the model and registers this panel as its property listener. propertyChange,
 * setAnalyMode and setFormat copy model keys 7 and 4 into the controls, while the item handlers
 * write user changes back to the same keys and call preview to redraw. showMe must run before any
 * button is clicked, since onButtonClicked leaves this step through the stored parent, and each
 * button path detaches the listener before leaving.
 */
package nc.ui.gl.multibooksdef;

import java.awt.FlowLayout;

import nc.bs.logging.Log;
import nc.ui.gl.multibooks.DemoPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;

public class Preview extends ToftPanel implements java.beans.PropertyChangeListener, nc.ui.glpub.IUiPanel {
	private UICheckBox ivjchkBalance = null;
	private UICheckBox ivjchkCredit = null;
	private UICheckBox ivjchkDebit = null;
	private DemoPanel ivjDemoPanel = null;
	private UILabel ivjlblOutputContents = null;
	private UILabel ivjlblOutputStyle = null;
	private UIRadioButton ivjrdoLeft = null;
	private UIRadioButton ivjrdoRight = null;
	/**
	 * Refilled on every getButtons call, so callers always receive this same three-slot array.
	 */
	private nc.ui.pub.ButtonObject[] m_arryCurrentButtons = new nc.ui.pub.ButtonObject[3];
	/**
	 * Button names are resource strings; onButtonClicked recognises each button by comparing its
	 * name with the same lookup.
	 */
	private nc.ui.pub.ButtonObject m_OkButton = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000318"), NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000318"), 2,
			"确定");
	private nc.ui.pub.ButtonObject m_CancelButton = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000317"), NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000317"), 2,
			"取消");
	private nc.ui.pub.ButtonObject m_PreStep = new nc.ui.pub.ButtonObject(NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000416"), NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000416"), 2,
			"上一步");
	/**
	 * Set by showMe; onButtonClicked uses it to leave this step, so it is null until the panel has
	 * been shown.
	 */
	private nc.ui.glpub.IParent m_parent = null;
	/**
	 * Set only through invoke("setmodel"); until then preview and every handler that touches the
	 * model fail with a null reference.
	 */
	private CardModel m_CardModel = null;
	/**
	 * One listener is shared by all five toggles; it dispatches by comparing the event source with
	 * each lazily built control.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIPanel UIPanel = null;

	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == Preview.this.getrdoLeft())
				connEtoC1(e);
			if (e.getSource() == Preview.this.getrdoRight())
				connEtoC2(e);
			if (e.getSource() == Preview.this.getchkDebit())
				connEtoC3(e);
			if (e.getSource() == Preview.this.getchkCredit())
				connEtoC4(e);
			if (e.getSource() == Preview.this.getchkBalance())
				connEtoC5(e);
		};
	};

	/**
	 * initialize builds the layout and wires the listeners, so the controls exist before any model
	 * is attached.
	 */
	public Preview() {
		super();
		initialize();
	}

	public void addListener(Object objListener, Object objUserdata) {
	}

	/**
	 * Keeps bit 4 of the key-7 mask in line with the balance box and leaves bits 1 and 2
	 * untouched: for a mask of 3, checking gives 7, and unchecking then gives 3 again. When the
	 * model holds no value nothing is stored, but the preview is still redrawn.
	 */
	public void chkBalance_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		try {
			int iTemp = 0;
			// Key 7 holds the mask shared by the three check-box handlers; it must be an Integer
			// or the cast fails.
			Object objTemp = getCardModel().getValue(7);
			if (objTemp != null) {
				iTemp = ((Integer) objTemp).intValue();
				if (getchkBalance().isSelected())
					iTemp |= 4;
				else
					iTemp &= ~4;
				getCardModel().setValue(7, new Integer(iTemp));
			}
			preview();
		} catch (Exception e) {
			// The failure is logged at two levels and shown to the user, while the box keeps its
			// new state.
			Log.getInstance(this.getClass()).info(e);
			Log.getInstance(this.getClass()).error(e);
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * Same pattern for bit 2: a mask of 5 becomes 7 when the box is checked, and 7 becomes 5 when
	 * it is cleared.
	 */
	public void chkCredit_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		try {
			int iTemp = 0;
			Object objTemp = getCardModel().getValue(7);
			if (objTemp != null) {
				iTemp = ((Integer) objTemp).intValue();
				if (getchkCredit().isSelected())
					iTemp |= 2;
				else
					iTemp &= ~2;
				getCardModel().setValue(7, new Integer(iTemp));
			}
			preview();
		} catch (Exception e) {
			Log.getInstance(this.getClass()).info(e);
			Log.getInstance(this.getClass()).error(e);
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * Same pattern for bit 1: a mask of 6 becomes 7 when the box is checked, and 7 becomes 6 when
	 * it is cleared.
	 */
	public void chkDebit_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		try {
			int iTemp = 0;
			Object objTemp = getCardModel().getValue(7);
			if (objTemp != null) {
				iTemp = ((Integer) objTemp).intValue();
				if (getchkDebit().isSelected())
					iTemp |= 1;
				else
					iTemp &= ~1;
				getCardModel().setValue(7, new Integer(iTemp));
			}
			preview();
		} catch (Exception e) {
			Log.getInstance(this.getClass()).info(e);
			Log.getInstance(this.getClass()).error(e);
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * connEtoC1: (rdoLeft.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * Preview.rdoLeft_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		// Any Throwable from the handler only goes to handleException, so it does not propagate
		// out of the event dispatch.
		try {
			this.rdoLeft_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (rdoRight.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * Preview.rdoRight_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC2(java.awt.event.ItemEvent arg1) {
		try {
			this.rdoRight_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (chkDebit.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * Preview.chkDebit_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC3(java.awt.event.ItemEvent arg1) {
		try {
			this.chkDebit_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (chkCredit.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * Preview.chkCredit_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC4(java.awt.event.ItemEvent arg1) {
		try {
			this.chkCredit_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (chkBalance.item.itemStateChanged(java.awt.event.ItemEvent) -->
	 * Preview.chkBalance_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC5(java.awt.event.ItemEvent arg1) {
		try {
			this.chkBalance_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * Slots are filled in the fixed order m_OkButton, m_CancelButton, m_PreStep.
	 */
	public nc.ui.pub.ButtonObject[] getButtons() {
		m_arryCurrentButtons[0] = m_OkButton;
		m_arryCurrentButtons[1] = m_CancelButton;
		m_arryCurrentButtons[2] = m_PreStep;
		return m_arryCurrentButtons;
	}

	private CardModel getCardModel() {
		return m_CardModel;
	}

	/**
	 * 返回chkBalance属性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getchkBalance() {
		// Built on first request and cached, so the layout, the event handler and the model sync
		// all work on one instance.
		if (ivjchkBalance == null) {
			try {
				ivjchkBalance = new UICheckBox();
				ivjchkBalance.setName("chkBalance");
				ivjchkBalance.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000423"));
				ivjchkBalance.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkBalance;
	}

	/**
	 * 返回chkCredit属性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getchkCredit() {
		if (ivjchkCredit == null) {
			try {
				ivjchkCredit = new UICheckBox();
				ivjchkCredit.setName("chkCredit");
				ivjchkCredit.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000424"));
				ivjchkCredit.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkCredit;
	}

	/**
	 * 返回chkDebit属性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getchkDebit() {
		if (ivjchkDebit == null) {
			try {
				ivjchkDebit = new UICheckBox();
				ivjchkDebit.setName("chkDebit");
				ivjchkDebit.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000425"));
				ivjchkDebit.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkDebit;
	}

	/**
	 * 返回DemoPanel属性值。
	 * 
	 * @return nc.ui.gl.multibooks.DemoPanel
	 */
	private DemoPanel getDemoPanel() {
		if (ivjDemoPanel == null) {
			try {
				ivjDemoPanel = new DemoPanel();
				ivjDemoPanel.setName("DemoPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDemoPanel;
	}

	/**
	 * 返回lblOutputContents属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlblOutputContents() {
		if (ivjlblOutputContents == null) {
			try {
				ivjlblOutputContents = new UILabel();
				ivjlblOutputContents.setName("lblOutputContents");
				ivjlblOutputContents.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000426"));
				ivjlblOutputContents.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblOutputContents;
	}

	/**
	 * 返回lblOutputStyle属性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlblOutputStyle() {
		if (ivjlblOutputStyle == null) {
			try {
				ivjlblOutputStyle = new UILabel();
				ivjlblOutputStyle.setName("lblOutputStyle");
				ivjlblOutputStyle.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000427"));
				// Only this label is laid out right to left.
				ivjlblOutputStyle.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
				ivjlblOutputStyle.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblOutputStyle;
	}

	/**
	 * 返回rdoLeft属性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdoLeft() {
		if (ivjrdoLeft == null) {
			try {
				ivjrdoLeft = new UIRadioButton();
				ivjrdoLeft.setName("rdoLeft");
				ivjrdoLeft.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000428"));
				ivjrdoLeft.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdoLeft;
	}

	/**
	 * 返回rdoRight属性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrdoRight() {
		if (ivjrdoRight == null) {
			try {
				ivjrdoRight = new UIRadioButton();
				ivjrdoRight.setName("rdoRight");
				ivjrdoRight.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000429"));
				ivjrdoRight.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdoRight;
	}

	public String getTitle() {
		return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000409");
	}

	/**
	 * 自定义的错误处理
	 */
	private void handleException(java.lang.Throwable exception) {
		// Logs a fixed header and prints the trace to standard output, then returns; callers carry
		// on, so a control whose construction threw may stay null.
		Log.getInstance(this.getClass()).info("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * 初始化类连接。
	 */
	private void initConnections() throws java.lang.Exception {
		// Runs last in initialize, after every getter has created its control.
		this.getrdoLeft().addItemListener(ivjEventHandler);
		this.getrdoRight().addItemListener(ivjEventHandler);
		this.getchkDebit().addItemListener(ivjEventHandler);
		this.getchkCredit().addItemListener(ivjEventHandler);
		this.getchkBalance().addItemListener(ivjEventHandler);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			// Two rows and one column: the DemoPanel takes the top half and the control strip the
			// bottom half, in add order.
			java.awt.GridLayout gridLayout5 = new java.awt.GridLayout();
			this.setLayout(gridLayout5);
			this.setName("Preview");
			this.setSize(1366, 419);
			gridLayout5.setRows(2);
			gridLayout5.setColumns(1);
			this.add(getDemoPanel(), null);
			this.add(getUIPanel(), null);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Only the "setmodel" operation does anything, and the result is always null. A non-String
	 * user datum or a null objData ends in a caught exception that is only logged.
	 */
	public Object invoke(Object objData, Object objUserData) {
		try {
			if (objUserData != null) {
				String strOperation = (String) objUserData;
				if (strOperation.equals("setmodel")) {
					if (getCardModel() != null)
						getCardModel().removePropertyChangeListener(this);
					setCardModel((CardModel) objData);

					// Removing before adding keeps the panel from being registered twice when the
					// same model is passed again.
					getCardModel().removePropertyChangeListener(this);
					getCardModel().addPropertyChangeListener(this);

					// Pulls the stored mask and format into the controls; each of these calls also
					// redraws the preview.
					setAnalyMode((Integer) getCardModel().getValue(7));
					setFormat((Integer) getCardModel().getValue(4));
				}
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		return null;
	}

	/**
	 * Standalone launcher that shows the panel in a frame with no model attached, so only the
	 * layout can be inspected.
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame;
			frame = new javax.swing.JFrame();
			Preview aPreview;
			aPreview = new Preview();
			frame.setContentPane(aPreview);
			frame.setSize(aPreview.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are known only after the frame is shown, so the frame is then grown by them
			// to give the content area the panel's full size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void nextClosed() {
	}

	public void onButtonClicked(nc.ui.pub.ButtonObject bo) {
		try {
			if (bo.getName().equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000318"))) {
				// Saves first; if saving throws, the listener stays attached, the step is not
				// left, and the error is shown instead.
				getCardModel().saveMultiFormat();

				getCardModel().removePropertyChangeListener(this);
				// The panel returned by showFirst is cast to ChartView, so the first panel must be
				// one or the cast fails and the error is shown.
				Object oPanel = m_parent.showFirst();
				((ChartView) oPanel).refresh();
			}
			if (bo.getName().equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000317"))) {
				getCardModel().removePropertyChangeListener(this);
				m_parent.showFirst();
			}
			if (bo.getName().equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000416"))) {
				// Leaves through closeMe rather than showFirst, without saving.
				getCardModel().removePropertyChangeListener(this);
				m_parent.closeMe();
			}
		} catch (java.lang.Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * Needs a model; the DemoPanel receives the model's whole VO, not individual keys.
	 */
	private void preview() {
		getDemoPanel().setMultiFormat(getCardModel().getVO());
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// Property names must be numeric strings, since parseInt throws on any other; keys other
		// than 4 and 7 are ignored.
		int intKey = Integer.parseInt(evt.getPropertyName());
		Object objValue = evt.getNewValue();
		switch (intKey) {
		case 4:
			setFormat((Integer) objValue);
			break;
		case 7:
			setAnalyMode((Integer) objValue);
			break;
		}
	}

	/**
	 * The two radio buttons are not put in a ButtonGroup here, so this handler keeps one selected
	 * by flipping the other when both end in the same state. Selecting left while right is on
	 * gives both true, so right is cleared and key 4 becomes 1; clearing left while right is off
	 * gives both false, so right is set and key 4 becomes 2. When the states already differ
	 * nothing is written.
	 */
	public void rdoLeft_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getrdoLeft().isSelected() == getrdoRight().isSelected()) {
			getrdoRight().setSelected(!getrdoLeft().isSelected());
			getCardModel().setValue(4, new Integer(getrdoLeft().isSelected() ? 1
					: 2));
			preview();
		}
	}

	/**
	 * Mirror of rdoLeft_ItemStateChanged; key 4 is still derived from the left button, so a
	 * selected right button stores 2.
	 */
	public void rdoRight_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getrdoLeft().isSelected() == getrdoRight().isSelected()) {
			getrdoLeft().setSelected(!getrdoRight().isSelected());
			getCardModel().setValue(4, new Integer(getrdoLeft().isSelected() ? 1
					: 2));
			preview();
		}
	}

	public void removeListener(Object objListener, Object objUserdata) {
	}

	/**
	 * A null mask is treated as 0 and clears all three boxes; a mask of 6, for example, selects
	 * only credit and balance.
	 */
	private void setAnalyMode(Integer iAnalyMode) {
		int iTemp = iAnalyMode == null ? 0 : iAnalyMode.intValue();

		// 分析模式按位存储：1 借方，2 贷方，4 余额
		getchkDebit().setSelected((iTemp & 1) > 0);
		getchkCredit().setSelected((iTemp & 2) > 0);
		getchkBalance().setSelected((iTemp & 4) > 0);
		preview();
	}

	private void setCardModel(CardModel cardModel) {
		m_CardModel = cardModel;
	}

	/**
	 * Format 1 selects the left button and 2 the right; null, 0 or any other value leaves both
	 * unselected.
	 */
	private void setFormat(Integer iFormat) {
		int iTemp = iFormat == null ? 0 : iFormat.intValue();

		getrdoLeft().setSelected(iTemp == 1);
		getrdoRight().setSelected(iTemp == 2);
		preview();
	}

	/**
	 * Replaces everything the parent's UI manager holds with this panel, keyed by its name, and
	 * keeps the parent for the button handlers.
	 */
	public void showMe(nc.ui.glpub.IParent p_parent) {
		p_parent.getUiManager().removeAll();
		p_parent.getUiManager().add(this, this.getName());
		m_parent = p_parent;
	}

	/**
	 * 返回 UIPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanel() {
		if (UIPanel == null) {
			UIPanel = new nc.ui.pub.beans.UIPanel();
			// Controls flow from the left with the style's spacing; the right radio button is
			// added before the left one.
			java.awt.FlowLayout flowLayout7 = new java.awt.FlowLayout(FlowLayout.LEFT, StyleParams.getSpaceX(), StyleParams.getSpaceY());
			UIPanel.setLayout(flowLayout7);
			UIPanel.add(getlblOutputContents(), null);
			UIPanel.add(getchkDebit(), null);
			UIPanel.add(getchkCredit(), null);
			UIPanel.add(getchkBalance(), null);
			UIPanel.add(getlblOutputStyle(), null);
			UIPanel.add(getrdoRight(), null);
			UIPanel.add(getrdoLeft(), null);
		}
		return UIPanel;
	}

	/**
	 * 
	 * 窗口关闭时的处理事件。
	 */
	public boolean onClosing() {
		int iResult = 0;

		try {
			iResult = this.showYesNoCancelMessage(NCLangRes.getInstance().getStrByID("commonres", "UCH001"));
			if (iResult == 4) {
				try {
					getCardModel().saveMultiFormat();
					return true;
				} catch (Exception e1) {
					Log.getInstance(this.getClass()).error(e1);
					showErrorMessage(e1.getMessage());
					return false;
				}
			} else if (iResult == 8) {
				return true;
			} else if (iResult == 2) {
				return false;
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			String strErrorMessage = e.getMessage();
			// Cuts the message at the first "nested exception is" so only the outer text is shown;
			// a match at index 0 is left as is.
			int index = strErrorMessage.indexOf("nested exception is");
			if (index > 0) {
				strErrorMessage = strErrorMessage.substring(0, index);
			}
			this.showErrorMessage(strErrorMessage);
			return true;
		}
		return true;
	}
}
