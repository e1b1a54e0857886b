/*
 * Does nothing when run: doOperation returns null and leaves the master model untouched.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

/**
 * 功能：业务模板
 */
public class BusiTempOperationModel extends AbstractOperationModel {

    /** 执行操作 **/
    public Object doOperation() {
		return null;
    }
}
