package nc.ui.gl.assdetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * @功能 处理辅助明细账的数据
 */
public class AssDetailModel implements IBillModel,ISortToolProvider {
    /**
     * 按补零位数缓存补零串
     */
    HashMap numberMap = new HashMap();

    HashMap topLevelAssInfo = new HashMap();

    /**
     * 汇总所有核算帐簿的查询结果
     */
    public DetailBSVO[] dealQueryData(GlQueryVO p_qryVO) throws Exception
    {
    	// Base org book is the query's explicit base book, or else the first book in the list.
    	// convertAss returns one AssVO array per org book, in the same order as getPk_glorgbook(),
    	// and the loop over j relies on that.
    	GLQueryObj[] qryObjs = p_qryVO.getFormatVO().getQryObjs();
        // Cleared on every call so that entries from an earlier query are not mixed into this one.
        topLevelAssInfo.clear();
        for (int i = 0; i < qryObjs.length; i++)
        {
        	//如果此列是辅助核算
        	if(qryObjs[i].getLinkObj()!=null)
        	{
        		AssVO[] ass = (AssVO[])(AssVO[])qryObjs[i].getLinkObj();
        		AssVO[][] multiOrgBookAss = CAssTool.convertAss(p_qryVO.getBaseGlOrgBook() == null ? p_qryVO.getPk_glorgbook()[0] : p_qryVO
        		          .getBaseGlOrgBook(), p_qryVO.getPk_glorgbook(), ass);
        		for(int j = 0;j<p_qryVO.getPk_glorgbook().length;j++)
        		{
        			// A one-element wrapper, so constructAssCode fills codes for this book's
        			// assistant values in slot 60, using the corp of that same book.
        			DetailBSVO[] vo = new DetailBSVO[1];
	           		 vo[0] = new DetailBSVO();
	           		 vo[0].setValue(60,multiOrgBookAss[j]);
	           		 AssCodeConstructor constructor = new AssCodeConstructor();
	               	 String pk_corp = BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[j]);
	               	 constructor.constructAssCode(pk_corp,vo,60);
	           		 
	           		 for(int k = 0; k < multiOrgBookAss[j].length; k++)
	           		 {
	           			// The key is the check-type pk joined to the inner code. The same key from
	           			// a later book or query object overwrites the earlier entry.
	           			topLevelAssInfo.put(multiOrgBookAss[j][k].getPk_Checktype() + multiOrgBookAss[j][k].getInnerCode(), multiOrgBookAss[j][k]);
	           		 }
        		}
        	}
        }

        Vector<DetailBSVO> vecDetail = new Vector<DetailBSVO>();

