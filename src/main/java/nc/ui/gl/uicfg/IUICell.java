/*
 * Contract for cells that add and remove ValueChangeListener observers.
 */
package nc.ui.gl.uicfg;

public interface IUICell
{

    public abstract void addValueChangeListener(ValueChangeListener valuechangelistener);

    public abstract void removeValueChangeListener(ValueChangeListener valuechangelistener);
}
