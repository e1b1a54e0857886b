/*
 * Hosts a general-ledger balance book screen inside a ToftPanel. Construction lays out ten toolbar
 * buttons and a lazily built BalancebookView in the center, and hooks a Ctrl+Alt+F9 handler on the
 * view's table that opens a formula debug dialog. Button clicks reach the view as array indexes
 * through tackleBnsEvent. showMe swaps this panel into the parent's UI manager, starts a
 * background cache load and restores column widths; onClosing saves the widths again. Linked
 * queries from other modules are converted to a GlQueryVO, given display formatting and passed to
 * the view to run.
 */
package nc.ui.gl.balancebooks;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.glreport.FctRunTestDlg;
import nc.ui.gl.glreportforufo.GlQryVOTrasTool;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.gl.tools.JTableTool;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.linkoperate.ILinkQuery;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.glreport.GlQueryLinkUFOVO;
import nc.vo.gl.glreporttools.FunctionType;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ntb.outer.NtbParamVO;
import nc.vo.pub.BusinessException;

/**
 * Adapts the balance book view to the ToftPanel toolbar, the IUiPanel navigation contract and the
 * ILinkQuery entry point; most IUiPanel callbacks here are empty.
 */
public class ToftPanelView extends ToftPanel implements IUiPanel, ILinkQuery {
	// 建立余额表查询界面
	private BalancebookView balancebookView = null;

	/**
	 * The position of each button in this array is its contract with
	 * BalancebookView.tackleBnsEvent, so reordering entries changes which action each button
	 * triggers.
	 */
	private ButtonObject[] m_accbooksBns;

	private BalancebooksModel model = new BalancebooksModel();

	/**
	 * Assigned in showMe and forwarded to the view at the same time.
	 */
	public IParent p_parent;

	public IUiPanel m_next;

	private boolean isUFODebug = false;// UFO调试平台

	/**
	 * 表格按键监听，用于弹出公式执行调试窗口
	 */
	public class FormulaExeKeyAdapter implements KeyListener {

