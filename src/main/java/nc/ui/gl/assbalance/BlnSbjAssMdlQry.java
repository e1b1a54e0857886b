/*
 * Builds balance rows for subjects with auxiliary accounting items (the check types held in each
 * row's AssVO array) from a GlQueryVO. queryOnly drives the whole path. saveAssInfo records the
 * parent items, and initQueryVO splits the query and sets its group fields. getVO fetches opening,
 * period and cumulative balances remotely, and three VoWizard merges join them into
 * BalanceSubjAssBSVO rows. appendAccInfo then adds subject data, and appendAssInfo orders, expands
 * and sums the auxiliary items. State is kept between steps in m_qryVO, queryVOs and
 * topLevelAssInfo, so the private steps only work after queryOnly has run saveAssInfo and
 * initQueryVO.
 */
package nc.ui.gl.assbalance;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.pub.gl.query.CBalanceAssTool;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.asscompute.CAssGenToolElement;
import nc.ui.gl.asscompute.CSubjGenToolElement;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.inteltool.IGenToolElementProvider;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;

public class BlnSbjAssMdlQry implements IGenToolElementProvider, ISortToolProvider {
	// 本模块中其他类向本类传递的参数
	BalanceSubjAssBSVO[] m_dataVOs;

	GlAssVO[] assVOs = new GlAssVO[0];

	// 本模块中本类向其他类传递的参数。
	GlQueryVO[] queryVOs = null;

	/**
	 * Clone of the caller's query, with expanded auxiliary items and group fields, made by
	 * initQueryVO; adjustAssOrder, combineAss and getGenToolElement read it.
	 */
	GlQueryVO m_qryVO = null;

	// 为构造智能工具需要的属性
	IGenToolElement subjGenElement = null;

	IGenToolElement assGenElement = null;

	// 查询条件中带父子结构的辅助核算项目，键为核算类型主键加内码
	HashMap topLevelAssInfo = new HashMap();

	/**
	 * 模块内部构造函数
	 *
	 */
	public BlnSbjAssMdlQry() {
	}

