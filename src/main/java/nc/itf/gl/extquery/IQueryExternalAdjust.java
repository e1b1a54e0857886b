package nc.itf.gl.extquery;

import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;

/**
 * A book's query result handed to an outside adjustment: the result is read, changed and put
 * back, and the book shows the adjusted rows.
 */
public interface IQueryExternalAdjust {
	Object[] getQueryContext();

	ValueObject[] getQueryResult();

	IVoAccess[] getQueryResultIAccess();

	void setQueryResult(ValueObject[] adjustResult);

	void setQueryResult(IVoAccess[] adjustResult);

	void setQueryVO();

	GlQueryVO getQueryVO();
}
