package nc.ui.gl.formulaexecute;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;

/**
 * Subject rules of the books' queries.
 */
public class GLAccsubjTool {
	/**
	 * Whether the subject pk_subj is the subject pk_qrySubj or one of its lower subjects (its code
	 * begins with the other's code).
	 */
	public static boolean isAccsubjMatch(String pk_subj, String pk_qrySubj) {
		if (pk_subj == null || pk_qrySubj == null)
			return false;
		if (pk_subj.equals(pk_qrySubj))
			return true;
		AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
		AccsubjVO qrySubj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_qrySubj);
		return subj != null && qrySubj != null && subj.getSubjcode() != null && qrySubj.getSubjcode() != null
				&& subj.getSubjcode().startsWith(qrySubj.getSubjcode());
	}
}
