package nc.ui.gl.uicfg;

import nc.vo.gl.uicfg.CellCreatorVO;

/**
 * 功能：Cell对象创建类接口，所有Cell对象创建类必须实现此接口
 */
public interface ICellCreator {
  
  /**
   * 创建Cell对象
   * 由于默认创建器将控件创建分为两步：首先通过反射来创建控件对象
   * 然后执行控件的Setter方法，来完成控件的配置，以完成控件的差异特性，所以说
   * 对于继承此接口的Cell对象创建类来说，如果完成公共的Cell创建工作，而特有的配置
   * 工作通过DefaultCellCreator默认的创建器完成，请参考DefaultCellCreator类的实现方法
   *
   * 由于默认创建器是通过反射来创建控件对象，所以对于控件对象创建的参数要求比较严格
   * 首先它来自于控件的属性，并且必须具有内存数据对象设置和相应的Getter、Setter方法,这样
   * 才能保证配置参数来自于正确的控件属性配置
   *
   * @param cellCreatorVO Cell配置VO
   * @return java.awt.Component Cell对象
   * @see DefaultCellCreator
   */
  java.awt.Component createCell(CellCreatorVO cellCreatorVO);
}
