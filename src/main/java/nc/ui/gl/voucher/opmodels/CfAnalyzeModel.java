/*
 * Runs real-time cash-flow analysis of a voucher and shows the result in a CFAnalyzeJitUI dialog.
 * doOperation takes the first selected voucher, and for one voucher kind it first checks that the
 * prepared date lies before the ledger's start period in the same year and that no line uses a
 * cash or bank subject. delegateProcess then preloads the cash-flow item cache, converts every
 * line's cash flow into unanalyzed and analyzed vectors through CfVOAdapter, and opens the dialog.
 * Before the dialog is shown, the lines' cash-flow records are snapshotted into oldRes. After OK,
 * that snapshot is compared with the current "details" parameter to decide whether the voucher
 * model becomes unsaved.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bd.accperiod.InvalidAccperiodExcetion;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.ui.gl.cachefeed.CacheRequestFactory;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.gl.vouchercard.CFAnalyzeJitUI;
import nc.ui.gl.vouchercard.VoucherModel;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glpub.IParent;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.cashflowcase.CashflowForVoucherVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfVOAdapter;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * 现金流量实时分析。
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CfAnalyzeModel extends AbstractOperationModel {
	// Maps a detail index to a subject key and is passed to the dialog by reference. This class
	// only reads it in adjustCashflowByCashbankProperty and empties it in clearDetailSbujMap.
	private HashMap<Integer,String> detailSbujMap = new HashMap<Integer,String>();

	public CfAnalyzeModel() {
		super();
	}

	/**
	 * 对选中的凭证进行现金流量分析。
	 * 
	 * @return java.lang.Object
	 */
	public Object doOperation() {
		// Only the first selected voucher is analyzed, and a null or empty selection does nothing.
		VoucherVO[] voucherList = (VoucherVO[]) getMasterModel()
				.getParameter("selectedvouchers");
        if(voucherList!=null&&voucherList.length>0){
        	 // Vouchers of this kind must pass a period check and a cash-subject check before
        	 // analysis.
        	 if(voucherList[0].getVoucherkind().intValue()==223)
             {
             	String[] period = VoucherDataCenter.getGLStartPeriod(VoucherDataCenter.getClientPk_orgbook());
                 AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(VoucherDataCenter.getClientPk_orgbook());
                 String curYear = "";
                 String curPeriod = "";
                 String startYear = "";
                 String startPeriod = "";
                 try {
                 	// The calendar is first set to the ledger start period to read the start year
                 	// and month, and then moved to the voucher's prepared date. If the period is
                 	// invalid, the exception is only printed, and the strings keep whatever values
                 	// they had before the failure.
                 	calendar.set(period[0], period[1]);
                     startYear = calendar.getYearVO().getPeriodyear();
                     startPeriod = calendar.getMonthVO().getMonth();
                     calendar.setDate(voucherList[0].getPrepareddate());
                     
                     curYear = calendar.getYearVO().getPeriodyear();
                     curPeriod = calendar.getMonthVO().getMonth();
         		} catch (InvalidAccperiodExcetion e1) {
         			e1.printStackTrace();
         		}
                // The voucher year must equal the start year, and its month must be strictly
                // earlier than the start month. For example, with start month 05, a voucher in
                // month 03 passes, while a voucher in month 05 or 07 is rejected. These are string
                // comparisons, so they assume month strings of equal length.
                if (curYear.compareTo(startYear)>0||curYear.compareTo(startYear)<0) {
                	MessageDialog.showErrorDlg(null, "错误", "只允许录入年初到启用期间之间的现金流量数据");
                    return null;
                }else if(curYear.compareTo(startYear)==0&&startPeriod.compareTo(curPeriod)<=0){
                	MessageDialog.showErrorDlg(null, "错误", "只允许录入年初到启用期间之间的现金流量数据");
                    return null;
                }
                // Each line's subject is looked up remotely, and any nonzero cash/bank flag aborts
                // with an error. A lookup failure is only printed, and that line is skipped.
                IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
                for(int i=0;i<voucherList[0].getDetails().length;i++){
                	String subjpk = voucherList[0].getDetails()[i].getPk_accsubj();
                	try {
    					AccsubjVO accsubjVO = accsubjDataQuery.findAccsubjVOByPrimaryKey(subjpk);
    					if(accsubjVO != null && accsubjVO.getCashbankflag() != null){
    						if(accsubjVO.getCashbankflag().intValue() != 0){
    							MessageDialog.showErrorDlg(null, "错误", "现金类科目不能增加现金流量信息!");
    	                        return null;
    						}
    					}	
    				} catch (BusinessException e) {
    					e.printStackTrace();
    				}
                }
             	
             }
        	// The master model is passed along so the dialog opens at the selected line and the
        	// saved state can be cleared afterwards.
        	delegateProcess(voucherList[0],getMasterModel());
        }
		return null;
	}

	// Holds a snapshot that maps each detail key to its cash-flow record. It is taken before the
	// dialog opens and is replaced whenever checkCashflowByCashFlowItemsIsChanged finds a
	// difference.
	private Map<String,CashflowcaseVO> oldRes = null;

	/**
	 * 检查对比当前现金流量是否有改变
	 * @return
	 */
	public boolean checkCashflowByCashFlowItemsIsChanged() {
		Map<String, CashflowcaseVO> newRes = null;
		boolean flag = false;
		// Because null is passed in, a fresh map is always built from the current details. The
		// result is null when the "details" parameter is null.
		newRes = getCheckCashflowByCashFlowItemsRes(newRes);
		// The checks run in order: size, then key containment, then per-key equals. The first
		// difference stores the new map as oldRes and returns true. When no snapshot exists, any
		// non-null result counts as changed, but it is not stored.
		if (oldRes != null) {
			if (oldRes.size() != newRes.size()) {
				oldRes = newRes;
				return true;
			}
			Set<String> newReskey = newRes.keySet();
			Set<String> oldReskey = oldRes.keySet();
			if (!newReskey.containsAll(oldReskey)) {
				oldRes = newRes;
				return true;
			}
			CashflowcaseVO oldCashflowcaseVO;
			CashflowcaseVO newCashflowcaseVO;
			for (Iterator iterator = newReskey.iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				oldCashflowcaseVO = oldRes.get(key);
				newCashflowcaseVO = newRes.get(key);
				// Keys missing from the old map are skipped. Otherwise the records are compared
				// with CashflowcaseVO.equals.
				if (oldCashflowcaseVO == null||newCashflowcaseVO.equals(oldCashflowcaseVO)) {
					continue;
				} else {
					oldRes = newRes;
					flag = true;
					break;
				}
			}
		} else if (newRes != null) {
			return true;
		}
		return flag;
	}
	/**
	 * 获取现金流量结果信息
	 * @return 
	 */
	public Map<String,CashflowcaseVO> getCheckCashflowByCashFlowItemsRes(Map<String,CashflowcaseVO> Res) {
		// This reads the master model's current "details" parameter, so the result reflects the
		// lines held at call time, not a particular voucher.
		DetailVO[] details = (DetailVO[])(getMasterModel().getParameter("details"));
		if (details == null) {
			return null;
		}
		// A non-null map is returned unchanged, and only null triggers a rebuild. Records are
		// keyed by detail key, so several records sharing one key collapse to the last one put.
		if (Res == null) {
			Res = new HashMap<String,CashflowcaseVO>();
			for (DetailVO detail : details) {
				CashflowcaseVO[] cashFlow = detail.getCashFlow();
				if (cashFlow != null) {
					for (CashflowcaseVO myCashFlow : cashFlow) {
						String pk_detel=myCashFlow.getPk_detail();
						Res.put(pk_detel, myCashFlow);
					}
				}
			}
		}
		return Res;
	}


	/**
	 * 当分录的科目由现金银行类科目改为非现金银行类科目时，清除该分录的现金流量。
	 * @param vo 录入的分录。
	 * @throws  Exception
	 */
	private void adjustCashflowByCashbankProperty(DetailVO vo,AccsubjVO subjvo,String curYear,String period) throws Exception {
		// A line's cash flow is cleared only when its previous subject, taken from detailSbujMap,
		// has a cash/bank flag of at least 1 and the new subject's flag is null or below 1. Lines
		// without cash flow, or without a recorded previous subject, are left untouched.
		if(vo.getCashFlow() == null){
			return;
		}		
		String oldSubjPk = detailSbujMap.get(vo.getDetailindex());
		if(oldSubjPk != null){
			AccsubjVO oldsubjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(getPK_GLOrgBook(),oldSubjPk,curYear,period);
			if(oldsubjvo.getCashbankflag() != null && oldsubjvo.getCashbankflag().intValue() >= 1 && (subjvo.getCashbankflag() == null || subjvo.getCashbankflag().intValue() < 1)){
				vo.setCashFlow(null);
			}
		}		
	}
	/**
	 * 对凭证进行现金流量分析。
	 * 
	 * @param voucher
	 *            凭证
	 */
	public void analyzeCashflow(VoucherVO voucher) {
		// Without a master model, the dialog starts at selected index 0 and the saved state is
		// never changed.
		delegateProcess(voucher, null);
	}

	/**
	 * 构造现金流量分析数据并弹出现金流量实时分析对话框。
	 * @param voucher
	 */
	private void delegateProcess(VoucherVO voucher, IMasterModel vouchermodel) {
		String pk_glorgbook = voucher.getPk_glorgbook();
		DetailVO[] details = voucher.getDetails();
		UFDate date = voucher.getPrepareddate();
		Vector<CashflowForVoucherVO> unanalyzedDetails = new Vector<CashflowForVoucherVO>();
		Vector<CashflowForVoucherVO> analyzedDetails = new Vector<CashflowForVoucherVO>();

		// A voucher counts as empty when it has no lines, or a single line with neither a detail
		// key nor a subject key. In that case no dialog is shown.
		if (isVoucherEmpty(details)){
			return;
		}
		//获取所有的现金项目缓存
		try {
		    // A failure to preload the cache is only logged, and analysis continues.
		    GlRemoteCallProxy.callProxy(CacheRequestFactory.generalRequset(null,null,null,
		        new String[] { "17" }));
        } catch (BusinessException e1) {
           Logger.error(e1);
        }
        
        //transfer vouchervo to cashflowcaseVO. Vector data can't be null
		for (int i = 0; i < details.length; i++) {
			try {
				// Blank lines with neither key are skipped, so they contribute nothing to either
				// vector.
				if (details[i].getPk_detail() == null
						&& details[i].getPk_accsubj() == null){
					continue;
				}
				// The year comes from the logged-in org book and the month from getPeriod.
				// Subjects are therefore resolved in the current login period, not the voucher's
				// own date.
				String curYear = ((GlorgbookExtVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPeriodYear().toString();
                String period = getPeriod(curYear);
                //存放科目的缓存
                AccsubjVO subjvo = AccsubjDataCache.getInstance().getAccsubjVOByPK(getPK_GLOrgBook(),details[i].getPk_accsubj(),curYear,period);
            	if(subjvo != null){
            		// The subject is registered in CfVOAdapter.subj_map before the line is
            		// converted. In the returned array, index 0 holds unanalyzed rows and index 1
            		// holds analyzed rows; the analyzed rows are merged before they are collected.
            		CfVOAdapter.subj_map.put(details[i].getPk_accsubj(), subjvo);
            		adjustCashflowByCashbankProperty(details[i], subjvo,curYear,period);
            		Vector[] vectors = CfVOAdapter.constructCashflowForVoucherVO(details[i]);
    				Vector<CashflowForVoucherVO> unanalyzedcf = vectors[0];
    				Vector<CashflowForVoucherVO> analyzedcf = vectors[1];
    				CfVOAdapter.mergeCfVoucherVO(analyzedcf);
    				unanalyzedDetails.addAll(unanalyzedcf);
    				analyzedDetails.addAll(analyzedcf);
            	}else{  
					// One unrecognised subject aborts the whole analysis before any dialog opens,
					// even if earlier lines were already converted.
					MessageDialog.showErrorDlg(null, NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002gl55", "UPP2002gl55-000344")/*@res "错误"*/,
							NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000355")/*@res "进行现金流量分析有不能识别的科目"*/);
					Logger.error("进行现金流量分析有不能识别的科目");
					return;
				}		

			} catch (Exception e) {
				// Any other per-line error is logged, and the loop moves on to the next line.
				if (Logger.isErrorEnabled()){
					Logger.error("现金流量实时分析:", e);
				}
				e.printStackTrace();
			}
		}

		// The edit mode is 1 for editable and 0 for read-only.
		int editMode=isCfDialogEditable()?1:0;
		CFAnalyzeJitUI dialog = new CFAnalyzeJitUI((Container)(getMasterModel().getUI()),detailSbujMap,editMode,voucher);
		dialog.setDetails(details);
		dialog.setVoucherVO(voucher);
		dialog.setUnanalyzedDetails(unanalyzedDetails);
		dialog.setAnalyzedDetails(analyzedDetails);
		dialog.setDate(date);
		dialog.setPk_corp(voucher.getPk_corp());
		dialog.setPk_glorgbook(pk_glorgbook);
		dialog.setCfAmount();
		dialog.setSelectedIndex(vouchermodel == null ? new Integer(0) : ((Integer)(vouchermodel.getParameter("selectedindex"))));

		dialog.formatTable(null);

            //先获取，后比较。
            oldRes = getCheckCashflowByCashFlowItemsRes(oldRes);
            // oldRes was filled on the previous line before showModal, so the later comparison
            // sees the records as they were before the user's edits. Because oldRes is passed in,
            // an existing snapshot from an earlier call is kept rather than rebuilt.
            if (dialog.showModal() == UIDialog.ID_OK) {
            	// Any OK marks the voucher as having modified cash flow. The model is marked
            	// unsaved only when the comparison reports a change and a master model was
            	// supplied.
            	voucher.setHasCashflowModified(true);
            	if(checkCashflowByCashFlowItemsIsChanged() && vouchermodel != null){
            		((VoucherModel)vouchermodel).setSaved(false);
            	}
            }
	}
	
	// Editability is decided from the UI that hosts the master model.
	private boolean isCfDialogEditable(){
		//不可编辑现金流量的节点编码
		final String[] UNEDITABLE_NODECODES ={"20021010","20021015","20021020","20021025",
				                    "20021035","20021030","2002131002","2002131005","2002130205",
				                    "2002130210","20021205"};

		//如果是“录入现金流量”对话框，则允许编辑
		Component comp=getMasterModel().getUI();
		// The title is compared with the localized "录入现金流量" text, so this match depends on the
		// current language resource.
		if (comp instanceof UIDialog&&((UIDialog)comp).getTitle().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57", "UPP2002gl57-000003")/*@res "录入现金流量"*/)){
			return true;
		}
		
		//寻找父窗口
		while(comp!=null&&!(comp instanceof IParent)){
			comp=comp.getParent();
		}
		if (comp==null){
			return false;
		}
		
		//上述节点及 200230、200235、200280 开头的节点不可编辑
		if (comp instanceof UiManager && ((UiManager)comp).getModuleCode()!=null &&
			(Arrays.asList(UNEDITABLE_NODECODES).contains(((UiManager)comp).getModuleCode())
      || ((UiManager)comp).getModuleCode().startsWith("200230")
      || ((UiManager)comp).getModuleCode().startsWith("200235")
      || ((UiManager)comp).getModuleCode().startsWith("200280")
      )){
			
			// Read-only applies when the module code is in the list or starts with 200230, 200235
			// or 200280.
			return false;
		}
		
		// Every other container, including an IParent that is not a UiManager, allows editing.
		return true;
	}	

	/**
	 * 取当前会计月份。
	 * 
	 * @param
	 * @return String
	 */
	public String getPeriod(String year) throws Exception {
		// The year argument is ignored. The result is always the client's login month.
		return ClientEnvironment.getInstance().getAccountMonth();
	}

	public String getPK_GLOrgBook() {
		// This reads the "pk_glorgbook" value from the client environment as a GlorgbookVO, which
		// is the same value that delegateProcess casts to GlorgbookExtVO.
		return ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).m_pk_glorgbook;
	}

	/**
	 * 判断凭证分录是否为空
	 * @return boolean
	 */
	private boolean isVoucherEmpty(DetailVO[] details) {
		// For example, a voucher whose only line has null subject and detail keys counts as empty.
		if (details.length == 0 || (details.length == 1 && details[0].getPk_accsubj() == null && details[0].getPk_detail() == null))
			return true;
		else
			return false;
	}	
	
	public void clearDetailSbujMap(){
		// This empties the map that earlier dialogs received by reference.
		detailSbujMap.clear();
	}
}
