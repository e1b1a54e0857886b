package nc.vo.gl.pubvoucher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import nc.bs.logging.Logger;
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
import nc.vo.pub.formulaset.MoneyFormat;
import nc.vo.pub.lang.UFDouble;

/**
 * Print data source over a single voucher. Each item expression is turned into a String array laid
 * out page by page for the print template. Header items get one value per page, and row items get
 * one slot per row of every page.
 */
public class VoucherPrintVO implements IDataSource, IDataSource2 {
	private VoucherVO m_VoucherVO;

	//定义打印的单行数量
	private int printpagelength = 0;

	//科目打印级次
	private int m_printsubjlevel = 0;
	//辅助项打印级别
	private int m_printasslevel = -1;
	//借方金额合计所用的最大币种精度
	private int m_maxDebitCurrDigit = 2;
	//贷方金额合计所用的最大币种精度
	private int m_maxCreditCurrDigit = 2;

	/**
	 * 按表达式获取打印项的值，预算科目和财务科目分开计算页数。
	 */
	public String[] getItemValuesByPxjzExpress(String itemExpress) {
		String[] value = null;
		int iKey = 0;

		DetailVO[] totaldetails = this.getVoucherVO().getDetails();
		//处理总账视图，根据分录对应的科目，是否为预算科目，区分一页展示的预算和财务科目的条数
		Set<String> accsubjs = new HashSet<String>();
		for (DetailVO detail : totaldetails) {
			accsubjs.add(detail.getPk_accsubj());
		}
		// One lookup classifies every distinct subject of the voucher as budget or not. The set
		// removes duplicate subjects so each is sent once, and the map is reused by the
		// split-layout cases below.
		Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));
		int cwnum=0,ysnum =0;
		for(DetailVO detail : totaldetails){
			String accsubj = detail.getPk_accsubj();
			// Each detail counts toward the budget or the financial total. Only the larger of the
			// two counts sets the number of pages.
			boolean isys = accsubjBoolean.get(accsubj);
			if(isys){
				ysnum++;
			}else{
				cwnum++;
			}
		}

		// Only expressions of at least seven characters that contain "voucher" are read. The key
		// is whatever follows the first seven characters, so "voucher14" gives 14. A shorter
		// expression or a null one leaves value null. A non-numeric tail returns null, and so does
		// a bare "voucher" with nothing after it.
		if (itemExpress != null && itemExpress.length() >= 7) {
			if (itemExpress.indexOf("voucher") < 0) {
				//表达式非法
				return null;
			} else {
				try {
					iKey = Integer.valueOf(itemExpress.substring(
							7, itemExpress.length()))
							.intValue();
				} catch (Exception exception) {
					//表达式非法
					return null;
				}

				// This check must stay ahead of the page arithmetic below, which divides by
				// printpagelength. A zero length is reported with a localized message instead of a
				// bare division error.
				if (printpagelength == 0) {
					throw new ArithmeticException(
							NCLangRes4VoTransl.getNCLangRes()
									.getStrByID("2002gl55",
											"UPP2002gl55-000381"));
				}
				int pagenumber = 0;
				// The page count is the larger of the budget and financial line counts, rounded up
				// to whole pages, because the two kinds are laid out side by side. With ysnum 7,
				// cwnum 3 and printpagelength 5, this gives (7-1)/5+1 = 2. With no details,
				// (0-1)/5 truncates to 0 in Java, so there is still one page.
				if(ysnum > cwnum){
					pagenumber = ((ysnum-1) / printpagelength) + 1;
				}else{
					pagenumber = ((cwnum-1) / printpagelength) + 1;
				}
			    //根据现有的模版iKey做一个转换，以适用于多个行打印
				iKey = VoucherOldKey.getNewKey(iKey);
				
				switch (iKey) {

				//年
				case 14: {
					// Header items repeat the same text on every page so each printed page shows
					// it.
					value = new String[pagenumber];
					String tempvalue = ((getVoucherVO().getYear() == null) ? "": getVoucherVO().getYear().toString());

					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//月
				case 15: {
					value = new String[pagenumber];
					String tempvalue = ((getVoucherVO().getPeriod() == null) ? ""
							: getVoucherVO().getPeriod().toString());
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//号
				case 16: {
					value = new String[pagenumber];
					// The voucher number is left-padded with zeros to four digits. A null number
					// prints "0000", 37 prints "0037", and 12345 stays as it is.
					String tempvalue = ((getVoucherVO().getNo() == null) ? "0"
							: getVoucherVO().getNo().toString());
					//不足4位前补零
					while (tempvalue.length() < 4) {
						tempvalue = "0" + tempvalue;
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//凭证制单日期
				case 17: {

					value = new String[pagenumber];
					String tempvalue = ((getVoucherVO().getPrepareddate() == null) ? ""
							: getVoucherVO().getPrepareddate().toString());
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//凭证记账日期
				case 18: {
					value = new String[pagenumber];
					String tempvalue = ((getVoucherVO().getTallydate() == null) ? ""
							: getVoucherVO().getTallydate().toString());
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//附单据数
				case 19: {
					value = new String[pagenumber];
					String tempvalue = ((getVoucherVO().getAttachment() == null) ? "0"
							: getVoucherVO().getAttachment().toString());

					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//签字
				case 24: {
					value = new String[pagenumber];
					String tempvalue = getVoucherVO().getSignflag()
							.booleanValue() ? NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002100557",
									"UPP2002100557-000057")
							: NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002100557", "UPP2002100557-000056");
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//作废，错误
				case 27: {
					value = new String[pagenumber];
					String tempvalue;

					// A discarded voucher is labelled as discarded even when it also has an error
					// message. The error label is used only when it is not discarded, and
					// otherwise the field is "".
					if ((getVoucherVO().getDiscardflag() != null)
							&& (getVoucherVO().getDiscardflag().booleanValue())) {
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000036");
					} else {
						tempvalue = (getVoucherVO().getErrmessage() != null) ? NCLangRes4VoTransl
								.getNCLangRes().getStrByID("2002100557",
										"UPP2002100557-000055")
								: "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//凭证系统来源
				case 28: {
					value = new String[pagenumber];
					String tempvalue = (getVoucherVO().getPk_system() == null) ? "" : getVoucherVO().getPk_system().toString();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//凭证类型
				case 32: {
					value = new String[pagenumber];
					String tempvalue = "";

					int itempvalue = getVoucherVO().getVoucherkind();

					// Only voucher kinds 0, 1 and 2 have labels, and any other kind prints "".
					switch (itempvalue) {
					case 0:
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000058");
						break;

					case 1:
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000059");
						break;

					case 2:
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000060");
						break;

					default:
						break;
					}

					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//合计借，合计贷
				case 33: {
					//凭证借方金额合计
					value = new String[pagenumber];
					// Key 33 and row 0 are passed so the formatter can apply the rule for the
					// voucher debit total.
					String tempvalue = formatUFDoubleForUI(getVoucherVO()
							.getTotaldebit(), 33,
							0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					// The total is shown only on the last page, and earlier pages get "" so the
					// figure prints once per voucher.
					value[pagenumber - 1] = tempvalue;
					break;
				}
				case 34: {
					//凭证贷方金额合计
					value = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI(getVoucherVO()
							.getTotalcredit(),
							34, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					value[pagenumber - 1] = tempvalue;
					break;
				}

				case 35: {
					//凭证摘要
					value = new String[pagenumber];
					String tempvalue = getVoucherVO().getExplanation();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//状态
				case 37: {
					value = new String[pagenumber];
					String tempvalue = null;
					if ((getVoucherVO().getDiscardflag() != null)
							&& (getVoucherVO().getDiscardflag().booleanValue())) {
						//作废
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000036");
					} else if (getVoucherVO().getErrmessage() != null) {
						//错误
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000055");
					} else {
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				case 38: {
					value = new String[pagenumber];
					String tempvalue = (getVoucherVO().getFree1() == null) ? ""
							: getVoucherVO().getFree1().toString();

					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}
				//账簿名称
				case 55: {
					value = new String[pagenumber];
					// The book name is looked up only when the voucher has a book key. Otherwise
					// it is "".
					String tempvalue = (getVoucherVO().getPk_glorgbook() == null) ? "": BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(getVoucherVO().getPk_glorgbook()).getGlorgbookname();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}
				//预算合计借
				case 60: {
					value = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getM_budgettotaldebit(), 60, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					value[pagenumber - 1] = tempvalue;
					break;
				}
				//  预算合计贷
				case 61: {
					value = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI(getVoucherVO().getM_budgettotalcredit(), 61, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					value[pagenumber - 1] = tempvalue;
					break;
				}
				//  预算大写合计
				case 62: {
					value = new String[pagenumber];
					UFDouble totaldebit = getVoucherVO().getM_budgettotaldebit();
					UFDouble totalcredit = getVoucherVO().getM_budgettotalcredit();
					String tempvalue;
					// The budget amount in words follows the same rule as the ordinary one: equal
					// budget debit and credit totals, rounded to the main-currency precision,
					// printed on the last page only.
					if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
						//大写 要求按四舍五入把金额取对取相同的精度
                        StringBuffer msgForTotal = GlNumberFormat.formatUFDouble(
                        		totaldebit, getCurrdigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())) );

						tempvalue = MoneyFormat.translate(msgForTotal.toString() , 0,
								ClientEnvironment.getInstance().getLanguage());
					} else {
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					value[pagenumber - 1] = tempvalue;
					break;
				}
				
				case 101: {
					//明细id
					value = new String[pagenumber * printpagelength];
					// Row items are sized to full pages, pagenumber times printpagelength. Only
					// the first getNumDetails slots are filled, and the slots that pad out the
					// last page stay null.
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getPk_detail();
					}
					break;
				}
				// 凭证id
				case 102: {
					value = new String[pagenumber];
					String voucherpk = getVoucherVO().getPk_voucher();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = voucherpk;
					}
					break;
				}

				//明细行号
				case 107: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getDetailindex()
								.toString();
					}
					break;
				}
				//辅助项显示
				case 108:
				case 303: {
					value = new String[pagenumber * printpagelength];
					for (int j = 0; j < getVoucherVO().getNumDetails(); j++) {
						AssVO[] freevalue = getVoucherVO()
								.getDetail(j).getAss();
						String t_pk_glorgbook = getVoucherVO()
								.getPk_glorgbook();
						String strFreeValue = ShowContentCenter
								.getShowAss(
										(t_pk_glorgbook == null) ? null : t_pk_glorgbook,
										freevalue);
						value[j] = strFreeValue;
					}
					break;

				}

				//摘要
				case 109: {
					//凭证摘要
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getExplanation();
						Logger.debug("摘要:" + value[i]);
					}
					break;
				}
				//单价
				case 110: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getPrice(),
								110, i);
					}
					break;
				}

				//本位币汇率
				case 111: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getExcrate1(),
								111, i);
					}
					break;
				}

				//辅币汇率
				case 112: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getExcrate2(),
								112, i);
					}
					break;
				}

				//借方数量
				case 113: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getDebitquantity(),
								113, i);
					}
					break;
				}

				//凭证借方金额
				case 114: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getDebitamount(),
								114, i);
					}
					break;
				}

				//凭证辅币借方金额
				case 115: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getFracdebitamount(),
								115, i);
					}
					break;
				}

				//凭证本位币借方金额
				case 116: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getLocaldebitamount(),
								116, i);
					}
					break;
				}

				//贷方数量
				case 117: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getCreditquantity(),
								117, i);
					}
					break;
				}

				//凭证贷方金额
				case 118: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getCreditamount(),
								118, i);
					}
					break;
				}

				//凭证辅币贷方金额
				case 119: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getFraccreditamount(),
								119, i);
					}
					break;
				}

				//凭证本位币贷方金额
				case 120: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(getVoucherVO()
								.getDetail(i).getLocalcreditamount(),
								120, i);
					}
					break;
				}

				//对方科目，多个以逗号分隔
				case 123: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = "";
						String tmp_pks = getVoucherVO().getDetail(i)
								.getOppositesubj();
						if (tmp_pks == null) {
							tmp_pks = "";
						} else {
							// Opposite subjects are a comma-separated key list, and each key is
							// looked up and printed as its bracketed name. For "a,b" the output is
							// "[name of a],[name of b]". The last key, after the final comma, is
							// always looked up as well.
							int tmp_index = tmp_pks.indexOf(",");
							while (tmp_index > 0) {
								value[i] += "["
										+ VoucherDataCenter.getAccsubjByPK(
												getVoucherVO().getPk_glorgbook(),
												tmp_pks
														.substring(
																0,
																tmp_index),
												getVoucherVO().getYear(),
												getVoucherVO().getPeriod())
										.getSubjname() + "],";
								tmp_pks = tmp_pks.substring(tmp_index + 1,
										tmp_pks.length());
								tmp_index = tmp_pks.indexOf(",");
							}
							value[i] += "["
									+ VoucherDataCenter.getAccsubjByPK(
											getVoucherVO().getPk_glorgbook(),
											tmp_pks.substring(0, tmp_pks
													.length()),
											getVoucherVO().getYear(),
											getVoucherVO().getPeriod())
											.getSubjname() + "]";
						}
					}
					break;
				}

				//凭证修改错误信息
				case 125: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = (getVoucherVO().getDetail(i).getErrmessage() == null ? ""
								: getVoucherVO().getDetail(i).getErrmessage());
					}
					break;
				}

				//结算方式
				case 126:
				case 306: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// A detail without a settlement style prints "". Otherwise the style's
						// name is looked up through the book.
						value[i] = (getVoucherVO().getDetail(i).getCheckstyle() == null ? ""
								: /** 通过编码找名称 */
								VoucherDataCenter
										.getCheckstyleNameByPk_orgbook(
												getVoucherVO()
														.getPk_glorgbook(),
												getVoucherVO().getDetail(i)
														.getCheckstyle()));
					}
					break;
				}

				//票据号
				case 127: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = (getVoucherVO().getDetail(i).getCheckno() == null ? ""
								: getVoucherVO().getDetail(i).getCheckno()
										.toString());
					}
					break;
				}

				//票据日期
				case 128: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = (getVoucherVO().getDetail(i).getCheckdate() == null ? "": getVoucherVO().getDetail(i).getCheckdate().toString());
					}
					break;
				}

				case 131: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFree1();
						// Null becomes "" here, whereas the free values under 151 to 180 and the
						// user-defined values pass null through.
						value[i] = value[i] == null ? "" : value[i];

						Logger.debug("核销号:" + value[i]);
					}
					break;
				}

				case 132: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFree2();
						value[i] = value[i] == null ? "" : value[i];
						Logger.debug("核销日期:" + value[i]);
					}
					break;
				}
				case 151: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue1();

					}
					break;
				}
				case 152: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue2();

					}
					break;
				}
				case 153: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue3();

					}
					break;
				}
				case 154: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue4();

					}
					break;
				}
				case 155: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue5();

					}
					break;
				}
				case 156: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue6();

					}
					break;
				}
				case 157: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue7();

					}
					break;
				}
				case 158: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue8();

					}
					break;
				}
				case 159: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue9();

					}
					break;
				}
				case 160: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue10();

					}
					break;
				}
				case 161: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue11();

					}
					break;
				}
				case 162: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue12();

					}
					break;
				}
				case 163: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue13();

					}
					break;
				}
				case 164: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue14();

					}
					break;
				}
				case 165: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue15();

					}
					break;
				}
				case 166: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue16();

					}
					break;
				}
				case 167: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue17();

					}
					break;
				}
				case 168: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue18();

					}
					break;
				}
				case 169: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue19();

					}
					break;
				}
				case 170: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue20();

					}
					break;
				}
				case 171: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue21();

					}
					break;
				}
				case 172: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue22();

					}
					break;
				}
				case 173: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue23();

					}
					break;
				}
				case 174: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue24();

					}
					break;
				}
				case 175: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue25();

					}
					break;
				}
				case 176: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue26();

					}
					break;
				}
				case 177: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue27();

					}
					break;
				}
				case 178: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue28();

					}
					break;
				}
				case 179: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue29();

					}
					break;
				}
				case 180: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getFreevalue30();

					}
					break;
				}
				case 188: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getBank_relate_no();
					}
					break;
				}

				case 191: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getUndefined1();

					}
					break;
				}
				case 192: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getUndefined2();

					}
					break;
				}
				case 193: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getUndefined3();

					}
					break;
				}
				case 194: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getUndefined4();

					}
					break;
				}
				case 195: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getUndefined5();

					}
					break;
				}

				//凭证类别名称
				case 201: {
					value = new String[pagenumber];
					String tempvalue = null;
					if (tempvalue == null) {
						tempvalue = AccessorManager
								.getAccessor("00010000000000000035", "2",
										getVoucherVO().getPk_glorgbook())
								.getDocByPk(getVoucherVO().getPk_vouchertype())
								.getName();
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//核算单位
				case 202: {
					value = new String[pagenumber];
					String tempvalue = null;
					if (tempvalue == null) {
						// If no company is found for the book, every page gets null rather than
						// "".
						CorpVO corp = VoucherDataCenter
								.getCorpByPk_orgbook(getVoucherVO()
										.getPk_glorgbook());
						if (corp != null) {
							tempvalue = corp.getUnitname();
						}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//制单人
				case 203: {
					value = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_prepared();
					// With no preparer key, or no name found for it, every page gets null.
					if ((tempvalue == null) && (userpk != null)) {
						String uvoname = UserDataCache
								.getInstance().getUserNameBypk(userpk);
						if ((uvoname != null)) {
							tempvalue = uvoname;
						}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//审核人
				case 204: {
					value = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_checked();
					// A missing checker key leaves null on every page, and so does a missing name.
					if ((tempvalue == null) && (userpk != null)) {
						tempvalue = UserDataCache
								.getInstance().getUserNameBypk(userpk);
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//出纳人
				case 205: {
					value = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_casher();
					if ((tempvalue == null) && (userpk != null)) {
						String uvoname = UserDataCache
								.getInstance().getUserNameBypk(userpk);
						if ((uvoname != null)) {
							tempvalue = uvoname;
						}
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//主管人
				case 206: {
					value = new String[pagenumber];
					String tempvalue = null;
					String userpk = getVoucherVO().getPk_manager();
					if ((tempvalue == null) && (userpk != null)) {
						tempvalue = UserDataCache
								.getInstance().getUserNameBypk(userpk);
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//来源系统名称
				case 207: {
					value = new String[pagenumber];
					String tempvalue = VoucherDataCenter
							.getInstance().getDapsystemName(
									getVoucherVO().getPk_system());

					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}

				//  大写合计
				case 208: {
					value = new String[pagenumber];
					UFDouble totaldebit = getVoucherVO().getTotaldebit();
					UFDouble totalcredit = getVoucherVO().getTotalcredit();
					String tempvalue;
					// The amount in words is filled in only when the credit and debit totals are
					// equal as doubles. It is then rounded to the precision of the book's main
					// currency before being translated. If the totals differ, the field is blank.
					// Only the last page carries it.
					if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
						//大写 要求按四舍五入把金额取对取相同的精度
                        StringBuffer msgForTotal = GlNumberFormat.formatUFDouble(
                        		totaldebit,
                        		getCurrdigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                        								 VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())));
									tempvalue = MoneyFormat.translate(msgForTotal.toString(), 0,
							ClientEnvironment.getInstance().getLanguage());
					} else {
						tempvalue = "";
					}
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					value[pagenumber - 1] = tempvalue;
					break;
				}
				//是否匹配
				case 209: {
					value = new String[pagenumber];
					// A null or false flag prints "", and only true prints the matched label.
					String tempvalue = ((getVoucherVO().getIsmatched() == null) ? ""
							: getVoucherVO().getIsmatched().booleanValue() ? NCLangRes4VoTransl
									.getNCLangRes().getStrByID("2002100557",
											"UPP2002100557-000061")
							: "");
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}

					break;
				}

				//凭证类别简称
				case 210:{
					value = new String[pagenumber];
					String tempvalue = VoucherDataCenter
							.getVouchertypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),getVoucherVO()
							.getPk_vouchertype()).getForshort();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;

				}

				//借方数量合计
				case 211:{
					value = new String[pagenumber];
					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getDebitquantity());
					           
					       }
					   }
					   // Quantity totals reuse the per-row quantity keys 113 and 117 for
					   // formatting. Unlike the amount totals under 33 and 34, they are repeated
					   // on every page.
					   String tempvalue = formatUFDoubleForUI(dblTcq, 113, 0);
					   for (int i = 0; i < pagenumber; i++) {
							value[i] = tempvalue;
						}
					break;

				}
				//贷方数量合计
				case 212:{
					value = new String[pagenumber];
					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getCreditquantity());
					          
					       }
					   }
					   String tempvalue = formatUFDoubleForUI(dblTcq, 117, 0);
					   for (int i = 0; i < pagenumber; i++) {
							value[i] = tempvalue;
						}
					break;

				}
				//借方金额合计
				case 213:{
					value = new String[pagenumber];
					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getDebitamount());
					          
               // The debit-total precision starts at 2 and is raised to the largest currency
               // precision among the details, and it is set before the total is formatted. It only
               // ever grows, so a larger value from an earlier call on this instance stays in
               // effect.
               m_maxDebitCurrDigit = Math.max(m_maxDebitCurrDigit,
									this.getCurrdigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(), details[i].getPk_currtype()));
					       }
					   }
					   String tempvalue = formatUFDoubleForUI(dblTcq, 213, 0);
					   for (int i = 0; i < pagenumber; i++) {
							value[i] = tempvalue;
						}

					break;

				}
				//贷方金额合计
				case 214:{
					value = new String[pagenumber];
					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getCreditamount());
               // Like the debit side, the credit-total precision only ever grows from its starting
               // value of 2 and carries over between calls.
               m_maxCreditCurrDigit = Math.max(m_maxCreditCurrDigit,
									this.getCurrdigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(), details[i].getPk_currtype()));
					       }
					   }
					   String tempvalue = formatUFDoubleForUI(dblTcq, 214, 0);
					   for (int i = 0; i < pagenumber; i++) {
							value[i] = tempvalue;
						}
					break;

				}
				//辅币借方金额合计
				case 215:{
					value = new String[pagenumber];
					String tempvalue = "";
   					// Fraction-currency totals are computed only when the book keeps a local
   					// fraction currency. Otherwise every page gets "".
   					if(VoucherDataCenter.isLocalFrac(this.getVoucherVO().getPk_glorgbook())){
   					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getFracdebitamount());
					       }
					   }
					   tempvalue = formatUFDoubleForUI(dblTcq, 215, 0);
   					}					   
					   for (int i = 0; i < pagenumber; i++) {
							value[i] = tempvalue;
						}
					break;

				}
				//辅币贷方金额合计
				case 216:{
					value = new String[pagenumber];
					String tempvalue = "";  
   					if(VoucherDataCenter.isLocalFrac(this.getVoucherVO().getPk_glorgbook())){
   					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getFraccreditamount());
					       }
					   }
					   tempvalue = formatUFDoubleForUI(dblTcq, 216, 0);
   					}					   
					   for (int i = 0; i < pagenumber; i++) {
							value[i] = tempvalue;
						}
					break;

				}

				// This key yields null rather than an array, the same result as an invalid
				// expression.
				case 217:
					return null;

				//科目编码
				case 301: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getAccsubjcode();
					}
					break;
				}

				//科目显示名称
				case 302: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getPk_accsubj(), getVoucherVO().getYear(),
								getVoucherVO().getPeriod()).getDispname();
					}
					break;
				}

				//币种编码
				case 304: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = getVoucherVO().getDetail(i).getCurrtypecode();
					}
					break;
				}

				//币种名称
				case 305: {
					value = new String[pagenumber];
					// This array has one entry per page, and page i takes the currency of detail
					// i, not of each row.
					for (int i = 0; i < pagenumber; i++) {
						value[i] = VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypename();
					}
					break;
				}

				//分录是否匹配
				case 307: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// A detail's matched flag prints the matched label only when true, and ""
						// when false or null.
						value[i] = getVoucherVO().getDetail(i).getIsmatched() == null ? ""
								: getVoucherVO().getDetail(i).getIsmatched().booleanValue()
								? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000061")
								: "";
					}
					break;
				}

				//借贷金额之和
				case 310: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Debit and credit are added as doubles before formatting. A row with
						// debit 100 and credit 0 prints 100.
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getDebitamount()
								.doubleValue() + getVoucherVO().getDetail(i).getCreditamount().doubleValue()), 310,
								i);
					}
					break;
				}

				//借贷数量之和
				case 311: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getDebitquantity()
								.doubleValue() + getVoucherVO().getDetail(i).getCreditquantity().doubleValue()),
								311, i);
					}
					break;
				}

				//辅币借贷金额之和
				case 312: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i).getFracdebitamount()
								.doubleValue() + getVoucherVO().getDetail(i).getFraccreditamount().doubleValue()),
								312, i);
					}
					break;
				}

				//本位币借贷金额之和
				case 313: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = formatUFDoubleForUI(new UFDouble(getVoucherVO().getDetail(i)
								.getLocaldebitamount().doubleValue()
								+ getVoucherVO().getDetail(i).getLocalcreditamount().doubleValue()), 313, i);
					}
					break;
				}

				//一级科目名称
				case 315: {
					// The first-level name is looked up by the code prefix whose length is the
					// first entry of the book's level scheme. With a scheme of {4,2,2}, code
					// "10020101" is looked up as "1002".
					int levelonecodelength = VoucherDataCenter.getSubjLevelScheme(getVoucherVO().getPk_glorgbook())[0];
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter.getAccsubjByCode(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getAccsubjcode().substring(0, levelonecodelength),
								getVoucherVO().getYear(), getVoucherVO().getPeriod()).getSubjname();
					}
					break;
				}

				//二级科目名称
				case 316: {
					int[] subjlevel = VoucherDataCenter.getSubjLevelScheme(getVoucherVO().getPk_glorgbook());
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// The second-level prefix is the first two level lengths together, so
						// "10020101" under {4,2,2} becomes "100201". A scheme with fewer than two
						// levels, or a code shorter than that prefix, prints "".
						if (subjlevel.length >= 2 && getVoucherVO().getDetail(i).getAccsubjcode().length()
								>= subjlevel[0] + subjlevel[1]) {
							value[i] = VoucherDataCenter.getAccsubjByCode(getVoucherVO().getPk_glorgbook(),
									getVoucherVO().getDetail(i).getAccsubjcode()
									.substring(0, subjlevel[0] + subjlevel[1]), getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getSubjname();
						} else {
							value[i] = "";
						}
					}
					break;
				}

				//科目名称
				case 317: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getPk_accsubj(), getVoucherVO().getYear(),
								getVoucherVO().getPeriod()).getSubjname();
					}
					break;
				}

				//当前页号，4位前补零
				case 318: {
					value = new String[pagenumber];
					for (int i = 0; i < pagenumber; i++) {
						// Page numbers are 1-based and padded to four digits, so the first page
						// prints "0001".
						value[i] = String.valueOf(i + 1);
						while (value[i].length() < 4) {
							value[i] = "0" + value[i];
						}
					}
					break;
				}

				//总页数，4位前补零
				case 319: {
					value = new String[pagenumber];
					for (int i = 0; i < pagenumber; i++) {
						// Every page carries the total page count, padded to four digits. Two
						// pages print "0002" on each page.
						value[i] = String.valueOf(pagenumber);
						while (value[i].length() < 4) {
							value[i] = "0" + value[i];
						}
					}
					break;
				}

				//币种符号
				case 320: {
					value = new String[pagenumber];
					// As with the currency name, there is one symbol per page, taken from the
					// detail whose index equals the page index.
					for (int i = 0; i < pagenumber; i++) {
						value[i] = VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypesign();
					}
					break;
				}

				//借贷方向
				case 321: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// The direction comes only from the local credit amount. Zero gives the
						// first label and anything else gives the second, so a line with neither
						// side set is shown with the first label.
						value[i] = getVoucherVO().getDetail(i).getLocalcreditamount().doubleValue() == 0.0
								? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000062")
								: NCLangRes4VoTransl.getNCLangRes().getStrByID("2002100557", "UPP2002100557-000063");
					}
					break;
				}

				//科目自由项，格式为[名称:值]
				case 350: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						SubjfreevalueVO vo = getVoucherVO().getDetail(i).getSubjfreevalue();
						String str = "";
						if (vo != null) {
							// The n-th free value is labelled by the definition name of the n-th
							// free item of the book, so fi must list at least as many items as the
							// highest value present. Each value that is present adds
							// "[name:value]" in order 1 to 20, and a detail with none prints "".
							GLFreeItemVO[] fi = VoucherDataCenter.getFreeItemVOs(getVoucherVO().getPk_glorgbook());
							if (vo.getSubjfreevalue1() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[0].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue1() + "]";
							}
							if (vo.getSubjfreevalue2() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[1].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue2() + "]";
							}
							if (vo.getSubjfreevalue3() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[2].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue3() + "]";
							}
							if (vo.getSubjfreevalue4() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[3].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue4() + "]";
							}
							if (vo.getSubjfreevalue5() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[4].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue5() + "]";
							}
							if (vo.getSubjfreevalue6() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[5].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue6() + "]";
							}
							if (vo.getSubjfreevalue7() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[6].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue7() + "]";
							}
							if (vo.getSubjfreevalue8() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[7].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue8() + "]";
							}
							if (vo.getSubjfreevalue9() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[8].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue9() + "]";
							}
							if (vo.getSubjfreevalue10() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[9].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue10() + "]";
							}
							if (vo.getSubjfreevalue11() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[10].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue11() + "]";
							}
							if (vo.getSubjfreevalue12() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[11].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue12() + "]";
							}
							if (vo.getSubjfreevalue13() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[12].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue13() + "]";
							}
							if (vo.getSubjfreevalue14() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[13].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue14() + "]";
							}
							if (vo.getSubjfreevalue15() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[14].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue15() + "]";
							}
							if (vo.getSubjfreevalue16() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[15].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue16() + "]";
							}
							if (vo.getSubjfreevalue17() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[16].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue17() + "]";
							}
							if (vo.getSubjfreevalue18() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[17].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue18() + "]";
							}
							if (vo.getSubjfreevalue19() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[18].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue19() + "]";
							}
							if (vo.getSubjfreevalue20() != null) {
								str = str + "[" + VoucherDataCenter.getFreeItemVO(getVoucherVO().getPk_glorgbook(),
										fi[19].getPk_glFreeItem()).getDetail().getDefname() + ":"
										+ vo.getSubjfreevalue20() + "]";
							}
						}
						value[i] = str;
					}
					break;
				}

				//现金流量
				case 400: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						CashflowcaseVO[] cashflow = (CashflowcaseVO[]) getVoucherVO().getDetail(i).getCashFlow();
						value[i] = "";
						for (int j = 0; cashflow != null && cashflow.length > 0 && j < cashflow.length; j++) {
							CashflowcaseVO cashflowcaseVO = cashflow[j];
							// Each cash-flow entry adds "code name amount;". The amount uses key
							// 313 with the row index, so it is formatted like the row's
							// local-currency sum.
							value[i] = value[i] + cashflowcaseVO.getCashflowcode() + " "
									+ cashflowcaseVO.getCashflowName() + " "
									+ formatUFDoubleForUI(cashflowcaseVO.getMoney(), 313, i) + ";";
						}
					}
					break;
				}

				//差异分析，查不到差异项时显示主键
				case 420: {
					value = new String[pagenumber * printpagelength];
					BusinessDelegator query = new BusinessDelegator();
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						DiffAnalyzeVO[] cashflow = (DiffAnalyzeVO[]) getVoucherVO().getDetail(i).getDiffanalys();
						value[i] = "";
						for (int j = 0; cashflow != null && cashflow.length > 0 && j < cashflow.length; j++) {
							DiffAnalyzeVO cashflowcaseVO = cashflow[j];
							String pk_diff = cashflowcaseVO.getMainitem();
							DiffanalysisVO diffsisvo = null;
							// A failed or empty lookup of the analysis item is not fatal. The row
							// then prints the item key in place of both code and name, followed by
							// the amount.
							try {
								diffsisvo = (DiffanalysisVO) (Object) query.queryByPrimaryKey(DiffanalysisVO.class,
										pk_diff);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (diffsisvo == null) {
								value[i] = value[i] + cashflowcaseVO.getMainitem() + " "
										+ cashflowcaseVO.getMainitem() + " "
										+ formatUFDoubleForUI(cashflowcaseVO.getAmount(), 313, i) + ";";
							} else {
								value[i] = value[i] + diffsisvo.getVcode() + " " + diffsisvo.getVname() + " "
										+ formatUFDoubleForUI(cashflowcaseVO.getAmount(), 313, i) + ";";
							}
						}
					}
					break;
				}

				//财务科目摘要
				case 500: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					// Details are filtered by the budget flag and packed in their original order
					// from index 0, so row n here is the n-th financial detail, not detail n.
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						// The budget flag is unboxed here, so every subject key of the details
						// must have an entry in accsubjBoolean.
						if (!cy) {
							value[num] = innerDetail.getExplanation();
							num++;
						}
					}
					// The array was allocated with one slot per row of every page, and only the
					// matching details were packed to the front. filterEmpty drops the unused null
					// slots, so the result has no page padding, unlike the other per-row items. A
					// matching detail whose own value is null is dropped as well, and later
					// entries move up one place.
					value = filterEmpty(value);
					break;
				}

				//预算科目摘要
				case 501: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = innerDetail.getExplanation();
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//财务科目显示名称
				case 502: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							value[num] = VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
									innerDetail.getPk_accsubj(), getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getDispname();
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//预算科目显示名称
				case 503: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
									innerDetail.getPk_accsubj(), getVoucherVO().getYear(),
									getVoucherVO().getPeriod()).getDispname();
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//财务科目本位币借方金额
				case 504: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							// All split-layout amounts are formatted with key 116 and row 1,
							// whatever their position or side.
							value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//预算科目本位币借方金额
				case 505: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//财务科目本位币贷方金额
				case 506: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//预算科目本位币贷方金额
				case 507: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							value[num] = formatUFDoubleForUI(innerDetail.getLocalcreditamount(), 116, 1);
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//财务科目辅助核算
				case 508: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							AssVO[] freevalue = innerDetail.getAss();
							String t_pk_glorgbook = getVoucherVO().getPk_glorgbook();
							String strFreeValue = ShowContentCenter.getShowAss(t_pk_glorgbook == null ? null
									: t_pk_glorgbook, freevalue);
							value[num] = strFreeValue;
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}

				//预算科目辅助核算
				case 509: {
					value = new String[pagenumber * printpagelength];
					int num = 0;
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (cy) {
							AssVO[] freevalue = innerDetail.getAss();
							String t_pk_glorgbook = getVoucherVO().getPk_glorgbook();
							String strFreeValue = ShowContentCenter.getShowAss(t_pk_glorgbook == null ? null
									: t_pk_glorgbook, freevalue);
							value[num] = strFreeValue;
							num++;
						}
					}
					value = filterEmpty(value);
					break;
				}
				
				default:
				    break;
				}
			}
		}
		return value;
	}

	/**
	 * 去除数组中的空值
	 *
	 * @param value
	 * @return
	 */
	private String[] filterEmpty(String[] value) {
		// Only null entries are removed; empty strings stay. A null or zero-length array is
		// returned as it is.
		if (value != null && value.length > 0) {
			List<String> valueList = new ArrayList<String>();
			for (String va : value) {
				if (null != va) {
					valueList.add(va);
				}
			}
			return valueList.toArray(new String[0]);
		}
		return value;
	}

	public int getLineCount() {
	    int pageCount = 0;
		// Two page rules apply here. For ordinary vouchers the detail count is rounded up to a
		// whole number of pages: 7 details at 5 rows gives 10. For the split layout the row count
		// is the larger of the budget and financial counts divided by the page length, plus one,
		// times the page length. So 7 gives 10, an exact 10 gives 15, and 0 gives 5. Both rules
		// divide by printpagelength, so it must be nonzero before this is called.
		if(!getIsPxjz().booleanValue()){
			pageCount = ( (getVoucherVO().getNumDetails() - 1) / printpagelength + 1) * printpagelength;
	    }else{
	      DetailVO[] totaldetails = this.getVoucherVO().getDetails();
		    //处理总账视图，根据分录对应的科目，是否为预算科目，区分一页展示的预算和财务科目的条数
		    Set<String> accsubjs = new HashSet<String>();
		    for(DetailVO detail : totaldetails){
			    accsubjs.add(detail.getPk_accsubj());
		    }
		    Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));
		    int cwnum=0,ysnum =0;
		    for(DetailVO detail : totaldetails){
			    String accsubj = detail.getPk_accsubj();
			    boolean isys = accsubjBoolean.get(accsubj);
			    if(isys){
				    ysnum++;
			    }else{
				    cwnum++;
			    }
		    }
		    if(ysnum > cwnum){
			    pageCount = (ysnum / printpagelength + 1) * printpagelength;
		    }else{
			    pageCount = (cwnum / printpagelength + 1) * printpagelength;
		    }
	    }
		return pageCount;
	}

	/**
	 * 返回本数据源的模块名。
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getModuleName() {
		// This fixed module code is returned for every voucher.
		return "20021005";
	}
	/**
	 * 得到本类所使用的 VoucherVO 属性值。
	 * 
	 * @return VoucherVO
	 */
	private VoucherVO getVoucherVO() {
		return m_VoucherVO;
	}
	/**
	 * @return boolean
	 */
	public boolean isNumber(java.lang.String itemExpress) {
		// No item is reported as numeric, so every value produced here is plain text.
		return false;
	}
	/**
	 * 设置辅助核算打印级别。
	 * 
	 * @param newM_printasslevel
	 *            int
	 */
	public void setPrintasslevel(int newM_printasslevel) {
		m_printasslevel = newM_printasslevel;
	}
	/**
	 * 设置单行打印数量。
	 */
	public void setPrintpagelength(int newPrintpagelength) {
		// This sets the rows per page used by every page calculation. It must be nonzero before
		// item values or the line count are requested.
		printpagelength = newPrintpagelength;
	}
	/**
	 * 设置科目打印级次。
	 */
	public void setPrintsubjlevel(int newM_printsubjlevel) {
		m_printsubjlevel = newM_printsubjlevel;
	}
}
