/*
 * A top-level function node that builds a three-button bar and embeds a SubjAssembleView. A click
 * is matched by its position in m_Buttons, and that index goes to the view's tackleBnsEvent.
 * Because of this, the array order (query, refresh, print) must match the view's switch cases.
 * Initialization also asks the server to prepare book caches, shows the login book name in the
 * status bar and restores saved table column widths. onClosing saves those widths again under the
 * same map key.
 */
package nc.ui.gl.subjassemble;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.gl.tools.JTableTool;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel {
	private SubjAssembleView ivjView = null;

	private ButtonObject[] m_Buttons;

	public ToftPanelView() {
		super();
		initialize();
	}

	/**
	 * 获得该组件对应的标题名称
	 * 
	 * @return java.lang.String
	 */
	public String getTitle() {
		return NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000533");
	}

	/**
	 * 返回 View 特性值。
	 * 
	 * @return nc.ui.gl.subjassemble.SubjAssembleView
	 */
	private SubjAssembleView getView() {
		if (ivjView == null) {
			try {
				ivjView = new SubjAssembleView(this);
				ivjView.setName("View");
				ivjView.setLocation(1, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjView;
	}

	/**
	 * 异常被忽略。
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化特殊按钮
	 * 
	 */
	private void initButtons() {
		// The array index of each button is the code tackleBnsEvent receives, so adding or
		// reordering buttons changes what each one does.
		m_Buttons = new ButtonObject[3];

		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setName( NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000176"));
		m_Buttons[0].setCode("查询");
		m_Buttons[1] = new ButtonObject("刷新");
		m_Buttons[1].setTag(ButtonKey.bnRefresh);
		m_Buttons[1].setName(NCLangRes.getInstance().getStrByID(
				"20021005", "UPP20021005-000477"));
		m_Buttons[1].setCode("刷新");

		m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
		m_Buttons[2].setTag(ButtonKey.bnPrint);
		m_Buttons[2].setName(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000181"));
		m_Buttons[2].setCode("打印");

		setButtons(m_Buttons);

	}

	/**
	 * 初始化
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

		//--增加按钮
		initButtons();

		try {
			//初始化后台缓存
			GlRemoteCallProxy.callProxy(BookCacheRequestFactory
					.newAccountingBookQueryContextVO("20023055"));

		} catch (BusinessException e) {
			Logger.error("取后台缓存", e);
		}

		
		// Expects a GlorgbookVO stored under "pk_glorgbook" in the client environment. postInit
		// repeats the same status bar update.
		String orgbookname = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
		updateStatusBarAccountMsg(orgbookname);

		getFormatCache();
	}

	/**
	 * 在状态栏显示当前账簿名称
	 */
	public void postInit() {
		String orgbookname = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
		updateStatusBarAccountMsg(orgbookname);
	}

	/**
	 * 启动该组件。
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			JFrame frame = new JFrame();
			ToftPanelView aToftPanelView;
			aToftPanelView = new ToftPanelView();
			frame.setContentPane(aToftPanelView);
			frame.setSize(aToftPanelView.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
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

	public void onButtonClicked(ButtonObject bo) {
		// 按钮点击事件
		for (int i = 0; i < m_Buttons.length; i++) {
			// Only the first matching button is handled. A BusinessException from the view, such
			// as a failed refresh, is printed and not shown to the user.
			if (bo.equals(m_Buttons[i])) {
				try {
					getView().tackleBnsEvent(i);
				} catch (BusinessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	//--保存 table 列宽后允许关闭
	public boolean onClosing() {
		// The key is the view's class name, the same key getFormatCache uses to restore widths.
		// The method always returns true, even if saving fails.
		Map map = new HashMap();
		map.put(getView().getClass().getName(), getView());
		try {
			JTableTool.INSTANCE.saveColumnWidth(map);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return true;

	}

	/**
	 *  获取后台加载的缓存
	 */
	public void getFormatCache() {

		//初始化模板格式缓存
		try {
			// Unlike the call in initialize, this cache request is asynchronous, and its errors
			// are only logged.
			GlRemoteCallProxy.callProxyAsyn(BookCacheRequestFactory
					.newAccountingBookQueryContextVO("20023020"));

		} catch (BusinessException e) {
			Logger.error("取后台缓存", e);
		}

		//--恢复 table 列宽
		Map map = new HashMap();
		map.put(getView().getClass().getName(), getView());
		
		try {
			JTableTool.INSTANCE.setColumnWidth(map);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

	}

}
