/*
 * Hosts AssDetailView as the single centre panel of a ToftPanel and routes toolbar buttons to it.
 * The constructor lays out the view, installs the normal button set and gives the view an
 * AssDetailModel. When invoked with the "setQryVO" marker, the panel switches to the linked-query
 * button set and hands the view a clone of the supplied query VO. Clicks on any button in
 * m_Buttons are passed to the view by tag.
 */
package nc.ui.gl.assattributedetail;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.vo.glcom.balance.GlQueryVO;

public class ToftPanelView extends ToftPanel implements IUiPanel{

	//父容器。
	public IParent p_parent;
	//上一层。
	public IUiPanel m_next;
	//按钮数据。
	protected ButtonObject[] m_Buttons = null;

	private AssDetailView ivjAssDetailView = null;
public ToftPanelView() {
	super();
	initialize();
}
/**
 * 该方法为作为插件时，调入时注册点击事件的处理方法
 */
public void addListener(Object objListener, Object objUserdata) {
}
/**
 * Lazily creates the view; creation errors go to handleException, whose body is empty.
 */
private AssDetailView getAssDetailView() {
	if (ivjAssDetailView == null) {
		try {

			ivjAssDetailView = new AssDetailView();
			ivjAssDetailView.setName("AssDetailView");

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAssDetailView;
}
public String getTitle() {
	return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000470");
}
private void handleException(Throwable exception) {
}
/**
 * Normal mode has query, linked-query, print, the four paging buttons and a hidden return button.
 * onButtonClicked matches clicks against this same array.
 */
protected void initButtons() {
	m_Buttons = new ButtonObject[8];

	//查询
	m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
	m_Buttons[0].setTag(ButtonKey.bnQRY);
	m_Buttons[0].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
	m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
	m_Buttons[1].setTag(ButtonKey.bnLC);
	m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000305"));
	//打印
	m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
	m_Buttons[2].setTag(ButtonKey.bnPrint);
	m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
	//首页
	m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst);
	m_Buttons[3].setTag(ButtonKey.bnFirst);
	//前页
	m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv);
	m_Buttons[4].setTag(ButtonKey.bnPriv);
	//下页
	m_Buttons[5] = new ButtonObject(ButtonKey.bnNext);
	m_Buttons[5].setTag(ButtonKey.bnNext);
	//尾页
	m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd);
	m_Buttons[6].setTag(ButtonKey.bnEnd);
	//返回
	m_Buttons[7] = new ButtonObject(ButtonKey.bnReturn);
	m_Buttons[7].setTag(ButtonKey.bnReturn);
	m_Buttons[7].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000184"));
	m_Buttons[7].setVisible(false);

	setButtons(m_Buttons);

}

/**
 * 系统联查情况下，初始化按钮。
 */
protected void initButtonsForLC() {
	m_Buttons = new ButtonObject[8];

	//查询
	m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
	m_Buttons[0].setTag(ButtonKey.bnQRY);
	m_Buttons[0].setVisible(false);
	m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
	m_Buttons[1].setTag(ButtonKey.bnLC);
	//打印
	m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
	m_Buttons[2].setTag(ButtonKey.bnPrint);
	//首页
	m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst);
	m_Buttons[3].setTag(ButtonKey.bnFirst);
	m_Buttons[3].setVisible(false);
	//前页
	m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv);
	m_Buttons[4].setTag(ButtonKey.bnPriv);
	m_Buttons[4].setVisible(false);
	//下页
	m_Buttons[5] = new ButtonObject(ButtonKey.bnNext);
	m_Buttons[5].setTag(ButtonKey.bnNext);
	m_Buttons[5].setVisible(false);
	//尾页
	m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd);
	m_Buttons[6].setTag(ButtonKey.bnEnd);
	m_Buttons[6].setVisible(false);
	//返回
	m_Buttons[7] = new ButtonObject(ButtonKey.bnReturn);
	m_Buttons[7].setTag(ButtonKey.bnReturn);
	m_Buttons[7].setVisible(true);

	setButtons(m_Buttons);
}
private void initialize() {
	try {
		setName("ToftPanelView");
		setSize(774, 419);
		add(getAssDetailView(), "Center");
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

	initButtons();
	getAssDetailView().setBillModel(new AssDetailModel());
}
/**
 * 该方法为invoke的方法体。
 */
public Object invoke(Object objData, Object objUserData) {
	// Any other user data leaves the panel unchanged; the view receives a clone, not the caller's
	// object.
	if (objUserData != null && objUserData.toString().equals("setQryVO")) {
		//系统联查界面。
		//设置按钮为联查状态。
		initButtonsForLC();

		//设置视图中的参数，数据和科目。
		getAssDetailView().setQryVO((GlQueryVO) ((GlQueryVO) objData).clone());
	}
	return null;
}
/**
 * 测试用例启动位置。
 */
public static void main(String[] args) {
	// Standalone launcher: shows the panel in a frame widened by the frame insets so the content
	// keeps its size, and exits the JVM when the window closes.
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
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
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
 * Finds the clicked button by equals and forwards its tag. Any Exception from the view is shown as
 * an error message.
 */
public void onButtonClicked(ButtonObject bo) {
	try {
		for (int i = 0; i < m_Buttons.length; i++) {
			if (bo.equals(m_Buttons[i])) {
				//把所有按钮都分给AssDetailView处理
				getAssDetailView().tackleBnsEvent(m_Buttons[i].getTag());
				return;
			}
		}
	} catch (Exception e) {

		showErrorMessage(e.getMessage());
	}
}
/**
 * 该方法为作为插件时，取消时去掉注册事件的处理方法
 */
public void removeListener(Object objListener, Object objUserdata) {
}
/**
 * Clears the parent's UI manager before adding this panel under its name, so it is the only page
 * shown, then passes the parent on to the view.
 */
public void showMe(IParent parent) {
	//增加当前显示界面到多页面容器中	
	parent.getUiManager().removeAll();
	parent.getUiManager().add(this, getName());
	p_parent = parent;//把父窗口的容器传给本窗口容器。
	getAssDetailView().setIParent(p_parent);
}
}
