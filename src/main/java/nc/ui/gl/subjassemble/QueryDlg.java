/*
 * Builds a modal dialog that gathers the conditions for a subject summary query and packs them
 * into a SubjAssembleQryVO. Each control is created lazily by a getter that positions it from a
 * control built earlier, so asking for the content pane pulls in the whole chain: year/period/date
 * pane, subject chooser, version chooser, voucher type and number row, tally scope radios,
 * operator reference with include-error box, and sort panel. initialize builds that pane, wires
 * the shared IvjEventHandler, then loads the voucher types the user may see. OK checks the inputs
 * before closing; getQryVO then reads every control, moves the range begin forward to the book's
 * start period or date, and fills one reused value object. Every lookup uses the org book stored
 * in ClientEnvironment under pk_glorgbook.
 */
package nc.ui.gl.subjassemble;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.datapower.DataPowerServ;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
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
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.style.Style;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Controls live in ivj fields that start null; each getter builds its control on the first call
 * and returns the same instance afterwards, so layout code can call getters in any order without
 * creating duplicates.
 */
public class QueryDlg extends UIDialog {
	private UIButton ivjbnCancel = null;

	private UIButton ivjbnOk = null;

	private GlComboBox ivjcbVoucherScope = null;

	private UIRadioButton ivjrdAll = null;

	private UIRadioButton ivjrdTallied = null;

	private UIRadioButton ivjrdUnTallied = null;

	private UITextField ivjtxtScope1 = null;

	private UITextField ivjtxtScope2 = null;

	private JPanel ivjUIDialogContentPane = null;

	private UILabel ivjUILabel1 = null;

	private UILabel ivjUILabel2 = null;

	private UILabel ivjUILabel3 = null;

	private UILabel ivjUILabel7 = null;

	private UIRefPane ivjUIRefPane1 = null;

	private UICheckBox ivjckIncludeError = null;

	/**
	 * One listener shared by the eight action sources registered in initConnections and by the
	 * subject version chooser, which is registered at the end of initialize.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private SubjChooser ivjSubjChooser = null;

	/**
	 * Created on the first getQryVO call and refilled in place on every later call, so each caller
	 * receives the same instance.
	 */
	private SubjAssembleQryVO qryVO;

	private YearPeriodDatePane ivjYearPeriodDatePane1 = null;

	private UILabel ivjlabelSort = null; // 排序方式

	private UIRadioButton ivjrbAccsujPlusCurr = null;

	private UIRadioButton ivjrbCurrPlusAccsuj = null;

	private UIPanel ivjsortPanel = null;

	// 凭证类别数组
	private VouchertypeVO[] typevos = null;

	/**
	 * Keys of the voucher types the user may query, filled by initData; if loading fails it can
	 * stay null, and then initData lists every loaded type while getQryVO returns null for a blank
	 * voucher type selection.
	 */
	private String[] pks = null;

	/**
	 * Placed on the content pane only when building that pane throws.
	 */
	private JTextField jTextField = null;

	private SubjVerChooser ivjivjsubjVerChooser = null;

	private UILabel ivjLabelAccsubj = null;

	/**
	 * Holds three subject type choices; it is added to the dialog only when
	 * PXJZCheckUtils.isPxjz() is true, although its items are always loaded.
	 */
	private GlComboBox ivjcbAccsubjType = null;

