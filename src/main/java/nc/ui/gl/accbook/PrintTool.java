/*
 * Builds a paged print copy of a ledger table. The caller sets the source with setModel and sets
 * preDownMode and tackleMode, then calls tacklePrintModel. That method splits the rows into pages
 * sized from the print entry's break position. Depending on the mode, it appends a "down" summary
 * row at the foot of every page but the last and puts a "pre" copy of it at the head of the next
 * page. Each summary row takes its balances from the page's last row and its occurrence amounts
 * from a period total row, or from CIntelVO sums of the detail rows since the last total of the
 * period chosen by tackleMode. The paging fields are shared by the helper methods and reset by
 * clear() on each run. The result is read with getPrintModel, and orderPageByYear can then trim a
 * row array so that printing starts at a chosen year and period.
 */
package nc.ui.gl.accbook;

import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.print.PrintEntry;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.gl.multibooks.TopicVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * Holds the source model, the paging parameters and the running state of one tacklePrintModel
 * call; the helper methods read these fields instead of taking them as parameters.
 */
public class PrintTool {
	/**
	 * Source table; its rows are read but never reordered, and summary rows are built as new
	 * objects.
	 */
	private TableDataModel model = null;

	/**
	 * Output table: the same object as model when no rows are inserted, otherwise a new
	 * TableDataModel built by setPrintModel.
	 */
	private TableDataModel printModel = null;

	/**
	 * One of the TACKLE_MODE constants; it picks the year, month or day column whose total rows
	 * bound each occurrence sum. Any value other than 0 or 2 behaves as month.
	 */
	private int tackleMode = 1;

	/**
	 * One of the PREDOWN_MODE constants; PREDOWN_MODE_NONE, or any other unknown value, makes
	 * tacklePrintModel print the source unchanged.
	 */
	private int preDownMode = -1;

	public static final int TACKLE_MODE_YEAR = 0;

	public static final int TACKLE_MODE_MONTH = 1;

	public static final int TACKLE_MODE_DATE = 2;

	public static final int PREDOWN_MODE_NONE = -1;

	public static final int PREDOWN_MODE_PRE = 0;

	public static final int PREDOWN_MODE_DOWN = 1;

	public static final int PREDOWN_MODE_BOTH = 2;

	/**
	 * Number of source rows on a middle page, leaving room for the inserted pre and/or down rows
	 * so every full page holds exactly breakPos rows.
	 */
	private int step = -1;

	/**
	 * Number of source rows on the first page; it also bounds the first scan for total rows.
	 */
	private int firstStep = -1;

	/**
	 * Row capacity allowed for the last page when counting pages; insertPreDownRow copies whatever
	 * rows remain there.
	 */
	private int lastStep = -1;

	/**
	 * Page count; it starts at 1 and is incremented by tacklePrintModel. A value of 1 means no
	 * summary rows are inserted.
	 */
	private int num = 1;

	/**
	 * Index of the most recent period total row found. It carries over between pages, so an
	 * occurrence sum can span several pages when no total row falls on the current one.
	 */
	private int sumPos = -1;

	/**
	 * Year of the row after the last year total found. getLastSumPosition compares against it to
	 * tell whether a page crosses into another year.
	 */
	private String pointerYear = null;

	/**
	 * True when the source rows hold more than one non-null year. When false, year mode never
	 * looks for total rows.
	 */
	private boolean m_isDifferentYear = false;

	/**
	 * Column index provider for the current run; it is set only after the empty-data check, so
	 * helpers must not run before that.
	 */
	private IPreDownPrintColIndex indexPara = null;

	// 条件排序跳页用
	private String startYear = null;

	/**
	 * Period paired with startYear; a row must match both for orderPageByYear to start there.
	 */
	private String startPeriod = null;

	/**
	 * 1-based page number computed by orderPageByYear; it stays 0 until that method runs.
	 */
	private int startPageNO = 0;

	/**
	 * Adds two values by parsing their toString forms as UFDouble and treats null as zero; for
	 * example null plus "12.5" gives 12.5.
	 */
	private UFDouble add1(Object value1, Object value2) {
		return (value1 == null ? new UFDouble(0) : new UFDouble(value1
				.toString())).add(value2 == null ? new UFDouble(0)
				: new UFDouble(value2.toString()));
	}

	/**
	 * Adds topic amount fields 3 to 10 of vo2 into vo1 in place and returns vo1, so the first
	 * argument is changed.
	 */
	private TopicVO add2(TopicVO vo1, TopicVO vo2) throws Exception {
		vo1.setValue(4, add1(vo1.getValue(4), vo2.getValue(4)));
		vo1.setValue(5, add1(vo1.getValue(5), vo2.getValue(5)));
		vo1.setValue(6, add1(vo1.getValue(6), vo2.getValue(6)));
		vo1.setValue(3, add1(vo1.getValue(3), vo2.getValue(3)));
		vo1.setValue(8, add1(vo1.getValue(8), vo2.getValue(8)));
		vo1.setValue(9, add1(vo1.getValue(9), vo2.getValue(9)));
		vo1.setValue(10, add1(vo1.getValue(10), vo2.getValue(10)));
		vo1.setValue(7, add1(vo1.getValue(7), vo2.getValue(7)));
		return vo1;
	}

