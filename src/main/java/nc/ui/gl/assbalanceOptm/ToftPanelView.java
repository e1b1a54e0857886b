/*
 * Shows a BalanceSubjAssView inside a ToftPanel and drives it from a thirteen-button toolbar. The
 * constructor runs initialize, which builds the buttons, places the view in the centre of a
 * BorderLayout and then gives it a BalanceSubjAssOptmModel. A click is matched to its position in
 * m_Buttons, and that index is handed to the view's tackleBnsEvent, so the array order is the
 * contract between the two classes. showMe must be called to place the panel in a parent's UI
 * manager and pass the parent on to the view.
 */
package nc.ui.gl.assbalanceOptm;

import java.awt.BorderLayout;

import nc.bs.logging.Log;
import nc.ui.gl.assbalance.ButtonKey;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements IUiPanel {

	private static final long serialVersionUID = 3502553508314805359L;
	/**
	 * Created on first use by getView; if the constructor throws, it stays null and the next
	 * getView call tries again.
	 */
	private BalanceSubjAssView ivjView = null;
	/**
	 * Index order is what the view receives on a click: bnQRY is 0 and bnReturn is 12.
	 */
	private ButtonObject[] m_Buttons = null;
	/**
	 * Set by showMe and forwarded to the view at the same moment.
	 */
	public IParent p_parent;

	/**
	 * Creates a new ToftPanelView object.
	 */
	public ToftPanelView() {
		super();
		initialize();
	}

	private BalanceSubjAssView getView() {
		if (ivjView == null) {
			try {
				ivjView = new BalanceSubjAssView(this);
				ivjView.setName("View");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjView;
	}

	/**
	 * Logs a marker line and prints the trace to standard output, then returns, so every caller
	 * carries on after a failure.
	 */
	private void handleException(Throwable exception) {
		Log.getInstance(this.getClass().getName()).info(
				"--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initButtons() {
		m_Buttons = new ButtonObject[13];
		m_Buttons[0] = new ButtonObject(
				ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0]
				.setCode("查询");

		m_Buttons[1] = new ButtonObject(
				ButtonKey.bnLocate);
		m_Buttons[1]
				.setTag(ButtonKey.bnLocate);
		m_Buttons[1]
				.setCode("定位");

		m_Buttons[2] = new ButtonObject(
				ButtonKey.bnDetail);
		m_Buttons[2]
				.setTag(ButtonKey.bnDetail);
		m_Buttons[2]
				.setCode("明细");

		m_Buttons[3] = new ButtonObject(
				ButtonKey.bnAccum);
		m_Buttons[3].setTag(ButtonKey.bnAccum);
		m_Buttons[3]
				.setCode("累计");

		m_Buttons[4] = new ButtonObject(
				ButtonKey.bnRefresh);
		m_Buttons[4]
				.setTag(ButtonKey.bnRefresh);
		m_Buttons[4]
				.setCode("刷新");

		m_Buttons[5] = new ButtonObject(
				ButtonKey.bnPrint);
		m_Buttons[5].setTag(ButtonKey.bnPrint);
		m_Buttons[5]
				.setCode("打印");

		m_Buttons[6] = new ButtonObject(
				ButtonKey.bnRecover);
		m_Buttons[6]
				.setTag(ButtonKey.bnRecover);
		m_Buttons[6]
				.setCode("还原");

		m_Buttons[7] = new ButtonObject(
				ButtonKey.bnSwitch);
		m_Buttons[7]
				.setTag(ButtonKey.bnSwitch);
		m_Buttons[7]
				.setCode("转换");

		m_Buttons[8] = new ButtonObject(
				ButtonKey.bnFirst);
		m_Buttons[8].setTag(ButtonKey.bnFirst);
		m_Buttons[8]
				.setCode("首页");

		m_Buttons[9] = new ButtonObject(
				ButtonKey.bnPriv);
		m_Buttons[9].setTag(ButtonKey.bnPriv);
		m_Buttons[9]
				.setCode("上一页");

		m_Buttons[10] = new ButtonObject(
				ButtonKey.bnNext);
		m_Buttons[10].setTag(ButtonKey.bnNext);
		m_Buttons[10]
				.setCode("下一页");

		m_Buttons[11] = new ButtonObject(
				ButtonKey.bnEnd);
		m_Buttons[11].setTag(ButtonKey.bnEnd);
		m_Buttons[11]
				.setCode("末页");

		m_Buttons[12] = new ButtonObject(
				ButtonKey.bnReturn);
		m_Buttons[12].setTag(ButtonKey.bnReturn);
		m_Buttons[12]
				.setCode("返回");

		// The hidden buttons below keep their slots, so the indices of the visible ones do not
		// shift.
		setButtons(m_Buttons);
		//设置按钮是否可见
		m_Buttons[1].setVisible(false);
		m_Buttons[3].setVisible(false);
		m_Buttons[6].setVisible(false);
		m_Buttons[12].setVisible(false);
	}

	private void initialize() {
		try {
			initButtons();
			setName("ToftPanelView");
			setLayout(new BorderLayout());
			setSize(774, 419);
			add(getView(), BorderLayout.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the model is set even when button or layout setup failed and
		// was only logged.
		getView().setBillModel(new BalanceSubjAssOptmModel());
	}

	public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ToftPanelView aToftPanelView;
			aToftPanelView = new ToftPanelView();
			frame.setContentPane(aToftPanelView);
			frame.setSize(aToftPanelView.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Insets are known only once the frame is shown; with insets of 4, 4, 23 and 4, the
			// 774 by 419 frame grows to 782 by 446, leaving the content area at the panel's size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void nextClosed() {
		return;
	}

	public void onButtonClicked(ButtonObject bo) {
		try {
			// Every slot is compared with no early exit; a button not in the array does nothing.
			for (int i = 0; i < m_Buttons.length; i++) {
				if (bo.equals(m_Buttons[i])) {
					getView().tackleBnsEvent(i);
				}
			}
		} catch (BusinessException ex) {
			// Business errors reach the user as a message; any other exception is only printed.
			showErrorMessage(ex.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addListener(Object objListener, Object objUserdata) {
		return;
	}

	public String getTitle() {
		return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000170");
	}

	public void removeListener(Object objListener, Object objUserdata) {
		return;
	}

	public void showMe(IParent parent) {
		// Removes every panel already in the manager before adding this one under the name set in
		// initialize.
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, this.getName());
		p_parent = parent;
		this.getView().setIParent(p_parent);
	}

	/**
	 * 更新按钮状态
	 */
	public void updateButtons() {
		super.updateButtons();
	}
}
