package nc.ui.gl.assdetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.COutPutTool;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 辅助项明细账
 */
public class AssDetailModel implements IBillModel, ISortToolProvider {

	/**
	 * 计算期初凭证*
	 */
	private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {

		// Returns null for no input, but an empty array when no row is an init-sum row.
		if (vos == null || vos.length == 0)
			return null;

		Vector<DetailBSVO> v = new Vector<DetailBSVO>();

		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initAccumVO = null;
				AppendVO append = (AppendVO) vos[i].getUserData();
				if (append != null && append.m_blnIsInitSum) {

					// 按币种合并
					Object currtype = vos[i].getValue(40);
					// A row that starts a new currency group is cloned and already holds its own
					// amounts, so only matched rows add into columns 9-16; adding the first row
					// too would count it twice.
					boolean isMatched = false;
					if (v.size() != 0) {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = v.elementAt(j).getValue(40);
							if (currtypeTmp.equals(currtype)) {
								initAccumVO = v.elementAt(j);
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
						initAccumVO.setValue(10,
								add(initAccumVO.getValue(10), vos[i].getValue(10)));
						initAccumVO.setValue(11,
								add(initAccumVO.getValue(11), vos[i].getValue(11)));
						initAccumVO.setValue(12,
								add(initAccumVO.getValue(12), vos[i].getValue(12)));
						initAccumVO.setValue(9,
								add(initAccumVO.getValue(9), vos[i].getValue(9)));
						initAccumVO.setValue(14,
								add(initAccumVO.getValue(14), vos[i].getValue(14)));
						initAccumVO.setValue(15,
								add(initAccumVO.getValue(15), vos[i].getValue(15)));
						initAccumVO.setValue(16,
								add(initAccumVO.getValue(16), vos[i].getValue(16)));
						initAccumVO.setValue(13,
								add(initAccumVO.getValue(13), vos[i].getValue(13)));

					}
				}
			}

		} catch (Exception e) {
			// Any failure is only logged; the groups merged so far are still returned.
			Log.getInstance(this.getClass()).info("计算期初累计出错!");
		}
		DetailBSVO[] resvos = new DetailBSVO[v.size()];
		v.copyInto(resvos);

