/*
 * Extends the detail-book model with a diary-book query. dealQuery gathers four sets of DetailBSVO
 * rows from inherited query methods, adjusts voucher type and currency, zero-pads voucher numbers
 * and sorts the rows. It then runs computeEndBalance before the inherited result, average-price
 * and organisation-book steps. computeEndBalance configures a chain of inteltool objects
 * (generator, balance, output, sum and data source) whose sort keys, sum levels and summary labels
 * depend on whether the query covers all currencies. The padding cache numberMap belongs to the
 * model instance and is reused across queries.
 */
package nc.ui.gl.diarybooks;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.ui.gl.detailbooks.DetailModel;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;

/*
 *在DetailModel基础上加入自己处理方法的日记账模型。
 **/
public class DiaryBooksModel extends DetailModel {
	//日记帐号凭证号格式化，缓存
	HashMap numberMap = new HashMap();

	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos,GlQueryVO p_qryVO) throws Exception{
	// Copies the rows into a Vector, the form CDataSource.sortVector takes. An empty input still
	// goes through the tools.
	Vector vecVO = new Vector();

    for (int i=0;i<vos.length;i++)
    {
    	vecVO.addElement(vos[i]);
    }

	//作为初始化Generator是加入排序列
	CGenTool genTool = new CGenTool();
	String currTypeName = p_qryVO.getCurrTypeName();
	// Sort keys and sum levels both depend on the currency choice. For all currencies, sorting
	// uses columns 40, 35, 0, 1 with upSumGen 2 and limitSumGen 1. Otherwise it uses 35, 0, 1 with
	// 1 and 0.
	int intSortIndex[] = getSortIndex(currTypeName);
	genTool.setSortIndex(intSortIndex);
	if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE()))
		genTool.setUpSumGen(2);
	else
		genTool.setUpSumGen(1);
	
	int intLimitSumGen = getLimitSumGen(currTypeName);
	genTool.setLimitSumGen(intLimitSumGen);

	//计算期初余额的记录输出平衡对象

	//计算方法用到的是各列的index。
	CBalanceTool balanceTool = new CBalanceTool();
	// balanceIndex and relateExpression are paired by position: column 22 takes "[1022]+[14]" and
	// column 17 takes "[1017]+[9]", so both arrays must keep the same length and order.
	int balanceIndex[] = { 22, 23, 24, 21, 18, 19, 20, 17 };
	String[] relateExpression = { "[1022]+[14]", "[1023]+[15]", "[1024]+[16]", "[1021]+[13]", "[1018]+[10]",
			"[1019]+[11]", "[1020]+[12]", "[1017]+[9]" };

	balanceTool.setBalanceIndex(balanceIndex);
	balanceTool.setRelateIndex(relateExpression);

	//	Output Object
	COutputTool outputTool = new COutputTool();
	// getSummary builds fresh arrays on each call. Element 0 holds the opening-row labels and
	// element 1 the summary labels.
	String[] strInitSummary = getSummary(currTypeName)[0];
	String[] strSummary = getSummary(currTypeName)[1];

	outputTool.setSimpleSummary(true);
	outputTool.setInitSummary(strInitSummary);
	outputTool.setSummary(strSummary);
	outputTool.setSummaryCol(3);

	outputTool.setGenTool(genTool);
	outputTool.setSummaryCol(3);

	outputTool.setRequireRowPro(true);
	outputTool.setSortIndex(intSortIndex);
	//	raw data Object
	CDataSource datasource = new CDataSource();
	// The rows given to CIntelVO are first sorted through the same generator that carries the sort
	// keys.
	datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

	//sumTool
	CSumTool sumTool = new CSumTool();
	// Columns 9 through 16 are summed, the same columns that the relate expressions above add.
	int sumIndex[] = { 9, 10, 11, 12, 13, 14, 15, 16 };
	sumTool.setSumIndex(sumIndex);

	CIntelVO tt = new CIntelVO();
	try {
		tt.setGenTool(genTool);
		tt.setBalanceTool(balanceTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);

		Vector recVector = tt.getResultVector();
		// If the tools yield null or no rows, the input array is returned unchanged rather than an
		// empty one.
		if (recVector != null && recVector.size() > 0) {

			vos = new DetailBSVO[recVector.size()];
			recVector.copyInto(vos);
		}
		return vos;
	} catch (Throwable e) {

		// Any Throwable is logged, then rethrown as a plain Exception carrying only its message,
		// so its original type and stack trace do not reach the caller.
		Log.getInstance(this.getClass()).error(e);
		throw new Exception(e.getMessage());
	}
}

