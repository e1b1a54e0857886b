/*
 * Splits general-ledger detail-book data into pages, one page per combination of query-object
 * values. setQueryVO normalises each query object's value range, sometimes pruning it first with a
 * remote pre-query. It then multiplies the range sizes into pageNums and allocates one pageData
 * slot per page. Each navigation method maps a page number to one value index per query object
 * through getLocation and writes that combination's subjects and auxiliary values into the shared
 * queryVO. On a cache miss it runs billModel.dealQuery and stores the rows in pageData, so each
 * page is queried at most once until setQueryVO is called again. setQueryVO and setBillModel must
 * be called before any navigation.
 */
package nc.ui.gl.assdetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.formulaexecute.GLAccsubjTool;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.Convertor;

/**
 * 按查询对象的取值组合对明细账数据分页，并控制各页的加载与显示。
 */

public class DetailList{
	// 页面数据缓存
	private Object[] pageData = null;

	// 数据模型
	private TableDataModel dataModel = null;

	// 定义数据显示类（这里使用VO表现数据）
	IBillModel billModel;

	// 当前查询条件
	GlQueryVO queryVO;

/**
 * 这里将第一页数据装载到数据模型对象中并返回
 */
public Object first() throws Exception {
	// pageNums is 0 when setQueryVO found nothing to page, so the model is emptied and no query
	// runs. If getDataModel was never called, dataModel is still null and null is returned.
	if (pageNums == 0) {
		if (dataModel != null)
			dataModel.setData(null);
		return dataModel;
	}
	// 从索引位置结构体中移到第一组
	int[] locations = getLocation(0, qryObjs);
	// A null result means the page is out of range. For example, pageNums is still -1 before
	// setQueryVO, so page 0 exceeds pageNums - 1 = -2 and nothing is loaded.
	if (locations != null) {
		setPageIndex(0);
		// 将bill对象绑定的查询VO修改为当前组合对象
		String subjInfo[][] = getSubjInfoFromQryObjs(qryObjs, locations);
		// subjInfo[0] holds subject pks and subjInfo[1] their codes. Both are empty arrays when no
		// query object is a subject.
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		// Each returned AssVO carries its query object's include-sub flag as a Boolean in
		// userData, which the loop below reads.
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		//暂存查询VO的userData，查询后恢复
		this.userObject=getQueryVO().getUserData();
		
		// 将设置好的的VO交给bill对象装载数据
		if (pageData[getPageIndex()] == null) {
			// Cache miss: this page has never been loaded since the last setQueryVO.
			DetailBSVO[] DetailVOs = null;
			String  pk_glorgbook=getQueryVO().getBaseGlOrgBook();
			String pk_corp  =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
			//包含下级的辅助项展开为下级档案
			if (assInfo != null) {
				for (int i = 0; i < assInfo.length; i++) {
				  	// An entry flagged to include sub-items is replaced in the array by the VO
				  	// that CAssTool.containSubDocsTackle returns. The value-range entry in qryObjs
				  	// is left in place.
				  	if(((Boolean)assInfo[i].getUserData()).booleanValue()){
				    	assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);	    	
				  	}
				}
			}
	    	getQueryVO().setAssVos(assInfo);
	    	// The query runs with userData set to false. The value saved in userObject just above
	    	// is put back after loading, on both the miss and hit paths.
	    	getQueryVO().setUserData(new Boolean(false));
			DetailVOs = (DetailBSVO[])this.billModel.dealQuery(getQueryVO());
			// A null result becomes an empty array, so the cache slot is non-null and an empty
			// page is not queried again.
			if (DetailVOs == null)
			    DetailVOs = new DetailBSVO[0];
			pageData[this.getPageIndex()] = DetailVOs;
			this.getDataModel().setData(DetailVOs);		   
		} else {
			// Cache hit: the stored rows are shown without a query, though queryVO was still
			// updated to this page's combination above.
			this.getDataModel().setData((IVoAccess[])pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return this.dataModel;
}

/**
 * 得到对应的Bill模型对象
 */
public IBillModel getBillModel() {
	return this.billModel;
}

/**
 * 得到当前显示数据的
 */
 public Object getCurrentData() throws Exception
{
  // Returns null when the current page has not been loaded. pageIndex must lie in 0..pageNums-1,
  // so calling this before any navigation (pageIndex -1) fails on the array index.
  return pageData[getPageIndex()];
}

/**
 * 得到数据模型对象TableDataModel
 */
public TableDataModel getDataModel() throws Exception {
	// Built lazily on first use; queryVO must already be set because the first org book's
	// currencies are read here.
	if (dataModel == null) {
	
		//是否本币多辅助核算
		Boolean isLocalAux = BDGLOrgBookAccessor
				.getGlBookVOByPk_glOrgBook(
						queryVO.getPk_glorgbook()[0])
				.getCurrtypesys().intValue() == 0 ? new Boolean(false)
				: new Boolean(true);
		String pk_AuxCurrType = null;		
		String pk_LocCurrType = null;
			// The auxiliary and main currency pks both come from the first org book in queryVO and
			// are passed to the TableDataModel constructor.
			pk_AuxCurrType = BDGLOrgBookAccessor
					.getGlBookVOByPk_glOrgBook(
							queryVO.getPk_glorgbook()[0])
			.getPk_ass_currtype();
		pk_LocCurrType  =  BDGLOrgBookAccessor
		.getGlBookVOByPk_glOrgBook(
				queryVO.getPk_glorgbook()[0])
	   .getPk_main_currtype();
		dataModel = new TableDataModel(pk_LocCurrType,
				pk_AuxCurrType, 77,43,40);
	}
	return dataModel;
}

/**
 * 这里将最后一页数据装载到数据模型对象中并返回
 */
public Object last() throws Exception {
	// With no pages, the model is returned as it is without being cleared.
	if (pageNums == 0) {

		return dataModel;
	}
	// The last page is pageNums - 1. For pageNums 12, getLocation(11) gives the last value index
	// of every query object.
	int[] locations = getLocation(pageNums - 1, qryObjs);
	if (locations != null) {
		setPageIndex(pageNums - 1);
		String subjInfo[][] = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		
		//暂存查询VO的userData，查询后恢复
		this.userObject=getQueryVO().getUserData();
		
		if (pageData[getPageIndex()] == null) {
			DetailBSVO[] DetailVOs = null;
			String  pk_glorgbook=getQueryVO().getPk_glorgbook()[0];
			String pk_corp  =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
			//包含下级的辅助项展开为下级档案
			for (int i = 0; i < assInfo.length; i++) {
				  	if(((Boolean)assInfo[i].getUserData()).booleanValue()){
				    	assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);	    	
				  	}
			}
	    	getQueryVO().setAssVos(assInfo);
	    	getQueryVO().setUserData(new Boolean(false));
			DetailVOs = (DetailBSVO[])this.billModel.dealQuery(getQueryVO());
			if (DetailVOs == null)
			    DetailVOs = new DetailBSVO[0];
			pageData[this.getPageIndex()] = DetailVOs;
			this.getDataModel().setData(DetailVOs);			
		} else {
			this.getDataModel().setData((IVoAccess[])pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;
}

	/**
	 * 这里将下一页数据装载到数据模型对象中并返回
	 */
	public Object next() throws Exception {
		// pageIndex -1 means no page has been loaded yet, so next does nothing until first, last
		// or goPage has run.
		if (getPageIndex() == -1) {

			return dataModel;
		}
		// Past the last page getLocation returns null, so pageIndex and the model's data stay as
		// they were.
		int[] locations = getLocation(getPageIndex() + 1, qryObjs);
		if (locations != null) {
			setPageIndex(getPageIndex() + 1);
			String subjInfo[][] = getSubjInfoFromQryObjs(qryObjs, locations);
			getQueryVO().setPk_accsubj(subjInfo[0]);
			getQueryVO().setSubjCodes(subjInfo[1]);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
			getQueryVO().setAssVos(assInfo);
			
			//暂存查询VO的userData，查询后恢复
			this.userObject=getQueryVO().getUserData();
			
			if (pageData[getPageIndex()] == null) {
				DetailBSVO[] DetailVOs = null;
				String  pk_glorgbook=getQueryVO().getPk_glorgbook()[0];
				String pk_corp  =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
				//包含下级的辅助项展开为下级档案
				for (int i = 0; i < assInfo.length; i++) {
				  	if(((Boolean)assInfo[i].getUserData()).booleanValue()){
				    	assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);	    	
				  	}
				}
		    	getQueryVO().setAssVos(assInfo);
		    	getQueryVO().setUserData(new Boolean(false));
				DetailVOs = (DetailBSVO[])this.billModel.dealQuery(getQueryVO());
				if (DetailVOs == null)
				    DetailVOs = new DetailBSVO[0];
				pageData[this.getPageIndex()] = DetailVOs;
				this.getDataModel().setData(DetailVOs);				
			} else {
				this.getDataModel().setData((IVoAccess[])pageData[getPageIndex()]);
			}
			getQueryVO().setUserData(userObject);
		}
		return dataModel;
	}
/**
 * 这里将上一页数据装载到数据模型对象中并返回
 */
public Object prev() throws Exception {
	// As in next, nothing happens before a first page has been loaded.
	if (getPageIndex() == -1) {

		return dataModel;
	}
	// From page 0 this asks for page -1, which getLocation rejects, so prev stays on the first
	// page.
	int[] locations = getLocation(getPageIndex() - 1, qryObjs);
	if (locations != null) {
		setPageIndex(getPageIndex() - 1);
		String subjInfo[][] = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		
		//暂存查询VO的userData，查询后恢复
		userObject=getQueryVO().getUserData();
		
		if (pageData[getPageIndex()] == null) {
			DetailBSVO[] DetailVOs = null;
			String  pk_glorgbook=getQueryVO().getPk_glorgbook()[0];
			String pk_corp =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
			//包含下级的辅助项展开为下级档案
			for (int i = 0; i < assInfo.length; i++) {
				  	if(((Boolean)assInfo[i].getUserData()).booleanValue()){
				    	assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);	    	
				  	}
			}
	    	getQueryVO().setAssVos(assInfo);
	    	getQueryVO().setUserData(new Boolean(false));
			DetailVOs = (DetailBSVO[])this.billModel.dealQuery(getQueryVO());
			if (DetailVOs == null)
			    DetailVOs = new DetailBSVO[0];
			pageData[this.getPageIndex()] = DetailVOs;
			this.getDataModel().setData(DetailVOs);			
		} else {
			this.getDataModel().setData((IVoAccess[])pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;
}

/**
 * 设置对应的Bill模型对象
 */
public void setBillModel(IBillModel newBillModel) {
	this.billModel = newBillModel;
}

// 当前页数
private int pageIndex = -1;
// 首页索引
private int firstpageIndex = 0;

// 处理页数
private int pageNums = -1;

// 查询条件组合对象
GLQueryObj[] qryObjs = null;
/**
 * Holds queryVO's userData while a page loads, because the load path overwrites it with Boolean
 * false; it is written back afterwards.
 */
private Object userObject=null;
/**
 * 取当前组合中非科目、非对方科目的辅助项，userData记录是否包含下级
 */
private AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs,
		int[] locations) {
	Vector vTemp = new Vector();
	// locations has one entry per query object, so locations[i] is the chosen value index for
	// qryObjs[i].
	for (int i = 0; i < locations.length; i++) {
		// Skips the type the code marks as subject and the literal opposite-subject type. Only the
		// remaining query objects become auxiliary filters.
		if (!qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))&&!qryObjs[i].getType().equals("对方科目")) //不是"科目"且不是对方科目
		{
			AssVO tempVO = ((AssVO[]) qryObjs[i].getValueRange())[locations[i]];
			// This sets userData on the AssVO held in the value range itself, so the flag stays on
			// that shared object.
			tempVO.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
			vTemp.add(tempVO);
		}
	}
	AssVO[] rst = (AssVO[]) Convertor.convertVectorToArray(vTemp);
	return rst;
}
/**
 * 将页号换算为各查询对象取值的下标，页号越界时返回null
 */
private int[] getLocation(int pageIndex, GLQueryObj[] qryObjs) {
	Logger.debug("第" + pageIndex + "页:");
	// Valid pages are 0..pageNums-1; anything else returns null and leaves the caller's page
	// unchanged.
	if (pageIndex < 0 || pageIndex > pageNums - 1)
		return null;
	int[] rst = new int[qryObjs.length];
	for (int i = 0; i < qryObjs.length; i++) {
		rst[i] = -1;
	}
	// Decodes the page number in mixed radix, with the last query object varying fastest. With
	// range sizes {3, 4} (pageNums 12), page 7 gives 7 % 4 = 3 and 7 / 4 = 1 for i = 1, then 1 % 3
	// = 1 for i = 0, so the result is {1, 3}, and 1 * 4 + 3 = 7.
	for (int i = qryObjs.length - 1; i >= 0; i--) {
		rst[i] = pageIndex % ((Object[])qryObjs[i].getValueRange()).length;
		pageIndex = pageIndex / ((Object[])qryObjs[i].getValueRange()).length;
	}
	for (int i = 0; i < rst.length; i++) {
		// Logs each decoded index at debug level for tracing.
		Logger.debug(rst[i]);
	}

	return rst;
}
/**
 * 返回 pageIndex 属性值。
 * @return int
 */
public int getPageIndex() {
	return pageIndex;
}
/**
 * 返回 queryVO 属性值。
 * @return nc.vo.glcom.balance.GlQueryVO
 */
public GlQueryVO getQueryVO() {
	return queryVO;
}
/**
 * 取当前组合中科目的pk和编码，返回{pk数组, 编码数组}
 */
private String[][] getSubjInfoFromQryObjs(GLQueryObj[] qryObjs,
		int[] locations) {
	String[][] subjInfo = new String[2][];
	Vector vTemp = new Vector();
	Vector vTemp1 = new Vector();
	// Only the first subject-type query object is used because of the break. Its chosen value may
	// hold several pks and codes joined by commas.
	for (int i = 0; i < locations.length; i++) {
		if (qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) //"科目"
			{
			AssVO subj = ((AssVO[]) qryObjs[i].getValueRange())[locations[i]];
			// StringTokenizer drops empty tokens, so "a,,b" yields two pks. The pk and code lists
			// are therefore only index-aligned when neither string has empty parts.
			StringTokenizer token = new StringTokenizer(subj.getPk_Checkvalue(),
					",");
			while (token.hasMoreTokens()) {
				vTemp.add(token.nextToken());
			}
			StringTokenizer token1 = new StringTokenizer(subj.getCheckvaluecode(),
					",");
			while (token1.hasMoreTokens()) {
				vTemp1.add(token1.nextToken());
			}
			break;
		}
	}
	// Either array may be empty when no subject query object exists; setPk_accsubj and
	// setSubjCodes then receive empty arrays.
	String[] subjPks = (String[]) Convertor.convertVectorToArray(vTemp);
	String[] subjCodes = (String[]) Convertor.convertVectorToArray(vTemp1);

	subjInfo[0] = subjPks;
	subjInfo[1] = subjCodes;
	return subjInfo;
}
/**
 * 将逗号拼接的辅助项值拆分为单个辅助项VO
 */
private AssVO[] getTopAssInfoFromQryObjs(AssVO vo) {
	// Splits one combined AssVO, whose pk, code and name are comma-joined lists, into one AssVO
	// per pk.
	Vector vPk = new Vector();
	Vector vCode = new Vector();
	Vector vName = new Vector();
	StringTokenizer tokenPk = new StringTokenizer(vo.getPk_Checkvalue(), ",");
	while (tokenPk.hasMoreTokens()) {
		vPk.add(tokenPk.nextToken());
	}

	StringTokenizer tokenCode = new StringTokenizer(vo.getCheckvaluecode(),
			",");
	while (tokenCode.hasMoreTokens()) {
		vCode.add(tokenCode.nextToken());
	}

	StringTokenizer tokenName = new StringTokenizer(vo.getCheckvaluename(),
			",");
	while (tokenName.hasMoreTokens()) {
		vName.add(tokenName.nextToken());
	}

	Vector vTemp = new Vector();
	// The code and name lists are indexed with the pk position, so all three strings must have at
	// least as many tokens as the pk string; otherwise elementAt throws.
	for (int i = 0; i < vPk.size(); i++) {
		AssVO newVO = new AssVO();
		newVO.setPk_Checkvalue((String) vPk.elementAt(i));
		newVO.setCheckvaluecode((String) vCode.elementAt(i));
		newVO.setCheckvaluename((String) vName.elementAt(i));
		// Every split VO keeps the original check type pk and code, so all of them belong to the
		// same auxiliary type.
		newVO.setPk_Checktype(vo.getPk_Checktype());
		newVO.setChecktypecode(vo.getChecktypecode());

		vTemp.addElement(newVO);
	}
	AssVO[] rst = (AssVO[]) Convertor.convertVectorToArray(vTemp);
	return rst;
}

/**
 * 这里将caches中的pageIndex-th页数据装载到数据模型对象中并返回。
 * @param pageIndex int
 */
public Object goPage(int pageIndex) throws Exception {
	// Negative pages return the model unchanged. Pages past the end are rejected by getLocation in
	// the same way.
	if (pageIndex < 0)
		return dataModel;
	// 从索引位置结构体中移到指定页的组合
	int[] locations = getLocation(pageIndex, qryObjs);
	if (locations != null) {
		setPageIndex(pageIndex);
		// 将bill对象绑定的查询VO修改为当前组合对象
		String subjInfo[][] = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);

		//暂存查询VO的userData，查询后恢复
		this.userObject=getQueryVO().getUserData();
		
		// 将设置好的的VO交给bill对象装载数据
		if (pageData[getPageIndex()] == null) {
			DetailBSVO[] DetailVOs = null;
			String  pk_glorgbook=getQueryVO().getPk_glorgbook()[0];
			String pk_corp =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
			//包含下级的辅助项展开为下级档案
			for (int i = 0; i < assInfo.length; i++) {
				  	if(((Boolean)assInfo[i].getUserData()).booleanValue()){
				    	assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);	    	
				  	}
			}
	    	getQueryVO().setAssVos(assInfo);
	    	getQueryVO().setUserData(new Boolean(false));
			DetailVOs = (DetailBSVO[])this.billModel.dealQuery(getQueryVO());
			if (DetailVOs == null)
			    DetailVOs = new DetailBSVO[0];
			pageData[this.getPageIndex()] = DetailVOs;
			this.getDataModel().setData(DetailVOs);			
		} else {
			this.getDataModel().setData((IVoAccess[])pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;
}
/**
 * 是否已到最后一页。
 * 
 * 返回值：boolean
 */
public boolean isEnd() {
	// True also when pageNums is 0 or -1. For example, with pageNums 5 and pageIndex 4, 4 + 1 >= 5
	// gives true.
	return (pageIndex+1 >= pageNums);
}
/**
 * 是否位于首页。
 * 
 * 返回值：boolean
 */
public boolean isStart() {
	// firstpageIndex defaults to 0 and is changed only through setFirstpageIndex.
	return pageIndex == firstpageIndex;
}
/**
 * 设置当前页索引。
 * 
 * 参数：int
 * 
 * 返回值：void
 */
public void setPageIndex(int newIndex) {
	pageIndex = newIndex;
}
/**
 * 查询对象是否全部为科目或对方科目
 */
private boolean checkIsNeedAss(){
	// True when queryVO has no query objects, or when every query object is either the subject
	// type or the opposite-subject literal. The first other type ends the loop with false.
	boolean bflag = true;
	if(queryVO.getFormatVO().getQryObjs() == null)
		return true;
	for(int i = 0; i < queryVO.getFormatVO().getQryObjs().length; i ++){
		if (queryVO.getFormatVO().getQryObjs()[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))
		   	|| queryVO.getFormatVO().getQryObjs()[i].getType().equals("对方科目"))
		{
		}else{
			bflag = false;
			break;
		}
	}
	return bflag;
}
/**
 * 设置 queryVO 属性值。
 * @param newQueryVO nc.vo.glcom.balance.GlQueryVO
 */
public void setQueryVO(GlQueryVO newQueryVO) {
	// qryObjs references the format VO's array, so each setValueRange below changes the query
	// objects held by newQueryVO as well.
	queryVO = newQueryVO;
	qryObjs = queryVO.getFormatVO().getQryObjs();
	
	//只有科目作为表头时，先预查询有发生的科目，
	//并只保留这些科目作为分页范围
	boolean  subjhead = false;
	// Pruning by occurring subjects happens only for a single org book where a subject object is a
	// header and no other object is a header.
	subjhead = onlySubjHead(newQueryVO);	
	if(subjhead)
	{
		//查询出所选账簿范围下的所有业务明细的科目
		//开始预查询
		AssVO[] assvotemp = new AssVO[qryObjs.length - 1];
		int assIndex = -1;
		// Works on a clone so the pre-query's period, date and filters do not change queryVO. The
		// query date is moved forward to the GL start date when it falls before that date.
		GlQueryVO preQryVO = (GlQueryVO)queryVO.clone();
		preQryVO.setPeriod("00");
		UFDate startDate=null;
		try {
			startDate=GLParaDataCache.getInstance().getStartDate(preQryVO.getBaseGlOrgBook(), "GL");
		} catch (Exception ex) {			
            Log.getInstance(this.getClass()).error(ex);
		}
		UFDate date=preQryVO.getDate();
		if(date!=null&&date.before(startDate)){
            preQryVO.setDate(startDate);
        }
        else{
            preQryVO.setDate(date);
        }
		// Builds the pre-query filters. Subject values become the pk list, and each other query
		// object is collapsed into one clone of its first value with every value's pk, code and
		// name comma-joined, e.g. pks p1 and p2 become "p1,p2".
		for (int i = 0; i < qryObjs.length; i++) {

			if (qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) //"科目"
			{
				String[] pks = new String[qryObjs[i].getValueRange().length];
				for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
					pks[j] = qryObjs[i].getValueRange()[j].getPk_Checkvalue();
				}
				preQryVO.setPk_accsubj(pks);
			} else {
				assIndex++;
				assvotemp[assIndex] = (AssVO) ((AssVO[])qryObjs[i].getValueRange())[0].clone();
				for (int j = 1; j < qryObjs[i].getValueRange().length; j++) {
					assvotemp[assIndex].setPk_Checkvalue(assvotemp[assIndex].getPk_Checkvalue()+"," + qryObjs[i].getValueRange()[j].getPk_Checkvalue());
					assvotemp[assIndex].setCheckvaluecode(assvotemp[assIndex].getCheckvaluecode()+"," + qryObjs[i].getValueRange()[j].getCheckvaluecode());
                    assvotemp[assIndex].setCheckvaluename(assvotemp[assIndex].getCheckvaluename()+"," + qryObjs[i].getValueRange()[j].getCheckvaluename());
				}

				// A failed sub-item expansion is only logged, and the un-expanded combined VO is
				// used for the pre-query.
				if (qryObjs[i].getIncludeSub()) {
			        try {
			            String  pk_glorgbook=preQryVO.getBaseGlOrgBook();
			            String pk_corp =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
						assvotemp[assIndex] = CAssTool.containSubDocsTackle(assvotemp[assIndex], pk_corp);
			        }catch (Exception e){
			        	Log.getInstance(this.getClass()).info("nc.ui.gl.assdetail.DetailList.setQueryVO(GlQueryVO)预处理处理辅助核算下级出错");
			        }
			    }
			}
		}
		preQryVO.setAssVos(assvotemp);
		String[][] subjInfo = null;
		try {
			// A remote failure is logged and rethrown unchecked, so setQueryVO aborts without
			// setting pageNums.
			subjInfo = GLPubProxy.getRemoteCommAccBookPub().getOccurSubjs(preQryVO);
		}catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			throw new RuntimeException(e);
		}
		// When no subject occurred, pageNums becomes 0 and the method returns before the
		// normalisation below. Every navigation method then loads nothing.
		if (subjInfo == null || subjInfo[0].length == 0) {
		 	pageNums = 0;
	        pageData = new Object[pageNums];
	        newQueryVO.setAccsubjCode(null);
	        newQueryVO.setPk_accsubj(null);
	        newQueryVO.setAssIDs(null);
	        newQueryVO.setAssVos(null);
			return;
		}
		// Keeps subject values whose pk is among the occurring pks, in their original order. Only
		// the first subject query object is filtered because of the break.
		for(int i = 0; i < qryObjs.length; i ++){
			if (qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
				ArrayList aRange=new ArrayList();
				for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
					for(int k = 0; k < subjInfo[0].length; k ++){
						if(qryObjs[i].getValueRange()[j].getPk_Checkvalue().equals(subjInfo[0][k])){
							aRange.add(qryObjs[i].getValueRange()[j]);
							break;
						}	
					}					
				}
				AssVO[] tempVOs=new AssVO[aRange.size()];
				aRange.toArray(tempVOs);
				qryObjs[i].setValueRange(tempVOs);
				break;
			}
		}		
	}
	
