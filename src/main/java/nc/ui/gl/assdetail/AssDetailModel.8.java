package nc.ui.gl.assdetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.pub.tempTable.TempTableUtil;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.pub.gl.query.GlQueryVOAssTool;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * 辅助核算明细账模型
 *
 */

public class AssDetailModel implements IBillModel, ISortToolProvider {
    /**余额中存在的辅助核算值组合*/
    HashMap indexMap = new HashMap();

    int m_index = 0;

    /**
     * 查询指定会计年的年初累计发生数
     */
    protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO, DetailResultVO rst) throws Exception {
        String currTypeName = p_queryVO.getCurrTypeName();
        DetailBSVO[] accVOs = null;
        VoWizard wizard = new VoWizard();
        // Matching keys decide which year-opening cumulative rows join which detail rows. In
        // all-currency mode the currency field (40 on the left, 7 on the right) leads each key, so
        // totals are never merged across currencies.
        if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
            int[] intIndexTriAcc = {77, 62, 35, 4, 61};

            int[] intIndexInit = {31, 4, 2, 19};
            wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
        } else {
            int[] intIndexTriAcc = {40, 77, 62, 35, 61};

            int[] intIndexInit = {7, 31, 4, 2, 19};
            wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
        }
        wizard.setLeftClass(DetailBSVO.class);
        // The two arrays pair up by position, the left field taking the value of the right one, so
        // both must keep the same length (18) and order.
        wizard.setAppendIndex(new int[]{62, 63, 64, 61, 60, 35, 0, 77, 40, 4, 9, 10, 11, 12, 13, 14, 15, 16},
                new int[]{4, 5, 6, 19, 20, 2, 3, 1, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17});

        if (rst.accOccurYear == null || rst.accOccurYear.length == 0) {
            for (int i = 0; accVOs != null && i < accVOs.length; i++) {
                AppendVO append = new AppendVO();
                append.m_blnIsInitSum = true;
                accVOs[i].setUserData(append);
            }
            return accVOs;
        } else {
            // Every merged row is marked as an opening cumulative row through its AppendVO. Later
            // steps tell these rows apart from occurrence rows by that user data.
            Object[] obj = wizard.concat(accVOs, rst.accOccurYear, true);
            DetailBSVO[] detailVO = new DetailBSVO[obj.length];
            System.arraycopy(obj, 0, detailVO, 0, obj.length);
            for (int i = 0; i < detailVO.length; i++) {
				AppendVO append = new AppendVO();
				append.m_blnIsInitSum = true;
				detailVO[i].setUserData(append);
			}
            return detailVO;
        }
    }

    /**
     * 查询期初
     *
     * @param p_qryVO
     * @return
     */
    protected DetailBSVO[] queryInit(GlQueryVO p_qryVO) throws Exception {
        String currTypeName = p_qryVO.getCurrTypeName();
        // Opening balance is queried with the last period excluded, while occurrence queries
        // include it.
        p_qryVO.setIncludeLast(false);
        if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
            // All-currency mode adds field 7 to the grouping so balances stay split by currency.
            p_qryVO.setGroupFields(new int[]{4, 31, 2, 19});
        } else {
            p_qryVO.setGroupFields(new int[]{4, 7, 31, 2, 19});
        }
        GlQryFormatVO formatvo = p_qryVO.getFormatVO();
        // The format VO is detached only for the duration of the remote call and put back
        // afterwards, so the caller's query keeps its format.
        p_qryVO.setFormatVO(null);
        GlBalanceVO[] initBalanceVOs = null;
        initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(p_qryVO);
        p_qryVO.setFormatVO(formatvo);
        DetailBSVO[] origDetailbsVOs = null;

        origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);

        return origDetailbsVOs;
    }

    /**
     * One result array is built per entry of rst.inits, in the same order, so indexes line up with
     * the caller's init groups.
     */
    protected DetailBSVO[][] queryInit(GlQueryVO p_qryVO, DetailResultVO rst) throws Exception {

        DetailBSVO[][] origDetailbsVOs = new DetailBSVO[rst.inits.length][];
        for (int i = 0; i < rst.inits.length; i++) {
            origDetailbsVOs[i] = adjustOrigData(origDetailbsVOs[i], rst.inits[i]);
        }
        return origDetailbsVOs;

    }


    protected DetailBSVO[] queryOccur(GlQueryVO[] p_queryVO) throws Exception {

        //明细账VO
        DetailBSVO detailVO = null;
        //明细发生额VO的数组
        GlDetailVO[] gldetailVOs = null;
        //发生额查询条件
        nc.vo.glcom.balance.GlQueryVO queryVO = null;
        //用来合并发生额数据
        Vector vecRec = new Vector();

        for (int i = 0; i < p_queryVO.length; i++) {
            // The query is cloned so the include-last flag and grouping changed below do not leak
            // into the caller's query objects.
            queryVO = (nc.vo.glcom.balance.GlQueryVO) p_queryVO[i].clone();
            queryVO.setIncludeLast(true);
            String currTypeName = queryVO.getCurrTypeName();
            //单币种与所有币种的分组字段不同，所有币种多按币种分组
            if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
                queryVO.setGroupFields(new int[]{31, 2, 3, 4, 19});
            else
                queryVO.setGroupFields(new int[]{7, 31, 2, 3, 4, 19});

            GlQryFormatVO formatvo = queryVO.getFormatVO();
            queryVO.setFormatVO(null);
            gldetailVOs = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(queryVO);
            queryVO.setFormatVO(formatvo);

            // Queries with no detail rows are skipped. Rows are appended in query order, and an
            // empty input yields an empty array, not null.
            if (gldetailVOs == null || gldetailVOs.length == 0) {
                continue;
            }

            for (int k = 0; k < gldetailVOs.length; k++) {
                detailVO = new DetailBSVO(gldetailVOs[k]);

                vecRec.addElement(detailVO);
            }
        }
        DetailBSVO[] vos = new DetailBSVO[vecRec.size()];
        vecRec.copyInto(vos);

        return vos;
    }

    /**
     * Recursive pruning that returns true when the given map should be removed by its parent. A
     * branch is removed once all its children are gone. A leaf is removed, and its data dropped,
     * only if every row carries user data; one row without user data keeps the leaf.
     */
    private boolean removeNoOccurFromDataMap(DetailDataMap map)
            throws Exception {
        // Keys are copied first so that removing entries does not disturb iteration over the key
        // set.
        Object[] keys = map.keySet().toArray();
        if (keys != null && keys.length != 0) {
            for (int i = 0; i < keys.length; i++) {
                boolean needRemove = removeNoOccurFromDataMap((DetailDataMap) map.
                        get(keys[i]));
                if (needRemove) {
                    map.remove(keys[i]);
                }
            }
            if (map.keySet().toArray() != null &&
                    map.keySet().toArray().length != 0) {
                return false;
            } else {
                return true;
            }
        } else {
            DetailBSVO[] vos = (DetailBSVO[]) map.getSourceData();
            for (int i = 0; i < vos.length; i++) {
                if (vos[i].getUserData() == null) {
                    return false;
                }
            }
            map.setSourceData(null);
            return true;
        }
    }

    /*
     * 按余额方向过滤
     */
    private boolean filterBalanceOrient(DetailBSVO[] vos, int balanceOrient)
            throws Exception {
        //合计行
        int i = 1;
        // When the last row is the total row (summary text in field 3), the balance direction is
        // read from the row before it. The array must then hold at least two rows.
        if (vos[vos.length - 1].getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
            i = 2;
        }
        // True means the group is filtered out. Direction 0 keeps everything, and 1 and 2 keep
        // groups whose field 30 equals the same value. Direction 3 keeps groups whose field 30 is
        // 0, e.g. balanceOrient 3 with field 30 = 0 returns false (kept).
        if (balanceOrient == 0) {
            return false;
        }


        if (vos[vos.length - i].getValue(30).equals(new Integer(1)) && balanceOrient == 1) {
            return false;
        }
        if (vos[vos.length - i].getValue(30).equals(new Integer(2)) && balanceOrient == 2) {
            return false;
        }
        if (vos[vos.length - i].getValue(30).equals(new Integer(0)) && balanceOrient == 3) {
            return false;
        } else {
			return true;
		}
    }

    /**
     * 对VO进行排序.
     *
     * @param vosToSorted 要排序的VO
     * @param iIndex      排序索引
     */
    public void sort(DetailBSVO[] vosToSorted, int[] iIndex) {
        try {
            // Null or single-element arrays are left as they are. Any sort failure is logged and
            // not rethrown.
            if (vosToSorted == null || vosToSorted.length <= 1) {
                return;
            }

            CShellSort objShellSort = new CShellSort();
            CVoSortTool objVoSortTool = new CVoSortTool();

            objVoSortTool.setSortIndex(iIndex);
            objVoSortTool.setGetSortTool(this);
            objShellSort.sort(vosToSorted, objVoSortTool, false);
        } catch (Throwable t) {
            Log.getInstance(this.getClass()).error(t);
        }
    }

    /**
     * 追加账簿名称
     *
     * @param param  nc.vo.gl.detailbooks.DetailBSVO[]
     * @param p_qryVO nc.vo.glcom.balance.GlQueryVO
     */
    protected DetailBSVO[] appendGlorgbookInfo(final DetailBSVO[] param, GlQueryVO p_qryVO, int mode) throws Exception {

        // Empty input gives null rather than an empty array.
        if (param == null || param.length == 0) {
            return null;
        }
        String sPkGlorgbook = null;
        //取得查询所涉及的账簿信息
        GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(p_qryVO.getPk_glorgbook());

        for (int i = 0; i < param.length; i++) {
            // Rows without a book key in field 77 keep no book name.
            if (param[i].getValue(77) == null ||
                    param[i].getValue(77).toString().trim().equals("")) {
				continue;
			}
            sPkGlorgbook = param[i].getValue(77).toString();
            try {
                for (int j = 0; j < glorgbookvos.length; j++) {
                    if (sPkGlorgbook.equals(glorgbookvos[j].getPrimaryKey())) {
                        param[i].setValue(116, glorgbookvos[j].getGlorgbookname());
                        break;
                    }
                }
            } catch (NullPointerException e) {
                // Any null encountered during lookup, such as no books being returned, writes a
                // message into field 601 of that row instead of failing the query.
                param[i].setValue(601, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000123"));
            }
        }
		return param;
    }

    /**
     * 为了测试，在日志中打印VO数组
     *
     * @param vos nc.vo.gl.detailbooks.DetailBSVO[] 被查询的数组
     */
    private void debugInnerData(DetailBSVO[] vos) {
        // 为调试打印的标题
        Log.getInstance(this.getClass()).info("----------------内部数据调试开始----------------");
        Log.getInstance(this.getClass()).info("----------------小计字段参照----------------");
        Logger.debug("年：");
        Log.getInstance(this.getClass()).info(new Integer(35));
        Logger.debug("月：");
        Log.getInstance(this.getClass()).info(new Integer(0));
        Logger.debug("科目：");
        Log.getInstance(this.getClass()).info(new Integer(62));
        Logger.debug("辅助项0：");
        Log.getInstance(this.getClass()).info(new Integer(80));
        Logger.debug("辅助项1：");
        Log.getInstance(this.getClass()).info(new Integer(81));
        Logger.debug("辅助项2：");
        Log.getInstance(this.getClass()).info(new Integer(82));
        Logger.debug("辅助项3：");
        Log.getInstance(this.getClass()).info(new Integer(83));
        Logger.debug("辅助项4：");
        Log.getInstance(this.getClass()).info(new Integer(100));
        Logger.debug("辅助项5：");
        Log.getInstance(this.getClass()).info(new Integer(101));
        Logger.debug("辅助项6：");
        Log.getInstance(this.getClass()).info(new Integer(102));
        Logger.debug("辅助项7：");
        Log.getInstance(this.getClass()).info(new Integer(103));
        Logger.debug("辅助项8：");
        Log.getInstance(this.getClass()).info(new Integer(104));
        Log.getInstance(this.getClass()).info("------------------------------------------");
        Log.getInstance(this.getClass()).info("----------------小计字段参照----------------");
        Log.getInstance(this.getClass()).info("小计行:0/合计行：1/期初行：2/期初累计行：3");
        Log.getInstance(this.getClass()).info("------------------------------------------");
        if (vos == null || vos.length == 0) {
            Log.getInstance(this.getClass()).info("无数据!");
        } else {
            //调试用临时显示说明
            Log.getInstance(this.getClass()).info("----------------行号----------------行属性----------------小计字段值----------------摘要----------------");
            for (int i = 0; i < vos.length; i++) {
                Log.getInstance(this.getClass()).info("----------------");
                Log.getInstance(this.getClass()).info(new Integer(i));
                try {
                    Log.getInstance(this.getClass()).info("----------------" +
                            vos[i].getValue(190) +
                            "----------------" +
                            vos[i].getValue(191) +
                            "----------------" +
                            vos[i].getValue(3) +
                            "----------------");
                } catch (Exception e) {
                    Log.getInstance(this.getClass()).
                            info("----------------取数异常:" +
                                    e.getMessage() +
                                    "----------------");
                }
            }
        }
        Log.getInstance(this.getClass()).info("----------------内部数据调试结束----------------");
    }


    /**
     * 按辅助余额预先缓存存在数据的辅助核算值组合
     */
    public void preFilterDataFromBalance(GlQueryVO qryvo) {
        //如果辅助核算明细账中的表体都是辅助核算栏目，则不执行代码。
        if (isAllQryObjBodyItem(qryvo))
            return;
        // The cache is rebuilt from scratch on each call. If the balance query fails, it stays
        // empty.
        clearIndexMap();
        GlQueryVO tempQryVO = (GlQueryVO) qryvo.clone();
        GLQueryObj[] qryObj = tempQryVO.getFormatVO().getQryObjs();
        if (qryObj != null ){
            // Every query object is moved to the body so balances come back per combination of
            // checkvalues.
            for (int i = 0; i < qryObj.length; i++) {
				qryObj[i].setHeadEle(false);
			}
        }
        GlQueryVOAssTool.suplyCurrentGlQueryVO(tempQryVO);
        // Zero-amount records are kept so combinations with a zero balance still count as
        // existing.
        tempQryVO.getFormatVO().setShowZeroAmountRec(true);
        IRemoteBillModel blnsbjAssMdl = (IRemoteBillModel) GLPubProxy.getIRemoteBillModel();
        BalanceSubjAssBSVO[] bvos = null;
        try {
            bvos = (BalanceSubjAssBSVO[]) (BalanceSubjAssBSVO[]) blnsbjAssMdl.dealQueryAssBalance(tempQryVO);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        if (bvos != null) {
            for (int i = 0; i < bvos.length; i++) {
                AssVO[] tempAssVos = bvos[i].getAssVOs();
                if (tempAssVos != null) {
                    String tempAssKey = "";
                    for (int j = 0; j < tempAssVos.length; j++) {
                        // Key is the checkvalue keys concatenated in item order, with null and the
                        // literal "null" contributing nothing. isDataExisted must build its key in
                        // the same order to match.
                        tempAssKey += (tempAssVos[j].getPk_Checkvalue() == null || tempAssVos[j].getPk_Checkvalue().equals("null")) ? "" : tempAssVos[j].getPk_Checkvalue();
                    }
                    // Combinations with no checkvalue at all are not cached.
                    if (tempAssKey.length() > 0) {
						indexMap.put(tempAssKey, "");
					}
                }
            }
        }
    }

    /**
     * @param p_qryVO nc.vo.glcom.balance.GlQueryVO
     */
    public boolean isDataExisted(GlQueryVO p_qryVO) throws Exception {
        //如果辅助核算明细账中的表体都是辅助核算栏目,则不执行代码，返回true。
        if (isAllQryObjBodyItem(p_qryVO))
            return true;
        // When summary rows show the assistant items in the head, no filtering applies.
        if (p_qryVO.isSumRowAssHeadShow())
            return true;
        String tempAssKey = "";
        AssVO[] tempAssVos = p_qryVO.getAssVos();
        for (int j = 0; j < tempAssVos.length; j++) {
            try {
                // Unlike the cache key, a null checkvalue is appended here as "null". Such keys
                // fall through to true below.
                tempAssKey += tempAssVos[j].getPk_Checkvalue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A comma means more than one value was chosen, which the cache cannot represent, so the
        // data is assumed to exist. Otherwise a single complete key missing from the cache returns
        // false, e.g. key "A" with a cache holding only "B".
        if (tempAssKey.indexOf(",") > 0)//多个辅助核算项
            return true;
        else if (!"".equals(tempAssKey) && !"null".equals(tempAssKey) && tempAssKey.indexOf("null") == -1 && indexMap.get(tempAssKey) == null)
            return false;//tempassKey不为null和空，并且indexmap中不包含tempassKey对应的辅助核算
        else
            return true;
    }

    /**
	 * 清空缓存的辅助核算值组合
	 */
    public void clearIndexMap() {
        indexMap.clear();
        // The counter is reset together with the cache.
        m_index = 0;
    }

    /**
     * 返回辅助核算明细账的表体是否都是辅助栏目。
     *
     * @param qryvo nc.vo.glcom.balance.GlQueryVO
     */
    private boolean isAllQryObjBodyItem(GlQueryVO qryvo) {
        boolean blnAllQryObjBodyItem = true;
        // No query objects means all are treated as body items.
        GLQueryObj[] qryObj = qryvo.getFormatVO().getQryObjs();
        if (qryObj != null) {
            for (int i = 0; i < qryObj.length; i++) {
                // Account and other-subject objects are ignored. Any other object shown in the
                // head makes the result false.
                if (!qryObj[i].getType().equals(GlPubLangConstant.getLangRes_ACCOUNT()) &&
                        !qryObj[i].getType().equals(GlPubLangConstant.getLangRes_OTHERSUBJECT()))
                    if (qryObj[i].getHeadEle()) {
                        blnAllQryObjBodyItem = false;
                        break;
                    }
            }
        }
        return blnAllQryObjBodyItem;
    }

    /**
     * 在摘要中追加结算与核销信息
     *
     * @param allDetailVO
     * @throws Exception
     */
    private void processDetailZY(DetailBSVO[] allDetailVO) throws Exception {
        //空值检查
        if (allDetailVO == null || allDetailVO.length == 0)
			return;

        //批量获取PK对应DetailVO对象
        Map<String, DetailVO> pkAndDetailVOMap = getPKDetailAndDetalVOMap(allDetailVO);

        // Null means no row had a detail key or no detail row was found, so no summary is changed.
        if (pkAndDetailVOMap == null)
        //是否有值检查
			return;

        //遍历拼接摘要项
        updateQueryValues(allDetailVO, pkAndDetailVOMap);
    }

    /**
     * 遍历修改DetailBSVO对象的摘要项内容
     *
     * @param allDetailVO
     * @param pkAndDetailVOMap
     */
    private void updateQueryValues(DetailBSVO[] allDetailVO,
                                   Map<String, DetailVO> pkAndDetailVOMap) throws Exception {
        for (DetailBSVO vo : allDetailVO) {
            //从DetailBSVO中获取PK
            String pk_detail = (String) vo.getValue(900);
            //基本项检查
            DetailVO detailVO = pkAndDetailVOMap.get(pk_detail);
            if (detailVO != null) {
                StringBuilder info = new StringBuilder();
                // The settlement and write-off values come from the gl_detail row fetched by the
                // key in field 900.
                String checkno = (String) detailVO.getValue(127);
                UFDate checkdate = (UFDate) detailVO.getValue(128);
                String hxNo = (String) detailVO.getValue(131);
                String hxDate = (String) detailVO.getValue(132);
                //结算号拼接
                if (checkno != null || checkdate != null) {
                    info.append("[结算信息：");
                    if (checkno == null) {
						info.append("无");
					} else {
						info.append(checkno);
					}
                    info.append("_");
                    info.append(checkdate);
                    info.append("]");
                }
                //核销号拼接
                if (hxNo != null || hxDate != null) {
                    info.append("[核销信息：");
                    if (hxNo == null) {
						info.append("无");
					} else {
						info.append(hxNo);
					}
                    info.append("_");
                    info.append(hxDate);
                    info.append("]");
                }
                if (info.length() > 0) {
                    //摘要为空时按空串拼接
                    String expl = (String) vo.getValue(3);
                    expl = expl == null ? "" : expl;
                    // The info is appended after a space to the existing summary in field 3, and a
                    // null summary counts as empty.
                    expl += " " + info.toString();
                    vo.setValue(3, expl);
                }
            }
        }
    }

    /**
     * 获取PK与DetailVO的Map
     *
     * @param allDetailVO
     * @return
     * @throws Exception
     * @throws BusinessException
     */
    private Map<String, DetailVO> getPKDetailAndDetalVOMap(
            DetailBSVO[] allDetailVO) throws Exception, BusinessException {
        //拼接PK
        List<String> pk_details = new ArrayList<String>();
        for (DetailBSVO vo : allDetailVO) {
            String pk_detail = (String) vo.getValue(900);
            // Keys are deduplicated, and null keys are dropped before building the in-list.
            if (pk_detail != null && !pk_details.contains(pk_detail))
                pk_details.add(pk_detail);
        }

        //判断是否有值
        if (pk_details.size() == 0)
			return null;

        //拼接SQL
        String sql = "select pk_detail, checkstyle, checkno, checkdate, free1, free2 from gl_detail where ";
        String insql = new TempTableUtil().getSubSql(pk_details.toArray(new String[0]));
        // Only rows with dr = 0 are read.
        insql = " dr = 0 and pk_detail in " + insql;
        sql += insql;
        //执行sql
        ResultSetProcessor processor = new BeanListProcessor(DetailVO.class);
        List<DetailVO> results = (List<DetailVO>) ((IUAPQueryBS) NCLocator.getInstance().lookup(IUAPQueryBS.class)).executeQuery(sql, processor);
        //判断结果集
        if (results == null || results.size() == 0)
			return null;

        //组装映射
        Map<String, DetailVO> pkAndDetailVOMap = new HashMap<String, DetailVO>();
        for (DetailVO detailVO : results) {
            // If several rows share a key, the last one returned wins.
            pkAndDetailVOMap.put(detailVO.getPk_detail(), detailVO);
        }
        return pkAndDetailVOMap;
    }

}
