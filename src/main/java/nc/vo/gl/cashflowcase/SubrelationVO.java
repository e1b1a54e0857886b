package nc.vo.gl.cashflowcase;

import nc.vo.pub.SuperVO;

/**
 * The relation of a subject to a cash-flow item of an org book: lines on the subject flow to the
 * item.
 */
public class SubrelationVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_subrelation;
	private String pk_glorgbook;
	private String pk_accsubj;
	private String subjcode;
	private String pk_cashflow;

	public String getPk_subrelation() {
		return pk_subrelation;
	}

	public void setPk_subrelation(String pk_subrelation) {
		this.pk_subrelation = pk_subrelation;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}
}