	boolean asshead=false;
	// Runs independently of the subject branch above; both can apply to one query, and this one
	// sees the already filtered subject range.
	asshead=onlyAssAllHead(newQueryVO);
    if(asshead)
    {
    	
    	// As above, one slot per non-subject object. Here the opposite-subject object also takes
    	// no slot, so an unused slot stays null when one is present.
    	AssVO[] assvotemp = new AssVO[qryObjs.length - 1];
		int assIndex = -1;
		GlQueryVO preQryVO = (GlQueryVO)queryVO.clone();
		// The clone's query objects are cleared while the pre-query is built and put back from
		// newQueryVO just before getBalance.
		preQryVO.getFormatVO().setQryObjs(null);
		preQryVO.setPeriod("00");
		UFDate startDate=null;
		try {
			startDate=GLParaDataCache.getInstance().getStartDate(preQryVO.getBaseGlOrgBook(), "GL");
		} catch (Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
		}
		UFDate date=preQryVO.getDate();
		if(date!=null&&date.before(startDate)){
            preQryVO.setDate(startDate);
       }else{
            preQryVO.setDate(date);
       }
		for (int i = 0; i < qryObjs.length; i++) {
			
			if (qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) //"科目"
			{
				String[] pks = new String[qryObjs[i].getValueRange().length];
				for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
					pks[j] = qryObjs[i].getValueRange()[j].getPk_Checkvalue();
				}
				preQryVO.setPk_accsubj(pks);
			} else if (qryObjs[i].getType().equals(GlPubLangConstant.getLangRes_OTHERSUBJECT())) {
			
				String[] pks = new String[qryObjs[i].getValueRange().length];
				for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
					pks[j] = qryObjs[i].getValueRange()[j].getPk_Checkvalue();
				}
				preQryVO.setPk_oppositeSubjs(pks);
			} else {
				assIndex++;
				assvotemp[assIndex] = (AssVO) ((AssVO[])qryObjs[i].getValueRange())[0].clone();
			    StringBuffer valuePk=new StringBuffer("");
			    StringBuffer valueCode=new StringBuffer("");
			    StringBuffer valueName=new StringBuffer("");
			    // Values are joined only when there is more than one, or when the single value is
			    // not named "ALL"; a lone "ALL" value stays as a plain clone. Each value adds a
			    // trailing comma, which the deleteCharAt calls remove, so p1 and p2 become
			    // "p1,p2".
			    if(qryObjs[i].getValueRange().length>1||(qryObjs[i].getValueRange().length==1&&!"ALL".equals(qryObjs[i].getValueRange()[0].getCheckvaluename()))){
					for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
						valuePk.append(qryObjs[i].getValueRange()[j].getPk_Checkvalue()).append(",");
						valueCode.append(qryObjs[i].getValueRange()[j].getCheckvaluecode()).append(",");
                        valueName.append(qryObjs[i].getValueRange()[j].getCheckvaluename()).append(",");
					}
					valuePk=valuePk.deleteCharAt(valuePk.length()-1);
					valueCode=valueCode.deleteCharAt(valueCode.length()-1);
					valueName=valueName.deleteCharAt(valueName.length()-1);
					
					assvotemp[assIndex].setPk_Checkvalue(valuePk.toString());
					assvotemp[assIndex].setCheckvaluecode(valueCode.toString());
		            assvotemp[assIndex].setCheckvaluename(valueName.toString());
					if (qryObjs[i].getIncludeSub()) {
				        try {
				            String  pk_glorgbook=preQryVO.getBaseGlOrgBook();
				            String pk_corp =BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
							assvotemp[assIndex] = CAssTool.containSubDocsTackle(assvotemp[assIndex], pk_corp);
				        }catch (Exception e){
				        	Log.getInstance(this.getClass()).info("nc.ui.gl.assdetail.DetailList.setQueryVO(GlQueryVO)预处理处理辅助核算下级出错");
				        }
				    }
			    }
			}
		}
		// The grouping fields depend on the currency type name. For local or auxiliary currency,
		// 19 is added only when some query object is neither subject nor opposite subject; any
		// other currency type always sends four fields.
		if(preQryVO.getCurrTypeName().equals(nc.vo.gl.accbook.CurrTypeConst.LOC_CURRTYPE()) || preQryVO.getCurrTypeName().equals(nc.vo.gl.accbook.CurrTypeConst.AUX_CURRTYPE()) ){
			if(!checkIsNeedAss()){
				preQryVO.setGroupFields(new int[]{31,4,19});
			}else{
				preQryVO.setGroupFields(new int[]{31,4});
			}
		}else{
			preQryVO.setGroupFields(new int[]{31,4,7,19});	
		}
		preQryVO.setAssVos(assvotemp);
		BalanceResultVO subjInfo = null;
		try {
			if(preQryVO.getFormatVO().getQryObjs() == null)
				preQryVO.getFormatVO().setQryObjs(newQueryVO.getFormatVO().getQryObjs());
			subjInfo = GLPubProxy.getRemoteCommAccBookPub().getBalance(preQryVO);
		}catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			throw new RuntimeException(e);
		}
		// Since && binds tighter than ||, this is null OR (both result arrays empty). Either case
		// leaves zero pages and returns early as in the subject branch.
		if (subjInfo == null || subjInfo.bsVo[0].length == 0&&subjInfo.bsVo[1].length==0) {
		 	pageNums = 0;
	        pageData = new Object[pageNums];
	        newQueryVO.setAccsubjCode(null);
	        newQueryVO.setPk_accsubj(null);
	        newQueryVO.setAssIDs(null);
	        newQueryVO.setAssVos(null);
			return;
		}
		//获取账簿中涉及的辅助项和科目
		Map<String,String> assMap=new HashMap<String,String>();
		Map<String,String> subjMap=new HashMap<String,String>();
		// The HashMaps act as sets: they collect the distinct assIDs and subject pks that occur in
		// either balance array.
		for(int i=0;subjInfo.bsVo[0]!=null&&i<subjInfo.bsVo[0].length;i++){
			assMap.put(subjInfo.bsVo[0][i].getAssID(), subjInfo.bsVo[0][i].getAssID());
			//记录科目pk
			subjMap.put(subjInfo.bsVo[0][i].getPk_accsubj(),subjInfo.bsVo[0][i].getPk_accsubj());
		}
		for(int i=0;subjInfo.bsVo[1]!=null&&i<subjInfo.bsVo[1].length;i++){
			assMap.put(subjInfo.bsVo[1][i].getAssID(),subjInfo.bsVo[1][i].getAssID());
			subjMap.put(subjInfo.bsVo[1][i].getPk_accsubj(), subjInfo.bsVo[1][i].getPk_accsubj());
		}
		String[] assArray=new String[assMap.size()];
		String[] subjArray=new String[subjMap.size()];
		assMap.keySet().toArray(assArray);
		subjMap.keySet().toArray(subjArray);
		
		GlAssVO[] glAssVos=null;		
		try {
			// Resolves the occurring assIDs into their auxiliary value sets; a BusinessException
			// aborts setQueryVO unchecked.
			glAssVos=GLPubProxy.getRemoteFreevaluePub().queryAllByIDs(assArray, null);
		} catch (BusinessException e) {
			
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		//收集账簿中出现的辅助核算值pk
		assMap=new HashMap<String,String>();
		for(int i=0;glAssVos!=null&&i<glAssVos.length;i++){
			for(int j=0;j<glAssVos[i].getAssVos().length;j++){
				assMap.put(glAssVos[i].getAssVos()[j].getPk_Checkvalue(),glAssVos[i].getAssVos()[j].getPk_Checkvalue());
			}
		}
		
		// Subject values are kept when GLAccsubjTool.isAccsubjMatch accepts an occurring subject,
		// not only on an exact pk match. There is no break here, so every subject query object is
		// filtered.
		for(int i = 0; i < qryObjs.length; i ++){
			if (qryObjs[i].getType().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){
				ArrayList<AssVO> aRange=new ArrayList<AssVO>();
				for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
					for(int k = 0; k < subjArray.length; k ++){
						if(GLAccsubjTool.isAccsubjMatch(subjArray[k],qryObjs[i].getValueRange()[j].getPk_Checkvalue())){
							aRange.add(qryObjs[i].getValueRange()[j]);
							break;
						}	
					}					
				}
				AssVO[] tempVOs=new AssVO[aRange.size()];
				aRange.toArray(tempVOs);
				qryObjs[i].setValueRange(tempVOs);
			}else{//辅助项的处理
				Map<String,AssVO> aRange=new HashMap<String,AssVO>();
				//指定了具体辅助项且不含下级时，只保留账簿中出现的辅助项
				if(qryObjs[i].getValueRange().length>1||(qryObjs[i].getValueRange().length==1&&(!"ALL".equals(qryObjs[i].getValueRange()[0].getCheckvaluename())&&!qryObjs[i].getIncludeSub()))){
				    for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
				    	//pk为空串的保留，否则需在账簿中存在
				    	if("".equals(qryObjs[i].getValueRange()[j].getPk_Checkvalue())||assMap.get(qryObjs[i].getValueRange()[j].getPk_Checkvalue())!=null){
				    		aRange.put(qryObjs[i].getValueRange()[j].m_pk_checkvalue,qryObjs[i].getValueRange()[j]);
				    		
				    	}
				    }				
				}else{
					// Otherwise the range is replaced by every occurring value of the first
					// value's check type, de-duplicated by pk. This expands a lone "ALL" or
					// include-sub value to the values actually present.
					for(int j=0;glAssVos!=null&&j<glAssVos.length;j++){
						//取账簿中该核算类型下出现的全部辅助项值，按pk去重
						for(int k=0;k<glAssVos[j].getAssVos().length;k++){
							if(glAssVos[j].getAssVos()[k].m_pk_checktype.equals(qryObjs[i].getValueRange()[0].getPk_Checktype())&&aRange.get(glAssVos[j].getAssVos()[k].m_pk_checkvalue)==null){
								aRange.put(glAssVos[j].getAssVos()[k].m_pk_checkvalue,glAssVos[j].getAssVos()[k]);
							}
						}
					}
				}
				AssVO[] tempVOs=new AssVO[aRange.size()];
				
				// HashMap order is arbitrary, so the values are sorted by code right after.
				aRange.values().toArray(tempVOs);
				//单账簿和多账簿采用不同的按编码排序方式
				if(newQueryVO.getPk_glorgbook().length==1){
				    // orderByCode returns a new array, while orderByCodeForMultBook sorts the
				    // given array in place.
				    tempVOs=orderByCode(tempVOs);
				}else{
				    orderByCodeForMultBook(tempVOs);
				}
				
				qryObjs[i].setValueRange(tempVOs);
			}
		}
	}
	
	// Query objects with a null type are dropped before paging, so they contribute no factor to
	// pageNums.
	Vector vTemp0 = new Vector();
	for (int i = 0; i < qryObjs.length; i++) {
		// 跳过类型为空的查询对象
		if (qryObjs[i].getType() != null) {
			vTemp0.add(qryObjs[i]);
		}
	}
	qryObjs = (GLQueryObj[]) Convertor.convertVectorToArray(vTemp0);
	// Every value range is passed through AssCodeConstructor.dealAssVO with its header flag.
	// Non-subject objects that include sub-items and are not headers also get their first value
	// split into single VOs as the link object.
	for (int i = 0; i < qryObjs.length; i++) {

		if (qryObjs[i].getType().equals( nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) //"科目"
			{
			qryObjs[i].setValueRange(AssCodeConstructor.dealAssVO((AssVO[])qryObjs[i]
					.getValueRange(), qryObjs[i].getHeadEle()));
		} else if (qryObjs[i].getType().equals(GlPubLangConstant.getLangRes_OTHERSUBJECT())) {
			qryObjs[i].setValueRange(AssCodeConstructor.dealAssVO((AssVO[])qryObjs[i]
					.getValueRange(), qryObjs[i].getHeadEle()));
		} else {
			qryObjs[i].setValueRange(AssCodeConstructor.dealAssVO((AssVO[])qryObjs[i]
					.getValueRange(), qryObjs[i].getHeadEle()));
			if (qryObjs[i].getIncludeSub() && !qryObjs[i].getHeadEle()) {
				qryObjs[i].setLinkObj(getTopAssInfoFromQryObjs(((AssVO[])qryObjs[i]
						.getValueRange())[0]));
			}
		}

	}
	// pageNums is the product of the range sizes. Sizes {3, 4} give 12 pages, any empty range
	// gives 0, and no query objects give 1.
	pageNums = 1;
	for (int i = 0; i < qryObjs.length; i++) {
		pageNums *= ((Object[])qryObjs[i].getValueRange()).length;
	}

	// A new cache discards pages loaded for an earlier query. pageIndex is not reset, so next and
	// prev continue from the old index.
	pageData = new Object[pageNums];
    // These per-page fields are cleared because each navigation writes its own combination. The
    // normalised query objects are written back to the format VO.
    newQueryVO.setAccsubjCode(null);
    newQueryVO.setPk_accsubj(null);
    newQueryVO.setAssIDs(null);
    newQueryVO.setAssVos(null);
    newQueryVO.getFormatVO().setQryObjs(qryObjs);
}
/**
 * 单账簿查询时，是否只有科目作为表头
 */
