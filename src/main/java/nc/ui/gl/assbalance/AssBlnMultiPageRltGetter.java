/*
 * Builds the row set for an auxiliary-accounting balance query and can split it into pages, one
 * per key. query clones the incoming query VO, supplements its query objects and fetches rows
 * through BlnSbjAssMdlQry. It then merges them with AssBlcResultGetter.combine and with
 * combineAss, which regroups rows by the query's check types and subtotals them through the
 * CIntelVO sort, sum and output tools. When isRsltControl reports no result control, all page keys
 * and rows go into one container. Otherwise getQryCtnwhileBlnCntrl builds a query VO for each page
 * and filters that page through BlnSbjAssMdlSttl. query stores the original query VO that later
 * steps read, so it must run first.
 */
package nc.ui.gl.assbalance;

import java.awt.Container;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.gl.assattriquerybalance.AssBlcResultGetter;
import nc.pub.gl.query.GlQueryVOAssTool;
import nc.pub.gl.query.GlQueryVOContainer;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;

public class AssBlnMultiPageRltGetter
	implements ISortToolProvider {
	/**
	 * Container handed to query; read back through getThisCont.
	 */
	private Container thisCont = null;
	/**
	 * Query VO exactly as passed to query. getQryCtnwhileBlnCntrl clones it once per page key, and
	 * isRsltControl reads the balance range and orientation from it.
	 */
	private GlQueryVO oriQryvo = null;
	private BlnSbjAssMdlSttl blnMdlSttl = null;

public AssBlnMultiPageRltGetter() {
	super();
}

/**
 * Created on first use and then reused for every page and every later query on this instance.
 */
private BlnSbjAssMdlSttl getIvjMdlSttl() {
	if (blnMdlSttl == null) {
		blnMdlSttl = new BlnSbjAssMdlSttl();
	}
	return blnMdlSttl;
}

/**
 * For each key, clones the stored query, supplements it, derives that key's page query and picks
 * that key's rows out of vos. The settle model then filters those rows. A page whose settled
 * result is null is left out, so the container can hold fewer keys than vOrgKeys. Returns null
 * when there are no keys or no rows.
 */
public GlQueryVOContainer getQryCtnwhileBlnCntrl(
	Vector vOrgKeys,
	BalanceSubjAssBSVO[] vos)
	throws Exception {
	GlQueryVOContainer qryCtn = new GlQueryVOContainer();

	if (vOrgKeys == null
		|| vOrgKeys.size() == 0
		|| vos == null
		|| vos.length == 0)
		return null;

	//每页的数据；
	BalanceSubjAssBSVO[] tempBvos = null;

	for (int i = 0; i < vOrgKeys.size(); i++) {
		String assCode = (String) vOrgKeys.elementAt(i);

		// Each key starts from a fresh clone of the stored original, not from the copy changed for
		// the previous key.
		GlQueryVO copyStartQryvo = (GlQueryVO) getOriQryvo().clone();

		GlQueryVOAssTool.suplyCurrentGlQueryVO(copyStartQryvo);
		GlQueryVO tempQryVO =
			GlQueryVOAssTool.getGlQueryVOMultiPage(copyStartQryvo, assCode);
		tempBvos = AssBlcResultGetter.getBlnVOsByQryVOs(assCode, vos);

		tempBvos = getIvjMdlSttl().getSettleedDatas(tempBvos, tempQryVO);

		if (tempBvos != null) {
			qryCtn.addElement(assCode, tempQryVO, tempBvos);
		}
	}

	return qryCtn;
}

/**
 * Expects a non-null newQryVO. Failures while looking up the company or running the query are
 * logged rather than thrown, so processing continues with a null company or null rows.
 */
public GlQueryVOContainer query(Container ctn, GlQueryVO newQryVO)
	throws
		Exception {
		setThisCont(ctn);
		setOriQryvo(newQryVO);

		// Supplementing and query-object changes are made on this clone, so the stored original
		// keeps the user's conditions for isRsltControl and the per-page clones.
		GlQueryVO qryVo = (GlQueryVO) newQryVO.clone();
		GlQueryVOContainer glQryVOCtner = new GlQueryVOContainer();
		BalanceSubjAssBSVO[] bvos = null;

		BlnSbjAssMdlQry billModel = new BlnSbjAssMdlQry();

		String pk_glorgbook = newQryVO.getBaseGlOrgBook();
		String pk_corp = null;
		try {
			pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		} catch (Exception ex) {
			Logger.error(ex);
		}

		GlQueryVOAssTool.suplyCurrentGlQueryVO(qryVo);

		//构造补充的辅助核算条件，以便未等价的辅助核算的显示。
		GLQueryObj[] tempObjs =
			GlQueryVOAssTool.getSuplyedGLQueryObj(
				qryVo.getFormatVO().getQryObjs());
		qryVo.getFormatVO().setQryObjs(tempObjs);

		try {
			// If the query fails, bvos stays null and is still passed to the steps below.
			bvos = billModel.queryOnly(qryVo);
		} catch (Exception e) {
			Logger.error(e);
		}

		//不管是否通过，首先对缺省条件赋值；
		AssBlcResultGetter.spLyCharacterCode(
			qryVo.getFormatVO().getQryObjs(),
			bvos,
			pk_corp);

		BalanceSubjAssBSVO[] sttlBvos = AssBlcResultGetter.combine(bvos);

		//会计科目时转换为会计科目的结果集；
		if (GlQueryVOAssTool
			.isAccSbjHead(qryVo.getFormatVO().getQryObjs())) {
			sttlBvos =
				AssBlcResultGetter.getSpLyVosByObj(
					qryVo.getFormatVO().getQryObjs(),
					sttlBvos);
			sttlBvos = AssBlcResultGetter.combine(sttlBvos);
		}

		//按各个辅助核算合并结果。转换为真正的综合辅助核算排列。
		sttlBvos = combineAss(sttlBvos, qryVo);
		sttlBvos = AssBlcResultGetter.combine(sttlBvos);
		
		Vector vKeys = AssBlcResultGetter.getEfficiencyPagesKeys(sttlBvos);

		//结果不受限制时，直接返回全部分页键和数据。
		if (!isRsltControl(qryVo)) {
			if (vKeys != null) {
				int iPages = vKeys.size();
				// Keys exist but are empty: the result is null, not an empty container.
				if (iPages <= 0)
					return null;

				glQryVOCtner.setVKeys(vKeys);
				glQryVOCtner.setVos(sttlBvos);
			}
			// With null keys this returns an empty container rather than null.
			return glQryVOCtner;
		}

		return getQryCtnwhileBlnCntrl(vKeys, sttlBvos);
	}

/**
 * Leaves rows unchanged when the format includes parent and child subjects. Otherwise it collects
 * the check-type key of each AssVO in the query, in query order, and regroups by them. With no
 * AssVOs, strType stays null, which the three-argument version treats as empty.
 */
private BalanceSubjAssBSVO[] combineAss(
	BalanceSubjAssBSVO[] bsvos,
	GlQueryVO m_qryVO)
	throws Exception {
	boolean blnHasFatherAndSon =
		m_qryVO.getFormatVO().isIsSubjAccIncldFatherSon();
	if (!blnHasFatherAndSon) {
		String[] strType = null;
		AssVO[] assvos = m_qryVO.getAssVos();
		if (assvos != null && assvos.length != 0) {
			strType = new String[assvos.length];
			for (int i = 0; i < assvos.length; i++) {
				strType[i] = assvos[i].getPk_Checktype();
			}
		}
		bsvos = combineAss(bsvos, strType, m_qryVO);
	}
	return bsvos;
}

/**
 * 计算辅助类型的各类的期初期末数据
 *
 * @param BalanceSubjAssBSVO[] 要计算的数据
 * @param String[] 辅助类型key列表(可以为null)
 * @exception Exception 发生的异常
 *
 */
private BalanceSubjAssBSVO[] combineAss(
	BalanceSubjAssBSVO[] vos,
	String[] strType,
	GlQueryVO m_qryVO)
	throws Exception
{
	if (vos == null || vos.length == 0)
		return vos;
	if (strType == null)
		strType = new String[0];
	// Rearranges each row's AssVOs to follow strType. Slot j gets the row's AssVO whose check type
	// equals strType[j], or stays null if the row lacks it; for duplicates the last match wins.
	// For example, strType {A,B} and a row holding {B,A} gives {A,B}. The result overwrites value
	// 0 of the row itself.
	for (int i = 0; i < vos.length; i++) {
		AssVO[] formAss = new AssVO[strType.length];
		for (int j = 0; j < strType.length; j++) {
			for (int k = 0;k < vos[i].getAssVOs().length; k++) {
				if (vos[i].getAssVOs()[k].getPk_Checktype().equals(strType[j])) {
					formAss[j] = vos[i].getAssVOs()[k];
				}
			}
		}
		vos[i].setValue(0,formAss);
	}
	CIntelVO tt = new CIntelVO();
	int[] intSortIndex = null;
	// intSortIndex holds the leading sort keys and intSumLimit the grouping depth. Both are chosen
	// by query kind, currency mode, multi-company combination and opposite-subject settings.
	int intSumLimit = 1;
	if (m_qryVO instanceof GlQueryVOEx) {
		if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE))
		{
			if (m_qryVO.isMultiCorpCombine()) {
				intSortIndex =
					new int[] {
						45,
						49 };
				intSumLimit = 2;
			} else if(m_qryVO.getOppositeassvos() != null){
				for (int x = 0; x < vos.length; x++) {
					// Before grouping, null opposite-subject keys become the string "NULL". This
					// happens in every branch below except the multi-company all-currency one.
					if(vos[x].getM_pk_oppositesubj() == null)
						vos[x].setM_pk_oppositesubj("NULL");
				}
				intSortIndex =
					new int[] {
					45,
					102,
					49,
					106};
				intSumLimit = 4;
				
			}else {
				intSortIndex =
					new int[] {
						45,
						102,
						49 };
				intSumLimit = 3;
			}
		} else {
			if (m_qryVO.isMultiCorpCombine()) {
				for (int x = 0; x < vos.length; x++) {
					if(vos[x].getM_pk_oppositesubj() == null)
						vos[x].setM_pk_oppositesubj("NULL");
				}
				// Here an opposite-ass array must also be non-empty to count, while the
				// all-currency branch above tests only for null.
				if(m_qryVO.getOppositeassvos() != null && m_qryVO.getOppositeassvos().length > 0){
					intSortIndex =
						new int[] {
							45,
							106 };
					intSumLimit = 2;
				}else{
					intSortIndex =
						new int[] {
							45 };
					intSumLimit = 1;
				}
			} else {
				for (int x = 0; x < vos.length; x++) {
					if(vos[x].getM_pk_oppositesubj() == null)
						vos[x].setM_pk_oppositesubj("NULL");
				}
				intSortIndex =
					new int[] {
						45,
						106,
						102};
				intSumLimit = 3;
			}
		}
		// Every GlQueryVOEx branch lowers the limit by one; for example, four leading keys with
		// opposite ass give a limit of 3.
		intSumLimit--;
	}
	else if (m_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)) {//按币种合计
		if (m_qryVO.isMultiCorpCombine()) {
			intSortIndex =
				new int[] {
					43,
					45,
					49 };
			intSumLimit = 2;
		} else {
			intSortIndex =
				new int[] {
					43,
					45,
					102,
					49 };
			intSumLimit = 3;
		}
	} else { //按币种分别计算...//排序参数；
		if (m_qryVO.isMultiCorpCombine()) {
			intSortIndex =
				new int[] { 43,
					45 };
			intSumLimit = 1;
		} else {
			intSortIndex =
				new int[] { 43,
					45,
					102 };
			intSumLimit = 2;
		}
	}
	int iAssNum = 0;
	if(m_qryVO.getAssVos() != null)
		iAssNum = m_qryVO.getAssVos().length;

	int[] iAssSort = null;
	// Each check type in the query adds one fixed pair of sort keys, for up to nine types; with
	// none, no keys are added.
	switch (iAssNum) {
		case 0 :
			iAssSort = new int[] {};
			break;
		case 1 :
			iAssSort = new int[] { 85, 80 };
			break;
		case 2 :
			iAssSort = new int[] { 85, 80, 86, 81 };
			break;
		case 3 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82 };
			break;
		case 4 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83 };
			break;
		case 5 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83,
					93, 79 };
			break;
		case 6 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83,
					93, 79, 94, 88 };
			break;
		case 7 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83,
					93, 79, 94, 88, 95, 89 };
			break;
		case 8 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83,
					93, 79, 94, 88, 95, 89, 96, 91 };
			break;
		case 9 :
			iAssSort = new int[] { 85, 80, 86, 81, 87, 82, 78, 83,
					93, 79, 94, 88, 95, 89, 96, 91, 97, 92 };
			break;
	}
	// The full order is the leading keys followed by the pair keys, and the limit grows by two per
	// type. For example, a plain GlQueryVO in single-currency, single-company mode with two types
	// gives {43,45,102,85,80,86,81} and a limit of 2+4=6.
	int[] intAll = new int[intSortIndex.length + iAssSort.length];
	System.arraycopy(
		intSortIndex,
		0,
		intAll,
		0,
		intSortIndex.length);
	System.arraycopy(
		iAssSort,
		0,
		intAll,
		intSortIndex.length,
		iAssSort.length);
	intSumLimit = intSumLimit + iAssNum * 2;

	//排序工具
	nc.vo.glcom.inteltool.CGenTool genTool =
		new nc.vo.glcom.inteltool.CGenTool();
	genTool.setLimitSumGen(
		intSumLimit); //排列多少级后合计
	genTool.setSortIndex(intAll);

	// Comparisons during sorting get their comparer from getSortTool on this instance.
	genTool.setGetSortTool(this);

	//加总工具
	nc.vo.glcom.inteltool.CSumTool sumTool =
		new nc.vo.glcom.inteltool.CSumTool();
	// Columns added up within each group.
	int[] sumIndex = new int[] {
		8, 9, 10, 7, 4, 5, 6, 3, 11, 12, 13, 14,
		15, 16, 17, 18, 20, 21, 22, 19, 24, 25, 26, 23 };
	sumTool.setSumIndex(sumIndex);

	//输出工具
	nc.vo.glcom.inteltool.COutputTool outputTool =
		new nc.vo.glcom.inteltool.COutputTool();
	outputTool.setRequireOutputDetail(false);
	outputTool.setSummaryCol(-1);

	//数据源
	nc.vo.glcom.inteltool.CDataSource datasource =
		new nc.vo.glcom.inteltool.CDataSource();
	Vector vecVos = new Vector();
	for (int i = 0; i < vos.length; i++) {
		vos[i].setUserData(null);
		vecVos.addElement(vos[i]);
	}
	// Rows are presorted with the same genTool before the sum tool runs.
	datasource.setSumVector(
			CDataSource.sortVector(vecVos, genTool, false));

	// Errors while wiring the tools are only logged; getResultVector is still called.
	try {
		tt.setSumTool(sumTool);
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
	} catch (Throwable e) {
		Logger.error(e);
	}
	// The regrouped rows come back in a new array; the caller's array is not returned, though its
	// rows were changed above.
	Vector recVector = tt.getResultVector();
	BalanceSubjAssBSVO[] VOs =
		new BalanceSubjAssBSVO[recVector.size()];
	recVector.copyInto(VOs);
	return VOs;

}

