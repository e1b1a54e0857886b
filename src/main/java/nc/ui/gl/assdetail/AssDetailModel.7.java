package nc.ui.gl.assdetail;

import java.util.HashMap;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.jcom.util.Convertor;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;

/**
 * Detail-book model for assist dimensions that also acts as its own sort-tool provider.
 */
public class AssDetailModel implements IBillModel,ISortToolProvider{

	CAssSortTool m_assSortTool;
	/**
	 * 返回正确的排序器
	 * 
	 * @see nc.vo.glcom.sorttool.ISortToolProvider#getSortTool(java.lang.Object)
	 */
	public ISortTool getSortTool(Object objCompared) {
		// Creates one CAssSortTool on first use and returns it for every objCompared. If
		// construction throws, the error is logged and null is returned, so callers must allow for
		// null.
		try{
			if(m_assSortTool == null)
				m_assSortTool = new CAssSortTool();
			return m_assSortTool;
		}catch(Exception ex){
			Log.getInstance(getClass()).error(ex);
			return null;
		}
	}

	
	private String[][] getSummary(
		int sortStyle,boolean requireDayAcc) {
		String[][] strSummarys = new String[2][];
		String[] strInitSummary = null,strSummary = null;
		if (requireDayAcc){
			strInitSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"),
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"),
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000") };
			strSummary = new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000255") };
		}else{
			strInitSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"),
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000") };
			strSummary = new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254") };
		}

		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;
		return strSummarys;
	}
	
