/*
 * Swing table model for the non-fixed columns of a balance table, formatting cells of
 * BalanceSubjAssBSVO rows by the data type recorded in a TableFormatTackle column layout. Model
 * column indexes are offset past the fixed columns before the layout is read. A lookup resolves
 * the column key and data type, turns balance-direction codes into localized text, then formats
 * quantities, prices and amounts. Amount formatting relies on setCurrtypePks having supplied the
 * local, auxiliary and default currency keys. Quantity and price precision comes from utility
 * classes given the first row and the stored digit.
 */
package nc.ui.gl.assbalance;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.pricedigit.PriceDigitUtil;
import nc.ui.gl.quantitydigittool.QuantityDigitUtil;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.pub.lang.UFDouble;

public class TableModel extends AbstractTableModel {
    TableFormatTackle vo = new TableFormatTackle();
    BalanceSubjAssBSVO[] data = new BalanceSubjAssBSVO[0];
    private GlCurrAmountFormat m_Formater = null;

    GlNumberFormat m_NumberFormater = new GlNumberFormat();
    Integer m_QuantityDigit = null;
    Integer m_priceDigit = null;
    String pk_auxCurrtype = null;
    String pk_locCurrtype = null;
    String defaultCurrytype = null;

    /**
     * Counts the formats beyond getFixedColSize(), and getColumnName applies the same offset, so
     * model column 0 names the first format after the fixed ones.
     */
    public int getColumnCount() {
        return vo.getColFormatVOs().length - vo.getFixedColSize();

    }

    public String getColumnName(int col) {
        return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();

    }

    public BalanceSubjAssBSVO[] getData() {
        return data;

    }

    /**
     * Created lazily, so a formatter exists by the time setCurrtypePks passes it the default
     * currency.
     */
    private GlCurrAmountFormat getFormater() {
        if (m_Formater == null)
            m_Formater = new GlCurrAmountFormat();
            return m_Formater;

        }

    public TableFormatTackle getFormatVO() {
        return vo;
    }

    private GlNumberFormat getNumberFormater() {
        return m_NumberFormater;

    }

