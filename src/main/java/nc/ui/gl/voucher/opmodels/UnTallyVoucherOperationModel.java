/*
 * Cancels bookkeeping on the vouchers selected in the master model, grouped by account book. For
 * each book it first asks whether the book allows untallying, then screens each voucher locally.
 * If the book's vouchers span more than one year, the whole book is rejected; otherwise the
 * unblocked keys go to the remote tally service in one call. Local and remote outcomes share a
 * per-book map keyed by voucher key. Passed vouchers get their tally fields cleared and go back
 * under "updatevouchers". Failures from every book are shown together in one dialog, followed by a
 * hint on the enclosing panel.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.busibean.ISysInitQry;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.voucher.dlg.DateInputDialog;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 功能：取消记账。审核签字参数已勾选时，操作员与记账人不一致则禁止
 */
public class UnTallyVoucherOperationModel extends AbstractOperationModel {

	/**
	 * Date dialog built by getDialog on first use and reused after that; null until then.
	 */
	private DateInputDialog m_Dialog = null;

	public UnTallyVoucherOperationModel() {
		super();
	}

	/**
	 * Always returns null. All effects come through the master model parameter, the result dialog
	 * and the panel hint, and none happen when no vouchers are selected.
	 */
	public Object doOperation() {
		UFDate date;
		Vector falseresult = new Vector();
		// Maps voucher key to VO for reported results. It is shared across books so the final loop
		// can attach a voucher to any result that lacks one.
		HashMap waring_cache = new HashMap();
		Component jc = super.getMasterModel().getUI();
		// Walks up the parent chain from the master UI to the nearest ToftPanel, which later
		// receives the hint message.
		for (; !(jc instanceof ToftPanel) && jc != null; jc = jc.getParent())
			;
		ToftPanel tfpanel = (ToftPanel) jc;

		// The untally date sent to the server is the client environment's date.
		date = ClientEnvironment.getInstance().getDate();
		if (date == null)
			date = ClientEnvironment.getInstance().getDate();

		String userID = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		Boolean op = new Boolean(false);

		VoucherVO[] vouchersL = null;
		vouchersL = (VoucherVO[]) getMasterModel().getParameter(
				"selectedvouchers");
		if (vouchersL != null && vouchersL.length != 0) {

			// 取消记帐的用账簿-》根据账簿将凭证VO加入到集合中进行条件检查
			HashMap<String, Vector> corp_cache = new HashMap();
			// Buckets the vouchers by account book key. HashMap gives no iteration order, so the
			// books are processed in no fixed order.
			for (int i = 0; i < vouchersL.length; i++) {
				Vector vecVouchers = corp_cache.get(vouchersL[i]
						.getPk_glorgbook());
				if (vecVouchers == null)
					vecVouchers = new Vector();
				vecVouchers.addElement(vouchersL[i]);
				corp_cache.put(vouchersL[i].getPk_glorgbook(), vecVouchers);
			}

			String pk_corp = ClientEnvironment.getInstance().getCorporation()
					.getPk_corp();
			// GL166 is read once, for all books, from the login corporation. It defaults to true
			// and stays true if the lookup throws, which keeps the tallier-only rule in force.
			UFBoolean gl166 = UFBoolean.TRUE;
			try {
				gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(
						ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");
			} catch (BusinessException be) {
			}

			Iterator it = corp_cache.keySet().iterator();
			while (it.hasNext()) {

				Object key = it.next();
				Vector values = corp_cache.get(key);

				if (values != null && values.size() > 0) {
					VoucherVO[] vouchers = new VoucherVO[values.size()];
					values.copyInto(vouchers);

					if (vouchers != null && vouchers.length != 0) {

						OperationResultVO[] result = null;
						String[] pks = null;
						Vector vecpks = new Vector();
						HashMap result_cache = new HashMap();

						String tmp_year = vouchers[0].getYear();//校验是否同一年

						boolean ismoreoneyear = false;//是否是多年度情况

						// 校验参数是否可取消记账
						boolean canuntally = false;
						try {
							// The first voucher's book key stands for the whole group, since every
							// voucher in the group shares it. If the parameter cannot be read,
							// canuntally stays false and the book is rejected.
							canuntally = GLParaDataCache
									.getInstance().isUnTallyable(
											vouchers[0].getPk_glorgbook());
						} catch (Exception e) {
							Logger
									.debug("An exception when loading GLParameter--isUnTallyable,use default value:false");
						}
						// When untallying is not allowed, each voucher gets a fresh result
						// carrying its VO. The loop then moves to the next book without any remote
						// call.
						if (!canuntally) {
							// 参数不允许取消记账
							for (int i = 0; i < vouchers.length; i++) {
								OperationResultVO rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = vouchers[i].getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000117");
								rs.m_userIdentical = vouchers[i];
								falseresult.addElement(rs);
							}
							continue;
						}
						String[] settledperiod = null;
						try {
							// The settled period is used only as a two-element {year, period}
							// array. A lookup failure leaves it null, and the settled-period check
							// below is then skipped.
							settledperiod = (GLParaDataCache
									.getInstance()).getSettlePeriod(vouchers[0]
									.getPk_glorgbook(),
									"2002");
						} catch (Exception e) {
						}

						for (int i = 0; i < vouchers.length; i++) {
							VoucherVO tempVO = vouchers[i];
							// The first voucher whose year differs from the first voucher's ends
							// the scan. Later vouchers go unchecked, because the whole book is
							// rejected below.
							if (!tmp_year.equals(tempVO.getYear())) {
								ismoreoneyear = true;
								break;
							}
							// Each check appends its message to any result already recorded for
							// the voucher, so several failures end in one code-2 result.
							if ((tempVO.getDiscardflag()) != null
									&& tempVO.getDiscardflag().booleanValue()) {
								OperationResultVO rs = (OperationResultVO) result_cache
										.get(tempVO.getPk_voucher());
								if (rs == null)
									rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = tempVO.getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000066");
								result_cache.put(rs.m_strPK, rs);
							}
							// 非期初凭证，所在期间已结账
							if (tempVO.getVoucherkind().intValue() != 1
									&& tempVO.getVoucherkind().intValue() != 223
									&& settledperiod != null
									&& settledperiod.length == 2
									&& settledperiod[0] != null
									&& settledperiod[1] != null
									&& (tempVO.getYear().compareTo(
											settledperiod[0]) < 0 || (tempVO
											.getYear().compareTo(
													settledperiod[0]) == 0 && tempVO
											.getPeriod().compareTo(
													settledperiod[1]) <= 0))) {
								// The condition above blocks vouchers of kinds other than 1 and
								// 223 whose year and period fall at or before the settled ones.
								// For example, with settled period 06 in the same year, period 05
								// or 06 is blocked, 07 passes, and any earlier year is blocked.
								// The comparison is on strings, so values need the same width to
								// order correctly.
								OperationResultVO rs = (OperationResultVO) result_cache
										.get(tempVO.getPk_voucher());
								if (rs == null)
									rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = tempVO.getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000069");
								result_cache.put(rs.m_strPK, rs);
							}

							// A voucher that carries an error message is blocked.
							if (tempVO.getErrmessage() != null) {
								OperationResultVO rs = (OperationResultVO) result_cache
										.get(tempVO.getPk_voucher());
								if (rs == null)
									rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = tempVO.getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000067");
								result_cache.put(rs.m_strPK, rs);
							}
							// A voucher with no manager (not tallied) is blocked. Otherwise, with
							// GL166 on, only the user recorded as manager may untally it.
							if (tempVO.getPk_manager() == null) {
								OperationResultVO rs = (OperationResultVO) result_cache
										.get(tempVO.getPk_voucher());
								if (rs == null)
									rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = tempVO.getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000118");
								result_cache.put(rs.m_strPK, rs);
							} else {
								if (gl166.booleanValue()
										&& !userID.equals(tempVO
												.getPk_manager())) {// 对于审核签字不勾选
																	// 则可以随意反过帐
									OperationResultVO rs = (OperationResultVO) result_cache
											.get(tempVO.getPk_voucher());
									if (rs == null)
										rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = tempVO.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance().getStrByID(
													"20021005", "UPP20021005-000119");
									result_cache.put(rs.m_strPK, rs);
								}
							}
						}// end for
						// Every voucher of the book gets a new year-mismatch result, local results
						// already recorded are dropped, and nothing is sent to the server.
						if (ismoreoneyear) {
							// 若不同年度操作
							for (int i = 0; i < vouchers.length; i++) {
								OperationResultVO rs = new OperationResultVO();
								rs.m_intSuccess = 2;
								rs.m_strPK = vouchers[i].getPk_voucher();
								rs.m_strDescription = (rs.m_strDescription == null ? ""
										: rs.m_strDescription)
										+ NCLangRes.getInstance().getStrByID(
												"20021005", "UPP20021005-000072");
								rs.m_userIdentical = vouchers[i];
								falseresult.addElement(rs);
							}
						} else {// 若同一年度操作
							// Only vouchers with no local result are sent, in their order within
							// the book.
							for (int i = 0; i < vouchers.length; i++) {
								if (result_cache.get(vouchers[i]
										.getPk_voucher()) == null) {
									vecpks
											.addElement(vouchers[i]
													.getPk_voucher());
								}
							}
							if (vecpks.size() > 0) {
								pks = new String[vecpks.size()];
								vecpks.copyInto(pks);
							}
							// A single remote call covers the whole book, with no batching,
							// passing the current user, the date and the false flag. Its results
							// then go into the map by voucher key.
							try {
								// 更新状态
								OperationResultVO[] result1 = GLPubProxy
										.getRemoteVoucherTally()
										.tallyVoucherByPks(
												pks,
												ClientEnvironment.getInstance()
														.getUser()
														.getPrimaryKey(), date,
												op);
								result = OperationResultVO.appendResultVO(
										result, result1);
								if (result != null && result.length > 0) {
									for (int i = 0; i < result.length; i++) {
										result_cache.put(result[i].m_strPK,
												result[i]);
									}
								}
							} catch (Exception e) {
								// Any remote failure is rethrown as GlBusinessException with the
								// same message, which stops this book and every book not yet
								// processed.
								e.printStackTrace();
								throw new GlBusinessException(e.getMessage());
							}
							Vector tmp_successVOs = new Vector();
							// Code 2 keeps the tally fields. Any other outcome, or no result,
							// clears manager, tally date and manager name and counts as success.
							// Any nonzero code is reported, and its VO is remembered in
							// waring_cache.
							for (int i = 0; i < vouchers.length; i++) {
								OperationResultVO rr = (OperationResultVO) result_cache
										.get(vouchers[i].getPk_voucher());
								if (rr == null
										|| rr.m_intSuccess != 2) {
									vouchers[i].setPk_manager(null);
									vouchers[i].setTallydate(null);
									vouchers[i].setManagername(null);
									tmp_successVOs.addElement(vouchers[i]);
								}
								if (rr != null
										&& rr.m_intSuccess != 0) {
									falseresult.addElement(rr);
									waring_cache.put(vouchers[i]
											.getPk_voucher(), vouchers[i]);
								}
							}

							if (tmp_successVOs.size() > 0) {
								VoucherVO[] success = new VoucherVO[tmp_successVOs
										.size()];
								tmp_successVOs.copyInto(success);
								// Set once per book, and each call carries only that book's
								// successful vouchers.
								super.getMasterModel().setParameter(
										"updatevouchers", success);
							}// end update
						}
					}
				}
			}// end for(corp)

			if (falseresult.size() > 0) {
				OperationResultVO[] tmp_falseresultvos = new OperationResultVO[falseresult
						.size()];
				falseresult.copyInto(tmp_falseresultvos);
				// Fills in the voucher for results that arrived without one, using waring_cache.
				// Locally built rejections already carry their VO.
				for (int i = 0; i < tmp_falseresultvos.length; i++) {
					if (tmp_falseresultvos[i].m_userIdentical == null) {
						tmp_falseresultvos[i].m_userIdentical = waring_cache
								.get(tmp_falseresultvos[i].m_strPK);
					}
				}
				OperationResultDialog.showResultMsgDialog((Container) super
						.getMasterModel().getUI(), tmp_falseresultvos);
			}
			// The hint is shown after all books, whether or not anything failed.
			tfpanel
					.showHintMessage(NCLangRes.getInstance()
							.getStrByID("2002100555",
									"UPP2002100555-000050"));
		}
		return null;

	}
	/**
	 * 功能：选择日期对话框
	 */
	private DateInputDialog getDialog() {

		// Creates the date dialog on first use, owned by the master UI, and returns that same
		// instance on every later call.
		if (m_Dialog == null)
			m_Dialog = new DateInputDialog((Container) super
					.getMasterModel().getUI());

		return m_Dialog;
	}
}
