package nc.itf.gl.multibooks;

import nc.vo.pub.BusinessException;

/**
 * Definitions of the multi-column books (the reports part's MultiFormatVO and MultiColFormatVO).
 */
public interface IMultiBooks {
	/** The definitions of the org book (MultiFormatVO[]). */
	<T> T searchByGlorgbook(String pk_glorgbook) throws BusinessException;

	/** Stores column formats (MultiColFormatVO[]); their keys. */
	String[] updateFormat(Object multiColFormatVOs) throws BusinessException;

	/** The column formats of the keys (MultiColFormatVO[]). */
	<T> T getColFormatsByKeys(String[] pks) throws BusinessException;

	/** The stored column formats of a definition (MultiColFormatVO[]), in their order. */
	<T> T getColFormatsByMulticol(String pk_multicol) throws BusinessException;

	/** Copies definitions (MultiFormatVO[]) to the companies. */
	<T> T copy(String[] pk_corps, Object multiFormatVOs) throws BusinessException;

	String insert(Object multiFormatVO) throws BusinessException;

	void update(Object multiFormatVO) throws BusinessException;

	void deletebykey(String pk_multicol) throws BusinessException;

	void removeColFormatbykey(String pk_multicol) throws BusinessException;
}
