/*
 * Audits the vouchers selected in the master model. A parallel-account check that can cancel
 * everything runs first. The vouchers are then grouped by accounting book, and each group goes
 * through local pre-checks that record failures in a per-group map keyed by voucher key. Only
 * vouchers with no local failure are sent to the remote audit service, split into chunks of 1000
 * when there are more than 2000. Vouchers without an error result get the current user as checker
 * and are published as updatevouchers. Every non-success result from all groups is shown in one
 * dialog at the end. A single selected voucher with no reported result is also refreshed, and the
 * view moves to the next voucher.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.ui.gl.voucher.dlg.DateInputDialog;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.ProgressWindow;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.gl.xzk.util.AutoParalleAccountsUtil;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 审核
 */
public class CheckVoucherOperationModel extends AbstractOperationModel {

    private DateInputDialog m_Dialog = null;

    /**
     * Always returns null. Results reach the user through the result dialog, a hint message on the
     * enclosing panel and master-model parameters.
     */
    @Override
    public Object doOperation() {
        // Collects the non-success results across all book groups so that one dialog is shown
        // after the loop instead of one per group.
        Vector falseresults = new Vector();
        Component jc = getMasterModel().getUI();
        // Climbs the parent chain to the nearest ToftPanel, which later receives the hint message.
        while (!(jc instanceof nc.ui.pub.ToftPanel) && jc != null) {
            jc = jc.getParent();
        }

        ToftPanel tfpanel = (ToftPanel) jc;

        String userID = ClientEnvironment.getInstance().getUser().getPrimaryKey();

        // Passed as the flag argument to every remote audit call.
        Boolean op = new Boolean(true);

        // With nothing selected, no check runs and nothing is shown.
        VoucherVO[] vouchersL = (VoucherVO[]) getMasterModel().getParameter("selectedvouchers");
        if (vouchersL == null || vouchersL.length == 0)
            return null;

        //对分录进行是否拼753校验
        boolean checkResult = AutoParalleAccountsUtil.checkPxjzForCheckOperation(vouchersL,getMasterModel());
        
        // A false result stops the whole operation before any grouping, local check or server
        // call.
        if(!checkResult){
        	return null;
        }
        
        //按核算账簿分开
        HashMap corp_cache = new HashMap();
        // Vouchers are grouped by book key in selection order. For example, vouchers v1, v2, v3 in
        // books A, B, A give A:[v1, v3] and B:[v2]. Iteration over HashMap keys has no fixed
        // order, so the groups are processed in unspecified order.
        for (int i = 0; i < vouchersL.length; i++) {
            Vector vecVouchers = (Vector) corp_cache.get(vouchersL[i].getPk_glorgbook());
            if (vecVouchers == null){
                vecVouchers = new Vector();
            }
           
            vecVouchers.addElement(vouchersL[i]);
            corp_cache.put(vouchersL[i].getPk_glorgbook(), vecVouchers);
        }
        //如果GL163为否，那么一个用户不能既制单又审核
        String pk_corp = ClientEnvironment.getInstance().getCorporation()
                .getPk_corp();
        // Starts as false and stays false if the parameter query throws BusinessException, which
        // leaves the preparer-equals-checker rule below in force.
        UFBoolean gl163 = UFBoolean.FALSE;
        try {//目前只取当前公司的GL163参数
            gl163 = ((ISysInitQry) NCLocator.getInstance().lookup(
                    ISysInitQry.class)).getParaBoolean(pk_corp, "GL163");
        } catch (BusinessException e) {
            //ignore
        }

        Iterator it = corp_cache.keySet().iterator();
        while(it.hasNext()){
            Object key = it.next();
            Vector values = (Vector)corp_cache.get(key);
            if (values != null && values.size() > 0) {

                VoucherVO[] vouchers = new VoucherVO[values.size()];
                values.copyInto(vouchers);

                if (vouchers == null || vouchers.length == 0)
                    continue;

                // pks stays null when every voucher in the group failed a local check; then no
                // server call is made for that group.
                String[] pks = null;

                Vector vecpks = new Vector();

                // Holds one OperationResultVO per voucher key. Each failing check below sets code
                // 2 and appends its message to the existing result, so a voucher that fails three
                // checks carries one result with three messages.
                HashMap result_cache = new HashMap();

                // pre-check each voucher locally before sending it to the server
                for (int i = 0; i < vouchers.length; i++) {
                    VoucherVO tempVO = vouchers[i];
                    OperationResultVO rs = null;
                    if (tempVO.getDiscardflag() != null && tempVO.getDiscardflag().booleanValue()) {
                        rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                        if (rs == null)
                            rs = new OperationResultVO();
                        rs.m_intSuccess = 2;
                        rs.m_strPK = tempVO.getPk_voucher();
                        rs.m_strDescription = (rs.m_strDescription == null ? ""
                                : rs.m_strDescription)
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000066");
                        result_cache.put(rs.m_strPK, rs);
                           }

                    if (tempVO.getErrmessage() != null) {
                        rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                        if (rs == null)
                            rs = new OperationResultVO();
                        rs.m_intSuccess = 2;
                        rs.m_strPK = tempVO.getPk_voucher();
                        rs.m_strDescription = (rs.m_strDescription == null ? ""
                                : rs.m_strDescription)
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000067");
                        result_cache.put(rs.m_strPK, rs);
                    }

                    if (tempVO.getPk_manager() != null) {

                        rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                        if (rs == null)
                            rs = new OperationResultVO();
                        rs.m_intSuccess = 2;
                        rs.m_strPK = tempVO.getPk_voucher();
                        rs.m_strDescription = (rs.m_strDescription == null ? ""
                                : rs.m_strDescription)
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000063");
                        result_cache.put(rs.m_strPK, rs);
                           }
                    if (tempVO.getPk_checked() != null) {
                        rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                        if (rs == null)
                            rs = new OperationResultVO();
                        rs.m_intSuccess = 2;
                        rs.m_strPK = tempVO.getPk_voucher();
                        rs.m_strDescription = (rs.m_strDescription == null ? ""
                                : rs.m_strDescription)
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000064");
                        result_cache.put(rs.m_strPK, rs);
                           }
                    // The missing-casher failure applies only when the book requires casher
                    // signing, the sign flag is true and the book's flow control model returns 0.
                    if ((tempVO.getPk_casher() == null) &&
                            VoucherDataCenter.isRequireCasherSigned(tempVO.getPk_glorgbook())&&
                          (tempVO.getSignflag() != null && tempVO.getSignflag().booleanValue()) &&
                          (VoucherDataCenter.getVoucherFlowControlModel(tempVO.getPk_glorgbook()) == 0)){
                        rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                        if (rs == null)
                            rs = new OperationResultVO();
                        rs.m_intSuccess = 2;
                        rs.m_strPK = tempVO.getPk_voucher();
                        rs.m_strDescription = (rs.m_strDescription == null ? ""
                                : rs.m_strDescription)
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000089");
                        result_cache.put(rs.m_strPK, rs);
                    }
                    // With GL163 false, a voucher prepared by the current user fails. With GL163
                    // true, this check is skipped.
                    if (gl163.booleanValue() == false && userID.equals(tempVO.getPk_prepared())) {
                        rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                        if (rs == null)
                            rs = new OperationResultVO();
                        rs.m_intSuccess = 2;
                        rs.m_strPK = tempVO.getPk_voucher();
                        rs.m_strDescription = (rs.m_strDescription == null ? ""
                                : rs.m_strDescription)
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                                "UPP20021005-000090");
                        result_cache.put(rs.m_strPK, rs);
                    }
                }
                // Only keys with no local result are queued for the server, in the group's order.
                for (int i = 0; i < vouchers.length; i++) {
                    if (result_cache.get(vouchers[i].getPk_voucher()) == null)
                        vecpks.addElement(vouchers[i].getPk_voucher());
                }

                  if (vecpks.size() > 0) {
                    pks = new String[vecpks.size()];
                    vecpks.copyInto(pks);
                }

                if (pks != null) {
                    OperationResultVO[] result = null;
                    try {
                        // Worked example for 2500 keys: count = (2499 / 1000) + 1 = 3, giving
                        // chunks 0–999, 1000–1999 and 2000–2499 (the last is 2500 − 2000 = 500
                        // long). The progress values are 1/3, 2/3 and 1.0. Exactly 2000 keys still
                        // go in a single call.
                        if (pks.length > 2000) { // large batches are sent in chunks of 1000

                            int step = 1000;
                            int count = (pks.length - 1) / step + 1;
                            String[] tmp_pks = null;

                            ProgressWindow pw = ProgressWindow.showProgressWindow(getMasterModel().getUI());
                            try {

                            for (int i = 0; i < count; i++) {

                                if (i == count - 1) {
                                    tmp_pks = new String[pks.length - step * i];
                                } else {
                                    tmp_pks = new String[step];
                                }

                                for (int j = 0; j < tmp_pks.length; j++)
                                    tmp_pks[j] = pks[(step * i + j)];

                                // Each call passes every book key of the whole selection, not only
                                // this group's, and the returned results are accumulated into
                                // result.
                                OperationResultVO[] result1 = GLPubProxy
                                        .getRemoteVoucherAudit()
                                        .checkVoucherByPksForglorgbook(tmp_pks,
                                                                    userID, op,
                                            (String[]) corp_cache.keySet()
                                                        .toArray(new String[0]));

                                result = OperationResultVO.appendResultVO(
                                        result, result1);

                                pw.setCurrentpercent((i + 1.0) / count);
                            }
                            } finally {
                                // Disposing in finally closes the progress window even when a
                                // remote call throws partway through the chunks.
                                pw.dispose();
                            }
                        } else {

                            OperationResultVO[] result1 = GLPubProxy
                                    .getRemoteVoucherAudit()
                                    .checkVoucherByPksForglorgbook(pks,
                                                                userID, op,
                                            (String[]) corp_cache.keySet()
                                                        .toArray(new String[0]));
                            result = OperationResultVO.appendResultVO(result,
                                    result1);
                        }
                        // Server results are stored under their m_strPK, next to the local
                        // failures already in the map.
                        if (result != null) {

                            for (int i = 0; i < result.length; i++) {
                                result_cache.put(result[i].m_strPK, result[i]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any remote failure aborts the operation with its message. Results
                        // collected from earlier groups are then never shown.
                        throw new nc.vo.glpub.GlBusinessException(e
                                .getMessage());
                    }
                }

                Vector tmp_successVOs = new Vector();
                HashMap waring_cache = new HashMap();
                Vector falseresult = new Vector();
                for (int i = 0; i < vouchers.length; i++) {

                    OperationResultVO rr = (OperationResultVO) result_cache.get(vouchers[i].getPk_voucher());

                    // Only code 2 blocks a voucher. A voucher with no result, or with any other
                    // code, gets the current user as checker. Example: no result means passed
                    // only; code 1 means passed and also listed; code 2 means listed only.
                    if (rr == null || rr.m_intSuccess != 2) {
                        vouchers[i].setPk_checked(userID);
                        vouchers[i].setCheckedname(ClientEnvironment.getInstance().getUser().getUserName());
                        tmp_successVOs.addElement(vouchers[i]);
                    }
                    if (rr != null && rr.m_intSuccess != 0) {
                        falseresult.addElement(rr);
                        waring_cache.put(vouchers[i].getPk_voucher(), vouchers[i]);
                    }
                }
                if (tmp_successVOs.size() > 0) {
                    VoucherVO[] success = new VoucherVO[tmp_successVOs.size()];
                    tmp_successVOs.copyInto(success);
                    // The header error message is cleared on passed vouchers before they are
                    // published.
                    for(VoucherVO voucherVO:success){
                        if(voucherVO.getErrmessageh()!=null)
                            voucherVO.setErrmessageh(null);
                    }
                    // Set once for each group that has at least one passed voucher.
                    getMasterModel().setParameter("updatevouchers", success);
                }
                if (falseresult.size() > 0) {
                    for (int i = 0; i < falseresult.size(); i++) {
                        OperationResultVO vo = (OperationResultVO) falseresult.elementAt(i);
                        // A result without an attached voucher gets the matching voucher from
                        // waring_cache, looked up by its key.
                        if (vo != null && vo.m_userIdentical == null)
                            vo.m_userIdentical = waring_cache.get(vo.m_strPK);
                        falseresults.addElement(vo);
                    }
                 }
            }
        }
        if (falseresults.size() > 0) {

            OperationResultVO[] tmp_falseresultvos = new OperationResultVO[falseresults
                    .size()];
            falseresults.copyInto(tmp_falseresultvos);
            OperationResultDialog.showResultMsgDialog((Container) getMasterModel().getUI(),tmp_falseresultvos);
        }
        
        tfpanel.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                "2002100555", "UPP2002100555-000038"));

        // Runs only for a single selection with no reported result; a code 1 warning also lands in
        // falseresults and skips this block. Detail error messages are cleared, then
        // REFRESHVOUCHER runs before NEXT.
        if (vouchersL.length == 1 && falseresults.size() == 0) {
            DetailVO[] details = vouchersL[0].getDetails();
            for(DetailVO detailVO:details){
                if(detailVO.getErrmessage()!=null)
                    detailVO.setErrmessage(null);
            }
            getMasterModel().setParameter("updatevouchers", vouchersL);
            getMasterModel().doOperation("REFRESHVOUCHER");

            getMasterModel().doOperation("NEXT");
        }

        return null;
    }

    /**
     * Builds the DateInputDialog on first call with the master model's UI as parent, then returns
     * the same instance.
     */
    private DateInputDialog getDialog() {
        if (m_Dialog == null)
            m_Dialog = new DateInputDialog((Container) getMasterModel().getUI());
        return m_Dialog;
    }

}