    /**
     * Returns null when the lookup throws, after printing the stack trace.
     */
    private String getPk_corp(String Pk_orgbook) {
        String corp = null;
        try {
            corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return corp;

    }

    /**
     * Passes the first row, data[0], to the utility along with the previously stored digit, and
     * keeps the result in m_QuantityDigit for the next call. An empty data array makes this throw,
     * and the caller turns that into a null cell.
     */
    private Integer getQuantityDigit(BalanceSubjAssBSVO vo) {
        m_QuantityDigit = QuantityDigitUtil.getQuantityDigit(vo, data[0], m_QuantityDigit);
        return m_QuantityDigit;
    }

    /**
     * 获取单价小数位
     * @param vo
     * @return
     */
    private Integer getPriceDigit(BalanceSubjAssBSVO vo) {
    	// Like getQuantityDigit, passes the first row and the stored quantity digit, and keeps the
    	// result in m_priceDigit.
    	m_priceDigit = PriceDigitUtil.getPriceDigit(vo, data[0], m_QuantityDigit);
    	return m_priceDigit;

    }

    public int getRowCount() {
        if (data == null)
            return 0;
        return data.length;

    }

    /**
     * Offsets the view column past the fixed columns to find the key and data type, then delegates
     * to the three-argument lookup.
     */
    public Object getValueAt(int row, int col) {
        int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
        int iStyle = vo.getColFormatVOs()[col + vo.getFixedSize()].getDataType();
        return getValueAt(row, iKey, iStyle);

    }

    /**
     * Uses the same offset as the two-argument form and forwards isPrint to the four-argument
     * lookup.
     */
    public Object getValueAt(int row, int col, boolean isPrint) {
        int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();
        int iStyle = vo.getColFormatVOs()[col + vo.getFixedSize()].getDataType();
        return getValueAt(row, iKey, iStyle, isPrint);
    }
    
    
    /**
     * 取单元格值并按数据类型格式化
	 * @return java.lang.Object
	 * @param row int
	 * @param iKey int
	 * @param iStyle int
	 * @param isPrint
	 */
    public Object getValueAt(int row, int iKey, int iStyle,boolean isPrint) {


		Object objtemp = null;

		try {
			objtemp = data[row].getValue(iKey);

			// Keys 35 and 36 hold an Integer direction code. Codes 0, 1 and 2 become localized
			// labels, and any other code stays an Integer. A null value here throws, so the cell
			// shows null.
			switch (iKey) {
			case 35:
			case 36:
				// 余额方向
				Integer iTemp = (Integer) objtemp;
				switch (iTemp.intValue()) {
				case 0:
					objtemp = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000201");
					break;
				case 1:
					objtemp = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000025");
					break;
				case 2:
					objtemp = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000026");
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}

			// Null values skip formatting. Type 67 formats with the row's own currency at key 49
			// and falls back to the local currency if that throws. Types 68 and 69 leave the raw
			// UFDouble when their currency key has not been set.
			if (objtemp != null) {
				switch (iStyle) {
				case 66: // 数量
					objtemp = getNumberFormater().format((UFDouble) objtemp,
							getQuantityDigit(data[row]).intValue());
					break;
				case 67: // 按行币种格式化金额
					String currtype = data[row].getValue(49).toString();
					try {
						objtemp = getFormater().formatAmount(((UFDouble) objtemp),
								currtype);
					} catch (Exception errr) {
						objtemp = getFormater().formatAmount(((UFDouble) objtemp),
								pk_locCurrtype);
					}

					break;
				case 68: // 辅币金额
					if (pk_auxCurrtype == null)
						break;
					objtemp = getFormater().formatAmount(((UFDouble) objtemp),
							pk_auxCurrtype);
					break;
				case 69: // 本币金额
					if (this.pk_locCurrtype == null) {
						break;
					}
					objtemp = this.getFormater().formatAmount((UFDouble) objtemp,
							this.pk_locCurrtype);
					break;
				case 70: // 单价
					objtemp = getNumberFormater().format((UFDouble) objtemp,
							getPriceDigit(data[row]).intValue());
					break;
				default:
					break;
				}
			}

			return objtemp;

		} catch (Exception e) {
			// Any failure, such as a cast error or a row index past the end of data, is logged and
			// the cell shows null instead of the exception reaching the table.
			Logger.error(e.getMessage(), e);
			return null;

		}

	}

	/**
	 * Applies the same direction translation and formatting as the four-argument variant, and the
	 * Swing getValueAt(int, int) calls it.
	 */
	public Object getValueAt(int row, int iKey, int iStyle) {

		Object objtemp = null;

		try {
			objtemp = data[row].getValue(iKey);

			switch (iKey) {
			case 35:
			case 36:
				// 余额方向
				Integer iTemp = (Integer) objtemp;
				switch (iTemp.intValue()) {
				case 0:
					objtemp = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000201");
					break;
				case 1:
					objtemp = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000025");
					break;
				case 2:
					objtemp = NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000026");
					break;
				default:
					break;
				}
				break;

			default:
				break;
			}

			if (objtemp != null) {
				switch (iStyle) {
				case 66: // 数量
					objtemp = getNumberFormater().format((UFDouble) objtemp,
							getQuantityDigit(data[row]).intValue());
					break;
				case 67: // 按行币种格式化金额
					String currtype = data[row].getValue(49).toString();
					try {
						objtemp = getFormater().formatAmount(((UFDouble) objtemp),
								currtype);
					} catch (Exception errr) {
						objtemp = getFormater().formatAmount(((UFDouble) objtemp),
								pk_locCurrtype);
					}

					break;
				case 68: // 辅币金额
					if (pk_auxCurrtype == null)
						break;
					objtemp = getFormater().formatAmount(((UFDouble) objtemp),
							pk_auxCurrtype);
					break;
				case 69: // 本币金额
					if (this.pk_locCurrtype == null) {
						break;
					}
					objtemp = this.getFormater().formatAmount((UFDouble) objtemp,
							this.pk_locCurrtype);
					break;
				case 70: // 单价
					objtemp = getNumberFormater().format((UFDouble) objtemp,
							getPriceDigit(data[row]).intValue());
					break;
				default:
					break;
				}
			}

			return objtemp;

		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			return null;

		}

	}

    /**
     * Needs to run before amounts of types 67 to 69 are shown. It also hands the default currency
     * to the formatter, creating the formatter if needed.
     */
    public void setCurrtypePks(String p_pk_locCurrtype, String p_pk_auxCurrtype, String pk_defaultCurytype) {
        pk_locCurrtype = p_pk_locCurrtype;
        pk_auxCurrtype = p_pk_auxCurrtype;
        defaultCurrytype = pk_defaultCurytype;
        getFormater().setDefaultCurytype(defaultCurrytype);

    }

    /**
     * Stores the array without firing a table event, and getQuantityDigit and getPriceDigit read
     * its first element.
     */
    public void setData(BalanceSubjAssBSVO[] p_data) {
        data = p_data;

    }

    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;

    }
}
