package nc.vo.gl.glreport.publictool;

import java.util.Arrays;
import java.util.Objects;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * Comparisons of book queries.
 */
public class GlQueryVOTools {
	/**
	 * Whether two queries ask for the same rows: the same org books, subjects, currency, range and
	 * assistant values (type and value, in order).
	 */
	public static boolean isQryVOMatched(GlQueryVO a, GlQueryVO b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		return Arrays.equals(a.getPk_glorgbook(), b.getPk_glorgbook()) && Arrays.equals(a.getPk_accsubj(), b.getPk_accsubj())
				&& Objects.equals(a.getPk_currtype(), b.getPk_currtype()) && a.isQueryByPeriod() == b.isQueryByPeriod()
				&& Objects.equals(a.getYear(), b.getYear()) && Objects.equals(a.getPeriod(), b.getPeriod())
				&& Objects.equals(a.getEndYear(), b.getEndYear()) && Objects.equals(a.getEndPeriod(), b.getEndPeriod())
				&& Objects.equals(String.valueOf(a.getDate()), String.valueOf(b.getDate()))
				&& Objects.equals(String.valueOf(a.getEndDate()), String.valueOf(b.getEndDate()))
				&& Arrays.equals(keys(a.getAssVos()), keys(b.getAssVos()));
	}

	private static String[] keys(AssVO[] ass) {
		if (ass == null)
			return new String[0];
		String[] k = new String[ass.length];
		for (int i = 0; i < ass.length; i++)
			k[i] = ass[i] == null ? null : ass[i].getPk_Checktype() + "=" + ass[i].getPk_Checkvalue();
		return k;
	}
}
