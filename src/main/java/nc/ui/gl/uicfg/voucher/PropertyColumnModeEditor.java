/*
 * Read-only reference field whose button opens a column-mode dialog and writes the dialog's list
 * back into the wrapped PropertyEditor. The dialog is created once and reused on later clicks.
 */
package nc.ui.gl.uicfg.voucher;

import java.beans.PropertyEditor;

import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.gl.voucher.ColumnmodeVO;

public class PropertyColumnModeEditor extends UIRefPane implements ValueChangedListener {
    PropertyEditor editor = null;
		TableModeDefineDialog dlg = null;
    public PropertyColumnModeEditor(PropertyEditor pe) {
        super();
        this.setEditable(false);
        editor = pe;
    }
    private TableModeDefineDialog getTableModeDefineDialog() {
      if(dlg == null) {
				dlg = new TableModeDefineDialog(this);

      }
    return dlg;
  }
    public void onButtonClicked() {
        // The editor's modes are loaded into the dialog only when it has none yet or holds the
        // same number of modes; otherwise the dialog keeps its own list. Either dialog result
        // writes the dialog's modes back.
        if (getTableModeDefineDialog().getColumnModes() == null ||
            getTableModeDefineDialog().getColumnModes().length == ((ColumnmodeVO[]) editor.getValue()).length)
            getTableModeDefineDialog().setColumnModes((ColumnmodeVO[]) editor.getValue());
        int result = getTableModeDefineDialog().showModal();
        if (result == UIDialog.ID_OK)
            editor.setValue(getTableModeDefineDialog().getColumnModes());
        else
            editor.setValue(getTableModeDefineDialog().getColumnModes());

    }
    public void valueChanged(ValueChangedEvent event) {
    }
}
