/*
 * Builds an AWT component from a CellCreatorVO in two steps. createDefaultCell loads the class
 * named in the VO by reflection and calls either its no-argument constructor or the public
 * constructor whose parameter types match the VO's parameters. createCell then calls each
 * configured setter on the new component, finding it through findMethod by name and parameter
 * types. Reflection failures are printed and rethrown as GlBusinessException, carrying the invoked
 * code's own message when that code threw.
 */
package nc.ui.gl.uicfg;

import java.lang.reflect.Constructor;

import nc.vo.gl.uicfg.CellCreatorVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 功能：默认的Cell生成器
 */
public class DefaultCellCreator implements nc.ui.gl.uicfg.ICellCreator {
  
  public DefaultCellCreator()
  {
  }

  /**
   * 创建Cell
   * @param cellCreatorVO Cell配置VO
   * @return java.awt.Component Cell对象
   */
  public java.awt.Component createCell(CellCreatorVO cellCreatorVO)
  {
    // A null VO yields no component, and no setters run.
    if (cellCreatorVO == null){
      return null;
    }
    //生成Cell对象
    java.awt.Component cellcomp = createDefaultCell(cellCreatorVO);
    //执行setter方法，完成Cell配置
    if(cellcomp != null && cellCreatorVO.getSetterMethods()!=null){
      // Setters run in array order, so a later entry can override what an earlier one set; null
      // entries are skipped.
      for(int i=0;i<cellCreatorVO.getSetterMethods().length;i++){
        SetterMethodVO settervo = cellCreatorVO.getSetterMethods()[i];
        if(settervo != null){
          // Types and values are built in parallel: each parameter VO supplies its declared class
          // for the method lookup and a fresh value instance for the call.
          Class[] paramclasses = new Class[settervo.getParameters().length];
          Object[] paramvalues = new Object[settervo.getParameters().length];
          for(int j=0;j<settervo.getParameters().length;j++){
            paramclasses[j] = settervo.getParameters()[j].getParamClass();
            paramvalues[j] = settervo.getParameters()[j].newValueInstance();
          }    
          java.lang.reflect.Method paramSetter = null;
          try {
            //查找Cell的Setter方法，以便执行Cell设置
            paramSetter = findMethod(cellcomp.getClass(), settervo.getMethodName(), paramclasses);
          }catch(NoSuchMethodException e){
            e.printStackTrace();
            // A failed lookup is reported with a localized message rather than the reflection
            // exception's text.
            throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
          }
          if(paramSetter == null){
            throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
          }
          try {
            //执行Cell的setter方法，完成Cell配置
            paramSetter.invoke(cellcomp,paramvalues);
          }catch(java.lang.IllegalAccessException e){
            e.printStackTrace();
            throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
          }catch(java.lang.reflect.InvocationTargetException e){
            e.printStackTrace();
            // The setter's own exception is unwrapped, so its message reaches the caller instead
            // of the reflective wrapper's.
            throw new GlBusinessException(e.getTargetException().getMessage());
          }catch(java.lang.Exception e){
            e.printStackTrace();
            throw new GlBusinessException(e.getMessage());
          }
        }
      }
    }
    return cellcomp;
  }
  
  
  /**
   * 生成默认的Cell
   * @param cellvo Cell配置VO
   * @return java.awt.Component Cell对象
   */
  public java.awt.Component createDefaultCell(CellCreatorVO cellvo){
    try {
      java.awt.Component c = null;
      // With no class name the method returns null, and createCell then skips the setters.
      if(cellvo.getCellClass()==null){
        
      }else{
        if(cellvo.getParameters()==null){
          // Without constructor parameters the class needs an accessible no-argument constructor
          // for newInstance.
          Class cellClass = Class.forName(cellvo.getCellClass());
          Object cellObject = cellClass.newInstance();  
          c = (java.awt.Component) cellObject;
        }else{
          Class[] paramclasses = new Class[cellvo.getParameters().length];
          Object[] paramvalues = new Object[cellvo.getParameters().length];
          for(int i=0;i<cellvo.getParameters().length;i++){
            paramclasses[i] = cellvo.getParameters()[i].getParamClass();
            paramvalues[i] = cellvo.getParameters()[i].newValueInstance();
          }
          Class cellClass = Class.forName(cellvo.getCellClass());
          // getConstructor matches public constructors only, and the declared classes must equal
          // the constructor's parameter types exactly; a primitive parameter needs its primitive
          // class, such as int.class rather than Integer.class.
          Constructor cons = cellClass.getConstructor(paramclasses);
          Object cellObject = cons.newInstance(paramvalues);
          c = (java.awt.Component) cellObject;
        }
      }
      
      return c;
    }catch(java.lang.ClassNotFoundException e){
      e.printStackTrace();
      throw new GlBusinessException(e.getMessage());
    }catch(java.lang.InstantiationException e){
      e.printStackTrace();
      throw new GlBusinessException(e.getMessage());
    }catch(java.lang.IllegalAccessException e){
      e.printStackTrace();
      throw new GlBusinessException(e.getMessage());
    }catch(java.lang.NoSuchMethodException e){
      e.printStackTrace();
      throw new GlBusinessException(e.getMessage());
    }catch(java.lang.reflect.InvocationTargetException e){
      e.printStackTrace();
      throw new GlBusinessException(e.getTargetException().getMessage());
    }
    
  }
  
  /**
   * 查找执行方法
   * @param ownerclass Class 查找方法对应的类对象
   * @param methodName String 方法名
   * @param parameters Class[] 方法参数类型
   * @return java.lang.reflect.Method 执行方法
   * @throws NoSuchMethodException
   */
  protected synchronized static java.lang.reflect.Method findMethod(Class ownerclass, String methodName, Class[] parameters) throws NoSuchMethodException {
    // getMethod searches public methods, inherited ones included, with the same exact type
    // matching, and throws NoSuchMethodException when none matches.
    java.lang.reflect.Method method = ownerclass.getMethod(methodName, parameters);
    return method;
  }
}
