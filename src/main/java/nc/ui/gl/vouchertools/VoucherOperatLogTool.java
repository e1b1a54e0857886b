/*
 * Records general-ledger voucher operations in the system operate log. Each method turns vouchers
 * into OperatelogVO records carrying the org book name, server time, client IP, current user,
 * calling function and button, and a bill code, then hands them to the operate log service. The
 * single-voucher method inserts one record and prints any failure. The two array methods build one
 * record per element and send them all in a single insertArray call. The class holds no state, so
 * the methods may be called in any order.
 */
package nc.ui.gl.vouchertools;

import nc.bs.uap.sf.facility.SFServiceFacility;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.ui.pub.ClientEnvironment;
import nc.ui.sm.cmenu.Desktop;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.pub.BusinessException;
import nc.vo.sm.log.OperatelogVO;

public class VoucherOperatLogTool {
	
	/**
	 * Logs one voucher. If the voucher carries no org book key, the client's current org book from
	 * VoucherDataCenter is used both for the company name and for the voucher type lookup. Any
	 * exception, including a null modulcode or a failed lookup, is printed and no record is
	 * inserted.
	 */
	public void InsertLogByVoucher(VoucherVO voucher,String operatetype,String modulcode){
		OperatelogVO log = new OperatelogVO();
		try{
			log.setCompanyname(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
					voucher.getPk_glorgbook()==null?VoucherDataCenter.getClientPk_orgbook():voucher.getPk_glorgbook()).getGlorgbookname());
			String enterTime = ClientEnvironment.getServerTime().toString();
			log.setLoginTime(enterTime);
			log.setEnterip(Desktop.getApplet().getParameter("USER_IP"));
			log.setOperatetype("business");
			log.setOpratorname(ClientEnvironment.getInstance().getUser().getUserName());
			log.setOperatorId(ClientEnvironment.getInstance().getUser().getPrimaryKey());
			// Four module codes map to localized function names; any other code leaves the
			// function name unset, though the code itself is still stored below.
			if(modulcode.equals("20021005")){
				log.setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-v53-0001769"));/* -=notranslate=- */
			}
			else if(modulcode.equals("20021010")){
				log.setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000379"));/* -=notranslate=- */
			}
			else if(modulcode.equals("20021015")){
				log.setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000027"));/* -=notranslate=- */
			}
			else if(modulcode.equals("20021020")){
				log.setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000380"));/* -=notranslate=- */
			}
			log.setEnterfunctioncode(modulcode);
			// The operatetype argument is stored as the button, while the record's operate type
			// above is always the fixed value "business".
			log.setEnterbutton(operatetype);
			// The bill code has the form year-period-typeShortName-number; for example, period 05,
			// short name R and number 12 give "<year>-05-R-12".
			String billcode = voucher.getYear()+"-"+voucher.getPeriod()+"-";
			// This lookup also passes the current user's key, unlike the array methods, which look
			// the type up by org book and type key only.
			billcode+=VoucherTypeDataCache.getInstance().getVtBypkorgbookAndpkByPower(
					  voucher.getPk_glorgbook()==null?VoucherDataCenter.getClientPk_orgbook():voucher.getPk_glorgbook(), 
					  ClientEnvironment.getInstance().getUser().getPrimaryKey(), 
					  voucher.getPk_vouchertype()).getForshort()+"-";
			billcode+=voucher.getNo().toString();
			log.setBillcode(billcode);
			SFServiceFacility.getOperateLogService().insert(log);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing for a null or empty array; otherwise it builds one record per index VO in array
	 * order and inserts them together. Exceptions thrown while building the records are not caught
	 * and reach the caller; only a BusinessException from the insert is printed.
	 */
	public void InsertLogByVoucherIndexVOs(VoucherIndexVO [] vos,String operatetype,String modulcode){
		if(vos!=null&&vos.length>0){
			OperatelogVO[] log = new OperatelogVO[vos.length];
			int i=0;
			for(VoucherIndexVO voucher:vos){
				log[i] = new OperatelogVO();
				log[i].setCompanyname(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(voucher.getPk_glorgbook()).getGlorgbookname());
				// The server time is fetched again for every record rather than once per batch.
				String enterTime = ClientEnvironment.getServerTime().toString();
				log[i].setLoginTime(enterTime);
				log[i].setEnterip(Desktop.getApplet().getParameter("USER_IP"));
				log[i].setOperatetype("business");
				log[i].setOpratorname(ClientEnvironment.getInstance().getUser().getUserName());
				log[i].setOperatorId(ClientEnvironment.getInstance().getUser().getPrimaryKey());
				if(modulcode.equals("20021005")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-v53-0001769"));/* -=notranslate=- */
				}
				else if(modulcode.equals("20021010")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000379"));/* -=notranslate=- */
				}
				else if(modulcode.equals("20021015")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000027"));/* -=notranslate=- */
				}
				else if(modulcode.equals("20021020")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000380"));/* -=notranslate=- */
				}
				log[i].setEnterfunctioncode(modulcode);
				log[i].setEnterbutton(operatetype);
				String billcode = voucher.getYear()+"-"+voucher.getPeriod()+"-";
				// There is no org book fallback here: each element must carry its own org book key
				// for this lookup and for the company name lookup.
				billcode+=VoucherTypeDataCache.getInstance().getVtBypkorgbookAndpkvt(
						  voucher.getPk_glorgbook(), 
						  voucher.getPk_vouchertype()).getForshort()+"-";
				billcode+=voucher.getNo().toString();
				log[i].setBillcode(billcode);
				i++;
			}
			try {
				// One service call covers the whole batch; a BusinessException from it is printed
				// and the method returns normally.
				SFServiceFacility.getOperateLogService().insertArray(log);
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Follows the same steps as InsertLogByVoucherIndexVOs for full VoucherVO objects: no org book
	 * fallback, a voucher type lookup without the user key, and a single insertArray call whose
	 * BusinessException is printed.
	 */
	public void InsertLogByVoucherVOs(VoucherVO[] vos,String operatetype,String modulcode){
		if(vos!=null&&vos.length>0){
			OperatelogVO[] log = new OperatelogVO[vos.length];
			int i=0;
			for(VoucherVO voucher:vos){
				log[i] = new OperatelogVO();
				log[i].setCompanyname(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
						voucher.getPk_glorgbook()).getGlorgbookname());
				String enterTime = ClientEnvironment.getServerTime().toString();
				log[i].setLoginTime(enterTime);
				log[i].setEnterip(Desktop.getApplet().getParameter("USER_IP"));
				log[i].setOperatetype("business");
				log[i].setOpratorname(ClientEnvironment.getInstance().getUser().getUserName());
				log[i].setOperatorId(ClientEnvironment.getInstance().getUser().getPrimaryKey());
				if(modulcode.equals("20021005")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-v53-0001769"));/* -=notranslate=- */
				}
				else if(modulcode.equals("20021010")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000379"));/* -=notranslate=- */
				}
				else if(modulcode.equals("20021015")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000027"));/* -=notranslate=- */
				}
				else if(modulcode.equals("20021020")){
					log[i].setEnterfunction(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000380"));/* -=notranslate=- */
				}
				log[i].setEnterfunctioncode(modulcode);
				log[i].setEnterbutton(operatetype);
				String billcode = voucher.getYear()+"-"+voucher.getPeriod()+"-";
				billcode+=VoucherTypeDataCache.getInstance().getVtBypkorgbookAndpkvt(
						  voucher.getPk_glorgbook(), 
						  voucher.getPk_vouchertype()).getForshort()+"-";
				billcode+=voucher.getNo().toString();
				log[i].setBillcode(billcode);
				i++;
			}
			try {
				SFServiceFacility.getOperateLogService().insertArray(log);
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		}
	}
	
}
