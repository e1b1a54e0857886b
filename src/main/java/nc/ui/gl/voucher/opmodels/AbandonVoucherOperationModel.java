/*
 * Marks the selected vouchers as abandoned through the remote voucher service, after screening out
 * those that local checks reject. The selected vouchers are cloned and grouped by their
 * pk_glorgbook, and each group is handled on its own. Within a group, failed checks are collected
 * per voucher primary key, the remaining keys go to abandonVoucherByPks, and the server's results
 * replace the local entries. Vouchers without a failing result are flagged as discarded and passed
 * back to the master model under "updatevouchers". Every non-zero result from all groups is shown
 * together in one OperationResultDialog at the end.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class AbandonVoucherOperationModel extends  AbstractOperationModel {
public Object doOperation() {
	UFDate date=ClientEnvironment.getInstance().getDate();
	Vector falseresult = new Vector();
	HashMap waring_cache = new HashMap();
	// Issued before the selection is read, so the operation works on the finished edit.
	getMasterModel().setParameter("stopediting",null);
	// Climbs the Swing parent chain from the model's UI to the nearest ToftPanel, which is used
	// only for the closing hint message.
	Component jc = getMasterModel().getUI();
	while (!(jc instanceof ToftPanel) && jc != null)
		jc = jc.getParent();
	ToftPanel tfpanel = (ToftPanel) jc;
	if (date == null)
		date=ClientEnvironment.getInstance().getDate();
	String userID= ClientEnvironment.getInstance().getUser().getPrimaryKey();
	Boolean op = new Boolean(true);

	// When nothing is selected, the method returns null with no remote call and no dialog.
	VoucherVO[] vouchersL =(VoucherVO []) getMasterModel().getParameter("selectedvouchers");
	if(vouchersL==null ||vouchersL.length==0)
		return null;
	//按公司将其分开
	HashMap corp_cache = new HashMap();
	// Each slot of the selection array is replaced with a clone before its empty detail rows are
	// cleared, so the later changes to pk_prepared and discardflag land on the clones.
	for(int i=0; i<vouchersL.length; i++){
		vouchersL[i]=(VoucherVO)vouchersL[i].clone();
		vouchersL[i].clearEmptyDetail();

		// Groups vouchers by pk_glorgbook, keeping selection order within a group. Each group gets
		// its own checks, its own remote call and its own updatevouchers call.
		Vector vecVouchers = (Vector) corp_cache.get(vouchersL[i].getPk_glorgbook());
		if (vecVouchers == null){
			vecVouchers = new Vector();
		}
		vecVouchers.addElement(vouchersL[i]);
		corp_cache.put(vouchersL[i].getPk_glorgbook(), vecVouchers);
	}

	Iterator it = corp_cache.keySet().iterator();

	while(it.hasNext()){
		Object key = it.next();
		Vector values = (Vector) corp_cache.get(key);
		if (values != null && values.size() > 0) {
			VoucherVO vouchers[] = new VoucherVO[values.size()];
			values.copyInto(vouchers);

			//废止操作
			OperationResultVO result[]=null;
			String[] pks = null;
			Vector vecpks = new Vector();
			// result_cache maps a voucher primary key to its OperationResultVO. Any voucher with
			// an entry here is left out of the remote call, and an m_intSuccess of 2 is what the
			// later loop treats as failure.
			HashMap result_cache = new HashMap();

			vouchers[0].getYear();

			// Every check runs on every voucher. Each failing check reuses the same result entry
			// and appends its message, so one voucher can report several reasons.
			for (int i = 0; i < vouchers.length; i++) {
				VoucherVO tempVO = vouchers[i];
				// HashMap accepts a null key, so all key-less vouchers in a group share one entry.
				// The checks below still run for them and add to that same null-keyed entry.
				if(tempVO.getPk_voucher()==null){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000061");
					result_cache.put(rs.m_strPK, rs);
				}
				if(tempVO.getPk_voucher() != null){
					Boolean ispower = new Boolean(false);
					// 判断当前操作员对应的角色是否拥有科目的权限
					ispower = VoucherDataBridge.getInstance().isAccsubjPower(tempVO, ClientEnvironment.getInstance().getUser().getPrimaryKey());
					if (ispower) {
						OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
						if (rs == null) {
							rs = new OperationResultVO();
						}
						rs.m_intSuccess = 2;
						rs.m_strPK = tempVO.getPk_voucher();
						rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100557", "UPP2002100557-000066");
						result_cache.put(rs.m_strPK, rs);
					}

				}
				if(tempVO.getIsmatched()!=null && tempVO.getIsmatched().booleanValue()){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000062");
					result_cache.put(rs.m_strPK, rs);
				}
				if(tempVO.getPk_manager()!=null){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000063");
					result_cache.put(rs.m_strPK, rs);
				}
				if(tempVO.getPk_checked()!=null){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000064");
					result_cache.put(rs.m_strPK, rs);
				}
				if(tempVO.getPk_casher()!=null){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000065");
					result_cache.put(rs.m_strPK, rs);
				}
				if(tempVO.getDiscardflag()!=null && tempVO.getDiscardflag().booleanValue()){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000066");
					result_cache.put(rs.m_strPK, rs);
				}
				if(tempVO.getErrmessage()!=null){
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000067");
					result_cache.put(rs.m_strPK, rs);
				}
				// Rejects a voucher prepared by a user other than the current one when
				// isVoucherSelfEditDelete is on for its book.
				if (VoucherDataCenter.isVoucherSelfEditDelete(tempVO.getPk_glorgbook())&&!userID.equals(tempVO.getPk_prepared())) {
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000068");
					result_cache.put(rs.m_strPK, rs);
				}
				// Applies only when voucherkind is not 1 and the book's settle period is a full
				// two-element year/period pair. With settle year Y and period P, a voucher from an
				// earlier year fails, and one from year Y fails if its period compares at or below
				// P. If the lookup returns null or an incomplete pair, the check is skipped.
				if (tempVO.getVoucherkind().intValue() != 1 && !(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook()) == null || VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook()).length != 2 || VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[0] == null || VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[1] == null) && (tempVO.getYear().compareTo(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[0]) < 0 || (tempVO.getYear().compareTo(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[0]) == 0) && (tempVO.getPeriod().compareTo(VoucherDataCenter.getGLSettlePeriod(tempVO.getPk_glorgbook())[1]) <= 0))) {
					OperationResultVO rs = (OperationResultVO) result_cache.get(tempVO.getPk_voucher());
					if (rs == null) {
						rs = new OperationResultVO();
					}
					rs.m_intSuccess = 2;
					rs.m_strPK = tempVO.getPk_voucher();
					rs.m_strDescription = (rs.m_strDescription == null ? "" : rs.m_strDescription) + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000069");
					result_cache.put(rs.m_strPK, rs);
				}
			}
			// Only vouchers with no local failure entry are sent to the server.
			for(int i=0; i<vouchers.length; i++){
				if(result_cache.get(vouchers[i].getPk_voucher())==null)
					vecpks.addElement(vouchers[i].getPk_voucher());
			}
			if(vecpks.size()>0){
				pks = new String[vecpks.size()];
				vecpks.copyInto(pks);
			}
			if(pks!=null){
				try{
					// Above 2000 keys, the call is split into chunks of 1000, and count is the
					// ceiling of length/1000. For example, 2500 keys give count 3 and chunks of
					// 1000, 1000 and 500, whose results are appended into result.
					if (pks.length > 2000) {
						int step = 1000;
						int count = (pks.length - 1) / step + 1;
						String[] tmp_pks = null;
						for (int i = 0; i < count; i++) {
							if (i == count - 1) {
								tmp_pks = new String[pks.length - step * i];
							} else {
								tmp_pks = new String[step];
							}
							for (int j = 0; j < tmp_pks.length; j++) {
								tmp_pks[j] = pks[step * i + j];
							}
							OperationResultVO[] result1 = GLPubProxy.getRemoteVoucherList().abandonVoucherByPks(tmp_pks,userID,op);
							result = OperationResultVO.appendResultVO(result, result1);
						}
					} else {
						OperationResultVO[] result1 = GLPubProxy.getRemoteVoucherList().abandonVoucherByPks(pks,userID,op);
						result = OperationResultVO.appendResultVO(result, result1);
					}
					// Server results overwrite local entries by m_strPK, so the server's outcome
					// decides each voucher that was sent.
					if (result != null) {
						//按pk=result
						for (int i = 0; i < result.length; i++) {
							if (result[i] != null) {
								result_cache.put(result[i].m_strPK, result[i]);
							}
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					// A remote failure aborts the rest of the operation, including groups not yet
					// processed, with the original message. Earlier groups have already set
					// updatevouchers.
					throw new GlBusinessException(e.getMessage());
				}
			}
			Vector tmp_successVOs = new Vector();
			for (int i = 0; i < vouchers.length; i++) {
				//处理结果以result_cache中的为准
				OperationResultVO rr = (OperationResultVO) result_cache.get(vouchers[i].getPk_voucher());
				// A voucher with no entry, or with a result other than 2, counts as abandoned: its
				// clone records the current user as pk_prepared and gets discardflag true. A
				// result other than 0 is also reported below, so a voucher whose result is neither
				// 0 nor 2 is both updated and listed.
				if (rr == null || rr.m_intSuccess != 2) {
					vouchers[i].setPk_prepared(userID);
					vouchers[i].setDiscardflag(new UFBoolean(true));
					tmp_successVOs.addElement(vouchers[i]);
				}
				if (rr != null && rr.m_intSuccess != 0) {
					falseresult.addElement(rr);
					waring_cache.put(vouchers[i].getPk_voucher(), vouchers[i]);
					continue;
				}
			}
			if (tmp_successVOs.size() > 0) {
				VoucherVO[] success = new VoucherVO[tmp_successVOs.size()];
				tmp_successVOs.copyInto(success);
				// Set once per group, each time with only that group's successes.
				getMasterModel().setParameter("updatevouchers",success);
			}
		}
	}
	// Results from all groups are shown in a single dialog after every group is done.
	if(falseresult.size()>0)
	{
		OperationResultVO tmp_falseresultvos[] = new OperationResultVO[falseresult.size()];
		falseresult.copyInto(tmp_falseresultvos);
		for (int i = 0; i < tmp_falseresultvos.length; i++) {
			// Attaches the matching voucher clone, looked up by primary key, to each reported
			// result that has no m_userIdentical yet.
			if (tmp_falseresultvos[i].m_userIdentical == null)
				tmp_falseresultvos[i].m_userIdentical = waring_cache.get(tmp_falseresultvos[i].m_strPK);
		}
		OperationResultDialog.showResultMsgDialog((Container) getMasterModel().getUI(),tmp_falseresultvos);
	}

	// The hint is shown whether or not any voucher failed.
	tfpanel.showHintMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000035"));
	return null;
}
}
