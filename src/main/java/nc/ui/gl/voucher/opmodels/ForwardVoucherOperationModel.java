/*
 * Moves the voucher card to a neighbouring voucher once the save prompt allows it, and puts that
 * voucher into "vouchervo". Before the voucher is shown, the hint on the enclosing
 * VoucherToftPanel is set from the "station" parameter. When the bridge's isAccsubjPower reports
 * true for the target, an error dialog appears, the details are filtered for the current user and
 * the voucher is shown with editing off. Otherwise the other voucher tabs are cleared and the
 * voucher is shown as it is.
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
 * 前移一张凭证 继承于AbstractOperationModel类
 */
public class ForwardVoucherOperationModel extends AbstractOperationModel {

	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		// 进行保存等处理的判断
		Object flag = getMasterModel().doOperation(
				"CONFIRMSAVE");
		// Only a "cancel" reply stops the move; a null reply carries on.
		if (null != flag && flag.equals("cancel")) {
			return null;
		}
		String station = (String) getMasterModel().getParameter(
				"station");
		// 取得当前凭证
		VoucherVO thisvoucher = (VoucherVO) getMasterModel().getParameter(
				"vouchervo");
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = null;
		// "vouchervo" must be set here, because its key is read. A current voucher with no primary
		// key takes its target from "nowselectvoucher"; a saved one takes it from
		// "forwardvoucher".
		if (thisvoucher.getPk_voucher() == null) {
			// 调转至当前选中的凭证
			voucher = (VoucherVO) getMasterModel().getParameter(
					"nowselectvoucher");
			getMasterModel().setParameter("stopediting", null);
		} else {
			// 调转至前一比较凭证
			voucher = (VoucherVO) getMasterModel().getParameter(
					"forwardvoucher");
			getMasterModel().setParameter("stopediting", null);
		}

		String userid = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		//用于判断当前凭证是否有权限显示
		Boolean ispower = new Boolean(false);
		if (voucher == null) {
			return null;
		}
		//设置提示信息

		java.awt.Component jc = getMasterModel().getUI();
		while (!(jc instanceof VoucherToftPanel)) {
			jc = jc.getParent();
		}
		// A station of "first" shows the same hint key as the first-voucher operation, and any
		// other value clears the hint; station must not be null at this point.
		if(station.equals("first")){
		 
	       VoucherToftPanel  tfpanel=(VoucherToftPanel)jc; 
	       tfpanel.showHintMessage(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000031")); 	
		}else{
		 
	       VoucherToftPanel  tfpanel=(VoucherToftPanel)jc; 
	       tfpanel.showHintMessage("");	
		}
		// The hint is set before this check, so it stays in place on the filtered, read-only path
		// as well.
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
			// 显示前一张凭证
			getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
			getMasterModel().setParameter("vouchervo",
					voucher);
			getMasterModel().setParameter("editable",
					false);
			return null;
		}
		getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
		// 显示前一比较凭证
		getMasterModel().setParameter("vouchervo", voucher);
		
		return null;	

	}
}
