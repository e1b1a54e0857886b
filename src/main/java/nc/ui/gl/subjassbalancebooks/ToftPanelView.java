/*
 * Hosts a balance-book view inside a toolbar panel. It builds nine toolbar buttons, puts the
 * BalancebookView in the centre, and passes each button press to the view as that button's array
 * index. showMe registers the panel with the parent's UI manager and gives the parent to the view.
 * invoke passes a "SetQueryVO" query object to the view's doQueryAction. Ctrl+Alt+F9 on the view's
 * table, or Alt+F9 reaching the panel, opens a modal formula test dialog, and closing the panel
 * saves the table's column widths.
 */
package nc.ui.gl.subjassbalancebooks;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;

import nc.bs.logging.Logger;
import nc.ui.gl.glreport.FctRunTestDlg;
import nc.ui.gl.tools.JTableTool;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.linkoperate.ILinkQuery;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.bd.b54.GlorgbookVO;

public class ToftPanelView extends ToftPanel implements IUiPanel, ILinkQuery {

	private BalancebookView ivjBalancebook = null;

	/**
	 * Array order is the contract with BalancebookView.tackleBnsEvent, because onButtonClicked
	 * passes the index: 0 is query, 1 detail, and so on up to 8 refresh. Reordering the array
	 * changes which action a button runs.
	 */
	private ButtonObject[] m_accbooksBns; //按钮数组

	private BalancebooksModel model = new BalancebooksModel();

	/**
	 * Set by showMe, which also hands the same parent to the view.
	 */
	public IParent p_parent; //父组件

	public IUiPanel m_next; //下一级节点

	private boolean isUFODebug = false;

	/**
	 * Only Ctrl+Alt+F9 is consumed; it opens the formula test dialog, modally. Other keys reach
	 * the table's own key bindings.
	 */
	public class FormulaExeKeyAdapter implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if ((e.getKeyCode() == KeyEvent.VK_F9) && (e.isAltDown())
					&& (e.isControlDown())) {
				e.consume();
				// ToftPanelView.this is needed because plain this here would be the adapter, not
				// the panel.
				FctRunTestDlg dlg = new FctRunTestDlg(ToftPanelView.this);
				dlg.showModal();
			}

		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	public ToftPanelView() {
		super();
		initialize();
	}

	/**
	 * 接口方法：增加监听
	 */
	public void addListener(Object objListener, Object objUserdata) {
	}

	/**
	 * 返回 Balancebook 特性值。
	 *
	 * @return BalancebookView
	 */
	private BalancebookView getBalancebookView() {
		// Built on first access, so initialize, showMe, invoke and onClosing all share one view
		// instance.
		if (ivjBalancebook == null) {
			try {
				ivjBalancebook = new BalancebookView(this);
				ivjBalancebook.setName("Balancebook");
				// These bounds are overridden once initialize adds the view to the BorderLayout
				// centre and the panel is laid out.
				ivjBalancebook.setBounds(0, 0, 774, 418);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBalancebook;
	}

	public void updateButtons() {
		super.updateButtons();
	}

	/**
	 * 增加键盘事件处理过程，Alt-F9 打开公式测试对话框
	 */
	protected void processKeyEvent(java.awt.event.KeyEvent e) {
		// super runs first so listeners registered on the panel see the event before the dialog
		// opens. Only Alt is tested, so Ctrl+Alt+F9 also matches here.
		super.processKeyEvent(e);
		if ((e.getKeyCode() == KeyEvent.VK_F9) && (e.isAltDown())) {
			FctRunTestDlg dlg = new FctRunTestDlg(this);
			dlg.showModal();
		}
	}

	/**
	 * 返回面板标题名
	 */
	public String getTitle() {
		return nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
		"UPP2002GL502-000202");
	}

	/**
	 * 异常处理，此处忽略异常。
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化按钮组
	 */
	private void initButtons() {
		// 查询，明细，总账，打印，列示多主体，返回，科目转换，外文名称，刷新
		m_accbooksBns = new ButtonObject[9];

		// Each button gets a display title, a matching tag and a fixed code string.
		m_accbooksBns[0] = new ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnQRY);
		m_accbooksBns[0].setTag(nc.ui.gl.balancebooks.ButtonKey.bnQRY);
		m_accbooksBns[0].setCode("查询");

		m_accbooksBns[1] = new ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnDetail);
		m_accbooksBns[1].setTag(nc.ui.gl.balancebooks.ButtonKey.bnDetail);
		m_accbooksBns[1].setCode("明细");

