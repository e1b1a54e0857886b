/*
 * Builds a diary-style ledger report by merging four parent-class queries (year accumulations,
 * period accumulations, opening data and occurrences) into one array. It then adjusts voucher and
 * currency types, pads voucher numbers, sorts, and computes end balances through a CIntelVO
 * pipeline built from grouping, balance, sum and output tools. All-currency queries add one
 * grouping level, an extra sort column and an extra summary entry. numberMap is instance state
 * shared by every formatVoucherNO call on the same model.
 */
package nc.ui.gl.bankreport;

import java.util.HashMap;
import java.util.Vector;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;

/**
 * 日记账
 *
 */
public class DiaryBooksModel extends nc.ui.gl.detailbooks.DetailModel {
	/**
	 * Caches zero-padding strings keyed by the number of zeros needed. It lives as long as the
	 * model, so later queries reuse strings built by earlier ones.
	 */
	HashMap numberMap = new HashMap();
	/**
	 * 过滤及计算本币、原币、数量等项目
	 * 取期末余额，本币原币数量
	 */
	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos , GlQueryVO p_qryVO) throws Exception{
	    // The input array is copied into a Vector because CDataSource.sortVector takes a Vector.
	    Vector vecVO = new Vector();
	    for(int i=0;i<vos.length;i++){
	        vecVO.addElement(vos[i]);
	    }
		CGenTool genTool = new CGenTool();		
		/**
		 * 返回的vector中需要处理的列的下标
		 */
		final String currTypeName = p_qryVO.getCurrTypeName();
		int[] intSortIndex=getSortIndex(currTypeName);
		genTool.setSortIndex(intSortIndex);
		// All-currency mode uses up-sum level 2 with limit 1, against 1 and 0 otherwise, matching
		// the longer sort index from getSortIndex.
		if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)){
			genTool.setUpSumGen(2);
		}else{
			genTool.setUpSumGen(1);			
		}
		int intLimitSumGen = getLimitSumGen(currTypeName);
		genTool.setLimitSumGen(intLimitSumGen);


		CBalanceTool balanceTool = new CBalanceTool() ;
		/**
		 * 计算平衡关系的vector
		 */
		int[] balanceIndex = new int[]{22,23,24,21,18,19,20,17};
		/**
		 * 　说明与balanceIndex向对应
		 */
		String[] relateExpression=new String[]{"[1022]+[14]","[1023]+[15]","[1024]+[16]","[1021]+[13]","[1018]+[10]","[1019]+[11]","[1020]+[12]","[1017]+[9]"};
		// Balance columns and expressions pair by position. For example, column 22 is computed by
		// "[1022]+[14]", and column 17 by "[1017]+[9]".
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);
				
		COutputTool outputTool = new COutputTool() ;
		/**
		 * 本项目中原币，本币，和数量合计的摘要，它们共享一个摘要列
		 */
		String[] strInitSummary = getSummary(currTypeName)[0];
		// Index 0 holds the opening-row summaries and index 1 the total-row summaries. Both arrays
		// are rebuilt on each call.
		String[] strSummary = getSummary(currTypeName)[1];
		outputTool.setSimpleSummary(true);//简化摘要
		outputTool.setInitSummary(strInitSummary);			
		outputTool.setSummary(strSummary);
		outputTool.setSummaryCol(3);//将合计行的摘要作为第3列
		outputTool.setGenTool(genTool);
		outputTool.setSummaryCol(3);	
		outputTool.setRequireRowPro(true);//需要在输出列表中加入行属性
		outputTool.setSortIndex(intSortIndex);
		
		CDataSource datasource = new CDataSource();
		// The data is sorted by genTool's sort index before it reaches the pipeline, so grouping
		// sees rows in key order.
		datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));
		
		//执行合计计算
		CSumTool sumTool = new CSumTool();
		// These are the same eight columns 9–16 that feed the balance expressions.
		int[] sumIndex = new int[]{9,10,11,12,13,14,15,16};
		sumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO() ;
		try
		{
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);	
			tt.setSumTool(sumTool);
			//执行计算
			Vector recVector = tt.getResultVector(); 
			// A null or empty result leaves the incoming vos array to be returned unchanged.
			if(recVector!=null && recVector.size()>0){
				vos
				=new DetailBSVO[recVector.size()];
				recVector.copyInto(vos);	
			}

			return vos;
		}
		catch( Throwable e )
		{
			// Any Throwable is rethrown as a plain Exception carrying only the message. The stack
			// trace is printed here because the new exception does not carry the cause.
			e.printStackTrace();
			throw new Exception( e.getMessage() );
		}

	}
	/**
	 * 查询处理
	 */
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception
	{	    

	    DetailBSVO[] accYearDetailbsVOs 	
        = queryAccOccurYear(p_qryVO);
	    DetailBSVO[] accDetailbsVOs 	
	        = queryAccOccurPeriod(p_qryVO);
	    
		DetailBSVO[]origDetailbsVOs 	
		= queryInit(p_qryVO);
		
		DetailBSVO[] detailbsVOs
		=queryOccur(p_qryVO);

		Vector vecDetail = new Vector();
		DetailBSVO[] allDetailVO = null;
		 int i = 0;
		// Each query result may be null and is then skipped. The append order does not matter,
		// since the array is sorted before the balances are computed.
		for(i=0;accYearDetailbsVOs!=null &&i<accYearDetailbsVOs.length;i++){
		    vecDetail.addElement(accYearDetailbsVOs[i]);
		}
        for(i=0;accDetailbsVOs!=null &&i<accDetailbsVOs.length;i++){
            vecDetail.addElement(accDetailbsVOs[i]);
        }
		for(i=0;origDetailbsVOs!=null &&i<origDetailbsVOs.length;i++){
			vecDetail.addElement(origDetailbsVOs[i]);
		}
			for(int j=0;detailbsVOs!=null &&j<detailbsVOs.length;j++){
				vecDetail.addElement(detailbsVOs[j]);
			}
		allDetailVO=new DetailBSVO[vecDetail.size()];
		vecDetail.copyInto(allDetailVO);
		allDetailVO = adjustVoucherType(allDetailVO);
		allDetailVO = adjustCurrType(allDetailVO, p_qryVO);
		// Voucher numbers are padded before sorting because column 2 is one of the sort keys.
		// Padding makes string order match numeric order: "0009" sorts before "0010".
		formatVoucherNO(allDetailVO,4);
		sort(allDetailVO,new int[]{43,40,1,271,25,2,65});
		// Balances are computed only after merging, adjusting and sorting, so every row reaches
		// the pipeline already in final order.
		allDetailVO = computeEndBalance(allDetailVO,p_qryVO);
		allDetailVO = adjustResult(allDetailVO, p_qryVO);
		allDetailVO = appendGlorgbookInfo(allDetailVO,p_qryVO,0);

		return allDetailVO;
	}
	/**
	 * 把凭证号根据凭证号的位数补零，并在前面加上第25列的值，
	 * 格式化成相应的格式
	 */
	private void  formatVoucherNO(DetailBSVO[] data ,int bitLen) throws Exception{
		if(data ==null || data.length ==0)
			return ;
		String strNO ="";
		Object voucherNO;
		int zeroNum ;
		Object value;
		for(int i=0;i<data.length;i++){
			 voucherNO = data[i].getValue(2);
			 strNO ="";

			// Null or blank voucher numbers are left untouched.
			if(voucherNO == null||voucherNO.toString().trim().equals("")) continue;
			String no = voucherNO.toString().trim();
			// Numbers of bitLen or more characters get no padding and are not cut. For example,
			// with bitLen 4, "7" needs 3 zeros and "12345" needs none.
			zeroNum = bitLen - no.length() >0?bitLen - no.length():0;
			value = numberMap.get(new Integer(zeroNum));
			// A cached empty string counts as missing, so zero padding is rebuilt each time and
			// simply yields "".
			if(value == null || value.equals("")){
				for(int k=0;k<zeroNum;k++)
					strNO+="0";
				numberMap.put(new Integer(zeroNum), strNO);
			}else{
				strNO = value.toString();
			}
			strNO +=no;
			// The column-25 value is prepended with a hyphen. For example, a value "A" with number
			// "7" gives "A-0007".
			strNO = (String) data[i].getValue(25)+"-"+strNO;
			data[i].setValue(2, strNO);
		}
	}
	/**
	 * 根据不同币种类型取出相应的合计汇总级次
	 */
	private  int getLimitSumGen(String strCurrTypeName){
		int intSumgenLimit=0 ;
		// All-currency mode limits summation to level 1, and any other currency name gives 0.
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
			intSumgenLimit=1;
		}else{
			intSumgenLimit=0;
		}
		return intSumgenLimit;
	}
	/**
	 * 不同币种类型相对应的排序方法
	 */
	private int[] getSortIndex(String strCurrTypeName){
		int[] intSortIndex = null;
		// The all-currency sort puts column 40 in front of the shared keys 35, 0 and 1.
		if( !strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
			intSortIndex=new int[] {35,0,1};
		}else{
			intSortIndex = 
			new int[] { 40,35,0,1 };
		}
		return intSortIndex;
	}
	/**
	 * Returns the opening summaries and total summaries. The all-currency variant prepends one
	 * extra entry to each, giving four entries each instead of three.
	 */
	private String[][]  getSummary(String strCurrTypeName){
		String[][] strSummarys = new String[2][];
		String[] strInitSummary =null;
		String[] strSummary =null;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE)){
			strInitSummary = (new String[] {NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000031"), 
					NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000006"),
					NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000032"),
					NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000033")});
				strSummary = (new String[] {NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000034"),
						NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"),
						NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"),
						NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000255")});
		}else{
			strInitSummary = (new String[] {NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000006"), 
					NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000032"),
					NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000033")}); 
			strSummary = (new String[] {NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000255")});
		}
		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;
		return strSummarys;
	}
}
