/*
 * Builds a read-only table model for variance detail rows: the constructor asks getBillItems for
 * columns and installs them as the body items. getBillItems pairs each caption with the key at the
 * same index. All ten columns share data type 0 and width 135, and only the last one, pk_detail,
 * is hidden.
 */
package nc.ui.gl.diffanaly;

import java.util.ArrayList;
import java.util.List;

import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;

/**
 * 
 * 说明：差异分析——差异明细表模型
 */
public class DiffDetailBillModel extends BillModel{

	private static final long serialVersionUID = 1L;

	public DiffDetailBillModel(){
		
		super();
		
		//自定义BillModel表体表头
		setBodyItems(getBillItems());
		
	}
	
	private BillItem[] getBillItems(){
		
		// colnames and keys must keep the same length and order, because index i pairs a caption
		// with its key; a caption without a key would throw ArrayIndexOutOfBoundsException at
		// keys[i].
		String colnames[] = new String[] {"凭证号","摘要","科目","辅助核算","借","贷","差异金额","凭证类别","凭证日期","分录主键"};
		  
		String keys[] = new String[] {
				"detailindex","explanation","pk_accasoa","assid",
				"debit","credit","diffAmount","voucherType","voucherDate","pk_detail"
		    };
		
		   BillItem itemTemp = null;
		    List<BillItem> items = new ArrayList<BillItem>();
		    for (int i = 0; i < colnames.length; i++) {
		      itemTemp = new BillItem();
		      itemTemp.setDataType(0);
		      itemTemp.setName(colnames[i]);
		      // Every branch sets 135, so all columns end up the same width.
		      if (i == 0)
		        itemTemp.setWidth(135);
		      else if (i == 1)
		        itemTemp.setWidth(135);
		      else if (i == 2)
		        itemTemp.setWidth(135);
		      else
		          itemTemp.setWidth(135);
		      
		      itemTemp.setEdit(false);
		      itemTemp.setKey(keys[i]);
		      // 最后一列（分录主键）隐藏
		      if (i == colnames.length - 1)
		        itemTemp.setShow(false);
		      else
		        itemTemp.setShow(true);
		      itemTemp.setNull(false);
		      items.add(itemTemp);
		    }

		return items.toArray(new BillItem[0]);
	}
	
}
