/*
 * Builds the data for a multi-column ledger view. It turns a MultiQryVO into per-book, per-year
 * GlQueryVO queries and fetches detail rows remotely. Those rows are converted into MultiUIVO rows
 * whose TopicVO array holds one slot per analysis column, and running balances and cross-year
 * totals are then filled in and stored in multiData. When the statistic column type is not 1,
 * setQuerryVO must run first: it reads balances to build qryObjs and pageNums, and first, next,
 * prev, last and goPage then pick one combination of statistic values per page and rerun
 * dealQuery. Shared state such as pageIndex, pageNums, qryObjs, multqueryVO, assMapTemp,
 * m_bothDirectItem, topLevelAssInfo and nonAccumItems links these calls.
 */
package nc.ui.gl.multibooks;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.detail.COutPutTool;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiColFormatVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.gl.multibooks.MultiVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.gl.multibooks.TopicVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * Implements ISortToolProvider so that the CGenTool built in combineAss can call back into
 * getSortTool for the comparator it uses on assist-accounting values.
 */
public class MultiModel implements ISortToolProvider {

	/**
	 * Created lazily by getSortTool on first use and then reused for every later sort request from
	 * this model.
	 */
	CAssSortTool m_assSortTool;

	public MultiModel() {
		super();
	}

	/**
	 * Result of the last dealQuery, returned as is by getData. It stays null until a query runs,
	 * and is set back to null when a query yields no rows or first() finds a negative page count.
	 */
	MultiUIVO[] multiData = null;

	/**
	 * Cache from subject primary key to subject code, filled by getSubjCodebyKey. Only non-null
	 * codes are stored, and entries are never removed while the model lives.
	 */
	Hashtable subjPkCodeHash = new Hashtable();

	// 顶级辅助核算信息
	HashMap topLevelAssInfo = new HashMap();

	/**
	 * 非累计项
	 */
	Vector nonAccumItems;

	/**
	 * 当前科目级次方案
	 */
	int[] scheme=null;
	/**
	 * 是否最后一页
	 *
	 * @return boolean
	 */
	public boolean isEndRecord() {
		// True once the current page is the last one or beyond it. With pageNums 3 and pageIndex
		// 2, 3 >= 3 gives true. Before any query (pageIndex -1, pageNums -1) it gives 0 >= -1,
		// also true, so paging controls read as finished.
		return (pageIndex + 1) >= pageNums;
	}

	/**
	 * 是否第一页
	 *
	 * @return boolean
	 */
	public boolean isStartRecord() {
		// The initial pageIndex of -1 also counts as the first page, so a model that was never
		// paged reports being at the start.
		return pageIndex <= 0;
	}

	/**
	 * 两值相加，null视为0
	 *
	 * @param value1
	 *            java.lang.Object
	 * @param value2
	 *            java.lang.Object
	 */
	private UFDouble add1(Object value1, Object value2) {

		// Goes through toString, so any number whose text form UFDouble can parse is accepted. A
		// null on either side counts as zero, and the result is never null: adding null to null
		// stores 0, not null.
		return (value1 == null ? new UFDouble(0) : new UFDouble(value1.toString()))
				.add(value2 == null ? new UFDouble(0) : new UFDouble(value2.toString()));

	}

	/**
	 * 把topic的value跟vo的value相加
	 *
	 * @param vo
	 *            nc.vo.gl.multibooks.MultiUIVO
	 * @param topic
	 *            nc.vo.gl.multibooks.TopicVO
	 */
	private void add2(MultiUIVO vo, TopicVO topic) throws Exception {
		// Rows may have empty topic slots for analysis columns with no data, so a null topic adds
		// nothing.
		if (topic == null) {
			return;
		}
		// Each topic's slots 11 to 18 are added onto the row's slots 17 to 24, so row slot = topic
		// slot + 6, the same offset setTopicData uses when filling topics from rows.
		// computeMultiBalance calls this once per topic to build the row totals.
		vo.setValue(22, add1(vo.getValue(22), topic.getValue(16)));
		vo.setValue(23, add1(vo.getValue(23), topic.getValue(17)));
		vo.setValue(24, add1(vo.getValue(24), topic.getValue(18)));
		vo.setValue(21, add1(vo.getValue(21), topic.getValue(15)));
		vo.setValue(18, add1(vo.getValue(18), topic.getValue(12)));
		vo.setValue(19, add1(vo.getValue(19), topic.getValue(13)));
		vo.setValue(20, add1(vo.getValue(20), topic.getValue(14)));
		vo.setValue(17, add1(vo.getValue(17), topic.getValue(11)));

	}

	/**
	 * 把vo的value与tmpVO中的value相加，结果存入tmpVo中。
	 *
	 * @param tmpUIvo
	 *            nc.vo.gl.multibooks.MultiUIVO
	 * @param vo
	 *            nc.vo.gl.multibooks.MultiVO
	 */
	private void add3(MultiUIVO tmpUIvo, MultiVO vo) throws Exception {

		// Folds one more source row into a pending output row index by index for slots 10 to 24.
		// Slot 9 is the exception: it adds the MultiVO's slot 80, not its slot 9. convertMultiForm
		// uses this to merge consecutive summary rows of the same kind.
		tmpUIvo.setValue(10, add1(tmpUIvo.getValue(10), vo.getValue(10)));
		tmpUIvo.setValue(11, add1(tmpUIvo.getValue(11), vo.getValue(11)));
		tmpUIvo.setValue(12, add1(tmpUIvo.getValue(12), vo.getValue(12)));
		tmpUIvo.setValue(9, add1(tmpUIvo.getValue(9), vo.getValue(80)));
		tmpUIvo.setValue(14, add1(tmpUIvo.getValue(14), vo.getValue(14)));
		tmpUIvo.setValue(15, add1(tmpUIvo.getValue(15), vo.getValue(15)));
		tmpUIvo.setValue(16, add1(tmpUIvo.getValue(16), vo.getValue(16)));
		tmpUIvo.setValue(13, add1(tmpUIvo.getValue(13), vo.getValue(13)));

		tmpUIvo.setValue(18, add1(tmpUIvo.getValue(18), vo.getValue(18)));
		tmpUIvo.setValue(19, add1(tmpUIvo.getValue(19), vo.getValue(19)));
		tmpUIvo.setValue(20, add1(tmpUIvo.getValue(20), vo.getValue(20)));
		tmpUIvo.setValue(17, add1(tmpUIvo.getValue(17), vo.getValue(17)));

		tmpUIvo.setValue(22, add1(tmpUIvo.getValue(22), vo.getValue(22)));
		tmpUIvo.setValue(23, add1(tmpUIvo.getValue(23), vo.getValue(23)));
		tmpUIvo.setValue(24, add1(tmpUIvo.getValue(24), vo.getValue(24)));
		tmpUIvo.setValue(21, add1(tmpUIvo.getValue(21), vo.getValue(21)));

	}

	/**
	 * 把vo1与vo2两个VO里面的topic相加，结果存入vo1。
	 *
	 * @return nc.vo.gl.multibooks.MultiUIVO
	 */
	private MultiUIVO add4(MultiUIVO vo1, MultiUIVO vo2) throws Exception {

		// Changes vo1 in place and returns it, so the caller's pending row itself holds the
		// growing sum. Row slots 9 to 16 are summed.
		vo1.setValue(10, add1(vo1.getValue(10), vo2.getValue(10)));
		vo1.setValue(11, add1(vo1.getValue(11), vo2.getValue(11)));
		vo1.setValue(12, add1(vo1.getValue(12), vo2.getValue(12)));
		vo1.setValue(9, add1(vo1.getValue(9), vo2.getValue(9)));
		vo1.setValue(14, add1(vo1.getValue(14), vo2.getValue(14)));
		vo1.setValue(15, add1(vo1.getValue(15), vo2.getValue(15)));
		vo1.setValue(16, add1(vo1.getValue(16), vo2.getValue(16)));
		vo1.setValue(13, add1(vo1.getValue(13), vo2.getValue(13)));

		TopicVO[] topics1 = vo1.getTopics();
		TopicVO[] topics2 = vo2.getTopics();

		// Topics are only merged when both rows have topic arrays of equal length. Otherwise vo1
		// keeps its topics unchanged and only the row-level sums above apply.
		if (topics1 != null && topics2 != null && topics1.length == topics2.length) {
			for (int i = 0; i < topics1.length; i++) {
				if (topics1[i] == null) {
					// Empty topic slots are filled on both sides, so vo2's topic array is also
					// changed by this call.
					topics1[i] = new TopicVO();
				}
				if (topics2[i] == null) {
					topics2[i] = new TopicVO();
				}

				Object pk = topics1[i].getValue(1);
				// Slot 1 keeps vo1's value only when that value is non-null and blank after
				// trimming. In every other case it takes vo2's slot 1, so a pk of "A" in vo1 is
				// replaced by whatever vo2 holds.
				topics1[i].setValue(1, (pk != null && pk.toString().trim().equals("")) ? pk.toString() : topics2[i]
						.getValue(1));
				// Slots 3 to 10 are summed across the two topics.
				topics1[i].setValue(8, add1(topics1[i].getValue(8), topics2[i].getValue(8)));
				topics1[i].setValue(9, add1(topics1[i].getValue(9), topics2[i].getValue(9)));
				topics1[i].setValue(10, add1(topics1[i].getValue(10), topics2[i].getValue(10)));
				topics1[i].setValue(7, add1(topics1[i].getValue(7), topics2[i].getValue(7)));
				topics1[i].setValue(4, add1(topics1[i].getValue(4), topics2[i].getValue(4)));
				topics1[i].setValue(5, add1(topics1[i].getValue(5), topics2[i].getValue(5)));
				topics1[i].setValue(6, add1(topics1[i].getValue(6), topics2[i].getValue(6)));
				topics1[i].setValue(3, add1(topics1[i].getValue(3), topics2[i].getValue(3)));

				// Slots 11 to 18 are not summed: vo2's value wins whenever it is non-null,
				// otherwise vo1's value stays.
				topics1[i].setValue(16, topics2[i].getValue(16) == null ? topics1[i].getValue(16) : topics2[i]
						.getValue(16));
				topics1[i].setValue(17, topics2[i].getValue(17) == null ? topics1[i].getValue(17) : topics2[i]
						.getValue(17));
				topics1[i].setValue(18, topics2[i].getValue(18) == null ? topics1[i].getValue(18) : topics2[i]
						.getValue(18));
				topics1[i].setValue(15, topics2[i].getValue(15) == null ? topics1[i].getValue(15) : topics2[i]
						.getValue(15));
				topics1[i].setValue(12, topics2[i].getValue(12) == null ? topics1[i].getValue(12) : topics2[i]
						.getValue(12));
				topics1[i].setValue(13, topics2[i].getValue(13) == null ? topics1[i].getValue(13) : topics2[i]
						.getValue(13));
				topics1[i].setValue(14, topics2[i].getValue(14) == null ? topics1[i].getValue(14) : topics2[i]
						.getValue(14));
				topics1[i].setValue(11, topics2[i].getValue(11) == null ? topics1[i].getValue(11) : topics2[i]
						.getValue(11));
			}
		}

		vo1.setTopics(topics1);

		return vo1;

	}

	/**
	 * 把vo1与vo2两个VO里面的topic相加，结果存入vonew。
	 *
	 * @return nc.vo.gl.multibooks.MultiUIVO
	 */
	private MultiUIVO add5(MultiUIVO vo1, MultiUIVO vo2) throws Exception {

		// Works on a clone, so the vo1 object is not changed by the sums below. vo1 must carry a
		// non-null topic array, because its length is read without a check.
		MultiUIVO vonew = (MultiUIVO) vo1.clone();
		TopicVO[] topics = new TopicVO[vonew.getTopics().length];
		// Rebuilds the clone's topic array from per-element clones, so the sums below are written
		// into fresh TopicVO objects held in a new array.
		for (int i = 0; i < vonew.getTopics().length; i++) {
			if (vonew.getTopics()[i] == null) {
				vonew.getTopics()[i] = new TopicVO();
			}
			if (vonew.getTopics()[i] == null) {
				vonew.getTopics()[i] = new TopicVO();
			}
			topics[i] = (TopicVO) vonew.getTopics()[i].clone();
		}
		vonew.setTopics(topics);
		// Row slots 9 to 16 are summed into the clone, the same set add4 sums.
		vonew.setValue(10, add1(vonew.getValue(10), vo2.getValue(10)));
		vonew.setValue(11, add1(vonew.getValue(11), vo2.getValue(11)));
		vonew.setValue(12, add1(vonew.getValue(12), vo2.getValue(12)));
		vonew.setValue(9, add1(vonew.getValue(9), vo2.getValue(9)));
		vonew.setValue(14, add1(vonew.getValue(14), vo2.getValue(14)));
		vonew.setValue(15, add1(vonew.getValue(15), vo2.getValue(15)));
		vonew.setValue(16, add1(vonew.getValue(16), vo2.getValue(16)));
		vonew.setValue(13, add1(vonew.getValue(13), vo2.getValue(13)));

		TopicVO[] topics1 = vonew.getTopics();
		TopicVO[] topics2 = vo2.getTopics();

		// Same equal-length rule as add4. With mismatched topic arrays, only the row-level sums
		// above reach the result.
		if (topics1 != null && topics2 != null && topics1.length == topics2.length) {
			for (int i = 0; i < topics1.length; i++) {
				if (topics1[i] == null) {
					topics1[i] = new TopicVO();
				}
				if (topics2[i] == null) {
					topics2[i] = new TopicVO();
				}

				Object pk = topics1[i].getValue(1);
				topics1[i].setValue(1, (pk != null && pk.toString().trim().equals("")) ? pk.toString() : topics2[i]
						.getValue(1));
				topics1[i].setValue(8, add1(topics1[i].getValue(8), topics2[i].getValue(8)));
				topics1[i].setValue(9, add1(topics1[i].getValue(9), topics2[i].getValue(9)));
				topics1[i].setValue(10, add1(topics1[i].getValue(10), topics2[i].getValue(10)));
				topics1[i].setValue(7, add1(topics1[i].getValue(7), topics2[i].getValue(7)));
				topics1[i].setValue(4, add1(topics1[i].getValue(4), topics2[i].getValue(4)));
				topics1[i].setValue(5, add1(topics1[i].getValue(5), topics2[i].getValue(5)));
				topics1[i].setValue(6, add1(topics1[i].getValue(6), topics2[i].getValue(6)));
				topics1[i].setValue(3, add1(topics1[i].getValue(3), topics2[i].getValue(3)));

				// Unlike add4, slots 11 to 18 are overwritten with vo2's values even when those
				// are null, so the later row's values always replace the earlier ones here.
				topics1[i].setValue(16, topics2[i].getValue(16));
				topics1[i].setValue(17, topics2[i].getValue(17));
				topics1[i].setValue(18, topics2[i].getValue(18));
				topics1[i].setValue(15, topics2[i].getValue(15));
				topics1[i].setValue(12, topics2[i].getValue(12));
				topics1[i].setValue(13, topics2[i].getValue(13));
				topics1[i].setValue(14, topics2[i].getValue(14));
				topics1[i].setValue(11, topics2[i].getValue(11));
			}
		}

		vonew.setTopics(topics1);

		return vonew;

	}

