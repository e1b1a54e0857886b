/*
 * Builds the rows of a general-ledger balance report and serves them to a chart or table through
 * IChartModel. dealQuery is the entry point. It keeps a clone of the query in m_qryVO and fetches
 * three result sets from the remote account-book service: init, occurrence and accumulated
 * occurrence. It joins them into BalanceBSVO rows keyed by subject, org book and currency. It then
 * passes the array through a fixed chain of steps that add blank rows, filter, compute end
 * balances, net two-way balances, insert subtotal rows, fill currency and org data, and sort. The
 * sort-key and summary-label selectors and getGenToolElement read m_qryVO rather than their
 * argument, so dealQuery or setQryVO must run before compute. The final array is kept in
 * m_dataVos, which getVO, getSize and getValue index, and getValue picks its row with
 * m_currentIndex.
 */
package nc.ui.gl.balancebookOptm;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Currency;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b02.AccsubjBO_Client;
import nc.ui.bd.b02.SubjtypeBO_Client;
import nc.ui.gl.asscompute.CCorpGenToolElement;
import nc.ui.gl.asscompute.CSubjGenToolElement;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glpub.IChartModel;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjParentVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.inteltool.IGenToolElementProvider;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;

/**
 * Serves two roles: it supplies the grouping elements that the CGenTool in compute asks for
 * through getGenToolElement, and it is the read-only data model behind the report view.
 */
public class BalancebooksOptmModel implements IGenToolElementProvider,IChartModel {
	/**
	 * Result of the last dealQuery or setData call. getVO, getSize and getValue index into it and
	 * throw if it is still null.
	 */
	public BalanceBSVO[] m_dataVos;

	/**
	 * Clone of the query given to dealQuery, taken before the original gets its group fields.
	 * getComputeSortIndex, getComputerSummary, getComputerInitSummary and getGenToolElement read
	 * their multi-book, multi-corp and subject-type flags from here.
	 */
	public GlQueryVO m_qryVO = null;

	/**
	 * Returned by getCurrTypeName. dealQuery assigns only a local variable of the same name, and
	 * none of the methods here write this field.
	 */
	public String currTypeName;

	/**
	 * When true, adjustContent keeps every row instead of only rows whose code is in the wanted
	 * set. adjustContent resets it to false at its end, so setting it affects one call only.
	 */
	public boolean bQryAllGlorgbookAllAccsubj = false;

	/**
	 * Optional list of subject codes. When non-empty, adjustContent keeps these codes instead of
	 * the codes in the query.
	 */
	public Vector vSubjcodes = null;

	/**
	 * Subject grouping element handed out for key 0. It is cached and rebuilt whenever the query's
	 * base org book differs from the one it was built for.
	 */
	IGenToolElement subjGenElement = null;

	/**
	 * Corp grouping element handed out for key 51. It is created once and reused.
	 */
	IGenToolElement corpGenElement = null;

	/**
	 * Row read by getValue. It starts at -1, so getValue fails with an index error until
	 * setCurrentIndex is called.
	 */
	int m_currentIndex = -1;

	/**
	 * dealQuery sends each query returned here to the remote service and merges all the results.
	 * Returning several queries therefore splits one report into several remote calls whose rows
	 * are pooled before joining.
	 */
	public GlQueryVO[] getfinalQryvos(GlQueryVO p_qryVO) throws Exception {
		GlQueryVO[] qryVOs = new GlQueryVO[1];
		qryVOs[0] = p_qryVO;
		return qryVOs;
	}

	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
		// The clone is taken before setGroupFields changes p_qryVO, so m_qryVO keeps the caller's
		// query as it was for the selectors that compute calls later.
		m_qryVO = (GlQueryVO)p_qryVO.clone();
		// This local, not the field of the same name, drives the subject-type sort and the
		// all-currency regrouping near the end.
		String currTypeName = p_qryVO.getCurrTypeName();

		// The remote query groups by query-side columns 31 and 4, plus 7 in all-currency mode.
		// getJoinedBalancevos matches rows on these same GlBalanceVO columns (4, 31, 7), so the
		// three result sets line up row for row.
		p_qryVO.setGroupFields(getQryGroupField(p_qryVO));

		GlQueryVO[] qryVOs = null;
		qryVOs = getfinalQryvos(p_qryVO);

		GlBalanceVO[] initBalanceVOs = null;
		GlBalanceVO[] occurBalanceVOs = null;
		GlBalanceVO[] accumOccurBalanceVOs = null;

		Vector<GlBalanceVO> vInit = new Vector<GlBalanceVO>();
		Vector<GlBalanceVO> vOccur = new Vector<GlBalanceVO>();
		Vector<GlBalanceVO> vAccum = new Vector<GlBalanceVO>();

		for (int i = 0; i < qryVOs.length; i++) {
				// Each query is sent as a clone, so whatever the remote call does to its argument
				// cannot change qryVOs[i] or p_qryVO.
				BalanceResultVO balanceVo = GLPubProxy.getRemoteCommAccBookPub()
				.getBalance((GlQueryVO) qryVOs[i].clone());

			// bsVo[0], [1] and [2] feed the init, occurrence and accumulated vectors. A null array
			// is skipped by the loop condition rather than failing.
			initBalanceVOs = balanceVo.bsVo[0];
			for (int j = 0; initBalanceVOs != null && j < initBalanceVOs.length; j++) {
				// Only the init rows are stamped with the query period; the occurrence and
				// accumulated rows keep the period the service gave them.
				initBalanceVOs[j].setPeriod(p_qryVO.getPeriod());
				vInit.addElement(initBalanceVOs[j]);
			}

			occurBalanceVOs = balanceVo.bsVo[1];
			for (int j = 0; occurBalanceVOs != null && j < occurBalanceVOs.length; j++) {
				vOccur.addElement(occurBalanceVOs[j]);
			}

			accumOccurBalanceVOs = balanceVo.bsVo[2];
			for (int j = 0; accumOccurBalanceVOs != null && j < accumOccurBalanceVOs.length; j++) {
				vAccum.addElement(accumOccurBalanceVOs[j]);
			}
		}

		initBalanceVOs = new GlBalanceVO[vInit.size()];
		occurBalanceVOs = new GlBalanceVO[vOccur.size()];
		accumOccurBalanceVOs = new GlBalanceVO[vAccum.size()];

		vInit.copyInto(initBalanceVOs);
		vOccur.copyInto(occurBalanceVOs);
		vAccum.copyInto(accumOccurBalanceVOs);

		BalanceBSVO[] balanceVOs = null;
		// The joined array is null when all three result sets are empty. The later steps receive
		// whatever each previous step returns.
		balanceVOs = getJoinedBalancevos(initBalanceVOs, occurBalanceVOs,
				accumOccurBalanceVOs);

		// Blank rows are added before the no-occurrence filter and the end-balance grouping, so
		// subjects with no fetched data still pass through those steps.
		balanceVOs = addNoBalanceAndNoOccor(balanceVOs, p_qryVO);

		balanceVOs = filterOfNoOccor(balanceVOs, p_qryVO);

		// End balances are computed before the orientation filter, and the filter reads column 43
		// from the rows that endBalance returns.
		balanceVOs = endBalance(balanceVOs, p_qryVO);

		balanceVOs = filterByBalanceOrient(balanceVOs, p_qryVO);

		// twoWayBalance runs twice. Here it runs with inEndData true on rows that have no
		// subtotals yet. After compute it runs with false, which skips the subtotal rows, and
		// DoWhlTwoBlc then refills those rows from the netted detail rows.
		if (p_qryVO.getFormatVO().isTwoWayBalance()) {
			balanceVOs = twoWayBalance(balanceVOs, true);
		}

		String[] pk_temporgbooks = p_qryVO.getPk_glorgbook();

		// Org book names and codes are filled only when several org books are reported side by
		// side; a combined multi-corp query merges them instead.
		if (pk_temporgbooks.length > 1
				&& !p_qryVO.isMultiCorpCombine()) {
			balanceVOs = adjustGlorgbook(balanceVOs, p_qryVO);
		}

		// compute inserts the subtotal and summary rows whose labels the later steps search for.
		balanceVOs = compute(balanceVOs, p_qryVO);

		if (p_qryVO.getFormatVO().isTwoWayBalance()) {
			balanceVOs = twoWayBalance(balanceVOs, false);
			// DoWhlTwoBlc writes into the rows of balanceVOs in place, so its return value is not
			// needed.
			DoWhlTwoBlc(balanceVOs, p_qryVO);
		}

		balanceVOs = adjustCurrType(balanceVOs, p_qryVO);

		balanceVOs = adjustContent(balanceVOs, p_qryVO);

		// When the query asks to show zero-amount records, rows whose name column equals label
		// 000270 are removed again here.
		if (p_qryVO.isShowZeroAmountRec())
			balanceVOs = filterOfSubj(balanceVOs);
		
		// The subject-type sort uses column 57, which fillSubjTypeInfo appended from the subject
		// type, then the subject code. In all-currency mode the currency key in column 4 comes
		// first, so each currency block is sorted by type and code.
		if (p_qryVO.getFormatVO().isSumbySubjType()) {
			int[] iSortIndex = null;
			if (p_qryVO.getFormatVO().isSumbySubjType()) {
				if (currTypeName != null
						&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
					iSortIndex = new int[] { 4, 57, 0 };
				} else {
					iSortIndex = new int[] { 57, 0 };
				}
			}
			sort(balanceVOs, iSortIndex);
		}

