/*
 * Outside sum mode, removes the error message from the master model's current voucher and drops
 * its empty details. It then stores the voucher back as vouchervo and sets saveflag to false. A
 * voucher that has no error message is left as it is.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Clears the error message of the current voucher.
 */
public class ClearErrorOperationModel extends AbstractOperationModel {

    @Override
    public Object doOperation() {
        Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
        if (isInSum != null && isInSum.booleanValue())
            return null;

        VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
        if (voucher.getErrmessage() == null)
            return null;

        voucher.clearEmptyDetail();
        voucher.setErrmessage(null);
        for (int i = 0; i < voucher.getNumDetails(); i++) {
        }

        getMasterModel().setParameter("vouchervo", voucher);
        getMasterModel().setParameter("saveflag", new Boolean(false));
        return null;
    }
}
