/*
 * Stand-in for the platform's BeanInfoFactory: the bean information of a class.
 */
package nc.ui.pub.beans.inspector;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

public class BeanInfoFactory {
	public static BeanInfo getBeanInfo(Class cls) throws IntrospectionException {
		return Introspector.getBeanInfo(cls);
	}
}