	/**
	 * 调整结果：特定摘要行清空第60列，起始期间不是01时替换其摘要
	 *
	 * @return nc.vo.gl.multibooks.MultiUIVO[]
	 * @param vos
	 *            nc.vo.gl.multibooks.MultiUIVO[]
	 * @param qryVO
	 *            nc.vo.gl.multibooks.MultiQryVO
	 */
	private MultiUIVO[] adjustResult(MultiUIVO[] vos, MultiQryVO qryVO) throws Exception {

		// Null or empty input is returned as given, so callers get back the same reference.
		if (vos == null || vos.length < 1) {
			return vos;
		}

		for (int i = 0; i < vos.length; i++) {
			if (vos[i].getValue(3) != null)
			{
				Object exp = vos[i].getValue(3);
				// Rows whose summary text (slot 3) equals one of the four listed resource strings
				// have their slot-60 assist values cleared. This runs after computeMultiBalance
				// has built the balances.
				if (exp != null
						&& (exp.toString().equals(
								NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254"))
								|| exp.toString().equals(
										NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"))
								|| exp
										.toString()
										.equals(
												NCLangRes.getInstance().getStrByID("20023030",
														"UPP20023030-000350"))
								|| exp.toString().equals(
										NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")))) {
					vos[i].setValue(60, null);

					// 起始期间不是01时替换摘要
					if (exp.toString().equals(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000350"))
							&& !(qryVO.getPeriod().trim().equals("01"))) {
						vos[i].setValue(3, NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000000"));
					}
				}
			}
		}

		return vos;
	}

	/**
	 * 为各会计期间补充累计行，补足到结束会计期
	 *
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param qryvo
	 *            nc.vo.glcom.balance.GlQueryVO
	 * @exception java.lang.Exception
	 *                异常说明。
	 */
	private DetailBSVO[] appendAccumData(DetailBSVO[] vos, GlQueryVO qryvo) throws Exception {

		// The period walker is seeded with the month list of the first book for the query year, so
		// getNextPeriod steps through that calendar. If the list cannot be read, getPeriodStr
		// falls back to twelve two-digit months.
		COutPutTool tool = new COutPutTool();
		tool.setPeriod(getPeriodStr(qryvo.getPk_glorgbook()[0], qryvo.getYear()));
		Vector vec = new Vector();

		String startPeriod = qryvo.getPeriod(); // 开始会计期
		// Only the first two characters of the end period are used, so the end period is compared
		// as a two-character month code.
		String endPeriod = qryvo.getEndPeriod().substring(0, 2); // 结束会计期

		String period = null;

		// 补充的累计行，按期间保存
		Hashtable accumStack = new Hashtable();

		// 已出现过的期间
		Hashtable periodStack = new Hashtable();

		// Empty input gives null, not an empty array.
		if (vos == null || vos.length == 0) {
			return null;
		}

		// 合计行取上一行的期间，期初行清空期间
		for (int i = 0; i < vos.length; i++) {
			// Slots 190 and 191 classify the row. A total row whose slot 191 is 35 takes the
			// previous row's period, and an opening row loses its period, so the accumulated-row
			// logic below keys off clean periods.
			Integer rowP = (Integer) vos[i].getValue(190);
			Integer subf = (Integer) vos[i].getValue(191);

			if (rowP != null && subf != null && rowP.compareTo(DetailBSConstant.ROW_Total) == 0
					&& subf.intValue() == 35) {
				if (!vos[i].getValue(0).equals(vos[i - 1].getValue(0))) {
					vos[i].setValue(0, vos[i - 1].getValue(0));
				}
			}
			else if (rowP != null) {
				if (rowP.compareTo(DetailBSConstant.ROW_INIT) == 0) {
					vos[i].setValue(0, null);
				}
			}
		}

		if (vos.length >= 1) {
			DetailBSVO vo = null;
			DetailBSVO prepareVO = null;
			for (int i = 0; i < vos.length; i++) {
				// Every input row is kept. Generated accumulated rows are collected separately in
				// accumStack and appended at the end.
				vec.addElement(vos[i]); // 已有的也加进来
				Object exp = vos[i].getValue(3);
				// Rows are recognised by comparing the summary text with resource strings: 000000
				// marks the rows this loop treats as opening rows and 000253 the accumulated rows.
				boolean isInit = exp == null ? false : exp
						.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"));
				boolean isAccum = exp == null ? false : exp
						.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"));
				if (isInit || isAccum) {
					vo = (DetailBSVO) vos[i].clone();
					// An opening row is cloned, given the 000253 label and the start period, and
					// staged as that period's accumulated row.
					if (isInit) {
						vo.setValue(3, NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000253"));
						vo.setValue(0, startPeriod);
						accumStack.put(startPeriod, vo);
						periodStack.put(startPeriod, "period");
					}
					if (isAccum) {
						// Marking the period as seen and removing any staged entry means a real
						// accumulated row replaces a generated one for the same period.
						period = (String) vos[i].getValue(0);
						periodStack.put(period, "period");
						if (periodStack.get(period) != null) {
							accumStack.remove(period);
						}

						// Fills the gap between the last handled period and this row's period with
						// copies of the previous real accumulated row. Example: start "01",
						// previous accumulated row in "01", this row in "04": periods "02" and
						// "03" each get a relabelled clone of the "01" row. The walk stops at this
						// row's period or when getNextPeriod throws.
						if (!period.equals(startPeriod)) {
							// 补充中间期间的累计数据
							while (true)
							{
								try {
									startPeriod = tool.getNextPeriod(startPeriod);
								}
								catch (Exception ex) {
									break;
								}
								if (startPeriod != null && !startPeriod.equals(period)) {
									if (prepareVO != null) {
										DetailBSVO prevVO = (DetailBSVO) prepareVO.clone();
										prevVO
												.setValue(
														3,
														NCLangRes.getInstance().getStrByID("20023030",
																"UPP20023030-000253"));
										prevVO.setValue(0, startPeriod);
										accumStack.put(startPeriod, prevVO);
										periodStack.put(startPeriod, "period");
									}
								}
								else {
									break;
								}
							}
						}

						vo.setValue(3, NCLangRes.getInstance()
								.getStrByID("20023030", "UPP20023030-000253"));
						vo.setValue(0, period);
						// Kept as the template for the next gap, so an intermediate period always
						// repeats the most recent real accumulated figures.
						prepareVO = (DetailBSVO) vo.clone();
					}
				}
			}

			// 如有需要补足到结束会计期
			if (vo != null) {
				if (!startPeriod.equals(endPeriod)) {
					while (true) {
						if (startPeriod == null || startPeriod.equals(endPeriod)
								|| (period != null && period.equals(endPeriod)))
						{
							if (period != null && period.equals(endPeriod)) {
								break;
							}
							period = endPeriod;
						}

						DetailBSVO prevVO = (DetailBSVO) vo.clone();
						prevVO
								.setValue(3, NCLangRes.getInstance().getStrByID("20023030",
										"UPP20023030-000253"));
						prevVO.setValue(0, startPeriod);
						if (periodStack.get(startPeriod) == null) {
							accumStack.put(startPeriod, prevVO);
						}
						try {
							startPeriod = tool.getNextPeriod(startPeriod);
						}
						catch (Exception ex) {
							break;
						}
					}
				}
			}
		}

		// 追加累计值至原结果
		Enumeration accum = accumStack.elements();
		// Hashtable enumeration order is not tied to insertion, so the generated rows are appended
		// without a guaranteed period order.
		while (accum.hasMoreElements()) {
			vec.addElement(accum.nextElement());
		}

		vos = new DetailBSVO[vec.size()];
		vec.copyInto(vos);
		return vos;
	}

	/**
	 *
	 * 在传入的数值中增加分析项
	 */
	protected DetailBSVO[] appendAssInfo(DetailBSVO[] param, GlQueryVO p_qryVO, boolean isSummed) throws Exception {
		// Books type 1 is the per-subject query built by dealQryVO, so no assist columns are added
		// for it.
		if (p_qryVO.getBooksType() == 1) {

			return param;
		}
		else if (param != null && param.length != 0) {

			/***************************** 核算项目都放到数组60里边 *******************************/
			GlAssDeal objTemp = new GlAssDeal();
			String[] strType = null;

			AssVO[] assvos = p_qryVO.getAssVos();

			if (assvos == null || assvos.length == 0) {
				strType = null;
			}
			else {
				strType = new String[assvos.length];

				for (int i = 0; i < assvos.length; i++) {
					strType[i] = assvos[i].getPk_Checktype();
				}
			}

			// GlAssDeal matches on slot 61 and writes the assist values as an AssVO array into
			// slot 60, the slot every later step reads.
			objTemp.setMatchingIndex(61);
			objTemp.setAppendIndex(60);

			objTemp.dealWith(param, strType);
			if (assvos != null && assvos.length != 0) {
				// Reorders each row's slot-60 array to follow the order of the query's AssVOs.
				// Position k takes the AssVO whose check type matches query entry k, or keeps the
				// element already at k if none matches. Each row's array must be at least as long
				// as the query list.
				for (int i = 0; i < param.length; i++) {
					AssVO[] dataAss = (AssVO[]) param[i].getValue(60);
					AssVO[] assClone = new AssVO[dataAss.length];
					for (int k = 0; k < assvos.length; k++) {
						assClone[k] = dataAss[k];
						for (int h = 0; h < dataAss.length; h++) {
							String pk = dataAss[h].getPk_Checktype();
							if (assvos[k].getPk_Checktype().equals(pk)) {
								assClone[k] = dataAss[h];
							}
						}

					}

					param[i].setValue(60, assClone);
				}

			}

			/******************************* 辅助核算的innercode编 *********************************/
			String corpTemp = BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[0]);
			// Inner codes are built before the top-level matching below, because that matching
			// compares check type plus inner code.
			CAssTool.buildAssInnerCode(param, corpTemp, 60);

			// Works the same way as dealAssCodeSub: an assist value whose check type plus inner
			// code contains a topLevelAssInfo key is replaced by that top-level AssVO. Its inner
			// code is written to slots 80 to 83 for positions 0 to 3 and to slots 100 to 104 for
			// positions 4 to 8. Positions past 8 are replaced without writing a slot.
			if (!topLevelAssInfo.isEmpty()) {

				for (int i = 0; i < param.length; i++) {
					AssVO[] ass = (AssVO[]) param[i].getValue(60);
					for (int j = 0; j < ass.length; j++) {
						String tempKey = ass[j].getPk_Checktype() + ass[j].getInnerCode();
						boolean flag = false;
						String topKey = null;
						for (int k = 0; k < topLevelAssInfo.keySet().toArray().length; k++) {
							if (tempKey.indexOf(topLevelAssInfo.keySet().toArray()[k].toString()) >= 0) {
								flag = true;
								topKey = topLevelAssInfo.keySet().toArray()[k].toString();
								break;
							}
						}
						if (flag) {
							ass[j] = (AssVO) topLevelAssInfo.get(topKey);
							if (j == 0) {
								param[i].setValue(80, ass[j].getInnerCode());
							}
							else if (j == 1) {
								param[i].setValue(81, ass[j].getInnerCode());
							}
							else if (j == 2) {
								param[i].setValue(82, ass[j].getInnerCode());
							}
							else if (j == 3) {
								param[i].setValue(83, ass[j].getInnerCode());
							}
							else if (j == 4) {
								param[i].setValue(100, ass[j].getInnerCode());
							}
							else if (j == 5) {
								param[i].setValue(101, ass[j].getInnerCode());
							}
							else if (j == 6) {
								param[i].setValue(102, ass[j].getInnerCode());
							}
							else if (j == 7) {
								param[i].setValue(103, ass[j].getInnerCode());
							}
							else if (j == 8) {
								param[i].setValue(104, ass[j].getInnerCode());
							}
						}
					}
				}
			}

			/****************************** 并拢辅助核算 *********************************/

			if (isSummed) {
				// Collapses rows with equal currency and assist values into summed rows when the
				// caller asks for summed output.
				param = combineAss(param, p_qryVO);
			}

			return param;

		}
		else {
			return null;
		}

	}

	/**
	 * 并拢辅助核算
	 *
	 * @return nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param vos
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @param m_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	public DetailBSVO[] combineAss(DetailBSVO[] vos, GlQueryVO m_qryVO) throws Exception {

		// Works on a clone, so the caller's query object is not changed by this method.
		GlQueryVO tempQryVO = (GlQueryVO) m_qryVO.clone();

		CIntelVO tt = new CIntelVO();

		int[] intSortIndex;
		int intSumLimit = 1;

		// 确定排序索引
		if (tempQryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) // 取全部币种
		{
			// 先按币种排再按辅助核算排序
			intSortIndex = new int[] { 40, 60 };

			// With all currencies selected, rows are grouped by currency (slot 40) before the
			// assist values (slot 60), and the sum limit is 1. With a single currency, only slot
			// 60 is used and the limit is 0.
			intSumLimit = 1;
		}
		else // 单个币种
		{
			intSortIndex = new int[] { 60 };

			intSumLimit = 0;
		}

		// 排序算子
		CGenTool genTool = new CGenTool();
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);
		// Hands this model to the generator as its sort-tool provider, so comparisons go through
		// getSortTool's CAssSortTool.
		genTool.setGetSortTool(this);

		// 创建合计算子
		CSumTool sumTool = new CSumTool();
		// These row slots are the ones added together when rows collapse. All other slots come
		// from the engine's choice of group row.
		int[] sumIndex = new int[] { 22, 23, 24, 21, 18, 19, 20, 17, 9, 10, 11, 12, 13, 14, 15, 16 };

		sumTool.setSumIndex(sumIndex);

		// 设置输出格式
		COutputTool outputTool = new COutputTool();
		// Output is set up without a summary column (-1) and without the detail-output flag, so
		// only the engine's grouped rows are expected back.
		outputTool.setRequireOutputDetail(false);
		outputTool.setSummaryCol(-1);

		// 数据来源
		CDataSource datasource = new CDataSource();

		Vector recVector = null;
		Vector vecVos = new Vector();
		Object userData = null;
		for (int i = 0; i < vos.length; i++) {
			// User data is removed from every row before summing. A clone of the last non-null
			// user data seen is kept and put back on every result row afterwards.
			if (vos[i].getUserData() != null) {
				userData = ((AppendVO) vos[i].getUserData()).clone();
			}
			vos[i].setUserData(null);

			vecVos.addElement(vos[i]);
		}

		// Rows are sorted with the same generator before being handed over as the data source, so
		// grouping sees equal keys next to each other.
		datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));

		// Setup failures are only logged, and getResultVector below is still called.
		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		}
		catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}

		recVector = tt.getResultVector();

		DetailBSVO[] VOs = new DetailBSVO[recVector.size()];
		recVector.copyInto(VOs);

		for (int i = 0; i < VOs.length; i++) {
			VOs[i].setUserData(userData);
		}

		return VOs;
	}

	/**
	 * 取数后，将非累计项融合入前台界面显示数组中，作为一行进行显示.例如.1001001和1001010为请求的2个项目，但1001010并未实际发生，
	 * 在查询时只查出了1001001的数据,此函数的作用就是拟造出1001010项目的数据，并将之插入返回的数组中.
	 *
	 * @return nc.vo.gl.multibooks.MultiUIVO[]
	 * @param uivos
	 *            nc.vo.gl.multibooks.MultiUIVO[]
	 * @param appendVOs
	 *            nc.vo.gl.multibooks.MultiVO[]
	 * @param formvo
	 *            nc.vo.gl.multibooks.MultiFormatVO
	 */
	private MultiUIVO[] appendNonAccums(MultiUIVO[] uivos, MultiVO[] appendVOs, MultiFormatVO formvo) throws Exception {

		// With nothing to merge, the converted rows pass through unchanged. filter returns null
		// here when no non-accumulating subjects were found.
		if (appendVOs == null || appendVOs.length == 0) {
			return uivos;
		}

		AnalysisVO[] analyvos = formvo.getAnalyVOs();

		for (int i = 0; i < appendVOs.length; i++) {
			// Builds the topic for one set-aside row. Slot 1 takes the subject key from row slot
			// 62, and slots 3 to 18 take row slots 9 to 24 (topic slot = row slot - 6), as in
			// setTopicData. Balance orientation (slot 19) is not set.
			TopicVO topic = new TopicVO();
			topic.setValue(1, appendVOs[i].getValue(62));
			topic.setValue(4, appendVOs[i].getValue(10));
			topic.setValue(5, appendVOs[i].getValue(11));
			topic.setValue(6, appendVOs[i].getValue(12));
			topic.setValue(3, appendVOs[i].getValue(9));
			topic.setValue(8, appendVOs[i].getValue(14));
			topic.setValue(9, appendVOs[i].getValue(15));
			topic.setValue(10, appendVOs[i].getValue(16));
			topic.setValue(7, appendVOs[i].getValue(13));
			topic.setValue(16, appendVOs[i].getValue(22));
			topic.setValue(17, appendVOs[i].getValue(23));
			topic.setValue(18, appendVOs[i].getValue(24));
			topic.setValue(15, appendVOs[i].getValue(21));
			topic.setValue(12, appendVOs[i].getValue(18));
			topic.setValue(13, appendVOs[i].getValue(19));
			topic.setValue(14, appendVOs[i].getValue(20));
			topic.setValue(11, appendVOs[i].getValue(17));

			// 决定topic的位置
			int position = -1;
			// The topic goes into the first analysis column whose value equals the subject key. If
			// none matches, position stays -1.
			for (int j = 0; j < analyvos.length; j++) {
				if (analyvos[j].getPk_AnalycolValue().equals(topic.getValue(1))) {
					position = j;
					break;
				}
			}

			// The topic is put into the first output row of the same source type that matches.
			// Detail rows need equal currency (slot 40) and, where the output row has them, equal
			// voucher (slot 44) and slot 65. SUM2 and SUM3 rows need equal currency, equal slot 35
			// and equal period (slot 0) unless either period is null. SUM1 rows need currency and
			// slot 35. A row with no match is dropped.
			for (int k = 0; k < uivos.length; k++) {
				if (getSourceType(uivos[k]) == MultiVO.SOURCETYPE_DETAIL
						&& (appendVOs[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_DETAIL))
								&& uivos[k].getValue(40).equals(appendVOs[i].getValue(40)) // 币种相等
						&& (uivos[k].getValue(44) == null // 凭证相等
								|| uivos[k].getValue(44).equals(appendVOs[i].getValue(44))) &&
								(uivos[k].getValue(65) == null || uivos[k].getValue(65).equals(appendVOs[i].getValue(65)))))
				{
					TopicVO[] topics = uivos[k].getTopics();
					topics[position] = topic;
					uivos[k].setTopics(topics);
					break;
				}
				else if (getSourceType(uivos[k]) == MultiVO.SOURCETYPE_SUM2
						&& (appendVOs[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_SUM2)))
						&& uivos[k].getValue(40).equals(appendVOs[i].getValue(40)) // 币种相等
						&& uivos[k].getValue(35).equals(appendVOs[i].getValue(35))
						&& (uivos[k].getValue(0) == null || appendVOs[i].getValue(0) == null || uivos[k].getValue(0)
								.equals(appendVOs[i].getValue(0)))) // 会计期间
				{
					TopicVO[] topics = uivos[k].getTopics();
					topics[position] = topic;
					uivos[k].setTopics(topics);
					break;
				}
				else if (getSourceType(uivos[k]) == MultiVO.SOURCETYPE_SUM1
						&& (appendVOs[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_SUM1)))
						&& uivos[k].getValue(40).equals(appendVOs[i].getValue(40)) // 币种相等
						&& uivos[k].getValue(35).equals(appendVOs[i].getValue(35)))
				{
					TopicVO[] topics = uivos[k].getTopics();
					topics[position] = topic;
					uivos[k].setTopics(topics);
					break;
				}
				else if (getSourceType(uivos[k]) == MultiVO.SOURCETYPE_SUM3
						&& (appendVOs[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_SUM3)))
						&& uivos[k].getValue(40).equals(appendVOs[i].getValue(40)) // 币种相等
						&& uivos[k].getValue(35).equals(appendVOs[i].getValue(35))
						&& (uivos[k].getValue(0) == null || appendVOs[i].getValue(0) == null || uivos[k].getValue(0)
								.equals(appendVOs[i].getValue(0)))) // 会计期间
				{
					TopicVO[] topics = uivos[k].getTopics();
					topics[position] = topic;
					uivos[k].setTopics(topics);
					break;
				}
			}

		}
		return uivos;
	}

	/**
	 * 按相邻行的币种把数据分组
	 *
	 * @return 每组为一个 nc.vo.gl.detailbooks.DetailBSVO[] 的 Vector
	 */
	Vector classfiedByCurrtype(DetailBSVO[] detailVO, GlQueryVO p_qryVO) throws Exception {
		// Empty input gives null.
		if (detailVO == null || detailVO.length == 0) {
			return null;
		}

		Vector resultVOs = new Vector();

		Vector currtypeData = new Vector();

		Vector datai = new Vector();
		// Splits only where the currency changes between neighbours. Currencies A, A, B, A give
		// three groups [A, A], [B], [A], not two.
		String pk_currtype = (String) detailVO[0].getValue(40);
		datai.addElement(detailVO[0]);
		for (int i = 1; i < detailVO.length; i++) {

			if (detailVO[i].getValue(40).equals(pk_currtype)) {
				datai.addElement(detailVO[i]);
			}
			else {// 遇到新币种，开始新的一组
				currtypeData.addElement(datai);
				datai = new Vector();
				datai.addElement(detailVO[i]);
				pk_currtype = (String) detailVO[i].getValue(40);

			}

		}
		currtypeData.addElement(datai);// 最后一组

		for (int i = 0; i < currtypeData.size(); i++) {
			DetailBSVO[] tmpDetail = new DetailBSVO[((Vector) currtypeData.elementAt(i)).size()];
			((Vector) currtypeData.elementAt(i)).copyInto(tmpDetail);
			resultVOs.addElement(tmpDetail);
		}
		return resultVOs;

	}

	/**
	 * 将同一个凭证内的数据合并成一行
	 *
	 */
	private MultiUIVO[] combineInSameVoucher(MultiUIVO[] data, MultiQryVO qryVO) throws Exception {
		// Fewer than two rows leaves nothing to merge.
		if (data == null || data.length < 2) {
			return data;
		}
		Vector result = new Vector();
		String pk_Voucher = null;
		boolean isReadytoAdd = false;
		MultiUIVO middleAddResult = null;

		/** 辅助核算维度 */
		Vector pk_CheckTypes = new Vector();

		// Only non-blank check types from the query decide whether two rows of one voucher carry
		// different assist values.
		if (qryVO.getAssVos() != null) {
			if (qryVO.getAssVos().length > 0) {
				for (int i = 0; i < qryVO.getAssVos().length; i++) {
					if (qryVO.getAssVos()[i].getPk_Checktype() != null
							&& !qryVO.getAssVos()[i].getPk_Checktype().trim().equals("")) {
						pk_CheckTypes.addElement(qryVO.getAssVos()[i].getPk_Checktype());
					}
				}
			}
		}

		for (int i = 0; i < data.length; i++) {
			// Slot 44 is the voucher key. Rows with a null or blank key are never merged.
			String pk_next = (data[i].getValue(44) == null ? null : data[i].getValue(44).toString());

			// Flushes any pending merged row first, so output keeps input order, then emits the
			// voucher-less row as is.
			if (pk_next == null || pk_next.trim().equals("")) { // 没有凭证

				if (isReadytoAdd) {
					result.addElement(middleAddResult);

					middleAddResult = null;
					isReadytoAdd = false;

				}

				result.addElement(data[i]);

				middleAddResult = null; // 与前后都不可能合并了
				pk_Voucher = null;

			}
			else if (!isReadytoAdd) // 初始值
			{
				// The first voucher row seen starts a pending group. From here on isReadytoAdd
				// stays true, so the final flush below always runs.
				middleAddResult = data[i];
				pk_Voucher = pk_next;
				isReadytoAdd = true;
			}
			else if (pk_Voucher.equals(pk_next)) // 可能合并
			{
				// 进一步判断辅助核算项是否相等，不相等就不能合并,相等就合并
				boolean isHasSameAss = true;
				if (pk_CheckTypes.size() != 0) {

					AssVO[] ass1 = (AssVO[]) data[i].getValue(60);
					AssVO[] ass2 = (AssVO[]) middleAddResult.getValue(60);

					// Assist arrays are compared position by position, which relies on both rows
					// listing assist values in the same order, as appendAssInfo arranges.
					for (int jj = 0; jj < ass1.length; jj++) {
						if (pk_CheckTypes.contains(ass1[jj].getPk_Checktype())
								&& (ass1[jj].getPk_Checkvalue() != null || ass2[jj].getPk_Checkvalue() != null)
								&& !(ass1[jj].getPk_Checkvalue().equals(ass2[jj].getPk_Checkvalue()))) {
							// 不是同一组辅助核算,不能合并，将上面一个加入结果，同时设置新的合并行
							result.addElement(middleAddResult);
							middleAddResult = data[i];
							pk_Voucher = pk_next;
							isHasSameAss = false;
							break;
						}
					}
				}

				if (isHasSameAss) {
					middleAddResult = add4(middleAddResult, data[i]);
				}
			}
			else
			// 不可能合并
			{
				// A new voucher closes the pending group and starts the next one with this row.
				result.addElement(middleAddResult);

				middleAddResult = data[i];
				pk_Voucher = pk_next;

			}
		}
		// 加入最后一组尚未保存的合并行
		if (isReadytoAdd && middleAddResult != null) {
			result.addElement(middleAddResult);
		}
		data = new MultiUIVO[result.size()];
		result.copyInto(data);

		return data;
	}

	/**
	 * 计算多栏账数据行的金额合计
	 *
	 * @return nc.vo.gl.multibooks.MultiUIVO[]
	 * @param vos
	 *            nc.vo.gl.multibooks.MultiUIVO[]
	 */
	private MultiUIVO[] computeMultiBalance(MultiUIVO[] vos) throws Exception {

		// Null or empty input is returned as given.
		if (vos == null || vos.length == 0) {
			return vos;
		}

		TopicVO[] prevTopics = null;
		// Non-accumulating subjects only exist after filter has run on a subject analysis with at
		// least two columns.
		boolean isNeedSpecialTackle = (nonAccumItems == null || nonAccumItems.size() == 0) ? false : true;

		for (int i = 0; i < vos.length; i++) {
			TopicVO[] topics = vos[i].getTopics();

			// Rows whose summary is not resource text 000000 have slots 17 to 24 cleared and
			// rebuilt below as the sum of their topics. Rows with that text keep their values as
			// fetched.
			if (!NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000").equals(vos[i].getValue(3)))
			{
				vos[i].setValue(22, null);
				vos[i].setValue(23, null);
				vos[i].setValue(24, null);
				vos[i].setValue(21, null);
				vos[i].setValue(18, null);
				vos[i].setValue(19, null);
				vos[i].setValue(20, null);
				vos[i].setValue(17, null);
			}

			Object currType = vos[i].getValue(4);
			Object prevCurrType = null;
			for (int k = 0; k < topics.length; k++) {
				// The first row has no predecessor, so it neither carries balances forward nor
				// gets empty topics created.
				if (i != 0) {
					prevCurrType = vos[i - 1].getValue(4);
					if (topics[k] == null) {
						topics[k] = new TopicVO();
						// A missing topic is created with the balance orientation (slot 19) of the
						// row's subject from slot 62, so later steps can treat it like a fetched
						// topic.
						topics[k].setValue(19, AccsubjDataCache.getInstance()
								.getAccsubjVOByPK((String) vos[i].getValue(62)).getBalanorient());
					}
					prevTopics = vos[i - 1].getTopics();

					// A topic with no value in slots 18 and 14 copies its balance from the same
					// column of the previous row, but only when that row has a topic there and
					// both rows have the same currency (slot 4). Balances thus run down the page
					// until a currency change.
					if (prevTopics[k] != null && topics[k].getValue(18) == null && topics[k].getValue(14) == null
							&& currType.equals(prevCurrType)) {

						topics[k].copyBalance(prevTopics[k]);

					}

				}
				// Topics for non-accumulating subjects are left out of the row total. filter marks
				// a subject this way when its code extends another selected subject's code, so
				// adding both would count the same amounts twice.
				if (isNeedSpecialTackle) {
					boolean isCanIgnored = false;
					for (int t = 0; t < nonAccumItems.size(); t++) {
						if (topics[k] != null && topics[k].getValue(1) != null
								&& (nonAccumItems.elementAt(t)).equals(topics[k].getValue(1))) {
							isCanIgnored = true;
						}
					}
					if (isCanIgnored) {
						continue;
					}
				}

				// Only rows whose summary is not resource text 000000 are rebuilt from their
				// topics, matching the clearing step above.
				if (!NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000").equals(
						vos[i].getValue(3)))
				{
					add2(vos[i], topics[k]);
				}

			}
		}
		return vos;
	}

	/**
	 * 计算多栏账里的小计的金额
	 *
	 * @return nc.vo.gl.multibooks.MultiVO[]
	 * @param vos
	 *            nc.vo.gl.multibooks.MultiVO[]
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param sortType
	 *            排序方式(0:number,1:currType)
	 */
	private MultiVO[] computeMulticol(MultiVO[] vos, String strCurrTypeName, int sortType) throws Exception {

		// Null or empty input gives null, which convertMultiForm also returns as null.
		Vector vecVO = new Vector();

		if (vos == null || vos.length == 0) {
			return null;
		}

		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();

		int[] intSortIndex = null;

		// Sort keys: slot 40 (currency) is put first only when all currencies are shown. sortType
		// 0 then orders by 35, 0, 67, 1, and sortType 1 by 35, 0, 67, 25, 2. Any other sortType
		// leaves the sort index null.
		if (sortType == 0)
		{
			// 根据币种名称和是否分币种确定排序索引
			if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				intSortIndex = new int[] { 35, 0, 67, 1 };
			}
			else {
				intSortIndex = new int[] { 40, 35, 0, 67, 1 };
			}
		}
		else if (sortType == 1)
		{
			if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				intSortIndex = new int[] { 35, 0, 67, 25, 2 };
			}
			else {
				intSortIndex = new int[] { 40, 35, 0, 67, 25, 2 };
			}
		}

		genTool.setSortIndex(intSortIndex);

		// The sum-generation limit follows the currency choice in the same way as in combineAss: 1
		// for all currencies, 0 for one.
		int intSumgenLimit = 1;

		// 根据是否按币种排列确定是否取合计数据
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			intSumgenLimit = 1;
		}
		else {
			intSumgenLimit = 0;
		}

