/*
 * This is the callback through which ValueChangedAdaptor forwards each ValueChangeEvent to its
 * registered listeners.
 */
package nc.ui.gl.uicfg;

public interface ValueChangeListener extends java.util.EventListener
{
	public void valueChanged(ValueChangeEvent evt);
}
