package nc.ui.gl.uicfg;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the property descriptors the property sheet shows for a cell: the properties every
 * component has, then those the installed extended creators give for it.
 */
public class PropertyDescriptorCreator {
	private static final String[] COMMON = { "Background", "Foreground", "Font", "Visible" };
	private static final List<IPropertyDescriptorCreator> extendCreators = new ArrayList<IPropertyDescriptorCreator>();

	public static void clearExtendDescriptorCreator() {
		extendCreators.clear();
	}

	public static void addExtendDescriptorCreator(IPropertyDescriptorCreator creator) {
		extendCreators.add(creator);
	}

	public static PropertyDescriptor[] createPropertyDescriptors(Object bean) {
		List<PropertyDescriptor> l = new ArrayList<PropertyDescriptor>();
		for (String name : COMMON)
			try {
				l.add(new PropertyDescriptor(name, bean.getClass()));
			} catch (IntrospectionException e) {
				// the bean does not have it
			}
		for (IPropertyDescriptorCreator c : extendCreators) {
			PropertyDescriptor[] pds = c.createPropertyDescriptors(bean);
			if (pds != null)
				for (PropertyDescriptor pd : pds)
					l.add(pd);
		}
		return l.toArray(new PropertyDescriptor[l.size()]);
	}

	/** A descriptor of a property that can only be set (a setter of one argument, no getter). */
	public static PropertyDescriptor createOtherPropertyDescriptor(String name, Class cls) throws IntrospectionException {
		for (Method m : cls.getMethods())
			if (m.getName().equals("set" + name) && m.getParameterTypes().length == 1)
				return new PropertyDescriptor(name, null, m);
		throw new IntrospectionException("no property " + name + " in " + cls.getName());
	}
}
