/*
 * Prepares report data for analysis views. It pivots memory result sets into cross tables,
 * converts them to StorageDataSet through NewDatasetUtil, and derives header field groups from the
 * pivoted columns. It also builds level code-rule strings, joined by CODERULE_DELIM, from
 * general-ledger parameters, and formats subject display text from a code-to-name map, the display
 * style and the subject level rule. rotatevo and condtionVO are held for callers through plain
 * setters and getters.
 */
package nc.ui.gl.querymodel;

import com.borland.dx.dataset.StorageDataSet;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.glcom.para.IGlPara;
import nc.ui.bd.b36.JobtypeBO_Client;
import nc.ui.bd.b38.JobbasfilBO_Client;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.CrossTable;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.cquery.CrossTable0;
import nc.vo.pub.cquery.FldgroupVO;
import nc.vo.pub.querymodel.ModelUtil;
import nc.vo.pub.rs.MemoryResultSet;

public class AssAnalyseDataModel {
	private CacheRotateCrossVO rotatevo = null;
	private MemoryResultSet mrsCrs = null;
	private CondtionVO condtionVO = null;
	private Object[] obs = new Object[3];
	
	/**
	 * Separator between level lengths in code-rule strings; for example, the scheme {4,2,2}
	 * becomes "4ˉ2ˉ2".
	 */
	public static final String CODERULE_DELIM = "ˉ";
	
	/**
	 * Accepts untyped input, but only a MemoryResultSet is passed on. A StorageDataSet or any
	 * other type leaves beforeCrossData null, and that null is still handed to CrossTable0.
	 */
	public MemoryResultSet getAfterCrossData(
			CacheRotateCrossVO rotatevo,
			Object beforeCrossDataObj) throws Exception {
		MemoryResultSet beforeCrossData = null;
		if (!(beforeCrossDataObj instanceof StorageDataSet)){
			if(beforeCrossDataObj instanceof MemoryResultSet){
				beforeCrossData = (MemoryResultSet)beforeCrossDataObj;
			}
		}		
		MemoryResultSet mrsCrs = null;
		try {
			// All row fields are joined with spaces into one row key, so the pivot treats them as
			// a single row dimension. For example, {"a","b"} becomes "a b".
			String tmpstr = "";
			for (int i = 0; i < rotatevo.getStrRows().length; i++) {
				if (i == 0) {
					tmpstr = rotatevo.getStrRows()[i];
				} else {
					tmpstr += " " + rotatevo.getStrRows()[i];
				}
			}
			String strCrsVals[] = rotatevo.getStrVals();
			String strCrsCols[] = rotatevo.getStrCols();
			String strCol = "";
			// Column fields other than "&type" are joined into one key, and "&type" is then added
			// back as a separate second column dimension.
			for (int i = 0; i < strCrsCols.length; i++) {
				if (!strCrsCols[i].equalsIgnoreCase("&type")) {
					if (i == 0) {
						strCol = strCrsCols[i];
					} else {
						strCol += " " + strCrsCols[i];
					}
				}
			}
			String strCrsRows[] = rotatevo.getStrRows();
			// 数据集DataSet重组
			CrossTable0 ct = new CrossTable0();
			ct.setMrsOrg(beforeCrossData);
			ct.setCrsRows(new String[] { tmpstr });
			ct.setCrsCols(new String[] { strCol, "&type" });
			ct.setCrsVals(strCrsVals);

			// Exceptions are only logged at debug level, so a failed pivot returns null rather
			// than throwing.
			mrsCrs = ct.getCrossTableMrs();

		} catch (Exception e) {
			Logger.debug(e.toString());
		}
		return mrsCrs;
	}

	/**
	 * The same pivot as the untyped overload, taking a MemoryResultSet directly.
	 */
	public MemoryResultSet getAfterCrossData(CacheRotateCrossVO rotatevo,
			MemoryResultSet beforeCrossData) throws Exception {
		MemoryResultSet mrsCrs = null;
		try {
			String tmpstr = "";
			for (int i = 0; i < rotatevo.getStrRows().length; i++) {
				if (i == 0) {
					tmpstr = rotatevo.getStrRows()[i];
				} else {
					tmpstr += " " + rotatevo.getStrRows()[i];
				}
			}
			String strCrsVals[] = rotatevo.getStrVals();
			String strCrsCols[] = rotatevo.getStrCols();
			String strCol = "";
			for (int i = 0; i < strCrsCols.length; i++) {
				if (!strCrsCols[i].equalsIgnoreCase("&type")) {
					if (i == 0) {
						strCol = strCrsCols[i];
					} else {
						strCol += " " + strCrsCols[i];
					}
				}
			}
			String strCrsRows[] = rotatevo.getStrRows();
			// 数据集DataSet重组
			CrossTable0 ct = new CrossTable0();
			ct.setMrsOrg(beforeCrossData);
			ct.setCrsRows(new String[] { tmpstr });
			ct.setCrsCols(new String[] { strCol, "&type" });
			ct.setCrsVals(strCrsVals);

			mrsCrs = ct.getCrossTableMrs();

		} catch (Exception e) {
			Logger.debug(e.toString());
		}
		return mrsCrs;
	}

