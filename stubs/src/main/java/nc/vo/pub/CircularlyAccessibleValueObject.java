/*
 * Stand-in for the platform's CircularlyAccessibleValueObject: a value object whose attributes are
 * read and written by name. Here by reflection on the subclass's getters/setters and fields
 * (through BeanHelper); the attribute names are the subclass's bean properties.
 */
package nc.vo.pub;

public abstract class CircularlyAccessibleValueObject extends ValueObject {
	private static final long serialVersionUID = 1L;

	public String[] getAttributeNames() {
		return BeanHelper.getPropertyNames(this, CircularlyAccessibleValueObject.class);
	}

	public Object getAttributeValue(String attributeName) {
		return BeanHelper.getProperty(this, attributeName);
	}

	public void setAttributeValue(String name, Object value) {
		BeanHelper.setProperty(this, name, value);
	}

	public String getPrimaryKey() throws BusinessException {
		return null;
	}

	public void setPrimaryKey(String key) {
	}
}
