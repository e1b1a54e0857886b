/*
 * Saves the voucher selected in the master model and runs the follow-up steps. It reads
 * "selectedvouchers", strips a dap_save_Action marker, validates a clone and saves it through
 * VoucherDataBridge. It then stores the returned voucher under "updatevouchers" with "saveflag"
 * true and reports each result code. Afterwards it warns if the number changed, may run
 * REALTIMECONVERT, refreshes or reconciles according to the book's runtime-reconcile setting, and
 * finally sends the marker's suffix through a reflectively loaded message class. A blocking state
 * or save failure surfaces as a GlBusinessException, and that stops every later step.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.pubreconcile.IPubReconcile;
import nc.itf.gl.reconcile.IReconcileExtend;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubreconcile.PubReconcileInfoVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

/**
 * 功能：凭证保存
 */
public class BatchSaveVoucherOperationModel extends AbstractOperationModel {

	/** 执行操作 **/
	public Object doOperation() {
		boolean isdap = false;
		String dapsubstr = null;
		Component jc = getMasterModel().getUI();
		// Walks up the Swing parents to the enclosing ToftPanel. This same panel later receives
		// the error dialog if reconciliation fails.
		while (!(jc instanceof ToftPanel)) {
			jc = jc.getParent();
		}
		ToftPanel tfpanel = (ToftPanel) jc;
		tfpanel.showHintMessage(NCLangRes.getInstance().getStrByID(
				"2002100555", "UPP2002100555-000046"));
		// Under this key the model holds a single VoucherVO, not an array.
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter(
				"selectedvouchers");

		// 识别 DAP 保存标志
		if (voucher.getUserData() instanceof String[]) {
			// The marker is checked only when the user data is a String array. If free7 is
			// "dap_save_Actionabc", the suffix kept is "abc". The marker is cleared on the model's
			// own voucher before cloning, so it neither lingers there nor reaches the save.
			String[] new_name = (String[]) voucher.getUserData();
			String prefix = "dap_save_Action";
			if (voucher.getFree7() != null && voucher.getFree7().startsWith(prefix)) {
				isdap = true;
				dapsubstr = voucher.getFree7().substring(prefix.length());
				// 清除标志符
				voucher.setFree7(null);
			}
		}

		// Later changes to number, preparer and explanation go to this clone, and the model's
		// voucher is left as it was until the saved copy is stored.
		voucher = (VoucherVO) voucher.clone();

		// The number as edited is copied before it can be reset, so the number-change warning
		// after saving can compare against it.
		Integer editvoucherno = voucher.getNo() == null ? null : new Integer(
				voucher.getNo().intValue());
		String pk_voucher = voucher.getPk_voucher();
		// 取模型中的凭证号
		if (pk_voucher == null) {
			// 是否已经改变凭证号
			Boolean isNoChanged = (Boolean) getMasterModel().getParameter(
					"isNoChanged");
			// A new voucher whose number the user left alone is sent with 0, the default number.
			// The isNoChanged parameter must therefore be present whenever the voucher is new.
			if (!isNoChanged.booleanValue()) {
				// 设置为默认的凭证号
				voucher.setNo(new Integer(0));
			}
		}

		// 判断凭证是否作废，是否签字等. 如果有，则抛出异常
		String err = "";
		// Each blocking state appends its own localized message, so several states are reported
		// together in one exception before anything is saved.
		if (voucher.getDiscardflag() != null
				&& voucher.getDiscardflag().booleanValue()) {
			err += (NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000066"));
		}
		if (voucher.getPk_casher() != null) {
			err += (NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000065"));
		}
		if (voucher.getPk_checked() != null) {
			err += (NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000064"));
		}
		if (voucher.getPk_manager() != null) {
			err += (NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000063"));
		}
		if (err.trim().length() > 0) {
			throw new GlBusinessException(err);
		}

		// 执行保存
		OperationResultVO[] result = save(voucher);

		if (result != null) {
			// 置入模型
			voucher = (VoucherVO) result[0].m_userIdentical;
			getMasterModel()
					.setParameter("updatevouchers", new VoucherVO[] { voucher });
			getMasterModel().setParameter("saveflag", new Boolean(true));
			StringBuffer strMsg = new StringBuffer();
			boolean errflag = false;
			for (int i = 0; i < result.length; i++) {
				// Codes 0 and 1 show the success hint, and code 2 shows the failure hint. Codes 1,
				// 2 and any other code each add a line to a single warning dialog shown after the
				// loop. Hints go to the nearest VoucherToftPanel up the parent chain.
				switch (result[i].m_intSuccess) {
				case 0:// 保存成功
					while (!(jc instanceof VoucherToftPanel)) {
						jc = jc.getParent();
					}
					tfpanel = (VoucherToftPanel) jc;
					tfpanel.showHintMessage(NCLangRes.getInstance()
							.getStrByID("2002100555", "UPP2002100555-000006"));
					break;
				case 1:// 保存警告
					strMsg.append("Warning:" + result[i].m_strDescription + "\n");

					while (!(jc instanceof VoucherToftPanel)) {
						jc = jc.getParent();
					}
					tfpanel = (VoucherToftPanel) jc;
					tfpanel.showHintMessage(NCLangRes.getInstance()
							.getStrByID("2002100555", "UPP2002100555-000006"));
					break;
				case 2:// 保存出错
					errflag = true;
					strMsg.append("Error:" + result[i].m_strDescription + "\n");

					while (!(jc instanceof VoucherToftPanel)) {
						jc = jc.getParent();
					}
					tfpanel = (VoucherToftPanel) jc;
					tfpanel.showHintMessage(NCLangRes.getInstance()
							.getStrByID("2002100555", "UPP2002100555-000007"));
					break;
				default:
					strMsg.append("Message:" + result[i].m_strDescription
							+ "\n");
					break;
				}
			}
			if (strMsg.length() > 0) {
				MessageDialog.showWarningDlg((Container) getMasterModel()
						.getUI(), NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000048"), strMsg.toString());
			}

		}

		// 如果凭证号发生变化
		if (editvoucherno != null
				&& editvoucherno.intValue() != voucher.getNo().intValue()
				&& editvoucherno.intValue() != 0) {
			// The warning appears only when the edited number was nonzero and differs from the
			// saved one. For example, an edited 5 saved as 7 warns, while an edited 0, the
			// default, never does.
			MessageDialog.showWarningDlg((Container) getMasterModel().getUI(),
					NCLangRes.getInstance().getStrByID("2002100555",
							"UPP2002100555-000047"), NCLangRes.getInstance()
							.getStrByID("2002100555", "UPP2002100555-000048")
							+ editvoucherno.intValue()
							+ NCLangRes.getInstance().getStrByID("2002100555",
									"UPP2002100555-000049")
							+ voucher.getNo() + " .");
		}

		// 如果需要实时生成凭证
		if (voucher.getConvertflag() != null
				&& voucher.getConvertflag().booleanValue()) {
			int r = MessageDialog.showWarningDlg((Container) getMasterModel()
					.getUI(), "", NCLangRes.getInstance().getStrByID(
					"20021005", "UPP20021005-000738"));
			// A yes answer runs REALTIMECONVERT on the master model, and any other answer skips
			// it.
			if (r == MessageDialog.ID_YES) {
				getMasterModel().doOperation("REALTIMECONVERT");
			}
		}


		// 立即生成凭证处理
		// 判断是否需要实时转换成末级凭证
		if (GLParaDataCache.getInstance().isInstantProductVoucher(
				voucher.getPk_glorgbook()) != null
				&& GLParaDataCache.getInstance().isInstantProductVoucher(
						voucher.getPk_glorgbook())) {
			// Independently of the convertflag prompt above, the book's instant-production setting
			// runs REALTIMECONVERT with no prompt. A null setting is treated as off.
			getMasterModel().doOperation("REALTIMECONVERT");
		}

		// 是否运行时对账
		// 对账后刷新凭证
		if (GLParaDataCacheUseUap.getRunTimeReconcile(voucher.getPk_glorgbook())
				.intValue() == 0) {
			// 如果没运行时对账，刷新凭证。对账时会刷新凭证。
			getMasterModel().doOperation("REFRESHVOUCHER");
		} else if (GLParaDataCacheUseUap.getRunTimeReconcile(
				voucher.getPk_glorgbook()).intValue() == 2) {
			// Setting 0 only refreshes the voucher. Setting 2 asks the user, and a yes answer
			// reconciles and then refreshes, even when reconciliation failed and its error was
			// shown first. Any other value does neither here.
			int r = MessageDialog.showYesNoCancelDlg(
					(Container) getMasterModel().getUI(),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
							"UPP2002GL502-000023"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
							"UPP2002GL502-000033"));
			if (r == MessageDialog.ID_YES) {
				try {
					runtimeReconcile(voucher);
				} catch (BusinessException e) {
					e.printStackTrace();
					MessageDialog.showErrorDlg(tfpanel,
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000313"),
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000354")
									+ e.getMessage());
				}
				getMasterModel().doOperation("REFRESHVOUCHER");
			}
		}
		// Runs last, after the save and any conversion or reconciliation, and only when the marker
		// was found.
		if (isdap) {
			forUfidaDapUI(voucher, dapsubstr);
		}
		return null;
	}

	/**
	 * 运行时对账
	 **/
	public void runtimeReconcile(VoucherVO vo) throws BusinessException {
		// Nothing is done when the service reports that the voucher cannot be reconciled. If that
		// check itself throws, reconciliation goes ahead anyway. The request carries the current
		// user, the client's business date and the voucher's org book, and any BusinessException
		// from it propagates to the caller.
		IReconcileExtend reconcilextend = (IReconcileExtend) NCLocator
				.getInstance().lookup(IReconcileExtend.class);
		try {
			boolean b = reconcilextend.checkCanReconByVoucherPK(
					vo.getPk_voucher(), vo.getPk_glorgbook());
			if (b == false) {
				return;
			}
		} catch (BusinessException e1) {
			// 在查询校验的过程中，不报错。按不要需要对账处理。
		}
		// 运行时对账
		IPubReconcile pubreconcile = (IPubReconcile) NCLocator.getInstance()
				.lookup(IPubReconcile.class.getName());
		PubReconcileInfoVO reconcileinfo = new PubReconcileInfoVO();
		reconcileinfo
				.setUserid(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		reconcileinfo.setReconcileDate(ClientEnvironment.getInstance()
				.getBusinessDate());
		reconcileinfo.setPk_glorgbook(vo.getPk_glorgbook());
		try {
			pubreconcile.pubReconcile(vo, reconcileinfo);

		} catch (BusinessException e) {
			throw e;
		}

	}

	/**
	 * 保存凭证
	 * 
	 * @param voucher
	 *            VoucherVO
	 * @return OperationResultVO
	 */
	private OperationResultVO[] save(VoucherVO voucher) {
		// The enclosing ToftPanel found here receives the failure hint from both catch blocks.
		Component jc = getMasterModel().getUI();
		while ((!(jc instanceof ToftPanel)) && jc != null) {
			jc = jc.getParent();
		}
		ToftPanel tfpanel = (ToftPanel) jc;
		try {
			String userID = ClientEnvironment.getInstance().getUser()
					.getPrimaryKey();
			voucher.getAttachment();
			// A voucher with no preparer gets the current user before the self-edit check, so that
			// check then passes for it.
			if (voucher.getPk_prepared() == null) {
				voucher.setPk_prepared(userID);
			}

			// When the book allows only self-editing, a voucher prepared by someone else is
			// rejected before anything is sent.
			if (VoucherDataCenter.isVoucherSelfEditDelete(voucher
					.getPk_glorgbook())) {
				if (!userID.equals(voucher.getPk_prepared())) {
					throw new GlBusinessException(NCLangRes.getInstance()
							.getStrByID("20021005", "UPP20021005-000080"));
				}
			}
			voucher.clearDetail();
			// The voucher-level explanation is taken from its first line, or set to null when it
			// has no lines.
			voucher.setExplanation(voucher.getNumDetails() > 0 ? voucher
					.getDetail(0).getExplanation() : null);
			String pk_voucher = voucher.getPk_voucher();
			String operate = "mod";
			if (pk_voucher == null) {
				operate = "add";
			} else {
				// An existing voucher's preparer is replaced by the current user only after the
				// self-edit check, so that check still compares against the stored preparer.
				voucher.setPk_prepared(userID);
			}

			HashMap map = new HashMap();
			// 保存凭证,返回保存后的凭证VO
			OperationResultVO[] result = VoucherDataBridge.getInstance().save(
					voucher, new Boolean(true));

			return result;
		} catch (GlBusinessException syse) {
			tfpanel.showHintMessage(NCLangRes.getInstance().getStrByID(
					"2002100555", "UPP2002100555-000007"));
			// A business exception reaches the caller with its own message intact.
			throw syse;
		} catch (Exception e) {
			tfpanel.showHintMessage(NCLangRes.getInstance().getStrByID(
					"2002100555", "UPP2002100555-000007"));
			e.printStackTrace();
			// For a new voucher, a failure also resets isNoChanged to false and sets startediting.
			// The cause is then rewrapped, keeping only its message.
			if (voucher.getPk_voucher() == null) {
				getMasterModel().setParameter("isNoChanged",
						new Boolean(false));
				getMasterModel().setParameter("startediting", null);
			}
			throw new GlBusinessException(e.getMessage());
		}
	}

	/** 通过反射调用 DapMessageCenter 发送消息 **/
	private void forUfidaDapUI(VoucherVO voucher, String dapsubstr) {
		// With no suffix, nothing is sent. Otherwise the class is loaded by name and built with
		// its no-argument constructor, and sendMessage(String, Object) receives the suffix and
		// null. Any reflection failure is only printed, so the save outcome is unaffected.
		if (dapsubstr != null) {
			String substr = dapsubstr;
			String dapclass = "nc.ui.dap.voucher.DapMessageCenter";
			try {
				Class dapClass = Class.forName(dapclass);
				Object dapInstance = dapClass.newInstance();
				Method sendMessageMethod = dapClass.getMethod("sendMessage",
						new Class[] { String.class, Object.class });
				sendMessageMethod.invoke(dapInstance,
						new Object[] { substr, null });

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

}
