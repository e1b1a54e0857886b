/*
 * Stand-in for the platform's InputItemImpl: an InputItem with its properties set one by one.
 */
package nc.ui.trade.excelimport.inputitem;

import nc.ui.trade.excelimport.InputItem;

public class InputItemImpl implements InputItem {
	private String itemKey, showName, tabCode, tabName;
	private Integer order, pos;
	private boolean edit, notNull, show = true;

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getTabCode() {
		return tabCode;
	}

	public void setTabCode(String tabCode) {
		this.tabCode = tabCode;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = Integer.valueOf(order);
	}

	public Integer getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = Integer.valueOf(pos);
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public boolean isNotNull() {
		return notNull;
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
