/*
 * Collects query conditions for an assistant-attribute balance report or, when built in detail
 * mode, an assistant detail book, and turns them into a GlQueryVO. The widgets are created lazily
 * by getX methods whose bounds chain off one another, so building uiPTree and uiPQry from
 * getUIDialogContentPane lays out the whole dialog. The mode field iUsedByBookStyle must be set
 * before initialize, because several getters read it once, when they first build their component.
 * On OK, bnOk_ActionPerformed fills blank template rows; getqryVO then assembles the VO and
 * validates it through checkQryObjs. Saved queries round-trip through a fixed-position Vector
 * written by getVector and read back by convertVecToQueryVo and setQueryDlg.
 */
package nc.ui.gl.assattriquerybalance;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.itf.uap.bd.accsubj.ISubjassQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.CorpBO_Client;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.bd.util.MultiCorpDlg;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.assbalance.BalanceSubjAssUI;
import nc.ui.gl.assdetail.AssDetailUI;
import nc.ui.gl.beans.GLTextField;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.glcom.control.CheckQueryDlgCond;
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
import nc.ui.pub.beans.layout.ContentFlowLayout;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.pub.report.MyAccountPanel;
import nc.ui.pub.style.Style;
import nc.ui.sm.user.UserPowerBO_Client;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.pub.util.Convertor;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Implementing UIDialogListener, MyAccountListener and IPrintCenterQryDialog lets one dialog serve
 * the report screen, the saved-query tree panel and the print center. Nearly all of its state
 * lives in the component fields below, and each getX method both creates its widget on first call
 * and returns the same instance afterwards.
 */
public class QueryDlg1 extends UIDialog  implements UIDialogListener, MyAccountListener, IPrintCenterQryDialog{
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnCorpChooser = null;
	private UIButton ivjbnOk = null;

	private UICheckBox ivjckRealTimeVoucher = null;//包含实时凭证
	/**
	 * Built by getckShowZeroAmount and added only in balance mode; getqryVO stores the inverse of
	 * its checked state as ShowHasBalanceButZeroOccur, and setQueryDlg writes that value back
	 * without inverting.
	 */
	private UICheckBox ivjckNotShowZeroOccur = null;  //不显示发生额为0的帐目
	private UICheckBox ivjckIncludeTransfer = null;
	private UICheckBox ivjckIncludeError = null; //包括错误凭证
	private UICheckBox ivjckUntallied = null;//包含未记帐凭证
	private JPanel ivjUIDialogContentPane = null;
    
	//主界面宽度
	private int compWidth = 600;
	private UILabel ivjUILabel121 = null;	
	//基准账簿主体
	private String strBaseOrg = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

	/**
	 * Set by initCurrTypeData from the login book's parameters, overwritten by getqryVO when the
	 * ALL currency is chosen, and restored from a saved query in setQueryDlg.
	 */
	private boolean isLocalFrac = false;
	
	/**
	 * A single handler receives every button, radio and checkbox action plus subject-version
	 * changes; it tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler(); //事件处理器
 
	//货币类型下拉列表
	private GlComboBox ivjcbCurrtype  = null;
	//集团选择对话框
	private MultiCorpDlg m_CorpChooserDlg = null;
	private UILabel ivjlabel1 = null; //包含

	private UILabel ivjlabel11 = null; //余额方向

	
	
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel1211 = null;//余额范围 ~
	private GlComboBox ivjcbBookStyle = null;	
	private UILabel ivjlabel12 = null;  //排序方式	
	//余额
	private GLTextField ivjtfBalanceFrom = null;
	private GLTextField ivjtfBalanceTo = null;
	private UILabel ivjUILabel1212 = null;
	private GlComboBox ivjcbBalanceDirection = null;

	private UICheckBox ivjcbDisplayUnitAfterQueryItem = null;
	private UICheckBox ivjcbIncludeInner = null;
	private UICheckBox ivjcbIncludeSubUnit = null;
	private GlComboBox ivjcbSOB = null;
	private UIRadioButton ivjrbCorpJun = null;
	private UIRadioButton ivjrbListPerCorp = null;
	/**
	 * Value 0 selects balance-report layout and rules, value 1 the detail-book ones; any other
	 * value follows the non-balance branches of the if/else tests.
	 */
	private static final int iAssBalanceUse = 0;
    private static final int iAssDetailUse = 1;
    
    //用于判断是 余额表 还是 辅助明细账 调用
	private int iUsedByBookStyle = iAssBalanceUse;
	
	//该标识位用于标识是否所有帐目科目被选择
 	private boolean blnSubjSelectAll = false;
	private nc.ui.pub.beans.UIPanel ivjincludeVouchUIPanel = null;
	private nc.ui.glcom.control.YearPeriodDatePane ivjYearPeriodDatePane1 = null;
	private nc.ui.pub.beans.UIPanel ivjmultiUnitDispUIPanel = null;
	private nc.ui.pub.beans.UIPanel ivjbalanceRangeUIPanel = null;
	//帐目多条件界面
	private QueryObjectListPanel ivjQueryObjectListPanel1 = null;
	private UILabel ivjlabel121 = null; //多账簿主体合并显示
	//多个账簿主体之合并
	private UIRadioButton ivjrbCorpPlusQryObjs = null;
	private UIRadioButton ivjrbQryObjsPlusCorp = null;
	private nc.ui.pub.beans.UIPanel ivjdeatailSortTypeUIPanel = null;
	private nc.ui.pub.beans.UILabel ivjlabel1211 = null;  //凭证排序
	private UIRadioButton ivjrbFillDate = null;	//制单日期
	private UIRadioButton ivjrbVoucherNo = null;	//凭证号
	private UIPanel ivjuiPTree = null;
	private UIPanel ivjuiPQry = null;
	//存储用户有权限的公司的数组
	private CorpVO[] corpVos = null;
	private UICheckBox ivjcbCorpSubjDspBase = null;
	private UICheckBox ivjcbQryByCorpAss = null;
	private UICheckBox ivjckAddupByDay = null;
	private UICheckBox ivjckDspAccumu = null;
	private UICheckBox ivjckNoAccurNoDsp = null;
	
	private UICheckBox ckCombineVoucher = null;
	private UIPanel UIPanel = null;
	private UILabel UILabel = null;
	private UIRefPane UIRefPaneOrgbook = null;
	private SubjVerChooser ivjivjsubjVerChooser = null;
	
	/**
	 * Holds the column-width list taken from a saved MyAccountDef in setCondition; callers read it
	 * back through getColms to restore table widths.
	 */
	private Object colms = null;
	public Object getColms() {
		return colms;
	}
	public void setColms(Object colms) {
		this.colms = colms;
	}
	
	/**
	 * The balance-report UI whose fixed and scrolling tables getCondition reads column widths
	 * from; set by the owner through setAssUi before a query is saved.
	 */
	private BalanceSubjAssUI assUi = null;	
	/**
	 * Detail-book counterpart of assUi, read by getCondition when iUsedByBookStyle is not the
	 * balance mode.
	 */
	private AssDetailUI assDetailUi = null;

	protected BalanceSubjAssUI getAssUi() {
		return assUi;
	}

	protected void setAssUi(BalanceSubjAssUI newAssUi) {
		assUi = newAssUi;
	}
	
