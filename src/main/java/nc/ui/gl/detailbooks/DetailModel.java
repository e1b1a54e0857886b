/*
 * Builds the rows of a general-ledger detail book for one query and returns them from dealQuery.
 * The remote account-book service supplies four row sets: year-to-date totals, period-to-date
 * totals, opening balances and detail entries. dealQuery merges them and adds voucher type and
 * currency data. It then pads voucher numbers, sorts the rows and hands them to the
 * CGenTool/CBalanceTool/COutputTool/CSumTool chain, which adds opening and subtotal lines and
 * running balances. After that it copies accumulated totals onto the opening rows, blanks voucher
 * columns on generated lines and adds book names. Row kinds are passed between steps through
 * AppendVO flags in each row's user data and through the localized labels in column 3.
 */
package nc.ui.gl.detailbooks;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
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
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * One instance keeps numberMap across calls, so a zero-padding prefix built for one zero count is
 * reused by later rows and later queries.
 */
public class DetailModel implements IBillModel {

		// 按补零位数缓存的凭证号前缀
		HashMap<Integer, String> numberMap = new HashMap<Integer, String>();

		/**
		 * Parses each value's toString into a UFDouble, with null counting as zero; for example
		 * add(null, "2.5") gives 2.5 and add("1", "2") gives 3.
		 */
		private UFDouble add(Object value1, Object value2) {
			return (value1 == null ? new UFDouble(0) : new UFDouble(value1.toString()))
					.add(value2 == null ? new UFDouble(0) : new UFDouble(value2.toString()));
		}

		public void addBillInfo(IBillInfo infoCenter) {
		}

