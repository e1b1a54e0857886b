/*
 * Collects voucher query conditions in a dialog with two tabs, a normal condition panel and a
 * self-defined condition panel, above a strip holding two checkboxes and OK/Cancel buttons.
 * Callers set defaults through setters that mostly forward to the normal panel, show the dialog,
 * then call getConditionVO, which merges both tabs into one VoucherQueryConditionVO. When built
 * with a module code, a MyAccountPanel sits on the west side and this dialog is its listener:
 * getCondition copies every field into a MyAccountVoucherQueryVO, and setCondition writes a saved
 * one back using the same numeric keys. Child components are built lazily by getters, and
 * initialize creates them in the order that the size calculations rely on.
 */
package nc.ui.gl.voucherquery;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITabbedPane;
import nc.ui.pub.report.MyAccountPanel;
import nc.ui.pub.style.Style;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.voucherquery.QueryDefineVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.report.MyAccountDef;

/**
 * Also acts as the MyAccountListener that the west-side account panel calls back through
 * getCondition and setCondition to save and restore a full query definition.
 */
public class QueryConditionDialog extends UIDialog implements
		nc.ui.pub.report.MyAccountListener {
	private SelfDefineConditionPanel ivjSelfDefineConditionPanel1 = null;

	private UIButton ivjBnCancel = null;

	private UIButton ivjBnOK = null;

	/**
	 * One shared handler serves the OK button, the Cancel button and the tab pane. initConnections
	 * registers it after the components exist.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JPanel ivjUIDialogContentPane = null;

	private UIPanel ivjUIPanel1 = null;

	private UITabbedPane ivjUITabbedPane1 = null;

	private VoucherQueryConditionPanel ivjVoucherQueryConditionPanel1 = null;

	private UIPanel ivjuiPTree = null;

	private UICheckBox ivjChkIsAddQuery = null;

	private UICheckBox ivjChkIsShowDateQuery = null;

	/**
	 * Read only while the content pane is built. A non-null value at that point adds the account
	 * tree and widens the dialog. Only the constructor taking a module code sets it early enough,
	 * so calling setModulecode later changes checkbox texts but not the layout.
	 */
	private String modulecode;

	/**
	 * Routes each event by comparing its source to the lazily built components. Since the getters
	 * return the cached instances, identity comparison matches the registered sources.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			javax.swing.event.ChangeListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QueryConditionDialog.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == QueryConditionDialog.this.getBnCancel())
				connEtoC2(e);
		};

		public void stateChanged(javax.swing.event.ChangeEvent e) {
			if (e.getSource() == QueryConditionDialog.this.getUITabbedPane1())
				connEtoC3(e);
		};
	};

	public QueryConditionDialog(Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * The only constructor that stores modulecode before initialize runs, so it is the only one
	 * that builds the account panel layout.
	 */
	public QueryConditionDialog(String modulecode, Container parent) {
		super(parent);
		this.modulecode = modulecode;
		initialize();
	}

	public QueryConditionDialog(java.awt.Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public QueryConditionDialog(java.awt.Frame owner) {
		super(owner);
		initialize();
	}

	public QueryConditionDialog(java.awt.Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
		return;
	}

	/**
	 * Closes with OK only when the organization-book reference has a selection. A null PK array
	 * shows a localized error and keeps the dialog open.
	 */
	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (this.getVoucherQueryConditionPanel1().getRefCorp().getRefPKs() == null) {
			MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000313")
					, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000375"));
			return;
		}
		closeOK();
		return;
	}

	/**
	 * Each connEtoC wrapper catches every Throwable and passes it to handleException, so a failure
	 * in a handler is printed and never reaches the Swing event thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(javax.swing.event.ChangeEvent arg1) {
		try {
			this.uITabbedPane1_StateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Positioned against the dialog width at the moment of first call. getUIPanel1 calls it only
	 * after getUIDialogContentPane has sized the dialog.
	 */
	private UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000157"));
				ivjBnCancel.setDefaultSize();
				// x is the width minus both root-pane insets, two horizontal gaps and two button
				// widths, which puts Cancel just left of OK. Example: width 1000, insets 0, hgap
				// 10, button width 80 gives Cancel x = 1000-20-160 = 820, ending at 900, and OK x
				// = 910.
				ivjBnCancel.setBounds(
						getWidth()
								- getRootPane().getInsets().left
								- UIManager.getInt("Button.hgap") * 2
								- ivjBnCancel.getPreferredSize().width * 2
								- getRootPane().getInsets().right,
						UIManager.getInt("dialogBtn.vgap"),
						ivjBnCancel.getPreferredSize().width,
						UIManager.getInt("Button.height"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	private UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new UIButton();
				ivjBnOK.setName("SpeBtn_Red");
				ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000158"));
				ivjBnOK.setDefaultSize();
				// x is the width minus both insets, one gap and one button width, which
				// right-aligns OK. With the same numbers (1000, 0, 10, 80) OK spans 910 to 990.
				ivjBnOK.setBounds(getWidth() - getRootPane().getInsets().right
						- getRootPane().getInsets().left
						- UIManager.getInt("Button.hgap")
						- ivjBnOK.getPreferredSize().width,
						UIManager.getInt("dialogBtn.vgap"),
						ivjBnOK.getPreferredSize().width,
						UIManager.getInt("Button.height"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	private UICheckBox getChkIsAddQuery() {
		if (ivjChkIsAddQuery == null) {
			try {
				// Loads the unchecked image from the classpath. The listener below swaps between
				// it and the checked image on every state change.
				ImageIcon off = new ImageIcon(this.getClass().getClassLoader()
						.getResource("images/glvoucher/check_off.png"));
				ivjChkIsAddQuery = new UICheckBox(off);
				ivjChkIsAddQuery.setName("ChkIsAddQuery");
				ivjChkIsAddQuery.setText(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000299"));
				ivjChkIsAddQuery.setBounds(UIManager.getInt("Button.hgap"),
						UIManager.getInt("dialogBtn.vgap"),
						CompConsts.getRbtnTxtWidth(ivjChkIsAddQuery.getText())
								+ 20, CompConsts.getTextHeight());
				ivjChkIsAddQuery.setIcon(off);
				// Reloads both images on each change and picks one from the box's current selected
				// state, so the icon always follows isSelected, including for programmatic
				// setSelected calls.
				ivjChkIsAddQuery.addItemListener(new ItemListener() {

					public void itemStateChanged(ItemEvent e) {
						ImageIcon on = new ImageIcon(getClass()
								.getClassLoader().getResource(
										"images/glvoucher/check_on.png"));
						ImageIcon off = new ImageIcon(getClass()
								.getClassLoader().getResource(
										"images/glvoucher/check_off.png"));

						UICheckBox jcb = (UICheckBox) e.getItem();
						if (jcb.isSelected()) {
							jcb.setIcon(on);
						} else {
							jcb.setIcon(off);
						}
					}
				});

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChkIsAddQuery;
	}

	private UICheckBox getChkIsShowDateQuery() {
		if (ivjChkIsShowDateQuery == null) {
			try {
				ivjChkIsShowDateQuery = new UICheckBox();
				ivjChkIsShowDateQuery.setName("ChkIsShowDateQuery");
				ivjChkIsShowDateQuery.setText("显示业务日期");
				// Placed right after the add-query checkbox on the same row. Calling
				// getChkIsAddQuery here also forces that checkbox to exist, so its bounds are
				// ready first.
				ivjChkIsShowDateQuery
						.setBounds(
								StyleParams.getXByBefore(
										getChkIsAddQuery(), 1),
										getChkIsAddQuery().getY(),
								StyleParams.getCbxTxtWidth("显示业务日期"), StyleParams.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChkIsShowDateQuery;
	}

	/**
	 * Builds the result directly from the live widgets, so it reflects whatever the user left on
	 * both tabs when the dialog closed.
	 */
	public VoucherQueryConditionVO getConditionVO() {
		VoucherQueryConditionVO condvo = new VoucherQueryConditionVO();
		condvo.setNormalconditionvo(getVoucherQueryConditionPanel1()
				.getConditionVOs());
		Vector<QueryElementVO> vecR = new Vector<QueryElementVO>();
		QueryElementVO[] selfdefvo1 = getVoucherQueryConditionPanel1()
				.getSelfConditionVOs();

		boolean isMny = getVoucherQueryConditionPanel1().getCkbmnyVoucher()
				.isSelected();
		boolean isNumber = getVoucherQueryConditionPanel1()
				.getCkbnumberVoucher().isSelected();
		// Leaving both the money and the number checkbox unticked means no filter, so both flags
		// are set true. Example: neither ticked gives num=true, mny=true; only money ticked gives
		// num=false, mny=true.
		if ((!isMny) && (!isNumber)) {
			condvo.setNumVouhcer(true);
			condvo.setMnyVoucher(true);
		} else {
			condvo.setNumVouhcer(isNumber);
			condvo.setMnyVoucher(isMny);
		}
		// Self conditions from the normal panel come first, followed by those from the self-define
		// tab. Null arrays are skipped, so the combined array can be empty but is never null.
		if (selfdefvo1 != null) {
			for (int i = 0; i < selfdefvo1.length; i++) {
				vecR.addElement(selfdefvo1[i]);
			}
		}

		QueryElementVO[] selfdefvo = getSelfDefineConditionPanel1()
				.getConditionVOs();
		if (selfdefvo != null) {
			for (int i = 0; i < selfdefvo.length; i++) {
				vecR.addElement(selfdefvo[i]);
			}
		}

		// Vector.copyInto fills the array in insertion order, keeping the normal-panel entries
		// ahead of the self-define-tab entries.
		QueryElementVO[] selfconditionvo = new QueryElementVO[vecR.size()];
		vecR.copyInto(selfconditionvo);

		condvo.setSelfdefconditionvo(selfconditionvo);
		String itemvalue = (String) getVoucherQueryConditionPanel1()
				.getDisplay().getSelectdItemValue();
		// Detail display is switched on only when the selected display value equals this localized
		// text. Any other value leaves the VO's default untouched.
		if (NCLangRes.getInstance().getStrByID("20021005",
				"UPT20021005-000083").equals(itemvalue)) {
			condvo.setShowDetail(true);
		}

		return condvo;
	}

	public String getModulecode() {
		return this.modulecode;
	}

	private SelfDefineConditionPanel getSelfDefineConditionPanel1() {
		if (ivjSelfDefineConditionPanel1 == null) {
			try {
				ivjSelfDefineConditionPanel1 = new SelfDefineConditionPanel();
				ivjSelfDefineConditionPanel1.setName("SelfDefineConditionPanel1");
				ivjSelfDefineConditionPanel1.setAutoscrolls(true);
				ivjSelfDefineConditionPanel1.setPreferredSize(new java.awt.Dimension(
						200, 100));
				// Starts hidden. The tabbed pane shows it when its tab is selected.
				ivjSelfDefineConditionPanel1.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelfDefineConditionPanel1;
	}

	/**
	 * Builds the whole layout once. The later size and tree code reads
	 * ivjVoucherQueryConditionPanel1 directly, so it depends on the tabbed pane being added here
	 * first.
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
				// Adding the tabbed pane creates both condition panels, which is what makes the
				// direct field reads below non-null.
				getUIDialogContentPane().add(getUITabbedPane1(),
						java.awt.BorderLayout.CENTER);

				// Without a module code, the dialog is sized from the normal panel through the
				// superclass size helpers, plus the tab header height, and no tree is added.
				if (modulecode == null) {
					int width = getDlgWidth(this.ivjVoucherQueryConditionPanel1);
					int height = getDlgHeight(this.ivjVoucherQueryConditionPanel1)
							+ UIManager.getInt("TabbedPane.height");
					setSize(width, height);

					getUIDialogContentPane().add(getUIPanel1(),
							java.awt.BorderLayout.SOUTH);
				} else {
					// 添加我的账簿菜单栏
					UIButton btt = new UIButton();
					btt.setText("新账簿");
					btt.setDefaultSize();
					// The button created above is only measured and never added. Width is the
					// condition panel plus tree panel plus that button's width, less the empty
					// margin.
					int width = this.ivjVoucherQueryConditionPanel1.getWidth()
							+ this.getuiPTree().getWidth()
							+ btt.getPreferredSize().width
							- StyleParams.getEmptyX();
					int height = getDlgHeight(this.ivjVoucherQueryConditionPanel1)
							+ UIManager.getInt("TabbedPane.height");
					setSize(width, height);

					getUIDialogContentPane().add(getUIPanel1(),
							java.awt.BorderLayout.SOUTH);
					// Reads the current general-ledger organization book from the client
					// environment and resolves its company through getPk_corp. A null company is
					// passed on as is.
					String accPk_glorgbook = ((GlorgbookVO) ClientEnvironment
							.getInstance().getValue("pk_glorgbook"))
							.getPrimaryKey();
					String accUser = ClientEnvironment.getInstance().getUser()
							.getPrimaryKey();
					// Registering this dialog makes the account panel call getCondition when it
					// saves and setCondition when it loads a definition.
					MyAccountPanel panel = new MyAccountPanel(getModulecode(),
							getPk_corp(accPk_glorgbook), accUser,
							accPk_glorgbook);
					// 注册监听
					panel.addMyAccountListener(this);
					// 添加到面板上
					getuiPTree().add(panel);

					// The tree panel goes on the west while the tabs stay in the center and the
					// button strip in the south.
					ivjUIDialogContentPane.add(getuiPTree(),
							java.awt.BorderLayout.WEST);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setPreferredSize(new java.awt.Dimension(getWidth(),
						UIManager.getInt("dialogBtnPane.height")));
				ivjUIPanel1.setBorder(BorderFactory.createMatteBorder(1, 0, 0,
						0, Style.NCborderColor));
				// The null layout means every child keeps the absolute bounds set in its own
				// getter, so those bounds must be computed before the children are added here.
				ivjUIPanel1.setLayout(null);
				getUIPanel1().add(getChkIsAddQuery(), getChkIsAddQuery()
						.getName());
				getUIPanel1().add(getChkIsShowDateQuery(),
						getChkIsShowDateQuery().getName());
				getUIPanel1().add(getBnOK(), getBnOK().getName());
				getUIPanel1().add(getBnCancel(), getBnCancel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	private java.awt.FlowLayout getUIPanel1FlowLayout() {
		java.awt.FlowLayout ivjUIPanel1FlowLayout = null;
		try {
			ivjUIPanel1FlowLayout = new java.awt.FlowLayout();
			ivjUIPanel1FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
			ivjUIPanel1FlowLayout.setVgap(10);
			ivjUIPanel1FlowLayout.setHgap(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjUIPanel1FlowLayout;
	}

	/**
	 * Tab index 0 holds the normal condition panel and index 1 the self-define panel.
	 * uITabbedPane1_StateChanged relies on this pairing.
	 */
	private UITabbedPane getUITabbedPane1() {
		if (ivjUITabbedPane1 == null) {
			try {
				ivjUITabbedPane1 = new UITabbedPane();
				ivjUITabbedPane1.setName("UITabbedPane1");
				ivjUITabbedPane1.setAutoscrolls(true);
				ivjUITabbedPane1.insertTab(
						NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000300"), null,
						getVoucherQueryConditionPanel1(), null, 0);
				ivjUITabbedPane1.insertTab(
						NCLangRes.getInstance().getStrByID("20021005",
								"UPP20021005-000301"), null,
						getSelfDefineConditionPanel1(), null, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITabbedPane1;
	}

	private VoucherQueryConditionPanel getVoucherQueryConditionPanel1() {
		if (ivjVoucherQueryConditionPanel1 == null) {
			try {
				ivjVoucherQueryConditionPanel1 = new VoucherQueryConditionPanel();
				ivjVoucherQueryConditionPanel1.setName("VoucherQueryConditionPanel1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVoucherQueryConditionPanel1;
	}

	/**
	 * Logs a fixed marker and prints the stack trace. Nothing is rethrown, so a getter whose
	 * construction failed can return null or a half-configured component.
	 */
	private void handleException(java.lang.Throwable exception) {
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Must run after the content pane is built so these getters return the same instances that
	 * were laid out.
	 */
	private void initConnections() throws java.lang.Exception {
		getBnOK().addActionListener(ivjEventHandler);
		getBnCancel().addActionListener(ivjEventHandler);
		getUITabbedPane1().addChangeListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("QueryConditionDialog");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			// A fallback size. getUIDialogContentPane, called next, replaces it with a computed
			// size in both branches, and the button positions are taken from that later size.
			setSize(1000, 835);
			setContentPane(getUIDialogContentPane());
			initConnections();

			this.setTitle(NCLangRes.getInstance().getStrByID("2002100555",
					"UPP2002100555-000074"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private UIPanel getuiPTree() {
		if (ivjuiPTree == null) {
			try {
				ivjuiPTree = new UIPanel();
				ivjuiPTree.setName("uiPTree");
				ivjuiPTree.setBorder(CompConsts.getSmallPaneBorder());
				ivjuiPTree.setLayout(new java.awt.BorderLayout());
				UIButton btt = new UIButton();
				btt.setText("新账簿");
				btt.setDefaultSize();
				// Width is the configured left-tree width plus the width of a throwaway new-book
				// button. Height is the condition panel height less the top margin. This reads the
				// panel field directly, so the panel must already exist.
				ivjuiPTree.setBounds(CompConsts.getEmptyX(), CompConsts
						.getEmptyY(), UIManager.getInt("LeftTreeInDlg.width")
						+ btt.getPreferredSize().width,
						ivjVoucherQueryConditionPanel1.getHeight()
								- CompConsts.getEmptyY());
				// Copying the bounds into the preferred size lets the BorderLayout WEST slot keep
				// this width.
				ivjuiPTree.setPreferredSize(ivjuiPTree.getSize());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjuiPTree;
	}

	/*
	 * 将帐簿转换成公司
	 */
	public String getPk_corp(String Pk_orgbook) {
		// Resolves the company for an organization book. A lookup exception is printed and null is
		// returned instead.
		String corp = null;

		try {
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;
	}
	/**
	 * 增加了附加查询或按包含附加字段查询
	 */
	public boolean isAddQuery() {
		// Reflects the checkbox state, which setModulecode may preset to ticked.
		return getChkIsAddQuery().isSelected();
	}

	public boolean isShowDateQuery() {
		return getChkIsShowDateQuery().isSelected();
	}

	public void setIsAddQueryVisible(boolean isVisible) {
		getChkIsAddQuery().setVisible(isVisible);
	}

	public void setIsShowDateQueryVisible(boolean isVisible) {
		getChkIsShowDateQuery().setVisible(isVisible);
	}

	public void setModulecode(String newModulecode) {
		this.modulecode = newModulecode;
		getVoucherQueryConditionPanel1().setModulecode(newModulecode);
		// A module code containing that substring anywhere gets localized texts for both
		// checkboxes, add-query ticked and business date unticked. Any other code hides the
		// business-date box. indexOf is called on the argument, so it must not be null.
		if (newModulecode.indexOf("20023040") >= 0) {
			getChkIsAddQuery().setText(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000546"));
			getChkIsAddQuery().setSelected(true);
			getChkIsShowDateQuery().setText(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000664"));
			getChkIsShowDateQuery().setSelected(false);
		} else {
			getChkIsShowDateQuery().setVisible(false);
		}
	}

	public void setPk_orgbook(String pk_orgbook) {
		getVoucherQueryConditionPanel1().setPk_orgbook(pk_orgbook);
	}

	public void setPk_user(String pk_user) {
		getVoucherQueryConditionPanel1().setPk_user(pk_user);
	}

	public void setRefCorpEditable(boolean editable) {
		getVoucherQueryConditionPanel1().setRefCorpEditable(editable);
	}

	public void setRefCorpEnabled(boolean editable) {
		getVoucherQueryConditionPanel1().setRefCorpEnabled(editable);
	}

	public void setYearPeriod(String year, String period) {
		getVoucherQueryConditionPanel1().setYearPeriod(year, period);
	}

	public void uITabbedPane1_StateChanged(
			javax.swing.event.ChangeEvent stateChangeEvent) {
		// Runs only when the self-define tab becomes selected. It hands that panel the
		// organization book chosen on the normal tab, so both tabs work against the same book.
		if (getUITabbedPane1().getSelectedComponent() == getSelfDefineConditionPanel1())
			getSelfDefineConditionPanel1().setPk_glorgbook(
					getVoucherQueryConditionPanel1().getSelected_pk_orgbook());
	}

	/**
	 * These setters pass values straight to the normal condition panel and have no effect on the
	 * self-define tab.
	 */
	public void setBeginYear(String year) {
		getVoucherQueryConditionPanel1().setBeginYear(year);
	}

	public void setBeginPeriod(String period) {
		getVoucherQueryConditionPanel1().setBeginPeriod(period);
	}

	public void setBeginDate(UFDate date) {
		getVoucherQueryConditionPanel1().setBeginDate(date);
	}

	public void setEndYear(String year) {
		getVoucherQueryConditionPanel1().setEndYear(year);
	}

	public void setEndPeriod(String period) {
		getVoucherQueryConditionPanel1().setEndPeriod(period);
	}

	public void setEndDate(UFDate date) {
		getVoucherQueryConditionPanel1().setEndDate(date);
	}

	/**
	 * 设置系统
	 * @param pk_system
	 */
	public void setPKSystem(String pk_system) {
		getVoucherQueryConditionPanel1().setPKSystem(pk_system);
	}
    public void setVoucherState(String state) {
        getVoucherQueryConditionPanel1().setVoucherState(state);
    }
	public void setFreevalueListVisible(boolean b) {
		getVoucherQueryConditionPanel1().setFreevalueListVisible(b);
	}

	public void setFreevalueVO(AssVO[] vos) {
		getVoucherQueryConditionPanel1().setFreevalueVO(vos);
	}

	public void setConditionVO(int key, QueryElementVO queryElementVo) {
		getVoucherQueryConditionPanel1()
				.setConditionVO(key, queryElementVo);
	}

	public void setSelfQueryElements(int[] qe) {
		getVoucherQueryConditionPanel1().setSelfQueryElements(qe);
	}

	/**
	 * Captures the three areas in a fixed order: normal fields, the normal panel's self-defined
	 * cells and free values, then the self-define tab's inner conditions. All are wrapped in the
	 * MyAccountDef the account panel stores.
	 */
	public Object getCondition() {
		MyAccountDef def = new MyAccountDef();
		MyAccountVoucherQueryVO queryVO = new MyAccountVoucherQueryVO();
		setNormalConditionByMyAccountDef(queryVO);
		setSelfConditionByMyAccountDef(queryVO);
		setSelfDefInnerConditionByMyAccountDef(queryVO);
		def.setUserDefCondition(queryVO);
		return def;
	}

	/**
	 * Expects a MyAccountDef whose user-defined condition is a MyAccountVoucherQueryVO. Any other
	 * type fails on the cast before any widget changes.
	 */
	public void setCondition(Object condition) {
		MyAccountDef def = (MyAccountDef) condition;
		MyAccountVoucherQueryVO queryVO = (MyAccountVoucherQueryVO) def
				.getUserDefCondition();
		this.resetQueryDialogByMyAccountDef(queryVO);
	}

	public void setDefaultCondition(Object condition) {
		MyAccountDef def = (MyAccountDef) condition;
		MyAccountVoucherQueryVO queryVO = (MyAccountVoucherQueryVO) def
				.getUserDefCondition();
	}

	/**
	 * 
	 * 根据得到的帐单条件设置询对话框
	 * 
	 * @param queryVO
	 *            MyAccountVoucherQueryVO
	 */
	private void resetQueryDialogByMyAccountDef(MyAccountVoucherQueryVO queryVO) {
		// 用户在查询中输入的正常类的查询条件
		this.resetNormalByMyAccountDef(queryVO);
		// 用户在查询中输入的自定义查询的查询条件
		this.resetSelfByMyAccountDef(queryVO);
		// 用户在 自定义结构的查询 - 自定义查询中 的附加查询条件
		this.retSelfDefInnerConditionByMyAccountDef(queryVO);

	}

	/**
	 * The inverse of setSelfDefInnerConditionByMyAccountDef, using the same keys. The table model
	 * must be loaded and the condition tabs rebuilt before the loop, because the loop writes into
	 * tabs that only exist after those calls.
	 */
	private void retSelfDefInnerConditionByMyAccountDef(
			MyAccountVoucherQueryVO queryVO) {
		SelfDefineConditionPanel selfDef = this
				.getSelfDefineConditionPanel1();
		QueryDefineVO[] newVos = queryVO.getInnerConditionVOs();

		// Replacing the table rows and then running the next-step action regenerates one TabPanel
		// per chosen item, and the loop below fills those panels.
		selfDef.getTablemodel().setVos(newVos);
		selfDef.prepareCondPanel();
		selfDef.bnNext_ActionPerformedForQueryBook();

		// Every tab is cast to TabPanel. Keys that have no case here keep whatever the rebuilt tab
		// shows by default.
		for (int i = 0; i < selfDef.getCondPanel().getTabCount(); i++) {

			TabPanel tmpP = (TabPanel) selfDef.getCondPanel()
					.getComponentAt(i);
			int voucherKey = tmpP.getVoucherKey();
			switch (voucherKey) {
			// Single-field items with a selection (126) restore their text, PKs and mapping. Range
			// items (127, 188, 128) restore first text, AND/OR choice and last text. Reference
			// items (303, 150, 350) restore text, message and PKs.
			case 126: {
				String checkStyle = queryVO.getCheckstyle_Str();
				tmpP.getFirstTextField().setText(checkStyle);
				tmpP.setPks(queryVO.getPk_checkstyles());
				tmpP.setChecksame(queryVO.getCheckstyle_map());
				break;
			}
			case 127: {
				String checkNoFirstString = queryVO.getChecknoFirstText();
				String checkNoIsAnd = queryVO.getChecknoIsAnd();
				String checkNoLastString = queryVO.getChecknoLastText();
				tmpP.getFirstTextField().setText(checkNoFirstString);
				tmpP.getCmbIsAnd().setSelectedItem((checkNoIsAnd));
				tmpP.getLastTextField().setText(checkNoLastString);
				break;
			}
			case 188: {
				String bankNoFirstString = queryVO
						.getBank_relate_noFirstText();
				String bankNoIsAnd = queryVO.getBank_relate_noIsAnd();
				String bankNoLastString = queryVO
						.getBank_relate_noLastText();
				tmpP.getFirstTextField().setText(bankNoFirstString);
				tmpP.getCmbIsAnd().setSelectedItem((bankNoIsAnd));
				tmpP.getLastTextField().setText(bankNoLastString);
				break;
			}
			case 128: {
				String checkDateFirstString = queryVO.getCheckdateFirstText();
				String checkDateIsAnd = queryVO.getCheckdateIsAnd();
				String checkDateLastString = queryVO.getCheckdateLastText();
				tmpP.getFirstTextField().setText(checkDateFirstString);
				tmpP.getCmbIsAnd().setSelectedItem((checkDateIsAnd));
				tmpP.getLastTextField().setText(checkDateLastString);
				break;
			}
			case 303: {
				String assStr = queryVO.getAssStr();
				String assMessage = queryVO.getAssMessage();
				tmpP.getUITextField1().setText(assStr);
				tmpP.getMessageTextArea().setText(assMessage);
				tmpP.setPks(queryVO.getAssPks());
				break;
			}
			case 150: {
				String dtlfreevalueStr = queryVO.getDtlfreevalueStr();
				String dtlfreevalueMessage = queryVO.getDtlfreevalueMessage();
				tmpP.getUITextField1().setText(dtlfreevalueStr);
				tmpP.getMessageTextArea().setText(dtlfreevalueMessage);
				tmpP.setPks(queryVO.getDtlfreevaluePks());
				break;
			}
			// Item 311 alone also restores a direction choice along with its two bounds.
			case 311: {
				String tmpString = queryVO.getQuantityFirstText();
				String isAnd = queryVO.getQuantityIsAnd();
				String dir = queryVO.getQuantityDirection();
				String lastTmpString = queryVO.getQuantitySecondText();
				tmpP.getFirstTextField().setText(tmpString);
				tmpP.getCmbIsAnd().setSelectedItem((isAnd));
				tmpP.getCmbDir().setSelectedItem((dir));
				tmpP.getLastTextField().setText(lastTmpString);
				break;
			}
			case 350: {
				String subjfreevalueStr = queryVO.getSubjfreevalueStr();
				String subjfreevalueMessage = queryVO
						.getSubjfreevalueMessage();
				tmpP.getUITextField1().setText(subjfreevalueStr);
				tmpP.getMessageTextArea().setText(subjfreevalueMessage);
				tmpP.setPks(queryVO.getSubjfreevaluePks());
				break;
			}
			}
		}
	}

	/**
	 * Restores the free-value list and each VoucherQueryCell on the normal panel. Cells are
	 * matched by key, and components that are not cells are skipped.
	 */
	private void resetSelfByMyAccountDef(MyAccountVoucherQueryVO queryVO) {
		VoucherQueryConditionPanel conditionPanel = this
				.getVoucherQueryConditionPanel1();
		AssVO[] assvos = queryVO.getAssVOs();
		// An exception while loading the free-value list is ignored, so the cell restore below
		// still runs.
		try {

			conditionPanel.getFreeValueList1().setAssVOs(assvos);
		} catch (Exception e) {

		}
		Component[] components = conditionPanel.getSelfDefQueryPanel1()
				.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof VoucherQueryCell) {
				VoucherQueryCell cell = (VoucherQueryCell) components[i];
				int voucherKey = cell.getVoucherkey();
				switch (voucherKey) {
				case 103: {
					String accsubjcode = queryVO.getAccsubjcode();
					cell.getFirstTextField().setText(accsubjcode);
					break;
				}
				case 123: {
					String oppositesubj = queryVO.getOppositesubj();
					cell.getFirstTextField().setText(oppositesubj);
					break;
				}
				case 109: {

					String explanation = queryVO.getExplanation();
					cell.getFirstTextField().setText(explanation);
					break;
				}
				case 104: {
					String include = queryVO.getIncludeCurrtype();
					cell.getInclude().setSelectedItem(include);
					String[] pk_currtype = queryVO.getPk_currtype();
					cell.getFirstRef().setPKs(pk_currtype);
					break;
				}
				// Keys 103 and 301 both take the saved account-subject code. When both cells are
				// present they show the same value, because on save the later cell in component
				// order overwrote the earlier one.
				case 301: {
					String accsubjcode = queryVO.getAccsubjcode();
					cell.getFirstTextField().setText(accsubjcode);
					break;
				}
				case 310:
				case 312:
				case 313:
					resetQuantityAmountCondition(voucherKey, queryVO, cell);
					break;
				}
			}
		}
	}

	/**
	 * Picks the saved field group for 310, 312 or 313. Callers only pass those three keys; any
	 * other key would leave all four values null and blank the cell.
	 */
	private void resetQuantityAmountCondition(int key, MyAccountVoucherQueryVO queryVO,
			VoucherQueryCell cell) {
		String tmpString = null;
		String isAnd = null;
		String tmpSendString = null;
		String selectedItem = null;
		switch(key){
		case 310:{
			tmpString = queryVO.getAmountFirstText();
			isAnd = queryVO.getAmountIsAnd();
			tmpSendString = queryVO.getAmountSecondText();
			selectedItem = queryVO.getAmountDirection();
			break;
		}
		case 312:{
			tmpString = queryVO.getFracamountFirstText();
			isAnd = queryVO.getFracamountIsAnd();
			tmpSendString = queryVO.getFracamountSecondText();
			selectedItem = queryVO.getFracamountDirection();
			break;
		}
		case 313:{
			tmpString = queryVO.getLocalamountFirstText();
			isAnd = queryVO.getLocalamountIsAnd();
			tmpSendString = queryVO.getLocalamountSecondText();
			selectedItem = queryVO.getLocalamountDirection();
			break;
		}
		}
		// The four widgets are written after the switch, so each key needs only its value
		// selection.
		cell.getFirstTextField().setText(tmpString);
		cell.getIsAnd().setSelectedItem(isAnd);
		cell.getSecondTextField().setText(tmpSendString);
		cell.getDirection().setSelectedItem(selectedItem);
	}

	/**
	 * Restores the number and money checkboxes exactly as saved, without the treat-none-as-both
	 * rule that getConditionVO applies.
	 */
	private void resetNormalByMyAccountDef(MyAccountVoucherQueryVO queryVO) {
		boolean isNum = queryVO.isNumVouhcer();
		getVoucherQueryConditionPanel1().getCkbnumberVoucher()
				.setSelected(isNum);
		boolean isMny = queryVO.isMnyVoucher();
		getVoucherQueryConditionPanel1().getCkbmnyVoucher().setSelected(isMny);
		String displayItemvalue = queryVO.getDisplayItemvalue();
		getVoucherQueryConditionPanel1().getDisplay().setSelectedItem(
				displayItemvalue);
		VoucherQueryConditionPanel conditionPanel = this
				.getVoucherQueryConditionPanel1();
		String[] glOrgbookRefPKs = queryVO.getGlOrgbookRefPKs();

		// The book selection is restored before the other fields, as in the save path.
		// bnOK_ActionPerformed rejects a null result from this reference.
		conditionPanel.getRefCorp().setPKs(glOrgbookRefPKs);
		String vouchertype = queryVO.getVouchertype();
		conditionPanel.getCmbVouchertype().setSelectedItem(vouchertype);
		int yearPeriodDateSelectionState = queryVO
				.getYearPeriodDateSelectionState();
		conditionPanel.getYearPeriodDatePane1().setSelectionState(
				yearPeriodDateSelectionState);
		String beginyear = queryVO.getBeginyear();
		conditionPanel.getYearPeriodDatePane1().setBeginyear(beginyear);
		String endyear = queryVO.getEndyear();
		conditionPanel.getYearPeriodDatePane1().setEndyear(endyear);
		String beginperiod = queryVO.getBeginperiod();
		conditionPanel.getYearPeriodDatePane1().setBeginperiod(beginperiod);
		String endperiod = queryVO.getEndperiod();
		conditionPanel.getYearPeriodDatePane1().setEndperiod(endperiod);
		UFDate beginDate = queryVO.getBegindate();
		conditionPanel.getYearPeriodDatePane1().setBegindate(beginDate);
		UFDate endDate = queryVO.getEnddate();
		conditionPanel.getYearPeriodDatePane1().setEnddate(endDate);
		String noFrom = queryVO.getNofrom();
		conditionPanel.getTVouchernofrom().setText(noFrom);
		String noTo = queryVO.getNoto();
		conditionPanel.getTVouchernoto().setText(noTo);
		String beginAttachment = queryVO.getBeginAttachment();
		conditionPanel.getTBeginAttachment().setText(beginAttachment);
		String endAttachment = queryVO.getEndAttachment();
		conditionPanel.getTEndAttachment().setText(endAttachment);
		String refSystem = queryVO.getRefSystem();
		// The system list is refreshed and repainted before the saved item is selected, so the
		// selection is made against its current items.
		conditionPanel.getRefSystem().refresh();
		conditionPanel.getRefSystem().updateUI();
		conditionPanel.getRefSystem().setSelectedItem(refSystem);
		String[] refPrepared = queryVO.getRefPrepared();
		conditionPanel.getRefPrepared().setPKs(refPrepared);

		String refCasher = queryVO.getRefCasher();
		conditionPanel.getRefCasher().setPK(refCasher);

		String refChecked = queryVO.getRefChecked();
		conditionPanel.getRefChecked().setPK(refChecked);
		String refTally = queryVO.getRefTally();
		conditionPanel.getRefTally().setPK(refTally);
		boolean normalVoucher = queryVO.isNormalVoucher();
		conditionPanel.getCkbNormalVoucher().setSelected(normalVoucher);
		boolean errorVoucher = queryVO.isErrorVoucher();
		conditionPanel.getCkbErrorVoucher().setSelected(errorVoucher);
		boolean abandonVoucher = queryVO.isAbandonVoucher();
		conditionPanel.getCkbAbandonVoucher().setSelected(abandonVoucher);

		String difflag = queryVO.getCmBDifflag();
		conditionPanel.getCmBDifflag().setSelectedItem(difflag);

		String bugflag = queryVO.getBugflag();
		conditionPanel.getBugflag().setSelectedItem(bugflag);

		String convert = queryVO.getConvertComboBox();
		conditionPanel.getM_convertComboBox().setSelectedItem(convert);
		
		String voucherState = queryVO.getVoucherState();
		conditionPanel.getCmbVoucherState().setSelectedItem(voucherState);

	}

	/**
	 * Stores the self-define table rows first, which retDefInner needs to rebuild the tabs, then
	 * each tab's typed values under the same keys it restores from.
	 */
	private void setSelfDefInnerConditionByMyAccountDef(
			MyAccountVoucherQueryVO queryVO) {
		SelfDefineConditionPanel selfDef = this
				.getSelfDefineConditionPanel1();
		// The table model's rows are stored as they are, and nothing else here copies them.
		QueryDefineVO[] innerConditionVOs = selfDef.getTablemodel()
				.getVos();
		queryVO.setInnerConditionVOs(innerConditionVOs);
		for (int i = 0; i < selfDef.getCondPanel().getTabCount(); i++) {

			TabPanel tmpP = (TabPanel) selfDef.getCondPanel()
					.getComponentAt(i);
			int voucherKey = tmpP.getVoucherKey();
			switch (voucherKey) {
			case 126: {
				String checkStyle = tmpP.getFirstTextField().getText();
				queryVO.setCheckstyle_Str(checkStyle);
				queryVO.setPk_checkstyles((tmpP.getPks()));
				queryVO.setCheckstyle_map(tmpP.getChecksame());
				break;
			}
			case 127: {
				String checkNoFirstString = tmpP.getFirstTextField().getText();
				String checkNoIsAnd = (String) tmpP.getCmbIsAnd()
						.getSelectedItem();
				String checkNoLastString = tmpP.getLastTextField().getText();
				queryVO.setChecknoFirstText(checkNoFirstString);
				queryVO.setChecknoIsAnd(checkNoIsAnd);
				queryVO.setChecknoLastText(checkNoLastString);
				break;
			}
			case 188: {
				String bankNoFirstString = tmpP.getFirstTextField().getText();
				String bankNoIsAnd = (String) tmpP.getCmbIsAnd()
						.getSelectedItem();
				String bankNoLastString = tmpP.getLastTextField().getText();
				queryVO.setBank_relate_noFirstText(bankNoFirstString);
				queryVO.setBank_relate_noIsAnd(bankNoIsAnd);
				queryVO.setBank_relate_noLastText(bankNoLastString);
				break;
			}
			case 128: {
				String checkDateFirstString = tmpP.getFirstTextField().getText();
				String checkDateIsAnd = (String) tmpP.getCmbIsAnd()
						.getSelectedItem();
				String checkDateLastString = tmpP.getLastTextField().getText();
				queryVO.setCheckdateFirstText(checkDateFirstString);
				queryVO.setCheckdateIsAnd(checkDateIsAnd);
				queryVO.setCheckdateLastText(checkDateLastString);
				break;
			}
			case 303: {
				String assStr = tmpP.getUITextField1().getText();
				String assMessage = tmpP.getMessageTextArea().getText();
				queryVO.setAssStr(assStr);
				queryVO.setAssMessage(assMessage);
				queryVO.setAssPks(tmpP.getPks());
				break;
			}
			case 150: {
				String dtlfreevalueStr = tmpP.getUITextField1().getText();
				String dtlfreevalueMessage = tmpP.getMessageTextArea().getText();
				queryVO.setDtlfreevalueStr(dtlfreevalueStr);
				queryVO.setDtlfreevalueMessage(dtlfreevalueMessage);
				queryVO.setDtlfreevaluePks(tmpP.getPks());
				break;
			}
			case 311: {
				String tmpString = tmpP.getFirstTextField().getText();
				String isAnd = (String) tmpP.getCmbIsAnd().getSelectedItem();
				String dir = (String) tmpP.getCmbDir().getSelectedItem();
				String lastTmpString = tmpP.getLastTextField().getText();

				queryVO.setQuantityFirstText(tmpString);
				queryVO.setQuantityIsAnd(isAnd);
				queryVO.setQuantitySecondText(lastTmpString);
				queryVO.setQuantityDirection(dir);
				break;
			}
			case 350: {
				String subjfreevalueStr = tmpP.getUITextField1().getText();
				String subjfreevalueMessage = tmpP.getMessageTextArea()
						.getText();
				queryVO.setSubjfreevalueStr(subjfreevalueStr);
				queryVO.setSubjfreevalueMessage(subjfreevalueMessage);
				queryVO.setSubjfreevaluePks(tmpP.getPks());
				break;
			}
			}
		}
	}

	/**
	 * Saves the free-value rows and the normal panel's self-defined cells, keyed the same way
	 * resetSelfByMyAccountDef reads them.
	 */
	private void setSelfConditionByMyAccountDef(MyAccountVoucherQueryVO queryVO) {
		VoucherQueryConditionPanel conditionPanel = this
				.getVoucherQueryConditionPanel1();
		AssVO[] assVOs = conditionPanel.getFreeValueList1().getTableModel()
				.getAssVo();
		try {
			if (assVOs != null && assVOs.length > 0) {
				AssVO[] newAssVOs = new AssVO[assVOs.length];
				for (int num = 0; num < assVOs.length; num++) {
					AssVO newAssVO = new AssVO();
					// Each AssVO is cloned so the saved definition holds its own copies of the
					// free-value rows. A null or empty list leaves the VO's free values unset, and
					// any exception during cloning is ignored.
					newAssVO = (AssVO) assVOs[num].clone();
					newAssVOs[num] = newAssVO;
				}
				queryVO.setAssVOs(newAssVOs);
			}
		} catch (Exception e) {

		}
		// Reused as scratch by several cases. Each case writes it to its own VO field before the
		// next cell is read.
		String tmpString = null;
		Component[] components = conditionPanel.getSelfDefQueryPanel1()
				.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof VoucherQueryCell) {
				VoucherQueryCell cell = (VoucherQueryCell) components[i];
				int voucherKey = cell.getVoucherkey();
				switch (voucherKey) {
				case 103: {
					tmpString = cell.getFirstTextField().getText();
					queryVO.setAccsubjcode(tmpString);
					break;
				}
				case 301: {
					tmpString = cell.getFirstTextField().getText();
					queryVO.setAccsubjcode(tmpString);
					break;
				}

				// 对方科目
				case 123: {
					tmpString = cell.getFirstTextField().getText();
					queryVO.setOppositesubj(tmpString);
					break;
				}
				case 109: {

					tmpString = cell.getFirstTextField().getText();
					queryVO.setExplanation(tmpString);
					break;
				}
				case 104: {
					String include = (String) cell.getInclude()
							.getSelectedItem();
					queryVO.setIncludeCurrtype(include);
					String[] pk_currtype = cell.getFirstRef().getRefPKs();
					queryVO.setPk_currtype((pk_currtype));
					break;
				}
				case 310:
				case 312:
				case 313:
					setQuantityAmountCondition(voucherKey, queryVO, cell);
					break;
				}
			}
		}
	}

	/**
	 * Reads the first bound, AND/OR choice, second bound and direction once, then stores them in
	 * the field group matching 310, 312 or 313. Any other key stores nothing.
	 */
	private void setQuantityAmountCondition(int key, MyAccountVoucherQueryVO queryVO,
			VoucherQueryCell cell) {
		String tmpString;
		String isAnd;
		String tmpSendString;
		String selectedItem;
		tmpString = cell.getFirstTextField().getText();
		isAnd = (String) cell.getIsAnd().getSelectedItem();
		tmpSendString = cell.getSecondTextField().getText();
		selectedItem = (String) cell.getDirection()
				.getSelectedItem();
		switch(key){
		case 310:{
			queryVO.setAmountFirstText(tmpString);
			queryVO.setAmountIsAnd(isAnd);
			queryVO.setAmountSecondText(tmpSendString);
			queryVO.setAmountDirection(selectedItem);
			break;
		}
		case 312:{
			queryVO.setFracamountFirstText(tmpString);
			queryVO.setFracamountIsAnd(isAnd);
			queryVO.setFracamountSecondText(tmpSendString);
			queryVO.setFracamountDirection(selectedItem);
			break;
		}
		case 313:{
			queryVO.setLocalamountFirstText(tmpString);
			queryVO.setLocalamountIsAnd(isAnd);
			queryVO.setLocalamountSecondText(tmpSendString);
			queryVO.setLocalamountDirection(selectedItem);
			break;
		}
		}
	}

	/**
	 * Saves the raw checkbox states. Example: both unticked saves num=false and mny=false, unlike
	 * getConditionVO, which would turn that into true/true.
	 */
	private void setNormalConditionByMyAccountDef(MyAccountVoucherQueryVO queryVO) {
		boolean isMny = getVoucherQueryConditionPanel1().getCkbmnyVoucher()
				.isSelected();
		boolean isNumber = getVoucherQueryConditionPanel1()
				.getCkbnumberVoucher().isSelected();
		queryVO.setNumVouhcer(isNumber);
		queryVO.setMnyVoucher(isMny);

		String displayItemvalue = (String) getVoucherQueryConditionPanel1()
				.getDisplay().getSelectdItemValue();
		queryVO.setDisplayItemvalue(displayItemvalue);
		VoucherQueryConditionPanel conditionPanel = this
				.getVoucherQueryConditionPanel1();
		String[] glOrgbookRefPKs = conditionPanel.getRefCorp().getRefPKs();

		queryVO.setGlOrgbookRefPKs(glOrgbookRefPKs);
		String vouchertype = (String) conditionPanel.getCmbVouchertype()
				.getSelectdItemValue();
		queryVO.setVouchertype(vouchertype);
		int yearPeriodDateSelectionState = conditionPanel
				.getYearPeriodDatePane1().getSelectionState();
		queryVO.setYearPeriodDateSelectionState(yearPeriodDateSelectionState);
		String beginyear = conditionPanel.getYearPeriodDatePane1()
				.getBeginyear();
		queryVO.setBeginyear(beginyear);
		String endyear = conditionPanel.getYearPeriodDatePane1().getEndyear();
		queryVO.setEndyear(endyear);
		String beginperiod = conditionPanel.getYearPeriodDatePane1()
				.getBeginperiod();
		queryVO.setBeginperiod(beginperiod);
		String endperiod = conditionPanel.getYearPeriodDatePane1()
				.getEndperiod();
		queryVO.setEndperiod(endperiod);
		UFDate beginDate = conditionPanel.getYearPeriodDatePane1()
				.getBegindate();
		queryVO.setBegindate(beginDate);
		UFDate endDate = conditionPanel.getYearPeriodDatePane1().getEnddate();
		queryVO.setEnddate(endDate);
		// Voucher number and attachment bounds are trimmed before saving, so " 12 " is stored as
		// "12". The restore path writes these trimmed strings back into the fields.
		String noFrom = conditionPanel.getTVouchernofrom().getText().trim();
		queryVO.setNofrom(noFrom);
		String noTo = conditionPanel.getTVouchernoto().getText().trim();
		queryVO.setNoto(noTo);
		String beginAttachment = conditionPanel.getTBeginAttachment().getText()
				.trim();
		queryVO.setBeginAttachment(beginAttachment);
		String endAttachment = conditionPanel.getTEndAttachment().getText()
				.trim();
		queryVO.setEndAttachment(endAttachment);
		String refSystem = (String) conditionPanel.getRefSystem()
				.getSelectedItem();
		queryVO.setRefSystem(refSystem);
		String[] refPrepared = conditionPanel.getRefPrepared().getRefPKs();
		queryVO.setRefPrepared(refPrepared);

		String refCasher = conditionPanel.getRefCasher().getRefPK();
		queryVO.setRefCasher(refCasher);

		String refChecked = conditionPanel.getRefChecked().getRefPK();
		queryVO.setRefChecked(refChecked);
		String refTally = conditionPanel.getRefTally().getRefPK();
		queryVO.setRefTally(refTally);
		boolean normalVoucher = conditionPanel.getCkbNormalVoucher()
				.isSelected();
		queryVO.setNormalVoucher(normalVoucher);
		boolean errorVoucher = conditionPanel.getCkbErrorVoucher().isSelected();
		queryVO.setErrorVoucher(errorVoucher);
		boolean abandonVoucher = conditionPanel.getCkbAbandonVoucher()
				.isSelected();
		queryVO.setAbandonVoucher(abandonVoucher);

		String difflag = (String) conditionPanel.getCmBDifflag()
				.getSelectedItem();
		queryVO.setCmBDifflag(difflag);

		String bugflag = (String) conditionPanel.getBugflag().getSelectedItem();
		queryVO.setBugflag(bugflag);

		String convert = (String) conditionPanel.getM_convertComboBox()
				.getSelectedItem();
		queryVO.setConvertComboBox(convert);
        
        String voucherState = (String) conditionPanel.getCmbVoucherState().getSelectedItem();
        queryVO.setVoucherState(voucherState);
	}

}
