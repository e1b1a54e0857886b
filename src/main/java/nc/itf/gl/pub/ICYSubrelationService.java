package nc.itf.gl.pub;

import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.pub.BusinessException;
import u8c.vo.pub.MapList;

/**
 * The difference items the lines of subjects go to.
 */
public interface ICYSubrelationService {
	/** The relations of those subjects in the direction ("D"/"C"), by subject. */
	MapList<String, CYSubrelationVO> querySubjDiff(String[] pk_accsubjs, String direction) throws BusinessException;
}
