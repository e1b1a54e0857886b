/*
 * Feeds one general-ledger voucher to a print template through IDataSource and IDataSource2. The
 * caller sets the page length, subject level, checktype level and layout flag, then calls
 * setVoucherVO. That method clones the voucher and rewrites its lines into a print copy, merging
 * lines by truncated subject code and by checktypes marked for sum printing. Values are then read
 * per 'voucherNN' expression through getExpressType and getItemValuesByExpress: header items come
 * back one value per page, row items one slot per row of every page. When isPxjz is true, values
 * and line count come from the split budget and financial layout, and the digit counts for the
 * debit and credit totals persist in fields between calls.
 */
package nc.vo.gl.pubvoucher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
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
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.gl.vouchertools.DetailTool;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.formulaset.MoneyFormat;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * Supplies voucher data to the print engine.
 *
 * Print data source for vouchers. Turns a print item key into the array of values
 * to print, one entry per page or per detail line.
 *
 * Print data source over a single voucher. Each item expression is turned into a String array laid
 * out page by page for the print template. Header items get one value per page, and row items get
 * one slot per row of every page.
 *
 * Print data source for one voucher. setVoucherVO builds a print copy of the voucher whose lines
 * are merged by subject level and checktype, depending on m_printsubjlevel and m_printasslevel.
 */
public class VoucherPrintVO implements IDataSource, IDataSource2 {
	/**
	 * The print copy produced by setVoucherVO, not the argument passed to it. Every value method
	 * and getLineCount read lines from it, so setVoucherVO must run before any of them; until then
	 * it is null and they throw.
	 */
	private VoucherVO m_VoucherVO;

    /**
     * One formatter serves every call to formatUFDoubleForUI; the number of decimals is chosen per
     * call there.
     */
    private GlNumberFormat numberformat = new GlNumberFormat();
    
	//定义打印的单行数量
	private int printpagelength = 0;

    //输出外打的级次
	//科目打印级次
    private int m_printsubjlevel = 0;
	//辅助项打印级别
    private int m_printasslevel = -1;
    //借方、贷方金额的格式化精度
	// 不同币种的金额显示的小数位数
	//借方金额合计所用的最大币种精度
	private int m_maxDebitCurrDigit = 2;
	//贷方金额合计所用的最大币种精度
	private int m_maxCreditCurrDigit = 2;
    /**
     * Layout flag read at the start of getItemValuesByExpress and getLineCount. TRUE routes both
     * to the split budget and financial layout. It defaults to FALSE, so ordinary vouchers need no
     * call to setIsPxjz.
     */
    private UFBoolean isPxjz = UFBoolean.FALSE;

    
    
    public UFBoolean getIsPxjz() {
		return isPxjz;
	}

	/**
	 * Set this before asking for values or the line count. Values fetched before and after a
	 * change would use different page arithmetic.
	 */
	public void setIsPxjz(UFBoolean isPxjz) {
		this.isPxjz = isPxjz;
	}

