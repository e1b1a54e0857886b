/*
 * Declares a public class with no fields or methods.
 */
package nc.ui.gl.voucherlistmodel;

public class VoucherListModelDelete {
}
