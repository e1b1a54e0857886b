/*
 * Keeps the column formats of a balance-book grid that is split into a fixed (frozen) table and a
 * scrolling main table, and applies widths, visibility, alignment and two-level grouped headers to
 * each. setColFormatVO must run first: it stores the formats, counts the frozen ones into
 * fixColSize and resets reserv, and every other method reads these. Format entries 0..fixColSize-1
 * map to the fixed table, and the rest map to the main table at model index i - fixColSize. Hiding
 * a column moves its TableColumn out of the model into reserv at the same index, and the
 * multi-head methods read reserv to skip those columns, so visibility must be applied before
 * headers.
 */
package nc.ui.gl.balancebookOptm;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.ui.pub.beans.table.ColumnGroup;
import nc.ui.pub.beans.table.GroupableTableHeader;
import nc.vo.gl.accbook.ColFormatVO;

/**
 * 表格格式处理类
 */
public class TableFormatTackle {

    //表格格式信息
    ColFormatVO[] colFormats = null;

    /**
     * Number of formats flagged frozen; the code treats the first fixColSize entries of colFormats
     * as the fixed table's columns.
     */
    private int fixColSize = 0;

    /**
     * Parallel to colFormats: holds the TableColumn taken out of the model while that format is
     * hidden, and null while the column is shown.
     */
    private Object[] reserv = null;

    /**
     * Opaque object kept for callers; nothing in this class reads it.
     */
    private Object userData;

    /**
     * 获得固定区列数
     */
    public int getFixedSize() {
        return fixColSize;
    }

    /**
     * 设置表格宽度
     */
    public void setColWidth(JTable table) {
        // Format i goes to main-table model index i - fixColSize, so this relies on every main
        // column still being in the model; setting both preferred and current width makes the
        // column take the width at once.
        TableColumnModel tcm = table.getColumnModel();
        for (int i = fixColSize; i < colFormats.length; i++) {
            TableColumn col = tcm.getColumn(i - fixColSize);
            col.setPreferredWidth(colFormats[i].getColWidth());
            col.setWidth(colFormats[i].getColWidth());

        }
    }

    public void setFixColWidth(JTable p_fixTable) {
        TableColumnModel tcm = p_fixTable.getColumnModel();
        for (int i = 0; i < fixColSize; i++) {
            TableColumn col = tcm.getColumn(i);
            col.setPreferredWidth(colFormats[i].getColWidth());
            col.setWidth(colFormats[i].getColWidth());

        }
        // The viewport is sized to the total width of the fixed columns, keeping the current
        // height, so the fixed pane shows exactly those columns.
        p_fixTable.setPreferredScrollableViewportSize(new Dimension(tcm.getTotalColumnWidth(), p_fixTable.getHeight()));
    }

    /**
     * 设置表格可视性
     */
    public void setFixVisiablity(JTable table) {
        // First puts back columns hidden by an earlier call: each is appended, then moved to fixed
        // position i; ascending order settles the earlier slots before the later ones are filled.
        TableColumnModel tcm = table.getColumnModel();
        for (int i = 0; i < fixColSize; i++) {
            if (reserv[i] != null) {
                tcm.addColumn((TableColumn) reserv[i]);
                tcm.moveColumn(tcm.getColumnCount() - 1, i);
                reserv[i] = null;
            }
        }
        // Columns to hide are looked up by the format's column name through JTable.getColumn,
        // which throws IllegalArgumentException if no column carries that identifier.
        for (int i = 0; i < fixColSize; i++) {
            if (!colFormats[i].isVisiablity()) {
                TableColumn c = table.getColumn(colFormats[i].getColName());
                tcm.removeColumn(table.getColumn(colFormats[i].getColName()));
                reserv[i] = c;
            }
        }
        // Recomputed after hiding so the fixed pane shrinks to the visible columns.
        table.setPreferredScrollableViewportSize(new Dimension(tcm.getTotalColumnWidth(), table.getHeight()));
    }

