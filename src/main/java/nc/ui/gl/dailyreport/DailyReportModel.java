/*
 * Builds the rows of a daily balance report. dealQuery sets grouping fields on the query according
 * to the currency choice and the number of account books, fetches initial and occurrence balances
 * through the remote account-book service, and merges both into BalanceBSVO rows. The merged rows
 * then go through the inherited add, filter and adjust steps, with computeEndBalance between them
 * to group, subtotal and derive end balances. computeEndBalance reads m_qryVO, so dealQuery must
 * store its query clone first.
 */
package nc.ui.gl.dailyreport;

import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;

public class DailyReportModel extends nc.ui.gl.balancebooks.BalancebooksModel
{
	
public void addBillInfo(nc.itf.gl.accbook.IBillInfo infoCenter){}

private BalanceBSVO[] computeEndBalance(BalanceBSVO[] vos ,GlQueryVO p_qryVO) throws Exception
{
	java.util.Vector vecVO=new java.util.Vector();
	// Null or empty input returns null rather than an empty array, and dealQuery's final null
	// check allows for that.
	if(vos == null || vos.length == 0) return null;
	for(int i=0;i< vos.length;i++) 
	{
		vecVO.addElement(vos[i]);
	}

	CGenTool genTool= new CGenTool();
	int[] intSortIndex = null ;

	// The currency name comes from the argument, but the book count and combine flag below come
	// from m_qryVO, the clone that dealQuery stores before calling here.
	String currTypeName = p_qryVO.getCurrTypeName();
	
	// There are four cases: all currencies adds key 4 before key 0, and several account books that
	// are not combined put 59 in front, so the keys are {59,4,0}, {4,0}, {59,0} or {0}.
	if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) // 所有币种
	{
			if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length>1) //按会计账簿排序
			{
				intSortIndex = new int[]{59,4,0};
			}
			else
			{
				intSortIndex = new int[]{4,0};
			}
	}
	else
	{
			if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length>1) //按会计账簿排序
			{
				intSortIndex = new int[]{59,0};
			}
			else
			{
				intSortIndex = new int[]{0};
			}
	}
	genTool.setSortIndex(intSortIndex);
	genTool.setGenRatio(100);

	genTool.setSpecialToolKey(new int[]{0});//设置状态为特殊状态
	genTool.setGenToolElementProvider(this);
	genTool.setLimitSumGen(0);
	UFDCBalanceTool balanceTool= new UFDCBalanceTool();
	// Two parallel arrays of eight pair each balance column with the expression in the same
	// position. Each expression adds an initial-balance column from 5 to 12 to the occurrence
	// column eight higher, both filled in dealQuery; for example, column 29 is paired with
	// [5]+[13].
	int[] balanceIndex = new int[]{34, 35, 36, 33, 30, 31, 32, 29};
	String[] relateExpression = new String[]{"[10]+[18]", "[11]+[19]", "[12]+[20]", "[9]+[17]", "[6]+[14]", "[7]+[15]", "[8]+[16]","[5]+[13]"};
	balanceTool.setBalanceIndex(balanceIndex);
	balanceTool.setRelateIndex(relateExpression);
	COutputTool outputTool= new COutputTool();
	outputTool.setRequireOutputDetail(false);
	outputTool.setGenTool(genTool);
	
	// In all four cases the summary and initial-summary arrays have as many entries as the sort
	// keys chosen above, for example three for {59,4,0}, and the last entry is always null.
	if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) // 所有币种
	{		
		String[] strSummary=null;
		String[] strInitSummary = null;
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length>1) //多个会计账簿且不合并
		{
			strSummary = new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"),null};
			strInitSummary = new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000472"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000475"),null};
		}
		else
		{
			strSummary = new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"),null};
			strInitSummary = new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000475"),null};
		}
		
		outputTool.setInitSummary(strInitSummary);  //期初合计
		outputTool.setSummary(strSummary); 	//合计
	}
	else
	{
		String[] strSummary=null;
		String[] strInitSummary = null;
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length>1) //多个会计账簿且不合并
		{
			strSummary = new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"),null};
			strInitSummary = new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000477"),null};
		}
		else
		{
			strSummary = new String[]{null};
			strInitSummary = new String[]{null};
		}
		
		outputTool.setInitSummary(strInitSummary);  //期初合计
		outputTool.setSummary(strSummary); 	//合计
	}
	outputTool.setSummaryCol(1);
	outputTool.setSimpleSummary(false);
	CDataSource datasource= new CDataSource();
	// Rows are sorted by the generator's keys before they are handed to the data source.
	datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));
	CUFDoubleSumTool sumTool= new CUFDoubleSumTool();
	// Every column from 5 through 36 is summed, 32 in all, which covers the merged balances and
	// the end-balance columns 29 to 36.
	int[] sumIndex =  new int[]{5, 6, 7, 8, 9, 10, 11, 
	12, 13, 14, 15, 16, 17, 
	18, 19, 20, 21, 22, 23, 
	24, 25, 26, 27, 28, 29, 
	30, 31, 32, 33, 34, 35, 36};
	sumTool.setSumIndex(sumIndex);
	CIntelVO tt= new CIntelVO();
	try{
		tt.setGenTool(genTool);
		tt.setBalanceTool(balanceTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);
		tt.setTotalSumTool(sumTool);
		java.util.Vector recVector= tt.getResultVector();
		vos =  new BalanceBSVO[recVector.size()];
		recVector.copyInto(vos);
		return vos;
	}catch(Throwable e)
	{
		e.printStackTrace();
		// Only the message is kept in the rethrown exception, so the original type and stack trace
		// are printed just before.
		throw new Exception(e.getMessage());
	}
}



