/*
 * Stand-in for the platform's ValueChangedListener.
 */
package nc.ui.pub.beans;

public interface ValueChangedListener extends java.util.EventListener {
	void valueChanged(ValueChangedEvent event);
}
