package nc.vo.gl.pubvoucher;

import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Supplies voucher data to the print engine.
 */
public class VoucherPrintVO implements IDataSource,IDataSource2{
	private VoucherVO m_VoucherVO;

    private GlNumberFormat numberformat = new GlNumberFormat();
    
    private int printpagelength = 0;

    //输出外打的级次
    private int m_printsubjlevel = 0, m_printasslevel = -1;
    //借方、贷方金额的格式化精度
    private int m_maxDebitCurrDigit = 2,m_maxCreditCurrDigit = 2;
    private UFBoolean isPxjz = UFBoolean.FALSE;

    
    
    public UFBoolean getIsPxjz() {
		return isPxjz;
	}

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
        // A zero amount prints as a blank cell rather than "0.00". The check runs before the key
        // switch, so a zero never triggers a digit lookup.
        if (value.doubleValue() == 0)
            return "";
        
        // The number of decimals depends on the item key. Keys 33, 34, 116, 120 and 313 use the
        // digits of the org book's main currency.
        switch (iKey) {
	        case 33:
	        case 34:
	        case 116:
	        case 120:
	        case 313:
                return numberformat.format(value,this.getCurrdigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	        case 110:
                return numberformat.format(value, VoucherDataCenter.getPriceDigit(this.getVoucherVO().getPk_glorgbook()));
	        case 111:
	        	 // Key 111 prints only when the org book uses a local fraction currency, and is
	        	 // blank otherwise. Its decimals are the rate digits between the detail line's
	        	 // currency and the fraction currency.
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
	          // Key 112 always uses rate digits against the main currency. The source currency is
	          // the fraction currency when isLocalFrac is true, and the detail line's currency
	          // otherwise.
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
	        case 113:
	        case 117:
	        case 311:
                return numberformat.format(value, VoucherDataCenter.getQuantityDigit(this.getVoucherVO().getPk_glorgbook()));
	        case 114:
	        case 118:
	        case 310:
                // iIndex must be a valid detail index here, because the decimals come from that
                // detail line's currency.
                return numberformat.format(value,this.getCurrdigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(),
                        getVoucherVO().getDetail(iIndex).getPk_currtype()));
	        case 115:
	        case 119:
	        case 215:
	        case 216:
	        case 312:
	        	 // These keys use the fraction currency's digits and print blank when the org book
	        	 // has no local fraction currency.
	        	 if (VoucherDataCenter.isLocalFrac(this.getVoucherVO().getPk_glorgbook())) 
	             {
	            	 return numberformat.format(value, this.getCurrdigitByPk_orgbook(this.getVoucherVO().getPk_glorgbook(), 
	                		 VoucherDataCenter.getFracCurrencyPK(this.getVoucherVO().getPk_glorgbook())));
	             }
	             else
	             {
	                 return "";
	             }
	        // Debit and credit totals use the per-voucher maximum digits, which default to 2.
	        case 213:
	        	return numberformat.format(value, m_maxDebitCurrDigit);
	        case 214:
	        	return numberformat.format(value, m_maxCreditCurrDigit);
                
            default:
                // Keys with no entry above fall back to two decimals.
                return numberformat.format(value, 2);
        }
        
       
    }

    /*
     * 所有数据项表达式
     */
    public String[] getAllDataItemExpress() {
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
        return null;
    }
    
    private int getCurrdigitByPk_orgbook(String pk_orgbook,String pk_currtype) {
       // A null currency gives 0 decimals and skips the lookup.
       if(pk_currtype==null)
           return 0;
        return VoucherDataCenter.getCurrtypeByPk_orgbook(pk_orgbook, pk_currtype).getCurrdigit();
    }
    /*
     * 根据币种获得不同币种之间换算率精度
     * 
     */
    private int getCurrratedigitByPk_orgbook(String pk_orgbook,String pk_currtype,String pk_oppcurrtype)
    {
        // A null source currency gives 0 decimals and skips the rate lookup.
        if(pk_currtype==null)
            return 0;
         return VoucherDataCenter.getCurrrateDigitByPk_orgbook(pk_orgbook,pk_currtype,pk_oppcurrtype);
    }

    public String[] getDependentItemExpressByExpress(String itemName) {
        return null;
    }
    
    /*
     * 按项目键返回表达式类型：0、1 或 2
     */
    public int getExpressType(String itemExpress) {
        // An expression is "voucher" followed by a number, so "voucher36" gives key 36. Text
        // shorter than 7 characters, text without "voucher", or a non-numeric suffix is type 2.
        // For example, "xvoucher36" finds "voucher" but parses "r36", which fails and returns 2.
        if (itemExpress == null || itemExpress.length() < 7)
            return 2;
        if(itemExpress.indexOf("voucher")<0)
        	return 2;
        int iKey = 0;
        try{
            iKey = new Integer(itemExpress.substring(7, itemExpress.length())).intValue();
        }catch(Exception e){
            return 2;
        }
        int pagenumber = 0;
        // This is the page count rounded up. For example, 25 details at 10 per page gives (25 - 1)
        // / 10 + 1 = 3.
        pagenumber = (getVoucherVO().getNumDetails() - 1) / printpagelength + 1;
        //旧键转换为新键
        iKey = VoucherOldKey.getNewKey(iKey);
        // Classification uses the converted key. A new key must be listed in one of these groups,
        // otherwise it is type 2.
        switch (iKey) {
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

            default:
                return 2;
        }

    }

}
