/*
 * Shows the properties of a Wrapper's bean as name and value rows. setTarget builds an editor for
 * each descriptor, loads it with the bean's current value and caches it both ways in
 * PropertySheetCache. ValueEditor later looks that editor up by the cell's value to edit it.
 */
package nc.ui.gl.uicfg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.voucher.ColumnmodeVO;

/**
 * The properties of one cell in a table of names and values. A value is edited as text or, when
 * it has no text form, in its editor's own component; each change is set on the cell and kept in
 * its configuration (EditedAdaptor).
 */
public class PropertySheetPanel extends UIPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * The model is given the descriptors themselves, so a value cell's value is the key into
	 * propertyEditorCache.
	 */
	private final PropertyTableModel model = new PropertyTableModel();
	private final JTable table = new JTable(model);

	public PropertySheetPanel() {
		super(new BorderLayout());
		ColumnmodeVO name = new ColumnmodeVO();
		name.setColumnname("属性");
		ColumnmodeVO value = new ColumnmodeVO();
		value.setColumnname("值");
		model.setColumns(new ColumnmodeVO[] { name, value });
		table.setDefaultRenderer(Object.class, new PropertyTableCellRenderer());
		table.setDefaultEditor(Object.class, new ValueEditor());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public void setTarget(Wrapper targ) {
		Object bean = targ.getBeanComponent();
		PropertyDescriptor[] pds = PropertyDescriptorCreator.createPropertyDescriptors(bean);
		for (PropertyDescriptor pd : pds) {
			// A descriptor with no editor still gets a row (all of pds goes to the model), but no
			// editor is cached for it.
			PropertyEditor pe = editorOf(pd);
			if (pe == null)
				continue;
			try {
				// A property with no getter, as made by createOtherPropertyDescriptor, leaves its
				// editor with no value loaded.
				if (pd.getReadMethod() != null)
					pe.setValue(pd.getReadMethod().invoke(bean));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// EditedAdaptor hears each change the editor makes, and the two caches let it find the
			// descriptor from the editor.
			pe.addPropertyChangeListener(EditedAdaptor.getInstance());
			PropertySheetCache.propertyEditorCache.put(pd, pe);
			PropertySheetCache.propertyEditorKeyCache.put(pe, pd);
		}
		model.setProperties(pds);
		model.fireTableStructureChanged();
	}

	/**
	 * A descriptor's own editor class comes first, then the editor registered for the property's
	 * type. A failed instantiation falls back to the type lookup, and a property with no type gets
	 * null.
	 */
	private static PropertyEditor editorOf(PropertyDescriptor pd) {
		try {
			if (pd.getPropertyEditorClass() != null)
				return (PropertyEditor) pd.getPropertyEditorClass().getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pd.getPropertyType() == null ? null : PropertyEditorManager.findEditor(pd.getPropertyType());
	}

	/** Edits a value as text, or in the editor's own component when it has no text form. */
	private static class ValueEditor extends AbstractCellEditor implements TableCellEditor {
		private static final long serialVersionUID = 1L;
		private final JTextField text = new JTextField();
		private PropertyEditor editor;
		private boolean custom;

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// The value passed in is the row's descriptor, so this finds the editor setTarget
			// cached for it.
			editor = (PropertyEditor) PropertySheetCache.propertyEditorCache.get(value);
			// The custom component is used only when the editor has no text form; otherwise the
			// value is edited as text.
			custom = editor.getAsText() == null && editor.supportsCustomEditor();
			if (custom)
				return editor.getCustomEditor();
			text.setText(editor.getAsText());
			return text;
		}

		public Object getCellEditorValue() {
			return editor.getValue();
		}

		public boolean stopCellEditing() {
			if (!custom)
				try {
					// A text the editor rejects ends with false, so the table keeps the cell in
					// editing. A custom editor has already changed its value itself.
					editor.setAsText(text.getText());
				} catch (IllegalArgumentException e) {
					return false;
				}
			return super.stopCellEditing();
		}
	}
}
