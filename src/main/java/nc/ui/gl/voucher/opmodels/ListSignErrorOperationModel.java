/*
 * Records a sign error on the vouchers the master model returns for "getvouchersbysignerror". A
 * dialog loaded by class name is filled, through a reflective setText call, with the first
 * voucher's error text. On OK, its getText result is stamped on a clone of every voucher, each
 * clone is saved through VoucherDataBridge.saveError, and the clones become "selectedvouchers".
 * Nothing happens in summary mode or when no vouchers come back.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nc.bs.logging.Logger;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 显示签字错误 继承于AbstractOperationModel类
 */
public class ListSignErrorOperationModel extends AbstractOperationModel {
	/**
	 * Created lazily by getDialog and reused on later runs; setText replaces any earlier text each
	 * time.
	 */
	private UIDialog m_Dialog=null;

	public Object doOperation() {
		Boolean isInSum = (Boolean) getMasterModel().getParameter(
				"isInSumMode");
		
		// Only an explicit TRUE skips the dialog; a missing flag counts as normal mode.
		if(isInSum != null && isInSum.booleanValue()) {
			//凭证汇总模式时，不响应签字错误
			return null;
		}

		// 显示签字错误
		showDialog();
		return null;
	}
	
	public void showDialog(){
		VoucherVO[] vouchersL= (VoucherVO[]) getMasterModel().getParameter("getvouchersbysignerror");
		if(vouchersL==null||vouchersL.length==0){
			return ;
		}
		
		Method paramSetter=null;
		try {
			// setText is looked up by reflection because the dialog is held only as a UIDialog
			// whose class is named by a string.
			paramSetter=findMethod(getDialog().getClass(),"setText",new Class[]{String.class});
		} catch (NoSuchMethodException e) {
			Logger.debug("Method :: "+getDialog().getClass()+".setText( String )");
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093"));
		} 
		if(paramSetter==null)
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093"));
		
		try {
			// The first voucher's errmessage seeds the text, with errmessageh as the fallback when
			// it is null; the other vouchers' messages are not shown.
			paramSetter.invoke(getDialog(),new Object[]{ vouchersL[0].getErrmessage()==null?vouchersL[0].getErrmessageh():vouchersL[0].getErrmessage()});
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000094"));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getTargetException().getMessage());
		}catch(Exception e){
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
		int r=getDialog().showModal();
		if(r==UIDialog.ID_OK){
			String str=null;
			Method paramGetter=null;
			try {
				paramGetter=findMethod(getDialog().getClass(),"getText",new Class[0]);
			} catch (NoSuchMethodException e) {
				Logger.debug("Method :: "+getDialog().getClass()+".getText( )");
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093"));
			} 
			if(paramGetter==null)
					throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000093"));
			
			try {
				Object o=paramGetter.invoke(getDialog(),new Object[]{});
				str=(String)o;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000094"));
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			}catch(Exception e){
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
			
			// Blank input counts as no message, so both "   " and "" become null.
			if (str != null && str.trim().length() == 0) {
				str = null;
			}
			//设置签字错误
			VoucherVO voucher=null;
			for(int i=0;i<vouchersL.length;i++){
				// Clones are edited and saved, and the array entries are replaced with them rather
				// than the original objects being changed.
				voucher=(VoucherVO)vouchersL[i].clone();
				String msg = str;
				// With no typed message, a voucher whose details carry any error gets a standard
				// localized text, while one without gets null. For example, of two vouchers where
				// only the second has a detail error, the first ends with null and the second with
				// the standard text.
				if (msg == null) {
					for (int j = 0; j < voucher.getNumDetails(); j++) {
						if (voucher.getDetail(j).getErrmessage() != null) {
							msg = NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000116");
							break;
						}
					}
				}
				voucher.setErrmessage(msg);
				voucher.setErrmessageh(msg);
				vouchersL[i] = voucher;
			}
			
			saveSignError(vouchersL);
			getMasterModel().setParameter("selectedvouchers", vouchersL);
		}
	}
	
	private void saveSignError(VoucherVO[] vouchersL){
		for(int i=0;i<vouchersL.length;i++){
			VoucherVO voucher=vouchersL[i];
			//检验根据DISCARDFLAG判断是否允许保存
			String err="";
			// Discarded vouchers and those with pk_manager set are refused, with both messages
			// joined when both apply. The throw stops the loop, so vouchers earlier in the array
			// stay saved and "selectedvouchers" is not set.
			if (voucher.getDiscardflag()!=null&& voucher.getDiscardflag().booleanValue()) {//检查是否是作废
				err+=NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000066");
			}
			if (voucher.getPk_manager() != null) {
				err+=NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000063");
			}
			
			if(err.trim().length()>0){
				throw new GlBusinessException(err);
			}						
			OperationResultVO[] result=save(voucher);
			if (result != null) {
				// 显示修改后的凭证
				voucher = (VoucherVO) result[0].m_userIdentical;
				getMasterModel().setParameter(
					"updatevouchers",
					new VoucherVO[] { voucher });
				getMasterModel().setParameter("saveflag",new Boolean(true));
 
				StringBuffer strMsg = new StringBuffer();

				// 0：通过，1：警告，2：错误
				for (int j = 0; j < result.length; j++) {
					// Code 0 adds nothing, 1 adds a Warning line, 2 an Error line and any other
					// value a Message line; a warning dialog appears for a voucher only when a
					// line was added.
					switch (result[j].m_intSuccess) {
						case 0 :
							break;
						case 1 :
							strMsg.append("Warning:" + result[j].m_strDescription + "\n");
							break;
						case 2 :
							strMsg.append("Error:" + result[j].m_strDescription + "\n");
							break;
						default :
							strMsg.append("Message:" + result[j].m_strDescription + "\n");
					}
				}
				if (strMsg.length() > 0) {
					MessageDialog.showWarningDlg(
						(Container)getMasterModel().getUI(),
						NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000048"),
						strMsg.toString());
				}
			}
		}
	}

	private OperationResultVO[] save(VoucherVO voucher) {
		try {
			//清除空行
			voucher.clearEmptyDetail();
			// 保存之
			OperationResultVO[] result =
				VoucherDataBridge.getInstance().saveError(voucher);
			return result;
		} catch (GlBusinessException be) {
			// Business exceptions pass through unchanged so their message survives; any other
			// failure is wrapped with its message.
			throw be;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}
	
	private UIDialog getDialog(){
		if(m_Dialog==null){
			try{
				// A missing dialog class, reported as either NoClassDefFoundError or
				// ClassNotFoundException, gives one message; any other creation failure gives
				// another.
				m_Dialog=getUIDialog("nc.ui.gl.voucher.dlg.SignErrorDialog",(Container)getMasterModel().getUI());
			} catch (NoClassDefFoundError e) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000114"));
			} catch (ClassNotFoundException e) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000114"));
			} catch(Exception e){
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000115"));
			}
		}
		return m_Dialog;
	}
}
