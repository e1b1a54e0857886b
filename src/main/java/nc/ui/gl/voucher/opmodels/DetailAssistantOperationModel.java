/*
 * Handles the detail-association action for the selected voucher row, unless the master model is
 * in sum mode. It opens a dialog that is loaded by class name, and sets it up entirely through
 * reflection: the module code through setNode, the edit right through setEditable, then the detail
 * and the voucher through setParameter. The dialog is shown modally. On OK, the detail read back
 * through getDetailVO replaces the selected row in the master model's details array. In the
 * voucher-signing function, a row whose subject has cash/bank flag 2 also triggers a save of the
 * voucher, and the results are reported and written back as updatevouchers and saveflag.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

public class DetailAssistantOperationModel extends AbstractOperationModel {

    /**
     * Created lazily by getDialog and kept for the life of this model, so every later call reuses
     * the same dialog and whatever state earlier setter calls left on it.
     */
    private UIDialog m_Dialog = null;

	/*
	 * @see AbstractOperationModel#doOperation()
	 */
	public Object doOperation() {
		// A missing parameter counts as not in sum mode; in sum mode the action does nothing.
		Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
		if (isInSum != null && isInSum.booleanValue()) {
			return null;
		}

		showDialog();

		return null;
	}

	/**
	 * getUIDialog builds the named dialog class with the card UI as owner; a class missing at load
	 * or link time gives one message, and any other failure a different one, each as a
	 * GlBusinessException.
	 */
	private UIDialog getDialog() {
		if (m_Dialog == null) {
			try {
                m_Dialog =	getUIDialog( 
                        "nc.ui.gl.voucherrela.VoucherRelation",  //图形化关联明细账
                        (Container)getMasterModel().getUI());
			} catch (java.lang.NoClassDefFoundError e) {
				throw new GlBusinessException(NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000105")); 
			} catch (ClassNotFoundException e) {
				throw new GlBusinessException(NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000105")); 
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000106")); 
			}
		} 
		return m_Dialog;
	}
	

	  public  void showDialog() {
		  // stopediting is set before any voucher data is read, in the same order the other
		  // operations here use.
		  getMasterModel().setParameter("stopediting", null); 	  
		  VoucherVO voucher =(VoucherVO) getMasterModel().getParameter("vouchervo");
		  String funcname  = (String) getMasterModel().getParameter("modulecode");
		  DetailVO []details =(DetailVO[]) getMasterModel().getParameter("details");
		  int []selectedinsex= (int[]) getMasterModel().getParameter("selectedindexes");
		  // No selection or a negative first index ends the action silently; only the first
		  // selected row is used, e.g. selection {3,5} opens row 3.
		  if (selectedinsex== null||selectedinsex.length==0)
			  return;
		  if(selectedinsex[0] < 0 )
		  {
			  return;  
			  
		  }
		  DetailVO detail = details[selectedinsex[0]];
		  
		  if(detail == null){
			  return;
		  }
		  
	        // Each dialog setter is looked up by name and parameter types on the runtime dialog
	        // class; a failed lookup or a null method gives the same message, while an exception
	        // thrown inside the invoked method surfaces with its own message.
	        Method paramSetter = null;
			try {
                paramSetter =
                    findMethod(getDialog().getClass(), "setNode", new Class[] {String.class});
			} catch (NoSuchMethodException e) {
                nc.bs.logging.Logger.debug("Method :: nc.ui.gl.voucherrela.VoucherRelation.setNode( String )");
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 				
			}
			if (paramSetter == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 
			}			
			try {	        	
				paramSetter.invoke(getDialog(), new Object[] {funcname});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094")); 
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}			
			
	        //设置是否可以编辑
	        Method paramGetter = null;
	        // paramSetter is reused here for setEditable, and paramGetter reads the owner UI's
	        // isEditable.
	        try {
                paramSetter =
                    findMethod(getDialog().getClass(), "setEditable", new Class[] {
                    boolean.class});
			} catch (NoSuchMethodException e) {
                nc.bs.logging.Logger.debug("Method :: nc.ui.gl.voucherrela.VoucherRelation.setEditable( boolean )");
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 			
			}   	
			try {
				paramGetter =
					findMethod(getMasterModel().getUI().getClass(), "isEditable", new Class[] {});
			} catch (NoSuchMethodException e) {
				nc.bs.logging.Logger.debug("Method :: "+getMasterModel().getUI().getClass()+".isEditable( )");
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 				
			}
			// Editability is the owner UI's isEditable result, forced to false for a verified
			// detail; e.g. an editable card with a verified row still opens the dialog read-only.
			boolean editable = false ;
			if (paramGetter != null) {
				try {
					Object value = paramGetter.invoke(getMasterModel().getUI(), new Object[0]);
					editable = ((Boolean) value).booleanValue() ;
					if (detail!=null&&detail.isVerify())
				       editable = false ;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094")); 
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					throw new GlBusinessException(e.getTargetException().getMessage());
				} 
			} 			
			if (paramSetter == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 
			}			
			try {	        	
				paramSetter.invoke(getDialog(), new Object[] {new Boolean(editable)});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094")); 
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}			

	        // setParameter is looked up and called last, after the module code and editability are
	        // set, and hands over the selected detail and the voucher.
	        try {
                paramSetter =
                    findMethod(getDialog().getClass(), "setParameter", new Class[] {
                    DetailVO.class, VoucherVO.class});
			} catch (NoSuchMethodException e) {
                nc.bs.logging.Logger.debug("Method :: nc.ui.gl.voucherrela.VoucherRelation.setParameter( DetailVO, VoucherVO )");
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 				
			}	
			if (paramSetter == null) {
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")); 
			}			
			try {
				// A detail without a company key gets one derived from its accounting book; this
				// changes the detail object held in the details array.
				if(detail.getPk_corp()==null)
                {
                   detail.setPk_corp(BDGLOrgBookAccessor.getPk_corp(detail.getPk_glorgbook()));
                }   
				paramSetter.invoke(getDialog(), new Object[] {detail,voucher});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094")); 
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}		
			
			// The write-back below runs only when the dialog returns ID_OK; any other result
			// returns straight away.
			int r = getDialog().showModal();
			if(r==UIDialog.ID_OK){
			
				
				   //返修编辑关联凭证
				    Method resultGetter = null;
				    Object result = null;					
					try {
						resultGetter =	getDialog().getClass().getMethod("getDetailVO", new Class[] {});
					} catch (NoSuchMethodException e) {
						nc.bs.logging.Logger.debug("Method :: nc.ui.gl.voucherrela.VoucherRelation.getDetailVO()");
						e.printStackTrace();
						throw new GlBusinessException(NCLangRes.getInstance()
								.getStrByID("20021005", "UPP20021005-000107")); 						
					}
					try {
						result = resultGetter.invoke(getDialog(), new Object[] {});
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						throw new GlBusinessException(NCLangRes.getInstance()
								.getStrByID("20021005", "UPP20021005-000108")); 						
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						throw new GlBusinessException(e.getTargetException().getMessage());
					} catch (Exception e) {
						e.printStackTrace();
						throw new GlBusinessException(e.getMessage());
					}					
				    // The returned detail replaces the selected row, and the whole array is set
				    // again on the master model.
				    detail = (DetailVO)result;
				    details[selectedinsex[0]] = detail ;
				    getMasterModel().setParameter("details", details);
				String functionname = (String) getMasterModel().getParameter("functionname");
				// The edited detail leads to an immediate save only in the voucher-signing
				// function; the voucher is read again from the master model for this.
				if(functionname!=null&&functionname.equals("signvoucher")){
					voucher = (VoucherVO)getMasterModel().getParameter("vouchervo");
					
					if(detail.getPk_accsubj()==null) 
						return;
					
					// The save continues only for a subject with cash/bank flag 2 in the voucher's
					// book, year and period; returning here, or on a null subject, also skips
					// writing selectedindexes back.
					if(VoucherDataCenter.getAccsubjByPK(voucher.getPk_glorgbook(), detail.getPk_accsubj(),voucher.getYear(),voucher.getPeriod()).getCashbankflag().intValue()!= 2)
						return;
					// Empty detail rows are cleared on the clone before the state checks and the
					// save.
					voucher=(VoucherVO)voucher.clone();
					voucher.clearEmptyDetail();
					
					// Messages are added up, so the user sees every blocking state at once:
					// discard flag true, pk_casher set, pk_checked set while voucher flow control
					// for the book is not 1, or pk_manager set.
					String err = "";
					
					if(voucher.getDiscardflag()!=null && voucher.getDiscardflag().booleanValue())
						err+= NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000066");						
					if(voucher.getPk_casher() != null)
						err+= NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000065");
					if(voucher.getPk_checked() != null  && GLParaDataCache.getInstance().getVoucherFlowCTL(voucher.getPk_glorgbook()).intValue() != 1)
						err+= NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000064");
					if(voucher.getPk_manager() != null)
						err+= NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000063");
					
					if(err.trim().length() > 0){
						throw new GlBusinessException(err);
					}
					try {
						
						// When save returns a result, the first entry's m_userIdentical is taken
						// as the saved voucher and published as updatevouchers, with saveflag
						// true.
						OperationResultVO[] results = VoucherDataBridge.getInstance().save(voucher,new Boolean(true));
						if (null != results) {// 保存
							// 成功
							voucher = (VoucherVO) results[0].m_userIdentical;
							getMasterModel().setParameter(
									"updatevouchers", new VoucherVO[] { voucher });
							getMasterModel().setParameter("saveflag",new Boolean(true));
							 
							StringBuffer strMsg = new StringBuffer();
							boolean errflag=false;
							for (int i = 0; i < results.length; i++) {
								// m_intSuccess 0 adds nothing, 1 a warning line, 2 an error line
								// and saveflag false afterwards, any other value a message line;
								// e.g. codes 1 and 2 show one dialog with both lines and leave
								// saveflag false.
								switch (results[i].m_intSuccess) {
										case 0 :
											
											break;
										case 1 :
											
											strMsg.append("Warning:"
													+ results[i].m_strDescription
													+ "\n");
											break;
										case 2 :
											errflag=true;
											strMsg.append("Error:"
													+ results[i].m_strDescription
													+ "\n");
											
											break;
										default :
											strMsg.append("Message:"
													+ results[i].m_strDescription
													+ "\n");									
									
								}
							}
							if (strMsg.length() > 0) 
								MessageDialog.showWarningDlg((Container) getMasterModel().getUI(), NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048"),
										strMsg.toString());	
							if (errflag)
								getMasterModel().setParameter("saveflag",new Boolean(false));
								}						
						
						} catch (GlBusinessException e) {
						   // A GlBusinessException is rethrown as is, so its message is not
						   // wrapped again; other exceptions are wrapped with their message.
						   throw e;
						} catch (Exception e) {
						   e.printStackTrace();
						   throw new GlBusinessException(e.getMessage());
					    }
				}
			    // Writes the original selection back once the OK path reaches its end.
			    getMasterModel().setParameter("selectedindexes", selectedinsex);	 
			}	
			return; 
	  }	  

}
