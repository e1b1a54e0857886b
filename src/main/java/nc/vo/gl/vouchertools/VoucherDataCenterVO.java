package nc.vo.gl.vouchertools;

/**
 * The data the voucher tools keep for one company.
 */
public class VoucherDataCenterVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
