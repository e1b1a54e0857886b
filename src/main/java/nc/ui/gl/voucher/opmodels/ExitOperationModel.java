/*
 * Closes the voucher card. It clears stopediting and selectedindexes and runs CONFIRMSAVE on the
 * master model, and it stops if that returns "cancel". Otherwise it walks up from the card UI to
 * the nearest IParent, clearing the VO of VoucherPanel ancestors along the way. It then calls
 * closeMe on that IParent, or disposes the enclosing Frame when there is no IParent.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Frame;

import nc.ui.gl.vouchercard.VoucherPanel;
import nc.ui.gl.vouchercard.VoucherToftPanelForBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.glpub.IParent;

public class ExitOperationModel extends AbstractOperationModel {
	/*
	 * @see AbstractOperationModel#doOperation()
	 *
	 */
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		getMasterModel().setParameter("selectedindexes", null);
		Object result = getMasterModel().doOperation("CONFIRMSAVE");
		if (result != null && result.toString().equals("cancel")) {
			return null;
		}
		Component comp = getMasterModel().getUI();

		boolean needHelpGC = false;

		// 位于 VoucherToftPanelForBridge 中时需释放凭证引用
		Component compt = comp;
		// The first walk only sets needHelpGC, which becomes true when any ancestor up to the
		// nearest IParent is a VoucherToftPanelForBridge.
		while (compt != null && !(compt instanceof IParent)) {
			compt = compt.getParent();
			if (compt instanceof VoucherToftPanelForBridge) {
				needHelpGC = true;
				break;
			}
		}

		while (comp != null && !(comp instanceof IParent)) {
			comp = comp.getParent();

			if (comp instanceof VoucherPanel) {
				// A VoucherPanel keeps its VO only when it has no value listener and is not under
				// the bridge panel; e.g. a panel with a listener, or any panel under the bridge,
				// gets setVO(null).
				if (((VoucherPanel) comp).getValueListener() == null && !needHelpGC) {
					continue;
				}
				((VoucherPanel) comp).setVO(null);
			}
		}

		// comp ends null only when no ancestor is an IParent; then the enclosing Frame, if found,
		// is disposed.
		if (comp == null) {
		    Component comp1 =getMasterModel().getUI(); 
			while (comp1 != null && !(comp1 instanceof Frame)) {
				comp1 = comp1.getParent();
			}
			if (comp1 != null) {
				( (Frame) comp1).dispose();
			}
		}
		else {
			( (IParent) comp).closeMe();
		}
		return null;
	}

}
