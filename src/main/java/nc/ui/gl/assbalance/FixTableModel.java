/*
 * Swing table model for the fixed columns of a balance table, showing rows of BalanceSubjAssBSVO
 * through the column layout held in a TableFormatTackle. Column count and names come from that
 * layout, and each column's key picks which row value a cell shows. Subject names are rendered by
 * a display mode and a foreign-language flag, and the two switch methods toggle these. Each switch
 * fires a data-changed event so the cells are recomputed.
 */
package nc.ui.gl.assbalance;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;

import org.apache.commons.lang3.StringUtils;

public class FixTableModel extends AbstractTableModel {
    TableFormatTackle vo = new TableFormatTackle();
    BalanceSubjAssBSVO[] data = new BalanceSubjAssBSVO[0];

    /**
     * Null until the first switch, and DispnameModeSwitchUtil derives the next mode from the
     * current one.
     */
    private Integer subjDispMode = null;// 科目显示模式
    private boolean subjDispForeign = false;// 是否启用外语

    public int switchDispMode() {
        subjDispMode = DispnameModeSwitchUtil.switchDispMode(subjDispMode);
        fireTableDataChanged();
        return this.subjDispMode;
    }

    public boolean switchForeign() {
        subjDispForeign = !subjDispForeign;
        fireTableDataChanged();
        return subjDispForeign;
    }

    public Integer getSubjDispMode() {
        return subjDispMode;
    }

    public boolean isSubjDispForeign() {
        return subjDispForeign;
    }

    /**
     * Only the first getFixedSize() column formats belong to this model, and getColumnName indexes
     * the same format array from zero.
     */
    public int getColumnCount() {
        return vo.getFixedSize();

    }

    public String getColumnName(int col) {
        return vo.getColFormatVOs()[col].getColName();

    }

    public BalanceSubjAssBSVO[] getData() {
        return data;

    }

    public int getRowCount() {
        if (data == null)
            return 0;
        return data.length;

    }

    /**
     * Reads the row value for the column's key first, and only keys 46 and 0 transform it
     * afterwards. Any exception, such as a row index out of range or a failed cast, is printed and
     * the cell shows null.
     */
    public Object getValueAt(int row, int col) {
        int iKey = vo.getColFormatVOs()[col].getColKey();
        Object objtemp = null;

        Object objMark = null;
        try {

            objtemp = data[row].getValue(iKey);

            if (iKey == 45) {
                objtemp = data[row].getValue(45);
            } else if (iKey == 46) {
                // 科目名称取subjname
                String pk_accsubj = (String) data[row].getValue(42);
                // An empty stored name keeps the value read for key 46. Otherwise the subject is
                // looked up by the primary key held at key 42, and its name is rebuilt for the
                // current display mode and language.
                if (StringUtils.isEmpty(objtemp.toString())) {
                    objtemp = data[row].getValue(46);
                } else {
                    // 按科目主键取科目，再按显示模式转换名称
                    AccsubjVO subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
                    objtemp = DispnameModeSwitchUtil.getSubjDispNameGL000(this.subjDispMode, this.subjDispForeign,
                            subj);
                }
            } else if (iKey == 43) {
                objtemp = data[row].getValue(43);
            } else if (iKey == 109) {
                objtemp = data[row].getValue(109);
            } else if (iKey == 110) {
                objtemp = data[row].getValue(110);
            }

            else if (iKey == 0) {// 辅助核算
                AssVO[] objAss;
                // The column's user data is an int pair: info[0] selects the entry of the row's
                // AssVO array and info[1] the field inside it. For example, {1, 3} reads field 3
                // of the second entry, while a row holding only one entry shows null.
                int[] info = (int[]) vo.getColFormatVOs()[col].getUserData();
                if (objtemp == null)
                    return objtemp;
                objAss = (AssVO[]) objtemp;
                if (info[0] < objAss.length)
                    objtemp = objAss[info[0]].getValue(info[1]);

                else
                    return null;
            }

            return objtemp;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }

    }

    public TableFormatTackle getVo() {
        return vo;

    }

    /**
     * Stores the array as passed without firing a table event, and getRowCount tolerates null.
     */
    public void setData(BalanceSubjAssBSVO[] p_data) {
        data = p_data;

    }

    public void setFormatVO(TableFormatTackle p_vo) {
        vo = p_vo;

    }

    public void setVo(TableFormatTackle newVo) {
        vo = newVo;
    }
}
