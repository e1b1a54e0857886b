/*
 * Opens the hotkey dialog for the voucher screen, loading every hotkey registration for module
 * code "20021005" and showing them in a modal dialog that also receives this model.
 */
package nc.ui.gl.voucher.opmodels;

import nc.bs.logging.Logger;
import nc.bs.uap.sfapp.util.SFAppServiceUtil;
import nc.ui.gl.voucher.dlg.VoucherHotkeyDlg;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.pub.hotkey.HotkeyRegisterVO;

/**
 * 热键操作模型
 */
public class VoucherHotkeyOperationModel  extends AbstractOperationModel{
	/**
	 * 
	 * 执行操作的方法
	 * @return Object
	 */
	public Object doOperation() {
		HotkeyRegisterVO[] hotkeys = null;
		try{
			hotkeys = SFAppServiceUtil.getHotKeyRegisterQueryService().queryAllHotkeyRegisterVOs("20021005");
		}catch(Exception ex){
			// A failed query is only logged, so the dialog still opens with null data.
			Logger.error(ex);
		}
		
		VoucherHotkeyDlg dlg = new VoucherHotkeyDlg(getMasterModel().getUI().getParent(),this);
		
		dlg.setData(hotkeys);
		dlg.showModal();
		return null;
	}

}
