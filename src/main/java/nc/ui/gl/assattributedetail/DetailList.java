/*
 * Pages through detail query results one page per combination of selected dimension values.
 * setQueryVO must run first: it filters and merges the dimension objects, sets the page count to
 * the product of their value-range sizes and sizes the page cache. Each navigation method turns
 * its target page index into one value position per dimension with getLocation and writes the
 * chosen subject keys and auxiliary values into the shared query VO. It queries the bill model
 * only when that page is not yet cached, then loads the rows into the lazily created table model.
 */
package nc.ui.gl.assattributedetail;

import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.util.Convertor;

public class DetailList {
	/**
	 * Backend that runs the query for a page; it must be set before any navigation call reaches an
	 * uncached page.
	 */
	IBillModel billModel;
	GlQueryVO queryVO;
	/**
	 * Per-page result cache indexed by page number and sized in setQueryVO. A null slot means the
	 * page was never queried; an empty array means it was queried and returned nothing.
	 */
	private Object[] pageData = null;

public DetailList() {
	super();
}

/**
 * Collapses a dimension's value list into one AssVO whose key, code and name are the comma-joined
 * values of all entries, so the dimension contributes a single page position. For example, entries
 * with codes 01 and 02 become one entry with code "01,02". Head conditions and single-value lists
 * are returned unchanged. The appends go to a clone of the first entry.
 */
private AssVO[] dealAss(AssVO[] ass, boolean isInHead)
{
	if(isInHead || ass.length == 1) //如果是头查询条件，无须处理。
	{
		return ass;
	}
	else //把所有辅助核算转成摘要中的形式
	{
		AssVO[] rst = new AssVO[1];
		rst[0] = (AssVO) ass[0].clone();
		for(int i = 1; i < ass.length; i ++)
		{
			rst[0].setPk_Checkvalue(rst[0].getPk_Checkvalue() + "," + ass[i].getPk_Checkvalue());
			rst[0].setCheckvaluecode(rst[0].getCheckvaluecode() + "," + ass[i].getCheckvaluecode());
			rst[0].setCheckvaluename(rst[0].getCheckvaluename() + "," + ass[i].getCheckvaluename());
		}
		return rst;	
	}
}
/**
 * Same merge as dealAss, applied to the subject dimension; getSubjInfoFromQryObjs later splits the
 * joined key and code strings back apart.
 */
private AssVO[] dealSubjs(AssVO[] subjects, boolean isInHead)
{
	if(isInHead || subjects.length == 1) //如果是头查询条件，无须处理。
	{
		return subjects;
	}
	else //把所有辅助核算转成摘要中的形式
	{
		AssVO[] rst = new AssVO[1];
		rst[0] = (AssVO) subjects[0].clone();
		for(int i = 1; i < subjects.length; i ++)
		{
			rst[0].setPk_Checkvalue(rst[0].getPk_Checkvalue() + "," + subjects[i].getPk_Checkvalue());
			rst[0].setCheckvaluecode(rst[0].getCheckvaluecode() + "," + subjects[i].getCheckvaluecode());
			rst[0].setCheckvaluename(rst[0].getCheckvaluename() + "," + subjects[i].getCheckvaluename());
		}
		return rst;	
	}

}
/**
 * Shows page 0; last, next and prev follow the same steps. The VO's user data is saved, set to
 * false for the backend call and restored afterward. If the target page is out of range (for
 * instance when pageNums is 0), nothing changes and the current model is returned.
 */
public Object first() throws Exception {
	
	int[] locations = getLocation(0, qryObjs);
	if(locations != null)
	{
		setPageIndex(0);
		String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		userObject = getQueryVO().getUserData();
		
		// On a cache miss, dimensions flagged to include sub-documents are expanded with CAssTool
		// for the first company key. getAssInfoFromQryObjs stored that flag as each AssVO's user
		// data, so the Boolean cast holds.
		if(pageData[getPageIndex()] == null)
		{
			String pk_corp = getQueryVO().getPk_corp()[0];

			for(int i = 0; i < assInfo.length; i ++)
			{
				if(((Boolean)assInfo[i].getUserData()).booleanValue())
				{
					assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);
				}
			}

			getQueryVO().setAssVos(assInfo);
			
			getQueryVO().setUserData(new Boolean(false));
			DetailBSVO[] DetailVOs = (DetailBSVO[]) billModel.dealQuery(getQueryVO());
			// A null result is stored as an empty array, so the slot counts as queried and later
			// visits skip the backend.
			if(DetailVOs == null)
			{
				DetailVOs = new DetailBSVO[0];
			}
			pageData[getPageIndex()] = DetailVOs;
			getDataModel().setData((IVoAccess[]) DetailVOs);
		}
		else
		{
			getDataModel().setData((IVoAccess[]) pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;
}
public IBillModel getBillModel() {
	return billModel;
}
public Object getCurrentData() throws Exception
{
	return pageData[getPageIndex()];
}
/**
 * Creates the table model once, with both currency type keys null; later calls return the same
 * instance.
 */
public TableDataModel getDataModel() throws Exception 
{
	if (dataModel == null) {
		/**当前本位币选中标志*/
		Boolean isLocalAux = null;

		String pk_AuxCurrType = null;
		String pk_LocCurrType = null;

		if (isLocalAux != null && isLocalAux.booleanValue()) {
			pk_AuxCurrType = null;
		}
		{
			pk_LocCurrType = null;
		}

		dataModel = new TableDataModel(pk_LocCurrType, pk_AuxCurrType, 43, 40);
	}
	
	return dataModel;
}
/**
 * Collects the selected value of every non-subject dimension, in dimension order. The array
 * element itself gets its include-sub flag stored as user data.
 */
private AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations) 
{
    Vector vTemp = new Vector();
    for(int i = 0; i < locations.length; i++)
    {
		if(!qryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")))
		{
			AssVO tempVO = (((AssVO[])qryObjs[i].getValueRange())[locations[i]]);
			tempVO.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
			vTemp.add(tempVO);
		}
    }    		
    AssVO[] rst = (AssVO[])Convertor.convertVectorToArray(vTemp);
    return rst;
}
/**
 * Decodes a page index as a mixed-radix number whose digits are positions in each value range,
 * with the last dimension varying fastest. With sizes [2, 3] and page 4: i=1 gives 4 % 3 = 1 and
 * carries 4 / 3 = 1; i=0 gives 1 % 2 = 1, so the result is [1, 1]. Returns null below 0 or at or
 * past pageNums.
 */
private int[] getLocation(int pageIndex, GLQueryObj[] qryObjs)
{


	Logger.debug("第" + pageIndex + "页:");	
	if(pageIndex < 0 || pageIndex > pageNums - 1)
	{
		return null;
	}
	int[] rst = new int[qryObjs.length];
	for(int i = 0; i < qryObjs.length; i++)
	{
		rst[i] = -1;
	}
	for(int i = qryObjs.length - 1; i >= 0; i --)
	{
		rst[i] = pageIndex % (qryObjs[i].getValueRange())
			.length;
		pageIndex /= (qryObjs[i].getValueRange())
			.length;
	}
	for(int i = 0; i < rst.length; i++)
	{
		Logger.debug(rst[i]);
	}
	return rst;
}
public int getPageIndex() {
	return pageIndex;
}
public GlQueryVO getQueryVO() {
	return queryVO;
}
/**
 * Row 0 holds subject keys and row 1 holds subject codes, split on commas from the selected value
 * of the first subject-type dimension; the break stops at that match.
 */
private String[][] getSubjInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations) 
{
	String[][] subjInfo = new String[2][];
	Vector vTemp = new Vector();
	Vector vTemp1 = new Vector();
	for(int i = 0; i < locations.length; i++)
	{
		if(qryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")))
		{
			AssVO subj = (((AssVO[])qryObjs[i].getValueRange())[locations[i]]);		
			for(StringTokenizer token = new StringTokenizer(subj.getPk_Checkvalue(), ",");token.hasMoreTokens();)
			{
				vTemp.add(token.nextToken());
			}			
			for(StringTokenizer token = new StringTokenizer(subj.getCheckvaluecode(), ",");token.hasMoreTokens();)
			{
				vTemp1.add(token.nextToken());
			}
			break;
		}
	}	
	String[] subjPks = (String[])Convertor.convertVectorToArray(vTemp);
	String[] subjCodes = (String[])Convertor.convertVectorToArray(vTemp1);
	subjInfo[0] = subjPks;
	subjInfo[1] = subjCodes;	
	return subjInfo;
}
/**
 * Splits a merged AssVO into one AssVO per comma-separated value, pairing key, code and name
 * tokens by position and copying the check type. The code and name strings must yield at least as
 * many tokens as the key string, or elementAt throws.
 */
private AssVO[] getTopAssInfoFromQryObjs(AssVO vo)
{
	Vector vPk = new Vector();
	Vector vCode = new Vector();
	Vector vName = new Vector();	
	for(StringTokenizer token = new StringTokenizer(vo.getPk_Checkvalue(), ",");token.hasMoreTokens();)
	{
		vPk.add(token.nextToken());
	}			
	for(StringTokenizer token = new StringTokenizer(vo.getCheckvaluecode(), ",");token.hasMoreTokens();)
	{
		vCode.add(token.nextToken());
	}
	for(StringTokenizer token = new StringTokenizer(vo.getCheckvaluename(), ",");token.hasMoreTokens();)
	{
		vName.add(token.nextToken());
	}
	Vector vTemp = new Vector();
	for(int i = 0; i < vPk.size(); i++)
	{
		AssVO newVO = new AssVO();
		newVO.setPk_Checkvalue((String)vPk.elementAt(i));
		newVO.setCheckvaluecode((String)vCode.elementAt(i));
		newVO.setCheckvaluename((String)vName.elementAt(i));
		newVO.setPk_Checktype(vo.getPk_Checktype());
		vTemp.addElement(newVO);
	}
	AssVO[] rst = (AssVO[])Convertor.convertVectorToArray(vTemp);
	return rst;
}
/**
 * Before setQueryVO both counters are -1, so isEnd reports true and isStart false.
 */
public boolean isEnd() {
	return (pageIndex + 1) >= pageNums;
}
public boolean isStart() {
	return pageIndex == 0;
}
public Object last() throws Exception {
	
	int[] locations = getLocation(pageNums - 1, qryObjs);
	if(locations != null)
	{
		setPageIndex(pageNums - 1);
		String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		userObject = getQueryVO().getUserData();
		
		if(pageData[getPageIndex()] == null)
		{
			String pk_corp = getQueryVO().getPk_corp()[0];

			for(int i = 0; i < assInfo.length; i ++)
			{
				if(((Boolean)assInfo[i].getUserData()).booleanValue())
				{
					assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);
				}
			}
			
			getQueryVO().setAssVos(assInfo);
			
			getQueryVO().setUserData(new Boolean(false));			
			DetailBSVO[] DetailVOs = (DetailBSVO[]) billModel.dealQuery(getQueryVO());
			if(DetailVOs == null)
			{
				DetailVOs = new DetailBSVO[0];
			}
			pageData[getPageIndex()] = DetailVOs;
			getDataModel().setData((IVoAccess[]) DetailVOs);
		}
		else
		{
			getDataModel().setData((IVoAccess[]) pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;
}
public Object next() throws Exception {
	
	int[] locations = getLocation(getPageIndex() + 1, qryObjs);
	if(locations != null)
	{
		setPageIndex(getPageIndex() + 1);
		String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		userObject = getQueryVO().getUserData();
		
		if(pageData[getPageIndex()] == null)
		{
			String pk_corp = getQueryVO().getPk_corp()[0];

			for(int i = 0; i < assInfo.length; i ++)
			{
				if(((Boolean)assInfo[i].getUserData()).booleanValue())
				{
					assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);
				}
			}

			getQueryVO().setAssVos(assInfo);
			
			getQueryVO().setUserData(new Boolean(false));			
			DetailBSVO[] DetailVOs = (DetailBSVO[]) billModel.dealQuery(getQueryVO());
			if(DetailVOs == null)
			{
				DetailVOs = new DetailBSVO[0];
			}
			pageData[getPageIndex()] = DetailVOs;
			getDataModel().setData((IVoAccess[]) DetailVOs);
		}
		else
		{
			getDataModel().setData((IVoAccess[]) pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;	
}
public Object prev() throws Exception {
	
	int[] locations = getLocation(getPageIndex() - 1, qryObjs);
	if(locations != null)
	{
		setPageIndex(getPageIndex() - 1);
		String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setPk_accsubj(subjInfo[0]);
		getQueryVO().setSubjCodes(subjInfo[1]);
		AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
		getQueryVO().setAssVos(assInfo);
		userObject = getQueryVO().getUserData();
		
		if(pageData[getPageIndex()] == null)
		{
			String pk_corp = getQueryVO().getPk_corp()[0];

			for(int i = 0; i < assInfo.length; i ++)
			{
				if(((Boolean)assInfo[i].getUserData()).booleanValue())
				{
					assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i], pk_corp);
				}
			}

			getQueryVO().setAssVos(assInfo);
			
			getQueryVO().setUserData(new Boolean(false));			
			DetailBSVO[] DetailVOs = (DetailBSVO[]) billModel.dealQuery(getQueryVO());
			if(DetailVOs == null)
			{
				DetailVOs = new DetailBSVO[0];
			}
			pageData[getPageIndex()] = DetailVOs;
			getDataModel().setData((IVoAccess[]) DetailVOs);
		}
		else
		{
			getDataModel().setData((IVoAccess[]) pageData[getPageIndex()]);
		}
		getQueryVO().setUserData(userObject);
	}
	return dataModel;
}
public void setBillModel(IBillModel newBillModel) {
	billModel = newBillModel;
}
public void setPageIndex(int newIndex) {
	pageIndex = newIndex;
}
/**
 * Must be called before any navigation. It clears the VO's subject and auxiliary fields so that
 * only the navigation methods set them, per page.
 */
public void setQueryVO(GlQueryVO newQueryVO) {
	queryVO = newQueryVO;
	qryObjs = queryVO.getFormatVO().getQryObjs();
	

	//去掉类型为空的查询对象
	Vector vTemp0 = new Vector();
 	for(int i = 0; i < qryObjs.length; i ++)
	{
		if(qryObjs[i].getType() != null)
		{
			vTemp0.add(qryObjs[i]);
		}
	}
	qryObjs = (GLQueryObj[])Convertor.convertVectorToArray(vTemp0);
			
	for(int i = 0; i < qryObjs.length; i ++)
	{
	 	if(qryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) //科目维
	 	{
			qryObjs[i].setValueRange(dealSubjs((AssVO[])qryObjs[i].getValueRange(), qryObjs[i].getHeadEle()));
	 	}
	 	else//辅助核算
	 	{
			qryObjs[i].setValueRange(dealAss((AssVO[])qryObjs[i].getValueRange(), qryObjs[i].getHeadEle()));
			// For non-head include-sub dimensions, the merged entry is also kept split into
			// separate AssVOs as the link object.
			if(qryObjs[i].getIncludeSub() && !qryObjs[i].getHeadEle())
			{
		 		qryObjs[i].setLinkObj(getTopAssInfoFromQryObjs((qryObjs[i].getValueRange())[0]));
			}
		}
	}	
	// With no dimensions the count is 1, and any empty range makes it 0. Merged dimensions have
	// size 1.
	pageNums = 1;
	for(int i = 0; i < qryObjs.length; i++)
	{
		pageNums *= ((Object[])qryObjs[i].getValueRange()).length;
	}
	pageData = new Object[pageNums];
	
	newQueryVO.setAccsubjCode(null);
	newQueryVO.setPk_accsubj(null);
	newQueryVO.setAssIDs(null);
	newQueryVO.setAssVos(null);
	newQueryVO.getFormatVO().setQryObjs(qryObjs);
}
/**
 * Current page; it stays -1 until a navigation call succeeds.
 */
private int pageIndex = -1;
private int pageNums = -1;
private TableDataModel dataModel = null;
GLQueryObj[] qryObjs = null;
/**
 * Holds the query VO's user data while a navigation call temporarily replaces it.
 */
private Object userObject = null;
}
