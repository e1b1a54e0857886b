package nc.ui.gl.assbalance;

import java.util.Hashtable;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.pub.report.MyAccountPanel;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * 查询对话框。
 */
public class QueryDlg1 extends UIDialog 
implements UIDialogListener, MyAccountListener, IPrintCenterQryDialog
{	
	private boolean isLocalFrac = false;//主币是否启用辅币
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private int iUsedByBookStyle=0;// 使用方式标志，缺省为0
    private YearPeriodDatePane ivjYearPeriodDatePane1 = null;
	
	/** 查询模板-列 * */
	private Object colms = null;
	
/**
 * Method: getYearPeriodDatePane1 return.
 * @return nc.ui.glcom.control.YearPeriodDatePane
 */
private YearPeriodDatePane getYearPeriodDatePane1() {
	if (ivjYearPeriodDatePane1 == null) {
		try {
			ivjYearPeriodDatePane1 = new YearPeriodDatePane();
			ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
			ivjYearPeriodDatePane1.setBounds(getUIPanel().getX(),CompConsts.getYByBefore(this.getQueryObjectListPanel1()), getUIPanel().getWidth(), CompConsts.getYearPeriodDatePaneHeight());
			//年度，月份信息
			String sBaseOrg=((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// Refresh must come before the year and period setters so the combos hold this book's
			// periods; the begin and end dates are then read back from those combos, so this order
			// is required.
			ivjYearPeriodDatePane1.refresh(sBaseOrg);
			// The environment value must also be a GlorgbookExtVO here; otherwise the cast fails
			// and the pane is returned only partly set up.
			ivjYearPeriodDatePane1.setBeginyear(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodYear());
			ivjYearPeriodDatePane1.setEndyear(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodYear());
			ivjYearPeriodDatePane1.setBeginperiod(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
			ivjYearPeriodDatePane1.setEndperiod(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
			ivjYearPeriodDatePane1.setBegindate(this.ivjYearPeriodDatePane1.getPeriodComboBox1().getBegindate());
			ivjYearPeriodDatePane1.setEnddate(this.ivjYearPeriodDatePane1.getPeriodComboBox2().getEnddate());
			ivjYearPeriodDatePane1.setBorder(CompConsts.getSmallPaneBorder());
			ivjYearPeriodDatePane1.setShowMode(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYearPeriodDatePane1;
}

/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// The exception is only logged and printed, so the caller carries on with whatever state it
	// reached.
	Log.getInstance(this.getClass().getName()).info("--------- 未捕捉到的异常 ---------");
exception.printStackTrace(System.out);
}

/**
 * 根据所选帐簿确定基准组织
 */
private void initBaseCorp() {
	String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
	String newBase = null;
	String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	// The base org is chosen from the selected books together with the login book.
	newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
	setStrBasecorp(newBase);
}

/**
 * 初始化连接
 * @exception java.lang.Exception 异常说明。
 */
private void initConnections() throws java.lang.Exception {
	/* 写入连接 */
	this.getbnOk().addActionListener(ivjEventHandler);
	this.getbnCancel().addActionListener(ivjEventHandler);
	this.getrbCorpJun().addActionListener(ivjEventHandler);
	this.getrbListPerCorp().addActionListener(ivjEventHandler);
	this.getrbCorpPlusQryObjs().addActionListener(ivjEventHandler);
	this.getrbQryObjsPlusCorp().addActionListener(ivjEventHandler);
	this.getrbFillDate().addActionListener(ivjEventHandler);
	this.getrbVoucherNo().addActionListener(ivjEventHandler);
	this.getAccountCode().addActionListener(ivjEventHandler);
	this.getckShowZeroAmount().addActionListener(ivjEventHandler);
	this.getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
	this.getcbCurrtype().addItemListener(ivjEventHandler);
	this.getCkIncludeError().addActionListener(ivjEventHandler);
	this.getckUntallied().addActionListener(ivjEventHandler);
	this.getckNoAccurNoDsp().addActionListener(ivjEventHandler);
	this.getQueryObjectListPanel1().getQueryObjectList1().getTable().getModel().addTableModelListener(ivjEventHandler);
	return;
}

/**
 * 初始化币种类型select
 */
private void initCurrTypeData() {	
	
    // Combo order is standard currency with a null value, then local currency, then the auxiliary
    // currency if enabled, then every currency. An exception stops adding the remaining items.
    CurrtypeVO currTypes[] = null;	
	try {
        currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);				
        // 加入标准币种项
        getcbCurrtype().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000116") /*@res "标准币种"*/,null);
				//自定义币种
		String pk_loginGlorgbook =((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String pk_Local = GLParaDataCache.getInstance().PkLocalCurr(pk_loginGlorgbook);
		CurrtypeVO LocVO=CurrencyDataCache.getInstance().getCurrtypeBypk(pk_Local);
		//本币名称
		getcbCurrtype().addItem(CurrTypeConst.LOC_CURRTYPE(),LocVO);
		
		//辅币处理
		String pk_Frac = "";
		CurrtypeVO AuxVO =null;
		//判断主币是否启用辅币
		isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
		if(isLocalFrac){
			//获取辅币主键
			pk_Frac = GLParaDataCache.getInstance().PkFracCurr(pk_loginGlorgbook);
			//获取auxvo
			AuxVO =(CurrtypeVO)CurrtypeBO_Client.findByPrimaryKey(pk_Frac);
			//加入辅币名称
			getcbCurrtype().addItem(CurrTypeConst.AUX_CURRTYPE(), AuxVO);
		}

		if(currTypes!=null && currTypes.length!=0){
                for(int i=0;i<currTypes.length;i++){
                	 //加入币种名称
						getcbCurrtype().addItem(currTypes[i].getCurrtypename(),currTypes[i]);
				}
            }
        //默认选择本币
        getcbCurrtype().setSelectedItem(CurrTypeConst.LOC_CURRTYPE());
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * 初始化下拉框数据
 */
private void initData() {
	// 初始化币种下拉框数据
	initCurrTypeData();
	//初始化科目
	initAccsubjItem();
	getrbCorpJun().setSelected(false);
	getrbListPerCorp().setSelected(true);
	
}

/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("QueryDlg");
		// Value 2 is the Swing DISPOSE_ON_CLOSE.
		setDefaultCloseOperation(2);
		setSize(760, 831);
		setTitle(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000227") /*@res "过滤条件"*/);
		setContentPane(getUIDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	getUILabel1().setVisible(false);
	this.getcbSOB().setVisible(false);
	getUILabel1212().setVisible(false);
	this.getcbBookStyle().setVisible(false);
	// Combo data must exist before the org book key is set and before saved conditions are
	// applied.
	this.initData();
	this.getUIRefPaneOrgbook().setPK(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
	this.getckUntallied().setSelected(false);
	//始终让实时凭证可用
	this.getckRealTimeVoucher().setEnabled(true);
	
	// 增加我设置按钮
	String accPk_glorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	String accUser = ClientEnvironment.getInstance().getUser().getPrimaryKey();
	// The node code is chosen from iUsedByBookStyle as it is now; a later setIUsedByBookStyle does
	// not rebuild this panel.
	MyAccountPanel panel = new MyAccountPanel(iUsedByBookStyle==0?"20023055":"20023060", getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
	//加入监听器
	panel.addMyAccountListener(this);

	this.getuiPTree().add(panel);	
}
/**
 * 启动程序
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		nc.ui.pub.beans.UIDialog aQueryDlg;
		aQueryDlg = new nc.ui.gl.assbalance.QueryDlg1();
		aQueryDlg.setModal(true);
		aQueryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Exits the JVM on close; used only when this dialog is run on its own.
				System.exit(0);
			};
		});
		aQueryDlg.show();
		java.awt.Insets insets = aQueryDlg.getInsets();
		aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left + insets.right, aQueryDlg.getHeight() + insets.top + insets.bottom);
		aQueryDlg.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
/**
 * Comment
 */
public void rbCorpJun_ActionPerformed1(java.awt.event.ActionEvent actionEvent) {
	// Merged-org mode turns off the per-org layout and zero-display options and also clears them,
	// so that hidden choices are not carried into the query.
	getrbCorpJun().setSelected(true);
	this.getrbListPerCorp().setSelected(false);
    //是否包括下级单位
	getcbIncludeSubUnit().setEnabled(false);
	this.getcbIncludeSubUnit().setSelected(false);
	
	//按年调整部分的逻辑
	this.getrbCorpPlusQryObjs().setEnabled(false);
	this.getrbQryObjsPlusCorp().setEnabled(false);
	this.getrbCorpPlusQryObjs().setSelected(false);
	this.getrbQryObjsPlusCorp().setSelected(false);
	this.getcbCorpSubjDspBase().setEnabled(false);
	this.getcbCorpSubjDspBase().setSelected(false);

    //处理没法显示情况，本功能按年汇总时就没法显示了
    this.getckShowZeroAmount().setEnabled(false);
	this.getckShowZeroAmount().setSelected(false);
	this.getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
	this.getIvjckNotShowZeroOccurZeroBalance().setSelected(false);
	return;
}
/**
 * Comment
 */
public void rbCorpPlusQryObjs_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbCorpPlusQryObjs().setSelected(true);
	getrbQryObjsPlusCorp().setSelected(false);
	this.getAccountCode().setSelected(false);
	return;
}
/**
 * @param actionEvent nc.ui.pub.beans.IEvent
 */
public void rbFillDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbFillDate().setSelected(true);
	getrbVoucherNo().setSelected(false);
	this.getAccountCode().setSelected(false);
	return;
}
/**
 * @param actionEvent nc.ui.pub.beans.IEvent
 */
public void rbAccountCode_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbFillDate().setSelected(false);
	getrbVoucherNo().setSelected(false);
	this.getAccountCode().setSelected(true);
	return;
}


/**
 * Comment
 */
public void rbListPerCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Listing per org turns the layout options back on and resets the order to org before query
	// objects.
	getrbCorpJun().setSelected(false);
	this.getrbListPerCorp().setSelected(true);
	getcbIncludeSubUnit().setEnabled(true);
	//开通按帐簿组织显示查询结果
	getcbDisplayUnitAfterQueryItem().setEnabled(true);	
	getrbCorpPlusQryObjs().setEnabled(true);
	getrbQryObjsPlusCorp().setEnabled(true);
	getrbCorpPlusQryObjs().setSelected(true);
	getrbQryObjsPlusCorp().setSelected(false);
	getcbCorpSubjDspBase().setEnabled(true);		
	getcbCorpSubjDspBase().setSelected(false);
	getckShowZeroAmount().setEnabled(true);
	getIvjckNotShowZeroOccurZeroBalance().setEnabled(true);
	return;
}
/**
 * Comment
 */
public void chkZeroOccurNoDsp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	if (getckShowZeroAmount().isSelected()) {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
		getIvjckNotShowZeroOccurZeroBalance().setSelected(true);
	} else {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(true);
	}
	
	// The second test decides the final enabled state, so when ckNoAccurNoDsp is unchecked the box
	// is enabled even if ckShowZeroAmount is checked.
	if (this.getckNoAccurNoDsp().isSelected()) {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
		getIvjckNotShowZeroOccurZeroBalance().setSelected(true);	
	} else {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(true);
	}
	
	return;
}
/**
 * Comment
 */
public void rbQryObjsPlusCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent){
	getrbCorpPlusQryObjs().setSelected(false);
	getrbQryObjsPlusCorp().setSelected(true);

	return;
}
/**
 * @param actionEvent nc.ui.pub.beans.IEvent
 */
public void rbVoucherNo_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbFillDate().setSelected(false);
	getrbVoucherNo().setSelected(true);
	this.getAccountCode().setSelected(false);
	return;
}

private void setBalanceOriEnabled(boolean isEnabled){
	return;
}	

public void setCondition(Object qryCond) {
	// Ends any open cell edit first so it cannot overwrite the loaded values. A null user
	// condition leaves the dialog as it is, but the template columns are still replaced.
	fireStopEditing();
	MyAccountDef def = (MyAccountDef) qryCond;
	Vector vTemp = (Vector)def.getUserDefCondition();
	colms = def.getQryTempletCondition();
	if (vTemp != null) {
		this.setQueryDlg(convertVecToQueryVo(vTemp));
	}
}

public void setDefaultCondition(Object cond) {
	fireStopEditing();
	MyAccountDef def = (MyAccountDef) cond;
	// Saves the dialog's current state as the user condition of def.
	def.setUserDefCondition(getVector());
}

/**
 * @param usedByBookStyle the iUsedByBookStyle to set
 */
public void setIUsedByBookStyle(int usedByBookStyle) {
    iUsedByBookStyle = usedByBookStyle;
}

/**
 * 按查询VO回填对话框。
 */
public void setQueryDlg(GlQueryVO qryVO) {
	// Ends any open cell edit before fields are overwritten; it is called again after the table
	// reload.
	fireStopEditing();
	GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
	try {
		String [] glOrgbooks = null;		
		// 设置组织
		if(qryVO.getPk_glorgbook()[0].trim().length() == 4){/*-=notranslate=-*/
			glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO.getPk_glorgbook());
			qryVO.setPk_glorgbook(glOrgbooks);
		}else{
			glOrgbooks = qryVO.getPk_glorgbook();
		}
		getUIRefPaneOrgbook().setPKs(glOrgbooks);
		String strLoginOrg = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(qryVO.getPk_glorgbook(), strLoginOrg);

		setStrBaseOrg(pk_basOrgbook);
		// Both query object lists are rebuilt for the new base org, and the value table is emptied
		// first, before the saved rows are loaded into them.
		getQueryObjectListPanel1().getIvjQueryObjectList1().refresh(pk_basOrgbook);
		getQueryObjectListPanel1().getQueryObjectList2().setHashTblRefValues(new Hashtable());
		getQueryObjectListPanel1().getQueryObjectList2().initData(pk_basOrgbook);
		
	} catch (Exception e) {
		handleException(e);
	}

	// Selection state 0 means query by period, 1 means query by date.
	getYearPeriodDatePane1().setSelectionState(qryVO.isQueryByPeriod()?0:1);
	getYearPeriodDatePane1().setBeginyear(qryVO.getYear());
	getYearPeriodDatePane1().setEndyear(qryVO.getEndYear());
	getYearPeriodDatePane1().setBeginperiod(qryVO.getPeriod());
	getYearPeriodDatePane1().setEndperiod(qryVO.getEndPeriod());
	getYearPeriodDatePane1().setBegindate(qryVO.getDate());
	getYearPeriodDatePane1().setEnddate(qryVO.getEndDate());
	getckUntallied().setSelected(qryVO.isIncludeUnTallyed());
	getckRealTimeVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());
	// Currency is matched by display name against the items added in initCurrTypeData.
	getcbCurrtype().setSelectedItem(qryVO.getCurrTypeName());

	getDisLocalCurySum().setSelected(qryVO.isDisLocalCurySum());
 	
//		 OK，设置各字段

		if (qryFormatVo.isMultiCorpCombine()) {
			//合并组织
			this.getrbCorpJun().setSelected(true);
			this.getrbListPerCorp().setSelected(false);
			getrbCorpPlusQryObjs().setEnabled(false);
			getrbQryObjsPlusCorp().setEnabled(false);
			getrbCorpPlusQryObjs().setSelected(false);
			getrbQryObjsPlusCorp().setSelected(false);
			getcbCorpSubjDspBase().setEnabled(false);
		} else{
			//分单位列出
			getrbCorpJun().setSelected(false);
			getrbListPerCorp().setSelected(true);
			getrbCorpPlusQryObjs().setEnabled(true);
			getrbQryObjsPlusCorp().setEnabled(true);
			// Location 0 puts query objects before the org; any other value puts the org first.
			if (qryFormatVo.getCorpDispLocation() == 0) {
				getrbQryObjsPlusCorp().setSelected(true);
				getrbCorpPlusQryObjs().setSelected(false);							
			}else{
				getrbQryObjsPlusCorp().setSelected(false);
				getrbCorpPlusQryObjs().setSelected(true);
			}
		}
			
		int iBalanceOri = qryFormatVo.getBalanceOrient();
		// Orientation values outside 0 to 3 leave the current selection unchanged.
		if (iBalanceOri==0)
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018") /*@res "借方"*/);
		else if (iBalanceOri==1)
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025") /*@res "贷方"*/);
		else if (iBalanceOri==2)
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026") /*@res "余额方向"*/);
		else if(iBalanceOri==3){
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000201") /*@res "借贷方向"*/);
		}
			
		int iSort = qryFormatVo.getSortType();		
		// Sort types other than 0 and 1 leave both radio buttons as they were.
		if(iSort == 0){
			getrbVoucherNo().setSelected(false);
			getrbFillDate().setSelected(true);				
		}else if(iSort == 1){			
			getrbVoucherNo().setSelected(true);
			getrbFillDate().setSelected(false);
		}
		
		//金额范围
		gettfBalanceFrom().setText(qryFormatVo.getBalanceRangeFrom().toString().equals("0") && qryFormatVo.getBalanceRangeTo().toString().equals("0") ? "": qryFormatVo.getBalanceRangeFrom().toString());
		gettfBalanceTo().setText(qryFormatVo.getBalanceRangeFrom().toString().equals("0") && qryFormatVo.getBalanceRangeTo().toString().equals("0") ? "": qryFormatVo.getBalanceRangeTo().toString());
		//科目显示基数
		getcbCorpSubjDspBase().setSelected(!qryFormatVo.isIsCorpSubjDspBase());
		//按完全辅助加栏查询
		getcbQryByCorpAss().setSelected(qryFormatVo.isIsQryByCorpAss());
		//按日累计
		getckAddupByDay().setSelected(qryFormatVo.isShowDayAcc());
		//无发生是否显示，以下几项联动
		if (iUsedByBookStyle==0){
			// For book style 0 the zero-occurrence boxes mirror the inverted flags; other styles
			// use only ckNoAccurNoDsp.
			if (!qryFormatVo.isShowHasBalanceButZeroOccur()) {
				getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
			}
			getckShowZeroAmount().setSelected(!qryFormatVo.isShowHasBalanceButZeroOccur());
			getIvjckNotShowZeroOccurZeroBalance().setSelected(!qryFormatVo.isShowZeroAmountRec());
		}else{
			getckNoAccurNoDsp().setSelected(!qryFormatVo.isShowHasBalanceButZeroOccur());
		}
		//按年汇总
		getckDspAccumu().setSelected(qryFormatVo.isShowYearAcc());
		//分单位凭证显示的时候要对凭证合并
		getCkCombineVoucher().setSelected(qryFormatVo.isCombineVoucher());
	
		if (qryVO.isIncludeError()) {
			getCkIncludeError().setSelected(true);
		} else {
			getCkIncludeError().setSelected(false);
		}
		
		// 当本期有发生无余额是否显示
		if (qryVO.isShowHasOccurButZeroBalance()) {
			getIvjckNotShowZeroBalanceButHasOccur().setSelected(true);
		} else {
			getIvjckNotShowZeroBalanceButHasOccur().setSelected(false);
		}
		
		// 是否选择科目版本
		getivjsubjVerChooser().getckEnableSubjVer().setSelected(qryVO.isUseSubjVersion());
		if (qryVO.isUseSubjVersion()) {
			// Year Y and period P give "Y.P", which must equal a version item for the selection to
			// change.
			String versionYearAndPriod = qryVO.getSubjVersionYear() + "." + qryVO.getSubjVerisonPeriod();
			getivjsubjVerChooser().getcbVersion().setSelectedItem(versionYearAndPriod);;
			getivjsubjVerChooser().setEnabled(true);
			getivjsubjVerChooser().getcbVersion().setEnabled(true);
		} else {
			getivjsubjVerChooser().setEnabled(false);
			getivjsubjVerChooser().getcbVersion().setEnabled(false);
		}
		//记录是否为主币查询(对主币和辅币的选择进行辅助判断)
		isLocalFrac = qryVO.isLocalFrac(); 
		// 查询对象
		GLQueryObj[] glQueryObjs = (GLQueryObj[]) qryFormatVo.getQryObjs().clone();
		// The table always gets exactly ten rows; saved object i stays in row i, and rows with no
		// saved object or a null type stay blank.
		GLQueryObj[] EmptyObjs = new GLQueryObj[10];
		for (int i = 0; i < 10; i++) {
			EmptyObjs[i] = new GLQueryObj();
		}

		 // 由于此处表中的type字段保存的是refPK中的freetype或校验码等字符串数据，所以页面回显的时候需要
		 // 通过现有的数据进行比对，以查找refPK中相应的vo.对于首选项和历史查询回显均通过此逻辑处理.
		BdinfoVO[] refData1 = getQueryObjectListPanel1().getQueryObjectList2().getRefData1();
		for (int i = 0; i < glQueryObjs.length; i++) {
			if (glQueryObjs[i].getType() != null) {
				// Entries whose type equals this resource string keep it as their type name; all
				// others take the display name of the first matching reference entry, and keep
				// their old name if none matches.
				if(!glQueryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){/*-=notranslate=-*/
					//段落不用转换,其它与查询对象表比较
					for (int j = 0; j < refData1.length; j++) {
						if(glQueryObjs[i].getType().equals(refData1[j].getDispName())){
							glQueryObjs[i].setTypeName(refData1[j].getDispName());
							break;
						}		
					}
				}else{
					glQueryObjs[i].setTypeName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"));
				}

				EmptyObjs[i] = (GLQueryObj) glQueryObjs[i].clone();
			}
		}

		try {
			getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().setQuryObjVOs(EmptyObjs);
		} catch (Exception e) {
			handleException(e);
		}
		getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().repaint();
 		
		fireStopEditing();
		
 	}
}
