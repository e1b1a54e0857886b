/*
 * Deletes the vouchers selected in a master model's list. doOperation reads the "selectedVOs"
 * parameter and asks the user to confirm. It keeps only vouchers not marked as matched and passes
 * their keys, with the current user's key, to VoucherDataBridge.deleteByPks. setMasterModel must
 * be called first, because getMasterModel throws GlBusinessException while no model is set.
 */
package nc.ui.gl.voucherlist;

import java.awt.Container;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glpub.GlBusinessException;

public class AbandonOperationModel implements IOperationModel {
private IMasterModel m_mastermodel = null;
public AbandonOperationModel() {
}
private boolean confirmDelete(){
	
	// Only Yes counts as confirmation. Every other answer cancels the operation.
	if(MessageDialog.showYesNoDlg((Container)getMasterModel().getUI(),"",nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000481"))==MessageDialog.ID_YES)
		return true;
	else return false;
}
private Object doAbandon() {
	Object tmp_data = getMasterModel().getParameter("selectedVOs");
	// A missing selection fails before the dialog opens, so the user is never asked to confirm an
	// empty action.
	if (tmp_data == null){
		throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000482"));
	}
	if(confirmDelete()==false)
		return null;
	VoucherIndexVO[] tmp_selectedVOs = (VoucherIndexVO[])tmp_data;
	java.util.Vector vecpks = new java.util.Vector();
	String[] pks = null;
	// A null or FALSE match flag counts as unmatched, and only TRUE excludes a voucher; for
	// example, flags TRUE, null and FALSE yield two keys.
	for(int i=0;i<tmp_selectedVOs.length;i++){
		if(tmp_selectedVOs[i].getIsmatched()==null||(tmp_selectedVOs[i].getIsmatched()!=null && tmp_selectedVOs[i].getIsmatched().booleanValue()==false)){//未勾对状态可删除
			vecpks.addElement(tmp_selectedVOs[i].getPk_voucher());
		}
		
	}
	// When every selected voucher is matched, no server call is made and the method returns
	// quietly.
	if(vecpks.size()>0){
		pks = new String[vecpks.size()];
		vecpks.copyInto(pks);
		doAbandon(pks,ClientEnvironment.getInstance().getUser().getPrimaryKey());
	}
	return null;
}
private Object doAbandon(String[] pk_vouchers,String pk_user) {
	try{
		VoucherDataBridge.getInstance().deleteByPks(pk_vouchers,pk_user);
	}catch(Exception ex){
		ex.printStackTrace();
		throw new GlBusinessException(ex.getMessage());
	}
	return null;
}
public Object doOperation() {
	return doAbandon();
}
private IMasterModel getMasterModel(){
	if(m_mastermodel == null)
		throw new GlBusinessException("The MasterModel for this OperationModel has not defined.");
	else 
		return m_mastermodel;
}
public void setMasterModel(IMasterModel mastermodel){
	m_mastermodel = mastermodel;
}

}
