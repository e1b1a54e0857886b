package nc.vo.gl.vouchertools;

/**
 * The messages of the voucher tools' errors.
 */
public class VoucherErrorMessage {
	public static final String E_CurrencyNotFind = "没有找到币种";
	public static final String E_DapsystemNotFind = "没有找到业务系统";
	public static final String E_DapsystemDefineNotFind = "没有定义此业务系统";
}
