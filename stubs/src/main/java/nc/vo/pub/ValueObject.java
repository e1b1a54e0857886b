/*
 * Stand-in for the platform's ValueObject: the base of every value object, serializable and
 * cloneable, with an entity name and a validation hook.
 */
package nc.vo.pub;

public abstract class ValueObject implements java.io.Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String getEntityName() {
		return getClass().getSimpleName();
	}

	public void validate() throws ValidationException {
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
