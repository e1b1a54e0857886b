/*
 * Color reference pane bound to a PropertyEditor: it starts from the editor's Color value and
 * writes each chosen color back to the editor.
 */
package nc.ui.gl.uicfg;

class PropertyColorChoser extends nc.ui.pub.beans.UIRefPane implements nc.ui.pub.beans.ValueChangedListener {
  java.beans.PropertyEditor editor;
  PropertyColorChoser( java.beans.PropertyEditor pe ) {
    super();
    this.setRefNodeName("颜色");
    this.editor = pe;
    this.setColor((java.awt.Color)editor.getValue());
    addValueChangedListener(this);
  }
  
  public void valueChanged(nc.ui.pub.beans.ValueChangedEvent event) {
    editor.setValue(getColor());
  }
}
