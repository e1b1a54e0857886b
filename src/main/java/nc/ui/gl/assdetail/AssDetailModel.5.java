package nc.ui.gl.assdetail;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;

public class AssDetailModel
  implements IBillModel, ISortToolProvider
{
  HashMap indexMap = new HashMap();
  int m_index = 0;

  @Override
  public Object dealQuery(GlQueryVO p_qryVO)
    throws Exception
  {
    if (!isDataExisted(p_qryVO)) {
      return null;
    }
    // The counter grows with every query that finds data and is only logged here.
    this.m_index += 1;
    Logger.debug("共" + this.indexMap.size() + "页");
    Logger.debug("翻到有数据的第" + this.m_index + "页");
    if (p_qryVO.getPk_glorgbook().length > 1) {
      return getMultiOrgBookData(p_qryVO);
    }

    DetailBSVO[] allDetailVO = dealQueryData(p_qryVO);

    if (PXJZCheckUtils.isPxjz()) {
      allDetailVO = filterByPxjz(allDetailVO, p_qryVO);
    }
    // An empty result is returned as it is (null or length 0), while line 37 returns null when no
    // data exists.
    if ((allDetailVO == null) || (allDetailVO.length == 0)) {
      return allDetailVO;
    }

    Integer quantiNum = GLParaDataCache.getInstance().getQuantityDigit(BDGLOrgBookAccessor.getPk_corp(p_qryVO.getBaseGlOrgBook()));
    for (DetailBSVO vo : allDetailVO) {
      vo.setQuantitydigitNum(quantiNum);
    }
    allDetailVO = adjustCurrType(allDetailVO, p_qryVO);

    formatVoucherNO(allDetailVO, 4);

    DetailBSVO[] returnDetailVO = new DetailBSVO[0];
    int[] sortIndex = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1);

    int limit = 0;
    int upSumGen = 0;

    limit = getLimitSumGen(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1);

    upSumGen = getUpSumGen(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1, p_qryVO.isDisLocalCurySum());

    Vector<DetailBSVO[]> vTemp = null;
    if (limit == 0) {
      vTemp = new Vector<>();
      vTemp.add(allDetailVO);
    }
    else {
      int[] tempSortIndex = new int[limit];
      // limit must not exceed sortIndex.length, or arraycopy throws.
      System.arraycopy(sortIndex, 0, tempSortIndex, 0, tempSortIndex.length);
      vTemp = groupBySortIndex(allDetailVO, tempSortIndex);
    }

    for (int i = 0; i < vTemp.size(); i++) {
      DetailBSVO[] tempDetailVO = (DetailBSVO[])(DetailBSVO[])vTemp
        .elementAt(i);
      DetailBSVO[] tempVOs = new DetailBSVO[0];
      if ((tempDetailVO != null) && (tempDetailVO.length != 0))
      {
        // Example: with 5 sort columns, endLevel is 3.
        int endLevel = sortIndex.length - 2;

        DetailDataMap map = new DetailDataMap();

        for (int j = 0; j < tempDetailVO.length; j++) {
          buildDetailDataMap(tempDetailVO[j], map, sortIndex, limit, endLevel);
        }

        if (!p_qryVO.getFormatVO().isShowHasBalanceButZeroOccur()) {
          removeNoOccurFromDataMap(map);
        }

        computeMap(map, p_qryVO, sortIndex, limit, upSumGen, endLevel);

        tempVOs = getResult(map);

        // Each group's totals follow its detail rows, and groups are joined in vTemp order.
        DetailBSVO[] accTemp = computeMapTotall(map, p_qryVO, sortIndex, limit, upSumGen);

        DetailBSVO[] last = new DetailBSVO[tempVOs.length + accTemp.length];

        System.arraycopy(tempVOs, 0, last, 0, tempVOs.length);
        System.arraycopy(accTemp, 0, last, tempVOs.length, accTemp.length);

        tempVOs = last;
      }

      DetailBSVO[] tmpForMerge = new DetailBSVO[returnDetailVO.length + tempVOs.length];

      System.arraycopy(returnDetailVO, 0, tmpForMerge, 0, returnDetailVO.length);
      System.arraycopy(tempVOs, 0, tmpForMerge, returnDetailVO.length, tempVOs.length);

      returnDetailVO = tmpForMerge;
    }

    if (p_qryVO.isDisLocalCurySum())
    {
      Vector<DetailBSVO> tempDetailVOs = new Vector<>();
      // This sort index, with the extra flag, replaces the one used for the grouping above.
      sortIndex = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1, true);

      DetailBSVO[] bb = mergeinit(returnDetailVO, p_qryVO, sortIndex);

      // With no opening rows, the cumulative row starts from an empty VO.
      DetailBSVO bblj = new DetailBSVO();
      if (bb != null) {
        DetailBSVO bbqc = bb[0];
        tempDetailVOs.add(bbqc);
        bblj = bbqc;
      }

      Map<String, String> yearAndMonthMap = new TreeMap<>();

      for (int i = 0; i < returnDetailVO.length; i++) {
        // Rows whose month is "xxxx" are left out of the keys; these include the opening rows
        // rewritten by combinLocInit.
        if ((returnDetailVO[i].getValue(35) != null) && (returnDetailVO[i].getValue(0) != null) && (!"xxxx".equals(returnDetailVO[i].getValue(0))))
        {
          // TreeMap orders keys as strings, so months come out in calendar order only when the
          // year and month values have a fixed width.
          yearAndMonthMap.put(returnDetailVO[i].getValue(35) + "_" + returnDetailVO[i].getValue(0), returnDetailVO[i].getValue(35) + "_" + returnDetailVO[i].getValue(0));
        }
      }

      Object[] keys = yearAndMonthMap.keySet().toArray();

      if ((keys == null) || (keys.length <= 0)) {
        for (DetailBSVO ds : returnDetailVO) {
          tempDetailVOs.add(ds);
        }

      }
      else
      {
        Hashtable<String, Vector<DetailBSVO>> groupVec = groupdetailVosByIndex(returnDetailVO, sortIndex);

        for (int i = 0; i < keys.length; i++) {
          // Each key here also exists in groupVec, because groupVec is built from a wider set of
          // keys that includes "xxxx" months.
          tempDetailVOs.addAll(groupVec.get(keys[i]));
          Vector<DetailBSVO> sum = SumDetailVOByIndex(groupVec.get(keys[i]), sortIndex);
          tempDetailVOs.addAll(sum);

          // The clone is taken before lines 168 and 169 overwrite columns 24 and 20 on the same
          // row, so the running total adds only this month's own amounts. Example: opening column
          // 16 is 100 and month one sums to 30, so the month-one total row shows 130 in column 24.
          // If month two sums to 20, its row shows 150.
          DetailBSVO bbljsum = (DetailBSVO)sum.lastElement().clone();

          bblj = sumDetailBSVO(bblj, bbljsum);

          sum.lastElement().setValue(24, bblj.getValue(16));
          sum.lastElement().setValue(20, bblj.getValue(12));
          // sumDetailBSVO returns a clone each time, so every cumulative row added here is a
          // separate object.
          tempDetailVOs.add(bblj);
        }
      }
      returnDetailVO = new DetailBSVO[tempDetailVOs.size()];
      tempDetailVOs.copyInto(returnDetailVO);
    }

    return returnDetailVO;
  }

  private DetailBSVO sumDetailBSVO(DetailBSVO init, DetailBSVO occur)
    throws NumberFormatException, Exception
  {
    // Working on a clone leaves init unchanged, so cumulative rows already added keep their
    // values.
    DetailBSVO returnsum = (DetailBSVO)init.clone();

    returnsum.setValue(3, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000629"));
    returnsum.setValue(30, occur.getValue(30));

    // A null column is passed to UFDouble as an empty string, not as null.
    returnsum.setValue(9, new UFDouble(init.getValue(9) == null ? "" : init.getValue(9).toString()).add(new UFDouble(occur.getValue(9) == null ? "" : occur.getValue(9).toString())));

    returnsum.setValue(12, new UFDouble(init.getValue(12) == null ? "" : init.getValue(12).toString()).add(new UFDouble(occur.getValue(12) == null ? "" : occur.getValue(12).toString())));

    returnsum.setValue(13, new UFDouble(init.getValue(13) == null ? "" : init.getValue(13).toString()).add(new UFDouble(occur.getValue(13) == null ? "" : occur.getValue(13).toString())));

    returnsum.setValue(16, new UFDouble(init.getValue(16) == null ? "" : init.getValue(16).toString()).add(new UFDouble(occur.getValue(16) == null ? "" : occur.getValue(16).toString())));

    returnsum.setValue(31, new UFDouble(init.getValue(31) == null ? "" : init.getValue(31).toString()).add(new UFDouble(occur.getValue(31) == null ? "" : occur.getValue(31).toString())));

    // These copies must come after the sums on lines 190 and 194, because columns 24 and 20 mirror
    // the summed columns 16 and 12.
    returnsum.setValue(24, returnsum.getValue(16));
    returnsum.setValue(20, returnsum.getValue(12));

    returnsum.setValue(17, new UFDouble(init.getValue(17) == null ? "" : init.getValue(17).toString()).add(new UFDouble(occur.getValue(17) == null ? "" : occur.getValue(17).toString())));

    returnsum.setValue(60, null);
    returnsum.setValue(63, null);
    returnsum.setValue(64, null);
    returnsum.setValue(40, null);
    returnsum.setValue(4, null);

    return returnsum;
  }

  private Vector<DetailBSVO> SumDetailVOByIndex(Vector<DetailBSVO> detailVos, int[] sortIndex)
    throws Exception
  {
    Vector<DetailBSVO> tempDetailVOs = new Vector<>();
    for (int i = 0; (detailVos != null) && (i < detailVos.size()); i++) {
      // Only rows with this resource label are summed; other rows in the group are not included.
      if (detailVos.get(i).getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254")))
      {
        // This replaces whatever user data the row carried. The row object is shared with the
        // grouped vectors in dealQuery, so the change shows there too.
        detailVos.get(i).setUserData(new AppendVO());

        tempDetailVOs.add(detailVos.get(i));
      }
    }
    CGenTool genTool = new CGenTool();
    genTool.setSortIndex(sortIndex);
    COutputTool outputTool = new COutputTool();
    String[] newInitSummary = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628") };

    String[] newSummary = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000629"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000630") };

    outputTool.setSimpleSummary(true);
    outputTool.setRequireOutputDetail(false);
    outputTool.setInitSummary(newInitSummary);
    outputTool.setSummary(newSummary);
    outputTool.setGenTool(genTool);
    outputTool.setSummaryCol(3);

    CDataSource datasource = new CDataSource();

    datasource.setSumVector(CDataSource.sortVector(tempDetailVOs, genTool, false));

    CSumTool sumTool = new CSumTool();

    // Columns 24 and 20 are summed here, but for the last total row they are later overwritten
    // with running totals.
    int[] sumIndex = { 9, 12, 13, 16, 24, 20, 17, 31 };

    sumTool.setSumIndex(sumIndex);
    CIntelVO tt = new CIntelVO();

    tt.setGenTool(genTool);

    tt.setDatasource(datasource);

    tt.setOutputTool(outputTool);

    tt.setSumTool(sumTool);

    Vector recVector = tt.getResultVector();

    if ((recVector != null) && (recVector.size() > 0)) {
      Vector<DetailBSVO> vTemp = new Vector<>();
      for (int i = 0; i < recVector.size(); i++) {
        DetailBSVO tempVO = (DetailBSVO)recVector.elementAt(i);
        // The match is on this literal text, not on a language resource. A row is kept only when
        // its summary produces exactly this text.
        if (tempVO.getValue(3).equals("本币本月合计")) {
          tempVO.setValue(40, null);
          tempVO.setValue(4, null);
          tempVO.setValue(10, null);
          tempVO.setValue(14, null);
          tempVO.setValue(18, null);
          tempVO.setValue(22, null);
          tempVO.setValue(60, null);
          tempVO.setValue(63, null);
          tempVO.setValue(64, null);
          tempVO.setValue(10, null);
          tempVO.setValue(11, null);
          tempVO.setValue(14, null);
          tempVO.setValue(15, null);
          tempVO.setValue(70, null);
          tempVO.setValue(32, null);
          tempVO.setValue(33, null);
          tempVO.setValue(23, null);
          tempVO.setValue(21, null);
          tempVO.setValue(19, null);
          tempVO.setValue(17, null);
          vTemp.addElement(tempVO);
        }
      }
      return vTemp;
    }
    // Returns null when the tool yields nothing. dealQuery calls lastElement on the result.
    return null;
  }

  private Hashtable<String, Vector<DetailBSVO>> groupdetailVosByIndex(DetailBSVO[] detailVos, int[] sortIndex)
    throws Exception
  {
    Vector<DetailBSVO> tmpVector = new Vector<>();
    Hashtable<String, Vector<DetailBSVO>> rsHashTable = new Hashtable<>();

    Map<String, String> yearAndMonthMap = new TreeMap<>();
    for (int i = 0; i < detailVos.length; i++) {
      tmpVector.add(detailVos[i]);
      if ((detailVos[i].getValue(35) != null) && (detailVos[i].getValue(0) != null)) {
        yearAndMonthMap.put(detailVos[i].getValue(35) + "_" + detailVos[i].getValue(0), detailVos[i].getValue(35) + "_" + detailVos[i].getValue(0));
      }

    }

    Object[] keys = yearAndMonthMap.keySet().toArray();

    for (int i = 0; i < keys.length; i++) {
      rsHashTable.put(keys[i].toString(), new Vector<>());
    }

    // keys[0] is the smallest key and needs at least one row with both values set. dealQuery calls
    // this method only after finding such a key.
    String inityear = keys[0].toString().split("_")[0];
    String initmonth = keys[0].toString().split("_")[1];
    String tempYear = "";
    String tempMonth = "";

    // Each handled row is removed, so the index stays at 0 until the vector is empty
    for (int j = 0; j < tmpVector.size(); j--, j++) {
      // A row without a usable year or month takes the value from the last row that had one, so
      // the grouping depends on the order of the input rows.
      if ((tmpVector.elementAt(j).getValue(35) != null) && (!"xxxx".equals(tmpVector.elementAt(j).getValue(35).toString())))
      {
        tempYear = tmpVector.elementAt(j).getValue(35).toString();
      }
      else
      {
        if ((tempYear == null) || ("".equals(tempYear)) || ("xxxx".equals(tempYear))) {
          tempYear = inityear;
        }
      }
      if ((tmpVector.elementAt(j).getValue(0) != null) && (!"xxxx".equals(tmpVector.elementAt(j).getValue(0).toString())))
      {
        tempMonth = tmpVector.elementAt(j).getValue(0).toString();
      }
      else {
        if ((tempMonth == null) || ("".equals(tempMonth)) || ("xxxx".equals(tempMonth)))
        {
          tempMonth = initmonth;
        }
      }
      // Opening rows always go to the first month's group, whatever month they carry.
      if (tmpVector.elementAt(j).getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")))
      {
        tempMonth = initmonth;
      }
      // The key built here must be one created in the loop above.
      rsHashTable.get(tempYear + "_" + tempMonth).add(tmpVector.elementAt(j));

      tmpVector.remove(j);
    }
    return rsHashTable;
  }

  private DetailBSVO[] mergeinit(DetailBSVO[] allDetailVO, GlQueryVO p_qryVO, int[] sortIndex)
    throws Exception
  {
    Vector<DetailBSVO> initSumVec = new Vector<>();

    for (int i = 0; i < allDetailVO.length; i++) {
      if (allDetailVO[i].getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")))
      {
        initSumVec.add(allDetailVO[i]);
      }
    }

    DetailBSVO[] intDetailbsVOs = new DetailBSVO[initSumVec.size()];
    initSumVec.copyInto(intDetailbsVOs);

    intDetailbsVOs = combinLocInit(intDetailbsVOs, sortIndex);

    for (int j = 0; (intDetailbsVOs != null) && (j < intDetailbsVOs.length); j++) {
      AppendVO append = new AppendVO();
      // The flag marks these rows as the combined opening balance.
      append.m_blnIsLinitSum = true;
      intDetailbsVOs[j].setUserData(append);
    }

    return intDetailbsVOs;
  }

  private DetailBSVO[] combinLocInit(DetailBSVO[] vos, int[] sortIndex)
    throws Exception
  {
    if ((vos == null) || (vos.length == 0)) {
      return null;
    }
    // The user data is read before line 385 replaces it, so the results can get back the first
    // row's user data.
    Object userData = vos[0].getUserData();
    for (int i = 0; i < vos.length; i++) {
      vos[i].setUserData(new AppendVO());
      // This writes to the caller's rows, which are the opening rows inside returnDetailVO. With
      // month set to "xxxx", the year/month scan in dealQuery skips them, so mergeinit must run
      // before that scan.
      vos[i].setValue(0, "xxxx");
    }

    Vector<DetailBSVO> vecVO = new Vector<>();
    for (int i = 0; i < vos.length; i++) {
      vecVO.addElement(vos[i]);
    }
    CGenTool genTool = new CGenTool();
    genTool.setSortIndex(sortIndex);
    COutputTool outputTool = new COutputTool();
    String[] newInitSummary = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628") };

    String[] newSummary = { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000629"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000630") };

    outputTool.setSimpleSummary(true);
    outputTool.setRequireOutputDetail(false);
    outputTool.setInitSummary(newInitSummary);
    outputTool.setSummary(newSummary);
    outputTool.setGenTool(genTool);
    outputTool.setSummaryCol(3);

    CDataSource datasource = new CDataSource();

    datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

    CSumTool sumTool = new CSumTool();

    int[] sumIndex = { 9, 12, 13, 16, 24, 20, 17, 31 };

    sumTool.setSumIndex(sumIndex);
    CIntelVO tt = new CIntelVO();

    tt.setGenTool(genTool);

    tt.setDatasource(datasource);

    tt.setOutputTool(outputTool);

    tt.setSumTool(sumTool);

    Vector recVector = tt.getResultVector();

    if ((recVector != null) && (recVector.size() > 0)) {
      Vector<DetailBSVO> vTemp = new Vector<>();
      for (int i = 0; i < recVector.size(); i++) {
        DetailBSVO tempVO = (DetailBSVO)recVector.elementAt(i);
        // Literal match as in SumDetailVOByIndex. Matching rows are relabelled with the same
        // resource text used as the opening summary.
        if (tempVO.getValue(3).equals("本币本年累计")) {
          tempVO.setValue(3, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628"));
          tempVO.setValue(40, null);
          tempVO.setValue(4, null);
          tempVO.setValue(10, null);
          tempVO.setValue(14, null);
          tempVO.setValue(60, null);
          tempVO.setValue(63, null);
          tempVO.setValue(64, null);
          tempVO.setValue(10, null);
          tempVO.setValue(11, null);
          tempVO.setValue(14, null);
          tempVO.setValue(15, null);
          tempVO.setValue(70, null);
          tempVO.setValue(32, null);
          tempVO.setValue(33, null);
          tempVO.setValue(23, null);
          tempVO.setValue(18, null);
          tempVO.setValue(22, null);
          tempVO.setValue(19, null);

          tempVO.setUserData(userData);
          vTemp.addElement(tempVO);
        }
      }

      // When no row matches, the input rows are returned with their altered month and user data.
      vos = new DetailBSVO[vTemp.size()];
      vTemp.copyInto(vos);
    }

    return vos;
  }
}
