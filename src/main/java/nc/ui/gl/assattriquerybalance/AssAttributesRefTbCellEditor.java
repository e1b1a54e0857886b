/*
 * A Swing table cell editor built on a reference pane for choosing assistant accounting attribute
 * values. Clicking the pane's button opens a chooser dialog, created once and kept. When the table
 * asks for the value, the editor returns copies of the dialog's entries that are flagged as
 * chosen. Stopping an edit first runs the pane's focus-lost handling, then tells each registered
 * listener that editing stopped.
 */
package nc.ui.gl.assattriquerybalance;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

import nc.ui.pub.beans.UIRefPane;
import nc.vo.glcom.balance.AssAttributeVO;
import nc.vo.glcom.balance.AttrsValueVO;

/**
 * 描述:表格辅助核算单参照编辑器
 **/
public class AssAttributesRefTbCellEditor extends UIRefPane
        implements TableCellEditor,ActionListener{
    /**
     * Listeners are stored under the CellEditorListener.class key, which fireEditingStopped
     * matches on.
     */
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * Created on first notification and then reused, with this editor as its source.
     */
    protected transient ChangeEvent changeEvent = null;

    //核算信息集团主键
    private String pkCorp;
    //核算信息核算主体主键
    private String pkGlOrgBook;

    //选择的辅助核算属性
    private AssAttributeVO[] attrs;

    //选择的辅助核算属性的值
    private AttrsValueVO[] chooseAttrs;

    //辅助核算选择窗口
    private AssAttrsChooserDlg attrsDlg;

    public AssAttributesRefTbCellEditor() {
        super();
    }

    public AssAttributesRefTbCellEditor(Container parent) {
        super(parent);
    }

    public AssAttributesRefTbCellEditor(LayoutManager layout) {
        super(layout);
    }

    public AssAttributesRefTbCellEditor(boolean isMultiCorpRef) {
        super(isMultiCorpRef);
    }

    public AssAttributesRefTbCellEditor(String refNodeName) {
        super(refNodeName);
    }

    public AssAttributesRefTbCellEditor(LayoutManager layout,
                                        boolean isMultiCorpRef) {
        super(layout, isMultiCorpRef);
    }

    /**
     * Returns the pane itself for every row and column; the incoming value is not loaded, so the
     * pane keeps whatever it last held.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        return this;
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    /**
     * Cancelling changes nothing and sends no editingCanceled to listeners.
     */
    @Override
    public void cancelCellEditing() {

    }

    /**
     * Result is null when the dialog was never opened or nothing is flagged; e.g. three dialog
     * values flagged true, false, true give a two-element array of clones, in the same order.
     */
    @Override
    public Object getCellEditorValue() {
        AttrsValueVO[] chooseAttrsValues=null;
        if(this.attrsDlg!=null){
            //选择的值
            ArrayList<AttrsValueVO> chooseAttrsValuesList=new ArrayList<AttrsValueVO>();
            AttrsValueVO[] tempAttrsValues=this.attrsDlg.getChooseAttrs();
            for(int i=0;i<tempAttrsValues.length;i++){
                // Each value's user data must be a Boolean; it is unboxed here and marks whether
                // the value was chosen.
                if((Boolean)tempAttrsValues[i].getUserData()){
                    chooseAttrsValuesList.add((AttrsValueVO) tempAttrsValues[i].clone());
                }
            }
            // An empty selection yields null rather than an empty array.
            if(chooseAttrsValuesList.size()>0){
                chooseAttrsValues=new AttrsValueVO[chooseAttrsValuesList.size()];
                chooseAttrsValuesList.toArray(chooseAttrsValues);
            }
        }
        return chooseAttrsValues;
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        // Text is selected on focus only when editing starts from a mouse event.
        this.getUITextField().setSelectallWhenFocus(anEvent instanceof MouseEvent);
        return true;
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        // Returning false means starting an edit does not ask the table to change its selection.
        return false;
    }

    @Override
    public boolean stopCellEditing() {
        // The flag makes focus-lost processing run at most once, so stopping after focus was
        // already handled does not repeat it.
        if (isProcessFocusLost() == false) {
            setProcessFocusLost(true);
            processFocusLost();
        }
        // 触发停止编辑事件
        fireEditingStopped();
        return true;
    }

    protected void fireEditingStopped() {
        Object[] listeners = listenerList.getListenerList();
        // The list holds class/listener pairs, so stepping by two from the end notifies listeners
        // in reverse order of registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //停止编辑
        this.stopCellEditing();
    }

    @Override
    public void onButtonClicked() {
        // Built on the first click and kept, so later clicks reopen the same dialog and its
        // earlier selections.
        if(this.attrsDlg==null){
            this.attrsDlg=new AssAttrsChooserDlg(this);
        }
        this.attrsDlg.showModal();
    }

    public AssAttributeVO[] getAttrs() {
        return attrs;
    }

    public void setAttrs(AssAttributeVO[] attrs) {
        this.attrs = attrs;
    }

    public String getPkCorp() {
        return pkCorp;
    }

    public void setPkCorp(String pkCorp) {
        this.pkCorp = pkCorp;
    }

    public String getPkGlOrgBook() {
        return pkGlOrgBook;
    }

    public void setPkGlOrgBook(String pkGlOrgBook) {
        this.pkGlOrgBook = pkGlOrgBook;
    }

    /**
     * Holds only what callers set; getCellEditorValue reads the dialog, not this field.
     */
    public AttrsValueVO[] getChooseAttrs() {
        return chooseAttrs;
    }

    public void setChooseAttrs(AttrsValueVO[] chooseAttrs) {
        this.chooseAttrs = chooseAttrs;
    }
}