		/**
		 * 调整币种
		 *
		 */
		protected DetailBSVO[] adjustCurrType(DetailBSVO[] vos, GlQueryVO p_qryVO) {
			if (vos == null || vos.length == 0)
				return vos;
			String pk_currtype = p_qryVO.getPk_currtype();
			String currTypeName = p_qryVO.getCurrTypeName();
			// 如果币种属性栏目为空，查询所有币种，根据币种表获取币种
			try {
				// With no currency key and the all-currencies name, each row is matched on column
				// 40 against attribute 0 of the cached currency list and receives attribute 2 in
				// column 4, so rows keep their own currencies.
				if (pk_currtype == null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
					CurrtypeVO[] currVOs = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
					VoWizard wizard = new VoWizard();
					wizard.setMatchingIndex(new int[] { 40 }, new int[] { 0 });
					wizard.setAppendIndex(new int[] { 4 }, new int[] { 2 });
					wizard.setLeftClass(DetailBSVO.class);
					if (currVOs != null && currVOs.length != 0) {
						// The wizard's output replaces vos; when the cache returns no currencies,
						// the rows keep whatever column 4 they already had.
						Object[] obj = wizard.concat(vos, currVOs, false);
						vos = new DetailBSVO[obj.length];
						System.arraycopy(obj, 0, vos, 0, obj.length);
					}
				} else {
					// 取得币种名称ID
					CurrtypeVO currVO = null;
					if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE())) {
						// Only the first book key of the query is consulted, even when several
						// were passed.
						String pk_glorgbook = p_qryVO.getPk_glorgbook()[0];
						String pk_locCurrType = BDGLOrgBookAccessor
								.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_ass_currtype();
						currVO = CurrencyDataCache.getInstance().getCurrtypeBypk(pk_locCurrType);

					}
					// For local currency, the main currency of the first book is used; for the
					// auxiliary currency, the auxiliary currency of the first book; otherwise
					// the query's currency key is used. Every row then gets the same currency key
					// and name.
					if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE())) {
						String pk_glorgbook = p_qryVO.getPk_glorgbook()[0];
						String pk_auxCurrType = BDGLOrgBookAccessor
								.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_main_currtype();
						currVO = CurrencyDataCache.getInstance().getCurrtypeBypk(pk_auxCurrType);

					} else if (!currTypeName.equals(CurrTypeConst.AUX_CURRTYPE()))
						currVO = CurrencyDataCache.getInstance().getCurrtypeBypk(pk_currtype);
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
		 * 将期初余额转换为明细数据
		 *
		 */
		protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos, GlBalanceVO[] origVOs) {
			// The vos argument is overwritten before use and one fresh row is built per opening
			// balance; a null balance array gives null, while an empty one gives an empty array.
			if (origVOs == null)
				return null;
			vos = new DetailBSVO[origVOs.length];
			for (int i = 0; i < origVOs.length; i++) {
				vos[i] = new DetailBSVO();
				try {
					// Year goes to column 35 and period to column 0, the columns getSortIndex
					// orders by, so opening rows fall into their year and period during summing.
					vos[i].setValue(35, origVOs[i].getYear());
					vos[i].setValue(0, origVOs[i].getPeriod());
					vos[i].setValue(40, origVOs[i].getPk_currtype());
					vos[i].setValue(4, origVOs[i].getCurrTypeName());
					vos[i].setValue(43, origVOs[i].getCorpName());
					vos[i].setValue(17, origVOs[i].getDebitquantity());
					vos[i].setValue(18, origVOs[i].getDebitamount());
					vos[i].setValue(19, origVOs[i].getFracdebitamount());
					vos[i].setValue(20, origVOs[i].getLocaldebitamount());
					vos[i].setValue(21, origVOs[i].getCreditquantity());
					vos[i].setValue(22, origVOs[i].getCreditamount());
					vos[i].setValue(23, origVOs[i].getFraccreditamount());
					vos[i].setValue(24, origVOs[i].getLocalcreditamount());
					// 标记为期初行
					AppendVO tempAppend = new AppendVO(); // 追加信息
					tempAppend.m_blnIsInit = true;
					vos[i].setUserData(tempAppend);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return vos;
		}

		protected DetailBSVO[] adjustResult(DetailBSVO[] vos, GlQueryVO p_qryVO) throws Exception {
			if (vos == null || vos.length == 0)
				return vos;
			// Only the first subject key of the query is looked up, and that one subject supplies
			// columns 30 and 46 for all rows.
			AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(
					p_qryVO.getPk_accsubj()[0]);
			for (int i = 0; i < vos.length; i++) {
				// 科目余额方向
				vos[i].setValue(30, subj.getBalanorient());
				// 科目双向标志
				vos[i].setValue(46, subj.getBothorientflag());
				// 判断是否为年结转、月结转、期初余额的MDBSVO
				String strExplanation = (vos[i].getValue(3) == null ? ""
						: vos[i].getValue(3).toString());
				// indexOf means the localized text only has to appear somewhere in column 3; a
				// null column 3 is read as empty text, so it matches neither branch.
				if (strExplanation.indexOf(NCLangRes.getInstance().getStrByID("2002004301",
						"UPP2002004301-000003")) > -1) {
					vos[i].setValue(25, "");
					vos[i].setValue(2, "");
					vos[i].setValue(6, null);
					vos[i].setValue(7, null);
					vos[i].setValue(8, null);
					vos[i].setValue(44, null);
					vos[i].setValue(5, "");
					vos[i].setValue(188, "");
					vos[i].setValue(70, null);
				} else if (strExplanation.indexOf(NCLangRes.getInstance().getStrByID("2002004301",
						"UPP2002004301-000004")) > -1
						|| strExplanation.indexOf(NCLangRes.getInstance().getStrByID("2002004301",
								"UPP2002004301-000005")) > -1) {
					// Keys 000004 and 000005 are the subtotal labels that getSummary gives the
					// output tool, so this branch targets generated subtotal lines and clears
					// columns 45, 63, 64 and 60 in addition to the first branch's set.
					vos[i].setValue(25, "");
					vos[i].setValue(2, "");
					vos[i].setValue(6, null);
					vos[i].setValue(7, null);
					vos[i].setValue(8, null);
					vos[i].setValue(44, null);
					vos[i].setValue(45, "");
					vos[i].setValue(63, "");
					vos[i].setValue(64, "");
					vos[i].setValue(60, null);
					vos[i].setValue(5, "");
					vos[i].setValue(188, "");
					vos[i].setValue(70, null);
				}
			}
			return vos;
		}

		/**
		 * dealQuery calls this after computeInitAccum and before sorting on column 25.
		 */
		protected DetailBSVO[] adjustVoucherType(DetailBSVO[] vos) {
			if (vos == null || vos.length == 0)
				return vos;
			try {
				VouchertypeVO[] currVOs = VoucherTypeDataCache.getInstance().getVouchertypeBynull();
				// 匹配凭证类型信息
				VoWizard wizard = new VoWizard();
				// Column 25 is both the matching key (against voucher type attribute 1) and the
				// append target (attribute 3), so after concat it holds the appended attribute
				// instead of the value it was matched on.
				wizard.setMatchingIndex(new int[] { 25 }, new int[] { 1 });
				wizard.setAppendIndex(new int[] { 25 },
						new int[] { 3 });
				wizard.setLeftClass(DetailBSVO.class);
				if (currVOs != null && currVOs.length != 0) {
					Object[] obj = wizard.concat(vos, currVOs, false);
					vos = new DetailBSVO[obj.length];
					System.arraycopy(obj, 0, vos, 0, obj.length);
				}

			} catch (Exception e) {
			}
			return vos;
		}

		/**
		 * 累计
		 *
		 */
		private void appendInitAccum(DetailBSVO[] vos, DetailBSVO[] initAccumVO) {
			// A null or empty array on either side makes this a no-op; vos is changed in place.
			if (initAccumVO == null || initAccumVO.length == 0)
				return;
			if (vos == null || vos.length == 0)
				return;
			try {
				for (int i = 0; i < vos.length; i++) {
					AppendVO append = (AppendVO) vos[i].getUserData();
					// 如果为期初行或期初摘要行
					if (append.m_blnIsInit
							|| vos[i].getValue(3).equals(
									NCLangRes.getInstance().getStrByID("2002004301",
											"UPP2002004301-000006"))) {
						// A row qualifies by the m_blnIsInit flag or by column 3 equal to key
						// 000006, the opening label getSummary passes to the output tool. The
						// first accumulator with the same column 40 is used, and a row whose
						// currency has none keeps its own columns 9 to 16.
						int pos = -1;
						Object currtype = vos[i].getValue(40);// 币种主键
						for (int k = 0; k < initAccumVO.length; k++) {
							Object currtypeTmp = initAccumVO[k].getValue(40); // 币种主键
							// 比较币种主键
							if (currtype.equals(currtypeTmp)) {
								pos = k;
								break;
							}
						}
						if (pos != -1) {
							vos[i].setValue(10, initAccumVO[pos]
									.getValue(10));
							vos[i].setValue(11, initAccumVO[pos]
									.getValue(11));
							vos[i].setValue(12, initAccumVO[pos]
									.getValue(12));
							vos[i].setValue(9, initAccumVO[pos]
									.getValue(9));
							vos[i].setValue(14, initAccumVO[pos]
									.getValue(14));
							vos[i].setValue(15, initAccumVO[pos]
									.getValue(15));
							vos[i].setValue(16, initAccumVO[pos]
									.getValue(16));
							vos[i].setValue(13, initAccumVO[pos]
									.getValue(13));
						}
					}
				}
			} catch (Exception ex) {
				// An exception stops the loop but keeps the rows already filled, and only a debug
				// line records it; a row with no AppendVO user data raises one at the flag check.
				Logger.debug("设置起初累计出错!");
			}

		}

		/**
		 * 汇总数据，并算出方向及余额
		 *
		 * @param vos
		 *            DetailBSVO[]
		 * @param p_qryVO
		 *            GlQueryVO
		 * @return DetailBSVO[]
		 */
		protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos, GlQueryVO p_qryVO)
				throws Exception {
			// vos must not be null. The rows are copied into a Vector because
			// CDataSource.sortVector takes one, and CIntelVO's result vector becomes the new
			// array.
			Vector<DetailBSVO> vecVO = new Vector<DetailBSVO>();
			for (int i = 0; i < vos.length; i++) {
				vecVO.addElement(vos[i]);
			}
			// 取得汇总算法对象
			CGenTool genTool = new CGenTool();
			// 设置汇总节点
			String currTypeName = p_qryVO.getCurrTypeName();
			// In all-currencies mode the sort gains column 40 as its outer level, and the limit
			// and up-sum values below become 1 and 2 instead of 0 and 1.
			int[] intSortIndex = getSortIndex(currTypeName);
			genTool.setSortIndex(intSortIndex);
			// 设置汇总限制项
			int intLimitSumGen = getLimitSumGen(currTypeName);
			genTool.setLimitSumGen(intLimitSumGen);
			// 设置Vector的构造节点
			if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE()))
				genTool.setUpSumGen(2);
			else
				genTool.setUpSumGen(1);
			// 取得结余结构对象
			CBalanceTool balanceTool = new CBalanceTool();
			// 设置结余指针
			int[] balanceIndex = { 22, 23, 24, 21, 18, 19, 20, 17 };
			// 设置结余函数数组
			String[] relateExpression = { "[1022]+[14]", "[1023]+[15]", "[1024]+[16]",
					"[1021]+[13]", "[1018]+[10]", "[1019]+[11]", "[1020]+[12]", "[1017]+[9]" };
			// The balance columns and expressions pair by position, eight of each; for example
			// column 22 gets [1022]+[14] and column 17 gets [1017]+[9]. The bracketed numbers
			// below 1000 are columns 9 to 16, the same columns that sumTool totals.
			balanceTool.setBalanceIndex(balanceIndex);
			balanceTool.setRelateIndex(relateExpression);

			// 取得输出结构对象
			COutputTool outputTool = new COutputTool();

			// Element 0 of getSummary holds the opening labels and element 1 the subtotal labels;
			// in each mode both have as many entries as getSortIndex returns columns, three or
			// two.
			String[] strInitSummary = getSummary(currTypeName)[0];
			String[] strSummary = getSummary(currTypeName)[1];
			// 设定内容中的摘要名称
			outputTool.setSimpleSummary(true);
			outputTool.setInitSummary(strInitSummary);
			outputTool.setSummary(strSummary);
			// 设定摘要列
			outputTool.setSummaryCol(3);
			// 设置汇总算法对象
			outputTool.setGenTool(genTool);
			// 设置摘要列
			outputTool.setSummaryCol(3);
			// 设置摘要带列行
			outputTool.setRequireRowPro(true);
			// 设置排序算法
			outputTool.setSortIndex(intSortIndex);
			// 取得VO数据源
			CDataSource datasource = new CDataSource();
			// 取得排序后的业务表VO
			datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
			// 取得汇总对象
			CSumTool sumTool = new CSumTool();
			// 设置合计的节点
			int[] sumIndex = { 9, 10, 11, 12, 13, 14, 15, 16 };
			sumTool.setSumIndex(sumIndex);
			// 数据处理

			CIntelVO tt = new CIntelVO();
			try {
				tt.setGenTool(genTool);
				tt.setBalanceTool(balanceTool);
				tt.setDatasource(datasource);
				tt.setOutputTool(outputTool);
				tt.setSumTool(sumTool);
				Vector recVector = tt.getResultVector();
				// A null or empty result keeps the input array, so a non-empty input never comes
				// back as null from here.
				if (recVector != null && recVector.size() > 0) {
					vos = new DetailBSVO[recVector.size()];
					recVector.copyInto(vos);
				}
				return vos;
			} catch (Throwable ep) {

				// Any Throwable from the tools, errors included, is printed and rethrown as a
				// plain Exception that carries only its message.
				ep.printStackTrace();
				throw new Exception(ep.getMessage());
			}
		}

		/**
		 * 汇总累计
		 *
		 */
		private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {
			// Null or empty input gives null. Otherwise the result has one clone per distinct
			// column 40 among the rows flagged m_blnIsInitSum, a flag that only queryAccOccurYear
			// and queryAccOccurPeriod set.
			if (vos == null || vos.length == 0)
				return null;
			Vector<DetailBSVO> v = new Vector<DetailBSVO>();
			DetailBSVO initAccumVO = null;
			try {
				for (int i = 0; i < vos.length; i++) {
					initAccumVO = null;
					AppendVO append = (AppendVO) vos[i].getUserData();
					if (append != null && append.m_blnIsInitSum) {
						Object currtype = vos[i].getValue(40);// 币种主键
						boolean isMatched = false;
						// Example: a year row and a period row of currency A with column 10 of 100
						// and 50 give one accumulator with 150, and a row of currency B starts a
						// second accumulator.
						if (v.size() != 0) {
							Object currtypeTmp = null;
							for (int j = 0; j < v.size(); j++) {
								currtypeTmp = v.elementAt(j).getValue(40); // 主键
								// 比较币种类型主键
								if (currtypeTmp.equals(currtype)) {
									initAccumVO = v.elementAt(j);
									isMatched = true;
									break;
								}
							}// end of 遍历v
							if (initAccumVO == null) {
								// Cloning leaves the input row untouched while the accumulator
								// grows. The clone already holds this row's values, so isMatched
								// stays false and they are not added twice.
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
							// 累计
							initAccumVO.setValue(10,
									add(initAccumVO.getValue(10), vos[i]
											.getValue(10)));
							initAccumVO.setValue(11,
									add(initAccumVO.getValue(11), vos[i]
											.getValue(11)));
							initAccumVO.setValue(12,
									add(initAccumVO.getValue(12), vos[i]
											.getValue(12)));
							initAccumVO
									.setValue(9, add(initAccumVO
											.getValue(9), vos[i]
											.getValue(9)));
							initAccumVO
									.setValue(14, add(initAccumVO
											.getValue(14), vos[i]
											.getValue(14)));
							initAccumVO.setValue(15,
									add(initAccumVO.getValue(15), vos[i]
											.getValue(15)));
							initAccumVO.setValue(16,
									add(initAccumVO.getValue(16), vos[i]
											.getValue(16)));
							initAccumVO.setValue(13, add(initAccumVO
									.getValue(13), vos[i]
									.getValue(13)));
						}
					}
				}
			} catch (Exception e) {
				// A failure partway through is only logged, and the accumulators gathered so far
				// are still returned.
				Logger.debug("计算期初累计出错!");
			}
			DetailBSVO[] resvos = new DetailBSVO[v.size()];
			v.copyInto(resvos);

			return resvos;
		}

		public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
			DetailBSVO[] accYearDetailbsVOs = queryAccOccurYear(p_qryVO);
			DetailBSVO[] accDetailbsVOs = queryAccOccurPeriod(p_qryVO);
			DetailBSVO[] origDetailbsVOs = queryInit(p_qryVO);
			DetailBSVO[] detailbsVOs = queryOccur(p_qryVO);
			Vector<DetailBSVO> vecDetail = new Vector<DetailBSVO>();
			DetailBSVO[] allDetailVO = null;

			for (int i = 0; accYearDetailbsVOs != null && i < accYearDetailbsVOs.length; i++)
				vecDetail.addElement(accYearDetailbsVOs[i]);
			for (int i = 0; accDetailbsVOs != null && i < accDetailbsVOs.length; i++)
				vecDetail.addElement(accDetailbsVOs[i]);
			for (int i = 0; origDetailbsVOs != null && i < origDetailbsVOs.length; i++)
				vecDetail.addElement(origDetailbsVOs[i]);
			for (int j = 0; detailbsVOs != null && j < detailbsVOs.length; j++)
				vecDetail.addElement(detailbsVOs[j]);

			allDetailVO = new DetailBSVO[vecDetail.size()];
			vecDetail.copyInto(allDetailVO);
			// Accumulated totals are taken now, before computeEndBalance replaces the array, and
			// appendInitAccum copies them back onto the opening rows afterwards.
			DetailBSVO[] tempInitAccumVO = computeInitAccum(allDetailVO, p_qryVO);

			allDetailVO = adjustVoucherType(allDetailVO);

			allDetailVO = adjustCurrType(allDetailVO, p_qryVO);

			// 格式化凭证号
			formatVoucherNO(allDetailVO, 4);

			// 排序
			sort(
					allDetailVO,
					new int[] { 77, 40,
							1, 271, 25,
							2, 65 });

			// From here on the array also holds the opening and subtotal lines made by the output
			// tool, and later steps recognise them by their column 3 labels.
			allDetailVO = computeEndBalance(allDetailVO, p_qryVO);

			appendInitAccum(allDetailVO, tempInitAccumVO);

			allDetailVO = adjustResult(allDetailVO, p_qryVO);

			allDetailVO = appendGlorgbookInfo(allDetailVO, p_qryVO, 0);

			return allDetailVO;
		}

		private void formatVoucherNO(DetailBSVO[] data, int bitLen) throws Exception {
			if (data == null || data.length == 0)
				return;
			// Pads each non-blank voucher number in column 2, after trimming it, with leading
			// zeros up to bitLen; with bitLen 4, 7 has zeroNum 3 and becomes 0007, while 12345 has
			// zeroNum 0 and stays 12345.
			for (int i = 0; i < data.length; i++) {
				Object voucherNO = data[i].getValue(2);
				String strNO = "";
				if (voucherNO == null || voucherNO.toString().trim().equals(""))
					continue;
				String no = voucherNO.toString().trim();
				// 要在匹配长度上加0的位数
				int zeroNum = (bitLen - no.length()) > 0 ? (bitLen - no.length()) : 0;
				// 加0
				Object value = numberMap.get(new Integer(zeroNum));
				// The prefix for zero count 0 is the empty string, so it is rebuilt on each use;
				// the loop then runs zero times, and the result is the same.
				if (value == null || value.equals("")) {
					for (int k = 0; k < zeroNum; k++) {
						strNO += "0";
					}
					numberMap.put(new Integer(zeroNum), strNO);
				} else
					strNO = value.toString();
				strNO = strNO + no;
				data[i].setValue(2, strNO);
			}
		}

		private int getLimitSumGen(String strCurrTypeName) {
			int intSumgenLimit = 0;
			// 1 in all-currencies mode and 0 otherwise, the mode in which getSortIndex adds the
			// currency level.
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				intSumgenLimit = 1;
			else
				intSumgenLimit = 0;
			return intSumgenLimit;
		}

		/**
		 * Column 67, the average price: the balance of the queried currency (34 local, 33 group,
		 * else 32) over the quantity balance 31; rows without a quantity balance get none.
		 */
		protected DetailBSVO[] computeAveragePrice(DetailBSVO[] vos, GlQueryVO p_qryVO) {
			// Example: a balance of 300 over a quantity of 3 gives 100; add(value, null) turns the
			// balance into a UFDouble and treats null as zero.
			for (int i = 0; vos != null && i < vos.length; i++) {
				Object qty = vos[i].getValue(31);
				if (qty == null || new UFDouble(qty.toString()).doubleValue() == 0)
					continue;
				int col = p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE()) ? 34
						: p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()) ? 33 : 32;
				vos[i].setValue(67, add(vos[i].getValue(col), null).div(new UFDouble(qty.toString())));
			}
			return vos;
		}

		protected GlPeriodVO getPeriod(String pk_glorgbook, String strDate) throws Exception {
			// Finds the period that contains the date for the given book through the GL parameter
			// cache; strDate must be text that UFDate accepts.
			return GLParaDataCache.getInstance().getPeriod(pk_glorgbook,
					new UFDate(strDate));
		}

		private int[] getSortIndex(String strCurrTypeName) {
			int[] intSortIndex = null;
			// Orders by year (35), then period (0), the columns that adjustOrigData fills, with
			// currency (40) as the outer key in all-currencies mode.
			if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				intSortIndex = new int[] { 35, 0 };
			} else {
				intSortIndex = new int[] { 40, 35,
						0 };
			}
			return intSortIndex;
		}

		private String[][] getSummary(String strCurrTypeName) {
			String[][] strSummarys = new String[2][];
			String[] strInitSummary = null;
			String[] strSummary = null;

			// Both opening labels are key 000006, one per level; appendInitAccum and adjustResult
			// later find generated rows by these same keys.
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				strInitSummary = new String[] {
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000006"),
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000006"),
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000006") };
				strSummary = new String[] {
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000008"),
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000005"),
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000004") };
			} else {
				strInitSummary = new String[] {
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000006"),
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000006") };
				strSummary = new String[] {
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000005"),
						NCLangRes.getInstance().getStrByID("2002004301", "UPP2002004301-000004") };
			}
			strSummarys[0] = strInitSummary;
			strSummarys[1] = strSummary;
			return strSummarys;
		}


		/**
		 * 查询本期余额
		 *
		 */
		protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO) throws Exception {
			// 取得业务表信息
			if (p_queryVO.isQueryByPeriod())
				return null;
			// Works on a clone so the caller's query keeps its settings, and covers the span from
			// the first day of the period that holds the query date up to the query date.
			GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
			queryVO.setQueryByPeriod(false);
			// The query date is read before setDate overwrites it, so the check below compares it
			// with the period start; if the query date is the period's first day there is no span,
			// and null is returned.
			String strDate = queryVO.getDate().toString();
			// 截止日期
			queryVO.setEndDate(queryVO.getDate());

			GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0], queryVO.getDate()
					.toString());
			UFDate startDate = periodvo.getMonthStartDay();
			queryVO.setDate(startDate);
			queryVO.setIncludeLast(false);

			// 无期初及本期余额
			if (strDate.equals(startDate.toString()))
				return null;
			String currTypeName = queryVO.getCurrTypeName();
			// 设定汇总条件
			if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				queryVO.setGroupFields(new int[] { 7, 31,
						2, 3,
				});
			else
				queryVO.setGroupFields(new int[] { 31,
						2, 3 });
			GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryVO);
			// 组装数据
			DetailBSVO[] accVOs = null;
			VoWizard wizard = new VoWizard();
			// Matching and append arrays pair by position: four matching pairs in all-currencies
			// mode, where currency 40 meets field 7, and three otherwise. Both append arrays have
			// 14 entries, so a change on one side needs the same change on the other.
			if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				int[] intIndexTriAcc = new int[] { 40, 77,
						35, 35 };
				int[] intIndexInit = new int[] { 7, 31,
						2, 2 };
				wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
			} else {
				int[] intIndexTriAcc = new int[] { 77, 35,
						35 };
				int[] intIndexInit = new int[] { 31, 2,
						2 };
				wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
			}
			wizard.setLeftClass(DetailBSVO.class);
			wizard.setAppendIndex(new int[] { 35, 0,
					43, 77, 40,
					4, 9,
					10, 11, 12,
					13, 14,
					15, 16 },
					new int[] { 2, 3, 0,
							31, 7,
							8, 10,
							11, 12,
							13, 14,
							15, 16,
							17 });
			if (glbalanceVOs != null && glbalanceVOs.length != 0) {
				Object[] obj = wizard.concat(accVOs, glbalanceVOs, true);
				accVOs = new DetailBSVO[obj.length];
				System.arraycopy(obj, 0, accVOs, 0, obj.length);
			}

			// Each row gets a fresh AppendVO with m_blnIsInitSum set, which is how
			// computeInitAccum picks these rows out.
			for (int i = 0; accVOs != null && i < accVOs.length; i++) {
				AppendVO append = new AppendVO(); // 追加信息
				append.m_blnIsInitSum = true;
				accVOs[i].setUserData(append);
			}
			return accVOs;
		}

		/**
		 * 取得累计到本期的科目余额
		 *
		 */
		protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO) throws Exception {
			// 取得业务表信息
			GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
			// A date query becomes a period query over the year that holds the date, ending at
			// that date's period; a query already by period keeps its year and ends at its own
			// period.
			if (!queryVO.isQueryByPeriod()) {
				GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0], queryVO.getDate()
						.toString());
				queryVO.setQueryByPeriod(true);
				queryVO.setYear(periodvo.getYear());
				queryVO.setEndPeriod(periodvo.getMonth());
			} else
				queryVO.setEndPeriod(queryVO.getPeriod());
			// The start is always period 01, so the result covers the year up to the end period.
			queryVO.setPeriod("01");
			queryVO.setIncludeLast(false);
			String currTypeName = queryVO.getCurrTypeName();
			// 设定汇总条件
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				queryVO.setGroupFields(new int[] { 31,
						2 });
			else
				queryVO.setGroupFields(new int[] { 7, 31,
						2 });
			GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryVO);
			// 组装数据
			DetailBSVO[] accVOs = null;
			VoWizard wizard = new VoWizard();
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				int[] intIndexTriAcc = new int[] { 77, 35, };
				int[] intIndexInit = new int[] { 31, 2 };
				wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
			} else {
				int[] intIndexTriAcc = new int[] { 40, 77,
						35, };
				int[] intIndexInit = new int[] { 7, 31,
						2 };
				wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
			}
			wizard.setLeftClass(DetailBSVO.class);
			wizard.setAppendIndex(new int[] { 35, 0,
					43, 77, 40,
					4, 9,
					10, 11, 12,
					13, 14,
					15, 16 },
					new int[] { 2, 3, 0,
							31, 7,
							8, 10,
							11, 12,
							13, 14,
							15, 16,
							17 });
			if (glbalanceVOs != null && glbalanceVOs.length != 0) {
				Object[] obj = wizard.concat(accVOs, glbalanceVOs, true);
				accVOs = new DetailBSVO[obj.length];
				System.arraycopy(obj, 0, accVOs, 0, obj.length);
			}

			// This is the same flag as in queryAccOccurPeriod, so year and period rows of one
			// currency are summed into one accumulator.
			for (int i = 0; accVOs != null && i < accVOs.length; i++) {
				AppendVO append = new AppendVO(); // 追加信息
				append.m_blnIsInitSum = true;
				accVOs[i].setUserData(append);
			}
			return accVOs;
		}

		/**
		 * 取得期初
		 *
		 */
		protected DetailBSVO[] queryInit(GlQueryVO p_qryVO) throws Exception {
			// Unlike the other queries, this one changes p_qryVO directly, so the caller's object
			// comes back with includeLast false and these group fields.
			String currTypeName = p_qryVO.getCurrTypeName();
			p_qryVO.setIncludeLast(false);
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				p_qryVO.setGroupFields(new int[] { 31,
						2 });
			} else {
				p_qryVO.setGroupFields(new int[] { 7, 31,
						2 });
			}
			GlBalanceVO[] initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
					p_qryVO);
			DetailBSVO[] origDetailbsVOs = null;
			origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);
			return origDetailbsVOs;
		}

		/**
		 * 取得明细账业务表中的数据
		 *
		 */
		protected DetailBSVO[] queryOccur(GlQueryVO p_queryVO) throws Exception {
			// 取得业务表信息
			GlQueryVO queryVO = (GlQueryVO) p_queryVO.clone();
			// Works on a clone with includeLast true; grouping adds fields 4 and 19 beyond those
			// of the balance queries.
			queryVO.setIncludeLast(true);
			String currTypeName = queryVO.getCurrTypeName();
			// 设定汇总条件
			if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
				queryVO.setGroupFields(new int[] { 31,
						2, 3,
						4, 19 });
			else
				queryVO.setGroupFields(new int[] { 7, 31,
						2, 3,
						4, 19 });
			GlDetailVO[] gldetailVOs = GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBook(queryVO);
			DetailBSVO[] allVos = null;
			// No detail entries gives null instead of an empty array, and dealQuery skips null
			// sources.
			if (gldetailVOs != null && gldetailVOs.length != 0) {
				allVos = new DetailBSVO[gldetailVOs.length];
				for (int i = 0; i < gldetailVOs.length; i++)
					allVos[i] = new DetailBSVO(gldetailVOs[i]);
			}

			return allVos;
		}

		/**
		 * 使用希尔排序
		 * 和类CVoSortTool配合使用
		 */
		public void sort(DetailBSVO[] vosToSorted,int[] iIndex) {
			// 排序算法对象
			CShellSort objShellSort = new CShellSort();

			// 排序工具对象
			CVoSortTool	objVoSortTool = new CVoSortTool();
			// Sorts the array in place by the given columns, in their order; on any Throwable the
			// trace is printed and the array keeps whatever order it reached.
			objVoSortTool.setSortIndex(iIndex);

			try {
				objShellSort.sort(vosToSorted,objVoSortTool,false);
			} catch(Throwable throwable) {
				throwable.printStackTrace();
				return ;
			}
		}

		protected DetailBSVO[] appendGlorgbookInfo(DetailBSVO[] param,
				GlQueryVO p_qryVO, int mode) throws Exception {

			// Null or empty input returns null.
			if (param == null || param.length == 0)
				return null;

			String sPkGlorgbook = null;
			// All books of the query are fetched in one call. Each row is matched on column 77
			// against their primary keys and gets the book name in column 116; rows with a blank
			// column 77 or no matching book are left as they are.
			GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(p_qryVO
					.getPk_glorgbook());

			for (int i = 0; i < param.length; i++) {
				if (param[i].getValue(77) == null
						|| param[i].getValue(77).toString().trim().equals(""))
					continue;
				sPkGlorgbook = param[i].getValue(77).toString();
				try {
					for (int j = 0; j < glorgbookvos.length; j++) {
						if (sPkGlorgbook.equals(glorgbookvos[j].getPrimaryKey())) {
							param[i].setValue(116, glorgbookvos[j]
									.getGlorgbookname());
							break;
						}
					}

				} catch (NullPointerException e) {
					// A NullPointerException during matching, for example when no book array came
					// back, puts the localized text for key UPP20023030-000123 into column 601
					// instead of a name.
					param[i].setValue(601, NCLangRes.getInstance()
							.getStrByID("20023030", "UPP20023030-000123"));
				}

			}// end of for
			return param;
		}
	}
