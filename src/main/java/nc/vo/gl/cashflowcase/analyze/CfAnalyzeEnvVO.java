package nc.vo.gl.cashflowcase.analyze;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;

/**
 * The environment of a cash-flow estimate: the lines of the voucher (each with its subject, the
 * marked one the line in hand), the cash-flow items and the items the subjects flow to.
 */
public class CfAnalyzeEnvVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String analyzeType;
	private String pk_corp;
	private String m_pk_glorgbook;
	private VoucherVO[] vos;
	private CashflowVO[] cashflows;
	/** Subject code to cash-flow item, in code order. */
	private final Map<String, String> subRelation = new LinkedHashMap<String, String>();
	/** Whether a subject without a relation of its own takes that of its upper subject. */
	private boolean subflag;
	private ICfAnalyzeContainer container;

	public void setAnalyzeType(String analyzeType) {
		this.analyzeType = analyzeType;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getM_pk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setM_pk_glorgbook(String m_pk_glorgbook) {
		this.m_pk_glorgbook = m_pk_glorgbook;
	}

	public VoucherVO[] getVos() {
		return vos;
	}

	public void setVos(VoucherVO[] vos) {
		this.vos = vos;
	}

	public CashflowVO[] getCashflows() {
		return cashflows;
	}

	public void setCashflows(CashflowVO[] cashflows) {
		this.cashflows = cashflows;
	}

	public void fillSubRelation(SubrelationVO[] relations) {
		subRelation.clear();
		for (int i = 0; relations != null && i < relations.length; i++)
			if (relations[i].getSubjcode() != null)
				subRelation.put(relations[i].getSubjcode(), relations[i].getPk_cashflow());
	}

	/** The item the subject of that code flows to: its own relation, else (with subflag) its nearest upper subject's. */
	public String getCashflowBySubjcode(String subjcode) {
		if (subjcode == null)
			return null;
		if (subRelation.containsKey(subjcode) || !subflag)
			return subRelation.get(subjcode);
		String best = null;
		for (String code : subRelation.keySet())
			if (subjcode.startsWith(code) && (best == null || code.length() > best.length()))
				best = code;
		return best == null ? null : subRelation.get(best);
	}

	public void setSubflag(boolean subflag) {
		this.subflag = subflag;
	}

	public void setContainer(ICfAnalyzeContainer container) {
		this.container = container;
	}
}
