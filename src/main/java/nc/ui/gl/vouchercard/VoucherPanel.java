/*
 * Builds a voucher card panel from a control, a model and a view, and creates a fresh set of all
 * three in the constructor. If a getter finds its part missing, it recreates and reinstalls that
 * part. setVO fills in a default module code when none is set. It then resolves the UI
 * configuration for the voucher's book, the current user and the module, and hands the voucher to
 * the model. A configuration is looked up in a local map, then GlBizzDocAccessor, then the remote
 * service, then the system default. Only the first configuration found is ever applied to a panel.
 */
package nc.ui.gl.vouchercard;

import java.awt.BorderLayout;
import java.util.HashMap;

import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.uicfg.AbstractBasicPane;
import nc.ui.gl.uicfg.IBasicControl;
import nc.ui.gl.uicfg.IBasicModel;
import nc.ui.gl.uicfg.IBasicView;
import nc.ui.gl.voucher.reg.VoucherFunctionRegister;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.uicfg.voucher.VoucherConfigVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;

/**
 * 凭证UI面板基类。<br>
 * 将Model/Controller/View封装在一起。
 * 
 * <pre>
 *           视图面板
 *           ^|
 *            |
 *           v
 *         控制器<--->模型
 * </pre>
 * 
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class VoucherPanel extends AbstractBasicPane {
    /**
     * <pre>
     * 模块编码
     * </pre>
     */
    String m_modulecode;

    //当前账簿pk
    String m_glorgbook;

    // 按 账簿+用户+模块 缓存的界面配置
    private HashMap<String, UIConfigVO> uiConfigMap = new HashMap<String, UIConfigVO>();

    // Set by the first setUIConfig call that applies a configuration. Later calls still fill
    // uiConfigMap but never apply another configuration, so a panel keeps the first one it
    // received.
    private boolean hasSeted = false;

    /**
     * VoucherPanel 构造子。
     */
    public VoucherPanel() {
        super();

        // Runs after super() so the control, model and view exist before any getter or setVO call.
        initialize();
    }

    public void addListener(Object okey, Object listener) {
        if (getVoucherModel() != null) {
            // The listener is registered on the model under okey; this panel keeps no reference to
            // it.
            getVoucherModel().addListener(okey, listener);
        }

    }

    @Override
    protected IBasicControl createDefaultControl() {
        return createVoucherControl();
    }

    @Override
    protected IBasicModel createDefaultModel() {
        return createVoucherModel();
    }

    @Override
    protected IBasicView createDefaultView() {
        return createVoucherView();
    }

    private VoucherControl createVoucherControl() {
        VoucherControl tmp_VoucherControl;
        tmp_VoucherControl = new VoucherControl();
        return tmp_VoucherControl;
    }

    private VoucherModel createVoucherModel() {
        VoucherModel tmp_VoucherModel;
        tmp_VoucherModel = new VoucherModel();
        return tmp_VoucherModel;
    }

    private VoucherUI createVoucherView() {
        VoucherUI tmp_VoucherView;
        tmp_VoucherView = new VoucherUI();
        return tmp_VoucherView;
    }

    public IVoucherControl getVoucherControl() {
        IVoucherControl m_VoucherControl;
        // The cast throws ClassCastException if a control of another type was installed. A null
        // control is replaced by a new VoucherControl, which is also installed.
        m_VoucherControl = (IVoucherControl) getControl();
        if (m_VoucherControl == null) {
            m_VoucherControl = createVoucherControl();
            setVoucherControl(m_VoucherControl);
        }
        return m_VoucherControl;
    }

    public IVoucherModel getVoucherModel() {
        IVoucherModel m_VoucherModel;
        m_VoucherModel = (IVoucherModel) getModel();
        if (m_VoucherModel == null) {
            m_VoucherModel = createVoucherModel();
            setVoucherModel(m_VoucherModel);
        }
        return m_VoucherModel;
    }

    public IVoucherView getVoucherUI() {
        IVoucherView m_VoucherView;
        m_VoucherView = (IVoucherView) getView();
        if (m_VoucherView == null) {
            m_VoucherView = createVoucherView();
            setVoucherUI(m_VoucherView);
        }
        return m_VoucherView;
    }

    private void initialize() {
        setLayout(new BorderLayout());
        setVoucherControl(createVoucherControl());
        setVoucherModel(createVoucherModel());
        setVoucherUI(createVoucherView());
    }

    /**
     * <pre>
     * 初始化UI。
     * </pre>
     */
    public void initUI(String modulecode) {
        try {
            // 设置模块编码。
            m_modulecode = modulecode;
        }
        catch (Exception e) {
        }
    }

    @Override
    public void installOperation(String operationkey) {
        // The operation key is resolved to a class by VoucherFunctionRegister, and the model
        // receives both the key and that class.
        getVoucherModel().installOperationModel(operationkey, VoucherFunctionRegister.getOperationClass(operationkey));
    }

    public boolean isEditing() {
        return getVoucherUI().isEditing();
    }

    public void setEditable(boolean isEditable) {
        getVoucherUI().setEditable(isEditable);
    }

    public void setModuleCode(String code) {
        m_modulecode = code;
    }

    public void setUIConfig(String pk_glorgbook, String userid, String modulecode) {
        // The three values are joined with no separator, and a null part becomes "null". For
        // example, book "B1", user "U2" and module "M3" give the key "B1U2M3".
        String key = pk_glorgbook + userid + modulecode;

        UIConfigVO v = uiConfigMap.get(key);
        if (v == null) {
            // The accessor is queried with the same concatenated key as the local map.
            v = GlBizzDocAccessor.getInstance().getVoucherConfigVO(pk_glorgbook + userid + modulecode);
            if (v == null) {
                try {
                    v = GLPubProxy.getRemoteVoucherConfig().load(pk_glorgbook, userid, modulecode,
                            this.getClass().getName(), null, null);
                }
                catch (BusinessException e) {
                    // Only the message of the remote failure is kept in the GlBusinessException;
                    // its cause is not attached.
                    throw new GlBusinessException(e.getMessage());
                }
            }
            if (v == null) {
                v = VoucherConfigVO.getSysDefaultVO();
            }
            // A null result is not cached, so a later call with the same key repeats the whole
            // lookup.
            if (v != null) {
                uiConfigMap.put(key, v);
            }
        }

        // The configuration is applied at most once per panel, so a later voucher from another
        // book or module keeps the first configuration.
        if (v != null && !hasSeted) {
            setUIConfigVO(v);
            hasSeted = true;
        }
    }

    @Override
    public void setVO(Object vo) {

        //模块编码为空时使用默认模块编码。
        if (m_modulecode == null) {
            // Used only when neither initUI nor setModuleCode has set a code.
            m_modulecode = "20021005";
        }

        // A non-null vo must be a VoucherVO, or the cast throws. The configuration is resolved
        // only when the voucher names a book, and the current client user supplies the user key.
        if (vo != null && ((VoucherVO) vo).getPk_glorgbook() != null) {
            setUIConfig(((VoucherVO) vo).getPk_glorgbook(), ClientEnvironment.getInstance().getUser().getPrimaryKey(),
                    m_modulecode);
        }

        // This runs even when vo is null or no configuration was resolved.
        getVoucherModel().setValue(-1, new Integer(0), vo);
    }

    public void setVoucherControl(IVoucherControl vouchercontrol) {
        setControl(vouchercontrol);
    }

    public void setVoucherModel(IVoucherModel vouchermodel) {
        setModel(vouchermodel);
    }

    public void setVoucherUI(IVoucherView voucherview) {
        setView(voucherview);
    }

    public void startEditing() {
        getVoucherUI().startEditing();
    }

    public void stopEditing() {
        getVoucherUI().stopEditing();
    }

    public String getPk_glorgbook() {
        if (m_glorgbook == null) {
            // The first call fixes the value, so a later change of the client book is not seen by
            // this panel.
            m_glorgbook = VoucherDataCenter.getClientPk_orgbook();
        }
        return m_glorgbook;
    }
}