	/**
	 * 根据账簿主键取得所属公司主键
	 *
	 * @param Pk_orgbook
	 *            String
	 */
	public String getPk_corp(String Pk_orgbook) {
		String corp = null;

		try {
			// On any exception the trace is printed and null is returned, so callers get a null
			// corporation key rather than an error.
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;
	}

	/*
	 * 调整各辅助核算对像在VO中的顺序，使其与查询设置时的顺序一致。
	 */
	private BalanceSubjAssBSVO[] adjustAssOrder(BalanceSubjAssBSVO[] p_vos)
			throws Exception {
		if (p_vos == null || p_vos.length == 0)
			return null;

		// Row items are matched to this array by check type name, not by primary key.
		AssVO[] assVosOri = m_qryVO.getAssVos(); // 取得最初设置的各辅助核算顺序

		// Each row's items are moved to the positions of the matching names in the query, e.g.
		// query [Dept, Customer] and row [Customer, Dept] gives [Dept, Customer].
		for (int i = 0; i < p_vos.length; i++) {
			AssVO[] assVosTmp = new AssVO[p_vos[i].getAssVOs().length];
			for (int j = 0; j < p_vos[i].getAssVOs().length; j++) {
				// k only runs up to the row's own item count, and an item whose name matches
				// nothing leaves a null slot.
				for (int k = 0; k < p_vos[i].getAssVOs().length; k++) {
					if (p_vos[i].getAssVOs()[j].getChecktypename().equals(
							assVosOri[k].getChecktypename())) {
						// 如果取查询结果得到的辅助数据的核算类型名正确，则放入新的辅助数组中。
						assVosTmp[k] = p_vos[i].getAssVOs()[j];
					}
				}
			}
			p_vos[i].setValue(0, assVosTmp);
		}

		return p_vos; // 得到新的VO数据
	}

	/**
	 * 补充科目方向、编码及显示名称信息
	 *
	 * @param param
	 *            BalanceSubjAssBSVO[]
	 */
	private BalanceSubjAssBSVO[] appendAccInfo(BalanceSubjAssBSVO[] param,
			GlQueryVO p_qryVO) throws Exception {
		if (param == null || param.length == 0) {
			return null;
		}

		AccsubjVO aAccsubjVO = null;

		for (int i = 0; i < param.length; i++) {
			// Field 42 holds the subject primary key used for the cache lookup, so it must be set
			// on every row.
			String sAcc = param[i].getValue(42)
					.toString();

			// With subject versioning on, the lookup is made for the version year and period of
			// the query instead of the current subject.
			if (!p_qryVO.isUseSubjVersion())
				aAccsubjVO = AccsubjDataCache.getInstance().getAccsubjVOByPK(
						sAcc);
			else
				aAccsubjVO = AccsubjDataCache.getInstance().getAccsubjVOByPK(
						sAcc, p_qryVO.getSubjVersionYear(),p_qryVO.getSubjVerisonPeriod());

			// Fields 47 and 48 get the balance direction and both-direction flag; 45 and 46 get
			// the code and display name, and combineAss sorts on 45.
			param[i].setValue(47, aAccsubjVO
					.getBalanorient());
			param[i].setValue(48,
					aAccsubjVO.getBothorientflag());

			param[i].setValue(45, aAccsubjVO
					.getSubjcode());
			param[i].setValue(46,
					aAccsubjVO.getDispname());

		}

		return param;
	}

	/**
	 * 合并累计发生数据
	 *
	 * @return BalanceSubjAssBSVO[]
	 * @param bsvos
	 *            BalanceSubjAssBSVO[]
	 * @param glvos
	 *            GlBalanceVO[]
	 */
	private BalanceSubjAssBSVO[] appendAccumVOs(BalanceSubjAssBSVO[] bsvos,
			GlBalanceVO[] glvos) throws Exception {
		VoWizard wizard = new VoWizard();
		CVoSortTool sortTool = new CVoSortTool();

		sortTool.setGetSortTool(this);
		wizard.setSortTool(sortTool);

		// With no balance rows the left array comes back unchanged; the sort tool set above it is
		// then unused.
		if (glvos == null || glvos.length == 0)
			return bsvos;

		// Rows pair up when left fields 42, 43, 40, 104 and 2 equal right fields 4, 2, 19, 34 and
		// 7 in the same order.
		int[] intIndexBalance = { 42, 43, 40, 104, 2 };
		int[] intIndexInit = { 4, 2, 19, 34, 7 };
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);

		// The first ten pairs copy key fields; the last eight copy right fields 10 to 17 into left
		// 19 to 26, the cumulative slots.
		int[] intIndexBalance_app = { 43, 40, 102, 49, 42, 47, 48, 0, 104, 2,
				19, 20, 21, 22, 23, 24, 25, 26 };
		int[] intIndexGlBalance = { 2, 19, 31, 7, 4, 21, 22, 20, 34, 7, 10,
				11, 12, 13, 14, 15, 16, 17 };
		wizard.setAppendIndex(intIndexBalance_app, intIndexGlBalance);
		wizard.setLeftClass(BalanceSubjAssBSVO.class);

		// Each of the three merges feeds the next, so a row created here carries its opening and
		// period values from earlier merges.
		Object[] obj = wizard.concat(bsvos, glvos, true);
		bsvos = new BalanceSubjAssBSVO[obj.length];
		System.arraycopy(obj, 0, bsvos, 0, obj.length);

		return bsvos;
	}