	public CondtionVO getCondtionVO() {
		return this.condtionVO;
	}
	
	/**
	 * 根据当前公司pk_corp获得科目显示方式参数
	 */
	public Integer getDispSubjStyle(String pk_corp) throws Exception{
		// The parameter service is looked up by class name on every call, and nothing is cached.
		IGlPara si = (IGlPara)NCLocator.getInstance().lookup(IGlPara.class.getName());
		Integer intTemp = si.getSubjDispNameStyle(pk_corp);

		return intTemp;
	}

	/**
	 * Builds header groups from the columns after the leading row columns. When colsummaryflag is
	 * "Y", it also skips the summary value columns. For example, with 10 columns, 2 row fields, 3
	 * value fields and flag "Y", 5 names starting at index 5 are passed to makeFldgroups with
	 * offset 5.
	 */
	public FldgroupVO[] getFldGroupVOS(CacheRotateCrossVO rotatevo,StorageDataSet dataset,
			ExtendreportVO reportvo) {
		FldgroupVO[] fldgroups = null;
		try {
			String strCrsRows[] = rotatevo.getStrRows();
			// 行数
			int iCrossRowCount = strCrsRows == null ? 0 : strCrsRows.length;
			int iSumColCount = rotatevo.getStrVals() == null ? 0 : rotatevo
					.getStrVals().length;
			if (reportvo.getColsummaryflag().equalsIgnoreCase("Y")){
				String[] colNames = new String[dataset
				                    							.getColumnCount()
				                    							- iCrossRowCount - iSumColCount];
				for (int i = 0; i < colNames.length; i++) {
					colNames[i] = dataset.getColumn(i + iCrossRowCount + iSumColCount)
					.getColumnName();
				}
				fldgroups = ModelUtil.makeFldgroups(colNames, iCrossRowCount + iSumColCount);
			}
			else{
				String[] colNames = new String[dataset
				                    							.getColumnCount()
				                    							- iCrossRowCount];

				for (int i = 0; i < colNames.length; i++) {
					colNames[i] = dataset.getColumn(i + iCrossRowCount)
					.getColumnName();

				}
				fldgroups = ModelUtil.makeFldgroups(colNames, iCrossRowCount);
			}
		} catch (Exception e) {
			// Failures are printed and the method returns null.
			e.printStackTrace();
		}

		return fldgroups;
	}

	public MemoryResultSet getMrsCrs() {
		return mrsCrs;
	}

