/*
 * Supplies the check-box table of query items that a user picks from before entering conditions.
 * The row array is built lazily on first access by getVos and then shared by every TableModel
 * callback, so getRowCount, getValueAt and setValueAt all read or change the same QueryDefineVO
 * objects. Column 0 shows and edits each item's selected flag, and column 1 shows its label; only
 * the flag can be changed from the table. Callers may swap the whole array through setVos, and a
 * null array makes the next getVos rebuild the default list.
 */
package nc.ui.gl.voucherquery;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.voucherquery.QueryDefineVO;

public class QueryDefineTableModel extends AbstractTableModel {

    /**
     * Null until getVos builds the default rows or setVos installs an array; each table row index
     * maps directly to one element.
     */
    QueryDefineVO[] vos;

    /**
     * Declaring Boolean for column 0 lets a Swing JTable use its check-box renderer and editor for
     * the selected flag, while column 1 is shown as plain text.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }

    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Both headers come from the localized resource bundle by module and string id, so
                // the text follows the client language.
                return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000263");
            case 1:
                return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000264");
            default:
                return "";
        }
    }

    @Override
    public int getRowCount() {
        // Goes through getVos rather than the field, so asking for the row count is enough to
        // create the default rows.
        return getVos().length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns other than 0 and 1 fall through and return null.
        Object r = null;
        switch (columnIndex) {
            case 0:
                r = getVos()[rowIndex].getIsselected();
                break;
            case 1:
                r = getVos()[rowIndex].getDefinevalue();
                break;
            default:
        }
        return r;
    }

    /**
     * vos 属性值。 首次调用时生成默认的查询项列表，只有加入列表的项才会显示。
     *
     * @return QueryDefineVO[]
     */
    public QueryDefineVO[] getVos() {
        // The list is built only once; later calls return the same array, so flags toggled in the
        // table persist until setVos replaces it.
        if (vos == null) {

            Vector vec = new Vector();
            QueryDefineVO vo = null;
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(true));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000171"));
            vo.setKey(Integer.valueOf(109));
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(true));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000265"));
            vo.setKey(Integer.valueOf(301));
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000203"));
            vo.setKey(Integer.valueOf(104));
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000254"));
            vo.setKey(Integer.valueOf(311));
            // Rows follow the order of the addElement calls: the default list holds keys 311, 126,
            // 127, 128, 303, 350, 188 and 150, and only key 303 starts selected.
            vec.addElement(vo);

            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000266"));
            vo.setKey(Integer.valueOf(310));
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000267"));
            vo.setKey(Integer.valueOf(312));
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(true));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000268"));
            vo.setKey(Integer.valueOf(313));
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000185"));
            vo.setKey(Integer.valueOf(126));
            vec.addElement(vo);

            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000269"));
            vo.setKey(Integer.valueOf(127));
            vec.addElement(vo);
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000207"));
            vo.setKey(Integer.valueOf(128));
            vec.addElement(vo);
            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(true));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000202"));
            vo.setKey(Integer.valueOf(303));
            vec.addElement(vo);

            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPP20021005-000270"));
            vo.setKey(Integer.valueOf(350));
            vec.addElement(vo);

            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            vo.setDefinevalue(NCLangRes.getInstance().getStrByID("20021005",
                    "UPT200210036-000007"));
            vo.setKey(Integer.valueOf(188));

            vec.addElement(vo);

            vo = new QueryDefineVO();
            vo.setIsselected(new Boolean(false));
            // This label is a fixed literal rather than a resource lookup, so it shows the same
            // text in every client language.
            vo.setDefinevalue("分录自定义项");
            vo.setKey(Integer.valueOf(150));
            vec.addElement(vo);

            // Copies the collected entries into an array of exactly their count, eight for the
            // default list, so the field is non-null after the first call.
            if (vec.size() > 0) {
                vos = new QueryDefineVO[vec.size()];
                vec.copyInto(vos);
            }
        }
        return vos;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the selection column is editable, which is what lets setValueAt treat every
        // incoming value as the Boolean flag.
        if (columnIndex == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param aValue
     *            java.lang.Object
     * @param rowIndex
     *            int
     * @param columnIndex
     *            int
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Logger.debug(aValue);
        // Writes the selected flag whatever the column; the cast holds because JTable edits only
        // column 0, whose declared class is Boolean.
        getVos()[rowIndex].setIsselected((Boolean) aValue);

    }

    /**
     * vos 属性值。
     *
     * @param newVos
     *            QueryDefineVO[]
     */
    public void setVos(QueryDefineVO[] newVos) {
        // Replaces the rows wholesale; passing null makes the next getVos rebuild the default
        // list.
        vos = newVos;
    }
}
