/*
 * Column group that exposes the inherited Vector v through getVector; both constructors pass
 * header text and an optional renderer to the superclass.
 */
package nc.ui.gl.querymodel;

import java.util.Vector;

import javax.swing.table.TableCellRenderer;

import nc.ui.pub.beans.table.ColumnGroup;

public class GLQueryModelColumnGroup extends ColumnGroup {
  public GLQueryModelColumnGroup(String text) {
      super(text);
  }
  public GLQueryModelColumnGroup(TableCellRenderer renderer, String text) {
      super(renderer, text);
  }
  public Vector getVector() {
      return super.v;
  }
}
