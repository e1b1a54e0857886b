/*
 * Tallies (posts) the vouchers held in the master model's "selectedvouchers" parameter. The
 * vouchers are grouped by pk_glorgbook, and each group is pre-checked locally; a voucher that
 * fails a check gets an OperationResultVO with m_intSuccess 2 in a per-group result_cache. Only
 * the vouchers with no cached failure are sent to the remote tallyVoucherByPks call, which uses
 * the client date and the current user. Vouchers that did not fail are updated in memory and
 * published through "updatevouchers". Every non-zero result is gathered across groups and shown in
 * one result dialog, and then a hint is shown on the enclosing ToftPanel.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.HashMap;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;

/**
 * 记账处理者
 */
public class TallyVoucherOperationModel extends AbstractOperationModel {

	/**
	 * Date dialog, built only on the first call to getDialog and reused after that.
	 */
	private nc.ui.gl.voucher.dlg.DateInputDialog m_Dialog = null;

	public TallyVoucherOperationModel() {
		super();
	}

	@Override
	public Object doOperation() {

		// 设置默认记账日期
		nc.vo.pub.lang.UFDate date = nc.ui.pub.ClientEnvironment.getInstance()
				.getDate();

		nc.vo.gl.pubvoucher.OperationResultVO[] result = null;
		// Collects the results to display, across all book groups, including those from the
		// mixed-year rejection.
		java.util.Vector falseresult = new java.util.Vector();

		// 使用人
		String userID = null;

		// 记录未完全成功的凭证，用于补全结果中的凭证信息
		HashMap waring_cache = new HashMap();

		// 查找容器
		java.awt.Component jc = this.getMasterModel().getUI();
		// Walks up the parent chain from the model's UI until it reaches a ToftPanel, or runs out
		// of parents and ends at null.
		while (!(jc instanceof nc.ui.pub.ToftPanel) && jc != null) {
			jc = jc.getParent();
		}

		nc.ui.pub.ToftPanel tfpanel = (nc.ui.pub.ToftPanel) jc;

		if (date == null) {
			date = nc.ui.pub.ClientEnvironment.getInstance().getDate();
		}

		userID = nc.ui.pub.ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();

		// Passed unchanged as the last argument of the remote tally call.
		Boolean op = new Boolean(true);// 记账

		// 即将上传到后台记账的 凭证列表
		nc.vo.gl.pubvoucher.VoucherVO[] vouchersL = (nc.vo.gl.pubvoucher.VoucherVO[]) this
				.getMasterModel().getParameter("selectedvouchers");

		// An empty or missing selection returns at once, with no dialog and no hint.
		if (vouchersL == null || vouchersL.length == 0) {
			return null;
		}
		// 按照帐簿分别上传
		java.util.HashMap corp_cache = new java.util.HashMap();
		// Buckets the vouchers by book, so A(book1), B(book2), C(book1) gives book1:[A,C] and
		// book2:[B]. HashMap iteration leaves the order in which books are processed unspecified.
		for (int i = 0; i < vouchersL.length; i++) {
			java.util.Vector vecVouchers = (java.util.Vector) corp_cache
					.get(vouchersL[i].getPk_glorgbook());
			if (vecVouchers == null) {
				vecVouchers = new java.util.Vector();
			}
			vecVouchers.addElement(vouchersL[i]);
			corp_cache.put(vouchersL[i].getPk_glorgbook(), vecVouchers);
		}

		java.util.Iterator it = corp_cache.keySet().iterator();

		while (it.hasNext()) {
			Object key = it.next();
			java.util.Vector values = (java.util.Vector) corp_cache.get(key);
			if (values == null || values.size() <= 0) {
				continue;
			}
			nc.vo.gl.pubvoucher.VoucherVO[] vouchers = new nc.vo.gl.pubvoucher.VoucherVO[values
					.size()];
			values.copyInto(vouchers);

			// 利用hashmap过滤掉已经得出结果的凭证
			result = null;

			String[] pks = null;

			java.util.Vector vecpks = new java.util.Vector();

			// Keyed by pk_voucher and holding one result per voucher, so several failed checks add
			// to the same entry.
			HashMap result_cache = new HashMap();

			// The first voucher's year is the reference that every voucher in this group must
			// match.
			String tmp_year = vouchers[0].getYear();

			// 如果选中的凭证中年度有不一样的，那么所有选中凭证都记账失败
			boolean ismoreoneyear = false;

			nc.vo.gl.pubvoucher.VoucherVO tempVO = null;
			for (int i = 0; i < vouchers.length; i++) {
				tempVO = vouchers[i];

				// Stops at the first voucher with a different year. The whole group is then
				// rejected below, and any checks already cached are ignored.
				if (!tmp_year.equals(tempVO.getYear())) {
					ismoreoneyear = true;
					break;
				}

				// check,以下记账条件，是当记账前审核是打钩的情况下才需要
				if (VoucherDataCenter.isTallyAfterChecked(tempVO
						.getPk_glorgbook())) {
					// This check runs only when the book requires checking before tally; a voucher
					// with no pk_checked then fails.
					if (tempVO.getPk_checked() == null) {
						nc.vo.gl.pubvoucher.OperationResultVO rs = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
								.get(tempVO.getPk_voucher());
						if (rs == null) {
							rs = new nc.vo.gl.pubvoucher.OperationResultVO();
						}
						// Code 2 marks the voucher as failed. Later it is both kept out of pks and
						// excluded from the in-memory update.
						rs.m_intSuccess = 2;
						rs.m_strPK = tempVO.getPk_voucher();

						// The new message is appended to any earlier description, so a voucher
						// failing two checks carries both texts in check order.
						rs.m_strDescription = (rs.m_strDescription == null ? ""
								: rs.m_strDescription)
								+ nc.ui.ml.NCLangRes
										.getInstance()
										.getStrByID(
												"20021005",
												"UPP20021005-000070");
						result_cache.put(rs.m_strPK, rs);
					}
				}

				// 需要出纳签字但尚未签字
				if (VoucherDataCenter.isRequireCasherSigned(tempVO
						.getPk_glorgbook())) {
					// Fails a voucher whose signflag is true but which has no pk_casher, and only
					// when the book requires a cashier signature.
					if (tempVO.getSignflag() != null
							&& tempVO.getSignflag().booleanValue()
							&& tempVO.getPk_casher() == null) {
						nc.vo.gl.pubvoucher.OperationResultVO rs = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
								.get(tempVO.getPk_voucher());
						if (rs == null) {
							rs = new nc.vo.gl.pubvoucher.OperationResultVO();
						}
						rs.m_intSuccess = 2;
						rs.m_strPK = tempVO.getPk_voucher();
						rs.m_strDescription = (rs.m_strDescription == null ? ""
								: rs.m_strDescription)
								+ nc.ui.ml.NCLangRes
										.getInstance()
										.getStrByID(
												"20021005",
												"UPP20021005-000071");
						result_cache.put(rs.m_strPK, rs);
					}
				}

				// 判断是否作废
				if (tempVO.getDiscardflag() != null
						&& tempVO.getDiscardflag().booleanValue()) {
					nc.vo.gl.pubvoucher.OperationResultVO rs = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
							.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new nc.vo.gl.pubvoucher.OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? ""
							: rs.m_strDescription)
							+ nc.ui.ml.NCLangRes
									.getInstance()
									.getStrByID("20021005", "UPP20021005-000066");
					result_cache.put(rs.m_strPK, rs);
				}

				// 判断检验出错误
				if (tempVO.getErrmessage() != null) {
					nc.vo.gl.pubvoucher.OperationResultVO rs = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
							.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new nc.vo.gl.pubvoucher.OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? ""
							: rs.m_strDescription)
							+ nc.ui.ml.NCLangRes
									.getInstance()
									.getStrByID("20021005", "UPP20021005-000067");
					result_cache.put(rs.m_strPK, rs);
				}

				// 判断是否已经记账
				if (tempVO.getPk_manager() != null) {

					nc.vo.gl.pubvoucher.OperationResultVO rs = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
							.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new nc.vo.gl.pubvoucher.OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? ""
							: rs.m_strDescription)
							+ nc.ui.ml.NCLangRes
									.getInstance()
									.getStrByID("20021005", "UPP20021005-000063");
					result_cache.put(rs.m_strPK, rs);

				}
				// 判断日结关口
				if (tempVO.getVoucherkind().intValue() != 1
						&& tempVO.getVoucherkind().intValue() != 223) {
					// The check applies only when SettledPeriod returns exactly two non-null
					// entries, read as {year, period}.
					if (nc.ui.gl.datacache.GLParaDataCache.getInstance()
							.SettledPeriod(tempVO.getPk_glorgbook()) != null
							&& nc.ui.gl.datacache.GLParaDataCache.getInstance()
									.SettledPeriod(tempVO.getPk_glorgbook()).length == 2
							&& nc.ui.gl.datacache.GLParaDataCache.getInstance()
									.SettledPeriod(tempVO.getPk_glorgbook())[0] != null
							&& nc.ui.gl.datacache.GLParaDataCache.getInstance()
									.SettledPeriod(tempVO.getPk_glorgbook())[1] != null) {
						// A voucher at or before the settled year and period fails. With settled
						// {y, "05"}, periods "05" and "03" of year y fail, "06" passes, and any
						// earlier year fails. Values are compared as Strings, which is reliable
						// only for equal-width values.
						if (tempVO
								.getYear()
								.compareTo(
										nc.ui.gl.datacache.GLParaDataCache
												.getInstance().SettledPeriod(
														tempVO
																.getPk_glorgbook())[0]) < 0
								|| (tempVO
										.getYear()
										.compareTo(
												nc.ui.gl.datacache.GLParaDataCache
														.getInstance()
														.SettledPeriod(
																tempVO
																		.getPk_glorgbook())[0]) == 0 && tempVO
										.getPeriod()
										.compareTo(
												nc.ui.gl.datacache.GLParaDataCache
														.getInstance()
														.SettledPeriod(
																tempVO
																		.getPk_glorgbook())[1]) <= 0)) {

							nc.vo.gl.pubvoucher.OperationResultVO rs = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
									.get(tempVO.getPk_voucher());
							if (rs == null) {
								rs = new nc.vo.gl.pubvoucher.OperationResultVO();
							}
							rs.m_intSuccess = 2;
							rs.m_strPK = tempVO.getPk_voucher();
							rs.m_strDescription = (rs.m_strDescription == null ? ""
									: rs.m_strDescription)
									+ nc.ui.ml.NCLangRes
											.getInstance()
											.getStrByID(
													"20021005",
													"UPP20021005-000069");
							result_cache.put(rs.m_strPK, rs);
						}
					}
				}
			}

			// 如果凭证中年度有不一致的，那么选中的凭证都上传失败
			if (ismoreoneyear) {
				// Builds fresh results instead of using result_cache, and attaches the voucher
				// directly through m_userIdentical.
				for (int i = 0; i < vouchers.length; i++) {
					nc.vo.gl.pubvoucher.OperationResultVO rs = new nc.vo.gl.pubvoucher.OperationResultVO();
					rs.m_intSuccess = 2;
					rs.m_strPK = vouchers[i].getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? ""
							: rs.m_strDescription)
							+ nc.ui.ml.NCLangRes
									.getInstance()
									.getStrByID("20021005", "UPP20021005-000072");
					rs.m_userIdentical = vouchers[i];
					falseresult.addElement(rs);
				}
			} else {
				// 以下将凭证提交后台
				// 需要上传到后台的凭证列表为:vouchers-result_cache.keyset
				for (int i = 0; i < vouchers.length; i++) {
					// Selects the vouchers that are still eligible: those with no locally cached
					// failure.
					if (result_cache.get(vouchers[i].getPk_voucher()) == null) {
						vecpks.addElement(vouchers[i].getPk_voucher());
					}
				}
				// pks stays null when every voucher in the group failed locally; the remote call
				// is still made in that case.
				if (vecpks.size() > 0) {
					pks = new String[vecpks.size()];
					vecpks.copyInto(pks);
				}

				try {
					nc.vo.gl.pubvoucher.OperationResultVO[] result1 = nc.vo.glcom.tools.GLPubProxy
							.getRemoteVoucherTally().tallyVoucherByPks(
									pks,
									nc.ui.pub.ClientEnvironment.getInstance()
											.getUser().getPrimaryKey(), date,
									op);

					// 将result1和result合并，将合并后的结果存入result_cache
					result = nc.vo.gl.pubvoucher.OperationResultVO
							.appendResultVO(result, result1);
					if (result != null) {
						for (int i = 0; i < result.length; i++) {
							result_cache.put(result[i].m_strPK, result[i]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any remote failure aborts the whole operation. Later book groups are not
					// processed, and results gathered so far are never shown.
					throw new nc.vo.glpub.GlBusinessException(e.getMessage());
				}

				// 遍历所有凭证VO
				nc.vo.gl.pubvoucher.OperationResultVO rr = null;
				java.util.Vector tmp_successVOs = new java.util.Vector();
				// 更新内存中凭证的相关数据
				for (int i = 0; i < vouchers.length; i++) {
					rr = (nc.vo.gl.pubvoucher.OperationResultVO) result_cache
							.get(vouchers[i].getPk_voucher());

					// A voucher with no result, or with any code other than 2 (including warning
					// 1), counts as tallied; it gets the current user as pk_manager and the tally
					// date.
					if (rr == null
							|| rr.m_intSuccess != 2) {// 成功
						vouchers[i].setPk_manager(userID);
						vouchers[i].setTallydate(date);
						tmp_successVOs.addElement(vouchers[i]);
					}

					// Any non-zero code is reported. The voucher is kept in waring_cache so the
					// result can be linked to it later.
					if (rr != null
							&& rr.m_intSuccess != 0) {
						falseresult.addElement(rr);
						waring_cache.put(vouchers[i].getPk_voucher(),
								vouchers[i]);
					}
				}

				if (tmp_successVOs.size() > 0) {// 往前台设置更新后的凭证列表
					nc.vo.gl.pubvoucher.VoucherVO[] success = new nc.vo.gl.pubvoucher.VoucherVO[tmp_successVOs
							.size()];
					tmp_successVOs.copyInto(success);
					// Set once for each book group that has at least one tallied voucher.
					this.getMasterModel().setParameter("updatevouchers", success);
				}
			}
		}

		if (falseresult.size() > 0) {
			nc.vo.gl.pubvoucher.OperationResultVO[] tmp_falseresultvos = new nc.vo.gl.pubvoucher.OperationResultVO[falseresult
					.size()];
			falseresult.copyInto(tmp_falseresultvos);

			// Fills in m_userIdentical from waring_cache for results that arrived without a
			// voucher attached.
			for (int i = 0; i < tmp_falseresultvos.length; i++) {
				if (tmp_falseresultvos[i].m_userIdentical == null)
					tmp_falseresultvos[i].m_userIdentical = waring_cache
							.get(tmp_falseresultvos[i].m_strPK);
			}

			nc.ui.gl.voucher.dlg.OperationResultDialog.showResultMsgDialog(
					(java.awt.Container) this.getMasterModel().getUI(),
					tmp_falseresultvos);

		}

		// Runs after every non-empty selection, whether or not any voucher failed.
		tfpanel.showHintMessage(nc.ui.ml.NCLangRes.getInstance().
                getStrByID("2002100555", "UPP2002100555-000045"));
		return null;

	}

	/**
	 * Creates the dialog once, parented to the master model's UI, and returns the same instance on
	 * later calls.
	 */
	private nc.ui.gl.voucher.dlg.DateInputDialog getDialog() {
		if (this.m_Dialog == null)
			this.m_Dialog = new nc.ui.gl.voucher.dlg.DateInputDialog(
					(java.awt.Container) this.getMasterModel().getUI());

		return m_Dialog;
	}
}
