/*
 * Decides whether one accounting subject falls under another by comparing subject codes fetched
 * through AccsubjDataCache. A code matches when it equals the source code or starts with it, so a
 * child code that extends its parent's code matches the parent. The array overload returns true on
 * the first source that matches.
 */
package nc.ui.gl.assattriquerybalance;

import nc.ui.gl.datacache.AccsubjDataCache;

public class GLAccsubjToolIgnoreDataSource {

	public static boolean isAccsubjMatch(String pk_retSubj, String pk_soureSubj) throws Exception {

		if (pk_retSubj == null || pk_soureSubj == null) {
			return false;
		} else {
			String retCode = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_retSubj).getSubjcode();
			String sourceCode = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_soureSubj).getSubjcode();
			if (retCode == null || sourceCode == null) {
				return false;
			} else {
				// A code shorter than the source code cannot extend it, and this check also keeps
				// the substring call below from running past the end.
				if (retCode.length() < sourceCode.length()) {
					return false;
				} else {
					if (retCode.equals(sourceCode)) {
						return true;
					} else {
						// For example, retCode "660201" and sourceCode "6602" give the prefix
						// "6602", which is equal, so the result is true.
						if (retCode.substring(0, sourceCode.length()).equals(sourceCode)) {
							return true;
						} else {
							return false;
						}
					}
				}
			}
		}
	}

	public static boolean isAccsubjMatch(String pk_retSubj, String[] pk_soureSubj) throws Exception {
		if (pk_retSubj == null || pk_soureSubj == null || pk_soureSubj.length == 0) {
			return false;
		} else {
			// The return subject's code is looked up once and then reused for every source.
			String retCode = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_retSubj).getSubjcode();
			for (int i = 0; i < pk_soureSubj.length; i++) {
				String sourceCode = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_soureSubj[i]).getSubjcode();
				// A null code skips this source rather than ending the loop.
				if (retCode == null || sourceCode == null) {
				} else {
					if (retCode.length() < sourceCode.length()) {
					} else {
						if (retCode.equals(sourceCode)) {
							return true;
						} else {
							if (retCode.substring(0, sourceCode.length()).equals(sourceCode)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

}
