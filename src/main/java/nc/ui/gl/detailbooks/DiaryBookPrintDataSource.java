/*
 * Answers the print template's requests for item values when an account-book listing is printed.
 * Header expressions such as "title", "headcorp" or "headdatescope" yield a single string built
 * from the query VO, resource strings and data caches. Column expressions such as "debitamount"
 * yield one string per row of a private table model filled in the constructor. An expression it
 * does not recognise yields null. startNO and the query condition VO are plain holders set by the
 * caller.
 */
package nc.ui.gl.detailbooks;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

public class DiaryBookPrintDataSource implements IDataSource {

	/**
	 * Clone of the caller's query VO taken in the constructor; all header items read from it.
	 */
	private GlQueryVO qryVO = null;

	/**
	 * Built in the constructor from the caller's model; column items read their rows from it.
	 */
	private TableDataModel printModel = null; // 被打印数据

	/**
	 * Starting page number returned for "startpageno"; it is 1 unless setStartNO changes it.
	 */
	private int startNO = 1;

	private QueryconditionVO m_queryConVO = null;

	/**
	 * 获得符合表达式的字符串数组，不认识的表达式返回 null
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		String[] ret = null;

		// Starts true and is cleared by every recognised expression. If it is still true at the
		// end, the method returns null, which is how unknown expressions are reported.
		boolean isCustomItem = true;
		if (itemExpress.equals("title")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000332");
		} else if (itemExpress.equals("headaccount")) {
			isCustomItem = false;
			ret = new String[1];
			// Only the first book and the first subject of the query arrays appear in the header.
			ret[0] = ShowContentCenter.getShowAccsubj(qryVO.getPk_glorgbook()[0], qryVO.getPk_accsubj()[0],
					qryVO.getSubjVersionYear(), qryVO.getSubjVerisonPeriod());
		} else if (itemExpress.equals("headcorp")) {
			isCustomItem = false;
			String senti0 = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000310");
			ret = new String[1];
			ret[0] = senti0 + CorpDataCache.getInstance().getCorpDataBypk(qryVO.getPk_corp()[0]).getUnitname();
		} else if (itemExpress.equals("headOrg")) {
			isCustomItem = false;
			String senti0 = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000311");
			ret = new String[1];
			ret[0] = senti0 + BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(qryVO.getPk_glorgbook()[0]).getGlorgcode();
		} else if (itemExpress.equals("headglorgbook")) {
			isCustomItem = false;
			String senti0 = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000285");
			ret = new String[1];
			ret[0] = senti0
					+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.getPk_glorgbook()[0]).getGlorgbookname();
		} else if (itemExpress.equals("headdatescope")) {
			isCustomItem = false;
			ret = new String[1];
			String period = "";
			// By period the range reads start year.period-end year.period; by date it reads start
			// date-end date.
			if (qryVO.isQueryByPeriod()) {
				try {
					// userData is expected to be a String[] holding start year and start period,
					// e.g. {"Y","01"} with end year Y and end period 03 gives Y.01-Y.03.
					period = ((String[]) qryVO.getUserData())[0] + "." + ((String[]) qryVO.getUserData())[1] + "-"
							+ qryVO.getEndYear() + "." + qryVO.getEndPeriod();
				} catch (Exception e) {
					// If userData is null or not a String[], the range falls back to getYear and
					// getPeriod and uses getYear for both ends.
					period = qryVO.getYear() + "." + qryVO.getPeriod() + "-" + qryVO.getYear() + "."
							+ qryVO.getEndPeriod();
				}
			} else {
				try {
					// By date, userData carries the start date; if it is null the query's own
					// start date is used.
					period = qryVO.getUserData().toString() + "-" + qryVO.getEndDate().toString();
				} catch (Exception e) {
					period = qryVO.getDate().toString() + "-" + qryVO.getEndDate().toString();
				}
			}
			ret[0] = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000061")
					+ "：" + period;

		} else if (itemExpress.equals("headcurrtype")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = qryVO.getCurrTypeName();
		} else if (itemExpress.equals("fstlvlsubjname")) {
			isCustomItem = false;
			ret = new String[1];
			// scheme[0] is used as the length of the first-level code prefix.
			int[] scheme = AccsubjDataCache.getInstance().getSubjLevelScheme(qryVO.getPk_glorgbook()[0]);
			String subjCode = qryVO.getSubjCodes()[0];
			AccsubjVO subjVO = null;
			// A longer code is cut to that prefix, e.g. with scheme[0]=4 the code 100201 becomes
			// 1002; a code no longer than the prefix is looked up as it is.
			if (subjCode.length() > scheme[0]) {
				String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
				subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(qryVO.getPk_glorgbook()[0],
						firstLevelSubjcode);
			} else {
				subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(qryVO.getPk_glorgbook()[0], subjCode);
			}
			// Only a client language equal to "English", ignoring case, selects the English
			// subject name.
			ret[0] = ClientEnvironment.getInstance().getLanguage().equalsIgnoreCase("English") ? subjVO
					.getEngsubjname() : subjVO.getSubjname();
		} else if (itemExpress.equals("startpageno")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = String.valueOf(getStartNO());
		} else {
			// With null data rowCount is 0, so the loop never runs and isCustomItem stays true;
			// even known column expressions such as "balance" then return null.
			int rowCount = (printModel.getData() == null) ? 0 : printModel.getData().length;
			ret = new String[rowCount];

			for (int i = 0; i < rowCount; i++) {
				int iKey = 0;
				// iKey is the model column, and dataType is passed with it to printModel.getValue;
				// columns that do not set dataType keep 6.
				int dataType = 6;
				Object objTemp = null;

				try {
					// An expression matching no branch keeps iKey 0 and still reads that column,
					// but the result is discarded because null is returned.
					if (itemExpress.equals("year")) {
						isCustomItem = false;
						iKey = 35;
					} else if (itemExpress.equals("month")) {
						isCustomItem = false;
						iKey = 0;
					} else if (itemExpress.equals("date")) {
						isCustomItem = false;
						iKey = 1;
					} else if (itemExpress.equals("corp")) {
						isCustomItem = false;
						iKey = 601;
					} else if (itemExpress.equals("glorgbookcode")) {
						isCustomItem = false;
						iKey = 115;
					} else if (itemExpress.equals("glorgbookname")) {
						isCustomItem = false;
						iKey = 116;
					} else if (itemExpress.equals("explanation")) {
						isCustomItem = false;
						iKey = 3;
					} else if (itemExpress.equals("vouchno")) {
						isCustomItem = false;
						iKey = 2;
					} else if (itemExpress.equals("currtype")) {
						isCustomItem = false;
						iKey = 4;
					} else if (itemExpress.equals("price")) {
						isCustomItem = false;
						iKey = 6;
						dataType = 7;
					} else if (itemExpress.equals("excrate1")) {
						isCustomItem = false;
						iKey = 7;
						dataType = 8;
					} else if (itemExpress.equals("excrate2")) {
						isCustomItem = false;
						iKey = 8;
						dataType = 9;
					} else if (itemExpress.equals("debitquantity")) {
						isCustomItem = false;
						iKey = 9;
						dataType = 1;
					} else if (itemExpress.equals("debitamount")) {
						isCustomItem = false;
						iKey = 10;
						dataType = 2;
					} else if (itemExpress.equals("fracdebitamount")) {
						isCustomItem = false;
						iKey = 11;
						dataType = 3;
					} else if (itemExpress.equals("localdebitamount")) {
						isCustomItem = false;
						iKey = 12;
						dataType = 4;
					} else if (itemExpress.equals("creditquantity")) {
						isCustomItem = false;
						iKey = 13;
						dataType = 1;
					} else if (itemExpress.equals("creditamount")) {
						isCustomItem = false;
						iKey = 14;
						dataType = 2;
					} else if (itemExpress.equals("fraccreditamount")) {
						isCustomItem = false;
						iKey = 15;
						dataType = 3;
					} else if (itemExpress.equals("localcreditamount")) {
						isCustomItem = false;
						iKey = 16;
						dataType = 4;
					} else if (itemExpress.equals("direct")) {
						isCustomItem = false;
						iKey = 30;
						dataType = 5;
					} else if (itemExpress.equals("quantitybalance")) {
						isCustomItem = false;
						iKey = 31;
						dataType = 1;
					} else if (itemExpress.equals("balance")) {
						isCustomItem = false;
						iKey = 32;
						dataType = 2;
					} else if (itemExpress.equals("fracbalance")) {
						isCustomItem = false;
						iKey = 33;
						dataType = 3;
					} else if (itemExpress.equals("localbalance")) {
						isCustomItem = false;
						iKey = 34;
						dataType = 4;
					} else if (itemExpress.equals("oppositesubj")) {
						isCustomItem = false;
						iKey = 5;
					} else if (itemExpress.equals("settlementInfo")) {
						isCustomItem = false;
						iKey = 70;
					} else if (itemExpress.equals("pkvoucher")) {
						isCustomItem = false;
						iKey = 44;
					} else if (itemExpress.equals("pkdetail")) {
						isCustomItem = false;
						iKey = 900;
					}

					// For "date" and "month", this first read is replaced below by a value cut
					// from column 45.
					objTemp = printModel.getValue(i, iKey, dataType);
					// 日：取完整日期列，截去年和月
					if (itemExpress.equals("date")) {
						isCustomItem = false;
						iKey = 45;
						// Drops everything up to the second dash, e.g. Y-M-D gives D. Without a
						// dash, indexOf is -1 and the whole string is kept.
						String strDay = (String) printModel.getValue(i, iKey, dataType);
						if (strDay != null) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							objTemp = strDay;
						} else {
							objTemp = null;
						}
					}
					// 月：取完整日期列，截出中间的月份
					if (itemExpress.equals("month")) {
						isCustomItem = false;
						iKey = 45;
						// Keeps the part between the first and second dash, e.g. Y-M-D gives M.
						// With fewer than two dashes the value becomes null and prints as a space.
						String strDay = (String) printModel.getValue(i, iKey, dataType);
						if (strDay != null) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							if (index > 0) {
								strDay = strDay.substring(0, index);
								objTemp = strDay;
							} else {
								objTemp = null;
							}
						} else {
							objTemp = null;
						}
					}
					// 任何数量栏，均用String类型，但可返回一定格式的数字
					ret[i] = objTemp == null ? " " : objTemp.toString();
					if (itemExpress.equals("vouchno")) {
						isCustomItem = false;
						// The value of column 25 is prefixed to the number when both are
						// non-empty, e.g. T and 7 give T-7.
						Object voucherType = printModel.getValue(i, 25, dataType);
						if ((voucherType != null) && (!voucherType.toString().equals(""))) {
							if (objTemp != null && !objTemp.toString().equals(""))
								ret[i] = voucherType.toString() + "-" + objTemp.toString();
						}
					}
				} catch (Exception e) {
					// A failure affects only this row: it is logged, and if it happened before the
					// assignment, that row's entry stays null.
					Log.getInstance(getClass()).error(e);
				}

			}
		}
		if (isCustomItem) {
			return null;
		} else {
			return ret;
		}
	}

	public boolean isNumber(String itemExpress) {
		return false;
	}

	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return null;
	}

	public String[] getAllDataItemExpress() {
		return null;
	}

	/**
	 * @return java.lang.String[]
	 */
	public String[] getAllDataItemNames() {
		return null;
	}

