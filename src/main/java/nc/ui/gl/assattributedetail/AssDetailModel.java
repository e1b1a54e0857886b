/*
 * Builds an auxiliary-accounting detail ledger for the query in a GlQueryVO and returns it as
 * DetailBSVO rows. dealQuery drives the work. dealQueryData fetches year and period accumulations,
 * opening balances and occurrences through GLPubProxy, tags each kind with an AppendVO flag, and
 * fills each row's AssVO items in field 60. The rows are then split into groups by the leading
 * sort keys, and each group is filed into a DetailDataMap tree with one level per remaining key
 * down to the year. computeMap walks each tree bottom-up: it computes balances and totals and
 * pushes one row from every node into its parent; getResult flattens the tree and computeMapTotall
 * adds a closing total. getSortIndex, getLimitSumGen, getUpSumGen and getSummary derive the level
 * layout from the currency choice and the query objects, and topLevelAssInfo is refilled by
 * dealQueryData before appendAssInfo reads it.
 */
package nc.ui.gl.assattributedetail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.b02.AccsubjBO_Client;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.assdetail.DetailDataMap;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.glperiod.GlPeriodVO;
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
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * Implements ISortToolProvider so that CVoSortTool and CGenTool can ask this model, through
 * getSortTool, how to compare field values such as the AssVO arrays of field 60. All state is per
 * instance, and dealQueryData rebuilds topLevelAssInfo on each call.
 */
