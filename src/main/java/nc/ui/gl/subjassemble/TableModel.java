/*
 * A Swing table model over an array of SubjAssembleVO rows. A TableFormatTackle decides its
 * columns: each table column index is shifted past the format's fixed columns, and the column's
 * key picks the VO field. getValue formats values by key. Quantities use a digit count cached per
 * company, debit and credit amounts use the row's currency, and zero auxiliary-currency amounts
 * show as blank. The owner supplies data, format, currency keys and company key through the
 * setters.
 */
package nc.ui.gl.subjassemble;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.pub.lang.UFDouble;

public class TableModel extends AbstractTableModel {

	TableFormatTackle vo = new TableFormatTackle();

	/**
	 * Starts empty, so getRowCount is 0 before setData is called.
	 */
	SubjAssembleVO data[] = new SubjAssembleVO[0];

	GlCurrAmountFormat format;

	GlNumberFormat numFormat;
	// 按公司缓存的数量小数位数
	private Hashtable numDigHash = new Hashtable();

	private String auxCurrTypePK;

	private String locCurrTypePK;

	private String pk_corp;

	public TableModel() {
		super();
	}

	/**
	 * getColumnCount method comment.
	 */
	public int getColumnCount() {
		return vo.getColFormatVOs().length - vo.getFixedColSize();
	}

	/**
	 * getColumnName method comment.
	 */
	public String getColumnName(int col) {
		return (vo.getColFormatVOs())[col + vo.getFixedColSize()].getColName();
	}

	/**
	 * @return nc.ui.glcom.numbertool.GlCurrAmountFormat
	 */
	private GlCurrAmountFormat getCurrAmountFormat() {
		if (format == null) {
			format = new GlCurrAmountFormat();
		}
		return format;
	}

	/**
	 * 返回 FormatVO 特性值。
	 * 
	 * @return nc.ui.gl.accbook.TableFormatTackle
	 */
	public TableFormatTackle getFormatVO() {
		return vo;
	}

	/**
	 * 取数量小数位数。
	 * 
	 * @return int
	 */
	private int getNumDigit() {
		// 根据公司取数量小数位数以缓存
		try {
			// The first call for a company fetches the digit count and caches it, and later calls
			// read from the cache. A null or blank company key always ends at the default of 2
			// digits.
			if (!numDigHash.containsKey(pk_corp)) {
				Integer digit = null;
				if (pk_corp != null && !pk_corp.trim().equals("")) {
					digit = GLParaDataCache.getInstance()
							.getQuantityDigit(pk_corp);
				}
				numDigHash.put(pk_corp, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pk_corp != null && !pk_corp.trim().equals("")) {
			return ((Integer) numDigHash.get(pk_corp)).intValue();
		}
		return 2;
	}

	/**
	 * @return nc.ui.glcom.numbertool.GlNumberFormat
	 */
	private GlNumberFormat getNumFormat() {
		if (numFormat == null) {
			numFormat = new GlNumberFormat();
		}
		return numFormat;
	}

	/**
	 * getRowCount method comment.
	 */
	public int getRowCount() {
		return data.length;
	}

	/**
	 * 根据数据模型的Key(注意不是格式模型Col相对位置的index)访问SubjAssembleVO返回值。
	 */
	public Object getValue(int row, int iKey) {
		// Keys without a case, such as 0 to 2, return the raw VO value. Any exception from the row
		// lookup returns null.
		Object objtemp = null;
		try {
			objtemp = data[row].getValue(iKey);
			switch (iKey) {
			case 3: // 借方数量
			case 7: // 贷方数量
			{
				try {
					// The quantity is parsed from its string form and formatted with the company's
					// digit count. If parsing or formatting fails, the raw value is kept.
					objtemp = getNumFormat().format(new Double(objtemp.toString()),
							getNumDigit());
				} catch (Exception e) {
				}
				break;
			}

			case 4: // 借方金额
			case 8: // 贷方金额
			{

				try {
					// Key 11 of the same row is used as the currency key. If formatting with it
					// throws, the amount is formatted again with the local currency key.
					objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp,
							data[row].getValue(11) == null ? null : data[row].getValue(11).toString());//币种
				} catch (Exception e) {
					objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp,
							locCurrTypePK);
				}
				break;
			}
			case 5: // 借方辅币
			{ // 零值不显示
				try {
					if (objtemp != null) {
						// A value equal to UFDouble 0 becomes null, and break leaves the switch
						// before formatting, so the cell shows nothing.
						if (((UFDouble) objtemp).equals(new UFDouble(0))) {
							objtemp = null;
							break;
						}
					}
					objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp,
							auxCurrTypePK);
				} catch (Exception e) {
				}
				break;
			}
			case 6:// 借方本币
			case 10: // 贷方本币
			{
				try {
					objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp,
							locCurrTypePK);
				} catch (Exception e) {
				}
				break;
			}
			case 9: // 贷方辅币
			{ // 零值不显示
				try {
					if (objtemp != null) {
						if (((UFDouble) objtemp).equals(new UFDouble(0))) {
							objtemp = null;
							break;
						}
					}
					objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp,
							auxCurrTypePK);
				} catch (Exception e) {
				}
				break;
			}
			}
			return objtemp;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * getValueAt method comment.
	 */
	public Object getValueAt(int row, int col) {
		// Maps the visible column to its format entry, shifted past the fixed part, and reads that
		// entry's data-model key.
		int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
		return getValue(row, iKey);
	}

	/**
	 * @param newAuxCurrTypePK
	 *            java.lang.String
	 */
	public void setAuxCurrTypePK(String newAuxCurrTypePK) {
		auxCurrTypePK = newAuxCurrTypePK;
	}

	/**
	 * 设置 Data 特性值。
	 * 
	 * @param newData
	 *            nc.vo.glcom.balance.SubjAssembleVO[]
	 */
	public void setData(SubjAssembleVO[] newData) {
		data = newData;
	}

	/**
	 * 设置 FormatVO 特性值。
	 * 
	 * @param newVo
	 *            nc.ui.gl.accbook.TableFormatTackle
	 */
	public void setFormatVO(TableFormatTackle newVo) {
		vo = newVo;
	}

	/**
	 * @param newLocCurrTypePK
	 *            java.lang.String
	 */
	public void setLocCurrTypePK(String newLocCurrTypePK) {
		locCurrTypePK = newLocCurrTypePK;
	}

	/**
	 * @param pkcorp
	 *            java.lang.String
	 */
	public void setPk_Corp(String pkcorp) {
		pk_corp = pkcorp;
	}
}
