/*
 * Server stand-in: the assistant detail book's data in one answer
 * (ICommAccBookPub.getDetailBooksData), gathered from the book queries of CommAccBookPubImpl
 * with the grouping the detail model asks for in its own queries.
 */
package nc.stub.server.gl;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nc.stub.server.ServerDB;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

public final class AssDetailQuery {
	private AssDetailQuery() {
	}

	private static GlQueryVO copy(GlQueryVO q, int[] oneCurr, int[] allCurr) {
		GlQueryVO c = (GlQueryVO) q.clone();
		c.setFormatVO(null);
		c.setGroupFields(CurrTypeConst.ALL_CURRTYPE().equals(q.getCurrTypeName()) ? allCurr : oneCurr);
		return c;
	}

	/** {year, month, first day} of the period that holds the date. */
	static String[] period(UFDate date) {
		List<Object[]> r = ServerDB.query("select p.periodyear, m.month, m.begindate from bd_accperiodmonth m join bd_accperiod p"
				+ " on p.pk_accperiod = m.pk_accperiod where ? between m.begindate and m.enddate", date.toString().substring(0, 10));
		return r.isEmpty() ? null : new String[] { (String) r.get(0)[0], (String) r.get(0)[1], ((String) r.get(0)[2]).trim() };
	}

	public static DetailResultVO query(CommAccBookPubImpl books, GlQueryVO q) throws BusinessException {
		DetailResultVO r = new DetailResultVO();
		// an empty group is null, as the detail model expects
		GlBalanceVO[] init = books.getBeginBalance(copy(q,
				new int[] { GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.ASSID },
				new int[] { GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.PK_CURRTYPE, GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.ASSID }));
		r.inits = new GlBalanceVO[][] { init.length == 0 ? null : init };

		// the year's occurrence from period 01 up to (not including) the first period of the range
		GlQueryVO y = copy(q, new int[] { GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.ASSID },
				new int[] { GlBalanceVO.PK_CURRTYPE, GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.ASSID });
		String year = q.getYear(), start = q.getPeriod();
		String[] p = q.isQueryByPeriod() ? null : period(q.getDate());
		if (p != null) {
			year = p[0];
			start = p[1];
		}
		int before = start == null ? 0 : Integer.parseInt(start) - 1;
		if (before >= 1) {
			y.setQueryByPeriod(true);
			y.setYear(year);
			y.setEndYear(year);
			y.setPeriod("01");
			y.setEndPeriod(String.format("%02d", before));
			r.accOccurYear = books.getOccur(y);
		}

		// a date range: the month's occurrence before its start date
		if (p != null && !p[2].equals(q.getDate().toString().substring(0, 10))) {
			GlQueryVO m = copy(q, new int[] { GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.PERIOD, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.ASSID },
					new int[] { GlBalanceVO.PK_CURRTYPE, GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.PERIOD, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.ASSID });
			m.setDate(new UFDate(p[2]));
			m.setEndDate(q.getDate().getDateBefore(1));
			r.accOccurPeriod = books.getOccur(m);
		}

		GlDetailVO[] details = books.getDetailBook(copy(q,
				new int[] { GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.PERIOD, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.ASSID },
				new int[] { GlBalanceVO.PK_CURRTYPE, GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.YEAR, GlBalanceVO.PERIOD, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.ASSID }));
		r.details = new GlDetailVO[][] { details.length == 0 ? null : details };

		Set<String> ids = new LinkedHashSet<String>();
		for (GlBalanceVO[] a : new GlBalanceVO[][] { r.inits[0], r.accOccurYear, r.accOccurPeriod })
			for (int i = 0; a != null && i < a.length; i++)
				if (a[i].getAssID() != null)
					ids.add(a[i].getAssID());
		for (int i = 0; r.details[0] != null && i < r.details[0].length; i++)
			if (r.details[0][i].getAssID() != null)
				ids.add(r.details[0][i].getAssID());
		r.glAssVo = new FreevaluePubImpl().queryAllByIDs(ids.toArray(new String[0]), null);
		return r;
	}
}
