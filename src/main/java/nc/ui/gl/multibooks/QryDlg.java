/*
 * Builds a query dialog for multi-column books and turns the user's choices into a MultiQryVO.
 * Construction runs initialize, which builds three tabbed pages of positioned controls on demand,
 * loads the book's formats into the format combo and its currencies into the currency combo, and
 * wires the listeners. Changing the selected format calls refreshData, which turns the subject
 * reference and the assistant chooser on or off to suit that format. The OK handler checks the
 * selection and closes the dialog. The query itself is built later by getQueryVO, which gathers
 * period, currency, voucher flags, subjects and assistant filters, and can return null when the
 * assistant check fails.
 */
package nc.ui.gl.multibooks;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.bs.logging.Log;
import nc.bs.uif2.common.DlgComponentUtil;
import nc.pub.gl.query.CBalanceAssTool;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.AssChooser;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.OrgBookCorpTransCatch;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITabbedPane;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.AssBookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Each control is held in a field and created on the first call of its getter. Most getters place
 * their control relative to one built by another getter, so the first call of a getter also builds
 * its whole chain of predecessors.
 */
public class QryDlg extends UIDialog {
	private UILabel ivjLabel1 = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private GlComboBox ivjcbCurrType = null;

	private UICheckBox ivjckInstantVoucher = null;

	// 是否显示未记账凭证
	private UICheckBox ivjckUnTallied = null;
	// 组合凭证
	private UICheckBox ivjckVouchercombined = null;
	private UILabel ivjLabel11 = null;
	// 币种
	private UILabel ivjLabel111 = null;
	private UILabel ivjLabel12 = null;
	private UILabel ivjLabel13 = null;
	private GlComboBox ivjmultibooksName = null;

	private YearPeriodDatePane ivjPeriod = null;
	private UIRadioButton ivjrdBalance = null;
	private UIRadioButton ivjrdSum = null;

	private UIRefPane ivjrefSubj = null;

