/*
 * Reads "subjDispMode", passes it through DispnameModeSwitchUtil.switchDispMode and stores the
 * result, so each run moves the subject display to the mode that utility returns.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;

public class SubjDispSwitchOperationModel extends AbstractOperationModel
{
 @Override
public Object doOperation()
 {
  	Integer subjDispMode = (Integer)getMasterModel().getParameter("subjDispMode");
  
  	subjDispMode = DispnameModeSwitchUtil.switchDispMode(subjDispMode);
  
  	getMasterModel().setParameter("subjDispMode", subjDispMode);
  
  	return null;
 }
}