	/**
	 * @return java.lang.String
	 */
	public String getModuleName() {
		return null;
	}

	public int getStartNO() {
		return startNO;
	}

	/**
	 * @param i
	 */
	public void setStartNO(int i) {
		startNO = i;
	}

	/**
	 * Works on clone() results of the query VO and of each row instead of the caller's instances,
	 * while the model settings are passed through the source model's getters.
	 */
	public DiaryBookPrintDataSource(GlQueryVO tempQueryVo, TableDataModel tempPrintModel) {
		qryVO = (GlQueryVO) tempQueryVo.clone();
		printModel = new TableDataModel();
		// Digit maps, formats, currency PKs, column keys and the default corp and book are carried
		// over so the new model is configured like the source.
		printModel.setNumDigHash(tempPrintModel.getNumDigHash());
		printModel.setPriceDigMap(tempPrintModel.getPriceDigMap());
		printModel.setRateDigMap(tempPrintModel.getRateDigMap());
		printModel.setRate2DigMap(tempPrintModel.getRate2DigMap());
		printModel.setFormat(tempPrintModel.getFormat());
		printModel.setNumFormat(tempPrintModel.getNumFormat());
		printModel.setAuxCurrTypePK(tempPrintModel.getAuxCurrTypePK());
		printModel.setLocCurrTypePK(tempPrintModel.getLocCurrTypePK());
		printModel.setK_CorpColumn(tempPrintModel.getK_CorpColumn());
		printModel.setK_CurrtypeColumn(tempPrintModel.getK_CurrtypeColumn());
		printModel.setPk_DefaultCorp(tempPrintModel.getDefaultCorp());
		printModel.setK_GlorgbookColumn(tempPrintModel.getK_GlorgbookColumn());
		printModel.setPk_defaultGlorgbook((tempPrintModel.getPk_defaultGlorgbook()));

		IVoAccess[] data = null;
		// Null source data leaves data null, which the column branch treats as zero rows.
		if (tempPrintModel.getData() != null) {
			data = new IVoAccess[tempPrintModel.getData().length];
			for (int i = 0; i < tempPrintModel.getData().length; i++) {
				// Each row is replaced by its own clone().
				data[i] = (IVoAccess) tempPrintModel.getData()[i].clone();
			}
		}
		printModel.setData(data);
	}

	public TableDataModel getPrintModel() {
		return printModel;
	}

	/**
	 * @return nc.vo.gl.accbookprint.QueryconditionVO
	 */
	public QueryconditionVO getQueryConVO() {
		return m_queryConVO;
	}

	/**
	 * @param conVO
	 *            nc.vo.gl.accbookprint.QueryconditionVO
	 */
	public void setQueryConVO(QueryconditionVO conVO) {
		m_queryConVO = conVO;
	}

}
