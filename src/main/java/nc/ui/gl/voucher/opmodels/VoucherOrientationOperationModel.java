/*
 * Locates a voucher from conditions entered in a dialog and makes it the current voucher of the
 * shared master model. In sum mode nothing happens, and the pending edit must also pass a save
 * confirmation that the user has not cancelled. The query runs through the remote voucher service
 * and only the first match is used. The result is passed back through master model parameters
 * before CLEAROTHERVOUCHERTAB is dispatched.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.voucher.dlg.VoucherOrientationDlg;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

/**
 * Has no fields of its own; all input and output goes through the master model's parameters and
 * operations.
 */
public class VoucherOrientationOperationModel extends AbstractOperationModel
{
  
                /**
                 * Every path returns null.
                 */
                public Object doOperation()
                {
                	// A missing isInSumMode parameter counts as false.
                	Boolean isInSum = (Boolean)this.getMasterModel().getParameter("isInSumMode");
                	if((null!=isInSum)&&isInSum){
                		return null;
                	}
                  this.getMasterModel().setParameter("stopediting", null);
                  // The operation stops only when CONFIRMSAVE returns something whose text is
                  // "cancel"; a null result or any other value continues.
                  Object oo = this.getMasterModel().doOperation("CONFIRMSAVE");
                  if((null!=oo)&&oo.toString().equals("cancel")){
                	  return null;
                  }
                  VoucherVO voucher = (VoucherVO)this.getMasterModel().getParameter("vouchervo");
                  String userid = ClientEnvironment.getInstance().getUser().getPrimaryKey();
                  Boolean ispower = new Boolean(false);
                  // walk up the component tree to the enclosing voucher panel
                  java.awt.Component jc = this.getMasterModel().getUI();
                  // Precondition: the UI must sit inside a VoucherToftPanel; otherwise the walk
                  // reaches a null parent and throws NullPointerException.
                  for(;!(jc instanceof VoucherToftPanel);jc = jc.getParent());
                  VoucherToftPanel tfpanel = (VoucherToftPanel)jc;
                  VoucherOrientationDlg vodlg = new VoucherOrientationDlg(tfpanel);
                  vodlg.setVoucherVO(voucher);
                  VoucherVO resultvoucher[] = null;
                  // Only a dialog result of OK goes on. Any other result leaves the current voucher
                  // unchanged.
                  int result = vodlg.showModal();
                  
                  
                  //结果集就是定位后的凭证信息
                  if(result == UIDialog.ID_OK)
                  {
                		  
                	    // The dialog supplies the query conditions as an array that is passed
                	    // unchanged to the remote query.
                	    VoucherQueryConditionVO queryvouchervo[] = vodlg.getVoucherQueryVO();
                	
                  	    try
                  	    {
                  		  resultvoucher = GLPubProxy.getRemoteVoucher().queryByConditionVO(queryvouchervo,new Boolean(true));
                  		  // A null or empty result shows an error and returns before any master
                  		  // model parameter is changed.
                  		  if(resultvoucher==null||resultvoucher.length<=0){
                  			MessageDialog.showErrorDlg(tfpanel,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000009")
                  	  				  ,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000034"));
                  			return null;
                  		  }
                  		  
                  		  // Only the first returned voucher is used; further matches are ignored.
                  		  ispower = VoucherDataBridge.getInstance().isAccsubjPower(resultvoucher[0], userid);
                  		  if(ispower){
                  			// Only when the power check is true are the details filtered by the
                  			// user's subject rights and the filtered voucher stored as vouchervo;
                  			// otherwise vouchervo keeps its old value.
                  			resultvoucher[0] = VoucherDataBridge.getInstance().filterDetailByAccsubjPower(resultvoucher[0],userid);
                  			this.getMasterModel().setParameter("vouchervo", resultvoucher[0]);
                  			
                  			MessageDialog.showErrorDlg((java.awt.Container)getMasterModel().getUI(),
                    						NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000047")
                    						,NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000056")
                    		);
                  		  }
                  		
                  		 //取消其他辅助标签页的选择
                  		 this.getMasterModel().setParameter("selectedindexes",null);
                  		 // updatevouchers always receives resultvoucher[0], which is the filtered
                  		 // copy only if the branch above ran.
                  		 this.getMasterModel().setParameter("updatevouchers", new VoucherVO[]{resultvoucher[0]});
                  		 this.getMasterModel().setParameter("saveflag",new Boolean(true));
                  		 // These parameters are set before CLEAROTHERVOUCHERTAB is dispatched.
                  		 this.getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
                  		 
                  		 return null;
                    
                  	    } catch (BusinessException e) {
						// The user is shown the error message. The stack trace is printed and the
						// current voucher stays as it was.
						e.printStackTrace();
						MessageDialog.showErrorDlg(tfpanel,NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000009")
								,e.getMessage());
						return null;
					}
                  }// end of result 1
                  // Reached when the dialog closes with any result other than OK.
                  return null;
                }
  
}
