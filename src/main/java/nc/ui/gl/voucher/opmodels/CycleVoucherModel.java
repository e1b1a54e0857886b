/*
 * Builds a cycle voucher from an amortization setting the user picks. doOperation first asks the
 * master model to confirm saving the current voucher. It then loads the amortization settings for
 * the current period and org book and shows them in a CycleVoucherDlg. When the user confirms a
 * row, the row is turned into a TransferVO and sent as a remote transfer request. The one voucher
 * that comes back gets its callback classes and prepared date set, and is then handed to the
 * master model as "vouchervo". The client environment and the query service are each looked up
 * once and cached in fields.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.gl.amortize.setting.IAmorSettingQryService;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cachefeed.CacheRequestFactory;
import nc.ui.gl.remotecall.GlRemoteCallProxy;
import nc.ui.gl.voucher.dlg.CycleVoucherDlg;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

import org.apache.commons.lang.StringUtils;

public class CycleVoucherModel extends AbstractOperationModel {

  /**
   * Filled on first use by getClientEnvironment.
   */
  private ClientEnvironment m_ceSingleton = null;

  /**
   * Filled on first use by getQryService.
   */
  private IAmorSettingQryService qryService;

  @Override
  public Object doOperation() {
    String pk_accperiodmonth =
      ClientEnvironment.getInstance().getMonthVO().getPk_accperiodmonth();
    try {
      // 先保存当前凭证
      this.getMasterModel().setParameter("stopediting", null);
      // A "cancel" answer from the save confirmation ends the operation before any query runs or
      // any dialog opens.
      if ("cancel".equals(this.getMasterModel().doOperation("CONFIRMSAVE")))
        return null;

      // The query is keyed by the current accounting month and org book, and passes
      // UFBoolean.FALSE as its last argument.
      AggAmortizeVO[] aggs = this.getQryService().getVOUnexcused(pk_accperiodmonth, getPk_orgbook(),UFBoolean.FALSE);
      showCommonDialogNew(aggs);

      // 修改红字小警示
      Component jc = getMasterModel().getUI();
      // Climbs the Swing parent chain from the master model's UI to the enclosing
      // VoucherToftPanel, which shows the completion hint. This step is reached only if
      // showCommonDialogNew did not throw.
      while (!(jc instanceof VoucherToftPanel)) {
        jc = jc.getParent();
      }
      VoucherToftPanel tfpanel = (VoucherToftPanel) jc;
      tfpanel.showHintMessage("调用周期凭证完成");
    }
    catch (GLBusinessException e) {
      Logger.error(e.getMessage(),e);
    }
    return null;
  }
  /**
   * Creates the dialog by class name, owned by the master UI. It fills the header list with the
   * parent VO of each aggregate, in the same order as aggs, so a selected row index can be used
   * directly to index aggs. Any failure is logged and rethrown as GlBusinessException.
   */
  private UIDialog getCommonDialog(AggAmortizeVO[] aggs){
    try{
      UIDialog m_CommonDialog = getUIDialog("nc.ui.gl.voucher.dlg.CycleVoucherDlg",
          (Container) getMasterModel().getUI());
	    AmortizeVO[] amortizeVOs = new AmortizeVO[aggs.length];
	    for(int j = 0;j < aggs.length;j++){
	    	amortizeVOs[j] = (AmortizeVO) aggs[j].getParentVO();
	    }
      ((CycleVoucherDlg) m_CommonDialog).getBillListPanel().setHeaderValueVO((CircularlyAccessibleValueObject[]) amortizeVOs);
      return m_CommonDialog;
    }catch(Exception e){
    	Logger.error(e.getMessage(),e);
    	throw new GlBusinessException(e.getMessage());
    }
    
  }
  
  /**
   * Does nothing further unless the dialog closes with ID_OK.
   */
  public void showCommonDialogNew(AggAmortizeVO[] aggs) throws GLBusinessException{
    UIDialog m_CommonDialog = getCommonDialog(aggs);
    if (m_CommonDialog.showModal() == UIDialog.ID_OK) {
        // 取用户选中的分摊行
        int selectIndex = ((CycleVoucherDlg) m_CommonDialog).getBillListPanel()
            .getHeadTable().getSelectedRow();
        // The dialog's check box decides whether untallied entries are included in the transfer.
        TransferEnvVO envvo = initTransferEnv(new UFBoolean(((CycleVoucherDlg) m_CommonDialog).getchkUnTillied()
            .isSelected()));
        // 会计月改成当前月
        String pk_accperiodmonth =
            getClientEnvironment().getMonthVO().getPk_accperiodmonth();
        
        // The header's period is overwritten with the client's current month before the transfer.
        // Its cycle data is fetched from the service by pk_amortize.
        AmortizeVO amortizeVO = (AmortizeVO) aggs[selectIndex].getParentVO();
        amortizeVO.setPk_accperiodmonth(pk_accperiodmonth);
		  try {
			  amortizeVO.setAggCycleVO(this.getQryService().getAggCycleVOByParent(amortizeVO.getPk_amortize()));
		  } catch (GLBusinessException e1) {
			  Logger.error(e1.getMessage(),e1);
			throw new GLBusinessException(e1);
		  }
        // Each detail row is converted one by one, so transferDetails keeps the same order and
        // count as the amortization details.
        AmorDetailVO[] amorDetailVOs = (AmorDetailVO[])aggs[selectIndex].getChildrenVO();
        TransferDetailVO[] transferDetails = new TransferDetailVO[amorDetailVOs.length];
        for(int k = 0;k < transferDetails.length;k++){
        	transferDetails[k] = amorDetailVOs[k].getTransferDetailVO();
        }
        // The TransferVO carries the whole selected aggregate, so the transfer call gets both the
        // header and the details.
        TransferVO vo = amortizeVO.getTransferVO();
        vo.setAggAmortizeVO(aggs[selectIndex]);
        vo.setDetailVOs(transferDetails);
        
        VoucherVO vouchervos[] = null;
        try {
        	// 调用结转
          vouchervos =
              (VoucherVO[]) GlRemoteCallProxy.callProxy(CacheRequestFactory.transferRequest(new TransferVO[] {vo}, "", envvo)).getBizzData();
          // A missing result, or any count other than one voucher, is reported as a
          // BusinessException. The catch below rethrows it as GLBusinessException.
          if ((vouchervos == null) || (vouchervos.length != 1)) {
            throw new BusinessException(NCLangRes.getInstance().getStrByID("20021505",
                "UPP20021505-000195"));
          }
          else {
            //设置分摊的回调类
            vouchervos[0].setAddclass("nc.impl.gl.amortize.setting.AmorVoucherCallBack");
            // The same callback class is set for both add and delete, and the source aggregate is
            // attached as user data.
            vouchervos[0].setDeleteclass("nc.impl.gl.amortize.setting.AmorVoucherCallBack");
            vouchervos[0].setUserData(aggs[selectIndex]);         
            // If reading parameter GL171 throws, strGL171 stays null and the else branch below
            // sets the current date.
            String strGL171 = null;
            try{
            	strGL171= SysInitBO_Client.getParaString(ClientEnvironment.getInstance()
                .getCorporation()
                .getPrimaryKey(), "GL171");
            }
            catch(BusinessException e){
            	
            }
            
            // When GL171 selects this option and the voucher has a type, the prepared date becomes
            // the date returned by queryLastPrepareddateByType. If the voucher has no type, the
            // date from the transfer is kept.
            if(null != strGL171 && "新增凭证类别最后一张日期".equals(strGL171)){
            	if(StringUtils.isNotBlank(vouchervos[0].getPk_vouchertype())){
                	//新增凭证类别最后一张单据日期;
                	try {
                		String lastPrepareddate = GLPubProxy.getRemoteIVoucherQuery().queryLastPrepareddateByType(vouchervos[0].getPk_glorgbook(), vouchervos[0].getPk_vouchertype(), vouchervos[0].getPrepareddate());
                		if(StringUtils.isNotBlank(lastPrepareddate)){
                			vouchervos[0].setPrepareddate(new UFDate(lastPrepareddate));
                		}
        			} catch (BusinessException e) {
        				// If the last-date query fails, the prepared date falls back to the
        				// current client date.
        				Logger.error(e.getMessage(),e);
        				vouchervos[0].setPrepareddate(ClientEnvironment.getInstance().getDate());
        			}

                }      	
            }
            else{
            // 把处理日期变为当前日期
            vouchervos[0].setPrepareddate(ClientEnvironment.getInstance().getDate());
            }
                  
            // The master model receives the finished voucher through this parameter.
            getMasterModel().setParameter("vouchervo",
                vouchervos[0]);
          }
        }
        catch (BusinessException e) {
          Logger.error(e.getMessage(),e);
          throw new GLBusinessException(e);
        }
      }
    
  }
  // 初始化结转参数
  private TransferEnvVO initTransferEnv(UFBoolean includeUntallied) {
    // Period, user, date and org book all come from the cached client environment. The corp is
    // resolved from the org book key.
    TransferEnvVO envvo = new TransferEnvVO();
    envvo.setAccMouth(getClientEnvironment().getAccountMonth());
    envvo.setAccYear(getClientEnvironment().getAccountYear());
    envvo.setPk_operator(getClientEnvironment().getUser().getPrimaryKey());
    envvo.setOperatorname(getClientEnvironment().getUser().getUserName());
    envvo.setDate(getClientEnvironment().getDate());
    envvo.setUntallied(includeUntallied);
    envvo.setUserCode(getClientEnvironment().getUser().getUserCode());
    envvo.setPk_orgbook(((GlorgbookVO)getClientEnvironment().getValue("pk_glorgbook")).getPrimaryKey());
    envvo.setPk_corp(BDGLOrgBookAccessor.getPk_corp(getPk_orgbook()));
    return envvo;
  }

/**
 * Caches ClientEnvironment.getInstance() the first time it is needed.
 */
private ClientEnvironment getClientEnvironment() {
    if (m_ceSingleton == null) {
      m_ceSingleton = ClientEnvironment.getInstance();
    }
    return m_ceSingleton;
  }

/**
 * Returns null when the environment has no "pk_glorgbook" value. Otherwise it returns that
 * GlorgbookVO's primary key.
 */
public final synchronized String getPk_orgbook() {
    if (getClientEnvironment().getValue("pk_glorgbook") != null)
      return ((GlorgbookVO) getClientEnvironment().getValue("pk_glorgbook")).getPrimaryKey();
    return null;
  }
/**
 * Looks up the service through NCLocator once, then reuses it.
 */
private IAmorSettingQryService getQryService() {
	if(this.qryService == null){
		this.qryService = (IAmorSettingQryService) NCLocator.getInstance().lookup(IAmorSettingQryService.class);
	}
	return this.qryService;
}

}
