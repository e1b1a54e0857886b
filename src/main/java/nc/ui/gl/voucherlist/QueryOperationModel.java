/*
 * Runs the voucher list's query operation. doOperation shows a condition dialog for the client's
 * current book and user. On OK it sends the condition through VoucherDataBridge and puts the
 * results into the master model's "dataVOs" parameter, either replacing the list or appending to
 * it while skipping vouchers whose primary key is already listed. setMasterModel must be called
 * before doOperation, because the dialog's parent and the result target both come from the master
 * model. A failure while loading is rethrown as GlBusinessException with only the message.
 */
package nc.ui.gl.voucherlist;

import java.awt.Container;
import java.util.HashMap;
import java.util.Vector;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.gl.voucherquery.QueryConditionDialog;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glpub.GlBusinessException;

public class QueryOperationModel implements IOperationModel {
	private IMasterModel m_mastermodel = null;
	/**
	 * Built on first use and then reused, so every later query opens the same dialog instance.
	 */
	private QueryConditionDialog m_querydialog = null;

	public QueryOperationModel() {
		super();
	}

	public Object doOperation() {
		return doQuery();
	}

	private Object doQuery() {
		// Cancelling leaves the current list and selection untouched; null is returned either way.
		if (showQueryDialog()) {
			if (getQueryDialog().isAddQuery()) {
				QueryByVOAdd(getQueryDialog().getConditionVO());
			} else {
				QueryByVO(getQueryDialog().getConditionVO());
			}
		}
		return null;
	}

	private IMasterModel getMasterModel() {
		if (m_mastermodel == null) {
			throw new GlBusinessException("The MasterModel for this OperationModel has not defined.");
		}
		return m_mastermodel;
	}

	private QueryConditionDialog getQueryDialog() {
		if (m_querydialog == null) {
			// The master model's UI component must be a Container, or this cast throws
			// ClassCastException.
			m_querydialog = new QueryConditionDialog((Container) (getMasterModel().getUI()));
		}
		return m_querydialog;
	}

	private void QueryByVO(VoucherQueryConditionVO vo) {
		try {
			VoucherVO[] vouchers = null;
			VoucherQueryConditionVO[] conditionVO = {vo
			};
    	//将查询结果放入集合
			getMasterModel().setParameter("dataVOs", null);
			vouchers = VoucherDataBridge.getInstance().queryByConditionVO(conditionVO, new Boolean(false));
			// A null result counts as no vouchers and gives an empty list.
			if (vouchers == null) {
				vouchers = new VoucherVO[0];
			}
			Vector vecVouchers = new Vector();
			for (int i = 0; i < vouchers.length; i++) {
				vecVouchers.addElement(new VoucherIndexVO(vouchers[i]));
			}
			getMasterModel().setParameter("dataVOs", vecVouchers);
			// The first row is selected only when something was found.
			if (vecVouchers.size() > 0) {
        //选中第一张凭证
				getMasterModel().setParameter("selectedIndex", new int[] {0});
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	private void QueryByVOAdd(VoucherQueryConditionVO vo) {
		try {
			// 缓存已有凭证，按凭证主键去重
			Vector vecVouchers = (Vector) getMasterModel().getParameter("dataVOs");
			HashMap tmp_voscache = new HashMap();
			for (int i = 0; i < vecVouchers.size(); i++) {
				VoucherIndexVO tmp_vouchervo = (VoucherIndexVO) vecVouchers.elementAt(i);
				tmp_voscache.put(tmp_vouchervo.getPk_voucher(), tmp_vouchervo);
			}
			VoucherVO[] vouchers = null;
			VoucherQueryConditionVO[] conditionVO = {vo
			};
			getMasterModel().setParameter("dataVOs", null);
			vouchers = VoucherDataBridge.getInstance().queryByConditionVO(conditionVO, new Boolean(false));
			if (vouchers == null) {
				vouchers = new VoucherVO[0];
			}
			// 只追加尚未存在的凭证
			for (int i = 0; i < vouchers.length; i++) {
				// Example: listed keys A and B, query returns B and C, so the list becomes A, B,
				// C. The cache is not updated in this loop, so a key repeated within one result is
				// added each time.
				if (tmp_voscache.get(vouchers[i].getPk_voucher()) == null) {
					vecVouchers.addElement(new VoucherIndexVO(vouchers[i]));
				}
			}
			getMasterModel().setParameter("dataVOs", vecVouchers);
			if (vecVouchers.size() > 0) {
				getMasterModel().setParameter("selectedIndex", new int[] {0});
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
	}

	public void setMasterModel(IMasterModel mastermodel) {
		m_mastermodel = mastermodel;
	}

	private boolean showQueryDialog() {
		// Book and user are set before every showing, so the dialog follows the current client
		// context.
		getQueryDialog().setPk_orgbook(VoucherDataCenter.getClientPk_orgbook()); // 账簿
		getQueryDialog().setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey()); // 用户


		return getQueryDialog().showModal() == UIDialog.ID_OK;
	}
}
