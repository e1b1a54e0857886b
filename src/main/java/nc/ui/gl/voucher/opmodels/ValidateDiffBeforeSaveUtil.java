/*
 * Checks a batch of vouchers before saving by comparing a balance total against
 * difference-analysis totals. validate gathers the non-empty detail lines with getDetails and
 * groups them by their subject's checktype with getDetailsGroupByAccount. It then totals groups 0
 * and 1 with countAmount, which calls isGainsLossesAccount and countDiffAmount for each line.
 * countDiffAmount reloads the difference items through queryDiffItems on every call. The
 * subject-type query service is kept in a static field, so every instance shares it.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.fi.pub.Accsubj;
import nc.itf.uap.bd.accsubj.ISubjTypeQry;
import nc.ui.trade.bsdelegate.BusinessDelegator;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class ValidateDiffBeforeSaveUtil {
	/**
	 * Keys into the map built by getDetailsGroupByAccount; they must equal the checktype values
	 * stored on the subject.
	 */
	private static final Integer CW = 0 ;
	private static final Integer YS = 1 ;
	
	/**
	 * DIFF, ACC, SHR and ZHC are the keys that countAmount fills in its totals map.
	 */
	private static final Integer DIFF = 0 ;
	private static final Integer ACC = 1 ;
	private static final Integer SHR = 2 ;
	private static final Integer ZHC = 3 ;
	private static final Integer JFDIFF = 4 ;
	private static final Integer DFDIFF = 5 ;
	
	/**
	 * Set on first use by getQueryService and shared by all instances.
	 */
	private static ISubjTypeQry service;
	
	public static final String PARA = "ZK003";// 参数编码
	public static final String PARA_CHECK = "ZK004";// 不平校验参数编码
	
	
	/**
	 * Returns an empty array when the totals balance; otherwise it returns one failure result for
	 * every voucher in the batch.
	 */
	public OperationResultVO[] validate(List<VoucherVO> vouchers){
		List<OperationResultVO> result = new ArrayList<OperationResultVO>();
		List<DetailVO> detais = getDetails(vouchers) ;
		Map<Integer,List<DetailVO>> map = getDetailsGroupByAccount(detais);
		// A group with no lines comes back as null, and countAmount returns all-zero totals for
		// null, so a missing group counts as zero.
		List<DetailVO> cw_list =  map.get(CW) ;
		List<DetailVO> ys_list =  map.get(YS) ;
		Map<Integer,UFDouble> amount_cw = countAmount(cw_list);
		Map<Integer,UFDouble> amount_ys = countAmount(ys_list);
		
		// The check passes only when group 1 balance + group 0 difference + group 1 difference
		// equals the group 0 balance. For example, 100 + 30 + (-10) = 120 passes only if the group
		// 0 balance is exactly 120, because the doubles are compared with ==.
		boolean diffSame = (amount_ys.get(ACC).add(amount_cw.get(DIFF)).add(amount_ys.get(DIFF))).doubleValue() == amount_cw.get(ACC).doubleValue();
		if(!diffSame){
			// 凭证差异校验不通过
			OperationResultVO rs = null;
			// Every voucher is marked with status 2 and carries itself in m_userIdentical, not
			// just the vouchers whose lines caused the mismatch.
			for(VoucherVO vo:vouchers){
				rs = new OperationResultVO();
				rs.m_intSuccess = 2;
				rs.m_strPK = vo.getPk_voucher();
				rs.m_strDescription = (rs.m_strDescription==null?"":rs.m_strDescription) + "凭证差异校验不通过";
				rs.m_userIdentical = vo;
				result.add(rs);
			}
		}
		
		return result.toArray(new OperationResultVO[0]);
	}
	
	/**
	 * Sums the amounts of all difference entries on the given lines into four buckets chosen by
	 * the prefix of the item's code. For example, an item code of "D0102-03" adds to D0102.
	 * Entries whose code matches none of the four prefixes are dropped, and the map always holds
	 * all four keys.
	 */
	private Map<String, UFDouble> countEveryDiff(List<DetailVO> detais) {
		List<DiffAnalyzeVO> allDiffs = new ArrayList<DiffAnalyzeVO>() ;
		UFDouble D0101 = UFDouble.ZERO_DBL ;
		UFDouble D0102 = UFDouble.ZERO_DBL ;
		UFDouble D0103 = UFDouble.ZERO_DBL ;
		UFDouble D0104 = UFDouble.ZERO_DBL ;
		for(DetailVO detail:detais){
			DiffAnalyzeVO[] diffs = detail.getDiffanalys();
			if(diffs!=null && diffs.length > 0){
				allDiffs.addAll(Arrays.asList(diffs));
			}
		}
		// Returning zeros here avoids querying the difference items when no line has any entries.
		if(allDiffs.size()==0){
			Map<String,UFDouble> retValue = new HashMap<String,UFDouble>();
			retValue.put("D0101", D0101);
			retValue.put("D0102", D0102);
			retValue.put("D0103", D0103);
			retValue.put("D0104", D0104);
			return retValue;
		}	
		Map<String,DiffanalysisVO> realItems = queryDiffItems() ;
		for(DiffAnalyzeVO diff:allDiffs){
			String mainItem = diff.getMainitem() ;
			DiffanalysisVO itemVOs = realItems.get(mainItem) ;
			String itemCode = itemVOs.getVcode() ;
			if(itemCode.startsWith("D0101")){
				D0101 = D0101.add(diff.getAmount());
			}else if(itemCode.startsWith("D0102")){
				D0102 = D0102.add(diff.getAmount());
			}else if(itemCode.startsWith("D0103")){
				D0103 = D0103.add(diff.getAmount());
			}else if(itemCode.startsWith("D0104")){
				D0104 = D0104.add(diff.getAmount());
			}
		}
		Map<String,UFDouble> retValue = new HashMap<String,UFDouble>();
		retValue.put("D0101", D0101);
		retValue.put("D0102", D0102);
		retValue.put("D0103", D0103);
		retValue.put("D0104", D0104);
		return retValue;
	}
	
	/**
	 * 查询差异项目数据
	 * 
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked"})
	private Map<String,DiffanalysisVO> queryDiffItems(){
		// Loads every difference item whose dr is null or 0 and keys it by pk_diffanaly. An empty
		// result throws, but the catch below rewraps that exception, like any other failure, as
		// "error" with the original as its cause.
		BusinessDelegator business = new BusinessDelegator();
		try {
			SuperVO[] treevos = business.queryByCondition(DiffanalysisVO.class, " isnull(dr,0) = 0 ");
			Map<String,DiffanalysisVO> diffMap = new  HashMap<String,DiffanalysisVO>() ;
			if (treevos != null && treevos.length > 0) {
				for (SuperVO treevo : treevos) {
					DiffanalysisVO realTreevo = (DiffanalysisVO) treevo;
					diffMap.put(realTreevo.getPk_diffanaly(), realTreevo) ;
				}
			} else {
				throw new BusinessRuntimeException("差异分析项目查询异常") ;
			}
			return diffMap ;
		} catch (Exception e) {
			throw new BusinessRuntimeException("error",e);
		}
	}
	
	/**
	 * 
	 * 取得分录VO数组
	 * <li>需要：VOUCHER --> DETAIL
	 */
	protected List<DetailVO> getDetails(List<VoucherVO> vouchers){
		// Collects lines in voucher order, then line order.
		List<DetailVO> list = new ArrayList<DetailVO>(); ;
		// Calls clearEmptyDetail on each voucher first, so the caller's voucher objects are
		// changed by this method.
		for(VoucherVO vo:vouchers){
			//清除空行
			vo.clearEmptyDetail();
			if(vo.getDetail() == null || vo.getDetail().size() == 0)
				continue;
			list.addAll(vo.getDetail());
		}
		return list;
	}
	
	/**
	 * 
	 * 内部处理：将分录VO数组按照科目核算类型分组
	 */
	protected Map<Integer,List<DetailVO>> getDetailsGroupByAccount(List<DetailVO> details){
		// Lines with a null subject pk are skipped, and each remaining line needs a subject
		// lookup. A BusinessException is rethrown as a GlBusinessException carrying only its
		// message. Each group keeps the input order of its lines. A null checktype forms its own
		// group, and validate never reads that group.
		Map<Integer,List<DetailVO>> map = new HashMap<Integer,List<DetailVO>>();
		String pk_accountingbook = null ;
		String pk_accasoa = null;
		Integer accproperty = null;
		AccsubjVO account = null;
		for(DetailVO vo:details){
			pk_accountingbook = vo.getPk_glorgbook();
			pk_accasoa = vo.getPk_accsubj();
			if(pk_accasoa == null)
				continue;
			try {
				 account = Accsubj.findByPrimaryKey(pk_accasoa);
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
			accproperty = account.getChecktype();
			
			List<DetailVO> vos = map.get(accproperty);
			if(vos == null){
				vos = new ArrayList<DetailVO>();
			}
			vos.add(vo);
			map.put(accproperty, vos);
		}
	    return map;
	}
	
	/**
	 * 
	 * 内部处理：核算合计
	 * <li>损益类科目按分录本币金额合计，
	 *          收入类和成本费用类科目按分录金额合计
	 *          
	 *          返回：余额合计，差异合计,收入合计,支出合计
	 *          
	 */
	protected Map<Integer,UFDouble> countAmount(List<DetailVO> details){
		// For each line, direction true means debit. ACC sums, for gains-and-losses subjects only,
		// local credit minus local debit. SHR and ZHC add the line amount on either side without
		// netting: SHR for subject codes starting with 4 or 6, ZHC for codes starting with 5 or 7.
		// For example, a credit of 50 on code 6001 adds 50 to SHR, and also adds 50 to ACC if its
		// subject type is gains-and-losses.
		Map<Integer,UFDouble> map = new HashMap<Integer,UFDouble>();
		UFDouble acc_amount = UFDouble.ZERO_DBL;
		UFDouble diff_amount = UFDouble.ZERO_DBL;
		UFDouble shr_amount = UFDouble.ZERO_DBL;
		UFDouble zhc_amount = UFDouble.ZERO_DBL;
		
		DiffAnalyzeVO[] diffs = null;
		if(details != null && details.size() > 0){
			String pk_accountingbook = null ;
			String pk_accasoa = null;
			SubjtypeVO acctypes = null;
			String subjcode = null;
			for(DetailVO vo:details){
				boolean direct = vo.getDirection();
				diffs = vo.getDiffanalys();
				pk_accountingbook = vo.getPk_glorgbook();
				pk_accasoa = vo.getPk_accsubj();
				AccsubjVO account = null ; 
				try {
					// A null subject pk is not filtered out here, unlike in
					// getDetailsGroupByAccount.
					account = Accsubj.findByPrimaryKey(pk_accasoa);
					acctypes = getQueryService().findSubjTypeVosByPrimaryKey(account.getAccsubjParentVO().getPk_subjtype());
					subjcode = account.getSubjcode() ;
				} catch (BusinessException e) {
					throw new GlBusinessException(e.getMessage());
				} 
				//借方
				if(direct){	
					 if(isGainsLossesAccount(account).booleanValue()){
						acc_amount = acc_amount.sub(vo.getLocaldebitamount());
					}
					// 如果是成本费用类或者是收入类科目为借方
					if(subjcode.startsWith("4") || subjcode.startsWith("6")){
						shr_amount = shr_amount.add(vo.getDebitamount());
					}
					if(subjcode.startsWith("5") || subjcode.startsWith("7")){
						zhc_amount = zhc_amount.add(vo.getDebitamount());
					}
				}
				//贷方
				else{
					 if(isGainsLossesAccount(account).booleanValue()){
						acc_amount = acc_amount.add(vo.getLocalcreditamount());
					}
					// 如果是成本费用类或者是收入类科目为贷方
					if(subjcode.startsWith("4") || subjcode.startsWith("6")){
						shr_amount = shr_amount.add(vo.getCreditamount());
					}
					if(subjcode.startsWith("5") || subjcode.startsWith("7")){
						zhc_amount = zhc_amount.add(vo.getCreditamount());
					}
				}
				
				// The signed difference total is added for every line, whatever its direction or
				// subject code.
				diff_amount = diff_amount.add(countDiffAmount(diffs));
				
			}
		}
		map.put(ACC, acc_amount);
		map.put(DIFF,diff_amount);
		map.put(SHR, shr_amount);
		map.put(ZHC, zhc_amount);
		return map;
	}
	
	/**
	 * 
	 * 内部处理：计算差异合计
	 * 
	 * @param diffs
	 * @return
	 */
	protected UFDouble countDiffAmount(DiffAnalyzeVO[] diffs){
		// Entries whose item has dealtype "1" add and those with "2" subtract; for example, 100 of
		// type 1 and 30 of type 2 give 70. Entries with an unknown item or any other dealtype are
		// ignored.
		UFDouble diff_amount = UFDouble.ZERO_DBL;;
		if(diffs == null || diffs.length == 0)
			return diff_amount;
		SuperVO[] treevos = null;
		DiffanalysisVO item = null;
		BusinessDelegator business = new BusinessDelegator();
		// 处理类型为1的差异项目合计加，为2的合计减
		Map<String,DiffanalysisVO> realItems = queryDiffItems() ;
		for(DiffAnalyzeVO vo:diffs){
			String mainitem = vo.getMainitem();
			item = realItems.get(mainitem);
			String dealtype = null;
			if(item != null){
				dealtype = item.getDealtype();
            }
			if(dealtype != null && dealtype.equals("1")){
				diff_amount = diff_amount.add(vo.getAmount());
			}
			else if(dealtype != null && dealtype.equals("2")){
				diff_amount = diff_amount.sub(vo.getAmount());
			}		
		}
		return diff_amount;
	}
	
	/**
	 * 
	 * 内部处理：根据科目的上级类型判断是否为损益类科目
	 */
	protected UFBoolean isGainsLossesAccount(AccsubjVO account){
		// Returns TRUE only when the parent's subject type is found and its typeproperty is "SY".
		// A missing type gives FALSE, and a lookup failure becomes a GlBusinessException.
		SubjtypeVO acctypes = null;
		try {
			acctypes = getQueryService().findSubjTypeVosByPrimaryKey(account.getAccsubjParentVO().getPk_subjtype());
		} catch (BusinessException e) {
			throw new GlBusinessException(e.getMessage());
		}
		if(acctypes == null)
			return UFBoolean.FALSE;
		return "SY".equals(acctypes.getTypeproperty()) ? UFBoolean.TRUE : UFBoolean.FALSE;
	}
	protected static ISubjTypeQry getQueryService() {
		// Looked up through NCLocator on the first call and reused afterwards.
		if (service == null)
			service = (ISubjTypeQry) NCLocator.getInstance().lookup(ISubjTypeQry.class);
		return service;
	}
	
}
