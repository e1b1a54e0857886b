/*
 * Appends a blank accounting line to the voucher held by the master model, then stores the updated
 * detail list back under "detail". It does nothing in sum mode. It also does nothing for a
 * missing, discarded, cashier-signed, checked or manager-approved voucher, or when the voucher's
 * detailmodflag is not true. The new line is zeroed and tied to the voucher's org book, corp, org,
 * book and primary key. It gets a currency and two exchange rates, and may be seeded with columns
 * copied from an earlier line before it is inserted.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.Set;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.lang.UFDouble;

public class AddEmptyDetailAtEndModel extends AbstractOperationModel {

    /** 执行操作 **/
    public Object doOperation() {
        // A null isInSumMode parameter counts as false, so the operation goes ahead.
        Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
        if ((isInSum != null) && isInSum.booleanValue()) {
            return null;
        }

        getMasterModel().setParameter("stopediting", null);
        // 取模型中的凭证
        VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");

        if ((voucher == null) || voucher.getDiscardflag().booleanValue() // 已作废、签字或审核的凭证不能新增分录
                || (voucher.getPk_casher() != null) || (voucher.getPk_checked() != null)
                || (voucher.getPk_manager() != null)) {
            return null;
        }
        // A null detailmodflag is treated like false, so lines are added only when the flag is
        // explicitly true.
        if ((voucher.getDetailmodflag() == null) || (!voucher.getDetailmodflag().booleanValue())) {
            return null;
        }
        DetailVO detail = new DetailVO();
        detail.setAssid(null);
        detail.setCreditamount(new UFDouble(0));
        detail.setCreditquantity(new UFDouble(0));
        detail.setDebitamount(new UFDouble(0));
        detail.setDebitquantity(new UFDouble(0));
        // The index is the current detail count, for example 3 when the voucher already has three
        // lines.
        detail.setDetailindex(new Integer(voucher.getNumDetails()));
        detail.setFraccreditamount(new UFDouble(0));
        detail.setFracdebitamount(new UFDouble(0));
        detail.setLocalcreditamount(new UFDouble(0));
        detail.setLocaldebitamount(new UFDouble(0));
        detail.setModifyflag("YYYYYYYYYYYYYYYY");
        detail.setPrice(new UFDouble(0));
        detail.setPk_glorgbook(voucher.getPk_glorgbook());
        detail.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(voucher.getPk_glorgbook()));
        detail.setPk_glorg(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(voucher.getPk_glorgbook()).getPk_glorg());
        detail.setPk_glbook(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(voucher.getPk_glorgbook()).getPk_glbook());
        detail.setPk_voucher(voucher.getPk_voucher());
        String pk_defaultcurr = null;
        try {
            // Any failure looking up the voucher type's currency is swallowed and leaves
            // pk_defaultcurr null, so the book's main currency is used below instead.
            pk_defaultcurr = VoucherDataCenter.getVouchertypeByPk_orgbook(voucher.getPk_glorgbook(),
                    voucher.getPk_vouchertype()).getPk_currtype();
        } catch (Exception e) {
        }

        detail.setPk_currtype(pk_defaultcurr == null ? VoucherDataCenter
                .getMainCurrencyPK(voucher.getPk_glorgbook()) : pk_defaultcurr);
        detail.setCurrtypecode(VoucherDataCenter.getCurrtypeByPk_orgbook(voucher.getPk_glorgbook(),
                detail.getPk_currtype()).getCurrtypecode());
        // 设置汇率
        if (VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())) {
            // For an isLocalFrac book, a line in the frac currency gets excrate1 = 1, formatted to
            // that currency's rate digits, and excrate2 = the frac-to-main rate. A main-currency
            // line gets 0 and 1. Any other currency gets the line-to-frac rate and the
            // frac-to-main rate. Looked-up rates use the voucher's prepared date.
            if (VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())) {
                detail.setExcrate1(GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter
                        .getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(),
                                VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), null)));
                detail.setExcrate2(VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter
                        .getFracCurrencyPK(voucher.getPk_glorgbook()), VoucherDataCenter.getMainCurrencyPK(voucher
                        .getPk_glorgbook()), voucher.getPrepareddate().toString()));
            } else {
                if (VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())) {
                    detail.setExcrate1(new UFDouble(0));
                    detail.setExcrate2(GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter
                            .getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(),
                                    VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), null)));
                } else {
                    detail.setExcrate1(VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), detail
                            .getPk_currtype(), VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), voucher
                            .getPrepareddate().toString()));
                    detail.setExcrate2(VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), VoucherDataCenter
                            .getFracCurrencyPK(voucher.getPk_glorgbook()), VoucherDataCenter.getMainCurrencyPK(voucher
                            .getPk_glorgbook()), voucher.getPrepareddate().toString()));
                }
            }
        } else {
            // Without frac accounting excrate1 is always 0. Excrate2 is 1, formatted to the main
            // currency's rate digits, for a main-currency line, or else the line-currency-to-main
            // rate on the prepared date.
            if ( VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())) {
                detail.setExcrate1(new UFDouble(0));
                detail.setExcrate2(GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter
                        .getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), null)));
            } else {
                detail.setExcrate1(new UFDouble(0));
                detail.setExcrate2(VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(), detail
                        .getPk_currtype(), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), voucher
                        .getPrepareddate().toString()));
            }
        }

        // 保留分录界面上要保留的字段
        if (voucher.getNumDetails() > 1) {
            @SuppressWarnings("unchecked")
            Set<String> colsToRetain = (Set<String>) getMasterModel().getParameter("colsToRetain");
            System.out.println(colsToRetain);
            // Copies come from the second-to-last line, and the guard above keeps that index
            // non-negative. With three details, each property named in colsToRetain is read by
            // bean property name from index 1 and written onto the new line.
            DetailVO lastDetail = voucher.getDetail(voucher.getNumDetails() - 2);
            // colsToRetain is read from the master model with no default, so that parameter must
            // be set whenever the voucher has more than one line.
            for (String col : colsToRetain) {
                BeanHelper.setProperty(detail, col, BeanHelper.getProperty(lastDetail, col));
            }
        }

        // The position passed is one less than the current count. For a three-line voucher that is
        // 2, one past index 1, where the retained columns were copied from.
        voucher.insertDetail(detail, voucher.getNumDetails() - 1);
        // 置入模型
        getMasterModel().setParameter("detail", voucher.getDetail());
        return null;
    }
}
