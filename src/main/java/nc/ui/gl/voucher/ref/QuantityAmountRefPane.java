/*
 * Numeric cell editor for one voucher entry, bound to a row (index) and a column key (voucherkey)
 * of an IVoucherModel; setVoucherModel, setIndex and setVoucherKey must be called before key or
 * button events arrive. Pressing the button writes the typed number to the model, opens a
 * QuantityAmountDialog on that row's detail, and on OK stores a clone of the edited detail back in
 * the model. Typing a space flips the entry's direction, and typing '=' fills a balancing amount
 * for keys 116 and 120 through ParallelAccounts. The isShowed flag records an OK for the current
 * row and blocks automatic reopening until the row changes.
 */
package nc.ui.gl.voucher.ref;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.gl.voucher.dlg.QuantityAmountDialog;
import nc.ui.gl.vouchercard.IVoucherModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 数量/金额分录的辅助信息录入参照 包含：数量、单价、外币、汇率
 */

public class QuantityAmountRefPane extends UIRefPane implements KeyListener {

	/** 凭证Model */
	IVoucherModel vouchermodel = null;

	/** 数量/金额分录的辅助信息录入对话框 */
	QuantityAmountDialog dialog = null;

	/** 是数量、单价、外币还是汇率分录 */
	int voucherkey = -1;

	/** 在列表的哪一行 */
	int index = -1;

	UITextField ivjUITextField = null;
	
	/**
	 * Set to true only when the dialog returns OK; setIndex clears it when the row changes.
	 */
	boolean isShowed = false;
	
	/**
	 * QuantityAmountRefPane 构造子注解。
	 */
	public QuantityAmountRefPane() {
		super();
		// The field's text is later parsed as a UFDouble in onButtonClicked, so it is typed as a
		// double field.
		getUITextField().setTextType("TextDbl");
		// The pane listens to its own text field so that keyTyped sees the space and '=' keys.
		getUITextField().addKeyListener(this);
	}
	
	/**
	 * Opens the dialog automatically only when it has not been confirmed for this row, the subject
	 * is found with a non-null unit, and both quantities equal zero; for example, a debit quantity
	 * of 5 prevents it.
	 */
	public void showDialogIfNeed(){
		//先判断是否设置了数量核算
		VoucherVO voucher = (VoucherVO) getVoucherModel().getValue(getIndex(), new Integer(0));
		DetailVO detail = (DetailVO) getVoucherModel().getValue(getIndex(), new Integer(1));
		if (detail == null)
			return ;

		String pk_accsubj = detail.getPk_accsubj();

		// 取得科目的辅助核算
		AccsubjVO acc = VoucherDataCenter.getAccsubjByPK(voucher.getPk_glorgbook(), pk_accsubj, voucher.getYear(), voucher.getPeriod());

		if(!isShowed && acc != null && acc.getUnit() != null 
				&& detail.getDebitquantity().equals(new UFDouble(0)) 
				&& detail.getCreditquantity().equals(new UFDouble(0)))
			onButtonClicked();
	}

	/**
	 * 构造辅助核算对话框。
	 * 
	 * @return nc.ui.gl.voucher.dlg.QuantityAmountDialog
	 */
	private QuantityAmountDialog getDialog() {
		if (dialog == null) {
			dialog = new QuantityAmountDialog(this);
		}
		return dialog;
	}

