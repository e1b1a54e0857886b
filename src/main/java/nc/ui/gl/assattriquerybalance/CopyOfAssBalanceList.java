/*
 * Pages through balance results, one page per combination of selected subject and auxiliary
 * values. setStateByQueryVO must run first. It drops query objects with no type, collapses each
 * non-header value list into one comma-joined entry, sets the page count to the product of the
 * value-list lengths and allocates a per-page cache. first, last, next and prev turn a page index
 * into one position per query object with getLocation and write that combination into the shared
 * query VO. They query billModel only when the page is not cached, then load the rows into a
 * lazily built TableDataModel.
 */
package nc.ui.gl.assattriquerybalance;

import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.util.Convertor;

public class CopyOfAssBalanceList {

	/**
	 * Runs the actual balance query through dealQuery, so it must be set with setBillModel before
	 * any navigation or query call.
	 */
	IBillModel billModel;

	/**
	 * One query VO reused for every page; each navigation call overwrites its subject and
	 * auxiliary fields.
	 */
	GlQueryVO queryVO;

	/**
	 * Cached result rows per page index, sized to pageNums; a null slot means that page has not
	 * been fetched yet.
	 */
	private Object[] pageData = null;

	private TableDataModel dataModel = null;

	public Object first() throws Exception {
		// getLocation returns null when the target page is outside 0..pageNums-1; nothing changes
		// then and the current data model is returned.
		int[] locations = getLocation(0, qryObjs);
		if (locations != null) {
			setPageIndex(0);
			String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
			getQueryVO().setPk_accsubj(subjInfo[0]);
			getQueryVO().setSubjCodes(subjInfo[1]);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
			// This local array shadows the field of the same name: the include-sub step reads
			// objects from the query VO's format VO, while the positions came from the field.
			GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
			// iLocation advances for every query object, subject or not, so it stays equal to i
			// and picks the position of the same object.
			int iLocation = -1;
			for (int i = 0; i < qryObjs.length; i++) {
				if (qryObjs[i].getType().equals("会计科目")) {
					iLocation++;
					continue;
				} else {
					iLocation++;
					if (qryObjs[i].getIncludeSub()) {
						// 如果需要包含下级
						qryObjs[i]
								.setLinkObj(getTopAssInfoFromQryObjs(((AssVO[]) qryObjs[i]
										.getValueRange())[locations[iLocation]]));
					}
				}
			}
			getQueryVO().setAssVos(assInfo);
			// Fetch only on the first visit. The rows and a clone of the query VO as sent are
			// cached for this page. A null result is stored as an empty array, so the page is not
			// fetched again.
			if (pageData[getPageIndex()] == null) {
				BalanceSubjAssBSVO[] vos = (BalanceSubjAssBSVO[]) billModel
						.dealQuery(getQueryVO());
				if (vos == null) {
					vos = new BalanceSubjAssBSVO[0];
				}
				pageData[getPageIndex()] = vos;
				QryVOs[getPageIndex()] = (GlQueryVO) getQueryVO().clone();
				getDataModel().setData((IVoAccess[]) vos);
			} else {
				getDataModel().setData(
						(IVoAccess[]) pageData[getPageIndex()]);
			}
		}
		return dataModel;
	}

	public void setStateByQueryVO(GlQueryVO newQueryVO) {
		this.queryVO = newQueryVO;
		qryObjs = queryVO.getFormatVO().getQryObjs();
		// 将类型为空的给删除掉
		Vector vTemp0 = new Vector();
		for (int i = 0; i < qryObjs.length; i++) {
			if (qryObjs[i].getType() != null) {
				vTemp0.add(qryObjs[i]);
			}
		}
		qryObjs = (GLQueryObj[]) Convertor
				.convertVectorToArray(vTemp0);
		// Subject and auxiliary objects follow the same merge rule: header values stay separate,
		// other values are joined into one entry.
		for (int i = 0; i < qryObjs.length; i++) {
			if (qryObjs[i].getType().equals("会计科目")) {
				qryObjs[i].setValueRange(dealSubjs(
						(AssVO[]) qryObjs[i].getValueRange(), qryObjs[i]
								.getHeadEle()));
			} else {
				qryObjs[i].setValueRange(dealAss((AssVO[]) qryObjs[i]
						.getValueRange(), qryObjs[i].getHeadEle()));
			}
		}
		// Example: a header subject list of 3 values and a non-header auxiliary list of 4 values
		// (collapsed to 1) give 3 × 1 = 3 pages.
		pageNums = 1;
		for (int i = 0; i < qryObjs.length; i++) {
			pageNums *= ((Object[]) qryObjs[i].getValueRange()).length;
		}
		pageData = new Object[pageNums];
		QryVOs = new GlQueryVO[pageNums];
		// These fields are cleared because navigation fills them per page; the filtered objects
		// are written back into the format VO.
		newQueryVO.setAccsubjCode(null);
		newQueryVO.setPk_accsubj(null);
		newQueryVO.setAssIDs(null);
		newQueryVO.setAssVos(null);
		newQueryVO.getFormatVO().setQryObjs(qryObjs);
	}

