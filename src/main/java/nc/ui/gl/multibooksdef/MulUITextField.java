package nc.ui.gl.multibooksdef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import nc.ui.pub.beans.UITextField;

/**
 * A text field that edits a table cell and tells its cell-editor listeners when the edit ends
 * (Enter).
 */
public class MulUITextField extends UITextField {
	private static final long serialVersionUID = 1L;

	public MulUITextField() {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (CellEditorListener l : listenerList.getListeners(CellEditorListener.class))
					l.editingStopped(new ChangeEvent(MulUITextField.this));
			}
		});
	}

	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}
}
