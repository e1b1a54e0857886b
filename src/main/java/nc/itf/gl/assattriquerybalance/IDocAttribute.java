package nc.itf.gl.assattriquerybalance;

import java.util.HashMap;

import nc.vo.glcom.balance.AssAttributeVO;

/**
 * The attributes of assistant documents that queries may narrow on.
 */
public interface IDocAttribute {
	/** The visible attributes of each of the kinds of document (pk_bdinfo to its attributes) in a company. */
	HashMap<String, AssAttributeVO[]> findVisibleAttrsByDocsAndCorp(String[] pks_bdinfo, String pk_corp) throws Exception;

	/** The value of the attribute (its query name) of each of the documents that has one (document key to value). */
	HashMap<String, String> findAttrValues(String[] pks_doc, String queryName) throws Exception;
}
