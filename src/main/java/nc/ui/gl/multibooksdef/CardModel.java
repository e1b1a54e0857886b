/*
 * Holds the one multi-column ledger format being edited on the card and turns each field edit into
 * a property change event named by a numeric key string. Every setter writes into the same held
 * MultiFormatVO and fires an event named "0" to "10", matching the keys of getValue. setVO loads
 * another VO by calling those setters one by one. Navigation, cancel, save and delete all go
 * through the peer listener set by addCardListener: it supplies the VO to show and is told before
 * and after each "add", "mod" or "del". The constructor taking an IPara must have supplied the
 * environment before addAccsubj is used.
 */
package nc.ui.gl.multibooksdef;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import nc.bs.ml.NCLangResOnserver;
import nc.ui.glpub.IModel;
import nc.ui.glpub.IPara;
import nc.ui.glpub.IPeerListener;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

/**
 * 多栏账定义卡片模型
 */
public class CardModel implements IModel {
    /**
     * Working copy shown on the card; setVO copies values into this instance instead of replacing
     * it, so the object itself is never swapped for the caller's.
     */
    private MultiFormatVO m_MultiFormatVO; //数据

    //监听器
    protected transient PropertyChangeSupport propertyChange;
    IPara m_para = null;
    /**
     * Only one peer is kept, and every navigation, save and delete call dereferences it, so it
     * must be set before any of them runs.
     */
    private IPeerListener m_peerListener; //卡片导航监听器
 
    public CardModel() {
        m_MultiFormatVO = new MultiFormatVO();
        propertyChange = new PropertyChangeSupport(this);
        m_peerListener = null;
    }

    public CardModel(IPara para) {
        this();
        setPara(para);
    }

    /**
     * 设置默认数据
     */
    public void addAccsubj() throws Throwable {
        // Starts a blank format tied to the current corporation and account book. Its primary key
        // stays null, so the next saveMultiFormat takes the add path. The client environment must
        // hold a GlorgbookVO under "pk_glorgbook".
        MultiFormatVO tempVO = new MultiFormatVO();
        tempVO.setPk_corp(m_para.getClientEnvironment().getCorporation().getPk_corp());
        GlorgbookVO vo=(GlorgbookVO)m_para.getClientEnvironment().getValue("pk_glorgbook");
        tempVO.setPk_glorgbook(vo.getPrimaryKey());
        this.setVO(tempVO);
    }

    public void addCardListener(IPeerListener cardListener) {
        m_peerListener = cardListener;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChange.addPropertyChangeListener(listener);
    }

    public void cancel() throws Exception {
        // Reloads the row the peer currently points at, discarding unsaved edits. With ChartModel
        // as the peer, "current" matches no navigation branch, so the index is left unchanged.
        this.setVO((MultiFormatVO)m_peerListener.getData("current"));
    }

