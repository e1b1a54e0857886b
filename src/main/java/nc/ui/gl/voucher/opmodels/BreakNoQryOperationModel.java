/*
 * Opens the QueryBreakNoDialog for the voucher UI. The dialog is built on first use, kept in a
 * field and reused. If building it fails, an error box is shown and the operation does nothing.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucherlist.QueryBreakNoDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.pub.beans.MessageDialog;

/**
 * 功能：空号查询
 */
public class BreakNoQryOperationModel extends AbstractOperationModel {
    private QueryBreakNoDialog m_breaknodialog = null;

    /** 执行操作 **/
    public Object doOperation() {

        if (getQuerybreaknoDialog() != null) {

            getQuerybreaknoDialog().showModal();

        }
        return null;
    }

    /**
     * 返回查询空号对话框
     * 
     * @return QueryBreakNoDialog
     */
    private QueryBreakNoDialog getQuerybreaknoDialog() {
        // A failed build leaves the field null, so the next call tries to build the dialog again.
        if (m_breaknodialog == null) {
            try {
                m_breaknodialog = new QueryBreakNoDialog((Container)getMasterModel().getUI());
                m_breaknodialog.setModal(false);
                m_breaknodialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            } catch (Throwable ex) {
                MessageDialog.showErrorDlg((Container)getMasterModel().getUI(), "", "获取查询空号对话框出错。");
            }
        }
        return m_breaknodialog;
    }
}
