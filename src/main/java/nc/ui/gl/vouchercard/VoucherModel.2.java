package nc.ui.gl.vouchercard;

import java.util.Vector;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.IUAPQueryBS;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.uicfg.ValueChangeEvent;
import nc.ui.gl.uicfg.ValueChangeListener;
import nc.ui.gl.uicfg.ValueChangeSupport;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchermodels.IOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

import u8c.jdbc.processor.FieldArrayProcessor;

/**
 * Voucher card model: value lookup for voucher fields, operation model
 * installation, and the reset logic that runs when a field changes
 * (accounting subject, corporation, org book, explanation).
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener
{
    // 模型的VO
    protected VoucherVO m_VoucherVO = null;
    protected boolean m_saveflag = false;
    // 模型关联的界面
    protected IVoucherView m_VoucherView = null;
    // 值改变的Listener
    protected ValueChangeSupport valuechangelistener = new ValueChangeSupport(this);
    // 模型所在的toftpanel,便于在MessageDlg中模态显示
    protected ToftPanel m_toftpanel = null;
    boolean isSetVO = false;

    /**
     * 获得模型的指定的对象数据
     * @param index int
     * @param oKey Object
     * @return Object
     */
    @Override
    public Object getValue(int index, Object oKey)
    {
        Object r = null;
        int key = new Integer(oKey.toString()).intValue();

        // 没有凭证VO时只允许取整张凭证
        if (getVoucherVO() == null)
        {
            if (key == 0)
            {
                return null;
            }
            else
            {
                throw new GlBusinessException("VoucherVO has not been initialized!");
            }
        }

        switch (key)
        {
            case 0 :
                r = getVoucherVO();
                break;
            case 1 :
                r = getVoucherVO().getDetail(index);
                break;
            case 2 :
                r = getVoucherVO().getDetails();
                break;
            case 10 :
                r = getVoucherVO().getPk_voucher();
                break;
            case 11 :
                r = getVoucherVO().getPk_vouchertype();
                break;
            case 12 :
                r = getVoucherVO().getPk_sob();
                break;
            case 13 :
                r = getVoucherVO().getPk_corp();
                break;
            case 14 :
                r = getVoucherVO().getYear();
                break;
            case 15 :
                r = getVoucherVO().getPeriod();
                break;
            case 16 :
                r = getVoucherVO().getNo();
                break;
            case 17 :
                r = getVoucherVO().getPrepareddate();
                break;
            case 18 :
                r = getVoucherVO().getTallydate();
                break;
            case 19 :
                r = getVoucherVO().getAttachment();
                break;
            case 20 :
                r = getVoucherVO().getPk_prepared();
                break;
            case 21 :
                r = getVoucherVO().getPk_checked();
                break;
            case 22 :
                r = getVoucherVO().getPk_casher();
                break;
            case 23 :
                r = getVoucherVO().getPk_manager();
                break;
            case 24 :
                r = getVoucherVO().getSignflag();
                break;
            case 25 :
                r = getVoucherVO().getModifyflag();
                break;
            case 26 :
                r = getVoucherVO().getDetailmodflag();
                break;
            case 27 :
                r = getVoucherVO().getDiscardflag();
                break;
            case 28 :
                r = getVoucherVO().getPk_system();
                break;
            case 29 :
                r = getVoucherVO().getAddclass();
                break;
            case 30 :
                r = getVoucherVO().getModifyclass();
                break;
            case 31 :
                r = getVoucherVO().getDeleteclass();
                break;
            case 32 :
                r = getVoucherVO().getVoucherkind();
                break;
            case 33 :
                r = getVoucherVO().getTotaldebit();
                break;
            case 34 :
                r = getVoucherVO().getTotalcredit();
                break;
            case 35 :
                r = getVoucherVO().getExplanation();
                break;
            case 36 :
                r = getVoucherVO().getContrastflag();
                break;
            case 37 :
                r = getVoucherVO().getErrmessage();
                break;
            case 38 :
                r = getVoucherVO().getFree1();
                break;
            case 39 :
                r = getVoucherVO().getFree2();
                break;
            case 40 :
                r = getVoucherVO().getFree3();
                break;
            case 41 :
                r = getVoucherVO().getFree4();
                break;
            case 42 :
                r = getVoucherVO().getFree5();
                break;
            case 43 :
                r = getVoucherVO().getFree6();
                break;
            case 44 :
                r = getVoucherVO().getFree7();
                break;
            case 45 :
                r = getVoucherVO().getFree8();
                break;
            case 46 :
                r = getVoucherVO().getFree9();
                break;
            case 47 :
                r = getVoucherVO().getFree10();
                break;
            case 48 :
                r = getVoucherVO().getFreevalue1();
                break;
            case 49 :
                r = getVoucherVO().getFreevalue2();
                break;
            case 50 :
                r = getVoucherVO().getFreevalue3();
                break;
            case 51 :
                r = getVoucherVO().getFreevalue4();
                break;
            case 52 :
                r = getVoucherVO().getFreevalue5();
                break;
            case 55 :
                r = getVoucherVO().getPk_glorgbook();
                break;
            case 60 :
                r = getVoucherVO().getM_budgettotaldebit();
                break;
            case 61 :
                r = getVoucherVO().getM_budgettotalcredit();
                break;
            case 62 :
                if (compare(getVoucherVO().getM_budgettotalcredit(), getVoucherVO()
                        .getM_budgettotaldebit()))
                    r = getVoucherVO().getM_budgettotalcredit();
                else
                    r = null;
                break;
            case 63 :
                r =
                    (getVoucherVO().getM_budgettotaldebit() == null
                        ? new UFDouble(0)
                        : getVoucherVO().getM_budgettotaldebit())
                        .sub((getVoucherVO()
                            .getM_budgettotalcredit() == null ? new UFDouble(0) : getVoucherVO()
                            .getM_budgettotalcredit()), VoucherDataCenter
                            .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(getVoucherVO()
                                    .getPk_glorgbook())).getCurrdigit().intValue()).abs();
                break;
            case 65 :
                r = getVoucherVO().getIprintcount();
                break;
            case 201 :
                r = getVoucherVO().getVouchertypename();
                break;
            case 202 :
                r = getVoucherVO().getCorpname();
                break;
            case 203 :
                r = getVoucherVO().getPreparedname();
                break;
            case 204 :
                r = getVoucherVO().getCheckedname();
                break;
            case 205 :
                r = getVoucherVO().getCashername();
                break;
            case 206 :
                r = getVoucherVO().getManagername();
                break;
            case 207 :
                r = getVoucherVO().getSystemname();
                break;
            case 208 :
                if (compare(getVoucherVO().getTotalcredit(), getVoucherVO().getTotaldebit()))
                    r =( getVoucherVO().getTotalcredit());
                else
                    r = null;
                break;
            case 209 :
                r = getVoucherVO().getIsmatched();
                break;
            case 210 :
            case 211 :
            case 212 :
            case 213 :
            case 214 :
            case 215 :
            case 216 :
                break;
            case 217 :
                r = getVoucherVO().getUserData();
                break;
            case 218 :
                r =
                    (getVoucherVO().getTotaldebit() == null
                        ? new UFDouble(0)
                        : getVoucherVO().getTotaldebit())
                        .sub((getVoucherVO()
                            .getTotalcredit() == null ? new UFDouble(0) : getVoucherVO()
                            .getTotalcredit()), VoucherDataCenter
                            .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(getVoucherVO()
                                    .getPk_glorgbook())).getCurrdigit().intValue()).abs();
                break;

            case 401 :
                r = getVoucherVO().getIsdifflag();
                break;
            case 403 :
                r = getVoucherVO().getErrmessageh();
                break;
            case 404 :
                r = getVoucherVO().getMaxDigitalAmount();
                break;
            case 405 :
                r = getVoucherVO().getMaxDigitalLocAmount();
                break;
            case 406 :
                r = getVoucherVO().getMaxDigitalFraAmount();
                break;
            case 510:
            	r = getVoucherVO().getIsQcCashflowVoucher();
            	break;
            	//会计月
            case 620:
            	r = getVoucherVO().getYear() + "-"+ getVoucherVO().getPeriod();
            	break;
            default :
                r = getD_Value(index, oKey);
        }

        return r;
    }

    /**
     * 获得模型关联的界面
     * @return IVoucherView
     */
    public IVoucherView getView()
    {

        return m_VoucherView;
    }

    /**
     * 获得模型中关联的的VO
     */
    public VoucherVO getVoucherVO()
    {
        return m_VoucherVO;
    }

    /**
     * 安装操作模型。
     * @param classname 模型类名称
     */
    @Override
    public void installOperationModel(Object operationkey, String classname)
    {
        try
        {
            // 如果操作类没有找到就跳过
            Class m_classopmodel = Class.forName(classname);

            Object m_objectopmodel = m_classopmodel.newInstance();

            IOperationModel m_opmodelclass = (IOperationModel) m_objectopmodel;
            installOperationModel(operationkey, m_opmodelclass);
        }
        catch (ClassNotFoundException e)
        {
            Logger.debug("操作::" + operationkey + "操作类名::" + classname + "没有找到，跳过。");

        }
        catch (NoClassDefFoundError e)
        {
            Logger.debug("操作::" + operationkey + "操作类名::" + classname + "没有找到，跳过。");

        }
        catch (GlBusinessException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000041")
            + operationkey + NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000042")
            + classname);

        }
    }

    /**
     * 安装操作模型。
     * @param operationmodel 模型
     */
    @Override
    public void installOperationModel(Object operationkey, IOperationModel operationmodel)
    {
        try
        {
            operationmodel.setMasterModel(this);

            getOperationmodels().put(operationkey, operationmodel);
        }
        catch (GlBusinessException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000043")
            + operationkey);
        }
    }

    /**
     * 是否保存
     * @return boolean
     */
    @Override
    public boolean isSaved()
    {
        return m_saveflag;
    }

    /**
     * 删除值改变的Listener
     */
    public synchronized void removeValueChangeListener(ValueChangeListener listener)
    {
        valuechangelistener.removeValueChangeListener(listener);
    }

    /**
     * 根据科目重置相关的数据 - 当新会计科目同旧的会计科目的辅助核算相同时，提示是否保留辅助核算信息?
     */
    protected void resetDataByAccsubj(int iIndex, ValueChangeEvent event)
    {
        try
        {
            String oldAccsubj = (String) event.getOldValue();
            AccsubjVO old_vo;
            AccsubjVO tmp_vo;

            if (223 == getVoucherVO().getVoucherkind().intValue())
            {
                String[] temp =
                    VoucherDataCenter.getGLStartPeriod(VoucherDataCenter.getClientPk_orgbook());
                String year = temp[0];
                String period = temp[1];
                old_vo =
                    VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                        oldAccsubj, year, period);
                tmp_vo =
                    VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                        getDetail(iIndex).getPk_accsubj(), year, period);

            }
            else
            { // 检查科目信息

                old_vo =
                    VoucherDataCenter.getAccsubjByPK(
                        getVoucherVO().getPk_glorgbook(),
                        oldAccsubj,
                        getVoucherVO().getYear(),
                        getVoucherVO().getPeriod());
                tmp_vo =
                    VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                        getDetail(iIndex).getPk_accsubj(), getVoucherVO().getYear(),
                        getVoucherVO().getPeriod());

            }

            if (old_vo != null && tmp_vo != null)
            {
                // 比较新旧科目的辅助核算
                Vector oldAssvos = old_vo.getSubjass();
                Vector tmpAssvos = tmp_vo.getSubjass();
                if (!isSameAssvos(oldAssvos, tmpAssvos))
                {
                    // 清除旧辅助核算相关信息
                    setD_Ass(iIndex, null);
                    setD_Assid(iIndex, null);
                }
                else
                {
                    // 从缓存中取上次的选择
                    CacheConfig cacheConfig = new CacheConfig();
                    cacheConfig.setRegionName("HIDE_ITEM_CACHE");
                    cacheConfig.setCacheType(4);
                    ICache cache = CacheManager.getInstance().getCache(cacheConfig);
                    String glaccsubjass = (String) cache.get("glaccsubjass");
                    if (glaccsubjass != null && "清除且下次不提示".equals(glaccsubjass))
                    {
                        // 清除旧辅助核算相关信息
                        setD_Ass(iIndex, null);
                        setD_Assid(iIndex, null);
                    }
                    else if (glaccsubjass == null || !"保留且下次不提示".equals(glaccsubjass))
                    {
                        // 科目新旧的辅助核算相同时，询问是否清除旧辅助核算的信息
                        String[] items =
                            new String[] {
                                "清除", "清除且下次不提示",
                                "保留", "保留且下次不提示" };
                        String retnum =
                            (String) MessageDialog.showSelectDlg(m_toftpanel, "选择",
                                "两个科目的辅助核算相同，是否要保留辅助核算(默认是清除)？", items, 4);
                        // 加入缓存不提示项
                        cache.put("glaccsubjass", retnum);
                        if (!"保留".equals(retnum) && !"保留且下次不提示".equals(retnum))
                        {
                            setD_Ass(iIndex, null);
                            setD_Assid(iIndex, null);
                        }
                    }
                }
            }
            else
            {
                // 清除旧辅助核算相关信息
                setD_Ass(iIndex, null);
                setD_Assid(iIndex, null);
            }

            // 同时也清空内部公司、内部账簿
            setD_Pk_innercorp(iIndex, null);
            setD_Pk_innersob(iIndex, null);

            // 同时也清空自定义项
            setD_Free1(iIndex, null);
            setD_Free2(iIndex, null);
            setD_Free3(iIndex, null);
            setD_Free4(iIndex, null);
            setD_Free5(iIndex, null);
            getDetail(iIndex).setSubjfreevalue(null);

            // 科目无计量单位时清除数量和单价
            if (tmp_vo == null
                || (tmp_vo.getUnit() == null || tmp_vo.getUnit().trim().equals("")))
            {
                // 清除借方数量
                setD_Debitquantity(iIndex, new UFDouble(0));
                // 清除贷方数量
                setD_Creditquantity(iIndex, new UFDouble(0));
                // 清除单价
                setD_Price(iIndex, new UFDouble(0));

            }

            // 将币种改为新会计科目对应的币种
            if (tmp_vo != null && tmp_vo.getCurr() != null)
            {

                setD_Pk_currtype(iIndex, tmp_vo.getCurr());
            }
            // 判断当前是否为表外科目
            if (tmp_vo != null && tmp_vo.getOutflag() != null && tmp_vo.getOutflag().booleanValue())
            {
                getVoucherVO().setIsOutSubj(new UFBoolean(true));
            }

            // 现金银行标志不小于1时，清除当前分录的现金流量信息
            if (tmp_vo != null && tmp_vo.getCashbankflag() != null
                && tmp_vo.getCashbankflag().intValue() >= 1
                && tmp_vo != null && tmp_vo.getCashbankflag().intValue() >= 1)
            {
                getDetail(iIndex).setCashFlow(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 
     * 比较新旧科目的辅助核算种类是否相同
     * <b>参数说明</b>
     * @param oldAssvos 旧科目的辅助核算
     * @param tmpAssvos 新科目的辅助核算
     * @return 辅助核算相同 返回true 否则返回false
     */
    private boolean isSameAssvos(Vector oldAssvos, Vector tmpAssvos)
    {
       if(oldAssvos!=null && tmpAssvos !=null){
           int oldLength = oldAssvos.size();
           int newLength = tmpAssvos.size();
           if(oldLength !=  newLength){
               return false;
           }
           for(int size = 0;size<oldLength;size++){
               String oldCode = ((SubjassVO)oldAssvos.get(size)).getPk_bdinfo();
               String newCode = ((SubjassVO)tmpAssvos.get(size)).getPk_bdinfo();
               if(!oldCode.equals(newCode)){
                   return false;
               }
           }
           return true;
           
       }else{
           return false;
       }
    }

    /**
     * 根据科目编码重置相关的数据
     */
    protected void resetDataByAccsubj(int iIndex)
    {
        try
        {
            // 同时也清空辅助核算的信息
            setD_Ass(iIndex, null);
            // 同时也清空辅助核算的ID
            setD_Assid(iIndex, null);
            // 同时也清空内部公司、内部账簿
            setD_Pk_innercorp(iIndex, null);
            setD_Pk_innersob(iIndex, null);
            // 同时也清空自定义项
            setD_Free1(iIndex, null);
            setD_Free2(iIndex, null);
            setD_Free3(iIndex, null);
            setD_Free4(iIndex, null);
            setD_Free5(iIndex, null);
            getDetail(iIndex).setSubjfreevalue(null);

            // 检查科目信息
            AccsubjVO tmp_vo =
                VoucherDataCenter.getAccsubjByPK(getVoucherVO().getPk_glorgbook(),
                    getDetail(iIndex).getPk_accsubj(), getVoucherVO().getYear(),
                    getVoucherVO().getPeriod());
            if (tmp_vo == null
                || (tmp_vo.getUnit() == null || tmp_vo.getUnit().trim().equals("")))
            {
                // 清除借方数量
                setD_Debitquantity(iIndex, new UFDouble(0));
                // 清除贷方数量
                setD_Creditquantity(iIndex, new UFDouble(0));
                // 清除单价
                setD_Price(iIndex, new UFDouble(0));

            }

            // 将币种改为新会计科目对应的币种
            if (tmp_vo != null && tmp_vo.getCurr() != null)
            {

                setD_Pk_currtype(iIndex, tmp_vo.getCurr());
            }
            // 判断当前是否为表外科目
            if (tmp_vo != null && tmp_vo.getOutflag() != null && tmp_vo.getOutflag().booleanValue())
            {
                getVoucherVO().setIsOutSubj(new UFBoolean(true));
            }

            // 现金银行标志不小于1时，清除当前分录的现金流量信息
            if (tmp_vo != null && tmp_vo.getCashbankflag() != null
                && tmp_vo.getCashbankflag().intValue() >= 1
                && tmp_vo != null && tmp_vo.getCashbankflag().intValue() >= 1)
            {
                getDetail(iIndex).setCashFlow(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 根据公司过滤相关的内容
     */
    protected void resetDataByCorp()
    {
        try
        {
            String pk_corp = getVoucherVO().getPk_corp();
            if (pk_corp == null)
                return;
            setV_Totalcredit(new UFDouble(0));
            setV_Totaldebit(new UFDouble(0));
            setBudget_Totalcredit(new UFDouble(0));
            setBudget_Totaldebit(new UFDouble(0));

            setV_Corpname(VoucherDataCenter
                .getCorpByPk_orgbook(getVoucherVO().getPk_glorgbook()).getUnitname());
            setSelectedIndex(null, true);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 根据核算账簿重置相关的数据
     */
    protected void resetDataByOrgBook()
    {
        try
        {
            String pk_orgbook = getVoucherVO().getPk_glorgbook();
            if (pk_orgbook == null)
                return;
            setV_Details(new DetailVO[] { new DetailVO()});
            setV_Totalcredit(new UFDouble(0));
            setV_Totaldebit(new UFDouble(0));
            setBudget_Totalcredit(UFDouble.ZERO_DBL);
            setBudget_Totaldebit(UFDouble.ZERO_DBL);

            setV_Pk_glorg(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook).getPk_glorg());
            setV_Pk_glbook(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook).getPk_glbook());
            setV_Pk_corp(BDGLOrgBookAccessor.getPk_corp(pk_orgbook));
            setV_Pk_vouchertype(null);
            if(!isSetVO){
            	resetDataByPreparedDate();
            }
            setSelectedIndex(null, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005",
                "UPP20021005-000044"));
        }
    }

    /**
     * 根据币种重置相关的数据，此处不做处理
     */
    protected void resetDataByCurrency(int iIndex)
    {
    }

    /**
     * 根据字段更改后重置相关的数据
     */
    @Override
    public void resetDataByField(int index, int ifieldkey, ValueChangeEvent event)
    {
        switch (ifieldkey)
        {
            case 103 :
                resetDataByAccsubj(index, event);
                break;
        }
    }

    /**
     * 根据字段更改后重置相关的数据
     */
    @Override
    public void resetDataByField(int index, int ifieldkey)
    {
        switch (ifieldkey)
        {
            case 103 :
                resetDataByAccsubj(index);
                break;
            case 17 :
                resetDataByPreparedDate();
                break;
            case 13 :
                resetDataByCorp();
                break;
            case 55 :
                resetDataByOrgBook();
                break;
            case 11 :
                resetDataByVoucherType();
                break;
            case 109 :
                resetDataByExplanation(index);
                break;
        }
    }
    /**
     * 摘要改变时，如果匹配摘要库中有相符的摘要，则取摘要库中科目
     * @param index
     */
    protected void resetDataByExplanation(int index){
		String explanation = getDetail(index).getExplanation();
		try {
			if(explanation!=null && !"".equals(explanation)){
				//回写科目id
				StringBuilder sql = new StringBuilder();
				sql.append("select pk_accsubj from bd_comabstr where dr = 0 and abstrname =  '");
				// 转义单引号，防止摘要内容改变SQL语句
				sql.append(explanation.replace("'", "''"));
				sql.append("' ");
				IUAPQueryBS bs = (IUAPQueryBS)NCLocator.getInstance().lookup(IUAPQueryBS.class);
				String[] result = (String[]) bs.executeQuery(sql.toString(), new FieldArrayProcessor());
				
				String pk_newAccsubj = null;
				if(result!=null && result.length>0 && result[0]!=null){
					String pk_glorgbook = getVoucherVO().getPk_glorgbook();
					IAccsubjBusiQueryForeign foreign = (IAccsubjBusiQueryForeign) NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class);
					AccsubjVO accsubjVO = foreign.findByCodeAndCorp(result[0], pk_glorgbook);
					if(accsubjVO!=null){
						pk_newAccsubj = accsubjVO.getPk_accsubj();
					}
				}
				if(pk_newAccsubj !=null){
					BddataVO accsubj = AccessorManager.getAccessor("00010000000000000034",getVoucherVO().getPk_glorgbook()).getDocByPk(pk_newAccsubj);
					setD_Accsubjcode(index, result[0]);
					setD_Accsubjname(index, accsubj.getName());
					setD_Pk_accsubj(index, pk_newAccsubj);
				}
			}
		} catch (Exception e) {

		}
	}
}
