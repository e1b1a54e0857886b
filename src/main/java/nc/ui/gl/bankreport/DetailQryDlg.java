/*
 * Query-condition dialog that collects a ledger book, either an accounting period range or a date
 * range, subjects, assist-accounting conditions, a currency and several option checkboxes, then
 * packs them into a GlQueryVO. Every control is created lazily by its getter and placed with
 * absolute coordinates relative to a control built earlier, so the getters form a dependency chain
 * that getUIDialogContentPane walks in order. initialize builds the pane, wires IvjEventHandler,
 * then loads defaults from the login book held in ClientEnvironment. Picking another book in the
 * reference pane refreshes the currency list, subject chooser, period chooser and assist chooser
 * for that book. The OK handler validates the year span and closes; getqryVO reads the current
 * control state into a fresh VO, raising the start to the book's start period or date. The
 * isLocalFrac field is the state shared between currency loading and VO building.
 */
package nc.ui.gl.bankreport;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.UIManager;

import nc.itf.fi.pub.Accperiod;
import nc.itf.gl.bankreport.BankAssVO;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Serves as its own ActionListener only for the two checkboxes registered at the end of
 * initialize; every other control reports through the IvjEventHandler instance instead.
 */
public class DetailQryDlg extends nc.ui.pub.beans.UIDialog implements nc.ui.pub.beans.UIDialogListener,ActionListener {
  private UIButton ivjbnCancel = null;
  private UIButton ivjbnOk = null;
  private UICheckBox ivjckRealTimeVoucher = null;
  private UICheckBox ivjckShowZeroAmount = null;
  private UICheckBox ivjckUntallied = null;
  private UICheckBox ivjckerroVouch = null;
  private nc.ui.gl.accbook.DateChooser ivjDateChooser = null;
  private YearPeriodDatePane ivjPeriodChooser = null;
  private javax.swing.JPanel ivjUIDialogContentPane = null;
  private UILabel ivjUILabel1 = null;
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private UILabel ivjLabel = null;
  private nc.ui.pub.beans.UIRadioButton ivjrbDate = null;
  private nc.ui.pub.beans.UIRadioButton ivjrbPeriod = null;
  /**
   * Set by initCurrTypeData whenever the selected book's currtypesys is nonzero; it adds an extra
   * currency entry and is copied into the query VO by getqryVO.
   */
  private boolean isLocalFrac = false;
  private nc.ui.glcom.control.GlComboBox ivjCurrType = null;
  private UILabel ivjUILabel11 = null;
  private UICheckBox ivjckSettlementInfo = null;
  private nc.ui.gl.accbook.SubjChooser ivjSubjChooser = null;

  //科目范围(null表示全部)
  private String wherePart;
   private nc.ui.pub.beans.UIPanel ivjUIPanel1 = null;
  private nc.ui.pub.beans.UIComboBox ivjcbDateType = null;
  private UILabel ivjUILabel12 = null;
  private nc.ui.pub.beans.UILabel ivjUILabel121 = null;
  private nc.ui.pub.beans.UIPanel ivjUIPanel11 = null;
  /**
   * Replaced by a new instance on every getqryVO call, so a VO handed out earlier is never
   * modified afterwards.
   */
  private nc.vo.glcom.balance.GlQueryVO ivjqryVO = null;
  /**
   * Rebuilt only when the assist chooser returns results; when it returns none, the array from an
   * earlier call stays in this field untouched.
   */
  GLQueryObj[] qryObjs = null;
  private nc.ui.gl.bankreport.AssChooser ivjass = null;
  private UIRefPane UIRefPane = null;

/**
 * Dispatches by comparing the event source with the lazily created controls; the getters always
 * return the same cached instance once built, so identity comparison is enough to route each event
 * to its connEtoC wrapper.
 */
class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, nc.ui.pub.beans.ValueChangedListener {
public void valueChanged(ValueChangedEvent event) {
if (event.getSource() == DetailQryDlg.this.getUIRefPane()) {
	DetailQryDlg.this.connEtoC5(event);
}
}
		public void actionPerformed(
			java.awt.event.ActionEvent e) {
			if (e.getSource() == DetailQryDlg.this.getrbPeriod()) {
				connEtoC1(e);
			}
			if (e.getSource() == DetailQryDlg.this.getrbDate()) {
				connEtoC2(e);
			}
			if (e.getSource() == DetailQryDlg.this.getbnOk()) {
				connEtoC3(e);
			}
			if (e.getSource() == DetailQryDlg.this.getbnCancel()) {
				connEtoC4(e);
			}
		};
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == DetailQryDlg.this.getcbDateType()) {
				connEtoC6(e);
			}
		};
	}

/**
 * DetailQryDlg 构造子注解。
 */
public DetailQryDlg() {
	initialize();
}

/**
 * Keeps the two checkboxes in the top panel consistent: ivjckerroVouch is usable only while
 * ckUntallied is checked, and unchecking ckUntallied also clears and disables it.
 */
