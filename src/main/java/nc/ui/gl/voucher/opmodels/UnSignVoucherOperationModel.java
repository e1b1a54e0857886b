/*
 * Cancels the signature on the vouchers selected in the master model. The vouchers are grouped by
 * account book and each group is screened locally. Keys that pass go to the remote signing
 * service, and the outcomes decide which vouchers are written back and which are reported. Local
 * failures and remote results share one map per book, keyed by voucher key, so a voucher blocked
 * here is never sent. Vouchers that pass have their signer fields cleared and are handed back
 * under the "updatevouchers" parameter. Failures from all books are collected into one result
 * dialog, and then a hint is shown on the enclosing panel.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.ui.gl.voucher.dlg.DateInputDialog;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.ProgressWindow;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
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
 * 功能：凭证取消签字功能
 */
public class UnSignVoucherOperationModel extends AbstractOperationModel {

	/**
	 * Date dialog built by getDialog on first use and reused after that; null until then.
	 */
	private DateInputDialog m_Dialog = null;

	public UnSignVoucherOperationModel() {
		super();
	}

	/**
	 * Runs the whole cancel-sign pass and always returns null. Its effects are the parameter set
	 * on the master model, the result dialog and the panel hint, and none of them happen when no
	 * vouchers are selected.
	 */
	public Object doOperation() {
		Vector falseresults = new Vector();

		Component jc = super.getMasterModel().getUI();
		// Walks up the parent chain from the master UI to the nearest ToftPanel, which later
		// receives the hint message.
		for (; !(jc instanceof ToftPanel) && jc != null; jc = jc.getParent())
			;
		ToftPanel tfpanel = (ToftPanel) jc;

		UFDate date = null;
		String userID = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		Boolean op = new Boolean(false);

		VoucherVO[] vouchersL = null;
		vouchersL = (VoucherVO[]) getMasterModel().getParameter(
				"selectedvouchers");
		if (vouchersL != null && vouchersL.length != 0) {
			// 取消签字的用账簿-》根据账簿将凭证VO加入到集合中进行条件检查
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

			Iterator it = corp_cache.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				Vector values = corp_cache.get(key);

				if (values != null && values.size() > 0) {
					VoucherVO[] vouchers = new VoucherVO[values.size()];
					values.copyInto(vouchers);

					if (vouchers != null && vouchers.length != 0) {
						// GL166 defaults to true and stays true when the lookup throws, so the
						// signer-only rule below applies unless the parameter is read as false.
						// The lookup uses the login corporation rather than the book, so every
						// book gets the same answer.
						UFBoolean gl166 = UFBoolean.TRUE;
						String pk_corp = ClientEnvironment.getInstance()
								.getCorporation().getPk_corp();
						try {
							gl166 = ((ISysInitQry) NCLocator.getInstance()
									.lookup(ISysInitQry.class)).getParaBoolean(
									pk_corp, "GL166");
						} catch (BusinessException be) {
						}

						String[] pks = null;
						Vector vecpks = new Vector();
						HashMap result_cache = new HashMap();
						for (int i = 0; i < vouchers.length; i++) {
							VoucherVO tempVO = vouchers[i];

								// Each check below fetches any result already recorded for this
								// voucher and appends its own message. A voucher that fails
								// several checks therefore ends with a single code-2 result
								// holding all the reasons in check order.
								if ((tempVO.getDiscardflag()) != null
										&& tempVO.getDiscardflag()
												.booleanValue()) {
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

								if (tempVO.getPk_manager() != null) {
									OperationResultVO rs = (OperationResultVO) result_cache
											.get(tempVO.getPk_voucher());
									if (rs == null)
										rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = tempVO.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance().getStrByID(
													"20021005", "UPP20021005-000063");
									result_cache.put(rs.m_strPK, rs);
								}

								// A checked voucher is blocked only when the book's flow-control
								// model returns 0. Under any other model, a checked voucher can
								// still be unsigned.
								if (tempVO.getPk_checked() != null
										&& VoucherDataCenter
												.getVoucherFlowControlModel(tempVO.getPk_glorgbook()) == 0) {
									OperationResultVO rs = (OperationResultVO) result_cache
											.get(tempVO.getPk_voucher());
									if (rs == null)
										rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = tempVO.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance().getStrByID(
													"20021005", "UPP20021005-000064");
									result_cache.put(rs.m_strPK, rs);
								}

								// A voucher with no signer is blocked. Otherwise, when GL166 is
								// on, only the user who signed it may cancel.
								if (tempVO.getPk_casher() == null) {
									OperationResultVO rs = (OperationResultVO) result_cache
											.get(tempVO.getPk_voucher());
									if (rs == null)
										rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = tempVO.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance().getStrByID(
													"20021005", "UPP20021005-000087");
									result_cache.put(rs.m_strPK, rs);
								} else if (!tempVO.getPk_casher().equals(userID)
										&& gl166.booleanValue()) {
									// 启用该参数时只有签字人才可以取消签字
									OperationResultVO rs = (OperationResultVO) result_cache
											.get(tempVO.getPk_voucher());
									if (rs == null)
										rs = new OperationResultVO();
									rs.m_intSuccess = 2;
									rs.m_strPK = tempVO.getPk_voucher();
									rs.m_strDescription = (rs.m_strDescription == null ? ""
											: rs.m_strDescription)
											+ NCLangRes.getInstance().getStrByID(
													"20021005", "UPP20021005-000088");
									result_cache.put(rs.m_strPK, rs);
								}
							}

						// Only vouchers with no local result are sent to the server, in their
						// order within the book.
						for (int i = 0; i < vouchers.length; i++) {
							if (result_cache.get(vouchers[i].getPk_voucher()) == null) {
								vecpks.addElement(vouchers[i].getPk_voucher());
							}
						}

						if (vecpks.size() > 0) {
							pks = new String[vecpks.size()];
							vecpks.copyInto(pks);
						}

						if (pks != null) {
							OperationResultVO[] result = null;
							try {
								// 更新状态，数量较多时分批提交
								if (pks.length > 2000) {
									int step = 1000;
									int count = (pks.length - 1) / step + 1;
									String[] tmp_pks = null;
									ProgressWindow pw = ProgressWindow
											.showProgressWindow(super
													.getMasterModel().getUI());
									try {
									for (int i = 0; i < count; i++) {
										// The last batch takes the remainder, pks.length - step *
										// i, so it can be shorter than step.
										if (i == count - 1)
											tmp_pks = new String[pks.length
													- step * i];
										else
											tmp_pks = new String[step];
										for (int j = 0; j < tmp_pks.length; j++) {
											tmp_pks[j] = pks[step * i + j];
										}
										OperationResultVO[] result1 = GLPubProxy
												.getRemoteVoucherSign()
												.signVoucherByPks(tmp_pks,
														userID, date, op);
										// Batch results are appended onto one array in batch
										// order.
										result = OperationResultVO
												.appendResultVO(result,
														result1);
										pw.setCurrentpercent((i + 1.0) / count);
									}
									} finally {
										// The progress window is disposed even when a remote call
										// throws.
										pw.dispose();
									}
								} else {
									// Up to 2000 keys go in a single call, and this call passes no
									// date.
									OperationResultVO[] result1 = GLPubProxy
											.getRemoteVoucherSign()
											.signVoucherByPks(
													pks,
													ClientEnvironment
															.getInstance()
															.getUser()
															.getPrimaryKey(), op);
									result = OperationResultVO.appendResultVO(
											result, result1);
								}
								// Server results are put into the map by voucher key. Only keys
								// without a local result were sent, so these entries fill empty
								// slots.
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
						}

						Vector tmp_successVOs = new Vector();
						HashMap waring_cache = new HashMap();
						Vector falseresult = new Vector();
						// Code 2 means blocked, and such vouchers keep their signer. Any other
						// outcome, including no result, clears signer, sign date and signer name
						// and counts as success. Any code other than 0 is reported, so a code
						// other than 0 and 2 is both updated and reported.
						for (int i = 0; i < vouchers.length; i++) {
							OperationResultVO rr = (OperationResultVO) result_cache
									.get(vouchers[i].getPk_voucher());
							if (rr == null
									|| rr.m_intSuccess != 2) {
								vouchers[i].setPk_casher(null);
								vouchers[i].setSigndate(null);
								vouchers[i].setCashername(null);
								tmp_successVOs.addElement(vouchers[i]);
							}
							if (rr != null
									&& rr.m_intSuccess != 0) {
								falseresult.addElement(rr);
								waring_cache.put(vouchers[i].getPk_voucher(),
										vouchers[i]);
							}
						}
						if (tmp_successVOs.size() > 0) {
							VoucherVO[] success = new VoucherVO[tmp_successVOs
									.size()];
							tmp_successVOs.copyInto(success);
							// Set once per book, and each call carries only that book's successful
							// vouchers.
							super.getMasterModel().setParameter(
									"updatevouchers", success);
						}
						if (falseresult.size() > 0) {
							for (int i = 0; i < falseresult.size(); i++) {
								OperationResultVO vo = (OperationResultVO) falseresult
										.elementAt(i);
								// Results without an attached voucher get the local VO from
								// waring_cache, so the dialog can show it.
								if (vo != null && vo.m_userIdentical == null)
									vo.m_userIdentical = waring_cache.get(vo.m_strPK);
								falseresults.addElement(vo);
							}
						}
					}
				}

			}

			// A single dialog lists the failures from all books. The hint below is shown whether
			// or not anything failed.
			if (falseresults.size() > 0) {
				OperationResultVO[] tmp_falseresultvos = new OperationResultVO[falseresults
						.size()];
				falseresults.copyInto(tmp_falseresultvos);
				OperationResultDialog.showResultMsgDialog((Container) super
						.getMasterModel().getUI(), tmp_falseresultvos);
			}
			tfpanel
					.showHintMessage(NCLangRes.getInstance()
							.getStrByID("2002100555",
									"UPP2002100555-000036"));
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
