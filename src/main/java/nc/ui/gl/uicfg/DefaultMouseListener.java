/*
 * Handles the mouse for a layout editor in which Wrapper components are selected, dragged into
 * other panels and edited through a property sheet. A press picks the Wrapper around the event
 * source as both the dragged bean and the focus bean. Entering a component makes its Wrapper the
 * drop target when isBeanCanBePutIn allows it, and dragging draws outlines of the target and of
 * the moving bean straight onto the top pane. Release moves the bean into the target container and
 * its tree node under the target's node, then repaints and resets the drag state. A double click
 * or the popup's menu item opens one shared, non-modal PropertySheet, and the outline-drawing
 * methods skip their work while no top pane is set.
 */
package nc.ui.gl.uicfg;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionListener;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.glpub.GlBusinessException;

/**
 * This object implements the MouseListener interface to recieve mouse
 * events on the beans it manages. 
 */
public class DefaultMouseListener extends MouseAdapter 
       implements MouseMotionListener {

	/**
	 * 功能：事件适配器
	 */
  public class EventAdapter implements java.awt.event.ActionListener{
  	/**
  	 * 功能：事件 定义
  	 * 参数：Action事件
  	 * 返回：无
  	 */
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      // Registered on the popup's menu item, so choosing it reaches the outer listener's
      // menuItemDone.
      DefaultMouseListener.this.actionPerformed(evt);
    }
  }
  
  protected Wrapper beanOnMouse;          //指定应用配置场景的组件
  protected Wrapper beanParent;           //准备放置beanOnMouse的容器
  protected Wrapper focusBean = null;    //获得焦点的场景组件——不一定是beanOnMouse
  protected UIDialog propertyDialog = null; //属性对话框
  /**
   * Recorded in the source component's coordinates and subtracted from later mouse positions, so
   * the outline keeps the grab point under the cursor.
   */
  protected java.awt.Point presspoint = new java.awt.Point();  // 用户按下时鼠标在组件上的位置。
  /**
   * Created when the class initializes; getInstance hands out this object, and newInstance
   * replaces it, discarding all drag and focus state.
   */
  static DefaultMouseListener onlylistener = new DefaultMouseListener(); // 这是一个单例。
  protected javax.swing.JRootPane rootpane = null;
  protected boolean rootpanefinded = false;  // rootpane是否已经被找到。
  protected boolean isMouseInFocus = false; // 鼠标是否在焦点组件内
  protected java.awt.Component topPane = null;  //最上层的面板——正在被编辑的面板
  /**
   * Top-pane coordinates of the last bean outline; null means none has been drawn since the last
   * release.
   */
  protected java.awt.Point forwardLocation = null; //前一次移动时拖动组件所处的位置
  protected java.awt.Rectangle containerRect = null; //目前容器区域框所处的范围
  protected java.awt.Color containerRectColor = new java.awt.Color(128,64,0); //容器区域框的颜色
  protected java.awt.Color beanRectColor = new java.awt.Color(150,100,250); //拖动组件时组件框的颜色
  protected java.awt.Color focusBeanRectColor = java.awt.Color.black; //焦点组件框的颜色  
  
  private EventAdapter eventAdapter = new EventAdapter();
  
  private DefaultMouseListener() {
  }
  
  /**
   * 功能：事件 定义
   * 参数：Action事件 
   * 返回：无
   */
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    if( evt.getSource() instanceof javax.swing.JMenuItem ) {
      menuItemDone( (javax.swing.JMenuItem)evt.getSource() );        
    }
  }
  
  /**
   * 功能：清除容器矩形区域
   * 参数：无
   * 返回：无
   */
  public void clearContainerRect() {
    if( containerRect == null ) return;
    if( getTopPane() != null ) {
      java.awt.Graphics g = getTopPane().getGraphics();
      g.setColor(containerRectColor);
      // Redrawing the same rectangle in XOR mode erases it; this reads the target's background, so
      // beanParent must still be set when it runs.
      g.setXORMode(getBeanParent().getBackground());
      g.drawRect( containerRect.getLocation().x, containerRect.getLocation().y,
                  containerRect.width, containerRect.height );
      containerRect = null;
    }
  }
  
  /**
   * 功能：鼠标拖拽事件
   * 参数：MouseEvent e鼠标事件 
   * 返回：无
   */
  public void draggingComponent(java.awt.event.MouseEvent e) {
    if( getTopPane() != null ) {
      // 先通过现在鼠标的位置计算出拖动场景组件的位置
      java.awt.Point point_top = getTopPane().getLocationOnScreen();
      java.awt.Point point_comp = getBeanOnMouse().getLocationOnScreen();
      java.awt.Point location_comp = new java.awt.Point();
      // Example: top pane at screen (100,50), bean at (180,90), pressed at (5,4) and now at
      // (25,14) gives (180-100+25-5, 90-50+14-4) = (100,50), the bean's pane position (80,40)
      // moved by the mouse offset (20,10).
      location_comp.x = point_comp.x - point_top.x + e.getX() - presspoint.x;
      location_comp.y = point_comp.y - point_top.y + e.getY() - presspoint.y;
      // 丢弃上一次的框线，画好此次的框线
      java.awt.Graphics g = getTopPane().getGraphics();
      // When an earlier outline exists, it is redrawn in XOR mode to erase it, and the new outline
      // is then drawn with the same Graphics, so it uses XOR mode as well.
      if( forwardLocation != null ) {
        g.setColor(beanRectColor);
        g.setXORMode(getBeanOnMouse().getBackground());
        g.drawRect( forwardLocation.x, forwardLocation.y, 
                    getBeanOnMouse().getSize().width, getBeanOnMouse().getSize().height );
      }
      g.setColor(beanRectColor);
      g.drawRect( location_comp.x, location_comp.y, 
                  getBeanOnMouse().getSize().width, getBeanOnMouse().getSize().height );
      g.dispose();
      // 记录此次位置，以便替换
      forwardLocation = location_comp;
    }
  }
  
  /**
   * 功能：拖拽组件到其他区域
   * 参数：鼠标事件，当前组件 
   * 返回：无
   */
  public void draggingComponent(java.awt.event.MouseEvent e, java.awt.Component c) {
    if( getTopPane() != null ) {
      // 先通过现在鼠标的位置计算出拖动场景组件的位置
      java.awt.Point point_top = getTopPane().getLocationOnScreen();
      java.awt.Point point_comp = c.getLocationOnScreen();
      java.awt.Point location_comp = new java.awt.Point();
      // Same placement rule as the overload above, measured from the given component instead of
      // the dragged bean.
      location_comp.x = point_comp.x - point_top.x + e.getX() - presspoint.x;
      location_comp.y = point_comp.y - point_top.y + e.getY() - presspoint.y;
      // 丢弃上一次的框线，画好此次的框线
      java.awt.Graphics g = getTopPane().getGraphics();
      if( forwardLocation != null ) {
        g.setColor(beanRectColor);
        g.setXORMode(c.getBackground());
        g.drawRect( forwardLocation.x, forwardLocation.y, 
                    c.getSize().width, c.getSize().height );
      }
      g.setColor(beanRectColor);
      g.drawRect( location_comp.x, location_comp.y, 
                  c.getSize().width, c.getSize().height );
      // 记录此次位置，以便替换
      forwardLocation = location_comp;
    }
  }
  
   /** 
   * 功能：根据范围画边界框
   * 参数：x和y为区域起始坐标，width&height为大小
   * 返回：无
   */
  public void drawContainerRect( int x, int y, int width, int height ) {
    if( getTopPane() != null ) {
      java.awt.Graphics g = getTopPane().getGraphics();
      // The stored rectangle is redrawn in XOR mode to erase it before the new one is drawn; on
      // the first call the rectangle is only allocated.
      if( containerRect != null ) {
        g.setColor(containerRectColor);
        g.setXORMode(getBeanParent().getBackground());
        // 丢弃上次的框线
        g.drawRect( containerRect.getLocation().x, containerRect.getLocation().y, 
                    containerRect.width, containerRect.height );
      }
      else containerRect = new java.awt.Rectangle();
      // 画新框线
      g.setColor(containerRectColor);
      g.drawRect( x, y, width, height );
      g.dispose();
      // The bounds are kept so the next call or clearContainerRect can erase this outline.
      containerRect.setBounds( x, y, width, height );
    }
  }
  
  /** 
   *  功能：获得当前的鼠标下的组件
   */
  public Wrapper getBeanOnMouse() {
    return beanOnMouse;
  }
  
  /** 
   * 功能：获得当前组件的父组件的容器
   * 返回：容器指针返回类型
   */
  public Wrapper getBeanParent() {
    return beanParent;
  }
  
  /** 
   * 功能：获得组件所在的Wrapper
   * 参数：当前组件
   * 返回：返回Bean的容器 
   */
  public Wrapper getBeanWrapper(java.awt.Component c) {
    // Starts at c itself and walks up the parents; a component with no Wrapper above it raises
    // GlBusinessException, which then leaves the mouse handler that called this.
    while(c!=null) {
      if(c instanceof Wrapper) return (Wrapper)c;
      c=c.getParent();
    }
    throw new GlBusinessException("This is not a usable bean!");
  }
  
   /** 
   * 功能：获得获取焦点的组件——当然，不一定是鼠标在这个组件上
   * 参数：无
   * 返回：返回焦点元素
   */
  public Wrapper getFocusBean() {
    return focusBean;
  }
  
  /** 
   * 功能：获得事件滤波器的实例
   * 参数：无
   * 返回：返回这个事件滤波器实例指针
   */
  public static DefaultMouseListener getInstance() {
    // A new instance is made only if the shared field was cleared.
    if( onlylistener == null ) {
      onlylistener = new DefaultMouseListener();
    }
    return onlylistener;
  }
  
  /** 
   * 功能：返回usingcomp在parentcomp中的坐标
   * 参数：usingcomp: 当前组件；parentcomp：父组件
   * 返回：返回一个点，表示这个组件的坐标位置
   */
  public java.awt.Point getLocationOnComponent( java.awt.Component usingcomp, java.awt.Component parentcomp ) {
    java.awt.Point tmp_usingP_onSc = usingcomp.getLocationOnScreen();
    java.awt.Point tmp_parentP_onSc = parentcomp.getLocationOnScreen();
    // Example: a component at screen (150,80) inside a parent at (100,50) yields (50,30).
    return new java.awt.Point( tmp_usingP_onSc.x - tmp_parentP_onSc.x, tmp_usingP_onSc.y - tmp_parentP_onSc.y );
  }
  
  /** 
   * 功能：返回现在最上层的面板——正在被编辑的面板
   * 参数：无
   * 返回：返回上层面板
   */
  public java.awt.Component getTopPane() {
    return topPane;
  }
  
  /** 
   * 功能：判断一个Bean的Wrapper是否可以丢到一个Bean中
   * 参数：bean要放置的组件；beanParent父组件
   * 返回：是否可放成功
   */
  public boolean isBeanCanBePutIn( Wrapper bean, Wrapper beanParent ) {
    if( bean == null || beanParent == null ) return false;
    else {
      // A bean cannot go into itself or its descendants; the target's component class must be
      // UIPanel or a supertype of it, so subclasses of UIPanel are rejected.
      if( javax.swing.SwingUtilities.isDescendingFrom( beanParent, bean ) ) return false;
      if( beanParent.getBeanComponent().getClass().isAssignableFrom(UIPanel.class) ) return true;
      else return false;
    }
  }
  
  /** 
   * 功能：按钮事件的逻辑判断
   * 参数：要判断的按钮组件
   * 返回：无
   */
  public void menuItemDone(javax.swing.JMenuItem jmit) {
    // The label is compared with the same localized resource showPopupMenu uses for its item, so
    // both lookups must keep the same ID.
    if( jmit.getText().equals(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000467"))) {
      showPropertyDialog( getFocusBean() );
    }
  }
  
  /** 
   * 功能：鼠标点击事件
   * 参数：e为鼠标事件结构体
   * 返回：无
   */
  public void mouseClicked(java.awt.event.MouseEvent e) {
    if( e.getModifiers() == e.BUTTON3_MASK ) {
    }
    if( e.getClickCount() == 2 ) {
      mouseDoubleClicked(e);
    }
  }
  
  /** 
   * 功能：鼠标双击事件
   * 参数：e为鼠标事件结构体
   * 返回：无
   */
  public void mouseDoubleClicked(java.awt.event.MouseEvent e) {
    if( getFocusBean() != null ) {
      showPropertyDialog( getFocusBean() );
    }
  }
  
  /** 
   * 功能：鼠标拖动事件
   * 参数：e：鼠标事件结构体指针
   * 返回：无
   */
  public void mouseDragged(java.awt.event.MouseEvent e) {
    // Without a bean picked at press time a drag draws nothing.
    if( getBeanOnMouse() == null ) return;
    if( getBeanParent() != null ) {
      // The target's screen position is turned into top-pane coordinates so its outline lands on
      // the same Graphics as the bean's.
      java.awt.Point point_top = getTopPane().getLocationOnScreen();
      java.awt.Point point_comp = getBeanParent().getLocationOnScreen();
      java.awt.Point location_comp = new java.awt.Point();
      location_comp.x = point_comp.x - point_top.x;
      location_comp.y = point_comp.y - point_top.y;
      drawContainerRect( location_comp.x, location_comp.y, getBeanParent().getSize().width, getBeanParent().getSize().height );
    }
    draggingComponent(e);
  }
  
  /** 
   * 功能：鼠标进入事件
   * 参数：e：鼠标事件结构体指针
   * 返回：无
   */
  public void mouseEntered(java.awt.event.MouseEvent e) {
    // When the dragged bean may not go into the entered Wrapper, the target becomes null, which
    // also erases its outline.
    if( isBeanCanBePutIn( getBeanOnMouse(), getBeanWrapper((java.awt.Component)e.getSource()) ) ) {
      setBeanParent( getBeanWrapper( (java.awt.Component)e.getSource() ) );
    }
    else {
      setBeanParent( null );
    }
    // 设置isMouseInFocus属性
    java.awt.Component c = (java.awt.Component)e.getSource();
    // The source itself counts, so entering the focus bean or any of its children sets the flag.
    while(c != null) {
      if(c == getFocusBean()) {
        isMouseInFocus = true;
        break;
      }
      c = c.getParent();
    }
  }
  
  /** 
   * 功能：鼠标移出事件
   * 参数：e：鼠标事件结构体指针
   * 返回：无
   */
  public void mouseExited(java.awt.event.MouseEvent e) {
    // Both tests compare identities: the target is cleared only when leaving the Wrapper that is
    // the current target, and the flag only when the source is the focus bean itself.
    if( getBeanParent() == getBeanWrapper( (java.awt.Component)e.getSource() ) ) {
      setBeanParent( null );
    }
    if( e.getSource() == getFocusBean() ) {
      isMouseInFocus = false;
    }
  }
  
  /** 
   * 功能：鼠标移动事件
   * 参数：e：鼠标事件结构体指针
   * 返回：无
   */
  public void mouseMoved(java.awt.event.MouseEvent e) {
    if( isMouseInFocus ) {
      // 确认鼠标是不是落在焦点Bean的边界上
      int x = e.getX();
      int y = e.getY();
      int width = getFocusBean().getSize().width;
      int height = getFocusBean().getSize().height;
      // Each zone is two pixels deep. Example with a 100x40 focus bean: left middle is x<=1 with y
      // 19 or 20, top middle is y<=1 with x 49 or 50, bottom-left is x<=1 with y>=38, and
      // top-right is y<=1 with x>=98; earlier tests win, so (0,0) gets the north-west cursor.
      if( x <= 1 && y <= 1 ) { // 左上角
        getFocusBean().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.NW_RESIZE_CURSOR));
      }
      else if( x <= 1 && y >= height-2 ) { // 左下角，按照西南方向改变大小
        getFocusBean().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.SW_RESIZE_CURSOR));
      }
      else if( x <= 1 && y <= height/2 && y >= height/2-1 ) { // 左边中点
        getFocusBean().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.W_RESIZE_CURSOR));
      }
      else if( y <= 1 && x >= width-2 ) { // 右上角
        getFocusBean().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.NE_RESIZE_CURSOR));
      }
      else if( y <= 1 && x >= width/2-1 && x <= width/2 ) { // 上边中点
        getFocusBean().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.N_RESIZE_CURSOR));
      }
      else getFocusBean().setCursor(java.awt.Cursor.getDefaultCursor());
    }
  }
  
  /** 
   * 功能：鼠标按下事件
   * 参数：e：鼠标事件结构体指针
   * 返回：无
   */
  public void mousePressed(java.awt.event.MouseEvent e) {
    // Only a press with no drag in progress picks a bean; mouseReleased clears it again.
    if( getBeanOnMouse() == null ) {
      presspoint.x = e.getX();
      presspoint.y = e.getY();
      setBeanOnMouse(getBeanWrapper((java.awt.Component)e.getSource()));
      setFocusBean(getBeanOnMouse());
    }
  }
  
  /** 
   * 功能：鼠标松开事件
   * 参数：e：鼠标事件结构体指针
   * 返回：无
   */
  public void mouseReleased(java.awt.event.MouseEvent e) {
    java.awt.Component c = (java.awt.Component)e.getSource();
    try {
      if( isBeanCanBePutIn( getBeanOnMouse(), getBeanParent() ) ) {
        // Example: bean at screen (180,90), target at (120,60), pressed at (5,4), released at
        // (25,14) gives (180+25-5-120, 90+14-4-60) = (80,40) in the target's coordinates; a bean
        // that is not showing has no screen location, so the raw event point is used.
        if(getBeanOnMouse().isShowing()) placeBean(getBeanOnMouse(), getBeanParent(), 
          new java.awt.Point(getBeanOnMouse().getLocationOnScreen().x+e.getX()-presspoint.x-getBeanParent().getLocationOnScreen().x,
              getBeanOnMouse().getLocationOnScreen().y+e.getY()-presspoint.y-getBeanParent().getLocationOnScreen().y));
        else placeBean(getBeanOnMouse(), getBeanParent(), new java.awt.Point(e.getX(), e.getY()));
      }
      setBeanOnMouse(null);
      setBeanParent(null);
    }
    finally {
      // Repainting in finally wipes the XOR outlines even when placing the bean throws.
      if( getTopPane() != null ) getTopPane().repaint(0);
      forwardLocation = null;
      containerRect = null;
    }
  }
  
  /** 
   * 功能：事件滤波器的实例化
   * 参数：无
   * 返回：事件指针
   */
  public static DefaultMouseListener newInstance() {
    onlylistener = new DefaultMouseListener();
    return onlylistener;
  }
  

  /** 
   * 功能：画焦点组件框
   * 参数：无
   * 返回：无
   */
  public void paintFocusBean() {
    if( getFocusBean() == null ) return;
    if( getTopPane() != null ) {
      java.awt.Point point_top = getTopPane().getLocationOnScreen();
      java.awt.Point point_comp = getFocusBean().getLocationOnScreen();
      java.awt.Point location_comp = new java.awt.Point();
      // The offset of -1 and the size +1 put the frame one pixel outside the bean: a 30x20 bean at
      // (10,10) gets a frame from (9,9) to (40,30), since drawRect spans width+1 pixels.
      location_comp.x = point_comp.x - point_top.x - 1;
      location_comp.y = point_comp.y - point_top.y - 1;
      java.awt.Graphics g = getTopPane().getGraphics();
      g.setColor(focusBeanRectColor);
      g.drawRect( location_comp.x, location_comp.y,
                  getFocusBean().getSize().width + 1, getFocusBean().getSize().height + 1);
    }
  }
  
  /** 
   * 功能：放置组件
   * 参数：objSource待放置组件；objTarget目标；mousepoint鼠标位置
   * 返回：无
   */
  public void placeBean(Wrapper objSource, Wrapper objTarget, java.awt.Point mousepoint) {
    // Adding a component to a new AWT container takes it out of its previous parent, so this moves
    // the bean.
    if(objTarget != null) {
      ((java.awt.Container)objTarget.getBeanComponent()).add(objSource);
      
      javax.swing.tree.TreeNode node = objSource.getBeanNode();
      javax.swing.tree.TreeNode parentnode = objTarget.getBeanNode();
      // The bean's tree node is moved under the target's node to mirror the component move.
      if(node!=null)
        ((javax.swing.tree.DefaultMutableTreeNode)node).removeFromParent();
      if(parentnode != null)
        ((javax.swing.tree.DefaultMutableTreeNode)parentnode).add((javax.swing.tree.DefaultMutableTreeNode)node);


      objSource.setLocation(mousepoint);
      // Validating the target lays out the newly added bean.
      objTarget.validate();
    }
  }
  
  /** 
   * 功能：设置新组件
   * 参数：要设置的新组件
   * 返回：无
   */
  public void setBeanOnMouse(Wrapper newBeanOnMouse) {
    if (beanOnMouse != newBeanOnMouse) {
    }
    beanOnMouse = newBeanOnMouse;
  }
  
  /** 
   * 功能：设置父组件
   * 参数：要设置的父组件
   * 返回：无
   */
  public void setBeanParent(Wrapper newBeanParent) {
    // The outline is erased before the field is cleared, because clearContainerRect reads the old
    // target's background.
    if( newBeanParent == null ) clearContainerRect();
    beanParent = newBeanParent;
  }
  
  /** 
   * 功能：设置新焦点
   * 参数：要设置的新焦点
   * 返回：无
   */
  public void setFocusBean(Wrapper newFocusBean) {
    Wrapper oldFocusBean = focusBean;
    // 首先进行焦点切换
    focusBean = newFocusBean;
    // The old bean is deselected before the new one is selected, so at most one of the two ends up
    // marked.
    if( oldFocusBean != null ) oldFocusBean.setSelected(false);
    if( focusBean != null )    focusBean.setSelected(true);
    else {
      // Without a focus bean, mouseMoved must not look up a focus bean size.
      isMouseInFocus = false;  // 没有焦点组件时，鼠标不可能在焦点组件内
    }
    // 属性列表——如果存在
    if( focusBean != null && focusBean != oldFocusBean ) { // 并不是同一个对象
      // An open property dialog follows a focus change to a different bean.
      if( propertyDialog != null && propertyDialog.isVisible() ) {
        showPropertyDialog(focusBean);
      }
    }
  }
  
  /** 
   * 功能：设置上层面板
   * 参数：top上面板
   * 返回：无
   */
  public void setTopPane(java.awt.Component newTopPane) {
    topPane = newTopPane;
  }
  
  /** 
   * 功能：显示右键菜单
   * 参数：要显示的组件
   * 返回：无
   */
  public void showPopupMenu( Wrapper bean ) {
    javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();
    popup.setPreferredSize( new java.awt.Dimension(50,50) );
    javax.swing.JMenuItem itm = new javax.swing.JMenuItem(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000467"));
    itm.addActionListener(eventAdapter);
    popup.add( itm );
    popup.setVisible(true);
    // The menu appears at offset (10,10) inside the bean's component, and its single item is
    // routed through eventAdapter.
    popup.show(bean.getBeanComponent(),10,10);
    
  }
  
  /** 
   * 功能：显示属性
   * 参数：bean要显示的组件
   * 返回：无
   */
  public void showPropertyDialog( Wrapper bean ) {
    // One dialog is created lazily and reused; later calls only retarget and reposition it.
    if( propertyDialog == null ) {
      propertyDialog = new PropertySheet(bean,(java.awt.Container)topPane);
      propertyDialog.setModal(false);
    }
    ((PropertySheet)propertyDialog).setTarget(bean);
    // Outside a drag the target is usually null, and setLocationRelativeTo(null) centers the
    // dialog on the screen.
    propertyDialog.setLocationRelativeTo( getBeanParent() );
    propertyDialog.setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("common", "UC000-0001652"));
    propertyDialog.show();
  }
}
