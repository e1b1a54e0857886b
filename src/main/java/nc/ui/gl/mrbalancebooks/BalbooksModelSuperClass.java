/*
 * Builds the rows of a general-ledger balance book and serves them through the IBillModel
 * accessors. dealQuery clones the query, splits it per account book when needed, and fetches three
 * balance sets remotely. It joins them into BalanceBSVO rows addressed by fixed column numbers,
 * then runs a fixed chain: blank rows, filters, end balances, two-way split, CIntelVO subtotals,
 * and currency, display and subject-name fixes. The result sits in m_dataVos, which getData,
 * getVO, getSize and getValue read, so dealQuery must run first. getfinalQryvos sets
 * bQryAllGlorgbookAllAccsubj and vSubjcodes for adjustContent, and compute uses this object as its
 * grouping-element provider.
 */
package nc.ui.gl.mrbalancebooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.CorpBO_Client;
import nc.ui.bd.b02.AccsubjBO_Client;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.bd.b02.SubjtypeBO_Client;
import nc.ui.gl.asscompute.CCorpGenToolElement;
import nc.ui.gl.asscompute.CCorpLevel;
import nc.ui.gl.asscompute.CSubjGenToolElement;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glpub.IChartModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.inteltool.IGenToolElementProvider;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.lang.UFDouble;

/**
 * Acts as the grouping-element provider for CIntelVO (getGenToolElement), as the bill model the UI
 * reads rows from, and as a sort-tool provider that supplies no tool. Most write methods of the
 * model interfaces do nothing; rows change only through dealQuery.
 */
public class BalbooksModelSuperClass implements IGenToolElementProvider, IBillModel, IChartModel, ISortToolProvider {
 
  
/**
 * 根据账簿主键取公司主键。
 */
public String getPk_corp(String Pk_orgbook){
 

	String corp=null;
	try{
	 corp=BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
	}catch(Exception ex){
		ex.printStackTrace();
	}
	return corp;
}


	/**
	 * Set true by getfinalQryvos when the query is split per book. While it is true, adjustContent
	 * keeps every row instead of only the queried subject codes, and adjustContent resets it to
	 * false once used, so one split affects one adjustContent call.
	 */
	protected boolean bQryAllGlorgbookAllAccsubj = false;
	/**
	 * Clone of the query last given to dealQuery. compute, the adjustSubj variants, compareVo and
	 * getGenToolElement read their flags, book list and subject version from it, so they always
	 * reflect the most recent dealQuery.
	 */
	protected GlQueryVO m_qryVO = null;
	/**
	 * Result rows of the last dealQuery. Column slots used across this class: 0 subject code, 1
	 * subject name or summary label, 2 unit name, 3 currency name, 4 currency key, 5–12 opening
	 * amounts, 13–20 period occurrence, 21–28 accumulated occurrence, 29–36 end balance, 37 and 43
	 * opening and end direction as Integer, 50 subject key, 52 and 53 balance orientation and
	 * both-direction flag, 55–57 subject-type data, 59–61 book key, code and name.
	 */
	protected BalanceBSVO[] m_dataVos;
	/**
	 * Subject-level grouping element cached by getGenToolElement for key 0; it is rebuilt whenever
	 * the query's base book differs from the book it was created for.
	 */
	IGenToolElement m = null;
	/**
	 * Company-level grouping element for key 51, created once with the level scheme {3, 2, 2, 2}
	 * and reused afterwards.
	 */
	IGenToolElement corpGenElement = null;	 

	/**
	 * Row position read by getValue. It starts at -1, so setCurrentIndex must be called before
	 * getValue or the array access fails.
	 */
	int m_currentIndex = -1;
	
	/**
	 * Distinct subject codes gathered from every book by getfinalQryvos when it splits the query,
	 * and null when it does not. adjustContent filters against this list instead of the query's
	 * own codes whenever it is non-empty.
	 */
	protected Vector vSubjcodes = null;

