/*
 * doOperation reads "selectedVOs" from the master model, asks the user to confirm, filters out
 * matched vouchers and calls deleteByPks with the current user's key. It then asks the server
 * which of those keys still exist. It removes the others from the "dataVOs" vector, stores the
 * vector back and clears "selectedIndex". A result whose m_intSuccess is 2 is raised as
 * GlBusinessException with its description only after the list has been updated. setMasterModel
 * must be called before doOperation.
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

/**
 * Deletes the selected unmatched vouchers through VoucherDataBridge.deleteByPks, once the user
 * confirms, and drops the deleted ones from the list.
 */
public class DeleteOperationModel implements IOperationModel {
private IMasterModel m_mastermodel = null;
public DeleteOperationModel() {
}
private boolean confirmDelete(){
	// Only Yes confirms. Any other answer returns false and nothing is deleted.
	if(MessageDialog.showYesNoDlg((Container)getMasterModel().getUI(),"",nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000481"))==MessageDialog.ID_YES)
		return true;
	else return false;
}
private Object doDelete() {
	Object tmp_data = getMasterModel().getParameter("selectedVOs");
	if (tmp_data == null){
		throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000482"));
	}
	if(confirmDelete()==false)
		return null;
	VoucherIndexVO[] tmp_selectedVOs = (VoucherIndexVO[])tmp_data;
	java.util.Vector vecpks = new java.util.Vector();
	String[] pks = null;
	// A null or FALSE match flag counts as unmatched, so only vouchers flagged TRUE are left out.
	for(int i=0;i<tmp_selectedVOs.length;i++){
		if(tmp_selectedVOs[i].getIsmatched()==null||(tmp_selectedVOs[i].getIsmatched()!=null && tmp_selectedVOs[i].getIsmatched().booleanValue()==false)){//未勾对状态可删除
			vecpks.addElement(tmp_selectedVOs[i].getPk_voucher());
		}
		
	}
	if(vecpks.size()>0){
		pks = new String[vecpks.size()];
		vecpks.copyInto(pks);
		doDelete(pks,ClientEnvironment.getInstance().getUser().getPrimaryKey());
	}
	return null;
}
private Object doDelete(String[] pk_vouchers,String pk_user) {
	nc.vo.gl.pubvoucher.OperationResultVO result = null;
	try{
		result = VoucherDataBridge.getInstance().deleteByPks(pk_vouchers,pk_user);
		// the list drops the deleted vouchers; those the server refused stay
		java.util.List<String> gone = new java.util.ArrayList<String>(java.util.Arrays.asList(pk_vouchers));
		for (nc.vo.gl.pubvoucher.VoucherVO v : VoucherDataBridge.getInstance().queryByPks(pk_vouchers))
			gone.remove(v.getPk_voucher());
		java.util.Vector data = (java.util.Vector) getMasterModel().getParameter("dataVOs");
		// The loop walks backwards so that removing a row does not shift rows it has yet to visit.
		for (int i = data.size() - 1; i >= 0; i--)
			if (gone.contains(((VoucherIndexVO) data.elementAt(i)).getPk_voucher()))
				data.removeElementAt(i);
		getMasterModel().setParameter("dataVOs", data);
		// The old selection index could point at a row that moved after the removals, so it is
		// cleared.
		getMasterModel().setParameter("selectedIndex", null);
	}catch(Exception ex){
		ex.printStackTrace();
		throw new GlBusinessException(ex.getMessage());
	}
	// This check sits outside the try block, so its exception is not printed and rewrapped by the
	// catch above.
	if (result != null && result.m_intSuccess == 2)
		throw new GlBusinessException(result.m_strDescription);
	return null;
}
public Object doOperation() {
	return doDelete();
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
