package nc.ui.gl.uicfg;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the value-change listeners of a source (a cell, a model) and tells them, in the order
 * they came, of each change.
 */
public class ValueChangeSupport implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private final transient Object source;
	private final List<ValueChangeListener> listeners = new ArrayList<ValueChangeListener>();

	public ValueChangeSupport(Object source) {
		this.source = source;
	}


	public synchronized void addValueChangeListener(ValueChangeListener l) {
		if (l != null && !listeners.contains(l))
			listeners.add(l);
	}

	public synchronized void removeValueChangeListener(ValueChangeListener l) {
		listeners.remove(l);
	}

	public void fireValueChange(ValueChangeEvent e) {
		ValueChangeListener[] ls;
		synchronized (this) {
			ls = listeners.toArray(new ValueChangeListener[listeners.size()]);
		}
		for (ValueChangeListener l : ls)
			l.valueChanged(e);
	}
}
