/*
 * Stand-in for the platform's ValueChangedEvent: a bean's value has changed to getNewValue().
 */
package nc.ui.pub.beans;

public class ValueChangedEvent extends java.util.EventObject {
	private final Object newValue;

	public ValueChangedEvent(Object source, Object newValue) {
		super(source);
		this.newValue = newValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
