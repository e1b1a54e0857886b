/*
 * Collects the conditions for a general-ledger query in a modal dialog and turns them into a
 * GlQueryVO for the caller. Widgets are built lazily by getters that cache them in fields. Each
 * getter lays its widget out in a null layout at coordinates taken from components built earlier,
 * so the first call to a getter also builds its position anchors. initialize builds the content
 * pane, wires the shared IvjEventHandler, fills default data and adds a MyAccountPanel on the
 * left; the handler routes events through the connEtoC wrappers into the action methods. getQryVO
 * reads the widgets into a query VO, getQryVector and setQueryDlg save and restore that VO with
 * the subject-chooser state as a two-element Vector, and getCondition and setCondition wrap that
 * Vector in a MyAccountDef. Changing the selected books or the subject version reloads the period
 * and subject choosers for a base book that BaseCorpChooser picks from the selection and the login
 * book.
 */
package nc.ui.gl.detail;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.CorpBO_Client;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.accbook.DateChooser;
import nc.ui.gl.accbook.PeriodChooser3;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.gl.query.GlAsynQueryDeal;
import nc.ui.glcom.control.CheckQueryDlgCond;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITabbedPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.pub.report.MyAccountPanel;
import nc.ui.pub.style.Style;
import nc.ui.querytemplate.querytype.IQueryTypeEditor;
import nc.ui.sm.user.UserPowerBO_Client;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.querytemplate.querytype.ISubject;
import nc.vo.querytemplate.querytype.QueryTypeInfo;
import nc.vo.querytemplate.querytype.Subject;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Acts as a query dialog that can hand out and take back its conditions through getCondition,
 * setCondition and setDefaultCondition, and as the MyAccountListener that initialize registers on
 * its own MyAccountPanel.
 */
public class QryDlg extends UIDialog implements IPrintCenterQryDialog, MyAccountListener {

	// 确定按钮
	private UIButton ivjbnOk = null;

	// 取消按钮
	private UIButton ivjbnCancel = null;

	/**
	 * Content of the first tab; getPanel1 stacks the book, period, date, options, sort, currency
	 * and combine boxes vertically in it.
	 */
	private UIPanel ivjPanel1 = null;

	/**
	 * Content of the second tab: the subject chooser with its zero-amount and version controls,
	 * plus the subject-type row when PXJZCheckUtils.isPxjz() is true.
	 */
	private UIPanel ivjPanel2 = null;

	// 主面板里的内容
	private javax.swing.JPanel ivjUIDialogContentPane = null;

	// 标签页
	private UITabbedPane ivjUITabbedPane = null;

	// 日期选择器控件
	private DateChooser ivjDateChooser = null;

	// 日期范围选择面板
	private UIPanel ivjDatePanel = null;

	/**
	 * Starts on the login book's current year, with that book's current month as both start and
	 * end month, so the default range is a single period.
	 */
	private PeriodChooser3 ivjPeriodChooser = null;

	/**
	 * Bordered box holding the period radio button and the period chooser; the other stacked boxes
	 * on the first tab copy its width so their edges line up.
	 */
	private UIPanel ivjPeriodPanel = null;

	// 指定会计期间单选按钮
	private UIRadioButton ivjrdPeriod = null;

	// 日期范围单选按钮
	private UIRadioButton ivjrdPeriod1 = null;

	// 包含单据
	private UICheckBox ivjckRealTimeVoucher = null;

	// 包含未记账凭证单选框
	private UICheckBox ivjckUntallied = null;

	// 币种类型选择框
	private GlComboBox ivjCurrType = null;

	// 科目类型txt
	private UILabel ivjLabelAccsubj = null;

	// 科目类型下拉combox
	private GlComboBox ivjcbAccsubjType = null;

	// 标签1
	private UILabel ivjLabel1 = null;

	// 标签2
	private UILabel ivjUILabel1 = null;

	/**
	 * Set by initCurrTypeData to true when the login book's currtypesys is non-zero; it adds the
	 * auxiliary-currency entry and is copied into every query VO.
	 */
	private boolean isLocalFrac = false;

	// 事件处理类
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	// 科目选择面板
	private SubjChooser ivjSubjChooser = null;

	// 金额为0单选框
	private UICheckBox ivjcbShowZeroAmount = null;

	// 标签2
	private UILabel ivjlabel2 = null;

	// 科目单据日期排序方式
	private UIRadioButton ivjrdPrepareDate = null;

	// 凭证号排序方式
	private UIRadioButton ivjrdVoucherNo = null;

	// 科目版本选择框
	private SubjVerChooser ivjsubjVerChooser = null;

	// 多账簿综合
	private UICheckBox ivjUICheckBox1 = null;

	// 显示无发生额科目
	private UICheckBox ckShowNoAccourAcc = null, ckCombineVoucher = null;

	// 多账簿查询标签
	private UILabel UILabel = null;

	// 账簿定义参照
	private UIRefPane UIRefPane = null;

	// 科目选择、会计期间、币种选择面板
	private UIPanel UIPanel = null, UIPanel1 = null, UIPanel2 = null,
			CurrTypePanel = null, UIPanel3 = null,UIPanel4 = null;

	/**
	 * Lazily created special-condition editor, shown as the third tab and asked for the
	 * QueryTypeInfo.
	 */
	private IQueryTypeEditor pagepanel = null;
	
	/**
	 * Can only stay checked while the untallied checkbox is checked; connEtoC15 keeps the two in
	 * step.
	 */
	private UICheckBox UICheckBoxErrorVoucher=null;
	
	/**
	 * Left-hand panel that hosts the MyAccountPanel; the tabbed pane is moved to start at its
	 * right edge.
	 */
	private UIPanel ivjuiPTree = null;
	
