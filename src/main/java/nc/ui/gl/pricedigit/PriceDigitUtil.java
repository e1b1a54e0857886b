/*
 * Finds how many decimal places unit prices use, reading the general-ledger parameter cache and
 * falling back to the caller's value or 2. The string overload takes company keys directly. The
 * value-object overload first turns an org-book key into a company key through getPk_corp, trying
 * vo first and then firstvo. Either overload logs any exception and answers 2 instead of passing
 * the failure on.
 */
package nc.ui.gl.pricedigit;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;

/**
 * 单价精度处理类
 */
public class PriceDigitUtil {

    /**
     * @param beforePricedigit 无法取得公司时使用的精度
     */
    public static Integer getPriceDigit(String pk_corp, String fisrtcorp, Integer beforePricedigit) {
        // The caller's value is the starting result and survives only in branches that never query
        // the cache. For example, with pk_corp null, fisrtcorp blank and beforePricedigit 4 the
        // result is 4; if beforePricedigit is null the result is 2.
        Integer m_PirceDigit = beforePricedigit;
        try {
            // pk_corp takes priority over fisrtcorp, and a key made only of whitespace counts as
            // absent because of the trim.
            if (null != pk_corp && pk_corp.trim().length() > 0)
                m_PirceDigit = GLParaDataCache.getInstance().getPirceDigit(pk_corp);
            else if (null != fisrtcorp && fisrtcorp.trim().length() > 0)
                m_PirceDigit = GLParaDataCache.getInstance().getPirceDigit(fisrtcorp);
            else {
                if (null == m_PirceDigit) {
                    m_PirceDigit = new Integer(2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            // A failure replaces even a caller-supplied precision with 2.
            m_PirceDigit = new Integer(2);
        }
        return m_PirceDigit;
    }

    /**
     * Follows the same fallback order as the string overload, but the company key comes from the
     * org-book key of vo, or of firstvo when vo has none.
     */
    public static Integer getPriceDigit(BalanceSubjAssBSVO vo, BalanceSubjAssBSVO firstvo, Integer beforePricedigit) {
        Integer m_PirceDigit = beforePricedigit;
        String m_mark = null;
        try {
            if (null != vo.getPk_glorgbook() && vo.getPk_glorgbook().trim().length() > 0) {
                // A trimmed key longer than 15 characters goes straight to the cache. A shorter
                // key is first checked against the two special cases below.
                if (vo.getPk_glorgbook().trim().length() > 15) {
                    m_PirceDigit = GLParaDataCache.getInstance().getPirceDigit(getPk_corp(vo.getPk_glorgbook()));
                } else {
                    // When the value at index 90 equals the localized resource string, the cache
                    // is skipped, and the caller's precision or 2 is kept.
                    m_mark = (String) vo.getValue(90);

                    if (null != m_mark && m_mark.trim().length() > 0
                            && m_mark.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
                            if (m_PirceDigit == null) {
                                m_PirceDigit = new Integer(2);
                            }
                    } else if (null != vo.getPk_glorgbook() && vo.getPk_glorgbook().trim().length() == 4) {
                        if(m_PirceDigit == null)
                            m_PirceDigit = new Integer(2);
                    }

                    else
                        m_PirceDigit = GLParaDataCache.getInstance().getPirceDigit(getPk_corp(vo.getPk_glorgbook()));
                }
            } else if (null != firstvo.getPk_glorgbook() && firstvo.getPk_glorgbook().trim().length() > 0) {
                // firstvo is consulted only when vo has no usable org-book key, and the same
                // three-way rule applies to it.
                if (firstvo.getPk_glorgbook().trim().length() > 15)
                    m_PirceDigit = GLParaDataCache.getInstance().getPirceDigit(getPk_corp(firstvo.getPk_glorgbook()));
                else {
                    m_mark = (String) firstvo.getValue(90);
                    if (null != m_mark && m_mark.trim().length() > 0
                            && m_mark.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
                            if (m_PirceDigit == null) {
                                m_PirceDigit = new Integer(2);
                            }
                    } else if (null != firstvo.getPk_glorgbook() && firstvo.getPk_glorgbook().trim().length() == 4) {
                        if(m_PirceDigit == null)
                            m_PirceDigit = new Integer(2);
                    }

                    else
                        m_PirceDigit = GLParaDataCache.getInstance().getPirceDigit(getPk_corp(firstvo.getPk_glorgbook()));
                }
            }else{
                // Neither value object carries an org-book key, so only the caller's value or 2
                // remains.
                if (m_PirceDigit == null) {
                    m_PirceDigit = new Integer(2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            m_PirceDigit = new Integer(2);
        }
        return m_PirceDigit;
    }
    /**
     * Maps an org-book key to its company key. On failure it prints the stack trace and returns
     * null, and the callers pass that null on to the cache.
     */
    private static String getPk_corp(String Pk_orgbook) {
        String corp = null;
        try {
            corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return corp;

    }
    
}
