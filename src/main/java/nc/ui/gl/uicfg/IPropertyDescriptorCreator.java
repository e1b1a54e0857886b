package nc.ui.gl.uicfg;

/**
 * 功能：属性描述对象创建类接口，所有属性描述对象的创建都通过此接口的对象创建
 */
public interface IPropertyDescriptorCreator {
  /**
   * 创建指定Element的属性配置对象数组
   * 配置对象数据VO中包含属性描比较详细的信息
   * @param beanClass 类别
   * @return java.beans.PropertyDescriptor[] 属性描述对象数组
   */
  java.beans.PropertyDescriptor[] createPropertyDescriptors(Class beanClass);

  /**
   * 创建指定Element的属性配置对象数组
   * 配置对象数据VO中包含属性描比较详细的信息
   * @param target 要配置属性的实例对象
   * @return java.beans.PropertyDescriptor[] 属性描述对象数组
   */
  java.beans.PropertyDescriptor[] createPropertyDescriptors(Object target);
  
  /**
   * 创建指定Element对象的某一个属性描述
   * @param target 对应的类
   * @param propertyName String 属性名
   * @param parameterVO Object[]
   * @return java.beans.PropertyDescriptor PropertyDescriptor
   */
  java.beans.PropertyDescriptor createPropertyDescriptor(Class target, String propertyName, Object[] parameterVO);

}
