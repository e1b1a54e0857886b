/*
 * Builds the rows of an assist-dimension detail ledger. dealQuery checks the cached balance keys,
 * then dealQueryData fetches one DetailResultVO and turns its year-accumulation,
 * period-accumulation, opening and occurrence parts into DetailBSVO rows, with AssVO arrays in
 * column 60. Each group of rows then goes into a DetailDataMap tree keyed by the leading columns
 * from getSortIndex; computeMap works the tree bottom-up, passing one summary row to each parent,
 * getResult flattens it, and computeMapTotall adds a closing total line. State is shared across
 * calls: preFilterDataFromBalance fills indexMap, which isDataExisted reads, so it must run before
 * dealQuery or a query for one assist value finds no key and returns null; dealQueryData rebuilds
 * topLevelAssInfo, which appendAssInfo reads. Rows are told apart by the text in column 3, by the
 * AppendVO flags in their user data and by the row property in column 190, so one label or flag
 * ties several methods together.
 */
package nc.ui.gl.assdetail;
import java.util.HashMap;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.itf.fi.pub.Currency;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;
import java.util.Stack;
import nc.bd.accperiod.AccountCalendar;
import nc.ui.gl.datacache.CorpDataCache;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.CorpVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.gl.detailbooks.CAssTool;
import nc.ui.gl.assattributedetail.COutPutTool;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.lang.UFDate;
import nc.bs.logging.Logger;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.vo.glcom.inteltool.CBalanceTool;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.gl.datacache.GLParaDataCache;
import java.util.Arrays;
import nc.vo.gl.detailbooks.DetailResultVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.balance.GlQueryVOTool;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.jcom.util.Convertor;
import nc.bs.framework.common.NCLocator;
import nc.bs.pub.tempTable.TempTableUtil;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.itf.uap.IUAPQueryBS;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.pub.gl.query.GlQueryVOAssTool;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.pub.BusinessException;

/**
 * Shapes DetailBSVO rows for this detail view: converts balance rows, merges lines of one voucher,
 * fills currency fields and cleans up summary rows. It hands itself to CVoSortTool as the sort-key
 * provider.
 *
 * Detail rows are read and written by numeric column index on DetailBSVO; the same index must mean
 * the same field in every method.
 *
 * 辅助项明细账
 *
 * Detail-book model for assist dimensions that also acts as its own sort-tool provider.
 *
 * 辅助核算明细账模型
 *
 * @功能 处理辅助明细账的数据
 */
public class AssDetailModel implements IBillModel , ISortToolProvider {

	/**
	 * Created on first use by getSortTool and then returned for every request, so every
	 * CVoSortTool, CGenTool and CShellSort sort that uses this model as provider shares this one
	 * CAssSortTool.
	 */
	CAssSortTool m_assSortTool;
	/**
	 * 按补零位数缓存补零串
	 */
	HashMap numberMap = new HashMap();
	//上级辅助核算项，键为核算类型与内码的片段，值为AssVO
	HashMap topLevelAssInfo = new HashMap<>();
	/**余额中存在的辅助核算值组合*/
	HashMap indexMap = new HashMap();
	/**
	 * Counts the dealQuery calls that passed isDataExisted since the last clearIndexMap; it is
	 * only written to the debug log.
	 */
	int m_index = 0;

	/**
	 * Turns each value into a UFDouble through toString, counting null as zero, and returns the
	 * sum; for example add(null, "2.5") gives 2.5.
	 */
	private UFDouble add(Object o1, Object o2) {
		return  (o1 == null ? new UFDouble(0) : new UFDouble(o1.toString())).add((o2==null?new UFDouble(0):new UFDouble(o2.toString())));
	}
	/**
	 * Adds columns 9 to 16 of t into s and returns s itself, so the first argument is changed in
	 * place. combineInSameVoucher1 passes the current row as s, so the later row of a merged
	 * voucher carries the running sum.
	 */
	private DetailBSVO add4(DetailBSVO s,DetailBSVO t) throws Exception{
		
		s.setValue(10, add(s.getValue(10),t.getValue(10)));
		s.setValue(11, add(s.getValue(11),t.getValue(11)));
		s.setValue(12, add(s.getValue(12),t.getValue(12)));
		s.setValue(9, add(s.getValue(9),t.getValue(9)));
		s.setValue(14, add(s.getValue(14),t.getValue(14)));
		s.setValue(15, add(s.getValue(15),t.getValue(15)));
		s.setValue(16, add(s.getValue(16),t.getValue(16)));
		s.setValue(13, add(s.getValue(13),t.getValue(13)));
		
		return s;		
	}
	
	/** 
	 * 同行合并时, 将同一凭证中的行合并, 借方行与贷方行分别合并.
	 */
	private DetailBSVO[] combineInSameVoucher(DetailBSVO[] data,GlQueryVO qryVO) throws Exception{
		// Nothing is merged for null input, a single row, or when the format's combine-voucher
		// option is off; the array then comes back as it was passed.
		if(data==null||data.length<2||!qryVO.getFormatVO().isCombineVoucher()){
			return data;
		}else{
			Vector<DetailBSVO> vDebit  =new Vector<DetailBSVO>();
			Vector<DetailBSVO> vCredit  =new Vector<DetailBSVO>();
			DetailBSVO[] rstDebit=null;
			DetailBSVO[] rstCredit=null;
			DetailBSVO[] rst=null;
			//将借贷合并前分开
			for(int i=0;i<data.length;i++){
				// A row goes to the first list when any of columns 10, 11 or 12 holds a nonzero
				// UFDouble, and to the second list otherwise, which includes rows where all three
				// are null or zero. The lists are merged separately, so a row from one is never
				// summed into a row from the other.
				if((data[i].getValue(10)!=null && ((UFDouble)data[i].getValue(10)).doubleValue()!=0)||
					(data[i].getValue(11)!=null && ((UFDouble)data[i].getValue(11)).doubleValue()!=0)||
					(data[i].getValue(12)!=null && ((UFDouble)data[i].getValue(12)).doubleValue()!=0)
					){
					vDebit.addElement(data[i]);
				}else{
					vCredit.addElement(data[i]);					
				}
			}
			// Each non-empty list is copied into an array and merged by the same rule; an empty
			// list leaves its result null.
			if(vDebit.size()!=0){
				DetailBSVO[] debitData=new DetailBSVO[vDebit.size()];
				vDebit.copyInto(debitData);
				//对借方部分进行合并
				rstDebit=combineInSameVoucher1(debitData,new int[]{62,40,60});		
			}
			if(vCredit.size()!=0){
				DetailBSVO[] creditData=new DetailBSVO[vCredit.size()];
				vCredit.copyInto(creditData);
				rstCredit=combineInSameVoucher1(creditData,new int[]{62,40,60});	
			}
			// The result holds the first list's merged rows followed by the second's; when only
			// one side has rows, that side's array is returned directly and the allocated array is
			// dropped.
			rst=new DetailBSVO[(rstDebit==null||rstDebit.length==0?0:rstDebit.length) + (rstCredit==null||rstCredit.length==0?0:rstCredit.length)];
			if(rstDebit!=null&&rstDebit.length!=0){
				if(rstCredit!=null&&rstCredit.length!=0){
					System.arraycopy(rstDebit,0,rst,0,rstDebit.length);
					System.arraycopy(rstCredit,0,rst,rstDebit.length,rstCredit.length);
				}else{
					rst=rstDebit;
				}
			}else{
				rst=rstCredit;
			}
			return rst;
		}
	}

	/**
	 * Merges rows that share column 44 and are equal on columns 62, 40 and 60. Rows are sorted in
	 * place so that such rows are adjacent, and one running row is kept and written out when the
	 * key changes. Example: sorted rows A and B of voucher V1, equal on 62/40/60, then C of V2. A
	 * opens the run, B absorbs A through add4, and C writes out B and opens a new run, giving [B
	 * with summed amounts, C].
	 */
	private DetailBSVO[] combineInSameVoucher1(DetailBSVO[] data,int[] ruleFields) throws Exception{
		if(data==null||data.length<2){
			return data;
		}
		// The comparator looks only at columns 62, 40 and 60, with this model as its sort-tool
		// provider; it decides whether two rows of one voucher may merge.
		CVoSortTool  tool=new CVoSortTool();
		tool.setGetSortTool(this);
		tool.setSortIndex(new int[]{62,40,60});		
		// Sorting on column 44 first groups each voucher's rows; the next three keys are the
		// comparator's, so mergeable rows sit next to each other.
		this.sort(data,
				new int[]{44,	
					62,40,60});		
		
		Vector<DetailBSVO> result=new Vector<DetailBSVO>();
		String pk_Voucher=null;
		boolean isReadytoAdd=false;
		DetailBSVO middleAddResult=null;
		for(int i=0;i<data.length;i++){
			String pk_next=data[i].getValue(44)==null?null:data[i].getValue(44).toString();
			// A row with a null or blank column 44 is never merged. Any open run is written out
			// first, then the row itself, and the run state is reset so the next keyed row starts
			// fresh.
			if(pk_next==null||pk_next.trim().equals("")){
				if(isReadytoAdd){
					//已经匹配了则向结果添加
					result.addElement(middleAddResult);
					middleAddResult=null;
					isReadytoAdd=false;
				}
				result.addElement(data[i]);
				//准备新一笔合并
				middleAddResult=null;
				pk_Voucher=null;
			}else{
				// With no open run, the current row becomes the running row; with one open, the
				// running row stays and the current row is tested against it below.
				if(!isReadytoAdd){
					middleAddResult=data[i];
				}		
				// The first keyed row only opens the run and records its key; later rows are
				// compared with it.
				if(pk_Voucher==null){
					pk_Voucher=pk_next;
					isReadytoAdd=true;		
				}else{
					// Rows merge only when the comparator finds them equal and column 10 is null
					// in both or non-null in both. Otherwise the run is written out and this row
					// starts a new one, even when the key is the same.
					boolean combineFlag=true;
					//有些不同的情况不能合并
					if(tool.compare(data[i], middleAddResult)!=0){
						combineFlag=false;
					}else{
						if( data[i].getValue(10)==null&&middleAddResult.getValue(10)!=null||
								data[i].getValue(10)!=null&&middleAddResult.getValue(10)==null  ){
							combineFlag=false;
						}
					}
					if(pk_Voucher.equals(pk_next)&&combineFlag){
						//两笔符合才相加
						middleAddResult=add4(data[i],middleAddResult);					
					}else{
						result.addElement(middleAddResult);
						middleAddResult=data[i];
						//意味着重新开始合并
						pk_Voucher=pk_next;
					}
				}
			}
		}	
		// Writes out the run still open after the last row; without this the final voucher group
		// would be lost.
		if(isReadytoAdd){
			result.addElement(middleAddResult);
		}
		data=new DetailBSVO[result.size()];
		result.copyInto(data);
		return data;
	}	

    /**
     * Registering bill info has no effect on this model.
     */
    @Override
    public void addBillInfo(IBillInfo infoCenter) {
    }

