/*
 * Hosts a DetailView in the centre of a ToftPanel and connects the toolbar to it. The constructor
 * lays out the view, builds the buttons through initButtons, gives the view a new DetailModel and
 * refreshes its buttons. Each click is matched against m_Buttons, and the button's tag is passed
 * to DetailView.tackleBnsEvent. Query parameters arrive through invoke with the "SetQueryVO"
 * marker. showMe installs the panel into a parent and hands that parent to the view, and onClosing
 * saves the view's column widths.
 */
package nc.ui.gl.detail;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.gl.cachefeed.BookCacheRequestFactory;
import nc.ui.gl.detailbooks.DetailModel;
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

@SuppressWarnings("serial")
public class ToftPanelView extends ToftPanel implements IUiPanel {
	/**
	 * Created lazily by getDetailView; every other method reaches the view through that getter.
	 */
	protected DetailView ivjDetailView = null;

	protected ButtonObject[] m_Buttons = null;
	/**
	 * Set by showMe and passed on to the DetailView.
	 */
	public IParent p_parent;
	public IUiPanel m_next;

	/**
	 * ToftPanelView 构造子注解。
	 */
	public ToftPanelView() {
		super();
		// initialize runs inside the constructor, so an initButtons override in a subclass
		// executes before that subclass's own field initializers have run.
		initialize();
	}

	/**
	 * @see: nc.ui.glpub.IUiPanel#addListener()
	 */
	@Override
	public void addListener(java.lang.Object objListener, java.lang.Object objUserdata) {
	}