	private AssChooser ivjAssChooser = null;
	private javax.swing.JPanel ivjpage1 = null;
	private javax.swing.JPanel ivjpage2 = null;
	private javax.swing.JPanel ivjpage3 = null;
	private UITabbedPane ivjTabbpane = null;
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnOk = null;
	/**
	 * One listener is shared by the two buttons, four radio buttons, two check boxes and the
	 * format combo, and it routes each event by its source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	// 本币是否分币种
	private boolean isLocalFrac = false;
	private UICheckBox ivjckAccum = null;
	private UICheckBox ivjckSubjBound = null;
	/**
	 * Formats loaded for the current book in initData. Entry i is the user data of item i of the
	 * format combo, so refreshData can index this array with the combo's selected index.
	 */
	private MultiFormatVO[] formVOs = null;
	private UILabel ivjlabel14 = null;
	private UIRadioButton ivjrdPrepareDate = null;
	private UIRadioButton ivjrdVoucherNo = null;
	/**
	 * Static, so it is shared by every instance of this dialog. Each getQueryVO call overwrites it
	 * with the chooser's current results.
	 */
	public static AssBookVO[] assBVO;

	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
		/**
		 * The error-voucher box and the untallied box both go to connEtoC15, which keeps them in
		 * step. The instant-voucher box has no listener; it is only read when the query is built.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QryDlg.this.getbnOk())
				connEtoC1(e);
			else if (e.getSource() == QryDlg.this.getbnCancel())
				connEtoC2(e);
			else if (e.getSource() == QryDlg.this.getrdSum())
				connEtoC3(e);
			else if (e.getSource() == QryDlg.this.getrdBalance())
				connEtoC4(e);
			else if (e.getSource() == QryDlg.this.getrdPrepareDate())
				connEtoC5(e);
			else if (e.getSource() == QryDlg.this.getrdVoucherNo())
				connEtoC6(e);
			else if ((e.getSource() == QryDlg.this.getUICheckBoxErrorVoucher()) || (e.getSource() == QryDlg.this.getckUnTallied()))
				connEtoC15(e);
		}

		/**
		 * Only the format combo is handled here. Its listener is attached at the end of
		 * initialize, after initData has already selected the first format.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == QryDlg.this.getmultibooksName()) {
				connEtoC7(e);
			}
		}
	}

	public QryDlg() {
		super();
		initialize();
	}

	public QryDlg(Container parent) {
		super(parent);
		initialize();
	}

	public QryDlg(Container parent, String title) {
		super(parent, title);
		initialize();
		// The title is set again after initialize, because initialize sets a default title from
		// the resource bundle that would otherwise replace the one passed in.
		setTitle(title);
	}

	public QryDlg(Frame owner) {
		super(owner);
		initialize();
	}

	public QryDlg(Frame owner, String title) {
		super(owner, title);
		initialize();
		setTitle(title);
	}

	/**
	 * Closes with the cancel result and does no validation.
	 */
	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Commits any cell still being edited in the assistant chooser, so the values that
		// getQueryVO reads later include it.
		getAssChooser().stopEditing();
		// With an empty format list or a blank selection, an error is shown and the dialog stays
		// open.
		if (getmultibooksName().getSelectedItem() == null || getmultibooksName().getSelectedItem().toString().equals("")) {
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000378"));
			return;
		}
		MultiFormatVO formvo = (MultiFormatVO) getmultibooksName().getSelectedUserData();
		// For statistic column types 1 and 2, a subject must be chosen unless the analysis column
		// type equals the localized resource string. Any other statistic type skips the subject
		// check entirely.
		if (formvo.getStatcolType().equals(new Integer(1))) {
			if (formvo.getAnalycolType().equals(
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000061")))
				;

			else {
				String[] pks = getrefSubj().getRefPKs();
				if (pks == null || pks.length == 0) {
					MessageDialog.showErrorDlg(
							this,
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000379"),
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000380"));
					return;
				}
			}
		} else if (formvo.getStatcolType().equals(new Integer(2))) {
			if (formvo.getAnalycolType().equals(
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000061")))
				;

			else {
				String[] pks = getrefSubj().getRefPKs();
				if (pks == null || pks.length == 0) {
					MessageDialog.showErrorDlg(
							this,
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000379"),
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000380"));
					return;
				}
			}
		}

		// Validation passed. closeOK ends the dialog with the OK result; the query object is not
		// built here but later by getQueryVO.
		closeOK();
	}

	/**
	 * Each connEtoC wrapper forwards to one handler and logs any Throwable through
	 * handleException, so a failure in a handler does not reach the event dispatch thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOk_ActionPerformed(arg1);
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

	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.rdSum_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.rdBalance_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.rdPrepareDate_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.rdVoucherNo_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.ItemEvent arg1) {
		try {
			this.multibooksName_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private AssChooser getAssChooser() {
		if (ivjAssChooser == null) {
			try {
				ivjAssChooser = new AssChooser(ClientEnvironment.getInstance(), true, true);
				ivjAssChooser.setName("AssChooser");
				ivjAssChooser.setBounds(0, CompConsts.getListAboveEmpV(), 566, 296);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAssChooser;
	}

	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000381"));
				ivjbnCancel.setBounds(224, 313, 62, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new UIButton();
				ivjbnOk.setName("SpeBtn_Red");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000382"));
				ivjbnOk.setBounds(81, 313, 62, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	private GlComboBox getcbCurrType() {
		if (ivjcbCurrType == null) {
			try {
				ivjcbCurrType = new GlComboBox();
				ivjcbCurrType.setName("cbCurrType");
				// The width comes from the text width of the literal 所有币种. The combo sits on the
				// same row as Label111, directly to its right.
				ivjcbCurrType.setBounds(CompConsts.getXByBefore(getLabel111(), 0), getLabel111().getY(),
						CompConsts.getSelWidth("所有币种"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCurrType;
	}

	private UICheckBox getckAccum() {
		if (ivjckAccum == null) {
			try {
				ivjckAccum = new UICheckBox();
				ivjckAccum.setName("ckAccum");
				ivjckAccum.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000383"));
				ivjckAccum
						.setBounds(getLabel11().getX(), CompConsts.getYByBefore(getLabel11()), CompConsts.getCbxTxtWidth(ivjckAccum
								.getText()), CompConsts.getTextHeight());
				// Created disabled. getQueryVO reads neither this box nor ckSubjBound.
				ivjckAccum.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckAccum;
	}

	private UICheckBox getckInstantVoucher() {
		if (ivjckInstantVoucher == null) {
			try {
				ivjckInstantVoucher = new UICheckBox();
				ivjckInstantVoucher.setName("ckInstantVoucher");
				ivjckInstantVoucher.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000210"));
				// Placed to the right of ckUnTallied on the same row. The error-voucher box is in
				// turn placed to the right of this one, so the row reads untallied, instant,
				// error.
				ivjckInstantVoucher.setBounds(CompConsts.getXByBefore(getckUnTallied(), 1), getckUnTallied().getY(),
						CompConsts.getCbxTxtWidth(ivjckInstantVoucher.getText()), CompConsts.getTextHeight());
				ivjckInstantVoucher.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckInstantVoucher;
	}

	private UICheckBox getckSubjBound() {
		if (ivjckSubjBound == null) {
			try {
				ivjckSubjBound = new UICheckBox();
				ivjckSubjBound.setName("ckSubjBound");
				ivjckSubjBound.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000384"));
				ivjckSubjBound
						.setBounds(CompConsts.getXByBefore(getckAccum(), 1), getckAccum().getY(), CompConsts
								.getCbxTxtWidth(ivjckSubjBound.getText()), CompConsts.getTextHeight());
				ivjckSubjBound.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckSubjBound;
	}

	private UICheckBox getckUnTallied() {
		if (ivjckUnTallied == null) {
			try {
				ivjckUnTallied = new UICheckBox();
				ivjckUnTallied.setName("ckUnTallied");
				ivjckUnTallied.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000320"));
				ivjckUnTallied.setBounds(CompConsts.getXByBefore(getLabel12(), 1), getLabel12().getY(), CompConsts
						.getCbxTxtWidth(ivjckUnTallied.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckUnTallied;
	}

	private UICheckBox getckVouchercombined() {
		if (ivjckVouchercombined == null) {
			try {
				ivjckVouchercombined = new UICheckBox();
				ivjckVouchercombined.setName("ckVouchercombined");
				ivjckVouchercombined.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000228"));
				ivjckVouchercombined.setBounds(CompConsts.getXByBefore(getcbCurrType(), 1), getcbCurrType().getY(),
						CompConsts.getCbxTxtWidth(ivjckVouchercombined.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckVouchercombined;
	}

	private UILabel getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new UILabel();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000385"));
				// Anchors page 1 at the standard empty-margin origin. The period pane, and through
				// it every other row on the page, is placed below this label.
				ivjLabel1.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	private UILabel getLabel11() {
		if (ivjLabel11 == null) {
			try {
				ivjLabel11 = new UILabel();
				ivjLabel11.setName("Label11");
				ivjLabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000020"));
				// Anchors page 2 at the same origin that Label1 uses on page 1. The subject
				// reference follows it on the same row, and the two check boxes go on the row
				// below.
				ivjLabel11.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getEmptyY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel11;
	}

	private UILabel getLabel111() {
		if (ivjLabel111 == null) {
			try {
				ivjLabel111 = new UILabel();
				ivjLabel111.setName("Label111");
				ivjLabel111.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000171"));
				// Placed one row below label14, which makes it the bottom row of page 1. getpage1
				// uses its bottom edge to set the page height.
				ivjLabel111.setBoundsAutoSize(getlabel14().getX(), CompConsts.getYByBefore(getlabel14()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel111;
	}

	private UILabel getLabel12() {
		if (ivjLabel12 == null) {
			try {
				ivjLabel12 = new UILabel();
				ivjLabel12.setName("Label12");
				ivjLabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000212"));
				// Placed below the period pane, so the voucher check-box row follows the period
				// selection.
				ivjLabel12.setBoundsAutoSize(getLabel1().getX(), CompConsts.getYByBefore(getPeriod()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel12;
	}

	private UILabel getLabel13() {
		if (ivjLabel13 == null) {
			try {
				ivjLabel13 = new UILabel();
				ivjLabel13.setName("Label13");
				ivjLabel13.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000386"));
				ivjLabel13.setBoundsAutoSize(getLabel12().getX(), CompConsts.getYByBefore(getLabel12()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel13;
	}

	private UILabel getlabel14() {
		if (ivjlabel14 == null) {
			try {
				ivjlabel14 = new UILabel();
				ivjlabel14.setName("label14");
				ivjlabel14.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216"));
				ivjlabel14.setBoundsAutoSize(getLabel13().getX(), CompConsts.getYByBefore(getLabel13()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel14;
	}

	private GlComboBox getmultibooksName() {
		if (ivjmultibooksName == null) {
			try {
				ivjmultibooksName = new GlComboBox();
				ivjmultibooksName.setName("multibooksName");
				ivjmultibooksName.setBounds(CompConsts.getXByBefore(getLabel1(), 0), getLabel1().getY(), CompConsts
						.getTextFieldWidth(), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmultibooksName;
	}

	private javax.swing.JPanel getpage1() {
		if (ivjpage1 == null) {
			try {
				ivjpage1 = new javax.swing.JPanel();
				ivjpage1.setName("page1");
				ivjpage1.setLayout(null);
				getpage1().add(getLabel1(), getLabel1().getName());
				getpage1().add(getmultibooksName(), getmultibooksName().getName());
				getpage1().add(getPeriod(), getPeriod().getName());
				getpage1().add(getLabel12(), getLabel12().getName());
				getpage1().add(getckUnTallied(), getckUnTallied().getName());
				getpage1().add(getckInstantVoucher(), getckInstantVoucher().getName());
				getpage1().add(getUICheckBoxErrorVoucher(), null);
				getpage1().add(getLabel13(), getLabel13().getName());
				getpage1().add(getrdSum(), getrdSum().getName());
				getpage1().add(getrdBalance(), getrdBalance().getName());
				getpage1().add(getlabel14(), getlabel14().getName());
				getpage1().add(getrdPrepareDate(), getrdPrepareDate().getName());
				getpage1().add(getrdVoucherNo(), getrdVoucherNo().getName());
				getpage1().add(getLabel111(), getLabel111().getName());
				getpage1().add(getcbCurrType(), getcbCurrType().getName());
				getpage1().add(getckVouchercombined(), getckVouchercombined().getName());

				// Compares the right edges of the two widest rows: the period pane's edge plus 10
				// and the error-voucher box's edge plus 2. The page width comes from whichever is
				// further right. For example, a pane ending at 400 gives 410, which beats a box
				// ending at 380, which gives 382.
				final int width = getPeriod().getX() + getPeriod().getWidth() + 10;
				final int width1 = getUICheckBoxErrorVoucher().getX() + getUICheckBoxErrorVoucher().getWidth() + 2;
				// The height is the bottom of the currency row plus one fifth of the dialog's
				// vertical empty border from UIManager. With a row at y 200, a height of 22 and a
				// border of 20, this gives 226.
				final int height = getLabel111().getY() + getLabel111().getHeight()
						+ UIManager.getInt("DialogContent.vEmptyBorder") / 5;
				if (width > width1) {
					// 取一个最左最宽且下对齐的控件

					final int allWidth = getDlgWidth(getPeriod());

					getpage1().setSize(allWidth, height);
				} else {
					final int allWidth = getDlgWidth(getUICheckBoxErrorVoucher());

					getpage1().setSize(allWidth, height);
				}

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpage1;
	}

	/**
	 * Pages 2 and 3 get no explicit size. The tabbed pane takes its size from page 1 only.
	 */
	private javax.swing.JPanel getpage2() {
		if (ivjpage2 == null) {
			try {
				ivjpage2 = new javax.swing.JPanel();
				ivjpage2.setName("page2");
				ivjpage2.setLayout(null);
				getpage2().add(getLabel11(), getLabel11().getName());
				getpage2().add(getrefSubj(), getrefSubj().getName());
				getpage2().add(getckAccum(), getckAccum().getName());
				getpage2().add(getckSubjBound(), getckSubjBound().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpage2;
	}

	private javax.swing.JPanel getpage3() {
		if (ivjpage3 == null) {
			try {
				ivjpage3 = new javax.swing.JPanel();
				ivjpage3.setName("page3");
				ivjpage3.setLayout(null);
				getpage3().add(getAssChooser(), getAssChooser().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpage3;
	}

	private YearPeriodDatePane getPeriod() {
		if (ivjPeriod == null) {
			try {
				ivjPeriod = new YearPeriodDatePane();
				ivjPeriod.setName("Period");
				ivjPeriod.setBorder(CompConsts.getSmallPaneBorder());
				ivjPeriod.setBounds(getLabel1().getX(), CompConsts.getYByBefore(getLabel1()), CompConsts
						.getYearPeriodDatePaneNoRtbWidth(), CompConsts.getYearPeriodDatePaneHeight());
				ivjPeriod.setShowMode(1);
				ivjPeriod.setBackground(CompConsts.getSmallPaneBgcolor());
				// The environment value under the key pk_glorgbook is cast both to GlorgbookVO and
				// to GlorgbookExtVO, so it must be an instance of both. A failed cast is caught
				// and logged, which leaves the pane only partly configured.
				ivjPeriod.refresh(((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
				String accYear = ((GlorgbookExtVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodYear();
				String accMon = ((GlorgbookExtVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodMonth();
				// Both ends of the range default to the book's current accounting year and period,
				// so an untouched dialog queries a single period.
				ivjPeriod.setBeginyear(accYear);
				ivjPeriod.setEndyear(accYear);
				ivjPeriod.setBeginperiod(accMon);
				ivjPeriod.setEndperiod(accMon);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriod;
	}

	/**
	 * Reads the current control state into a new MultiQryVO. It returns null when the assistant
	 * filters fail checkQryObjs, so callers must test for null. It uses the selected format object
	 * directly, so it relies on a format being selected, which the OK handler checks.
	 */
	public MultiQryVO getQueryVO() throws Exception {
		MultiFormatVO formvo = (MultiFormatVO) getmultibooksName().getSelectedUserData();
		MultiQryVO qryvo = new MultiQryVO();
		qryvo.setMultiFormat(formvo);
		// The query is always by period, using the begin and end year and period from the pane.
		// The begin date is passed as well.
		qryvo.setQueryByPeriod(true);
		qryvo.setYear(getPeriod().getBeginyear());
		qryvo.setPeriod(getPeriod().getBeginperiod());
		qryvo.setEndYear(getPeriod().getEndyear());
		qryvo.setEndPeriod(getPeriod().getEndperiod());
		qryvo.setPk_glorgbook(new String[] { ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
				.getPrimaryKey() });
		qryvo.setDate(getPeriod().getBegindate());
		// The all-currencies and local-currency entries carry null user data, so pk_currtype is
		// null for them. The auxiliary entry also has null data, and it is marked instead by
		// storing the AUX_CURRTYPE text itself as the key.
		CurrtypeVO currTypevo = (CurrtypeVO) getcbCurrType().getSelectedUserData();
		qryvo.setPk_currtype(currTypevo == null ? null : currTypevo.getPk_currtype());
		qryvo.setCurrTypeName(getcbCurrType().getSelectedItem().toString());
		if (getcbCurrType().getSelectedItem().toString().equals(CurrTypeConst.AUX_CURRTYPE()))
			qryvo.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());

		// The local-fraction flag comes from the book's currency system: 0 gives false and any
		// other value gives true. If the lookup fails, the error is only logged and the flag is
		// left unset here.
		try {
			Boolean isLocAuxCurrtype = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
					((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey())
					.getCurrtypesys().intValue() == 0 ? Boolean.valueOf(false) : Boolean.valueOf(true);
			qryvo.setLocalFrac(isLocAuxCurrtype);
		} catch (Exception e) {
			Log.getInstance(getClass()).error(e);
		}

		qryvo.setCombineVoucher(getckVouchercombined().isSelected());
		qryvo.setIncludeUnTallyed(getckUnTallied().isSelected());
		qryvo.setRealtimeVoucher(getckInstantVoucher().isSelected());
		qryvo.setIncludeError(getUICheckBoxErrorVoucher().isSelected());
		// Analysis mode is 2 when the balance radio button is chosen and 1 otherwise. The radio
		// handlers keep exactly one of rdSum and rdBalance selected.
		qryvo.setAnalyMode(getrdBalance().isSelected() ? 2 : 1);
		qryvo.setPk_accsubj(getrefSubj().getRefPKs());
		AssBookVO[] assBookvo = null;

		// The chooser's results are read twice: once into the local variable that goes into the
		// query, and once into the static field that checkQryObjs validates.
		assBookvo = getAssChooser().getAssResults();
		QryDlg.assBVO = getAssChooser().getAssResults();

		// An empty result is changed to null, so no value range is set. Otherwise the rows are
		// checked against the corporation of the first selected book.
		if ((assBookvo == null || assBookvo.length == 0))
		{
			assBookvo = null;
		} else {

			boolean checkResult = checkQryObjs(assBVO, getPk_corp(qryvo.getPk_glorgbook()[0]));
			if (!checkResult)
				return null;

		}
		qryvo.setAssVos(assBookvo);
		GLQueryObj newQryObjs = new GLQueryObj();
		// The value range gets its own shallow copy of the array, so replacing elements in the
		// array held by the query does not change it.
		newQryObjs.setValueRange(assBookvo == null ? null : (AssVO[]) assBookvo.clone());
		qryvo.getFormatVO().setQryObjs(new GLQueryObj[] { newQryObjs });
		qryvo.setIncludeRealtimeVoucher(getckInstantVoucher().isSelected());
		// Sort type is 0 for preparation date and 1 for voucher number.
		qryvo.getFormatVO().setSortType(getrdPrepareDate().isSelected() ? 0 : 1);

		// The base book is the single book stored in pk_glorgbook above.
		qryvo.setBaseGlOrgBook(qryvo.getPk_glorgbook()[0]);
		qryvo.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		//缺省凭证未参与调整期间
		qryvo.setDefaultAdjust(false);
		return qryvo;
	}

	/**
	 * Maps a book key to its corporation key through the shared OrgBookCorpTransCatch instance.
	 * checkQryObjs needs that corporation to look up sub-documents.
	 */
	public String getPk_corp(String Pk_orgbook) {
		String corp = null;
		corp = OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(Pk_orgbook);
		return corp;
	}

	/**
	 * Validates the assistant filter rows in two passes. On the first problem found it shows an
	 * error dialog and returns false. A null array passes both passes and returns true.
	 */
	private boolean checkQryObjs(AssBookVO[] assbooks, String pk_corp) {

		// First pass: a row that asks to include sub-items must name concrete values. A null,
		// blank or literal ALL value with include-sub set is rejected at once.
		for (int i = 0; ((assbooks != null) && (i < assbooks.length)); i++) {
			if (((assbooks[i].getPk_Checkvalue() == null) || "".equals(assbooks[i].getPk_Checkvalue().trim()) || "ALL"
					.equals(assbooks[i].getPk_Checkvalue())) && assbooks[i].isIncludeSub()) {
				MessageDialog
						.showErrorDlg(
								this,
								NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
								NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000187"));
				return false;
			}

		}

		boolean blnAssIsChild = false;

		// Second pass: for each include-sub row, the comma-separated value keys are expanded one
		// by one into their sub-documents. If any sub-document is itself one of the listed keys,
		// the list holds both a parent and its child. For example, with keys A,B where B is under
		// A, expanding A yields B, which matches, so the check fails.
		for (int i = 0; ((assbooks != null) && (i < assbooks.length)); i++) {

			if (assbooks[i].isIncludeSub()) {

				String[] asss = assbooks[i].getPk_Checkvalue().split(",");

				for (int j = 0; ((asss != null) && (j < asss.length)); j++)

					try {
						String[] assVos = CBalanceAssTool.getSubDocsTackle(assbooks[i].getPk_Checktype(), asss[j], pk_corp);
						for (int f = 0; f < assVos.length; f++) {
							for (int k = 0; k < asss.length; k++) {
								if (assVos[f].equals(asss[k])) {
									blnAssIsChild = true;
									// The break leaves only the innermost loop. The outer loops
									// keep running, which does not change the result because the
									// flag is never cleared.
									break;
								}
							}

						}

					} catch (Exception e) {
						// A lookup failure for one key is logged and that key is skipped; it does
						// not by itself fail the check.
						handleException(e);
					}

			}
		}

		if (blnAssIsChild) {
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57", "UPP2002gl57-000044"));
			return false;
		}
		return true;
	}

	private UIRadioButton getrdBalance() {
		if (ivjrdBalance == null) {
			try {
				ivjrdBalance = new UIRadioButton();
				ivjrdBalance.setName("rdBalance");
				ivjrdBalance.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000387"));
				ivjrdBalance.setBounds(CompConsts.getXByBefore(getrdSum(), 1), getrdSum().getY(), CompConsts
						.getRbtnTxtWidth(ivjrdBalance.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdBalance;
	}

	private UIRadioButton getrdPrepareDate() {
		if (ivjrdPrepareDate == null) {
			try {
				ivjrdPrepareDate = new UIRadioButton();
				ivjrdPrepareDate.setName("rdPrepareDate");
				ivjrdPrepareDate.setSelected(true);
				ivjrdPrepareDate.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000219"));
				ivjrdPrepareDate.setBounds(CompConsts.getXByBefore(getlabel14(), 1), getlabel14().getY(), CompConsts
						.getRbtnTxtWidth(ivjrdPrepareDate.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdPrepareDate;
	}

	private UIRadioButton getrdSum() {
		if (ivjrdSum == null) {
			try {
				ivjrdSum = new UIRadioButton();
				ivjrdSum.setName("rdSum");
				ivjrdSum.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000388"));
				ivjrdSum.setBounds(CompConsts.getXByBefore(getLabel13(), 1), getLabel13().getY(), CompConsts
						.getRbtnTxtWidth(ivjrdSum.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdSum;
	}

	private UIRadioButton getrdVoucherNo() {
		if (ivjrdVoucherNo == null) {
			try {
				ivjrdVoucherNo = new UIRadioButton();
				ivjrdVoucherNo.setName("rdVoucherNo");
				ivjrdVoucherNo.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000008"));
				ivjrdVoucherNo.setBounds(CompConsts.getXByBefore(getrdPrepareDate(), 1), getrdPrepareDate().getY(),
						CompConsts.getRbtnTxtWidth(ivjrdVoucherNo.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdVoucherNo;
	}

	private UIRefPane getrefSubj() {
		if (ivjrefSubj == null) {
			try {
				ivjrefSubj = new UIRefPane();
				ivjrefSubj.setName("refSubj");
				ivjrefSubj.setBounds(CompConsts.getXByBefore(getLabel11(), 0), getLabel11().getY(), CompConsts
						.getTextFieldMaxWidth(), CompConsts.getTextHeight());
				// The subject reference is bound to the current book, sealed subjects are listed
				// too, and the sealed-data button is shown.
				ivjrefSubj.setRefNodeName("会计科目");
				ivjrefSubj.getRefModel().setPk_GlOrgBook(
						"2",
						((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
				ivjrefSubj.getRefModel().setSealedDataShow(true);
				ivjrefSubj.setSealedDataButtonShow(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrefSubj;
	}

	private UITabbedPane getTabbpane() {
		if (ivjTabbpane == null) {
			try {
				ivjTabbpane = new UITabbedPane();
				ivjTabbpane.setName("Tabbpane");
				ivjTabbpane.setBounds(0, 0, 600, 500);
				ivjTabbpane.insertTab(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000389"), null, getpage1(), null, 0);
				ivjTabbpane.insertTab(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000324"), null, getpage2(), null, 1);
				ivjTabbpane.insertTab(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000390"), null, getpage3(), null, 2);

				// Replaces the initial 600 by 500 bounds with page 1's computed size plus the
				// look-and-feel tab height, so the dialog is sized around page 1.
				ivjTabbpane.setBounds(0, 0, getpage1().getWidth(), getpage1().getHeight() + UIManager.getInt("TabbedPane.height"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTabbpane;
	}

	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				getUIDialogContentPane().add(getTabbpane(), getTabbpane().getName());
				
				// The dialog's size and preferred size come from the tab pane width and
				// getDlgHeight. This runs inside initialize after setSize(620, 581), so it
				// overrides that fixed size.
				final int width = getTabbpane().getWidth();
				final int height = getDlgHeight(getTabbpane());

				setSize(getTabbpane().getWidth(), height);
				setPreferredSize(new Dimension(width, height));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * Only logs, and callers carry on. A getter whose setup fails part-way keeps the half-built
	 * object it already assigned, while one that failed before assigning will try again on its
	 * next call.
	 */
	private void handleException(java.lang.Throwable exception) {
		Log.getInstance(getClass()).error(exception);
	}

	/**
	 * ckInstantVoucher and the format combo are not registered here. The combo's item listener is
	 * added at the end of initialize.
	 */
	private void initConnections() throws java.lang.Exception {
		this.getbnOk().addActionListener(ivjEventHandler);
		this.getbnCancel().addActionListener(ivjEventHandler);
		this.getrdSum().addActionListener(ivjEventHandler);
		this.getrdBalance().addActionListener(ivjEventHandler);
		this.getrdPrepareDate().addActionListener(ivjEventHandler);
		this.getrdVoucherNo().addActionListener(ivjEventHandler);
		this.getUICheckBoxErrorVoucher().addActionListener(ivjEventHandler);
		this.getckUnTallied().addActionListener(ivjEventHandler);

	}

	/**
	 * Fills the currency combo in this order: all currencies, local currency, the auxiliary entry
	 * only when the book's currency system is not 0, then one item per currency with its
	 * CurrtypeVO as user data. Local currency is selected only when at least one currency was
	 * loaded, because an empty list returns before the selection. Any exception is logged and
	 * keeps the items added so far.
	 */
	private void initCurrTypeData() {
		CurrtypeVO[] currTypes = null;
		try {
			currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
			getcbCurrType().addItem(CurrTypeConst.ALL_CURRTYPE(), null);
			ClientEnvironment.getInstance().getCorporation().getPk_corp();
			String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			getcbCurrType().addItem(CurrTypeConst.LOC_CURRTYPE(), null);
			isLocalFrac = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getCurrtypesys().intValue() != 0;
			if (isLocalFrac)
				getcbCurrType().addItem(CurrTypeConst.AUX_CURRTYPE(), null);
			if ((currTypes == null) || (currTypes.length == 0))
				return;
			for (int i = 0; i < currTypes.length; i++) {
				getcbCurrType().addItem(currTypes[i].getCurrtypename(), currTypes[i]);
			}

			getcbCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE());
		} catch (Exception e) {

			Log.getInstance(getClass()).error(e);
		}
	}

	/**
	 * Loads the book's formats remotely and fills the format combo in array order. It then selects
	 * the first format and calls refreshData(0) directly, because the item listener is not yet
	 * attached at this point in initialize. With no formats the combo stays empty, and the OK
	 * handler reports that.
	 */
	private void initData() {
		try {
			formVOs = GLPubProxy.getRemoteMulti().searchByGlorgbook(
					((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
			if (formVOs != null && formVOs.length != 0) {
				for (int i = 0; i < formVOs.length; i++) {
					getmultibooksName().addItem(formVOs[i].getMulticolName(), formVOs[i]);
				}
				getmultibooksName().setSelectedIndex(0);
				refreshData(0);
			}
		} catch (Exception e) {
			Log.getInstance(getClass()).error(e);
		}
	}

	private void initialize() {
		try {
			setResizable(false);
			setName("QryDlg");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(620, 581);
			setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000325"));
			setLayout(new java.awt.BorderLayout());
			add(getUIDialogContentPane(), "Center");
			// The OK and Cancel buttons go into a bottom panel that DlgComponentUtil builds from
			// the content pane, placed in the south region of the BorderLayout.
			JPanel btnPanel = DlgComponentUtil.getDlgBottomPanel(getUIDialogContentPane(), new UIButton[] { getbnOk(), getbnCancel() });
			add(btnPanel, "South");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// The data loads run outside the try block, so they still happen if building the layout
		// failed. Each one logs its own exceptions.
		initData();
		initCurrTypeData();

		// Sum is the default analysis mode. Preparation date is already selected by its own
		// getter.
		getrdSum().setSelected(true);

		// Attached last, so the selection made in initData does not fire refreshData a second
		// time.
		getmultibooksName().addItemListener(ivjEventHandler);

	}

	/**
	 * Stand-alone launcher: it shows the dialog as modal, grows it by the window insets and exits
	 * the process when the window closes. It needs the same ClientEnvironment values as any other
	 * construction.
	 */
	public static void main(String[] args) {
		try {
			QryDlg aQryDlg;
			aQryDlg = new QryDlg();
			aQryDlg.setModal(true);
			aQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aQryDlg.show();
			java.awt.Insets insets = aQryDlg.getInsets();
			aQryDlg.setSize(aQryDlg.getWidth() + insets.left + insets.right, aQryDlg.getHeight() + insets.top
					+ insets.bottom);
			aQryDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void multibooksName_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {

		// Reacts only to SELECTED events, because a combo change also fires a DESELECTED event for
		// the old item.
		if (itemEvent.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			refreshData(getmultibooksName().getSelectedIndex());
	}

	/**
	 * The radio buttons belong to no ButtonGroup, so each handler selects its own button and
	 * clears its partner by hand.
	 */
	public void rdBalance_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdBalance().setSelected(true);
		getrdSum().setSelected(false);
	}

	public void rdPrepareDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdPrepareDate().setSelected(true);
		getrdVoucherNo().setSelected(false);
	}

	public void rdSum_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdBalance().setSelected(false);
		getrdSum().setSelected(true);
	}

	public void rdVoucherNo_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		getrdPrepareDate().setSelected(false);
		getrdVoucherNo().setSelected(true);
	}

	/**
	 * Reconfigures pages 2 and 3 for the format at itemNumber, which must be a valid index into
	 * formVOs.
	 */
	private void refreshData(int itemNumber) {
		MultiFormatVO currVO = formVOs[itemNumber];
		// Statistic type 1: the subject reference is cleared and disabled when the analysis column
		// type is the literal 会计科目. Otherwise it is enabled and pre-filled with the first
		// statistic item's key, if there is one. The assistant chooser is emptied and disabled.
		if (currVO.getStatcolType().equals(new Integer(1))) {
			if (currVO.getAnalycolType().equals("会计科目")) {
				getrefSubj().setPK(null);
				getrefSubj().setEditable(false);
				getrefSubj().setEnabled(false);
			} else {
				getrefSubj().setPK(null);
				getrefSubj().setEditable(true);
				getrefSubj().setEnabled(true);
				if (currVO.getStatVOs() != null && currVO.getStatVOs().length != 0)
					getrefSubj().setPK(currVO.getStatVOs()[0].getPk_value());
				else
					getrefSubj().setPK(null);
			}

			getAssChooser().setAssVOs(null);
			getAssChooser().setEditable(false);
			getAssChooser().setEnabled(false);
		} else {
			// Any other statistic type: each statistic item becomes an assistant row whose check
			// type is the item's key and whose value is left empty for the user to fill. Types are
			// locked, so only values can be edited.
			StatVO[] statVOs = currVO.getStatVOs();
			AssVO[] assVOs = new AssVO[statVOs.length];
			for (int i = 0; i < assVOs.length; i++) {
				assVOs[i] = new AssVO();
				assVOs[i].setPk_Checktype(statVOs[i].getPk_value());
				assVOs[i].setChecktypename(statVOs[i].getStatcolName());
				assVOs[i].setPk_Checkvalue(null);
			}
			getAssChooser().setEditable(true);
			getAssChooser().setTypeEdited(false);
			getAssChooser().setEnabled(true);
			getAssChooser().setAssVOs(assVOs);
			// invalidate and repaint make the chooser lay out and draw the new rows right away.
			getAssChooser().invalidate();
			getAssChooser().repaint();

			if (currVO.getAnalycolType().equals("会计科目")) {
				getrefSubj().setPK(null);
				getrefSubj().setEditable(false);
				getrefSubj().setEnabled(false);
			} else {
				getrefSubj().setPK(null);
				getrefSubj().setEditable(true);
				getrefSubj().setEnabled(true);
			}
		}
	}

	/**
	 * Created without a try block, so a failure while building it reaches the caller instead of
	 * being logged.
	 */
	private UICheckBox UICheckBoxErrorVoucher = null;

	private UICheckBox getUICheckBoxErrorVoucher() {
		if (UICheckBoxErrorVoucher == null) {
			UICheckBoxErrorVoucher = new UICheckBox();
			UICheckBoxErrorVoucher.setName("ckErrorVoucher");
			UICheckBoxErrorVoucher.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")
					+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
			UICheckBoxErrorVoucher.setBounds(CompConsts.getXByBefore(getckInstantVoucher(), 1), getckInstantVoucher()
					.getY(), CompConsts.getCbxTxtWidth(UICheckBoxErrorVoucher.getText()), CompConsts.getTextHeight());
		}
		return UICheckBoxErrorVoucher;
	}

	/**
	 * Ties the error-voucher box to the untallied box. Toggling untallied copies its state to the
	 * error box, and checking the error box while untallied is off turns it straight back off. As
	 * a result, error vouchers can be included only together with untallied ones.
	 */
	private void connEtoC15(java.awt.event.ActionEvent arg1) {
		try {
			if (arg1.getSource().equals(getckUnTallied())) {
				if (getckUnTallied().isSelected() == false)
					getUICheckBoxErrorVoucher().setSelected(false);
				else
					getUICheckBoxErrorVoucher().setSelected(true);

			}
			if (arg1.getSource().equals(getUICheckBoxErrorVoucher()) && getckUnTallied().isSelected() == false) {
				getUICheckBoxErrorVoucher().setSelected(false);
			}

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

}
