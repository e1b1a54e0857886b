/*
 * Caches precision digits for detail-book rows read through IVoAccess. Quantity and price digits
 * are cached per company, and rate digits per org book, company and currency. Each getter reads
 * the company, and for rates the org book and currency, from configurable column indexes of the
 * row. A blank or "ZZZZ" value is replaced by the defaults. On a cache miss it asks the GL
 * parameter or currency services and stores the result, and any exception is rethrown as
 * RuntimeException.
 */
package nc.ui.gl.detail;

import java.util.HashMap;
import java.util.Hashtable;

import nc.itf.fi.pub.Currency;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.vo.glpub.IVoAccess;

public class DigitContainer {
    // ---数量精度
    private Hashtable numDigHash = new Hashtable();

    // ---单价精度
    private HashMap priceDigMap = new HashMap();

    // ---汇率精度
    private HashMap rateDigMap = new HashMap();

    // 采用币种的主键，字符型
    private String auxCurrTypePK;

    // 本位币主键
    private String locCurrTypePK;

    // 公司列
    private int K_CorpColumn = 0;

    // 币种列
    private int K_CurrtypeColumn = 1;

    // 公司的主键
    private String pk_defaultCorp;

    // 新增账簿列号
    private int K_GlorgbookColumn = 0;

    // 新增账簿的主键
    private String pk_defaultGlorgbook;

    public String getAuxCurrTypePK() {
        return auxCurrTypePK;
    }

    public int getCorpColumn() {
        return this.K_CorpColumn;
    }

    public int getCurrtypeColumn() {
        return this.K_CurrtypeColumn;
    }

    public String getDefaultCorp() {
        return pk_defaultCorp;
    }

    public String getLocCurrTypePK() {
        return locCurrTypePK;
    }

    public Hashtable getNumDigHash() {
        return numDigHash;
    }

