/*
 * Supplies text to the print framework through IDataSource for an auxiliary-accounting detail
 * ledger. The constructor keeps a clone of the query and builds its own TableDataModel, copying
 * the source model's formatting settings and a clone of each row. getItemValuesByExpress
 * dispatches on the item name. Header items return a one-element array built from the query.
 * "queryvalue" and "queryobject" go to DynamicPrintTool, chosen by the format's auxiliary show
 * type. Any other name is mapped to a column key and data type and read once per row.
 */
package nc.ui.gl.assdetail;

import java.util.Vector;

import nc.bs.logging.Log;
import nc.itf.fi.pub.Accsubj;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.BillFormatVO;
import nc.ui.gl.accbook.DynamicPrintTool;
import nc.ui.gl.accbook.IColIndex;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.util.Convertor;

public class AssDetailPrintDataSource implements IColIndex,IDataSource {

	private GlQueryVO qryVO = null;
	private TableDataModel printModel = null;

	BillFormatVO format;
	/**
	 * 动态列数据提供类
	 */
	private DynamicPrintTool dptool = null;
			/**
			 * Returns one string per printed row for body items, or a single string for header
			 * items; unknown body names yield an array of nulls.
			 */
			public String[] getItemValuesByExpress(String itemExpress){
				String[] ret = null;

				if (itemExpress.equals("headsubject")) {
					ret = new String[] { "" };
					String sTemp = "";
					try
					{
						//获取所有列
						GLQueryObj[] allQryObjs = qryVO.getFormatVO().getQryObjs();
						//存放表头元素
						Vector vTempHead = new Vector();
						//存放表头辅助核算所在位置
						Vector vHeadAssLoc = new Vector();
						// Each subject-type column seen so far lowers this by one, so
						// i+adjustValue is the position among the non-subject columns and indexes
						// qryVO.getAssVos(); with columns [subject, assA, assB], assB at i=2 maps
						// to index 1.
						int adjustValue = 0;
						for(int i=0;i<allQryObjs.length;i++)
						{
							//如果是科目列则显示位置的值减1
							if(allQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061") ))
							{
								adjustValue --;
							}
							if(allQryObjs[i].getHeadEle())
							{
								vTempHead.add(allQryObjs[i]);
								//如果不是科目列，则将其索引添加到辅助核算索引位置集合中
								if(!allQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061") ))
								{
									vHeadAssLoc.add(new Integer(i+adjustValue));
								}
							}
						}
						//将Vector转成需要的数组
						GLQueryObj[] head = (GLQueryObj[])Convertor.convertVectorToArray(vTempHead);
						Integer[] headAssLocation = (Integer[])Convertor.convertVectorToArray(vHeadAssLoc);
						//判断是否存在表头字段
						if(head!=null && head.length>0){
							//初始化辅助核算集合所在的索引
							int assIndex = -1;
							//循环所有表头字段为每个元素附值
							for(int i=0;i<head.length;i++)
							{
								if(head[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061") ))
								{
									String subjName = ShowContentCenter.getShowAccsubj(qryVO.getPk_glorgbook()[0], qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(), qryVO.getSubjVerisonPeriod());
									// The subject name is wrapped between two localized texts and
									// appended to the running header string.
									sTemp += NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000135")+subjName+NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000136");
								}
								else
								{
									//辅助核算加1
									assIndex ++;
									String assInfo = ShowContentCenter.getShowAss(qryVO.getPk_glorgbook()[0],new AssVO[]{qryVO.getAssVos()[headAssLocation[assIndex].intValue()]});
									sTemp += assInfo;
								}
							}
						}
					}
					catch(Exception error){
						// On failure the header keeps whatever text was built before the error.
						Log.getInstance(this.getClass()).error(error);
					}
					ret[0] = sTemp;
				}
				else if(itemExpress.equals("firstLevelSubjName")){  // 一级科目名称
					ret = new String[]{""};
					AccsubjVO[] vos = null;
					try {
						String pk_glorgbook = qryVO.getPk_glorgbook()[0];
						String firstSubjCode = null; 
						int[] iScheme = Accsubj.getLevelScheme(pk_glorgbook, null);
						// The first level's code length from the book's level scheme cuts the
						// first subject code down to its first-level code; a query failure or no
						// match leaves the name empty.
						firstSubjCode = qryVO.getSubjCodes()[0].substring(0, iScheme[0]);
						vos = Accsubj.queryByCodes(pk_glorgbook, null, new String[]{firstSubjCode});
					} catch (Exception e) {
						e.printStackTrace();
					}
					ret[0] = vos == null || vos.length == 0 ? "" : vos[0].getSubjname();
				}
				else if(itemExpress.equals("headcurrtype")){
					ret = new String[]{""};
					// Only this header item checks for a null query; the others use qryVO
					// directly.
					ret[0] = qryVO==null?"":qryVO.getCurrTypeName();
				}
				else if(itemExpress.equals("headdatescope")){
					ret = new String[]{""};
					String period = "";
					if(qryVO.isQueryByPeriod()){
						//根据期间查询时
						try{
							// User data is read as {start year, start period}, giving
							// "year.period-endYear.endPeriod"; if it is not such an array, the
							// query's own year and period are used, with the same year at both
							// ends.
							period = ((String[]) qryVO.getUserData())[0] + "." +
									((String[]) qryVO.getUserData())[1] + "-" +
									qryVO.getEndYear() + "." +
									qryVO.getEndPeriod();
						}
						catch(Exception ex){
							period = qryVO.getYear() + "." +
									qryVO.getPeriod() + "-" +
									qryVO.getYear() + "." +
									qryVO.getEndPeriod();
						}
					}
					else{
						//根据日期查询时
						try{
							// Date queries start from the user data's text, or from getDate if
							// that fails.
							period = qryVO.getUserData().toString() + "-" +
									qryVO.getEndDate().toString();
						}
						catch(Exception ex){
							period = qryVO.getDate().toString() + "-" +
									qryVO.getEndDate().toString();
						}
					}
					ret[0] = period;
				}
				else if (itemExpress.equals("headglorgbook")){//会计主体
					ret = new String[]{""};
					// In multi-org format no single book applies, so the header is blank;
					// otherwise the base book's code and name are joined.
					if(getFormat().isMultiOrg())
						ret[0] = "";
					else
						ret[0] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.getBaseGlOrgBook()).getGlorgbookcode() + BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.getBaseGlOrgBook()).getGlorgbookname();
				}
				else if(itemExpress.equals("headunit")){
					// The single element stays null when the query has no subject keys, and
					// becomes "" if the unit lookup fails.
					ret = new String[1];
					if(qryVO.getPk_accsubj()!=null){
						String sUnit = "";
						try{
							// With subject versions on, the unit is taken from the subject as of
							// the query's version year and period.
							if(qryVO.isUseSubjVersion()){//按科目版本取计量单位
								sUnit = AccsubjDataCache.getInstance().getAccsubjVOByPK(
										qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(),
										qryVO.getSubjVerisonPeriod()).getUnit();
							}else{
								sUnit = AccsubjDataCache.getInstance().getAccsubjVOByPK(
										qryVO.getPk_accsubj()[0]).getUnit();
							}
						}
						catch(Exception error){
							Log.getInstance(this.getClass()).error(error);
						}
						ret[0] = sUnit;
					}
				}
				else if(itemExpress.equals("queryvalue")){
					// Show types 1, 2 and 3 map to tool modes 1, 0 and 2; any other type falls
					// through and the method returns null.
					if(getFormat().getAssShowType() == 1){
						return dptool.getDynamicColumnValuesByExpress(1, this);
					}else if(getFormat().getAssShowType() == 2){
						return dptool.getDynamicColumnValuesByExpress(0, this);
					}else if(getFormat().getAssShowType() == 3){
						return dptool.getDynamicColumnValuesByExpress(2, this);
					}
				}
				else if(itemExpress.equals("queryobject")){
					if(getFormat().getAssShowType() == 1){
						return dptool.getDynamicColumnNamesByExpress(1);
					}else if(getFormat().getAssShowType() == 2){
						return dptool.getDynamicColumnNamesByExpress(0);
					}else if(getFormat().getAssShowType() == 3){
						return dptool.getDynamicColumnNamesByExpress(2);
					}
				}
				else{
					// Per-row items get one entry per row of the cloned print model.
					int rowCount = printModel.getData().length;
					ret = new String[rowCount];
					for(int i=0;i<rowCount;i++){
						int iKey = -1;
						int dataType = 6;
						try{

							// Names not matched below leave iKey at -1 and dataType at 6, which
							// later yields a null entry.
							if (itemExpress.equals("year"))
								iKey = 35;
							else if (itemExpress.equals("month"))
								iKey = 0;
							else if (itemExpress.equals("daybak"))
								iKey = 45;
							else if (itemExpress.equals("explanation"))
								iKey = 3;
							else if (itemExpress.equals("voucherNO"))
								iKey = 2;
							else if (itemExpress.equals("bodycurrtype"))
								iKey = 4;
							else if (itemExpress.equals("price")){
								iKey = 6;
								dataType = 7;
							}
							else if (itemExpress.equals("ratio1")){
								iKey = 7;
								dataType = 8;
							}
							else if (itemExpress.equals("ratio2")){
								iKey = 8;
								dataType = 9;
							}
							else if (itemExpress.equals("debitQuantity")){
								iKey = 9;
								dataType = 1;
							}
							else if (itemExpress.equals("debitAmount")){
								iKey = 10;
								dataType = 2;
							}
							else if (itemExpress.equals("debitFracAmount")){
								iKey = 11;
								dataType = 3;
							}
							else if (itemExpress.equals("debitLocAmount")){
								iKey = 12;
								dataType = 4;
							}
							else if (itemExpress.equals("creditQuantity")){
								iKey = 13;
								dataType = 1;
							}
							else if (itemExpress.equals("creditAmount")){
								iKey = 14;
								dataType = 2;
							}
							else if (itemExpress.equals("creditFracAmount")){
								iKey = 15;
								dataType = 3;
							}
							else if (itemExpress.equals("creditLocAmount")){
								iKey = 16;
								dataType = 4;
							}
							else if (itemExpress.equals("direct")){
								iKey = 30;
								dataType = 5;
							}
							else if (itemExpress.equals("balanceQuantity")){
								iKey = 31;
								dataType = 1;
							}
							else if (itemExpress.equals("balanceAmount")){
								iKey = 32;
								dataType = 2;
							}
							else if (itemExpress.equals("balanceFracAmount")){
								iKey = 33;
								dataType = 3;
							}
							else if (itemExpress.equals("balanceLocalAmount")){
								iKey = 34;
								dataType = 4;
							}
							else if (itemExpress.equals("opposSubj"))
								iKey = 5;
							else if (itemExpress.equals("oppsubjcode")){
								// Keys such as 555, 601 and 900 are passed to the model as they
								// are.
								iKey = 555;
							}
							else if (itemExpress.equals("settlementInfo")){
								iKey = 70;
							}
							else if (itemExpress.equals("corp")){
								iKey = 601;
							}
							else if (itemExpress.equals("glorgbookcode")){  // 会计主体的编码
								iKey = 115;
							}
							else if (itemExpress.equals("glorgbookname")){  // 会计主体的名称
								iKey = 116;
							}
							else if (itemExpress.equals("averagePrice")){
								iKey = 67;
								dataType = 7;
							}else if(itemExpress.equals("pkvoucher")){
								iKey = 44;  // 凭证主键
							}
							else if(itemExpress.equals("pkdetail")){
								iKey = 900;
							}
							Object objTemp = printModel.getValue(i, iKey , dataType);
							// The voucher number gets a "type-" prefix when the key-25 type is
							// non-empty.
							if(iKey == 2){//凭证号
								Object vocherType = printModel.getValue(i, 25 , dataType);
								objTemp =  (vocherType == null || vocherType.toString().equals("") ? "" : vocherType.toString()+"-")
										+(objTemp == null ? "" : objTemp.toString());
							}

							if(itemExpress.equals("date")){
								// "date" is absent from the chain above, so the first read uses
								// key -1; setting iKey to 45 here keeps the entry from being
								// nulled later. "A-B-C" yields "C".
								iKey = 45 ;

								String strDay = (String) printModel.getValue(i, iKey, dataType);
								if(strDay != null) {
									//返回日期中的日
									//如果日期是2003-12-3,返回3
									int index = strDay.indexOf('-');
									strDay = strDay.substring(index+1);//这里strDay此时为"12-3"
									index = strDay.indexOf('-');
									strDay = strDay.substring(index + 1);//这里strDay此时为"3"
									objTemp= strDay;
								}
								else{
									objTemp= null;
								}
							}

							if(itemExpress.equals("month")){
								// "month" replaces the key-0 value with the middle part of the
								// date, so "A-B-C" yields "B"; without a second dash the entry
								// becomes null.
								iKey = 45 ;

								String strDay = (String) printModel.getValue(i, iKey, dataType);
								if(strDay != null ){
									int index = strDay.indexOf('-');
									strDay = strDay.substring(index+1);//这里strDay此时为"12-3"
									index = strDay.indexOf('-');
									if(index > 0){
										strDay = strDay.substring(0,index);
										objTemp= strDay;
									}
									else
										objTemp= null;
								}
								else{
									objTemp= null;
								}
							}
							// The direction column is blanked for rows whose user data equals a
							// particular localized text.
							if (iKey == 30 && printModel.getData()[i].getUserData() != null && printModel.getData()[i].getUserData().toString().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000269"))) {
								objTemp = null;
							}
							if (iKey == -1) {
								ret[i] = null;
							}else {
								// Null values print as a single space, while unmapped items stay
								// null.
								ret[i] = objTemp == null ? " " : objTemp.toString();
							}
						}catch (Exception e){
							// A failing row is logged and left null; later rows are still filled.
							Log.getInstance(this.getClass()).error(e);
						}
					}
				}
				return ret;
			}
			public boolean isNumber(String itemExpress){
				// No item is reported as numeric.
				return false;
			}
			public String[] getDependentItemExpressByExpress(String itemExpress) {
				return dptool.getDependentItemExpressByExpress(itemExpress);
			}
			public String[] getAllDataItemExpress(){
				return null;
			}
			public String[] getAllDataItemNames(){
				return null;
			}
			public String getModuleName(){
				return null;
			}
			public BillFormatVO getFormat() {
				return format;
			}
			public void setFormat(BillFormatVO format) {
				this.format = format;
			}
			public int getAssVOIndex() {
				// Key 60 is the row's AssVO array column, the same key AssDetailFixTableModel
				// reads for auxiliary items.
				return 60;
			}
			public int getSubjCodeIndex() {
				return 63;
			}
			public int getSubjNameIndex() {
				// Key 64 is the subject-name column that AssDetailFixTableModel formats by display
				// mode.
				return 64;
			}

			public AssDetailPrintDataSource(GlQueryVO tempQueryVo,TableDataModel tempPrintModel,DynamicPrintTool tempDptool,BillFormatVO tempFormat){
				// Printing uses a clone of the query and of each row rather than the caller's
				// objects.
				qryVO = (GlQueryVO)tempQueryVo.clone();
				printModel = new TableDataModel();
				// These digit maps and format settings are copied because the new model starts
				// empty, and values would otherwise not be formatted as in the source model.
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
				// 会计主体列及默认会计主体
				printModel.setK_GlorgbookColumn(tempPrintModel.getK_GlorgbookColumn());
				printModel.setPk_defaultGlorgbook(tempPrintModel.getPk_defaultGlorgbook());
				IVoAccess[] data = null;
				// If the source has no rows, data stays null and is set as is.
				if(tempPrintModel.getData() != null){
					data = new IVoAccess[tempPrintModel.getData().length];
					for(int i=0;i<tempPrintModel.getData().length;i++){
						data[i] = (IVoAccess)tempPrintModel.getData()[i].clone();
					}
				}
				printModel.setData(data);

				dptool = tempDptool;

				format = tempFormat;
			}

		}
