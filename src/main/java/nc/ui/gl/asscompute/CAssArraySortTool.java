/*
 * Orders AssVO arrays for sorting: a null array sorts first, items are compared pairwise by check
 * value code with null codes first, and the shorter array wins when the shared part ties.
 */
package nc.ui.gl.asscompute;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.sorttool.ISortTool;

public class CAssArraySortTool implements ISortTool{
	
	public int compare(Object x1, Object x2) throws Exception {
		if (x1 == null) {
			return ((x2 == null) ? 0 : -1);
		}else {
			if (x2 == null) {
				return 1;
			}
		}
		
		AssVO [] ass1 = (AssVO [])x1;
		AssVO [] ass2 = (AssVO [])x2;
				
		for (int i = 0; i < ass1.length && i < ass2.length; i ++) {			
			// A null item in both arrays at the same position ends the comparison as equal,
			// without looking further.
			if (ass1[i] == null) {
				if (ass2[i] == null) {
					return 0;
				}else {
					return -1;
				}
			}else {
				if (ass2[i] == null) {
					return 1;
				}
			}
						
			String code1 = ass1[i].getCheckvaluecode();
			String code2 = ass2[i].getCheckvaluecode();
			int result = (code1 == null || code2 == null) ? (code1 == null ? (code2 == null ? 0 : -1) : 1) : code1.compareTo(code2);
			if (result != 0) {
				return result;
			}
		}
		return ass1.length - ass2.length;
	}
}
