package nc.itf.gl.pub;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.BusinessException;

/**
 * The ledger's assistant values (gl_freevalue): an assistant id stands for one combination of
 * assistant types and their values.
 */
public interface IFreevaluePub {
	/** The combinations of those ids (of the company, or of any when null). */
	GlAssVO[] queryAllByIDs(String[] assids, String pk_corp) throws BusinessException;

	/** The items of that id. */
	AssVO[] queryAssvosByid(String assid) throws BusinessException;

	/** The id of exactly those values; a new one is stored when none is and create is true. */
	String getAssID(AssVO[] assvos, Boolean create) throws BusinessException;

	/** The ids whose values include all those given (an item without a value matches any value). */
	String[] getAssIDs(AssVO[] assvos) throws BusinessException;
}
