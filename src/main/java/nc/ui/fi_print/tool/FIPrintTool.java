/*
 * Wraps a PrintEntry whose listener, after each completed print, sends the registered voucher keys
 * to the remote voucher service to raise their print counts. Callers register keys with
 * addVoucherPks before printing and remove them with clearPrimaryKeys. Until then the keys stay
 * registered across prints.
 */
package nc.ui.fi_print.tool;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.print.IPrintListener;
import nc.ui.pub.print.PrintEntry;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

/**
 * The print entry of finance vouchers: when a print is done, the vouchers registered with it have
 * their print count raised.
 */
public class FIPrintTool {
	private final PrintEntry entry;
	private final List<String> pks = new ArrayList<String>();

	public FIPrintTool(final Component parent) {
		entry = new PrintEntry(parent);
		entry.setPrintListener(new IPrintListener() {
			public void beforePrint() {
			}

			public void beforePrintPage(int pageIndex, int rowCount) {
			}

			public void afterPrintPage(int pageIndex, int rowCount) {
			}

			// A failed update is logged and shown over the parent component. With no keys
			// registered, no remote call is made.
			public void afterPrint(int rowCount) {
				try {
					if (!pks.isEmpty())
						GLPubProxy.getRemoteVoucher().updatePrintCount(pks.toArray(new String[pks.size()]));
				} catch (BusinessException e) {
					Logger.error(e.getMessage(), e);
					MessageDialog.showErrorDlg(parent, null, e.getMessage());
				}
			}
		});
	}

	public PrintEntry getPrintEntry() {
		return entry;
	}

	/** Registers the vouchers being printed. */
	public void addVoucherPks(String[] voucherPks) {
		// Null keys are skipped, and a key added twice is sent twice.
		for (int i = 0; voucherPks != null && i < voucherPks.length; i++)
			if (voucherPks[i] != null)
				pks.add(voucherPks[i]);
	}

	public void clearPrimaryKeys() {
		pks.clear();
	}
}
