package nc.vo.gl.cashflowcase.analyze;

import java.util.Vector;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Estimates the cash flow of a voucher: the cash moved by its cash and bank lines flows through
 * the other lines, each to the item its subject flows to, as far as the cash reaches. The line in
 * hand (the marked one) is estimated alone when it is not a cash line, else all others are.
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

	static Vector<CashflowcaseVO> analyze(CfAnalyzeEnvVO env) {
		Vector<CashflowcaseVO> cases = new Vector<CashflowcaseVO>();
		VoucherVO[] lines = env.getVos() == null ? new VoucherVO[0] : env.getVos();
		UFDouble cash = UFDouble.ZERO_DBL;
		VoucherVO marked = null;
		for (VoucherVO l : lines) {
			if (isCash(l))
				cash = cash.add(nz(l.getLocalDebitAmount()).sub(nz(l.getLocalCreditAmount())));
			else if (l.isMainsub())
				marked = l;
		}
		UFDouble left = cash.abs();
		for (VoucherVO l : lines) {
			if (isCash(l) || (marked != null && l != marked) || left.doubleValue() <= 0)
				continue;
			String pk_cashflow = env.getCashflowBySubjcode(l.getAccsubj() == null ? null : l.getAccsubj().getSubjcode());
			UFDouble local = nz(l.getLocalAmount());
			if (pk_cashflow == null || local.doubleValue() == 0)
				continue;
			UFDouble part = local.abs().compareTo(left) > 0 ? left : local.abs();
			double share = part.doubleValue() / local.abs().doubleValue();
			left = left.sub(part);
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
			cases.addElement(c);
		}
		return cases;
	}
}
