package nc.vo.gl.multibooks;

import nc.vo.glpub.KeyValueVO;

/**
 * An analysis column of a multi-column book definition: 3 its code, 4 its name, 5 its direction (1 debit, 2 credit, 3 both), 6 its value.
 */
public class AnalysisVO extends KeyValueVO {
	private static final long serialVersionUID = 1L;

	public String getAnalycolCode() {
		return (String) getValue(3);
	}

	public void setAnalycolCode(String code) {
		setValue(3, code);
	}

	public String getAnalycolName() {
		return (String) getValue(4);
	}

	public void setAnalycolName(String name) {
		setValue(4, name);
	}

	public Integer getAnalyOri() {
		return (Integer) getValue(5);
	}

	public void setAnalyOri(Integer ori) {
		setValue(5, ori);
	}

	public String getPk_AnalycolValue() {
		return (String) getValue(6);
	}

	public void setPk_AnalycolValue(String pk) {
		setValue(6, pk);
	}

	/** Takes over every value and the user data of another column. */
	public void copy(AnalysisVO vo) {
		for (int k = 0; k <= 6; k++)
			setValue(k, vo.getValue(k));
		setUserData(vo.getUserData());
	}
}
