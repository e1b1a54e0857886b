/*
 * Builds an accounting-module panel that wraps a single DetailView, filtered by the condition
 * "cashbankflag = 2", with an eight-button toolbar. initialize creates the view, gives it a
 * DiaryBooksModel, builds the buttons and disables all but the query button. onButtonClicked first
 * hands each click's tag to the view, then shows a hint. showMe registers the panel with the
 * host's UI manager, shows the book name, requests a backend cache, restores column widths and
 * passes the parent to the view. onClosing saves the column widths under the same view-class-name
 * key.
 */
package nc.ui.gl.bankdiary;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.gl.bankreport.ButtonKey;
import nc.ui.gl.bankreport.DetailView;
import nc.ui.gl.bankreport.DiaryBooksModel;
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
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements IUiPanel {
    /**
     * Lazily created by getView; every member reaches the view through getView, never through this
     * field directly.
     */
    private DetailView ivjView = null;
    /**
     * Index 0 is always the query button; SetBtnState relies on this order.
     */
    private ButtonObject[] m_Buttons;

    public ToftPanelView() {
        initialize();
    }

    @Override
    public void addListener(Object objListener, Object objUserdata)
    {
    }

    /**
     * 返回标题。
     * @return String
     */
    public String getTitle() {
        // Same localized string that initialize passes to the view as its bill type.
        return NCLangRes.getInstance().getStrByID("2002004301",
                "UPP2002004301-000000");
    }

    @Override
    public void updateButtons() {

        // Only delegates to the framework; no button state is recomputed here.
        super.updateButtons();
    }

    /**
     * 获取明细视图，首次调用时创建。
     *
     * @return DetailView
     */
    private DetailView getView() {
        // The view is created once and reused, so initialize, showMe and onClosing all work on the
        // same instance.
        if (ivjView == null) {
            try {
                // The condition string is handed to DetailView unchanged; any filtering happens
                // inside DetailView.
                ivjView = new DetailView("cashbankflag = 2");
                ivjView.setName("View");
                ivjView.setLocation(0, 1);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjView;
    }

    /**
     * 异常在此处被忽略。
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * 初始化按钮。
     */
    private void initButtons() {
        // Positions are fixed: query, voucher, refresh, first, previous, next, last, print.
        m_Buttons = new ButtonObject[8];

        // Each button gets its ButtonKey constant as both tag and name, with a localized display
        // name and hint; the tag is what onButtonClicked dispatches on.
        m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY, ButtonKey.bnQRY,
                2, "查询");
        m_Buttons[0].setTag(ButtonKey.bnQRY);
        m_Buttons[0].setName(NCLangRes.getInstance()
                .getStrByID("20023030", "UPP20023030-000176"));
        m_Buttons[0].setCode("查询");
        m_Buttons[0].setHint(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000176"));
        m_Buttons[0].setPowerContrl(true);

        m_Buttons[1] = new ButtonObject(ButtonKey.bnVoucher,
                ButtonKey.bnVoucher, 2, "凭证");
        m_Buttons[1].setTag(ButtonKey.bnVoucher);
        m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("common",
                "UC000-0000472"));
        m_Buttons[1].setCode("凭证");
        m_Buttons[1].setHint(NCLangRes.getInstance().getStrByID("common",
                "UC000-0000472"));
        m_Buttons[1].setPowerContrl(true);

        m_Buttons[2] = new ButtonObject(ButtonKey.bnRefresh,
                ButtonKey.bnRefresh, 2, "刷新");
        m_Buttons[2].setTag(ButtonKey.bnRefresh);
        m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000477"));
        m_Buttons[2].setCode("刷新");
        m_Buttons[2].setHint(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000477"));
        m_Buttons[2].setPowerContrl(true);

        m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst, ButtonKey.bnFirst,
                2, "首页");
        m_Buttons[3].setTag(ButtonKey.bnFirst);
        m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000563"));
        m_Buttons[3].setHint(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000563"));
        m_Buttons[3].setPowerContrl(true);

        m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv, ButtonKey.bnPriv,
                2, "上一页");
        m_Buttons[4].setTag(ButtonKey.bnPriv);
        m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000561"));
        m_Buttons[4].setHint(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000561"));
        m_Buttons[4].setPowerContrl(true);

        m_Buttons[5] = new ButtonObject(ButtonKey.bnNext, ButtonKey.bnNext,
                2, "下一页");
        m_Buttons[5].setTag(ButtonKey.bnNext);
        m_Buttons[5].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000562"));
        m_Buttons[5].setHint(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000562"));
        m_Buttons[5].setPowerContrl(true);

        m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd, ButtonKey.bnEnd,
                2, "末页");
        m_Buttons[6].setTag(ButtonKey.bnEnd);
        m_Buttons[6].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000564"));
        m_Buttons[6].setHint(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000564"));
        m_Buttons[6].setPowerContrl(true);

        m_Buttons[7] = new ButtonObject(ButtonKey.bnPrint, ButtonKey.bnPrint,
                2, "打印");
        m_Buttons[7].setTag(ButtonKey.bnPrint);
        m_Buttons[7].setName(NCLangRes.getInstance().getStrByID("common",
                "UC001-0000007"));
        m_Buttons[7].setCode("打印");
        m_Buttons[7].setHint(NCLangRes.getInstance().getStrByID("common",
                "UC001-0000007"));
        m_Buttons[7].setPowerContrl(true);

        // Registers these exact objects with the toolbar; onButtonClicked matches clicks against
        // the same array, so it must not be replaced after this call.
        setButtons(m_Buttons);
    }

    /**
     * 设置当前单据状态。
     * @param iStatus int （0-初始化，1-查询结果)
     */
    private void SetBtnState(int iStatus)
    {
        // The loops start at 1, so the query button is never changed here. With eight buttons,
        // status 0 disables the seven at indices 1 to 7; any other value enables those same seven.
        if (iStatus == 0)
        {
            for (int i = 1; i < m_Buttons.length; i++)
            {
                m_Buttons[i].setEnabled(false);
            }
        }
        else
        {
            for (int i = 1; i < m_Buttons.length; i++)
            {
                m_Buttons[i].setEnabled(true);
            }

        }
    }

    /**
     * 初始化类。
     */
    private void initialize() {
        // Layout exceptions go to handleException, which ignores them, so setup continues below.
        try {
            setName("ToftPanelView");
            setLayout(new java.awt.BorderLayout());
            setSize(774, 419);

            add(getView(), java.awt.BorderLayout.CENTER);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        getView().setBillModel(new DiaryBooksModel());
        // initButtons must run before SetBtnState, since SetBtnState reads m_Buttons and would
        // fail on a null array.
        initButtons();
        SetBtnState(0);
        getView().setBillModel(new DiaryBooksModel());
        getView().setBillType(
                NCLangRes.getInstance().getStrByID("2002004301",
                        "UPP2002004301-000000"));
        }

    @Override
    public Object invoke(Object objData, Object objUserData) {
        // Returns null whatever data is passed in.
        return null;
    }

    /**
     * 启动此处应用程序所需的参数。
     *
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            // Standalone launcher that shows the panel in a bare frame and exits the JVM when the
            // window closes.
            JFrame frame = new javax.swing.JFrame();
            ToftPanelView toftPanelView = new ToftPanelView();
            frame.setContentPane(toftPanelView);
            frame.setSize(toftPanelView.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are read only after show, once the frame is displayed, so the frame is then
            // grown by the border sizes and the panel keeps its full 774 by 419 area.
            java.awt.Insets insets = frame.getInsets();
            frame
                    .setSize(
                            frame.getWidth() + insets.left + insets.right,
                            frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    public void nextClosed()
    {
    }

    /**
     * 处理按钮事件。
     * @param bo ButtonObject
     */
    public void onButtonClicked(ButtonObject bo) {
        try {
            // Clicks are matched with equals against the registered buttons; a button not in the
            // array is ignored.
            for (int i = 0; i < m_Buttons.length; i++)
            {
                if (bo.equals(m_Buttons[i]))
                {
                    // The view handles the tag before any hint is shown, so an exception from the
                    // view skips the hint and reaches the catch below.
                    getView().tackleBnsEvent(m_Buttons[i].getTag());

                    if (m_Buttons[i].getTag().equals(ButtonKey.bnQRY))
                    {
                        // Only the query button gets a localized hint; each other button below
                        // shows its raw ButtonKey tag as the hint text.
                        showHintMessage(NCLangRes.getInstance()
                                .getStrByID("10081206", "UPP10081206-000037"));
                        // The view sets the buttons by its pages: with no data (a cancelled
                        // first query) only the query button stays enabled.
                        getView().refreshButtons();
                        return;
                    }
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnFirst)) {
                        showHintMessage(ButtonKey.bnFirst);
                        return;
                    }
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnPriv)) {
                        showHintMessage(ButtonKey.bnPriv);
                        return;
                    }
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnNext)) {
                        showHintMessage(ButtonKey.bnNext);
                        return;
                    }
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnEnd)) {
                        showHintMessage(ButtonKey.bnEnd);
                        return;
                    }
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnVoucher)) {
                        showHintMessage(ButtonKey.bnVoucher);
                        return;
                    }
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnPrint)) {
                        showHintMessage(ButtonKey.bnPrint);
                        return;
                    }
                    // Refresh is the last case and falls through to the shared return below.
                    if (m_Buttons[i].getTag().equals(ButtonKey.bnRefresh)) {
                        showHintMessage(ButtonKey.bnRefresh);
                    }

                    return;
                }
            }
        } catch (Exception exc) {
            // Any exception from the view or a hint call is shown as an error message instead of
            // propagating to the framework.
            showErrorMessage(exc.getMessage());
        }
    }

    public void removeListener(Object objListener, Object objUserdata)
    {
    }

    /**
     * 显示此面板。
     *
     * @param parent nc.ui.glpub.IParent
     */
    public void showMe(nc.ui.glpub.IParent parent) {
    	// Clears whatever the host UI manager showed before, then adds this panel under its own
    	// name.
    	parent.getUiManager().removeAll();
        parent.getUiManager().add(this, getName());
        if(parent instanceof ToftPanel){
        	ToftPanel panel = (ToftPanel)parent;
        	// Takes the current book from the client environment under the key "pk_glorgbook" and
        	// shows its name in the parent's status bar.
        	GlorgbookVO book = (GlorgbookVO)ClientEnvironment.getInstance()
					.getValue("pk_glorgbook");
        	String bookname = book.getGlorgbookname();
        	panel.updateStatusBarAccountMsg(bookname);
        }

        // 后台缓存
        try {
			// A failed cache request is only logged, so the panel still opens.
			GlRemoteCallProxy.callProxy(BookCacheRequestFactory.newAccountingBookAssQueryContextVO("20023055"));
		} catch (BusinessException e) {
			Logger.error("取后台缓存",e);
		}
        Map m = new HashMap();
      // Key is the view's class name; onClosing saves under the same key, so both must use the
      // same view.
      m.put(getView().getClass().getName(), getView());
      try {
		// Column widths are restored for the view's table; a failure is logged and does not stop
		// showMe.
		JTableTool.INSTANCE.setColumnWidth(m);
	} catch (Exception e) {
		Logger.error(e.getMessage(),e);
	}
        // Keeps the parent and passes it on to the view.
        p_parent = parent;
       getView().setIParent(p_parent);
    }

    /**
     * Set by showMe; stays null until showMe has run.
     */
    public nc.ui.glpub.IParent p_parent;

    public nc.ui.glpub.IUiPanel m_next;

    public boolean onClosing() {
        // Uses the same view-class-name key as showMe, so widths restored on the next showMe are
        // the ones saved here.
        Map m = new HashMap();
	  m.put(getView().getClass().getName(), getView());
	  try {
		JTableTool.INSTANCE.saveColumnWidth(m);
	} catch (Exception e) {
		Logger.error(e.getMessage(),e);
	}
        // Returns true even when saving the widths fails, so closing is never blocked here.
        return true;
    }
}
