/*
 * Client-side cache of print items for the current org book and user, read and changed through a
 * remote IPrintDeal service fetched lazily. getDataVos loads the cache on first use. save and
 * delete call the service and then reload with the same condition through refreshData, while
 * getDataVos(condVO) replaces the cache with the result of any other query. Remote failures are
 * logged and the previous cached values are kept.
 */
package nc.ui.gl.accbookprint;

import java.util.Vector;

import nc.bs.logging.Log;
import nc.itf.gl.accbookprint.IPrintDeal;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;

public class CommonPrintModel {
	private int m_intCurrentIndex = -1;
	private String m_pk_glorgbook;
	/**
	 * The client environment is taken once, when the model is built.
	 */
	private ClientEnvironment ce = ClientEnvironment.getInstance();
	private PrintitemVO[] dataVos = null;
	PrintdealclassVO[] m_printdealclassvos = null;
	IPrintDeal m_remotePrintDeal;

public CommonPrintModel() {
	super();
}
/**
 * An exception from the remote save is thrown to the caller before any reload; reload errors are
 * only logged.
 */
public void save(PrintitemVO vo) throws Exception{
		getRemotePrintDeal().savePrintItem(vo);
		refreshData();	
	
}
public int getSize() {
	// Counts the cache as it stands without loading it, so the size is 0 until a load or reload
	// has run.
	return dataVos==null?0:dataVos.length;
}
public PrintitemVO getPrintitemVO(int index) {
	// A negative or out-of-range index gives null instead of an exception.
	return  (index<0||index>=getSize())?null:dataVos[index];
}
public void delete(PrintitemVO vo) throws Exception{
	getRemotePrintDeal().deletePrintItem(vo);  
	refreshData();
	
}
private void refreshData() {
	try{
		// Same condition as the lazy load: the org book key, the current user's primary key and
		// the public flag set to true.
		PrintitemVO condVO = new PrintitemVO();
		condVO.setPk_glorgbook(getPK_GLOrgBook());
		Vector v_user =new Vector();
		v_user.addElement(ce.getUser().getPrimaryKey());
		condVO.setV_user(v_user);
		condVO.setIspublic(new UFBoolean(true));		
		setDataVos(getRemotePrintDeal().getPrintItem(condVO));   
	}catch(Exception e){
		Log.getInstance(this.getClass()).error(e);
	}
}
public String getPK_GLOrgBook() {
	// Read from the environment entry only while no key is cached, so once found the key stays
	// fixed for this model.
	if(m_pk_glorgbook==null&&ce.getValue("pk_glorgbook")!=null)
		m_pk_glorgbook=((GlorgbookVO)ce.getValue("pk_glorgbook")).m_pk_glorgbook;
	return m_pk_glorgbook;
}
/**
 * 返回 dataVos 的值。
 */
public PrintitemVO[] getDataVos() {
	// Loads only while the cache is null, so a failed or null result is retried on the next call.
	if(dataVos==null){
		PrintitemVO condVO = new PrintitemVO();		
		condVO.setPk_glorgbook(getPK_GLOrgBook());
		Vector v_user =new Vector();
		v_user.addElement(ce.getUser().getPrimaryKey());
		condVO.setV_user(v_user);
		condVO.setIspublic(new UFBoolean(true));			
		try {
			dataVos = getRemotePrintDeal().getPrintItem(condVO);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}
	return dataVos;
}
/**
 * 设置 dataVos 的值。
 */
public void setDataVos(PrintitemVO[] newDataVos) {
	dataVos = newDataVos;
}
public nc.vo.gl.accbookprint.PrintdealclassVO[] getPrintdealclassvos() {
	// Handler classes are fetched once; a failed fetch leaves null, and the next call tries again.
	if(m_printdealclassvos==null)
			try {
				m_printdealclassvos =getRemotePrintDeal().getPrintDealClass() ;
			} catch (Exception e) {
				Log.getInstance(this.getClass()).error(e);
			}
	return m_printdealclassvos;
}
public nc.itf.gl.accbookprint.IPrintDeal getRemotePrintDeal() {
	if(m_remotePrintDeal==null){
		m_remotePrintDeal=GLPubProxy.getRemoteGlPrintDeal();
	}
	return m_remotePrintDeal;
}
/**
 * Overwrites the shared cache, so getSize and getPrintitemVO then index this result; on failure
 * the old cache is returned.
 */
public PrintitemVO[] getDataVos(PrintitemVO condVO) {
		try {
			dataVos = getRemotePrintDeal().getPrintItem(condVO);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}		
		return dataVos;
}
}
