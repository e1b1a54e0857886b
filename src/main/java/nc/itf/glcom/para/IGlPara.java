package nc.itf.glcom.para;

import nc.vo.pub.BusinessException;

/**
 * The ledger's parameters of an org book or company, as the server keeps them.
 */
public interface IGlPara {
	/** The digits of quantities. */
	Integer getQuantityDigit(String pk) throws BusinessException;

	/** How subjects are shown: 0 the subject's own name, else its full name with its parents'. */
	Integer getSubjDispNameStyle(String pk_corp) throws BusinessException;

	/** The code levels of the inventory classes (e.g. {2, 2, 2}); null when not set. */
	int[] getCunhuoTypeCode(String pk_glorgbook) throws BusinessException;

	/** The code levels of the asset types; null when not set. */
	int[] getAssetTypeScheme(String pk_glorgbook) throws BusinessException;
}
