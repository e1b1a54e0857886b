package nc.vo.gl.cashflowcase.analyze;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.gl.sysparam.SystemParamConfig;
import nc.vo.pub.lang.UFDouble;

/**
 * Estimates the cash flow of a voucher: the cash moved by its cash and bank lines flows to the
 * items the subjects of its other lines flow to.
 */
public class CashflowAnalyzeExecutor {
	private final ICfAnalyzeContainer container;
	private final IAnalyzeAction action;
	private final boolean showResult;

	/** With showResult the action takes the cases; else they are only answered. */
	public CashflowAnalyzeExecutor(ICfAnalyzeContainer container, IAnalyzeAction action, boolean showResult) {
		this.container = container;
		this.action = action;
		this.showResult = showResult;
	}

	public Vector<CashflowcaseVO> execute() {
		if (!action.beforeAnalyze())
			return null;
		CfAnalyzeEnvVO env = container.getCfAnalyzeEnvVO();
		Vector<CashflowcaseVO> cases = env == null ? new Vector<CashflowcaseVO>() : analyze(env);
		if (showResult)
			action.afterAnalyze(cases);
		return cases;
	}

	private static boolean isCash(VoucherVO line) {
		return line.getAccsubj() != null && line.getAccsubj().getCashbankflag() != null && line.getAccsubj().getCashbankflag().intValue() > 0;
	}

	private static UFDouble nz(UFDouble d) {
		return d == null ? UFDouble.ZERO_DBL : d;
	}

	/**
	 * The cases: where cash and bank lines may carry items (the ledger parameter), each of them
	 * (or the marked one) takes the items of the other lines' subjects, as far as those lines'
	 * amounts reach; else each other line (or the marked one) takes its own subject's item, as
	 * far as the cash moved reaches.
	 */
	static Vector<CashflowcaseVO> analyze(CfAnalyzeEnvVO env) {
		Vector<CashflowcaseVO> cases = new Vector<CashflowcaseVO>();
		VoucherVO[] lines = env.getVos() == null ? new VoucherVO[0] : env.getVos();
		boolean onCash = SystemParamConfig.getInstance().isCfsubjPermitted();
		List<VoucherVO> carriers = new ArrayList<VoucherVO>();
		List<VoucherVO> others = new ArrayList<VoucherVO>();
		UFDouble cash = UFDouble.ZERO_DBL;
		for (VoucherVO l : lines) {
			if (isCash(l))
				cash = cash.add(nz(l.getLocalDebitAmount()).sub(nz(l.getLocalCreditAmount())));
			if (isCash(l) == onCash)
				carriers.add(l);
			else
				others.add(l);
		}
		if (cash.doubleValue() == 0)
			return cases;
		for (VoucherVO l : carriers)
			if (l.isMainsub()) {
				carriers.clear();
				carriers.add(l);
				break;
			}
		UFDouble cashLeft = cash.abs();
		Map<VoucherVO, UFDouble> othersLeft = new HashMap<VoucherVO, UFDouble>();
		for (VoucherVO o : others)
			othersLeft.put(o, nz(o.getLocalAmount()).abs());
		for (VoucherVO c : carriers) {
			UFDouble left = onCash ? nz(c.getLocalAmount()).abs() : cashLeft;
			for (VoucherVO from : onCash ? others : Collections.singletonList(c)) {
				String pk_cashflow = env.getCashflowBySubjcode(from.getAccsubj() == null ? null : from.getAccsubj().getSubjcode());
				UFDouble avail = onCash ? othersLeft.get(from) : nz(c.getLocalAmount()).abs();
				if (pk_cashflow == null || left.doubleValue() <= 0 || avail.doubleValue() <= 0)
					continue;
				UFDouble part = avail.compareTo(left) > 0 ? left : avail;
				left = left.sub(part);
				if (onCash)
					othersLeft.put(from, avail.sub(part));
				else
					cashLeft = left;
				cases.addElement(newCase(env, c, pk_cashflow, part));
			}
		}
		return cases;
	}

	/** The case of that part (local amount) of the line going to the item. */
	private static CashflowcaseVO newCase(CfAnalyzeEnvVO env, VoucherVO l, String pk_cashflow, UFDouble part) {
		double share = part.doubleValue() / nz(l.getLocalAmount()).abs().doubleValue();
		CashflowcaseVO c = new CashflowcaseVO();
		c.setPk_detail(l.getM_pk_detail());
		c.setPk_cashflow(pk_cashflow);
		c.setPk_corp(env.getPk_corp());
		c.setPk_glorgbook(env.getM_pk_glorgbook());
		c.setM_pk_currtype(l.getM_pk_currtype());
		c.setMoney(nz(l.getOccAmount()).multiply(share));
		c.setMoneymain(part);
		c.setMoneyass(nz(l.getFracAmount()).multiply(share));
		c.setFlag(1);
		c.setAccsubjFlag(0);
		c.setCashflowFlag(0);
		for (int i = 0; env.getCashflows() != null && i < env.getCashflows().length; i++) {
			CashflowVO item = env.getCashflows()[i];
			if (pk_cashflow.equals(item.getPk_cashflow())) {
				c.setCashflowcode(item.getCfitemcode());
				c.setCashflowName(item.getCfitemname());
				c.setCashflowFlag(item.getItemflag() == null || item.getItemflag().equals("0") ? 0 : 1);
			}
		}
		return c;
	}
}