	/**
	 * Holds the query template condition taken from the last MyAccountDef passed to setCondition.
	 */
	private Object colms=null;
	/**
	 * @return Returns the ivjLabelAccsubj.
	 */
	private UILabel getLabelAccsubj() {
		// Placed under the subject version chooser, so building this label also builds the version
		// chooser, the zero-amount checkbox and the subject chooser it is positioned below.
		if (ivjLabelAccsubj == null) {
			try {

				ivjLabelAccsubj = new UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText("科目类型");
				ivjLabelAccsubj.setBoundsAutoSize(
						CompConsts.getEmptyX(), 
						CompConsts.getYByBefore(getsubjVerChooser()));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjLabelAccsubj;
	}

	/**
	 * @return Returns the ivjcbAccsubjType.
	 */
	private GlComboBox getcbAccsubjType() {
		// Sits right of the subject-type label on the same row; its entries come from
		// initAccsubjItem, and getQryVO reads its selected value even when the row is not shown.
		if (ivjcbAccsubjType == null) {
			try {
				ivjcbAccsubjType = new GlComboBox();
				ivjcbAccsubjType.setName("cbAccsubjType");
				ivjcbAccsubjType.setBounds(
						CompConsts.getXByBefore(getLabelAccsubj(), 0),
						getLabelAccsubj().getY(), 
						CompConsts.getSelWidth("全部科目"), 
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjcbAccsubjType;
	}

	/**
	 * One instance serves every listener role; sources are matched by identity against the cached
	 * getters, which return the same component on every call once built.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			nc.ui.gl.accbook.SubjectVersionListener, ValueChangedListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QryDlg.this.getbnOk())
				connEtoC1(e);
			if (e.getSource() == QryDlg.this.getbnCancel())
				connEtoC2(e);
			if (e.getSource() == QryDlg.this.getrdPeriod())
				connEtoC4(e);
			if (e.getSource() == QryDlg.this.getrdPeriod1())
				connEtoC5(e);
			if (e.getSource() == QryDlg.this.getrdPrepareDate())
				connEtoC6(e);
			if (e.getSource() == QryDlg.this.getrdVoucherNo())
				connEtoC7(e);
			// Both option checkboxes go to one handler because connEtoC15 checks the source itself
			// to decide which box drives the other.
			if(e.getSource() == QryDlg.this.getUICheckBoxErrorVoucher()
					||e.getSource() == QryDlg.this.getckUntallied())
				connEtoC15(e);

		}

		/**
		 * Only version events from this dialog's own version chooser reload the subjects.
		 */
		public void subjectVersionChanged(nc.ui.gl.accbook.SubjectVersionEvent e) {
			if (e.getSource() == QryDlg.this.getsubjVerChooser())
				subjVerChooser_SubjectVersionChanged(e);
		}

		/**
		 * Value changes of the book reference pane are the only ones that reach glorgbookChanged.
		 */
		public void valueChanged(ValueChangedEvent event) {
			if (event.getSource() == QryDlg.this.getUIRefPane())
				glorgbookChanged(event);

		}

	};

	/**
	 * The no-argument and parent constructors are the only ones that call initialize.
	 */
	public QryDlg() {
		super();

		initialize();
	}

	public QryDlg(java.awt.Container parent) {
		super(parent);

		initialize();
	}

	/**
	 * This constructor and the two Frame constructors below do not call initialize, so no content
	 * pane, listeners or default data exist until a getter or the caller builds them.
	 */
	public QryDlg(java.awt.Container parent, java.lang.String title) {
		super(parent, title);
	}

	public QryDlg(java.awt.Frame owner) {
		super(owner);
	}

	public QryDlg(java.awt.Frame owner, java.lang.String title) {
		super(owner, title);
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	/**
	 * Closes with OK only when both checks pass: a subject selection must exist, and
	 * checkGlorgbookSameCuryAndPeriod on the selected book keys must return an empty message. Any
	 * non-empty message is shown and the dialog stays open.
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// 当前没有选择科目就单击确定
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000315"),// "提示"
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000316"));// "请选择要查询的科目"

			return;
		}
		String check = CheckQueryDlgCond.checkGlorgbookSameCuryAndPeriod(getUIRefPane().getRefPKs());
		if(!"".equals(check)){
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000315"),// "提示"
					check);
			return ; 
		}
		closeOK();
	}

	/**
	 * Delegates to the lazily created special-condition editor, so the first call may also build
	 * it.
	 */
	public QueryTypeInfo getQueryTypeInfo() {
		IQueryTypeEditor panel = getQueryTypeEditor();
		 QueryTypeInfo info = panel.getQueryTypeInfo();
		return info;
	}

	/**
	 * Each connEtoC wrapper catches any Throwable from its handler and reports it through
	 * handleException, so an error shows a message instead of escaping into the event dispatch
	 * thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			rbPeriod_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			rbDate_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			rdPrepareDate_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			rdVoucherNo_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 获得取消按钮
	 * 
	 * @return UIButton
	 */
	private UIButton getbnCancel() {
		// Fixed bounds are given here; getUIDialogContentPane later hands this button and the OK
		// button to DlgComponent.getDlgOKPanel.
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000317"));// "取消"

				ivjbnCancel.setBounds(540, 370, 66, 22);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 获得确定按钮
	 * 
	 * @return UIButton
	 */
	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000318")); // "确定"
				ivjbnOk.setBounds(457, 370, 66, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * @return Returns the ivjcbShowZeroAmount.
	 */
	private UICheckBox getcbShowZeroAmount() {
		if (ivjcbShowZeroAmount == null) {
			try {
				ivjcbShowZeroAmount = new UICheckBox();
				ivjcbShowZeroAmount.setName("cbShowZeroAmount");
				ivjcbShowZeroAmount.setSelected(false);
				ivjcbShowZeroAmount.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000319"));// "不显示金额为0的科目"
				ivjcbShowZeroAmount.setBounds(
						getSubjChooser().getX(),
						CompConsts.getYByBefore(getSubjChooser()), 
						CompConsts.getCbxTxtWidth(ivjcbShowZeroAmount.getText()), 
						CompConsts.getTextHeight());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjcbShowZeroAmount;
	}

	private UICheckBox getckRealTimeVoucher() {
		if (ivjckRealTimeVoucher == null) {
			try {
				ivjckRealTimeVoucher = new UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000210"));// "包含损益结转凭证"
				ivjckRealTimeVoucher.setBackground(CompConsts.getSmallPaneBgcolor());

				ivjckRealTimeVoucher.setBounds(
						CompConsts.getXByBefore(getckUntallied(), 1),
						getUILabel1().getY(), 
						CompConsts.getCbxTxtWidth(ivjckRealTimeVoucher.getText()), 
						CompConsts.getTextHeight());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjckRealTimeVoucher;
	}

	/**
	 * 获得包含未记账单据单选框
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckUntallied() {
		if (ivjckUntallied == null) {
			try {
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000320"));// "包含未记账单据"
				ivjckUntallied.setBounds(
						CompConsts.getXByBefore(getUILabel1(), 1), 
						getUILabel1().getY(),
						CompConsts.getCbxTxtWidth(ivjckUntallied.getText()), 
						CompConsts.getTextHeight());
				ivjckUntallied.setBackground(CompConsts.getSmallPaneBgcolor());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjckUntallied;
	}

	/**
	 * Turns the corporation keys a user may use for a function node into an IN clause and queries
	 * those corporations. Example: keys {"1001","1002"} build ",'1001','1002'"; substring(1) drops
	 * the leading comma, giving pk_corp in ( '1001','1002'). With no keys the list becomes the
	 * single literal ''.
	 */
	private CorpVO[] getCorpByUserAndNode(String pk_user, String node) throws Exception {
		String[] pk_corps = UserPowerBO_Client.queryCorpByUserAndFunc(pk_user,
				node);
		StringBuffer whereSql = new StringBuffer(100);
		if (pk_corps != null && pk_corps.length > 0) {
			for (int i = 0; i < pk_corps.length; i++) {
				whereSql.append(",'" + pk_corps[i] + "'");
			}
		}

		String sql = "pk_corp in ( "
				+ ((whereSql.toString().trim().equals("")) ? "''" : whereSql
						.toString().substring(1)) + ")";

		return CorpBO_Client.queryByWhereSQL(sql);
	}

	/**
	 * Returns the org books of pk_glbook that are also in the user's permitted set for the node.
	 * Permitted keys go into a map with null values, matching books replace their null, and the
	 * non-null values are collected. Example: permitted {A,B} and book holding {B,C} give map
	 * {A:null,B:voB} and result [voB]. A failed permission lookup leaves the map empty and yields
	 * an empty array; a book with no org books yields null. Result order follows HashMap
	 * iteration.
	 */
	private GlorgbookVO[] getGlorgBookByUserAndNodeAndGlorgbook(
			String pk_user, String node, String pk_glbook) {
		// 取得有权限的账簿
		String[] pk_glorgbooks = null;
		try {
			pk_glorgbooks = UserPowerBO_Client.queryOrgBookByUserAndFunc(
					pk_user, node);
		} catch (Exception e) {

		}
		/** 只保留有权限且属于该账簿的账簿主体 **/
		HashMap pkHash = new HashMap();
		for (int i = 0; pk_glorgbooks != null && i < pk_glorgbooks.length; i++) {
			pkHash.put(pk_glorgbooks[i], null);
		}
		
		GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOsByPk_GlBook(pk_glbook);

		if (glorgbookvos != null && glorgbookvos.length > 0) {
			ArrayList list = new ArrayList();
			for (int i = 0; i < glorgbookvos.length; i++) {

				if (pkHash.containsKey(glorgbookvos[i].getPrimaryKey())) {
					pkHash.put(glorgbookvos[i].getPrimaryKey(), glorgbookvos[i]);
				}
			}
			Iterator iterator = pkHash.values().iterator();
			while (iterator.hasNext()) {
				Object o = iterator.next();
				if (o != null)
					list.add(o);
			}

			GlorgbookVO[] rst = new GlorgbookVO[list.size()];
			list.toArray(rst);
			return rst;
		}

		return null;
	}

	/**
	 * 获得币种类型
	 * 
	 * @return GlComboBox
	 */
	private GlComboBox getCurrType() {
		// Sits right of the currency label on its row; initCurrTypeData loads its entries and
		// default selection.
		if (ivjCurrType == null) {
			try {
				ivjCurrType = new GlComboBox();
				ivjCurrType.setName("CurrType");

				ivjCurrType.setBounds(
						CompConsts.getXByBefore(getLabel1(), 1), 
						getLabel1().getY(), 
						CompConsts.getSelWidth("所有币种"), 
						CompConsts.getTextHeight());
				ivjCurrType.setBackground(CompConsts.getSmallPaneBgcolor());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCurrType;
	}

	/**
	 * 获得日期选择器
	 * 
	 * @return DateChooser
	 */
	private DateChooser getDateChooser() {
		// Placed right of the date-range radio button; initData fills both dates with the login
		// date and leaves the chooser disabled until date mode is chosen.
		if (ivjDateChooser == null) {
			try {
				ivjDateChooser = new DateChooser();
				ivjDateChooser.setName("DateChooser");
				ivjDateChooser.setLocation(
						CompConsts.getXByBefore(getrdPeriod1(), 1), 
						getrdPeriod1().getY());
				ivjDateChooser.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjDateChooser.setBorder(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDateChooser;
	}

	/**
	 * 获得日期范围选择面板
	 * 
	 * @return UIPanel
	 */
	private UIPanel getDatePanel() {
		// Width is copied from the period box so the stacked boxes line up. Height is the
		// chooser's bottom plus the inner vertical border. The box sits below the period box.
		if (ivjDatePanel == null) {
			try {
				ivjDatePanel = new UIPanel();
				ivjDatePanel.setName("DatePanel");
				ivjDatePanel.setLayout(null);
				ivjDatePanel.add(getrdPeriod1(), getrdPeriod1().getName());
				ivjDatePanel
						.add(getDateChooser(), getDateChooser().getName());
				int width = getPeriodPanel().getWidth();
				int height = getDateChooser().getY() + getDateChooser().getHeight()+UIManager.getInt("InnerDlg.vEmptyBorder");
				ivjDatePanel.setBounds(
						CompConsts.getEmptyX(),
						CompConsts.getYByBefore(getPeriodPanel()), 
						width,
						height);
				ivjDatePanel.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjDatePanel.setBorder(CompConsts.getSmallPaneBorder());
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDatePanel;
	}

	/**
	 * 获得币种类型标签
	 * 
	 * @return UILabel
	 */
	private UILabel getLabel1() {
		// Its coordinates are inner-border offsets inside the currency box, not the tab.
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new UILabel();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000321"));// "币种类型"
				ivjLabel1.setBoundsAutoSize(
						UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * 获得排序方式标签
	 * 
	 * @return UILabel
	 */
	private UILabel getlabel2() {
		// Same inner-border offsets, here relative to the sort-order box.
		if (ivjlabel2 == null) {
			try {
				ivjlabel2 = new UILabel();
				ivjlabel2.setName("label2");
				ivjlabel2.setText(NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000216"));// "排序方式"
				ivjlabel2.setBoundsAutoSize(
						UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel2;
	}

	/**
	 * 获得第一个标签页
	 * 
	 * @return UIPanel
	 */
	private UIPanel getPanel1() {
		// The add order matters because each box getter takes its y from the box it follows: book
		// row, period, date, options, sort, currency, combine. The tab's height is the last box's
		// bottom plus 2, and its width is the period box's right edge.
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new UIPanel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(null);
                
				ivjPanel1.add(getUIPanel(), null);
				ivjPanel1.add(getPeriodPanel(), getPeriodPanel().getName());
				ivjPanel1.add(getDatePanel(), getDatePanel().getName());
				ivjPanel1.add(getUIPanel1(),null);
				ivjPanel1.add(getUIPanel2(), null);
				ivjPanel1.add(getCurrTypePanel(), null);
				ivjPanel1.add(getUIPanel4(),null);
				int width = this.getPeriodPanel().getX()
						+ this.getPeriodPanel().getWidth();
				int height = 
					getUIPanel4().getY() + 
					getUIPanel4().getHeight() +2;
				ivjPanel1.setSize(width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}
	/**
	 * Sized like the other stacked boxes and placed under the sort-order box; unlike most getters
	 * it has no exception handler.
	 */
	private UIPanel getCurrTypePanel(){
		if(CurrTypePanel == null){
			CurrTypePanel = new UIPanel();
			CurrTypePanel.setLayout(null);
			CurrTypePanel.setBorder(CompConsts.getSmallPaneBorder());
			CurrTypePanel.add(getLabel1(),null);
			CurrTypePanel.add(getCurrType(),null);
			
			int width = getPeriodPanel().getWidth();
			int height = getCurrType().getY() + getCurrType().getHeight()+UIManager.getInt("InnerDlg.vEmptyBorder");
			CurrTypePanel.setBounds(
					CompConsts.getEmptyX(),
					CompConsts.getYByBefore(getUIPanel2()), 
					width,
					height);
			CurrTypePanel.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return CurrTypePanel;
	}

	/**
	 * Adds three entries with null values in a fixed order: all records, first-level, last-level.
	 * Calling it twice would add them twice.
	 */
	private void initAccsubjItem() {
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000649"),
				null); // "科目所有记录"
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000650"),
				null); // "一级科目"
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000651"),
				null); // "末级科目"
	}

	/**
	 * 获得第二个标签页
	 * 
	 * @return UIPanel
	 */
	private UIPanel getPanel2() {
		// The tab height is taken from the subject-type label even when that row is not added, so
		// the tab keeps room for it in both modes. The nested getPanel2 calls return the field
		// already assigned above.
		if (ivjPanel2 == null) {
			try {
				ivjPanel2 = new UIPanel();
				ivjPanel2.setName("Panel2");
				ivjPanel2.setLayout(null);
				getPanel2().add(getSubjChooser(), getSubjChooser().getName());
				getPanel2().add(getcbShowZeroAmount(),
						getcbShowZeroAmount().getName());
				getPanel2().add(getsubjVerChooser(),
						getsubjVerChooser().getName());
				
				if (PXJZCheckUtils.isPxjz()){
					getPanel2().add(getLabelAccsubj(),
							getLabelAccsubj().getName());
					getPanel2().add(getcbAccsubjType(),
							getcbAccsubjType().getName());
				}
				
				int width = getSubjChooser().getX()
						+ getSubjChooser().getWidth();
				int height = getLabelAccsubj().getY()
						+ getLabelAccsubj().getHeight();
				getPanel2().setSize(width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel2;
	}

	/**
	 * 获得会计期间选择器
	 * 
	 * @return PeriodChooser3
	 */
	private PeriodChooser3 getPeriodChooser() {
		// The login book stored in ClientEnvironment is cast to GlorgbookExtVO for year and month
		// and to GlorgbookVO for its key. A failed cast lands in handleException and leaves the
		// chooser unrefreshed.
		if (ivjPeriodChooser == null) {
			try {
				ivjPeriodChooser = new PeriodChooser3();
				ivjPeriodChooser.setName("PeriodChooser");
				ivjPeriodChooser.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjPeriodChooser.setLocation(
						CompConsts.getXByBefore(getrdPeriod(), 1), 
						UIManager.getInt("InnerDlg.vEmptyBorder"));
				
				ivjPeriodChooser.setResultYear(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodYear());
				ivjPeriodChooser
						.setStartMon(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodMonth());
				ivjPeriodChooser
						.setEndMon(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodMonth());
				ivjPeriodChooser
						.refresh(((GlorgbookVO) ClientEnvironment.getInstance()
								.getValue("pk_glorgbook")).getPrimaryKey());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodChooser;
	}

	/**
	 * 获得会计期间选择面板
	 * 
	 * @return UIPanel
	 */
	private UIPanel getPeriodPanel() {
		// Hugs the chooser: width is its x plus width plus the horizontal inner border, and height
		// is its y plus height plus the vertical one. The box sits below the book selection row.
		if (ivjPeriodPanel == null) {
			try {
				ivjPeriodPanel = new UIPanel();
				ivjPeriodPanel.setName("PeriodPanel");
				ivjPeriodPanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjPeriodPanel.setLayout(null);
				ivjPeriodPanel.add(getrdPeriod(), getrdPeriod().getName());
				ivjPeriodPanel.add(getPeriodChooser(), getPeriodChooser()
						.getName());

				int width = getPeriodChooser().getX()
				+ getPeriodChooser().getWidth() + UIManager.getInt("InnerDlg.hEmptyBorder");
				int height = getPeriodChooser().getY()
						+ getPeriodChooser().getHeight() + UIManager.getInt("InnerDlg.vEmptyBorder");
				
				ivjPeriodPanel.setBounds(
						CompConsts.getEmptyX(),
						CompConsts.getYByBefore(getUIPanel()), 
						width, 
						height);
				ivjPeriodPanel.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodPanel;
	}

	/**
	 * Builds a fresh VO on each call; any Throwable is shown through handleException, and the
	 * partly filled VO is still returned.
	 */
	public GlQueryVO getQryVO() {
		GlQueryVO ivjqryVO = new GlQueryVO();
		try {
			String[] pk_glorgbooks = getUIRefPane().getRefPKs();
			String newBase = null;
			ClientEnvironment.getInstance().getCorporation()
					.getPk_corp();
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// The base book, picked from the selected books and the login book, decides the start
			// period, the start date and the subject data used below.
			newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
					pk_loginGlorgbook);

			ivjqryVO.setQueryByPeriod(getrdPeriod().isSelected());
			if (getrdPeriod().isSelected()) {
				// In period mode the start year and month are raised to the base book's start
				// period when the chooser begins earlier; the end always comes from the chooser.
				// Year and month are compared as strings with compareTo.
				String[] startPeriod = GLParaDataCache.getInstance()
						.getStartPeriod(newBase, "2002"); /** 启用年月 **/

				/** 基准账薄启用日期先于所选择参照中的任何一个 **/
				if (startPeriod[0].compareTo(getPeriodChooser()
						.getResultYear()) > 0) {
					ivjqryVO.setYear(startPeriod[0]);
					ivjqryVO.setPeriod(startPeriod[1]);
					/** 基准账薄启用日期和所选择参照中的最早日期是同一个会计年 **/
				} else if (startPeriod[0].compareTo(getPeriodChooser()
						.getResultYear()) == 0) {
					// Same year: the later of the two start months wins. Example: start month "05"
					// against chooser month "03" gives period "05"; against "07" it gives "07".
					ivjqryVO.setYear(getPeriodChooser().getResultYear());
					/** 基准账薄启用日期的月份先于所选择参照中的任何一个 **/
					if (startPeriod[1].compareTo(getPeriodChooser()
							.getStartMon()) > 0) {
						ivjqryVO.setPeriod(startPeriod[1]);
					} else {
						ivjqryVO.setPeriod(getPeriodChooser().getStartMon());
					}

				}/** 基准账薄启用日期和所选择参照中的最早日期的年份差1年或1年以上 **/
				else {
					// When the chooser's year is later than the start year, the chooser's own year
					// and start month are kept.
					ivjqryVO.setYear(getPeriodChooser().getResultYear());
					ivjqryVO.setPeriod(getPeriodChooser().getStartMon());
				}
				ivjqryVO.setEndYear(getPeriodChooser().getResultYear());
				ivjqryVO.setEndPeriod(getPeriodChooser().getEndMon());
				ivjqryVO.setDate(getPeriodChooser().getStartDay());
				ivjqryVO.setEndDate(getPeriodChooser().getEndDay());
				// User data keeps the chooser's raw start year and month, before any raising
				// above.
				String[] startYP = new String[2];
				startYP[0] = getPeriodChooser().getResultYear();
				startYP[1] = getPeriodChooser().getStartMon();

				ivjqryVO.setUserData(startYP);
			} else {
				// Date mode: the start date is raised to the base book's GL start date if it is
				// earlier, the end date is taken as entered, and the raw start string is kept as
				// user data.
				nc.vo.pub.lang.UFDate startDate = GLParaDataCache.getInstance()
						.getStartDate(newBase, "GL"); /** 启用日期 **/
				String date = getDateChooser().getStartDate();
				if ((new nc.vo.pub.lang.UFDate(date)).before(startDate)) {
					ivjqryVO.setDate(startDate);
				} else {
					ivjqryVO.setDate(new nc.vo.pub.lang.UFDate(date));
				}
				ivjqryVO
						.setEndDate(new nc.vo.pub.lang.UFDate(getDateChooser()
								.getEndDate()));
				ivjqryVO.setUserData(date);

				// Year and periods are copied from the period chooser in date mode too, so these
				// fields are filled in both modes.
				ivjqryVO.setYear(this.getPeriodChooser().getResultYear());
				ivjqryVO.setPeriod(this.getPeriodChooser().getStartMon());
				ivjqryVO.setEndPeriod(this.getPeriodChooser().getEndMon());
			}

			ivjqryVO.setPk_glorgbook(pk_glorgbooks);
			ivjqryVO.setBaseGlOrgBook(newBase);

			// Read even when the subject-type row is hidden; when PXJZCheckUtils.isPxjz() is true
			// it decides which keys and codes the subject chooser returns.
			String accsubjType = (String) getcbAccsubjType()
					.getSelectdItemValue();
			ivjqryVO.setAccsubjType(accsubjType);
			
			// 判断是否是普教集体版平台
			if (!PXJZCheckUtils.isPxjz()){
				ivjqryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());
				ivjqryVO.setAccsubjCode(getSubjChooser().getResultSubjCodes());
			}else{
				// 普教
				ivjqryVO.setPk_accsubj(getSubjChooser().getResultSubjKeysForPxjz(accsubjType));
				ivjqryVO.setSubjCodes(getSubjChooser().getResultSubjCodesForPxjz(accsubjType));
			}
			
			ivjqryVO.setRealtimeVoucher(getckRealTimeVoucher().isSelected());
			// Concrete currencies carry their CurrtypeVO as item data. The pseudo entries carry
			// null and so give a null currency key, except the auxiliary entry, which is
			// recognised by its text and stored as the AUX_CURRTYPE constant.
			Object currtype = getCurrType().getSelectedUserData();
			ivjqryVO
					.setPk_currtype(currtype == null ? null
							: ((CurrtypeVO) currtype).getPk_currtype());
			ivjqryVO.setCurrTypeName(getCurrType().getSelectedItem().toString());
			// 组合币种
			if (getCurrType().getSelectedItem().toString().equals(
					CurrTypeConst.AUX_CURRTYPE())) {
				ivjqryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());
			}
			ivjqryVO.setLocalFrac(isLocalFrac);
			ivjqryVO.setIncludeUnTallyed(getckUntallied().isSelected());
			ivjqryVO.setRealtimeVoucher(getckRealTimeVoucher().isSelected());
			ivjqryVO.setIncludeError(getUICheckBoxErrorVoucher().isSelected());

			// 多账簿为4，单账簿为1
			if (ivjqryVO.getPk_glorgbook() != null
					&& ivjqryVO.getPk_glorgbook().length > 1) {
				ivjqryVO
						.setBooksType(4);
			} else {
				ivjqryVO.setBooksType(1);
			}

			ivjqryVO.setAssVos(null);
			ivjqryVO.setAssIDs(null);
			
			// The checkbox means hide zero amounts, so the VO flag is its negation; setQueryDlg
			// inverts it back.
			ivjqryVO.setShowZeroAmountRec(!(getcbShowZeroAmount().isSelected()));

			// Sort type 0 means preparation date and 1 means voucher number; setQueryDlg reads the
			// same mapping.
			ivjqryVO.getFormatVO().setSortType(
					getrdPrepareDate().isSelected() ? 0 : 1);

			ivjqryVO.setPk_user(ClientEnvironment.getInstance().getUser()
					.getPrimaryKey());

			ivjqryVO.setDefaultAdjust(false);
			ivjqryVO.setUseSubjVersion(getsubjVerChooser()
					.isEnableSubjVer());
			// Version year and period are filled only when versioning is enabled.
			if (ivjqryVO.isUseSubjVersion()) {
				ivjqryVO.setSubjVersionYear(getsubjVerChooser()
						.getSubjVerYear());
				ivjqryVO.setSubjVerisonPeriod(getsubjVerChooser()
						.getSubjVerPeriod());
			}

			// 缺省是综合对方科目
			ivjqryVO.getFormatVO().setCombineOppositeSubj(true);

			// 多账簿综合
			ivjqryVO.getFormatVO().setMultiOrgCombine(
					getUICheckBox1().isSelected());
			// 显示年初余额行
			ivjqryVO.getFormatVO().setShowYearAcc(
					getCkShowNoAccourAcc().isSelected());

			ivjqryVO.getFormatVO().setCombineVoucher(getCkCombineVoucher().isSelected());
		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		return ivjqryVO;
	}

	/**
	 * 指定会计期间单选按钮获得
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrdPeriod() {
		// Text is empty; the button sits left of the period chooser and is two text rows high. It
		// is not in a ButtonGroup, so rbPeriod_ActionPerformed and rbDate_ActionPerformed keep it
		// and the date button exclusive.
		if (ivjrdPeriod == null) {
			try {
				ivjrdPeriod = new UIRadioButton();
				ivjrdPeriod.setName("rdPeriod");
				ivjrdPeriod.setText("");
				ivjrdPeriod.setBounds(
						UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"),
						CompConsts.getRbtnWidth(),
						CompConsts.getTextHeight()*2+CompConsts.getSpaceY());
				ivjrdPeriod.setBackground(CompConsts.getSmallPaneBgcolor());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdPeriod;
	}

	/**
	 * 日期范围单选按钮
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrdPeriod1() {
		// Same origin as the period button but inside the date box; its height also uses the
		// radio-button width, giving a square area.
		if (ivjrdPeriod1 == null) {
			try {
				ivjrdPeriod1 = new UIRadioButton();
				ivjrdPeriod1.setName("rdPeriod1");
				ivjrdPeriod1.setText("");

				ivjrdPeriod1.setBounds(
						UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"),
						CompConsts.getRbtnWidth(), 
						CompConsts.getRbtnWidth());
				
				ivjrdPeriod1.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdPeriod1;
	}

	/**
	 * 获得制单日期排序方式
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrdPrepareDate() {
		// Selected by default; it is kept exclusive with the voucher-number button by hand in the
		// two sort handlers.
		if (ivjrdPrepareDate == null) {
			try {
				ivjrdPrepareDate = new UIRadioButton();
				ivjrdPrepareDate.setName("rdPrepareDate");
				ivjrdPrepareDate.setSelected(true);
				ivjrdPrepareDate.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000219"));// "制单日期"
				ivjrdPrepareDate.setBackground(CompConsts.getSmallPaneBgcolor());

				ivjrdPrepareDate.setBounds(
						CompConsts.getXByBefore(getlabel2(), 1), 
						getlabel2().getY(),
						CompConsts.getRbtnTxtWidth(ivjrdPrepareDate.getText()), 
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdPrepareDate;
	}

	/**
	 * 获得凭证号
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrdVoucherNo() {
		if (ivjrdVoucherNo == null) {
			try {
				ivjrdVoucherNo = new UIRadioButton();
				ivjrdVoucherNo.setName("rdVoucherNo");
				ivjrdVoucherNo.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000008"));// "凭证号"

				ivjrdVoucherNo.setBounds(
						CompConsts.getXByBefore(getrdPrepareDate(),1),
						getrdPrepareDate().getY(),
						CompConsts.getRbtnTxtWidth(ivjrdVoucherNo.getText()), 
						CompConsts.getTextHeight());
				ivjrdVoucherNo.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdVoucherNo;
	}

	/**
	 * 获得科目选择面板
	 * 
	 * @return SubjChooser
	 */
	private SubjChooser getSubjChooser() {
		// Top-left of the second tab; the zero-amount checkbox, the version chooser and the
		// subject-type row are laid out below it in that order.
		if (ivjSubjChooser == null) {
			try {
				ivjSubjChooser = new SubjChooser(ClientEnvironment.getInstance(),
								true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setBorder(CompConsts.getSmallPaneBorder());

				ivjSubjChooser.setLocation(
						CompConsts.getEmptyX(),
						CompConsts.getEmptyY());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubjChooser;
	}

	/**
	 * 获得科目版本选择框
	 * 
	 * @return SubjVerChooser
	 */
	private SubjVerChooser getsubjVerChooser() {
		if (ivjsubjVerChooser == null) {
			try {
				ivjsubjVerChooser = new SubjVerChooser();
				ivjsubjVerChooser.setName("subjVerChooser");
				ivjsubjVerChooser.setLocation(
						CompConsts.getEmptyX(),
						CompConsts.getYByBefore(getcbShowZeroAmount()));
				ivjsubjVerChooser.setVisible(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsubjVerChooser;
	}

	/**
	 * 获得多账簿综合选择框
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getUICheckBox1() {
		// Disabled until more than one book is selected; glorgbookChanged also unchecks it on
		// every selection change.
		if (ivjUICheckBox1 == null) {
			try {
				ivjUICheckBox1 = new UICheckBox();
				ivjUICheckBox1.setName("UICheckBox1");
				ivjUICheckBox1.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000322"));// "多账簿综合"

				ivjUICheckBox1.setBoundsAutoSize(
						CompConsts.getXByBefore(getUIRefPane(),
								1), 
						getUIRefPane().getY());
				ivjUICheckBox1.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUICheckBox1;
	}

	/**
	 * 获得主面板
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getUIDialogContentPane() {
		// The tabbed pane is moved right of the tree panel, and the dialog size is derived from
		// the tabbed pane. This setSize runs after the 883 by 429 set in initialize, because
		// setContentPane's argument is evaluated later, so the computed size wins.
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);

				getUIDialogContentPane().add(getUITabbedPane(),
						getUITabbedPane().getName());
				ivjUIDialogContentPane.add(getuiPTree(),null);
				getUITabbedPane().setLocation(getuiPTree().getX() + getuiPTree().getWidth(), getUITabbedPane().getY());
				int width = getDlgWidth(getUITabbedPane());
				int height = getDlgHeight(getUITabbedPane());
				
				this.setSize(width, height);
				this.setPreferredSize(new Dimension(width, height));
				// The OK panel is positioned from the tabbed pane and holds both buttons.
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(getUITabbedPane(),
						getUITabbedPane(), getbnOk(), getbnCancel());
				ivjUIDialogContentPane.add(btnPanel);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 获得可选项标签
	 * 
	 * @return UILabel
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000212"));// "可选项"

				ivjUILabel1.setBoundsAutoSize(
						UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	/**
	 * 获得主要标签页
	 * 
	 * @return UITabbedPane
	 */
	private UITabbedPane getUITabbedPane() {
		// Tabs are inserted at fixed indexes 0 to 2. Width comes from the second tab plus 10, and
		// height from the first tab plus the tab header height plus 2, so both panels are built
		// here. getUIDialogContentPane later replaces the x of 300.
		if (ivjUITabbedPane == null) {
			try {
				ivjUITabbedPane = new UITabbedPane();
				ivjUITabbedPane.setName("UITabbedPane");
				ivjUITabbedPane.setBorder(BorderFactory.createMatteBorder(0, 1,
						0, 0, Style.NCborderColor));
				ivjUITabbedPane.insertTab(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000323"), null, getPanel1(),
						null, 0); // "显示格式"
				ivjUITabbedPane.insertTab(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000324"), null, getPanel2(),
						null, 1); // "科目条件"
				ivjUITabbedPane.insertTab(NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("2002gl56", "UC000-0002777"), null,
						this.getQueryTypeEditor().getComponent(), null, 2); // "特殊条件"
				int width = getPanel2().getWidth() + 10;
				int height = getPanel1().getHeight()
						+ UIManager.getInt("TabbedPane.height") + 2;
				ivjUITabbedPane.setBounds(300, 0, width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITabbedPane;
	}

	/**
	 * Created on first use for function code 20023030, with "month" as its one fixed paged
	 * subject.
	 */
	public IQueryTypeEditor getQueryTypeEditor() {
		if (pagepanel == null) {
			pagepanel = GlAsynQueryDeal.getQueryTypeEditor("20023030");
			// "期间"
			pagepanel
					.setFixedPagedSubjects(
							(ISubject[]) (new Subject[] { new Subject(
									"month", NCLangRes4VoTransl.getNCLangRes()
											.getStrByID("2002gl56",
													"UC000-0002560")) }));
		}
		return pagepanel;
	}

	/**
	 * Logs the throwable first, then shows its message in an error dialog owned by this dialog.
	 */
	private void handleException(java.lang.Throwable exception) {
		Log.getInstance(this.getClass()).error(exception);
		MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
				.getStrByID("20023030", "UPP20023030-000315"),// "提示"
				exception.getMessage());
	}

	/**
	 * 初始化类连接.
	 * 
	 * @throws Exception
	 *             异常描述.
	 */
	private void initConnections() throws java.lang.Exception {
		// Every registration uses the one handler. initialize adds the version listener separately
		// and detaches and re-attaches the two mode radios around initData.
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrdPeriod().addActionListener(ivjEventHandler);
		getrdPeriod1().addActionListener(ivjEventHandler);
		getrdPrepareDate().addActionListener(ivjEventHandler);
		getrdVoucherNo().addActionListener(ivjEventHandler);
		getCkCombineVoucher().addActionListener(ivjEventHandler);
		getUIRefPane().addValueChangedListener(ivjEventHandler);
		getUICheckBoxErrorVoucher().addActionListener(ivjEventHandler);
		getckUntallied().addActionListener(ivjEventHandler);
	}

	/**
	 * 初始化币种数据
	 * 
	 * @return void
	 */
	private void initCurrTypeData() {
		// Entries are added in this order: all currencies, local currency, the auxiliary entry
		// when isLocalFrac is true, then each concrete currency with its VO. Local currency is
		// selected last. With no concrete currencies the method returns before that selection.
		// Exceptions are only logged, keeping whatever was already added.
		CurrtypeVO[] currTypes = null;
		try {

			currTypes = CurrencyDataCache.getInstance()
					.getCurrencyVOBypkCorp(null);
			getCurrType().addItem(CurrTypeConst.ALL_CURRTYPE(), null);// "所有币种"

			// 添加是判断是否是分帐核算账簿,对于分帐核算账簿要加上"辅助币种"科目

			String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).m_pk_glorgbook;

			getCurrType().addItem(CurrTypeConst.LOC_CURRTYPE(), null);// "本位币"

			// A currtypesys of 0 means no auxiliary entry; any other value adds it.
			isLocalFrac = BDGLOrgBookAccessor
					.getGlBookVOByPk_glOrgBook(pk_glorgbook).getCurrtypesys()
					.intValue() == 0 ? false : true;
			if (isLocalFrac)
				getCurrType().addItem(CurrTypeConst.AUX_CURRTYPE(), null);// "辅助币种"
			if (currTypes == null || currTypes.length == 0)
				return;
			for (int i = 0; i < currTypes.length; i++) {
				getCurrType().addItem(currTypes[i].getCurrtypename(),
						currTypes[i]);
			}
			getCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE());// "本位币"

		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * 初始化数据
	 * 
	 * @return void
	 */
	private void initData() {
		// Must run only once, because the list fillers append. It points the book reference at the
		// login book and sets both dates to the login date. It starts in period mode, with the
		// date chooser disabled and untallied unchecked.
		initCurrTypeData();
		initAccsubjItem();

		getUIRefPane().setPK(
				((GlorgbookVO) ClientEnvironment.getInstance().getValue(
						"pk_glorgbook")).getPrimaryKey());
		getDateChooser().setStartDate(ClientEnvironment.getInstance().getDate());
		getDateChooser().setEndDate(ClientEnvironment.getInstance().getDate());
		// 缺省环境，选择会计期间
			getrdPeriod().setSelected(true);
		getrdPeriod1().setSelected(false);

		getDateChooser().setEnabled(false);
		getckUntallied().setSelected(false);
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		// The size set here is superseded by the one computed while the content pane is built
		// inside setContentPane's argument.
		try {
			setResizable(false);
			setName("QryDlg");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(883, 429);
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setTitle(NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000325"));// "余额条件"
		// The two mode radios are detached while initData sets their selection and are re-attached
		// afterwards.
		getrdPeriod().removeActionListener(this.ivjEventHandler);
		getrdPeriod1().removeActionListener(this.ivjEventHandler);

		initData();

		getrdPeriod().addActionListener(this.ivjEventHandler);
		getrdPeriod1().addActionListener(this.ivjEventHandler);

		getckRealTimeVoucher().setEnabled(true);
		// 实例化侦听器
		getsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
		
		// The login book's corporation, the user and the book key configure the MyAccountPanel.
		// That panel calls back into this dialog as its listener and fills the centre of the tree
		// panel's BorderLayout.
		String accPk_glorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		 String accUser = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		 MyAccountPanel panel = new MyAccountPanel(
                  "20023030",getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
		 panel.addMyAccountListener(this);
		 getuiPTree().add(panel);
	}

	/**
	 * 启动该程序.
	 * 
	 * @参数: 被传递的字符串数组.
	 */
	public static void main(String[] args) {
		// Standalone launch: shows the dialog modally and exits the JVM when its window closes.
		try {
			/* 创建此类的新实例。 */
			QryDlg aQryDlg;
			aQryDlg = new QryDlg();
			aQryDlg.setModal(true);
			aQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aQryDlg.show();
			java.awt.Insets insets = aQryDlg.getInsets();
			aQryDlg.setSize(aQryDlg.getWidth() + insets.left + insets.right,
					aQryDlg.getHeight() + insets.top + insets.bottom);
			aQryDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}
    
    /**
     * Date mode selects the date button and enables the date chooser, then clears the period
     * button and disables the period chooser.
     */
    public void rbDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdPeriod1().setSelected(true);

		getDateChooser().setEnabled(true);

		getrdPeriod().setSelected(false);

		getPeriodChooser().setEnabled(false);
		return;

    }
    
    /**
     * Mirror of rbDate_ActionPerformed for period mode.
     */
    public void rbPeriod_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdPeriod().setSelected(true);

		getPeriodChooser().setEnabled(true);

		getrdPeriod1().setSelected(false);

		getDateChooser().setEnabled(false);
		return;

    }

    /**
     * @param actionEvent java.awt.event.ActionEvent
     */
	public void rdPrepareDate_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// The two sort buttons stay exclusive only through this handler and
		// rdVoucherNo_ActionPerformed.
		getrdPrepareDate().setSelected(true);

		getrdVoucherNo().setSelected(false);
		return;
	}
    
    /**
     * @param actionEvent java.awt.event.ActionEvent
     */
	public void rdVoucherNo_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		getrdPrepareDate().setSelected(false);

		getrdVoucherNo().setSelected(true);
		return;
	}
    
    /**
     * Recomputes the base book from the current selection. With versioning enabled it reloads
     * subjects for the event's year and period; otherwise it reloads the plain subject list.
     */
    public void subjVerChooser_SubjectVersionChanged(nc.ui.gl.accbook.SubjectVersionEvent e) {
		String[] pk_glorgbooks = getUIRefPane()
				.getRefPKs();
		String baseglorgbook = null;
		String pk_loginglorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook"))
				.getPrimaryKey();
		baseglorgbook = BaseCorpChooser.getPk_BasCorp(
				pk_glorgbooks, pk_loginglorgbook);
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();
		if (e.isEnableSubjectVersion()) {
			getSubjChooser().refreshMultiVersionData(
					baseglorgbook, versionInfo);
		} else {
			getSubjChooser().refreshSubjRefData(
					baseglorgbook);
		}
		return;
	}
    
    /**
     * More than one selected book enables the combine checkbox, and any change unchecks it. The
     * period chooser and subject chooser are then reloaded for the new base book, using the
     * version chooser's year and period when versioning is on.
     */
    private void glorgbookChanged(ValueChangedEvent e){
    	 String[] pk_glorgbooks = getUIRefPane().getRefPKs();
    	 if (pk_glorgbooks.length > 1) {
				getUICheckBox1().setEnabled(true);
				getUICheckBox1().setSelected(false);
			} else {
				getUICheckBox1().setSelected(false);
				getUICheckBox1().setEnabled(false);
			}
    	 String newBaseGlorgbook = null;
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook"))
					.getPrimaryKey();
			newBaseGlorgbook = BaseCorpChooser.getPk_BasCorp(
					pk_glorgbooks, pk_loginGlorgbook);
			getPeriodChooser().refresh(newBaseGlorgbook);
			if( getsubjVerChooser().isEnableSubjVer()){ 
				getSubjChooser().refreshMultiVersionData(
						newBaseGlorgbook,
						new String[]{ getsubjVerChooser()
								.getSubjVerYear(),getsubjVerChooser().getSubjVerPeriod()}
                    );
			}else{
				// 给科目对象参照加载当前账簿的科目
				getSubjChooser().refreshSubjRefData(newBaseGlorgbook);
			}
			return;
    }
    
	/**
	 * @return Returns the CkShowNoAccourAcc.
	 */
	private UICheckBox getCkShowNoAccourAcc() {
		// Its state feeds FormatVO.setShowYearAcc in getQryVO; it is placed right of the
		// combine-voucher checkbox.
		if (ckShowNoAccourAcc == null) {
			ckShowNoAccourAcc = new UICheckBox();
			ckShowNoAccourAcc.setText(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000208"));// "显示无发生额科目"
			ckShowNoAccourAcc.setVisible(true);

			ckShowNoAccourAcc.setBounds(
					CompConsts.getXByBefore(this.getCkCombineVoucher(),
							1), 
					getCkCombineVoucher().getY(),
					CompConsts.getCbxTxtWidth(ckShowNoAccourAcc.getText()), 
					CompConsts.getTextHeight());
			ckShowNoAccourAcc.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return ckShowNoAccourAcc;
	}

    /**
	 * @return Returns the ckCombineVoucher.
	 */
	private UICheckBox getCkCombineVoucher() {
		// Placed at the inner-border origin of the last box on the first tab; its state feeds
		// FormatVO.setCombineVoucher.
		if (ckCombineVoucher == null) {
			ckCombineVoucher = new UICheckBox();
			ckCombineVoucher.setText(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000228"));// 综合当前账簿同一会计期间的所有记录

			ckCombineVoucher.setBounds(
					UIManager.getInt("InnerDlg.hEmptyBorder"),
					UIManager.getInt("InnerDlg.vEmptyBorder"),
					CompConsts.getCbxTxtWidth(ckCombineVoucher.getText()), 
							CompConsts.getTextHeight());
			ckCombineVoucher.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return ckCombineVoucher;
	}

	/**
	 * @return Returns the UIRefPane.
	 */
	private UIRefPane getUIRefPane() {
		// Reads UILabel's position, so UILabel must already exist; getUIPanel creates it just
		// before calling this. The reference is a multi-select tree of org books for function
		// 20023030 that also lists sealed entries.
		if (UIRefPane == null) {
			UIRefPane = new UIRefPane();

			UIRefPane.setBounds(
					CompConsts.getXByBefore(UILabel, 0), 
					UILabel.getY(),
					CompConsts.getTextFieldWidth(),
					CompConsts.getTextHeight());

			GlbookorgTreeModel model = new GlbookorgTreeModel();
			model.setRefNodeName("账簿主体");
			model.setFunc_code("20023030");
			model.setSealedDataShow(true);
			UIRefPane.setTreeGridNodeMultiSelected(true);
			UIRefPane.setRefModel(model);
			UIRefPane.setMultiSelectedEnabled(true);
		}
		return UIRefPane;
	}

	/**
	 * @return Returns the UIPanel.
	 */
	private UIPanel getUIPanel() {
		// Label, reference and combine checkbox run left to right. The row is only as tall as the
		// checkbox and as wide as its right edge.
		if (UIPanel == null) {

				UIPanel = new UIPanel();
				new java.awt.FlowLayout();
				UIPanel.setLayout(null);
				UILabel = new UILabel();
				UILabel.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000229"));// "多账簿查询:"
				UILabel.setBoundsAutoSize(0,0);
				UIPanel.add(UILabel, null);
				UIPanel.add(getUIRefPane(), null);
				UIPanel.add(getUICheckBox1(), null);
				UIPanel.setBounds(
						CompConsts.getEmptyX(),
						CompConsts.getEmptyY(), 
						getUICheckBox1().getX()+getUICheckBox1().getWidth(),
						getUICheckBox1().getHeight());
		}
		return UIPanel;
	}

	/**
	 * @return Returns the UIPanel1.
	 */

	private UIPanel getUIPanel1() {
		// Options row: the label and the untallied, real-time and error checkboxes, each placed
		// right of the previous one. The box sits below the date box, and its height comes from
		// the real-time checkbox.
		if (UIPanel1 == null) {
			UIPanel1 = new UIPanel();
			UIPanel1.setLayout(null);
			UIPanel1.setBorder(CompConsts.getSmallPaneBorder());
			UIPanel1.add(getUILabel1(),null);
			UIPanel1.add(getckUntallied(),null);
			UIPanel1.add(getckRealTimeVoucher(),null);
			UIPanel1.add(getUICheckBoxErrorVoucher(),null);
			UIPanel1.setBackground(CompConsts.getSmallPaneBgcolor());
			//计算一下面板的大小
			int width = getPeriodPanel().getWidth();
			int height = getckRealTimeVoucher().getY() + getckRealTimeVoucher().getHeight() + UIManager.getInt("InnerDlg.vEmptyBorder");
			UIPanel1.setBounds(
					CompConsts.getEmptyX(),
					CompConsts.getYByBefore(getDatePanel()), 
					width, 
					height);
		}
		return UIPanel1;
	}

	/**
	 * @return Returns the UIPanel2.
	 */
	private UIPanel getUIPanel2() {
		// Sort row below the options box, sized like the other stacked boxes.
		if (UIPanel2 == null) {
			UIPanel2 = new UIPanel();
			UIPanel2.setLayout(null);
			UIPanel2.setBorder(CompConsts.getSmallPaneBorder());
			UIPanel2.add(getlabel2(), null);
			UIPanel2.add(getrdPrepareDate(), null);
			UIPanel2.add(getrdVoucherNo(), null);
			int width = getPeriodPanel().getWidth();
			int height = getrdVoucherNo().getY() + getrdVoucherNo().getHeight()+UIManager.getInt("InnerDlg.vEmptyBorder");
			UIPanel2.setBounds(
					CompConsts.getEmptyX(),
					CompConsts.getYByBefore(getUIPanel1()), 
					width, 
					height);
			UIPanel2.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return UIPanel2;
	}

	private UIPanel getUIPanel3() {
		if (UIPanel3 == null) {
			UIPanel3 = new UIPanel();
			UIPanel3.setBorder(BorderFactory.createEtchedBorder(
					javax.swing.border.EtchedBorder.LOWERED));
			UIPanel3.setBounds(new java.awt.Rectangle(
					18, 262, 338, 26));
		}
		return UIPanel3;
	}
	/**
	 * Last box on the first tab, placed under the currency box; its bottom fixes the tab height in
	 * getPanel1.
	 */
	private UIPanel getUIPanel4(){
		if(UIPanel4 == null){
			UIPanel4 = new UIPanel();
			UIPanel4.setLayout(null);
			UIPanel4.setBorder(CompConsts.getSmallPaneBorder());
			UIPanel4.add(getCkCombineVoucher(),null);
			UIPanel4.add(getCkShowNoAccourAcc(),null);
			int width = getPeriodPanel().getWidth();
			int height = getCkShowNoAccourAcc().getY() + getCkShowNoAccourAcc().getHeight()+UIManager.getInt("InnerDlg.vEmptyBorder");
			UIPanel4.setBounds(
					CompConsts.getEmptyX(),
					CompConsts.getYByBefore(getCurrTypePanel()), 
					width, 
					height);
			UIPanel4.setBackground(CompConsts.getSmallPaneBgcolor());
			
		}
		return UIPanel4;
	}
	
	/**
	 * @return Returns the UICheckBoxErrorVoucher.
	 */
	private UICheckBox getUICheckBoxErrorVoucher() {
		// Placed right of the real-time checkbox on the options row; its label joins two resource
		// strings.
		try {
			if (UICheckBoxErrorVoucher == null) {
				UICheckBoxErrorVoucher = new UICheckBox();
				UICheckBoxErrorVoucher.setName("ckErrorVoucher");
				UICheckBoxErrorVoucher.setText(NCLangRes
						.getInstance()
						.getStrByID("20023030", "UPP20023030-000164")// 包含
						+ NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000333"));// 错误凭证
				UICheckBoxErrorVoucher
						.setBackground(CompConsts.getSmallPaneBgcolor());
				UICheckBoxErrorVoucher.setBounds(
						CompConsts.getXByBefore(getckRealTimeVoucher(),1),
						getckRealTimeVoucher().getY(), 
						CompConsts.getCbxTxtWidth(UICheckBoxErrorVoucher.getText()), 
						CompConsts.getTextHeight());
			}
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
		return UICheckBoxErrorVoucher;
	}
	
	/**
	 * 错误凭证选项跟随未记账凭证选项
	 */
	private void connEtoC15(ActionEvent arg1) {
		// Example: checking untallied checks the error box, and unchecking it clears the error
		// box. Checking the error box while untallied is off is undone at once.
		try {
			if (arg1.getSource().equals(this.getckUntallied())) {
				if (!getckUntallied().isSelected())
					getUICheckBoxErrorVoucher().setSelected(false);
				else
					getUICheckBoxErrorVoucher().setSelected(true);
			}
			if (arg1.getSource().equals(this.getUICheckBoxErrorVoucher())) {
				if (getckUntallied().isSelected()) {

				} else {
					getUICheckBoxErrorVoucher().setSelected(false);
				}
			}
			return;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Whatever the flag, forces period mode and disables both mode buttons and both choosers; only
	 * the OK button follows blnEditable.
	 */
	public void setEditable(boolean blnEditable) {
		getrdPeriod1().setSelected(false);
		getrdPeriod1().setEnabled(false);
		getDateChooser().setEnabled(false);
		getrdPeriod().setSelected(true);
		getrdPeriod().setEnabled(false);
		getPeriodChooser().setEnabled(false);
		getbnOk().setEnabled(blnEditable);

	}
	private UIPanel getuiPTree() {
		if (ivjuiPTree == null) {
			ivjuiPTree = new UIPanel();
			ivjuiPTree.setName("uiPTree");
			ivjuiPTree.setLayout(new BorderLayout());
			// The button is created only to measure its preferred width, which is added to the
			// left-tree width; it is never added to the panel.
			UIButton btt = new UIButton();
			btt.setText("新账簿");
			btt.setDefaultSize();
			// Height is the tabbed pane's height less the empty y; reading it builds the tabbed
			// pane if it does not exist yet.
			ivjuiPTree.setBounds(
					CompConsts.getEmptyX(),
					CompConsts.getEmptyY(), 
					UIManager.getInt("LeftTreeInDlg.width") + btt.getPreferredSize().width,
					this.getUITabbedPane().getHeight() - CompConsts.getEmptyY());
		}
		return ivjuiPTree;
	
	}
	/**
	 * Returns null, after logging, when the lookup fails.
	 */
	public String getPk_corp(String Pk_orgbook) {
		String corp = null;
		try {
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
		}
		return corp;
	}
	public Object getCondition() {
		// Wraps the current getQryVector result as the user-defined condition.
		MyAccountDef def = new MyAccountDef();
		Vector v_query = null;
		v_query = getQryVector();
		def.setUserDefCondition(v_query);
		return def;
	}
	public void setCondition(Object qryCond) {
		// A null user-defined condition leaves the widgets unchanged; the template condition is
		// stored in colms either way.
		MyAccountDef def = (MyAccountDef) qryCond;
		Vector qryVector = (Vector) def.getUserDefCondition();
		colms = def.getQryTempletCondition();
		if (qryVector != null)
			setQueryDlg(qryVector);
	}
	public void setDefaultCondition(Object cond) {
		// Writes the current conditions into the given definition instead of returning a new one.
		MyAccountDef def = (MyAccountDef) cond;
		def.setUserDefCondition(getQryVector());
	}
	public Vector getQryVector() {
		// setQueryDlg reads back this layout. Element 0 is the GlQueryVO. Element 1 is a
		// seven-item Vector of subject-chooser state: super-condition flag, two subject reference
		// keys, the two class texts, the include-all flag and the out-subject flag.
		Vector qryVector = new Vector();
		qryVector.addElement(getQryVO());

		Vector showInfoVector = new Vector();
			showInfoVector
					.addElement(new Boolean(getSubjChooser().isSuperCondValid()));
			showInfoVector.addElement(getSubjChooser().getrefSubj0().getRefPK());
			showInfoVector.addElement(getSubjChooser().getrefSubj1().getRefPK());
			showInfoVector.addElement(getSubjChooser().getcbClass1()
					.getSelectedItem().toString());
			showInfoVector.addElement(getSubjChooser().getcbClass2()
					.getSelectedItem().toString());
			showInfoVector.addElement(new Boolean(getSubjChooser().getckIsAll()
					.isSelected()));
			showInfoVector.addElement(new Boolean(getSubjChooser().getckOutSubj()
					.isSelected()));

		qryVector.addElement(showInfoVector);
		return qryVector;
	}

	public void setQueryDlg(Vector qryVector) {
		// These two reads sit outside the try block, so a Vector of another shape throws straight
		// to the caller.
		GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);
		Vector showInfoVector = (Vector) qryVector.elementAt(1);

		try {
			// 设置日期或期间
			if (qryVO.isQueryByPeriod()) {
				getrdPeriod().setSelected(true);
				getrdPeriod1().setSelected(false);
				getPeriodChooser().setEnabled(true);
				getDateChooser().setEnabled(false);
			} else {
				getrdPeriod1().setSelected(true);
				getrdPeriod().setSelected(false);
				getPeriodChooser().setEnabled(false);
				getDateChooser().setEnabled(true);
			}

			// Year and months are restored in both modes, matching getQryVO, which fills them in
			// both.
			getPeriodChooser().setResultYear(qryVO.getYear());
			getPeriodChooser().setStartMon(qryVO.getPeriod());
			getPeriodChooser().setEndMon(qryVO.getEndPeriod());

			// The period chooser's date scope is the two dates joined by five hyphens, set only
			// when both dates exist.
			if (qryVO.getDate() != null && qryVO.getEndDate() != null) {
				getPeriodChooser().setDateScope(
						qryVO.getDate().toString() + "-----"
								+ qryVO.getEndDate().toString());
			}

			if (qryVO.getDate() != null) {
				getDateChooser().setStartDate(qryVO.getDate());
			}
			if (qryVO.getEndDate() != null) {
				getDateChooser().setEndDate(qryVO.getEndDate());
			}
			// More than one book enables the combine checkbox, but a single book does not disable
			// it here.
			getUIRefPane().setPKs(qryVO.getPk_glorgbook());
			if (qryVO.getPk_glorgbook() != null
					&& qryVO.getPk_glorgbook().length > 1) {
				getUICheckBox1().setEnabled(true);
			}

			getsubjVerChooser().getckEnableSubjVer().setSelected(
					qryVO.isUseSubjVersion());
			if (qryVO.isUseSubjVersion()) {
				// The version is selected by text (year, a dot, then period), so this string must
				// match the combo's item text.
				String versionYearAndPriod = qryVO.getSubjVersionYear() + "."
						+ qryVO.getSubjVerisonPeriod();
				getsubjVerChooser().getcbVersion().setEnabled(true);
				getsubjVerChooser().getcbVersion().setSelectedItem(
						versionYearAndPriod);
				getsubjVerChooser().setEnabled(true);
				getsubjVerChooser().getcbVersion().setEnabled(true);

				String[] strVersionInfo = new String[2];
				strVersionInfo[0] = qryVO.getSubjVersionYear();
				strVersionInfo[1] = qryVO.getSubjVerisonPeriod();
				// Subjects are reloaded against the first stored book key, not a base book.
				getSubjChooser().refreshMultiVersionData(
						qryVO.getPk_glorgbook()[0], strVersionInfo);
			} else {
				getsubjVerChooser().setEnabled(false);
				getsubjVerChooser().getcbVersion().setEnabled(false);
				getSubjChooser().refreshSubjRefData(
						qryVO.getPk_glorgbook()[0]);

			}

			// 设置查询条件
			getSubjChooser().getrefSubj0().setPK(
					(String) showInfoVector.elementAt(1));
			getSubjChooser().getrefSubj1().setPK(
					(String) showInfoVector.elementAt(2));

			// 确定缺省的选择用户定义项
			// 确定缺省的显示排序
			String strClass1 = (String) showInfoVector.elementAt(3);
			String strClass2 = (String) showInfoVector.elementAt(4);

			// The class combos are matched by display text; when no item matches, index 0 is
			// selected.
			int index1 = 0;
			for (int i = 0; i < getSubjChooser().getcbClass1().getItemCount(); i++) {
				if (getSubjChooser().getcbClass1().getItemAt(i).toString()
						.equals(strClass1)) {
					index1 = i;
					break;
				}
			}

			getSubjChooser().getcbClass1().setSelectedIndex(index1);

			int index2 = 0;
			for (int i = 0; i < getSubjChooser().getcbClass2().getItemCount(); i++) {
				if (getSubjChooser().getcbClass2().getItemAt(i).toString()
						.equals(strClass2)) {
					index2 = i;
					break;
				}
			}

			getSubjChooser().getcbClass2().setSelectedIndex(index2);

			// This flag and the next are only ever set to true here; a false value leaves the
			// checkbox as it was.
			if (((Boolean) showInfoVector.elementAt(5)).booleanValue()) // 含末末级
			{
				getSubjChooser().getckIsAll().setSelected(true);
			}

			if (((Boolean) showInfoVector.elementAt(6)).booleanValue()) {
				getSubjChooser().getckOutSubj().setSelected(true);
			}

			// When the super-condition flag was saved, the right-hand subject list is rebuilt from
			// the stored keys, each shown as the code, two spaces, then the name. If the keys
			// yield no subjects, the list is left as it was.
			if (((Boolean) showInfoVector.elementAt(0)).booleanValue()) {
				getSubjChooser().initSubjChooserData();

				String[] pk_accsubjs = qryVO.getPk_accsubj();
				String[] showNames = null;
				AccsubjVO[] subjVOs = AccsubjBookBO_Client
						.queryByPks(pk_accsubjs);
				if (subjVOs != null && subjVOs.length != 0) {
					showNames = new String[subjVOs.length];
					for (int i = 0; i < subjVOs.length; i++) {
						showNames[i] = subjVOs[i].getSubjcode() + "  "
								+ subjVOs[i].getSubjname();
					}
					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser().getsubjList().setRightData(showNames, subjVOs);
					getSubjChooser().setSuperCondValid(true);
				}

			}
			
			if(qryVO.isIncludeRealtimeVoucher()){
				getckRealTimeVoucher().setSelected(true);
			}else{
				getckRealTimeVoucher().setSelected(false);
			}
			// The currency is restored by its display name, as getQryVO saved it.
			getCurrType().setSelectedItem(qryVO.getCurrTypeName());
			if(qryVO.isIncludeUnTallyed()){
				getckUntallied().setSelected(true);
			}else{
				getckUntallied().setSelected(false);
			}
			if(qryVO.isIncludeRealtimeVoucher()){
				getckRealTimeVoucher().setSelected(true);
			}else{
				getckRealTimeVoucher().setSelected(false);
			}
			if(qryVO.isIncludeError()){
				getUICheckBoxErrorVoucher().setSelected(true);
			}else{
				getUICheckBoxErrorVoucher().setSelected(false);
			}
			// Reverses the hide-zero negation done in getQryVO.
			if(!qryVO.isShowZeroAmountRec()){
				getcbShowZeroAmount().setSelected(true);
			}else{
				getcbShowZeroAmount().setSelected(false);
			}
			
			// Sort type 0 restores preparation date; any other value restores voucher number.
			if(qryVO.getFormatVO().getSortType()==0){
				getrdPrepareDate().setSelected(true);
				getrdVoucherNo().setSelected(false);
			}else {
				getrdVoucherNo().setSelected(true);
				getrdPrepareDate().setSelected(false);
			}
			
			if(qryVO.getFormatVO().isMultiOrgCombine()){
				getUICheckBox1().setSelected(true);
			}else{
				getUICheckBox1().setSelected(false);
			}
			
			if(qryVO.getFormatVO().isShowYearAcc()){
				getCkShowNoAccourAcc().setSelected(true);
			}else{
				getCkShowNoAccourAcc().setSelected(false);
			}
			
			if(qryVO.getFormatVO().isCombineVoucher()){
				getCkCombineVoucher().setSelected(true);
			}else{
				getCkCombineVoucher().setSelected(false);
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}


	}


}
