/*
 * Builds a new general-ledger voucher from a template voucher and its template details.
 * constructToVoucherVO copies the template's header fields and takes the period, year, preparer
 * and login date from the client environment. It picks the prepared date from parameter GL171,
 * then converts each template detail. For details whose local amounts are both zero,
 * catDetailExcrate fills the exchange rates. The prepared date has to be set before any detail is
 * converted, because the rate lookups are keyed on it.
 */
package nc.vo.gl.commonvoucher;

import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

public class CommmonvoucherTool {
	public CommmonvoucherTool() {
		super();
	}

	
	/**
	 * 将模版凭证资料VO 转换为凭证VO
	 */
	public static VoucherVO constructToVoucherVO(CommonvoucherVO commonvoucher) {
		// 转换指定的表头数据项
		VoucherVO voucher = new VoucherVO();

		voucher.setAddclass(commonvoucher.getAddclass());
		voucher.setAttachment(commonvoucher.getAttachment());
		voucher.setDeleteclass(commonvoucher.getDeleteclass());
		voucher.setDetailmodflag(new UFBoolean(true));
		voucher.setDiscardflag(new UFBoolean(false));
		voucher.setErrmessage(null);
		voucher.setExplanation(commonvoucher.getExplanation());
		voucher.setModifyflag("YYY");
		voucher.setNo(new Integer(0));
		voucher.setPeriod(VoucherDataCenter.getClientPeriod());
		voucher.setPk_corp(commonvoucher.getPk_corp());
		voucher.setPk_glorgbook(commonvoucher.getPk_glorgbook());
		voucher.setPk_glorg(commonvoucher.getPk_glorg()); 
		voucher.setPk_glbook(commonvoucher.getPk_glbook());
		voucher.setPk_prepared(ClientEnvironment.getInstance().getUser()
				.getPrimaryKey());
		voucher.setPk_system("GL");
		voucher.setPk_vouchertype(commonvoucher.getPk_vouchertype());
		String strGL171 = null;
    	try {
			 // A BusinessException here is ignored, leaving strGL171 null, so the else branch uses
			 // the login date.
			 strGL171 = SysInitBO_Client.getParaString(ClientEnvironment
					.getInstance().getCorporation().getPrimaryKey(),
					"GL171");
		} catch (BusinessException e) {
		}

		// Under this setting the prepared date becomes the last prepared date for the same book
		// and voucher type. The login date is used when the type is blank or the query returns blank.
		if (null != strGL171
				&& "新增凭证类别最后一张日期".equals(strGL171)) {
			// The login date is set first so that it stands when the type is blank or the query
			// returns blank.
			voucher.setPrepareddate(ClientEnvironment.getInstance().getDate());
			if (StringUtils.isNotBlank(voucher.getPk_vouchertype())) {
				try {
					String lastPrepareddate = GLPubProxy
							.getRemoteIVoucherQuery()
							.queryLastPrepareddateByType(
									voucher.getPk_glorgbook(),
									voucher.getPk_vouchertype(),
									commonvoucher.getPrepareddate());
					if (StringUtils.isNotBlank(lastPrepareddate)) {
						voucher.setPrepareddate(new UFDate(lastPrepareddate));
					}
				} catch (BusinessException e) {
					// On a failed query the login date is restored explicitly.
					Logger.error(e.getMessage(), e);
					voucher.setPrepareddate(ClientEnvironment.getInstance()
							.getDate());
				}
			}
		} else {
			voucher.setPrepareddate(ClientEnvironment.getInstance().getDate());
		}
    	
		voucher.setSignflag(commonvoucher.getSignflag());
		voucher.setTallydate(commonvoucher.getTallydate());
		voucher.setTotalcredit(commonvoucher.getTotalcredit());
		voucher.setTotaldebit(commonvoucher.getTotaldebit());
		voucher.setVoucherkind(commonvoucher.getVoucherkind());
		voucher.setYear(VoucherDataCenter.getClientYear());
		voucher.setIsdifflag(commonvoucher.getIsdifflag());

		// 转换明细
		Vector details = new Vector();
		// With a null template detail list the loop is skipped and an empty Vector is still set,
		// so the detail list is never null.
		if (commonvoucher.getCommonDetails() != null)
			for (int i = 0; i < commonvoucher.getCommonDetails().size(); i++) {
				DetailVO detail = CommondetailVO
						.constructToDetailVO((CommondetailVO) commonvoucher
								.getCommonDetails().elementAt(i));
				// Must run after the prepared date is set, because the rate lookups use
				// voucher.getPrepareddate().toString().
				catDetailExcrate(voucher, detail);
				// 刷新行状态
				detail.setModifyflag("YYYYYYYYYYYYYYYYYYYY");
				detail.setErrmessage(null);
				details.addElement(detail);
			}
		voucher.setDetail(details);

		return voucher;
	}


