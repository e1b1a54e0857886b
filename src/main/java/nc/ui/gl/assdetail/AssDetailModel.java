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

/**
 * Shapes DetailBSVO rows for this detail view: converts balance rows, merges lines of one voucher,
 * fills currency fields and cleans up summary rows. It hands itself to CVoSortTool as the sort-key
 * provider.
 */
public class AssDetailModel implements IBillModel , ISortToolProvider {

	CAssSortTool m_assSortTool;
	HashMap numberMap = new HashMap<>();
	HashMap topLevelAssInfo = new HashMap<>();
	HashMap indexMap = new HashMap<>();
	int m_index = 0;

	/**
	 * Null on either side counts as zero, and non-null values go through toString. For example,
	 * null plus "2.5" gives 2.5.
	 */
	private UFDouble add(Object o1, Object o2) {
		return  (o1 == null ? new UFDouble(0) : new UFDouble(o1.toString())).add((o2==null?new UFDouble(0):new UFDouble(o2.toString())));
	}
	/**
	 * Adds t's fields 9 to 16 into s in place and returns s. t is not changed, and every other
	 * field of s keeps its own value.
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
		// The format VO is read only when there are at least two rows. Otherwise the input array
		// itself is returned.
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
				// A row is a debit row if any of fields 10, 11 or 12 is non-zero. A row where all
				// three are null or zero counts as credit. Set values must be UFDouble or the cast
				// fails. Each side is merged on its own, so a debit line and a credit line of one
				// voucher never merge.
				if((data[i].getValue(10)!=null && ((UFDouble)data[i].getValue(10)).doubleValue()!=0)||
					(data[i].getValue(11)!=null && ((UFDouble)data[i].getValue(11)).doubleValue()!=0)||
					(data[i].getValue(12)!=null && ((UFDouble)data[i].getValue(12)).doubleValue()!=0)
					){
					vDebit.addElement(data[i]);
				}else{
					vCredit.addElement(data[i]);					
				}
			}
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
			// Output is the merged debit rows followed by the merged credit rows. When one side is
			// empty, the other side's array is returned as is and this allocation is dropped.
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
	 * Merges adjacent rows that share voucher key 44, are equal on 62, 40 and 60, and have field
	 * 10 null on both or set on both. Rows with a blank 44 pass through unmerged. Example: keys A,
	 * A, B with equal 62/40/60 give two rows, the two A rows summed and then B.
	 */
	private DetailBSVO[] combineInSameVoucher1(DetailBSVO[] data,int[] ruleFields) throws Exception{
		if(data==null||data.length<2){
			return data;
		}
		// The tool compares only fields 62, 40 and 60, which decides whether neighbouring rows of
		// one voucher may merge.
		CVoSortTool  tool=new CVoSortTool();
		tool.setGetSortTool(this);
		tool.setSortIndex(new int[]{62,40,60});		
		// Sorts data in place, so the caller's array is reordered. Sorting on 44 first makes each
		// voucher's rows adjacent, which the single pass below depends on.
		this.sort(data,
				new int[]{44,	
					62,40,60});		
		
		Vector<DetailBSVO> result=new Vector<DetailBSVO>();
		String pk_Voucher=null;
		boolean isReadytoAdd=false;
		DetailBSVO middleAddResult=null;
		for(int i=0;i<data.length;i++){
			String pk_next=data[i].getValue(44)==null?null:data[i].getValue(44).toString();
			// A blank voucher key first emits any pending group, then the row itself, so output
			// order follows sort order.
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
				// When no group is pending, the current row becomes the accumulator.
				if(!isReadytoAdd){
					middleAddResult=data[i];
				}		
				if(pk_Voucher==null){
					pk_Voucher=pk_next;
					isReadytoAdd=true;		
				}else{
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
						// The finished group is emitted and this row starts a new one.
						// isReadytoAdd stays true because a group is still pending.
						result.addElement(middleAddResult);
						middleAddResult=data[i];
						//意味着重新开始合并
						pk_Voucher=pk_next;
					}
				}
			}
		}	
		// The last pending group is never emitted inside the loop, so it is added here.
		if(isReadytoAdd){
			result.addElement(middleAddResult);
		}
		data=new DetailBSVO[result.size()];
		result.copyInto(data);
		return data;
	}	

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
        if (vos == null || vos.length == 0)
            return vos;
        String pk_currtype = p_qryVO.getPk_currtype();
        String currTypeName = p_qryVO.getCurrTypeName();
        try {
            // Applies to an all-currency query with no currency key. Each row's field 40 is
            // matched against the currency VO's field 0, and VO field 2 is copied into row field
            // 4. With no currency VOs the rows stay as they are.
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
                // Otherwise every row gets one currency: the auxiliary or local currency of the
                // first glorgbook, or the queried currency key.
                CurrtypeVO currVO;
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
        // The incoming vos is never read. The result is a new array the length of origVOs, and a
        // null origVOs yields null.
        if (origVOs == null)
            return null;
        vos = new DetailBSVO[origVOs.length];
        for (int i = 0; i < origVOs.length; i++) {
            vos[i] = new DetailBSVO();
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
                // Every converted row carries an AppendVO with m_blnIsInit set.
                AppendVO tempAppend = new AppendVO();
                tempAppend.m_blnIsInit = true;
                vos[i].setUserData(tempAppend);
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
        // The subject comes from the first pk_accsubj, or else from the first code under the first
        // glorgbook. With neither, fields 30 and 46 are left untouched.
        if(p_qryVO.getPk_accsubj()!=null){
        	subj = AccsubjDataCache.getInstance().getAccsubjVOByPK(p_qryVO.getPk_accsubj()[0]);
		}else if(p_qryVO.getAccsubjCode()!=null){
			subj= AccsubjDataCache.getInstance().getAccsubjVOByCode(p_qryVO.getPk_glorgbook()[0], p_qryVO.getAccsubjCode()[0]);
		}
        Vector<DetailBSVO> filterRes = new Vector<DetailBSVO>();
        Object objTemp;
        boolean isFirstAccumRecord = false;
        for (int i = 0; i < vos.length; i++) {
            //方向
            if(subj != null){
                vos[i].setValue(30,subj.getBalanorient());
                vos[i].setValue(46,subj.getBothorientflag());
            }
            objTemp = vos[i].getValue(3);
           
            // A row with no explanation is always kept and ends any run of accumulated rows.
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
				
                // These checks test containment and the first match wins, so their order decides
                // which fields a row loses. Kept rows are the same objects as in vos, so clearing
                // here changes the returned rows.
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
                    
                    // Field 45 survives on this row only when the format shows year accumulation.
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
                    // A missing or too-short AssVO array, or a null check value name, falls back
                    // to the plain text.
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
                    // Field 60 is cleared only after the name has been read from it.
                    vos[i].setValue(60, null);
                    vos[i].setValue(3, newExp);
                    vos[i].setValue(5, "");
                    vos[i].setValue(70, null);
                } else if (strExplanation
                        .indexOf(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000121"))>-1){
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
                    // Fields 60, 63 and 64 are cleared only when the sort key at position limitSum
                    // is field 35, which adjustOrigData fills with the year.
                    int[] sortIndex = getSortIndex(p_qryVO.getCurrTypeName(),p_qryVO.getFormatVO().getQryObjs(),1);
                    int limitSum = getLimitSumGen(p_qryVO.getCurrTypeName(),p_qryVO.getFormatVO().getQryObjs(),1);
                    if(sortIndex[limitSum] == 35){
	                    vos[i].setValue(60, null);
	                    vos[i].setValue(63, null);
	                    vos[i].setValue(64, null);                    	
                    }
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
                    // In an all-currency query this row also loses its amount fields and currency
                    // name 4.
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
        // Only kept rows are returned, so the result can be shorter than the input.
        vos = new DetailBSVO[filterRes.size()];
        filterRes.copyInto(vos);
        return vos;
    }
}
