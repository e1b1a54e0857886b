/*
 * Builds a Swing component tree from a NodeDataVO tree of UICellVO descriptions. For a root node,
 * the given container becomes m_rootpane, and the root cell's recorded setters are replayed on its
 * bean by reflection. Each other node becomes a new Wrapper and is added to its parent. The add
 * overload is chosen by reflection when the cell lists inward parameters. Recursion then descends
 * through each Wrapper's bean. m_key_cell_cache is cleared only on a root install.
 */
package nc.ui.gl.uicfg;

import java.awt.Container;
import java.util.Enumeration;

import nc.ui.pub.beans.UIScrollPane;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.glpub.GlBusinessException;

public class UIConfigCellLoader {
	/**
	 * This is the container passed with the root node. initRootPane casts it to Wrapper, so that
	 * container must be a Wrapper.
	 */
	java.awt.Component m_rootpane;
	//Cell装载后,cache起来以便set机制使用.
	java.util.HashMap m_key_cell_cache;
public UIConfigCellLoader() {
	super();
}
/**
 * The new Wrapper gets its bean from CellCreator and receives mouse and motion events from the
 * single DefaultMouseListener instance.
 */
private java.awt.Component creareCell(UICellVO cellvo) 
{
	//新建component,放入到wrapper中
	Wrapper w = new Wrapper();
	w.setUICellVO(cellvo);
	w.setBeanComponent(CellCreator.createCell(cellvo.convertToCellCreatorVO()));
	w.addMouseListener(DefaultMouseListener.getInstance());
	w.addMouseMotionListener(DefaultMouseListener.getInstance());
	return w;
}
public java.util.HashMap getKey_Cell_Cache() {
	return m_key_cell_cache;
}
/**
 * Replays each non-null SetterMethodVO on the root Wrapper's bean. For each one it builds the type
 * and value arrays, finds the public method with getMethod, and invokes it. A missing method or a
 * failed call becomes a GlBusinessException; for InvocationTargetException, the target's own
 * message is used.
 */
private java.awt.Component initRootPane(UICellVO cellvo) 
{
	if (cellvo.getSetterMethods()!= null)
	{
		for (int i = 0; i < cellvo.getSetterMethods().length; i++) 
		{
			SetterMethodVO  settervo = cellvo.getSetterMethods()[i];
			if (settervo!= null)    
			{
				// getMethod matches declared types exactly, with no widening or boxing. For
				// example, a setter taking int needs int.class, not Integer.class.
				Class[] paramclasses = new Class[settervo.getParameters().length] ;
				Object[] paramvalues = new Object[settervo.getParameters().length];          
				for (int j = 0; j < settervo.getParameters().length; j++) 
				{
					paramclasses[j] = settervo.getParameters()[j].getParamClass();
					paramvalues[j]  = (settervo.getParameters()[j].newValueInstance());
				}

				java.lang.reflect.Method paramSetter = null;
				try {
					paramSetter = ((Wrapper)m_rootpane).getBeanComponent().getClass().getMethod(settervo.getMethodName(),paramclasses);
				} catch (NoSuchMethodException e)
				{
					e.printStackTrace();					
					throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093"));
				}
				if (paramSetter == null)
				{				
					throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093"));					
				}
				try {
					paramSetter.invoke(((Wrapper)m_rootpane).getBeanComponent(), paramvalues);
				} catch (java.lang.IllegalAccessException ie ) 
				{
					ie.printStackTrace();
					throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000094"));					
				} catch (java.lang.reflect.InvocationTargetException ti ) 
				{
					ti.printStackTrace();
					throw new GlBusinessException(ti.getTargetException().getMessage());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new GlBusinessException(e.getMessage());		
				}
			}

		}
	}
	return m_rootpane;


}
public void installCell(Container c, NodeDataVO node) 
{
	UICellVO uicell = (UICellVO) node.getUserObject();
	java.awt.Component comp=null;

	
	//创建component
	if (node.isRoot()) {
		// The root container is not added anywhere. Setting c to null skips the add step below,
		// while comp becomes m_rootpane for the child recursion.
		m_rootpane = c;
		c = null;
		comp=initRootPane(uicell);
		if (getKey_Cell_Cache()  != null )
		   getKey_Cell_Cache().clear();
	} else {
		comp=creareCell(uicell);
	}

	//分析参数
	if( c!= null)
	 {
		ParameterVO[] inwardlyparam = uicell.getInwardlyParam();
		if (inwardlyparam != null && inwardlyparam.length != 0) {
			// Slot 0 holds the child component and the inward parameters follow it. For example,
			// one parameter of class int resolves to add(Component, int) on the parent.
			Class[] paramclasses = new Class[inwardlyparam.length + 1];
			Object[] paramvalues = new Object[inwardlyparam.length + 1];

			//首先加入Component
			paramclasses[0] = java.awt.Component.class;
			paramvalues[0] = comp;
			// 后面加入此cell所需要的参数值
			for (int j = 0; j < inwardlyparam.length; j++) {
				paramclasses[j + 1] = inwardlyparam[j].getParamClass();
				paramvalues[j + 1] = (inwardlyparam[j].newValueInstance());
			}
			//使用方法名称得到这个方法的信息
			java.lang.reflect.Method addMethod = null;
			try {
				addMethod = c.getClass().getMethod("add", paramclasses);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
			}
			if (addMethod == null) {
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
			}
			try {
				addMethod.invoke(c, paramvalues);
			} catch (java.lang.IllegalAccessException ie) {
				ie.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
			} catch (java.lang.reflect.InvocationTargetException ti) {
				ti.printStackTrace();
				throw new GlBusinessException(ti.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
		} else {

		

			// With no inward parameters, a UIScrollPane receives the component in its viewport,
			// and any other container uses plain add.
			if (c instanceof UIScrollPane) {
				UIScrollPane scroll = (UIScrollPane) c;
				scroll.getViewport().add(comp);
			} else {
				c.add(comp);
			}
		}
	}
	


	// Children are installed in enumeration order into the current Wrapper's bean, so any bean
	// that has child nodes must be a Container.
	Enumeration enu = node.elements();
	if (enu != null)
		while (enu.hasMoreElements())

			{
				installCell(
					(java.awt.Container) ((Wrapper) comp).getBeanComponent(),
					(NodeDataVO) enu.nextElement());
			} //end of while
}
public void setKey_Cell_Cache(java.util.HashMap newM_key_cell_cache) {
	m_key_cell_cache = newM_key_cell_cache;
}
}
