/*
 * Stand-in for the platform's SuperVO: a value object stored in one table. The primary key is the
 * attribute named by getPKFieldName(); subclasses name their table and key column.
 */
package nc.vo.pub;

public abstract class SuperVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	public String getTableName() {
		return null;
	}

	public String getPKFieldName() {
		return null;
	}

	@Override
	public String getPrimaryKey() {
		if (getPKFieldName() == null)
			return null;
		Object v = getAttributeValue(getPKFieldName());
		return v == null ? null : v.toString();
	}

	@Override
	public void setPrimaryKey(String key) {
		if (getPKFieldName() != null)
			setAttributeValue(getPKFieldName(), key);
	}
}
