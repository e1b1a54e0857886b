/*
 * Shows a daily report view inside a node panel and drives it with four toolbar buttons: query,
 * detail, print and refresh. The constructor lays out the view, which getDailyReportView creates
 * on first use. It then builds the buttons and disables every one but query. onButtonClicked finds
 * the clicked button's position in m_Buttons and hands that position to the view, so the array
 * order is the contract between the two classes. A query then enables the other buttons. showMe
 * mounts the panel in a parent's UI manager, shows the org book name in the status bar and passes
 * the parent on to the view.
 */
package nc.ui.gl.capitalreport;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nc.ui.gl.dailyreport.ButtonKey;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;

public class ToftPanelView extends ToftPanel implements IUiPanel {
	// 日记账
	private DailyReportView ivjDailyReportView = null;
	/**
	 * Four buttons whose array positions the view receives as event codes: 0 query, 1 detail, 2
	 * print, 3 refresh. The array stays null until initButtons runs inside the constructor.
	 */
	private ButtonObject[] m_Buttons = null;
	/** 父接口 */
	public IParent m_parent;
	public IUiPanel m_next;
	private String strModuleCode;

	/**
	 * ToftPanelView 构造子注解。
	 */
	public ToftPanelView() {
		super();
		// initialize must run here because SetBtnState and onButtonClicked read m_Buttons, and
		// only initButtons creates it.
		initialize();
	}

	/**
	 * Add the nc.vo.pub.IUiListener to listen.
	 * @param objListener A listener for being notified.
	 */
	@Override
    public void addListener(Object objListener, Object objUserdata) {
	}

