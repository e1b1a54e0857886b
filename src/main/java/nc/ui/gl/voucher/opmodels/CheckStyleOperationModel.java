/*
 * When the voucher is not in sum mode, this takes a clone of the master model's current voucher
 * and keeps the entries whose subject has a cash-bank flag of 2. It fills in any missing check
 * date on those entries and hands them to a dialog that is loaded by class name and driven through
 * reflection. The dialog is created once and cached in m_Dialog. showDialog fills it with setData,
 * shows it modally and, on OK, reads the entries back with getVOs. Only when the master model's
 * functionname parameter is "signvoucher" does it validate the voucher's state, save it through
 * VoucherDataBridge and publish the saved voucher and a save flag to the master model.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Shows the check style dialog for the bank entries of the current voucher.
 */
public class CheckStyleOperationModel extends AbstractOperationModel {

    /**
     * Set by getDialog on first use and reused afterwards, so setData, showModal and getVOs all
     * act on the same dialog instance.
     */
    private UIDialog m_Dialog = null;

    /**
     * A null isInSumMode parameter counts as not in sum mode. The method always returns null, and
     * every outcome reaches the caller through master-model parameters or a thrown
     * GlBusinessException.
     */
    @Override
    public Object doOperation() {
        Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
        if (isInSum != null && isInSum.booleanValue())
            return null;

        showDialog();
        return null;
    }

    /**
     * Builds the dialog through the inherited getUIDialog, with the master model's UI as its
     * parent container. A missing class (NoClassDefFoundError or ClassNotFoundException) maps to
     * one localized message and any other failure maps to a second one, so the two cases stay
     * distinguishable. On failure m_Dialog stays null and the next call tries again.
     */
    private UIDialog getDialog() {
        if (m_Dialog == null) {
            try {
                m_Dialog = getUIDialog("nc.ui.gl.voucher.dlg.CheckStyleDialog", (Container) getMasterModel().getUI());
            } catch (NoClassDefFoundError e) {
                throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000105"));
            }
            catch (ClassNotFoundException e) {
                throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000105"));
            }
            catch (Exception e) {
                e.printStackTrace();
                throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000106"));
            }
        }
        return m_Dialog;
    }
    

