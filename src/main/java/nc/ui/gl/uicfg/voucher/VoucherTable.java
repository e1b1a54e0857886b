package nc.ui.gl.uicfg.voucher;

import nc.ui.pub.beans.UITable;

/**
 * The entry table of the voucher card (the table of a VoucherTablePane).
 */
public class VoucherTable extends UITable {
	private static final long serialVersionUID = 1L;
}
