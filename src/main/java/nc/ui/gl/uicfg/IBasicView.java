/*
 * Contract for a view that builds its cells from a UIConfigVO, switches editing on or off, moves
 * focus to the cell addressed by a row and key, starts and stops editing, links itself to a model
 * and a control, and refreshes a cell with a new value.
 */
package nc.ui.gl.uicfg;

import nc.vo.gl.uicfg.UIConfigVO;

/****
 * 基本显示类的抽象接。
 * 通过配置信息完成各个cell的创建、定位以及绑定动作
 * 一般只负责显示控制，不受注册数据的约束。
 * 
 * 输入输出：uicell 操作过程中普通转换代码――模型到视图、ID到name不扔到模型。
 *      根据传递过来的key进行安当内部UIcell数组操作
 */
public interface IBasicView {
  /**
   * 通过外观配置信息完成相应cell的创建
   */
  UIConfigVO getUIConfigVO();
  void setUIConfigVO(UIConfigVO uiConfigVO);
  
  /**
   *  机制：1.对于最简单的情况，是直接通过key获取UIConfigVO中的CellCreatorVO，并对相应的cell
   *             撤除相应的编辑
   *        2.对于比较复杂情况，通过ControlFactor找到key值的在View的真实
   *              位置，然后再取单Cell
   */
  void setEditable(boolean b);
  boolean isEditable();
  
  /**
   * 按照key，定位到需要edit的Cell
   */
  void setFocus(int row, Object key);
  void startEditing();
  void stopEditing();
  boolean isEditing();
  
  /**
   *启动基本主控单元和基本模型
   */
  void setBasicModel(IBasicModel basicModel);
  void setBasicControl(IBasicControl basicControl);
  
  /**
   * 刷新视图
   * 　如果不知道行，是否可以通过key进行定位。
   */
  void refresh(int row, Object key, Object newValue);
}
