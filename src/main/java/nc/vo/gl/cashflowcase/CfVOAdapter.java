package nc.vo.gl.cashflowcase;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Turns voucher lines and their cash-flow cases into the rows of the cash-flow analysis and
 * back. A line's cases marked cashflowFlag 1 name an attached item; the others a main item.
 */
public class CfVOAdapter {
	/** Cash-flow items by key, filled as they are read. */
	public static HashMap<String, CashflowVO> cashflow_map = new HashMap<String, CashflowVO>();

	/** Cash-flow item names by key, for the dialog's display. */
	public static HashMap<String, String> cashflowname_map = new HashMap<String, String>();

	/** The subjects of the lines being analysed, by key. */
	public static HashMap<String, AccsubjVO> subj_map = new HashMap<String, AccsubjVO>();

	private static final UFDouble ZERO = new UFDouble(0);

	/** The cash-flow item with the key, read from the server once. */
	public static CashflowVO getCashflow(String pk_cashflow) throws Exception {
		if (pk_cashflow == null)
			return null;
		CashflowVO vo = cashflow_map.get(pk_cashflow);
		if (vo == null) {
			CashflowVO example = new CashflowVO();
			example.setPk_cashflow(pk_cashflow);
			CashflowVO[] vos = CFPubProxy.getRemoteCashFlowCase().queryCashflow(example, Boolean.TRUE);
			if (vos != null && vos.length > 0) {
				vo = vos[0];
				cashflow_map.put(pk_cashflow, vo);
				cashflowname_map.put(pk_cashflow, vo.getCfitemname());
			}
		}
		return vo;
	}

	/** A row for the whole line, with no item chosen. */
	public static CashflowForVoucherVO constructUnanalyzedVO(DetailVO detail) {
		CashflowForVoucherVO vo = new CashflowForVoucherVO();
		fillFromDetail(vo, detail);
		return vo;
	}

	private static void fillFromDetail(CashflowForVoucherVO vo, DetailVO detail) {
		boolean debit = detail.getDirection();
		vo.setM_pk_detail(detail.getPk_detail());
		vo.setM_pk_accsubj(detail.getPk_accsubj());
		AccsubjVO subj = subj_map.get(detail.getPk_accsubj());
		vo.setM_subjname(subj == null ? null : subj.getSubjcode() + " " + subj.getSubjname());
		vo.setM_ass(StringUtils.join(detail.getAss(), " "));
		vo.setM_pk_currtype(detail.getPk_currtype());
		vo.setM_detailno(detail.getDetailindex());
		vo.setM_dr(debit ? OrientConst.DEBIT : OrientConst.CREDIT);
		vo.setDebitAmount(nz(detail.getDebitamount()));
		vo.setCreditAmount(nz(detail.getCreditamount()));
		vo.setLocalDebitAmount(nz(detail.getLocaldebitamount()));
		vo.setLocalCreditAmount(nz(detail.getLocalcreditamount()));
		vo.setFracAmount(nz(debit ? detail.getFracdebitamount() : detail.getFraccreditamount()));
		vo.setOccAmount(nz(debit ? detail.getDebitamount() : detail.getCreditamount()));
		vo.setLocalAmount(nz(debit ? detail.getLocaldebitamount() : detail.getLocalcreditamount()));
	}

	private static UFDouble nz(UFDouble d) {
		return d == null ? ZERO : d;
	}

	/**
	 * The line's rows: [0] what is left unanalysed (none when the main items cover the whole
	 * line), [1] one row per cash-flow case.
	 */
	public static Vector[] constructCashflowForVoucherVO(DetailVO detail) {
		Vector<CashflowForVoucherVO> unanalyzed = new Vector<CashflowForVoucherVO>();
		Vector<CashflowForVoucherVO> analyzed = new Vector<CashflowForVoucherVO>();
		CashflowForVoucherVO whole = constructUnanalyzedVO(detail);
		UFDouble occLeft = whole.getOccAmount();
		UFDouble localLeft = whole.getLocalAmount();
		CashflowcaseVO[] cases = detail.getCashFlow();
		for (int i = 0; cases != null && i < cases.length; i++) {
			if (cases[i] == null)
				continue;
			CashflowForVoucherVO row = fromCase(whole, cases[i]);
			analyzed.addElement(row);
			if (row.getPk_cashflow_main() != null) {
				occLeft = occLeft.sub(row.getOccAmount());
				localLeft = localLeft.sub(row.getLocalAmount());
			}
		}
		if (analyzed.isEmpty() || occLeft.doubleValue() != 0 || localLeft.doubleValue() != 0) {
			whole.setOccAmount(occLeft);
			whole.setLocalAmount(localLeft);
			unanalyzed.addElement(whole);
		}
		return new Vector[] { unanalyzed, analyzed };
	}

