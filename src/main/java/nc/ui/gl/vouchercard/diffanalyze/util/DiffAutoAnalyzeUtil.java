package nc.ui.gl.vouchercard.diffanalyze.util;

import java.util.List;

import nc.vo.gl.cyfx.subj.CYSubrelationVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;

/**
 * Finds the difference item of a voucher line among its subject's relations in a direction.
 */
public class DiffAutoAnalyzeUtil {
	private static boolean inDirection(CYSubrelationVO r, String direction) {
		return r.getDirection() == null || r.getDirection().equals(direction);
	}

	/** The item of the relation for exactly the line's assistant combination. */
	public static String matchFreevalueid(DetailVO detail, List<CYSubrelationVO> relations, String direction) {
		for (CYSubrelationVO r : relations)
			if (inDirection(r, direction) && r.getAssid() != null && r.getAssid().equals(detail.getAssid()))
				return r.getPk_diff();
		return null;
	}

	/** The item of the first relation for one of the line's assistant values. */
	public static String matchAss(DetailVO detail, List<CYSubrelationVO> relations, String direction) {
		AssVO[] ass = detail.getAss();
		for (CYSubrelationVO r : relations)
			for (int i = 0; inDirection(r, direction) && r.getChecktype() != null && ass != null && i < ass.length; i++)
				if (r.getChecktype().equals(ass[i].getPk_Checktype()) && r.getCheckvalue() != null
						&& r.getCheckvalue().equals(ass[i].getPk_Checkvalue()))
					return r.getPk_diff();
		return null;
	}

	/** The item of the subject's default relation (for no assistant combination nor value). */
	public static String matchDefault(DetailVO detail, List<CYSubrelationVO> relations, String direction) {
		for (CYSubrelationVO r : relations)
			if (inDirection(r, direction) && r.getAssid() == null && r.getChecktype() == null)
				return r.getPk_diff();
		return null;
	}
}
