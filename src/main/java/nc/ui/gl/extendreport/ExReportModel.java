/*
 * Fetches extended report definitions and item settings from the remote extended-report service
 * through GLPubProxy. Items are loaded for the current corporation on the first getItem call and
 * cached in m_items, while refresh queries the service on every call. Query failures are logged
 * and return null instead of throwing.
 */
package nc.ui.gl.extendreport;

import nc.bs.logging.Log;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;

/**
 * 报表模型
 */

public class ExReportModel {
	private static final Log log = Log.getInstance(GLPubProxy.class);
	//所有的项目设置
	public ExtendreportItemVO[] m_items=null;
	public ExReportModel ()
	{
		super();
	}

	public ExtendreportItemVO[] getItem(){
		try{
			//如果需要刷新
			if(m_items==null){
				// A failed query leaves m_items null, so the next getItem call tries the remote
				// query again.
				m_items = GLPubProxy.getRemoteExtendRpt().queryAllItem(ClientEnvironment.getInstance().getCorporation().getPk_corp());
			}
		}catch(BusinessException e)
		{
			log.error(e);
			e.printStackTrace();
		}
		return m_items;
	}
	/**
	 * 刷新
	 */
	public ExtendreportVO[] refresh(String pk_corp,String user) {
		ExtendreportVO[] vos=null;
		try{
			vos = GLPubProxy.getRemoteExtendRpt().queryAll(pk_corp,user);
		}catch(BusinessException e)
		{
			log.error(e);
			e.printStackTrace();
		}
		return vos;	
	}
	/**
	 * 保存报表定义的数据
	 */
	public void save(ExtendreportVO vo) {
		try{
			// A BusinessException is logged and passed on unchecked, so the caller keeps the form.
			GLPubProxy.getRemoteExtendRpt().insert(vo);
		}catch(BusinessException e)
		{
			log.error(e);
			e.printStackTrace();
			throw new BusinessRuntimeException(e.getMessage(), e);
		}		
	}
}
