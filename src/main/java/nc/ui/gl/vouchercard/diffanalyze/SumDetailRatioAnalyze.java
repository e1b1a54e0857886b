/*
 * Splits the gap between the accounting-engine (CW) and budget-engine (YS) detail totals of one
 * voucher across every detail on the side with the larger total, in proportion to each detail's
 * amount, for income and expense separately. getAnalyzeResult runs compareDetails per pair, and
 * compareDetails picks the side and the signed difference. getDiffAnalyzeByRatio computes a list
 * of shares index-aligned with the details, and unitDiffAnalyzeAdapterVOs fetches relation
 * subjects for all distinct subjects in one query. getDiffAnalyzeAdapters then walks details and
 * shares together, matching a relation subject for each and building one adapter per detail with
 * the sign rule of getDiffAnalyzeAdapterVOByDetail.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pub.ICYSubrelationService;
import nc.ui.gl.vouchercard.DiffAnalyzeUtils;
import nc.ui.gl.vouchercard.diffanalyze.util.DiffAutoAnalyzeUtil;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import u8c.vo.pub.MapList;

/**
 * 按比例处理方式
 */

public class SumDetailRatioAnalyze extends AbstractDiffAnalyze{

	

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
		// The type codes are compared literally in getDiffAnalyzeAdapterVOByDetail to choose the
		// sign rule, so they must match the strings used there.
		String typeCWIncome = "cwsr";//会计引擎需要生成收入类型的会计科目
		String typeCWOutome = "cwfy";//会计引擎需要生成费用类型的会计科目
		String typeYSIncome = "yssr";//预算引擎需要生成收入类型的会计科目
		String typeYSOutome = "ysfy";//预算引擎需要生成费用类型的会计科目
		// Income and expense pairs are handled independently; a null result from either simply
		// contributes nothing to the combined array.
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
		// Only when both lists are null is the pair skipped; a single null list counts as a zero
		// total through getSumAmount.
		if(CWDeails==null&&YSDeails==null){
			return null;
		}
		UFDouble cwAmount = getSumAmount(CWDeails); 
		UFDouble ysAmount = getSumAmount(YSDeails);
		UFDouble diffAmount = UFDouble.ZERO_DBL;;
		//金额大的需要分解
		if(cwAmount.abs().compareTo(ysAmount.abs())==1){
			// Reached only when the CW total is larger in absolute value (compareTo returning 1):
			// CW 100 and YS 80 give 20, shared among the CW details.
			diffAmount = cwAmount.sub(ysAmount);
			return getDiffAnalyzeByRatio(diffAmount, CWDeails,typeCW);
		}else{
			// Ties and a larger YS total land here: CW 80 and YS 100 give 20 shared among the YS
			// details, and equal totals give zero.
			diffAmount = ysAmount.sub(cwAmount);
			return getDiffAnalyzeByRatio(diffAmount, YSDeails,typeYS);
		}
		
	}
	/**
	 * 获取对某一个明细的金额实施按比例策略的差异分析结果
	 * @param deails
	 * @param type 目标的科目类型
	 * @return
	 */
	private List<DiffAnalyzeAdapterVO> getDiffAnalyzeByRatio(UFDouble diffAmount,List<DetailVO> Deails,String type){
		if(Deails==null){
			return null;
		}
		// A zero difference returns before the currency lookup and the service query, so equal
		// totals produce no adapters. Past this check the chosen list's total is non-zero, because
		// its absolute value is at least the other total's, and two zero totals would give a zero
		// difference; the division below depends on this.
		if(UFDouble.ZERO_DBL.compareTo(diffAmount)==0){
			return null;
		}
		//首先判断借贷方向
		UFDouble credit = Deails.get(0).getLocalcreditamount();
		String direction = "";
		if(UFDouble.ZERO_DBL.compareTo(credit)!=0){
			direction = "C";
		}else{
			direction = "D";
		}
		// Shares are rounded to the decimal digits of the first detail's currency in its org book,
		// and that precision is used for every detail.
		int digit = VoucherDataCenter.getCurrtypeByPk_orgbook(Deails.get(0).getPk_glorgbook(),Deails.get(0).getPk_currtype())
			.getCurrdigit();
		// Named cwAmount, but it is the total of whichever list was chosen, CW or YS.
		UFDouble cwAmount = getSumAmount(Deails);
		int total = Deails.size();
		List<UFDouble> ratioAmount = new ArrayList<UFDouble>(total);
		for(int num = 0;num<total;num++){
			DetailVO detailvo = Deails.get(num);
			UFDouble detailAmount = UFDouble.ZERO_DBL;;
			if("C".equals(direction)){
				detailAmount = detailvo.getLocalcreditamount();
			}else{
				detailAmount = detailvo.getLocaldebitamount();
			}
			// Each detail but the last gets round(amount / total × difference): with a difference
			// of 10, three details of 1 each and 2 digits, the first two get 3.33.
			if(num<total-1){
				UFDouble diffAmountRatio = GlNumberFormat.formatUFDouble(detailAmount.div(cwAmount).multiply(diffAmount),digit);
				ratioAmount.add(diffAmountRatio);				
			}else{
				//最后一条分录取剩余差额，避免舍入误差
				UFDouble sum = getSUM(ratioAmount);
				// The last detail takes the remainder, 10 - 6.66 = 3.34 in that example, so the
				// shares always add up exactly to the difference; a one-detail list gets the whole
				// difference, since the sum of no shares is zero.
				ratioAmount.add(diffAmount.sub(sum));
			}
		}
		// ratioAmount is index-aligned with Deails, and getDiffAnalyzeAdapters relies on that when
		// it pairs them.
		DiffAnalyzeAdapterVO[] diffAnalyzes = unitDiffAnalyzeAdapterVOs(Deails, ratioAmount, type);
		List<DiffAnalyzeAdapterVO> diffList = diffAnalyzes!=null?Arrays.asList(diffAnalyzes):new ArrayList<DiffAnalyzeAdapterVO>(1);
		return diffList;
	}



	/**
	 * 对明细获取差异对象（可能对不同科目需要不同的自由项数据初始化）
	 * @param deails 分摊金额需要传递的
	 * @param ratioAmount
	 * @param type
	 * @return
	 */
	private DiffAnalyzeAdapterVO[] unitDiffAnalyzeAdapterVOs(List<DetailVO> deails ,List<UFDouble> ratioAmount, String type){
		if(deails==null || deails.size()==0){
			return null;
		}
		//首先进行数据的准备工作 
		//准备借贷方向
		boolean direction = deails.get(0).getDirection();//true 为借，false 为贷
		String strDirection = null;
		if(direction){
			strDirection = "D";//借
		}else{
			strDirection = "C";//贷
		}
		//准备科目的数据 因为要获取的详细的分录的科目可能很多，这里采用批量获取科目
		String[] pk_accsubjs = getPk_accsubjs(deails);
		//获取各科目对应的差异关系科目信息
		ICYSubrelationService service = NCLocator.getInstance().lookup(ICYSubrelationService.class);
		try {
			MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
			return getDiffAnalyzeAdapters(deails, ratioAmount, type, strDirection, subRelations);
		} catch (BusinessException e) {
			// On failure the user is warned and null is returned, which getDiffAnalyzeByRatio
			// turns into an empty result for this pair.
			MessageDialog.showWarningDlg(this.getButtonui(), "提示", "查询差异关系科目失败，这些分录未生成差异分析结果：" + e.getMessage());
			return null;
		}
	}
	/**
	 * 获取选择的会计科目值
	 * @param deails
	 * @return
	 * 
	 */
	private String[] getPk_accsubjs(List<DetailVO> deails){
		if(deails==null || deails.size()==0){
			return null;
		}
		Set<String> pk_accsubjs = new HashSet<String>();
		for(DetailVO deail:deails){
			pk_accsubjs.add(deail.getPk_accsubj());
		}
		return pk_accsubjs.toArray(new String[]{});
	}
	/**
	 * 获取当前的分摊策略的最终的差异科目对象
	 * @param deails
	 * @param ratioAmount
	 * @param type
	 * @param strDirection
	 * @param subRelations
	 * @return
	 */
	private DiffAnalyzeAdapterVO[] getDiffAnalyzeAdapters(List<DetailVO> deails, List<UFDouble> ratioAmount, String type,
			String strDirection, MapList<String, CYSubrelationVO> subRelations) {
		if(deails==null ||deails.size()==0){
			return null;
		}
		if(subRelations==null){
			return null;
		}
		List<DiffAnalyzeAdapterVO> difadapters = new ArrayList<DiffAnalyzeAdapterVO>();
		//首先进行数据的准备工作
		int total = deails.size();
		// Each detail yields exactly one adapter, so the result has one entry per detail, in
		// detail order.
		for(int num = 0;num<total;num++){
			String pk_accsubj = deails.get(num).getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
			// With no relation subjects configured for this subject, the adapter carries only its
			// share and its main item is left unset.
			if(subRelationList==null ||subRelationList.size()==0){
				DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deails.get(num), ratioAmount.get(num), type, strDirection);
				difadapters.add(adpter);
				continue;
			}
			String pk_diff = null;//对应的关系科目		
			// Matching falls through three stages in order: free value, then auxiliary accounting,
			// then the default relation; if all three return null, null is still written into the
			// main item.
			pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deails.get(num), subRelationList, strDirection);
			if(null==pk_diff){//没有找到对应的自由项的关系科目，则需要进行辅助核算的匹配
				pk_diff = DiffAutoAnalyzeUtil.matchAss(deails.get(num), subRelationList, strDirection);
			}
			if(null==pk_diff){//没有找到对应的辅助核算的关系科目，则需要进行缺省的匹配
				pk_diff = DiffAutoAnalyzeUtil.matchDefault(deails.get(num), subRelationList, strDirection);
			}
			DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deails.get(num), ratioAmount.get(num), type, strDirection);
			adpter.setmainitem(pk_diff);//对应的关系科目的主键
			difadapters.add(adpter);
		}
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
		//1当收入科目：贷方取分摊金额，借方取相反数
		if(("cwsr".equals(type)||"yssr".equals(type))&&strDirection.equals("C")){//贷方
			amount = ratioAmount;
		}else if(("cwsr".equals(type)||"yssr".equals(type))&&strDirection.equals("D")){//借方，符号与贷方相反
			amount = UFDouble.ZERO_DBL.sub(ratioAmount);
		}
		//2当费用科目：借方取分摊金额，贷方取相反数
		if(("cwfy".equals(type)||"ysfy".equals(type))&&strDirection.equals("C")){//贷方
			amount = UFDouble.ZERO_DBL.sub(ratioAmount);
		}else if(("cwfy".equals(type)||"ysfy".equals(type))&&strDirection.equals("D")){//借方，符号与贷方相反
			amount = ratioAmount;
		}
		adpter.setAmount(amount);
		return adpter;		
	}


	/**
	 * 求和
	 * @param ratioAmount
	 * @return
	 */
	private UFDouble getSUM(List<UFDouble> ratioAmount){
		// Both a null and an empty list give zero, which is what the last detail's remainder needs
		// when it is the only detail.
		if(ratioAmount == null){
			return UFDouble.ZERO_DBL;
		}
		//算出总的金额
		UFDouble sumAmount = UFDouble.ZERO_DBL;;
		for(UFDouble amount:ratioAmount){
			sumAmount = sumAmount.add(amount);
		}
		return sumAmount;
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
