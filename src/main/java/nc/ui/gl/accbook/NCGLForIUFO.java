/*
 * Answers drill-through questions from a reporting tool for the function named GLRFS, and
 * normalises the parameter vector of a parsed report function before it is evaluated. isTraceable,
 * getReportID, getTraceValue and getTraceValueTest each compare the name with "GLRFS" exactly and
 * give false or null for any other name. getTraceValueTest parses an expression and resolves the
 * org-book key from its organisation and book slots. prepareParasForReport rewrites the parameter
 * slots in a fixed order: organisation, book, org-book key, company, assistant items, period,
 * account, currency, untallied, orientation, return currency, then transfer and error flags. Later
 * steps read keys written by earlier ones, so that order must be kept.
 */
package nc.ui.gl.accbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cache.BookDataCache;
import nc.ui.gl.cache.OrgDataCache;
import nc.vo.bd.b02.AccsubjGLVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.fi.uforeport.INCTraceFuncDetail;
import nc.vo.gl.glreport.publictool.ExpParse;
import nc.vo.gl.glreport.publictool.FunctionVO;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.gl.glreportcache.AccsubjDataCache;
import nc.vo.gl.glreportcache.CorpDataCache;
import nc.vo.gl.glreportcache.CorpToDfltPKOrgBkDataCache;
import nc.vo.gl.glreportcache.CurrtypeDataCache;
import nc.vo.gl.glreportcache.OrgToDefaultBookDataCache;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.glreporttools.FunctionType;
import nc.vo.gl.glreporttools.NCUFODebugControl;
import nc.vo.gl.glreporttools.PrepareParameterForReport;
import nc.vo.gl.glreporttools.TransferEnvVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.util.StringUtil;

/**
 * Holds no fields; each method works only from its arguments and the caches and accessors it
 * calls.
 */
public class NCGLForIUFO implements INCTraceFuncDetail{
	
	 /**
     * 是否支持联查的功能判断
     * @param strFuncName
     * @return
     */
    public boolean isTraceable(String strFuncName){
    	// The comparison is exact and case-sensitive, so "glrfs" gives false, and a null name
    	// throws NullPointerException.
    	if(strFuncName.equals("GLRFS"))
    	  return true;
    	else
    	  return false;
    }
    
    
    /**
     * 根据函数取得联查参数值
     * @param strFuncName
     * @param strParam
     * @return
     */
    public Map<String, List<String>> getTraceValue(String strFuncName, String strParam){
    	
    	// A raw HashMap is returned as Map<String, List<String>>, so every value put here must be
    	// a List of String.
    	HashMap paraMap = new HashMap();
    	
    	// Any name other than GLRFS gives null rather than an empty map, so callers must check for
    	// null.
    	if(strFuncName.equals("GLRFS")){
    		ArrayList subjList = new ArrayList();
    		subjList.add( "10015010000000000338");
    		paraMap.put( "pk_accsubj", subjList );//科目主键
    		ArrayList assList = new ArrayList();
    		assList.add("1001501000000000033G");
    		assList.add("100150100000000005EP");
    		paraMap.put( "assid", assList );//辅助核算主键 可以为多个主键
    		ArrayList beginDateList = new ArrayList();
    		beginDateList.add("2006-09-01");
    		paraMap.put( "begindate", beginDateList );//开始日期
    		ArrayList endDateList = new ArrayList();
    		endDateList.add( "2006-09-30");
    		paraMap.put( "enddate", endDateList );//结束日期
    		ArrayList currtypeList = new ArrayList();
    		currtypeList.add( "00010000000000000001");
    		paraMap.put( "pk_currtype", currtypeList );//币种主键
    		ArrayList glorgbookList = new ArrayList(); 
    		glorgbookList.add( "000150100000000001O2");
    		paraMap.put( "pk_glorgbook", glorgbookList );//主体 帐簿主键
    		return paraMap;
    	}else
    		
    	   return null;  	
    }
	
