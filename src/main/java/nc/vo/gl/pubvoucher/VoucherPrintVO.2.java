package nc.vo.gl.pubvoucher;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.dap.pub.IBillQueryVoucher;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.UserDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.ui.trade.bsdelegate.BusinessDelegator;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.formulaset.MoneyFormat;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * Print data source for vouchers. Turns a print item key into the array of values
 * to print, one entry per page or per detail line.
 */
public class VoucherPrintVO implements IDataSource, IDataSource2 {

	/**
	 * Detail lines per printed page. It must be non-zero before getItemValuesByExpress is called,
	 * and it fixes both the page count and the length of per-line arrays.
	 */
	private int printpagelength = 0;

	// 不同币种的金额显示的小数位数
	private int m_maxDebitCurrDigit = 2;

	private int m_maxCreditCurrDigit = 2;

	/**
	 * Returns one value per page for voucher-level keys, or one value per detail slot for
	 * line-level keys. Returns null for a null expression, one shorter than seven characters, one
	 * without "voucher", a key that does not parse, key 217 or an unknown key.
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		// Pxjz vouchers are served entirely by the Pxjz variant, and none of the logic below
		// applies to them.
		if(getIsPxjz().booleanValue()){
			return getItemValuesByPxjzExpress(itemExpress);
		}
		
		int iKey = 0;
		
		//取出所有科目，判断各科目是否为预算科目
		DetailVO[] totaldetails = getVoucherVO().getDetails();
		Set<String> accsubjs = new HashSet<String>();
		for (DetailVO detail : totaldetails) {
			accsubjs.add(detail.getPk_accsubj());
		}

		Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));


		if (itemExpress == null) {
			return null;
		}
		if (itemExpress.length() < 7) {
			return null;
		}
		if (itemExpress.indexOf("voucher") < 0) {
			return null;
		}
		try {
			// The key is the text after the first seven characters, the length of "voucher". For
			// example "voucher14" gives 14. Anything that does not parse as an integer makes the
			// method return null.
			iKey = (new Integer(itemExpress.substring(7, itemExpress.length())))
					.intValue();
		} catch (Exception e) {
			return null;
		}
		// pagenumber below divides by printpagelength, so a zero page length is reported as an
		// ArithmeticException instead of a divide error.
		if (printpagelength == 0) {
			throw new ArithmeticException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000381"));
		}
		// Page count is the ceiling of details over lines per page, for example 23 details at 10
		// per page gives (22 / 10) + 1 = 3. With no details, Java integer division gives -1 / 10 =
		// 0, so the result is still one page.
		int pagenumber = (((getVoucherVO().getNumDetails() - 1) / printpagelength) + 1);
		// Old key numbers are mapped to the current numbering before dispatch, so the case labels
		// below are in the new numbering.
		iKey = VoucherOldKey.getNewKey(iKey);
		IBillQueryVoucher service = null; 
		switch (iKey) {
		// 凭证年度
			case 14 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getYear() == null ? ""
						: getVoucherVO().getYear().toString());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 凭证会计月
			case 15 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getPeriod() == null ? ""
						: getVoucherVO().getPeriod().toString());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 凭证号
			case 16 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getNo() == null ? "0"
						: getVoucherVO().getNo().toString());
				// The voucher number is left-padded with zeros to four characters, for example 7
				// becomes "0007". A missing number prints as "0000", and numbers of four or more
				// digits are unchanged.
				while (tempvalue.length() < 4) {
					tempvalue = "0" + tempvalue;
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 制单日期
			case 17 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getPrepareddate() == null ? ""
						: getVoucherVO().getPrepareddate().toString());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 记账日期
			case 18 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getTallydate() == null ? ""
						: getVoucherVO().getTallydate().toString());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 附件数
			case 19 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getAttachment() == null ? "0"
						: getVoucherVO().getAttachment().toString());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 签字标志
			case 24 : {
				String[] value = new String[pagenumber];
				// The sign flag is unboxed directly, so it must be non-null.
				String tempvalue = (getVoucherVO().getSignflag().booleanValue() ? nc.vo.ml.NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002100557","UPP2002100557-000057")
						: nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002100557","UPP2002100557-000056"));
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 作废/错误标志
			case 27 : {
				String[] value = new String[pagenumber];
				String tempvalue = "";
				// The discard flag takes precedence over an error message. With neither, the mark
				// is empty. Case 37 applies the same rule.
				if (getVoucherVO().getDiscardflag() != null
						&& getVoucherVO().getDiscardflag().booleanValue()) {
					tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002100557","UPP2002100557-000036");
				} else if (getVoucherVO().getErrmessage() != null) {
					tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002100557","UPP2002100557-000055");
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 外部系统
			case 28 : {
				String[] value = new String[pagenumber];
				String tempvalue = (getVoucherVO().getPk_system() == null ? ""
						: getVoucherVO().getPk_system().toString());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 凭证类型
			case 32 : {
				String[] value = new String[pagenumber];
				String tempvalue = "";
				int itempvalue = getVoucherVO().getVoucherkind();
				// Voucher kinds other than 0, 1 and 2 print as an empty string.
				switch (itempvalue) {
					case 0 : {
						tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557","UPP2002100557-000058");
						break;
					}
					case 1 : {
						tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557","UPP2002100557-000059");
						break;
					}
					case 2 : {
						tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557","UPP2002100557-000060");
						break;
					}
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 借方合计
			case 33 : {
				String[] value = new String[pagenumber];
				String tempvalue = formatUFDoubleForUI(getVoucherVO()
						.getTotaldebit(), 33, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				// The total is printed only on the last page; every earlier page gets an empty
				// string. The same layout is used by 34, 60, 61, 62 and 208.
				value[pagenumber - 1] = tempvalue;
				return value;
			}
				// 贷方合计
			case 34 : {
				String[] value = new String[pagenumber];
				String tempvalue = formatUFDoubleForUI(getVoucherVO()
						.getTotalcredit(), 34, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				value[pagenumber - 1] = tempvalue;
				return value;
			}
				//凭证摘要
			case 35 : {
				String[] value = new String[pagenumber];
				String tempvalue = getVoucherVO().getExplanation();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 作废/错误标志
			case 37 : {
				String[] value = new String[pagenumber];
				String tempvalue = "";
				if (getVoucherVO().getDiscardflag() != null
						&& getVoucherVO().getDiscardflag().booleanValue()) {
					tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002100557","UPP2002100557-000036");
				} else if (getVoucherVO().getErrmessage() != null) {
					tempvalue = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("2002100557","UPP2002100557-000055");
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 凭证自由项1
			case 38 : {
				String[] value = new String[pagenumber];
				String tempvalue = getVoucherVO().getFree1() == null ? "" : getVoucherVO().getFree1().toString();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 会计帐簿名称
			case 55 : {
				String[] value = new String[pagenumber];
				// A voucher without a book prints an empty name. Otherwise the book must be found,
				// since its name is read directly.
				String tempvalue = getVoucherVO().getPk_glorgbook() == null ? ""
						: BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
								getVoucherVO().getPk_glorgbook())
								.getGlorgbookname();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 预算借方合计
			case 60 : {
				String[] value = new String[pagenumber];
				String tempvalue = formatUFDoubleForUI(
						(null == getVoucherVO().getM_budgettotaldebit() ? new UFDouble(
								"0.00")
								: getVoucherVO().getM_budgettotaldebit()),
						60, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				value[pagenumber - 1] = tempvalue;
				return value;
			}
				// 预算贷方合计
			case 61 : {
				String[] value = new String[pagenumber];
				String tempvalue = formatUFDoubleForUI(
						(null == getVoucherVO().getM_budgettotalcredit() ? new UFDouble(
								"0.00")
								: getVoucherVO().getM_budgettotalcredit()),
						61, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				value[pagenumber - 1] = tempvalue;
				return value;
			}
				// 预算大写金额
			case 62 : {
				String[] value = new String[pagenumber];
				UFDouble totaldebit = getVoucherVO().getM_budgettotaldebit();
				UFDouble totalcredit = getVoucherVO().getM_budgettotalcredit();
				// Missing budget totals count as zero, so the comparison and formatting below
				// never see null.
				if (null == totaldebit) {
					totaldebit = new UFDouble("0.00");
				}
				if (null == totalcredit) {
					totalcredit = new UFDouble("0.00");
				}
				String tempvalue = "";
				// The amount in words is produced only when budget debit equals budget credit,
				// compared as doubles. It is formatted to the main currency's digits of the book,
				// and is otherwise left empty.
				if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
					tempvalue = MoneyFormat.translate(GlNumberFormat
							.formatUFDouble(totaldebit,
									getCurrdigitByPk_orgbook(getVoucherVO()
											.getPk_glorgbook(), VoucherDataCenter
											.getMainCurrencyPK(getVoucherVO()
													.getPk_glorgbook())))
							.toString(), 0, ClientEnvironment.getInstance()
							.getLanguage());
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				value[pagenumber - 1] = tempvalue;
				return value;
			}
				// 打印次数
			case 65 : {
				String[] value = new String[pagenumber];
				String tempvalue = getVoucherVO().getIprintcount() == null ? "0"
						: getVoucherVO().getIprintcount().toString();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 分录pk
			case 101 : {
				// Per-line keys return pagenumber * printpagelength slots so the last page is
				// padded, for example 3 pages of 10 give 30 slots. Only the first getNumDetails()
				// are filled, so 7 of 30 stay null for 23 details. The same sizing holds for every
				// per-line case below.
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getPk_detail();
				}
				return value;
			}
				// 凭证pk
			case 102 : {
				String[] value = new String[pagenumber];
				String voucherpk = getVoucherVO().getPk_voucher();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = voucherpk;
				}
				return value;
			}
				// 分录序号
			case 107 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getDetailindex().toString();
				}
				return value;
			}
				// 自由辅助项
			case 108 :
			// Keys 108 and 303 share this output. Auxiliary items are shown using the line's
			// subject, year and period.
			case 303 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int j = 0; j < getVoucherVO().getNumDetails(); j++) {
					AssVO[] freevalue = getVoucherVO().getDetail(j).getAss();
					String t_pk_glorgbook = getVoucherVO().getPk_glorgbook();
					String strFreeValue = ShowContentCenter.getShowAss(
							(t_pk_glorgbook == null ? null : t_pk_glorgbook), 
							getVoucherVO().getDetail(j).getPk_accsubj(),
							getVoucherVO().getYear(), getVoucherVO()
							.getPeriod(), freevalue);
					value[j] = strFreeValue;
				}
				return value;
			}
				// 明细行信息
				// 摘要
			case 109 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i)).getExplanation();
					Logger.debug("摘要:" + value[i]);
				}
				return value;
			}
				// 单价
			case 110 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getPrice(), 110, i);
				}
				return value;
			}
				// 汇率1
			case 111 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getExcrate1(),
							111, i);
				}
				return value;
			}
				// 汇率2
			case 112 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getExcrate2(),
							112, i);
				}
				return value;
			}
				// 借方数量
			case 113 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getDebitquantity(),
							113, i);
				}
				return value;
			}
				// 借方金额
			case 114 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getDebitamount(),
							114, i);
				}
				return value;
			}
				// 借方辅币
			case 115 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getFracdebitamount(),
							115, i);
				}
				return value;
			}
				// 借方本币
			case 116 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getLocaldebitamount(),
							116, i);
				}
				return value;
			}
				// 贷方数量
			case 117 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getCreditquantity(),
							117, i);
				}
				return value;
			}
				// 贷方金额
			case 118 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getCreditamount(),
							118, i);

				}
				return value;
			}
				// 贷方辅币
			case 119 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getFraccreditamount(),
							119, i);
				}
				return value;
			}
				// 贷方本币
			case 120 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getLocalcreditamount(),
							120, i);
				}
				return value;
			}
				// 对方科目
			case 123 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = "";
					String tmp_pks = (getVoucherVO().getDetail(i))
							.getOppositesubj();
					// A line with no opposite subject keeps the empty string set above.
					if (tmp_pks == null) {
						tmp_pks = "";
					} else {
						// 依次查找科目，返回token直到没有为止；
						int tmp_index = tmp_pks.indexOf(",");
						// Opposite subjects are comma-separated primary keys, and each one becomes
						// [subject name]. For example "a,b" prints as "[name of a],[name of b]". A
						// comma at position 0 stops the splitting, and the rest is looked up as
						// one key.
						while (tmp_index > 0) {
							value[i] += ("["
									+ VoucherDataCenter.getAccsubjByPK(
											getVoucherVO().getPk_glorgbook(),
											tmp_pks.substring(0, tmp_index),
											getVoucherVO().getYear(),
											getVoucherVO().getPeriod())
											.getSubjname() + "],");
							tmp_pks = tmp_pks.substring(tmp_index + 1, tmp_pks
									.length());
							tmp_index = tmp_pks.indexOf(",");

						}
						value[i] += ("["
								+ VoucherDataCenter.getAccsubjByPK(
										getVoucherVO().getPk_glorgbook(),
										tmp_pks.substring(0, tmp_pks.length()),
										getVoucherVO().getYear(),
										getVoucherVO().getPeriod())
										.getSubjname() + "]");
					}
				}
				return value;
			}
				// 错误信息
			case 125 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i).getErrmessage()) == null ? ""
							: (getVoucherVO().getDetail(i)).getErrmessage();
				}
				return value;
			}
				// 结算方式
			case 126 :
			// Keys 126 and 306 share this output. A line without a settlement style prints as an
			// empty string.
			case 306 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i).getCheckstyle()) == null ? ""
							: VoucherDataCenter.getCheckstyleNameByPk_orgbook(
									getVoucherVO().getPk_glorgbook(),
									getVoucherVO().getDetail(i).getCheckstyle());
				}
				return value;
			}
				// 结算号
			case 127 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i).getCheckno()) == null ? ""
							: (getVoucherVO().getDetail(i)).getCheckno()
									.toString();
				}
				return value;
			}
				// 结算日期
			case 128 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i).getCheckdate()) == null ? ""
							: (getVoucherVO().getDetail(i)).getCheckdate()
									.toString();
				}
				return value;
			}
				// 自定义项1
			case 131 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFree1();

					value[i] = (value[i] == null) ? "" : value[i];
					Logger.debug("核销号:" + value[i]);
				}
				return value;
			}
				// 自定义项2
			case 132 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFree2();
					value[i] = (value[i] == null) ? "" : value[i];
					Logger.debug("核销日期:" + value[i]);
				}
				return value;
			}
				// 自由项1-30
			case 151 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue1();
				}
				return value;
			}
			case 152 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue2();
				}
				return value;
			}
			case 153 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue3();
				}
				return value;
			}
			case 154 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue4();
				}
				return value;
			}
			case 155 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue5();
				}
				return value;
			}
			case 156 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue6();
				}
				return value;
			}
			case 157 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue7();
				}
				return value;
			}
			case 158 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue8();
				}
				return value;
			}
			case 159 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue9();
				}
				return value;
			}
			case 160 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue10();
				}
				return value;
			}
			case 161 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue11();
				}
				return value;
			}
			case 162 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue12();
				}
				return value;
			}
			case 163 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue13();
				}
				return value;
			}
			case 164 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue14();
				}
				return value;
			}
			case 165 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue15();
				}
				return value;
			}
			case 166 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue16();
				}
				return value;
			}
			case 167 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue17();
				}
				return value;
			}
			case 168 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue18();
				}
				return value;
			}
			case 169 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue19();
				}
				return value;
			}
			case 170 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue20();
				}
				return value;
			}
			case 171 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue21();
				}
				return value;
			}
			case 172 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue22();
				}
				return value;
			}
			case 173 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue23();
				}
				return value;
			}
			case 174 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue24();
				}
				return value;
			}
			case 175 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue25();
				}
				return value;
			}
			case 176 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue26();
				}
				return value;
			}
			case 177 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue27();
				}
				return value;
			}
			case 178 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue28();
				}
				return value;
			}
			case 179 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue29();
				}
				return value;
			}
			case 180 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getFreevalue30();
				}
				return value;
			}
				// 自定义项1-5
			case 191 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined1();
				}
				return value;
			}

			case 192 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined2();
				}
				return value;
			}

			case 193 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined3();
				}
				return value;
			}

			case 194 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined4();
				}
				return value;
			}

			case 195 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getUndefined5();
				}
				return value;
			}

			// 凭证类别名称
			case 201 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				if (tempvalue == null) {
					tempvalue = AccessorManager.getAccessor(
							"00010000000000000035", "2", getVoucherVO()
									.getPk_glorgbook()).getDocByPk(
							getVoucherVO().getPk_vouchertype()).getName();
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 单位名称
			case 202 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				if (tempvalue == null) {
					CorpVO corp = VoucherDataCenter
							.getCorpByPk_orgbook(getVoucherVO()
									.getPk_glorgbook());
					// When no unit is found for the book, every page gets null.
					if (corp != null) {
						tempvalue = corp.getUnitname();
					}
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 制单人
			case 203 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				String userpk = getVoucherVO().getPk_prepared();
				if (tempvalue == null) {
					// A voucher without a preparer, or with an unknown user, leaves null on every
					// page. Cases 204 to 206 behave the same way.
					if (userpk != null) {
						String uvoname = UserDataCache.getInstance()
								.getUserNameBypk(userpk);
						if (uvoname != null) {
							tempvalue = uvoname;
						}
					}
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 审核人
			case 204 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				String userpk = getVoucherVO().getPk_checked();
				if (tempvalue == null) {
					if (userpk != null) {
						tempvalue = UserDataCache.getInstance()
								.getUserNameBypk(userpk);
					}
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 出纳
			case 205 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				String userpk = getVoucherVO().getPk_casher();
				if (tempvalue == null) {
					if (userpk != null) {
						String uvoname = UserDataCache.getInstance()
								.getUserNameBypk(userpk);
						if (uvoname != null) {
							tempvalue = uvoname;
						}
					}
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 记账人
			case 206 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				String userpk = getVoucherVO().getPk_manager();
				if (tempvalue == null) {
					if (userpk != null) {
						tempvalue = UserDataCache.getInstance()
								.getUserNameBypk(userpk);
					}
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 系统名称
			case 207 : {
				String[] value = new String[pagenumber];
				String tempvalue = VoucherDataCenter.getInstance()
				.getDapsystemName(getVoucherVO().getPk_system());
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 大写金额
			case 208 : {
				String[] value = new String[pagenumber];
				// Unlike case 62, there is no zero default here, so both voucher totals must be
				// non-null.
				UFDouble totaldebit = getVoucherVO().getTotaldebit();
				UFDouble totalcredit = getVoucherVO().getTotalcredit();
				String tempvalue = "";
				if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
					tempvalue = MoneyFormat.translate(GlNumberFormat
							.formatUFDouble(totaldebit,
									getCurrdigitByPk_orgbook(getVoucherVO()
											.getPk_glorgbook(), VoucherDataCenter
											.getMainCurrencyPK(getVoucherVO()
													.getPk_glorgbook()))).toString(),
							0, ClientEnvironment.getInstance().getLanguage());
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				value[pagenumber - 1] = tempvalue;
				return value;
			}
			// 是否已勾对
			case 209: {
				String[] value = new String[pagenumber];
				// Null prints as empty, true prints the matched label, and false also prints
				// empty. Case 307 applies the same rule per line.
				String tempvalue = (getVoucherVO().getIsmatched() == null?"":(getVoucherVO().getIsmatched().booleanValue() ? nc.vo.ml.NCLangRes4VoTransl
						.getNCLangRes().getStrByID("2002100557","UPP2002100557-000061") : ""));
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 凭证类别简称
			case 210 : {
				String[] value = new String[pagenumber];
				String tempvalue = VoucherDataCenter.getVouchertypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getVoucherVO().getPk_vouchertype()).getForshort();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 数量合计（借）
			case 211 : {
				String[] value = new String[pagenumber];
				DetailVO[] details = getVoucherVO().getDetails();
				UFDouble dblTcq = new UFDouble(0);
				if (details != null) {
					for (int i = 0; i < details.length; i++) {
						dblTcq = dblTcq.add(details[i].getDebitquantity());
					}
				}
				// The quantity total uses the line-quantity format of key 113 at row 0. It is
				// repeated on every page, unlike the debit and credit totals of 33 and 34. With no
				// details the total is zero.
				String tempvalue = formatUFDoubleForUI(dblTcq,
						113, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;

			}
			// 数量合计（贷）
			case 212 : {
				String[] value = new String[pagenumber];
				DetailVO[] details = getVoucherVO().getDetails();
				UFDouble dblTcq = new UFDouble(0);
				if (details != null) {
					for (int i = 0; i < details.length; i++) {
						dblTcq = dblTcq.add(details[i].getCreditquantity());
					}
				}
				String tempvalue = formatUFDoubleForUI(dblTcq,
						117, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;

			}
			// 金额合计（借）
			case 213 : {
				String[] value = new String[pagenumber];
				DetailVO[] details = getVoucherVO().getDetails();
				UFDouble dblTcq = new UFDouble(0);
				if (details != null) {
					for (int i = 0; i < details.length; i++) {
						dblTcq = dblTcq.add(details[i].getDebitamount());
						// 不同币种的金额显示的小数位数
						m_maxDebitCurrDigit = Math.max(m_maxDebitCurrDigit,
								getCurrdigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),
											details[i].getPk_currtype()));
					}
				}
				String tempvalue = formatUFDoubleForUI(dblTcq,
						213, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 金额合计（贷）
			case 214 : {
				String[] value = new String[pagenumber];
				DetailVO[] details = getVoucherVO().getDetails();
				UFDouble dblTcq = new UFDouble(0);
				if (details != null) {
					for (int i = 0; i < details.length; i++) {
						dblTcq = dblTcq.add(details[i].getCreditamount());
						// 不同币种的金额显示的小数位数
						m_maxCreditCurrDigit = Math.max(m_maxCreditCurrDigit,
											getCurrdigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),
											details[i].getPk_currtype()));
					}
				}
				String tempvalue = formatUFDoubleForUI(dblTcq,
						214, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 辅币合计（借）
			case 215 : {
				String[] value = new String[pagenumber];
				String tempvalue = "";
				// Subsidiary-currency totals are computed only when the book uses them, and are
				// otherwise empty on every page.
				if (VoucherDataCenter.isLocalFrac(getVoucherVO()
						.getPk_glorgbook())) {
					DetailVO[] details = getVoucherVO().getDetails();
					UFDouble dblTcq = new UFDouble(0);
					if (details != null) {
						for (int i = 0; i < details.length; i++) {
							dblTcq = dblTcq.add(details[i]
									.getFracdebitamount());
						}
					}
					tempvalue = formatUFDoubleForUI(dblTcq,
							215, 0);
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// 辅币合计（贷）
			case 216 : {
				String[] value = new String[pagenumber];
				String tempvalue = "";
				if (VoucherDataCenter.isLocalFrac(getVoucherVO()
						.getPk_glorgbook())) {
					DetailVO[] details = getVoucherVO().getDetails();
					UFDouble dblTcq = new UFDouble(0);
					if (details != null) {
						for (int i = 0; i < details.length; i++) {
							dblTcq = dblTcq.add(details[i]
									.getFraccreditamount());
						}
					}
					tempvalue = formatUFDoubleForUI(dblTcq,
							216, 0);
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
			// This key yields no values at all, not an empty per-page array.
			case 217 : {
				return null;
			}
			// 科目代码
			case 301 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i)).getAccsubjcode();
				}
				return value;
			}
			// 科目显示名称
			case 302 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = VoucherDataCenter.getAccsubjByPK(
							getVoucherVO().getPk_glorgbook(),
							getVoucherVO().getDetail(i).getPk_accsubj(),
							getVoucherVO().getYear(), getVoucherVO().getPeriod())
							.getDispname();
				}
				return value;
			}
			// 币别代码
			case 304 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = ((getVoucherVO().getDetail(i)).getCurrtypecode());
				}
				return value;
			}
			// 币别名称
			case 305 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = ((getVoucherVO().getDetail(i)).getCurrtypename());
				}
				return value;
			}
			// 分录是否已勾对
			case 307 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getIsmatched() == null ? "" : getVoucherVO()
							.getDetail(i).getIsmatched().booleanValue() ? nc.vo.ml.NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002100557",
									"UPP2002100557-000061")
							: "";
				}
				return value;
			}
			// 合计金额（分录）
			case 310 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Debit and credit are added as doubles, so when one side is zero the result
					// is the other side's amount. Both amounts must be non-null. The same holds
					// for 311 to 313.
					value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
							.getDetail(i).getDebitamount().doubleValue()
							+ getVoucherVO().getDetail(i).getCreditamount()
									.doubleValue()),
							310, i);
				}
				return value;
			}
			// 合计数量（分录）
			case 311 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
							.getDetail(i).getDebitquantity().doubleValue()
							+ getVoucherVO().getDetail(i).getCreditquantity()
									.doubleValue()),
							311, i);
				}
				return value;
			}
			// 合计辅币（分录）
			case 312 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
							.getDetail(i).getFracdebitamount().doubleValue()
							+ getVoucherVO().getDetail(i).getFraccreditamount()
									.doubleValue()),
							312, i);
				}
				return value;
			}
			// 合计本币（分录）
			case 313 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO()
							.getDetail(i).getLocaldebitamount().doubleValue()
							+ getVoucherVO().getDetail(i)
									.getLocalcreditamount().doubleValue()),
							313, i);
				}
				return value;
			}
			// 一级科目名称
			case 315 : {
				// The first-level code length comes from the book's level scheme. For example,
				// with scheme {4,2,2}, code "10020101" is cut to "1002" for the lookup.
				int levelonecodelength = VoucherDataCenter.getSubjLevelScheme(getVoucherVO().getPk_glorgbook())[0];
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = VoucherDataCenter.getAccsubjByCode(
							getVoucherVO().getPk_glorgbook(),
							getVoucherVO().getDetail(i).getAccsubjcode().substring(0, levelonecodelength),
							getVoucherVO().getYear(), getVoucherVO().getPeriod())
							.getSubjname();
				}
				return value;
			}
			// 二级科目名称，编码不足两级时为空
			case 316 : {
				int[] subjlevel = VoucherDataCenter.getSubjLevelScheme(getVoucherVO().getPk_glorgbook());
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// A second-level name is shown only when the scheme has at least two levels
					// and the code covers both. For example {4,2,2} with "10020101" uses "100201",
					// while a four-character code gives "".
					if (subjlevel.length >= 2 && getVoucherVO().getDetail(i).getAccsubjcode().length()
							>= subjlevel[0] + subjlevel[1]) {
						value[i] = VoucherDataCenter.getAccsubjByCode(
								getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getAccsubjcode()
										.substring(0, subjlevel[0] + subjlevel[1]),
								getVoucherVO().getYear(), getVoucherVO().getPeriod())
								.getSubjname();
					} else {
						value[i] = "";
					}
				}
				return value;
			}
			// 科目名称
			case 317 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = VoucherDataCenter.getAccsubjByPK(
							getVoucherVO().getPk_glorgbook(),
							getVoucherVO().getDetail(i).getPk_accsubj(),
							getVoucherVO().getYear(), getVoucherVO().getPeriod())
							.getSubjname();
				}
				return value;
			}
			// 当前页码，补足四位
			case 318 : {
				String[] value = new String[pagenumber];
				for (int i = 0; i < pagenumber; i++) {
					// Page numbers run from 1 and are padded to four digits, for example page 3 is
					// "0003".
					value[i] = String.valueOf(i + 1);
					while (value[i].length() < 4) {
						value[i] = "0" + value[i];
					}
				}
				return value;
			}
			// 总页数，补足四位
			case 319 : {
				String[] value = new String[pagenumber];
				for (int i = 0; i < pagenumber; i++) {
					// Every page carries the same total, padded the same way, for example 3 pages
					// give "0003".
					value[i] = String.valueOf(pagenumber);
					while (value[i].length() < 4) {
						value[i] = "0" + value[i];
					}
				}
				return value;
			}
			// 币种符号
			case 320 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = VoucherDataCenter.getCurrtypeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypesign();
				}
				return value;
			}
			// 借贷方向
			case 321 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// A zero local credit amount selects the first direction label and any other
					// value the second, so a line with both sides zero gets the first label.
					value[i] = (getVoucherVO().getDetail(i)
							.getLocalcreditamount().doubleValue() == 0 ? nc.vo.ml.NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002100557",
									"UPP2002100557-000062")
							: nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
									.getStrByID("2002100557",
											"UPP2002100557-000063"));
				}
				return value;
			}
			// 科目自由项，格式为[名称:值]
			case 350 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					SubjfreevalueVO vo = getVoucherVO().getDetail(i)
							.getSubjfreevalue();
					String str = "";
					if (vo != null) {
						GLFreeItemVO[] fi = VoucherDataCenter
								.getFreeItemVOs(getVoucherVO()
										.getPk_glorgbook());
						if (vo.getSubjfreevalue1() != null) {
							// Subject free values 1 to 20 map by position to fi[0] to fi[19]. The
							// book's free item list must be at least as long as the highest
							// non-null value number. Each value prints as [definition name:value].
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[0].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue1() + "]");
						}
						if (vo.getSubjfreevalue2() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[1].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue2() + "]");
						}
						if (vo.getSubjfreevalue3() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[2].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue3() + "]");
						}
						if (vo.getSubjfreevalue4() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[3].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue4() + "]");
						}
						if (vo.getSubjfreevalue5() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[4].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue5() + "]");
						}
						if (vo.getSubjfreevalue6() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[5].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue6() + "]");
						}
						if (vo.getSubjfreevalue7() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[6].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue7() + "]");
						}
						if (vo.getSubjfreevalue8() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[7].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue8() + "]");
						}
						if (vo.getSubjfreevalue9() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[8].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue9() + "]");
						}
						if (vo.getSubjfreevalue10() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[9].getPk_glFreeItem()).getDetail()
											.getDefname() + ":"
									+ vo.getSubjfreevalue10() + "]");
						}
						if (vo.getSubjfreevalue11() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[10].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue11() + "]");
						}
						if (vo.getSubjfreevalue12() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[11].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue12() + "]");
						}
						if (vo.getSubjfreevalue13() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[12].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue13() + "]");
						}
						if (vo.getSubjfreevalue14() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[13].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue14() + "]");
						}
						if (vo.getSubjfreevalue15() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[14].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue15() + "]");
						}
						if (vo.getSubjfreevalue16() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[15].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue16() + "]");
						}
						if (vo.getSubjfreevalue17() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[16].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue17() + "]");
						}
						if (vo.getSubjfreevalue18() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[17].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue18() + "]");
						}
						if (vo.getSubjfreevalue19() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[18].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue19() + "]");
						}
						if (vo.getSubjfreevalue20() != null) {
							str += ("["
									+ VoucherDataCenter.getFreeItemVO(
											getVoucherVO().getPk_glorgbook(),
											fi[19].getPk_glFreeItem())
											.getDetail().getDefname() + ":"
									+ vo.getSubjfreevalue20() + "]");
						}
					}
					value[i] = str;
				}
				return value;
			}
			// 现金流量（分录）
			case 400 : {
				CashflowcaseVO[] cashflow = null;
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					cashflow = (CashflowcaseVO[]) getVoucherVO().getDetail(i)
							.getCashFlow();
					value[i] = "";
					// A line whose cash flow list is null or empty gets an empty string.
					for (int j = 0; cashflow != null && cashflow.length > 0
							&& j < cashflow.length; j++) {
						CashflowcaseVO cashflowcaseVO = cashflow[j];
						// Each cash flow entry is printed as "code name amount;", with the amount
						// formatted by the rules of key 313 for that row.
						value[i] += (cashflowcaseVO.getCashflowcode() + " "
								+ cashflowcaseVO.getCashflowName() + " " + formatUFDoubleForUI(
								cashflowcaseVO.getMoney(),
								313, i) + ";");
					}
				}
				return value;
			}
			// 差异原因
			case 420 : {
				BusinessDelegator query = new BusinessDelegator();
				DiffAnalyzeVO[] cashflow = null;
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					cashflow = (DiffAnalyzeVO[]) getVoucherVO().getDetail(i)
							.getDiffanalys();
					value[i] = "";
					for (int j = 0; cashflow != null && cashflow.length > 0
							&& j < cashflow.length; j++) {
						DiffAnalyzeVO cashflowcaseVO = cashflow[j];
						String pk_diff = cashflowcaseVO.getMainitem();
						DiffanalysisVO diffsisvo = null;
						try {
							// A failed lookup is only printed, and the entry then falls back to
							// the main item text shown twice, followed by the amount.
							diffsisvo = (DiffanalysisVO) query.queryByPrimaryKey(
									DiffanalysisVO.class, pk_diff);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (diffsisvo == null) {
							value[i] += (cashflowcaseVO.getMainitem() + " "
									+ cashflowcaseVO.getMainitem()
									+ " "
									+ formatUFDoubleForUI(cashflowcaseVO.getAmount(),
											313, i) + ";");
						} else {

							value[i] += (diffsisvo.getVcode() + " "
									+ diffsisvo.getVname() + " " + formatUFDoubleForUI(
									cashflowcaseVO.getAmount(),
									313, i) + ";");
						}
					}
				}
				return value;
			}
			// 非预算科目分录的摘要
			case 500 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				// Rows here are packed by a separate counter, not by detail index. Row k is the
				// k-th non-budget line, so positions do not match keys such as 109 or 302 that use
				// the detail index.
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					// Every detail subject must have an entry in accsubjBoolean, because the
					// Boolean is unboxed directly by the test below. The same holds for cases 501
					// to 509.
					Boolean cy = accsubjBoolean.get(accsubj);
					if (!cy) {
						value[num] = innerDetail.getExplanation();
						num++;
					}
				}
				return value;
			}
			// 预算科目分录的摘要
			case 501 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (cy) {
						value[num] = innerDetail.getExplanation();
						num++;
					}
				}
				return value;
			}
			// 非预算科目分录的科目显示名称
			case 502 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (!cy) {
						value[num] = VoucherDataCenter.getAccsubjByPK(
								getVoucherVO().getPk_glorgbook(),
								innerDetail.getPk_accsubj(),
								getVoucherVO().getYear(), getVoucherVO().getPeriod())
								.getDispname();
						num++;
					}
				}
				return value;
			}
			// 预算科目分录的科目显示名称
			case 503 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (cy) {
						value[num] = VoucherDataCenter.getAccsubjByPK(
								getVoucherVO().getPk_glorgbook(),
								innerDetail.getPk_accsubj(),
								getVoucherVO().getYear(), getVoucherVO().getPeriod())
								.getDispname();
						num++;
					}
				}
				return value;
			}
			// 非预算科目分录的借方本币
			case 504 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (!cy) {
						value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
						num++;
					}
				}
				return value;
			}
			// 预算科目分录的借方本币
			case 505 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (cy) {
						value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
						num++;
					}
				}
				return value;
			}
			// 非预算科目分录的贷方本币
			case 506 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (!cy) {
						value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
						num++;
					}
				}
				return value;
			}
			// 预算科目分录的贷方本币
			case 507 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (cy) {
						value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
						num++;
					}
				}
				return value;
			}
			// 非预算科目分录的辅助项
			case 508 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (!cy) {
						AssVO[] freevalue = innerDetail.getAss();
						String t_pk_glorgbook = getVoucherVO().getPk_glorgbook();
						// Unlike keys 108 and 303, the auxiliary items here are shown without
						// subject, year or period.
						String strFreeValue = ShowContentCenter.getShowAss(
								(t_pk_glorgbook == null ? null : t_pk_glorgbook), freevalue);
						value[num] = strFreeValue;
						num++;
					}
				}
				return value;
			}
			// 预算科目分录的辅助项
			case 509 : {
				String[] value = new String[pagenumber * printpagelength];
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					if (cy) {
						AssVO[] freevalue = innerDetail.getAss();
						String t_pk_glorgbook = getVoucherVO().getPk_glorgbook();
						String strFreeValue = ShowContentCenter.getShowAss(
								(t_pk_glorgbook == null ? null : t_pk_glorgbook), freevalue);
						value[num] = strFreeValue;
						num++;
					}
				}
				return value;
			}
			// 凭证关联的YHHD，以分号连接
			case 515 :{
				String[] value = new String[pagenumber];
				String pk_voucher=getVoucherVO().getPk_voucher();
				service = (IBillQueryVoucher)NCLocator.getInstance().lookup(IBillQueryVoucher.class);
				String[] yhhds;
				try {
					// The service's checked exception is rethrown unchecked because this method
					// declares none. A null result prints as an empty string, and several values
					// are joined with ";".
					yhhds = service.queryYHHDByVoucher(pk_voucher);
				} catch (BusinessException e) {
					throw new BusinessRuntimeException(e.getMessage(),e);
				}
				String allYhhd = "";
				if(yhhds != null){
					allYhhd = StringUtils.join(yhhds, ";");
				}
				for (int i = 0; i < pagenumber; i++) {
					value[i] = allYhhd;
				}
				return value;
			}
			// 银行对账码
			case 516 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = (getVoucherVO().getDetail(i)).getBank_relate_no();
					Logger.debug("银行对账码:" + value[i]);
				}
				return value;
			}
			// 科目全称
			case 520 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = ShowContentCenter.getShowAccsubjAllSubjName(
							getVoucherVO().getPk_glorgbook(),
							getVoucherVO().getDetail(i).getPk_accsubj(),
							getVoucherVO().getYear(), getVoucherVO().getPeriod());
				}
				return value;
			}
			// Unknown keys yield null.
			default :
				return null;
		}
	}
}
