/*
 * Print listener that updates the print count of the vouchers whose keys were given at
 * construction, once a print job finishes. Only afterPrint does any work; the page callbacks and
 * beforePrint do nothing.
 */
package nc.ui.gl.print;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.IVoucher;
import nc.ui.pub.print.IPrintListener;
import nc.ui.pub.print.PrintException;

/**
 * 打印后更新凭证打印次数
 */
public class VoucherPrintListener implements IPrintListener {

	private String[] pk_vouchers;
	
	/**
	 * VoucherPrintListener 的构造子
	 */
	public VoucherPrintListener(String[] pk_vouchers) {
		super();
		this.pk_vouchers=pk_vouchers;
	}

	public void afterPrint(int rowCount) throws PrintException {
		// The voucher service is looked up on each print. Any update failure is rethrown as a
		// PrintException that carries only the message.
		IVoucher voucher=(IVoucher)NCLocator.getInstance().lookup(IVoucher.class);
		try {
			voucher.updatePrintCount(pk_vouchers);
		} catch (Exception e) {
			throw new PrintException(e.getMessage());
		}
	}

	public void afterPrintPage(int pageNum, int rowCount) throws PrintException {
	}

	public void beforePrint() throws PrintException {
	}

	public void beforePrintPage(int pageNum, int rowCount) throws PrintException {
	}

}
