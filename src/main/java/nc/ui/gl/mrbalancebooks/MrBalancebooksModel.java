/*
 * Post-processes general-ledger balance query results. dealQuery takes the superclass rows. For a
 * single selected book it only relabels each row with that book's name and code. For several books
 * it drops subtotal and total rows, writes each row's organization hierarchy code into column 60,
 * merges rows that share that code by summing their amount columns, fills the organization and
 * book columns, re-sorts, and appends the cached grand total again. The steps must run in that
 * order, because setOrgInnerCode fills the maps that adjustOrgBook reads. Separately,
 * getfinalQryvos uses subjsMap to split a query over several books and subjects into one query per
 * book.
 */
package nc.ui.gl.mrbalancebooks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Accsubj;
import nc.itf.uap.IUAPQueryBS;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.asscompute.CCorpGenToolElement;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 该模型类继承自BalbooksModelSuperClass，新增处理：
 * 把查询结果按照集团内部单位编码进行汇总。
 */
public class MrBalancebooksModel extends BalbooksModelSuperClass {

	/**
	 * 重写父类的方法
	 */
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
		// The superclass rows end with the row that is later cached as the grand total. A null or
		// empty result is returned unchanged.
		BalanceBSVO[] resultvos = (BalanceBSVO[]) super.dealQuery(p_qryVO);
		// Everything after this check needs at least one row: the last row is cached as the grand
		// total before filtering and appended again after sorting. If filterData removes every
		// row, the unfiltered superclass rows are returned as they are.
		if (resultvos == null || resultvos.length == 0)
			return resultvos;
		
