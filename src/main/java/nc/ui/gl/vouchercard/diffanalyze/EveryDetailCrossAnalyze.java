/*
 * Pairs financial entries with budget entries of equal amount and turns whatever stays unpaired
 * into difference-analysis rows. getAnalyzeResult runs compareDetails once for income and once for
 * expense. compareDetails builds the candidate map, settles ties through getSuitableDetail and
 * strips matched entries from the caller's lists. It then hands the leftovers to
 * unitDiffAnalyzeAdapterVOs, which queries ICYSubrelationService per debit/credit side.
 * getDiffAnalyzeAdapters then gives each row a difference item and a signed amount. The two delete
 * lists keep a budget entry from being paired twice within one call.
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

public class EveryDetailCrossAnalyze extends AbstractDiffAnalyze{
	/**
	 * Matching is greedy in the financial list's order: each financial entry keeps one usable
	 * candidate, and later entries cannot take a budget entry already claimed. Both lists are the
	 * caller's own objects and lose their matched entries below.
	 */
	private List<DiffAnalyzeAdapterVO> compareDetails(List<DetailVO> CWDeails,
			List<DetailVO> YSDeails,String type) {

		List<DetailVO> analyzeCW = CWDeails;// 要分析的财务分录
		List<DetailVO> analyzeYS = YSDeails;// 要分析的预算分录
		List<DetailVO> deleteCW = new ArrayList<DetailVO>();// 先分析出来的匹配成功的财务分录
		List<DetailVO> deleteYS = new ArrayList<DetailVO>();// 先分析出来的匹配成功的预算分录
		// When either side is null nothing is paired, so the other side passes on whole as
		// unmatched.
		if (YSDeails == null) {// 如果预算为空，直接将所要分析项付给分析VO
			analyzeCW = CWDeails;
		} else if (CWDeails == null) {
			analyzeYS = YSDeails;
		} else {// 如果都有分录，建立一个map，key值为财务分录，value为可能匹配的预算分录
			// Insertion order is kept, so keys are visited in the financial list's order; a
			// financial entry with no equal amount gets no key and stays unmatched.
			MapList<DetailVO, DetailVO> cwdetails = new MapList<DetailVO, DetailVO>(
					new LinkedHashMap<DetailVO, List<DetailVO>>());
			for (DetailVO incomeCWDeail : CWDeails) {
				UFDouble localcreditamountCW = incomeCWDeail
						.getLocalcreditamount();
				// A zero credit means compare by debit, else by credit. E.g. credit 0 with debit
				// 250 matches every budget entry whose debit is 250, while credit 80 matches
				// budget credits of 80.
				if (UFDouble.ZERO_DBL.compareTo(localcreditamountCW) == 0) {//收入中，如果贷方为0，则传金额为财务分录的借方，遍历预算分录找到匹配
					UFDouble localdebitamountCW = incomeCWDeail
							.getLocaldebitamount();
					for (DetailVO incomeYSDeail : YSDeails) {
						UFDouble localdebitamountYS = incomeYSDeail
								.getLocaldebitamount();
						if (localdebitamountCW.compareTo(localdebitamountYS) == 0) {
							cwdetails.put(incomeCWDeail, incomeYSDeail);
						}
					}
				} else {//如果不是0则找金额等于预算分录中贷方的匹配项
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
				for (DetailVO detail : details) {//遍历
					List<DetailVO> compares = cwdetails.get(detail);// 得到这条财务分录所有的能匹配的预算分录
					// A sole candidate is taken only if no earlier financial entry claimed it;
					// otherwise this financial entry stays unmatched.
					if (compares.size() == 1) {// 如果只能匹配上一条
						if (!deleteYS.contains(compares.get(0))// 如果这条预算没有已经匹配
								&& compares.get(0) != null)
						{
							deleteCW.add(detail);
							deleteYS.add(compares.get(0));
						}
					} else {
						// 如果能匹配到多条，将这条与预算分录团队所有能分析上的，再次分析，找到最合适的
						DetailVO ysDetail = getSuitableDetail(compares,deleteYS, detail);
						// The pick is checked again; null means every candidate was already
						// claimed.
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
		// SR leftovers become cwsr and yssr rows, FY leftovers cwfy and ysfy rows, with financial
		// rows first.
		if("SR".equals(type)){
			DiffAnalyzeAdapterVO[] CWSRDiff = unitDiffAnalyzeAdapterVOs(analyzeCW,"cwsr");
			DiffAnalyzeAdapterVO[] YSSRDiff = unitDiffAnalyzeAdapterVOs(analyzeYS,"yssr");
			List<DiffAnalyzeAdapterVO> cwsrList = null;
			List<DiffAnalyzeAdapterVO> yssrList = null;
			// A null array, from no entries, becomes an empty list so the concatenation never sees
			// null.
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
		boolean direction = deails.get(0).getDirection();
		String strDirection = null;//借贷方向
		if(direction)
		{
			strDirection = "D";
		}else
		{
			strDirection = "C";
		}
		// One query covers all distinct subjects of the chosen side.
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
		
		// If the service hands back null, no rows are built and compareDetails treats it like no
		// entries.
		if(deails==null||deails.size()==0||subRelations==null){
			return null;
		}
		String pk_accsubj = null;
		String pk_diff = null;
		List<DiffAnalyzeAdapterVO> difadapters = new ArrayList<DiffAnalyzeAdapterVO>();
		for(DetailVO deail:deails){
			pk_accsubj = deail.getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
			// A subject with no relation still yields a row, but its main item stays unset.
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
			// pk_diff is still null when all three matchers fail; it is set anyway.
			adpter.setmainitem(pk_diff);
			difadapters.add(adpter);
		}
		return difadapters.toArray(new DiffAnalyzeAdapterVO[0]);
	}

	private DiffAnalyzeAdapterVO getDiffAnalyzeAdapterVOByDetail(
			DetailVO deail, String type, String strDirection) {
		
		 // Amounts are signed so each type's natural side counts positive. Income keeps a credit
		 // as is and negates a debit, so a debit of 100 on side D gives -100. Expense is the
		 // reverse. Any other type keeps zero.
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
	
	/**
	 * A HashSet drops repeated subjects, so the array order does not follow the entries.
	 */
	private String[] getPk_accsubjs(List<DetailVO> deails) {
		if(deails==null||deails.size()==0){
			return null;
		}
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
		// Prefers the single unclaimed candidate whose explanation equals the financial entry's;
		// with none or several, it falls back to the first unclaimed candidate. E.g. for [A,B,C]
		// with A claimed and both B and C matching, there are two suitables, so the unclaimed
		// [B,C] remain and B is returned. A null explanation never matches.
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
		    // Income rows come before expense rows in the returned array.
		    List<DiffAnalyzeAdapterVO> srList = compareDetails(incomeCWDeails,incomeYSDeails, "SR");
			List<DiffAnalyzeAdapterVO> fyList = compareDetails(outcomeCWDeails,outcomeYSDeails, "FY");
			List<DiffAnalyzeAdapterVO> allList = new ArrayList<DiffAnalyzeAdapterVO>();
			allList.addAll(srList);
			allList.addAll(fyList);
			return allList.toArray(new DiffAnalyzeAdapterVO[0]);
		
	}

}