public  void actionPerformed(ActionEvent event) {
  if(event.getSource().equals(this.getckUntallied())){
       if(this.getckUntallied().isSelected()){
          this.getIvjckerroVouch().setSelected(true);
          this.getIvjckerroVouch().setEnabled(true);
       }else{
          this.getIvjckerroVouch().setSelected(false);
          this.getIvjckerroVouch().setEnabled(false);
       }
  }
 // The reverse link: checking ivjckerroVouch forces ckUntallied on, while unchecking it leaves
 // ckUntallied alone. Programmatic setSelected does not fire an ActionEvent in Swing, so these
 // updates do not loop back into this method.
 if(event.getSource().equals(this.getIvjckerroVouch())){
      if(this.getIvjckerroVouch().isSelected()){
          this.getckUntallied().setSelected(true);  
      }
  }

}


/**  
 * DetailQryDlg 构造子注解。
 * @param parent java.awt.Container
 */
public DetailQryDlg(java.awt.Container parent) {
	super(parent);
	initialize();
}
	/**
	 * wherePart must be stored before initialize, because getSubjChooser passes it to the subject
	 * chooser when it is built, and initialize uses it to decide whether the date-type panel is
	 * shown.
	 */
	public DetailQryDlg(java.awt.Container parent, String subjWherePart) {
		super(parent);
		wherePart = subjWherePart;
		initialize();
	}
/**
 * DetailQryDlg 构造子注解。
 * @param owner java.awt.Frame
 */
  public DetailQryDlg(Frame owner) {
    // Does not call initialize, so no content pane, listeners or defaults exist after this
    // constructor; the same holds for the (Frame, String) constructor below.
    super(owner);
  }
/**
 * DetailQryDlg 构造子注解。
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
  public DetailQryDlg(Frame owner, String title) {
    super(owner, title);
  }

public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
	closeCancel();
}
/**
 * Leaves the dialog open and returns on any failed check; only a request that passes all of them
 * reaches closeOK.
 */
public void bnOk_ActionPerformed(ActionEvent actionEvent) {
  //	操作者不可缺省已使用科目
	if (getSubjChooser().getResultSubjKeys() == null) {
		MessageDialog.showErrorDlg(
			this,
			NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000009") ,
			NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000010") );
		return;
	}
	// Only the year fields are compared, so a range from 2019 through 2021 counts as 2 years
	// whatever the periods. A non-numeric year makes parseInt throw, which connEtoC3 catches, so
	// the dialog simply stays open.
	if( getrbPeriod().isSelected() &&
		(Integer.parseInt(getPeriodChooser().getEndyear())
			-  Integer.parseInt(getPeriodChooser().getBeginyear()) >
		  Accperiod.QUERY_YEAR_OVERTWO)){
		MessageDialog.showErrorDlg(
			this,
			NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315") ,
			"跨年仅支持十五年（含十五年）以内的查询！");
		return;
	}
	// Date mode applies the same limit to calendar years: 2019-12-31 to 2021-01-01 gives 2021 -
	// 2019 = 2, even though the span is just over a year.
	if( getrbDate().isSelected()){
		UFDate startDate = new UFDate(getDateChooser().getStartDate());
		UFDate endDate = new UFDate(getDateChooser().getEndDate());
		if( endDate.getYear() - startDate.getYear() > 
			Accperiod.QUERY_YEAR_OVERTWO){
				MessageDialog.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315") ,
					"跨年仅支持十五年（含十五年）以内的查询！");
				return;
		}
	}
	closeOK();
}
/**
 * Only SELECTED events are handled, so each combo change is processed once rather than once for
 * the deselected item as well.
 */
public void cbDateType_ItemStateChanged(ItemEvent itemEvent) {
	//	ComboBox变化时UIRadioButton同步
	if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
		// Matches the localized text of the second and third entries added in getcbDateType;
		// either one forces date mode and disables the period radio button. Choosing the first
		// entry re-enables the radio button but does not switch back to period mode.
		if ((getcbDateType().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("common","UC000-0003103")) ) || (getcbDateType().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("common","UC000-0003252")) ) ) {
			rbDate_ActionPerformed(null);
			getrbPeriod().setEnabled(false);
		} else {
			getrbPeriod().setEnabled(true);
		}
	}
}
/**
 * Each connEtoC wrapper catches every Throwable from its handler and passes it to handleException,
 * so an exception never reaches the Swing event thread.
 */
