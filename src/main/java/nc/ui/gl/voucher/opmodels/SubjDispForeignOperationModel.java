/*
 * Flips the subject foreign-display flag: it reads "subjDispForeign" as a Boolean and stores the
 * negated value back as a UFBoolean.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.pub.lang.UFBoolean;

public class SubjDispForeignOperationModel extends AbstractOperationModel {
 @Override
public Object doOperation() {
 	boolean subjDispForeign=((Boolean)getMasterModel().getParameter("subjDispForeign")).booleanValue();
 	getMasterModel().setParameter("subjDispForeign", new UFBoolean(!subjDispForeign));
 	
 	return null;
}

}