/*
 *重新构造的本地的dealQuery，
 *余额计算基于CIntelVO的结果。
 */
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {

		//	 获得'期间合计'、'本年累计'、'期初期间合计'、'期初本年累计'、'期初'
		// 	各个行的查询结果
		DetailBSVO[] accYearDetailbsVOs = queryAccOccurYear(p_qryVO);
		DetailBSVO[] accDetailbsVOs = queryAccOccurPeriod(p_qryVO);
		DetailBSVO[] origDetailbsVOs = queryInit(p_qryVO);
		DetailBSVO[]detailbsVOs = queryOccur(p_qryVO);

		//所有满足查询结果的集合的容器
		Vector vecDetail = new Vector();
		//所有满足查询结果的集合
		DetailBSVO[] allDetailVO = null;

		int i, j;
		// The four query results are concatenated in the order they were fetched above. A null
		// array contributes no rows.
		for( i= 0; accYearDetailbsVOs != null && i < accYearDetailbsVOs.length; i++)
      vecDetail.addElement(accYearDetailbsVOs[i]);
	
		for( i= 0; accDetailbsVOs != null && i < accDetailbsVOs.length; i++)
      vecDetail.addElement(accDetailbsVOs[i]);
    
		for( i= 0; origDetailbsVOs != null && i < origDetailbsVOs.length; i++)
      vecDetail.addElement(origDetailbsVOs[i]);
    
		for (j = 0; detailbsVOs != null && j < detailbsVOs.length; j++)
      vecDetail.addElement(detailbsVOs[j]);
    
		allDetailVO = new DetailBSVO[vecDetail.size()];
		vecDetail.copyInto(allDetailVO);
		// Voucher numbers are padded before the fixed-column sort, which includes column 2.
		// Compared as text, padded numbers order numerically: "0019" comes before "0100", whereas
		// "19" would follow "100".
		allDetailVO = adjustVoucherType(allDetailVO);

		//计算币种的调整
		allDetailVO = adjustCurrType(allDetailVO, p_qryVO);
		//格式化凭证号，4位
		formatVoucherNO(allDetailVO, 4);
		//按固定的列顺序排序
		sort(allDetailVO, new int[]{77, 40, 1, 271, 25, 2, 65});
		
		//滚动计算余额
		allDetailVO = computeEndBalance(allDetailVO, p_qryVO);
		//调整结果
		allDetailVO = adjustResult(allDetailVO, p_qryVO);
		//计算均价
		allDetailVO = computeAveragePrice(allDetailVO, p_qryVO);

		//append组织机构信息
		allDetailVO = appendGlorgbookInfo(allDetailVO, p_qryVO, 0);
	
		// The result is a DetailBSVO[] even though the declared return type is Object.
		return allDetailVO;
	}

	//根据bitLen获取固定位数凭证号,凭证号前如果长度不足，补"0"。
	//比如：bitLen==4,凭证号"19",格式化后为"0019"。
	private void formatVoucherNO(DetailBSVO[] data, int bitLen) throws Exception{

		// Null or empty input is left as is. Null or blank voucher numbers are skipped, and
		// numbers already bitLen or longer get no padding.
		if (data == null || data.length == 0)
			return;

		for (int i = 0; i < data.length; i++) {
			Object voucherNO = data[i].getValue(2);
			String strNO = "";
			if (voucherNO != null && !voucherNO.toString().trim().equals("")) {
				String no = voucherNO.toString().trim();
				// With bitLen 4, " 19 " trims to "19", so zeroNum is 2. The prefix "00" is built
				// once and cached under key 2, and the cell becomes "0019". "12345" gives zeroNum
				// 0 and stays unchanged.
				int zeroNum = bitLen - no.length() > 0 ? bitLen - no.length() : 0;

				Object value = numberMap.get(new Integer(zeroNum));
				// Key 0 maps to an empty prefix, which this test treats as absent, so the loop
				// runs zero times and yields the same empty prefix.
				if (value!=null && !value.equals(""))
				{
					strNO=value.toString();
				}else
				{
					for (int k=0; k<zeroNum; k++)
				        strNO += "0";
				    numberMap.put(new Integer(zeroNum),strNO);
				}
				strNO += no;
			
				data[i].setValue(2, strNO);
		
			}
		}
	}

	/**
	 * 方法功能描述：获得范围排序
	 * 参数：
	 * 
	 * @param strCurrTypeName
	 *            String
	 * @return int
	 */
	private int getLimitSumGen(String strCurrTypeName) {
		// Returns 1 when every currency is queried and 0 otherwise. computeEndBalance passes this
		// value to setLimitSumGen.
		int intSumgenLimit = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
			intSumgenLimit = 1;
		else
			intSumgenLimit = 0;

		return intSumgenLimit;
	}

	/**
	 * 方法功能描述：获得排序字段索引
	 * 参数：
	 * 
	 * @param strCurrTypeName
	 *            String
	 * @return int[]
	 */
	private int[] getSortIndex(String strCurrTypeName) {
		int intSortIndex[] = null;
		// The all-currency case puts column 40 as the leading sort key, ahead of 35, 0, 1.
		if (!strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			intSortIndex = new int[] { 35, 0, 1 };
		} else {
			intSortIndex = new int[] { 40, 35, 0, 1 };
		}
		return intSortIndex;
	}

	/**
	 * 日记账不同币种的风格。
	 */
	private String[][] getSummary(String strCurrTypeName) {
		// All-currency queries get four opening labels and four summary labels, single-currency
		// ones three of each. These are the same counts as the sort index lengths from
		// getSortIndex.
		String[][] strSummarys = new String[2][];
		String[] strInitSummary = null;
		String[] strSummary = null;

		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			strInitSummary = new String[] {
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000334"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")
			};

			strSummary = new String[] { nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000255")
			};
		} else {
			strInitSummary = new String[] {
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")
			};

			strSummary = new String[] {
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000255")
			};
		}
		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;
		return strSummarys;
	}
}