	private static CashflowForVoucherVO fromCase(CashflowForVoucherVO line, CashflowcaseVO cf) {
		CashflowForVoucherVO row = (CashflowForVoucherVO) line.clone();
		boolean attached = cf.getCashflowFlag() != null && cf.getCashflowFlag().intValue() == 1;
		String name = cf.getCashflowName();
		if (attached) {
			row.setPk_cashflow_ass(cf.getPk_cashflow());
			row.setSubCFItem(name);
		} else {
			row.setPk_cashflow_main(cf.getPk_cashflow());
			row.setMainCfItem(name);
		}
		row.setOccAmount(nz(cf.getMoney()));
		row.setLocalAmount(nz(cf.getMoneymain()));
		row.setFracAmount(nz(cf.getMoneyass()));
		if (cf.getM_pk_currtype() != null)
			row.setM_pk_currtype(cf.getM_pk_currtype());
		return row;
	}

	/** Merges, in place, the rows of one line that name the same items, adding their amounts. */
	public static void mergeCfVoucherVO(Vector<CashflowForVoucherVO> rows) {
		Map<String, CashflowForVoucherVO> seen = new HashMap<String, CashflowForVoucherVO>();
		for (int i = 0; i < rows.size(); i++) {
			CashflowForVoucherVO r = rows.elementAt(i);
			String key = r.getM_pk_detail() + "|" + r.getM_detailno() + "|" + r.getPk_cashflow_main() + "|" + r.getPk_cashflow_ass();
			CashflowForVoucherVO first = seen.get(key);
			if (first == null) {
				seen.put(key, r);
				continue;
			}
			first.setOccAmount(nz(first.getOccAmount()).add(nz(r.getOccAmount())));
			first.setLocalAmount(nz(first.getLocalAmount()).add(nz(r.getLocalAmount())));
			first.setFracAmount(nz(first.getFracAmount()).add(nz(r.getFracAmount())));
			rows.removeElementAt(i--);
		}
	}

	/**
	 * The rows after an estimate gave cases: the lines that got cases are split into one row per
	 * case and what is left unanalysed; the other rows stay as they are.
	 */
	public static CashflowForVoucherVO[] refreshCfVOByCaseVO(CashflowForVoucherVO[] rows, CashflowcaseVO[] cases) {
		Map<String, Vector<CashflowcaseVO>> byDetail = new HashMap<String, Vector<CashflowcaseVO>>();
		for (int i = 0; cases != null && i < cases.length; i++) {
			Vector<CashflowcaseVO> v = byDetail.get(cases[i].getPk_detail());
			if (v == null)
				byDetail.put(cases[i].getPk_detail(), v = new Vector<CashflowcaseVO>());
			v.addElement(cases[i]);
		}
		Vector<CashflowForVoucherVO> left = new Vector<CashflowForVoucherVO>();
		Vector<CashflowForVoucherVO> analyzed = new Vector<CashflowForVoucherVO>();
		for (int i = 0; rows != null && i < rows.length; i++) {
			CashflowForVoucherVO row = rows[i];
			Vector<CashflowcaseVO> v = byDetail.remove(row.getM_pk_detail());
			if (v == null) {
				left.addElement(row);
				continue;
			}
			UFDouble occLeft = nz(row.getOccAmount());
			UFDouble localLeft = nz(row.getLocalAmount());
			for (CashflowcaseVO cf : v) {
				CashflowForVoucherVO r = fromCase(row, cf);
				analyzed.addElement(r);
				if (r.getPk_cashflow_main() != null) {
					occLeft = occLeft.sub(r.getOccAmount());
					localLeft = localLeft.sub(r.getLocalAmount());
				}
			}
			if (occLeft.doubleValue() != 0 || localLeft.doubleValue() != 0) {
				CashflowForVoucherVO rest = (CashflowForVoucherVO) row.clone();
				rest.setOccAmount(occLeft);
				rest.setLocalAmount(localLeft);
				left.addElement(rest);
			}
		}
		mergeCfVoucherVO(analyzed);
		left.addAll(analyzed);
		return left.toArray(new CashflowForVoucherVO[0]);
	}

	/** The lines that have a subject, as the estimate sees them, each with its subject. */
	public static VoucherVO[] transferToVoucherVO(DetailVO[] details, Map<String, AccsubjVO> subjmap) {
		Vector<VoucherVO> v = new Vector<VoucherVO>();
		for (int i = 0; details != null && i < details.length; i++) {
			if (details[i] == null || details[i].getPk_accsubj() == null)
				continue;
			VoucherVO vo = new VoucherVO();
			fillFromDetail(vo, details[i]);
			if (vo.getM_detailno() == null)
				vo.setM_detailno(Integer.valueOf(i + 1));
			vo.setAccsubj(subjmap == null ? subj_map.get(details[i].getPk_accsubj()) : subjmap.get(details[i].getPk_accsubj()));
			v.addElement(vo);
		}
		return v.toArray(new VoucherVO[0]);
	}
}