public Object dealQuery(nc.vo.glcom.balance.GlQueryVO queryVo) throws Exception
{
	// The clone is stored before the group fields are set on the queryVo argument below, and
	// computeEndBalance reads this stored copy.
	m_qryVO = (nc.vo.glcom.balance.GlQueryVO) queryVo.clone();
	//按币种及会计账簿设置分组字段
	String currTypeName = queryVo.getCurrTypeName();
	
	// With all currencies 7 is appended, and 31 is dropped only when several books are combined.
	// For a single currency 31 is kept only for several books that are not combined, giving
	// {31,2,4}; every other single-currency case uses {2,4}.
	if(currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) // 所有币种
	{
		if(queryVo.getPk_glorgbook().length>1 && !queryVo.isMultiCorpCombine())
		{
			queryVo.setGroupFields(new int[]{31, 2, 4, 7});
		}
		else if(queryVo.getPk_glorgbook().length>1 && queryVo.isMultiCorpCombine())
		{
			queryVo.setGroupFields(new int[] {2, 4,7});
		}
		else
		{
			queryVo.setGroupFields(new int[] {31, 2, 4,7});
		}
	}
	else
	{
		if(queryVo.getPk_glorgbook().length>1 && !queryVo.isMultiCorpCombine())
		{
			queryVo.setGroupFields(new int[]{31, 2, 4});
		}
		else if(queryVo.getPk_glorgbook().length>1 && queryVo.isMultiCorpCombine())
		{
			queryVo.setGroupFields(new int[] {2, 4});
		}
		else
		{
			queryVo.setGroupFields(new int[] {2, 4});
		}
	}
	
	BalanceResultVO resultVO = GLPubProxy.getRemoteCommAccBookPub().getDayBalance(queryVo);

	//期初数
	GlBalanceVO[] initBalanceVOs = resultVO.bsVo[0];

	//发生数
	GlBalanceVO[] occurBalanceVOs = resultVO.bsVo[1];

	//合并
	BalanceBSVO[] dailyVOs= null;
	VoWizard wizard= new VoWizard();
	int[] dailyIndex;
	int[] oriBalanceIndex;
	
	if(currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) // 所有币种
	{
		if(queryVo.getPk_glorgbook().length>1 && !queryVo.isMultiCorpCombine())
		{
			dailyIndex		 = new int[] {50, 59, 4};
			oriBalanceIndex = new int[] {4, 31, 7 };	
		}
		else
		{
			dailyIndex		 = new int[] {50, 4};
			oriBalanceIndex = new int[] {4, 7 };
		}
	}
	else
	{
		if(queryVo.getPk_glorgbook().length>1 && !queryVo.isMultiCorpCombine())
		{
			dailyIndex		 = new int[] {50, 59};
			oriBalanceIndex = new int[] {4, 31 };
		}
		else
		{
			dailyIndex		 = new int[] {50};
			oriBalanceIndex = new int[] {4 };		
		}
	}
	// Daily fields and balance fields are matched position by position, for example 50 with 4 and
	// 59 with 31, and 4 with 7 is added for all currencies.
	wizard.setMatchingIndex(dailyIndex, oriBalanceIndex);

	//添加期初余额
	wizard.setAppendIndex(new int[] {50, 0, 1, 52, 53, 59,61, 4, 3, 5, 6, 7, 8, 9, 10, 11, 12},
	new int[] {4, 5, 6, 21, 22, 31,34,  7, 8, 10, 11, 12, 13, 14, 15,  16, 17});
	// The append mapping above copies initial fields 10 to 17 into daily columns 5 to 12 after the
	// shared key fields.
	wizard.setLeftClass(BalanceBSVO.class);
	if(initBalanceVOs == null || initBalanceVOs.length == 0)// 处理不特殊
	{
	
	}
	else
	{
		Object[] obj = null;
		
		obj = wizard.concat((IVoAccess[]) dailyVOs, (IVoAccess[]) initBalanceVOs, true);
		dailyVOs = new BalanceBSVO[obj.length];
		System.arraycopy(obj, 0,dailyVOs,0,obj.length);
	}

	//添加发生余额
	wizard.setAppendIndex(new int[] {50, 0, 1, 52, 53, 59, 61, 4, 13, 14, 15, 16,17, 18, 19, 20},new int[] {4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12,13,14,15, 16, 17 });
	if(occurBalanceVOs == null || occurBalanceVOs.length == 0)// 处理不特殊
	{
	
	}
	else
	{
		Object[] obj = null;
		
		obj = wizard.concat((IVoAccess[]) dailyVOs, (IVoAccess[]) occurBalanceVOs, true);
		dailyVOs = new BalanceBSVO[obj.length];
		System.arraycopy(obj, 0,dailyVOs,0,obj.length);
	}

	//将无余额及无发生的显示在列表上;
	dailyVOs = this.addNoBalanceAndNoOccor(dailyVOs,queryVo);
	dailyVOs = this.filterOfNoOccor(dailyVOs,queryVo);
	// End balances are computed after empty rows are added and filtered, and before the currency,
	// book, content and subject adjustments.
	dailyVOs = this.computeEndBalance(dailyVOs,queryVo);

	dailyVOs = this.adjustCurrType(dailyVOs,queryVo);
	dailyVOs = this.adjustGlorgbook(dailyVOs,queryVo);
	dailyVOs = this.adjustContent(dailyVOs,queryVo) ;
	dailyVOs = this.adjustSubj(dailyVOs);
	
	//排序
	if (dailyVOs != null && dailyVOs.length > 0)
	{
		// The final order puts key 60 ahead of keys 4 and 0, which computeEndBalance also uses.
		sort(dailyVOs,new int[] {60,4, 0});
	}
	
	// The result is kept in m_dataVos as well as returned, even when it is null.
	m_dataVos = dailyVOs;

	return dailyVOs;

}
}
