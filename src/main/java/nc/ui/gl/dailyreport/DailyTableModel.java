/*
 * Swing table model that presents an array of balance records as the daily report grid. Visible
 * columns come from a TableFormatTackle, and each cell is read from a record by its column key,
 * then formatted. Quantities get a decimal count looked up per company and cached in numDigHash;
 * amounts are formatted by currency; direction codes become display constants. Callers set the
 * data, format VO, currency keys and default company key before the table asks for cells, and
 * setData and setFormatVO only assign fields.
 */
package nc.ui.gl.dailyreport;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 余额表的表模型
 */
public class DailyTableModel extends AbstractTableModel {
	// 用于获取表格表头列
	TableFormatTackle vo = new TableFormatTackle();

	// 数据存放到这个数组中
	BalanceBSVO data[] = new BalanceBSVO[0];

	// 货币精度设置
	private GlCurrAmountFormat format;

	// 数量精度设置
	GlNumberFormat numFormat;

	/**
	 * Currency key used for the auxiliary-amount columns.
	 */
	private String auxCurrTypePK;

	/**
	 * Currency key for the local-amount columns, and the fallback for columns whose record has no
	 * currency under key 4.
	 */
	private String locCurrTypePK;
	
	/**
	 * Cache from company key to quantity decimal count, filled by getNumDigit so that each company
	 * is looked up once.
	 */
	private java.util.Hashtable numDigHash = new java.util.Hashtable();

	/**
	 * Stands in when a record's book key is missing, and supplies the digit count when a company
	 * has none.
	 */
	private String defaultCorpPk = null;

	public int getColumnCount() {
		// Leading fixed columns are excluded: 20 format entries with 3 fixed gives 17 model
		// columns.
		return vo.getColFormatVOs().length - vo.getFixedColSize();
	}

	public String getColumnName(int col) {

		// The model index is shifted past the fixed columns, so in that example column 0 takes its
		// name from format entry 3.
		return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();

	}

	private GlCurrAmountFormat getCurrAmountFormat() {
		if (format == null) {
			format = new GlCurrAmountFormat();
		}
		return format;

	}

	public TableFormatTackle getFormatVO() {
		return vo;
	}

