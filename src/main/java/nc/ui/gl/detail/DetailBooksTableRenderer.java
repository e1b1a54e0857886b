/*
 * Renders detail-book table cells by tinting each row's background from three of its columns and
 * formatting numbers right-aligned. On every call it looks up the column indexes by item key in
 * the table's BillModel and reads that row's values. It then picks the background and alignment
 * and lets DefaultTableCellRenderer produce the component.
 */
package nc.ui.gl.detail;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.bill.BillModel;
import nc.vo.pub.lang.UFDouble;

/**
 * 明细账的表格渲染器
 * 
 */
public class DetailBooksTableRenderer extends DefaultTableCellRenderer {
    /**
     * Header-table flag for the constructor; the constructor stores whichever flag it gets in
     * m_tabletype.
     */
    public final static int M_HEADERTABLE = 0;

    public final static int M_BODYTABLE = 1;

    // 表头，表体标志
    int m_tabletype = M_HEADERTABLE;

    /**
     * TableRender 的构造子
     * 
     * @param tabletype
     *            int
     * 
     */
    public DetailBooksTableRenderer(int tabletype) {
        super();
        this.m_tabletype = tabletype;
    }

    /*
     * (non-Javadoc) @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // Column indexes are resolved by item key on every render, so the table's model must be a
        // BillModel or this cast throws ClassCastException.
        int rowProperty_ColNO = ((BillModel) table.getModel())
                .getItemIndex("rowproperty");
        int PK_MANAGER_ColNO = ((BillModel) table.getModel())
                .getItemIndex("pk_manager");
        int EXCRATE2_ColNO = ((BillModel) table.getModel())
                .getItemIndex("excrate2");

        Object rowProperty = table.getModel().getValueAt(row, rowProperty_ColNO);
        Object PK_MANAGER = table.getModel().getValueAt(row, PK_MANAGER_ColNO);
        Object EXCRATE2 = table.getModel().getValueAt(row, EXCRATE2_ColNO);

        // A row with a rowproperty value is white. Otherwise a pk_manager value selects corYJZ,
        // and a row with neither selects corWJZ. EXCRATE2 is read but plays no part in the choice.
        if (rowProperty != null) {
            this.setBackground(Color.white);
        } else if (rowProperty == null && PK_MANAGER != null) { // 已经结转
            this.setBackground(DetailBooksColor.corYJZ);

        } else {
            // 未结转
            this.setBackground(DetailBooksColor.corWJZ);
        }
        // Integers are first wrapped as UFDouble so both kinds go through the same GlNumberFormat
        // formatting; for example Integer 5 becomes new UFDouble(5) before formatting.
        if (value instanceof UFDouble || value instanceof Integer) {
            value = GlNumberFormat.formatUFDouble(value instanceof Integer ? new UFDouble(((Integer) value).intValue()) : (UFDouble) value);// 对数据进行格式化处理

            this.setHorizontalAlignment(RIGHT);
        } else
            this.setHorizontalAlignment(LEFT);

        // DefaultTableCellRenderer keeps the colour set above as its unselected background, so a
        // selected cell still shows the table's selection colour.
        return super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);

    }

    /**
     * Returns true for null or blank input. Otherwise it checks only which characters the trimmed
     * text contains, not their order: each must be a digit, '.' or '-'. So "-1.5" and even "--."
     * pass, while "1e3" fails at 'e'.
     */
    private boolean checkStrIsNum(String value) {
        boolean bflag = true;
        HashMap<String, String> nummap = new HashMap<String, String>();
        nummap.put("0", "0");
        nummap.put("1", "1");
        nummap.put("2", "2");
        nummap.put("3", "3");
        nummap.put("4", "4");
        nummap.put("5", "5");
        nummap.put("6", "6");
        nummap.put("7", "7");
        nummap.put("8", "8");
        nummap.put("9", "9");
        nummap.put(".", ".");
        nummap.put("-", "-");
        String tmp = "";

        if (value == null || value.trim().length() <= 0)
            return bflag;

        for (int i = 0; i < value.trim().length(); i++) {
            tmp = value.trim().substring(i, i + 1);
            if (nummap.containsKey(tmp))
                continue;
            else {
                return (bflag = false);
            }
        }
        return bflag;
    }
}
