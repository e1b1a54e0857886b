/*
 * Relays property edits from a property sheet to the component being edited. Each change event
 * reaches every registered listener first, in registration order; then the PropertyDescriptor
 * cached for the event's source editor supplies the setter, which is invoked on the focus bean of
 * the shared DefaultMouseListener.
 */
package nc.ui.gl.uicfg;

import java.util.Vector;

public class EditedAdaptor implements java.beans.PropertyChangeListener {
    
  /**
   * Created eagerly; newInstance replaces it, so listeners added to the old instance no longer
   * receive events.
   */
  private static EditedAdaptor instance = new EditedAdaptor();
  
  Vector listeners =new Vector();
  
  public EditedAdaptor() {
    listeners = new Vector();
  }
  
  /**
   * 功能：为变化事件添加监听
   * 参数：监听器
   * 返回：无
   */
  public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    listeners.addElement(listener);
  }
  
  /**
   * 功能：得到当前实例
   * 参数：无
   * 返回：当前实例
   */
  public static EditedAdaptor getInstance() {
    return instance;
  }
  
  /**
   * 功能：新建一个适配
   * 参数：无
   * 返回：新建的实例
   */
  public static EditedAdaptor newInstance() {
    instance = new EditedAdaptor();
    return instance;
  }
  
  /**
   * 功能：检测属性变化
   * 参数：属性变化事件
   * 返回：无
   */
  public void propertyChange(java.beans.PropertyChangeEvent evt) {
    // 将消息传递给自己的监听器
    for( int i = 0; i < listeners.size(); i++ ) {
      ((java.beans.PropertyChangeListener)listeners.elementAt(i)).propertyChange(evt);
    }
    // 修改属性
    java.beans.PropertyDescriptor propertyDescriptor = (java.beans.PropertyDescriptor)PropertySheetCache.propertyEditorKeyCache.get(evt.getSource());
    java.lang.reflect.Method settermethod = propertyDescriptor.getWriteMethod();
    try {
      // The source editor's current value is passed as the setter's only argument.
      settermethod.invoke(DefaultMouseListener.getInstance().getFocusBean().getBeanComponent(), new Object[]{((java.beans.PropertyEditor)evt.getSource()).getValue()});
      DefaultMouseListener.getInstance().getFocusBean().repaint();
      // The same setter and value are then recorded on the Wrapper; any failure in these steps is
      // printed and does not reach the event's sender.
      DefaultMouseListener.getInstance().getFocusBean().modifySetterMethod(settermethod,new Object[]{((java.beans.PropertyEditor)evt.getSource()).getValue()});
    }catch(Exception e){
      e.printStackTrace();
    }
  }
  
  /**
   * 功能：删除一个监听方法
   * 参数：要删除的监听器
   * 返回：无
   */
  public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    listeners.remove(listener);
  }
}