private GlQueryVO getOriQryvo() {
	return oriQryvo;
}

private void setOriQryvo(GlQueryVO oriQryvo) {
	this.oriQryvo = oriQryvo;
}

/**
 * Returns false only when both range bounds are null or zero, the orientation is 0 and both show
 * flags are set. Any range, any orientation or a cleared flag turns control on. The range and
 * orientation come from the stored original, but the flags come from the parameter.
 */
private boolean isRsltControl(GlQueryVO oriQryvo) {
	boolean blRsltControl = false;
	double dblRangeFrom = (Double) 0.0;
	if (getOriQryvo().getFormatVO().getBalanceRangeFrom() != null)
		dblRangeFrom =
			getOriQryvo().getFormatVO().getBalanceRangeFrom().doubleValue();

	double dblRangeTo = (Double) 0.0;
	if (getOriQryvo().getFormatVO().getBalanceRangeTo() != null)
		dblRangeTo =
			getOriQryvo().getFormatVO().getBalanceRangeTo().doubleValue();
	int iOrient = getOriQryvo().getFormatVO().getBalanceOrient();

	if (dblRangeFrom == 0 && dblRangeTo == 0 && iOrient == 0) {
		blRsltControl = false;

		//为了让空发生额出来。(这里后来才转换，所以放在这里)
		if(!oriQryvo.getFormatVO().isShowHasBalanceButZeroOccur())
			return true;

		if(!oriQryvo.getFormatVO().isShowZeroAmountRec())
			return true;

	} else
		blRsltControl = true;

	return blRsltControl;
}

/**   
 * 得到当前容器
 */
public Container getThisCont() {
	return thisCont;
}

/**   
 * 设置当前容器
 */
public void setThisCont(Container thisCont) {
	this.thisCont = thisCont;
}

/**
 * Returns a new CAssSortTool on each call; a construction failure is logged and null is returned.
 */
public ISortTool getSortTool(Object objCompared) {
	ISortTool retItem = null;
	try {
		retItem = new nc.ui.glcom.balance.CAssSortTool();
	} catch (Exception e) {
		Logger.error(e);
	}
	return retItem;
}
}
