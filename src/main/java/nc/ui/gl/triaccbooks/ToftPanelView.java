/*
 * Hosts the ledger screen built around TriAccbooksView. Construction builds ten toolbar buttons,
 * places the view in the center, and gives it a new TriAccbooksModel. A click is matched against
 * the button array and that button's tag is passed to the view's tackleBnsEvent. invoke with user
 * data "SetQueryVO" hands a query VO to the view. showMe installs the panel in the parent's UI
 * manager, shows the book name in the status bar, starts an asynchronous cache request and passes
 * the parent on. onClosing saves the table's column widths.
 */
package nc.ui.gl.triaccbooks;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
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
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * <b>三栏明细账UI</b>	
 */
public class ToftPanelView extends ToftPanel implements IUiPanel {
	/**
	 * initButtons fills this array in toolbar order, and onButtonClicked scans it to match a
	 * click.
	 */
	protected ButtonObject m_accbooksBns[];

	protected TriAccbooksView ivjTriAccbooksView = null;
	public IParent m_parent;
	public IUiPanel m_next;
	protected boolean isUILoaded = false;
public ToftPanelView() {
	// initialize runs from the constructor, so the buttons and view exist before any other call.
	super();
	initialize();
}
/**
 * 增加监听器。
 * @param objListener java.lang.Object
 * @param objUserdata java.lang.Object
 */
public void addListener(Object objListener, Object objUserdata) {
}
/**
 * 返回面板标题。
 * @return java.lang.String
 */
public String getTitle() {
	return NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000534");//三栏明细账
}
private TriAccbooksView getTriAccbooksView() {
    if (ivjTriAccbooksView == null) {
        // If construction throws, the error is dropped and the field stays null, so the next call
        // tries again.
        try {
            ivjTriAccbooksView = new TriAccbooksView(this);
            ivjTriAccbooksView.setName("TriAccbooksView");
	        // The size matches the 800x420 panel size set in initialize.
	        ivjTriAccbooksView.setBounds(0, 0, 800, 420);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjTriAccbooksView;
}

private void handleException(Throwable exception) {
	// 异常被忽略
}

private void initButtons() {
	// Each button uses one string for its caption, tag and name. The tag is what the view
	// receives, while setCode stores a fixed string that does not change with language.
	m_accbooksBns = new ButtonObject[10];
   
	m_accbooksBns[0] = new ButtonObject(ButtonKey.bnQRY);
	m_accbooksBns[0].setTag(ButtonKey.bnQRY);
	m_accbooksBns[0].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176"));
	m_accbooksBns[0].setCode("查询");
   
   	m_accbooksBns[1] = new ButtonObject(ButtonKey.bnPrint);
	m_accbooksBns[1].setTag(ButtonKey.bnPrint);
	m_accbooksBns[1].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181"));
	m_accbooksBns[1].setCode("打印");
   
   	m_accbooksBns[2] = new ButtonObject(ButtonKey.bnLC);
	m_accbooksBns[2].setTag(ButtonKey.bnLC);
	m_accbooksBns[2].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000178"));
	m_accbooksBns[2].setCode("明细");
	//-----
	m_accbooksBns[3] = new ButtonObject(ButtonKey.bnFresh);
	m_accbooksBns[3].setTag(ButtonKey.bnFresh);
	m_accbooksBns[3].setName(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477"));
	m_accbooksBns[3].setCode("刷新");
	//-----
   	m_accbooksBns[4] = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000003"));
	m_accbooksBns[4].setTag(NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000003"));
	m_accbooksBns[4].setName(NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000003"));
	m_accbooksBns[4].setCode("科目转换");
	
	m_accbooksBns[5] = new ButtonObject(NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000004"));
	m_accbooksBns[5].setTag(NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000004"));
	m_accbooksBns[5].setName(NCLangRes.getInstance().getStrByID("20021005","UPT200210036-000004"));
	m_accbooksBns[5].setCode("外文名称");
	//----
	m_accbooksBns[6] = new ButtonObject(ButtonKey.bnFirst);
	m_accbooksBns[6].setTag(ButtonKey.bnFirst);
	m_accbooksBns[6].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000563"));
	m_accbooksBns[6].setCode("首页");
   
   	m_accbooksBns[7] = new ButtonObject(ButtonKey.bnPriv);
	m_accbooksBns[7].setTag(ButtonKey.bnPriv);
	m_accbooksBns[7].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000561"));
	m_accbooksBns[7].setCode("上一页");
   
   	m_accbooksBns[8] = new ButtonObject(ButtonKey.bnNext);
	m_accbooksBns[8].setTag(ButtonKey.bnNext);
	m_accbooksBns[8].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000562"));
	m_accbooksBns[8].setCode("下一页");
   
   	m_accbooksBns[9] = new ButtonObject(ButtonKey.bnEnd);
	m_accbooksBns[9].setTag(ButtonKey.bnEnd);
	m_accbooksBns[9].setName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000564"));
	m_accbooksBns[9].setCode("末页");
   	// Registers the array with the ToftPanel toolbar.
   	setButtons(m_accbooksBns);
}
/**
 * 初始化类。
 */
protected void initialize() {
	try {
		setName("ToftpanelView");
		setLayout(new java.awt.BorderLayout());
		setSize(800, 420);

		initButtons();

		add(getTriAccbooksView(), "Center");	
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// This runs outside the try, so an exception here reaches the constructor's caller.
	getTriAccbooksView().setBillModel(new TriAccbooksModel());
}
public Object invoke(Object objData, Object objUserData) {
	// Any other user data is ignored. objData must be a GlQueryVO or the cast throws
	// ClassCastException.
	if(objUserData != null && objUserData.toString().equals("SetQueryVO")){
		getTriAccbooksView().setQueryVO((GlQueryVO) objData);
	}
	return null;
}
/**
 * 启动该应用程序的方法。
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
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
		// After showing the frame, it is grown by its insets so the content area keeps the panel's
		// size.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
public void nextClosed() {
	Log.getInstance(getClass().getName()).info("Next Closed,What I can do for it?"); //不做处理
}
public void onButtonClicked(ButtonObject bo) {
    try {
        // A click is matched by equals against each button. An unmatched button is ignored, and an
        // exception from the view is printed and shown as an error message.
        for (int i = 0; i < m_accbooksBns.length; i++) {
            if (bo.equals(m_accbooksBns[i])) {
				getTriAccbooksView().tackleBnsEvent(m_accbooksBns[i].getTag());
                return;
            }
        }
    } catch (Exception e) {
    	e.printStackTrace();
        this.showErrorMessage(e.getMessage());
    }
}
/**
 * 删除监听器。
 * @param objListener java.lang.Object
 * @param objUserdata java.lang.Object
 */
public void removeListener(Object objListener, Object objUserdata) {
}
/**
 * 显示本面板的方法。
 * @param p_parent nc.ui.glpub.IParent
 */
public void showMe(IParent p_parent) {
  	// Every component in the parent's UI manager is removed before this panel is added under its
  	// name.
  	p_parent.getUiManager().removeAll();
  	p_parent.getUiManager().add(this,getName());
  	if(p_parent instanceof	ToftPanel )		{
	  	ToftPanel toftPanel = (ToftPanel)p_parent;
	  		// The book VO is read from ClientEnvironment under "pk_glorgbook". If it is absent,
	  		// getGlorgbookname throws NullPointerException.
	  		GlorgbookVO aGlorgbookVO = (GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook");
		    String strGlorgbookName=aGlorgbookVO.getGlorgbookname();
	 	    toftPanel.updateStatusBarAccountMsg(strGlorgbookName);
  	 }
      //取后台缓存
     try {
    	 // The request is asynchronous, and a BusinessException is only logged, so showing the
    	 // panel carries on.
    	 GlRemoteCallProxy.callProxyAsyn(BookCacheRequestFactory.newAccountingBookQueryContextVO("20023005"));
	} catch (BusinessException e) {
		Logger.error("取后台缓存", e);
	}
	
	m_parent=p_parent;
	getTriAccbooksView().setIParent(p_parent);
}
/**
 * 刷新工具欄各按鈕狀態。
 */
public void updateButtons() {
	super.updateButtons();
}
public boolean onClosing() {
	
	Map jtables = new HashMap();
	// The map key is the class name of the view's table.
	jtables.put(this.getTriAccbooksView().getTriAccbook()
			.getClass().getName(), this.getTriAccbooksView()
			.getTriAccbook());
	
	try { 
		JTableTool.INSTANCE.saveColumnWidth(jtables);
	} catch (Exception e) {
		Logger.error(e.getMessage(), e);
	}
	// A failure to save the widths is logged, and the method still returns true so closing
	// proceeds.
	return true;
}
}
