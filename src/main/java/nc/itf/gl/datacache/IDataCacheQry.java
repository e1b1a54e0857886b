package nc.itf.gl.datacache;

import java.util.Map;

import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;

/**
 * The server's answers behind the ledger client's data caches (nc.ui.gl.datacache): the base
 * documents, an org book's settings, periods and parameters.
 */
public interface IDataCacheQry {
	/** The subjects of an org book (or, given a company, of that company's book), by code. */
	AccsubjVO[] queryAccsubjs(String pk_glorgbook);

	AccsubjVO[] queryAccsubjsByPks(String[] pk_accsubjs);

	/** The assistant types that the subjects of an org book are kept by. */
	BdinfoVO[] querySubjBdinfos(String pk_glorgbook);

	CurrtypeVO[] queryCurrtypes();

	CorpVO[] queryCorps();

	VouchertypeVO[] queryVouchertypes();

	CashflowVO[] queryCashflows();

	UserVO[] queryUsers();

	/**
	 * An org book's settings {pk_glorgbook, pk_corp, pk_main_currtype, pk_ass_currtype, currtypesys,
	 * pk_accperiodscheme}; a company's key finds its book. Null when there is none.
	 */
	String[] queryOrgbook(String pk_glorgbookOrCorp);

	/** The periods of an org book's calendar in order: {year, month, begindate, enddate}. */
	String[][] queryPeriods(String pk_glorgbook);

	/** The ledger parameters set for an org book (code to value). */
	Map<String, String> queryParas(String pk_glorgbook);

	/** The assistant values of those assistant ids (gl_freevalue), with their types' codes and names. */
	GlAssVO[] queryAssVOs(String[] assids);

	/** The rate from one currency to another on the latest day not after the date; null if none. */
	UFDouble queryRate(String pk_glorgbook, String pk_currtype, String pk_oppcurrtype, UFDate date);

	/** How the currency converts to the other (bd_currinfo); null when that is not set. */
	CurrinfoVO queryCurrinfo(String pk_currtype, String pk_oppcurrtype);
}
