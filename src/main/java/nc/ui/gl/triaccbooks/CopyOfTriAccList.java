/*
 * Steps through a list of account subjects one at a time. setQuerryVO copies the subject codes and
 * pks out of a query VO, loads the matching AccsubjVO records, and clears those arrays on the VO.
 * Each navigation method (first, last, next, prev, getDataByLocation, fetch) then sets the index,
 * puts the single chosen subject's code and pk back on the shared query VO, and runs it through
 * billModel.dealQuery. All of them except fetch load the result into a lazily built
 * TableDataModel. getInfo maps string keys onto these calls, and setQuerryVO and setBillModel must
 * both run before any navigation.
 */
package nc.ui.gl.triaccbooks;

import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.b02.AccsubjBO_Client;
import nc.ui.gl.accbook.IBillIndex;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

public class CopyOfTriAccList implements IBillInfo, IBillIndex {
	/**
	 * getCurrentAccsubj reads this array with the same index as the code and pk arrays.
	 */
	private AccsubjVO[] subjVos = null;
	IBillModel billModel;
	GlQueryVO querryVO;
	private String[] AccSubjsCodes;
	private String[] pk_accsubj;
	/**
	 * Last result of dealQuery. It is returned by fetch, getCurrentData and getInfo(null).
	 */
	private Object objData;
	/**
	 * -1 means no subject has been chosen yet; setQuerryVO resets it to this value.
	 */
	int index = -1;
	private TableDataModel dataModel = null;
/**
 * 按科目编码定位并查询。
 */
public Object fetch(String subjCode)throws java.lang.Exception{  
   // With a null or empty list nothing is queried, and the previous result is returned.
   if(AccSubjsCodes != null && AccSubjsCodes.length >0){
       int i = 0;
	   for(i=0;i<AccSubjsCodes.length;i++){
		   // A null subjCode throws NullPointerException here once the list is non-empty.
		   if (subjCode.equals(AccSubjsCodes[i])) {
			   break;
		   }
	   }
	   
	   // No match leaves i equal to the length: for codes {"1001","1002"} and "1003", i is 2. The
	   // method then returns null without changing the index or the data.
	   if(i >= AccSubjsCodes.length)
		   return null;
		   
	   setIndex(i);
	   getQuerryVO().setAccsubjCode(new String[] { AccSubjsCodes[getIndex()] });
	   getQuerryVO().setPk_accsubj(new String[] { pk_accsubj[getIndex()] });
	   // Unlike the other navigation methods, fetch returns the raw query result and does not load
	   // it into the data model.
	   objData = billModel.dealQuery(getQuerryVO());
   }
   return objData;
}

public Object first() throws java.lang.Exception {
	
	if(AccSubjsCodes != null && AccSubjsCodes.length >0){
		setIndex(0);
		getQuerryVO().setAccsubjCode(new String[] { AccSubjsCodes[getIndex()] });
		getQuerryVO().setPk_accsubj(new String[] { pk_accsubj[getIndex()] });
		objData = billModel.dealQuery(getQuerryVO());
		
		// The query result must be an IVoAccess[], or this cast throws ClassCastException.
		getDataModel().setData((IVoAccess[])objData);	
	}

	return dataModel;
}
public Object getDataByLocation(int location) throws java.lang.Exception {
	
	if(AccSubjsCodes != null && AccSubjsCodes.length >0){
		// location is not range-checked. A value outside 0 to length-1 is stored first, and the
		// array read in getQuerryVO then throws ArrayIndexOutOfBoundsException.
		setIndex(location);
		getQuerryVO().setAccsubjCode(new String[] { AccSubjsCodes[getIndex()] });
		getQuerryVO().setPk_accsubj(new String[] { pk_accsubj[getIndex()] });
		objData = billModel.dealQuery(getQuerryVO());
		
		getDataModel().setData((IVoAccess[])objData);	
	}

	return dataModel;
}
public AccsubjVO[] getAccsubj() {
	return subjVos;
}
/**
 * 返回 BillModel 特性值。
 * @return nc.itf.gl.accbook.IBillModel
 */
public IBillModel getBillModel() {
	return billModel;
}
private AccsubjVO getCurrentAccsubj() {
	// At index -1, before any navigation, this throws ArrayIndexOutOfBoundsException. getQuerryVO
	// calls it, so the index must be set first.
	return subjVos[getIndex()];
}
/**
 * 返回 CurrentData 特性值。
 * @return Object
 */
public Object getCurrentData()throws java.lang.Exception {
	return objData;
}
/**
 * 返回 DataModel 特性值。
 * @return nc.ui.gl.accbook.TableDataModel
 */
public TableDataModel getDataModel()throws Exception  {
	// Built once per query. The currencies come from the book on the query VO at that moment, so
	// setQuerryVO must run first, and it drops the model so a new book rebuilds it.
	if(dataModel == null){
		// The local and auxiliary currency pks are read from GLParaDataCache for the book on the
		// query VO.
		String pk_AuxCurrType = GLParaDataCache.getInstance().PkFracCurr(querryVO.getBaseGlOrgBook());
		String pk_LocCurrType = GLParaDataCache.getInstance().PkLocalCurr(querryVO.getBaseGlOrgBook());
		
		dataModel = new TableDataModel(pk_LocCurrType, pk_AuxCurrType,
		47, 43,
		44);
	}
	return dataModel;
}
/**
 * 返回 Index 特性值。
 * @return int
 */
public int getIndex() {
	return index;
}		
public Object getInfo(String strID)throws java.lang.Exception {
   // A null key returns the last result and an unknown key returns null. Keys are matched
   // case-sensitively.
   if(strID==null){
	   return objData;  
   }
   if(strID.equals("accsubj")){    
	   return getAccsubj();   
   }
   if(strID.equals("currentaccsubj")){    
	   return getCurrentAccsubj();  
   }
   if(strID.equals("first")){    
	   return first();
   }
   if(strID.equals("next")){    
	   return next();
   }
   if(strID.equals("prev")){    
	   return prev();
   }
   if(strID.equals("last")){    
	   return last();
   }
  
   return null;
}
/**
 * 返回 QuerryVO 特性值。
 * @return nc.vo.glcom.balance.GlQueryVO
 */
public GlQueryVO getQuerryVO() {
	if (querryVO == null)
		return null;
	// The current subject record is stamped onto the VO as user data on every read, so each query
	// carries the record matching the code it is about to receive.
	querryVO.setUserData(getCurrentAccsubj());
 	return querryVO;
}
public boolean isEndRecord() {
	// Example: with three codes, index 2 gives 3 >= 3, so it returns true. A null code array
	// throws NullPointerException.
	return (index + 1) >= (AccSubjsCodes.length);
}
public boolean isStartRecord() {
	// Index -1 (no subject chosen) does not count as the start.
	return index == 0;
}
public Object last()throws java.lang.Exception {
	if(AccSubjsCodes != null && AccSubjsCodes.length >0){
		setIndex(AccSubjsCodes.length - 1);
		getQuerryVO().setAccsubjCode(new String[] { AccSubjsCodes[getIndex()] });
		getQuerryVO().setPk_accsubj(new String[] { pk_accsubj[getIndex()] });
		objData = billModel.dealQuery(getQuerryVO());
	
		getDataModel().setData((IVoAccess[])objData);
	}

	return dataModel;
}
public Object next()throws java.lang.Exception {
	// At the last subject nothing is queried and the unchanged model is returned. From index -1
	// this moves to 0.
	if(AccSubjsCodes != null && AccSubjsCodes.length > 0 && getIndex() + 1< AccSubjsCodes.length){
		setIndex(getIndex() + 1);
		getQuerryVO().setAccsubjCode(new String[] { AccSubjsCodes[getIndex()] });
		getQuerryVO().setPk_accsubj(new String[] { pk_accsubj[getIndex()] });
		objData = billModel.dealQuery(getQuerryVO());
	
		getDataModel().setData((IVoAccess[])objData);
	}

	return dataModel;
}
public Object prev() throws java.lang.Exception {
	// At index 0 or -1 nothing is queried.
	if(AccSubjsCodes != null && AccSubjsCodes.length > 0 && getIndex()>0){
		setIndex(getIndex() - 1);
		getQuerryVO().setAccsubjCode(new String[] { AccSubjsCodes[getIndex()] });
		getQuerryVO().setPk_accsubj(new String[] { pk_accsubj[getIndex()] });
		objData = billModel.dealQuery(getQuerryVO());
	
		getDataModel().setData((IVoAccess[])objData);
	}

	return dataModel;
}
/**
 * 设置 BillModel 特性值，并注册本对象。
 * @param newBillModel nc.itf.gl.accbook.IBillModel
 */
public void setBillModel(IBillModel newBillModel) {
	billModel = newBillModel;
    // A null argument throws NullPointerException here.
    billModel.addBillInfo(this);
}

/**
 * 设置 CurrentData 特性值。
 * @param newDetailVOs Object
 */
public void setData(Object newDetailVOs) {
	objData = newDetailVOs;
}
/**
 * 设置 Index 特性值。
 * @param newIndex int
 */
public void setIndex(int newIndex) {
	index = newIndex;
}
/**
 * 设置 QuerryVO 特性值。
 * @param newQuerryVO nc.vo.glcom.balance.GlQueryVO
 */
public void setQuerryVO(GlQueryVO newQuerryVO)throws java.lang.Exception {
	querryVO = newQuerryVO;
	// The codes and pks are copied out before they are cleared below. After that, each query
	// carries only the single subject chosen by navigation. The index and model are reset here.
	index = -1;
	dataModel = null;
	AccSubjsCodes = newQuerryVO.getAccsubjCode();
	pk_accsubj = newQuerryVO.getPk_accsubj();
	
	// The records are looked up by pk for the subject version year and period carried on the VO.
	subjVos = AccsubjBO_Client.queryByPks(pk_accsubj,newQuerryVO.getSubjVersionYear(), newQuerryVO.getSubjVerisonPeriod());
	
	newQuerryVO.setAccsubjCode(null); //后面就不再需要becalled了
	newQuerryVO.setPk_accsubj(null);
	
}
protected String[] getAccSubjsCodes() {
	return AccSubjsCodes;
}
/**
 * Only the codes are replaced; pk_accsubj and subjVos stay as they were. Navigation indexes all
 * three arrays together, so they must keep the same length.
 */
protected void setAccSubjsCodes(String[] newAccSubjsCodes) {
	AccSubjsCodes = newAccSubjsCodes;
}
}
