package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;

/**
 * 保存新增：保存卡片上的凭证（同“保存”），成功后在卡片上新增一张凭证。
 */
public class SaveVoucherOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		Object saved = getMasterModel().doOperation("SAVEVOUCHERTWO");
		if (saved == null)
			return null;
		// The card installs ADDVOUCHER only on the prepare node; elsewhere the add model runs here.
		AddVoucherOperationModel add = new AddVoucherOperationModel();
		add.setMasterModel(getMasterModel());
		add.doOperation();
		return saved;
	}
}
