package nc.vo.gl.voucher;

/**
 * The check settings a voucher is saved with.
 */
public class VoucherCheckConfigVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
