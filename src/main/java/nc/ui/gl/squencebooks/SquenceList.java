/*
 * Pages a voucher query across accounting periods or date ranges, with one page per slice of the
 * query range. setQueryVO splits the condition into a list of six-string slices (start year, start
 * period, end year, end period, start date, end date) and sizes the page cache to match. Each
 * navigation method moves the index, writes that slice back into the same condition elements, and
 * then either runs the model query on the first visit or pushes the cached array back into the
 * model. The condition object is changed in place and shared with the model. setQueryVO must run
 * before any navigation, because it allocates the arrays that navigation reads.
 */
package nc.ui.gl.squencebooks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDate;
import nc.vo.trade.voutils.VOUtil;

public class SquenceList {
	/**
	 * Runs each page query and holds the rows shown; navigation reads getData after a query and
	 * restores cached pages with setData.
	 */
	SquenceModel billModel;

	VoucherQueryConditionVO queryVO;
	// 分页用
	// 期间或日期记录集合，每一行存放一个数组
	private ArrayList periodDateInfo = null;

	/**
	 * Current position in periodDateInfo, pageData and isQuery; stays -1 until a navigation method
	 * sets it.
	 */
	int index = -1;

	// 分页数据存放
	private Object[] pageData = null;

	/**
	 * One flag per slice, set once that slice has been queried, so later visits reuse pageData
	 * instead of querying again.
	 */
	private boolean[] isQuery = null;

	// 页数
	private int pageNums = -1;

	// 组合查询标记, 即起始日期或期间为不连续值
	private boolean combineQuery = false;

	/**
	 * Filled as a side effect of getPeriodDateInfoFromCondition from a gl_voucher.pk_glorgbook
	 * element; if a new condition has none, the earlier value is kept for calendar lookups.
	 */
	private String pk_glorgbook = null;// 业务账簿pk

	public SquenceList() {
		super();
	}

	/**
	 * Jumps to slice 0 with the same steps as the other navigation methods.
	 */
	public Object first() throws Exception {
		if (periodDateInfo != null && periodDateInfo.size() > 0) {
			setIndex(0);

			resetPeriodDateInfo(getQueryVO(),
					(String[]) periodDateInfo.get(getIndex()));
			// On the first visit the query runs with the rewritten condition and its result is
			// cached under this index.
			if (!isQuery[getIndex()]) {
				billModel.query(getQueryVO());
				pageData[getIndex()] = billModel.getData();
				isQuery[getIndex()] = true;
			} else {
				billModel.setData((SquenceVO[]) pageData[getIndex()]);
			}
		}

		// If no slices exist, the index is left unchanged and the page at that index is returned.
		return pageData[getIndex()];
	}

	public SquenceModel getBillModel() {
		return billModel;
	}

	public Object getCurrentData() throws Exception {
		return pageData[getIndex()];
	}

	/**
	 * 根据指定位置查询
	 * 
	 * @param location
	 *            int
	 * @return Object
	 */
	public Object getDataByLocation(int location) throws Exception {
		// location must be from 0 to size-1, because periodDateInfo.get is called with it
		// unchecked.
		if (periodDateInfo != null && periodDateInfo.size() > 0) {
			setIndex(location);

			// A cached page rewrites the conditions and is pushed back into the model.
			resetPeriodDateInfo(getQueryVO(),
					(String[]) periodDateInfo.get(getIndex()));
			if (!isQuery[getIndex()]) {
				billModel.query(getQueryVO());
				pageData[getIndex()] = billModel.getData();
				isQuery[getIndex()] = true;
			} else {
				billModel.setData((SquenceVO[]) pageData[getIndex()]);
			}
		}

		return pageData[getIndex()];
	}

	/**
	 * 通过获取页码来索引当前数据
	 * 
	 * @return int
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 
	 * @return 查询条件对象
	 */
	public VoucherQueryConditionVO getQueryVO() {
		return queryVO;
	}