	public CacheRotateCrossVO getRotatevo() {
		return this.rotatevo;
	}
	/**
	 * 根据科目显示方式参数，编码级次参数，科目编码，科目名称获得显示科目
	 */
	public String getSubjDisplay(String pk_corp,String subjcode,String subjname)throws Exception{
		 //获取科目编码显示名称
		 HashMap codeToName=new HashMap();
		 // The code-to-name map is fetched remotely on every call, then combined with the display
		 // style and level rule in NewDatasetUtil.levelSubjDisplay.
		 codeToName=GLPubProxy.getRemoteQuryExtendRpt().getSubjCodeToName(pk_corp);
		 Integer paraDisplay=getDispSubjStyle(pk_corp);
		 // pk_corp is passed here as the org-book key parameter.
		 String coderule=getsubjLevel(pk_corp);
		 NewDatasetUtil datasetUtil=new NewDatasetUtil();
		 String retval=datasetUtil.levelSubjDisplay(coderule,codeToName,paraDisplay,subjcode,subjname);
		 return retval;
	}
	private String getPk_glorgbook(){
		 // Reads the current org book stored in the client environment under "pk_glorgbook". The
		 // level methods use it when the caller passes a null or empty key.
		 return ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	}
	/**
	 * 获取科目级次
	 */
	public String getsubjLevel(String pk_glorgbook)throws Exception{
		//------------科目级次-----------------
		String retStr="";
		if(pk_glorgbook == null || pk_glorgbook.equals(""))
			pk_glorgbook =getPk_glorgbook();
		int[] intTemp;
		// The subject level scheme comes from the cache. A null scheme leaves the result empty,
		// and a scheme of {4,2} gives "4ˉ2".
		intTemp=GLParaDataCache.getInstance().SubjLevelScheme(pk_glorgbook);
		if(intTemp!=null){
			retStr="";
			int len=intTemp.length;
			for(int i=0;i<len;i++){
				if(i==0)
					retStr+=intTemp[i];
				else
					retStr=retStr+CODERULE_DELIM+intTemp[i];
			}
		}
		//------------存货级次----------------
		String str = getInvclLevel(pk_glorgbook);
		if( str != null){
			str += "";
		}
		return retStr;
		
	}
	/**
	 * 返回值为级次编码
	 */
	public String getInvclLevel(String pk_glorgbook) throws Exception{
		String retStr="";
		if(pk_glorgbook == null || pk_glorgbook.equals(""))
			pk_glorgbook =getPk_glorgbook();
		// The inventory class level lengths are fetched remotely and joined the same way as the
		// subject levels.
		int[] intTemp=GLPubProxy.getRemoteGlPara().getCunhuoTypeCode(pk_glorgbook);
		if(intTemp!=null){
			retStr="";
			int len=intTemp.length;
			for(int i=0;i<len;i++){
				if(i==0)
					retStr+=intTemp[i];
				else
					retStr=retStr+CODERULE_DELIM+intTemp[i];
			}
		}
		 return retStr; 
	}
	public String getAssertlLevel(String pk_glorgbook) throws Exception{
		String retStr="";
		if(pk_glorgbook == null || pk_glorgbook.equals(""))
			pk_glorgbook =getPk_glorgbook();
		// The asset type level lengths are fetched remotely and joined with the same separator.
		int[] intTemp=GLPubProxy.getRemoteGlPara().getAssetTypeScheme(pk_glorgbook);
		if(intTemp!=null){
			retStr="";
			int len=intTemp.length;
			for(int i=0;i<len;i++){
				if(i==0)
					retStr+=intTemp[i];
				else
					retStr=retStr+CODERULE_DELIM+intTemp[i];
			}
		}
		 return retStr; 
	}
	public String getItemLevel(String pk_glorgbook,String pk_jobbasfil)throws Exception{
		String retStr="";
		String pk_jobtype = JobbasfilBO_Client.findByPrimaryKey(pk_jobbasfil) .getPk_jobtype();
			String pk_corp=JobtypeBO_Client.findByPrimaryKey(pk_jobtype).getPrimaryKey();
			String classcode=JobtypeBO_Client.findByPrimaryKey(pk_jobtype).getJobclclass();
		
		return retStr;
	}
	//得到外层交叉后的DataSet
	public StorageDataSet handlingCross(CacheRotateCrossVO rotatevo,MemoryResultSet newmrs) throws Exception {
		StorageDataSet dataset = null;
		try {
			String strCrsRows[] = rotatevo.getStrRows();
			String tmpstr = "";
			for (int i = 0; i < rotatevo.getStrRows().length; i++) {
				if (i == 0) {
					tmpstr = rotatevo.getStrRows()[i];
				} else {
					tmpstr += " " + rotatevo.getStrRows()[i];
				}
			}
			String strCrsVals[] = rotatevo.getStrVals();
			String strCrsCols[] = rotatevo.getStrCols();
			String strCol = "";
			for (int i = 0; i < strCrsCols.length; i++) {
				if (!strCrsCols[i].equalsIgnoreCase("&type")) {
					if (i == 0) {
						strCol = strCrsCols[i];
					} else {
						strCol += " " + strCrsCols[i];
					}
				}
			}
			
			CrossTable ct = new CrossTable();
			ct.setMrsOrg(newmrs);
			ct.setCrsRows(new String[]{tmpstr});
			ct.setCrsCols(new String[]{strCol,"&type"});
			ct.setCrsVals(strCrsVals);
		
		
		 // The caption layout puts the row fields first, then two localized captions at indices
		 // rows.length and rows.length+1, then the first cols.length-1 column names. For example,
		 // 2 rows and 3 columns give 6 slots: rows at 0–1, captions at 2–3, and columns at 4–5.
		 String captions[] = new String[strCrsRows.length + strCrsCols.length + 1];
		 System.arraycopy(strCrsRows, 0, captions, 0, strCrsRows.length);
		 System.arraycopy(strCrsCols, 0, captions, strCrsRows.length + 2,
		 strCrsCols.length - 1);
		 int iIndex = strCrsRows.length;
		 captions[iIndex] = NCLangRes.getInstance().getStrByID("20021386001",
		 "UPP20021386001-000091");
			                          
		 iIndex++;
		 captions[iIndex] = NCLangRes.getInstance().getStrByID("20021386001",
		 "UPP20021386001-000090");
		 ct.setMrsOrgColDisNames(captions);
		
			MemoryResultSet mrsCrs = ct.getCrossTableMrs();
			//根据内存结果集得到临时数据集合  
			dataset = NewDatasetUtil.getDatasetByMrs(mrsCrs);
		
		}
		catch (Exception e) {
			// Unlike getAfterCrossData, errors here are rethrown as a plain Exception that carries
			// only the message.
			throw new Exception(e.getMessage());
		}
			return dataset;
	}
	public StorageDataSet memoryResultSetTODataSet(MemoryResultSet mrs)throws Exception{
		StorageDataSet tmpds = NewDatasetUtil.getDatasetByMrs(mrs);
		// The dataset is opened before it is returned; handlingCross does not call open itself.
		tmpds.open();
		return tmpds ;
	}
	public void setCondtionVO(CondtionVO newCondtionVO) {
		condtionVO = newCondtionVO;
	}

	public void setRotatevo(CacheRotateCrossVO newRotatevo) {
		rotatevo = newRotatevo;
	}

}
