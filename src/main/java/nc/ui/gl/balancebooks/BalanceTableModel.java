/*
 * Table model for the balance-book columns after the fixed ones. Each cell is the row object's
 * value for the column's data key, formatted according to the group the key belongs to. Quantities
 * use a per-company precision cached in numDigHash. Original-currency amounts use the row's own
 * currency, or the local currency when the row has none. Auxiliary and local amounts use the
 * currency keys set from outside, and the direction keys become localized debit, credit or
 * balanced words. The currency keys and the default company key must be set before values are
 * read.
 */
package nc.ui.gl.balancebooks;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;

public class BalanceTableModel extends AbstractTableModel {

    // 格式对象。
    TableFormatTackle vo = new TableFormatTackle();

    // 查询结果对象
    BalanceBSVO[] data = new BalanceBSVO[0];

    // 金额格式化对象
    private GlCurrAmountFormat format;

    // 数量格式化对象
    GlNumberFormat numFormat;

    // 数量精度hash
    private Hashtable numDigHash = new Hashtable();

    // 辅币币种pk
    private String auxCurrTypePK;

    // 本币币种pk
    private String locCurrTypePK;

    // 默认公司PK
    private String pk_defaultCorp;

    /*
     * （非 Javadoc）
     *
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // Example: 12 column formats with getFixedColSize 3 give 9 columns.
        return vo.getColFormatVOs().length - vo.getFixedColSize();
    }

    /*
     * （非 Javadoc）
     *
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int col) {
        // Model column 0 maps to format index getFixedColSize().
        return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
    }

    /**
     * 取金额格式化对象
     *
     * @return 金额格式化对象
     */
    private GlCurrAmountFormat getCurrAmountFormat() {
        if (format == null) {
            // Created on first use and then reused for every amount cell.
            format = new GlCurrAmountFormat();
        }
        return format;
    }

    /**
     * 取格式vo对象。
     *
     * @return
     */
    public TableFormatTackle getFormatVO() {
        return vo;
    }