	public boolean isEndRecord() {

		// For example, with 3 slices and index 2, 2+1<3 is false, so this returns true;
		// periodDateInfo must be set first.
		return !(index + 1 < periodDateInfo.size());

	}

	public boolean isStartRecord() {

		// Returns false at the initial index -1, before any navigation has run.
		return (index == 0);

	}

	public Object last() throws Exception {
		if (periodDateInfo != null && periodDateInfo.size() > 0) {
			setIndex(periodDateInfo.size() - 1);

			resetPeriodDateInfo(getQueryVO(),
					(String[]) periodDateInfo.get(getIndex()));
			if (!isQuery[getIndex()]) {
				billModel.query(getQueryVO());
				pageData[getIndex()] = billModel.getData();
				isQuery[getIndex()] = true;
			} else {
				billModel.setData((SquenceVO[]) pageData[getIndex()]);
			}
		}

		return pageData[getIndex()];
	}

	public Object next() throws Exception {
		if (periodDateInfo != null && periodDateInfo.size() > 0
				&& getIndex() + 1 < periodDateInfo.size()) {
			setIndex(getIndex() + 1);

			resetPeriodDateInfo(getQueryVO(),
					(String[]) periodDateInfo.get(getIndex()));
			if (!isQuery[getIndex()]) {
				billModel.query(getQueryVO());
				pageData[getIndex()] = billModel.getData();
				isQuery[getIndex()] = true;
			} else {
				billModel.setData((SquenceVO[]) pageData[getIndex()]);
			}
		}

		return pageData[getIndex()];
	}

	public Object prev() throws Exception {
		if (periodDateInfo != null && periodDateInfo.size() > 0
				&& getIndex() > 0) {
			setIndex(getIndex() - 1);

			resetPeriodDateInfo(getQueryVO(),
					(String[]) periodDateInfo.get(getIndex()));
			if (!isQuery[getIndex()]) {
				billModel.query(getQueryVO());
				pageData[getIndex()] = billModel.getData();
				isQuery[getIndex()] = true;
			} else {
				billModel.setData((SquenceVO[]) pageData[getIndex()]);
			}
		}

		return pageData[getIndex()];
	}

	public void setBillModel(SquenceModel newBillModel) {
		this.billModel = newBillModel;

		return;
	}

	public void setIndex(int newIndex) {
		this.index = newIndex;

		return;
	}

	public void setQueryVO(VoucherQueryConditionVO newQuerryVO, boolean iscombine)
			throws Exception {
		this.queryVO = newQuerryVO;

		// The combine flag must be set before slicing, since getPeriodDateInfoFromCondition
		// branches on it.
		setCombineQuery(iscombine);

		periodDateInfo = getPeriodDateInfoFromCondition(newQuerryVO);

		pageNums = periodDateInfo.size();

		// New arrays drop every page cached for the previous condition.
		pageData = new Object[pageNums];
		isQuery = new boolean[pageNums];

		// An all-null slice sets every matched year, period and date element to a single null
		// value until a navigation method fills in a real slice.
		resetPeriodDateInfo(newQuerryVO, new String[6]);

		return;
	}

