/*
 * Splits the gap between the accounting-engine (CW) and budget-engine (YS) detail totals of one
 * voucher, for income and expense separately. The whole gap goes onto a single detail: the one
 * with the largest absolute amount on the side whose total is larger. getAnalyzeResult runs
 * compareDetails once per pair. compareDetails sums both lists, picks the larger side and passes
 * the signed difference to getDiffAnalyzeByMax, which chooses the detail, may warn, and calls
 * unitDiffAnalyzeAdapterVOs to query that detail's relation subjects. getDiffAnalyzeAdapters then
 * matches a relation subject and builds one adapter, whose sign getDiffAnalyzeAdapterVOByDetail
 * sets.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.ICYSubrelationService;
import nc.ui.gl.vouchercard.DIffAnalyzeButtonUIPanel;
import nc.ui.gl.vouchercard.DiffAnalyzeUtils;
import nc.ui.gl.vouchercard.diffanalyze.util.DiffAutoAnalyzeUtil;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import u8c.vo.pub.MapList;

/**
 * 按最大金额处理策略 ：<br>
 * 对于一个凭证，在生成差异分析结果时由于两方分录之间的数额差，
 * 需要将差异分配到金额最大的分录上。
 * 规则：
 * 计算该分录合计显示数额（NC）与对应分录合计显示数额（YS）之间的差异（合计计算需要考虑符号）；
 * 1、当收入科目：找出显示数额绝对值最大的收入分录，将差异全部分配给该分录，
 * 	科目映射时根据该条收入分录的科目与自由项匹配对应的收入关系科目。
 * 2、当费用科目：找出显示数额绝对值最大的费用分录，将差异全部分配给该分录，
 * 	科目映射时根据该条费用分录的科目与自由项匹配对应的费用关系科目。
 */
public class SumDetailMaxAnalyze extends AbstractDiffAnalyze {


	/**
	 * API
	 * 获取会计科目差异分析的结果
	 *
	 * @param incomeCWDeails
	 *            会计引擎凭证的收入类型的明细集合
	 * @param incomeYSDeails
	 *            预算引擎凭证的收入类型的明细集合
	 * @param outcomeCWDeails
	 *            会计引擎凭证的费用类型的明细集合
	 * @param outcomeYSDeails
	 *            预算引擎凭证的费用类型的明细集合
	 * @return 最终得到的差异结果
	 */
	@Override
	public DiffAnalyzeAdapterVO[] getAnalyzeResult(List<DetailVO> incomeCWDeails, List<DetailVO> incomeYSDeails,
			List<DetailVO> outcomeCWDeails, List<DetailVO> outcomeYSDeails) {
		// The type codes travel down to getDiffAnalyzeAdapterVOByDetail, which compares them
		// literally to choose the sign rule, so they must match the strings used there.
		String typeCWIncome = "cwsr";//会计引擎需要生成收入类型的会计科目
		String typeCWOutome = "cwfy";//会计引擎需要生成费用类型的会计科目
		String typeYSIncome = "yssr";//预算引擎需要生成收入类型的会计科目
		String typeYSOutome = "ysfy";//预算引擎需要生成费用类型的会计科目
		// Income and expense are compared independently; a null result from either pair (both
		// lists null, or the chosen list null) simply adds nothing to the combined array.
		List<DiffAnalyzeAdapterVO> srList = compareDetails(incomeCWDeails,incomeYSDeails,typeCWIncome,typeYSIncome);
		List<DiffAnalyzeAdapterVO> fyList = compareDetails(outcomeCWDeails,outcomeYSDeails,typeCWOutome,typeYSOutome);
		List<DiffAnalyzeAdapterVO> allList = new ArrayList<>();
		if(srList!=null){
			allList.addAll(srList);
		}
		if(fyList!=null){
			allList.addAll(fyList);
		}
		return allList.toArray(new DiffAnalyzeAdapterVO[]{});
	}
	/**
	 * 对相关详细进行比较
	 * @param CWDeails 会计引擎的会计分录（同一个凭证的同一个类型的分录）
	 * @param YSDeails 预算引擎的会计分录（同一个凭证的同一个类型的分录）
	 * @param typeCW 会计引擎的差异需要的目标科目类型（cwsr、cwfy 这其中之一）
	 * @param typeYS 预算引擎的差异需要的目标科目类型（yssr、ysfy 这其中之一） CWDeails与YSDeails 和它的类型一一对应，
	 * 即要不都为收入类型，要不都为费用类型
	 * @return
	 */
	private List<DiffAnalyzeAdapterVO> compareDetails(List<DetailVO> CWDeails,List<DetailVO> YSDeails,String typeCW,String typeYS){
		// Only when both lists are null is there nothing to compare; a single null list counts as
		// a zero total through getSumAmount.
		if(CWDeails==null&&YSDeails==null){
			return null;
		}
		UFDouble cwAmount = getSumAmount(CWDeails); 
		UFDouble ysAmount = getSumAmount(YSDeails);
		UFDouble diffAmount = UFDouble.ZERO_DBL;;
		//金额大的需要分解
		if(cwAmount.abs().compareTo(ysAmount.abs())==1){
			// Reached only when the CW total is larger in absolute value (compareTo returning 1);
			// the difference keeps its sign, e.g. CW 100 and YS 80 give 20 booked against the CW
			// details.
			diffAmount = cwAmount.sub(ysAmount);
			return getDiffAnalyzeByMax(diffAmount, CWDeails,typeCW);
		}else{
			// Ties and a larger YS total land here: CW 80 and YS 100 give 20 against the YS
			// details, while equal totals give zero and end with no adapter.
			diffAmount = ysAmount.sub(cwAmount);
			return getDiffAnalyzeByMax(diffAmount, YSDeails,typeYS);
		}
		
	}
	/**
	 * 获取对某一个明细的金额实施最大金额策略的差异分析结果
	 * @param deails
	 * @param type 目标的科目类型
	 * @return
	 */
	private List<DiffAnalyzeAdapterVO> getDiffAnalyzeByMax(UFDouble diffAmount , List<DetailVO> deails,String type){
		if(deails==null){
			return null;
		}
		// The largest detail is taken from the list whose total was larger, so the difference is
		// booked on that same engine's side.
		DetailVO detail = getMaxDetail(deails);
		//差异超过最大金额分录的借贷金额时，给出提示
		DIffAnalyzeButtonUIPanel uipanel = this.getButtonui();
		UFDouble creadit = detail.getLocalcreditamount();
		UFDouble debit = detail.getLocaldebitamount();
		// The warning fires only when the absolute difference exceeds both the credit and the
		// debit amount of the chosen detail, e.g. a difference of 150 against credit 100 and debit
		// 0; processing continues after the dialog either way.
		if(diffAmount.abs().compareTo(creadit.abs())==1 &&diffAmount.abs().compareTo(debit.abs())==1){
			int index = detail.getDetailindex();
			MessageDialog.showWarningDlg(uipanel, "提示", "差异分析结果超过最大金额分录（分录号："+index+"），用户也可根据实际情况再自行调整。" );
		}
		
		DiffAnalyzeAdapterVO[] diffAnalyzes = unitDiffAnalyzeAdapterVOs(detail, diffAmount, type);
		// A null array (query failure, zero difference or null detail) becomes an empty list so
		// the caller can add it without a check.
		List<DiffAnalyzeAdapterVO> diffList = diffAnalyzes!=null?Arrays.asList(diffAnalyzes):new ArrayList<DiffAnalyzeAdapterVO>(1);
		return diffList;
	}



