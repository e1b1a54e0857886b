/*
 * Temporarily saves a clone of the current voucher to the server through VoucherDataBridge.save
 * with a false flag. A new voucher may have its number reset. An existing voucher must pass state
 * checks before it is saved. The first returned result supplies the voucher published as
 * "updatevouchers", and all result messages are summarized in one dialog. Finally the
 * "functionname" parameter decides whether to chain to NEXT or COPYSMALLVOUCHER.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;

public class TempSaveOnServerModel extends AbstractOperationModel {

	
	public TempSaveOnServerModel() {
		super();
	}

	@Override
	public Object doOperation() {

		Boolean isInSum = (Boolean) this.getMasterModel().getParameter(
				"isInSumMode");
		if (isInSum != null && isInSum.booleanValue()) {
			return null;
		}

		// 主动让界面停止编辑状态
		getMasterModel().setParameter("stopediting", null);

		// 取当前凭证的副本
		nc.vo.gl.pubvoucher.VoucherVO vo = ((nc.vo.gl.pubvoucher.VoucherVO) this
				.getMasterModel().getParameter("vouchervo"));
		// Works on a clone, so clearing user data, resetting the number and setting the preparer
		// do not touch the voucher on screen.
		vo = (nc.vo.gl.pubvoucher.VoucherVO) vo.clone();

		// 凭证类别为1时不允许暂存
		if (vo.getVoucherkind() != null
				&& vo.getVoucherkind().intValue() == 1) {
			throw new nc.vo.glpub.GlBusinessException(
					nc.ui.ml.NCLangRes
							.getInstance()
							.getStrByID("20021005", "UPP20021005-000096"));
		}

		// 清除分录上对账模板的用户数据
		for (int i = 0; i < vo.getDetails().length; i++) {
			// Matches the detail's user data by its class-name string and clears it.
			if (vo.getDetail(i).getUserData() != null
					&& vo.getDetail(i).getUserData().getClass().toString()
							.equals("class nc.vo.gl.reconcileinit.ModelsetvoucherVO")) {
				vo.getDetail(i).setUserData(null);
			}
		}

		nc.vo.gl.pubvoucher.OperationResultVO result[] = null;

		String pk_voucher = vo.getPk_voucher();

		// A null pk means the voucher is new. Its number is set to 0 unless "isNoChanged" is true,
		// and that parameter must be present.
		if (pk_voucher == null) {
			// 新增凭证时判断是否要重置凭证号
			Boolean isNoChanged = (Boolean) this.getMasterModel().getParameter(
					"isNoChanged");
			if (!isNoChanged.booleanValue()) {
				
				vo.setNo(new Integer(0)); // 重新获取凭证号
			}
		} else {
			// 只能修改自己制作的凭证
			String userID = nc.ui.pub.ClientEnvironment.getInstance().getUser()
					.getPrimaryKey();
			// For an existing voucher, checks run in order (self-edit rule, cashier-signed,
			// checked, tallied, discarded) and the first failing check throws.
			if (VoucherDataCenter.isVoucherSelfEditDelete(vo.getPk_glorgbook())
					&& !userID.equals(vo.getPk_prepared())) {
				throw new nc.vo.glpub.GlBusinessException(
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000080"));
			}

			// 凭证已经出纳签字不能修改
			if (vo.getPk_casher() != null) {
				throw new nc.vo.glpub.GlBusinessException(
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000097"));
			}

			// 凭证已经审核不能修改
			if (vo.getPk_checked() != null) {
				throw new nc.vo.glpub.GlBusinessException(
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000098"));
			}

			// 凭证已经记账不能修改
			if (vo.getPk_manager() != null) {
				throw new nc.vo.glpub.GlBusinessException(
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000099"));
			}

			// 凭证已经作废不能修改
			if (vo.getDiscardflag().booleanValue()) {
				throw new nc.vo.glpub.GlBusinessException(
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000100"));
			}
		}

		// Returns null or an array of results; only a non-null array triggers the update and the
		// messages.
		result = this.save(vo);
		if (result != null) {
			// The first result carries the saved voucher, which replaces vo.
			vo = ((nc.vo.gl.pubvoucher.VoucherVO) result[0].m_userIdentical);

			nc.vo.gl.pubvoucher.VoucherVO[] updatevouchers = new nc.vo.gl.pubvoucher.VoucherVO[] { vo };

			this.getMasterModel().setParameter("updatevouchers", updatevouchers);
			this.getMasterModel().setParameter("saveflag", new Boolean(true));

			// 汇总后台返回的提示信息
			StringBuffer strMsg = new StringBuffer();
			boolean errflag = false;
			// Builds the message text by code: 0 adds nothing, 1 adds a Warning line, 2 an Error
			// line, and any other code a Message line. For example, codes [0,1] give one Warning
			// line.
			for (int i = 0; i < result.length; i++) {
				int theResult = result[i].m_intSuccess;
				switch (theResult) {
				case 0:
					break;
				case 1:
					strMsg.append("Warning:" + result[i].m_strDescription
							+ "\n");
					break;
				case 2:
					errflag = true;
					strMsg.append("Error:" + result[i].m_strDescription
							+ "\n");
					break;
				default:
					strMsg.append("Message:" + result[i].m_strDescription
							+ "\n");
				}
			}

			if (strMsg.length() > 0) {

				nc.ui.pub.beans.MessageDialog.showWarningDlg(
						(java.awt.Container) this.getMasterModel().getUI(),
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000048"), strMsg.toString());
			}
		}

		// 根据调用功能决定后续操作
		String funcname = (String) this.getMasterModel().getParameter(
				"functionname");
		// Uses the pk captured before saving, so a voucher that was new still counts as new after
		// it is saved. "preparevoucher" triggers COPYSMALLVOUCHER only in that case.
		if (funcname != null) {
			if (funcname
					.equals("voucherbridge")) {
				getMasterModel().doOperation("NEXT");
			} else if (funcname.equals("preparevoucher") && pk_voucher == null) {
				getMasterModel().doOperation("COPYSMALLVOUCHER");
			}
		}

		return null;
	}

	/**
	 * Repeats the self-edit check and drops empty details. It takes the explanation from the first
	 * remaining detail, sets the current user as preparer and sets a localized errmessage before
	 * calling the bridge.
	 */
	private nc.vo.gl.pubvoucher.OperationResultVO[] save(
			nc.vo.gl.pubvoucher.VoucherVO vo) {

		try {
			String userID = nc.ui.pub.ClientEnvironment.getInstance().getUser()
					.getPrimaryKey();
			// 只能修改自己制作的凭证
			if (VoucherDataCenter.isVoucherSelfEditDelete(vo.getPk_glorgbook())
					&& !userID.equals(vo.getPk_prepared())) {
				throw new nc.vo.glpub.GlBusinessException(
						nc.ui.ml.NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000080"));
			}

			vo.clearEmptyDetail();
			vo
					.setExplanation(vo.getNumDetails() > 0 ? vo.getDetail(0).getExplanation()
							: null);

			String pk_voucher = vo.getPk_voucher();
			String operate = "mod";
			// 设置制单人
			vo.setPk_prepared(userID);
			vo.setErrmessage(nc.ui.ml.NCLangRes.getInstance().
                    getStrByID("20021005", "UPP20021005-000011"));

			nc.vo.gl.pubvoucher.OperationResultVO[] results = nc.ui.gl.voucherdata.VoucherDataBridge
					.getInstance().save(vo, new Boolean(false));

			return results;

		} catch (nc.vo.glpub.GlBusinessException ex) {
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
			throw new nc.vo.glpub.GlBusinessException(e.getMessage());
		}
	}

}
