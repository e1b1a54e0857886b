package nc.ui.gl.assattributebanlance;

import javax.swing.JPanel;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.accbook.CorpChooserDlg;
import nc.ui.gl.beans.GLTextField;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * Query dialog that combines a period picker, a company chooser button, the query-object and
 * attribute lists, voucher options and a currency combo.
 */
public class QryDlg extends UIDialog implements UIDialogListener {
	private JPanel ivjUIDialogContentPane = null;
	private UIPanel ivjUIPanel1 = null;
	private UIButton ivjbnCorpChooser = null;
	private YearPeriodDatePane ivjYearPeriodDatePane1 = null;
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnOk = null;
	private CorpChooserDlg ivjCorpChooserDlg1 = null;
	/**
	 * A single handler serves all three buttons. The field initializer runs before the constructor
	 * body, so the handler exists by the time initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private nc.ui.pub.beans.UIPanel ivjbalanceRangeUIPanel = null;
	private GlComboBox ivjcbBalanceDirection = null;
	private GlComboBox ivjcbCurrtype = null;
	private UICheckBox ivjckRealTimeVoucher = null;
	private UICheckBox ivjckUntallied = null;
	private UIPanel ivjincludeVouchUIPanel = null;
	private UILabel ivjlabel1 = null;
	private UILabel ivjlabel11 = null;
	private GLTextField ivjtfBalanceFrom = null;
	private GLTextField ivjtfBalanceTo = null;
	private UILabel ivjUILabel121 = null;
	private UILabel ivjUILabel1211 = null;
	//是否本位币辅币核算。
	private boolean isLocalFrac = false;
	private ListPanel ivjListPanel1 = null;
	private final static int iAssBalanceUse = 0;
	private final static String SUBJECT = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031");
	private final static int iAssDetailUse = 1;
	/**
	 * Read only when the period pane is first built. It must hold its final value before
	 * getYearPeriodDatePane1 is first called, or the pane keeps the mode chosen from the earlier
	 * value.
	 */
	private int iUsedByBookStyle = iAssBalanceUse;
class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The getters return the cached button once it is built, so comparing against them
			// matches the registered source. A source matches at most one of these three
			// independent checks.
			if (e.getSource() == QryDlg.this.getbnCorpChooser())
				connEtoC1(e);
			if (e.getSource() == QryDlg.this.getbnOk())
				connEtoC2(e);
			if (e.getSource() == QryDlg.this.getbnCancel())
				connEtoC3(e);	
		};
	};
/**
 * QryDlg constructor comment.
 */
public QryDlg() {
	super();
	// Only the no-argument constructor calls initialize. Dialogs from the other constructors get
	// no components, listeners or currency data.
	initialize();
}
/**
 * QryDlg constructor comment.
 * @param parent java.awt.Container
 */
public QryDlg(java.awt.Container parent) {
	super(parent);
}
/**
 * QryDlg constructor comment.
 * @param parent java.awt.Container
 * @param title java.lang.String
 */
public QryDlg(java.awt.Container parent, java.lang.String title) {
	super(parent, title);
}
/**
 * QryDlg constructor comment.
 * @param owner java.awt.Frame
 */
