/*
 * Table model for the fixed (left) area of the detail book. Its columns are the first getFixedSize
 * column formats in the TableFormatTackle, and its rows are the entries of the TableDataModel.
 * getValueAt maps a column to its column key and reads the matching field from the data model.
 * Some keys are reshaped on the way: key 45 is split into month or day, and keys 25 and 2 are
 * joined into a voucher label. Until setData or setDataModel is called, the model reports zero
 * rows.
 */
package nc.ui.gl.detail;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Log;
import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.glcom.ass.AssVO;

/**
 * 明细账固定区的表格模型
 * 
 */
public class DetailFixTableModel extends AbstractTableModel {
    /**
     * Shared column layout; both the column names and the key lookup in getValueAt index its
     * getColFormatVOs array directly by column.
     */
    TableFormatTackle vo = new TableFormatTackle();

    private TableDataModel dataModel;

    /**
     * 固定区显示的列数
     * 
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return vo.getFixedSize();
    }

    /**
     * 获得列名称
     * 
     * @param col
     *            表列索引
     */
    @Override
    public String getColumnName(int col) {
        return vo.getColFormatVOs()[col].getColName();
    }

    /*
     * 增加的数据模型；
     * 
     * @return nc.ui.gl.accbook.TableDataModel
     */
    public TableDataModel getDataModel() {
        return dataModel;
    }

    public TableFormatTackle getFormatVO() {
        return vo;
    }

    /**
     * 固定区的行数总是和详细区相同
     * 
     * @return int
     */
    @Override
    public int getRowCount() {
        // Having no data model, or a data model with null data, gives an empty table, so
        // getValueAt is not reached with a null dataModel in normal painting.
        return (dataModel == null || dataModel.getData() == null) ? 0
                : dataModel.getData().length;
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
        try {
            Object objtemp = null;
            String strDay = null;
            // The column's key, not its position, decides how the cell value is fetched.
            int iKey = vo.getColFormatVOs()[column].getColKey();
            switch (iKey) {
            // For a date text shaped yyyy-MM-dd this returns the MM part, between the first and
            // second '-'. If no second '-' follows, the case breaks and falls into the day
            // extraction below.
            case 0:
                // 取业务日期中的月
                strDay = (String) dataModel.getValue(row, 45, 6);
                if (strDay != null) {
                    int index = strDay.indexOf('-');
                    strDay = strDay.substring(index + 1);
                    index = strDay.indexOf('-');
                    if (index > 0) {
                        strDay = strDay.substring(0, index);
                        return strDay;
                    }
                } else
                    return null;
                break;
            // Key 1 has no own branch; the break leads to the day extraction after the switch.
            case 1:
                break;
            // Builds "type-number" from key 25 and key 2. A null or empty number gives "", and a
            // null type gives the number alone; for example type "A" with number "12" gives
            // "A-12".
            case 2:
                Object voucherType = dataModel.getValue(row, 25, 6);
                Object voucherNO = dataModel.getValue(row, iKey, 6);
                objtemp = (voucherNO == null || voucherNO.equals("")) ? ""
                        : (voucherType == null ? ""
                                : voucherType.toString() + "-")
                                + (voucherNO == null ? "" : voucherNO
                                        .toString());
                return objtemp;
            // The column's user data is an int pair: the first picks the element in the row's
            // AssVO array, and the second is passed to that element's getValue. A row without an
            // AssVO array yields null.
            case 60:
                // 获得辅助核算项的值
                int[] info = (int[]) vo.getColFormatVOs()[column].getUserData();
                objtemp = dataModel.getValue(row, 60, 6);
                objtemp = (objtemp == null) ? null
                        : ((AssVO[]) objtemp)[info[0]].getValue(info[1]);
                return objtemp;
            default:
                return dataModel.getValue(row, iKey, 6);
            }
            // 取业务日期中的日
            strDay = (String) dataModel.getValue(row, 45, 6);
            if (strDay == null)
                return null;
            int index = strDay.indexOf('-');
            strDay = strDay.substring(index + 1);
            index = strDay.indexOf('-');
            strDay = strDay.substring(index + 1);
            return strDay;
        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);
            return null;
        }

    }

    /**
     * setData and setDataModel replace the same field.
     */
    public void setData(TableDataModel p_data) {
        dataModel = p_data;
    }

    /*
     * 增加的数据模型；
     * 
     * @param newDataModel nc.ui.gl.accbook.TableDataModel
     */
    public void setDataModel(TableDataModel newDataModel) {
        dataModel = newDataModel;
    }

    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;
    }
}
