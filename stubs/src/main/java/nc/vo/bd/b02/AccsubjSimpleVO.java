/*
 * Stand-in for the platform's AccsubjSimpleVO: the key, code, name and org book of an accounting
 * subject, as the subject lists of several org books carry them.
 */
package nc.vo.bd.b02;

public class AccsubjSimpleVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private String pk_accsubj;
	private String subjcode;
	private String subjname;
	private String pk_glorgbook;

	public AccsubjSimpleVO(AccsubjVO vo) {
		pk_accsubj = vo.getPk_accsubj();
		subjcode = vo.getSubjcode();
		subjname = vo.getSubjname();
		pk_glorgbook = vo.getPk_glorgbook();
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public String getSubjname() {
		return subjname;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}
}
