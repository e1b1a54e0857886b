/*
 * Renders property table cells. A descriptor cell shows its cached editor's current value, drawn
 * as a color swatch when that value is a Color. Any other cell shows its value as given.
 */
package nc.ui.gl.uicfg;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyDescriptor;

import javax.swing.BorderFactory;
import javax.swing.table.DefaultTableCellRenderer;

public class PropertyTableCellRenderer extends DefaultTableCellRenderer {
	private java.util.Hashtable m_foreground = new java.util.Hashtable();
	private java.util.Hashtable m_background = new java.util.Hashtable();
public PropertyTableCellRenderer() {
	super();
}
public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
{

	Component result = this;
	// Border and colors are reset on every call because this one component is reused for every
	// cell.
	setBorder( null );
	setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
	setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());


	if (value instanceof PropertyDescriptor){
		// The descriptor is swapped for its editor's value, so the editor must already be in
		// propertyEditorCache.
		value = ((java.beans.PropertyEditor)
			PropertySheetCache.propertyEditorCache.get(value)).getValue();
			// A Color paints both foreground and background in that color, inside an etched
			// border.
			if (value instanceof Color){
				result.setForeground((Color)value);
				result.setBackground((Color)value);
				setBorder(BorderFactory.createEtchedBorder((Color)value,Color.orange));
			}
			else {
				setValue(value);
				setFont(table.getFont());
			}

	}
	else {
		setValue(value);
		setFont(table.getFont());
	}

	return result;
}
}