    /**
     * 通过会计账簿取对应的公司
     *
     * @param pk_orgbook
     *            账簿pk
     * @return
     */
    private String getPk_corp(String pk_orgbook) {
        String corp = null;
        try {
            // A failure is printed and returns null, which getNumDigit treats as no company.
            corp = BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return corp;
    }

    /**
     * 取当前公司对应的数量精度。
     *
     * @param vo
     * @return 数量精度
     */
    private int getNumDigit(BalanceBSVO vo) {
        // The row's org book at index 59, or pk_defaultCorp when that is null or "ZZZZ", is mapped
        // to a company. A company not yet in numDigHash gets its digit fetched and stored. If no
        // digit is found, the default key's digit is fetched once, cached and returned. A company
        // already cached is read from the hash. When no company key is found, the result is 2.
        String pk_corp = null;
        try {
            String pk_glorgbook = null;
            if (vo.getValue(59) != null && !vo.getValue(59).toString().equals("ZZZZ")) {//查询结果中主体pk为ZZZZ时按默认值处理
                pk_glorgbook = vo.getValue(59).toString();
            } else {
                pk_glorgbook = pk_defaultCorp;
            }
            pk_corp = getPk_corp(pk_glorgbook);
            if (vo != null && !numDigHash.containsKey(pk_corp)) {
                Integer digit = null;
                if (pk_corp != null && !pk_corp.trim().equals("")) {
                    digit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp);
                }
                // 如果取不出当前公司的数量精度,则取默认公司的数量精度
                if (digit == null) {
                    if (!numDigHash.containsKey(pk_defaultCorp)) {
                        digit = GLParaDataCache.getInstance().getQuantityDigit(pk_defaultCorp);
                        numDigHash.put(pk_defaultCorp, digit);
                    }
                    // The default digit is cached under pk_defaultCorp, so later rows whose
                    // company has no digit reuse it without another cache call.
                    return ((Integer) numDigHash.get(pk_defaultCorp)).intValue();
                } else {
                    numDigHash.put(pk_corp, digit);
                    return digit.intValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 如果当前公司不为空，而且已经取过其数量精度,则直接取出数量精度
        if (pk_corp != null && !pk_corp.trim().equals("")) {
            // Reached when the company was already cached in numDigHash.
            return ((Integer) numDigHash.get(pk_corp)).intValue();
        } else {
            // Fallback precision of 2 digits when the row resolves to no company.
            return 2;
        }
    }

    /**
     * 取数量格式化对象
     *
     * @return 数量格式化对象
     */
    private GlNumberFormat getNumFormat() {
        if (numFormat == null) {
            numFormat = new GlNumberFormat();
        }
        return numFormat;
    }

    /*
     * （非 Javadoc）
     *
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        return data.length;
    }

    /**
     * 取得数据项对应的格式化值
     * @param row 数据行
     * @param iKey 数据项编号
     * @return
     */
    public Object getValue(int row, int iKey) {
        // Reads the raw value, then formats it by key group. Keys outside every group are returned
        // unformatted. If formatting throws, for example on a null quantity or a null direction,
        // the error is logged and the raw value is returned, because objtemp still holds it.
        Object objtemp = null;
        try {
            objtemp = data[row].getValue(iKey);
            switch(iKey){
            // 数量
            case 5:
            case 9:
            case 13:
            case 17:
            case 21:
            case 25:
            case 29:
            case 33:
            case 38:
            case 39:
                objtemp = getNumFormat().format((UFDouble) objtemp, getNumDigit(data[row]));
                break;

            // 原币，按行币种格式化
            case 6:
            case 10:
            case 14:
            case 18:
            case 22:
            case 26:
            case 30:
            case 34:
            case 40:
            case 41:
                Object currtypePk = data[row].getValue(4);
                // A missing or empty currency key, or the all-Z key shown, makes the amount format
                // with the local currency instead.
                if (currtypePk == null || currtypePk.toString().equals("") || currtypePk.toString().equals("ZZZZZZZZZZZZZZZZZZZZ")) {
                    objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp, locCurrTypePK);
                } else {
                    objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp, currtypePk.toString());
                }
                break;
            // 辅币
            case 7:
            case 11:
            case 15:
            case 19:
            case 23:
            case 27:
            case 31:
            case 35:
            case 45:
            case 46:

                // Auxiliary amounts always use auxCurrTypePK, whatever the row's own currency is.
                objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp, auxCurrTypePK);

                break;
            // 本币
            case 8:
            case 12:
            case 16:
            case 20:
            case 24:
            case 28:
            case 32:
            case 36:
            case 42:
            case 44:
                // Null local amounts stay null, so the cell shows nothing.
                if (objtemp != null) {
                    objtemp = getCurrAmountFormat().formatAmount((UFDouble) objtemp, locCurrTypePK);
                }
                break;
            // 方向
            case 37:
            case 43:
                Integer iTemp = (Integer)objtemp;
                // 1 maps to the debit text and 2 to the credit text. Any other number, such as 0,
                // maps to the balanced text.
                if (iTemp.intValue() == 1) {
                    objtemp = NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000025")/** 借*/;
                } else if (iTemp.intValue() == 2) {
                    objtemp = NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000026")/** 贷*/;
                } else {
                    objtemp = NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000201")/** 平 */;
                }
                break;

            default:
                break;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return objtemp;
    }

    /*
     * （非 Javadoc）
     *
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int column) {
        // 取数据项编号
        int iKey = vo.getColFormatVOs()[column + vo.getFixedSize()].getColKey();
        // The key comes from format index column + getFixedSize(), so model column 0 reads the
        // first format after the fixed ones.
        return getValue(row, iKey);
    }

    /**
     * 设置辅币币种pk
     *
     * @param newAuxCurrTypePK
     *            辅币币种pk
     */
    public void setAuxCurrTypePK(String newAuxCurrTypePK) {
        auxCurrTypePK = newAuxCurrTypePK;
    }

    public void setData(BalanceBSVO[] p_data) {

        // Replaces the rows without notifying listeners. numDigHash is kept, so cached precisions
        // survive a data change.
        data = p_data;
    }

    /**
     * 设置默认公司PK
     *
     * @param p_pk
     *            默认公司PK
     */
    public void setDefaultCorpPk(String p_pk) {
        // Used both as the fallback org book for rows without one and as the key of the fallback
        // quantity digit.
        pk_defaultCorp = p_pk;
    }

    /**
     * 设置格式vo对象。
     *
     * @param p_vo 格式vo对象。
     */
    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;
    }

    /**
     * 设置本币币种pk
     *
     * @param newLocCurrTypePK
     *            本币币种pk
     */
    public void setLocCurrTypePK(String newLocCurrTypePK) {
        // Also used for the original-currency amounts of rows that carry no currency key.
        locCurrTypePK = newLocCurrTypePK;
    }

    /**
     * 返回 data 属性值。
     * @return the data
     */
    public BalanceBSVO[] getData() {
        return data;
    }
}