	/**
	 * Return the DailyReportView property value.
	 * @return nc.ui.gl.dailyreport.DailyReportView
	 */
	private DailyReportView getDailyReportView() {
		// The view is created once, on the first call, and reused, so the constructor's layout,
		// every click and showMe all act on the same view. The module code is read only at this
		// creation.
		if (ivjDailyReportView == null) {
			try {
				ivjDailyReportView = new DailyReportView();
				ivjDailyReportView.setName("DailyReportView");
				// The panel's BorderLayout resets these bounds when it lays out the center region.
				ivjDailyReportView.setBounds(5, 6, 771, 418);
				// 节点号
				ivjDailyReportView.setStrModuleCode(getModuleCode());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDailyReportView;
	}

	/**
	 * 求各节点名称
	 */
	@Override
    public String getTitle() {
		return NCLangRes.getInstance()
				.getStrByID("2002004301", "UPP2002004301-000048");
	}

	/**
	 * 错误处理
	 *
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化界面文本
	 *
	 */
	private void initButtons() {
		// The array order fixes the event codes the view gets in onButtonClicked. Inserting a
		// button in the middle shifts the code of every button after it.
		m_Buttons = new ButtonObject[4];
		// 查询
		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY, ButtonKey.bnQRY, 2,
				"查询");
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000176"));// 查询
		m_Buttons[0].setCode("查询");
		m_Buttons[0]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000176"));// 查询
		m_Buttons[0].setPowerContrl(true);
		// 明细
		m_Buttons[1] = new ButtonObject(ButtonKey.bnLC, ButtonKey.bnLC, 2, "明细");
		m_Buttons[1].setTag(ButtonKey.bnLC);
		m_Buttons[1]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000178"));// 明细
		m_Buttons[1].setCode("明细");
		m_Buttons[1]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000178"));// 明细
		m_Buttons[1].setPowerContrl(true);
		// 打印
		m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint, ButtonKey.bnPrint,
				2, "打印");
		m_Buttons[2].setTag(ButtonKey.bnPrint);
		m_Buttons[2]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000181"));// 打印
		m_Buttons[2].setCode("打印");
		m_Buttons[2]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000181"));// 打印
		m_Buttons[2].setPowerContrl(true);
		// 刷新
		m_Buttons[3] = new ButtonObject(ButtonKey.bnRefresh,
				ButtonKey.bnRefresh, 2, "刷新"); // 刷新操作
		m_Buttons[3].setTag(ButtonKey.bnRefresh);
		m_Buttons[3]
				.setName(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000477"));// 刷新
		m_Buttons[3].setCode("刷新");
		m_Buttons[3]
				.setHint(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000477"));// 刷新
		m_Buttons[3].setPowerContrl(true);

		// Registers the array with the toolbar. SetBtnState calls this again to push the changed
		// enabled flags.
		setButtons(m_Buttons);
	}

	/**
	 * 按钮是否可用（查询按钮除外）
	 *
	 * @param iStatus
	 *            按钮可用状态
	 */
	private void SetBtnState(int iStatus) {
		// A status of 0 disables and any other value enables. The loops start at 1, so the query
		// button at position 0 is never touched and stays usable. For example, SetBtnState(0) on
		// the four buttons disables detail, print and refresh.
		if (iStatus == 0) {
			for (int i = 1; i < m_Buttons.length; i++)
			 {
				m_Buttons[i].setEnabled(false);
			}
		} else {
			for (int i = 1; i < m_Buttons.length; i++)
			 {
				m_Buttons[i].setEnabled(true);
			}
		}

		setButtons(m_Buttons);
	}

	/**
	 * Initializes the panel and its buttons.
	 */
	private void initialize() {
		try {
			setName("ToftPanelView");
			setLayout(new BorderLayout());
			setSize(774, 419);
			add(getDailyReportView(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The buttons are built after the layout try block. SetBtnState must come after
		// initButtons because it reads m_Buttons, so only query is enabled when construction ends.
		initButtons();
		SetBtnState(0);
	}

	/**
	 * Invoke the listener's action.
	 */
	@Override
    public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	/**
	 * 启动该黄牛的快捷方式。
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Stand-alone launch for trying the panel outside a host. Closing the window ends the
			// JVM.
			JFrame frame = new JFrame();
			ToftPanelView aToftPanelView;
			aToftPanelView = new ToftPanelView();
			frame.setContentPane(aToftPanelView);
			frame.setSize(aToftPanelView.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
                public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only once the frame is shown. Widening the frame by them keeps the
			// content area at the panel's own size, for example 774 wide plus the left and right
			// borders.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The nextClosed method comment.
	 */
	public void nextClosed() {
	}

	/**
	 * 缺省处理
	 *
	 * param nc.ui.pub.ButtonObject bo
	 */
    public void onButtonClicked(nc.ui.pub.ButtonObject bo) {
		try {
			// Matches the clicked button by equals against each stored button. A button that is
			// not in the array falls through the loop and nothing happens.
			for (int i = 0; i < m_Buttons.length; i++) {
				if (bo.equals(m_Buttons[i])) {
					// The view receives the position i, not the tag: 0 for query, 3 for refresh.
					// This call runs before any hint. If it throws, the catch below shows the
					// message and the button state is not changed.
					getDailyReportView().tackleBnsEvent(i);

					if (m_Buttons[i].getTag().equals(ButtonKey.bnQRY)) {
						showHintMessage(NCLangRes.getInstance().getStrByID(
								"10081206", "UPP10081206-000037"));// 正在进行查询操作...
						// Only a query enables detail, print and refresh. They stay disabled until
						// a query returns from the view without throwing.
						SetBtnState(1);
						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnPrint)) {
						// These branches only show the button's tag as a hint, because
						// tackleBnsEvent has already done the work.
						showHintMessage(ButtonKey.bnPrint);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnLC)) {
						showHintMessage(ButtonKey.bnLC);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnRefresh)) {
						showHintMessage(ButtonKey.bnRefresh);
						return;
					}
					return;
				}
			}
		} catch (Exception e) {
			// Exceptions from the view are shown as an error message rather than leaving the click
			// handler.
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * Remove the nc.vo.pub.IUiListener to listen.
	 * @param objListener A listener to remove.
	 */
    public void removeListener(Object objListener, Object objUserdata) {
	}

	/**
	 * 显示到窗口上
	 *
	 * @param p_parent
	 *            nc.ui.glpub.IParent
	 */
    public void showMe(IParent p_parent) {
		// Clears the parent's UI manager before adding, so this panel, under its own name,
		// replaces whatever was shown there.
		p_parent.getUiManager().removeAll();
		p_parent.getUiManager().add(this, getName());

		// The status bar is updated only when the parent is itself a ToftPanel. The environment
		// must then hold a GlorgbookVO under pk_glorgbook, because the cast and the name lookup
		// depend on it.
		if (p_parent instanceof ToftPanel) {
			ToftPanel toftPanel = (ToftPanel) p_parent;
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).getGlorgbookname();
			toftPanel.updateStatusBarAccountMsg(orgbookname);
		}

		// The parent is stored and handed to the view last, after the panel is mounted.
		m_parent = p_parent;
		getDailyReportView().setIParent(m_parent);

	}

	/**
	 * Returns the strModuleCode property value.
	 * @return String
	 */
	public String getStrModuleCode() {
		return strModuleCode;
	}

	/**
	 * Sets the strModuleCode property value.
	 * @param strModuleCode The strModuleCode to set
	 */
	public void setStrModuleCode(String strModuleCode) {
		this.strModuleCode = strModuleCode;
	}
}