private void connEtoC1(ActionEvent actionEvent) {
	try {
		rbPeriod_ActionPerformed(actionEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent actionEvent) {
	try {
		rbDate_ActionPerformed(actionEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ActionEvent actionEvent) {
	try {
		bnOk_ActionPerformed(actionEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(ActionEvent actionEvent) {
	try {
		bnCancel_ActionPerformed(actionEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(ValueChangedEvent valueEvent) {
	try {
		glorgbook_Changed(valueEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(ItemEvent itemEvent) {
	try {
		cbDateType_ItemStateChanged(itemEvent);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Driven by the book reference pane; the new book's primary key is pushed, in this order, into the
 * currency combo, the subject chooser, the period chooser and the assist chooser. getPk_corp may
 * return null, and that null is then passed to setCorp.
 */
public void glorgbook_Changed(ValueChangedEvent event) {
	String pk_glorgbooks = getUIRefPane().getRefPK();
	initCurrTypeData(pk_glorgbooks);
	getSubjChooser().refreshData(pk_glorgbooks);
	getPeriodChooser().refresh(pk_glorgbooks);
	getass().setCorp(getPk_corp(pk_glorgbooks));
	getass().setTableModel();
	getass().refData();
}
public void dialogClosed(UIDialogEvent event) {
}
/**
 * 返回 AssChooser 特性值。
 * @return nc.ui.gl.bankreport.AssChooser
 */
private AssChooser getass() {
	if (ivjass == null) {
		try {
			ivjass = new nc.ui.gl.bankreport.AssChooser(ClientEnvironment.getInstance());
			ivjass.setName("AssChooser");
				 // Placed directly below the subject chooser, so building the assist chooser also
				 // builds the subject chooser.
				 ivjass.setLocation(getSubjChooser().getX(), CompConsts
				 .getYByBefore(getSubjChooser()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjass;
}
/**
 * 返回 bnCancel 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private UIButton getbnCancel() {
	if (ivjbnCancel == null) {
		try {
			ivjbnCancel = new nc.ui.pub.beans.UIButton();
			ivjbnCancel.setName("bnCancel");
			ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000012") );
			ivjbnCancel.setBounds(266, 421, 72, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbnCancel;
}
/**
 * 返回 bnOk 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private UIButton getbnOk() {
	if (ivjbnOk == null) {
		try {
			ivjbnOk = new nc.ui.pub.beans.UIButton();
			ivjbnOk.setName("bnOk");
			ivjbnOk.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000013") );
			ivjbnOk.setBounds(100, 421, 76, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbnOk;
}
/**
 * Return the cbDateType property value.
 * @return nc.ui.pub.beans.UIComboBox
 */
private nc.ui.pub.beans.UIComboBox getcbDateType() {
	if (ivjcbDateType == null) {
		try {
			ivjcbDateType = new nc.ui.pub.beans.UIComboBox();
			ivjcbDateType.setName("cbDateType");
			// Width is sized to fit the literal text, and the position follows UILabel12 inside
			// UIPanel11.
			ivjcbDateType.setBounds(CompConsts.getXByBefore(getUILabel12(), 0), getUILabel12().getY(), CompConsts.getSelWidth("制单日期"), CompConsts.getTextHeight());
			// The three entries are added in a fixed order; cbDateType_ItemStateChanged and
			// getqryVO identify the second and third by comparing against the same localized
			// strings.
			ivjcbDateType.addItem(NCLangRes.getInstance().getStrByID("common","UC000-0000669"));
			ivjcbDateType.addItem(NCLangRes.getInstance().getStrByID("common","UC000-0003103"));
			ivjcbDateType.addItem(NCLangRes.getInstance().getStrByID("common","UC000-0003252"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcbDateType;
}
/**
 * 返回 ckRealTimeVoucher 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getckRealTimeVoucher() {
	if (ivjckRealTimeVoucher == null) {
		try {
			ivjckRealTimeVoucher = new nc.ui.pub.beans.UICheckBox();
			ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
			ivjckRealTimeVoucher.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000014") );
			// Sits to the right of ivjckerroVouch in the top panel, which in turn sits right of
			// ckUntallied, which sits right of UILabel1.
			ivjckRealTimeVoucher.setBoundsAutoSize(
				CompConsts.getXByBefore(getIvjckerroVouch(),1),
				getIvjckerroVouch().getY());
			ivjckRealTimeVoucher.setBackground(CompConsts.getSmallPaneBgcolor());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjckRealTimeVoucher;
}
/**
 * 返回 ckSettlementInfo 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getckSettlementInfo() {
	if (ivjckSettlementInfo == null) {
		try {
			ivjckSettlementInfo = new nc.ui.pub.beans.UICheckBox();
			ivjckSettlementInfo.setName("ckSettlementInfo");
			ivjckSettlementInfo.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000015") );
			// Positioned to the right of the zero-amount checkbox, on the same row as the currency
			// combo.
			ivjckSettlementInfo.setBoundsAutoSize(
				CompConsts.getXByBefore(getckShowZeroAmount(),1),
				getckShowZeroAmount().getY());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjckSettlementInfo;
}
/**
 * 返回 ckShowZeroAmount 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getckShowZeroAmount() {
	if (ivjckShowZeroAmount == null) {
		try {
			ivjckShowZeroAmount = new nc.ui.pub.beans.UICheckBox();
			ivjckShowZeroAmount.setName("ckShowZeroAmount");
			ivjckShowZeroAmount.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000016") );
			ivjckShowZeroAmount.setBoundsAutoSize(
				CompConsts.getXByBefore(getCurrType(), 1),
				getCurrType().getY());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjckShowZeroAmount;
}
/**
 * 返回 ckUntallied 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
private UICheckBox getckUntallied() {
	if (ivjckUntallied == null) {
		try {
			ivjckUntallied = new nc.ui.pub.beans.UICheckBox();
			ivjckUntallied.setName("ckUntallied");
			ivjckUntallied.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000017") );
			ivjckUntallied.setBoundsAutoSize(
				CompConsts.getXByBefore(getUILabel1(), 1),
				getUILabel1().getY()
			);
			ivjckUntallied.setBackground(CompConsts.getSmallPaneBgcolor());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjckUntallied;
}
/**
 * 返回 CurrType 特性值。
 * @return nc.ui.glcom.control.GlComboBox
 */
private GlComboBox getCurrType() {
	if (ivjCurrType == null) {
		try {
			ivjCurrType = new nc.ui.glcom.control.GlComboBox();
			ivjCurrType.setName("CurrType");
			// Width is sized to fit the literal text, placed right after the UILabel11 caption.
			ivjCurrType.setBounds(CompConsts.getXByBefore(getUILabel11(), 0), getUILabel11().getY(), CompConsts.getSelWidth("所有币种"), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCurrType;
}
/**
 * 返回 DateChooser 特性值。
 * @return nc.ui.gl.accbook.DateChooser
 */
private nc.ui.gl.accbook.DateChooser getDateChooser() {
	if (ivjDateChooser == null) {
		try {
			ivjDateChooser = new nc.ui.gl.accbook.DateChooser();
			ivjDateChooser.setName("DateChooser");
			// Takes the period chooser's width at the moment it is built; during content-pane
			// construction this happens before the period chooser is resized, so it keeps the
			// chooser's initial width.
			ivjDateChooser.setBounds(CompConsts.getXByBefore(getrbDate(),0),
									getrbDate().getY(),
									getPeriodChooser().getWidth(),
									CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDateChooser;
}
/**
 * 返回 Label 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private UILabel getLabel() {
	if (ivjLabel == null) {
		try {
			ivjLabel = new nc.ui.pub.beans.UILabel();
			ivjLabel.setName("Label");
			ivjLabel.setToolTipText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000018") );
			ivjLabel.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000019") );
			ivjLabel.setBoundsAutoSize(CompConsts.getEmptyX(),CompConsts.getEmptyY());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel;
}
/**
 * 返回 PeriodChooser 特性值。
 * @return nc.ui.glcom.control.YearPeriodDatePane
 */
private YearPeriodDatePane getPeriodChooser() {
	if (ivjPeriodChooser == null) {
		try {
			ivjPeriodChooser = new nc.ui.glcom.control.YearPeriodDatePane();
			ivjPeriodChooser.setName("PeriodChooser");
			ivjPeriodChooser.setBorder(CompConsts.getSmallPaneBorder());
			ivjPeriodChooser.setBounds(CompConsts.getXByBefore(getrbPeriod(),0),
										getrbPeriod().getY()
										,CompConsts.getYearPeriodDatePaneNoRtbWidth(),
										CompConsts.getYearPeriodDatePaneHeight());
			// The same ClientEnvironment value is cast both to GlorgbookVO here and to
			// GlorgbookExtVO below. Begin and end are both set to the login book's current year
			// and month, so the default range covers a single period.
			String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			ivjPeriodChooser.refresh(pk_loginGlorgbook);
			ivjPeriodChooser.setBeginyear(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodYear());
			ivjPeriodChooser.setEndyear(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodYear());
			ivjPeriodChooser.setBeginperiod(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodMonth());
			ivjPeriodChooser.setEndperiod(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodMonth());
			ivjPeriodChooser.setShowMode(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPeriodChooser;
}
/**
 * 根据界面条件构造查询VO。
 * @return nc.vo.glcom.balance.GlQueryVO
 */
public GlQueryVO getqryVO() {
	// Builds a fresh query VO on each call, after the assist chooser's editing is stopped so a
	// cell still being edited is included in getAssResults. Any exception goes to handleException,
	// is shown to the user, and null is returned instead of the partly filled VO.
	try {
// 按辅助核算条件取数		
		// 停止辅助取数组件编辑
		getass().stopEditing();
		
		ivjqryVO = new GlQueryVO();
		String pk_glorgbook = getUIRefPane().getRefPK();
		// 会计期间或日期区间
		String[] startYP;
		// The radio button decides the mode; the period branch and the date branch each fill
		// different VO fields.
		ivjqryVO.setQueryByPeriod(getrbPeriod().isSelected());
		if (getrbPeriod().isSelected())
		{
			startYP = new String[2];
			startYP[0] = getPeriodChooser().getBeginyear();
			startYP[1] = getPeriodChooser().getBeginperiod();

			ivjqryVO.setUserData(startYP);

			// Holds the book's start year in element 0 and its start period in element 1; the
			// chosen range is raised so it never begins before them, using lexicographic string
			// comparison.
			String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(pk_glorgbook, "2002");
			// Example with a start of 2020/03: a chosen begin of 2019/11 becomes 2020/03, 2020/01
			// becomes 2020/03, and 2021/02 is kept as is.
			if(startPeriod[0].compareTo(getPeriodChooser().getBeginyear())>0){
			     ivjqryVO.setYear(startPeriod[0]);
			     ivjqryVO.setPeriod(startPeriod[1]);
            }else if(startPeriod[0].compareTo(getPeriodChooser().getBeginyear())==0){
                ivjqryVO.setYear(startPeriod[0]);
				if(startPeriod[1].compareTo(getPeriodChooser().getBeginperiod())>0)
				     ivjqryVO.setPeriod(startPeriod[1]);
                 else ivjqryVO.setPeriod(getPeriodChooser().getBeginperiod());
            }else {
			     ivjqryVO.setYear(getPeriodChooser().getBeginyear());
			     ivjqryVO.setPeriod(getPeriodChooser().getBeginperiod());
            }
            
            // The end is raised the same way: with a start of 2020/03, a chosen end of 2019/12 or
            // 2020/02 becomes 2020/03, while 2020/06 is kept.
            if(startPeriod[0].compareTo(getPeriodChooser().getEndyear())>0){
                 ivjqryVO.setEndYear(startPeriod[0]);
                 ivjqryVO.setEndPeriod(startPeriod[1]);
            }else if(startPeriod[0].compareTo(getPeriodChooser().getEndyear())==0){
                 ivjqryVO.setEndYear(getPeriodChooser().getEndyear());
				 if(startPeriod[1].compareTo(getPeriodChooser().getEndperiod())>0)
                	ivjqryVO.setEndPeriod(startPeriod[1]);
                 else ivjqryVO.setEndPeriod(getPeriodChooser().getEndperiod());
            }else{
                 ivjqryVO.setEndYear(getPeriodChooser().getEndyear());
			     ivjqryVO.setEndPeriod(getPeriodChooser().getEndperiod());
            }
			// The end date always comes from the period chooser, whatever end year and period were
			// chosen above.
			ivjqryVO.setEndDate(getPeriodChooser().getEnddate());
			// User data keeps the begin year and period as chosen, not the raised values, so the
			// caller can still see the original selection.
			ivjqryVO.setUserData(startYP);
		}
		else
		{
			// The start date is raised to the book's start date ("GL" parameter) when it is
			// earlier; the end date is passed through unchanged.
			UFDate startDate = GLParaDataCache.getInstance().getStartDate(
					pk_glorgbook, "GL");
			String date = getDateChooser().getStartDate();
		    if (new UFDate(date).before(startDate))
		      ivjqryVO.setDate(startDate);
		    else
			  ivjqryVO.setDate(new UFDate(date));

			ivjqryVO.setEndDate(new UFDate(getDateChooser().getEndDate()));
			// In date mode the user data is the raw start-date string rather than a year/period
			// array.
			ivjqryVO.setUserData(date);
		}
		// The query always targets exactly one book, which also serves as the base book.
		String[] s = new String[1];
		s[0] = pk_glorgbook;

		ivjqryVO.setPk_glorgbook(s);	ivjqryVO.setBaseGlOrgBook(pk_glorgbook);
		// 科目
 		ivjqryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());
		// 科目编码
		ivjqryVO.setAccsubjCode(getSubjChooser().getResultSubjCodes());
		// 币种
			Object currtype = getCurrType().getSelectedUserData();
			// The constant entries ("all" and "local", and the extra one when isLocalFrac is set)
			// carry null user data, so choosing them sends a null currency key with only the
			// display name set.
			ivjqryVO.setPk_currtype(currtype == null ? null
					: ((nc.vo.bd.b20.CurrtypeVO) currtype).getPk_currtype());

		ivjqryVO.setCurrTypeName(getCurrType().getSelectedItem().toString());

		ivjqryVO.setLocalFrac(isLocalFrac);
		// The VO flag is the inverse of the checkbox state: checking "show zero amount" sets it
		// false.
		ivjqryVO.setShowZeroAmountRec(!getckShowZeroAmount().isSelected());
		// 展示未记账
		ivjqryVO.setIncludeUnTallyed(getckUntallied().isSelected());
        // 展示错误凭证
        ivjqryVO.setIncludeError(getIvjckerroVouch().isSelected());
		// 联查凭证实时显示
		ivjqryVO.setRealtimeVoucher(getckRealTimeVoucher().isSelected());
		ivjqryVO.setNeedCheckData(getckSettlementInfo().isSelected());
			ivjqryVO.getFormatVO().setCombineOppositeSubj(true);
			ivjqryVO.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		
		// 为查询凭证作的处理
		if(getUIPanel11().isVisible() && getcbDateType().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("common","UC000-0003103"))){
			ivjqryVO.setIsQueryBySignatureDate(new UFBoolean(true));
		}
		// The settlement-date flag checks only the third combo entry, without the panel visibility
		// test.
		if(getcbDateType().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("common","UC000-0003252"))){
			ivjqryVO.setIsQueryBySettleDate(new UFBoolean(true));
		}
		// Results come after stopEditing above, so a value still being typed into the assist table
		// is part of them.
		BankAssVO[] bassvos = getass().getAssResults();
		if(bassvos == null || bassvos.length<1){
		ivjqryVO.setAssVos(null);
		}else{
			qryObjs = new GLQueryObj[bassvos.length];
			for (int i = 0; bassvos != null && i < bassvos.length; i++) {
						qryObjs[i] = new GLQueryObj();
						qryObjs[i].setType(bassvos[i].getType());
						qryObjs[i].setTypeName(bassvos[i].getTypeName());
						qryObjs[i].setHeadEle(bassvos[i].isHeadEle());
						// Three cases: a non-head element with a range is converted through
						// AssCodeConstructor.dealAssVO; a missing range becomes a single AssVO
						// with the type and a null value; a head element with a range is passed
						// through as given.
						if (!bassvos[i].isHeadEle() && bassvos[i].getValueRange() != null) {
							qryObjs[i].setValueRange(AssCodeConstructor.dealAssVO(bassvos[i].getValueRange()
									, bassvos[i].isHeadEle()));
						}
						// 未指定取值范围时按核算类型查全部
						else if(bassvos[i].getValueRange() == null){
							AssVO[] assVOs = new AssVO[1];
							AssVO assvoTemp = new AssVO();
							assvoTemp.setPk_Checktype(bassvos[i].getType());
							assvoTemp.setPk_Checkvalue(null);
							assVOs[0] = assvoTemp;
							qryObjs[i].setValueRange(assVOs);
						}else{
							qryObjs[i].setValueRange(bassvos[i].getValueRange());
						}
			}
			// Only this branch writes query objects into the format VO; with no assist results the
			// VO gets null assist VOs instead.
			ivjqryVO.getFormatVO().setQryObjs(qryObjs);	
		} 
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
		MessageDialog.showErrorDlg(this, null,
			ivjExc.getMessage() == null ? ivjExc.toString() : ivjExc.getMessage());
		return null;
	}
	return ivjqryVO;
}
/**
 * Return the rbDate property value.
 * @return nc.ui.pub.beans.UIRadioButton
 */
private nc.ui.pub.beans.UIRadioButton getrbDate() {
	if (ivjrbDate == null) {
		try {
			ivjrbDate = new nc.ui.pub.beans.UIRadioButton();
			ivjrbDate.setName("rbDate");
			ivjrbDate.setText("");
			// Placed directly below rbPeriod with the same width and a fixed height of 28.
			ivjrbDate.setBounds(getrbPeriod().getX(),
								CompConsts.getYByBefore(getrbPeriod()),
								getrbPeriod().getWidth(),
								28);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjrbDate;
}
/**
 * Return the rbPeriod property value.
 * @return nc.ui.pub.beans.UIRadioButton
 */
private nc.ui.pub.beans.UIRadioButton getrbPeriod() {
	if (ivjrbPeriod == null) {
		try {
			ivjrbPeriod = new nc.ui.pub.beans.UIRadioButton();
			ivjrbPeriod.setName("rbPeriod");
			ivjrbPeriod.setText("");
			// Sits below the book label, with height matching the period pane so the button lines
			// up with it.
			ivjrbPeriod.setBounds(getLabel().getX(),
								  CompConsts.getYByBefore(getLabel()),
								  CompConsts.getRbtnWidth(),
								  CompConsts.getYearPeriodDatePaneHeight());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return ivjrbPeriod;
}
/**
 * 返回 SubjChooser 特性值。
 * @return nc.ui.gl.accbook.SubjChooser
 */
private nc.ui.gl.accbook.SubjChooser getSubjChooser() {
	if (ivjSubjChooser == null) {
		try {
			// Receives wherePart when it is built, so the subject range must already be set before
			// the first call to this getter.
			ivjSubjChooser = new nc.ui.gl.accbook.SubjChooser(ClientEnvironment.getInstance(),true,wherePart);
			ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(getrbDate().getX(),
											   CompConsts.getYByBefore(getrbDate()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSubjChooser;
}
/**
 * 返回 UIDialogContentPane 特性值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		try {
			ivjUIDialogContentPane = new javax.swing.JPanel();
			ivjUIDialogContentPane.setName("UIDialogContentPane");
			// With a null layout every child carries absolute bounds, which is why each getter
			// positions its control from one built earlier.
			ivjUIDialogContentPane.setLayout(null);

			getUIDialogContentPane().add(getLabel(), getLabel().getName());
			getUIDialogContentPane().add(getUIRefPane(), null);
			getUIDialogContentPane().add(getrbPeriod(), getrbPeriod().getName());
			getUIDialogContentPane().add(getPeriodChooser(), getPeriodChooser().getName());
			getUIDialogContentPane().add(getrbDate(), getrbDate().getName());
			getUIDialogContentPane().add(getDateChooser(), getDateChooser().getName());
			getUIDialogContentPane().add(getSubjChooser(), getSubjChooser().getName());
			// Narrows the period chooser so that, after the radio-button column and spacing, its
			// right edge lines up with the subject chooser.
			getPeriodChooser().setSize(
				getSubjChooser().getWidth()
					- CompConsts.getRbtnWidth()
					- CompConsts.getSpace(),
					getPeriodChooser().getHeight()
			);
			getUIDialogContentPane().add(getass(), getass().getName());
			getUIDialogContentPane().add(getUIPanel1(), getUIPanel1().getName());
			getUIDialogContentPane().add(getUILabel11(), getUILabel11().getName());
			getUIDialogContentPane().add(getCurrType(), getCurrType().getName());
			getUIDialogContentPane().add(getckShowZeroAmount(), getckShowZeroAmount().getName());
			getUIDialogContentPane().add(getckSettlementInfo(), getckSettlementInfo().getName());
			getUIDialogContentPane().add(getUIPanel11(), getUIPanel11().getName());
			UIPanel btnpanel  = DlgComponent.getDlgOKPanel(
				getSubjChooser(),
				getUIPanel11(), 
				getbnOk(),
				getbnCancel()
			);
			getUIDialogContentPane().add(btnpanel);
			// The dialog size is derived from the subject chooser's width and the bottom panel's
			// position, and replaces the fixed size set earlier in initialize.
			int width = getDlgWidth(getSubjChooser());
			int height = getDlgHeight(getUIPanel11());
			setSize(width,height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 返回 UILabel1 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private UILabel getUILabel1() {
	if (ivjUILabel1 == null) {
		try {
			ivjUILabel1 = new nc.ui.pub.beans.UILabel();
			ivjUILabel1.setName("UILabel1");
			ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000020") );
			// Top-left of UIPanel1, offset by the look-and-feel's inner border values.
			ivjUILabel1.setBoundsAutoSize(UIManager.getInt("InnerDlg.hEmptyBorder"),
										  UIManager.getInt("InnerDlg.vEmptyBorder"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel1;
}
/**
 * 返回 UILabel11 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private UILabel getUILabel11() {
	if (ivjUILabel11 == null) {
		try {
			ivjUILabel11 = new nc.ui.pub.beans.UILabel();
			ivjUILabel11.setName("UILabel11");
			ivjUILabel11.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000021") );
			//	左对齐
			ivjUILabel11.setBoundsAutoSize(getUIPanel1().getX(), CompConsts.getYByBefore(getUIPanel1()));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel11;
}
/**
 * 返回 UILabel12 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private UILabel getUILabel12() {
	if (ivjUILabel12 == null) {
		try {
			ivjUILabel12 = new nc.ui.pub.beans.UILabel();
			ivjUILabel12.setName("UILabel12");
			ivjUILabel12.setText(NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000022") );
			ivjUILabel12.setBoundsAutoSize(UIManager.getInt("InnerDlg.hEmptyBorder"),
										   UIManager.getInt("InnerDlg.vEmptyBorder"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel12;
}
/**
 * Return the UILabel121 property value.
 * @return nc.ui.pub.beans.UILabel
 */
private nc.ui.pub.beans.UILabel getUILabel121() {
	if (ivjUILabel121 == null) {
		try {
			ivjUILabel121 = new nc.ui.pub.beans.UILabel();
			ivjUILabel121.setName("UILabel121");
			ivjUILabel121.setText(NCLangRes.getInstance().getStrByID("common","UC001-0000006") );
			ivjUILabel121.setBoundsAutoSize(CompConsts.getXByBefore(getcbDateType(), 0), getcbDateType().getY());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel121;
}
/**
 * 返回 UIPanel1 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel1() {
	if (ivjUIPanel1 == null) {
		try {
				ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setBorder(CompConsts.getSmallPaneBorder());
				ivjUIPanel1.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjUIPanel1.setLayout(null);
				// Below the assist chooser, as wide as the subject chooser and one text row high
				// plus top and bottom borders.
				ivjUIPanel1.setBounds(getass().getX(),
										CompConsts.getYByBefore(getass()),
										getSubjChooser().getWidth(),
										CompConsts.getTextHeight()+
										UIManager.getInt("InnerDlg.vEmptyBorder")*2);
				ivjUIPanel1.add(getUILabel1(), getUILabel1().getName());
				ivjUIPanel1.add(getckUntallied(), getckUntallied().getName());
				ivjUIPanel1.add(getIvjckerroVouch(), getIvjckerroVouch().getName());
				ivjUIPanel1.add(getckRealTimeVoucher(), getckRealTimeVoucher().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
/**
 * Return the UIPanel11 property value.
 * @return nc.ui.pub.beans.UIPanel
 */
private nc.ui.pub.beans.UIPanel getUIPanel11() {
	if (ivjUIPanel11 == null) {
		try {
			ivjUIPanel11 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel11.setName("UIPanel11");
			ivjUIPanel11.setBorder(CompConsts.getSmallPaneBorder());
			ivjUIPanel11.setLayout(null);
			ivjUIPanel11.setBounds(
					getUILabel11().getX(),
					CompConsts.getYByBefore(getUILabel11()),
					getSubjChooser().getWidth(),
					UIManager.getInt("InnerDlg.vEmptyBorder") * 2
					 + CompConsts.getTextHeight());
					ivjUIPanel11.setBackground(CompConsts.getSmallPaneBgcolor());
					//制单日期选项是否可见
					ivjUIPanel11.setVisible(true);
			getUIPanel11().add(getUILabel12(), getUILabel12().getName());
			getUIPanel11().add(getcbDateType(), getcbDateType().getName());
			getUIPanel11().add(getUILabel121(), getUILabel121().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel11;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Must run after the controls exist; it calls the getters, which also create any control not yet
 * built.
 */
private void initConnections() throws Exception {
	getrbPeriod().addActionListener(this.ivjEventHandler);
	getrbDate().addActionListener(this.ivjEventHandler);
	getbnOk().addActionListener(this.ivjEventHandler);
	getbnCancel().addActionListener(this.ivjEventHandler);
	getcbDateType().addItemListener(this.ivjEventHandler);
	getUIRefPane().addValueChangedListener(ivjEventHandler);
}
/**
 * Rebuilds the currency combo for a book: the constant entries come first, the extra entry only
 * when isLocalFrac is set, then every currency with its CurrtypeVO as user data.
 */
private void initCurrTypeData(String pk_glorgbook)
{
	CurrtypeVO[] currTypes = null;
	getCurrType().removeAllItems();
	try
	{
		// The currency list is requested with a null company key, so it does not depend on the
		// book passed in.
		currTypes = CurrencyDataCache.getInstance()
				.getCurrencyVOBypkCorp(null);
		getCurrType().addItem(CurrTypeConst.ALL_CURRTYPE, null);
		getCurrType().addItem(CurrTypeConst.LOC_CURRTYPE, null);
            //是否需要显示组织本位币
		isLocalFrac = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getCurrtypesys()
					.intValue() != 0;
		if (isLocalFrac)
		{
			getCurrType().addItem(CurrTypeConst.AUX_CURRTYPE, null);
		}
		if (currTypes != null && currTypes.length != 0)
		{
			for (int i = 0; i < currTypes.length; i++)
			{
				getCurrType().addItem(currTypes[i].getCurrtypename(),
						currTypes[i]);
			}
			// The local-currency entry is selected only when at least one currency was loaded.
			getCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);
		}
	}
	catch (Exception e){
		e.printStackTrace();
		MessageDialog.showErrorDlg(this, null,
			e.getMessage() == null ? e.toString() : e.getMessage());
	}
}
/**
 * 初始化数据。
 */
private void initData() {
	// Defaults all come from the login book and login date; the book reference, currency list and
	// period chooser are all set for that same book.
	String pk_glorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	getUIRefPane().setPK(pk_glorgbook);
	initCurrTypeData(pk_glorgbook);
	getPeriodChooser().refresh(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());	//	刷新会计期间
	getDateChooser().setStartDate(ClientEnvironment.getInstance().getDate());	//	默认日期时默认会计日期
	getDateChooser().setEndDate(ClientEnvironment.getInstance().getDate());
	getrbPeriod().setSelected(true);
	getrbDate().setSelected(false);
	// Passing null is fine because the radio handlers never read their event argument.
	rbPeriod_ActionPerformed(null);
	//	设置不展示未记账
	getckUntallied().setSelected(false);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("DetailQryDlg");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Overridden when setContentPane builds the pane, since getUIDialogContentPane sets a
		// computed size.
		setSize(680, 687);
		setContentPane(getUIDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setTitle(NCLangRes.getInstance().getStrByID("common","UC000-0002782") );
	initData();
	getckRealTimeVoucher().setEnabled(true);
	// A non-null subject range shows the date-type panel; without one it stays hidden and its
	// combo keeps its first entry.
	if (wherePart != null) {
		setDateTypeChooserEnabled(true);
	} else {
		setDateTypeChooserEnabled(false);
	}
  //增加不展示未记账
  this.getckUntallied().addActionListener(this);
  this.getIvjckerroVouch().addActionListener(this);
}
/**
 * 启动该程序。
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		DetailQryDlg aDetailQryDlg;
		aDetailQryDlg = new DetailQryDlg();
		aDetailQryDlg.setModal(true);
		aDetailQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aDetailQryDlg.show();
		java.awt.Insets insets = aDetailQryDlg.getInsets();
		aDetailQryDlg.setSize(
			aDetailQryDlg.getWidth() + insets.left + insets.right,
			aDetailQryDlg.getHeight() + insets.top + insets.bottom);
		aDetailQryDlg.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
public void rbDate_ActionPerformed(ActionEvent actionEvent) {
	getrbDate().setSelected(true);
	getDateChooser().setEnabled(true);

	getrbPeriod().setSelected(false);
	// The period chooser is only made non-editable here, not disabled; rbPeriod_ActionPerformed
	// re-enables it and makes it editable again.
	getPeriodChooser().setEditable(false);
	return;

}
public void rbPeriod_ActionPerformed(ActionEvent actionEvent) {
	getrbPeriod().setSelected(true);
	getPeriodChooser().setEnabled(true);
	getPeriodChooser().setEditable(true);

	getrbDate().setSelected(false);
	getDateChooser().setEnabled(false);
	return;
}
/**
 * Controls only the visibility of the date-type panel; getqryVO tests that visibility before
 * setting the signature-date flag.
 */
public void setDateTypeChooserEnabled(boolean isEnabled) {
	getUIPanel11().setVisible(isEnabled);
}

/**
 * Single-selection tree reference over books that also lists sealed entries; its value-changed
 * event drives glorgbook_Changed.
 */
private UIRefPane getUIRefPane() {
	if (UIRefPane == null) {
		UIRefPane = new UIRefPane();
		// 帐簿主体参照
		GlbookorgTreeModel model = new GlbookorgTreeModel();
		model.setRefNodeName("账簿主体");
		model.setFunc_code("20023082");
		
		model.setSealedDataShow(true);// 显示封存帐套 
		UIRefPane.setRefModel(model);
		UIRefPane.setMultiSelectedEnabled(false);

		UIRefPane.setBounds(CompConsts.getXByBefore(getLabel(),0)
				, getLabel().getY()
				, CompConsts.getTextFieldMaxWidth()
				, CompConsts.getTextHeight());
		}
	return UIRefPane;
}
/**
 * 返回 ckerroVouch 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
public UICheckBox getIvjckerroVouch() {
	if (ivjckerroVouch == null) {
		try {
			ivjckerroVouch = new nc.ui.pub.beans.UICheckBox();
			ivjckerroVouch.setName("ivjckerroVouch");
			// Starts disabled; it becomes usable only when ckUntallied is checked.
			ivjckerroVouch.setEnabled(false);
			ivjckerroVouch.setBounds(new Rectangle(205, 3, 100, 22));
			String strTxt = nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000276");
			ivjckerroVouch.setText(strTxt);
			
			// These auto-sized bounds replace the fixed rectangle set just above, placing the
			// checkbox right after ckUntallied.
			ivjckerroVouch.setBoundsAutoSize(
				CompConsts.getXByBefore(getckUntallied(),1),
				getckUntallied().getY()
				);
			ivjckerroVouch.setBackground(CompConsts.getSmallPaneBgcolor());
		
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjckerroVouch;
}
/** 
 * 取账簿主体所属公司。
 * @return String
 */
public String getPk_corp(String Pk_orgbook){
  // Returns null when the lookup throws; the stack trace is printed and nothing is shown to the
  // user.
  String corp = null;
  try {
     corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook); 
  }catch (Exception ex) {
      ex.printStackTrace();
  }
  return corp;
}
}