	/**
	 * 按第index个辅助项目，把数据对应到查询条件中的上级辅助项目
	 *
	 * @return java.util.Vector
	 * @param param
	 *            BalanceSubjAssBSVO
	 */
	private Vector getMacthedVOsOneAss(BalanceSubjAssBSVO param, int index)
			throws Exception {

		Vector vBlnSbjAssBSVO = new Vector();

		AssVO[] ass = (AssVO[]) param.getValue(0);
		// The key is the check type key followed by the inner code, the same form saveAssInfo uses
		// for topLevelAssInfo.
		String tempKey = ass[index].getPk_Checktype() + ass[index].getInnerCode();
		String topKey = null;
		Object[] oKeySet = topLevelAssInfo.keySet().toArray();
		for (int k = 0; k < oKeySet.length; k++) {
			// A stored key that is a different, contained part of the row key counts as a parent;
			// with key "T01" and row key "T01002" the row is mapped to "T01".
			if (!oKeySet[k].toString().equals(tempKey)
					&& tempKey.indexOf(oKeySet[k].toString()) >= 0) {
				topKey = oKeySet[k].toString();
				BalanceSubjAssBSVO tempParam = (BalanceSubjAssBSVO) param
						.clone();
				AssVO[] tempAssvos = new AssVO[ass.length];
				for (int i = 0; i < tempAssvos.length; i++)
					tempAssvos[i] = ass[i];

				// The array is copied first so only the clone's item changes, and setInnerCode
				// then makes the inner code field agree with the parent item.
				tempAssvos[index] = (AssVO) topLevelAssInfo.get(topKey);
				tempParam.setValue(0, tempAssvos);
				setInnerCode(tempParam, index);
				vBlnSbjAssBSVO.addElement(tempParam);
			} else if (oKeySet[k].toString().equals(tempKey)) {
				vBlnSbjAssBSVO.addElement((BalanceSubjAssBSVO) param.clone());
			}
		}
		if (vBlnSbjAssBSVO.size() == 0) {
			vBlnSbjAssBSVO.addElement(param);
		}

		return vBlnSbjAssBSVO;
	}

	/**
	 * 对所有辅助项目依次做上级辅助项目的对应
	 *
	 * @return BalanceSubjAssBSVO[]
	 */
	private BalanceSubjAssBSVO[] getMacthedVOs(BalanceSubjAssBSVO param)
			throws Exception {

		AssVO[] ass = (AssVO[]) param.getValue(0);
		BalanceSubjAssBSVO[] vos = null;
		Vector vElm = new Vector();
		vElm.addElement(param);
		// 循环辅助项目
		for (int i = 0; i < ass.length; i++) {
			Vector vTempHoleElm = new Vector();
			// 循环父子辅助项目
			for (int j = 0; j < vElm.size(); j++) {
				BalanceSubjAssBSVO vo = (BalanceSubjAssBSVO) vElm.elementAt(j);
				Vector vTemElm = getMacthedVOsOneAss(vo, i);
				if (vTemElm != null && vTemElm.size() > 0) {
					for (int k = 0; k < vTemElm.size(); k++) {
						vTempHoleElm.addElement(vTemElm.elementAt(k));
					}
				}
			}
			vElm = vTempHoleElm;
		}

		if (vElm.size() > 0) {
			vos = new BalanceSubjAssBSVO[vElm.size()];
			vElm.copyInto(vos);
		}
		return vos;
	}

	/**
	 * 把第index个辅助项目的内码写入对应的内码字段
	 *
	 * @param param
	 *            BalanceSubjAssBSVO
	 * @param index
	 *            int
	 */
	private void setInnerCode(BalanceSubjAssBSVO param, int index)
			throws Exception {

		AssVO[] ass = (AssVO[]) param.getValue(0);

		// Positions 0 to 8 write fields 80, 81, 82, 83, 79, 88, 89, 91 and 92, the inner code
		// fields combineAss sorts on; any other index writes nothing.
		switch (index) {
		case 0:
			param.setValue(80, ass[index]
					.getInnerCode());
			break;
		case 1:
			param.setValue(81, ass[index]
					.getInnerCode());
			break;
		case 2:
			param.setValue(82, ass[index]
					.getInnerCode());
			break;
		case 3:
			param.setValue(83, ass[index]
					.getInnerCode());
			break;
		case 4:
			param.setValue(79, ass[index]
					.getInnerCode());
			break;
		case 5:
			param.setValue(88, ass[index]
					.getInnerCode());
			break;
		case 6:
			param.setValue(89, ass[index]
					.getInnerCode());
			break;
		case 7:
			param.setValue(91, ass[index]
					.getInnerCode());
			break;
		case 8:
			param.setValue(92, ass[index]
					.getInnerCode());
			break;
		}
	}

