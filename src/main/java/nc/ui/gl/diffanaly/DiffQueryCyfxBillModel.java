/*
 * Builds a read-only four-column table model that lists vouchers by type name, number and
 * description, with pk_voucher as a hidden fourth column. The constructor installs the columns
 * produced by getBillItems, which pairs each caption with the key at the same index.
 */
package nc.ui.gl.diffanaly;

import java.util.ArrayList;
import java.util.List;

import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;

/**
 * 
 * 说明：差异分析——差异原因查询凭证表头模型
 */
public class DiffQueryCyfxBillModel extends BillModel{

	private static final long serialVersionUID = 1L;

	public DiffQueryCyfxBillModel(){
		super();
		//自定义BillModel表体表头
		setBodyItems(getBillItems());
	}
	
	private BillItem[] getBillItems(){
		
		String colnames[] = new String[] {"凭证类别","凭证号","描述","凭证主键"};

		String keys[] = new String[] {"vouchetypename","no","descript","pk_voucher"};
		
		BillItem itemTemp = null;
		List<BillItem> items = new ArrayList<BillItem>();
		for (int i = 0; i < colnames.length; i++) {
			itemTemp = new BillItem();
			itemTemp.setDataType(0);
			itemTemp.setLock(false);
			itemTemp.setName(colnames[i]);
			
			// The description column gets width 200, while the other three get 10.
			if (i == 0)
				itemTemp.setWidth(10);
			else if (i == 1)
				itemTemp.setWidth(10);
			else if (i == 2)
				itemTemp.setWidth(200);
			else
				itemTemp.setWidth(10);
			
			itemTemp.setEdit(false);
			itemTemp.setKey(keys[i]);
			// 只显示前三列，凭证主键隐藏
			if (i == 0 || i == 1 || i == 2)
				itemTemp.setShow(true);
			else
				itemTemp.setShow(false);
			itemTemp.setNull(false);
			items.add(itemTemp);
		}

		return items.toArray(new BillItem[0]);
	}
	
}
