package nc.vo.gl.detailbooks;

import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;

/**
 * The data of a detail book in one answer: opening balances (one array per opening group), the
 * year's occurrence before the range (accOccurYear), the month's occurrence before a start date
 * (accOccurPeriod), the entries of the range (one array per query) and the assistant
 * combinations (glAssVo) their assids stand for.
 */
public class DetailResultVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public GlBalanceVO[][] inits;
	public GlBalanceVO[] accOccurYear;
	public GlBalanceVO[] accOccurPeriod;
	public GlDetailVO[][] details;
	public GlAssVO[] glAssVo;
}