	/**
	 * Sets excrate1, the rate into the secondary currency, and excrate2, the rate into the main
	 * currency, and only when local debit and local credit are both zero. Rows with any local
	 * amount keep the rates from constructToDetailVO. Any null lookup becomes 0.
	 */
	private  static void catDetailExcrate(VoucherVO voucher,DetailVO detail){
		//如果金额为零时,根据本位币币种的原币币种来控制汇率
		if(detail.getLocaldebitamount().equals(new UFDouble(0))&&detail.getLocalcreditamount().equals(new UFDouble(0))){//本币借方和本币贷方都为零时
			if(VoucherDataCenter.isLocalFrac(voucher.getPk_glorgbook())){//如果是辅本位币
				if(VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())){//如果原币为辅币
					// A rate of 1 is formatted to the book's rate precision for the secondary
					// currency.
					UFDouble rate1 = GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter.getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(),VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), null));
					//辅币转化为主币的汇率
					UFDouble rate2=VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(),VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()),voucher.getPrepareddate().toString());
					
					detail.setExcrate1(rate1 == null?new UFDouble(0):rate1);//汇率1为辅币转化为辅币的汇率1
					detail.setExcrate2(rate2 == null?new UFDouble(0):rate2);//汇率2为辅币转化为主币的汇率
				}else if(VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())){//原币为主币
					UFDouble rate2 = GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter.getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(),VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), null));
					detail.setExcrate1(new UFDouble(0));//无辅币
					detail.setExcrate2(rate2 == null?new UFDouble(0):rate2);//主币转化为主币的汇率2
				}else{//其他币种
					// A third currency goes through the secondary currency: first from the
					// detail's currency to the secondary one, then from the secondary one to the
					// main one, both at the prepared date.
					UFDouble rate1=VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(),detail.getPk_currtype(), VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()),voucher.getPrepareddate().toString());
					UFDouble rate2=VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(),VoucherDataCenter.getFracCurrencyPK(voucher.getPk_glorgbook()), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()),voucher.getPrepareddate().toString());
					detail.setExcrate1(rate1 == null?new UFDouble(0):rate1);
					detail.setExcrate2(rate2 == null?new UFDouble(0):rate2);
				}
			}else{//非辅币本位币
				// Example: in a book with no secondary currency, a main-currency row gets excrate1
				// 0 and excrate2 1 at the main rate precision.
				if(VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()).equals(detail.getPk_currtype())){//如果原币为主币
					UFDouble rate2 = GlNumberFormat.formatUFDouble(new UFDouble(1), VoucherDataCenter.getCurrrateDigitByPk_orgbook(voucher.getPk_glorgbook(),VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()), null));
					detail.setExcrate1(new UFDouble(0));//非辅币本位币没有汇率1
					detail.setExcrate2(rate2 == null?new UFDouble(0):rate2);//汇率2为主币转化为主币汇率，为1
				}else{//非主币
					// Other currencies convert straight to the main currency at the prepared date;
					// excrate1 stays 0.
					UFDouble rate2 = VoucherDataCenter.getCurrrateByPk_orgbook(voucher.getPk_glorgbook(),detail.getPk_currtype(), VoucherDataCenter.getMainCurrencyPK(voucher.getPk_glorgbook()),voucher.getPrepareddate().toString());
					detail.setExcrate1(new UFDouble(0));//非辅币本位币没有汇率1
					detail.setExcrate2(rate2 == null?new UFDouble(0):rate2);
				}
			}
		}
	}
}
