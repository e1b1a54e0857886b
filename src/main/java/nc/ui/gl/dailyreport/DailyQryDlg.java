/*
 * Collects general-ledger query conditions in a dialog and turns them into a GlQueryVO. The
 * conditions are the selected account books, subjects, a date range, a currency, voucher-inclusion
 * flags and display options. Components are built lazily by their getters on first call and placed
 * with absolute coordinates taken from components created before them, so the getters must run in
 * the order getUIDialogContentPane uses. Clicks reach the shared IvjEventHandler, which dispatches
 * by source to the connEtoC wrappers and on to the handlers. Book-selection changes recompute the
 * base book kept in pk_basorgbooks and reload the subject chooser. OK closes the dialog only after
 * subjects, dates and book consistency pass, after which the caller reads getqryVO.
 */
package nc.ui.gl.dailyreport;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.bd.util.MultiCorpDlg;
import nc.ui.gl.accbook.DateChooser;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.CheckQueryDlgCond;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.style.Style;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * Cancel closes through closeCancel with no checks; OK closes through closeOK only when every
 * check in bnOk_ActionPerformed passes.
 */
public class DailyQryDlg extends UIDialog implements UIDialogListener{
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnCorp = null;
	private UIButton ivjbnOk = null;
	private UIComboBox ivjcbDateType = null;
	private UICheckBox ivjckRealTimeVoucher = null;
	private UICheckBox ivjckUntallied = null;
	private UICheckBox ivjckIncludeError = null;
	private GlComboBox ivjCurrType = null;
	private DateChooser ivjDateChooser = null;
	private UIPanel ivjDateChooserPanel = null;
	/**
	 * A single handler instance serves every registration made in initConnections, including the
	 * subject-version listener, so all dispatch logic lives in one place.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIRadioButton ivjrdCorpList = null;
	private UIRadioButton ivjrdCorpMerger = null;
	private SubjChooser ivjSubjChooser = null;
	private JPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel11 = null;
	private UILabel ivjUILabel111 = null;
	private UILabel ivjUILabel12 = null;
	private UILabel ivjUILabel121 = null;
	private UIPanel ivjUIPanel1 = null;
	private UIPanel ivjUIPanel11 = null;
	private UIPanel ivjUIPanel111 = null;



	private UILabel ivjLabelAccsubj = null;
	private GlComboBox ivjcbAccsubjType = null;
	private MultiCorpDlg ivjCorpChooserDlg = null;
	/**
	 * Set by initCurrTypeData from the login book's parameter. It decides whether the auxiliary
	 * currency item is offered and is copied into each query built by getqryVO.
	 */
	private boolean isLocalFrac = false;
	/**
	 * Base book used for subject refreshes and period lookups. It starts as the login book and is
	 * read in a field initializer, before any constructor body runs. Construction therefore fails
	 * unless the client environment holds a GlorgbookVO under pk_glorgbook. The book reference
	 * listener overwrites it on every selection change.
	 */
	String pk_basorgbooks= ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();//基准核算账簿
	/**
	 * Holds the query built by the latest getqryVO call; each call replaces it with a fresh
	 * object.
	 */
	private GlQueryVO qryVO = null;

	 private UICheckBox ivjckShowAll = null;
	 private UIPanel ivjUIPanel12 = null;
	private UIPanel ivjUIPanel121 = null;
	 private UICheckBox ivjckIsShowZeroOccor = null;

	/**
	 * UILabel is created inside getUIPanel, not in a getter of its own, and getUIRefPaneOrgbook
	 * positions the reference from it.
	 */
	private UIPanel UIPanel = null;
	private UILabel UILabel = null;

