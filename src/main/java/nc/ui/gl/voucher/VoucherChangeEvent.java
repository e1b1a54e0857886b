package nc.ui.gl.voucher;

import java.util.EventObject;

/**
 * Tells that another voucher is now the current one: the voucher before and the voucher after.
 */
public class VoucherChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final Object oldValue;
	private final Object newValue;

	public VoucherChangeEvent(Object source, Object oldValue, Object newValue) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
