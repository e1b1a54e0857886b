/*
 * Runs a batch tally or untally by period for the client's account book. It exits in summary mode,
 * asks the master model to confirm saving, finds the enclosing ToftPanel, and opens a batch dialog
 * preset to the period holding the client date. For an untally it checks that the book allows
 * untallying and that the chosen period is after the settled period. It then calls the remote
 * IVoucherTally service, shows the results if the first one failed, and ends with a hint.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Log;
import nc.itf.gl.voucher.IVoucherTally;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.voucher.dlg.DateInputDialog;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.VoucherTallyBachDlg;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.period.GlPeriodForClient;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class TallyBatchPeriodOperationModel extends AbstractOperationModel
{
    private DateInputDialog m_Dialog = null;

    public Object doOperation()
    {
        // Summary mode exits before anything is saved or shown.
        Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
        if (isInSum != null && isInSum.booleanValue())
        {
            return null;
        }
        // "stopediting" is set before CONFIRMSAVE is requested. A reply whose string is "cancel"
        // ends the operation with nothing tallied.
        getMasterModel().setParameter("stopediting", null);
        Object oo = getMasterModel().doOperation("CONFIRMSAVE");
        if (oo != null && oo.toString().equals("cancel"))
        { // 取消则不继续处理
            return null;
        }
        VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");

        Component jc = getMasterModel().getUI();
        while (!(jc instanceof ToftPanel) && jc != null)
        {
            jc = jc.getParent();
        }
        ToftPanel tfpanel = (ToftPanel) jc;
        VoucherTallyBachDlg vodlg = new VoucherTallyBachDlg(tfpanel);
        // The book comes from the client setting, not from the current voucher.
        String pk_orgbook = VoucherDataCenter.getClientPk_orgbook();
        GlPeriodVO pvo = null;
        try
        {
            // The dialog defaults to the period holding the client date. A date outside the
            // calendar, or a failed lookup, is shown and stops the operation.
            pvo = new GlPeriodForClient().getPeriod(pk_orgbook, ClientEnvironment.getInstance().getDate());
        }
        catch (GLBusinessException e)
        {
            Log.getInstance(this.getClass()).error(e.getMessage());
        }
        if (pvo == null)
        {
            MessageDialog.showErrorDlg(tfpanel, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000058"), NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000126"));
            return null;
        }
        vodlg.setDlgParam(pk_orgbook, pvo.getYear(), pvo.getMonth(), null);
        // If voucher-type data permission is in use for this user in the book, batch processing is
        // refused with an error.
        if (VoucherDataBridge.getInstance().isVouchertypeUseddaDatapower(pk_orgbook, ClientEnvironment.getInstance().getUser().getPrimaryKey()))
        {
            MessageDialog
                    .showErrorDlg(
                            tfpanel,
                            NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000058"),
                            NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000297"));
            return null;
        }
        int result = vodlg.showModal();
        if (result == UIDialog.ID_OK)
        {
            TallyBatchVoucherVO vo = vodlg.getTallyBatchVO();
            // An Istally value of false means untally, and only then do the untally checks run.
            if (!vo.getIstally().booleanValue())
            {
                String[] settledperiod = null;
                try
                {
                    // If reading these parameters throws, the error is shown and the untally does
                    // not go ahead.
                    boolean canuntally = GLParaDataCache.getInstance().isUnTallyable(vo.getPk_glorgbook());
                    if (!canuntally)
                    {
                        MessageDialog.showErrorDlg(tfpanel, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000058"), NCLangRes
                                .getInstance().getStrByID("20021005", "UPP20021005-000117"));
                        return null;
                    }
                    settledperiod = GLParaDataCache.getInstance().getSettlePeriod(vo.getPk_glorgbook(), "2002");
                }
                catch (Exception ee)
                {
                    Log.getInstance(this.getClass()).error(ee.getMessage());
                    MessageDialog.showErrorDlg(tfpanel, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000058"), ee.getMessage());
                    return null;
                }
                // The settled period is used only when it has two non-null parts, a year and a
                // period.
                if (settledperiod != null && settledperiod.length == 2 && settledperiod[0] != null && settledperiod[1] != null)
                {
                    // Year and period are compared as strings. For example, with settled year Y
                    // and period 06, untallying Y/06 or Y/05 is refused, Y/07 is allowed, and any
                    // earlier year is refused.
                    if (vo.getYear().compareTo(settledperiod[0]) < 0 || (vo.getYear().compareTo(settledperiod[0]) == 0 && vo.getPeriod().compareTo(settledperiod[1]) <= 0))
                    {
                        MessageDialog
                                .showErrorDlg(tfpanel,
                                        NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000058"),
                                        NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000069"));
                        return null;
                    }
                }
            }
            /* 调用后台接口按期间批量处理 */
            try
            {
                OperationResultVO result1[] = ((IVoucherTally) NCLocator.getInstance().lookup(IVoucherTally.class.getName())).tallyBatchPeriod(vo);
                // Only the first result's m_intSuccess decides whether the result dialog opens;
                // when it is 2, every returned result is shown.
                if (result1[0].m_intSuccess == 2)
                {
                    OperationResultDialog.showResultMsgDialog((Container) getMasterModel().getUI(), result1);
                }
            }
            catch (ComponentException ex)
            {
                // Lookup and business failures are rethrown as GlBusinessException, so the
                // completion hints below are not shown.
                throw new GlBusinessException(ex.getMessage());
            }
            catch (BusinessException ex)
            {
                throw new GlBusinessException(ex.getMessage());
            }
            // The completion hint text depends on whether a tally or an untally was run.
            if (vo.getIstally().booleanValue())
            {
                MessageDialog.showHintDlg(tfpanel, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000023"), NCLangRes4VoTransl
                        .getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000298"));
            }
            else
            {
                MessageDialog.showHintDlg(tfpanel, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000023"), NCLangRes4VoTransl
                        .getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000299"));
            }
            tfpanel.showHintMessage(NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000045"));
        }/* end of if(result==1) */
        return null;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    private DateInputDialog getDialog()
    {
        if (m_Dialog == null)
        {
            m_Dialog = new DateInputDialog((Container) getMasterModel().getUI());
        }
        return m_Dialog;
    }
}
