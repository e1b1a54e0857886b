/*
 * Shows general-ledger voucher rows in a paged table and connects the toolbar, query dialog, print
 * dialog and text export to that table. A query arrives from the query dialog (dialogClosed), from
 * filterQry with a prepared GlQueryVO, or from linkQry, which turns a linked NtbParamVO into a
 * GlQueryVO and then into voucher query conditions. Each path stores the condition in qryVO, hands
 * it to the SquenceList, moves to the first page and pushes that page into SquenceUI. The paging
 * methods, the voucher button and export all share that list and its model, and paging does
 * nothing until qryVO is set. getItemValuesByExpress feeds the print engine from table columns,
 * while refreshButtons keeps the parent's buttons in step with the list's page position.
 */
package nc.ui.gl.squencebooks;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.multibook.IGLOrgBookAcc;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.fi.printdirect.FiPrintDirectProxy;
import nc.ui.gl.IVoucherView;
import nc.ui.gl.accbook.PrintDialog;
import nc.ui.gl.cache.CurrtypeDataCache;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.gl.voucherquery.QueryConditionDialog;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glpub.IParent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UIFileChooser;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PrintEntry;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.ntb.outer.NtbParamVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.print.PrintTempletmanageHeaderVO;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Panel that is its own listener for several parts: the file chooser reports to actionPerformed,
 * both dialogs report to dialogClosed (told apart by event source), the print engine reads it as
 * IDataSource, and SquenceUI calls enterVoucher through IVoucherView.
 */
