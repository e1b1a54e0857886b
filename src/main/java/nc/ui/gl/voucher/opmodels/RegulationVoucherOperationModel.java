package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.bd.accperiod.AccountCalendar;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.voucher.dlg.AdjustQueryDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 调整凭证: starts a new adjustment voucher (kind 1, modify flag "NYY") on the card, in the book,
 * year, period and voucher type chosen in the adjustment dialog, dated the period's last day. An
 * adjustment period ("12A") is kept in free1, the voucher's period being its month.
 */
public class RegulationVoucherOperationModel extends AbstractOperationModel {
	private AdjustQueryDialog m_dialog;

	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		if ("cancel".equals(getMasterModel().doOperation("CONFIRMSAVE")))
			return null;
		if (m_dialog == null)
			m_dialog = new AdjustQueryDialog((Container) getMasterModel().getUI());
		m_dialog.setPk_orgbook(VoucherDataCenter.getClientPk_orgbook());
		m_dialog.setYear(VoucherDataCenter.getClientYear());
		m_dialog.setPeriod(VoucherDataCenter.getClientPeriod());
		if (m_dialog.showModal() != UIDialog.ID_OK)
			return null;
		String book = m_dialog.getPk_orgbook(), period = m_dialog.getPeriod();
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(book);
		try {
			calendar.set(m_dialog.getYear(), period);
		} catch (Exception e) {
			throw new GlBusinessException(e.getMessage());
		}
		getMasterModel().doOperation("ADDVOUCHER");
		VoucherVO vo = (VoucherVO) ((VoucherVO) getMasterModel().getParameter("vouchervo")).clone();
		vo.setPk_glorgbook(book);
		vo.setPk_corp(VoucherDataCenter.getPk_corpByPk_glorgbook(book));
		vo.setPk_glorg(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(book).getPk_glorg());
		vo.setPk_glbook(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(book).getPk_glbook());
		vo.setYear(m_dialog.getYear());
		vo.setPeriod(period.endsWith("A") ? period.substring(0, period.length() - 1) : period);
		vo.setFree1(period.endsWith("A") ? period : null);
		vo.setPk_vouchertype(m_dialog.getPk_vouchertype());
		vo.setPrepareddate(calendar.getMonthVO().getEnddate());
		vo.setVoucherkind(Integer.valueOf(1));
		vo.setModifyflag("NYY");
		getMasterModel().setParameter("vouchervo", vo);
		return null;
	}
}
