package nc.itf.gl.accbook;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

/**
 * The subject lists of the subject choosers.
 */
public interface ISubjChoose {
	/**
	 * The company's subjects between the codes (null: no bound) and levels, only the last level
	 * when endOnly, outer (table-off) subjects when outSubj, with the extra where part.
	 */
	AccsubjVO[] query(String pk_corp, String subjCode1, String subjCode2, String level1, String level2, boolean endOnly,
			Boolean outSubj, String wherePart) throws BusinessException;
}
