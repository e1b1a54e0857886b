package nc.ui.gl.glreportforufo;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.gl.glreport.GlQueryLinkUFOVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.ntb.outer.NtbParamVO;
import nc.vo.pub.lang.UFDate;

/**
 * Turns what a report or the budget hands a book when it links to it into the book's query.
 */
public class GlQryVOTrasTool {
	/**
	 * The query a report cell links with: the GlQueryVO it carries as its user object (a copy);
	 * null when it carries none.
	 */
	public static GlQueryVO transferToQueryVO(GlQueryLinkUFOVO link) {
		Object user = link == null ? null : link.getUserObject();
		return user instanceof GlQueryVO ? (GlQueryVO) ((GlQueryVO) user).clone() : null;
	}

	/**
	 * The query of a budget link: its accounting entity is the org book, its range the periods
	 * ("yyyy-mm", when kjqj) or the dates between begDate and endDate, its subjects the dimension
	 * keys of the subject dimension.
	 */
	public static GlQueryVO convertNtbParamVO2GlQueryVO(ILinkQueryData link) {
		NtbParamVO p = (NtbParamVO) link.getUserObject();
		GlQueryVO q = new GlQueryVO();
		String book = p.getPk_Accentity();
		q.setPk_glorgbook(new String[] { book });
		q.setBaseGlOrgBook(book);
		if (p.getPkcorp() != null)
			q.setPk_corp(new String[] { p.getPkcorp() });
		q.setPk_currtype(p.getPk_currency());
		q.setQueryByPeriod(p.isKjqj());
		if (p.isKjqj()) {
			q.setYear(p.getBegDate().substring(0, 4));
			q.setPeriod(p.getBegDate().substring(5, 7));
			q.setEndYear(p.getEndDate().substring(0, 4));
			q.setEndPeriod(p.getEndDate().substring(5, 7));
		} else {
			UFDate begin = new UFDate(p.getBegDate().substring(0, 10));
			UFDate end = new UFDate(p.getEndDate().substring(0, 10));
			q.setDate(begin);
			q.setEndDate(end);
			GlPeriodVO first = GLParaDataCache.getInstance().getPeriod(book, begin);
			GlPeriodVO last = GLParaDataCache.getInstance().getPeriod(book, end);
			if (first != null && last != null) {
				q.setYear(first.getYear());
				q.setPeriod(first.getMonth());
				q.setEndYear(last.getYear());
				q.setEndPeriod(last.getMonth());
			}
		}
		String[] types = p.getTypeDim();
		for (int i = 0; types != null && i < types.length; i++)
			if (types[i] != null && (types[i].indexOf("科目") >= 0 || types[i].toLowerCase().indexOf("accsubj") >= 0)
					&& p.getPkDim() != null && i < p.getPkDim().length)
				q.setPk_accsubj(new String[] { p.getPkDim()[i] });
		return q;
	}
}
