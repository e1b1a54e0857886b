/*
 * Produces one difference-analysis row per voucher line, keeping each line's own amount. Each of
 * the four typed line lists is handled on its own. Its lines are split by direction, and the
 * subject relations for each direction are queried from ICYSubrelationService. Each line gets an
 * adapter with a signed local amount and a difference item. That item is matched first by free
 * value, then by assist, then by default. The rows are joined in the order cwsr, yssr, cwfy, ysfy.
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
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import u8c.vo.pub.MapList;

/**
 * 各分录单独分析直接计入各分录
 *
 */
public class EveryDetailAnalyze extends AbstractDiffAnalyze{

	private DiffAnalyzeAdapterVO[] unitDiffAnalyzeAdapterVOs(List<DetailVO> deails,String type){
		// A null or empty list gives null, which getAnalyzeResult counts as no rows.
		if(null == deails || deails.size()==0) return null;
		// Each detail's own direction is used: true gives "D", false gives "C". Debit and credit
		// details are queried and signed separately.
		List<DetailVO> debitDeails = new ArrayList<DetailVO>();
		List<DetailVO> creditDeails = new ArrayList<DetailVO>();
		for(DetailVO deail:deails){
			if(deail.getDirection()) debitDeails.add(deail);
			else creditDeails.add(deail);
		}
		ICYSubrelationService service = (ICYSubrelationService) NCLocator.getInstance().lookup(ICYSubrelationService.class);
		try {
			List<DiffAnalyzeAdapterVO> result = new ArrayList<DiffAnalyzeAdapterVO>();
			for(String strDirection : new String[]{"D","C"}){
				List<DetailVO> group = "D".equals(strDirection) ? debitDeails : creditDeails;
				// An empty direction is skipped, so the service is never queried with an empty
				// subject array.
				if(group.isEmpty()) continue;
				String[] pk_accsubjs = getPk_accsubjs(group);
				// The relations are keyed by subject pk, which getDiffAnalyzeAdapters uses to look
				// up each line.
				MapList<String, CYSubrelationVO> subRelations = service.querySubjDiff(pk_accsubjs, strDirection);
				DiffAnalyzeAdapterVO[] adapters = getDiffAnalyzeAdapters(group, type, strDirection, subRelations);
				// A null for one direction discards the whole type, including rows already built
				// for the other direction.
				if(adapters == null) return null;
				result.addAll(Arrays.asList(adapters));
			}
			return result.toArray(new DiffAnalyzeAdapterVO[0]);
		} catch (BusinessException e) {
			// A failed query drops the whole group, with a warning, and getAnalyzeResult treats it as empty.
			MessageDialog.showWarningDlg(this.getButtonui(), "提示", "查询差异关系科目失败，这些分录未生成差异分析结果：" + e.getMessage());
			return null;
		}
	}

	private DiffAnalyzeAdapterVO[] getDiffAnalyzeAdapters(List<DetailVO> deails, String type, String strDirection,
			MapList<String, CYSubrelationVO> subRelations) {
		if(null == deails || deails.size()==0) return null;
		List<DiffAnalyzeAdapterVO> difadapters = new ArrayList<DiffAnalyzeAdapterVO>();
		// A null map gives null, but an empty map gives every line a row with no difference item.
		if(subRelations==null){
			return null;
		}
		for(DetailVO deail:deails){
			String pk_accsubj = deail.getPk_accsubj();
			List<CYSubrelationVO> subRelationList = subRelations.get(pk_accsubj);
			if(subRelationList==null||subRelationList.size()==0){
				//没有对应的预算科目，则分录不指定差异项
				DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, type, strDirection);
				difadapters.add(adpter);
				continue;
			}
			String pk_diff = null;
			// The first non-null match wins, and pk_diff stays null when all three fail.
			pk_diff = DiffAutoAnalyzeUtil.matchFreevalueid(deail, subRelationList, strDirection);
			if(null==pk_diff){
				pk_diff = DiffAutoAnalyzeUtil.matchAss(deail, subRelationList, strDirection);
			}
			if(null==pk_diff){
				pk_diff = DiffAutoAnalyzeUtil.matchDefault(deail, subRelationList, strDirection);
			}
			DiffAnalyzeAdapterVO adpter = getDiffAnalyzeAdapterVOByDetail(deail, type, strDirection);
			adpter.setmainitem(pk_diff);
			difadapters.add(adpter);
		}
		