public  class AssDetailModel implements IBillModel,
		ISortToolProvider {
	/**
	 * Created on the first getSortTool call and returned for every compared object after that.
	 */
	CAssSortTool m_assSortTool;

	/**
	 * Maps a count of missing digits, as an Integer, to a string of that many zeros;
	 * formatVoucherNO fills it lazily, for example 2 maps to "00".
	 */
	HashMap numberMap = new HashMap();

	/**
	 * Keys are a check type primary key joined with an inner code, and values are the AssVO taken
	 * from a query object's link object. dealQueryData refills it, and appendAssInfo uses it to
	 * replace lower-level items with these higher-level ones.
	 */
	HashMap topLevelAssInfo = new HashMap();


	/**
	 * Parses each value through its toString into a UFDouble and treats null as 0; for example,
	 * null and "3.5" give 3.5.
	 */
	private UFDouble add(Object value1, Object value2) {
		return (value1 == null ? new UFDouble(0) : new UFDouble(value1
				.toString())).add(value2 == null ? new UFDouble(0)
				: new UFDouble(value2.toString()));
	}

	/**
	 * Does nothing; the model takes no data from an info centre.
	 */
	public void addBillInfo(IBillInfo infoCenter) {
	}

	/**
	 * 根据本位币志的不同得到不同的本位币VO。
	 */
	protected DetailBSVO[] adjustCurrType(DetailBSVO[] vos, GlQueryVO p_qryVO) {
		// Writes a currency primary key into field 40 and its name into field 4 of every row. Null
		// or empty input comes back as given. Any exception inside the try is dropped, which
		// leaves the rows as far as the work got.
		if (vos == null || vos.length == 0)
			return vos;
		String pk_currtype = p_qryVO.getPk_currtype();
		String currTypeName = p_qryVO.getCurrTypeName();
		try {
			// With no currency key and the all-currencies choice, each row is joined to the full
			// currency list: VoWizard matches row field 40 against index 0 of each CurrtypeVO and
			// copies that VO's index 2 into row field 4. The wizard returns a new array, which
			// replaces vos.
			if (pk_currtype == null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
				CurrtypeVO[] currVOs = CurrtypeBO_Client.queryAll(null);
				VoWizard wizard = new VoWizard();
				wizard.setMatchingIndex(new int[] { 40 },
						new int[] { 0 });
				wizard.setAppendIndex(new int[] { 4 },
						new int[] { 2 });
				if (currVOs != null && currVOs.length != 0) {
					Object[] obj = wizard.concat(vos, (IVoAccess[]) (Object) currVOs, false);
					vos = new DetailBSVO[obj.length];
					System.arraycopy(obj, 0, vos, 0, obj.length);
				}
			} else {
				CurrtypeVO currVO = null;
				// For a single currency, the auxiliary and local choices look up the key from the
				// base org book's GL parameters, and any other choice uses the query's own
				// currency key.
				if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE)) {
					String pk_corp = p_qryVO.getPk_corp()[0];
					String pk_auxCurrType = GLParaDataCache.getInstance().PkFracCurr(p_qryVO.getBaseGlOrgBook());
					currVO = CurrtypeBO_Client.findByPrimaryKey(pk_auxCurrType);
				} else if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE)) {
					String pk_corp = p_qryVO.getPk_corp()[0];
					String pk_locCurrType = GLParaDataCache.getInstance().PkLocalCurr(p_qryVO.getBaseGlOrgBook());
					currVO = CurrtypeBO_Client.findByPrimaryKey(pk_locCurrType);
				} else {
					currVO = CurrtypeBO_Client.findByPrimaryKey(pk_currtype);
				}
				// The same currency VO is written onto every row, so all rows share one key and
				// name.
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(40, currVO.getPk_currtype());
					vos[i].setValue(4, currVO.getCurrtypename());
				}
			}
		} catch (Exception e) {

		}
		return vos;
	}

	/**
	 * 根据本位币志的不同得到不同的原币。
	 */
	protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos,
			GlBalanceVO[] origVOs) {
		// Builds one new row per opening balance VO and ignores the array passed in as vos. Null
		// balances give null. The copy sets the fields that later steps read: account key, code
		// and name in 62-64, auxiliary ID in 61, AssVO items in 60, year in 35, period in 0,
		// currency in 40 and 4, corp name in 43, debit values in 17-20 and credit values in 21-24.
		if (origVOs == null)
			return null;

		vos = new DetailBSVO[origVOs.length];
		for (int i = 0; i < origVOs.length; i++) {
			vos[i] = new DetailBSVO();
			try {
				vos[i].setValue(62, origVOs[i].getPk_accsubj());
				vos[i].setValue(63, origVOs[i].getAccsubjCode());
				vos[i].setValue(64, origVOs[i].getAccsubjName());
				vos[i].setValue(61, origVOs[i].getAssID());
				vos[i].setValue(60, origVOs[i].getAssVos());
				vos[i].setValue(35, origVOs[i].getYear());
				vos[i].setValue(0, origVOs[i].getPeriod());
				vos[i].setValue(40, origVOs[i].getPk_currtype());
				vos[i].setValue(4, origVOs[i].getCurrTypeName());
				vos[i].setValue(43, origVOs[i].getCorpName());

				vos[i].setValue(17, origVOs[i].getDebitquantity());
				vos[i].setValue(18, origVOs[i].getDebitamount());
				vos[i].setValue(19, origVOs[i].getFracdebitamount());
				vos[i].setValue(20, origVOs[i].getLocaldebitamount());

				vos[i].setValue(21,
						origVOs[i].getCreditquantity());
				vos[i].setValue(22,
						origVOs[i].getCreditamount());
				vos[i].setValue(23, origVOs[i].getFraccreditamount());
				vos[i].setValue(24, origVOs[i].getLocalcreditamount());
				// Every row is flagged m_blnIsInit, which the leaf branch of computeMap and
				// appendInitAccum test to treat it as an opening row.
				AppendVO tempAppend = new AppendVO();
				tempAppend.m_blnIsInit = true;
				vos[i].setUserData(tempAppend);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return vos;
	}

	/**
	 * 调整最终应该返回的结果<br>
	 * 主要是对数据进行过滤，以及清除不适合界面显示的字段
	 * 
	 * @throws Exception
	 * @param vos
	 *            DetailBSVO[]
	 * @param p_qryVO
	 *            GlQueryVO
	 */
	protected DetailBSVO[] adjustResult(DetailBSVO[] vos, GlQueryVO p_qryVO) throws Exception {
		// Returns a new array that can be shorter than the input, and also changes rows in place,
		// including rows it drops. The account comes from the query's first account key through
		// the cache, or else from its account codes through the server, and sets fields 30 and 46
		// on every row.
		if (vos == null || vos.length == 0)
			return vos;
		AccsubjVO subj = null;
		if (p_qryVO.getPk_accsubj() != null)
			subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(
					p_qryVO.getPk_accsubj()[0]);
		else if (p_qryVO.getAccsubjCode() != null)
			subj =  AccsubjBO_Client
					.queryByCodes(p_qryVO.getPk_corp()[0], p_qryVO.getAccsubjCode())[0];

		boolean isFirstAccumRecord = false;
		Vector filterRes = new Vector();
		for (int i = 0; i < vos.length; i++) {
			// 科目方向和方向标识
			if (subj != null) {
				vos[i].setValue(30, subj.getBalanorient());
				vos[i].setValue(46, subj.getBothorientflag());
			}

			// Rows with nothing in field 3, the summary column that the output tools write, are
			// kept and end any run of UPP20023030-000253 rows.
			Object objTemp = vos[i].getValue(3);
			if (objTemp == null) {
				filterRes.addElement(vos[i]);
				isFirstAccumRecord = false;
				continue;
			}

			// 连续的同类累计行只保留第一行
			String strExplanation = objTemp.toString();
			// Only the first row of a run of consecutive UPP20023030-000253 rows is kept. Example:
			// labels X, 253, 253, Y, 253 keep X, the first 253, Y and the last 253; the second 253
			// is dropped because the flag is still set from the row before it.
			if (strExplanation.equalsIgnoreCase(NCLangRes.getInstance().
	                getStrByID("20023030", "UPP20023030-000253"))) {
				if (!isFirstAccumRecord) {
					filterRes.addElement(vos[i]);
					isFirstAccumRecord = true;
				}
			} else {
				filterRes.addElement(vos[i]);
				isFirstAccumRecord = false;
			}

			// The tests below use indexOf, so any label that contains the resource text matches,
			// and the first matching branch wins. The UPP20023030-000255 branch keeps the account
			// and AssVO fields that the later branches clear.
			if (strExplanation.indexOf(NCLangRes.getInstance().
	                                   getStrByID("20023030", "UPP20023030-000255")) > -1) {
                vos[i].setValue(25, "");
				vos[i].setValue(2, "");
				vos[i].setValue(6, null);
				vos[i].setValue(7, null);
				vos[i].setValue(8, null);
				vos[i].setValue(44, null);
				vos[i].setValue(5, "");
			} else if (strExplanation.indexOf(NCLangRes.getInstance().
	                getStrByID("20023030", "UPP20023030-000254")) > -1
					|| strExplanation.indexOf(NCLangRes.getInstance().getStrByID(
			                                   "20023030", "UPP20023030-000253")) > -1) {
				vos[i].setValue(25, "");
				vos[i].setValue(2, null);
				vos[i].setValue(6, null);
				vos[i].setValue(7, null);
				vos[i].setValue(8, null);
				vos[i].setValue(44, null);
				vos[i].setValue(45, "");
				vos[i].setValue(63, "");
				vos[i].setValue(64, "");
				vos[i].setValue(60, null);
				vos[i].setValue(5, "");
			} else if (strExplanation.indexOf(NCLangRes.getInstance().
	                getStrByID("20023030", "UPP20023030-000267")) > -1) {
				vos[i].setValue(25, "");
				vos[i].setValue(2, null);
				vos[i].setValue(6, null);
				vos[i].setValue(7, null);
				vos[i].setValue(8, null);
				vos[i].setValue(44, null);
				vos[i].setValue(45, "");
				vos[i].setValue(63, "");
				vos[i].setValue(64, "");
				// getSummary builds this label as an AssVO position followed by the
				// UPP20023030-000267 text, so the prefix parses back to that position. For
				// example, a prefix of "1" selects the second AssVO of field 60. A prefix that is
				// not a number throws NumberFormatException out of this method.
				int location = Integer.parseInt(strExplanation.substring(0,
						strExplanation.indexOf(NCLangRes.getInstance().getStrByID(
				                               "20023030", "UPP20023030-000267"))));
				String newExp = null;
				// The new label is the item's check value name followed by the UPP20023030-000122
				// text, or the bare 267 text when the name is null. A missing array or an
				// out-of-range position falls back to the bare text in the catch.
				try {
					newExp = (((AssVO[]) vos[i].getValue(60))[location]
							.getCheckvaluename() == null ? NCLangRes
							.getInstance().getStrByID("20023030",
					        "UPP20023030-000267")
							: ((AssVO[]) vos[i].getValue(60))[location]
									.getCheckvaluename()
									+ NCLangRes.getInstance().getStrByID(
			                                             "20023030", "UPP20023030-000122"));
				} catch (Exception e) {
					e.printStackTrace();
					newExp = NCLangRes.getInstance().getStrByID(
			                "20023030", "UPP20023030-000267");
				}
				vos[i].setValue(60, null);
				vos[i].setValue(3, newExp);
                vos[i].setValue(5, "");
			} else if (strExplanation.indexOf(NCLangRes.getInstance().
	                                getStrByID("20023030", "UPP20023030-000121")) > -1) {
				vos[i].setValue(25, "");
				vos[i].setValue(2, null);
				vos[i].setValue(6, null);
				vos[i].setValue(7, null);
				vos[i].setValue(8, null);
				vos[i].setValue(44, null);
				vos[i].setValue(45, "");
				vos[i].setValue(63, "");
				vos[i].setValue(64, "");
				vos[i].setValue(60, null);
				vos[i].setValue(5, "");
			} else if (strExplanation.indexOf(NCLangRes.getInstance().
	                                getStrByID("20023030", "UPP20023030-000000")) > -1
					&& strExplanation.equals(NCLangRes.getInstance().
			                getStrByID("20023030", "UPP20023030-000000"))) {
				// This branch handles labels exactly equal to the UPP20023030-000000 text. When
				// the first key after the grouping keys is the year (35), there are no subtotal
				// levels and the account and AssVO fields are cleared; fields 9-16 are cleared in
				// every case.
				int[] curSortIndexs = getSortIndex(p_qryVO.getCurrTypeName(),
						p_qryVO.getFormatVO().getQryObjs(), 1);
				int curLimitSum = getLimitSumGen(p_qryVO.getCurrTypeName(),
						p_qryVO.getFormatVO().getQryObjs(), 1);
				if (curSortIndexs[curLimitSum] == 35) {
				    vos[i].setValue(60, null);
					vos[i].setValue(63, null);
					vos[i].setValue(64, null);
				}

				vos[i].setValue(9, null);
				vos[i].setValue(10, null);
				vos[i].setValue(11, null);
				vos[i].setValue(12, null);
				vos[i].setValue(13, null);
				vos[i].setValue(14, null);
				vos[i].setValue(15, null);
				vos[i].setValue(16, null);
			}
			
		}
		// Returns only the rows gathered in filterRes, in input order.
		vos = new DetailBSVO[filterRes.size()];
		filterRes.copyInto(vos);
		return vos;
	}

	/**
	 * 为每一条数据添加辅助核算信息
	 *
	 * @param param
	 *            DetailBSVO[]
	 * @param p_qryVO
	 *            GlQueryVO
	 * @param isSummed
	 *            boolean - if <code>isSummed</code> is true, combine
	 *            the records have the same key.
	 */
	protected DetailBSVO[] appendAssInfo(DetailBSVO[] param, GlQueryVO p_qryVO, boolean isSummed) throws Exception {
		// Returns null for empty input. The check type keys of the query's AssVO items drive
		// GlAssDeal, which matches each row's field 61 and fills field 60 with AssVO items.
		// strType stays null when the query has no AssVO items.
		if (param == null || param.length == 0)
			return null;

		GlAssDeal objTemp = new GlAssDeal();
		String[] strType = null;
		AssVO[] assvos = p_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}

		objTemp.setMatchingIndex(61);
		objTemp.setAppendIndex(60);
		objTemp.dealWith(param, strType);

		// 按查询条件中辅助核算类别的顺序调整辅助项
		boolean isNeedAdjust = false;
		// The first row's item layout is taken as the layout of every row: location[i] is the
		// position in that row of the query's i-th check type. Example: query types B, A and row
		// items A, B give location 1, 0, and every row is rebuilt as B, A. A type that is not
		// found leaves its location at 0.
		int[] location = new int[strType.length];
		AssVO[] tempVOs = (AssVO[]) param[0].getValue(60);
		for (int i = 0; i < strType.length; i++) {
			for (int j = 0; j < tempVOs.length; j++) {
				if (!tempVOs[j].getPk_Checktype().equals(strType[i]))
					continue;
				location[i] = j;
				if (!isNeedAdjust && i != j)
					isNeedAdjust = true;
				break;
			}
		}
		if (isNeedAdjust) {
			for (int i = 0; i < param.length; i++) {
				AssVO[] newVos = new AssVO[strType.length];
				AssVO[] oldVos = (AssVO[]) param[i].getValue(60);
				for (int j = 0; j < location.length; j++) {
					newVos[j] = oldVos[location[j]];
				}
				param[i].setValue(60, newVos);
			}
		}

		// Inner codes must exist before the top-level match below, which keys on check type plus
		// inner code.
		CAssTool.buildAssInnerCode(param, p_qryVO.getPk_corp()[0], 60);

		// 辅助项的键包含查询条件中某个上级档案的键时，用该上级档案替换

		if (!topLevelAssInfo.isEmpty()) {

			for (int i = 0; i < param.length; i++) {
				AssVO[] ass = (AssVO[]) param[i].getValue(
						60);
				for (int j = 0; j < ass.length; j++) {

					// An item is replaced when some top-level key is a strict substring of its own
					// key. Example: top-level key T01 and item key T0101 swap the item for the T01
					// AssVO, while an item keyed exactly T01 stays. The first matching key in the
					// map's iteration order is used.
					String tempKey = ass[j].getPk_Checktype()
							+ ass[j].getInnerCode();
					boolean flag = false;
					String topKey = null;
					for (int k = 0; k < topLevelAssInfo.keySet().toArray().length; k++) {

						if (!topLevelAssInfo.keySet().toArray()[k].toString()
								.equals(tempKey)
								&& tempKey.indexOf(topLevelAssInfo.keySet()
										.toArray()[k].toString()) >= 0) {
							flag = true;
							topKey = topLevelAssInfo.keySet().toArray()[k]
									.toString();
							break;
						}
					}
					if (flag) {
						ass[j] = (AssVO) topLevelAssInfo.get(topKey);
					}
				}
			}
		}
		// Summing runs after the top-level swap, so rows that now share a higher-level item can
		// merge.
		if (isSummed) param = combineAss(param, p_qryVO);

		for (int i = 0; i < param.length; i++) {
			AssVO[] assVos = (AssVO[]) param[i].getValue(60);
			CAssTool.convertNull(assVos, new int[] { 2, 5, 6 }, "null");
		}

		return param;
	}

	/**
	 * Copies the accumulated values 9-16 into opening rows. Rows flagged m_blnIsInit, or labelled
	 * with the UPP20023030-000000 text, take them from the first accumulation row with an equal
	 * year (35) and currency (40); rows with no match keep their values. A row without AppendVO
	 * user data, or with a null year or currency, throws inside the try, which logs and stops the
	 * loop and leaves later rows unchanged.
	 */
	private void appendInitAccum(DetailBSVO[] vos, DetailBSVO[] initAccumVO) {
		if (initAccumVO == null || initAccumVO.length == 0)
			return;
		if (vos == null || vos.length == 0)
			return;
		try {
			for (int i = 0; i < vos.length; i++) {
				AppendVO append = (AppendVO) vos[i].getUserData();
				if (append.m_blnIsInit
						|| (vos[i].getValue(3) != null && vos[i]
								.getValue(3)
								.equals(
										NCLangRes.getInstance().getStrByID(
				                                		"20023030",
										        "UPP20023030-000000")))) {
					int pos =-1;
					Object currtype =vos[i].getValue(40);
					Object currYear = vos[i].getValue(35);
					for (int k = 0; k < initAccumVO.length; k++) {
						Object currtypeTmp = initAccumVO[k]
								.getValue(40);
						Object currYearTmp = initAccumVO[k]
								.getValue(35);
						if (currYear.equals(currYearTmp) && currtype.equals(currtypeTmp)) {
							pos=k;
							break;
						}
					}
					if(pos!= -1){
						vos[i].setValue(10, initAccumVO[pos].getValue(10));
						vos[i].setValue(11, initAccumVO[pos].getValue(11));
						vos[i].setValue(12, initAccumVO[pos].getValue(12));
						vos[i].setValue(9, initAccumVO[pos].getValue(9));
						vos[i].setValue(14, initAccumVO[pos].getValue(14));
						vos[i].setValue(15, initAccumVO[pos].getValue(15));
						vos[i].setValue(16, initAccumVO[pos].getValue(16));
						vos[i].setValue(13, initAccumVO[pos].getValue(13));
					}
				}
			}
		} catch (Exception e) {
			Logger.debug("设置起初累计出错!");
		}
	}

	/**
	 * Files one row into the tree, one level per sort key from curLevel down to endLevel. At each
	 * level the key is the row's values for sortIndex[0..curLevel], minus year and period, so rows
	 * that agree on every key so far share a child. When the level's key equals the key at
	 * endLevel, the row is appended to that node's source data. Example: keys 40, 85, 80, 35, 0
	 * with curLevel 2 and endLevel 3 give one child per distinct 40+85+80 value, which holds those
	 * rows.
	 */
	private void buildDetailDataMap(DetailBSVO vo, DetailDataMap map,
			int[] sortIndex, int curLevel, int endLevel) throws Exception {
		map.setCurLevSortIndex(sortIndex[curLevel]);
		int[] curSortIndex = new int[curLevel + 1];
		System.arraycopy(sortIndex, 0, curSortIndex, 0, curSortIndex.length);
		String tempKey = getKeyBySortIndex(vo, curSortIndex);
		if (map.getCurLevSortIndex() == sortIndex[endLevel]) {
			DetailBSVO[] oldData = map.getSourceData();
			DetailBSVO[] newData = null;
			if (oldData == null || oldData.length == 0) {
				newData = new DetailBSVO[1];
				newData[0] = vo;
			} else {
				newData = new DetailBSVO[oldData.length + 1];
				System.arraycopy(oldData, 0, newData, 0, oldData.length);
				newData[oldData.length] = vo;
			}
			map.setSourceData(newData);
			return;
		}
		DetailDataMap childMap = null;
		if (map.get(tempKey) == null) {
			childMap = new DetailDataMap();
			childMap.setParent(map);
		} else {
			childMap = (DetailDataMap) map.get(tempKey);
		}
		buildDetailDataMap(vo, childMap, sortIndex, curLevel + 1, endLevel);
		// Putting the child back after the recursion also registers a newly created child.
		map.put(tempKey, childMap);
	}

	/**
	 * 按照制定的模式合并辅助核算.
	 *
	 * @param vos
	 *            DetailBSVO[]
	 * @param m_qryVO
	 *            GlQueryVO
	 * @return DetailBSVO[]
	 */
	public DetailBSVO[] combineAss(DetailBSVO[] vos, GlQueryVO m_qryVO)
			throws Exception {
		/**
		 * 智能工具类使用
		 */
		CIntelVO tt = new CIntelVO();

		// With all currencies, rows are grouped by currency (40) and then AssVO items (60), with
		// the summing limit at 1. Otherwise they are grouped by AssVO items only, with the limit
		// at 0.
		int[] intSortIndex = null;
		int intSumLimit = 1;
		if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)) {
			intSortIndex = (new int[] { 40, 60 });
			intSumLimit = 1;
		} else {
			intSortIndex = (new int[] { 60 });
			intSumLimit = 0;
		}

		CGenTool genTool = new CGenTool();
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intSortIndex);
		genTool.setGetSortTool(this);

		/**
		 * 智能工具汇总工具类
		 */
		CSumTool sumTool = new CSumTool();

		// Fields 17-24 and 9-16 are summed. COutputTool is told to output no detail rows, so only
		// the summed rows come back.
		int[] sumIndex = { 22, 23, 24, 21, 18, 19, 20, 17, 9, 10, 11, 12, 13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);

		/**
		 * 智能工具输出工具类
		 */
		COutputTool outputTool = new COutputTool();

		outputTool.setRequireOutputDetail(false);

		/**
		 * 智能工具DataSource类
		 */

		outputTool.setSummaryCol(-1);
		CDataSource datasource = new CDataSource();

		Vector vecVos = new Vector();
		Object userData = null;
		// Each row's field 60 is overwritten with the query's own AssVO array, so every row
		// carries the same array and the grouping on 60 cannot tell rows apart. User data is
		// removed before sorting, and a clone of the last row's user data is put back on every
		// result row. A row without user data throws at clone.
		for (int i = 0; i < vos.length; i++) {
			userData = ((AppendVO) vos[i].getUserData()).clone();
			vos[i].setUserData(null);
			vos[i].setValue(60, m_qryVO.getAssVos());
			vecVos.addElement(vos[i]);
		}

		// CDataSource.sortVector orders the rows with genTool, which asks this model for the
		// comparator because of setGetSortTool(this).
		datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));
		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		Vector recVector = tt.getResultVector();
		DetailBSVO[] VOs = new DetailBSVO[recVector.size()];
		recVector.copyInto(VOs);
		for (int i = 0; i < VOs.length; i++) {
		    VOs[i].setUserData(userData);
		}
		return VOs;
	}

	/**
	 *
	 * @return DetailBSVO
	 * @param vos
	 *            DetailBSVO[]
	 */
	private DetailBSVO[] combineByOueryInfo(DetailBSVO[] vos, GlQueryVO qryVO)
			throws Exception {
		// Collapses rows to one row per group at the year level. The sort keys and labels from
		// getSortIndex and getSummary lose their last entry, the period, so the year becomes the
		// deepest level. Null or empty input gives null; an empty result leaves the rows as given,
		// but with fresh AppendVOs.
		if (vos == null || vos.length == 0)
			return null;
		// The first row's user data is kept to go onto every surviving row, and the rows get fresh
		// AppendVOs so that no opening or accumulation flag affects the summing.
		Object userData = vos[0].getUserData();
		for (int i = 0; i < vos.length; i++) {
			vos[i].setUserData(new AppendVO());
		}
		Vector vecVO = new Vector();
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();
		String currTypeName = qryVO.getCurrTypeName();
		GLQueryObj[] glQryObjs = qryVO.getFormatVO().getQryObjs();
		int[] intSortIndex = getSortIndex(currTypeName, glQryObjs, 1);
		int[] newSortIndex = new int[intSortIndex.length-1];
		System.arraycopy(intSortIndex, 0, newSortIndex, 0, intSortIndex.length-1);
		
		genTool.setSortIndex(newSortIndex);

		COutputTool outputTool = new COutputTool();

		String[] strInitSummary = getSummary(currTypeName, glQryObjs, 1)[0];
		String[] newInitSummary = new String[strInitSummary.length-1];
		System.arraycopy(strInitSummary, 0, newInitSummary, 0, strInitSummary.length-1);
		
		String[] strSummary = getSummary(currTypeName, glQryObjs, 1)[1];
		String[] newSummary = new String[strSummary.length-1];
		System.arraycopy(strSummary, 0, newSummary, 0, strSummary.length-1);
	
		outputTool.setSimpleSummary(true);
		outputTool.setRequireOutputDetail(false);
		outputTool
				.setInitSummary(newInitSummary);
		outputTool.setSummary(newSummary);
		outputTool.setGenTool(genTool);
		outputTool
				.setSummaryCol(3);

		CDataSource datasource = new CDataSource();
		datasource
				.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();

		int[] sumIndex = { 9, 10, 11, 12, 13, 14, 15, 16, 32, 33, 22, 23,
				24, 21, 18, 19, 20, 17, 34, 31 };
		sumTool.setSumIndex(sumIndex);
		CIntelVO tt = new CIntelVO();
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);

		Vector recVector = tt.getResultVector();
		if (recVector != null && recVector.size() > 0) {
			Vector vTemp = new Vector();
			for (int i = 0; i < recVector.size(); i++) {
				DetailBSVO tempVO = (DetailBSVO) (recVector.elementAt(i));
				// Keeps only rows labelled with the UPP20023030-000253 text, which is the last
				// summary left once the period is dropped, so these are the year-level sums. They
				// are relabelled with the UPP20023030-000000 text so that later steps treat them
				// as opening rows; all other output rows are dropped.
				if (tempVO.getValue(3).equals(
						NCLangRes.getInstance().getStrByID("20023030",
				        "UPP20023030-000253"))) {
					tempVO.setValue(3, NCLangRes
							.getInstance()
							.getStrByID("20023030",
					        "UPP20023030-000000"));
					tempVO.setUserData(userData);
					vTemp.addElement(tempVO);
				}
			}
			vos = new DetailBSVO[vTemp.size()];
			vTemp.copyInto(vos);
		}
		return vos;
	}

	/**
	 * @param oldBSVO
	 * @param p_qryVO
	 * @return
	 * @throws Exception
	 */
	private DetailBSVO[] computeAveragePrice(DetailBSVO[] oldBSVO,
			GlQueryVO p_qryVO) throws Exception {
		// Sets field 67 on every row to a quotient with field 31 as the divisor. The dividend is
		// field 34 for the local currency choice, 33 for the auxiliary choice and 32 otherwise;
		// div reads null as 0. Returns null for empty input and the same array otherwise.
		if (oldBSVO == null || oldBSVO.length == 0)
			return null;
		p_qryVO.getCurrTypeName();
		for (int i = 0; i < oldBSVO.length; i++) {
			if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE)){
				oldBSVO[i].setValue(67, div(
						oldBSVO[i].getValue(34),
						oldBSVO[i].getValue(31)));
			}else if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE))
			{
				oldBSVO[i].setValue(67, div(
						oldBSVO[i].getValue(33),
						oldBSVO[i].getValue(31)));
			}
			else {
				oldBSVO[i].setValue(67, div(
						oldBSVO[i].getValue(32),
						oldBSVO[i].getValue(31)));
			}
		}

		return oldBSVO;
	}

	/**
	 * Running balances of one leaf's rows (fields 17-24 from the opening and the occurrences
	 * 9-16), with the period and year totals and the upper levels' subtotals the tree trims.
	 */
	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {
		if (vos == null || vos.length == 0)
			return vos;
		Vector vecVO = new Vector();
		for (int i = 0; i < vos.length; i++)
			vecVO.addElement(vos[i]);
		GLQueryObj[] qryObjs = p_qryVO.getFormatVO().getQryObjs();
		String currType = p_qryVO.getCurrTypeName();

		CGenTool genTool = new CGenTool();
		// getSortIndex gives the levels; getLimitSumGen and getUpSumGen give the limit and upper
		// summing bounds for CGenTool. Example: all currencies with one non-031 query object gives
		// keys 40, 85, 80, 35, 0, a limit of 2 and an upper value of 4.
		int[] intSortIndex = getSortIndex(currType, qryObjs, 1);
		genTool.setSortIndex(intSortIndex);
		genTool.setLimitSumGen(getLimitSumGen(currType, qryObjs, 1));
		genTool.setUpSumGen(getUpSumGen(currType, qryObjs, 1));

		CBalanceTool balanceTool = new CBalanceTool();
		// Running balances are kept for fields 17-24; each field is paired, in order, with one
		// bracketed expression in CBalanceTool's syntax.
		balanceTool.setBalanceIndex(new int[] { 22, 23, 24, 21, 18, 19, 20, 17 });
		balanceTool.setRelateIndex(new String[] { "[1022]+[14]", "[1023]+[15]",
				"[1024]+[16]", "[1021]+[13]", "[1018]+[10]", "[1019]+[11]",
				"[1020]+[12]", "[1017]+[9]" });

		// the periods of the query, for the period gaps the output fills
		COutPutTool outputTool = new COutPutTool();
		String startPeriod = p_qryVO.getPeriod();
		String endPeriod = p_qryVO.getEndPeriod();
		// For a date-based query, the start and end periods are the months of the periods that
		// hold the two dates, looked up for the first org book.
		if (!p_qryVO.isQueryByPeriod()) {
			startPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], p_qryVO.getDate()).getMonth();
			endPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], p_qryVO.getEndDate()).getMonth();
		}
		Vector period = new Vector();
		period.addElement(startPeriod);
		// Lists every period from start to end inclusive, stepping with getNextPeriod; if a step
		// yields null, the loop stops after adding it. The first COutPutTool is used only for
		// stepping and is then replaced by a fresh one.
		while (startPeriod != null && !startPeriod.equals(endPeriod)) {
			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);
		}
		outputTool = new COutPutTool();
		String[] p = new String[period.size()];
		period.copyInto(p);
		outputTool.setPeriod(p);

		// getSummary gives one init label and one label per sort level; the labels become field 3
		// of the subtotal rows, which adjustResult later recognises by their text.
		String[][] sum = getSummary(currType, qryObjs, 1);
		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(sum[0]);
		outputTool.setSummary(sum[1]);
		outputTool.setGenTool(genTool);
		outputTool.setSummaryCol(3);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16 };
		CSumTool sumTool = new CSumTool();
		sumTool.setSumIndex(sumIndex);
		CSumTool totalSumTool = new CSumTool();
		totalSumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO();
		tt.setGenTool(genTool);
		tt.setBalanceTool(balanceTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);
		// computeMap drops a leaf's rows of the levels above the year, so a leaf under subtotal
		// levels has no total of its own (computeMapTotall makes the page's); a page of one leaf
		// closes with it
		if (intSortIndex.length - 2 == genTool.getLimitSumGen())
			tt.setTotalSumTool(totalSumTool);
		Vector recVector = tt.getResultVector();
		// An empty result returns the input rows unchanged.
		if (recVector == null || recVector.size() <= 0)
			return vos;
		vos = new DetailBSVO[recVector.size()];
		recVector.copyInto(vos);
		return vos;
	}

	/**
	 * Gathers the accumulation rows (AppendVO m_blnIsInitSum) into one row per currency (40). The
	 * first such row of a currency is cloned, and fields 9-16 of later rows are added into the
	 * clone. Example: two currency A rows with field 10 of 5 and 3 give one row with 8. Only
	 * clones are changed. Returns null for empty input and an empty array when no row is flagged;
	 * a failure logs and returns what was gathered so far.
	 */
	private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0)
			return null;

		Vector v = new Vector();
		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initAccumVO = null;
				AppendVO append = (AppendVO) vos[i].getUserData();
				if (append != null && append.m_blnIsInitSum) {
					Object currtype = vos[i].getValue(40);
					boolean isMatched = false;
					if (v.size() != 0) {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = ((DetailBSVO) v.elementAt(j))
									.getValue(40);
							if (currtypeTmp.equals(currtype)) {
								initAccumVO = (DetailBSVO) v.elementAt(j);
								isMatched = true;
								break;
							}
						}
						if (initAccumVO == null) {
							initAccumVO = (DetailBSVO) vos[i].clone();
							v.addElement(initAccumVO);
							isMatched = false;
						}
					} else {
						initAccumVO = (DetailBSVO) vos[i].clone();
						v.addElement(initAccumVO);
						isMatched = false;
					}
					
					if (isMatched) {
						initAccumVO.setValue(10, add(initAccumVO.getValue(10), vos[i].getValue(10)));
						initAccumVO.setValue(11, add(initAccumVO.getValue(11), vos[i].getValue(11)));
						initAccumVO.setValue(12, add(initAccumVO.getValue(12), vos[i].getValue(12)));
						initAccumVO.setValue(9, add(initAccumVO.getValue(9), vos[i].getValue(9)));
						initAccumVO.setValue(14, add(initAccumVO.getValue(14), vos[i].getValue(14)));
						initAccumVO.setValue(15, add(initAccumVO.getValue(15), vos[i].getValue(15)));
						initAccumVO.setValue(16, add(initAccumVO.getValue(16), vos[i].getValue(16)));
						initAccumVO.setValue(13, add(initAccumVO.getValue(13), vos[i].getValue(13)));
						
					}
				}
			}
		} catch (Exception e) {
			Logger.debug("计算期初累计出错!");
		}

		DetailBSVO[] resvos = new DetailBSVO[v.size()];
		v.copyInto(resvos);

		return resvos;
	}

	/**
	 * Works the tree bottom-up. A node with children first recurses into each child, and each
	 * child appends one row to this node's source data; a leaf holds the rows filed by
	 * buildDetailDataMap. Each node then stores its display rows with setOutPutData and, unless it
	 * is the root, appends one carry-up row to its parent's source data.
	 */
	private void computeMap(DetailDataMap map, GlQueryVO p_qryVO,
			int[] sortIndex, int limitSumGen, int upSumGen, int endLevel)
			throws Exception {
		Object[] keys = map.keySet().toArray();
		if (keys != null && keys.length != 0) {
			// 先计算下级，下级的汇总行会追加到本级的源数据中
			for (int i = 0; i < keys.length; i++) {
				computeMap((DetailDataMap) map.get(keys[i]), p_qryVO,
						sortIndex, limitSumGen, upSumGen, endLevel);
			}
			// An inner node's rows are the ones its children passed up. Opening rows, labelled
			// with the UPP20023030-000000 text, are separated from the rest.
			DetailBSVO[] vos = map.getSourceData();
			AssVO[] curAssVOs = (AssVO[]) vos[0]
					.getValue(60);

			Vector vTemp01 = new Vector();
			Vector vTempInit = new Vector();
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getValue(3) != null
						&& vos[i].getValue(3).equals(
								NCLangRes.getInstance().getStrByID("20023030",
						                "UPP20023030-000000"))) {
					vTempInit.add(vos[i].clone());
				} else
					vTemp01.addElement(vos[i]);
			}

			DetailBSVO[] tempInitvos;
			// Several opening rows are merged by computeTotal into its last, total row, which is
			// flagged m_blnIsInit and put first; a single opening row is put first as it is. The
			// opening rows are clones, so the children's rows stay unchanged.
			if (vTempInit.size() > 1) {
				tempInitvos = (DetailBSVO[]) Convertor
						.convertVectorToArray(vTempInit);
				DetailBSVO[] init = computeTotal(tempInitvos, p_qryVO);
				AppendVO app = new AppendVO();
				app.m_blnIsInit = true;
				init[init.length - 1].setUserData(app);
				vTemp01.insertElementAt(init[init.length - 1], 0);
			} else if (vTempInit.size() == 1) {
				vTemp01.insertElementAt(vTempInit.elementAt(0), 0);
			}

			vos = (DetailBSVO[]) Convertor
					.convertVectorToArray(vTemp01);
			// Sorts by corp name, currency, account code, then fields 80-83, 1, 25 and 2. The
			// accumulation rows are gathered before computeTotal, which overwrites each row's year
			// and user data.
			sort(vos, new int[] { 43, 40, 63, 80, 81, 82, 83, 1, 25, 2 });
			DetailBSVO[] initAccumVO = computeInitAccum(vos, p_qryVO);
			vos = computeTotal(vos, p_qryVO);
			appendInitAccum(vos, initAccumVO);

			// A final total that is not an opening row is labelled with the UPP20023030-000122
			// text.
			if (vos[vos.length - 1].getValue(3) == null
					|| !vos[vos.length - 1].getValue(3).equals(
							NCLangRes.getInstance().getStrByID("20023030",
				                                "UPP20023030-000000")))
				vos[vos.length - 1].setValue(3, NCLangRes
						.getInstance().
				        getStrByID("20023030", "UPP20023030-000122"));
			vos = adjustResult(vos, p_qryVO);
			vos = computeAveragePrice(vos, p_qryVO);

			// An inner node shows only its last row, its total. The label depends on the parent's
			// level: 63 gives UPP20023030-000121, and 80 to 83 give UPP20023030-000271 to 000274
			// and also restore the AssVO items of the node's first source row. The root stores no
			// output here; computeMapTotall makes its total.
			if (map.getParent() != null) {
				DetailBSVO[] out = new DetailBSVO[] { vos[vos.length - 1] };
				if (map.getParent().getCurLevSortIndex() == 63) {
					out[out.length - 1]
							.setValue(
									3,
									NCLangRes.getInstance().getStrByID(
											"20023030",
							                "UPP20023030-000121"));
				} else if (map.getParent().getCurLevSortIndex() == 80) {
					out[out.length - 1]
							.setValue(
									3,
									NCLangRes.getInstance().getStrByID(
											"20023030",
							                "UPP20023030-000271"));
					out[out.length - 1].setValue(60, curAssVOs);
				} else if (map.getParent().getCurLevSortIndex() == 81) {
					out[out.length - 1]
							.setValue(
									3,
									NCLangRes.getInstance().getStrByID(
											"20023030",
							                "UPP20023030-000272"));
					out[out.length - 1].setValue(60, curAssVOs);
				} else if (map.getParent().getCurLevSortIndex() == 82) {
					out[out.length - 1]
							.setValue(
									3,
									NCLangRes.getInstance().getStrByID(
											"20023030",
							                "UPP20023030-000273"));
					out[out.length - 1].setValue(60, curAssVOs);
				} else if (map.getParent().getCurLevSortIndex() == 83) {
					out[out.length - 1]
							.setValue(
									3,
									NCLangRes.getInstance().getStrByID(
											"20023030",
							                "UPP20023030-000274"));
					out[out.length - 1].setValue(60, curAssVOs);
				}
				adjustResult(out, p_qryVO);
				map.setOutPutData(out);
				// The carry-up row is a clone, so edits to it leave the shown row alone. A
				// non-opening total loses its label and user data, so the parent treats it as a
				// plain row; an opening total keeps its label and is flagged m_blnIsInit.
				DetailBSVO upData = (DetailBSVO) out[out.length - 1].clone();
				if (!upData.getValue(3).equals(NCLangRes.
						getInstance().
						getStrByID("20023030",
						           "UPP20023030-000000"))) {
					upData.setValue(3, null);
					upData.setUserData(null);
					upData.setValue(60, curAssVOs);
				} else {
					AppendVO append = new AppendVO();
					append.m_blnIsInit = true;
					upData.setUserData(append);
				}

				// The parent's source data grows by one row per child; a null array is started
				// with this row.
				DetailBSVO[] pSourceDataOld = map.getParent().getSourceData();
				if (pSourceDataOld == null) {
					map.getParent().setSourceData(new DetailBSVO[] { upData });
				} else {
					DetailBSVO[] pSourceDataNew = new DetailBSVO[pSourceDataOld.length + 1];
					System.arraycopy(pSourceDataOld, 0, pSourceDataNew, 0,
							pSourceDataOld.length);
					pSourceDataNew[pSourceDataOld.length] = upData;
					map.getParent().setSourceData(pSourceDataNew);
				}
			}
		} else {
			// In a leaf, the AssVO items are read from the last source row before sorting.
			DetailBSVO[] vos = map.getSourceData();
			AssVO[] curAssVOs = (AssVO[]) vos[vos.length - 1]
					.getValue(60);

			sort(vos, new int[] { 43, 40, 63, 80, 81, 82, 83, 1, 25, 2 });
			// isAllInit stays true only when every row is an opening or accumulation row: either
			// labelled with the UPP20023030-000000 text, or unlabelled with an AppendVO flagged
			// m_blnIsInit or m_blnIsInitSum.
			boolean isAllInit = true;
			for (int ii = 0; ii < vos.length; ii++) {
				if (vos[ii].getValue(3) == null) {
					AppendVO apptmp = (AppendVO) vos[ii].getUserData();
					if (apptmp == null
							|| (!apptmp.m_blnIsInit && !apptmp.m_blnIsInitSum)) {
						isAllInit = false;
						break;
					}
				} else if (!vos[ii].getValue(3)
						.equals(
								NCLangRes.getInstance().getStrByID("20023030",
						                "UPP20023030-000000"))) {
					isAllInit = false;
					break;
				}
			}

			DetailBSVO[] initAccumVO = computeInitAccum(vos, p_qryVO);
			vos = computeEndBalance(vos, p_qryVO);
			appendInitAccum(vos, initAccumVO);
			vos = adjustResult(vos, p_qryVO);
			vos = computeAveragePrice(vos, p_qryVO);

			// adjust counts the levels from the year down to just above limitSumGen, which is
			// sortIndex.length - 2 - limitSumGen when the limit is below the year. Example: five
			// keys and a limit of 2 give 1, the one upper-level subtotal row cut below.
			int adjust = 0;
			for (int i = sortIndex.length - 2; i >= 0; i--) {
				if (i == limitSumGen)
					break;
				adjust++;
			}

			DetailBSVO[] out = null;
			
			// If the last row is labelled with the UPP20023030-000000 text, the leaf held only
			// opening data and keeps every row; otherwise the last adjust rows are cut.
			if (vos[vos.length - 1].getValue(3).equals(
			          NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"))) {
			    out = vos;
			} else {
			    out = new DetailBSVO[vos.length - adjust];
			    System.arraycopy(vos, 0, out, 0, out.length);
			}
			
			map.setOutPutData(out);

			// Takes two clones of the last kept row: upData goes to the parent's source data, and
			// acc becomes this leaf's own subtotal line.
			DetailBSVO upData = (DetailBSVO) out[out.length - 1].clone();
			DetailBSVO acc = (DetailBSVO) out[out.length - 1].clone();

			// adjustResult edits the stored output rows in place; its returned array is only
			// assigned to the local out.
			out = adjustResult(out, p_qryVO);
			if (!upData.getValue(3).equals(
			          NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"))) {
				upData.setValue(3, null);
				upData.setUserData(null);
				// Setting every sort field to "xxxx" makes all carried-up rows equal on those keys
				// in the parent, and computeTotal later clears "xxxx" from its total row.
				for(int k =0;k<sortIndex.length;k++)
					upData.setValue(sortIndex[k],"xxxx");
				upData.setValue(60, curAssVOs);
			} else {
				AppendVO append = new AppendVO();
				append.m_blnIsInit = true;
				upData.setUserData(append);
				// When the leaf held only opening data, the first accumulation row's fields 9-16
				// go onto the carried-up row, and year and period become "xxxx".
				if (isAllInit && initAccumVO != null && initAccumVO.length > 0) {
					upData.setValue(14, initAccumVO[0].getValue(14));
					upData.setValue(15, initAccumVO[0].getValue(15));
					upData.setValue(16, initAccumVO[0].getValue(16));
					upData.setValue(13, initAccumVO[0].getValue(13));
					upData.setValue(10, initAccumVO[0].getValue(10));
					upData.setValue(11, initAccumVO[0].getValue(11));
					upData.setValue(12, initAccumVO[0].getValue(12));
					upData.setValue(9, initAccumVO[0].getValue(9));
				}
				upData.setValue(35, "xxxx");
			    upData.setValue(0, "xxxx");
			}

			if (map.getParent() != null) {
			    DetailBSVO[] tempvos1 = map.getOutPutData();
				DetailBSVO[] tempvos2 = new DetailBSVO[tempvos1.length + 1];
			    // A non-opening leaf also shows acc as an extra last row, labelled by the parent's
			    // level in the same way as for inner nodes.
			    if (!acc
						.getValue(3)
						.equals(
								NCLangRes.getInstance().getStrByID("20023030",
						                "UPP20023030-000000"))) {
					if (map.getParent().getCurLevSortIndex() == 63) {
						acc.setValue(
										3,
										NCLangRes.getInstance().getStrByID(
												"20023030",
										                "UPP20023030-000121"));
					} else if (map.getParent().getCurLevSortIndex() == 80) {
						acc.setValue(
										3,
										NCLangRes.getInstance().getStrByID(
												"20023030",
										                "UPP20023030-000271"));
						acc.setValue(60, curAssVOs);
					} else if (map.getParent().getCurLevSortIndex() == 81) {
						acc.setValue(
										3,
										NCLangRes.getInstance().getStrByID(
												"20023030",
										                "UPP20023030-000272"));
						acc.setValue(60, curAssVOs);
					} else if (map.getParent().getCurLevSortIndex() == 82) {
						acc.setValue(
										3,
										NCLangRes.getInstance().getStrByID(
												"20023030",
										                "UPP20023030-000273"));
						acc.setValue(60, curAssVOs);
					} else if (map.getParent().getCurLevSortIndex() == 83) {
						acc.setValue(
										3,
										NCLangRes.getInstance().getStrByID(
												"20023030",
										                "UPP20023030-000274"));
						acc.setValue(60, curAssVOs);
					}

					adjustResult(new DetailBSVO[] { acc }, p_qryVO);

					System.arraycopy(tempvos1, 0, tempvos2, 0, tempvos1.length);
					tempvos2[tempvos1.length] = acc;
					map.setOutPutData(tempvos2);
			    }

				DetailBSVO[] pSourceDataOld = map.getParent().getSourceData();
				if (pSourceDataOld == null) {
					map.getParent().setSourceData(new DetailBSVO[] { upData });
				} else {
					DetailBSVO[] pSourceDataNew = new DetailBSVO[pSourceDataOld.length + 1];
					System.arraycopy(pSourceDataOld, 0, pSourceDataNew, 0,
							pSourceDataOld.length);
					pSourceDataNew[pSourceDataOld.length] = upData;
					map.getParent().setSourceData(pSourceDataNew);
				}
			}
		}
	}

	/**
	 * Builds a group's closing total. The last output row of each child of the root is cloned, its
	 * sort fields from limitSumGen onward are set to "xxxx", and the clones are totalled by
	 * computeTotal. Only the total row is returned, labelled with the UPP20023030-000115 text,
	 * with field 60 and account code and name cleared. A root without children gives an empty
	 * array, and a child with null or empty output throws.
	 */
	private DetailBSVO[] computeMapTotall(DetailDataMap map, GlQueryVO p_qryVO,
			int[] sortIndex, int limitSumGen, int upSumGen) throws Exception {
		DetailBSVO[] result = new DetailBSVO[0];
		
		
	   Object[] keys = map.keySet().toArray();
	   if (keys.length>0){
	
		
		Vector vTemp = new Vector();
		for (int i = 0; i < keys.length; i++) {
			DetailBSVO[] tempvos = ((DetailDataMap)map.get(keys[i])).getOutPutData();
			DetailBSVO vo = (DetailBSVO)tempvos[tempvos.length - 1].clone();
			for (int j = sortIndex.length - 1; j >= limitSumGen; j--)
			    vo.setValue(sortIndex[j], "xxxx");
			vTemp.add(vo);
		}
	   
		
	
		DetailBSVO[] detailvos = new DetailBSVO[vTemp.size()];
		vTemp.copyInto(detailvos);
		sort(detailvos, new int[] { 43, 40, 63, 80, 81, 82, 83, 1, 25, 2 });
		DetailBSVO[] initAccumVO = computeInitAccum(detailvos, p_qryVO);
		detailvos = computeTotal(detailvos, p_qryVO);
		appendInitAccum(detailvos, initAccumVO);
		detailvos = computeAveragePrice(detailvos, p_qryVO);

		detailvos[detailvos.length - 1].setValue(60, null);
		detailvos[detailvos.length - 1].setValue(63,
				null);
		detailvos[detailvos.length - 1].setValue(64,
				null);
		detailvos[detailvos.length - 1].setValue(3, NCLangRes
				.getInstance().
		        getStrByID("20023030",
				"UPP20023030-000115"));
		DetailBSVO[] acc = { detailvos[detailvos.length - 1] };
		result = acc;
		
	   }
	   return result;
	}

	/**
	 * One total row (UPP20023030-000280) summing the occurrences and balances of all rows; the
	 * rows themselves come back ahead of it. The rows' year and user data are overwritten.
	 * @param vos
	 *            DetailBSVO[]
	 * @param p_qryVO
	 *            GlQueryVO
	 * @return DetailBSVO[]
	 */
	private DetailBSVO[] computeTotal(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		if (vos == null || vos.length == 0)
			return vos;
		// Setting field 35 to "xxxx" on every row puts all rows into one group for the single sort
		// key 35, so CIntelVO adds one summary row after them.
		CGenTool genTool = new CGenTool();
		genTool.setSortIndex(new int[] { 35 });
		genTool.setLimitSumGen(0);
		genTool.setUpSumGen(0);
		Vector vecVO = new Vector();
		for (int i = 0; i < vos.length; i++) {
			vos[i].setValue(35, "xxxx");
			vos[i].setUserData(new AppendVO());
			vecVO.addElement(vos[i]);
		}
		COutPutTool outputTool = new COutPutTool();
		outputTool.setSimpleSummary(true);
		outputTool.setSummary(new String[] { NCLangRes.getInstance().getStrByID(
				"20023030", "UPP20023030-000280") });
		outputTool.setGenTool(genTool);
		outputTool.setSummaryCol(3);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
		CSumTool sumTool = new CSumTool();
		sumTool.setSumIndex(new int[] { 9, 10, 11, 12, 13, 14, 15, 16, 21, 22, 23,
				24, 17, 18, 19, 20 });
		CIntelVO tt = new CIntelVO();
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);
		Vector recVector = tt.getResultVector();
		if (recVector == null || recVector.size() <= 0)
			return vos;
		vos = new DetailBSVO[recVector.size()];
		recVector.copyInto(vos);
		// the total row is a copy of the first row, and a row a level passed up holds xxxx in the
		// page's sort fields (computeMap): the total keeps none of them
		for (int key : getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1))
			if ("xxxx".equals(vos[vos.length - 1].getValue(key)))
				vos[vos.length - 1].setValue(key, null);
		return vos;
	}

	/**
	 * 查询明细账，并按查询条件分组汇总
	 *
	 * @return DetailBSVO[]
	 * @param p_qryVO
	 *            GlQueryVO
	 */
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
		// The steps run in this order: fetch, which also refreshes topLevelAssInfo; fill the
		// currency; pad voucher numbers to four characters; then build and walk one tree per
		// group.
		DetailBSVO[] allDetailVO = dealQueryData(p_qryVO);
		allDetailVO = adjustCurrType(allDetailVO, p_qryVO);
		formatVoucherNO(allDetailVO, 4);
		DetailBSVO[] returnDetailVO = new DetailBSVO[0];
		int[] sortIndex = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO
				.getFormatVO().getQryObjs(), 1);
		int limit = getLimitSumGen(p_qryVO.getCurrTypeName(), p_qryVO
				.getFormatVO().getQryObjs(), 1);
		int upSumGen = getUpSumGen(p_qryVO.getCurrTypeName(), p_qryVO
				.getFormatVO().getQryObjs(), 1);
		
		Vector vTemp=null;
		// With a limit of 0, all rows form one group. Otherwise the first limit keys that
		// getSortIndex puts in front split the rows, and the groups come in the HashMap order of
		// groupBySortIndex.
		if (limit==0){
			vTemp = new Vector();
			vTemp.add(allDetailVO);
		}
		else{
			int[] tempSortIndex = new int[limit];
			System.arraycopy(sortIndex, 0, tempSortIndex, 0, tempSortIndex.length);
			vTemp = groupBySortIndex(allDetailVO,tempSortIndex);
		}

		for(int i=0;i<vTemp.size();i++){
			DetailBSVO[] tempDetailVO = (DetailBSVO[])vTemp.elementAt(i);
			DetailBSVO[] tempVOs = new DetailBSVO[0];
			if (tempDetailVO != null && tempDetailVO.length != 0) {
				// endLevel is the position of the year, second to last. Each tree starts at level
				// limit, so it has one level per subtotal key.
				int endLevel = sortIndex.length - 2;
				DetailDataMap map = new DetailDataMap();
				for (int j = 0; j < tempDetailVO.length; j++) {
					buildDetailDataMap(tempDetailVO[j], map, sortIndex, limit, endLevel);
				}
				// Each group contributes its tree's output in sorted key order, followed by its
				// closing total; groups are appended in the order of vTemp.
				computeMap(map, p_qryVO, sortIndex, limit, upSumGen, endLevel);
				tempVOs = getResult(map);						
				DetailBSVO[] accTemp = computeMapTotall(map,p_qryVO,sortIndex,limit,upSumGen);
				DetailBSVO[] last =new DetailBSVO[tempVOs.length +accTemp.length];
				System.arraycopy(tempVOs,0,last,0,tempVOs.length);
				System.arraycopy(accTemp,0,last,tempVOs.length, accTemp.length);
				tempVOs=last;
			}
			DetailBSVO[] tmpForMerge = new DetailBSVO[returnDetailVO.length + tempVOs.length];
			System.arraycopy(returnDetailVO,0,tmpForMerge,0,returnDetailVO.length);
			System.arraycopy(tempVOs,0,tmpForMerge,returnDetailVO.length,tempVOs.length);
			returnDetailVO = tmpForMerge;
		}
		return returnDetailVO;
	}

	public DetailBSVO[] dealQueryData(GlQueryVO p_qryVO) throws Exception {
		GLQueryObj[] qryObjs = p_qryVO.getFormatVO().getQryObjs();
		// Each query object with a link object adds its AssVO items, with codes built by
		// AssCodeConstructor, to topLevelAssInfo. The map is cleared first so that no keys from an
		// earlier query remain.
		topLevelAssInfo.clear();
		for (int i = 0; i < qryObjs.length; i++) {
			if (qryObjs[i].getLinkObj() != null) {
				AssVO[] ass = (AssVO[]) qryObjs[i].getLinkObj();
				DetailBSVO[] vo = new DetailBSVO[1];
				vo[0] = new DetailBSVO();
				vo[0].setValue(60, ass);
				AssCodeConstructor constructor = new AssCodeConstructor();
				constructor.constructAssCode(p_qryVO.getPk_corp()[0], vo,
						60);
				ass = (AssVO[]) vo[0].getValue(60);
				for (int k = 0; k < ass.length; k++)
					topLevelAssInfo.put(ass[k].getPk_Checktype()
							+ ass[k].getInnerCode(), ass[k]);

			}
		}

		GlQueryVO[] qryVOs = dealQueryVO(p_qryVO);
		Vector vecDetail = new Vector();
		DetailBSVO[] allDetailVO = null;

		boolean accFlag = false;
		int[] curSortIndexs = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO
				.getFormatVO().getQryObjs(), 1);
		int curLimitSum = getLimitSumGen(p_qryVO.getCurrTypeName(), p_qryVO
				.getFormatVO().getQryObjs(), 1);
		// accFlag is true when a subtotal level comes before the year, and then appendAssInfo does
		// not sum the accumulation rows. Example: keys 40, 85, 80, 35, 0 with a limit of 2 put 80
		// at the limit, so accFlag is true.
		if (curSortIndexs[curLimitSum] != 35) {
			accFlag = true;
		}
		for (int i = 0; i < qryVOs.length; i++) {
			p_qryVO.getCurrTypeName();
			// 添加期初累计 Begin
			DetailBSVO[] accYearDetailbsVOs = null;
			DetailBSVO[] accDetailbsVOs = null;
			DetailBSVO[] origDetailbsVOs = null;
			// Accumulation rows are fetched once, for the first sub-query only. Year-to-date rows
			// are collapsed by combineByOueryInfo, and all accumulation rows are flagged
			// m_blnIsInitSum.
			if (i == 0) {
				if (accFlag) {
					accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(p_qryVO),p_qryVO, false);
				} else {
						accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(p_qryVO),p_qryVO, true);
				}
				accYearDetailbsVOs = combineByOueryInfo(accYearDetailbsVOs,p_qryVO);
				for (int j = 0; accYearDetailbsVOs != null
						&& j < accYearDetailbsVOs.length; j++) {
					AppendVO append = new AppendVO();
					append.m_blnIsInitSum = true;
					accYearDetailbsVOs[j].setUserData(append);
				}

				if (accFlag) {
					accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(p_qryVO),p_qryVO, false);
				} else {
						accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(p_qryVO),p_qryVO, true);
				}
				for (int j = 0; accDetailbsVOs != null
						&& j < accDetailbsVOs.length; j++) {
					AppendVO append = new AppendVO();
					append.m_blnIsInitSum = true;
					accDetailbsVOs[j].setUserData(append);
				} // 添加累计 End
			}

			// Opening balances are fetched for every sub-query, collapsed to year level and
			// flagged m_blnIsInit. Rows are added in this order: year accumulation, period
			// accumulation, opening.
			origDetailbsVOs = appendAssInfo(queryInit(qryVOs[i]),p_qryVO, false);
			origDetailbsVOs = combineByOueryInfo(origDetailbsVOs, p_qryVO);

			for (int j = 0; origDetailbsVOs != null && j < origDetailbsVOs.length; j++) {
				AppendVO append = new AppendVO();
				append.m_blnIsInit = true;
				origDetailbsVOs[j].setUserData(append);
			}

			for (int j = 0; accYearDetailbsVOs != null && j < accYearDetailbsVOs.length; j++) {
				vecDetail.addElement(accYearDetailbsVOs[j]);
			}
			for (int j = 0; accDetailbsVOs != null && j < accDetailbsVOs.length; j++) {
				vecDetail.addElement(accDetailbsVOs[j]);
			}
			for (int j = 0; origDetailbsVOs != null && j < origDetailbsVOs.length; j++) {
				vecDetail.addElement(origDetailbsVOs[j]);
			}
		}
		// Occurrences of all sub-queries are fetched in one call and added after every other kind.
		DetailBSVO[] detailbsVOs = appendAssInfo(queryOccur(qryVOs), p_qryVO, false);

		for (int j = 0; detailbsVOs != null && j < detailbsVOs.length; j++) {
			vecDetail.addElement(detailbsVOs[j]);
		}

		allDetailVO = new DetailBSVO[vecDetail.size()];
		vecDetail.copyInto(allDetailVO);

		// Inner codes are built again over the combined rows before they go to dealQuery.
		CAssTool.buildAssInnerCode(allDetailVO, p_qryVO.getPk_corp()[0],
				60);

		return allDetailVO;
	}

	/**
	 * @return GlQueryVO[]
	 * @param p_qryVO
	 *            GlQueryVO
	 */
	public GlQueryVO[] dealQueryVO(GlQueryVO p_qryVO) throws Exception {
		String pk_corp = p_qryVO.getPk_corp()[0];

		/**
		 * 查询起点早于启用期间（日期）时，改用启用期间（日期）
		 */		
		GlQueryVO ivjqryVO = (GlQueryVO)p_qryVO.clone();

		
		if (p_qryVO.isQueryByPeriod()) {	
			String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(pk_corp,"2002");
			
			// Years and periods are compared as strings, so this relies on codes of equal length.
			// Example: start year "2004", period "03" and a query over "2004" periods "01" to "05"
			// give "03" to "05"; with a query end of "02", both become "03".
			if(startPeriod[0].compareTo(p_qryVO.getYear())>0){
				ivjqryVO.setYear(startPeriod[0]);
				ivjqryVO.setPeriod(startPeriod[1]);
				ivjqryVO.setEndPeriod(startPeriod[1]);
			}else if(startPeriod[0].compareTo(p_qryVO.getYear())==0){
				if(startPeriod[1].compareTo(p_qryVO.getPeriod())>0){
					ivjqryVO.setPeriod(startPeriod[1]);
				}else{
					ivjqryVO.setPeriod(p_qryVO.getPeriod());
				}
				if(startPeriod[1].compareTo(p_qryVO.getEndPeriod())>0){
					ivjqryVO.setEndPeriod(startPeriod[1]);
				}else{
					ivjqryVO.setEndPeriod(p_qryVO.getEndPeriod());
				}
			}

			// The clone's user data keeps the query's own year and period as a two-element array;
			// for dates it keeps the query's own start date.
			String[] startYP = new String[2];
			startYP[0] = p_qryVO.getYear();
			startYP[1] = p_qryVO.getPeriod();
			ivjqryVO.setUserData(startYP);
		} else {
			UFDate startDate = GLParaDataCache.getInstance().getStartDate(pk_corp,"GL");

			UFDate date = p_qryVO.getDate();

			if(date.before(startDate)){ //如果开始日期小于启用日期
				ivjqryVO.setDate(startDate); //设置开始日期为启用日期
			}else{
				ivjqryVO.setDate(date);
		    }
			ivjqryVO.setEndDate(p_qryVO.getEndDate());
			ivjqryVO.setUserData(date);
		}
		// This changes the caller's query object; the clone then takes the same currency.
		if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.AUX_CURRTYPE))
			p_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE);
		if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.LOC_CURRTYPE))
			p_qryVO.setPk_currtype(CurrTypeConst.LOC_CURRTYPE);
		ivjqryVO.setPk_currtype(p_qryVO.getPk_currtype());
		GlQueryVOTool qryVOTool = new GlQueryVOTool();
		// classifyQueryVO splits the clone into the sub-queries that dealQueryData loops over.
		return qryVOTool.classifyQueryVO(ivjqryVO);

	}

	/**
	 * Parses both values into UFDouble, treating null as 0, and divides the first by the second.
	 */
	private UFDouble div(Object value1, Object value2) {
		return (value1 == null ? new UFDouble(0) : new UFDouble(value1
				.toString())).div(value2 == null ? new UFDouble(0)
				: new UFDouble(value2.toString()));
	}

	/**
	 * Left-pads field 2 with zeros to bitLen characters. With bitLen 4, "12" becomes "0012" and
	 * "12345" stays as it is; blank or null numbers are left alone. A count of zero caches an
	 * empty string, which fails the cache test and is rebuilt each time at no cost.
	 */
	private void formatVoucherNO(DetailBSVO[] data, int bitLen) throws Exception {
		if (data == null || data.length == 0)
			return;
		for (int i = 0; i < data.length; i++) {
			Object voucherNO = data[i]
					.getValue(2);
			String strNO = "";
			if (voucherNO != null && !voucherNO.toString().trim().equals("")) {
				String no = voucherNO.toString().trim();
				int zeroNum = bitLen - no.length() > 0 ? bitLen - no.length()
						: 0;
				Object value = numberMap.get(new Integer(zeroNum));
				if (value != null && !value.equals("")) {
					strNO = value.toString();
				} else {
					for (int k = 0; k < zeroNum; k++)
						strNO += "0";
					numberMap.put(new Integer(zeroNum), strNO);
				}
				strNO += no;
				data[i].setValue(2, strNO);

			}
		}

	}

	/**
	 * Joins the row's values for the given keys, skipping year 35 and period 0, and string
	 * concatenation turns null into "null". Example: values "A" and null give "Anull". There are
	 * no separators, so different splits of the same characters give the same key.
	 */
	private String getKeyBySortIndex(DetailBSVO vo, int[] sortIndex) throws Exception {
		String key = "";
		for (int i = 0; i < sortIndex.length; i++) {
			if (sortIndex[i] == 35
					|| sortIndex[i] == 0)
				continue;
			key += vo.getValue(sortIndex[i]);
		}
		return key;
	}


	/**
	 *
	 * @return int
	 * @param strCurrTypeName
	 *            String
	 * @param glQryObjs
	 *            GLQueryObj[]
	 */
	private int getLimitSumGen(String strCurrTypeName, GLQueryObj[] glQryObjs,
			int sortStyle) {
		// Counts the grouping keys that getSortIndex puts in front: one for all currencies, plus
		// one per query object whose getAccEle is true and whose type is not the
		// UPP20023030-000031 text. Example: all currencies and two such objects give 3.
		int intSumgenLimit = 0;

		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			intSumgenLimit++;

		for (int i = 0; i < glQryObjs.length; i++) {
			if (glQryObjs[i].getAccEle()
					&& !glQryObjs[i].getType().equals(
							NCLangRes.getInstance().getStrByID("20023030",
							        "UPP20023030-000031"))) {
				intSumgenLimit++;
			}
		}

		return intSumgenLimit;
	}

	/**
	 * Returns null in this class. It is protected, so a subclass can supply the period that the
	 * date-based branches of queryAccOccurYear and queryAccOccurPeriod read.
	 */
	protected GlPeriodVO getPeriod(String strDate) throws Exception {
		return null;
	}

	/**
	 * Flattens a tree depth-first. Children come in the natural order of their string keys, and
	 * each child's rows come before the node's own output, so a node's total follows its details.
	 * A leaf returns its output array.
	 */
	private DetailBSVO[] getResult(DetailDataMap map) {
		Object[] keys = map.keySet().toArray();
		DetailBSVO[] result = null;
		if (keys == null || keys.length == 0)
		{
		    result = map.getOutPutData();
			return result;
		}
		else {
			DetailBSVO[] vos = new DetailBSVO[0];
			Arrays.sort(keys);
			for (int i = 0; i < keys.length; i++) {
				DetailBSVO[] curVOs = getResult((DetailDataMap)map.get(keys[i]));
				DetailBSVO[] tempVOs = new DetailBSVO[vos.length + curVOs.length];
				System.arraycopy(vos, 0, tempVOs, 0, vos.length);
				System.arraycopy(curVOs, 0, tempVOs, vos.length, curVOs.length);
				vos = tempVOs;
			}
			if(map.getOutPutData()!=null){
				result=new DetailBSVO[vos.length+map.getOutPutData().length];
				System.arraycopy(vos,0,result,0,vos.length);
				System.arraycopy(map.getOutPutData(),0,result,vos.length,map.getOutPutData().length);
			}
			else
				result = vos;
			return result;
		}
	}

	/**
	 * Builds the level keys in this order: grouping keys, subtotal keys, then for style 1 year 35
	 * and period 0. A getAccEle object of the UPP20023030-000031 type appends 63. The others take
	 * a slot by their position among non-031 objects, inserting 85-88 at the front and appending
	 * 80-83. All currencies puts 40 first. Example: all currencies and one other object give 40,
	 * 85, 80, 35, 0.
	 */
	private int[] getSortIndex(String strCurrTypeName, GLQueryObj[] glQryObjs,
	        int sortStyle) {
	    int[] intSortIndex = null;
	    Vector vTemp = new Vector();
	    int groupFlag = 0;
		int adjustValue = 0;
	    for (int i = 0; i < glQryObjs.length; i++) {
	        if (glQryObjs[i].getType().equals(
	                NCLangRes.getInstance().getStrByID("20023030",
	                        "UPP20023030-000031"))) {
	            // adjustValue counts the 031-type objects seen so far, so i + adjustValue is the
	            // position among the other objects.
	            adjustValue--;
	        }
	        if (glQryObjs[i].getAccEle()) {
	            if (glQryObjs[i].getType().equals(
	                    NCLangRes.getInstance().getStrByID("20023030",
	                            "UPP20023030-000031")))
	                vTemp.add(new Integer(63));
	            else if(i+adjustValue==0){
	             vTemp.insertElementAt(new Integer(85),groupFlag);
						groupFlag++;
						vTemp.add(new Integer(80));
	            }
	            else if(i+adjustValue==1){
						vTemp.insertElementAt(new Integer(86),groupFlag);
						groupFlag++;
						vTemp.add(new Integer(81));
	            }
	            else if(i+adjustValue==2){
						vTemp.insertElementAt(new Integer(87),groupFlag);
						groupFlag++;
						vTemp.add(new Integer(82));
	            }
	            else if(i+adjustValue==3){
						vTemp.insertElementAt(new Integer(88),groupFlag);
						vTemp.add(new Integer(83));
	            }
	        }
	    }
	    if(strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
	        vTemp.insertElementAt(new Integer(40),0);
			groupFlag++;
	    }
	    // Other styles put year and period right after the grouping keys instead of at the end.
	    if(sortStyle == 1){
	        vTemp.add(new Integer(35));
	        vTemp.add(new Integer(0));
	    }else{
	        vTemp.insertElementAt(new Integer(35),groupFlag);
				groupFlag++;
				vTemp.insertElementAt(new Integer(0),groupFlag);
	    }
	    intSortIndex = new int[vTemp.size()];
		for(int i=0;i<vTemp.size();i++){
			intSortIndex[i] = ((Integer)vTemp.elementAt(i)).intValue();
		}
		return intSortIndex;
	}

	/**
	 * Return the specialty SortTool based on the compared Object.
	 *
	 * @param objCompared
	 *            java.lang.Object
	 */

	public ISortTool getSortTool(Object objCompared) {
		// Returns the same CAssSortTool whatever object is compared, and null only if creating it
		// throws.
		try {
			if (m_assSortTool == null)
				m_assSortTool = new CAssSortTool();
			return m_assSortTool;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 *
	 * @return String[][]
	 * @param strCurrTypeName
	 *            String
	 * @param glQryObjs
	 *            GLQueryObj[]
	 */
	private String[][] getSummary(String strCurrTypeName,
			GLQueryObj[] glQryObjs, int sortStyle) {
		// Gives two parallel label arrays, init labels and labels, with as many entries as
		// getSortIndex gives keys for the same inputs. For style 1, all currencies adds 000/179;
		// each getAccEle object of the 031 type appends 000/121; each other object inserts ""/179
		// near the front and appends 000 with its position plus the 267 text; the year and period
		// end the arrays with 253 and 254. Example: all currencies and one other object give five
		// entries each.
		if(sortStyle==1){
			String[][] strSummarys = new String[2][];
			Vector vInitSummary = new Vector();
			Vector vSummary = new Vector();
			int flag = 0;
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000000"));
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000179"));
			}

			int assVOindex = -1;
			for (int i = 0; i < glQryObjs.length; i++) {
				if(!glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000031"))) assVOindex++;
				if (glQryObjs[i].getAccEle()) {
					vInitSummary
							.add(NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000000"));
					if(glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030",
			        		"UPP20023030-000031")))
						vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
			        		"UPP20023030-000121"));
					else{
						vInitSummary.insertElementAt("", flag);
						vSummary.insertElementAt(NCLangRes.getInstance().getStrByID("20023030",
			        		"UPP20023030-000179"), flag);
						flag ++;
						// The label is the object's position among non-031 objects followed by the
						// UPP20023030-000267 text, which adjustResult parses back to pick the
						// AssVO. Example: the first such object gives "0" plus the text.
						vSummary.add(assVOindex+ NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000267"));
					}
				}
			}
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000253"));
				else
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000254"));
			}
			strSummarys[0] = (String[]) Convertor
					.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) Convertor
					.convertVectorToArray(vSummary);
			return strSummarys;
		}else{
			// Other styles put the year and period labels before the auxiliary ones and insert
			// empty labels where style 1 inserts the 179 text.
			String[][] strSummarys = new String[2][];
			Vector vInitSummary = new Vector();
			Vector vSummary = new Vector();
			int flag = 0;
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000000"));
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000179"));
			}
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000253"));
				else
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000254"));
			}

			int assVOindex = -1;
			for (int i = 0; i < glQryObjs.length; i++) {
				if(!glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030",
		        		"UPP20023030-000031"))) assVOindex++;
				if (glQryObjs[i].getAccEle()) {
					vInitSummary
							.add(NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000000"));
					if(glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030",
			        		"UPP20023030-000031")))
						vSummary.add(NCLangRes.getInstance().getStrByID("20023030",
			        		"UPP20023030-000121"));
					else{
						vInitSummary.insertElementAt("", flag);
						vSummary.insertElementAt("", flag);
						flag ++;
						vSummary.add(assVOindex + NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000267"));
					}
				}
			}
			strSummarys[0] = (String[]) Convertor
					.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) Convertor
					.convertVectorToArray(vSummary);
			return strSummarys;
		}
	}

	private int getUpSumGen(String strCurrTypeName, GLQueryObj[] glQryObjs,
			int sortStyle) {
		// Starts at 1 and adds 1 for all currencies. For style 1 it adds 1 per getAccEle object of
		// the 031 type and 2 per other such object; for other styles, 1 per non-031 object.
		// Example: all currencies and one other object give 4 for style 1.
		int iUpSumGen = 1;

		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			iUpSumGen++;

		if(sortStyle==1){
			for (int i = 0; i < glQryObjs.length; i++) {
                if (glQryObjs[i].getAccEle())
                if(glQryObjs[i].getType()
                        .equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))
					iUpSumGen++;
                else iUpSumGen+=2;
			}
		}else{
			for (int i = 0; i < glQryObjs.length; i++) {
				if (glQryObjs[i].getAccEle()
						&& !glQryObjs[i].getType().equals(
								NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000031"))) {
					iUpSumGen++;
	             }
			}
		}


		return iUpSumGen;

	}

	/**
	 * Splits rows into arrays with equal getKeyBySortIndex keys, keeping input order within each
	 * group. The group order follows HashMap iteration, not input order. Null or empty input gives
	 * an empty vector.
	 */
	private Vector groupBySortIndex(DetailBSVO[] oldVOs,int[] sortIndex)throws Exception {
		Vector vReturn = new Vector();
		if(oldVOs==null||oldVOs.length==0)
			return vReturn;
		HashMap hTemp = new HashMap();
		for(int i=0;i<oldVOs.length;i++){
			String sTempKey = getKeyBySortIndex(oldVOs[i],sortIndex);
			if(hTemp.get(sTempKey)==null){
				Vector vTemp = new Vector();
				vTemp.addElement(oldVOs[i]);
				hTemp.put(sTempKey,vTemp);
			}else{
				((Vector)hTemp.get(sTempKey)).addElement(oldVOs[i]);
			}
		}

		Object[] Keys = hTemp.keySet().toArray();
		for(int i=0;i<Keys.length;i++){
			Vector vTemp = (Vector)hTemp.get(Keys[i]);
			DetailBSVO[] tempVOs = new DetailBSVO[vTemp.size()];
			vTemp.copyInto(tempVOs);
			vReturn.addElement(tempVOs);

		}

		return vReturn;
	}

	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO)
			throws Exception {
		
        // Runs only for date-based queries. It fetches occurrences from the first day of the query
        // date's period to the query date, with setIncludeLast(false); a period-based query, or a
        // query date on that first day, gives null.
        if (p_queryVO.isQueryByPeriod()) return null;

		/** * 查询期初累计数据 */
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		queryVO.setQueryByPeriod(false);
		String strDate = queryVO.getDate().toString();
		queryVO.setEndDate(queryVO.getDate());
		GlPeriodVO periodvo = getPeriod(queryVO.getDate().toString());
		UFDate strStartDate = periodvo.getMonthStartDay();

		queryVO.setDate(strStartDate);
		queryVO.setIncludeLast(false);

		if (strDate.equals(strStartDate.toString()))
			return null;

		String currTypeName = queryVO.getCurrTypeName();
		if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			// With all currencies, group field 7, which the wizard copies into row field 40, is
			// added to the grouping.
			queryVO.setGroupFields(new int[] { 7, 0, 2, 3, 4, 19 });
		} else {
			queryVO.setGroupFields(new int[] { 0, 2, 3, 4, 19 });
		}
		GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub()
				.getOccur(queryVO);

		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			// Matching and append indexes pair row fields with balance fields position by
			// position. The append list fills account key, code and name, auxiliary ID, AssVO
			// items, year, period, corp, currency key and name, and copies balance fields 10-17
			// into row fields 9-16.
			int[] intIndexTriAcc = new int[] { 40, 43, 35, 35, 63, 61 };
			int[] intIndexInit = new int[] { 7, 0, 2, 2, 4, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			int[] intIndexTriAcc = new int[] { 43, 35, 35, 63, 61 };
			int[] intIndexInit = new int[] { 0, 2, 2, 4, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] { 62, 63, 64, 61, 60, 35, 0, 43, 40, 4,
				9, 10, 11, 12, 13, 14, 15, 16 },
				new int[] { 4, 5, 6, 19, 20, 2, 3, 1, 7, 8,
				10, 11, 12, 13, 14, 15, 16, 17 });
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) (Object) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}

		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);

		}

		return accVOs;
	}

	/**
	 * Fetches occurrences from period "01" to the end period with setIncludeLast(false). The end
	 * period is the start period of a period-based query, or the month of the period that holds
	 * the query date. Rows are built from the balances as in queryAccOccurPeriod and flagged
	 * m_blnIsInitSum; no balances gives null.
	 */
	protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO) throws Exception {
		GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
		if (!queryVO.isQueryByPeriod()) {
			queryVO.getDate().toString();
			GlPeriodVO periodvo = getPeriod(queryVO.getDate().toString());
			queryVO.setQueryByPeriod(true);
			queryVO.setYear(periodvo.getYear());
			queryVO.setEndPeriod(periodvo.getMonth());
		} else {
			queryVO.setEndPeriod(queryVO.getPeriod());
		}
		queryVO.setPeriod("01");
		queryVO.setIncludeLast(false);
		String currTypeName = queryVO.getCurrTypeName();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			queryVO.setGroupFields(new int[] { 0, 2, 4, 19 });
		} else {
			queryVO.setGroupFields(new int[] { 7, 0, 2, 4, 19 });
		}

		GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub()
				.getOccur(queryVO);
		DetailBSVO[] accVOs = null;

		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			int[] intIndexTriAcc = new int[] { 43, 62, 35, 4, 61 };
			int[] intIndexInit = new int[] { 0, 4, 2, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		} else {
			int[] intIndexTriAcc = new int[] { 40, 43, 62, 35, 61 };
			int[] intIndexInit = new int[] { 7, 0, 4, 2, 19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}
		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] { 62, 63, 64, 61, 60, 35, 0, 43, 40, 4,
				9, 10, 11, 12, 13, 14, 15, 16 },
			 new int[] { 4, 5, 6, 19, 20, 2, 3, 1, 7, 8,
				10, 11, 12, 13, 14, 15, 16, 17 });

		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) (Object) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}

		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);

		}

		return accVOs;
	}

	/**
	 * @return DetailBSVO[]
	 * @param p_qryVO
	 *            GlQueryVO
	 */
	protected DetailBSVO[] queryInit(GlQueryVO p_qryVO) throws Exception {
		// Sets includeLast and the group fields on the caller's own query object rather than a
		// clone, then turns the server's beginning balances into opening rows through
		// adjustOrigData.
		String currTypeName = p_qryVO.getCurrTypeName();
		p_qryVO.setIncludeLast(false);

		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			p_qryVO.setGroupFields(new int[] { 4, 0, 2, 19 });
		} else {
			p_qryVO.setGroupFields(new int[] { 4, 7, 0, 2, 19 });
		}

		GlBalanceVO[] initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub()
				.getBeginBalance(p_qryVO);

		DetailBSVO[] origDetailbsVOs = null;

		origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);

		return origDetailbsVOs;
	}

	/**
	 * @return DetailBSVO[]
	 * @param p_queryVO
	 *            GlQueryVO[]
	 */
	protected DetailBSVO[] queryOccur(GlQueryVO[] p_queryVO) throws Exception {
		// Fetches detail lines for each sub-query on a clone with includeLast true, also grouping
		// by currency (7) for all currencies, and wraps each GlDetailVO in a DetailBSVO. Returns
		// an empty array when nothing is found.
		Vector vecRec = new Vector();

		for (int i = 0; i < p_queryVO.length; i++) {
			GlQueryVO queryVO = (GlQueryVO) p_queryVO[i].clone();
			queryVO.setIncludeLast(true);

			String currTypeName = queryVO.getCurrTypeName();
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
				queryVO.setGroupFields(new int[] { 0, 2, 3, 4, 19 });
			} else {
				queryVO.setGroupFields(new int[] { 7, 0, 2, 3, 4, 19 });

			}

			GlDetailVO[] gldetailVOs = GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBook(queryVO);

			DetailBSVO detailVO = null;
			if (gldetailVOs != null && gldetailVOs.length != 0) {
				for (int k = 0; k < gldetailVOs.length; k++) {
					detailVO = new DetailBSVO(gldetailVOs[k]);
					vecRec.addElement(detailVO);
				}
			}
		}
		DetailBSVO[] vos = new DetailBSVO[vecRec.size()];
		vecRec.copyInto(vos);
		return vos;
	}

	/**
	 * Sort the given value objects by specified index.
	 *
	 * @param vosToSorted
	 *            nc.vo.pub.ValueObject[]
	 * @param iIndex
	 *            int[]
	 */

	public void sort(DetailBSVO[] vosToSorted, int[] iIndex) {
		// Sorts in place by the listed fields in order, with this model supplying the comparator.
		// Arrays of fewer than two rows are left alone, and a failure is printed, leaving the
		// array as the sort left it.
		if (vosToSorted != null && vosToSorted.length > 1) {
			CShellSort objShellSort = new CShellSort();
			CVoSortTool objVoSortTool = new CVoSortTool();
			objVoSortTool.setSortIndex(iIndex);
			objVoSortTool.setGetSortTool(this);

			try {
				objShellSort.sort(vosToSorted, objVoSortTool, false);
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}
	}
}
