/*
 * Asks the user whether to save a changed voucher and, on Yes, saves it by one of several routes
 * chosen by the "functionname" parameter. All state is exchanged through master-model parameters:
 * "vouchervo" holds the voucher, "saveflag" marks it as saved, and "selectedindexes" holds the
 * selected rows. The private save() works on a clone of the voucher. It auto-balances and
 * validates the clone, sends it to VoucherDataBridge, reports per-row results and may trigger
 * printing. checkSavable is package-visible so another operation model can reuse the same status
 * checks.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucher.dlg.InputAttachmentDlg;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.gl.xzk.util.AutoParalleAccountsUtil;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;

public class ConfirmSaveOperationModel extends AbstractOperationModel
{
  public ConfirmSaveOperationModel()
  {
    super();
  }

  public Object doOperation()
  {
    
	  // In summary mode the operation is a no-op and returns null before any prompt.
	  Boolean isInSum= (Boolean) getMasterModel().getParameter("isInSumMode");
	  if(isInSum!=null&&isInSum.booleanValue()){
		  return null;
	  }
      VoucherVO voucher = (VoucherVO)getMasterModel().getParameter(
          "vouchervo");
      String funcname = (String)getMasterModel().getParameter("functionname");

      /** 如果凭证没有改变 则不进行保存确认操作 */
      Boolean isSaved = (Boolean)getMasterModel().getParameter(
          "saveflag");
      // A true saveflag means nothing changed since the last save, so the user is not asked.
      if (isSaved != null && isSaved.booleanValue())
      {
        return null;
      }
      int choice = MessageDialog
          .showYesNoCancelDlg(
              (Container)getMasterModel().getUI(),
              nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557",
                  "UPP2002100557-000067"),
              nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                  "UPP20021005-000120"));
      // Only Yes saves and only Cancel returns "cancel"; any other answer returns null
      // without saving.
      if (choice == MessageDialog.ID_YES)
      {
        // Check and offset functions delegate to other master-model operations; prepare and bridge
        // functions save here, with attachment handling; every other function saves here with only
        // the attachment limit check.
        if(funcname.equals("checkvoucher"))
        {
          getMasterModel().doOperation("SAVEERROR");
        }else if(funcname.equals("offsetvoucher"))
        {
          getMasterModel().doOperation("SAVEVOUCHERTWO");
        }
        else if (funcname.equals("preparevoucher") || funcname.equals("voucherbridge"))
        {
          // When the book requires an attachment count and the voucher has none or zero, the modal
          // dialog supplies it before saving; this path skips the 32767 limit check.
          if (VoucherDataCenter.isInputAttachment(voucher.getPk_glorgbook()) 
              && (voucher.getAttachment() == null || (voucher.getAttachment() != null && voucher.getAttachment().intValue() == 0))) {
            InputAttachmentDlg inputattachment = new InputAttachmentDlg();
            inputattachment.showModal();
            voucher.setAttachment(inputattachment.getNumber());
            getMasterModel().setParameter("vouchervo",voucher);
            save();
          }else{
            String err="";
            //增加附单据数判断
            if(voucher.getAttachment()!=null && voucher.getAttachment().intValue() > (Math.pow(2, 15)-1 )){
                err += NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57","UPP2002gl57-000001")+(Math.pow(2, 15)-1);
            }
            if(err.trim().length()>0){
                throw new GlBusinessException(err);
            }
            save();
          }
          
        }else
        {
          String err="";
          //增加附单据数判断
          if(voucher.getAttachment()!=null && voucher.getAttachment().intValue() > (Math.pow(2, 15)-1 )){
              err += NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57","UPP2002gl57-000001")+(Math.pow(2, 15)-1);
          }
          if(err.trim().length()>0){
              throw new GlBusinessException(err);
          }
          save();
        }
        
        //保持选择分录的缓存信息。
        voucher=(VoucherVO) getMasterModel().getParameter("vouchervo");
        int[] selectedindexes = (int[])getMasterModel().getParameter("selectedindexes");
        boolean canselect = true;
        if (selectedindexes!=null){
            for (int i = 0; i<selectedindexes.length; i++){
                // A single out-of-range index clears the whole selection; for example, indexes
                // {2,5} on a voucher with 4 details drops both, because 5 >= 4.
                if (selectedindexes[i]>=voucher.getNumDetails()){
                    canselect = false;
                    break;
                }
            }
        }
        if (canselect==false)
            getMasterModel().setParameter("selectedindexes", null);
      }
      else if (choice == MessageDialog.ID_CANCEL)
      {
        return "cancel";
      }
     return null;
  }
  
  /**
   * 保存主要操作流程
   */
  private OperationResultVO[] save()
  {
    try
    {
      // The selection is captured before the stop-editing request and the balancing, so it can be
      // put back after a successful save.
      int[] selectedindexes = (int[])getMasterModel().getParameter("selectedindexes");
      getMasterModel().setParameter("stopediting", null);
      //进行一次自动调平的工作
      VoucherVO paralleVoucher = AutoParalleAccountsUtil.autoParalleAccounts(getMasterModel());

      if (paralleVoucher != null)
      {
        getMasterModel().setParameter("vouchervo", paralleVoucher);
      }

      VoucherVO voucher = (VoucherVO)getMasterModel().getParameter("vouchervo");
      // Later changes such as clearing empty details and resetting the preparer touch only this
      // clone, not the model's voucher.
      voucher=(VoucherVO)voucher.clone();
      String pk_voucherold=voucher.getPk_voucher();

      // Runs before empty details are cleared, so discarded, signed, checked or posted vouchers
      // are rejected first.
      checkSavable(voucher);

      voucher.clearEmptyDetail();
      //将第一条分录的摘要信息放置到凭证摘要中
      voucher.setExplanation(
          voucher.getNumDetails() > 0 ? voucher.getDetail(0).getExplanation() : null);

      String operate = "mod";
      String userID = ClientEnvironment.getInstance().getUser().getPrimaryKey();

      /** 新增或者修改时，进行以下判断：
       * 对该账簿开启“是否允许修改/删除自己填制的凭证”时，判断凭证的填制人是否是本人
       * 如果不是本人，则抛出异常。
       */
      if (VoucherDataCenter.isVoucherSelfEditDelete(voucher.getPk_glorgbook()))
      {

        // With self-edit restriction on for the book, only the current preparer may save; anyone
        // else gets an exception before the preparer is overwritten below.
        if (!userID.equals(voucher.getPk_prepared()))
        {
          throw new GlBusinessException(
              nc.ui
                  .ml
                  .NCLangRes
                  .getInstance()
                  .getStrByID("20021005",
                      "UPP20021005-000080"));
        }
      }
      // 设置制单人
      voucher.setPk_prepared(
          ClientEnvironment.getInstance().getUser().getPrimaryKey());

      OperationResultVO[] result;
      // The returned voucher at result[0].m_userIdentical becomes the saved copy that is posted
      // under "updatevouchers".
      result = VoucherDataBridge.getInstance().save(voucher,
          new Boolean(true));

      if (result != null)
      {
        //更新meta信息
        voucher=(VoucherVO)result[0].m_userIdentical;
        getMasterModel().setParameter(
            "updatevouchers",new VoucherVO[]{voucher});
        
        //定位光标位置
        getMasterModel().setParameter("selectedindexes", selectedindexes);
        // saveflag is set true before the results are examined and reset to false further down if
        // any row reports an error.
        getMasterModel().setParameter("saveflag",
            new Boolean(true));
        StringBuffer strMsg = new StringBuffer();
        boolean errflag = false;
        for (int i = 0; i < result.length; i++)
        {
          // Code 0 adds nothing, 1 adds a warning, 2 adds an error and marks failure, and any
          // other code adds a plain message; all lines are shown together in one dialog.
          switch (result[i].m_intSuccess)
          {
            case 0:
              break;
            case 1:
              strMsg.append("Warning:" + result[i].m_strDescription + "\n");
              break;
            case 2:
              errflag = true;
              strMsg.append("Error:" + result[i].m_strDescription + "\n");
              break;
            default:
              strMsg.append("Message:" + result[i].m_strDescription + "\n");
              break;
          }
        }

        if (strMsg.length() > 0)
        {
          MessageDialog.showWarningDlg((Container)getMasterModel().getUI(),
              nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                  "UPP20021005-000048"),
              strMsg.toString());
        }

        // On error the method returns before the success hint and the print step, but
        // "updatevouchers" and the selection have already been set.
        if (errflag)
        {
          getMasterModel().setParameter("saveflag", new Boolean(false));
          return result;
        }

      }
      // 保存成功
      MessageDialog
          .showHintDlg(
              (Container)getMasterModel().getUI(),
              "",
              nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
                  "UPP20021005-000079"));

      // 判断是否保存后立即打印
      if (VoucherDataCenter.isPrintAfterSave(voucher.getPk_glorgbook()))
      {
        getMasterModel().doOperation("PRINTVOUCHER");
      }

      return result;

    }
    catch (GlBusinessException e)
    {
      // Business exceptions pass through unchanged; any other exception is printed and rewrapped
      // with only its message.
      throw e;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new GlBusinessException(e.getMessage());
    }
  }

  /** 作废、已签字、已审核、已记账的凭证不能保存（SaveTwoVoucherOperationModel 也用） */
  static void checkSavable(VoucherVO voucher)
  {
      // Messages are concatenated so that every failing status is reported in one exception rather
      // than only the first.
      String err="";
      if(voucher.getDiscardflag()!=null && voucher.getDiscardflag().booleanValue())
      {
        err+=nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
            "UPP20021005-000066");
      }
      if(voucher.getPk_casher()!=null)
      {
        err+=nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
            "UPP20021005-000065");
      }
      if(voucher.getPk_checked()!=null)
      {
        err+=nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
            "UPP20021005-000064");
      }
      if(voucher.getPk_manager()!=null)
      {
        err+=nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
            "UPP20021005-000063");
      }
      if(err.trim().length()>0)
      {
        throw new GlBusinessException(err);
      }
  }

}
