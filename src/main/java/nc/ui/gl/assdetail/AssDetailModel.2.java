package nc.ui.gl.assdetail;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.glcom.balance.GlAssDeal;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.CorpVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.CAssTool;
import nc.vo.gl.detailbooks.COutPutTool;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.pub.lang.UFDate;

public class AssDetailModel implements IBillModel, ISortToolProvider{
    //上级辅助核算项，键为核算类型与内码的片段，值为AssVO
    HashMap topLevelAssInfo = new HashMap<>();

    /**
     * Reorders each row's assistant items into the query's check-type order, replaces items that
     * fall under a top-level item, and optionally combines rows. Null or empty input returns null
     * rather than an empty array.
     */
    protected DetailBSVO[] appendAssInfo(DetailBSVO[] detailVos,GlQueryVO p_qryVO,boolean isSummed,GlAssVO[] glAssVo)throws Exception{
        if((detailVos==null)||(detailVos.length==0))
            return null;
        GlAssDeal objTemp = new GlAssDeal();
        String[] strType = null;
        nc.vo.glcom.ass.AssVO[] assvos = p_qryVO.getAssVos();
        if(assvos==null||assvos.length==0)
            strType = null;
        else{
            strType = new String[assvos.length];
            for(int i = 0;i<assvos.length;i++)
                strType[i]=assvos[i].getPk_Checktype();
        }
        // Column 60 is read afterwards as each row's AssVO array, so every row must hold one there
        // after dealWithAssVO.
        objTemp.setMatchingIndex(61);
        objTemp.setAppendIndex(60);
        objTemp.dealWithAssVO(detailVos, glAssVo);
        //把每一行的辅助核算信息按照查询条件进行重新排序
        boolean isNeedAdjust = false;
        // location is worked out from the first row only and applied to every row, so all rows
        // must list their check types in the same order. For example, query [B, A] against row [A,
        // B] gives location [1, 0]. A query type absent from the row leaves its slot at 0.
        int[] location = new int[(strType == null) ? 0 : strType.length];
        AssVO[] tempVOs = (AssVO[]) detailVos[0].getValue(60);
        if (strType != null) {
            for (int i = 0; i < strType.length; i++) {
                for (int j = 0; j < tempVOs.length; j++) {
                    if (tempVOs[j].getPk_Checktype().equals(strType[i])) {
                        location[i] = j;
                        //如果查询的输入条件和辅助核算的排列相同，就不需要调整了
                        if ((!isNeedAdjust) && (i!=j)) {
                            isNeedAdjust = true;
                        }
                        break;
                    }
                }
            }
        }
        if (isNeedAdjust) {
            for (int i = 0; i < detailVos.length; i++) {
                // newVos has one slot per queried type, so reordering drops items of types not in
                // the query.
                AssVO[] newVos = new AssVO[strType.length];
                AssVO[] oldVos = (AssVO[]) detailVos[i].getValue(60);
                for (int j = 0; j < location.length; j++) {
                    newVos[j] = oldVos[location[j]];
                }
                detailVos[i].setValue(60, newVos);
            }
        }
        // Only the first org book's corp is used for the inner code conversion of all rows.
        String corpTemp = BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[0]);
        