		public void keyPressed(KeyEvent e) {

			// Only the shortcut key press is consumed; other keys reach the table.
			if (e.getKeyCode() == KeyEvent.VK_F9 && e.isAltDown()
					&& e.isControlDown()) {// 若Ctrl+Alt+F9
				e.consume();
				// 则弹出公式执行调试窗口

				FctRunTestDlg dlg = new FctRunTestDlg(ToftPanelView.this);
				// showModal blocks the handler until the dialog closes; the dialog is owned by the
				// enclosing panel.
				dlg.showModal();
			}

		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * 构造子注解。
	 */
	public ToftPanelView() {
		super();
		initialize();
	}

	/**
	 * 添加监听 描述此方法。
	 *
	 * @param objListener
	 *            java.lang.Object
	 * @param objUserdata
	 *            java.lang.Object
	 */
	@Override
	public void addListener(Object objListener, Object objUserdata) {
	}

	/**
	 * 查询方法。
	 *
	 * @param qryvo nc.vo.glcom.balance.GlQueryVO
	 */
	public void doQueryAction(GlQueryVO qryvo) {
	}

	/**
	 * 返回余额表视图。
	 *
	 * @return BalancebookView
	 */
	private BalancebookView getBalancebookView() {
		// Built once and reused on later calls; if construction throws, the exception goes to
		// handleException and the field stays null, so the next call tries again.
		if (balancebookView == null) {
			try {
				balancebookView = new BalancebookView(this);
				balancebookView.setName("Balancebook");
				balancebookView.setBounds(0, 0, 774, 418);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return balancebookView;
	}

	/**
	 * 调用父类的方法，更新按钮状态
	 */
	@Override
	public void updateButtons() {
		super.updateButtons();
	}

	@Override
	protected void processKeyEvent(KeyEvent e) {
		super.processKeyEvent(e);
		// Runs after the superclass handling; this panel-level check needs only Alt+F9, with or
		// without Ctrl, and does not consume the event.
		if (e.getKeyCode() == KeyEvent.VK_F9 && e.isAltDown()) {// 若Alt+F9
			// 则弹出公式执行调试窗口
			FctRunTestDlg dlg = new FctRunTestDlg(this);
			dlg.showModal();

		}

	}

	// 返回标题。
	@Override
	public String getTitle() {
		// The title comes from the multilingual resource bundle, looked up by module code and
		// resource id.
		return NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000505");
	}

	/**
	 * 处理异常；异常被忽略。
	 *
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 返回查询、明细、刷新按钮。等等
	 */
	private void initButtons() {

		// Indexes 0 to 7 take their identifier and tag from ButtonKey constants; the setCode
		// strings are fixed Chinese codes, separate from the localized display names.
		m_accbooksBns = new ButtonObject[10];
		m_accbooksBns[0] = new ButtonObject(ButtonKey.bnQRY);
		m_accbooksBns[0].setTag(ButtonKey.bnQRY);
		m_accbooksBns[0].setName(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000176"));
		m_accbooksBns[0].setCode("查询");

		m_accbooksBns[1] = new ButtonObject(ButtonKey.bnDetail);
		m_accbooksBns[1].setTag(ButtonKey.bnDetail);
		m_accbooksBns[1].setName(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000178"));
		m_accbooksBns[1].setCode("明细");

		m_accbooksBns[2] = new ButtonObject(ButtonKey.bnTriAcc);
		m_accbooksBns[2].setTag(ButtonKey.bnTriAcc);
		m_accbooksBns[2].setName(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000490"));
		m_accbooksBns[2].setCode("总账");

		m_accbooksBns[3] = new ButtonObject(ButtonKey.bnAux);
		m_accbooksBns[3].setTag(ButtonKey.bnAux);
		m_accbooksBns[3].setName(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000491"));
		m_accbooksBns[3].setCode("辅助");

		m_accbooksBns[4] = new ButtonObject(ButtonKey.bnFresh);
		m_accbooksBns[4].setTag(ButtonKey.bnFresh);
		m_accbooksBns[4].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPP20021005-000477"));
		m_accbooksBns[4].setCode("刷新");

		m_accbooksBns[5] = new ButtonObject(ButtonKey.bnPrint);
		m_accbooksBns[5].setTag(ButtonKey.bnPrint);
		m_accbooksBns[5].setName(NCLangRes.getInstance().getStrByID(
				"20020401", "UPP20020401-000100"));
		m_accbooksBns[5].setCode("打印");

		m_accbooksBns[6] = new ButtonObject(ButtonKey.bnListMultiOrg);
		m_accbooksBns[6].setTag(ButtonKey.bnListMultiOrg);
		m_accbooksBns[6].setName(NCLangRes.getInstance().getStrByID(
				"20023005", "UPT20023005-000052"));
		m_accbooksBns[6].setCode("多主体列示");

		m_accbooksBns[7] = new ButtonObject(ButtonKey.bnReturn);
		m_accbooksBns[7].setTag(ButtonKey.bnReturn);
		m_accbooksBns[7].setName(NCLangRes.getInstance().getStrByID(
				"20023005", "UPT20023005-000053"));
		m_accbooksBns[7].setCode("返回");

		// The account conversion and foreign-name buttons use the localized text itself as
		// identifier, tag and name, so their tags change with the UI language.
		m_accbooksBns[8] = new ButtonObject(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000003"));
		m_accbooksBns[8].setTag(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000003"));
		m_accbooksBns[8].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000003"));
		m_accbooksBns[8].setCode("科目转换");

		m_accbooksBns[9] = new ButtonObject(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000004"));
		m_accbooksBns[9].setTag(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000004"));
		m_accbooksBns[9].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000004"));
		m_accbooksBns[9].setCode("外文名称");

		// Registers these same instances with the toolbar; onButtonClicked matches clicks against
		// them.
		setButtons(m_accbooksBns);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ToftpanelView");
			setLayout(new BorderLayout());
			setSize(774, 419);
			// 定义操作按钮
			initButtons();
			add(getBalancebookView(), "Center");

		} catch (Throwable exc) {
			handleException(exc);
		}
		// The listener is attached outside the try block, so this step still runs after a layout
		// failure, and it needs the view's table to exist.
		KeyListener formlKeyLstner = new FormulaExeKeyAdapter();
		getBalancebookView().getBalancebookUI().getMyTablePane().getTable()
				.addKeyListener(formlKeyLstner);

	}

	/**
	 * 调用方法，不做处理。
	 *
	 * @param objData
	 *            java.lang.Object
	 * @param objUserData
	 *            java.lang.Object
	 */
	@Override
	public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	/**
	 * 启动该程序
	 *
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();

			ToftPanelView panel = new ToftPanelView();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});

			// Frame insets are known only once the frame is shown, so the size is enlarged
			// afterwards to keep the content area at the panel size. For example, with 30 top and
			// 8 on each other side, 774x419 becomes 790x457.
			frame.show();
			Insets insets = frame.getInsets();
			frame
					.setSize(frame.getWidth() + insets.left + insets.right,
							frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void nextClosed() {
	}

	/**
	 * 按钮点击处理。
	 *
	 * @param bo nc.ui.pub.ButtonObject
	 */
	public void onButtonClicked(ButtonObject bo) {
		try {
			// The button's index in the array is passed to the view, and the loop stops at the
			// first match. An unknown button matches nothing and is ignored. A failure in the view
			// is logged and shown as an error message.
			for (int i = 0; i < m_accbooksBns.length; i++) {
				if (bo.equals(m_accbooksBns[i])) {// 点击的按钮是表体的按钮
					getBalancebookView().tackleBnsEvent(i);
					return;
				}
			}

		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			showErrorMessage(e.getMessage());
		}

	}

	/**
	 * 删除监听 描述此方法。
	 *
	 * @param objListener java.lang.Object
	 * @param objUserdata java.lang.Object
	 */
	public void removeListener(Object objListener, Object objUserdata) {
	}

	/**
	 * 显示当前界面。
	 *
	 * @param parent nc.ui.glpub.IParent
	 */
	public void showMe(IParent parent) {
		// 先移除，再加进去
		parent.getUiManager().removeAll();
		// The panel is registered under the name set in initialize, after the UI manager is
		// emptied, so it becomes the only child.
		parent.getUiManager().add(this, getName());
		// 变更状态栏
		if (parent instanceof ToftPanel) {
			ToftPanel toftPanel = (ToftPanel) parent;
			// Reads the current organization book from the client environment under "pk_glorgbook"
			// to show its name in the parent's status bar.
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook"))
					.getGlorgbookname();
			toftPanel.updateStatusBarAccountMsg(orgbookname);
		}
		// 每次显示当前界面时，都作一次后台缓存加载
		try {
			// The cache request for function code "20023005" is sent asynchronously, so showing
			// the panel does not wait for it; a BusinessException is only logged.
			GlRemoteCallProxy.callProxyAsyn(BookCacheRequestFactory
					.newAccountingBookQueryContextVO("20023005"));
		} catch (BusinessException e) {
			Logger.error("取后台缓存", e);
		}

		/*** ***********列宽 打开恢复*************** */
		Map map = new HashMap();
		// Widths are keyed by the view's class name, which is the same key onClosing uses to save
		// them.
		map.put(getBalancebookView().getClass().getName(), getBalancebookView());
		try {
			JTableTool.INSTANCE.setColumnWidth(map);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		p_parent = parent;
		getBalancebookView().setIParent(p_parent);

	}

	public boolean onClosing() {
		// All columns are shown before widths are saved under the key that showMe reads back.
		getBalancebookView().getBalancebookUI().showCol();// 显示所有列，并保存

		/*** ***********列宽 关闭保存*************** */
		Map map = new HashMap();
		map.put(getBalancebookView().getClass().getName(), getBalancebookView());
		try {
			JTableTool.INSTANCE.saveColumnWidth(map);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

		// The close proceeds even when saving widths failed.
		return true;
	}

	public void doQueryAction(ILinkQueryData querydata) {
		Logger.info("进入方法 doQueryAction");
		try {
			GlQueryVO qryvo = null;
			// Any user object other than NtbParamVO is cast to GlQueryLinkUFOVO. A failed cast or
			// conversion is logged and shown to the user, and no query runs.
			if (querydata.getUserObject() instanceof NtbParamVO) {
				qryvo = GlQryVOTrasTool
						.convertNtbParamVO2GlQueryVO(querydata);
			} else {
				qryvo = GlQryVOTrasTool
						.transferToQueryVO((GlQueryLinkUFOVO) querydata);
			}
			// 创建账簿界面信息
			GlQryFormatVO formatvo = new GlQryFormatVO();
			// The format shows zero-amount rows and keeps organizations and corporations separate
			// rather than combined.
			formatvo.setShowZeroAmountRec(true);// 显示零发生额
			formatvo.setMultiOrgCombine(false);
			formatvo.setMultiCorpCombine(false);

			// 显示无发生有余额
			formatvo.setShowHasBalanceButZeroOccur(true);

			// For balance functions, the query orientation sets the balance direction: TRUE gives
			// 1 and FALSE gives 2. A null orientation, or a non-balance function, leaves the
			// format's default untouched.
			if (qryvo.getFunname() != null
					&& FunctionType.isBalanceFunction(qryvo.getFunname())) {
				// 余额函数按查询方向设置余额方向
				int iBalOrient = 0;
				if (qryvo.getOrientation() != null) {
					if (qryvo.getOrientation().booleanValue()) {
						formatvo.setBalanceOrient(1);
					} else {
						formatvo
								.setBalanceOrient(2);
					}
				}

			}

			// The format must be attached before the view runs the query, because the view
			// receives only the query VO.
			qryvo.setFormatVO(formatvo);
			getBalancebookView().doQueryAction(qryvo);
			Logger.info("     执行方法 doQueryAction 正常结束");
		} catch (Exception e) {
			Logger.error(" 执行方法 doQueryAction 出错", e);
			showErrorMessage(e.getMessage());
		}

	}

}