		genTool.setLimitSumGen(intSumgenLimit);

		// 科目余额算子
		CBalanceTool balanceTool = new CBalanceTool();

		// The balance tool fills slots 80 to 87 from slots 9 to 16, paired by position: slot 85
		// relates to [14], slot 80 to [9], and so on. add3 later reads slot 80 as the source for
		// slot 9.
		int[] balanceIndex = new int[] { 85, 86, 87, 84, 81, 82, 83, 80 };

		String[] relateExpression = new String[] { "[14]", "[15]", "[16]", "[13]", "[10]", "[11]", "[12]", "[9]" };

		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		// 输出算子
		COutputTool outputTool = new COutputTool();

		// Both the opening and the summary label use resource text 000075, with simple-summary
		// mode writing it into slot 3.
		String[] strInitSummary = { NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075") };

		String[] strSummary = { NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075") };

		// 设置输出格式
		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		outputTool.setSummaryCol(3);
		outputTool.setGenTool(genTool);
		outputTool.setSummaryCol(3);

		// 数据来源
		CDataSource datasource = new CDataSource();

		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		// 合计算子
		CSumTool sumTool = new CSumTool();

		int[] sumIndex = new int[] { 9, 85, 86, 87, 84, 81, 82, 83, 80 };
		sumTool.setSumIndex(sumIndex);

		// 管理算式
		CIntelVO tt = new CIntelVO();

		Vector recVector = null;

		try {
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);

			recVector = tt.getResultVector();

			// When the engine returns nothing, the input array is returned unchanged instead of an
			// empty one.
			if (recVector != null && recVector.size() > 0) {
				vos = new MultiVO[recVector.size()];
				recVector.copyInto(vos);

			}
			return vos;
		}
		catch (Throwable e) {

			Log.getInstance(this.getClass()).error(e);

			// Any Throwable is logged and passed on as a plain Exception carrying only its
			// message, so dealQuery aborts that query.
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Folds one year's rows into the cross-year maps keyed by currency (slot 4). h collects the
	 * year-end accumulated row and h1 the summed total rows (resource text 000254). dealQuery
	 * calls this only when the query covers more than one year.
	 */
	private void computeMultiYearAcc(MultiUIVO[] curYearVos, String currTypeName, HashMap h, HashMap h1)
			throws Exception {
		TopicVO[] prevTopics = null;

		if (curYearVos == null || curYearVos.length == 0) {
			return;
		}

		Object currType = null;
		Object prevCurrType = null;

		MultiUIVO preTmp = null;
		MultiUIVO lastTmp = null;

		MultiUIVO preTotal = null;
		MultiUIVO lastTotal = null;

		// When the currency name equals resource text 000116, rows are walked in currency runs.
		// Otherwise the whole year is treated as one currency, using the last row and all total
		// rows.
		if (currTypeName.equals(NCLangRes.getInstance()
				.getStrByID("20023030", "UPP20023030-000116"))) {
			for (int i = 0; i < curYearVos.length; i++) {
				currType = curYearVos[i].getValue(4);
				if (i != 0) {
					prevCurrType = curYearVos[i - 1].getValue(4);
				}

				// On a currency change, the previous currency's latest accumulated row and summed
				// total are merged into h and h1 through the two-argument computeMultiYearAcc. At
				// index 0 the previous currency is null, so the null guards skip the merge.
				if (!currType.equals(prevCurrType)) {
					if (h.get(prevCurrType) == null) {
						if (prevCurrType != null && preTmp != null) {
							h.put(prevCurrType, preTmp);
						}
					}
					else {
						if (prevCurrType != null && preTmp != null) {
							MultiUIVO multiYearAcc = (MultiUIVO) h.get(prevCurrType);
							h.put(prevCurrType, computeMultiYearAcc(multiYearAcc, preTmp));
						}
					}

					// 合计行
					if (h1.get(prevCurrType) == null) {
						if (prevCurrType != null && preTotal != null) {
							h1.put(prevCurrType, preTotal);
						}
					}
					else {
						if (prevCurrType != null && preTotal != null) {
							MultiUIVO multiYearTotal = (MultiUIVO) h1.get(prevCurrType);
							h1.put(prevCurrType, computeMultiYearAcc(multiYearTotal, preTotal));
						}
					}

				}
				else {
					// Within a currency run, rows with texts 000000 or 000253 replace preTmp and
					// lastTmp, so the last such row stands for the year. Rows with text 000254 are
					// summed into preTotal.
					if (!(curYearVos[i].getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000000"))
							|| curYearVos[i].getValue(3).equals(NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000253"))))
					{
						if (curYearVos[i].getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000254"))) {
							// 合计行
							if (preTotal == null) {
								// Topics are cloned one by one, so the add5 calls that follow work
								// on objects not shared with the displayed rows.
								preTotal = (MultiUIVO) curYearVos[i].clone();
								TopicVO[] topicvos = preTotal.getTopics();
								TopicVO[] newtopics = new TopicVO[topicvos.length];
								for (int ii = 0; ii < topicvos.length; ii++) {
									newtopics[ii] = (topicvos[ii] == null ? null : (TopicVO) topicvos[ii].clone());
								}
								preTotal.setTopics(newtopics);
								lastTotal = (MultiUIVO) preTotal.clone();
							}
							else if (preTotal.getValue(4).equals(curYearVos[i].getValue(4))) { // 币种也相等
								MultiUIVO curTotal = (MultiUIVO) curYearVos[i].clone();
								preTotal = add5(preTotal, curTotal);
								lastTotal = (MultiUIVO) preTotal.clone();
							}
							else { // 币种不相等
								preTotal = (MultiUIVO) curYearVos[i].clone();
								TopicVO[] topicvos = preTotal.getTopics();
								TopicVO[] newtopics = new TopicVO[topicvos.length];
								for (int ii = 0; ii < topicvos.length; ii++) {
									newtopics[ii] = (topicvos[ii] == null ? null : (TopicVO) topicvos[ii].clone());
								}
								preTotal.setTopics(newtopics);
								lastTotal = (MultiUIVO) preTotal.clone();
							}
						}
					}
					else {
						preTmp = (MultiUIVO) curYearVos[i].clone();
						lastTmp = (MultiUIVO) curYearVos[i].clone();
					}

				}
			}

			// for循环结束，把最后一组的值放进去
			if (lastTmp != null) {
				if (h.get(lastTmp.getValue(4)) == null) {
					h.put(lastTmp.getValue(4), lastTmp);
				}
				else {
					h.put(lastTmp.getValue(4), computeMultiYearAcc((MultiUIVO) h.get(lastTmp.getValue(4)), lastTmp));
				}

			}
			if (lastTotal != null) {
				if (h1.get(lastTotal.getValue(4)) == null) {
					h1.put(lastTotal.getValue(4), lastTotal);
				}
				else {
					h1.put(lastTotal.getValue(4), computeMultiYearAcc((MultiUIVO) h1.get(lastTotal.getValue(4)),
							lastTotal));
				}

			}

		}
		else
		{
			// 取最后一条
			MultiUIVO curYearAcc = (MultiUIVO) curYearVos[curYearVos.length - 1].clone();
			currType = curYearAcc.getValue(4);

			MultiUIVO multiYearAcc = (MultiUIVO) h.get(currType);
			if (multiYearAcc == null) {
				h.put(currType, curYearAcc);
			}
			else {
				h.put(currType, computeMultiYearAcc(multiYearAcc, curYearAcc));
			}

			// 合计行
			MultiUIVO multiYearTotal = (MultiUIVO) h1.get(currType);
			MultiUIVO curYearTotal = null;
			// All total rows of the year are combined with the two-argument computeMultiYearAcc,
			// so flows add up and balances come from the later row.
			for (int i = 0; i < curYearVos.length; i++) {
				if (curYearVos[i].getValue(3) != null
						&& (curYearVos[i].getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000254")))) {
					if (curYearTotal == null) {
						curYearTotal = (MultiUIVO) curYearVos[i].clone();
						TopicVO[] topicvos = curYearTotal.getTopics();
						TopicVO[] newtopics = new TopicVO[topicvos.length];
						for (int ii = 0; ii < topicvos.length; ii++) {
							// 逐个克隆，避免与原topic共用对象
							newtopics[ii] = (topicvos[ii] == null ? null : (TopicVO) topicvos[ii].clone());
						}
						curYearTotal.setTopics(newtopics);
					}
					else {
						MultiUIVO tempTotal = (MultiUIVO) curYearVos[i].clone();
						TopicVO[] topicvos = tempTotal.getTopics();
						TopicVO[] newtopics = new TopicVO[topicvos.length];
						for (int ii = 0; ii < topicvos.length; ii++) {
							newtopics[ii] = (topicvos[ii] == null ? null : (TopicVO) topicvos[ii].clone());
						}
						tempTotal.setTopics(newtopics);
						curYearTotal = computeMultiYearAcc(curYearTotal, tempTotal);
					}
				}
			}
			// If the year has no total rows, curYearTotal is null. Putting null into h1 is
			// allowed, and dealQuery skips null values when reading the map.
			if (multiYearTotal == null) {
				h1.put(currType, curYearTotal);
			}
			else {
				h1.put(currType, computeMultiYearAcc(multiYearTotal, curYearTotal));
			}
		}
	}

	/**
	 * 计算两个年累计的加和
	 */
	private MultiUIVO computeMultiYearAcc(MultiUIVO multiYearAcc, MultiUIVO curYearAcc) throws Exception {
		// Either side may be missing. Null with null gives null, null with B gives a clone of B,
		// and A with null gives A itself.
		if (multiYearAcc == null) {
			if (curYearAcc == null) {
				return null;
			}
			return (MultiUIVO) curYearAcc.clone();
		}

		if (curYearAcc == null) {
			return multiYearAcc;
		}

		MultiUIVO curAcc = (MultiUIVO) curYearAcc.clone();

		// add5 sums the flow slots (row 9 to 16, topic 3 to 10) and takes the later year's topic
		// balances (11 to 18). Row slots 17 to 24 are then copied from the later year. Example:
		// year one slot 10 = 100, slot 22 = 500; year two slot 10 = 50, slot 22 = 550; result slot
		// 10 = 150, slot 22 = 550.
		multiYearAcc = add5(multiYearAcc, curAcc);

		// 余额取后一年的值
		multiYearAcc.setValue(22, curAcc.getValue(22));
		multiYearAcc.setValue(23, curAcc.getValue(23));
		multiYearAcc.setValue(24, curAcc.getValue(24));
		multiYearAcc.setValue(21, curAcc.getValue(21));
		multiYearAcc.setValue(18, curAcc.getValue(18));
		multiYearAcc.setValue(19, curAcc.getValue(19));
		multiYearAcc.setValue(20, curAcc.getValue(20));
		multiYearAcc.setValue(17, curAcc.getValue(17));

		return multiYearAcc;
	}

	/**
	 * 转换多栏账式的VOS
	 *
	 * @return nc.vo.gl.multibooks.MultiUIVO[]
	 * @param vos
	 *            nc.vo.gl.multibooks.MultiVO[]
	 * @param formvo
	 *            nc.vo.gl.multibooks.MultiFormatVO
	 * @param sortType
	 *            排序方式 (0:number, 1:currType)
	 */
	private MultiUIVO[] convertMultiForm(MultiVO[] vos, MultiFormatVO formvo, boolean isMultiCurrtype, int sortType) throws Exception {

		// Null or empty input gives null, which appendNonAccums then passes through.
		Vector tmpData = new Vector();

		if (vos == null || vos.length == 0) {
			return null;
		}

		// Sorts in place by currency, then slots 35, 0 and 67, then either 1, 25, 2 or 25, 2. Any
		// other sortType keeps the engine's order.
		if (sortType == 0)
		{
			sort(vos, new int[] { 40, 35, 0, 67, 1, 25, 2 });
		}
		else if (sortType == 1)
		{
			sort(vos, new int[] { 40, 35, 0, 67, 25, 2 });
		}

		// tmpUIvo is the output row being built. The three flags record whether the open row is an
		// opening (SUM1), monthly (SUM2) or yearly (SUM3) summary, which decides whether the next
		// row merges or starts a new one.
		MultiUIVO tmpUIvo = new MultiUIVO();

		boolean isInitData = false;
		boolean isMonSumData = false;
		boolean isYearSumData = false;

		AnalysisVO[] analyvos = formvo.getAnalyVOs();
		TopicVO[] topics = null;

		for (int i = 0; i < vos.length; i++) {
			String pk_analy = null;
			// 取分析值
			if (!(formvo.getAnalycolType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030",
					"UPP20023030-000031"))))
			{
				AssVO[] assvos = (AssVO[]) vos[i].getValue(60);

				for (int k = 0; assvos != null && k < assvos.length; k++) {
					if (assvos[k].getPk_Checktype().equals(formvo.getAnalycolType())) {
						pk_analy = assvos[k].getPk_Checkvalue();
					}
				}
			}
			else {
				pk_analy = (vos[i].getValue(62) == null ? null : vos[i].getValue(62).toString()); // 科目
			}
			int k = 0;
			// Consecutive SUM1 rows are merged into one output row with add3. A currency change,
			// when all currencies are shown, or a yearly block already open, first emits the
			// pending row and starts a new one.
			if (vos[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_SUM1)))
			{
				if (isInitData) {
					if (isMultiCurrtype && !tmpUIvo.getValue(40).equals(vos[i].getValue(40))) // 若选了所有币种且币种不相等
					{
						// 存入上一行
						tmpUIvo.setTopics(topics);
						tmpData.addElement(tmpUIvo);

						tmpUIvo = new MultiUIVO(vos[i]);
						topics = new TopicVO[analyvos.length];
					}
					else {
						add3(tmpUIvo, vos[i]);
					}
				}
				else if (isYearSumData) {
					tmpUIvo.setTopics(topics);
					tmpData.addElement(tmpUIvo);

					tmpUIvo = new MultiUIVO(vos[i]);
					topics = new TopicVO[analyvos.length];
				}
				else {
					tmpUIvo = new MultiUIVO(vos[i]);
					topics = new TopicVO[analyvos.length];
				}
				isInitData = true;

				// A SUM1 row fills only the first analysis column whose value matches, and keeps
				// any topic already there.
				for (k = 0; k < analyvos.length; k++) {
					if (pk_analy != null && pk_analy.equals(analyvos[k].getPk_AnalycolValue())) {
						if (topics[k] == null) {
							topics[k] = new TopicVO();
						}
						setTopicData(topics[k], vos[i], pk_analy);
						topics[k].setValue(19, AccsubjDataCache.getInstance().getAccsubjVOByPK(
								(String) vos[i].getValue(62)).getBalanorient());
						break;
					}
				}
				// 最后一条时保存
				if (i == vos.length - 1) {
					tmpUIvo.setTopics(topics);
					tmpData.addElement(tmpUIvo);
				}
			}
			else if (vos[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_SUM2)))
			{
				if (isMonSumData) {
					if (isMultiCurrtype && !tmpUIvo.getValue(40).equals(vos[i].getValue(40))) // 若选了所有币种且币种不相等
					{
						// 存入上一行
						tmpUIvo.setTopics(topics);
						tmpData.addElement(tmpUIvo);

						tmpUIvo = new MultiUIVO(vos[i]);
						topics = new TopicVO[analyvos.length];
					}
					else {
						add3(tmpUIvo, vos[i]);
					}
				}
				else
				{
					tmpUIvo = new MultiUIVO(vos[i]);
					topics = new TopicVO[analyvos.length];
					isMonSumData = true;
				}

				for (k = 0; k < analyvos.length; k++) {
					if (pk_analy != null && pk_analy.equals(analyvos[k].getPk_AnalycolValue())) {
						topics[k] = new TopicVO();

						setTopicData(topics[k], vos[i], pk_analy);

						topics[k].setValue(19, AccsubjDataCache.getInstance().getAccsubjVOByPK(
								(String) vos[i].getValue(62)).getBalanorient());
					}
				}
			}
			else if (vos[i].getSourceType().equals(new Integer(MultiVO.SOURCETYPE_SUM3))) {
				// A yearly row closes an open monthly block: the block is emitted, and this row
				// starts the new output row.
				if (isMonSumData)
				{
					tmpUIvo.setTopics(topics);
					tmpData.addElement(tmpUIvo);
					tmpUIvo = new MultiUIVO(vos[i]);
					topics = new TopicVO[analyvos.length];
					isMonSumData = false;
				}

				// In an open yearly block, a row with the same period (slot 0) is merged. A row
				// with the same period and a different currency starts a new output row when all
				// currencies are shown. A row with a different period only updates topics below.
				if (isYearSumData)
				{
					if (isMultiCurrtype && !tmpUIvo.getValue(40).equals(vos[i].getValue(40))) { // 若选了所有币种且币种不相等
						if (vos[i].getValue(0).equals(tmpUIvo.getValue(0)))
						{
							// 存入上一行
							tmpUIvo.setTopics(topics);
							tmpData.addElement(tmpUIvo);

							tmpUIvo = new MultiUIVO(vos[i]);
							topics = new TopicVO[analyvos.length];
						}
					}
					else if (vos[i].getValue(0).equals(tmpUIvo.getValue(0)))
					{
						add3(tmpUIvo, vos[i]);
					}
				}
				else
				{
					// Right after an opening block, a SUM3 row does not start its own output row.
					// Its topic values are written into the pending opening row below, and if it
					// is the last element that row is emitted here and the loop ends.
					if (isInitData) {
						// 保存最后一次
						if (i == vos.length - 1) {
							tmpUIvo.setTopics(topics);
							tmpData.addElement(tmpUIvo);

							break;
						}
						isInitData = true;
					}
					else
					{
						tmpUIvo = new MultiUIVO(vos[i]);
						topics = new TopicVO[analyvos.length];
						isYearSumData = true;
					}
				}

				for (k = 0; k < analyvos.length; k++) {
					if (pk_analy != null && pk_analy.equals(analyvos[k].getPk_AnalycolValue())) {
						topics[k] = new TopicVO();

						setTopicData(topics[k], vos[i], pk_analy);

						topics[k].setValue(19, AccsubjDataCache.getInstance().getAccsubjVOByPK(
								(String) vos[i].getValue(62)).getBalanorient());
					}
				}
				// 最后一条时保存
				if (i == vos.length - 1) {
					tmpUIvo.setTopics(topics);
					tmpData.addElement(tmpUIvo);
				}
			}
			else {
				if (isInitData || isMonSumData || isYearSumData) {
					tmpUIvo.setTopics(topics);
					tmpData.addElement(tmpUIvo);

					tmpUIvo = new MultiUIVO(vos[i]);

					isInitData = false;
					isMonSumData = false;
					isYearSumData = false;
				}
				else {
					tmpUIvo = new MultiUIVO(vos[i]);
				}

				topics = new TopicVO[analyvos.length];
				for (k = 0; k < analyvos.length; k++) {
					if (pk_analy != null && pk_analy.equals(analyvos[k].getPk_AnalycolValue())) {
						if (topics[k] == null) {
							topics[k] = new TopicVO();
						}

						setTopicData(topics[k], vos[i], pk_analy);

						topics[k].setValue(19, AccsubjDataCache.getInstance().getAccsubjVOByPK(
								(String) vos[i].getValue(62)).getBalanorient());

					}
				}

				tmpUIvo.setTopics(topics);
				tmpData.addElement(tmpUIvo);
				// Clearing both references makes the next summary row build a new object, not one
				// already stored in tmpData.
				topics = null;
				tmpUIvo = null;
			}

		}
		MultiUIVO[] uiVOs = new MultiUIVO[tmpData.size()];
		tmpData.copyInto(uiVOs);

		return uiVOs;
	}

	/**
	 * 按余额方向分析时调整表体内各分析列的借贷方向
	 *
	 * @param data
	 *            nc.vo.gl.multibooks.MultiUIVO[]
	 */
	private MultiUIVO[] dealDataAnalyByBalance(MultiUIVO[] data) throws Exception {
		// Null or empty input is returned as given. Columns listed in m_bothDirectItem
		// (orientation 3 in dealQryVO) are never changed by this method.
		if (data == null || data.length < 1) {
			return data;
		}

		for (int i = 0; i < data.length; i++) {
			TopicVO[] topics = data[i].getTopics();

			// Detail rows mirror one side into the other. If slot 6 is non-zero, slots 7 to 10
			// become the negatives of slots 3 to 6. Otherwise slots 3 to 6 become the negatives of
			// slots 7 to 10. Example: slot 6 = 100 gives slot 10 = -100.
			if (getSourceType(data[i]) == MultiVO.SOURCETYPE_DETAIL) {
				if (topics == null || topics.length <= 0) {
					continue;
				}
				for (int k = 0; k < topics.length; k++) {
					// 可借可贷的分析项不调整
					if (topics[k] == null || m_bothDirectItem.get(topics[k].getValue(1)) != null) {
						continue;
					}

					if (topics[k].getValue(6) != null
							&& !(new Double(topics[k].getValue(6).toString()).equals(new Double(0.0)))) {
						topics[k].setValue(8, minusValue(topics[k].getValue(4)));
						topics[k].setValue(9, minusValue(topics[k].getValue(5)));
						topics[k].setValue(10, minusValue(topics[k].getValue(6)));
						topics[k].setValue(7, minusValue(topics[k].getValue(3)));
					}
					else {
						topics[k].setValue(4, minusValue(topics[k].getValue(8)));
						topics[k].setValue(5, minusValue(topics[k].getValue(9)));
						topics[k].setValue(6, minusValue(topics[k].getValue(10)));
						topics[k].setValue(3, minusValue(topics[k].getValue(7)));

					}
				}

			}
			else if (getSourceType(data[i]) == MultiVO.SOURCETYPE_SUM2) {
				if (topics == null || topics.length <= 0) {
					continue;
				}
				for (int k = 0; k < topics.length; k++) {
					if (topics[k] == null) {
						topics[k] = new TopicVO();
					}
					// 可借可贷的分析项不调整
					if (m_bothDirectItem.get(topics[k].getValue(1)) != null) {
						continue;
					}
					// 借贷轧差
					UFDouble amount = add1(topics[k].getValue(4), minusValue(topics[k].getValue(8)));
					UFDouble auxAmount = add1(topics[k].getValue(5), minusValue(topics[k].getValue(9)));
					UFDouble locAmount = add1(topics[k].getValue(6), minusValue(topics[k].getValue(10)));
					UFDouble quant = add1(topics[k].getValue(3), minusValue(topics[k].getValue(7)));

					topics[k].setValue(4, amount);
					topics[k].setValue(5, auxAmount);
					topics[k].setValue(6, locAmount);
					topics[k].setValue(3, quant);

					topics[k].setValue(8, minusValue(amount));
					topics[k].setValue(9, minusValue(auxAmount));
					topics[k].setValue(10, minusValue(locAmount));
					topics[k].setValue(7, minusValue(quant));
				}
			}
			else {
				if (topics == null || topics.length <= 0) {
					continue;
				}
				for (int k = 0; k < topics.length; k++) {
					if (topics[k] == null) {
						topics[k] = new TopicVO();
					}

					// 可借可贷的分析项不调整
					if (m_bothDirectItem.get(topics[k].getValue(1)) != null) {
						continue;
					}

					topics[k].setValue(4, add1(topics[k].getValue(12), minusValue(topics[k].getValue(16))));
					topics[k].setValue(5, add1(topics[k].getValue(13), minusValue(topics[k].getValue(17))));
					topics[k].setValue(6, add1(topics[k].getValue(14), minusValue(topics[k].getValue(18))));
					topics[k].setValue(3, add1(topics[k].getValue(11), minusValue(topics[k].getValue(15))));

					topics[k].setValue(8, add1(topics[k].getValue(16), minusValue(topics[k].getValue(12))));
					topics[k].setValue(9, add1(topics[k].getValue(17), minusValue(topics[k].getValue(13))));
					topics[k].setValue(10, add1(topics[k].getValue(18), minusValue(topics[k].getValue(14))));
					topics[k].setValue(7, add1(topics[k].getValue(15), minusValue(topics[k].getValue(11))));

				}
			}
		}

		return data;

	}

	/**
	 * 转换的查询类MultiQryVO成GlQueryVO
	 */
	private GlQueryVO[] dealQryVO(MultiQryVO p_vo) throws Exception {
		GlQueryVO[] qryVOs = null;

		try {
			MultiFormatVO vo = p_vo.getMultiFormat();
			StatVO[] statVOs = vo.getStatVOs();
			AnalysisVO[] analyVOs = vo.getAnalyVOs();

			// Rebuilt on every call, so only the current format's analysis items with orientation
			// 3 are exempt in dealDataAnalyByBalance.
			m_bothDirectItem.clear();
			if (analyVOs != null && analyVOs.length > 0) {
				for (int i = 0; i < analyVOs.length; i++) {
					if (analyVOs[i].getAnalyOri().intValue() == 3)
					// 可借可贷
					{
						m_bothDirectItem.put(analyVOs[i].getPk_AnalycolValue(), "");
					}
				}
			}

			// Statistic type 1 produces one query per analysis item. Books type is 1 for subject
			// analysis and 2 for assist analysis, and only these query objects carry books type 1,
			// which appendAssInfo returns untouched.
			if (vo.getStatcolType().equals(new Integer(1)))
			{
				String pk_subj = null; // 统计科目
				if (vo.getAnalycolType().equals(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000031")))
				{
					// Analysis values are de-duplicated, keeping the first occurrence, so A, B, A
					// gives two queries, for A and B. Each query carries one subject key and no
					// subject codes.
					Vector<AnalysisVO> analyItem = new Vector<AnalysisVO>();
					Vector<String> analyPk = new Vector<String>();
					analyItem.addElement(analyVOs[0]);
					analyPk.addElement(analyVOs[0].getPk_AnalycolValue());
					for (int i = 1; i < analyVOs.length; i++) {
						String pk_analy = analyVOs[i].getPk_AnalycolValue();
						if (!analyPk.contains(pk_analy)) {
							analyItem.addElement(analyVOs[i]);
						}
						analyPk.addElement(pk_analy);
					}
					qryVOs = new GlQueryVO[analyItem.size()];
					for (int i = 0; i < analyItem.size(); i++) {
						qryVOs[i] = (GlQueryVO) p_vo.clone();
						String subjPk = analyItem.elementAt(i).getPk_AnalycolValue();

						qryVOs[i].setSubjCodes(null);
						qryVOs[i].setPk_accsubj(new String[] { subjPk });
						qryVOs[i].setGroupFields(new int[] { 0, 7, 4, 19, 2, 3 });
						qryVOs[i].setBooksType(1);
					}
				}
				else // 核算项目
				{
					// With assist analysis there is no de-duplication: each analysis value gets
					// its own query with one AssVO. All queries use the first selected subject, or
					// null if none was selected.
					AssVO[] assVOs = new AssVO[analyVOs.length];
					for (int i = 0; i < assVOs.length; i++) { // 一个分析项一个vo
						assVOs[i] = new AssVO();
						assVOs[i].setPk_Checktype(vo.getAnalycolType());
						assVOs[i].setPk_Checkvalue(analyVOs[i].getPk_AnalycolValue());
					}

					qryVOs = new GlQueryVO[assVOs.length];
					if (p_vo.getPk_accsubj() == null || p_vo.getPk_accsubj().length == 0) {
						pk_subj = null;
					}
					else {
						pk_subj = p_vo.getPk_accsubj()[0];
					}

					for (int i = 0; i < assVOs.length; i++) {
						qryVOs[i] = (GlQueryVO) p_vo.clone();
						qryVOs[i].setPk_accsubj(new String[] { pk_subj });
						qryVOs[i].setAssVos(new AssVO[] { assVOs[i] });
						qryVOs[i].setAssIDs(null);
						qryVOs[i].setGroupFields(new int[] { 0, 7, 4, 19, 2, 3 });
						qryVOs[i].setBooksType(2);
					}

				}
			}
			else // 统计项目
			{
				// The statistic assist list comes from the query itself when set. Otherwise it is
				// built from the StatVO keys with no check value, which leaves every value of that
				// type open.
				AssVO[] statAssVOs;
				if (p_vo.getAssVos() != null) {
					statAssVOs = p_vo.getAssVos();
				}
				else {
					statAssVOs = new AssVO[statVOs.length];
					for (int i = 0; i < statAssVOs.length; i++) {
						statAssVOs[i] = new AssVO();
						statAssVOs[i].setPk_Checktype(statVOs[i].getPk_value());
						statAssVOs[i].setPk_Checkvalue(null);
					}
				}

				if (vo.getAnalycolType().equals(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000031")))
				{
					// Subject analysis under statistic columns: one query per distinct subject,
					// each carrying the full statistic assist list, with books type 3.
					Vector<AnalysisVO> analyItem = new Vector<AnalysisVO>();
					Vector<String> analyPk = new Vector<String>();
					analyItem.addElement(analyVOs[0]);
					analyPk.addElement(analyVOs[0].getPk_AnalycolValue());
					for (int i = 1; i < analyVOs.length; i++) {
						String pk_analy = analyVOs[i].getPk_AnalycolValue();
						if (!analyPk.contains(pk_analy)) {
							analyItem.addElement(analyVOs[i]);
						}
						analyPk.addElement(pk_analy);
					}

					qryVOs = new GlQueryVO[analyItem.size()];

					for (int i = 0; i < analyItem.size(); i++) {
						qryVOs[i] = (GlQueryVO) p_vo.clone();

						String subjPk = analyItem.elementAt(i).getPk_AnalycolValue();

						qryVOs[i].setSubjCodes(null);
						qryVOs[i].setPk_accsubj(new String[] { subjPk });
						qryVOs[i].setAssVos(statAssVOs);
						qryVOs[i].setAssIDs(null);
						qryVOs[i].setGroupFields(new int[] { 0, 7, 4, 19, 2, 3 });
						qryVOs[i].setBooksType(3);
					}
				}
				else // 核算项目
				{
					// Assist analysis under statistic columns: each query keeps the selected
					// subjects, and its assist list is the statistic list with the one analysis
					// AssVO added last.
					AssVO[] assVOs = new AssVO[analyVOs.length];
					for (int i = 0; i < assVOs.length; i++) {
						assVOs[i] = new AssVO();
						assVOs[i].setPk_Checktype(vo.getAnalycolType());
						assVOs[i].setPk_Checkvalue(analyVOs[i].getPk_AnalycolValue());
					}

					String[] subjs = null;
					if (p_vo.getPk_accsubj() != null) {
						subjs = p_vo.getPk_accsubj();
					}

					qryVOs = new GlQueryVO[assVOs.length];

					for (int i = 0; i < assVOs.length; i++) {
						qryVOs[i] = (GlQueryVO) p_vo.clone();
						qryVOs[i].setPk_accsubj(subjs);
						qryVOs[i].setAccsubjCode(null);
						AssVO[] tmpVOs = new AssVO[statAssVOs.length + 1];
						for (int k = 0; k < statAssVOs.length; k++) {
							tmpVOs[k] = statAssVOs[k];
						}
						tmpVOs[statAssVOs.length] = assVOs[i];
						qryVOs[i].setAssVos(tmpVOs);
						qryVOs[i].setAssIDs(null);
						qryVOs[i].setGroupFields(new int[] { 0, 7, 4, 19, 2, 3 });
						qryVOs[i].setBooksType(3);
					}

				}

			}

		}
		catch (Exception e) {

			// Failures are logged and rethrown to the caller.
			Logger.error(e.getMessage(), e);
			// Exceptions are logged and then rethrown, so dealQuery stops before touching
			// topLevelAssInfo or multiData.
			throw e;

		}

		return qryVOs;
	}

	/**
	 * 按帐簿和年度分别生成查询VO并取数，组合成多栏账数据
	 */
	public void dealQuery(MultiQryVO qryVO) throws Exception {
		// 组帐簿基本查询VO
		GlQueryVO[] qryvos = dealQryVO(qryVO);
		// 清除并放入顶级辅助核算信息
		topLevelAssInfo.clear();
		// Rebuilds the top-level assist map from the format's query objects. Only values with a
		// non-empty check value code are used, each expanded by convertAssToAssVOs and keyed by
		// check type plus check value code. dealAssCodeSub matches inner codes against these keys.
		GLQueryObj[] qryObjs = qryVO.getFormatVO().getQryObjs();
		for (int j = 0; qryObjs != null && j < qryObjs.length; j++) {
			for (int i = 0; qryObjs[j].getValueRange() != null && i < qryObjs[j].getValueRange().length; i++) {
				AssVO ass = (qryObjs[j].getValueRange())[i];
				if (ass.getCheckvaluecode() != null && !"".equals(ass.getCheckvaluecode())) {
					AssVO[] multiOrgBookAss = CAssTool.convertAssToAssVOs(ass);
					for (int k = 0; k < multiOrgBookAss.length; k++) {
						topLevelAssInfo.put(multiOrgBookAss[k].getPk_Checktype()
								+ multiOrgBookAss[k].getCheckvaluecode(), multiOrgBookAss[k]);
					}
				}
			}
		}

		// After grouping, the first index is the book/year split and the second the analysis
		// query, so each pass of the loop below fetches one year for every analysis column
		// together.
		GlQueryVO[][] vos = groupQueryVO(qryvos);

		// Starts from an empty array so each year's rows can be appended. It becomes null at the
		// end if no year produced rows.
		multiData = new MultiUIVO[0];

		/********* 多栏账的年累计处理 ***********/
		HashMap h = new HashMap();

		/********* 多栏账的合计行累计处理 ***********/
		HashMap h1 = new HashMap();

		for (int kk = 0; kk < vos.length; kk++) {
			MultiUIVO[] yearData = null;

			// One remote call per year fetches the detail rows for all analysis queries of that
			// year.
			DetailBSVO[] detailVOs = GLPubProxy.getRemoteCommAccBookPub().getDetailBSVOs(vos[kk], qryVO);

			// 设置数量精度
			Integer quantiNum = GLParaDataCache.getInstance().getQuantityDigit(
					BDGLOrgBookAccessor.getPk_corp(qryVO.getBaseGlOrgBook()));
			// Every row gets the quantity precision of the base book's company before any
			// conversion.
			for (DetailBSVO vo : detailVOs) {
				vo.setQuantitydigitNum(quantiNum);
			}
			// 处理辅助核算的下级
			detailVOs = dealAssCodeSub(detailVOs, qryVO);

			// A null result from dealAssCodeSub is treated as zero rows.
			int len = (detailVOs == null ? 0 : detailVOs.length);
			MultiVO[] data = new MultiVO[len];
			for (int i = 0; i < len; i++) {
				data[i] = new MultiVO(detailVOs[i]);
				// 重新判断是否为合计行
				data[i].setSourceType(getSourceType(data[i]));
			}
			// 非累计处理
			Vector mixedData = filter(data, qryVO); // 0: accum 1:nonAccum
			// Element 0 holds the rows that feed the multi-column engine, and element 1 the
			// non-accumulating rows, or null, which are merged back after conversion.
			data = (MultiVO[]) mixedData.elementAt(0);
			MultiVO[] nonAccums = (MultiVO[]) mixedData.elementAt(1);

			// The row engine must run before convertMultiForm, because add3 there reads slot 80,
			// which the engine's balance tool fills.
			data = computeMulticol(data, qryVO.getCurrTypeName(), qryVO.getFormatVO().getSortType());

			MultiUIVO[] uivos = convertMultiForm(data, qryVO.getMultiFormat(), qryVO.getCurrTypeName().equals(
					CurrTypeConst.ALL_CURRTYPE()), qryVO.getFormatVO().getSortType());

			uivos = appendNonAccums(uivos, nonAccums, qryVO.getMultiFormat());

			// 取同一凭证合并行
			if (qryVO.isCombineVoucher()) {
				uivos = combineInSameVoucher(uivos, qryVO);
			}

			// 按余额分析
			if (qryVO.getAnalyMode() == 2) {
				uivos = dealDataAnalyByBalance(uivos);
			}

			yearData = adjustResult(computeMultiBalance(uivos), qryVO);

			if (yearData == null || yearData.length == 0) {
				continue;
			}

			// A single year has nothing to combine across years, so the maps stay empty and no
			// extra rows are appended.
			if (vos.length > 1) {
				computeMultiYearAcc(yearData, qryVO.getCurrTypeName(), h, h1);
			}

			// 加入同一集合返回
			MultiUIVO[] tempvos = multiData;
			// Years are appended in query order, so the result reads year by year.
			multiData = new MultiUIVO[yearData.length + tempvos.length];
			System.arraycopy(tempvos, 0, multiData, 0, tempvos.length);
			System.arraycopy(yearData, 0, multiData, tempvos.length, yearData.length);

		}

		// Returning null, not an empty array, lets callers test for no data with one check.
		if (multiData.length == 0) {
			multiData = null;
		}
		else if (vos.length > 1) {
			// 多年时追加多年累计行与多年合计行
			Vector v = new Vector();

			// HashMap iteration order is not fixed, so with several currencies the cross-year rows
			// are not in a set currency order. They are labelled with resource text 000351.
			Iterator iterator = h.values().iterator();
			while (iterator.hasNext()) {
				MultiUIVO tempvo = (MultiUIVO) iterator.next();
				tempvo.setValue(3, NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000351"));
				v.addElement(tempvo);
			}
			MultiUIVO[] multiYearAccVos = new MultiUIVO[v.size()];
			v.copyInto(multiYearAccVos);

			Vector v1 = new Vector();

			Iterator iterator1 = h1.values().iterator();
			while (iterator1.hasNext()) {
				MultiUIVO tempvo = (MultiUIVO) iterator1.next();
				// h1 may hold null for a currency with no total rows, and such entries are
				// skipped. The others are labelled with resource text 000352.
				if (tempvo != null) {
					tempvo.setValue(3, NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000352"));
					v1.addElement(tempvo);
				}

			}
			MultiUIVO[] multiYearTotalVos = new MultiUIVO[v1.size()];
			v1.copyInto(multiYearTotalVos);

			// Cross-year total rows (h1) are appended before the cross-year accumulated rows (h).
			if (v1.size() > 0) {
				MultiUIVO[] tmpvos = multiData;
				multiData = new MultiUIVO[multiData.length + v1.size()];
				System.arraycopy(tmpvos, 0, multiData, 0, tmpvos.length);
				System.arraycopy(multiYearTotalVos, 0, multiData, tmpvos.length, multiYearTotalVos.length);
			}

			if (v.size() > 0) {
				MultiUIVO[] tmpvos = multiData;
				multiData = new MultiUIVO[multiData.length + v.size()];
				System.arraycopy(tmpvos, 0, multiData, 0, tmpvos.length);
				System.arraycopy(multiYearAccVos, 0, multiData, tmpvos.length, multiYearAccVos.length);
			}

		}

	}

	/**
	 * 辅助核算的下级处理
	 */
	private DetailBSVO[] dealAssCodeSub(DetailBSVO[] param, MultiQryVO p_qryVO) {
		// Same top-level matching as in appendAssInfo, with the company taken from the first book
		// of the query. Any exception is logged and the array is returned as far as it was
		// changed, so a lookup failure never stops dealQuery.
		try {
			/******************************* 辅助核算的innercode编 *********************************/
			String corpTemp = BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[0]);
			CAssTool.buildAssInnerCode(param, corpTemp, 60);

			if (!topLevelAssInfo.isEmpty()) {
				for (int i = 0; i < param.length; i++) {
					AssVO[] ass = (AssVO[]) param[i].getValue(60);
					for (int j = 0; j < ass.length; j++) {
						// The match is by substring: a row value with check type plus inner code
						// "T0101" matches the key "T01". The first key in the map's key order that
						// matches wins, and the map's AssVO replaces the row's value.
						String tempKey = ass[j].getPk_Checktype() + ass[j].getInnerCode();
						boolean flag = false;
						String topKey = null;
						for (int k = 0; k < topLevelAssInfo.keySet().toArray().length; k++) {
							if (tempKey.indexOf(topLevelAssInfo.keySet().toArray()[k].toString()) >= 0) {
								flag = true;
								topKey = topLevelAssInfo.keySet().toArray()[k].toString();
								break;
							}
						}
						if (flag) {
							ass[j] = (AssVO) topLevelAssInfo.get(topKey);
							if (j == 0) {
								param[i].setValue(80, ass[j].getInnerCode());
							}
							else if (j == 1) {
								param[i].setValue(81, ass[j].getInnerCode());
							}
							else if (j == 2) {
								param[i].setValue(82, ass[j].getInnerCode());
							}
							else if (j == 3) {
								param[i].setValue(83, ass[j].getInnerCode());
							}
							else if (j == 4) {
								param[i].setValue(100, ass[j].getInnerCode());
							}
							else if (j == 5) {
								param[i].setValue(101, ass[j].getInnerCode());
							}
							else if (j == 6) {
								param[i].setValue(102, ass[j].getInnerCode());
							}
							else if (j == 7) {
								param[i].setValue(103, ass[j].getInnerCode());
							}
							else if (j == 8) {
								param[i].setValue(104, ass[j].getInnerCode());
							}
						}
					}
				}
			}

		}
		catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		return param;
	}

	/**
	 * 分析项是科目时，把属于非累计项的数据单独提出来
	 * 返回的Vector中 0: 累计项数据 1: 非累计项数据
	 */
	private Vector filter(MultiVO[] vos, MultiQryVO qryVO) throws Exception {

		// The returned Vector always has two elements: element 0 is the rows to keep, and element
		// 1 the non-accumulating rows or null.
		Vector accum_nonAccum = new Vector();
		AnalysisVO[] analyvos = qryVO.getMultiFormat().getAnalyVOs();

		// Only subject analysis with at least two columns is checked. nonAccumItems is rebuilt
		// only in this branch, so on other paths it keeps whatever an earlier call left.
		if (!(analyvos == null || analyvos.length < 2 || !qryVO.getMultiFormat().getAnalycolType().equals(
				NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000031"))))
		{
			nonAccumItems = new Vector();

			// Compares each unmarked subject with every later one. If isSameLevel returns 1, the
			// later subject is marked. If it returns -1, the earlier one is marked and its
			// comparisons stop. Example with scheme 4, 2: "1001" against "100101" gives 1, so
			// "100101" is marked, and in the reverse order it gives -1, so "100101" is again the
			// one marked.
			for (int i = 0; i < analyvos.length; i++) {
				String pk_ana = analyvos[i].getPk_AnalycolValue();
				if (nonAccumItems.contains(pk_ana)) {
					continue;
				}
				for (int k = i + 1; k < analyvos.length; k++) {
					String pk_next = analyvos[k].getPk_AnalycolValue();
					int level = isSameLevel(qryVO.getMultiFormat().getAnalycolType(), pk_ana, pk_next);
					if (level > 0 && !(nonAccumItems.contains(pk_next))) {
						nonAccumItems.addElement(pk_next);
					}
					if (level < 0 && !(nonAccumItems.contains(pk_next))) {
						nonAccumItems.addElement(pk_ana);
						break;
					}

				}
			}
			// 若存在非累计项
			if (nonAccumItems.size() != 0) {
				Vector AccumData = new Vector();
				Vector nonAccumData = new Vector();
				boolean isNonAccumed = false;
				// Rows are split on their subject key (slot 62): any subject in nonAccumItems goes
				// to the second array.
				for (int i = 0; i < vos.length; i++) {
					for (int k = 0; k < nonAccumItems.size(); k++) {
						if ((nonAccumItems.elementAt(k)).toString().equals(vos[i].getValue(62))) {
							nonAccumData.addElement(vos[i]);
							isNonAccumed = true;
							break;
						}
						else {
							isNonAccumed = false;
						}
					}
					if (!isNonAccumed) {
						AccumData.addElement(vos[i]);
						isNonAccumed = false;
					}
				}
				vos = new MultiVO[AccumData.size()];
				AccumData.copyInto(vos);

				MultiVO[] nonVos = new MultiVO[nonAccumData.size()];
				nonAccumData.copyInto(nonVos);

				accum_nonAccum.addElement(vos);
				accum_nonAccum.addElement(nonVos);

				return accum_nonAccum;
			}
			else {
				accum_nonAccum.addElement(vos);
				accum_nonAccum.addElement(null);
				return accum_nonAccum;
			}
		}
		else {
			accum_nonAccum.addElement(vos);
			accum_nonAccum.addElement(null);
			return accum_nonAccum;
		}
	}

	public MultiUIVO[] getData() {
		return multiData;
	}

	/**
	 * 获取会计期间字符串数据
	 */
	private String[] getPeriodStr(String pk_glorgbook, String year) {
		// Months come from the book's own calendar for the given year. If that fails, twelve plain
		// month codes "01" to "12" are used.
		try {
			AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
			calendar.set(year);
			AccperiodmonthVO[] months = calendar.getMonthVOsOfCurrentYear();
			String[] glorgbookPeriods = new String[months.length];
			for (int i = 0; i < months.length; i++) {
				glorgbookPeriods[i] = months[i].getMonth();
			}
			return glorgbookPeriods;
		}
		catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
		}
	}

	/**
	 * 得到具体的排序索引对象
	 */
	public ISortTool getSortTool(Object objCompared) {
		// One CAssSortTool serves every compared object. A creation failure is logged and null is
		// returned to the caller.
		try {
			if (m_assSortTool == null) {
				m_assSortTool = new CAssSortTool();
			}
			return m_assSortTool;
		}
		catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return null;
		}

	}

	/**
	 * 根据摘要判断行的类型
	 */
	private int getSourceType(DetailBSVO vo) {
		// Classifies a row by its summary text (slot 3): texts 000000 and 000350 give SUM1, 000254
		// gives SUM2, and 000253 and 000179 give SUM3. A null row, any other text, or any
		// exception, such as a null summary, gives DETAIL.
		try {

			if (vo == null) {
				return MultiVO.SOURCETYPE_DETAIL;
			}
			else if (vo.getValue(3).equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"))
					|| vo.getValue(3).equals(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000350")))
			{
				return MultiVO.SOURCETYPE_SUM1;
			}
			else if (vo.getValue(3).equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254")))
			{
				return MultiVO.SOURCETYPE_SUM2;
			}
			else if (vo.getValue(3)

					.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"))
					|| vo.getValue(3).equals(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000179")))
			{
				return MultiVO.SOURCETYPE_SUM3;
			}
			else {
				return MultiVO.SOURCETYPE_DETAIL;

			}

		}
		catch (Exception e) {
			return MultiVO.SOURCETYPE_DETAIL;
		}

	}

	/**
	 * 根据pk得到科目编码
	 */
	private String getSubjCodebyKey(String pk_subj) throws Exception {
		// Consults the cache first and falls back to the subject data cache. An unknown key yields
		// null, which is not cached, so the lookup repeats next time.
		Object obj = subjPkCodeHash.get(pk_subj);
		if (obj != null) {
			return obj.toString();
		}
		else {
			AccsubjVO vo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_subj);
			String code = null;
			if (vo != null) {
				code = vo.getSubjcode();
				subjPkCodeHash.put(pk_subj, code);
			}

			return code;
		}
	}

	/**
	 * 根据币种获得小计和合计摘要
	 */
	protected String[][] getSummary(String strCurrTypeName) {
		// Index 0 holds the opening labels and index 1 the summary labels. All currencies adds one
		// more entry at the front of each list: three entries instead of two.
		String[][] strSummarys = new String[2][];
		String[] strInitSummary = null;
		String[] strSummary = null;

		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			strInitSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000350"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000257")};

			strSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000179"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254")};

		}
		else {
			strInitSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000350"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000257")};

			strSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254")};
		}

		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;

		return strSummarys;

	}

	/**
	 * 功能：按照帐簿和年度分组
	 *
	 * @return nc.vo.glcom.balance.GlQueryVO[][]
	 * @param oriQueryVOs
	 *            nc.vo.glcom.balance.GlQueryVO[]
	 */
	public GlQueryVO[][] groupQueryVO(GlQueryVO[] oriQueryVOs) {
		// Splits each query by book and year, then transposes to [split][original query]. Example:
		// two queries each split into three years give a 3 by 2 result, where rst[1][0] is the
		// second year of the first query. The split count is taken from the last query, so every
		// query must split into the same number of parts.
		GlQueryVO[][] queryVOs = new GlQueryVO[oriQueryVOs.length][];

		int length = 0;
		GlQueryVOTool tool = new GlQueryVOTool();
		for (int i = 0; i < oriQueryVOs.length; i++) {
			GlQueryVO[] vos = tool.classifyQueryVOByOrgBookAndYear(oriQueryVOs[i], false);
			length = vos.length;
			queryVOs[i] = new GlQueryVO[vos.length];
			for (int j = 0; j < vos.length; j++) {
				// Every split except the last one gets default adjustment turned on. A query that
				// does not split at all keeps its setting.
				if (length > 1 && j < length - 1) { // 除最后一组外均设置默认调整
					vos[j].setDefaultAdjust(true);
				}

				queryVOs[i][j] = vos[j];
			}

		}

		// 转置
		GlQueryVO[][] rst = new GlQueryVO[length][oriQueryVOs.length];
		for (int i = 0; i < length; i++) {
			for (int j = 0; j < oriQueryVOs.length; j++) {
				rst[i][j] = queryVOs[j][i];
			}
		}

		return rst;
	}

	/**
	 * 返回pk_ana1与pk_ana2的级次关系，只处理科目，其它返回0
	 * 0 -> 同级次或无上下级关系
	 * 1 -> pk_ana1的编码先到达末级
	 * -1 -> pk_ana2的编码先到达末级
	 */
	private int isSameLevel(String pk_anayType, String pk_ana1, String pk_ana2) {
		// Only subject analysis is compared. Any exception, such as an unknown subject giving a
		// null code, counts as 0, meaning no relation.
		try {
			if (pk_anayType.equalsIgnoreCase(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030",
					"UPP20023030-000031"))) {
				// 科目级次方案只取一次
				if (scheme == null) {
					// The level scheme is read once, from the book stored in the client
					// environment under pk_glorgbook, and reused for later comparisons.
					scheme = AccsubjDataCache.getInstance().getSubjLevelScheme(
							((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
									.getPrimaryKey());
				}

				String subjCode1 = getSubjCodebyKey(pk_ana1);
				String subjCode2 = getSubjCodebyKey(pk_ana2);
				// Codes of equal trimmed length are never treated as parent and child.
				if (subjCode1.trim().length() == subjCode2.trim().length()) {
					return 0;
				}

				int result = 0;
				int startPos = 0;
				int endPos = 0;
				// Walks the code segment by segment. Example with scheme 4, 2 and codes "1001" and
				// "100101": segment 0 is "1001" on both sides, and segment 1 ends at 6, past the 4
				// characters of code 1, so 1 is returned. A differing segment returns 0 at once.
				for (int i = 0; i < scheme.length; i++) {
					startPos += (i == 0 ? 0 : scheme[i - 1]);
					endPos += scheme[i];
					// 到达科目1的最低级
					if (startPos > subjCode1.length() || endPos > subjCode1.length()) {
						return 1;
					}
					// 到达科目2的最低级
					if (startPos > subjCode2.length() || endPos > subjCode2.length()) {
						return -1;
					}

					result = (subjCode1.substring(startPos, endPos).compareTo(subjCode2.substring(startPos, endPos)));
					// 此级次上相等，比较下一级
					if (result == 0) {
						continue;
					}
					else {
						return 0;
					}
				}
				return result;
			}
			else {
				return 0;
			}
		}
		catch (Exception e) {
			return 0;
		}

	}

	/**
	 * 金额取反
	 *
	 * @return nc.vo.pub.lang.UFDouble
	 * @param value
	 *            java.lang.Object
	 */
	private UFDouble minusValue(Object value) {

		// Only UFDouble and Double are negated. null or any other type gives null, which add1
		// treats as zero.
		if (value != null && (value instanceof UFDouble || value instanceof Double)) {
			return new UFDouble(value.toString()).multiply(-1.0);
		}
		else {
			return null;
		}
	}

	/**
	 *
	 * 设置topic的值
	 */
	private void setTopicData(TopicVO topic, MultiVO vo, String pk_analy)
			throws Exception {
		// Topic slot = row slot - 6 throughout: row 9 to 12 go to topic 3 to 6, 13 to 16 to 7 to
		// 10, 17 to 20 to 11 to 14, and 21 to 24 to 15 to 18. add2 reads topics back with the same
		// offset.
		topic.setValue(1, pk_analy);// 分析列值
		topic.setValue(8, vo.getValue(14));
		topic.setValue(9, vo.getValue(15));
		topic.setValue(10, vo.getValue(16));
		topic.setValue(7, vo.getValue(13));

		topic.setValue(4, vo.getValue(10));
		topic.setValue(5, vo.getValue(11));
		topic.setValue(6,vo.getValue(12));
		topic.setValue(3, vo.getValue(9));

		topic.setValue(16, vo.getValue(22));
		topic.setValue(17, vo.getValue(23));
		topic.setValue(18, vo.getValue(24));
		topic.setValue(15, vo.getValue(21));

		topic.setValue(12, vo.getValue(18));
		topic.setValue(13, vo.getValue(19));
		topic.setValue(14, vo.getValue(20));
		topic.setValue(11, vo.getValue(17));

	}

	/**
	 * 根据给定的属性对表体行进行排列
	 *
	 * @param vosToSorted
	 *            nc.vo.glpub.IVoAccess[]
	 * @param iIndex
	 *            int[]
	 */
	public void sort(IVoAccess[] vosToSorted, int[] iIndex) {
		// Sorts in place. With fewer than two rows there is nothing to order, and sort failures
		// are only logged, so callers carry on with whatever order is left.
		if (vosToSorted == null || vosToSorted.length <= 1) {
			return;
		}

		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();

		objVoSortTool.setSortIndex(iIndex);

		try {
			objShellSort.sort(vosToSorted,
					objVoSortTool, false);
		}
		catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	public MultiColFormatVO[] saveFormatVOs(MultiColFormatVO[] multiColFormatvos) {
		String[] pks = null;
		try {
			// The saved formats are read back by the keys the update returns, so the caller gets
			// their stored form. Any failure is logged and null is returned.
			pks = GLPubProxy.getRemoteMulti().updateFormat(multiColFormatvos);
			MultiColFormatVO[] colFormats = GLPubProxy.getRemoteMulti().getColFormatsByKeys(pks);
			return colFormats;
		}
		catch (Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
		}
		return null;

	}

	/**
	 * 设置查询VO
	 *
	 * @param newQuerryVO
	 *            nc.vo.gl.multibooks.MultiQryVO
	 */
	public void setQuerryVO(MultiQryVO newQuerryVO) throws Exception {
		// The query is stored before any check, so the paging methods use it even when this method
		// returns early.
		multqueryVO = newQuerryVO;
		MultiFormatVO vo = newQuerryVO.getMultiFormat();

		// Only non-subject statistic columns need paging. They are first turned into one GlQueryVO
		// and split by book and year with the flag set to true.
		if (!vo.getStatcolType().equals(new Integer(1))) {
			GlQueryVO preQryVO = dealMultiVOtoQryVO(newQuerryVO);
			GlQueryVOTool tool = new GlQueryVOTool();
			GlQueryVO[] qryvos = tool.classifyQueryVOByOrgBookAndYear(preQryVO, true);

			/******************** 查询VO动作 ***********************/
			preQryVO.getFormatVO().setQryObjs(null);
			// Group fields depend on the currency name. Unless it equals resource text 000053 or
			// 000052, field 7 is added between 4 and 19. They are set after splitting and then
			// copied onto each split below.
			if (!preQryVO.getCurrTypeName().equals(
					NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000053"))
					&& !preQryVO.getCurrTypeName().equals(
							NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000052")))
			{
				preQryVO.setGroupFields(new int[] { 31, 4, 7, 19 });
			}
			else {
				preQryVO.setGroupFields(new int[] { 31, 4, 19 });
			}

			for (int i = 0; i < qryvos.length; i++) {
				qryvos[i].setGroupFields(preQryVO.getGroupFields());
			}

			boolean bool = false;
			// 得到核算项目的上下级关系
			for (int i = 0; i < qryvos.length; i++) {
				AssVO[] assvosTemp = qryvos[i].getAssVos();

				for (int j = 0; j < QryDlg.assBVO.length; j++) {
					if (QryDlg.assBVO[j] != null
							&& QryDlg.assBVO[j].isIncludeSub()) {
						if((assvosTemp[j].getPk_Checkvalue()==null)||
								(QryDlg.assBVO[j].getPk_Checkvalue()==null)
								){
							return;
						}
						if (assvosTemp[j].getPk_Checkvalue().equals(
								QryDlg.assBVO[j].getPk_Checkvalue())) {
							try {
								String pk_glorgbook = preQryVO.getBaseGlOrgBook();
								String pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);

								// 获取辅助核算的所有下级信息
								assvosTemp[j] = CAssTool.containSubDocsTackle(
										assvosTemp[j], pk_corp);
								bool = true;
							}
							catch (Exception e) {
								Log.getInstance(this.getClass()).info(
										"预处理处理辅助核算下级出错");
							}
						}
					}
				}

				qryvos[i].setAssVos(assvosTemp);
			}

			/*********** 取数据 ********/
			GlBalanceVO[][] restvos = null;
			try {
				// A failed balance read is only logged and treated below as no data.
				restvos = getVO(qryvos);
			}
			catch (Exception e) {
				Log.getInstance(this.getClass()).error(e);
			}

			// 取出来为空时不再进行后续的数组元素引用
			if (restvos == null || (restvos[0] == null || restvos[0].length == 0)
					&& (restvos[1] == null || restvos[1].length == 0)) {
				pageNums = -1;
				newQuerryVO.setAccsubjCode(null);
				newQuerryVO.setPk_accsubj(null);
				newQuerryVO.setAssIDs(null);
				newQuerryVO.setAssVos(null);
				return;
			}
			// 取得所有的核算ID
			Map<String, String> assMap = new HashMap<String, String>();
			for (int i = 0; restvos[0] != null && i < restvos[0].length; i++) {
				assMap.put(restvos[0][i].getAssID(), restvos[0][i].getAssID());
			}
			for (int i = 0; restvos[1] != null && i < restvos[1].length; i++) {
				assMap.put(restvos[1][i].getAssID(), restvos[1][i].getAssID());
			}

			String[] assArray = new String[assMap.size()];
			assMap.keySet().toArray(assArray);

			GlAssVO[] glAssVos = null;

			try {
				// Resolves the assist IDs into their values, then rebuilds assMap as the set of
				// check values that occur in the balances. A BusinessException is logged and
				// rethrown.
				glAssVos = GLPubProxy.getRemoteFreevaluePub().queryAllByIDs(
						assArray, null);
			}
			catch (BusinessException e) {
				Logger.error(e.getMessage(), e);
				throw e;
			}

			assMap = new HashMap<String, String>();
			for (int i = 0; glAssVos != null && i < glAssVos.length; i++) {
				for (int j = 0; j < glAssVos[i].getAssVos().length; j++) {
					assMap.put(glAssVos[i].getAssVos()[j].getPk_Checkvalue(),
							glAssVos[i].getAssVos()[j].getPk_Checkvalue());
				}
			}

			// Kept for getAssInfoFromQryObjs only when lower levels were included; emptied otherwise.
			if (bool) {
				this.assMapTemp = assMap;
			}
			else {
				this.assMapTemp = new HashMap();
			}

			/******************** 查询VO转换 ***********************/
			this.dealStattoQueryObj(newQuerryVO, vo);
			// 对分布项进行排序，按编码从小到大
			for (int i = 0; qryObjs != null && i < qryObjs.length; i++) {
				if (bool) {
					for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
						try {
							String pk_glorgbook = preQryVO.getBaseGlOrgBook();
							String pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);

							// 获取辅助核算的所有下级信息
							(qryObjs[i].getValueRange())[j] = CAssTool
									.containSubDocsTackle(qryObjs[i]
											.getValueRange()[j], pk_corp);
						}
						catch (Exception e) {
							Log.getInstance(this.getClass()).info(
									"预处理处理辅助核算下级出错");
						}
					}
					Map<String, AssVO> aRange = new HashMap<String, AssVO>();
					if (qryObjs[i].getHeadEle()
							&& (qryObjs[i].getValueRange().length > 1 || qryObjs[i]
									.getValueRange().length == 1
									&& qryObjs[i].getValueRange()[0]
											.getPk_Checkvalue() != null)) {
						for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
							if (assMap.get(qryObjs[i].getValueRange()[j]
									.getPk_Checkvalue()) != null) {
								aRange.put(qryObjs[i].getValueRange()[j].m_pk_checkvalue,

										qryObjs[i].getValueRange()[j]);
							}
							Set<String> keySet = assMap.keySet();
							for (String str : keySet) {
								if (str != null
										&& qryObjs[i].getValueRange()[j]
												.getPk_Checkvalue().indexOf(str) != -1) {
									aRange.put(qryObjs[i].getValueRange()[j].m_pk_checkvalue,

											qryObjs[i].getValueRange()[j]);

								}
							}

						}
					}
					else if (qryObjs[i].getHeadEle()) {
						// A head element with no explicit value gets every distinct value of its
						// check type found in the balances, so each becomes a page.
						for (int j = 0; j < glAssVos.length; j++) {
							for (int k = 0; k < glAssVos[j].getAssVos().length; k++) {
								if (glAssVos[j].getAssVos()[k].m_pk_checktype
										.equals(qryObjs[i].getValueRange()[0]
												.getPk_Checktype())) {
									if (aRange
											.get(glAssVos[j].getAssVos()[k].m_pk_checkvalue) == null) {
										aRange
												.put(
														glAssVos[j].getAssVos()[k].m_pk_checkvalue,
														glAssVos[j].getAssVos()[k]);
									}
								}
							}
						}
					}
					else {

						// A non-head object keeps its single entry under an empty key, so it does
						// not multiply the page count.
						aRange.put("", qryObjs[i].getValueRange()[0]);
					}
					AssVO[] tempVOs = null;
					tempVOs = new AssVO[aRange.size()];
					aRange.values().toArray(tempVOs);

					tempVOs = orderByCode(tempVOs);

					qryObjs[i].setValueRange(tempVOs);
				}
				else {
					Map<String, AssVO> aRange = new HashMap<String, AssVO>();
					if (qryObjs[i].getHeadEle()
							&& (qryObjs[i].getValueRange().length > 1 || qryObjs[i]
									.getValueRange().length == 1
									&& qryObjs[i].getValueRange()[0]
											.getPk_Checkvalue() != null)) {
						for (int j = 0; j < qryObjs[i].getValueRange().length; j++) {
							if (assMap.get(qryObjs[i].getValueRange()[j]
									.getPk_Checkvalue()) != null) {
								aRange.put(qryObjs[i].getValueRange()[j].m_pk_checkvalue,

								qryObjs[i].getValueRange()[j]);
							}
						}
					}
					else if (qryObjs[i].getHeadEle()) {
						for (int j = 0; j < glAssVos.length; j++) {
							for (int k = 0; k < glAssVos[j].getAssVos().length; k++) {
								if (glAssVos[j].getAssVos()[k].m_pk_checktype
										.equals(qryObjs[i].getValueRange()[0]
												.getPk_Checktype())) {
									if (aRange
											.get(glAssVos[j].getAssVos()[k].m_pk_checkvalue) == null) {
										aRange
												.put(
														glAssVos[j].getAssVos()[k].m_pk_checkvalue,
														glAssVos[j].getAssVos()[k]);
									}
								}
							}
						}
					}
					else {

						aRange.put("", qryObjs[i].getValueRange()[0]);
					}
					AssVO[] tempVOs = null;
					tempVOs = new AssVO[aRange.size()];
					aRange.values().toArray(tempVOs);

					tempVOs = orderByCode(tempVOs);

					qryObjs[i].setValueRange(tempVOs);
					
				}
			}

			// Objects without a type are dropped before counting pages.
			Vector vTemp0 = new Vector();
			for (int i = 0; qryObjs != null && i < qryObjs.length; i++) {
				if (qryObjs[i].getType() != null) {
					vTemp0.add(qryObjs[i]);
				}
			}
			qryObjs = (GLQueryObj[]) Convertor.convertVectorToArray(vTemp0);

			// The page count is the product of the head elements' range sizes. Two heads with 3
			// and 2 values give 6 pages, and a head with an empty range gives 0.
			pageNums = 1;
			for (int i = 0; qryObjs != null && i < qryObjs.length; i++) {
				if (qryObjs[i].getHeadEle()) {
					pageNums *= (qryObjs[i].getValueRange()).length;
				}
			}
		}
		else // 按科目取数
		{
			// Subject statistics need no paging: pageNums 0 and null qryObjs make first() run
			// dealQuery directly, and next and prev do nothing.
			pageNums = 0;
			qryObjs = null;
		}
	}

	/**
	 * 取得余额数据，按结果中的三组分别合并
	 */
	private GlBalanceVO[][] getVO(GlQueryVO[] param) throws Exception {
		// The three result groups are concatenated across all queries. A group that stays empty is
		// left null in the result. Each query is cloned before the remote call.
		Vector vRet0 = new Vector();
		Vector vRet1 = new Vector();
		Vector vRet2 = new Vector();
		GlBalanceVO[][] voTemp = new GlBalanceVO[3][];
		GlBalanceVO[][] voRet = new GlBalanceVO[3][];
		for (int i = 0; i < param.length; i++) {
			try {
				BalanceResultVO balanceVo = GLPubProxy.getRemoteCommAccBookPub().getBalance(
						(GlQueryVO) param[i].clone());
				voTemp = balanceVo.bsVo;
				if (voTemp[0] != null && voTemp[0].length > 0) {
					for (int j = 0; j < voTemp[0].length; j++) {
						vRet0.addElement(voTemp[0][j]);
					}
				}
				if (voTemp[1] != null && voTemp[1].length > 0) {
					for (int j = 0; j < voTemp[1].length; j++) {
						vRet1.addElement(voTemp[1][j]);
					}
				}
				if (voTemp[2] != null && voTemp[2].length > 0) {
					for (int j = 0; j < voTemp[2].length; j++) {
						vRet2.addElement(voTemp[2][j]);
					}
				}
			}
			catch (Exception e) {
				// The first failing query prints its trace and is rethrown, so the remaining
				// queries are not run.
				e.printStackTrace();
				throw e;
			}
		}
		if (vRet0.size() > 0) {
			voRet[0] = new GlBalanceVO[vRet0.size()];
			vRet0.copyInto(voRet[0]);
		}
		if (vRet1.size() > 0) {
			voRet[1] = new GlBalanceVO[vRet1.size()];
			vRet1.copyInto(voRet[1]);
		}
		if (vRet2.size() > 0) {
			voRet[2] = new GlBalanceVO[vRet2.size()];
			vRet2.copyInto(voRet[2]);
		}
		return voRet;
	}

	// 包含下级时取得的核算值
	private Map assMapTemp = new HashMap();

	/**
	 * 将Multi的自定义的数据封装为查询类
	 *
	 * @param newQuerryVO
	 *            nc.vo.gl.multibooks.MultiQryVO
	 * @param vo
	 *            nc.vo.gl.multibooks.MultiFormatVO
	 */
	private void dealStattoQueryObj(MultiQryVO newQuerryVO, MultiFormatVO vo) {
		// One GLQueryObj per StatVO, typed by the StatVO key. The assist list must have at least
		// as many entries as there are StatVOs, since it is read by the same index.
		StatVO[] statVOs = vo.getStatVOs();
		qryObjs = new GLQueryObj[statVOs.length];

		AssVO[] statAssVOs;
		if (newQuerryVO.getAssVos() != null) {
			statAssVOs = newQuerryVO.getAssVos();
		}
		else {
			statAssVOs = new AssVO[statVOs.length];
			for (int i = 0; i < statAssVOs.length; i++) {
				statAssVOs[i] = new AssVO();
				statAssVOs[i].setPk_Checktype(statVOs[i].getPk_value());
				statAssVOs[i].setPk_Checkvalue(null);
			}
		}

		for (int i = 0; i < qryObjs.length; i++) {
			qryObjs[i] = new GLQueryObj();
			qryObjs[i].setType(statVOs[i].getPk_value());
			// Only columns marked "Y" become head elements, which set the page count. A preset
			// comma-joined value is split into one AssVO per part, with code and name split the
			// same way. Example: values "a,b" with codes "01,02" give two AssVOs.
			if ("Y".equals(statVOs[i].getStatcolDislocation())) {
				qryObjs[i].setHeadEle(true);
				if (statAssVOs[i].getPk_Checkvalue() != null) {
					// 多个值用“,”分割
					String[] value = statAssVOs[i].getPk_Checkvalue().split(",");
					String[] code = statAssVOs[i].getCheckvaluecode().split(",");
					String[] name = statAssVOs[i].getCheckvaluename().split(",");
					AssVO[] assValues = new AssVO[value.length];

					for (int j = 0; j < value.length; j++) {
						assValues[j] = new AssVO();
						assValues[j].setPk_Checktype(statAssVOs[i].getPk_Checktype());
						assValues[j].setChecktypename(statVOs[i].getStatcolName());
						assValues[j].setCheckvaluecode(code[j]);
						assValues[j].setPk_Checkvalue(value[j]);
						assValues[j].setCheckvaluename(name[j]);
					}
					qryObjs[i].setValueRange(assValues);
				}
				else {
					qryObjs[i].setValueRange(new AssVO[] { statAssVOs[i] });
				}
			}
			else {
				qryObjs[i].setValueRange(new AssVO[] { statAssVOs[i] });
			}
		}

	}

	/**
	 * 统计栏是辅助核算时，把多栏账查询VO转换为查询VO
	 *
	 * @return nc.vo.glcom.balance.GlQueryVO
	 * @param newQuerryVO
	 *            nc.vo.gl.multibooks.MultiQryVO
	 */
	public GlQueryVO dealMultiVOtoQryVO(MultiQryVO newQuerryVO) {
		// Returns null when the statistic type is 1, and also when any step throws, since the
		// exception is only logged.
		GlQueryVO glqryvo = null;
		try {
			MultiFormatVO vo = newQuerryVO.getMultiFormat();
			StatVO[] statVOs = vo.getStatVOs();
			AnalysisVO[] analyVOs = vo.getAnalyVOs();

			if (!vo.getStatcolType().equals(new Integer(1))) {
				AssVO[] statAssVOs;
				if (newQuerryVO.getAssVos() != null) {
					statAssVOs = newQuerryVO.getAssVos();
				}
				else {
					statAssVOs = new AssVO[statVOs.length];
					for (int i = 0; i < statAssVOs.length; i++) {
						statAssVOs[i] = new AssVO();
						statAssVOs[i].setPk_Checktype(statVOs[i].getPk_value());
						statAssVOs[i].setPk_Checkvalue(null);
					}
				}

				// The subject test here compares with resource text 2002gl55 000061, not 000031 as
				// in dealQryVO. When it matches, all distinct subject keys go into one query with
				// books type 3.
				if (vo.getAnalycolType().equals(
						NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000061")))
				{
					Vector<AnalysisVO> analyItem = new Vector<AnalysisVO>();
					Vector<String> analyPk = new Vector<String>();
					analyItem.addElement(analyVOs[0]);
					analyPk.addElement(analyVOs[0].getPk_AnalycolValue());
					for (int i = 1; i < analyVOs.length; i++) {
						String pk_analy = analyVOs[i].getPk_AnalycolValue();
						if (!analyPk.contains(pk_analy)) {
							analyItem.addElement(analyVOs[i]);
						}
						analyPk.addElement(pk_analy);
					}

					glqryvo = (GlQueryVO) newQuerryVO.clone();
					String[] subjPk = new String[analyItem.size()];
					for (int i = 0; i < analyItem.size(); i++) {
						subjPk[i] = analyItem.elementAt(i).getPk_AnalycolValue();
					}

					glqryvo.setSubjCodes(null);
					glqryvo.setPk_accsubj(subjPk);
					glqryvo.setAssVos(statAssVOs);
					glqryvo.setAssIDs(null);
					glqryvo.setBooksType(3);

				}
				else // 核算项目
				{
					AssVO assVO = new AssVO();
					assVO.setPk_Checktype(vo.getAnalycolType());
					StringBuffer sbv = new StringBuffer();
					// All analysis values go into one AssVO as a comma-joined list: p1, p2 gives
					// "p1,p2" once the trailing comma is removed. dealStattoQueryObj and
					// getAssInfoFromQryObjs split such lists on commas.
					for (int i = 0; i < analyVOs.length; i++) {
						sbv.append(analyVOs[i].getPk_AnalycolValue() + ",");
					}
					sbv = sbv.deleteCharAt(sbv.length() - 1);
					assVO.setPk_Checkvalue(sbv.toString());

					String[] subjs = null;
					if (newQuerryVO.getPk_accsubj() != null) {
						subjs = newQuerryVO.getPk_accsubj();
					}

					glqryvo = (GlQueryVO) newQuerryVO.clone();

					AssVO[] tmpVOs = new AssVO[statAssVOs.length + 1];
					for (int i = 0; i < statAssVOs.length; i++) {
						tmpVOs[i] = statAssVOs[i];
					}
					tmpVOs[tmpVOs.length - 1] = assVO;

					glqryvo.setPk_accsubj(subjs);
					glqryvo.setAccsubjCode(null);
					glqryvo.setAssVos(tmpVOs);
					glqryvo.setAssIDs(null);
					glqryvo.setBooksType(3);
				}
			}

		}
		catch (Exception e) {

			Logger.error(e.getMessage(), e);

		}
		return glqryvo;

	}

	/**
	 * 按核算值编码排序，无编码的放在最后
	 *
	 * @return nc.vo.glcom.ass.AssVO[]
	 * @param tempVOs
	 *            nc.vo.glcom.ass.AssVO[]
	 */

	public AssVO[] orderByCode(AssVO[] tempVOs) {
		// The result has the input's length. Entries with both a check value and a code come
		// first, in natural string order of their codes. If any remain, the last slot gets the
		// entry whose code is null. Example: codes "02", "01", null give "01", "02", then the
		// null-code entry.
		Set<String> tSet = new TreeSet<String>();
		if (tempVOs != null) {
			Map<String, AssVO> voMap = new HashMap<String, AssVO>();
			for (int i = 0; i < tempVOs.length; i++) {

				if (tempVOs[i].getPk_Checkvalue() != null && tempVOs[i].getCheckvaluecode() != null) {
					tSet.add(tempVOs[i].getCheckvaluecode());
				}
				// Entries are keyed by code, so a later entry with the same code replaces an
				// earlier one. HashMap allows the null key that the last slot looks up.
				voMap.put(tempVOs[i].getCheckvaluecode(), tempVOs[i]);
			}
			String[] tArray = new String[tSet.size()];
			tSet.toArray(tArray);
			AssVO[] newArray = new AssVO[tempVOs.length];
			for (int i = 0; i < tArray.length; i++) {
				newArray[i] = voMap.get(tArray[i]);
			}
			if (newArray.length > tArray.length) {
				newArray[newArray.length - 1] = voMap.get(null);
			}
			return newArray;
		}
		return tempVOs;
	}

	private AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations, String pkglorgbook) {
		Vector vTemp = new Vector();
		// assName is rebuilt on every call from the head elements chosen for this page.
		assName = "";
		for (int i = 0; i < locations.length; i++) {
			AssVO tempVO;
			if (qryObjs[i].getValueRange().length > 0) {
				// locations[i] is the index getLocation computed for query object i. Objects with
				// empty ranges are skipped, so their -1 is never used.
				tempVO = (qryObjs[i].getValueRange())[locations[i]];
				// 只保留取到数据的核算值
				if (assMapTemp.size() > 0 && qryObjs[i].getHeadEle() && tempVO.getPk_Checkvalue() != null) {
					List<String> assList = new ArrayList<String>();
					if (assMapTemp != null) {
						Set keySet = assMapTemp.keySet();
						for (Object o : keySet) {
							String str = "";
							if (o != null) {
								str = (String) o;
							}

							if (tempVO.getPk_Checkvalue().indexOf(str) != -1) {
								if (!assList.contains(str)) {
									assList.add(str);
								}
							}
						}
					}

					String[] strs1 = tempVO.getPk_Checkvalue().split(",");
					String[] strs2 = tempVO.getCheckvaluecode().split(",");
					String[] strs3 = tempVO.getCheckvaluename().split(",");

					List<Integer> valueList = new ArrayList<Integer>();
					for (int k = 0; k < strs1.length; k++) {
						if (assList.contains(strs1[k])) {
							valueList.add(new Integer(k));
						}
					}
					StringBuffer str1 = new StringBuffer("");
					StringBuffer str2 = new StringBuffer("");
					StringBuffer str3 = new StringBuffer("");
					for (int k = 0; k < valueList.size(); k++) {
						if (k == valueList.size() - 1) {
							str1.append(strs1[valueList.get(k)]);
							str2.append(strs2[valueList.get(k)]);
							str3.append(strs3[valueList.get(k)]);
						}
						else {
							str1.append(strs1[valueList.get(k)] + ",");
							str2.append(strs2[valueList.get(k)] + ",");
							str3.append(strs3[valueList.get(k)] + ",");
						}
					}
					tempVO.setPk_Checkvalue(str1.toString());
					tempVO.setCheckvaluecode(str2.toString());
					tempVO.setCheckvaluename(str3.toString());
				}

				if (qryObjs[i].getHeadEle()) {
					assName += ShowContentCenter.getShowAss(pkglorgbook, new AssVO[] { tempVO });
				}
				// The include-sub flag is passed along as user data on each chosen AssVO.
				tempVO.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
				vTemp.add(tempVO);
			}
		}
		AssVO[] rst = new AssVO[vTemp.size()];
		vTemp.copyInto(rst);

		return rst;
	}

	/**
	 * 转向第一页
	 */
	public void first() throws Exception {
		// Page 0 uses a clone of the stored query, so its AssVOs stay untouched. last, next, prev
		// and goPage set AssVOs on the stored query itself.
		int[] locations = getLocation(0, qryObjs);
		if (locations != null) {
			this.setIndex(0);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations, multqueryVO.getBaseGlOrgBook());
			MultiQryVO multiQry = (MultiQryVO) multqueryVO.clone();
			multiQry.setAssVos(assInfo);
			dealQuery(multiQry);
		}
		else if (pageNums >= 0) {
			dealQuery(multqueryVO);
		}
		else {
			multiData = null;
		}
	}

	/**
	 * 转向最后一页
	 */
	public void last() throws Exception {
		// With no pages, pageNums - 1 is outside the valid range, getLocation returns null and
		// nothing happens.
		int[] locations = getLocation(pageNums - 1, qryObjs);
		if (locations != null) {
			this.setIndex(pageNums - 1);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations, multqueryVO.getBaseGlOrgBook());
			multqueryVO.setAssVos(assInfo);
			dealQuery(multqueryVO);
		}
	}

	/**
	 * 转向下一页
	 */
	public void next() throws Exception {
		// Stops at the last page, so calling this on the final page leaves data and index
		// unchanged.
		if (this.getPageIndex() + 1 < pageNums) {
			int[] locations = getLocation(this.getPageIndex() + 1, qryObjs);
			if (locations != null) {
				this.setIndex(this.getPageIndex() + 1);
				AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations, multqueryVO.getBaseGlOrgBook());
				multqueryVO.setAssVos(assInfo);
				dealQuery(multqueryVO);
			}
		}
	}

	/**
	 * 转向上一页
	 */
	public void prev() throws Exception {
		// Stops at page 0. The initial index of -1 also fails this check.
		if (this.getPageIndex() > 0) {
			int[] locations = getLocation(this.getPageIndex() - 1, qryObjs);
			if (locations != null) {

				this.setIndex(this.getPageIndex() - 1);
				AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations, multqueryVO.getBaseGlOrgBook());
				multqueryVO.setAssVos(assInfo);
				dealQuery(multqueryVO);
			}
		}
	}

	/**
	 * 转向指定页
	 */
	public void goPage(int index) throws Exception {
		// An index equal to pageNums passes this check but getLocation rejects it, so it does
		// nothing as well.
		if (index < 0 || index > pageNums) {
			return;
		}
		int[] locations = getLocation(index, qryObjs);
		if (locations != null) {
			this.setPageIndex(index);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations, multqueryVO.getBaseGlOrgBook());
			multqueryVO.setAssVos(assInfo);
			dealQuery(multqueryVO);
		}

	}

	/**
	 * 获取页的位置
	 */
	private int[] getLocation(int pageIndex, GLQueryObj[] qryObjs) {
		// Turns a page number into one range index per query object, with the last object changing
		// fastest. Example: ranges of sizes 3 and 2, page 4: object 1 gets 4 % 2 = 0, leaving 2,
		// and object 0 gets 2 % 3 = 2, so [2, 0]. Page 5 gives [2, 1].
		Logger.debug("第" + pageIndex + "页:");
		if (pageIndex < 0 || pageIndex > pageNums - 1) {
			return null;
		}
		if (qryObjs == null) {
			return null;
		}
		int rst[] = new int[qryObjs.length];
		for (int i = 0; i < qryObjs.length; i++) {
			// Objects with empty ranges keep -1, and getAssInfoFromQryObjs skips them.
			rst[i] = -1;
		}
		for (int i = qryObjs.length - 1; i >= 0; i--) {
			if ((qryObjs[i].getValueRange()).length > 0) {
				rst[i] = pageIndex % (qryObjs[i].getValueRange()).length;
				pageIndex /= (qryObjs[i].getValueRange()).length;
			}
		}
		for (int i = 0; i < rst.length; i++) {
			Logger.debug(rst[i]);
		}
		return rst;
	}

	/**
	 * 设置分页的索引编号
	 */
	public void setIndex(int newIndex) {
		pageIndex = newIndex;
	}

	/**
	 * -1 before the first page is shown. It is set by the paging methods and read by isStartRecord
	 * and isEndRecord.
	 */
	private int pageIndex = -1;
	/**
	 * -1 means no data, 0 means subject mode without paging, and a positive value is the product
	 * computed in setQuerryVO.
	 */
	private int pageNums = -1;

	/**
	 * Keys are analysis values with orientation 3, filled by dealQryVO and read by
	 * dealDataAnalyByBalance to leave those columns as they are.
	 */
	HashMap<String, String> m_bothDirectItem = new HashMap<String, String>();

	/**
	 * Set by setQuerryVO and reused as the base query by every paging method.
	 */
	MultiQryVO multqueryVO;

	/**
	 * Built by setQuerryVO through dealStattoQueryObj. Its value ranges define the pages that
	 * getLocation indexes.
	 */
	GLQueryObj[] qryObjs = null;

	/**
	 * Display text of the current page's head values, rebuilt by getAssInfoFromQryObjs.
	 */
	private String assName;

	/**
	 * Getter for property assName.
	 *
	 * @return Value of property assName.
	 */
	public String getAssName() {
		return assName;
	}

	/**
	 * Setter for property assName.
	 *
	 * @param assName
	 *            New value of property assName.
	 */
	public void setAssName(String assName) {
		this.assName = assName;
	}

	/**
	 * Getter for property pageIndex.
	 *
	 * @return Value of property pageIndex.
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Setter for property pageIndex.
	 *
	 * @param pageIndex
	 *            New value of property pageIndex.
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

}
