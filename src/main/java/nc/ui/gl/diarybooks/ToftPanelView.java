/*
 * Diary-book panel that hosts a DetailView driven by a DiaryBooksModel, with an eight-button
 * toolbar whose tags come from this package's ButtonKey. The constructor builds the view, installs
 * the model, registers the buttons, sets the bill-type label and lets the view refresh its
 * buttons. showMe later mounts the panel in the parent's UI manager, updates the status bar and
 * hands the parent to the view. Clicks are forwarded to the view by button tag, while invoke and
 * the listener methods do nothing.
 */
package nc.ui.gl.diarybooks;

import nc.ui.gl.detailbooks.DetailView;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;

/**
 * 日记账视图。
 */

public class ToftPanelView extends nc.ui.pub.ToftPanel implements nc.ui.glpub.IUiPanel {
	private DetailView ivjView = null;

	private ButtonObject m_Buttons[];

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
	 * 方法功能描述：得到当前视图Title的名称。
	 */
	public String getTitle() {
		return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000332");
	}

	/**
	 * 返回 DetailView 特性值。
	 * 
	 * @return nc.ui.gl.detailbooks.DetailView
	 */
	private DetailView getView() {
		// Lazily builds the one DetailView, placed at (0, 1). All other methods reach it through
		// this getter.
		if (ivjView == null) {
			try {
				ivjView = new DetailView();
				ivjView.setName("View");
				ivjView.setLocation(0, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjView;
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
	private void initButtons() {
		// Eight buttons, each tagged with the ButtonKey constant it is constructed with. The array
		// index fixes toolbar order, and onButtonClicked matches clicks against these same
		// objects.
		m_Buttons = new ButtonObject[8];
		m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
		m_Buttons[0].setTag(ButtonKey.bnQRY);
		m_Buttons[0].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176"));
		m_Buttons[0].setCode("查询");

		m_Buttons[1] = new ButtonObject(ButtonKey.bnVoucher);
		m_Buttons[1].setTag(ButtonKey.bnVoucher);
		m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
		m_Buttons[1].setCode("凭证");

		m_Buttons[2] = new ButtonObject(ButtonKey.bnRefresh);
		m_Buttons[2].setTag(ButtonKey.bnRefresh);
		m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"));
		m_Buttons[2].setCode("刷新");

		m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst);
		m_Buttons[3].setTag(ButtonKey.bnFirst);
		m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563"));
		m_Buttons[3].setCode("首页");

		m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv);
		m_Buttons[4].setTag(ButtonKey.bnPriv);
		m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561"));
		m_Buttons[4].setCode("上一页");

		m_Buttons[5] = new ButtonObject(ButtonKey.bnNext);
		m_Buttons[5].setTag(ButtonKey.bnNext);
		m_Buttons[5].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562"));
		m_Buttons[5].setCode("下一页");

		m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd);
		m_Buttons[6].setTag(ButtonKey.bnEnd);
		m_Buttons[6].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564"));
		m_Buttons[6].setCode("末页");

		m_Buttons[7] = new ButtonObject(ButtonKey.bnPrint);
		m_Buttons[7].setTag(ButtonKey.bnPrint);
		m_Buttons[7].setName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181"));
		m_Buttons[7].setCode("打印");

		// Hands the array to the ToftPanel base. getButtons later returns this same array.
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
			add(getView(), java.awt.BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		getView().setBillModel(new DiaryBooksModel());
		initButtons();
		getView().setBillModel(new DiaryBooksModel());
		// The view receives, as its bill type, the same localized label that getTitle returns. It
		// then refreshes its buttons once model, buttons and label are all set.
		getView().setBillType(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000332"));
		getView().refreshButtons();
	}

	/**
	 * 方法功能描述：对数据进行处理
	 */
	public Object invoke(Object objData, Object objUserData) {
		// Ignores both arguments and always returns null, so nothing passed through invoke reaches
		// the view.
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
			java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its insets once shown, so the content area keeps the panel's 774
			// by 419 size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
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
			// A click on an object not in m_Buttons falls through without effect. Exceptions
			// raised while the view handles the tag appear as an error message.
			for (int i = 0; i < m_Buttons.length; i++) { // 此循环是在按钮对象数组中找到与待处理按钮相同的按钮，然后进入相关分支处理
				if (bo.equals(m_Buttons[i])) {
					getView().tackleBnsEvent(m_Buttons[i].getTag());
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

		// Clears the parent's UI manager and adds this panel under its component name, so only
		// this view is shown there.
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, this.getName());
		// 查询前更新状态栏
		if (parent instanceof ToftPanel) {
			ToftPanel new_name = (ToftPanel) parent;

			// Needs a GlorgbookVO stored under "pk_glorgbook" in the client environment. Only a
			// parent that is a ToftPanel gets its status bar updated with that book's name.
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
					.getGlorgbookname();
			new_name.updateStatusBarAccountMsg(orgbookname);
		}
		// The parent is kept and passed to the view again on every showMe call.
		p_parent = parent;
		getView().setIParent(p_parent);
	}
	
	 /**
	  * 方法功能描述：按钮状态切换函数。 参数： 返回值： 异常处理：无
	  */
	 public void updateButtons() {
		  super.updateButtons();

	 }
	 /**
	  * 返回该ToftPanel里设置的按钮组。
	  * 
	  * @return nc.ui.pub.ButtonObject[]
	  */
	 public nc.ui.pub.ButtonObject[] getButtons() {
	  // Returns the same array object built by initButtons, so a caller that modifies it changes
	  // what onButtonClicked matches against.
	  return m_Buttons;
	 }
}
