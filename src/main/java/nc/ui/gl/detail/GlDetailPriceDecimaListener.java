/*
 * Supplies decimal digits for the bill model's "price" item from the row company's price
 * precision, caching one Integer per company so each company is looked up once.
 */
package nc.ui.gl.detail;

import java.util.HashMap;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.IBillModelDecimalListener2;
import nc.vo.gl.detailbooks.DetailBSVO;

public class GlDetailPriceDecimaListener implements IBillModelDecimalListener2 {
	public String[] getTarget() {
        return new String[]{"price"};
    }
	//单价精度
	private HashMap priceDigMap = new HashMap();
	/**
	 * okValue must be a DetailBSVO. The company comes from field 43; if that is blank or "ZZZZ",
	 * it is taken from the org book in field 77. The method returns -1 for a null row, an unknown
	 * company or a null precision. Exceptions are printed, and the method then falls back to the
	 * cached value.
	 */
	public int getDecimalFromSource(int row, Object okValue) {
        String pk_corp = null;
        if (null == okValue) 
            return -1;
        try {
			pk_corp = (String)((DetailBSVO)okValue).getValue(43);
			if (pk_corp == null || pk_corp.trim().equals("")
	                || pk_corp.trim().equals("ZZZZ")) {
				String pk_glorgbook = (String)((DetailBSVO)okValue).getValue(77);
				if (null != pk_glorgbook)
					pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
			}

			if (pk_corp == null)
	            return -1;
	        // A miss stores the result, even null, so a company without a precision keeps
	        // returning -1 without a new lookup.
	        if (okValue != null && !priceDigMap.containsKey(pk_corp)) {
	            Integer digit = null;
	            if (pk_corp != null && !pk_corp.trim().equals("")) {
	                digit = GLParaDataCache.getInstance().getPriceDigit(pk_corp);
	            }
	            priceDigMap.put(pk_corp, digit);
	            return digit == null ? -1 : digit.intValue();
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        Integer cached = (Integer) priceDigMap.get(pk_corp);
        return cached == null ? -1 : cached.intValue();    
    }
	public String getSource() {
        return "price";
    }
	/**
	 * Only the item keyed "price" receives these digits.
	 */
	public boolean isTarget(BillItem item) {
        boolean result = false;
        
        if ("price".equals(item.getKey()))
            result = true;

        return result;
    }
}