	public TableDataModel query() throws Exception {
		// Re-runs the query for the current page without reading or filling the page cache and
		// without resetting subjects or auxiliary values. Before the first navigation pageIndex is
		// -1, so getLocation returns null and position 0 of each value list is used for the
		// include-sub links.
		GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
		// ===需要处理包含下级的情况====
		int[] locations = getLocation(getPageIndex(), qryObjs);
		int iLocation = -1;
		for (int i = 0; i < qryObjs.length; i++) {
			if (qryObjs[i].getType().equals("会计科目")) {
				iLocation++;
				continue;
			} else {
				iLocation++;
				if (qryObjs[i].getIncludeSub()) {
					// 如果需要包含下级
					qryObjs[i].setLinkObj(getTopAssInfoFromQryObjs(((AssVO[]) qryObjs[i]
							.getValueRange())[locations == null ? 0 : locations[iLocation]]));
				}
			}
		}
		// ===需要处理包含下级的情况 完 ====
		BalanceSubjAssBSVO[] vos = (BalanceSubjAssBSVO[]) billModel
				.dealQuery(getQueryVO());
		if (vos == null) {
			vos = new BalanceSubjAssBSVO[0];
		}
		getDataModel().setData((IVoAccess[]) vos);
		return getDataModel();
	}

	public IBillModel getBillModel() {
		return billModel;
	}

	public Object getCurrentData() throws Exception {
		return pageData[getPageIndex()];
	}

	public TableDataModel getDataModel() throws Exception {
		// Built once and reused. When the book uses a local auxiliary currency, the local and
		// fraction currency keys come from GLParaDataCache; otherwise both are passed as null.
		if (dataModel == null) {
			// 如果当前有本币辅币之分，则把本币和辅币的主键传入表头中
			// 先判断有没有辅币
			Boolean isLocalAux = GLParaDataCache.getInstance().IsLocalFrac(
					queryVO.getBaseGlOrgBook());
			String pk_AuxCurrType = null;
			String pk_LocCurrType = null;
			if (isLocalAux) {
				pk_AuxCurrType = GLParaDataCache.getInstance().PkFracCurr(
						queryVO.getBaseGlOrgBook());
				pk_LocCurrType = GLParaDataCache.getInstance().PkLocalCurr(
						queryVO.getBaseGlOrgBook());
			}
			dataModel = new TableDataModel(pk_LocCurrType, pk_AuxCurrType,
					43, 40);
		}
		return dataModel;
	}

	public Object last() throws Exception {
		int[] locations = getLocation(pageNums - 1, qryObjs);
		if (locations != null) {
			setPageIndex(pageNums - 1);
			String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
			getQueryVO().setPk_accsubj(subjInfo[0]);
			getQueryVO().setSubjCodes(subjInfo[1]);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
			GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
			int iLocation = -1;
			for (int i = 0; i < qryObjs.length; i++) {
				if (qryObjs[i].getType().equals("会计科目")) {
					iLocation++;
					continue;
				} else {
					iLocation++;
					if (qryObjs[i].getIncludeSub()) {
						// 如果需要包含下级
						qryObjs[i]
								.setLinkObj(getTopAssInfoFromQryObjs(((AssVO[]) qryObjs[i]
										.getValueRange())[locations[iLocation]]));
					}
				}
			}
			getQueryVO().setAssVos(assInfo);
			if (pageData[getPageIndex()] == null) {
				BalanceSubjAssBSVO[] vos = (BalanceSubjAssBSVO[]) billModel
						.dealQuery(getQueryVO());
				if (vos == null) {
					vos = new BalanceSubjAssBSVO[0];
				}
				pageData[getPageIndex()] = vos;
				QryVOs[getPageIndex()] = (GlQueryVO) getQueryVO().clone();
				getDataModel().setData((IVoAccess[]) vos);
			} else {
				getDataModel().setData(
						(IVoAccess[]) pageData[getPageIndex()]);
			}
		}
		return dataModel;
	}

