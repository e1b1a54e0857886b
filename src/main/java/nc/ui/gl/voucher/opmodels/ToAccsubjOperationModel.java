/*
 * Performs no action: doOperation always returns null.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

public class ToAccsubjOperationModel extends AbstractOperationModel {

	public ToAccsubjOperationModel() {
		super();
	}

	@Override
	public Object doOperation() {
		return null;
	}
}
