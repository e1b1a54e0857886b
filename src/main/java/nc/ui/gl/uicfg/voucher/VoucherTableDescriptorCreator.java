package nc.ui.gl.uicfg.voucher;

import java.beans.PropertyDescriptor;

/**
 * Supplies the property descriptors of the voucher's entry table (row height and column modes)
 * to the UI configuration framework.
 */
public class VoucherTableDescriptorCreator extends VoucherCellDescriptorCreator {
	public PropertyDescriptor[] createPropertyDescriptors(Object bean) {
		if (!(bean instanceof VoucherTablePane))
			return null;
		return new PropertyDescriptor[] { createPropertyDescriptor(bean.getClass(), "RowHeight", new Object[0]),
				createPropertyDescriptor(bean.getClass(), "ColumnModes", new Object[] { "propertyEditorClass", ColumnModeEditor.class }) };
	}
}
