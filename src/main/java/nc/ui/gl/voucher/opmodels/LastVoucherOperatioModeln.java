/*
 * Moves the voucher card to the last voucher: once the save prompt allows it, the "last" parameter
 * becomes "vouchervo". When the bridge's isAccsubjPower reports true, an error dialog is shown and
 * the voucher is displayed with its details filtered for the current user and editing off.
 * Otherwise the enclosing VoucherToftPanel gets its hint and the other voucher tabs are cleared
 * before the voucher is shown.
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
 * 显示最后一张凭证 继承于AbstractOperationModel类
 */
public class LastVoucherOperatioModeln extends AbstractOperationModel {
	 public Object doOperation() {
	 // 保护处理
	 getMasterModel().setParameter("stopediting", null);
	 // A "cancel" reply to CONFIRMSAVE leaves the current voucher in place.
	 if ("cancel".equals(getMasterModel().doOperation("CONFIRMSAVE")))
		 return null;
	 // 显示最后一张凭证的数据
	 VoucherVO voucher = (VoucherVO) getMasterModel().getParameter(
	 "last");	
	 String userid = ClientEnvironment.getInstance().getUser()
	.getPrimaryKey();
	 getMasterModel().setParameter("stopediting", null);
	 	//用于判断当前凭证是否有权限显示
		Boolean ispower=new Boolean(false);
		// Without a last voucher the method returns before any check, hint or tab clearing.
		if(voucher==null)
			return null;
		ispower=VoucherDataBridge.getInstance().isAccsubjPower(voucher,userid);
		if (ispower.booleanValue()) {
			MessageDialog.showErrorDlg((Container) getMasterModel().getUI(),NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000047"),NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000056"));
			voucher = VoucherDataBridge.getInstance().filterDetailByAccsubjPower(voucher, userid);
			 getMasterModel().setParameter("vouchervo",voucher);
			getMasterModel().setParameter("editable",false);
			getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
			return null;
		}
		
		//设置提示信息，清除其他tab页面里面的内容
		java.awt.Component jc = getMasterModel().getUI();
		while(!(jc instanceof VoucherToftPanel)){
				jc = jc.getParent();	
		}
		// Uses hint key UPP2002GL502-000032, where the first-voucher operation uses -000031.
		VoucherToftPanel  tfpanel=(VoucherToftPanel)jc; 
		tfpanel.showHintMessage(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000032"));    	
		getMasterModel().setParameter("stopediting", null);
		getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");	
		// 显示最后一张凭证的数据
		getMasterModel().setParameter("vouchervo", voucher);		
		getMasterModel().setParameter("stopediting", null);
		
		return null;
	 }
}