	/**
	 * 返回合计科目的信息
	 * 
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param glQryObjs
	 *            nc.vo.glcom.balance.GLQueryObj[]
	 */
	private String[][] getSummary(
		String strCurrTypeName,
		GLQueryObj[] glQryObjs,
		int sortStyle,
		boolean dlsm) {
		// Builds two parallel label columns, initial-balance labels and summary labels, for the
		// total rows. When sortStyle is 1, the two fixed 000253/000254 rows go last. Otherwise
		// they follow the all-currency row and come before the dimension rows.
		if(sortStyle==1){
			String[][] strSummarys = new String[2][];
			Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

			/*
			 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
			 * 3.依据页面显示顺序加入
			 */
			int flag = 0;
			// The all-currency total row is added only when every currency is queried. With dlsm,
			// an extra row is put in front of it.
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				if (dlsm){
					vInitSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000628"));
					vSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000631"));
				}
				
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
			}
			
			//对所有明细项目查询key进行遍历
			int assVOindex = -1;
			// assVOindex counts every query object whose type differs from the 000061 type,
			// whether or not getAccEle is set. The number prefixed to a summary label is therefore
			// its zero-based position among all such objects.
			for (int i = 0; i < glQryObjs.length; i++) {
				//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
				if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					assVOindex++;
				//如果启用，则要加进去
				if (glQryObjs[i].getAccEle()) {
					vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
					if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
						vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
					else {
						//核算维度合计都在所有币种合计前面
						vInitSummary.insertElementAt("", flag);
						// flag grows by one per dimension total, so dimension totals are inserted
						// at the front in input order, ahead of the all-currency row. Example: two
						// enabled general dimensions with one currency give summaries [179, 179,
						// "0"+267, "1"+267, 253, 254].
						vSummary.insertElementAt(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"),
								flag);
						flag++;
						vSummary
								.add(assVOindex
										+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
					}
				}
			}
			// With dlsm, this adds one initial label but two summary labels.
			if (dlsm){
				vInitSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000628"));
				vSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000629"));
				vSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000630"));
			}
			
			//总是+2
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
				else
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
			}
			// Index 0 holds the initial-balance labels and index 1 the summary labels.
			strSummarys[0] = (String[]) (String[]) Convertor
					.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) (String[]) Convertor
					.convertVectorToArray(vSummary);
			return strSummarys;
		}
		
		String[][] strSummarys = new String[2][];
		Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

		/*
		 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
		 * 3.依据页面显示顺序加入
		 */
		int flag = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
		}
		
		//总是+2
		for (int i = 0; i < 2; i++) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			if (i == 0)
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
			else
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
		}
			
		//对所有明细项目查询key进行遍历
		int assVOindex = -1;
		for (int i = 0; i < glQryObjs.length; i++) {
			//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
			if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
				assVOindex++;
			//如果启用，则要加进去
			if (glQryObjs[i].getAccEle()) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
				else {
					//核算维度合计都在所有币种合计前面
					vInitSummary.insertElementAt("", flag);
					// In this ordering the inserted summary entry is blank rather than the 179
					// total label used when sortStyle is 1.
					vSummary.insertElementAt("", flag);
					flag++;
					vSummary.add(assVOindex + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
				}
			}
		}
		strSummarys[0] = (String[]) (String[]) Convertor.convertVectorToArray(vInitSummary);
		strSummarys[1] = (String[]) (String[]) Convertor.convertVectorToArray(vSummary);
		return strSummarys;
	}
	
	
	/**
	 * 返回合计科目的信息
	 * 
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param glQryObjs
	 *            nc.vo.glcom.balance.GLQueryObj[]
	 */
	private String[][] getSummary(
		String strCurrTypeName,
		GLQueryObj[] glQryObjs,
		int sortStyle) {
		// Same row layout as the dlsm overload without the dlsm rows. Every branch adds one entry
		// to each vector, so both label arrays always end up the same length.
		if(sortStyle==1){
			String[][] strSummarys = new String[2][];
			Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

			/*
			 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
			 * 3.依据页面显示顺序加入
			 */
			int flag = 0;
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
			}
			
			//对所有明细项目查询key进行遍历
			int assVOindex = -1;
			for (int i = 0; i < glQryObjs.length; i++) {
				//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
				if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					assVOindex++;
				//如果启用，则要加进去
				if (glQryObjs[i].getAccEle()) {
					vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
					if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
						vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
					else {
						//核算维度合计都在所有币种合计前面
						vInitSummary.insertElementAt("", flag);
						vSummary.insertElementAt(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"),
								flag);
						flag++;
						vSummary
								.add(assVOindex
										+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
					}
				}
			}
			
			//总是+2
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
				else
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
			}
			
			strSummarys[0] = (String[]) (String[]) Convertor
					.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) (String[]) Convertor
					.convertVectorToArray(vSummary);
			return strSummarys;
		}
		
		String[][] strSummarys = new String[2][];
		Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

		/*
		 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
		 * 3.依据页面显示顺序加入
		 */
		int flag = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
		}
		//总是+2
		for (int i = 0; i < 2; i++) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			if (i == 0)
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
			else
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
		}
				
		//对所有明细项目查询key进行遍历
		int assVOindex = -1;
		for (int i = 0; i < glQryObjs.length; i++) {
			//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
			if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
				assVOindex++;
			//如果启用，则要加进去
			if (glQryObjs[i].getAccEle()) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
				else {
					//核算维度合计都在所有币种合计前面
					vInitSummary.insertElementAt("", flag);
					vSummary.insertElementAt("", flag);
					flag++;
					vSummary.add(assVOindex + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
				}
			}
		}

		strSummarys[0] = (String[]) (String[]) Convertor
				.convertVectorToArray(vInitSummary);
		strSummarys[1] = (String[]) (String[]) Convertor
				.convertVectorToArray(vSummary);
		return strSummarys;
	
	}
	/**
	 * Always returns 1, whatever the arguments.
	 */
	private int getUpSumGen(
		int sortStyle,boolean requireDayAcc) {
		int iUpSumGen = 1;
		return iUpSumGen;
	}
	/**
	 * 返回上次重新产生合计科目信息的比较基准
	 * 
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param glQryObjs
	 *            nc.vo.glcom.balance.GLQueryObj[]
	 */
	private int getUpSumGen(
		String strCurrTypeName,
		GLQueryObj[] glQryObjs,
		int sortStyle, 
		boolean dlsm) {
		// Number of leading total rows before the detail rows. It counts 1 base row, plus 1 for
		// all currencies without dlsm. With sortStyle 1 it adds 1 for each enabled 000031-type
		// object and 2 for each other enabled object; otherwise only enabled non-000031 objects
		// count, at 1 each. Example: all currencies, no dlsm, one enabled object of each kind
		// gives 1+1+1+2=5 with sortStyle 1, and 1+1+1=3 otherwise.
		int iUpSumGen = 1;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())&&!dlsm)
			iUpSumGen++;
		if(sortStyle==1){
			for (int i = 0; i < glQryObjs.length; i++) {
				if (glQryObjs[i].getAccEle()) {
					if (glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))//$NON-NLS-1$ //$NON-NLS-2$
						iUpSumGen++;
					else
						iUpSumGen += 2;
				}
			}
		}else{
			for (int i = 0; i < glQryObjs.length; i++) {
				if (glQryObjs[i].getAccEle()&&!glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))//$NON-NLS-1$ //$NON-NLS-2$
					iUpSumGen++;
			}
		}
		return iUpSumGen;
	}
	/**
	 * 返回对特定一组明细项信息的分组结果
	 * 
	 * @param oldVOs
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @return java.util.Vector
	 */
	private Vector<DetailBSVO[]> groupBySortIndex(DetailBSVO[] oldVOs,
			int[] sortIndex) throws Exception {
		//返回结果
		Vector<DetailBSVO[]> vReturn = new Vector<DetailBSVO[]>();

		//数据的有效性
		if (oldVOs == null || oldVOs.length == 0)
			return vReturn;

		//建立模拟Dictionary的结构
		HashMap<String, Vector<DetailBSVO>> hTemp = new HashMap<String, Vector<DetailBSVO>>();
		//进行未初始分组
		for (int i = 0; i < oldVOs.length; i++) {
			//获得分组的Key
			String sTempKey = getKeyBySortIndex(oldVOs[i], sortIndex);
			//获取key对应的DetailBSVO
			if (hTemp.get(sTempKey) == null) {//还未有
				//建立新的临时Vector
				Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();
				//加入第一个VO
				vTemp.addElement(oldVOs[i]);
				//进入模拟Dictionary
				hTemp.put(sTempKey, vTemp);
			} else
				//hTemp中已有值
				hTemp.get(sTempKey).addElement(oldVOs[i]);
		}

		//获得hTemp的Key集合
		Object[] Keys = hTemp.keySet().toArray();
		//循环将结果存放到结果集中
		for (int i = 0; i < Keys.length; i++) {
			//获取分组元素集合
			Vector vTemp = (Vector) hTemp.get(Keys[i]);
			//使用临时DetailBSVO[]
			DetailBSVO[] tempVOs = new DetailBSVO[vTemp.size()];
			// VOs with equal keys share one array and keep their input order within it. The order
			// of the groups follows HashMap key order, not input order.
			vTemp.copyInto(tempVOs);
			vReturn.addElement(tempVOs);
		}

		// Null or empty input yields an empty vector, never null.
		return vReturn;
	}

	/**
	 * Occurrence from the first day of the date's month up to the query date, returned as
	 * initial-sum rows. Returns null when the query is by period, or when the date already is the
	 * month's first day, since that range would be empty.
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO) throws Exception{
		if(p_queryVO.isQueryByPeriod())
			return null;
		// All settings below are made on the clone returned by clone().
		GlQueryVO queryVO = (GlQueryVO)p_queryVO.clone();
		queryVO.setQueryByPeriod(false);

		//(1)  取得单位的期间信息VO
		String strDate = queryVO.getDate().toString();
		// The end date must be taken before setDate replaces the date with the month start.
		queryVO.setEndDate(queryVO.getDate());
		GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],queryVO.getDate().toString());
		UFDate strStartDate = periodvo.getMonthStartDay();
		queryVO.setDate(strStartDate);
		queryVO.setIncludeLast(false);
		if(strDate.equals(strStartDate.toString()))
			return null;

		//(2)  区分状态，并设置分组条件
		String currTypeName = queryVO.getCurrTypeName();
		// Group fields depend on whether all currencies are queried; the matching lists below
		// depend on the same test.
		if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			queryVO.setGroupFields(new int[] {
				7,
				31,
				2,
				3,
				4,
				19 });
		} else {
			queryVO.setGroupFields(new int[] {
				31,
				2,
				3,
				4,
				19 });
		}
		//(3)  取得期间数据
		GlQryFormatVO formatvo = queryVO.getFormatVO();
		// The format VO is taken off only for the remote getOccur call and put back right after.
		queryVO.setFormatVO(null);
		GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryVO);
		queryVO.setFormatVO(formatvo);

		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc =
				new int[] {
					40,
					77,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					7,
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		} else {
			int[] intIndexTriAcc =
				new int[] {
					77,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}

		wizard.setLeftClass(DetailBSVO.class);
		// This append mapping is repeated unchanged in all three query methods; a change here must
		// be made in each.
		wizard.setAppendIndex(new int[] {
			62,
			63,
			64,
			61,
			60,
			35,
			0,
			77,
			40,
			4,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16 },
			new int[] {
				4,
				5,
				6,
				19,
				20,
				2,
				3,
				1,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17 });
		// accVOs is still null at this point. With no balances returned, the method returns null.
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			//连接财务账簿叶节点
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		// Every returned row is tagged with an AppendVO whose m_blnIsInitSum is true, marking it
		// as an initial-sum row.
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

	/**
	 * Same conversion as the date-range variant, but it reads the balances from rst.accOccurPeriod
	 * and makes no remote call or date check. Returns null when that array is null or empty.
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO,DetailResultVO rst)throws Exception{
		//(2)  区分状态，并设置分组条件
		String currTypeName = p_queryVO.getCurrTypeName();
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc =
				new int[] {
					40,
					77,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					7,
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		} else {
			int[] intIndexTriAcc =
				new int[] {
					75,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		}

		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] {
			62,
			63,
			64,
			61,
			60,
			35,
			0,
			77,
			40,
			4,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16 },
			new int[] {
				4,
				5,
				6,
				19,
				20,
				2,
				3,
				1,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17 });
		if (rst.accOccurPeriod!= null && rst.accOccurPeriod.length != 0) {
			//连接财务账簿叶节点
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) rst.accOccurPeriod, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

	/**
	 * Year-to-date occurrence, from period 01 up to the end period, returned as initial-sum rows.
	 */
	protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO) throws Exception{
		GlQueryVO queryVO = (GlQueryVO)p_queryVO.clone();
		// A date query is switched to a period query, using the year and month of the period that
		// contains the date.
		if (!queryVO.isQueryByPeriod()) {
			//(1)  取得单位的期间信息VO
			queryVO.getDate().toString();
			GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],queryVO.getDate().toString());
			queryVO.setQueryByPeriod(true);
			queryVO.setYear(periodvo.getYear());
			queryVO.setEndPeriod(periodvo.getMonth());
		} else {
			queryVO.setEndPeriod(queryVO.getPeriod());
		}
		//以下按期间方式查询数据
		queryVO.setPeriod("01");
		// The range starts at period 01, and the last period is excluded by setIncludeLast(false).
		queryVO.setIncludeLast(false);

		//(2)  区分状态，并设置分组条件
		String currTypeName = queryVO.getCurrTypeName();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			queryVO.setGroupFields(new int[] {
				31,
				2,
				4,
				19 });
		} else {
			queryVO.setGroupFields(new int[] {
				7,
				31,
				2,
				4,
				19 });
		}

		//(3)  取得期间数据
		GlQryFormatVO formatvo = queryVO.getFormatVO();
		// The format VO is taken off only for the remote call, as in the period variant.
		queryVO.setFormatVO(null);
		GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryVO);
		queryVO.setFormatVO(formatvo);

		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc =
				new int[] {
					77,
					62,
					35,
					4,
					61 };
			int[] intIndexInit =
				new int[] {
					31,
					4,
					2,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		} else {
			int[] intIndexTriAcc =
				new int[] {
					40,
					77,
					62,
					35,
					61 };
			int[] intIndexInit =
				new int[] {
					7,
					31,
					4,
					2,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		}

		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] {
			62,
			63,
			64,
			61,
			60,
			35,
			0,
			77,
			40,
			4,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16 },
			new int[] {
				4,
				5,
				6,
				19,
				20,
				2,
				3,
				1,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17 });
		// Null or empty balances make the method return null.
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

}
