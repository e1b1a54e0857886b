/*
 * A ListView variant for a bridge controller: it skips the query-dialog setup and answers an
 * "addMessageListener" invoke by registering the listener, passing every other request to
 * ListView.
 */
package nc.ui.gl.voucherlist;

import nc.ui.pub.MessageListener;

/**
 * 为桥接控制器设计的凭证查询列表图形界面。
 */ 
public class ListViewForBridge extends nc.ui.gl.voucherlist.ListView {

public ListViewForBridge() {
	super();
}
/**
 * 初始化查询对话框。
 */
protected void initQuerydlg() {
return;
}
/**
 * 处理 addMessageListener 调用，其余交给父类。
 * @return java.lang.Object
 */
public Object invoke(Object objData, Object objUserData) {
	if ("addMessageListener".equals(objUserData))
		addMessageListener((MessageListener) objData);
	else
		super.invoke(objData, objUserData);
	return null;
}
}
