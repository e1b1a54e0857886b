/*
 * Builds the fixed column set for a difference analysis table. Six body items are created as
 * parallel pairs of a localized caption and a key. All of them are non-editable, and only mainitem
 * and amount are shown. The other four keys stay as hidden columns that carry row data.
 */
package nc.ui.gl.diffanaly;

import java.util.ArrayList;
import java.util.List;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;

public class DiffAnalyzeBillModel extends BillModel{

	private static final long serialVersionUID = 1L;

	public DiffAnalyzeBillModel() {
		super();
		this.setBodyItems(geteditBodyItems());
	}

	private BillItem[] geteditBodyItems() {
		// Captions and keys are matched by index, so the order of these two arrays must stay the
		// same.
		String[] colnames = new String[] {
				NCLangRes.getInstance().getStrByID("100818h8", "UPP100818H8-000029"),
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000658"),
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000659"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000409"),
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000107"),
				NCLangRes.getInstance().getStrByID("10080404", "UPP10080404-000006")};
		String[] keys = new String[] {
				"pk_diffanaly",
				"mainitem",
				"amount",
				"pk_corp",
				"grade",
				"pk_parent"};


		BillItem itemTemp = null;
		List<BillItem> items = new ArrayList<BillItem>();
		for(int i = 0; i < colnames.length; i++) {
			itemTemp = new BillItem();
			itemTemp.setDataType(0);
			itemTemp.setLock(false);
			itemTemp.setName(colnames[i]);
			// The mainitem column is 350 wide and all other columns are 180.
			if(i == 1)
				itemTemp.setWidth(350);
			else
				itemTemp.setWidth(180);

			itemTemp.setEdit(false) ;
			itemTemp.setKey(keys[i]);
			// 仅显示第二、三列
			if(i == 1 || i == 2)
				itemTemp.setShow(true);
			else
				itemTemp.setShow(false);
			itemTemp.setNull(false);
			items.add(itemTemp);
		}
		return items.toArray(new BillItem[0]);
	}

}
