/*
 * Keeps the list of multi-column ledger formats for one account book, plus a current index, and
 * serves as the peer that a card model navigates through. Server results and card saves enter the
 * list through addVO, modifyVO and removeVO. Each of these fires a property change ("addvo",
 * "modifyvo", "deletevo", or "removeall" on clearing) that a table view can mirror. getData moves
 * the index for first, last, previous and next and returns the VO there. setCurrentIndex lets a
 * selection set the index directly.
 */
package nc.ui.gl.multibooksdef;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Vector;

import nc.itf.fi.pub.BDInfo;
import nc.ui.glpub.IPara;
import nc.ui.glpub.IPeerListener;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * 多栏账定义列表模型
 */
public class ChartModel
    implements IPeerListener, IChartModel {
    /**
     * Index into m_AccsubjLists. It becomes -1 after the list empties, and -2 passed to
     * setCurrentIndex means the last row.
     */
    private int m_intCurrentIndex; //当前VO列表的索引号

    IPara m_para = null;
    private Vector m_AccsubjLists=null; //多栏账格式VO列表

    //监听器
    protected transient PropertyChangeSupport propertyChange;

    public ChartModel() {
        m_intCurrentIndex = 0;
        m_AccsubjLists = new Vector();
        propertyChange = new PropertyChangeSupport(this);
    }

    public ChartModel(IPara para) {
        this();
        setPara(para);
    }

    public void addNewVO() {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChange.addPropertyChangeListener(listener);
    }

    public void addVO(Object objValue) {
        MultiFormatVO tempVO = (MultiFormatVO)objValue;
        m_AccsubjLists.addElement(tempVO);

        // Selects the newly appended entry; after QueryAll loads three rows, the index ends at 2.
        setCurrentIndex(-2);

        firePropertyChange("addvo", null, tempVO);
    }

    public void afterOperation(Object VO, Object objUserData) throws Exception {
        // The flag is the operation name passed by the card; any other value is ignored, and
        // beforeOperation raises nothing.
        String strFlag = objUserData.toString();

        if (strFlag.equals("add")) {
            this.addVO(VO);
        } else if (strFlag.equals("mod")) {
            this.modifyVO(VO);
        } else if (strFlag.equals("del")) {
            this.removeVO(VO);
        }
    }

    public void beforeOperation(Object VO, Object objUserData) throws Exception {
    }

    /**
     * Deletes the current row on the server first, so the local row is dropped only if that call
     * returns.
     */
    public void delCurrent() throws Exception {
        MultiFormatVO tempVO = (MultiFormatVO)m_AccsubjLists.elementAt(m_intCurrentIndex);
        GLPubProxy.getRemoteMulti().deletebykey(tempVO.getPk_multicol());
        
        this.removeVO(tempVO);
        
    }

    public String[][] copyCurrent(String[] pk_corps) throws Exception{
    	MultiFormatVO tempVO = (MultiFormatVO)m_AccsubjLists.elementAt(m_intCurrentIndex);
    	// Sends the current format as a one-element array to be copied into the given
    	// corporations, and returns the server's result table unchanged.
    	return GLPubProxy.getRemoteMulti().copy(pk_corps,new MultiFormatVO[]{tempVO});
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Callers always pass null as the old value, so PropertyChangeSupport fires every event,
        // even when the new value repeats.
        propertyChange.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Vector getAccsubjLists() {
        return m_AccsubjLists;
    }

    public Object getCurrent() {
        return (m_AccsubjLists.elementAt(m_intCurrentIndex));
    }

    public int getCurrentIndex() {
        return m_intCurrentIndex;
    }

    /**
     * Clamps at both ends: with three rows, "next" from index 2 stays at 2 and "previous" from 0
     * stays at 0; any other text keeps the index. On an empty list, "last" sets -1 and elementAt
     * then throws.
     */
    public Object getData(Object objUserData) {
        String strUserData = objUserData.toString();

        if (strUserData.equals("first")) {
            m_intCurrentIndex = 0;
        } else if (strUserData.equals("last")) {
            m_intCurrentIndex = m_AccsubjLists.size() - 1;
        } else if (strUserData.equals("previous")) {
            m_intCurrentIndex = (m_intCurrentIndex == 0) ? 0 : (m_intCurrentIndex - 1);
        } else if (strUserData.equals("next")) {
            m_intCurrentIndex = (m_intCurrentIndex == (m_AccsubjLists.size() - 1))
                ? (m_AccsubjLists.size() - 1) : (m_intCurrentIndex + 1);
        }

        return getCurrent();
    }

    private IPara getPara() {
        return m_para;
    }

    public int getSize() {
        return m_AccsubjLists.size();
    }

    public Object getValue(int intKey) throws Exception {
        return null;
    }

    public Object getVO(int iIndex) throws Exception {
        return m_AccsubjLists.elementAt(iIndex);
    }

    public Object invoke(Object objData, Object objUserData) {
        return null;
    }

    /**
     * Matches by primary key and copies the new values into the stored object, so the listener
     * receives the list's own instance. The incoming key must not be null.
     */
    public void modifyVO(Object objValue) throws Exception {
        MultiFormatVO tempVO = (MultiFormatVO)objValue;
        String strPK = tempVO.getPk_multicol();

        for (int i = 0; i < m_AccsubjLists.size(); i++) {
            tempVO = (MultiFormatVO)m_AccsubjLists.elementAt(i);

            if (strPK.equals(tempVO.getPk_multicol())) {
                tempVO.copy((MultiFormatVO)objValue);
                firePropertyChange("modifyvo", null, tempVO);

                break;
            }
        }
    }

    
    /**
     * Each reload clears the list first, firing "removeall", then re-adds every row through addVO,
     * so listeners rebuild from scratch.
     */
    public void QueryAll() throws Throwable {
      removeAll();
      
      GlorgbookVO vo=(GlorgbookVO)m_para.getClientEnvironment().getValue("pk_glorgbook");
      String strPK_Glorgbook = vo.getPrimaryKey();

      MultiFormatVO [] resultVO = GLPubProxy.getRemoteMulti().searchByGlorgbook(strPK_Glorgbook);
      
      BdinfoVO aVO = new BdinfoVO();
  	  aVO.setRefsystem("gl");
      //查询基本档案数据
      BdinfoVO[] refData =
          nc.itf.fi.pub.BDInfo.queryBySubjBdinfoVOs(aVO, Boolean.TRUE,
                  ClientEnvironment.getInstance().getCorporation().getPk_corp());	
      
      // Maps each basic archive key to its display name so statistic columns can show names.
      HashMap map = new HashMap();
      if(refData!=null && refData.length>0){
    	  for(int i=0;i<refData.length;i++){
    		  map.put(refData[i].getPk_bdinfo(), refData[i].getDispName());
    		  
    	  }
      }
		
      for (int i = 0; resultVO != null && i < resultVO.length; i++) {
    	  StatVO[] statvos = resultVO[i].getStatVOs();
    	  if(statvos!=null && statvos.length>0){
    		  for(int j=0;j<statvos.length;j++){
    			  // A key absent from the map sets the display name to null.
    			  statvos[j].setStatcolDispName(
    					  (String)map.get(statvos[j].getPk_value()));
    		  }
    	  }
    	  
		  addVO(resultVO[i]);
      }
  }

    public void removeAll() throws Exception {
        m_AccsubjLists.clear();
        
        firePropertyChange("removeall", null, "");
    }

    public void removeCurrent() throws Exception {
        MultiFormatVO tempVO = (MultiFormatVO)m_AccsubjLists.elementAt(m_intCurrentIndex);
        
        this.removeVO(tempVO);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChange.removePropertyChangeListener(listener);
    }

    public void removeVO(Object objValue)throws Exception {
        MultiFormatVO tempVO = (MultiFormatVO)objValue;
        String strPK = tempVO.getPk_multicol();

        for (int i = 0; i < m_AccsubjLists.size(); i++) {
            tempVO = (MultiFormatVO)m_AccsubjLists.elementAt(i);

            // Only the first match is removed. The index steps back by one whenever it is above 0,
            // whichever row went; for example, index 2 of 3 becomes 1.
            if (strPK.equals(tempVO.getPk_multicol())) {
                m_AccsubjLists.removeElement(tempVO);

                if (m_AccsubjLists.size() > 0) {
                    if (getCurrentIndex() > 0) {
                        setCurrentIndex(getCurrentIndex() - 1);
                    }
                } else {
                    setCurrentIndex(-1);
                }

                firePropertyChange("deletevo", null, tempVO);

                break;
            }
        }
    }

    /**
     * Any other value, including an out-of-range one, is stored unchecked.
     */
    public void setCurrentIndex(int intCurrentIndex) {
        if (intCurrentIndex == -2) {
            m_intCurrentIndex = m_AccsubjLists.size() - 1;
        } else {
            m_intCurrentIndex = intCurrentIndex;
        }
    }

    private void setPara(IPara para) {
        m_para = para;
    }

    public void setValue(int intKey, Object objValue) {
    }
}
