/*
 * A property editor for a column mode that offers no text form and supplies a
 * PropertyColumnModeEditor, built once and reused, as its editing component.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

public class ColumnModeEditor extends PropertyEditorSupport {
	Component customEditor=null;
public ColumnModeEditor() {
   super();
}
public ColumnModeEditor(java.lang.Object source) {
   super(source);
}
/**
 * @return java.lang.String
 */
public java.lang.String getAsText() {
	// Null tells property sheets that the value has no text form.
	return null;
}
/**
 * @return java.awt.Component
 */
public Component getCustomEditor() {
	if(customEditor==null)
      customEditor=new PropertyColumnModeEditor(this);
	return customEditor;
}
}
