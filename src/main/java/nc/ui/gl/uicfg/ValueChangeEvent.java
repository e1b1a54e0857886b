/*
 * An event carrying a change at an index and key, with old and new values. propagationId and
 * userObject are optional extras that stay null until their setters are called.
 */
package nc.ui.gl.uicfg;

public class ValueChangeEvent extends java.util.EventObject {
	private int index = 0;
	private Object key = null;
	private Object newValue,oldValue;
	//记录EVENT引发的前因
	private Object propagationId;
	//记录额外的信息
	private Object userObject;
/**
 * @param source 发生此事件的对象。
 */
public ValueChangeEvent(Object source,int index, Object key,
 Object oldVal, Object newVal) {
	// In the argument order, oldVal comes before newVal.
	super(source);
	this.index=index;
	this.key=key;
	this.newValue=newVal;
	this.oldValue=oldVal;
}
public int getIndex() {
	return index;
}
public Object getKey() {
	return key;
}
public Object getNewValue() {
	return newValue;
}
public java.lang.Object getOldValue() {
	return oldValue;
}
public Object getPropagationId() {
	return propagationId;
}
public Object getUserObject() {
	return userObject;
}
public void setPropagationId(Object newPropagationId) {
	propagationId = newPropagationId;
}
public void setUserObject(Object newUserObject) {
	userObject = newUserObject;
}
}
