/*
 * Keeps an ordered Vector of AnalysisVO rows with a current index, and notifies
 * PropertyChangeListeners through "addvo", "modifyvo", "deletevo" and "removeall" events. Each
 * row's userData Boolean marks a filled row (true) or the trailing blank row (false). addNewVO
 * adds a blank row only when the last row is filled. addVO drops a trailing blank row before
 * appending the given VO, and modifyVO overwrites the current row and then appends a blank row.
 * removeVO matches rows by pk_AnalycolValue and moves the current index back.
 */
package nc.ui.gl.multibooksdef;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.ui.glpub.IPara;
import nc.vo.gl.multibooks.AnalysisVO;

/**
 * 分录定义模型层
 * 
 */
public class AnayDefineModel implements IChartModel
{

	// 当前帧号
	private int m_intCurrentIndex = 0;

	// 参数接口
	IPara m_para = null;

	// 属性变化监听器
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	/**
	 * Rows in display order; each element must be an AnalysisVO whose userData is a Boolean, or
	 * the casts in addNewVO and addVO fail.
	 */
	private Vector m_VoLists = new Vector();

	public AnayDefineModel()
	{
		super();
	}

	public AnayDefineModel(IPara para)
	{
		super();
		setPara(para);
	}

	/**
	 * 添加新的一行数据
	 * 
	 */
	public void addNewVO()
	{
		AnalysisVO tempVO = null;
		if (m_VoLists.size() > 0)
		{
			tempVO = (AnalysisVO) m_VoLists.lastElement();
		}
		// Appends a blank row only when the list is empty or its last row is filled, so calling
		// this twice in a row still leaves a single blank row.
		if (tempVO == null || ((Boolean) tempVO.getUserData()).booleanValue())
		{
			tempVO = new AnalysisVO();
			tempVO.setUserData(new Boolean(false));
			m_VoLists.addElement(tempVO);
			firePropertyChange("addvo", null, tempVO);
		}
	}

	/**
	 * 添加属性变化监听器
	 */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
	{
		propertyChange.addPropertyChangeListener(listener);
	}

	/**
	 * 增加VO
	 * 
	 */
	public void addVO(Object objValue)
	{
		AnalysisVO tempVO = null;
		try
		{
			if (m_VoLists.size() > 0)
			{
				tempVO = (AnalysisVO) m_VoLists.lastElement();
			}
			// A trailing blank row is dropped first: the index moves to the last row, and removeVO
			// deletes the first row with the same pk_AnalycolValue.
			if (tempVO != null && ((Boolean) tempVO.getUserData()).booleanValue() == false)
			{
				setCurrentIndex(getSize() - 1);
				removeVO(tempVO);
			}
			tempVO = (AnalysisVO) objValue;
			// The given VO is marked as filled and appended last, with no blank row after it; any
			// failure, such as a non-AnalysisVO argument, is only logged.
			tempVO.setUserData(new Boolean(true));
			m_VoLists.addElement(tempVO);
			firePropertyChange("addvo", null, tempVO);
		}
		catch (Exception e)
		{
			Log.getInstance(this.getClass()).error(e);
		}
	}

	/**
	 * 属性变化事件
	 * 
	 * @param propertyName
	 *            java.lang.String
	 * @param oldValue
	 *            java.lang.Object
	 * @param newValue
	 *            java.lang.Object
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * 得到当前帧号
	 */
	public int getCurrentIndex()
	{
		return m_intCurrentIndex;
	}

	/**
	 * 得到参数
	 */
	private IPara getPara()
	{
		return m_para;
	}

	/**
	 * 得到当前帧数
	 * 
	 */
	public int getSize()
	{
		return m_VoLists.size();
	}

	/**
	 * 通过数字方式读属性值
	 */
	public Object getValue(int intKey) throws Exception
	{
		return null;
	}

	/**
	 * 取得指定序号的值对象
	 * 
	 * @param iIndex
	 *            取得指定序号的VO
	 */
	public Object getVO(int iIndex) throws Exception
	{
		return m_VoLists.elementAt(iIndex);
	}

	/**
	 * @return java.lang.Object
	 * @param objData
	 *            java.lang.Object
	 * @param objUserData
	 *            java.lang.Object
	 */
	public Object invoke(Object objData, Object objUserData)
	{
		return null;
	}

	/**
	 * 修改数据
	 * 
	 */
	public void modifyVO(Object objValue) throws Exception
	{

		// Overwrites the row at the current index in place; an out-of-range index makes elementAt
		// throw to the caller.
		AnalysisVO tempVO = (AnalysisVO) m_VoLists.elementAt(getCurrentIndex());
		tempVO.copy((AnalysisVO) objValue);
		tempVO.setUserData(new Boolean(true));

		firePropertyChange("modifyvo", null, tempVO);

		// 表格新加空行
		tempVO = (AnalysisVO) m_VoLists.lastElement();

		// Adds a blank row at the end, because the last row is now filled.
		addNewVO();

	}

	/**
	 * 全部删除
	 */
	public void removeAll() throws Exception
	{
		// The current index is not reset here.
		m_VoLists.clear();

		firePropertyChange("removeall", null, "");
	}

	/**
	 * 删除属性变化监听器
	 */
	public synchronized void removePropertyChangeListener(
			java.beans.PropertyChangeListener listener)
	{
		propertyChange.removePropertyChangeListener(listener);
	}

	/**
	 * 删除与参数主键相同的第一个值对象
	 */
	public void removeVO(Object objValue) throws Exception
	{
		AnalysisVO tempVO = (AnalysisVO) objValue;
		String strPK = tempVO.getPk_AnalycolValue();

		for (int i = 0; i < m_VoLists.size(); i++)
		{
			tempVO = (AnalysisVO) m_VoLists.elementAt(i);

			// A row matches when both keys are null or both are equal strings; only the first
			// matching row is removed.
			if ((strPK == null && tempVO.getPk_AnalycolValue() == null)
					|| (strPK != null && tempVO.getPk_AnalycolValue() != null && strPK
							.equals(tempVO.getPk_AnalycolValue())))
			{
				m_VoLists.removeElement(tempVO);
				// The index steps back by one unless it is already 0, and becomes -1 when the list
				// is empty; for example, 3 rows at index 2 leave 2 rows at index 1.
				if (m_VoLists.size() > 0)
				{
					if (getCurrentIndex() > 0)
					{
						setCurrentIndex(getCurrentIndex() - 1);
					}
				}
				else
				{
					setCurrentIndex(-1);
				}
				firePropertyChange("deletevo", null, tempVO);
				break;
			}
		}

	}

	/**
	 * 设置当前帧号，-2 表示最后一行
	 */

	public void setCurrentIndex(int intCurrentIndex)
	{
		// -2 selects the last row, e.g. index 3 with 4 rows; any other value is stored without a
		// bounds check.
		if (intCurrentIndex == -2)
		{
			m_intCurrentIndex = m_VoLists.size() - 1;
		}
		else
		{
			m_intCurrentIndex = intCurrentIndex;
		}
	}

	/**
	 * 设置参数
	 */
	private void setPara(IPara para)
	{
		m_para = para;
	}

	/**
	 * 通过数字方式设值
	 */
	public void setValue(int intKey, Object objValue)
	{
	}
}
