/*
 * Pages through the subjects of one query, one subject at a time, and feeds each subject's rows
 * into a shared TableDataModel. setQuerryVO must run first: it takes the subject codes and keys
 * off the query VO, loads the subject VOs and empties the cache. Each of first, next, prev, last
 * and getDataByLocation moves the index and writes that one subject's code and key back onto the
 * shared query VO. Each then takes the rows from the per-code cache or queries the bill model, and
 * pushes them into the data model. A query whose start and end year differ is split into one bill
 * query per year. getInfo maps string commands onto these moves.
 */
package nc.ui.gl.triaccbooks;

import java.util.Hashtable;
import java.util.Vector;

import nc.itf.fi.pub.Accperiod;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.gl.accbook.IBillIndex;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

public class TriAccList implements IBillInfo, IBillIndex {
	// 考虑性能，缓存查询过的信息打包方式
	private Hashtable htSubjCodeToData = new Hashtable();

	/**
	 * getCurrentAccsubj reads this at the same index used for AccSubjsCodes and pk_accsubj.
	 */
	private AccsubjVO[] subjVos = null;

	IBillModel billModel;
	GlQueryVO querryVO;
	/**
	 * AccSubjsCodes and pk_accsubj are parallel arrays, and index selects one entry from each.
	 */
	private String[] AccSubjsCodes;
	private String[] pk_accsubj;
	// 表格的VO
	private Object objData;
	// 当前科目VO编号
	int index = -1;

	// 数据模型
	private TableDataModel dataModel = null;

	/**
	 * Finds subjCode by linear search. With no codes it returns the current data unchanged, and
	 * for an unknown code it returns null and leaves the index alone. A match always queries
	 * afresh, bypassing the cache and leaving the data model untouched.
	 */
	public Object fetch(String subjCode) throws Exception{

		if (AccSubjsCodes == null || AccSubjsCodes.length <= 0)
			return objData;
		int i;
		for (i = 0; i < AccSubjsCodes.length; i++)
			if (subjCode.equals(AccSubjsCodes[i]))
				break;
		if (i >= AccSubjsCodes.length)
			return null;
		setIndex(i);
		getQuerryVO().setAccsubjCode(
				new String[] { AccSubjsCodes[getIndex()] });
		getQuerryVO().setPk_accsubj(
				new String[] { pk_accsubj[getIndex()] });
		// The clone decides the year split and goes to dealQueryByYears, which clones again for
		// every year, so the shared VO keeps its year fields. The single-year branch passes the
		// shared VO itself.
		GlQueryVO qryVO = (GlQueryVO) getQuerryVO().clone();
		if(!qryVO.getYear().equals(qryVO.getEndYear())){
			objData = dealQueryByYears(qryVO);
		}else{
			objData = billModel.dealQuery(getQuerryVO());
		}
		return objData;
	}
	/**
	 * 实现功能：根据传入的结果集（BVO数组）清空其中辅助项为零的数值
	 * 
	 * @param data
	 * @return
	 */
	public Object clearAuxZeroValues(Object data) throws Exception {
		TriAccVO[] result = (TriAccVO[])data;
		if(result != null && result.length > 0){
			for(int i = 0; i < result.length; i++){
				if(result[i].getValue(13) != null && ((UFDouble) result[i].getValue(13)).equals(ZeroUFdoubleConstant.DFDB_ZERO))
					result[i].setValue(13,null);
				if(result[i].getValue(9) != null && ((UFDouble) result[i].getValue(9)).equals(ZeroUFdoubleConstant.DFDB_ZERO))
					result[i].setValue(9,null);
				if(result[i].getValue(33) != null && ((UFDouble) result[i].getValue(33)).equals(ZeroUFdoubleConstant.DFDB_ZERO))
					result[i].setValue(33,null);
			}
			
		}
		return result;
	}

