/*
 * Caches the preload result of the remote IVoucherLoad service per user, module, book and date,
 * and hands out its UI configuration. getUIConfigVO fills the cache on a miss. A cached entry is
 * served until refrush removes it or refrushAll empties the map.
 */
package nc.ui.gl.voucherdata;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Log;
import nc.itf.gl.voucher.IVoucherLoad;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.voucher.VoucherDataPreLoadVO;
import nc.vo.pub.BusinessException;

public class VoucherPreData {
  public static VoucherPreData instance =  new VoucherPreData();
 
  /**
   * The key is the user id, module code, book key and date string joined with no separator.
   */
  HashMap voucherdatapreloadVO_hm = new HashMap();

  public UIConfigVO getUIConfigVO(VoucherDataPreLoadVO vo)
  {
	  UIConfigVO uiconfig = null;
	  
	  String key = null;
	  
	  // If any of the four key fields is null, an error is logged and null is returned without a
	  // remote call.
	  if(vo.getUserid()!=null && vo.getModulecode()!=null && vo.getPk_glorgbook()!=null && vo.getDate()!=null)
	  {
		  key = vo.getUserid()+vo.getModulecode()+vo.getPk_glorgbook()+vo.getDate().toString();
	      VoucherDataPreLoadVO voucherdatapreloadvo = (VoucherDataPreLoadVO)voucherdatapreloadVO_hm.get(key);
	      
	      if(voucherdatapreloadvo!=null)
	    	  uiconfig = voucherdatapreloadvo.getUiconfig();
	      else
	      {
			try {
				// A failed lookup or load is logged and nothing is cached, so the next call tries
				// the server again.
				voucherdatapreloadvo = ((IVoucherLoad) NCLocator.getInstance().lookup(IVoucherLoad.class.getName())).addCardLoad(vo);
			} catch (ComponentException e) {
				Log.getInstance(this.getClass()).error(e);
			} catch (BusinessException e) {
				Log.getInstance(this.getClass()).error(e);
			}
			
	      if(voucherdatapreloadvo!=null)
	      {
	    	  uiconfig = voucherdatapreloadvo.getUiconfig();
	      voucherdatapreloadVO_hm.put(key, voucherdatapreloadvo);
	      }
	      }
	  }
	  else 
		  Log.getInstance(this.getClass()).error(NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000062"));

	  
	  return uiconfig;
  }
  
  public void refrush(VoucherDataPreLoadVO vo)
  {
	  // Builds the same key as getUIConfigVO; the date must be non-null here.
	  String key = vo.getUserid()+vo.getModulecode()+vo.getPk_glorgbook()+vo.getDate().toString();
	  
	  voucherdatapreloadVO_hm.remove(key);
  }
  
  public void refrushAll()
  {
	  voucherdatapreloadVO_hm.clear();
  }
  
  public static VoucherPreData getInstance()
  {
	  return instance;
  }
  
}