	/**
	 * If building the view throws, the field stays null and null is returned, so the next call
	 * tries to build it again.
	 */
	private DetailView getDetailView() {
		if (ivjDetailView == null) {
			try {
				ivjDetailView = new nc.ui.gl.detail.DetailView();
				ivjDetailView.setName("DetailView");
				ivjDetailView.setBounds(0, 0, 770, 418);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailView;
	}

	/**
	 * 
	 * 返回节点标题。
	 * 
	 * @return java.lang.String
	 */
	@Override
	public java.lang.String getTitle() {

		return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000309");

	}

	/**
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	protected void initButtons() {

		m_Buttons = new ButtonObject[11];

		// The tag, not the caption, is what onButtonClicked forwards to DetailView; the code
		// string is a fixed Chinese label that does not change with the client language.
		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
		m_Buttons[0].setCode("查询");

		// 按钮 1
		m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
		m_Buttons[1].setTag(ButtonKey.bnLC);
		m_Buttons[1].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000305"));
		m_Buttons[1].setCode("联查凭证");

		// 按钮 2
		m_Buttons[2] = new ButtonObject(ButtonKey.bnFilter);
		m_Buttons[2].setTag(ButtonKey.bnFilter);
		m_Buttons[2].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000306"));
		m_Buttons[2].setCode("过滤");

		// 按钮 3
		m_Buttons[3] = new ButtonObject(ButtonKey.bnPrint);
		m_Buttons[3].setTag(ButtonKey.bnPrint);
		m_Buttons[3].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
		m_Buttons[3].setCode("打印");

		m_Buttons[4] = new ButtonObject(ButtonKey.bnRefresh);
		m_Buttons[4].setTag(ButtonKey.bnRefresh);
		m_Buttons[4].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"));
		m_Buttons[4].setCode("刷新");

		m_Buttons[5] = new ButtonObject(ButtonKey.bnFirst);
		m_Buttons[5].setTag(ButtonKey.bnFirst);
		m_Buttons[5].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
		m_Buttons[5].setCode("首页");

		// Buttons 6 and 7 have no ButtonKey constant, so the same localized string is used for
		// text, tag and name.
		m_Buttons[6] = new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[6].setTag(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[6].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003"));
		m_Buttons[6].setCode("科目转换");

		m_Buttons[7] = new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[7].setTag(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[7].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004"));
		m_Buttons[7].setCode("外文名称");
		m_Buttons[8] = new ButtonObject(ButtonKey.bnPriv);
		m_Buttons[8].setTag(ButtonKey.bnPriv);
		m_Buttons[8].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
		m_Buttons[8].setCode("上一页");

		m_Buttons[9] = new ButtonObject(ButtonKey.bnNext);
		m_Buttons[9].setTag(ButtonKey.bnNext);
		m_Buttons[9].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
		m_Buttons[9].setCode("下一页");

		m_Buttons[10] = new ButtonObject(ButtonKey.bnEnd);
		m_Buttons[10].setTag(ButtonKey.bnEnd);
		m_Buttons[10].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
		m_Buttons[10].setCode("末页");

		setButtons(m_Buttons);

	}

	private void initialize() {
		try {
			setName("ToftpanelView");
			setLayout(new java.awt.BorderLayout());
			setSize(774, 419);
			add(getDetailView(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Button building and model setup sit outside the try, so they still run if the layout
		// steps threw.
		initButtons();
		getDetailView().setBillModel(new DetailModel());
		getDetailView().refreshButtons();
	}

	@Override
	public Object invoke(Object objData, Object objUserData) {
		// Only a userData whose toString equals "SetQueryVO" is handled, and objData must then be
		// a GlQueryVO or the cast throws ClassCastException. Other calls do nothing, and the
		// result is always null.
		if (objUserData != null && objUserData.toString().equals("SetQueryVO")) {
			// 设置查询参数
			getDetailView().setQueryVO((GlQueryVO) objData);
			getDetailView().refreshButtons();
		}
		return null;
	}

	/**
	 * main 入口。
	 */
	public static void main(java.lang.String[] args) {
		// Standalone harness that shows the panel alone in a frame and exits the JVM when the
		// window closes.
		try {

			javax.swing.JFrame frame = new javax.swing.JFrame();
			ToftPanelView aToftpanelView;
			aToftpanelView = new nc.ui.gl.detail.ToftPanelView();
			frame.setContentPane(aToftpanelView);
			frame.setSize(aToftpanelView.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only after the frame is shown. Widening by them makes the content
			// area match the panel, e.g. 774x419 with left, right, top and bottom insets 4, 4, 23
			// and 4 becomes 782x446.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void nextClosed() {
	}

	public void onButtonClicked(ButtonObject bo) {
		try {
			// Matching uses equals against each stored button; a button not in m_Buttons is
			// ignored, and the loop stops at the first match.
			for (int i = 0; i < m_Buttons.length; i++) {
				if (bo.equals(m_Buttons[i])) {
					getDetailView().tackleBnsEvent(m_Buttons[i].getTag());
					break;
				}
			}
		} catch (Exception e) {
			// Any exception from the view's handler is shown to the user as an error message
			// instead of propagating.
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * @see: nc.ui.glpub.IUiPanel#removeListener()
	 */
	public void removeListener(java.lang.Object objListener, java.lang.Object objUserdata) {
	}

	public void showMe(nc.ui.glpub.IParent parent) {
		// Everything in the parent's UI manager is removed first, so this panel replaces whatever
		// was shown there.
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, getName());
		if (parent instanceof nc.ui.pub.ToftPanel) {
			nc.ui.pub.ToftPanel new_name = (nc.ui.pub.ToftPanel) parent;
			// Assumes the client environment holds a GlorgbookVO under "pk_glorgbook"; its name
			// goes to the parent's status bar.
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
					.getGlorgbookname();
			new_name.updateStatusBarAccountMsg(orgbookname);
		}

		// A failed cache request is only logged; the panel stays installed and the parent is still
		// set below.
		try {// 启动缓存，失败时打印log
			GlRemoteCallProxy.callProxy(BookCacheRequestFactory
					.newAccountingBookQueryContextVO("20023030"));
		} catch (BusinessException e) {
			Logger.error("取后台缓存", e);
		}
		// 设置父亲
		p_parent = parent;
		// The parent is stored only after installation and then handed to the view.
		getDetailView().setIParent(p_parent);
	}

	@Override
	public void updateButtons() {
		super.updateButtons();
	}

	@Override
	public ButtonObject[] getButtons() {
		return m_Buttons;
	}

	/*
	 * @see nc.ui.pub.ToftPanel#onClosing()
	 */
	public boolean onClosing() {
		// Keyed by the class name of the view's new detail UI, which is the component whose column
		// widths JTableTool saves.
		Map componentForSaveWidth = new HashMap();
		componentForSaveWidth.put(this.getDetailView().getNewDetailUI().getClass().getName(), this.getDetailView()
				.getNewDetailUI());
		try {
			JTableTool.INSTANCE.saveColumnWidth(componentForSaveWidth);
		} catch (Exception e) {
			// A failed save is only logged, and true is always returned, so closing is never
			// vetoed here.
			Logger.error(e.getMessage(), e);
		}
		return true;
	}
}