	/**
	 * 补充辅助核算信息并合并
	 *
	 * @param param
	 *            BalanceSubjAssBSVO[]
	 */
	private BalanceSubjAssBSVO[] appendAssInfo(BalanceSubjAssBSVO[] param,
			GlQueryVO p_qryVO) throws Exception {
		if (param == null || param.length == 0) {
			return null;
		}

		GlAssDeal objTemp = new GlAssDeal();
		String[] strType = null;

		// strType keeps the query's check type keys in query order and stays null when the query
		// has no items.
		AssVO[] assvos = p_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}
		// GlAssDeal matches rows on field 40 and writes the resulting auxiliary items into field
		// 0.
		objTemp.setMatchingIndex(40);
		objTemp.setAppendIndex(0);
		objTemp.dealWith(param, strType);

		param = adjustAssOrder(param); // 得到正确顺序的辅助核算表

		Vector vMultiCorp = new Vector();

		Vector vTemp1 = new Vector();
		// When several books are queried without a combine, inner codes are built per book with
		// that book's corporation, in the order of the query's book list.
		if (!p_qryVO.getFormatVO().isMultiCorpCombine()
				&& p_qryVO.getPk_glorgbook().length > 1) {
			for (int i = 0; i < p_qryVO.getPk_glorgbook().length; i++) {
				for (int j = 0; j < param.length; j++) {
					if (param[j].getPk_glorgbook().equals(
							p_qryVO.getPk_glorgbook()[i]))
						vTemp1.addElement(param[j]);
				}
				if (vTemp1.size() >= 1) {
					BalanceSubjAssBSVO[] bsVosTemp = new BalanceSubjAssBSVO[vTemp1
							.size()];
					vTemp1.copyInto(bsVosTemp);
					CBalanceAssTool.buildAssInnerCode(
							bsVosTemp, getPk_corp(p_qryVO.getPk_glorgbook()[i]),
							0);
					for (int j = 0; j < bsVosTemp.length; j++)
						vMultiCorp.addElement(bsVosTemp[j]);
					vTemp1.removeAllElements();
				}
			}
			// The regrouped rows are written back over param from its first slot onward.
			vMultiCorp.copyInto(param);
		} else {
			// Otherwise every row gets inner codes from the base book's corporation.
			CBalanceAssTool.buildAssInnerCode(
					param, getPk_corp(p_qryVO.getBaseGlOrgBook()), 0);
		}

		Vector vParam = new Vector();
		// Rows are expanded to parent items only when the format excludes the father-son layout
		// and saveAssInfo found parent items.
		if (!p_qryVO.getFormatVO().isIsAssIncldFatherSon()
				&& !topLevelAssInfo.isEmpty()) {

			for (int i = 0; i < param.length; i++) {
				BalanceSubjAssBSVO[] vos = getMacthedVOs(param[i]);
				if (vos != null && vos.length > 0) {
					for (int j = 0; j < vos.length; j++)
						vParam.addElement(vos[j]);
				}
			}

		}
		// If nothing was expanded, param keeps the rows built above.
		if (vParam.size() > 0) {
			param = new BalanceSubjAssBSVO[vParam.size()];
			vParam.copyInto(param);
		}

		// combineAss needs strType to be non-null whenever rows exist, since it reads
		// strType.length.
		param = combineAss(param, strType);

