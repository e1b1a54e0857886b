/*
 * A listener that fans each ValueChangeEvent out to its registered listeners. A single shared
 * instance is held through a static SoftReference, and both genValueListener and fetch return it.
 */
package nc.ui.gl.uicfg;

public class ValueChangedAdaptor implements ValueChangeListener {
	/**
	 * Both static accessors return whatever this reference currently holds, so their callers share
	 * one instance and one listener list.
	 */
	private static java.lang.ref.SoftReference ref = new java.lang.ref.SoftReference(new ValueChangedAdaptor());
	java.util.Vector listeners = new java.util.Vector();

public synchronized void addValueChangeListener(ValueChangeListener listener) {
	if ( listeners == null )
	   listeners = new java.util.Vector();
	listeners.addElement(listener);
}
public synchronized void clearListeners(){
	listeners.clear();
}
public static  ValueChangedAdaptor genValueListener(){
	return (ValueChangedAdaptor)ref.get();
}
public static  ValueChangedAdaptor fetch(){
	return (ValueChangedAdaptor)ref.get();
}
public static void helpgc(){
}
public synchronized void removeValueChangeListener(ValueChangeListener listener) {
	if ( listeners == null )
	   return ;
	listeners.removeElement(listener);
}
public void valueChanged(ValueChangeEvent evt){
	// Listeners run on the caller's thread in registration order. A listener added twice is called
	// twice.
	for (int i = 0; i < listeners.size(); i++) {
		 ((ValueChangeListener)listeners.elementAt(i)).valueChanged(evt);
	}  
}
}
