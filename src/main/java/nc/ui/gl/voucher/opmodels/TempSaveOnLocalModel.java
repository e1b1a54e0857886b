/*
 * Writes the current "vouchervo" voucher, using Java object serialization, to a file path the user
 * picks in an OutputDialog. Nothing is done in sum mode. Editing is stopped first so pending cell
 * edits reach the voucher.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.voucherlist.OutputDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;

public class TempSaveOnLocalModel extends AbstractOperationModel {

	public TempSaveOnLocalModel() {
		super();
	}

	@Override
	public Object doOperation() {

		Boolean isInSum = (Boolean) this.getMasterModel().getParameter(
				"isInSumMode");
		// In sum mode the method returns without stopping editing or saving.
		if (isInSum != null && isInSum.booleanValue()) {
			return null;
		}

		// 主动让界面停止编辑状态
		getMasterModel().setParameter("stopediting", null);

		// 取当前凭证
		nc.vo.gl.pubvoucher.VoucherVO vo = ((nc.vo.gl.pubvoucher.VoucherVO) this
				.getMasterModel().getParameter("vouchervo"));

		// 选择保存文件路径
		OutputDialog dlg = new OutputDialog(
				(java.awt.Container) this.getMasterModel().getUI());
		// Blocks until the user closes the dialog; the chosen path is read afterwards.
		dlg.showModal();
		String filepath = dlg.getSaveFilePath();
		try {
			// 如果目录不存在，就自动创建
			nc.vo.pub.util.EnvironmentUtil.createDirectoryAsNeeded(filepath,
					null);

			// Converts backslashes to forward slashes before the File is created.
			filepath = filepath.replaceAll("\\\\", "/");
			java.io.File fData = new java.io.File(filepath);

			java.io.FileOutputStream outputFile = new java.io.FileOutputStream(
					fData);
			// The finally block closes the file stream even when writeObject throws.
			try {
				java.io.ObjectOutputStream outObjectStream = new java.io.ObjectOutputStream(
						outputFile);

				outObjectStream.writeObject(vo);
				outObjectStream.close();
			} finally {
				outputFile.close();
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
			// An I/O failure is logged and rethrown as a GlBusinessException carrying a localized
			// message.
			throw new nc.vo.glpub.GlBusinessException(
					nc.ui.ml.NCLangRes
							.getInstance()
							.getStrByID("20021005", "UPP20021005-000145"));
		}
		return null;
	}
}