	public Object next() throws Exception {
		// From the initial index -1, the first next() lands on page 0; beyond the last page the
		// call does nothing.
		int[] locations = getLocation(getPageIndex() + 1, qryObjs);
		if (locations != null) {
			setPageIndex(getPageIndex() + 1);
			String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
			getQueryVO().setPk_accsubj(subjInfo[0]);
			getQueryVO().setSubjCodes(subjInfo[1]);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
			GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
			int iLocation = -1;
			for (int i = 0; i < qryObjs.length; i++) {
				if (qryObjs[i].getType().equals("会计科目")) {
					iLocation++;
					continue;
				} else {
					iLocation++;
					if (qryObjs[i].getIncludeSub()) {
						// 如果需要包含下级
						qryObjs[i]
								.setLinkObj(getTopAssInfoFromQryObjs(((AssVO[]) qryObjs[i]
										.getValueRange())[locations[iLocation]]));
					}
				}
			}
			getQueryVO().setAssVos(assInfo);
			if (pageData[getPageIndex()] == null) {
				BalanceSubjAssBSVO[] vos = (BalanceSubjAssBSVO[]) billModel
						.dealQuery(getQueryVO());
				if (vos == null) {
					vos = new BalanceSubjAssBSVO[0];
				}
				pageData[getPageIndex()] = vos;
				QryVOs[getPageIndex()] = (GlQueryVO) getQueryVO().clone();
				getDataModel().setData((IVoAccess[]) vos);
			} else {
				getDataModel().setData(
						(IVoAccess[]) pageData[getPageIndex()]);
			}
		}
		return dataModel;
	}

	public Object prev() throws Exception {
		// From page 0 the target -1 is rejected, so this method never moves the index below 0.
		int[] locations = getLocation(getPageIndex() - 1, qryObjs);
		if (locations != null) {
			setPageIndex(getPageIndex() - 1);
			String[][] subjInfo = getSubjInfoFromQryObjs(qryObjs, locations);
			getQueryVO().setPk_accsubj(subjInfo[0]);
			getQueryVO().setSubjCodes(subjInfo[1]);
			AssVO[] assInfo = getAssInfoFromQryObjs(qryObjs, locations);
			GLQueryObj[] qryObjs = queryVO.getFormatVO().getQryObjs();
			// ===需要处理包含下级的情况====
			int iLocation = -1;
			for (int i = 0; i < qryObjs.length; i++) {
				if (qryObjs[i].getType().equals("会计科目")) {
					iLocation++;
					continue;
				} else {
					iLocation++;
					if (qryObjs[i].getIncludeSub()) {
						// 如果需要包含下级
						qryObjs[i]
								.setLinkObj(getTopAssInfoFromQryObjs(((AssVO[]) qryObjs[i]
										.getValueRange())[locations[iLocation]]));
					}
				}
			}
			// ===需要处理包含下级的情况 完====
			getQueryVO().setAssVos(assInfo);
			if (pageData[getPageIndex()] == null) {
				BalanceSubjAssBSVO[] vos = (BalanceSubjAssBSVO[]) billModel
						.dealQuery(getQueryVO());
				if (vos == null) {
					vos = new BalanceSubjAssBSVO[0];
				}
				pageData[getPageIndex()] = vos;
				QryVOs[getPageIndex()] = (GlQueryVO) getQueryVO().clone();
				getDataModel().setData((IVoAccess[]) vos);
			} else {
				getDataModel().setData(
						(IVoAccess[]) pageData[getPageIndex()]);
			}
		}
		return dataModel;
	}

	public void setBillModel(IBillModel newBillModel) {
		billModel = newBillModel;
	}