private boolean onlySubjHead(GlQueryVO newQueryVO){
	// The first loop looks for a subject header and the second cancels the result if any other
	// object is a header. Both loops stop at once unless exactly one org book is queried, so
	// multi-book queries return false.
	boolean flag = false;
	
	//单账簿，且科目为表头
	for (int i = 0; newQueryVO.getPk_glorgbook().length==1&&i < qryObjs.length; i++) {
		if (qryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) 
		{
			if(qryObjs[i].getHeadEle())
			{
				flag = true;
				break;
			}
		}
	}
	
	//若有非科目的查询对象也为表头，则不满足
	for (int i = 0; newQueryVO.getPk_glorgbook().length==1&&i < qryObjs.length; i++) {
		if (!qryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) //"科目"
		{
			if(qryObjs[i].getHeadEle()){
				flag = false; break;
			}
		}
	}
	
	
	return flag;
}

/**
 * 是否有非科目的表头查询对象只有一个取值且该取值pk为空
 */
private boolean onlyAssAllHead(GlQueryVO newQueryVO){
	// True as soon as any non-subject header object has exactly one value whose pk is null.
	boolean flag = false;
	
	for (int i = 0; i < qryObjs.length; i++) {
		if (!qryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) 
		{
			if(qryObjs[i].getHeadEle())
			{   
				
				if(qryObjs[i].getValueRange().length==1&&qryObjs[i].getValueRange()[0].getPk_Checkvalue()==null)
				{  
				flag = true;
				break;
				}
			}
		}
	}
	return flag;
}