        DetailBSVO[] allDetailVO = null;
        boolean accFlag = false;
        int[] curSortIndexs = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO()
                .getQryObjs(), 1);
        int curLimitSum = getLimitSumGen(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO()
                .getQryObjs(), 1);
        // accFlag is true when the sort index at position curLimitSum is not 35. Example: all
        // currencies plus two accounting elements gives sort [40,85,86,80,81,35,0] and limit 3, so
        // index 3 is 80 and accFlag is true. With neither, the sort is [35,0] and the limit is 0,
        // so accFlag is false.
        if (curSortIndexs[curLimitSum] != 35) {
            accFlag = true;
        }
        //本地进行统计操作
        DetailResultVO rst = GLPubProxy.getRemoteCommAccBookPub().getDetailBooksData(p_qryVO);
        DetailBSVO[] accYearDetailbsVOs = null;
        DetailBSVO[] accDetailbsVOs = null;
        DetailBSVO[][] origDetailbsVOs = null;
        DetailBSVO[] detailbsVOs = null;

        GlAssVO[] glAssVos = rst.glAssVo;
        // 查看本年发生额数据
        if (accFlag)
            accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(p_qryVO, rst), p_qryVO, false, glAssVos);
        else
            accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(p_qryVO, rst), p_qryVO, true, glAssVos);

        //整理辅助信息（科目合并）
        accYearDetailbsVOs = combineByOueryInfo(accYearDetailbsVOs, p_qryVO);
        // combineByOueryInfo may return null, so the null test sits in the loop condition.
        for (int j = 0; accYearDetailbsVOs != null && j < accYearDetailbsVOs.length; j++) {
            AppendVO append = new AppendVO();
            append.m_blnIsInitSum = true;
            accYearDetailbsVOs[j].setUserData(append);
        }

        // 查看累计发生额数据
        if (accFlag)
            accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(p_qryVO, rst), p_qryVO, false, glAssVos);
        else
            accDetailbsVOs = appendAssInfo(queryAccOccurPeriod(p_qryVO, rst), p_qryVO, true, glAssVos);
        for (int j = 0; accDetailbsVOs != null && j < accDetailbsVOs.length; j++) {
            AppendVO append = new AppendVO();
            append.m_blnIsInitSum = true;
            accDetailbsVOs[j].setUserData(append);
        }

        // 查看期初发生额的数据
        origDetailbsVOs = queryInit(p_qryVO, rst);
        // The outer array is used without a null check. Its rows may be null and are skipped both
        // here and when merging.
        for (int i = 0; i < origDetailbsVOs.length; i++) {
            if (origDetailbsVOs[i] != null) {
                origDetailbsVOs[i] = appendAssInfo(origDetailbsVOs[i], p_qryVO, false, glAssVos);
                origDetailbsVOs[i] = combineByOueryInfo(origDetailbsVOs[i], p_qryVO);
                for (int j = 0; j < origDetailbsVOs[i].length; j++) {
                    AppendVO append = new AppendVO();
                    append.m_blnIsInit = true;
                    origDetailbsVOs[i][j].setUserData(append);
                }
            }
        }

        // 查询年度/期间内发生额数据
        ArrayList adetail = new ArrayList();
        DetailBSVO detailVO = null;
        // Rows of rst.details may be null and are skipped.
        for (int i = 0; i < rst.details.length; i++) {
            for (int j = 0; rst.details[i] != null && j < rst.details[i].length; j++) {
                detailVO = new DetailBSVO(rst.details[i][j]);
                adetail.add(detailVO);
            }
        }
        detailbsVOs = new DetailBSVO[adetail.size()];
        adetail.toArray(detailbsVOs);

        detailbsVOs = appendAssInfo(detailbsVOs, p_qryVO, false, glAssVos);
        // Only the detail rows are merged per voucher. Year totals and opening rows go through
        // combineByOueryInfo instead, and period totals are not combined.
        detailbsVOs = combineInSameVoucher(detailbsVOs, p_qryVO);


        /*********************将这些数据合并到一块****************************/
        for (int j = 0; accYearDetailbsVOs != null && j < accYearDetailbsVOs.length; j++)
            vecDetail.addElement(accYearDetailbsVOs[j]);
        for (int j = 0; accDetailbsVOs != null && j < accDetailbsVOs.length; j++)
            vecDetail.addElement(accDetailbsVOs[j]);
        for (int i = 0; i < origDetailbsVOs.length; i++) {
            if (origDetailbsVOs[i] != null)
                for (int j = 0; j < origDetailbsVOs[i].length; j++) {
                    vecDetail.addElement(origDetailbsVOs[i][j]);
                }
        }
        for (int i = 0; detailbsVOs != null && i < detailbsVOs.length; i++)
            vecDetail.addElement(detailbsVOs[i]);

        allDetailVO = new DetailBSVO[vecDetail.size()];
        vecDetail.copyInto(allDetailVO);

        //构建辅助核算内码
        CAssTool.buildAssInnerCode( allDetailVO,BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[0]),60);
        
        return allDetailVO;
    }

    /**
     * @功能 整理成符合条件的查询VO,对于几个不满足要求的受限条件进行相应的处理
     */
    public GlQueryVO[] dealQueryVO(GlQueryVO p_qryVO) throws Exception {
        String pk_glorgbook = p_qryVO.getPk_glorgbook()[0];
        // 作期初调剂处理<按期间查询的话,只有在查询的开始期间早于该核算帐簿期初日期才能进行期初调剂>
        GlQueryVO ivjqryVO = (GlQueryVO) p_qryVO.clone();
        if (p_qryVO.isQueryByPeriod()) {
            String[] startPeriod = GLParaDataCache.getInstance().StartPeriod(pk_glorgbook);

                // Year and period are compared as strings. This works only while both sides have
                // the same width, e.g. "02" against "10".
                if (startPeriod[0].compareTo(p_qryVO.getYear()) > 0) {
                    ivjqryVO.setYear(startPeriod[0]);
                    ivjqryVO.setPeriod(startPeriod[1]);
                    ivjqryVO.setEndPeriod(startPeriod[1]);
                } else if (startPeriod[0].compareTo(p_qryVO.getYear()) == 0) {
                    if (startPeriod[1].compareTo(p_qryVO.getPeriod()) > 0)
                        ivjqryVO.setPeriod(startPeriod[1]);
                    else
                        ivjqryVO.setPeriod(p_qryVO.getPeriod());
                    if (startPeriod[1].compareTo(p_qryVO.getEndPeriod()) > 0)
                        ivjqryVO.setPeriod(startPeriod[1]);
                    else
                        ivjqryVO.setPeriod(p_qryVO.getEndPeriod());
                }
                // The requested start year and period are kept in the user data of the adjusted
                // VO.
                String[] startYP = new String[2];
                startYP[0] = p_qryVO.getYear();
                startYP[1] = p_qryVO.getPeriod();
                //将原年度、期间信息放进UserData中
                ivjqryVO.setUserData(startYP);
        } else {
                Log.getInstance(this.getClass()).info("调用接口可能有问题nc.ui.glcom.para.GlParaBO_Client.getStartDate");
                UFDate startDate = GLParaDataCache.getInstance().getStartDate(pk_glorgbook, "GL");
                UFDate date = p_qryVO.getDate();
                // A start date before the GL start date of the book is raised to that start date.
                // The user data keeps the date as requested.
                if (date.before(startDate))
                    ivjqryVO.setDate(startDate);
                else
                    ivjqryVO.setDate(date);
                ivjqryVO.setEndDate(p_qryVO.getEndDate());
                ivjqryVO.setUserData(date);
        }

        // The caller's VO is changed here: a trimmed currency name equal to the auxiliary or local
        // marker also becomes its pk_currtype.
        if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.AUX_CURRTYPE()))
            p_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());
        if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.LOC_CURRTYPE()))
            p_qryVO.setPk_currtype(CurrTypeConst.LOC_CURRTYPE());
        

        GlQueryVOTool qryVOTool = new GlQueryVOTool();
        return qryVOTool.tackleDoc(p_qryVO);
    }

    /**
     * @功能 安全除，避免在分母为NULL时候，抛出空指针异常
     */
    private UFDouble div(Object value1, Object value2) {
        // A null operand is treated as zero. Any other value must have a toString that UFDouble
        // can parse.
        return ((value1 == null ? new UFDouble(0) : new UFDouble(value1.toString())).div
                (value2 == null ? new UFDouble(0) : new UFDouble(value2.toString())));
    }

    /**
     * @功能 自动补零
     */
    private void formatVoucherNO(DetailBSVO[] data, int bitLen) throws Exception {
        // Null or empty input is left as is.
        if (data == null || data.length == 0)
            return;

        String strNO;
        String no;
        Object voucherNO;
        int zeroNum = 0;
        for (int i = 0; i < data.length; i++) {
            voucherNO = data[i].getValue(2);
            strNO = "";
            // Null or blank voucher numbers in slot 2 are not touched.
            if (voucherNO == null || voucherNO.toString().trim().equals("")) {
                //如果该凭证编号为空就不处理
            } else {
                no = voucherNO.toString().trim();
                // Left-pads with zeros up to bitLen. With bitLen 4, "12" becomes "0012". A number
                // already at or above bitLen gets no zeros and is never cut.
                zeroNum = (bitLen - no.length()) > 0 ? (bitLen - no.length()) : 0;
                // The padding string is cached by zero count in numberMap and reused across calls.
                Object value = numberMap.get(new Integer(zeroNum));
                if (value == null || value.equals(""))
                {
                    for (int k = 0; k <= (zeroNum - 1); k++)
                    {
                        strNO = strNO +"0";
                    }
                    numberMap.put(new Integer(zeroNum), strNO);
                }
                    else
                        strNO = value.toString();
                strNO += no;
                data[i].setValue(2, strNO);
            }
        }
    }

    /**
     * @功能 根据凭证分录数据集合获取关键字
     */
    private String getKeyBySortIndex(DetailBSVO vo, int[] sortIndex) throws Exception {
        String key = "";
        for (int i = 0; i < sortIndex.length; i++) {
            // Indexes 35 and 0 are left out of the key. A null value adds the text "null".
            if (sortIndex[i] != 35 && sortIndex[i] != 0) {
                key += vo.getValue(sortIndex[i]);
            }
        }
        return key;
    }

    /**
     * @功能 获得总括行的定义
     */
    private int getLimitSumGen(int sortStyle, boolean requireDayAcc) {
        int intSumgenLimit = 0;
        return intSumgenLimit;
    }

    /**
     * @功能 获得总括行的定义
     */
    private int getLimitSumGen(String strCurrTypeName, GLQueryObj[] glQryObjs, int sortStyle, boolean dlsm) {
        // One level for all currencies, unless dlsm is set, plus one for each accounting element
        // whose type is not the resource string. Example: all currencies with two such elements
        // gives 2.
        int intSumgenLimit = 0;
        //选择全币种且不是同一级别时才需要在币种以下进行本位币的合计
        if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()) && !dlsm) {
            intSumgenLimit++;
        }
        //科目任意级次以下
        for (int i = 0; i < glQryObjs.length; i++) {
            if (glQryObjs[i].getAccEle() && !glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
                intSumgenLimit++;
        }
        return intSumgenLimit;
    }

    /**
     * @功能 获得总括行的定义
     */
    private int getLimitSumGen(String strCurrTypeName, GLQueryObj[] glQryObjs, int sortStyle) {
        // Same count as the dlsm version, with dlsm taken as false.
        int intSumgenLimit = 0;
        //选择全币种时才需要在币种以下进行本位币的合计
        if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
            intSumgenLimit++;
        }
        //科目任意级次以下
        for (int i = 0; i < glQryObjs.length; i++) {
            if (glQryObjs[i].getAccEle() && !glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
                intSumgenLimit++;
        }

        return intSumgenLimit;
    }

    /**
     * @功能 多核算帐簿综合明细账的处理
     */
    private DetailBSVO[] getMultiOrgBookData(GlQueryVO qryvo) throws Exception {

        DetailBSVO[] vos = new DetailBSVO[0];
        GlQueryVOTool tool = new GlQueryVOTool();
        // Each split query uses its own first org book as its base book.
        GlQueryVO[] qryvos = tool.tackleDoc(qryvo);
        for (int i = 0; i < qryvos.length; i++) {
            qryvos[i].setBaseGlOrgBook(qryvos[i].getPk_glorgbook()[0]);
        }
        ArrayList list = new ArrayList();

        // Results are joined in the order of the split queries.
        for (int i = 0; i < qryvos.length; i++) {
            DetailBSVO[] tmpvos0 = (DetailBSVO[]) dealQuery(qryvos[i]);
            if (tmpvos0 != null && tmpvos0.length > 0) {
                DetailBSVO[] tmpvos1 = vos;
                vos = new DetailBSVO[tmpvos1.length + tmpvos0.length];
                System.arraycopy(tmpvos1, 0, vos, 0, tmpvos1.length);
                System.arraycopy(tmpvos0, 0, vos, tmpvos1.length, tmpvos0.length);
            }
        }
        // The total is added only when there is data. With no rows at all the result is null, not
        // an empty array.
        if (vos.length > 0) {
            vos = appendMultiOrgBookTotal(vos, qryvo);
        } else {
            vos = null;
        }
        return vos;
    }

    protected GlPeriodVO getPeriod(String pk_glorgbook,String strDate) throws Exception
    {
        GlPeriodVO periodvo =GLPubProxy.getRemoteGlPeriod().getPeriod(pk_glorgbook,new UFDate(strDate));
        return periodvo;
    }

    /**
     *@功能 把Map转化为DetailBSVO数组
     */
    private DetailBSVO[] getResult(DetailDataMap map) {
        // Recursive. A map with no keys returns its own output data, or an empty array, and never
        // null.
        Object[] keys = map.keySet().toArray();
        DetailBSVO[] result = null;
        if (keys == null || keys.length == 0) {
            result = map.getOutPutData() == null ? new DetailBSVO[0] : map.getOutPutData();
            return result;
        }
        DetailBSVO[] vos = new DetailBSVO[0];
        //根据key从小到大的排序
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            DetailBSVO[] curVOs = getResult((DetailDataMap) map.get(keys[i]));
            DetailBSVO[] tempVOs = new DetailBSVO[vos.length + curVOs.length];
            System.arraycopy(vos, 0, tempVOs, 0, vos.length);
            System.arraycopy(curVOs, 0, tempVOs, vos.length, curVOs.length);
            vos = tempVOs;
            tempVOs = null;
        }
        if (map.getOutPutData() != null) {
            result = new DetailBSVO[vos.length + map.getOutPutData().length];
            System.arraycopy(vos, 0, result, 0, vos.length);
            System.arraycopy(map.getOutPutData(), 0, result, vos.length, map.getOutPutData().length);
        } else {
            result = vos;
        }
        return result;

    }

    /**
     *
     * @功能 取得排序字段
     */
    private int[] getSortIndex(int sortStyle, boolean requireDayAcc, boolean dlsm)
    {
        // The result depends only on requireDayAcc. sortStyle and dlsm do not change it.
        int[] intSortIndex = null;
        {
        	if (dlsm)
        	{
	            if (requireDayAcc)
	            {
	                intSortIndex = new int[]{35, 0, 1};
	            }
	            else
	            {
	                intSortIndex = new int[]{35, 0};
	            }
        	}
        	else
        	{
	            if (requireDayAcc)
	            {
	                intSortIndex = new int[]{35, 0, 1};
	            }
	            else
	            {
	                intSortIndex = new int[]{35, 0};
	            }
        	}
        }

        return intSortIndex;
    }

    private int[] getSortIndex(String strCurrTypeName, GLQueryObj[] glQryObjs, int sortStyle, boolean dlsm) {
        int[] intSortIndex = null;
        Vector<Integer> vTemp = new Vector<Integer>();
        int groupFlag=0;
        int adjustValue = 0;        // this var used to adjust the accseq index
        // With dlsm set, accounting elements add nothing, and only 35 and 0 are placed.
        if (!dlsm){
        for (int i = 0; i < glQryObjs.length; i++) {
            // Each object of the resource-string type moves the index of later elements down by
            // one. Such an object adds 63 at the end instead of a pair of indexes.
            if(glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
                adjustValue--;
            // Each element at an adjusted index from 0 to 8 inserts a group index at groupFlag and
            // appends a detail index at the end. Indexes above 8 add nothing.
            if (glQryObjs[i].getAccEle()) {
                if(glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
                    vTemp.add(new Integer(63));
                else if( (i + adjustValue) == 0) {
                    vTemp.insertElementAt(new Integer(85),groupFlag);
                    groupFlag ++;
                    vTemp.add(new Integer(80));
                } else if( (i + adjustValue) == 1 ) {
                    vTemp.insertElementAt(new Integer(86),groupFlag);
                    groupFlag ++;
                    vTemp.add(new Integer(81));
                } else if( (i + adjustValue) == 2 ) {
                    vTemp.insertElementAt(new Integer(87),groupFlag);
                    groupFlag ++;
                    vTemp.add(new Integer(82));
                } else if( (i + adjustValue) == 3 ) {
                    vTemp.insertElementAt(new Integer(88),groupFlag);
                    vTemp.add(new Integer(83));
                } else if( (i + adjustValue) == 4 ) {
                    vTemp.insertElementAt(new Integer(110),groupFlag);
                    vTemp.add(new Integer(100));
                } else if( (i + adjustValue) == 5 ) {
                    vTemp.insertElementAt(new Integer(111),groupFlag);
                    vTemp.add(new Integer(101));
                } else if( (i + adjustValue) == 6 ) {
                    vTemp.insertElementAt(new Integer(112),groupFlag);
                    vTemp.add(new Integer(102));
                } else if( (i + adjustValue) == 7 ) {
                    vTemp.insertElementAt(new Integer(113),groupFlag);
                    vTemp.add(new Integer(103));
                } else if( (i + adjustValue) == 8 ) {
                    vTemp.insertElementAt(new Integer(114),groupFlag);
                    vTemp.add(new Integer(104));
                }

            }
        }
        }
        if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()) && !dlsm) {
            vTemp.insertElementAt(new Integer(40),0);
            groupFlag ++;
        }

        // Example without dlsm, all currencies and two elements. Style 1 gives
        // [40,85,86,80,81,35,0]. Any other style puts 35 and 0 right after the group indexes:
        // [40,85,86,35,0,80,81].
        if (sortStyle == 1) {
            if (dlsm) {
                vTemp.insertElementAt(new Integer(0),0);
                groupFlag ++;
                vTemp.insertElementAt(new Integer(35),0);
                groupFlag ++;
            } else {
                vTemp.add(new Integer(35));
                vTemp.add(new Integer(0));
            }
        } else {
            vTemp.insertElementAt(new Integer(35),groupFlag);
            groupFlag ++;
            vTemp.insertElementAt(new Integer(0),groupFlag);
        }

        intSortIndex = new int[vTemp.size()];
        for (int i = 0; i < vTemp.size(); i++) {
            intSortIndex[i] = vTemp.elementAt(i).intValue();
        }

        return intSortIndex;
    }

    private int[] getSortIndex(String strCurrTypeName, GLQueryObj[] glQryObjs, int sortStyle) {
        int[] intSortIndex = null;
        Vector<Integer> vTemp = new Vector<Integer>();
        int groupFlag=0;
        int adjustValue = 0;        // this var used to adjust the accseq index
        // Same as the dlsm version, with dlsm taken as false.
        for (int i = 0; i < glQryObjs.length; i++) {
            if(glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
                adjustValue--;
            if (glQryObjs[i].getAccEle()) {
                if(glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
                    vTemp.add(new Integer(63));
                else if( (i + adjustValue) == 0) {
                    vTemp.insertElementAt(new Integer(85),groupFlag);
                    groupFlag ++;
                    vTemp.add(new Integer(80));
                } else if( (i + adjustValue) == 1 ) {
                    vTemp.insertElementAt(new Integer(86),groupFlag);
                    groupFlag ++;
                    vTemp.add(new Integer(81));
                } else if( (i + adjustValue) == 2 ) {
                    vTemp.insertElementAt(new Integer(87),groupFlag);
                    groupFlag ++;
                    vTemp.add(new Integer(82));
                } else if( (i + adjustValue) == 3 ) {
                    vTemp.insertElementAt(new Integer(88),groupFlag);
                    vTemp.add(new Integer(83));
                } else if( (i + adjustValue) == 4 ) {
                    vTemp.insertElementAt(new Integer(110),groupFlag);
                    vTemp.add(new Integer(100));
                } else if( (i + adjustValue) == 5 ) {
                    vTemp.insertElementAt(new Integer(111),groupFlag);
                    vTemp.add(new Integer(101));
                } else if( (i + adjustValue) == 6 ) {
                    vTemp.insertElementAt(new Integer(112),groupFlag);
                    vTemp.add(new Integer(102));
                } else if( (i + adjustValue) == 7 ) {
                    vTemp.insertElementAt(new Integer(113),groupFlag);
                    vTemp.add(new Integer(103));
                } else if( (i + adjustValue) == 8 ) {
                    vTemp.insertElementAt(new Integer(114),groupFlag);
                    vTemp.add(new Integer(104));
                }

            }
        }
        if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
            vTemp.insertElementAt(new Integer(40),0);
            groupFlag ++;
        }

        if (sortStyle == 1) {
            vTemp.add(new Integer(35));
            vTemp.add(new Integer(0));
        } else {
            vTemp.insertElementAt(new Integer(35),groupFlag);
            groupFlag ++;
            vTemp.insertElementAt(new Integer(0),groupFlag);
        }

        intSortIndex = new int[vTemp.size()];
        for (int i = 0; i < vTemp.size(); i++) {
            intSortIndex[i] = vTemp.elementAt(i).intValue();
        }

        return intSortIndex;
    }

	 /**
	  * 取得查询VO中关于排序的key值
	  * @param vo GlQueryVO
	  * @return int[]
	  */
	 private int[] getSortKeys(GlQueryVO vo) {
		 int[] keys = null;
		 int type = vo.getFormatVO().getSortType();

			 // Only types 0, 1 and 2 are known, and any other type returns null. Type 1 moves 2
			 // ahead of 35. Type 2 moves 63 forward and adds 25.
			 if ( type == 0) {
				 keys = new int[] {77, 40, 35, 0, 1, 2, 63};
			  }
			 else if ( type == 1) {
				 keys = new int[] {77, 40, 2, 35, 0, 1, 63};
			  }
			 else if ( type == 2) {
				 keys = new int[] {77, 40, 63, 35, 0, 1, 25, 2};
			  }
		 return keys;
	 }

}
