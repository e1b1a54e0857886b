/*
 * Handles the write-off action on the selected voucher line. Unless the master model is in sum
 * mode, showVerifyDialog reads the selected index and the voucher from the master model's
 * parameters. It rejects the line unless its subject carries the write-off flag. Otherwise it lets
 * the user edit the write-off number and date, which are kept in the line's free1 and free2
 * fields, in a dialog that is created once and reused. The edited line is written back into the
 * voucher, and the voucher is set again as "vouchervo".
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucher.dlg.VerifyDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.dlg.VerifyVO;

public class VerifyOperationModel extends AbstractOperationModel {
	private VerifyDialog m_verifyDialog = null;

	public VerifyOperationModel() {
		super();
	}

	public Object doOperation() {
		// A missing parameter is treated as not being in sum mode.
		Boolean isInSum =  (Boolean) getMasterModel().getParameter("isInSumMode");
		//在汇总模式下进行核销时，直接返回。
		if(isInSum!=null && isInSum.booleanValue()){
			return null;
		}
		showVerifyDialog();

		return null;
	}
	
	private VerifyDialog getVerifyDialog(){
		// The dialog is owned by the master UI and is kept for later calls.
		if(m_verifyDialog==null){
			m_verifyDialog = new VerifyDialog((Container) getMasterModel().getUI());
		}
		return m_verifyDialog;
	}
	/**
	 * 判断科目是否为核销科目
	 */
	public boolean isVerifyAccsubj(String pk_orgbook,String pk_accsubj,String year,String period){
		// True only when the subject is found for that book, year and period and its accRemove
		// flag is true. A blank pk, a missing subject or a null flag all give false.
		if(pk_accsubj==null || pk_accsubj.trim().length()==0){
			return false;
		}
		AccsubjVO accvo = VoucherDataCenter.getAccsubjByPK(pk_orgbook,pk_accsubj,year,period);
		if(accvo==null){
			return false;
		}
		if(accvo.getAccRemove()!=null && accvo.getAccRemove().booleanValue()){
			//是核销标志
			return true;
		}
		return false;
	}
	
	public void showVerifyDialog(){
		Integer  selectedindex = (Integer)getMasterModel().getParameter("selectedindex");
		// Nothing happens when no line is selected, that is, when the index is null or negative.
		if(selectedindex==null || selectedindex.intValue()<0){
			return ;
		}
		VoucherVO voucher = (VoucherVO)getMasterModel().getParameter("vouchervo");
		DetailVO detail = voucher.getDetail(selectedindex.intValue());
		//检查科目是否是核销科目
		if(!isVerifyAccsubj(voucher.getPk_glorgbook(),detail.getPk_accsubj(),voucher.getYear(),voucher.getPeriod())){
			MessageDialog.showErrorDlg((Container) getMasterModel().getUI(),"",NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000078"));
			return;
		}
		//取出核销信息
		VerifyVO vo = new VerifyVO();
		// The dialog edits a single VerifyVO, filled from free1 as the number and free2 as the
		// date.
		vo.setVerifyno(detail.getFree1());
		vo.setVerifydate(detail.getFree2());
		
		getVerifyDialog().setVOs(new VerifyVO[]{vo});
		int r =getVerifyDialog().showModal();
		// Only OK and Cancel write the edited values back; any other close leaves the line
		// unchanged.
		if(r!=UIDialog.ID_OK && r!=UIDialog.ID_CANCEL)
			return;
		// Only the first VerifyVO is read back, matching the single one passed in.
		VerifyVO[] vos = getVerifyDialog().getVOs();
		detail.setFree1(vos[0].getVerifyno());
		detail.setFree2(vos[0].getVerifydate());
		
		voucher.setDetail(detail,selectedindex.intValue());
		// Setting the parameter again makes the master model hold the updated voucher.
		getMasterModel().setParameter("vouchervo",voucher);
	}
}