/**
 * Sorts by code through a TreeSet. VOs with a null pk or null code are left out of the sort, get
 * pk "", and are stored in voMap under their code. Duplicate codes keep only the last VO, so some
 * slots can stay null.
 */
public AssVO[] orderByCode(AssVO[] tempVOs) {
	Set<String> tSet=new TreeSet<String>();
	if (tempVOs != null) {
		Map<String,AssVO> voMap=new HashMap<String,AssVO>();
		for (int i = 0; i < tempVOs.length; i++) {
			if (tempVOs[i].getPk_Checkvalue() != null
					&& tempVOs[i].getCheckvaluecode() != null) {
				tSet.add(tempVOs[i].getCheckvaluecode());
			} else {
				tempVOs[i].setPk_Checkvalue( "");
			}
			voMap.put(tempVOs[i].getCheckvaluecode(), tempVOs[i]);
		}
		//将TreeSet中的元素由小到大放入数组中
		String[] tArray=new String[tSet.size()]; 
		tSet.toArray(tArray);
		//新建VO数组，然后将tempVOs中的元素以正确的顺序置于新的VO数组中
		AssVO[] newArray=new AssVO[tempVOs.length];
		for(int i=0;i<tArray.length;i++){
			newArray[i]=voMap.get(tArray[i]);
		}
		//可能出现创建的排序的VO数组长度比tArray还长，主要是在最后进行了put，key是null的情况，大的管理档案虚拟VO
		if(newArray.length>tArray.length){
			newArray[newArray.length-1]=voMap.get(null);
		}
		return newArray;
	}
	return tempVOs;
}

/**
 * Sorts in place by code using Arrays.sort, which is stable for objects, so equal codes keep their
 * order. Every code must be non-null.
 */
private void orderByCodeForMultBook(AssVO[] tempVOs) {
		Arrays.<AssVO>sort(tempVOs,new Comparator<AssVO>(){
		@Override
		public int compare(AssVO o1, AssVO o2) {
			return o1.getCheckvaluecode().compareTo(o2.getCheckvaluecode());
		}
			
		});
				
}

	/**
	 * -1 before setQueryVO, 0 when setQueryVO found nothing to page.
	 */
	public int getPageNums() {
		return pageNums;
	}

	/**
	 * Changes only the count used by getLocation, isEnd, first and last. pageData keeps the length
	 * set by setQueryVO.
	 */
	public void setPageNums(int pageNums) {
		this.pageNums = pageNums;
	}

	public int getFirstpageIndex() {
		return firstpageIndex;
	}

	/**
	 * Only isStart reads this value.
	 */
	public void setFirstpageIndex(int firstpageIndex) {
		this.firstpageIndex = firstpageIndex;
	}

}
