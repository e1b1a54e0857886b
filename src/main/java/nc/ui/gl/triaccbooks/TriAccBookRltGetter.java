/*
 * Runs a ledger query on a clone of the given VO through TriAccbooksModelQry. It splits the rows
 * into page keys with TriAccResultGetter.getEfficiencyPagesKeys and returns the keys and rows
 * together in a GlQueryVOContainer.
 */
package nc.ui.gl.triaccbooks;

import java.util.Vector;

import nc.pub.gl.query.GlQueryVOContainer;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

/**
 * <p>一个表单结果获取类，主要是为了把model从视图中分离出来。
 * <b>三栏明细账查询结果获取类 </b> 
 */
public class TriAccBookRltGetter
{
	private TriAccbooksModelSttl ivjMdlSttl = null;
	public GlQueryVOContainer query(GlQueryVO newQryVO) throws Exception{
		
		// The query runs on a clone, but the page keys are computed from the caller's original VO.
		GlQueryVO qryVo = (GlQueryVO) newQryVO.clone();

		GlQueryVOContainer glQryVOCtner = new GlQueryVOContainer();
		TriAccVO[] bvos = null;
		TriAccbooksModelQry billModel = new TriAccbooksModelQry();
		try {
			bvos = billModel.query(qryVo);
		} catch (Exception e) {
			// A failed query is printed and passed on to the caller.
			e.printStackTrace();
			throw e;
		}
		Vector vKeys=TriAccResultGetter.getEfficiencyPagesKeys(newQryVO,bvos);
		int iPages=vKeys.size();
		// When there are no pages the method returns null rather than an empty container, so
		// callers must check for null.
		if(iPages<=0)
			return null;
		glQryVOCtner.setVKeys(vKeys);
		// The cast through Object needs the array to be an IVoAccess[] at run time; otherwise it
		// throws ClassCastException.
		glQryVOCtner.setVos((IVoAccess[]) (Object) bvos);
		return glQryVOCtner;
	}
	private TriAccbooksModelSttl getIvjMdlSttl() {
		if (ivjMdlSttl == null) {
			ivjMdlSttl = new TriAccbooksModelSttl();
		}
		return ivjMdlSttl;
	}

}
