package nc.ui.gl.vouchercard;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.uicfg.ButtonRegistVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.glpub.GlBusinessException;

/**
 * The voucher card node: a VoucherPanel laid out by the card's configuration for the org book,
 * user and module. Its buttons come from that configuration; each hands on to the operation model
 * installed under its function. In the prepare module the card opens on a new voucher.
 */
public class VoucherToftPanel extends ToftPanel implements IUiPanel {
	private static final long serialVersionUID = 1L;

	/** The operation that starts a new voucher on the prepare card. */
	static final String ADDVOUCHER = "ADDVOUCHER";

	protected boolean isUILoaded = false;
	protected UIConfigVO uiconfigvo = null;

	private VoucherPanel m_voucherpanel;
	/** The top-level buttons, in the configuration's order. */
	private final List<ButtonObject> m_buttons = new ArrayList<ButtonObject>();
	/** Each button's function (operation key). */
	private final Map<ButtonObject, String> m_functions = new HashMap<ButtonObject, String>();

	public VoucherToftPanel() {
		super();
		add(getVoucherPanel(), BorderLayout.CENTER);
	}

	public VoucherPanel getVoucherPanel() {
		if (m_voucherpanel == null) {
			m_voucherpanel = new VoucherPanel();
			m_voucherpanel.addListener("ToftPanel", this);
			m_voucherpanel.addListener("IPeerListener", new VoucherListPeer(null));
		}
		return m_voucherpanel;
	}

	@Override
	public String getTitle() {
		return getFrame() != null && getFrame().getNodeName() != null ? getFrame().getNodeName() : "凭证";
	}

	/** The function of the module, as the operation models ask for it ("preparevoucher", ...). */
	public String getFunctionName() {
		String code = getModuleCode();
		if ("20021005".equals(code) || "20023040".equals(code))
			return "preparevoucher";
		if ("20021010".equals(code))
			return "signvoucher";
		if ("20021015".equals(code))
			return "checkvoucher";
		if ("20021020".equals(code))
			return "tallyvoucher";
		if ("20021025".equals(code))
			return "queryvoucher";
		if ("20021030".equals(code))
			return "offsetvoucher";
		return "voucherbridge";
	}

	/** Lays the card out by its configuration, installs its buttons and, to prepare, starts a new voucher. */
	@Override
	protected void postInit() {
		if (getParameter("modulecode") != null)
			setModuleCode(getParameter("modulecode"));
		getVoucherPanel().setModuleCode(getModuleCode());
		String pk_glorgbook = VoucherDataCenter.getClientPk_orgbook();
		String user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		UIConfigVO v = GlBizzDocAccessor.getInstance().getVoucherConfigVO(pk_glorgbook + user + getModuleCode());
		if (v == null)
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000059"));
		getVoucherPanel().setUIConfig(pk_glorgbook, user, getModuleCode());
		if (v.getButtons() != null)
			installButtons(null, v.getButtons());
		uiconfigvo = v;
		getVoucherPanel().installOperation("ADDEMPTYDETAIL");
		getVoucherPanel().installOperation("CONFIRMSAVE");
		getVoucherPanel().installOperation("CLEAROTHERVOUCHERTAB");
		prepareButtons();
		isUILoaded = true;
		if ("preparevoucher".equals(getFunctionName())) {
			getVoucherPanel().getVoucherModel().installOperationModel(ADDVOUCHER, "nc.ui.gl.voucher.opmodels.AddVoucherOperationModel");
			getVoucherPanel().getMasterModel().setParameter("editable", Boolean.TRUE);
			getVoucherPanel().doOperation(ADDVOUCHER);
		}
	}

	/** Makes the buttons of the registrations (under the parent, or at the top) and installs their operations. */
	protected void installButtons(ButtonObject parent, ButtonRegistVO[] buttons) {
		for (ButtonRegistVO reg : buttons) {
			ButtonObject bo = new ButtonObject(reg.getButtonName(), reg.getButtonTag(), 0, reg.getButtonFuncCode());
			if (parent == null)
				m_buttons.add(bo);
			else
				parent.addChildButton(bo);
			if (reg.getButtonFunction() != null) {
				m_functions.put(bo, reg.getButtonFunction());
				getVoucherPanel().installOperation(reg.getButtonFunction());
			}
			if (reg.getChildButton() != null)
				installButtons(bo, reg.getChildButton());
		}
	}

	/** Puts the installed buttons on the toolbar. */
	protected void prepareButtons() {
		setButtons(m_buttons.toArray(new ButtonObject[m_buttons.size()]));
	}

	@Override
	public void onButtonClicked(ButtonObject bo) {
		String function = m_functions.get(bo);
		if (function == null)
			return;
		try {
			getVoucherPanel().doOperation(function);
		} catch (RuntimeException e) {
			showErrorMessage(e.getMessage());
		}
	}

	/** "showVoucher" shows the voucher given; the other requests are the panel's listeners'. */
	public Object invoke(Object data, Object userData) {
		if ("showVoucher".equals(userData) && data instanceof VoucherVO)
			getVoucherPanel().setVO(data);
		return null;
	}

	/** The listener is the voucher model's under the key given (e.g. "IPeerListener"). */
	public void addListener(Object listener, Object userData) {
		getVoucherPanel().addListener(userData, listener);
	}

	public void removeListener(Object listener, Object userData) {
	}

	public void nextClosed() {
	}

	public void showMe(IParent parent) {
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, getName());
	}
}
