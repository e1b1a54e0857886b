/*
 * Hosts a SquenceView inside a ToftPanel and drives it from a toolbar. The view is built lazily,
 * placed in the centre, and given the client environment and the org book stored under
 * pk_glorgbook. The toolbar is a replaceable array of ButtonObjects: each init method rebuilds it
 * for one mode, and clicks on a current button reach the view as the button's tag. Other screens
 * enter through invoke, which picks the mode from the user data, or through doMaintainAction,
 * which runs a voucher-condition query. showMe attaches the panel to a parent and restores column
 * widths, and onClosing saves them under the same key.
 */
package nc.ui.gl.squencebooks;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import nc.bs.logging.Logger;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.gl.tools.JTableTool;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.linkoperate.ILinkMaintain;
import nc.ui.pub.linkoperate.ILinkMaintainData;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements nc.ui.glpub.IUiPanel,
		ILinkMaintain {
	/**
	 * Created on the first getView call and reused afterwards; the other methods reach the view
	 * through getView rather than this field.
	 */
	private SquenceView view = null;
	/**
	 * Current toolbar set. Each init method replaces the whole array and hands it to setButtons,
	 * and onButtonClicked and getButtons read whichever set was installed last.
	 */
	private nc.ui.pub.ButtonObject m_Buttons[];

	/**
	 * Assigned in showMe, where the same parent is also handed to the view.
	 */
	public nc.ui.glpub.IParent m_parent;

	public nc.ui.glpub.IUiPanel m_next;

	public ToftPanelView() {
		super();
		initialize();
	}

	/**
	 * Listener registration is accepted and ignored; removeListener does the same.
	 */
	@Override
  public void addListener(Object objListener, Object objUserdata) {
	}

	@Override
  public String getTitle() {

		return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000437");
	}

	/**
	 * 返回序时账簿视图，首次调用时创建。
	 * 
	 * @return SquenceView
	 */
	private SquenceView getView() {
		// view is assigned before its setters run, so if a later setter throws, that view is still
		// kept and later calls return it without retrying; handleException does nothing with the
		// exception.
		if (view == null) {
			try {
				view = new SquenceView();
				view.setName("View");
				view.setLocation(2, 2);
				// The org book is read from the client environment under pk_glorgbook and cast to
				// GlorgbookVO.
				view
						.setOrgbookvo((GlorgbookVO) getClientEnvironment()
								.getValue("pk_glorgbook"));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return view;
	}

	/**
	 * 忽略界面初始化时发生的异常。
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Default set installed by initialize: query, voucher, print, the two localized buttons, four
	 * paging buttons and output, ten in all.
	 */
	private void initButtons() {
		m_Buttons = new nc.ui.pub.ButtonObject[10];
		m_Buttons[0] = new nc.ui.pub.ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
		m_Buttons[0].setCode("查询");
		m_Buttons[1] = new nc.ui.pub.ButtonObject(ButtonKey.bnVoucher);
		m_Buttons[1].setTag(ButtonKey.bnVoucher);
		m_Buttons[1].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
		m_Buttons[1].setCode("凭证");
		m_Buttons[2] = new nc.ui.pub.ButtonObject(ButtonKey.bnPrint);
		m_Buttons[2].setTag(ButtonKey.bnPrint);
		m_Buttons[2].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
		m_Buttons[2].setCode("打印");
		// For this button and the next, the tag is the localized resource text itself, so on a
		// click the view receives that text rather than a ButtonKey constant.
		m_Buttons[3] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[3].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[3].setCode("科目转换");
		m_Buttons[4] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[4].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[4].setCode("外文名称");
		m_Buttons[5] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnFirst);
		m_Buttons[5].setTag(ButtonKey.bnFirst);
		m_Buttons[5].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
		m_Buttons[5].setCode("首页");
		m_Buttons[6] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnPriv);
		m_Buttons[6].setTag(ButtonKey.bnPriv);
		m_Buttons[6].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
		m_Buttons[6].setCode("上一页");
		m_Buttons[7] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnNext);
		m_Buttons[7].setTag(ButtonKey.bnNext);
		m_Buttons[7].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
		m_Buttons[7].setCode("下一页");
		m_Buttons[8] = new nc.ui.pub.ButtonObject(ButtonKey.bnEnd);
		m_Buttons[8].setTag(ButtonKey.bnEnd);
		m_Buttons[8].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
		m_Buttons[8].setCode("末页");
		// the text export of the page (SquenceView: bnOutput)
		m_Buttons[9] = new nc.ui.pub.ButtonObject(ButtonKey.bnOutput);
		m_Buttons[9].setTag(ButtonKey.bnOutput);
		m_Buttons[9].setCode("输出");
		setButtons(m_Buttons);
	}

	/**
	 * Set used by the filterQry mode of invoke: ten slots like initButtons, but with a return
	 * button at index 3 and no output button, so the later buttons shift down by one.
	 */
	private void initButtonsForFilterQry() {
		m_Buttons = new nc.ui.pub.ButtonObject[10];
		m_Buttons[0] = new nc.ui.pub.ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
		m_Buttons[0].setCode("查询");
		m_Buttons[1] = new nc.ui.pub.ButtonObject(ButtonKey.bnVoucher);
		m_Buttons[1].setTag(ButtonKey.bnVoucher);
		m_Buttons[1].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
		m_Buttons[1].setCode("凭证");
		m_Buttons[2] = new nc.ui.pub.ButtonObject(ButtonKey.bnPrint);
		m_Buttons[2].setTag(ButtonKey.bnPrint);
		m_Buttons[2].setCode("打印");
		m_Buttons[2].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
		m_Buttons[3] = new nc.ui.pub.ButtonObject(ButtonKey.bnReturn);
		m_Buttons[3].setTag(ButtonKey.bnReturn);
		m_Buttons[3].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000184"));
		m_Buttons[3].setCode("返回");
		m_Buttons[4] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[4].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[4].setCode("科目转换");
		m_Buttons[5] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[5].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[5].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[5].setCode("外文名称");

		m_Buttons[6] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnFirst);
		m_Buttons[6].setTag(ButtonKey.bnFirst);
		m_Buttons[6].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
		m_Buttons[6].setCode("首页");
		m_Buttons[7] = new nc.ui.pub.ButtonObject(ButtonKey.bnPriv);
		m_Buttons[7].setTag(ButtonKey.bnPriv);
		m_Buttons[7].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
		m_Buttons[7].setCode("上一页");
		m_Buttons[8] = new nc.ui.pub.ButtonObject(ButtonKey.bnNext);
		m_Buttons[8].setTag(ButtonKey.bnNext);
		m_Buttons[8].setCode("下一页");
		m_Buttons[8].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
		m_Buttons[9] = new nc.ui.pub.ButtonObject(ButtonKey.bnEnd);
		m_Buttons[9].setTag(ButtonKey.bnEnd);
		m_Buttons[9].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
		m_Buttons[9].setCode("末页");
		setButtons(m_Buttons);
	}

	/**
	 * Nine-button set without return or output buttons; it is public, so it can be installed from
	 * outside this class.
	 */
	public void initButtonsForVoucher() {
		m_Buttons = new nc.ui.pub.ButtonObject[9];
		m_Buttons[0] = new nc.ui.pub.ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setCode("查询");
		m_Buttons[0].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
		m_Buttons[1] = new nc.ui.pub.ButtonObject(ButtonKey.bnVoucher);
		m_Buttons[1].setTag(ButtonKey.bnVoucher);
		m_Buttons[1].setCode("凭证");
		m_Buttons[1].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
		m_Buttons[2] = new nc.ui.pub.ButtonObject(ButtonKey.bnPrint);
		m_Buttons[2].setTag(ButtonKey.bnPrint);
		m_Buttons[2].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
		m_Buttons[2].setCode("打印");

		m_Buttons[3] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[3].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[3].setCode("科目转换");
		m_Buttons[4] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[4].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[4].setCode("外文名称");

		m_Buttons[5] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnFirst);
		m_Buttons[5].setTag(ButtonKey.bnFirst);
		m_Buttons[5].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
		m_Buttons[5].setCode("首页");
		m_Buttons[6] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnPriv);
		m_Buttons[6].setTag(ButtonKey.bnPriv);
		m_Buttons[6].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
		m_Buttons[6].setCode("上一页");
		m_Buttons[7] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnNext);
		m_Buttons[7].setTag(ButtonKey.bnNext);
		m_Buttons[7].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
		m_Buttons[7].setCode("下一页");
		m_Buttons[8] = new nc.ui.pub.ButtonObject(ButtonKey.bnEnd);
		m_Buttons[8].setTag(ButtonKey.bnEnd);
		m_Buttons[8].setCode("末页");
		m_Buttons[8].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
		setButtons(m_Buttons);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// Layout failures go to handleException and are ignored, so the steps after this try still
		// run.
		try {
			setName("ToftPanelView");
			setLayout(new BorderLayout());
			setSize(774, 419);
			add(getView(), "Center");

		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}

		// The environment is set and the default buttons are installed before refreshButtons is
		// called on the view.
		getView().setCE(getClientEnvironment());
		initButtons();
		getView().refreshButtons();
	}

	@Override
  public Object invoke(Object objData, Object objUserData) {
		// The two checks are independent and compare the user data's toString, so any other key
		// does nothing, and the method always returns null. This branch casts objData to
		// GlQueryVO.
		if (objUserData != null && objUserData.toString().equals("filterQry")) {
			initButtonsForFilterQry();
			getView().filterQry((GlQueryVO) objData);
		}
		// Budget link query: the match is against this literal text, while UiManager.doQueryAction
		// sends a string read from the 2002gl55 resources, so this branch runs only when that
		// resource yields the same text.
		if (objUserData != null && objUserData.toString().equals("预算联查序时账")) {
			initButtonsForBudgetQry();
			getView().linkQry(objData);
		}
		return null;
	}

	/**
	 * 主测试入口。
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();

			ToftPanelView aToftPanel;

			aToftPanel = new ToftPanelView();

			frame.setContentPane(aToftPanel);

			frame.setSize(aToftPanel.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
        public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			// The frame is shown first because its insets are only known once it is displayable.
			frame.show();

			java.awt.Insets insets = frame.getInsets();

			// Grows the frame by its borders so the content area keeps the panel's size; for
			// example, 774x419 with insets of 30 on top and 4 on each other side becomes 782x453.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);

			frame.setVisible(true);

		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");

			exception.printStackTrace(System.out);
		}
	}

  public void nextClosed() {
		// nothing to do
	}

  public void onButtonClicked(nc.ui.pub.ButtonObject bo) {
		// Only a button from the current set is forwarded, matched by equals, so a click on a
		// button from an earlier set is ignored; the view receives only the tag.
		for (int i = 0; i < m_Buttons.length; i++) {
			if (bo.equals(m_Buttons[i])) {
				getView().tackleBnsEvent(bo.getTag());
				break;
			}
		}
	}

  public void removeListener(Object objListener, Object objUserdata) {
	}

  public void showMe(nc.ui.glpub.IParent p_parent) {
		// Replaces whatever the parent's UI manager was showing with this panel, registered under
		// its component name.
		p_parent.getUiManager().removeAll();
		p_parent.getUiManager().add(this, this.getName());

		// Only a ToftPanel parent gets the account book name, read from the client environment
		// under pk_glorgbook, shown in its status bar.
		if (p_parent instanceof ToftPanel) {
			ToftPanel toftPanel = (ToftPanel) p_parent;
			GlorgbookVO orgbookVO = (GlorgbookVO) nc.ui.pub.ClientEnvironment
					.getInstance().getValue("pk_glorgbook");
			String bookName = orgbookVO.getGlorgbookname();
			toftPanel.updateStatusBarAccountMsg(bookName);
		}

		// Sends a book-cache request through GlRemoteCallProxy; a BusinessException is only
		// logged, so the panel still opens.
		try {
			GlRemoteCallProxy
					.callProxy(BookCacheRequestFactory
							.newAccountingBookQueryContextVO("20023055"));
		} catch (BusinessException be) {
			Logger.error("取后台缓存", be);
		}
		m_parent = p_parent;

		// 调整列宽
		Map hm = new HashMap<>();
		// Column widths are keyed by the view's class name, the same key onClosing saves under,
		// and they are applied before the repaint.
		hm.put(this.getView().getClass().getName(), this.getView());
		try {
			JTableTool.INSTANCE.setColumnWidth(hm);
			getView().repaint();
		} catch (Exception e) {
			e.printStackTrace();
		}
		m_parent = p_parent;
		// The view receives the parent and the client environment last, after the widths are
		// applied.
		getView().setIParent(p_parent);
		getView().setCE(getClientEnvironment());
	}

	/**
	 * 保存列宽设置。
	 */
  public boolean onClosing() {
		// 保存列宽
		Map hm = new HashMap<>();
		// Uses the same key as showMe, so what is saved here is what showMe restores; save
		// failures are logged and true is still returned, so closing is never blocked.
		hm.put(this.getView().getClass().getName(), this.getView());
		try {
			JTableTool.INSTANCE.saveColumnWidth(hm);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return true;
	}

	@Override
  public void updateButtons() {
		super.updateButtons();
	}

	@Override
  public nc.ui.pub.ButtonObject[] getButtons() {

		// Returns the array installed by the most recent init method.
		return m_Buttons;
	}

	/**
	 * Budget link set: eight buttons and no query button, with symbols as the paging buttons'
	 * codes and no localized names on the voucher, print or paging buttons.
	 */
	private void initButtonsForBudgetQry() {
		m_Buttons = new nc.ui.pub.ButtonObject[8];
		m_Buttons[0] = new nc.ui.pub.ButtonObject(ButtonKey.bnVoucher);
		m_Buttons[0].setTag(ButtonKey.bnVoucher);
		m_Buttons[0].setCode("凭证");
		m_Buttons[1] = new nc.ui.pub.ButtonObject(ButtonKey.bnPrint);
		m_Buttons[1].setTag(ButtonKey.bnPrint);
		m_Buttons[1].setCode("打印");
		m_Buttons[2] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[2].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000003"));
		m_Buttons[2].setCode("科目转换");
		m_Buttons[3] = new nc.ui.pub.ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[3].setTag(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPT200210036-000004"));
		m_Buttons[3].setCode("外文名称");
		m_Buttons[4] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnFirst);
		m_Buttons[4].setTag(ButtonKey.bnFirst);
		m_Buttons[4].setCode("|<");
		m_Buttons[5] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnPriv);
		m_Buttons[5].setTag(ButtonKey.bnPriv);
		m_Buttons[5].setCode("<");
		m_Buttons[6] = new nc.ui.pub.ButtonObject(
				ButtonKey.bnNext);
		m_Buttons[6].setTag(ButtonKey.bnNext);
		m_Buttons[6].setCode(">");
		m_Buttons[7] = new nc.ui.pub.ButtonObject(ButtonKey.bnEnd);
		m_Buttons[7].setTag(ButtonKey.bnEnd);
		m_Buttons[7].setCode(">|");
		setButtons(m_Buttons);
	}

	/**
	 * 按传入的第一个凭证查询条件查询序时账并刷新界面。
	 * 
	 * @param maintaindata
	 */
  public void doMaintainAction(ILinkMaintainData maintaindata) {
		// The user object is cast to a VoucherQueryConditionVO array; a null or empty array
		// returns without touching the view, and only the first condition is used.
		VoucherQueryConditionVO[] condition = (VoucherQueryConditionVO[]) maintaindata
				.getUserObject();
		if (condition == null || condition.length == 0)
			return;
		// Any exception is printed, and the view keeps whatever it was showing.
		try {
			SquenceList list = getView().getList();
			// The condition is set on the view's list, the list moves to its first page, and that
			// page's SquenceVO data and the list's query are then pushed into the table.
			getView().getList().setQueryVO(condition[0], true);
			list.first();

			getView().getSquenceUI().setData(
					(SquenceVO[]) list.getCurrentData(), list.getQueryVO());
			getView().refreshButtons();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