	/**
	 * 获得index值。
	 * 
	 * @return int
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * 获得voucherkey值。
	 * 
	 * @return int
	 */
	public int getVoucherKey() {
		return voucherkey;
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
	 * 按键
	 */
	@Override
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * 释放
	 */
	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * One instance is reused for every '=' press.
	 */
	ParallelAccounts parallel = new ParallelAccounts();

	/**
	 * 输入
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		// After the model changes direction, the field is reloaded from the model so it shows the
		// value for the current key.
		if (e.getKeyChar() == ' ') { //换借贷方向

			getVoucherModel().changeDirection();
			getUITextField().setText(getVoucherModel().getValue(getIndex(), new Integer(getVoucherKey())).toString());
		} else if (e.getKeyChar() == '=' || e.getKeyChar() == '＝')
		{ //自动平衡
			// Only keys 116 and 120 are balanced; any other key just reloads the field text below.
			switch (getVoucherKey()) {
			case 116:
				DetailVO detail = (DetailVO) getVoucherModel().getValue(getIndex(), new Integer(1));
				// For key 116 the direction is changed first when getDirection() is false, before
				// the amount is computed.
				if (!detail.getDirection()) //借方

					getVoucherModel().changeDirection();

				// The voucher comes from the model's "vouchervo" parameter, not from getValue with
				// key 0.
				VoucherVO voucher = (VoucherVO) getVoucherModel().getParameter("vouchervo");
				getVoucherModel().setValue(
					getIndex(),
					new Integer(116),
					parallel.calDetailamount(voucher, detail.getDetailindex(), 116));
				break;
			case 120:
				detail = (DetailVO) getVoucherModel().getValue(getIndex(), new Integer(1));
				// Key 120 uses the opposite test: direction is changed when getDirection() is
				// true.
				if (detail.getDirection()) //贷方

					getVoucherModel().changeDirection();
				voucher = (VoucherVO) getVoucherModel().getParameter("vouchervo");
				getVoucherModel().setValue(
					getIndex(),
					new Integer(120),
					parallel.calDetailamount(voucher, detail.getDetailindex(), 120));
				break;
			}
			getUITextField().setText(getVoucherModel().getValue(getIndex(), new Integer(getVoucherKey())).toString());

		}

	}

	/**
	 * 被按下。
	 */
	@Override
	public void onButtonClicked() {
		// A negative index, such as the initial -1, means no row is bound, and the button does
		// nothing.
		if (getIndex() < 0)
			return;
		if( !getUIButton().hasFocus() ) 
			getUIButton().requestFocus();

		String str = getUITextField().getText();
		// Non-blank text is written to the model before the dialog opens, so the dialog sees the
		// typed number; blank text leaves the model as it was.
		if (str != null && str.trim().length() != 0) {
			getVoucherModel().setValue(getIndex(), new Integer(getVoucherKey()), new UFDouble(str));
		}

		DetailVO detail = (DetailVO)getVoucherModel().getValue(getIndex(), new Integer(1));
		VoucherVO voucher = (VoucherVO)getVoucherModel().getValue(getIndex(), new Integer(0));
		// The dialog receives the voucher's year and period along with the detail, and the column
		// key it is editing.
		getDialog().setDetail(detail, voucher.getYear(), voucher.getPeriod());
		getDialog().setVoucherKey(getVoucherKey());

		int result = getDialog().showModal();

		// 1 表示对话框确定返回
		if (result == UIDialog.ID_OK) {
			// On cancel neither isShowed nor the model changes.
			isShowed = true;
			detail = getDialog().getDetail();
			detail.setConvert(null);
			// A clone is stored rather than the dialog's own instance, with the convert value
			// cleared first.
			getVoucherModel().setValue(getIndex(), new Integer(1), detail.clone());
			getUITextField().setText(
				detail.getValue(getVoucherKey()) == null ? "" : detail.getValue(getVoucherKey()).toString());
			getUITextField().requestFocusInWindow();
		}
	}

	/**
	 * 设置index值。
	 * 
	 * @param newIndex
	 *            int
	 */
	public void setIndex(int newIndex) {
		
		// Calling with the same row keeps isShowed; for example setIndex(3) twice keeps it, while
		// setIndex(4) resets it to false.
		if(newIndex != index)
			isShowed = false;
		index = newIndex;
	}

	/**
	 * 设置voucherkey值。
	 * 
	 * @param newVoucherkey
	 *            int
	 */
	public void setVoucherKey(int newVoucherkey) {
		voucherkey = newVoucherkey;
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
