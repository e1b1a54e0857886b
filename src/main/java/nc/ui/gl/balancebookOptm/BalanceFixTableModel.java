/*
 * Supplies the left-hand fixed columns of the balance table. The column count comes from the
 * format's getFixedSize, titles come from the leading column format VOs, and each cell reads its
 * row VO by that column's key. Data and format are replaced whole through the setters, which do
 * not notify listeners, so the caller must refresh the table afterwards.
 */
package nc.ui.gl.balancebookOptm;

import javax.swing.table.AbstractTableModel;

import nc.vo.gl.balancebooks.BalanceBSVO;

/**
 * 表左边固定列的model。
 */
public class BalanceFixTableModel extends AbstractTableModel {


    private static final long serialVersionUID = 3819448813778432911L;
    TableFormatTackle vo = new TableFormatTackle();
    //科目余额外观处理 VO 的集合
    BalanceBSVO[] data = new BalanceBSVO[0];

    public TableFormatTackle getVo() {
        return vo;
    }

    public BalanceFixTableModel() {
        super();
    }
    /**
     *  (1)获取列总数
     */
    public int getColumnCount() {
        return vo.getFixedSize();
    }

    /**
     *  (2)获取列标题
     */
    public String getColumnName(int col) {
        return vo.getColFormatVOs()[col].getColName();
    }

    /**
     *  (3)获取行总数
     */
    public int getRowCount() {
        return data.length;
    }

    /**
     *  (4)获取单元格的值
     */
    public Object getValueAt(int row, int column) {
        try {
            // Any failure, such as a row or column outside the data, is printed and the cell shows
            // null.
            return data[row].getValue(vo.getColFormatVOs()[column].getColKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //setdata
    public void setData(BalanceBSVO[] p_data) {
        data = p_data;
    }

    //set vo
    public void setFormatVO(TableFormatTackle p_vo){
            vo = p_vo;
    }


}
