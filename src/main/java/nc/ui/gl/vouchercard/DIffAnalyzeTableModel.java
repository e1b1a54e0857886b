/*
 * Table model for the difference-analysis grid, whose body columns are built once from parallel
 * arrays supplied by DiffAnalyzeUtils (names, keys, editability, visibility and data types),
 * indexed by column position. Column 7 is edited through a currency-code combo box, and columns 9
 * and 10 through difference-item reference panes. The currency list must be stored before the
 * columns are built.
 */
package nc.ui.gl.vouchercard;

import java.util.ArrayList;
import java.util.List;

import nc.bs.logging.Logger;
import nc.ui.bd.ref.busi.DiffanalysisTreeRef;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.bill.BillItem;
import nc.ui.pub.bill.BillModel;
import nc.vo.bd.b20.CurrtypeVO;

public class DIffAnalyzeTableModel extends BillModel {

	private static final long serialVersionUID = 1L;

	private UIComboBox currTypeBox;

	private UIRefPane mainDiffItemPane;

	private UIRefPane subDiffItemPane;
	// 币种元数据
	private CurrtypeVO[] currTypes;

	/**
	 * 构造器
	 */
	public DIffAnalyzeTableModel(CurrtypeVO[] currTypes) {
		// currTypes must be set before initialize, because building column 7 reads it to fill the
		// combo box.
		this.currTypes = currTypes;
		initialize();
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		BillItem[] newItems = getBillItems();
		setBodyItems(newItems);
	}

	/**
	 * 创建表格头
	 * 
	 * @return
	 */
	private BillItem[] getBillItems() {
		// 差异分析列名称
		String[] colnames = DiffAnalyzeUtils.getcolnames();

		// 键
		String[] keys = DiffAnalyzeUtils.getkeys();

		// 是否可编辑
		boolean[] editable = DiffAnalyzeUtils.geteditable();

		// 是否显示
		boolean[] showable = DiffAnalyzeUtils.getshowable();

		// 数据类型
		int[] dataTypes = DiffAnalyzeUtils.getdataTypes();

		// 列集合
		List<BillItem> items = new ArrayList<BillItem>();

		// 临时变量
		BillItem itemTemp = null;
		// All five arrays are indexed by i, so each must be at least as long as colnames.
		for (int i = 0; i < colnames.length; i++) {
			itemTemp = new BillItem();
			if (i == 7) {
				itemTemp.setComponent(getCurrTypeBox());
			}
			// 差异分析项列
			else if (i == 9) {
				itemTemp.setComponent(getDiffItemPane("mainItem", mainDiffItemPane, "差异分析项"));
			} else if (i == 10) {
				itemTemp.setComponent(getDiffItemPane("subItem", subDiffItemPane, "差异分析项"));
			}
			itemTemp.setDataType(dataTypes[i]);
			itemTemp.setName(colnames[i]);
			// Widths go by position: column 0 gets 80, column 7 gets 100, column 8 gets 50, column
			// 9 gets 280 and every other column 130.
			if (i == 0) {
				itemTemp.setWidth(80);
			} else if (i == 7) {
				itemTemp.setWidth(100);
			} else if (i == 8) {
				itemTemp.setWidth(50);
			} else if (i == 9) {
				itemTemp.setWidth(280);
			} else {
				itemTemp.setWidth(130);
			}

			itemTemp.setEdit(editable[i]);
			itemTemp.setKey(keys[i]);
			itemTemp.setShow(showable[i]);
			// Columns 0, 9 and 13 get setNull(true); every other column gets false.
			if (i == 9 || i == 0 || i == 13) {
				itemTemp.setNull(true);
			} else {
				itemTemp.setNull(false);
			}
			items.add(itemTemp);
		}
		return items.toArray(new BillItem[] {});
	}

	/**
	 * 币种列下拉框
	 * 
	 * @return
	 */
	private UIComboBox getCurrTypeBox() {
		// Built once; a null currTypes array leaves the box empty.
		if (currTypeBox == null) {
			currTypeBox = new UIComboBox();
			if (currTypes != null) {
				for (CurrtypeVO vo : currTypes) {
					currTypeBox.addItem(vo.getCurrtypecode());
				}
			}
		}
		return currTypeBox;
	}

	/**
	 * 差异分析项列
	 * 
	 * @param name
	 * @param itemPane
	 * @param refnode
	 * @return
	 */
	private UIRefPane getDiffItemPane(String name, UIRefPane itemPane, String refnode) {
		try {
			// A pane is built only when the passed itemPane is null, and the pane is then returned
			// to the caller.
			if (itemPane == null) {
				itemPane = new UIRefPane();
				itemPane.setRefNodeName(refnode);
				DiffanalysisTreeRef refmodel = new DiffanalysisTreeRef();
				// Selection of non-leaf nodes is turned off on both the reference model and the
				// pane.
				refmodel.setNotLeafSelectedEnabled(false);
				itemPane.setRefModel(refmodel);
				itemPane.setNotLeafSelectedEnabled(false);
				itemPane.setName(name);
			}
		} catch (Throwable e) {
			// Any failure is logged, and whatever pane exists at that point is returned, which may
			// be null.
			Logger.error(e.getMessage(), e);
		}
		return itemPane;
	}
}
