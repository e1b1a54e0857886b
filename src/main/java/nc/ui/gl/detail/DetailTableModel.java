/*
 * Table model for the scrolling area of the detail book, holding the column formats that follow
 * the fixed ones. getValueAt turns a column into a column key, and getValue picks the third
 * argument for TableDataModel.getValue by that key; some keys are also gated or split. The model
 * also carries the current and default org book, company and currency. The default setters push
 * these into the data model, creating one lazily if none exists.
 */
package nc.ui.gl.detail;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.ml.NCLangRes;

public class DetailTableModel extends AbstractTableModel {
    // 序列号
    private static final long serialVersionUID = 1L;

    TableFormatTackle vo = new TableFormatTackle();

    // 当前公司
    private String pk_corp;

    /**
     * Set together with pk_corp by setPk_orgbook.
     */
    private String pk_orgbook;

    private TableDataModel dataModel;

    // 缺省公司
    private String pk_defaultCorp;

    private String pk_orgbookDefault;

    // 缺省币种
    private String pk_defaultCurrtype;

    public String getPk_orgbook() {
        return pk_orgbook;
    }

    /**
     * pk_corp is derived from the org book, so a later setPk_Corp call overrides it and an earlier
     * one is overwritten.
     */
    public void setPk_orgbook(String pk_orgbook) {
        this.pk_orgbook = pk_orgbook;
        this.pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
    }

    /**
     * 返回列数
     * 
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // Counts the columns after the first getFixedColSize formats; getColumnName uses the same
        // offset.
        return vo.getColFormatVOs().length - vo.getFixedColSize();
    }

    /**
     * 获得列名称
     * 
     * @param col
     *            表列索引
     */
    @Override
    public String getColumnName(int col) {
        return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
    }

    /*
     * 增加的数据模型；
     * 
     * @return nc.ui.gl.accbook.TableDataModel
     */
    public TableDataModel getDataModel() {
        // Creates an empty model on first access so the default setters have a target. setData
        // later replaces this instance, so defaults pushed before that stay with the replaced
        // model.
        if (dataModel == null) {
            dataModel = new TableDataModel();

        }
        return dataModel;
    }

    public TableFormatTackle getFormatVO() {
        return vo;
    }

    /**
     * 返回行数
     * 
     * @return int
     */
    @Override
    public int getRowCount() {
        return (dataModel == null || dataModel.getData() == null) ? 0
                : dataModel.getData().length;
    }

