package nc.itf.gl.accbook;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * The model behind a book: answers the rows of a query; it may ask the book's list for more
 * (addBillInfo).
 */
public interface IBillModel {
	void addBillInfo(IBillInfo info);

	Object dealQuery(GlQueryVO query) throws Exception;
}
