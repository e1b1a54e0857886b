/*
 * Maps codes or names to primary keys, and back, for accounts, voucher types, cash-flow items and
 * currencies, using client data caches and base-data accessors. Currency lookups use two static
 * maps, keyed by name and by primary key, that are filled from the full currency list on a miss
 * and never cleared here. Most methods are static; only the cash-flow lookup needs the instance
 * from getInstance.
 */
package nc.ui.gl.voucherlist;

import java.util.HashMap;

import nc.bs.logging.Logger;
import nc.ui.bd.b21.CurrtypeQuery;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CashFlowDataCache;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.pub.BusinessException;

public class VoucherExportImportConvert {

  /**
   * Created lazily by getInstance.
   */
  private static VoucherExportImportConvert instance = null;

  private VoucherExportImportConvert() {

  }

  public static VoucherExportImportConvert getInstance() {
    if (null == instance) {
      instance = new VoucherExportImportConvert();
    }
    return instance;
  }

  private static HashMap<String, CurrtypeVO> currtypePKVOCache = new HashMap<String, CurrtypeVO>();
  private static HashMap<String, CurrtypeVO> currtypeNameVOCache = new HashMap<String, CurrtypeVO>();



  /**
   * 根据科目编码得到科目PK（使用客户端当前账簿）
   *
   * @param pk_accountingBook
   * @param accCode
   */
  public static String getAccountPKByCode(String pk_accountingBook, String accCode) {
    // The book key comes from the "pk_glorgbook" value in the client environment, which must be a
    // GlorgbookVO.
    String pk_accountingbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
    return AccsubjDataCache.getInstance().getAccsubjVOByCode(pk_accountingbook, accCode).getPk_accsubj();
  }

  public static String getAccountCodeByPK(String pk_accountingBook, String pk_accasoa) {
    AccsubjVO accountVO = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accountingBook, pk_accasoa);
    return accountVO.getSubjcode();
  }

  /**
   * 根据凭证类别编码得到凭证类别PK
   *
   * @param pk_accountingBook
   * @param voucherTypeCode
   */
  public static String getVoucherTypePKByCode(String pk_accountingBook, String voucherTypeCode) {
    // Looks up the code through the base-data accessor for the given book and returns the primary
    // key of the matching document.
    return AccessorManager.getAccessor("00010000000000000035", "2", pk_accountingBook).getDocByCode(
        voucherTypeCode).getPk();
  }

  /**
   * 得到现金流量项目PK
   *
   * @param pk_corp
   * @param cashFlowCode
   */
  public String getCashFlowPkByCode(String pk_corp, String cashFlowCode) {
    CashflowVO tCashflowVO = CashFlowDataCache.getInstance().getCashflowVOByPkcorpandCode(pk_corp,
        cashFlowCode);
    // An unknown code returns null instead of failing.
    if (tCashflowVO != null) {
      return tCashflowVO.getPk_cashflow();
    }
    return null;

  }

  /**
   * 根据币种名称得到币种PK
   *
   * @param name
   */
  public static String getCurrtypePKByName(String name) {

    Logger.debug("name" + name);
    // On a miss, the whole currency list is loaded and each entry is indexed by name, so later
    // duplicate names overwrite earlier ones. A name still absent after loading triggers a reload
    // on every call and returns null.
    if (!currtypeNameVOCache.containsKey(name)) {
      CurrtypeVO[] array = null;
      try {
        array = CurrtypeQuery.getInstance().getAllCurrtypeVOs();
      } catch (BusinessException e) {
        // A failed query is only logged, so the cache stays as it was and the result is null.
        Logger.error(e.getMessage(), e);
      }
      if (!(array == null || array.length <= 0)) {

        for (int i = 0; i < array.length; i++) {
          currtypeNameVOCache.put(array[i].getCurrtypename(), array[i]);
        }
      }
    }
    CurrtypeVO nameVO = currtypeNameVOCache.get(name);
    return nameVO == null ? null : nameVO.getPk_currtype();

  }

  /**
   * 根据币种pk得到名称
   *
   * @param currtyPK
   */
  public static String getCurrtypeNameByPK(String currtyPK) {
    // Same scheme as the name lookup, keyed by currency primary key.
    if (!currtypePKVOCache.containsKey(currtyPK)) {
      CurrtypeVO[] array = null;
      try {
        array = CurrtypeQuery.getInstance().getAllCurrtypeVOs();
      } catch (BusinessException e) {
        Logger.error(e.getMessage(), e);
      }
      if (!(array == null || array.length <= 0)) {

        for (int i = 0; i < array.length; i++) {
          currtypePKVOCache.put(array[i].getPk_currtype(), array[i]);
        }
      }
    }
    CurrtypeVO pkVO = currtypePKVOCache.get(currtyPK);
    return pkVO == null ? null : pkVO.getCurrtypename();
  }

}
