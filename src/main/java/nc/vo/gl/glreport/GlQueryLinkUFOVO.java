package nc.vo.gl.glreport;

import nc.ui.pub.linkoperate.ILinkQueryData;

/**
 * The query a report cell (or the voucher card) hands to a ledger book when the user links to the
 * book: its user object is the book's GlQueryVO.
 */
public class GlQueryLinkUFOVO implements java.io.Serializable, ILinkQueryData {
	private static final long serialVersionUID = 1L;
	private final Object userObject;

	public GlQueryLinkUFOVO(Object userObject) {
		this.userObject = userObject;
	}

	public Object getUserObject() {
		return userObject;
	}
}