	 private UIRefPane UIRefPaneOrgbook = null;
	/**
	 * Compares each event's source with the lazily built components; an event from any other
	 * source does nothing.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,SubjectVersionListener{
		public void actionPerformed(java.awt.event.ActionEvent e) {

			// The checks are separate ifs rather than else-ifs, but every source is a distinct
			// object, so at most one branch runs per event.
			if (e.getSource() == DailyQryDlg.this.getbnCorp())
				connEtoC1(e);
			if (e.getSource() == DailyQryDlg.this.getbnOk())
				connEtoC2(e);
			if (e.getSource() == DailyQryDlg.this.getbnCancel())
				connEtoC3(e);
			if (e.getSource() == DailyQryDlg.this.getrdCorpList())
				connEtoC4(e);
			if (e.getSource() == DailyQryDlg.this.getrdCorpMerger())
				connEtoC5(e);
			if (e.getSource() == DailyQryDlg.this.getckIsShowZeroOccor())
				connEtoC6(e);
			if (e.getSource() == DailyQryDlg.this.getCkIncludeError())
				connEtoC8(e);
			if (e.getSource() == DailyQryDlg.this.getckUntallied())
				connEtoC9(e);

		};
		public void subjectVersionChanged(SubjectVersionEvent e) {
			if (e.getSource() == DailyQryDlg.this.getivjsubjVerChooser()){
				subjVerChooser_SubjectVersionChanged(e);
			}
		};

	};
	/**
	 * 核算类型
	 * @return
	 */
	private UILabel getLabelAccsubj() {
		// Placed below UIPanel12, so that panel must already be positioned. The label joins the
		// dialog only in the isPxjz case, but getUIDialogContentPane reads its size for the dialog
		// height in both cases. If configuration throws part-way, the field keeps the partly set
		// up label and later calls return it without retrying, because handleException discards
		// the error.
		if (ivjLabelAccsubj == null) {
			try {
				ivjLabelAccsubj = new UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000648"));/*@res "核算类型:"*/
				ivjLabelAccsubj.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUIPanel12()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccsubj;
	}
	/**
	 * 初始化核算类型
	 * @return

	 */
	private GlComboBox getcbAccsubjType() {
			// Sits to the right of the accounting-type label on the same row, and its width is
			// measured from a fixed sample text. Its items come from initAccsubjItem.
			if (ivjcbAccsubjType == null) {
				try {
					ivjcbAccsubjType = new GlComboBox();
					ivjcbAccsubjType.setName("cbAccsubjType");
					ivjcbAccsubjType.setBounds(CompConsts.getXByBefore(getLabelAccsubj(), 0), getLabelAccsubj().getY(),
							CompConsts.getSelWidth("全部科目"),CompConsts.getTextHeight());
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjcbAccsubjType;
		}

	/**
	 * Only this constructor and the Container one call initialize. The title and Frame
	 * constructors build no components and attach no listeners.
	 */
	public DailyQryDlg() {
		super();
		initialize();
	};

	public DailyQryDlg(Container apContainer) {
		super(apContainer);
		initialize();

	};

	public DailyQryDlg(Container apContainer, String asTitle) {
		super(apContainer, asTitle);
	};

	public DailyQryDlg(Frame apFrame) {
		super(apFrame);
	};

	public DailyQryDlg(Frame apFrame, String asTitle) {
		super(apFrame, asTitle);
	};

	/**
	 * Recomputes the base book from the current selection and the login book instead of reading
	 * pk_basorgbooks. It then reloads the subject chooser, using the event's year and period when
	 * subject versions are enabled and plain reference data otherwise. The recomputed book is not
	 * stored back into pk_basorgbooks.
	 */
	public void subjVerChooser_SubjectVersionChanged(SubjectVersionEvent e){
		String[] pk_glorgbooks = this.getUIRefPaneOrgbook().getRefPKs();
		String newBase = null;
		String pk_loginGlorgbook = ( (GlorgbookVO) ClientEnvironment.getInstance().
                getValue(
                        "pk_glorgbook")).getPrimaryKey();
		newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();
		if(e.isEnableSubjectVersion()){
			this.getSubjChooser().refreshMultiVersionData(newBase, versionInfo);
		}else{
			this.getSubjChooser().refreshSubjRefData(newBase);
		}
	};
	//版本
		private SubjVerChooser ivjivjsubjVerChooser = null;
		/**
		 * Placed one gap to the right of the currency combo, so getCurrType must be positioned
		 * first; getUIPanel121 adds the combo before this chooser.
		 */
		private SubjVerChooser getivjsubjVerChooser() {
			if (ivjivjsubjVerChooser == null) {
				try {
					ivjivjsubjVerChooser = new SubjVerChooser();
					ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
					ivjivjsubjVerChooser.setLocation(CompConsts.getXByBefore(getCurrType(), 1), 0);
					ivjivjsubjVerChooser.setVisible(true);
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjivjsubjVerChooser;
		}

	public void bnCancel_ActionPerformed(ActionEvent aactionevent) {

		closeCancel();

	};

	public void bnCorp_ActionPerformed(ActionEvent aactionevent) {

		// The chooser dialog is created on first click and kept in its field, so later clicks show
		// the same instance.
		getCorpChooserDlg().showModal();

	};

	public void bnOk_ActionPerformed(ActionEvent aactionevent) {

		// Only a null key array stops the query here.
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog.showErrorDlg(this,
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"),/*@res "查询失败"*/
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000316"));/*@res "必须选择科目"*/
			return;
		}
		// A failure in this block is reported and keeps the dialog open.
		try {
			// The first selected book's GL start date is the lower bound for both dates. If the
			// selection yields a null or empty array, indexing it throws and the catch below
			// reports the message.
			UFDate corpStartDate = GLParaDataCache.getInstance().getStartDate(getUIRefPaneOrgbook().getRefPKs()[0],
					"GL");
			String startDate = getDateChooser().getStartDate();
			// Each end is clamped separately. For a chooser range lying wholly before the start
			// date, both ends become the start date, and the checks then run on that single day.
			if ((new UFDate(startDate)).before(corpStartDate))
				startDate = corpStartDate.toString();
			String endDate = getDateChooser().getEndDate();
			if ((new UFDate(endDate)).before(corpStartDate))
				endDate = corpStartDate.toString();
			GlPeriodVO startDateTemp = nc.ui.gl.datacache.GLParaDataCache.getInstance().getPeriod(pk_basorgbooks,new UFDate(startDate));
			GlPeriodVO endDateTemp =nc.ui.gl.datacache.GLParaDataCache.getInstance().getPeriod(pk_basorgbooks,new UFDate(endDate));
			// The periods are looked up in the base book that getqryVO sends. Start and end must
			// map to the same fiscal year; a date in no period of the calendar is in none.
			if(startDateTemp == null || endDateTemp == null || !startDateTemp.getYear().equals(endDateTemp.getYear())){
				MessageDialog.showErrorDlg(this,
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),/* @res "查询失败" */
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000506"));/* @res "查询日期必须在同一个年度" */
				return;
			}
    	} catch (Exception e) {
			handleException(e);
			MessageDialog.showErrorDlg(this,
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"), e.getMessage());/* @res "查询失败" */
			return;
    	}
		//检查所选的多个账簿
		String check = CheckQueryDlgCond.checkGlorgbookSameCuryAndPeriod(getUIRefPaneOrgbook().getRefPKs());
		if(!"".equals(check)){
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),check);/* @res "查询失败" */

			return;
		}
		// 检查结束
		closeOK();

	};

	public void ckIsShowZeroOccor_ActionPerformed(ActionEvent aactionevent) {

			// Selecting this box clears and disables ckShowAll, so after a click here the two are
			// not both selected. Clearing it only re-enables ckShowAll and leaves it unchecked.
			if(getckIsShowZeroOccor().isSelected()){
				getckShowAll().setEnabled(false);
				getckShowAll().setSelected(false);
			}else{
				getckShowAll().setEnabled(true);
			}
	};

	 public void ckShowAll_ActionPerformed(ActionEvent aactionevent) {
	 }

	/**
	 * Each connEtoC wrapper runs one handler and passes any Throwable to handleException, which
	 * discards it. A failing handler therefore leaves the dialog as it was and shows no message.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {

			bnCorp_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		};

	};

	private void connEtoC2(ActionEvent arg1) {
		try {

			bnOk_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		};

	};

	private void connEtoC3(ActionEvent arg1) {
		try {

			bnCancel_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			// Unlike the other wrappers, this one also prints the stack trace.
			handleException(ivjExc); ivjExc.printStackTrace();

		};

	};

	private void connEtoC4(ActionEvent arg1) {
		try {

			rdCorpList_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		};

	};

	private void connEtoC5(ActionEvent arg1) {
		try {

			rdCorpMerger_ActionPerformed(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		};

	};

	private void connEtoC6(ActionEvent arg1) {
		try {

			ckIsShowZeroOccor_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		};

	};

	 /**
	  * Runs on clicks of the include-error box. If untallied vouchers are not selected, the click
	  * is undone at once, so include-error can stay checked only while untallied is checked.
	  */
	 private void connEtoC8(ActionEvent arg1) {
			try {
				if(!getckUntallied().isSelected())
				{
					getCkIncludeError().setSelected(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			};
		 		};

		 		/**
		 		 * Include-error follows the untallied box in both directions. Example: checking
		 		 * untallied checks both boxes, and unchecking it clears both.
		 		 */
		 		private void connEtoC9(ActionEvent arg1) {
			try {
				if(getckUntallied().isSelected())
				{
					getCkIncludeError().setSelected(true);
				}
				else
				{
					getCkIncludeError().setSelected(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			};
		};

	/**
	 * Satisfies UIDialogListener and does nothing.
	 */
	public void dialogClosed(UIDialogEvent event) {

	};

	/**
	 * Fixed coordinates; getUIDialogContentPane hands both buttons to DlgComponent.getDlgOKPanel,
	 * which builds the panel that holds them.
	 */
	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000066"));/*@res "取消"*/
				ivjbnCancel.setBounds(236, 290, 71, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * Return the bnCorp property value.
	 * @return nc.ui.pub.beans.UIButton
	 *
	 *

	 */
	private UIButton getbnCorp() {

		if (ivjbnCorp == null) {

			try {

				ivjbnCorp = new UIButton();

				ivjbnCorp.setName("bnCorp");

				ivjbnCorp.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000200"));/*@res "公司..."*/

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjbnCorp;

	}

	/**
	 * Return the bnOk property value.
	 * @return nc.ui.pub.beans.UIButton
	 *
	 *

	 */
	private UIButton getbnOk() {

		if (ivjbnOk == null) {

			try {

				ivjbnOk = new UIButton();

				ivjbnOk.setName("bnOk");

				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000054"));/*@res "确定"*/

				ivjbnOk.setBounds(85, 290, 71, 22);

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjbnOk;

	}

	/**
	 * Return the cbDateType property value.
	 * @return nc.ui.pub.beans.UIComboBox
	 *
	 *

	 */
	private UIComboBox getcbDateType() {

		// Item order matters: getqryVO turns on signature-date querying by comparing the selected
		// text with the same resource string used for the second item.
		if (ivjcbDateType == null) {

			try {

				ivjcbDateType = new UIComboBox();

				ivjcbDateType.setName("cbDateType");

				ivjcbDateType.setBounds(39, 2, 109, 22);

				ivjcbDateType.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000219"));/*@res "业务日期"*/

				ivjcbDateType.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000327"));/*@res "签字日期"*/

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjcbDateType;

	}

	/**
	 * Return the ckIsShowZeroOccor property value.
	 * @return nc.ui.pub.beans.UICheckBox
	 *
	 *

	 */

	private UICheckBox getckIsShowZeroOccor() {

		if (ivjckIsShowZeroOccor == null) {

			try {

				ivjckIsShowZeroOccor = new UICheckBox();

				ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");

				ivjckIsShowZeroOccor.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000209"));/*@res "无发生额"*/

				// Positioned one gap to the right of ckShowAll on the same row, which builds
				// ckShowAll first.
				ivjckIsShowZeroOccor.setBounds(CompConsts.getXByBefore(getckShowAll(), 1), 0
						,CompConsts.getCbxTxtWidth(ivjckIsShowZeroOccor.getText()), CompConsts.getTextHeight());

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjckIsShowZeroOccor;

	}

	/* UIcheckBox 是否显示实时凭证 */
	private UICheckBox getckRealTimeVoucher() {
		if (ivjckRealTimeVoucher == null) {
			try {
				ivjckRealTimeVoucher = new UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000210"));/*@res "实时凭证"*/
				// Chained to the right of ckUntallied at its y. ckIncludeError in turn chains
				// after this box, so the row is built left to right.
				ivjckRealTimeVoucher.setBounds(CompConsts.getXByBefore(getckUntallied(),1), getckUntallied().getY(), CompConsts.getCbxTxtWidth(ivjckRealTimeVoucher.getText()), CompConsts.getTextHeight());
				ivjckRealTimeVoucher.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckRealTimeVoucher;
	}

	/* UIcheckBox 包含错误凭证 */
	private UICheckBox getCkIncludeError() {

		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				// The caption joins two resource strings with no separator between them.
				ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164")
					+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000333"));/*@res "包含" + "错误凭证"*/
				ivjckIncludeError.setVisible(true);
				ivjckIncludeError.setBounds(CompConsts.getXByBefore(getckRealTimeVoucher(), 1), getckRealTimeVoucher().getY(),
						CompConsts.getCbxTxtWidth(ivjckIncludeError.getText()), CompConsts.getTextHeight());
				ivjckIncludeError.setBackground(CompConsts.getSmallPaneBgcolor());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}


	/**
	 * Return the ckShowAll property value.
	 * @return nc.ui.pub.beans.UICheckBox
	 *
	 *

	 */
	private UICheckBox getckShowAll() {

		if (ivjckShowAll == null) {

			try {

				ivjckShowAll = new UICheckBox();

				ivjckShowAll.setName("ckShowAll");

				ivjckShowAll.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000507"));/*@res "合并显示"*/
				ivjckShowAll.setBounds(0, 0,  CompConsts.getCbxTxtWidth(ivjckShowAll.getText()),CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjckShowAll;

	}

	/* UIcheckBox 未记账凭证 */
	private UICheckBox getckUntallied() {
		if (ivjckUntallied == null) {
			try {
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000320"));/*@res "未记账凭证"*/
				// Starts just right of the options label, whose y it shares.
				ivjckUntallied.setBounds(CompConsts.getXByBefore(getUILabel1(), 1), getUILabel1().getY(),
						CompConsts.getCbxTxtWidth(ivjckUntallied.getText()), CompConsts.getTextHeight());
				ivjckUntallied.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}


	/**
	 * Return the CorpChooserDlg property value.
	 * @return nc.ui.bd.util.MultiCorpDlg
	 *
	 *

	 */
	private MultiCorpDlg getCorpChooserDlg() {

		if (ivjCorpChooserDlg == null) {

			try {

				// Owned by this dialog. The second argument is null.
				ivjCorpChooserDlg = new MultiCorpDlg(this, null);

				ivjCorpChooserDlg.setName("CorpChooserDlg");

				ivjCorpChooserDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjCorpChooserDlg;

	}

	/**
	 * Return the CurrType property value.
	 * @return nc.ui.glcom.control.GlComboBox
	 *
	 *

	 */
	private GlComboBox getCurrType() {

		if (ivjCurrType == null) {

			try {

				ivjCurrType = new GlComboBox();

				ivjCurrType.setName("CurrType");

				// Its width is measured from a fixed sample text, and it sits right of the
				// currency label on that label's row.
				ivjCurrType.setBounds(CompConsts.getXByBefore(getUILabel111(), 0), getUILabel111().getY()
						,CompConsts.getSelWidth("所有币种"),CompConsts.getTextHeight());

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjCurrType;

	}

	/**
	 * Return the DateChooser property value.
	 * @return nc.ui.gl.accbook.DateChooser
	 *
	 *

	 */
	private DateChooser getDateChooser() {

		if (ivjDateChooser == null) {

			try {

				ivjDateChooser = new DateChooser();

				ivjDateChooser.setName("DateChooser");
				ivjDateChooser.setBounds(UIManager.getInt("InnerDlg.hEmptyBorder"), UIManager.getInt("InnerDlg.vEmptyBorder"), ivjDateChooser.getWidth(),ivjDateChooser.getHeight());
				// Both ends default to the client environment's current date. A dialog confirmed
				// without changes therefore queries one day, subject to the clamping done on OK.
				ivjDateChooser.setStartDate(ClientEnvironment.getInstance().getDate());
				ivjDateChooser.setEndDate(ClientEnvironment.getInstance().getDate());
				ivjDateChooser.setBackground(CompConsts.getSmallPaneBgcolor());


			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjDateChooser;

	}

	/**
	 * Return the DateChooserPanel property value.
	 * @return nc.ui.pub.beans.UIPanel
	 *
	 *

	 */
	private UIPanel getDateChooserPanel() {

		if (ivjDateChooserPanel == null) {

			try {

				ivjDateChooserPanel = new UIPanel();

				ivjDateChooserPanel.setLayout(null);

				ivjDateChooserPanel.add(getDateChooser());

				ivjDateChooserPanel.setName("DateChooserPanel");
				// Sized to the chooser plus the inner border on each side. Example: a 300-wide
				// chooser with a 5-pixel horizontal border gives 310. getUIDialogContentPane later
				// widens the panel to the subject chooser's width.
				ivjDateChooserPanel.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUIPanel()),
						getDateChooser().getWidth() + UIManager.getInt("InnerDlg.hEmptyBorder")*2,
						getDateChooser().getHeight() + UIManager.getInt("InnerDlg.vEmptyBorder")*2);
				ivjDateChooserPanel.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjDateChooserPanel.setBorder(CompConsts.getSmallPaneBorder());


			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjDateChooserPanel;

	}

	/**
	 * Return the GlQueryVO(查询对象)
	 * @return nc.vo.glcom.balance.GlQueryVO
	 *
	 *

	 */
	public GlQueryVO getqryVO() {

		// A new query object is built on every call and also kept in the field. Failures are
		// ignored, and the object is returned with whatever was filled before the failure.
		try {

			qryVO = new GlQueryVO();

			qryVO.setPk_glorgbook(getUIRefPaneOrgbook().getRefPKs());// 帐簿主体

			qryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys()); // 科目主键

			qryVO.setAccsubjCode(getSubjChooser().getResultSubjCodes());// 科目代码
			qryVO.setQueryByPeriod(false); // 按照日期查询
			// The clamping repeats the one in bnOk_ActionPerformed. A caller that reads the query
			// without pressing OK still gets dates no earlier than the first book's GL start date.
			UFDate corpStartDate = GLParaDataCache.getInstance().getStartDate(getUIRefPaneOrgbook().getRefPKs()[0],"GL");
			String startDate = getDateChooser().getStartDate();

			if ((new UFDate(startDate)).before(corpStartDate)){
				qryVO.setDate(corpStartDate);// 开始日期
			}else{
				qryVO.setDate(new UFDate(startDate));// 开始日期
			}

			String endDate = getDateChooser().getEndDate();
			if ((new UFDate(endDate)).before(corpStartDate)){
				qryVO.setEndDate(corpStartDate);// 结束日期
			}else{
				qryVO.setEndDate(new UFDate(endDate));// 结束日期
			}

			// The same box also sets the format flag of the same meaning below.
			qryVO.setShowZeroAmountRec(getckShowAll().isSelected()); // 显示零发生额记录

			qryVO.setIncludeUnTallyed(getckUntallied().isSelected()); // 是否包含未记账凭证

			qryVO.setRealtimeVoucher(getckRealTimeVoucher().isSelected()); // 是否包含实时凭证

			qryVO.setIncludeError(getCkIncludeError().isSelected());	 // 是否包含错误凭证

			// The fixed items added first in initCurrTypeData carry null user data, so they send a
			// null currency key and are told apart only by the name set next. Listed currencies
			// carry their CurrtypeVO.
			Object currtype = getCurrType().getSelectedUserData(); // 选择币种

			qryVO.setPk_currtype(currtype == null ? null : ((CurrtypeVO) currtype).getPk_currtype());

			qryVO.setCurrTypeName(getCurrType().getSelectedItem().toString()); // 币种名称

			qryVO.setLocalFrac(isLocalFrac); // 是否组织本位币分析

			qryVO.setMultiCorpCombine(getrdCorpMerger().isSelected()); // 是否选择多公司合并

			// Fed from the same real-time box as setRealtimeVoucher above, so the two flags always
			// match.
			qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected()); //是否包含实时凭证
			String accsubjType =  (String)getcbAccsubjType().getSelectdItemValue();
			qryVO.setAccsubjType(accsubjType);//核算类型

			// True only when the selected text equals the signature-date resource string, so the
			// combo item and this lookup must use the same resource key.
			qryVO.setIsQueryBySignatureDate(new UFBoolean(getcbDateType().getSelectedItem().equals( NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000327"))));/*@res "签字日期"*/

			qryVO.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());// 用户数据权限

			// Inverted: checking the zero-occurrence box turns off the format flag for rows with
			// an opening balance but no occurrence.
			qryVO.getFormatVO().setShowHasBalanceButZeroOccur(!getckIsShowZeroOccor().isSelected());//显示年初有余额但是本期无发生额
			qryVO.getFormatVO().setShowZeroAmountRec(getckShowAll().isSelected()); //显示合并
			// Sends the base book last computed by the book listener, or the login book if the
			// selection has not changed.
			qryVO.setBaseGlOrgBook(pk_basorgbooks);
			// 版本相关的
			qryVO.setUseSubjVersion(this.getivjsubjVerChooser().isEnableSubjVer());
			// Year and period stay unset when subject versions are off.
			if (qryVO.isUseSubjVersion()) {
				qryVO.setSubjVersionYear(this.getivjsubjVerChooser().getSubjVerYear());
				qryVO.setSubjVerisonPeriod(this.getivjsubjVerChooser().getSubjVerPeriod());
			}

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}

		return qryVO;

	}

	private UIRadioButton getrdCorpList() {

		if (ivjrdCorpList == null) {
			try {
				ivjrdCorpList = new UIRadioButton();
				ivjrdCorpList.setName("rdCorpList");
				ivjrdCorpList.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000508"));/*@res "分多公司显示"*/
				// Its position comes from the multi-company label in UIPanel11; rdCorpMerger
				// chains after it.
				ivjrdCorpList.setLocation(CompConsts.getXByBefore(getUILabel11(), 1), getUILabel11().getY());
				ivjrdCorpList.setSize(CompConsts.getRbtnTxtWidth(ivjrdCorpList.getText()),CompConsts.getTextHeight());
				ivjrdCorpList.setBackground(CompConsts.getSmallPaneBgcolor());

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
				ivjrdCorpMerger.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000509"));/*@res "分多公司合并显示"*/
				// x follows rdCorpList, and y is taken from the label, the same y as rdCorpList.
				ivjrdCorpMerger.setBounds(CompConsts.getXByBefore(getrdCorpList(), 1),getUILabel11().getY(),
						CompConsts.getRbtnTxtWidth(ivjrdCorpMerger.getText()),CompConsts.getTextHeight());
				ivjrdCorpMerger.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdCorpMerger;
	}

	/**
	 * Return the SubjChooser property value.
	 * @return nc.ui.gl.accbook.SubjChooser
	 *
	 *

	 */

	private SubjChooser getSubjChooser() {

		if (ivjSubjChooser == null) {

			try {

				ivjSubjChooser = new SubjChooser(ClientEnvironment.getInstance(), true);

				ivjSubjChooser.setName("SubjChooser");
				// Placed one vertical gap below the date panel, so getDateChooserPanel must be
				// positioned first.
				ivjSubjChooser.setLocation(CompConsts.getEmptyX(),getDateChooserPanel().getY()
						+ getDateChooserPanel().getHeight()+CompConsts.getSpaceY());
				ivjSubjChooser.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Style.NCborderColor));

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjSubjChooser;
	}

	/**
	 * Return the UIDialogContentPane property value.
	 * @return javax.swing.JPanel
	 *
	 *
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				// Must come first: getUIPanel creates UILabel, which getUIRefPaneOrgbook reads,
				// and the date panel is placed below this panel. Each later panel is positioned
				// from the one before it, so the add order here is also the required build order.
				ivjUIDialogContentPane.add(getUIPanel(),null);

				ivjUIDialogContentPane.add(getDateChooserPanel(),getDateChooserPanel().getName());
				ivjUIDialogContentPane.add(getSubjChooser(),getSubjChooser().getName());
				// Widens the date panel to the subject chooser's width, which is known only once
				// the chooser has been built.
				getDateChooserPanel().setSize(getSubjChooser().getWidth(),getDateChooserPanel().getHeight());
				ivjUIDialogContentPane.add(getUIPanel1(),getUIPanel1().getName());
				ivjUIDialogContentPane.add(getUIPanel11(),getUIPanel11().getName());
				ivjUIDialogContentPane.add(getUIPanel121(), getUIPanel121().getName());
				ivjUIDialogContentPane.add(getUIPanel12(),getUIPanel12().getName());
				// The accounting-type row is shown only when PXJZCheckUtils.isPxjz() returns true.
				if(PXJZCheckUtils.isPxjz()){
					ivjUIDialogContentPane.add(getLabelAccsubj(),getLabelAccsubj().getName());
					ivjUIDialogContentPane.add(getcbAccsubjType(),getcbAccsubjType().getName());
				}
				// Width comes from the subject chooser. Height comes from the lowest component:
				// the accounting-type label when it is shown, otherwise UIPanel12.
				int width = getDlgWidth(getSubjChooser());
				int height = getDlgHeight(getUIPanel12());
				if(PXJZCheckUtils.isPxjz()){
					height = getDlgHeight(getLabelAccsubj());
				}
				// Adds the label's height minus its preferred height. This runs inside
				// initialize's setContentPane call, after setSize(600, 600), so this computed size
				// replaces the fixed one.
				setSize(width, height+
						getLabelAccsubj().getHeight()-
						getLabelAccsubj().getPreferredSize().height);

				// The button panel is laid out from the subject chooser and the accounting-type
				// label.
				UIPanel btnpan = DlgComponent.getDlgOKPanel(getSubjChooser(), getLabelAccsubj(),getbnOk(),getbnCancel());
				ivjUIDialogContentPane.add(btnpan);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}


	/**
	 * Return the UILabel1 property value.
	 *
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000510"));/*@res "查询选项"*/
				// The coordinates are relative to UIPanel1, the panel this label is added to.
				ivjUILabel1.setBoundsAutoSize(UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}
	/**
	 * Return the UILabel11 property value.
	 *
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel11() {
		if (ivjUILabel11 == null) {
			try {
				ivjUILabel11 = new UILabel();
				ivjUILabel11.setName("UILabel11");
				ivjUILabel11.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000511"));/*@res "多公司显示"*/
				// Same inner-border offsets as the options label, but relative to UIPanel11.
				ivjUILabel11.setBoundsAutoSize(UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel11;
	}
	/**
	 * Return the UILabel111 property value.
	 *
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel111() {
		if (ivjUILabel111 == null) {
			try {
				ivjUILabel111 = new UILabel();
				ivjUILabel111.setName("UILabel111");
				ivjUILabel111.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000512"));/*@res "显示币种"*/
				// Placed at the origin of UIPanel121; the currency combo and version chooser chain
				// to its right.
				ivjUILabel111.setBoundsAutoSize(0,0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel111;
	}
	/**
	 * Return the UILabel12 property value.
	 *
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel12() {
		if (ivjUILabel12 == null) {
			try {
				ivjUILabel12 = new UILabel();
				ivjUILabel12.setName("UILabel12");
				ivjUILabel12.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000330"));/*@res "按"*/
				// Fixed coordinates inside UIPanel111, like the other members of that panel.
				ivjUILabel12.setBounds(9, 2, 18, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel12;
	}
	/**
	 * Return the UILabel121 property value.
	 *
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176")); /*@res "查询"*/
				ivjUILabel121.setBounds(153, 2, 32, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel121;
	}
	/**
	 * Return the UIPanel1 property value.
	 * @return nc.ui.pub.beans.UIPanel
	 *
	 *
	 */
	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setBorder(new EtchedBorder());
				ivjUIPanel1.setLayout(null);
				// The getUIPanel1() calls inside its own getter return the field already assigned
				// above, so no second panel is created.
				getUIPanel1().add(getUILabel1(), getUILabel1().getName());
				getUIPanel1().add(getckUntallied(), getckUntallied().getName());
				getUIPanel1().add(getckRealTimeVoucher(),getckRealTimeVoucher().getName());
				getUIPanel1().add(getCkIncludeError(),getCkIncludeError().getName());
				// Placed below the subject chooser and as wide as it. Its height comes from the
				// include-error box, the last one on the row.
				ivjUIPanel1.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getSubjChooser()),
						getSubjChooser().getWidth(), CompConsts.getSmallPaneHeight(getCkIncludeError()));
				ivjUIPanel1.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjUIPanel1.setBorder(CompConsts.getSmallPaneBorder());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}
	/**
	 * Return the UIPanel11 property value.
	 * @return nc.ui.pub.beans.UIPanel
	 *
	 *
	 */
	private UIPanel getUIPanel11() {
		if (ivjUIPanel11 == null) {
			try {
				ivjUIPanel11 = new UIPanel();
				ivjUIPanel11.setName("UIPanel11");
				ivjUIPanel11.setBorder(new EtchedBorder());
				ivjUIPanel11.setLayout(null);
				getUIPanel11().add(getUILabel11(), getUILabel11().getName());
				getUIPanel11().add(getrdCorpList(), getrdCorpList().getName());
				getUIPanel11().add(getrdCorpMerger(), getrdCorpMerger().getName());
				// Placed below UIPanel1 and as wide as the subject chooser, with its height taken
				// from the merged-display radio button.
				ivjUIPanel11.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUIPanel1()),
						getSubjChooser().getWidth(), CompConsts.getSmallPaneHeight(getrdCorpMerger()));
				ivjUIPanel11.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjUIPanel11.setBorder(CompConsts.getSmallPaneBorder());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel11;
	}
	/**
	 * Return the UIPanel111 property value.
	 * @return nc.ui.pub.beans.UIPanel
	 *
	 *
	 */
	private UIPanel getUIPanel111() {
		if (ivjUIPanel111 == null) {
			try {
				ivjUIPanel111 = new UIPanel();
				ivjUIPanel111.setName("UIPanel111");
				ivjUIPanel111.setBorder(new EtchedBorder());
				ivjUIPanel111.setLayout(null);
				// Uses fixed coordinates, unlike the panels sized through CompConsts.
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
	/**
	 * Return the UIPanel12 property value.
	 * @return nc.ui.pub.beans.UIPanel
	 *
	 *

	 */
	 private UIPanel getUIPanel12() {

					if (ivjUIPanel12 == null) {

							try {

								ivjUIPanel12 = new UIPanel();

								ivjUIPanel12.setName("UIPanel12");

								ivjUIPanel12.setLayout(null);

								getUIPanel12().add(getckShowAll(), getckShowAll().getName());

								getUIPanel12().add(getckIsShowZeroOccor(), getckIsShowZeroOccor().getName());

								// Placed below UIPanel121. Its width is the x position CompConsts
								// computes after ckIsShowZeroOccor, so both checkboxes must be
								// built first.
								ivjUIPanel12.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUIPanel121()),CompConsts.getXByBefore(getckIsShowZeroOccor(), 2), CompConsts.getTextHeight());

							} catch (java.lang.Throwable ivjExc) {

									handleException(ivjExc);

									}

							}

		return ivjUIPanel12;

		 }


	private UIPanel getUIPanel121() {
		if (ivjUIPanel121 == null) {

				try {

					ivjUIPanel121 = new UIPanel();

					ivjUIPanel121.setName("UIPanel121");

					ivjUIPanel121.setLayout(null);

					getUIPanel121().add(getUILabel111(),getUILabel111().getName());

					getUIPanel121().add(getCurrType(),getCurrType().getName());
					
					getUIPanel121().add(getivjsubjVerChooser(), null);
					
					// Placed below UIPanel11. Its width reaches past the version chooser, the last
					// component in this panel.
					ivjUIPanel121.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUIPanel11()),CompConsts.getXByBefore(getivjsubjVerChooser(), 2), CompConsts.getTextHeight());


				} catch (java.lang.Throwable ivjExc) {

					handleException(ivjExc);
				}

			}

		return ivjUIPanel121;

 }

	// 异常在此被忽略
	private void handleException(Throwable aexception) {

	};

	private void initConnections() throws Exception {

		// Registers the shared handler on eight components, then the subject-version listener. The
		// components must already exist, which getUIDialogContentPane ensures when initialize
		// calls it first.
		getbnCorp().addActionListener(ivjEventHandler);

		getbnOk().addActionListener(ivjEventHandler);

		getbnCancel().addActionListener(ivjEventHandler);

		getrdCorpList().addActionListener(ivjEventHandler);

		getrdCorpMerger().addActionListener(ivjEventHandler);

		getckIsShowZeroOccor().addActionListener(ivjEventHandler);

		 getckUntallied().addActionListener(ivjEventHandler);

		 getCkIncludeError().addActionListener(ivjEventHandler);
		 this.getivjsubjVerChooser().addSubjectVersionListener(this.ivjEventHandler);

	};

	private void initCurrTypeData() {
		CurrtypeVO[] currTypes = null;
		try {
			// Items are added in a fixed order. First come all currencies and local currency, then
			// the auxiliary item only when the login book uses local-currency fraction, then one
			// item per currency with its CurrtypeVO as user data. Local currency is selected at
			// the end.
			currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
			// 添加所有币种
			getCurrType().addItem(CurrTypeConst.ALL_CURRTYPE, null);
			ClientEnvironment.getInstance().getCorporation().getPk_corp();
				getCurrType().addItem(CurrTypeConst.LOC_CURRTYPE, null);
			String pk_loginGlorgbook = ( (GlorgbookVO) ClientEnvironment.getInstance().
                            getValue(
                                    "pk_glorgbook")).getPrimaryKey();
//			 是否组织本位币参加分配
			isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
			if (isLocalFrac) { // 如果设置本位币分析
				getCurrType().addItem(CurrTypeConst.AUX_CURRTYPE, null);
			}
			// A null or empty array adds no currency items, leaving only the fixed ones.
			if (currTypes != null && currTypes.length != 0) {
				for (int i = 0; i < currTypes.length; i++) {
					getCurrType().addItem(currTypes[i].getCurrtypename(), currTypes[i]);
				}
			}
			getCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);
		} catch (Exception e) {
			// An exception is printed and leaves whatever items were added up to that point.
			e.printStackTrace();
		}

	};

	/**
	 * 初始化核算类型选项
	 */
	private void initAccsubjItem() {

		// Three items, all with null user data; they appear in the order added.
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000649"), null);
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000650"), null);
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000651"), null);

	}
	/**
	 * 初始化连接，变量
	 */
	private void initialize() {
		// Failures while building or wiring are swallowed, and the steps after this try still run.
		try {
		setName("DailyQryDlg");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(600, 600);
		setContentPane(getUIDialogContentPane());
		initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The combos already exist at this point from the layout step. The book reference is then
		// preset to the login book, and the per-company list mode is selected.
		initCurrTypeData();
		initAccsubjItem(); //核算类型初始化
		getUIRefPaneOrgbook().setPK(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
		getrdCorpList().setSelected(true);
		getrdCorpMerger().setSelected(false);
	}

	/**
	 * Standalone launch: the JVM exits when the window closes. After the first show, the dialog
	 * grows by its insets so the content keeps its computed size.
	 */
	public static void main(String[] args) {
		try {
			DailyQryDlg aDailyQryDlg = new DailyQryDlg();
			aDailyQryDlg.setModal(true);
			aDailyQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aDailyQryDlg.show();
			java.awt.Insets insets = aDailyQryDlg.getInsets();
			aDailyQryDlg.setSize(aDailyQryDlg.getWidth() + insets.left + insets.right, aDailyQryDlg.getHeight()
					+ insets.top + insets.bottom);
			aDailyQryDlg.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The radio buttons are kept exclusive by setting both explicitly;
	 * rdCorpMerger_ActionPerformed does the reverse.
	 */
	public void rdCorpList_ActionPerformed(ActionEvent aactionevent) {
		getrdCorpList().setSelected(true);
		getrdCorpMerger().setSelected(false);
	};

	public void rdCorpMerger_ActionPerformed(ActionEvent aactionevent) {
		getrdCorpList().setSelected(false);
		getrdCorpMerger().setSelected(true);
	};

	/**
	 * Called by the book listener, which enables these options only when two or more books are
	 * selected.
	 */
	private void setMultiCorpEnabled(boolean _isEnabled) {
		this.getUILabel11().setEnabled(_isEnabled);
		this.getrdCorpList().setEnabled(_isEnabled);
		this.getrdCorpMerger().setEnabled(_isEnabled);
	};
	private UIPanel getUIPanel() {
		if(UIPanel == null){
			// UILabel must be created and sized before getUIRefPaneOrgbook is called, because the
			// reference is positioned from it.
			UIPanel = new UIPanel();
			UILabel = new UILabel();
			UIPanel.setLayout(null);
			UILabel.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000229")/*"核算账簿"*/);
			UILabel.setBoundsAutoSize(0,0);
			UIPanel.add(UILabel, null);
			UIPanel.add(getUIRefPaneOrgbook(), null);
			// Width is the x position CompConsts computes after the book reference.
			UIPanel.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY(),
					CompConsts.getXByBefore(UIRefPaneOrgbook, 2), CompConsts.getTextHeight());
		}
		return UIPanel;
	}
	private UIRefPane getUIRefPaneOrgbook() {
		if(UIRefPaneOrgbook == null){
			UIRefPaneOrgbook = new UIRefPane();
			// A multi-select tree model over account books that also shows sealed entries.
			GlbookorgTreeModel model = new GlbookorgTreeModel();
			model.setRefNodeName("账簿主体");
			model.setFunc_code("20023005");
			model.setSealedDataShow(true);
			UIRefPaneOrgbook.setRefModel(model);
			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);
			UIRefPaneOrgbook.setMultiSelectedEnabled(true);
			UIRefPaneOrgbook.setBounds(CompConsts.getXByBefore(UILabel, 0),UILabel.getY(),
					CompConsts.getTextFieldMaxWidth(),CompConsts.getTextHeight());
			// On every selection change, recomputes the base book from the selection and the login
			// book and toggles the multi-company options by the selection count. It then reloads
			// subject data when a base book results. A null result leaves the subject chooser as
			// it was but still overwrites pk_basorgbooks with null.
			UIRefPaneOrgbook.addValueChangedListener(new ValueChangedListener(){
				public void valueChanged(ValueChangedEvent event) {
					String pk_loginGlorgbook = ( (GlorgbookVO) ClientEnvironment.getInstance().
                            getValue(
                                    "pk_glorgbook")).getPrimaryKey();
					String[] pk_orgbooks = getUIRefPaneOrgbook().getRefPKs();
					pk_basorgbooks = BaseCorpChooser.getPk_BasCorp(pk_orgbooks, pk_loginGlorgbook);
					if(pk_orgbooks != null && pk_orgbooks.length > 1){
						setMultiCorpEnabled(true);
					}else{
						setMultiCorpEnabled(false);
					}
					// 刷新科目数据
					if(pk_basorgbooks != null){
						getSubjChooser().refreshData(pk_basorgbooks);
					}
				}
			});
		}
		return UIRefPaneOrgbook;
	}

}