    /**
     * Not cached; each call goes to CurrencyDataCache.
     */
    public int getCuryDigit(String pk_curyType) {
        return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_curyType)
                .getCurrdigit();
    }

    /**
     * 按公司取数量精度，公司为空时使用缺省公司
     * 
     */
    public int getNumDigit(IVoAccess vo) {
        String pk_corp = null;
        try {
        	pk_corp = (String)vo.getValue(K_CorpColumn);
            
            // "ZZZZ" is treated the same as blank and falls back to the default company.
            if (pk_corp == null || pk_corp.trim().equals("")
                    || pk_corp.trim().equals("ZZZZ"))
                pk_corp = pk_defaultCorp;
            if (pk_corp == null)
                return -1;
            if (vo != null && !numDigHash.containsKey(pk_corp)) {
                Integer digit = null;
                if (pk_corp != null && !pk_corp.trim().equals("")) {
                    digit = GLParaDataCacheUseUap.getQuantityDigit(pk_corp);
                }
                numDigHash.put(pk_corp, digit);
                return digit.intValue();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Cache hit.
        return ((Integer) numDigHash.get(pk_corp)).intValue();

    }

    /**
     * 按公司取单价精度，公司为空时使用缺省公司
     * 
     */
    private int getPriceDigit(IVoAccess vo) {
        String pk_corp = null;
        try {
        	pk_corp = (String)vo.getValue(K_CorpColumn);
            
            if (pk_corp == null || pk_corp.trim().equals("")
                    || pk_corp.trim().equals("ZZZZ"))
                pk_corp = pk_defaultCorp;
            if (pk_corp == null)
                return -1;
            if (vo != null && !priceDigMap.containsKey(pk_corp)) {
                Integer digit = null;
                if (pk_corp != null && !pk_corp.trim().equals("")) {
                    digit = GLParaDataCache.getInstance().getPriceDigit(pk_corp);
                }
                priceDigMap.put(pk_corp, digit);
                return digit.intValue();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ((Integer) priceDigMap.get(pk_corp)).intValue();

    }

    /**
     * 根据币种取汇率精度
     * 
     */
    // 不能直接取本位币的,金额式、核算式明细账还要考虑金额式区独有的"原币币种"
    public int getRateDigit(IVoAccess vo) {
        String pk_corp = null;
        String pk_currtype = null;
        String pk_oppcurrtype = null;
        String pk_glorgbook = null;
        try {
        	// Company and org book each fall back to their defaults when blank or "ZZZZ".
        	pk_corp = (String)vo.getValue(K_CorpColumn);
        	if (pk_corp == null || pk_corp.trim().equals("")
                || pk_corp.trim().equals("ZZZZ"))
            pk_corp = pk_defaultCorp;
        	
        	pk_glorgbook = (String)vo.getValue(K_GlorgbookColumn);
        if (pk_glorgbook == null || pk_glorgbook.trim().equals("")
                || pk_glorgbook.trim().equals("ZZZZ"))
            pk_glorgbook = pk_defaultGlorgbook;
        
        // With an aux currency, the pair is (aux, local) regardless of the row. Without one, the
        // row's currency column is paired with the local currency, because the else-branch ternary
        // can only yield the local currency there.
        if (this.getAuxCurrTypePK() != null
                && !this.getAuxCurrTypePK().equals(""))// 非金额式
        {
            pk_oppcurrtype = this.getLocCurrTypePK();
            pk_currtype = this.getAuxCurrTypePK();// 非金额式时传入的是一个自定义的币种主键-----字段名统一为 -- 采用币种
        } else {
            pk_oppcurrtype = (this.getAuxCurrTypePK() == null || this
                    .getAuxCurrTypePK().equals("")) ? this.getLocCurrTypePK()
                    : this.getAuxCurrTypePK();
            pk_currtype = (String)vo.getValue(K_CurrtypeColumn);
        }

        
            // Cache key is org book, company and currency concatenated, so rows of different org
            // books keep separate rate precisions.
            if (vo != null
                    && !rateDigMap.containsKey(pk_glorgbook + pk_corp + pk_currtype)) {
                Integer digit = null;
                // Different currencies give the rate digit between them, looked up by org book
                // when one is set and by company otherwise. Equal currencies give that currency's
                // own digit. A null currency uses the org-book rate digit of the opposite currency
                // alone.
                if (pk_currtype != null
                        && !pk_currtype.equals(pk_oppcurrtype)) {
                    if (pk_glorgbook != null && !pk_glorgbook.equals("")){
                        digit = new Integer(Currency.getRateDigit(pk_glorgbook,
                                pk_currtype, pk_oppcurrtype));
                    }else{
                        digit = new Integer(Currency.getRateDigit(pk_corp,
                                pk_currtype, pk_oppcurrtype));
                    }
                        
                } else if (pk_currtype != null
                        && pk_currtype.equals(pk_oppcurrtype)) {
                    digit = new Integer(Currency.getCurrDigit(pk_oppcurrtype));
                } else {
                    digit = new Integer(Currency.getRateDigit(pk_glorgbook,
                            pk_oppcurrtype));
                }
                // Example key: org book "B1", company "C1", currency "X" gives "B1C1X"; a null
                // part appears as the text "null".
                rateDigMap.put(pk_glorgbook + pk_corp + pk_currtype, digit);
                return digit.intValue();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Cache hit.
        return ((Integer) rateDigMap.get(pk_glorgbook + pk_corp + pk_currtype)).intValue();
    }

    public void setAuxCurrTypePK(String newAuxCurrTypePK) {
        auxCurrTypePK = newAuxCurrTypePK;
    }

    public void setCorpColumnKey(int p_key) {
        K_CorpColumn = p_key;
    }

    public void setCurrtypeColumnKey(int p_key) {
        K_CurrtypeColumn = p_key;

    }

    public void setLocCurrTypePK(String newLocCurrTypePK) {
        locCurrTypePK = newLocCurrTypePK;
    }

    /**
     * The set* map methods replace the cache object itself, so several containers can share one
     * cache.
     */
    public void setNumDigHash(Hashtable newNumDigHash) {
        numDigHash = newNumDigHash;
    }

    public void setPk_DefaultCorp(String p_pk_defaultCorp) {
        pk_defaultCorp = p_pk_defaultCorp;
    }

    public int getK_GlorgbookColumn() {
        return K_GlorgbookColumn;
    }

    public void setK_GlorgbookColumn(int glorgbookColumn) {
        K_GlorgbookColumn = glorgbookColumn;
    }

    public String getPk_defaultGlorgbook() {
        return pk_defaultGlorgbook;
    }

    /**
     * Also overwrites the default company with the org book's company, replacing any value from
     * setPk_DefaultCorp.
     */
    public void setPk_defaultGlorgbook(String pk_defaultGlorgbook) {
        this.pk_defaultGlorgbook = pk_defaultGlorgbook;
        this.pk_defaultCorp = BDGLOrgBookAccessor
                .getPk_corp(pk_defaultGlorgbook);
    }

    public HashMap getPriceDigMap() {
        return priceDigMap;
    }

    public void setPriceDigMap(HashMap priceDigMap) {
        this.priceDigMap = priceDigMap;
    }

    public int getK_CorpColumn() {
        return K_CorpColumn;
    }

    public void setK_CorpColumn(int corpColumn) {
        K_CorpColumn = corpColumn;
    }

    public int getK_CurrtypeColumn() {
        return K_CurrtypeColumn;
    }

    public void setK_CurrtypeColumn(int currtypeColumn) {
        K_CurrtypeColumn = currtypeColumn;
    }

    public HashMap getRateDigMap() {
        return rateDigMap;
    }

    public void setRateDigMap(HashMap rateDigMap) {
        this.rateDigMap = rateDigMap;
    }

}
