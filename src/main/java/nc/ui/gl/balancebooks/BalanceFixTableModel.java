/*
 * Table model for the fixed columns of a balance book. It exposes the first getFixedSize columns
 * described by the format object and reads each cell from the row object by the column's key. The
 * column whose key is 1 is shown as a subject display name built from the subject cache. That
 * lookup uses the version year and period in BalancebookView.SubjVersionMap when both are present.
 * The two switch methods change the name mode and the foreign flag, then refresh the whole table.
 */
package nc.ui.gl.balancebooks;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancebooks.BalanceBSVO;

import org.apache.commons.lang3.StringUtils;

public class BalanceFixTableModel extends AbstractTableModel {

    // 格式对象。
    TableFormatTackle vo = new TableFormatTackle();

    // 查询结果对象
    BalanceBSVO[] data = new BalanceBSVO[0];
    // 科目显示模式
    Integer subjDispMode = null;
    // 是否显示外币
    boolean subjDispForeign = false;

    /**
     * 切换科目显示模式
     *
     * @return 切换后的显示模式
     */
    public int switchDispMode() {

        subjDispMode = DispnameModeSwitchUtil.switchDispMode(subjDispMode);
        // Makes the visible cells re-read their subject names in the new mode.
        fireTableDataChanged();
        return subjDispMode;
    }

    /**
     * 切换是否显示外币
     *
     * @return 切换后是否显示外币
     */
    public boolean switchForeign() {
        subjDispForeign = !subjDispForeign;
        fireTableDataChanged();
        return subjDispForeign;
    }

    public TableFormatTackle getVo() {
        return vo;
    }

    /**
     * 固定列数。
     * @return int
     */
    @Override
    public int getColumnCount() {
        return vo.getFixedSize();
    }

    /**
     * 列名。
     * @param col int
     */
    @Override
    public String getColumnName(int col) {
        return vo.getColFormatVOs()[col].getColName();
    }

    /**
     * 行数。
     * @return int
     */
    @Override
    public int getRowCount() {
        return data.length;
    }

    /**
     * 取单元格的值，科目列按显示模式取科目名称。
     * @param row int
     * @param column int
     */
    @Override
    public Object getValueAt(int row, int column) {
        try {
            // Key 1 marks the subject column. All other columns pass the raw value through.
            if (vo.getColFormatVOs()[column].getColKey() == 1){

                String pk_accsubj = (String) data[row].getValue(50);
                // Rows with a null or empty subject key fall back to their raw key-1 value.
                if (StringUtils.isEmpty(pk_accsubj)) {
                    return data[row].getValue(vo.getColFormatVOs()[column].getColKey());
                }
                AccsubjVO subj = null;
                String SubjVersionYear = BalancebookView.SubjVersionMap.get("SubjVersionYear");
                String SubjVerisonPeriod = BalancebookView.SubjVersionMap.get("SubjVersionPeriod");

                // The versioned lookup is used only when both the year and the period are present.
                // Otherwise the unversioned lookup is used.
                if (SubjVersionYear != null && SubjVerisonPeriod != null) {
                    subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj, SubjVersionYear,
                            SubjVerisonPeriod);
                } else {

                    subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
                }
                return DispnameModeSwitchUtil.getSubjDispNameGL000(subjDispMode, subjDispForeign,
                        subj);


            } else {
                return data[row].getValue(vo.getColFormatVOs()[column].getColKey());
            }

        } catch (Exception e) {
            // Any failure, including an index outside data or outside the column formats, yields
            // null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the rows without firing a change event, so callers must refresh the table
     * themselves.
     */
    public void setData(BalanceBSVO[] p_data) {

        data = p_data;
    }

    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;
    }

}
