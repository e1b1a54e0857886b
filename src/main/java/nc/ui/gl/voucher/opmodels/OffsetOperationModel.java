/*
 * Turns the voucher currently held by the master model into an offsetting voucher when the
 * operation runs. doOperation reads the "isInSumMode" and "vouchervo" parameters and refuses
 * kind-223 vouchers, vouchers with no manager key, and vouchers the IVoucher service reports as
 * already offset. It then asks the user through OffsetTypeDialog how to offset. redOffset negates
 * every detail amount and blueOffset swaps debit and credit. Both clear keys and sign-off fields,
 * point back to the source through offervoucher and pk_offerdetail, rebuild explanations with
 * getOffsetExplanation and negate cash-flow money with reverseCashflow. The result goes back into
 * the master model as an editable, unsaved voucher.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.IVoucher;
import nc.ui.gl.voucher.dlg.OffsetTypeDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.period.GlPeriodForClient;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.bd.access.AccessorManager;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

// 反冲操作

public class OffsetOperationModel extends AbstractOperationModel {

	public OffsetOperationModel() {
		super();
	}

	/**
	 * <p>
	 * 功能描述: 将凭证制作成蓝字冲凭证。 输入:VouveherVO voucher. 输出:VouveherVO voucher. 例外:无.
	 * </p>
	 */
	public static VoucherVO blueOffset(VoucherVO voucher) {
		// Later steps write only to newVO and read the source's key, explanation and detail
		// explanations through voucher, pairing details by the same index i.
		VoucherVO newVO = (VoucherVO) voucher.clone();

		// 处理主表
		// 主键
		newVO.setPk_voucher(null);
		// The copy keeps no key, source key, cashier, checker or manager from the source; the
		// preparer becomes the current client user.
		newVO.setPk_sourcepk(null);
		newVO.setPk_prepared(ClientEnvironment.getInstance().getUser()
				.getPrimaryKey());
		newVO.setPk_casher(null);
		newVO.setPk_checked(null);
		newVO.setPk_manager(null);
		newVO.setCashername(null);
		newVO.setCheckedname(null);
		newVO.setManagername(null);
		newVO.setDetailmodflag(new UFBoolean(false));
		// 凭证号重新赋0
		newVO.setNo(new Integer(0));
		newVO.setIsmatched(new Boolean(false));
		newVO.setConvertflag(new UFBoolean(false));
		// Links the new voucher to the source voucher's key, so the service can later report the
		// source as already offset.
		newVO.setOffervoucher(voucher.getPk_voucher());
		// When voucherkind is null or 1, the source's prepared date, year and period are kept;
		// otherwise the date becomes the client date and year and period come from the org book's
		// period for that date, falling back to the client year and period when the lookup returns
		// null or throws.
		if (newVO.getVoucherkind() != null
				&& newVO.getVoucherkind().intValue() != 1) {
			newVO.setPrepareddate(ClientEnvironment.getInstance().getDate());
			try {
				GlPeriodVO pvo = (new GlPeriodForClient())
						.getPeriod(newVO.getPk_glorgbook(), newVO
								.getPrepareddate());
				if (pvo != null) {
					newVO.setYear(pvo.getYear());
					newVO.setPeriod(pvo.getMonth());
				} else {
					newVO.setYear(VoucherDataCenter.getClientYear());
					newVO.setPeriod(VoucherDataCenter.getClientPeriod());
				}
			} catch (Exception e) {
				newVO.setYear(VoucherDataCenter.getClientYear());
				newVO.setPeriod(VoucherDataCenter.getClientPeriod());
			}
		}

		// The header explanation is built from the source voucher's date, type and number, not
		// from the copy, whose number was just set to 0.
		newVO
				.setExplanation(getOffsetExplanation(
						voucher,
						voucher.getExplanation()));

		// 处理明细表
		for (int i = 0; i < newVO.getNumDetails(); i++) {
			// 跳过没有分录号的明细
			if (newVO.getDetail(i).getDetailindex() == null) {
				continue;
			}


			// 主键
			String pk_detail = ((DetailVO) newVO.getDetail(i)).getPk_detail();
			((DetailVO) newVO.getDetail(i)).setPk_detail(null);
			// 借贷方互换
			UFDouble tmpDebitquantity = ((DetailVO) newVO.getDetail(i))
					.getDebitquantity();
			// The four debit values are saved before the debit fields take the credit values, and
			// the saved values then become the credits; a detail with debit 100 and credit 0 ends
			// with debit 0 and credit 100.
			UFDouble tmpDebitamount = ((DetailVO) newVO.getDetail(i))
					.getDebitamount();
			UFDouble tmpFracdebitamount = ((DetailVO) newVO.getDetail(i))
					.getFracdebitamount();
			UFDouble tmpLocaldebitamount = ((DetailVO) newVO.getDetail(i))
					.getLocaldebitamount();

			((DetailVO) newVO.getDetail(i)).setDebitquantity(((DetailVO) newVO
					.getDetail(i)).getCreditquantity());
			((DetailVO) newVO.getDetail(i)).setDebitamount(((DetailVO) newVO
					.getDetail(i)).getCreditamount());
			((DetailVO) newVO.getDetail(i)).setFracdebitamount(((DetailVO) newVO
					.getDetail(i)).getFraccreditamount());
			((DetailVO) newVO.getDetail(i)).setLocaldebitamount(((DetailVO) newVO
					.getDetail(i)).getLocalcreditamount());

			((DetailVO) newVO.getDetail(i)).setCreditquantity(tmpDebitquantity);
			((DetailVO) newVO.getDetail(i)).setCreditamount(tmpDebitamount);
			((DetailVO) newVO.getDetail(i)).setFraccreditamount(tmpFracdebitamount);
			((DetailVO) newVO.getDetail(i)).setLocalcreditamount(tmpLocaldebitamount);
			((DetailVO) newVO.getDetail(i)).setIsmatched(new UFBoolean(false));
			((DetailVO) newVO.getDetail(i)).setExplanation(getOffsetExplanation(
					voucher,
					((DetailVO) voucher.getDetail(i)).getExplanation()));
			((DetailVO) newVO.getDetail(i)).setUserData(null);
			((DetailVO) newVO.getDetail(i)).setOtheruserdata(null);
			((DetailVO) newVO.getDetail(i)).setIsmatched(new UFBoolean(true));
			((DetailVO) newVO.getDetail(i)).setPk_offerdetail(pk_detail);

			// Each difference-analysis row flips direction: "借" becomes "贷" and any other value
			// becomes "借".
			DiffAnalyzeVO[] diffs = ((DetailVO) newVO.getDetail(i))
					.getDiffanalys();
			if (diffs != null && diffs.length > 0) {
				for (DiffAnalyzeVO diff : diffs) {
					String direct = diff.getDirect();
					if (direct.equals("借")) {
						diff.setDirect("贷");
					} else {
						diff.setDirect("借");
					}
				}
			}
			// Cash-flow money is negated here as well, on top of the debit/credit swap.
			reverseCashflow(((DetailVO) newVO.getDetail(i)));
		}

		return newVO;
	}

	/**
	 * Replaces money, moneyass and moneymain on each cash-flow case with 0 minus the value, so 250
	 * becomes -250; null fields stay null and a null array is treated as empty.
	 */
	private static void reverseCashflow(DetailVO detail) {
		CashflowcaseVO[] cfcases = detail.getCashFlow();
		for (CashflowcaseVO cfvo : (cfcases == null ? new CashflowcaseVO[] {}
				: cfcases)) {
			if (cfvo.getMoney() != null) {
				cfvo.setMoney(new UFDouble(0).sub(cfvo.getMoney()));
			}
			if (cfvo.getMoneyass() != null) {
				cfvo.setMoneyass(new UFDouble(0).sub(cfvo.getMoneyass()));
			}
			if (cfvo.getMoneymain() != null) {
				cfvo.setMoneymain(new UFDouble(0).sub(cfvo.getMoneymain()));
			}
		}
	}

	@Override
	public Object doOperation() {
		// 合并模式下按钮无效
		Boolean isInSum = (Boolean) getMasterModel().getParameter(
				"isInSumMode");
		// In sum mode the operation ends without a message and the model is left unchanged.
		if (isInSum != null && isInSum.booleanValue()) {
			return null;
		}
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter(
				"vouchervo");

		// Kind 223 is the kind QcCashFlowOperationModel gives the vouchers it creates; those are
		// rejected with an error dialog.
		if (voucher.getVoucherkind() != null
				&& voucher.getVoucherkind().intValue() == 223) {
			MessageDialog.showErrorDlg((Container) getMasterModel().getUI(), "",
					"期初流量凭证不能进行冲销！");
			return null;
		}

		// Only a voucher that has a manager key can be offset; otherwise a resource message is
		// shown and nothing changes.
		if (voucher.getPk_manager() == null) {
			MessageDialog.showErrorDlg(
					(Container) getMasterModel().getUI(),
					"",
					NCLangRes.getInstance().getStrByID("20021005",
							"UPP20021005-000121"));
			return null;
		}

		IVoucher ivoucher = (IVoucher) NCLocator.getInstance().lookup(
				IVoucher.class.getName());
		try {
			// If this check throws, the error is shown and offsetting stops.
			boolean isoffered = ivoucher.isOfferSetVoucher(voucher
					.getPk_voucher());
			if (isoffered) {
				MessageDialog.showErrorDlg(
						(Container) getMasterModel().getUI(),
						"",
						NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002gl55",
								"UPP2002gl55-000357"));
				return null;
			}
		} catch (BusinessException e) {
			e.printStackTrace();
			MessageDialog.showErrorDlg((Container) getMasterModel().getUI(), "",
					e.getMessage());
			return null;
		}
		// 弹出对话框由用户选择冲销类型(蓝冲或者红冲)
		// 否则根据年份自动进行蓝冲或者红冲
		OffsetTypeDialog dlg = new OffsetTypeDialog((Container) getMasterModel()
				.getUI());
		// Cancel in the dialog leaves everything unchanged.
		if (dlg.showModal() == UIDialog.ID_CANCEL)
			return null;
		// Type 1 gives a red offset and 2 a blue offset; 0 and any other value choose by year: a
		// source year that sorts before the client year string gives a blue offset, an equal or
		// later one a red offset.
		int offsettype = dlg.getOffsetType();
		if (offsettype == 1) {
			voucher = OffsetOperationModel.redOffset(voucher);
		} else if (offsettype == 2) {
			voucher = OffsetOperationModel.blueOffset(voucher);
		} else if (offsettype == 0) {
				// 根据进行的年份自动决定是进行红冲还是蓝冲
				if (((String) voucher.getYear()).compareTo(VoucherDataCenter
						.getClientYear()) < 0) {
					voucher = OffsetOperationModel.blueOffset(voucher);
				} else {
					voucher = OffsetOperationModel.redOffset(voucher);
				}
		} else {
			// 根据进行的年份自动决定是进行红冲还是蓝冲
			if (((String) voucher.getYear()).compareTo(VoucherDataCenter
					.getClientYear()) < 0) {
				voucher = OffsetOperationModel.blueOffset(voucher);
			} else {
				voucher = OffsetOperationModel.redOffset(voucher);
			}

		}
		voucher.setPk_system(voucher.getPk_system());
		// Only the first character of the modify flag changes, from 'N' to 'Y', so "NYN" becomes
		// "YYN"; a null or empty flag is left alone.
		if (voucher.getModifyflag() != null
				&& voucher.getModifyflag().length() > 0
				&& voucher.getModifyflag().charAt(0) == 'N') {
			String modif = "Y"
					+ String.copyValueOf(voucher.getModifyflag()
							.toCharArray(), 1, voucher.getModifyflag()
							.length() - 1);
			voucher.setModifyflag(modif);
		}
		// The new voucher is stored and made editable and unsaved before "startediting" is
		// signalled to the model.
		voucher.setVerify(false);
		getMasterModel().setParameter("editable", new Boolean(true));
		getMasterModel().setParameter("vouchervo", voucher);
		getMasterModel().setParameter("startediting", null);
		getMasterModel().setParameter("saveflag", new Boolean(false));
		return null;
	}

	/**
	 * <p>
	 * 功能描述: 得到冲销的摘要。 输入:VouveherVO voucher. 输出:String 摘要. 例外:无.
	 * </p>
	 */

	public static String getOffsetExplanation(VoucherVO voucher, String exp) {
		// Starts from two resource strings joined with the source's prepared date and the name of
		// its voucher type, looked up by pk_vouchertype through an accessor scoped to the
		// voucher's org book.
		String explanation = NCLangRes.getInstance().getStrByID("20021005",
				"UPP20021005-000122")
				+ voucher.getPrepareddate()
				+ NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000123")
				+ AccessorManager.getAccessor("00010000000000000035",
						voucher.getPk_glorgbook()).getDocByPk(
						voucher.getPk_vouchertype()).getName();
		String tempvalue = "";
		// A null number counts as 0 and is left-padded to four digits: 7 gives "0007", null gives
		// "0000", and 12345 stays as it is. A null exp shows up as "[null]".
		tempvalue = voucher.getNo() == null ? "0" : voucher.getNo().toString();
		while (tempvalue.length() < 4) {
			tempvalue = "0" + tempvalue;
		}
		// 号
		explanation += tempvalue
				+ NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000124")
				+ "[" + exp + "]";

		// 按整个explanation的字节长度判断，超过100个字节时截取
		byte[] bStr = explanation.getBytes(java.nio.charset.Charset.forName("GBK"));
		// Counts how many characters fit in the first 100 bytes of the text in GBK, two bytes a
		// Chinese character. ASCII bytes count one each, and a pair of non-ASCII bytes counts as
		// one character. With 99 ASCII bytes followed by a two-byte character, len is 99 and
		// that character is dropped. The closing "]" is added after the cut.
		if (bStr.length > 100) {
			// flag starts at 1, so the first non-ASCII byte of a pair sets it to 0 and adds
			// nothing, and the second sets it back to 1 and adds one character.
			int len = 0;
			int flag = 1;
			for (int i = 0; i < 100; i++) {
				if (bStr[i] > 0) {
					len += 1;
				} else {
					flag += 1;
					flag = flag % 2;
					len += flag;
				}
			}
			// len counts characters, so substring cuts the String at the same point the byte count
			// reached.
			explanation = explanation.substring(0, len) + "]";
		}
		return explanation;
	}

	/**
	 * <p>
	 * 功能描述: 将凭证制作成反冲凭证。 输入:VouveherVO voucher. 输出:VouveherVO voucher. 例外:无.
	 * </p>
	 */
	public static VoucherVO redOffset(VoucherVO voucher) {
		// Header handling matches blueOffset. Each detail instead keeps its sides and has all
		// eight quantity and amount fields replaced with 0 minus the value, so debit 100 becomes
		// debit -100 and credit 0 stays 0.
		VoucherVO newVO = (VoucherVO) voucher.clone();

		// 处理主表
		// 主键
		newVO.setPk_voucher(null);
		newVO.setPk_sourcepk(null);
		newVO.setPk_prepared(ClientEnvironment.getInstance().getUser()
				.getPrimaryKey());
		newVO.setPk_casher(null);
		newVO.setPk_checked(null);
		newVO.setPk_manager(null);
		newVO.setCashername(null);
		newVO.setCheckedname(null);
		newVO.setManagername(null);
		newVO.setDetailmodflag(new UFBoolean(false));
		// 凭证号重新赋0
		newVO.setNo(new Integer(0));
		newVO.setIsmatched(new Boolean(false));
		newVO.setConvertflag(new UFBoolean(false));
		newVO.setOffervoucher(voucher.getPk_voucher());
		if (newVO.getVoucherkind() != null
				&& newVO.getVoucherkind().intValue() != 1) {
			newVO.setPrepareddate(ClientEnvironment.getInstance().getDate());
			try {
				GlPeriodVO pvo = (new GlPeriodForClient())
						.getPeriod(newVO.getPk_glorgbook(), newVO
								.getPrepareddate());
				if (pvo != null) {
					newVO.setYear(pvo.getYear());
					newVO.setPeriod(pvo.getMonth());
				} else {
					newVO.setYear(VoucherDataCenter.getClientYear());
					newVO.setPeriod(VoucherDataCenter.getClientPeriod());
				}
			} catch (Exception e) {
				newVO.setYear(VoucherDataCenter.getClientYear());
				newVO.setPeriod(VoucherDataCenter.getClientPeriod());
			}
		}
		newVO
				.setExplanation(getOffsetExplanation(
						voucher,
						voucher.getExplanation()));

		// 处理明细表
		for (int i = 0; i < newVO.getNumDetails(); i++) {
			// 跳过没有分录号的明细
			if (newVO.getDetail(i).getDetailindex() == null)
				continue;
			// 主键
			String pk_detail = ((DetailVO) newVO.getDetail(i)).getPk_detail();
			((DetailVO) newVO.getDetail(i)).setPk_detail(null);
			// 金额互为负数
			((DetailVO) newVO.getDetail(i)).setDebitquantity(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i))
							.getDebitquantity()));
			((DetailVO) newVO.getDetail(i)).setDebitamount(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i)).getDebitamount()));
			((DetailVO) newVO.getDetail(i)).setFracdebitamount(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i))
							.getFracdebitamount()));
			((DetailVO) newVO.getDetail(i)).setLocaldebitamount(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i))
							.getLocaldebitamount()));
			((DetailVO) newVO.getDetail(i)).setCreditquantity(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i))
							.getCreditquantity()));
			((DetailVO) newVO.getDetail(i)).setCreditamount(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i)).getCreditamount()));
			((DetailVO) newVO.getDetail(i)).setFraccreditamount(new UFDouble(0)
					.sub(((DetailVO) newVO.getDetail(i))
							.getFraccreditamount()));
			((DetailVO) newVO.getDetail(i))
					.setLocalcreditamount(new UFDouble(0).sub(((DetailVO) newVO
							.getDetail(i)).getLocalcreditamount()));
			((DetailVO) newVO.getDetail(i)).setIsmatched(new UFBoolean(false));
			((DetailVO) newVO.getDetail(i)).setExplanation(getOffsetExplanation(
					voucher,
					((DetailVO) voucher.getDetail(i)).getExplanation()));
			((DetailVO) newVO.getDetail(i)).setUserData(null);
			((DetailVO) newVO.getDetail(i)).setOtheruserdata(null);
			((DetailVO) newVO.getDetail(i)).setIsmatched(new UFBoolean(true));
			((DetailVO) newVO.getDetail(i)).setPk_offerdetail(pk_detail);
			// Difference-analysis amounts are multiplied by -1 rather than changing direction; a
			// null amount is treated as zero, so 30 becomes -30 and null becomes 0.
			DiffAnalyzeVO[] diffs = ((DetailVO) newVO.getDetail(i))
					.getDiffanalys();
			if (diffs != null && diffs.length > 0) {
				for (DiffAnalyzeVO diff : diffs) {
					UFDouble amount = diff.getAmount();
					if (amount == null)
						amount = UFDouble.ZERO_DBL;
					diff.setAmount(amount.multiply(-1.0));
				}
			}
			// Cash-flow money is negated the same way as in blueOffset.
			reverseCashflow(((DetailVO) newVO.getDetail(i)));
		}
		return newVO;
	}
}