    /**
     * 得到指定位置的值
     * 
     * @param row
     *            int
     * @param iKey
     *            int
     */
    public Object getValue(int row, int iKey) {
        Object objtemp = null;
        String strDay = null;
        try {
            // Keys 0 and 1 handle the date text from key 45 exactly as the fixed-area model does:
            // key 0 gives the month, and key 1 or a date without a second '-' gives the day.
            switch (iKey) {
            case 0:
                // 取业务日期中的月
                strDay = (String) dataModel.getValue(row, 45, 6);
                if (strDay != null) {
                    int index = strDay.indexOf('-');
                    strDay = strDay.substring(index + 1, strDay.length());
                    index = strDay.indexOf('-');
                    if (index > 0) {
                        strDay = strDay.substring(0, index);
                        return strDay;
                    }
                } else
                    return null;
                break;
            case 1:
                break;
            case 6:
                objtemp = dataModel.getValue(row, iKey, 7);
                return objtemp;
            // Keys 7 and 8 first check the row's raw value. Null means the default currency and
            // stays blank; otherwise the value is read again through the data model with its own
            // third argument.
            case 7:
                objtemp = dataModel.getData()[row].getValue(iKey);
                if (objtemp == null) {
                    // 缺省币不显示
                    return null;
                }
                objtemp = dataModel.getValue(row, iKey, 8);
                return objtemp;
            case 8:
                objtemp = dataModel.getData()[row].getValue(iKey);
                if (objtemp == null) {
                    // 缺省币不显示
                    return null;
                }
                objtemp = dataModel.getValue(row, iKey, 9);
                return objtemp;
            // Keys in each of these groups (9/13/31, 10/14/32, 11/15/33, 12/16/34) share one third
            // argument for the data model lookup.
            case 9:
            case 13:
            case 31:
                objtemp = dataModel.getValue(row, iKey, 1);
                return objtemp;
            case 10:
            case 14:
            case 32:
                objtemp = dataModel.getValue(row, iKey, 2);
                return objtemp;
            case 11:
            case 15:
            case 33:
                objtemp = dataModel.getValue(row, iKey, 3);
                return objtemp;
            case 12:
            case 16:
            case 34:
                objtemp = dataModel.getValue(row, iKey, 4);
                return objtemp;
            // The key 30 value is suppressed when the row's user data text equals the localized
            // resource UPP20023030-000269 of module 20023030.
            case 30: {
                objtemp = dataModel.getValue(row, iKey, 5);
                if (dataModel.getData()[row].getUserData() != null
                        && dataModel.getData()[row].getUserData().toString()
                                .equals(NCLangRes.getInstance().getStrByID(
                                                "20023030", "UPP20023030-000269"))) {
                    objtemp = null;
                }
                return objtemp;
            }
            case 67:
	        	objtemp = dataModel.getValue(row, iKey, 7);
	        	return objtemp;
            default:
                objtemp = dataModel.getValue(row, iKey, 6);
                return objtemp;
            }
            // 取业务日期中的日
            strDay = (String) dataModel.getValue(row, 45, 6);
            if (strDay == null)
                return null;
            int index = strDay.indexOf('-');
            strDay = strDay.substring(index + 1, strDay.length());
            index = strDay.indexOf('-');
            strDay = strDay.substring(index + 1);
            return strDay;
        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);
            return null;
        }

    }

    /**
     * 得到指定位置的值
     * 
     * @param row
     *            int
     * @param column
     *            int
     */
    @Override
    public Object getValueAt(int row, int column) {
        // The format index is offset by getFixedSize here, while getColumnCount and getColumnName
        // offset by getFixedColSize.
        int iKey = vo.getColFormatVOs()[column + vo.getFixedSize()].getColKey();
        return getValue(row, iKey);
    }

    public void setData(TableDataModel p_data) {
        dataModel = p_data;
    }

    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;
    }

    public void setPk_Corp(String pkcorp) {
        pk_corp = pkcorp;
    }

    /**
     * Also forwards the company to the data model, creating one if none is set yet.
     */
    public void setPk_DefaultCorp(String p_pk_defaultCorp) {
        pk_defaultCorp = p_pk_defaultCorp;
        getDataModel().setPk_DefaultCorp(pk_defaultCorp);
    }

    /**
     * setPk_DefaultCurrtype and setPk_defaultCurrtype write the same field.
     */
    public void setPk_DefaultCurrtype(String p_pk_defaultCurrtype) {
        pk_defaultCurrtype = p_pk_defaultCurrtype;
    }

    public String getPk_orgbookDefault() {
        return pk_orgbookDefault;
    }

    /**
     * Derives the default company from the org book and forwards the org book to the data model,
     * creating one if needed.
     */
    public void setPk_orgbookDefault(String pk_orgbookDefault) {
        this.pk_orgbookDefault = pk_orgbookDefault;
        this.pk_defaultCorp = BDGLOrgBookAccessor.getPk_corp(pk_orgbookDefault);
        getDataModel().setPk_defaultGlorgbook(pk_orgbookDefault);

    }

    public String getPk_defaultCurrtype() {
        return pk_defaultCurrtype;
    }

    public void setPk_defaultCurrtype(String pk_defaultCurrtype) {
        this.pk_defaultCurrtype = pk_defaultCurrtype;
    }
}
