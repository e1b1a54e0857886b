/*
 * Starts an opening cash-flow voucher in the voucher editor. The master model is told to stop
 * editing, and a new empty voucher is built for the client's org book and company in the GL
 * system. It is dated at the end of the month before the book's start period and given kind 223
 * and the opening cash-flow marker. It then replaces "vouchervo" in the master model. A book whose
 * start period is "01" gets an exception instead.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.ui.gl.voucher.dlg.BalancePeriodDialog;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class QcCashFlowOperationModel extends AbstractOperationModel {

	/**
	 * 对话框对象
	 */
	private BalancePeriodDialog m_Dialog = null;

	@Override
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);

		VoucherVO vo = new VoucherVO();

		// 设置账簿
		vo.setPk_glorgbook(VoucherDataCenter.getClientPk_orgbook());
		
		// 设置公司
		vo.setPk_corp(ClientEnvironment.getInstance()
				.getCorporation().getPk_corp());
		vo.setCorpname(ClientEnvironment.getInstance()
				.getCorporation().getUnitname());
		// 设置系统
		vo.setPk_system("GL");
		// 如果不是年中启用，那么不能录入期初现金流量凭证
		String[] period = VoucherDataCenter.getGLStartPeriod(VoucherDataCenter
				.getClientPk_orgbook());
		// Only a book that starts mid-year may hold an opening cash-flow voucher; the thrown
		// GlBusinessException leaves the model's voucher unchanged.
		if ("01".equals(period[1])) {
			throw new GlBusinessException("当前账簿非年中启用，不允许录入期初现金流量凭证");
		}
		// 业务日期设置为期初启用期间之前
		String voucherYear = VoucherDataCenter.getClientYear();
		try {
			AccountCalendar calendar = AccountCalendar
					.getInstanceByGlorgbook(VoucherDataCenter
							.getClientPk_orgbook());
			// The period before the start period is the voucher's period: start "07" gives "06",
			// start "11" gives "10". Its month end becomes the prepared date and period[0] the
			// voucher year.
			Integer prvOnMonth = Integer.parseInt(period[1]) - 1;
			String beforePeriod = (prvOnMonth > 9 ? prvOnMonth.toString()
					: ("0" + prvOnMonth.toString()));
			calendar.set(period[0], beforePeriod);
			UFDate prepareddate = calendar.getMonthVO().getEnddate();
			vo.setPrepareddate(prepareddate);
			vo.setPeriod(beforePeriod);
			voucherYear = period[0];
		} catch (Exception e) {
			// If the calendar lookup fails, the client period and date are used and the year stays
			// the client year, because voucherYear is reassigned only after every step above
			// succeeds.
			vo.setPeriod(VoucherDataCenter.getClientPeriod());
			vo.setPrepareddate(ClientEnvironment.getInstance().getDate());
			e.printStackTrace();
		}
		
		vo.setNo(new Integer(0));
		vo.setModifyflag("YYY");
		vo.setAttachment(new Integer(0));
		vo.setTotalcredit(new UFDouble(0));
		vo.setTotaldebit(new UFDouble(0));
		vo.setYear(voucherYear);
		vo.setPk_prepared(ClientEnvironment.getInstance().getUser()
				.getPrimaryKey());
		vo.setPreparedname(ClientEnvironment.getInstance().getUser()
				.getUserName());
		vo.setDiscardflag(new UFBoolean(false));
		vo.setDetailmodflag(new UFBoolean(true));
		// Kind 223 is the kind OffsetOperationModel refuses to offset.
		vo.setVoucherkind(new Integer(223));
		vo.setIsQcCashflowVoucher("1");
		
		// The voucher starts with no details, so its debit and credit totals of zero match.
		Vector vecdetails = new Vector();
		vo.setDetail(vecdetails);
		getMasterModel().setParameter("vouchervo", vo);
		return null;
	}
}
