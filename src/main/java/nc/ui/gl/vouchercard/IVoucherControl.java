/*
 * Marks voucher controls; it adds no members to IBasicControl.
 */
package nc.ui.gl.vouchercard;

import nc.ui.gl.uicfg.IBasicControl;

public interface IVoucherControl extends IBasicControl {

}
