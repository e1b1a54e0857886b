/*
 * Holds the extended report definitions for the current org book and operator and reports each
 * reload to listeners. refresh queries the server, converts each ExtendreportVO to a PlanebookVO
 * and fires "refresh" with the old and new arrays; delete removes one entry on the server by index
 * into the cached array and leaves the cache as is until the next refresh.
 */
package nc.ui.gl.newextendreportdef;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.extendreport.ExtendreportVO;
import nc.vo.gl.extendreport.GlExtendVOTools;
import nc.vo.gl.extendreport.PlanebookVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

public class DefModel {
	private PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
	/**
	 * Cached result of the last refresh, or null when nothing was found; its indexes match the
	 * rows DefList shows.
	 */
	PlanebookVO[] m_Data = null;

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		m_PropertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void delete(int index) throws BusinessException {
		GLPubProxy.getRemoteExtendRpt().delete(GlExtendVOTools.convertPlaneVO(getData()[index]));
	}

	public PlanebookVO[] getData() {
		return m_Data;
	}

	public void refresh() throws BusinessException {
		PlanebookVO vo = new PlanebookVO();
		// The corporation is set on this VO, but only the org book and operator keys are sent to
		// queryAll.
		vo.setPk_corp(ClientEnvironment.getInstance().getCorporation().getPk_corp());
		vo.setPk_glorgbook(getPk_glorgbook());
		vo.setPk_operator(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		
		PlanebookVO[] books = null;
		ExtendreportVO[] extVOs = GLPubProxy.getRemoteExtendRpt().queryAll(vo.getPk_glorgbook(), vo.getPk_operator());
		// A null or empty result leaves books null, so listeners get null rather than an empty
		// array.
		if (extVOs != null && extVOs.length > 0) {
			books = new PlanebookVO[extVOs.length];
			for (int i = 0; i < extVOs.length; i++) {
				books[i] = GlExtendVOTools.convertExtendVO(extVOs[i]);
			}
		}
		
		// Fired before m_Data is updated, so listeners must use the event's new value; getData
		// still returns the old array during the event. Each refresh builds a new array, so the
		// event is never dropped as unchanged, and two nulls still fire.
		m_PropertyChangeSupport.firePropertyChange("refresh", m_Data, books);
		m_Data = books;
	}

	private String getPk_glorgbook() {
		return ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	}

	/**
	 * Replaces the cache without firing an event, so listeners keep showing the old rows.
	 */
	public void setData(PlanebookVO[] newData) {
		m_Data = newData;
	}

}