		return resvos;

	}

	/**
	 * 计算当前分类的明细结果
	 */
	private void computeMap(DetailDataMap map, GlQueryVO p_qryVO,
			int[] sortIndex, int limitSumGen, int upSumGen, int endLevel)
			throws Exception {

		// 判断是否已经到达叶子节点
		if (map.keySet().isEmpty() && map.getSourceData() == null)
			return;

		// 先计算子级(从底层数据开始计算)
		Iterator iterator = map.keySet().iterator();
		// Children go first because each child appends its upData row to this map's source data,
		// so this level can only be summed after all children are done.
		while (iterator.hasNext()) {
			computeMap((DetailDataMap) map.get(iterator.next()), p_qryVO,
					sortIndex, limitSumGen, upSumGen, endLevel);
		}

		// 进行本级的排序和数据获取
		DetailBSVO[] vos = map.getSourceData();

		if (vos == null || vos.length == 0) // 本身没有数据
			return;

		// 处理辅助核算
		AssVO[] curAssVOs = (AssVO[]) vos[vos.length - 1].getValue(60);

		// 排序
		// 按不同的分类进行处理
		sort(vos, this.getSortKeys(p_qryVO));
		DetailBSVO acc;

		// 进行分类的小计、合计计算

		DetailBSVO[] initAccumVO = computeInitAccum(vos, p_qryVO);

		// 判断当前模型是否为叶节点，叶节点要计算累计
		if (map.isEmpty()) {
			// 计算累计
			vos = computeEndBalance(vos, p_qryVO);

		} else {
			// 计算合计
			vos = computeTotal(vos, p_qryVO);
		}

		// 处理本级##合计
		acc = vos[vos.length - 1];

		// 修改合计信息
		if (map.getParent() != null
				&& !acc
						.getValue(3)
						.equals(
								NCLangRes
										.getInstance()
										.getStrByID("20023030",
												"UPP20023030-000000"))
				&& !acc
						.getValue(3)
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000628")))
		{
			// The parent's current sort column chooses the label; column 191 records that sort
			// index and column 190 marks the row as ROW_ACC.
			if (map.getParent().getCurLevSortIndex() == 63) // 月累计
			{
				acc
						.setValue(3, NCLangRes
								.getInstance().getStrByID("20023030",
										"UPP20023030-000121"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(63));
			} else if (map.getParent().getCurLevSortIndex() == 80)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000271"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(80));
			} else if (map.getParent().getCurLevSortIndex() == 81)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000272"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(81));
			} else if (map.getParent().getCurLevSortIndex() == 82)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000273"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(82));
			} else if (map.getParent().getCurLevSortIndex() == 83)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000274"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(83));
			} else if (map.getParent().getCurLevSortIndex() == 100)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000275"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(100));
			} else if (map.getParent().getCurLevSortIndex() == 101)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000276"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(101));
			} else if (map.getParent().getCurLevSortIndex() == 102)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000277"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(102));
			} else if (map.getParent().getCurLevSortIndex() == 103)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000278"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(103));
			} else if (map.getParent().getCurLevSortIndex() == 104)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000279"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(104));
			}
		}

		// 计算累计：放在最后
		appendInitAccum(vos, initAccumVO);

		// 在此加入结果多重方向的调整

		vos = adjustResult(vos, p_qryVO);

		// 判断结果符合结果方向,不符合,不转上级
		if (this.filterBalanceOrient(vos, p_qryVO.getFormatVO()
				.getBalanceOrient())) {
			// A result that fails the balance direction check clears this level's output and
			// returns before upData is built, so the parent never receives this branch.
			map.setOutPutData(null);
			return;
		}

		// 判断当前模型是否为叶节点，叶节点要加累计－－增加月累计行
		if (map.isEmpty() && p_qryVO.getFormatVO().isShowYearAcc()) {
			// 加月合计、年累计
			vos = appendYearPeriodAccum(vos, p_qryVO);
		}

		// 追加科目信息(有小计、合计的记录也要追加)
		vos = appendSubjInfo(vos, p_qryVO, 2);

		// 计算平均单价
		vos = computeAveragePrice(vos, p_qryVO);
		// 追加年度、期间
		vos = appendGlorgbookInfo(vos, p_qryVO, 0);

		// 准备本级的合计结果

		DetailBSVO upData = (DetailBSVO) acc.clone();
		// Any row other than the UPP20023030-000000 one loses its label, user data and every sort
		// column except currency (40), so the parent groups it by currency alone and carries this
		// level's aux items.
		if (!upData.getValue(3).equals(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000000")))

		{
			upData.setValue(3, null);
			upData.setUserData(null);

			for (int k = 0; k < sortIndex.length; k++) {
				if (sortIndex[k] != 40) {
					upData.setValue(sortIndex[k], "xxxx");
				}

			}
			upData.setValue(60, curAssVOs);
		} else {

			// The UPP20023030-000000 row goes up flagged as an init row, with columns 35 and 0
			// blanked.
			AppendVO append = new AppendVO();
			append.m_blnIsInit = true;
			upData.setUserData(append);

			upData.setValue(35, "xxxx");
			upData.setValue(0, "xxxx");

		}

		// 去除最后一行的结果（累计行）的小计合计行
		DetailBSVO[] out = null;
		// The last row is dropped from the output unless it carries the UPP20023030-000000 label;
		// for non-root maps it is added back below as acc.
		if (vos[vos.length - 1].getValue(3).equals(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000000")))
		{
			out = vos;
		} else {
			out = new DetailBSVO[vos.length - 1];
			System.arraycopy(vos, 0, out, 0, out.length);
		}

		map.setOutPutData(out);

		// 同时放入上级,合计

		if (map.getParent() != null) {
			DetailBSVO[] tempvos1 = map.getOutPutData();
			DetailBSVO[] tempvos2 = new DetailBSVO[tempvos1.length + 1];
			if (!acc.getValue(3).equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000000"))) {

				System.arraycopy(tempvos1, 0, tempvos2, 0, tempvos1.length);
				tempvos2[tempvos1.length] = acc;

				// A leaf keeps its detail rows plus acc; a non-leaf keeps only its own acc row,
				// since its detail already sits in the children.
				if (map.isEmpty()) {
					map.setOutPutData(tempvos2);
				} else {
					// 非叶节点只保留自己的一条合计数据
					map.setOutPutData(new DetailBSVO[] { tempvos2[tempvos2.length - 1] });
				}
			}

			// 修改上级结果
			DetailBSVO[] pSourceDataOld = map.getParent().getSourceData();
			// The parent's source data grows by one row per child that passes the filter.
			if (pSourceDataOld == null) {
				map.getParent().setSourceData(new DetailBSVO[] { upData });

			} else {
				DetailBSVO[] pSourceDataNew = new DetailBSVO[pSourceDataOld.length + 1];
				System.arraycopy(pSourceDataOld, 0, pSourceDataNew, 0,
						pSourceDataOld.length);
				pSourceDataNew[pSourceDataOld.length] = upData;
				map.getParent().setSourceData(pSourceDataNew);
			}

			Integer rowp = (Integer) map.getOutPutData()[map.getOutPutData().length - 1]
					.getValue(190);
			// A ROW_ACC last row has its voucher column 35 cleared.
			if (rowp != null && rowp.compareTo(DetailBSConstant.ROW_ACC) == 0) {

				map.getOutPutData()[map.getOutPutData().length - 1].setValue(
						35, null);
			}

		} else {
			// 根目录、有子级
			if (!map.isEmpty())
				map.setOutPutData(null);
		}

	}

	/**
	 * 取图形时可以直接使用所的##合计，合併方式同小计
	 */
	private DetailBSVO[] computeMapTotall(DetailDataMap map, GlQueryVO p_qryVO,
			int[] sortIndex, int limitSumGen, int upSumGen) throws Exception {

		DetailBSVO[] result = new DetailBSVO[0];
		Object[] keys = map.keySet().toArray();
		if (keys.length > 0) {
			Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();

			for (int i = 0; i < keys.length; i++) {
				DetailBSVO[] tempvos = ((DetailDataMap) map.get(keys[i]))
						.getOutPutData();
				// Children with no output are skipped; with none left, the result is an empty
				// array, never null.
				if (tempvos == null || tempvos.length == 0)
					continue;

				DetailBSVO vo = (DetailBSVO) tempvos[tempvos.length - 1]
						.clone();
				// Sort columns from limitSumGen to the end, except currency, get the same value,
				// so rows from different children merge into one total per remaining key.
				for (int j = sortIndex.length - 1; j >= limitSumGen; j--) {
					if (sortIndex[j] != 40)
						vo.setValue(sortIndex[j], "xxxx");
				}

				vTemp.add(vo);
			}

			DetailBSVO[] detailvos = new DetailBSVO[vTemp.size()];
			vTemp.copyInto(detailvos);

			sort(
					detailvos,
					new int[] { 77, 40, 63, 80, 81, 82, 83, 100, 101, 102,
							103, 104, 1, 25, 2 });

			// 计算累计：放在最后
			DetailBSVO[] initAccumVO = computeInitAccum(detailvos, p_qryVO);

			// 计算Total
			detailvos = computeTotal(detailvos, p_qryVO);

			appendInitAccum(detailvos, initAccumVO);

			detailvos = computeAveragePrice(detailvos, p_qryVO);

			// 追加多级核算项目为空

			if (detailvos != null && detailvos.length > 0) {

				// The single returned total row has its aux and sort columns 35, 60, 63 and 64
				// cleared.
				detailvos[detailvos.length - 1].setValue(35, null);
				detailvos[detailvos.length - 1].setValue(60, null);
				detailvos[detailvos.length - 1].setValue(63, null);
				detailvos[detailvos.length - 1].setValue(64, null);
				detailvos[detailvos.length - 1].setValue(
						3, NCLangRes.getInstance()
								.getStrByID("20023030", "UPP20023030-000115"));
				DetailBSVO[] acc = new DetailBSVO[] { detailvos[detailvos.length - 1] };

				result = acc;
			}

		}

		return result;
	}

	/**
	 * 计算合计
	 */
	private DetailBSVO[] computeTotal(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		Vector<DetailBSVO> vecVO = new Vector<DetailBSVO>();
		// Returns null for null or empty input; callers read vos[vos.length - 1] after this.
		if (vos == null || vos.length == 0)
			return null;
		CGenTool genTool = new CGenTool();
		// 按凭证号排序

		int[] intSortIndex = new int[] { 35 };

		genTool.setSortIndex(intSortIndex);

		// 直接用vector


		for (int i = 0; i < vos.length; i++) {
			// Every input row gets the same value in column 35, so the sort key never changes and
			// the whole input collapses into one total group; the caller's rows are changed in
			// place.
			for (int k = 0; k < intSortIndex.length; k++) {
				vos[i].setValue(intSortIndex[k], "xxxx");

			}
			// Replacing the user data drops any m_blnIsInitSum flag, so computeInitAccum must run
			// on these rows before computeTotal, as both callers do.
			vos[i].setUserData(new AppendVO());

			vecVO.addElement(vos[i]);

		}

		// 设置合并等级
		genTool.setLimitSumGen(0);
		genTool.setUpSumGen(0);

		COutPutTool outputTool = new COutPutTool();

		// 设置摘要
		String[] strSummary = {
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000280")
		/* 合计 */};

		outputTool.setSimpleSummary(true);

		outputTool.setSummary(strSummary);
		// 设置生成工具
		outputTool.setGenTool(genTool);
		// 设置摘要列

		outputTool.setSummaryCol(3);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16, 21, 22,
				23, 24, 17, 18, 19, 20 };
		// 设置合计信息
		sumTool.setSumIndex(sumIndex);


		// 做合计
		CIntelVO tt = new CIntelVO();

		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);

			Vector recVector = tt.getResultVector();
			// An empty result gives back the input rows, already changed above.
			if (recVector == null || recVector.size() <= 0)
				return vos;

			vos = new DetailBSVO[recVector.size()];


			recVector.copyInto(vos);
			return vos;

		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			// Only the message is kept in the rethrown Exception; the full Throwable goes to the
			// log.
			throw new Exception(e.getMessage());
		}
	}

	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		Vector<DetailBSVO> vecVO = new Vector<DetailBSVO>();
		if (vos == null || vos.length == 0)
			return null;
		for (int i = 0; i < vos.length; i++)
			vecVO.addElement(vos[i]);

		CGenTool genTool = new CGenTool();

		int[] intSortIndex = getSortIndex(1, p_qryVO.getFormatVO()
				.isShowDayAcc(), p_qryVO.isDisLocalCurySum());

		genTool.setSortIndex(intSortIndex);

		// 设置合并等级
		int intLimitSumGen = getLimitSumGen(1, p_qryVO.getFormatVO()
				.isShowDayAcc());

		genTool.setLimitSumGen(intLimitSumGen);

		// 设置小计等级
		int upSumGen = getUpSumGen(1, p_qryVO.getFormatVO().isShowDayAcc());

		genTool.setUpSumGen(upSumGen);

		CBalanceTool balanceTool = new CBalanceTool();
		// 设置余额计算列
		int[] balanceIndex = new int[] { 22, 23, 24, 21, 18, 19, 20, 17 };

		// 设置余额关联表达式
		String[] relateExpression = new String[] { "[1022]+[14]",
				"[1023]+[15]", "[1024]+[16]", "[1021]+[13]", "[1018]+[10]",
				"[1019]+[11]", "[1020]+[12]", "[1017]+[9]" };
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		COutPutTool outputTool = new COutPutTool();
		String startPeriod = "";
		String endPeriod = "";
		if (p_qryVO.isQueryByPeriod()) {
			startPeriod = p_qryVO.getPeriod();
			endPeriod = p_qryVO.getEndPeriod();
		} else {
			UFDate startDay = p_qryVO.getDate();
			UFDate endDay = p_qryVO.getEndDate();
			// A date query is turned into periods through the first entry of getPk_glorgbook().
			startPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], startDay).getMonth();
			endPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], endDay).getMonth();
		}

		// The list runs from the start period through the end period; if getNextPeriod steps one
		// month, start 03 and end 05 give 03, 04 and 05.
		Vector<String> period = new Vector<String>();
		period.addElement(startPeriod);
		while (startPeriod != null && !startPeriod.equals(endPeriod)) {
			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);

		}

		// The first COutPutTool only serves getNextPeriod; a new one is set up for the output.
		outputTool = new COutPutTool();
		// 初始化
		String[] p = new String[period.size()];
		period.copyInto(p);
		outputTool.setPeriod(p);

		// 设置摘要
		String[][] sum = getSummary(1, p_qryVO.getFormatVO().isShowDayAcc());

		String[] strInitSummary = sum[0];
		String[] strSummary = sum[1];

		outputTool.setSimpleSummary(true);

		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		// 设置生成工具
		outputTool.setGenTool(genTool);

		// 设置摘要列

		outputTool.setSummaryCol(3);

		// 自定义行属性
		outputTool.setRequireRowPro(true);
		outputTool.setSortIndex(intSortIndex);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16 };

		// 设置合计信息
		sumTool.setSumIndex(sumIndex);

		CSumTool totalSumTool = new CSumTool();
		totalSumTool.setSumIndex(sumIndex);

		// 做合计
		CIntelVO tt = new CIntelVO();

		try {
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			tt.setTotalSumTool(totalSumTool);

			Vector recVector = tt.getResultVector();
			if (recVector == null || recVector.size() <= 0)
				return vos;
			DetailBSVO temp = (DetailBSVO) recVector.get(recVector.size() - 1);
			// Only when the last result row is labelled 期初 is a 总计 row added, cloned from it; the
			// array gets one extra slot for that row.
			if (("期初").equals(temp.getValue(3))) {
				vos = new DetailBSVO[recVector.size() + 1];
				UFDouble sumLocDebitTotal = UFDouble.ZERO_DBL;
				UFDouble sumLocCreditTotal = UFDouble.ZERO_DBL;
				UFDouble sumDebitTotal = UFDouble.ZERO_DBL;
				UFDouble sumCreditTotal = UFDouble.ZERO_DBL;
				// Index 0 is never read; only 本月合计 rows are summed, into columns 12, 16, 10 and
				// 14, and every other column keeps the 期初 row's values.
				for (int j = recVector.size() - 1; j > 0; j--) {
					DetailBSVO temp2 = (DetailBSVO) recVector.get(j);
					if (temp2.getExplanation().equals("本月合计")) {
						sumLocDebitTotal = sumLocDebitTotal.add(temp2
								.getDebitLocAmount());
						sumLocCreditTotal = sumLocCreditTotal.add(temp2
								.getCreditLocAmount());
						sumDebitTotal = sumDebitTotal.add(temp2
								.getDebitAmount());
						sumCreditTotal = sumCreditTotal.add(temp2
								.getCreditAmount());
					}
				}
				DetailBSVO temp1 = (DetailBSVO) temp.clone();
				temp1.setValue(3, "总计");
				temp1.setValue(12, sumLocDebitTotal);
				temp1.setValue(16, sumLocCreditTotal);
				temp1.setValue(10, sumDebitTotal);
				temp1.setValue(14, sumCreditTotal);
				recVector.add(temp1);
			} else
				vos = new DetailBSVO[recVector.size()];
			recVector.copyInto(vos);


			return vos;

		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			throw new Exception(e.getMessage());
		}

	}

	private DetailBSVO[] filterByPxjz(DetailBSVO[] bsvos, GlQueryVO p_qryVO) throws Exception {
		List<DetailBSVO>accsubjList=new ArrayList<DetailBSVO>();
		String accsubType = p_qryVO.getAccsubjType();
		for(DetailBSVO bsvo:bsvos){
			String pk_accsubj=(String)bsvo.getValue(62);
			// The budget check on column 62 runs for every row, even when the type keeps all rows.
			boolean isBudget=PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_accsubj);
			//全部
			if(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000649").equals(accsubType)||accsubType==null){
				accsubjList.add(bsvo);
			}else if(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000650").equals(accsubType)&&!isBudget){
				//非预算科目
				accsubjList.add(bsvo);
			}else if(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000651").endsWith(accsubType)&&isBudget){
				//预算科目
				accsubjList.add(bsvo);
			}
		}
		
		// With no matching rows the result is an empty array.
		return accsubjList.toArray(new DetailBSVO[0]);
	}
}
