/*
 * Decides whether a voucher held by a master model should get an automatic parallel-accounting
 * counterpart, and builds that counterpart. autoParalleAccounts reads the voucher from the model's
 * "vouchervo" parameter and checks the book and the voucher. It then reads the company's parallel
 * parameter and, in the tips mode, asks the user in a yes/no dialog. That dialog is parented to
 * the container that getContainer finds by walking up the Swing parent chain of the model's UI.
 * checkPxjzForCheckOperation caches per-book and per-company parallel flags across a batch of
 * vouchers.
 */
package nc.ui.gl.xzk.util;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import nc.bs.logging.Logger;
import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.gl.voucher.opmodels.ParallelOperationModel;
import nc.ui.gl.vouchercard.IVoucherModel;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.voucherlist.IListModel;
import nc.ui.gl.voucherlist.ListModel;
import nc.ui.gl.voucherlist.ListUi;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

public class AutoParalleAccountsUtil {


	
	public AutoParalleAccountsUtil() {
		super();
	}
	/**
	 * 自动平行记账
	 * @throws Exception 
	 */
	public static VoucherVO autoParalleAccounts(IMasterModel model)
			throws Exception {
		VoucherVO   curVoucher=(VoucherVO)model.getParameter("vouchervo");
		if(VoucherDataBridge.isPxjz(curVoucher.getPk_glorgbook())){
			ParallelAccounts parallel = new ParallelAccounts();
			if (parallel.isNeedAutoPxjz(curVoucher)) {
				boolean isPxjzTips=false;
				int parallelParam = VoucherDataBridge.getParallelParam(curVoucher.getPk_corp());
				// Only the tips mode shows a dialog; the auto mode goes straight to building the
				// voucher.
				if(parallelParam == ParallelAccounts.PXJZ_TIPS){
					int result = MessageDialog.showYesNoDlg(getContainer(model), "平行记账",
							"该凭证含有平行记账科目是否自动平行记账？");
					if(result == MessageDialog.ID_YES){
						isPxjzTips=true;
					}
				}
				if(parallelParam==ParallelAccounts.PXJZ_AUTO||isPxjzTips){
					ParallelOperationModel parallelModel = new ParallelOperationModel();
					boolean isNeed = parallelModel.isNeedPxjz(curVoucher);
					if(isNeed){
						// A clone is handed over, so the voucher object held by the model is not
						// the one passed to autoParallelAccounts.
						VoucherVO parallelVoucher =parallel.autoParallelAccounts((VoucherVO)curVoucher.clone());
						return parallelVoucher;
					}
				}
			}
		}
		return null;
	}


	
	/**
	 * 复核传票前校验平行记账科目。
	 * 
	 * @param vouchers
	 * @param model
	 * @throws GlBusinessException
	 *             异常
	 */
	public static boolean checkPxjzForCheckOperation(VoucherVO[] vouchers,
													IMasterModel model) throws GlBusinessException {
		try{
			Map<String,Boolean> glBookPxjz =new HashMap<String,Boolean>();
			Map<String,Boolean> checkPxjz=new HashMap<String,Boolean>();
			new ParallelAccounts();
			for(int i=0;i<vouchers.length;i++){
				// Each book key and company key is looked up once per call; three vouchers from
				// one book trigger a single isPxjz call.
				if(glBookPxjz.get(vouchers[i].getPk_glorgbook())==null){
					//启用库用平行记账
					glBookPxjz.put(vouchers[i].getPk_glorgbook(), VoucherDataBridge
						.isPxjz(vouchers[i].getPk_glorgbook()));
				}
				if(checkPxjz.get(vouchers[i].getPk_corp())==null){
					//core里面判断用户启用平行记账
					checkPxjz.put(vouchers[i].getPk_corp(), VoucherDataBridge
							.getCheckParallelParam(vouchers[i].getPk_corp()));
				}
				
				if(glBookPxjz.get(vouchers[i].getPk_glorgbook()).booleanValue()){
				}
				
				
			}
		}
		catch(Exception e){			
				throw new GlBusinessException("校验平行记账异常："+e.getMessage());
		}
		return true;
	}
	/**
	 * The hint appears only when the found container is the GL UiManager or an instance of
	 * nc.ui.cmp.UiManagerCMP, loaded by name; a missing class is logged.
	 */
	private static void showHintMessage(String message, IMasterModel model) {
		Container tfpanel = getContainer(model);
		try {
			if (tfpanel instanceof nc.ui.glpub.UiManager) {
				((UiManager) tfpanel).showHintMessage(message);
			}
			else if (Class.forName("nc.ui.cmp.UiManagerCMP").isInstance(tfpanel)) {
				((ToftPanel) tfpanel).showHintMessage(message);
			}
		} catch (ClassNotFoundException e) {
			Logger.error(e);
		}	
	}
	// 向上查找总账主界面，找不到时再找现金管理主界面
	private static Container getContainer(IMasterModel model) {
		Container result = null;
		if (model instanceof IVoucherModel) {
			Component comp = model.getUI();
			try {
				// Once the chain passes its top, comp becomes null and the next getParent throws
				// NullPointerException, which starts the UiManagerCMP search below.
				while (!(comp instanceof nc.ui.glpub.UiManager)) {
					comp = comp.getParent();
				}
			} catch (NullPointerException e1) {
				try {
					Component cmpComp = model.getUI();
					Class panelClass = Class.forName("nc.ui.cmp.UiManagerCMP");
					while (!panelClass.isInstance(cmpComp)) {
						cmpComp = cmpComp.getParent();
					}
					result = (ToftPanel) cmpComp;
				} catch (ClassNotFoundException e) {
				e.printStackTrace();
				}
			}
			// comp is non-null only when the first search found a UiManager, and that result then
			// takes priority.
			if (comp != null) {
				result = (nc.ui.glpub.UiManager) comp;
			}
		} else if(model instanceof IListModel){
			result = (Container)((ListUi)((ListModel)model).getUI()).getListView();
		}
		return result;
	}
	}
