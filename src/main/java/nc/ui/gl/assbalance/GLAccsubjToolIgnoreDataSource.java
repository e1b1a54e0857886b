/*
 * Decides whether an accounting subject falls under one or several template subjects by comparing
 * subject codes fetched from AccsubjDataCache. A subject matches when its code equals a template
 * code or starts with it, making it that template or one of its subordinates in the code
 * hierarchy.
 */
package nc.ui.gl.assbalance;

import nc.ui.gl.datacache.AccsubjDataCache;

/**
 * 获取科目相关方法的具体实例，特殊之处在于科目没有特定的数据源
 */
public class GLAccsubjToolIgnoreDataSource {

	public GLAccsubjToolIgnoreDataSource() {
		super();
	}

	/**
	 * @return boolean
	 * @param pk_retSubj
	 *            java.lang.String
	 * @param pk_soureSubj
	 *            java.lang.String
	 */
	public static boolean isAccsubjMatch(String pk_retSubj, String pk_soureSubj)
			throws Exception {
		// Null keys or null codes count as no match. For example, code 100201 matches template
		// 1002 because its first four characters equal it, while code 10 fails because it is
		// shorter than 1002.
		if (pk_retSubj == null || pk_soureSubj == null)
			return false;
		String retCode = AccsubjDataCache.getInstance()
				.getAccsubjVOByPK(pk_retSubj).getSubjcode();
		String sourceCode = AccsubjDataCache.getInstance()
				.getAccsubjVOByPK(pk_soureSubj).getSubjcode();
		if (retCode == null || sourceCode == null)
			return false;
		if (retCode.length() < sourceCode.length())
			return false;
		else
			// 科目长度小于模板科目，不合格
			if (retCode.equals(sourceCode))
				return true;
			else
				// 相等
				if (retCode.substring(0, sourceCode.length()).equals(
						sourceCode))
					return true;
				else
					// 是模板科目的下级
					return false;
	}

	/**
	 * @return boolean
	 * @param pk_retSubj
	 *            java.lang.String
	 * @param pk_soureSubj
	 *            java.lang.String[]
	 */
	public static boolean isAccsubjMatch(String pk_retSubj,
			String[] pk_soureSubj) throws Exception {
		if (pk_retSubj == null || pk_soureSubj == null
				|| pk_soureSubj.length == 0)
			return false;
		String retCode = AccsubjDataCache.getInstance()
				.getAccsubjVOByPK(pk_retSubj).getSubjcode();
		// Returns true at the first template that matches. Templates with a null code or a longer
		// code are skipped, so false comes back only after every entry has failed.
		for (int i = 0; i < pk_soureSubj.length; i++) {
			String sourceCode = AccsubjDataCache.getInstance()
					.getAccsubjVOByPK(pk_soureSubj[i]).getSubjcode();
			if (retCode == null || sourceCode == null)
				continue;
			if (retCode.length() < sourceCode.length())
				continue;
			else
				// 科目长度小于模板科目，不合格
				if (retCode.equals(sourceCode))
					return true;
				else
					// 相等
					if (retCode.substring(0, sourceCode.length()).equals(
							sourceCode))
						return true;
					else
						// 是模板科目的下级
						continue;
		}
		return false;
	}

}