		/*
		 * 如果只选择了一个核算账簿，则不进行聚合和显示调整，只设置核算账簿名称
		 */
		if (p_qryVO.getPk_glorgbook().length == 1) {
			GlorgbookVO orgBook = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(p_qryVO.getPk_glorgbook()[0]);
			String orgBookName = orgBook.getGlorgbookname();
			// A row whose column-0 text contains either localized marker keeps its labels. Every
			// other row gets the selected book's name in column 61 and its code in column 60, and
			// the array becomes the model data with no aggregation.
			for(int i=0;i<resultvos.length;i++){
				String strName = resultvos[i].getValue(0).toString();
				if (strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) < 0 
						&& strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000474")) < 0){
					resultvos[i].setValue(61, orgBookName);//替换由于父类将会替换为简单的集团最低级核算账簿名称
					resultvos[i].setValue(60, orgBook.getGlorgbookcode());// the org code column reads the book's code
				}
			}
			m_dataVos = resultvos;
			return resultvos;
		}

		//合计的数据最后还需要显示，所以先缓存起来
		BalanceBSVO allSumVO = resultvos[resultvos.length - 1];

		// 删除集团小结等数据
		BalanceBSVO[] filtervos = filterData(resultvos);

		// 如果所有数据都是合计和小结类数据，则返回父类处理后的数据
		if (filtervos == null)
			return resultvos;

		// 设置核算账簿所属的组织的内部单位编码和核算账簿自己的编码
		// 该数据汇总按照内部单位编码进行
		setOrgInnerCode(filtervos);

		// 按照核算账簿所属组织类型的内部编码进行汇总处理
		filtervos = sumByGlOrgInnerCode(filtervos);

		// 汇总后重新设置核算账簿名称和核算账簿编码
		adjustOrgBook(filtervos);

		/*
		 * 汇总后按照内部单位编码重新排序
		 * 内部单位编码中，以：级次+编码生成的，便于排序
		 */
		sort(filtervos, new int[] { 0, 58 });
		// 把合计VO放进去
		filtervos = addSumvo(filtervos, allSumVO);

		//给父类的真正结果集付值
		super.m_dataVos = filtervos;

		//直接返回处理好的结果集
		return filtervos;
	}
	/**
	 * 选择了多个核算账簿并且选择了多个科目时
	 * 查询条件的数据是Cartesian Product的结果，并不是一个核算账簿对于多个科目
	 * @param p_qryVO
	 * @return
	 */
	protected GlQueryVO[] getfinalQryvos(GlQueryVO p_qryVO) throws Exception {
		// Stays null unless the per-book split below runs; otherwise the single original query is
		// wrapped in a one-element array at the end.
		GlQueryVO[] qryVOs = null;
		// 如果既没有选择按照基准核算账簿的科目过滤，同时又选择了多个核算账簿和多个会计科目
		if (!p_qryVO.getFormatVO().isQryByBaseOrgSubj() // 没选择按科目过滤
				&& p_qryVO.getPk_glorgbook().length > 1 // 多核算账簿
				&& subjsMap != null) { // 多科目
			// 记录结果集中科目编码的集合
			vSubjcodes = new Vector();

			// 取基准核算账簿下的科目集合
			String pkBaseOrgbook = p_qryVO.getBaseGlOrgBook();
			// The base book's subject list is used only to compare its count with the number of
			// selected subject keys.
			AccsubjVO[] BaseAccsubjVOs = Accsubj.queryAccsubj(pkBaseOrgbook, null, false);

			// A null list counts as zero subjects. When the counts match,
			// bQryAllGlorgbookAllAccsubj is set to true; this method never sets it back to false.
			int iAccCount = BaseAccsubjVOs == null ? 0 : BaseAccsubjVOs.length;
			// 如果选择的科目数目正好等于基准核算账簿的科目数目，则进行全选工作，免得循环揉染速度
			if (iAccCount == p_qryVO.getPk_accsubj().length) {
				bQryAllGlorgbookAllAccsubj = true;
			}

			// 这里需要将查询条件分解
			// 首先核算账簿这个属性变成N个
			int iPkglOrgbook = p_qryVO.getPk_glorgbook().length;
			// One clone per selected book; for example, three books give three queries. Each clone
			// is narrowed to its own book, which also becomes its base book.
			qryVOs = new GlQueryVO[iPkglOrgbook];
			for (int i = 0; i < iPkglOrgbook; i++) {
				// 单个查询条件
				qryVOs[i] = (GlQueryVO) p_qryVO.clone();

				String sPkorgbook = p_qryVO.getPk_glorgbook()[i];
				// 设置单个核算账簿
				qryVOs[i].setPk_glorgbook(new String[] { sPkorgbook });
				qryVOs[i].setBaseGlOrgBook(sPkorgbook);

				// 取出该核算账簿下选择的科目集合
				AccsubjVO[] AccsubjVOs = subjsMap.get(sPkorgbook);
				// A book with no entry in subjsMap gets empty key and code arrays instead of null.
				String[] AccPks = new String[0];// 科目主键数组
				String[] AccCodes = new String[0];// 科目编码数组
				if (AccsubjVOs != null) {
					AccPks = new String[AccsubjVOs.length];
					AccCodes = new String[AccsubjVOs.length];
					for (int j = 0; j < AccsubjVOs.length; j++) {
						AccPks[j] = AccsubjVOs[j].getPk_accsubj();
						// vSubjcodes collects each subject code once, in first-seen order across
						// books. For example, codes 1001 and 1002 from one book and 1002 and 1122
						// from the next give 1001, 1002, 1122.
						AccCodes[j] = AccsubjVOs[j].getSubjcode();
						// 在结合中加入此科目编码
						if (!vSubjcodes.contains(AccCodes[j]))
							vSubjcodes.addElement(AccCodes[j]);
					}
				}
				qryVOs[i].setPk_accsubj(AccPks);
				qryVOs[i].setSubjCodes(AccCodes);
			}
		} else {
			// Reset whenever no split happens, so a code list from an earlier split does not carry
			// over.
			vSubjcodes = null;
		}

		if (qryVOs == null) {
			qryVOs = new GlQueryVO[1];
			// The original query object is returned, not a clone.
			qryVOs[0] = p_qryVO;
		}

		return qryVOs;
	}

	/**
	 * 如果界面的上的🡈不输出零发生额🡊被选中，则把本位币金额，外币金额，数量金额全部为空的项去掉。
	 * 
	 * @param filtervos
	 * @param p_qryVO
	 * @return
	 * @throws Exception
	 */
	private BalanceBSVO[] filterZeroRec(BalanceBSVO[] filtervos, GlQueryVO p_qryVO) throws Exception {
		if (filtervos == null || filtervos.length == 0)
			return filtervos;

		/*
		 * 如果不去掉零发生额则直接返回原数据，这样可以加快界面的响应时间
		 */
		if (p_qryVO.getFormatVO().isShowZeroAmountRec())
			return filtervos;

		// Keeps, in order, each row for which isBlankRec returns false; because isBlankRec returns
		// false, every row is kept.
		ArrayList blnvoList = new ArrayList();
		for (int i = 0; i < filtervos.length; i++) {
			// 如果当前的记录的本位币，数量，各种外币，都是空或是零，则删除掉
			if (!isBlankRec(filtervos[i])) {
				blnvoList.add(filtervos[i]);
			}
		}

		BalanceBSVO[] tempvos = new BalanceBSVO[blnvoList.size()];
		blnvoList.toArray(tempvos);
		// 赋值，并返回VO
		return tempvos;
	}

	/**
	 * 调整“核算单位”和“核算账簿”两列的值
	 * 
	 * @param filtervos
	 * @return
	 * @throws Exception
	 */
	private BalanceBSVO[] adjustOrgBook(BalanceBSVO[] filtervos) throws Exception {
		if (filtervos == null || filtervos.length == 0)
			return filtervos;

		//选择的核算账簿所在的集团内部单位编号
		ArrayList<String> choosedInnerCodes = new ArrayList();
		//记录选择的核算账簿和对应的集团核算账簿VO
		HashMap<String,GlorgbookVO> innerCode2Vo = new HashMap();
		GlorgVO orgvo = null;
		GlorgbookVO orgbvo = null;
		//选择的核算账簿对应的单位编码
		String choosedCode = null;
		// Builds the list of codes that count as selected from m_qryVO's books, using levelMap.
		// setOrgInnerCode must have filled levelMap before this runs.
		for (int i = 0; i < m_qryVO.getPk_glorgbook().length; i++) {
			orgvo = BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(m_qryVO.getPk_glorgbook()[i]);
			orgbvo = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(m_qryVO.getPk_glorgbook()[i]);
			//选择的核算账簿对应的单位编码
			choosedCode = levelMap.get(orgvo.getPrimaryKey()).toString();
			choosedInnerCodes.add(choosedCode);
			/*
			也有可能选择了下级核算账簿，此时的数据是按照上层核算账簿的单位编码来汇总的，
			单位编码中含有"xxx"时，取其前面的部分再处理一下即可
			 */
			int pos = choosedCode.indexOf("xxx");
			// A code containing xxx also adds its prefix before xxx to the list, and the book is
			// mapped under that prefix only. For example, 0001xxx adds both 0001xxx and 0001, and
			// maps 0001 to the book.
			if(pos>=0){
				choosedInnerCodes.add(choosedCode.substring(0, pos));
				innerCode2Vo.put(choosedCode.substring(0, pos), orgbvo);
			}else{
				innerCode2Vo.put(choosedCode,orgbvo);
			}
		}

		GlorgbookVO tempvo = null;
		String tempCode = null;
		for (int i = 0; i < filtervos.length; i++) {
			//当前数据的单位编码
			tempCode = filtervos[i].getValue(60).toString();
			//先根据单位编码得到层级码，然后得到VO得到PK，依据PK设置核算单位编码
			String orgPk = innerCodePkMap.get(tempCode);
			// Each summed row's column-60 code is mapped back to its organization key through
			// innerCodePkMap. Column 58 receives that organization's code, which dealQuery then
			// sorts on.
			filtervos[i].setValue(58, pk2OrgMap.get(orgPk).getGlorgcode());
			
			//如果不包括当前单位，则设置该单位的默认账簿名称，并设置默认账簿PK给59字段
			if (!choosedInnerCodes.contains(tempCode)) {
				//该单位VO所在的默认账簿VO
				tempvo = BDGLOrgBookAccessor.getDefaultGLOrgBookVOByPk_GlOrg(orgPk);
				//如果未找到则
				if(tempvo==null){
					// For an organization outside the selection, column 61 shows its default book.
					// When it has no default book, column 61 gets the localized text and column 59
					// keeps its previous value.
					filtervos[i].setValue(61, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000190"));
				}else{
					//设置“核算账簿”列为该默认集团账簿
					String orgBookName=tempvo.getGlorgbookname();
					filtervos[i].setValue(61, orgBookName);
					filtervos[i].setValue(59, tempvo.getPrimaryKey());
				}
			}else if(!tempCode.endsWith("xxx")){//如果是本单位
				// A selected code without the xxx suffix takes the mapped book's name and key. A
				// selected code ending in xxx, such as 0001xxx, falls through both branches and
				// keeps its columns 59 and 61.
				filtervos[i].setValue(61, innerCode2Vo.get(tempCode).getGlorgbookname());
				filtervos[i].setValue(59, innerCode2Vo.get(tempCode).getPrimaryKey());
			}
		}
		return filtervos;
	}

	/**
	 * 返回当前记录是否为空记录，目前始终返回false
	 * 
	 * @param vo
	 * @return
	 */
	private boolean isBlankRec(BalanceBSVO vo) throws Exception {
		return false;
	}

	/**
	 * Returns a new array with the given rows followed by allSumVO. A null or empty input is
	 * returned as is, so no total row is added in that case.
	 */
	private BalanceBSVO[] addSumvo(BalanceBSVO[] filtervos, BalanceBSVO allSumVO) {
		if (filtervos == null || filtervos.length == 0)
			return filtervos;

		ArrayList blnvoList = new ArrayList();
		for (int i = 0; i < filtervos.length; i++) {
			blnvoList.add(filtervos[i]);
		}
		blnvoList.add(allSumVO);

		BalanceBSVO[] tempvos = new BalanceBSVO[blnvoList.size()];
		blnvoList.toArray(tempvos);
		// 赋值，并返回VO
		return tempvos;
	}

	public void setData(BalanceBSVO[] tempdataVos) {
		this.m_dataVos = tempdataVos;
	}

	/**
	 * The query held here supplies the selected book keys that setOrgInnerCode and adjustOrgBook
	 * read.
	 */
	public void setQryVO(GlQueryVO tempQryVO) {
		this.m_qryVO = tempQryVO;
	}

	/**
	 * 设置核算单位内部编码
	 * 
	 * @param tmpvos
	 * @throws Exception
	 */
	private void setOrgInnerCode(BalanceBSVO[] tmpvos) throws Exception {
		//所有GLORGVO
		GlorgVO[] orgvos = null;
		try {
			// Loads every GlorgVO and stores each in pk2OrgMap by primary key; the map is never
			// cleared, so entries from earlier calls remain. A lookup failure is only logged,
			// which leaves orgvos null when it is passed to the code builder.
			IUAPQueryBS queryBS = (IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class.getName());
			Collection c = queryBS.retrieveAll(GlorgVO.class);
			Object[] obj = c.toArray();
			if (obj != null && obj.length != 0) {
				orgvos = new GlorgVO[obj.length];
				for (int m = 0; m < obj.length; m++) {
					orgvos[m] = (GlorgVO) obj[m];
					pk2OrgMap.put(orgvos[m].getPrimaryKey(), orgvos[m]);
				}
			}
		} catch (Exception e) {
			Logger.error(e.getMessage(),e);
		}

		
		// Holds one organization per selected book, in m_qryVO's order.
		GlorgVO[] choosedVOs = new GlorgVO[m_qryVO.getPk_glorgbook().length];
		//原所有单位数组中找到当前界面选择的账簿对应的单位VO
		for(int i=0;i<choosedVOs.length;i++){
			GlorgVO orgvo = BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(m_qryVO.getPk_glorgbook()[i]);
			choosedVOs[i] = orgvo;
		}
		
		//获得层级码
		GlOrgCodeConstructor constructor = new GlOrgCodeConstructor();
		// levelMap maps an organization key to its hierarchy code. innerCodePkMap, taken from the
		// same constructor afterwards, maps the code back to the key.
		levelMap = constructor.constructGlOrgCode(orgvos,choosedVOs,true);
		GlorgVO orgvo = null;
		String pk_glorg = null;
		// Column 59 must hold a book key on entry. That book's organization code goes into column
		// 60, which sumByGlOrgInnerCode groups on.
		for (int i = 0; i < tmpvos.length; i++) {
			//59位置的值是PK_GLORGBOOK
			orgvo = BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(tmpvos[i].getValue(59).toString());
			pk_glorg = orgvo.getPrimaryKey();
			//60位置放置层级码
			tmpvos[i].setValue(60, levelMap.get(pk_glorg));
		}
		
		//层级码和PK是1：1的关系，PK和所有单位VO也是1：1的关系
		innerCodePkMap = constructor.getInnerCodePkMap();
	}

	/**
	 * 过滤数据 [删除小结、合计等汇总类数据]
	 * 
	 * @param resultvos
	 * @return
	 * @throws Exception
	 */
	private BalanceBSVO[] filterData(BalanceBSVO[] resultvos) throws Exception {
		Vector v_filter = new Vector();
		for (int i = 0; i < resultvos.length; i++) {
			String strName = "";
			strName = resultvos[i].getValue(0).toString();
			// A row is kept only when its column-0 text contains none of the four localized
			// subtotal and total markers.
			if (strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000075")) < 0
					&& strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000471")) < 0 
					&& strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000119")) < 0
					&& strName.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115")) < 0 ) {
				v_filter.addElement(resultvos[i]);
			}
		}
		BalanceBSVO[] filtervos = null;
		// Returns null, not an empty array, when every row is removed; dealQuery checks for that.
		if (v_filter.size() > 0) {
			filtervos = new BalanceBSVO[v_filter.size()];
			v_filter.copyInto(filtervos);
		}
		return filtervos;
	}

	/**
	 * 调用汇总工具按照集团内部单位编码进行数据的汇总
	 * 
	 * @param filtervos
	 * @return
	 */
	private BalanceBSVO[] sumByGlOrgInnerCode(BalanceBSVO[] filtervos) throws Exception {
		Vector vecVO = new Vector();
		if (filtervos == null || filtervos.length == 0)
			return null;
		for (int i = 0; i < filtervos.length; i++) {
			// 将UserData 置空,不影响后面的显示
			filtervos[i].setUserData(null);
			vecVO.addElement(filtervos[i]);
		}
		// 汇总处理
		CIntelVO tt = new CIntelVO();
		CGenTool genTool = new CGenTool();
		// 极限汇总级别(0)
		int intSumLimit = 0;
		// 设置极限汇总级别(0)
		genTool.setLimitSumGen(intSumLimit);
		// 设置排序锁引
		genTool.setSortIndex(new int[] { 0, 60 });
		// 生成比例设定(生成100%)
		genTool.setGenRatio(100);
		// 设置关键字组(集团内部单位编码)
		genTool.setSpecialToolKey(new int[] { 60 });
		// Rows are sorted on columns 0 then 60 and grouped on column 60. The generation element
		// for those keys comes from this model's getGenToolElement.
		genTool.setGetSortTool(this);
		genTool.setGenToolElementProvider(this);
		// 设置汇总工具
		CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
		// 汇总索引
		int sumIndex[] = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
				29, 30, 31, 32, 33, 34, 35, 36 };
		// 设置汇总索引
		sumTool.setSumIndex(sumIndex);
		// 说明工具
		COutputTool outputTool = new COutputTool();
		// 合计说明
		String strSummary[] = { NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000263"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000193") };
		// 小计合计说明
		String strInitSummary[] = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000194"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000195") };

		// Columns 5 through 36, 32 columns in all, are summed as UFDouble values. Column 54
		// receives these labels to mark summary rows, and detail output is turned off.
		outputTool.setSummary(strSummary);
		outputTool.setInitSummary(strInitSummary);
		// 设置表示该记录在汇总还是在小计中的标志列
		outputTool.setSummaryCol(54);
		// 设置是否需要输出明细帐
		outputTool.setRequireOutputDetail(false);

		CDataSource datasource = new CDataSource();

		// The input vector is sorted by the gen tool before it becomes the sum source.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		// Errors while wiring the tools are printed rather than rethrown, and getResultVector
		// still runs.
		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		Vector recVector = tt.getResultVector();
		filtervos = new BalanceBSVO[recVector.size()];
		recVector.copyInto(filtervos);
		// 筛选
		Vector v_filter = new Vector();
		for (int m = 0; m < filtervos.length; m++) {
			// 过滤掉合计
			Object strRemark = filtervos[m].getValue(54);

			// Keeps rows whose column 54 is set and differs from the first summary label. This
			// drops the grand-total rows and any row with a null column 54.
			if (strRemark != null && !strRemark.toString().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000263")))
				v_filter.addElement(filtervos[m]);
		}

		filtervos = new BalanceBSVO[v_filter.size()];
		v_filter.copyInto(filtervos);
		return filtervos;
	}

	/***
	 * 根据科目编码汇总
	 * @param filtervos
	 * @return
	 * @throws Exception
	 */
	private BalanceBSVO[] sumBySubjCode(BalanceBSVO[] filtervos)
			throws Exception {
		Vector vecVO = new Vector();
		if (filtervos == null || filtervos.length == 0)
			return null;
		for (int i = 0; i < filtervos.length; i++) {
			// 将UserData 置空,不影响后面的显示
			filtervos[i].setUserData(null);
			vecVO.addElement(filtervos[i]);
		}
		// 汇总处理
		CIntelVO tt = new CIntelVO();
		CGenTool genTool = new CGenTool();
		// 极限汇总级别(0)
		int intSumLimit = 0;
		// 设置极限汇总级别(0)
		genTool.setLimitSumGen(intSumLimit);
		// 设置排序锁引
		genTool.setSortIndex(new int[] {  60,0 });
		// 生成比例设定(生成100%)
		genTool.setGenRatio(100);
		// 设置关键字组(科目)
		genTool.setSpecialToolKey(new int[] { 0 });
		genTool.setGetSortTool(this);
		genTool.setGenToolElementProvider(this);
		// 设置汇总工具
		CSumTool sumTool = new CSumTool();
		// 汇总索引
		int sumIndex[] = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
				29, 30, 31, 32, 33, 34, 35, 36 };
		// 设置汇总索引
		sumTool.setSumIndex(sumIndex);
		// 说明工具
		COutputTool outputTool = new COutputTool();
		// 合计说明
		String strSummary[] = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000193") , NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000263")};
		// 小计合计说明
		String strInitSummary[] = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000195"),NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000194")}; 
		outputTool.setSummary(strSummary);
		outputTool.setInitSummary(strInitSummary);
		// 设置表示该记录在汇总还是在小计中的标志列
		outputTool.setSummaryCol(54);
		// 设置是否需要输出明细帐
		outputTool.setRequireOutputDetail(false);

		CDataSource datasource = new CDataSource();

		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		Vector recVector = tt.getResultVector();
		filtervos = new BalanceBSVO[recVector.size()];
		recVector.copyInto(filtervos);
		// 筛选
		Vector v_filter = new Vector();
		for (int m = 0; m < filtervos.length; m++) {
			// 过滤掉合计
			Object strRemark = filtervos[m].getValue(54);

			// Drops rows carrying this method's first summary label, along with rows whose column
			// 54 is null.
			if (strRemark != null && !strRemark.toString().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000193")))
				v_filter.addElement(filtervos[m]);
		}

		filtervos = new BalanceBSVO[v_filter.size()];
		v_filter.copyInto(filtervos);
		return filtervos;
	}	
	/**
	 * 返回生成工具类的对象
	 * 
	 * @return nc.vo.glcom.inteltool.IGenToolElement
	 * @param objKey
	 *            java.lang.Object
	 */
	public IGenToolElement getGenToolElement(Object objKey) {
		// Keys 0 and 51 use the superclass elements. Key 60 gets one CCorpGenToolElement, created
		// on first use and cached in m_GlOrgGenElement. Any other key returns null, and a null key
		// throws NullPointerException.
		if (objKey.equals(new Integer(0)) || objKey.equals(new Integer(51)))
			return super.getGenToolElement(objKey);
		else if (objKey.equals(new Integer(60))) {
			if (m_GlOrgGenElement == null) {
				m_GlOrgGenElement = new CCorpGenToolElement();
				((CCorpGenToolElement) m_GlOrgGenElement).setCorpScheme(new int[] { 4, 3, 3, 3 });
			}
			return m_GlOrgGenElement;
		}
		return null;
	}
	/** 集团内部编码生成工具 * */
	IGenToolElement m_GlOrgGenElement = null;

	/**
	 * Maps a book key to the subjects selected under it. getfinalQryvos splits the query per book
	 * only when this map is non-null.
	 */
	private HashMap<String,AccsubjVO[]> subjsMap = null;

	public HashMap<String,AccsubjVO[]> getSubjsMap() {
		return subjsMap;
	}

	public void setSubjsMap(HashMap<String,AccsubjVO[]> subjsMap) {
		this.subjsMap = subjsMap;
	}

	/**
	 * Maps an organization key to its hierarchy code; rebuilt on each setOrgInnerCode call.
	 */
	private HashMap levelMap = null;// 集团内部编码层级码缓存
	
	/**
	 * The inverse of levelMap: hierarchy code to organization key.
	 */
	private HashMap<String,String> innerCodePkMap = null;//集团内部单位编码和主键map

	/**
	 * Maps an organization key to its VO. It is filled by setOrgInnerCode and read by
	 * adjustOrgBook to fill column 58.
	 */
	private HashMap<String,GlorgVO> pk2OrgMap = new HashMap();//单位主键和VO的map
}
