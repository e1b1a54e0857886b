/*
 * Adds budget entries that mirror a voucher's financial entries, and computes the amount an entry
 * needs so that its group of entries balances. isNeedAutoPxjz decides whether a voucher still
 * needs budget entries, autoParallelAccounts appends them, and calDetailamount gives the amount an
 * entry needs so that the other entries of its own kind balance. All three classify the subject
 * keys of the voucher's non-null entries through PxjzAccsubjCheckUtil. The class keeps no state
 * between calls.
 */
package nc.pub.gl.voucher.parallel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;
import u8c.vo.pub.MapList;

/**
 * Parallel accounting: a voucher's financial income and expense entries get matching budget
 * entries (income: debit the budget fund balance, credit budget income; expense: debit budget
 * expense, credit the fund balance). Subject kinds come from the subjects' parallel-accounting
 * types: cwsr/cwfy financial income/expense, yssr/ysfy budget income/expense, another "ys" kind
 * the budget fund balance.
 */
public class ParallelAccounts {
	/** ZK001 parameter: no, automatic or prompted parallel accounting. */
	public static final Integer PXJZ_NOT = Integer.valueOf(0);
	public static final Integer PXJZ_AUTO = Integer.valueOf(1);
	public static final Integer PXJZ_TIPS = Integer.valueOf(2);

	/** Check type of a subject: financial or budget. */
	public static final Integer SUBJ_HS_CW = Integer.valueOf(0);
	public static final Integer SUBJ_HS_YS = Integer.valueOf(1);

	/** Accounting kind of a voucher: financial, budget, or both. */
	public static final Integer ACC_VOUCHERTYPE_CW = Integer.valueOf(1);
	public static final Integer ACC_VOUCHERTYPE_YS = Integer.valueOf(2);
	public static final Integer ACC_VOUCHERTYPE_CWYS = Integer.valueOf(3);

	/**
	 * These are the keys of the local debit and credit amounts passed to calDetailamount. Only the
	 * credit key is compared there, so any other key is answered as debit.
	 */
	private static final int LOCAL_DEBIT = 116;
	private static final int LOCAL_CREDIT = 120;

	/** Whether the voucher has financial income or expense entries and no budget entry yet. */
	public boolean isNeedAutoPxjz(VoucherVO voucher) {
		String[] pks = subjects(voucher);
		// A voucher with no subject on any entry needs no budget entries.
		if (pks.length == 0)
			return false;
		Map<String, Boolean> budget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(pks);
		// If one budget subject is already on the voucher, it needs nothing more, whatever its
		// other entries are.
		for (Boolean b : budget.values())
			if (Boolean.TRUE.equals(b))
				return false;
		MapList<String, String> kinds = PxjzAccsubjCheckUtil.querytypeAccsubj(pks);
		// The kinds map can answer null for a kind no subject has, so each list is checked for
		// null before isEmpty.
		return kinds.get("cwsr") != null && !kinds.get("cwsr").isEmpty() || kinds.get("cwfy") != null && !kinds.get("cwfy").isEmpty();
	}

	/** The voucher with the budget entries of its financial income and expense entries added. */
	public VoucherVO autoParallelAccounts(VoucherVO voucher) throws Exception {
		DetailVO[] details = voucher.getDetails();
		MapList<String, String> kinds = PxjzAccsubjCheckUtil.querytypeAccsubj(subjects(voucher));
		List<String> income = nonNull(kinds.get("cwsr")), expense = nonNull(kinds.get("cwfy"));
		// All subjects of the voucher's org book are loaded so that the budget subjects can be
		// found, even though the voucher does not use them yet.
		AccsubjVO[] bookSubjs = AccsubjBookBO_Client.query(voucher.getPk_glorgbook(), null, null, null, null, null, Boolean.TRUE,
				Boolean.TRUE, null, null, null);
		String[] bookPks = new String[bookSubjs.length];
		for (int i = 0; i < bookSubjs.length; i++)
			bookPks[i] = bookSubjs[i].getPk_accsubj();
		MapList<String, String> bookKinds = PxjzAccsubjCheckUtil.querytypeAccsubj(bookPks);
		AccsubjVO ysIncome = first(bookSubjs, bookKinds, "yssr"), ysExpense = first(bookSubjs, bookKinds, "ysfy");
		AccsubjVO fund = null;
		// The fund balance is the subject picked by first for the first other kind starting with
		// ys that yields one, in the order the kinds map gives its keys.
		for (String kind : bookKinds.keySet())
			if (fund == null && kind.startsWith("ys") && !kind.equals("yssr") && !kind.equals("ysfy"))
				fund = first(bookSubjs, bookKinds, kind);
		List<DetailVO> added = new ArrayList<DetailVO>();
		for (int i = 0; details != null && i < details.length; i++) {
			DetailVO d = details[i];
			boolean in = income.contains(d.getPk_accsubj()), out = expense.contains(d.getPk_accsubj());
			if (!in && !out)
				continue;
			// An income entry needs the fund balance and budget income subjects, and an expense
			// entry needs the fund balance and budget expense. If either is missing, the call
			// throws before the voucher is changed, because the new entries are only added after
			// this loop.
			if (fund == null || (in ? ysIncome : ysExpense) == null)
				throw new GlBusinessException("no budget subject for parallel accounting of "
						+ AccsubjDataCache.getInstance().getAccsubjVOByPK(d.getPk_accsubj()).getSubjcode());
			// Both nets are credit minus debit. An income credit of 100 gives 100. An expense
			// debit of 50 gives -50, which is negated below to 50, so a normal entry of either
			// kind yields a positive amount.
			UFDouble local = net(d.getLocalcreditamount(), d.getLocaldebitamount());
			UFDouble amount = net(d.getCreditamount(), d.getDebitamount());
			if (out) {
				local = local.negate();
				amount = amount.negate();
			}
			// Each matched entry yields a pair of entries with the same amount and local amount.
			// For income, the fund balance is debited and budget income credited. For expense,
			// budget expense is debited and the fund balance credited.
			added.add(entry(d, in ? fund : ysExpense, true, amount, local));
			added.add(entry(d, in ? ysIncome : fund, false, amount, local));
		}
		// New entries are numbered on from the count of the existing ones, so with 4 entries the
		// first pair becomes 5 and 6.
		int index = details == null ? 0 : details.length;
		for (DetailVO d : added) {
			d.setDetailindex(Integer.valueOf(++index));
			voucher.addDetail(d);
		}
		return voucher;
	}