	/**
	 * 对单个分录获取差异对象（可能对不同科目需要不同的自由项数据初始化）
	 * @param deail 分摊金额需要传递的
	 * @param diffAmount
	 * @param type
	 * @return
	 */
	private DiffAnalyzeAdapterVO[] unitDiffAnalyzeAdapterVOs(DetailVO deail, UFDouble diffAmount , String type){
		if(deail==null){
			return null;
		}
		//首先进行数据的准备工作 
		//准备借贷方向
		boolean direction = deail.getDirection();//true 为借，false 为贷
		String strDirection = null;
		if(direction){
			strDirection = "D";//借
		}else{
			strDirection = "C";//贷
		}
		String[] pk_accsubjs = new String[]{deail.getPk_accsubj()};
		//获取科目对应的差异关系科目信息
		ICYSubrelationService service = NCLocator.getInstance().lookup(ICYSubrelationService.class);
		try {
			// Only the chosen detail's subject is queried, since this strategy builds at most one
			// adapter per pair.
			MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
			return getDiffAnalyzeAdapters(deail, diffAmount, type, strDirection, subRelations);
		} catch (BusinessException e) {
			// On failure the user is warned and null is returned, which getDiffAnalyzeByMax turns
			// into an empty result for this pair.
			MessageDialog.showWarningDlg(this.getButtonui(), "提示", "查询差异关系科目失败，该分录未生成差异分析结果：" + e.getMessage());
			return null;
		}
	}
	/**
	 * 对某一个详细分录实施最大金额策略之后的差异结果分析
	 * @param deail
	 * @param diffAmount
	 * @param type
	 * @param strDirection
	 * @param subRelations
	 * @return
	 */
	private DiffAnalyzeAdapterVO[] getDiffAnalyzeAdapters(DetailVO deail, UFDouble diffAmount, String type,
			String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if(deail==null){
			return null;
		}
		if(subRelations==null){
			return null;
		}
		// A zero difference produces no adapter at all, which is how equal CW and YS totals end
		// with an empty result.
		if(UFDouble.ZERO_DBL.compareTo(diffAmount)==0){
			return null;
		}
		List<DiffAnalyzeAdapterVO> difadapters = new ArrayList<DiffAnalyzeAdapterVO>();
		//首先进行数据的准备工作		
		String pk_accsubj = deail.getPk_accsubj();
		List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
		// With no relation subjects configured for the detail's subject, the adapter carries only
		// the amount and its main item is left unset.
		if(subRelationList==null ||subRelationList.size()==0){
			DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, diffAmount, type, strDirection);//这里仅作金额的体现，不作对对方科目的分析
			difadapters.add(adpter);
			return difadapters.toArray(new DiffAnalyzeAdapterVO[]{});
		}
		String pk_diff = null;//对应的关系科目		
		// Matching falls through three stages in order: free value, then auxiliary accounting,
		// then the default relation, and the first non-null key wins; if all three return null,
		// null is still written into the main item.
		pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deail, subRelationList, strDirection);
		if(null==pk_diff){//没有找到对应的自由项的关系科目，则需要进行辅助核算的匹配
			pk_diff = DiffAutoAnalyzeUtil.matchAss(deail, subRelationList, strDirection);
		}
		if(null==pk_diff){//没有找到对应的辅助核算的关系科目，则需要进行缺省的匹配
			pk_diff = DiffAutoAnalyzeUtil.matchDefault(deail, subRelationList, strDirection);
		}
		DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, diffAmount, type, strDirection);
		adpter.setmainitem(pk_diff);
		difadapters.add(adpter);
		return difadapters.toArray(new DiffAnalyzeAdapterVO[]{});
		
	}


	/**
	 * 将分录实体vo转为差异分解实体vo
	 * @param deail
	 * @param ratioAmount
	 * @param type 会计的科目类型
	 * @param strDirection 借贷方向
	 * @return
	 */
	private DiffAnalyzeAdapterVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail,UFDouble ratioAmount,String type,String strDirection){
		DiffAnalyzeAdapterVO adpter = DiffAnalyzeUtils.convertToDiff(deail);
		// Any type other than the four known codes leaves the amount at zero.
		UFDouble amount = UFDouble.ZERO_DBL;;
		//1当收入科目：贷方取差异金额，借方取相反数
		if(("cwsr".equals(type)||"yssr".equals(type))&&strDirection.equals("C")){//贷方
			amount = ratioAmount;
		}else if(("cwsr".equals(type)||"yssr".equals(type))&&strDirection.equals("D")){//借方，符号与贷方相反
			amount = UFDouble.ZERO_DBL.sub(ratioAmount);
		}
		//2当费用科目：借方取差异金额，贷方取相反数
		if(("cwfy".equals(type)||"ysfy".equals(type))&&strDirection.equals("C")){//贷方
			amount = UFDouble.ZERO_DBL.sub(ratioAmount);
		}else if(("cwfy".equals(type)||"ysfy".equals(type))&&strDirection.equals("D")){//借方，符号与贷方相反
			amount = ratioAmount;
		}
		adpter.setAmount(amount);
		return adpter;		
	}

	/**
	 * 获取最大金额的Detail分录
	 * @param deails
	 * @return
	 */
	private DetailVO getMaxDetail(List<DetailVO> deails){
		if(deails == null){
			return null;
		}
		//首先判断借贷方向
		UFDouble credit = deails.get(0).getLocalcreditamount();
		String direction = "";
		if(UFDouble.ZERO_DBL.compareTo(credit)!=0){
			direction = "C";
		}else{
			direction = "D";
		}
		//找出金额绝对值最大的分录
		DetailVO maxDetail = deails.get(0);
		// The loop also visits the first detail, and the strict comparison keeps the earliest
		// detail on ties, e.g. amounts 50, -80, 80 pick the second.
		for(DetailVO deail:deails){
			UFDouble currAmount = UFDouble.ZERO_DBL;;
			UFDouble maxAmount = UFDouble.ZERO_DBL;;
			if("C".equals(direction)){
				currAmount = deail.getLocalcreditamount().abs();//取其绝对值
				maxAmount = maxDetail.getLocalcreditamount().abs();//取其绝对值
			}else{
				currAmount = deail.getLocaldebitamount().abs();//取其绝对值
				maxAmount = maxDetail.getLocaldebitamount().abs();//取其绝对值
			}
			if(currAmount.compareTo(maxAmount)>0){
				maxDetail = deail;
			}
		}
		return maxDetail;
	}
	/**
	 * 获取全部待分解金额 默认的金额为显示数值
	 * @param deails
	 * @return
	 */
	private UFDouble getSumAmount(List<DetailVO> deails){
		if(deails == null){
			return UFDouble.ZERO_DBL;
		}
		//首先判断借贷方向
		UFDouble credit = deails.get(0).getLocalcreditamount();
		String direction = "";
		if(UFDouble.ZERO_DBL.compareTo(credit)!=0){
			direction = "C";
		}else{
			direction = "D";
		}
		//算出总的金额
		UFDouble sumAmount = UFDouble.ZERO_DBL;;
		// Amounts are added with their signs, not as absolute values: credits 100 and -30 give 70.
		for(DetailVO deail:deails){
			if("C".equals(direction)){
				sumAmount = sumAmount.add(deail.getLocalcreditamount());
			}else{
				sumAmount = sumAmount.add(deail.getLocaldebitamount());
			}
		}
		return sumAmount;
	}

}
