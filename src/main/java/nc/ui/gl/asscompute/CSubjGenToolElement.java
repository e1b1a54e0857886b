/*
 * Splits subject codes into levels by treating each code as consecutive segments whose lengths
 * come from m_iLevel. That scheme is the orgbook's level scheme, or {4, 2, 2, 2} when no orgbook
 * is set. A generation is a number of leading segments. Prefixes, the generation a code reaches,
 * and the generation where two codes diverge are all found by summing segment lengths. Setting the
 * orgbook or the corporation reloads the scheme, while setSubjScheme replaces it directly.
 */
package nc.ui.gl.asscompute;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.glcom.inteltool.IGenToolElement;

/**
 * 功能：科目生成工具
 */
public class CSubjGenToolElement implements IGenToolElement {
	private String pk_corp = null;

	private String pk_glorgbook = null;

	private int[] m_iLevel = null;

	/**
	 * CSubjGenToolElement 构造子注解。
	 */
	public CSubjGenToolElement() {
		super();
		try {
			setPk_glorgbook(pk_glorgbook);
			m_iLevel = getSubjLevel(pk_glorgbook);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * CSubjGenToolElement 构造子注解。
	 * 
	 * @param pk_orgbook
	 *            java.lang.String
	 */
	public CSubjGenToolElement(String pk_orgbook) {
		super();

		try {
			setPk_glorgbook(pk_orgbook);
			m_iLevel = getSubjLevel(pk_glorgbook);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param vo
	 *            java.lang.Object
	 * @param iGen
	 *            int
	 * @return java.lang.Object
	 */
	public Object getKeysAccordingGens(Object vo, int iGen) throws Exception {
		String key = (String) vo;
		
		int iLength = 0;
		// With {4, 2, 2, 2}, key "10010203" and iGen 2 sum to 6 and give "100102". The loop stops
		// early once the sum equals the key's length, so a short key is returned whole.
		for (int i = 0; i < iGen && i < m_iLevel.length; i++) {
			iLength += m_iLevel[i];
			if (key.length() == iLength)
				break;
		}
		if(key.equals("10101"))
			Logger.debug(key);
		key = key.substring(0, iLength);
		return (Object) key;
	}

	/**
	 * @return int
	 * @param iCurrentGen
	 *            int
	 */
	public int getPreGen(int iCurrentGen) {
		return iCurrentGen - 1;
	}

	/**
	 * @param objSimilar1
	 *            java.lang.Object
	 * @param objSimilar2
	 *            java.lang.Object
	 * @return int
	 */
	public int getSimilarGen(Object objSimilar1, Object objSimilar2)
			throws Exception {
		String key1 = (String) objSimilar1;
		String key2 = (String) objSimilar2;

		// Identical keys return the number of complete levels the key covers.
		if (objSimilar1.equals(objSimilar2)) {
			int len = key1.length();
			for (int i = 0; i < m_iLevel.length; i++) {
				len -= m_iLevel[i];
				if (len < 0)
					return i;
				else if (len == 0)
					return i + 1;
				else if (len == 0)
					return i + 1;
			}
		}

		int iLength = 0;
		// Otherwise the method returns the first level whose prefix of key2 is not a prefix of
		// key1, or for which key2 is too short. For example, "10010203" against "10010301" gives
		// 1.
		for (int i = 0; i < m_iLevel.length; i++) {
			iLength += m_iLevel[i];
			try {
				if (!key1.startsWith(key2.substring(0, iLength)))
					return i;
			} catch (StringIndexOutOfBoundsException e) {
				return i;
			}

		}
		return 0;
	}

	private int[] getSubjLevel(String pk_glorgbook) throws Exception {
		if (pk_glorgbook == null)
			return new int[] { 4, 2, 2, 2 };
		return AccsubjDataCache.getInstance().getSubjLevelScheme(
				pk_glorgbook);
	}

	/**
	 * @param objSumed
	 *            java.lang.Object
	 * @return int
	 */
	public int getSumGen(Object objSumed) throws Exception {
		String key = (String) objSumed;
		int iLength = 0;
		int i = 0;
		// "100102" covers the sums 4 and 6 but not 8, so the result is 2. A key as long as the
		// whole scheme returns the number of levels.
		for (i = 0; i < m_iLevel.length; i++) {
			iLength += m_iLevel[i];
			if (key.length() < iLength)
				return i;
		}
		
		return i;
	}

	/**
	 * @param p_pk_corp
	 *            java.lang.String
	 */
	public void setPk_Corp(String p_pk_corp) throws Exception {
		pk_corp = p_pk_corp;
		// Uses the corporation's first orgbook. The pk_glorgbook field is set to that orgbook.
		pk_glorgbook = BDGLOrgBookAccessor.getGLOrgBookVOsByPk_Corp(
				p_pk_corp)[0].getPrimaryKey();
		m_iLevel = getSubjLevel(pk_glorgbook);
	}

	/**
	 * @param scheme
	 *            int[]
	 */
	public void setSubjScheme(int[] scheme) {
		m_iLevel = scheme;
	}

	public void setPk_glorgbook(String pk_glorgbook) throws Exception {
		this.pk_glorgbook = pk_glorgbook;
		m_iLevel = getSubjLevel(pk_glorgbook);
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

}
