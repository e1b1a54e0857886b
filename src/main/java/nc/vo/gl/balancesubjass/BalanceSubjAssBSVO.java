package nc.vo.gl.balancesubjass;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.KeyValueVO;

/**
 * One row of a subject-assistant balance, read and written by column key; key 0 holds its assistant values.
 */
public class BalanceSubjAssBSVO extends KeyValueVO {
	private static final long serialVersionUID = 1L;

	public AssVO[] getAssVOs() {
		return (AssVO[]) getValue(0);
	}

	public void setAssVOs(AssVO[] value) {
		setValue(0, value);
	}

	public String getM_pk_oppositesubj() {
		return (String) getValue(5);
	}

	public void setM_pk_oppositesubj(String value) {
		setValue(5, value);
	}

	public String getPk_glorgbook() {
		return (String) getValue(77);
	}

	public void setPk_glorgbook(String value) {
		setValue(77, value);
	}

	public String getpk_corp() {
		return (String) getValue(43);
	}
}
