package nc.vo.gl.pubvoucher;

import nc.ui.gl.uicfg.ValueChangeListener;

/**
 * Keeps the amounts, quantities, prices and rates of a voucher entry consistent: a value set
 * under a key changes the values it bears on, telling the listeners of each change.
 */
public interface IQuantityAmountConvert {
	/** Sets the entry's direction (true: debit). */
	void changeDirection(boolean direction);

	/** Sets the value under the key and works out the values that follow from it. */
	void changeValue(Object key, Object value);

	void addValueChangeListener(ValueChangeListener listener);

	void removeValueChangeListener(ValueChangeListener listener);
}
