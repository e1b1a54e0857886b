/*
 * Hosts one MultiUI component in the center of a ToftPanel, builds an eleven-button toolbar, and
 * forwards each button click to MultiUI.tackleBnsEvent using the button's tag. The panel listens
 * to MultiUI's "title" property and copies each non-null new value into its own title text. showMe
 * puts the panel into the parent's UI manager and shows the book name from ClientEnvironment in
 * the parent's status bar. On each showing after the first, it also sends a remote book-cache
 * request. refreshButtons enables only the query button while MultiUI's model holds no data.
 */
package nc.ui.gl.multibooks;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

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
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements IUiPanel, PropertyChangeListener {
	/**
	 * Created lazily by getMultiUI; if the constructor throws, the field stays null.
	 */
	private MultiUI ivjMultiUI = null;

	protected ButtonObject m_Buttons[] = null;
	
	public IParent p_parent;

	public IUiPanel m_next;

	/**
	 * False until the first showMe call; showMe reads it to skip the cache request the first time
	 * the panel is shown.
	 */
	protected boolean isUILoaded = false;
	
	/**
	 * Starting title from the language resources; propertyChange replaces it when MultiUI
	 * publishes a new "title".
	 */
	private String title=NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000353");
	
	public ToftPanelView() {
		super();
		initialize();
	}

	public void addListener(Object objListener, Object objUserdata) {
	}
	
	public String getTitle(){
		return title;
	}

	/**
	 * Builds the MultiUI on the first call and returns the same instance afterwards; a constructor
	 * failure goes to handleException, so this can return null.
	 */
	private MultiUI getMultiUI() {
		if (ivjMultiUI == null) {
			try {
				ivjMultiUI = new MultiUI();
				ivjMultiUI.setName("UI");
				ivjMultiUI.setLocation(2, 3);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMultiUI;
	}

	/**
	 * 异常被忽略。
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化按钮。
	 */
	protected void initButtons() {
		// Indexes 0 to 10 are all filled below; onButtonClicked matches clicks against this array,
		// so a new button needs both a bigger size and its own slot.
		m_Buttons = new ButtonObject[11];
		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY); 
		m_Buttons[0].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
		m_Buttons[0].setCode("查询"); 

		m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
		m_Buttons[1].setTag(ButtonKey.bnLC); 
		m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000305"));
		m_Buttons[1].setCode("联查凭证");

		m_Buttons[2] = new ButtonObject(ButtonKey.bnFormat);
		m_Buttons[2].setTag(ButtonKey.bnFormat);
		m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000335"));
		m_Buttons[2].setCode("格式");
		// The format button starts disabled and hidden; refreshButtons later changes only its
		// enabled state, not its visibility.
		m_Buttons[2].setEnabled(false);
		m_Buttons[2].setVisible(false);
		
		m_Buttons[3] = new ButtonObject(ButtonKey.bnPrint);
		m_Buttons[3].setTag(ButtonKey.bnPrint); 
		m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
		m_Buttons[3].setCode("打印");

		m_Buttons[4] = new ButtonObject(ButtonKey.bnSaveFormat);
		m_Buttons[4].setTag(ButtonKey.bnSaveFormat); 
		m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000337"));
		m_Buttons[4].setCode("格式");

		m_Buttons[5] = new ButtonObject(ButtonKey.bnRefresh);
		m_Buttons[5].setTag(ButtonKey.bnRefresh); 
		m_Buttons[5].setName(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"));
		m_Buttons[5].setCode("刷新");
		
		m_Buttons[6] = new ButtonObject(ButtonKey.bnFirst);
		m_Buttons[6].setTag(ButtonKey.bnFirst);
		m_Buttons[6].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
		m_Buttons[6].setCode("首页");

		m_Buttons[7] = new ButtonObject(ButtonKey.bnPriv);
		m_Buttons[7].setTag(ButtonKey.bnPriv); 
		m_Buttons[7].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
		m_Buttons[7].setCode("上一页");
		
		m_Buttons[8] = new ButtonObject(ButtonKey.bnNext);
		m_Buttons[8].setTag(ButtonKey.bnNext);
		m_Buttons[8].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
		m_Buttons[8].setCode("下一页");
		
		m_Buttons[9] = new ButtonObject(ButtonKey.bnEnd);
		m_Buttons[9].setTag(ButtonKey.bnEnd); 
		m_Buttons[9].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
		m_Buttons[9].setCode("末页");

		m_Buttons[10] = new ButtonObject(ButtonKey.bnSwitch);
		m_Buttons[10].setTag(ButtonKey.bnSwitch);
		m_Buttons[10].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000183"));
		m_Buttons[10].setCode("转换");

		
		// Hands the array to ToftPanel; refreshButtons reads the buttons back through getButtons.
		setButtons(m_Buttons);
	}
	
	/**
	 * Order matters: MultiUI is added first, then the buttons are built, then the title listener
	 * is attached, and refreshButtons runs last because it needs both the buttons and MultiUI's
	 * model.
	 */
	private void initialize() {
		try {
			setName("ToftPanelView");
			setLayout(new java.awt.BorderLayout());
			setSize(774, 419);
			add(getMultiUI(), BorderLayout.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		initButtons();
		
		// Only "title" changes reach propertyChange; other MultiUI properties are not observed
		// here.
		getMultiUI().addPropertyChangeListener("title", this);
		refreshButtons();
	}

	public Object invoke(Object objData, Object objUserData) {
		return null;
	}

	/**
	 * Opens the panel alone in a JFrame; closing the window ends the JVM.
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

			frame.show();
			// The insets are read after show so they are known, then the frame grows by them so
			// the content area keeps the panel size, e.g. 774x419 with insets 8/8/30/8 gives
			// 790x457.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void nextClosed() {
	}
	/**
	 * 处理按钮事件
	 */

	public void onButtonClicked(ButtonObject bo) {
		try {
			// Finds the clicked button by equals and passes its tag to MultiUI, stopping at the
			// first match; a button not in m_Buttons does nothing.
			for (int i = 0; i < m_Buttons.length; i++) {
				if (bo.equals(m_Buttons[i])) {
					getMultiUI().tackleBnsEvent(m_Buttons[i].getTag());
					return;
				}
			}
		} catch (Exception e) {
			// Any exception from MultiUI's handling is logged and also shown to the user as an
			// error message.
			Logger.error(e.getMessage(), e);
				showErrorMessage(e.getMessage());
		}
	}
	public void propertyChange(PropertyChangeEvent evt){
		// A null new value is ignored, so the title keeps its previous text.
		if(evt.getNewValue() !=null){
			title = evt.getNewValue().toString();
			setTitleText(title);
		}
	}

	public void removeListener(Object objListener, Object objUserdata) {
	}

	public void showMe(IParent parent) {
		//切换按钮之前removeAll,显示当前按钮
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, getName());
		//将核算账簿名称放到下面的状态栏
		if(parent instanceof ToftPanel){
		ToftPanel toftPanel = (ToftPanel)parent;
			String orgbookname= ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();
		toftPanel.updateStatusBarAccountMsg(orgbookname);
		}
	
		//再次显示时请求后台的账簿缓存
		if (isUILoaded) {
			try {
				GlRemoteCallProxy.callProxy(BookCacheRequestFactory
						.newAccountingBookQueryContextVO("20023055"));
			} catch (BusinessException e) {
				Logger.error("取后台缓存",e);
			}
		}
		// Set after the check, so only repeat displays send the request.
		isUILoaded = true;
		
		p_parent = parent;

		// MultiUI receives the same parent stored in p_parent, and the parent's frame becomes this
		// panel's frame.
		getMultiUI().setIParent(p_parent);
		setFrame(parent.getFrame());
	}
	public void refreshButtons() {
		ButtonObject[] btns = getButtons();
		// Null or zero-length model data counts as empty; for example, with length 0 only the
		// bnQRY button stays enabled. Any data enables every button, including the hidden format
		// button.
		if (getMultiUI().getModel().getData() == null || getMultiUI().getModel().getData().length==0) {
			for (int i = 0; i < btns.length; i++) {
				if (btns[i].getTag().equals(ButtonKey.bnQRY))
					btns[i].setEnabled(true);
				else
					btns[i].setEnabled(false);
			}
		} else {
			for (int i = 0; i < btns.length; i++) {
				btns[i].setEnabled(true);
			}
		}
		// Pushes the new enabled states to the displayed toolbar after both branches.
		updateButtons();
	}
}