	/**
	 * Sums the given detail rows into summary rows through the CIntelVO pipeline. The rows are
	 * cloned first, so the caller's objects are untouched. The clones are sorted by the two fixed
	 * key columns and summed on the provider's sum columns, and the result rows are returned
	 * without detail lines. It returns null for null or empty input or an empty result, and it
	 * rethrows any Throwable as a plain Exception carrying its message.
	 */
	private IVoAccess[] computeDownValue(IVoAccess[] vos) throws Exception {
		Vector vecVO = new Vector();
		if (vos == null || vos.length == 0)
			return null;
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i].clone());
		}
		CGenTool genTool = new CGenTool();
		int intLimitSumGen = 1;
		int[] intSortIndex = { 40, 35 };
		genTool.setSortIndex(intSortIndex);
		genTool.setLimitSumGen(intLimitSumGen);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);

		CDataSource datasource = new CDataSource();
		// Sorting before grouping is needed so that rows with equal keys are adjacent when the
		// generator totals them.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = indexPara.getSumIndex();
		sumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO();

		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			Vector recVector = tt.getResultVector();
			IVoAccess[] returnVOs = null;
			if ((recVector != null) && (recVector.size() > 0)) {
				returnVOs = new IVoAccess[recVector.size()];
				recVector.copyInto(returnVOs);
			}
			return returnVOs;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Folds every topic into vos[0] with add2 and returns that same object, so the first element
	 * of the array is changed; a zero-length array would fail at vos[0].
	 */
	private TopicVO computeMultiBookValue(TopicVO[] vos) throws Exception {
		TopicVO result = vos[0];
		for (int i = 1; i < vos.length; i++) {
			add2(result, vos[i]);
		}
		return result;
	}

	/**
	 * Sums each topic position across all given multi-book rows. For example, three rows with two
	 * topics each produce a 2x3 matrix and then two summed topics. The rows are cloned first, so
	 * add2's in-place additions do not touch the page data.
	 */
	private TopicVO[] computeMultiBookValues(MultiUIVO[] paramMultiUIVOs)
			throws Exception {

		MultiUIVO[] cloneUIVOs = new MultiUIVO[paramMultiUIVOs.length];
		for (int i = 0; i < paramMultiUIVOs.length; i++) {
			cloneUIVOs[i] = (MultiUIVO) paramMultiUIVOs[i].clone();
		}

		TopicVO[][] paramTopicVOs = prepareMultiBookData(cloneUIVOs);
		TopicVO[] resultVOs = new TopicVO[paramTopicVOs.length];
		for (int i = 0; i < paramTopicVOs.length; i++) {
			resultVOs[i] = computeMultiBookValue(paramTopicVOs[i]);
		}
		return resultVOs;
	}

	/**
	 * Returns the index of the last total row for the given period column, or -1. A row counts as
	 * a total when its row-property column equals the provider's total constant and its sub-field
	 * key equals flag. For month and day, only the range from beginPos up to but not including
	 * endPos is scanned.
	 */
	private int getLastSumPosition(int beginPos, int endPos, int flag,
			int pageNO, int index) throws Exception {
		int sumPosition = -1;
		IVoAccess[] sourceData = getModel().getData();
		// In year mode the range comes from the page: [0, firstStep) on page 0 and [index, index +
		// step) on middle pages, not from beginPos and endPos.
		if (flag == indexPara.getYearIndex()) {
			if (m_isDifferentYear) {
				if (pageNO == 0) {
					boolean findDifferent = false;
					for (int k = 0; k < firstStep; k++) {
						if (!((String) sourceData[k]
								.getValue(indexPara.getYearIndex()))
								.equals(pointerYear)) {
							findDifferent = true;
							break;
						}
					}
					// When the whole first page is still in pointerYear, there is no year boundary
					// to sum from, so -1 makes the sum start at row 0.
					if (!findDifferent)
						return -1;
					for (int k = 0; k < firstStep; k++) {
						if ((sourceData[k]
								.getValue(indexPara.getRowPropertyIndex()) != null)
								&& (((Integer) sourceData[k]
										.getValue(indexPara
												.getRowPropertyIndex()))
										.intValue() == indexPara
										.getRowTotalConstant().intValue())
								&& (((Integer) sourceData[k]
										.getValue(indexPara
												.getSubFieldKeyIndex()))
										.intValue() == flag)) {
							sumPosition = k;
						}
					}
					return sumPosition;
				} else if (pageNO == num - 1) {
					return -1;
				} else {
					// On a middle page that crosses out of pointerYear but holds no year total
					// row, the method returns index - 1. The sum then starts at the page's first
					// row.
					boolean findDifferent = false;
					for (int k = index; k < index + step; k++) {
						if (!((String) sourceData[k]
								.getValue(indexPara.getYearIndex()))
								.equals(pointerYear)) {
							findDifferent = true;
							break;
						}
					}
					if (!findDifferent)
						return -1;
					for (int k = index; k < index + step; k++) {
						if ((sourceData[k]
								.getValue(indexPara.getRowPropertyIndex()) != null)
								&& (((Integer) sourceData[k]
										.getValue(indexPara
												.getRowPropertyIndex()))
										.intValue() == indexPara
										.getRowTotalConstant().intValue())
								&& (((Integer) sourceData[k]
										.getValue(indexPara
												.getSubFieldKeyIndex()))
										.intValue() == flag)) {
							sumPosition = k;
						}
					}
					if (sumPosition == -1)
						return index - 1;
					else
						return sumPosition;
				}
			} else {
				return -1;
			}
		} else {
			// Later matches overwrite earlier ones, so the last total row in the range wins.
			for (int j = beginPos; j < endPos; j++) {
				if ((sourceData[j].getValue(indexPara.getRowPropertyIndex()) != null)
						&& (((Integer) sourceData[j]
								.getValue(indexPara.getRowPropertyIndex()))
								.intValue() == indexPara.getRowTotalConstant()
								.intValue())
						&& (((Integer) sourceData[j]
								.getValue(indexPara.getSubFieldKeyIndex()))
								.intValue() == flag)) {
					sumPosition = j;
				}
			}
			return sumPosition;
		}
	}

	private TableDataModel getModel() {
		return model;
	}

	private int getPreDownMode() {
		return preDownMode;
	}

	public TableDataModel getPrintModel() {
		return printModel;
	}

	private int getTackleMode() {
		return tackleMode;
	}

	/**
	 * Builds the final row array by interleaving source rows with the summary rows. On page i,
	 * down row i follows the page's rows and pre row i-1 precedes them, as the mode allows. With
	 * BOTH mode, breakPos 10 and 30 rows, the pages hold 9+down, pre+8+down, pre+8+down and pre+5,
	 * for 36 rows in total.
	 */
	private IVoAccess[] insertPreDownRow(Vector preVec, Vector downVec)
			throws Exception {
		IVoAccess[] sourceData = getModel().getData();
		int index = 0;
		int i;
		int j;
		Vector resultVec = new Vector();
		// In BOTH mode the first page holds firstStep rows plus a down row, middle pages hold a
		// pre row, step rows and a down row, and the last page holds a pre row and the remaining
		// rows.
		if (getPreDownMode() == PREDOWN_MODE_BOTH) {
			for (i = 0; i < num; i++) {
				if (i == 0) {
					int firstCount = sourceData.length;
					if (firstCount > firstStep) {
						firstCount = firstStep;
					}
					for (j = 0; j < firstCount; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					resultVec.addElement(downVec.elementAt(i));
					index += firstStep;
				} else if (i == num - 1) {
					resultVec.addElement(preVec.elementAt(i - 1));
					// The remaining rows are those after the first page and the num-2 middle
					// pages; for example, 30 - 9 - 2*8 = 5.
					int lastCount = sourceData.length - firstStep - (i - 1)
							* step;
					for (j = 0; j < lastCount; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					index += lastStep;
				} else {
					resultVec.addElement(preVec.elementAt(i - 1));
					for (j = 0; j < step; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					resultVec.addElement(downVec.elementAt(i));
					index += step;
				}
			}
		} else if (getPreDownMode() == PREDOWN_MODE_DOWN) {
			// In DOWN mode the first and middle pages end with a down row, and the last page gets
			// only source rows.
			for (i = 0; i < num; i++) {
				if (i == 0) {
					int firstCount = sourceData.length;
					if (firstCount > firstStep) {
						firstCount = firstStep;
					}
					for (j = 0; j < firstCount; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					resultVec.addElement(downVec.elementAt(i));
					index += firstStep;
				} else if (i == num - 1) {
					int lastCount = sourceData.length - firstStep - (i - 1)
							* step;
					for (j = 0; j < lastCount; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					index += lastStep;
				} else {
					for (j = 0; j < step; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					resultVec.addElement(downVec.elementAt(i));
					index += step;
				}
			}
		} else if (getPreDownMode() == PREDOWN_MODE_PRE) {
			// In PRE mode every page after the first begins with a pre row, and no down rows are
			// added.
			for (i = 0; i < num; i++) {
				if (i == 0) {
					int firstCount = sourceData.length;
					if (firstCount > firstStep) {
						firstCount = firstStep;
					}
					for (j = 0; j < firstCount; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					index += firstStep;
				} else if (i == num - 1) {
					resultVec.addElement(preVec.elementAt(i - 1));
					int lastCount = sourceData.length - firstStep - (i - 1)
							* step;
					for (j = 0; j < lastCount; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					index += lastStep;
				} else {
					resultVec.addElement(preVec.elementAt(i - 1));
					for (j = 0; j < step; j++) {
						resultVec.addElement(sourceData[index + j]);
					}
					index += step;
				}
			}
		}
		IVoAccess[] resultData = new IVoAccess[resultVec.size()];
		resultVec.copyInto(resultData);
		return resultData;
	}

	/**
	 * Reports whether any two rows have different years, comparing each row with row 0. Rows with
	 * a null year on either side are skipped, so a null first year always gives false.
	 */
	private boolean isDifferentYear() throws Exception {
		int i;
		IVoAccess[] sourceData = getModel().getData();
		int len = sourceData.length;

		String beginYear = (String) sourceData[0]
				.getValue(indexPara.getYearIndex());
		String nextYear = null;

		for (i = 1; i < len; i++) {
			nextYear = (String) sourceData[i].getValue(indexPara
					.getYearIndex());
			if (beginYear != null && nextYear != null) {
				if (!beginYear.equals(nextYear)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Collects the detail rows, those whose row-property column is null, to be summed for page
	 * pageNO. They run from the row after the last period total (sumPos) to the page's end. It
	 * updates sumPos and, in year mode, pointerYear as a side effect, so pages must be processed
	 * in order. It returns null when there are no such rows.
	 */
	private IVoAccess[] prepareComputeData(int pageNO, int index)
			throws Exception {

		IVoAccess[] sourceData = getModel().getData();
		// Clones the whole source table with a fresh AppendVO as user data. The returned rows are
		// these clones, and computeDownValue may then sort them.
		IVoAccess[] printData = new IVoAccess[sourceData.length];
		for (int i = 0; i < sourceData.length; i++) {
			printData[i] = (IVoAccess) sourceData[i].clone();
			printData[i].setUserData(new AppendVO());
		}
		Vector vecCompute = new Vector();
		int flag = indexPara.getMonthIndex();
		if (getTackleMode() == TACKLE_MODE_YEAR) {
			flag = indexPara.getYearIndex();
		} else if (getTackleMode() == TACKLE_MODE_DATE) {
			flag = indexPara.getDayIndex();
		} else {
			flag = indexPara.getMonthIndex();
		}
		int returnValue = -1;
		try {
			if (pageNO == 0) {
				returnValue = getLastSumPosition(0, firstStep, flag, pageNO,
						index);
				if (returnValue == -1) {
					sumPos = -1;
				} else {
					sumPos = returnValue;
					if (flag == indexPara.getYearIndex()) {
						pointerYear = (String) sourceData[sumPos + 1]
								.getValue(indexPara.getYearIndex());
					}
				}
				// The first page sums detail rows after the last total row, or from row 0 when
				// there is none.
				for (int k = sumPos + 1; k < firstStep; k++) {
					if (printData[k].getValue(indexPara.getRowPropertyIndex()) == null) {
						vecCompute.addElement(printData[k]);
					}
				}
			} else if (pageNO == num - 1) {
				sumPos = -1;
			} else {
				// If this page has no total row, sumPos keeps its earlier value, so the sum
				// reaches back into previous pages. For example, with a total at row 5 and no
				// total on rows 9 to 16, rows 6 to 16 are summed.
				returnValue = getLastSumPosition(sumPos + 1, index + step,
						flag, pageNO, index);
				if (returnValue != -1) {
					sumPos = returnValue;
					if (flag == indexPara.getYearIndex()) {
						pointerYear = (String) sourceData[sumPos + 1]
								.getValue(indexPara.getYearIndex());
					}
				}
				for (int k = sumPos + 1; k < index + step; k++) {
					if (printData[k].getValue(indexPara.getRowPropertyIndex()) == null) {
						vecCompute.addElement(printData[k]);
					}
				}
			}
			IVoAccess[] paramBSVOs = null;
			if ((vecCompute != null) && (vecCompute.size() > 0)) {
				paramBSVOs = new IVoAccess[vecCompute.size()];
				vecCompute.copyInto(paramBSVOs);
			}
			// In year mode only the trailing run of rows that share one currency type name is
			// kept. For example, with currencies A, A, B, B, the scan finds the change at position
			// 2 and keeps the last two rows.
			if (vecCompute.size() > 0
					&& flag == indexPara.getYearIndex()) {
				int m;
				int startPos = 0;
				boolean isCurrTypeDifferent = false;
				for (m = paramBSVOs.length; m > 1; m--) {
					if (!paramBSVOs[m - 1].getValue(
							indexPara.getCurrTypeNameIndex()).equals(
							paramBSVOs[m - 2].getValue(indexPara
									.getCurrTypeNameIndex()))) {
						startPos = m - 1;
						isCurrTypeDifferent = true;
						break;
					}
				}
				if (isCurrTypeDifferent) {
					int count = 0;
					int len = paramBSVOs.length;
					paramBSVOs = new IVoAccess[len - startPos];
					for (m = startPos; m < len; m++) {
						paramBSVOs[count] = (IVoAccess) vecCompute.get(m);
						count++;
					}
				}
			}
			return paramBSVOs;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Transposes multi-book rows into a [topic][row] matrix of TopicVO clones. A null topic
	 * becomes an empty TopicVO. The topic count comes from the first row, so every row must have
	 * at least that many topics.
	 */
	private TopicVO[][] prepareMultiBookData(MultiUIVO[] paramMultiUIVOs)
			throws Exception {
		int rows = paramMultiUIVOs[0].getTopics().length;
		int cols = paramMultiUIVOs.length;
		TopicVO[][] paramTopicVOs = new TopicVO[rows][cols];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				paramTopicVOs[r][c] = (paramMultiUIVOs[c].getTopics()[r] == null ? new TopicVO()
						: ((TopicVO) paramMultiUIVOs[c].getTopics()[r].clone()));
			}
		}
		return paramTopicVOs;
	}

	/**
	 * Copies the twelve balance columns, the balance and both-orientation columns and the currency
	 * name from the page's last row into the summary row.
	 */
	private void setBalanceValue(IVoAccess tempDownVO,
			IVoAccess sourceDataVO, boolean isMultiBook) throws Exception {
		tempDownVO.setValue(indexPara.getBalanceIndex()[0], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[0]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[1], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[1]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[2], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[2]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[3], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[3]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[4], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[4]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[5], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[5]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[6], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[6]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[7], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[7]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[8], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[8]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[9], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[9]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[10], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[10]));
		tempDownVO.setValue(indexPara.getBalanceIndex()[11], sourceDataVO
				.getValue(indexPara.getBalanceIndex()[11]));
		tempDownVO.setValue(indexPara.getBalanceOriIndex(), sourceDataVO
				.getValue(indexPara.getBalanceOriIndex()));
		tempDownVO.setValue(indexPara.getBothOrientIndex(), sourceDataVO
				.getValue(indexPara.getBothOrientIndex()));
		tempDownVO.setValue(indexPara.getCurrTypeNameIndex(), sourceDataVO
				.getValue(indexPara.getCurrTypeNameIndex()));
		// For multi-book rows it installs a fresh TopicVO array at value 70, sized like the source
		// row's array, and copies topic fields 11 to 18, using "" for null source topics.
		// setOccurValue and setMultiBookOccurValue write into this array, so this method must run
		// before them.
		if (isMultiBook) {
			TopicVO[] resultVOs = (TopicVO[]) sourceDataVO.getValue(70);
			int len = resultVOs.length;
			TopicVO[] cloneVOs = new TopicVO[len];
			for (int m = 0; m < len; m++) {
				cloneVOs[m] = new TopicVO();
			}
			tempDownVO.setValue(70, cloneVOs);
			for (int i = 0; i < resultVOs.length; i++) {
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(11, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(11));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(12, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(12));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(13, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(13));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(14, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(14));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(15, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(15));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(16, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(16));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(17, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(17));
				((TopicVO[]) tempDownVO.getValue(70))[i]
						.setValue(18, resultVOs[i] == null ? ""
								: resultVOs[i].getValue(18));
			}
		}
	}

	/**
	 * Setting both fields means getPrintModel returns the source until tacklePrintModel builds a
	 * separate print model.
	 */
	public void setModel(TableDataModel newModel) {
		model = newModel;
		printModel = newModel;
	}

	/**
	 * Copies the summed topic amounts, fields 3 to 10, into the summary row's topic array, matched
	 * by position; that array must already hold at least resultVOs.length topics.
	 */
	private void setMultiBookOccurValue(IVoAccess tempDownVO,
			TopicVO[] resultVOs) throws Exception {

		for (int i = 0; i < resultVOs.length; i++) {
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(3, resultVOs[i]
					.getValue(3));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(4, resultVOs[i]
					.getValue(4));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(5, resultVOs[i]
					.getValue(5));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(6, resultVOs[i]
					.getValue(6));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(7, resultVOs[i]
					.getValue(7));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(8, resultVOs[i]
					.getValue(8));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(9, resultVOs[i]
					.getValue(9));
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(10, resultVOs[i]
					.getValue(10));
		}
	}

	/**
	 * Fills the eight occurrence columns of the summary row, and topic fields 3 to 10 for
	 * multi-book rows. With a null source it writes Integer 0, used when the page ends on a row
	 * that is not a period total; otherwise it copies from the source row.
	 */
	private void setOccurValue(IVoAccess tempDownVO,
			IVoAccess sourceDataVO, boolean isMultiBook) throws Exception {
		if (sourceDataVO == null) {
			tempDownVO
					.setValue(indexPara.getOccurIndex()[0], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[1], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[2], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[3], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[4], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[5], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[6], new Integer(0));
			tempDownVO
					.setValue(indexPara.getOccurIndex()[7], new Integer(0));
			if (isMultiBook) {
				TopicVO[] resultVOs = (TopicVO[]) tempDownVO.getValue(70);
				for (int i = 0; i < resultVOs.length; i++) {
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(3,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(4,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(5,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(6,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(7,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(8,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(9,
							new Integer(0));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(10,
							new Integer(0));
				}
			}
		} else {
			tempDownVO.setValue(indexPara.getOccurIndex()[0], sourceDataVO
					.getValue(indexPara.getOccurIndex()[0]));
			tempDownVO.setValue(indexPara.getOccurIndex()[1], sourceDataVO
					.getValue(indexPara.getOccurIndex()[1]));
			tempDownVO.setValue(indexPara.getOccurIndex()[2], sourceDataVO
					.getValue(indexPara.getOccurIndex()[2]));
			tempDownVO.setValue(indexPara.getOccurIndex()[3], sourceDataVO
					.getValue(indexPara.getOccurIndex()[3]));
			tempDownVO.setValue(indexPara.getOccurIndex()[4], sourceDataVO
					.getValue(indexPara.getOccurIndex()[4]));
			tempDownVO.setValue(indexPara.getOccurIndex()[5], sourceDataVO
					.getValue(indexPara.getOccurIndex()[5]));
			tempDownVO.setValue(indexPara.getOccurIndex()[6], sourceDataVO
					.getValue(indexPara.getOccurIndex()[6]));
			tempDownVO.setValue(indexPara.getOccurIndex()[7], sourceDataVO
					.getValue(indexPara.getOccurIndex()[7]));
			if (isMultiBook) {
				TopicVO[] resultVOs = (TopicVO[]) sourceDataVO.getValue(70);
				for (int i = 0; i < resultVOs.length; i++) {
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(3,
							resultVOs[i].getValue(3));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(4,
							resultVOs[i].getValue(4));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(5,
							resultVOs[i].getValue(5));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(6,
							resultVOs[i].getValue(6));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(7,
							resultVOs[i].getValue(7));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(8,
							resultVOs[i].getValue(8));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(9,
							resultVOs[i].getValue(9));
					((TopicVO[]) tempDownVO.getValue(70))[i].setValue(10,
							resultVOs[i].getValue(10));
				}
			}
		}
	}

	public void setPreDownMode(int newPreDownMode) {
		preDownMode = newPreDownMode;
	}

	public void setTackleMode(int newTackleMode) {
		tackleMode = newTackleMode;
	}

	/**
	 * Rebuilds printModel from the source model using the page length from entry.getBreakPos(). An
	 * empty source leaves printModel null, because clear() runs first. Unchanged output is
	 * returned when the mode is none or all rows fit on one page.
	 */
	public void tacklePrintModel(PrintEntry entry, IPreDownPrintColIndex para)
			throws Exception {
		clear();
		IVoAccess[] sourceData = getModel().getData();
		if (sourceData == null || sourceData.length == 0) {
			return;
		}
		indexPara = para;
		// Page sizes per mode, for a break position b: BOTH gives b-1 rows on the first page and
		// b-2 on middle pages; DOWN gives b-1 first and middle and b last; PRE gives b first and
		// b-1 middle and last.
		if (getPreDownMode() == PREDOWN_MODE_BOTH) {
			step = entry.getBreakPos() - 2;
			firstStep = step + 1;
			lastStep = firstStep;
		} else if (getPreDownMode() == PREDOWN_MODE_DOWN) {
			step = entry.getBreakPos() - 1;
			firstStep = step;
			lastStep = step + 1;
		} else if (getPreDownMode() == PREDOWN_MODE_PRE) {
			step = entry.getBreakPos() - 1;
			firstStep = step + 1;
			lastStep = step;
		} else {
			printModel = getModel();
			return;
		}
		// Counts pages by taking off the first page's rows, then the last page's capacity, then
		// one middle page at a time. For 30 rows with firstStep 9, lastStep 9 and step 8: 21, 12,
		// 4, -4, giving num = 4.
		int flag = sourceData.length;
		flag -= firstStep;
		if (flag > 0) {
			flag -= lastStep;
			num++;
		}
		while (flag > 0) {
			flag -= step;
			num++;
		}
		if (num == 1) {
			printModel = getModel();
			return;
		}
		int index = 0;
		Vector pre = new Vector();
		Vector down = new Vector();
		int periodFlag = indexPara.getMonthIndex();
		if (getTackleMode() == TACKLE_MODE_YEAR) {
			periodFlag = indexPara.getYearIndex();
		} else if (getTackleMode() == TACKLE_MODE_DATE) {
			periodFlag = indexPara.getDayIndex();
		} else {
			periodFlag = indexPara.getMonthIndex();
		}
		// In year mode the year pointer starts at the first row's year.
		if (periodFlag == indexPara.getYearIndex()) {
			pointerYear = (String) sourceData[0].getValue(indexPara
					.getYearIndex());
			m_isDifferentYear = isDifferentYear();
		}
		boolean isMultiBook = false;
		if (sourceData[0] instanceof MultiUIVO) {
			isMultiBook = true;
		}
		try {
			for (int i = 0; i < num; i++) {
				if (i == 0) {
					// Page 0's summary is built from the rows up to index + firstStep - 1, the
					// last row of the first page.
					IVoAccess[] paramBSVOs = prepareComputeData(i, index);
					IVoAccess tempDownVO = (IVoAccess) sourceData[0]
							.getClass().newInstance();
					// With no detail rows to sum, the page's last row supplies the occurrence
					// amounts only when it is itself a total row for the chosen period; otherwise
					// they are zeroed.
					if (paramBSVOs == null) {
						if ((sourceData[index + firstStep - 1]
								.getValue(indexPara.getRowPropertyIndex()) != null)
								&& (((Integer) sourceData[index + firstStep - 1]
										.getValue(indexPara
												.getRowPropertyIndex()))
										.intValue() == indexPara
										.getRowTotalConstant()
										.intValue())
								&& (((Integer) sourceData[index + firstStep - 1]
										.getValue(indexPara
												.getSubFieldKeyIndex()))
										.intValue() == periodFlag)) {
							setBalanceValue(tempDownVO, sourceData[index
									+ firstStep - 1], isMultiBook);
							setOccurValue(tempDownVO, sourceData[index
									+ firstStep - 1], isMultiBook);
						} else {
							setBalanceValue(tempDownVO, sourceData[index
									+ firstStep - 1], isMultiBook);
							setOccurValue(tempDownVO, null, isMultiBook);
						}
					} else {
						// The first summed row becomes the summary row, and its balances are then
						// overwritten from the page's last row.
						tempDownVO = computeDownValue(paramBSVOs)[0];
						setBalanceValue(tempDownVO, sourceData[index
								+ firstStep - 1], isMultiBook);
						if (isMultiBook) {
							MultiUIVO[] newParaVOs = new MultiUIVO[paramBSVOs.length];
							for (int p = 0; p < paramBSVOs.length; p++) {
								newParaVOs[p] = (MultiUIVO) paramBSVOs[p];
							}

							TopicVO[] resultVOs = computeMultiBookValues(newParaVOs);
							setMultiBookOccurValue(tempDownVO, resultVOs);
						}
					}
					// Blanks the descriptive columns and sets the down row's explanation text; the
					// pre row is cloned from it afterwards and gets its own explanation.
					setNonAmountColumnValue(tempDownVO, indexPara);
					if (isMultiBook) {
						setTopicOrient(tempDownVO, sourceData);
					}
					IVoAccess tempPreVO = (IVoAccess) tempDownVO.clone();
					tempPreVO
							.setValue(
									indexPara.getExplanationIndex(),
									NCLangRes
											.getInstance()
											.getStrByID(
													"20023030",
													"UPP20023030-000085"));
					// down and pre get one element per page except the last, which matches the
					// elementAt indexes used by insertPreDownRow.
					down.addElement((Object) tempDownVO);
					pre.addElement((Object) tempPreVO);
					index += firstStep;
				} else if (i == num - 1) {
					// The last page builds no summary row, because nothing follows it.
					index += lastStep;
				} else {
					// Middle pages repeat the page-0 steps, with step rows ending at index + step
					// - 1.
					IVoAccess[] paramBSVOs = prepareComputeData(i, index);
					IVoAccess tempDownVO = (IVoAccess) sourceData[0]
							.getClass().newInstance();
					if (paramBSVOs == null) {
						if ((sourceData[index + step - 1].getValue(indexPara
								.getRowPropertyIndex()) != null)
								&& (((Integer) sourceData[index + step - 1]
										.getValue(indexPara
												.getRowPropertyIndex()))
										.intValue() == indexPara
										.getRowTotalConstant()
										.intValue())
								&& (((Integer) sourceData[index + step - 1]
										.getValue(indexPara
												.getSubFieldKeyIndex()))
										.intValue() == periodFlag)) {
							setBalanceValue(tempDownVO, sourceData[index
									+ step - 1], isMultiBook);
							setOccurValue(tempDownVO, sourceData[index
									+ step - 1], isMultiBook);
						} else {
							setBalanceValue(tempDownVO, sourceData[index
									+ step - 1], isMultiBook);
							setOccurValue(tempDownVO, null, isMultiBook);
						}
					} else {
						tempDownVO = computeDownValue(paramBSVOs)[0];
						setBalanceValue(tempDownVO, sourceData[index + step
								- 1], isMultiBook);
						if (isMultiBook) {
							MultiUIVO[] newParaVOs = new MultiUIVO[paramBSVOs.length];
							for (int p = 0; p < paramBSVOs.length; p++) {
								newParaVOs[p] = (MultiUIVO) paramBSVOs[p];
							}

							TopicVO[] resultVOs = computeMultiBookValues(newParaVOs);
							setMultiBookOccurValue(tempDownVO, resultVOs);
						}
					}
					setNonAmountColumnValue(tempDownVO, indexPara);
					if (isMultiBook) {
						setTopicOrient(tempDownVO, sourceData);
					}
					IVoAccess tempPreVO = (IVoAccess) tempDownVO.clone();
					tempPreVO
							.setValue(
									indexPara.getExplanationIndex(),
									NCLangRes
											.getInstance()
											.getStrByID(
													"20023030",
													"UPP20023030-000085"));
					down.addElement((Object) tempDownVO);
					pre.addElement((Object) tempPreVO);
					index += step;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		IVoAccess[] resultData = insertPreDownRow(pre, down);
		setPrintModel(resultData);
	}

	/**
	 * Resets the per-run state. step, firstStep and lastStep are not reset because
	 * tacklePrintModel assigns them before use.
	 */
	private void clear() {
		num = 1;
		sumPos = -1;
		pointerYear = null;
		m_isDifferentYear = false;
		indexPara = null;
		printModel = null;
	}

	/**
	 * Clears the date, voucher, explanation, subject, price and rate columns of a summary row, and
	 * sets the explanation to the down-row resource text.
	 */
	private void setNonAmountColumnValue(IVoAccess tempDownVO,
			IPreDownPrintColIndex indexPara) throws Exception {
		tempDownVO.setValue(indexPara.getMonthIndex(), "");
		tempDownVO.setValue(indexPara.getDayIndex(), "");
		tempDownVO.setValue(indexPara.getVoucherNOIndex(), "");
		tempDownVO.setValue(indexPara.getVoucherTypeIndex(), "");
		tempDownVO
				.setValue(
						indexPara.getExplanationIndex(),
						NCLangRes.getInstance()
								.getStrByID("20023030", "UPP20023030-000084"));
		tempDownVO.setValue(indexPara.getDayBakIndex(), "");
		tempDownVO.setValue(indexPara.getOppositeSubjIndex(), "");
		tempDownVO.setValue(indexPara.getPriceIndex(), null);
		tempDownVO.setValue(indexPara.getFracRatioIndex(), null);
		tempDownVO.setValue(indexPara.getLocalRatioIndex(), null);
		tempDownVO.setValue(indexPara.getAccsubjcodeIndex(), "");
		tempDownVO.setValue(indexPara.getAccsubjnameIndex(), "");
		// The auxiliary items are cloned before their code and name are cleared and then stored
		// back as a new array; a null or empty array is left as it is.
		AssVO[] assVOs = (AssVO[]) tempDownVO.getValue(indexPara
				.getAssVOsIndex());
		AssVO[] assVOClones = null;
		if (assVOs != null) {
			assVOClones = new AssVO[assVOs.length];
		}
		if (assVOs == null || assVOs.length == 0) {

		} else {
			for (int k = 0; k < assVOs.length; k++) {
				assVOClones[k] = (AssVO) assVOs[k].clone();
			}
		}
		if (!(assVOs == null || assVOs.length == 0)) {
			for (int i = 0; i < assVOs.length; i++) {
				assVOClones[i].setValue(indexPara.getAssValueCodeIndex(), "");
				assVOClones[i].setValue(indexPara.getAssValueNameIndex(), "");
			}
			tempDownVO.setValue(indexPara.getAssVOsIndex(), assVOClones);
		}

	}

	/**
	 * Wraps rows in a new TableDataModel and copies the number formats, currency and company
	 * settings of the source model so the inserted rows format like the source.
	 */
	private void setPrintModel(IVoAccess[] resultData) {
		printModel = new TableDataModel();
		printModel.setData(resultData);
		printModel.setNumDigHash(getModel().getNumDigHash());

		printModel.setCurrAmountFormat(getModel().getCurrAmountFormat());
		printModel.setNumFormat(getModel().getNumFormat());
		printModel.setCurrtypeColumnKey(getModel().getCurrtypeColumn());
		printModel.setLocCurrTypePK(getModel().getLocCurrTypePK());
		printModel.setCorpColumnKey(getModel().getCorpColumn());
		printModel.setPk_DefaultCorp(getModel().getDefaultCorp());
		printModel.setAuxCurrTypePK(getModel()
				.getAuxCurrTypePK());
	}

	/**
	 * Copies topic field 19 from the last source row into each topic of the summary row; that row
	 * must have at least as many topics.
	 */
	private void setTopicOrient(IVoAccess tempDownVO, IVoAccess[] sourceData)
			throws Exception {
		TopicVO[] resultVOs = (TopicVO[]) sourceData[sourceData.length - 1]
				.getValue(70);
		int len = resultVOs.length;
		for (int i = 0; i < len; i++) {
			((TopicVO[]) tempDownVO.getValue(70))[i].setValue(19, resultVOs[i]
					.getValue(19));
		}

	}

	// 排序条件跳页
	public void setStartYearAndPeriod(String startYear, String startPeriod) {
		this.startYear = startYear;
		this.startPeriod = startPeriod;
	}

	/**
	 * Trims resultData so that printing starts at the page holding the first row whose year and
	 * period equal startYear and startPeriod. The result replaces printModel and is recorded in
	 * startPageNO. With no matching row, the position stays 0 and printing starts at page 1.
	 */
	public void orderPageByYear(PrintEntry entry, IPreDownPrintColIndex para,
			IVoAccess[] resultData) throws Exception {
		int rowPerPage = entry.getBreakPos();
		int count = 0;
		int pageNO = 0;
		int posInPage = 0;
		for (int i = 0; i < resultData.length; i++) {
			String strYear = (String) resultData[i]
					.getValue(para.getYearIndex());
			String strPeriod = (String) resultData[i].getValue(para
					.getMonthIndex());
			if ((strYear != null && strYear.equals(startYear))
					&& (strPeriod != null && strPeriod.equals(startPeriod))) {
				count = i;
				break;
			}
		}

		// For example, with breakPos 10 and a match at row 20, pageNO is 2 and posInPage is 0.
		pageNO = count / rowPerPage;
		posInPage = count % rowPerPage;
		// The start page is normally pageNO + 1, the 1-based page holding the row. It is pageNO,
		// one page earlier, when mode 2 (BOTH) has the row at position 1 or mode 1 (DOWN) has it
		// at position 0. In the example this gives 2 in DOWN mode and 3 otherwise.
		if (pageNO == 0) {
			startPageNO = 1;
		} else if ((posInPage == 1 && this.getPreDownMode() == 2)
				|| (posInPage == 0 && getPreDownMode() == 1)) { //计算起始页
			startPageNO = pageNO;
		} else {
			startPageNO = pageNO + 1;
		}

		// Skips (startPageNO - 1) full pages, for example 10 rows when starting at page 2, and
		// copies the rest.
		IVoAccess[] resultDataOrderPageByYear = new IVoAccess[resultData.length
				- (startPageNO - 1) * rowPerPage];
		int k = 0;
		for (int j = (startPageNO - 1) * rowPerPage; j < resultData.length; j++) {
			resultDataOrderPageByYear[k] = resultData[j];
			k++;
		}
		printModel = null;
		setPrintModel(resultDataOrderPageByYear);

		Logger.debug("起始页为：" + startPageNO);
	}

	public int getStartPageNO() {
		return startPageNO;
	}
}