		m_accbooksBns[2] = new ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnTriAcc);
		m_accbooksBns[2].setTag(nc.ui.gl.balancebooks.ButtonKey.bnTriAcc);
		m_accbooksBns[2].setCode("总账");
		// Hidden buttons stay in the array so that indices 3 to 8 keep the positions
		// tackleBnsEvent expects.
		m_accbooksBns[2].setVisible(false);

		m_accbooksBns[3] = new ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnPrint);
		m_accbooksBns[3].setTag(nc.ui.gl.balancebooks.ButtonKey.bnPrint);
		m_accbooksBns[3].setCode("打印");

		m_accbooksBns[4] = new ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnListMultiOrg);
		m_accbooksBns[4].setTag(nc.ui.gl.balancebooks.ButtonKey.bnListMultiOrg);
		m_accbooksBns[4].setCode("多主体列示");
		m_accbooksBns[4].setVisible(false);

		m_accbooksBns[5] = new ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnReturn);
		m_accbooksBns[5].setTag(nc.ui.gl.balancebooks.ButtonKey.bnReturn);
		m_accbooksBns[5].setCode("返回");

		// Buttons 6 to 8 use one resource string as constructor title, tag and name.
		m_accbooksBns[6] = new ButtonObject(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000003"));
		m_accbooksBns[6].setTag(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000003"));
		m_accbooksBns[6].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000003"));
		m_accbooksBns[6].setCode("科目转换");

		m_accbooksBns[7] = new ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPT200210036-000004"));
		m_accbooksBns[7].setTag(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000004"));
		m_accbooksBns[7].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPT200210036-000004"));
		m_accbooksBns[7].setCode("外文名称");
		m_accbooksBns[8] = new ButtonObject(NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000477"));
		m_accbooksBns[8].setTag(NCLangRes.getInstance().getStrByID(
				"20021005", "UPP20021005-000477"));
		m_accbooksBns[8].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPP20021005-000477"));
		m_accbooksBns[8].setCode("刷新");
		// Registers the array with the ToftPanel toolbar; the same array is what onButtonClicked
		// searches.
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
			initButtons();

			add(getBalancebookView(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so the table listener is attached even if layout setup
		// threw.
		KeyListener formlKeyLstner = new FormulaExeKeyAdapter();
		getBalancebookView().getBalancebookUI().getMyTablePane().getTable()
				.addKeyListener(formlKeyLstner);
	}

	/**
	 * 接口方法：方法调用，此处不处理。
	 */
	public Object invoke(Object objData, Object objUserData) {
		// A link (the balance book's assistant button) hands on its query; null is returned.
		if (objUserData != null && objUserData.toString().equals("SetQueryVO")) {
			try {
				getBalancebookView().doQueryAction((nc.vo.glcom.balance.GlQueryVO) objData);
			} catch (Exception e) {
				showErrorMessage(e.getMessage());
			}
		}
		// The result is always null, whatever the user data.
		Object obj = null;
		return obj;
	}

	/**
	 * Standalone launcher; closing the window ends the JVM.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ToftPanelView aToftpanelView;
			aToftpanelView = new nc.ui.gl.subjassbalancebooks.ToftPanelView();
			frame.setContentPane(aToftpanelView);
			frame.setSize(aToftpanelView.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read after show because the frame only reports its border sizes once
			// displayed; the frame then grows so the content keeps the panel's size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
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
	 * 鼠标单击事件
	 */
	public void onButtonClicked(ButtonObject bo) {
		try {
			// Buttons are matched with equals against the registered array; a button not in the
			// array does nothing.
			for (int i = 0; i < m_accbooksBns.length; i++) {
				if (bo.equals(m_accbooksBns[i])) {
					getBalancebookView().tackleBnsEvent(i);
					return;
				}
			}
		} catch (Exception e) {
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * 实现接口功能，删除监听。
	 * 参数：监听
	 */
	public void removeListener(Object objListener, Object objUserdata) {
	}

	/**
	 * 显示面板
	 * 参数：父组件
	 */
	public void showMe(IParent parent) {
		// Clears whatever the parent was showing, so this panel replaces it rather than stacking
		// on top.
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, this.getName());

		// The status-bar text is set only for ToftPanel parents. It reads the GlorgbookVO stored
		// under "pk_glorgbook" in the client environment.
		if (parent instanceof nc.ui.pub.ToftPanel) {
			ToftPanel toftPanel = (ToftPanel) parent;
			String orgbookname = ((GlorgbookVO) nc.ui.pub.ClientEnvironment
					.getInstance().getValue("pk_glorgbook"))
					.getGlorgbookname();
			toftPanel.updateStatusBarAccountMsg(orgbookname);
		}
		p_parent = parent;
		getBalancebookView().setIParent(p_parent);
	}

	public void doQueryAction(ILinkQueryData querydata) {

	}

	/**
	 * 关闭时保存表格列宽。
	 */
	public boolean onClosing() {
		// Keys the map by the UI's class name. A save failure is only logged and closing still
		// proceeds, because true is always returned.
		HashMap map = new HashMap();
		map.put(getBalancebookView().getBalancebookUI().getClass().getName(), getBalancebookView().getBalancebookUI());
		try {
			JTableTool.INSTANCE.saveColumnWidth(map);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return true;
	}
}
