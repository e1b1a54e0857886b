package nc.ui.gl.uicfg.voucher;

/**
 * The renderer of the voucher tables' cells: a label showing the value's text.
 */
public class VoucherTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
}
