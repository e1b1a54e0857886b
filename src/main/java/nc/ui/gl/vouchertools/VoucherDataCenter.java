/*
 * Gives the general-ledger voucher client one access point for reference data: accounting
 * subjects, check styles, companies, currencies and exchange rates, free items, users, voucher
 * types, ledger parameters and the client's current book, year and period. Most methods are static
 * and forward to per-type data cache singletons, often first mapping an org book key to its
 * company key through getPk_corpByPk_glorgbook. The currency conversion queries share one rule for
 * picking the default target currency, built on isLocalFrac, getMainCurrencyPK and
 * getFracCurrencyPK, and they catch failures of the lookup itself and return a default value.
 * Static maps memoize book-to-company, main-currency, fractional-flag and rate-digit answers for
 * the life of the class. A shared instance holds lazily built currency and source-system maps,
 * copied voucher details and temporarily saved AssVO arrays.
 */
package nc.ui.gl.vouchertools;

import java.util.HashMap;
import java.util.StringTokenizer;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b21.CurrtypeQuery;
import nc.ui.gl.cachefeed.GlBizObjectAccessor;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CheckStyleDataCache;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.DapSystemDataCache;
import nc.ui.gl.datacache.GLFreeItemDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.UserDataCache;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b19.BalatypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.vouchertools.VoucherDataCenterVO;
import nc.vo.gl.vouchertools.VoucherErrorMessage;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.billtype.DapsystemVO;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;
import nc.vo.sm.cmenu.GlorgbookExtVO;

import org.apache.commons.lang.StringUtils;

public class VoucherDataCenter {
    /**
     * Eagerly created shared instance returned by getInstance; newInstance replaces it, so callers
     * still holding the old reference keep the old per-instance state.
     */
    private static VoucherDataCenter instance = new VoucherDataCenter();


    /**
     * Currency types keyed by pk_currtype, filled lazily by getCurrtypecache and emptied by
     * clearAll; an empty map counts as not loaded and triggers a reload.
     */
    private HashMap m_currtype;


    /**
     * Source systems keyed by systypecode, filled lazily by getDapsystem(); as with the currency
     * map, an empty map means reload on next use.
     */
    private HashMap m_dapsystem;

    /**
     * Per-company VoucherDataCenterVO map read by getVoucherDataCenterVO; created on first access
     * by getDatacache and emptied by clearAll.
     */
    private HashMap m_datacache;

    private VoucherDataCenterVO m_current_data;

    /**
     * Voucher details held for copying; stored as given by setCopiedDetails and handed out as
     * clones by getCopiedDetails.
     */
    private DetailVO[] m_copiedDetails;

    /**
     * AssVO arrays keyed by assid, written by tempSaveAssVOs and read by popUpAssVOs; clearAll
     * does not empty it.
     */
    private HashMap asscache = new HashMap();

    /**
     * Per book, whether the book's currency system value equals 1, as computed by isLocalFrac;
     * only successful lookups are stored, so a failed lookup is retried on the next call.
     */
    private static HashMap<String, Boolean> islocalfracCache = new HashMap<String, Boolean>();

    /**
     * Book key to company key, filled by getPk_corpByPk_glorgbook. These static maps outlive
     * clearAll and newInstance and nothing here removes entries.
     */
    private static HashMap<String, String> orgbookCorpCache = new HashMap<String, String>();

    /**
     * Rate digits keyed by pk_orgbook concatenated with pk_currtype, filled by the two-argument
     * getCurrrateDigitByPk_orgbook; a failed lookup yields 0 and that 0 is stored too.
     */
    private static HashMap<String, Integer> currrateDigitCache = new HashMap<String, Integer>();

    /**
     * Book key to main currency key, filled by getMainCurrencyPK.
     */
    private static HashMap<String, String> maincurrtypeCache = new HashMap<String, String>();

    /**
     * Empties the instance's currency, source-system and per-company maps and drops the current
     * data; copied details, asscache and the static caches are left as they are, and the maps
     * refill lazily on next access.
     */
    public void clearAll() {
        if (m_currtype != null)
            m_currtype.clear();

        if (m_dapsystem != null)
            m_dapsystem.clear();

        if (m_datacache != null)
            m_datacache.clear();

        m_current_data = null;
    }




