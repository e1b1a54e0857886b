/*
 * Hosts the daily report view inside a ToftPanel, supplies four toolbar buttons, and forwards each
 * click to the view by the button's position. showMe installs the panel in the parent's UI
 * manager, shows the current book name, restores saved column widths and hands the parent to the
 * view; onClosing saves the widths under the same key. doQueryAction lets another function open
 * the report with its own query: the link data becomes a query object with fixed display options,
 * the view runs it, and printing is then disabled. invoke, the listener methods and nextClosed do
 * nothing.
 */
package nc.ui.gl.dailyreport;

import java.util.HashMap;
import java.util.Map;

import nc.bs.logging.Logger;
import nc.ui.gl.glreportforufo.GlQryVOTrasTool;
import nc.ui.gl.tools.JTableTool;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.linkoperate.ILinkQuery;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.gl.glreport.GlQueryLinkUFOVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ntb.outer.NtbParamVO;

/**
 * 标准ToftPanel模板
 */
@SuppressWarnings("serial")
public class ToftPanelView extends ToftPanel implements IUiPanel, ILinkQuery {
	/**
	 * Created lazily by getDailyReportView and shared by every method here.
	 */
	private DailyReportView ivjDailyReportView = null;

	// 按钮定义
	private ButtonObject[] m_Buttons = null;

	/**
	 * Set by showMe, which also passes the parent to the view.
	 */
	public nc.ui.glpub.IParent m_parent;

	public nc.ui.glpub.IUiPanel m_next;

	/**
	 * ToftPanelView 构造子。
	 */
	public ToftPanelView() {
		super();
		initialize();
	}

	/*
	 * @see nc.ui.glpub.IUiPanel#addListener(java.lang.Object,
	 * java.lang.Object)
	 */
	public void addListener(Object objListener, Object objUserdata) {
	}

