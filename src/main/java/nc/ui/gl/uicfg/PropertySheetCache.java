/*
 * Holds static maps shared by the package. PropertyTableModel and PropertyTableCellRenderer find
 * each PropertyDescriptor's PropertyEditor in propertyEditorCache.
 */
package nc.ui.gl.uicfg;

public class PropertySheetCache {
	static java.util.HashMap propertyEditorCache = new java.util.HashMap();
	static java.util.HashMap propertyViewCache = new java.util.HashMap();
	static java.util.HashMap propertyEditorKeyCache = new java.util.HashMap();
public PropertySheetCache() {
	super();
}
}
