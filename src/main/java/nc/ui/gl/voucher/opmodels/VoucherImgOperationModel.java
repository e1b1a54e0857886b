/*
 * Shows the files attached to a saved voucher. doOperation builds a new dialog each time, holding
 * a FileManageUI for the voucher pk and titled with the voucher type name and number. It enables
 * file editing only under the rules below. showDialog is a separate path: it uses the dialog
 * cached by getDialog, created by class name, and hands it the voucher pk through a reflective
 * setParam(String, String) call before showing it.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nc.bs.logging.Logger;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.vouchercard.VoucherUI;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.glpub.UiManager;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.filesystem.FileManageUI;
import nc.vo.gl.primevoucher.PrimebillVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 凭证提供的单据影像操作接口
 */
public class VoucherImgOperationModel extends AbstractOperationModel {
	private UIDialog m_Dialog = null;

	public VoucherImgOperationModel() {
		super();
	}

	/**
	 * 执行操作的方法,用来显示凭证图片
	 * @return Object
	 */
	public Object doOperation() {
		try{
			// An unsaved voucher has no pk; the user gets a hint and no dialog opens.
			VoucherVO vo = (VoucherVO)getMasterModel().getParameter("vouchervo");
			//如果是未保存的凭证，返回提示信息

			String pk_voucher = vo.getPk_voucher();
			if(pk_voucher==null){
				MessageDialog.showHintDlg((VoucherUI) getMasterModel().getUI(),null,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000144"));
				return null;
			}
			String showCode = vo.getVouchertypename()+"-"+vo.getNo();
			Component comp = getMasterModel().getUI();
			// Walks up the parent chain to the enclosing UiManager to get the module code. If none
			// is found, the code stays null and the file tree is read-only.
			while(comp!=null&& !(comp instanceof UiManager)){
				comp = comp.getParent();
			}
			String moduleCode = comp==null ? null : ((UiManager)comp).getModuleCode();

			String currentUser=ClientEnvironment.getInstance().getUser().getPrimaryKey();
			String pk_manager = vo.getPk_manager();
			String pk_checked = vo.getPk_checked();
			String pk_casher = vo.getPk_casher();
				if(pk_voucher!=null){
					UIDialog dlg = new UIDialog((VoucherUI) getMasterModel().getUI(),showCode);
					dlg.getContentPane().setLayout(new BorderLayout());
					FileManageUI fm = new FileManageUI(pk_voucher);
					dlg.getContentPane().add(fm, BorderLayout.CENTER);
					//制单人才能操作影像文件
					boolean isEditOwnVoucher = GLParaDataCache.getInstance().isEditOwnVoucher(vo.getPk_glorgbook());
					// 如果当前节点编码为20021005或20021030,并且没有出纳、复核、主管的，设置可以编辑
					if(("20021005".equals(moduleCode)||"20021030".equals(moduleCode))&& (pk_casher==null && pk_checked==null && pk_manager==null)){
						if (isEditOwnVoucher && !currentUser.equals(vo.getPk_prepared())) {
							fm.setUploadFileEnable(false);
							fm.setDeleteNodeEnable(false);
							fm.setCreateNewFolderEnable(false);
							fm.setTreeEditable(false);
						} else {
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
					
					dlg.setResizable(true);
					dlg.setSize(600,400);
					dlg.showModal();
				}
		}catch(Exception e){
			// Any failure along the way shows the same hint as an unsaved voucher and returns
			// null.
			MessageDialog.showHintDlg((VoucherUI) getMasterModel().getUI(),null,NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000144"));
			e.printStackTrace();
			return null;
		}

		return null;
	}
	private UIDialog getDialog() {
		// Created once and cached. A missing class maps to message 140, and any other failure maps
		// to message 141.
		if (m_Dialog == null) {
			try {
				m_Dialog = getUIDialog(
					"nc.ui.gl.primevoucher.PrimeBillDlg",
					(Container) getMasterModel().getUI());
			} catch (NoClassDefFoundError e) {
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000140"));
			} catch (java.lang.ClassNotFoundException e) {
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000140"));
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000141"));
			}
		}
		return m_Dialog;
	}

	/**
	 * 显示单据影像对话框
	 */
	public void showDialog() {
		VoucherVO vo = (VoucherVO)getMasterModel().getParameter("vouchervo");
		//如果是未保存的凭证，返回提示信息
		if(vo.getPk_voucher()==null){
			throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000144"));
		}else{
			Method paramSetter = null;
			try {
				// The dialog class must declare setParam taking two Strings; if not,
				// GlBusinessException with message 093.
				paramSetter = findMethod(getDialog().getClass(), "setParam", new Class[] {
					String.class,
					String.class });
			} catch (NoSuchMethodException e) {
				Logger.debug("Method :: " + getDialog().getClass() + ".setParam( String, String )");
				e.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
			}

			if (paramSetter == null) {
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
			}

			try {
				// Passes the voucher pk and the table name "gl_voucher". When setParam itself
				// throws, its message is rethrown as a GlBusinessException.
				paramSetter.invoke(getDialog(), new Object[] { vo.getPk_voucher(), "gl_voucher" });
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}

			// Shown only after setParam has succeeded.
			getDialog().showModal();
		}
	}

	public void updateData() {try{
		PrimebillVO[] vos = null;
		String filePath = "";
		byte[] content = null;
		if(vos!=null&&vos.length>0){
			for(int i=0;i<vos.length;i++){
				filePath = "/"+vos[i].getM_pk_parentbill()+"/"+vos[i].getM_name();
				content = vos[i].getM_content();
			}
		}

	}catch(Exception e){
		e.printStackTrace();
	}
	}

}