	/**
	 * -1 means no page has been shown yet.
	 */
	private int pageIndex = -1;

	private int pageNums = 1;

	GLQueryObj[] qryObjs = null;

	private GlQueryVO[] QryVOs = null;

	/**
	 * When the values are not in the header and there is more than one, they merge into one clone
	 * of the first. Keys A, B, C become a single entry with key "A,B,C", and code and name are
	 * joined the same way. That entry counts as one page, so all the selected values are queried
	 * together.
	 */
	private AssVO[] dealAss(AssVO[] ass, boolean isInHead) {
		if (isInHead || ass.length == 1) {
			return ass;
		}
		AssVO[] rst = new AssVO[1];
		rst[0] = (AssVO) ass[0].clone();
		for (int i = 1; i < ass.length; i++) {
			rst[0].setPk_Checkvalue(rst[0].getPk_Checkvalue() + ","
					+ ass[i].getPk_Checkvalue());
			rst[0].setCheckvaluecode(rst[0].getCheckvaluecode() + ","
					+ ass[i].getCheckvaluecode());
			rst[0].setCheckvaluename(rst[0].getCheckvaluename() + ","
					+ ass[i].getCheckvaluename());
		}
		return rst;
	}

	/**
	 * Same merge rule as dealAss, for subject values; getSubjInfoFromQryObjs later splits the
	 * joined keys and codes apart.
	 */
	private AssVO[] dealSubjs(AssVO[] subjects, boolean isInHead) {
		if (isInHead || subjects.length == 1) {
			return subjects;
		}
		AssVO[] rst = new AssVO[1];
		rst[0] = (AssVO) subjects[0].clone();
		for (int i = 1; i < subjects.length; i++) {
			rst[0].setPk_Checkvalue(rst[0].getPk_Checkvalue() + ","
					+ subjects[i].getPk_Checkvalue());
			rst[0].setCheckvaluecode(rst[0].getCheckvaluecode() + ","
					+ subjects[i].getCheckvaluecode());
			rst[0].setCheckvaluename(rst[0].getCheckvaluename() + ","
					+ subjects[i].getCheckvaluename());
		}
		return rst;
	}

	/**
	 * 返回当前位置上的非科目辅助核算值，并在其中记下是否包含下级
	 * 
	 * @param qryObjs
	 * @param locations
	 * @return
	 */
	private AssVO[] getAssInfoFromQryObjs(GLQueryObj[] qryObjs, int[] locations) {
		// Only non-subject objects contribute, in query-object order. The include-sub flag is
		// stored in the userData of the value-range element itself, so that element is changed in
		// place.
		Vector vTemp = new Vector();
		for (int i = 0; i < locations.length; i++) {
			if (qryObjs[i].getType().equals("会计科目")) {
				continue;
			} else {
				AssVO tempVO = ((AssVO[]) qryObjs[i].getValueRange())[locations[i]];
				tempVO.setUserData(new Boolean(qryObjs[i].getIncludeSub()));
				vTemp.add(tempVO);
			}
		}
		AssVO[] rst = (AssVO[]) Convertor.convertVectorToArray(vTemp);
		return rst;
	}

	/**
	 * 根据页面索引值，确定它所对应的值对象的位置 数据结构：GlQueryVO-&gt;GLQueryObj-&gt;
	 * 
	 * getValueRange()取到值范围，返回一个AssVO数组！
	 * 
	 * @param pageIndex
	 * @return
	 */