public class SquenceView extends UIPanel 
	implements ActionListener,UIDialogListener, IDataSource, IVoucherView {
		
	/**
	 * Created on first use by getModel; the list is bound to it in initialize, and export and the
	 * voucher button read or save its data.
	 */
	private SquenceModel ivjModel = null;
	private SquenceUI ivjSquenceUI = null;

	/**
	 * Current voucher query condition, null until the first query; every paging method returns at
	 * once while it is null.
	 */
	private VoucherQueryConditionVO qryVO;

	private SquenceVO [] data = new SquenceVO[0];
	private CorpVO corpVO;
	private GlorgVO orgvo;
	private GlorgbookVO orgbookvo;
	private PrintDialog printdlg = null;
	/**
	 * Holds the paged result; each query path calls setQueryVO, then a move such as first(), then
	 * getCurrentData to fill the table.
	 */
	SquenceList list = new SquenceList();
	private IParent m_parent;
	/**
	 * Created by the parent on the first voucher open and re-shown through showNext on later
	 * opens.
	 */
	VoucherBridge m_VoucherBridge;
	public GlorgbookVO getOrgbookvo() {
		return orgbookvo;
	}
	public void setOrgbookvo(GlorgbookVO orgbookvo) {
		this.orgbookvo = orgbookvo;
	}

	/**
	 * Must be set through setCE before the query button is used, because getQueryDlg() reads the
	 * user, login book and period from it.
	 */
	private ClientEnvironment ce = null;

	private UIFileChooser ivjUIFileChooser1 = null;

	private QueryConditionDialog ivjQueryDlg = null;
/**
 * SquenceView 构造子注解。
 */
public SquenceView() {
	super();
	// Only this constructor calls initialize; the constructors with layout or buffering arguments
	// leave the panel without the table and without binding the list to the model.
	initialize();
}
/**
 * SquenceView 构造子注解。
 * @param layout java.awt.LayoutManager
 */
public SquenceView(LayoutManager layout) {
	super(layout);
}
/**
 * SquenceView 构造子注解。
 * @param layout java.awt.LayoutManager
 */
public SquenceView(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * SquenceView 构造子注解。
 * @param isDoubleBuffered boolean
 */
public SquenceView(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * actionPerformed 方法注解。
 */
public void actionPerformed(ActionEvent e) {
	// A cancelled save or an empty file name writes nothing. Save errors are logged and shown to the user.
	if (e.getSource() == getUIFileChooser1() && !e.getActionCommand().equals("CancelSelection")) {
		File file = getUIFileChooser1().getSelectedFile();
		if (file == null || file.getName().equals(""))
			return;
		try {
			getModel().saveToFile(file);
		} catch (Exception err) {
			Log.getInstance(this.getClass()).error(err);
			MessageDialog.showErrorDlg(this, "ERROR", err.getMessage());
			
		}
	}
}

public SquenceList getList() {
	return list;
}

public void dialogClosed(UIDialogEvent e) {
	// Both dialogs end here; operation 202 returns with nothing changed, 204 applies the dialog's
	// result, and any other operation is ignored.
	if (e.getSource() == ivjQueryDlg) {
		if (e.m_Operation == 202)
			return;
		if (e.m_Operation == 204) {
			// The dialog result is collected before the condition VO is read, and the condition is
			// marked as a sequence-time query before the list receives it.
			ivjQueryDlg.getResult();
			qryVO = ivjQueryDlg.getConditionVO();
			qryVO.setIsequencetimequery(new Boolean(true));
			try {
				// The dialog's add-query flag is passed to the list; if loading throws, qryVO is
				// already replaced but the table keeps its previous page, and the error is logged
				// and shown.
				list.setQueryVO(qryVO, ivjQueryDlg.isAddQuery());
				qryVO.setIspreparedDate(ivjQueryDlg.isShowDateQuery());
				
				
				list.first();
				getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
				refreshButtons();

			} catch (Exception err) {
				Log.getInstance(this.getClass()).error(err);
				
				MessageDialog.showErrorDlg(this, "ERROR", err.getMessage());
			}
						
		}
	} else if(e.getSource() == getPrintDlg()){
			if (e.m_Operation == 202){
				return ;
			} else if(e.m_Operation == 204){
				try {
					// An empty PrintCondVO is handed to the dialog and read back with the user's
					// choices; its print-as-module flag chooses template preview over direct
					// printing of the table.
					PrintCondVO printvo = new PrintCondVO();
					getPrintDlg().setPrintData(printvo);
					printvo = getPrintDlg().getPrintData();
					if(printvo.isBlnPrintAsModule()){
						print();
					}else{
						printASControlOfMa();
					}
				} catch (Exception err) {
					// Print failures are logged at info level and shown to the user.
					Log.getInstance(this.getClass().getName()).info(err.getMessage());
					MessageDialog.showErrorDlg(this, "ERROR", err.getMessage());
				}
			}
	}
}
/**
 * Reads the conditions from a dialog built from queryvo without showing it; unlike the dialog path
 * it does not refresh buttons, and errors are only logged.
 */
public void filterQry(GlQueryVO queryvo) {
	
	qryVO = getQueryDlg(queryvo).getConditionVO();
	try {
		list.setQueryVO(qryVO, ivjQueryDlg.isAddQuery());
		list.first();
		getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());			
	} catch (Exception err) {
		Log.getInstance(this.getClass()).error(err);		
	}

}

/**
 * Builds a balance query from a linked NtbParamVO: last period included, currency, a period or
 * date range, the untallied flag and grouping are always set, while subject, assist items and main
 * book are set only when type dimensions are passed.
 */
private GlQueryVO convertNtbParamVO2GlQueryVO(ILinkQueryData linkObj){
	GlQueryVO glqueryvo = null;
	NtbParamVO vo = (NtbParamVO)linkObj.getUserObject();
	glqueryvo = new GlQueryVO();
	glqueryvo.setIncludeLast(true);//包含期末
	glqueryvo.setPk_currtype(vo.getPk_currency());	//币种

//	币种
	switch (vo.getCurr_type()) {
		case 0://原币
		{
			String currtypeName = null;

		    // Type 0 reads the currency name from the cache by the passed pk; types 1 and 2 use
		    // fixed constant names, and any other type leaves the name unset.
		    currtypeName = CurrtypeDataCache.getInstance()
					.getCurrByPK(vo.getPk_currency()).getCurrtypename();
		    glqueryvo.setCurrTypeName(currtypeName);
			break;
		}
		case 1://辅币&其他币种
			glqueryvo.setCurrTypeName(CurrTypeConst.AUX_CURRTYPE());
			break;
		case 2://本位币
			glqueryvo.setCurrTypeName(CurrTypeConst.LOC_CURRTYPE());
			break;
		default:
			break;
	}

	String pk_corp = vo.getPkcorp();

//	期间/日期
	if(vo.isKjqj()){ 
		glqueryvo.setQueryByPeriod(true);
		// Characters 0-3 become the year and 5-6 the period, so begin and end dates must be shaped
		// yyyy-MM...; a shorter string throws. The end year and end period are taken from the end
		// date.
		glqueryvo.setYear(vo.getBegDate().substring(0,4));//起始年
		glqueryvo.setEndYear(vo.getEndDate().substring(0,4));
		glqueryvo.setPeriod(vo.getBegDate().substring(5,7));//起始期间
		glqueryvo.setEndPeriod(vo.getEndDate().substring(5,7));//结束期间
	}else{ 
		glqueryvo.setQueryByPeriod(false);
		// Date mode parses the begin and end strings into UFDate as they are.
		glqueryvo.setDate(new UFDate(vo.getBegDate()));
		glqueryvo.setEndDate(new UFDate(vo.getEndDate()));
	}
	if(vo.isUnInure()){ 
		// The linked untallied flag is copied as is.
		glqueryvo.setIncludeUnTallyed(true);
	}else {
		glqueryvo.setIncludeUnTallyed(false);
	}

	int[] intTemp = null;
	intTemp = new int[]{31};
	glqueryvo.setGroupFields(intTemp);
    
	
	// One service lookup serves every org and book resolution below.
	IGLOrgBookAcc glorgbookaccbo=
		    (IGLOrgBookAcc) NCLocator.getInstance().lookup(IGLOrgBookAcc.class.getName());
	
	AssCodeConstructor assQuerySubTool = new AssCodeConstructor();
	GlorgbookVO glorgbookvo = null;
	// Without type dimensions the query leaves subject, assist items and main book unset.
	if(vo.getTypeDim()!=null){
		String[] assTypeName  = vo.getTypeDim();			//判断条件的名称
		String[] pk_checkType = vo.getBusiAttrs();			//判断条件的内容类型
		String[] pk_checkValue =  vo.getPkDim();			//判断条件的内容
		boolean[] blnIncludeSub = vo.getIncludelower();		//判断条件是否含有下级
		
		Vector assVOVec = new Vector();
		String strPKGLOrg = "";
		String strPKGLBook = "";
		boolean blnHasGLBookvo = false;
		
		// The four arrays are read in step by index k, so each must be at least as long as
		// assTypeName. Each name is matched by prefix against four localized labels: the first and
		// third change nothing, the second sets a single subject pk, the fourth supplies the main
		// book, and any other name becomes an assist item.
		for(int k=0;k<assTypeName.length;k++){
			
			if(assTypeName[k].trim().startsWith(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56","UPP2002gl56-000074"))){
			}else if(assTypeName[k].trim().startsWith(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56","UPP2002gl56-000075"))){
				// A later subject match replaces an earlier one, since a one-element array is set
				// each time.
				glqueryvo.setPk_accsubj(new String[]{pk_checkValue[k]});
			}else if(assTypeName[k].trim().startsWith(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56","UPP2002gl56-000076"))){
			}else if(assTypeName[k].trim().startsWith(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56","UPP2002gl56-000077"))){
	        	// The accounting entity pk is preferred as the org; without it the org is looked
	        	// up from the corp, and a failed or empty lookup leaves it null.
	        	strPKGLOrg = vo.getPk_Accentity();
	        	if(strPKGLOrg == null){
	        	    GlorgVO tempVO = null;
	    			try{
	    			    tempVO = glorgbookaccbo.getGlOrgVOByPk_EntityOrg(vo.getPkcorp());
	    			}
	    			catch (Exception e) { }
	    			
	    			if(tempVO != null)
	    				strPKGLOrg = tempVO.getPrimaryKey();
		        }
	        	
		        // The dimension value is taken as the book pk; if the label matches more than
		        // once, the last match wins.
		        strPKGLBook = pk_checkValue[k];//accbook
		        
		        
				    	    	
				// The explicit book is used only when both org and book pk are non-null.
				if(strPKGLOrg != null && strPKGLBook != null){
					blnHasGLBookvo = true; 
					
				}
			}else{//其它辅助核算项目
				// Each other dimension becomes an AssVO holding its check type and one or more
				// comma-separated value pks.
				AssVO assVo = new AssVO();
				String strCheckValuePKs = pk_checkValue[k];
				//如果包括子集项目
				if(blnIncludeSub[k]){
					// With sub-levels included, every sub-level pk that is non-empty is appended
					// after a comma: value A with sub-levels B, C and one empty pk yields "A,B,C".
					BddataVO[] bdvos = assQuerySubTool.getallSubLevelBasedoc(pk_corp,pk_checkType[k],pk_checkValue[k]);
					if(bdvos != null && bdvos.length != 0){
					    for(int m=0;m<bdvos.length;m++){
					        if(bdvos[m].getPk()!=null && bdvos[m].getPk().length()>0){
					            strCheckValuePKs = strCheckValuePKs + "," + bdvos[m].getPk();
					        }
					    }
					}
				}
				
				
				assVo.setPk_Checktype(pk_checkType[k]);
				assVo.setPk_Checkvalue(strCheckValuePKs);
				assVOVec.addElement(assVo);
			}
		}
		
		//根据预算传递过来的主帐簿的pk值反算主帐簿的全部信息
		if(blnHasGLBookvo){
			// Resolution order: explicit org and book, else the default book of the accounting
			// entity, else the default book of the corp; lookup exceptions are swallowed and leave
			// the book null.
			try{
			glorgbookvo = glorgbookaccbo.getGlOrgBookVOByPk_GlorgAndPk_Glbook(strPKGLOrg, strPKGLBook);
			}
			catch(Exception e) {}
		}else{
			//如果预算没有传递主帐簿的pk值，那么根据其他参数取到默认的主帐簿的pk值
			if(vo.getPk_Accentity() != null){
				String strEntityPK = vo.getPk_Accentity();
				try{
				    glorgbookvo = glorgbookaccbo.getDefaultGLOrgBookVOByPk_GlOrg(strEntityPK);
				}
				catch(Exception e){}
			}else{
				String strCorpPK = vo.getPkcorp();
				try{
			      glorgbookvo = glorgbookaccbo.getDefaultGlOrgBookVOByPk_EntityOrg(strCorpPK);
				}
				catch(Exception e){}
			}
		}
	    // An empty assist list is stored as null rather than an empty array.
	    if(assVOVec.size()>0){
			AssVO[] assVos = new AssVO[assVOVec.size()];
			assVOVec.copyInto(assVos);
			glqueryvo.setAssVos(assVos);
	    }else{
	    	glqueryvo.setAssVos(null);
	    }
	    // User data is cleared, so the linked query carries no amount value.
	    glqueryvo.setUserData(null);
		// A final fallback to the corp's default book covers a failed explicit or entity lookup;
		// if it also fails, only a debug line is logged and pk_glorgbook stays unset.
		if(glorgbookvo == null){
			try{
			glorgbookvo = glorgbookaccbo.getDefaultGlOrgBookVOByPk_EntityOrg(vo.getPkcorp());
			}
			catch(Exception e){}
		}
		if(glorgbookvo!=null && glorgbookvo.getPrimaryKey()!=null)	
			glqueryvo.setPk_glorgbook(new String[]{glorgbookvo.getPrimaryKey()});
		else{			
			Logger.debug("Error:根据预算传递的参数，未取到对应或默认的主体账簿主键！");
		}
	}
	
	return glqueryvo;
}
private VoucherQueryConditionVO convertNtbParamVO2VoucherQueryContionVO(ILinkQueryData linkObj){
	VoucherQueryConditionVO qryVo = null;
	return qryVo;
}
/**
 * Turns a GlQueryVO into a voucher query: normal conditions on gl_voucher and self-defined
 * conditions on subject, currency and assist values. Brackets are separate elements whose operator
 * is "(" or ")", and each element carries an isAnd flag.
 */
private VoucherQueryConditionVO convertGlQueryVO2VoucherQueryContionVO(GlQueryVO queryvo){
	ArrayList normalList = new ArrayList();
	ArrayList selfList = new ArrayList();
	
	
	// The book condition compares gl_voucher.pk_glorgbook with the whole pk array.
	QueryElementVO ele0 = new QueryElementVO();
	ele0.setDatas(queryvo.getPk_glorgbook());
	ele0.setDatatype("String");
	ele0.setIsAnd(UFBoolean.valueOf(true));
	ele0.setOperator("=");
	ele0.setRestrictfield("gl_voucher.pk_glorgbook");
	normalList.add(ele0);
	if(queryvo.isQueryByPeriod()){
		// The elements form ((year = start year AND free1 >= start period) OR year > start year)
		// AND ((year = end year AND free1 <= end period) OR year < end year), the two isAnd false
		// elements being the only non-AND joins. For start period 03 of year Y and end period 02
		// of year Y+1, this spans periods 03 onward of Y and up to 02 of Y+1.
		QueryElementVO tempvo = new QueryElementVO(); 
		tempvo.setOperator("(");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setOperator("(");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setDatatype("String");tempvo.setOperator("=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.year");
		tempvo.setDatas(new String[]{queryvo.getYear()});
		normalList.add(tempvo);
		
		tempvo = new QueryElementVO(); 
		tempvo.setDatatype("String");tempvo.setOperator(">=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.free1");
		tempvo.setDatas(new String[]{queryvo.getPeriod()});
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setOperator(")");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		
		tempvo = new QueryElementVO(); 
		tempvo.setDatatype("String");tempvo.setOperator(">");tempvo.setIsAnd(new UFBoolean(false));
		tempvo.setRestrictfield("gl_voucher.year");
		tempvo.setDatas(new String[]{queryvo.getYear()});
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setOperator(")");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		
		
		tempvo = new QueryElementVO(); 
		tempvo.setOperator("(");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setOperator("(");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setDatatype("String");tempvo.setOperator("=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.year");
		tempvo.setDatas(new String[]{queryvo.getEndYear()});
		normalList.add(tempvo);
		
		tempvo = new QueryElementVO(); 
		tempvo.setDatatype("String");tempvo.setOperator("<=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.free1");
		tempvo.setDatas(new String[]{queryvo.getEndPeriod()});
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setOperator(")");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		
		tempvo = new QueryElementVO(); 
		tempvo.setDatatype("String");tempvo.setOperator("<");tempvo.setIsAnd(new UFBoolean(false));
		tempvo.setRestrictfield("gl_voucher.year");
		tempvo.setDatas(new String[]{queryvo.getEndYear()});
		normalList.add(tempvo);
		tempvo = new QueryElementVO(); 
		tempvo.setOperator(")");tempvo.setIsAnd(new UFBoolean(true));
		normalList.add(tempvo);
		
		
	}else{ 
		// Date mode bounds gl_voucher.prepareddate inclusively by the string forms of the begin
		// and end dates.
		QueryElementVO tempvo = new QueryElementVO();
		tempvo.setDatatype("String");tempvo.setOperator(">=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.prepareddate");
		tempvo.setDatas(new String[]{queryvo.getDate().toString()});
		normalList.add(tempvo);
		
		tempvo = new QueryElementVO();
		tempvo.setDatatype("String");tempvo.setOperator("<=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.prepareddate");
		tempvo.setDatas(new String[]{queryvo.getEndDate().toString()});
		normalList.add(tempvo);
	}
	// Vouchers whose discard flag is "Y" are always excluded.
	QueryElementVO temp = new QueryElementVO();
	temp.setDatatype("String");temp.setOperator("!=");temp.setIsAnd(new UFBoolean(true));
	temp.setRestrictfield("gl_voucher.discardflag");
	temp.setDatas(new String[]{"Y"});
	normalList.add(temp);
	
	if (! queryvo.isIncludeUnTallyed()){//如果查询结果不包含未记账的，需要在查询条件中显现出来
		// The untallied exclusion is a != element on gl_voucher.pk_manager that carries no data
		// values.
		QueryElementVO tempvo = new QueryElementVO();
		tempvo.setDatatype("String");tempvo.setOperator("!=");tempvo.setIsAnd(new UFBoolean(true));
		tempvo.setRestrictfield("gl_voucher.pk_manager");
		tempvo.setDatas(null);
		normalList.add(tempvo);
	}

	QueryElementVO[] normalVos = new QueryElementVO[normalList.size()];
	normalList.toArray(normalVos);
	
// 	自定义条件		
	QueryElementVO qrySubj = new QueryElementVO();
	

	// Each selected subject's code gets a trailing %, so subject 1001 becomes "1001%" in an =
	// condition on bd_accsubj.subjcode.
	String[] pk_accsubjs = queryvo.getPk_accsubj();
	if(pk_accsubjs!=null && pk_accsubjs.length>0){
		
		AccsubjVO[] subjVos = null;
		try{
		subjVos = AccsubjBookBO_Client.queryByPks(pk_accsubjs);
		}catch(Exception e){}
		String[] subjcodes = new String[subjVos.length];
		for(int j=0;j<subjcodes.length;j++){
			subjcodes[j] = subjVos[j].getSubjcode()+"%";
		}
		qrySubj.setDatas(subjcodes);
		qrySubj.setDatatype("String");
		qrySubj.setIsAnd(new UFBoolean(true));
		qrySubj.setOperator("=");
		qrySubj.setRestrictfield("bd_accsubj.subjcode");
		selfList.add(qrySubj);
	}
	QueryElementVO qryCurrtype = new QueryElementVO();
	boolean isNeedCurrCon = false;
	// A currency condition on gl_detail.pk_currtype is added only when a currency name is set and
	// differs from both localized labels compared here; otherwise no currency filter is applied.
	if (queryvo.getCurrTypeName() != null && (!queryvo.getCurrTypeName().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000116"))) && (!queryvo.getCurrTypeName().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053")))){
		isNeedCurrCon = true;
		qryCurrtype.setDatas(new String[]{queryvo.getPk_currtype()});
		qryCurrtype.setDatatype("String");
		qryCurrtype.setIsAnd(new UFBoolean(true));
		qryCurrtype.setOperator("=");
		qryCurrtype.setRestrictfield("gl_detail.pk_currtype");
	}
	if(isNeedCurrCon) selfList.add(qryCurrtype);

	// The assist condition is three elements, an opening bracket, the values and a closing
	// bracket, and all three are added only when assist VOs exist. Each value joins check type and
	// check value with nothing between: type T with value "A,B" gives "TA,B", and a null value
	// adds only the type.
	QueryElementVO[] qryAss = new QueryElementVO[3];
	boolean isNeedAss = false;
	if (queryvo.getAssVos() != null && queryvo.getAssVos().length > 0){
		isNeedAss = true;
		qryAss [0] = new QueryElementVO();
		qryAss [0].setDatas(null);			qryAss [0].setDatatype(null);
		qryAss [0].setIsAnd(new UFBoolean(true));			qryAss [0].setOperator("(");
		qryAss [0].setRestrictfield("gl_freevalue");
		String[] strAss = new String[queryvo.getAssVos().length];
		for (int j = 0; j < queryvo.getAssVos().length; j++) {
			strAss[j] = queryvo.getAssVos()[j].getPk_Checktype() + (queryvo.getAssVos()[j].getPk_Checkvalue() == null ? "" : queryvo.getAssVos()[j].getPk_Checkvalue());
		}
		qryAss[1] = new QueryElementVO();
		qryAss[1].setDatas(strAss);
		qryAss[1].setDatatype("String");
		qryAss[1].setIsAnd(new UFBoolean(true));
		qryAss[1].setOperator("=");
		qryAss[1].setRestrictfield("gl_freevalue.checktype+gl_freevalue.checkvalue");
	
		qryAss [2] = new QueryElementVO();
		qryAss [2].setDatas(null);			qryAss [2].setDatatype(null);
		qryAss [2].setIsAnd(new UFBoolean(true));			qryAss [2].setOperator(")");
		qryAss [2].setRestrictfield("gl_freevalue");		
	}
	if(isNeedAss){
		selfList.add(qryAss [0]);
		selfList.add(qryAss [1]);
		selfList.add(qryAss [2]);
	}
	
	
	
	QueryElementVO[] selfvos = new QueryElementVO[selfList.size()];
	selfList.toArray(selfvos);
	
	VoucherQueryConditionVO rstVO = new VoucherQueryConditionVO();
	rstVO.setSelfdefconditionvo(selfvos);
	rstVO.setNormalconditionvo(normalVos);
	return rstVO;
}
/**
 * The linked query is applied with the add flag true and the first page shown; buttons are not
 * refreshed, and errors are only logged.
 */
public void linkQry(Object para) {
	GlQueryVO queryvo = convertNtbParamVO2GlQueryVO((ILinkQueryData)para);
	qryVO = convertGlQueryVO2VoucherQueryContionVO(queryvo);
	try {
		list.setQueryVO(qryVO, true);			
		list.first();
		getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
	} catch (Exception err) {
		Log.getInstance(this.getClass()).error(err);		
	}
}
/**
 * Item names offered to print templates; getItemValuesByExpress also answers headdatescope and
 * several names not listed here.
 */
public String[] getAllDataItemExpress() {
	return new String [] {"subjcode", "subjname", "currtype", "crquantity", "cr",
							"crfrag", "crlocal", "drquantity", "dr", "drfrag", "drlocal",
							"corp", "date", "vouchno", "explanation", "unit", "glorgname"};
}
public String[] getAllDataItemNames() {
	return null;
}
private CorpVO getCorpVO() {
	return corpVO;
}
public String[] getDependentItemExpressByExpress(String itemName) {
	return null;
}
public String[] getItemValuesByExpress(String itemExpress) {
	// isCustomItem stays true until a known expression matches, and true at the end returns null.
	// Since matching happens inside the row loop, an empty table returns null for every expression
	// except headdatescope.
	boolean isCustomItem = true;
	if (itemExpress.equals("headdatescope")) {
		isCustomItem = false;
		return new String[] {getSquenceUI().getlbPeriod().getText()};
	}
	// Each known expression selects one column of the table model, read row by row: subjcode reads
	// column 6, cr column 14 and dr column 10.
	int rowCount = getSquenceUI().getTableModel().getRowCount();
	String ret [] = new String[rowCount];
	for (int i = 0; i < rowCount; i++) {
		int iKey = -1;
		if (itemExpress.equals("subjcode")) {
			isCustomItem = false;
			iKey = 6;
		} else if (itemExpress.equals("subjname")) {
			isCustomItem = false;
			iKey = 7;
		} else if (itemExpress.equals("currtype")) {
			isCustomItem = false;
			iKey = 8;
		} else if (itemExpress.equals("crquantity")) {
			isCustomItem = false;
			iKey = 13;
		} else if (itemExpress.equals("cr")) {
			isCustomItem = false;
			iKey = 14;
		} else if (itemExpress.equals("crfrag")) {
			isCustomItem = false;
			iKey = 15;
		} else if (itemExpress.equals("crlocal")) {
			isCustomItem = false;
			iKey = 16;
		} else if (itemExpress.equals("drquantity")) {
			isCustomItem = false;
			iKey = 9;
		} else if (itemExpress.equals("dr")) {
			isCustomItem = false;
			iKey = 10;
		} else if (itemExpress.equals("drfrag")) {
			isCustomItem = false;
			iKey = 11;
		} else if (itemExpress.equals("drlocal")) {
			isCustomItem = false;
			iKey = 12;
		} else if (itemExpress.equals("corp")) {
			isCustomItem = false;
			iKey = 0;
		} else if (itemExpress.equals("glorgname")){
		    isCustomItem = false;
		    iKey = 20;
		}else if(itemExpress.equals("glorgbookcode")){
		    isCustomItem = false;
		    iKey = 51;
		}else if(itemExpress.equals("glorgbookname")){
		    isCustomItem = false;
		    iKey = 52;
		}else if(itemExpress.equals("date")){
			isCustomItem = false;
			iKey = 41;
		} else if (itemExpress.equals("vouchno")) {
			isCustomItem = false;
			iKey = 4;
		} else if (itemExpress.equals("explanation")) {
			isCustomItem = false;
			iKey = 5;
		} else if (itemExpress.equals("unit")) {
			isCustomItem = false;
			iKey = 1;
		}
		else if (itemExpress.equals("assvo")) {
		    isCustomItem = false;
		    iKey = 43;
		}else if (itemExpress.equals("settlement")) {
		    isCustomItem = false;
		    iKey = 46;
		}else if (itemExpress.equals("subjFreeValue")) {
		    isCustomItem = false;
		    iKey = 44;
		}else if (itemExpress.equals("innerTrade")) {
		    isCustomItem = false;
		    iKey = 47;
		}else if (itemExpress.equals("verify")) {
		    isCustomItem = false;
		    iKey = 45;
		}else if (itemExpress.equals("detailindex")) {
		    isCustomItem = false;
		    iKey = 31;
		}else if (itemExpress.equals("pkvoucher")) {
		    isCustomItem = false;
		    iKey = 24;
		}else if (itemExpress.equals("pkdetail")) {
		    isCustomItem = false;
		    iKey = 55;
		}else if (itemExpress.equals("bank_relate_no")) {
		    isCustomItem = false;
		    iKey = 68;
		}

		// A null cell becomes a single space, and a UFDouble equal to zero becomes "0" instead of
		// its formatted text.
		Object objTemp = getSquenceUI().getTableModel().getValue(i,iKey);
		ret[i] = (objTemp == null ? " " : objTemp.toString());
		if(objTemp!=null && objTemp instanceof UFDouble && ((UFDouble)objTemp).doubleValue() == 0)
		    ret[i] = "0";
		// Voucher numbers are prefixed with the voucher type from column 30 and a dash: type "A"
		// with number 12 gives "A-12", while an empty type gives " 12".
		if (itemExpress.equals("vouchno") && objTemp != null) {
			isCustomItem = false;
			Object vocherType = null;
			// 凭证类别列
			vocherType = getSquenceUI().getTableModel().getValue(i,30);
			ret[i] = (vocherType != null && !vocherType.toString().equals("") ? (vocherType.toString() + "-") : " ") + (objTemp == null ? " " : objTemp.toString());
		}
		if(itemExpress.equals("assvo")){
			isCustomItem = false;
		    
			// Assist cells hold AssVO arrays; an empty or null array yields a null entry,
			// otherwise the text is built for the login book taken from the client environment.
			AssVO[] assvos = (AssVO[])objTemp;
			if(assvos == null || assvos.length ==0)
				ret[i] = null;
			else{
				String pk_glorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
				ret[i] = ShowContentCenter.getShowAss(pk_glorgbook,assvos);
			
			}
		}
	}

	if (isCustomItem)
		return null;
	return ret;
}
/**
 * 返回 Model 特性值。
 * @return nc.ui.gl.squencebooks.SquenceModel
 */ 
private SquenceModel getModel() {
	// Created on first call; a failure goes to handleException, which does nothing, so the field
	// stays null.
	if (ivjModel == null) {
		try {
			ivjModel = new nc.ui.gl.squencebooks.SquenceModel();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjModel;
}
public String getModuleName() {
	return "20022040";

}
/**
 * 返回 QueryDlg 特性值。
 * @return nc.ui.gl.voucherquery.QueryConditionDialog
 */ 
private QueryConditionDialog getQueryDlg() {
	// Built once and reused, using template node 20023040 with the login book, its period and the
	// user read from ce.
	if (ivjQueryDlg == null) {
		try {
			ivjQueryDlg = new nc.ui.gl.voucherquery.QueryConditionDialog(this);
			ivjQueryDlg.setName("QueryDlg");
			ivjQueryDlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			ivjQueryDlg.addUIDialogListener(this);
			ivjQueryDlg.setModulecode("20023040");//查询模板里设置的模板节点编号
			ivjQueryDlg.setPk_orgbook(((GlorgbookVO)ce.getValue("pk_glorgbook")).getPrimaryKey());
			ivjQueryDlg.setYearPeriod(((GlorgbookExtVO)ce.getValue("pk_glorgbook")).getPeriodYear(), ((GlorgbookExtVO)ce.getValue("pk_glorgbook")).getPeriodMonth());
			ivjQueryDlg.setPk_user(ce.getUser().getPrimaryKey());
			ivjQueryDlg.setIsAddQueryVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryDlg;
}

/**
 * The first call builds the dialog from queryvo. Later calls with a non-null queryvo build a fresh
 * dialog that replaces the stored one, and a null queryvo returns the stored dialog unchanged.
 * queryvo is cloned before its values are read.
 */
private QueryConditionDialog getQueryDlg(GlQueryVO queryvo) {
	if (ivjQueryDlg == null) {
		try {
			ivjQueryDlg = new nc.ui.gl.voucherquery.QueryConditionDialog(this);
			ivjQueryDlg.setName("QueryDlg");
			ivjQueryDlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			ivjQueryDlg.addUIDialogListener(this);
			ivjQueryDlg.setModulecode("20023040");//查询模板里设置的模板节点编号
			GlQueryVO newQryvo = (GlQueryVO)queryvo.clone(); 
			ivjQueryDlg.setSelfQueryElements(new int[]{109, 103, 123, 104, 313, 310, 312});
			ivjQueryDlg.setFreevalueListVisible(true);
			ivjQueryDlg.setIsAddQueryVisible(true);
			
			// The first pk of pk_glorgbook sets the dialog's book, so the array must be non-empty.
			ivjQueryDlg.setPk_orgbook(newQryvo.getPk_glorgbook()[0]);
			if(newQryvo.getAssVos()!=null){
				ivjQueryDlg.setFreevalueVO(newQryvo.getAssVos());
			}
			//科目
			if(newQryvo.getSubjCodes()!=null){
				// The subject condition is set only when the clone has subject codes, but the
				// codes come from the subject pks: a non-leaf subject 1001 becomes "1001*", while
				// a leaf subject keeps its plain code.
				QueryElementVO subjQueryVO = new QueryElementVO();
				String[] pk_accsubjs = queryvo.getPk_accsubj();
				if(pk_accsubjs!=null && pk_accsubjs.length>0){
					AccsubjVO[] subjVos = null;
					try{
					subjVos = AccsubjBookBO_Client.queryByPks(pk_accsubjs);
					}catch(Exception e){
						Logger.error("根据科目判断是否末级"+e.getMessage(), e);
					}
					String[] subjcodes = new String[subjVos.length];
					for(int j=0;j<subjcodes.length;j++){
						if(!subjVos[j].getEndflag().booleanValue())
							subjcodes[j] = subjVos[j].getSubjcode()+"*";
						else subjcodes[j] = subjVos[j].getSubjcode();
					}
					subjQueryVO.setDatas(subjcodes);
				}
				ivjQueryDlg.setConditionVO(103,subjQueryVO);
			}
			//期间
			if(newQryvo.isQueryByPeriod()){ 
				// period mode at the start period first; the range below then sets the end
				ivjQueryDlg.setYearPeriod(newQryvo.getYear(), newQryvo.getPeriod());
				ivjQueryDlg.setBeginYear(newQryvo.getYear());
				ivjQueryDlg.setBeginPeriod(newQryvo.getPeriod());
				// A missing end year or end period falls back to the start year or start period,
				// giving a single-period range.
				ivjQueryDlg.setEndYear(newQryvo.getEndYear() == null?newQryvo.getYear():newQryvo.getEndYear());
				ivjQueryDlg.setEndPeriod(newQryvo.getEndPeriod() == null?newQryvo.getPeriod():newQryvo.getEndPeriod());
			}else{ 
				ivjQueryDlg.setBeginDate(newQryvo.getDate());
				ivjQueryDlg.setEndDate(newQryvo.getEndDate());
			}
			ivjQueryDlg.setPk_user(ce.getUser().getPrimaryKey());
			
			//金额
			if(newQryvo.getUserData() instanceof UFDouble){
				QueryElementVO amountQueryVO = new QueryElementVO();
				amountQueryVO.setDatas(new String[]{((UFDouble)newQryvo.getUserData()).toString()});				
				ivjQueryDlg.setConditionVO(313,amountQueryVO);
			}
			if(newQryvo.getCurrTypeName()!=null && newQryvo.getPk_currtype()!=null){
				QueryElementVO amountQueryVO = new QueryElementVO();
				amountQueryVO.setDatas(new String[]{newQryvo.getPk_currtype()});				
				ivjQueryDlg.setConditionVO(104,amountQueryVO);
			}
			
		} catch (java.lang.Throwable ivjExc) {
			
			handleException(ivjExc);
		}
	}else if(queryvo!=null){
		try {
			// Same setup as the first branch, applied to a new dialog that replaces the stored
			// one.
			ivjQueryDlg = new nc.ui.gl.voucherquery.QueryConditionDialog(this);
			ivjQueryDlg.setName("QueryDlg");
			ivjQueryDlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			ivjQueryDlg.addUIDialogListener(this);
			ivjQueryDlg.setModulecode("20023040");//查询模板里设置的模板节点编号
			GlQueryVO newQryvo = (GlQueryVO)queryvo.clone(); 
			ivjQueryDlg.setSelfQueryElements(new int[]{109, 103, 123, 104, 313, 310, 312});
			ivjQueryDlg.setFreevalueListVisible(true);
			ivjQueryDlg.setIsAddQueryVisible(true);
			
			ivjQueryDlg.setPk_orgbook(newQryvo.getPk_glorgbook()[0]);
			if(newQryvo.getAssVos()!=null){
				ivjQueryDlg.setFreevalueVO(newQryvo.getAssVos());
			}
			//科目
			if(newQryvo.getSubjCodes()!=null){
				QueryElementVO subjQueryVO = new QueryElementVO();
				String[] pk_accsubjs = queryvo.getPk_accsubj();
				if(pk_accsubjs!=null && pk_accsubjs.length>0){
					AccsubjVO[] subjVos = null;
					try{
					subjVos = AccsubjBookBO_Client.queryByPks(pk_accsubjs);
					}catch(Exception e){
						Logger.error("根据科目判断是否末级"+e.getMessage(), e);
					}
					String[] subjcodes = new String[subjVos.length];
					for(int j=0;j<subjcodes.length;j++){
						if(!subjVos[j].getEndflag().booleanValue())
							subjcodes[j] = subjVos[j].getSubjcode()+"*";
						else subjcodes[j] = subjVos[j].getSubjcode();
					}
					subjQueryVO.setDatas(subjcodes);
				}
				ivjQueryDlg.setConditionVO(103,subjQueryVO);
			}
			//期间
			if(newQryvo.isQueryByPeriod()){ 
				// period mode at the start period first; the range below then sets the end
				ivjQueryDlg.setYearPeriod(newQryvo.getYear(), newQryvo.getPeriod());
				ivjQueryDlg.setBeginYear(newQryvo.getYear());
				ivjQueryDlg.setBeginPeriod(newQryvo.getPeriod());
				ivjQueryDlg.setEndYear(newQryvo.getEndYear() == null?newQryvo.getYear():newQryvo.getEndYear());
				ivjQueryDlg.setEndPeriod(newQryvo.getEndPeriod() == null?newQryvo.getPeriod():newQryvo.getEndPeriod());
			}else{ 
				ivjQueryDlg.setBeginDate(newQryvo.getDate());
				ivjQueryDlg.setEndDate(newQryvo.getEndDate());
			}
			ivjQueryDlg.setPk_user(ce.getUser().getPrimaryKey());
			
			//金额
			if(newQryvo.getUserData() instanceof UFDouble){
				QueryElementVO amountQueryVO = new QueryElementVO();
				amountQueryVO.setDatas(new String[]{((UFDouble)newQryvo.getUserData()).toString()});				
				ivjQueryDlg.setConditionVO(313,amountQueryVO);
			}
			if(newQryvo.getCurrTypeName()!=null && newQryvo.getPk_currtype()!=null){
				QueryElementVO amountQueryVO = new QueryElementVO();
				amountQueryVO.setDatas(new String[]{newQryvo.getPk_currtype()});				
				ivjQueryDlg.setConditionVO(104,amountQueryVO);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQueryDlg;
}
/**
 * 返回 SquenceUI 特性值。
 * @return nc.ui.gl.squencebooks.SquenceUI
 */ 
SquenceUI getSquenceUI() {
	// Created once and named "UI"; a failure leaves the field null.
	if (ivjSquenceUI == null) {
		try {
			ivjSquenceUI = new nc.ui.gl.squencebooks.SquenceUI();
			ivjSquenceUI.setName("UI");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSquenceUI;
}
/**
 * 返回 UIFileChooser1 特性值。
 * @return nc.ui.pub.beans.UIFileChooser
 */ 
private UIFileChooser getUIFileChooser1() {
	// Created once with a TXT file filter; this panel listens to it, so actionPerformed receives
	// its approve and cancel events.
	if (ivjUIFileChooser1 == null) {
		try {
			ivjUIFileChooser1 = new UIFileChooser();
			ivjUIFileChooser1.setName("UIFileChooser1");
			ivjUIFileChooser1.setBounds(263, 445, 500, 300);
			TXTFileFilter filter = new TXTFileFilter();
			ivjUIFileChooser1.setFileFilter(filter);
			ivjUIFileChooser1.addActionListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIFileChooser1;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("SquenceView");
		this.setLayout(new BorderLayout());
		setSize(770, 415);
		// The table fills the centre of the border layout, and the panel registers itself so the
		// table can call enterVoucher.
		add(getSquenceUI(), "Center");
		this.getSquenceUI().addVoucherViewListener(this);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try, so the list is bound to the model even when the table setup throws.
	list.setBillModel(getModel());
}
public boolean isNumber(String itemExpress) {
	return false;
}
/**
 * 启动该应用程序的入口点。
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher: the frame takes the panel's size, adds its insets after show, and exits
	// the process on close.
	try {
		JFrame frame = new JFrame();
		SquenceView aSquenceView;
		aSquenceView = new SquenceView();
		frame.setContentPane(aSquenceView);
		frame.setSize(aSquenceView.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
private void print() {
	PrintEntry pEntry = new PrintEntry(null, this);
	String pk_user = ClientEnvironment.getInstance().getUser()
			.getPrimaryKey();
	// Templates are listed for the login book, node 20023040 and the current user.
	String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	// pk_loginGlorgbook为主帐簿
	pEntry.setTemplateID(pk_loginGlorgbook,"20023040",pk_user, null, null, "2");
	PrintTempletmanageHeaderVO[] templateHeaderVOs = pEntry
			.getAllTemplates();
	// The first template whose name equals the combo selection is used; with no match, a null id
	// is set before preview.
	String tempName = (String)getPrintDlg().getModuleCombo().getItemAt(getPrintDlg().getModuleCombo().getSelectedIndex());
	String m_templateID = null;
	for (int i = 0; i < templateHeaderVOs.length; i++) {
		if (templateHeaderVOs[i].getVtemplatename().equals(tempName)) {
			m_templateID = templateHeaderVOs[i].getCtemplateid();
			break;
		}
	}
	pEntry.setTemplateID(m_templateID);
	pEntry.preview();
}

private PrintDialog getPrintDlg() 
{
	// Built once; its template list is loaded only at creation, for the same book, node and user
	// as print().
	if(printdlg == null) 
	{
		try {
           printdlg = new PrintDialog(this);
            printdlg.setName("printDlg");
            printdlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            printdlg.addUIDialogListener(this);
            String pk_user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
			String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			PrintEntry printEntry = new PrintEntry(null, this);
			printEntry.setTemplateID(pk_loginGlorgbook,"20023040",pk_user, null, null, "2");
			PrintTempletmanageHeaderVO[] headvos =  printEntry.getAllTemplates();
			PrintCondVO condvo = new PrintCondVO();
			condvo.setPrintModule(headvos);
			printdlg.setPrintData(condvo);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return printdlg;	
}
private void printASControlOfMa(){
	try{
		// Prints the table directly under a localized title; errors are only logged.
		FiPrintDirectProxy printProxy = new FiPrintDirectProxy();
		printProxy.setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000647"));
		printProxy.printDirect(getSquenceUI());
	}catch(Exception e){
		Logger.error(e.getMessage(), e);
	}
}
/**
 * 设置该类在运行时的信息。
 * @param p_ce Environment
 */
public void setCE(ClientEnvironment p_ce) {
	ce = p_ce;
}

public void setCorpVO(CorpVO newCorpVO) {
	corpVO = newCorpVO;
}

public void setIParent(IParent parent) {
	m_parent = parent;
}
void tackleBnsEvent(String bnTag) {
    // Dispatches on the button tag; tags that match nothing still reach the last line, which
    // clears the count text after every call.
    if (bnTag.equals(ButtonKey.bnQRY)) {
		getQueryDlg().showModal();
	} else if (bnTag.equals(ButtonKey.bnPrint)) {
		getPrintDlg().showme("20023040");
	} else if (bnTag.equals(ButtonKey.bnVoucher)) {
		 // The selected table row indexes the model's data, and a voucher opens only when a row is
		 // selected and its column 24 value is non-null.
		 SquenceVO[] voData = getModel().getData();
		 int iCurrent = getSquenceUI().getSelectedRow();
		 if (iCurrent < 0 || voData[iCurrent].getValue(24) == null)//凭证主键
		 	return;

		 // The first open asks the parent to show the bridge class with argument 2; later opens
		 // re-show the cached bridge before loading the voucher pk.
		 if (m_VoucherBridge == null)
			m_VoucherBridge = (VoucherBridge)m_parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge", new Integer[]{new Integer(2)});
		 else
	 	 	m_parent.showNext(m_VoucherBridge);
		 try {
			m_VoucherBridge.setVoucherPk((String)voData[iCurrent].getValue(24));
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			
		}
	} else if (bnTag.equals(ButtonKey.bnOutput)) {
		// Only opens the save dialog; the file is written in actionPerformed when the user
		// approves.
		getUIFileChooser1().showSaveDialog(this);
	} else if (bnTag.equals(ButtonKey.bnReturn)) {
		m_parent.closeMe();
	} else if (bnTag.equals(ButtonKey.bnNext)) {
        try {
            // Paging errors are logged without a message to the user.
            nextPage();
        }catch(Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
			
        }
    } else if (bnTag.equals(ButtonKey.bnPriv)) {
        try {
            prevPage();
        }catch(Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
			
        }
    } else if (bnTag.equals(ButtonKey.bnFirst)) {
        try {
            firstPage();
        }catch(Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
			
        }
    } else if (bnTag.equals(ButtonKey.bnEnd)) {
        try {
            lastPage();
        }catch(Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
			
        }
    } else if (bnTag.equals(DispnameModeSwitchUtil.BTN_MODESWITCH)) {
	    // Both display switches act on the model of the fixed table part of SquenceUI.
	    FixTableModel fixTableModel = (FixTableModel)getSquenceUI().fixTable.getModel();
	    fixTableModel.switchDispMode();
	} else if (bnTag.equals(DispnameModeSwitchUtil.BTN_FOREIGNNAME)) {
	    FixTableModel fixTableModel = (FixTableModel)getSquenceUI().fixTable.getModel();
	    fixTableModel.switchForeign();	    
	}
    getSquenceUI().getCountValue().setText(null);
}

public GlorgVO getOrgvo() {
	return orgvo;
}
public void setOrgvo(GlorgVO orgvo) {
	this.orgvo = orgvo;
}
public void firstPage() throws Exception {
	// Each paging method returns without a query, moves the list, pushes the new page into the
	// table and refreshes the buttons.
	if (qryVO == null) return;
	list.first();
	
	getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
	refreshButtons();    	
}
public void goPage(int index) throws Exception {
	if (qryVO == null) return;
	// Re-applies the stored condition with the add flag false before jumping to the index; buttons
	// are not refreshed here.
	list.setQueryVO(qryVO, false);
    list.getDataByLocation(index);
	getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
}
public void lastPage() throws Exception {
	if (qryVO == null) return;
	list.last();
	getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
	refreshButtons();    	
}
public void nextPage() throws Exception {
	if (qryVO == null) return;
	list.next();
	getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
	refreshButtons();    	
}
public void prevPage() throws Exception {
	if (qryVO == null) return;
	list.prev();
	getSquenceUI().setData((SquenceVO[])list.getCurrentData(), list.getQueryVO());
	refreshButtons();    	
}

public void refreshButtons() {
	// Buttons are updated only when the parent is a ToftPanelView; any other parent leaves them
	// untouched.
	if (getParent() == null) return;
    if(getParent() instanceof ToftPanelView){
		ButtonObject[] btns = ((ToftPanelView)getParent()).getButtons();
		// An index of -1 means nothing is loaded, so only the query button stays enabled. A list
		// that is both first and last page goes through the start branch, which then also
		// disables next and end.
		if (list != null && list.getIndex() != -1) {
			if (list.isStartRecord()) {
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnFirst) || btns[i].getTag().equals(ButtonKey.bnPriv)
							|| list.isEndRecord() && (btns[i].getTag().equals(ButtonKey.bnEnd) || btns[i].getTag().equals(ButtonKey.bnNext)))
						btns[i].setEnabled(false);
					else
						btns[i].setEnabled(true);
				}					
			} else if (list.isEndRecord()) {
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].getTag().equals(ButtonKey.bnEnd) || btns[i].getTag().equals(ButtonKey.bnNext))
						btns[i].setEnabled(false);
					else
						btns[i].setEnabled(true);
				}					
			} else {
				// A middle page enables every button.
				for (int i = 0; i < btns.length; i++) {
					btns[i].setEnabled(true);
				}					
			}
		} else {
			for (int i = 0; i < btns.length; i++) {
				if (btns[i].getTag().equals(ButtonKey.bnQRY))
					btns[i].setEnabled(true);
				else
					btns[i].setEnabled(false);
			}					
		}
		((ToftPanelView)getParent()).updateButtons();
	}
}

/*
 * @see nc.ui.gl.IVoucherView#enterVoucher()
 */
public void enterVoucher() {
	  // Called by SquenceUI as its registered voucher-view listener; it opens the selected row's
	  // voucher the same way as the voucher button.
	  SquenceVO[] voData = getModel().getData();
	  int iCurrent = getSquenceUI().getSelectedRow();
	  if (iCurrent < 0 || voData[iCurrent].getValue(24) == null)//凭证主键
	  	return;

	  if (m_VoucherBridge == null)
		m_VoucherBridge = (VoucherBridge)m_parent.showNext("nc.ui.gl.pubvoucher.VoucherBridge", new Integer[]{new Integer(2)});
	  else
		 m_parent.showNext(m_VoucherBridge);
	  try {
		 m_VoucherBridge.setVoucherPk((String)voData[iCurrent].getValue(24));
	 } catch (Exception e) {
		 Log.getInstance(this.getClass()).error(e);
		 
	 }

}
	
}
