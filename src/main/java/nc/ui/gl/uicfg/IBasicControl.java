package nc.ui.gl.uicfg;

/****
 * 控制部分的基本接口
 * 针对单据的所有用于控制的代码，发生在这里。
 * 与具体显示控件紧密关联的在IBasicView,对NCBCControl等的功能调用并转换成为对IBasicModel的功能调用。
 * 直接针对IBasicModel完成基本的单据操作。
 */
public interface IBasicControl extends ValueChangeListener{

  /**
   * 当前数据控制对应的模型
   */
  void setBasicModel(IBasicModel basicModel);
  
  /**
   * 当前数据控制对应的显示
   */
  void setBasicView(IBasicView basicView);
}
