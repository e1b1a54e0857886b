/*
 * Builds one step of a wizard-style editor for a multi-column format: a statistics definer on the
 * left, title and remark fields on top, and a scrollable analysis definer in the center. A
 * CardModel holds the MultiFormatVO being edited and reports changes through property events whose
 * names are numeric keys. propertyChange routes each key to a text field or to one of the two
 * chart models, which notify their own UI components. The parent calls showMe to register itself
 * before invoke loads a new or existing VO. The next button validates the chart rows, copies them
 * into the card model and passes that model to the preview panel.
 */
package nc.ui.gl.multibooksdef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.BorderFactory;

import nc.bs.logging.Log;
import nc.ui.gl.common.CompConsts;
import nc.ui.glpub.IPara;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IPeerListener;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.bill.panel.PanelContent;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class DetailDefineUI extends ToftPanel implements ItemListener,
        PropertyChangeListener, IPara, IUiPanel {

    private AnayDefineUI ivjanayDefine = null;

    private StaDefineUI ivjstaDefine = null;
    
    /**
     * Created lazily by getAnayChartModel, which registers the analysis definer as its listener;
     * setAnayModel can replace it.
     */
    private AnayDefineModel m_anayModel = null;

    private StaDefineModel m_staModel = null;

    /**
     * Reused on every getButtons call, so callers all share the same two-slot array.
     */
    private ButtonObject[] m_arryCurrentButtons = new ButtonObject[2];

    private ButtonObject m_prePageButton = new ButtonObject(NCLangRes
            .getInstance().getStrByID("20023030", "UPP20023030-000416")//"上一步"
            , NCLangRes.getInstance().getStrByID("20023030",
                    "UPP20023030-000416")//"上一步" 
            , 2, "上一步");

    private ButtonObject m_nextPageButton = new ButtonObject(NCLangRes
            .getInstance().getStrByID("20023030", "UPP20023030-000417")//"下一步"
            , NCLangRes.getInstance().getStrByID("20023030",
                    "UPP20023030-000417")//"下一步" 
            , 2, "下一步");

    /**
     * Set only by showMe; invoke's add branch and both buttons dereference it, so showMe has to
     * run first.
     */
    private IParent m_parent = null;
    
    private UIPanel ivjTitlePanel = null;

    private UILabel ivjlblRemark = null;

    private UILabel ivjlblTitle = null;

    private UITextField ivjtxtTitle = null;

    private UITextField ivjtxtRemark = null;
    
    /**
     * Created lazily by getCardModel, which subscribes this panel so CardModel changes reach
     * propertyChange.
     */
    private CardModel m_CardModel=null;

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Pushes edits from the two text fields into the card model when they lose focus; focusGained
     * does nothing.
     */
    class IvjEventHandler implements java.awt.event.FocusListener {
        public void focusGained(java.awt.event.FocusEvent e) {
        };

        /**
         * Compares the event source by identity against the lazily created fields, so only those
         * two instances trigger a model update.
         */
        public void focusLost(java.awt.event.FocusEvent e) {
            if (e.getSource() == DetailDefineUI.this.gettxtTitle())
                connEtoC1(e);
            if (e.getSource() == DetailDefineUI.this.gettxtRemark())
                connEtoC2(e);
        };
    }

    public DetailDefineUI() {
        super();
        initialize();
    }
    /**
     * Registers a card listener only when no user data is given; any other call is ignored, and a
     * listener that isn't an IPeerListener fails the cast.
     */
    public void addListener(Object objListener, Object objUserdata) {
        if (objUserdata == null) {
            getCardModel().addCardListener((IPeerListener) objListener);
        }
    }

    /**
     * Wraps the handler so any Throwable is logged through handleException rather than escaping
     * the AWT focus dispatch.
     */
    private void connEtoC1(java.awt.event.FocusEvent arg1) {
        try {
            txtTitle_FocusLost(arg1);

        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.FocusEvent arg1) {
        try {
            txtRemark_FocusLost(arg1);

        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * On first use, builds the model and subscribes the analysis definer, so later addVO and
     * removeAll calls refresh that component.
     */
    private AnayDefineModel getAnayChartModel() {
        if (m_anayModel == null) {
            m_anayModel = new AnayDefineModel(this);
            m_anayModel.addPropertyChangeListener(getanayDefine());
        }
        return m_anayModel;
    }

    /**
     * Fixed preferred size of 700 by 200; it sits inside the center scroll pane, so larger content
     * scrolls.
     */
    private AnayDefineUI getanayDefine() {
        if (ivjanayDefine == null) {
            try {

                ivjanayDefine = new AnayDefineUI();
                ivjanayDefine.setName("anayDefine");
                ivjanayDefine
                        .setPreferredSize(new java.awt.Dimension(700, 200));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjanayDefine;
    }

    /**
     * 获取应显示的按钮
     */
    public ButtonObject[] getButtons() {
        // Refills the shared array each time, always returning the previous and next buttons in
        // that order.
        m_arryCurrentButtons[0] = m_prePageButton;
        m_arryCurrentButtons[1] = m_nextPageButton;
        return m_arryCurrentButtons;
    }

    private CardModel getCardModel(){
        if(m_CardModel==null){
            m_CardModel=new CardModel(this);
            m_CardModel.addPropertyChangeListener(this);
        }
        return m_CardModel;
    }
    public ClientEnvironment getClientEnvironment()
    {
        return super.getClientEnvironment();
    }
    private UILabel getlblRemark() {
        if (ivjlblRemark == null) {
            try {
                ivjlblRemark = new UILabel();
                ivjlblRemark.setName("lblRemark");
                // The label takes its x position from CompConsts.getXByBefore on the title field
                // and shares that field's y, so it depends on the title field already being laid
                // out.
                ivjlblRemark.setText(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20023030", "UPP20023030-000422"));
                ivjlblRemark.setBoundsAutoSize(CompConsts.getXByBefore(
                        gettxtTitle(), 1), gettxtTitle().getY());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlblRemark;
    }

    private UILabel getlblTitle() {
        if (ivjlblTitle == null) {
            try {
                ivjlblTitle = new UILabel();
                ivjlblTitle.setName("lblTitle");
                ivjlblTitle.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000385"));
                ivjlblTitle.setBoundsAutoSize(CompConsts.getSpace(), CompConsts
                        .getListAboveEmpV());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlblTitle;
    }

    /**
     * Same lazy pattern as getAnayChartModel, but the subscriber is the statistics definer.
     */
    private StaDefineModel getStaChartModel() {
        if (m_staModel == null) {
            m_staModel = new StaDefineModel(this);
            m_staModel.addPropertyChangeListener(getstaDefine());
        }
        return m_staModel;
    }

    private StaDefineUI getstaDefine() {
        if (ivjstaDefine == null) {
            try {
                ivjstaDefine = new StaDefineUI(this);
                ivjstaDefine.setName("staDefine");
                Toolkit toolKit = Toolkit.getDefaultToolkit();
                Dimension screenSize = toolKit.getScreenSize();
                // The preferred width is a quarter of the screen width, e.g. 1920 pixels gives
                // 480; the height of 100 barely matters in the BorderLayout west slot, which
                // stretches it vertically.
                ivjstaDefine.setPreferredSize(new java.awt.Dimension(screenSize.width / 4,
                        100));
                // One-pixel matte border on the right edge only, separating it from the center
                // area.
                ivjstaDefine.setBorder(BorderFactory.createMatteBorder(0,0,0,1,new Color(0xBABEC7)));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstaDefine;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000419");
    }

    private UIPanel getTitlePanel() {
        if (ivjTitlePanel == null) {
            try {
                ivjTitlePanel = new UIPanel();
                ivjTitlePanel.setName("TitlePanel");
                ivjTitlePanel.setAlignmentY(0.0F);
                // A null layout means every child must carry explicit bounds, which the label and
                // field getters set.
                ivjTitlePanel.setLayout(null);
				PanelContent.getTopPanel(ivjTitlePanel);
                // Calling getTitlePanel() here doesn't recurse, because the field was assigned
                // above and the getter now returns it.
                getTitlePanel().add(getlblTitle(), getlblTitle().getName());
                getTitlePanel()
                        .add(gettxtTitle(), gettxtTitle().getName());
                getTitlePanel().add(getlblRemark(), getlblRemark().getName());
                getTitlePanel().add(gettxtRemark(), gettxtRemark().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitlePanel;
    }

    /**
     * The x position comes from the remark label, whose own getter needs the title field, so
     * building this field can create the whole title row.
     */
    private UITextField gettxtRemark() {
        if (ivjtxtRemark == null) {
            try {
                ivjtxtRemark = new UITextField();
                ivjtxtRemark.setName("txtRemark");
                ivjtxtRemark.setBounds(CompConsts.getXByBefore(
                        getlblRemark(), 0), getlblRemark().getY(), CompConsts
                        .getTextFieldMaxWidth(), CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtxtRemark;
    }

    private UITextField gettxtTitle() {
        if (ivjtxtTitle == null) {
            try {
                ivjtxtTitle = new UITextField();
                ivjtxtTitle.setName("txtTitle");
                ivjtxtTitle.setBounds(CompConsts.getXByBefore(
                        getlblTitle(), 0), getlblTitle().getY(), CompConsts
                        .getTextFieldWidth(), getlblTitle().getHeight());
                // Limits titles to 40 characters at input time.
                ivjtxtTitle.setMaxLength(40);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtxtTitle;
    }

    /**
     * 异常处理
     * @param exception
     */
    private void handleException(Throwable exception) {
        // Failures are logged at info level and the stack trace goes to System.out; callers then
        // continue with whatever component may be null.
        Log.getInstance(this.getClass()).info(
                "--------- 未捕捉到的异常 ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * 初始化自定义事件
     * @throws Exception
     */
    private void initConnections() throws Exception {
        gettxtTitle().addFocusListener(ivjEventHandler);
        gettxtRemark().addFocusListener(ivjEventHandler);
    }

    /**
     * 界面初始化
     */
    private void initialize() {
        // Layout failures are caught here, but the chart model wiring below still runs because it
        // sits outside this try.
        try {
            setLayout(new BorderLayout());
            setName("DetailDefineUI");
            setPreferredSize(new Dimension(774, 800));
            setSize(700, 430);
            // A minimum width of 350 with a height of 1 lets the container shrink this panel
            // vertically almost freely.
            setMinimumSize(new Dimension(350, 1));
            
            add(getstaDefine(), "West");
            add(getTitlePanel(), "North");
            add(getUIScrollPane(), "Center");
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Creating the chart models here also subscribes each definer to its model before any data
        // arrives.
        getanayDefine().setChartModel(getAnayChartModel());
        getstaDefine().setChartModel(getStaChartModel());
    }

    /**
     * 将父面板的数据派遣到当前的Model中,在此清空数据
     */
    public Object invoke(Object objData, Object objUserData) {
        try {
            // A null operation string does nothing; strings other than the two localized
            // operations are silently ignored too.
            if (objUserData != null) {
                String strOperation = (String) objUserData;
                //新增
                if (strOperation.equals(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20023030", "UPP20023030-000406")
                        )) {
                    // Both chart models are cleared before loading, otherwise rows from the
                    // previous format would remain.
                    getAnayChartModel().removeAll();
                    getStaChartModel().removeAll();
                    // Removing and then re-adding the listener leaves this panel subscribed before
                    // setVO, so the new VO's change events update the fields.
                    getCardModel().removePropertyChangeListener(this);
                    getCardModel().addPropertyChangeListener(this);
                    // Starts from an initialized VO; only the book and corporation keys are filled
                    // from the environment.
                    MultiFormatVO multivo=new MultiFormatVO();
                    multivo.initVO();
                    // Needs m_parent, which showMe sets, and a GlorgbookVO stored under
                    // "pk_glorgbook". Any failure here is logged and shown, and null is still returned.
                    multivo.setPk_glorgbook(((GlorgbookVO)m_parent.getClientEnvironment().getValue("pk_glorgbook")).getPrimaryKey());
                    multivo.setPk_corp(m_parent.getClientEnvironment().getCorporation().getPk_corp());
                    getCardModel().setVO(multivo);
                    getanayDefine().setCardModel(getCardModel());
                    getstaDefine().setCardModel(getCardModel());
                    // A new row is appended to each chart model after loading; the next button
                    // later leaves each model's last row out.
                    getAnayChartModel().addNewVO();
                    getStaChartModel().addNewVO();
                    // 设置名称说明
                    gettxtRemark().setText(multivo.getRemark());
                    gettxtTitle().setText(multivo.getMulticolName());
                    //修改
                } else if (strOperation.equals(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000407")
                        )) {
                    getAnayChartModel().removeAll();
                    getStaChartModel().removeAll();
                    // The listener is detached while a blank initialized VO is set, so any events
                    // from that reset skip this panel, then reattached before the real VO arrives.
                    getCardModel().removePropertyChangeListener(this);
                    MultiFormatVO vo=new MultiFormatVO();
                    vo.initVO();
                    getCardModel().setVO(vo);
                    getCardModel().addPropertyChangeListener(this);
                    // If the card model reports keys 8 and 9 here, propertyChange copies the
                    // stored analysis and statistics rows into the chart models.
                    getCardModel().setVO((MultiFormatVO) objData);
                    getanayDefine().setCardModel(getCardModel());
                    getstaDefine().setCardModel(getCardModel());
                    // Key 5 holds the statistics column type as an Integer; it is pushed to the
                    // statistics definer directly.
                    Integer iTemp = (Integer) getCardModel().getValue(5);
                    getstaDefine().setStatcolType(iTemp);
                    getAnayChartModel().addNewVO();
                    getStaChartModel().addNewVO();
                    // 设置名称说明
                    gettxtRemark().setText(((MultiFormatVO) objData).getRemark());
                    gettxtTitle().setText(
                            ((MultiFormatVO) objData).getMulticolName());
                }
            }
        } catch (Throwable e) {
            Log.getInstance(this.getClass()).error(e);
            showErrorMessage(e.getMessage());
        }
        // Always returns null; errors are shown to the user instead of being propagated.
        return null;
    }

    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * 主方法,供测试使用
     * @param args
     */
    public static void main(String[] args) {
        // Stand-alone launcher that shows the panel in a frame with no parent, so buttons that
        // need m_parent will fail.
        try {

            javax.swing.JFrame frame = new javax.swing.JFrame();
            DetailDefineUI aDetailDefineUI;
            aDetailDefineUI = new DetailDefineUI();
            frame.setContentPane(aDetailDefineUI);
            frame.setSize(aDetailDefineUI.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // After the frame is shown, its insets are known, so the size is grown to keep the
            // panel's own size as the content area.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * 功能：下一步关闭后
     */
    public void nextClosed(){
        // Re-subscribes this panel, which the next button detaches before building the preview.
        getCardModel().removePropertyChangeListener(this);
        getCardModel().addPropertyChangeListener(this);
    }
    /**
     * Each button is recognized by comparing its name with the localized text, so the names must
     * match the NCLangRes entries used in the constructors.
     */
    public void onButtonClicked(ButtonObject bo) {
        try {
            if (bo.getName().equals(nc.ui.ml.NCLangRes
                    .getInstance().getStrByID("20023030",
                            "UPP20023030-000416")//"上一步"
                    )) {
                // Going back closes this step in the parent and stops listening to the card model.
                m_parent.closeMe();
                getCardModel().removePropertyChangeListener(this);
            }
            if (!bo.getName().equals(NCLangRes.getInstance().getStrByID(
                    "20023030", "UPP20023030-000417")//"下一步"
            ))
                return;
            // Stops listening before the collected arrays are written back, so the setValue calls
            // for keys 8 and 9 don't re-add rows through propertyChange.
            getCardModel().removePropertyChangeListener(this);
            // An empty analysis model is rejected first, which also keeps the array length below
            // from going negative.
            if (getAnayChartModel().getSize() == 0) {
                throw new Exception(nc.ui.ml.NCLangRes.getInstance()
                        .getStrByID("20023030", "UPP20023030-000420"));
            }
            // Copies every row except the last, e.g. a model of size 4 yields 3 analysis VOs.
            AnalysisVO[] analysysvos = new AnalysisVO[getAnayChartModel()
                    .getSize() - 1];
            HashMap tmpAnalyItemMap=new HashMap();           
            for (int i = 0; i < analysysvos.length; i++) {
                analysysvos[i] = (AnalysisVO) getAnayChartModel().getVO(i);
                // Rows with a null analysis key are skipped by the duplicate check; two rows with
                // the same non-null key abort with an error.
                if(analysysvos[i].getPk_AnalycolValue()!=null){
                 if(tmpAnalyItemMap.get(analysysvos[i].getPk_AnalycolValue())!=null)
                     throw new Exception(nc.ui.ml.NCLangRes.getInstance()
                                .getStrByID("20023030", "UPP20023030-000560"));
                tmpAnalyItemMap.put(analysysvos[i].getPk_AnalycolValue(),"");
                }
            }
            getCardModel().setValue(8, analysysvos);

            if (getStaChartModel().getSize() == 0) {
                throw new Exception(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000421"));
            }
            // When the statistics type is 2 and the model holds just one row, the copy below would
            // produce no rows, so the step stops with a message.
            if(getCardModel().getValue(5).equals(new Integer(2))&&getStaChartModel().getSize()==1){
                showErrorMessage(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000643"));
                return;
            }
            // Like the analysis rows, the last statistics row is left out, e.g. size 3 gives 2
            // StatVOs.
            StatVO[] statvos = new StatVO[getStaChartModel().getSize() - 1];

            for (int i = 0; i < statvos.length; i++) {
                statvos[i] = (StatVO) getStaChartModel().getVO(i);
            }
            getCardModel().setValue(9, statvos);
            // The parent switches to the preview step, which receives the filled card model
            // through invoke with the "setmodel" operation.
            IUiPanel previewer = (IUiPanel) m_parent.showNext("nc.ui.gl.multibooksdef.Preview");
            previewer.invoke(getCardModel(), "setmodel");
        } catch (Throwable e) {
            Log.getInstance(this.getClass()).error(e);
            showErrorMessage(e.getMessage());
        }
    }

    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // Property names must be numeric strings; any other name throws NumberFormatException.
        int intKey = Integer.parseInt(evt.getPropertyName());
        Object objValue = evt.getNewValue();
        // Keys 2 and 3 refresh the text fields, 5 and 6 set the column types on the two definers,
        // and 8 and 9 append rows to the chart models; other keys are ignored.
        switch (intKey) {
        case 2:
            gettxtTitle().setText((String) objValue);
            break;
        case 3:
            gettxtRemark().setText((String) objValue);
            break;
        case 5:
            getstaDefine().setStatcolType((Integer) objValue);
            break;
        case 6:
            getanayDefine().setAnalycolType((String) objValue);
            break;
        case 8: {
            AnalysisVO[] voAnaly = (AnalysisVO[]) (objValue);
            // A null array adds nothing, thanks to the null check in the loop condition.
            for (int i = 0; voAnaly != null && i < voAnaly.length; i++) {
                getAnayChartModel().addVO(voAnaly[i]);
            }
        }
            break;
        case 9: {
            StatVO[] vos = (StatVO[]) (objValue);
            for (int i = 0; vos != null && i < vos.length; i++) {
                getStaChartModel().addVO(vos[i]);
            }
        }
        default:
            break;
        }
    }
    public void removeListener(Object objListener, Object objUserdata) {
    }
    /**
     * @param newM_anayModel model to set
     */
    public void setAnayModel(AnayDefineModel newM_anayModel) {
        // Only models built by getAnayChartModel get the analysis definer registered; a model
        // passed here is stored as given.
        m_anayModel = newM_anayModel;
    }
    private void setCardModel(CardModel cardModel){
        
    }
    /**
     * @param newM_staModel model to set
     */
    public void setStaModel(StaDefineModel newM_staModel) {
        m_staModel = newM_staModel;
    }
    
    /**
     * 在上级容器中显示本界面并记录上级容器
     */
    public void showMe(IParent p_parent) {
        // Clears everything the parent's UI manager holds, so this panel becomes its only content.
        p_parent.getUiManager().removeAll();
        p_parent.getUiManager().add(this, getName());
        // For a ToftPanel parent, the status bar shows the book name from the client environment;
        // a missing or non-GlorgbookVO "pk_glorgbook" value would fail here before m_parent is
        // set.
        if (p_parent instanceof ToftPanel) {
            ToftPanel toftPanel = (ToftPanel) p_parent;
            String orgbookname=((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getGlorgbookname();

            toftPanel.updateStatusBarAccountMsg(orgbookname);
           }
           m_parent = p_parent;
    }

    /**
     * Remark text is stored under key 3, matching the key propertyChange uses to refresh this
     * field.
     */
    public void txtRemark_FocusLost(FocusEvent focusEvent) {      
        getCardModel().setValue(3, gettxtRemark().getText());
    }

    /**
     * Title text is stored under key 2, matching the key propertyChange uses to refresh this
     * field.
     */
    public void txtTitle_FocusLost(FocusEvent focusEvent) {        
        getCardModel().setValue(2, gettxtTitle().getText());
    }
    private UIScrollPane UIScrollPane = null;
    /**
     * Lazily wraps the analysis definer so its fixed preferred size can scroll inside the center
     * area.
     */
    private UIScrollPane getUIScrollPane() {
    	if (UIScrollPane == null) {
    		UIScrollPane = new UIScrollPane();
    		UIScrollPane.setViewportView(getanayDefine());
    	}
    	return UIScrollPane;
    }
}