    /**
     * 设置表格可视性
     */
    public void setVisiablity(JTable table) {
        TableColumnModel tcm = table.getColumnModel();
        // Restores hidden main columns in ascending format order to model index i - fixColSize,
        // the same mapping that setColWidth uses.
        for (int i = fixColSize; i < reserv.length; i++) {
            if (reserv[i] != null) {
                tcm.addColumn((TableColumn) reserv[i]);
                tcm.moveColumn(tcm.getColumnCount() - 1, i - fixColSize);
                reserv[i] = null;
            }
        }
        // Each removal shifts the later columns left by one, so the model index is reduced by the
        // number of columns already removed. Example: with fixColSize 2 and formats 3 and 4
        // hidden, format 3 removes index 1, then format 4 also removes index 1 (4 - 2 - 1).
        int missedColCount = 0;
        for (int i = fixColSize; i < colFormats.length; i++) {
            if (!colFormats[i].isVisiablity()) {
                TableColumn c = tcm.getColumn(i - fixColSize - missedColCount);
                tcm.removeColumn(c);
                missedColCount++;
                reserv[i] = c;
            }
        }
    }

    /**
     * 根据列键值获得该项的formatVO用以对整列进行操作信息
     */
    public ColFormatVO getColFormat(int p_key) {
        // Linear search that returns the first format with the key; null when none matches or no
        // formats are set.
        for (int i = 0; colFormats != null && i < colFormats.length; i++) {
            if (colFormats[i].getColKey() == p_key) {
                return colFormats[i];
            }
        }
        return null;
    }

    /**
     * 获得列格式信息,包括可视性，列宽，列名，对齐等
     */
    public ColFormatVO[] getColFormatVOs() {
        return colFormats;
    }

    /**
     * 获得固定列总列数（包括不可视列)
     */
    public int getFixedColSize() {
        return fixColSize;
    }

    /**
     * 获得被隐藏的固定列数
     */
    public int getFixInvisableSize() {
        // Counts hidden formats in the fixed range only; 0 before any formats are set.
        if (colFormats == null) {
            return 0;
        }
        int size = 0;
        for (int i = 0; i < fixColSize; i++) {
            if (!colFormats[i].isVisiablity()) {
                size++;
            }
        }
        return size;
    }

    /**
     * 获得被隐藏列数
     */
    public int getInvisableSize() {
        if (colFormats == null) {
            return 0;
        }
        int size = 0;
        // Counts hidden formats in the main range, from fixColSize to the end.
        for (int i = fixColSize; i < colFormats.length; i++) {
            if (!colFormats[i].isVisiablity()) {
                size++;
            }
        }
        return size;
    }

    /**
     * 获得保存对象
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * 设置表格列值对齐方式
     */
    public void setAlignment(JTable p_table) {
        TableColumnModel tcm = p_table.getColumnModel();
        // j walks the formats in step with the table columns and skips hidden formats, so the i-th
        // shown column gets the alignment of the i-th visible format; a column with a null
        // renderer gets a new BalanceBookCellRender.
        int j = fixColSize;
        TableColumn tm = null;
        TableCellRenderer tcr = null;
        for (int i = 0; i < tcm.getColumnCount(); i++) {
            while (j < colFormats.length && !colFormats[j].isVisiablity()) {
                j++;
            }
            tm = tcm.getColumn(i);
            // The renderer is then cast to DefaultTableCellRenderer, so any other existing
            // renderer type raises ClassCastException.
            tcr = tm.getCellRenderer();
            if (tcr == null) {
                tcr = new BalanceBookCellRender();
                tm.setCellRenderer(tcr);
            }
            ((DefaultTableCellRenderer) tcr).setHorizontalAlignment(colFormats[j].getAlignment());
            j++;
        }
    }

    /**
     * 存储列格式信息,包括可视性，列宽，列名，对齐等
     */
    public void setColFormatVO(ColFormatVO[] p_formatVOs) {
        // A null array throws NullPointerException in the loop below, before reserv is reset.
        colFormats = p_formatVOs;
        fixColSize = 0;
        for (int i = 0; i < colFormats.length; i++) {
            if (colFormats[i].isFrozen()) {
                fixColSize++;
            }
        }
        // A fresh all-null reserv marks every column as shown and drops any columns hidden under
        // the previous formats.
        reserv = new Object[p_formatVOs.length];
        for (int i = 0; i < p_formatVOs.length; i++) {
            reserv[i] = null;
        }
    }

