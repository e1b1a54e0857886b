/*
 * Turns raw three-column ledger rows into settlement output through a fixed pipeline that
 * getSttlData runs: sum groups the rows, compute regroups them with balance formulas and labelled
 * subtotal rows, and then adjustContent, adjustCurrType and adjustGlOrgBook rewrite display
 * columns. Every stage takes a TriAccVO array and returns one, which may be a new array or the
 * same one, and the next stage works on that result. Grouping depends on two things: whether the
 * query covers all currencies or a single one, and whether several books are combined. The
 * GlQueryVO is only read, while the row objects are changed in place through setValue and the
 * setters.
 */
package nc.ui.gl.triaccbooks;

import java.util.Vector;

import nc.itf.gl.accbook.IBillInfo;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.CorpBO_Client;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;

public class TriAccbooksModelSttl {

	IBillInfo m_inferCenter;

	public TriAccVO[] getSummedVOs(TriAccVO[] vos, GlQueryVO p_qryVO) throws
			Exception {
		return null;
	}

	/*
	 * 提取查询结果进行汇总
	 */
	public TriAccVO[] sum(TriAccVO[] vos, GlQueryVO p_qryVO) throws Exception {
		//把vos装进 待汇总vector中
		Vector vecVO = new Vector();
		// The summary tools work on a Vector, so the rows are copied into one element by element;
		// vos must be non-null here.
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}

		//汇总工具生成
		CGenTool genTool = new CGenTool();

		//汇总树层次
		int iLimitSumGen = 2;

