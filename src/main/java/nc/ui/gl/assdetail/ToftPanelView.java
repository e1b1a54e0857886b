/*
 * Hosts a single AssDetailView in the centre of a ToftPanel and passes its toolbar clicks to that
 * view by button tag. The constructor builds the view, installs the 13-button standard set,
 * attaches a new AssDetailModel and has the view refresh its buttons. A caller that invokes the
 * panel with "setQryVO" or "setQryVOWithSumRowAssHead" switches it to the 12-button linked-query
 * set and hands the view a cloned GlQueryVO. showMe mounts the panel in its parent, updates the
 * status bar and requests a server-side book cache. onClosing saves the table's column widths.
 */
package nc.ui.gl.assdetail;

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
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements IUiPanel {
    /**
     * Assigned only in showMe and then given to the view, so it stays null until the panel is
     * shown.
     */
    public IParent p_parent;

    public IUiPanel m_next;

    /**
     * Replaced as a whole by initButtons or initButtonsForLC; onButtonClicked and getButtons
     * always read whichever array was installed last.
     */
    protected ButtonObject[] m_Buttons = null;

    /**
     * Created on the first getAssDetailView call and reused afterwards.
     */
    private AssDetailView ivjAssDetailView = null;

    public ToftPanelView() {
        super();
        initialize();
    }

    public void addListener(Object objListener, Object objUserdata) {
    }

    /**
     * @return nc.ui.gl.assdetail.AssDetailView
     */
    private AssDetailView getAssDetailView() {
        // If the constructor throws, handleException receives the error and the field stays null,
        // so the next call tries again.
        if (ivjAssDetailView == null) {
            try {
                ivjAssDetailView = new AssDetailView();
                ivjAssDetailView.setName("AssDetailView");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAssDetailView;
    }

    public String getTitle() {
        // The text comes from the language resource for module "20023030" under the given key.
        return NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000295");
    }

    private void handleException(Throwable exception) {
    }

    /**
     * Standard mode with 13 buttons: Return is hidden and Refresh is enabled. The tag set on each
     * button is the value later passed to tackleBnsEvent, so the view's handling must use the same
     * ButtonKey constants. Button 5 gets no localized name.
     */
    protected void initButtons() {
        m_Buttons = new ButtonObject[13];

        m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
        m_Buttons[0].setTag(ButtonKey.bnQRY);
        m_Buttons[0].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000176"));
        m_Buttons[0].setCode("查询");

        m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
        m_Buttons[1].setTag(ButtonKey.bnLC);
        m_Buttons[1].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000305"));
        m_Buttons[1].setCode("联查凭证");

        m_Buttons[2] = new ButtonObject(ButtonKey.bnFilter);
        m_Buttons[2].setTag(ButtonKey.bnFilter);
        m_Buttons[2].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000306"));
        m_Buttons[2].setCode("过滤");

        m_Buttons[3] = new ButtonObject(ButtonKey.bnPrint);
        m_Buttons[3].setTag(ButtonKey.bnPrint);
        m_Buttons[3].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000181"));
        m_Buttons[3].setCode("打印");

        m_Buttons[4] = new ButtonObject(ButtonKey.bnFresh);
        m_Buttons[4].setTag(ButtonKey.bnFresh);
        m_Buttons[4].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000477"));
        m_Buttons[4].setCode("刷新");
        m_Buttons[4].setEnabled(true);

        m_Buttons[5] = new ButtonObject(ButtonKey.bnFirst);
        m_Buttons[5].setTag(ButtonKey.bnFirst);
        m_Buttons[5].setCode("首页");

        m_Buttons[6] = new ButtonObject(ButtonKey.bnPriv);
        m_Buttons[6].setTag(ButtonKey.bnPriv);
        m_Buttons[6].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000561"));
        m_Buttons[6].setCode("上一页");

        m_Buttons[7] = new ButtonObject(ButtonKey.bnNext);
        m_Buttons[7].setTag(ButtonKey.bnNext);
        m_Buttons[7].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000562"));
        m_Buttons[7].setCode("下一页");

        m_Buttons[8] = new ButtonObject(ButtonKey.bnEnd);
        m_Buttons[8].setTag(ButtonKey.bnEnd);
        m_Buttons[8].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000564"));
        m_Buttons[8].setCode("末页");

        m_Buttons[9] = new ButtonObject(ButtonKey.bnReturn);
        m_Buttons[9].setTag(ButtonKey.bnReturn);
        m_Buttons[9].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000184"));
        m_Buttons[9].setCode("返回");
        m_Buttons[9].setVisible(false);

        m_Buttons[10] = new ButtonObject(ButtonKey.bnSwitch);
        m_Buttons[10].setTag(ButtonKey.bnSwitch);
        m_Buttons[10].setName(NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000183"));
        m_Buttons[10].setCode("转换");

        // The last two buttons use the same localized string as label, tag and name, so the tag
        // the view receives depends on the client language.
        m_Buttons[11] = new ButtonObject(NCLangRes.getInstance().getStrByID(
                "20021005", "UPT200210036-000003"));
        m_Buttons[11].setTag(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000003"));
        m_Buttons[11].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000003"));
        m_Buttons[11].setCode("科目转换");
        m_Buttons[11].setVisible(true);

        m_Buttons[12] = new ButtonObject(NCLangRes.getInstance().getStrByID(
                "20021005", "UPT200210036-000004"));
        m_Buttons[12].setTag(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000004"));
        m_Buttons[12].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000004"));
        m_Buttons[12].setCode("外文名称");
        m_Buttons[12].setVisible(true);
        setButtons(m_Buttons);
    }

    /**
     * Linked-query mode with 12 buttons: Query and the four paging buttons are hidden, Return is
     * shown, Filter is left out and Refresh moves to the last slot. Indexes therefore differ from
     * initButtons, which is why clicks are matched by object and dispatched by tag.
     */
    protected void initButtonsForLC() {
        m_Buttons = new ButtonObject[12];

        m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
        m_Buttons[0].setTag(ButtonKey.bnQRY);
        m_Buttons[0].setCode("查询");
        m_Buttons[0].setVisible(false);

        m_Buttons[1] = new ButtonObject(ButtonKey.bnLC);
        m_Buttons[1].setTag(ButtonKey.bnLC);
        m_Buttons[1].setCode("联查凭证");

        m_Buttons[2] = new ButtonObject(ButtonKey.bnPrint);
        m_Buttons[2].setTag(ButtonKey.bnPrint);
        m_Buttons[2].setCode("打印");

        m_Buttons[3] = new ButtonObject(ButtonKey.bnFirst);
        m_Buttons[3].setTag(ButtonKey.bnFirst);
        m_Buttons[3].setCode("|<");
        m_Buttons[3].setVisible(false);

        m_Buttons[4] = new ButtonObject(ButtonKey.bnPriv);
        m_Buttons[4].setTag(ButtonKey.bnPriv);
        m_Buttons[4].setCode("<");
        m_Buttons[4].setVisible(false);

        m_Buttons[5] = new ButtonObject(ButtonKey.bnNext);
        m_Buttons[5].setTag(ButtonKey.bnNext);
        m_Buttons[5].setCode(">");
        m_Buttons[5].setVisible(false);

        m_Buttons[6] = new ButtonObject(ButtonKey.bnEnd);
        m_Buttons[6].setTag(ButtonKey.bnEnd);
        m_Buttons[6].setCode(">|");
        m_Buttons[6].setVisible(false);

        m_Buttons[7] = new ButtonObject(ButtonKey.bnReturn);
        m_Buttons[7].setTag(ButtonKey.bnReturn);
        m_Buttons[7].setCode("返回");
        m_Buttons[7].setVisible(true);

        m_Buttons[8] = new ButtonObject(ButtonKey.bnSwitch);
        m_Buttons[8].setTag(ButtonKey.bnSwitch);
        m_Buttons[8].setCode("转换");
        m_Buttons[8].setVisible(true);

        m_Buttons[9] = new ButtonObject(NCLangRes.getInstance().getStrByID(
                "20021005", "UPT200210036-000003"));
        m_Buttons[9].setTag(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000003"));
        m_Buttons[9].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000003"));
        m_Buttons[9].setCode("科目转换");
        m_Buttons[9].setVisible(true);

        m_Buttons[10] = new ButtonObject(NCLangRes.getInstance().getStrByID(
                "20021005", "UPT200210036-000004"));
        m_Buttons[10].setTag(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000004"));
        m_Buttons[10].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPT200210036-000004"));
        m_Buttons[10].setCode("外文名称");
        m_Buttons[10].setVisible(true);

        m_Buttons[11] = new ButtonObject(ButtonKey.bnFresh);
        m_Buttons[11].setTag(ButtonKey.bnFresh);
        m_Buttons[11].setName(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000477"));
        m_Buttons[11].setCode("刷新");

        setButtons(m_Buttons);
    }

    private void initialize() {
        try {
            setName("ToftPanelView");
            // The default size of 774 by 419 is also the starting frame size in main.
            setSize(774, 419);

            add(getAssDetailView(), "Center"); // NOI18N
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Runs outside the try block, so the buttons, the model and the button refresh are set up
        // even if adding the view failed. refreshButtons comes last because it needs both the
        // model and the buttons.
        initButtons();
        getAssDetailView().setBillModel(new AssDetailModel());

        getAssDetailView().refreshButtons();
    }

    /**
     * The choice is made on objUserData.toString(); any other value, or null, does nothing. In
     * both branches objData must be a GlQueryVO or the cast throws. The result is always null.
     */
    public Object invoke(Object objData, Object objUserData) {
        if (objUserData != null && objUserData.toString().equals("setQryVO")) {
            initButtonsForLC();
            // The view gets a clone and not the caller's object, so later changes on either side
            // do not reach the other.
            getAssDetailView().setQryVOLink((GlQueryVO) ((GlQueryVO) objData)
                    .clone());
        } else if (objUserData != null
                && objUserData.toString().equals("setQryVOWithSumRowAssHead")) {
            initButtonsForLC();
            // This branch turns on the summary-row assistant header, but only on the clone, and
            // passes it through setQryVO instead of setQryVOLink.
            GlQueryVO qryVO = (GlQueryVO) ((GlQueryVO) objData).clone();
            qryVO.setSumRowAssHeadShow(true);
            getAssDetailView().setQryVO(qryVO);
        }
        return null;
    }

    /**
     * Standalone launcher that shows the panel in a JFrame and exits the JVM when the window
     * closes.
     */
    public static void main(String args[]) {
        try {
            JFrame frame = new JFrame();
            ToftPanelView aToftPanelView;
            aToftPanelView = new ToftPanelView();
            frame.setContentPane(aToftPanelView);
            frame.setSize(aToftPanelView.getSize());
            frame.addWindowListener(new WindowAdapter() {

                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            Insets insets = frame.getInsets();
            // Insets are known only after the frame is shown, so the frame grows by them
            // afterwards. For example, with top 30 and other insets 4, a 774 by 419 frame becomes
            // 782 by 453, and the content area keeps roughly the panel's size.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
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
            // Linear search by equals on the current button set; only the first match is forwarded
            // and a button not in the set is ignored.
            for (int i = 0; i < m_Buttons.length; i++) {
                if (bo.equals(m_Buttons[i])) {
                    getAssDetailView()
                            .tackleBnsEvent(m_Buttons[i].getTag());
                    return;
                }
            }
        } catch (Exception e) {
            // A failure in the view's handler is logged and shown to the user instead of being
            // passed to the caller.
            Logger.error(e.getMessage(), e);
            showErrorMessage(e.getMessage());
        }
    }

    public void removeListener(Object objListener, Object objUserdata) {
    }

    /**
     * Clears everything from the parent's UI manager and registers this panel under its own name,
     * so it replaces whatever was shown before.
     */
    public void showMe(IParent parent) {
        parent.getUiManager().removeAll();
        parent.getUiManager().add(this, this.getName());
        if (parent instanceof ToftPanel) {
            ToftPanel toftParent = (ToftPanel) parent;
            // Assumes the client environment holds a GlorgbookVO under "pk_glorgbook"; the book
            // name is shown only when the parent is a ToftPanel.
            String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
                    .getValue("pk_glorgbook")).getGlorgbookname();
            toftParent.updateStatusBarAccountMsg(orgbookname);
        }
        try {
            // Asks the server to prepare the accounting-book cache for node code "20023055". A
            // BusinessException is only logged, so showing the panel goes ahead.
            GlRemoteCallProxy.callProxy(BookCacheRequestFactory
                    .newAccountingBookAssQueryContextVO("20023055"));
        } catch (BusinessException e) {
            Logger.error("取后台缓存", e);
        }
        // The parent is stored after the cache call, so it is set even when that call failed.
        this.p_parent = parent;
        getAssDetailView().setIParent(p_parent);
    }

    public void updateButtons() {
        super.updateButtons();
    }
    public ButtonObject[] getButtons() {
        // Returns the current array itself, which is the standard or linked-query set depending on
        // the last initialization.
        return this.m_Buttons;
    }
    //保存列宽的设置
    public boolean onClosing(){
        // The map key is the class name of the detail UI and the value is the UI itself. A failure
        // while saving is logged, and closing is still allowed because the method always returns
        // true.
        Map resultMap = new HashMap<>();
        resultMap.put(getAssDetailView().getAssDetailUI().getClass().getName(), getAssDetailView().getAssDetailUI());
        try {
            JTableTool.INSTANCE.saveColumnWidth(resultMap);
        } catch (Exception e) {
            Logger.error(e.getMessage(),e);
        }
        return true;
        
    }
}
