package nc.ui.gl.uicfg;

/****
 * 模块的基本数据操作接口。
 * 提供：数据获得，数据设置
 * 名称控制与编码转换与IDValueManager之间的关系：
 * 注意：名称控制是由最终显示控制控件完成的，也就是完成编码到名称的转换也在控制控件――IDValueUIRefPane
 *                内部文本框中显示名称，注册表最后保存的还是id和编码。
 */
public interface IBasicModel {

  /**
   * 接口定义的模块只保存value,ID状态不保存。
   * 1.在设定value时，根据key得到uicell后，除了uicell自己对value的相关编码取得工作以外――
   *   也就是对于IDValueUIRefPane,这里需要对IDValueManager进行操作 
   *　没有其它工作。
   * 2.保存UICell对应的key
   * 
   * 要根据key检查uicell的类型。支持not null检查于大小写等自动修改。
   *       
   * int row
   * Object value
   */
  void setValue(int row, Object key, Object value);
  
  /**
   * 得到数据，如果数据是对照区间，根据原始数据得到现在显示的数据
   */
  Object getValue(int row, Object key);
  
  /**
   * 设置基本控制类
   */
  void setBasicControl(IBasicControl basicControl);
  
  /**
   * 设置控制类相连的View
   */
  void setBasicView (IBasicView basicView);
}
