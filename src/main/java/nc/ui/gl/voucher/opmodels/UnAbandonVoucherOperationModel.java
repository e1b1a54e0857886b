/*
 * Un-discards the vouchers selected in the master model. It groups them by their pk_glorgbook
 * value, rejects some in each group through local checks, and sends the rest to the remote voucher
 * list's abandonVoucherByPks by primary key. Local and server results share one map per group,
 * keyed by voucher PK. Vouchers without a failing result are updated locally, logged, and
 * published back through the "updatevouchers" parameter. Every non-zero result from all groups is
 * gathered and shown in one result dialog, followed by a hint on the enclosing ToftPanel.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.ProgressWindow;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.gl.vouchertools.VoucherOperatLogTool;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;

public class UnAbandonVoucherOperationModel extends AbstractOperationModel {

public UnAbandonVoucherOperationModel() {
    super();
}


/**
 * Always returns null. The results reach the caller only through master model parameters, the
 * result dialog and the panel hint. An empty or missing "selectedvouchers" parameter ends the
 * method before the hint is shown, but "stopediting" has already been reset by then.
 */
public Object doOperation() {
    
    nc.vo.pub.lang.UFDate date = ClientEnvironment.getInstance().getDate();
    java.util.Vector falseresult = new java.util.Vector();
    java.util.HashMap waring_cache = new HashMap();
      getMasterModel().setParameter("stopediting", null);
      
    // 向上查找所在的ToftPanel
    java.awt.Component jc = getMasterModel().getUI();
    // Walks up the parent chain from the master UI until a ToftPanel is found or the chain ends,
    // so tfpanel is null when no ancestor is a ToftPanel.
    while (!(jc instanceof nc.ui.pub.ToftPanel) && jc != null)
        jc = jc.getParent();
    nc.ui.pub.ToftPanel tfpanel = (ToftPanel) jc;

    if (date == null)
        date = ClientEnvironment.getInstance().getDate();

    String userID = ClientEnvironment.getInstance().getUser().getPrimaryKey();
    // The same false flag is passed to every abandonVoucherByPks call below.
    Boolean op = new Boolean(false);
    VoucherVO[] vouchersL = (VoucherVO[]) getMasterModel().getParameter("selectedvouchers");
    if (vouchersL == null || vouchersL.length == 0) {
        return null;
    }
    // 按账簿分组
    java.util.HashMap corp_cache = new java.util.HashMap();
    // Builds a map from book key to a Vector of vouchers in selection order; for books A, B, A it
    // yields A to [v1, v3] and B to [v2]. The groups are later visited in HashMap order, which is
    // not the selection order.
    for (int i = 0; i < vouchersL.length; i++) {
        java.util.Vector vecVouchers = (java.util.Vector) corp_cache.get(vouchersL[i].getPk_glorgbook());
        if (vecVouchers == null)
            vecVouchers = new java.util.Vector();
        vecVouchers.addElement(vouchersL[i]);
        corp_cache.put(vouchersL[i].getPk_glorgbook(), vecVouchers);
    }
    Iterator it = corp_cache.keySet().iterator();
    while (it.hasNext()) {
        Object key = it.next();
        Vector values = (Vector) corp_cache.get(key);
        if (values != null && values.size() > 0) {
            VoucherVO[] vouchers = new VoucherVO[values.size()];
            values.copyInto(vouchers);
            OperationResultVO[] result = null;
            String[] pks = null;
            java.util.Vector vecpks = new java.util.Vector();
            java.util.HashMap result_cache = new java.util.HashMap();
            vouchers[0].getYear();
            // Each failed check appends its localized message to one OperationResultVO per voucher
            // PK, so a voucher failing two checks gets a single result holding both texts.
            // m_intSuccess 2 keeps that voucher out of the server call below.
            for (int i = 0; i < vouchers.length; i++) {
                VoucherVO tempVO = vouchers[i];
                // A voucher without a PK is stored under the null key, which HashMap allows. Every
                // further null-PK voucher in the group adds its messages to that same entry.
                if (tempVO.getPk_voucher() == null) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000061");
                    result_cache.put(rs.m_strPK, rs);
                }
                if (tempVO.getPk_manager() != null) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000063");
                    result_cache.put(rs.m_strPK, rs);
                }
                if (tempVO.getPk_checked() != null) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000064");
                    result_cache.put(rs.m_strPK, rs);
                }
                if (tempVO.getPk_casher() != null) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000065");
                result_cache.put(rs.m_strPK, rs);
                }
                // A null or false discard flag is a failure, so only vouchers currently flagged as
                // discarded can go on.
                if (tempVO.getDiscardflag() == null || !tempVO.getDiscardflag().booleanValue()) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000134");
                    result_cache.put(rs.m_strPK, rs);
                }
                if (tempVO.getErrmessage() != null) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000067");
                    result_cache.put(rs.m_strPK, rs);
                }
                // When the book's self-edit setting is on, only the user who prepared a voucher
                // may process it.
                if (VoucherDataCenter.isVoucherSelfEditDelete(tempVO.getPk_glorgbook()) && !userID.equals(tempVO.getPk_prepared())) {
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000068");
                    result_cache.put(rs.m_strPK, rs);
                }
                //凭证所在期间已结账，则不可操作
                if (tempVO.getVoucherkind().intValue() != 1 
                        &&VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook()) != null
                        && VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook()).length == 2
                        && VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[0] != null
                        && VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[1] != null
                        &&(tempVO.getYear().compareTo(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[0]) < 0
                        || (tempVO.getYear().compareTo(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[0])==0&&
                        tempVO.getPeriod().compareTo(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[1]) <=0))) {
                    // Reached when the voucher's kind is not 1 and the book's settle period is a
                    // two-element array with both entries set. The voucher is rejected if its year
                    // is earlier than the settled year, or the year is equal and its period is not
                    // after the settled period. With a settled period of year Y and "06", periods
                    // "05" and "06" of year Y fail and "07" passes.
                    OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
                    if (rs == null)
                        rs = new OperationResultVO();
                    rs.m_intSuccess = 2;
                    rs.m_strPK = tempVO.getPk_voucher();
                    rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000069");
                    result_cache.put(rs.m_strPK, rs);

                }
                
            }
            // Only vouchers with no local result are sent to the server.
            for (int i = 0; i < vouchers.length; i++) {
                if (result_cache.get(vouchers[i].getPk_voucher()) == null)
                    vecpks.addElement(vouchers[i].getPk_voucher());
            }
            if (vecpks.size() > 0) {
                pks = new String[vecpks.size()];
                vecpks.copyInto(pks);
            }

            // pks stays null when every voucher in the group failed locally, and then no server
            // call is made.
            if (pks != null) {
                try {
                    //当要一次性处理的数据大于2000笔时，将数据拆分成1000一组进行处理
                    if (pks.length > 2000) {
                        // Above 2000 PKs, the list is sent in chunks of 1000. With 2500 PKs, count
                        // is 2499 / 1000 + 1 = 3, giving chunks of 1000, 1000 and 500, and the
                        // progress bar moves to 1/3, 2/3 and then 1.
                        int step = 1000;
                        int count = (pks.length - 1) / step + 1;
                        String[] tmp_pks = null;
                        final ProgressWindow pw = ProgressWindow.showProgressWindow(getMasterModel().getUI());

                        try {
                        for (int i = 0; i < count; i++) {
                            if (i == count - 1)
                                tmp_pks = new String[pks.length - step * i];
                            else
                                tmp_pks = new String[step];
                            for (int j = 0; j < tmp_pks.length; j++) {
                                tmp_pks[j] = pks[step * i + j];
                            }
                            OperationResultVO[] result1 = GLPubProxy.getRemoteVoucherList().abandonVoucherByPks(tmp_pks, userID, op);
                            // appendResultVO gathers the results of all chunks into one array.
                            result = OperationResultVO.appendResultVO(result, result1);
                            pw.setCurrentpercent((i + 1.0) / count);
                        }
                        } finally {
                            // The progress window is closed even when a remote call throws.
                            pw.dispose();
                        }
                    } else {
                        OperationResultVO[] result1 = GLPubProxy.getRemoteVoucherList().abandonVoucherByPks(pks, userID, op);
                        result = OperationResultVO.appendResultVO(result, result1);
                    }

                    if (result != null) {
                        for (int i = 0; i < result.length; i++) {
                            if (result[i] != null) {
                                // Server results replace any local entry with the same PK; null
                                // entries in the returned array are skipped.
                                result_cache.put(result[i].m_strPK, result[i]);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure aborts the whole operation as a GlBusinessException carrying the
                    // original message. Groups already finished have already published their
                    // "updatevouchers".
                    throw new nc.vo.glpub.GlBusinessException(e.getMessage());
                }
            }

            java.util.Vector tmp_successVOs = new java.util.Vector();
            for (int i = 0; i < vouchers.length; i++) {
                OperationResultVO rr = (OperationResultVO) result_cache.get(vouchers[i].getPk_voucher());
                // A missing result or any status other than 2 counts as success. Such a voucher is
                // stamped with the current user as preparer and flagged not discarded on the
                // client side.
                if (rr == null || rr.m_intSuccess != 2) {
                    vouchers[i].setPk_prepared(userID);
                    vouchers[i].setDiscardflag(new UFBoolean(false));
                    tmp_successVOs.addElement(vouchers[i]);
                }
                // Any status other than 0 is reported. A result whose status is neither 0 nor 2
                // therefore both updates the voucher and appears in the dialog.
                if (rr != null && rr.m_intSuccess != 0) {
                    falseresult.addElement(rr);
                    waring_cache.put(vouchers[i].getPk_voucher(), vouchers[i]);
                }
            }

            //更新选择凭证
            if (tmp_successVOs.size() > 0) {
                VoucherVO[] success = new VoucherVO[tmp_successVOs.size()];
                tmp_successVOs.copyInto(success);
                /*
                 * 记录操作日志
                 */
                new VoucherOperatLogTool().InsertLogByVoucherVOs(success, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000358"),
                        "20021005");

                // Set once per book group, each time holding only that group's successful
                // vouchers.
                getMasterModel().setParameter("updatevouchers", success);
            }
        }
    }

        //浏览错误结果
        if (falseresult.size() > 0) {
            nc.vo.gl.pubvoucher.OperationResultVO[] tmp_falseresultvos = new nc.vo.gl.pubvoucher.OperationResultVO[falseresult.size()];
            falseresult.copyInto(tmp_falseresultvos);
            //错误处理
            for (int i = 0; i < tmp_falseresultvos.length; i++) {
                // Attaches the VoucherVO from this run to results the server returned without one,
                // matched by PK.
                if (tmp_falseresultvos[i].m_userIdentical == null)
                    tmp_falseresultvos[i].m_userIdentical = waring_cache.get(tmp_falseresultvos[i].m_strPK);
            }
            OperationResultDialog.showResultMsgDialog((java.awt.Container) getMasterModel().getUI(), tmp_falseresultvos);
        }

    // Shown after all groups are processed, whether or not errors were reported.
    tfpanel.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000033"));
    return null;
}
}
