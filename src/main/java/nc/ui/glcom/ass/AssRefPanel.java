package nc.ui.glcom.ass;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.glcom.ass.AssVO;

/**
 * The reference pane of one assistant type's documents (a kind of base document of bd_bdinfo),
 * for the company given. As a table's cell editor it edits the cell's AssVO[] (the chosen
 * documents; a cell that shows the names it has chosen keeps them) and tells its listeners when
 * a value has been chosen.
 */
public class AssRefPanel extends UIRefPane implements TableCellEditor {
	private static final long serialVersionUID = 1L;

	private final EventListenerList editorListeners = new EventListenerList();
	private boolean customDefined;

	public AssRefPanel() {
		super();
		addValueChangedListener(new ValueChangedListener() {
			public void valueChanged(ValueChangedEvent e) {
				fireEditingStopped();
			}
		});
	}

	/** The pane of the assistant type of that key, for the company. */
	public AssRefPanel(String pk_bdinfo, String pk_corp) {
		this();
		BdinfoVO info = BdinfoManager.getBdInfoVOByPk(pk_bdinfo);
		if (info != null) {
			String ref = info.getRefnodename() != null && info.getRefnodename().trim().length() > 0 ? info.getRefnodename()
					: info.getBdname();
			setRefNodeName(ref, pk_corp);
		}
	}

	/** Whether the type is a user-defined document kind (its model then comes from setRefModel). */
	public void setIsCustomDefined(boolean b) {
		customDefined = b;
	}

	public boolean isCustomDefined() {
		return customDefined;
	}

	public void addCellEditorListener(CellEditorListener l) {
		editorListeners.add(CellEditorListener.class, l);
	}

	private void fireEditingStopped() {
		ChangeEvent e = new ChangeEvent(this);
		for (CellEditorListener l : editorListeners.getListeners(CellEditorListener.class))
			l.editingStopped(e);
	}
	public void removeCellEditorListener(CellEditorListener l) {
		editorListeners.remove(CellEditorListener.class, l);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value instanceof AssVO[]) {
			AssVO[] ass = (AssVO[]) value;
			String[] pks = new String[ass.length];
			for (int i = 0; i < ass.length; i++)
				pks[i] = ass[i].getPk_Checkvalue();
			setPKs(pks);
		} else if (value == null || !value.equals(getText())) {
			setPKs(new String[0]);
		}
		return this;
	}

	/** The chosen documents, each as an AssVO (key, code, name); none gives null. */
	public Object getCellEditorValue() {
		String[] pks = getRefPKs();
		if (pks == null || pks.length == 0)
			return null;
		String[] names = getRefNames();
		Vector rows = getRefModel() == null ? null : getRefModel().getSelectedData();
		AssVO[] ass = new AssVO[pks.length];
		for (int i = 0; i < pks.length; i++) {
			ass[i] = new AssVO();
			ass[i].setPk_Checkvalue(pks[i]);
			ass[i].setCheckvaluename(names != null && i < names.length ? names[i] : null);
			if (rows != null && i < rows.size())
				ass[i].setCheckvaluecode((String) ((Vector) rows.get(i)).get(0));
		}
		return ass;
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}

	public boolean shouldSelectCell(EventObject e) {
		return true;
	}

	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		ChangeEvent e = new ChangeEvent(this);
		for (CellEditorListener l : editorListeners.getListeners(CellEditorListener.class))
			l.editingCanceled(e);
	}
}
