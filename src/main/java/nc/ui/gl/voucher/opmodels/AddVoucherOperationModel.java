/*
 * Builds a fresh, empty voucher for the client's current org book, stores it in the master model
 * under "vouchervo", and shows a localized hint on the enclosing ToftPanel. Corp, org and book are
 * derived from the org book key. Date, period, year and preparer come from the client environment,
 * and number, attachment count, totals and kind start at zero. The voucher starts undiscarded with
 * detailmodflag true, which AddEmptyDetailAtEndModel requires before it will add lines.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.util.Vector;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * 功能：新增凭证
 */
public class AddVoucherOperationModel extends AbstractOperationModel {

    /** 执行操作 **/
    public Object doOperation() {
        Component jc = getMasterModel().getUI();
        // Climbs the Swing parent chain from the model's UI until a ToftPanel is found. Reaching
        // the top without finding one leaves jc null.
        while ((!(jc instanceof ToftPanel)) && jc != null) {
            jc = jc.getParent();
        }
        ToftPanel tfpanel = (ToftPanel) jc;

        // 新增默认凭证
        VoucherVO vo = new VoucherVO();
        vo.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook());

        vo.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(vo.getPk_glorgbook()));
        vo.setPk_glorg(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vo.getPk_glorgbook()).getPk_glorg());
        vo.setPk_glbook(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vo.getPk_glorgbook()).getPk_glbook());
        vo.setPk_system("GL");
        vo.setPrepareddate(ClientEnvironment.getInstance().getDate());
        vo.setPeriod(VoucherDataCenter.getClientPeriod());
        // Number 0 is the same default number that BatchSaveVoucherOperationModel sends for a new
        // voucher whose number was left unchanged.
        vo.setNo(new Integer(0));
        vo.setModifyflag("YYY");
        vo.setAttachment(new Integer(0));
        vo.setTotalcredit(new UFDouble(0));
        vo.setTotaldebit(new UFDouble(0));
        vo.setYear(VoucherDataCenter.getClientYear());
        vo.setPk_prepared(ClientEnvironment.getInstance().getUser().getPrimaryKey());
        vo.setPreparedname(ClientEnvironment.getInstance().getUser().getUserName());
        vo.setVoucherkind(new Integer(0));
        vo.setDiscardflag(new UFBoolean(false));
        vo.setDetailmodflag(new UFBoolean(true));
        vo.setVoucherkind(new Integer(0));
        Vector vecdetails = new Vector();
        vo.setDetail(vecdetails);
        getMasterModel().setParameter("vouchervo", vo);

        tfpanel.showHintMessage(NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000037"));
        return null;
    }
}
