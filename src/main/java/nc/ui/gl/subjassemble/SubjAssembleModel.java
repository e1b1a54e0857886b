/*
 * Builds a subject assembly balance table for one query. query() fetches assembled rows from the
 * remote account-book service, then filters them by subject type. It groups and totals them with
 * the general-ledger grouping tools, keeps only requested subjects and summary rows, and fills
 * display names; in one mode it also re-totals each group. Rows are SubjAssembleVO objects read
 * and written by numeric column index: 0 code, 1 name, 12 type marker, 14 direction, 17 summary
 * remark. The class also supplies the grouping and sort tools with a cached element and
 * comparator, and stores the final rows in data for getData.
 */
package nc.ui.gl.subjassemble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.asscompute.CAssArraySortTool;
import nc.ui.gl.asscompute.CSubjGenToolElement;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.inteltool.IGenToolElementProvider;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;

public class SubjAssembleModel implements IGenToolElementProvider, ISortToolProvider{
	
	/**
	 * Result of the last step of query that completed; null until query has run.
	 */
	private SubjAssembleVO[] data;
	
	/**
	 * Created lazily by getGenToolElement and reused on later calls, whatever key is passed.
	 */
	IGenToolElement genToolElement = null;
	
	/**
	 * Comparator cached by getSortTool; one instance serves every comparison.
	 */
	CAssSortTool m_assSortTool;
	/*
	 * 管辖选币种
	 */
	private SubjAssembleVO[] accSubjPlusCurr(SubjAssembleVO[] vos,
			SubjAssembleQryVO p_qryVO) throws Exception {

		//币种加科目
		if(p_qryVO.isCurrTypePlusSubj()){
			// In currency-plus-subject mode the rows are returned as they are, because
			// computeEndBalance has already sorted and marked them for that mode.
			return vos;
		}
		
		// Detail rows collect in vecCompute until a row whose column 12 equals the localized
		// marker UPP20023030-000115 and whose column 1 is empty or null. That row closes the group: the
		// group is re-totalled, its result rows are appended, and then a clone of the closing row.
		// Rows matching only one of the two tests are dropped, and rows after the last closing row
		// never reach the output.
		Vector vecCompute = new Vector();
		Vector vecAll = new Vector();
		// A null input gives an empty array, not null.
		for (int i = 0; vos != null && i < vos.length; i++) {
			Object t = vos[i].getValue(12);
			Object n = vos[i].getValue(1);
			if (t.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                    "UPP20023030-000115"))
					&& (n == null || "".equals(n))) {
				// An empty group makes accSubjPlusCurrCompute return null, so the loop below adds
				// nothing and the closing row follows at once.
				SubjAssembleVO[] vosCom = new SubjAssembleVO[vecCompute.size()];
				vecCompute.copyInto(vosCom);
				vosCom = accSubjPlusCurrCompute(vosCom);

				
				// Result rows are cloned as they are copied into the output.
				for(int j = 0 ; vosCom != null && j < vosCom.length ; j++ ){
					vecAll.addElement(vosCom[j].clone());
				}
				
				//加入合计金额
				vecAll.addElement(vos[i].clone());
				
				// A fresh vector starts the next group.
				vecCompute = new Vector();
			} else if (!t.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                    "20023030", "UPP20023030-000115"))
					&& !"".equals(n)) {
				// The row itself is kept, not a clone; it is cloned only when its group's results
				// are copied out.
				vecCompute.addElement(vos[i]);
			}
		}
		// Rebuilds the array from the collected groups only, so the returned array can be shorter
		// than the input.
		vos = new SubjAssembleVO[vecAll.size()];
		vecAll.copyInto(vos);

		return vos;
	}
	/*
	 * 管辖选币种
	 * 0 科目
	 * 1 科目中文名称
	 * 12 类型
	 * 14 科目方向
	 * 17 分类(工具类中用表体下标标记)
	 */
	private SubjAssembleVO[] accSubjPlusCurrCompute(SubjAssembleVO[] vos)
    		throws Exception {
    	
        // Null or empty input returns null, which accSubjPlusCurr treats as a group with no result
        // rows.
        Vector vecVO = new Vector();
        if (vos == null || vos.length == 0)
        	return null;
        for (int i = 0; i < vos.length; i++) {
            // User data is cleared on each row before the rows go to the grouping tools.
            vos[i].setUserData(null);
            vecVO.addElement(vos[i]);
        }
    	CGenTool genTool=new nc.vo.glcom.inteltool.CGenTool();
    	int[]  intSortIndex=null;				
    	// Sorting by column 0 first puts the rows of one subject code next to each other.
    	intSortIndex = new int[]
								   			{
    											0
											};   	
    	genTool.setSortIndex(intSortIndex);   	
    	
    	CDataSource datasource=new CDataSource();
    	//对所有明细数据进行排序
    	datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
  
    	// After sorting, the grouping index switches to column 1, so subtotals follow runs of
    	// equal names within the code-sorted order.
    	intSortIndex = new int[]
								   			{
			                                    1
											};
    	genTool.setSortIndex(intSortIndex); 
       	
    	COutputTool outputTool=new COutputTool();
    	// Detail rows are output together with the summary rows, unlike computeEndBalance, which
    	// outputs summaries only.
    	outputTool.setRequireOutputDetail(true);
    	String[] strInitSummary=null;
    	String[] strSummary=null;
    	strInitSummary=new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000000")};
		strSummary = new String[] 
									{
                        			  nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        			         "20023030", "UPP20023030-000263")
									};    	
		outputTool.setSimpleSummary(true);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		// Summary labels are written into column 17, which the loop below inspects.
		outputTool.setSummaryCol(17);
		outputTool.setGenTool(genTool);
		
		CSumTool sumTool = new CSumTool();

		// Columns 3 to 10 are the amounts that get added up in every summary row.
		int[]  sumIndex= new int[]
									  {
										   3,
										   4,
										   5,
										   6,
										   7,
										   8,
										   9,
										   10
									   };
		sumTool.setSumIndex(sumIndex);
		CIntelVO tt=new CIntelVO();

        try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			// The same sum tool also serves the grand total.
			tt.setTotalSumTool(sumTool);
            Vector recVector = tt.getResultVector();
            
            vos = new SubjAssembleVO[recVector.size()];
    		recVector.copyInto(vos);
    		
    		// Any row whose column 17 text contains one of the three labels gets the total marker
    		// in column 12.
    		for(int i = 0 ; recVector != null && i < recVector.size() ; i++ ){
                Object remark = ((SubjAssembleVO) recVector.elementAt(i)).
                        getValue(17);

                if (remark != null
                        &&
                        (remark.toString().indexOf(
                                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                "20023030", "UPP20023030-000075")) >= 0 || remark.
                                toString().indexOf(nc.ui.ml.NCLangRes.getInstance().
                                getStrByID("20023030", "UPP20023030-000115")) >= 0 ||
                                remark.
                                toString().indexOf(nc.ui.ml.NCLangRes.getInstance().
                                getStrByID("20023030", "UPP20023030-000263")) >= 0)) {
                    ( (SubjAssembleVO) recVector.elementAt(i)).setValue(
                            12,
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20023030", "UPP20023030-000115"));
                    
                    // A row whose remark is exactly label 263 gets a run of Z characters in column
                    // 11 so it sorts after real values; columns 8, 4 and 2 are also cleared.
                    if(remark.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20023030", "UPP20023030-000263"))){                    	
                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(11,
                    			"ZZZZZZZZZZZZZZZZZZZZ");
                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(8, null);
                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(4, null);
                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(2, null);
                    }
                            // A row whose remark is exactly the total marker is removed here; the
                            // closing row from accSubjPlusCurr takes its place in the output.
                            if(remark.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000115"))){
                            	recVector.removeElementAt(i);
                            	// Stepping back keeps the next row from being skipped: after
                            	// removing index 3 of five rows, the old index 4 moves to 3 and is
                            	// checked next.
                            	i--;
                            }
                }
    		}
            
            // Rebuilt because removals made the earlier array stale.
            vos = new SubjAssembleVO[recVector.size() ];
    		recVector.copyInto(vos);  
    		
    		return vos;
        }catch(Throwable e){
        	e.printStackTrace();
        	// Any Throwable, errors included, is printed and passed on as a plain Exception that
        	// carries only the message.
        	throw new Exception(e.getMessage());
        }

    }
    /**
     * Maps each subject's parent code to its display name; subjects with a null code are skipped,
     * and a repeated code keeps the last name seen.
     */
    private HashMap<String,String> getCodeNameMap(AccsubjVO[] AccsubjVOs){
    	
    	HashMap<String,String> codePkMap = new HashMap<String,String>();
    	for(int i=0;i<AccsubjVOs.length;i++){
    		if(AccsubjVOs[i].getAccsubjParentVO().getSubjcode() != null )
			{
				codePkMap.put(AccsubjVOs[i].getAccsubjParentVO().getSubjcode().toString(),AccsubjVOs[i].getAccsubjParentVO().getDispname().toString());
			}
    	}
    	return codePkMap;
    }
    /**
     * Writes each row's column 1 from the display name found for its column 0 code; a code missing
     * from the map sets column 1 to null.
     */
    private SubjAssembleVO[] setDispnameByGL000(SubjAssembleVO[] vos,SubjAssembleQryVO p_qryVO){
    	
    	AccsubjVO[] AccsubjVOs = null ;
    	
    	try {
    		 //按科目编码查询账簿中的科目，key=code ,value=dispname
        	if(!p_qryVO.isUseSubjVersion()){
        		AccsubjVOs = AccsubjBookBO_Client.queryByCodes(p_qryVO.getPk_glorgbook(), null, p_qryVO.getSubjCodes());
        	}else{
        		 AccsubjVOs=AccsubjBookBO_Client.queryByCodes(p_qryVO.getPk_glorgbook(), null, p_qryVO.getSubjCodes(),p_qryVO.getSubjVersionYear(),p_qryVO.getSubjVerisonPeriod());
        	}
			HashMap<String,String> codePkMap = getCodeNameMap(AccsubjVOs);
			//按科目编码填入科目显示名称
			for(SubjAssembleVO vo : vos){
				if(vo.getValue(0)!= null){
					// The lookup hits only when column 0 holds a String equal to a map key.
					String Dispname =   codePkMap.get(vo.getValue(0));
					vo.setValue(1, Dispname);
				}
			}
    		
		} catch (Exception e) {
			// A failed lookup is printed and swallowed, and the rows are returned with whatever
			// names they already had.
			e.printStackTrace();
		}

		return vos;
    }
    
    /**
     * Keeps rows whose code is a requested subject code, rows whose code equals a subject type
     * name from column 13, and every row with a summary remark.
     */
    private SubjAssembleVO[] adjustContent(SubjAssembleVO[] vos,
    		SubjAssembleQryVO p_qryVO){
       String[] subjsCode = p_qryVO.getSubjCodes();
       Vector vecSubjCode = new Vector();
       
       for(int i = 0 ; i < subjsCode.length ; i++ )
       	vecSubjCode.addElement(subjsCode[i]);
       
       // Gathers the distinct column 13 values, with null counted as an empty string.
       Vector vecSubjTypeName = new Vector();
       for(int i = 0 ; vos != null && i < vos.length ; i++ ){
       	Object t =  vos[i].getValue(
       			13);
      	String subjTypeName =t == null ? "" : t.toString();
      	
      	if(!vecSubjTypeName.contains(subjTypeName))
      		vecSubjTypeName.addElement(subjTypeName);
      		
       }
       
//     经过排序后的临时容器
       Vector tmp = new Vector();
       for(int j = 0 ; vos != null && j < vos.length ; j++){
       	String strCode = (String) vos[j].getValue(0);
       	String remark = (String) 
       			vos[j].getValue(17);
       	
//       	有合计的行不用方向
       	if(remark != null)
       		vos[j].setValue(16, null);
       	
       		// Rows are kept in their incoming order; summary rows had their direction in column 16
       		// cleared just above.
       		if(vecSubjCode.contains(strCode)
       				|| vecSubjTypeName.contains(strCode)
       				|| remark != null) 
       			tmp.addElement(vos[j]);
       }
       
       vos = new SubjAssembleVO[tmp.size()];
       tmp.copyInto(vos);
       
       // Names are filled only after filtering, so only kept rows are looked up.
       vos = setDispnameByGL000(vos,p_qryVO);
       
       return vos;
       
    }
    
