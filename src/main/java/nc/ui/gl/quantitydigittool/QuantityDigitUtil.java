/*
 * Finds how many decimal places quantities use, reading the general-ledger parameter cache and
 * falling back to the caller's value or 2. The string overload takes company keys directly. The
 * value-object overload first turns an org-book key into a company key through getPk_corp, trying
 * vo before firstvo. Both overloads catch every exception, log it, and answer 2.
 */
package nc.ui.gl.quantitydigittool;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;

/**
 * 数量精度处理类
 */
public class QuantityDigitUtil {

    /**
     * @param beforeQuantitydigit 无法取得公司时使用的精度
     */
    public static Integer getQuantityDigit(String pk_corp, String fisrtcorp, Integer beforeQuantitydigit) {
        // The caller's precision is kept only when no cache lookup happens. For example, with both
        // company keys null and beforeQuantitydigit 3 the result is 3; with a null
        // beforeQuantitydigit the result is 2.
        Integer m_QuantityDigit = beforeQuantitydigit;
        try {
            // pk_corp is preferred over fisrtcorp, and a key made only of whitespace is treated as
            // missing because it is trimmed first.
            if (null != pk_corp && pk_corp.trim().length() > 0)
                m_QuantityDigit = GLParaDataCache.getInstance().getQuantityDigit(pk_corp);
            else if (null != fisrtcorp && fisrtcorp.trim().length() > 0)
                m_QuantityDigit = GLParaDataCache.getInstance().getQuantityDigit(fisrtcorp);
            else {
                if (null == m_QuantityDigit) {
                    m_QuantityDigit = new Integer(2);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            // Any failure forces the result to 2, discarding even a non-null caller value.
            m_QuantityDigit = new Integer(2);
        }
        return m_QuantityDigit;
    }

    /**
     * Chooses the company key from the org-book key of vo, falling back to firstvo's key, then to
     * the caller's value or 2.
     */
    public static Integer getQuantityDigit(BalanceSubjAssBSVO vo, BalanceSubjAssBSVO firstvo, Integer beforeQuantitydigit) {
        Integer m_QuantityDigit = beforeQuantitydigit;
        String m_mark = null;
        try {
            if (null != vo.getPk_glorgbook() && vo.getPk_glorgbook().trim().length() > 0) {
                // Trimmed keys longer than 15 characters are looked up at once. Shorter keys pass
                // through the two exceptions below before a lookup.
                if (vo.getPk_glorgbook().trim().length() > 15) {
                    m_QuantityDigit = GLParaDataCache.getInstance().getQuantityDigit(getPk_corp(vo.getPk_glorgbook()));
                } else {
                    // A value at index 90 equal to the localized resource string suppresses the
                    // lookup and keeps the caller's precision, or 2 when that is null.
                    m_mark = (String) vo.getValue(90);
                    if (null != m_mark && m_mark.trim().length() > 0
                            && m_mark.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
                            if (m_QuantityDigit == null) {
                                m_QuantityDigit = new Integer(2);
                            }
                    } else if (null!=vo.getPk_glorgbook() && vo.getPk_glorgbook().trim().length() == 4) {
                        if(m_QuantityDigit == null)
                            m_QuantityDigit = new Integer(2);
                    }

                    else
                        m_QuantityDigit = GLParaDataCache.getInstance().getQuantityDigit(getPk_corp(vo.getPk_glorgbook()));
                }
            } else if (null != firstvo.getPk_glorgbook() && firstvo.getPk_glorgbook().trim().length() > 0) {
                // Reached only when vo lacks an org-book key, and it applies to firstvo the same
                // length and marker rules as above.
                if (firstvo.getPk_glorgbook().trim().length() > 15) {
                    m_QuantityDigit = GLParaDataCache.getInstance()
                            .getQuantityDigit(getPk_corp(firstvo.getPk_glorgbook()));
                } else {
                    m_mark = (String) firstvo.getValue(90);
                    if (null != m_mark && m_mark.trim().length() > 0
                            && m_mark.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
                            if (m_QuantityDigit == null) {
                                m_QuantityDigit = new Integer(2);
                            }
                    } else if (null != firstvo.getPk_glorgbook() && firstvo.getPk_glorgbook().trim().length() == 4) {
                        if(m_QuantityDigit == null)
                            m_QuantityDigit = new Integer(2);
                    }

                    else
                        m_QuantityDigit = GLParaDataCache.getInstance().getQuantityDigit(
                                getPk_corp(firstvo.getPk_glorgbook()));
                }
            } else if (m_QuantityDigit == null) {
                m_QuantityDigit = new Integer(2);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            m_QuantityDigit = new Integer(2);
        }
        return m_QuantityDigit;
    }
    
    
    /**
     * Resolves the company key for an org-book key. Errors are printed and produce null, and that
     * null then goes to the cache lookup.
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
