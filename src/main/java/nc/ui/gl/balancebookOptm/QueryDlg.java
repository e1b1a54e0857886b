/*
 * Builds a modal query dialog for a balance report and turns its controls into a GlQueryVO through
 * getqryVO. The user picks one or more ledger books, a year and period range, subjects, a
 * currency, voucher inclusion flags, how several books are listed, a sort order and a balance
 * direction. Each component is created lazily by its own getter and placed with absolute bounds;
 * initialize attaches the shared IvjEventHandler, and a few anonymous listeners keep exclusive
 * radio buttons and dependent checkboxes consistent. Changing the book selection reruns
 * resetMultiCorpStat and reloads the subject chooser against a base book. OK closes only when
 * subjects exist and isSubjSameType accepts the books, and setQueryDlg and getQryVector move the
 * whole state in and out as a two-element Vector.
 */
package nc.ui.gl.balancebookOptm;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlorgbookApartModel;
import nc.ui.gl.glref.refui.GlRefGridTreeApartUI;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Serves IPrintCenterQryDialog through setQueryDlg, getQryVector and setEditable; dialogClosed
 * from UIDialogListener has an empty body.
 */
public class QueryDlg extends UIDialog implements UIDialogListener,
		IPrintCenterQryDialog {
	private static final long serialVersionUID = 3125249735798644804L;

	private nc.ui.pub.beans.UIButton ivjbnCancel = null;

	private nc.ui.pub.beans.UIButton ivjbnOk = null;

	private nc.ui.glcom.control.GlComboBox ivjcbCurrType = null;

	private nc.ui.pub.beans.UICheckBox ivjckContainCorpSub = null;

	private nc.ui.pub.beans.UICheckBox ivjckIsInstVoucher = null;

	private nc.ui.pub.beans.UICheckBox ivjckIsUnTally = null;

	private nc.ui.pub.beans.UICheckBox ivjckIncludeError = null;

	private nc.ui.pub.beans.UILabel ivjLabel1 = null;

	private nc.ui.pub.beans.UILabel ivjLabel11 = null;

	private nc.ui.pub.beans.UILabel ivjLabel12 = null;

	private nc.ui.pub.beans.UIPanel ivjPanel1 = null;

	private nc.ui.pub.beans.UIPanel ivjPanel11 = null;

	private nc.ui.pub.beans.UIPanel ivjPanel12 = null;

	private nc.ui.pub.beans.UIRadioButton ivjrbCorpJun = null;

	private nc.ui.pub.beans.UIRadioButton ivjrbListPerPkorg = null;

	private nc.ui.pub.beans.UIRadioButton ivjrbListPerCorp = null;

	private SubjChooser ivjSubjChooser = null;

	private JPanel ivjUIDialogContentPane = null;

	/**
	 * A single listener instance shared by OK, Cancel, the three listing radio buttons, four
	 * checkboxes and the subject version chooser; initConnections registers it on each of them.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	// 是否启用本位币辅币
	private boolean isLocalFrac = false;

	// 当前登录账簿组织
	private String pk_LoginOrg;

	// 当前基准组织
	private String pk_BaseOrg;

	private nc.ui.pub.beans.UICheckBox ivjckIsShowZeroBalanceOccor = null;

	private nc.ui.pub.beans.UICheckBox ivjckIsShowZeroOccor = null;

	private nc.ui.pub.beans.UIPanel ivjPanel13 = null;

	/**
	 * Defaults to this node code. initialize narrows the dialog and hides the zero-occurrence,
	 * sum-by-type, balance and sort controls only while the value still equals it, so a caller
	 * that wants those controls must pass another code through a constructor that takes strUse.
	 */
	private String strUsedByNode = "20023010";

	private nc.ui.pub.beans.UILabel ivjlabelSort = null;

	private nc.ui.pub.beans.UIRadioButton ivjrbAccsujPlusCurr = null;

	private nc.ui.pub.beans.UIRadioButton ivjrbCurrPlusAccsuj = null;

	private nc.ui.pub.beans.UIPanel ivjsortPanel = null;

	/**
	 * Replaced by a new object on every getqryVO call, so a caller should keep the returned
	 * instance rather than read this field later.
	 */
	private GlQueryVO m_qryVO = null;

	private YearPeriodDatePane ivjPeriodChooser = null;

	private SubjVerChooser ivjivjsubjVerChooser = null;

	/**
	 * Dispatches by comparing the event source with each control returned by its getter; getters
	 * hand back the same instance after the first call, so identity comparison matches the
	 * components that initConnections registered.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			SubjectVersionListener {

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Each branch calls a connEtoC wrapper that catches any Throwable and only prints it,
			// so an exception in a handler never reaches the event thread and the dialog stays
			// open.
			if (e.getSource() == QueryDlg.this.getbnOk())
				connEtoC1(e);
			else if (e.getSource() == QueryDlg.this.getbnCancel())
				connEtoC2(e);
			else if (e.getSource() == QueryDlg.this.getrbCorpJun())
				connEtoC4(e);
			else if (e.getSource() == QueryDlg.this.getrbListPerGlorg())
				connEtoC5(e);
			else if (e.getSource() == QueryDlg.this.getckIsShowZeroBalanceOccor())
				connEtoC6(e);
			else if (e.getSource() == QueryDlg.this.getckIsShowZeroOccor())
				connEtoC7(e);
			else if (e.getSource() == QueryDlg.this.getCkIncludeError())
				connEtoC8(e);
			else if (e.getSource() == QueryDlg.this.getckIsUnTally())
				connEtoC9(e);
			else if (e.getSource() == QueryDlg.this.getrbListPerCorp())
				connEtoC10(e);
		};

		@Override
		public void subjectVersionChanged(SubjectVersionEvent e) {
			// Only version changes from this dialog's own chooser trigger a reload of the subject
			// list.
			if (e.getSource() == QueryDlg.this.getivjsubjVerChooser()) {
				subjVerChooser_SubjectVersionChanged(e);
			}
		};

	};

	private UICheckBox cbSumBySubjType = null;

	private nc.ui.pub.beans.UIPanel UIPanelBalance = null;

	private nc.ui.pub.beans.UILabel UILabelBalanceText = null;

	/**
	 * The order in which getCbBalanceDirection adds its four items defines the orientation values
	 * 0 to 3 that getqryVO writes.
	 */
	private nc.ui.glcom.control.GlComboBox cbBalanceDirection = null;

	private nc.ui.pub.beans.UICheckBox UICheckBoxDspTwoWayBalance = null;

	private nc.ui.pub.beans.UIPanel UIPanel11 = null;

	private nc.ui.pub.beans.UILabel UILabel1111 = null;

	/**
	 * Multi-select reference of ledger books; its selection drives the base book, the multi-book
	 * controls and the subject reload in its value listener.
	 */
	private nc.ui.pub.beans.UIRefPane UIRefPaneOrgbook = null;
	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public QueryDlg(java.awt.Container parent) {
		// Only the superclass is set up; unlike the constructors that take strUse, this one does
		// not call initialize, so it builds no content pane, listeners or data.
		super(parent);
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(java.awt.Container parent, String title) {
		// Passes the title to the superclass and does not call initialize, so no components or
		// listeners are created here.
		super(parent, title);
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            String
	 * @param strUse
	 *            String
	 */
	public QueryDlg(java.awt.Container parent, String title, String strUse) {
		// The node code is stored before initialize runs, so the hiding check inside initialize
		// sees the caller's value. The title argument is not passed to super; initialize sets its
		// own title from resources.
		super(parent);
		setStrUsedByNode(strUse);
		initialize();
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param owner
	 *            java.awt.Frame
	 */
	public QueryDlg(java.awt.Frame owner) {
		// Like the other constructors without strUse, leaves initialize uncalled.
		super(owner);
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(java.awt.Frame owner, String title) {
		// Sets owner and title only; no components are built.
		super(owner, title);
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param strUse
	 *            String
	 */
	public QueryDlg(String strUse) {
		// Stores the node code first so that initialize hides or shows the optional panels for
		// that code.
		setStrUsedByNode(strUse);
		initialize();
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	/**
	 * Rejects the query only when the chooser returns null keys; a non-null result of any length
	 * passes this check. Book compatibility is tested next, and only a zero result reaches
	 * closeOK.
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// 科目不能为空
		if (getSubjChooser().getResultSubjKeys() == null) {

			MessageDialog
					.showErrorDlg(
							this,
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000315"),
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000492"));
			return;
		}
		// 如果是多选账簿组织，判断是否符合合并要求：【科目方案/汇率体系/主币/辅币】完全一致
		// 单选不用判断；多选时，判断不通过不可查询
		int flag = isSubjSameType();
		if (flag != 0) {
			switch (flag) {
			case 1:
				MessageDialog
						.showErrorDlg(
								this,
								NCLangRes4VoTransl
										.getNCLangRes()
										.getStrByID("2002gl55",
												"UPP2002gl55-000621"),
								NCLangRes4VoTransl
										.getNCLangRes()
										.getStrByID("2002gl55",
												"UPP2002gl55-000621"));
				break;
			case 2:
				MessageDialog
						.showErrorDlg(
								this,
								NCLangRes4VoTransl
										.getNCLangRes()
										.getStrByID("2002gl55",
												"UPP2002gl55-000622"),
								NCLangRes4VoTransl
										.getNCLangRes()
										.getStrByID("2002gl55",
												"UPP2002gl55-000622"));
				break;
			case 3:
				MessageDialog
						.showErrorDlg(
								this,
								NCLangRes4VoTransl
										.getNCLangRes()
										.getStrByID("2002gl55",
												"UPP2002gl55-000623"),
								NCLangRes4VoTransl
										.getNCLangRes()
										.getStrByID("2002gl55",
												"UPP2002gl55-000623"));
				break;
			}
			// Returning here keeps the dialog open so the user can change the book selection or
			// the listing mode.
			return;
		}
		closeOK();
	}

	/**
	 * Registered through the event handler but has an empty body; the coupling between the two
	 * zero checkboxes lives in ckIsShowZeroOccor_ActionPerformed and the sort radio listeners.
	 */
	public void ckIsShowZeroBalanceOccor_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
	}

	/**
	 * 检查科目类型。
	 * 
	 * @return int 0 一致；1 科目方案不同；2 汇率体系不同；3 主币或辅币不同
	 */
	public int isSubjSameType() {
		// Reads the selected book keys fresh from the reference on every call.
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();

		// The check is skipped when the combine radio is selected and when zero or one book is
		// chosen, so only separate listing of two or more books is compared.
		boolean isMultyOrgCombin = getrbCorpJun().isSelected();
		// 选择一条账簿查询不需要判断
		if (pk_glorgbooks != null && (pk_glorgbooks.length > 1)
				&& !isMultyOrgCombin) {

			// PK换VO

			GlbookVO[] bookVo = new GlbookVO[pk_glorgbooks.length];
			// Each book key is turned into its GlbookVO, which carries the subject scheme,
			// currency system and main and assistant currencies compared below.
			for (int i = 0; i < pk_glorgbooks.length; i++) {

				bookVo[i] = BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_glorgbooks[i]);
			}

			// 存储容器
			Hashtable subj = new Hashtable();
			// Each map collects distinct values across the books, so its size after the loop
			// counts the different values. Hashtable rejects null keys, so a null scheme, system
			// or main currency throws, which connEtoC1 prints while the dialog stays open; the
			// assistant currency uses a HashMap, where null counts as one distinct value.
			Hashtable curySys = new Hashtable();
			Hashtable mainCury = new Hashtable();
			HashMap fraCury = new HashMap();

			for (int i = 0; i < bookVo.length; i++) {
				// 1、科目类型是否相同
				if (!subj.containsKey(bookVo[i].getPk_subjscheme())) {
					subj.put(bookVo[i].getPk_subjscheme(), bookVo[i]);
				}
				// 2、汇率体系是否相同
				if (!curySys.containsKey(bookVo[i].getCurrtypesys())) {
					curySys.put(bookVo[i].getCurrtypesys(), bookVo[i]);
				}
				// 3、各种类型的币种是否相同（主币、辅币）？
				if (!mainCury.containsKey(bookVo[i].getPk_main_currtype())) {
					mainCury.put(bookVo[i].getPk_main_currtype(), bookVo[i]);
				}
				// 3、辅币类型
				if (!fraCury.containsKey(bookVo[i].getPk_ass_currtype())) {
					fraCury.put(bookVo[i].getPk_ass_currtype(), bookVo[i]);
				}
			}

			// Tests run in this order, so the first differing property decides the code. Example:
			// three books sharing one scheme but using two currency systems give subj size 1 and
			// curySys size 2, returning 2 even if their currencies also differ.
			if (subj.size() != 1) {
				return 1;
			}
			if (curySys.size() != 1) {
				return 2;
			}
			// Code 3 covers either currency differing; main and assistant are not told apart.
			if (mainCury.size() != 1 || fraCury.size() != 1) {
				return 3;
			}
		}

		return 0;
	}

	public void ckIsShowZeroOccor_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// Checking this box forces the zero-balance box on and locks it; unchecking only unlocks
		// it and leaves its selection as it was.
		if (getckIsShowZeroOccor().isSelected()) {
			getckIsShowZeroBalanceOccor().setEnabled(false);
			getckIsShowZeroBalanceOccor().setSelected(true);
		} else {

			getckIsShowZeroBalanceOccor().setEnabled(true);
		}
	}

	/**
	 * Empty; the reaction to this box runs in connEtoC9, which the handler calls instead of this
	 * method.
	 */
	public void ckIsUnTally_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	}

	/**
	 * connEtoC1: (bnOk.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Any Throwable from the OK handler, including a failed book lookup, is printed and
		// swallowed, and the dialog stays open.
		try {

			bnOk_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * connEtoC2: (bnCancel.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		// Wraps the cancel handler with the same print-and-continue catch as the other connEtoC
		// methods.
		try {

			bnCancel_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * connEtoC4: (rbCorpJun.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.rbCorpJun_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		// Routes the combine radio to rbCorpJun_ActionPerformed through the shared catch.
		try {

			rbCorpJun_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * connEtoC5: (rbListPerPkorg.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.rbListPerPkorg_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		// The per-book radio, returned by getrbListPerGlorg, is routed to
		// rbListPerPkorg_ActionPerformed.
		try {

			rbListPerPkorg_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * connEtoC6: (ckIsShowZeroBalanceOccor.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.ckIsShowZeroBalanceOccor_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		// Calls the empty zero-balance handler; kept so the box still passes through the shared
		// dispatch.
		try {

			ckIsShowZeroBalanceOccor_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * connEtoC7: (ckIsShowZeroOccor.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.ckIsShowZeroOccor_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		// Routes the zero-occurrence box to its handler, which locks or unlocks the zero-balance
		// box.
		try {

			ckIsShowZeroOccor_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * connEtoC8: (ckIncludeError.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> 未选中未记账凭证时取消错账凭证的选中)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC8(java.awt.event.ActionEvent arg1) {
		// Calls no named handler and instead enforces that include-error can stay checked only
		// while include-untallied is checked, clearing it at once otherwise.
		try {
			// 如果未记账凭证未选中，则不包括错账凭证
			if (!getckIsUnTally().isSelected()) {
				this.getCkIncludeError().setSelected(false);
			}
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	private void connEtoC9(java.awt.event.ActionEvent arg1) {
		try {
			// Mirrors include-untallied into include-error: checking it checks include-error,
			// unchecking clears it; together with connEtoC8 include-error can never be on while
			// untallied is off.
			if (getckIsUnTally().isSelected()) {
				getCkIncludeError().setSelected(true);
			} else {
				getCkIncludeError().setSelected(false);
			}
			;

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}
	}

	/**
	 * The per-organization radio goes to rbListPerCorp_ActionPerformed under the same catch.
	 */
	private void connEtoC10(java.awt.event.ActionEvent arg1) {
		try {
			rbListPerCorp_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * dialogClosed 注解。
	 * 
	 * @param e
	 *            nc.ui.pub.beans.UIDialogEvent
	 */
	@Override
	public void dialogClosed(nc.ui.pub.beans.UIDialogEvent e) {
	};

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnCancel() {
		// Getters here share one pattern: create on the first call, name it, place it with
		// absolute bounds because parent panels use a null layout, print any construction error,
		// and return the same instance afterwards.
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000066"));
				// OK sits at x 100 and Cancel at x 226 on one row near the bottom of the dialog,
				// whose height initialize sets to 517.
				ivjbnCancel.setBounds(226, 444, 84, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000054"));
				ivjbnOk.setBounds(100, 444, 84, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 cbCurrType 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private nc.ui.glcom.control.GlComboBox getcbCurrType() {
		if (ivjcbCurrType == null) {
			try {
				ivjcbCurrType = new nc.ui.glcom.control.GlComboBox();
				ivjcbCurrType.setName("cbCurrType");
				// Only a location is set; the combo is filled later by initCurrTypeData.
				ivjcbCurrType.setLocation(132, 2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCurrType;
	}

	/**
	 * 返回 ckContainCorpSub 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getckContainCorpSub() {
		if (ivjckContainCorpSub == null) {
			try {
				ivjckContainCorpSub = new nc.ui.pub.beans.UICheckBox();
				ivjckContainCorpSub.setName("ckContainCorpSub");
				ivjckContainCorpSub
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000495"));
				ivjckContainCorpSub.setBounds(497, 404, 128, 22);
				// Kept hidden, and disabled by both initialize and resetMultiCorpStat with no call
				// that enables it; getqryVO still copies its selection into NeedCheckData.
				ivjckContainCorpSub.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckContainCorpSub;
	}

	/**
	 * 返回 ckIsInstVoucher 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getckIsInstVoucher() {
		if (ivjckIsInstVoucher == null) {
			try {
				ivjckIsInstVoucher = new nc.ui.pub.beans.UICheckBox();
				ivjckIsInstVoucher.setName("ckIsInstVoucher");
				ivjckIsInstVoucher
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000210"));
				ivjckIsInstVoucher.setBounds(250, 2, 110, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsInstVoucher;
	}

	/**
	 * The label joins two resource strings with no separator.
	 */
	private nc.ui.pub.beans.UICheckBox getCkIncludeError() {
		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new nc.ui.pub.beans.UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				ivjckIncludeError.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000164")
						+ NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000333"));
				ivjckIncludeError.setVisible(true);
				ivjckIncludeError.setBounds(100, 26, 110, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}

	/**
	 * 返回 ckIsShowZeroBalanceOccor 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getckIsShowZeroBalanceOccor() {
		if (ivjckIsShowZeroBalanceOccor == null) {
			try {
				ivjckIsShowZeroBalanceOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroBalanceOccor
						.setName("ckIsShowZeroBalanceOccor");
				ivjckIsShowZeroBalanceOccor.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000319"));
				ivjckIsShowZeroBalanceOccor.setBounds(108, 0, 131, 22);
				// Starts checked, and since getqryVO writes the inverse of this box, the default
				// query has ShowZeroAmountRec false.
				ivjckIsShowZeroBalanceOccor.setSelected(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroBalanceOccor;
	}

	/**
	 * 返回 ckIsShowZeroOccor 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getckIsShowZeroOccor() {
		if (ivjckIsShowZeroOccor == null) {
			try {
				ivjckIsShowZeroOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");
				ivjckIsShowZeroOccor
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000209"));
				// getqryVO writes the inverse of this box into ShowHasBalanceButZeroOccur, so
				// checking it sets that flag false.
				ivjckIsShowZeroOccor.setBounds(1, 2, 98, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroOccor;
	}

	/**
	 * 返回 ckIsUnTally 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getckIsUnTally() {
		if (ivjckIsUnTally == null) {
			try {
				ivjckIsUnTally = new nc.ui.pub.beans.UICheckBox();
				ivjckIsUnTally.setName("ckIsUnTally");
				ivjckIsUnTally
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000320"));
				// Starts unchecked; initialize also clears it explicitly, and its action handler
				// drives include-error through connEtoC9.
				ivjckIsUnTally.setBounds(100, 3, 110, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsUnTally;
	}

	/**
	 * 返回 ivjsubjVerChooser 特性值。
	 * 
	 * @return nc.ui.gl.accbook.SubjVerChooser
	 */
	private SubjVerChooser getivjsubjVerChooser() {
		// Only a location is set here, and the shared handler listens to its version events
		// through initConnections.
		if (ivjivjsubjVerChooser == null) {
			try {
				ivjivjsubjVerChooser = new nc.ui.gl.accbook.SubjVerChooser();
				ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
				ivjivjsubjVerChooser.setLocation(8, 170);
				ivjivjsubjVerChooser.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjivjsubjVerChooser;
	}

	/**
	 * 返回 Label1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new nc.ui.pub.beans.UILabel();
				ivjLabel1.setName("Label1");
				ivjLabel1
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000212"));
				ivjLabel1.setBounds(20, 3, 63, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * 返回 Label11 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLabel11() {
		if (ivjLabel11 == null) {
			try {
				ivjLabel11 = new nc.ui.pub.beans.UILabel();
				ivjLabel11.setName("Label11");
				ivjLabel11
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000496"));
				ivjLabel11.setBounds(6, 4, 90, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel11;
	}

	/**
	 * 返回 Label12 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getLabel12() {
		if (ivjLabel12 == null) {
			try {
				ivjLabel12 = new nc.ui.pub.beans.UILabel();
				ivjLabel12.setName("Label12");
				ivjLabel12
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000060"));
				ivjLabel12.setBounds(63, 4, 40, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel12;
	}

	/**
	 * 返回 labelSort 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getlabelSort() {
		if (ivjlabelSort == null) {
			try {
				ivjlabelSort = new nc.ui.pub.beans.UILabel();
				ivjlabelSort.setName("labelSort");
				ivjlabelSort.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000216"));
				ivjlabelSort.setBounds(43, 4, 63, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelSort;
	}

	/**
	 * 返回 Panel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new nc.ui.pub.beans.UIPanel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(null);
				ivjPanel1.setBounds(2, 199, 405, 56);
				// Groups the voucher options: untallied, realtime and include-error, with their
				// label; include-error is added with a null constraint because its getter sets no
				// name.
				getPanel1().add(getLabel1(), getLabel1().getName());
				getPanel1().add(getckIsUnTally(), getckIsUnTally().getName());
				getPanel1().add(getckIsInstVoucher(),
						getckIsInstVoucher().getName());
				getPanel1().add(getCkIncludeError(), null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	/**
	 * 返回 Panel11 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getPanel11() {
		if (ivjPanel11 == null) {
			try {
				ivjPanel11 = new nc.ui.pub.beans.UIPanel();
				ivjPanel11.setName("Panel11");
				ivjPanel11.setLayout(null);
				ivjPanel11.setBounds(4, 257, 430, 30);
				// Holds the three listing radio buttons. They share no ButtonGroup, so each action
				// handler sets all three explicitly to keep exactly one selected.
				ivjPanel11.setBorder(BorderFactory
						.createEtchedBorder(EtchedBorder.RAISED));
				getPanel11().add(getLabel11(), getLabel11().getName());
				getPanel11().add(getrbCorpJun(), getrbCorpJun().getName());
				getPanel11()
						.add(getrbListPerCorp(), getrbListPerCorp().getName());
				getPanel11().add(getrbListPerGlorg(),
						getrbListPerGlorg().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel11;
	}

	/**
	 * 返回 Panel12 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getPanel12() {
		if (ivjPanel12 == null) {
			try {
				ivjPanel12 = new nc.ui.pub.beans.UIPanel();
				ivjPanel12.setName("Panel12");
				ivjPanel12.setLayout(null);
				// Currency label and combo share this strip beneath the listing panel.
				ivjPanel12.setBounds(4, 307, 406, 26);
				getPanel12().add(getLabel12(), getLabel12().getName());
				getPanel12().add(getcbCurrType(), getcbCurrType().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel12;
	}

	/**
	 * 返回 Panel13 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getPanel13() {
		if (ivjPanel13 == null) {
			try {
				ivjPanel13 = new nc.ui.pub.beans.UIPanel();
				ivjPanel13.setName("Panel13");
				ivjPanel13.setLayout(null);
				ivjPanel13.setBounds(5, 370, 406, 24);
				getPanel13().add(getckIsShowZeroOccor(),
						getckIsShowZeroOccor().getName());
				getPanel13().add(getckIsShowZeroBalanceOccor(),
						getckIsShowZeroBalanceOccor().getName());
				// Zero-occurrence, zero-balance and sum-by-type share one strip, so hiding two of
				// them in initialize leaves only zero-balance visible there.
				ivjPanel13.add(getCbSumBySubjType(), null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel13;
	}

	/**
	 * 返回 YearPeriodDatePane 特性值。
	 * 
	 * @return nc.ui.glcom.control.YearPeriodDatePane
	 */
	private YearPeriodDatePane getPeriodChooser() {
		if (ivjPeriodChooser == null) {
			try {
				ivjPeriodChooser = new nc.ui.glcom.control.YearPeriodDatePane();
				ivjPeriodChooser.setName("PeriodChooser");
				ivjPeriodChooser.setBounds(5, 36, 361, 64);
				// Defaults the range to the login book's current year and period, with begin and
				// end equal. The environment value under this key is cast to GlorgbookVO for its
				// key and to GlorgbookExtVO for its period, so it must be an instance of both.
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPrimaryKey();
				// refresh with the login book is called before the years and periods are assigned.
				ivjPeriodChooser.refresh(pk_loginGlorgbook);
                ivjPeriodChooser.setBeginyear(((GlorgbookExtVO) ClientEnvironment.
                                                     getInstance().getValue("pk_glorgbook")).getPeriodYear());
                    ivjPeriodChooser.setEndyear(((GlorgbookExtVO) ClientEnvironment.
                                                   getInstance().getValue("pk_glorgbook")).getPeriodYear());
                    ivjPeriodChooser.setBeginperiod(((GlorgbookExtVO) ClientEnvironment.
                                                        getInstance().getValue("pk_glorgbook")).getPeriodMonth());
                    ivjPeriodChooser.setEndperiod(((GlorgbookExtVO) ClientEnvironment.
                                                       getInstance().getValue("pk_glorgbook")).getPeriodMonth());
				ivjPeriodChooser.setShowMode(6);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodChooser;
	}

	/**
	 * 返回 qryVO 特性值。
	 * 
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	public GlQueryVO getqryVO() {
		// Rebuilds the query from the current control states on every call; any exception is
		// printed and the partly filled object is still returned, so later fields may keep the new
		// object's defaults.
		m_qryVO = new GlQueryVO();
		try {

			String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
			// 获得基准账簿
			String newBase = null;

			// 登录账簿
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// The base book comes from BaseCorpChooser using the raw selection, which is passed
			// before the empty-selection fallback below and so may be null or empty.
			newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
					pk_loginGlorgbook);
			m_qryVO.setBaseGlOrgBook(newBase);

			// 所选账簿组织PK
			if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
				pk_glorgbooks = new String[] { pk_loginGlorgbook };
			// An empty or null selection is replaced by the login book alone.
			m_qryVO.setPk_glorgbook(pk_glorgbooks);

			// 科目PK
			m_qryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());

			// 科目代码
			m_qryVO.setSubjCodes(getSubjChooser().getResultSubjCodes());

			// 获得主体帐簿
			GlorgbookVO[] GlCorps = BDGLOrgBookAccessor
					.getGlOrgBookVOByPrimaryKeys(pk_glorgbooks);

			// 获得主体的PK
			Vector<String> corps = new Vector<String>();
			// Collects the distinct organization keys of the chosen books in first-seen order; two
			// books of the same organization give one key.
			for (int i = 0; i < GlCorps.length; i++)
				if (!corps.contains(GlCorps[i].getPk_glorg()))
					corps.add(GlCorps[i].getPk_glorg());

			String pkCorps[] = new String[corps.size()];
			corps.copyInto(pkCorps);
			// The organization keys are copied into an array in that same order.
			m_qryVO.setPk_corp(pkCorps);

			// 启用期间
			String startPeriod[] = GLParaDataCache.getInstance()
					.getStartPeriod(
							(pk_BaseOrg == null) ? pk_LoginOrg : pk_BaseOrg,
							"2002");

			// Clamps the range to the module start period of the base book, falling back to the
			// login book when no base has been set. Values are compared as strings, so they need
			// equal width. Example: start 2010/03 and chosen 2010/01 to 2010/06 give year 2010,
			// period 03, end 06; chosen 2009/05 to 2009/08 gives 2010 with both periods 03.
			if (startPeriod[0].compareTo(getPeriodChooser().getBeginyear()) > 0) {
				m_qryVO.setYear(startPeriod[0]);
				m_qryVO.setPeriod(startPeriod[1]);
				m_qryVO.setEndPeriod(startPeriod[1]);
			} else if (startPeriod[0].compareTo(getPeriodChooser()
					.getBeginyear()) == 0) {
				// 年相同
				m_qryVO.setYear(getPeriodChooser().getBeginyear());

				// Same year: the begin and end periods are each the later of the chosen period and
				// the start period.
				if (startPeriod[1].compareTo(getPeriodChooser()
						.getBeginperiod()) > 0) {
					m_qryVO.setPeriod(startPeriod[1]);
				} else {
					m_qryVO.setPeriod(getPeriodChooser().getBeginperiod());
				}

				if (startPeriod[1].compareTo(getPeriodChooser().getEndperiod()) > 0) {
					m_qryVO.setEndPeriod(startPeriod[1]);
				} else {
					m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
				}
			} else {
				// A chosen year later than the start year is used unchanged.
				m_qryVO.setYear(getPeriodChooser().getBeginyear());
				m_qryVO.setPeriod(getPeriodChooser().getBeginperiod());
				m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
			}
			// 终止年: an end year after the start year is taken with its chosen period; else the end stays
			// in the start year, clamped as above
			if (startPeriod[0].compareTo(getPeriodChooser().getEndyear()) < 0) {
				// Example: start 2010/03 and chosen 2009/05 to 2011/04 become 2010/03 to 2011/04,
				// because the earlier branch raised the begin to the start period and this one
				// restores the chosen end.
				m_qryVO.setEndYear(getPeriodChooser().getEndyear());
				m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
			} else
				m_qryVO.setEndYear(startPeriod[0]);

			// 起始日期
			m_qryVO.setDate(getPeriodChooser().getBegindate());

			// 终止日期
			m_qryVO.setEndDate(getPeriodChooser().getEnddate());

			// UserData holds the begin year and period as chosen, not the clamped values written
			// above.
			String startYP[] = new String[2];
			startYP[0] = getPeriodChooser().getBeginyear();
			startYP[1] = getPeriodChooser().getBeginperiod();
			m_qryVO.setUserData(startYP);

			// 包括未记账凭证
			m_qryVO.setIncludeUnTallyed(getckIsUnTally().isSelected());

			// 包括实时凭证
			m_qryVO.setRealtimeVoucher(getckIsInstVoucher().isSelected());

			// 获得币种ID
			Object currtype = getcbCurrType().getSelectedUserData();
			// Only real currency entries carry a CurrtypeVO as user data; the all, local and
			// assistant entries carry null and so give a null key here.
			m_qryVO.setPk_currtype(currtype == null ? null
					: ((CurrtypeVO) currtype).getPk_currtype());

			// 获得币种名称
			m_qryVO.setCurrTypeName(getcbCurrType().getSelectedItem()
					.toString());

			// For the assistant entry the null key is replaced by the AUX constant itself, which
			// downstream code receives as the currency key.
			if (getcbCurrType().getSelectedItem().toString().equals(
					CurrTypeConst.AUX_CURRTYPE()))
				m_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());

			// isLocalFrac was set by initCurrTypeData from the login book, not from the selected
			// books.
			m_qryVO.setLocalFrac(isLocalFrac);

			// 设置是否合并查询的查询标志
			m_qryVO.setMultiCorpCombine(getrbCorpJun().isSelected());

			// 设置是否按主体分别列示
			m_qryVO.setDespMulCorp(getrbListPerCorp().isSelected());

			// 设置是否要包括下级主体
			m_qryVO.setNeedCheckData(getckContainCorpSub().isSelected());

			// 设置是否包括实时凭证（此标志专为过滤掉视图中的未记账凭证而设）
			// 包括实时凭证时，视图中的未记账凭证也要显示
			m_qryVO
					.setIncludeRealtimeVoucher(getckIsInstVoucher()
							.isSelected());
			// 包括错账凭证（当未记账凭证过滤不了错账凭证时）
			m_qryVO.setIncludeError(getCkIncludeError().isSelected());

			// 设置是否显示当前无余额但有发生额的科目的发生额凭证
			m_qryVO.getFormatVO().setShowHasBalanceButZeroOccur(
					!getckIsShowZeroOccor().isSelected());

			// 设置是否显示零金额记录
			m_qryVO.getFormatVO().setShowZeroAmountRec(
					!getckIsShowZeroBalanceOccor().isSelected());

			// 设置科目余额表的排列顺序
			m_qryVO.getFormatVO().setCurrTypePlusSubj(
					getrbCurrPlusAccsuj().isSelected());

			// 设置按科目性质小计
			m_qryVO.getFormatVO().setSumbySubjType(
					getCbSumBySubjType().isSelected());

			// 没有用户
			m_qryVO.setPk_user(null);

			// 得到科目版本设置信息
			m_qryVO
					.setUseSubjVersion(getivjsubjVerChooser().isEnableSubjVer());
			// Version year and period are copied only while the chooser reports versioning on;
			// otherwise they keep the new object's defaults.
			if (m_qryVO.isUseSubjVersion()) {
				m_qryVO.setSubjVersionYear(getivjsubjVerChooser()
						.getSubjVerYear());
				m_qryVO.setSubjVerisonPeriod(getivjsubjVerChooser()
						.getSubjVerPeriod());
			}

			// 不需要调整期间
			m_qryVO.setDefaultAdjust(false);

			// 得到科目余额方向

			int iBalanceOri = 0;
			// Maps the selected text back to its position among the items added by
			// getCbBalanceDirection: first 0, second 1, third 2, fourth 3; an item that matches
			// none keeps 0. The resource keys must stay the same as in that getter.
			if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000018")))
				iBalanceOri = 0;
			else if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000025")))
				iBalanceOri = 1;
			else if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000026")))
				iBalanceOri = 2;
			else if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000201")))
				iBalanceOri = 3;

			// The orientation is written into the format object, with the other display options.
			m_qryVO.getFormatVO().setBalanceOrient(iBalanceOri);

			// 设置显示双向余额

			m_qryVO.getFormatVO().setTwoWayBalance(
					getUICheckBoxDspTwoWayBalance().isSelected());

		} catch (java.lang.Throwable ivjExc) {
			// Prints the failure only; the method still returns the object built so far.
			handleException(ivjExc);
		}

		return m_qryVO;
	}

	/**
	 * 返回 rbAccsujPlusCurr 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private nc.ui.pub.beans.UIRadioButton getrbAccsujPlusCurr() {
		if (ivjrbAccsujPlusCurr == null) {
			try {
				ivjrbAccsujPlusCurr = new nc.ui.pub.beans.UIRadioButton();
				ivjrbAccsujPlusCurr.setName("rbAccsujPlusCurr");
				ivjrbAccsujPlusCurr
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000497"));
				ivjrbAccsujPlusCurr.setBounds(260, 6, 89, 17);
				// Choosing subject-then-currency order locks the zero-balance box on, the
				// zero-occurrence box off and sum-by-type off, all three disabled; the other sort
				// radio undoes these locks.
				ivjrbAccsujPlusCurr.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						getrbCurrPlusAccsuj().setSelected(false);
						getrbAccsujPlusCurr().setSelected(true);
						getckIsShowZeroBalanceOccor().setEnabled(false);
						getckIsShowZeroBalanceOccor().setSelected(true);
						getckIsShowZeroOccor().setEnabled(false);
						getckIsShowZeroOccor().setSelected(false);
						getCbSumBySubjType().setEnabled(false);
						getCbSumBySubjType().setSelected(false);
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbAccsujPlusCurr;
	}

	/**
	 * 返回 rbCorpJun 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private nc.ui.pub.beans.UIRadioButton getrbCorpJun() {
		if (ivjrbCorpJun == null) {
			try {
				ivjrbCorpJun = new nc.ui.pub.beans.UIRadioButton();
				ivjrbCorpJun.setName("rbCorpJun");
				ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000498"));
				ivjrbCorpJun.setBounds(100, 4, 100, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpJun;
	}

	/**
	 * 返回 rbCurrPlusAccsuj 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private nc.ui.pub.beans.UIRadioButton getrbCurrPlusAccsuj() {
		if (ivjrbCurrPlusAccsuj == null) {
			try {
				ivjrbCurrPlusAccsuj = new nc.ui.pub.beans.UIRadioButton();
				ivjrbCurrPlusAccsuj.setName("rbCurrPlusAccsuj");
				// Currency-then-subject is the default order, which setMultiCorpEnabled and the
				// sum-by-type listener also restore.
				ivjrbCurrPlusAccsuj.setSelected(true);
				ivjrbCurrPlusAccsuj.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000499"));
				ivjrbCurrPlusAccsuj.setBounds(136, 6, 88, 17);
				// Back to currency-then-subject: re-enables the three boxes and clears
				// zero-occurrence and sum-by-type, but leaves zero-balance selected as the other
				// handler set it.
				ivjrbCurrPlusAccsuj.addActionListener(new java.awt.event.ActionListener() {

					@Override
					public void actionPerformed(java.awt.event.ActionEvent e) {
						getrbCurrPlusAccsuj().setSelected(true);
						getrbAccsujPlusCurr().setSelected(false);
						getckIsShowZeroBalanceOccor().setEnabled(true);
						getckIsShowZeroOccor().setEnabled(true);
						getckIsShowZeroOccor().setSelected(false);
						getCbSumBySubjType().setEnabled(true);
						getCbSumBySubjType().setSelected(false);
					}
				});

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCurrPlusAccsuj;
	}

	/**
	 * 返回 rbListPerCorp 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private nc.ui.pub.beans.UIRadioButton getrbListPerCorp() {
		if (ivjrbListPerCorp == null) {
			try {
				ivjrbListPerCorp = new nc.ui.pub.beans.UIRadioButton();
				ivjrbListPerCorp.setName("rbListPerCorp");
				ivjrbListPerCorp.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000500"));
				ivjrbListPerCorp.setBounds(200, 4, 95, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbListPerCorp;
	}

	/**
	 * 返回 rbListPerGlorg 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private nc.ui.pub.beans.UIRadioButton getrbListPerGlorg() {
		// The field, getter and component names differ; the event handler compares against this
		// getter's result, so the field is what identifies the per-book radio.
		if (ivjrbListPerPkorg == null) {
			try {
				ivjrbListPerPkorg = new nc.ui.pub.beans.UIRadioButton();
				ivjrbListPerPkorg.setName("rbListPerPkGlorg");
				ivjrbListPerPkorg.setText(NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("2002gl55", "UPP2002gl55-000625"));
				ivjrbListPerPkorg.setBounds(300, 4, 120, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbListPerPkorg;
	}

	/**
	 * 返回 sortPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getsortPanel() {
		// The two sort radios share no ButtonGroup; their own listeners set both selections each
		// time.
		if (ivjsortPanel == null) {
			try {
				ivjsortPanel = new nc.ui.pub.beans.UIPanel();
				ivjsortPanel.setName("sortPanel");
				ivjsortPanel.setLayout(null);
				ivjsortPanel.setBounds(4, 339, 406, 24);
				ivjsortPanel.setBorder(BorderFactory
						.createEtchedBorder(EtchedBorder.RAISED));
				getsortPanel().add(getlabelSort(), getlabelSort().getName());
				getsortPanel().add(getrbCurrPlusAccsuj(),
						getrbCurrPlusAccsuj().getName());
				getsortPanel().add(getrbAccsujPlusCurr(),
						getrbAccsujPlusCurr().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsortPanel;
	}

	/**
	 * @return the strUsedByNode
	 */
	public String getStrUsedByNode() {
		return this.strUsedByNode;
	}

	/**
	 * 返回 SubjChooser 特性值。
	 * 
	 * @return nc.ui.gl.accbook.SubjChooser
	 */
	private SubjChooser getSubjChooser() {
		if (ivjSubjChooser == null) {
			try {
				// Built with the client environment. The second setLocation replaces the first, so
				// the chooser sits just below the period pane.
				ivjSubjChooser = new nc.ui.gl.accbook.SubjChooser(
						ClientEnvironment.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(8, 74);
				ivjSubjChooser.setLocation(5, 102);
				ivjSubjChooser.setBorder(new EtchedBorder());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubjChooser;
	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane() {
		// Holds every panel under a null layout, so each child needs its own bounds; children
		// added with a null constraint are placed by those bounds alone.
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				// The subject chooser is added inside its own try, so a failure there still lets
				// the remaining panels and buttons be added.
				try {
					getUIDialogContentPane().add(getSubjChooser(),
							getSubjChooser().getName());
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
				getUIDialogContentPane().add(getivjsubjVerChooser(),
						getivjsubjVerChooser().getName());
				getUIDialogContentPane().add(getPanel1(), getPanel1().getName());
				getUIDialogContentPane()
						.add(getPanel11(), getPanel11().getName());
				getUIDialogContentPane()
						.add(getPanel12(), getPanel12().getName());
				getUIDialogContentPane().add(getbnOk(), getbnOk().getName());
				getUIDialogContentPane().add(getbnCancel(),
						getbnCancel().getName());
				getUIDialogContentPane()
						.add(getPanel13(), getPanel13().getName());
				getUIDialogContentPane().add(getPeriodChooser(),
						getPeriodChooser().getName());
				ivjUIDialogContentPane.add(getsortPanel(), null);
				ivjUIDialogContentPane.add(getUIPanelBalance(), null);
				ivjUIDialogContentPane.add(getUIPanel11(), null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Only prints the stack trace; callers go on with whatever state the failing step left,
		// which may include a null component.
		exception.printStackTrace();
	}

	/**
	 * 初始化类中处理的事件。
	 */
	private void initConnections() throws java.lang.Exception {
		// Registers the shared handler; the sort radios, sum-by-type box and book reference get
		// their own anonymous listeners in their getters instead.
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrbCorpJun().addActionListener(ivjEventHandler);
		getrbListPerGlorg().addActionListener(ivjEventHandler);
		getrbListPerCorp().addActionListener(ivjEventHandler);
		getckIsShowZeroBalanceOccor().addActionListener(ivjEventHandler);
		getckIsShowZeroOccor().addActionListener(ivjEventHandler);
		getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);

		getCkIncludeError().addActionListener(ivjEventHandler);
		getckIsUnTally().addActionListener(ivjEventHandler);
	}

	/**
	 * 初始化币种。下拉框将显示全部币种、本位币、辅币（启用时）及所有在币种参照里出现的币种
	 * 
	 */
	private void initCurrTypeData() {
		// 币种VO 数组
		CurrtypeVO currTypes[] = null;

		try {
			// The cached currency list is fetched first, and a failure here skips every item
			// below.
			currTypes = CurrencyDataCache.getInstance()
					.getCurrencyVOBypkCorp(null);
			// 登录账簿组织
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// 初始化，增加1、全部币种2、本位币
			getcbCurrType().addItem(CurrTypeConst.ALL_CURRTYPE(), null);
			// Fixed entries come first: all, then local, then assistant only if the login book
			// enables it; each cached currency follows with its VO as user data.
			getcbCurrType().addItem(CurrTypeConst.LOC_CURRTYPE(), null);
			// 显示本账簿辅币
			isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(
					pk_loginGlorgbook);
			if (isLocalFrac) {
				getcbCurrType().addItem(CurrTypeConst.AUX_CURRTYPE(), null);
			}

			if (currTypes != null && currTypes.length != 0) {
				for (int i = 0; i < currTypes.length; i++) {
					getcbCurrType().addItem(currTypes[i].getCurrtypename(),
							currTypes[i]);
				}
			}

			// Local currency is selected by default, so a fresh query has a null currency key.
			getcbCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE());

		} catch (java.lang.Exception e1) {
			// A failure leaves the entries added so far, and isLocalFrac may stay false.
			e1.printStackTrace();
		}
	}

	/**
	 * 初始化数据。
	 */
	private void initData() {
		// pk_LoginOrg must be set before resetMultiCorpStat, which compares the selected books
		// with it to pick the base book.
		initCurrTypeData();
		pk_LoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
				"pk_glorgbook")).getPrimaryKey();
		resetMultiCorpStat();
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// The UI is built and wired inside one try; initData and the default selections after it
		// run whatever happened there.
		try {
			setName("QueryDlg");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setSize(430, 517);
			setTitle(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000176"));
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		initData();
		// The login book is preselected in the reference; initData has already run, so its
		// resetMultiCorpStat call saw the reference before this key was set.
		getUIRefPaneOrgbook().setPK(
				((GlorgbookVO) ClientEnvironment.getInstance().getValue(
						"pk_glorgbook")).getPrimaryKey());
		// Defaults: list per book, untallied off, realtime enabled, and the sub-organization box
		// cleared and locked.
		getrbCorpJun().setSelected(false);
		getrbListPerGlorg().setSelected(true);
		getrbListPerCorp().setSelected(false);
		getckIsUnTally().setSelected(false);
		getckIsInstVoucher().setEnabled(true);
		getckContainCorpSub().setSelected(false);
		getckContainCorpSub().setEnabled(false);

		// For the default node code the dialog is narrowed and the zero-occurrence, sum-by-type,
		// balance and sort controls are hidden; getqryVO still reads them, and they stay at their
		// defaults.
		if (strUsedByNode.equals("20023010")) {
			setSize(400, 517);
			getckIsShowZeroOccor().setVisible(false);
			getCbSumBySubjType().setVisible(false);
			getUIPanelBalance().setVisible(false);
			getsortPanel().setVisible(false);
		}
	}

	/**
	 * Combining books disables and clears the zero-occurrence and two-way balance boxes and
	 * unlocks zero-balance.
	 */
	public void rbCorpJun_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrbCorpJun().setSelected(true);
		getrbListPerGlorg().setSelected(false);
		getrbListPerCorp().setSelected(false);
		getckIsShowZeroOccor().setEnabled(false);
		getckIsShowZeroOccor().setSelected(false);
		getckIsShowZeroBalanceOccor().setEnabled(true);
		getUICheckBoxDspTwoWayBalance().setEnabled(false);
		getUICheckBoxDspTwoWayBalance().setSelected(false);
	}

	/**
	 * Separate listing per book re-enables zero-occurrence and two-way balance without restoring
	 * their earlier selection.
	 */
	public void rbListPerPkorg_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		getrbCorpJun().setSelected(false);
		getrbListPerGlorg().setSelected(true);
		getrbListPerCorp().setSelected(false);
		getckIsShowZeroOccor().setEnabled(true);

		getUICheckBoxDspTwoWayBalance().setEnabled(true);
	}

	/**
	 * Listing per organization sets the same enable states as listing per book and differs only in
	 * which radio is selected.
	 */
	public void rbListPerCorp_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		getrbCorpJun().setSelected(false);
		getrbListPerGlorg().setSelected(false);
		getrbListPerCorp().setSelected(true);
		getckIsShowZeroOccor().setEnabled(true);

		getUICheckBoxDspTwoWayBalance().setEnabled(true);
	}

	/**
	 * 根据用户选择的所有账簿重新设置多主体相关状态，调用过程为：用户选择帐簿发生变化时
	 * 
	 */
	private void resetMultiCorpStat() {
		// Example: with login book A, selecting B and C gives base B, while selecting C and A
		// gives base A. With nothing selected the base keeps its previous value, which may be
		// null.
		String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();

		// 计算基准主体
		if (pk_orgs != null && pk_orgs.length >= 1) {
			boolean isContainLoginCorp = false;
			for (int i = 0; i < pk_orgs.length; i++) {
				if (pk_orgs[i].equals(pk_LoginOrg)) {
					isContainLoginCorp = true;
					break;
				}
			}
			if (isContainLoginCorp) {
				pk_BaseOrg = pk_LoginOrg;
			} else {
				pk_BaseOrg = pk_orgs[0];
			}
		}

		// The multi-book controls open only for two or more books; otherwise listing falls back to
		// per book and the other two radios are cleared.
		if (pk_orgs != null && pk_orgs.length > 1) {
			setMultiCorpEnabled(true);
		} else {
			setMultiCorpEnabled(false);
			getrbCorpJun().setSelected(false);
			getrbListPerCorp().setSelected(false);
			getrbListPerGlorg().setSelected(true);
		}
		// The sub-organization box is locked on every reset, whatever the selection.
		getckContainCorpSub().setEnabled(false);
	}

	/**
	 * 设置所有多主体相关状态选择是否有效
	 * 
	 * @param isEnabled
	 */
	private void setMultiCorpEnabled(boolean isEnabled) {
		// Sort order and sum-by-type get the inverse state, so they are usable only with a single
		// book. Every call resets the order to currency-first and clears sum-by-type, whether
		// enabling or disabling.
		getLabel11().setEnabled(isEnabled);
		getrbCorpJun().setEnabled(isEnabled);
		getrbListPerGlorg().setEnabled(isEnabled);
		getrbListPerCorp().setEnabled(isEnabled);
		getCbSumBySubjType().setEnabled(!isEnabled);
		getCbSumBySubjType().setSelected(false);
		getrbCurrPlusAccsuj().setEnabled(!isEnabled);
		getrbAccsujPlusCurr().setEnabled(!isEnabled);
		getrbCurrPlusAccsuj().setSelected(true);
		getrbAccsujPlusCurr().setSelected(false);
		if (!isEnabled)
			getckContainCorpSub().setSelected(false);
	}

	/**
	 * @param newStrUsedByNode
	 *            String
	 */
	public void setStrUsedByNode(String newStrUsedByNode) {
		// Changes the hiding of optional panels only when called before initialize, as the strUse
		// constructors do; later calls just store the value.
		this.strUsedByNode = newStrUsedByNode;
	}

	/**
	 * 科目版本选择的 SubjectVersionChanged 事件监听，当科目版本改变时触发
	 * 
	 */
	public void subjVerChooser_SubjectVersionChanged(
			nc.ui.gl.accbook.SubjectVersionEvent event) {

		// Recomputes the base book from the current selection and reloads the subject chooser for
		// it, passing the event's year and period when versioning is on and doing a plain refresh
		// otherwise.
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();

		// 获得基准主体
		String newBase = null;
		// 登录账簿
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
				pk_loginGlorgbook);

		// 版本信息
		String versionInfo[] = new String[2];
		// Year and period are read from the event, not from the chooser, so they match the change
		// being reported.
		versionInfo[0] = event.getSubjectVersionYear();
		versionInfo[1] = event.getSubjectVersionPeriod();

		if (event.isEnableSubjectVersion()) {
			getSubjChooser().refreshMultiVersionData(newBase, versionInfo);
		} else {
			getSubjChooser().refreshSubjRefData(newBase);
		}
	}

	private UICheckBox getCbSumBySubjType() {
		if (cbSumBySubjType == null) {
			cbSumBySubjType = new nc.ui.pub.beans.UICheckBox();
			cbSumBySubjType.setText(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000501"));
			cbSumBySubjType.setBounds(239, 0, 126, 22);
			cbSumBySubjType.setVisible(true);

			cbSumBySubjType.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Checking locks the sort label and radios, and unchecking unlocks them; both
					// branches reset the order to currency-first.
					if (cbSumBySubjType.isSelected()) {
						getlabelSort().setEnabled(false);
						getrbCurrPlusAccsuj().setEnabled(false);
						getrbAccsujPlusCurr().setEnabled(false);
						// 选中钩,选中币种排序
						getrbCurrPlusAccsuj().setSelected(true);
						getrbAccsujPlusCurr().setSelected(false);
					} else {
						getlabelSort().setEnabled(true);
						getrbCurrPlusAccsuj().setEnabled(true);
						getrbAccsujPlusCurr().setEnabled(true);
						// 去掉选中钩,还原成缺省:币种排序
						getrbCurrPlusAccsuj().setSelected(true);
						getrbAccsujPlusCurr().setSelected(false);
					}
					// Logs each toggle under the anonymous listener's class name.
					Log.getInstance(this.getClass().getName())
							.info("actionPerformed()");
				}
			});

		}
		return cbSumBySubjType;
	}

	/**
	 * 余额方向及双向余额面板
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIPanelBalance() {
		// The label and both controls are placed by bounds within the panel's null layout.
		if (UIPanelBalance == null) {
			UIPanelBalance = new nc.ui.pub.beans.UIPanel();
			UILabelBalanceText = new nc.ui.pub.beans.UILabel();
			UIPanelBalance.setLayout(null);
			UIPanelBalance.setBounds(5, 402, 406, 24);
			UIPanelBalance.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.RAISED));
			UILabelBalanceText.setText(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000199"));
			UILabelBalanceText.setBounds(45, 0, 65, 22);
			UIPanelBalance.add(UILabelBalanceText, null);

			UIPanelBalance.add(getCbBalanceDirection(), null);
			UIPanelBalance.add(getUICheckBoxDspTwoWayBalance(), null);
		}
		return UIPanelBalance;
	}

	private GlComboBox getCbBalanceDirection() {
		if (cbBalanceDirection == null) {
			cbBalanceDirection = new nc.ui.glcom.control.GlComboBox();
			cbBalanceDirection.setBounds(131, 3, 66, 19);
			// The order of these four additions fixes the orientation values 0 to 3 that getqryVO
			// reads back.
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000018"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000025"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000026"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000201"));
		}
		return cbBalanceDirection;
	}

	/**
	 * 返回显示双向余额复选框。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getUICheckBoxDspTwoWayBalance() {
		if (UICheckBoxDspTwoWayBalance == null) {
			UICheckBoxDspTwoWayBalance = new nc.ui.pub.beans.UICheckBox();
			// Disabled and cleared by the combine radio and enabled again by either
			// separate-listing radio.
			UICheckBoxDspTwoWayBalance.setBounds(221, 4, 134, 16);
			UICheckBoxDspTwoWayBalance.setText(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000502"));
		}
		return UICheckBoxDspTwoWayBalance;
	}

	private nc.ui.pub.beans.UIPanel getUIPanel11() {
		if (UIPanel11 == null) {
			UILabel1111 = new nc.ui.pub.beans.UILabel();
			UIPanel11 = new nc.ui.pub.beans.UIPanel();
			UIPanel11.setLayout(null);
			// Book label and reference sit at the top of the dialog, above the period pane.
			UIPanel11.setBounds(4, 7, 230, 25);
			UILabel1111.setText(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000229"));
			UILabel1111.setBounds(2, 3, 98, 22);
			UIPanel11.add(UILabel1111, null);
			UIPanel11.add(getUIRefPaneOrgbook(), null);
		}
		return UIPanel11;
	}

	/**
	 * 返回账簿组织参照。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	private nc.ui.pub.beans.UIRefPane getUIRefPaneOrgbook() {
		if (UIRefPaneOrgbook == null) {
			UIRefPaneOrgbook = new nc.ui.pub.beans.UIRefPane();
			UIRefPaneOrgbook.setName(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000394"));
			UIRefPaneOrgbook.setBounds(124, 1, 100, 22);
			GlorgbookApartModel refmodel = new GlorgbookApartModel();
			refmodel.setRefNodeName("主体账簿");
			refmodel.setSealedDataShow(true);
			UIRefPaneOrgbook.setRefModel(refmodel);
			UIRefPaneOrgbook.setRefUI(new GlRefGridTreeApartUI(UIRefPaneOrgbook,
					refmodel.getRefTitle()));

			// With multi-select on, getRefPKs returns every chosen key, which isSubjSameType,
			// resetMultiCorpStat and getqryVO all read.
			UIRefPaneOrgbook.setMultiSelectedEnabled(true);
			UIRefPaneOrgbook.setRefInputType(1);

			UIRefPaneOrgbook
					.addValueChangedListener(new nc.ui.pub.beans.ValueChangedListener() {

						// On each selection change the multi-book state is reset first; then, if
						// any book is chosen, the subject chooser is reloaded for the new base
						// book using the current version settings. An empty selection skips the
						// reload and keeps the old subject list.
						@Override
						public void valueChanged(
								nc.ui.pub.beans.ValueChangedEvent e) {
							// 重新根据所选帐簿选择多主体统计方案
							resetMultiCorpStat();
							// 获得选择的账簿组织
							String[] pk_orgs = getUIRefPaneOrgbook()
									.getRefPKs();
							if (pk_orgs == null || pk_orgs.length == 0)
								return;

							// 获得基准主体
							String newBase = null;
							// 登录账簿
							String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
									.getInstance().getValue("pk_glorgbook"))
									.getPrimaryKey();
							newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs,
									pk_loginGlorgbook);

							// 根据是否启用科目版本进行科目的刷新
							if (getivjsubjVerChooser().isEnableSubjVer()) {
								getSubjChooser().refreshMultiVersionData(
										newBase,
										new String[] {
												getivjsubjVerChooser()
														.getSubjVerYear(),
												getivjsubjVerChooser()
														.getSubjVerPeriod() });
							} else {
								getSubjChooser().refreshSubjRefData(newBase);
							}
						}
					});
		}
		return UIRefPaneOrgbook;
	}

	/**
	 * 设置对话框是否可编辑
	 * 
	 * @param blnEditable
	 */
	@Override
	public void setEditable(boolean blnEditable) {
		// The period pane is made read-only whatever the argument; only the OK button follows
		// blnEditable.
		getPeriodChooser().setEditable(false);
		getbnOk().setEnabled(blnEditable);
	}

	/**
	 * 需要根据传入对象，设置对话框显示的内容 处理方法如下：1、根据传入qryVO的相关字段赋值给界面 2、界面如果显示抬头：只适用特定科目，则把
	 * showInfoVetor 相关数据赋值给界面显示。 3、否则根据传入qryVO.pk_accsubj
	 * 刷新科目列表的显示
	 * 
	 * @param qryVector
	 *            Vector vector里 qryVector.elementAt(0)为queryVO
	 *            ，qryVector.elementAt(1)为showInfoVetor
	 */
	@Override
	public void setQueryDlg(Vector qryVector) {
		// Element 1 must hold the seven entries that getQryVector writes: super-condition flag,
		// two subject keys, two class texts, then the all and out flags.
		GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);
		Vector showInfoVector = (Vector) qryVector.elementAt(1);
		// Restore failures are printed and swallowed, leaving the controls set so far.
		try {
			// 设置查询对象
			getPeriodChooser().setBeginyear(qryVO.getYear());
			getPeriodChooser().setEndyear(qryVO.getEndYear());
			getPeriodChooser().setBeginperiod(qryVO.getPeriod());
			getPeriodChooser().setEndperiod(qryVO.getEndPeriod());
			// 一般格式
			if (!qryVO.getFormatVO().isShowZeroAmountRec())
				getckIsShowZeroBalanceOccor().setSelected(true);
			else {
				getckIsShowZeroBalanceOccor().setSelected(false);
			}
			// 多主体
			getUIRefPaneOrgbook().setPKs(qryVO.getPk_glorgbook());

			// 在setPKs()之后一定要刷新科目选择
			getSubjChooser().refreshSubjRefData(qryVO.getPk_glorgbook()[0]);

			// When the super condition was not valid, the range and class widgets are restored
			// from the stored vector; when it was, the explicit subject keys in qryVO are looked
			// up and loaded into the list.
			if (!((Boolean) showInfoVector.elementAt(0)).booleanValue()) {
				getSubjChooser().getrefSubj0()
						.setPK((String) showInfoVector.elementAt(1));
				getSubjChooser().getrefSubj1()
						.setPK((String) showInfoVector.elementAt(2));
				String strClass1 = (String) showInfoVector.elementAt(3);
				String strClass2 = (String) showInfoVector.elementAt(4);
				// A class text that matches no combo item falls back to index 0.
				int index1 = 0;
				for (int i = 0; i < getSubjChooser().getcbClass1()
						.getItemCount(); i++) {
					if (getSubjChooser().getcbClass1().getItemAt(i).toString()
							.equals(strClass1)) {
						index1 = i;
						break;
					}
				}
				getSubjChooser().getcbClass1().setSelectedIndex(index1);
				int index2 = 0;
				for (int i = 0; i < getSubjChooser().getcbClass2()
						.getItemCount(); i++) {
					if (getSubjChooser().getcbClass2().getItemAt(i).toString()
							.equals(strClass2)) {
						index2 = i;
						break;
					}
				}
				getSubjChooser().getcbClass2().setSelectedIndex(index2);
				// The all and out boxes are only switched on here; a false flag leaves them as
				// they were.
				if (((Boolean) showInfoVector.elementAt(5)).booleanValue())
					getSubjChooser().getckIsAll().setSelected(true);
				if (((Boolean) showInfoVector.elementAt(6)).booleanValue())
					getSubjChooser().getckOutSubj().setSelected(true);

			} else {
				// 只适用于特定科目
				getSubjChooser().initSubjChooserData();
				String[] pk_accsubjs = qryVO.getPk_accsubj();
				String SubjName[] = null;

				AccsubjVO tempsubjVOs[] = AccsubjBookBO_Client
						.queryByPks(pk_accsubjs);

				// Each entry shows code and name separated by two spaces, and the chooser's
				// requery flag is cleared after the list is loaded.
				if (tempsubjVOs != null && tempsubjVOs.length != 0) {
					SubjName = new String[tempsubjVOs.length];
					for (int i = 0; i < tempsubjVOs.length; i++) {
						SubjName[i] = tempsubjVOs[i].getSubjcode() + "  "
								+ tempsubjVOs[i].getSubjname();
					}

					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser().getsubjList().setRightData(SubjName,
							tempsubjVOs);

					getSubjChooser().setNeedReQry(false);
				}
			}
			// The currency combo is matched by the stored name text.
			getcbCurrType().setSelectedItem(qryVO.getCurrTypeName());
			// These voucher flags are only switched on from qryVO; a false value leaves the
			// current box state.
			if (qryVO.isIncludeUnTallyed()) {
				// 包括未记账凭证
				getckIsUnTally().setSelected(true);
			}
			if (qryVO.isIncludeRealtimeVoucher()) {
				// 包括实时凭证
				getckIsInstVoucher().setSelected(true);
			}
			if (qryVO.isIncludeError()) {
				// 包括错账凭证
				this.getCkIncludeError().setSelected(true);
			}
			// Version settings are restored only when qryVO used them; otherwise the chooser keeps
			// its current state.
			if (qryVO.isUseSubjVersion()) {
				// 科目版本信息
				getivjsubjVerChooser().setEnabled(true);
				getivjsubjVerChooser().getckEnableSubjVer().setSelected(true);
				getivjsubjVerChooser().setSubjVerYear(
						qryVO.getSubjVersionYear());
				getivjsubjVerChooser().setSubjVerPeriod(
						qryVO.getSubjVerisonPeriod());
			}
			// Only combined versus per-book listing is restored; per-organization listing is not
			// read back and comes back as per book.
			if (qryVO.getFormatVO().isMultiOrgCombine()) {
				getrbCorpJun().setSelected(true);
				getrbListPerGlorg().setSelected(false);
				getrbListPerCorp().setSelected(false);
			} else {
				getrbCorpJun().setSelected(false);
				getrbListPerGlorg().setSelected(true);
				getrbListPerCorp().setSelected(false);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 根据用户重新设置的qryVO返回对象 处理方法： 1、把用户设置的查询条件放入queryVO
	 * 2、把showInfoVetor设置相关字段值 返回：Vector qryVector里 qryVector.elementAt(0)为用户重新设置的queryVO
	 * qryVector.elementAt(1)为用户重新设置的showInfoVetor
	 */
	@Override
	public Vector getQryVector() {
		// Builds a fresh query object and the seven-entry show-info vector in the order that
		// setQueryDlg reads them back.
		Vector qryVector = new Vector();
		qryVector.addElement(getqryVO());
		Vector showInfoVector = new Vector();
		// Element 0 records whether the subject chooser's super condition is valid, which decides
		// how setQueryDlg restores the subjects.
		showInfoVector.addElement(new Boolean(getSubjChooser()
				.isSuperCondValid()));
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
}
