/*
 * Presents a dialog for editing an array of ColFormatVO column formats in a six-column table, with
 * header text, name, width, frozen flag and visible flag. The array passed to setColFormats is
 * used in place by the inner table model, by the up and down swap logic and by getColFormats, so
 * edits change that array's elements. Every component is built lazily by its getter and placed
 * with absolute bounds on null layouts. OK commits any open cell edit before closing, and the
 * caller then reads back only the visible formats through getColFormats.
 */
package nc.ui.gl.multibooks;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITabbedPane;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.accbook.ColFormatVO;

/**
 * 选择显示列项目的对话框
 */
public class FormatDlg extends UIDialog {
    private UIPanel ivjFieldsPanel = null;
    private UIPanel ivjotherCond = null;// 普通的panel
    private UITabbedPane ivjTabbedPane = null;// 选项卡
    private JPanel ivjUIDialogContentPane = null;
    private UIButton ivjbnCancel = null;
    private UIButton ivjbnOk = null;
    /**
     * Shared state read and written by FormTableModel, exchangeRow and getColFormats; null until
     * setColFormats is called.
     */
    private ColFormatVO[] colFormats;

    /**
     * One listener is shared by all four buttons, and it picks the action by comparing the event
     * source with each lazily created button.
     */
    class IvjEventHandler implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == FormatDlg.this.getbnOk())
                bnOk_ActionPerformed(e);
            if (e.getSource() == FormatDlg.this.getbnCancel())
                bnCancel_ActionPerformed(e);
            if (e.getSource() == FormatDlg.this.getbnUP())
                exchangeRow(getTablePane().getTable().getSelectedRow(), getTablePane().getTable().getSelectedRow() - 1);
            if (e.getSource() == FormatDlg.this.getbnDown())
                bnDown_ActionPerformed(e);
        }
    }

    class FormTableModel extends AbstractTableModel {

        /**
         * Header labels, indexed by the model column number from 0 to 5, in the same order as
         * getValueAt and setValueAt.
         */
        private String[] colName = new String[] {
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000339"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000340"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000341"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000342"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000343"),
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000344")};

        public FormTableModel() {
            super();
        }

        /**
         * Column 0 is derived from the row index, and columns 1 to 5 read fields of the
         * ColFormatVO at that row; any other column yields null.
         */
        public Object getValueAt(int row, int col) {
            switch (col) {
                case 0:
                    // A one-based sequence number that is not stored, so after a swap it stays
                    // with the position rather than with the format.
                    return new Integer(row + 1);
                case 1:
                    return colFormats[row].getMultiHeadStr();
                case 2:
                    return colFormats[row].getColName();
                case 3:
                    return new Integer(colFormats[row].getColWidth());
                case 4:
                    return new Boolean(colFormats[row].isFrozen());
                case 5:
                    return new Boolean(colFormats[row].isVisiablity());
            }
            return null;
        }

        /**
         * Returning 0 while no array is set lets the table show empty before setColFormats.
         */
        public int getRowCount() {
            return colFormats == null ? 0 : colFormats.length;
        }

        public int getColumnCount() {
            return 6;
        }

        public String getColumnName(int col) {
            return colName[col];
        }

        /**
         * Columns 4 and 5 report Boolean so the table shows and edits them as check boxes; the
         * width column reports String, so it is edited as text and parsed back in setValueAt.
         */
        public Class getColumnClass(int col) {
            switch (col) {
                case 4:
                case 5:
                    return Boolean.class;
                default:
                    return String.class;
            }
        }

        public boolean isCellEditable(int row, int col) {
            // The sequence column is read-only; every other column writes straight into the shared
            // ColFormatVO.
            if (col == 0)
                return false;
            return true;
        }

        /**
         * Converts the edited value through toString, so both String and Boolean editor values are
         * accepted; column 0 and unknown columns are ignored.
         */
        public void setValueAt(Object value, int row, int col) {
            switch (col) {
                case 1:
                    colFormats[row].setMultiHeadStr(value.toString());
                    break;
                case 2:
                    colFormats[row].setColName(value.toString());
                    break;
                case 3:
                    // Text that is not an integer, such as "12a", throws NumberFormatException
                    // before setColWidth runs, so the old width is kept.
                    colFormats[row].setColWidth((new Integer(value.toString()))
                            .intValue());
                    break;
                case 4:
                    // new Boolean(String) is true only for "true" in any case, so any other text
                    // clears the flag.
                    colFormats[row].setFrozen((new Boolean(value.toString()))
                            .booleanValue());
                    break;
                case 5:
                    colFormats[row]
                            .setVisiablity((new Boolean(value.toString()))
                                    .booleanValue());
                    break;
            }
        }
    }

    private UIButton ivjbnDown = null;
    private UIButton ivjbnUP = null;;
    /**
     * Created at construction and attached to the buttons by initConnections.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private UITablePane ivjTablePane = null;


    /**
     * FormatDlg 构造子注解。
     */
    public FormatDlg() {
        // Every constructor runs initialize, which builds the content, listeners and table model.
        super();
        initialize();
    }

    /**
     * FormatDlg 构造子注解。
     * 
     * @param parent java.awt.Container
     */
    public FormatDlg(Container parent) {
        super(parent);
        initialize();
    }

    /**
     * FormatDlg 构造子注解。
     * 
     * @param parent java.awt.Container
     * @param title java.lang.String
     */
    public FormatDlg(Container parent, String title) {
        super(parent, title);
        initialize();
        // The title is set again after initialize, because initialize sets the default localized
        // title and would otherwise replace the one passed in.
        setTitle(title);
    }

    /**
     * FormatDlg 构造子注解。
     * 
     * @param owner java.awt.Frame
     */
    public FormatDlg(Frame owner) {
        super(owner);
        initialize();
    }

    /**
     * FormatDlg 构造子注解。
     * 
     * @param owner java.awt.Frame
     * @param title java.lang.String
     */
    public FormatDlg(Frame owner, String title) {
        super(owner, title);
        initialize();
        setTitle(title);
    }

    /**
     * 关闭按钮
     */
    public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
        closeCancel();
    }

    /**
     * 下移动按钮
     */
    public void bnDown_ActionPerformed(ActionEvent actionEvent) {

        // With no selection row is -1 and the swap is ignored; on the last row row + 1 is past the
        // end and is ignored as well.
        int row = getTablePane().getTable().getSelectedRow();
        exchangeRow(row, row + 1);
    }

    /**
     * 处理按钮被按下事件
     */
    public void bnOk_ActionPerformed(ActionEvent actionEvent) {
        // 首先保存编辑的内容
        int col = getTablePane().getTable().getSelectedColumn();;
        int row = getTablePane().getTable().getSelectedRow();
        // Stops an active cell editor so the value still in the editor is written through
        // setValueAt before the dialog closes; without it the last typed edit would be lost.
        if (row >= 0 && col >= 0
                && getTablePane().getTable().getCellEditor(row, col) != null)
            getTablePane().getTable().getCellEditor(row, col)
                    .stopCellEditing();
        closeOK();

    }

    /**
     * 交换某两行数据
     * 
     * @param row1 第一行
     * @param row2 第二行
     */
    private void exchangeRow(int row1, int row2) {
        // Rejects a missing selection, a swap with itself and any index past the end. For example,
        // with 3 rows, Up on row 0 passes -1 and Down on row 2 passes 3, so both calls return
        // here.
        if (row1 < 0 || row2 < 0 || row1 == row2)
            return;
        if (row1 > colFormats.length - 1 || row2 > colFormats.length - 1)
            return;
        // The two slots are filled with the results of clone() rather than the original
        // references.
        ColFormatVO data1 = (ColFormatVO) colFormats[row1].clone();
        ColFormatVO data2 = (ColFormatVO) colFormats[row2].clone();
        colFormats[row1] = data2;
        colFormats[row2] = data1;
        // The model fires no change event after the swap, so the table is revalidated and
        // repainted by hand to show the new order.
        getTablePane().getTable().revalidate();
        getTablePane().getTable().repaint();
    }

    /**
     * 取消按钮
     */
    private UIButton getbnCancel() {
        // Each component getter follows the same pattern: build on first call, cache in the field,
        // and pass any Throwable to handleException, which does nothing with it.
        if (ivjbnCancel == null) {
            try {
                ivjbnCancel = new UIButton();
                ivjbnCancel.setName("bnCancel");
                ivjbnCancel.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000066"));
                ivjbnCancel.setLocation(232, 268);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnCancel;
    }

    /**
     * 下移按钮
     */
    private UIButton getbnDown() {
        if (ivjbnDown == null) {
            try {
                ivjbnDown = new UIButton();
                ivjbnDown.setName("bnDown");
                ivjbnDown.setText(NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000345"));
                // Up and Down sit beside the table pane, which ends at x 317, inside the fields
                // tab.
                ivjbnDown.setBounds(331, 127, 57, 22);
                ivjbnDown.setMargin(new Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnDown;
    }

    /**
     * 取OK按钮
     */
    private UIButton getbnOk() {
        if (ivjbnOk == null) {
            try {
                ivjbnOk = new UIButton();
                ivjbnOk.setName("bnOk");
                ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000054"));
                ivjbnOk.setLocation(102, 268);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnOk;
    }

    /**
     * 上移按钮
     */
    private UIButton getbnUP() {
        if (ivjbnUP == null) {
            try {
                ivjbnUP = new UIButton();
                ivjbnUP.setName("bnUP");
                ivjbnUP.setText(NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000346"));
                ivjbnUP.setBounds(331, 73, 57, 22);
                ivjbnUP.setMargin(new Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnUP;
    }

    /**
     * 得到可见的列格式
     */
    public ColFormatVO[] getColFormats() {
        Vector cols = new Vector(10);
        // Returns null when no array was set; otherwise it builds a new array.
        if (colFormats == null)
            return null;
        for (int i = 0; i < colFormats.length; i++) {
            // Keeps only visible formats in their current order. For example, visibility flags
            // true, false, true, true give a three-element result, and all false give an empty
            // array.
            if (colFormats[i].isVisiablity()) {
                cols.addElement(colFormats[i]);
            }
        }
        ColFormatVO[] result = new ColFormatVO[cols.size()];
        cols.copyInto(result);
        return result;
    }

    /**
     * 返回 FieldsPanel 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getFieldsPanel() {
        if (ivjFieldsPanel == null) {
            try {
                ivjFieldsPanel = new UIPanel();
                ivjFieldsPanel.setName("FieldsPanel");
                ivjFieldsPanel.setLayout(null);
                // The recursive getFieldsPanel call returns the panel already stored in the field,
                // so it does not build the panel again.
                getFieldsPanel().add(getTablePane(),
                        getTablePane().getName());
                getFieldsPanel().add(getbnUP(), getbnUP().getName());
                getFieldsPanel().add(getbnDown(), getbnDown().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFieldsPanel;
    }

    /**
     * 返回 otherCond 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getotherCond() {
        if (ivjotherCond == null) {
            try {
                ivjotherCond = new UIPanel();
                ivjotherCond.setName("otherCond");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjotherCond;
    }

    /**
     * 返回 TabbedPane 特性值。
     * 
     * @return nc.ui.pub.beans.UITabbedPane
     */
    private UITabbedPane getTabbedPane() {
        if (ivjTabbedPane == null) {
            try {
                ivjTabbedPane = new UITabbedPane();
                ivjTabbedPane.setName("TabbedPane");
                ivjTabbedPane.setBounds(10, 9, 420, 249);
                ivjTabbedPane
                        .insertTab(NCLangRes.getInstance().getStrByID(
                                "20023030", "UPP20023030-000347"),
                                null, getFieldsPanel(),
                                null, 0);
                // The second tab holds the empty otherCond panel at index 1, after the fields tab
                // at index 0.
                ivjTabbedPane.insertTab(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000348"), null,
                        getotherCond(), null, 1);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTabbedPane;
    }
    
    
    private UITablePane getTablePane() {
        if (ivjTablePane == null) {
          try {
            ivjTablePane = new UITablePane();
            ivjTablePane.setName("TablePane");
            ivjTablePane.setBounds(11, 7, 306, 206);
          }
          catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
          }
        }
        return ivjTablePane;
      }


    /**
     * 返回 UIDialogContentPane 特性值。
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getUIDialogContentPane() {
        if (ivjUIDialogContentPane == null) {
            try {
                ivjUIDialogContentPane = new JPanel();
                ivjUIDialogContentPane.setName("UIDialogContentPane");
                ivjUIDialogContentPane.setLayout(null);
                getUIDialogContentPane().add(getTabbedPane(),
                        getTabbedPane().getName());
                getUIDialogContentPane().add(getbnOk(), getbnOk().getName());
                getUIDialogContentPane().add(getbnCancel(),
                        getbnCancel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }

    /**
     * 处理异常（忽略）。
     * 
     * @param exception 错误。
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * 初始化连接
     */
    private void initConnections() throws java.lang.Exception {
        // All buttons share one handler; the components are created here on first use if
        // initialize has not already built them.
        getbnOk().addActionListener(ivjEventHandler);
        getbnCancel().addActionListener(ivjEventHandler);
        getbnUP().addActionListener(ivjEventHandler);
        getbnDown().addActionListener(ivjEventHandler);
    }

    /**
     * 初始化类。
     */
    private void initialize() {
        try {
            setName("FormatDlg");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setSize(439, 328);
            setTitle(NCLangRes.getInstance().getStrByID("20023030",
                    "UPP20023030-000349"));
            // Building the content pane triggers the whole lazy component tree: the tabbed pane,
            // the table pane, the four buttons and both panels.
            setContentPane(getUIDialogContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The model is set outside the try, so it is installed even when an earlier step threw and
        // the error was swallowed.
        getTablePane().getTable().setModel(new FormTableModel());

    }

    /**
     * 启动程序
     */
    public static void main(String[] args) {
        try {
            // A standalone launcher that shows the dialog with no formats set and exits the VM
            // when the window closes.
            FormatDlg aFormatDlg = new FormatDlg();
            aFormatDlg.setModal(true);
            aFormatDlg.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aFormatDlg.show();
            java.awt.Insets insets = aFormatDlg.getInsets();
            // After show, the window is widened and heightened by its insets, so the frame
            // decoration is added on top of the size set in initialize.
            aFormatDlg.setSize(aFormatDlg.getWidth()+ insets.left
                            + insets.right, aFormatDlg.getHeight() + insets.top
                            + insets.bottom);
            aFormatDlg.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("mr.ui.pub.UIDialog \u7684 main() \u4e2d\u53d1\u751f\u5f02\u5e38");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * 设置新的列格式
     */
    public void setColFormats(ColFormatVO[] newColFormats) {

        // Stores the reference as given; the table only shows the new rows once it next repaints.
        colFormats = newColFormats;
    }
}
