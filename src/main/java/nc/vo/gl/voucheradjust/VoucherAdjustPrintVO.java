/*
 * Supplies print column values for voucher adjustment lists, answering item key 251 itself and
 * passing every other key to the parent.
 */
package nc.vo.gl.voucheradjust;

import nc.vo.gl.pubvoucher.VoucherListPrintVO;

public class VoucherAdjustPrintVO extends VoucherListPrintVO{
	public String[] getItemValuesByExpress(String aItemKey) {
		// Drops the first seven characters; the remainder must parse as an integer, or
		// NumberFormatException is thrown.
		String itemkey = aItemKey.substring(7, aItemKey.length());
		int iKey = new Integer(itemkey).intValue();
		switch (iKey) {
			case 251 :
				String[] value = new String[m_vos.length];
				for (int i = 0; i < m_vos.length; i++) {
					String tempvalue = ((VoucherAdjustVO) (Object) getVoucherVO(i)).getAdjusted_no() == null ? "0" : ((VoucherAdjustVO) (Object) getVoucherVO(i)).getAdjusted_no().toString();
					// pad the adjustment number to four digits
					while (tempvalue.length() < 4)
						tempvalue = "0" + tempvalue;
					// A null or zero number pads to 0000 and prints blank, while 7 prints 0007.
					if(tempvalue.equals("0000")){
						tempvalue = "";
					}
					value[i] = tempvalue;
				}
				return value;
			default :
				return super.getItemValuesByExpress(aItemKey);
		}
	}
	
	
}