    /**
     * 设置表格列值对齐方式
     */
    public void setFixAlignment(JTable p_table) {
        TableColumnModel tcm = p_table.getColumnModel();
        // Same walk as setAlignment, but it starts at format 0 for the fixed table.
        int j = 0;
        TableColumn tm = null;
        TableCellRenderer tcr = null;
        for (int i = 0; i < tcm.getColumnCount(); i++) {
            while (j < colFormats.length && !colFormats[j].isVisiablity()) {
                j++;
            }
            tm = tcm.getColumn(i);
            tcr = tm.getCellRenderer();
            if (tcr == null) {
                tcr = new BalanceBookCellRender();
                tm.setCellRenderer(tcr);
            }
            ((DefaultTableCellRenderer) tcr).setHorizontalAlignment(colFormats[j].getAlignment());
            j++;
        }
    }

    /**
     * 设置表格固定列多行表头
     */
    public int setFixMultiHead(JTable table) {
        // Sets each visible fixed column's header to its column name, then groups consecutive
        // visible columns whose multi-head strings match after trimming into one ColumnGroup. A
        // run of one column is not grouped; its header text is replaced by the multi-head string
        // instead. Returns the number of groups added. Example: with multi-heads null, A, A, B,
        // column 0 keeps its name, columns 1-2 form group A, column 3 is headed B, and 1 is
        // returned.
        TableColumnModel cm = table.getColumnModel();
        GroupableTableHeader header = (GroupableTableHeader) table.getTableHeader();
        // Old groups are cleared so that repeated calls don't stack groups.
        header.clearColumnGroups();
        String[] colNames1 = new String[colFormats.length];
        String[] colNames2 = new String[colFormats.length];
        for (int i = 0; i < colFormats.length; i++) {
            colNames1[i] = colFormats[i].getColName();
            colNames2[i] = colFormats[i].getMultiHeadStr();
        }
        ColumnGroup group = null;
        boolean isStartCombine = false;
        // missedColCount counts the hidden fixed columns passed so far and turns format index i
        // into model index i - missedColCount.
        int missedColCount = 0;
        int groupCols = 0;
        int groupCount = 0;
        for (int i = 0; i < fixColSize; i++) {
            if (reserv[i] == null) {
                cm.getColumn(i - missedColCount).setHeaderValue(colNames1[i]);
                if (colNames2[i] == null) {
                    if (isStartCombine) {//组合改变,终结以前的组合
                        if (groupCols != 1) {
                            header.addColumnGroup(group);
                            groupCount++;
                        } else {
                            cm.getColumn(i - 1 - missedColCount).setHeaderValue(colNames2[i - 1]);
                        }
                        group = null;
                        isStartCombine = false;
                    }
                } else {
                    if (!isStartCombine) {
                        group = new ColumnGroup(colNames2[i]);
                        groupCols = 0;

                        group.add(cm.getColumn(i - missedColCount));
                        groupCols++;
                        isStartCombine = true;
                    } else if (colNames2[i].trim().equals(colNames2[i - 1].trim())) {
                        //继续加入第二级表头相同列
                        group.add(cm.getColumn(i - missedColCount));
                        groupCols++;
                    } else {//组合改变,终结以前的组合　开始新组合
                        if (groupCols != 1) {
                            header.addColumnGroup(group);
                            groupCount++;
                        } else {
                            cm.getColumn(i - 1 - missedColCount).setHeaderValue(colNames2[i - 1]);
                        }
                        group = new ColumnGroup(colNames2[i]);
                        groupCols = 0;

                        group.add(cm.getColumn(i - missedColCount));
                        groupCols++;
                        isStartCombine = true;
                    }
                }
            } else {//隐藏的不作列
                // The assignment sets isStartCombine to whether a run is open; a hidden column
                // closes that run, so a run never spans a hidden column in the fixed table.
                if (isStartCombine = (group != null)) {
                    if (groupCols != 1) {
                        header.addColumnGroup(group);
                        groupCount++;
                    } else {
                        cm.getColumn(i - 1 - missedColCount).setHeaderValue(colNames2[i - 1]);
                    }
                    group = null;
                    isStartCombine = false;

                }
                missedColCount++;
            }
        }
        //最后一次只能在这里添加
        if (isStartCombine) {
            if (groupCols != 1) {
                header.addColumnGroup(group);
                groupCount++;
            } else {
                cm.getColumn(fixColSize - 1 - missedColCount).setHeaderValue(colNames2[fixColSize - 1]);
            }
            group = null;
        }
        return groupCount;

    }