public QryDlg(java.awt.Frame owner) {
	super(owner);
}
/**
 * QryDlg constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public QryDlg(java.awt.Frame owner, java.lang.String title) {
	super(owner, title);
}
public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	super.closeCancel();
}
public void bnCorpChooser_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// showModal blocks until the company chooser closes. The chooser's close event reaches
	// dialogClosed, which was registered in initConnections.
	getCorpChooserDlg1().showModal();
	return;
}
public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// The open cell edits of both lists are ended, so getqryVO reads the last values entered.
	getListPanel1().getQryObjectList1().fireStopEditing();
	getListPanel1().getAssAttributeList1().fireStopEditing();
	GLQueryObj[] objs = getListPanel1().getQryObjectList1().getTableModel().getQuryObjVOs();
	boolean hasSubj = false, hasAss = false;
	for (int i = 0; i < objs.length; i++) {
		hasSubj |= SUBJECT.equals(objs[i].getType()) && objs[i].getValueRange() != null && objs[i].getValueRange()[0].getPk_Checkvalue() != null;
		hasAss |= objs[i].getType() != null && !objs[i].getType().equals("") && !SUBJECT.equals(objs[i].getType());
	}
	// A subject with its values and an assistant type are needed, as the other assistant books' dialogs ask.
	if (!hasSubj || !hasAss) {
		MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
				NCLangRes.getInstance().getStrByID("20023030", hasSubj ? "UPP20023030-000194" : "UPP20023030-000188"));
		return;
	}
	closeOK();
}
/**
 * connEtoC1:  (bnCorpChooser.action.actionPerformed(java.awt.event.ActionEvent) --> QryDlg.bnCorpChooser_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
/* 警告：此方法将重新生成。 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	// Any Throwable from the handler goes to handleException instead of propagating to the event
	// thread. connEtoC2 and connEtoC3 follow the same pattern.
	try {
		// user code begin {1}
		// user code end
		this.bnCorpChooser_ActionPerformed(arg1);
		// user code begin {2}
		// user code end
	} catch (java.lang.Throwable ivjExc) {
		// user code begin {3}
		// user code end
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (bnOk.action.actionPerformed(java.awt.event.ActionEvent) --> QryDlg.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
/* 警告：此方法将重新生成。 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		// user code begin {1}
		// user code end
		this.bnOk_ActionPerformed(arg1);
		// user code begin {2}
		// user code end
	} catch (java.lang.Throwable ivjExc) {
		// user code begin {3}
		// user code end
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (bnCancel.action.actionPerformed(java.awt.event.ActionEvent) --> QryDlg.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
/* 警告：此方法将重新生成。 */
private void connEtoC3(java.awt.event.ActionEvent arg1) {
	try {
		// user code begin {1}
		// user code end
		this.bnCancel_ActionPerformed(arg1);
		// user code begin {2}
		// user code end
	} catch (java.lang.Throwable ivjExc) {
		// user code begin {3}
		// user code end
		handleException(ivjExc);
	}
}
/**
 * @param event nc.ui.pub.beans.UIDialogEvent
 */
