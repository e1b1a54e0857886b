package nc.ui.gl.voucherlist;

import java.awt.Container;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glpub.GlBusinessException;

/**
 * Deletes the selected unmatched vouchers through VoucherDataBridge.deleteByPks, once the user
 * confirms.
 */
public class DeleteOperationModel implements IOperationModel {
private IMasterModel m_mastermodel = null;
public DeleteOperationModel() {
}
private boolean confirmDelete(){
	// Only a dialog result of 4 confirms. Any other answer returns false and nothing is deleted.
	if(MessageDialog.showYesNoDlg((Container)getMasterModel().getUI(),"",nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000481"))==4)
		return true;
	else return false;
}
private Object doDelete() {
	Object tmp_data = getMasterModel().getParameter("selectedVOs");
	// A missing selection throws before the dialog is shown.
	if (tmp_data == null){
		throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000482"));
	}
	if(confirmDelete()==false)
		return null;
	VoucherIndexVO[] tmp_selectedVOs = (VoucherIndexVO[])(VoucherIndexVO[])tmp_data;
	java.util.Vector vecpks = new java.util.Vector();
	String[] pks = null;
	for(int i=0;i<tmp_selectedVOs.length;i++){
		// A null ismatched flag counts as unmatched. Matched rows are dropped without notice.
		if(tmp_selectedVOs[i].getIsmatched()==null||(tmp_selectedVOs[i].getIsmatched()!=null && tmp_selectedVOs[i].getIsmatched().booleanValue()==false)){//未勾对状态可删除
			vecpks.addElement(tmp_selectedVOs[i].getPk_voucher());
		}
		
	}
	// With no unmatched rows, the backend call is skipped entirely.
	if(vecpks.size()>0){
		pks = new String[vecpks.size()];
		vecpks.copyInto(pks);
		doDelete(pks,ClientEnvironment.getInstance().getUser().getPrimaryKey());
	}
	return null;
}
private Object doDelete(String[] pk_vouchers,String pk_user) {
	try{
		VoucherDataBridge.getInstance().deleteByPks(pk_vouchers,pk_user);
	}catch(Exception ex){
		ex.printStackTrace();
		throw new GlBusinessException(ex.getMessage());
	}
	return null;
}
public Object doOperation() {
	return doDelete();
}
private IMasterModel getMasterModel(){
	// Every operation depends on setMasterModel having been called first.
	if(m_mastermodel == null)
		throw new GlBusinessException("The MasterModel for this OperationModel has not defined.");
	else 
		return m_mastermodel;
}
public void setMasterModel(IMasterModel mastermodel){
	m_mastermodel = mastermodel;
}

}
