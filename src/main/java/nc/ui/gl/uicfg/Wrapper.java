/*
 * A BorderLayout JComponent that keeps one bean component in its center, tied to the UICellVO
 * describing it. modifySetterMethod records each property edit on that VO as a SetterMethodVO, the
 * same form that UIConfigCellLoader replays. paint marks selection with a black frame and an XOR
 * fill.
 */
package nc.ui.gl.uicfg;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.tree.TreeNode;

import nc.vo.gl.uicfg.ParameterVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.voucher.ParamConverter;

public class Wrapper extends javax.swing.JComponent 
{
	UICellVO cellvo;
	Component beancomponent;
	boolean isSelected = false;
	TreeNode beannode;
public Wrapper() 
{
	super();
	setLayout(new java.awt.BorderLayout());
}
/**
 * The latest component added takes the CENTER slot and becomes the bean.
 */
public Component add(Component comp) 
{ 	
	add(comp,BorderLayout.CENTER);
	beancomponent = comp;
	return comp;
}
public java.awt.Component getBeanComponent() {
	return beancomponent;
}
public String getBeanLabel()
{
	// Returns an empty string when no cell VO is set. Otherwise it returns the cell class as a
	// string.
	return getUICellVO() == null?"":getUICellVO().getCellClass().toString();

}
public TreeNode getBeanNode() {
	return beannode;
}
public UICellVO getUICellVO() {
	return cellvo;
}

public boolean isSelected()
{
	return isSelected;
}
public void modifySetterMethod(java.lang.reflect.Method settermethod, Object[] values)
{
	//text组件的setVisable要刷新
	if (settermethod.getName().equals("setVisible"))
	{
		setVisible(((Boolean)values[0]).booleanValue());
		// The parent is revalidated so that its layout gives up or restores this wrapper's space.
		getParent().validate();
	}

	SetterMethodVO setvo = new nc.vo.gl.uicfg.SetterMethodVO();
	setvo.setMethodName(settermethod.getName());
	// Each argument is stored through ParamConverter next to its declared type, so values needs an
	// entry for every parameter.
	if (settermethod.getParameterTypes()!= null)
	{
		ParameterVO[] ps = new ParameterVO[settermethod.getParameterTypes().length];
		for (int i = 0; i < settermethod.getParameterTypes().length; i++)
		{
			ParameterVO p = new ParameterVO();
			p.setParamClass(settermethod.getParameterTypes()[i]);
			p.setValue(ParamConverter.convert(values[i]));
			ps[i] = p;
		}
		
		setvo.setParameters(ps);
	}
	else {
		setvo.setParameters(null);
	}
	getUICellVO().modSetterMethods(setvo);
}
public void paint(java.awt.Graphics g) 
{
   super.paint(g);
   if (isSelected())
   {
		g.setColor(java.awt.Color.black);
		g.drawRect(0,0,getSize().width-1, getSize().height-1);
		// XOR mode mixes the fill with the pixels already painted instead of covering the bean.
		g.setXORMode(new java.awt.Color(70,70,0));
		g.fillRect(1,1,getSize().width-1,getSize().height-1);
   }
}
public void setBeanComponent(Component newComponent) {
	add(newComponent);
}
public void setBeanNode(TreeNode newBeannode) {
	beannode = newBeannode;
}
public void setSelected(boolean newIsSelected)
{
	isSelected = newIsSelected;
	repaint(0);
}
public void setUICellVO(UICellVO newCellvo) {
	cellvo = newCellvo;
}
}