	/** 格式化UFDouble用于界面展示，精度按项目键选取
     * 
     * @param value
     * @param iKey
     * @param iIndex
     * @return
     */
    private String formatUFDoubleForUI(UFDouble value, int iKey,int iIndex){
        // Any value equal to zero prints as an empty cell, so a credit-only line shows a blank
        // debit amount instead of 0.00. The value must not be null, since doubleValue is called on
        // it first.
        if (value.doubleValue() == 0)
            return "";
        
        // The key chooses the precision. Callers usually pass the key of the item they serve, but
        // some totals borrow a row key: case 211 passes 113, so the summed debit quantity gets
        // quantity digits.
        switch (iKey) {
	        case 33:
	        case 34:
	        case 116:
	        case 120:
	        case 313:
                // Voucher totals and local-currency amounts take the digit count of the book's
                // main currency, looked up through getCurrdigitByPk_orgbook.
                return numberformat.format(value,this.getCurrdigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	        case 110:
                // Unit price uses the book's own price precision, whatever the line's currency.
                return numberformat.format(value, VoucherDataCenter.getPriceDigit(this.getVoucherVO().getPk_glorgbook()));
	        case 111:
	        	 // The first exchange rate is shown only when VoucherDataCenter.isLocalFrac holds
	        	 // for the book. Its precision is the rate digits from the line's currency to the
	        	 // fractional currency, so iIndex must name an existing line.
	        	 if (VoucherDataCenter.isLocalFrac(this.getVoucherVO().getPk_glorgbook())) 
	             {
	        		 return numberformat.format(value, this.getCurrratedigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(), 
	       		   		getVoucherVO().getDetail(iIndex).getPk_currtype(),
	       		   		VoucherDataCenter.getFracCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	             }
	             else
	             {
	                 return "";
	             }
	        case 112:
	          // The second rate depends on the book. With a fractional currency it runs from that
	          // currency to the main one; otherwise it runs from the line's own currency to the
	          // main one.
	          if (VoucherDataCenter.isLocalFrac(this.getVoucherVO().getPk_glorgbook())) 
	          {
	        	  return numberformat.format(value, this.getCurrratedigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(), 
	        			  VoucherDataCenter.getFracCurrencyPK(this.getVoucherVO().getPk_glorgbook()),
	        			  VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	          }
	          else
	          {
	              return numberformat.format(value, this.getCurrratedigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(), 
	            		  getVoucherVO().getDetail(iIndex).getPk_currtype(),
	            		  VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	          }
	        // Quantities use the book's quantity precision. This includes the summed quantities of
	        // cases 211 and 212 and the per-line sum of case 311.
	        case 113:
	        case 117:
	        case 311:
                return numberformat.format(value, VoucherDataCenter.getQuantityDigit(this.getVoucherVO().getPk_glorgbook()));
	        // Original-currency amounts take the digits of the line's own currency.
	        // getCurrdigitByPk_orgbook returns 0 for a null currency, so a line without a currency
	        // prints whole numbers.
	        case 114:
	        case 118:
	        case 310:
                return numberformat.format(value,this.getCurrdigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(),
                        getVoucherVO().getDetail(iIndex).getPk_currtype()));
	        // Fractional-currency amounts and their totals are blank unless the book uses a
	        // fractional currency. When it does, they take that currency's digits.
	        case 115:
	        case 119:
	        case 215:
	        case 216:
	        case 312:
	        	 if (VoucherDataCenter.isLocalFrac(this.getVoucherVO().getPk_glorgbook())) 
	             {
	            	 return numberformat.format(value, this.getCurrdigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(), 
	                		 VoucherDataCenter.getFracCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	             }
	             else
	             {
	                 return "";
	             }
	        // These two keys read fields that cases 213 and 214 raise just before calling here.
	        // The total therefore uses the largest digit count among the line currencies, never
	        // fewer than 2.
	        case 213:
	        	return numberformat.format(value, m_maxDebitCurrDigit);
	        case 214:
	        	return numberformat.format(value, m_maxCreditCurrDigit);
                
            // Keys without a rule of their own fall back to two decimals, such as 60 and 61 for
            // the budget totals.
            default:
                return numberformat.format(value, 2);
        }
        
       
    }

    /*
     * 所有数据项表达式
     */
    public String[] getAllDataItemExpress() {
        // Fixed list of expressions offered to the template. Each is 'voucher' plus a key, and the
        // key passes through VoucherOldKey.getNewKey when evaluated, so both numberings resolve.
        return new String[] { "voucher36",
        					 "voucher35",
							"voucher16",
							"voucher15",
							"voucher56",
							"voucher79",
							"voucher77",
							"voucher76",
							"voucher80",
							"voucher59",
							"voucher75",
							"voucher60",
							"voucher81",
							"voucher61",
							"voucher65",
							"voucher69",
							"voucher82",
							"voucher39",
							"voucher37",
							"voucher38",
							"voucher40",
							"voucher18",
							"voucher31",
							"voucher32",
							"voucher42",
							"voucher78",
							"voucher79",
							"voucher0",
							"voucher0",
							 "voucher43",
							"voucher26",
            "voucher255" };
    }

    public String[] getAllDataItemNames() {
        // No display names are supplied for the items.
        return null;
    }
    
    private int getCurrdigitByPk_orgbook(String pk_orgbook,String pk_currtype) {
       // A null currency key gives zero decimals without a lookup.
       if(pk_currtype==null)
           return 0;
        // The currency record comes from VoucherDataCenter for the given book, and its digit count
        // is returned as it is.
        return VoucherDataCenter.getCurrtypeByPk_orgbook(pk_orgbook, pk_currtype).getCurrdigit();
    }
    /*
     * 根据币种获得不同币种之间换算率精度
     * 
     */
    private int getCurrratedigitByPk_orgbook(String pk_orgbook,String pk_currtype,String pk_oppcurrtype)
    {
        // Same null rule as getCurrdigitByPk_orgbook, checked on the first currency key only.
        if(pk_currtype==null)
            return 0;
         return VoucherDataCenter.getCurrrateDigitByPk_orgbook(pk_orgbook,pk_currtype,pk_oppcurrtype);
    }

    public String[] getDependentItemExpressByExpress(String itemName) {
        // No item reports a dependency on another item.
        return null;
    }
    
    /*
     * 按项目键返回表达式类型：0、1 或 2
     */
    public int getExpressType(String itemExpress) {
        // Expressions must read 'voucher' followed by a number. Anything null or shorter than
        // seven characters is type 2 at once.
        if (itemExpress == null || itemExpress.length() < 7)
            return 2;
        // Only the presence of 'voucher' is checked, yet the number is always read from index 7.
        // So 'xvoucher5' yields 'r5', which fails to parse and gives 2.
        if(itemExpress.indexOf("voucher")<0)
        	return 2;
        int iKey = 0;
        try{
            // 'voucher114' parses to 114. A bare 'voucher' leaves an empty string, which fails to
            // parse and also gives 2.
            iKey = new Integer(itemExpress.substring(7, itemExpress.length())).intValue();
        }catch(Exception e){
            return 2;
        }
        int pagenumber = 0;
        // Divides by printpagelength, so setPrintpagelength must have set a nonzero value first. A
        // zero throws ArithmeticException here, not the localized message of the value methods.
        pagenumber = (getVoucherVO().getNumDetails() - 1) / printpagelength + 1;
        //旧键转换为新键
        iKey = VoucherOldKey.getNewKey(iKey);
        switch (iKey) {
            // 0 is returned for keys that getItemValuesByExpress fills with one value per page.
            // These are header fields, totals, people, type names and page numbers.
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 24:
            case 27:
            case 28:
            case 32:
            case 33:
            case 34:
            case 35:
            case 37:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
            case 217:
            case 318:
            case 319:
                return 0;

            // 1 is returned for keys filled with one slot per row, an array of pagenumber times
            // printpagelength.
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 123:
            case 125:
            case 126:
            case 127:
            case 128:
            case 131:
            case 132:
            case 133:
            case 134:
            case 135:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
            case 176:
            case 177:
            case 178:
            case 179:
            case 180:
            case 188:
            case 191:
            case 192:
            case 193:
            case 194:
            case 195:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 310:
            case 311:
            case 312:
            case 313:
            case 315:
            case 316:
            case 317:
            case 320:
            case 321:
                return 1;

            // Every other key gives 2. This includes keys the value methods still fill, such as
            // 350, 400 and 500 to 509.
            default:
                return 2;
        }

    }

	public String[] getItemValuesByExpress(String itemExpress) {
		// In the split layout every item, header or row, comes from getItemValuesByPxjzExpress.
		if(getIsPxjz().booleanValue()){
			return getItemValuesByPxjzExpress(itemExpress);
		}
		
		int iKey = 0;
		
		//取出所有科目，判断各科目是否为预算科目
		DetailVO[] totaldetails = getVoucherVO().getDetails();
		// Subject keys are deduplicated, so the budget check sees each subject once however many
		// lines share it.
		Set<String> accsubjs = new HashSet<String>();
		for (DetailVO detail : totaldetails) {
			accsubjs.add(detail.getPk_accsubj());
		}

		// The map is built on every call, before the expression is checked, though only cases 500
		// to 509 read it. Those cases unbox its Boolean, so every line's subject needs an entry.
		Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));


		// Malformed expressions give null here, where getExpressType returns 2 for the same input.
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
			// Same parsing rule as getExpressType: the digits after the first seven characters, so
			// 'voucher33' gives 33.
			iKey = (new Integer(itemExpress.substring(7, itemExpress.length())))
					.intValue();
		} catch (Exception e) {
			return null;
		}
		// Rejects a zero page length with a localized message, before the division below would
		// throw.
		if (printpagelength == 0) {
			throw new ArithmeticException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000381"));
		}
		// Pages needed for all lines, rounded up. Seven lines at 5 rows give 6/5+1 = 2 pages,
		// exactly ten lines also give 2, and a voucher with no lines still gives 1.
		int pagenumber = (((getVoucherVO().getNumDetails() - 1) / printpagelength) + 1);
		// Old-style keys are converted after the page count, so both numberings reach the same
		// cases.
		iKey = VoucherOldKey.getNewKey(iKey);
		// Only case 515 fills this reference.
		IBillQueryVoucher service = null; 
		switch (iKey) {
		// 凭证年度
			case 14 : {
				// Header pattern: one entry per page, each holding the same text, so the value
				// repeats on every page. A null year prints empty.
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
				// Same header pattern; a null period prints empty.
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
				// A missing number becomes "0" and is padded to four characters. Null gives
				// "0000", 42 gives "0042", and numbers with four or more digits are left as they
				// are.
				String tempvalue = (getVoucherVO().getNo() == null ? "0"
						: getVoucherVO().getNo().toString());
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
				// The date prints through its own toString; null gives an empty header.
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
				// Same rule for the tally date.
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
				// A null attachment count prints "0" rather than blank.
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
				// The sign flag is read without a null check, and its value picks one of two
				// localized strings.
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
				// The discard flag takes precedence over an error message. With neither set, every
				// page gets an empty string.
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
				// Prints the stored system key itself; case 207 prints the system's name instead.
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
				// Voucher kinds 0, 1 and 2 each map to a localized label. Any other kind has no
				// case and prints empty.
				int itempvalue = getVoucherVO().getVoucherkind();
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
				// Totals appear only on the last page: with 2 pages the result is {"", total}. A
				// zero total also prints blank through formatUFDoubleForUI.
				String[] value = new String[pagenumber];
				String tempvalue = formatUFDoubleForUI(getVoucherVO()
						.getTotaldebit(), 33, 0);
				for (int i = 0; i < pagenumber; i++) {
					value[i] = "";
				}
				value[pagenumber - 1] = tempvalue;
				return value;
			}
				// 贷方合计
			case 34 : {
				// The credit total follows the same last-page rule as the debit total.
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
				// The voucher-level explanation repeats on every page and may be null.
				String tempvalue = getVoucherVO().getExplanation();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 作废/错误标志
			case 37 : {
				// Same result as case 27 under a second key.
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
				// Voucher free item 1, printed empty when null.
				String tempvalue = getVoucherVO().getFree1() == null ? "" : getVoucherVO().getFree1().toString();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 会计帐簿名称
			case 55 : {
				String[] value = new String[pagenumber];
				// Name of the accounting book from BDGLOrgBookAccessor. A voucher without a book
				// key prints empty.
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
				// A missing budget total counts as 0.00, which formatUFDoubleForUI turns into an
				// empty string. Key 60 has no rule there, so a nonzero total prints with two
				// decimals.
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
				// Same as case 60 for the credit side, through key 61.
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
				// Null budget totals count as zero before the comparison below.
				if (null == totaldebit) {
					totaldebit = new UFDouble("0.00");
				}
				if (null == totalcredit) {
					totalcredit = new UFDouble("0.00");
				}
				String tempvalue = "";
				// Converted only when the budget debit and credit totals are equal as doubles. The
				// debit total is first rounded to the main currency's digits, then passed to
				// MoneyFormat.translate with the client language. Unequal totals leave the last
				// page empty.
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
				// A null print count shows "0".
				String tempvalue = getVoucherVO().getIprintcount() == null ? "0"
						: getVoucherVO().getIprintcount().toString();
				for (int i = 0; i < pagenumber; i++) {
					value[i] = tempvalue;
				}
				return value;
			}
				// 分录pk
			case 101 : {
				// Row pattern: one slot per row of every page, pagenumber times printpagelength
				// long, with slot i holding line i. For 7 lines at 5 rows the array has 10 slots,
				// and slots 7 to 9 stay null.
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					value[i] = getVoucherVO().getDetail(i).getPk_detail();
				}
				return value;
			}
				// 凭证pk
			case 102 : {
				// The voucher key repeats once per page.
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
					// Detail index as stored on the line. In the -100 mode of setVoucherVO these
					// indexes were renumbered from 1 after merging.
					value[i] = getVoucherVO().getDetail(i).getDetailindex().toString();
				}
				return value;
			}
				// 自由辅助项
			case 108 :
			case 303 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int j = 0; j < getVoucherVO().getNumDetails(); j++) {
					// Lines stripped of checktypes by setVoucherVO pass a null array here.
					AssVO[] freevalue = getVoucherVO().getDetail(j).getAss();
					String t_pk_glorgbook = getVoucherVO().getPk_glorgbook();
					// This call gives getShowAss the line's subject plus the voucher's year and
					// period. The split layout and cases 508 and 509 use the two-argument form.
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
					// Line explanations are copied as they are, nulls included, and each is
					// written to the debug log.
					value[i] = (getVoucherVO().getDetail(i)).getExplanation();
					Logger.debug("摘要:" + value[i]);
				}
				return value;
			}
				// 单价
			case 110 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// A zero price prints blank, including one that setVoucherVO never
					// recalculated.
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getPrice(), 110, i);
				}
				return value;
			}
				// 汇率1
			case 111 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Rate precision depends on each line's currency, which is why the line index
					// is passed along.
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
					// Same as the first rate; the line index selects the currency used in the
					// non-fractional case.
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
					// Debit quantity with quantity digits; zero shows blank.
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
					// Each line takes its own currency's precision, so lines in different
					// currencies may show different numbers of decimals.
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
					// Blank on every line unless the book has a fractional currency.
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
					// Local debit amount with main-currency digits.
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
					// Credit quantity, same precision rule as the debit quantity.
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
					// Credit amount in the line's own currency precision.
					value[i] = formatUFDoubleForUI(getVoucherVO().getDetail(i)
							.getCreditamount(),
							118, i);

				}
				return value;
			}
				// 贷方辅币
			case 119 : {
				String[] value = new String[pagenumber * printpagelength];
				// Fractional credit, blank unless the book uses a fractional currency.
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
				// Local credit amount with main-currency digits.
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
					// Each slot starts empty so the concatenation below has a base.
					value[i] = "";
					String tmp_pks = (getVoucherVO().getDetail(i))
							.getOppositesubj();
					// A null opposite-subject string leaves the slot empty.
					if (tmp_pks == null) {
						tmp_pks = "";
					} else {
						// 依次查找科目，返回token直到没有为止；
						int tmp_index = tmp_pks.indexOf(",");
						// Each comma-separated subject key is resolved to its name in brackets,
						// for the voucher's year and period. "p1,p2,p3" becomes "[n1],[n2],[n3]".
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
						// The text after the last comma is the final key, added without a trailing
						// comma.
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
					// A null error message prints empty.
					value[i] = (getVoucherVO().getDetail(i).getErrmessage()) == null ? ""
							: (getVoucherVO().getDetail(i)).getErrmessage();
				}
				return value;
			}
				// 结算方式
			case 126 :
			case 306 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// The line stores a settlement-style key; the printed text is that style's
					// name in the book.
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
					// A null check number prints empty; otherwise its text form is used.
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
					// A null check date prints empty.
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
					// Free item 1 of the line, emptied when null and logged at debug level.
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
					// Free values 1 to 30 are copied raw. Unlike cases 131 and 132, a null stays
					// null.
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
					// Undefined fields 1 to 5 also pass through unchanged, nulls included.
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
					// The voucher-type name comes from the document accessor for the book, keyed
					// by the voucher's type key; the first two arguments are fixed.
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
					// Unit name of the company found for the book. With no company, every page
					// gets null.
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
				return value;
			}
			// 制单人
			case 203 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				// Name from the user cache. A missing user key or unknown user leaves null on
				// every page.
				String userpk = getVoucherVO().getPk_prepared();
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
			// 审核人
			case 204 : {
				String[] value = new String[pagenumber];
				String tempvalue = null;
				// Checker name from the same cache; a null key leaves null.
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
				// Cashier name, same lookup and null rule as the preparer.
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
				// Name for the manager key, same rule.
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
				// Name of the source system, looked up from the key that case 28 prints raw.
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
				UFDouble totaldebit = getVoucherVO().getTotaldebit();
				UFDouble totalcredit = getVoucherVO().getTotalcredit();
				String tempvalue = "";
				// Same rule as case 62 but on the voucher totals, which are read without a null
				// check. Equal totals are rounded to main-currency digits and translated; unequal
				// ones leave the last page blank.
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
				// True prints a localized label; false and null both print empty.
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
				// Short name of the voucher type within the book.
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
				// Summed over every line and repeated on every page, unlike totals 33 and 34,
				// which print on the last page only.
				UFDouble dblTcq = new UFDouble(0);
				if (details != null) {
					for (int i = 0; i < details.length; i++) {
						dblTcq = dblTcq.add(details[i].getDebitquantity());
					}
				}
				// Key 113 is passed so the sum gets quantity precision.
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
				// Key 117 likewise gives the credit quantity sum quantity precision.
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
						// Each line raises m_maxDebitCurrDigit to its currency's digits. The field
						// is never lowered, so once a 4-digit currency has been seen, this
						// instance keeps using 4 even for later vouchers with only 2-digit lines.
						dblTcq = dblTcq.add(details[i].getDebitamount());
						// 不同币种的金额显示的小数位数
						m_maxDebitCurrDigit = Math.max(m_maxDebitCurrDigit,
								getCurrdigitByPk_orgbook(getVoucherVO().getPk_glorgbook(),
											details[i].getPk_currtype()));
					}
				}
				// Formatting after the loop applies the raised precision. With lines in a 2-digit
				// and a 3-digit currency, the sum prints with 3 decimals.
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
						// Same running maximum for the credit side, kept in m_maxCreditCurrDigit.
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
				// Without a fractional currency the total is blank on every page.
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
			case 217 : {
				// Key 217 produces no values.
				return null;
			}
			// 科目代码
			case 301 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Subject code as stored on the line; after setVoucherVO with a positive
					// subject level, this is the truncated code.
					value[i] = (getVoucherVO().getDetail(i)).getAccsubjcode();
				}
				return value;
			}
			// 科目显示名称
			case 302 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Display name looked up by the line's subject key for the voucher's year and
					// period.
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
					// Currency code taken straight from the line.
					value[i] = ((getVoucherVO().getDetail(i)).getCurrtypecode());
				}
				return value;
			}
			// 币别名称
			case 305 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Currency name from the line field; the split layout looks it up by currency
					// key instead.
					value[i] = ((getVoucherVO().getDetail(i)).getCurrtypename());
				}
				return value;
			}
			// 分录是否已勾对
			case 307 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Same rule as case 209, applied per line.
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
					// Debit and credit are added as doubles. A line with debit 100 and credit 0
					// prints 100 with its currency's digits.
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
					// Debit and credit quantities are added, then formatted with quantity digits.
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
					// Fractional debit and credit are added; the result is blank unless the book
					// uses a fractional currency.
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
					// Local debit and credit are added and formatted with main-currency digits.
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
				// The first scheme entry is the length of a level-one code. With a scheme of {4,
				// 2, 2}, code "100201" is cut to "1002" and that subject's name is printed.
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
					// The level-two prefix needs at least two scheme entries and a code as long as
					// their sum. With {4, 2, 2}, "100201" resolves through "100201", while "1002"
					// prints empty.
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
					// Plain subject name, not the display name of case 302.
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
				// Page i+1 padded to four characters: 2 pages give "0001" and "0002".
				for (int i = 0; i < pagenumber; i++) {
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
					// Every page carries the same total: 2 pages give "0002" twice.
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
					// Currency symbol resolved from the line's currency key within the book.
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
					// A line with zero local credit gets the first localized label and any other
					// line the second, so a line with both sides zero gets the first.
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
					// A line without subject free values gets an empty string.
					SubjfreevalueVO vo = getVoucherVO().getDetail(i)
							.getSubjfreevalue();
					String str = "";
					if (vo != null) {
						// Free item definitions of the book are read once per line that has
						// values. Slot n of the line is labelled by entry n-1 of this array.
						GLFreeItemVO[] fi = VoucherDataCenter
								.getFreeItemVOs(getVoucherVO()
										.getPk_glorgbook());
						// Each filled slot adds "[definition name:value]" in slot order, so slots
						// 1 and 3 give "[name1:v1][name3:v3]". The array needs an entry for every
						// slot in use.
						if (vo.getSubjfreevalue1() != null) {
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
					// Cash-flow entries of each line; null or empty leaves the slot as an empty
					// string.
					cashflow = (CashflowcaseVO[]) getVoucherVO().getDetail(i)
							.getCashFlow();
					value[i] = "";
					for (int j = 0; cashflow != null && cashflow.length > 0
							&& j < cashflow.length; j++) {
						CashflowcaseVO cashflowcaseVO = cashflow[j];
						// Each entry adds "code name amount;" with the amount at main-currency
						// digits through key 313. A zero amount leaves nothing between the last
						// space and the semicolon.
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
				// One delegator serves every lookup in this call.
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
							// Each entry's main item key is looked up as a difference-analysis
							// record. A failed lookup prints its stack trace and leaves the record
							// null.
							diffsisvo = (DiffanalysisVO) query.queryByPrimaryKey(
									DiffanalysisVO.class, pk_diff);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Without a record, the key itself is printed twice, in place of code and
						// name.
						if (diffsisvo == null) {
							value[i] += (cashflowcaseVO.getMainitem() + " "
									+ cashflowcaseVO.getMainitem()
									+ " "
									+ formatUFDoubleForUI(cashflowcaseVO.getAmount(),
											313, i) + ";");
						} else {

							// With a record, its code and name are printed, followed by the amount
							// at main-currency digits.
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
				// Budget-split items fill slots compactly: num advances only for matching lines,
				// so lines of the other kind leave no gap. For lines budget, financial, budget,
				// case 501 gives {e1, e3, null, ...} and case 500 gives {e2, null, ...}.
				int num = 0;
				for (DetailVO innerDetail : getVoucherVO().getDetails()) {
					String accsubj = innerDetail.getPk_accsubj();
					Boolean cy = accsubjBoolean.get(accsubj);
					// Unboxing the map value here means a subject without an entry would throw.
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
						// Display names for financial lines, packed from slot 0 in voucher order.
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
						// Key 116 ignores the index, so the constant 1 has no effect on the
						// precision.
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
						// Two-argument getShowAss, without subject, year or period.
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
				// The query service is looked up each time this item is requested.
				service = (IBillQueryVoucher)NCLocator.getInstance().lookup(IBillQueryVoucher.class);
				String[] yhhds;
				try {
					yhhds = service.queryYHHDByVoucher(pk_voucher);
				} catch (BusinessException e) {
					// A BusinessException is rethrown unchecked, keeping its message and cause.
					throw new BusinessRuntimeException(e.getMessage(),e);
				}
				String allYhhd = "";
				if(yhhds != null){
					// Joined with ";", so {"a", "b"} becomes "a;b". A null result prints empty on
					// every page.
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
					// Bank reconciliation code, logged at debug level; a null stays null.
					value[i] = (getVoucherVO().getDetail(i)).getBank_relate_no();
					Logger.debug("银行对账码:" + value[i]);
				}
				return value;
			}
			// 科目全称
			case 520 : {
				String[] value = new String[pagenumber * printpagelength];
				for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
					// Full name of the subject from ShowContentCenter for the voucher's year and
					// period.
					value[i] = ShowContentCenter.getShowAccsubjAllSubjName(
							getVoucherVO().getPk_glorgbook(),
							getVoucherVO().getDetail(i).getPk_accsubj(),
							getVoucherVO().getYear(), getVoucherVO().getPeriod());
				}
				return value;
			}
			default :
				// Unknown keys give null.
				return null;
		}
	}

	/**
	 * 按表达式获取打印项的值，预算科目和财务科目分开计算页数。
	 */
	public String[] getItemValuesByPxjzExpress(String itemExpress) {
		// Stays null for malformed expressions and unknown keys, and is returned once at the end.
		String[] value = null;
		int iKey = 0;

		DetailVO[] totaldetails = this.getVoucherVO().getDetails();
		//处理总账视图，根据分录对应的科目，是否为预算科目，区分一页展示的预算和财务科目的条数
		Set<String> accsubjs = new HashSet<String>();
		for (DetailVO detail : totaldetails) {
			accsubjs.add(detail.getPk_accsubj());
		}
		// Same budget check as the ordinary path, once per distinct subject.
		Map<String, Boolean> accsubjBoolean = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubjs(accsubjs.toArray(new String[0]));
		// ysnum counts lines on budget subjects and cwnum lines on all others; together they cover
		// every line.
		int cwnum=0,ysnum =0;
		for(DetailVO detail : totaldetails){
			String accsubj = detail.getPk_accsubj();
			// Unboxing throws if the map has no entry for a line's subject.
			boolean isys = accsubjBoolean.get(accsubj);
			if(isys){
				ysnum++;
			}else{
				cwnum++;
			}
		}

		// Null or too short expressions skip every branch and return null.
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

				// Same zero check as the ordinary path, made before any division.
				if (printpagelength == 0) {
					throw new ArithmeticException(
							NCLangRes4VoTransl.getNCLangRes()
									.getStrByID("2002gl55",
											"UPP2002gl55-000381"));
				}
				int pagenumber = 0;
				// Pages follow the larger of the two counts. Three budget and seven financial
				// lines at 5 rows give 6/5+1 = 2 pages.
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
					// Header items here are sized by the split page count, one entry per page.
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
					// Same four-character padding as the ordinary layout.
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
					// The sign flag is read without a null check here too.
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

					if ((getVoucherVO().getDiscardflag() != null)
							&& (getVoucherVO().getDiscardflag().booleanValue())) {
						tempvalue = NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002100557",
										"UPP2002100557-000036");
					} else {
						// The discard flag wins over an error message; neither gives an empty
						// string.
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

					// Kinds outside 0 to 2 reach the default and leave the label empty.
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
					// Last page only, where the last page comes from the split page count.
					String tempvalue = formatUFDoubleForUI(getVoucherVO()
							.getTotaldebit(), 33,
							0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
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
					// Voucher explanation on every page, null allowed.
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
						// Unlike case 27, this status has an explicit empty default, with the same
						// result.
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
					// Book name, or empty when the voucher has no book key.
					String tempvalue = (getVoucherVO().getPk_glorgbook() == null) ? "": BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(getVoucherVO().getPk_glorgbook()).getGlorgbookname();
					for (int i = 0; i < pagenumber; i++) {
						value[i] = tempvalue;
					}
					break;
				}
				//预算合计借
				case 60: {
					value = new String[pagenumber];
					// A missing budget total counts as zero and prints blank.
					String tempvalue = formatUFDoubleForUI((null == getVoucherVO().getM_budgettotaldebit() ? new UFDouble("0.00") : getVoucherVO().getM_budgettotaldebit()), 60, 0);
					for (int i = 0; i < pagenumber; i++) {
						value[i] = "";
					}
					value[pagenumber - 1] = tempvalue;
					break;
				}
				//  预算合计贷
				case 61: {
					value = new String[pagenumber];
					String tempvalue = formatUFDoubleForUI((null == getVoucherVO().getM_budgettotalcredit() ? new UFDouble("0.00") : getVoucherVO().getM_budgettotalcredit()), 61, 0);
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
					if (null == totaldebit) {
						totaldebit = new UFDouble("0.00");
					}
					if (null == totalcredit) {
						totalcredit = new UFDouble("0.00");
					}
					String tempvalue;
					// Translated only when the two budget totals match.
					if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
						//大写 要求按四舍五入把金额取对取相同的精度
                        UFDouble msgForTotal = GlNumberFormat.formatUFDouble(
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
					// Row items here still put line i in slot i over all lines in voucher order,
					// in an array sized from the split page count.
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
						// This layout calls the two-argument getShowAss, without subject, year or
						// period.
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
						// Explanations copied and logged at debug level, nulls included.
						value[i] = getVoucherVO().getDetail(i).getExplanation();
						Logger.debug("摘要:" + value[i]);
					}
					break;
				}
				//单价
				case 110: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Price formatted with the book's price precision.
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
						// Second rate precision chosen as in formatUFDoubleForUI, using the line's
						// currency when there is no fractional currency.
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
						// Debit amount with the line's currency digits.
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
						// Opposite subjects are expanded into bracketed names exactly as in the
						// ordinary layout.
						value[i] = "";
						String tmp_pks = getVoucherVO().getDetail(i)
								.getOppositesubj();
						if (tmp_pks == null) {
							tmp_pks = "";
						} else {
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
						// A null settlement style prints empty; otherwise its name is looked up in
						// the book.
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
						// A null free item 1 becomes empty before it is logged.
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
						// Free values are copied raw; nulls stay null.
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
						// Bank reconciliation code under key 188, which only this layout fills;
						// the ordinary layout prints it under 516.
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
						// Voucher-type name from the same document accessor as the ordinary
						// layout.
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
						// A book without a company leaves null on every page.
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
					// A name is looked up only when the preparer key is present.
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
					// Source system name for the stored system key.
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
					// Equal totals are rounded to main-currency digits before translation; unequal
					// ones print empty on the last page.
					if (totalcredit.doubleValue() == totaldebit.doubleValue()) {
						//大写 要求按四舍五入把金额取对取相同的精度
                        UFDouble msgForTotal = GlNumberFormat.formatUFDouble(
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
					// True prints the localized label; false and null print empty.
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
					// Short name of the voucher type in the book.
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
					   // Summed over all lines, regardless of which kind they belong to.
					   DetailVO[] details = getVoucherVO().getDetails();
					   UFDouble dblTcq = new UFDouble(0);
					   if (details != null) {
					       for (int i = 0; i < details.length; i++) {
					           dblTcq = dblTcq.add(details[i]
					                               .getDebitquantity());
					           
					       }
					   }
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
					          
               // Raises the same shared field as the ordinary layout, so both paths feed one
               // running maximum.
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
   					// Fractional totals stay blank on every page unless the book uses a fractional
   					// currency.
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

				case 217:
					// Key 217 yields null here as well.
					return null;

				//科目编码
				case 301: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Subject code as stored, truncated if setVoucherVO applied a subject
						// level.
						value[i] = getVoucherVO().getDetail(i).getAccsubjcode();
					}
					break;
				}

				//科目显示名称
				case 302: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Display name for the line's subject key, year and period.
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
						// Currency code straight from the line.
						value[i] = getVoucherVO().getDetail(i).getCurrtypecode();
					}
					break;
				}

				//币种名称
				case 305: {
					value = new String[pagenumber * printpagelength];
					// This array has one entry per detail row, and row i takes the currency of
					// detail i.
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Unlike the ordinary layout, which prints the name stored on the line,
						// the name is looked up by the line's currency key within the book.
						value[i] = VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypename();
					}
					break;
				}

				//分录是否匹配
				case 307: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// A line match flag of true prints the label; false and null print empty.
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
						// Debit plus credit as doubles, then formatted with the line's currency
						// digits.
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
					int levelonecodelength = VoucherDataCenter.getSubjLevelScheme(getVoucherVO().getPk_glorgbook())[0];
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Level-one prefix of each code, as in the ordinary layout.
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
						// Level-two names need two scheme entries and a long enough code, else
						// empty.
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
						// Plain subject name for each line.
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
						// Page numbers run from 1 to the split page count, each padded to four
						// characters.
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
						// The split page count, padded, repeated on every page.
						value[i] = String.valueOf(pagenumber);
						while (value[i].length() < 4) {
							value[i] = "0" + value[i];
						}
					}
					break;
				}

				//币种符号
				case 320: {
					value = new String[pagenumber * printpagelength];
					// As with the currency name, there is one symbol per detail row, taken from
					// the detail whose index equals the row index.
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						value[i] = VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
								getVoucherVO().getDetail(i).getPk_currtype()).getCurrtypesign();
					}
					break;
				}

				//借贷方向
				case 321: {
					value = new String[pagenumber * printpagelength];
					for (int i = 0; i < getVoucherVO().getNumDetails(); i++) {
						// Zero local credit picks the first localized label, anything else the
						// second.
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
							// Free item definitions are read per line that has subject free
							// values.
							GLFreeItemVO[] fi = VoucherDataCenter.getFreeItemVOs(getVoucherVO().getPk_glorgbook());
							if (vo.getSubjfreevalue1() != null) {
								// Filled slots add "[name:value]" pieces in slot order, as in the
								// ordinary layout.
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
						// Cash-flow entries of each line, appended as "code name amount;".
						CashflowcaseVO[] cashflow = (CashflowcaseVO[]) getVoucherVO().getDetail(i).getCashFlow();
						value[i] = "";
						for (int j = 0; cashflow != null && cashflow.length > 0 && j < cashflow.length; j++) {
							CashflowcaseVO cashflowcaseVO = cashflow[j];
							// The amount uses main-currency digits through key 313.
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
							try {
								// A lookup failure is printed and leaves the record null.
								diffsisvo = (DiffanalysisVO) (Object) query.queryByPrimaryKey(DiffanalysisVO.class,
										pk_diff);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Without a record the main item key stands in for both code and name.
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
					for (DetailVO innerDetail : getVoucherVO().getDetails()) {
						String accsubj = innerDetail.getPk_accsubj();
						Boolean cy = accsubjBoolean.get(accsubj);
						if (!cy) {
							value[num] = innerDetail.getExplanation();
							num++;
						}
					}
					// filterEmpty drops every null, so the result has one entry per matched line:
					// 3 budget lines in 10 slots return an array of 3. A matched line with a null
					// explanation is dropped too, and later lines move up.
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
							value[num] = formatUFDoubleForUI(innerDetail.getLocaldebitamount(), 116, 1);
							num++;
						}
					}
					// Zero amounts format to "" rather than null, so filterEmpty keeps them and
					// the amounts stay aligned with the matching subject names.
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
							// Two-argument getShowAss, as in the ordinary layout's cases 508 and
							// 509.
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
				
				// Unknown keys leave value null.
				default:
				    break;
				}
			}
		}
		// The single exit for every case except 217, which returns early.
		return value;
	}

	/**
	 * 去除数组中的空值
	 *
	 * @param value
	 * @return
	 */
	private String[] filterEmpty(String[] value) {
		// Null or empty input is returned unchanged.
		if (value != null && value.length > 0) {
			List<String> valueList = new ArrayList<String>();
			for (String va : value) {
				// Only null entries are removed; empty strings stay, so a zero amount formatted as
				// "" keeps its row.
				if (null != va) {
					valueList.add(va);
				}
			}
			// Kept entries retain their original order.
			return valueList.toArray(new String[0]);
		}
		return value;
	}

	public int getLineCount() {
	    int pageCount = 0;
		// Two page rules apply here. For ordinary vouchers the detail count is rounded up to a
		// whole number of pages: 7 details at 5 rows gives 10. For the split layout the row count
		// is the larger of the budget and financial counts rounded up the same way. So 7 gives
		// 10, an exact 10 gives 10, and 0 gives 5. Both rules
		// divide by printpagelength, so it must be nonzero before this is called.
		if(!getIsPxjz().booleanValue()){
			pageCount = ( (getVoucherVO().getNumDetails() - 1) / printpagelength + 1) * printpagelength;
	    }else{
	      // The split rule needs the same budget classification as the value methods.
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
			    // Unboxing requires a map entry for every line's subject.
			    boolean isys = accsubjBoolean.get(accsubj);
			    if(isys){
				    ysnum++;
			    }else{
				    cwnum++;
			    }
		    }
		    // Mirrors the page count of getItemValuesByPxjzExpress, so the header arrays and the
		    // row count describe the same pages.
		    if(ysnum > cwnum){
			    pageCount = ((ysnum - 1) / printpagelength + 1) * printpagelength;
		    }else{
			    pageCount = ((cwnum - 1) / printpagelength + 1) * printpagelength;
		    }
	    }
		// Always a whole multiple of printpagelength.
		return pageCount;
	}

	/**
	 * 返回本数据源的模块名。
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getModuleName() {
		// Fixed module code reported for this data source.
		return "20021005";
	}

	/**
	 * 得到本类所使用的 VoucherVO 属性值。
	 * 
	 * @return VoucherVO
	 */
	private VoucherVO getVoucherVO() {
		// Null until setVoucherVO has run.
		return m_VoucherVO;
	}

	/**
	 * @return boolean
	 */
	public boolean isNumber(java.lang.String itemExpress) {
		// Every item is reported as non-numeric.
		return false;
	}

	/**
	 * 设置辅助核算打印级别。
	 * 
	 * @param newM_printasslevel
	 *            int
	 */
	public void setPrintasslevel(int newM_printasslevel) {
		// Read only by setVoucherVO, so set it first. 0 strips checktypes from the lines; any
		// other value, including the default -1, keeps those marked for sum printing.
		m_printasslevel = newM_printasslevel;
	}

	/**
	 * 设置单行打印数量。
	 */
	public void setPrintpagelength(int newPrintpagelength) {
		// Rows per page. Every page calculation divides by it, so set a positive value before
		// reading values or the line count.
		printpagelength = newPrintpagelength;
	}

	/**
	 * 设置科目打印级次。
	 */
	public void setPrintsubjlevel(int newM_printsubjlevel) {
		// Read only by setVoucherVO. A positive value truncates every subject to that many levels,
		// -100 uses each subject's own sum-print level, and anything else, including the default
		// 0, merges only by checktypes.
		m_printsubjlevel = newM_printsubjlevel;
	}

    public void setVoucherVO(VoucherVO voucherVO) {
        // All rewriting works on the clone returned here; a null argument throws.
        VoucherVO tmpvoucher = (VoucherVO)voucherVO.clone();
        // Empty lines are removed before merging, so they never join a group.
        tmpvoucher.clearEmptyDetail();

        //添加对凭证打印的处理：
        //            先根据会计科目是否存在科目级次(科目打印级次)临时变量
        //    (有),则对各个分录行的科目进行处理，把各科目按照指定的级次打印

        if(m_printsubjlevel > 0)
        {
            //先处理科目级次的情况
            DetailVO[] tmpdetails = null;
            int iSubjcodeLength = 0;
            // Code length of each subject level in the book.
            int[] subjlevelscheme = VoucherDataCenter.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());

            // Adds up the first m_printsubjlevel lengths, capped at the scheme length. With {4, 2,
            // 2}, level 2 gives 6 and level 5 gives 8.
            for(int j=0;j<m_printsubjlevel && j < subjlevelscheme.length;j++)
                iSubjcodeLength += subjlevelscheme[j];
            tmpdetails = tmpvoucher.getDetails();
            // Lines are split by side: zero local credit goes to detailsvec, nonzero to
            // creditdetails, so debit and credit lines are summed apart.
            Vector detailsvec = new Vector();
            Vector creditdetails = new Vector();
            // Codes in the order they are first met. The final reorder uses this list to put
            // merged lines back in voucher order by subject.
            ArrayList<String> subjcode_sequence = new ArrayList<String>();

            for (int i=0;i<tmpdetails.length;i++)
            {
                // AppendVO user data is cleared from every line before summing.
                if (tmpdetails[i].getUserData() instanceof AppendVO){
                    tmpdetails[i].setUserData(null);
                }
                    // Codes long enough are cut to the level length and the line moves onto that
                    // ancestor subject. With length 6, "10020101" becomes "100201", and the line
                    // takes its key, code and display name, so lines under one ancestor can merge.
                    if (VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).getSubjcode().
                        length() >= iSubjcodeLength)
                {
                    String tmpsubjcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),tmpdetails[i].getPk_accsubj(),
                           tmpvoucher.getYear(),tmpvoucher.getPeriod()).getSubjcode().substring(0,iSubjcodeLength);

                    AccsubjVO tmpsubjvo = VoucherDataCenter.getAccsubjByCode(tmpvoucher.getPk_glorgbook(),tmpsubjcode,tmpvoucher.getYear(),tmpvoucher.getPeriod());
                    tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());

                    //设置科目代码和科目名称属性
                    tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
                    tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());

                    if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
                        subjcode_sequence.add(tmpsubjvo.getSubjcode());
                }
                else
                {
                	// Shorter codes are kept whole; the line keeps its subject and gets its full
                	// code.
                	String tmpsubjcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),tmpdetails[i].getPk_accsubj(),
                			tmpvoucher.getYear(),tmpvoucher.getPeriod()).getSubjcode();
                	tmpdetails[i].setAccsubjcode(tmpsubjcode);
                    if(!subjcode_sequence.contains(tmpsubjcode))
                        subjcode_sequence.add(tmpsubjcode);
                }

                //辅助核算打印级别=0：则去掉核算项信息
                if (m_printasslevel == 0) {
                    // Level 0: the line loses both its checktype id and its checktype entries.
                    tmpdetails[i].setAssid(null);
                    tmpdetails[i].setAss(null);
                }
                //辅助核算打印级别=1:重新根据会计科目是否存在核算要素，对各个分录行的核算要素信息进行处理
                else {
                    AccsubjVO tmpsubjvo =
                        VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    // Checktypes of the subject the line now points to, which after truncation is
                    // the ancestor.
                    Vector subjass = tmpsubjvo.getSubjass();

                    if (subjass != null && subjass.size() > 0) {
                        // First pass: for each checktype of the subject, in subject order, the
                        // matching line entry is kept and its checktype and value keys are
                        // appended to tassid.
                        String tassid = "";
                        Vector tassvos = new Vector();
                        for (int m = 0; m < subjass.size(); m++) {
                            SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
                            if (subjassvo != null) {
                                boolean hasfind = false;
                                AssVO[] assvos = tmpdetails[i].getAss();
                                if (assvos != null) {
                                    for (int n = 0; n < assvos.length; n++) {
                                        if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                getPk_Checktype())) {
                                            tassid += (assvos[n].getPk_Checktype() +
                                                       assvos[n].getPk_Checkvalue());
                                            tassvos.addElement(assvos[n]);
                                            hasfind = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Matched entries replace the line's checktypes; no match clears them.
                        if (tassvos.size() > 0) {
                            tmpdetails[i].setAssid(tassid);
                            AssVO[] assvos1 = new AssVO[tassvos.size()];
                            tassvos.copyInto(assvos1);
                            tmpdetails[i].setAss(assvos1);
                        }
                        else{
                            tmpdetails[i].setAssid(null);
                            tmpdetails[i].setAss(null);
                        }

                        //辅助核算打印级别=2,设置分录行上有和核算要素对应的:
                            String tmpassid = "";
                            // The second pass keeps only checktypes marked isSumPrint, and its
                            // result replaces what the first pass stored. The line ends up
                            // carrying only sum-print checktypes.
                            Vector tmpassvos = new Vector();
                            for (int m = 0; m < subjass.size(); m++) {
                                SubjassVO subjassvo = (SubjassVO) subjass.
                                    elementAt(m);
                                if (subjassvo != null && subjassvo.isSumPrint()) {
                                    AssVO[] assvos = tmpdetails[i].getAss();
                                      if (assvos != null) {
                                        for (int n = 0; n < assvos.length; n++) {
                                            if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                    getPk_Checktype())) {
                                                tmpassid +=
                                                    (assvos[n].getPk_Checktype() +
                                                     assvos[n].getPk_Checkvalue());
                                                tmpassvos.addElement(assvos[n]);
                                                break;
                                            }
                                        }
                                  }
                                }
                            }
                            if (tmpassvos.size() > 0) {
                                tmpdetails[i].setAssid(tmpassid);
                                AssVO[] assvos1 = new AssVO[tmpassvos.size()];
                                tmpassvos.copyInto(assvos1);
                                tmpdetails[i].setAss(assvos1);
                            }
                            else{
                                // With no sum-print match, the checktype id becomes the text
                                // "null" and the entries are dropped. That text is turned back
                                // into a real null after summing.
                                tmpdetails[i].setAssid("null");
                                tmpdetails[i].setAss(null);
                            }
                    }
                    else{
                        // A subject without checktypes is handled the same way.
                        tmpdetails[i].setAssid("null");
                        tmpdetails[i].setAss(null);
                    }
                }

                // Nonzero local credit makes a credit line. Anything else is treated as debit,
                // including a line with both sides zero.
                if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                    creditdetails.addElement(tmpdetails[i]);
                else
                    detailsvec.addElement(tmpdetails[i]);
            }

            //进行汇总操作
            DetailVO[] tmpdebit = new DetailVO[detailsvec.size()];
            DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
            detailsvec.copyInto(tmpdebit);
            creditdetails.copyInto(tmpcredit);

            //设置汇总栏目
            int[] intSortIndex = null;
            // Column keys for DetailTool.sumDetails; 108 is added whenever checktypes are kept.
            if (m_printasslevel == 0)
                intSortIndex = new int[] {103, 104};
            else
                intSortIndex = new int[] {103, 104, 108};

            // Each side is summed on its own array.
            tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
            tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

            //单价全部显示
            Vector vecdetails = new Vector();
            if (tmpdebit != null) {
                for (int i = 0; i < tmpdebit.length; i++) {
                    // The "null" placeholder set before summing becomes a real null again.
                    if (tmpdebit[i].getAssid() != null && tmpdebit[i].getAssid().equals("null"))
                        tmpdebit[i].setAssid(null);
                    // After summing, price is recomputed as amount divided by quantity when both
                    // are nonzero: 300 over 4 gives 75. Otherwise the price is left as sumDetails
                    // returned it.
                    if (tmpdebit[i].getDebitquantity().doubleValue() != 0 &&
                        tmpdebit[i].getDebitamount().doubleValue() !=
                        0) {
                        tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().div(tmpdebit[i].getDebitquantity()));
                    }
                    // Debit lines precede credit lines in vecdetails.
                    vecdetails.addElement(tmpdebit[i]);
                }
            }
            if (tmpcredit != null) {
                for (int i = 0; i < tmpcredit.length; i++) {
                    if (tmpcredit[i].getAssid() != null && tmpcredit[i].getAssid().equals("null"))
                        tmpcredit[i].setAssid(null);
                    if (tmpcredit[i].getCreditquantity().doubleValue() != 0 &&
                        tmpcredit[i].getCreditamount().doubleValue() !=
                        0) {
                        tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().div(tmpcredit[i].getCreditquantity()));
                    }
                    vecdetails.addElement(tmpcredit[i]);
                }
            }

            // Rebuilds the order subject by subject, in first-seen order. Within a subject, lines
            // keep the debit-then-credit order of vecdetails.
            if(subjcode_sequence.size() > 0){
                Vector<DetailVO> sortted_detail = new Vector<DetailVO>();
                for (int i = 0; i < subjcode_sequence.size(); i++) {
                    for(Iterator iter = vecdetails.iterator(); iter.hasNext();) {
                        DetailVO element = (DetailVO) iter.next();
                        if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
                            sortted_detail.add(element);
                            // A summed line with both local sides nonzero is split. The line keeps
                            // the debit side with its credit fields zeroed, and a clone placed
                            // right after it keeps the credit side. Local debit 100 and credit 30
                            // become 100/0 and 0/30.
                            if(!(element.getLocaldebitamount().equals(new UFDouble(0))) &&
                                    !(element.getLocalcreditamount().equals(new UFDouble(0)))){
                                DetailVO ec = (DetailVO)element.clone();
                                element.setLocalcreditamount(new UFDouble(0));
                                element.setCreditamount(new UFDouble(0));
                                element.setFraccreditamount(new UFDouble(0));
                                element.setCreditquantity(new UFDouble(0));
                                ec.setLocaldebitamount(new UFDouble(0));
                                ec.setDebitamount(new UFDouble(0));
                                ec.setFracdebitamount(new UFDouble(0));
                                ec.setDebitquantity(new UFDouble(0));
                                sortted_detail.add(ec);
                            }
                        }
                    }
                }
                // The reordered lines become the print copy's details.
                tmpvoucher.setDetail(sortted_detail);
            }else{
                tmpvoucher.setDetail(vecdetails);
            }
        }
        //按各科目自身的汇总打印级次处理
        else if(m_printsubjlevel  == -100){
            DetailVO[] tmpdetails = tmpvoucher.getDetails();
            Vector debitdetails = new Vector();
            Vector creditdetails = new Vector();
            Vector nosumdetails = new Vector();
            ArrayList<String> subjcode_sequence = new ArrayList<String>();
            for (int i = 0; i < tmpdetails.length; i++) {

                //对于不打印的科目做特殊处理：不作汇总
                Integer subjsumlev = VoucherDataCenter.getAccsubjByPK(
                    tmpvoucher.getPk_glorgbook(),
                    tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                    tmpvoucher.getPeriod()).getSumprint_level();
                // Each line's own level. Null and 0 become 100, and because of the scheme-length
                // bound that keeps the full code.
                int printsubjlevel = (subjsumlev == null ? 100 : subjsumlev.intValue()); //不定义级次级别表示全部打印
                printsubjlevel = (printsubjlevel == 0 ? 100 : printsubjlevel); //科目打印级别=0，表示全位打印

                // -1 means no summing. A clone of the line is kept unchanged, its full code still
                // joins the order list, and the checktype handling below is skipped.
                if(printsubjlevel == -1)
                {
                    String nosumcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).getSubjcode();
                    if(!subjcode_sequence.contains(nosumcode))
                        subjcode_sequence.add(nosumcode);
                    nosumdetails.addElement(tmpdetails[i].clone());
                    continue;
                }
                //先处理科目级次的情况 按照科目全位打印
                int iSubjcodeLength = 0;
                // The scheme is read again for each line.
                int[] subjlevelscheme = VoucherDataCenter.getSubjLevelScheme(tmpvoucher.getPk_glorgbook());
                // With {4, 2, 2}, a subject level of 1 gives length 4, and the default 100 gives
                // 8.
                for(int j=0;j<printsubjlevel && j < subjlevelscheme.length;j++)
                    iSubjcodeLength += subjlevelscheme[j];

                // Line user data of type AppendVO is cleared, as in the positive-level branch.
                if (tmpdetails[i].getUserData() instanceof AppendVO){
                    tmpdetails[i].setUserData(null);
                }
                   // Long enough codes move the line onto the ancestor subject at its own level.
                   if (VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).getSubjcode().length() >=
                    iSubjcodeLength) {

                    String tmpsubjcode = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod()).
                        getSubjcode().
                        substring(0, iSubjcodeLength);
                    AccsubjVO tmpsubjvo = VoucherDataCenter.getAccsubjByCode(tmpvoucher.getPk_glorgbook(),
                        tmpsubjcode, tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    tmpdetails[i].setPk_accsubj(tmpsubjvo.getPk_accsubj());

                    //设置科目代码和科目名称属性
                    tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());
                    tmpdetails[i].setAccsubjname(tmpsubjvo.getDispname());
                    if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
                        subjcode_sequence.add(tmpsubjvo.getSubjcode());
                }
                else
                {
                    // A short code keeps the line's subject; only the order list is updated.
                    AccsubjVO tmpsubjvo = VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    if(!subjcode_sequence.contains(tmpsubjvo.getSubjcode()))
                        subjcode_sequence.add(tmpsubjvo.getSubjcode());
                }

                //辅助核算打印级别=0：则去掉核算项信息
                if (m_printasslevel == 0) {
                    tmpdetails[i].setAssid(null);
                    tmpdetails[i].setAss(null);
                }
                //辅助核算打印级别=1:重新根据会计科目是否存在核算要素，对各个分录行的核算要素信息进行处理
                else {
                    AccsubjVO tmpsubjvo =
                        VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                        tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                        tmpvoucher.getPeriod());
                    Vector subjass = tmpsubjvo.getSubjass();
                    // Checktype filtering follows the same two passes as the positive-level
                    // branch.
                    if (subjass != null && subjass.size() > 0) {
                        String tassid = "";
                        Vector tassvos = new Vector();
                        for (int m = 0; m < subjass.size(); m++) {
                            SubjassVO subjassvo = (SubjassVO) subjass.elementAt(m);
                            if (subjassvo != null) {
                                boolean hasfind = false;
                                AssVO[] assvos = tmpdetails[i].getAss();
                                if (assvos != null) {
                                    for (int n = 0; n < assvos.length; n++) {
                                        if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                getPk_Checktype())) {
                                            tassid += (assvos[n].getPk_Checktype() +
                                                       assvos[n].getPk_Checkvalue());
                                            tassvos.addElement(assvos[n]);
                                            hasfind = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (tassvos.size() > 0) {
                            tmpdetails[i].setAssid(tassid);
                            AssVO[] assvos1 = new AssVO[tassvos.size()];
                            tassvos.copyInto(assvos1);
                            tmpdetails[i].setAss(assvos1);
                        }
                        else{
                            tmpdetails[i].setAssid(null);
                            tmpdetails[i].setAss(null);
                        }

                        //辅助核算打印级别=2,设置分录行上有和核算要素对应的:
                            String tmpassid = "";
                            // The sum-print pass decides which checktypes the line finally keeps.
                            Vector tmpassvos = new Vector();
                            for (int m = 0; m < subjass.size(); m++) {
                                SubjassVO subjassvo = (SubjassVO) subjass.
                                    elementAt(m);
                                if (subjassvo != null && subjassvo.isSumPrint()) {
                                    AssVO[] assvos = tmpdetails[i].getAss();
                                    if (assvos != null) {
                                        for (int n = 0; n < assvos.length; n++) {
                                            if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                    getPk_Checktype())) {
                                                tmpassid +=
                                                    (assvos[n].getPk_Checktype() +
                                                     assvos[n].getPk_Checkvalue());
                                                tmpassvos.addElement(assvos[n]);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (tmpassvos.size() > 0) {
                                tmpdetails[i].setAssid(tmpassid);
                                AssVO[] assvos1 = new AssVO[tmpassvos.size()];
                                tmpassvos.copyInto(assvos1);
                                tmpdetails[i].setAss(assvos1);
                            }
                            else{
                                tmpdetails[i].setAssid("null");
                                tmpdetails[i].setAss(null);
                            }
                    }
                    else{
                        tmpdetails[i].setAssid("null");
                        tmpdetails[i].setAss(null);
                    }
                }
                // Same side rule: nonzero local credit is credit, everything else debit.
                if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                    creditdetails.addElement(tmpdetails[i]);
                else
                    debitdetails.addElement(tmpdetails[i]);
            }
            //进行汇总操作
            DetailVO[] tmpdebit = new DetailVO[debitdetails.size()];
            DetailVO[] tmpcredit = new DetailVO[creditdetails.size()];
            debitdetails.copyInto(tmpdebit);
            creditdetails.copyInto(tmpcredit);
            //设置汇总栏目
            int[] intSortIndex = null;
            if (m_printasslevel == 0)
                intSortIndex = new int[] {103, 104};
            else
                intSortIndex = new int[] {103, 104, 108};
            // Debit and credit groups are summed separately.
            tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
            tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

            //单价全部显示
            Vector vecdetails = new Vector();

            //不汇总的分录直接加入
            if(nosumdetails.size() > 0)
            {
                // Unsummed lines come first, ahead of the summed debit and credit lines.
                for (int i = 0; i < nosumdetails.size(); i++)
                    vecdetails.addElement(nosumdetails.elementAt(i));
            }
            if (tmpdebit != null) {
                for (int i = 0; i < tmpdebit.length; i++) {
                    if (tmpdebit[i].getAssid() != null && tmpdebit[i].getAssid().equals("null"))
                        tmpdebit[i].setAssid(null);
                    if (tmpdebit[i].getDebitquantity().doubleValue() !=
                        0 && tmpdebit[i].getDebitamount().doubleValue() !=
                        0) {
                        tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().
                                             div(tmpdebit[i].getDebitquantity()));
                    }
                    vecdetails.addElement(tmpdebit[i]);
                }
            }
            if (tmpcredit != null) {
                for (int i = 0; i < tmpcredit.length; i++) {
                    if (tmpcredit[i].getAssid() != null && tmpcredit[i].getAssid().equals("null"))
                        tmpcredit[i].setAssid(null);
                    if (tmpcredit[i].getCreditquantity().doubleValue() != 0
                        && tmpcredit[i].getCreditamount().doubleValue() != 0) {
                        tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().
                                              div(tmpcredit[i].getCreditquantity()));
                    }
                    vecdetails.addElement(tmpcredit[i]);
                }
            }
            //汇总后明细行变了，要重新设置序号。
            if(vecdetails.size()>0){
                // Indexes restart at 1 in this order, before the reorder by subject. A split clone
                // carries the index of the line it was cloned from.
                for (int i = 0; i < vecdetails.size(); i++) {
                    ((DetailVO) vecdetails.elementAt(i)).setDetailindex(new Integer(i+1));
                }
            }
            // Subject order and debit/credit splitting work as in the positive-level branch.
            if(subjcode_sequence.size() > 0){
                Vector<DetailVO> sortted_detail = new Vector<DetailVO>();
                for (int i = 0; i < subjcode_sequence.size(); i++) {
                    for(Iterator iter = vecdetails.iterator(); iter.hasNext();) {
                        DetailVO element = (DetailVO) iter.next();
                        if(subjcode_sequence.get(i).equals(element.getAccsubjcode())){
                            sortted_detail.add(element);
                            if(!(element.getLocaldebitamount().equals(new UFDouble(0))) &&
                                    !(element.getLocalcreditamount().equals(new UFDouble(0)))){
                                DetailVO ec = (DetailVO)element.clone();
                                element.setLocalcreditamount(new UFDouble(0));
                                element.setCreditamount(new UFDouble(0));
                                element.setFraccreditamount(new UFDouble(0));
                                element.setCreditquantity(new UFDouble(0));
                                ec.setLocaldebitamount(new UFDouble(0));
                                ec.setDebitamount(new UFDouble(0));
                                ec.setFracdebitamount(new UFDouble(0));
                                ec.setDebitquantity(new UFDouble(0));
                                sortted_detail.add(ec);
                            }
                        }
                    }
                }
                tmpvoucher.setDetail(sortted_detail);
            }else{
                tmpvoucher.setDetail(vecdetails);
            }

        }
        else {
            //只按查询汇总的辅助核算项合并分录
            DetailVO[] tmpdetails = tmpvoucher.getDetails();
            // Plain lines, printed as they stand.
            Vector debitdetails = new Vector();
            Vector creditdetails = new Vector();
            // Merge candidates: lines carrying at least one sum-print checktype.
            Vector assdebitdetails = new Vector();
            Vector asscreditdetails = new Vector();

            for (int i = 0; i < tmpdetails.length; i++) {
                //设置科目代码属性
                AccsubjVO tmpsubjvo =
                    VoucherDataCenter.getAccsubjByPK(tmpvoucher.getPk_glorgbook(),
                    tmpdetails[i].getPk_accsubj(), tmpvoucher.getYear(),
                    tmpvoucher.getPeriod());
                // In this mode the subject is unchanged; only its code is copied onto the line.
                tmpdetails[i].setAccsubjcode(tmpsubjvo.getSubjcode());

                //分录层辅助信息去掉
                if (tmpdetails[i].getUserData() instanceof AppendVO){
                    tmpdetails[i].setUserData(null);
                }

                // With checktype level 0 no line is merged. Lines are only sorted into the plain
                // groups, and the voucher's details are not replaced at the end.
                if (m_printasslevel == 0) {
                    if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                        creditdetails.addElement(tmpdetails[i]);
                    else
                        debitdetails.addElement(tmpdetails[i]);
                }
                //辅助核算打印级别=1:重新根据会计科目是否存在核算要素，对各个分录行的核算要素信息进行处理
                else {
                    Vector subjass = tmpsubjvo.getSubjass();
                    //只汇总查询的核算项
                    if (subjass != null && subjass.size() > 0) {
                        String tmpassid = "";
                        Vector tmpassvos = new Vector();
                        for (int m = 0; m < subjass.size(); m++) {
                            SubjassVO subjassvo = (SubjassVO) subjass.
                                elementAt(m);
                            // Only checktypes marked for sum printing are kept, in subject order.
                            if (subjassvo != null && subjassvo.isSumPrint()) {
                                AssVO[] assvos = tmpdetails[i].getAss();
                                if (assvos != null) {
                                    for (int n = 0; n < assvos.length; n++) {
                                        if (subjassvo.getPk_bdinfo().equals(assvos[n].
                                                getPk_Checktype())) {
                                            tmpassid +=
                                                (assvos[n].getPk_Checktype() +
                                                 assvos[n].getPk_Checkvalue());
                                            tmpassvos.addElement(assvos[n]);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // A line with at least one sum-print checktype becomes a merge candidate;
                        // continue keeps it out of the plain groups.
                        if (tmpassvos.size() > 0) {
                            tmpdetails[i].setAssid(tmpassid);
                            AssVO[] assvos1 = new AssVO[tmpassvos.size()];
                            tmpassvos.copyInto(assvos1);
                            tmpdetails[i].setAss(assvos1);
                            if (tmpdetails[i].getLocalcreditamount().
                                doubleValue() != 0)
                                asscreditdetails.addElement(tmpdetails[i]);
                            else
                                assdebitdetails.addElement(tmpdetails[i]);
                            continue;
                        }
                    }

                    // Lines without a matching sum-print checktype stay unmerged.
                    if (tmpdetails[i].getLocalcreditamount().doubleValue() != 0)
                        creditdetails.addElement(tmpdetails[i]);
                    else
                        debitdetails.addElement(tmpdetails[i]);
                }
            }

            //进行汇总操作
            DetailVO[] tmpdebit = new DetailVO[assdebitdetails.size()];
            DetailVO[] tmpcredit = new DetailVO[asscreditdetails.size()];
            assdebitdetails.copyInto(tmpdebit);
            asscreditdetails.copyInto(tmpcredit);

            //设置汇总栏目
            int[] intSortIndex = null;
            if (m_printasslevel == 0)
                intSortIndex = new int[] {103, 104};
            else
                intSortIndex = new int[] {103, 104, 108};

            // Only the candidates are summed.
            tmpdebit = DetailTool.sumDetails(tmpdebit, intSortIndex);
            tmpcredit = DetailTool.sumDetails(tmpcredit, intSortIndex);

            //单价全部显示
            Vector vecdetails = new Vector();
            // Final order: summed debit, plain debit, summed credit, plain credit. Lines are not
            // regrouped by subject in this mode.
            if (tmpdebit != null) {
                for (int i = 0; i < tmpdebit.length; i++) {
                    if (tmpdebit[i].getDebitquantity().doubleValue() != 0 &&
                        tmpdebit[i].getDebitamount().doubleValue() != 0) {
                        tmpdebit[i].setPrice(tmpdebit[i].getDebitamount().
                                             div(tmpdebit[i].getDebitquantity()));
                    }
                    vecdetails.addElement(tmpdebit[i]);
                }
            }
            if (debitdetails.size() > 0) {
                for (int i = 0; i < debitdetails.size(); i++)
                    vecdetails.addElement(debitdetails.elementAt(i));
            }
            if (tmpcredit != null) {
                for (int i = 0; i < tmpcredit.length; i++) {
                    if (tmpcredit[i].getCreditquantity().doubleValue() !=
                        0 && tmpcredit[i].getCreditamount().doubleValue() != 0) {
                        tmpcredit[i].setPrice(tmpcredit[i].getCreditamount().
                                              div(tmpcredit[i].getCreditquantity()));
                    }
                    vecdetails.addElement(tmpcredit[i]);
                }
            }
            if (creditdetails.size() > 0) {
                for (int i = 0; i < creditdetails.size(); i++)
                    vecdetails.addElement(creditdetails.elementAt(i));
            }
            //赋值到凭证对象中作为打印凭证
            if (m_printasslevel != 0)
                tmpvoucher.setDetail(vecdetails);
        }

        // The print copy replaces any earlier one, and the page arithmetic reads its line count
        // from here on.
        m_VoucherVO = tmpvoucher;
    }
}
