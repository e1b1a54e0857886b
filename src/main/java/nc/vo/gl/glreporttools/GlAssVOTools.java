package nc.vo.gl.glreporttools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.vo.glcom.ass.AssVO;

/**
 * Helpers over assistant values (AssVO arrays) of the report queries.
 */
public class GlAssVOTools {
	/** The item of that assistant type, or null. */
	public static AssVO getAssVOByPk_ChckTy(AssVO[] assvos, String pk_checktype) {
		for (int i = 0; assvos != null && i < assvos.length; i++)
			if (assvos[i] != null && pk_checktype != null && pk_checktype.equals(assvos[i].getPk_Checktype()))
				return assvos[i];
		return null;
	}

	/**
	 * Whether a row's items meet the query's: each queried item that names values (one, or several
	 * joined by commas) has an item of its type in the row holding one of them.
	 */
	public static boolean isAssVOsSuplyedAssVOs(AssVO[] retAssvos, AssVO[] qryAssvos) {
		for (int i = 0; qryAssvos != null && i < qryAssvos.length; i++) {
			String v = qryAssvos[i] == null ? null : qryAssvos[i].getPk_Checkvalue();
			if (v == null || v.trim().length() == 0 || v.equals("null"))
				continue;
			AssVO ret = getAssVOByPk_ChckTy(retAssvos, qryAssvos[i].getPk_Checktype());
			if (ret == null || !Arrays.asList(v.split(",")).contains(ret.getPk_Checkvalue()))
				return false;
		}
		return true;
	}

	/**
	 * The items of a page key ("part:part:..."): a part "type&code" is an item of that type with
	 * that code; a part without "&" (the subject) an item with no type whose code is the subject's.
	 */
	public static AssVO[] getAssVOFromStr4AttrQry(String assCodes) {
		List<AssVO> out = new ArrayList<AssVO>();
		for (String part : assCodes.split(":")) {
			if (part.length() == 0)
				continue;
			AssVO vo = new AssVO();
			int amp = part.indexOf('&');
			if (amp < 0)
				vo.setCheckvaluecode(part);
			else {
				vo.setPk_Checktype(part.substring(0, amp));
				vo.setCheckvaluecode(part.substring(amp + 1));
			}
			out.add(vo);
		}
		return out.toArray(new AssVO[out.size()]);
	}
}
