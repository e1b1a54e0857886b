/*
 * Reference pane that turns on multiple selection in both constructors, with or without a
 * reference type.
 */
package nc.ui.gl.voucher.parallel;

import nc.ui.pub.beans.UIRefPane;

public class MultiRef extends UIRefPane {
	private static final long serialVersionUID = 5941750446408440501L;

	public MultiRef() {
		super.setMultiSelectedEnabled(true);
	}
	
	public MultiRef(String refType) {
		super(refType);
		super.setMultiSelectedEnabled(true);
	}
}
