/*
 * Supplies a print engine with the text for each print item expression of a multi-column ledger.
 * The constructor loads the ledger rows into the given table model and keeps the query, the
 * dynamic-column print tool, a format and a header name. getItemValuesByExpress answers header
 * expressions with a one-element array built from the query. It passes dynamic-column expressions
 * to the print tool, and for any other expression it reads one value per model row by column key.
 * Dependent expressions also go to the print tool, and the column-index getters return fixed
 * numbers.
 */
package nc.ui.gl.multibooks;

import nc.bs.logging.Log;
import nc.itf.fi.pub.Accsubj;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.IColIndex;
import nc.ui.gl.accbook.MultiBookDynamicPrintTool;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.gl.multibooks.MultiUIVO;

public class MultiPrintDataSource implements IColIndex, IDataSource {
	private static final long serialVersionUID = -6209095164471252236L;

	/**
	 * Source of every header value: books, analysis format, currency, period or date range, and
	 * years.
	 */
	private MultiQryVO qryVO = null;
	/**
	 * Holds the body rows; each body expression yields one string per row of this model.
	 */
	private TableDataModel printModel = null;
	BillFormatVO format;

	/**
	 * Answers every dynamic column name and value expression, and all dependent-expression
	 * lookups.
	 */
	private MultiBookDynamicPrintTool dpTool = null;

	private String head;

	/**
	 * The model passed in is changed here, since its data is replaced by the given rows, so any
	 * other holder of the same model sees them too.
	 */
	public MultiPrintDataSource(MultiQryVO tempQueryVo, MultiUIVO[] data,
			MultiBookDynamicPrintTool tempDptool, BillFormatVO tempFormat, String headName,
			TableDataModel tdm) {
		qryVO = tempQueryVo;
		printModel = tdm;
		printModel.setData(data);
		dpTool = tempDptool;
		format = tempFormat;
		head = headName;
	}