        CAssTool.buildAssInnerCode(detailVos, corpTemp, 
                60);//为显示做出内码的转换
        //如果存在父级辅助核算项，需要设置到辅助核算列中
        if (!topLevelAssInfo.isEmpty()) {
            for (int i = 0; i < detailVos.length; i++) {
                AssVO[] ass = (AssVO[]) detailVos[i].getValue(60);
                for (int j = 0; j < ass.length; j++) {
                    // A top-level key matches when it occurs anywhere in check type plus inner
                    // code. When several keys match, the first in HashMap iteration order wins,
                    // and that order is not fixed.
                    String tempKey = ass[j].getPk_Checktype()
                            + ass[j].getInnerCode();
                    boolean flag = false;
                    String topKey = null;
                    for (int k = 0; k < topLevelAssInfo.keySet().toArray().length; k++) {
                        if (tempKey.indexOf(topLevelAssInfo.keySet().toArray()[k]
                                .toString()) >= 0) {
                            flag = true;
                            topKey = topLevelAssInfo.keySet().toArray()[k].toString();
                            break;
                        }
                    }
                    if (flag) {
                        ass[j] = (AssVO) topLevelAssInfo.get(topKey);
                        // Positions 0 to 3 write columns 80 to 83, and positions 4 to 8 write 100
                        // to 104. An item at position 9 or later is replaced without any column
                        // update.
                        if (j == 0)
                            detailVos[i].setValue(80,
                                    ass[j].getInnerCode());
                        else if (j == 1)
                            detailVos[i].setValue(81,
                                    ass[j].getInnerCode());
                        else if (j == 2)
                            detailVos[i].setValue(82,
                                    ass[j].getInnerCode());
                        else if (j == 3)
                            detailVos[i].setValue(83,
                                    ass[j].getInnerCode());
                        else if (j == 4)
                            detailVos[i].setValue(100,
                                    ass[j].getInnerCode());
                        else if (j == 5)
                            detailVos[i].setValue(101,
                                    ass[j].getInnerCode());
                        else if (j == 6)
                            detailVos[i].setValue(102,
                                    ass[j].getInnerCode());
                        else if (j == 7)
                            detailVos[i].setValue(103,
                                    ass[j].getInnerCode());
                        else if (j == 8)
                            detailVos[i].setValue(104,
                                    ass[j].getInnerCode());
                    }
                }
            }
        }
        
        // Combining runs after the top-level substitution, so combineAss sees the substituted
        // items.
        if(isSummed)
            detailVos = combineAss(detailVos,p_qryVO);
        
        for (int i = 0; i < detailVos.length; i++) {
            AssVO[] assVos = (AssVO[]) detailVos[i].getValue(60);
            CAssTool.convertNull(assVos, new int[] {2, 5, 6}, "null");            
        }
            
