/*
 * Opens an attachment manager for the selected voucher row. It needs a voucher with pk_voucher set
 * and a selected detail, and it titles a modal dialog with the row's subject code and name. The
 * dialog holds a FileManageUI keyed by the detail's pk_detail. Upload, delete, new-folder and tree
 * editing are switched on or off together, by module code, by the voucher's pk_casher, pk_checked
 * and pk_manager, and by the own-voucher edit rule. Any exception is reported with the same hint
 * as an unsaved voucher, and null is returned.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.BorderLayout;
import java.awt.Component;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.vouchercard.VoucherUI;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.glpub.UiManager;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.filesystem.FileManageUI;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

public class FileManageOperationModel extends AbstractOperationModel{
	//VoucherVO.pk_voucher和DetailVO.pk_detail，pk_detail是其存储节点
	

	public Object doOperation() {
		try {
			VoucherVO voucher = (VoucherVO)getMasterModel().getParameter("vouchervo");
			DetailVO selectedDetail = (DetailVO)getMasterModel().getParameter("selecteddetail");
			String pk_voucher=voucher.getPk_voucher();
			if(pk_voucher==null){
				MessageDialog.showHintDlg((VoucherUI)getMasterModel().getUI(), null, NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000144"));
				return null;
			}
			if(selectedDetail==null){
				MessageDialog.showHintDlg((VoucherUI)getMasterModel().getUI(),null, NCLangRes.getInstance().getStrByID("20021005" , "UPP20021005-000740"));
				return null;
			}
			String pk_detail=selectedDetail.getPk_detail();
			
			//添加对话框名称，呈现信息加上科目code
			String showCode="";
			// When the row lacks its code or name, both come from AccsubjDataCache by subject key;
			// e.g. code "1001" and name "Cash" give the title "1001Cash" with no separator.
			if(selectedDetail.getAccsubjcode()!=null && selectedDetail.getAccsubjname()!=null){
				showCode=selectedDetail.getAccsubjcode()+selectedDetail.getAccsubjname();
			}else{
				String pk_accsubj = selectedDetail.getPk_accsubj();
				String accsubjcode = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj).getSubjcode();
				String accsubjname = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj).getSubjname();
				showCode=accsubjcode + accsubjname;
			}
			
			Component comp = getMasterModel().getUI();
			// Finds the nearest UiManager ancestor for the module code; with none, moduleCode is
			// null and the check further down turns every switch off.
			while( comp != null && !((Object) comp instanceof UiManager)){
				comp = comp.getParent();
			}
			String moduleCode = comp==null ? null : ((UiManager)(Object)comp).getModuleCode();
			//当前用户
			String currentUser = ClientEnvironment.getInstance().getUser().getPrimaryKey();
			String pk_manager = voucher.getPk_manager();
			String pk_checked = voucher.getPk_checked();
			String pk_casher = voucher.getPk_casher();
			
			if(pk_detail !=null){
				UIDialog dlg=new UIDialog((VoucherUI)getMasterModel().getUI(),showCode);
				dlg.getContentPane().setLayout(new BorderLayout());
				FileManageUI fm = new FileManageUI(pk_detail);
				dlg.getContentPane().add(fm,BorderLayout.CENTER);
				
				// With edit-own-voucher set for the book, a user other than the preparer gets all
				// four switches off.
				boolean isEditOwnVoucher = GLParaDataCache.getInstance().isEditOwnVoucher(voucher.getPk_glorgbook());
				
				if(isEditOwnVoucher && !currentUser.equals(voucher.getPk_prepared())){
					fm.setUploadFileEnable(false);
					fm.setDeleteNodeEnable(false);
					fm.setCreateNewFolderEnable(false);
					fm.setTreeEditable(false);
				}else{
					fm.setUploadFileEnable(true);
					fm.setDeleteNodeEnable(true);
					fm.setCreateNewFolderEnable(true);
					fm.setTreeEditable(true);
				}
				// This check sets all four switches again, so it decides the final state: they are
				// on only for module 20021005 or 20021030 with pk_casher, pk_checked and
				// pk_manager all null, and then only if the own-voucher rule allows it.
				if(("20021005".equals(moduleCode) || "20021030".equals(moduleCode)) && pk_casher ==null  && pk_checked ==null  && pk_manager ==null){
					if(isEditOwnVoucher && !currentUser.equals(voucher.getPk_prepared())){
						fm.setUploadFileEnable(false);
						fm.setDeleteNodeEnable(false);
						fm.setCreateNewFolderEnable(false);
						fm.setTreeEditable(false);
					}else{
						fm.setUploadFileEnable(true);
						fm.setDeleteNodeEnable(true);
						fm.setCreateNewFolderEnable(true);
						fm.setTreeEditable(true);
					}
				}else{
					fm.setUploadFileEnable(false);
					fm.setDeleteNodeEnable(false);
					fm.setCreateNewFolderEnable(false);
					fm.setTreeEditable(false);
				}
				// showModal blocks until the dialog is closed.
				dlg.setResizable(true);
				dlg.setSize(600,400);
				dlg.showModal();
			}
			else{
				// A row without pk_detail gets the same hint as an unsaved voucher.
				MessageDialog.showHintDlg((VoucherUI)getMasterModel().getUI(), null, NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000144"));
			}
			
			return null;
		} catch (Exception e) {
			MessageDialog.showHintDlg((VoucherUI)getMasterModel().getUI(), null, NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000144"));
			e.printStackTrace();
			return null;
		}
	}

}