	//缓存数据（调高系统运行效率）
	protected HashMap numberMap = new HashMap();
 
 
/**
 * 按会计科目+币种显示
 */
private BalanceBSVO[] accSubjPlusCurr(BalanceBSVO[] vos, GlQueryVO p_qryVO) throws Exception{
	// Acts only when all currencies are queried and the subject+currency layout is off; in every
	// other case the input comes back unchanged. Rows whose column 0 holds the 000115, 000471 or
	// 000119 label are dropped first, so old summary rows are not added into the new subject
	// totals.
	if(!p_qryVO.getFormatVO().isCurrTypePlusSubj() && (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE))){
		Vector vecAll = new Vector();
		for(int i=0;  vos!=null && i<vos.length;i++){

			Object code=vos[i].getValue(0);
			if( (!code.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"))) 

					&& (!code.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")))
					&& (!code.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")))){

						vecAll.addElement(vos[i]);
					}
		}
		
		
		// The surviving rows are copied back into a fresh array sized to the kept count before
		// they are regrouped.
		vos = new BalanceBSVO[vecAll.size()];
		vecAll.copyInto(vos);

		// Regroups the remaining detail rows by subject code and appends new summary rows.
		vos = accSubjPlusCurrCompute(vos);
	 
		return vos;
	} else 
		return vos;
}

/**
 * 按会计科目+币种计算合计
 */
private BalanceBSVO[] accSubjPlusCurrCompute(BalanceBSVO[] vos) throws Exception{
 
	Vector vecVO = new Vector();
	int[] intSortIndex;
	// Null for a null or empty input. User data is cleared on every row before it enters the
	// grouping pipeline, as compute also does.
	if(vos == null || vos.length == 0) return null; 
					
	for(int i=0;i<vos.length;i++){
		vos[i].setUserData(null);
		vecVO.addElement(vos[i]);
	}
	CGenTool genTool = new CGenTool();
	// Groups on column 0 alone, so rows for one subject in different currencies fall into the same
	// group.
	intSortIndex = new int[]{0};
	genTool.setSortIndex(intSortIndex);
	
	CDataSource datasource = new CDataSource();
	// The vector is sorted by the same key before it becomes the data source, and the sort index
	// is set again afterwards, the same order of steps compute uses.
	datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
	genTool.setSortIndex(intSortIndex);
	COutputTool outputTool = new COutputTool();
	// Detail rows are requested in the output together with the generated summary rows; compute
	// sets this flag to false instead.
	outputTool.setRequireOutputDetail(true);
	String[] strSummary = new String[]{
		nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000263")}; 
	String[] strInitSummary = new String[]{
		nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000473")}; 

	outputTool.setSimpleSummary(true);
	outputTool.setInitSummary(strInitSummary);
	outputTool.setSummary(strSummary);
	// Summary labels are written into column 0, the subject-code slot, which is how the loop below
	// finds the summary rows again.
	outputTool.setSummaryCol(0);
	outputTool.setGenTool(genTool);
	
	CSumTool sumTool = new CSumTool();
	// All 32 amount columns 5–36 (opening, occurrence, accumulated and end groups) are summed.
	int[] sumIndex = new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36};
	sumTool.setSumIndex(sumIndex);
	
	CIntelVO tt = new CIntelVO();
	try{
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);
		// The same CSumTool is used for the overall total as for the group totals.
		tt.setTotalSumTool(sumTool);
		Vector recVector = tt.getResultVector();
		vos = new BalanceBSVO[recVector.size()];
		recVector.copyInto(vos);

		//合计行的部分金额列清零，并清空币种与科目pk
		for (int i = 0; i < vos.length; i++) {
			// A 000263 summary row spans several currencies because the grouping ignores column 4,
			// so the column group 6, 10, …, 34 is zeroed and the currency name (3) and subject key
			// (50) are cleared. For example, a subject with a USD row and an EUR row gets one
			// summary row whose column 6 is 0 while the other summed columns keep their totals.
			if (vos[i].getValue(0).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000263"))) {
				vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(3, "");
				vos[i].setValue(50, null);
			}
		}
	}catch(Throwable e){
		// Any Throwable from the grouping tools is printed and rethrown as a checked Exception
		// that carries only the message text.
		e.printStackTrace();
		throw new Exception(e.getMessage());
	}
	
	return vos;
}

	/**
	 * Adds two cell values as UFDouble. A value that is not already a UFDouble is parsed from its
	 * toString form, and null is passed to the constructor as an empty string. For example, a
	 * UFDouble 2.5 plus the String "1" gives 3.5.
	 */
	private UFDouble add(Object value1, Object value2) {
		//两个对象相加
		UFDouble d1 = null;
		UFDouble d2 = null;
		if (value1 instanceof UFDouble) {
			d1 = (UFDouble) value1;
		} else {
			d1 = new UFDouble(value1 == null ? "" : value1.toString());
		}
		if (value2 instanceof UFDouble) {
			d2 = (UFDouble) value2;
		} else {
			d2 = new UFDouble(value2 == null ? "" : value2.toString());
		}
		return d1.add(d2);
	}

/**
 * Bill-info registration is accepted and ignored.
 */
@Override
public void addBillInfo(IBillInfo infoCenter) {
 
}


	/**
	 * 补充无余额、无发生的空记录
	 */
	protected BalanceBSVO[] addNoBalanceAndNoOccor(BalanceBSVO[] vos,GlQueryVO p_qryVO) throws java.lang.Exception {
		// Blank rows are added only when the format asks to show zero-amount records; otherwise
		// vos is returned as it came, even if it is null.
		if(!p_qryVO.getFormatVO().isShowZeroAmountRec()) //如果不显示无发生余额为零的科目，则直接返回原始数据
			return vos;
		// Blank rows from makeBlankRec carry subject, currency and, for separate books, book keys,
		// but no amounts.
		BalanceBSVO[] blankVos = makeBlankRec(p_qryVO);

		Vector vTwoVos = new Vector();
	 
		// Blank rows go first and real rows after them; both are kept here even when their keys
		// coincide, and endBalance later groups on the same keys (59, 4, 0).
		for(int i=0;i<blankVos.length;i++)
			vTwoVos.addElement(blankVos[i]);
		
		if (vos != null && vos.length > 0)
		for(int i=0;i<vos.length;i++)
			 vTwoVos.addElement(vos[i]);
	
		// A null or empty vos still yields the blank rows alone.
		BalanceBSVO[] bsVos = new BalanceBSVO[vTwoVos.size()];
		vTwoVos.copyInto(bsVos);
	
		return bsVos;
	}
	
	//判断金额列是否全部为空或零
	protected boolean voIsEmpty(BalanceBSVO vo) throws Exception {
		// Returns false as soon as any of columns 5–36 holds a non-zero value. Null cells count as
		// empty, so a row whose 32 amount columns are all null returns true.
		if ((vo.getValue(26) != null && ((Double) vo.getValue(26)).doubleValue() != 0) ||
			(vo.getValue(27) != null && ((Double) vo.getValue(27)).doubleValue() != 0) ||
			(vo.getValue(28) != null && ((Double) vo.getValue(28)).doubleValue() != 0) ||
			(vo.getValue(25) != null && ((Double) vo.getValue(25)).doubleValue() != 0) ||
			(vo.getValue(22) != null && ((Double) vo.getValue(22)).doubleValue() != 0) ||
			(vo.getValue(23) != null && ((Double) vo.getValue(23)).doubleValue() != 0) ||
			(vo.getValue(24) != null && ((Double) vo.getValue(24)).doubleValue() != 0) ||
			(vo.getValue(21) != null && ((Double) vo.getValue(21)).doubleValue() != 0) ||
			(vo.getValue(18) != null && ((Double) vo.getValue(18)).doubleValue() != 0) ||
			(vo.getValue(19) != null && ((Double) vo.getValue(19)).doubleValue() != 0) ||
			(vo.getValue(20) != null && ((Double) vo.getValue(20)).doubleValue() != 0) ||
			(vo.getValue(17) != null && ((Double) vo.getValue(17)).doubleValue() != 0) ||
			(vo.getValue(14) != null && ((Double) vo.getValue(14)).doubleValue() != 0) ||
			(vo.getValue(15) != null && ((Double) vo.getValue(15)).doubleValue() != 0) ||
			(vo.getValue(16) != null && ((Double) vo.getValue(16)).doubleValue() != 0) ||
			(vo.getValue(13) != null && ((Double) vo.getValue(13)).doubleValue() != 0) ||
			(vo.getValue(34) != null && ((Double) vo.getValue(34)).doubleValue() != 0) ||
			(vo.getValue(35) != null && ((Double) vo.getValue(35)).doubleValue() != 0) ||
			(vo.getValue(36) != null && ((Double) vo.getValue(36)).doubleValue() != 0) ||
			(vo.getValue(33) != null && ((Double) vo.getValue(33)).doubleValue() != 0) ||
			(vo.getValue(30) != null && ((Double) vo.getValue(30)).doubleValue() != 0) ||
			(vo.getValue(31) != null && ((Double) vo.getValue(31)).doubleValue() != 0) ||
			(vo.getValue(32) != null && ((Double) vo.getValue(32)).doubleValue() != 0) ||
			(vo.getValue(29) != null && ((Double) vo.getValue(29)).doubleValue() != 0) ||
			(vo.getValue(10) != null && ((Double) vo.getValue(10)).doubleValue() != 0) ||
			(vo.getValue(11) != null && ((Double) vo.getValue(11)).doubleValue() != 0) ||
			(vo.getValue(12) != null && ((Double) vo.getValue(12)).doubleValue() != 0) ||
			(vo.getValue(9) != null && ((Double) vo.getValue(9)).doubleValue() != 0) ||
			(vo.getValue(6) != null && ((Double) vo.getValue(6)).doubleValue() != 0) ||
			(vo.getValue(7) != null && ((Double) vo.getValue(7)).doubleValue() != 0) ||
			(vo.getValue(8) != null && ((Double) vo.getValue(8)).doubleValue() != 0) ||
			(vo.getValue(5) != null && ((Double) vo.getValue(5)).doubleValue() != 0))   
		{return false;}
	

		return true;
	}

/**
 * Interface method with no effect; rows are only produced by dealQuery.
 */
@Override
public void addVO(Object objValue) throws Exception{
}


/**
 * 将vo2的金额列累加到vo1
 */
private BalanceBSVO addVO(BalanceBSVO vo1,BalanceBSVO vo2) throws Exception{


	// With one side null the other is returned unchanged, possibly null. Otherwise vo1 is modified
	// in place and returned, and vo2 is left as it was.
	if(vo1 == null) return vo2;
	if(vo2 == null) return vo1;

	// Each of the 32 columns 5–36 is added through add(); for example, 100 in column 26 of vo1 and
	// 40 in vo2 leave 140 in vo1.
	vo1.setValue(26,add(vo1.getValue(26),vo2.getValue(26)));
	vo1.setValue(27,add(vo1.getValue(27),vo2.getValue(27)));  
	vo1.setValue(28,add(vo1.getValue(28),vo2.getValue(28)));
	vo1.setValue(25,add(vo1.getValue(25),vo2.getValue(25)));

	vo1.setValue(18,add(vo1.getValue(18),vo2.getValue(18)));
	vo1.setValue(19,add(vo1.getValue(19),vo2.getValue(19)));
	vo1.setValue(20,add(vo1.getValue(20),vo2.getValue(20)));
	vo1.setValue(17,add(vo1.getValue(17),vo2.getValue(17)));

	vo1.setValue(22,add(vo1.getValue(22),vo2.getValue(22)));
	vo1.setValue(23,add(vo1.getValue(23),vo2.getValue(23)));
	vo1.setValue(24,add(vo1.getValue(24),vo2.getValue(24)));
	vo1.setValue(21,add(vo1.getValue(21),vo2.getValue(21)));

	vo1.setValue(14,add(vo1.getValue(14),vo2.getValue(14)));
	vo1.setValue(15,add(vo1.getValue(15),vo2.getValue(15)));
	vo1.setValue(16,add(vo1.getValue(16),vo2.getValue(16)));
	vo1.setValue(13,add(vo1.getValue(13),vo2.getValue(13)));

	vo1.setValue(34,add(vo1.getValue(34),vo2.getValue(34)));
	vo1.setValue(35,add(vo1.getValue(35),vo2.getValue(35)));
	vo1.setValue(36,add(vo1.getValue(36),vo2.getValue(36)));  
	vo1.setValue(33,add(vo1.getValue(33),vo2.getValue(33)));

	vo1.setValue(30,add(vo1.getValue(30),vo2.getValue(30)));
	vo1.setValue(31,add(vo1.getValue(31),vo2.getValue(31)));  
	vo1.setValue(32,add(vo1.getValue(32),vo2.getValue(32)));
	vo1.setValue(29,add(vo1.getValue(29),vo2.getValue(29)));

	vo1.setValue(10,add(vo1.getValue(10),vo2.getValue(10)));
	vo1.setValue(11,add(vo1.getValue(11),vo2.getValue(11)));
	vo1.setValue(12,add(vo1.getValue(12),vo2.getValue(12)));
	vo1.setValue(9,add(vo1.getValue(9),vo2.getValue(9)));

	vo1.setValue(6,add(vo1.getValue(6),vo2.getValue(6)));
	vo1.setValue(7,add(vo1.getValue(7),vo2.getValue(7)));
	vo1.setValue(8,add(vo1.getValue(8),vo2.getValue(8)));
	vo1.setValue(5,add(vo1.getValue(5),vo2.getValue(5)));

	return vo1;
}

/**
 * 调整显示内容
 */
protected BalanceBSVO[] adjustContent(BalanceBSVO[] vos,GlQueryVO p_qryVO) throws Exception{
 
	// pk_subjs and subjsCode are parallel arrays: the subject key at position x belongs to the
	// code at position x, and the key lookup below relies on that pairing.
	String[] pk_subjs = p_qryVO.getPk_accsubj();
	String[] subjsCode = p_qryVO.getAccsubjCode();
	Vector vecTemp = new Vector();

	// Codes gathered per book by getfinalQryvos take precedence over the query's own code list
	// when any are present.
	if (vSubjcodes == null || vSubjcodes.size() == 0)
		for (int i = 0; i < subjsCode.length; i++)
			vecTemp.addElement(subjsCode[i]);
	else
		vecTemp = vSubjcodes;
	 
	Vector tmpResult = new Vector();

	for (int j = 0; vos != null && j < vos.length; j++) {
		// In combined mode the book key (59) and book name (61) are cleared on every row.
		if (p_qryVO.isMultiCorpCombine())
		{
	       vos[j].setValue(59,null);
		   vos[j].setValue(61,null);
		}
		
		// At this point the summary labels are still in column 1, where compute wrote them; this
		// method moves them into column 0 further down.
		String strCode = (String) vos[j].getValue(0);
		String strName = (String) vos[j].getValue(1);
		
		if(strName==null) strName="";
		if( strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075"))>=0 ||
			strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"))>=0 ||
			strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"))>=0 ||
			strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"))>=0 ||
			strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474"))>=0 ){
			// Rows carrying any summary label get column 53 set to Boolean true, the slot that
			// holds the both-direction flag on detail rows.
			vos[j].setValue(53,new Boolean(true));
		}
		
		//排序键置为最大值，使合计行排在后面
		if (strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")) >= 0) {
			// Rows with the 000115 label get high-sorting placeholder keys for book code (60),
			// subject type (57) and currency (4), so the sorts below place them after the detail
			// rows. A run of 20 'Z' characters compares greater than keys made of digits and
			// capital letters. The label moves into column 0, and name and subject key are
			// cleared.
			vos[j].setValue(60, "zzzz");
			vos[j].setValue(61, "");
			vos[j].setValue(57, "Z");
			vos[j].setValue(4,"ZZZZZZZZZZZZZZZZZZZZ");
			vos[j].setValue(0, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"));
			vos[j].setValue(1, "");
			vos[j].setValue(50,null);
		}

		if (strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")) >= 0 ||
			strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")) >= 0 ||
			strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474")) >= 0) {
			// For the 000471, 000119 and 000474 labels the label text moves from column 1 to
			// column 0 and the name is cleared.
			String subStr = vos[j].getValue(1).toString();
			vos[j].setValue(0, subStr);
			vos[j].setValue(1,"");
			vos[j].setValue(50,null);
			if(strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"))>=0){
			    // A 000471 row gets the 'Z' currency key, and a 000119 row gets the 'Z' string as
			    // its code and type key, so each sorts last within its group; the loop after the
			    // sort puts the real 000119 label back.
			    vos[j].setValue(4,"ZZZZZZZZZZZZZZZZZZZZ");
			}
			if(strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"))>=0){
			    vos[j].setValue(0,"ZZZZZZZZZZZZZZZZZZZZ");
				vos[j].setValue(57, "Z");
			}
		}
		// Unless the query was split per book, only rows whose code is among the queried codes, or
		// that carry a summary label, are kept.
		if (!bQryAllGlorgbookAllAccsubj) {
			//查询科目及合计、累计的记录保留
			if (vecTemp.contains(strCode)
					|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")) >= 0
					|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")) >= 0
					|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")) >= 0
					|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000075")) >= 0
					|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474")) >= 0) {
				// A matching detail row takes its subject key from the parallel arrays; for
				// example, the code at position 2 of subjsCode receives pk_subjs[2].
				if (vecTemp.contains(strCode)) {
					//给科目pk赋值
					for(int x=0;(subjsCode != null && subjsCode.length > 0 && x<subjsCode.length);x++){
						if( subjsCode[x] != null && subjsCode[x].equals(strCode))
						{
						    vos[j].setValue(50,pk_subjs[x]);
						    break;
						}
				    }
				}
				tmpResult.addElement(vos[j]);
			}
		} else{

			tmpResult.addElement(vos[j]);
		}
	}
	// Reset here, so the next call filters again unless getfinalQryvos sets the flag once more.
	bQryAllGlorgbookAllAccsubj = false;

	vos = new BalanceBSVO[tmpResult.size()];
	tmpResult.copyInto(vos);
	// Separate multi-book output sorts by book code first, keeping each book's rows and its
	// summaries together; otherwise rows sort by currency, then code.
	if( p_qryVO.getPk_glorgbook().length >1  && !p_qryVO.isMultiCorpCombine())
		sort(vos, new int[]{60, 4, 0});   	//按账簿、币种、科目排序
	else
		sort(vos, new int[]{4, 0});		//按币种、科目排序
	 
	//还原合计行的显示名称
	for (int j = 0; vos != null && j < vos.length; j++) {
		// Restores the labels changed for sorting: a code containing the 000471 label becomes
		// exactly that label, and the 'Z' placeholder code becomes the 000119 label.
		String strName = (String) vos[j].getValue(0);
		if (strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"))>=0 ) {
			vos[j].setValue(0, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"));
		}

		if (strName.indexOf("ZZZZZZZZZZZZZZZZZZZZ")>=0 ) {
			vos[j].setValue(0, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"));
		}
	}
	
	//单一币种时合计行取首行的币种
	if( !p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE) 
			&& !p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE) 
			&& !p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE) 
			&& vos != null && vos.length != 0 )
    for (int j = 0; vos != null && j < vos.length; j++) {
		
		// For a single specific currency, each summary row takes the currency key of the first row
		// after sorting, so it shows the queried currency instead of the 'Z' placeholder.
		String strCode = (String) vos[j].getValue(0);
		if (strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")) >= 0 ||
			strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")) >= 0 ||
			strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")) >= 0 ||
			strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474")) >= 0) {
			vos[j].setValue(4,vos[0].getValue(4));
		}

		
	}
	
	// With one subject code, several books listed separately and a currency other than all, rows
	// labelled 000471 are removed.
	if( p_qryVO.getSubjCodes().length==1 && !p_qryVO.isMultiCorpCombine()
		&& p_qryVO.getPk_glorgbook().length>1 && !p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE) ){
		Vector vTemp = new Vector();
		for(int i=0; i<vos.length; i++ ){
			if( !vos[i].getValue(0).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")) ){
				vTemp.addElement(vos[i]);
			 }
		}
		vos = new BalanceBSVO[vTemp.size()];
		vTemp.copyInto(vos);
	}


		// For separate books under all currencies, a 000471 row sits at book level and a 000115
		// row above it, so both span several currencies; their column group 6, 10, …, 34 is
		// zeroed.
		if(!p_qryVO.isMultiCorpCombine() && p_qryVO.getPk_glorgbook().length>1 && (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE))){
			for(int i=0; i<vos.length; i++ ){
				if( vos[i].getValue(0).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")) 
					|| vos[i].getValue(0).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")) ){
					vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				}
			} 
		}
		
		
		// Under all currencies, the 000115 rows get the same column group zeroed, whatever the
		// book setting.
		if( p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE) ){
			for(int i=0; i<vos.length; i++ ){
				if( vos[i].getValue(0).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"))){
					vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				}
			} 
		}