    /**
     * 根据查询的币种处理VO
     * 
     * @param vos
     *                明细VO
     * @param p_qryVO
     *                查询条件
     * @return 处理后的明细VO
     */
    protected DetailBSVO[] adjustCurrType(DetailBSVO[] vos, GlQueryVO p_qryVO) {
        // Rewrites the currency columns of every row for the queried currency and returns the same
        // array or a rebuilt one; empty input comes back unchanged. Any exception, for example
        // from a null currency name, is logged and the rows are returned as far as they were
        // changed.
        if (vos == null || vos.length == 0)
            return vos;
        String pk_currtype = p_qryVO.getPk_currtype();
        String currTypeName = p_qryVO.getCurrTypeName();
        try {
            // With no currency pk and the all-currency name, each row keeps its own currency:
            // VoWizard matches row column 40 to field 0 of the cached CurrtypeVOs and copies field
            // 2 into column 4. concat builds a new array; with no cached currencies the rows stay
            // as they were.
            if (pk_currtype == null
                    && currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
                CurrtypeVO[] currVOs = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);
                //合并明细VO和币种对照VO
                VoWizard wizard = new VoWizard();
                wizard.setMatchingIndex(new int[] { 40 },
                        new int[] { 0 });
                wizard.setAppendIndex(new int[] { 4 },
                        new int[] { 2 });
                if (currVOs != null && currVOs.length != 0) {
                    Object[] obj = wizard.concat(vos, (IVoAccess[]) currVOs, false);
                    vos = new DetailBSVO[obj.length];
                    System.arraycopy(obj, 0, vos, 0, obj.length);
                }
            } else {
                CurrtypeVO currVO;
                // For a single currency, every row gets the same pk in column 40 and name in
                // column 4. The auxiliary and local markers are resolved through the first queried
                // book's own currency settings; any other name uses the query's pk_currtype
                // directly.
                if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE())) {
                    String pk_glorgbook = p_qryVO.getPk_glorgbook()[0];
                    String pk_auxCurrType = BDGLOrgBookAccessor
                            .getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_ass_currtype();
                    currVO = Currency.getCurrInfo(pk_auxCurrType);
                } else if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE())) {
                	  String pk_glorgbook = p_qryVO.getPk_glorgbook()[0];
                      String pk_locCurrType = BDGLOrgBookAccessor
                              .getGlBookVOByPk_glOrgBook(pk_glorgbook).getPk_main_currtype();
                    currVO = Currency.getCurrInfo(pk_locCurrType);
                } else {
                    currVO = Currency.getCurrInfo(pk_currtype);
                }
                for (int i = 0; i < vos.length; i++) {
                    vos[i].setValue(40, currVO.getPk_currtype());
                    vos[i].setValue(4, currVO
                            .getCurrtypename());
                }
            }
        } catch (Exception e) {
            Log.getInstance(this.getClass()).error(e);
        }
        return vos;
    }

    /**
     * 将原始的余额VO转换为BSVO表示形式.
     * 
     * @param vos
     *                明细VO
     * @param origVOs
     *                原始余额VO
     * @return 转换后的明细VO
     */
    protected DetailBSVO[] adjustOrigData(DetailBSVO[] vos,
            GlBalanceVO[] origVOs) {
        // Builds fresh rows from balance VOs, so the vos argument is replaced and never read. A
        // null balance array gives null; an empty one gives an empty array.
        if (origVOs == null)
            return null;
        vos = new DetailBSVO[origVOs.length];
        for (int i = 0; i < origVOs.length; i++) {
            vos[i] = new DetailBSVO();
            // Each row is filled in its own try, so a failure is logged and leaves that row partly
            // filled while the rest still convert.
            try {
                vos[i].setValue(62, origVOs[i]
                        .getPk_accsubj());
                vos[i].setValue(63, origVOs[i]
                        .getAccsubjCode());
                vos[i].setValue(64, origVOs[i]
                        .getAccsubjName());
                vos[i].setValue(61, origVOs[i].getAssID());
                vos[i].setValue(60, origVOs[i]
                        .getAssVos());
                vos[i].setValue(35, origVOs[i].getYear());
                vos[i].setValue(0, origVOs[i].getPeriod());
                vos[i]
                        .setValue(40, origVOs[i]
                                .getPk_currtype());
                vos[i].setValue(4, origVOs[i]
                        .getCurrTypeName());
                vos[i].setValue(43, origVOs[i].getCorpName());
                vos[i].setValue(17, origVOs[i]
                        .getDebitquantity());
                vos[i].setValue(18, origVOs[i]
                        .getDebitamount());
                vos[i].setValue(19, origVOs[i]
                        .getFracdebitamount());
                vos[i].setValue(20, origVOs[i]
                        .getLocaldebitamount());
                vos[i].setValue(21, origVOs[i]
                        .getCreditquantity());
                vos[i].setValue(22, origVOs[i]
                        .getCreditamount());
                vos[i].setValue(23, origVOs[i]
                        .getFraccreditamount());
                vos[i].setValue(24, origVOs[i]
                        .getLocalcreditamount());
                // Every converted row is flagged m_blnIsInit; appendInitAccum uses this flag to
                // pick the rows that receive accumulated amounts.
                AppendVO tempAppend = new AppendVO();
                tempAppend.m_blnIsInit = true;
                vos[i].setUserData(tempAppend);
                // Overwrites the corp name written to column 43 above, so column 43 ends up
                // holding pk_corp, which is the value appendCorpInfo matches against.
                vos[i].setValue(43, origVOs[i].getPk_corp());
                //核算账簿，会计主体，会计主体编码及名称
                vos[i].setValue(77, origVOs[i].getPk_glorgbook());
                vos[i].setValue(76, origVOs[i].getPk_glorg());
                vos[i].setValue(78, origVOs[i].getGlorgcode());
                vos[i].setValue(79, origVOs[i].getGlorgname());
            } catch (Exception e) {
                Log.getInstance(this.getClass()).error(e);
            }
        }
        return vos;
    }

    /**
     * 处理查找结果. 按摘要清除汇总行上与凭证相关的字段, 连续的累计行只保留第一行.
     * 
     * @param vos
     *                查找结果
     * @param p_qryVO
     *                查询条件
     * @return 处理后的明细VO
     */
    protected DetailBSVO[] adjustResult(DetailBSVO[] vos, GlQueryVO p_qryVO)
            throws Exception {
        if (vos == null || vos.length == 0)
            return vos;
        //取科目的余额方向
        AccsubjVO subj = null;
        // The balance direction comes from the first queried subject pk, or else from the first
        // subject code looked up in the first book. With neither, columns 30 and 46 are left as
        // they are.
        if(p_qryVO.getPk_accsubj()!=null){
        	subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(p_qryVO.getPk_accsubj()[0]);
		}else if(p_qryVO.getAccsubjCode()!=null){
			subj= AccsubjDataCache.getInstance().getAccsubjVOByCode(p_qryVO.getPk_glorgbook()[0], p_qryVO.getAccsubjCode()[0]);
		}
        Vector<DetailBSVO> filterRes = new Vector<DetailBSVO>();
        Object objTemp;
        // Records whether the last kept row was an exact UPP20023030-000253 row, so a run of such
        // rows keeps only its first. Example: explanations [X, acc, acc, Y, acc] give [X, acc, Y,
        // acc]. Any other row, including one with a null explanation, ends the run.
        boolean isFirstAccumRecord = false;
        for (int i = 0; i < vos.length; i++) {
            //方向
            if(subj != null){
                vos[i].setValue(30,subj.getBalanorient());
                vos[i].setValue(46,subj.getBothorientflag());
            }
            objTemp = vos[i].getValue(3);
           
            // Rows with no explanation are kept without changes.
            if (objTemp == null) {
                filterRes.addElement(vos[i]);
                isFirstAccumRecord = false;
                continue;
            } else {
                String strExplanation = objTemp.toString();
                //连续的累计行只保留第一行
			      if (strExplanation
                        .equalsIgnoreCase(NCLangRes.getInstance()
                                .getStrByID("20023030",
                                        "UPP20023030-000253"))) {
                    if (!isFirstAccumRecord) {
                        filterRes.addElement(vos[i]);
                        isFirstAccumRecord = true;
                    }
                } else {
              	filterRes.addElement(vos[i]);
                isFirstAccumRecord = false;
                }
				
                // The branches below are tested in order, mostly by containment, so an explanation
                // holding several resource texts is handled only by the first that matches. Rows
                // dropped by the run filter above are still cleared here, which does not change
                // the result.
                if (strExplanation.indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000255")) > -1) {
                    vos[i].setValue(25, "");
                    vos[i].setValue(2, "");
                    vos[i].setValue(6, null);
                    vos[i].setValue(7, null);
        			vos[i].setValue(8, null);
                    vos[i].setValue(44, null);
                    vos[i].setValue(5,"");
                    vos[i].setValue(63, "");
                    vos[i].setValue(64, "");
                    vos[i].setValue(60, null);
                    vos[i].setValue(70, null);
                } else if (strExplanation.indexOf(NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000254")) > -1) {
                    vos[i].setValue(25, "");
                    vos[i].setValue(2, null);
                    vos[i].setValue(6, null);
                    vos[i].setValue(7, null);
        			vos[i].setValue(8, null);
                    vos[i].setValue(44, null);
                    
                    // Column 45 survives on these rows only when the format shows year
                    // accumulation.
                    if(!p_qryVO.getFormatVO().isShowYearAcc()){
                        vos[i].setValue(45, "");
                    }
                    vos[i].setValue(63, "");
                    vos[i].setValue(64, "");
                    vos[i].setValue(60, null);
                    vos[i].setValue(5, "");
                    vos[i].setValue(70, null);
                    
                } else if (strExplanation.indexOf(NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000253")) > -1) {
                    vos[i].setValue(25, "");
                    vos[i].setValue(2, null);
                    vos[i].setValue(6, null);
                    vos[i].setValue(7, null);
        			vos[i].setValue(8, null);
                    vos[i].setValue(44, null);
                    vos[i].setValue(45,"");
                    vos[i].setValue(63, "");
                    vos[i].setValue(64, "");
                    vos[i].setValue(60, null);
                    vos[i].setValue(5, "");
                    vos[i].setValue(70, null);
                    
                } else if (strExplanation.indexOf(NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000267")) > -1) {
                    vos[i].setValue(25, "");
                    vos[i].setValue(2, null);
                    vos[i].setValue(6, null);
                    vos[i].setValue(7, null);
        			vos[i].setValue(8, null);
                    vos[i].setValue(44, null);
                    vos[i].setValue(45, "");
                    vos[i].setValue(63, "");
                    vos[i].setValue(64, "");
                    //摘要前面的数字是辅助核算项的位置
                    int location = Integer
                            .parseInt(strExplanation.substring(0,
                                    strExplanation
                                            .indexOf(NCLangRes
                                                    .getInstance()
                                                    .getStrByID("20023030",
                                                            "UPP20023030-000267")))
                                    .trim());
                    String newExp = null;
                    // The new explanation is the check value name at that position followed by the
                    // UPP20023030-000122 text. A null name gives the bare marker, and a missing
                    // array or an index out of range is logged and also falls back to the marker.
                    try {
                    	newExp = ((AssVO[])vos[i].getValue(60))[location].getCheckvaluename() == null ? 
                    		NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"):
                    		((AssVO[])vos[i].getValue(60))[location].getCheckvaluename() + 
                    		NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000122");
                    } catch (Exception e) {
                        Log.getInstance(this.getClass()).error(e);
                        newExp = NCLangRes.getInstance().getStrByID(
                                "20023030", "UPP20023030-000267");
                    }
                    vos[i].setValue(60, null);
                    vos[i].setValue(3, newExp);
                    vos[i].setValue(5, "");
                    vos[i].setValue(70, null);
                } else if (strExplanation
                        .indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000121"))>-1){
                    // A row containing the UPP20023030-000121 text has the same columns cleared as
                    // in the branches above, without any relabelling.
                    vos[i].setValue(25, "");
                    vos[i].setValue(2, null);
                    vos[i].setValue(6, null);
                    vos[i].setValue(7, null);
        			vos[i].setValue(8, null);
                    vos[i].setValue(44, null);
                    vos[i].setValue(45, "");
                    vos[i].setValue(63, "");
                    vos[i].setValue(64, "");
                    vos[i].setValue(60, null);
                    vos[i].setValue(5, "");
                    vos[i].setValue(70, null);
                }else if (strExplanation.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"))){
                    // Opening rows lose their assist and subject-code columns only when the sort
                    // column at the limit position is the year (35). Example: with no grouped
                    // query objects and a single currency, the sort index is {35, 0} and the limit
                    // is 0, so sortIndex[0] is 35 and the columns are cleared.
                    int[] sortIndex = getSortIndex(p_qryVO.getCurrTypeName(),p_qryVO.getFormatVO().getQryObjs(),1);
                    int limitSum = getLimitSumGen(p_qryVO.getCurrTypeName(),p_qryVO.getFormatVO().getQryObjs(),1);
                    if(sortIndex[limitSum] == 35){
	                    vos[i].setValue(60, null);
	                    vos[i].setValue(63, null);
	                    vos[i].setValue(64, null);                    	
                    }
         // Column 70 is cleared on every opening row, whatever the sort index.
         vos[i].setValue(70, null);
                } else if (strExplanation.indexOf(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628")) > -1){
                	//只处理摘要与之完全相同的行
        			if (strExplanation.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000628"))){
                vos[i].setValue(60, null);
                            vos[i].setValue(63, null);
                            vos[i].setValue(64, null);
									  vos[i].setValue(10, null);
									  vos[i].setValue(11, null);
									  vos[i].setValue(14, null);
									  vos[i].setValue(15, null);
									  vos[i].setValue(70, null);
									  vos[i].setValue(32, null);
									  vos[i].setValue(33, null);
									  vos[i].setValue(22, null);
									  vos[i].setValue(23, null);
									  vos[i].setValue(21, null);
									  vos[i].setValue(18, null);
									  vos[i].setValue(19, null);
									  vos[i].setValue(17, null);
        			}

                } else if (strExplanation.equals(NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000115"))) {
                    // The exact UPP20023030-000115 row loses its identifying columns and the
                    // columns 17 to 24, 32, 33, 43 and 67. Amount columns 9 to 15 and the currency
                    // name in column 4 are also cleared, but only under the all-currency query.
                    vos[i].setValue(25, "");
                    vos[i].setValue(2, null);
                    vos[i].setValue(6, null);
                    vos[i].setValue(7, null);
        			vos[i].setValue(8, null);
                    vos[i].setValue(44, null);
                    
                    vos[i].setValue(45, "");
                    vos[i].setValue(63, "");
                    vos[i].setValue(64, "");
                    vos[i].setValue(60, null);
                    vos[i].setValue(5, "");
                    vos[i].setValue(67, null);
                    vos[i].setValue(32, null);
                    vos[i].setValue(33,null);
                    vos[i].setValue(22,null);
                    vos[i].setValue(23,null);
                    vos[i].setValue(24,null);
                    vos[i].setValue(21,null);
                    vos[i].setValue(18,null);
                    vos[i].setValue(19,null);
                    vos[i].setValue(20,null);
                    vos[i].setValue(17,null);
                    vos[i].setValue(43,null);
                    if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())){
                        vos[i].setValue(10,null);
                        vos[i].setValue(11,null);
                        vos[i].setValue(9,null);
                        vos[i].setValue(14,null);
                        vos[i].setValue(15,null);
                        vos[i].setValue(13,null);
                        vos[i].setValue(4, null);
                    }
                    vos[i].setValue(70, null);
                    
                }
            }
        }
        // The returned array is new and holds only the rows kept by the run filter, in input
        // order.
        vos = new DetailBSVO[filterRes.size()];
        filterRes.copyInto(vos);
        return vos;
    }

    /**
     * Attaches each row's AssVO array to column 60, reorders it into the order in which the query
     * lists its check types, replaces items with parent items from topLevelAssInfo, and optionally
     * sums the rows through combineAss. Empty input returns null.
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
        // GlAssDeal matches each row on column 61 against the given GlAssVOs and writes the assist
        // items into column 60.
        objTemp.setMatchingIndex(61);
        objTemp.setAppendIndex(60);
        objTemp.dealWithAssVO(detailVos, glAssVo);
        //把每一行的辅助核算信息按照查询条件进行重新排序
        boolean isNeedAdjust = false;
        // The position of each queried check type is read from the first row only, so every row is
        // expected to hold its items in the same order. Example: query types [T2, T1] and
        // first-row items [T1, T2] give location [1, 0]; index 0 maps to 1, so the rows are
        // rebuilt. A queried type missing from the first row keeps position 0.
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
                // The rebuilt array has one entry per queried type, so items whose type is not in
                // the query are dropped from column 60.
                AssVO[] newVos = new AssVO[strType.length];
                AssVO[] oldVos = (AssVO[]) detailVos[i].getValue(60);
                for (int j = 0; j < location.length; j++) {
                    newVos[j] = oldVos[location[j]];
                }
                detailVos[i].setValue(60, newVos);
            }
        }
        // Inner codes are built with the corp of the first queried book before the parent lookup
        // below, because that lookup matches on them.
        String corpTemp = BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[0]);
        
        CAssTool.buildAssInnerCode(detailVos, corpTemp, 
                60);//为显示做出内码的转换
        //如果存在父级辅助核算项，需要设置到辅助核算列中
        if (!topLevelAssInfo.isEmpty()) {
            for (int i = 0; i < detailVos.length; i++) {
                AssVO[] ass = (AssVO[]) detailVos[i].getValue(60);
                for (int j = 0; j < ass.length; j++) {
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
        
        // dealQueryData asks for summing only when the year column (35) sits at the limit position
        // of the sort index.
        if(isSummed)
            detailVos = combineAss(detailVos,p_qryVO);
        
        // Passes fields 2, 5 and 6 of each row's AssVO array to CAssTool.convertNull with the text
        // "null".
        for (int i = 0; i < detailVos.length; i++) {
            AssVO[] assVos = (AssVO[]) detailVos[i].getValue(60);
            CAssTool.convertNull(assVos, new int[] {2, 5, 6}, "null");            
        }
            
        return detailVos;
    }

    /**
     * Writes the unit name of each row's corp (column 43), looked up among the query's corps, into
     * column 601. Rows with a blank column 43 are skipped; empty input returns null.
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
                    // A null corp list makes the loop throw, and the row then gets the
                    // UPP20023030-000268 text; a pk that is not in the list leaves column 601
                    // unset.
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
     * Copies accumulated amounts (columns 9 to 16) into rows flagged m_blnIsInit and into rows
     * whose explanation equals the UPP20023030-000000 text. The source is the first initAccumVO
     * entry with the same currency (40) and year (35); rows without a match keep their amounts.
     * Any exception, for example from a row without an AppendVO, stops the loop and is only logged
     * at info level.
     */
    private void appendInitAccum(DetailBSVO[] vos, DetailBSVO[] initAccumVO) {
        if ((initAccumVO == null) || (initAccumVO.length == 0))
            return;
        if ((vos == null) || (vos.length == 0))
            return;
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
                    // Year and currency are compared with equals on the row's own values, so a row
                    // without a year or currency throws and ends the whole pass.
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
        // Walks one leaf's rows period by period and inserts monthAcc rows (UPP20023030-000254
        // text) and yearAcc rows (UPP20023030-000253 text) where periods have no rows, cloning
        // them from the row before. Empty input is returned as is.
        if ((vos == null) || (vos.length == 0))
            return vos;
        // A date query that spans more than one calendar year is returned unchanged and only noted
        // in the log.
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
        // Rows are grouped by book (77) unless the format combines books. When the currency name
        // equals the UPP20023030-000116 text, currency (40) is also a group column.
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
        // By period, the end is the first two characters of getEndPeriod; by date, both ends are
        // the month codes of the first book's periods that contain the two dates.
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
        // The calendar for the query year supplies the ordered month codes for getNextPeriod and,
        // in monthsCache, each month's end date, which goes into column 45 of generated monthAcc
        // rows.
        AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(qryvo.getPk_glorgbook()[0]);
        calendar.set(qryvo.getYear());
        AccperiodmonthVO[] months = calendar.getMonthVOsOfCurrentYear();
        String[] glorgbookPeriods = new String[months.length];
        HashMap<String, UFDate> monthsCache = new HashMap<String, UFDate>();
        for (int i = 0; i < months.length; i++) {
            monthsCache.put(months[i].getMonth(), months[i].getEnddate());
            glorgbookPeriods[i] = months[i].getMonth();
        }
        
        outputTool.setPeriod(glorgbookPeriods);
        // Builds the period list from start to end by stepping getNextPeriod; for example, start
        // "03" and end "05" give ["03", "04", "05"]. It stops when a step reaches the end code or
        // returns null.
        while ((startPeriod != null) && !(startPeriod.equals(endPeriod))){
            startPeriod = outputTool.getNextPeriod(startPeriod);
            period.addElement(startPeriod);
        }
        // Pushing the rows in order and popping them makes sourceStack yield the last row first.
        // Moving a group into middleStack reverses it again, so middleStack's top is the group's
        // earliest row and rows reach resultStack in input order. Groups are taken from the end,
        // so with several groups the later group comes first in the result.
        Stack<DetailBSVO> sourceStack = new Stack<DetailBSVO>();
        Stack<DetailBSVO> middleStack = new Stack<DetailBSVO>();
        Stack<DetailBSVO> resultStack = new Stack<DetailBSVO>();
        //建立原始数据的Stack
        for(int i = 0;i<vos.length;i++)
            sourceStack.push(vos[i]);
        CVoSortTool vTool = new CVoSortTool();
        vTool.setSortIndex(intSortIndex);
        
        // The outer loop ends only through the return taken once sourceStack is empty after a
        // group has been filled in.
        while (true) {
            middleStack.push(sourceStack.pop());
            //同一分组的行先暂存到middleStack，再统一补点
            if (!sourceStack.empty()
                    && (vTool.compare(middleStack.peek(), sourceStack.peek()) == 0
                            || middleStack.peek().getValue(
                                    3).equals(nc.ui.ml.NCLangRes
                                    .getInstance().getStrByID("20023030",
                                            "UPP20023030-000115")))){
                continue;
            }

            //进入补点工作
            String curPeriod = period.firstElement();
            String lastPeriod = period.lastElement();
            String sourcePeriod = null;
            String resultPeriod = null;
            while(curPeriod.compareTo(lastPeriod)<=0){
                // sourcePeriod is the period of the next pending row: the first period for an
                // opening row; the row's own period for a UPP20023030-000255 row, or for a row
                // whose text lacks UPP20023030-000122 and is not a grand total; otherwise the last
                // period. With no pending row it is the period after curPeriod, or "ZZ" after the
                // last.
                if (middleStack.empty()) {
                    sourcePeriod = (period.indexOf(curPeriod) + 1) <= (period
                            .size() - 1) ? period.elementAt(period
                            .indexOf(curPeriod) + 1) : "ZZ";
                } else {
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
                    // For a gap of more than one period, an empty result gets a blank pair for
                    // resultPeriod and an opening row on top gets a cloned pair for curPeriod.
                    // Example: periods ["03", "04", "05"], an opening row and a detail row in
                    // "05". The first step pushes the opening row (gap 0). The next step sees
                    // source "05" against result "03" and clones a pair for "03"; the yearAcc on
                    // top matches curPeriod, so curPeriod moves to "04".
                    if (period.indexOf(sourcePeriod)
                            - period.indexOf(resultPeriod) > 1){
                        //source比result的差>1时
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
                rstvos = new DetailBSVO[resultStack.size()];
                resultStack.copyInto(rstvos);
                return rstvos;
            }
            
        }
    }  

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
        // Sums only the rows whose explanation equals the UPP2002gl55-000630 text. Each gets a
        // fresh AppendVO and the period "xxxx", so that when sorted by year and period all rows of
        // one year fall into one group; the input rows are changed in place.
        Vector<DetailBSVO> tempDetailVOs = new Vector<DetailBSVO>();
        for (int i = 0; (detailVos != null) && (i < detailVos.length); i++) {
            if (detailVos[i].getValue(3).equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000630"))) {
                detailVos[i].setUserData(new nc.vo.glcom.inteltool.AppendVO());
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
        // Only columns 9, 12, 13, 16, 17 and 31 are summed, and detail output is switched off.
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
        // The last result line labelled UPP2002gl55-000629 is returned with its display columns
        // cleared. If the tool produced lines but none has that label, an empty new DetailBSVO
        // comes back; an empty result gives null.
        if (recVector != null && recVector.size() > 0) {
            DetailBSVO vTemp = new DetailBSVO();
            for (int i = 0; i < recVector.size(); i++) {
                DetailBSVO tempVO = (DetailBSVO) recVector.elementAt(i);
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
        // Appends one total row labelled UPP20023030-000115 only when the query covers more than
        // one book; otherwise, and for empty input, the rows come back unchanged.
        if (vos == null || vos.length == 0){
            return vos;
        }
        if ( p_qryVO.getPk_glorgbook().length > 1 ) {
            DetailBSVO total = null;
            DetailBSVO[] rst = null;
            try{
                // With the local-currency sum option, computeTotalSumMutbook supplies the total.
                if ( p_qryVO.isDisLocalCurySum()){
                    total = computeTotalSumMutbook(vos);
                    total.setValue(3, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"));
                    rst = new DetailBSVO[vos.length + 1];
                }else{
                    // Otherwise the total adds up rows whose row property (190) is ROW_Total and
                    // whose column 191 is 0. Columns 12 and 16 are always summed; 9, 10, 11, 13,
                    // 14 and 15 only under a single-currency query. Example: two such rows with 12
                    // = 100 and 50 and 16 = 40 and 10 give 12 = 150 and 16 = 50.
                    for(int i=0;i< vos.length;i++){
                        if ( vos[i].getValue(190) != null
                                && ((Integer)vos[i].getValue(190)).compareTo(DetailBSConstant.ROW_Total) == 0
                                && ((Integer)vos[i].getValue(191)).intValue() == 0){
                            if ( total == null ){
                                rst = new DetailBSVO[vos.length + 1];
                                total = new DetailBSVO();
                                total.setValue(3, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"));
                                total.setValue(190 , DetailBSConstant.ROW_Total);
                            }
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
            // With no result array built, the input comes back unchanged; otherwise the total is
            // placed after a copy of all rows.
            if ( rst == null){
                return vos;
            }else{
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

        // Mode 0 leaves the rows as they are. Mode 2 replaces the name in column 64 with the
        // subject's display name; any other mode runs the lookup but changes nothing.
        if (mode == 0) {
            return param;
        }

        if (param == null || param.length == 0) {
            return null;
        }

        String[] glorgbookPks = p_qryVO.getPk_glorgbook();

        // Group subj codes by GlorgbookPk.
        Object[] orgbookValue = new Object[1];

        // Collects each distinct subject code (63) from rows with a non-blank column 64, in
        // first-seen order.
        Vector<String> vOrgBookPlusAccsubj = new Vector<String>();
        // Eliminate duplicate subj code
        for (int j = 0; j < param.length; j++) {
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
        // orgbookValue has a single slot, so all codes are looked up in one query against the
        // first book, using the query's subject version year and period.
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

        // Null entries from the lookup are removed so that the matching loop below can call
        // getSubjcode.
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

                    // A code the lookup did not return leaves aAccsubjVO null; in mode 2 that
                    // throws, and column 64 then gets the UPP20023030-000270 text.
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



    /**
     * Places one row in the tree. At each level the key is built from the sort columns up to that
     * level, and the row is stored once the level's column equals sortIndex[endLevel]. Example:
     * sort index [40, 85, 63, 80, 35, 0], start level 2, endLevel 4. The row goes to the child
     * keyed by columns 40, 85 and 63, then to its child keyed by 40, 85, 63 and 80, whose level
     * column is 35, where it is stored.
     */
    private void buildDetailDataMap(DetailBSVO vo, DetailDataMap map,
                                    int[] sortIndex, int curLevel, int endLevel) throws Exception {

        map.setCurLevSortIndex(sortIndex[curLevel]);
        int[] curSortIndex = new int[curLevel + 1];
        System.arraycopy(sortIndex, 0, curSortIndex, 0, curSortIndex.length);

        // getKeyBySortIndex skips year and period, so they never split branches.
        String tempKey = getKeyBySortIndex(vo, curSortIndex);

        // 如果当前DetailDataMap的CurLevSortIndex是最后一个排序索引
        // 那么应将VO加入到当前DetailDataMap的数据中
        if (map.getCurLevSortIndex() == sortIndex[endLevel]) {
            DetailBSVO[] oldData = map.getSourceData();
            DetailBSVO[] newData = null;
            // The source array grows by one slot per row and keeps arrival order.
            if (oldData == null || oldData.length == 0) {
                newData = new DetailBSVO[1];
                newData[0] = vo;

            } else {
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
        // Sums rows into one line per currency under the all-currency query, or one line
        // otherwise. Every row's column 60 is overwritten with the query's AssVO array, so the
        // rows can differ on the sort key only by currency.
        GlQueryVO tempQryVO = (GlQueryVO) m_qryVO.clone();
        // 智能数据计算结果
        CIntelVO tt = new CIntelVO();

        
        int intSumLimit = 1;
        int[] intSortIndex;
        // The all-currency case sorts by currency and then assist items with a summing limit of 1;
        // otherwise it sorts by assist items only, with limit 0.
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
        // User data is cleared on the inputs before summing. The last non-null AppendVO seen is
        // cloned, and that single clone is set on every result row.
        for (int i = 0; i < vos.length; i++) {
            if( vos[i].getUserData() != null ) {
                userData = ( (AppendVO) vos[i].getUserData()).clone();
            }
            vos[i].setUserData(null);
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

        // Sums rows with the query's sort index minus its last column and keeps only the lines the
        // tool labels UPP20023030-000253, relabelled UPP20023030-000000. Example: sort index [40,
        // 85, 63, 80, 35, 0] becomes [40, 85, 63, 80, 35], and the summary arrays from getSummary
        // lose their last entry to match.
        if (vos == null || vos.length == 0) {
            return null;
        }

        // Keeps the first row's user data to restore on the kept lines; every input row then gets
        // a blank AppendVO.
        Object userData = vos[0].getUserData();

        for (int i = 0; i < vos.length; i++) {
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
        // When the tool returns lines but none has the UPP20023030-000253 label, the result is an
        // empty array. When it returns nothing, the input rows come back carrying their blank
        // AppendVOs.
        if (recVector != null && recVector.size() > 0) {
            Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();
            for (int i = 0; i < recVector.size(); i++) {
                DetailBSVO tempVO = (DetailBSVO) recVector.elementAt(i);
                if ( tempVO.getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000253")) ){
                    tempVO.setValue(3,NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000"));

                    tempVO.setUserData( userData );
                    vTemp.addElement(tempVO);
                }
            }
            vos = new DetailBSVO[vTemp.size()];
            vTemp.copyInto(vos);
        }

        return vos;
    }

    /**
     * Writes an amount divided by the quantity (31) into column 67 of every row: the local
     * currency divides column 34, the auxiliary currency column 33, and any other currency column
     * 32. Example: 32 = 300 and 31 = 4 give 75. Null values count as zero through div.
     */
    private DetailBSVO[] computeAveragePrice(DetailBSVO[] oldBSVO,GlQueryVO p_qryVO) throws Exception{

        if(oldBSVO == null || oldBSVO.length == 0) return null;

        // 按查询币种计算单价
        for(int i=0;i<oldBSVO.length;i++){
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

	/**
	 * 计算期初凭证*
	 */
	private DetailBSVO[] computeInitAccum(DetailBSVO[] vos, GlQueryVO qryVO) {

		// Builds one accumulator per currency (40) from rows whose AppendVO has m_blnIsInitSum
		// set. The first such row of a currency is cloned, and later rows add columns 9 to 16 into
		// the clone. Example: column 10 values C1 10, C2 5 and C1 7 give [C1 17, C2 5]. The input
		// rows are not changed.
		if (vos == null || vos.length == 0)
			return null;

		Vector<DetailBSVO> v = new Vector<DetailBSVO>();

		try {
			for (int i = 0; i < vos.length; i++) {
				DetailBSVO initAccumVO = null;
				AppendVO append = (AppendVO) vos[i].getUserData();
				if (append != null && append.m_blnIsInitSum) {

					// 按币种合并
					Object currtype = vos[i].getValue(40);
					boolean isMatched = false;
					if (v.size() != 0) {
						for (int j = 0; j < v.size(); j++) {
							Object currtypeTmp = v.elementAt(j).getValue(40);
							if (currtypeTmp.equals(currtype)) {
								initAccumVO = v.elementAt(j);
								isMatched = true;
								break;
							}
						}
						// No accumulator exists for this currency yet, so the row is cloned to
						// start one; the row's own amounts are already in the clone.
						if (initAccumVO == null) {
							initAccumVO = (DetailBSVO) vos[i].clone();
							v.addElement(initAccumVO);
							isMatched = false;
						}
					} else {
						initAccumVO = (DetailBSVO) vos[i].clone();
						v.addElement(initAccumVO);
						isMatched = false;
					}

					if (isMatched) {
						initAccumVO.setValue(10,
								add(initAccumVO.getValue(10), vos[i].getValue(10)));
						initAccumVO.setValue(11,
								add(initAccumVO.getValue(11), vos[i].getValue(11)));
						initAccumVO.setValue(12,
								add(initAccumVO.getValue(12), vos[i].getValue(12)));
						initAccumVO.setValue(9,
								add(initAccumVO.getValue(9), vos[i].getValue(9)));
						initAccumVO.setValue(14,
								add(initAccumVO.getValue(14), vos[i].getValue(14)));
						initAccumVO.setValue(15,
								add(initAccumVO.getValue(15), vos[i].getValue(15)));
						initAccumVO.setValue(16,
								add(initAccumVO.getValue(16), vos[i].getValue(16)));
						initAccumVO.setValue(13,
								add(initAccumVO.getValue(13), vos[i].getValue(13)));

					}
				}
			}

		} catch (Exception e) {
			// An exception, for example from an accumulator with a null currency, ends the pass;
			// the accumulators built so far are still returned.
			Log.getInstance(this.getClass()).info("计算期初累计出错!");
		}
		DetailBSVO[] resvos = new DetailBSVO[v.size()];
		v.copyInto(resvos);

		return resvos;

	}

	/**
	 * 计算当前分类的明细结果
	 */
	private void computeMap(DetailDataMap map, GlQueryVO p_qryVO,
			int[] sortIndex, int limitSumGen, int upSumGen, int endLevel)
			throws Exception {

		// 判断是否已经到达叶子节点
		if (map.keySet().isEmpty() && map.getSourceData() == null)
			return;

		// 先计算子级(从底层数据开始计算)
		Iterator iterator = map.keySet().iterator();
		// Children are computed first because each appends its summary row to this node's source
		// data; only after that does this node sort and total its own rows. A node with no
		// children and no source rows returns at once.
		while (iterator.hasNext()) {
			computeMap((DetailDataMap) map.get(iterator.next()), p_qryVO,
					sortIndex, limitSumGen, upSumGen, endLevel);
		}

		// 进行本级的排序和数据获取
		DetailBSVO[] vos = map.getSourceData();

		// A node whose children produced nothing has no rows. Its output stays unset, and its
		// parent receives nothing from it.
		if (vos == null || vos.length == 0) // 本身没有数据
			return;

		// 处理辅助核算
		AssVO[] curAssVOs = (AssVO[]) vos[vos.length - 1].getValue(60);

		// 排序
		// 按不同的分类进行处理
		sort(vos, this.getSortKeys(p_qryVO));
		// Rows are sorted by getSortKeys. computeInitAccum must read the m_blnIsInitSum flags
		// before computeTotal replaces the user data. Leaf nodes get running balances from
		// computeEndBalance, inner nodes a total from computeTotal, and acc is the last row of
		// that result.
		DetailBSVO acc;

		// 进行分类的小计、合计计算

		DetailBSVO[] initAccumVO = computeInitAccum(vos, p_qryVO);

		// 判断当前模型是否为叶节点，叶节点要计算累计
		if (map.isEmpty()) {
			// 计算累计
			vos = computeEndBalance(vos, p_qryVO);

		} else {
			// 计算合计
			vos = computeTotal(vos, p_qryVO);
		}

		// 处理本级##合计
		acc = vos[vos.length - 1];

		// 修改合计信息
		if (map.getParent() != null
				&& !acc
						.getValue(3)
						.equals(
								NCLangRes
										.getInstance()
										.getStrByID("20023030",
												"UPP20023030-000000"))
				&& !acc
						.getValue(3)
						.equals(
								NCLangRes4VoTransl.getNCLangRes().getStrByID(
										"2002gl55", "UPP2002gl55-000628")))
		{
			// Under a parent, a closing row that is not an opening row is relabelled by the
			// parent's level column: 63 gives the UPP20023030-000121 text, and 80 to 83 and 100 to
			// 104 give UPP20023030-000271 to 000279 in that order. Each such row gets ROW_ACC in
			// column 190 and the level column in column 191.
			if (map.getParent().getCurLevSortIndex() == 63) // 月累计
			{
				acc
						.setValue(3, NCLangRes
								.getInstance().getStrByID("20023030",
										"UPP20023030-000121"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(63));
			} else if (map.getParent().getCurLevSortIndex() == 80)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000271"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(80));
			} else if (map.getParent().getCurLevSortIndex() == 81)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000272"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(81));
			} else if (map.getParent().getCurLevSortIndex() == 82)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000273"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(82));
			} else if (map.getParent().getCurLevSortIndex() == 83)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000274"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(83));
			} else if (map.getParent().getCurLevSortIndex() == 100)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000275"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(100));
			} else if (map.getParent().getCurLevSortIndex() == 101)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000276"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(101));
			} else if (map.getParent().getCurLevSortIndex() == 102)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000277"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(102));
			} else if (map.getParent().getCurLevSortIndex() == 103)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000278"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(103));
			} else if (map.getParent().getCurLevSortIndex() == 104)

			{
				acc.setValue(3, NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000279"));
				// 设置行属性
				acc.setValue(190,
						DetailBSConstant.ROW_ACC);
				acc.setValue(191, new Integer(104));
			}
		}

		// 计算累计：放在最后
		appendInitAccum(vos, initAccumVO);

		// 在此加入结果多重方向的调整

		vos = adjustResult(vos, p_qryVO);

		// 判断结果符合结果方向,不符合,不转上级
		if (this.filterBalanceOrient(vos, p_qryVO.getFormatVO()
				.getBalanceOrient())) {
			// When the closing row fails the direction filter, this node outputs nothing and adds
			// no row to its parent; rows its children already produced are still read by
			// getResult.
			map.setOutPutData(null);
			return;
		}

		// 判断当前模型是否为叶节点，叶节点要加累计－－增加月累计行
		if (map.isEmpty() && p_qryVO.getFormatVO().isShowYearAcc()) {
			// 加月合计、年累计
			vos = appendYearPeriodAccum(vos, p_qryVO);
		}

		// 追加科目信息(有小计、合计的记录也要追加)
		vos = appendSubjInfo(vos, p_qryVO, 2);

		// 计算平均单价
		vos = computeAveragePrice(vos, p_qryVO);
		// 追加年度、期间
		vos = appendGlorgbookInfo(vos, p_qryVO, 0);

		// 准备本级的合计结果

		DetailBSVO upData = (DetailBSVO) acc.clone();
		// The row passed up is a copy of acc. A total row loses its explanation and user data,
		// gets "xxxx" in every sort column except currency, and takes the node's last AssVO array,
		// so in the parent it groups only by currency. An opening row is instead flagged
		// m_blnIsInit, with year and period set to "xxxx". Example: with [40, 85, 63, 80, 35, 0],
		// columns 85, 63, 80, 35 and 0 become "xxxx".
		if (!upData.getValue(3).equals(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000000")))

		{
			upData.setValue(3, null);
			upData.setUserData(null);

			for (int k = 0; k < sortIndex.length; k++) {
				if (sortIndex[k] != 40) {
					upData.setValue(sortIndex[k], "xxxx");
				}

			}
			upData.setValue(60, curAssVOs);
		} else {

			AppendVO append = new AppendVO();
			append.m_blnIsInit = true;
			upData.setUserData(append);

			upData.setValue(35, "xxxx");
			upData.setValue(0, "xxxx");

		}

		// 去除最后一行的结果（累计行）的小计合计行
		DetailBSVO[] out = null;
		// The closing row is left out of the output unless it is an opening row; below, it is
		// added back only for nodes that have a parent.
		if (vos[vos.length - 1].getValue(3).equals(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000000")))
		{
			out = vos;
		} else {
			out = new DetailBSVO[vos.length - 1];
			System.arraycopy(vos, 0, out, 0, out.length);
		}

		map.setOutPutData(out);

		// 同时放入上级,合计

		if (map.getParent() != null) {
			DetailBSVO[] tempvos1 = map.getOutPutData();
			DetailBSVO[] tempvos2 = new DetailBSVO[tempvos1.length + 1];
			if (!acc.getValue(3).equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000000"))) {

				System.arraycopy(tempvos1, 0, tempvos2, 0, tempvos1.length);
				tempvos2[tempvos1.length] = acc;

				if (map.isEmpty()) {
					map.setOutPutData(tempvos2);
				} else {
					// 非叶节点只保留自己的一条合计数据
					map.setOutPutData(new DetailBSVO[] { tempvos2[tempvos2.length - 1] });
				}
			}

			// 修改上级结果
			DetailBSVO[] pSourceDataOld = map.getParent().getSourceData();
			if (pSourceDataOld == null) {
				map.getParent().setSourceData(new DetailBSVO[] { upData });

			} else {
				DetailBSVO[] pSourceDataNew = new DetailBSVO[pSourceDataOld.length + 1];
				System.arraycopy(pSourceDataOld, 0, pSourceDataNew, 0,
						pSourceDataOld.length);
				pSourceDataNew[pSourceDataOld.length] = upData;
				map.getParent().setSourceData(pSourceDataNew);
			}

			Integer rowp = (Integer) map.getOutPutData()[map.getOutPutData().length - 1]
					.getValue(190);
			if (rowp != null && rowp.compareTo(DetailBSConstant.ROW_ACC) == 0) {

				map.getOutPutData()[map.getOutPutData().length - 1].setValue(
						35, null);
			}

		} else {
			// 根目录、有子级
			if (!map.isEmpty())
				map.setOutPutData(null);
		}

	}

	/**
	 * 取图形时可以直接使用所的##合计，合併方式同小计
	 */
	private DetailBSVO[] computeMapTotall(DetailDataMap map, GlQueryVO p_qryVO,
			int[] sortIndex, int limitSumGen, int upSumGen) throws Exception {

		// Makes the closing total line. It takes the last output row of each direct child, sets
		// the sort columns from position limitSumGen onward (except currency) to "xxxx", and
		// totals them. Only the final line is returned, relabelled UPP20023030-000115 with year,
		// assist and subject cleared. Example: [40, 85, 63, 80, 35, 0] with limit 2 marks columns
		// 0, 35, 80 and 63. A root without children, or children without output, gives an empty
		// array.
		DetailBSVO[] result = new DetailBSVO[0];
		Object[] keys = map.keySet().toArray();
		if (keys.length > 0) {
			Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();

			for (int i = 0; i < keys.length; i++) {
				DetailBSVO[] tempvos = ((DetailDataMap) map.get(keys[i]))
						.getOutPutData();
				if (tempvos == null || tempvos.length == 0)
					continue;

				DetailBSVO vo = (DetailBSVO) tempvos[tempvos.length - 1]
						.clone();
				for (int j = sortIndex.length - 1; j >= limitSumGen; j--) {
					if (sortIndex[j] != 40)
						vo.setValue(sortIndex[j], "xxxx");
				}

				vTemp.add(vo);
			}

			DetailBSVO[] detailvos = new DetailBSVO[vTemp.size()];
			vTemp.copyInto(detailvos);

			// Orders the children's rows by book, currency, subject code and the assist code
			// columns 80 to 104, then by columns 1, 25 and 2, before totalling.
			sort(
					detailvos,
					new int[] { 77, 40, 63, 80, 81, 82, 83, 100, 101, 102,
							103, 104, 1, 25, 2 });

			// 计算累计：放在最后
			DetailBSVO[] initAccumVO = computeInitAccum(detailvos, p_qryVO);

			// 计算Total
			detailvos = computeTotal(detailvos, p_qryVO);

			appendInitAccum(detailvos, initAccumVO);

			detailvos = computeAveragePrice(detailvos, p_qryVO);

			// 追加多级核算项目为空

			if (detailvos != null && detailvos.length > 0) {

				detailvos[detailvos.length - 1].setValue(35, null);
				detailvos[detailvos.length - 1].setValue(60, null);
				detailvos[detailvos.length - 1].setValue(63, null);
				detailvos[detailvos.length - 1].setValue(64, null);
				detailvos[detailvos.length - 1].setValue(
						3, NCLangRes.getInstance()
								.getStrByID("20023030", "UPP20023030-000115"));
				DetailBSVO[] acc = new DetailBSVO[] { detailvos[detailvos.length - 1] };

				result = acc;
			}

		}

		return result;
	}

	/**
	 * 计算合计
	 */
	private DetailBSVO[] computeTotal(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		// Returns the rows plus one total line labelled UPP20023030-000280. Every row's year (35)
		// is set to "xxxx" and its user data to a blank AppendVO, so all rows fall in one group;
		// the caller's rows are changed in place. An empty tool result returns the marked rows,
		// and any Throwable is logged and rethrown as an Exception carrying only its message.
		Vector<DetailBSVO> vecVO = new Vector<DetailBSVO>();
		if (vos == null || vos.length == 0)
			return null;
		CGenTool genTool = new CGenTool();
		// 按凭证号排序

		int[] intSortIndex = new int[] { 35 };

		genTool.setSortIndex(intSortIndex);

		// 直接用vector


		for (int i = 0; i < vos.length; i++) {
			for (int k = 0; k < intSortIndex.length; k++) {
				vos[i].setValue(intSortIndex[k], "xxxx");

			}
			vos[i].setUserData(new AppendVO());

			vecVO.addElement(vos[i]);

		}

		// 设置合并等级
		genTool.setLimitSumGen(0);
		genTool.setUpSumGen(0);

		COutPutTool outputTool = new COutPutTool();

		// 设置摘要
		String[] strSummary = {
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000280")
		/* 合计 */};

		outputTool.setSimpleSummary(true);

		outputTool.setSummary(strSummary);
		// 设置生成工具
		outputTool.setGenTool(genTool);
		// 设置摘要列

		outputTool.setSummaryCol(3);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16, 21, 22,
				23, 24, 17, 18, 19, 20 };
		// 设置合计信息
		sumTool.setSumIndex(sumIndex);


		// 做合计
		CIntelVO tt = new CIntelVO();

		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);

			Vector recVector = tt.getResultVector();
			if (recVector == null || recVector.size() <= 0)
				return vos;

			vos = new DetailBSVO[recVector.size()];


			recVector.copyInto(vos);
			return vos;

		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Runs the rows through the CIntelVO tools to get running balances and period subtotals. Rows
	 * sort by year and period, plus column 1 with day accumulation. Each relate expression pairs a
	 * balance column with an amount column (22 with 14, down to 17 with 9), and the opening and
	 * subtotal texts come from getSummary. Empty input returns null.
	 */
	protected DetailBSVO[] computeEndBalance(DetailBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		Vector<DetailBSVO> vecVO = new Vector<DetailBSVO>();
		if (vos == null || vos.length == 0)
			return null;
		for (int i = 0; i < vos.length; i++)
			vecVO.addElement(vos[i]);

		CGenTool genTool = new CGenTool();

		int[] intSortIndex = getSortIndex(1, p_qryVO.getFormatVO()
				.isShowDayAcc(), p_qryVO.isDisLocalCurySum());

		genTool.setSortIndex(intSortIndex);

		// 设置合并等级
		int intLimitSumGen = getLimitSumGen(1, p_qryVO.getFormatVO()
				.isShowDayAcc());

		genTool.setLimitSumGen(intLimitSumGen);

		// 设置小计等级
		int upSumGen = getUpSumGen(1, p_qryVO.getFormatVO().isShowDayAcc());

		genTool.setUpSumGen(upSumGen);

		CBalanceTool balanceTool = new CBalanceTool();
		// 设置余额计算列
		int[] balanceIndex = new int[] { 22, 23, 24, 21, 18, 19, 20, 17 };

		// 设置余额关联表达式
		String[] relateExpression = new String[] { "[1022]+[14]",
				"[1023]+[15]", "[1024]+[16]", "[1021]+[13]", "[1018]+[10]",
				"[1019]+[11]", "[1020]+[12]", "[1017]+[9]" };
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		COutPutTool outputTool = new COutPutTool();
		String startPeriod = "";
		String endPeriod = "";
		// Unlike appendYearPeriodAccum, the end period here is taken whole from getEndPeriod.
		if (p_qryVO.isQueryByPeriod()) {
			startPeriod = p_qryVO.getPeriod();
			endPeriod = p_qryVO.getEndPeriod();
		} else {
			UFDate startDay = p_qryVO.getDate();
			UFDate endDay = p_qryVO.getEndDate();
			startPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], startDay).getMonth();
			endPeriod = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
					p_qryVO.getPk_glorgbook()[0], endDay).getMonth();
		}

		Vector<String> period = new Vector<String>();
		period.addElement(startPeriod);
		while (startPeriod != null && !startPeriod.equals(endPeriod)) {
			startPeriod = outputTool.getNextPeriod(startPeriod);
			period.addElement(startPeriod);

		}

		// The first COutPutTool is only used to step periods; a fresh one receives the period list
		// and the output settings.
		outputTool = new COutPutTool();
		// 初始化
		String[] p = new String[period.size()];
		period.copyInto(p);
		outputTool.setPeriod(p);

		// 设置摘要
		String[][] sum = getSummary(1, p_qryVO.getFormatVO().isShowDayAcc());

		String[] strInitSummary = sum[0];
		String[] strSummary = sum[1];

		outputTool.setSimpleSummary(true);

		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		// 设置生成工具
		outputTool.setGenTool(genTool);

		// 设置摘要列

		outputTool.setSummaryCol(3);

		// 自定义行属性
		outputTool.setRequireRowPro(true);
		outputTool.setSortIndex(intSortIndex);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = new int[] { 9, 10, 11, 12, 13, 14, 15, 16 };

		// 设置合计信息
		sumTool.setSumIndex(sumIndex);

		CSumTool totalSumTool = new CSumTool();
		totalSumTool.setSumIndex(sumIndex);

		// 做合计
		CIntelVO tt = new CIntelVO();

		try {
			tt.setGenTool(genTool);
			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			tt.setTotalSumTool(totalSumTool);

			Vector recVector = tt.getResultVector();
			if (recVector == null || recVector.size() <= 0)
				return vos;
			// When the last line's explanation is the literal "期初", a copy labelled "总计" is
			// appended. Its columns 12, 16, 10 and 14 hold the sums of getDebitLocAmount,
			// getCreditLocAmount, getDebitAmount and getCreditAmount over every line after the
			// first whose explanation is the literal "本月合计". Example: two such lines with debit
			// amounts 100 and 50 give column 10 = 150.
			DetailBSVO temp = (DetailBSVO) recVector.get(recVector.size() - 1);
			if (("期初").equals(temp.getValue(3))) {
				vos = new DetailBSVO[recVector.size() + 1];
				UFDouble sumLocDebitTotal = UFDouble.ZERO_DBL;
				UFDouble sumLocCreditTotal = UFDouble.ZERO_DBL;
				UFDouble sumDebitTotal = UFDouble.ZERO_DBL;
				UFDouble sumCreditTotal = UFDouble.ZERO_DBL;
				for (int j = recVector.size() - 1; j > 0; j--) {
					DetailBSVO temp2 = (DetailBSVO) recVector.get(j);
					if (temp2.getExplanation().equals("本月合计")) {
						sumLocDebitTotal = sumLocDebitTotal.add(temp2
								.getDebitLocAmount());
						sumLocCreditTotal = sumLocCreditTotal.add(temp2
								.getCreditLocAmount());
						sumDebitTotal = sumDebitTotal.add(temp2
								.getDebitAmount());
						sumCreditTotal = sumCreditTotal.add(temp2
								.getCreditAmount());
					}
				}
				DetailBSVO temp1 = (DetailBSVO) temp.clone();
				temp1.setValue(3, "总计");
				temp1.setValue(12, sumLocDebitTotal);
				temp1.setValue(16, sumLocCreditTotal);
				temp1.setValue(10, sumDebitTotal);
				temp1.setValue(14, sumCreditTotal);
				recVector.add(temp1);
			} else
				vos = new DetailBSVO[recVector.size()];
			recVector.copyInto(vos);


			return vos;

		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Filters rows by the subject type chosen in the query. A null type or the UPP20023030-000649
	 * text keeps every row. The UPP20023030-000650 text keeps rows whose subject (62) is not a
	 * budget subject according to PxjzAccsubjCheckUtil. The third branch keeps budget subjects
	 * when the UPP20023030-000651 text ends with the chosen type; any other type keeps no rows.
	 */
	private DetailBSVO[] filterByPxjz(DetailBSVO[] bsvos, GlQueryVO p_qryVO) throws Exception {
		List<DetailBSVO>accsubjList=new ArrayList<DetailBSVO>();
		String accsubType = p_qryVO.getAccsubjType();
		for(DetailBSVO bsvo:bsvos){
			String pk_accsubj=(String)bsvo.getValue(62);
			boolean isBudget=PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_accsubj);
			//全部
			if(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000649").equals(accsubType)||accsubType==null){
				accsubjList.add(bsvo);
			}else if(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000650").equals(accsubType)&&!isBudget){
				//非预算科目
				accsubjList.add(bsvo);
			}else if(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000651").endsWith(accsubType)&&isBudget){
				//预算科目
				accsubjList.add(bsvo);
			}
		}
		
		return accsubjList.toArray(new DetailBSVO[0]);
	}

  @Override
  public Object dealQuery(GlQueryVO p_qryVO)
    throws Exception
  {
    // Returns null at once when the prefilter finds no balance for the single queried assist
    // value.
    if (!isDataExisted(p_qryVO)) {
      return null;
    }
    this.m_index += 1;
    Logger.debug("共" + this.indexMap.size() + "页");
    Logger.debug("翻到有数据的第" + this.m_index + "页");
    // A multi-book query is split by getMultiOrgBookData, which calls dealQuery again for each
    // part.
    if (p_qryVO.getPk_glorgbook().length > 1) {
      return getMultiOrgBookData(p_qryVO);
    }

    DetailBSVO[] allDetailVO = dealQueryData(p_qryVO);

    // When PXJZCheckUtils.isPxjz() holds, rows are filtered by subject type before anything else.
    if (PXJZCheckUtils.isPxjz()) {
      allDetailVO = filterByPxjz(allDetailVO, p_qryVO);
    }
    if ((allDetailVO == null) || (allDetailVO.length == 0)) {
      return allDetailVO;
    }

    // Every row gets the quantity precision of the base book's corp.
    Integer quantiNum = GLParaDataCache.getInstance().getQuantityDigit(BDGLOrgBookAccessor.getPk_corp(p_qryVO.getBaseGlOrgBook()));
    for (DetailBSVO vo : allDetailVO) {
      vo.setQuantitydigitNum(quantiNum);
    }
    allDetailVO = adjustCurrType(allDetailVO, p_qryVO);

    // Column 2 values are left-padded with zeros to four characters.
    formatVoucherNO(allDetailVO, 4);

    DetailBSVO[] returnDetailVO = new DetailBSVO[0];
    // limit counts the leading sort columns (the currency and the grouped objects of other types)
    // that split rows into independent trees.
    int[] sortIndex = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1);

    int limit = 0;
    int upSumGen = 0;

    limit = getLimitSumGen(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1);

    upSumGen = getUpSumGen(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1, p_qryVO.isDisLocalCurySum());

    Vector<DetailBSVO[]> vTemp = null;
    // With no leading split, all rows form one tree; otherwise groupBySortIndex splits them on the
    // first limit columns, in HashMap order.
    if (limit == 0) {
      vTemp = new Vector<>();
      vTemp.add(allDetailVO);
    }
    else {
      int[] tempSortIndex = new int[limit];
      System.arraycopy(sortIndex, 0, tempSortIndex, 0, tempSortIndex.length);
      vTemp = groupBySortIndex(allDetailVO, tempSortIndex);
    }

    for (int i = 0; i < vTemp.size(); i++) {
      DetailBSVO[] tempDetailVO = vTemp
        .elementAt(i);
      DetailBSVO[] tempVOs = new DetailBSVO[0];
      if ((tempDetailVO != null) && (tempDetailVO.length != 0))
      {
        // endLevel is the second-to-last sort position, which is the year column for these sort
        // indexes, so a leaf collects all rows of one key across periods; buildDetailDataMap
        // starts at position limit.
        int endLevel = sortIndex.length - 2;

        DetailDataMap map = new DetailDataMap();

        for (int j = 0; j < tempDetailVO.length; j++) {
          buildDetailDataMap(tempDetailVO[j], map, sortIndex, limit, endLevel);
        }

        // Unless the format shows balances with zero occurrence, branches whose leaf rows all
        // carry user data are dropped before computing.
        if (!p_qryVO.getFormatVO().isShowHasBalanceButZeroOccur()) {
          removeNoOccurFromDataMap(map);
        }

        computeMap(map, p_qryVO, sortIndex, limit, upSumGen, endLevel);

        // The tree's rows come out in key order, followed by its closing total line from
        // computeMapTotall.
        tempVOs = getResult(map);

        DetailBSVO[] accTemp = computeMapTotall(map, p_qryVO, sortIndex, limit, upSumGen);

        DetailBSVO[] last = new DetailBSVO[tempVOs.length + accTemp.length];

        System.arraycopy(tempVOs, 0, last, 0, tempVOs.length);
        System.arraycopy(accTemp, 0, last, tempVOs.length, accTemp.length);

        tempVOs = last;
      }

      // Each tree's rows are appended to the output in turn.
      DetailBSVO[] tmpForMerge = new DetailBSVO[returnDetailVO.length + tempVOs.length];

      System.arraycopy(returnDetailVO, 0, tmpForMerge, 0, returnDetailVO.length);
      System.arraycopy(tempVOs, 0, tmpForMerge, returnDetailVO.length, tempVOs.length);

      returnDetailVO = tmpForMerge;
    }

    // With the local-currency sum option, the output is regrouped by year and period: the combined
    // opening row first, then for each year_period key in ascending text order its rows, their
    // subtotal from SumDetailVOByIndex and a running total row.
    if (p_qryVO.isDisLocalCurySum())
    {
      Vector<DetailBSVO> tempDetailVOs = new Vector<>();
      // With dlsm set, the sort index skips the query objects and starts with year and period,
      // giving [35, 0] here.
      sortIndex = getSortIndex(p_qryVO.getCurrTypeName(), p_qryVO.getFormatVO().getQryObjs(), 1, true);

      DetailBSVO[] bb = mergeinit(returnDetailVO, p_qryVO, sortIndex);

      DetailBSVO bblj = new DetailBSVO();
      // bblj starts as the combined opening row, or as an empty row when there is none.
      if (bb != null) {
        DetailBSVO bbqc = bb[0];
        tempDetailVOs.add(bbqc);
        bblj = bbqc;
      }

      Map<String, String> yearAndMonthMap = new TreeMap<>();

      // Only rows with both a year and a real period (not "xxxx") define the keys; the TreeMap
      // orders them as text.
      for (int i = 0; i < returnDetailVO.length; i++) {
        if ((returnDetailVO[i].getValue(35) != null) && (returnDetailVO[i].getValue(0) != null) && (!"xxxx".equals(returnDetailVO[i].getValue(0))))
        {
          yearAndMonthMap.put(returnDetailVO[i].getValue(35) + "_" + returnDetailVO[i].getValue(0), returnDetailVO[i].getValue(35) + "_" + returnDetailVO[i].getValue(0));
        }
      }

      Object[] keys = yearAndMonthMap.keySet().toArray();

      // With no such keys, the rows are copied unchanged after the opening row.
      if ((keys == null) || (keys.length <= 0)) {
        for (DetailBSVO ds : returnDetailVO) {
          tempDetailVOs.add(ds);
        }

      }
      else
      {
        Hashtable<String, Vector<DetailBSVO>> groupVec = groupdetailVosByIndex(returnDetailVO, sortIndex);

        for (int i = 0; i < keys.length; i++) {
          tempDetailVOs.addAll(groupVec.get(keys[i]));
          Vector<DetailBSVO> sum = SumDetailVOByIndex(groupVec.get(keys[i]), sortIndex);
          tempDetailVOs.addAll(sum);

          // The running total adds this period's subtotal to the previous one through
          // sumDetailBSVO, and the subtotal's columns 24 and 20 then show the running columns 16
          // and 12. Example: opening 12 = 100 and a subtotal 12 = 30 give a running row with 12 =
          // 130, and the subtotal's column 20 becomes 130.
          DetailBSVO bbljsum = (DetailBSVO)sum.lastElement().clone();

          bblj = sumDetailBSVO(bblj, bbljsum);

          sum.lastElement().setValue(24, bblj.getValue(16));
          sum.lastElement().setValue(20, bblj.getValue(12));
          tempDetailVOs.add(bblj);
        }
      }
      returnDetailVO = new DetailBSVO[tempDetailVOs.size()];
      tempDetailVOs.copyInto(returnDetailVO);
    }

    return returnDetailVO;
  }

  /**
   * Returns a copy of init labelled UPP2002gl55-000629 that holds init plus occur in columns 9,
   * 12, 13, 16, 17 and 31. Direction (30) comes from occur, columns 24 and 20 mirror 16 and 12,
   * and the currency, assist and subject columns are cleared. Null values reach UFDouble as empty
   * strings.
   */
  private DetailBSVO sumDetailBSVO(DetailBSVO init, DetailBSVO occur)
    throws NumberFormatException, Exception
  {
    DetailBSVO returnsum = (DetailBSVO)init.clone();

    returnsum.setValue(3, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000629"));
    returnsum.setValue(30, occur.getValue(30));

    returnsum.setValue(9, new UFDouble(init.getValue(9) == null ? "" : init.getValue(9).toString()).add(new UFDouble(occur.getValue(9) == null ? "" : occur.getValue(9).toString())));

    returnsum.setValue(12, new UFDouble(init.getValue(12) == null ? "" : init.getValue(12).toString()).add(new UFDouble(occur.getValue(12) == null ? "" : occur.getValue(12).toString())));

    returnsum.setValue(13, new UFDouble(init.getValue(13) == null ? "" : init.getValue(13).toString()).add(new UFDouble(occur.getValue(13) == null ? "" : occur.getValue(13).toString())));

    returnsum.setValue(16, new UFDouble(init.getValue(16) == null ? "" : init.getValue(16).toString()).add(new UFDouble(occur.getValue(16) == null ? "" : occur.getValue(16).toString())));

    returnsum.setValue(31, new UFDouble(init.getValue(31) == null ? "" : init.getValue(31).toString()).add(new UFDouble(occur.getValue(31) == null ? "" : occur.getValue(31).toString())));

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

  /**
   * Sums the rows labelled UPP20023030-000254, after giving each a blank AppendVO, and keeps only
   * result lines whose explanation is the literal "本币本月合计", with the listed columns cleared. An
   * empty tool result gives null.
   */
  private Vector<DetailBSVO> SumDetailVOByIndex(Vector<DetailBSVO> detailVos, int[] sortIndex)
    throws Exception
  {
    Vector<DetailBSVO> tempDetailVOs = new Vector<>();
    for (int i = 0; (detailVos != null) && (i < detailVos.size()); i++) {
      if (detailVos.get(i).getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000254")))
      {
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
    return null;
  }

  /**
   * Buckets rows by year_period. Keys come from rows that have both values. Each row then uses its
   * own year and period unless the value is null or "xxxx", in which case it keeps the previous
   * row's value, or the first key's when none came before. Opening rows (UPP20023030-000000)
   * always take the first key's period. Example: a row in "03" followed by a row with period
   * "xxxx" puts both rows in the year's "03" bucket.
   */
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

    String inityear = keys[0].toString().split("_")[0];
    String initmonth = keys[0].toString().split("_")[1];
    String tempYear = "";
    String tempMonth = "";

    // Each handled row is removed, so the index stays at 0 until the vector is empty
    for (int j = 0; j < tmpVector.size(); j--, j++) {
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
      if (tmpVector.elementAt(j).getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000000")))
      {
        tempMonth = initmonth;
      }
      rsHashTable.get(tempYear + "_" + tempMonth).add(tmpVector.elementAt(j));

      tmpVector.remove(j);
    }
    return rsHashTable;
  }

  /**
   * Combines every row whose explanation equals the UPP20023030-000000 text into the
   * local-currency opening rows and flags them m_blnIsLinitSum, replacing the user data that
   * combinLocInit restored.
   */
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
      append.m_blnIsLinitSum = true;
      intDetailbsVOs[j].setUserData(append);
    }

    return intDetailbsVOs;
  }

  /**
   * Sums the opening rows with their period set to "xxxx", so periods do not split them, and keeps
   * the lines labelled with the literal "本币本年累计", relabelled UPP2002gl55-000628 with the listed
   * columns cleared. The input rows' user data and period are changed in place. Empty input gives
   * null; when no line carries that label, the result is empty.
   */
  private DetailBSVO[] combinLocInit(DetailBSVO[] vos, int[] sortIndex)
    throws Exception
  {
    if ((vos == null) || (vos.length == 0)) {
      return null;
    }
    Object userData = vos[0].getUserData();
    for (int i = 0; i < vos.length; i++) {
      vos[i].setUserData(new AppendVO());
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

      vos = new DetailBSVO[vTemp.size()];
      vTemp.copyInto(vos);
    }

    return vos;
  }

    /**
     * 汇总所有核算帐簿的查询结果
     */
    public DetailBSVO[] dealQueryData(GlQueryVO p_qryVO) throws Exception
    {
    	// topLevelAssInfo is rebuilt for each query. Every query object linked to an AssVO array
    	// is converted into each book's items relative to the base book, inner codes are built
    	// with each book's corp, and each item is stored under its check type pk plus inner code
    	// for appendAssInfo to match.
    	GLQueryObj[] qryObjs = p_qryVO.getFormatVO().getQryObjs();
        topLevelAssInfo.clear();
        for (int i = 0; i < qryObjs.length; i++)
        {
        	//如果此列是辅助核算
        	if(qryObjs[i].getLinkObj()!=null)
        	{
        		AssVO[] ass = (AssVO[])qryObjs[i].getLinkObj();
        		AssVO[][] multiOrgBookAss = CAssTool.convertAss(p_qryVO.getBaseGlOrgBook() == null ? p_qryVO.getPk_glorgbook()[0] : p_qryVO
        		          .getBaseGlOrgBook(), p_qryVO.getPk_glorgbook(), ass);
        		for(int j = 0;j<p_qryVO.getPk_glorgbook().length;j++)
        		{
        			DetailBSVO[] vo = new DetailBSVO[1];
	           		 vo[0] = new DetailBSVO();
	           		 vo[0].setValue(60,multiOrgBookAss[j]);
	           		 AssCodeConstructor constructor = new AssCodeConstructor();
	               	 String pk_corp = BDGLOrgBookAccessor.getPk_corp(p_qryVO.getPk_glorgbook()[j]);
	               	 constructor.constructAssCode(pk_corp,vo,60);
	           		 
	           		 for(int k = 0; k < multiOrgBookAss[j].length; k++)
	           		 {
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
        // accFlag is set unless the year column (35) sits at the limit position; when it is clear,
        // the rows from both accumulation queries are summed by combineAss inside appendAssInfo.
        if (curSortIndexs[curLimitSum] != 35) {
            accFlag = true;
        }
        //本地进行统计操作
        DetailResultVO rst = GLPubProxy.getRemoteCommAccBookPub().getDetailBooksData(p_qryVO);
        DetailBSVO[] accYearDetailbsVOs = null;
        DetailBSVO[] accDetailbsVOs = null;
        DetailBSVO[][] origDetailbsVOs = null;
        DetailBSVO[] detailbsVOs = null;

        // Every part is matched against the same GlAssVOs from the result.
        GlAssVO[] glAssVos = rst.glAssVo;
        // 查看本年发生额数据
        if (accFlag)
            accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(p_qryVO, rst), p_qryVO, false, glAssVos);
        else
            accYearDetailbsVOs = appendAssInfo(queryAccOccurYear(p_qryVO, rst), p_qryVO, true, glAssVos);

        //整理辅助信息（科目合并）
        accYearDetailbsVOs = combineByOueryInfo(accYearDetailbsVOs, p_qryVO);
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
        // Rows from both accumulation queries are flagged m_blnIsInitSum, which computeInitAccum
        // later reads; only the first set also goes through combineByOueryInfo.
        for (int j = 0; accDetailbsVOs != null && j < accDetailbsVOs.length; j++) {
            AppendVO append = new AppendVO();
            append.m_blnIsInitSum = true;
            accDetailbsVOs[j].setUserData(append);
        }

        // 查看期初发生额的数据
        origDetailbsVOs = queryInit(p_qryVO, rst);
        // Each opening part gets its assist items, is summed by query info and is flagged
        // m_blnIsInit; null parts are skipped here and again when merging.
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
        // Occurrence rows are wrapped from every non-null detail array and then merged per voucher
        // when the format asks for it.
        for (int i = 0; i < rst.details.length; i++) {
            for (int j = 0; rst.details[i] != null && j < rst.details[i].length; j++) {
                detailVO = new DetailBSVO(rst.details[i][j]);
                adetail.add(detailVO);
            }
        }
        detailbsVOs = new DetailBSVO[adetail.size()];
        adetail.toArray(detailbsVOs);

        detailbsVOs = appendAssInfo(detailbsVOs, p_qryVO, false, glAssVos);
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

        // Rows are merged in a fixed order: year accumulation, period accumulation, openings, then
        // occurrences. Inner codes are then rebuilt for the whole set with the first book's corp.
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
        // Returns the query split by GlQueryVOTool.tackleDoc after moving its start to no earlier
        // than the book's start. By period, a later start year replaces the year and both periods
        // with the start period; in the same year, either period that is before the start period
        // is raised to it. Example: start "04" and query "02" to "06" give "04" to "06". The
        // original year and period go into the copy's user data.
        String pk_glorgbook = p_qryVO.getPk_glorgbook()[0];
        // 作期初调剂处理<按期间查询的话,只有在查询的开始期间早于该核算帐簿期初日期才能进行期初调剂>
        GlQueryVO ivjqryVO = (GlQueryVO) p_qryVO.clone();
        if (p_qryVO.isQueryByPeriod()) {
            String[] startPeriod = GLParaDataCache.getInstance().StartPeriod(pk_glorgbook);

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
                        ivjqryVO.setEndPeriod(startPeriod[1]);
                    else
                        ivjqryVO.setEndPeriod(p_qryVO.getEndPeriod());
                }
                String[] startYP = new String[2];
                startYP[0] = p_qryVO.getYear();
                startYP[1] = p_qryVO.getPeriod();
                //将原年度、期间信息放进UserData中
                ivjqryVO.setUserData(startYP);
        } else {
                Log.getInstance(this.getClass()).info("调用接口可能有问题nc.ui.glcom.para.GlParaBO_Client.getStartDate");
                // By date, the start date is raised to the book's GL start date when it is
                // earlier, and the original date is kept as the copy's user data.
                UFDate startDate = GLParaDataCache.getInstance().getStartDate(pk_glorgbook, "GL");
                UFDate date = p_qryVO.getDate();
                if (date.before(startDate))
                    ivjqryVO.setDate(startDate);
                else
                    ivjqryVO.setDate(date);
                ivjqryVO.setEndDate(p_qryVO.getEndDate());
                ivjqryVO.setUserData(date);
        }

        // The caller's VO is changed here: a trimmed currency name equal to the auxiliary or local
        // marker also becomes its pk_currtype; the adjusted clone then takes the same currency.
        if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.AUX_CURRTYPE()))
            p_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE());
        if (p_qryVO.getCurrTypeName().trim().equals(CurrTypeConst.LOC_CURRTYPE()))
            p_qryVO.setPk_currtype(CurrTypeConst.LOC_CURRTYPE());
        ivjqryVO.setPk_currtype(p_qryVO.getPk_currtype());

        GlQueryVOTool qryVOTool = new GlQueryVOTool();
        return qryVOTool.tackleDoc(ivjqryVO);
    }

    /**
     * @功能 安全除，避免在分母为NULL时候，抛出空指针异常
     */
    private UFDouble div(Object value1, Object value2) {
        // Both operands pass through toString into UFDouble, with null counting as zero, so a null
        // quantity divides by zero and the outcome is left to UFDouble.
        return ((value1 == null ? new UFDouble(0) : new UFDouble(value1.toString())).div
                (value2 == null ? new UFDouble(0) : new UFDouble(value2.toString())));
    }

    /**
     * @功能 自动补零
     */
    private void formatVoucherNO(DetailBSVO[] data, int bitLen) throws Exception {
        // Left-pads the trimmed column 2 value with zeros to bitLen characters; longer values keep
        // their length and blank values are skipped. Example: bitLen 4 and " 17" give "0017".
        // Padding strings are cached in numberMap by zero count; the empty string for a count of 0
        // counts as absent, so it is rebuilt each time.
        if (data == null || data.length == 0)
            return;

        String strNO;
        String no;
        Object voucherNO;
        int zeroNum = 0;
        for (int i = 0; i < data.length; i++) {
            voucherNO = data[i].getValue(2);
            strNO = "";
            if (voucherNO == null || voucherNO.toString().trim().equals("")) {
                //如果该凭证编号为空就不处理
            } else {
                no = voucherNO.toString().trim();
                zeroNum = (bitLen - no.length()) > 0 ? (bitLen - no.length()) : 0;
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
        // Concatenates the values of the given columns, skipping year (35) and period (0); a null
        // value appears as "null". Example: columns [40, 80, 35] with values C1 and 01 and any
        // year give "C101".
        String key = "";
        for (int i = 0; i < sortIndex.length; i++) {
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
        // Always 0 for these arguments.
        int intSumgenLimit = 0;
        return intSumgenLimit;
    }

    /**
     * @功能 获得总括行的定义
     */
    private int getLimitSumGen(String strCurrTypeName, GLQueryObj[] glQryObjs, int sortStyle, boolean dlsm) {
        // Gives the same count as the three-argument form, except that the currency level is not
        // counted when dlsm is set.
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
        // Counts the leading sort columns that split rows into separate trees: one for the
        // all-currency query, plus one per grouped query object whose type is not the
        // UPP2002gl55-000061 text. Example: all currencies with one such object and one object of
        // that type gives 2.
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

        // Splits the query with tackleDoc, makes each part's first book its base book, runs
        // dealQuery on each part and concatenates the non-empty results in order.
        // appendMultiOrgBookTotal then adds the total row; no rows at all gives null. Each part
        // passes isDataExisted and increments m_index on its own.
        DetailBSVO[] vos = new DetailBSVO[0];
        GlQueryVOTool tool = new GlQueryVOTool();
        GlQueryVO[] qryvos = tool.tackleDoc(qryvo);
        for (int i = 0; i < qryvos.length; i++) {
            qryvos[i].setBaseGlOrgBook(qryvos[i].getPk_glorgbook()[0]);
        }
        ArrayList list = new ArrayList();

        for (int i = 0; i < qryvos.length; i++) {
            DetailBSVO[] tmpvos0 = (DetailBSVO[]) dealQuery(qryvos[i]);
            if (tmpvos0 != null && tmpvos0.length > 0) {
                DetailBSVO[] tmpvos1 = vos;
                vos = new DetailBSVO[tmpvos1.length + tmpvos0.length];
                System.arraycopy(tmpvos1, 0, vos, 0, tmpvos1.length);
                System.arraycopy(tmpvos0, 0, vos, tmpvos1.length, tmpvos0.length);
            }
        }
        if (vos.length > 0) {
            vos = appendMultiOrgBookTotal(vos, qryvo);
        } else {
            vos = null;
        }
        return vos;
    }

    protected GlPeriodVO getPeriod(String pk_glorgbook,String strDate) throws Exception
    {
        // Asks the remote period service for the period that contains the given date string in the
        // book.
        GlPeriodVO periodvo =GLPubProxy.getRemoteGlPeriod().getPeriod(pk_glorgbook,new UFDate(strDate));
        return periodvo;
    }

    /**
     *@功能 把Map转化为DetailBSVO数组
     */
    private DetailBSVO[] getResult(DetailDataMap map) {
        // Flattens the tree depth-first. A leaf returns its output or an empty array; an inner
        // node returns its children's rows, with child keys sorted as text, followed by its own
        // output. Example: children keyed "C1" and "C2" come out in that order, then the node's
        // total row.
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
        // dlsm does not change the result: year and period, plus column 1 when day accumulation is
        // needed.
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

    /**
     * With dlsm set, the query objects are skipped and year and period lead the index. Otherwise
     * it builds the same index as the three-argument form, including the currency column.
     */
    private int[] getSortIndex(String strCurrTypeName, GLQueryObj[] glQryObjs, int sortStyle, boolean dlsm) {
        int[] intSortIndex = null;
        Vector<Integer> vTemp = new Vector<Integer>();
        int groupFlag=0;
        int adjustValue = 0;        // this var used to adjust the accseq index
        if (!dlsm){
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
        }
        if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE()) && !dlsm) {
            vTemp.insertElementAt(new Integer(40),0);
            groupFlag ++;
        }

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
        // A grouped object of the UPP2002gl55-000061 type adds 63 at the end. Any other grouped
        // object adds a group column (85 to 88, 110 to 114) near the front and its assist column
        // (80 to 83, 100 to 104) at the end, chosen by its position among objects of other types.
        // Example: all currencies, an object of that type, then one other object give [40, 85, 63,
        // 80, 35, 0].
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
                    // groupFlag advances only for the first three positions, so the group columns
                    // for positions 3 to 8 are inserted at the same slot, each ahead of the one
                    // inserted before it.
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

        // For sortStyle 1, year and period close the index; otherwise they are inserted right
        // after the group columns.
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
		 // Picks the row order inside a node from the format's sort type: 0 orders by year,
		 // period, column 1 and column 2; 1 puts column 2 first; 2 puts the subject code (63)
		 // first. All three start with book and currency, and any other type gives null.
		 int[] keys = null;
		 int type = vo.getFormatVO().getSortType();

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

	/**
	 * 返回正确的排序器
	 * 
	 * @see nc.vo.glcom.sorttool.ISortToolProvider#getSortTool(java.lang.Object)
	 */
	public ISortTool getSortTool(Object objCompared) {
		// Returns the same CAssSortTool whatever object is compared; if creating it fails, the
		// error is logged and null is returned.
		try{
			if(m_assSortTool == null)
				m_assSortTool = new CAssSortTool();
			return m_assSortTool;
		}catch(Exception ex){
			Log.getInstance(getClass()).error(ex);
			return null;
		}
	}

	
	private String[][] getSummary(
		int sortStyle,boolean requireDayAcc) {
		// Gives one opening text and one summary text per column of the balance sort:
		// UPP20023030-000253 and UPP20023030-000254, plus UPP20023030-000255 with day
		// accumulation.
		String[][] strSummarys = new String[2][];
		String[] strInitSummary = null,strSummary = null;
		if (requireDayAcc){
			strInitSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"),
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"),
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000") };
			strSummary = new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000255") };
		}else{
			strInitSummary = new String[] {NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"),
				NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000") };
			strSummary = new String[] { NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"),
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254") };
		}

		strSummarys[0] = strInitSummary;
		strSummarys[1] = strSummary;
		return strSummarys;
	}
	
	/**
	 * 返回合计科目的信息
	 * 
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param glQryObjs
	 *            nc.vo.glcom.balance.GLQueryObj[]
	 */
	private String[][] getSummary(
		String strCurrTypeName,
		GLQueryObj[] glQryObjs,
		int sortStyle,
		boolean dlsm) {
		// With dlsm, an all-currency query starts both lists with UPP2002gl55-000628 and
		// UPP2002gl55-000631. Before the closing pair, the opening list gains UPP2002gl55-000628
		// and the summary list gains both UPP2002gl55-000629 and 000630; otherwise the lists
		// follow the three-argument form.
		if(sortStyle==1){
			String[][] strSummarys = new String[2][];
			Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

			/*
			 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
			 * 3.依据页面显示顺序加入
			 */
			int flag = 0;
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				if (dlsm){
					vInitSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000628"));
					vSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000631"));
				}
				
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
			}
			
			//对所有明细项目查询key进行遍历
			int assVOindex = -1;
			for (int i = 0; i < glQryObjs.length; i++) {
				//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
				if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					assVOindex++;
				//如果启用，则要加进去
				if (glQryObjs[i].getAccEle()) {
					vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
					if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
						vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
					else {
						//核算维度合计都在所有币种合计前面
						vInitSummary.insertElementAt("", flag);
						vSummary.insertElementAt(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"),
								flag);
						flag++;
						vSummary
								.add(assVOindex
										+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
					}
				}
			}
			if (dlsm){
				vInitSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000628"));
				vSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000629"));
				vSummary.add(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000630"));
			}
			
			//总是+2
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
				else
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
			}
			strSummarys[0] = (String[]) Convertor
					.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) Convertor
					.convertVectorToArray(vSummary);
			return strSummarys;
		}
		
		String[][] strSummarys = new String[2][];
		Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

		/*
		 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
		 * 3.依据页面显示顺序加入
		 */
		int flag = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
		}
		
		//总是+2
		for (int i = 0; i < 2; i++) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			if (i == 0)
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
			else
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
		}
			
		//对所有明细项目查询key进行遍历
		int assVOindex = -1;
		for (int i = 0; i < glQryObjs.length; i++) {
			//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
			if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
				assVOindex++;
			//如果启用，则要加进去
			if (glQryObjs[i].getAccEle()) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
				else {
					//核算维度合计都在所有币种合计前面
					vInitSummary.insertElementAt("", flag);
					vSummary.insertElementAt("", flag);
					flag++;
					vSummary.add(assVOindex + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
				}
			}
		}
		strSummarys[0] = (String[]) Convertor.convertVectorToArray(vInitSummary);
		strSummarys[1] = (String[]) Convertor.convertVectorToArray(vSummary);
		return strSummarys;
	}
	
	
	/**
	 * 返回合计科目的信息
	 * 
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param glQryObjs
	 *            nc.vo.glcom.balance.GLQueryObj[]
	 */
	private String[][] getSummary(
		String strCurrTypeName,
		GLQueryObj[] glQryObjs,
		int sortStyle) {
		// For sortStyle 1 the lists line up with getSortIndex: the currency entry, then per
		// grouped object one entry at the front slot and one at the end, then the year and period
		// pair. Example: all currencies, an object of the UPP2002gl55-000061 type and then one
		// other object give the summaries 000179, 000179, 000121, "0" + 000267, 000253 and 000254,
		// matching [40, 85, 63, 80, 35, 0].
		if(sortStyle==1){
			String[][] strSummarys = new String[2][];
			Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

			/*
			 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
			 * 3.依据页面显示顺序加入
			 */
			int flag = 0;
			if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
			}
			
			//对所有明细项目查询key进行遍历
			int assVOindex = -1;
			for (int i = 0; i < glQryObjs.length; i++) {
				//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
				if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					assVOindex++;
				//如果启用，则要加进去
				if (glQryObjs[i].getAccEle()) {
					vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
					if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
						vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
					else {
						//核算维度合计都在所有币种合计前面
						vInitSummary.insertElementAt("", flag);
						vSummary.insertElementAt(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"),
								flag);
						flag++;
						vSummary
								.add(assVOindex
										+ NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
					}
				}
			}
			
			//总是+2
			for (int i = 0; i < 2; i++) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (i == 0)
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
				else
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
			}
			
			strSummarys[0] = (String[]) Convertor
					.convertVectorToArray(vInitSummary);
			strSummarys[1] = (String[]) Convertor
					.convertVectorToArray(vSummary);
			return strSummarys;
		}
		
		// Other sort styles put the year and period pair right after the currency entry, with
		// empty texts inserted at the front for each object of another type.
		String[][] strSummarys = new String[2][];
		Vector<String> vInitSummary = new Vector<String>(), vSummary = new Vector<String>();

		/*
		 * 针对界面显示的顺序依以下规则进行排列 1.币种合计和核算维度合计排在最前面 2.如果要加行，首先加在第一级行，再加第二级
		 * 3.依据页面显示顺序加入
		 */
		int flag = 0;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000179"));
		}
		//总是+2
		for (int i = 0; i < 2; i++) {
			vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
			if (i == 0)
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000253"));
			else
				vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000254"));
		}
				
		//对所有明细项目查询key进行遍历
		int assVOindex = -1;
		for (int i = 0; i < glQryObjs.length; i++) {
			//仅仅计算显示的核算维度比如辅助核算的定义等一般类型的核算维度
			if (!glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
				assVOindex++;
			//如果启用，则要加进去
			if (glQryObjs[i].getAccEle()) {
				vInitSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000000"));
				if (glQryObjs[i].getType().equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))
					vSummary.add(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000121"));
				else {
					//核算维度合计都在所有币种合计前面
					vInitSummary.insertElementAt("", flag);
					vSummary.insertElementAt("", flag);
					flag++;
					vSummary.add(assVOindex + NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000267"));
				}
			}
		}

		strSummarys[0] = (String[]) Convertor
				.convertVectorToArray(vInitSummary);
		strSummarys[1] = (String[]) Convertor
				.convertVectorToArray(vSummary);
		return strSummarys;
	
	}
	private int getUpSumGen(
		int sortStyle,boolean requireDayAcc) {
		// Always 1 for these arguments.
		int iUpSumGen = 1;
		return iUpSumGen;
	}
	/**
	 * 返回上次重新产生合计科目信息的比较基准
	 * 
	 * @param strCurrTypeName
	 *            java.lang.String
	 * @param glQryObjs
	 *            nc.vo.glcom.balance.GLQueryObj[]
	 */
	private int getUpSumGen(
		String strCurrTypeName,
		GLQueryObj[] glQryObjs,
		int sortStyle, 
		boolean dlsm) {
		// Starts at 1 and adds 1 for an all-currency query without dlsm. For sortStyle 1 it then
		// adds 1 per grouped object whose type is the UPP20023030-000031 text and 2 for any other;
		// other styles add 1 per grouped object not of that type. Example: all currencies, no
		// dlsm, two grouped objects of other types give 1 + 1 + 2 + 2 = 6.
		int iUpSumGen = 1;
		if (strCurrTypeName.equals(CurrTypeConst.ALL_CURRTYPE())&&!dlsm)
			iUpSumGen++;
		if(sortStyle==1){
			for (int i = 0; i < glQryObjs.length; i++) {
				if (glQryObjs[i].getAccEle()) {
					if (glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))//$NON-NLS-1$ //$NON-NLS-2$
						iUpSumGen++;
					else
						iUpSumGen += 2;
				}
			}
		}else{
			for (int i = 0; i < glQryObjs.length; i++) {
				if (glQryObjs[i].getAccEle()&&!glQryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")))//$NON-NLS-1$ //$NON-NLS-2$
					iUpSumGen++;
			}
		}
		return iUpSumGen;
	}
	/**
	 * 返回对特定一组明细项信息的分组结果
	 * 
	 * @param oldVOs
	 *            nc.vo.gl.detailbooks.DetailBSVO[]
	 * @return java.util.Vector
	 */
	private Vector<DetailBSVO[]> groupBySortIndex(DetailBSVO[] oldVOs,
			int[] sortIndex) throws Exception {
		//返回结果
		Vector<DetailBSVO[]> vReturn = new Vector<DetailBSVO[]>();

		//数据的有效性
		if (oldVOs == null || oldVOs.length == 0)
			return vReturn;

		//建立模拟Dictionary的结构
		HashMap<String, Vector<DetailBSVO>> hTemp = new HashMap<String, Vector<DetailBSVO>>();
		//进行未初始分组
		for (int i = 0; i < oldVOs.length; i++) {
			//获得分组的Key
			String sTempKey = getKeyBySortIndex(oldVOs[i], sortIndex);
			//获取key对应的DetailBSVO
			if (hTemp.get(sTempKey) == null) {//还未有
				//建立新的临时Vector
				Vector<DetailBSVO> vTemp = new Vector<DetailBSVO>();
				//加入第一个VO
				vTemp.addElement(oldVOs[i]);
				//进入模拟Dictionary
				hTemp.put(sTempKey, vTemp);
			} else
				//hTemp中已有值
				hTemp.get(sTempKey).addElement(oldVOs[i]);
		}

		//获得hTemp的Key集合
		Object[] Keys = hTemp.keySet().toArray();
		//循环将结果存放到结果集中
		for (int i = 0; i < Keys.length; i++) {
			//获取分组元素集合
			Vector vTemp = (Vector) hTemp.get(Keys[i]);
			//使用临时DetailBSVO[]
			DetailBSVO[] tempVOs = new DetailBSVO[vTemp.size()];
			// Groups come out in HashMap key order, not input order, and rows inside a group keep
			// input order; empty input gives an empty vector.
			vTemp.copyInto(tempVOs);
			vReturn.addElement(tempVOs);
		}

		return vReturn;
	}

	/**
	 * For a date query, fetches the amounts from the first day of the date's month to the query
	 * date, with includeLast cleared on the copy. A period query, or a date that is the first day
	 * of its month, gives null.
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO) throws Exception{
		if(p_queryVO.isQueryByPeriod())
			return null;
		GlQueryVO queryVO = (GlQueryVO)p_queryVO.clone();
		queryVO.setQueryByPeriod(false);

		//(1)  取得单位的期间信息VO
		String strDate = queryVO.getDate().toString();
		queryVO.setEndDate(queryVO.getDate());
		GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],queryVO.getDate().toString());
		UFDate strStartDate = periodvo.getMonthStartDay();
		queryVO.setDate(strStartDate);
		queryVO.setIncludeLast(false);
		if(strDate.equals(strStartDate.toString()))
			return null;

		//(2)  区分状态，并设置分组条件
		String currTypeName = queryVO.getCurrTypeName();
		if (currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			queryVO.setGroupFields(new int[] {
				7,
				31,
				2,
				3,
				4,
				19 });
		} else {
			queryVO.setGroupFields(new int[] {
				31,
				2,
				3,
				4,
				19 });
		}
		//(3)  取得期间数据
		GlQryFormatVO formatvo = queryVO.getFormatVO();
		// The format VO is detached for the remote call and put back afterwards.
		queryVO.setFormatVO(null);
		GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryVO);
		queryVO.setFormatVO(formatvo);

		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc =
				new int[] {
					40,
					77,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					7,
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		} else {
			int[] intIndexTriAcc =
				new int[] {
					77,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);
		}

		// VoWizard matches row columns to balance fields pair by pair and copies the listed
		// balance fields into row columns, for example field 4 into 62 and fields 10 to 17 into 9
		// to 16.
		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] {
			62,
			63,
			64,
			61,
			60,
			35,
			0,
			77,
			40,
			4,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16 },
			new int[] {
				4,
				5,
				6,
				19,
				20,
				2,
				3,
				1,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17 });
		// With no balance rows, accVOs stays null and null is returned; otherwise concat builds
		// the rows and each is flagged m_blnIsInitSum.
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			//连接财务账簿叶节点
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

	/**
	 * Does the same conversion as the one-argument form, but on the period accumulation already in
	 * rst, with no remote call; the all-currency branch matches on column 75.
	 */
	protected DetailBSVO[] queryAccOccurPeriod(GlQueryVO p_queryVO,DetailResultVO rst)throws Exception{
		//(2)  区分状态，并设置分组条件
		String currTypeName = p_queryVO.getCurrTypeName();
		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc =
				new int[] {
					40,
					77,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					7,
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		} else {
			int[] intIndexTriAcc =
				new int[] {
					75,
					35,
					35,
					63,
					61 };
			int[] intIndexInit =
				new int[] {
					31,
					2,
					2,
					4,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		}

		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] {
			62,
			63,
			64,
			61,
			60,
			35,
			0,
			77,
			40,
			4,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16 },
			new int[] {
				4,
				5,
				6,
				19,
				20,
				2,
				3,
				1,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17 });
		if (rst.accOccurPeriod!= null && rst.accOccurPeriod.length != 0) {
			//连接财务账簿叶节点
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) rst.accOccurPeriod, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

	/**
	 * Turns the query into a by-period query from "01" to the period holding the query date, or to
	 * the query's start period, with includeLast cleared, and then fetches the amounts. Example: a
	 * period query from "05" to "08" becomes "01" to "05".
	 */
	protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO) throws Exception{
		GlQueryVO queryVO = (GlQueryVO)p_queryVO.clone();
		if (!queryVO.isQueryByPeriod()) {
			//(1)  取得单位的期间信息VO
			queryVO.getDate().toString();
			GlPeriodVO periodvo = getPeriod(queryVO.getPk_glorgbook()[0],queryVO.getDate().toString());
			queryVO.setQueryByPeriod(true);
			queryVO.setYear(periodvo.getYear());
			queryVO.setEndPeriod(periodvo.getMonth());
		} else {
			queryVO.setEndPeriod(queryVO.getPeriod());
		}
		//以下按期间方式查询数据
		queryVO.setPeriod("01");
		queryVO.setIncludeLast(false);

		//(2)  区分状态，并设置分组条件
		String currTypeName = queryVO.getCurrTypeName();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			queryVO.setGroupFields(new int[] {
				31,
				2,
				4,
				19 });
		} else {
			queryVO.setGroupFields(new int[] {
				7,
				31,
				2,
				4,
				19 });
		}

		//(3)  取得期间数据
		GlQryFormatVO formatvo = queryVO.getFormatVO();
		queryVO.setFormatVO(null);
		GlBalanceVO[] glbalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryVO);
		queryVO.setFormatVO(formatvo);

		DetailBSVO[] accVOs = null;
		VoWizard wizard = new VoWizard();
		if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
			int[] intIndexTriAcc =
				new int[] {
					77,
					62,
					35,
					4,
					61 };
			int[] intIndexInit =
				new int[] {
					31,
					4,
					2,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		} else {
			int[] intIndexTriAcc =
				new int[] {
					40,
					77,
					62,
					35,
					61 };
			int[] intIndexInit =
				new int[] {
					7,
					31,
					4,
					2,
					19 };
			wizard.setMatchingIndex(intIndexTriAcc, intIndexInit);

		}

		wizard.setLeftClass(DetailBSVO.class);
		wizard.setAppendIndex(new int[] {
			62,
			63,
			64,
			61,
			60,
			35,
			0,
			77,
			40,
			4,
			9,
			10,
			11,
			12,
			13,
			14,
			15,
			16 },
			new int[] {
				4,
				5,
				6,
				19,
				20,
				2,
				3,
				1,
				7,
				8,
				10,
				11,
				12,
				13,
				14,
				15,
				16,
				17 });
		if (glbalanceVOs != null && glbalanceVOs.length != 0) {
			Object[] obj = wizard.concat(accVOs, (IVoAccess[]) glbalanceVOs, true);
			accVOs = new DetailBSVO[obj.length];
			System.arraycopy(obj, 0, accVOs, 0, obj.length);
		}
		for (int i = 0; accVOs != null && i < accVOs.length; i++) {
			AppendVO append = new AppendVO();
			append.m_blnIsInitSum = true;
			accVOs[i].setUserData(append);
		}

		return accVOs;
	}

    /**
     * 查询指定会计年的年初累计发生数
     */
    protected DetailBSVO[] queryAccOccurYear(GlQueryVO p_queryVO, DetailResultVO rst) throws Exception {
        // Converts rst.accOccurYear into rows flagged m_blnIsInitSum; with no data, null is
        // returned.
        String currTypeName = p_queryVO.getCurrTypeName();
        DetailBSVO[] accVOs = null;
        VoWizard wizard = new VoWizard();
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
        // Changes the caller's query: includeLast is cleared and the group fields stay set after
        // the call; only the format VO is restored.
        String currTypeName = p_qryVO.getCurrTypeName();
        p_qryVO.setIncludeLast(false);
        if (!currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
            p_qryVO.setGroupFields(new int[]{4, 31, 2, 19});
        } else {
            p_qryVO.setGroupFields(new int[]{4, 7, 31, 2, 19});
        }
        GlQryFormatVO formatvo = p_qryVO.getFormatVO();
        p_qryVO.setFormatVO(null);
        GlBalanceVO[] initBalanceVOs = null;
        initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(p_qryVO);
        p_qryVO.setFormatVO(formatvo);
        DetailBSVO[] origDetailbsVOs = null;

        origDetailbsVOs = adjustOrigData(origDetailbsVOs, initBalanceVOs);

        return origDetailbsVOs;
    }

    protected DetailBSVO[][] queryInit(GlQueryVO p_qryVO, DetailResultVO rst) throws Exception {

        // Builds one row array per part of rst.inits; a null part gives a null entry, which
        // dealQueryData skips.
        DetailBSVO[][] origDetailbsVOs = new DetailBSVO[rst.inits.length][];
        for (int i = 0; i < rst.inits.length; i++) {
            origDetailbsVOs[i] = adjustOrigData(origDetailbsVOs[i], rst.inits[i]);
        }
        return origDetailbsVOs;

    }


    /**
     * For each query, a copy with includeLast set and currency-dependent grouping fetches detail
     * rows remotely. Empty answers are skipped and the rest are wrapped into DetailBSVO in query
     * order; no data gives an empty array.
     */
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
     * Returns true when the node can be removed. A leaf is kept when any source row has null user
     * data; otherwise its rows are cleared. An inner node drops children that return true and
     * returns true itself once none are left. dealQueryData gives every accumulation and opening
     * row an AppendVO, so a branch made only of such rows is removed.
     */
    private boolean removeNoOccurFromDataMap(DetailDataMap map)
            throws Exception {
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
            DetailBSVO[] vos = map.getSourceData();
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
        // Returns true when the node should be dropped. It checks column 30 on the last row, or on
        // the row before it when the last is the UPP20023030-000115 row. Option 0 keeps
        // everything, 1 keeps 30 = 1, 2 keeps 30 = 2, 3 keeps 30 = 0, and any other combination
        // drops. Example: option 2 and 30 = 1 give true.
        if (vos[vos.length - 1].getValue(3).equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000115"))) {
            i = 2;
        }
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
        // Shell-sorts the array in place on the given columns, with this model as sort-tool
        // provider. Null or single-row input is left alone, and any Throwable is logged, not
        // rethrown.
        try {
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

        // Writes the book name into column 116 for rows whose book (77) is among the queried
        // books; rows with a blank book are skipped. A null book list makes the lookup throw, and
        // column 601 then gets the UPP20023030-000123 text.
        if (param == null || param.length == 0) {
            return null;
        }
        String sPkGlorgbook = null;
        //取得查询所涉及的账簿信息
        GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(p_qryVO.getPk_glorgbook());

        for (int i = 0; i < param.length; i++) {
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
        // Logs the column numbers used as grouping keys, then each row's row property (190),
        // column 191 and explanation; a failed read is logged in place of that row.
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
        // Rebuilds indexMap and resets m_index unless every query object is a body item. A copy
        // with all head flags off and zero-amount rows shown goes to the remote assist balance
        // query. Each returned row adds, as a key, the concatenation of its check value pks,
        // skipping null and "null". Example: values A1, "null" and B2 give the key "A1B2". A
        // failed remote call is logged and leaves the map empty.
        clearIndexMap();
        GlQueryVO tempQryVO = (GlQueryVO) qryvo.clone();
        GLQueryObj[] qryObj = tempQryVO.getFormatVO().getQryObjs();
        if (qryObj != null ){
            for (int i = 0; i < qryObj.length; i++) {
				qryObj[i].setHeadEle(false);
			}
        }
        GlQueryVOAssTool.suplyCurrentGlQueryVO(tempQryVO);
        tempQryVO.getFormatVO().setShowZeroAmountRec(true);
        IRemoteBillModel blnsbjAssMdl = (IRemoteBillModel) GLPubProxy.getIRemoteBillModel();
        BalanceSubjAssBSVO[] bvos = null;
        try {
            bvos = (BalanceSubjAssBSVO[]) blnsbjAssMdl.dealQueryAssBalance(tempQryVO);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        if (bvos != null) {
            for (int i = 0; i < bvos.length; i++) {
                AssVO[] tempAssVos = bvos[i].getAssVOs();
                if (tempAssVos != null) {
                    String tempAssKey = "";
                    for (int j = 0; j < tempAssVos.length; j++) {
                        tempAssKey += (tempAssVos[j].getPk_Checkvalue() == null || tempAssVos[j].getPk_Checkvalue().equals("null")) ? "" : tempAssVos[j].getPk_Checkvalue();
                    }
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
        // Checks in order. All body items, or a shown sum-row header, give true. Otherwise the
        // query's check value pks are concatenated, with a null value adding "null". A key with a
        // comma after its first character counts as several values and gives true; a non-empty key
        // without "null" that indexMap lacks gives false. Example: key "A1" against a map holding
        // only "A1B2" gives false.
        if (p_qryVO.isSumRowAssHeadShow())
            return true;
        String tempAssKey = "";
        AssVO[] tempAssVos = p_qryVO.getAssVos();
        for (int j = 0; j < tempAssVos.length; j++) {
            try {
                tempAssKey += tempAssVos[j].getPk_Checkvalue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
        // Also resets the counter m_index.
        indexMap.clear();
        m_index = 0;
    }

    /**
     * 返回辅助核算明细账的表体是否都是辅助栏目。
     *
     * @param qryvo nc.vo.glcom.balance.GlQueryVO
     */
    private boolean isAllQryObjBodyItem(GlQueryVO qryvo) {
        // True unless some query object whose type is neither the account text nor the
        // other-subject text has its head flag set; null query objects give true.
        boolean blnAllQryObjBodyItem = true;
        GLQueryObj[] qryObj = qryvo.getFormatVO().getQryObjs();
        if (qryObj != null) {
            for (int i = 0; i < qryObj.length; i++) {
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

        // With no map, because no row has a pk or nothing matched, the explanations are left as
        // they are.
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
        // Looks up each row's detail pk (900) and appends, after a space, bracketed settlement and
        // write-off parts for whichever values are present, using "无" for a missing number.
        // Example: number J1 and date D give " [结算信息：J1_D]"; a null date prints as "null". An
        // empty explanation is treated as an empty string.
        for (DetailBSVO vo : allDetailVO) {
            //从DetailBSVO中获取PK
            String pk_detail = (String) vo.getValue(900);
            //基本项检查
            DetailVO detailVO = pkAndDetailVOMap.get(pk_detail);
            if (detailVO != null) {
                StringBuilder info = new StringBuilder();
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
        // Distinct non-null pks from column 900 build an IN clause through TempTableUtil, limited
        // to gl_detail rows with dr = 0. BeanListProcessor maps the rows into DetailVO objects,
        // which are keyed by pk. No pks, or no rows found, gives null.
        for (DetailBSVO vo : allDetailVO) {
            String pk_detail = (String) vo.getValue(900);
            if (pk_detail != null && !pk_details.contains(pk_detail))
                pk_details.add(pk_detail);
        }

        //判断是否有值
        if (pk_details.size() == 0)
			return null;

        //拼接SQL
        String sql = "select pk_detail, checkstyle, checkno, checkdate, free1, free2 from gl_detail where ";
        String insql = new TempTableUtil().getSubSql(pk_details.toArray(new String[0]));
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
            pkAndDetailVOMap.put(detailVO.getPk_detail(), detailVO);
        }
        return pkAndDetailVOMap;
    }
}
