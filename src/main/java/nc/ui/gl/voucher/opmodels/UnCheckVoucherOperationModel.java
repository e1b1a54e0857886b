/*
 * Cancels the audit of the vouchers selected in the master model, one pk_glorgbook group at a
 * time. A voucher is rejected locally if it is discarded, has a pk_manager, is not yet checked, or
 * was checked by another user while GL166 is on. It is also rejected if it has a pk_casher and its
 * book's flow control model is 1. The remaining PKs go to checkVoucherByPksForglorgbook, and the
 * vouchers that pass have their checker cleared and are published as "updatevouchers". Failures
 * from all groups are shown together in one result dialog before the panel hint.
 */
package nc.ui.gl.voucher.opmodels;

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
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class UnCheckVoucherOperationModel extends AbstractOperationModel {
	private DateInputDialog m_Dialog = null;
public UnCheckVoucherOperationModel() {
	super();
}
/**
 * Always returns null; the results reach the caller through master model parameters, the result
 * dialog and the hint. An empty selection returns before any remote call is made or any hint is
 * shown.
 */
public Object doOperation() {
	java.util.Vector falseresults = new Vector();
	// 向上查找所在的ToftPanel
	java.awt.Component jc = getMasterModel().getUI();
	while (!(jc instanceof nc.ui.pub.ToftPanel) && jc != null)
		jc = jc.getParent();

	nc.ui.pub.ToftPanel tfpanel = (ToftPanel) jc;

	String userID = ClientEnvironment.getInstance().getUser().getPrimaryKey();
	Boolean op = new Boolean(false);

	VoucherVO[] vouchersL =
		(VoucherVO[]) getMasterModel().getParameter("selectedvouchers");
	if (vouchersL == null || vouchersL.length == 0) {
		return null;
	}
	// 按账簿分组
	java.util.HashMap corp_cache = new java.util.HashMap();
	// Groups the selected vouchers by book key into Vectors, keeping their selection order within
	// each group.
	for (int i = 0; i < vouchersL.length; i++) {
		java.util.Vector vecVouchers =
			(java.util.Vector) corp_cache.get(vouchersL[i].getPk_glorgbook());
		if (vecVouchers == null)
			vecVouchers = new java.util.Vector();
		vecVouchers.addElement(vouchersL[i]);
		corp_cache.put(vouchersL[i].getPk_glorgbook(), vecVouchers);
	}
	String pk_corp_cur = ClientEnvironment.getInstance().getCorporation().getPk_corp();
	UFBoolean gl166 = UFBoolean.TRUE;
	try {
		// GL166 is read once for the logged-in corporation and applied to every book group. If the
		// lookup throws a BusinessException, the value stays TRUE, so the same-checker rule
		// applies.
		gl166 = ((ISysInitQry)NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp_cur, "GL166");
	} catch (BusinessException e) {
		
	}
	
	Iterator it = corp_cache.keySet().iterator();
	while (it.hasNext()) {
		Object key = it.next();
		Vector values = (Vector) corp_cache.get(key);
		if (values != null && values.size() > 0) {
			VoucherVO[] vouchers = new VoucherVO[values.size()];
			values.copyInto(vouchers);
			if (vouchers == null || vouchers.length == 0) {
				continue;
			}
			String[] pks = null;
			java.util.Vector vecpks = new java.util.Vector();
			java.util.HashMap result_cache = new java.util.HashMap();
			// Each failing check appends its message to one OperationResultVO per voucher PK with
			// status 2, which keeps that voucher out of the server call.
			for (int i = 0; i < vouchers.length; i++) {
				VoucherVO tempVO = vouchers[i];
				if (tempVO.getDiscardflag() != null
					&& tempVO.getDiscardflag().booleanValue()) {
					OperationResultVO rs =
						(OperationResultVO) result_cache.get(
							tempVO.getPk_voucher());
					if (rs == null)
						rs = new OperationResultVO();
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription =
						(rs.m_strDescription == null
							? ""
							: rs.m_strDescription)
							+ nc
								.ui
								.ml
								.NCLangRes
								.getInstance()
								.getStrByID(
								"20021005",
								"UPP20021005-000066");
					// 已经废弃
					result_cache.put(rs.m_strPK, rs);
				}
				if (tempVO.getPk_manager() != null) {
					OperationResultVO rs =
						(OperationResultVO) result_cache.get(
							tempVO.getPk_voucher());
					if (rs == null)
						rs = new OperationResultVO();
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription =
						(rs.m_strDescription == null
							? ""
							: rs.m_strDescription)
							+ nc
								.ui
								.ml
								.NCLangRes
								.getInstance()
								.getStrByID(
								"20021005",
								"UPP20021005-000063");
					result_cache.put(rs.m_strPK, rs);

				}
				if (tempVO.getPk_checked() == null) {
					OperationResultVO rs =
						(OperationResultVO) result_cache.get(
							tempVO.getPk_voucher());
					if (rs == null)
						rs = new OperationResultVO();
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription =
						(rs.m_strDescription == null
							? ""
							: rs.m_strDescription)
							+ nc
								.ui
								.ml
								.NCLangRes
								.getInstance()
								.getStrByID(
								"20021005",
								"UPP20021005-000081");
					result_cache.put(rs.m_strPK, rs);
				} else if (gl166.booleanValue()) {
					if(!tempVO.getPk_checked().equals(userID))
				{
					OperationResultVO rs =
						(OperationResultVO) result_cache.get(
							tempVO.getPk_voucher());
					if (rs == null)
						rs = new OperationResultVO();
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription =
						(rs.m_strDescription == null
							? ""
							: rs.m_strDescription)
							+ nc
								.ui
								.ml
								.NCLangRes
								.getInstance()
								.getStrByID(
								"20021005",
								"UPP20021005-000082");
					result_cache.put(rs.m_strPK, rs);
				}
				}
				// A cashier signature blocks cancelling only when the book's flow control model is
				// 1.
				if (tempVO.getPk_casher() != null
					&& VoucherDataCenter.getVoucherFlowControlModel(tempVO.getPk_glorgbook())
						== 1) {
					OperationResultVO rs =
						(OperationResultVO) result_cache.get(
							tempVO.getPk_voucher());
					if (rs == null)
						rs = new OperationResultVO();
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription =
						(rs.m_strDescription == null
							? ""
							: rs.m_strDescription)
							+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20021005",
								"UPP20021005-000065");
					result_cache.put(rs.m_strPK, rs);
				}
			}
			for (int i = 0; i < vouchers.length; i++) {
				if (result_cache.get(vouchers[i].getPk_voucher()) == null)
					vecpks.addElement(vouchers[i].getPk_voucher());
			}
			if (vecpks.size() > 0) {
				pks = new String[vecpks.size()];
				vecpks.copyInto(pks);
			}
			// pks is null when every voucher in the group failed locally, and then the server is
			// not called.
			if (pks != null) {
				nc.vo.gl.pubvoucher.OperationResultVO result[] = null;
				try {
					//当要一次性处理的数据大于2000笔时，将数据拆分成1000一组进行处理
					if (pks.length > 2000) {
						int step = 1000;
						int count = (pks.length - 1) / step + 1;
						String[] tmp_pks = null;
						final ProgressWindow pw =
							ProgressWindow.showProgressWindow(
								getMasterModel().getUI());
						try {
						for (int i = 0; i < count; i++) {
							if (i == count - 1)
								tmp_pks =
									new String[pks.length - step * i];
							else
								tmp_pks = new String[step];
							for (int j = 0; j < tmp_pks.length; j++) {
								tmp_pks[j] = pks[step * i + j];
							}
							// Every book key in the selection is passed on each call, not only the
							// key of the current group.
							OperationResultVO[] result1 =
								GLPubProxy
								.getRemoteVoucherAudit()
								.checkVoucherByPksForglorgbook(
									tmp_pks,
									userID,
									op,
									(String[])corp_cache.keySet().toArray(new String[0]));
							result =
								OperationResultVO.appendResultVO(
									result,
									result1);
							pw.setCurrentpercent((i + 1.0) / count);
						}
						} finally {
							// The progress window is closed even when a chunk call throws.
							pw.dispose();
						}
					} else {
						OperationResultVO[] result1 =
							GLPubProxy
							.getRemoteVoucherAudit()
							.checkVoucherByPksForglorgbook(
								pks,
								userID,
								op,
							(String[])corp_cache.keySet().toArray(new String[0]));
						result =
							OperationResultVO.appendResultVO(
								result,
								result1);
					}
					if (result != null) {
						for (int i = 0; i < result.length; i++) {
							result_cache.put(result[i].m_strPK, result[i]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure aborts the remaining groups; groups already processed have
					// already set "updatevouchers".
					throw new nc
						.vo
						.glpub
						.GlBusinessException(
						e.getMessage());
				}
			}
			java.util.Vector tmp_successVOs = new java.util.Vector();
			HashMap waring_cache = new HashMap();
			Vector falseresult = new Vector();
			for (int i = 0; i < vouchers.length; i++) {
				OperationResultVO rr =
					(OperationResultVO) result_cache.get(
						vouchers[i].getPk_voucher());
				// Any status other than 2 counts as success, and the checker id and name are
				// cleared on the client-side voucher.
				if (rr == null
					|| rr.m_intSuccess != 2) {
					vouchers[i].setPk_checked(null);
					vouchers[i].setCheckedname(null);
					tmp_successVOs.addElement(vouchers[i]);
				}
				// Any status other than 0 is reported, so a status that is neither 0 nor 2 both
				// updates the voucher and appears in the dialog.
				if (rr != null && rr.m_intSuccess != 0) {				
					falseresult.addElement(rr);
					waring_cache.put(vouchers[i].getPk_voucher(), vouchers[i]);
				}
			}
			if (tmp_successVOs.size() > 0) {
				VoucherVO[] success =
					new VoucherVO[tmp_successVOs.size()];
				tmp_successVOs.copyInto(success);
				// Set once per group, holding only that group's successful vouchers.
				getMasterModel().setParameter(
					"updatevouchers",
					success);
			}
			if (falseresult.size() > 0) {
				for(int i=0;i<falseresult.size();i++)
				{
					OperationResultVO vo = (OperationResultVO) falseresult.elementAt(i);
					// Fills in the matching VoucherVO when the result carries none, then moves the
					// result into the list shared across all groups.
					if(vo!=null&&vo.m_userIdentical==null)
						vo.m_userIdentical = waring_cache.get(vo.m_strPK);
					falseresults.addElement(vo);
				}
			}

		}

	}
	//浏览错误结果
	if (falseresults.size() > 0) {
		nc.vo.gl.pubvoucher.OperationResultVO[] tmp_falseresultvos =
			new nc
				.vo
				.gl
				.pubvoucher
				.OperationResultVO[falseresults.size()];
		falseresults.copyInto(tmp_falseresultvos);
		OperationResultDialog.showResultMsgDialog(
			(java.awt.Container) getMasterModel().getUI(),
			tmp_falseresultvos);
	}
	tfpanel.showHintMessage(
		nc
			.ui
			.ml
			.NCLangRes
			.getInstance()
			.getStrByID(
			"2002100555",
			"UPP2002100555-000034"));
	return null;
}
/**
 * Creates the date dialog on first use, parented to the master UI, and returns the same instance
 * afterwards.
 */
private DateInputDialog getDialog() {
	if (m_Dialog == null)
		m_Dialog =
			new DateInputDialog(
				(java.awt.Container) getMasterModel().getUI());
	return m_Dialog;
}
}