		for (int i = 0; i < param.length; i++) {
			AssVO[] assVos = (AssVO[]) param[i]
					.getValue(0);
			CAssTool.convertNull(assVos, new int[] { 2, 5, 6 }, "null");
		}
		return param;
	}

	/**
	 * 合并期初数据
	 *
	 * @return BalanceSubjAssBSVO[]
	 * @param bsvos
	 *            BalanceSubjAssBSVO[]
	 * @param glvos
	 *            GlBalanceVO[]
	 */
	private BalanceSubjAssBSVO[] appendInitVOs(BalanceSubjAssBSVO[] bsvos,
			GlBalanceVO[] glvos) throws Exception {
		VoWizard wizard = new VoWizard();
		CVoSortTool sortTool = new CVoSortTool();

		sortTool.setGetSortTool(this);
		wizard.setSortTool(sortTool);

		if (glvos == null || glvos.length == 0)
			return bsvos;

		int[] intIndexBalance = { 42, 43, 40, 104, 2 };
		int[] intIndexInit = { 4, 2, 19, 34, 7 };
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);

		// Opening values: right fields 10 to 17 go into left fields 3 to 10; matching is the same
		// as in the cumulative merge.
		int[] intIndexBalance_app = { 43, 40, 102, 49, 42, 47, 48, 0, 104, 2,
				3, 4, 5, 6, 7, 8, 9, 10 };
		int[] intIndexGlBalance = { 2, 19, 31, 7, 4, 21, 22, 20, 34, 7, 10,
				11, 12, 13, 14, 15, 16, 17 };
		wizard.setAppendIndex(intIndexBalance_app, intIndexGlBalance);
		wizard.setLeftClass(BalanceSubjAssBSVO.class);

		Object[] obj = wizard.concat(bsvos, glvos, true);
		bsvos = new BalanceSubjAssBSVO[obj.length];
		System.arraycopy(obj, 0, bsvos, 0, obj.length);

		return bsvos;
	}

	/**
	 * 合并本期发生数据
	 *
	 * @return BalanceSubjAssBSVO[]
	 * @param bsvos
	 *            BalanceSubjAssBSVO[]
	 * @param glvos
	 *            GlBalanceVO[]
	 */
	private BalanceSubjAssBSVO[] appendOccurVOs(BalanceSubjAssBSVO[] bsvos,
			GlBalanceVO[] glvos) throws Exception {
		VoWizard wizard = new VoWizard();
		CVoSortTool sortTool = new CVoSortTool();

		sortTool.setGetSortTool(this);
		wizard.setSortTool(sortTool);

		if (glvos == null || glvos.length == 0){
			return bsvos;
		}


		int[] intIndexBalance = { 42, 43, 40, 104, 2 };
		int[] intIndexInit = { 4, 2, 19, 34, 7 };
		wizard.setMatchingIndex(intIndexBalance, intIndexInit);

		// Period values: right fields 10 to 17 go into left fields 11 to 18.
		int[] intIndexBalance_app = { 43, 40, 102, 49, 42, 47, 48, 0, 104, 2,
				11, 12, 13, 14, 15, 16, 17, 18 };

		int[] intIndexGlBalance = { 2, 19, 31, 7, 4, 21, 22, 20, 34, 7, 10,
				11, 12, 13, 14, 15, 16, 17 };

		wizard.setAppendIndex(intIndexBalance_app, intIndexGlBalance);
		wizard.setLeftClass(BalanceSubjAssBSVO.class);

		Object[] obj = wizard.concat(bsvos, glvos, true);
		bsvos = new BalanceSubjAssBSVO[obj.length];
		System.arraycopy(obj, 0, bsvos, 0, obj.length);

		return bsvos;
	}

	/**
	 * 适应辅助核算多核算项目的合并处理
	 *
	 * @return BalanceSubjAssBSVO[]
	 * @param vos
	 *            BalanceSubjAssBSVO[]
	 * @param strType
	 *            java.lang.String[]
	 */
	private BalanceSubjAssBSVO[] combineAss(BalanceSubjAssBSVO[] vos,
			String[] strType) throws Exception {
		if (vos == null || vos.length == 0)
			return vos;

		for (int i = 0; i < vos.length; i++) {
			// Unlike adjustAssOrder this pass matches on check type key, so items follow strType
			// and unmatched positions stay null.
			AssVO[] formAss = new AssVO[strType.length];
			for (int j = 0; j < strType.length; j++) {
				for (int k = 0; k < vos[i].getAssVOs().length; k++) {
					if (vos[i].getAssVOs()[k].getPk_Checktype().equals(
							strType[j])) {
						formAss[j] = vos[i].getAssVOs()[k];
					}
				}
			}
			vos[i].setValue(0, formAss);
		}

		CIntelVO tt = new CIntelVO();

		// The sum limit is always one less than the number of base sort keys: all currencies with
		// combine gives three keys and limit 2.
		int intSumLimit = 1;
		int[] intSortIndex = null;

		if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			if (m_qryVO.isMultiCorpCombine()) {
				intSortIndex = new int[] { 43, 45, 49 };
				intSumLimit = 2;
			} else {
				intSortIndex = new int[] { 43, 45, 102, 49 };
				intSumLimit = 3;
			}
		} else {
			// Field 102 is a sort key only without multi-book combine, and 49 only when all
			// currencies are shown.
			if (m_qryVO.isMultiCorpCombine()) {
				intSortIndex = new int[] { 43, 45 };
				intSumLimit = 1;
			} else {
				intSortIndex = new int[] { 43, 45, 102 };
				intSumLimit = 2;
			}
		}

		// 每个辅助项目按编码字段和内码字段排序
		int iAssNum = m_qryVO.getAssVos().length;
		int[] iAssSort = null;
		switch (iAssNum) {
		case 1:
			iAssSort = new int[] { 85, 80 };
			break;

		case 2:
			iAssSort = new int[] { 85, 80, 86, 81 };
			break;

		case 3:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82 };
			break;

		case 4:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83 };
			break;

		case 5:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83, 93, 79 };
			break;
		case 6:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83, 93, 79,
					94, 88 };
			break;
		case 7:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83, 93, 79,
					94, 88, 95, 89 };
			break;
		case 8:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83, 93, 79,
					94, 88, 95, 89, 96, 91 };
			break;
		case 9:
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83, 93, 79,
					94, 88, 95, 89, 96, 91, 97, 92 };
			break;

		}
		int[] intAll = new int[intSortIndex.length + iAssSort.length];
		System.arraycopy(intSortIndex, 0, intAll, 0, intSortIndex.length);
		System.arraycopy(iAssSort, 0, intAll, intSortIndex.length,
				iAssSort.length);
		// Each item adds two levels, e.g. one currency, no combine and two items sorts on 43, 45,
		// 102, 85, 80, 86, 81 with limit 6.
		intSumLimit = intSumLimit + (iAssNum * 2);
		CGenTool genTool = new CGenTool();
		genTool.setLimitSumGen(intSumLimit);
		genTool.setSortIndex(intAll);
		genTool.setGetSortTool(this);

		CSumTool sumTool = new CSumTool();
		// These 24 fields are summed when rows are merged at each level of the sort.
		int[] sumIndex = { 8, 9, 10, 7, 4, 5, 6, 3, 11, 12, 13, 14, 15, 16, 17,
				18, 20, 21, 22, 19, 24, 25, 26, 23 };
		sumTool.setSumIndex(sumIndex);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setSummaryCol(-1);

		CDataSource datasource = new CDataSource();
		Vector vecVos = new Vector();
		for (int i = 0; i < vos.length; i++) {
			// User data is cleared on each row before sorting and summing.
			vos[i].setUserData(null);
			vecVos.addElement(vos[i]);
		}
		datasource.setSumVector(CDataSource.sortVector(vecVos, genTool, false));

		try {
			tt.setSumTool(sumTool);
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// The result vector holds the merged rows built from the sorted data source.
		Vector recVector = tt.getResultVector();
		BalanceSubjAssBSVO[] VOs = new BalanceSubjAssBSVO[recVector.size()];
		recVector.copyInto(VOs); // 得到已完成合并的VO数组
		return VOs;
	}

	/**
	 * 实现智能工具构造接口方法 适用多核算项目的合并。
	 *
	 * @return nc.vo.glcom.inteltool.IGenToolElement
	 * @param objKey
	 *            java.lang.Object
	 */
	public IGenToolElement getGenToolElement(Object objKey) {
		// Key 45 is the subject code field; the element gets the base book of m_qryVO, so
		// initQueryVO must have run.
		if (objKey.equals(new Integer(45))) {
			if (subjGenElement == null) {
				subjGenElement = new CSubjGenToolElement();
				try {
					((CSubjGenToolElement) subjGenElement).setPk_glorgbook(m_qryVO
							.getBaseGlOrgBook());
				} catch (Exception e) {
					// The element stays cached even if setting the book fails.
					Log.getInstance(getClass().getName()).info("取科目级次出错!");
				}

			}
			return subjGenElement;
		} else if (objKey.equals(new Integer(80))) {
			if (assGenElement == null) {
				assGenElement = new CAssGenToolElement();
				((CAssGenToolElement) assGenElement)
						.setAssCodeLevel(new int[] { 4, 3, 3, 3 });
			}
			return assGenElement;
		}
		return null;
	}

	/**
	 * 实现智能工具排序接口方法，得到辅助排序用的排序工具
	 *
	 * @return nc.vo.glcom.sorttool.ISortTool
	 * @param objCompared
	 *            java.lang.Object
	 */
	public ISortTool getSortTool(Object objCompared) {
		try {
			// A new CAssSortTool is returned on each call whatever objCompared holds.
			return new CAssSortTool();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按各查询条件取余额数据，分别汇总期初、发生、累计三组结果
	 */
	private GlBalanceVO[][] getVO(GlQueryVO[] param) throws Exception {
		Vector vRet0 = new Vector();
		Vector vRet1 = new Vector();
		Vector vRet2 = new Vector();
		GlBalanceVO[][] voTemp = new GlBalanceVO[3][];
		GlBalanceVO[][] voRet = new GlBalanceVO[3][];
		BalanceResultVO balanceVo;
		for (int i = 0; i < param.length; i++) {
			try {

				// Each split query is sent as a clone; results from all queries are appended in
				// query order.
				balanceVo = GLPubProxy.getRemoteCommAccBookPub().getBalance(
						(GlQueryVO) param[i].clone());
				voTemp = balanceVo.bsVo;
				if (voTemp[0] != null && voTemp[0].length > 0) {
					for (int j = 0; j < voTemp[0].length; j++) {
						vRet0.addElement(voTemp[0][j]);
					}

				}
				if (voTemp[1] != null && voTemp[1].length > 0) {
					for (int j = 0; j < voTemp[1].length; j++) {
						vRet1.addElement(voTemp[1][j]);
					}

				}
				if (voTemp[2] != null && voTemp[2].length > 0) {
					for (int j = 0; j < voTemp[2].length; j++) {
						vRet2.addElement(voTemp[2][j]);
					}

				}

			} catch (Exception e) {
				// A failed query is printed and skipped, so the result may hold only the queries
				// that succeeded.
				e.printStackTrace();
			}

		}
		// A group with no rows stays null in the result, which the append methods treat as empty.
		if (vRet0.size() > 0) {

			voRet[0] = new GlBalanceVO[vRet0.size()];
			vRet0.copyInto(voRet[0]);
		}
		if (vRet1.size() > 0) {

			voRet[1] = new GlBalanceVO[vRet1.size()];
			vRet1.copyInto(voRet[1]);
		}
		if (vRet2.size() > 0) {

			voRet[2] = new GlBalanceVO[vRet2.size()];
			vRet2.copyInto(voRet[2]);
		}
		return voRet;

	}

	/**
	 * 说明：将传入的参数拷贝到模块内参数m_qryVO中，将m_qryVO中的辅助核算类别组中需要进行父子存贮处理的
	 * 加入到GlQueryVO类内的AssVO数组列表中，并使m_qryVO包含需要的额外信息。
	 *
	 * @param param
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	private void initQueryVO(GlQueryVO param) throws Exception {

		m_qryVO = (GlQueryVO) param.clone();
		AssVO[] assInfo = m_qryVO.getAssVos();
		String pk_corp = getPk_corp(m_qryVO.getBaseGlOrgBook());
		for (int i = 0; i < assInfo.length; i++) {
			// Only items whose user data is Boolean true are expanded to include their
			// sub-documents, using the base book's corporation.
			if (assInfo[i].getUserData() != null
					&& ((Boolean) assInfo[i].getUserData()).booleanValue()) {
				assInfo[i] = CAssTool.containSubDocsTackle(assInfo[i],
						pk_corp);
			}
		}

		m_qryVO.setAssVos(assInfo);
		GlQueryVOTool tool = new GlQueryVOTool();
		queryVOs = tool.classifyQueryVO(m_qryVO, true);
		int[] iGroupFields = null;
		// The group fields mirror the right-hand keys of the merges: 4, 2 and 19 always, 31
		// without multi-book combine and 7 except for the auxiliary and local currency types.
		if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE)
				|| m_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE)) {

			if (m_qryVO.getFormatVO().isMultiCorpCombine()) {

				iGroupFields = new int[] { 4, 2, 19 };
			} else {

				iGroupFields = new int[] { 4, 31, 2, 19 };

			}
		} else {

			if (m_qryVO.getFormatVO().isMultiCorpCombine()) {

				iGroupFields = new int[] { 4, 2, 7, 19 };
			} else {

				iGroupFields = new int[] { 4, 31, 2, 7, 19 };
			}
		}
		m_qryVO.setGroupFields(iGroupFields);

		for (int i = 0; i < queryVOs.length; i++) {
			queryVOs[i].setGroupFields(m_qryVO.getGroupFields());
			// With query by corporation item on, each split query is replaced by the first query
			// tackleDoc returns for it.
			if (m_qryVO.getFormatVO().isIsQryByCorpAss()) {
				queryVOs[i] = tool.tackleDoc(queryVOs[i])[0];
			}
		}

	}

	/**
	 * 按查询条件取数并整理成辅助余额数据
	 *
	 * @return BalanceSubjAssBSVO[]
	 *
	 */
	public BalanceSubjAssBSVO[] queryOnly(GlQueryVO p_qryVO) throws Exception {
		GlBalanceVO[] initVOs = null;
		GlBalanceVO[] occurVOs = null;
		GlBalanceVO[] accumVOs = null;

		// 读取并保存带父子结构的辅助项目，重建其辅助项目内码
		saveAssInfo(p_qryVO);
		try {
			initQueryVO(p_qryVO);
			String baseorgbook = p_qryVO.getBaseGlOrgBook();
			GlBalanceVO[][] vos = null;
			// 取数时去掉主账簿，取数后再恢复
			for (int i = 0; i < queryVOs.length; i++) {
				// The base book is cleared on every split query for the fetch and set again right
				// after getVO returns.
				queryVOs[i].setBaseGlOrgBook(null);
			}
			vos = getVO(queryVOs);
			for (int i = 0; i < queryVOs.length; i++) {
				queryVOs[i].setBaseGlOrgBook(baseorgbook);
			}

			initVOs = vos[0];
			occurVOs = vos[1];
			accumVOs = vos[2];
		} catch (Exception e) {
			e.printStackTrace();
		}

		BalanceSubjAssBSVO[] bsvos = null;
		// 将取回的数据进行整理

		try {
			// The order matters: later merges match rows created by earlier ones, and
			// appendAssInfo reads fields set by appendAccInfo.
			bsvos = appendInitVOs(bsvos, initVOs);
			bsvos = appendOccurVOs(bsvos, occurVOs);
			bsvos = appendAccumVOs(bsvos, accumVOs);
			bsvos = appendAccInfo(bsvos, p_qryVO);
			bsvos = appendAssInfo(bsvos, p_qryVO);
		} catch (Exception err) {
			err.printStackTrace();
		}
		return bsvos;
	}

	/**
	 * 保存查询对象中关联的辅助项目，并构造其内码
	 *
	 * @param p_qryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	private void saveAssInfo(GlQueryVO p_qryVO) throws Exception {
		GLQueryObj[] qryObjs = p_qryVO.getFormatVO().getQryObjs();

		// Only query objects with a linked item array add entries; each item is keyed by check
		// type plus its newly built inner code.
		topLevelAssInfo.clear();
		for (int i = 0; i < qryObjs.length; i++) {
			if (qryObjs[i].getLinkObj() != null) {
				AssVO[] ass = (AssVO[]) qryObjs[i].getLinkObj();

				BalanceSubjAssBSVO[] vo = new BalanceSubjAssBSVO[1];

				vo[0] = new BalanceSubjAssBSVO();
				vo[0].setValue(0, ass);
				AssCodeConstructor constructor = new AssCodeConstructor();
				constructor.constructAssCode(
						getPk_corp(p_qryVO.getBaseGlOrgBook()), vo, 0);
				ass = (AssVO[]) vo[0].getValue(0);

				for (int k = 0; k < ass.length; k++) {
					topLevelAssInfo.put(ass[k].getPk_Checktype()
							+ ass[k].getInnerCode(), ass[k]);
				}

			}

		}

	}

	/**
	 * 返回当前查询条件
	 *
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	private GlQueryVO getM_qryVO() {
		return m_qryVO;
	}

}
