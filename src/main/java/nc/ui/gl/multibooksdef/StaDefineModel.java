/*
 * Holds an ordered list of StatVO rows whose Boolean user data marks each one as saved (true) or
 * as the blank trailing row (false), and reports each add, edit and delete to
 * PropertyChangeListeners as addvo, modifyvo, deletevo or removeall. addNewVO adds a blank row
 * only when the list is empty or its last row is saved. modifyVO and removeVO match rows by
 * primary key, with two null keys counting as a match. getValue and setValue hold no keyed state.
 */
package nc.ui.gl.multibooksdef;

import nc.ui.glpub.IPara;
import nc.vo.gl.multibooks.StatVO;

public class StaDefineModel implements IChartModel {
	private int m_intCurrentIndex = 0;
	IPara m_para = null;
	protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);
	private java.util.Vector m_VoLists = new java.util.Vector();

	public StaDefineModel() {
		super();
	}

	public StaDefineModel(IPara para) {
		super();
		setPara(para);
	}

	/**
	 * The guard means repeated calls add a single blank row, not one per call.
	 */
	public void addNewVO() {
		StatVO tempVO = null;
		if (m_VoLists.size() > 0)
			tempVO = (StatVO) m_VoLists.lastElement();
		if (tempVO == null || ((Boolean) tempVO.getUserData()).booleanValue()) {
			tempVO = new StatVO();
			tempVO.setUserData(false);
			m_VoLists.addElement(tempVO);

			firePropertyChange("addvo", null, tempVO);
		}
	}

	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.addPropertyChangeListener(listener);
	}

	/**
	 * Marks the given row as saved and appends it without checking for an existing row with the
	 * same key.
	 */
	public void addVO(Object objValue) {
		StatVO tempVO = (StatVO) objValue;
		tempVO.setUserData(true);
		m_VoLists.addElement(tempVO);
		firePropertyChange("addvo", null, tempVO);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	public int getCurrentIndex() {
		return m_intCurrentIndex;
	}

	private IPara getPara() {
		return m_para;
	}

	public int getSize() {
		return m_VoLists.size();
	}

	public Object getValue(int intKey) throws Exception {
		return null;
	}

	public Object getVO(int iIndex) throws Exception {
		return (StatVO) m_VoLists.elementAt(iIndex);
	}

	/**
	 * Walks every row with objValue's key. With a null key, saved keyless rows are removed while
	 * more than one row remains, and nothing is copied. With a non-null key, the first match takes
	 * objValue's contents and becomes saved, and a new blank is added if the last row is now
	 * saved; later matches are removed as duplicates. i steps back after each removal so the next
	 * row is not skipped.
	 */
	public void modifyVO(Object objValue) throws Exception {
		StatVO tempVO = (StatVO) objValue;

		String strPK = tempVO.getPk_value();
		boolean blnAlreadyFind = false;
		for (int i = 0; i < m_VoLists.size(); i++) {
			tempVO = (StatVO) m_VoLists.elementAt(i);
			if (strPK == null && tempVO.getPk_value() == null) {
				if (getSize() > 1 && ((Boolean) tempVO.getUserData()).booleanValue() == true) {
					m_VoLists.removeElement(tempVO);
					i--;
					if (m_VoLists.size() > 0) {
						// The current index moves back one when above 0, or becomes -1 once the
						// list is empty.
						if (getCurrentIndex() > 0)
							setCurrentIndex(getCurrentIndex() - 1);
					} else
						setCurrentIndex(-1);
					firePropertyChange("deletevo", null, tempVO);
				}
				blnAlreadyFind = true;
			} else if (strPK != null && strPK.equals(tempVO.getPk_value())) {
				if (blnAlreadyFind) {
					m_VoLists.removeElement(tempVO);
					i--;
					if (m_VoLists.size() > 0) {
						if (getCurrentIndex() > 0)
							setCurrentIndex(getCurrentIndex() - 1);
					} else
						setCurrentIndex(-1);

					firePropertyChange("deletevo", null, tempVO);
					if (((Boolean) tempVO.getUserData()).booleanValue() == false)
						addNewVO();
				} else {
					tempVO.copy((StatVO) objValue);
					tempVO.setUserData(true);

					firePropertyChange("modifyvo", null, tempVO);
					tempVO = (StatVO) m_VoLists.lastElement();
					if (((Boolean) tempVO.getUserData()).booleanValue())
						addNewVO();
				}
				blnAlreadyFind = true;
			}
		}
	}

	public void removeAll() throws Exception {
		m_VoLists.clear();

		firePropertyChange("removeall", null, "");
	}

	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.removePropertyChangeListener(listener);
	}

	/**
	 * Removes only the first row whose key matches, then stops, so no index step-back is needed.
	 */
	public void removeVO(Object objValue) throws Exception {
		StatVO tempVO = (StatVO) objValue;

		String strPK = tempVO.getPk_value();
		for (int i = 0; i < m_VoLists.size(); i++) {
			tempVO = (StatVO) m_VoLists.elementAt(i);
			if ((strPK == null && tempVO.getPk_value() == null) || (strPK != null && strPK.equals(tempVO.getPk_value()))) {
				m_VoLists.removeElement(tempVO);
				if (m_VoLists.size() > 0) {
					if (getCurrentIndex() > 0)
						setCurrentIndex(getCurrentIndex() - 1);
				} else
					setCurrentIndex(-1);

				firePropertyChange("deletevo", null, tempVO);
				break;
			}
		}
	}

	public void setCurrentIndex(int intCurrentIndex) {
		// -2 表示定位到最后一条
		if (intCurrentIndex == -2)
			m_intCurrentIndex = m_VoLists.size() - 1;
		else
			m_intCurrentIndex = intCurrentIndex;
	}

	private void setPara(IPara para) {
		m_para = para;
	}

	public void setValue(int intKey, Object objValue) {
	}
}