    private AccsubjVO getAccsubjByCode(String pk_corp, String subjcode) {

        return AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_corp,
                subjcode);
    }

    /**
     * Subject lookup by code scoped to a book and an accounting year and period, answered directly
     * by AccsubjDataCache.
     */
    public static AccsubjVO getAccsubjByCode(String pk_orgbook,
            String subjcode, String year, String period) {
        return AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_orgbook,
                subjcode, year, period);
    }


    private AccsubjVO getAccsubjByPK(String pk_accsubj) {
        // Passes a null company key so AccsubjDataCache resolves the subject by primary key alone.
        return getAccsubjByPK(null, pk_accsubj);
    }


    private AccsubjVO getAccsubjByPK(String pk_corp, String pk_accsubj) {

        return AccsubjDataCache.getInstance()
                .getAccsubjVOByPK(pk_corp, pk_accsubj);
    }


    private AccsubjVO getAccsubjByPK(String pk_accsubj, String year,
            String period) {
        // Same null-scope delegation, to the book, year and period overload.
        return getAccsubjByPK(null, pk_accsubj, year, period);
    }


    public static AccsubjVO getAccsubjByPK(String pk_glorgbook,
            String pk_accsubj, String year, String period) {

        return AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_glorgbook,
                pk_accsubj, year, period);

    }

    public static BalatypeVO getCheckstyleByPk_corp(String pk_corp,
            String pk_checkstyle) {
        return CheckStyleDataCache.getInstance().getCheckStyleBypk(pk_corp,
                pk_checkstyle);
    }

    public static BalatypeVO getCheckstyleByPk_orgbook(String pk_orgbook,
            String pk_checkstyle) {
        // Check styles are cached per company, so the book key is first mapped to its company; an
        // unmapped book passes a null company.
        return CheckStyleDataCache.getInstance().getCheckStyleBypk(
                getPk_corpByPk_glorgbook(pk_orgbook), pk_checkstyle);
    }


    public static String getCheckstyleNameByPk_orgbook(String pk_orgbook,
            String pk_checkstyle) {

        BalatypeVO chechstyle = getCheckstyleByPk_corp(
                getPk_corpByPk_glorgbook(pk_orgbook), pk_checkstyle);

        // Yields null when the check style is not found or has no name, otherwise its name.
        return chechstyle == null ? null
                : (chechstyle.getBalanname() == null ? null : chechstyle
                        .getBalanname());
    }


    public static String getCheckstyleNameByPk_corp(String pk_corp,
            String pk_checkstyle) {

        BalatypeVO chechstyle = getCheckstyleByPk_corp(pk_corp, pk_checkstyle);

        return chechstyle == null ? null
                : (chechstyle.getBalanname() == null ? null : chechstyle
                        .getBalanname());
    }

    public DetailVO[] getCopiedDetails() {
        // Each element is cloned so the caller gets new DetailVO objects rather than the stored
        // ones; null slots stay null and a null array is returned as null.
        if (m_copiedDetails != null) {
            DetailVO[] tmp_details = new DetailVO[m_copiedDetails.length];

            for (int i = 0; i < tmp_details.length; i++) {
                tmp_details[i] = m_copiedDetails[i] == null ? null
                        : (DetailVO) m_copiedDetails[i].clone();
            }

            return tmp_details;
        } else
            return m_copiedDetails;
    }

    public static CorpVO getCorpByPk_corp(String pk_corp) {
        return CorpDataCache.getInstance().getCorpDataBypk(pk_corp);
    }

    public static CorpVO getCorpByPk_orgbook(String pk_orgbook) {
        // Company record for the company that owns the book, resolved through the cached
        // book-to-company map.
        return CorpDataCache.getInstance().getCorpDataBypk(
                getPk_corpByPk_glorgbook(pk_orgbook));
    }

    public static CurrtypeVO getCurrtypeByPk_corp(String pk_corp,
            String pk_currtype) {
        return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_corp,
                pk_currtype);
    }

    public static CurrtypeVO getCurrtypeByPk_orgbook(String pk_glorgbook,
            String pk_currtype) {
        // Currency types are looked up per company, so the book is first mapped to its company.
        return CurrencyDataCache.getInstance().getCurrtypeBypk(
                getPk_corpByPk_glorgbook(pk_glorgbook), pk_currtype);
    }


    public static CurrinfoVO getCurrVOByPk_corp(String pk_corp,
            String pk_currtype, String pk_oppcurrtype) {
        return CurrencyDataCache.getInstance().getCurrVO(pk_corp, pk_currtype,
                pk_oppcurrtype);
    }

    /**
     * Shared lookup of the conversion record between two currencies for a book, used by the
     * convert-mode, maximum-error and rate-digit queries.
     */
    private static CurrinfoVO getCurrVOByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_oppcurrtype) {
        // Without an explicit target, convert against the book's main (or fractional) currency
        if (pk_oppcurrtype == null) {
            if (isLocalFrac(pk_orgbook)) {
                // Example: in a fractional book with main currency M and fractional currency F, a
                // call for F targets M and a call for any other currency X targets F; in other
                // books every currency targets M.
                if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                    pk_oppcurrtype = getMainCurrencyPK(pk_orgbook);
                } else {
                    pk_oppcurrtype = getFracCurrencyPK(pk_orgbook);
                }
            } else {
                pk_oppcurrtype = getMainCurrencyPK(pk_orgbook);
            }
        }

        // Unlike getCurrVOByPk_corp, the cache is queried with the book key rather than a company
        // key.
        return CurrencyDataCache.getInstance().getCurrVO(pk_orgbook,
                pk_currtype, pk_oppcurrtype);
    }


    /**
     * Any exception from the cache and any null result both give a rate of 0, so 0 also stands for
     * no rate found.
     */
    public static UFDouble getCurrrateByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_oppcurrtype, String date) {
        UFDouble rate = new UFDouble(0);

        try {
            rate = CurrencyDataCache.getInstance().getCurrrate(pk_orgbook,
                    pk_currtype, pk_oppcurrtype, date);
        } catch (Exception e) {
        }

        return rate == null ? new UFDouble(0) : rate;
    }

    /**
     * Company-scoped twin of getCurrrateByPk_orgbook with the same fallback to 0.
     */
    public static UFDouble getCurrrateByPk_corp(String pk_corp,
            String pk_currtype, String pk_oppcurrtype, String date) {
        UFDouble rate = new UFDouble(0);

        try {
            rate = CurrencyDataCache.getInstance().getCurrrate(pk_corp,
                    pk_currtype, pk_oppcurrtype, date);
        } catch (Exception e) {
        }

        return rate == null ? new UFDouble(0) : rate;
    }

    /**
     * Convert mode toward the book's default target currency, with no date.
     */
    public static boolean getCurrConvertmodeByPk_orgbook(String pk_orgbook,
            String pk_currtype) {
        return getCurrConvertmodeByPk_orgbook(pk_orgbook, pk_currtype, null,
                null);
    }

    public static boolean getCurrConvertmodeByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_targetcurrtype) {
        return getCurrConvertmodeByPk_orgbook(pk_orgbook, pk_currtype,
                pk_targetcurrtype, null);
    }


    /**
     * A null book raises GlBusinessException; otherwise the result is true when pk_currtype is
     * null, when it equals the resolved target currency, or when reading the conversion record
     * fails, and the record's convmode flag in every other case.
     */
    public static boolean getCurrConvertmodeByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_targetcurrtype, String date) {
        if (pk_orgbook == null)
            throw new GlBusinessException(
                    "In this method::nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook"
                            + "(String pk_orgbook, String pk_currtype, String pk_targetcurrtype, String date):: "
                            + "pk_orgbook can't be null!");

        boolean b = true;

        if (pk_currtype == null)
            return true;

        // Same default-target rule as getCurrVOByPk_orgbook, applied here so the equality check
        // below compares against the actual target.
        if (pk_targetcurrtype == null) {
            if (isLocalFrac(pk_orgbook)) {
                if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                    pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                } else {
                    pk_targetcurrtype = getFracCurrencyPK(pk_orgbook);
                }
            } else {
                pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
            }
        }

        if (pk_currtype.equals(pk_targetcurrtype))
            return true;

        // A failed lookup, or a null record that makes getConvmode throw NullPointerException, is
        // caught here and the default true is kept, as the debug message reports.
        try {
            b = getCurrVOByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype)
                    .getConvmode().booleanValue();
        } catch (Exception e) {
            Logger.debug("Can't load convertmode from [" + pk_currtype
                    + "] to [" + pk_targetcurrtype + "],use default '*'.");
        }

        return b;
    }

    /**
     * Maximum conversion error toward the book's default target currency, with no date.
     */
    public static UFDouble getCurrMaxconverrByPk_orgbook(String pk_orgbook,
            String pk_currtype) {
        return getCurrMaxconverrByPk_orgbook(pk_orgbook, pk_currtype, null,
                null);
    }


    public static UFDouble getCurrMaxconverrByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_targetcurrtype) {
        return getCurrMaxconverrByPk_orgbook(pk_orgbook, pk_currtype,
                pk_targetcurrtype, null);
    }


    /**
     * Same shape as the convert-mode query: a null book throws, a null currency or a currency
     * equal to its target gives 0, and a failed lookup or a null maxconverr also gives 0.
     */
    public static UFDouble getCurrMaxconverrByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_targetcurrtype, String date) {
        if (pk_orgbook == null)
            throw new GlBusinessException(
                    "In this method::nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook"
                            + "(String pk_orgbook, String pk_currtype, String pk_targetcurrtype, String date):: "
                            + "pk_orgbook can't be null!");

        UFDouble d = new UFDouble(0);

        if (pk_currtype == null)
            return d;

        if (pk_targetcurrtype == null) {
            if (isLocalFrac(pk_orgbook)) {
                if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                    pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                } else {
                    pk_targetcurrtype = getFracCurrencyPK(pk_orgbook);
                }
            } else {
                pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
            }
        }

        if (pk_currtype.equals(pk_targetcurrtype))
            return d;

        try {
            d = getCurrVOByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype)
                    .getMaxconverr();
        } catch (Exception e) {
        }

        return d == null ? new UFDouble(0) : d;
    }

    /**
     * Memoized rate-digit lookup. Example: book "B" and currency "C" use key "BC"; the first call
     * computes the digit through the four-argument overload and stores it, and later calls read it
     * back from currrateDigitCache.
     */
    public static int getCurrrateDigitByPk_orgbook(String pk_orgbook,
            String pk_currtype) {

        int defaultDigit=2;
        
        Integer digit = 0;
        // Empty keys return 2 without touching the cache, while same-currency pairs and failed
        // lookups in the four-argument overload give 0, so the two defaults differ.
        if (StringUtils.isEmpty(pk_orgbook) || StringUtils.isEmpty(pk_currtype))
            return defaultDigit;

        String key = pk_orgbook + pk_currtype;

        digit = currrateDigitCache.get(key);

        if (digit == null) {
            digit = getCurrrateDigitByPk_orgbook(pk_orgbook, pk_currtype, null, null);
            currrateDigitCache.put(key, digit);
        }
        // Reads back through the map; the value is the one just stored or found.
        return currrateDigitCache.get(key);
    }

    public static int getCurrrateDigitByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_targetcurrtype) {
        return getCurrrateDigitByPk_orgbook(pk_orgbook, pk_currtype,
                pk_targetcurrtype, null);
    }


    /**
     * Rate digits for converting pk_currtype to the target; a null book throws, and a null
     * currency or a currency equal to the resolved target gives 0.
     */
    public static int getCurrrateDigitByPk_orgbook(String pk_orgbook,
            String pk_currtype, String pk_targetcurrtype, String date) {
        if (pk_orgbook == null)
            throw new GlBusinessException(
                    "In this method::nc.ui.gl.vouchertools.VoucherDataCenter.getCurrrateDigitByPk_orgbook"
                            + "(String pk_orgbook, String pk_currtype, String pk_targetcurrtype, String date):: "
                            + "pk_orgbook can't be null!");

        int i = 0;

        if (pk_currtype == null)
            return 0;

        if (pk_targetcurrtype == null) {
            if (isLocalFrac(pk_orgbook)) {
                if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                    pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                } else {
                    pk_targetcurrtype = getFracCurrencyPK(pk_orgbook);
                }
            } else {
                pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
            }
        }

        if (pk_currtype.equals(pk_targetcurrtype))
            return 0;

        // Any exception, including one from a null conversion record, leaves i at 0.
        try {
            i = getCurrVOByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype)
                    .getRatedigit();
        } catch (Exception e) {
        }

        return i;
    }

    private CurrtypeVO getCurrtype(String pk_corp, String pk_currtype) {
        return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_corp,
                pk_currtype);
    }

    /**
     * Loads every currency type from CurrtypeQuery into m_currtype keyed by pk_currtype; because
     * an empty map counts as unloaded, each call retries until at least one currency is found. An
     * empty load or any other failure raises GlBusinessException with E_CurrencyNotFind, and a
     * GlBusinessException raised inside is rethrown as is.
     */
    private HashMap getCurrtypecache() {
        if (m_currtype == null || m_currtype.size() == 0) {
            Logger.debug("Currtypes has not been loaded.\n");
            Logger.debug("Now loading Currtypes...\n");

            // A fresh map is assigned before loading, so a failed load leaves m_currtype empty and
            // the next call tries again.
            m_currtype = new HashMap();

            try {
                CurrtypeVO[] tempvos = CurrtypeQuery.getInstance().getAllCurrtypeVOs();

                if (tempvos != null)
                    for (int i = 0; i < tempvos.length; i++) {
                        m_currtype.put(tempvos[i].getPk_currtype(), tempvos[i]);
                    }

                if (m_currtype == null || m_currtype.size() == 0)
                    throw new GlBusinessException(
                            VoucherErrorMessage.E_CurrencyNotFind);
            } catch (GlBusinessException e) {
                Logger.debug("Currtypes load error!");

                throw e;
            } catch (Exception e) {
                Logger.debug("Currtypes load error!");
                e.printStackTrace();

                throw new GlBusinessException(
                        VoucherErrorMessage.E_CurrencyNotFind);
            }

            Logger.debug("Currtypes has been loaded");
        }

        return m_currtype;
    }

    /**
     * Same lazy-load pattern for source systems from DapSystemDataCache, keyed by systypecode; an
     * empty result or any failure raises GlBusinessException with E_DapsystemNotFind.
     */
    private HashMap getDapsystem() {
        if (m_dapsystem == null || m_dapsystem.size() == 0) {
            Logger.debug("Dapsystem has not been loaded.\n");
            Logger.debug("Now loading Dapsystem...\n");

            m_dapsystem = new HashMap();

            try {
                DapsystemVO[] dapsystem = null;


                dapsystem = (DapsystemVO[]) DapSystemDataCache.getInstance()
                        .getDapSystem();

                if (dapsystem != null)
                    for (int i = 0; i < dapsystem.length; i++) {
                        m_dapsystem.put(dapsystem[i].getSystypecode(),
                                dapsystem[i]);
                    }

                if (m_dapsystem == null || m_dapsystem.size() == 0)
                    throw new GlBusinessException(
                            VoucherErrorMessage.E_DapsystemNotFind);
            } catch (GlBusinessException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();

                throw new GlBusinessException(
                        VoucherErrorMessage.E_DapsystemNotFind);
            }

            Logger.debug("Dapsystem has been loaded");
        }

        return m_dapsystem;
    }

    /**
     * Blank codes give null; a code not among the loaded source systems raises
     * E_DapsystemDefineNotFind rather than returning null.
     */
    private DapsystemVO getDapsystem(String dapsystemcode) {
        if (dapsystemcode == null || dapsystemcode.trim().length() == 0)
            return null;

        DapsystemVO tmp_dapsystem = (DapsystemVO) getDapsystem().get(
                dapsystemcode);

        if (tmp_dapsystem == null)
            throw new GlBusinessException(
                    VoucherErrorMessage.E_DapsystemDefineNotFind);

        return tmp_dapsystem;
    }


    /**
     * Display name for one or more source-system codes. A single code is looked up as given, and
     * NCLangRes is asked for its text under "dapsystem", with the stored name and a key of
     * "Ddapsystem" plus the trimmed code.
     */
    public String getDapsystemName(String dapsystemcode) {
        if (dapsystemcode == null || dapsystemcode.trim().length() == 0)
            return null;

        DapsystemVO tmp_dapsystem = null;

        if (dapsystemcode.indexOf(",") < 0) {
            tmp_dapsystem = (DapsystemVO) getDapsystem().get(dapsystemcode);

            if (tmp_dapsystem == null)
                throw new GlBusinessException(
                        VoucherErrorMessage.E_DapsystemDefineNotFind);

            return NCLangRes.getInstance().getString("dapsystem",
                    tmp_dapsystem.getSystypename(),
                    "Ddapsystem" + dapsystemcode.trim());
        }

        // Comma-separated codes: join the system names
        StringTokenizer st = new StringTokenizer(dapsystemcode, ",");
        // Names are appended with a trailing comma that the final substring strips, and are not
        // passed through NCLangRes; codes "A,B" with names N1 and N2 build "N1,N2," and return
        // "N1,N2". StringTokenizer skips empty tokens, so input "," finds no names and raises
        // E_DapsystemDefineNotFind.
        String retstr = "";

        while (st.hasMoreTokens()) {
            tmp_dapsystem = (DapsystemVO) getDapsystem().get(st.nextToken());

            if (tmp_dapsystem == null)
                throw new GlBusinessException(
                        VoucherErrorMessage.E_DapsystemDefineNotFind);

            retstr += tmp_dapsystem.getSystypename() + ",";
        }

        if (retstr.length() == 0) {
            throw new GlBusinessException(
                    VoucherErrorMessage.E_DapsystemDefineNotFind);
        }

        return retstr.substring(0, retstr.length() - 1);
    }

    /**
     * Creates the per-company map on first use; unlike the loaders above it fetches no data.
     */
    private HashMap getDatacache() {
        if (m_datacache == null)
            m_datacache = new HashMap();

        return m_datacache;
    }

    public static GLFreeItemVO getFreeItemVO(String pk_orgbook, String pk_freeitem) {
        return GLFreeItemDataCache.getInstance().getGLFreeItemVOByPK(
                pk_orgbook, pk_freeitem);
    }

    /**
     * All free items for the book, passing the book key to the cache as is.
     */
    public static GLFreeItemVO[] getFreeItemVOs(String pk_orgbook) {
        return GLFreeItemDataCache.getInstance().getGLFreeItemVOByPk_corp(
                pk_orgbook);
    }

    /**
     * Returns the current shared instance; after newInstance it returns the replacement.
     */
    public static VoucherDataCenter getInstance() {
        return instance;
    }


    /**
     * The cache takes the company before the user, the reverse of this method's parameter order.
     */
    private String[] getUsableAccsubjPK(String pk_user, String pk_corp,
            String year, String period) {

        return AccsubjDataCache.getInstance().getUsablePKs(pk_corp, pk_user,
                year, period);
    }

    /**
     * Builds a fresh UserVO holding only the given key and the user name resolved within the
     * book's company.
     */
    public static UserVO getUserVOByPk_orgbook(String pk_orgbook, String userID) {
        UserVO user = new UserVO();
        user.setPrimaryKey(userID);
        user.setUserName(UserDataCache.getInstance().getUserNameBypk(userID,
                getPk_corpByPk_glorgbook(pk_orgbook)));
        return user;
    }

    /**
     * Returns null when nothing is stored for the company.
     */
    private VoucherDataCenterVO getVoucherDataCenterVO(String pk_corp) {
        Object tmp_datavo = getDatacache().get(pk_corp);


        return (VoucherDataCenterVO) tmp_datavo;
    }


    /**
     * Voucher type lookup filtered by the permissions of the user currently logged into the
     * client, so the result depends on ClientEnvironment's user.
     */
    public static VouchertypeVO getVouchertypeByPk_orgbook(
            String pk_glorgbook, String pk_vouchertype) {
        return VoucherTypeDataCache
                .getInstance()
                .getVtBypkorgbookAndpkByPower(
                        pk_glorgbook,
                        ClientEnvironment.getInstance().getUser()
                                .getPrimaryKey(), pk_vouchertype);
    }
    
    /**
     * Replaces the shared instance with an empty one; the static caches (fractional flag, book
     * company, rate digits, main currency) keep their entries.
     */
    public static VoucherDataCenter newInstance(){
        instance=new VoucherDataCenter();
        return instance;
    }


    /**
     * Returns null for an unknown assid; reading leaves the entry in asscache.
     */
    public AssVO[] popUpAssVOs(String assid) {
        return (AssVO[]) asscache.get(assid);
    }


    /**
     * Stores the array reference as given, so later changes the caller makes to that array are
     * seen here; copies are made only on read.
     */
    public void setCopiedDetails(DetailVO[] newM_copiedDetails) {
        m_copiedDetails = newM_copiedDetails;
    }


    /**
     * Overwrites any array stored earlier under the same assid.
     */
    public void tempSaveAssVOs(String assid, AssVO[] assvo) {
        asscache.put(assid, assvo);
    }

    /**
     * True when the book's currency system value equals 1. A successful lookup is cached; when the
     * book lookup throws, false is returned and nothing is stored, so the next call queries again.
     */
    public static boolean isLocalFrac(String pk_orgbook) {
        boolean b = false;

        if (islocalfracCache.get(pk_orgbook) == null) {
            try {
                b = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_orgbook)
                        .getCurrtypesys().intValue() == Integer.valueOf(1);

                islocalfracCache.put(pk_orgbook, b);
            } catch (Exception e) {
            }

        }

        // The cached value wins once present; b matters only when the lookup just failed.
        return islocalfracCache.containsKey(pk_orgbook) ? islocalfracCache
                .get(pk_orgbook) : b;
    }

    /**
     * Ledger parameter flags from GLParaDataCache follow one pattern: any exception yields false,
     * so a parameter that cannot be read looks the same as one switched off.
     */
    public static boolean isPrintAfterSave(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isInstantPrint(pk_orgbook);
        } catch (Exception e) {

        }

        return b;
    }

    public static boolean isUnTallyable(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isUnTallyable(pk_orgbook);
        } catch (Exception e) {

        }

        return b;
    }

    public static boolean isVoucherSaveRTVerify(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance()
                    .isVoucherSaveRTVerify(pk_orgbook);
        } catch (Exception e) {

        }

        return b;
    }


    /**
     * Reads the IsFreevalueDefault parameter for the book; false on failure.
     */
    public static boolean isFreevalueDefaultDown(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance()
                    .IsFreevalueDefault(pk_orgbook);
        } catch (Exception e) {

        }
        return b;
    }


    public static boolean isTallyAfterChecked(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isTallyAfterChecked(pk_orgbook);
        } catch (Exception e) {

        }
        return b;
    }


    /**
     * Backed by the isEditOwnVoucher parameter; false on any failure.
     */
    public static boolean isVoucherSelfEditDelete(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isEditOwnVoucher(pk_orgbook);
        } catch (Exception e) {

        }
        return b;
    }


    public static boolean isInputAttachment(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isInputAttachment(pk_orgbook);
        } catch (Exception e) {

        }

        return b;
    }


    /**
     * Backed by the isRequireCasherSign parameter; false on any failure.
     */
    public static boolean isRequireCasherSigned(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isRequireCasherSign(pk_orgbook);
        } catch (Exception e) {

        }

        return b;
    }

    /**
     * Backed by the isCheckBreakNoPrint parameter; false on any failure.
     */
    public static boolean isCheckBreakNoBeforePrint(String pk_orgbook) {
        boolean b = false;

        try {
            b = GLParaDataCache.getInstance().isCheckBreakNoPrint(pk_orgbook);
        } catch (Exception e) {

        }
        return b;
    }


    /**
     * Integer parameters fall back to 0 when GLParaDataCache throws, so 0 also means the mode
     * could not be read.
     */
    public static int getVoucherFlowControlModel(String pk_orgbook) {
        int i = 0;

        try {
            i = GLParaDataCache.getInstance().getVoucherFlowCTL(pk_orgbook);
        } catch (Exception e) {

        }
        return i;
    }


    /**
     * Same 0 fallback, reading getSignDateMethod.
     */
    public static int getSigndateCreateMode(String pk_orgbook) {
        int i = 0;

        try {
            i = GLParaDataCache.getInstance().getSignDateMethod(pk_orgbook);
        } catch (Exception e) {

        }

        return i;
    }

    /**
     * An empty or missing cached value triggers BDGLOrgBookAccessor; its answer is stored even if
     * empty, and a thrown exception leaves the map unchanged, so the method then returns null or
     * an empty value stored earlier.
     */
    public static String getPk_corpByPk_glorgbook(String pk_orgbook) {
        String pk_corp = orgbookCorpCache.get(pk_orgbook);

        if (StringUtils.isEmpty(pk_corp)) {
            try {
                pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_orgbook);

                orgbookCorpCache.put(pk_orgbook, pk_corp);
            } catch (Exception e) {
            }

        }

        // Reads from the map, not pk_corp, so the result is exactly what is cached.
        return orgbookCorpCache.get(pk_orgbook);
    }

    /**
     * Book VO stored in the client environment under "pk_glorgbook"; null when absent or when it
     * cannot be read as a GlorgbookVO.
     */
    public static GlorgbookVO getClientGlOrgBookVO() {
        GlorgbookVO pk_orgbook = null;

        try {
            pk_orgbook = (GlorgbookVO) ClientEnvironment.getInstance()
                    .getValue("pk_glorgbook");
        } catch (Exception e) {
        }

        return pk_orgbook;
    }

    /**
     * Same caching scheme as getPk_corpByPk_glorgbook, reading the book's main currency key.
     */
    public static String getMainCurrencyPK(String pk_orgbook) {
        String pk_curr = maincurrtypeCache.get(pk_orgbook);

        if (StringUtils.isEmpty(pk_curr)) {
            try {
                pk_curr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                        pk_orgbook).getPk_main_currtype();

                maincurrtypeCache.put(pk_orgbook, pk_curr);
            } catch (Exception e) {
            }

        }

        return maincurrtypeCache.get(pk_orgbook);
    }

    /**
     * The fractional currency key is read fresh on every call, not cached; non-fractional books
     * and failed lookups give null.
     */
    public static String getFracCurrencyPK(String pk_orgbook) {
        String pk_curr = null;

        if (isLocalFrac(pk_orgbook))
            try {
                pk_curr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                        pk_orgbook).getPk_ass_currtype();
            } catch (Exception e) {
            }

        return pk_curr;
    }


    /**
     * A company key of "0001" is returned directly as the book key; otherwise the primary key of
     * the environment's book VO is used, falling back to the company key when that key is null.
     * Any exception, including a missing book VO, gives null.
     */
    public static String getClientPk_orgbook() {
        String pk_orgbook = null;

        try {
            String pk_corp = ClientEnvironment.getInstance().getCorporation()
                    .getPk_corp();

            if (null != pk_corp && pk_corp.trim().equals("0001")) {
                return "0001";
            }

            pk_orgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
                    .getValue("pk_glorgbook")).getPrimaryKey();

            if (null == pk_orgbook)
                pk_orgbook = ClientEnvironment.getInstance().getCorporation()
                        .getPk_corp();
        } catch (Exception e) {
        }

        return pk_orgbook;
    }

    /**
     * Quantity digits are read per company, so the book is mapped to its company first; 0 on
     * failure.
     */
    public static int getQuantityDigit(String pk_orgbook) {
        int digit = 0;

        try {
            digit = GLParaDataCache.getInstance().getQuantityDigit(
                    getPk_corpByPk_glorgbook(pk_orgbook));
        } catch (Exception e) {

        }

        return digit;
    }

    /**
     * Price digits, resolved per company like quantity digits; 0 on failure.
     */
    public static int getPriceDigit(String pk_orgbook) {
        int digit = 0;

        try {
            digit = GLParaDataCache.getInstance().getPriceDigit(
                    getPk_corpByPk_glorgbook(pk_orgbook));
        } catch (Exception e) {

        }

        return digit;
    }


    /**
     * Subject code level scheme for the book, straight from AccsubjDataCache.
     */
    public static int[] getSubjLevelScheme(String pk_orgbook) {
        return AccsubjDataCache.getInstance().getSubjLevelScheme(pk_orgbook);
    }


    /**
     * Reads the runtime environment object stored under the fixed key "1001" and casts it to
     * String[]; null when it is absent, of another type, or the read fails.
     */
    public static String[] getGLSettlePeriod(String pk_orgbook) {
        String[] period = null;

        try {
            period = (String[]) GlBizObjectAccessor
                    .getRuntimeEnvObject("1001");
        } catch (Exception e) {

        }

        return period;
    }

    /**
     * Start period from GLParaDataCache for the book with the fixed argument "2002"; null on
     * failure.
     */
    public static String[] getGLStartPeriod(String pk_orgbook) {
        String[] period = null;

        try {
            period = GLParaDataCache.getInstance()
                    .getStartPeriod(pk_orgbook, "2002");
        } catch (Exception e) {

        }

        return period;
    }

    /**
     * Without a book in the client environment the year comes from the business date, otherwise
     * from the book value read as GlorgbookExtVO; nothing is caught here, so a failed cast
     * propagates to the caller.
     */
    public static String getClientYear() {
        return ClientEnvironment.getInstance().getValue("pk_glorgbook") == null ? new Integer(
                ClientEnvironment.getInstance().getBusinessDate().getYear())
                .toString()
                : ((GlorgbookExtVO) ClientEnvironment.getInstance().getValue(
                        "pk_glorgbook")).getPeriodYear();
    }

    /**
     * Month counterpart of getClientYear: the business date's month string when no book is set,
     * else the book's period month.
     */
    public static String getClientPeriod() {
        return ClientEnvironment.getInstance().getValue("pk_glorgbook") == null ? ClientEnvironment
                .getInstance().getBusinessDate().getStrMonth()
                : ((GlorgbookExtVO) ClientEnvironment.getInstance().getValue(
                        "pk_glorgbook")).getPeriodMonth();
    }
}
