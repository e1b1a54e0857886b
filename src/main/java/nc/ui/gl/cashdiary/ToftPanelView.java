/*
 * Shows a cash diary detail view in a node panel and drives it with eight toolbar buttons: query,
 * voucher, refresh, first, previous, next, last page and print. The constructor creates the view
 * and gives it a DiaryBooksModel plus a bill type taken from the same resource as the title. It
 * then builds the buttons and disables every one but query. onButtonClicked passes the clicked
 * button's tag to the view, and after a query it lets the view set the button states from its
 * pages. showMe mounts the panel, requests a remote book cache and restores saved column widths,
 * and onClosing saves the widths under the same key.
 */
package nc.ui.gl.cashdiary;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.gl.bankreport.ButtonKey;
import nc.ui.gl.bankreport.DetailView;
import nc.ui.gl.bankreport.DiaryBooksModel;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.gl.tools.JTableTool;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements IUiPanel {
	// 日记账
	private DetailView ivjView = null;
	/**
	 * Eight buttons: 0 query, 1 voucher, 2 refresh, 3 first, 4 previous, 5 next, 6 last, 7 print.
	 * The view is told the tag, not the position, so the order here decides only the toolbar order
	 * and which button SetBtnState skips.
	 */
	private ButtonObject[] m_Buttons;
	/** 父接口 */
	public IParent p_parent;
	public IUiPanel m_next;

	/**
	 * ToftPanelView 构造子注解。
	 */
	public ToftPanelView() {
		super();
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
	 * 求各节点名称
	 */
	@Override
    public String getTitle() {
		return NCLangRes.getInstance()
				.getStrByID("2002004301", "UPP2002004301-000049");
	}

	/**
	 * Return the View property value.
	 * @return nc.ui.gl.bankreport.DetailView
	 */
	private DetailView getView() {
		// The view is created once, on the first call. initialize calls this several times and
		// relies on getting the same instance. The filter string and the module node code are
		// fixed at creation.
		if (ivjView == null) {
			try {
				// 现金日记账
				ivjView = new DetailView("cashbankflag = 1");
				ivjView.setName("View");
				ivjView.setLocation(0, 1);
				// 节点号
				ivjView.setStrModuleNodeCode(getModuleCode());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjView;
	}

	@Override
    public void updateButtons() {
		super.updateButtons();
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
		// Buttons 3 to 6, the paging buttons, get a name and a hint but no setCode call.
		m_Buttons = new ButtonObject[8];
		// 查询
		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY,
				ButtonKey.bnQRY, 2, "查询");
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000176"));// 查询
		m_Buttons[0].setCode("查询");
		m_Buttons[0]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000176"));// 查询
		m_Buttons[0].setPowerContrl(true);

		// 凭证
		m_Buttons[1] = new ButtonObject(ButtonKey.bnVoucher,
				ButtonKey.bnVoucher, 2, "凭证");
		m_Buttons[1].setTag(ButtonKey.bnVoucher);
		m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("common",
				"UC000-0000472"));// 凭证
		m_Buttons[1].setCode("凭证");
		m_Buttons[1].setHint(NCLangRes.getInstance().getStrByID("common",
				"UC000-0000472"));// 凭证
		m_Buttons[1].setPowerContrl(true);

		// 刷新
		m_Buttons[2] = new ButtonObject(ButtonKey.bnRefresh,
				ButtonKey.bnRefresh, 2, "刷新");
		m_Buttons[2].setTag(ButtonKey.bnRefresh);
		m_Buttons[2]
				.setName(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000477"));// 刷新
		m_Buttons[2].setCode("刷新");
		m_Buttons[2]
				.setHint(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000477"));// 刷新
		m_Buttons[2].setPowerContrl(true);

		// 首页
		m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst,
				ButtonKey.bnFirst, 2, "首页");
		m_Buttons[3].setTag(ButtonKey.bnFirst);
		m_Buttons[3]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000563"));// 首页
		m_Buttons[3]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000563"));// 首页
		m_Buttons[3].setPowerContrl(true);
		// 上页
		m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv,
				ButtonKey.bnPriv, 2, "上一页");
		m_Buttons[4].setTag(ButtonKey.bnPriv);
		m_Buttons[4]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000561"));// 上一页
		m_Buttons[4]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000561"));// 上一页
		m_Buttons[4].setPowerContrl(true);
		// 下页
		m_Buttons[5] = new ButtonObject(ButtonKey.bnNext,
				ButtonKey.bnNext, 2, "下一页");
		m_Buttons[5].setTag(ButtonKey.bnNext);
		m_Buttons[5]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000562"));// 下一页
		m_Buttons[5]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000562"));// 下一页
		m_Buttons[5].setPowerContrl(true);
		// 末页
		m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd,
				ButtonKey.bnEnd, 2, "末页");
		m_Buttons[6].setTag(ButtonKey.bnEnd);
		m_Buttons[6]
				.setName(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000564"));// 末页
		m_Buttons[6]
				.setHint(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000564"));// 末页
		m_Buttons[6].setPowerContrl(true);

		m_Buttons[7] = new ButtonObject(ButtonKey.bnPrint,
				ButtonKey.bnPrint, 2, "打印");
		m_Buttons[7].setTag(ButtonKey.bnPrint);
		m_Buttons[7].setName(NCLangRes.getInstance().getStrByID("common",
				"UC001-0000007"));// 打印
		m_Buttons[7].setCode("打印");
		m_Buttons[7].setHint(NCLangRes.getInstance().getStrByID("common",
				"UC001-0000007"));// 打印
		m_Buttons[7].setPowerContrl(true);

		// Registers the array with the toolbar before SetBtnState changes the flags on these same
		// ButtonObject instances.
		setButtons(m_Buttons);
	}

	/**
	 * 按钮是否可用（查询按钮除外）
	 *
	 * @param iStatus
	 *            按钮可用状态
	 */
	private void SetBtnState(int iStatus) {
		// A status of 0 disables positions 1 to 7 and any other value enables them, leaving the
		// query button at 0 as it is. This method only sets flags and does not call setButtons
		// itself.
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

	}

	/**
	 * Initializes the panel, its model and its buttons.
	 */
	private void initialize() {
		try {
			setName("ToftPanelView");
			setLayout(new BorderLayout());
			setSize(774, 419);
			add(getView(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// 设置界面模型
		getView().setBillModel(new DiaryBooksModel());
		// 界面初始化
		initButtons();
		// SetBtnState reads m_Buttons, so it must follow initButtons. After it runs only query is
		// enabled, until the view refreshes the buttons after a query.
		SetBtnState(0);

		// This second DiaryBooksModel replaces the one set before the buttons were built, so the
		// view keeps this instance.
		getView().setBillModel(new DiaryBooksModel());
		// The bill type uses the same resource ID as getTitle, so it matches the node title.
		getView().setBillType(
				NCLangRes.getInstance().getStrByID("2002004301",
						"UPP2002004301-000049"));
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
			// Insets are known only once the frame is shown. Adding them keeps the content area at
			// the panel's own 774 by 419 size.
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
			// Matches the clicked button by equals. A button outside the array leaves the view
			// untouched.
			for (int i = 0; i < m_Buttons.length; i++) {
				if (bo.equals(m_Buttons[i])) {
					// Dispatch is by tag, so reordering m_Buttons does not change what the view
					// does. If this call throws, the catch shows the message, and neither the hint
					// nor the button refresh happens.
					getView().tackleBnsEvent(m_Buttons[i].getTag());

					if (m_Buttons[i].getTag().equals(ButtonKey.bnQRY)) {
						showHintMessage(NCLangRes.getInstance().getStrByID(
								"10081206", "UPP10081206-000037"));// 正在进行查询操作...
						// The view sets the buttons by its pages: with no data (a cancelled first
						// query) only the query button stays enabled.
						getView().refreshButtons();
						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnFirst)) {
						// The remaining branches only echo the tag as a hint after the view has
						// acted.
						showHintMessage(ButtonKey.bnFirst);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnPriv)) {
						showHintMessage(ButtonKey.bnPriv);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnNext)) {
						showHintMessage(ButtonKey.bnNext);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnEnd)) {
						showHintMessage(ButtonKey.bnEnd);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnVoucher)) {
						showHintMessage(ButtonKey.bnVoucher);

						return;
					} else if (m_Buttons[i].getTag().equals(ButtonKey.bnPrint)) {
						showHintMessage(ButtonKey.bnPrint);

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
	 * @param iparent
	 *            nc.ui.glpub.IParent
	 */
    public void showMe(IParent iparent) {
		// Clears the parent's UI manager before adding, so this panel replaces whatever was shown
		// there.
		iparent.getUiManager().removeAll();
		iparent.getUiManager().add(this, getName());

		// The status bar is updated only when the parent is itself a ToftPanel. The environment
		// must then hold a GlorgbookVO under pk_glorgbook.
		if (iparent instanceof ToftPanel) {
			ToftPanel toftPanel = (ToftPanel) iparent;
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).getGlorgbookname();
			toftPanel.updateStatusBarAccountMsg(orgbookname);
		}

		// 缓存查询
		try {
			// Asks for book cache data for the code 20023055 through the remote call proxy. A
			// BusinessException is only logged, so the panel still opens if the request fails.
			GlRemoteCallProxy.callProxy(BookCacheRequestFactory
					.newAccountingBookQueryContextVO("20023055"));
		} catch (BusinessException e) {
			Logger.error("取后台缓存", e);
		}
		// 恢复列宽的设置
		Map tablemap = new HashMap();
		tablemap.put(getView().getClass().getName(), getView());
		try {
			JTableTool.INSTANCE.setColumnWidth(tablemap);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

		// The parent is stored and passed to the view last, after the cache request and the width
		// restore.
		p_parent = iparent;
		getView().setIParent(p_parent);
	}

    /**
     * Saves the column widths under the same class-name key that showMe restores from. Returns
     * true whether or not saving succeeded.
     */
    public boolean onClosing() {
		// 保存列宽的设置
		Map tablemap = new HashMap();
		tablemap.put(getView().getClass().getName(), getView());
		try {
			JTableTool.INSTANCE.saveColumnWidth(tablemap);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return true;
	}

}
