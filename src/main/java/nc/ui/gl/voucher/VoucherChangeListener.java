/*
 * Listener notified through voucherChange whenever a VoucherChangeEvent is delivered.
 */
package nc.ui.gl.voucher;

import java.util.EventListener;

public interface VoucherChangeListener extends EventListener {

	void voucherChange(VoucherChangeEvent event);

}
