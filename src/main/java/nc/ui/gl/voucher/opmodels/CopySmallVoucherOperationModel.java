/*
 * Builds a new, empty voucher to take the place of the current one after the current one has gone
 * through the CONFIRMSAVE operation. It first fills organisation and default fields from the
 * client environment. Book, corporation, year, period and type from the previous voucher then
 * override them. A missing type is then looked up, and the prepared date and the period are chosen
 * last. The master model then clears the other voucher tabs, installs the new voucher as already
 * saved, starts editing, and writes a log entry and a hint on the enclosing ToftPanel.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.gl.vouchertools.VoucherOperatLogTool;
import nc.ui.glcom.period.GlPeriodForClient;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * <b> 复制小凭证的操作模型 </b>
 * 
 */
public class CopySmallVoucherOperationModel extends AbstractOperationModel
{

  public CopySmallVoucherOperationModel()
  {
    super();
  }

  public Object doOperation()
  {

      VoucherVO voucher=null;

      //查找界面所在的ToftPanel
      Component c=this.getMasterModel().getUI();
      // Walks up the parent chain from the UI until it reaches a ToftPanel; if the chain runs out
      // first, the loop stops with c null.
      while(!(c instanceof ToftPanel)){
          if(c==null){
              break;
          }
          c=c.getParent();
      }
      ToftPanel tfpanel= (ToftPanel)c;
      //stopEditing
      getMasterModel().setParameter("stopediting", null);
      // Editing is stopped before the confirm step so that pending cell input is part of the
      // voucher being confirmed; a "cancel" result ends the operation with no new voucher.
      if ("cancel".equals(getMasterModel().doOperation("CONFIRMSAVE")))
          return null;

      // Read after the confirm step, so it reflects whatever that step left in "vouchervo".
      voucher = (VoucherVO)getMasterModel().getParameter(
          "vouchervo");
      VoucherVO vo = new VoucherVO();

      vo.setPk_voucher(null);
      
      vo.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook());
      vo.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(vo.getPk_glorgbook()));
      vo.setPk_glorg(
          BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vo.getPk_glorgbook()).getPk_glorg());
      vo.setPk_glbook(
          BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vo.getPk_glorgbook()).getPk_glbook());
      vo.setCorpname(ClientEnvironment.getInstance().getCorporation().getUnitname());

      vo.setPk_system("GL");
      vo.setNo(new Integer(0));
      vo.setModifyflag("YYY");
      vo.setErrmessageh(null);
      vo.setAttachment(new Integer(0));
      vo.setTotalcredit(new UFDouble(0));
      vo.setTotaldebit(new UFDouble(0));
      // 设置制单人
      vo.setPk_prepared(
          ClientEnvironment.getInstance().getUser().getPrimaryKey());
      vo.setPreparedname(
          ClientEnvironment.getInstance().getUser().getUserName());

      vo.setVoucherkind(new Integer( 0));

      vo.setDiscardflag(new UFBoolean(false));
      vo.setDetailmodflag(new UFBoolean(true));
      vo.setVoucherkind(new Integer(0));
      vo.setPk_sourcepk(null);
      vo.setConvertflag(new UFBoolean(false));

      Vector vecdetails = new Vector();
      vo.setDetail(vecdetails);

      // 前一张凭证信息。复制小凭证，需要保持一致。

      if (voucher != null)
      {
        // These copied fields override the client-derived ones set above, so the new voucher stays
        // in the same book, year, period and type as the previous one.
        vo.setPk_glorgbook(voucher.getPk_glorgbook());
        vo.setPk_glorg(voucher.getPk_glorg());
        vo.setPk_glbook(voucher.getPk_glbook());
        vo.setPk_corp(voucher.getPk_corp());
        vo.setCorpname(voucher.getCorpname());

        vo.setYear(voucher.getYear());
        vo.setPeriod(voucher.getPeriod());

        vo.setPk_vouchertype(voucher.getPk_vouchertype());
        vo.setVouchertypename(voucher.getVouchertypename());
      }
      // 未指定凭证类别时取账簿的第一个凭证类别
      if(StringUtils.isBlank(vo.getPk_vouchertype())){
          IVoucherTypeQry qry=(IVoucherTypeQry) NCLocator.getInstance().lookup(IVoucherTypeQry.class.getName());
          try {
            VouchertypeVO[] types=qry.queryVoucherTypeVOsByGlorgbook(VoucherDataCenter.getClientPk_orgbook());
            if(types!=null && types.length>0){
                vo.setPk_vouchertype(types[0].getPk_vouchertype());
                vo.setVouchertypename(types[0].getVouchtypename());
            }
            
        } catch (BusinessException e) {
          Logger.error(e.getMessage(),e);
        }
      }
      // 设置制单日期
      if("\u65b0\u589e\u51ed\u8bc1\u7c7b\u522b\u6700\u540e\u4e00\u5f20\u65e5\u671f".equals(getMasterModel().getParameter("defaultPreDate")) && StringUtils.isNotBlank(vo.getPk_vouchertype())){
          try {
              String lastPrepareddate=GLPubProxy.getRemoteIVoucherQuery().queryLastPrepareddateByType(vo.getPk_glorgbook(),vo.getPk_vouchertype(),vo.getPrepareddate());
              vo.setPrepareddate(lastPrepareddate==null?null:new UFDate(lastPrepareddate));
          } catch (BusinessException e) {
              Logger.error(e.getMessage(),e);
          }
      }
     
      // The client login date is the fallback when no date was obtained above.
      if(vo.getPrepareddate()==null){
          vo.setPrepareddate(ClientEnvironment.getInstance().getDate());
      }

      // 设置期间：按照制单日期确定期间
      try
      {
          // The year and period follow the prepared date. If no period is found, or the lookup
          // throws, the client year and period are used and the date is reset to the client date,
          // discarding any queried date.
          GlPeriodVO pvo=new GlPeriodForClient().getPeriod(vo.getPk_glorgbook(), vo.getPrepareddate());
          if (pvo != null)
          {
            vo.setYear(pvo.getYear());
            vo.setPeriod(pvo.getMonth());
          }
          else 
          {
            vo.setYear(VoucherDataCenter.getClientYear());
            vo.setPeriod(VoucherDataCenter.getClientPeriod());
            vo.setPrepareddate(ClientEnvironment.getInstance().getDate());
          }
      }catch(Exception e){
        vo.setYear(VoucherDataCenter.getClientYear());
        vo.setPeriod(VoucherDataCenter.getClientPeriod());
        vo.setPrepareddate(ClientEnvironment.getInstance().getDate());
      }
      
      getMasterModel().doOperation("CLEAROTHERVOUCHERTAB");
      
      getMasterModel().setParameter("vouchervo",vo);
      // With saveflag true, a later confirm-save sees this blank voucher as saved and does not
      // prompt.
      getMasterModel().setParameter("saveflag",
          new Boolean(true));
      getMasterModel().setParameter("startediting",
    	      null);
      //记录日志
      new VoucherOperatLogTool().InsertLogByVoucher(vo, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000002"), "20021005");
      tfpanel.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100555",
      "UPP2002100555-000039"));
    return null;
  }
}
