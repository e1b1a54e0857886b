/*
 * Hosts the voucher list: ListUi fills the centre and is wired to ListModel, so the UI draws model
 * property changes and reports user events back to this view. A click first looks up the
 * button-to-function map filled by installButtonFunction, and ListModel runs the function it
 * finds. Only unmapped buttons fall through to dispatch on the tag that getButtons copies from
 * each button code. Opening a voucher goes through the host's UiManager once showMe has supplied a
 * parent, and through a modal browser dialog before that. nextClosed and invoke feed results back
 * into the model.
 */
package nc.ui.gl.voucherlist;

import java.util.HashMap;

import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.gl.voucherquery.QueryConditionDialog;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IPara;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.MessageListener;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 凭证列表（凭证处理）节点：查询对话框、凭证列表 ListUi 及其模型 ListModel。
 * 按钮按编码（查询、卡片显示、刷新、打印、导出、导入、返回）处理；子类用 installButtonFunction
 * 把按钮绑定到功能码（SIGN、CHECK、TALLY……），由模型调度对应的操作模型。
 * 双击或“卡片显示”在 UiManager 中打开凭证卡片。
 */
public class ListView extends ToftPanel implements IListView, IUiPanel, IPara {
	protected ButtonObject m_printButton = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000012"),
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000012"), 2, "打印");