	/**
	 * 根据账簿档案主键,查询该账簿对应的公司主键
	 */
	private String getPk_corp(String Pk_orgbook) {
		String corp = null;
		try {
			// A failed lookup is printed and yields null, which getNumDigit then treats as a
			// missing company.
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return corp;
	}

	// 第59列的账簿为空或为ZZZZ时,使用defaultCorpPk查询公司
	// vo指的是余额表bsvo
	private int getNumDigit(BalanceBSVO vo) {
		String pk_corp = null;
		try {
			// Key 59 holds the book key; null or "ZZZZ" switches to defaultCorpPk.
			pk_corp = getPk_corp(vo.getValue(59) != null && !vo.getValue(59).toString().equals("ZZZZ")
					? vo.getValue(59).toString() : defaultCorpPk);
			if (vo != null) {
				// Only an uncached company reaches the parameter lookup; a cached one drops
				// through to the read at the end.
				if (!numDigHash.containsKey(pk_corp)){
					Integer digit = null;
					if(pk_corp != null && !pk_corp.trim().equals("")) {
						digit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp );
					}
					// With no company-level digit, the default company's digit is fetched once,
					// cached and returned.
					if (digit == null)
					{
						// 公司级找不到则找集团级
						if (!numDigHash
								.containsKey(defaultCorpPk))
						{
							digit = GLParaDataCache.getInstance()
									.getQuantityDigit(defaultCorpPk);
							numDigHash.put(defaultCorpPk, digit);
						}
						return ((Integer) numDigHash.get(defaultCorpPk))
								.intValue();
					}
					numDigHash.put(pk_corp, digit);
					return digit.intValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached on a cache hit or after a caught exception; a blank key skips the cache and
		// returns 2.
		if (pk_corp != null && !pk_corp.trim().equals(""))
			return ((Integer)(numDigHash.get(pk_corp))).intValue();

		// 返回默认值
		return 2;
	}

	private GlNumberFormat getNumFormat() {
		if (numFormat == null) {
			numFormat = new GlNumberFormat();
		}

		return numFormat;
	}

	public int getRowCount() {
		return data.length;
	}

	public Object getValue(int row, int iKey) {
		Object objtemp = null;

		try {
			// The raw value is read first; if a formatter below fails, the error is logged and
			// this raw value is returned.
			objtemp = data[row].getValue(iKey);

			switch (iKey) {
			// 数量列
			case 13:
			case 17:
			case 21:
			case 25:
			case 38:
			case 39:

				try {
					// Quantity columns are parsed from their text and formatted to the record's
					// company digit count.
					objtemp = getNumFormat().format(
							new Double(objtemp.toString()),
							getNumDigit(data[row]));
				} catch (Exception e) {
					Logger.error(e.getMessage(), e);
				}

				break;
			// 按第4列币种格式化的金额
			case 14:
			case 18:
			case 22:
			case 26:
			case 40:
			case 41:

				try {
					// Key 4 holds the record's currency; null or the all-Z placeholder falls back
					// to local currency.
					objtemp = getCurrAmountFormat()
							.formatAmount(
									(UFDouble) objtemp,
									(data[row].getValue(4) == null || data[row]
											.getValue(4)
											.equals("ZZZZZZZZZZZZZZZZZZZZ")) ? locCurrTypePK
											: data[row].getValue(4)
													.toString());
				} catch (Exception e) {
					Logger.error(e.getMessage(), e);
				}
				break;
			// 辅币金额
			case 15:
			case 19:
			case 23:
			case 27:
			case 45:
			case 46:

				try {
					objtemp = getCurrAmountFormat().formatAmount(
							(UFDouble) objtemp, auxCurrTypePK);
				} catch (Exception e) {
					Logger.error(e.getMessage(), e);
				}

				break;
			// 本币金额
			case 16:
			case 20:
			case 24:
			case 28:
			case 42:
			case 44:

				try {
					objtemp = getCurrAmountFormat().formatAmount(
							(UFDouble) objtemp, locCurrTypePK);
				} catch (Exception e) {
					Logger.error(e.getMessage(), e);
				}

				break;

			// "方向" 值改为汉字方式

			case 37:
			case 43:
				// Direction code 1 maps to DEBIT, 2 to CREDIT, and any other value to ZERO.
				Integer iTemp = (Integer) objtemp;
				int i=iTemp.intValue();
				// 数据库中用1表示借方，用2表示贷方

				if(i ==1)
				  {
					 objtemp =OrientConst.DEBIT;
				 }
				else if(i==2)
				{
					objtemp = OrientConst.CREDIT;
				}
				else{
					objtemp=OrientConst.ZERO;
				}
				break;
			}
			return objtemp;
		} catch (Exception e) {
			// Failures outside the per-case handlers, such as a bad row or a null direction, leave
			// the cell empty.
			Logger.error(e.getMessage(), e);
			return null;
		}
	}

	public Object getValueAt(int row, int col) {

		// Maps the view column to its format entry through getFixedSize, and that entry's key
		// picks the record field.
		int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
		return getValue(row, iKey);
	}

	public void setAuxCurrTypePK(String newAuxCurrTypePK) {
		auxCurrTypePK = newAuxCurrTypePK;
	}

	public void setData(BalanceBSVO[] p_data) {
		data = p_data;
	}

	// 设置集团公司主键
	public void setDefaultCorpPk(String pk_corp) {
		defaultCorpPk = pk_corp;

	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;

	}

	public void setLocCurrTypePK(String newLocCurrTypePK) {
		locCurrTypePK = newLocCurrTypePK;
	}
}
