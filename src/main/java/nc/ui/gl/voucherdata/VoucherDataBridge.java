/*
 * Client-side gateway for general-ledger vouchers: most instance methods forward to the remote
 * voucher service from GLPubProxy and return its result unchanged. It also decides data permission
 * on accounting subjects and voucher types. The per-corp flag saying whether permission is used is
 * cached in two static maps shared by every caller. Voucher details are filtered or tested against
 * the subjects a user may use. Static helpers read the parallel-accounting flag of a book and the
 * ZK001 system parameter, and one shared instance is created eagerly and returned by getInstance.
 */
package nc.ui.gl.voucherdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.bd.datapower.DataPowerServ;
import nc.ui.bd.datapower.DataPowerServiceBO_Client;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.UserDataCache;
import nc.ui.trade.business.HYPubBO_Client;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherCheckConfigVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.power.UserPowerQueryVO;

public class VoucherDataBridge
{

	/**
	 * Created when the class loads, so getInstance returns null only if a subclass or same-package
	 * code sets this field to null; newInstance recreates it only in that case.
	 */
	protected static VoucherDataBridge instance = new VoucherDataBridge();
	
	/**
	 * Keyed by corp primary key; a missing or null value means the flag has not been queried yet.
	 */
	public static HashMap<String, Boolean> hm_accsubj_ispower = new HashMap<String, Boolean>();
	
	/**
	 * Same meaning as hm_accsubj_ispower, but for voucher types; filled by
	 * isVouchertypeUseddaDatapower and setVoucherTypeIsPower.
	 */
	public static HashMap<String, Boolean> hm_vouchertype_ispower = new HashMap<String, Boolean>();
	
	/**
	 * Only stored and returned through setVoucherBO and getVoucherBO; no other method here reads
	 * it.
	 */
	private Object voucherBO;

	protected VoucherDataBridge()
	{
	}

	public VoucherVO[] catVouchers(VoucherVO avouchervo[]) throws Exception
	{
		VoucherVO avouchervo1[] = GLPubProxy.getRemoteVoucher().catVouchers(avouchervo);
		
		
		return avouchervo1;
	}

	public void copyVoucher(VoucherVO voucher, Integer no) throws Exception {
		GLPubProxy.getRemoteVoucher().copyVoucher(voucher, no);
	}
	private void copyVoucherUnChecked(VoucherVO voucher, Integer no) throws Exception {
		return ;
	}

	public OperationResultVO deleteByPks(String[] vouchers,String pk_user) throws Exception
	{
	  return GLPubProxy.getRemoteVoucher().deleteByPks(vouchers, pk_user);
	}

	public static boolean getCheckParallelParam(java.lang.String corp)
    throws Exception 
    {
	    return false;
    }

	public VoucherVO findByPrimaryKey(String pk) throws Exception{
		return GLPubProxy.getRemoteVoucher().findByPrimaryKey(pk);
	}

	public Integer getCorrectVoucherNo(VoucherVO voucher)	throws Exception{
		// The number is cleared on the caller's own object before the remote call, so the passed
		// voucher has no number afterwards, even if the call fails.
		voucher.setNo(null);
		return GLPubProxy.getRemoteVoucher().getCorrectVoucherNo(voucher);
	}

