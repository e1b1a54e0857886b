/*
 * Fetches opening balances, year-to-date accumulated amounts and current-period amounts from the
 * remote account book service, and turns each GlBalanceVO result into TriAccVO rows through a
 * VoWizard field mapping. query calls queryInit, then queryOccur twice, concatenates the rows as
 * opening, accumulated, current, and fills in subject attributes with appendAccInfo. Opening and
 * accumulated rows get an AppendVO flag in their user data so later steps can tell them apart.
 * compute (subtotals up to three subject levels) and adjustContent (display cleanup) work on such
 * arrays. queryInit and the current-period queryOccur overwrite group fields and includeLast on
 * the caller's GlQueryVO.
 */
package nc.ui.gl.triaccbooks;

import java.util.Vector;

import nc.itf.gl.accbook.IBillInfo;
import nc.ui.bd.b02.AccsubjBO_Client;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;

/**
 * 查询模型
 * 将期初、累计、本期发生数据从服务端取回后，在本地进行重新组合。
 */
public class TriAccbooksModelQry {
	/**
	 * Set by addBillInfo.
	 */
	IBillInfo m_inferCenter;
	public void addBillInfo(IBillInfo infoCenter){
		m_inferCenter = infoCenter;
	}	
	private TriAccVO[] appendOccurVOs(TriAccVO[] initVOs, GlBalanceVO[] occurBalanceVOs) throws Exception{
		TriAccVO[] initOccurVOs = null;
		// 合并发生额
		VoWizard wizard = new VoWizard();
		// Both arrays have the same length and are passed as a pair: TriAccVO field indices first,
		// GlBalanceVO field indices second.
		int[] intIndexTriAcc = {47, 45, 1, 4};
		int[] intIndexInit = {31, 2, 3, 4};
		wizard.setMatchingIndex(intIndexTriAcc,intIndexInit);
		wizard.setLeftClass(TriAccVO.class);

		if (occurBalanceVOs != null && occurBalanceVOs.length != 0){
			// Occurrence mapping: balance fields 10 to 17 land in TriAcc fields 7 to 14. The
			// opening mapping sends the same balance fields to 16 to 19 and 21 to 24, so balance
			// field 10 becomes field 7 on an occurrence row but field 16 on an opening row.
			wizard.setAppendIndex(
					new int[]{45, 1, 40, 2, 3, 41, 42, 47, 49, 44, 5, 7, 8, 9, 10, 11, 12, 13, 14, 26},
					new int[]{2, 3, 4, 5, 6, 21, 22, 31, 34, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18}
			);
		}
		TriAccVO[] occurVOs = null;
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0){
			Object[] obj = wizard.concat(occurVOs, occurBalanceVOs, true);
			// concat returns Object[], so its elements are copied into a typed TriAccVO array.
			occurVOs = new TriAccVO[obj.length];	
			System.arraycopy(obj, 0, occurVOs, 0, obj.length);
		}
		return occurVOs;
	}
	private TriAccVO[] appendInitVOs(TriAccVO[] initVOs, GlBalanceVO[] initBalanceVOs) throws Exception{
		// 合并期初
		VoWizard wizard = new VoWizard();
		int[] intIndexTriAcc = {47, 45, 1, 4};
		int[] intIndexInit = {31, 2, 3, 4};
		wizard.setMatchingIndex(intIndexTriAcc,intIndexInit);
		wizard.setLeftClass(TriAccVO.class);

		wizard.setAppendIndex(
				new int[]{45, 1, 40, 2, 3, 41, 42, 47, 49, 44, 5, 16, 17, 18, 19, 21, 22, 23, 24, 26},
				new int[]{2, 3, 4, 5, 6, 21, 22, 31, 34, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18}
		);

		if (initBalanceVOs != null && initBalanceVOs.length != 0){
			Object[] obj = wizard.concat(initVOs, initBalanceVOs, true);
			initVOs = new TriAccVO[obj.length];	
			System.arraycopy(obj, 0, initVOs, 0, obj.length);
		}
		// Every row from this merge is marked as an opening row through AppendVO.m_blnIsInit.
		for (int i = 0; (initVOs != null && i < initVOs.length); i++){
			AppendVO append = new AppendVO();
			append.m_blnIsInit = true;
			initVOs[i].setUserData(append);
		}
		return initVOs;
	}
	private TriAccVO[] compute(TriAccVO[] vos, GlQueryVO p_qryVO) throws Exception{
		Vector vecVO = new Vector();
		for (int i=0; i<vos.length; i++)
			vecVO.addElement(vos[i]);
		CGenTool genTool = new CGenTool();
		int[] intSortIndex = null;
		//查询所有币种时增加币种排序
		if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)){
			intSortIndex = (new int[]{47, 44, 40, 45, 1});
		}else{
			intSortIndex = (new int[]{47, 40, 45, 1});
		}

		genTool.setSortIndex(intSortIndex);	
		genTool.setLimitSumGen(3);//3级科目层次
		CSumTool sumTool = new CSumTool();
		// These are the same fields the occurrence mapping fills (7 to 14), so subtotals add up
		// occurrence amounts, not the opening fields 16 and up.
		int[] sumIndex = {7, 8, 9, 10, 11, 12, 13, 14};
		sumTool.setSumIndex(sumIndex);	
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);		
		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));
		CIntelVO tt = new CIntelVO();
		try{
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			Vector recVector = tt.getResultVector();
			// If the tool returns null or an empty vector, the input array is returned unchanged.
			if((recVector != null)&&(recVector.size()>0)){
				vos = new TriAccVO[recVector.size()];
				recVector.copyInto(vos);
			}
			return vos;
		}catch(Throwable e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	private TriAccVO[] appendAccInfo(
			TriAccVO[] param,
			GlQueryVO p_qryVO) throws Exception {
		// With no rows there is nothing to look up, and the result is null, not an empty array.
		if (param == null || param.length == 0)
			return null;
		//科目内码
		Vector vPk_accsubj = new Vector();
		// Collects each distinct subject key from field 40, so each subject is queried only once.
		for (int i=0;i<param.length;i++){
			if (!vPk_accsubj.contains(param[i].getValue(40).toString()))
				vPk_accsubj.addElement(param[i].getValue(40));
		}
		//科目信息
		AccsubjVO[] AccsubjVOs = new AccsubjVO[vPk_accsubj.size()];
		String[] subjs = new String[vPk_accsubj.size()];
		vPk_accsubj.copyInto(subjs);

		// With subject versions on, subjects are read as of the version year and period in the
		// query.
		if (!p_qryVO.isUseSubjVersion())
			AccsubjVOs = AccsubjBO_Client.queryByPks(subjs);
		else //按科目版本取出科目
			AccsubjVOs = AccsubjBO_Client.queryByPks(subjs, p_qryVO.getSubjVersionYear(), p_qryVO.getSubjVerisonPeriod());
		for (int i=0;i<param.length;i++){
			String sAcc = param[i].getValue(40).toString();
			AccsubjVO aAccsubjVO = null;
			// Linear scan with no break, so if two results share a key the last one wins.
			for (int j=0;j<AccsubjVOs.length;j++){
				if (sAcc.equals(AccsubjVOs[j].getPk_accsubj())){
					aAccsubjVO = AccsubjVOs[j];
				}
			}

			// Copies balance direction, the both-direction flag, the subject code and the display
			// name onto the row, into fields 41, 42, 2 and 3.
			param[i].setValue(41,aAccsubjVO.getBalanorient());
			param[i].setValue(42,aAccsubjVO.getBothorientflag());
			param[i].setValue(2,aAccsubjVO.getSubjcode());
			param[i].setValue(3,aAccsubjVO.getDispname());
		}
		return param;
	}
	private TriAccVO[] adjustContent(TriAccVO[] vos, GlQueryVO p_qryVO) throws Exception{
		if (vos == null)
			return null;
		Vector result = new Vector();
		for (int i=0; i<vos.length; i++){
			// Combining several companies clears fields 47 and 49, so rows from different
			// companies are no longer told apart by them.
			if(p_qryVO.isMultiCorpCombine()){
				vos[i].setValue(47,null);
				vos[i].setValue(49,null);
			}
			if(vos[i].getAccPeriod() == null || vos[i].getAccPeriod().trim().equals(""))
				vos[i].setAccPeriod((String)vos[i].getUserData2());
			if(vos[i].getExplanation() == null || vos[i].getExplanation().trim().equals(""))
				vos[i].setExplanation(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000535"));
			//期初、年初行的期间置空
			if(vos[i].getExplanation() != null && (vos[i].getExplanation().indexOf(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"))>=0
					|| vos[i].getExplanation().indexOf(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000536")) >= 0)){
				vos[i].setAccPeriod("");
			}
		    //本期合计行的币种主键设置为最大,放在最后显示
			if(vos[i].getExplanation().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"))){
				// The filler value is a string of "Z"s, which sorts after normal key values.
				vos[i].setValue(44, "ZZZZZZZZZZZZZZZZZZZZ");
				vos[i].setValue(1, null);
			}
			// Rows whose explanation equals this localized string are dropped from the result.
			if(vos[i].getExplanation().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000118"))){
				//该行不输出
			}
			else 
				result.addElement(vos[i]);
		}
		vos = new TriAccVO[result.size()];
		result.copyInto(vos);
		return vos;
	}
	/**
	 * 执行查询，取期初、累计、本期发生并合并
	 * @param queryVo 查询条件
	 */
	public TriAccVO[] query(GlQueryVO queryVo) throws Exception{
		Vector vecResult=new Vector();
		// All three reads run before merging, and each one is a remote call.
		TriAccVO[] initVOs = queryInit(queryVo);
		TriAccVO[] occurVOs = queryOccur(queryVo,false);//本期发生额
		TriAccVO[] accuVOs = queryOccur(queryVo,true);//累计发生额
		for(int i = 0; ( initVOs != null && i<initVOs.length); i++){
			vecResult.addElement(initVOs[i]);
		}
		for(int i = 0; ( accuVOs != null && i<accuVOs.length); i++){
			vecResult.addElement(accuVOs[i]);
		}
		for(int i = 0; ( occurVOs != null && i<occurVOs.length); i++){
			vecResult.addElement(occurVOs[i]);
		}
		TriAccVO[] triAccVOs = new TriAccVO[vecResult.size()];
		vecResult.copyInto(triAccVOs);
		// Subject attributes are filled only after the three sets are merged, so one lookup serves
		// every row.
		triAccVOs = appendAccInfo(triAccVOs,queryVo);
		return triAccVOs;
	}
	/**
	 * 取期初余额
	 * @param p_qryVO 查询条件
	 */
	private TriAccVO[] queryInit(
			GlQueryVO p_qryVO) throws Exception{
		String currTypeName = p_qryVO.getCurrTypeName();
		// The caller's query VO is changed in place; group field 7 is added only when all
		// currencies are asked for.
		if (currTypeName != null &&
				currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			//所有币种合计的时候增加币种分组
			p_qryVO.setGroupFields(new int[]{2, 31, 7, 4});
		else
			p_qryVO.setGroupFields(new int[]{2, 31, 4});
		GlBalanceVO[] initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(p_qryVO);

		VoWizard wizard = new VoWizard();
		TriAccVO[] initVOs = null;
		int[] intIndexTriAcc = {47, 45, 1, 4};
		int[] intIndexInit = {31, 2, 3, 4};
		wizard.setMatchingIndex(intIndexTriAcc,intIndexInit);
		wizard.setLeftClass(TriAccVO.class);

		wizard.setAppendIndex(
				new int[]{45, 1, 40, 2, 3, 41, 42, 47, 49, 44, 5, 16, 17, 18, 19, 21, 22, 23, 24, 26},
				new int[]{2, 3, 4, 5, 6, 21, 22, 31, 34, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18}
		);
		if (initBalanceVOs != null && initBalanceVOs.length != 0){
			Object[] obj = wizard.concat(initVOs, initBalanceVOs, true);
			initVOs = new TriAccVO[obj.length];	
			System.arraycopy(obj, 0, initVOs, 0, obj.length);
		}
		for(int i = 0; ( initVOs != null && i<initVOs.length); i++){
			AppendVO append = new AppendVO();
			append.m_blnIsInit = true;
			initVOs[i].setUserData(append);
			// "00" marks the row as an opening row in the period column.
			initVOs[i].setAccPeriod("00");//期初
		}
		return initVOs;
	}
	/**
	 * 取发生额
	 * @param p_qryVO 查询条件
	 * @param blnAccumulate 累计发生额取数
	 */
	private TriAccVO[] queryOccur(
			GlQueryVO p_qryVO,
			boolean blnAccumulate) throws Exception {
		// The current-period read uses the caller's object directly. Only the accumulated read
		// works on a clone, so its period changes do not leak back to the caller.
		GlQueryVO qryVO = p_qryVO;
		//累计发生额取数
		if(blnAccumulate){
			qryVO = (GlQueryVO)p_qryVO.clone();
			// With a query period of "05", the clone covers "01" to "05", and includeLast false
			// below leaves the current period to the separate current-period read.
			qryVO.setEndPeriod(qryVO.getPeriod());
			qryVO.setPeriod("01");
		}
		String currTypeName = qryVO.getCurrTypeName();
		if (currTypeName != null &&
				currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			//所有币种合计的时候增加币种分组
			qryVO.setGroupFields(new int[]{31, 7, 2, 3, 4});
		else
			qryVO.setGroupFields(new int[]{31, 2, 3, 4});
		//添加条件
		if(blnAccumulate)//累计发生额取数　则不包括当前期间
			qryVO.setIncludeLast(false);
		else//本期发生：当前期间
			qryVO.setIncludeLast(true);
		// Returns occurrence balances grouped by the fields set above.
		GlBalanceVO[] occurBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(qryVO);

		TriAccVO[] initOccurVOs = null;
		// 合并发生额
		VoWizard wizard = new VoWizard();
		int[] intIndexTriAcc = {47, 45, 1, 4};
		int[] intIndexInit = {31, 2, 3, 4};
		wizard.setMatchingIndex(intIndexTriAcc,intIndexInit);
		wizard.setLeftClass(TriAccVO.class);

		// The append mapping is set only when there is data to merge.
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0){
			wizard.setAppendIndex(
					new int[]{45, 1, 40, 2, 3, 41, 42, 47, 49, 44, 5, 7, 8, 9, 10, 11, 12, 13, 14, 26},
					new int[]{2, 3, 4, 5, 6, 21, 22, 31, 34, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18}
			);
		}
		TriAccVO[] occurVOs = null;
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0){
			Object[] obj = wizard.concat(occurVOs, occurBalanceVOs, true);
			occurVOs = new TriAccVO[obj.length];	
			System.arraycopy(obj, 0, occurVOs, 0, obj.length);
		}
		//累计
		for(int i = 0; (blnAccumulate && occurVOs != null && i<occurVOs.length); i++){
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			occurVOs[i].setUserData(append);
		}
		return occurVOs;
	}

}
