/*
 * Supplies a print template with text values for a general-ledger detail book. Header expressions
 * come from a cloned query VO and data caches, and body expressions are read row by row from a
 * private TableDataModel copy. The constructor takes the snapshot, and getItemValuesByExpress is
 * then called for each template expression. It returns one string for a header item, one per row
 * for a body column, or null for an expression it does not handle. The other IDataSource methods
 * return fixed null or false.
 */
package nc.ui.gl.detail;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

public class DetailBookPrintDataSource implements IDataSource {

	private GlQueryVO qryVO = null;

	private TableDataModel printModel = null;

	/**
	 * Starting page number returned for the startpageno expression; it is 1 until setStartNO is
	 * called.
	 */
	private int startNO = 1;

	private QueryconditionVO m_queryConVO = null;

	/**
	 *  According to the item expression display.
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		String[] ret = null;

		// Stays true only when no branch recognizes the expression, and then the method returns
		// null so the template handles the item itself.
		boolean isCustomItem = true;

		if (itemExpress.equals("title")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000309");
		}
		else if (itemExpress.equals("headaccount")) {
			isCustomItem = false;
			ret = new String[1];
			// Reads only the first organization book and the first subject of the query, using the
			// subject version year and period.
			ret[0] = ShowContentCenter.getShowAccsubj(qryVO.getPk_glorgbook()[0],qryVO
							.getPk_accsubj()[0],qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod());
			
		} else if (itemExpress.equals("headcorp")) {
			isCustomItem = false;
			ret = new String[1];
			// The corporation, organization and book header lines each prefix a resource label to
			// a name fetched by the first primary key in the query.
			ret[0] = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000310")
					+ CorpDataCache.getInstance().getCorpDataBypk(qryVO.getPk_corp()[0])
					 .getUnitname();
			
		} else if (itemExpress.equals("headOrg")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000311")
					+ BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(
							qryVO.getPk_glorgbook()[0]).getGlorgname();
		} else if (itemExpress.equals("headglorgbook")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000285")
					+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
							qryVO.getPk_glorgbook()[0]).getGlorgbookname();
		} else if (itemExpress.equals("headdatescope")) {
			isCustomItem = false;
			ret = new String[1];
			String period = "";
			// By period, user data is expected to be a String array of start year and start
			// period, giving for example Y.03-Y.12. If the cast or index fails, the query's own
			// year and period are used instead.
			if (qryVO.isQueryByPeriod()) {
				try {
					period = ((String[]) qryVO.getUserData())[0] + "."
							+ ((String[]) qryVO.getUserData())[1] + "-"
							+ qryVO.getYear() + "." + qryVO.getEndPeriod();
				} catch (Exception e) {
					period = qryVO.getYear() + "." + qryVO.getPeriod() + "-"
							+ qryVO.getYear() + "." + qryVO.getEndPeriod();
				}
			} else {
				// By date, user data holds the start date; if reading it fails, getDate is used
				// instead.
				try {
					period = qryVO.getUserData().toString() //date
							+ "-" + qryVO.getEndDate().toString();
				} catch (Exception e) {
					period = qryVO.getDate().toString() + "-"
							+ qryVO.getEndDate().toString();
				}

			}

			ret[0] = NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000061")
					+ "：" + period;
		} else if (itemExpress.equals("headcurrtype")) {
			isCustomItem = false;
			ret = new String[1];
			// The currency line is the query's currency type name with no label.
			ret[0] = qryVO.getCurrTypeName();
		}
		else if (itemExpress.equals("unit")) {
			isCustomItem = false;
			ret = new String[1];
			String sUnit = "";
			try {
				// A failed subject lookup is logged and leaves the unit blank instead of aborting
				// the header.
				sUnit = AccsubjDataCache.getInstance().getAccsubjVOByPK(
						qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(),
						qryVO.getSubjVerisonPeriod()).getUnit();
			} catch (Exception e) {
				Log.getInstance(this.getClass()).error(e);

			}
			ret[0] = sUnit;
		} else if (itemExpress.equals("fstlvlsubjname")) {//一级科目名称
			isCustomItem = false;
			ret = new String[1];
			int[] scheme = AccsubjDataCache.getInstance().getSubjLevelScheme(qryVO.getPk_glorgbook()[0]);
				String subjCode = qryVO.getSubjCodes()[0];
				AccsubjVO subjVO = null;
				// scheme[0] is the length of a first-level code. With 4 and code 100201, the
				// prefix 1002 is looked up; a code no longer than that is used whole.
				if(subjCode.length()>scheme[0])
				{
					String firstLevelSubjcode = subjCode.substring(0,scheme[0]);
					subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(qryVO.getPk_glorgbook()[0], firstLevelSubjcode);
				}else
				{
					subjVO = AccsubjDataCache.getInstance().getAccsubjVOByCode(qryVO.getPk_glorgbook()[0], subjCode);
				}
				// Picks the English subject name only when the client language is English,
				// ignoring case.
				ret[0]= ClientEnvironment.getInstance().getLanguage().equalsIgnoreCase("English")?
		           subjVO.getEngsubjname()
		          :subjVO.getSubjname();
		} else if (itemExpress.equals("startpageno")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = String.valueOf(getStartNO());
		} else {
			// Body expressions: each row is read from printModel using a column key and data type
			// chosen below. dataType stays 6 unless the expression sets another.
			int rowCount = printModel.getData() == null ? 0 : printModel
					.getData().length;
			ret = new String[rowCount];
			// isCustomItem is only cleared inside this loop, so a model with no rows makes every
			// body expression return null.
			for (int i = 0; i < rowCount; i++) {
				int iKey = 0;
				int dataType = 6;
				try {
					// Each if tests a distinct name, so only one sets iKey. Matching debit and
					// credit columns share data types by kind; for example, both quantities use 1
					// and both amounts use 2.
					if (itemExpress.equals("year")) {
						isCustomItem = false;
						iKey = 35;
					}
					if (itemExpress.equals("month")) {
						isCustomItem = false;
						iKey = 0;
					}
					if (itemExpress.equals("date")) {
						isCustomItem = false;
						iKey = 45;
					}
					if (itemExpress.equals("explanation")) {
						isCustomItem = false;
						iKey = 3;
					}
					if (itemExpress.equals("vouchno")) {
						isCustomItem = false;
						iKey = 2;
					}
					if (itemExpress.equals("currtype")) {
						isCustomItem = false;
						iKey = 4;
					}
					if (itemExpress.equals("price")) {
						isCustomItem = false;
						iKey = 6;
						dataType = 7;
					}
					if (itemExpress.equals("excrate1")) {
						isCustomItem = false;
						iKey = 7;
						dataType = 8;
					}
					if (itemExpress.equals("excrate2")) {
						isCustomItem = false;
						iKey = 8;
						dataType = 9;
					}
					if (itemExpress.equals("debitquantity")) {
						isCustomItem = false;
						iKey = 9;
						dataType = 1;
					}
					if (itemExpress.equals("debitamount")) {
						isCustomItem = false;
						iKey = 10;
						dataType = 2;
					}
					if (itemExpress.equals("fracdebitamount")) {
						isCustomItem = false;
						iKey = 11;
						dataType = 3;
					}
					if (itemExpress.equals("localdebitamount")) {
						isCustomItem = false;
						iKey = 12;
						dataType = 4;
					}
					if (itemExpress.equals("creditquantity")) {
						isCustomItem = false;
						iKey = 13;
						dataType = 1;
					}
					if (itemExpress.equals("creditamount")) {
						isCustomItem = false;
						iKey = 14;
						dataType = 2;
					}
					if (itemExpress.equals("fraccreditamount")) {
						isCustomItem = false;
						iKey = 15;
						dataType = 3;
					}
					if (itemExpress.equals("localcreditamount")) {
						isCustomItem = false;
						iKey = 16;
						dataType = 4;
					}
					if (itemExpress.equals("direct")) {
						isCustomItem = false;
						iKey = 30;
						dataType = 5;
					}
					if (itemExpress.equals("quantitybalance")) {
						isCustomItem = false;
						iKey = 31;
						dataType = 1;
					}
					if (itemExpress.equals("balance")) {
						isCustomItem = false;
						iKey = 32;
						dataType = 2;
					}
					if (itemExpress.equals("fracbalance")) {
						isCustomItem = false;
						iKey = 33;
						dataType = 3;
					}
					if (itemExpress.equals("localbalance")) {
						isCustomItem = false;
						iKey = 34;
						dataType = 4;
					}
					if (itemExpress.equals("oppositesubj")) {
						isCustomItem = false;
						iKey = 5;
					}
					if (itemExpress.equals("oppsubjcode")) {
						isCustomItem = false;
						iKey = 555;
					}
					if (itemExpress.equals("corp")) {
						isCustomItem = false;
						iKey = 601;
					}
					if (itemExpress.equals("glorgbookcode")) {
						isCustomItem = false;
						iKey = 115;
					}
					if (itemExpress.equals("glorgbookname")) {
						isCustomItem = false;
						iKey = 116;
					}
					if (itemExpress.equals("orgname")) {
						isCustomItem = false;
						iKey = 79;
					}
					if (itemExpress.equals("bodysubjcode")) {
						isCustomItem = false;
						iKey = 63;
					}
					if (itemExpress.equals("bodysubjname")) {
						isCustomItem = false;
						iKey = 64;
					}
					if (itemExpress.equals("bodyassvo")) {
						isCustomItem = false;
						iKey = 60;
					}
					if (itemExpress.equals("averageprice")) {
						isCustomItem = false;
						iKey = 67;
						dataType = 7;
					}
					//凭证主键与分录主键
					if (itemExpress.equals("pkvoucher")) {
						isCustomItem = false;
						iKey = 44;
					} else if (itemExpress.equals("pkdetail")) {
						isCustomItem = false;
						iKey = 900;
					}
					// Reads with the chosen key; the date, month, bodyassvo and price branches
					// below then rework or replace this value.
					Object objTemp = printModel.getValue(i, iKey, dataType);
					//凭证号前显示凭证类别
					if (iKey == 2) {
						isCustomItem = false;
						Object vocherType = printModel.getValue(i, 25, dataType);
						objTemp = ((vocherType != null && !vocherType.toString()
								.equals("")) ? vocherType.toString() + "-" : "")
								+ (objTemp == null ? "" : objTemp.toString());
					}
					//特定标记行不显示方向
					if (iKey == 30 && printModel.getData()[i].getUserData()!=null&&printModel.getData()[i].getUserData().toString()
							.equals(NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000269"))) {
						// Rows whose user data equals the marker string from the resource bundle
						// print no direction.
						objTemp = null;
					}
					//日
					if (itemExpress.equals("date")) {
						isCustomItem = false;
						iKey = 45;
						String strDay = (String) printModel
								.getValue(i, iKey, dataType);
						//自制日取对象
						if (strDay != null) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							objTemp = strDay;
						} else {//累计日不取值

							objTemp = null;
						}

					}
					//月
					if (itemExpress.equals("month")) {
						isCustomItem = false;
						iKey = 45;
						String strDay = (String) printModel
								.getValue(i, iKey, dataType);
						// Keeps the text between the first and second dash, so aaaa-bb-cc prints
						// bb; with no second dash the cell prints blank.
						if (strDay != null && strDay.trim().length() > 0) {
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
							String explanation = (String) printModel.getValue(
									i, 3, 6);
							// When the date is empty and the row is labelled with either literal
							// summary text, the month is taken from key 1 instead. If that value
							// lacks a second dash, the value read from key 0 is left in place.
							if (explanation != null
									&& (explanation.equals("本月合计") || explanation
											.equals("本年累计"))) {
								String strMonthDay = (String) printModel
										.getValue(i, 1, 6);
								if (strMonthDay != null
										&& strMonthDay.length() > 0) {
									int index = strMonthDay.indexOf('-');
									strMonthDay = strMonthDay
											.substring(index + 1);
									index = strMonthDay.indexOf('-');
									if (index > 0) {
										strMonthDay = strMonthDay.substring(0,
												index);
										objTemp = strMonthDay;
									}
								}
							} else {
								objTemp = null;
							}
						}
					}
					//辅助项
					if (itemExpress.equals("bodyassvo")) {
						isCustomItem = false;
						String strAss = "";
						// Each check type and value pair is wrapped in resource-bundle separators
						// and concatenated; a null value prints as an empty string.
						if (objTemp != null) {
							AssVO[] ass = (AssVO[]) objTemp;
							for (int k = 0; k < ass.length; k++) {
								strAss += NCLangRes.getInstance().getStrByID(
										"20023030", "UPP20023030-000312")
										+ ass[k].getChecktypename()
										+ NCLangRes.getInstance().getStrByID(
												"20023030",
												"UPP20023030-000313")
										+ ass[k].getCheckvaluename()
										+ NCLangRes.getInstance().getStrByID(
												"20023030",
												"UPP20023030-000136");

							}
						}
						objTemp = strAss;
					}

					if (itemExpress.equals("debitprice")) {
						isCustomItem = false;
						iKey = 10;
						dataType = 4;
						Object objDebit = printModel
								.getValue(i, iKey, dataType);
						//借方本位币存在时 显示 单价
						if (objDebit != null
								&& !objDebit.equals("")) {
							iKey = 6;
							dataType = 7;
							objTemp = printModel.getValue(i, iKey, dataType);
						} else {
							objTemp = null;
						}
					}
					if (itemExpress.equals("creditprice")) {
						isCustomItem = false;
						iKey = 14;
						dataType = 4;
						Object objCredit = printModel
								.getValue(i, iKey, dataType);
						//贷方本位币存在时 显示 单价
						if (objCredit != null
								&& !objCredit.equals("")) {
							iKey = 6;
							dataType = 7;
							objTemp = printModel.getValue(i, iKey, dataType);
						} else {
							objTemp = null;
						}
					}
					// Null values print as a single space. A row whose read throws is logged, and
					// its entry stays null.
					ret[i] = objTemp == null ? " " : objTemp.toString();
				} catch (Exception e) {
					Log.getInstance(this.getClass()).error(e);
				}
			}
		}

		if (isCustomItem) {
			return null;
		} else {
			// 使用固定的内容...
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

	public String[] getAllDataItemNames() {
		return null;
	}

	public String getModuleName() {
		return null;
	}

	public DetailBookPrintDataSource(GlQueryVO tempQueryVo,
			TableDataModel tempPrintModel) {

		// The query VO and each row are taken through clone(), and the format, digit, currency,
		// corporation and book settings are copied into a new model. Replacing the caller's rows
		// or VO later therefore does not change what prints.
		qryVO = (GlQueryVO) tempQueryVo.clone();
		printModel = new TableDataModel();
		printModel.setNumDigHash(tempPrintModel.getNumDigHash());
		printModel.setPriceDigMap(tempPrintModel.getPriceDigMap());
		printModel.setRateDigMap(tempPrintModel.getRateDigMap());
		printModel.setRate2DigMap(tempPrintModel.getRate2DigMap());
		printModel.setFormat(tempPrintModel.getFormat());
		printModel.setNumFormat(tempPrintModel.getNumFormat());
		printModel.setAuxCurrTypePK(tempPrintModel.getAuxCurrTypePK());
		printModel.setLocCurrTypePK(tempPrintModel.getLocCurrTypePK());
		printModel.setK_CorpColumn(tempPrintModel.getK_CorpColumn());
		printModel.setK_CurrtypeColumn(tempPrintModel
				.getK_CurrtypeColumn());

		printModel.setPk_DefaultCorp(tempPrintModel.getDefaultCorp());
		printModel
				.setK_GlorgbookColumn(tempPrintModel.getK_GlorgbookColumn());
		printModel.setPk_defaultGlorgbook(tempPrintModel
				.getPk_defaultGlorgbook());

		IVoAccess data[] = null;
		// A source model without data leaves printModel data null, which body expressions treat as
		// zero rows.
		if (tempPrintModel.getData() != null) {
			data = new IVoAccess[tempPrintModel.getData().length];
			for (int i = 0; i < tempPrintModel.getData().length; i++) {
				data[i] = (IVoAccess) tempPrintModel.getData()[i].clone();
			}
		}
		printModel.setData(data);
	}

	public int getStartNO() {
		return startNO;
	}

	public void setStartNO(int i) {
		startNO = i;
	}

	public TableDataModel getPrintModel() {
		return printModel;
	}

	public GlQueryVO getQryVO() {
		return qryVO;
	}

	/**
	 * 返回 m_queryConVO。
	 * @return QueryconditionVO
	 */
	public QueryconditionVO getQueryConVO() {
		return m_queryConVO;
	}

	/**
	 * 设置 m_queryConVO。
	 * @param queryConVO QueryconditionVO
	 */
	public void setQueryConVO(QueryconditionVO queryConVO) {
		this.m_queryConVO = queryConVO;
	}

}