public void dialogClosed(nc.ui.pub.beans.UIDialogEvent event) {


			// Receives the company chooser's close event and takes no action on it.
			return ;
}
/**
 * 返回 balanceRangeUIPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
/* 警告：此方法将重新生成。 */
private nc.ui.pub.beans.UIPanel getbalanceRangeUIPanel() {
	if (ivjbalanceRangeUIPanel == null) {
		try {
			ivjbalanceRangeUIPanel = new nc.ui.pub.beans.UIPanel();
			ivjbalanceRangeUIPanel.setName("balanceRangeUIPanel");
			ivjbalanceRangeUIPanel.setLayout(null);
			ivjbalanceRangeUIPanel.setBounds(265, 451, 326, 27);
			// The field is assigned before these calls, so the nested getbalanceRangeUIPanel calls
			// return the same instance instead of building it again. The other container getters
			// rely on the same order.
			getbalanceRangeUIPanel().add(getlabel11(), getlabel11().getName());
			getbalanceRangeUIPanel().add(getcbBalanceDirection(), getcbBalanceDirection().getName());
			getbalanceRangeUIPanel().add(gettfBalanceFrom(), gettfBalanceFrom().getName());
			getbalanceRangeUIPanel().add(getUILabel1211(), getUILabel1211().getName());
			getbalanceRangeUIPanel().add(gettfBalanceTo(), gettfBalanceTo().getName());
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjbalanceRangeUIPanel;
}
/**
 * 返回 bnCancel 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
/* 警告：此方法将重新生成。 */
private UIButton getbnCancel() {
	if (ivjbnCancel == null) {
		try {
			ivjbnCancel = new nc.ui.pub.beans.UIButton();
			ivjbnCancel.setName("bnCancel");
			ivjbnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000066"));
			ivjbnCancel.setLocation(351, 312);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjbnCancel;
}
/**
 * 返回 bnCorpChooser 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
/* 警告：此方法将重新生成。 */
private UIButton getbnCorpChooser() {
	if (ivjbnCorpChooser == null) {
		try {
			ivjbnCorpChooser = new nc.ui.pub.beans.UIButton();
			ivjbnCorpChooser.setName("bnCorpChooser");
			ivjbnCorpChooser.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000200"));
			ivjbnCorpChooser.setBounds(338, 14, 93, 12);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjbnCorpChooser;
}
/**
 * 返回 bnOk 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
/* 警告：此方法将重新生成。 */
private UIButton getbnOk() {
	if (ivjbnOk == null) {
		try {
			ivjbnOk = new nc.ui.pub.beans.UIButton();
			ivjbnOk.setName("bnOk");
			ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000054"));
			ivjbnOk.setLocation(253, 312);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjbnOk;
}
/**
 * 返回 cbBalanceDirection 特性值。
 * @return nc.ui.glcom.control.GlComboBox
 */
/* 警告：此方法将重新生成。 */
private GlComboBox getcbBalanceDirection() {
	if (ivjcbBalanceDirection == null) {
		try {
			ivjcbBalanceDirection = new nc.ui.glcom.control.GlComboBox();
			ivjcbBalanceDirection.setName("cbBalanceDirection");
			ivjcbBalanceDirection.setBounds(70, 6, 80, 20);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjcbBalanceDirection;
}
/**
 * 返回 cbCurrtype 特性值。
 * @return nc.ui.glcom.control.GlComboBox
 */
/* 警告：此方法将重新生成。 */
private GlComboBox getcbCurrtype() {
	if (ivjcbCurrtype == null) {
		try {
			ivjcbCurrtype = new nc.ui.glcom.control.GlComboBox();
			ivjcbCurrtype.setName("cbCurrtype");
			ivjcbCurrtype.setBounds(341, 3, 81, 20);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjcbCurrtype;
}
/**
 * 返回 ckRealTimeVoucher 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
/* 警告：此方法将重新生成。 */
private UICheckBox getckRealTimeVoucher() {
	if (ivjckRealTimeVoucher == null) {
		try {
			ivjckRealTimeVoucher = new nc.ui.pub.beans.UICheckBox();
			ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
			ivjckRealTimeVoucher.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000210"));
			ivjckRealTimeVoucher.setBounds(163, 3, 76, 22);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjckRealTimeVoucher;
}
/**
 * 返回 ckUntallied 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
/* 警告：此方法将重新生成。 */
private UICheckBox getckUntallied() {
	if (ivjckUntallied == null) {
		try {
			ivjckUntallied = new nc.ui.pub.beans.UICheckBox();
			ivjckUntallied.setName("ckUntallied");
			ivjckUntallied.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000320"));
			ivjckUntallied.setBounds(73, 3, 88, 22);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjckUntallied;
}
/**
 * 返回 CorpChooserDlg1 特性值。
 * @return nc.ui.gl.accbook.CorpChooserDlg
 */
/* 警告：此方法将重新生成。 */
private CorpChooserDlg getCorpChooserDlg1() {
	if (ivjCorpChooserDlg1 == null) {
		try {
			ivjCorpChooserDlg1 = new nc.ui.gl.accbook.CorpChooserDlg();
			ivjCorpChooserDlg1.setName("CorpChooserDlg1");
			// The chooser is built once and the same instance is reused on every button click.
			ivjCorpChooserDlg1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjCorpChooserDlg1;
}
/**
 * 返回 includeVouchUIPanel 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
/* 警告：此方法将重新生成。 */
private UIPanel getincludeVouchUIPanel() {
	if (ivjincludeVouchUIPanel == null) {
		try {
			ivjincludeVouchUIPanel = new nc.ui.pub.beans.UIPanel();
			ivjincludeVouchUIPanel.setName("includeVouchUIPanel");
			ivjincludeVouchUIPanel.setLayout(null);
			ivjincludeVouchUIPanel.setBounds(8, 282, 423, 27);
			getincludeVouchUIPanel().add(getlabel1(), getlabel1().getName());
			getincludeVouchUIPanel().add(getckUntallied(), getckUntallied().getName());
			getincludeVouchUIPanel().add(getckRealTimeVoucher(), getckRealTimeVoucher().getName());
			getincludeVouchUIPanel().add(getUILabel121(), getUILabel121().getName());
			getincludeVouchUIPanel().add(getcbCurrtype(), getcbCurrtype().getName());
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjincludeVouchUIPanel;
}
/**
 * 返回 label1 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
/* 警告：此方法将重新生成。 */
private UILabel getlabel1() {
	if (ivjlabel1 == null) {
		try {
			ivjlabel1 = new nc.ui.pub.beans.UILabel();
			ivjlabel1.setName("label1");
			ivjlabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000212"));
			ivjlabel1.setBounds(2, 3, 74, 22);
			// The label text is right-aligned against the control that follows it.
			ivjlabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjlabel1;
}
/**
 * 返回 label11 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
/* 警告：此方法将重新生成。 */
private UILabel getlabel11() {
	if (ivjlabel11 == null) {
		try {
			ivjlabel11 = new nc.ui.pub.beans.UILabel();
			ivjlabel11.setName("label11");
			ivjlabel11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000213"));
			ivjlabel11.setBounds(3, 6, 60, 20);
			ivjlabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjlabel11.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjlabel11;
}
/**
 * 返回 ListPanel1 特性值。
 * @return nc.ui.gl.assattributebanlance.ListPanel
 */
/* 警告：此方法将重新生成。 */
private ListPanel getListPanel1() {
	if (ivjListPanel1 == null) {
		try {
			ivjListPanel1 = new nc.ui.gl.assattributebanlance.ListPanel();
			ivjListPanel1.setName("ListPanel1");
			ivjListPanel1.setBounds(5, 29, 426, 193);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjListPanel1;
}
/**
 * @return nc.vo.glcom.balance.GlQueryVO
 */
public GlQueryVO getqryVO() {
	GlQueryVO qryVO = new GlQueryVO();
	qryVO.setQueryType("assattribalance");
	String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	qryVO.setBaseGlOrgBook(pk_glorgbook);
	qryVO.setPk_glorgbook(new String[] { pk_glorgbook });
	qryVO.setPk_corp(new String[] { BDGLOrgBookAccessor.getPk_corp(pk_glorgbook) });
	qryVO.setQueryByPeriod(getYearPeriodDatePane1().getSelectionState() == 0);
	qryVO.setUserData(new String[] { getYearPeriodDatePane1().getBeginyear(), getYearPeriodDatePane1().getBeginperiod() });
	qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
	qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
	qryVO.setDate(getYearPeriodDatePane1().getBegindate());
	qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
	qryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
	qryVO.setEndDate(getYearPeriodDatePane1().getEnddate());
	qryVO.setIncludeUnTallyed(getckUntallied().isSelected());
	qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
	// The local (and auxiliary) currency entries carry no currency key.
	qryVO.setCurrTypeName(getcbCurrtype().getSelectedItem().toString());
	Object currtype = getcbCurrtype().getSelectedUserData();
	qryVO.setPk_currtype(currtype instanceof CurrtypeVO ? ((CurrtypeVO) currtype).getPk_currtype() : null);
	qryVO.setLocalFrac(CurrTypeConst.AUX_CURRTYPE.equals(qryVO.getCurrTypeName()));
	// Each query object of the list; one whose type has ticked attributes is queried by those
	// attributes (its type marked as an attribute type), its documents summed by attribute value.
	java.util.Vector<GLQueryObj> v = new java.util.Vector<GLQueryObj>();
	GLQueryObj[] objs = getListPanel1().getQryObjectList1().getTableModel().getQuryObjVOs();
	for (int i = 0; i < objs.length; i++) {
		if (objs[i].getType() == null || objs[i].getType().equals(""))
			continue;
		GLQueryObj o = (GLQueryObj) objs[i].clone();
		o.setTypeName(o.getType());
		o.setAccEle(true);
		if (!SUBJECT.equals(o.getType()) && (o.getValueRange() == null || o.getValueRange()[0].getPk_Checkvalue() == null)) {
			// no value chosen: all the documents of the type
			AssVO all = new AssVO();
			all.setPk_Checktype(BdinfoManager.getBdInfoVObyName(o.getType()).getPk_bdinfo());
			all.setChecktypename(o.getType());
			all.setCheckvaluename("ALL");
			o.setValueRange(new AssVO[] { all });
		}
		AttrsValueVO[] attrs = SUBJECT.equals(o.getType()) ? null : getListPanel1().getAssAttributeList1().getChosenAttrs(o.getType());
		if (attrs != null) {
			o.setAttrsValues(attrs);
			o.setType(o.getType() + GlPubLangConstant.get$_2002GL57_UPP2002gl57_000000());
		}
		v.addElement(o);
	}
	GlQryFormatVO format = qryVO.getFormatVO();
	format.setQryObjs(v.toArray(new GLQueryObj[v.size()]));
	format.setShowHasBalanceButZeroOccur(true);
	format.setMultiCorpCombine(true);
	qryVO.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
	return qryVO;
}
/**
 * 返回 tfBalanceFrom 特性值。
 * @return nc.ui.gl.beans.GLTextField
 */
/* 警告：此方法将重新生成。 */
private GLTextField gettfBalanceFrom() {
	if (ivjtfBalanceFrom == null) {
		try {
			ivjtfBalanceFrom = new nc.ui.gl.beans.GLTextField();
			ivjtfBalanceFrom.setName("tfBalanceFrom");
			ivjtfBalanceFrom.setBounds(155, 6, 70, 20);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjtfBalanceFrom;
}
/**
 * 返回 tfBalanceTo 特性值。
 * @return nc.ui.gl.beans.GLTextField
 */
/* 警告：此方法将重新生成。 */
private GLTextField gettfBalanceTo() {
	if (ivjtfBalanceTo == null) {
		try {
			ivjtfBalanceTo = new nc.ui.gl.beans.GLTextField();
			ivjtfBalanceTo.setName("tfBalanceTo");
			ivjtfBalanceTo.setBounds(250, 6, 70, 20);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjtfBalanceTo;
}
/**
 * 返回 UIDialogContentPane 特性值。
 * @return javax.swing.JPanel
 */
/* 警告：此方法将重新生成。 */
private JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		try {
			ivjUIDialogContentPane = new javax.swing.JPanel();
			ivjUIDialogContentPane.setName("UIDialogContentPane");
			ivjUIDialogContentPane.setLayout(null);
			getUIDialogContentPane().add(getUIPanel1(), getUIPanel1().getName());
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 返回 UILabel121 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
/* 警告：此方法将重新生成。 */
private UILabel getUILabel121() {
	if (ivjUILabel121 == null) {
		try {
			ivjUILabel121 = new nc.ui.pub.beans.UILabel();
			ivjUILabel121.setName("UILabel121");
			ivjUILabel121.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000224"));
			ivjUILabel121.setBounds(277, 3, 64, 22);
			ivjUILabel121.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjUILabel121.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjUILabel121;
}
/**
 * 返回 UILabel1211 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
/* 警告：此方法将重新生成。 */
private UILabel getUILabel1211() {
	if (ivjUILabel1211 == null) {
		try {
			ivjUILabel1211 = new nc.ui.pub.beans.UILabel();
			ivjUILabel1211.setName("UILabel1211");
			ivjUILabel1211.setToolTipText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000225"));
			// The dashes sit between the from and to fields. The localized wording goes in the
			// tooltip.
			ivjUILabel1211.setText("---");
			ivjUILabel1211.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjUILabel1211.setBounds(230, 6, 15, 20);
			ivjUILabel1211.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjUILabel1211;
}
/**
 * 返回 UIPanel1 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
/* 警告：此方法将重新生成。 */
private UIPanel getUIPanel1() {
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			ivjUIPanel1.setLayout(null);
			ivjUIPanel1.setBounds(2, 2, 461, 354);
			getUIPanel1().add(getYearPeriodDatePane1(), getYearPeriodDatePane1().getName());
			getUIPanel1().add(getbnCorpChooser(), getbnCorpChooser().getName());
			getUIPanel1().add(getbnOk(), getbnOk().getName());
			getUIPanel1().add(getbnCancel(), getbnCancel().getName());
			getUIPanel1().add(getincludeVouchUIPanel(), getincludeVouchUIPanel().getName());
			getUIPanel1().add(getListPanel1(), getListPanel1().getName());
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
/**
 * 返回 YearPeriodDatePane1 特性值。
 * @return nc.ui.glcom.control.YearPeriodDatePane
 */
/* 警告：此方法将重新生成。 */
private YearPeriodDatePane getYearPeriodDatePane1() {
	if (ivjYearPeriodDatePane1 == null) {
		try {
			ivjYearPeriodDatePane1 = new nc.ui.glcom.control.YearPeriodDatePane();
			ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
			ivjYearPeriodDatePane1.setBounds(8, 218, 423, 66);
			// The mode follows iUsedByBookStyle only at creation. Changing the field later leaves
			// an existing pane unchanged.
			if (iUsedByBookStyle == iAssBalanceUse)
				ivjYearPeriodDatePane1.setShowMode(6);
			else
				ivjYearPeriodDatePane1.setShowMode(0);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			// user code begin {2}
			// user code end
			handleException(ivjExc);
		}
	}
	return ivjYearPeriodDatePane1;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化类中的连接。
 */
/* 警告：此方法将重新生成。 */
private void initConnections() throws java.lang.Exception {
	// user code begin {1}
	// user code end
	getCorpChooserDlg1().addUIDialogListener(this);
	getbnCorpChooser().addActionListener(ivjEventHandler);
	getbnOk().addActionListener(ivjEventHandler);
	getbnCancel().addActionListener(ivjEventHandler);
}
private void initCurrTypeData() {
	CurrtypeVO[] currTypes = null;
	try{
		currTypes = nc.ui.gl.datacache.CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
		// Combo order is: a leading localized entry with a null value, the local currency, the
		// optional auxiliary entry, then every cached currency. Local currency is selected at the
		// end.
		getcbCurrtype().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000116"), null);
		String pk_Local = ClientEnvironment.getInstance().getCorporation().getPk_corp();
		pk_Local = null;
		CurrtypeVO LocVO = CurrtypeBO_Client.findByPrimaryKey(pk_Local);
		getcbCurrtype().addItem(CurrTypeConst.LOC_CURRTYPE, LocVO);
		String pk_Frac = "";
		CurrtypeVO AuxVO = null;
		// The auxiliary-currency entry is added only when isLocalFrac is true, and it carries a
		// null value.
		if (isLocalFrac) {
			pk_Frac = null;
			AuxVO = null;
			getcbCurrtype().addItem(CurrTypeConst.AUX_CURRTYPE, AuxVO);
		}
		// A null or empty currency array adds no rows, and the leading entries still remain.
		if(currTypes != null && currTypes.length != 0) {
			for(int i = 0;i < currTypes.length;i ++) 
				getcbCurrtype().addItem(currTypes[i].getCurrtypename(), currTypes[i]);
		}
		getcbCurrtype().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);
	}catch(Exception e) {
		e.printStackTrace();
	}
}
private void initData() {
	initCurrTypeData();
}
/**
 * 初始化类。
 */
/* 警告：此方法将重新生成。 */
private void initialize() {
	try {
		// user code begin {1}
		// user code end
		setName("QryDlg");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(458, 374);
		setContentPane(getUIDialogContentPane());
		// If wiring fails, the error goes to handleException. The data setup below still runs,
		// because it sits outside the try.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// user code begin {2}
	this.initData();
	
	// The pane opens on the login accounting year and month as both start and end, which gives a
	// one-period range by default.
	getYearPeriodDatePane1().refresh();
	String accYear = ClientEnvironment.getInstance().getAccountYear();
	//系统期间月份。
	String accMon = ClientEnvironment.getInstance().getAccountMonth();
	getYearPeriodDatePane1().setBeginyear(accYear);
	getYearPeriodDatePane1().setEndyear(accYear);
	getYearPeriodDatePane1().setBeginperiod(accMon);
	getYearPeriodDatePane1().setEndperiod(accMon);

	// By default untallied vouchers are excluded and the real-time voucher option can be changed.
	getckUntallied().setSelected(false);
	getckRealTimeVoucher().setEnabled(true);
	// user code end
}
public static void main(java.lang.String[] args) {
	try {
		QryDlg aQryDlg;
		aQryDlg = new QryDlg();
		aQryDlg.setModal(true);
		// Closing the window ends the JVM, because this entry point shows the dialog on its own.
		aQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aQryDlg.show();
		java.awt.Insets insets = aQryDlg.getInsets();
		aQryDlg.setSize(aQryDlg.getWidth() + insets.left + insets.right, aQryDlg.getHeight() + insets.top + insets.bottom);
		aQryDlg.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
}
