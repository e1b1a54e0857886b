/*
 * Applies the inherited per-company price precision to the "averageprice" item instead of "price",
 * overriding its target, source and target check.
 */
package nc.ui.gl.detail;

import nc.ui.pub.bill.BillItem;

public class GlDetailAveragePriceDecimaListener extends GlDetailPriceDecimaListener{
	@Override
	public String[] getTarget() {
        return new String[]{"averageprice"};
    }
	
	@Override
	public String getSource() {
        return "averageprice";
    }
	
	@Override
	public boolean isTarget(BillItem item) {
        boolean result = false;
       
        if ("averageprice".equals(item.getKey()))
            result = true;

        return result;
    }
}