	/**
	 * 返回日报视图。
	 */
	private DailyReportView getDailyReportView() {
		// Built on first use; a construction failure goes to handleException, which ignores it and
		// leaves the field null.
		if (ivjDailyReportView == null) {
			try {
				ivjDailyReportView = new DailyReportView();
				ivjDailyReportView.setName("DailyReportView");
				ivjDailyReportView.setBounds(5, 6, 771, 418);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDailyReportView;
	}

	public void setButtonState() {

		ButtonObject btn = null;
		String tag = "";
		int i;
		// Only the print button is changed, and every other button keeps its state; getButtons is
		// checked for null on each pass.
		for (i = 0; getButtons() != null && i < getButtons().length; i++) {
			btn = getButtons()[i];
			tag = btn.getTag();
			if (tag.equals(ButtonKey.bnPrint)) {
				btn.setEnabled(false);
			}
		}
		// Pushes the changed enabled flags to the toolbar.
		updateButtons();

	}

	/**
	 * 定义标题。
	 */
	public String getTitle() {
		return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000519");
	}

	/**
	 * 子对象实现错误处理。
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * 初始化按钮。
	 */
	private void initButtons() {
		// 定义4个按钮
		m_Buttons = new ButtonObject[4];

		// 查询按钮
		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
		// Array positions matter, because onButtonClicked passes the index to tackleBnsEvent: 0 is
		// query, 1 detail, 2 print, 3 refresh.
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setName(NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000176"));
		m_Buttons[0].setCode("查询");

		// 明细按钮
		m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
		m_Buttons[1].setTag(ButtonKey.bnLC);
		m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000178"));
		m_Buttons[1].setCode("明细");

		// 打印按钮
		m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
		m_Buttons[2].setTag(ButtonKey.bnPrint);
		m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000181"));
		m_Buttons[2].setCode("打印");

		// 刷新按钮
		m_Buttons[3] = new ButtonObject(ButtonKey.bnRefresh,
				ButtonKey.bnRefresh, 2, "刷新");
		// Unlike the others, the refresh button uses the four-argument constructor and another
		// text resource group, and it also sets a hint and power control.
		m_Buttons[3].setTag(ButtonKey.bnRefresh);
		m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20021005",
				"UPP20021005-000477"));
		m_Buttons[3].setCode("刷新");
		m_Buttons[3].setHint(NCLangRes.getInstance().getStrByID("20021005",
				"UPP20021005-000477"));
		m_Buttons[3].setPowerContrl(true);

		// Registers this array with the panel, so getButtons and onButtonClicked work with the
		// same objects.
		setButtons(m_Buttons);

	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ToftPanelView");
			setLayout(new java.awt.BorderLayout());
			setSize(774, 419);
			// The report view fills the center of the border layout.
			add(getDailyReportView(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Buttons are set up even if adding the view failed, since the catch above discards the
		// error.
		initButtons();

	}

	/*
	 * 方法执行入口
	 * 
	 * @see nc.ui.glpub.IUiPanel#invoke(java.lang.Object, java.lang.Object)
	 */
	public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	/**
	 * 独立运行入口。
	 */
	public static void main(String[] args) {

		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ToftPanelView aToftPanelView;
			aToftPanelView = new ToftPanelView();
			frame.setContentPane(aToftPanelView);
			frame.setSize(aToftPanelView.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are read after show, once the frame is displayed, and added to the size so
			// the content area keeps the panel's 774 by 419.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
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
	 * 后台转馈前台本类结束。
	 */
	public void nextClosed() {

	}

	public void onButtonClicked(ButtonObject bo) {
		try {
			int i = 0;
			// The matching array index selects the view action; a button not found in the array is
			// ignored, and an error from the view is shown as a message.
			for (i = 0; i < m_Buttons.length; i++) {
				if (bo.equals(m_Buttons[i])) {
					this.getDailyReportView().tackleBnsEvent(i);
					return;
				}
			}
			return;
		} catch (Exception e) {
			showErrorMessage(e.getMessage());
		}

	}

	public void removeListener(java.lang.Object objListener,
			java.lang.Object objUserdata) {

	}

	/**
	 * 显示本界面。
	 */
	public void showMe(nc.ui.glpub.IParent p_parent) {
		// Clears whatever the parent's UI manager showed and adds this panel under its name.
		p_parent.getUiManager().removeAll();
		p_parent.getUiManager().add(this, this.getName());
		// Only a ToftPanel parent gets the status-bar update, with the book name read from the
		// client environment key "pk_glorgbook".
		if (p_parent instanceof nc.ui.pub.ToftPanel) {
			((nc.ui.pub.ToftPanel) p_parent)
					.updateStatusBarAccountMsg(((nc.vo.bd.b54.GlorgbookVO) ClientEnvironment
							.getInstance().getValue("pk_glorgbook"))
							.getGlorgbookname());
		}

		// 恢复列宽
		Map map = new HashMap();
		// Column widths are stored under the view's class name, so showMe and onClosing must build
		// the same key.
		map.put(getDailyReportView().getClass().getName(),
				getDailyReportView());

		try {
			JTableTool.INSTANCE.setColumnWidth(map);
		// Repaints so the restored widths appear.
		this.getDailyReportView().repaint();

		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

		// The parent is stored and passed to the view only after the widths are restored.
		m_parent = p_parent;
		getDailyReportView().setIParent(p_parent);
	}

	public boolean onClosing() {
		// 保存列宽
		Map map = new HashMap();
		map.put(getDailyReportView().getClass().getName(),
				getDailyReportView());

		try {
			// A failure to save the widths is only logged, and closing still proceeds.
			JTableTool.INSTANCE.saveColumnWidth(map);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

		return true;
	}

	/*
	 * 根据外部查询条件查询
	 * 
	 * @see
	 * nc.ui.pub.linkoperate.ILinkQuery#doQueryAction(nc.ui.pub.linkoperate.ILinkQueryData)
	 */
	/* 此处只需要 传递查询条件就够了 */
	@SuppressWarnings("deprecation")
	public void doQueryAction(ILinkQueryData querydata) {
		Logger.error("进入方法 doQueryAction");
		GlQueryVO qryvo = null;
		try {
			// Budget-parameter data uses its own converter; anything else is cast to the
			// report-link type, so any other type throws and is logged below.
			if (querydata.getUserObject() instanceof NtbParamVO) {
				qryvo = GlQryVOTrasTool.convertNtbParamVO2GlQueryVO(querydata);
			} else {

				qryvo = GlQryVOTrasTool
						.transferToQueryVO((GlQueryLinkUFOVO) querydata);

			}

			// Fixed options: zero-amount rows and rows with a balance but no movement are shown,
			// and organisations and companies are not merged.
			GlQryFormatVO formatvo = new GlQryFormatVO();
			formatvo.setShowZeroAmountRec(true);
			formatvo.setMultiOrgCombine(false);
			formatvo.setMultiCorpCombine(false);
			formatvo.setShowHasBalanceButZeroOccur(true);
			qryvo.setFormatVO(formatvo);
			getDailyReportView().doQueryAction(qryvo);
			// 设置按钮状态
			setButtonState();
			Logger.error("     执行方法 doQueryAction 正常结束");
		} catch (Exception e) {
			// Any failure is only logged, and the user sees no message.
			Logger.error(" 执行方法 doQueryAction 出错", e);
		}

	}

}