	/**
	 * Routes each event to a connEtoC wrapper, which catches any Throwable so that a failing
	 * handler is logged instead of escaping into the Swing event thread.
	 */
	class IvjEventHandler implements ActionListener, SubjectVersionListener {
		/**
		 * Sources are compared by identity against the lazily built getters, which return the same
		 * instances that initConnections registered this handler on.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == QueryDlg1.this.getbnOk()) 
				connEtoC1(e);
			else if (e.getSource() == QueryDlg1.this.getbnCancel()) 
				connEtoC2(e);
			else if (e.getSource() == QueryDlg1.this.getrbCorpJun()) 
				connEtoC6(e);
			else if (e.getSource() == QueryDlg1.this.getrbListPerCorp()) 
				connEtoC3(e);
			else if (e.getSource() == QueryDlg1.this.getrbCorpPlusQryObjs()) 
				connEtoC4(e);
			else if (e.getSource() == QueryDlg1.this.getrbQryObjsPlusCorp()) 
				connEtoC7(e);
			else if (e.getSource() == QueryDlg1.this.getrbFillDate()) 
				connEtoC8(e);
			else if (e.getSource() == QueryDlg1.this.getrbVoucherNo()) 
				connEtoC9(e);
			//包含错误凭证与包含未记账凭证联动
			else if(e.getSource() == QueryDlg1.this.getCkIncludeError() || e.getSource() == QueryDlg1.this.getckUntallied()) 
				connEtoC15(e);
		}
		/**
		 * Only events from this dialog's own version chooser are handled.
		 */
		public void subjectVersionChanged(
			SubjectVersionEvent e) {
				if (e.getSource() == QueryDlg1.this.getivjsubjVerChooser()) {
					// An open editor in column 1 of the second list is stopped first, so a pending
					// edit is not committed into a row after sVChs_SVChged clears it.
					if(getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1).getCellEditor() != null)
					getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
					sVChs_SVChged(e);
				}
		}
	}

	/**
	 * Builds the dialog in balance mode, the default value of iUsedByBookStyle.
	 */
	public QueryDlg1() {
		super();
		initialize();
	}
    
    /**
     * The mode is set before initialize so that the mode-dependent getters build the matching
     * layout, ref func code and saved-query node.
     */
    public QueryDlg1(int iUsedBy) {
        super();
        setIUsedByBookStyle(iUsedBy);
        initialize();
        
    }

	/**
	 * @param parent java.awt.Container
	 */
	public QueryDlg1(java.awt.Container parent) {
		// Balance mode with a parent container; initialize builds the full dialog.
		super(parent);
		initialize();
	}
	/**
	 * @param parent java.awt.Container
	 * @param title java.lang.String
	 */
	public QueryDlg1(java.awt.Container parent, java.lang.String title) {
		// Unlike the no-arg, int and Container constructors, this one does not call initialize, so
		// no content pane, listeners or data are set up here.
		super(parent, title);
	}
	/**
	 * @param owner java.awt.Frame
	 */
	public QueryDlg1(Frame owner) {
		// Also does not call initialize; the caller gets an empty dialog owned by the frame.
		super(owner);
	}
	/**
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 */
	public QueryDlg1(Frame owner, String title) {
		// Also does not call initialize.
		super(owner, title);
	}
	/**
	 * 不自动补充辅助项
	 */
	private boolean addAssObjs(){
		// checkQryObjs treats a false result as "rows could not be added", so a template with
		// fewer than two filled rows is rejected there.
		return false;
		
	}

	/**
	 * Closes with the cancel result; the condition fields are left as they are for the next
	 * showing.
	 */
	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		super.closeCancel();
		return;
	}

	/**
	 * OK handler: commits cell edits, fills blank template rows for the current mode, checks the
	 * selected books, and closes with the OK result. The full validation in checkQryObjs is not
	 * run here; it runs when getqryVO is called after the dialog closes.
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Stopping every cell editor first makes the values still being typed part of the table
		// model that the checks below read.
		fireStopEditing();
		blnSubjSelectAll = false;
		if (this.iUsedByBookStyle == QueryDlg1.iAssBalanceUse) {
			//首先,检查模板中选择的帐目是否选择了多选或者全选
			GLQueryObj []aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
			// In balance mode each attribute-suffixed row must carry attribute values before the
			// rows are filled; otherwise an error is shown and the dialog stays open.
			if(!this.checkIsChoosedAttr(aQryObjs)){
			    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000179"));
			    return;
			}
			// A false result means fillQryObjs already showed its error, so the dialog stays open.
			if (!(fillQryObjs()))
			    return;
		} else {
			// Detail mode uses its own fill method, which can load every document of a row's type.
			if (!(fillQryObjsForAssDetail()))
			    return;
		}
		
		//账簿主体相同账簿相同期间查询限制
		String check=CheckQueryDlgCond.checkGlorgbookSameCuryAndPeriod(getUIRefPaneOrgbook().getRefPKs());
		// An empty string from CheckQueryDlgCond means the selected org books pass; any other text
		// is shown as the error message and the dialog stays open.
		if(!"".equals(check)){
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"),check);
			return;
			}
		// closeOK runs only after every check above has passed.
		super.closeOK();
	}
	/**
	 * 科目版本发生变化时, 清空已选的科目值.
	 */
	public void sVChs_SVChged(SubjectVersionEvent e) {
	    	// newBase is computed from the selected books and the login book through
	    	// BaseCorpChooser, the same rule getqryVO uses for the base book.
	    	String newBase = null;
		    String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		    String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
		    newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
			String[] versionInfo = new String[2];
			versionInfo[0] = e.getSubjectVersionYear();
			versionInfo[1] = e.getSubjectVersionPeriod();

			// With versioning enabled the second list receives the chosen version year and period;
			// otherwise its version info is cleared to null.
			if (e.isEnableSubjectVersion()) 
				getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(versionInfo);
			else
				getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(null);

			// Row count comes from the second list's query objects; each row with a non-blank type
			// in column 0 loses its chosen value in column 1, because values picked under the old
			// version may not exist under the new one.
			int iQryLength = getQueryObjectListPanel1().getQueryObjectList2().getQryObjVOs().length;

			for (int i = 0; i < iQryLength; i ++) {
				if (getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0) != null 
					&& getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0).toString().trim().length() > 0) {
						//清空本行的取值
						getQueryObjectListPanel1().getQueryObjectList2().getTable().setValueAt(null, i, 1);
						// The value is cleared in the JTable and again in the list's own table
						// model, and updateUI repaints the row straight away.
						getQueryObjectListPanel1().getQueryObjectList2().getTableModel().setValueAt(null, i, 1);
						getQueryObjectListPanel1().getQueryObjectList2().getTable().updateUI();
				}	
			}
	}
	/**
	 * 校验查询模板中的帐目设置
	 */
	@SuppressWarnings("unchecked")
	private boolean checkQryObjs(GlQryFormatVO qryFormatVo) {		

		GLQueryObj []aQryObjs ;
		boolean blnIsChild = false,blnAssIsChild=false;
		
		// A blank begin date stops validation before any row is inspected.
		if(this.getYearPeriodDatePane1().getBegindate().toString().trim().equals("")){
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000185"));
            return false;		    
		}
		
		// Scans the first ten rows of the template table model; iKmAmount counts rows whose type
		// in column 0 equals the 000031 label, and the other non-blank rows are checked for a
		// usable value range.
		int iKmAmount = 0;
		for(int i=0;i<10;i++){
		    if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0)!=null&&!(this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).toString().trim().equals(""))){
		        if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
		            
		            // For a 000031 row, a column-1 value whose text is "null" in any letter case
		            // is rejected.
		            if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1)!=null&&getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).toString().toLowerCase().equals("null")){
			            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000186"));
			            return false;		                
		            }
		            
		        	iKmAmount++;
		        }
		        
		        //非科目项包括下级时，其取值范围不能为空，否则本应包括的下级无法包括进来。
		        else{
		            // The existing rule in practice: a row whose range is null, "ALL" or empty
		            // while column 4 reads "true" is rejected, since column 4 then asks for lower
		            // levels of an unspecified value.
		            if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1)==null
		                    || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).equals("ALL")
		                    || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).equals("")
		            ){
		                    if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,4).toString().equals("true")){
			                    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000187"));		                    		                        
			                	return false;
		                    }
		            }
		        }
		    }
		}
		// Exactly one 000031 row is required: zero rows and two or more rows each get their own
		// message.
		if(iKmAmount==0){
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000188"));		    
            return false;
		}
		if(iKmAmount>1){
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000189"));		    
            return false;		    
		    
		}		
	    
		// The same rows are re-read as GLQueryObj VOs for the structural checks; the first failing
		// check shows its message and returns false.
		aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
		if(!this.checkIsChoosedAttr(aQryObjs)){
		    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000179"));
		    return false;
		}
		
		if(chkHasSameDef(aQryObjs)){
		    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000180"));
		    return false;
		}

		
		// Limit of ten elements, counted as getAllQryElementCount does, for example one 000031 row
		// plus an attribute row with three attributes gives 4.
		if(this.getAllQryElementCount(aQryObjs)>10){
		   MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000181"));
		   return false; 
		}
		
		if(checkIsAttrsQryObjRepeat(aQryObjs)){
		    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000182"));
		    return false;
		}
		// Corp of the base org book, used to look up lower-level documents below.
		String sCorpTmp = getPk_corp(this.getStrBaseOrg());
		boolean blnSubjAccIsInBody = false;
		boolean blnAssIsInBody = false;
		int iBodyItemCount=0;
		// Classifies each body element; head elements and untyped rows are skipped, and once both
		// child flags are true the remaining rows are skipped as well, since nothing further can
		// change them.
		for(int i=0;i<aQryObjs.length;i++){
		    if((blnIsChild&&blnAssIsChild) || aQryObjs[i].getType()==null || aQryObjs[i].getType().equals("")
		            || aQryObjs[i].getHeadEle()){
		        continue;
		    }
		    // iBodyItemCount ends as the number of typed, non-head rows scanned before both flags
		    // were set; the father-son rules below require it to be exactly 1.
		    iBodyItemCount++;
		    if(aQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
		        blnSubjAccIsInBody = true;
			    
			    // blnIsChild becomes true when one selected code starts with another, for example
			    // codes 1002 and 100201 both in the range, meaning a parent and its child are
			    // chosen together.
			    for(int j=0;aQryObjs[i].getValueRange()!=null&&j<((AssVO[])aQryObjs[i].getValueRange()).length;j++){
			        if(blnIsChild){
			            break;
			        }
			        for(int k=0;k<((AssVO[])aQryObjs[i].getValueRange()).length;k++){
			            if(j==k){
			                continue;
			            }
			            if(aQryObjs[i].getValueRange()[j].getCheckvaluecode().startsWith(aQryObjs[i].getValueRange()[k].getCheckvaluecode())){
			                blnIsChild = true;
			                break;
			            }
			        }//end for k
			    }//end for j
		    }//end if
		    else{
		        blnAssIsInBody = true;
		        // For a non-000031 row that includes lower levels, blnAssIsChild becomes true when
		        // any lower document of a chosen value is itself among the chosen values.
		        if(aQryObjs[i].getIncludeSub()){
		            
		            if(aQryObjs[i].getValueRange()!=null){
		                for(int j=0;j<((AssVO[])aQryObjs[i].getValueRange()).length;j++){
		                    try{
		                        // Lower documents are fetched per chosen value under the base
		                        // corp; a failed lookup is logged and that value is skipped, so
		                        // the check continues with the rest.
		                        AssVO[]assVos = CBalanceAssTool.getSubDocsTackle(((AssVO[])aQryObjs[i].getValueRange())[j],sCorpTmp);
		                        for(int f=0;f<assVos.length;f++){
		                            for(int k=0;k<((AssVO[])aQryObjs[i].getValueRange()).length;k++){
		                                if(assVos[f].getPk_Checkvalue().equals(aQryObjs[i].getValueRange()[k].getPk_Checkvalue())){
		                                    blnAssIsChild = true;
		                                    break;
		                                }
		                            }
		                        }
		                    }catch(Exception e){
		                        handleException(e);
		                    }
		                }//end for j
		            }
		            else  if(aQryObjs[i].getAttrsValues()!=null){
		                // For attribute rows the helper returns the position of the attribute that
		                // has levels; -2 is rejected with its own message, -1 and other negatives
		                // skip the level check.
		                int levelAttrPos = GlQueryVOAssTool.getHasLevelAttrPosFromQryObj(aQryObjs[i],sCorpTmp);
		                if(levelAttrPos==-2){
		                    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000183"));
		                    return false;
		                }
		                if(levelAttrPos>=0){
		                    AssVO[] attrAssvos = (AssVO[])aQryObjs[i].getAttrsValues()[levelAttrPos].getAttrValues();
		                    for(int j=0;j<attrAssvos.length;j++){
		                        
		                        // The attribute's base-data pk is copied into each value's
		                        // checktype before the lookup, so the sub-document query knows
		                        // which document type to walk.
		                        attrAssvos[j].setPk_Checktype(aQryObjs[i].getAttrsValues()[levelAttrPos].getAttrBdpk());
		                        try{
		                            AssVO[]assVos = CBalanceAssTool.getSubDocsTackle(attrAssvos[j],sCorpTmp);
		                            for(int f=0;f<assVos.length;f++){
		                                for(int k=0;k<attrAssvos.length;k++){
		                                    if(assVos[f].getPk_Checkvalue().equals(attrAssvos[k].getPk_Checkvalue())){
		                                        blnAssIsChild = true;
		                                        break;
		                                    }
		                                }
		                            }
		                        }catch(Exception e){
		                            handleException(e);
		                        }
		                    }
		                }
		            }
		        }	//end if include sub
			}//inner else
		}	
		//取查询起止的会计年度, 按日期查询时通过会计期间换算
		String tempyear = null;
		String tempendyear = null; 
		// Selection state 0 is query by period, where the years come straight from the pane;
		// otherwise the begin and end dates are mapped to their GL periods in the first selected
		// org book.
		if(getYearPeriodDatePane1().getSelectionState() == 0){
			tempyear = getYearPeriodDatePane1().getBeginyear().toString().trim();
			tempendyear = getYearPeriodDatePane1().getEndyear().toString().trim();
		}else{
			UFDate date1 = getYearPeriodDatePane1().getBegindate();
			UFDate date2 = getYearPeriodDatePane1().getEnddate();
			GlPeriodVO period1 = null;
			GlPeriodVO period2 = null;
			try {
				// A date that cannot be mapped to a period shows the exception text and fails
				// validation.
				period1 = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(getUIRefPaneOrgbook().getRefPKs()[0], date1);
				period2 = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(getUIRefPaneOrgbook().getRefPKs()[0], date2);
			} catch (Exception e) {
				e.printStackTrace();
				MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"), e.getMessage());
				return false;
			}
			tempyear = period1.getYear();
			tempendyear = period2.getYear();
		}
		
		// A parent and child subject chosen together pass only in balance mode, with the 000031
		// row as the sole body item, without books-before-objects display over several books, and
		// inside one year; for example a range across two years is rejected.
		if(blnIsChild)	{
			//科目与级次不能进行汇总查询	
			if(iUsedByBookStyle == iAssDetailUse
					||!blnSubjAccIsInBody
					||iBodyItemCount!=1	
					||(this.getrbQryObjsPlusCorp().isSelected() && this.getUIRefPaneOrgbook().getRefPKs().length>1)	
					||(this.iUsedByBookStyle == iAssBalanceUse && !tempyear.equals(tempendyear))  
			){
				MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000190"));
				return false;
			}
    
			// The format VO is told whether parent-child summing applies to subjects; both
			// outcomes are written, unlike the assistant flag below.
			qryFormatVo.setIsSubjAccIncldFatherSon(true);
		}
		else
			qryFormatVo.setIsSubjAccIncldFatherSon(false);
		// Same rules for assistant values, except that the year check reads the pane's begin and
		// end years directly instead of the period-mapped years; only the true case is written to
		// the format VO.
		if(blnAssIsChild)	{
				
				//辅助项与级次不能进行汇总查询
				if(iUsedByBookStyle == iAssDetailUse
						||!blnAssIsInBody
						||iBodyItemCount!=1
						||(this.getrbQryObjsPlusCorp().isSelected() && this.getUIRefPaneOrgbook().getRefPKs().length>1)	
						||(this.iUsedByBookStyle == iAssBalanceUse && !this.getYearPeriodDatePane1().getBeginyear().toString().trim().equals(this.getYearPeriodDatePane1().getEndyear().toString().trim()))
				){
						MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000191"));
						return false;
				}
	    
				qryFormatVo.setIsAssIncldFatherSon(true);
		}//if ObjType equals ASS end
		
		
        // iAssHasOrNot counts every non-blank row in the first ten, head and body alike.
        int iAssHasOrNot =0;
		for(int i=0;i<10;i++){
		    if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0)!=null&&(!getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).toString().equals(""))){
		        iAssHasOrNot++;
		    }
		}
		

        // In balance mode two or more filled rows need at least one row whose column 2 equals the
        // 000192 label; otherwise the query is rejected.
        if(iUsedByBookStyle ==iAssBalanceUse){
            boolean blnHaveTableBodyItem = false;
            for(int i=0;i<10;i++){
                if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0)!=null&&!getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).toString().equals("")&&getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,2).toString().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000192"))){
                    blnHaveTableBodyItem = true;
                    break;
                }
            }
            if(!blnHaveTableBodyItem&&iAssHasOrNot>=2){
                MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000193"));
                return false; 
            }
        }		
		
		// Fewer than two filled rows fail, since addAssObjs returns false; so a valid template has
		// the single 000031 row plus at least one more.
		if(iAssHasOrNot<2){
		    if(!(this.addAssObjs())){
			    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000194"));
			    return false;
		    }
		}
		// The balance range must satisfy from ≤ to with both values non-negative; for example 100
		// to 50 fails and 0 to 0 passes.
		if(!(new UFDouble(this.gettfBalanceFrom().getText()).compareTo(new UFDouble(this.gettfBalanceTo().getText()))<=0)||new UFDouble(this.gettfBalanceFrom().getText()).doubleValue()<0||new UFDouble(this.gettfBalanceTo().getText()).doubleValue()<0){
		    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000195"));
		    return false;		    
		}
		// A detail-mode query by period may not span years, for example begin year and end year
		// differing by one is rejected.
		if(this.getYearPeriodDatePane1().getSelectionState() == 0 && !this.getYearPeriodDatePane1().getBeginyear().equals(getYearPeriodDatePane1().getEndyear()) && this.iUsedByBookStyle == iAssDetailUse ){
		    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000196"));
		    return false;	    
		    
		}
		return true;
	}
	/**
	 * 用于判断帐目树中,对帐目设定了多项属性时 是否有的帐目没有设置这些值
	 * @param aQryObjs
	 * @return
	 */
	private boolean checkIsChoosedAttr(GLQueryObj []aQryObjs){
	    for(int i=0;i<aQryObjs.length;i++){
	        if(aQryObjs[i].getType()!=null&&!aQryObjs[i].getType().equals("")){
		        // An attribute-suffixed type without attribute values fails the whole template;
		        // rows with a blank type are ignored.
		        if(aQryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)&&aQryObjs[i].getAttrsValues()==null){ 
		            return false;
		        }
	        }
	    }
	    return true;
	}
	
	/**
	 * Reports true when an attribute row names the same attribute twice among the attribute types
	 * 102, 103, 1 and 2, which the existing comment marks as user-defined items.
	 */
	private boolean chkHasSameDef(GLQueryObj []aQryObjs){
	    ArrayList<String> sefDefNames = new ArrayList<String>();
	    for(int i=0;i<aQryObjs.length;i++){
		    if(aQryObjs[i].getType()!=null&&!aQryObjs[i].getType().equals("")){
			    if(aQryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)&&aQryObjs[i].getAttrsValues()!=null){
			        // The name list is cleared per row, so the same name in two different
			        // attribute rows is not counted as a repeat.
			        sefDefNames.clear();
			        for(int j=0;j<aQryObjs[i].getAttrsValues().length;j++){
			            //只检查自定义项类型的属性
			            if(aQryObjs[i].getAttrsValues()[j].getAttributeType()==102
			                    ||aQryObjs[i].getAttrsValues()[j].getAttributeType()==103
			                    ||aQryObjs[i].getAttrsValues()[j].getAttributeType()==1
			                    ||aQryObjs[i].getAttrsValues()[j].getAttributeType()==2){
				            if(sefDefNames.contains(aQryObjs[i].getAttrsValues()[j].getName())){
				                return true;
				            }
			                sefDefNames.add(aQryObjs[i].getAttrsValues()[j].getName());
			            }
			        }
			    }
		    }
	    }
	    return false;
	}
	
	/**
	 * Non-000031 rows carrying attribute values count one per attribute; every other typed row
	 * counts 1, and untyped rows count 0.
	 */
	private int getAllQryElementCount(GLQueryObj []aQryObjs){
	    int iItemCount =0;
	    for(int i=0;i<aQryObjs.length;i++){
	        if(aQryObjs[i].getType()==null||aQryObjs[i].getType().equals("")){
	            continue;
	        }
	        if(!aQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))&&aQryObjs[i].getAttrsValues()!=null){
	            iItemCount+=aQryObjs[i].getAttrsValues().length;
	        }else{
	            iItemCount++;
	        }
	    }
	    return iItemCount;
	}
    
	/**
	 * 判断模板中一个项目是否出现多次或者设置了项目全部属性的同时又设置了其中一个属性
	 * @param aQryObjs
	 * @return
	 */
	private boolean checkIsAttrsQryObjRepeat(GLQueryObj []aQryObjs){
	    // Compares every ordered pair of typed rows; it returns true only when two rows share a
	    // type string and at least one of them carries attribute values, so two equal plain types
	    // without attributes pass.
	    for(int i=0;i<aQryObjs.length;i++){
	        for(int j=0;j<aQryObjs.length;j++){
	            if(j==i){
	                continue;
	            }
	            if(aQryObjs[i].getType()!=null&&!aQryObjs[i].getType().equals("")&&aQryObjs[j].getType()!=null&&!aQryObjs[j].getType().equals("")){
		            if(aQryObjs[j].getType().equals(aQryObjs[i].getType())){
		                if(aQryObjs[i].getAttrsValues()!=null){
		                    return true;
		                }
		            }
	            }
	        }
	    }
	    return false;
	}
	
	/**
	 * connEtoC1 to connEtoC9 wrap one handler each in a catch-all that passes any Throwable to
	 * handleException, keeping the failure out of the event thread.
	 */
	private void connEtoC1(ActionEvent arg1) {
	    try{
	        this.bnOk_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}

	private void connEtoC2(ActionEvent arg1) {
	    try{
	        this.bnCancel_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}
	private void connEtoC3(ActionEvent arg1) {
	    try{
	        this.rbListPerCorp_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}
	private void connEtoC4(ActionEvent arg1) {
	    try{
	        this.rbCorpPlusQryObjs_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}
	private void connEtoC6(ActionEvent arg1) {
	    try{
	        this.rbCorpJun_ActionPerformed1(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}
	private void connEtoC7(ActionEvent arg1) {
	    try{
	        this.rbQryObjsPlusCorp_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}
	private void connEtoC8(ActionEvent arg1) {
	    try{
	        this.rbFillDate_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}
	private void connEtoC9(ActionEvent arg1) {
	    try{
	        this.rbVoucherNo_ActionPerformed(arg1);
	    }catch(Throwable ivjExc){
	        this.handleException(ivjExc);
	    }
		return;
	}


	
/**
 * 包含错误凭证只有在包含未记帐凭证时才能选中.
 * */
	private void connEtoC15(ActionEvent arg1){
		try{
			// Ticking the untallied box ticks the error box and unticking it clears the error box,
			// so error vouchers are included only alongside untallied ones.
			if (arg1.getSource().equals(getckUntallied())){
				if (!getckUntallied().isSelected())
					getCkIncludeError().setSelected(false);
				else
					getCkIncludeError().setSelected(true);
			}
			// A click on the error box while untallied is off is undone at once.
			if (arg1.getSource().equals(getCkIncludeError())) {
				if (!getckUntallied().isSelected())
					getCkIncludeError().setSelected(false);
			}
		}catch(Throwable e){
			this.handleException(e);
		}
	}
	
	
	
	//界面之间使用 vector 传值以降低耦合, 在用到 VO 的地方再转换。
	private GlQueryVO convertVecToQueryVo(Vector vec) {
	    // Reads the fixed layout written by getVector: indices 0 to 19 are scalar fields, 20 to 69
	    // hold ten template objects of five entries each, and 70 to 77 hold trailing flags and
	    // version data.
	    GlQueryVO qryVO = new GlQueryVO();
	    GlQryFormatVO qryFormatVo = new GlQryFormatVO();

		// Ten blank objects stand in for template rows, so slots that the Vector leaves without a
		// type remain empty rows.
		GLQueryObj[] EmptyObjs = new GLQueryObj[10];
		for (int i = 0; i < 10; i++) {
			EmptyObjs[i] = new GLQueryObj();
		}
	    
	    // The switch is driven by position only; a shorter Vector leaves the later fields at the
	    // VO defaults and extra elements fall to the default branch.
	    for (int i=0; i < vec.size(); i++) {
	    	try{
		    	switch(i) {
			    	case 0: {  //账簿主体
			    		qryVO.setPk_glorgbook((String[])vec.elementAt(i));
			    		break;
				    }
			    	case 1: {  //按会计期间查询
					    qryVO.setQueryByPeriod(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
				    }
				    case 2: {  ///会计年开始
					    qryVO.setYear(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
				    	break;
				    }
				    case 3: {  ///会计年结束
				    	qryVO.setEndYear(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
				    	break;
				    }
				    case 4: {  ///会计期间
					    qryVO.setPeriod(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
					    break;
				    }
				    case 5: {  ///结束会计期间
					    qryVO.setEndPeriod(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
					    break;
				    }
				    case 6: {  ///开始制单日期
					    qryVO.setDate(new UFDate(vec.elementAt(i)==null?null:vec.elementAt(i).toString()));
					    break;
				    }
				    case 7: {  ///结束制单日期
					    qryVO.setEndDate(new UFDate(vec.elementAt(i)==null?null:vec.elementAt(i).toString()));
					    break;
				    }
				    case 8: {  ///包含未记帐凭证
					    qryVO.setIncludeUnTallyed(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
				    }
				    case 9: {  ///包含实时凭证
					    qryVO.setIncludeRealtimeVoucher(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
				    }
				    case 10: {  ///货币单位
					    qryVO.setCurrTypeName(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
					    break;
				    }
				    case 11: {  ///多账簿主体合并成一张表
					    qryFormatVo.setMultiCorpCombine(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
				    }
				    case 12: {  ///账簿主体显示位置
					    // Index 12 maps 0 to 0 and any other integer to 1.
					    qryFormatVo.setCorpDispLocation(((Integer)vec.elementAt(i)).compareTo(new Integer(0))==0?0:1);
					    break;
				    }
				    case 13: {  ///余额方向
						// Index 13 keeps 0, 1 and 2 and maps every other integer to 3, matching
						// the four entries of the balance-direction combo.
						qryFormatVo.setBalanceOrient(((Integer)vec.elementAt(i)).compareTo(new Integer(0))==0?0:
						    ((Integer)vec.elementAt(i)).compareTo(new Integer(1))==0?1:((Integer)vec.elementAt(i)).compareTo(new Integer(2))==0?2:3);
						break;
				    }
				    case 14: {  ///排序方式
					    qryFormatVo.setSortType(((Integer)vec.elementAt(i)).compareTo(new Integer(0))==0?0:1);
					    break;
				    }
				    case 15: {  ///余额范围从
					    qryFormatVo.setBalanceRangeFrom(new UFDouble(vec.elementAt(i)==null?null:vec.elementAt(i).toString()));
					    break;
				    }
				    case 16: {  ///余额范围到
					    qryFormatVo.setBalanceRangeTo(new UFDouble(vec.elementAt(i)==null?null:vec.elementAt(i).toString()));
					    break;
				    }
				    
				    case 17: {  ///是否外部帐目除本单位外其他账目不显示
					    qryFormatVo.setIsCorpSubjDspBase(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
				    }
				    case 18: {  ///是否只根据辅助查帐目
					    qryFormatVo.setIsQryByCorpAss(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
				    }
				    case 19 : {  ///是否使用本位币
				        qryVO.setLocalFrac(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
					    break;				     
				    }

					// Object k occupies indices 20+5k to 24+5k in the order type, range or
					// attributes, head flag, include-sub flag, acc flag; for example object 3 uses
					// 35 to 39.
					case 20: { //qryobj 根据是否设置了 type 来决定此条件中是否有值
						EmptyObjs[0].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 21: {
						// The type is read first, so the second entry is stored as attribute
						// values for attribute-suffixed types and as a plain value range
						// otherwise.
						if(EmptyObjs[0].getType()!=null&&EmptyObjs[0].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[0].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[0].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 22: {
						EmptyObjs[0].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 23: {
						EmptyObjs[0].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 24: {
						EmptyObjs[0].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 25: {
						EmptyObjs[1].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 26: {
						if(EmptyObjs[1].getType()!=null&&EmptyObjs[1].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[1].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[1].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 27: {
						EmptyObjs[1].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 28: {
						EmptyObjs[1].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 29: {
						EmptyObjs[1].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 30: {
						EmptyObjs[2].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 31: {
						if(EmptyObjs[2].getType()!=null&&EmptyObjs[2].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[2].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[2].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 32: {
						EmptyObjs[2].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 33: {
						EmptyObjs[2].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 34: {
						EmptyObjs[2].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 35: {
						EmptyObjs[3].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 36: {
						if(EmptyObjs[3].getType()!=null&&EmptyObjs[3].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[3].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[3].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 37: {
						EmptyObjs[3].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 38: {
						EmptyObjs[3].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 39: {
						EmptyObjs[3].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 40: {
						EmptyObjs[4].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 41: {
						if(EmptyObjs[4].getType()!=null&&EmptyObjs[4].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[4].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[4].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 42: {
						EmptyObjs[4].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 43: {
						EmptyObjs[4].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 44: {
						EmptyObjs[4].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 45: {
						EmptyObjs[5].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 46: {
						if(EmptyObjs[5].getType()!=null&&EmptyObjs[5].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[5].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[5].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 47: {
						EmptyObjs[5].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 48: {
						EmptyObjs[5].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 49: {
						EmptyObjs[5].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 50: {
						EmptyObjs[6].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 51: {
						if(EmptyObjs[6].getType()!=null&&EmptyObjs[6].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[6].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[6].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 52: {
						EmptyObjs[6].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 53: {
						EmptyObjs[6].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 54: {
						EmptyObjs[6].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 55: {
						EmptyObjs[7].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 56: {
						if(EmptyObjs[7].getType()!=null&&EmptyObjs[7].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[7].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[7].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 57: {
						EmptyObjs[7].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 58: {
						EmptyObjs[7].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 59: {
						EmptyObjs[7].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 60: {
						EmptyObjs[8].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 61: {
						if(EmptyObjs[8].getType()!=null&&EmptyObjs[8].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[8].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[8].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 62: {
						EmptyObjs[8].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 63: {
						EmptyObjs[8].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 64: {
						EmptyObjs[8].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 65: {
						EmptyObjs[9].setType(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}
					case 66: {
						if(EmptyObjs[9].getType()!=null&&EmptyObjs[9].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000))
							EmptyObjs[9].setAttrsValues((AttrsValueVO[])vec.elementAt(i));
						else
							EmptyObjs[9].setValueRange((AssVO[])vec.elementAt(i));
						break;
					}
					case 67: {
						EmptyObjs[9].setHeadEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 68: {
						EmptyObjs[9].setIncludeSub(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 69: {
						EmptyObjs[9].setAccEle(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 70: {  ///显示每日合计
					    qryFormatVo.setShowDayAcc(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));						
					    break;
					}
					// Index 71 is copied as it is; getVector already inverted it for balance mode,
					// so the checkbox that setQueryDlg restores matches the one that was saved.
					case 71: { //是否显示发生额为零的帐目
						qryFormatVo.setShowHasBalanceButZeroOccur(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 72: {  ///合计显示累计
						qryFormatVo.setShowYearAcc(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 73: {  ///合并凭证
						qryFormatVo.setCombineVoucher(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					case 74: { //是否使用科目版本
						qryVO.setUseSubjVersion(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}	
					case 75: { //科目版本年
						qryVO.setSubjVersionYear(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}	
					case 76: { //科目版本期间
						qryVO.setSubjVerisonPeriod(vec.elementAt(i)==null?null:vec.elementAt(i).toString());
						break;
					}	
					case 77: {
						qryVO.setIncludeError(((Boolean)vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					}
					default: {}
		    	
		    	}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	
	    }
	    
	    // All ten slots are handed to the format VO, including the empty ones.
	    qryFormatVo.setQryObjs(EmptyObjs);
	    qryVO.setFormatVO(qryFormatVo);
	    
	    
	    return qryVO;
	}
    
  /**
 * @param e nc.ui.pub.beans.UIDialogEvent
 */
public void dialogClosed(UIDialogEvent e) {}
    
    /**
     *  取模板中各辅助项所关联的全部科目
     */
    private AssVO [] fillAccSubj(boolean isTableHead){
    	 // Builds a checktype list from the template: plain assistant rows give the checktype of
    	 // the first value in their range, attribute rows give the document pk of their first
    	 // attribute, and 000031 rows are left out.
    	 GLQueryObj[] aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
		    AssVO []assVOs=null;

		    String strBaseOrg = getStrBaseOrg();
		    
		    Vector vAssTemp = new Vector();
		    for(int i=0;i<aQryObjs.length;i++){
		        if(aQryObjs[i].getType()!=null&&!aQryObjs[i].getType().equals("")){
		            if(!aQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000031"))){
			            if(!aQryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)){
			                // Reads element 0 of the range, which the fill passes have already set
			                // to a one-entry range holding the row's checktype when the row was
			                // blank.
			                vAssTemp.addElement(((AssVO[])aQryObjs[i].getValueRange())[0].getPk_Checktype());
			            }else{
			                if(aQryObjs[i].getAttrsValues()!=null){
			                    vAssTemp.addElement(((AttrsValueVO[])aQryObjs[i].getAttrsValues())[0].getPkAssDoc());//取了第一条自定义档案信息
			                }
			            }
		            }
		        }
		    }
		    String[] pk_bdinfos = new String[vAssTemp.size()];
		    vAssTemp.copyInto(pk_bdinfos);
		    try{
		        String [] strOrgbookTemp = {strBaseOrg};
			    ISubjassQry subjQuery = (ISubjassQry)NCLocator.getInstance().lookup(ISubjassQry.class.getName());
			    SubjassVO[] subj = null;
			    // Subjects linked to those checktypes are queried in the base org book, under the
			    // chosen subject version when versioning is enabled.
			    if(!this.getivjsubjVerChooser().isEnableSubjVer())
			    	subj = subjQuery.querySubjassVos(pk_bdinfos, strOrgbookTemp[0], null);
			    else
			    	subj = subjQuery.querySubjassVos(pk_bdinfos, strOrgbookTemp[0], null,this.getivjsubjVerChooser().getSubjVerYear(),this.getivjsubjVerChooser().getSubjVerPeriod());
			    
			    // Each subject becomes an AssVO with code, name and pk; an empty or null result,
			    // or any exception, leaves the return value null, which the fill methods treat as
			    // no subjects found.
			    if(subj != null && subj.length > 0){
			        Vector vSubjAccs = new Vector();
			        for(int j = 0; j < subj.length; j++){
			            AssVO assvoTemp = new AssVO();
			            assvoTemp.setCheckvaluecode(subj[j].getSubjcode());
			            assvoTemp.setCheckvaluename(subj[j].getSubjName());
			            assvoTemp.setPk_Checkvalue(subj[j].getPk_accsubj());
			            vSubjAccs.addElement(assvoTemp);
			        }
			        assVOs = new AssVO[vSubjAccs.size()];
			        vSubjAccs.copyInto(assVOs);
			    }
	
		    }catch(Exception e){
		        e.printStackTrace();
		    }
		    
		    return assVOs;	    
    }
    
    
    
    /**
     * 为未选取值的帐目补充取值范围
     */
    private boolean fillQryObjs(){
	    
	    // Balance-mode fill in two passes over the first ten rows: the first pass gives blank
	    // assistant rows a placeholder range, the second loads all linked subjects into blank
	    // 000031 rows.
	    AssVO []assVOs=null;
		BdinfoVO aBdInfoVo = null;
	    
	    AbstractTableModel model = (AbstractTableModel)getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel();
		
		for(int i=0;i<10;i++){
		    // A row qualifies when it has a type but its range is null, empty or "ALL"; the
		    // display name in column 0 is mapped back to the document name through refData1.
		    if(model.getValueAt(i,0)!=null&&!model.getValueAt(i,0).equals("")&&(model.getValueAt(i,1)==null||model.getValueAt(i,1).equals("")||model.getValueAt(i,1).equals("ALL"))){
		        nc.vo.bd.b02.BdinfoVO[] refData1 = getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
		        String bdinfoDipName = model.getValueAt(i,0).toString();
		        String bdinfoName = "";
		        // 根据显示名称取档案名称
		        for (int j =0;j<refData1.length;j++) {
		            if(bdinfoDipName.equals(refData1[j].getDispName())){
		                bdinfoName = refData1[j].getBdname();
		                break;
		            }
		        }
		        // A display name missing from refData1 leaves the name empty, and such rows, like
		        // 000031 rows, are left for the second pass.
		        if(!bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))&&!bdinfoName.equals("")){        
					getQueryObjectListPanel1().getQueryObjectList2().getRefData1();
			        
					aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
				    assVOs = new AssVO[1];
					AssVO assvoTemp = new AssVO();
					assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
					assvoTemp.setPk_Checkvalue(null);
			        assvoTemp.setCheckvaluecode(null);
					// The placeholder has the row's checktype, a null value pk and the name "ALL",
					// meaning every value of that document type.
					assvoTemp.setCheckvaluename("ALL");
					assVOs[0] = assvoTemp;
					
					model.setValueAt(assVOs,i,1);
		        }
			}else if(model.getValueAt(i,0)!=null&&!model.getValueAt(i,0).equals("")&&model.getValueAt(i,1).toString().toLowerCase().equals("null")){
		        String bdinfoName = (getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i]).getType();
		        if(!bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
					aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
					assVOs = new AssVO[1];
					AssVO assvoTemp = new AssVO();
					assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
					assvoTemp.setPk_Checkvalue("");
					assvoTemp.setCheckvaluecode(null);
					assvoTemp.setCheckvaluename(null);
					assVOs[0] = assvoTemp;
					model.setValueAt(assVOs,i,1);
		        }
		    }
		}
		
		//then choose the rest of the objects
		for(int i=0;i<10;i++){

		    // Second pass handles typed rows that are not attribute-suffixed and still have a null
		    // or empty range after the first pass.
		    if(model.getValueAt(i,0)!=null&&!model.getValueAt(i,0).equals("")&&!model.getValueAt(i,0).toString().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)&&(model.getValueAt(i,1)==null || model.getValueAt(i,1).equals(""))){
		        String bdinfoName = this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).toString();
		        if(bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
		            // Column 2 compared with the 000197 label picks the argument passed to
		            // fillAccSubj.
		            if(model.getValueAt(i,2).equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197"))){
		                assVOs = fillAccSubj(true);
		            }else{
		                assVOs = fillAccSubj(false);
		            }
		            model.setValueAt(assVOs,i,1);
		            // Marks that the subject row was filled with every linked subject; getqryVO
		            // passes this on as IsSubjSelectAll.
		            blnSubjSelectAll = true;
			    }
		        // No subjects found: the message is shown and the OK flow stops.
		        if(assVOs == null) {
			        	MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000184"));		        
			        	return false;
		        }
		    }
		}
		return true;
    }
    
/**
 * Commits or cancels editing on the first five columns of all ten template rows, so that values
 * being typed reach the model before it is read or replaced.
 */
private void fireStopEditing(){
	for(int j=0;j<5;j++){
	    	for(int i=0;i<10;i++){
	    	    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getCellEditor(i,j).stopCellEditing();
	    	}
	    }
}

	/**
	 * Row holding the balance-direction combo and the from/to range, placed one vertical gap below
	 * the date pane and shifted left by the label-box gap.
	 */
	private nc.ui.pub.beans.UIPanel getbalanceRangeUIPanel() {
		if (ivjbalanceRangeUIPanel == null) {
			try {
				ivjbalanceRangeUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjbalanceRangeUIPanel.setName("balanceRangeUIPanel");
				ivjbalanceRangeUIPanel.setLayout(new FlowLayout(
						FlowLayout.LEFT,
						UIManager.getInt("Content.label-box-hgap"), 0));
				ivjbalanceRangeUIPanel.setBounds(getYearPeriodDatePane1()
						.getX()
						- UIManager.getInt("Content.label-box-hgap"),
						getYearPeriodDatePane1().getHeight()
								+ getYearPeriodDatePane1().getY()
								+ UIManager.getInt("Content.vgap"), compWidth,
						UIManager.getInt("TextField.height"));

				getbalanceRangeUIPanel().add(getlabel11(),
						getlabel11().getName());
				getbalanceRangeUIPanel().add(getcbBalanceDirection(),
						getcbBalanceDirection().getName());
				getbalanceRangeUIPanel().add(gettfBalanceFrom(),
						gettfBalanceFrom().getName());
				getbalanceRangeUIPanel().add(getUILabel1211(),
						getUILabel1211().getName());
				getbalanceRangeUIPanel().add(gettfBalanceTo(),
						gettfBalanceTo().getName());

				// Detail mode moves the row to fixed bounds, relabels it with 000199 and hides the
				// range fields, leaving the direction combo only.
				if (iUsedByBookStyle == iAssDetailUse) {
					ivjbalanceRangeUIPanel.setBounds(9, 209, 200, 27);
					getlabel11().setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000199"));
					gettfBalanceFrom().setVisible(false);
					getUILabel1211().setVisible(false);
					gettfBalanceTo().setVisible(false);
				}
			} catch (final Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbalanceRangeUIPanel;
	}
	/**
	 *     功能：得到窗口的取消按钮
	 *     返回：UIButton
	 */
	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
				ivjbnCancel.setBounds(354, 339, 71, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}
	/**
	 *     功能：得到窗口中的“选择账簿主体”的按钮
	 *     返回：UIButton
	 */
	private UIButton getbnCorpChooser() {
		if (ivjbnCorpChooser == null) {
			try {
				ivjbnCorpChooser = new nc.ui.pub.beans.UIButton();
				ivjbnCorpChooser.setName("bnCorpChooser");
				ivjbnCorpChooser.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000200"));
				ivjbnCorpChooser.setMargin(new Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCorpChooser;
	}
	/**
	 *     功能：得到窗口的确认按钮
	 *     返回：UIButton
	 */
	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
				ivjbnOk.setBounds(239, 339, 71, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}
	/**
	 *     功能：得到窗口中余额方向的控件
	 *     返回：GlComboBox
	 */
	private GlComboBox getcbBalanceDirection() {
		// Items are added in a fixed order whose positions 0 to 3 are the codes getqryVO writes as
		// BalanceOrient and setQueryDlg selects back, matched by the same resource strings.
		if (ivjcbBalanceDirection == null) {
			try {
				ivjcbBalanceDirection = new GlComboBox();
				ivjcbBalanceDirection.setName("cbBalanceDirection");
				ivjcbBalanceDirection.setBoundsDefaultSize(getlabel11()
						.getHorizontalCompX(), getlabel11()
						.getHorizontalCompY());
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000018"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000025"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000026"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000201"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbBalanceDirection;
	}
	/**
	 *     返回：GlComboBox
	 */
	private GlComboBox getcbBookStyle() {
		if (ivjcbBookStyle == null) {
			try {
				ivjcbBookStyle = new GlComboBox();
				ivjcbBookStyle.setName("cbBookStyle");
				ivjcbBookStyle.setBounds(471, 666, 129, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbBookStyle;
	}
		private UICheckBox getcbCorpSubjDspBase() {
			if (ivjcbCorpSubjDspBase == null) {
				try {
					ivjcbCorpSubjDspBase = new UICheckBox();
					ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
					ivjcbCorpSubjDspBase.setSelected(false);
					ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000202"));
					// Placed below label121 inside the multi-unit panel; getqryVO stores the
					// inverse of its state as IsCorpSubjDspBase and setQueryDlg inverts it back.
					ivjcbCorpSubjDspBase.setBoundsAutoSize(
					getlabel121().getVerticalCompX(),
					getlabel121().getVerticalCompY());
					ivjcbCorpSubjDspBase.setBackground(CompConsts.getSmallPaneBgcolor());
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjcbCorpSubjDspBase;
		}
	/**
	 * 币种下拉框
	 * @return GlComboBox
	 */
	private GlComboBox getcbCurrtype() {
		if (ivjcbCurrtype == null) {
			try {
				ivjcbCurrtype = new GlComboBox();
				ivjcbCurrtype.setName("cbCurrtype");
				ivjcbCurrtype.setBoundsDefaultSize(getUILabel121().getHorizontalCompX(), getUILabel121().getHorizontalCompY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCurrtype;
	}
	/**
	 *     功能：得到窗口“帐户项目中各个帐户名称后的单位”的复选框
	 *     返回：UICheckBox
	 */
	private UICheckBox getcbDisplayUnitAfterQueryItem() {
		if (ivjcbDisplayUnitAfterQueryItem == null) {
			try {
				ivjcbDisplayUnitAfterQueryItem = new UICheckBox();
				ivjcbDisplayUnitAfterQueryItem
						.setName("cbDisplayUnitAfterQueryItem");
				ivjcbDisplayUnitAfterQueryItem.setSelected(false);
				ivjcbDisplayUnitAfterQueryItem.setText(NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000203"));
				ivjcbDisplayUnitAfterQueryItem.setBounds(510, 602, 174, 22);
				ivjcbDisplayUnitAfterQueryItem.setTranslate(true);
				ivjcbDisplayUnitAfterQueryItem.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbDisplayUnitAfterQueryItem;
	}
	/**
	 * @return UICheckBox
	 */
	private UICheckBox getcbIncludeInner() {
		if (ivjcbIncludeInner == null) {
			try {
				ivjcbIncludeInner = new UICheckBox();
				ivjcbIncludeInner.setName("cbIncludeInner");
				ivjcbIncludeInner.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000204"));
				ivjcbIncludeInner.setBounds(709, 641, 113, 22);
				ivjcbIncludeInner.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbIncludeInner;
	}
	//包含下级单位
	private UICheckBox getcbIncludeSubUnit() {
		if (ivjcbIncludeSubUnit == null) {
			try {
				ivjcbIncludeSubUnit = new UICheckBox();
				ivjcbIncludeSubUnit.setName("cbIncludeSubUnit");
				ivjcbIncludeSubUnit.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000205"));
				ivjcbIncludeSubUnit.setBounds(704, 692, 129, 22);
				// Ends hidden; the setVisible(true) call is overridden by the next line.
				ivjcbIncludeSubUnit.setVisible(true);
				ivjcbIncludeSubUnit.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbIncludeSubUnit;
	}
	/**
	 *     功能：得到窗口“是否只根据辅助帐目匹配对方科目”的复选框
	 *     返回：UICheckBox
	 */
	private UICheckBox getcbQryByCorpAss() {
		if (ivjcbQryByCorpAss == null) {
			try {
				ivjcbQryByCorpAss = new UICheckBox();
				ivjcbQryByCorpAss.setName("cbQryByCorpAss");
				ivjcbQryByCorpAss.setSelected(false);
				ivjcbQryByCorpAss.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000206"));
				// Positioned to the right of cbCorpSubjDspBase on the same row.
				ivjcbQryByCorpAss.setBoundsAutoSize(
						getcbCorpSubjDspBase().getHorizontalGroupCompX(),
						getcbCorpSubjDspBase().getHorizontalCompY());
				ivjcbQryByCorpAss.setBackground(CompConsts
						.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss;
	}
	/**
	 * @return GlComboBox
	 */
	private GlComboBox getcbSOB() {
		if (ivjcbSOB == null) {
			try {
				ivjcbSOB = new GlComboBox();
				ivjcbSOB.setName("cbSOB");
				ivjcbSOB.setBounds(387, 639, 280, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbSOB;
	}
	/**
	 *     功能：得到窗口合计栏目中“按日累计”的复选框
	 *     返回：UICheckBox
	 */
	private UICheckBox getckAddupByDay() {
		if (ivjckAddupByDay == null) {
			try {
				ivjckAddupByDay = new UICheckBox();
				ivjckAddupByDay.setName("ckAddupByDay");
				ivjckAddupByDay.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000207"));
				ivjckAddupByDay.setBounds(2, 19, 84, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckAddupByDay;
	}
	/**
	 *     功能：得到窗口合计栏目中“显示累计”的复选框
	 *     返回：UICheckBox
	 */
	private UICheckBox getckDspAccumu() {
		if (ivjckDspAccumu == null) {
			try {
				ivjckDspAccumu = new UICheckBox();
				ivjckDspAccumu.setName("ckDspAccumu");
				ivjckDspAccumu.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000208"));
				ivjckDspAccumu.setBounds(313, 19, 140, 16);
				ivjckDspAccumu.setPreferredSize(new Dimension(140,16));
				ivjckDspAccumu.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckDspAccumu;
	}
	/**
	 *     功能：得到窗口合计栏目中“不输出无发生额账户”的复选框
	 *     返回：UICheckBox
	 */
	private UICheckBox getckNoAccurNoDsp() {
		if (ivjckNoAccurNoDsp == null) {
			try {
				ivjckNoAccurNoDsp = new UICheckBox();
				ivjckNoAccurNoDsp.setName("ckNoAccurNoDsp");
				ivjckNoAccurNoDsp.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000209"));
				ivjckNoAccurNoDsp.setBounds(92, 19, 104, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckNoAccurNoDsp;
	}
	/**
	 * @return UICheckBox
	 */
	private UICheckBox getckRealTimeVoucher() {
		if (ivjckRealTimeVoucher == null) {
			try {
				ivjckRealTimeVoucher = new UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000210"));
				ivjckRealTimeVoucher.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckRealTimeVoucher;
	}
	
	/**
	 * @return UICheckBox
	 */
	private UICheckBox getckShowZeroAmount() {
		if (ivjckNotShowZeroOccur == null) {
			try {
				ivjckNotShowZeroOccur = new UICheckBox();
				ivjckNotShowZeroOccur.setName("ckShowZeroAmount");
				ivjckNotShowZeroOccur.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000209"));
				ivjckNotShowZeroOccur.setVisible(true);
				// Sits to the right of the currency combo, so getcbCurrtype and its label must be
				// laid out first.
				ivjckNotShowZeroOccur.setBoundsAutoSize(
				getcbCurrtype().getHorizontalGroupCompX(), getcbCurrtype()
						.getHorizontalCompY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckNotShowZeroOccur;
	}
	/** 包含错误凭证
	 * @return UICheckBox
	 */
	private UICheckBox getCkIncludeError() {
		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				// The label text is two resource strings joined.
				ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")
						+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000333"));
				ivjckIncludeError.setDefaultSize();
				
				ivjckIncludeError.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}
	/** 包含未记账凭证
	 * @return UICheckBox
	 */
	private UICheckBox getckUntallied() {
		if (ivjckUntallied == null) {
			try {
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000211"));
				ivjckUntallied.setDefaultSize();
				
			} catch (java.lang.Throwable ivjExc) {
			
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}
	/* （非 Javadoc）
	 * @see nc.ui.pub.report.MyAccountListener#getCondition()
	 */
	@SuppressWarnings("unchecked")
	public Object getCondition() {
		// Saves the current conditions for the saved-query panel: the user condition is
		// getVector's list, and the template condition is a list of column widths.
		fireStopEditing();
		MyAccountDef def = new MyAccountDef();
		def.setUserDefCondition(getVector());
		//记录表格各列宽度
		Object[] colWs = new Object[2];
		Vector v1 = new Vector();
		// Widths come from the fixed table first and then the main table of the current mode's
		// report UI, so setAssUi or setAssDetailUi must have been called beforehand.
		if(iUsedByBookStyle==iAssBalanceUse){
			
			colWs[0] = getAssUi().fixTable.getColumnModel().getColumns();
			colWs[1] = getAssUi().getUITablePane().getTable().getColumnModel().getColumns();
		}else{
			colWs[0] = getAssDetailUi().fixTable.getColumnModel().getColumns();
			colWs[1] = getAssDetailUi().getMyTablePane().getTable().getColumnModel().getColumns();
		}
		while(((Enumeration)colWs[0]).hasMoreElements()) 
			v1.addElement(new Integer(((TableColumn)((Enumeration)colWs[0]).nextElement()).getWidth()));
		while(((Enumeration)colWs[1]).hasMoreElements()) 
			v1.addElement(new Integer(((TableColumn)((Enumeration)colWs[1]).nextElement()).getWidth()));
		def.setQryTempletCondition(v1);
		return def;
	}
	private CorpVO[] getCorpByUserAndNode(String pk_user,String node) throws Exception{
		// Each corp pk is wrapped in quotes behind a comma and the leading comma is dropped, for
		// example pks A and B give pk_corp in ( 'A','B'); no pks give pk_corp in ( '' ).
		String [] pk_corps = UserPowerBO_Client.queryCorpByUserAndFunc(pk_user,node);
		StringBuffer whereSql = new StringBuffer(100);
		if (pk_corps!=null&&pk_corps.length>0){
			for (int i=0;i<pk_corps.length;i++)
				whereSql.append(",'"+pk_corps[i]+"'");
		}
		String sql = "pk_corp in ( "+(whereSql.toString().trim().equals("") ? "''" :whereSql.toString().substring(1))+")";
		return CorpBO_Client.queryByWhereSQL(sql);
	}
	/**
	 * 辅助明细账中 排序控制显示层.
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getdeatailSortTypeUIPanel() {
		if (ivjdeatailSortTypeUIPanel == null) {
			try {
				ivjdeatailSortTypeUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjdeatailSortTypeUIPanel.setName("deatailSortTypeUIPanel");
				// Null layout: the label, radios and checkboxes keep the fixed bounds set in their
				// getters.
				ivjdeatailSortTypeUIPanel.setLayout(null);
				ivjdeatailSortTypeUIPanel.setBounds(5, 326,444, 40);
				getdeatailSortTypeUIPanel().add(getlabel1211(),
						getlabel1211().getName());
				getdeatailSortTypeUIPanel().add(getrbFillDate(),
						getrbFillDate().getName());
				getdeatailSortTypeUIPanel().add(getrbVoucherNo(),
						getrbVoucherNo().getName());
				getdeatailSortTypeUIPanel().add(getckAddupByDay(),
						getckAddupByDay().getName());
				getdeatailSortTypeUIPanel().add(getckNoAccurNoDsp(),
						getckNoAccurNoDsp().getName());
				getdeatailSortTypeUIPanel().add(getckDspAccumu(),
						getckDspAccumu().getName());
				getdeatailSortTypeUIPanel().add(getCkCombineVoucher(), getCkCombineVoucher().getName());
				// The panel is hidden in balance mode, so its sort and subtotal options take
				// effect only for the detail book.
				if(iUsedByBookStyle==iAssBalanceUse)
					getdeatailSortTypeUIPanel().setVisible(false);
					
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdeatailSortTypeUIPanel;
	}	
	private nc.ui.pub.beans.UIPanel getincludeVouchUIPanel() {
		if (ivjincludeVouchUIPanel == null) {
			try {
				ivjincludeVouchUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjincludeVouchUIPanel.setName("includeVouchUIPanel");
				ivjincludeVouchUIPanel.setLayout(new FlowLayout(
						FlowLayout.LEFT,
						UIManager.getInt("Content.label-box-hgap"), 0));
				// Placed one vertical gap below the balance-range row, which is therefore built
				// first.
				ivjincludeVouchUIPanel.setBounds(getbalanceRangeUIPanel().getX(),
						getbalanceRangeUIPanel().getHeight()
								+ getbalanceRangeUIPanel().getY()
								+ UIManager.getInt("Content.vgap"), compWidth,
						UIManager.getInt("TextField.height"));
				getincludeVouchUIPanel().add(getlabel1(),
						getlabel1().getName());

				// The three voucher options are grouped in one panel after the label; connEtoC15
				// keeps the error box tied to the untallied box.
				ivjincludeVouchUIPanel.add(DlgComponent.getGroupPanel(
						new JComponent[] {
								getckUntallied(),
								getckRealTimeVoucher(),getCkIncludeError() }),
						null);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjincludeVouchUIPanel;
	}
	/**
	 *     功能：得到使用对象是余额表还是辅助明细账
	 *     返回：int
	 */
	public int getIUsedByBookStyle() {
		return iUsedByBookStyle;
	}
	/**
	 *     功能：得到窗口凭证包含选项前的文字
	 *     返回：UILabel
	 */
	private UILabel getlabel1() {
		if (ivjlabel1 == null) {
			try {
				ivjlabel1 = new UILabel();
				ivjlabel1.setName("label1");
				ivjlabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000212"));
				ivjlabel1.setDefaultSize();
				ivjlabel1.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjlabel1.setHorizontalTextPosition(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel1;
	}
	/**
	 *     功能：得到窗口“余额方向“前的文字
	 *     返回：UILabel
	 */
	private UILabel getlabel11() {
		if (ivjlabel11 == null) {
			try {
				ivjlabel11 = new UILabel();
				ivjlabel11.setName("label11");
				ivjlabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
				ivjlabel11.setBoundsAutoSize(0, 6);
				ivjlabel11.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjlabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
				ivjlabel11.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel11;
	}
	/**
		 *     功能：得到窗口“按制单日期”和“按凭证号”前的文字
		 *     返回：UILabel
		 */
		private UILabel getlabel12() {
			if (ivjlabel12 == null) {
				try {
					ivjlabel12 = new UILabel();
					ivjlabel12.setName("label12");
					ivjlabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));
					ivjlabel12.setBounds(2, 4, 127, 15);
					ivjlabel12.setHorizontalAlignment(SwingConstants.RIGHT);
					ivjlabel12.setHorizontalTextPosition(SwingConstants.RIGHT);
					ivjlabel12.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjlabel12;
		}
	/**
	 *     功能：得到窗口“按账簿主体合并显示“前的文字
	 *     返回：UILabel
	 */
	private UILabel getlabel121() {
		if (ivjlabel121 == null) {
			try {
				ivjlabel121 = new UILabel();
				ivjlabel121.setName("label121");
				ivjlabel121.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));
				ivjlabel121.setBoundsAutoSize(
						UIManager.getInt("InnerDlg.hEmptyBorder"), UIManager
								.getInt("InnerDlg.vEmptyBorder"));
				ivjlabel121.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjlabel121.setHorizontalTextPosition(SwingConstants.RIGHT);
				ivjlabel121.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel121;
	}
	private UILabel getlabel1211() {
		if (ivjlabel1211 == null) {
			try {
				ivjlabel1211 = new UILabel();
				ivjlabel1211.setName("label1211");
				ivjlabel1211.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216"));
				ivjlabel1211.setBounds(2, -1, 66, 22);
				ivjlabel1211.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjlabel1211.setHorizontalTextPosition(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel1211;
	}
	private nc.ui.pub.beans.UIPanel getmultiUnitDispUIPanel() {
		if (ivjmultiUnitDispUIPanel == null) {
			try {
				ivjmultiUnitDispUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjmultiUnitDispUIPanel.setName("multiUnitDispUIPanel");
				ivjmultiUnitDispUIPanel.setBorder(BorderFactory
						.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));
				ivjmultiUnitDispUIPanel.setLayout(null);
				ivjmultiUnitDispUIPanel.setBackground(CompConsts
						.getSmallPaneBgcolor());
				// Anchored to the currency label's vertical position with the date pane's height;
				// uiPTree derives its height from the bottom edge of this panel.
				ivjmultiUnitDispUIPanel.setBounds(getUILabel121().getVerticalCompX(),getUILabel121().getVerticalCompY(), compWidth, CompConsts
				.getYearPeriodDatePaneHeight());
				ivjmultiUnitDispUIPanel.setPreferredSize(new Dimension(compWidth,CompConsts
						.getYearPeriodDatePaneHeight()));
				getmultiUnitDispUIPanel().add(getlabel121(), getlabel121()
						.getName());
				getmultiUnitDispUIPanel().add(getrbCorpPlusQryObjs(),
						getrbCorpPlusQryObjs().getName());
				getmultiUnitDispUIPanel().add(getrbQryObjsPlusCorp(),
						getrbQryObjsPlusCorp().getName());
				getmultiUnitDispUIPanel().add(getcbCorpSubjDspBase(),
						getcbCorpSubjDspBase().getName());
				getmultiUnitDispUIPanel().add(getcbQryByCorpAss(),
						getcbQryByCorpAss().getName());

				// Hidden in detail mode, where the multi-book display options do not apply.
				if (this.iUsedByBookStyle == iAssDetailUse) {
					getmultiUnitDispUIPanel().setVisible(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmultiUnitDispUIPanel;
	}
	/**
	 * 用于向外界提供查询条件vo
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	public GlQueryVO getqryVO() {
		// Builds the query VO from the widgets and returns it only when checkQryObjs passes,
		// otherwise null; any error message is shown from inside this call.
		GlQueryVO qryVO = new GlQueryVO();
		
	   	qryVO.setQueryType("assattribalance");
	    
	    String[] pk_glorgbooks = this.getUIRefPaneOrgbook().getRefPKs();
	    
	    //基准主体需根据选择的账簿主体动态取数
	    String newBase = null;
        String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
        // The base book is chosen from the selected books relative to the login book; when nothing
        // is selected the login book alone becomes the book list.
        newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
        qryVO.setBaseGlOrgBook(newBase);
        
        if(pk_glorgbooks == null || pk_glorgbooks.length == 0)
        	pk_glorgbooks = new String[]{pk_loginGlorgbook};

	    qryVO.setPk_glorgbook(pk_glorgbooks);

	    GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
	    	    	    
			// Selection state 0 of the date pane means query by period; other states query by
			// date.
			if (this.getYearPeriodDatePane1().getSelectionState() == 0)
				qryVO.setQueryByPeriod(true);
			else
				qryVO.setQueryByPeriod(false);
				
		    try {
		    	if (qryVO.isQueryByPeriod()) {
		    		String[] startYP = new String[2];
		    		startYP[0] = this.getYearPeriodDatePane1().getBeginyear();
		    		startYP[1] = this.getYearPeriodDatePane1().getBeginperiod();
		    		qryVO.setUserData(startYP);  //设置用户查询条件开始日期
		    		qryVO.setDate(this.getYearPeriodDatePane1().getBegindate());
					      
		    		//与启用GL期间比较，只取大的值
		    		String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(qryVO.getBaseGlOrgBook(), "2002");
		    		// The begin period is raised to the GL start period when it falls earlier: a
		    		// later start year wins outright, and in the same year the larger period
		    		// string wins, for example start 03 against requested 01 gives 03.
		    		if(startPeriod[0].compareTo(getYearPeriodDatePane1().getBeginyear()) > 0){
		    			qryVO.setYear(startPeriod[0]);
		    			qryVO.setPeriod(startPeriod[1]);
		    		}else if(startPeriod[0].compareTo(getYearPeriodDatePane1().getBeginyear()) == 0){
		    			qryVO.setYear(startPeriod[0]);
		    			if(startPeriod[1].compareTo(getYearPeriodDatePane1().getBeginperiod()) > 0)
		    				qryVO.setPeriod(startPeriod[1]);
		    			else
		    				qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
		    		}else{
		    			qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
		    			qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
		    		}
		    	}
		    	else {
		    		// In date mode a begin date earlier than the GL start date is moved up to it,
		    		// while the user's own date is kept as user data.
		    		UFDate startDate = GLParaDataCacheUseUap.getStartDate(qryVO.getBaseGlOrgBook(),"GL");
		    		UFDate date = getYearPeriodDatePane1().getBegindate();
		    		if (date.before(startDate)) 
		    			qryVO.setDate(startDate);
		    		else 
		    			qryVO.setDate(date);
		    		qryVO.setUserData(date);  //设置用户查询条件开始日期
		    		//设置会计年、会计期间
		    		qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
		    		qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
		    		qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
		    	}
		    } catch (Throwable ivjExc) {
				handleException(ivjExc);
				MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164"), ivjExc.getMessage());
				return null;
		    }
		    
		// End year, period and date always come straight from the pane, with no start-period
		// clamp.
		qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
	    qryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
	    qryVO.setEndDate(getYearPeriodDatePane1().getEnddate());
	    qryVO.setIncludeUnTallyed(getckUntallied().isSelected());
	    qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
	    //包括错误凭证
	    qryVO.setIncludeError(getCkIncludeError().isSelected());
	    
	    qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
	    
	    
	    // The selected item's user data is the CurrtypeVO added by initCurrTypeData, or null for
	    // the first item.
	    Object currtype = getcbCurrtype().getSelectedUserData();
	    qryVO.setCurrTypeName(getcbCurrtype().getSelectedItem().toString());
	    
	    qryVO.setLocalFrac(isLocalFrac);
	    
	    // The local and auxiliary pseudo-currencies carry no currency pk; choosing the auxiliary
	    // one forces the local-fraction flag on.
	    if(qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE) ||
	    		qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE))
	    {
	    	qryVO.setPk_currtype(null);
	    	
	    	if(qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE))
	    		qryVO.setLocalFrac(true);
	    }
    	else
	    	qryVO.setPk_currtype(currtype==null?null:((CurrtypeVO)currtype).getPk_currtype());
	    // For the ALL currency the flag is re-read from the login book's parameters and also kept
	    // in the isLocalFrac field.
	    if(qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)){
        	isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
        	qryVO.setLocalFrac(isLocalFrac);
        }

	    //多账簿主体合并成一张表
	    qryFormatVo.setMultiCorpCombine(this.getrbCorpJun().isSelected());
	    // The direction is found by comparing the combo text with the four resource strings; no
	    // match leaves 0.
	    int iBalanceOri = 0;
	    if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018")))
	        iBalanceOri = 0;
	    else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025")))
	        iBalanceOri = 1;
	    else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026")))
	        iBalanceOri = 2;
	    else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201")))
	        iBalanceOri = 3;
	    qryFormatVo.setBalanceOrient(iBalanceOri);
	    qryFormatVo.setBalanceRangeFrom(new UFDouble(this.gettfBalanceFrom().getText()));
	    qryFormatVo.setBalanceRangeTo(new UFDouble(this.gettfBalanceTo().getText()));
	    // Books-before-objects selected gives location 0; otherwise 1, which is also the default
	    // after rbListPerCorp_ActionPerformed selects rbCorpPlusQryObjs.
	    qryFormatVo.setCorpDispLocation(this.getrbQryObjsPlusCorp().isSelected()?0:1);
	    // Only typed rows are kept, so the saved objects are compacted and a row's index may
	    // differ from its table position.
	    GLQueryObj []aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
	    
	    Vector vTemp0 = new Vector();
	    for(int i=0;i<aQryObjs.length;i++){
	        if(aQryObjs[i].getType()!=null&&!aQryObjs[i].getType().equals("")){
	            vTemp0.add(aQryObjs[i]);
	        }
	    }
	    GLQueryObj[] aGlQueryObjs = (GLQueryObj[]) Convertor.convertVectorToArray(vTemp0);
	    
	    //formatvo 中的 qryobjs 只保存模板中的条件.
	    qryFormatVo.setQryObjs(aGlQueryObjs);
	    qryFormatVo.setMultiCorpCombine(this.getrbCorpJun().isSelected());
	    // blnSubjSelectAll is set to true by the fill methods and cleared at the start of each
	    // OK.
	    qryFormatVo.setIsSubjSelectAll(blnSubjSelectAll);
	    qryFormatVo.setSortType(this.getrbFillDate().isSelected()?0:1);
	    // Inverted: a ticked box is saved as false.
	    qryFormatVo.setIsCorpSubjDspBase(!this.getcbCorpSubjDspBase().isSelected());
	    qryFormatVo.setIsQryByCorpAss(this.getcbQryByCorpAss().isSelected());
	    qryFormatVo.setShowDayAcc(this.getckAddupByDay().isSelected());
	    qryFormatVo.setShowHasBalanceButZeroOccur(!this.getckNoAccurNoDsp().isSelected()); 
	    qryFormatVo.setShowYearAcc(this.getckDspAccumu().isSelected());
	    qryFormatVo.setCombineVoucher(this.getCkCombineVoucher().isSelected());
	    //余额表与辅助明细账取不同的“不显示零发生额”控件
	    if (this.iUsedByBookStyle == iAssBalanceUse) {
		    // In balance mode the show-zero box decides the stored value, replacing the value set
		    // from ckNoAccurNoDsp a few lines above.
		    qryFormatVo.setShowHasBalanceButZeroOccur(!this.getckShowZeroAmount().isSelected());
		} else {
		    qryFormatVo.setShowHasBalanceButZeroOccur(!this.getckNoAccurNoDsp().isSelected());
		}
	    
	    qryVO.setFormatVO(qryFormatVo);
	    // The current user's pk is attached, and default adjustment is switched off.
	    qryVO.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
	    qryVO.setDefaultAdjust(false);
	    
	    qryVO.setUseSubjVersion(this.getivjsubjVerChooser().isEnableSubjVer());
	    if (qryVO.isUseSubjVersion()) {
		    
		    qryVO.setSubjVersionYear(this.getivjsubjVerChooser().getSubjVerYear());
		    qryVO.setSubjVerisonPeriod(this.getivjsubjVerChooser().getSubjVerPeriod());
	    }
	    // Validation runs last, after the format VO is filled, because checkQryObjs writes the
	    // father-son flags into that format VO.
	    if(this.checkQryObjs(qryFormatVo)){
	        return qryVO;
	    }	    
	    return null;
	}
	/**
	 * The ten-row template list sits one vertical gap below the top row; auto-resize is off so
	 * wide columns scroll horizontally.
	 */
	private QueryObjectListPanel getQueryObjectListPanel1() {
		if (ivjQueryObjectListPanel1 == null) {
			try {
				ivjQueryObjectListPanel1 = new QueryObjectListPanel();
				ivjQueryObjectListPanel1.setName("QueryObjectListPanel1");
				ivjQueryObjectListPanel1.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Style.NCborderColor));
				ivjQueryObjectListPanel1.setBounds(getUIPanel().getX(), getUIPanel().getY()+getUIPanel().getHeight()+UIManager.getInt("Content.vgap"), compWidth, 144);
				ivjQueryObjectListPanel1.setQueryObjectList1Size(compWidth, 144);
				ivjQueryObjectListPanel1.getIvjQueryObjectList1().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				ivjQueryObjectListPanel1.getIvjQueryObjectList1().setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}	
		return ivjQueryObjectListPanel1;
	}
	/**
	 *     功能：得到账簿主体的范围选择按钮
	 *     返回：UIRadioButton
	 */
	private UIRadioButton getrbCorpJun() {
		if (ivjrbCorpJun == null) {
			try {
				ivjrbCorpJun = new UIRadioButton();
				ivjrbCorpJun.setName("rbCorpJun");
				ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000217"));
				ivjrbCorpJun.setBounds(136, 4, 133, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpJun;
	}
	private UIRadioButton getrbCorpPlusQryObjs() {
		if (ivjrbCorpPlusQryObjs == null) {
			try {
				ivjrbCorpPlusQryObjs = new UIRadioButton();
				ivjrbCorpPlusQryObjs.setName("rbCorpPlusQryObjs");
				ivjrbCorpPlusQryObjs.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000218"));
				ivjrbCorpPlusQryObjs.setBoundsAutoSize(getlabel121()
						.getHorizontalCompX(), getlabel121()
						.getHorizontalCompY());
				// Starts selected, which makes location 1 the default in getqryVO.
				ivjrbCorpPlusQryObjs.setSelected(true);
				ivjrbCorpPlusQryObjs.setBackground(CompConsts
						.getSmallPaneBgcolor());
				ivjrbCorpPlusQryObjs.setToolTipText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000218"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpPlusQryObjs;
	}
	
	

	private UIRadioButton getrbFillDate() {
		if (ivjrbFillDate == null) {
			try {
				ivjrbFillDate = new UIRadioButton();
				ivjrbFillDate.setName("rbFillDate");
				// Starts selected, giving sort type 0 by default.
				ivjrbFillDate.setSelected(true);
				ivjrbFillDate.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000219"));
				ivjrbFillDate.setBounds(76, -1, 77, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbFillDate;
	}
	private UIRadioButton getrbListPerCorp() {
		if (ivjrbListPerCorp == null) {
			try {
				ivjrbListPerCorp = new UIRadioButton();
				ivjrbListPerCorp.setName("rbListPerCorp");
				ivjrbListPerCorp.setToolTipText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000220"));
				ivjrbListPerCorp.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000220"));
				ivjrbListPerCorp.setBounds(281, 4, 133, 15);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbListPerCorp;
	}
	private UIRadioButton getrbQryObjsPlusCorp() {
		if (ivjrbQryObjsPlusCorp == null) {
			try {
				ivjrbQryObjsPlusCorp = new UIRadioButton();
				ivjrbQryObjsPlusCorp.setName("rbQryObjsPlusCorp");
				ivjrbQryObjsPlusCorp.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000221"));
				ivjrbQryObjsPlusCorp.setBoundsAutoSize(
						getrbCorpPlusQryObjs().getHorizontalGroupCompX(),
						getrbCorpPlusQryObjs().getHorizontalCompY());
				ivjrbQryObjsPlusCorp.setToolTipText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000221"));
				ivjrbQryObjsPlusCorp.setBackground(CompConsts
						.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbQryObjsPlusCorp;
	}

	private UIRadioButton getrbVoucherNo() {
		if (ivjrbVoucherNo == null) {
			try {
				ivjrbVoucherNo = new UIRadioButton();
				ivjrbVoucherNo.setName("rbVoucherNo");
				ivjrbVoucherNo.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000008"));
				ivjrbVoucherNo.setBounds(165, -1, 80, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbVoucherNo;
	}
	/**
	 *     功能：得到基准账簿主体的strBaseOrg
	 *     返回：String
	 */
	private String getStrBaseOrg() {
		return strBaseOrg;
	}

	/**
	 *     功能：得到窗口中余额范围的起始控件
	 *     返回：GLTextField
	 */
	private GLTextField gettfBalanceFrom() {
		if (ivjtfBalanceFrom == null) {
			try {
				ivjtfBalanceFrom = new GLTextField();
				ivjtfBalanceFrom.setName("tfBalanceFrom");
				ivjtfBalanceFrom.setPreferredSize(new Dimension(UIManager
						.getInt("TextField.minWidth"), UIManager
						.getInt("TextField.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtfBalanceFrom;
	}
	/**
	 *     功能：得到窗口中余额范围的结束控件
	 *     返回：GLTextField
	 */
	private GLTextField gettfBalanceTo() {
		if (ivjtfBalanceTo == null) {
			try {
				ivjtfBalanceTo = new GLTextField();
				ivjtfBalanceTo.setName("tfBalanceTo");
				ivjtfBalanceTo.setPreferredSize(new Dimension(UIManager
						.getInt("TextField.minWidth"), UIManager
						.getInt("TextField.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtfBalanceTo;
	}
	/**
	 *     功能：得到窗口的内容控件容器pane
	 *     返回：JPanel
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// Null layout: every child is placed by absolute bounds computed in its getter.
				ivjUIDialogContentPane.setLayout(null);
				// Detail use chains the include row, then the direction panel, then the currency
				// row below the date pane, before the rest of the chain is placed from them.
				if(iUsedByBookStyle==iAssDetailUse){ //辅助明细账
				getincludeVouchUIPanel().setLocation(9,getYearPeriodDatePane1().getY()+getYearPeriodDatePane1().getHeight()+UIManager.getInt("Content.vgap"));
				getdeatailSortTypeUIPanel().setLocation(9,240);
				getbalanceRangeUIPanel().setLocation(9,getincludeVouchUIPanel().getY()+getincludeVouchUIPanel().getHeight()+UIManager.getInt("Content.vgap"));
				getUILabel121().setLocation(getUILabel121().getX(),getbalanceRangeUIPanel().getY()+getbalanceRangeUIPanel().getHeight()+UIManager.getInt("Content.vgap"));
				}
				// ContentFlowLayout places the tree panel and then the query panel, and the dialog
				// size is taken from that layout.
				ContentFlowLayout cfl = new ContentFlowLayout(ivjUIDialogContentPane,1);
				cfl.addComponent(new JComponent[] { getuiPTree() });
				cfl.addComponent(new JComponent[] { getuiPQry() });
				this.setSize(cfl.getDlgSize());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}		
		return ivjUIDialogContentPane;
	}
	/**
	 *     返回：UILabel
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");

				ivjUILabel1.setToolTipText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000222"));
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000223"));
				ivjUILabel1.setBounds(398, 616, 40, 22);
				ivjUILabel1.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}
	/**
	 *     功能：得到窗口币种前的文字
	 *     返回：UILabel
	 */
	private UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000012"));
				// Placed one vertical gap below the include-voucher row, with the size of label1;
				// the currency combo, the show-zero box and the multi-unit panel are positioned
				// from this label.
				ivjUILabel121.setBounds(getUIPanel().getX()
						+ UIManager.getInt("Content.label-box-hgap"),
						getincludeVouchUIPanel().getHeight()
								+ getincludeVouchUIPanel().getY()
								+ UIManager.getInt("Content.vgap"), getlabel1()
								.getSize().width, getlabel1().getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel121;
	}
	private UILabel getUILabel1211() {
		if (ivjUILabel1211 == null) {
			try {
				ivjUILabel1211 = new UILabel();
				ivjUILabel1211.setName("UILabel1211");
				ivjUILabel1211.setToolTipText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000225"));
				ivjUILabel1211.setText("-");
				ivjUILabel1211.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjUILabel1211.setBounds(230, 6, 20, 20);

				ivjUILabel1211
						.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1211;
	}
	/**
	 *     返回：UILabel
	 */
	private UILabel getUILabel1212() {
		if (ivjUILabel1212 == null) {
			try {
				ivjUILabel1212 = new UILabel();
				ivjUILabel1212.setName("UILabel1212");
				ivjUILabel1212.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000226"));
				ivjUILabel1212.setBounds(388, 669, 71, 22);

				ivjUILabel1212
						.setHorizontalTextPosition(SwingConstants.RIGHT);
				ivjUILabel1212
						.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1212;
	}
	private UIPanel getuiPQry() {
		if (ivjuiPQry == null) {
			try {
				ivjuiPQry = new UIPanel();
				ivjuiPQry.setName("uiPQry");
				ivjuiPQry.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
						Style.NCborderColor));
				ivjuiPQry.setLayout(null);
				// Same height as the tree panel, so the two columns line up; the width adds a
				// horizontal border on each side.
				ivjuiPQry.setPreferredSize(new java.awt.Dimension(
						compWidth
								+ UIManager.getInt("DialogContent.hEmptyBorder")
								* 2, getuiPTree().getHeight()));
				ivjuiPQry.setBounds(264, 13, compWidth
								+ UIManager.getInt("DialogContent.hEmptyBorder")
								* 2, getuiPTree().getHeight());
				ivjuiPQry.add(getUIPanel(), null);
				this.getuiPQry().add(this.getQueryObjectListPanel1(),
						this.getQueryObjectListPanel1().getName());
				this.getuiPQry().add(getYearPeriodDatePane1(),
						getYearPeriodDatePane1().getName());

				this.getuiPQry().add(getbalanceRangeUIPanel(),
						getbalanceRangeUIPanel().getName());
				this.getuiPQry().add(getincludeVouchUIPanel(),
						getincludeVouchUIPanel().getName());
				this.getuiPQry().add(getUILabel121(),
						getUILabel121().getName());
				this.getuiPQry().add(getcbCurrtype(),
						getcbCurrtype().getName());
				this.getuiPQry().add(getmultiUnitDispUIPanel(),getmultiUnitDispUIPanel().getName());
				//余额表才显示“不显示零发生额”选项
				if (this.iUsedByBookStyle==iAssBalanceUse) {
					// The show-zero box is added only in balance mode; detail mode uses
					// ckNoAccurNoDsp in the sort panel instead.
					ivjuiPQry.add(getckShowZeroAmount(),null);
				}							
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjuiPQry;
	}
		private UIPanel getuiPTree() {
			if (ivjuiPTree == null) {
				try {
					ivjuiPTree = new UIPanel();
					ivjuiPTree.setName("uiPTree");
					ivjuiPTree.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));
					ivjuiPTree.setLayout(new BorderLayout());
					// Height runs from the top to the bottom of the multi-unit panel plus the
					// vertical border and gap, which forces most of the right-hand column to be
					// built before this panel.
					ivjuiPTree.setBounds(10, 13, UIManager.getInt("LeftTreeInDlg.width"),
					getmultiUnitDispUIPanel().getY()
					+getmultiUnitDispUIPanel().getHeight()
					+UIManager.getInt("DialogContent.vEmptyBorder")+UIManager.getInt("Content.vgap"));
					ivjuiPTree.setPreferredSize(new Dimension(UIManager.getInt("LeftTreeInDlg.width"),
					getmultiUnitDispUIPanel().getY()+getmultiUnitDispUIPanel().getHeight()+UIManager.getInt("DialogContent.vEmptyBorder")+UIManager.getInt("Content.vgap")));
				} catch (Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjuiPTree;
		}

	/**
	 * 把界面上的查询条件按固定顺序存放到vector中
	 */
	private Vector getVector() {
	    
	    // Returns null when getqryVO fails validation, so callers such as setDefaultCondition must
	    // check for null; otherwise the layout matches what convertVecToQueryVo reads.
	    GlQueryVO qryvoTemp = this.getqryVO();
	    if (qryvoTemp == null)
	    	return null;
	    GlQryFormatVO formatvoTemp = qryvoTemp.getFormatVO();
	    GLQueryObj[] glQueryObjs = formatvoTemp.getQryObjs();
	    
	    Vector v = new Vector();
	    // Indices 0 to 19 follow, in order: books, by-period flag, years, periods, dates, the
	    // three voucher-related flags, currency name and the format options.
	    v.addElement(qryvoTemp.getPk_glorgbook());  //账簿主体
	    v.addElement(new Boolean(qryvoTemp.isQueryByPeriod())); //按会计期间查询
	    v.addElement(qryvoTemp.getYear());  //会计年
	    v.addElement(qryvoTemp.getEndYear());  //会计年
	    v.addElement(qryvoTemp.getPeriod()); //会计期间开始
	    v.addElement(qryvoTemp.getEndPeriod()); //会计期间结束
	    v.addElement(qryvoTemp.getDate());  //制单日期开始
	    v.addElement(qryvoTemp.getEndDate()); //制单日期结束
	    v.addElement(new Boolean(qryvoTemp.isIncludeUnTallyed()));   //包含未记账凭证
	    v.addElement(new Boolean(qryvoTemp.isIncludeRealtimeVoucher())); //包含实时凭证
	    v.addElement(qryvoTemp.getCurrTypeName()); //货币类型
	    v.addElement(new Boolean(formatvoTemp.isMultiCorpCombine())); //多账簿主体合并显示一张表
	    v.addElement(new Integer(formatvoTemp.getCorpDispLocation())); //账簿主体显示位置
	    v.addElement(new Integer(formatvoTemp.getBalanceOrient())); //余额方向
	    v.addElement(new Integer(formatvoTemp.getSortType())); //排序方式
	    v.addElement(formatvoTemp.getBalanceRangeFrom().toString());   //余额范围 开始值
	    v.addElement(formatvoTemp.getBalanceRangeTo().toString()); //余额范围 结束值
	    
	    v.addElement(new Boolean(formatvoTemp.isIsCorpSubjDspBase())); //外部帐套的帐目是否和基准表一起显示
	    v.addElement(new Boolean(formatvoTemp.isIsQryByCorpAss())); //只根据辅助项查询
	    v.addElement(new Boolean(qryvoTemp.isLocalFrac())); //是否使用本位币
	    
	    // 添加VO
	    GLQueryObj[] EmptyObjs = new GLQueryObj[10];
	    for (int i = 0; i < 10; i++) {
	        EmptyObjs[i] = new GLQueryObj();
	    }
	    
	    // The compacted objects are cloned into the first slots of ten blank objects, so the
	    // Vector always holds exactly ten five-entry blocks.
	    for (int i = 0; i < glQueryObjs.length; i ++) {		    
		    EmptyObjs[i] = (GLQueryObj)glQueryObjs[i].clone();
	    }
	    
	    /*将帐目条件逐项放入Vector*/
	    for (int i = 0; i < 10; i ++) {	    
	        v.addElement(EmptyObjs[i].getType());
	        
	        // Attribute-suffixed types store their attribute values in the second entry, other
	        // types their value range, matching the branch in convertVecToQueryVo.
	        if(EmptyObjs[i].getType()!=null&&EmptyObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)){
	            v.addElement(EmptyObjs[i].getAttrsValues());	            
	        }
	        else{
	            v.addElement(EmptyObjs[i].getValueRange());
	        }
		    v.addElement(new Boolean(EmptyObjs[i].getHeadEle()));
		    v.addElement(new Boolean(EmptyObjs[i].getIncludeSub()));
		    v.addElement(new Boolean(EmptyObjs[i].getAccEle()));

	    }	    

	    // Indices 70 to 77 follow: day totals, the zero-occurrence flag, year totals, combined
	    // vouchers, version flag, version year and period, and the error-voucher flag.
	    v.addElement(new Boolean(formatvoTemp.isShowDayAcc())); //显示每日合计
	    if(iUsedByBookStyle ==iAssBalanceUse){
	        // Inverted only in balance mode so that index 71 holds the checkbox state itself in
	        // both modes.
	        v.addElement(new Boolean(!formatvoTemp.isShowHasBalanceButZeroOccur())); 
	    }else{
	        v.addElement(new Boolean(formatvoTemp.isShowHasBalanceButZeroOccur())); 
	    }	    
	    v.addElement(new Boolean(formatvoTemp.isShowYearAcc())); //合计显示累计

	    v.addElement(new Boolean(formatvoTemp.isCombineVoucher()));
	    
	    v.addElement(new Boolean(qryvoTemp.isUseSubjVersion()));
	    v.addElement(qryvoTemp.getSubjVersionYear());
	    v.addElement(qryvoTemp.getSubjVerisonPeriod());
	    //包括错误凭证
	    v.addElement(new Boolean(qryvoTemp.isIncludeError()));
	    return v;
	    
	}
		private YearPeriodDatePane getYearPeriodDatePane1() {
			if (ivjYearPeriodDatePane1 == null) {
				try {
					ivjYearPeriodDatePane1 = new YearPeriodDatePane();
					ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
					ivjYearPeriodDatePane1.setBounds(getQueryObjectListPanel1().getX(),
							getQueryObjectListPanel1().getY()+getQueryObjectListPanel1().getHeight()
									+UIManager.getInt("Content.vgap"), compWidth, CompConsts
									.getYearPeriodDatePaneHeight());
					ivjYearPeriodDatePane1.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Style.NCborderColor));
					String sBaseOrg = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
					// The pane's periods are loaded for the login book, and begin and end are both
					// set to the login book's current year and month, so the default range is one
					// period.
					getYearPeriodDatePane1().refresh(sBaseOrg);
					ivjYearPeriodDatePane1.setBeginyear(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook"))
							.getPeriodYear());
					ivjYearPeriodDatePane1.setEndyear(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook"))
							.getPeriodYear());
					ivjYearPeriodDatePane1.setBeginperiod(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook"))
							.getPeriodMonth());
					ivjYearPeriodDatePane1.setEndperiod(((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook"))
							.getPeriodMonth());
					ivjYearPeriodDatePane1.setShowMode(0);
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjYearPeriodDatePane1;
		}
	private void handleException(java.lang.Throwable exception) {
		// Logs a fixed line and prints the stack trace to standard output without rethrowing, so a
		// getter that fails may return null or a partly set component.
		Log.getInstance(this.getClass().getName()).info("--------- \u672a\u6355\u6349\u5230\u7684\u5f02\u5e38 ---------");
	 exception.printStackTrace(System.out);
 }
	/**
	 * Recomputes the base book from the selected books, the same way as the ref-pane listener.
	 */
	private void initBaseCorp() {
		String newBase = null;
        String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
        String[] pk_glorgbooks = this.getUIRefPaneOrgbook().getRefPKs();
        newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
        this.setStrBasecorp(newBase);
    }
	
	/**
	 * Building the listened components here also builds the org-book ref pane through the version
	 * chooser, which is why the mode must be set before initialize.
	 */
	private void initConnections() throws java.lang.Exception {
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		
		getrbCorpJun().addActionListener(ivjEventHandler);
		getrbListPerCorp().addActionListener(ivjEventHandler);
		getrbCorpPlusQryObjs().addActionListener(ivjEventHandler);
		getrbQryObjsPlusCorp().addActionListener(ivjEventHandler);
		getrbFillDate().addActionListener(ivjEventHandler);
		getrbVoucherNo().addActionListener(ivjEventHandler);
		
		getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
		getCkIncludeError().addActionListener(ivjEventHandler);
		getckUntallied().addActionListener(ivjEventHandler);

	} 
	/**
	 *     功能：初始化成员corpVos的值，取当前用户有权限的公司
	 */
	private void initCorpData() {
		// A failed lookup is logged and leaves corpVos as it was.
		try {
				corpVos = getCorpByUserAndNode(ClientEnvironment.getInstance().getUser().getPrimaryKey(),"20023055");
		} catch(Exception e){
		    handleException(e);
		}		
	}
	/**
	 * 初始化币种下拉框
	 */
	private void initCurrTypeData() {
		// Combo order: the 000116 item with no data, the local pseudo-currency, the auxiliary
		// pseudo-currency only when the login book uses local fractions, then every currency from
		// the cache.
		CurrtypeVO[] currTypes = null;
		try {
				currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
				
				getcbCurrtype().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000116"),null);
				String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
				String pk_Local = GLParaDataCache.getInstance().PkLocalCurr(pk_loginGlorgbook);
				CurrtypeVO LocVO = CurrtypeBO_Client.findByPrimaryKey(pk_Local);
				getcbCurrtype().addItem(CurrTypeConst.LOC_CURRTYPE, LocVO);
				String pk_Frac = "";
				CurrtypeVO AuxVO = null;
				// The flag decides whether the auxiliary item exists and seeds isLocalFrac for
				// getqryVO.
				isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
				if (isLocalFrac) {
					 pk_Frac = GLParaDataCache.getInstance().PkFracCurr(pk_loginGlorgbook);
					  AuxVO = CurrtypeBO_Client.findByPrimaryKey(pk_Frac);
					getcbCurrtype().addItem(CurrTypeConst.AUX_CURRTYPE, AuxVO);
				}
				
				if(currTypes!=null && currTypes.length!=0){
					for(int i=0;i<currTypes.length;i++){
					    getcbCurrtype().addItem(currTypes[i].getCurrtypename(),currTypes[i]);
					}
				}
				// The local pseudo-currency is the default selection; any exception leaves the
				// combo with the items added so far.
				getcbCurrtype().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 *     功能：初始化该对话框中的数据
	 */
	private void initData() {
		// Per-corp listing is the starting choice, so getqryVO sends MultiCorpCombine false until
		// rbCorpJun is clicked.
		initCurrTypeData();
		//默认按账簿主体分别列示
		this.getrbCorpJun().setSelected(false);
		this.getrbListPerCorp().setSelected(true);
	}
/**
 *     功能：初始化该对话框中UI
 */
	private void initialize() {
		try {
			setName("QueryDlg");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000227"));
			// Listeners are attached before the content pane exists; the getters build the
			// components either way.
			initConnections();
			// The main panel combines the content pane with the OK and Cancel buttons passed in.
			setContentPane(DlgComponent.getMainDlgPanel(this
							.getUIDialogContentPane(), new UIButton[] {
							this.getbnOk(), this.getbnCancel() }));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These four widgets are built only to be hidden.
		this.getUILabel1().setVisible(false);
		this.getcbSOB().setVisible(false);
		this.getUILabel1212().setVisible(false);
		this.getcbBookStyle().setVisible(false);
		
		initData();
		// The login org book starts selected in the ref pane.
		getUIRefPaneOrgbook().setPK(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
		this.getckUntallied().setSelected(false);
		getckRealTimeVoucher().setEnabled(true);
		String accPk_glorgbook=((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String accUser=ClientEnvironment.getInstance().getUser().getPrimaryKey();
		MyAccountPanel panel;
		// The saved-query panel uses node 20028001 in balance mode and 20023060 in detail mode,
		// for the login book's corp and user, and reports back through this dialog's
		// MyAccountListener methods.
		if(this.iUsedByBookStyle == iAssBalanceUse){
			panel = new MyAccountPanel("20028001",getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
		}else{
			panel = new MyAccountPanel("20023060", getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
		}
		panel.addMyAccountListener(this);
		this.getuiPTree().add(panel);
	}
	/**
	 *     功能：测试本类，该测试入口将仅实例本类
	 *     参数：java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Stand-alone launcher: closing the window exits the process, and since setModal(true)
		// makes show() block, the resize and second setVisible run only after the first showing
		// ends.
		try {
			QueryDlg1 aQueryDlg;
			aQueryDlg = new QueryDlg1();
			aQueryDlg.setModal(true);
			aQueryDlg.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aQueryDlg.show();
			Insets insets = aQueryDlg.getInsets();
			aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left + insets.right, aQueryDlg
					.getHeight()
					+ insets.top + insets.bottom);
			aQueryDlg.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog \u7684 main() \u4e2d\u53d1\u751f\u5f02\u5e38");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Combined mode: both position radios are disabled and cleared, and the base-display and
	 * show-zero boxes are disabled and unticked, so getqryVO then saves location 1 and show-zero
	 * false.
	 */
	public void rbCorpJun_ActionPerformed1(ActionEvent actionEvent) {
		this.getrbCorpJun().setSelected(true);
		this.getrbListPerCorp().setSelected(false);
		
		this.getcbIncludeSubUnit().setEnabled(false);
		this.getcbIncludeSubUnit().setSelected(false);
		
		this.getrbCorpPlusQryObjs().setEnabled(false);
		this.getrbQryObjsPlusCorp().setEnabled(false);
		this.getrbCorpPlusQryObjs().setSelected(false);
		this.getrbQryObjsPlusCorp().setSelected(false);
		
		this.getcbCorpSubjDspBase().setEnabled(false);
		this.getcbCorpSubjDspBase().setSelected(false);
		this.getckShowZeroAmount().setEnabled(false);
		this.getckShowZeroAmount().setSelected(false);
	}
	public void rbCorpPlusQryObjs_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The radios are not in a ButtonGroup, so each handler sets both members of its pair by
		// hand to keep them exclusive.
		this.getrbCorpPlusQryObjs().setSelected(true);
		this.getrbQryObjsPlusCorp().setSelected(false);
		return;
	}
	public void rbFillDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		this.getrbFillDate().setSelected(true);
		this.getrbVoucherNo().setSelected(false);
		return;
	}
	public void rbListPerCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Per-corp mode re-enables the options disabled by rbCorpJun_ActionPerformed1 and resets
		// the position to objects after books, location 1.
		getrbCorpJun().setSelected(false);
		getrbListPerCorp().setSelected(true);
		
		getcbIncludeSubUnit().setEnabled(true);
		getcbDisplayUnitAfterQueryItem().setEnabled(true);
		
		getrbCorpPlusQryObjs().setEnabled(true);
		getrbQryObjsPlusCorp().setEnabled(true);
		getrbCorpPlusQryObjs().setSelected(true);
		getrbQryObjsPlusCorp().setSelected(false);
		
		getcbCorpSubjDspBase().setEnabled(true);
		getcbCorpSubjDspBase().setSelected(false);
		this.getckShowZeroAmount().setEnabled(true);
	}
	public void rbQryObjsPlusCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		this.getrbCorpPlusQryObjs().setSelected(false);
		this.getrbQryObjsPlusCorp().setSelected(true);
		return;
	}
	public void rbVoucherNo_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	    this.getrbFillDate().setSelected(false);
		this.getrbVoucherNo().setSelected(true);
		return;
	}
	private void setBalanceOriEnabled(boolean isEnabled) {
	}
	
	/**
	 * The user condition is the Vector from getVector and the template condition the column widths
	 * from getCondition; a null vector only updates colms.
	 */
	public void setCondition(Object qryCond) {
		fireStopEditing();
		MyAccountDef def = (MyAccountDef)qryCond;
		Vector vTemp = (Vector)def.getUserDefCondition();
		colms = def.getQryTempletCondition();
	    if (vTemp != null) 
	    	this.setQueryDlg(convertVecToQueryVo(vTemp));
	}
	
	/* （非 Javadoc）
     * @see nc.ui.pub.report.MyAccountListener#setDefaultCondition(java.lang.Object)
     */
    public void setDefaultCondition(Object cond) {
        fireStopEditing();
        MyAccountDef def = (MyAccountDef) cond;
        // The stored default is the vector from getVector, so it goes through the same validation
        // as a query; conditions that fail it leave def's condition as it is.
        Vector v = getVector();
        if (v != null)
            def.setUserDefCondition(v);
    }
    public void setIUsedByBookStyle(int newIUsedByBookStyle) {
        iUsedByBookStyle = newIUsedByBookStyle;
    }
	
	/**
	 *     功能：将基础的查询条件显示到界面上
	 *     参数：GlQueryVO
	 */
	public void setQueryDlg(GlQueryVO qryVO) {

		// Restores a query VO into the widgets: books and base book first, then the dates and
		// options, then the template rows.
		fireStopEditing();
		GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
		try {
			String[] glOrgbooks = null;
			// A first book pk that is four characters long after trimming is replaced through
			// BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks, and the VO is updated with the result;
			// longer pks are used as given.
			if (qryVO.getPk_glorgbook()[0].trim().length() == 4) {
				glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO
						.getPk_glorgbook());
				qryVO.setPk_glorgbook(glOrgbooks);
			} else {
				glOrgbooks = qryVO.getPk_glorgbook();
			}
			getUIRefPaneOrgbook().setPKs(glOrgbooks);
			String strLoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).getPrimaryKey();
			String pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(
						qryVO.getPk_glorgbook(), strLoginOrg);
			setStrBaseOrg(pk_basOrgbook);

			// The second list's reference cache is replaced with an empty table and its data
			// reloaded for the new base book.
			getQueryObjectListPanel1().getQueryObjectList2()
					.setHashTblRefValues(new Hashtable());
			getQueryObjectListPanel1().getQueryObjectList2().initData(
					pk_basOrgbook);
			
		} catch (Exception e) {
			handleException(e);
		} // 根据选取的基准表来 进行数据查询.

		// Period queries map to selection state 0, date queries to 1, the reverse of getqryVO.
		getYearPeriodDatePane1().setSelectionState(
				qryVO.isQueryByPeriod() ? 0 : 1);
		getYearPeriodDatePane1().setBeginyear(qryVO.getYear());
		getYearPeriodDatePane1().setEndyear(qryVO.getEndYear());
		getYearPeriodDatePane1().setBeginperiod(qryVO.getPeriod());
		getYearPeriodDatePane1().setEndperiod(qryVO.getEndPeriod());
		getYearPeriodDatePane1().setBegindate(qryVO.getDate());
		getYearPeriodDatePane1().setEnddate(qryVO.getEndDate());
		getckUntallied().setSelected(qryVO.isIncludeUnTallyed());
		getckRealTimeVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());
		// The currency is restored by item name, which must match a combo entry added by
		// initCurrTypeData.
		getcbCurrtype().setSelectedItem(qryVO.getCurrTypeName());
		
		// Mirrors the radio handlers: combined mode disables the position radios, per-corp mode
		// selects one of them from CorpDispLocation, 0 being books-before-objects.
		if (qryFormatVo.isMultiCorpCombine()) {
			this.getrbCorpJun().setSelected(true);
			this.getrbListPerCorp().setSelected(false);

			this.getrbCorpPlusQryObjs().setEnabled(false);
			this.getrbQryObjsPlusCorp().setEnabled(false);
			this.getrbCorpPlusQryObjs().setSelected(false);
			this.getrbQryObjsPlusCorp().setSelected(false);

			this.getcbCorpSubjDspBase().setEnabled(false);
		} else {
			this.getrbCorpJun().setSelected(false);
			this.getrbListPerCorp().setSelected(true);

			this.getrbCorpPlusQryObjs().setEnabled(true);
			this.getrbQryObjsPlusCorp().setEnabled(true);
			if (qryFormatVo.getCorpDispLocation() == 0) {
				this.getrbQryObjsPlusCorp().setSelected(true);
				this.getrbCorpPlusQryObjs().setSelected(false);
			} else {
				this.getrbQryObjsPlusCorp().setSelected(false);
				this.getrbCorpPlusQryObjs().setSelected(true);
			}
		}

		// Codes outside 0 to 3 leave the combo as it is.
		int iBalanceOri = qryFormatVo.getBalanceOrient();
		if (iBalanceOri == 0)
			this
					.getcbBalanceDirection().setSelectedItem(NCLangRes
							.getInstance().getStrByID("20023030", "UPP20023030-000018"));
		else if (iBalanceOri == 1)
			this.getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000025"));
		else if (iBalanceOri == 2)
			this.getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000026"));
		else if (iBalanceOri == 3)
			this.getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000201"));

		// Sort types other than 0 and 1 leave both radios unchanged.
		int iSort = qryFormatVo.getSortType();
		if (iSort == 0) {
			this.getrbVoucherNo().setSelected(false);
			this.getrbFillDate().setSelected(true);
		} else if (iSort == 1) {
			this.getrbVoucherNo().setSelected(true);
			this.getrbFillDate().setSelected(false);
		}

		// A saved 0-to-0 range is shown as two empty fields; any other range shows both numbers.
		this.gettfBalanceFrom().setText(
				qryFormatVo.getBalanceRangeFrom().toString().equals("0")
						&& qryFormatVo.getBalanceRangeTo().toString()
								.equals("0") ? "" : qryFormatVo
						.getBalanceRangeFrom().toString());
		this.gettfBalanceTo().setText(
				qryFormatVo.getBalanceRangeFrom().toString().equals("0")
						&& qryFormatVo.getBalanceRangeTo().toString()
								.equals("0") ? "" : qryFormatVo
						.getBalanceRangeTo().toString());

		this.getcbCorpSubjDspBase().setSelected(
				!qryFormatVo.isIsCorpSubjDspBase());
		this.getcbQryByCorpAss().setSelected(qryFormatVo.isIsQryByCorpAss());
		this.getckAddupByDay().setSelected(qryFormatVo.isShowDayAcc());
		// The two modes read the same flag into different boxes, one plain and one inverted,
		// matching the writes in getqryVO.
		if (this.iUsedByBookStyle == iAssBalanceUse) {
			this.getckShowZeroAmount().setSelected(
					qryFormatVo.isShowHasBalanceButZeroOccur());
		} else {
			this.getckNoAccurNoDsp().setSelected(
					!qryFormatVo.isShowHasBalanceButZeroOccur());
		}
		this.getckDspAccumu().setSelected(qryFormatVo.isShowYearAcc());

		//合并凭证
		this.getCkCombineVoucher().setSelected(qryFormatVo.isCombineVoucher());

		//包括错误凭证
		if(qryVO.isIncludeError()){
			this.getCkIncludeError().setSelected(true);
		}else{
			this.getCkIncludeError().setSelected(false);
		}
		
        this.getivjsubjVerChooser().getckEnableSubjVer().setSelected(qryVO.isUseSubjVersion());
        
        if (qryVO.isUseSubjVersion()) {
            // The version combo is selected by text of the form year.period, for example year text
            // and period 06 joined with a dot.
            String versionYearAndPriod = qryVO.getSubjVersionYear() + "." + qryVO.getSubjVerisonPeriod();
            this.getivjsubjVerChooser().getcbVersion().setSelectedItem(versionYearAndPriod);
			this.getivjsubjVerChooser().setEnabled(true);
			this.getivjsubjVerChooser().getcbVersion().setEnabled(true);
        } else
            this.getivjsubjVerChooser().setEnabled(false);
        //货币
        isLocalFrac = qryVO.isLocalFrac();

// 显示所有帐目
	    GLQueryObj[] glQueryObjs = (GLQueryObj[])qryFormatVo.getQryObjs().clone();
	    // Saved objects are cloned into a ten-slot array at their saved index; objects without a
	    // type stay blank.
	    GLQueryObj[] EmptyObjs = new GLQueryObj[10];
	    for (int i = 0; i < 10; i++) {
	        EmptyObjs[i] = new GLQueryObj();
	    }
	    
	    // Display names are looked up in the second list's reference data, which the initData call
	    // above reloaded for the base book.
	    nc.vo.bd.b02.BdinfoVO[] refData1 = getQueryObjectListPanel1().getQueryObjectList2().getRefData1();
	    for(int i=0;i<glQueryObjs.length;i++){
	        if(glQueryObjs[i].getType()!=null){
	            // Plain assistant types take the display name of the matching document name;
	            // attribute types match by containment and get the attribute suffix appended;
	            // 000031 types get the 000031 label.
	            if(!glQueryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))){
		            if(!glQueryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000)){
		                for (int j =0;j<refData1.length;j++) {
			            if(glQueryObjs[i].getType().equals(refData1[j].getBdname())){
			                glQueryObjs[i].setTypeName(refData1[j].getDispName());
			                break;
			            }
			        	}
		            }else{
		                for (int j =0;j<refData1.length;j++) {
				            if(glQueryObjs[i].getType().indexOf(refData1[j].getBdname())>=0){
				                glQueryObjs[i].setTypeName(refData1[j].getDispName()+GlPubLangConstant.$_2002GL57_UPP2002gl57_000000);
				                break;
				            }
				        	}
		            }
	            }else{
	                glQueryObjs[i].setTypeName(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"));
	            }
	            
	            EmptyObjs[i] = (GLQueryObj)glQueryObjs[i].clone();
	        }
	    }
	    try{
		    
		    
		    // Replacing the model's objects refreshes all ten rows at once; a failure is logged
		    // and the table keeps its old rows.
		    getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().setQuryObjVOs(EmptyObjs);
	    }catch(Exception e){
	        handleException(e);
	    }
	    
	    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().repaint();
	    // Editors are stopped again so no editor opened before the reload writes an old value into
	    // the new rows.
	    fireStopEditing();
	}
	
	/**
	 *     功能：设定基准账簿主体strBaseOrg
	 *     参数：String
	 */
	public void setStrBasecorp(String newStrBaseOrg) {		
		strBaseOrg = newStrBaseOrg;
	}
	
	/**
	 * Shown in the detail sort panel; its state is saved as CombineVoucher.
	 */
	private UICheckBox getCkCombineVoucher() {
		if(ckCombineVoucher == null) {
			ckCombineVoucher = new UICheckBox();
			ckCombineVoucher.setBounds(195, 19,105,16);
			ckCombineVoucher.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000228"));
			ckCombineVoucher.setVisible(true);
		}
		return ckCombineVoucher;
	}
	
	/**
	 * Top row: the org-book label, the ref pane and the version chooser, in one row whose bottom
	 * edge places the template list.
	 */
	private UIPanel getUIPanel() {
		if(UIPanel == null) {
			UIPanel = new UIPanel();
			UIPanel.setLayout(null);
			UIPanel.setBounds(UIManager.getInt("DialogContent.hEmptyBorder")
					, UIManager.getInt("DialogContent.vEmptyBorder"), 
					compWidth, 
					UIManager.getInt("TextField.height"));
			UIPanel.add(getUILabel(), null);			
			UIPanel.add(getUIRefPaneOrgbook(), null);
			UIPanel.add(getivjsubjVerChooser(), null);
		}
		return UIPanel;
	}
	
	private UILabel getUILabel() {
		if(UILabel == null) {
			UILabel = new UILabel();
			UILabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000229"));
			UILabel.setBoundsAutoSize(0,0);
		}
		return UILabel;
	}
	
	/**
	 * Placed right after the org-book ref pane, so building it also builds that pane.
	 */
	private SubjVerChooser getivjsubjVerChooser() {
		if(ivjivjsubjVerChooser == null) {
			try {
				ivjivjsubjVerChooser = new SubjVerChooser();
				ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
				ivjivjsubjVerChooser.setLocation(getUIRefPaneOrgbook().getHorizontalGroupCompX(), 
						getUIRefPaneOrgbook().getHorizontalCompY());
				ivjivjsubjVerChooser.getcbVersion().setPreferredSize(new Dimension(100,
                        UIManager.getInt("TextField.height")));
				ivjivjsubjVerChooser.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjivjsubjVerChooser;
	}
	
	/**
	 * Multi-select tree reference of org books; sealed entries are shown.
	 */
	private UIRefPane getUIRefPaneOrgbook() {
		if(UIRefPaneOrgbook == null) {
			UIRefPaneOrgbook = new UIRefPane();
			GlbookorgTreeModel model = new GlbookorgTreeModel();
			model.setRefNodeName("账簿主体");
			model.setSealedDataShow(true);
			// The function code limits the books offered: 20023055 in balance mode, 20023060 in
			// detail mode.
			if (this.iUsedByBookStyle == iAssBalanceUse) {
				model.setFunc_code("20023055");
			} else {
				model.setFunc_code("20023060");
			}			
			UIRefPaneOrgbook.setRefModel(model);
			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);
			UIRefPaneOrgbook.setMultiSelectedEnabled(true);
			UIRefPaneOrgbook.setBounds(getUILabel().getHorizontalCompX(), getUILabel().getHorizontalCompY(), 160, UIManager.getInt("TextField.height"));
//			choose book org event 
			UIRefPaneOrgbook.addValueChangedListener(new ValueChangedListener(){
				// After each change the base book is recomputed from the selection and the login
				// book.
				public void valueChanged(ValueChangedEvent e){
					String oldBase = getStrBaseOrg();
			    	String newBase = null;
				    String pk_loginOrg = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
				    String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
				    newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginOrg);
				    setStrBaseOrg(newBase);
				    // Only a real change of base book reloads the template list and the date pane
				    // for the new book, since those reloads reset the rows already entered.
				    if(!oldBase.equals(newBase)){
					    setStrBasecorp(newBase);
					    getQueryObjectListPanel1().getIvjQueryObjectList1().setPk_orgbook(getStrBaseOrg());
					    getQueryObjectListPanel1().getIvjQueryObjectList1().setTableModel();
					    getQueryObjectListPanel1().getIvjQueryObjectList1().refresh(getStrBaseOrg());
						getYearPeriodDatePane1().refresh(newBase);
				    }
				}
			});
			
		}
		return UIRefPaneOrgbook;
	}


	/**
	 * 功能：得到指定账簿主体所属的公司
	 * @param Pk_orgbook java.lang.String
	 */
	public String getPk_corp(String Pk_orgbook) {
		// Returns null when the lookup throws; the stack trace is printed.
		String corp = null;
		try {
			corp=BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;
	}

	private void setStrBaseOrg(String strBaseOrg) {
		this.strBaseOrg = strBaseOrg;
	}

    public AssDetailUI getAssDetailUi() {
        return assDetailUi;
    }
    public void setAssDetailUi(AssDetailUI assDetailUi) {
        this.assDetailUi = assDetailUi;
    }
    public void setEditable(boolean blnEditable) {
		// The date pane is made read-only whatever the argument; only the OK button follows
		// blnEditable.
		this.getYearPeriodDatePane1().setEditable(false);
		this.getbnOk().setEnabled(blnEditable);
	}
	/* （非 Javadoc）
	 * @see nc.ui.gl.accbookprint.IPrintCenterQryDialog#getQryVector()
	 */
	public Vector getQryVector() {
		// The single element is getqryVO's result, which is null when validation fails.
		Vector qryVector=new Vector();
		qryVector.addElement(this.getqryVO());
		return qryVector;
	}
	/* （非 Javadoc）
	 * @see nc.ui.gl.accbookprint.IPrintCenterQryDialog#setQueryDlg(java.util.Vector)
	 */
	public void setQueryDlg(Vector qryVector) {
		// Element 0 must be a GlQueryVO, as produced by getQryVector.
		GlQueryVO qryVo=(GlQueryVO)qryVector.elementAt(0);
		this.setQueryDlg(qryVo);
	}

	/**
	 * @param iUsedBy 使用对象: 余额表或辅助明细账
	 * @param parent java.awt.Container
	 */
	public QueryDlg1(int iUsedBy, Container parent) {
		// Sets the mode before initialize, for the same reason as the int-only constructor.
		super(parent);
		setIUsedByBookStyle(iUsedBy);
		initialize();
	}
	
	//辅助明细账使用
	private boolean fillQryObjsForAssDetail(){
	    
	    // Detail-mode version of fillQryObjs; the difference is that a blank assistant row whose
	    // column 2 equals the 000197 label is filled with every document of its type.
	    AssVO []assVOs=null;
		for(int i=0;i<10;i++){
		    BdinfoVO aBdInfoVo = null;
		    if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0)!=null&&!getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).equals("")&&(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1)==null||getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).equals("")||getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).equals("ALL"))){
		        nc.vo.bd.b02.BdinfoVO[] refData1 = getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
		        String bdinfoDipName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).toString();
		        String bdinfoName = "";
		        // 根据显示名称取档案名称
		        for (int j =0;j<refData1.length;j++) {
		            if(bdinfoDipName.equals(refData1[j].getDispName())){
		                bdinfoName = refData1[j].getBdname();
		                break;
		            }
		        }
		        if(!bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))&&!bdinfoName.equals("")){        
					getQueryObjectListPanel1().getQueryObjectList2().getRefData1();
			        
					aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
					// Documents are read through the accessor for the row's document type under
					// the base book's corp.
					if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,2).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"))){

					    IBDAccessor acc = AccessorManager.
						    getAccessor(aBdInfoVo.getPk_bdinfo(), getPk_corp(getStrBaseOrg()));
					    BddataVO[] bdDataVos = acc.getAllDocs();
						// One extra slot is kept at the end for an entry with an empty value pk,
						// so three documents give a range of four entries.
						assVOs = new AssVO[bdDataVos.length+1];
						for(int j = 0; j < bdDataVos.length; j++){
						    AssVO assvoTemp = new AssVO();
						    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
							assvoTemp.setCheckvaluecode(bdDataVos[j].getCode());
							assvoTemp.setCheckvaluename(bdDataVos[j].getName());
							assvoTemp.setPk_Checkvalue(bdDataVos[j].getPk());
							assVOs[j]=assvoTemp;
						    }
					        AssVO assvoTemp = new AssVO();
						    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
							assvoTemp.setPk_Checkvalue("");
							assvoTemp.setCheckvaluecode(null);
							assvoTemp.setCheckvaluename(null);
					        assVOs[bdDataVos.length]=assvoTemp;
					}else{
					        // Other blank assistant rows get the same one-entry "ALL" placeholder
					        // as in balance mode.
					        assVOs = new AssVO[1];
						    AssVO assvoTemp = new AssVO();

						    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
							assvoTemp.setPk_Checkvalue(null);
					        assvoTemp.setCheckvaluecode(null);
						    assvoTemp.setCheckvaluename("ALL");
						    assVOs[0] = assvoTemp;
					}
					getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs,i,1);
		        }
			}else if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0)!=null&&!getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).equals("")&&getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).toString().toLowerCase().equals("null")){
		        // As in fillQryObjs, a range whose text is "null" is rebuilt from the row's
		        // query-object type with an empty value pk.
		        String bdinfoName = (getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i]).getType();
		        if(!bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))){
					aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
					assVOs = new AssVO[1];
					AssVO assvoTemp = new AssVO();
					assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
					assvoTemp.setPk_Checkvalue("");
					assvoTemp.setCheckvaluecode(null);
					assvoTemp.setCheckvaluename(null);
					assVOs[0] = assvoTemp;
					getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs,i,1);
		        }
		    }
		}
		
		//then choose the rest of the objects
		for(int i=0;i<10;i++){

		    // Blank 000031 rows are filled from fillAccSubj exactly as in balance mode.
		    if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0)!=null&&!getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).equals("")&&(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1)==null || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,1).equals(""))){
		        String bdinfoName = this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,0).toString();
		        if(bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))){
		            if(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i,2).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"))){
			            assVOs = fillAccSubj(true);
		            }else{
			            assVOs = fillAccSubj(false);
		            }
		            getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs,i,1);
		            blnSubjSelectAll = true;
			   }
		        // As in fillQryObjs, the message stops the OK flow.
		        if(assVOs == null) {
			        	MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000198"));		        
			        	return false;
		        }
		    }
		}
		return true;
	}

}
