/*
 * Moves the voucher card to another voucher. After stopping edits and confirming save, it picks
 * "nowselectvoucher" when the current voucher has a null key and "nextvoucher" otherwise. It then
 * sets a hint on the enclosing VoucherToftPanel and loads the picked voucher into "vouchervo".
 * When VoucherDataBridge.isAccsubjPower reports true for the user, an error dialog is shown first,
 * the details are filtered for that user and the voucher is loaded with "editable" false. Both
 * paths run CLEAROTHERVOUCHERTAB.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;

import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class NextVoucherOperationModel extends AbstractOperationModel
{
    public Object doOperation()
    {
        getMasterModel().setParameter("stopediting", null);
        String islast = (String)getMasterModel().getParameter("station");
        // station must be non-null; the value "single" returns at once, before any save
        // confirmation.
        if (islast.equals("single"))
        {
        	return null;
        }
        Object flag = getMasterModel().doOperation("CONFIRMSAVE");
        if (null != flag && flag.equals("cancel"))
        {
            return null;
        }
        VoucherVO thisvoucher = (VoucherVO)getMasterModel().getParameter("vouchervo");
        getMasterModel().setParameter("stopediting", null);
        VoucherVO voucher = null;
        // With no key on the current voucher, the selected voucher is used instead of the next
        // one.
        if (thisvoucher.getPk_voucher() == null)
        {
            voucher = (VoucherVO)getMasterModel()
                .getParameter("nowselectvoucher");
            getMasterModel().setParameter("stopediting", null);
        }
        else
        {

            voucher = (VoucherVO)getMasterModel().getParameter("nextvoucher");
            getMasterModel().setParameter("stopediting", null);
		}
		//检查凭证当前用户是否有科目查询和操作权限
		getMasterModel().setParameter("stopediting", null);
		String userid = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		Boolean ispower=new Boolean(false);

		// No voucher to move to leaves the card and hint unchanged.
		if (voucher == null) return null;

		Component jc = getMasterModel().getUI();
		while(!(jc instanceof VoucherToftPanel))
		{
			jc = jc.getParent();
		}
        // The station "last" shows a fixed localized hint; any other station clears the hint with
        // an empty string.
        if (islast.equals("last"))
        {
        	
        	VoucherToftPanel tfpanel = (VoucherToftPanel)jc;
			tfpanel.showHintMessage(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502", "UPP2002GL502-000032"));

		}
		else
		{
			VoucherToftPanel tfpanel = (VoucherToftPanel)jc;
			tfpanel.showHintMessage("");
		}
		ispower = VoucherDataBridge.getInstance().isAccsubjPower(voucher, userid);
		if (ispower){
			MessageDialog.showErrorDlg((Container)getMasterModel().getUI(),NCLangRes.getInstance().getStrByID(
					"2002100555", "UPP2002100555-000047"),NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000056"));

			//检查符合权限的科目是否在分录中
			voucher = VoucherDataBridge.getInstance().filterDetailByAccsubjPower(voucher, userid);
			getMasterModel().setParameter("vouchervo",voucher);
			//不可编辑
			getMasterModel().setParameter("editable",
					false);
			//清除其他页签
			getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
			return null;
		}
		// On this path other tabs are cleared before vouchervo is set, the reverse of the
		// restricted path's order.
		getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
		getMasterModel().setParameter("vouchervo",voucher);
        return null;
    }

}
