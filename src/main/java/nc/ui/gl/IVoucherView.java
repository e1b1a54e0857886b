/*
 * Declares one void, no-argument operation, enterVoucher, for implementers.
 */
package nc.ui.gl;

public interface IVoucherView {
    public void enterVoucher();
}