    public void deleteMultiFormat() throws Exception {
        // A format that was never saved has no key, so deleting it does nothing and notifies no
        // one.
        if (m_MultiFormatVO.getPk_multicol() != null) {
            //检查删除操作是否合法，可能抛出异常
            m_peerListener.beforeOperation(m_MultiFormatVO, "del");
            
            //具体实现删除功能
            GLPubProxy.getRemoteMulti().deletebykey(m_MultiFormatVO.getPk_multicol());
            
            //后台与前台的数据同步，数据相关事件分发
            m_peerListener.afterOperation(m_MultiFormatVO, "del");
        }
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        //只有更新属性前后值不同时才触发事件
        if (oldValue != newValue) {
            propertyChange.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    public void first() throws Throwable {
        // The peer moves its index and returns the VO there; its fields are then copied into the
        // working VO, firing one event per changed field.
        this.setVO((MultiFormatVO)m_peerListener.getData("first"));
    }

    public String getMulticolName() {
        return this.getVO().getMulticolName();
    }

    private IPara getPara() {
        return m_para;
    }

    public Object getValue(int intKey) throws Exception {
        // Keys match the event names fired by the setters. For example, key 2 reads the name that
        // setMulticolName announces as "2". An unknown key throws.
        switch (intKey) {
            
            case 0:
                return this.getVO().getPk_multicol();
            case 1:
                return this.getVO().getPk_corp();
            case 2:
                return this.getVO().getMulticolName();
            case 3:
                return this.getVO().getRemark();
            case 4:
                return this.getVO().getFormat();
            case 5:
                return this.getVO().getStatcolType();
            case 6:
                return this.getVO().getAnalycolType();
            case 7:
                return this.getVO().getAnalyMode();
            case 8:
                return this.getVO().getAnalyVOs();
            case 9:
                return this.getVO().getStatVOs();
            case 10:
                return getVO().getPk_glorgbook();
        }
        throw new Exception(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000404"));
    }

    public MultiFormatVO getVO() {
        return m_MultiFormatVO;
    }

    public void last() throws Throwable {
        this.setVO((MultiFormatVO)m_peerListener.getData("last"));
    }

    public void next() throws Throwable {
        this.setVO((MultiFormatVO)m_peerListener.getData("next"));
    }

    public void previous() throws Throwable {
        this.setVO((MultiFormatVO)m_peerListener.getData("previous"));
    }

    public void removeCardListener(IPeerListener cardListener) {
        // Clears the peer whatever listener is passed in.
        m_peerListener = null;
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChange.removePropertyChangeListener(listener);
    }

    public void saveMultiFormat() throws Exception {
    	// Messages are gathered first and thrown together as one BusinessException, each followed
    	// by "\n\r". For example, a blank name plus two analysis rows without codes gives three
    	// messages.
    	Vector v_Hint = new Vector();
    	if(m_MultiFormatVO.getMulticolName()==null || m_MultiFormatVO.getMulticolName().trim().equals(""))
			v_Hint.addElement(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000405"));
		AnalysisVO[] vos = m_MultiFormatVO.getAnalyVOs();
		if(vos != null){
			for(int i=0;i<vos.length;i++){
		    	// One message is added per row lacking a code, so the same text can repeat.
		    	if(vos[i].getAnalycolCode() == null || vos[i].getAnalycolCode().equals("")){
		      	v_Hint.addElement(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000549"));
		      	}
			}
    	}
        // A null key means the format is new and is inserted; otherwise it is updated.
        if (m_MultiFormatVO.getPk_multicol() == null) {
            //检查添加操作是否合法，可能抛出异常
            m_peerListener.beforeOperation(m_MultiFormatVO, "add");
            //用于界面前台验证
            if (m_MultiFormatVO == null || m_MultiFormatVO.getAnalyVOs() == null || m_MultiFormatVO.getAnalyVOs().length <= 0)

                v_Hint.addElement(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000028"));
			if(v_Hint.size()>0){
				String strHint = "";
				for(int i=0;i<v_Hint.size();i++){
					strHint = strHint + v_Hint.elementAt(i).toString();
					strHint = strHint + "\n\r";
				}
				throw new BusinessException(strHint);
			}
            
            //具体实现添加功能
            String strPk = GLPubProxy.getRemoteMulti().insert(m_MultiFormatVO);
            // Stores the server key so later saves of this card take the update path. The peer
            // then receives a clone, so the list entry and this working copy are separate objects.
            m_MultiFormatVO.setPk_multicol(strPk);
            //后台与前台的数据同步，数据相关事件分发
            m_peerListener.afterOperation(m_MultiFormatVO.clone(), "add");
        } else {
            //检查修改操作是否合法，可能抛出异常
            m_peerListener.beforeOperation(m_MultiFormatVO, "mod");

            //用于界面前台验证
			if(v_Hint.size()>0){
				String strHint = "";
				for(int i=0;i<v_Hint.size();i++){
					strHint = strHint + v_Hint.elementAt(i).toString();
					strHint = strHint + "\n\r";
				}
				throw new BusinessException(strHint);
			}
            
            //具体实现修改功能
            GLPubProxy.getRemoteMulti().update(m_MultiFormatVO);
            // After the header update, the stored column formats for this key are deleted on the
            // server. The peer then receives the working VO itself and copies its values into the
            // list entry.
            GLPubProxy.getRemoteMulti().removeColFormatbykey(m_MultiFormatVO.getPk_multicol()); //删除多栏格式
            
            //后台与前台的数据同步，数据相关事件分发
            m_peerListener.afterOperation(m_MultiFormatVO, "mod");
        }
    }

    public void setAnalycolType(String strValue) {
        Object objOldValue = this.getVO().getAnalycolType();
        this.getVO().setAnalycolType(strValue);

        this.firePropertyChange("6", objOldValue, strValue);
    }

    public void setAnalyMode(Integer intValue) {
        Object objOldValue = this.getVO().getAnalyMode();
        this.getVO().setAnalyMode(intValue);

        this.firePropertyChange("7", objOldValue, intValue);
    }

    public void setAnalyVOs(AnalysisVO[] analyVOs) {
        Object objOldValue = this.getVO().getAnalyVOs();
        this.getVO().setAnalyVOs(analyVOs);

        // Arrays compare by reference, so passing the same array instance again after editing it
        // fires nothing.
        this.firePropertyChange("8", objOldValue, analyVOs);
    }

    public void setFormat(Integer intValue) {
        Object objOldValue = this.getVO().getFormat();
        this.getVO().setFormat(intValue);

        this.firePropertyChange("4", objOldValue, intValue);
    }

    public void setMulticolName(String strValue) {
        Object objOldValue = this.getVO().getMulticolName();
        this.getVO().setMulticolName(strValue);

        this.firePropertyChange("2", objOldValue, strValue);
    }

    private void setPara(IPara para) {
        m_para = para;
    }
    
    public void setPk_corp(String strValue) {
        Object objOldValue = this.getVO().getPk_corp();
        this.getVO().setPk_corp(strValue);

        this.firePropertyChange("1", objOldValue, strValue);
    }

    public void setPk_glorgbook(String strValue){
      Object objOldValue = this.getVO().getPk_glorgbook();
      this.getVO().setPk_glorgbook(strValue);

      this.firePropertyChange("10", objOldValue, strValue);
    }

    public void setPk_multicol(String strValue) {
        Object objOldValue = this.getVO().getPk_multicol();
        this.getVO().setPk_multicol(strValue);

        this.firePropertyChange("0", objOldValue, strValue);
    }

    public void setRemark(String strValue) {
        Object objOldValue = this.getVO().getRemark();
        this.getVO().setRemark(strValue);

        this.firePropertyChange("3", objOldValue, strValue);
    }

    public void setStatcolType(Integer intValue) {
        Object objOldValue = this.getVO().getStatcolType();
        this.getVO().setStatcolType(intValue);

        this.firePropertyChange("5", objOldValue, intValue);
    }

    public void setStatVOs(StatVO[] statVOs){
      Object objOldValue = this.getVO().getStatVOs();
      this.getVO().setStatVOs(statVOs);

      this.firePropertyChange("9", objOldValue, statVOs);
    }
    /**
     * Casts the value to the field's type for the key, so a wrong type throws ClassCastException.
     * Keys outside 0 to 9 fall through with no change.
     */
    public void setValue(int intKey, Object objValue) {
        switch (intKey) {
            case 0:
                setPk_multicol((String)objValue);
                break;
            case 1:
                setPk_corp((String)objValue);
                break;
            case 2:
                setMulticolName((String)objValue);
                break;
            case 3:
                setRemark((String)objValue);
                break;
            case 4:
                setFormat((Integer)objValue);
                break;
            case 5:
                setStatcolType((Integer)objValue);
                break;
            case 6:
                setAnalycolType((String)objValue);
                break;
            case 7:
                setAnalyMode((Integer)objValue);
                break;
            case 8:
                setAnalyVOs((AnalysisVO [])objValue);
                break;
            case 9:
                setStatVOs((StatVO [])objValue);
                break;
        }
    }

    /**
     * Copies field by field through the setters so listeners see each change, in this order.
     * tempVO must not be null.
     */
    public void setVO(MultiFormatVO tempVO) throws Exception {
        setPk_multicol(tempVO.getPk_multicol());
        setPk_corp(tempVO.getPk_corp());
        setPk_glorgbook(tempVO.getPk_glorgbook());
        setMulticolName(tempVO.getMulticolName());
        setRemark(tempVO.getRemark());
        setFormat(tempVO.getFormat());
        setAnalycolType(tempVO.getAnalycolType());
        setAnalyMode(tempVO.getAnalyMode());
        setAnalyVOs(tempVO.getAnalyVOs());
        setStatcolType(tempVO.getStatcolType());
        setStatVOs(tempVO.getStatVOs());
    }
}
