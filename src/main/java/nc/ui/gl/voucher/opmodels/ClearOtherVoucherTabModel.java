/*
 * Climbs from the master model's UI to the nearest VoucherTabbedPane ancestor and tells it to keep
 * only its first voucher panel; if there is no such ancestor, nothing happens. The loop stops at a
 * component with no parent, so the topmost component is never tested itself.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

/**
 * Leaves only the first voucher panel in the enclosing voucher tab pane.
 */
public class ClearOtherVoucherTabModel extends AbstractOperationModel {

    @Override
    public Object doOperation() {
        Component c = getMasterModel().getUI();
        nc.ui.gl.vouchercard.VoucherTabbedPane tabVoucher = null;
        while (c.getParent() != null) {
            if (c instanceof nc.ui.gl.vouchercard.VoucherTabbedPane) {
                tabVoucher = (nc.ui.gl.vouchercard.VoucherTabbedPane) c;
                break;
            }
            c = c.getParent();
        }
        if (tabVoucher == null)
            return null;

        tabVoucher.showOnlyFirstVoucherPanel();

        return null;
    }
}
