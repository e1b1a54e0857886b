/*
 * Supplies number formatters and precision digits for quantities, prices and exchange rates
 * through static state shared by every caller. A corporation pk, an account book pk and the local
 * and auxiliary currency pks are set first: setPk_glorgbook sets all four, setPk_Corp sets only
 * the corporation. Every getter reads these values at call time. Each precision is fetched from
 * the parameter cache or the Currency service and kept in a static table or field, so later calls
 * with the same keys skip the lookup. The two formatters are created on first use and then shared.
 */
package nc.ui.gl.multibooks;

import java.util.Hashtable;

import nc.bs.logging.Log;
import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.numbertool.GlCurrAmountFormat;
import nc.ui.glcom.numbertool.GlNumberFormat;

/**
 * <p>This class is for number format tackle using freely.
 */
public class DigitFormatTackle {

    private static GlCurrAmountFormat format = null;
    private static GlNumberFormat numFormat = null;
    private static Hashtable numDigHash = new Hashtable();
    private static Hashtable rateDigHash = new Hashtable();
    private static Hashtable rate2DigHash = new Hashtable();
    private static Integer priceDig = null;
    private static String priceDigCorp = null;

    //公司pk,默认为空，要使用该类首先应该设一下。
    private static String pk_corp = null;
    //账簿id，默认为空，要使用该类首先应该设一下。
    private static String pk_glorgbook = null;
    //辅币币种主键，默认为空
    private static String auxCurrTypePK = null;
    //本币币种主键，默认为空
    private static String locCurrTypePK = null;

    /**
     * 取得格式化数据的 GlCurrAmountFormat 对象。
     */
    public static GlCurrAmountFormat getCurrAmountFormat(){
        if(format == null)
            format = new GlCurrAmountFormat();
        return format;
    }