    /**
     * 格式化固定表格
     */
    private void setFixTableFormat(JTable fixTable) {
        // Widths are set before hiding, while the model still matches the format indexes, and
        // headers come last because they read the reserv entries written by the visibility step.
        setFixColWidth(fixTable);
        setFixVisiablity(fixTable);
        setFixMultiHead(fixTable);
    }

    /**
     * 设置表格多行表头
     */
    public int setMultiHead(JTable table) {
        TableColumnModel cm = table.getColumnModel();
        GroupableTableHeader header = (GroupableTableHeader) table.getTableHeader();
        header.clearColumnGroups();
        String[] colNames1 = new String[colFormats.length];
        String[] colNames2 = new String[colFormats.length];
        for (int i = 0; i < colFormats.length; i++) {
            colNames1[i] = colFormats[i].getColName();
            colNames2[i] = colFormats[i].getMultiHeadStr();
        }
        ColumnGroup group = null;
        boolean isStartCombine = false;
        int missedColCount = 0;
        int groupCols = 0;
        int groupCount = 0;
        // Unlike the fixed version, a hidden column does not close the run, so the run's
        // multi-head string is kept here instead of comparing with the previous format, which may
        // be hidden.
        String lastMultiColName = "";
        for (int i = fixColSize; i < colNames2.length; i++) {
            if (reserv[i] == null) {
                cm.getColumn(i - fixColSize - missedColCount).setHeaderValue(colNames1[i]);
                if (colNames2[i] == null) {
                    if (isStartCombine) {//组合改变,终结以前的组合
                        if (groupCols != 1) {
                            header.addColumnGroup(group);
                            groupCount++;
                        } else {
                            cm.getColumn(i - 1 - fixColSize - missedColCount).setHeaderValue(lastMultiColName);
                        }
                        group = null;
                        lastMultiColName = "";
                        isStartCombine = false;
                    }
                } else {
                    if (!isStartCombine) {
                        group = new ColumnGroup(colNames2[i]);
                        groupCols = 0;

                        group.add(cm.getColumn(i - fixColSize - missedColCount));
                        lastMultiColName = colNames2[i];
                        groupCols++;
                        isStartCombine = true;
                    } else if (colNames2[i].trim().equals(lastMultiColName.trim())) {
                        //继续加入第二级表头相同列
                        group.add(cm.getColumn(i - fixColSize - missedColCount));
                        groupCols++;
                    } else {//组合改变,终结以前的组合　开始新组合
                        if (groupCols != 1) {
                            header.addColumnGroup(group);
                            groupCount++;
                        } else {
                            cm.getColumn(i - 1 - fixColSize - missedColCount).setHeaderValue(
                                    lastMultiColName);
                        }
                        group = new ColumnGroup(colNames2[i]);
                        groupCols = 0;

                        group.add(cm.getColumn(i - fixColSize - missedColCount));
                        lastMultiColName = colNames2[i];
                        groupCols++;
                        isStartCombine = true;
                    }
                }
            } else {//隐藏的不作列
                // Hidden main columns only shift the model index, and an open group keeps
                // collecting later matching columns.
                missedColCount++;
            }
        }
        //最后一次只能在这里添加
        if (isStartCombine) {
            if (groupCols != 1) {
                header.addColumnGroup(group);
                groupCount++;
            } else {
                // Closes the final run; if it holds a single column, that column gets the
                // multi-head string as its header.
                cm.getColumn(colNames2.length - 1 - fixColSize - missedColCount)
                        .setHeaderValue(lastMultiColName);
            }
            group = null;
        }
        return groupCount;

    }

    /**
     * 格式化表格
     */
    private int setTableFormat(JTable table) {
        // Same order as setFixTableFormat; returns the group count from setMultiHead.
        setColWidth(table);
        setVisiablity(table);
        return setMultiHead(table);
    }

    /**
     * 存储一个用户定义对象
     */
    public void setUserData(Object newUserData) {
        userData = newUserData;

    }

}