//    按科目编码查询科目并补充科目名称
    private SubjAssembleVO[] adjustSubj(SubjAssembleVO[] vos,SubjAssembleQryVO qryVO) throws Exception{
    	
    	// The book key here comes from the query, not from the client environment used by
    	// getGenToolElement.
    	String strPk_Org =qryVO.getPk_glorgbook();
    	SubjAssembleVO[] result = null;
    	Vector vecCode = new Vector();
    	Vector vecTemp = new Vector();
    	AccsubjVO[] subjs=new AccsubjVO[]{};
    	for (int i = 0; i < vos.length; i++) {
    		//清空科目名称
    		vos[i].setValue(1, "");
        	// Rows with a null code are not looked up and keep column 12 unchanged.
        	Object v = vos[i].getValue(0);
        	if(v != null){
        		String strCode = v.toString();
        		vecCode.addElement(strCode);
        		// A code containing the total marker after its first character is replaced by the
        		// marker itself and typed "10"; a code that starts with the marker gets "0". The
        		// original code is still added to the lookup list.
        		if(strCode.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000115")) > 0){
        			vos[i].setValue(0,nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20023030", "UPP20023030-000115"));
        			vos[i].setValue(12,"10");
        		}else{
        			vos[i].setValue(12,"0");
        		}               
        		//每500循环调用接口
        		if(vecCode.size() == 500){
        			// Codes go to the server in batches of 500: 1180 coded rows make queries of
        			// 500, 500 and 180.
        			String[] strTemp = new String[vecCode.size()];
        	    	vecCode.copyInto(strTemp);  
        			String[] strCodes=new String[vecCode.size()];
        			vecCode.copyInto(strCodes);
        	    	if(!qryVO.isUseSubjVersion()){
        	    		subjs=AccsubjBookBO_Client.queryByCodes(strPk_Org,null,strCodes);
        	    	}else{
        	    		subjs=AccsubjBookBO_Client.queryByCodes(strPk_Org,null,strCodes,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod());
        	    	}
        	    	vecTemp.addElement(subjs);
        	    	vecCode.clear();
        		}
        	}
        }
    	// Sends the last partial batch, if any.
    	if(!vecCode.isEmpty()){
    		String[] strTemp = new String[vecCode.size()];
	    	vecCode.copyInto(strTemp);
    		String[] strCodes=new String[vecCode.size()];
    		vecCode.copyInto(strCodes);
    		if(!qryVO.isUseSubjVersion()){
    			subjs=AccsubjBookBO_Client.queryByCodes(strPk_Org,null,strCodes);
    		}else{
    			subjs=AccsubjBookBO_Client.queryByCodes(strPk_Org,null,strCodes,qryVO.getSubjVersionYear(),qryVO.getSubjVerisonPeriod()); 	
    		}
    		vecTemp.addElement(subjs);
        	vecCode.clear();
    	}
    	// No coded rows means no query ran, so an empty subject array is used.
    	if(vecTemp.size()==0){
    		subjs=new AccsubjVO[0];
    	}else if(vecTemp.size()==1){
    		// With a single batch, its array is used directly without copying.
    		subjs=(AccsubjVO[])vecTemp.elementAt(0);
    	}else{
	    	AccsubjVO[] subjArray=new AccsubjVO[0];
	    	// Batches are placed one after another; for batches of 480, 500 and 200 subjects the
	    	// array holds 480+500+200 = 1180 entries.
	    	int total = 0;
	    	for(int i =0 ; i<vecTemp.size();i++){
	    		total += ((AccsubjVO[])vecTemp.elementAt(i)).length;
	    	}
	    	subjArray=new AccsubjVO[total];
	    	int offset = 0;
	    	for(int i =0 ; i<vecTemp.size();i++){
	    		AccsubjVO[] subjTemp=(AccsubjVO[])vecTemp.elementAt(i);
	    		// Each batch is copied to the offset just past the previous one.
	    		System.arraycopy(vecTemp.elementAt(i),0,subjArray,offset,subjTemp.length);
	    		offset += subjTemp.length;
	    	}
	    	subjs=subjArray;
    	}
    	
    	// The wizard matches row column 0 against subject column 2, and uses index 1 on rows and 3
    	// on subjects for the appended value, which fills the name cleared above.
    	VoWizard wizard = new VoWizard();
    	int[] intIndexInit={0};
        int[] intIndexSubj={2};           
        wizard.setMatchingIndex(intIndexInit, intIndexSubj);
        
        wizard.setAppendIndex(new int[]{1}, new int[]{3});

        Object[] obj = wizard.concat((IVoAccess[]) vos, (IVoAccess[]) subjs);
    	
    	// The concat result is copied into a typed array of the same length.
    	result = new SubjAssembleVO[obj.length];
		
		System.arraycopy(obj, 0, result, 0, obj.length);
		
		return result;
    }
    
    //编制余额表:分组合计并重新排序
    private SubjAssembleVO[] computeEndBalance(SubjAssembleVO[] vos,SubjAssembleQryVO p_qryVO) throws Exception{
        Vector vecVO = new Vector();
        // Null or empty input returns null.
        if (vos == null || vos.length == 0)
        	return null;
        	
        // Runs before grouping so every row has its type in column 12 and a name in column 1.
        vos = adjustSubj(vos,p_qryVO);
        
        for (int i = 0; i < vos.length; i++) {
            vecVO.addElement(vos[i]);
        }
    	CGenTool genTool=new nc.vo.glcom.inteltool.CGenTool();
    	int[]  intSortIndex=null;
    	
    	// Currency-plus-subject mode sorts by columns 2, 14, 0; otherwise by 14, 2, 0, with
    	// direction first.
    	boolean blnCurrTypePlusSubj = p_qryVO.isCurrTypePlusSubj();
    	if(blnCurrTypePlusSubj)
    		intSortIndex = new int[] {2,14,0};
    	else
    		intSortIndex = new int[] {14,2,0};
    	genTool.setSortIndex(intSortIndex);
    	genTool.setGenRatio(100);
    	// Column 0 is handed to the special element that getGenToolElement supplies from this
    	// object.
    	genTool.setSpecialToolKey(new int[]{0});
    	genTool.setGenToolElementProvider(this);
    	
    	CDataSource datasource=new CDataSource();
    	//对所有明细数据进行排序
    	datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
    	//设置工具类排序分组标记
    	if(blnCurrTypePlusSubj)
    		intSortIndex = new int[] {2 , 13 , 0};
    	else
    		intSortIndex = new int[] {13,2,0};
    	genTool.setSortIndex(intSortIndex);   
    	
    	//设置输出工具各选项(是否,小计名称,分类列表)
    	COutputTool outputTool=new COutputTool();
    	// Only summary rows are output; detail rows do not appear in the result.
    	outputTool.setRequireOutputDetail(false);
    	String[] strInitSummary=null;
    	String[] strSummary=null;
    	strInitSummary=new String[]{nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000000"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000000"), null};
		strSummary = new String[] 
				                    {
        			                   nc.ui.ml.NCLangRes.getInstance().getStrByID(
        			                         "20023030", "UPP20023030-000115"),
        			                         "",
        			                         null
			                        };
		outputTool.setSimpleSummary(false);
		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		outputTool.setSummaryCol(17);
		outputTool.setGenTool(genTool);
		
		// This path sums with the UFDouble tool, while accSubjPlusCurrCompute uses CSumTool.
		CUFDoubleSumTool sumTool = new CUFDoubleSumTool();

		int[]  sumIndex= new int[]
									  {
										   3,
										   4,
										   5,
										   6,
										   7,
										   8,
										   9,
										   10
									   };
		sumTool.setSumIndex(sumIndex);
		CIntelVO tt=new CIntelVO();

        try{
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			
			tt.setTotalSumTool(sumTool);
            Vector recVector = tt.getResultVector();
            
            vos = new SubjAssembleVO[recVector.size()];
            
    		recVector.copyInto(vos);  
    		
    		// adjustSubj changes the row objects themselves (column 1, and column 0 or 12 for
    		// coded rows), and those rows are shared with recVector; the returned array is
    		// replaced when vos is rebuilt after re-sorting.
    		vos = adjustSubj(vos,p_qryVO);
    		
    		//币种加科目
    		if(blnCurrTypePlusSubj){
        		// Summary rows containing the marker get it in column 12; an exact total gets Z
        		// characters in column 11 to sort last and loses columns 8 and 4, while a subtotal
        		// gets direction "99".
        		for(int i = 0 ; recVector != null && i < recVector.size() ; i++ ){
        			Object remark = ((SubjAssembleVO) recVector.elementAt(i)).getValue(17);
        			
        			if(remark != null && remark.toString().indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20023030", "UPP20023030-000115")) >= 0){
        				((SubjAssembleVO) recVector.elementAt(i)).setValue(12, 
        						nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030", "UPP20023030-000115"));
        				//合计置后
                        if(remark.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030", "UPP20023030-000115"))){        					
                        	((SubjAssembleVO) recVector.elementAt(i)).setValue(11,
                        			"ZZZZZZZZZZZZZZZZZZZZ");
                        	((SubjAssembleVO) recVector.elementAt(i)).setValue(8, null);
                        	((SubjAssembleVO) recVector.elementAt(i)).setValue(4, null);
                        }else{
                        	((SubjAssembleVO) recVector.elementAt(i)).setValue(14,"99");
                        }
        			}
        		}
        		// The final order for this mode puts column 11 first, so the Z-marked totals come
        		// after the other rows.
        		intSortIndex = new int[]
							{
						         11,
			                     14,
			                     17,
			                     0
							};
        	}else{
	    		// Otherwise an exact total gets direction "999" and a subtotal gets Z characters
	    		// as its code; both lose columns 8 and 4.
	    		for(int i = 0 ; recVector != null && i < recVector.size() ; i++ ){
	    			Object remark = ((SubjAssembleVO) recVector.elementAt(i)).getValue(17);
	    			
	    			if(remark != null && remark.toString().indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20023030", "UPP20023030-000115")) >= 0){
	    				((SubjAssembleVO) recVector.elementAt(i)).setValue(12, 
	    						nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030", "UPP20023030-000115"));
	    				//标记合计为999
	                    if(remark != null && remark.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030", "UPP20023030-000115"))){
	                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(14, "999");
	                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(8, null);
	                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(4, null);
	                    }else{
	                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(0, "ZZZZZZZZZZ");
	                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(8, null);
	                    	((SubjAssembleVO) recVector.elementAt(i)).setValue(4, null);
	                    }
	    			}
	    		}  		
	    		// Sorting by direction first sends "999" totals after the other directions, and
	    		// within a direction the Z-coded subtotals come after real codes.
	    		intSortIndex = new int[]
								{
        					         14,
        					     0,
        					     11,
        					     17
								};
        	}    			
        	genTool.setSortIndex(intSortIndex);
        	
        	//重新排序
        	recVector = CDataSource.sortVector(recVector, genTool, false);
            vos = new SubjAssembleVO[recVector.size()];
    		recVector.copyInto(vos);    		
    		
    		return vos;
        }catch(Throwable e){
        	e.printStackTrace();
        	throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the stored array itself; callers share it with this model.
     */
    public SubjAssembleVO[] getData(){
        return data;
    }

    /**
     * The key is not used. The book key comes from the client environment, and if reading it fails
     * the element is kept without it.
     */
    public IGenToolElement getGenToolElement(Object objKey) {
    	if(genToolElement == null){
    		genToolElement = new CSubjGenToolElement();
    		try {
				((CSubjGenToolElement)genToolElement).setPk_glorgbook(((GlorgbookVO) ClientEnvironment.getInstance().
				   getValue("pk_glorgbook")).getPrimaryKey());
			} catch (Exception e) {
			}
    	}
        return genToolElement;
    }

//	获取比较工具
	public ISortTool getSortTool(Object objCompared){
		// The compared object is not used; one cached CAssSortTool is returned, or null if
		// creating it fails.
		try{
			if(m_assSortTool == null)
				m_assSortTool = new CAssSortTool();
			return m_assSortTool;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}	
	}
	
    /**
     * The order matters. adjustContent depends on the column 17 remarks written by
     * computeEndBalance, and accSubjPlusCurr depends on the column 12 markers and column 1 names
     * set before it. On an exception, data keeps the value of the last step that completed, and
     * the exception is passed on to the caller.
     */
    public void query(SubjAssembleQryVO p_qryVO) throws Exception {
        try {
            // Server rows are the input to every later step.
            data = GLPubProxy.getRemoteCommAccBookPub().getAssembleFromVoucher(p_qryVO);
            //按科目类型过滤
            data = filterByPxjz(data, p_qryVO);
            //编制余额表    
            data = computeEndBalance(data, p_qryVO);
//          处理录入数据
            data = adjustContent(data, p_qryVO);
            //管辖选币种
            data = this.accSubjPlusCurr(data,p_qryVO);
        }catch (Exception e) {
            // The trace is printed, and the same exception is rethrown unchanged.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 过滤凭证总校的科目  
     * @param bsvos
     * @param p_qryVO
     * @return
     * @throws Exception
     */
    private SubjAssembleVO[] filterByPxjz(SubjAssembleVO[] bsvos,SubjAssembleQryVO p_qryVO) throws Exception {
        
        // Kept rows stay in their incoming order.
        List<SubjAssembleVO> accsubjList  = new ArrayList<SubjAssembleVO>();
        
        // Null or label 649 keeps every row, label 650 keeps non-budget subjects, and label 651
        // keeps budget subjects when that label ends with the given type.
        String accsubType  = p_qryVO.getAccsubjType();
        
        for(SubjAssembleVO bsvo : bsvos) {
            String pk_accsubj = (String)bsvo.getValue(15);
            // The budget check uses the subject key in column 15 and runs for every row, even when
            // the type keeps all rows.
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_accsubj);
            
            if(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649").equals(accsubType) || accsubType == null) {
                accsubjList.add(bsvo);
            }
            else if(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650").equals(accsubType) && !isBudget) {
                accsubjList.add(bsvo);
            }
            else if(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651").endsWith(accsubType) && isBudget) {
                accsubjList.add(bsvo);
            }
            
        }
        
        return accsubjList.toArray(new SubjAssembleVO[0]);
    }

    public String[] queryVoucherScope(SubjAssembleQryVO p_qryVO) throws Exception {
        // The local variable shadows the data field, so this call never changes the stored query
        // result.
        String[] data = null;
        // A failing server call is passed on to the caller.
        try {
            data = GLPubProxy.getRemoteCommAccBookPub().getVoucherScope(p_qryVO);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return data;
    }

    private void sort(SubjAssembleVO[] vosToSorted, int[] iIndex){
    	// Null, empty or single-row arrays are already in order.
    	if(vosToSorted == null || vosToSorted.length <= 1)
    		return;
        CShellSort objShellSort = new CShellSort();
        CVoSortTool objVoSortTool = new CVoSortTool(); 
        
        new CAssArraySortTool();
        	
        objVoSortTool.setSortIndex(iIndex);
        // This object becomes the sort tool provider, so comparisons go through getSortTool.
        objVoSortTool.setGetSortTool(this);
        try{
        	// Sorts in place; a failure is printed and swallowed, leaving the array in whatever
        	// order it had reached.
        	objShellSort.sort(vosToSorted, objVoSortTool, false);
        }catch(Throwable e){
        	e.printStackTrace();
        }
    }

}