    /**
     * 取得公司【数量】的精度。
     * 本类中是根据setPk_Corp()设定所得到公司的精度, 而公司的精度记录在Hashtable中.
     * @return 数量精度；公司未设置时返回 -1
     */
    public static int getNumDigit(){
        try{
            // Only a non-blank corporation is looked up, and its digit is cached by corporation pk
            // alone, so it does not change with the book. A null pk makes the Hashtable lookup
            // throw, which is logged, and the call ends with -1. A blank pk skips the lookup and
            // also gives -1.
            if(!numDigHash.containsKey(pk_corp)){
                Integer digit = null;
                if(!(pk_corp == null || pk_corp.trim().equals(""))){
                    digit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp);
                    numDigHash.put(pk_corp,digit);
                    return digit.intValue();
                }
            }
	    }catch(Exception e){
		    Log.getInstance(DigitFormatTackle.class).error(e);
	    }
	    // Reached on a cache hit or after a failed lookup; with nothing cached the result is -1.
	    if(!(pk_corp == null || pk_corp.trim().equals("")) && numDigHash.containsKey(pk_corp)){
            return ((Integer)numDigHash.get(pk_corp)).intValue();
        }
        return -1;
    }

    /**
     * 返回此类的 GlNumberFormat 类型对象，数量的格式化.
     * 使用方法: DigitFormatTackle.getNumFormat().format(...).
     * @return GlNumberFormat
     */
    public static GlNumberFormat getNumFormat(){
        if(numFormat == null)
            numFormat = new GlNumberFormat();
        return numFormat;
    }

    /**
     * 取得单价精度。
     * @return
     */
    public static int getPriceDigit(){
	    // Cached for the pk_corp that was current when it was fetched. A change of pk_corp
	    // refreshes it. On any exception it logs, returns 2 and caches nothing.
	    if(priceDig == null || !java.util.Objects.equals(pk_corp, priceDigCorp)){
	        try{
            // The old digit is cleared and the corporation recorded before the fetch. A failed
            // fetch therefore leaves priceDig null, and the next call retries even for the same
            // corporation.
            priceDig = null;
            priceDigCorp = pk_corp;
            priceDig = GLParaDataCache.getInstance().getPriceDigit(pk_corp);
	    }catch(Exception e){
		    Log.getInstance(DigitFormatTackle.class).error(e);
		    return 2;
	    }
	    }
        return priceDig.intValue();
    }

    /**
     * 取得公司【汇率】的精度。
     * 本类中是根据setPk_Corp()设定所得到公司的精度.
     * @return 汇率精度；出错时返回 2
     */
    public static int getRateDigit(String pk_currtype){
        String pk_oppcurrtype = null;
        String key = null;
        // The rate is taken against the auxiliary currency when one is set, and against the local
        // currency otherwise.
        try{
            //由币种取辅币或者本币
            pk_oppcurrtype = (auxCurrTypePK == null || auxCurrTypePK.equals(""))?
                locCurrTypePK:auxCurrTypePK;

            // Cached by corp, book and both currencies. On any exception it logs, returns 2 and
            // caches nothing.
            key = pk_corp + "|" + pk_glorgbook + "|" + pk_currtype + "|" + pk_oppcurrtype;
            if(!rateDigHash.containsKey(key)){
                Integer digit = null;
                // A given currency uses the corporation-level lookup. A null pk_currtype falls
                // back to the book-level lookup and appears in the key as the text null. For
                // example, corporation C, book B, currency X, no auxiliary currency and local
                // currency L give the key C|B|X|L.
                if(pk_currtype != null){
                    digit = new Integer(Currency.getRateDigit((pk_corp),pk_currtype,pk_oppcurrtype));
                }else{
                    digit = new Integer(Currency.getRateDigit(pk_glorgbook,pk_oppcurrtype));
                }
                rateDigHash.put(key,digit);
                return digit.intValue();
            }
        }catch(Exception e){
            Log.getInstance(DigitFormatTackle.class).error(e);
            return 2;
        }
        return ((Integer)rateDigHash.get(key)).intValue();
    }

    /**
     * 取得公司【汇率2】的精度。
     * 本类中是根据setPk_Corp()设定所得到公司的精度.
     * @param pk_currtype : 原币币种
     * @return 汇率2精度；出错时返回 2
     */
    public static int getRate2Digit(String pk_currtype){
        String pk_srccurrtype = null;//比率2源币（原币或者辅币）,
        String pk_oppcurrtype = null;//比率2目标币（本币或者原币）,
        String key = null;
        try {
            //由辅币取原币和本币
            if (auxCurrTypePK !=null && !auxCurrTypePK.equals("")) {
                pk_oppcurrtype = locCurrTypePK;//目标币（本币），
                pk_srccurrtype = auxCurrTypePK;//比率2源币（辅币），
            } else {
                pk_oppcurrtype = (auxCurrTypePK == null || auxCurrTypePK.equals(""))?locCurrTypePK:auxCurrTypePK;
                pk_srccurrtype = pk_currtype;//比率2源币（原币），
            }

            // Keyed by corp, book, source and target currency. When an auxiliary currency exists,
            // every pk_currtype shares one entry.
            key = pk_corp + "|" + pk_glorgbook + "|" + pk_srccurrtype + "|" + pk_oppcurrtype;
            if (!rate2DigHash.containsKey(key)) {
                Integer digit = null;
                // A null source, which arises only without an auxiliary currency and with a null
                // pk_currtype, uses the book-level lookup.
                if (pk_srccurrtype != null) {
                    digit = new Integer(Currency.getRateDigit((pk_corp),pk_srccurrtype,pk_oppcurrtype));
                } else {
                    digit = new Integer(Currency.getRateDigit(pk_glorgbook,pk_oppcurrtype));
                }
                rate2DigHash.put(key,digit);
                return digit.intValue();
            }
        } catch(Exception e) {
            Log.getInstance(DigitFormatTackle.class).error(e);
            return 2;
        }
        return ((Integer)rate2DigHash.get(key)).intValue();
  }

    /**
     * 设置数量处理所取公司的精度的公司pk。
     * 如果使用数量处理。该方法是必须的。
     * @param pkcorp:公司
     */
    public static void setPk_Corp(String pkcorp){
        // Changes only the corporation; the book and currencies keep their earlier values.
        pk_corp = pkcorp;
    }

    /**
     * 设置账簿id，并由账簿取得公司pk、本币及辅币币种主键。
     * @param pk_glorgbook:账簿id
     */
    public static void setPk_glorgbook(String pk_glorgbook){
        DigitFormatTackle.pk_glorgbook = pk_glorgbook;
        // The corporation is derived from the book and replaces any value given to setPk_Corp.
        // Calling setPk_Corp afterwards overrides it again while the book and currencies stay.
        pk_corp = (BDGLOrgBookAccessor.getPk_corp(pk_glorgbook));
        locCurrTypePK = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_main_currtype();
        auxCurrTypePK = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_ass_currtype();
    }

}
