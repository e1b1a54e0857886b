/*
 * Builds JavaBeans property descriptors for voucher cells. createPropertyDescriptor first tries
 * standard introspection for the named property and falls back to PropertyDescriptorCreator if
 * that fails. It then applies the options given as pairs in args. The bean variant returns
 * descriptors for TagText and TagVisible with localized display names for a VoucherCell, and null
 * for any other bean.
 */
package nc.ui.gl.uicfg.voucher;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.gl.uicfg.IPropertyDescriptorCreator;
import nc.ui.gl.uicfg.PropertyDescriptorCreator;
import nc.ui.ml.NCLangRes;

public class VoucherCellDescriptorCreator implements IPropertyDescriptorCreator {
	/**
	 * @see nc.ui.gl.uicfg.IPropertyDescriptorCreator#createPropertyDescriptor(java.lang.Class, java.lang.String, java.lang.Object[])
	 */
	@Override
	public PropertyDescriptor createPropertyDescriptor(Class cls, String name, Object[] args) {
		PropertyDescriptor pd = null;
		try {
			// Standard introspection looks on cls for isX or getX and for setX accessors of the
			// named property; when they are missing it throws, and the fallback is tried.
			pd = new PropertyDescriptor(name, cls);
		} catch (IntrospectionException ex) {
			try {
				pd = PropertyDescriptorCreator.createOtherPropertyDescriptor(name, cls);
			} catch (IntrospectionException ie) {
				ie.printStackTrace();
				Logger.debug("Cannot_create_the_P1");
			}
		}
		// args is read as key/value pairs; a trailing unpaired element is ignored. Keys such as
		// "shortDescription" and "preferred" match no branch and are ignored.
		for (int i = 0; i + 1 < args.length; i += 2) {
			String key = (String) args[i];
			Object value = args[i + 1];
			if ("bound".equals(key)) {
				pd.setBound(((Boolean) value).booleanValue());
			} else if ("constrained".equals(key)) {
				pd.setConstrained(((Boolean) value).booleanValue());
			} else if ("propertyEditorClass".equals(key)) {
				pd.setPropertyEditorClass((Class) value);
			} else if ("readMethod".equals(key)) {
				// readMethod and writeMethod are looked up and set on the descriptor.
				String methodName = (String) value;
				try {
					// Looks up a public no-argument method with that name, whether declared on cls
					// or inherited.
					pd.setReadMethod(cls.getMethod(methodName));
				} catch (Exception e) {
					e.printStackTrace();
					Logger.debug("{0}_no_read_method_");
				}
			} else if ("writeMethod".equals(key)) {
				String methodName = (String) value;
				try {
					// The setter is matched as a public one-argument method whose parameter type
					// equals the descriptor's current property type.
					Class type = pd.getPropertyType();
					pd.setWriteMethod(cls.getMethod(methodName, new Class[] { type }));
				} catch (Exception e) {
					e.printStackTrace();
					Logger.debug("{0}_no_write_method");
				}
			}
		}
		return pd;
	}

	/**
	 * @see nc.ui.gl.uicfg.IPropertyDescriptorCreator#createPropertyDescriptors(java.lang.Class)
	 */
	@Override
	public PropertyDescriptor[] createPropertyDescriptors(Class beanclass) {
		PropertyDescriptor[] properties = null;
		properties = new PropertyDescriptor[1];
		// The one-element args array holds no key/value pair, so the loop applies no options and
		// only the plain Length descriptor is returned.
		properties[0] = createPropertyDescriptor(beanclass, "Length", new String[] { "100" });
		return properties;
	}

	/**
	 * @see nc.ui.gl.uicfg.IPropertyDescriptorCreator#createPropertyDescriptors(java.lang.Object)
	 */
	@Override
	public PropertyDescriptor[] createPropertyDescriptors(Object bean) {
		PropertyDescriptor[] properties = null;
		Vector vecpros = new Vector();
		// Only VoucherCell beans get descriptors; for any other bean the method returns null
		// rather than an empty array.
		if (bean instanceof VoucherCell) {
			PropertyDescriptor property = null;
			property = createPropertyDescriptor(bean.getClass(), "TagText", new Object[] { "shortDescription",
					"Label for the button", "preferred", Boolean.TRUE });
			property.setDisplayName(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000394"));
			vecpros.addElement(property);
			property = createPropertyDescriptor(bean.getClass(), "TagVisible", new Object[] {
					"shortDescription", "Label for the button", "preferred", Boolean.TRUE });
			property.setDisplayName(NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000395"));
			vecpros.addElement(property);
		}
		// The array is created only when at least one descriptor was collected, so that is the
		// only case that returns an array.
		if (vecpros.size() > 0) {
			properties = new PropertyDescriptor[vecpros.size()];
			vecpros.copyInto(properties);
		}
		return properties;
	}

}
