package nc.ui.gl.voucher.dlg;

import java.awt.GridLayout;

import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Edits a voucher line's quantity, unit price, amount in the original currency and exchange rate
 * on the line's side (debit or credit). The amount is the quantity times the price when both are
 * given, and the local amount the amount times the rate.
 */
public class QuantityAmountPanel extends UIPanel {
	private static final long serialVersionUID = 1L;
	private static final int LABWIDTH = 60;

	private final UITextField quantity = new UITextField();
	private final UITextField price = new UITextField();
	private final UITextField amount = new UITextField();
	private final UITextField rate = new UITextField();
	private DetailVO detail;
	private int voucherKey = -1;

	public QuantityAmountPanel() {
		super(new GridLayout(4, 2, 4, 4));
		String[] labels = { "数量", "单价", "原币", "汇率" };
		UITextField[] fields = { quantity, price, amount, rate };
		for (int i = 0; i < fields.length; i++) {
			add(new UILabel(labels[i]));
			add(fields[i]);
		}
		setSize(200, 4 * 26);
	}

	public int getLabWidth() {
		return LABWIDTH;
	}

	/** The field (a voucher column key) the user came from. */
	public void setVoucherKey(int key) {
		voucherKey = key;
	}

	public int getVoucherKey() {
		return voucherKey;
	}

	public void setDetail(DetailVO detail, String year, String period) {
		this.detail = detail;
		boolean debit = detail.getDirection();
		quantity.setText(text(debit ? detail.getDebitquantity() : detail.getCreditquantity()));
		price.setText(text(detail.getPrice()));
		amount.setText(text(debit ? detail.getDebitamount() : detail.getCreditamount()));
		rate.setText(text(detail.getExcrate2()));
	}

	/** The line with the values entered. */
	public DetailVO getDetail() {
		boolean debit = detail.getDirection();
		UFDouble q = number(quantity);
		UFDouble p = number(price);
		UFDouble a = q.doubleValue() != 0 && p.doubleValue() != 0 ? q.multiply(p) : number(amount);
		UFDouble r = number(rate);
		detail.setPrice(p);
		detail.setExcrate2(r);
		if (debit) {
			detail.setDebitquantity(q);
			detail.setDebitamount(a);
			if (r.doubleValue() != 0)
				detail.setLocaldebitamount(a.multiply(r));
		} else {
			detail.setCreditquantity(q);
			detail.setCreditamount(a);
			if (r.doubleValue() != 0)
				detail.setLocalcreditamount(a.multiply(r));
		}
		return detail;
	}

	private static String text(UFDouble d) {
		return d == null ? "" : d.toString();
	}

	private static UFDouble number(UITextField f) {
		String s = f.getText();
		return s == null || s.trim().length() == 0 ? new UFDouble(0) : new UFDouble(s.trim());
	}
}