	/**
	 * Unlike the other moves, this one strips zero values at keys 13, 9 and 33 from both cached
	 * and freshly queried rows. The cache therefore stores the stripped array. With no codes it
	 * returns the dataModel field as it stands, which is null until getDataModel has built it.
	 */
	public Object first() throws Exception{

		if (AccSubjsCodes != null && AccSubjsCodes.length > 0) {
			setIndex(0);
			getQuerryVO().setAccsubjCode(
					new String[] { AccSubjsCodes[getIndex()] });
			getQuerryVO().setPk_accsubj(
					new String[] { pk_accsubj[getIndex()] });
			// A cached null cannot be told apart from a miss, so a subject whose query returned
			// null is queried again on every visit.
			if (htSubjCodeToData.get(AccSubjsCodes[getIndex()]) != null) {
				objData = htSubjCodeToData.get(AccSubjsCodes[getIndex()]);
				//处理查询结果为零的辅助项

				objData = clearAuxZeroValues(objData);
			} else {
				GlQueryVO qryVO = (GlQueryVO) getQuerryVO().clone();
				if(!qryVO.getYear().equals(qryVO.getEndYear())){
					objData = dealQueryByYears(qryVO);
				}else{
					objData = billModel.dealQuery(getQuerryVO());
				}
				//处理查询结果为零的辅助项
				objData = clearAuxZeroValues(objData);
				htSubjCodeToData.put(AccSubjsCodes[getIndex()], objData);
			}
			getDataModel().setData((IVoAccess[]) objData);
		}

		return dataModel;
	}
	/**
	 * Example: year 2019 period 05 to endYear 2021 endPeriod 03. The first query covers 2019 from
	 * 05 to that year's last month, and the loop (totalYear 2, numYear 1 only) covers all of 2020.
	 * The final query covers 2021 from 01 to 03. With consecutive years the loop does not run.
	 */
	private Object dealQueryByYears(GlQueryVO qryVO) throws Exception{
		int endYear = Integer.parseInt(qryVO.getEndYear());
		int startYear = Integer.parseInt(qryVO.getYear());
		int totalYear = endYear - startYear;
		Vector tempvData = new Vector();
		GlQueryVO tempqvo1 =(GlQueryVO) qryVO.clone();
		tempqvo1.setEndYear(tempqvo1.getYear());
		tempqvo1.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo1.getBaseGlOrgBook(), tempqvo1.getYear()));
		TriAccVO[] data1 = (TriAccVO[])billModel.dealQuery(tempqvo1);
		for (TriAccVO d : data1) {
			// 记录数据所属年度
			d.setValue(50, tempqvo1.getYear());
			tempvData.add(d);
		}
		
		for (int numYear = 1; numYear < totalYear; numYear++) {
			String curruntYear = (startYear + numYear) + "";
			GlQueryVO tempqvo =(GlQueryVO) qryVO.clone();
			tempqvo.setYear(curruntYear);
			tempqvo.setEndYear(curruntYear);
			tempqvo.setPeriod("01");
			tempqvo.setEndPeriod(Accperiod.getLastMonthByGlorgbookAndYear(tempqvo.getBaseGlOrgBook(), tempqvo.getYear()));
			TriAccVO[] curruntdata  = (TriAccVO[])billModel.dealQuery(tempqvo) ;
			// A null result for a middle year adds no rows.
			if(curruntdata != null){
				for (TriAccVO d : curruntdata) {
					d.setValue(50, tempqvo.getYear());
					tempvData.add(d);
				}
			}
			
		}
		GlQueryVO tempqvo2 =(GlQueryVO) qryVO.clone();
		// The last slice starts at period 01 of the end year and keeps the original end period.
		tempqvo2.setYear(tempqvo2.getEndYear());
		tempqvo2.setPeriod("01");
		TriAccVO[] data2 =(TriAccVO[])billModel.dealQuery(tempqvo2);
		for (TriAccVO d : data2) {
			d.setValue(50, tempqvo2.getYear());
			tempvData.add(d);
		}
		// Rows come out in year order: start year, then the middle years ascending, then the end
		// year.
		TriAccVO[] tempVos = (TriAccVO[])tempvData.toArray(new TriAccVO[tempvData.size()]);
		return tempVos;
	}

	/**
	 * Works like first for a caller-chosen index but keeps zero values. location must lie in
	 * 0..length-1, or the array reads throw.
	 */
	public Object getDataByLocation(int location) throws Exception{

		if (AccSubjsCodes != null && AccSubjsCodes.length > 0) {
			setIndex(location);
			getQuerryVO().setAccsubjCode(
					new String[] { AccSubjsCodes[getIndex()] });
			getQuerryVO().setPk_accsubj(
					new String[] { pk_accsubj[getIndex()] });
			if (htSubjCodeToData.get(AccSubjsCodes[getIndex()]) != null) {
				objData = htSubjCodeToData.get(AccSubjsCodes[getIndex()]);
			} else {
				
				
				GlQueryVO qryVO = (GlQueryVO) getQuerryVO().clone();
				if(!qryVO.getYear().equals(qryVO.getEndYear())){
					objData = dealQueryByYears(qryVO);
				}else{
					objData = billModel.dealQuery(getQuerryVO());
				}
				
				htSubjCodeToData.put(AccSubjsCodes[getIndex()], objData);
			}
			getDataModel().setData((IVoAccess[]) objData);
		}

		return dataModel;
	}

	/**
	 * 返回科目信息
	 * 
	 * @return nc.vo.bd.b02.AccsubjVO[]
	 */
	public AccsubjVO[] getAccsubj() {
		return subjVos;
	}

	/**
	 * Gets the billModel property (nc.itf.gl.accbook.IBillModel) value.
	 * 
	 * @return The billModel property value.
	 * @see #setBillModel
	 */
	public IBillModel getBillModel() {
		return billModel;
	}
	/**
	 * Needs a valid index. At -1 the array read throws.
	 */
	private AccsubjVO getCurrentAccsubj(){
		return subjVos[getIndex()];
	}

	/**
	 * 返回当前科目的VO信息
	 * 
	 * @return java.lang.Object
	 */
	public Object getCurrentData() throws Exception{
		return objData;
	}

	/**
	 * 根据数据的回应，加工TableDataModel
	 */
	public TableDataModel getDataModel() throws Exception{
		// Built once per query, from the query VO's org book; setQuerryVO drops it so a new book
		// rebuilds it. The field is read directly so no subject binding is needed.
		if (dataModel == null) {
			String pk_AuxCurrType = GLParaDataCache.getInstance().PkFracCurr(querryVO.getBaseGlOrgBook());
			String pk_LocCurrType = GLParaDataCache.getInstance().PkLocalCurr(querryVO.getBaseGlOrgBook());
			dataModel = new TableDataModel(pk_LocCurrType, pk_AuxCurrType,
					47, 43,
					44);
		}
		return dataModel;
	}

	/**
	 * 获得当前科目的编号
	 * 
	 * @return int
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 获得当前存储的信息
	 * 
	 * @return java.lang.Object
	 * @param strID
	 *            java.lang.String
	 */
	public Object getInfo(String strID) throws Exception{
		// A null ID returns the current data, and an unknown ID returns null. The first, next,
		// prev and last IDs also move the index.
		if (strID == null)
			return objData;
		if (strID.equals("accsubj"))
			return getAccsubj();
		if (strID.equals("currentaccsubj"))
			return getCurrentAccsubj();
		if (strID.equals("first"))
			return first();
		if (strID.equals("next"))
			return next();
		if (strID.equals("prev"))
			return prev();
		if (strID.equals("last"))
			return last();
		return null;
	}

	/**
	 * 返回查询VO
	 * 
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	public GlQueryVO getQuerryVO() {
		// 将当前科目与查询VO绑定
		if (querryVO == null)
			return null;
		// Overwrites the user data on every call, so the VO handed to the bill model carries the
		// subject at the current index. That subject matches the code and key the caller sets
		// next.
		querryVO.setUserData(getCurrentAccsubj());
		return querryVO;
	}

	public boolean isEndRecord() {
		// Needs the codes to be set. Before any move (index -1) with one code, 0 >= 1 is false.
		return (index + 1) >= AccSubjsCodes.length;
	}

	public boolean isStartRecord() {
		// Stays false before the first move because index starts at -1.
		return index == 0;
	}

	/**
	 * 最后一个数据
	 */
	public Object last() throws Exception{

		if (AccSubjsCodes != null && AccSubjsCodes.length > 0) {
			setIndex(AccSubjsCodes.length - 1);
			getQuerryVO().setAccsubjCode(
					new String[] { AccSubjsCodes[getIndex()] });
			getQuerryVO().setPk_accsubj(
					new String[] { pk_accsubj[getIndex()] });
			if (htSubjCodeToData.get(AccSubjsCodes[getIndex()]) != null)
				objData = htSubjCodeToData.get(AccSubjsCodes[getIndex()]);
			else {
				GlQueryVO qryVO = (GlQueryVO) getQuerryVO().clone();
				if(!qryVO.getYear().equals(qryVO.getEndYear())){
					objData = dealQueryByYears(qryVO);
				}else{
					objData = billModel.dealQuery(getQuerryVO());
				}
				htSubjCodeToData.put(AccSubjsCodes[getIndex()], objData);
			}
			getDataModel().setData((IVoAccess[]) objData);
		}
		return dataModel;
	}

	/**
	 * 下一个数据
	 */
	public Object next() throws Exception{

		// Does nothing at the last subject or with no codes, and returns the current model. From
		// the initial -1 it moves to 0.
		if (AccSubjsCodes != null && AccSubjsCodes.length > 0
				&& getIndex() + 1 < AccSubjsCodes.length) {
			setIndex(getIndex() + 1);
			getQuerryVO().setAccsubjCode(
					new String[] { AccSubjsCodes[getIndex()] });
			getQuerryVO().setPk_accsubj(
					new String[] { pk_accsubj[getIndex()] });
			if (htSubjCodeToData.get(AccSubjsCodes[getIndex()]) != null)
				objData = htSubjCodeToData.get(AccSubjsCodes[getIndex()]);
			else {
				GlQueryVO qryVO = (GlQueryVO) getQuerryVO().clone();
				if(!qryVO.getYear().equals(qryVO.getEndYear())){
					objData = dealQueryByYears(qryVO);
				}else{
					objData = billModel.dealQuery(getQuerryVO());
				}
				htSubjCodeToData.put(AccSubjsCodes[getIndex()], objData);
			}
			getDataModel().setData((IVoAccess[]) objData);
		}
		return dataModel;
	}

	/**
	 * 前一个
	 */
	public Object prev() throws Exception{
		// Moves only when index is above 0, so before any move it does nothing.
		if (AccSubjsCodes != null && AccSubjsCodes.length > 0 && getIndex() > 0) {
			setIndex(getIndex() - 1);
			getQuerryVO().setAccsubjCode(
					new String[] { AccSubjsCodes[getIndex()] });
			getQuerryVO().setPk_accsubj(
					new String[] { pk_accsubj[getIndex()] });
			if (htSubjCodeToData.get(AccSubjsCodes[getIndex()]) != null)
				objData = htSubjCodeToData.get(AccSubjsCodes[getIndex()]);
			else{
				GlQueryVO qryVO = (GlQueryVO) getQuerryVO().clone();
				if(!qryVO.getYear().equals(qryVO.getEndYear())){
					objData = dealQueryByYears(qryVO);
				}else{
					objData = billModel.dealQuery(getQuerryVO());
				}
				htSubjCodeToData.put(AccSubjsCodes[getIndex()], objData);
			}
			getDataModel().setData((IVoAccess[]) objData);
		}
		return dataModel;
	}

	/**
	 * Sets the billModel property (nc.itf.gl.accbook.IBillModel) value.
	 * 
	 * @param newBillModel
	 *            The new value for the property.
	 * @see #getBillModel
	 */
	public void setBillModel(IBillModel newBillModel) {
		billModel = newBillModel;
		// Registers this list with the new model. newBillModel must not be null.
		billModel.addBillInfo(this);
	}

	public void setData(Object newDetailVOs) {
		// Replaces the current data only. The cache and data model keep their contents.
		this.objData = newDetailVOs;
	}

	/**
	 * 设置科目编号
	 * 
	 * @param newIndex
	 *            int
	 */
	public void setIndex(int newIndex) {
		this.index = newIndex;
	}

	/**
	 * @param newQuerryVO
	 *            nc.vo.glcom.balance.GlQueryVO
	 */
	public void setQuerryVO(GlQueryVO newQuerryVO) throws Exception{
		querryVO = newQuerryVO;
		// Subject codes and keys are taken from the VO and then cleared on it. Navigation puts
		// back one subject at a time. The index is not reset here; the model is.
		dataModel = null;
		AccSubjsCodes = newQuerryVO.getAccsubjCode();
		pk_accsubj = newQuerryVO.getPk_accsubj();
			// When both the subject version year and period are set, the subject VOs are looked up
			// for that version. Otherwise the lookup uses the keys alone.
			if(newQuerryVO.getSubjVersionYear() != null && newQuerryVO.getSubjVerisonPeriod() != null){
				subjVos = AccsubjDataCache.getInstance().getAccsubjVOByPks(pk_accsubj, newQuerryVO.getSubjVersionYear(), newQuerryVO.getSubjVerisonPeriod());
			}else{
				subjVos = AccsubjDataCache.getInstance().getAccsubjVOByPks(pk_accsubj);
			}
			newQuerryVO.setAccsubjCode(null);
			newQuerryVO.setPk_accsubj(null);
		// Cached rows belong to the previous query's subjects, so they are discarded.
		htSubjCodeToData.clear();
	}

	protected String[] getAccSubjsCodes() {
		return AccSubjsCodes;
	}

	protected void setAccSubjsCodes(String[] accSubjsCodes) {
		AccSubjsCodes = accSubjsCodes;
	}

}
