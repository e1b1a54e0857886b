package nc.ui.gl.voucher.opmodels;

import java.awt.Component;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.linkoperate.LinkOpener;
import nc.ui.pub.linkoperate.ILinkQueryData;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * A link button of the card: opens another node on the card's voucher, or on its selected entry,
 * handing the node the link data. Without a selected entry (one with a subject) an entry link does
 * nothing.
 */
public class LinkOperationModel extends AbstractOperationModel {
	/** The nodes of other products the card links to. */
	protected static final String BUDGET = "budget", BANKRECONCILE = "bankreconcile", CONVERT = "convert", VERIFY = "verify",
			RECONCILE = "reconcile", SOURCEBILL = "sourcebill";

	private final String node;
	private final boolean onEntry;

	protected LinkOperationModel(String node, boolean onEntry) {
		this.node = node;
		this.onEntry = onEntry;
	}

	public Object doOperation() {
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		DetailVO detail = onEntry ? (DetailVO) getMasterModel().getParameter("selecteddetail") : null;
		if (voucher == null || onEntry && (detail == null || detail.getPk_accsubj() == null))
			return null;
		open(getMasterModel().getUI(), node, getUserObject(voucher, detail));
		return null;
	}

	/** What the link data carries: the entry, or the voucher for a voucher link. */
	protected Object getUserObject(VoucherVO voucher, DetailVO detail) {
		return detail != null ? detail : voucher;
	}

	/** The code of the entry's subject. */
	protected static String subjcode(VoucherVO voucher, DetailVO detail) {
		return VoucherDataCenter.getAccsubjByPK(voucher.getPk_glorgbook(), detail.getPk_accsubj(), voucher.getYear(), voucher.getPeriod())
				.getSubjcode();
	}

	/** Opens the node and lets it query the user object. */
	protected void open(Component ui, String code, Object userObject) {
		LinkOpener.openLinkedQuery(ui, code, new ILinkQueryData() {
			public Object getUserObject() {
				return userObject;
			}
		});
	}
}
