package nc.ui.gl.assdetail;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Detail rows are read and written by numeric column index on DetailBSVO; the same index must mean
 * the same field in every method.
 */
public class AssDetailModel implements IBillModel, ISortToolProvider {

    /**
     * 将查询明细BS模式合并VO汇总,计算合计项,
     * 某些显示项将被清空
     *
     * @param detailVos nc.vo.gl.detailbooks.DetailBSVO[]
     * @return nc.vo.gl.detailbooks.DetailBSVO
     * @throws Exception
     */
    private DetailBSVO computeTotalSumMutbook(DetailBSVO[] detailVos)
            throws Exception {
        Vector<DetailBSVO> tempDetailVOs = new Vector<DetailBSVO>();
        for (int i = 0; (detailVos != null) && (i < detailVos.length); i++) {
            // Only rows labelled 000630 go into the grand total. This mutates the input rows:
            // their user data is replaced and column 0 is overwritten.
            if (detailVos[i].getValue(3).equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000630"))) {
                detailVos[i].setUserData(new nc.vo.glcom.inteltool.AppendVO());
                // A constant in column 0 leaves sort index 35 as the only field that splits
                // groups.
                detailVos[i].setValue(0, "xxxx");
                tempDetailVOs.add(detailVos[i]);
            }
        }

        CGenTool genTool = new CGenTool();
        genTool.setSortIndex(new int[] { 35,0});
        // 输出模式
        COutputTool outputTool = new COutputTool();
        String[] newInitSummary = new String[] {NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628")};
        String[] newSummary = new String[] {NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000629"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000630")};
        outputTool.setSimpleSummary(true);
        outputTool.setRequireOutputDetail(false);
        outputTool.setInitSummary(newInitSummary);
        outputTool.setSummary(newSummary);
        outputTool.setGenTool(genTool);
        outputTool.setSummaryCol(3);

        // 数据源
        CDataSource datasource = new CDataSource();
        datasource.setSumVector(CDataSource.sortVector(tempDetailVOs, genTool, false));

        // 汇总工具
        CSumTool sumTool = new CSumTool();
        // 需要汇总的字段(汇总取值需人为指定)
        int[] sumIndex = new int[] { 9, 12, 13, 16, 17, 31};
        sumTool.setSumIndex(sumIndex);

        // 智能数据计算结果
        CIntelVO tt = new CIntelVO();
        tt.setGenTool(genTool);
        tt.setDatasource(datasource);
        tt.setOutputTool(outputTool);
        tt.setSumTool(sumTool);
        Vector recVector = tt.getResultVector();
        if (recVector != null && recVector.size() > 0) {
            DetailBSVO vTemp = new DetailBSVO();
            for (int i = 0; i < recVector.size(); i++) {
                DetailBSVO tempVO = (DetailBSVO) recVector.elementAt(i);
                // The row labelled 000629 is the grand total; if several appear, the last one
                // wins.
                if (tempVO.getValue(3).equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000629"))) {
                    // 清空合计行中不需显示的字段
                    tempVO.setValue(77, null);
                    tempVO.setValue(116, null);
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
                    tempVO.setValue(24, null);
                    tempVO.setValue(20, null);
                    tempVO.setValue(21, null);
                    tempVO.setValue(19, null);
                    tempVO.setValue(17, null);

                    vTemp = tempVO;
                }
            }
            // When the tool returns rows but none carries the total label, an empty DetailBSVO
            // comes back rather than null.
            return vTemp;
        }
        return null;
    }