	// The local-currency view zeros two groups on every row, 6, 10, …, 34 and 7, 11, …, 35. The
	// auxiliary view below zeros 6, 10, …, 34 and 8, 12, …, 36 instead, so each view keeps a
	// different amount group.
	if( p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE) ){	
		
		//本位币
		for(int i=0; i<vos.length; i++ ){
			vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
			
			vos[i].setValue(7, ZeroUFdoubleConstant.DFDB_ZERO); 
			vos[i].setValue(11, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(15, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(19, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(23, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(27, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(31, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(35, ZeroUFdoubleConstant.DFDB_ZERO);
        }    

	} else if( p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE) ){
		//辅币

		for(int i=0; i<vos.length; i++ ){
			vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);

			vos[i].setValue(8, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(12, ZeroUFdoubleConstant.DFDB_ZERO);
		    vos[i].setValue(16, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(20, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(24, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(28, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(32, ZeroUFdoubleConstant.DFDB_ZERO);
			vos[i].setValue(36, ZeroUFdoubleConstant.DFDB_ZERO); 
        }    
	}
	return vos;
}
/**
 * 根据单位主键查单位名称 
 */
protected BalanceBSVO[] adjustCorp(BalanceBSVO[] vos, GlQueryVO qryVO) {
	// Writes the unit name into column 2 for each row whose column 51 equals a key from the
	// query's book list. The result array is read at the same position k as the key, so the lookup
	// is expected to return units in key order. Failures are printed and the rows returned as they
	// are.
	if(vos == null || vos.length == 0) return vos;
	String[] pk_orgs = qryVO.getPk_glorgbook();
	try {
		if (pk_orgs.length > 0) {
			CorpVO[] corpVOs = new CorpVO[pk_orgs.length];
			corpVOs = CorpBO_Client.findByPrimaryKey(pk_orgs,"","");
			int k = 0;
			for (int i = 0; i < vos.length; i++) {
				for (k = 0; k < pk_orgs.length; k++) {
					if (pk_orgs[k].equals(vos[i].getValue(51)))
						vos[i].setValue(2, corpVOs[k].getUnitname());
				}
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

	return vos;
}


	/**
	 * 多账簿分别查询时，设置账簿的编码和名称
	 */
protected BalanceBSVO[] adjustGlorgbook(BalanceBSVO[] vos, GlQueryVO qryVO) {
	// Runs only for several books queried separately. Rows whose book key (59) matches get book
	// name (61) and code (60), read at the same position as the key in the lookup result. Lookup
	// failures are printed and the rows returned unchanged.
	if(vos == null || vos.length == 0) return vos;
	String[] pk_orgs = qryVO.getPk_glorgbook();
	try {
		if (pk_orgs.length > 1&& !qryVO.isMultiCorpCombine() ) {
			GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(qryVO.getPk_glorgbook());
			for (int i = 0; i < vos.length; i++) {
				for (int k = 0; k < pk_orgs.length; k++) {
					if (pk_orgs[k].equals(vos[i].getValue(59))){
						vos[i].setValue(61, glorgbookvos[k].getGlorgbookname()); //账簿名称
						vos[i].setValue(60, glorgbookvos[k].getGlorgbookcode()); //账簿编码
					}
				}
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

	return vos;
}


	/**
	 * 调整币种
	 */
protected BalanceBSVO[] adjustCurrType(BalanceBSVO[] vos, GlQueryVO qryVO) {
	// Sets the currency key (column 4) and, under all currencies, the currency name (column 3)
	// from the query's currency choice. Failures are rethrown unchecked, unlike the other adjust
	// methods, which print and continue.
	if(vos == null || vos.length == 0) return vos;
	String   pk_currtype = qryVO.getPk_currtype();
	String currTypeName = qryVO.getCurrTypeName();
	try {

            // All currencies with no specific key: VoWizard matches column 4 against field 0 of
            // every cached CurrtypeVO and copies field 2 into column 3.
            if ((pk_currtype == null)&&(currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))) {
			// 取出所有币种
			CurrtypeVO[] currVOs;
			currVOs = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);			
			VoWizard wizard = new VoWizard();
			wizard.setMatchingIndex(new int[] {4}, new int[] {0});
			wizard.setAppendIndex(new int[] {3}, new int[] { 2 });
			if (currVOs != null && currVOs.length != 0) {
				Object[] obj = wizard.concat(vos, currVOs, false);
				vos = new BalanceBSVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			}
            }else if(currTypeName.equals(CurrTypeConst.LOC_CURRTYPE)){
		// Local or auxiliary currency: every row gets the base book's local or auxiliary currency
		// key. A specific currency key in the query is copied to every row instead.
		String pk_LocCurrType = GLParaDataCache.getInstance().PkLocalCurr(qryVO.getBaseGlOrgBook());	
			for(int i=0; i<vos.length; i++)
				vos[i].setValue(4,pk_LocCurrType);
		}else if(currTypeName.equals(CurrTypeConst.AUX_CURRTYPE)){
		String pk_auxCurrType  = GLParaDataCache.getInstance().PkFracCurr(qryVO.getBaseGlOrgBook());
			for (int i = 0; i < vos.length; i++)
				vos[i].setValue(4, pk_auxCurrType);
		} else if (pk_currtype != null)
		for (int i = 0; i < vos.length; i++)
			vos[i].setValue(4, pk_currtype);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}

	return vos;
}

/**
 * 合并查询时按科目编码调整科目显示
 */
private BalanceBSVO[] adjustSubjCombin(BalanceBSVO[] param) throws Exception{

	// An English client language selects the English subject name; any other language selects the
	// display name.
	boolean blnIsEngName = nc.ui.pub.ClientEnvironment.getInstance().getLanguage().trim().equalsIgnoreCase("English");
	String[] orgPks = m_qryVO.getPk_glorgbook() ;
	Object[] accSubjCodesPerCorp = new Object[orgPks.length];
	// Every book receives the same code list here, because codes are not filtered by book: all
	// distinct codes of rows with a non-blank name.
	for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
		Vector vCorpPlusAccsubj = new Vector();
		for (int j= 0; j < param.length ; j++ ) {
			if ( param[j].getValue(1) != null 
				 && !param[j].getValue(1).toString().trim().equals("") 
				 && param[j].getValue(0) != null 
				 && ! vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) 
				 ) {
				 vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
			}
		}
		accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
	}

	Vector vAccsubjVO = new Vector();
	for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
		if ( ((Vector) accSubjCodesPerCorp[i]).size() != 0 ) {
			String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i]).size()];
			((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
			// Subjects are fetched per book with the query's subject version year and period.
			AccsubjVO[] AccsubjVOs = nc.ui.bd.b02.AccsubjBookBO_Client.queryByCodes(orgPks[i], null, accCodes,  this.m_qryVO.getSubjVersionYear(), this.m_qryVO.getSubjVerisonPeriod());
			if ( AccsubjVOs != null && AccsubjVOs.length > 0 ) {
				for ( int k = 0 ; k < AccsubjVOs.length ; k++ ) {
					vAccsubjVO.addElement(AccsubjVOs[k]);
				}
				
			}
		}
	}
	for ( int i = 0 ; i < vAccsubjVO.size() ; i++ ) {
		if ( vAccsubjVO.elementAt(i) == null ) {
			vAccsubjVO.removeElementAt(i);
		}
			
	}

	// Each row takes the first fetched subject with the same code, whichever book it came from.
	for ( int i = 0 ; i < param.length ; i++ ) {
		if ( param[i].getValue(0) != null 
			 && param[i].getValue(1) != null 
			 && !param[i].getValue(1).toString().trim().equals("") 
			 ) 
		{

			String sAcc = param[i].getValue(0).toString();
			AccsubjVO aAccsubjVO = null;
			try {
				for ( int j = 0 ; j < vAccsubjVO.size() ; j++ ) {
					if ( sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j)).getSubjcode() ) ) {
						aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
						break;
					}
				}
				// A null aAccsubjVO, meaning no subject matched the code, raises the
				// NullPointerException caught below.
				param[i].setValue(52, aAccsubjVO.getBalanorient() );
				param[i].setValue(53, aAccsubjVO.getBothorientflag() );
				param[i].setValue(50, aAccsubjVO.getPk_accsubj() );
				if ( blnIsEngName ) {
					param[i].setValue(1, aAccsubjVO.getEngsubjname());
				}
				else {
					param[i].setValue(1, aAccsubjVO.getDispname());
				}

			}
			catch (NullPointerException e) {
				// Fallback for an unmatched code: orientation "1", flag "true" and the 000270
				// label as name. filterOfSubj later drops rows carrying that label.
				param[i].setValue(52, "1" );
				param[i].setValue(53, "true" );
				param[i].setValue(1, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000270"));
			}
		}
	}
	return param;
}

	/**
	 * 按账簿分别调整科目显示
	 */
private BalanceBSVO[] adjustSubjMultiList(BalanceBSVO[] param) throws Exception{

	boolean blnIsEngName = nc.ui.pub.ClientEnvironment.getInstance().getLanguage().trim().equalsIgnoreCase("English");
	String[] orgPks = m_qryVO.getPk_glorgbook() ;
	Object[] accSubjCodesPerCorp = new Object[orgPks.length];
	for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
		Vector vCorpPlusAccsubj = new Vector();
		for (int j= 0; j < param.length ; j++ ) {
			// Codes are collected per book: only rows whose book key (59) equals orgPks[i]
			// contribute to that book's list.
			if ( param[j].getValue(59) != null 
				 && param[j].getValue(59).toString().equals(orgPks[i]) 
				 && param[j].getValue(1) != null 
				 && !param[j].getValue(1).toString().trim().equals("") 
				 && param[j].getValue(0) != null 
				 && ! vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) 
				 ) {
				 vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
			}
		}
		accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
	}

	Vector vAccsubjVO = new Vector();
	for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
		if ( ((Vector) accSubjCodesPerCorp[i]).size() != 0 ) {
			String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i]).size()];
			((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
			AccsubjVO[] AccsubjVOs = nc.ui.bd.b02.AccsubjBookBO_Client.queryByCodes(orgPks[i], null, accCodes,  this.m_qryVO.getSubjVersionYear(), this.m_qryVO.getSubjVerisonPeriod());
			for ( int k = 0;  AccsubjVOs != null && k < AccsubjVOs.length ; k++ ) {
				vAccsubjVO.addElement(AccsubjVOs[k]);
			}
		}
	}
	for ( int i = 0 ; i < vAccsubjVO.size() ; i++ ) {
		if ( vAccsubjVO.elementAt(i) == null ) {
			vAccsubjVO.removeElementAt(i);
		}
			
	}
	for ( int i = 0 ; i < param.length ; i++ ) {
		if ( param[i].getValue(0) != null 
			 && param[i].getValue(1) != null 
			 && !param[i].getValue(1).toString().trim().equals("") 
		     && param[i].getValue(59) != null 
			 ) 
		{

			String sAcc = param[i].getValue(0).toString();
			String sCorpPk = param[i].getValue(59).toString();
			AccsubjVO aAccsubjVO = null;
			try {
				for ( int j = 0 ; j < vAccsubjVO.size() ; j++ ) {
					// A match needs both the book key and the code, so the same code in two books
					// resolves to each book's own subject.
					if ( sCorpPk.equals( ((AccsubjVO) vAccsubjVO.elementAt(j)).getPk_glorgbook() ) 
						 &&  sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j)).getSubjcode() ) 
						 ) {
						aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
						break;
					}
				}
				param[i].setValue(52, aAccsubjVO.getBalanorient() );
				param[i].setValue(53, aAccsubjVO.getBothorientflag() );
				param[i].setValue(50, aAccsubjVO.getPk_accsubj() );
				if ( blnIsEngName ) {
					param[i].setValue(1, aAccsubjVO.getEngsubjname());
				}
				else {
					param[i].setValue(1, aAccsubjVO.getDispname());
				}

			}
			catch (NullPointerException e) {
				// Same fallback as in adjustSubjCombin when no subject matched the row's book and
				// code.
				param[i].setValue(52, "1" );
				param[i].setValue(53, "true" );
				param[i].setValue(1, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000270"));
			}
		}
	}
	return param;
}

	/**
	 * 根据科目编码和所属账簿调整科目名称
	 */
private BalanceBSVO[] adjustSubjNameByCode(BalanceBSVO[] param, GlQueryVO qryVO) throws Exception{

	String subjcode = null ;
	String pk_glorgbook = null ;

	for ( int i = 0 ; i < param.length ; i++ ) {
		// Only rows with both a code and a book key are renamed; rows lacking either keep their
		// column 1.
		if ( param[i].getValue(0) != null
			 && param[i].getValue(59) != null
			 ) {
			 subjcode = param[i].getValue(0).toString();
			 pk_glorgbook = param[i].getValue(59).toString();
			 //分未启用科目版本和启用科目版本两种情况
			 if( !qryVO.isUseSubjVersion() ){
			 	String subjname = null ;
			 	if(AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook, subjcode)!=null){
			 		subjname = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook, subjcode).getDispname();
			 		param[i].setValue(1, subjname);
			 	}
		     }else{
		     	String subjname = null ;
		     	if(AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook, subjcode,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod())!=null){
			 		subjname = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_glorgbook, subjcode,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod()).getDispname();
			 		param[i].setValue(1, subjname);
		     	}
		     }
		 
		  }
	 }

	return param;
}

	/**
	 * 根据科目编码设置基准账簿的科目pk和科目名称
	 */