    /**
     * The server is queried only on the first call for a corp. If that query throws, false is
     * returned and nothing is cached. Example: user A asks for corp X and true is cached; user B
     * later gets true for corp X with no query.
     */
    public static Boolean isAccsubjUseddaDatapower(String pk_corp,String userid){
           boolean isdatapowerused = false;
           
           if(hm_accsubj_ispower.get(pk_corp)==null){
        	   try {
        		   isdatapowerused= (DataPowerServiceBO_Client.isUsedDataPowerByOrgTypeCode("bd_accsubj", "会计科目", "2", pk_corp,userid));
				   hm_accsubj_ispower.put(pk_corp, isdatapowerused);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return new Boolean(isdatapowerused);
           }
           else{
        	   return  hm_accsubj_ispower.get(pk_corp);
           }
    }
    /**
     * Seeds or overrides the cached flag. Storing null makes the next isAccsubjUseddaDatapower
     * call query the server again, since null counts as not cached.
     */
    public static void setAccsubjUseddaDatapower(String pk_corp,Boolean b){
 	   hm_accsubj_ispower.put(pk_corp, b);
    }
    
    /**
     * Same first-call caching as isAccsubjUseddaDatapower, but for voucher types and without the
     * user id in the query. A failed query returns false and caches nothing.
     */
    public static Boolean isVouchertypeUseddaDatapower(String pk_corp,String userid){
        	   boolean isdatapowerused = false;
               if(hm_vouchertype_ispower.get(pk_corp)==null){
	        	   try {
	        		   isdatapowerused= (DataPowerServ.isUsedDataPowerByOrgTypeCode("bd_vouchertype", "凭证类别", "2", pk_corp));
					   hm_vouchertype_ispower.put(pk_corp, isdatapowerused);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return new Boolean(isdatapowerused);
               }
               else{
            	   return  hm_vouchertype_ispower.get(pk_corp);
               }
    }
    /**
     * Instance method, but it writes the static map, so the change is seen by every caller.
     */
    public void setVoucherTypeIsPower(String org,boolean b){
    	hm_vouchertype_ispower.put(org, b);
    }

	/**
	 * Returns true when subject data permission is used for the voucher's book and the user either
	 * lacks rights to at least one detail's subject or has no usable subjects at all. A null
	 * voucher yields false.
	 */
	public Boolean isAccsubjPower(VoucherVO vo,String pk_user)
    {
        if (vo != null)
        {
            DetailVO[] vos = vo.getDetails();

            UserPowerQueryVO userpowerquery = new UserPowerQueryVO();

            userpowerquery.setUserPK(pk_user);

            userpowerquery.setOrgTypeCode(new Integer("2"));

            if (vo.getPk_voucher() != null)
            {
                // A saved voucher without loaded details is fetched from the server. If the fetch
                // fails, the voucher counts as restricted whenever data permission is used.
                if (vo.getDetails() == null)
                {
                    try {
						vos = GLPubProxy.getRemoteVoucher().queryByPk(vo.getPk_voucher()).getDetails();
					} catch (BusinessException e) {
						e.printStackTrace();
						return new Boolean(AccsubjDataCache.getInstance().isDataPowerUsed(vo.getPk_glorgbook()));
					}
                }
                else
                {
                    vos = vo.getDetails();
                }
            }

            // Checked after the details are loaded; when permission is not used, the details are
            // never compared.
            boolean isdatapowerused = AccsubjDataCache.getInstance().isDataPowerUsed(vo.getPk_glorgbook());
             
            if (!isdatapowerused)
            {
                return new Boolean(false);
            }

            // Usable subjects depend on book, user, year and free1; a null array is read as no
            // usable subjects.
            String[] userablepks = AccsubjDataCache.getInstance().getUsablePKs(vo.getPk_glorgbook(), pk_user, vo.getYear(),vo.getFree1());

            HashMap pkhm = new HashMap();
            for (int i=0;userablepks != null && i<userablepks.length;i++){
            	String pk = userablepks[i];
            	pkhm.put(pk, pk);
            }
            
            
            // 无可用科目时视为受限
            if (pkhm.size() == 0)
            {
                return new Boolean(true);
            }

            // A voucher with no details and a non-empty usable set is not restricted.
            if (vos != null)
            {
                // Example: usable subjects {A, B} with details A, null, C returns true at C;
                // details A and B alone give false. A detail with no subject is skipped.
                for (int i = 0; i < vos.length; i++)
                {
                	DetailVO detailVO = vos[i];
                    if (detailVO.getPk_accsubj() != null
                            && pkhm.get(detailVO.getPk_accsubj())==null)
                    {
                        return new Boolean(true);
                    }
                }
            }
        }

        return new Boolean(false);
    }
	
	
	/**
	 * Keeps only details whose subject is among the user's usable subjects, changes vo in place
	 * and returns the same object; vo and its details must be non-null. Unlike isAccsubjPower, it
	 * does not ask whether data permission is used, and it always drops a detail with a null
	 * subject. Example: usable subjects {A} with details A, B, A leaves the two A details. If none
	 * are left, the details become null, not an empty array.
	 */
	public VoucherVO filterDetailByAccsubjPower(VoucherVO vo,String pk_user){

		
		 String[] powerfulpks = AccsubjDataCache.getInstance().getUsablePKs(vo.getPk_glorgbook(), pk_user, vo.getYear(),vo.getFree1());
		
		 HashMap powerhm = new HashMap();
		 
		 for(int i =0;powerfulpks!=null&&i<powerfulpks.length;i++){
			 String pk = powerfulpks[i];
			 powerhm.put(pk, pk);
			 
		 }
		
		 DetailVO[] details = vo.getDetails();
		 ArrayList al = new ArrayList();
		 
		 for(int i=0;i<details.length;i++){
			 DetailVO detailVO = details[i];
			 
			 if(powerhm.get(detailVO.getPk_accsubj())!=null){
				 al.add(detailVO);
			 }
		 }
		
			
		if(al.size()>0){	 
		 DetailVO[] newdetails = new DetailVO[al.size()];
		 newdetails=(DetailVO[]) al.toArray(newdetails);
		 vo.setDetails(newdetails);
		}
		else{
			vo.setDetails(null);
		}
		return vo;
	}

	public static VoucherDataBridge getInstance()
	{
		return instance;
	}

	public Object getVoucherBO()
	{
		return voucherBO;
	}

	public static VoucherDataBridge newInstance()
	{
		if (instance == null)
			instance = new VoucherDataBridge();
		return instance;
	}

	public VoucherVO[] queryAll(String corp) throws Exception
	{
		return GLPubProxy.getRemoteVoucher().queryAll(corp);
	}

	/**
	 * After the query, the distinct preparer, cashier, checker and manager user keys are loaded
	 * into UserDataCache in one batch. Null keys are skipped, and the set removes
	 * duplicates.
	 */
	public VoucherVO[] queryByConditionVO(VoucherQueryConditionVO vos[],Boolean flag) throws Exception
	{
		VoucherVO[] vouchers = GLPubProxy.getRemoteVoucher().queryByConditionVO(
				vos, flag);
		
		HashSet userpkset = new HashSet();
		if(vouchers!=null&&vouchers.length>0){
			
			       for(int i=0;i<vouchers.length;i++){
			    	   if(vouchers[i].getPk_prepared()!=null)
			    	      userpkset.add(vouchers[i].getPk_prepared());
			    	   if(vouchers[i].getPk_casher()!=null)
				    	      userpkset.add(vouchers[i].getPk_casher());
			    	   if(vouchers[i].getPk_checked()!=null)
				    	      userpkset.add(vouchers[i].getPk_checked());
			    	   if(vouchers[i].getPk_manager()!=null)
				    	      userpkset.add(vouchers[i].getPk_manager());
			       }
			       
			       UserDataCache.getInstance().getUsersBypkS((String[])userpkset.toArray(new String[0]));
		}
		return vouchers;
	}
    public VoucherVO queryByPk(String pk_voucher)throws Exception
    {
	  return GLPubProxy.getRemoteVoucher().queryByPk(pk_voucher);
	}
    
    public VoucherVO[] queryByPks(String[] pks)throws Exception
    {
	  return GLPubProxy.getRemoteVoucher().queryByPks(pks);
	}

	public VoucherVO[] queryByVO(VoucherVO vo, Boolean isquery) throws Exception
	{
		return  GLPubProxy.getRemoteVoucher().queryByVO(vo, isquery);
	}

	public OperationResultVO[] save(VoucherVO voucher, Boolean needcheck)	throws Exception
	{
		return GLPubProxy.getRemoteVoucher().save(voucher, needcheck);
	}

	public OperationResultVO[] save(VoucherVO voucher, VoucherCheckConfigVO iniParams, Object hashvo) throws Exception
	{
		return GLPubProxy.getRemoteVoucher().save(voucher, iniParams, hashvo);
	}

	public OperationResultVO[] saveError(VoucherVO vo) throws Exception
	{
		return GLPubProxy.getRemoteVoucher().saveError(vo);  
	}

	public void setVoucherBO(Object voucherBO1)
	{
		voucherBO = voucherBO1;
	}
	
    /**
     * 是否平行记账科目
     * @param pk_glorgbook
     * @return
     */
    public static boolean isPxjz(String pk_glorgbook)throws Exception{
    	//判断是否平行记账科目
    	GlorgbookVO bookvo = (GlorgbookVO)HYPubBO_Client.queryByPrimaryKey(GlorgbookVO.class, pk_glorgbook);
    	// A null isbook flag counts as false.
    	if(bookvo.getIsbook()!=null&&bookvo.getIsbook().booleanValue())
    		return true;
    	else
    		return false;
    }

    
    /**
     * 获取平行记账参数
     * @param prm_Corp
     * @return
     * @throws Exception
     */
    public static Integer getParallelParam(String prm_Corp) throws Exception {
        //判断ZK001参数
        ISysInitQry iSysQuery = (ISysInitQry)NCLocator.getInstance().lookup(ISysInitQry.class);
        // Any value other than the two listed, including null, maps to PXJZ_NOT; putting the
        // literal first keeps a null value from throwing.
        String value = iSysQuery.getParaString(prm_Corp, "ZK001");
        if ("自动生成".equals(value))
            return ParallelAccounts.PXJZ_AUTO;
        else if ("提示生成".equals(value))
            return ParallelAccounts.PXJZ_TIPS;
        else
            return ParallelAccounts.PXJZ_NOT;
    }
    public void checkSubjRule(VoucherVO voucher) throws Exception {
    	GLPubProxy.getRemoteVoucher().checkSubjRule(voucher);
    }
}
