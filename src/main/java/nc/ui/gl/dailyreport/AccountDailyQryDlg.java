/*
 * Collects the conditions for a date-range ledger query and turns them into a GlQueryVO through
 * getqryVO. Every widget is built lazily by its own getter, and initialize places them in a
 * null-layout condition panel next to a MyAccountPanel of saved queries. The org-book reference
 * pane keeps the shared field pk_basorgbooks up to date. That field feeds the subject chooser, the
 * accounting-year check in bnOk_ActionPerformed and the query itself. Saved queries travel as a
 * 25-element Vector: getVector writes it, and convertVecToQueryVo then setQueryDlg read it back in
 * the same index order.
 */
package nc.ui.gl.dailyreport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.util.MultiCorpDlg;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.Glbookorgmodel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.report.MyAccountPanel;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.report.MyAccountDef;

/**
 * 日记帐查询对话框
 */

public class AccountDailyQryDlg extends UIDialog
	implements
		nc.ui.pub.beans.UIDialogListener,
		nc.ui.pub.report.MyAccountListener {

	private UIButton ivjbnCancel = null;
	private UIButton ivjbnCorp = null;

	private UIButton ivjbnOk = null;

	private UIComboBox ivjcbDateType = null;

	private UICheckBox ivjckRealTimeVoucher = null;
	private UICheckBox ivjckUntallied = null;
	private UICheckBox ivjckIncludeError = null;
	private nc.ui.glcom.control.GlComboBox ivjCurrType = null;

	private nc.ui.gl.accbook.DateChooser ivjDateChooser = null;
	/**
	 * One listener instance is shared by every button, radio button and check box registered in
	 * initConnections, and by the subject version chooser.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIRadioButton ivjrdCorpList = null;
	private UIRadioButton ivjrdCorpMerger = null;
	private nc.ui.gl.accbook.SubjChooser ivjSubjChooser = null;
	private JPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel11 = null;
	private UILabel ivjUILabel111 = null;
	private UILabel ivjUILabel12 = null;
	private UILabel ivjUILabel121 = null;
	private UIPanel ivjUIPanel1 = null;
	private UIPanel ivjUIPanel11 = null;
	private UIPanel ivjUIPanel111 = null;
	private MultiCorpDlg ivjCorpChooserDlg = null;

	private Object colms = null;
	/**
	 * Set by initCurrTypeData from GLParaDataCache.IsLocalFrac for the login org book. When true,
	 * the currency combo gets the auxiliary entry, and getqryVO copies the flag into each query.
	 */
	private boolean isLocalFrac = false;

	private UIPanel ivjUIPanelQryCondition = null;
	private UIPanel ivjUIAccounPanel = null;

	/**
	 * Base org book for subject data and for the accounting-year check. It starts as the login org
	 * book's key and is replaced through BaseCorpChooser.getPk_BasCorp on each org-book selection
	 * change. The initializer casts the environment value, so a GlorgbookVO under "pk_glorgbook"
	 * must exist before construction, or getPrimaryKey throws NullPointerException.
	 */
	String pk_basorgbooks = ((nc.vo.bd.b54.GlorgbookVO) ClientEnvironment
			.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

	/**
	 * Rebuilt as a new object on each getqryVO call, so it always holds the last query produced.
	 */
	private GlQueryVO qryVO = null;

	private UICheckBox ivjckShowAll = null;
	private UIPanel ivjUIPanel12 = null;
	private UIPanel ivjUIPanel121 = null;
	private UICheckBox ivjckIsShowZeroOccor = null;
	private UIPanel UIPanel = null;
	private UILabel UILabel = null;
	private UIRefPane UIRefPaneOrgbook = null;

	/**
	 * Its events drive subjVerChooser_SubjectVersionChanged, and its enabled state decides whether
	 * getqryVO asks for a versioned subject set.
	 */
	private nc.ui.gl.accbook.SubjVerChooser ivjivjsubjVerChooser = null;

	/**
	 * Routes each action to its handler by comparing the event source with the lazily built
	 * components. Each getter returns the same instance after its first call, so these identity
	 * tests match the components registered in initConnections, and a given source matches one
	 * branch only.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, nc.ui.gl.accbook.SubjectVersionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AccountDailyQryDlg.this.getbnCorp())
				connEtoC1(e);
			if (e.getSource() == AccountDailyQryDlg.this.getbnOk())
				connEtoC2(e);
			if (e.getSource() == AccountDailyQryDlg.this.getbnCancel())
				connEtoC3(e);
			if (e.getSource() == AccountDailyQryDlg.this.getrdCorpList())
				connEtoC4(e);
			if (e.getSource() == AccountDailyQryDlg.this.getrdCorpMerger())
				connEtoC5(e);
			if (e.getSource() == AccountDailyQryDlg.this.getckIsShowZeroOccor())
				connEtoC6(e);
			if (e.getSource() == AccountDailyQryDlg.this.getCkIncludeError())
				connEtoC8(e);
			if (e.getSource() == AccountDailyQryDlg.this.getckUntallied())
				connEtoC9(e);
		}

		public void subjectVersionChanged(nc.ui.gl.accbook.SubjectVersionEvent e) {
			// Only events coming from this dialog's own version chooser are passed on.
			if (e.getSource() == AccountDailyQryDlg.this.getivjsubjVerChooser()) {
				subjVerChooser_SubjectVersionChanged(e);
			}
		}
	}

	/**
	 * AccountDailyQryDlg 构造子注解。
	 */
	public AccountDailyQryDlg() {
		super();
		initialize();
	}

	/**
	 * AccountDailyQryDlg 构造子注解。
	 * @param parent java.awt.Container
	 */
	public AccountDailyQryDlg(java.awt.Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * AccountDailyQryDlg 构造子注解。
	 * @param parent java.awt.Container
	 * @param title java.lang.String
	 */
	public AccountDailyQryDlg(java.awt.Container parent, String title) {
		super(parent, title);
	}

	/**
	 * AccountDailyQryDlg 构造子注解。
	 * @param owner java.awt.Frame
	 */
	public AccountDailyQryDlg(java.awt.Frame owner) {
		super(owner);
	}

	/**
	 * AccountDailyQryDlg 构造子注解。
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 */
	public AccountDailyQryDlg(java.awt.Frame owner, String title) {
		super(owner, title);
	}

	/**
	 * Reloads the subject chooser when the version setting changes. The base org book is
	 * recomputed from the current reference selection rather than read from pk_basorgbooks. The
	 * event's year and period become a two-element array, with the year at index 0 and the period
	 * at index 1. With versions enabled, the chooser loads that version; otherwise it reloads
	 * plain subject data for the base book.
	 */
	public void subjVerChooser_SubjectVersionChanged(nc.ui.gl.accbook.SubjectVersionEvent e) {
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
		String newBase = null;

		String pk_loginGlorgbook = ((nc.vo.bd.b54.GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

		newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);

		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();

		if (e.isEnableSubjectVersion())
			getSubjChooser().refreshMultiVersionData(newBase, versionInfo);
		else
			getSubjChooser().refreshSubjRefData(newBase);
	}

	private nc.ui.gl.accbook.SubjVerChooser getivjsubjVerChooser() {
		// Built once at a fixed position in the null-layout condition panel; later calls return
		// the same instance.
		if (ivjivjsubjVerChooser == null) {
			try {
				ivjivjsubjVerChooser = new nc.ui.gl.accbook.SubjVerChooser();
				ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
				ivjivjsubjVerChooser.setLocation(13, 165);
				ivjivjsubjVerChooser.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjivjsubjVerChooser;
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Closes with the cancel result; no widget state is reset, so a later showing keeps the
		// previous entries.
		closeCancel();
		return;
	}

	public void bnCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		//自定义会计主体对话框
		getCorpChooserDlg().showModal();
		return;
	}

	/**
	 * Validates before closing with OK. A subject selection must exist. The start and end dates,
	 * after being raised to the GL start date of the first selected org book, must fall in the
	 * same accounting year of pk_basorgbooks. Either failure shows an error and leaves the dialog
	 * open.
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// A null key array means no subjects were chosen.
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog.showErrorDlg(
				this,
				nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000315"),
				nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000316"));
			return;
		}
		//检查查询的查询起始日期是不是在启用日期之后
		try {
			// As in getqryVO, the start date comes from the first selected org book.
			nc.vo.pub.lang.UFDate corpStartDate =
				GLParaDataCache.getInstance().getStartDate(getUIRefPaneOrgbook().getRefPKs()[0], "GL");
			String startDate = getDateChooser().getStartDate();
			// A date earlier than the GL start date is replaced by it, as getqryVO will do, so the
			// year check tests the dates actually queried. Example: if both chosen dates precede
			// the start date, both become the start date and the years agree.
			if (new UFDate(startDate).before(corpStartDate)) {
				startDate = corpStartDate.toString();
			}

			String endDate = getDateChooser().getEndDate();
			if (new UFDate(endDate).before(corpStartDate)) {
				endDate = corpStartDate.toString();
			}

			// 起止日期须在同一会计年度内
			GlPeriodVO startDateTemp =
				GLParaDataCache.getInstance().getPeriod(
					pk_basorgbooks,
					new UFDate(startDate));
			GlPeriodVO endDateTemp =
				GLParaDataCache.getInstance().getPeriod(
					pk_basorgbooks,
					new UFDate(endDate));
			if (!startDateTemp.getYear().equals(endDateTemp.getYear())) {
				MessageDialog.showErrorDlg(
					this,
					nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030",
						"UPP20023030-000315"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030",
						"UPP20023030-000506"));
				return;
			}

		} catch (Exception e) {
			// handleException has an empty body, so after an exception in the check above the
			// method continues and still reaches closeOK.
			handleException(e);
		}

		closeOK();
		return;
	}

	/**
	 * Keeps the two display options apart. Checking this box clears and disables show-all.
	 * Unchecking it only re-enables show-all, without restoring its earlier state. getqryVO sends
	 * the inverse of this box as the show-has-balance-but-zero-occurrence flag.
	 */
	public void ckIsShowZeroOccor_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (getckIsShowZeroOccor().isSelected()) {
			getckShowAll().setEnabled(false);
			getckShowAll().setSelected(false);
		} else {
			getckShowAll().setEnabled(true);
		}
	}

	public void ckShowAll_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		return;
	}

	/**
	 * connEtoC1:  (bnCorp.action.actionPerformed(java.awt.event.ActionEvent) --> AccountDailyQryDlg.bnCorp_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Each connEtoC method wraps one handler in a catch-all that passes any Throwable to
		// handleException, so a failure in a handler never propagates to the Swing event thread.
		try {
			this.bnCorp_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (bnOk.action.actionPerformed(java.awt.event.ActionEvent) --> AccountDailyQryDlg.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (bnCancel.action.actionPerformed(java.awt.event.ActionEvent) --> AccountDailyQryDlg.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
			// This wrapper also prints the stack trace, since handleException itself outputs
			// nothing.
			ivjExc.printStackTrace();
		}
	}

	/**
	 * connEtoC4:  (rdCorpList.action.actionPerformed(java.awt.event.ActionEvent) --> AccountDailyQryDlg.rdCorpList_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.rdCorpList_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (rdCorpMerger.action.actionPerformed(java.awt.event.ActionEvent) --> AccountDailyQryDlg.rdCorpMerger_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.rdCorpMerger_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6:  (ckIsShowZeroOccor.action.actionPerformed(java.awt.event.ActionEvent) --> AccountDailyQryDlg.ckIsShowZeroOccor_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.ckIsShowZeroOccor_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8:  (ckIncludeError.action.actionPerformed(java.awt.event.ActionEvent) --> ckIncludeError.setSelected(Z)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC8(java.awt.event.ActionEvent arg1) {
		try {
			// Clicking include-error while the untallied box is off clears include-error again, so
			// errors can be included only together with untallied vouchers.
			if (!getckUntallied().isSelected())
				getCkIncludeError().setSelected(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC9:  (ckUntallied.action.actionPerformed(java.awt.event.ActionEvent) --> ckIncludeError.setSelected(Z)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC9(java.awt.event.ActionEvent arg1) {
		try {
			// Keeps include-error in step with untallied: checking untallied checks include-error,
			// and unchecking it clears include-error.
			if (getckUntallied().isSelected())
				getCkIncludeError().setSelected(true);
			else
				getCkIncludeError().setSelected(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Required by UIDialogListener; closing events are ignored here.
	 */
	public void dialogClosed(UIDialogEvent e) {

	}

	private UIButton getbnCancel() {
		// Built once with fixed bounds in the condition panel; the label comes from the
		// multilingual resource.
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000066"));
				ivjbnCancel.setBounds(236, 331, 71, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	private nc.ui.pub.beans.UIButton getbnCorp() {
		// Built once without explicit bounds; a click reaches bnCorp_ActionPerformed through the
		// shared handler.
		if (ivjbnCorp == null) {
			try {
				ivjbnCorp = new nc.ui.pub.beans.UIButton();
				ivjbnCorp.setName("bnCorp");
				ivjbnCorp.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000200"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCorp;
	}

	private nc.ui.pub.beans.UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000054"));
				ivjbnOk.setBounds(85, 331, 71, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	private UIComboBox getcbDateType() {
		if (ivjcbDateType == null) {
			try {
				ivjcbDateType = new UIComboBox();
				ivjcbDateType.setName("cbDateType");
				ivjcbDateType.setBounds(39, 2, 109, 22);
				// Two items are added in order. getqryVO treats the query as signature-date based
				// only when the selected item's text equals the second one.
				ivjcbDateType.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000219"));

				ivjcbDateType.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000327"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbDateType;
	}

	private UICheckBox getckIsShowZeroOccor() {
		// Sits in getUIPanel12 next to show-all, whose enabled state this box controls.
		if (ivjckIsShowZeroOccor == null) {
			try {
				ivjckIsShowZeroOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");
				ivjckIsShowZeroOccor.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000209"));
				ivjckIsShowZeroOccor.setBounds(37, 3, 98, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroOccor;
	}

	private nc.ui.pub.beans.UICheckBox getckRealTimeVoucher() {
		if (ivjckRealTimeVoucher == null) {
			try {
				ivjckRealTimeVoucher = new nc.ui.pub.beans.UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000210"));
				ivjckRealTimeVoucher.setBounds(175, 3, 79, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckRealTimeVoucher;
	}

	private UICheckBox getCkIncludeError() {
		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				// The label is the concatenation of two resource strings. connEtoC8 and connEtoC9
				// keep this box's state tied to the untallied box.
				ivjckIncludeError.setText(
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")
						+ nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
				ivjckIncludeError.setVisible(true);
				ivjckIncludeError.setBounds(265, 3, 79, 22);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}

	private UICheckBox getckShowAll() {
		if (ivjckShowAll == null) {
			try {
				ivjckShowAll = new nc.ui.pub.beans.UICheckBox();
				ivjckShowAll.setName("ckShowAll");
				ivjckShowAll.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000507"));
				ivjckShowAll.setBounds(170, 3, 143, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckShowAll;
	}

	private UICheckBox getckUntallied() {
		if (ivjckUntallied == null) {
			try {
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000320"));
				ivjckUntallied.setBounds(80, 3, 85, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}

	private nc.ui.bd.util.MultiCorpDlg getCorpChooserDlg() {
		// Built on first use with this dialog as owner; later clicks reuse the same instance.
		if (ivjCorpChooserDlg == null) {
			try {
				ivjCorpChooserDlg = new nc.ui.bd.util.MultiCorpDlg(this, null);
				ivjCorpChooserDlg.setName("CorpChooserDlg");
				ivjCorpChooserDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCorpChooserDlg;
	}

	/**
	 * @return GlComboBox
	 */
	private GlComboBox getCurrType() {
		// Stays empty until initCurrTypeData fills it. Only real currency entries carry a
		// CurrtypeVO as user data.
		if (ivjCurrType == null) {
			try {
				ivjCurrType = new GlComboBox();
				ivjCurrType.setName("CurrType");
				ivjCurrType.setBounds(40, 3, 60, 22);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCurrType;
	}

	private nc.ui.gl.accbook.DateChooser getDateChooser() {
		if (ivjDateChooser == null) {
			try {
				ivjDateChooser = new nc.ui.gl.accbook.DateChooser();
				ivjDateChooser.setName("DateChooser");
				ivjDateChooser.setBounds(13, 36, 352, 38);
				// Both dates start at the client environment's business date, so an unchanged
				// dialog queries a single day.
				ivjDateChooser.setStartDate(ClientEnvironment.getInstance().getDate());
				ivjDateChooser.setEndDate(ClientEnvironment.getInstance().getDate());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDateChooser;
	}

	/**
	 * Builds a fresh GlQueryVO from the current widget state on every call. Org books and subject
	 * keys and codes come directly from the reference pane and subject chooser. Dates are raised
	 * to the GL start date of the first selected org book. The currency key is taken only when the
	 * selected entry carries a CurrtypeVO. Any Throwable stops filling at that point, and the
	 * partly filled object is still returned.
	 */
	public GlQueryVO getqryVO() {
		try {
			qryVO = new GlQueryVO();
			qryVO.setPk_glorgbook(getUIRefPaneOrgbook().getRefPKs());
			qryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());
			qryVO.setAccsubjCode(getSubjChooser().getResultSubjCodes());
			// Always a date-range query, never by period, so the year and period fields are left
			// unset here.
			qryVO.setQueryByPeriod(false);
			// 日期值设置到查询条件，早于启用日期的取启用日期
			nc.vo.pub.lang.UFDate corpStartDate =
				GLParaDataCache.getInstance().getStartDate(
					(getUIRefPaneOrgbook().getRefPKs())[0],
					"GL");
			// The start date is the chooser value unless it precedes the GL start date, in which
			// case the GL start date is used. The end date below follows the same rule
			// independently.
			String startDate = getDateChooser().getStartDate();

			if (new UFDate(startDate).before(corpStartDate)) {
				qryVO.setDate(corpStartDate);
			} else
				qryVO.setDate(new UFDate(startDate));

			String endDate = getDateChooser().getEndDate();
			if (new UFDate(endDate).before(corpStartDate)) {
				qryVO.setEndDate(corpStartDate);
			} else
				qryVO.setEndDate(new UFDate(endDate));

			qryVO.setShowZeroAmountRec(getckShowAll().isSelected());
			qryVO.setIncludeUnTallyed(getckUntallied().isSelected());
			qryVO.setRealtimeVoucher(getckRealTimeVoucher().isSelected());
			qryVO.setIncludeError(getCkIncludeError().isSelected());
			// The all, local and auxiliary entries carry null user data. For them the currency key
			// is null, and only the name set next identifies the choice.
			Object currtype = getCurrType().getSelectedUserData();
			qryVO.setPk_currtype(
				currtype == null ? null : ((nc.vo.bd.b20.CurrtypeVO) currtype).getPk_currtype());
			qryVO.setCurrTypeName(getCurrType().getSelectedItem().toString());
			qryVO.setLocalFrac(isLocalFrac);
			qryVO.setMultiCorpCombine(getrdCorpMerger().isSelected());
			// The realtime-voucher box feeds both realtime flags of the query.
			qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
			// Compared by text with the second cbDateType item, so the result depends on the
			// resource string being identical at both points.
			qryVO.setIsQueryBySignatureDate(
				new UFBoolean(
					getcbDateType().getSelectedItem().equals(
						nc.ui.ml.NCLangRes.getInstance().getStrByID(
							"20023030",
							"UPP20023030-000327"))));

			qryVO.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());

			// The format VO receives the inverse of the zero-occurrence box and the same show-all
			// value as the query.
			qryVO.getFormatVO().setShowHasBalanceButZeroOccur(!getckIsShowZeroOccor().isSelected());
			qryVO.getFormatVO().setShowZeroAmountRec(getckShowAll().isSelected());
			// Uses the base org book kept current by the reference pane listener; it is not
			// recomputed here.
			qryVO.setBaseGlOrgBook(pk_basorgbooks);

			qryVO.setUseSubjVersion(getivjsubjVerChooser().isEnableSubjVer());
			// Version year and period are copied only when versions are enabled.
			if (qryVO.isUseSubjVersion()) {
				qryVO.setSubjVersionYear(getivjsubjVerChooser().getSubjVerYear());
				qryVO.setSubjVerisonPeriod(getivjsubjVerChooser().getSubjVerPeriod());
			}

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return qryVO;
	}

	private UIRadioButton getrdCorpList() {
		// Selects the per-org-book listing mode. Its handler and rdCorpMerger's handler set the
		// pair so that only one is selected.
		if (ivjrdCorpList == null) {
			try {
				ivjrdCorpList = new UIRadioButton();
				ivjrdCorpList.setName("rdCorpList");
				ivjrdCorpList.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000508"));
				ivjrdCorpList.setLocation(116, 3);
				ivjrdCorpList.setSize(110, 22);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdCorpList;
	}

	private UIRadioButton getrdCorpMerger() {
		if (ivjrdCorpMerger == null) {
			try {
				ivjrdCorpMerger = new UIRadioButton();
				ivjrdCorpMerger.setName("rdCorpMerger");
				ivjrdCorpMerger.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000509"));
				ivjrdCorpMerger.setBounds(236, 3, 111, 22);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdCorpMerger;
	}

	private nc.ui.gl.accbook.SubjChooser getSubjChooser() {
		// Bound to the client environment and placed below the date chooser. Its result keys and
		// codes feed getqryVO, and the refresh methods called elsewhere in this class reload it
		// for a base org book.
		if (ivjSubjChooser == null) {
			try {
				ivjSubjChooser =
					new nc.ui.gl.accbook.SubjChooser(ClientEnvironment.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(13, 77);
				ivjSubjChooser = new nc.ui.gl.accbook.SubjChooser(ClientEnvironment.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setBorder(new javax.swing.border.EtchedBorder());
				ivjSubjChooser.setBounds(13, 77, 352, 66);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubjChooser;
	}

	private nc.ui.pub.beans.UIPanel getUIPanelQryCondition() {
		// Assembles the null-layout condition panel from the lazily built parts; each child keeps
		// the absolute bounds set in its getter.
		if (ivjUIPanelQryCondition == null) {
			try {
				ivjUIPanelQryCondition = new nc.ui.pub.beans.UIPanel();
				ivjUIPanelQryCondition.setName("UIDialogContentPane");
				ivjUIPanelQryCondition.setLayout(null);
				ivjUIPanelQryCondition.add(getDateChooser(), getDateChooser().getName());
				ivjUIPanelQryCondition.add(getSubjChooser(), getSubjChooser().getName());
				ivjUIPanelQryCondition.add(getUIPanel1(), getUIPanel1().getName());
				ivjUIPanelQryCondition.add(getUIPanel11(), getUIPanel11().getName());
				ivjUIPanelQryCondition.add(getbnOk(), getbnOk().getName());
				ivjUIPanelQryCondition.add(getbnCancel(), getbnCancel().getName());
				ivjUIPanelQryCondition.add(getUIPanel12(), getUIPanel12().getName());
				ivjUIPanelQryCondition.add(getUIPanel121(), getUIPanel121().getName());

				ivjUIPanelQryCondition.add(getUIPanel(), null);
				ivjUIPanelQryCondition.add(getivjsubjVerChooser(), null);
				ivjUIPanelQryCondition.setBorder(BorderFactory.createEtchedBorder());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanelQryCondition;
	}

	public String getPk_corp(String Pk_orgbook) {
		// Looks up the corporation of an org book; any failure is printed and null is returned.
		String corp = null;
		try {
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;
	}

	private UIPanel getUIAccounPanel() {
		// Builds the saved-query panel shown west of the conditions, for the login org book, its
		// corporation and the current user. This dialog registers as its MyAccountListener, whose
		// getCondition, setCondition and setDefaultCondition are implemented below. There is no
		// try/catch here, so a failure propagates to getUIDialogContentPane.
		if (ivjUIAccounPanel == null) {

			ivjUIAccounPanel = new UIPanel();
			ivjUIAccounPanel.setLayout(new BorderLayout());

			ivjUIAccounPanel.setPreferredSize(new Dimension(250, 320));

			String pk_glorgbook = ((nc.vo.bd.b54.GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			String    pk_User		= ClientEnvironment.getInstance().getUser().getPrimaryKey();
			
			MyAccountPanel panel=new MyAccountPanel("20023015",getPk_corp(pk_glorgbook),pk_User,pk_glorgbook);

			ivjUIAccounPanel.add(panel, BorderLayout.CENTER);
			ivjUIAccounPanel.setBorder(BorderFactory.createEtchedBorder());
			panel.addMyAccountListener(this);

		}
		return ivjUIAccounPanel;
	}

	private javax.swing.JPanel getUIDialogContentPane() {
		// The saved-query panel goes west and the condition panel goes in the center. If building
		// the west panel throws, the catch also skips adding the condition panel.
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new BorderLayout());
				ivjUIDialogContentPane.add(getUIAccounPanel(), BorderLayout.WEST);
				ivjUIDialogContentPane.add(getUIPanelQryCondition(), BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private nc.ui.pub.beans.UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new nc.ui.pub.beans.UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000510"));
				ivjUILabel1.setBounds(13, 3, 59, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private nc.ui.pub.beans.UILabel getUILabel11() {
		if (ivjUILabel11 == null) {
			try {
				ivjUILabel11 = new nc.ui.pub.beans.UILabel();
				ivjUILabel11.setName("UILabel11");
				ivjUILabel11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000511"));
				ivjUILabel11.setBounds(3, 3, 111, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel11;
	}

	private UILabel getUILabel111() {
		if (ivjUILabel111 == null) {
			try {
				ivjUILabel111 = new UILabel();
				ivjUILabel111.setName("UILabel111");
				ivjUILabel111.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000512"));
				ivjUILabel111.setBounds(5, 3, 32, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel111;
	}

	private nc.ui.pub.beans.UILabel getUILabel12() {
		if (ivjUILabel12 == null) {
			try {
				ivjUILabel12 = new nc.ui.pub.beans.UILabel();
				ivjUILabel12.setName("UILabel12");
				ivjUILabel12.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000330"));
				ivjUILabel12.setBounds(9, 2, 18, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel12;
	}

	private nc.ui.pub.beans.UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new nc.ui.pub.beans.UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000176"));
				ivjUILabel121.setBounds(153, 2, 32, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel121;
	}

	private nc.ui.pub.beans.UIPanel getUIPanel1() {
		// The row of voucher options: label, untallied, realtime and include-error boxes. The
		// getUIPanel1() calls inside return the field assigned just above, not a new panel.
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setLayout(null);
				ivjUIPanel1.setBounds(13, 195, 352, 27);
				getUIPanel1().add(getUILabel1(), getUILabel1().getName());
				getUIPanel1().add(getckUntallied(), getckUntallied().getName());
				getUIPanel1().add(getckRealTimeVoucher(), getckRealTimeVoucher().getName());
				getUIPanel1().add(getCkIncludeError(), getCkIncludeError().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	private nc.ui.pub.beans.UIPanel getUIPanel11() {
		// The display-mode row, holding a label and the list and merge radio buttons. These are
		// enabled by setMultiCorpEnabled only when several org books are selected.
		if (ivjUIPanel11 == null) {
			try {
				ivjUIPanel11 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel11.setName("UIPanel11");
				ivjUIPanel11.setLayout(null);
				ivjUIPanel11.setBounds(13, 228, 352, 27);
				getUIPanel11().add(getUILabel11(), getUILabel11().getName());
				getUIPanel11().add(getrdCorpList(), getrdCorpList().getName());
				getUIPanel11().add(getrdCorpMerger(), getrdCorpMerger().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel11;
	}

	private nc.ui.pub.beans.UIPanel getUIPanel111() {
		// Groups the two date labels and the date type combo at fixed bounds.
		if (ivjUIPanel111 == null) {
			try {
				ivjUIPanel111 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel111.setName("UIPanel111");
				ivjUIPanel111.setBorder(new javax.swing.border.EtchedBorder());
				ivjUIPanel111.setLayout(null);
				ivjUIPanel111.setBounds(325, 515, 352, 27);
				ivjUIPanel111.setVisible(true);
				getUIPanel111().add(getUILabel12(), getUILabel12().getName());
				getUIPanel111().add(getUILabel121(), getUILabel121().getName());
				getUIPanel111().add(getcbDateType(), getcbDateType().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel111;
	}

	private UIPanel getUIPanel12() {
		// The row holding show-all and zero-occurrence, whose interaction is handled by
		// ckIsShowZeroOccor_ActionPerformed.
		if (ivjUIPanel12 == null) {
			try {
				ivjUIPanel12 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel12.setName("UIPanel12");
				ivjUIPanel12.setLayout(null);
				ivjUIPanel12.setBounds(13, 298, 352, 27);
				getUIPanel12().add(getckShowAll(), getckShowAll().getName());

				getUIPanel12().add(getckIsShowZeroOccor(), getckIsShowZeroOccor().getName());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel12;
	}

	private UIPanel getUIPanel121() {
		// The currency row, holding the combo and its label.
		if (ivjUIPanel121 == null) {
			try {
				ivjUIPanel121 = new UIPanel();
				ivjUIPanel121.setName("UIPanel121");
				ivjUIPanel121.setLayout(null);
				ivjUIPanel121.setBounds(13, 263, 500, 27);
				getUIPanel121().add(getCurrType(), getCurrType().getName());
				getUIPanel121().add(getUILabel111(), getUILabel111().getName());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel121;
	}

	/**
	 * Receives exceptions from the lazy getters and handlers. Its body is empty, so they produce
	 * no output, and the caller continues after its catch block.
	 */
	private void handleException(Throwable exception) {
		/* 除去信息输出 */
	}

	/**
	 * 初始化类中的连接。
	 */

	private void initConnections() throws java.lang.Exception {
		// The shared handler is registered here; each getter call creates its component first if
		// needed.
		getbnCorp().addActionListener(ivjEventHandler);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrdCorpList().addActionListener(ivjEventHandler);
		getrdCorpMerger().addActionListener(ivjEventHandler);
		getckIsShowZeroOccor().addActionListener(ivjEventHandler);
		getckUntallied().addActionListener(ivjEventHandler);
		getCkIncludeError().addActionListener(ivjEventHandler);
		this.getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
	}

	/**
	 * Fills the currency combo in a fixed order: all currencies, then local currency, then the
	 * auxiliary entry only when IsLocalFrac is true, then each cached currency with its CurrtypeVO
	 * as user data. Local currency is preselected. Example: with the flag off and three cached
	 * currencies, the combo holds five entries and index 1 is selected. An exception is printed
	 * and leaves the combo partly filled.
	 */
	private void initCurrTypeData() {

		nc.vo.bd.b20.CurrtypeVO[] currTypes = null;
		try {
			currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);

			getCurrType().addItem(nc.vo.gl.accbook.CurrTypeConst.ALL_CURRTYPE, null);
			ClientEnvironment.getInstance().getCorporation().getPk_corp();
			getCurrType().addItem(nc.vo.gl.accbook.CurrTypeConst.LOC_CURRTYPE, null);
			String pk_loginGlorgbook = ((nc.vo.bd.b54.GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
			if (isLocalFrac)
				getCurrType().addItem(nc.vo.gl.accbook.CurrTypeConst.AUX_CURRTYPE, null);
			// A null or empty currency array adds nothing beyond the synthetic entries.
			if (currTypes == null || currTypes.length == 0)
				;
			else
				for (int i = 0; i < currTypes.length; i++)
					getCurrType().addItem(currTypes[i].getCurrtypename(), currTypes[i]);
			getCurrType().setSelectedItem(nc.vo.gl.accbook.CurrTypeConst.LOC_CURRTYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the whole widget tree through setContentPane, then wires listeners. Both happen
	 * inside one catch, so a failure in layout also skips initConnections. Currency data and the
	 * initial org-book selection are set outside that catch, and list mode is selected by default.
	 */
	private void initialize() {
		try {
			setName("DailyQryDlg");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(680, 400);
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		initCurrTypeData();

		// Preselects the login org book, matching the initial value of pk_basorgbooks.
		getUIRefPaneOrgbook().setPK(
			((GlorgbookVO) (ClientEnvironment.getInstance().getValue("pk_glorgbook")))
				.getPrimaryKey());

		getrdCorpList().setSelected(true);
		getrdCorpMerger().setSelected(false);
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone entry point: the dialog is modal, and closing its window ends the process. It
		// is enlarged by its insets after the first showing, so the content area keeps the
		// designed size.
		try {

			AccountDailyQryDlg aDailyQryDlg = new AccountDailyQryDlg();
			aDailyQryDlg.setModal(true);
			aDailyQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			// On a modal dialog, show blocks until the dialog is hidden; only then do the resize
			// and the second setVisible run.
			aDailyQryDlg.show();
			java.awt.Insets insets = aDailyQryDlg.getInsets();
			aDailyQryDlg.setSize(
				aDailyQryDlg.getWidth() + insets.left + insets.right,
				aDailyQryDlg.getHeight() + insets.top + insets.bottom);
			aDailyQryDlg.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void rdCorpList_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Selects list mode and clears merge, keeping the pair exclusive.
		getrdCorpList().setSelected(true);
		getrdCorpMerger().setSelected(false);
	}

	public void rdCorpMerger_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Selects merge mode; getqryVO reports this as a multi-org-book combined query.
		getrdCorpList().setSelected(false);
		getrdCorpMerger().setSelected(true);

	}

	/**
	 * 设置是否为多选
	 * @param isEnabled
	 */
	private void setMultiCorpEnabled(boolean isEnabled) {
		// Enables or disables the label and both radio buttons together. Selection is left
		// unchanged, so a disabled pair keeps the mode last chosen.
		this.getUILabel1().setEnabled(isEnabled);
		this.getrdCorpList().setEnabled(isEnabled);
		this.getrdCorpMerger().setEnabled(isEnabled);

	}

	private UIPanel getUIPanel() {
		// The top row of the condition panel: a label and the multi-select org-book reference
		// pane.
		if (UIPanel == null) {
			UIPanel = new UIPanel();
			UILabel = new UILabel();
			UIPanel.setLayout(null);
			UIPanel.setBounds(13, 4, 450, 28);
			UILabel.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000229"));
			UILabel.setBounds(5, 4, 50, 22);
			UIPanel.add(UILabel, null);
			UIPanel.add(getUIRefPaneOrgbook(), null);
		}
		return UIPanel;
	}

	private UIRefPane getUIRefPaneOrgbook() {
		// Builds the multi-select org-book reference. Its model is limited to org books whose book
		// shares the login book's main currency and accounting period scheme. Its listener keeps
		// pk_basorgbooks, the display-mode controls and the subject chooser in step with the
		// selection.
		if (UIRefPaneOrgbook == null) {
			UIRefPaneOrgbook = new UIRefPane();
			Glbookorgmodel model = new Glbookorgmodel();
			model.setRefNodeName("账簿主体");
			model.setFunc_code("20023005");
			model.setSealedDataShow(true);

			UIRefPaneOrgbook.setRefModel(model);

			String pk_glorgbook = ((nc.vo.bd.b54.GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

			// Reads the login org book's book record; its main currency and period scheme keys
			// form the filter below.
			nc.vo.bd.b52.GlbookVO bookVO =
				BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook);

			String pk_main_currtype = bookVO.getPk_main_currtype();

			String pk_accperiodscheme = bookVO.getPk_accperiodscheme();

			StringBuffer strWherePart = new StringBuffer();

			// The model's existing class condition is extended, not replaced. For keys C and S,
			// the text appended is " and bd_glbook.pk_main_currtype = 'C' and
			// bd_glbook.pk_accperiodscheme = 'S'".
			strWherePart.append(model.getClassWherePart());
			strWherePart.append(" and bd_glbook.pk_main_currtype = '");
			strWherePart.append(pk_main_currtype);
			strWherePart.append("' and bd_glbook.pk_accperiodscheme = '");
			strWherePart.append(pk_accperiodscheme);
			strWherePart.append("'");

			model.setClassWherePart(strWherePart.toString());

			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);
			UIRefPaneOrgbook.setMultiSelectedEnabled(true);
			UIRefPaneOrgbook.setBounds(70, 4, 150, 22);

			UIRefPaneOrgbook.addValueChangedListener(new ValueChangedListener() {
				public void valueChanged(ValueChangedEvent e) {

					String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
							.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

					String[] pk_orgbooks = getUIRefPaneOrgbook().getRefPKs();

					// On each change, the base org book is recomputed from the new selection
					// relative to the login org book.
					pk_basorgbooks =
						BaseCorpChooser.getPk_BasCorp(pk_orgbooks, pk_loginGlorgbook);

					// The display mode matters only when more than one org book is selected. It is
					// enabled for two or more and disabled for none or one.
					if (pk_orgbooks != null && pk_orgbooks.length > 1)
						setMultiCorpEnabled(true);
					else
						setMultiCorpEnabled(false);
                                        // A null base skips the refresh, and the subject chooser
                                        // keeps its previous data.
                                        if(pk_basorgbooks!=null){
                                            getSubjChooser().refreshData(pk_basorgbooks);
                                        }
				}
			});

		}
		return UIRefPaneOrgbook;
	}
	public java.lang.Object getCondition() {
		// Packs the current conditions into a new MyAccountDef as the Vector from getVector. If
		// building it throws, the exception is printed and the def is returned without a user
		// condition.
		MyAccountDef def=new MyAccountDef();
		try {
			Vector vTemp = getVector();
			def.setUserDefCondition(vTemp);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return  def;
	}

	private Vector getVector() throws Exception {
		// Serializes the query into a positional Vector of 25 entries, indexes 0 through 24, which
		// convertVecToQueryVo reads back by index. Inserting or reordering an entry here needs the
		// same change in that switch. A failure in getqryVO or while filling is printed and
		// rethrown.
		GlQueryVO qryvoTemp = null;
		try {
			qryvoTemp = getqryVO();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		Vector v = new Vector();
		try {
			v.addElement((String[]) qryvoTemp.getPk_glorgbook()); //		总账组织
			// getqryVO always sets false for index 1, and it does not set the year and period
			// values stored at indexes 2 to 5.
			v.addElement(new Boolean(qryvoTemp.isQueryByPeriod())); //		1.显示方式 按日期
			v.addElement(qryvoTemp.getYear());
			v.addElement(qryvoTemp.getEndYear());
			v.addElement(qryvoTemp.getPeriod());
			v.addElement(qryvoTemp.getEndPeriod());
			v.addElement(qryvoTemp.getDate());
			v.addElement(qryvoTemp.getEndDate());
			v.addElement(new Boolean(qryvoTemp.isIncludeUnTallyed()));
			v.addElement(new Boolean(qryvoTemp.isIncludeRealtimeVoucher()));
			v.addElement(qryvoTemp.getCurrTypeName());
			v.addElement(new Boolean(qryvoTemp.isIncludeError()));
			v.addElement(qryvoTemp.getFormatVO().getSubjChooserSubj0()); //		1.科目条件编码 0
			v.addElement(qryvoTemp.getFormatVO().getSubjChooserSubj1()); //		1.科目条件编码 1
			v.addElement(new Integer(qryvoTemp.getFormatVO().getISubjChooserLevel0())); //		2.级次条件0
			v.addElement(new Integer(qryvoTemp.getFormatVO().getISubjChooserLevel1())); //		2.级次条件1
			v.addElement(new Boolean(qryvoTemp.getFormatVO().isBlSubjChooserSub())); //		3.末级科目选择(TRUE选择末级科目，false不选择末级科目)
			v.addElement(new Boolean(qryvoTemp.getFormatVO().isBlSubjChooserShowOutsubj())); //		4.显示外部科目复选框选中情况(TRUE被选择，false没选择)
			v.addElement(new Boolean(qryvoTemp.getFormatVO().isShowZeroAmountRec())); //		5.显示零发生额有余额复选框选中情况
			v.addElement(new Boolean(qryvoTemp.isUseSubjVersion())); //		启用科目版本
			v.addElement(qryvoTemp.getSubjVersionYear()); //		科目版本年
			v.addElement(qryvoTemp.getSubjVerisonPeriod()); //		科目版本期间
			// Indexes 22 and 23 hold the key arrays of the subject list's two sides. setQueryDlg
			// later casts each key to AccsubjVO to rebuild its display text.
			v.addElement(getSubjChooser().getsubjList().getLeftKeys()); //		科目左列表key值数组
			v.addElement(getSubjChooser().getsubjList().getRightKeys()); //		科目右列表key值数组
			// Index 24 is read from the query, but convertVecToQueryVo restores it into the format
			// VO, which is where setQueryDlg reads it.
			v.addElement(new Boolean(qryvoTemp.isMultiCorpCombine())); //		是否合并显示多主体余额表		
			return v;
		} catch (Exception evt) {
			evt.printStackTrace();
			throw evt;
		}

	}
	public void setCondition(java.lang.Object qryCond) {
		// Casts to MyAccountDef; any other argument throws ClassCastException. The template
		// condition is kept in colms, and the widgets change only when a user condition Vector
		// exists.
		MyAccountDef def=(MyAccountDef) qryCond;
		Vector	 vTemp = (Vector) def.getUserDefCondition();
		 colms=def.getQryTempletCondition();
		if (vTemp != null) {
                    setQueryDlg(convertVecToQueryVo(vTemp));
                   
                }
		
	}
	public void setQueryDlg(GlQueryVO qryVO) {
		// Pushes a decoded query back into the widgets in this order: org books, then dates,
		// flags, currency, display mode, version, subject range settings and the two subject
		// lists. Org books come first so the base org book is known for a versioned subject
		// reload. The chooser's set and valid flags are reset, then raised again only by restored
		// lists.
		Logger.info("****************************************************************");
		Logger.info("将我的帐簿内容设置到QUERYDLG");
		Logger.info("****************************************************************");

		GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
		String strLoginOrg = null;
		String pk_basOrgbook = null;
		try {
			String[] glOrgbooks = null;
			// When the first org-book key, trimmed, is exactly four characters long, the keys are
			// passed through BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks, and the result replaces
			// them in the query. A null or empty key array throws here and is caught below,
			// leaving the reference pane unchanged and pk_basOrgbook null.
			if (qryVO.getPk_glorgbook()[0].trim().length() == 4) {
				glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO.getPk_glorgbook());
				qryVO.setPk_glorgbook(glOrgbooks);
			} else {
				glOrgbooks = qryVO.getPk_glorgbook();
			}
			this.getUIRefPaneOrgbook().setPKs(glOrgbooks);
			strLoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
					.getPrimaryKey();
			// Computed locally for the versioned subject reload below.
			pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(qryVO.getPk_glorgbook(), strLoginOrg);

		} catch (Exception e) {
			handleException (e);
		}

		getDateChooser().setStartDate(qryVO.getDate());
		getDateChooser().setEndDate(qryVO.getEndDate());

		getckUntallied().setSelected(qryVO.isIncludeUnTallyed());
		getckRealTimeVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());
		getCkIncludeError().setSelected(qryVO.isIncludeError());
		// The currency is selected by its saved name rather than by key.
		getCurrType().setSelectedItem(qryVO.getCurrTypeName());

		if (qryFormatVo.isMultiCorpCombine()) {
			getrdCorpMerger().setSelected(true);
			getrdCorpList().setSelected(false);
		} else {
			getrdCorpMerger().setSelected(false);
			getrdCorpList().setSelected(true);
		}

		getivjsubjVerChooser().getckEnableSubjVer().setSelected(qryVO.isUseSubjVersion());

		if (qryVO.isUseSubjVersion()) {
			// The version combo is selected by text: for year Y and period P, the item sought is
			// "Y.P".
			String versionYearAndPriod = qryVO.getSubjVersionYear() + "." + qryVO.getSubjVerisonPeriod();
			getivjsubjVerChooser().getcbVersion().setSelectedItem(versionYearAndPriod);
			getivjsubjVerChooser().setEnabled(true);
			getivjsubjVerChooser().getcbVersion().setEnabled(true);

			String[] versionInfo = new String[2];
			versionInfo[0] = qryVO.getSubjVersionYear();
			versionInfo[1] = qryVO.getSubjVerisonPeriod();

			// Uses the base org book computed above, which is null if the org-book step failed.
			getSubjChooser().refreshMultiVersionData(pk_basOrgbook, versionInfo);
		} else
			getivjsubjVerChooser().setEnabled(false);

		// 设置下科目条件
		getSubjChooser().getrefSubj0().setPK(qryFormatVo.getSubjChooserSubj0());
		Logger.info("qryFormatVo.getSubjChooserSubj0() : " + qryFormatVo.getSubjChooserSubj0());
		getSubjChooser().getrefSubj1().setPK(qryFormatVo.getSubjChooserSubj1());
		Logger.info("qryFormatVo.getSubjChooserSubj1() : " + qryFormatVo.getSubjChooserSubj1());
		// Level combos are selected with Integer objects, matching the Integer values stored at
		// indexes 14 and 15.
		getSubjChooser().getcbClass1().setSelectedItem(new Integer(qryFormatVo.getISubjChooserLevel0()));
		getSubjChooser().getcbClass2().setSelectedItem(new Integer(qryFormatVo.getISubjChooserLevel1()));
		getSubjChooser().getckOutSubj().setSelected(qryFormatVo.isBlSubjChooserShowOutsubj());
		getSubjChooser().getckIsAll().setSelected(qryFormatVo.isBlSubjChooserSub());
		getSubjChooser().setNeedReQry(true);
		// Restores the show-all box from the saved show-zero flag at index 18.
		getckShowAll().setSelected(qryFormatVo.isShowZeroAmountRec());

		// Both flags start false. A restored left list sets the set flag; a restored right list
		// sets both.
		getSubjChooser().setSbjsetted(false);
		getSubjChooser().setSuperCondValid(false);

		// Each saved subject becomes its code, two spaces and its name, with the AccsubjVO itself
		// as key. An element of another type throws ClassCastException, which is not caught within
		// this method.
		if (qryVO.getSubjChsLeftList() != null && qryVO.getSubjChsLeftList().length > 0) {
			Object[] showNames = null;
			Object[] keys = null;
			if (qryVO.getSubjChsLeftList() == null || qryVO.getSubjChsLeftList().length == 0)
				;
			else {
				showNames = new Object[qryVO.getSubjChsLeftList().length];
				keys = new Object[qryVO.getSubjChsLeftList().length];
				for (int i = 0; i < qryVO.getSubjChsLeftList().length; i++) {
					AccsubjVO subjvo = (AccsubjVO) qryVO.getSubjChsLeftList()[i];
					showNames[i] = subjvo.getSubjcode() + "  " + subjvo.getSubjname();
					keys[i] = subjvo;
				}
				try {
					getSubjChooser().getsubjList().removeLeftDataAll();
					getSubjChooser().getsubjList().setLeftData(showNames, keys);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getSubjChooser().getsubjList().repaint();

			}
			getSubjChooser().setSbjsetted(true);

		} else {
			// Without a saved left list, the left side is cleared.
			getSubjChooser().getsubjList().setLeftData(null);
		}

		if (qryVO.getSubjChsRightList() != null && qryVO.getSubjChsRightList().length > 0) {
			Object[] showNames = null;
			Object[] keys = null;
			if (qryVO.getSubjChsRightList() == null || qryVO.getSubjChsRightList().length == 0)
				;
			else {
				showNames = new Object[qryVO.getSubjChsRightList().length];
				keys = new Object[qryVO.getSubjChsRightList().length];
				for (int i = 0; i < qryVO.getSubjChsRightList().length; i++) {
					AccsubjVO subjvo = (AccsubjVO) qryVO.getSubjChsRightList()[i];
					showNames[i] = subjvo.getSubjcode() + "  " + subjvo.getSubjname();
					keys[i] = subjvo;
				}
				try {
					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser().getsubjList().setRightData(showNames, keys);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getSubjChooser().getsubjList().repaint();

			}
			getSubjChooser().setSbjsetted(true);
			getSubjChooser().setSuperCondValid(true);

		} else {
			getSubjChooser().getsubjList().setRightData(null);
		}
		Logger.info("****************************************************************");
		Logger.info("将我的帐簿内容设置到QUERYDLG 结束");
		Logger.info("****************************************************************");

	}

	/**
	 * Decodes the Vector written by getVector, one case per index. Each element is handled in its
	 * own try, so a missing or mistyped entry is printed and skipped, and that field keeps its
	 * default. Entries past index 24 are ignored, and a shorter Vector leaves later fields unset.
	 * Subject settings and the merge flag go into a separate GlQryFormatVO, attached at the end.
	 */
	private GlQueryVO convertVecToQueryVo(Vector vec) {
		GlQueryVO qryVO = new GlQueryVO();
		GlQryFormatVO qryFormatVo = new GlQryFormatVO();
		for (int i = 0; i < vec.size(); i++) {
			try {
				switch (i) {
					case (0) :
						qryVO.setPk_glorgbook((String[]) vec.elementAt(i));
						break;
					case (1) :
						// Boolean entries are compared with Boolean.TRUE. A null entry throws
						// NullPointerException, caught below, and the field keeps its default.
						qryVO.setQueryByPeriod(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (2) :
						qryVO.setYear(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (3) :
						qryVO.setEndYear(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (4) :
						qryVO.setPeriod(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (5) :
						qryVO.setEndPeriod(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (6) :
						// Dates are rebuilt from their string form through new UFDate.
						qryVO.setDate(
							new UFDate(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString())));
						break;
					case (7) :
						qryVO.setEndDate(
							new UFDate(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString())));
						break;
					case (8) :
						qryVO.setIncludeUnTallyed(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (9) :
						qryVO.setIncludeRealtimeVoucher(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (10) :
						qryVO.setCurrTypeName(vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (11) :
						qryVO.setIncludeError(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (12) :
						qryFormatVo.setSubjChooserSubj0(
							vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (13) :
						qryFormatVo.setSubjChooserSubj1(
							vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (14) :
						// Level entries must be Integer objects, as getVector writes them.
						qryFormatVo.setISubjChooserLevel0(((Integer) vec.elementAt(i)).intValue());
						break;
					case (15) :
						qryFormatVo.setISubjChooserLevel1(((Integer) vec.elementAt(i)).intValue());
						break;
					case (16) :
						qryFormatVo.setBlSubjChooserSub(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (17) :
						qryFormatVo.setBlSubjChooserShowOutsubj(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (18) :
						qryFormatVo.setShowZeroAmountRec(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (19) :
						qryVO.setUseSubjVersion(((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case (20) :
						qryVO.setSubjVersionYear(
							vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (21) :
						qryVO.setSubjVerisonPeriod(
							vec.elementAt(i) == null ? null : (vec.elementAt(i).toString()));
						break;
					case (22) :
						// Stored as raw Object arrays; setQueryDlg casts their elements.
						qryVO.setSubjChsLeftList((Object[]) vec.elementAt(i));
						break;
					case (23) :
						qryVO.setSubjChsRightList((Object[]) vec.elementAt(i));
						break;
					case (24) :
						qryFormatVo.setMultiCorpCombine(((Boolean) vec.elementAt(i)).booleanValue());
						break;
					default :
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Attached after the loop, so every format field decoded above is included.
		qryVO.setFormatVO(qryFormatVo);
		return qryVO;

	}

	public void setDefaultCondition(Object cond) {
		// Writes the dialog's current conditions into the caller's MyAccountDef, replacing its
		// user condition; getCondition instead fills a new def. A failure while building the
		// Vector is printed and leaves the def unchanged.
		MyAccountDef def=(MyAccountDef) cond;
		try {
			Vector vTemp = getVector();
			def.setUserDefCondition(vTemp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
