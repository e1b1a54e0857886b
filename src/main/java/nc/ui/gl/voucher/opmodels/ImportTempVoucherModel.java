/*
 * Loads a voucher template chosen in a file dialog: the file is deserialized into a VoucherVO,
 * which is placed in the master model's "vouchervo" parameter. Cancelling the dialog returns
 * without any change. A read failure, an unknown class or a null object each raise a
 * GlBusinessException with its own localized message.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import nc.ui.gl.voucher.dlg.UIConfigImportDlg;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

   public class ImportTempVoucherModel extends AbstractOperationModel{
   public Object doOperation()
{
	// 获取操作需要的数据
	getMasterModel().setParameter("stopediting", null);
	// 选择要导入的凭证模版文件
	VoucherVO voucher = null;
	
	UIConfigImportDlg dlg = new UIConfigImportDlg((Container) getMasterModel()
			.getUI());
	if (dlg.showModal() !=UIDialog.ID_OK)
		return null;

	String filepath = dlg.getSelectedFilePath();

	//反序列化凭证模版文件
	FileInputStream inputFile = null;
	 try {
		// Backslashes become forward slashes, so a path such as C:\tmp\v.dat is opened as
		// C:/tmp/v.dat.
		filepath = filepath.replaceAll("\\\\", "/");
		inputFile = new FileInputStream(filepath);

		if (inputFile == null)
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000083"));

		ObjectInputStream inObjectStream = new ObjectInputStream(inputFile);
		// Only the classes a saved voucher is made of are read; any other class in the file fails the read.
		inObjectStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("nc.vo.**;java.lang.*;java.util.*;java.math.*;java.time.*;!*"));

		Object objVO = inObjectStream.readObject();

		inObjectStream.close();
		voucher = (VoucherVO) objVO;
	} catch (java.io.IOException e) {

		e.printStackTrace();
		throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000084"));
	} catch (java.lang.ClassNotFoundException e) {

		e.printStackTrace();
		throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000085"));
	} finally {
		// The file stream is closed here even when reading failed; after a successful read the
		// object stream has already closed it, and closing it again has no effect.
		if (inputFile != null) {
			try {
				inputFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	if (voucher == null)
		throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000086"));

	getMasterModel().setParameter(
		"vouchervo",
		voucher);
	return null;
}
}
