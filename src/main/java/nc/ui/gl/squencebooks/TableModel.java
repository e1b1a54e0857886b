/*
 * Swing table model that shows SquenceVO rows using the column layout held in a TableFormatTackle.
 * Visible columns skip the layout's fixed columns. getValueAt maps a column to a value key and
 * getValue formats that value by key: quantities use per-company digits, and amounts use the row
 * currency or the auxiliary or local currency set by the caller.
 */
package nc.ui.gl.squencebooks;

import nc.bs.logging.Log;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.gl.squencebooks.SquenceVO;

/**
 * 数量金额式明细账table数据
 */
public class TableModel extends javax.swing.table.AbstractTableModel {
	/** 界面格式*/
	TableFormatTackle vo = new TableFormatTackle();
	/** 数据*/
	SquenceVO[] data = new SquenceVO[0];
	private nc.ui.glcom.numbertool.GlCurrAmountFormat format;
	nc.ui.glcom.numbertool.GlNumberFormat numFormat;

	/**
	 * Caches quantity digits by the company key read from value 21; a null key is cached as well.
	 */
	private java.util.Hashtable numDigHash = new java.util.Hashtable();
	private String auxCurrTypePK;
	private String locCurrTypePK;

	@Override
	public int getColumnCount() {
		// Fixed columns are left out of the count, and getColumnName adds the same offset back to
		// reach the format entry.
		return vo.getColFormatVOs().length - vo.getFixedColSize();
	}

	@Override
	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
	}

	private nc.ui.glcom.numbertool.GlCurrAmountFormat getCurrAmountFormat() {
		if (format == null) {
			format = new nc.ui.glcom.numbertool.GlCurrAmountFormat();
		}
		return format;
	}

	public TableFormatTackle getFormatVO() {
		return vo;
	}

	/**
	 * 根据数据控制数量小数位舍入
	 */
	private int getNumDigit(SquenceVO vo) {
		// On the first sight of a key this reads digits from GLParaDataCache and caches them. A
		// null key leaves digit null, so intValue throws, the error is logged, and the default of
		// 2 is returned.
		String pk_corp = null;
		try {
			pk_corp = vo.getValue(21) == null ? null : vo
					.getValue(21).toString();
			if (vo != null && !numDigHash.containsKey(pk_corp)) {
				Integer digit = null;
				if (pk_corp != null && !pk_corp.trim().equals("")) {
					digit = nc.ui.gl.datacache.GLParaDataCache.getInstance()
							.getQuantityDigit(pk_corp);
				}
				numDigHash.put(pk_corp, digit);
				return digit.intValue();
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		if (pk_corp != null && !pk_corp.trim().equals("")) {
			return ((Integer) numDigHash.get(pk_corp)).intValue();
		}
		return 2;
	}

	private nc.ui.glcom.numbertool.GlNumberFormat getNumFormat() {
		if (numFormat == null) {
			numFormat = new nc.ui.glcom.numbertool.GlNumberFormat();
		}
		return numFormat;
	}

	@Override
	public int getRowCount() {
		return data.length;
	}

	public Object getValue(int row, int iKey) {
		Object objtemp = null;
		try {
			objtemp = data[row].getValue(iKey);
			switch (iKey) {
			// Quantities are rounded to the digit count of the row's company.
			case 9:// 借方数量
			case 13:// 贷方数量
				try {
					objtemp = getNumFormat().format(
							new nc.vo.pub.lang.UFDouble(objtemp.toString()),
							getNumDigit(data[row]));
				} catch (Exception e) {
					nc.bs.logging.Logger.error(e.getMessage(), e);
				}
				break;
			// Original-currency amounts are formatted with the currency key read from value 23 of
			// the same row.
			case 10:// 借方原币
			case 14:// 贷方原币
				try {
					objtemp = getCurrAmountFormat().formatAmount(
							(nc.vo.pub.lang.UFDouble) objtemp,
							data[row].getValue(23) == null ? null
									: data[row].getValue(
											23).toString());
				} catch (Exception e) {

				}
				break;
			// Uses the auxiliary currency key set through setAuxCurrTypePK; null until it is set.
			case 11:
			case 15:
				// 按辅币精度格式化
				try {
					objtemp = getCurrAmountFormat().formatAmount(
							(nc.vo.pub.lang.UFDouble) objtemp, auxCurrTypePK);
				} catch (Exception e) {

				}
				break;
			case 12:
			// Uses the local currency key set through setLocCurrTypePK.
			case 16:
				// 按本币精度格式化
				try {
					objtemp = getCurrAmountFormat().formatAmount(
							(nc.vo.pub.lang.UFDouble) objtemp, locCurrTypePK);
				} catch (Exception e) {

				}
				break;
			case 31:// 转为字符串显示
				objtemp = objtemp.toString();
				break;
			}
			return objtemp;
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			return null;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		// The column index is offset by getFixedSize to find the format entry whose key picks the
		// value.
		int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
		return getValue(row, iKey);
	}

	public void setAuxCurrTypePK(String newAuxCurrTypePK) {
		auxCurrTypePK = newAuxCurrTypePK;
	}

	public void setData(SquenceVO[] p_data) {
		data = p_data;

	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;
	}

	public void setLocCurrTypePK(String newLocCurrTypePK) {
		locCurrTypePK = newLocCurrTypePK;
	}
}