private BalanceBSVO[] adjustPkSubjByCode(BalanceBSVO[] param, GlQueryVO qryVO) throws Exception{

	String subjcode = null ;
	// Rewrites the subject key (50) and display name (1) from the base book's subject with the
	// same code, so combined rows point at base-book subjects. Rows whose code has no base-book
	// subject, or a null base book, are left unchanged.
	String pk_baseOrgbook = qryVO.getBaseGlOrgBook() ;

	// The two branches differ only in whether the version year and period are passed to the cache
	// lookup.
	if( !qryVO.isUseSubjVersion() ){
		for ( int i = 0 ; i < param.length ; i++ ) {
			if ( param[i].getValue(0) != null){
				subjcode = param[i].getValue(0).toString();
			 	if( pk_baseOrgbook != null && 
			 		AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_baseOrgbook, subjcode) != null ){
			 		String pk_basesubj = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_baseOrgbook, subjcode).getPk_accsubj();
				
			 		param[i].setValue(50, pk_basesubj);
			 		//调整科目名称
			 		String subjname = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_baseOrgbook, subjcode).getDispname();
				  	param[i].setValue(1, subjname);
				}
			}
		}
	}else{
		for ( int i = 0 ; i < param.length ; i++ ) {
			if ( param[i].getValue(0) != null){
				subjcode = param[i].getValue(0).toString();
			 	if( pk_baseOrgbook != null && 
			 		AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_baseOrgbook, subjcode,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod()) != null ){
			 		String pk_basesubj = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_baseOrgbook, subjcode,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod()).getPk_accsubj();
				
			 		param[i].setValue(50, pk_basesubj);
			 		//调整科目名称
			 		String subjname = AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_baseOrgbook, subjcode,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod()).getDispname();
				  	param[i].setValue(1, subjname);
				}
			}
		}
	}

	return param;
}

/**
 * 调整科目
 */
protected BalanceBSVO[] adjustSubj(BalanceBSVO[] param) throws Exception{
	// Null for empty input. Uses the per-book lookup of adjustSubjMultiList when several books are
	// listed separately, and the code-only lookup of adjustSubjCombin otherwise; both branches
	// modify and return the input array.
	if(param == null || param.length==0) return null ;

	boolean blnIsEngName = nc.ui.pub.ClientEnvironment.getInstance().getLanguage().trim().equalsIgnoreCase("English");
	String[] orgPks = m_qryVO.getPk_glorgbook() ;

	// 多账簿分别查询时，按账簿取科目信息
	if ( !m_qryVO.isMultiCorpCombine() && orgPks.length != 1) {

		Object[] accSubjCodesPerCorp = new Object[orgPks.length];
		for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
			Vector vCorpPlusAccsubj = new Vector();
			for (int j= 0; j < param.length ; j++ ) {
				if ( param[j].getValue(59) != null 
					 && param[j].getValue(59).toString().equals(orgPks[i]) 
					 && param[j].getValue(1) != null 
					 && !param[j].getValue(1).toString().trim().equals("") 
					 && param[j].getValue(0) != null 
					 && ! vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) 
					 ) {
					 vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
				}
			}
			accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
		}

		Vector vAccsubjVO = new Vector();
		for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
			if ( ((Vector) accSubjCodesPerCorp[i]).size() != 0 ) {
				String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i]).size()];
				((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
				// Each book is queried with its own code list and the query's subject version year
				// and period.
				AccsubjVO[] AccsubjVOs = AccsubjBookBO_Client.queryByCodes(orgPks[i],  null,  accCodes, this.m_qryVO.getSubjVersionYear(), this.m_qryVO.getSubjVerisonPeriod());
				for ( int k = 0;  AccsubjVOs != null && k < AccsubjVOs.length ; k++ ) {
					vAccsubjVO.addElement(AccsubjVOs[k]);
				}
			}
		}
		for ( int i = 0 ; i < vAccsubjVO.size() ; i++ ) {
			if ( vAccsubjVO.elementAt(i) == null ) {
				vAccsubjVO.removeElementAt(i);
			}
				
		}

		for ( int i = 0 ; i < param.length ; i++ ) {
			if ( param[i].getValue(0) != null 
				 && param[i].getValue(1) != null 
				 && !param[i].getValue(1).toString().trim().equals("") 
				 && param[i].getValue(59) != null 
				 ) 
			{

				String sAcc = param[i].getValue(0).toString();
				String sCorpPk = param[i].getValue(59).toString();
				AccsubjVO aAccsubjVO = null;
				try {
					for ( int j = 0 ; j < vAccsubjVO.size() ; j++ ) {
						if ( sCorpPk.equals( ((AccsubjVO) vAccsubjVO.elementAt(j)).getPk_glorgbook() ) 
							 &&  sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j)).getSubjcode() ) 
							 ) {
							aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
							break;
						}
					}
					// Same fallback for unmatched rows as in the other subject adjusters:
					// orientation "1", flag "true" and the 000270 label.
					param[i].setValue(52, aAccsubjVO.getBalanorient() );
					param[i].setValue(53, aAccsubjVO.getBothorientflag() );
					param[i].setValue(50, aAccsubjVO.getPk_accsubj() );
					if ( blnIsEngName ) {
						param[i].setValue(1, aAccsubjVO.getEngsubjname());
					}
					else {
						param[i].setValue(1, aAccsubjVO.getDispname());
					}

				}
				catch (NullPointerException e) {
					param[i].setValue(52, "1" );
					param[i].setValue(53, "true" );
					param[i].setValue(1, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000270"));
				}
			}
		}
	}
	// 合并查询或单账簿时，只按科目编码匹配
	else {
		Object[] accSubjCodesPerCorp = new Object[orgPks.length];
		for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
			Vector vCorpPlusAccsubj = new Vector();
			for (int j= 0; j < param.length ; j++ ) {
				if (
					param[j].getValue(1) != null 
					 && !param[j].getValue(1).toString().trim().equals("") 
					 && param[j].getValue(0) != null 
					 && ! vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) 
					 ) {
					 vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
				}
			}
			accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
		}

		Vector vAccsubjVO = new Vector();
		for ( int i = 0 ; i < accSubjCodesPerCorp.length ; i++ ) { 
			if ( ((Vector) accSubjCodesPerCorp[i]).size() != 0 ) {
				String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i]).size()];
				((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
				AccsubjVO[] AccsubjVOs = AccsubjBookBO_Client.queryByCodes(orgPks[i],  null,  accCodes, this.m_qryVO.getSubjVersionYear(), this.m_qryVO.getSubjVerisonPeriod());
				if ( AccsubjVOs != null && AccsubjVOs.length > 0 ) {
					for ( int k = 0 ; k < AccsubjVOs.length ; k++ ) {
						vAccsubjVO.addElement(AccsubjVOs[k]);
					}
					
				}
			}
		}
		for ( int i = 0 ; i < vAccsubjVO.size() ; i++ ) {
			if ( vAccsubjVO.elementAt(i) == null ) {
				vAccsubjVO.removeElementAt(i);
			}
				
		}

		// Code-only matching: a row takes the first fetched subject with its code, whichever book
		// it came from.
		for ( int i = 0 ; i < param.length ; i++ ) {
			if ( param[i].getValue(0) != null 
				 && param[i].getValue(1) != null 
				 && !param[i].getValue(1).toString().trim().equals("") 
				 ) 
			{

				String sAcc = param[i].getValue(0).toString();
				AccsubjVO aAccsubjVO = null;
				try {
					for ( int j = 0 ; j < vAccsubjVO.size() ; j++ ) {
						if (
							sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j)).getSubjcode() ) 
							 ) {
							aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
							break;
						}
					}
					param[i].setValue(52, aAccsubjVO.getBalanorient() );
					param[i].setValue(53, aAccsubjVO.getBothorientflag() );
					param[i].setValue(50, aAccsubjVO.getPk_accsubj() );
					if ( blnIsEngName ) {
						param[i].setValue(1, aAccsubjVO.getEngsubjname());
					}
					else {
						param[i].setValue(1, aAccsubjVO.getDispname());
					}

				}
				catch (NullPointerException e) {
					param[i].setValue(52, "1" );
					param[i].setValue(53, "true" );
					param[i].setValue(1, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000270"));
				}
			}
		}
	}

	return param;
}


	/**
	 * 将余额分拆为双向余额
	*/