    /**
     * 多账簿查询时，在明细数据之后追加一行合计
     * Parameters:  vos  要合计的数据
     *              p_qryVO  查询条件，根据isDisLocalCurySum决定合计方式
     * Return: 追加合计行后的数据；无需合计时返回原数据
     */
    private DetailBSVO[] appendMultiOrgBookTotal(DetailBSVO[] vos,GlQueryVO p_qryVO){
        if (vos == null || vos.length == 0){
            return vos;
        }
        // A total row is added only when more than one book is queried; a single book returns the
        // input unchanged.
        if ( p_qryVO.getPk_glorgbook().length > 1 ) {
            DetailBSVO total = null;
            DetailBSVO[] rst = null;
            try{
                if ( p_qryVO.isDisLocalCurySum()){
                    total = computeTotalSumMutbook(vos);
                    total.setValue(3, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"));
                    rst = new DetailBSVO[vos.length + 1];
                }else{
                    for(int i=0;i< vos.length;i++){
                        // Only rows flagged as total rows (190 equal to ROW_Total) whose level in
                        // 191 is 0 are summed, so nested subtotals are not counted twice. 191 is
                        // read as a non-null Integer whenever 190 matches.
                        if ( vos[i].getValue(190) != null
                                && ((Integer)vos[i].getValue(190)).compareTo(DetailBSConstant.ROW_Total) == 0
                                && ((Integer)vos[i].getValue(191)).intValue() == 0){
                            if ( total == null ){
                                rst = new DetailBSVO[vos.length + 1];
                                total = new DetailBSVO();
                                total.setValue(3, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"));
                                total.setValue(190 , DetailBSConstant.ROW_Total);
                            }
                            // Columns 9 to 11 and 13 to 15 are summed only for a single currency;
                            // for all currencies only 12 and 16 are added up.
                            if (! p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())){
                                total.setValue(10, add(total.getValue(10) , vos[i].getValue(10)));
                                total.setValue(11, add(total.getValue(11) , vos[i].getValue(11)));
                                total.setValue(9, add(total.getValue(9) , vos[i].getValue(9)));
                                total.setValue(14, add(total.getValue(14) , vos[i].getValue(14)));
                                total.setValue(15, add(total.getValue(15) , vos[i].getValue(15)));
                                total.setValue(13, add(total.getValue(13) , vos[i].getValue(13)));
                            }
                            total.setValue(12, add(total.getValue(12) , vos[i].getValue(12)));
                            total.setValue(16, add(total.getValue(16) , vos[i].getValue(16)));
                        }
                    }
                }
                total.setUserData(new String(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000269")));
            }catch(Exception ex){
                Log.getInstance(this.getClass()).error(ex);
                Logger.error(ex.getMessage(),ex);
            }
            if ( rst == null){
                return vos;
            }else{
                // The total always goes last, after every input row.
                System.arraycopy(vos, 0, rst, 0, vos.length);
                rst[vos.length] = total;
                return rst;
            }
        }else{
            return vos;
        }
    }

    /**
     * 按显示方式为明细数据填充科目信息。
     * @param param nc.vo.gl.detailbooks.DetailBSVO[]
     * @param p_qryVO 查询条件
     * @param mode 科目显示方式，0时不做处理
     * @return nc.vo.gl.detailbooks.DetailBSVO[]
     */
    protected DetailBSVO[] appendSubjInfo(
            DetailBSVO[] param,
            GlQueryVO p_qryVO,
            int mode)
            throws Exception {

        if (mode == 0) {
            return param;
        }

        if (param == null || param.length == 0) {
            return null;
        }

        String[] glorgbookPks = p_qryVO.getPk_glorgbook();

        // Group subj codes by GlorgbookPk.
        Object[] orgbookValue = new Object[1];

        Vector<String> vOrgBookPlusAccsubj = new Vector<String>();
        // Eliminate duplicate subj code
        for (int j = 0; j < param.length; j++) {
            // Rows are looked up only when 64 is non-blank and 63 is present; the same test is
            // repeated when the names are written back.
            if (param[j].getValue(64) != null
                    && !param[j].getValue(64).toString().trim().equals("")
                    && param[j].getValue(63) != null) {
                if ( !vOrgBookPlusAccsubj.contains( param[j].getValue(63).toString() ) ){
                    vOrgBookPlusAccsubj.addElement( param[j].getValue(63).toString() );
                }
            }
        }
        orgbookValue[0] = vOrgBookPlusAccsubj;

        // Query AccsubjVO by Glorgbook && SubjCode.
        Vector<AccsubjVO> vAccsubjVO = new Vector<AccsubjVO>();
        // orgbookValue has one slot, so all codes are looked up against glorgbookPks[0] only.
        for (int i = 0; i < orgbookValue.length; i++) {
            if (((Vector) orgbookValue[i]).size() == 0)
                continue;
            String[] accCodes = new String[((Vector) orgbookValue[i]).size()];
            ((Vector) orgbookValue[i]).copyInto(accCodes);
            AccsubjVO[] AccsubjVOs =
                    AccsubjBookBO_Client.queryByCodes(
                            glorgbookPks[i],
                            null,
                            accCodes,p_qryVO.getSubjVersionYear(),p_qryVO.getSubjVerisonPeriod());
            for (int k = 0; k < AccsubjVOs.length; k++) {
                vAccsubjVO.addElement(AccsubjVOs[k]);
            }
        }

        // Null entries from the lookup are dropped so the match loop below can call getSubjcode
        // without a check.
        for (int i = vAccsubjVO.size() - 1; i >= 0; i--) {
            if (vAccsubjVO.elementAt(i) == null) {
                vAccsubjVO.removeElementAt(i);
            }
        }

        // add subj info to DTO
        for (int i = 0; i < param.length; i++) {
            if (param[i].getValue(64) != null
                    && !param[i].getValue(64).toString().trim().equals("")
                    && param[i].getValue(63) != null) {
                String sAcc = param[i].getValue(63).toString();
                AccsubjVO aAccsubjVO = null;
                try {

                    for (int j = 0; j < vAccsubjVO.size(); j++) {
                        if (sAcc.equals(vAccsubjVO.elementAt(j).getSubjcode())) {
                            aAccsubjVO = vAccsubjVO.elementAt(j);
                            break;
                        }
                    }

                    // Only mode 2 rewrites column 64 with the display name; other non-zero modes
                    // leave rows as they are.
                    switch (mode) {
                        case 2:
                            param[i].setValue(64, aAccsubjVO.getDispname());
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException e) {
                    param[i].setValue(64, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000270"));
                }
            }

        }
        return param;
    }



    private void buildDetailDataMap(DetailBSVO vo, DetailDataMap map,
                                    int[] sortIndex, int curLevel, int endLevel) throws Exception {

        map.setCurLevSortIndex(sortIndex[curLevel]);
        int[] curSortIndex = new int[curLevel + 1];
        System.arraycopy(sortIndex, 0, curSortIndex, 0, curSortIndex.length);

        // The key covers sort indexes 0 to curLevel, so a child key includes all of its parents'
        // key fields.
        String tempKey = getKeyBySortIndex(vo, curSortIndex);

        // 如果当前DetailDataMap的CurLevSortIndex是最后一个排序索引
        // 那么应将VO加入到当前DetailDataMap的数据中
        if (map.getCurLevSortIndex() == sortIndex[endLevel]) {
            DetailBSVO[] oldData = map.getSourceData();
            DetailBSVO[] newData = null;
            if (oldData == null || oldData.length == 0) {
                newData = new DetailBSVO[1];
                newData[0] = vo;

            } else {
                // Each added row copies the whole array, so a leaf holding n rows costs n copies.
                newData = new DetailBSVO[oldData.length + 1];
                System.arraycopy(oldData, 0, newData, 0, oldData.length);
                newData[oldData.length] = vo;
            }
            map.setSourceData(newData);

        } else {
            DetailDataMap childMap = null;
            // 取得或新建子DetailDataMap
            if (map.get(tempKey) == null) {
                childMap = new DetailDataMap();
                childMap.setParent(map);
            } else {
                childMap = (DetailDataMap) map.get(tempKey);
            }
            // 递归调用
            buildDetailDataMap(vo, childMap, sortIndex, curLevel + 1, endLevel);

            // 将datamap添加到父datamap中
            map.put(tempKey, childMap);

        }

    }

    /**
     * 根据传入排序索引中的排序项,自动合并VO(汇总),计算合计项
     * @return nc.vo.gl.detailbooks.DetailBSVO[]
     * @param vos nc.vo.gl.detailbooks.DetailBSVO[]
     * @param m_qryVO 查询条件 nc.vo.glcom.balance.GlQueryVO
     */
    public DetailBSVO[] combineAss(DetailBSVO[] vos, GlQueryVO m_qryVO)
        throws Exception {
        GlQueryVO tempQryVO = (GlQueryVO) m_qryVO.clone();
        // 智能数据计算结果
        CIntelVO tt = new CIntelVO();

        
        int intSumLimit = 1;
        int[] intSortIndex;
        // With all currencies, rows are grouped by 40 first and then by 60, with a sum limit of 1;
        // otherwise only 60 is used, with a limit of 0.
        if (tempQryVO.getCurrTypeName().equals(
            CurrTypeConst.ALL_CURRTYPE())) {
            intSortIndex = new int[] { 40, 60 };
            intSumLimit = 1;
        }
        else {
            intSortIndex = new int[] { 60 }; // 辅助核算
            intSumLimit = 0;
        }

        // 排序工具
        CGenTool genTool = new CGenTool();
        genTool.setLimitSumGen(intSumLimit);        
        //指定排序项
        genTool.setSortIndex(intSortIndex);
        // This model acts as the sort tool provider for the grouping.
        genTool.setGetSortTool(this);
        // 汇总工具
        CSumTool sumTool = new CSumTool();
        // 指定汇总项
        int[] sumIndex = new int[] { 22, 23, 24, 21, 18, 19, 20, 17, 9, 10,
            11, 12, 13, 14, 15, 16};
        sumTool.setSumIndex(sumIndex);
        // 输出模式
        COutputTool outputTool = new COutputTool();
        outputTool.setRequireOutputDetail(false);
        // 指定分类小计列所在索引(-1即为不需计算分类小计)
        outputTool.setSummaryCol(-1);
        // 数据源
        CDataSource datasource = new CDataSource();

        Vector<DetailBSVO> vecVos = new Vector<DetailBSVO>();
        Object userData = null;
        for (int i = 0; i < vos.length; i++) {
            if( vos[i].getUserData() != null ) {
                // Only the last non-null user data survives; it is cloned and set on every result
                // row after summing.
                userData = ( (AppendVO) vos[i].getUserData()).clone();
            }
            // User data is cleared before summing so it does not take part in the merge.
            vos[i].setUserData(null);
            // Every row gets the query's assistant values in 60, so grouping on 60 no longer
            // splits rows by their own assistant values.
            vos[i].setValue(60, tempQryVO.getAssVos());
            vecVos.addElement(vos[i]);
        }
        datasource.setSumVector(CDataSource.sortVector( vecVos, genTool, false));

        try {
            tt.setSumTool(sumTool);
            tt.setGenTool(genTool);
            tt.setDatasource(datasource);
            tt.setOutputTool(outputTool);
        }
        catch (Throwable e) {
            Log.getInstance(this.getClass()).error(e);
        }
        Vector recVector = tt.getResultVector();
        DetailBSVO[] VOs = new DetailBSVO[recVector.size()];
        recVector.copyInto(VOs);

        for(int i=0; i < VOs.length; i++ ) {

            VOs[i].setUserData( userData );
        }

        return VOs;
    }

    /**
     * 按照查询条件中的辅助核算情况，合并指定科目的VO 汇总
     *
     * @return nc.vo.gl.detailbooks.DetailBSVO[]
     * @param vos  nc.vo.gl.detailbooks.DetailBSVO[]
     * @param qryVO 查询条件
     */
    private DetailBSVO[] combineByOueryInfo(DetailBSVO[] vos, GlQueryVO qryVO)
        throws Exception {

        if (vos == null || vos.length == 0) {
            return null;
        }

        Object userData = vos[0].getUserData();

        for (int i = 0; i < vos.length; i++) {
            // Every row gets an empty AppendVO before summing, so the tool sees uniform user data.
            vos[i].setUserData(new AppendVO());
        }

        Vector<DetailBSVO> vecVO = new Vector<DetailBSVO>();
        for (int i = 0; i < vos.length; i++) {
            vecVO.addElement(vos[i]);
        }

        // 排序工具
        CGenTool genTool = new CGenTool();

        // 自定义排序项
        String currTypeName = qryVO.getCurrTypeName();
        GLQueryObj[] glQryObjs = qryVO.getFormatVO().getQryObjs();
        // The last sort level and the last summary label are dropped, so rows merge one level
        // above the finest grouping.
        int[] intSortIndex = getSortIndex(currTypeName, glQryObjs, 1);
        int[] newSortIndex = new int[intSortIndex.length - 1];
        System.arraycopy(intSortIndex, 0, newSortIndex, 0,
            intSortIndex.length - 1);
        genTool.setSortIndex(newSortIndex);

        // 输出模式
        COutputTool outputTool = new COutputTool();
        // 期初数据及合计数据标示字符的获得
        String[][] sum = getSummary(currTypeName, glQryObjs, 1);

        String[] strInitSummary = sum[0];
        // 期初数据标示字符的获得
        String[] newInitSummary = new String[strInitSummary.length - 1];
        System.arraycopy(strInitSummary, 0, newInitSummary, 0,
            strInitSummary.length - 1);

        String[] strSummary = sum[1];
        String[] newSummary = new String[strSummary.length - 1];
        System.arraycopy(strSummary, 0, newSummary, 0, strSummary.length - 1);

        outputTool.setSimpleSummary(true);
        outputTool.setRequireOutputDetail(false);
        outputTool.setInitSummary(newInitSummary);
        outputTool.setSummary(newSummary);
        outputTool.setGenTool(genTool);
        outputTool.setSummaryCol(3);

        // 数据源
        CDataSource datasource = new CDataSource();
        datasource.setSumVector(CDataSource.sortVector( vecVO, genTool, false));

        // 汇总工具
        CSumTool sumTool = new CSumTool();
        // 需要汇总的字段(汇总取值需人为指定)
        int[] sumIndex = new int[] { 9, 10,11,12,13,14,15,16,32,33,22,23,24,21,18,19,20,17,34,31};
        sumTool.setSumIndex(sumIndex);

        // 智能数据计算结果
        CIntelVO tt = new CIntelVO();
        tt.setGenTool(genTool);
        tt.setDatasource(datasource);
        tt.setOutputTool(outputTool);
        tt.setSumTool(sumTool);

        Vector recVector = tt.getResultVector();
        if (recVector != null && recVector.size() > 0) {
            Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();
            for (int i = 0; i < recVector.size(); i++) {
                DetailBSVO tempVO = (DetailBSVO) recVector.elementAt(i);
                // Only rows carrying the total label are kept and relabelled; detail and opening
                // rows from the tool are discarded.
                if ( tempVO.getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253")) ){
                    tempVO.setValue(3,NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"));

                    // Every kept row gets the first input row's user data back, replacing the
                    // empty AppendVO set above.
                    tempVO.setUserData( userData );
                    vTemp.addElement(tempVO);
                }
            }
            // When the tool returns nothing, the input rows come back, each now holding a new
            // empty AppendVO.
            vos = new DetailBSVO[vTemp.size()];
            vTemp.copyInto(vos);
        }

        return vos;
    }

    /**
     * Fills column 67 as an amount divided by 31, in place, and returns the same array; null or
     * empty input gives null.
     */
    private DetailBSVO[] computeAveragePrice(DetailBSVO[] oldBSVO,GlQueryVO p_qryVO) throws Exception{

        if(oldBSVO == null || oldBSVO.length == 0) return null;

        // 按查询币种计算单价
        for(int i=0;i<oldBSVO.length;i++){
            // Local currency divides 34, auxiliary divides 33, and any other choice divides 32.
            if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())){
                oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(34),oldBSVO[i].getValue(31)));
            }else if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE())){
                oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(33),oldBSVO[i].getValue(31)));
            }else{
                oldBSVO[i].setValue(67, div(oldBSVO[i].getValue(32),oldBSVO[i].getValue(31)));
            }
        }
        return oldBSVO;
    }

}
