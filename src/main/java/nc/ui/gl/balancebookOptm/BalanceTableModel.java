/*
 * Supplies the scrollable part of the balance table: the columns that follow the fixed ones in the
 * TableFormatTackle. getValueAt maps a view column to a column key, and getValue formats the raw
 * row value by key group. Quantities use a per-corp digit count, amounts use the row currency or
 * the local currency, and auxiliary and local amounts use their own currency PKs, while direction
 * codes become labels. Formatters are built lazily and quantity digits are cached per corp in
 * numDigHash. The currency PKs and default corp come through setters and are read on every call,
 * so they should be set before the table paints.
 */
package nc.ui.gl.balancebookOptm;

import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.accbook.OrientConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

/**
 * 表格Model。
 */
public class BalanceTableModel extends AbstractTableModel {

    private static final long serialVersionUID = -7384184513291745430L;

    TableFormatTackle vo = new TableFormatTackle();
    // 科目余额外观处理 VO 的集合
    BalanceBSVO[] data = new BalanceBSVO[0];
    GlCurrAmountFormat format;
    GlNumberFormat numFormat;
    /**
     * Quantity decimal digits keyed by corp PK, filled by getNumDigit and never cleared, so each
     * corp's digit is fetched once per model.
     */
    private Hashtable<String, Integer> numDigHash = new Hashtable<String, Integer>();
    // 辅助货币类型
    private String auxCurrTypePK;
    // 本位币类型
    private String locCurrTypePK;

    private String pk_defaultCorp;

    public BalanceTableModel() {
        super();
    }

    /**
     * (1)获取列总数
     */
    public int getColumnCount() {
        // Example: ten format VOs with three fixed ones give seven columns, and getColumnName(0)
        // reads format VO 3.
        return vo.getColFormatVOs().length - vo.getFixedColSize();
    }

    /**
     * (2)获取列标题
     */
    public String getColumnName(int col) {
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

    private String getPk_corp(String Pk_orgbook) {
        String corp = null;
        try {
            // A lookup failure is printed and yields null, which getNumDigit then handles as a
            // missing corp.
            corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return corp;
    }

    /**
     * Resolves the corp from key 59, or from pk_defaultCorp when that key is null or the string
     * ZZZZ. It returns the corp's cached digit or fetches one from GLParaDataCache; if no digit is
     * found, the default corp's digit is fetched remotely and cached. After an exception, the
     * cached digit is returned, or 2 when pk_corp is null or blank. A null pk_corp reaches that
     * point because Hashtable.containsKey rejects null keys.
     */
    private int getNumDigit(BalanceBSVO vo) {
        String pk_corp = null;
        try {
            String pk_glorgbook = null;
            if (vo.getValue(59) == null || vo.getValue(59).toString().equals("ZZZZ")) {
                pk_glorgbook = pk_defaultCorp;
            } else {
                pk_glorgbook = vo.getValue(59).toString();
            }
            pk_corp = getPk_corp(pk_glorgbook);
            if (vo != null && !numDigHash.containsKey(pk_corp)) {
                Integer digit = null;
                if (pk_corp != null && !pk_corp.trim().equals("")) {
                    digit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp);
                }
                if (digit == null) {
                    if (!numDigHash.containsKey(pk_defaultCorp)) {
                        digit = GLPubProxy.getRemoteGlPara().getQuantityDigit(pk_defaultCorp);
                        numDigHash.put(pk_defaultCorp, digit);
                    }
                    return numDigHash.get(pk_defaultCorp);
                }
                numDigHash.put(pk_corp, digit);
                return digit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pk_corp != null && !pk_corp.trim().equals("")) {
            return numDigHash.get(pk_corp);
        } else {
            return 2;
        }
    }

    private GlNumberFormat getNumFormat() {
        if (numFormat == null) {
            numFormat = new GlNumberFormat();
        }
        return numFormat;
    }

    /**
     * (3)获取行总数
     */
    public int getRowCount() {
        return data.length;
    }

    public Object getValue(int row, int iKey) {

        Object objtemp = null;
        try {
            objtemp = data[row].getValue(iKey);
            // Keys outside the listed groups pass through unchanged. Any exception, such as a
            // non-Double value in a numeric group, makes the method return null.
            switch (iKey) {
            // 数量，按数量精度格式化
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
                objtemp = getNumFormat().format((Double) objtemp, getNumDigit(data[row]));
                break;

            // 金额，按本行币种格式化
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
                {
                    // The amount is formatted in the row's own currency from key 4. It falls back
                    // to locCurrTypePK when that key is null, empty or the all-Z string; for
                    // example, key 10 on a row whose key 4 is empty is shown in the local
                    // currency.
                    Object currtypePk = data[row].getValue(4);
                    if (currtypePk == null || currtypePk.toString().equals("")
                            || currtypePk.toString().equals("ZZZZZZZZZZZZZZZZZZZZ")) {
                        objtemp = getCurrAmountFormat().formatAmount((Double) objtemp, locCurrTypePK);
                    } else {
                        objtemp = getCurrAmountFormat().formatAmount((Double) objtemp, currtypePk.toString());
                    }
                    break;
                }

            // 按辅币格式化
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
                objtemp = getCurrAmountFormat().formatAmount((Double) objtemp, auxCurrTypePK);
                break;

            // 按本位币格式化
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
                {
                    // A null local amount stays null; any other value is converted through
                    // UFDouble and formatted with locCurrTypePK.
                    if (objtemp != null) {
                        objtemp = getCurrAmountFormat().formatAmount(new UFDouble(objtemp.toString()), locCurrTypePK);
                        objtemp = getCurrAmountFormat().formatAmount(
                                new Double(new UFDouble(objtemp.toString()).doubleValue()), locCurrTypePK);
                    }
                }
                break;
            // 方向
            case 37:
            case 43:
            {
                // Direction codes map 1 to OrientConst.DEBIT, 2 to CREDIT and anything else to
                // ZERO. A null code throws, so the cell shows null.
                Integer iTemp = (Integer) objtemp;
                if (iTemp.intValue() == 1)
                    objtemp = OrientConst.DEBIT;
                else if (iTemp.intValue() == 2)
                    objtemp = OrientConst.CREDIT;
                else
                    objtemp = OrientConst.ZERO;

                break;
            }
            default:
            }
            return objtemp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * (4)获取单元格的值
     */
    public Object getValueAt(int row, int column) {
        // Skips the fixed columns to find this view column's format VO, then formats that VO's key
        // for the row.
        int iKey = vo.getColFormatVOs()[column + vo.getFixedSize()].getColKey();
        return getValue(row, iKey);
    }

    public void setAuxCurrTypePK(String newAuxCurrTypePK) {
        auxCurrTypePK = newAuxCurrTypePK;
    }

    public void setData(BalanceBSVO[] p_data) {
        data = p_data;
    }

    /**
     * getNumDigit uses this value both as the book when a row's key 59 is missing or ZZZZ and as
     * the cache key for the remote digit fallback.
     */
    public void setDefaultCorpPk(String p_pk) {
        pk_defaultCorp = p_pk;
    }

    // set vo
    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;
    }

    public void setLocCurrTypePK(String newLocCurrTypePK) {
        locCurrTypePK = newLocCurrTypePK;
    }

    public nc.vo.gl.balancebooks.BalanceBSVO[] getData() {
        return data;
    }
}
