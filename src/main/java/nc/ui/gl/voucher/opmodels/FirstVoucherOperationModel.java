/*
 * Moves the voucher card to the first voucher: once the save prompt lets it go on, the "first"
 * parameter of the master model is put into "vouchervo" for display. When the bridge's
 * isAccsubjPower returns true for that voucher, an error dialog is shown, its details are filtered
 * for the current user and it is shown with editing turned off. Otherwise a hint is set on the
 * enclosing VoucherToftPanel and the other voucher tabs are cleared before the voucher is shown.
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

/**
 * 显示第一张凭证 继承于AbstractOperationModel类
 */
public class FirstVoucherOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		// 保护处理
		if ("cancel".equals(getMasterModel().doOperation("CONFIRMSAVE")))
			return null;
		// 取得第一张凭证
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter(
				"first");
		getMasterModel().setParameter("stopediting", null);
		String userid = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		//用于判断当前凭证是否有权限显示
		Boolean ispower = new Boolean(false);
		// With no first voucher the method returns before any check, hint or tab clearing.
		if (voucher == null) {
			return null;
		}
		ispower = VoucherDataBridge.getInstance().isAccsubjPower(voucher,
				userid);
		if (ispower.booleanValue()) {
			MessageDialog.showErrorDlg((Container) getMasterModel().getUI(),
					NCLangRes.getInstance().getStrByID("2002100555",
							"UPP2002100555-000047"), NCLangRes
							.getInstance().getStrByID("2002100555",
									"UPP2002100555-000056"));
			voucher = VoucherDataBridge.getInstance()
					.filterDetailByAccsubjPower(voucher, userid);
			getMasterModel().setParameter("stopediting", null);
			// 显示第一张凭证
			getMasterModel().setParameter("vouchervo",
					voucher);
			getMasterModel().setParameter("editable",
					false);
			getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
			return null;
		}
		//设置提示信息
	       java.awt.Component jc = getMasterModel().getUI();
	       // Climbs the parent chain from the master model's UI to the enclosing VoucherToftPanel,
	       // which shows the hint text.
	       while(!(jc instanceof VoucherToftPanel)){
	       	  jc = jc.getParent();	
	       }
	       VoucherToftPanel  tfpanel=(VoucherToftPanel)jc; 
	       tfpanel.showHintMessage(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000031"));	
		getMasterModel().setParameter("stopediting", null);
		getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
		// 显示第一张凭证
		getMasterModel().setParameter("vouchervo", voucher);		
		return null;
	}
}