	@SuppressWarnings("deprecation")
	public String[] getItemValuesByExpress(String itemExpress) {
		String[] ret = null;
		if (itemExpress.equals("title")) {	//标题--多栏明细账
			ret = new String[1];
			ret[0] = NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000353");
			return ret;
		} else if (itemExpress.equals("firstLevelSubjName")) {	//上级科目名称
			ret = new String[1];
			AccsubjVO[] vos = null;
			try {
				// Only the first selected book is used, both for the level scheme and for the
				// subject lookup.
				String pk_glorgbook = qryVO.getPk_glorgbook()[0];
				String firstSubjCode = null;
				int[] iScheme = Accsubj.getLevelScheme(pk_glorgbook, null);
				AnalysisVO[] sisvos = qryVO.getMultiFormat().getAnalyVOs();
				if (sisvos == null || sisvos.length == 0) {
					ret[0] = "";
				} else {// 取第一个分析科目的一级科目
					// Cuts the first analysis column code to the first-level length; with a scheme
					// starting at 4, a code "10020101" becomes "1002".
					firstSubjCode = qryVO.getMultiFormat().getAnalyVOs()[0]
							.getAnalycolCode().substring(0, iScheme[0]);

					vos = Accsubj
							.queryByCodes(pk_glorgbook, null, new String[]{firstSubjCode});

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With no matching subject, the entry stays as set above: "" for an empty analysis
			// list, otherwise null.
			if (vos != null && vos.length > 0) {
				ret[0] = vos[0].getSubjname();
			}

			return ret;
		} else if (itemExpress.equals("remark")) {	//多栏账页通道名
			ret = new String[1];
			ret[0] = qryVO.getMultiFormat().getRemark();
			return ret;
		} else if (itemExpress.equals("headsubject")) {	//多栏账格式名
			ret = new String[1];
			ret[0] = head;
			return ret;
		} else if (itemExpress.equals("headcurrtype")) {	//所选币种名称
			ret = new String[1];
			ret[0] = qryVO.getCurrTypeName();
			return ret;
		} else if (itemExpress.equals("headdatescope")) {	//查询期间(会计期间或日期)
			ret = new String[1];
			String period = "";
			// Period queries build "startYear.startPeriod-endYear.endPeriod", taking the start
			// from the user data when it is a String array.
			if (qryVO.isQueryByPeriod()) {
				try {
					period = ((String[]) qryVO.getUserData())[0] + "."
							+((String[]) qryVO.getUserData())[1] + "-" + qryVO.getEndYear()
							+ "." + qryVO.getEndPeriod();
				} catch (Exception e) {
					// Reached when reading the user data throws, for example when it is not a
					// String array; the query's own year and period are used instead.
					period = qryVO.getYear() + "." + qryVO.getPeriod() + "-"
							+ qryVO.getEndYear() + "." + qryVO.getEndPeriod();
				}
			} else {
				try {
					// Date queries use the user data's text as the start date and fall back to the
					// query date if that throws.
					period = qryVO.getUserData().toString() + "-"
							+ qryVO.getEndDate().toString();
				} catch (Exception e) {
					period = qryVO.getDate().toString() + "-"
							+ qryVO.getEndDate().toString();
				}
			}
			ret[0] = period;
			return ret;
		} else if (itemExpress.equals("headstatname")) {//统计列名称
			ret = new String[1];
			String dspname = "";
			// Type 1 picks one localized label; every other type value picks the other.
			if(qryVO.getMultiFormat().getStatcolType().equals(new Integer(1)))
				dspname = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000376");
			else
				dspname = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000308");
			ret[0] = dspname;
			return ret;
		}
		
		//动态多列标题
		else if (itemExpress.equals("assqueryvalue")) { //辅助核算查询列
			// Dynamic-column expressions return whatever array the print tool builds, so their
			// length does not depend on the row count here.
			return dpTool.getDynamicColumnValuesByExpress("assqueryvalue");
		} else if (itemExpress.equals("debitqueryvalue")) {//借方查询列
			return dpTool.getDynamicColumnValuesByExpress("debitqueryvalue");
		} else if (itemExpress.equals("creditqueryvalue")) {//贷方查询列
			return dpTool.getDynamicColumnValuesByExpress("creditqueryvalue");
		} else if (itemExpress.equals("balancequeryvalue")) {//余额查询列
			return dpTool.getDynamicColumnValuesByExpress("balancequeryvalue");
		} else if (itemExpress.equals("tddebitqueryobject1")) {//科目一级
			return dpTool.getDynamicColumnNamesByExpress("tddebitqueryobject1");
		} else if (itemExpress.equals("tddebitqueryobject2")) {//科目二级
			return dpTool.getDynamicColumnNamesByExpress("tddebitqueryobject2");
		} else if (itemExpress.equals("tddebitqueryobject3")) {//科目三级
			return dpTool.getDynamicColumnNamesByExpress("tddebitqueryobject3");
		} else if (itemExpress.equals("tdcreditqueryobject1")) {//科目一级
			return dpTool.getDynamicColumnNamesByExpress("tdcreditqueryobject1");
		} else if (itemExpress.equals("tdcreditqueryobject2")) {//科目二级
			return dpTool.getDynamicColumnNamesByExpress("tdcreditqueryobject2");
		} else if (itemExpress.equals("tdcreditqueryobject3")) {//科目三级
			return dpTool.getDynamicColumnNamesByExpress("tdcreditqueryobject3");
		} else if (itemExpress.equals("tddebitqueryvalue1")) {//科目值一级
			return dpTool.getDynamicColumnValuesByExpress("tddebitqueryvalue1");
		} else if (itemExpress.equals("tddebitqueryvalue2")) {//科目值二级
			return dpTool.getDynamicColumnValuesByExpress("tddebitqueryvalue2");
		} else if (itemExpress.equals("tddebitqueryvalue3")) {//科目值三级
			return dpTool.getDynamicColumnValuesByExpress("tddebitqueryvalue3");
		} else if (itemExpress.equals("tdcreditqueryvalue1")) {//科目值一级
			return dpTool.getDynamicColumnValuesByExpress("tdcreditqueryvalue1");
		} else if (itemExpress.equals("tdcreditqueryvalue2")) {//科目值二级
			return dpTool.getDynamicColumnValuesByExpress("tdcreditqueryvalue2");
		} else if (itemExpress.equals("tdcreditqueryvalue3")) {//科目值三级
			return dpTool.getDynamicColumnValuesByExpress("tdcreditqueryvalue3");
		} else if (itemExpress.equals("assqueryobject")) {//辅助核算名称
			return dpTool.getDynamicColumnNamesByExpress("assqueryobject");
		} else if (itemExpress.equals("debitqueryobject")) {//借方名称
			return dpTool.getDynamicColumnNamesByExpress("debitqueryobject");
		} else if (itemExpress.equals("creditqueryobject")) {	//贷方名称
			return dpTool.getDynamicColumnNamesByExpress("creditqueryobject");
		} else if (itemExpress.equals("balancequeryobject")) {	//余额名称
			return dpTool.getDynamicColumnNamesByExpress("balancequeryobject");
		}else if (itemExpress.equals("year")) {					//年
			ret = new String[1];
			ret[0] = "";
			try {
				// Equal start and end years give one year; otherwise "start-end". If this throws,
				// the error is logged and "" is returned.
				if (qryVO.getYear().equals(qryVO.getEndYear())) {
					ret[0] = qryVO.getYear();
				} else {
					ret[0] = qryVO.getYear() + "-" + qryVO.getEndYear();
				}
			} catch (Exception e) {
				Log.getInstance(getClass()).error(e);
			}
			return ret;
		}

		//按行取表体列值
		int rowCount = printModel.getData().length;
		ret = new String[rowCount];
		for (int i = 0; i < rowCount; i++) {
			int iKey = -1;
			// Text expressions keep data type 6; numeric ones switch to the type paired with their
			// column key.
			int dataType = 6;
			try {
				if (itemExpress.equals("month")) {
					iKey = 0;//月
				} else if (itemExpress.equals("daybak")){
					iKey = 45;
				} else if (itemExpress.equals("explanation")){
					iKey = 3;//摘要
				} else if (itemExpress.equals("voucherNO")){
					iKey = 2;//凭证号
				} else if (itemExpress.equals("bodycurrtype")){
					iKey = 4;//币种名称
				} else if (itemExpress.equals("price")){
					iKey = 6;
					dataType = 7;
				} else if (itemExpress.equals("ratio1")){
					iKey = 7;
					dataType = 8;
				} else if (itemExpress.equals("ratio2")){
					iKey = 8;
					dataType = 9;
				} else if (itemExpress.equals("debitQuantity")) {//借方数量
					iKey = 9;
					dataType = 1;
				} else if (itemExpress.equals("debitAmount")) {//借方原币金额
					iKey = 10;
					dataType = 2;
				} else if (itemExpress.equals("debitFracAmount")) {//借方组织本币
					iKey = 11;
					dataType = 3;
				} else if (itemExpress.equals("debitLocAmount")) {//借方全币种
					iKey = 12;
					dataType = 4;
				} else if (itemExpress.equals("creditQuantity")) {//贷方数量
					iKey = 13;
					dataType = 1;
				} else if (itemExpress.equals("creditAmount")) {//贷方原币金额
					iKey = 14;
					dataType = 2;
				} else if (itemExpress.equals("creditFracAmount")) {//贷方组织本币
					iKey = 15;
					dataType = 3;
				} else if (itemExpress.equals("creditLocAmount")) {//贷方全币种
					iKey = 16;
					dataType = 4;
				} else if (itemExpress.equals("AccOrient")) {//方向
					iKey = 30;
					dataType = 5;
				} else if (itemExpress.equals("direct")) {//方向
					iKey = 30;
					dataType = 5;
				} else if (itemExpress.equals("balanceQuantity")) {//余额数量
					iKey = 31;
					dataType = 1;
				} else if (itemExpress.equals("balanceAmount")) {//余额原币金额
					iKey = 32;
					dataType = 2;
				} else if (itemExpress.equals("balanceFracAmount")) {//余额组织本币
					iKey = 33;
					dataType = 3;
				} else if (itemExpress.equals("balanceLocalAmount")) {//余额全币种
					iKey = 34;
					dataType = 4;
				} else if (itemExpress.equals("opposSubj")){//对方科目
					iKey = 5;
				}else if (itemExpress.equals("corp")){//公司
					iKey = 43;
				}else if (itemExpress.equals("glorgbookcode")){//核算账簿编码
					iKey = 115;
				}else if (itemExpress.equals("glorgbookname")){//核算账簿名称
					iKey = 116;
				} else if (itemExpress.equals("averagePrice"))	{
					iKey = 67;
					dataType = 7;
				} else if (itemExpress.equals("pkvoucher")) {
					iKey = 44;//凭证号主键
				}else if (itemExpress.equals("pkdetail")) {
					iKey = 900;//凭证分录号主键
				}


				// Read once with the mapped key; "date" is not in the mapping, so it is read with
				// -1 here and set again below.
				Object objTemp = printModel.getValue(i, iKey, dataType);
				// The voucher number gets its type prefix from column 25: type "T" and number 12
				// give "T-12", and an empty type leaves just the number.
				if (iKey == 2) 
				{
					Object vocherType = printModel.getValue(i, 25, dataType);
					String typeName = vocherType == null || vocherType.toString().equals("") ?
							"" :
							vocherType.toString() + "-";
					String voucherNO = objTemp == null ? "" : objTemp.toString();
					objTemp = typeName + voucherNO;
				}
				// Keeps the text after the second hyphen: "y-m-d" gives "d"; with one hyphen,
				// "a-b" gives "b".
				if (itemExpress.equals("date"))
				{
					// Setting the key here makes the check at the end treat "date" as mapped, so
					// the trimmed day is stored instead of null.
					iKey = 45;
					String strDay = (String) printModel.getValue(i, iKey, dataType);
					if (strDay == null) {
						objTemp = null;
					} else {
						int index = strDay.indexOf('-');
						strDay = strDay.substring(index + 1);
						index = strDay.indexOf('-');
						strDay = strDay.substring(index + 1);
						objTemp=strDay;
					}
				}
				// Month is taken from the column-45 text, not column 0: "y-m-d" gives "m". With
				// fewer than two hyphens the value becomes null and prints as a blank.
				if (itemExpress.equals("month"))
				{
					iKey = 45;
					String strDay = (String) printModel.getValue(i, iKey, dataType);
					if (strDay == null) {
						objTemp = null;
					} else {
						int index = strDay.indexOf('-');
						strDay = strDay.substring(index + 1);
						index = strDay.indexOf('-');
						if(index > 0){
							strDay = strDay.substring(0,index);
							objTemp=strDay;
						}else{
							objTemp = null;
						}
					}
				}
				// A row with no company value falls back to the unit name of the current client
				// corporation.
				if(itemExpress.equals("corp")){
					if(objTemp == null){
						objTemp = ClientEnvironment.getInstance().getCorporation().getUnitname();
					}
				}
				// Unmapped expressions give null entries, while mapped ones with no value give a
				// single space.
				if (iKey == -1)
					ret[i] = null;
				else{
					ret[i] = objTemp == null ? " " : objTemp.toString();
				}
			} catch (Exception e) {
				Log.getInstance(getClass()).error(e);
			}

		}

		return ret;
	}

	/**
	 * Every expression is reported as non-numeric, including the amount and quantity columns.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	 * Which expressions depend on a given one is decided entirely by the print tool.
	 */
	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return dpTool.getDependentItemExpressByExpress(itemExpress);
	}

	/**
	 * Null here, so the data source does not enumerate its own expressions or names.
	 */
	public String[] getAllDataItemExpress() {
		return null;
	}

	public String[] getAllDataItemNames() {
		return null;
	}

	public String getModuleName() {
		return null ;
	}

	/**
	 * Returns the format given to the constructor or the last one set; this class does not read it
	 * itself.
	 */
	public BillFormatVO getFormat() {
		return format;
	}

	public void setFormat(BillFormatVO format) {
		this.format = format;
	}

	/**
	 * Fixed column indexes reported through IColIndex for the assistant VO, subject code and
	 * subject name.
	 */
	@Override
	public int getAssVOIndex() {
		return 60;
	}

	@Override
	public int getSubjCodeIndex() {
		return 63;
	}

	@Override
	public int getSubjNameIndex() {
		return 64;
	}

}
