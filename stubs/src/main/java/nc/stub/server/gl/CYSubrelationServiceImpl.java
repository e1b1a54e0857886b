/*
 * The server stand-in's implementation of the ledger's ICYSubrelationService: the difference items
 * of subjects, from gl_cysubrelation.
 */
package nc.stub.server.gl;

import nc.itf.gl.pub.ICYSubrelationService;
import nc.stub.server.BeanRows;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.pub.BusinessException;
import u8c.vo.pub.MapList;

public class CYSubrelationServiceImpl implements ICYSubrelationService {
	public MapList<String, CYSubrelationVO> querySubjDiff(String[] pk_accsubjs, String direction) throws BusinessException {
		MapList<String, CYSubrelationVO> m = new MapList<String, CYSubrelationVO>();
		for (int i = 0; pk_accsubjs != null && i < pk_accsubjs.length; i++)
			for (CYSubrelationVO r : BeanRows.list(CYSubrelationVO.class, "select * from gl_cysubrelation where pk_accsubj=?"
					+ " and (direction is null or direction=?) and isnull(dr,0)=0 order by pk_cysubrelation", pk_accsubjs[i], direction))
				m.put(pk_accsubjs[i], r);
		return m;
	}
}