	/**
	 * Routes each action to a connEtoC wrapper by comparing the event source with the lazily built
	 * components; the checks are separate ifs, and since every source is a distinct component at
	 * most one branch runs per event.
	 */
	class IvjEventHandler implements ActionListener, SubjectVersionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == QueryDlg.this.getrdTallied())
				connEtoC1(e);
			if (e.getSource() == QueryDlg.this.getrdUnTallied())
				connEtoC2(e);
			if (e.getSource() == QueryDlg.this.getrdAll())
				connEtoC3(e);
			if (e.getSource() == QueryDlg.this.getbnOk())
				connEtoC6(e);
			if (e.getSource() == QueryDlg.this.getbnCancel())
				connEtoC7(e);
			if (e.getSource() == QueryDlg.this.getrbCurrPlusAccsuj())
				connEtoC4(e);
			if (e.getSource() == QueryDlg.this.getrbAccsujPlusCurr())
				connEtoC5(e);
			if (e.getSource() == QueryDlg.this.getCkIncludeError())
				connEtoC8(e);
		};

		@Override
		public void subjectVersionChanged(SubjectVersionEvent e) {
			if (e.getSource() == QueryDlg.this.getivjsubjVerChooser())
				subjVerChooser_SubjectVersionChanged(e);
		}
	};

	/**
	 * Full setup through initialize: builds the components, wires the listeners and loads the
	 * voucher types.
	 */
	public QueryDlg() {
		super();
		initialize();
	}

	public QueryDlg(Container arg1) {
		super(arg1);
		initialize();
	}

	public QueryDlg(Container arg1, String arg2) {
		super(arg1, arg2);
	}

	public QueryDlg(Frame arg1) {
		super(arg1);
	}

	public QueryDlg(Frame arg1, String arg2) {
		super(arg1, arg2);
	}

	/**
	 * 返回 cbAccsubjType 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbAccsubjType() {
		if (ivjcbAccsubjType == null) {
			try {
				ivjcbAccsubjType = new GlComboBox();
				ivjcbAccsubjType.setName("cbAccsubjType");
				ivjcbAccsubjType.setBounds(CompConsts.getXByBefore(getLabelAccsubj(), 1),
						getLabelAccsubj().getY(), CompConsts.getSelWidth("全部科目"), CompConsts.getTextHeight());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbAccsubjType;
	}

	/**
	 * Adds three localized choices with null user data; initData calls this on every setup,
	 * whether or not the combo is shown.
	 */
	private void initAccsubjItem() {
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649"), null);
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650"), null);
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651"), null);
	}

	/**
	 * 返回 LabelAccsubj 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getLabelAccsubj() {
		if (ivjLabelAccsubj == null) {
			try {
				ivjLabelAccsubj = new UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText("科目类型");
				ivjLabelAccsubj.setBoundsAutoSize(
								CompConsts.getXByBefore(getivjsubjVerChooser(), 1),
								getivjsubjVerChooser().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccsubj;
	}

	/**
	 * Reloads the subject chooser's reference data for the login org book: with versioning enabled
	 * it passes the chosen version year and period, otherwise it reloads the single-version list
	 * and the year/period pair goes unused.
	 */
	public void subjVerChooser_SubjectVersionChanged(SubjectVersionEvent e) {
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();
		if (e.isEnableSubjectVersion()) {
			/* 当前组织采用多版本 */
			getSubjChooser().refreshMultiVersionData(pk_loginGlorgbook, versionInfo);
		} else {
			/* 当前组织采用单版本 */
			getSubjChooser().refreshSubjRefData(pk_loginGlorgbook);
		}
	}

	/**
	 * 返回 ivjsubjVerChooser 特性值。
	 * 
	 * @return nc.ui.gl.accbook.SubjVerChooser
	 */
	private SubjVerChooser getivjsubjVerChooser() {
		if (ivjivjsubjVerChooser == null) {
			try {
				ivjivjsubjVerChooser = new SubjVerChooser();
				ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
				ivjivjsubjVerChooser.setVisible(true);
				ivjivjsubjVerChooser.setLocation(CompConsts.getEmptyX(), getSubjChooser().getY()
						+ getSubjChooser().getHeight() + CompConsts.getSpaceY());
				ivjivjsubjVerChooser.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjivjsubjVerChooser;
	}

	/**
	 * Leaves through the dialog's cancel path without reading any control.
	 */
	public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
		closeCancel();
	}

	/**
	 * Refuses to close with OK, showing an error and returning at the first failing check: a
	 * subject selection must exist; then in period mode all four year and period fields must be
	 * non-blank, otherwise both dates must be present and non-blank. The query itself is not built
	 * here; callers read getQryVO afterwards.
	 */
	public void bnOk_ActionPerformed(ActionEvent actionEvent) {
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000316"));
			return;
		}
		// Selection state 0 is year/period mode, the same test getQryVO uses to set
		// BlnQueryByPeriod.
		if (getYearPeriodDatePane1().getSelectionState() == 0) {
			if (getYearPeriodDatePane1().getBeginyear().trim().equals("")
					|| getYearPeriodDatePane1().getEndyear().trim().equals("")
					|| getYearPeriodDatePane1().getBeginperiod().trim().equals("")
					|| getYearPeriodDatePane1().getEndperiod().trim().equals("")) {
				MessageDialog.showErrorDlg(
						this,
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000520"));
				return;
			}
		} else if (getYearPeriodDatePane1().getBegindate() == null
				|| getYearPeriodDatePane1().getBegindate().toString().trim().equals("")
				|| getYearPeriodDatePane1().getEnddate() == null
				|| getYearPeriodDatePane1().getEnddate().toString().trim().equals("")) {
			MessageDialog.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000521"));
			return;
		}
		closeOK();
	}

	public void cbSubjLevel1_ItemStateChanged(ItemEvent itemEvent) {
	}

	/**
	 * connEtoC1: (rdTallied.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.rdTallied_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			this.rdTallied_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (rdUnTallied.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.rdUnTallied_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(ActionEvent arg1) {
		try {
			this.rdUnTallied_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (rdAll.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.rdAll_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(ActionEvent arg1) {
		try {
			this.rdAll_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (rbCurrPlusAccsuj.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.rbCurrPlusAccsuj_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(ActionEvent arg1) {
		try {
			this.rbCurrPlusAccsuj_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (rbAccsujPlusCurr.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.rbAccsujPlusCurr_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(ActionEvent arg1) {
		try {
			this.rbAccsujPlusCurr_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (bnOk.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(ActionEvent arg1) {
		try {
			this.bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: (bnCancel.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC7(ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8: (ckIncludeError.action.actionPerformed(java.awt.event.ActionEvent))
	 * 选中已记账时不允许包括错误凭证
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC8(ActionEvent arg1) {
		try {
			if (getrdTallied().isSelected())
				getCkIncludeError().setSelected(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
				// Fixed pixel bounds; getUIDialogContentPane hands both buttons to the OK panel it
				// builds.
				ivjbnCancel.setBounds(312, 315, 67, 22);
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
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
				ivjbnOk.setBounds(226, 314, 67, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * Placed right after the voucher type label with no extra gap; initData fills it with a blank
	 * entry followed by the permitted voucher types, each carrying its primary key as user data.
	 */
	private GlComboBox getcbVoucherScope() {
		if (ivjcbVoucherScope == null) {
			try {
				ivjcbVoucherScope = new GlComboBox();
				ivjcbVoucherScope.setName("cbVoucherScope");
				ivjcbVoucherScope.setBounds(CompConsts.getXByBefore(getUILabel1(), 0), getUILabel1().getY(), CompConsts.getSelWidth("记账凭证"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbVoucherScope;
	}

	/**
	 * 返回 labelSort 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabelSort() {
		if (ivjlabelSort == null) {
			try {
				ivjlabelSort = new UILabel();
				ivjlabelSort.setName("labelSort");
				ivjlabelSort.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216"));
				ivjlabelSort.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelSort;
	}

	/**
	 * 返回 SubjAssembleQryVO 特性值。
	 * 
	 * @return nc.vo.glcom.balance.SubjAssembleQryVO
	 */
	public SubjAssembleQryVO getQryVO() {
		if (qryVO == null) {
			qryVO = new SubjAssembleQryVO();
		}
		
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		qryVO.setPk_glorgbook(pk_loginGlorgbook);

		// Subject keys and codes come from the chooser; OK has already refused a null key array.
		qryVO.setPk_subjs(getSubjChooser().getResultSubjKeys());
		qryVO.setSubjCodes(getSubjChooser().getResultSubjCodes());

		// Selection state 0 means period mode; any other state makes the query run by dates.
		if (getYearPeriodDatePane1().getSelectionState() == 0)
			qryVO.setBlnQueryByPeriod(true);
		else
			qryVO.setBlnQueryByPeriod(false);
		// The blank entry is the first item initData adds and stands for all permitted voucher
		// types, so the VO gets the whole pks array. Example: with three permitted types and the
		// blank item chosen, all three keys are sent; choosing one named type sends only its key,
		// taken from the item's user data.
		if (getcbVoucherScope().getSelectedItem().toString().trim().equals(""))
		{
			if(pks == null || pks.length == 0)
				return null;
			qryVO.setPk_vouchertype(pks);
		}
		else{
			qryVO.setPk_vouchertype(new String[] {getcbVoucherScope().getSelectedUserData().toString().trim()});
		}
		// The login book's start period and start date, used below so the range never begins
		// before the book starts.
		String[] startPeriod = null;
		UFDate startDate = null;
		try {
			startPeriod = GLParaDataCache.getInstance().getStartPeriod(pk_loginGlorgbook, "2002");
			startDate = GLParaDataCache.getInstance().getStartDate(pk_loginGlorgbook, "GL");

		} catch (Exception e) {
		}

		// In period mode the requested range is clamped to the book's start period. Years and
		// periods are compared as strings, so the order only holds for equal-length, zero-padded
		// values. Example: with a start period of 2010/03, a request from 2009/01 to 2010/12
		// queries 2010/03 to 2010/12. A request from 2010/01 becomes 2010/03 up to the
		// requested end. A request from 2011/01 is kept as entered.
		if (qryVO.isBlnQueryByPeriod())
		{
			/**
			 * 考虑启用日期，加上启用日期的判断
			 */
			if (startPeriod[0].compareTo(getYearPeriodDatePane1().getBeginyear()) > 0) {
				// A begin year before the start year raises the begin to the start period. The
				// end year and end period stay as entered.
				qryVO.setYear(startPeriod[0]);
				qryVO.setStartPeriod(startPeriod[1]);
				qryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
				qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
			} else if (startPeriod[0].compareTo(getYearPeriodDatePane1().getBeginyear()) == 0) {
				qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
				qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());

				// Same start year: the later of the start period and the requested begin period is
				// used, compared as strings.
				if (startPeriod[1].compareTo(getYearPeriodDatePane1().getBeginperiod()) > 0) {
					qryVO.setStartPeriod(startPeriod[1]);
				} else {
					qryVO.setStartPeriod(getYearPeriodDatePane1().getBeginperiod());
				}

				qryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
			} else {
				qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
				qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
				qryVO.setStartPeriod(getYearPeriodDatePane1().getBeginperiod());
				qryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
			}
		}
		else{
			// Date mode clamps the same way: a begin date earlier than the start date is replaced
			// by the start date, a later one is kept, and the end date is always taken as entered.
			if (startDate.compareTo(getYearPeriodDatePane1().getBegindate()) > 0) {
				qryVO.setDate(startDate);
			} else {
				qryVO.setDate(getYearPeriodDatePane1().getBegindate());
			}
			qryVO.setEndDate(getYearPeriodDatePane1().getEnddate());
		}
		// VoucherType carries the displayed name of the chosen entry, empty for the blank item,
		// alongside the keys set above.
		qryVO.setVoucherType(getcbVoucherScope().getSelectedItem().toString().trim());
		// Voucher number bounds are passed as trimmed text; blank fields give empty strings and no
		// numeric check is made here.
		qryVO.setStartVoucherNO(gettxtScope1().getText().trim());
		qryVO.setEndVoucherNO(gettxtScope2().getText().trim());
		// The operator is the primary key picked in the reference pane built by getUIRefPane1.
		qryVO.setOperator(getUIRefPane1().getRefPK());

		// User data always carries the begin year, begin period and begin date string as entered,
		// before any clamping and whichever mode is active.
		String[] startY_M = new String[3];
		startY_M[0] = getYearPeriodDatePane1().getBeginyear();
		startY_M[1] = getYearPeriodDatePane1().getBeginperiod();
		startY_M[2] = getYearPeriodDatePane1().getBegindate().toString();
		qryVO.setUserData(startY_M);

		qryVO.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());

		// 0：全部，1：已记账，2：未记账
		int scope = 0;
		// The checks run in order, so a later selected radio would override an earlier one; the
		// radio handlers keep one selected, and 0 remains if none is on.
		if (getrdAll().isSelected())
			scope = 0;
		if (getrdTallied().isSelected())
			scope = 1;
		if (getrdUnTallied().isSelected())
			scope = 2;
		qryVO.setTalliedScope(scope);
		// True when rbCurrPlusAccsuj is selected, which it is by default.
		qryVO.setCurrTypePlusSubj(getrbCurrPlusAccsuj().isSelected());
		// Reads the value of the selected subject type item; initAccsubjItem adds every item with
		// null data.
		String accsubjType = (String) getcbAccsubjType().getSelectdItemValue();
		qryVO.setAccsubjType(accsubjType);
		qryVO.setIncludeError(this.getCkIncludeError().isSelected());

		// Version year and period are written only when versioning is on; otherwise the values
		// left by an earlier call on the same VO stay as they were.
		qryVO.setUseSubjVersion(getivjsubjVerChooser().isEnableSubjVer());
		if (qryVO.isUseSubjVersion()) {
			qryVO.setSubjVersionYear(getivjsubjVerChooser().getSubjVerYear());
			qryVO.setSubjVerisonPeriod(getivjsubjVerChooser().getSubjVerPeriod());
		}
		return qryVO;
	}

	/**
	 * Placed right of rbCurrPlusAccsuj, which it builds first; both belong to sortPanel.
	 */
	private UIRadioButton getrbAccsujPlusCurr() {
		if (ivjrbAccsujPlusCurr == null) {
			try {
				ivjrbAccsujPlusCurr = new UIRadioButton();
				ivjrbAccsujPlusCurr.setName("rbAccsujPlusCurr");
				ivjrbAccsujPlusCurr.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000497"));
				ivjrbAccsujPlusCurr.setBounds(CompConsts.getXByBefore(getrbCurrPlusAccsuj(), 1), getrbCurrPlusAccsuj().getY(), CompConsts.getRbtnTxtWidth(ivjrbAccsujPlusCurr.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbAccsujPlusCurr;
	}

	/**
	 * 返回 rbCurrPlusAccsuj 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrbCurrPlusAccsuj() {
		if (ivjrbCurrPlusAccsuj == null) {
			try {
				ivjrbCurrPlusAccsuj = new UIRadioButton();
				ivjrbCurrPlusAccsuj.setName("rbCurrPlusAccsuj");
				ivjrbCurrPlusAccsuj.setSelected(true);
				ivjrbCurrPlusAccsuj.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000499"));
				ivjrbCurrPlusAccsuj.setBounds(CompConsts.getXByBefore(getlabelSort(), 1), getlabelSort().getY(), CompConsts.getRbtnTxtWidth(ivjrbCurrPlusAccsuj.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCurrPlusAccsuj;
	}

	/**
	 * Third radio of the tally row: it follows rdUnTallied, which follows rdTallied, which follows
	 * UILabel3, so building this one builds the row left to right.
	 */
	private UIRadioButton getrdAll() {
		if (ivjrdAll == null) {
			try {
				ivjrdAll = new UIRadioButton();
				ivjrdAll.setName("rdAll");
				ivjrdAll.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000522"));
				ivjrdAll.setBounds(CompConsts.getXByBefore(getrdUnTallied(), 1), getrdUnTallied().getY(), CompConsts.getRbtnTxtWidth(ivjrdAll.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdAll;
	}

	private UIRadioButton getrdTallied() {
		if (ivjrdTallied == null) {
			try {
				ivjrdTallied = new UIRadioButton();
				ivjrdTallied.setName("rdTallied");
				ivjrdTallied.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000523"));
				ivjrdTallied.setBounds(CompConsts.getXByBefore(getUILabel3(), 1), getUILabel3().getY(), CompConsts.getRbtnTxtWidth(ivjrdTallied.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdTallied;
	}

	private UIRadioButton getrdUnTallied() {
		if (ivjrdUnTallied == null) {
			try {
				ivjrdUnTallied = new UIRadioButton();
				ivjrdUnTallied.setName("rdUnTallied");
				ivjrdUnTallied.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000524"));
				ivjrdUnTallied.setBounds(CompConsts.getXByBefore(getrdTallied(), 1), getrdTallied().getY(), CompConsts.getRbtnTxtWidth(ivjrdUnTallied.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrdUnTallied;
	}

	/**
	 * 返回 sortPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getsortPanel() {
		if (ivjsortPanel == null) {
			try {
				ivjsortPanel = new UIPanel();
				ivjsortPanel.setName("sortPanel");
				ivjsortPanel.setLayout(null);
				// ivjsortPanel is already assigned, so these getsortPanel calls return the panel
				// under construction instead of building another.
				getsortPanel().add(getlabelSort(), getlabelSort().getName());
				getsortPanel().add(getrbCurrPlusAccsuj(), getrbCurrPlusAccsuj().getName());
				getsortPanel().add(getrbAccsujPlusCurr(), getrbAccsujPlusCurr().getName());

				int width = getrbAccsujPlusCurr().getX() + getrbAccsujPlusCurr().getWidth();
				int height = getrbAccsujPlusCurr().getY() + getrbAccsujPlusCurr().getHeight();

				ivjsortPanel.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUILabel7()), width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsortPanel;
	}

	/**
	 * 返回 SubjChooser 特性值。
	 * 
	 * @return nc.ui.gl.accbook.SubjChooser
	 */
	private SubjChooser getSubjChooser() {
		if (ivjSubjChooser == null) {
			try {
				ivjSubjChooser = new SubjChooser(ClientEnvironment.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(CompConsts.getEmptyX(), getYearPeriodDatePane1().getY()
						+ getYearPeriodDatePane1().getHeight() + CompConsts.getSpaceY());

				ivjSubjChooser.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubjChooser;
	}

	/**
	 * Start voucher number field, one gap right of the voucher type combo; UILabel2 and txtScope2
	 * follow it on the same row.
	 */
	private UITextField gettxtScope1() {
		if (ivjtxtScope1 == null) {
			try {
				ivjtxtScope1 = new UITextField();
				ivjtxtScope1.setName("txtScope1");
				ivjtxtScope1.setBounds(CompConsts.getXByBefore(getcbVoucherScope(), 1), getcbVoucherScope().getY(), CompConsts.getNumberWidth(), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtScope1;
	}

	/**
	 * End voucher number field, placed directly after UILabel2.
	 */
	private UITextField gettxtScope2() {
		if (ivjtxtScope2 == null) {
			try {
				ivjtxtScope2 = new UITextField();
				ivjtxtScope2.setName("txtScope2");
				ivjtxtScope2.setBounds(CompConsts.getXByBefore(getUILabel2(), 0), getUILabel2().getY(), CompConsts.getNumberWidth(), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtScope2;
	}

	/**
	 * Builds the null-layout pane in dependency order: the year/period pane and subject chooser
	 * first, since the later controls are positioned from their bounds, then the optional subject
	 * type pair, the remaining rows, the sort panel and the OK/cancel panel. It sets the dialog
	 * size itself, replacing the size initialize set before calling it.
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				getUIDialogContentPane().add(getYearPeriodDatePane1(), getYearPeriodDatePane1().getName());
				getUIDialogContentPane().add(getSubjChooser(), getSubjChooser().getName());

				// Stretches the date pane to the subject chooser's width so the two bordered
				// blocks line up.
				getYearPeriodDatePane1().setSize(getSubjChooser().getWidth(), getYearPeriodDatePane1().getHeight());

				getUIDialogContentPane().add(getivjsubjVerChooser(), null);

				// The subject type label and combo are added only when PXJZCheckUtils.isPxjz()
				// returns true; otherwise they are never placed, though getQryVO still reads the
				// combo.
				if (PXJZCheckUtils.isPxjz()) {
					getUIDialogContentPane().add(getLabelAccsubj(), getLabelAccsubj().getName());
					getUIDialogContentPane().add(getcbAccsubjType(), getcbAccsubjType().getName());
				}

				getUIDialogContentPane().add(getUILabel1(), getUILabel1().getName());
				getUIDialogContentPane().add(getcbVoucherScope(), getcbVoucherScope().getName());
				getUIDialogContentPane().add(gettxtScope1(), gettxtScope1().getName());
				getUIDialogContentPane().add(getUILabel2(), getUILabel2().getName());
				getUIDialogContentPane().add(gettxtScope2(), gettxtScope2().getName());
				getUIDialogContentPane().add(getUILabel3(), getUILabel3().getName());
				getUIDialogContentPane().add(getrdTallied(), getrdTallied().getName());
				getUIDialogContentPane().add(getrdUnTallied(), getrdUnTallied().getName());
				getUIDialogContentPane().add(getrdAll(), getrdAll().getName());
				getUIDialogContentPane().add(getUILabel7(), getUILabel7().getName());
				getUIDialogContentPane().add(getUIRefPane1(), getUIRefPane1().getName());
				getUIDialogContentPane().add(getCkIncludeError(), getCkIncludeError().getName());
				getUIDialogContentPane().add(getsortPanel(), getsortPanel().getName());

				// Dialog width is derived from the subject chooser and height from the sort panel,
				// the last row added before the buttons.
				int width = getDlgWidth(getSubjChooser());
				int height = getDlgHeight(getsortPanel());

				UIPanel btnPane = DlgComponent.getDlgOKPanel(getSubjChooser(), getsortPanel(), getbnOk(), getbnCancel());
				getUIDialogContentPane().add(btnPane);

				setSize(width, height);

			} catch (java.lang.Throwable ivjExc) {
				// On failure the error is shown and a plain text field is added to whatever part
				// of the pane was already built.
				handleException(ivjExc);
				ivjUIDialogContentPane.add(getJTextField(), null);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * Voucher type label at the left margin on the row after the version chooser; the voucher
	 * combo and number fields take their row from it.
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000525"));
				ivjUILabel1.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getYByBefore(getivjsubjVerChooser()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private UILabel getUILabel2() {
		if (ivjUILabel2 == null) {
			try {
				ivjUILabel2 = new UILabel();
				ivjUILabel2.setName("UILabel2");
				ivjUILabel2.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000081"));
				ivjUILabel2.setBoundsAutoSize(CompConsts.getXByBefore(gettxtScope1(), 0), gettxtScope1().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel2;
	}

	/**
	 * Label on the row after UILabel1; the tally scope radios are placed from it.
	 */
	private UILabel getUILabel3() {
		if (ivjUILabel3 == null) {
			try {
				ivjUILabel3 = new UILabel();
				ivjUILabel3.setName("UILabel3");
				ivjUILabel3.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000526"));
				ivjUILabel3.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUILabel1()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel3;
	}

	/**
	 * Label on the row after UILabel3; the operator reference, include-error box and sort panel
	 * are placed from it.
	 */
	private UILabel getUILabel7() {
		if (ivjUILabel7 == null) {
			try {
				ivjUILabel7 = new UILabel();
				ivjUILabel7.setName("UILabel7");
				ivjUILabel7.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000527"));
				ivjUILabel7.setBoundsAutoSize(CompConsts.getEmptyX(), CompConsts.getYByBefore(getUILabel3()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel7;
	}

	private UIRefPane getUIRefPane1() {
		if (ivjUIRefPane1 == null) {
			try {
				ivjUIRefPane1 = new UIRefPane();
				ivjUIRefPane1.setName("UIRefPane1");
				ivjUIRefPane1.setBounds(CompConsts.getXByBefore(getUILabel7(), 0), getUILabel7().getY(), CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
				ivjUIRefPane1.setRefNodeName("权限操作员");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIRefPane1;
	}

	/**
	 * 返回 ckIncludeError 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getCkIncludeError() {
		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new nc.ui.pub.beans.UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")
						+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
				ivjckIncludeError.setVisible(true);
				ivjckIncludeError.setBounds(CompConsts.getXByBefore(getUIRefPane1(), 1), getUIRefPane1().getY(), CompConsts.getCbxTxtWidth(ivjckIncludeError.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}

	/**
	 * 返回 YearPeriodDatePane1 特性值。
	 * 
	 * @return nc.ui.glcom.control.YearPeriodDatePane
	 */
	private YearPeriodDatePane getYearPeriodDatePane1() {
		if (ivjYearPeriodDatePane1 == null) {
			try {
				ivjYearPeriodDatePane1 = new YearPeriodDatePane();
				ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
				ivjYearPeriodDatePane1.refresh(pk_loginGlorgbook);
				ivjYearPeriodDatePane1.setBeginyear(((GlorgbookExtVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook")).getPeriodYear());
				ivjYearPeriodDatePane1.setEndyear(((GlorgbookExtVO) ClientEnvironment.getInstance()
						.getValue("pk_glorgbook")).getPeriodYear());
				ivjYearPeriodDatePane1.setBeginperiod(((GlorgbookExtVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook")).getPeriodMonth());
				ivjYearPeriodDatePane1.setEndperiod(((GlorgbookExtVO) ClientEnvironment.getInstance()
						.getValue("pk_glorgbook")).getPeriodMonth());
				ivjYearPeriodDatePane1.setShowMode(0);
				ivjYearPeriodDatePane1.setBounds(CompConsts.getEmptyX(), CompConsts.getEmptyY(), CompConsts
						.getYearPeriodDatePaneWidth(), CompConsts.getYearPeriodDatePaneHeight());
				ivjYearPeriodDatePane1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYearPeriodDatePane1;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace();
		MessageDialog.showErrorDlg(
				this,
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"),
				exception.toString());
	}

	/**
	 * Registers the shared handler on the eight action sources; the version chooser listener is
	 * added separately at the end of initialize.
	 */
	private void initConnections() throws java.lang.Exception {
		getrdTallied().addActionListener(ivjEventHandler);
		getrdUnTallied().addActionListener(ivjEventHandler);
		getrdAll().addActionListener(ivjEventHandler);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrbCurrPlusAccsuj().addActionListener(ivjEventHandler);
		getrbAccsujPlusCurr().addActionListener(ivjEventHandler);
		getCkIncludeError().addActionListener(ivjEventHandler);
	}

	/**
	 * Loads voucher types for the login book and decides which the user may see: when data power
	 * is in use for voucher types, pks holds the keys DataPowerServ permits for the current user
	 * and the book's company; otherwise pks holds every loaded type's key. The combo then gets a
	 * blank first entry followed by each loaded type whose key is in pks, in typevos order.
	 */
	private void initData() {
		try {
			initAccsubjItem();
			java.lang.String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
					"pk_glorgbook")).getPrimaryKey();

			typevos = VoucherTypeDataCache.getInstance().getVouchertypeBypkOrgBook(pk_loginGlorgbook);

			if (DataPowerServ.isUsedDataPowerByOrgTypeCode("bd_vouchertype", "凭证类别", "2", pk_loginGlorgbook)) {
				pks = DataPowerServ.hasPowerForGlOrgType("2", pk_loginGlorgbook,
						"bd_vouchertype", "凭证类别", ClientEnvironment.getInstance().getUser().getPrimaryKey(),
						BDGLOrgBookAccessor.getPk_corp(pk_loginGlorgbook));
			}else{// 未启用数据权限时取全部凭证类别
				pks=new String[typevos.length];
				for(int i=0;i<typevos.length;i++){
					pks[i]=typevos[i].getPk_vouchertype();
				}
			}
		} catch (Exception e) {
			handleException(e);
		}
		// Example: loaded types A, B and C with pks holding the keys of C and A give the entries
		// blank, A, C; with pks null all three are listed.
		getcbVoucherScope().addItem("", "");
		for (int i = 0; typevos != null && i < typevos.length; i++) {
			if (pks != null) {
				for (int j = 0; j < pks.length; j++) {
					if (typevos[i].getPk_vouchertype().equals(pks[j])) {
						getcbVoucherScope().addItem(typevos[i].getVouchtypename(), typevos[i].getPk_vouchertype());
						break;
					}
				}
			} else
				getcbVoucherScope().addItem(typevos[i].getVouchtypename(), typevos[i].getPk_vouchertype());
		}
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("QueryDlg");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(615, 573);
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		initData();
		setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000325"));
		getrdTallied().setSelected(true);
		getrdUnTallied().setSelected(false);
		getrdAll().setSelected(false);
		getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
	}

	/**
	 * Standalone launcher: shows the dialog modally and exits the JVM when the window closes.
	 * Because the dialog is modal, show blocks until it is hidden, so the inset adjustment and the
	 * second setVisible run only after that.
	 */
	public static void main(String[] args) {
		try {
			QueryDlg aQueryDlg;
			aQueryDlg = new QueryDlg();
			aQueryDlg.setModal(true);
			aQueryDlg.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aQueryDlg.show();
			Insets insets = aQueryDlg.getInsets();
			aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left + insets.right, aQueryDlg.getHeight() + insets.top + insets.bottom);
			aQueryDlg.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Keeps the two sort radios exclusive by hand, since they share no ButtonGroup here.
	 */
	public void rbAccsujPlusCurr_ActionPerformed(ActionEvent actionEvent) {
		getrbCurrPlusAccsuj().setSelected(false);
		getrbAccsujPlusCurr().setSelected(true);
	}

	public void rbCurrPlusAccsuj_ActionPerformed(ActionEvent actionEvent) {
		getrbCurrPlusAccsuj().setSelected(true);
		getrbAccsujPlusCurr().setSelected(false);
	}

	/**
	 * Forces rdAll on even if the click toggled it off, clears the other two radios and ticks the
	 * include-error box.
	 */
	public void rdAll_ActionPerformed(ActionEvent e) {

		if (e.getSource() == getrdAll()) {
			getrdAll().setSelected(true);
			getrdTallied().setSelected(false);
			getrdUnTallied().setSelected(false);
			getCkIncludeError().setSelected(true);
		}

	}

	/**
	 * Same pattern for the tallied radio, but it clears the include-error box, in line with
	 * connEtoC8.
	 */
	public void rdTallied_ActionPerformed(ActionEvent e) {
		if (e.getSource() == getrdTallied()) {
			getrdAll().setSelected(false);
			getrdTallied().setSelected(true);
			getrdUnTallied().setSelected(false);
			getCkIncludeError().setSelected(false);
		}
	}

	/**
	 * Unlike the other two handlers, this one acts only when the click left rdUnTallied selected;
	 * it then clears the others and ticks include-error.
	 */
	public void rdUnTallied_ActionPerformed(ActionEvent e) {
		if (e.getSource() == getrdUnTallied()) {
			if (getrdUnTallied().isSelected()) {
				getrdAll().setSelected(false);
				getrdUnTallied().setSelected(true);
				getrdTallied().setSelected(false);
				getCkIncludeError().setSelected(true);
			}
		}
	}

	/**
	 * Fixed-bounds text field used only by the failure branch of getUIDialogContentPane.
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(new Rectangle(14, 164, 290, 20));
		}
		return jTextField;
	}

}
