/*
 * Shows a dialog that lists amortization header records for the current accounting month so the
 * user can pick one. Construction builds the layout through lazy getters: the dialog panel pulls
 * in the bill list and the button bar, and the bill list loads its template under the node key set
 * in the constructor. Refresh asks the amortization query service for records using the login
 * month and the organization book from the client environment, then fills the list header. OK
 * closes the dialog only when a row is selected, and Cancel always closes it.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.gl.amortize.setting.IAmorSettingQryService;
import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.bill.BillListPanel;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;

public class CycleVoucherDlg extends UIDialog implements ActionListener{

	private static final long serialVersionUID = 1L;
	private UIButton sureBtn = null;
	private UIButton cancelBtn = null;
	private UIButton freshBtn = null;
	private UIPanel panel = null;
	private UIPanel btnPanel = null;
	private Box btnBox = null;
	private String nodekey;
	private UICheckBox ivjchkUnTillied = null;
	private ClientEnvironment m_ceSingleton = null;
	/**
	 * Looked up through NCLocator on the first refresh and reused on every later call.
	 */
	private IAmorSettingQryService qryService;

	public CycleVoucherDlg(Container parent) {
		super(parent);
		// Must be set before init, because building the list panel loads its template with this
		// key.
		setNodekey("20021005");
		try {
			// Any failure while building the layout is only logged, so construction still
			// completes with whatever parts were built.
			init();
		} catch (Exception e) {
			nc.bs.logging.Logger.error(e.getMessage(), e);
		}

	}

	/**
	 * Stays null until getBillListPanel first runs.
	 */
	private BillListPanel listPanel;

	private void init() {
		this.setSize(UIManager.getInt("DialogType1.width"), UIManager
				.getInt("DialogType1.height"));
		try {
			this.add(getUIDialogPanel());
			this.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID(
			"20021505", "UPP20021505-000780"));
			this.setResizable(true);
		} catch (Exception e) {
			nc.bs.logging.Logger.error(e.getMessage(), e);
		}
	}
	public BillListPanel getBillListPanel() {
		if (listPanel == null) {
			try {
				// The field is assigned before the template load, so the nested getBillListPanel
				// call inside loadBillListTemplate returns this instance instead of building a
				// second one.
				listPanel = new BillListPanel();
				listPanel.setName("LIST");

			  	loadBillListTemplate();
				// Only the header table is shown, and it allows a single selected row, which is
				// the row the OK check reads.
				listPanel.getBodyUIPanel().setVisible(false);
				listPanel.setMultiSelect(false);
			} catch (java.lang.Throwable ivjExc) {
				nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
			}
		}
		return listPanel;
	}

	private void loadBillListTemplate() {
		// The template is looked up by node key plus the primary keys of the logged-in user and
		// corporation from the client environment.
		getBillListPanel().loadTemplet(
				getNodekey(),
				null,
				ClientEnvironment.getInstance().getUser().getPrimaryKey(),
				ClientEnvironment.getInstance().getCorporation().getPk_corp(),
				"amorexecute");
	}

	public Box getBtnBox() {
		if (btnBox == null) {
			btnBox = new Box(BoxLayout.PAGE_AXIS);
			btnBox.setBackground(UIManager.getColor("MessageDialog.bgcolor"));
			btnBox.add(getUIButtonPanel());
			btnBox.add(Box.createVerticalStrut(10));
		}
		return btnBox;
	}

	private UIPanel getUIDialogPanel() {
		if (panel == null) {
			try {
				panel = new UIPanel();
				panel.setName("baseFrame");
				panel.setOpaque(true);
				panel.setBackground(UIManager.getColor("MessageDialog.bgcolor"));
				panel.setLayout(new BorderLayout());
				getBillListPanel().setSize(950, 500);
				panel.add(getBillListPanel(), BorderLayout.CENTER);
				panel.add(getUIButtonPanel(), BorderLayout.SOUTH);
			} catch (Exception ivjExc) {
				nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
			}
		}
		return panel;
	}

	private UIPanel getUIButtonPanel() {
		if (btnPanel == null) {
			try {
				btnPanel = new UIPanel();
				btnPanel.setName("basebtn");
				btnPanel.setPreferredSize(new java.awt.Dimension(10, UIManager
						.getInt("dialogBtnPane.height")));
				btnPanel.setLayout(new BorderLayout());
				UIPanel ckpane = new UIPanel();
				// The checkbox sits left-aligned in the west region, and the three buttons are
				// centered beside it.
				ckpane.setLayout(new FlowLayout(FlowLayout.LEFT, CompConsts.getSpace(), UIManager.getInt("dialogBtn.vgap")));
				ckpane.add(getchkUnTillied());
				btnPanel.add(ckpane, BorderLayout.WEST);
				UIPanel btnPanepls = new UIPanel();
				btnPanepls.setLayout(new FlowLayout(FlowLayout.CENTER,
						UIManager.getInt("Button.hgap"), UIManager.getInt("dialogBtn.vgap")));
				btnPanepls.setPreferredSize(new Dimension(180, CompConsts.getTextHeight()));
				btnPanepls.add(getFreshBtn());
				btnPanepls.add(getSureBtn());
				btnPanepls.add(getCancelBtn());
				btnPanel.add(btnPanepls, BorderLayout.CENTER);
			} catch (Exception ivjExc) {
				nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
			}
		}
		return btnPanel;
	}

	private UIButton getSureBtn() {
		if (sureBtn == null) {
			try {
				sureBtn = new UIButton();
				sureBtn.setName("surebtn");
				sureBtn.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"common", "UC001-0000044"));
				sureBtn.addActionListener(this);
				sureBtn.setDefaultSize();
			} catch (Exception ivjExc) {
				nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
			}
		}
		return sureBtn;
	}

	private UIButton getCancelBtn() {
		if (cancelBtn == null) {
			try {
				cancelBtn = new UIButton();
				cancelBtn.setName("cancelbtn");
				cancelBtn.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2011", "UPP2011-000064"));
				cancelBtn.addActionListener(this);
				cancelBtn.setDefaultSize();
			} catch (Exception ivjExc) {
				nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
			}
		}
		return cancelBtn;
	}

	private UIButton getFreshBtn() {
		if (freshBtn == null) {
			try {
				freshBtn = new UIButton();
				freshBtn.setName("freshbtn");
				freshBtn.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021505", "UPP20021505-000104"));
				freshBtn.setDefaultSize();
				freshBtn.addActionListener(this);
			} catch (Exception ivjExc) {
				nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
			}
		}
		return freshBtn;
	}

	public void actionPerformed(ActionEvent e) {
		// Each button is tested with its own if, so a click runs only the branch for its source.
		if (e.getSource() == getSureBtn()) {
			int i = getBillListPanel().getHeadTable().getSelectedRow();
			// When no header row is selected, getSelectedRow returns -1 and the click is ignored,
			// so the dialog stays open.
			if (i == -1){
				return;}
			closeOK();
		}
		if (e.getSource() == getCancelBtn()) {
			closeCancel();
		}
		if(e.getSource()==getFreshBtn()){
			try {
				// The month comes from the client environment, so a refresh always queries the
				// month the user is logged into.
				String pk_accperiodmonth = ClientEnvironment.getInstance().getMonthVO().getPk_accperiodmonth();
				// getPk_orgbook returns null when no org book is stored, and that null is passed
				// to the query unchanged.
				AggAmortizeVO[] aggs = getQryService().getVOUnexcused(pk_accperiodmonth, getPk_orgbook(), UFBoolean.FALSE);
				AmortizeVO[] amortizeVOs = new AmortizeVO[aggs.length];
				// Only each aggregate's parent VO is kept. For example, 3 aggregates give 3 header
				// rows in the same order.
				for(int j = 0;j<aggs.length;j++){
					amortizeVOs[j] = (AmortizeVO)aggs[j].getParentVO();
				}
				getBillListPanel().setHeaderValueVO(amortizeVOs);
			} catch (GLBusinessException e1) {
				// Only GLBusinessException is caught, and in that case the list keeps its previous
				// rows.
				Logger.error(e1.getMessage(), e1);
			}
		}
	}

	public void setNodekey(String nodekey) {
		this.nodekey = nodekey;
	}

	public String getNodekey() {
		return nodekey;
	}
	 private ClientEnvironment getClientEnvironment() {
	        // Caches the client environment singleton on first use.
	        if (m_ceSingleton == null) {
	            m_ceSingleton = ClientEnvironment.getInstance();
	        }
	        return m_ceSingleton;
	    }

	 public final synchronized String getPk_orgbook() {
	        // When a value is stored under this key, it is cast to GlorgbookVO and its primary key
	        // is returned; otherwise the method returns null.
	        if (getClientEnvironment().getValue("pk_glorgbook") != null) {
	            return ((GlorgbookVO) getClientEnvironment().getValue("pk_glorgbook")).getPrimaryKey();
	        } else {
	            return null;
	        }
	    }
		private IAmorSettingQryService getQryService() {
			if (qryService == null) {

				qryService = (IAmorSettingQryService) NCLocator.getInstance()
						.lookup(IAmorSettingQryService.class);
			}
			return qryService;
		}
		public UICheckBox getchkUnTillied() {
			if (ivjchkUnTillied == null) {
				try {
					ivjchkUnTillied = new UICheckBox();
					ivjchkUnTillied.setName("chkUnTillied");
					ivjchkUnTillied.setText(NCLangRes.getInstance().getStrByID(
							"20021505", "UPP20021505-000198"));
					// The width is computed from the caption text, so the whole label fits.
					ivjchkUnTillied.setPreferredSize(new java.awt.Dimension(CompConsts.getCbxTxtWidth(ivjchkUnTillied.getText()),
							CompConsts.getTextHeight()));
				} catch (Throwable ivjExc) {
					nc.bs.logging.Logger.error(ivjExc.getMessage(), ivjExc);
				}
			}
			return ivjchkUnTillied;
		}
}
