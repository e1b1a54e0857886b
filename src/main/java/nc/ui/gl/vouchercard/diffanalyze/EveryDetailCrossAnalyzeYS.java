/*
 * Pairs entries of equal amount one to one and turns the unpaired ones into difference-analysis
 * rows, with the budget list leading. getAnalyzeResult passes the budget list as compareDetails'
 * first argument. Budget entries therefore become the map keys, are visited in their own order and
 * pick financial candidates, and each financial entry is claimed at most once. Unpaired entries go
 * through unitDiffAnalyzeAdapterVOs, which queries ICYSubrelationService per side.
 * getDiffAnalyzeAdapters then attaches a difference item and a signed amount.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.ICYSubrelationService;
import nc.ui.gl.vouchercard.DiffAnalyzeUtils;
import nc.ui.gl.vouchercard.diffanalyze.util.DiffAutoAnalyzeUtil;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import u8c.vo.pub.MapList;

public class EveryDetailCrossAnalyzeYS extends AbstractDiffAnalyze{
	/**
	 * 
	 * 这个分析法是参数两方分录按条项进行一比一分析
	 * 
	 * @param CWDeails
	 *            财务分录
	 * @param YSDeails
	 *            预算分录
	 * @return 分析结果
	 */
	private List<DiffAnalyzeAdapterVO> compareDetails(List<DetailVO> CWDeails,
			List<DetailVO> YSDeails,String type) {

		// Both lists are the caller's objects; matched entries are removed from them further down,
		// so the caller keeps only unpaired ones.
		List<DetailVO> analyzeCW = CWDeails;// 要分析的财务分录
		List<DetailVO> analyzeYS = YSDeails;// 要分析的预算分录
		List<DetailVO> deleteCW = new ArrayList<DetailVO>();// 先分析出来的匹配成功的财务分录
		List<DetailVO> deleteYS = new ArrayList<DetailVO>();// 先分析出来的匹配成功的预算分录
		// With one side null no pairing runs, and the other side is passed on whole.
		if (YSDeails == null) {// 如果预算为空，直接将所要分析项付给分析VO
			analyzeCW = CWDeails;
		} else if (CWDeails == null) {
			analyzeYS = YSDeails;
		} else {// 如果都有分录，建立一个map，key值为财务分录，value为可能匹配的预算分录
			// Keys keep the first list's order, so earlier first-list entries claim candidates
			// first; an entry with no equal amount gets no key.
			MapList<DetailVO, DetailVO> cwdetails = new MapList<DetailVO, DetailVO>(
					new LinkedHashMap<DetailVO, List<DetailVO>>());
			for (DetailVO incomeCWDeail : CWDeails) {
				UFDouble localcreditamountCW = incomeCWDeail
						.getLocalcreditamount();
				// Zero credit means compare by debit, else by credit. E.g. debit 40 with credit 0
				// takes every second-list entry with debit 40, and an entry with both amounts zero
				// takes any entry with zero debit.
				if (UFDouble.ZERO_DBL.compareTo(localcreditamountCW) == 0) {
					UFDouble localdebitamountCW = incomeCWDeail
							.getLocaldebitamount();
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localdebitamountYS = incomeYSDeail
								.getLocaldebitamount();
						if (localdebitamountCW.compareTo(localdebitamountYS) == 0) {
							cwdetails.put(incomeCWDeail, incomeYSDeail);
						}
					}
				} else {
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localcreditamountYS = incomeYSDeail
								.getLocalcreditamount();
						if (localcreditamountCW.compareTo(localcreditamountYS) == 0)
							cwdetails.put(incomeCWDeail, incomeYSDeail);
					}
				}
			}
			if (cwdetails.size() != 0) {// 如果map不为空
				Set<DetailVO> details = cwdetails.keySet();// 得到所有key值的财务分录
				for (DetailVO detail : details) {
					List<DetailVO> compares = cwdetails.get(detail);// 得到这条财务分录所有的能匹配的预算分录
					// If the sole candidate is already claimed, this key stays unmatched and no
					// other candidate is tried.
					if (compares.size() == 1) {// 如果只能匹配上一条
						if (!deleteYS.contains(compares.get(0))// 如果这条预算没有已经匹配
								&& compares.get(0) != null)
						{
							deleteCW.add(detail);
							deleteYS.add(compares.get(0));
						}
					} else {
						// Several candidates are narrowed by explanation; a null return means all
						// were taken.
						DetailVO ysDetail = getSuitableDetail(compares,deleteYS, detail);
						if (!deleteYS.contains(ysDetail) && ysDetail != null) {
							deleteCW.add(detail);
							deleteYS.add(ysDetail);
						}
					}
				}
			}
		}
		// 将匹配上的分录，付空，只剩下没有匹配上的
		if (analyzeCW != null) {
			analyzeCW.removeAll(deleteCW);
		}
		if (analyzeYS != null) {
			analyzeYS.removeAll(deleteYS);
		}
		// SR and FY pick the row tags, and leftovers of the first list come first in the result.
		if("SR".equals(type)){
			DiffAnalyzeAdapterVO[] CWSRDiff = unitDiffAnalyzeAdapterVOs(analyzeCW,"cwsr");
			DiffAnalyzeAdapterVO[] YSSRDiff = unitDiffAnalyzeAdapterVOs(analyzeYS,"yssr");
			List<DiffAnalyzeAdapterVO> cwsrList = null;
			List<DiffAnalyzeAdapterVO> yssrList = null;
			cwsrList =  CWSRDiff != null?Arrays.asList(CWSRDiff):new ArrayList<DiffAnalyzeAdapterVO>(1);
			yssrList =  YSSRDiff != null?Arrays.asList(YSSRDiff):new ArrayList<DiffAnalyzeAdapterVO>(1);
			List<DiffAnalyzeAdapterVO> allList = new ArrayList<DiffAnalyzeAdapterVO>();
			allList.addAll(cwsrList);
			allList.addAll(yssrList);
			return allList;
		}
		else if("FY".equals(type)){
			DiffAnalyzeAdapterVO[] CWFYDiff = unitDiffAnalyzeAdapterVOs(analyzeCW,"cwfy");
			DiffAnalyzeAdapterVO[] YSFYDiff = unitDiffAnalyzeAdapterVOs(analyzeYS,"ysfy");
			List<DiffAnalyzeAdapterVO> cwfyList = null;
			List<DiffAnalyzeAdapterVO> ysfyList = null;
			cwfyList =  CWFYDiff != null?Arrays.asList(CWFYDiff):new ArrayList<DiffAnalyzeAdapterVO>(1);
			ysfyList =  YSFYDiff != null?Arrays.asList(YSFYDiff):new ArrayList<DiffAnalyzeAdapterVO>(1);
			List<DiffAnalyzeAdapterVO> allList = new ArrayList<DiffAnalyzeAdapterVO>();
			allList.addAll(cwfyList);
			allList.addAll(ysfyList);
			return allList;
		}
		// Types other than SR or FY return null.
		return null;
    }

	
	/**
	 * Entries are grouped by direction and each group is handled with its own direction: true
	 * gives "D", false gives "C".
	 */
	private DiffAnalyzeAdapterVO[] unitDiffAnalyzeAdapterVOs(List<DetailVO> deails,String type){
		if(deails==null||deails.size()==0)
			return null;
		if(hasBothDirections(deails))
			return eachDirection(deails, group -> unitDiffAnalyzeAdapterVOs(group,type));
		// The first entry's side is used for the whole list, both for the query and for the signs.
		boolean direction = deails.get(0).getDirection();
		String strDirection = null;//借贷方向
		if(direction)
		{
			strDirection = "D";
		}else
		{
			strDirection = "C";
		}
		// One query covers all distinct subjects of this side.
		String[] pk_accsubjs = getPk_accsubjs(deails);
		ICYSubrelationService service = (ICYSubrelationService) NCLocator.getInstance().lookup(ICYSubrelationService.class);
		try {
			MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
			return getDiffAnalyzeAdapters(deails, type, strDirection, subRelations);
		} catch (BusinessException e) {
			return getDiffAnalyzeAdapters(deails, type, strDirection,
					new MapList<String, CYSubrelationVO>(new LinkedHashMap<String, List<CYSubrelationVO>>()));
		}
	}

	private DiffAnalyzeAdapterVO[] getDiffAnalyzeAdapters(
			List<DetailVO> deails, String type, String strDirection,
			MapList<String, CYSubrelationVO> subRelations) {
		
		// A null relation map yields null, which compareDetails turns into an empty list.
		if(deails==null||deails.size()==0||subRelations==null){
			return null;
		}
		String pk_accsubj = null;
		String pk_diff = null;
		List<DiffAnalyzeAdapterVO> difadapters = new ArrayList<DiffAnalyzeAdapterVO>();
		for(DetailVO deail:deails){
			pk_accsubj = deail.getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
			// With no relation for the subject, the row is built with its amount but no main item.
			if(subRelationList==null||subRelationList.size()==0){
				DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deail,type,strDirection);
				difadapters.add(adpter);
				continue;
			}
			pk_diff = null;//差异数据
			// 依次匹配，前一种匹配不到时才尝试下一种
			pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deail,subRelationList,strDirection);
			if(null == pk_diff){
				pk_diff = DiffAutoAnalyzeUtil.matchAss(deail, subRelationList, strDirection);
			}
			if(null == pk_diff){
				pk_diff = DiffAutoAnalyzeUtil.matchDefault(deail, subRelationList, strDirection);
			}
			DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deail,type,strDirection);
			// All three matchers may fail, leaving the main item null.
			adpter.setmainitem(pk_diff);
			difadapters.add(adpter);
		}
		return difadapters.toArray(new DiffAnalyzeAdapterVO[0]);
	}

	private DiffAnalyzeAdapterVO getDiffAnalyzeAdapterVOByDetail(
			DetailVO deail, String type, String strDirection) {
		
		 // Signs favour each type's natural side: income keeps a credit and negates a debit, while
		 // expense keeps a debit and negates a credit. E.g. an expense credit of 30 on side C
		 // becomes -30; any other type stays zero.
		 DiffAnalyzeAdapterVO adpter = DiffAnalyzeUtils.convertToDiff(deail);
		 UFDouble amount = UFDouble.ZERO_DBL;
		 if(("cwsr".equals(type)||"yssr".equals(type))&&strDirection.equals("C"))
		 {
			 amount = deail.getLocalcreditamount();
		 }else if(("cwsr".equals(type)||"yssr".equals(type))&&strDirection.equals("D"))
		 {
			 amount = UFDouble.ZERO_DBL.sub(deail.getLocaldebitamount());
		 }
		 if(("cwfy".equals(type)||"ysfy".equals(type))&&strDirection.equals("C"))
		 {
			 amount = UFDouble.ZERO_DBL.sub(deail.getLocalcreditamount());
		 }else if(("cwfy".equals(type)||"ysfy".equals(type))&&strDirection.equals("D"))
		 {
			 amount = deail.getLocaldebitamount();
		 }
		 adpter.setAmount(amount);
		 return adpter;
	}
	
	private String[] getPk_accsubjs(List<DetailVO> deails) {
		if(deails==null||deails.size()==0){
			return null;
		}
		// Duplicates collapse in the HashSet, so the returned order is unspecified.
		Set<String> pk_accsubjs = new HashSet<String>();
		for(DetailVO deail:deails){
			pk_accsubjs.add(deail.getPk_accsubj());
		}
		return pk_accsubjs.toArray(new String[0]);
	}

	/**
     * 对分析出来的匹配结果按实例分析
     * 
     * @param compares
     * @param deleteYS
     * @param detail
     * @return
     */
	private DetailVO getSuitableDetail(List<DetailVO> compares,
			List<DetailVO> deleteYS, DetailVO detail) {
		// Among unclaimed candidates with the same explanation as the key entry, exactly one wins
		// outright; zero or several fall back to the first unclaimed candidate. E.g. for [X,Y],
		// neither claimed and only Y matching, Y is returned although X comes first. A null
		// explanation on the key entry never matches.
		String explanation = detail.getExplanation();
		List<DetailVO>suitables = new ArrayList<DetailVO>();
		for(DetailVO compare:compares){
			String expla = compare.getExplanation();
			if((explanation!=null&&explanation.equals(expla))&&!deleteYS.contains(compare)){
				suitables.add(compare);
			}
		}
		if(suitables.size()==0){
			compares.removeAll(deleteYS);
			return compares.size()==0?null:compares.get(0);
		}else if(suitables.size()==1){
			return suitables.get(0);
		}else{
			compares.removeAll(deleteYS);
			return compares.size()==0?null:compares.get(0);
		}
	}
	
	@Override
	public DiffAnalyzeAdapterVO[] getAnalyzeResult(List<DetailVO> incomeCWDeails,
			List<DetailVO> incomeYSDeails, List<DetailVO> outcomeCWDeails,
			List<DetailVO> outcomeYSDeails) 
	{	
		    // Budget lists fill the first parameter, so budget entries drive the matching and
		    // their leftovers carry that position's cwsr or cwfy tags.
		    List<DiffAnalyzeAdapterVO> srList = compareDetails(incomeYSDeails,incomeCWDeails, "SR");
			List<DiffAnalyzeAdapterVO> fyList = compareDetails(outcomeYSDeails,outcomeCWDeails, "FY");
			List<DiffAnalyzeAdapterVO> allList = new ArrayList<DiffAnalyzeAdapterVO>();
			allList.addAll(srList);
			allList.addAll(fyList);
			return allList.toArray(new DiffAnalyzeAdapterVO[0]);
		
	}

}