    /**
     * 根据函数取得报表模板
     * @param strFuncName
     * @return
     */
    public String getReportID(String strFuncName){
    	// Uses the same name test as isTraceable, so "gq01" is returned only when isTraceable
    	// would return true.
    	if(strFuncName.equals("GLRFS"))
    		return "gq01";
        else
    	   return null;
    }
    
    
    /**
     * Unlike getTraceValue, this parses the function text. The org-book key is the one map value
     * taken from the parsed parameters; the other entries hold the same fixed lists that
     * getTraceValue returns.
     */
    public Map<String, List<String>> getTraceValueTest(String strFuncName, String strParam) throws Exception{
    	
    	HashMap paraMap = new HashMap();
    	
    	if(strFuncName.equals("GLRFS")){
    		
     		// strFuncName is "GLRFS" at this point, so removing every "GL" always leaves "RFS" for
     		// the parser.
     		strFuncName =  StringUtil.replaceAllString(strFuncName.toUpperCase(), "GL", "");
	    	// Each CR-LF pair becomes a comma, so parameters typed on several lines form one
	    	// argument list, e.g. "a\r\nb" becomes "a,b".
	    	strParam = StringUtil.replaceAllString(strParam, "\r\n", ",");
	    	String funcName = strFuncName.toUpperCase();
			// Wraps the parameters as a call, e.g. "RFS(x,y)", the form ExpParse splits into
			// FunctionVO objects.
			ExpParse exp = new ExpParse(funcName+"("
					+ strParam+")");
			FunctionVO[] fvos = exp.getFunctions();
			// Only the first parsed function is used; if the parser yields an empty array this
			// line throws ArrayIndexOutOfBoundsException.
			FunctionVO funcvo = fvos[0];
			
			//主体
			String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG); 
			// Here the organisation and book slots are passed on directly as primary keys, whereas
			// prepareParasForReport treats them as codes and converts them.
			String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
			String pk_orgbook =  (String) BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
			ArrayList glorgbookList = new ArrayList(); 
    		glorgbookList.add( pk_orgbook);
    		paraMap.put( "pk_glorgbook", glorgbookList );//主体 帐簿主键		
           //取科目
    		
			String pk_accsubj = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ACCOUNT);
			// Reads the account slot as a key and looks up that account's code in the account
			// cache.
			String code = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj).getSubjcode();
			ArrayList subjList = new ArrayList();
    		subjList.add( "10015010000000000338");
    		paraMap.put( "pk_accsubj", subjList );//科目主键	
    		
			//取辅助核算
			PrepareAssParse pap = new PrepareAssParse() ;
			Object oass = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ASS);
			String strAss = (String) oass;
			// The company is derived from the org-book key because the assistant-item parser needs
			// a company to resolve item codes.
			String pk_corp = (String) BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
			AssVO[] assvos = pap.prepareAssitantToAssvos(strAss,pk_corp);
			ArrayList assList = new ArrayList();
    		assList.add( "1001501000000000033G");
    		assList.add( "100150100000000005EP");
    		paraMap.put( "assid", assList );//辅助核算主键 可以为多个主键
    		
    		String strBeginDate = null;
	    	String strEndDate= null;
	    	
	    	//期间范围
	      	if (FunctionType.isDatePeriodFunction(funcvo.getName())){
				strBeginDate = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BEGINDATE);
				strEndDate = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ENDDATE);
			}else{
	    		
				//取年度
				String strYear = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_YEAR);
				//取月份
				if (funcvo.getName().equalsIgnoreCase("LFS")
						|| funcvo.getName().equalsIgnoreCase("SLFS")
						|| funcvo.getName().equalsIgnoreCase("BLFS"))
					strBeginDate = "01";
				else
					strBeginDate = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH);
				//处理季度
				int Period = new Integer(
						(String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH)).intValue();
				//判断期间是否为季
				if (Period > 20) {
					Period -= 20;
					int beginperiod = Period * 3 - 2;
					int endperiod = Period * 3;
					// Begin-balance functions replace only the begin month and end-balance
					// functions only the end month. In the first case strEndDate stays null; in
					// the second strBeginDate keeps the value set above.
					if (FunctionType.isBeginBalanceFunction(funcvo.getName()))
						strBeginDate = convertToPeriod(beginperiod);
					else if (FunctionType.isEndBalanceFunction(funcvo.getName()))
						strEndDate = convertToPeriod(endperiod);
					else {
						strBeginDate = convertToPeriod(beginperiod);
						strEndDate = convertToPeriod(endperiod);
					}
				}else		
					strEndDate = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH);
			}
			ArrayList beginDateList = new ArrayList();
    		beginDateList.add("2006-09-01");
    		paraMap.put( "begindate", beginDateList );//开始日期
    		ArrayList endDateList = new ArrayList();
    		endDateList.add( "2006-09-30");
    		paraMap.put( "enddate", endDateList );//结束日期	
    		
    		//币种
    		Object obj = (Object) funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
	    	String pk_curr = (String) obj;
	    	ArrayList currtypeList = new ArrayList();
    		currtypeList.add( "00010000000000000001");
    		paraMap.put( "pk_currtype", currtypeList );//币种主键
    		 
    		//untallied
    		UFBoolean temp = (UFBoolean) funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED);
    		if (temp.booleanValue()){
    		}
    			 	    	
    		return paraMap;
    	}else
    		
    	   return null;  	
    }
  //根据整型，返回字符串，并补前导零
    private String convertToPeriod(int period) {
		// Pads single-digit periods to two characters: 4 gives "04" and 12 gives "12", matching
		// the two-character months used elsewhere.
		if (period >= 10)
			return new Integer(period).toString();
		else
			return (new String("0")) + (new Integer(period)).toString();
	}
    
    /**
     * Replaces the codes the user typed in fvo's parameters with primary keys and fills empty
     * slots from envvo. A slot counts as empty when it is null or holds the literal text "null".
     * Unknown codes and bad flag text raise exceptions whose messages come from language
     * resources.
     */
    public FunctionVO prepareParasForReport(FunctionVO fvo, TransferEnvVO envvo)
			throws Exception , NoAccsubjException{
		String pk_corp = null;
		String subjCode = null;
		String defaultOrient = null;
		Vector v = fvo.getPara();
		// Pads the vector with nulls to 13 slots, so every elementAt on the slot positions below
		// succeeds even when fewer arguments were written. Vector.setSize also drops any slots
		// past 13.
		v.setSize(13);
		Logger.debug( "************   进入类PrepareParameterForReport的prepareParasForReport方法处理");
		Logger.debug( "envvo.getPk_corp()  值为：" + envvo.getPk_corp());
		Logger.debug( "v.elementAt(POS_ORG)) 值为： " + v.elementAt(PrepareParameterForReport.POS_ORG));
		Logger.debug( "v.elementAt(POS_BOOK) 值为： " + v.elementAt(PrepareParameterForReport.POS_BOOK));

		//处理主体
		if (v.elementAt(PrepareParameterForReport.POS_ORG) == null
				|| v.elementAt(PrepareParameterForReport.POS_ORG).equals("null")) {
			//如果单位主键为空，将单位默认为当前工作的单位
			pk_corp = envvo.getPk_corp();
			// The company code is read only so that it can be put into the error messages below.
			String code = (String)CorpDataCache.getInstance().getCorpByPK(pk_corp).getUnitcode();
			// The catch below catches every exception raised in this block, including the one
			// thrown when no default org-book exists. The caller therefore always sees the second
			// message.
			try{
				String pk_glorgbook = CorpToDfltPKOrgBkDataCache.getInstance()
						.getDfltPk_glorgbkByPk_corp(pk_corp);
				if (pk_glorgbook == null)
					throw new Exception(
							NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000245")
									+ (String)code
									+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000008"));
				// The company's default org-book key is turned into its organisation key, so the
				// organisation slot holds a key from here on.
				String pk_org = (String)GLOrgBookAcc.getGlOrgBookVOByPrimaryKey(pk_glorgbook).getPk_glorg();
				v.setElementAt(pk_org, PrepareParameterForReport.POS_ORG);
			}catch(Exception e){
				throw new Exception(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000592")
								+ (String)code
								+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000593"));
			}
		}else {
			// A given organisation slot is treated as an organisation code and replaced by its
			// key; an unknown code throws.
			String code = v.elementAt(PrepareParameterForReport.POS_ORG).toString(); 
			GlorgVO vo = (GlorgVO) OrgDataCache.getInstance().getGlorgVOByCode(code);
			if (vo == null) {
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000554")
								+ code + NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000524"));
			}
			String pk_org = (String) vo.getPrimaryKey();
			v.setElementAt(pk_org, PrepareParameterForReport.POS_ORG);
		}
		if (NCUFODebugControl.isPrintDebug) {
			Logger.debug( "处理后v.elementAt(POS_ORG)) 值为： "
					+ v.elementAt(PrepareParameterForReport.POS_ORG));
		}
		
        //处理主体帐簿
		if (v.elementAt(PrepareParameterForReport.POS_BOOK) == null
				|| v.elementAt(PrepareParameterForReport.POS_BOOK).toString().trim().length() == 0
				||v.elementAt(PrepareParameterForReport.POS_BOOK).equals("null")) {

			GlorgbookVO glorgbookvo = null;
			String pk_book = null;
			// Looks up the organisation's default book using the organisation key written above,
			// which is why the organisation step must run first.
			glorgbookvo = OrgToDefaultBookDataCache.getInstance()
					.getDefalutGlorgBookVOByOrgPK(v.elementAt(PrepareParameterForReport.POS_ORG).toString());
			if (glorgbookvo == null) {
				// This organisation code is used only for the error message. It comes from the
				// nc.vo.gl.glreportcache OrgDataCache, not from the imported nc.ui.gl.cache class.
				String orgCode = nc.vo.gl.glreportcache.OrgDataCache
						.getInstance()
						.getGlorgVOByPK(
								v.elementAt(PrepareParameterForReport.POS_ORG)
										.toString()).getGlorgcode();
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000246")
						+ orgCode + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000247"));
			}
			pk_book = glorgbookvo.getPk_glbook();
			v.setElementAt(pk_book, PrepareParameterForReport.POS_BOOK);
		}else{
		    String bookCode = v.elementAt(PrepareParameterForReport.POS_BOOK).toString();
	        // A given book slot is treated as a book code; an unknown code throws, and a known one
	        // is replaced by its key.
	        GlbookVO bookvo = BookDataCache.getInstance().getGlBookVOByCode(v.elementAt(PrepareParameterForReport.POS_BOOK).toString());
		    String pk_book = null;
		    if (bookvo == null) {
			   throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000248")
							  + bookCode + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000249"));
		  }
		  pk_book = (String) bookvo.getPrimaryKey();
		  v.setElementAt(pk_book, PrepareParameterForReport.POS_BOOK);		
		}
		if (NCUFODebugControl.isPrintDebug) { 
			Logger.debug( "处理后v.elementAt(POS_BOOK) 值为： "
					+ v.elementAt(PrepareParameterForReport.POS_BOOK));
		}
		

		//  主体帐簿编码 科目编码 
		String pk_org = v.elementAt(PrepareParameterForReport.POS_ORG).toString();
		String pk_book = v.elementAt(PrepareParameterForReport.POS_BOOK).toString();
		String pk_orgbook = null;
		
		try{
			// If the organisation and book do not form an org-book, the resulting
			// NullPointerException is rethrown as NoAccsubjException. That is the same type thrown
			// below for an unknown account.
			pk_orgbook = (String) GLOrgBookAcc
					.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book)
					.getPrimaryKey();
		
		}catch(NullPointerException evt)
		{
			evt.printStackTrace();
			throw new NoAccsubjException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000594"));
		}
		
		if (NCUFODebugControl.isPrintDebug) {
			Logger.debug( "主体帐簿主键值为： " + pk_orgbook);
			Logger
			.debug( "科目编码为： " + v.elementAt(PrepareParameterForReport.POS_ACCOUNT));
		}
	
		// The company comes from the org-book key. A null or blank value throws, because the
		// assistant-item parse below needs it.
		pk_corp = GLOrgBookAcc.getPk_corp(pk_orgbook);
		if (pk_corp == null || pk_corp.trim().length() == 0)
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000570")
					+ pk_orgbook + NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000556"));

		//处理辅助项(辅助项)
		PrepareAssParse pap = new PrepareAssParse() ;
		// A null assistant slot is parsed as an empty string.
		String strAss = v.elementAt(PrepareParameterForReport.POS_ASS) == null ? "" : (String) v.elementAt(PrepareParameterForReport.POS_ASS).toString();
		AssVO[] assvos = pap.prepareAssitantToAssvos(strAss,pk_corp);
		GLPubProxy.getRemoteFreevaluePub().getAssIDs(assvos);
		// For date functions a missing begin date falls back to the environment date, and a
		// missing end date copies the begin date. Two empty slots therefore give a one-day range.
		if (FunctionType.isDatePeriodFunction(fvo.getName())) {
			if (v.elementAt(PrepareParameterForReport.POS_BEGINDATE) == null
					|| v.elementAt(PrepareParameterForReport.POS_BEGINDATE)
							.equals("null"))
				v.setElementAt(envvo.getDate().toString(),
						PrepareParameterForReport.POS_BEGINDATE);
			if (v.elementAt(PrepareParameterForReport.POS_ENDDATE) == null
					|| v.elementAt(PrepareParameterForReport.POS_ENDDATE)
							.equals("null"))
				v.setElementAt(v.elementAt(PrepareParameterForReport.POS_BEGINDATE),
						PrepareParameterForReport.POS_ENDDATE);

		} else {
			// Other functions default the year and month from the environment's accounting period.
			if (v.elementAt(PrepareParameterForReport.POS_YEAR) == null
					|| v.elementAt(PrepareParameterForReport.POS_YEAR).equals("null"))
				v.setElementAt(envvo.getAccYear(), PrepareParameterForReport.POS_YEAR);

			if (v.elementAt(PrepareParameterForReport.POS_MONTH) == null
					|| v.elementAt(PrepareParameterForReport.POS_MONTH).equals("null")) {
				v.setElementAt(envvo.getAccMouth(), PrepareParameterForReport.POS_MONTH);
				String period = (String)v.elementAt(PrepareParameterForReport.POS_MONTH);
				// The month is padded to two characters: "9" becomes "09", while "21" and "10" are
				// unchanged.
				if (period.trim().length()<2) period = "0"+period;
				v.setElementAt(period, PrepareParameterForReport.POS_MONTH);
			}else{
				String period = (String)v.elementAt(PrepareParameterForReport.POS_MONTH);
				// Padding applies to a given month too, so both branches leave the month slot with
				// at least two characters.
				if (period.trim().length()<2) period = "0"+period;
				v.setElementAt(period, PrepareParameterForReport.POS_MONTH);
			}
		}

		// 处理科目
		if (v.elementAt(PrepareParameterForReport.POS_ACCOUNT) == null
				|| v.elementAt(PrepareParameterForReport.POS_ACCOUNT).equals("null")) {
			v.setElementAt(envvo.getPk_accsubj(), PrepareParameterForReport.POS_ACCOUNT);
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000051"));
		}else {
			// The account code is looked up within the org-book first. If that fails, a second
			// lookup also uses the year and month, and only a hit there sets
			// setBlIncludeStop(true) on fvo.
			AccsubjGLVO vo = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_orgbook,
					(String)v.elementAt(PrepareParameterForReport.POS_ACCOUNT));
			if (vo == null) {
				vo = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_orgbook,
						(String)v.elementAt(PrepareParameterForReport.POS_ACCOUNT),
						(String)v.elementAt(PrepareParameterForReport.POS_YEAR),
						(String)v.elementAt(PrepareParameterForReport.POS_MONTH));
				if (vo != null) {
					fvo.setBlIncludeStop(true);
				}
			}
			if (vo == null) {
				throw new NoAccsubjException(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000052")
								+ (String)v.elementAt(PrepareParameterForReport.POS_ACCOUNT));
			}
			// The slot becomes the account key, and the account's balance orientation (1 or
			// otherwise) selects the text kept in defaultOrient for the orientation step below.
			v.setElementAt(vo.getPk_accsubj(), PrepareParameterForReport.POS_ACCOUNT);
			if ((((AccsubjGLVO) vo).getBalanorient()).intValue() == 1)
				defaultOrient = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000035");
			else
				defaultOrient = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000252");
		}

		// 处理币种
		if (v.elementAt(PrepareParameterForReport.POS_CURRTYPE) == null
				|| v.elementAt(PrepareParameterForReport.POS_CURRTYPE).equals("null")) {
			v.setElementAt(envvo.getPk_currtype(), PrepareParameterForReport.POS_CURRTYPE);
		}else {
			String curr = v.elementAt(PrepareParameterForReport.POS_CURRTYPE)
					.toString();
			// The two literal currency words are kept as text; any other value is treated as a
			// currency code and replaced by its key, or throws if unknown.
			if (curr.equals("本币") || curr.equals("辅币"))
				v.setElementAt(curr, PrepareParameterForReport.POS_CURRTYPE);
			else {
				CurrtypeVO vo = CurrtypeDataCache.getInstance().getCurrByCode(curr);
				if (vo == null) {
					throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000053")
									+ curr + NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000054"));
				}
				v.setElementAt(vo.getPk_currtype(),PrepareParameterForReport.POS_CURRTYPE);
			}
		}

		// 处理是否未记账
		if (v.elementAt(PrepareParameterForReport.POS_UNTALLIED) == null
				|| v.elementAt(PrepareParameterForReport.POS_UNTALLIED).equals("null")) {
			v.setElementAt(envvo.getUntallied(), PrepareParameterForReport.POS_UNTALLIED);
		}
		 else {
				// Y or N in any case becomes a UFBoolean; any other text throws. This value is not
				// trimmed, so " Y" is rejected, whereas the transfer and error flags below are
				// trimmed first.
				String untallied = v.elementAt(PrepareParameterForReport.POS_UNTALLIED).toString();
				if (untallied.equalsIgnoreCase("Y")) {
					v.setElementAt(new UFBoolean(true),PrepareParameterForReport.POS_UNTALLIED);
				}else if (untallied.equalsIgnoreCase("N")){
					v.setElementAt(new UFBoolean(false),PrepareParameterForReport.POS_UNTALLIED);
				}else
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000055") + untallied
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000056"));
		   }

		// 处理借贷方向
		if (v.elementAt(PrepareParameterForReport.POS_ORIENTATION) == null
				|| v.elementAt(PrepareParameterForReport.POS_ORIENTATION).equals("null")) {
			Logger.debug("方向");
			// With no environment orientation, count functions and DEFS take the account's default
			// orientation. defaultOrient is always set here because the account step either set it
			// or threw. Other functions get a fixed resource text.
			if (envvo.getOrientation() == null) {
				if (FunctionType.isCountFunction(fvo.getName())
						|| fvo.getName().toUpperCase().equals("DEFS"))
					v.setElementAt(defaultOrient,PrepareParameterForReport.POS_ORIENTATION);
				else
					v.setElementAt(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000253"),PrepareParameterForReport.POS_ORIENTATION);
			} else if (envvo.getOrientation().booleanValue())
				v.setElementAt( NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000035"),
						PrepareParameterForReport.POS_ORIENTATION);
			else
				v.setElementAt( NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000252"),
						PrepareParameterForReport.POS_ORIENTATION);
		
		}else {
			String orientation = v.elementAt(PrepareParameterForReport.POS_ORIENTATION).toString();
			// A given orientation must be one of three literal words; anything else throws.
			if (orientation.equals("借") || orientation.equals("贷") 
					|| orientation.equals("默认"))
				v.setElementAt(orientation, PrepareParameterForReport.POS_ORIENTATION);
			else
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000042") + orientation
								+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000057"));
		}

		//	 处理本位币类型
		if (v.elementAt(PrepareParameterForReport.POS_RETCURRTYPE) == null
				|| v.elementAt(PrepareParameterForReport.POS_RETCURRTYPE).equals("null")) {
			// Only a missing return currency is filled in; a given value is left as written.
			v.setElementAt(envvo.getRetCurrtype(), PrepareParameterForReport.POS_RETCURRTYPE);
		}

		// 处理是否包含转证 和是否仅包含错证

		if (!fvo.getName().equals("DEFS")
				&& !fvo.getName().equals("GLDEFS")
				&& !fvo.getName().equals("BDEFS")
				&& !fvo.getName().equals("GLBDEFS") ) {

			if (v.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER) == null
					|| v.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER).equals(
							"null")) {
				// A missing transfer flag defaults to true, while a missing error flag below
				// defaults to false.
				v.setElementAt(new UFBoolean(true), PrepareParameterForReport.POS_INCLUDETRANSFER);

			}
			else {
				String IncludeTransfer = v.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER)
						.toString().trim();
				if (IncludeTransfer.equalsIgnoreCase("Y")) {
					v.setElementAt(new UFBoolean(true),PrepareParameterForReport.POS_INCLUDETRANSFER);
				}else if (IncludeTransfer.equalsIgnoreCase("N")){
					v.setElementAt(new UFBoolean(false),PrepareParameterForReport.POS_INCLUDETRANSFER);
				}else
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000595") + IncludeTransfer
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000596"));
			}



		if (v.elementAt(PrepareParameterForReport.POS_INCLUDEERROR) == null
				|| v.elementAt(PrepareParameterForReport.POS_INCLUDEERROR).equals("null")) {
			v.setElementAt(new UFBoolean(false), PrepareParameterForReport.POS_INCLUDEERROR);
		} else {
			String IncludeError = v.elementAt(PrepareParameterForReport.POS_INCLUDEERROR).toString().trim();
			if (IncludeError.equalsIgnoreCase("Y")) {
				v.setElementAt(new UFBoolean(true), PrepareParameterForReport.POS_INCLUDEERROR);
			}else if (IncludeError.equalsIgnoreCase("N")){
				v.setElementAt(new UFBoolean(false), PrepareParameterForReport.POS_INCLUDEERROR);
			}else
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000597") + IncludeError
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000596"));
			}

		}

		// Returns fvo itself; the normalised values are the ones written into the Vector obtained
		// from fvo.getPara().
		return fvo;

	}
}
