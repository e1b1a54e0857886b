/*
 * Loads a stored common voucher into the voucher card. doOperation first asks the master model to
 * confirm saving the current voucher. showCommonDialogNew then sets up a dialog, created once and
 * cached, through reflection, passing it the book key and the source mode "LOAD", and shows it
 * modally. On OK it checks the chosen voucher's type against the types the current user may use in
 * that book. An accepted voucher replaces the "vouchervo" parameter between "stopediting" and
 * "startediting" calls, and "saveflag" is set to false. Every reflection or lookup failure is
 * rethrown as GlBusinessException with a localized message.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nc.bs.logging.Logger;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 调用常用凭证的模式
 *
 **/

public class LoadCommonVoucherModel extends AbstractOperationModel {

	/**
	 * Created on first use by getCommonDialog; the same instance is configured and shown on every
	 * later call.
	 */
	private UIDialog m_CommonDialog = null;

	public Object doOperation() {
		//首先把保存的就决掉
		getMasterModel().setParameter("stopediting", null);
		// A "cancel" answer from the save confirmation aborts the load, so the current voucher is
		// not replaced; any other result, null included, continues.
		if ("cancel".equals(getMasterModel().doOperation("CONFIRMSAVE"))) {
			return null;
		}
		//显示凭证共用对话框
		showCommonDialogNew();
		// The hint is shown whether or not a voucher was chosen in the dialog. The loop climbs the
		// AWT parent chain from the model's UI until it reaches the enclosing VoucherToftPanel, so
		// the UI must sit inside one.
		Component jc = getMasterModel().getUI();
		while (!(jc instanceof VoucherToftPanel)) {
			jc = jc.getParent();
		}
		VoucherToftPanel tfpanel = (VoucherToftPanel) jc;
		tfpanel.showHintMessage(
				NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000052"));
		return null;
	}

	private UIDialog getCommonDialog() {
		if (this.m_CommonDialog == null) {
			try {
				// The dialog class is named by a string. A missing class surfaces here as
				// ClassNotFoundException or NoClassDefFoundError, and both map to one localized
				// message; any other failure maps to a second message.
				m_CommonDialog = getUIDialog("nc.ui.gl.voucher.dlg.CommonVoucherDlg",
						(Container) getMasterModel().getUI());
			} catch (NoClassDefFoundError e) {
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000140"));
			} catch (ClassNotFoundException e) {
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000140"));
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000141"));
			}
		}
		return this.m_CommonDialog;
	}

	/**
	 *
	 * 显示常用凭证对话框
	 *
	 **/
	public void showCommonDialog() {
		// Variant of showCommonDialogNew that only passes the book key. It sets no source mode,
		// does no voucher type check and keeps the chosen voucher's own prepared date.
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		Method paramSetter = null;
		//给凭证共用对话框付帐簿机构的值
		try {
			paramSetter = findMethod(getCommonDialog().getClass(), "setPk_orgbook", new Class[] { String.class }); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			Logger.debug("Method :: " + getCommonDialog().getClass() + ".setPk_orgbook( String )"); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		if (paramSetter == null) {
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		try {
			// voucher must be non-null here; its book key goes to the dialog's setPk_orgbook
			// before each showing.
			paramSetter.invoke(getCommonDialog(), new Object[] { voucher.getPk_glorgbook() });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// InvocationTargetException is unwrapped, so the message of the exception thrown
			// inside the dialog's setter reaches the user.
			throw new GlBusinessException(e.getTargetException().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
		// Only an OK close reads back the selection; any other close leaves the model untouched.
		if (getCommonDialog().showModal() == UIDialog.ID_OK) {
			Method paramGetter = null;
			Object value = null;
			//已经选择了常用凭证，得到常用凭证
			try {
				paramGetter = findMethod(getCommonDialog().getClass(), "getVoucherVO", new Class[] {}); //$NON-NLS-1$
			} catch (NoSuchMethodException e) {
				Logger.debug("Method :: " + getCommonDialog().getClass() + ".getVoucherVO()"); //$NON-NLS-1$ //$NON-NLS-2$
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000142"));
			}
			if (paramGetter == null) {
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000142"));
			}
			try {
				value = paramGetter.invoke(getCommonDialog(), new Object[] {});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000143"));
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
			if (value != null) {
				//把常用凭证显示到界面上
				getMasterModel().setParameter("stopediting", null);
				// stopediting is set before and startediting after vouchervo is replaced, so the
				// swap is bracketed by the pair; saveflag is reset to false with it.
				getMasterModel().setParameter("vouchervo", value);
				getMasterModel().setParameter("saveflag", new Boolean(false));
				getMasterModel().setParameter("startediting", null);
			}
		}
	}
	
	public void showCommonDialogNew() {
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		//参数GL171为登录日期时，以登录日期作为制单日期
		String strGL171 = null;
		try {
			// If this lookup throws BusinessException, the exception is ignored and strGL171 stays
			// null, so the prepared date is left as it is.
			strGL171 = SysInitBO_Client.getParaString(ClientEnvironment.getInstance().getCorporation()
					.getPrimaryKey(), "GL171"); //$NON-NLS-1$
		} catch (BusinessException e1) {
		}
		// Example: if GL171 equals "登录日期" and the current voucher has a non-blank voucher type,
		// the client environment date replaces the voucher's prepared date. Any other GL171 value,
		// or a blank type, keeps the existing date.
		if (null != strGL171 && "登录日期".equals(strGL171) && StringUtils.isNotBlank(voucher.getPk_vouchertype())) {
			ClientEnvironment ce = ClientEnvironment.getInstance();
			String lastPrepareddate = ce.getDate().toString();
			if (StringUtils.isNotBlank(lastPrepareddate)) {
				voucher.setPrepareddate(new UFDate(lastPrepareddate));
			}
		}
		
		// Captured before the dialog opens and later set on the chosen voucher, so a loaded common
		// voucher takes the current card's prepared date instead of its own.
		UFDate Prepareddate = voucher.getPrepareddate();
		Method paramSetter = null;
		//给凭证共用对话框付帐簿机构的值
		try {
			paramSetter = findMethod(getCommonDialog().getClass(), "setPk_orgbook", new Class[] { String.class }); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			Logger.debug("Method :: " + getCommonDialog().getClass() + ".setPk_orgbook( String )"); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		if (paramSetter == null) {
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		try {
			paramSetter.invoke(getCommonDialog(), new Object[] { voucher.getPk_glorgbook() });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getTargetException().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
		//加入来源
		try {
			// setPatern is found by reflection in the same way as setPk_orgbook, and a missing
			// method gives the same message as a missing book setter.
			paramSetter = findMethod(getCommonDialog().getClass(), "setPatern", new Class[] { String.class }); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			Logger.debug("Method :: " + getCommonDialog().getClass() + ".setPatern( String )"); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		if (paramSetter == null) {
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
		}
		try {
			// The literal "LOAD" is the source mode passed to the dialog.
			paramSetter.invoke(getCommonDialog(), new Object[] { "LOAD" });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getTargetException().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
		if (getCommonDialog().showModal() == UIDialog.ID_OK) {
			Method paramGetter = null;
			Object value = null;
			//已经选择了常用凭证，得到常用凭证
			try {
				paramGetter = findMethod(getCommonDialog().getClass(), "getVoucherVO", new Class[] {}); //$NON-NLS-1$
			} catch (NoSuchMethodException e) {
				Logger.debug("Method :: " + getCommonDialog().getClass() + ".getVoucherVO()"); //$NON-NLS-1$ //$NON-NLS-2$
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000142"));
			}
			if (paramGetter == null) {
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000142"));
			}
			try {
				value = paramGetter.invoke(getCommonDialog(), new Object[] {});
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000143"));
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
			if (value != null) {
				//判断凭证类别是否相匹配
				if(!checkVoucherType(voucher.getPk_glorgbook(),((VoucherVO)value).getPk_vouchertype())){
					throw new GlBusinessException(NCLangRes.getInstance().getStrByID(
							"2002033381", "UPP2002033381-000091"));
				}
				else{
					((VoucherVO)value).setPrepareddate(Prepareddate);
				}
				
				//把常用凭证显示到界面上
				getMasterModel().setParameter("stopediting", null);
				getMasterModel().setParameter("vouchervo", value);
				getMasterModel().setParameter("saveflag", new Boolean(false));
				getMasterModel().setParameter("startediting", null);
			}
		}
	}
	
	private boolean checkVoucherType(String pk_Glorgbook,String voucherType){
		boolean flag = false;
		// Gets the voucher types for the book, filtered by the current user's key. True is
		// returned at the first type whose key equals voucherType; a null array or no match gives
		// false.
		VouchertypeVO[] vtvo = VoucherTypeDataCache.getInstance().getVouchertypeBypkOrgBookByPower(pk_Glorgbook,ClientEnvironment.getInstance().getUser().getPrimaryKey());
		if(vtvo !=null ){
			for(int i=0;i<vtvo.length;i++){
				if(vtvo[i].getPk_vouchertype().equals(voucherType)){
					flag = true;
					return flag;
				}
			}
		}
		return flag;
	}

}