        return detailVos;
    }

    /**
     * Fills column 601 with the unit name of the corp whose pk is in column 43. Rows with null or
     * blank column 43 are skipped, and a pk with no matching CorpVO leaves column 601 as it was.
     */
    protected DetailBSVO[] appendCorpInfo(DetailBSVO[] detailVos,
            GlQueryVO p_qryVO, int mode) throws Exception {
        if ((detailVos == null) || (detailVos.length == 0))
            return null;
        else {
            CorpVO[] corpvos = CorpDataCache.getInstance()
                    .getCorpDataBypks(p_qryVO.getPk_corp());
            for (int i = 0; i < detailVos.length; i++) {
                //如果没有企业信息不需要继续处理
                if (detailVos[i].getValue(43) == null
                        || detailVos[i].getValue(43)
                                .toString().trim().equals("")){
                    continue;
                }
                String sPkCorp = detailVos[i].getValue(43)
                        .toString();
                try {
                    for (int j = 0; j < corpvos.length; j++) {
                        if (sPkCorp.equals(corpvos[j].getPk_corp())) {
                            detailVos[i].setValue(601,
                                    corpvos[j].getUnitname());
                            break;
                        }
                    }
                } catch (NullPointerException e) {
                    detailVos[i].setValue(601, nc.ui.ml.NCLangRes
                            .getInstance().getStrByID("20023030",
                                    "UPP20023030-000268"));
                    continue;
                }
            }
        }
        return detailVos;
    }

    /**
     * Copies columns 9 to 16 onto each opening row from the initAccumVO row with the same year
     * (column 35) and currency type (column 40). Opening rows are those flagged m_blnIsInit or
     * whose column 3 is UPP20023030-000000. The first match wins, and no match leaves the row
     * unchanged.
     */
    private void appendInitAccum(DetailBSVO[] vos, DetailBSVO[] initAccumVO) {
        if ((initAccumVO == null) || (initAccumVO.length == 0))
            return;
        if ((vos == null) || (vos.length == 0))
            return;
        // The try spans the whole loop, so any exception only gets logged and the remaining rows
        // stay untouched. Causes include userData that is not an AppendVO, or null in column 35 or
        // 40.
        try {
            AppendVO append;
            for (int i = 0; i < vos.length; i++) {
                // 设置初累
                append = (AppendVO) vos[i].getUserData();
                if (!append.m_blnIsInit)// 不是期初的行
                {
                    if (vos[i].getValue(3) == null
                            || !(vos[i]
                                    .getValue(3)
                                    .equals(NCLangRes
                                            .getInstance()
                                            .getStrByID(
                                                    "20023030",
                                                    "UPP20023030-000000"))))
                        continue;
                }
                int pos = -1;
                Object currtype = vos[i].getValue(40);
                Object currYear = vos[i].getValue(35);
                Object currtypeTmp;
                Object currYearTmp;
                for (int k = 0; k < initAccumVO.length; k++) {
                    currtypeTmp = initAccumVO[k]
                            .getValue(40);
                    currYearTmp = initAccumVO[k]
                            .getValue(35);
                    if ((currYear.equals(currYearTmp))
                            && (currtype.equals(currtypeTmp))) {
                        pos = k;
                        break;
                    }
                }
                if (pos != -1) {
                    vos[i].setValue(10, initAccumVO[pos]
                            .getValue(10));
                    vos[i].setValue(11, initAccumVO[pos]
                            .getValue(11));
                    vos[i].setValue(12, initAccumVO[pos]
                            .getValue(12));
                    vos[i].setValue(9, initAccumVO[pos]
                            .getValue(9));
                    vos[i].setValue(14,
                            initAccumVO[pos]
                                    .getValue(14));
                    vos[i].setValue(15,
                            initAccumVO[pos]
                                    .getValue(15));
                    vos[i].setValue(16,
                            initAccumVO[pos]
                                    .getValue(16));
                    vos[i].setValue(13,
                            initAccumVO[pos]
                                    .getValue(13));
                }
            }
        } catch (Exception e) {
            Log.getInstance(this.getClass()).info("设置期初累计出错!");
        }
    }

    /**
     * 为账簿补月累计和本年累计行。
     * 
     * 按排序列分组后，逐期间补点；按日期跨年查询时不补。
     */
    
    private DetailBSVO[] appendYearPeriodAccum(DetailBSVO[] vos,
            GlQueryVO qryvo) throws Exception {
        if ((vos == null) || (vos.length == 0))
            return vos;
        // A date query whose end date falls in a later year than its start date returns the rows
        // unchanged. Period queries are not refused here.
        if ((!qryvo.isQueryByPeriod())
                && (qryvo.getEndDate().getYear()
                        - qryvo.getDate().getYear() > 0)) {
            Log
                    .getInstance(this.getClass())
                    .info(
                            "注意：跨年查询不支持补本年累计数据!");
            return vos;
        }
        String currTypeName = qryvo.getCurrTypeName();
        boolean multiCombine = qryvo.getFormatVO().isMultiOrgCombine();
        int[] intSortIndex = null;
        // Grouping key: column 77 unless multi-org combine is set, plus column 40 when the
        // currency type name equals UPP20023030-000116. For example, no combine with
        // UPP20023030-000116 gives {77, 40}.
        if (currTypeName
                .equals(nc.ui.ml.NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000116"))) {
            if (multiCombine) {
                intSortIndex = new int[] { 40 };
            } else {
                intSortIndex = new int[] { 77,
                    40 };
            }
        } else {
            if (multiCombine) {
                intSortIndex = new int[] {};
            } else {
                intSortIndex = new int[] { 77 };
            }
        }
        //查询期间
        COutPutTool outputTool = new COutPutTool();
        String startPeriod = "";
        String endPeriod = "";
        if (qryvo.isQueryByPeriod()) {
            startPeriod = qryvo.getPeriod();
            endPeriod = qryvo.getEndPeriod().substring(0, 2);
        } else {
            UFDate startDay = qryvo.getDate();
            UFDate endDay = qryvo.getEndDate();
            startPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
                    qryvo.getPk_glorgbook()[0], startDay).getMonth();
            endPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
                    qryvo.getPk_glorgbook()[0], endDay).getMonth();
        }
        
        Vector<String> period = new Vector<String>();
        period.addElement(startPeriod);
        AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(qryvo.getPk_glorgbook()[0]);
        calendar.set(qryvo.getYear());
        AccperiodmonthVO[] months = calendar.getMonthVOsOfCurrentYear();
        String[] glorgbookPeriods = new String[months.length];
        // Maps each month code of the query year to its end date. A curPeriod outside that year
        // puts null into column 45.
        HashMap<String, UFDate> monthsCache = new HashMap<String, UFDate>();
        for (int i = 0; i < months.length; i++) {
            monthsCache.put(months[i].getMonth(), months[i].getEnddate());
            glorgbookPeriods[i] = months[i].getMonth();
        }
        
        outputTool.setPeriod(glorgbookPeriods);
        // Builds the list of period codes between start and end with the calendar of the query
        // year. For example, start "03" and end "05" give ["03","04","05"]. If getNextPeriod
        // yields null, that null is added before the loop stops.
        while ((startPeriod != null) && !(startPeriod.equals(endPeriod))){
            startPeriod = outputTool.getNextPeriod(startPeriod);
            period.addElement(startPeriod);
        }
        // Rows are pushed in vos order and popped from the end, so each group reaches middleStack
        // with its first row on top. Popping it into resultStack restores the row order within the
        // group, but groups land in resultStack last group first.
        Stack<DetailBSVO> sourceStack = new Stack<DetailBSVO>();
        Stack<DetailBSVO> middleStack = new Stack<DetailBSVO>();
        Stack<DetailBSVO> resultStack = new Stack<DetailBSVO>();
        //建立原始数据的Stack
        for(int i = 0;i<vos.length;i++)
            sourceStack.push(vos[i]);
        CVoSortTool vTool = new CVoSortTool();
        vTool.setSortIndex(intSortIndex);
        
        // Each pass moves one group of rows with equal sort keys into middleStack and interleaves
        // them with the filler rows in resultStack. The loop ends only through the return below,
        // once sourceStack is empty.
        while (true) {
            middleStack.push(sourceStack.pop());
            //同一分组的行先暂存到middleStack，再统一补点
            if (!sourceStack.empty()
                    && (vTool.compare(middleStack.peek(), sourceStack.peek()) == 0
                            || middleStack.peek().getValue(
                                    3).equals(nc.ui.ml.NCLangRes
                                    .getInstance().getStrByID("20023030",
                                            "UPP20023030-000115")))){
                // Because rows are popped from the end, a row whose column 3 is UPP20023030-000115
                // is joined with the rows before it in vos even when its sort key differs.
                continue;
            }

            //进入补点工作
            String curPeriod = period.firstElement();
            String lastPeriod = period.lastElement();
            String sourcePeriod = null;
            String resultPeriod = null;
            while(curPeriod.compareTo(lastPeriod)<=0){
                if (middleStack.empty()) {
                    // With no group rows left, sourcePeriod is the period after curPeriod, or the
                    // sentinel "ZZ" when curPeriod is the last one. For example, period
                    // ["03","04","05"] with curPeriod "05" gives "ZZ".
                    sourcePeriod = (period.indexOf(curPeriod) + 1) <= (period
                            .size() - 1) ? period.elementAt(period
                            .indexOf(curPeriod) + 1) : "ZZ";
                } else {
                    // Column 190 holds a row property compared with
                    // DetailBSConstant.ROW_GRANDTOTAL. Rows whose column 3 contains
                    // UPP20023030-000122, or grand-total rows, count as lying in the last period.
                    // UPP20023030-000000 rows count as the first period, and other rows use their
                    // own column 0.
                    Integer midRowPro = (Integer) middleStack.peek().getValue(
                            190);
                    //根据middleStack栈顶行确定sourcePeriod
                    if (middleStack.peek().getValue(
                            3).equals(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000000"))) {
                        sourcePeriod = period.firstElement();
                    } else if (middleStack.peek().getValue(
                            3).equals(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000255"))) {
                        //取当前行的期间
                        sourcePeriod = (String) middleStack.peek().getValue(
                                0);
                    } else if (((String) middleStack.peek().getValue(
                            3)).indexOf(nc.ui.ml.NCLangRes
                            .getInstance().getStrByID("20023030",
                                    "UPP20023030-000122")) < 0
                            && !(midRowPro != null && DetailBSConstant.ROW_GRANDTOTAL
                                    .compareTo(midRowPro) == 0)) {
                        sourcePeriod = (String) middleStack.peek().getValue(
                                0);
                    } else {
                        //别的情况下取最后一项
                        sourcePeriod = period.lastElement();
                    }
                }
            
                // 判断当前result指针指向
                if (resultStack.empty())
                    resultPeriod = period.firstElement();
                else {
                    // resultPeriod places the last emitted row in the period list by the same
                    // rules. A UPP20023030-000122 row counts as the last period.
                    if (resultStack.peek().getValue(
                            3).equals(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000000"))) {
                        resultPeriod = period.firstElement();
                    } else if (resultStack.peek().getValue(
                            3).equals(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000255"))) {
                        resultPeriod = (String) resultStack.peek().getValue(
                                0);
                    } else if (((String) resultStack.peek().getValue(
                            3)).indexOf(nc.ui.ml.NCLangRes
                            .getInstance().getStrByID("20023030",
                                    "UPP20023030-000122")) >= 0) {
                        resultPeriod = period.lastElement();
                    
                    } else {
                        //别的情况指向最近一个点
                        resultPeriod = (String) resultStack.peek().getValue(
                                0);
                    }
                }

                //按sourcePeriod与resultPeriod的期间差补月累计和本年累计行
                if (sourcePeriod.equals("ZZ")) {
                    // In the "ZZ" case, accumulation rows for curPeriod are added only when the
                    // last emitted row is a UPP20023030-000000 row. resultStack must be non-empty
                    // here.
                    if (resultStack.peek().getValue(
                            3).equals(
                            nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                    "20023030", "UPP20023030-000000"))){
                        //由栈顶行复制生成月累计和本年累计
                        DetailBSVO monthAcc = (DetailBSVO) resultStack
                                .peek().clone();
                        DetailBSVO yearAcc = (DetailBSVO) resultStack
                                .peek().clone();
                        monthAcc.setValue(0,
                                curPeriod);
                        monthAcc.setValue(3,
                                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000254"));
                        monthAcc.setValue(45,monthsCache.get(curPeriod));
                        // The month row cloned from the UPP20023030-000000 row has columns 9 to 16
                        // cleared, while the year row keeps them, so only the year row carries the
                        // copied figures.
                        monthAcc.setValue(9,null);
                        monthAcc.setValue(10,null);
                        monthAcc.setValue(11,null);
                        monthAcc.setValue(12,null);
                        monthAcc.setValue(13,null);
                        monthAcc.setValue(14,null);
                        monthAcc.setValue(15,null);
                        monthAcc.setValue(16,null);
                        resultStack.push(monthAcc);
                        yearAcc.setValue(0,
                                curPeriod);
                        yearAcc.setValue(3,
                                nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000253"));
                        resultStack.push(yearAcc);
                    }
                }else {
                    // The gap is counted in positions of period. For example, resultPeriod "03"
                    // (index 0) and sourcePeriod "05" (index 2) give 2, so filler rows come before
                    // the next group row. A sourcePeriod absent from period makes the difference
                    // negative, unless resultPeriod is absent too.
                    if (period.indexOf(sourcePeriod)
                            - period.indexOf(resultPeriod) > 1){
                        //source比result的差>1时
                        if (resultStack.empty()) {
                            // With nothing emitted yet, the new rows carry only period, column 3
                            // text and a month end date. Their other columns keep DetailBSVO
                            // defaults.
                            DetailBSVO monthAcc = new DetailBSVO();
                            DetailBSVO yearAcc = new DetailBSVO();
                            monthAcc.setValue(0,
                                    resultPeriod);
                            monthAcc.setValue(3,
                                    nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                            "20023030",
                                            "UPP20023030-000254"));
                            monthAcc.setValue(45,monthsCache.get(curPeriod));
                            resultStack.push(monthAcc);
                            yearAcc
                                    .setValue(0,resultPeriod);
                            yearAcc.setValue(
                                    3,nc.ui.ml.NCLangRes.getInstance()
                                            .getStrByID("20023030",
                                                    "UPP20023030-000253"));
                            resultStack.push(yearAcc);
                        } else {
                            if (resultStack
                                    .peek()
                                    .getValue(3)
                                    .equals(
                                            nc.ui.ml.NCLangRes
                                                    .getInstance()
                                                    .getStrByID(
                                                            "20023030",
                                                            "UPP20023030-000000"))) {
                                //由栈顶行复制生成月累计和本年累计
                                DetailBSVO monthAcc = (DetailBSVO) resultStack
                                        .peek().clone();
                                DetailBSVO yearAcc = (DetailBSVO) resultStack
                                        .peek().clone();
                                monthAcc.setValue(0,
                                        curPeriod);
                                monthAcc.setValue(3,
                                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                        "UPP20023030-000254"));
                                monthAcc.setValue(45,monthsCache.get(curPeriod));
                                monthAcc.setValue(9,null);
                                monthAcc.setValue(10,null);
                                monthAcc.setValue(11,null);
                                monthAcc.setValue(12,null);
                                monthAcc.setValue(13,null);
                                monthAcc.setValue(14,null);
                                monthAcc.setValue(15,null);
                                monthAcc.setValue(16,null);
                                resultStack.push(monthAcc);
                                yearAcc.setValue(0,
                                        curPeriod);
                                yearAcc.setValue(3,
                                        nc.ui.ml.NCLangRes.getInstance()
                                                .getStrByID("20023030",
                                                        "UPP20023030-000253"));
                                resultStack.push(yearAcc);
                            }
                        }
                    }else if(period.indexOf(sourcePeriod)
                            - period.indexOf(resultPeriod) == 0){
                        //source比result的差=0时
                        if(middleStack.empty()){
                            DetailBSVO monthAcc = new DetailBSVO();
                            DetailBSVO yearAcc = new DetailBSVO();
                            monthAcc.setValue(0,
                                    resultPeriod);
                            monthAcc.setValue(3,
                                    nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                            "20023030",
                                            "UPP20023030-000254"));
                            monthAcc.setValue(45,monthsCache.get(curPeriod));
                            resultStack.push(monthAcc);
                            yearAcc
                                    .setValue(0,resultPeriod);
                            yearAcc.setValue(
                                    3,nc.ui.ml.NCLangRes.getInstance()
                                            .getStrByID("20023030",
                                                    "UPP20023030-000253"));
                            resultStack.push(yearAcc);
                        }else{
                            //middle的点直接推进去
                            resultStack.push(middleStack.pop());
                        }
                        
                    }else if(period.indexOf(sourcePeriod)
                            - period.indexOf(resultPeriod) == 1){
                        //source比result的差=1时
                        //补一个点
                        if (resultStack.empty()) {
                            DetailBSVO monthAcc = new DetailBSVO();
                            DetailBSVO yearAcc = new DetailBSVO();
                            monthAcc.setValue(0,
                                    resultPeriod);
                            monthAcc.setValue(3,
                                    nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                            "20023030",
                                            "UPP20023030-000254"));
                            monthAcc.setValue(45,monthsCache.get(curPeriod));
                            // Only this branch also sets column 35 from the query year.
                            monthAcc.setValue(35,qryvo.getYear());
                            resultStack.push(monthAcc);
                            yearAcc
                                    .setValue(0,resultPeriod);
                            yearAcc.setValue(
                                    3,nc.ui.ml.NCLangRes.getInstance()
                                            .getStrByID("20023030",
                                                    "UPP20023030-000253"));
                            resultStack.push(yearAcc);
                        } else {
                            if (resultStack
                                    .peek()
                                    .getValue(3)
                                    .equals(
                                            nc.ui.ml.NCLangRes
                                                    .getInstance()
                                                    .getStrByID(
                                                            "20023030",
                                                            "UPP20023030-000000"))) {
                                //由栈顶行复制生成月累计和本年累计
                                DetailBSVO monthAcc = (DetailBSVO) resultStack
                                        .peek().clone();
                                DetailBSVO yearAcc = (DetailBSVO) resultStack
                                        .peek().clone();
                                monthAcc.setValue(0,
                                        curPeriod);
                                monthAcc.setValue(3,
                                        nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
                                        "UPP20023030-000254"));
                                monthAcc.setValue(45,monthsCache.get(curPeriod));
                                monthAcc.setValue(9,null);
                                monthAcc.setValue(10,null);
                                monthAcc.setValue(11,null);
                                monthAcc.setValue(12,null);
                                monthAcc.setValue(13,null);
                                monthAcc.setValue(14,null);
                                monthAcc.setValue(15,null);
                                monthAcc.setValue(16,null);
                                resultStack.push(monthAcc);
                                yearAcc.setValue(0,
                                        curPeriod);
                                yearAcc.setValue(3,
                                        nc.ui.ml.NCLangRes.getInstance()
                                                .getStrByID("20023030",
                                                        "UPP20023030-000253"));
                                resultStack.push(yearAcc);
                            } else {
                                // middleStack must be non-empty here. A group row containing
                                // UPP20023030-000122 or equal to UPP20023030-000115 is held back.
                                // It is moved to resultStack only when curPeriod reaches "ZZ".
                                String strExplan = (String) middleStack.peek()
                                        .getValue(3);
                                if (strExplan
                                        .indexOf(nc.ui.ml.NCLangRes
                                                .getInstance()
                                                .getStrByID(
                                                        "20023030",
                                                        "UPP20023030-000122")) < 0
                                        && !strExplan
                                                .equals(nc.ui.ml.NCLangRes
                                                        .getInstance()
                                                        .getStrByID(
                                                                "20023030",
                                                                "UPP20023030-000115")))
                                    resultStack.push(middleStack.pop());
                            }
                        }
                    } else {
                        //source比result的差<0时，把middle的中间点完整推进result中
                        resultStack.push(middleStack.pop());
                    }
                }
                    
                //栈顶为UPP20023030-000253行时，如期间不是curPeriod则按curPeriod补一组，然后curPeriod后移
                if (resultStack
                        .peek()
                        .getValue(3)
                        .equals(
                                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030",
                                        "UPP20023030-000253"))) {
                    if (!resultStack.peek().getValue(0).equals(
                            curPeriod)
                           ) {
                        DetailBSVO monthAcc = (DetailBSVO) resultStack
                                .peek().clone();
                        DetailBSVO yearAcc = (DetailBSVO) resultStack
                                .peek().clone();
                        monthAcc.setValue(0,
                                curPeriod);
                        monthAcc.setValue(3,
                                nc.ui.ml.NCLangRes.getInstance().getStrByID(
                                        "20023030",
                                        "UPP20023030-000254"));
                        monthAcc.setValue(45,monthsCache.get(curPeriod));
                        monthAcc.setValue(9,null);
                        monthAcc.setValue(10,null);
                        monthAcc.setValue(11,null);
                        monthAcc.setValue(12,null);
                        monthAcc.setValue(13,null);
                        monthAcc.setValue(14,null);
                        monthAcc.setValue(15,null);
                        monthAcc.setValue(16,null);
                        resultStack.push(monthAcc);
                        yearAcc.setValue(0,
                                curPeriod);
                        yearAcc.setValue(3,
                                nc.ui.ml.NCLangRes.getInstance()
                                        .getStrByID("20023030",
                                                "UPP20023030-000253"));
                        resultStack.push(yearAcc);
                    }
                    // curPeriod advances only while a UPP20023030-000253 row is on top. Leaving
                    // the last period sets "ZZ", which closes the group.
                    curPeriod = (period.indexOf(curPeriod) == period.size() -1) ? "ZZ"
                            : period.elementAt((period.indexOf(curPeriod) + 1));
                }
                //当cur指针指到ZZ时跳出循环
                if (curPeriod.equals("ZZ")) {
                    //剩余行全部移入result，末行不是UPP20023030-000115且不含UPP20023030-000122时补一行
                    while(!middleStack.empty())
                        resultStack.push(middleStack.pop());
                    String lastExp = (String)resultStack.peek().getValue(3);
                    if(!lastExp.equals(nc.ui.ml.NCLangRes
                            .getInstance().getStrByID("20023030","UPP20023030-000115"))
                            && lastExp.indexOf(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000122"))<0){
                        // The closing UPP20023030-000115 row is a clone of the last row, so it
                        // keeps all of that row's figures.
                        DetailBSVO acc = (DetailBSVO)resultStack.peek().clone();
                        acc.setValue(3,nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000115"));
                        resultStack.push(acc);
                    }
                    break;
                }
            }
            //判断source指针是否指向了SourceStack的最后
            if (sourceStack.empty()) {
                //全部处理完后返回结果栈中的数据
                DetailBSVO[] rstvos;
                // copyInto copies from the bottom of the stack, so the first group processed comes
                // first in the result.
                rstvos = new DetailBSVO[resultStack.size()];
                resultStack.copyInto(rstvos);
                return rstvos;
            }
            
        }
    }  
}