	/**
	 * Built on the first getButtons call and reused afterwards, so tags are assigned only once.
	 */
	private ButtonObject[] m_arryDefaultButtons;
	private ButtonObject m_qryButton = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242"),
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242"), 2, "查询");
	private ButtonObject m_viewButton = new ButtonObject(
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH021"),
			nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UCH021"), 2, "卡片显示");
	private ButtonObject m_refButton = new ButtonObject(
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"),
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477"), 2, "刷新");

	private ButtonObject m_exportButton = new ButtonObject("导出", "导出到 Excel", 2, "导出");
	private ButtonObject m_importButton = new ButtonObject("导入", "从 Excel 导入", 2, "导入");

	private ListUi m_listui;
	private ListModel m_listmodel;
	private QueryConditionDialog m_querydlg;
	/** 按钮到功能码 */
	private HashMap<ButtonObject, String> m_buttonfunctions = new HashMap<ButtonObject, String>();
	/**
	 * Set only by showMe; while it is null, enterVoucher shows a modal dialog instead of the card
	 * and the return tag does nothing.
	 */
	protected IParent m_parent;
	/**
	 * Created on the first card opening and reused, so its list peer listener is registered only
	 * once.
	 */
	private VoucherBridge m_voucherbridge;

	public ListView() {
		super();
		initialize();
	}

	/**
	 * Wires both directions before any query can run: the UI listens to model property changes,
	 * and the model holds the UI through setUI.
	 */
	private void initialize() {
		setName("ListView");
		setLayout(new java.awt.BorderLayout());
		add(getListUi(), java.awt.BorderLayout.CENTER);
		getListUi().setListmodel(getListModel());
		getListUi().addListViewListener(this);
		getListModel().addPropertyChangeListener(getListUi());
		getListModel().setUI(getListUi());
		// Runs from the constructor, so an override in a subclass executes before that subclass's
		// own field initialisers.
		initQuerydlg();
	}

	public ListUi getListUi() {
		if (m_listui == null)
			m_listui = new ListUi();
		return m_listui;
	}

	public ListModel getListModel() {
		if (m_listmodel == null)
			m_listmodel = new ListModel();
		return m_listmodel;
	}

	/**
	 * 初始化查询对话框：当前账簿、会计期间和用户。
	 */
	protected void initQuerydlg() {
		m_querydlg = new QueryConditionDialog(this);
		// Falls back to a fixed module code when none is set.
		m_querydlg.setModulecode(getModuleCode() == null ? "20021005" : getModuleCode());
		m_querydlg.setPk_orgbook(VoucherDataCenter.getClientPk_orgbook());
		m_querydlg.setYearPeriod(VoucherDataCenter.getClientYear(), VoucherDataCenter.getClientPeriod());
		m_querydlg.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
	}

	public QueryConditionDialog getQuerydlg() {
		return m_querydlg;
	}

	public ButtonObject[] getButtons() {
		if (m_arryDefaultButtons == null) {
			m_arryDefaultButtons = new ButtonObject[] { m_qryButton, m_viewButton, m_refButton, m_printButton, m_exportButton, m_importButton };
			catButtonTag(m_arryDefaultButtons);
		}
		return m_arryDefaultButtons;
	}

	public String getTitle() {
		return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242");
	}

	/**
	 * 以按钮编码作为其标签，onButtonClicked 按标签分派。
	 */
	protected void catButtonTag(ButtonObject[] buttons) {
		for (int i = 0; i < buttons.length; i++)
			buttons[i].setTag(buttons[i].getCode());
	}

	/**
	 * 按钮的初始状态：全部可用，各操作自己检查选中的凭证。
	 */
	protected void initButtonState(ButtonObject[] buttons) {
		for (int i = 0; i < buttons.length; i++)
			buttons[i].setEnabled(true);
	}

	/**
	 * 把按钮绑定到功能码，点击时由模型调度该功能的操作模型。
	 */
	public void installButtonFunction(ButtonObject button, String function) {
		m_buttonfunctions.put(button, function);
	}

	public void onButtonClicked(ButtonObject bo) {
		try {
			// The function map is checked first, so a button installed with a function never
			// reaches the tag branches below, even when its tag matches one of them.
			String function = m_buttonfunctions.get(bo);
			if (function != null) {
				getListModel().doOperation(function);
				if ("TALLYBATCH".equals(function)) // it tallies the period on the server: the list reads the new states
					getListModel().refresh();
				return;
			}
			String tag = bo.getTag();
			if ("查询".equals(tag)) {
				// A cancelled dialog leaves the list unchanged; an accepted one queries with its
				// single condition wrapped in an array.
				if (getQuerydlg() != null && getQuerydlg().showModal() == UIDialog.ID_OK)
					getListModel().query(new VoucherQueryConditionVO[] { getQuerydlg().getConditionVO() });
			} else if ("卡片显示".equals(tag)) {
				enterVoucher();
			} else if ("刷新".equals(tag)) {
				getListModel().refresh();
			} else if ("打印".equals(tag)) {
				getListModel().print();
			} else if ("导出".equals(tag)) {
				// 选中的凭证经导出编辑器写入用户选定的 Excel 文件
				new nc.ui.gl.excel.ExcelImporter().exportToExcel(new EditorAgent(this), this);
			} else if ("导入".equals(tag)) {
				// 用户选定的文件逐行导入为凭证并保存，日志写在文件旁
				nc.ui.gl.excel.ExcelImporter importer = new nc.ui.gl.excel.ExcelImporter();
				EditorAgent agent = new EditorAgent(this);
				nc.ui.gl.excel.ExcelImportInfo info = importer.importFromExcel(this, agent.getInputItems());
				// A null result means nothing was chosen, so no import runs and the list is not
				// refreshed.
				if (info != null) {
					GlDataImporter dataImporter = new GlDataImporter(agent, info, importer.getLogFileName());
					dataImporter.start();
					if (dataImporter.isAllOK())
						showHintMessage(dataImporter.getMessage());
					else
						showErrorMessage(dataImporter.getImportingMessage());
					// Refreshed whether or not every row succeeded, so partly imported vouchers
					// show up.
					getListModel().refresh();
				}
			} else if ("返回".equals(tag)) {
				if (m_parent != null)
					m_parent.closeMe();
			}
		} catch (GlBusinessException e) {
			// Business errors show only their message, without the stack trace that other
			// exceptions print below.
			showErrorMessage(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage(e.getMessage());
		}
	}

	/**
	 * 在卡片中显示第一张选中的凭证。
	 */
	public void enterVoucher() {
		// Null when nothing is selected, which ends in a warning.
		VoucherVO voucher = (VoucherVO) getListModel().getParameter("vouchervo");
		if (voucher == null) {
			showWarningMessage(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000082"));
			return;
		}
		if (m_parent == null) {
			nc.ui.gl.pubvoucher.VoucherBrowserDialog dlg = new nc.ui.gl.pubvoucher.VoucherBrowserDialog(this);
			dlg.setVoucherPK(voucher.getPk_voucher());
			dlg.showModal();
			return;
		}
		if (m_voucherbridge == null) {
			// The first opening creates the bridge by class name; later openings pass the existing
			// instance to showNext.
			m_voucherbridge = (VoucherBridge) m_parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge");
			m_voucherbridge.addListener(new nc.ui.gl.vouchercard.VoucherListPeer(getListModel()), "IPeerListener");
		} else
			m_parent.showNext(m_voucherbridge);
		// The voucher key is set after the bridge is shown, on both the new and the reused path.
		m_voucherbridge.setVoucherPk(voucher.getPk_voucher());
	}

	public void addListener(Object listener, Object userData) {
		// Listeners of any other type are ignored, and the user data is not used.
		if (listener instanceof MessageListener)
			addMessageListener((MessageListener) listener);
	}

	public void removeListener(Object listener, Object userData) {
		if (listener instanceof MessageListener)
			removeMessageListener((MessageListener) listener);
	}

	/**
	 * 接收查询条件（查询并显示）或一组凭证（直接显示）。
	 */
	public Object invoke(Object objData, Object objUserData) {
		try {
			// Data of any other type is ignored, and the method always returns null.
			if (objData instanceof VoucherQueryConditionVO)
				getListModel().query(new VoucherQueryConditionVO[] { (VoucherQueryConditionVO) objData });
			else if (objData instanceof VoucherQueryConditionVO[])
				getListModel().query((VoucherQueryConditionVO[]) objData);
			else if (objData instanceof VoucherVO[])
				getListModel().setVoucherVOs((VoucherVO[]) objData);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including one from the model, reaches the caller as a
			// GlBusinessException that carries only the message.
			throw new GlBusinessException(e.getMessage());
		}
		return null;
	}

	/**
	 * 卡片关闭后刷新列表，显示卡片上的修改。
	 */
	public void nextClosed() {
		try {
			getListModel().refresh();
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMessage(e.getMessage());
		}
	}

	public void showMe(IParent parent) {
		m_parent = parent;
		// Clears everything the UiManager holds before adding this panel under its name, so the
		// list replaces the current content.
		parent.getUiManager().removeAll();
		parent.getUiManager().add(this, getName());
	}
}