protected BalanceBSVO[] twoWayBalance(BalanceBSVO[] param, boolean inEndData) throws Exception{
	// Null for empty input. With inEndData true, every row is split. With false, rows whose name
	// equals the 000471, 000119 or 000115 label, or contains the 000474 label, are skipped, and
	// DoWhlTwoBlc fills those afterwards.
	if(param == null || param.length==0) return null ;
	for(int i=0; i< param.length; i++){
		String strName;
		//合计、累计行只在inEndData时处理
		 if (inEndData || (strName = (String) param[i].getValue(1)) == null
			|| (!strName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")))
			&& (!strName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")))
			&& (!strName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")))
			&& (strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474")) < 0) )
		 {
			
		// Direction codes come from column 37 (opening) and 43 (end) and must be Integer objects.
		// Opening amounts pair 5 with 9, 6 with 10, 7 with 11 and 8 with 12; null counts as zero.
		int iInit = ((Integer)param[i].getValue(37)).intValue();
		//期末方向
		int iEnd  = ((Integer)param[i].getValue(43)).intValue();
		UFDouble dIDQ = (param[i].getValue(5) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(5);
		UFDouble dICQ = (param[i].getValue(9)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(9);

		UFDouble dIDA = (param[i].getValue(6) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(6);
		UFDouble dICA = (param[i].getValue(10)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(10);
		UFDouble dIDAA = (param[i].getValue(7) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(7);
		UFDouble dICAA = (param[i].getValue(11)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(11);
		UFDouble dIDLA = (param[i].getValue(8) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(8);
		UFDouble dICLA = (param[i].getValue(12)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(12);

		// End amounts pair the same way: 29 with 33, 30 with 34, 31 with 35 and 32 with 36.
		UFDouble dEDQ = (param[i].getValue(29) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(29);
		UFDouble dECQ = (param[i].getValue(33)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(33);
		UFDouble dEDA = (param[i].getValue(30) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(30);
		UFDouble dECA = (param[i].getValue(34)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(34);
		UFDouble dEDAA = (param[i].getValue(31) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(31);
		UFDouble dECAA = (param[i].getValue(35)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(35);
		UFDouble dEDLA = (param[i].getValue(32) == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(32);
		UFDouble dECLA = (param[i].getValue(36)  == null) ? ZeroUFdoubleConstant.DFDB_ZERO :  (UFDouble)param[i].getValue(36);

			// Direction 0 zeros both sides. Direction 1 puts the net on the first side (300 and
			// 100 become 200 and 0), direction 2 on the second (100 and 300 become 0 and 200), and
			// any other value leaves the row as is. On an already split row the emptied side is
			// zero, so a second pass with the same direction changes nothing.
			switch(iInit){
				case 0: param[i].setValue(5,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(6,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(7,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(8,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(9,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(10,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(11,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(12,ZeroUFdoubleConstant.DFDB_ZERO); 
					break; 
				case 1:param[i].setValue(5,dIDQ.sub(dICQ)); 
					param[i].setValue(6,dIDA.sub(dICA)); 
					param[i].setValue(7,dIDAA.sub(dICAA)); 
					param[i].setValue(8,dIDLA.sub(dICLA)); 
					
					param[i].setValue(9,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(10,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(11,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(12,ZeroUFdoubleConstant.DFDB_ZERO); 
					break;                
				case 2: param[i].setValue(5,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(6,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(7,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(8,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(9,dICQ.sub(dIDQ)); 
					param[i].setValue(10,dICA.sub(dIDA)); 
					param[i].setValue(11,dICAA.sub(dIDAA)); 
					param[i].setValue(12,dICLA.sub(dIDLA)); 
					break;                                
				default:break;                                
			}
			
			// The end balance follows the same rule, using direction 43 on columns 29–36.
			switch(iEnd){
				case 0: param[i].setValue(29,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(30,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(31,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(32,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(33,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(34,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(35,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(36,ZeroUFdoubleConstant.DFDB_ZERO); 
					break; 
				case 1:param[i].setValue(29,dEDQ.sub(dECQ)); 
					param[i].setValue(30,dEDA.sub(dECA)); 
                    param[i].setValue(31,dEDAA.sub(dECAA)); 
					param[i].setValue(32,dEDLA.sub(dECLA)); 
					
					param[i].setValue(33,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(34,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(35,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(36,ZeroUFdoubleConstant.DFDB_ZERO); 
					break;                
				case 2: param[i].setValue(29,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(30,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(31,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(32,ZeroUFdoubleConstant.DFDB_ZERO); 
					param[i].setValue(33,dECQ.sub(dEDQ)); 
					param[i].setValue(34,dECA.sub(dEDA)); 
					param[i].setValue(35,dECAA.sub(dEDAA)); 
					param[i].setValue(36,dECLA.sub(dEDLA)); 
					break;                 	                                
				default:break;                                
		}	
		
		}
	}
	return param;
}


/**
 * 按账簿分批查询科目，调整科目pk和名称
 */
protected BalanceBSVO[] adjustSubj(BalanceBSVO[] vos, String strPk_orgbook) throws Exception{
	// Null for empty input. Codes are collected only when strPk_orgbook is the query's base book;
	// for any other book nothing is fetched and the rows come back unchanged.
	if(vos == null || vos.length == 0) return null;

	Vector vecCode = new Vector();
	AccsubjVO[] subjs = new AccsubjVO[0];
	Vector vecTemp = new Vector();
	
	for(int i=0;i<vos.length;i++){
	
		String strCode = (String)vos[i].getValue(0);	//科目编码

		String strName = (String)vos[i].getValue(1);
		
		String strPkglorg = (String)vos[i].getValue(59);

		if(strPk_orgbook.equals(m_qryVO.getBaseGlOrgBook()) && strCode != null){		//基准账簿且科目编码不为空
			// Rows whose name contains the 000115 label are not looked up.
			if(strName!=null && strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115")) >= 0)
			  continue;

			vecCode.addElement(vos[i].getValue(0));
		}

		String strTemp[];

		//每500个编码查询一次
		if(vecCode.size() == 500) {
			// Codes are sent in batches of 500, and each batch result is stored in vecTemp; the
			// remainder is sent after the loop.
			strTemp = new String[vecCode.size()];
			vecCode.copyInto(strTemp);
			
			String strCodes[] = new String[vecCode.size()];
			vecCode.copyInto(strCodes);

			subjs = AccsubjBookBO_Client.queryByCodes(strPk_orgbook, null, strCodes, this.m_qryVO.getSubjVersionYear(), this.m_qryVO.getSubjVerisonPeriod() );
				vecTemp.addElement(subjs);
				vecCode.clear();	
		}
	}


	if(!vecCode.isEmpty()){
		String strTemp[] = new String[vecCode.size()];
		vecCode.copyInto(strTemp);
		
		String strCodes[] = new String[vecCode.size()];
		vecCode.copyInto(strCodes);
		subjs = AccsubjBookBO_Client.queryByCodes(strPk_orgbook, null, strCodes, this.m_qryVO.getSubjVersionYear(), this.m_qryVO.getSubjVerisonPeriod() );
			vecTemp.addElement(subjs);
		vecCode.clear();
	}
	
	// Batch i is copied to offset i × 500 in one array sized (batches − 1) × 500 plus the last
	// batch's length. For example, 1,200 codes give batches of 500, 500 and 200 and an array of
	// 1,200.
	if(vecTemp.size() == 0) subjs = new AccsubjVO[0];
	else if(vecTemp.size() == 1) subjs = (AccsubjVO[])vecTemp.elementAt(0);
	else{
		AccsubjVO[] subjArray = new AccsubjVO[0];

		subjArray = new AccsubjVO[(vecTemp.size() -1)*500 + ((AccsubjVO[])vecTemp.lastElement()).length];
		for(int i=0;  i<vecTemp.size();i++){
			AccsubjVO[] subjTemp = (AccsubjVO[])vecTemp.elementAt(i);
			System.arraycopy(vecTemp.elementAt(i), 0, subjArray, i * 500, subjTemp.length);
		}
		subjs = subjArray;
	}
			
	// Null entries in the lookup result are dropped before matching.
	Vector vS = new Vector();
	
	for(int i = 0; i < subjs.length; i++)
		if(subjs[i] != null)
			vS.addElement(subjs[i]);
	subjs = new AccsubjVO[vS.size()];
	vS.copyInto(subjs);
	//根据科目编码重置vos的科目pk和名称
	for(int i=0;i<vos.length;i++){
		// Rows without a code or name, or whose name contains the 000263 label, are skipped. The
		// others take the subject key and the name in the client language from the first subject
		// with the same code.
		if( !(vos[i].getValue(0) == null || vos[i].getValue(1) == null
			  || vos[i].getValue(1).toString().indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000263")) >= 0))
		for(int j=0;j<subjs.length;j++){

			if( vos[i].getValue(0).equals( subjs[j].getSubjcode())) {
				vos[i].setValue(50, subjs[j].getPk_accsubj()); //设置科目pk
				if(!(ClientEnvironment.getInstance().getLanguage().trim().equals("English")))
					vos[i].setValue(1, subjs[j].getDispname());
				else
					vos[i].setValue(1, subjs[j].getEngsubjname());

				break;
			}
		}
	}
	return vos;
}



/**
 * 编码前补零至9位
 */
private String appendZero(Object code){
    // Left-pads a code with zeros to nine characters. Null stays null, and codes of nine or more
    // characters come back trimmed but unpadded. For example, "1001" needs 5 zeros and gives
    // "000001001"; zero strings are cached in numberMap by count.
    if(code == null) return null;

    int bitLen = 9;
    String strNO = "";

	String no   = code.toString().trim();
    int zeroNum =  bitLen - no.length() > 0 ? bitLen - no.length():0;
    //进行一个缓存处理，提高运行效率
    Object value = numberMap.get(new Integer(zeroNum));
    if(value != null && !value.equals(""))
        strNO = value.toString();
    else{
        for(int k=0;k<zeroNum;k++)
            strNO += "0";
        numberMap.put(new Integer(zeroNum),strNO);
    }
    strNO =  strNO + no;
	return strNO;

}

/**
 * 根据查询条件比较两个vo
 */
private boolean compareVo(BalanceBSVO voBlank,BalanceBSVO vo) throws Exception{
	
	//在表中的对应值；
	String voBlankPkOrgbook		= voBlank.getValue(59) == null ? null:voBlank.getValue(59).toString();
	// Compares the subject code always, adds the currency key unless the currency name equals the
	// 000053 or 000052 label, and adds the book key when several books are listed separately.
	String voBlankPkCurrType	= voBlank.getValue(4) == null ? null:voBlank.getValue(4).toString();
	String voBlankAccsubjCode	= voBlank.getValue(0) == null ? null:voBlank.getValue(0).toString();
	//要比较的值；
	String voPkOrgbook		= vo.getValue(59) == null ? null:vo.getValue(59).toString();
	String voPkCurrType		= vo.getValue(4) == null ? null:vo.getValue(4).toString();
	String voAccsubjCode	= vo.getValue(0) == null ? null:vo.getValue(0).toString();

	try {
	if (m_qryVO.isMultiCorpCombine() || m_qryVO.getPk_glorgbook().length == 1) {
		if(m_qryVO.getCurrTypeName().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000053"))  
			|| m_qryVO.getCurrTypeName().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000052")) ){
			if (voAccsubjCode.equals(voBlankAccsubjCode) )
				return true;
			
			else return false;
		}
		else if (voBlankPkCurrType.equals(voPkCurrType)
			&& voAccsubjCode.equals(voBlankAccsubjCode)) 
			return true;
		else return false;
	} else {
		if(m_qryVO.getCurrTypeName().equals (nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000053")) 
			|| m_qryVO.getCurrTypeName().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000052")) ){
			if (voBlankPkOrgbook.equals(voPkOrgbook) 
				&& voAccsubjCode.equals(voBlankAccsubjCode) )
				return true;
			
			else return false;
		}
		else if (voBlankPkOrgbook.equals(voPkOrgbook) 
			&& voBlankPkCurrType.equals(voPkCurrType)
			&& voAccsubjCode.equals(voBlankAccsubjCode) )
			return true;
		else return false;
	}
	}catch (NullPointerException e){
		// A null key on either side makes a comparison throw NullPointerException, which is turned
		// into false.
		return false;
	}
}

/**
 * 返回计算合计时的排序索引
 */
private int[] getComputeSortIndex(GlQueryVO p_qryVO){
	// Grouping levels for compute: book code (60) first when books are separate, currency (4)
	// under all currencies, subject type (56) when summing by type, then subject code (0). For
	// example, all currencies with two separate books gives {60, 4, 0}. getComputerInitSummary and
	// getComputerSummary return one entry per level in the same order, so the three must change
	// together.
	int[] intSortIndex = null;
	String currTypeName = p_qryVO.getCurrTypeName();
	if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length >1 )
			intSortIndex = new int[]{60,4,0}; 
			
		else{

			if(!m_qryVO.getFormatVO().isSumbySubjType())
				intSortIndex = new int[]{4,0};
			else
				intSortIndex = new int[]{4,56,0};
		}
		
	} else{
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length >1 )
			intSortIndex = new int[]{60,0};
		else{
			if(!m_qryVO.getFormatVO().isSumbySubjType())
				intSortIndex = new int[]{0};
			else
				intSortIndex = new int[]{56,0};

	}
			
     }

	return intSortIndex;
}

/**
 * 返回计算合计时的加总索引
 */
private int[] getComPuterSumIndex(){
	// The 32 amount columns 5–36 that compute sums.
	int[] sumIndex = new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36};
	return sumIndex;
}
/**
 * Initial-summary label for each level of getComputeSortIndex, chosen by the same branches and in
 * the same order; the last level, subject code, always gets null.
 */
private String[] getComputerInitSummary(GlQueryVO p_qryVO){
	String currTypeName = p_qryVO.getCurrTypeName();
	String[] strInitSummary = null;
	if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length >1 )
		  strInitSummary = new String[] {
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000472"),
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000475"),
				null
			};
		else
		{
				if(!m_qryVO.getFormatVO().isSumbySubjType())
					strInitSummary = new String[]{
							nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000475"),
							null
						};
				else
					strInitSummary = new String[] {
							nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000475"),
							nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000476"),
							null
						};
		    }
	} else{
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length >1 )
				strInitSummary = new String[]{
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000477"),
					null
				};
		else {
				if(!m_qryVO.getFormatVO().isSumbySubjType())
					strInitSummary = new String[]{
							null
						};
				else
					strInitSummary = new String[] {nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000476"),
							null
						};
		  }
			
     }

	return strInitSummary;
}
/**
 * Summary labels per level, aligned the same way: 000471 at book level, 000119 at currency level,
 * 000474 at subject-type level and null for subject code. These are the labels that adjustContent,
 * twoWayBalance and DoWhlTwoBlc later look for in column 1.
 */
private String[] getComputerSummary(GlQueryVO p_qryVO){
	String currTypeName = p_qryVO.getCurrTypeName();
	String[] strSummary = null;
	if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length >1 )
		  strSummary = new String[] {
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"),
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"),
				null
			};
		else
		{
				if(!m_qryVO.getFormatVO().isSumbySubjType())
					strSummary = new String[]{
							nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"),
							null
						};
				else
					strSummary = new String[] {
							nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"),
							nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474"),
							null
						};
		    }
	} else{
		if(!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length >1 )
				strSummary = new String[]{
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"),
					null
				};
		else {
				if(!m_qryVO.getFormatVO().isSumbySubjType())
					strSummary = new String[]{
							null
						};
				else
					strSummary = new String[] {nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474"),
							null
						};
		  }
			
     }

	return strSummary;
}
/**
 * 计算合计、累计值
 */
private BalanceBSVO[] compute(BalanceBSVO[] vos,GlQueryVO p_qryVO) throws Exception{
	// Null for empty input. Subject-type data is filled first, so columns 55–57 are set before the
	// rows are grouped by type.
	Vector vecVO = new Vector();
	int[] intSortIndex;
	if(vos == null || vos.length == 0) return null;

	vos = fillSubjTypeInfo(vos,p_qryVO);
						
	for(int i=0;i<vos.length;i++){
		vos[i].setUserData(null);
		vecVO.addElement(vos[i]);
	}
	CGenTool genTool = new CGenTool();
	CCorpLevel corpLevel = null;
	String currTypeName = p_qryVO.getCurrTypeName();
		
	intSortIndex = getComputeSortIndex(p_qryVO);
	genTool.setSortIndex(intSortIndex);
	genTool.setGenRatio(100);
	// Subject codes (key 0) are grouped through the element this object returns from
	// getGenToolElement, a CSubjGenToolElement for the base book.
	genTool.setSpecialToolKey( new int[]{0});
	genTool.setGenToolElementProvider(this);
	
	CDataSource datasource = new CDataSource();
	datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));
	genTool.setLimitSumGen(0);
	genTool.setSortIndex(intSortIndex);
	COutputTool outputTool = new COutputTool();
	outputTool.setRequireOutputDetail(false);

	outputTool.setGenTool(genTool);
			
	outputTool.setInitSummary(getComputerInitSummary(p_qryVO));
	outputTool.setSummary(getComputerSummary(p_qryVO));
            // Summary labels go into column 1, the subject name, unlike accSubjPlusCurrCompute,
            // which writes them into column 0.
            outputTool.setSummaryCol(1);
            outputTool.setSimpleSummary(false);
			
            CSumTool sumTool = new CSumTool();
            int[] sumIndex = getComPuterSumIndex();
            sumTool.setSumIndex(sumIndex);
			
            CIntelVO tt = new CIntelVO();
            try{
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			tt.setTotalSumTool(sumTool);
			
			Vector recVector = tt.getResultVector();
			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);
			return vos;
            }catch(Throwable e){
		// Failures are printed and rethrown as a checked Exception carrying only the message.
		e.printStackTrace();
		throw new Exception(e.getMessage());
            }
}

	/**
	 * Server-side group fields as GlBalanceVO positions: 31 and 4 always, plus 7 under all
	 * currencies. These are the positions getJoinedBalancevos matches on, mapped there to book
	 * (59), subject (50) and currency (4).
	 */
	private int[] getQryGroupField(
		GlQueryVO p_qryVO) {
		int[] iGroupField = null;
		String currTypeName = p_qryVO.getCurrTypeName();


		if (currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)) {
			iGroupField = new int[] { 31, 4 , 7};
	}else{
		iGroupField = new int[] { 31, 4};
		 
		}
		return iGroupField;
	}

/**
 * 按账簿拆分查询条件，并取出各账簿的查询科目
 */
protected GlQueryVO[] getfinalQryvos(GlQueryVO p_qryVO) throws Exception {
	// Splits only when books are not combined and the query is not by base-book subjects. Every
	// listed book, even a single one, then gets its own clone with that book as its only book and
	// its base book.
	GlQueryVO[] qryVOs = null;
	if (
		p_qryVO.getPk_glorgbook().length >= 1
			&& !p_qryVO.getFormatVO().isMultiOrgCombine()
			&& !p_qryVO.getFormatVO().isQryByBaseOrgSubj()) {
				vSubjcodes = new Vector();
				String baseGlorgbook = p_qryVO.getBaseGlOrgBook() ;
			bQryAllGlorgbookAllAccsubj = true;
			int iPkglOrgbook = p_qryVO.getPk_glorgbook().length;
			qryVOs = new GlQueryVO[iPkglOrgbook];
			for (int i = 0; i < iPkglOrgbook; i++) {
				qryVOs[i] = (GlQueryVO) p_qryVO.clone();
				String sPkorgbook = p_qryVO.getPk_glorgbook()[i];
				qryVOs[i].setPk_glorgbook(new String[] { sPkorgbook});
					qryVOs[i].setBaseGlOrgBook(sPkorgbook);
				String subjCode1 = p_qryVO.getFormatVO().getSubjChooserSubj0();
				String subjCode2 = p_qryVO.getFormatVO().getSubjChooserSubj1();
				String subjclass1 = new Integer(p_qryVO.getFormatVO().getISubjChooserLevel0()).toString();
				String subjclass2 = new Integer(p_qryVO.getFormatVO().getISubjChooserLevel1()).toString();
				Boolean isEndClass = new Boolean(p_qryVO.getFormatVO().isBlSubjChooserSub());
				Boolean isOutSubj = new Boolean(p_qryVO.getFormatVO().isBlSubjChooserShowOutsubj());

							// Each book's subjects come from the code range and levels in the
							// format VO, excluding stopped subjects. Their keys and codes replace
							// the clone's subject lists, and distinct codes accumulate in
							// vSubjcodes.
							String wherePart = "  (bd_accsubj.stoped='N' or bd_accsubj.stoped is null) ";

							AccsubjVO[] AccsubjVOs = nc.ui.bd.b02.AccsubjBookBO_Client.query(sPkorgbook, null, subjCode1, subjCode2,
								subjclass1, subjclass2, isEndClass, isOutSubj, wherePart, null, null);
							// A book with no subject found keeps the original subject lists in its
							// clone.
							if (AccsubjVOs != null && AccsubjVOs.length > 0) {
								String[] AccPks = new String[AccsubjVOs.length];
								String[] AccCodes = new String[AccsubjVOs.length];
								for (int j = 0; j < AccsubjVOs.length; j++) {
									AccPks[j] = AccsubjVOs[j].getPk_accsubj();
									AccCodes[j] = AccsubjVOs[j].getSubjcode();
									if(!vSubjcodes.contains(AccCodes[j])){
										vSubjcodes.addElement(AccCodes[j]);
									}

								}
								qryVOs[i].setPk_accsubj(AccPks);
								qryVOs[i].setSubjCodes(AccCodes);
							}
						}
					} else {
						// Without a split vSubjcodes is cleared, and below the original query
						// becomes the only element.
						vSubjcodes = null;
					}

					if (qryVOs == null) {
						qryVOs = new GlQueryVO[1];
						qryVOs[0] = p_qryVO;
					}
					return qryVOs;
				}

	/**
	 * 将期初、发生、累计三组数据联在一起
	 */
	private BalanceBSVO[] getJoinedBalancevos(GlBalanceVO[] initBalanceVOs, GlBalanceVO[] occurBalanceVOs, GlBalanceVO[] accumOccurBalanceVOs) throws Exception {
				// Starts from a null array; each non-empty source is concatenated in turn. With
				// all three sources empty the method returns null.
				BalanceBSVO[] balanceVOs = null;

		VoWizard wizard = new VoWizard();
				int[] intIndexBalance ;
				int[] intIndexInit;
				// BalanceBSVO columns 50, 59 and 4 are matched against GlBalanceVO positions 4, 31
				// and 7. Key and name fields are copied on every pass, while amount positions
				// 10–17 land in columns 5–12 for opening, 13–20 for occurrence and 21–28 for
				// accumulated.
				intIndexBalance = new int[] {50,59,4};   
				intIndexInit = new int[] {4,31,7};
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);
		
		int preCurrIndex = 50;
		int preCurrTypeIndex = 4 ;
		
		wizard.setAppendIndex(new int[] {preCurrIndex,0 ,1,52,53, 59,61,preCurrTypeIndex ,5, 6, 7, 8, 9, 10, 11, 12},
							new int[] {4,5,6,21,22,31,34,7,10,11,12,13,14,15,16,17});
		// New rows created by the wizard are BalanceBSVO instances.
		wizard.setLeftClass(BalanceBSVO.class);
		
		if (initBalanceVOs != null && initBalanceVOs.length != 0) {
			Object[] obj = wizard.concat(balanceVOs, initBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0) {
			
			wizard.setAppendIndex(new int[] {preCurrIndex, 0 ,1,52,53, 59,61,preCurrTypeIndex, 13, 14, 15, 16, 17, 18, 19, 20},
								new int[] {4,5,6,21,22,31,34,7,10,11,12,13,14,15,16,17});
			
			Object[] obj = wizard.concat(balanceVOs, occurBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		if (accumOccurBalanceVOs != null && accumOccurBalanceVOs.length != 0) {
			
			wizard.setAppendIndex(new int[] {preCurrIndex, 0 ,1,52,53, 59,61,preCurrTypeIndex , 21, 22, 23, 24, 25, 26, 27, 28},
								new int[] {4,5,6,21,22,31,34,7, 10,11,12,13,14,15,16,17});
			Object[] obj = wizard.concat(balanceVOs, accumOccurBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}
		return balanceVOs;
	}
	//按查询的科目类型过滤预算科目数据
	private GlBalanceVO[] filterByPxjz(GlBalanceVO[] bsvos,GlQueryVO p_qryVO) throws Exception {
		
		// Keeps rows by the query's subject type: the 000649 label or null keeps all, the 000650
		// label keeps rows whose subject is not a budget subject according to
		// PxjzAccsubjCheckUtil, and the third label test keeps budget subjects only. Any other
		// value keeps nothing.
		List<GlBalanceVO> accsubjList=new ArrayList<GlBalanceVO>();
		String accsubType = p_qryVO.getAccsubjType();
		for(GlBalanceVO bsvo:bsvos){
			String pk_accsubj = bsvo.getPk_accsubj();
			boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_accsubj);
			if (NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000649").equals(accsubType) || accsubType==null ) {
				accsubjList.add(bsvo);
			} else if (NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000650").equals(accsubType)&&!isBudget) {
				accsubjList.add(bsvo);
			} else if (NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000651").endsWith(accsubType)&&isBudget) {
				accsubjList.add(bsvo);
			} 
		}
		return accsubjList.toArray(new GlBalanceVO[0]) ;
	}
/**
 * 处理查询条件，得到所需数据
 */
@Override
public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
	
	// m_qryVO is a clone, so the group fields set next on p_qryVO do not reach it, and each remote
	// call below also gets its own clone.
	m_qryVO = (GlQueryVO)p_qryVO.clone();
	String currTypeName = p_qryVO.getCurrTypeName();
	p_qryVO.setGroupFields(getQryGroupField(p_qryVO));
	
	GlQueryVO[] qryVOs = null;
	qryVOs = getfinalQryvos(p_qryVO);

	GlBalanceVO[] initBalanceVOs	  = null;
	GlBalanceVO[] occurBalanceVOs	  = null;
	GlBalanceVO[] accumOccurBalanceVOs = null;
  
	// When the PXJZ check is on, each of the three result sets is filtered by subject type before
	// merging.
	boolean isPxjz=PXJZCheckUtils.isPxjz();
	
	Vector vInit = new Vector();
	Vector vOccur = new Vector();
	Vector vAccum = new Vector();
	for(int i = 0; i < qryVOs.length; i++){
		//传给后台的是克隆的查询条件
		BalanceResultVO balanceVo = GLPubProxy.getRemoteCommAccBookPub().getBalance((GlQueryVO)qryVOs[i].clone());
		
		// bsVo[0], [1] and [2] hold the opening, period and accumulated sets; results from all
		// split queries are pooled before joining, and opening rows are stamped with the query
		// period.
		initBalanceVOs	  = balanceVo.bsVo[0];
		if(isPxjz)
		   initBalanceVOs = filterByPxjz(initBalanceVOs,p_qryVO);
		
		for(int j=0; initBalanceVOs!=null && j<initBalanceVOs.length;j++){
			initBalanceVOs[j].setPeriod(p_qryVO.getPeriod());
			vInit.addElement(initBalanceVOs[j]);
		}
		
		occurBalanceVOs	  = balanceVo.bsVo[1];
		if(isPxjz)
			occurBalanceVOs = filterByPxjz(occurBalanceVOs,p_qryVO);
		for(int j=0; occurBalanceVOs!=null && j<occurBalanceVOs.length;j++)
			vOccur.addElement(occurBalanceVOs[j]);
		
		accumOccurBalanceVOs = balanceVo.bsVo[2];
		if(isPxjz)
			accumOccurBalanceVOs = filterByPxjz(accumOccurBalanceVOs,p_qryVO);
		for(int j=0; accumOccurBalanceVOs!=null && j<accumOccurBalanceVOs.length;j++)
			vAccum.addElement(accumOccurBalanceVOs[j]);
				 	
	}	
	
	initBalanceVOs = new GlBalanceVO[vInit.size()];
	occurBalanceVOs = new GlBalanceVO[vOccur.size()];
	accumOccurBalanceVOs = new GlBalanceVO[vAccum.size()];
	vInit.copyInto(initBalanceVOs);
	vOccur.copyInto(occurBalanceVOs);
	vAccum.copyInto(accumOccurBalanceVOs);
	BalanceBSVO[] balanceVOs = null;
	// Order of the following steps matters: the first two-way split runs before compute, so the
	// subtotals add already split values. Book codes are filled before compute, which sorts on
	// column 60 for separate books. adjustContent runs after compute because it looks for the
	// labels compute writes into column 1.
	balanceVOs = getJoinedBalancevos(initBalanceVOs, occurBalanceVOs, accumOccurBalanceVOs);

	// 补充无余额、无发生的空记录
	balanceVOs = addNoBalanceAndNoOccor(balanceVOs,p_qryVO);

	//按发生额过滤记录
	balanceVOs = filterOfNoOccor(balanceVOs,p_qryVO);

	// 得到期末余额
	balanceVOs = endBalance(balanceVOs,p_qryVO);
	
	balanceVOs = filterByBalanceOrient(balanceVOs,p_qryVO); //按余额方向过滤
	
	 /**计算双向余额*/
	if (p_qryVO.getFormatVO().isTwoWayBalance())
		balanceVOs = twoWayBalance(balanceVOs, true);

	// 增加所属账簿
	String[] pk_temporgbooks = p_qryVO.getPk_glorgbook();
	if (pk_temporgbooks.length > 1 && !p_qryVO.isMultiCorpCombine())
		balanceVOs = adjustGlorgbook(balanceVOs, p_qryVO);

	// 计算合计、累计值
	balanceVOs = compute(balanceVOs,p_qryVO);	 

	//得到期末双向余额
	if (p_qryVO.getFormatVO().isTwoWayBalance()){
		// The second split leaves the summary rows alone; DoWhlTwoBlc then rewrites their two-way
		// columns from the detail rows, editing the array in place.
		balanceVOs = twoWayBalance(balanceVOs, false);
		//计算合计行的分方向余额
		DoWhlTwoBlc(balanceVOs,p_qryVO);
	}
	//调整币种
	balanceVOs = adjustCurrType(balanceVOs , p_qryVO);

	//调整显示内容
	balanceVOs = adjustContent(balanceVOs, p_qryVO);

	// Rows still carrying the fallback subject label are dropped when zero-amount rows are shown.
	if(p_qryVO.isShowZeroAmountRec())
		balanceVOs = filterOfSubj(balanceVOs);
  
	// 按科目类别显示
	if(p_qryVO.getFormatVO().isSumbySubjType()){ 
		// Summing by subject type re-sorts by the type field (57) and code, placed behind currency
		// under all currencies.
		int[] iSortIndex = null;
		if(p_qryVO.getFormatVO().isSumbySubjType()){
			if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
				iSortIndex = new int[]{4,57,0};   
			else
				iSortIndex = new int[]{57,0};
		}
		sort(balanceVOs, iSortIndex);
	}

	// 综合本位币中，未选科目+币种显示时按科目重新汇总
	if( currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
		if(!p_qryVO.getFormatVO().isCurrTypePlusSubj()){
			if(balanceVOs!=null && balanceVOs.length>0){
			// The last row is kept aside as the grand total. Rows labelled 000119 are dropped, the
			// rest are regrouped by subject code, and the saved total replaces the last row of
			// that result. For example, ten rows whose last is the total leave nine rows, minus
			// any 000119 rows, to regroup.
			BalanceBSVO aSumUpVo = balanceVOs[balanceVOs.length-1];
				Vector vsubjPlusCurr	= new Vector();
				for(int i=0; i<balanceVOs.length-1; i++){
					if(!balanceVOs[i].getValue(0).toString().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119"))){	
						vsubjPlusCurr.addElement(balanceVOs[i]);
					}
				}
				BalanceBSVO[] vos0	= new BalanceBSVO[vsubjPlusCurr.size()];
				vsubjPlusCurr.copyInto(vos0);
				vos0 = accSubjPlusCurrCompute(vos0);
				vos0[vos0.length-1]= aSumUpVo;
				balanceVOs = vos0;
			}
		}
	} 
	// Separate books get names from each row's own book; combined output gets base-book subject
	// keys and names.
	if(!p_qryVO.isMultiCorpCombine()) 
		balanceVOs = adjustSubjNameByCode(balanceVOs,p_qryVO);
	else
		balanceVOs = adjustPkSubjByCode(balanceVOs,p_qryVO);
		
	m_dataVos = balanceVOs; 

	return m_dataVos; 
}

/**
 * 计算期末余额
 */
private BalanceBSVO[] endBalance(BalanceBSVO[] vos,GlQueryVO p_qryVO) throws Exception{
	// Null for empty input. Rows are grouped by book, by currency under all currencies, and by
	// subject code; setLimitSumGen receives the position of the last sort key, 2 or 1.
	Vector vecVO	= new Vector();
	CDataSource datasource	= new CDataSource();
	CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
	int[] sumIndex;
	int[] balanceIndex;
	String[] relateExpression;
	COutputTool outputTool;
	int[] intSortIndex;
	if(vos == null || vos.length == 0) return null; 

	for(int i=0;i<vos.length;i++)
		vecVO.addElement(vos[i]);
	CGenTool genTool = new CGenTool();
	String currTypeName = p_qryVO.getCurrTypeName();
	if(currTypeName != null && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
		intSortIndex = new int[]{59,4,0};
	else
		intSortIndex = new int[]{59,0};
	genTool.setSortIndex(intSortIndex);

	genTool.setLimitSumGen(intSortIndex.length-1);
	genTool.setUpSumGen(0);

	UFDCBalanceTool balanceTool = new UFDCBalanceTool();
	// End columns are configured from opening plus occurrence: 30 from [6]+[14], 34 from
	// [10]+[18], and so on down to 29 from [5]+[13]. The accumulated group 21–28 does not appear
	// in these expressions.
	balanceIndex = new int[]{34,35,36,33,30,31,32,29};
	relateExpression = new String[]{
		"[10]+[18]",
		"[11]+[19]",
		"[12]+[20]",
		"[9]+[17]",
		"[6]+[14]",
		"[7]+[15]",
		"[8]+[16]",
		"[5]+[13]"
	};
	balanceTool.setBalanceIndex(balanceIndex);
	balanceTool.setRelateIndex(relateExpression);
	
	sumIndex = new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36};
	sumTool.setSumIndex(sumIndex);
	
	outputTool = new COutputTool();
	outputTool.setRequireOutputDetail(false);
	if (intSortIndex == null )
		datasource.setSumVector(vecVO);
	else
		datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));
	CIntelVO tt = new CIntelVO();
	try{
		if(intSortIndex != null)
			tt.setGenTool(genTool);
		tt.setBalanceTool(balanceTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);

		Vector recVector = tt.getResultVector();
		vos = new BalanceBSVO[recVector.size()];
		recVector.copyInto(vos);
		return vos;
	}catch(Exception e){
		e.printStackTrace();
		throw new Exception(e.getMessage());
	}
}

/**
 * 补充科目类别信息(按科目类别显示准备)
 */
private BalanceBSVO[] fillSubjTypeInfo(BalanceBSVO[] vos,GlQueryVO qryVO){
	// Only when summing by subject type. Each distinct subject key (50) is looked up, with the
	// version year and period when subject versions are on, and the type key is written into
	// column 55. Errors are printed and the rows returned as processed so far.
	if(vos == null || vos.length == 0) return vos;
	if(!qryVO.getFormatVO().isSumbySubjType()) return vos;
	try{
		Vector vecPk	= new Vector();
		AccsubjVO[] subjs	= new AccsubjVO[0];
		for(int i=0;i<vos.length;i++){
			if(!vecPk.contains(vos[i].getValue(50)))
				vecPk.addElement(vos[i].getValue(50));
		}
		String strPks[] = new String[vecPk.size()];
		vecPk.copyInto(strPks);
		if(!qryVO.isUseSubjVersion())
			subjs = AccsubjBO_Client.queryByPks(strPks);
		else
			subjs = AccsubjBO_Client.queryByPks(strPks,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod() );			
		for(int i= 0;i<vos.length;i++){
			for(int j=0;j<subjs.length;j++){
				if(vos[i].getValue(50).equals( subjs[j].getPk_accsubj() )){
					vos[i].setValue(55,subjs[j].getPk_subjtype());
					break;
				}
			}
		}

		// VoWizard matches column 55 against field 1 of the base book's SubjtypeVOs and copies
		// fields 3 and 4 into columns 57 and 56.
		SubjtypeVO[] subjtypeVo = SubjtypeBO_Client.queryAll(qryVO.getBaseGlOrgBook());
		VoWizard wizard = new VoWizard();
		int[] intIndexInit = {55};
		int[] intIndexSubjtype = {1};
		wizard.setMatchingIndex(intIndexInit,intIndexSubjtype);
		wizard.setAppendIndex(new int[] {57,56},new int []{3,4});

		Object[] obj = wizard.concat(vos,subjtypeVo);
		vos = new BalanceBSVO[obj.length];
		System.arraycopy(obj, 0, vos, 0, obj.length);
	}catch(Exception e){
		e.printStackTrace();
	} 
    return vos;
}
	/**
	 * 按指定的期末余额方向过滤数据
	 */
    private BalanceBSVO[] filterByBalanceOrient(BalanceBSVO[] vos, GlQueryVO p_qryVO) throws Exception {
	   // Orientation 0 means no filter. Otherwise rows are kept when column 43 equals the wanted
	   // value, with 3 mapped to 0: orientation 3 keeps rows whose end direction is 0, and
	   // orientation 1 those with 1. Kept rows have their user data cleared.
	   int orient = p_qryVO.getFormatVO().getBalanceOrient();
       if (vos == null || vos.length == 0 || orient == 0) return vos;
	   
	   Vector result = new Vector();
       if (orient == 3) orient = 0;
       for (int i = 0; i < vos.length; i++) {
		int endOri = new Integer(vos[i].getValue(43).toString()).intValue();
		if (orient == endOri) {
			result.addElement(vos[i]);
			vos[i].setUserData(null);
		}
    	}
   	vos = new BalanceBSVO[result.size()];
	result.copyInto(vos);
    return vos;
  } 
/**
 * 按发生额过滤记录
 */
protected BalanceBSVO[] filterOfNoOccor(BalanceBSVO[] vos,GlQueryVO p_qryVO) throws Exception{
	// Unless rows with a balance but no occurrence are wanted, only rows with a non-zero value in
	// one of the occurrence columns 13–20 are kept, so a row holding only opening amounts is
	// dropped. Values are parsed from their text form.
	if(!p_qryVO.getFormatVO().isShowHasBalanceButZeroOccur() && vos != null){
		Vector vTemp = new Vector();
		for(int i=0;i<vos.length;i++){
			if( (vos[i].getValue(13) != null && new UFDouble(vos[i].getValue(13).toString()).doubleValue() != 0)
				|| (vos[i].getValue(14) != null && new UFDouble(vos[i].getValue(14).toString()).doubleValue() != 0)
				|| (vos[i].getValue(15) != null && new UFDouble(vos[i].getValue(15).toString()).doubleValue() != 0)
				|| (vos[i].getValue(16) != null && new UFDouble(vos[i].getValue(16).toString()).doubleValue() != 0)
				|| (vos[i].getValue(17) != null && new UFDouble(vos[i].getValue(17).toString()).doubleValue() != 0)
				|| (vos[i].getValue(18) != null && new UFDouble(vos[i].getValue(18).toString()).doubleValue() != 0)
				|| (vos[i].getValue(19) != null && new UFDouble(vos[i].getValue(19).toString()).doubleValue() != 0)
				|| (vos[i].getValue(20) != null && new UFDouble(vos[i].getValue(20).toString()).doubleValue() != 0)
				)
				vTemp.addElement(vos[i]);
		}
		vos = new BalanceBSVO[vTemp.size()];
		vTemp.copyInto(vos);
	}
    return vos;
}
/**
 * 过滤科目名称无效的记录
 */
protected BalanceBSVO[] filterOfSubj(BalanceBSVO[] vos) throws Exception{
	
	// Drops rows whose name equals the 000270 fallback label set when no subject matched; rows
	// with a null name stay.
	if(vos == null) return vos;
	Vector vTemp = new Vector();
	for(int i=0; i<vos.length;i++){
		if(vos[i].getValue(1) == null || !vos[i].getValue(1).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000270")))
			vTemp.addElement(vos[i]);
	}
	vos = new BalanceBSVO[vTemp.size()];
	vTemp.copyInto(vos);
    return vos;
}
@Override
public int getCurrentIndex() throws Exception{
	return m_currentIndex;
}


	public BalanceBSVO[] getData() {
		return m_dataVos;
    }

	/**
	 * 取科目级次或公司级次的汇总工具元素
	 */
	public IGenToolElement getGenToolElement(Object objKey) {
		// Key 0 yields the subject-level element for the current base book, and key 51 the company
		// element; any other key gives null. A failing constructor is printed, and whatever m held
		// before is returned.
		if (objKey.equals(new Integer(0))) {
			if (m == null) {
				try {
					m = new CSubjGenToolElement(getQueryVO().getBaseGlOrgBook());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String pk_toolorgbook = ((CSubjGenToolElement) m).getPk_glorgbook();
				String pk_thisorgbook = getQueryVO().getBaseGlOrgBook();
				if (!pk_thisorgbook.equals(pk_toolorgbook)) {
					try {
						m = new CSubjGenToolElement(getQueryVO().getBaseGlOrgBook());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return m;
		}
		if (objKey.equals(new Integer(51))) {
			if (corpGenElement == null) {
				corpGenElement = new CCorpGenToolElement();
				((CCorpGenToolElement) corpGenElement).setCorpScheme(new int[] { 3, 2, 2, 2 });
			}
			return corpGenElement;
		}
		return null;
	}

    /**
 * 得到查询条件VO。
 */
public GlQueryVO getQueryVO() {
	return m_qryVO;
}
/**
 * Precondition: dealQuery has run, since m_dataVos is null before the first query.
 */
public int getSize() throws Exception{
	return m_dataVos.length;
}


	/**
	 * No custom sort tool is supplied for any object.
	 */
	public ISortTool getSortTool(Object objCompared) {
		return null;
	}
	
/**
 * Reads one column of the row selected through setCurrentIndex.
 */
public Object getValue(int intKey) throws Exception{
	return m_dataVos[getCurrentIndex()].getValue(intKey);
}
/**
 * 根据索引号得到值。
 */
@Override
public Object getVO(int iIndex) throws Exception{
	return m_dataVos[iIndex];
}

/**
 * 根据查询条件产生0发生记录
 */
	protected BalanceBSVO[] makeBlankRec(GlQueryVO p_qryVO) throws java.lang.Exception
{
    // When the currency name equals the 000116 label, one row per cached currency is made for each
    // subject; otherwise a single row uses the query's currency name and key.
    int iCurrCount = 1;
    CurrtypeVO[] currTypes = null;
    
	if(p_qryVO.getCurrTypeName().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000116"))){
		currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
		iCurrCount = currTypes.length;
	}
    
	BalanceBSVO[] vos = null;
	Vector tmpVos = new Vector();


    // Combined output yields currencies × subjects rows; separate books yield books × currencies ×
    // subjects, each with its book key (59). For example, 2 books, 3 currencies and 4 subjects
    // give 24 rows; subjects missing from AccsubjDataCache are skipped.
    if(p_qryVO.isMultiCorpCombine()){
        for(int j=0;j< iCurrCount; j++)
        for(int k =0;k < p_qryVO.getPk_accsubj().length;k++){
            BalanceBSVO zeroRec = new BalanceBSVO();
                            
            AccsubjVO accVoTemp = null;
            accVoTemp = AccsubjDataCache.getInstance().getAccsubjVOByPK( p_qryVO.getPk_accsubj()[k]);

            if(accVoTemp == null)
                continue;

			zeroRec.setValue(3,currTypes == null ? p_qryVO.getCurrTypeName(): currTypes[j].getCurrtypename());
            zeroRec.setValue(4,currTypes == null ? p_qryVO.getPk_currtype(): currTypes[j].getPk_currtype());
            
			zeroRec.setValue(50,p_qryVO.getPk_accsubj()[k]);
            // Only keys, code, name, orientation and the both-direction flag are set; every amount
            // column stays null.
            zeroRec.setValue(0,accVoTemp.getSubjcode());    
            zeroRec.setValue(1,accVoTemp.getDispname());
            zeroRec.setValue(52,accVoTemp.getBalanorient());    
			zeroRec.setValue(53,accVoTemp.getBothorientflag());
										           
            tmpVos.addElement(zeroRec);
        }
    }else{
        for(int i = 0;i < p_qryVO.getPk_glorgbook().length;i ++)
        for(int j=0;j< iCurrCount; j++)
        for(int k =0;k < p_qryVO.getPk_accsubj().length;k++){
            BalanceBSVO zeroRec = new BalanceBSVO();
                            
            AccsubjVO accVoTemp = null;
                accVoTemp = AccsubjDataCache.getInstance().getAccsubjVOByPK( p_qryVO.getPk_accsubj()[k]);

            if(accVoTemp == null)
                continue;

            zeroRec.setValue(59,p_qryVO.getPk_glorgbook()[i]);//账簿
			zeroRec.setValue(3,currTypes == null ? p_qryVO.getCurrTypeName(): currTypes[j].getCurrtypename());
            zeroRec.setValue(4,currTypes == null ? p_qryVO.getPk_currtype(): currTypes[j].getPk_currtype());
            
			zeroRec.setValue(50,p_qryVO.getPk_accsubj()[k]);
            zeroRec.setValue(0,accVoTemp.getSubjcode());    
            zeroRec.setValue(1,accVoTemp.getDispname());
            zeroRec.setValue(52,accVoTemp.getBalanorient());    
			zeroRec.setValue(53,accVoTemp.getBothorientflag());
										           
            tmpVos.addElement(zeroRec);
        }
    }
    vos = new BalanceBSVO[tmpVos.size()];
    tmpVos.copyInto(vos);

	return vos;
}
@Override
public void modifyVO(Object objValue) throws Exception{
	
}

@Override
public void removeVO(Object objValue) throws Exception{


	
}
@Override
public void setCurrentIndex(int currentIndex) throws Exception{
		m_currentIndex = currentIndex;
}
/**
 * Cell edits from the UI are ignored.
 */
public void setValue(int intKey, Object objValue) throws Exception{
	
}
/**
 * 按指定索引排序
 */
	public void sort(BalanceBSVO[] vosToSorted, int[] iIndex) {
		// Sorts in place by the given column order with CShellSort. Any Throwable is printed and
		// swallowed, so the array may be left unsorted.
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		objVoSortTool.setSortIndex(iIndex);
		try {
			objShellSort.sort(vosToSorted, objVoSortTool, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	/**
	 * Null for empty input. Walks the rows in output order, collecting detail rows at the level
	 * found by getHghLvl. At each row labelled 000471, 000119 or 000474, cmptWhlTwoBlc totals the
	 * collected rows into its two-way columns (6–8, 10–12, 30–32, 34–36); that row goes into
	 * vSubSum and the collection restarts.
	 */
	private BalanceBSVO[] DoWhlTwoBlc(BalanceBSVO[] vos,GlQueryVO p_qryVO) throws Exception {
		 if(vos== null||vos.length == 0)return null;
			Vector v = new Vector();
			Vector vSubSum = new Vector();
			 //得到最高级次科目的级次，作为计算合计行分方向余额的条件
			int iSbjLvl = getHghLvl(vos);		
			for (int i = 0;  i < vos.length; i++) {
				 		String strName = (String) vos[i].getValue(1);
						CSubjGenToolElement cSbjGtlelmnt = new CSubjGenToolElement();
						
						if(strName != null && (strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471")) >= 0
						|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")) >= 0
						|| strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474")) >= 0)){
					if(v != null && v.size() > 0) {
						BalanceBSVO[] tempvos = new BalanceBSVO[v.size()];
						 v.copyInto(tempvos);
						 BalanceBSVO tempvo = cmptWhlTwoBlc(tempvos);
						  	vos[i].setValue(30, tempvo.getValue(30));
							vos[i].setValue(31, tempvo.getValue(31));
							vos[i].setValue(32, tempvo.getValue(32));
							vos[i].setValue(34, tempvo.getValue(34));
							vos[i].setValue(35, tempvo.getValue(35));
							vos[i].setValue(36, tempvo.getValue(36));
							vos[i].setValue(10, tempvo.getValue(10));
							vos[i].setValue(11, tempvo.getValue(11));
							vos[i].setValue(12, tempvo.getValue(12));
							vos[i].setValue(6, tempvo.getValue(6));
							vos[i].setValue(7, tempvo.getValue(7));
							vos[i].setValue(8, tempvo.getValue(8));
							
						vSubSum.addElement(vos[i]);
					}
						v.removeAllElements();
			        } else if (strName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"))) {
						 BalanceBSVO[] tempvos = null;
						 if(v.size() != 0 || vSubSum.size() != 0) {
							if(v.size() == 0 && vSubSum.size() > 0) {
                                tempvos = new BalanceBSVO[vSubSum.size()];
								vSubSum.copyInto(tempvos);
							}else {
							tempvos = new BalanceBSVO[v.size()];
							v.copyInto(tempvos);
							}
							BalanceBSVO tempvo = cmptWhlTwoBlc(tempvos);
						  	vos[i].setValue(30, tempvo.getValue(30));
							vos[i].setValue(31, tempvo.getValue(31));
							vos[i].setValue(32, tempvo.getValue(32));
							vos[i].setValue(34, tempvo.getValue(34));
							vos[i].setValue(35, tempvo.getValue(35));
							vos[i].setValue(36, tempvo.getValue(36));
							vos[i].setValue(10, tempvo.getValue(10));
							vos[i].setValue(11, tempvo.getValue(11));
							vos[i].setValue(12, tempvo.getValue(12));
							vos[i].setValue(6, tempvo.getValue(6));
							vos[i].setValue(7, tempvo.getValue(7));
							vos[i].setValue(8, tempvo.getValue(8));
						  }
					 } else {
						// Only detail rows at the level from getHghLvl are collected, so rows at
						// other subject levels do not enter the totals.
						String strSbjCd = (String) vos[i].getValue(0);
						int iHghLvl = cSbjGtlelmnt.getSumGen(strSbjCd);
						if (iHghLvl == iSbjLvl) {
							v.addElement(vos[i]);
						}
			    	}
				}
		return vos;
	}
	/**
	 * 取明细记录中最高的科目级次
	 */
	private int getHghLvl(BalanceBSVO[] vos) throws Exception{
		// Skips the summary rows and reads each remaining row's level through getSumGen on its
		// code. The running value starts from the row at position 0 and is lowered when a later
		// row has a smaller level; it stays -1 when nothing sets it.
		int iSbjLevl = -1;
		for (int i = 0; i < vos.length; i++) {
			String strName = (String) vos[i].getValue(1);
			CSubjGenToolElement cSbjGtlelmnt = new CSubjGenToolElement();
			//跳过合计、累计行
			if (strName != null && (strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000471"))
				 >= 0||strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000119")) >= 0 
				 || strName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"))
				 || strName.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000474")) >= 0)) {
				continue;
			} else {
				String strSbjCd = (String) vos[i].getValue(0);
				int iHghLvl = cSbjGtlelmnt.getSumGen(strSbjCd);
				if (i == 0) {
					iSbjLevl = iHghLvl;
				} else {
					if (iHghLvl < iSbjLevl) {
						iSbjLevl = iHghLvl;
					}
				}

			}
		}
		return iSbjLevl;		
	}
	/**
	 * 汇总各记录的期末及期初借贷方金额
	 */
	private BalanceBSVO cmptWhlTwoBlc(BalanceBSVO[] vos) throws Exception
	{
			// Null for empty input. Adds columns 6–8, 10–12, 30–32 and 34–36 over all rows into a
			// new row, with null counting as zero; for example, column 30 values 100, null and 50
			// give 150. Columns 5, 9, 29 and 33 are not summed.
			if(vos == null || vos.length == 0)  return null;
			BalanceBSVO tempvo = new BalanceBSVO();
			UFDouble initdEDA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initdECA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initdEDAA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initdECAA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initdEDLA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initdECLA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initDEInitCA = ZeroUFdoubleConstant.DFDB_ZERO; 
			UFDouble initDEInitCAA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initDEInitCLA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initDEInitDA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initDEInitDAA = ZeroUFdoubleConstant.DFDB_ZERO;
			UFDouble initDEInitDLA = ZeroUFdoubleConstant.DFDB_ZERO;
			for (int i = 0; i < vos.length; i++) {
					UFDouble dEDA = new UFDouble(0);			
					 dEDA = (vos[i].getValue(30) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(30);
					 UFDouble dECA = (vos[i].getValue(34) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(34);
					 UFDouble dEDAA = (vos[i].getValue(31) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(31);
					 UFDouble dECAA = (vos[i].getValue(35) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(35);
					 UFDouble dEDLA = (vos[i].getValue(32) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(32);
					 UFDouble dECLA = (vos[i].getValue(36) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(36);
					 
					 UFDouble dEInitCA = (vos[i].getValue(10) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(10);
					 UFDouble dEInitCAA = (vos[i].getValue(11) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(11);
					 UFDouble dEInitCLA = (vos[i].getValue(12) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(12);
					 
					 UFDouble dEInitDA= (vos[i].getValue(6) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(6);
					 UFDouble dEInitDAA = (vos[i].getValue(7) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(7);
					 UFDouble dEInitDLA = (vos[i].getValue(8) == null) ? ZeroUFdoubleConstant.DFDB_ZERO : (UFDouble) vos[i].getValue(8);

					initdEDA = initdEDA.add(dEDA);
					initdECA = initdECA.add(dECA);
					initdEDAA = initdEDAA.add(dEDAA);
					initdECAA = initdECAA.add(dECAA);
					initdEDLA = initdEDLA.add(dEDLA);
					initdECLA = initdECLA.add(dECLA);	
					
					initDEInitCA = initDEInitCA.add(dEInitCA);
					initDEInitCAA = initDEInitCAA.add(dEInitCAA);
					initDEInitCLA = initDEInitCLA.add(dEInitCLA);
					initDEInitDA = initDEInitDA.add(dEInitDA);
					initDEInitDAA = initDEInitDAA.add(dEInitDAA);
					initDEInitDLA = initDEInitDLA.add(dEInitDLA);		
			}
			tempvo.setValue(30, initdEDA);
			tempvo.setValue(34, initdECA);
			tempvo.setValue(31, initdEDAA);
			tempvo.setValue(35, initdECAA);
			tempvo.setValue(32, initdEDLA);
			tempvo.setValue(36, initdECLA);
				
			tempvo.setValue(10, initDEInitCA);
			tempvo.setValue(11, initDEInitCAA);
			tempvo.setValue(12, initDEInitCLA);
			tempvo.setValue(6, initDEInitDA);
			tempvo.setValue(7, initDEInitDAA);
			tempvo.setValue(8, initDEInitDLA);
			return tempvo;
	}
}