	/** The local amount (debit key 116, credit key 120) that balances the entry's kind of entries. */
	public UFDouble calDetailamount(VoucherVO voucher, Integer detailindex, int key) {
		DetailVO[] details = voucher.getDetails();
		String[] pks = subjects(voucher);
		Map<String, Boolean> budget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(pks);
		DetailVO self = null;
		for (int i = 0; details != null && i < details.length; i++)
			if (detailindex != null && detailindex.equals(details[i].getDetailindex()))
				self = details[i];
		// The entry is found by its detail index, and the last match wins. When none matches, it
		// is treated as financial and every financial entry is counted.
		boolean selfBudget = self != null && Boolean.TRUE.equals(budget.get(self.getPk_accsubj()));
		UFDouble debit = UFDouble.ZERO_DBL, credit = UFDouble.ZERO_DBL;
		for (int i = 0; details != null && i < details.length; i++) {
			DetailVO d = details[i];
			// Only the other entries on the same side of the financial and budget split are
			// summed, so the two groups balance separately.
			if (d == self || Boolean.TRUE.equals(budget.get(d.getPk_accsubj())) != selfBudget)
				continue;
			debit = debit.add(zero(d.getLocaldebitamount()));
			credit = credit.add(zero(d.getLocalcreditamount()));
		}
		// With the others at debit 300 and credit 100, key 120 gives 200, the credit that balances
		// them; the debit key gives -200.
		return key == LOCAL_CREDIT ? debit.sub(credit) : credit.sub(debit);
	}

	/**
	 * The new entry is a copy of the source entry and keeps its other fields. Its key is cleared
	 * so it is stored as a new row, quantities and fractional amounts are zeroed, and the amount
	 * goes on one side only.
	 */
	private static DetailVO entry(DetailVO from, AccsubjVO subj, boolean debit, UFDouble amount, UFDouble local) {
		DetailVO e = (DetailVO) from.clone();
		e.setPk_detail(null);
		e.setPk_accsubj(subj.getPk_accsubj());
		e.setAccsubjcode(subj.getSubjcode());
		e.setAccsubjname(subj.getSubjname());
		e.setDebitquantity(UFDouble.ZERO_DBL);
		e.setCreditquantity(UFDouble.ZERO_DBL);
		e.setFracdebitamount(UFDouble.ZERO_DBL);
		e.setFraccreditamount(UFDouble.ZERO_DBL);
		e.setDebitamount(debit ? amount : UFDouble.ZERO_DBL);
		e.setLocaldebitamount(debit ? local : UFDouble.ZERO_DBL);
		e.setCreditamount(debit ? UFDouble.ZERO_DBL : amount);
		e.setLocalcreditamount(debit ? UFDouble.ZERO_DBL : local);
		return e;
	}

	/**
	 * Returns the first subject, in array order, of the given kind whose end flag is unset or
	 * true, or null when there is none.
	 */
	private static AccsubjVO first(AccsubjVO[] subjs, MapList<String, String> kinds, String kind) {
		List<String> pks = nonNull(kinds.get(kind));
		for (int i = 0; i < subjs.length; i++)
			if (pks.contains(subjs[i].getPk_accsubj()) && (subjs[i].getEndflag() == null || subjs[i].getEndflag().booleanValue()))
				return subjs[i];
		return null;
	}

	/**
	 * Returns subject keys in entry order. Null entries and entries without a subject are left
	 * out, and duplicates stay.
	 */
	private static String[] subjects(VoucherVO voucher) {
		List<String> pks = new ArrayList<String>();
		DetailVO[] details = voucher.getDetails();
		for (int i = 0; details != null && i < details.length; i++)
			if (details[i] != null && details[i].getPk_accsubj() != null)
				pks.add(details[i].getPk_accsubj());
		return pks.toArray(new String[0]);
	}

	private static List<String> nonNull(List<String> l) {
		return l == null ? new ArrayList<String>() : l;
	}

	private static UFDouble zero(UFDouble d) {
		return d == null ? UFDouble.ZERO_DBL : d;
	}

	/**
	 * Returns plus minus minus, with a null side counted as zero.
	 */
	private static UFDouble net(UFDouble plus, UFDouble minus) {
		return zero(plus).sub(zero(minus));
	}
}