		// In all-currency mode without the currency-plus-subject format, the last row is taken as
		// the grand total and set aside. Rows labelled 000119 are dropped, the rest are regrouped
		// by subject code, and the saved total overwrites the last row of the regrouped result.
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())
				&& !p_qryVO.getFormatVO().isCurrTypePlusSubj()
				&& (balanceVOs != null && balanceVOs.length > 0)) {
			BalanceBSVO aSumUpVo = balanceVOs[balanceVOs.length - 1];
			Vector<BalanceBSVO> vsubjPlusCurr = new Vector<BalanceBSVO>();
			for (int i = 0; i < balanceVOs.length - 1; i++) {
				if (!balanceVOs[i]
						.getValue(0)
						.toString()
						.equals(
								NCLangRes.getInstance().getStrByID(
										"20023030",
										"UPP20023030-000119"))) {
					vsubjPlusCurr.addElement(balanceVOs[i]);
				}
			}

			BalanceBSVO[] vos0 = new BalanceBSVO[vsubjPlusCurr.size()];
			vsubjPlusCurr.copyInto(vos0);
			vos0=accSubjPlusCurrCompute(vos0);
			// The saved total replaces the final row of the regrouped array; it is not appended.
			// For example, with input rows A-CNY, A-USD, 000119-row, B-CNY and total, only the
			// first two and B-CNY are regrouped, and whatever row ends the result is replaced by
			// the saved total.
			vos0[vos0.length-1] = aSumUpVo;
			balanceVOs = vos0;
			
		}

		// For a single-book or separate-book query, column 1 gets the subject display name. For a
		// combined multi-corp query, columns 50 and 1 get the subject key of the base org book
		// instead.
		if (!p_qryVO.isMultiCorpCombine()) {
			balanceVOs = adjustSubjNameByCode(balanceVOs, p_qryVO);
		} else {
			balanceVOs = adjustPkSubjByCode(balanceVOs, p_qryVO);
		}
		
		// The array is stored so that the IChartModel accessors read the same rows that are
		// returned.
		m_dataVos = balanceVOs;
		return m_dataVos;
	}

	/**
	 * Looks up the query's subject codes in the base org book, using the query's year and period
	 * when subject versions are on. For every row with a non-null code, it writes the matching
	 * subject key into both column 50 and column 1. A code with no match writes null into both
	 * columns.
	 */
	private BalanceBSVO[] adjustPkSubjByCode(BalanceBSVO[] param, GlQueryVO qryVO)
			throws Exception {

		AccsubjParentVO[] accSubjVos = null;
		IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery) NCLocator
				.getInstance().lookup(
						IAccsubjDataQuery.class.getName());
		if (!qryVO.isUseSubjVersion())
			accSubjVos = iIAccsubjDataQuery.querySubjVoByCodesAndGlorgBooks(
					qryVO.getAccsubjCode(),
					new String[] { qryVO.getBaseGlOrgBook() }, null, null);
		else
			accSubjVos = iIAccsubjDataQuery.querySubjVoByCodesAndGlorgBooks(
					qryVO.getAccsubjCode(),
					new String[] { qryVO.getBaseGlOrgBook() }, qryVO
							.getYear(), qryVO.getPeriod());

		// accSubjCache maps subject code to subject primary key; the lookups below use it.
		HashMap<String, String> accSubjCache = new HashMap<String, String>();
		HashMap<String, String> AccSubjCodeCache = new HashMap<String, String>();
		for (int i = 0; accSubjVos != null && i < accSubjVos.length; i++) {
			accSubjCache.put(
					accSubjVos[i].getSubjcode(),
					accSubjVos[i].pk_accsubj);
			AccSubjCodeCache.put(
					accSubjVos[i].getSubjcode(),
					accSubjVos[i].getDispname());
		}
		accSubjVos = null;

		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(0) != null){
				param[i].setValue(50, accSubjCache.get(param[i].getValue(0)));
				param[i].setValue(1, accSubjCache.get(param[i].getValue(0)));
			}
		}
		AccSubjCodeCache = null;
		accSubjCache = null;
		return param;
	}

	/**
	 * Replaces column 1 with the subject display name found for the code in column 0, read from
	 * the base org book and versioned by year and period when the query uses subject versions.
	 * Rows whose code is not found, such as summary rows that carry a label in column 0, keep
	 * their current column 1.
	 */
	private BalanceBSVO[] adjustSubjNameByCode(BalanceBSVO[] param,
			GlQueryVO qryVO) throws Exception {
		AccsubjParentVO[] accSubjVos = null;
		IAccsubjDataQuery iIAccsubjDataQuery =
			(IAccsubjDataQuery) NCLocator.getInstance().lookup(
					IAccsubjDataQuery.class.getName());
		
		if (!qryVO.isUseSubjVersion())
			accSubjVos = iIAccsubjDataQuery
					.querySubjVoByCodesAndGlorgBooks(qryVO.getAccsubjCode(),
							new String[] { qryVO.getBaseGlOrgBook() }, null,
							null);
		else
			accSubjVos = iIAccsubjDataQuery
					.querySubjVoByCodesAndGlorgBooks(qryVO.getAccsubjCode(),
							new String[] { qryVO.getBaseGlOrgBook() }, qryVO
									.getYear(), qryVO.getPeriod());

		HashMap<String, String> accSubjCache = new HashMap<String, String>();
		
		for (int i = 0; accSubjVos != null && i < accSubjVos.length; i++) {
			accSubjCache.put(
					accSubjVos[i].getSubjcode(),
					accSubjVos[i].getDispname());
		}
		accSubjVos = null;

		String disName = null;
		// If no subject was found at all, the loop does not run and every row is returned
		// unchanged.
		for (int i = 0; (!accSubjCache.isEmpty()) && i < param.length; i++) {
			disName = accSubjCache.get(param[i].getValue(0));
			if (disName != null) {
				param[i].setValue(1, disName);
			}
		}
		accSubjCache = null;
		return param;

	}

	/**
	 * Inserts summary rows with CIntelVO. Rows are sorted and grouped by the keys from
	 * getComputeSortIndex, and the summed columns 5 to 36 from getComPuterSumIndex are totalled.
	 * Labels from getComputerSummary and getComputerInitSummary go into column 1. Key 0 is
	 * registered as a special key with this object as element provider, so grouping by subject
	 * code uses the element from getGenToolElement(0). Because the selectors read m_qryVO, it must
	 * already hold the current query.
	 */
	public BalanceBSVO[] compute(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		Vector<BalanceBSVO> vecVO = new Vector<BalanceBSVO>();
		// Empty or null input returns null, not an empty array.
		if (vos == null || vos.length == 0) {
			return null;
		}
		// Subject-type columns 55 to 57 are filled first, so the sort index {4, 57, 0} or {56, 0}
		// has data to sort on.
		vos = fillSubjTypeInfo(vos, p_qryVO);
		for (int i = 0; i < vos.length; i++) {
			vos[i].setUserData(null);
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();
		int[] intSortIndex = null;

		intSortIndex = getComputeSortIndex(p_qryVO);
		genTool.setSortIndex(intSortIndex);
		genTool.setGenRatio(100);
		genTool.setSpecialToolKey(new int[] { 0 });
		genTool.setGenToolElementProvider(this);

		CDataSource datasource = new CDataSource();
		// Rows are sorted with the gen tool before the sum-generation limit is set to 0; the sort
		// index is then set again before the tool is handed to the output and intel objects.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		genTool.setLimitSumGen(0);
		genTool.setSortIndex(intSortIndex);
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);
		outputTool.setInitSummary(getComputerInitSummary(p_qryVO));
		outputTool.setSummary(getComputerSummary(p_qryVO));
		outputTool.setSummaryCol(1);
		outputTool.setSimpleSummary(false);

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = getComPuterSumIndex();

		sumTool.setSumIndex(sumIndex);

		CIntelVO intelVO = new CIntelVO();
		try {
			intelVO.setGenTool(genTool);
			intelVO.setDatasource(datasource);
			intelVO.setOutputTool(outputTool);
			intelVO.setSumTool(sumTool);
			intelVO.setTotalSumTool(sumTool);
			Vector recVector = intelVO.getResultVector();

			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);

			return vos;
		} catch (Throwable e) {
			Logger.error(e.getMessage(), e);

			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Keeps rows by the end-orientation code in column 43. Orient 0 keeps everything, 3 keeps rows
	 * whose code is 0, and any other value keeps rows whose code equals it. For example, orient 2
	 * keeps only rows whose column 43 reads 2. The column is parsed from its string form, so a
	 * null or non-numeric value throws.
	 */
	private BalanceBSVO[] filterByBalanceOrient(BalanceBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {

		int orient = p_qryVO.getFormatVO().getBalanceOrient();

		if (vos == null || vos.length == 0) {
			return vos;
		}
		if (orient == 0) {
			return vos;
		}

		// orient 3 selects rows whose end orientation is 0
		Vector result = new Vector();
		if (orient == 3) {
			orient = 0;
		}
		for (int i = 0; i < vos.length; i++) {
			int endOri = new Integer(vos[i].getValue(43).toString()).intValue();
			if (orient == endOri) {
				result.addElement(vos[i]);
				// Kept rows also have their user data cleared.
				vos[i].setUserData(null);
			}
		}

		vos = new BalanceBSVO[result.size()];
		result.copyInto(vos);

		return vos;

	}

	/**
	 * Nets each row's paired columns onto one side. The code in column 37 controls columns 5 to 8
	 * against 9 to 12, and the code in column 43 controls 29 to 32 against 33 to 36. Code 1 puts
	 * the first minus the second into the first and zeros the second, code 2 does the reverse,
	 * code 0 zeros all eight, and any other code leaves them. For example, column 5 = 100 and
	 * column 9 = 30 give 70 and 0 under code 1, and 0 and -70 under code 2.
	 */
	protected BalanceBSVO[] twoWayBalance(BalanceBSVO[] vos, boolean inEndData)
			throws Exception {

		if (vos == null || vos.length == 0)
			return null;

		for (int i = 0; i < vos.length; i++) {
			String strName = null;
			// With inEndData false, rows whose name equals label 000471, 000119 or 000115, or
			// contains 000474, are skipped; DoWhlTwoBlc recomputes those subtotal rows afterwards.
			if (!inEndData && (strName = (String) vos[i].getValue(1)) != null
					&& (strName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) || strName
									.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119"))
							|| strName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))
							|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) >= 0))
				continue;

			// Both codes must be Integer and the amounts Double or null, or the casts throw. All
			// sixteen values are read before either switch writes, because each switch overwrites
			// the columns it subtracts.
			int iInit = ((Integer) vos[i].getValue(37)).intValue();
			int iEnd = ((Integer) vos[i].getValue(43)).intValue();

			double dIDQ = vos[i].getValue(5) == null
					? 0 : ((Double) vos[i].getValue(5)).doubleValue();
			double dICQ = vos[i].getValue(9) == null
					? 0 : ((Double) vos[i].getValue(9)).doubleValue();
			double dIDA = vos[i].getValue(6) == null
					? 0 : ((Double) vos[i].getValue(6)).doubleValue();
			double dICA = vos[i].getValue(10) == null
					? 0 : ((Double) vos[i].getValue(10)).doubleValue();
			double dIDAA = vos[i].getValue(7) == null
					? 0 : ((Double) vos[i].getValue(7)).doubleValue();
			double dICAA = vos[i].getValue(11) == null
					? 0 : ((Double) vos[i].getValue(11)).doubleValue();
			double dIDLA = vos[i].getValue(8) == null
					? 0 : ((Double) vos[i].getValue(8)).doubleValue();
			double dICLA = vos[i].getValue(12) == null
					? 0 : ((Double) vos[i].getValue(12)).doubleValue();

			double dEDQ = vos[i].getValue(29) == null
					? 0 : ((Double) vos[i].getValue(29)).doubleValue();
			double dECQ = vos[i].getValue(33) == null
					? 0 : ((Double) vos[i].getValue(33)).doubleValue();
			double dEDA = vos[i].getValue(30) == null
					? 0 : ((Double) vos[i].getValue(30)).doubleValue();
			double dECA = vos[i].getValue(34) == null
					? 0 : ((Double) vos[i].getValue(34)).doubleValue();

			double dEDAA = vos[i].getValue(31) == null
					? 0 : ((Double) vos[i].getValue(31)).doubleValue();
			double dECAA = vos[i].getValue(35) == null
					? 0 : ((Double) vos[i].getValue(35)).doubleValue();
			double dEDLA = vos[i].getValue(32) == null
					? 0 : ((Double) vos[i].getValue(32)).doubleValue();
			double dECLA = vos[i].getValue(36) == null
					? 0 : ((Double) vos[i].getValue(36)).doubleValue();

			switch (iInit)
			{
				case 0 :
					vos[i].setValue(5, new Double(0D));
					vos[i].setValue(6, new Double(0D));
					vos[i].setValue(7, new Double(0D));
					vos[i].setValue(8, new Double(0D));
					vos[i].setValue(9, new Double(0D));
					vos[i].setValue(10, new Double(0D));
					vos[i].setValue(11, new Double(0D));
					vos[i].setValue(12, new Double(0D));
					break;
				case 1 :
					vos[i].setValue(5, new Double(dIDQ
							- dICQ));
					vos[i].setValue(6, new Double(dIDA
							- dICA));
					vos[i].setValue(7, new Double(dIDAA
							- dICAA));
					vos[i].setValue(8, new Double(dIDLA
							- dICLA));
					vos[i].setValue(9, new Double(0D));
					vos[i].setValue(10, new Double(0D));
					vos[i].setValue(11, new Double(0D));
					vos[i].setValue(12, new Double(0D));
					break;
				case 2 :
					vos[i].setValue(5, new Double(0D));
					vos[i].setValue(6, new Double(0D));
					vos[i].setValue(7, new Double(0D));
					vos[i].setValue(8, new Double(0D));
					vos[i].setValue(9, new Double(dICQ
							- dIDQ));
					vos[i].setValue(10, new Double(dICA
							- dIDA));
					vos[i].setValue(11, new Double(dICAA
							- dIDAA));
					vos[i].setValue(12, new Double(dICLA
							- dIDLA));
					break;
			}

			switch (iEnd)
			{
				case 0 :
					vos[i].setValue(29, new Double(0D));
					vos[i].setValue(30, new Double(0D));
					vos[i].setValue(31, new Double(0D));
					vos[i].setValue(32, new Double(0D));
					vos[i].setValue(33, new Double(0D));
					vos[i].setValue(34, new Double(0D));
					vos[i].setValue(35, new Double(0D));
					vos[i].setValue(36, new Double(0D));
					break;
				case 1 :
					vos[i].setValue(29, new Double(dEDQ
							- dECQ));
					vos[i].setValue(30, new Double(dEDA
							- dECA));
					vos[i].setValue(31, new Double(dEDAA
							- dECAA));
					vos[i].setValue(32, new Double(dEDLA
							- dECLA));
					vos[i].setValue(33, new Double(0D));
					vos[i].setValue(34, new Double(0D));
					vos[i].setValue(35, new Double(0D));
					vos[i].setValue(36, new Double(0D));
					break;
				case 2 :
					vos[i].setValue(29, new Double(0D));
					vos[i].setValue(30, new Double(0D));
					vos[i].setValue(31, new Double(0D));
					vos[i].setValue(32, new Double(0D));
					vos[i].setValue(33, new Double(dECQ
							- dEDQ));
					vos[i].setValue(34, new Double(dECA
							- dEDA));
					vos[i].setValue(35, new Double(dECAA
							- dEDAA));
					vos[i].setValue(36, new Double(dECLA
							- dEDLA));
					break;
			}
		}

		return vos;
	}

	/**
	 * Rebuilds subtotal rows from netted detail rows in one pass. Detail rows whose subject level
	 * (getSumGen of the code in column 0) equals the smallest level found by getHghLvl are
	 * collected. A row whose name contains label 000471, 000119 or 000474 gets columns 6 to 8, 10
	 * to 12, 30 to 32 and 34 to 36 set to the sums of the rows collected since the previous such
	 * row. The row named 000115 gets the same columns from the pending detail rows, or from the
	 * subtotal rows if none are pending. Columns 5, 9, 29 and 33 are not touched.
	 */
	private BalanceBSVO[] DoWhlTwoBlc(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {

		if (vos == null || vos.length == 0)
			return null;

		Vector v = new Vector();
		Vector vSubSum = new Vector();

		int iSbjLvl = getHghLvl(vos);

		for (int i = 0; i < vos.length; i++) {
			String strName = (String) vos[i].getValue(1);
			CSubjGenToolElement cSbjGtlelmnt = new CSubjGenToolElement();
			if (strName != null
					&& (strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0
						|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) >= 0
						|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) >= 0)) {
				// A subtotal row reached with no detail rows collected keeps its values and is not
				// recorded in vSubSum.
				if (v != null && v.size() > 0) {
					BalanceBSVO[] tempvos = new BalanceBSVO[v.size()];
					v.copyInto(tempvos);
					BalanceBSVO tempvo = cmptWhlTwoBlc(tempvos);
					vos[i].setValue(
							30,
							tempvo.getValue(30));
					vos[i].setValue(
							31,
							tempvo
									.getValue(31));
					vos[i].setValue(
							32,
							tempvo
									.getValue(32));
					vos[i].setValue(
							34,
							tempvo.getValue(34));
					vos[i].setValue(
							35,
							tempvo
									.getValue(35));
					vos[i].setValue(
							36,
							tempvo
									.getValue(36));
					vos[i]
							.setValue(
									10,
									tempvo
											.getValue(10));
					vos[i]
							.setValue(
									11,
									tempvo
											.getValue(11));
					vos[i]
							.setValue(
									12,
									tempvo
											.getValue(12));
					vos[i].setValue(
							6,
							tempvo.getValue(6));
					vos[i].setValue(
							7,
							tempvo
									.getValue(7));
					vos[i].setValue(
							8,
							tempvo
									.getValue(8));
					// Each refilled subtotal row is recorded so that the 000115 row can sum the
					// subtotals when no detail rows are pending.
					vSubSum.addElement(vos[i]);

				}
				// The collection is cleared so that the next subtotal sums only the rows that come
				// after this one.
				v.removeAllElements();

			} else if (strName != null && strName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
				BalanceBSVO[] tempvos = null;
				// Pending detail rows take priority. For example, for rows [A, subtotal, total],
				// no rows are pending when the total is reached, vSubSum holds the subtotal, and
				// the total copies the subtotal's sums.
				if (v.size() != 0 || vSubSum.size() != 0) {
					if (v.size() == 0 && vSubSum.size() > 0) {
						tempvos = new BalanceBSVO[vSubSum.size()];
						vSubSum.copyInto(tempvos);
					} else {
						tempvos = new BalanceBSVO[v.size()];
						v.copyInto(tempvos);
					}
					BalanceBSVO tempvo = cmptWhlTwoBlc(tempvos);
					vos[i].setValue(
							30,
							tempvo.getValue(30));
					vos[i].setValue(
							31,
							tempvo
									.getValue(31));
					vos[i].setValue(
							32,
							tempvo
									.getValue(32));
					vos[i].setValue(
							34,
							tempvo.getValue(34));
					vos[i].setValue(
							35,
							tempvo
									.getValue(35));
					vos[i].setValue(
							36,
							tempvo
									.getValue(36));
					vos[i]
							.setValue(
									10,
									tempvo
											.getValue(10));
					vos[i]
							.setValue(
									11,
									tempvo
											.getValue(11));
					vos[i]
							.setValue(
									12,
									tempvo
											.getValue(12));
					vos[i].setValue(
							6,
							tempvo.getValue(6));
					vos[i].setValue(
							7,
							tempvo
									.getValue(7));
					vos[i].setValue(
							8,
							tempvo
									.getValue(8));
				}
			} else {
				// Only detail rows at the chosen level are collected. Lower-level child rows are
				// left out, so the subtotal does not count an amount twice through a parent and
				// its children.
				String strSbjCd = (String) vos[i].getValue(0);
				int iHghLvl = cSbjGtlelmnt.getSumGen(strSbjCd);
				if (iHghLvl == iSbjLvl) {
					v.addElement(vos[i]);
				}
			}
		}

		return vos;
	}

	/**
	 * Returns the smallest getSumGen value among rows that are not summary rows. It starts at -1,
	 * takes row 0's level when row 0 is a detail row, and lowers the value whenever a later detail
	 * row has a smaller level. If every row is a summary row, it returns -1.
	 */
	private int getHghLvl(BalanceBSVO[] vos) throws Exception {
		int iSbjLevl = -1;

		for (int i = 0; i < vos.length; i++) {
			String strName = (String) vos[i].getValue(1);
			CSubjGenToolElement cSbjGtlelmnt = new CSubjGenToolElement();
			// summary rows do not count towards the subject level
			if (strName != null
					&& (strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0
							|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) >= 0
							|| strName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) || strName
							.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) >= 0)) {}
			else {
				String strSbjCd = (String) vos[i].getValue(0);
				int iHghLvl = cSbjGtlelmnt.getSumGen(strSbjCd);
				if (i == 0) {
					iSbjLevl = iHghLvl;
				} else {
					if (iHghLvl < iSbjLevl)
						iSbjLevl = iHghLvl;
				}
			}
		}

		return iSbjLevl;
	}

	/**
	 * Unless the format asks to show rows that have a balance but no occurrence, keeps only rows
	 * where at least one of columns 13 to 20 is non-null and does not print as "0.0". For example,
	 * a Double 0.0 prints "0.0" and counts as zero, a null also counts as zero, and 12.5 keeps the
	 * row.
	 */
	protected BalanceBSVO[] filterOfNoOccor(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {

		if (p_qryVO.getFormatVO().isShowHasBalanceButZeroOccur() || vos == null)
			return vos;

		Vector<BalanceBSVO> vTemp = new Vector<BalanceBSVO>();
		for (int i = 0; i < vos.length; i++) {

			if ((vos[i].getValue(13) != null
					&& !vos[i].getValue(13)
							.toString().equals("0.0")
					)
					|| (vos[i].getValue(14) != null
							&& !vos[i].getValue(14)
									.toString().equals("0.0")
					)
					|| (vos[i].getValue(15) != null
							&& !vos[i].getValue(15)
									.toString().equals("0.0")
					)
					|| (vos[i].getValue(16) != null
							&& !vos[i].getValue(16)
									.toString().equals("0.0")
					)
					|| (vos[i].getValue(17) != null
							&& !vos[i].getValue(17)
									.toString().equals("0.0")
					)
					|| (vos[i].getValue(18) != null
							&& !vos[i].getValue(18)
									.toString().equals("0.0")
					)
					|| (vos[i].getValue(19) != null
							&& !vos[i].getValue(19)
									.toString().equals("0.0")
					)
					|| (vos[i].getValue(20) != null
							&& !vos[i].getValue(20)
									.toString().equals("0.0")
					)) {
				vTemp.addElement(vos[i]);
			}
		}
		vos = new BalanceBSVO[vTemp.size()];
		vTemp.copyInto(vos);

		return vos;
	}

	public BalanceBSVO[] adjustContent(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {

		// The codes to keep are vSubjcodes when it has entries, otherwise the subject codes of the
		// query.
		String[] subjsCode = p_qryVO.getAccsubjCode();
		Vector<String> vecTemp = new Vector<String>();

		if (vSubjcodes != null && vSubjcodes.size() != 0) {
			vecTemp = vSubjcodes;
		} else
			for (int i = 0; i < subjsCode.length; i++) {
				vecTemp.addElement(subjsCode[i]);
			}

		Vector<BalanceBSVO> tmpResult = new Vector<BalanceBSVO>();

		for (int j = 0; vos != null && j < vos.length; j++) {

			// Combined and split-by-corp queries clear the org book name in column 61.
			if (p_qryVO.isMultiCorpCombine() || p_qryVO.isDespMulCorp())
				vos[j].setValue(61, null);

			String strCode = (String) vos[j].getValue(0);
			String strName = (String) vos[j].getValue(1);
			if (strName == null)
				strName = "";

			// Rows whose name contains any summary label (000075, 000471, 000119, 000115, 000474
			// or the escaped literal) get true in column 53.
			if (strName
					.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075")) >= 0
					|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0
					|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) >= 0
					|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) >= 0
					|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) >= 0
					|| strName.indexOf("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1") >= 0) {
				vos[j].setValue(
						53,
						new Boolean(true));
			}

			// "zzzz"/"Z" values push the row to the end when sorting
			if (strName.
					indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")
					) >= 0) {
				// The 000115 row gets sort-last markers in the org book code (60), corp (51),
				// subject type (57) and currency (4) columns. Its label moves into the code column
				// 0, and its name, org columns and subject key are cleared.
				vos[j].setValue(60, "zzzz");
				vos[j].setValue(61, "");
				vos[j].setValue(51, "zzzz");
				vos[j].setValue(2, "");
				vos[j].setValue(57, "Z");
				vos[j].setValue(4, "ZZZZZZZZZZZZZZZZZZZZ");

				vos[j]
						.setValue(
								0,
								NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"));
				vos[j]
						.setValue(
								1,
								"");
				vos[j].setValue(
						50, null);
			}

			// For subtotal rows, the label moves from column 1 to column 0, and column 1 and the
			// subject key in column 50 are cleared. Rows labelled 000471 or with the escaped
			// literal get a currency marker in column 4 that sorts after real currency keys. Rows
			// labelled 000119 get the marker in code column 0 and "Z" in column 57, so they sort
			// after the subject codes of their group.
			if (strName
					.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0
					||
					strName.indexOf("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1") >= 0
					||
					strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) >= 0

					|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) >= 0) {
				String subStr = vos[j].getValue(1).toString();
				vos[j].setValue(
						0,
						subStr);
				vos[j].setValue(
						1,
						"");
				vos[j].setValue(
						50, null);

				if (strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0
						|| strName.indexOf("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1") >= 0
				) {

					vos[j].setValue(4, "ZZZZZZZZZZZZZZZZZZZZ");

				}

				if (strName
						.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) >= 0) {
					vos[j].setValue(
							0,
							"ZZZZZZZZZZZZZZZZZZZZ");
					vos[j].setValue(
							57,
							"Z");

				}

			}

			// Unless bQryAllGlorgbookAllAccsubj is set, a row stays only if its original code is
			// in the wanted set or its name contains one of the summary labels.
			if (!bQryAllGlorgbookAllAccsubj) {
				if (vecTemp.contains(strCode)
						|| strName
								.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0
						||
						strName.indexOf("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1") >= 0
						||
						strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) >= 0
						|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) >= 0
						|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075")) >= 0

						|| strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) >= 0) {
					tmpResult.addElement(vos[j]);
				}
			} else
				tmpResult.addElement(vos[j]);

		}
		// The flag is reset here, so the next call filters again unless the caller sets it again.
		bQryAllGlorgbookAllAccsubj = false;
		vos = new BalanceBSVO[tmpResult.size()];
		tmpResult.copyInto(vos);

		// The sort keys follow the same choice as getComputeSortIndex: org book code 60 when
		// several org books are shown separately, corp column 51 when split over several corps,
		// and otherwise currency then code.
		if (!p_qryVO.isMultiCorpCombine() && !p_qryVO.isDespMulCorp()
				&& p_qryVO.getPk_glorgbook().length > 1) {

			sort(vos, new int[] { 60, 4, 0 });

		} else if (p_qryVO.isDespMulCorp() && p_qryVO.getPk_corp().length > 1) {

			sort(vos, new int[] { 51, 4, 0 });

		} else {

			sort(vos, new int[] { 4, 0 });

		}

		// After sorting, the markers are turned back into labels. A code containing 000471 becomes
		// exactly that label, the escaped literal becomes label 000619, and the 000119 marker
		// becomes label 000119 again.
		for (int j = 0; vos != null && j < vos.length; j++) {
			String strName = (String) vos[j].getValue(0);
			if (strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) >= 0)
				vos[j].setValue(
						0,
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471"));
			if (strName.indexOf("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1") >= 0)
				vos[j].setValue(
						0,
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000619"));
			if (strName.indexOf("ZZZZZZZZZZZZZZZZZZZZ") >= 0)
				vos[j].setValue(
						0,
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119"));
		}


		// For a single named currency (not all, local or aux), summary rows copy the currency key
		// in column 4 from the first row, replacing the sort marker.
		if (!p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())
				&& !p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())
				&& !p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()))
			if (vos != null && vos.length != 0) {
				for (int j = 0; vos != null && j < vos.length; j++) {
					String strCode = (String) vos[j].getValue(0);

					if ( strCode.indexOf(NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000471")) >= 0
							|| strCode.indexOf("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1") >= 0
							|| strCode.indexOf(NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000119")) >= 0
							|| strCode.indexOf(NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000115")) >= 0
							|| strCode.indexOf(NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000474")) >= 0
					)
						vos[j]
								.setValue(4, vos[0].getValue(4));
				}
			}

		// With one subject, several org books and a currency other than all, rows whose code
		// equals label 000471 or the escaped literal are removed.
		if (p_qryVO.getSubjCodes().length == 1
				&& !p_qryVO.isMultiCorpCombine()
				&& p_qryVO.getPk_glorgbook().length > 1
				&& !p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {

			Vector<BalanceBSVO> vTemp = new Vector<BalanceBSVO>();
			for (int i = 0; i < vos.length; i++) {

				if (!vos[i].getValue(0).equals(
						NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) && !vos[i].getValue(0)
						.equals("\u4e3b\u4f53\u5355\u4f4d\u7d2f\u8ba1")) {
					vTemp.addElement(vos[i]);
				}
			}

			vos = new BalanceBSVO[vTemp.size()];
			vTemp.copyInto(vos);
		}

		// In all-currency mode with several books or corps and no combining, the rows labelled
		// 000471, 000619 or 000115 have columns 6, 10, 14, 18, 22, 26, 30 and 34 replaced by the
		// string "0.0".
		if ((!p_qryVO.isMultiCorpCombine())
				&& p_qryVO
						.getCurrTypeName()
						.equals(
								CurrTypeConst.ALL_CURRTYPE())
				&& (p_qryVO.getPk_glorgbook().length > 1 || p_qryVO
						.getPk_corp().length > 1)) {
			for (int i = 0; i < vos.length; i++) {
				if ( vos[i].getValue(0)
						.equals(
								NCLangRes.getInstance().getStrByID(
										"20023030",
										"UPP20023030-000471"))
										||
										vos[i].getValue(0)
										.equals(
												NCLangRes4VoTransl.getNCLangRes().getStrByID(
														"2002gl55",
														"UPP2002gl55-000619"))
												||
												vos[i].getValue(0)
												.equals(
														NCLangRes.getInstance().getStrByID(
																"20023030",
																"UPP20023030-000115"))
				) {
					vos[i].setValue(
							6,
							"0.0");
					vos[i].setValue(
							10,
							"0.0");
					vos[i].setValue(
							14,
							"0.0");
					vos[i].setValue(
							18,
							"0.0");
					vos[i].setValue(
							22,
							"0.0");
					vos[i].setValue(
							26,
							"0.0");
					vos[i].setValue(
							30,
							"0.0");
					vos[i].setValue(
							34,
							"0.0");
				}
			}
		}

		// In all-currency mode the 000115 row gets the same columns set to "0.0" even for a single
		// book.
		if (p_qryVO.getCurrTypeName()
				.equals(CurrTypeConst.ALL_CURRTYPE())) {
			for (int i = 0; i < vos.length; i++) {
				if (vos[i]
						.getValue(0)
						.equals(
								NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
					vos[i].setValue(
							6,
							"0.0");
					vos[i].setValue(
							10,
							"0.0");
					vos[i].setValue(
							14,
							"0.0");
					vos[i].setValue(
							18,
							"0.0");
					vos[i].setValue(
							22,
							"0.0");
					vos[i].setValue(
							26,
							"0.0");
					vos[i].setValue(
							30,
							"0.0");
					vos[i].setValue(
							34,
							"0.0");
				}
			}
		}

		// In local currency, every row also gets columns 7, 11 and so on up to 35 set to "0.0"; in
		// aux currency it is columns 8, 12 and so on up to 36. In the group 5 to 8, local keeps 5
		// and 8, and aux keeps 5 and 7.
		if (p_qryVO.getCurrTypeName().equals(
				CurrTypeConst.LOC_CURRTYPE()))
			for (int i = 0; i < vos.length; i++) {

				vos[i].setValue(
						6,
						"0.0");
				vos[i].setValue(
						10,
						"0.0");
				vos[i].setValue(
						14,
						"0.0");
				vos[i].setValue(
						18,
						"0.0");
				vos[i].setValue(
						22,
						"0.0");
				vos[i].setValue(
						26,
						"0.0");
				vos[i].setValue(
						30,
						"0.0");
				vos[i].setValue(
						34,
						"0.0");

				vos[i].setValue(
						7,
						"0.0");
				vos[i].setValue(
						11,
						"0.0");
				vos[i].setValue(
						15,
						"0.0");
				vos[i].setValue(
						19,
						"0.0");
				vos[i].setValue(
						23,
						"0.0");
				vos[i].setValue(
						27,
						"0.0");
				vos[i].setValue(
						31,
						"0.0");
				vos[i].setValue(
						35,
						"0.0");
			}
		else if (p_qryVO.getCurrTypeName().equals(
				CurrTypeConst.AUX_CURRTYPE()))
			for (int i = 0; i < vos.length; i++) {

				vos[i].setValue(
						6,
						"0.0");
				vos[i].setValue(
						10,
						"0.0");
				vos[i].setValue(
						14,
						"0.0");
				vos[i].setValue(
						18,
						"0.0");
				vos[i].setValue(
						22,
						"0.0");
				vos[i].setValue(
						26,
						"0.0");
				vos[i].setValue(
						30,
						"0.0");
				vos[i].setValue(
						34,
						"0.0");

				vos[i].setValue(
						8,
						"0.0");
				vos[i].setValue(
						12,
						"0.0");
				vos[i].setValue(
						16,
						"0.0");
				vos[i].setValue(
						20,
						"0.0");
				vos[i].setValue(
						24,
						"0.0");
				vos[i].setValue(
						28,
						"0.0");
				vos[i].setValue(
						32,
						"0.0");
				vos[i].setValue(
						36,
						"0.0");
			}

		return vos;
	}

	/**
	 * Works only when the format sums by subject type. It loads the subjects for the distinct keys
	 * in column 50, versioned when the query uses subject versions, and writes each subject's type
	 * key into column 55. It then joins the base book's subject types on column 55 against type
	 * column 1 and appends type columns 3 and 4 into row columns 57 and 56. Any failure is logged
	 * and the input array is returned, possibly with column 55 already filled.
	 */
	public BalanceBSVO[] fillSubjTypeInfo(BalanceBSVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0) {
			return vos;
		}
		if (!qryVO.getFormatVO().isSumbySubjType()) {
			return vos;
		}
		try {
			Vector<Object> vecPk = new Vector<Object>();
			AccsubjVO[] subjs = new AccsubjVO[0];
			for (int i = 0; i < vos.length; i++) {
				// contains keeps the key list distinct; a null key is listed once.
				if (!vecPk.contains(vos[i].getValue(50))) {
					vecPk.addElement(vos[i].getValue(50));
				}
			}
			String[] strPks = new String[vecPk.size()];
			vecPk.copyInto(strPks);
			if (!qryVO.isUseSubjVersion()) {
				subjs = AccsubjBO_Client.queryByPks(strPks);
			} else {
				subjs = AccsubjBO_Client.queryByPks(strPks,
						qryVO.getSubjVersionYear(), qryVO
								.getSubjVerisonPeriod());
			}
			Hashtable<String,AccsubjVO> accSubVos = new Hashtable<String,AccsubjVO>();
			for (int i = 0; i < subjs.length; i++) {
				accSubVos.put(subjs[i].getPrimaryKey(), subjs[i]);
			}
			for (int i = 0; i < vos.length; i++) {
				// A row whose subject key was not returned gives a null lookup. The resulting
				// exception is caught by the handler below.
				vos[i].setValue(55, accSubVos.get(
						vos[i].getValue(50)).getPk_subjtype());
			}
			SubjtypeVO[] subjtypeVo = SubjtypeBO_Client.queryAll(qryVO
					.getBaseGlOrgBook());
			VoWizard wizard = new VoWizard();
			int[] intIndexInit = new int[] { 55 };
			int[] intIndexSubjtype = new int[] { 1 };
			wizard.setMatchingIndex(intIndexInit, intIndexSubjtype);
			wizard.setAppendIndex(new int[] { 57, 56 },
					new int[] { 3, 4 });
			
			Object[] obj = wizard.concat((IVoAccess[])vos, (IVoAccess[])subjtypeVo);
	
			vos = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, vos, 0, obj.length);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return vos;
	}

	/**
	 * compute totals these 32 columns, 5 to 36; endBalance and accSubjPlusCurrCompute use the same
	 * list.
	 */
	public int[] getComPuterSumIndex() {
		int[] sumIndex = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
				34, 35, 36 };
		return sumIndex;

	}

	/**
	 * Chooses the opening-summary labels with the same branches as getComputeSortIndex. The
	 * currency mode comes from p_qryVO, but the book, corp and subject-type flags come from
	 * m_qryVO. Each array has one entry per sort key, and the subject-code key gets null. For
	 * example, all-currency by subject type pairs {4, 57, 0} with {000475, 000476, null}.
	 */
	public String[] getComputerInitSummary(GlQueryVO p_qryVO) {
		String currTypeName = p_qryVO.getCurrTypeName();
		String[] strInitSummary = null;
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {

			if (!m_qryVO.isMultiCorpCombine() && !m_qryVO.isDespMulCorp()
					&& m_qryVO.getPk_glorgbook().length > 1) {
				strInitSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000472"),
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000475"), null };
			} else {
				if (m_qryVO.isDespMulCorp() && m_qryVO.getPk_corp().length > 1) {
					strInitSummary = new String[] {
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55",
									"UPP2002gl55-000632"),
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55",
									"UPP2002gl55-000633"),
							null };

				} else {
					if (!m_qryVO.getFormatVO().isSumbySubjType()) {
						strInitSummary = new String[] {
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000475"), null };
					} else {
						strInitSummary = new String[] {
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000475"),
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000476"), null };
					}

				}
			}
		} else {
			if (!m_qryVO.isMultiCorpCombine() && !m_qryVO.isDespMulCorp()
					&& m_qryVO.getPk_glorgbook().length > 1) {
				strInitSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000477"), null };
			} else {
				if (m_qryVO.isDespMulCorp() && m_qryVO.getPk_corp().length > 1) {
					strInitSummary = new String[] {
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55",
									"UPP2002gl55-000632"), null };
				} else {
					if (!m_qryVO.getFormatVO().isSumbySubjType()) {
						strInitSummary = new String[] { null };
					}
					else {
						strInitSummary = new String[] {
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000476"), null };
					}

				}
			}

		}
		return strInitSummary;
	}

	/**
	 * Computes end balances. Rows are grouped by org book (59), by currency (4) in all-currency
	 * mode, and by subject code (0). Columns 5 to 36 are summed, and the balance tool fills eight
	 * end columns from relate expressions. For example, column 29 comes from [5]+[13], so 100 in
	 * column 5 and 40 in column 13 give 140. Empty input returns null.
	 */
	private BalanceBSVO[] endBalance(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		Vector<BalanceBSVO> vecVO = new Vector<BalanceBSVO>();
		if (vos == null || vos.length == 0) {
			return null;
		}
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();
		int[] intSortIndex = null;

		String currTypeName = p_qryVO.getCurrTypeName();
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			intSortIndex = new int[] { 59, 4, 0 };
		} else
			intSortIndex = new int[] { 59, 0 };

		genTool.setSortIndex(intSortIndex);
		// The sum-generation limit is one less than the number of keys, so {59, 4, 0} gives 2 and
		// {59, 0} gives 1.
		genTool.setLimitSumGen(intSortIndex.length - 1);
		genTool.setUpSumGen(0);

		CBalanceTool balanceTool = new CBalanceTool();
		int[] balanceIndex = { 34, 35, 36, 33, 30, 31, 32, 29 };
		String[] relateExpression = { "[10]+[18]", "[11]+[19]", "[12]+[20]",
				"[9]+[17]", "[6]+[14]", "[7]+[15]", "[8]+[16]", "[5]+[13]" };
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
				34, 35, 36 };
		sumTool.setSumIndex(sumIndex);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		CDataSource datasource = new CDataSource();
		if (intSortIndex == null)
			datasource.setSumVector(vecVO);
		else
			datasource.setSumVector(CDataSource.sortVector(vecVO, genTool,
					false));

		CIntelVO intelVO = new CIntelVO();
		try {
			if (intSortIndex != null)
				intelVO.setGenTool(genTool);
			intelVO.setBalanceTool(balanceTool);
			intelVO.setDatasource(datasource);
			intelVO.setOutputTool(outputTool);
			intelVO.setSumTool(sumTool);
			Vector recVector = intelVO.getResultVector();

			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);

		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}

		return vos;

	}

	/**
	 * Fills the currency columns. In all-currency mode with no currency key, each row's key in
	 * column 4 is matched against every currency's column 0, and the currency's column 2 is
	 * appended into row column 3. Local and aux modes write the book's local or fractional
	 * currency key into column 4, and any other mode writes the query's key when one is set. Any
	 * exception, including a null currency name, is swallowed and the rows are returned as they
	 * stand.
	 */
	protected BalanceBSVO[] adjustCurrType(BalanceBSVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0) {
			return vos;
		}
		String pk_currtype = qryVO.getPk_currtype();
		String currTypeName = qryVO.getCurrTypeName();
		try {
			if (pk_currtype == null
					&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				CurrtypeVO[] currVOs = Currency.queryAll(null);

				VoWizard wizard = new VoWizard();
				wizard.setMatchingIndex(new int[] { 4 },
						new int[] { 0 });
				wizard.setAppendIndex(
						new int[] { 3 },
						new int[] { 2 });
				if (currVOs != null && currVOs.length != 0) {
					Object[] obj = wizard.concat((IVoAccess[])vos, (IVoAccess[])currVOs,false);
					vos = new BalanceBSVO[obj.length];
					System.arraycopy(obj, 0, vos, 0, obj.length);
				}
			} else if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE())) {
				String pk_LocCurrType = GLParaDataCache.getInstance()
						.PkLocalCurr(qryVO.getBaseGlOrgBook());
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(4, pk_LocCurrType);
				}
			} else if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE())) {
				String pk_auxCurrType = GLParaDataCache.getInstance()
						.PkFracCurr(qryVO.getBaseGlOrgBook());
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(4, pk_auxCurrType);
				}
			} else {
				if (pk_currtype != null)
					for (int i = 0; i < vos.length; i++) {
						vos[i].setValue(4, pk_currtype);
					}
			}
		} catch (Exception e) {

		}
		return vos;
	}

	protected BalanceBSVO[] addNoBalanceAndNoOccor(BalanceBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {
		// Blank rows are added only when the format asks to show zero-amount records.
		if (!p_qryVO.getFormatVO().isShowZeroAmountRec())
			return vos;

		BalanceBSVO[] blankVos = makeBlankRec(p_qryVO);

		Vector<BalanceBSVO> vTwoVos = new Vector<BalanceBSVO>();

		for (int i = 0; i < blankVos.length; i++) {
			vTwoVos.addElement(blankVos[i]);
		}

		// Blank rows come first, then the fetched rows, so later grouping sees both for the same
		// subject.
		if (vos != null && vos.length > 0)
			for (int i = 0; i < vos.length; i++)
				vTwoVos.addElement(vos[i]);

		BalanceBSVO[] bsVos = new BalanceBSVO[vTwoVos.size()];
		vTwoVos.copyInto(bsVos);

		return bsVos;
	}

	/**
	 * Makes one blank row per subject key in the query. It repeats for each currency when the
	 * currency name equals label 000116, and for each org book unless the query is combined. For
	 * example, 2 books, 3 currencies and 4 subjects give 24 rows, or 12 when combined. Subjects
	 * missing from the cache are skipped. Combined rows carry no org book in column 59.
	 */
	protected BalanceBSVO[] makeBlankRec(GlQueryVO p_qryVO) throws Exception {
		int iCurrCount = 1;
		CurrtypeVO[] currTypes = null;
		if (p_qryVO.getCurrTypeName().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000116"))) {
			currTypes = CurrencyDataCache.getInstance()
					.getCurrencyVOBypkCorp(null);
			iCurrCount = currTypes.length;
		}

		BalanceBSVO[] vos = null;
		Vector<BalanceBSVO> tmpVos = new Vector<BalanceBSVO>();
		if (p_qryVO.isMultiCorpCombine()) {
			for (int j = 0; j < iCurrCount; j++)
				for (int k = 0; k < p_qryVO.getPk_accsubj().length; k++) {
					BalanceBSVO zeroRec = new BalanceBSVO();
					AccsubjVO accVoTemp = null;
					accVoTemp = AccsubjDataCache.getInstance().getAccsubjVOByPK(
							p_qryVO.getPk_accsubj()[k]);
					if (accVoTemp != null) {
						// Without a currency list, the query's currency name and key are copied;
						// otherwise the j-th currency supplies them.
						zeroRec.setValue(3, currTypes == null
								? p_qryVO.getCurrTypeName()
								: currTypes[j].getCurrtypename());

						zeroRec.setValue(4,
								currTypes == null ? p_qryVO.getPk_currtype()
										: currTypes[j].getPk_currtype()
						);
						zeroRec.setValue(
								50,
								p_qryVO.getPk_accsubj()[k]);
						zeroRec.setValue(
								0,
								accVoTemp.getSubjcode());
						zeroRec.setValue(
								1,
								accVoTemp.getDispname());
						zeroRec.setValue(
								52,
								accVoTemp.getBalanorient());
						zeroRec.setValue(
								53,
								accVoTemp.getBothorientflag());

						tmpVos.addElement(zeroRec);
					}
				}
		} else
			for (int i = 0; i < p_qryVO.getPk_glorgbook().length; i++)
				for (int j = 0; j < iCurrCount; j++)
					for (int k = 0; k < p_qryVO.getPk_accsubj().length; k++) {
						BalanceBSVO zeroRec = new BalanceBSVO();
						AccsubjVO accVoTemp = null;
						accVoTemp = AccsubjDataCache.getInstance().getAccsubjVOByPK(
								p_qryVO.getPk_accsubj()[k]);
						if (accVoTemp != null) {
							zeroRec.setValue(
									59,
									p_qryVO.getPk_glorgbook()[i]);
							zeroRec.setValue(3, currTypes == null
									? p_qryVO.getCurrTypeName()
									: currTypes[j].getCurrtypename());

							zeroRec.setValue(4,
									currTypes == null ? p_qryVO.getPk_currtype()
											: currTypes[j].getPk_currtype()
							);
							zeroRec.setValue(
									50,
									p_qryVO.getPk_accsubj()[k]);
							zeroRec.setValue(
									0,
									accVoTemp.getSubjcode());
							zeroRec.setValue(
									1,
									accVoTemp.getDispname());
							zeroRec.setValue(
									52,
									accVoTemp.getBalanorient());
							zeroRec.setValue(
									53,
									accVoTemp.getBothorientflag());

							tmpVos.addElement(zeroRec);
						}
					}
		vos = new BalanceBSVO[tmpVos.size()];
		tmpVos.copyInto(vos);
		return vos;
	}

	/**
	 * Joins the three result sets into BalanceBSVO rows, matching row columns {50, 59, 4} with
	 * GlBalanceVO columns {4, 31, 7}. Each join appends GlBalanceVO columns 4, 5, 6, 21, 22, 31,
	 * 34 and 7 into row columns 50, 0, 1, 52, 53, 59, 61 and 4, plus eight amounts from
	 * GlBalanceVO 10 to 17. Those amounts go into row columns 5 to 12, 13 to 20 or 21 to 28,
	 * depending on the set. For example, an occurrence row's column 10 lands in row column 13.
	 */
	private BalanceBSVO[] getJoinedBalancevos(GlBalanceVO[] initBalanceVOs,
			GlBalanceVO[] occurBalanceVOs, GlBalanceVO[] accumOccurBalanceVOs)
			throws Exception {
		BalanceBSVO[] balanceVOs = null;

		VoWizard wizard = new VoWizard();
		int[] intIndexBalance = new int[] { 50, 59, 4 };
		int[] intIndexInit = new int[] { 4, 31, 7 };
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);
		wizard.setAppendIndex(
				new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 5, 6, 7, 8, 9, 10,
						11, 12 },
				new int[] { 4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12, 13, 14,
						15, 16, 17 });
		wizard.setLeftClass(BalanceBSVO.class);
		// The left array starts null and setLeftClass names BalanceBSVO, so the first non-empty
		// set creates the rows. If all three sets are empty, null is returned.
		if (initBalanceVOs != null && initBalanceVOs.length != 0) {
			Object[] obj = wizard.concat((IVoAccess[])balanceVOs,
					 (IVoAccess[])initBalanceVOs,true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0) {
			wizard.setAppendIndex(
					new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 13, 14, 15, 16,
							17, 18, 19, 20 },
					new int[] { 4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12, 13,
							14, 15, 16, 17 });
			Object[] obj = wizard.concat((IVoAccess[])balanceVOs,
					(IVoAccess[])occurBalanceVOs,true);
			
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		if (accumOccurBalanceVOs != null && accumOccurBalanceVOs.length != 0) {
			wizard.setAppendIndex(
					new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 21, 22, 23, 24,
							25, 26, 27, 28 },
					new int[] { 4, 5, 6, 21, 22, 31, 34, 7, 10, 11, 12, 13,
							14, 15, 16, 17 });
			Object[] obj = wizard.concat((IVoAccess[])balanceVOs,
					(IVoAccess[])accumOccurBalanceVOs,true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
			
		}
		return balanceVOs;
	}

	/**
	 * Chooses the summary-row labels with the same branches and flag sources as
	 * getComputerInitSummary. There is one entry per sort key from getComputeSortIndex, and null
	 * for the subject-code key. For example, several separate org books in one currency give
	 * {000471, null}, paired with sort keys {60, 0}.
	 */
	public String[] getComputerSummary(GlQueryVO p_qryVO) {
		String currTypeName = p_qryVO.getCurrTypeName();
		String[] strSummary = null;
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {

			if (!m_qryVO.isMultiCorpCombine() && !m_qryVO.isDespMulCorp()
					&& m_qryVO.getPk_glorgbook().length > 1) {
				strSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000471"),
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000119"),
						null };
			} else {
				if (m_qryVO.isDespMulCorp() && m_qryVO.getPk_corp().length > 1) {
					strSummary = new String[] {
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55",
									"UPP2002gl55-000619"),
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000119"),
							null
					};

				} else {
					if (!m_qryVO.getFormatVO().isSumbySubjType()) {
						strSummary = new String[] {
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000119"), null };

					} else {
						strSummary = new String[] {
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000119"),
								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000474"),
								null
						};
					}
				}
			}
		} else {

			if (!m_qryVO.isMultiCorpCombine() && !m_qryVO.isDespMulCorp()
					&& m_qryVO.getPk_glorgbook().length > 1) {
				strSummary = new String[] { NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000471"),
						null };
			} else {
				if (m_qryVO.isDespMulCorp() && m_qryVO.getPk_corp().length > 1) {
					strSummary = new String[] {
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55",
									"UPP2002gl55-000619"),
							null

					};

				} else {
					if (!m_qryVO.getFormatVO().isSumbySubjType()) {
						strSummary = new String[] { null };
					} else {
						strSummary = new String[] {

								NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000474"),
								null };
					}
				}
			}
		}
		return strSummary;
	}

	/**
	 * Fills org data for multi-book reports. When not split by corp and there are several books,
	 * each row's book key in column 59 selects the book name for column 61 and the book code for
	 * column 60. When split by corp, the org of each book fills the org name in column 2 and the
	 * org key in column 51. Errors, including a row whose book is missing from the map, are logged
	 * and the rows are returned as they are.
	 */
	public BalanceBSVO[] adjustGlorgbook(BalanceBSVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0) {
			return vos;
		}
		try {
			String[] pk_orgbooks = qryVO.getPk_glorgbook();
			if (!qryVO.isDespMulCorp()) {
				if (pk_orgbooks.length > 1) {
					GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor
							.getGlOrgBookVOByPrimaryKeys(pk_orgbooks);
					Hashtable<String,GlorgbookVO> mapOrgBook = new Hashtable<String,GlorgbookVO>();
					for (int i = 0; i < glorgbookvos.length; i++) {
						mapOrgBook.put(glorgbookvos[i].getPrimaryKey(),
								glorgbookvos[i]);
					}
					for (int i = 0; i < vos.length; i++) {
						vos[i].setValue(
								61,
								mapOrgBook.get(
										vos[i].getValue(59))
										.getGlorgbookname());
						vos[i].setValue(
								60,
								mapOrgBook.get(
										vos[i].getValue(59))
										.getGlorgbookcode());
					}
					
				}

			} else {

				GlorgVO[] glorgvos = BDGLOrgBookAccessor
						.getGlOrgVOByPk_glOrgBooks(pk_orgbooks);
				Hashtable<String,GlorgVO> mapOrg = new Hashtable<String,GlorgVO>();
				Hashtable<String,GlorgVO> mapOrgBook = new Hashtable<String,GlorgVO>();

				// The i-th returned org is paired with the i-th book key, so the accessor's result
				// must follow the order of pk_orgbooks.
				for (int i = 0; i < glorgvos.length; i++) {
					mapOrg.put(glorgvos[i].getPrimaryKey(), glorgvos[i]);
					mapOrgBook.put(pk_orgbooks[i], glorgvos[i]);
				}
				// Column 2 and column 51 are filled only when the books belong to more than one
				// distinct org; several books of one org leave the rows unchanged.
				for (int i = 0; mapOrg.size() > 1 && i < vos.length; i++) {
					vos[i].setValue(
							2,
							mapOrgBook.get(
									vos[i].getValue(59)).getGlorgname());
					vos[i].setValue(
							51,
							mapOrgBook.get(
									vos[i].getValue(59)).getPrimaryKey());
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return vos;
	}

	/**
	 * Sorts the array in place by the given columns in order, first key first. Any failure is
	 * printed and swallowed, so callers get no signal and the array may be only partly reordered.
	 */
	public void sort(BalanceBSVO[] vosToSorted, int[] iIndex) {
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		objVoSortTool.setSortIndex(iIndex);
		try {
			objShellSort.sort(vosToSorted, objVoSortTool, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The sort keys for compute. Org book code 60 leads when several books are shown separately,
	 * corp 51 when split over several corps, then currency 4 in all-currency mode, subject type 57
	 * or 56 when summing by type, and finally code 0. For example, all-currency by subject type
	 * gives {4, 57, 0}.
	 */
	public int[] getComputeSortIndex(GlQueryVO p_qryVO) {
		int[] intSortIndex = null;
		String currTypeName = p_qryVO.getCurrTypeName();
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (!m_qryVO.isMultiCorpCombine() && !m_qryVO.isDespMulCorp()
					&& m_qryVO.getPk_glorgbook().length > 1) {
				intSortIndex = new int[] { 60, 4, 0 };
			} else {
				if (m_qryVO.isDespMulCorp() && m_qryVO.getPk_corp().length > 1) {
					intSortIndex = new int[] { 51, 4, 0 };
				} else {
					if (!m_qryVO.getFormatVO().isSumbySubjType()) {
						intSortIndex = new int[] { 4, 0 };
					} else {
						intSortIndex = new int[] { 4, 57, 0 };
					}
				}
			}
		}

		else {
			if (!m_qryVO.isMultiCorpCombine() && !m_qryVO.isDespMulCorp()
					&& m_qryVO.getPk_glorgbook().length > 1) {
				intSortIndex = new int[] { 60, 0 };
			} else {
				if (m_qryVO.isDespMulCorp() && m_qryVO.getPk_corp().length > 1) {
					intSortIndex = new int[] { 51, 0 };
				} else {
					if (!m_qryVO.getFormatVO().isSumbySubjType()) {
						intSortIndex = new int[] { 0 };
					} else {
						intSortIndex = new int[] { 56, 0 };
					}
				}
			}

		}
		return intSortIndex;
	}

	public String getCurrTypeName() {
		return currTypeName;
	}

	/**
	 * Query-side group fields for the remote balance call. All-currency mode adds field 7, the
	 * currency field that getJoinedBalancevos matches against row column 4.
	 */
	private int[] getQryGroupField(GlQueryVO p_qryVO) {

		int[] iGroupField = null;

		String currTypeName = p_qryVO.getCurrTypeName();
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			iGroupField = new int[] { 31, 4, 7 };
		} else {
			iGroupField = new int[] { 31, 4 };
		}
		return iGroupField;
	}

	/**
	 * Regroups rows by subject code 0 alone, with detail rows in the output, a total labelled
	 * 000263 and an opening label 000473 in column 0. Then each row whose code equals label 000263
	 * gets columns 6, 10 and so on up to 34 set to "0.0", an empty currency name and no subject
	 * key. Empty input returns null.
	 */
	private BalanceBSVO[] accSubjPlusCurrCompute(BalanceBSVO[] vos)
			throws Exception {
		Vector<BalanceBSVO> vecVO = new Vector<BalanceBSVO>();
		if (vos == null || vos.length == 0) {
			return null;
		}
		for (int i = 0; i < vos.length; i++) {
			vos[i].setUserData(null);
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();
		int[] intSortIndex = null;

		intSortIndex = new int[] { 0 };
		genTool.setSortIndex(intSortIndex);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		genTool.setSortIndex(intSortIndex);
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(true);
		String[] strSummary = { NCLangRes.getInstance().getStrByID("20023030",
				"UPP20023030-000263"), };
		String[] strInitSummary = { NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000473"), };
		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		outputTool.setSummaryCol(0);
		outputTool.setGenTool(genTool);

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33,
				34, 35, 36 };
		sumTool.setSumIndex(sumIndex);

		CIntelVO intelVO = new CIntelVO();
		try {
			intelVO.setGenTool(genTool);
			intelVO.setDatasource(datasource);
			intelVO.setOutputTool(outputTool);
			intelVO.setSumTool(sumTool);
			intelVO.setTotalSumTool(sumTool);
			Vector recVector = intelVO.getResultVector();
			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);

			// These rows total several currencies, so the per-currency columns and currency name
			// are blanked on them.
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getValue(0).equals(
						NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000263"))) {

					vos[i].setValue(
							6,
							"0.0");
					vos[i].setValue(
							10,
							"0.0");
					vos[i].setValue(
							14,
							"0.0");
					vos[i].setValue(
							18,
							"0.0");
					vos[i].setValue(
							22,
							"0.0");
					vos[i].setValue(
							26,
							"0.0");
					vos[i].setValue(
							30,
							"0.0");
					vos[i].setValue(
							34,
							"0.0");

					vos[i].setValue(
							3,
							"");
					vos[i].setValue(
							50,
							null);

				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return vos;
	}

	public void setData(BalanceBSVO[] tempdataVos) {
		this.m_dataVos = tempdataVos;
	}

	/**
	 * Set this before calling compute or the selectors directly, because they read m_qryVO and not
	 * their argument.
	 */
	public void setQryVO(GlQueryVO tempQryVO) {
		this.m_qryVO = tempQryVO;
	}

	public GlQueryVO getQueryVO() {
		return m_qryVO;
	}

	/**
	 * Supplies grouping elements to CGenTool by key. Integer 0 gets the subject element for the
	 * query's base org book, and Integer 51 gets the corp element with the fixed scheme {3, 2, 2,
	 * 2}. Any other key gets null. Keys are compared with equals, so they must be Integer, and a
	 * null key throws.
	 */
	public IGenToolElement getGenToolElement(Object objKey) {
		if (objKey.equals(new Integer(0
		))) {
			// rebuild the subject element when the base org book changed
			if (subjGenElement == null) {
				try {
					subjGenElement = new CSubjGenToolElement(getQueryVO()
							.getBaseGlOrgBook());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String pk_toolorgbook =
					((CSubjGenToolElement) subjGenElement).getPk_glorgbook();
				String pk_thisorgbook = getQueryVO().getBaseGlOrgBook();
				if (!pk_thisorgbook.equals(pk_toolorgbook)) {
					try {
						subjGenElement = new CSubjGenToolElement(getQueryVO()
								.getBaseGlOrgBook());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return subjGenElement;
		} else if (objKey.equals(new Integer(
				51
		))) {
			if (corpGenElement == null) {
				corpGenElement = new CCorpGenToolElement();
				((CCorpGenToolElement) corpGenElement).setCorpScheme(new int[] {
						3, 2, 2, 2 });

			}
			return corpGenElement;
		} else
			return null;
	}

	/**
	 * Removes rows whose name column equals label 000270. Rows with a null name are always kept.
	 */
	protected BalanceBSVO[] filterOfSubj(BalanceBSVO[] vos) throws Exception {
		if (vos == null)
			return vos;
		Vector vTemp = new Vector();
		for (int i = 0; i < vos.length; i++) {
			if (vos[i].getValue(1) == null) {
				vTemp.addElement(vos[i]);
				continue;
			}
			if (!vos[i]
					.getValue(1)
					.equals(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000270")))
			{

				vTemp.addElement(vos[i]);
			}
		}
		vos = new BalanceBSVO[vTemp.size()];
		vTemp.copyInto(vos);
		return vos;
	}

	/**
	 * Sums columns 30, 34, 31, 35, 32, 36, 10, 11, 12, 6, 7 and 8 over the given rows into a new
	 * row. Nulls count as zero, and any non-Double value throws on the cast. For example, column
	 * 30 values 50.0 and 25.5 give 75.5. Empty input returns null; both callers pass only
	 * non-empty arrays.
	 */
	private BalanceBSVO cmptWhlTwoBlc(BalanceBSVO[] vos) throws Exception {
		if (vos == null || vos.length == 0) {
			return null;
		}
		BalanceBSVO tempvo = new BalanceBSVO();
		double initdEDA = 0.0;
		double initdECA = 0.0;
		double initdEDAA = 0.0;
		double initdECAA = 0.0;
		double initdEDLA = 0.0;
		double initdECLA = 0.0;

		double initDEInitCA = 0.0;
		double initDEInitCAA = 0.0;
		double initDEInitCLA = 0.0;

		double initDEInitDA = 0.0;
		double initDEInitDAA = 0.0;
		double initDEInitDLA = 0.0;

		for (int i = 0; i < vos.length; i++) {
			new UFDouble(0);
			double dEDA = vos[i].getValue(30) == null
					? 0
					: ((Double) vos[i].getValue(30)).doubleValue();
			double dECA = vos[i].getValue(34) == null
					? 0
					: ((Double) vos[i].getValue(34)).doubleValue();
			double dEDAA = vos[i].getValue(31) == null
					? 0
					: ((Double) vos[i].getValue(31)).doubleValue();
			double dECAA = vos[i].getValue(35) == null
					? 0
					: ((Double) vos[i].getValue(35)).doubleValue();
			double dEDLA = vos[i].getValue(32) == null
					? 0
					: ((Double) vos[i].getValue(32)).doubleValue();
			double dECLA = vos[i].getValue(36) == null
					? 0
					: ((Double) vos[i].getValue(36)).doubleValue();

			double dEInitCA = vos[i].getValue(10) == null
					? 0
					: ((Double) vos[i].getValue(10)).doubleValue();
			double dEInitCAA = vos[i].getValue(11) == null
					? 0
					: ((Double) vos[i].getValue(11)).doubleValue();
			double dEInitCLA = vos[i].getValue(12) == null
					? 0
					: ((Double) vos[i].getValue(12)).doubleValue();

			double dEInitDA = vos[i].getValue(6) == null
					? 0
					: ((Double) vos[i].getValue(6)).doubleValue();
			double dEInitDAA = vos[i].getValue(7) == null
					? 0
					: ((Double) vos[i].getValue(7)).doubleValue();
			double dEInitDLA = vos[i].getValue(8) == null
					? 0
					: ((Double) vos[i].getValue(8)).doubleValue();

			initdEDA += dEDA;
			initdECA += dECA;
			initdEDAA += dEDAA;
			initdECAA += dECAA;
			initdEDLA += dEDLA;
			initdECLA += dECLA;

			initDEInitCA += dEInitCA;
			initDEInitCAA += dEInitCAA;
			initDEInitCLA += dEInitCLA;

			initDEInitDA += dEInitDA;
			initDEInitDAA += dEInitDAA;
			initDEInitDLA += dEInitDLA;
		}
		tempvo.setValue(30, new Double(initdEDA));
		tempvo.setValue(34, new Double(initdECA));
		tempvo.setValue(31, new Double(initdEDAA));
		tempvo.setValue(35, new Double(initdECAA));
		tempvo.setValue(32, new Double(initdEDLA));
		tempvo.setValue(36, new Double(initdECLA));

		tempvo.setValue(10, new Double(initDEInitCA));
		tempvo.setValue(11, new Double(
				initDEInitCAA));
		tempvo.setValue(12, new Double(
				initDEInitCLA));
		tempvo.setValue(6, new Double(initDEInitDA));
		tempvo.setValue(7, new Double(
				initDEInitDAA));
		tempvo.setValue(8, new Double(
				initDEInitDLA));

		return tempvo;
	}

	public BalanceBSVO[] getData() {
		return m_dataVos;
	}

	/**
	 * Returns the row at the given position in m_dataVos, with no bounds check beyond Java's own.
	 */
	public Object getVO(int iIndex) throws Exception {
		return m_dataVos[iIndex];
	}

	/**
	 * Adding rows through IChartModel has no effect; rows change only through dealQuery or
	 * setData.
	 */
	public void addVO(Object objValue) throws Exception {
		;
	}

	public int getCurrentIndex() throws Exception {
		return m_currentIndex;
	}

	/**
	 * Throws if no data has been set yet.
	 */
	public int getSize() throws Exception {
		return m_dataVos.length;

	}

	/**
	 * Modifying rows through the interface is ignored.
	 */
	public void modifyVO(Object objValue) throws Exception {
		;
	}

	/**
	 * Removing rows through the interface is ignored.
	 */
	public void removeVO(Object objValue) throws Exception {
		;
	}

	public void setCurrentIndex(int currentIndex) throws Exception {
		this.m_currentIndex = currentIndex;
	}

	/**
	 * Reads one column of the row chosen by m_currentIndex.
	 */
	public Object getValue(int intKey) throws Exception {
		return (this.m_dataVos[this.getCurrentIndex()].getValue(intKey));
	}

	/**
	 * Writing values through the interface is ignored.
	 */
	public void setValue(int intKey, Object objValue) throws Exception {
		;
	}
}
