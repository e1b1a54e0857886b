/*
 * Hosts a balance book view inside a ToftPanel and routes the panel's toolbar buttons to it by
 * position. The constructor first runs checkPrerequisite. Only when that returns null does
 * initialize build the buttons and the BalancebookView; otherwise the returned message is shown
 * and nothing is added to the panel. A click is matched against the stored button array, and the
 * button's index is handed to the view's tackleBnsEvent, so the array order and the view's
 * handling must agree. showMe installs the panel in its parent's UI manager, shows the book name
 * on the parent's status bar and passes the parent on to the view.
 */
package nc.ui.gl.mrbalancebooks;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import nc.ui.gl.glreport.FctRunTestDlg;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class ToftPanelView extends ToftPanel implements IUiPanel {
    private BalancebookView balancebookView = null;
    /**
     * initButtons fills this with seven entries, and each button's position is the code passed to
     * tackleBnsEvent, so reordering changes which action a button runs. It stays null when the
     * prerequisite check fails.
     */
    private ButtonObject[] m_accbooksBns;
    private MrBalancebooksModel model = new MrBalancebooksModel();
    //父窗口
    public IParent p_parent;
    //　设置 后继窗口
    public IUiPanel m_next;
    private boolean isUFODebug = false;

    /**
     * 按下 Ctrl+Alt+F9 时打开公式测试对话框的按键监听器。
     */
    public class FormulaExeKeyAdapter implements KeyListener {
        /**
         * 按键事件响应方法。
         * @param e 按键事件对象。
         */
        public void keyPressed(KeyEvent e) {
            // Reacts only when F9 is pressed with both Ctrl and Alt held, and marks the event
            // consumed before the modal dialog opens with the enclosing panel as its owner.
            if (e.getKeyCode() == KeyEvent.VK_F9 && e.isAltDown()
                    && e.isControlDown()) {
                e.consume();
                FctRunTestDlg dlg = new FctRunTestDlg(ToftPanelView.this);
                dlg.showModal();
            }
        }
        /**
         * 按键事件响应方法。
         * @param e 按键事件对象。
         */
        public void keyReleased(KeyEvent e) {
        }
        /**
         * 按键事件响应方法。
         * @param e 按键事件对象。
         */
        public void keyTyped(KeyEvent e) {
        }
    }
    /**
     * ToftPanelView 构造子。
     */
    public ToftPanelView() {
        super();
        // A null result means the prerequisites hold. Any other value is the message to show, and
        // initialize is then skipped, so buttons and the balance view are never created for this
        // instance.
        String check = checkPrerequisite();
        if (check == null) {
            initialize();
        } else {
            showErrorMessage(check);
        }
    }

    @Override
    protected String checkPrerequisite() {
        // Only the corporation whose pk equals this fixed code is rejected, with a localized
        // message; every other corporation passes. The pk is read from the client environment each
        // time the check runs.
        if (ClientEnvironment.getInstance().getCorporation().getPk_corp()
                .equals("0001"))
            return NCLangRes.getInstance().getStrByID("2004", "UPP2004-v57-000013");
        else
            return null;
    }

    /**
     * <p>子类实现该方法，负责注册监听器。
     * @param objListener 监听器对象 / 或容纳监听器的 hashtable
     * @param objUserdata 用户对象（按需要有不同的解释）
     */
    public void addListener(java.lang.Object objListener, java.lang.Object objUserdata) {
    }
    /**
     * 返回 BalancebookView 特性值。
     * @return BalancebookView
     */
    private BalancebookView getBalancebookView() {
        // Built once. If construction or setup throws, the exception goes to handleException, the
        // field stays null and the next call tries again.
        if (balancebookView == null) {
            try {
                balancebookView = new BalancebookView(this);
                balancebookView.setName("Balancebook");
                balancebookView.setBounds(0, 0, 774, 418);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return balancebookView;
    }
    /**
     * 设置界面所有按钮的状态，由交互类自身管理。
     */
    public void updateButtons() {
        super.updateButtons();
    }
    /**
     * 按下 Alt+F9 时打开公式测试对话框。
     * @param e java.awt.event.KeyEvent
     */
    protected void processKeyEvent(java.awt.event.KeyEvent e) {
        super.processKeyEvent(e);
        // Runs after the superclass has processed the event. Only Alt and F9 are tested, so
        // Ctrl+Alt+F9 matches here as well.
        if (e.getKeyCode() == KeyEvent.VK_F9 && e.isAltDown()) {
            FctRunTestDlg dlg = new FctRunTestDlg(this);
            dlg.showModal();
        }
    }
    /**
     * 返回界面标题。
     */
    public java.lang.String getTitle() {
        return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000189");
    }
    /**
     * 异常处理方法，当前忽略异常。
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }
    /**
     * 初始化按钮。
     */
    private void initButtons() {
        // The slots hold query, detail, general ledger, auxiliary, print, multi-entity listing and
        // return. The general ledger and multi-entity listing buttons are created but hidden, yet
        // keep their indexes 2 and 5.
        m_accbooksBns = new nc.ui.pub.ButtonObject[7];

        m_accbooksBns[0] = new nc.ui.pub.ButtonObject(
                nc.ui.gl.balancebooks.ButtonKey.bnQRY);
        m_accbooksBns[0].setTag(nc.ui.gl.balancebooks.ButtonKey.bnQRY);
        m_accbooksBns[0].setCode("\u67e5\u8be2");//查询

        m_accbooksBns[1] = new nc.ui.pub.ButtonObject(
                nc.ui.gl.balancebooks.ButtonKey.bnDetail);
        m_accbooksBns[1].setTag(nc.ui.gl.balancebooks.ButtonKey.bnDetail);
        m_accbooksBns[1].setCode("\u660e\u7ec6");//明细

        m_accbooksBns[2] = new nc.ui.pub.ButtonObject(
                nc.ui.gl.balancebooks.ButtonKey.bnTriAcc);
        m_accbooksBns[2].setTag(nc.ui.gl.balancebooks.ButtonKey.bnTriAcc);
        m_accbooksBns[2].setCode("\u603b\u8d26");//总账
        m_accbooksBns[2].setVisible(false);

        m_accbooksBns[3] = new nc.ui.pub.ButtonObject(
                nc.ui.gl.balancebooks.ButtonKey.bnAux);
        m_accbooksBns[3].setTag(nc.ui.gl.balancebooks.ButtonKey.bnAux);
        m_accbooksBns[3].setCode("\u8f85\u52a9");//辅助

        m_accbooksBns[4] = new nc.ui.pub.ButtonObject(
                nc.ui.gl.balancebooks.ButtonKey.bnPrint);
        m_accbooksBns[4].setTag(nc.ui.gl.balancebooks.ButtonKey.bnPrint);
        m_accbooksBns[4].setCode("\u6253\u5370");//打印

        m_accbooksBns[5] = new nc.ui.pub.ButtonObject(nc.ui.gl.balancebooks.ButtonKey.bnListMultiOrg);
        m_accbooksBns[5].setTag(nc.ui.gl.balancebooks.ButtonKey.bnListMultiOrg);
        m_accbooksBns[5].setCode("\u591a\u4e3b\u4f53\u5217\u793a");//多主体列示
        m_accbooksBns[5].setVisible(false);

        m_accbooksBns[6] = new nc.ui.pub.ButtonObject(
                nc.ui.gl.balancebooks.ButtonKey.bnReturn);
        m_accbooksBns[6].setTag(nc.ui.gl.balancebooks.ButtonKey.bnReturn);
        m_accbooksBns[6].setCode("\u8fd4\u56de");//返回

        setButtons(m_accbooksBns);
    }
    /**
     * 初始化界面。
     */
    private void initialize() {
        try {
            setName("ToftpanelView");
            setLayout(new java.awt.BorderLayout());
            // The view is added to the centre of the BorderLayout, so the layout, not its own
            // bounds, decides its final size.
            setSize(774, 419);

            initButtons();
            add(getBalancebookView(), "Center");
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
        FormulaExeKeyAdapter feka = new FormulaExeKeyAdapter();
    }
    /**
     * 核心功能类输入与输出统一接口。
     * @param objData java.lang.Object
     * @param objUserData java.lang.Object
     * @return java.lang.Object
     */
    public java.lang.Object invoke(
        java.lang.Object objData,
        java.lang.Object objUserData) {
        return null;
    }
    /**
     * 以独立窗口方式运行本面板。
     */
    public static void main(String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            ToftPanelView toftPanelView;
            toftPanelView = new ToftPanelView();
            frame.setContentPane(toftPanelView);
            frame.setSize(toftPanelView.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are known only once the frame is shown, so the frame is then grown by them to
            // keep the content at the panel's size. For a 774 by 419 panel with insets of 30 on
            // top and 4 on each other side, the frame becomes 782 by 453.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(
                frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(
                "nc.ui.pub.ToftPanel \u7684 main() \u4e2d\u53d1\u751f\u5f02\u5e38");
            exception.printStackTrace(System.out);
        }
    }
    /**
     * <p>子类定制一些信息给后继panel。
     */
    public void nextClosed() {
    }
    /**
     * @param bo 按钮描述类
     */
    public void onButtonClicked(ButtonObject bo) {
        try {
            // Buttons are compared with equals in array order, and the first match's index selects
            // the action; a button not in the array does nothing. Any exception, including one
            // from a null array when initialization was skipped, is reported through
            // showErrorMessage with its message.
            for (int i = 0; i < m_accbooksBns.length; i++) {
                if (bo.equals(m_accbooksBns[i])) {
                    getBalancebookView().tackleBnsEvent(i);
                    return;
                }
            }
        }
        catch (Exception e) {
            showErrorMessage(e.getMessage());
        }
    }
    /**
     * <p>子类实现该方法，负责释放监听器。
     * @param objListener 监听器对象 / 或容纳监听器的 hashtable
     * @param objUserdata 用户对象（按需要有不同的解释）
     */
    public void removeListener(
        java.lang.Object objListener,
        java.lang.Object objUserdata) {
    }
    /**
     * 显示工作面板。
     * @param parent IParent
     */
    public void showMe(IParent parent) {
        // Everything in the parent's UI manager is removed first, so this panel replaces whatever
        // was shown.
        parent.getUiManager().removeAll();
        parent.getUiManager().add(this, getName());
        if (parent instanceof ToftPanel) {
            ToftPanel toftPanel = (ToftPanel) parent;
            // This runs only when the parent is itself a ToftPanel. The client environment value
            // under pk_glorgbook must then be a GlorgbookVO, and its name goes to the parent's
            // status bar.
            String orgbookname =
                ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
                    "pk_glorgbook"))
                    .getGlorgbookname();
            toftPanel.updateStatusBarAccountMsg(orgbookname);
        }
        p_parent = parent;
        getBalancebookView().setIParent(p_parent);
    }
}