		//排列分组信息
		int[] intSortIndex = null;
		// In all-currency mode, currency key column 44 is added after book key 47, so grouping
		// goes one level deeper. Example: 4 sort keys give a limit of 3, and 3 keys give a limit
		// of 2.
		if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)) {
			intSortIndex =
					new int[] {
					47,
					44,
					45,
					1
			};
			iLimitSumGen = 3;
		}
		else {
			intSortIndex =
					new int[] {
					47,
					45,
					1
			};
		}
		//设置排序
		genTool.setSortIndex(intSortIndex);
		//设置汇总层次
		genTool.setLimitSumGen(iLimitSumGen);

		//汇总
		CSumTool sumTool = new CSumTool();

		//设置数值列的序号
		int[] sumIndex = {
				7,
				8,
				9,
				10,
				11,
				12,

				13,
				14};

		sumTool.setSumIndex(sumIndex);

		COutputTool outputTool = new COutputTool();
		// Only the grouped result rows are kept, not the detail rows under them.
		outputTool.setRequireOutputDetail(false);
		CDataSource datasource = new CDataSource();
		// Rows are sorted on the same keys the generator groups on before the data source receives
		// them.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CIntelVO tt = new CIntelVO();
		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			java.util.Vector recVector = tt.getResultVector();

			// When the tool returns nothing, the caller gets the input array back rather than an
			// empty one.
			if (recVector != null && recVector.size() > 0) {
				vos = new TriAccVO[recVector.size()];
				recVector.copyInto(vos);
			}
			return vos;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	private TriAccVO[] adjustContent(TriAccVO[] vos, GlQueryVO p_qryVO) throws
			Exception {
		if (vos == null && vos.length == 1) {
			return null;
		}
		/*
		 * 按摘要调整月份和科目，并去掉合计行
		 */

		Vector result = new Vector();

		for (int i = 0; i < vos.length; i++) {
			//如果合并，确保设置名称为null
			if (p_qryVO.isMultiCorpCombine()) { //合并账簿
				vos[i].setValue(47, null);
				vos[i].setValue(49, null);
			}

			//月份为空时取用户数据
			if (vos[i].getAccPeriod() == null || vos[i].getAccPeriod().trim().equals("")) {
				// A blank period falls back to the row's second user data, cast to String.
				vos[i].setAccPeriod( (String) vos[i].getUserData2());
			}

			if (vos[i].getExplanation() == null ||
			    vos[i].getExplanation().trim().equals("")) {
				// A blank summary gets a default localized text, which keeps getExplanation
				// non-null for the equals checks below.
				vos[i].setExplanation(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000535"));
			}

			if (vos[i].getExplanation() != null) {

				// A row whose summary contains either of these two localized texts has its period
				// set to an empty string.
				if (vos[i].getExplanation().indexOf(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000000")) >= 0
				    ||
				    vos[i].getExplanation().indexOf(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000536")) >= 0) {
					vos[i].setAccPeriod("");
				}
			}

			// A row whose summary equals this text gets a run of Z's in currency key column 44 and
			// a null in column 1.
			if (vos[i].getExplanation().equals(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000115"))) {
				vos[i].setValue(44,
						"ZZZZZZZZZZZZZZZZZZZZ");
				vos[i].setValue(1, null);
			}
			// Rows labelled 000118 are dropped. Compute uses that text as a subtotal label in
			// several layouts. All other rows keep their order.
			if (!vos[i].getExplanation().equals(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000118"))) {
				result.addElement(vos[i]);
			}
		} //end for

		vos = new TriAccVO[result.size()];
		result.copyInto(vos);

		return vos;
	}

	/**
	 * Writes into column 4 the company unit name whose key matches column 43, then reworks a
	 * trailing total row. A query for a single company is returned untouched, and any failure is
	 * swallowed silently.
	 */
	private TriAccVO[] adjustCorp(TriAccVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0) {
			return vos;
		}

		String[] pk_corps = qryVO.getPk_corp();
		if (pk_corps.length == 1) {
			return vos;
		}

		try {
			// Every company is loaded once and scanned for each row, so a later match overwrites
			// an earlier one.
			CorpVO[] corpVOs = nc.ui.bd.CorpBO_Client.queryAll(null);

			for (int i = 0; i < vos.length; i++) {
				for (int j = 0; j < corpVOs.length; j++) {
					if (vos[i].getValue(43) == null) {
						continue;
					}
					if (vos[i].getValue(43).equals(corpVOs[j].getPk_corp())) {
						vos[i].setValue(4, corpVOs[j].getUnitname());
					}
				}
			}

			//vos的最后一行是合计行时才处理
			if (vos[vos.length - 1].getValue(6).
			    equals(NCLangRes.getInstance().getStrByID("20023030",
			"UPP20023030-000118"))) { //对合计行进行修改
				// On the total row, the end amounts take the period credit and debit amounts, and
				// the company name and period are cleared.
				vos[vos.length - 1].setEndCreditAmount(vos[vos.length - 1].
						getCreditAmount());
				vos[vos.length - 1].setEndCreditAuxAmount(vos[vos.length - 1].
						getFractionCreditAmount());
				vos[vos.length - 1].setEndCreditLocAmount(vos[vos.length - 1].
						getLocalCreditAmount());
				vos[vos.length - 1].setEndDebitAmount(vos[vos.length - 1].
						getDebitAmount());
				vos[vos.length - 1].setEndDebitAuxAmount(vos[vos.length - 1].
						getFractionDebitAmount());
				vos[vos.length - 1].setEndDebitLocAmount(vos[vos.length - 1].
						getLocalDebitAmount());
				vos[vos.length - 1].setEndDebitQuantity(vos[vos.length - 1].
						getDebitQuantity());

				vos[vos.length - 1].setCorpName( (String) null);

				vos[vos.length - 1].setAccPeriod( (String) null);
			}
		} catch (Exception e) {
		}

		return vos;
	}

	//设置账簿名称，并对最后的合计行的值进行修改
	private TriAccVO[] adjustGlOrgBook(TriAccVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0) {
			return vos;
		}

		// The book names fetched for the query's keys go into column 49 of each row whose column
		// 47 equals the key at the same index j.
		String[] pk_orgbooks = qryVO.getPk_glorgbook();
		if (pk_orgbooks.length < 1) {
			return vos;
		}

		try {

			GlorgbookVO[] glorgbookvos = nc.ui.bd.BDGLOrgBookAccessor.
			                             getGlOrgBookVOByPrimaryKeys(qryVO.
					getPk_glorgbook());
			for (int i = 0; i < vos.length; i++) {
				for (int j = 0; j < glorgbookvos.length; j++) {
					if (vos[i].getValue(
							47) == null) {
						continue;
					}
					if (vos[i].getValue(
							47).equals(pk_orgbooks[j])) {
						vos[i].setValue(49, glorgbookvos[j].getGlorgbookname());
					}
				}
			}
			//是否需要对合计行进行修改
			if (vos[vos.length - 1].getValue(6).
			    equals(NCLangRes.getInstance().getStrByID("20023030",
			"UPP20023030-000118"))) { //对合计行进行修改
				// This is the same total-row rework as in adjustCorp: end amounts take the period
				// amounts, and company name and period are cleared. Any failure above is swallowed
				// silently.
				vos[vos.length - 1].setEndCreditAmount(vos[vos.length - 1].
						getCreditAmount());
				vos[vos.length - 1].setEndCreditAuxAmount(vos[vos.length - 1].
						getFractionCreditAmount());
				vos[vos.length - 1].setEndCreditLocAmount(vos[vos.length - 1].
						getLocalCreditAmount());
				vos[vos.length - 1].setEndDebitAmount(vos[vos.length - 1].
						getDebitAmount());
				vos[vos.length - 1].setEndDebitAuxAmount(vos[vos.length - 1].
						getFractionDebitAmount());
				vos[vos.length - 1].setEndDebitLocAmount(vos[vos.length - 1].
						getLocalDebitAmount());
				vos[vos.length - 1].setEndDebitQuantity(vos[vos.length - 1].
						getDebitQuantity());

				vos[vos.length - 1].setCorpName( (String) null);

				vos[vos.length - 1].setAccPeriod( (String) null);
			}
		} catch (Exception e) {
		}
		return vos;
	}

	private TriAccVO[] adjustCurrType(TriAccVO[] vos, GlQueryVO qryVO) {
		//如果选择的是各币种的话，必须还获取币种VO的全部信息
		if (vos == null || vos.length == 0) {
			return vos;
		}
		String pk_currtype = qryVO.getPk_currtype();
		//核算币种名称
		String currTypeName = qryVO.getCurrTypeName();

		try {
			// With no currency key in all-currency mode, names come from the currency master list.
			// VoWizard matches row column 44 against currency column 0 and appends currency column
			// 2 into row column 5.
			if (pk_currtype == null
			    && currTypeName.equals(nc.vo.gl.accbook.CurrTypeConst.
			                           ALL_CURRTYPE)) {

				CurrtypeVO[] currVOs = CurrtypeBO_Client.queryAll(null);

				nc.vo.glcom.wizard.VoWizard wizard = new nc.vo.glcom.wizard.
				                                     VoWizard();

				wizard.setMatchingIndex(new int[] {44}, new int[] {0});
				wizard.setAppendIndex(new int[] {5}, new int[] {2});

				wizard.setLeftClass(TriAccVO.class);

				Object obj[] = null;
				// If the master list is empty, the rows are returned without currency names.
				if (currVOs != null && currVOs.length != 0) {

					// concat returns Object[], so its result is copied into a fresh TriAccVO
					// array.
					obj = wizard.concat( (IVoAccess[]) vos, (IVoAccess[]) currVOs, false);
					vos = new TriAccVO[obj.length];
					System.arraycopy(obj, 0, vos, 0, obj.length);
				}

			} //end currname = 各币种
			else {
				// Otherwise a single currency is resolved and its key and name are stamped on
				// every row. It is the local or auxiliary currency of the query's base book, taken
				// from GLParaDataCache, or else the query's own currency key.
				CurrtypeVO currVO = null;
				if (currTypeName.equals(nc.vo.gl.accbook.CurrTypeConst.
				                        LOC_CURRTYPE)) { //本位币
					String pk_locCurrType = GLParaDataCache.getInstance().
					                        PkLocalCurr(qryVO.getBaseGlOrgBook());
					currVO = CurrtypeBO_Client.findByPrimaryKey(pk_locCurrType);
				}
				else if (currTypeName.equals(nc.vo.gl.accbook.CurrTypeConst.
				                        AUX_CURRTYPE)) { //辅助币种
					String pk_auxCurrType = GLParaDataCache.getInstance().
					                        PkFracCurr(qryVO.getBaseGlOrgBook());
					currVO = CurrtypeBO_Client.findByPrimaryKey(pk_auxCurrType);

				}
				else {
					currVO = CurrtypeBO_Client.findByPrimaryKey(pk_currtype);
				}
				//设置币种主键和币种名称
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(44,
							currVO.getPk_currtype());
					vos[i].setValue(5, currVO.getCurrtypename());

				} //for
			} // else
		} catch (Exception e) {
			// Any failure is printed and swallowed, and the rows keep whatever values they had
			// reached.
			e.printStackTrace();
		}
		return vos;
	}

	/*
	 * 提取查询结果进行汇总
	 */
	private TriAccVO[] compute(TriAccVO[] vos, GlQueryVO p_qryVO) throws
			Exception {

		//把vos装进 待汇总vector中
		Vector vecVO = new Vector();
		for (int i = 0; i < vos.length; i++) {
			vecVO.addElement(vos[i]);
		}

		//汇总工具生成
		CGenTool genTool = new CGenTool();

		//排列分组信息
		int[] intSortIndex = null;
		// Sort keys depend on currency mode and the combine flag. All currencies puts 44 first, a
		// single currency leaves it out, and combining leaves out book key 47. Example: a single
		// currency, not combined, gives {47,45,1}.
		if (p_qryVO.getCurrTypeName().equals(nc.vo.gl.accbook.CurrTypeConst.
				ALL_CURRTYPE)) {
			if (p_qryVO.isMultiCorpCombine()) {
				int sortIndex[] = {
						44,
						45,
						1
				};
				intSortIndex = sortIndex;
			}
			else {
				int sortIndex[] = {
						44,
						47,
						45,
						1
				};
				intSortIndex = sortIndex;
			}
		}
		else {
			if (p_qryVO.isMultiCorpCombine()) {
				int sortIndex[] = {
						45,
						1
				};
				intSortIndex = sortIndex;
			}
			else {
				int sortIndex[] = {
						47,
						45,
						1
				};
				intSortIndex = sortIndex;
			}
		}

		//排序
		genTool.setSortIndex(intSortIndex);

		//设置汇总层次
		if (p_qryVO.getCurrTypeName().equals(nc.vo.gl.accbook.CurrTypeConst.
		                                     ALL_CURRTYPE)) {
			// The up-sum level is always one more than the limit level. Example: all currencies,
			// not combined, has 4 keys, up 3 and limit 2; a single currency, combined, has 2 keys,
			// up 1 and limit 0.
			if (p_qryVO.isMultiCorpCombine()) {
				genTool.setUpSumGen(2); //上溯
				genTool.setLimitSumGen(1); //汇总
			} //end multicorp
			else {
				if (p_qryVO.getPk_glorgbook().length == 1) {
					genTool.setUpSumGen(3); //上溯
					genTool.setLimitSumGen(2); //汇总
				}
				else {

					genTool.setUpSumGen(3); //上溯
					genTool.setLimitSumGen(2); //汇总
				}
			}
		} //end all curr
		else {
			if (p_qryVO.isMultiCorpCombine()) {
				genTool.setUpSumGen(1); //上溯
				genTool.setLimitSumGen(0); //汇总
			}
			else {
				genTool.setUpSumGen(2); //上溯
				genTool.setLimitSumGen(1); //汇总
			}
		}

		//汇总
		CSumTool sumTool = new CSumTool();

		//设置数值列的序号
		int[] sumIndex = {
				7,
				8,
				9,
				10,
				11,
				12,

				13,
				14};
		sumTool.setSumIndex(sumIndex);

		//计算余额
		CBalanceTool balanceTool = new CBalanceTool();

		// Each balance column (16-19, 21-24) is derived from an expression whose second term is
		// the summed column at the same position (7-14). The two arrays must therefore stay
		// aligned entry by entry.
		int[] balanceIndex = {
				16,
				17,
				18,
				19,
				21,
				22,
				23,
				24};

		String[] relateExpression = {
				"[1016]+[7]",
				"[1017]+[8]",
				"[1018]+[9]",
				"[1019]+[10]",
				"[1021]+[11]",
				"[1022]+[12]",
				"[1023]+[13]",
				"[1024]+[14]"};
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		COutputTool outputTool = new COutputTool();

		//设置汇总行的摘要
		String[] strSummary;
		String[] strInitSummary;
		// Each summary array has one entry per sort key: 3, 4, 4, 2 and 3 across the five
		// branches. A null entry leaves that level unlabelled, and strInitSummary supplies the
		// parallel initial-summary labels.
		if (p_qryVO.getCurrTypeName().equals(nc.vo.gl.accbook.CurrTypeConst.
				ALL_CURRTYPE)) {
			if (p_qryVO.isMultiCorpCombine()) {
				strSummary = new String[] {
						null,
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000253"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000254")
				};
				strInitSummary = new String[] {
						null,
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000459"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000459")};
			}
			else {
				//判断汇总账簿个数是否是1
				if (p_qryVO.getPk_glorgbook().length == 1) {
					strSummary = new String[] {
							null,
							null,
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000253"),
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000254")
					};
					strInitSummary = new String[] {
							null,
							null,
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000459"),
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000459")};
				}
				else {

					strSummary = new String[] {
							null,
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000118"),
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000253"),
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000254")
					};
					strInitSummary = new String[] {
							null,
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000513"),
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000459"),
							NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000459")};
				}
			}
		} //end 各币种
		else {
			//指定币种
			if (p_qryVO.isMultiCorpCombine()) {
				strSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000253"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000254")
				};
				strInitSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000459"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000459")};

			}
			else {

				strSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000118"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000253"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000254")
				};
				strInitSummary = new String[] {
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000513"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000459"),
						NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000459")};
			}
		} //end if 指定币种
		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		// Labels go into column 6, the same column adjustCorp and adjustGlOrgBook check to find a
		// total row.
		outputTool.setSummaryCol(6);
		outputTool.setRequireOutputDetail(false);


		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CIntelVO tt = new CIntelVO();

		// 先设定汇总的工具
		tt.setSumTool(sumTool);
		//只有不是合并，并且多个账簿，才能进行上溯合计
		if (p_qryVO.isMultiCorpCombine() == false &&
		    p_qryVO.getPk_glorgbook().length > 1) {
			// The total-sum tool is added only for queries that are not combined and have more
			// than one book.
			tt.setTotalSumTool(sumTool);
		}

		try {
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			Vector recVector = tt.getResultVector();
			// As in sum, an empty result leaves the input array in place.
			if (recVector != null && recVector.size() > 0) {
				vos = new TriAccVO[recVector.size()];
				recVector.copyInto(vos);
			}
			return vos;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public TriAccVO[] getSttlData(TriAccVO[] triAccVOs, GlQueryVO queryVo) throws
			Exception {


		// The order is fixed: compute regroups sum's output, and adjustContent drops label rows
		// and marks column 44 before currency and book names are filled in.
		triAccVOs = sum(triAccVOs, queryVo);
		triAccVOs = compute(triAccVOs, queryVo);

		//调整vos，调整月份、摘要，去掉合计行等等
		triAccVOs = adjustContent(triAccVOs, queryVo);
		//如果是指定币种，需要重新设置币种名称
		triAccVOs = adjustCurrType(triAccVOs, queryVo);
		//设置账簿名称
		triAccVOs = adjustGlOrgBook(triAccVOs, queryVo);


		return triAccVOs;
	}

}
