/*
 * Reference pane for the assistant accounting data of one voucher entry; its text field is
 * read-only, so values change only through the dialog. Pressing the button reads the voucher from
 * the model, hands it and the current detail to a lazily created VoucherRelation dialog, and keeps
 * the dialog's detail when it returns OK. Callers must set the detail and the voucher model before
 * the button is used. The showflag field stops showDialogIfNeed from reopening the dialog once it
 * has run.
 */
package nc.ui.gl.voucher.ref;

import nc.ui.gl.vouchercard.IVoucherModel;
import nc.ui.gl.voucherrela.VoucherRelation;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Detail和分录的辅助信息录入参照
 */

public class DetailAssistantRefPane extends UIRefPane {

	/** 辅助核算明细录入对话框 */
	VoucherRelation dialog = null;

	/** 分录 */
	DetailVO detail = null;

	/** 凭证Model */
	IVoucherModel vouchermodel = null;

	/**
	 * Set to true after every dialog run in onButtonClicked, whether OK or cancel; only
	 * setShowflag clears it again.
	 */
	boolean showflag = false;

	/**
	 * DetailAssistantRefPane 构造子注解。
	 */
	public DetailAssistantRefPane() {
		super();
		getUITextField().setEditable(false);
	}
	
	public void showDialogIfNeed(){
		// Skips when the dialog is already open or has already run since the flag was last
		// cleared, so repeated calls open at most one dialog.
		if(getDialog().isShowing() || getDialog().isVisible() || isShowflag())
			return;
		onButtonClicked();
	}

	/**
	 * 获得detail值。
	 * 
	 * @return nc.vo.gl.pubvoucher.DetailVO
	 */
	public DetailVO getDetail() {
		return detail;
	}

	/**
	 * 构造辅助核算对话框。
	 * 
	 * @return nc.ui.gl.voucherrela.VoucherRelation
	 */
	private VoucherRelation getDialog() {
		// Created on first use with this pane as owner and reused for every later button press.
		if (dialog == null) {
			dialog = new VoucherRelation(this);
		}
		return dialog;
	}

	/**
	 * 获得vouchermodel值。
	 * 
	 * @return nc.ui.gl.vouchercard.IVoucherModel
	 */
	public IVoucherModel getVoucherModel() {
		return vouchermodel;
	}

	/**
	 * 获得showflag值。
	 * 
	 * @return boolean
	 */
	public boolean isShowflag() {
		return showflag;
	}

	/**
	 * 被按下。
	 */
	@Override
	public void onButtonClicked() {
		
		// Without a detail nothing happens, and showflag stays unchanged.
		if (getDetail() == null) {
			return;
		}
		
		// Row -1 with key 0 asks the model for the voucher itself; a null model here throws
		// NullPointerException.
		VoucherVO voucher = (VoucherVO) getVoucherModel().getValue(-1, new Integer(0));
		getDialog().setParameter(detail, voucher);
		// The parameters are set before this check, so an entry without a subject still updates
		// the dialog but returns without showing it or setting showflag.
		if (detail.getPk_accsubj() == null) {
			return;
		}
		int r = getDialog().showModal();

		// 1 表示对话框确定返回
		if (r == UIDialog.ID_OK) {
			// On cancel the previous detail object is kept.
			detail = getDialog().getDetailVO();
		}
		setShowflag(true);
		
		getUITextField().requestFocus();
	}

	/**
	 * 设置detail值。
	 * 
	 * @param newDetail
	 *            nc.vo.gl.pubvoucher.DetailVO
	 */
	public void setDetail(DetailVO newDetail) {
		detail = newDetail;
	}

	/**
	 * 设置showflag值。
	 * 
	 * @param newShowflag
	 *            boolean
	 */
	public void setShowflag(boolean newShowflag) {
		showflag = newShowflag;
	}

	/**
	 * 设置vouchermodel值。
	 * 
	 * @param newVouchermodel
	 *            nc.ui.gl.vouchercard.IVoucherModel
	 */
	public void setVoucherModel(IVoucherModel newVouchermodel) {
		vouchermodel = newVouchermodel;
	}
}
