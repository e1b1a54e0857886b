/*
 * Hosts a DetailView in the centre of a BorderLayout panel and wires a seven-button toolbar to it.
 * The constructor builds the view, registers the buttons and installs a fresh DetailModel. Later,
 * showMe mounts the panel in the parent's UI manager, updates the status bar, asks the server to
 * prepare its book cache and hands the parent to the view. Button clicks and invoke calls carry no
 * logic of their own: each is forwarded to the same lazily created DetailView, which decides what
 * each button tag or query object means.
 */
package nc.ui.gl.detailbooks;

import java.awt.BorderLayout;

import nc.bs.logging.Logger;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends nc.ui.pub.ToftPanel implements nc.ui.glpub.IUiPanel {
	private DetailView ivjDetailView = null;
	// 本节点下所有按钮
	protected ButtonObject m_Buttons[] = null;
	// 父类模块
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
 * 方法功能描述：由视图来完成给其操作部分的发送侦听。
 */
public void addListener(Object objListener, Object objUserdata) {
}

/**
 * 返回 DetailView 特性值。
 * 
 * @return nc.ui.gl.detailbooks.DetailView
 */
private DetailView getDetailView() {
	// Lazily creates the single DetailView. initialize, invoke, onButtonClicked and showMe all
	// reach it through this getter, so they share one instance.
	if (ivjDetailView == null) {
		try {
			ivjDetailView = new DetailView();
			ivjDetailView.setName("DetailView");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailView;
}

/**
 * 方法功能描述：得到当前视图Title的名称。
 */
public String getTitle() {
	return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000309");
}

/**
 * 每当部件抛出异常时被调用
 * 
 * @param exception
 *            java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * 方法功能描述：初始化按钮。
 */
protected void initButtons() {
	// The array index fixes toolbar order. Each button's tag is the same ButtonKey value it was
	// constructed with, and onButtonClicked forwards that tag to the view, so a new button needs a
	// tag the view understands.
	m_Buttons = new ButtonObject[7];

	m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
	m_Buttons[0].setTag(ButtonKey.bnQRY);
	m_Buttons[0].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
	m_Buttons[0].setCode("查询");

	m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
	m_Buttons[1].setTag(ButtonKey.bnLC);
	m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000305"));
	m_Buttons[1].setCode("联查凭证");

	m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
	m_Buttons[2].setTag(ButtonKey.bnPrint);
	m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
	m_Buttons[2].setCode("打印");

	m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst);
	m_Buttons[3].setTag(ButtonKey.bnFirst);
	m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
	m_Buttons[3].setCode("|<");

	m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv);
	m_Buttons[4].setTag(ButtonKey.bnPriv);
	m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
	m_Buttons[4].setCode("<");

	m_Buttons[5] = new ButtonObject(ButtonKey.bnNext);
	m_Buttons[5].setTag(ButtonKey.bnNext);
	m_Buttons[5].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
	m_Buttons[5].setCode(">");

	m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd);
	m_Buttons[6].setTag(ButtonKey.bnEnd);
	m_Buttons[6].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
	m_Buttons[6].setCode(">|");

	// Registers the array with the ToftPanel base class. m_Buttons keeps the same references,
	// which onButtonClicked compares clicks against.
	setButtons(m_Buttons);
}

/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("ToftpanelView");
		setLayout(new BorderLayout());
		// The panel's size is 774 by 419 pixels, and main sizes its test frame from it.
		setSize(774, 419);
		this.add(getDetailView(), BorderLayout.CENTER);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Buttons are registered only after the view has been added. The view then gets an empty
	// DetailModel to work against.
	initButtons();
	getDetailView().setBillModel(new DetailModel());
}

/**
 * 方法功能描述：对数据进行处理。
 */
public Object invoke(Object objData, Object objUserData) {

	// Only the user-data tag "SetQueryVO" is acted on, and objData must then be a GlQueryVO or the
	// cast throws ClassCastException. Any other tag, or null, is ignored, and the result is null
	// in every case.
	if (objUserData != null) {
		if (objUserData.toString().equals("SetQueryVO")) {
			getDetailView().setQueryVO((GlQueryVO) objData);
		}
	}
	return null;
}

/**
 * 启动该部件类的方法主要用于对该部件类进行测试
 * 
 * @param args
 *            java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		// 创建窗口
		javax.swing.JFrame frame = new javax.swing.JFrame();
		ToftPanelView aToftpanelView;
		aToftpanelView = new ToftPanelView();
		frame.setContentPane(aToftpanelView);
		frame.setSize(aToftpanelView.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// The frame is first sized to the panel, then enlarged by its insets once it is shown and
		// they are known. With insets of 30 on top and 8 on each other side, the frame becomes 790
		// by 457, leaving 774 by 419 for content.
		java.awt.Insets insets = frame.getInsets();
		frame
				.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
						+ insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}

/**
 * 方法功能描述：侦听器将调用它，触发VIEW发生改变。
 */
public void nextClosed() {
}

/**
 * 方法功能描述：对界面上所有的按钮进行统一控制。
 */
public void onButtonClicked(ButtonObject bo) {
	try {
		// Finds the clicked button with equals against the registered array and forwards its tag.
		// A button not in the array is ignored, and any exception from the view is shown as an
		// error message instead of propagating.
		for (int i = 0; i < m_Buttons.length; i++) { // 此循环是在按钮对象数组中找到与待处理按钮相同的按钮，然后进入相关分支处理
			if (bo.equals(m_Buttons[i])) {
				getDetailView().tackleBnsEvent(m_Buttons[i].getTag());
				return;
			}
		}

	} catch (Exception e) {
		showErrorMessage(e.getMessage());
	}
}

/**
 * 方法功能描述：由视图来完成给其操作部分的侦听撤销。
 */
public void removeListener(Object objListener, Object objUserdata) {
}

/**
 * 方法功能描述：显示视图。 参数：父类模块的显示容器 返回值：无 异常处理：无
 * 
 * @param parent
 *            IParent
 */
public void showMe(IParent parent) {
	// Replaces whatever the parent's UI manager is showing with this panel, registered under its
	// component name.
	parent.getUiManager().removeAll();
	parent.getUiManager().add(this, this.getName());
	// 查询前更新状态栏
	if (parent instanceof ToftPanel) {
		ToftPanel new_name = (ToftPanel) parent;

		// Expects the client environment to hold a GlorgbookVO under "pk_glorgbook". Its name goes
		// to the parent's status bar, and this happens only when the parent is itself a ToftPanel.
		String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
				.getGlorgbookname();
		new_name.updateStatusBarAccountMsg(orgbookname);
	}
	//通知后台对缓存进行初始化
	try {
		// Asks the server side to initialise its book cache for the fixed code "20023055". A
		// BusinessException is only logged, so the panel still opens and the view still gets its
		// parent.
		GlRemoteCallProxy.callProxy(BookCacheRequestFactory.newAccountingBookQueryContextVO("20023055"));
	} catch (BusinessException e) {
		Logger.error("取后台缓存", e);
	}
	// 父类模块
	p_parent = parent;
	// The parent is stored and passed to the view last, after the panel is mounted.
	getDetailView().setIParent(p_parent);
}

}