		return difadapters.toArray(new DiffAnalyzeAdapterVO[0]);
	}

	private DiffAnalyzeAdapterVO getDiffAnalyzeAdapterVOByDetail(DetailVO deail, String type,
			String strDirection) {
		DiffAnalyzeAdapterVO adpter = DiffAnalyzeUtils.convertToDiff(deail);
		// Income credits and expense debits are positive, and the other two cases are negated. For
		// example, cwsr credit 100 gives 100, cwsr debit 100 gives -100, cwfy debit 100 gives 100
		// and cwfy credit 100 gives -100. Any other type string leaves zero.
		UFDouble amount = UFDouble.ZERO_DBL;
		if(("cwsr".equals(type)||"yssr".equals(type)) && strDirection.equals("C")){
			amount = deail.getLocalcreditamount();
		}else if(("cwsr".equals(type)||"yssr".equals(type)) && strDirection.equals("D")){
			amount = UFDouble.ZERO_DBL.sub(deail.getLocaldebitamount());
		}
		if(("cwfy".equals(type)||"ysfy".equals(type)) && strDirection.equals("C")){
			amount = UFDouble.ZERO_DBL.sub(deail.getLocalcreditamount());
		}else if(("cwfy".equals(type)||"ysfy".equals(type)) && strDirection.equals("D")){
			amount = deail.getLocaldebitamount();
		}
		adpter.setAmount(amount);
		return adpter;
	}

	private String[] getPk_accsubjs(List<DetailVO> deails) {
		if(null == deails || deails.size()==0) return null;
		// The set removes repeated subjects, and its order is unspecified.
		Set<String> pk_accsubjs = new HashSet<String>();
		for(DetailVO deail:deails){
			pk_accsubjs.add(deail.getPk_accsubj());
		}
		return pk_accsubjs.toArray(new String[0]);
	}

	@Override
	public DiffAnalyzeAdapterVO[] getAnalyzeResult(List<DetailVO> incomeCWDeails, List<DetailVO> incomeYSDeails,
			List<DetailVO> outcomeCWDeails, List<DetailVO> outcomeYSDeails) {
		String cwsr = "cwsr";
        String cwfy = "cwfy";
        String yssr = "yssr";
        String ysfy = "ysfy";
        DiffAnalyzeAdapterVO[] cwsrAdapters = this.unitDiffAnalyzeAdapterVOs(incomeCWDeails, cwsr);
        DiffAnalyzeAdapterVO[] yssrAdapters = this.unitDiffAnalyzeAdapterVOs(incomeYSDeails, yssr);
        DiffAnalyzeAdapterVO[] cwfyAdapters = this.unitDiffAnalyzeAdapterVOs(outcomeCWDeails, cwfy);
        DiffAnalyzeAdapterVO[] ysfyAdapters = this.unitDiffAnalyzeAdapterVOs(outcomeYSDeails, ysfy);
        // Null groups become empty lists, so the result is never null but may be empty, and the
        // group order is fixed.
        List<DiffAnalyzeAdapterVO> cwsrList = cwsrAdapters != null ? Arrays.asList(cwsrAdapters)
        		:new ArrayList<DiffAnalyzeAdapterVO>(1);
        List<DiffAnalyzeAdapterVO> yssrList = yssrAdapters != null ? Arrays.asList(yssrAdapters)
        		:new ArrayList<DiffAnalyzeAdapterVO>(1);
        List<DiffAnalyzeAdapterVO> cwfyList = cwfyAdapters != null ? Arrays.asList(cwfyAdapters)
        		:new ArrayList<DiffAnalyzeAdapterVO>(1);
        List<DiffAnalyzeAdapterVO> ysfyList = ysfyAdapters != null ? Arrays.asList(ysfyAdapters)
        		:new ArrayList<DiffAnalyzeAdapterVO>(1);
        List<DiffAnalyzeAdapterVO> allList = new ArrayList<DiffAnalyzeAdapterVO>();
        allList.addAll(cwsrList);
        allList.addAll(yssrList);
        allList.addAll(cwfyList);
        allList.addAll(ysfyList);
		return allList.toArray(new DiffAnalyzeAdapterVO[0]);
	}

}
