package nc.vo.glcom.balance;

import java.util.ArrayList;
import java.util.List;

import nc.vo.pub.lang.UFDate;

/**
 * Splits a book query into the queries the ledger server answers one by one: one per org book
 * (unless the books are combined) and, when asked, one per year of a range over several years.
 */
public class GlQueryVOTool {
	public GlQueryVO[] classifyQueryVO(GlQueryVO qryVO) {
		return classifyQueryVO(qryVO, false);
	}

	/** One query per org book unless the books are combined; byYear also splits by year. */
	public GlQueryVO[] classifyQueryVO(GlQueryVO qryVO, boolean byYear) {
		boolean combine = qryVO.isMultiCorpCombine()
				|| (qryVO.getFormatVO() != null && (qryVO.getFormatVO().isMultiCorpCombine() || qryVO.getFormatVO().isMultiOrgCombine()));
		GlQueryVO[] books = combine ? new GlQueryVO[] { (GlQueryVO) qryVO.clone() } : tackleDoc(qryVO);
		return byYear ? splitYears(books) : books;
	}

	/** One query per org book and year; combineBooks keeps the books in one query. */
	public GlQueryVO[] classifyQueryVOByOrgBookAndYear(GlQueryVO qryVO, boolean combineBooks) {
		GlQueryVO[] books = combineBooks ? new GlQueryVO[] { (GlQueryVO) qryVO.clone() } : tackleDoc(qryVO);
		return splitYears(books);
	}

	/** One query per org book of the query, each with that book as its base. */
	public GlQueryVO[] tackleDoc(GlQueryVO qryVO) {
		String[] books = qryVO.getPk_glorgbook();
		if (books == null || books.length <= 1) {
			GlQueryVO q = (GlQueryVO) qryVO.clone();
			if (books != null && books.length == 1)
				q.setBaseGlOrgBook(books[0]);
			return new GlQueryVO[] { q };
		}
		GlQueryVO[] result = new GlQueryVO[books.length];
		for (int i = 0; i < books.length; i++) {
			result[i] = (GlQueryVO) qryVO.clone();
			result[i].setPk_glorgbook(new String[] { books[i] });
			result[i].setBaseGlOrgBook(books[i]);
			if (qryVO.getPk_corp() != null && qryVO.getPk_corp().length == books.length)
				result[i].setPk_corp(new String[] { qryVO.getPk_corp()[i] });
		}
		return result;
	}

	private GlQueryVO[] splitYears(GlQueryVO[] qryVOs) {
		List<GlQueryVO> result = new ArrayList<GlQueryVO>();
		for (int i = 0; i < qryVOs.length; i++) {
			GlQueryVO q = qryVOs[i];
			int from, to;
			try {
				if (q.isQueryByPeriod() || q.getDate() == null || q.getEndDate() == null) {
					from = Integer.parseInt(q.getYear());
					to = Integer.parseInt(q.getEndYear() == null ? q.getYear() : q.getEndYear());
				} else {
					from = q.getDate().getYear();
					to = q.getEndDate().getYear();
				}
			} catch (RuntimeException e) {
				result.add(q);
				continue;
			}
			if (to <= from) {
				result.add(q);
				continue;
			}
			for (int y = from; y <= to; y++) {
				GlQueryVO c = (GlQueryVO) q.clone();
				String year = String.valueOf(y);
				c.setYear(year);
				c.setEndYear(year);
				if (q.isQueryByPeriod() || q.getDate() == null) {
					c.setPeriod(y == from ? q.getPeriod() : "01");
					c.setEndPeriod(y == to ? q.getEndPeriod() : "12");
				} else {
					c.setDate(y == from ? q.getDate() : new UFDate(year + "-01-01"));
					c.setEndDate(y == to ? q.getEndDate() : new UFDate(year + "-12-31"));
				}
				result.add(c);
			}
		}
		return result.toArray(new GlQueryVO[0]);
	}
}