    public void showDialog() {
        try {
            // The voucher from the vouchervo parameter is cloned before clearEmptyDetail runs, so
            // the empty details are removed from the clone rather than from that instance. If the
            // parameter is null, the resulting exception is wrapped by the outer catch.
            VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
            voucher = (VoucherVO) voucher.clone();
    
            voucher.clearEmptyDetail();
            DetailVO[] details = voucher.getDetails();
            // If no details remain after the empty ones are removed, the method returns without
            // opening the dialog.
            if (details == null || details.length == 0)
                return;
    
            // collect the entries whose subject is a bank subject
            Vector temp = new Vector();
            // Entries with a null or empty subject key are skipped. For the others, the subject is
            // looked up for the voucher's book, year and period. If that lookup returned null, the
            // outer catch would wrap the exception.
            for (int i = 0; i < details.length; i++)
                if (details[i].getPk_accsubj() != null && !details[i].getPk_accsubj().equals(""))
                    if (VoucherDataCenter.getAccsubjByPK(voucher.getPk_glorgbook(),details[i].getPk_accsubj(), voucher.getYear(), voucher.getPeriod()).getCashbankflag().intValue() == 2)
                        temp.addElement(details[i]);
    
            DetailVO[] bankdetails = null;
            if (temp.size() > 0) {
                bankdetails = new DetailVO[temp.size()];
                temp.copyInto(bankdetails);
            }
    
            // bankdetails stays null only when no entry qualified; in that case no dialog is
            // shown.
            if (bankdetails == null)
                return;
                
            // An entry with no check date takes the voucher's prepared date. Entries that already
            // have a date keep it.
            for(int i=0;i<bankdetails.length;i++){
				if(bankdetails[i].getCheckdate() == null)
					bankdetails[i].setCheckdate(voucher.getPrepareddate());
			}
            // setData is resolved at run time with the exact parameter types (String, UFDate,
            // String, DetailVO[]), so the dialog class must declare that signature.
            Method paramSetter = null;
            try {
                paramSetter = findMethod(getDialog().getClass(), "setData", new Class[] { String
                        .class, nc.vo.pub.lang.UFDate.class, String.class, DetailVO[].class });
            } catch (NoSuchMethodException e) {
    
                Logger.debug("Method :: "
                        + "nc.ui.gl.voucher.dlg.CheckStyleDialog.setData( String, UFDate, String, DetailVO[] )");
                e.printStackTrace();
                throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
            }
    
            // Covers findMethod returning null instead of throwing; both cases produce the same
            // localized message.
            if (paramSetter == null) {
                throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093"));
            }
    
            try {
                // The arguments follow the signature looked up above: an empty string, the
                // prepared date, the company key and the bank entries. An exception thrown inside
                // setData arrives wrapped in InvocationTargetException, so its own message is
                // passed on.
                paramSetter.invoke(getDialog(), new Object[] { "",
                        voucher.getPrepareddate(), voucher.getPk_corp(),bankdetails });
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094"));
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                throw new nc.vo.glpub.GlBusinessException(e.getTargetException().getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                throw new nc.vo.glpub.GlBusinessException(e.getMessage());
            }
    
            // Blocks until the dialog closes. Only OK goes on; any other result ends the
            // operation without saving.
            int dialogResult = getDialog().showModal();
    
            // getVOs is found with Class.getMethod, which only returns public methods, so the
            // dialog must expose getVOs publicly.
            if (dialogResult == UIDialog.ID_OK) {
                Method resultGetter = null;
    
                Object result = null;
                try {
                    resultGetter = getDialog().getClass().getMethod("getVOs", new Class[0]);
    
                } catch (NoSuchMethodException e) {
                    Logger.debug("Method :: nc.ui.gl.cashflowcase.CashFlowManual.getValue()");
                    e.printStackTrace();
                    throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20021005", "UPP20021005-000107"));
                }
    
                try {
                    result = resultGetter.invoke(getDialog(), new Object[0]);
    
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    throw new nc.vo.glpub.GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                            "20021005", "UPP20021005-000108"));
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    throw new nc.vo.glpub.GlBusinessException(e.getTargetException().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new nc.vo.glpub.GlBusinessException(e.getMessage());
                }
    
                // If getVOs returns something other than a DetailVO[], the cast throws
                // ClassCastException, which the outer catch wraps in GlBusinessException.
                bankdetails = (DetailVO[]) result;
    
                // Only the signvoucher function saves. For any other function name, or none,
                // pressing OK simply ends the operation.
                String functionname = (String) getMasterModel().getParameter("functionname");
                if (functionname != null && functionname.equals("signvoucher")) {
                    // Messages for discarded, casher key set, checked key set and manager key set
                    // are concatenated, so the user sees every blocking state in one exception
                    // rather than only the first.
                    String err = "";
                    if (voucher.getDiscardflag() != null && voucher.getDiscardflag().booleanValue()) {
                        err += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000066");
                    }
                    if (voucher.getPk_casher() != null) {
                        err += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000065");
                    }
                    if (voucher.getPk_checked() != null) {
                        err += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000064");
                    }
                    if (voucher.getPk_manager() != null) {
                        err += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000063");
                    }
                    if (err.trim().length() > 0) {
                        throw new nc.vo.glpub.GlBusinessException(err);
                    }
    
                    // The first result's m_userIdentical is taken as the saved voucher and
                    // published as updatevouchers. saveflag is set to true before the result codes
                    // are inspected.
                    OperationResultVO[] results = VoucherDataBridge.getInstance().save(voucher, new Boolean(true));
                    if (results != null) {
                        voucher = (VoucherVO) results[0].m_userIdentical;
                        getMasterModel().setParameter("updatevouchers", new VoucherVO[] { voucher});
                        getMasterModel().setParameter("saveflag", new Boolean(true));
    
                        StringBuffer strMsg = new StringBuffer();
                        boolean errflag = false;
                        // Code 0 adds nothing, 1 adds a Warning line, 2 adds an Error line and
                        // sets errflag, and any other code adds a Message line. Example: codes {0,
                        // 1} show one Warning line and saveflag stays true; codes {1, 2} show both
                        // lines and saveflag is reset to false.
                        for (int i = 0; i < results.length; i++) {
                            switch (results[i].m_intSuccess) {
                                case 0:
                                    break;
                                case 1:
                                    strMsg.append("Warning:" + results[i].m_strDescription
                                            + "\n");
                                    break;
                                case 2:
                                    errflag = true;
                                    strMsg.append("Error:" + results[i].m_strDescription
                                            + "\n");
                                    break;
                                default:
                                    strMsg.append("Message:" + results[i].m_strDescription
                                            + "\n");
                                    break;
                            }
                        }
                        if (strMsg.length() > 0)
                            nc.ui.pub.beans.MessageDialog.showWarningDlg((Container) getMasterModel()
                                    .getUI(), nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20021005", "UPP20021005-000048"), strMsg.toString());
                        if (errflag)
                            getMasterModel().setParameter("saveflag", new Boolean(false));
                    }
                }
    
            }
        } catch (nc.vo.glpub.GlBusinessException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new nc.vo.glpub.GlBusinessException(e.getMessage());
        }
    }


}