	private void resetPeriodDateInfo(VoucherQueryConditionVO QuerryVO,
			String[] periodDateInfo) {
		// Start values go to elements whose operator contains '>' and end values to those
		// containing '<', so ">=" counts as start and "<=" as end. For years, pure '=' elements
		// take the start year first and the end year after. Pure '=' period or date elements are
		// left unchanged.
		QueryElementVO[] eleVOs = QuerryVO.getNormalconditionvo();
		String startYear = periodDateInfo[0];
		String startPeriod = periodDateInfo[1];
		String endYear = periodDateInfo[2];
		String endPeriod = periodDateInfo[3];
		String startdate = periodDateInfo[4];
		String enddate = periodDateInfo[5];

		boolean isStartYear = true;
		for (int i = 0; i < eleVOs.length; i++) {
			if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.year")) {
				if (eleVOs[i].getOperator().indexOf(">") >= 0) {
					eleVOs[i].setDatas(new String[] { startYear });
				} else if (eleVOs[i].getOperator().indexOf("<") >= 0) {
					eleVOs[i].setDatas(new String[] { endYear });
				} else if (eleVOs[i].getOperator().indexOf("=") >= 0) {
					if (isStartYear) {
						eleVOs[i].setDatas(new String[] { startYear });
						isStartYear = false;
					} else {
						eleVOs[i].setDatas(new String[] { endYear });
					}
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.free1")) {
				if (eleVOs[i].getOperator().indexOf(">") >= 0) {
					eleVOs[i].setDatas(new String[] { startPeriod });
				} else if (eleVOs[i].getOperator().indexOf("<") >= 0) {
					eleVOs[i].setDatas(new String[] { endPeriod });
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals(
							"gl_voucher.prepareddate")) {
				if (eleVOs[i].getOperator().indexOf(">") >= 0) {
					eleVOs[i].setDatas(new String[] { startdate });
				} else if (eleVOs[i].getOperator().indexOf("<") >= 0) {
					eleVOs[i].setDatas(new String[] { enddate });
				}
			}
		}

		return;
	}

	/**
	 * 根据查询条件获得期间及日期信息集合，每个元素是一个数组 起始年度,起始期间,结束年度,结束期间,起始日期，结束日期
	 */
	private ArrayList getPeriodDateInfoFromCondition(
			VoucherQueryConditionVO newQuerryVO) throws Exception {
		// Builds the slices in one of three ways: a combined query gives one slice for the whole
		// range; a year condition gives one slice per period; otherwise the date range is cut at
		// accounting-month edges.
		ArrayList pdInfo = new ArrayList();

		QueryElementVO[] eleVOs = newQuerryVO.getNormalconditionvo();

		String startYear = "";
		String startPeriod = "";
		String endYear = "";
		String endPeriod = "";
		String startdate = "";
		String enddate = "";

		boolean isFirstYear = false;
		boolean isFirstPeriod = false;

		// The first year or period element found is taken as the start and any later one as the
		// end; a date is the start only if its operator contains '>'.
		for (int i = 0; i < eleVOs.length; i++) {
			if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.year")) {
				String year = eleVOs[i].getDatas()[0];
				if (isFirstYear) {
					endYear = year;
				} else {
					startYear = year;
					isFirstYear = true;
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals("gl_voucher.free1")) {
				String period = eleVOs[i].getDatas()[0].toString();
				if (isFirstPeriod) {
					endPeriod = period;
				} else {
					startPeriod = period;
					isFirstPeriod = true;
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals(
							"gl_voucher.prepareddate")) {
				if (eleVOs[i].getOperator().indexOf(">") >= 0) {
					startdate = eleVOs[i].getDatas()[0].toString();
				} else {
					enddate = eleVOs[i].getDatas()[0].toString();
				}
			} else if (eleVOs[i].getRestrictfield() != null
					&& eleVOs[i].getRestrictfield().equals(
							"gl_voucher.pk_glorgbook")) {
				pk_glorgbook = eleVOs[i].getDatas()[0].toString();
			}
		}

		// 组合查询
		if (isCombineQuery()) {
			// 创建该时间段的期间信息
			String[] curPdInfo = new String[6];
			// A combined query keeps the whole range as one page.
			curPdInfo[0] = startYear;
			curPdInfo[1] = startPeriod;
			curPdInfo[2] = endYear;
			curPdInfo[3] = endPeriod;
			curPdInfo[4] = startdate;
			curPdInfo[5] = enddate;

			pdInfo.add(curPdInfo);
		} else if (isFirstYear) {

			// A non-numeric start year throws NumberFormatException out of setQueryVO.
			int startY = Integer.parseInt(startYear);
			// 考虑到起始及结束只有一种选择
			if (endYear == null || endYear.trim().length() == 0) {
				// A condition with only a start becomes a one-point range, for example start
				// period 03 with no end gives 03 to 03.
				endYear = startYear;
			}
			if (endPeriod == null || endPeriod.trim().length() == 0) {
				endPeriod = startPeriod;
			}
			int endY = Integer.parseInt(endYear);
			for (int i = startY; i <= endY; i++) {

				AccperiodmonthVO[] periods = null;

				// Maps the first two characters of each month code longer than two characters to
				// the full code, so "1201" is stored under "12".
				HashMap adjustMap = new HashMap();
				try {
					periods = this.getPerionInfo(pk_glorgbook,
							String.valueOf(i), new Boolean(true));
					for (int ii = 0; ii < periods.length; ii++) {
						if (periods[ii].getMonth().length() > 2) {
							adjustMap.put(periods[ii].getMonth()
									.substring(0, 2), periods[ii].getMonth());
						}
					}
				} catch (Exception ex) {
					// A failed lookup is only logged when the range is a single year, which can
					// proceed without periods below.
					Log.getInstance(this.getClass()).error(ex);
					if (startY != endY) {
						throw ex;
					}
				}
				// The first and last years use the condition's periods, and middle years use their
				// first and last periods in sorted order. In a single-year range a failed lookup
				// leaves periods null, but it is never read there.
				String startP = "00";
				String endP = "00";
				if (i == startY) {
					startP = startPeriod;
				} else {
					startP = periods[0].getMonth();
				}
				if (i == endY) {
					endP = endPeriod;
				} else {
					endP = periods[periods.length - 1].getMonth();
				}

				// Whatever follows the first two characters of the end period is put back on the
				// final slice.
				String adjustP = endP.length() > 2 ? endP.substring(2) : "";
				// Loops over the two-character month numbers; start "03" and end "05" give three
				// slices, 03, 04 and 05, each beginning and ending in the same period.
				for (int j = Integer.parseInt(startP.substring(0, 2)); j <= Integer
						.parseInt(endP.substring(0, 2)); j++) {
					String[] curPdInfo = new String[6];
					curPdInfo[0] = String.valueOf(i);
					// Pads single digits, so 3 becomes "03".
					curPdInfo[1] = String.valueOf(j).length() > 1 ? String
							.valueOf(j) : "0" + String.valueOf(j);
					curPdInfo[2] = String.valueOf(i);

					curPdInfo[3] = String.valueOf(j).length() > 1 ? String
							.valueOf(j) : "0" + String.valueOf(j);

					// If the year has a longer code for this month number, the end period becomes
					// that full code.
					if (adjustMap.get(curPdInfo[3]) != null) {
						curPdInfo[3] = (String) adjustMap.get(curPdInfo[3]);
					}
					// On the last month the end period is rebuilt from prefix plus adjustP, which
					// replaces the map value; with a two-character endP it becomes the bare
					// prefix.
					if (j == Integer.parseInt(endP.substring(0, 2))) {
						curPdInfo[3] = curPdInfo[3].substring(0, 2) + adjustP;
					}
					// Null dates make resetPeriodDateInfo clear the date elements for period
					// pages.
					curPdInfo[4] = null;
					curPdInfo[5] = null;

					pdInfo.add(curPdInfo);
				}

			}
		} else {

			UFDate beginDate = new UFDate(startdate);
			UFDate endDate = new UFDate(enddate);
			AccountCalendar ac = null;

			ac = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);

			// Whole accounting months inside the range; the partial months at each end are added
			// separately below.
			AccperiodmonthVO[] mounts = ac.getMonthVOsByDates(beginDate,
					endDate);

			List<AccperiodmonthVO> aplist = new LinkedList<AccperiodmonthVO>();
			if (mounts != null) {
				// A clone is changed so that moving its begin date leaves the calendar's own month
				// record unchanged.
				if (!mounts[0].getBegindate().equals(beginDate)) {

					ac.setDate(beginDate);
					AccperiodmonthVO fisrt = (AccperiodmonthVO) ac.getMonthVO()
							.clone();
					fisrt.setBegindate(beginDate);
					aplist.add(fisrt);

				}
			}
			for (int i = 0; mounts != null && i < mounts.length; i++) {
				aplist.add(mounts[i]);
			}

			if (mounts != null) {
				// A range that stops inside a month adds a clone of that month cut off at endDate.
				if (!endDate.equals(mounts[mounts.length - 1].getEnddate())) {
					ac.setDate(endDate);
					AccperiodmonthVO end = (AccperiodmonthVO) ac.getMonthVO()
							.clone();
					end.setEnddate(endDate);
					aplist.add(end);
				}
			}

			// With no month returned, the range becomes one piece if both dates share a month
			// code, or two pieces otherwise.
			if (mounts == null) {
				ac.setDate(beginDate);
				AccperiodmonthVO beginmonth = (AccperiodmonthVO) ac
						.getMonthVO().clone();
				ac.setDate(endDate);
				AccperiodmonthVO endmonth = (AccperiodmonthVO) ac.getMonthVO()
						.clone();
				if (beginmonth.getMonth().equals(endmonth.getMonth())) {
					beginmonth.setBegindate(beginDate);
					beginmonth.setEnddate(endDate);
					aplist.add(beginmonth);
				} else {
					beginmonth.setBegindate(beginDate);
					aplist.add(beginmonth);
					endmonth.setEnddate(endDate);
					aplist.add(endmonth);
				}
			}
			// Each month piece becomes a date-only slice with year and period fields null.
			for (int i = 0; aplist != null && i < aplist.size(); i++) {
				String[] curPdInfo = new String[6];
				curPdInfo[0] = null;
				curPdInfo[1] = null;
				curPdInfo[2] = null;
				curPdInfo[3] = null;
				curPdInfo[4] = aplist.get(i).getBegindate().toString();
				curPdInfo[5] = aplist.get(i).getEnddate().toString();

				pdInfo.add(curPdInfo);
			}

		}

		return pdInfo;
	}

	public ArrayList getPeriodDateInfo() {
		return periodDateInfo;
	}

	public void setPeriodDateInfo(ArrayList periodDateInfo) {
		this.periodDateInfo = periodDateInfo;
	}

	public boolean isCombineQuery() {
		return combineQuery;
	}

	private void setCombineQuery(boolean combineQuery) {
		this.combineQuery = combineQuery;
	}

	/**
	 * 
	 * 功能:　根据会计期间编号获取会计期间信息
	 * 
	 * @param String
	 *            year 会计期间编号
	 * @param Boolean
	 *            isIncludeAdjustedPeriod 是否包含调整期间。true包含，false不包含。
	 */
	public AccperiodmonthVO[] getPerionInfo(String pk_glorgbook, String year,
			Boolean isIncludeAdjustedPeriod) throws Exception {
		// Collects the year's regular periods, adds its adjustment periods when asked, and sorts
		// them all by month so callers can take the first and last elements.
		ArrayList al = new ArrayList();
		AccountCalendar calendar = AccountCalendar
				.getInstanceByGlorgbook(pk_glorgbook);
		// The year must be set on the calendar before the current-year month lists are read.
		calendar.set(year);
		al.addAll(Arrays.asList(calendar.getMonthVOsOfCurrentYear()));
		if (isIncludeAdjustedPeriod != null && isIncludeAdjustedPeriod) {
			AccperiodmonthVO[] adjustvos = calendar
					.getAdjustMonthVOsOfCurrentYear();
			if (adjustvos != null && adjustvos.length > 0)
				al.addAll(Arrays.asList(adjustvos));
		}
		AccperiodmonthVO[] vos = (AccperiodmonthVO[]) al
				.toArray(new AccperiodmonthVO[al.size()]);
		VOUtil.ascSort((CircularlyAccessibleValueObject[]) vos,
				new String[] { "month" });
		return vos;
	}
}