	private int[] getLocation(int pageIndex, GLQueryObj[] qryObjs) {
		// Decodes the page index as a mixed-radix number whose digit bases are the value-list
		// lengths, with the last query object varying fastest. Example: lengths 2 and 3 give 6
		// pages. For page 4, 4 % 3 = 1 and 4 / 3 = 1, then 1 % 2 = 1, giving positions {1, 1};
		// page 5 gives {1, 2}.
		Logger.debug("第" + pageIndex + "页:");
		if (pageIndex < 0 || pageIndex > pageNums - 1) {
			return null;
		}
		int[] rst = new int[qryObjs.length];
		for (int i = 0; i < qryObjs.length; i++) {
			rst[i] = -1;
		}
		for (int i = qryObjs.length - 1; i >= 0; i--) {
			rst[i] = pageIndex
					% ((Object[]) qryObjs[i].getValueRange()).length;
			pageIndex /= ((Object[]) qryObjs[i].getValueRange()).length;
		}
		for (int i = 0; i < rst.length; i++) {
			Logger.debug(rst[i]);
		}
		return rst;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public GlQueryVO[] getQryVOs() {
		return QryVOs;
	}

	public GlQueryVO getQueryVO() {
		return queryVO;
	}

	/**
	 * 返回科目的主键[]和科目的编码[]
	 * 
	 * @param qryObjs
	 * @param locations
	 * @return
	 */
	private String[][] getSubjInfoFromQryObjs(GLQueryObj[] qryObjs,
			int[] locations) {
		String[][] subjInfo = new String[2][];
		Vector vTemp = new Vector(); // 存放所有符合条件的科目的主键
		Vector vTemp1 = new Vector(); // 存放所有符合条件的科目的编码
		// Only the first subject query object is used, since the loop breaks after it. Its
		// comma-joined keys and codes are split apart, and StringTokenizer skips empty pieces.
		for (int i = 0; i < locations.length; i++) {
			if (qryObjs[i].getType().equals("会计科目")) {
				AssVO subj = ((AssVO[]) qryObjs[i].getValueRange())[locations[i]];
				StringTokenizer token = new StringTokenizer(subj
						.getPk_Checkvalue(), ",");
				while (token.hasMoreTokens()) {// 科目主键
					vTemp.add(token.nextToken());
				}
				StringTokenizer token1 = new StringTokenizer(subj
						.getCheckvaluecode(), ",");
				while (token1.hasMoreTokens()) { // 科目编码
					vTemp1.add(token1.nextToken());
				}
				break;
			}
		}
		String[] subjPks = (String[]) Convertor
				.convertVectorToArray(vTemp);
		String[] subjCodes = (String[]) Convertor
				.convertVectorToArray(vTemp1);
		subjInfo[0] = subjPks;
		subjInfo[1] = subjCodes;
		return subjInfo;
	}

	/*
	 * 把以逗号拼接的主键、编码、名称拆分成各自独立的AssVO
	 */
	private AssVO[] getTopAssInfoFromQryObjs(AssVO vo) {
		// Key, code and name are paired by token position, so all three strings need the same
		// number of comma-separated tokens. The key count decides how many AssVOs are built, and
		// each one copies the source's check type.
		Vector vPk = new Vector();
		Vector vCode = new Vector();
		Vector vName = new Vector();
		// 先解析
		StringTokenizer tokenPk = new StringTokenizer(vo.getPk_Checkvalue(),
				",");
		while (tokenPk.hasMoreTokens()) { // 主键
			vPk.add(tokenPk.nextToken());
		}
		StringTokenizer tokenCode = new StringTokenizer(
				vo.getCheckvaluecode(), ",");
		while (tokenCode.hasMoreTokens()) { // 编码
			vCode.add(tokenCode.nextToken());
		}
		StringTokenizer tokenName = new StringTokenizer(
				vo.getCheckvaluename(), ",");
		while (tokenName.hasMoreTokens()) { // 名称
			vName.add(tokenName.nextToken());
		}
		Vector vTemp = new Vector();
		for (int i = 0; i < vPk.size(); i++) {
			AssVO newVO = new AssVO();
			newVO.setPk_Checkvalue((String) vPk.elementAt(i));
			newVO.setCheckvaluecode((String) vCode.elementAt(i));
			newVO.setCheckvaluename((String) vName.elementAt(i));
			newVO.setPk_Checktype(vo.getPk_Checktype());
			vTemp.addElement(newVO);
		}
		AssVO[] rst = (AssVO[]) Convertor
				.convertVectorToArray(vTemp);
		return rst;
	}

	public boolean isEnd() {
		return pageIndex + 1 >= pageNums;
	}

	public boolean isStart() {
		return pageIndex == 0;
	}

	public void setPageIndex(int newIndex) {
		pageIndex = newIndex;
	}

	public void setQryVOs(GlQueryVO[] newQryVOs) {
		QryVOs = newQryVOs;
	}

	public void setQueryVO(GlQueryVO newQueryVO) {
		queryVO = newQueryVO;
	}

}
