/*
 * Hosts a VoucherListPanel inside a ToftPanel and turns toolbar buttons into operations on that
 * panel. getButtons registers two operation model classes on the panel under localized names and
 * returns two buttons built from the same texts. onButtonClicked passes the clicked button's name
 * to doOperation and shows any failure as an error message.
 */
package nc.ui.gl.voucherlist;

import nc.ui.pub.ButtonObject;
import nc.vo.glpub.GlBusinessException;

public class VoucherListView extends nc.ui.pub.ToftPanel {
	private VoucherListPanel ivjVoucherListPanel = null;

public VoucherListView() {
	super();
	initialize();
}
/**
 * 返回系统管理的按钮
 * @return nc.ui.pub.ButtonObject[]
 */
@Override
public nc.ui.pub.ButtonObject[] getButtons() {

	// This runs on every call to getButtons, so each call installs the models again. The same
	// localized text serves as the operation key here and as both constructor arguments of the
	// matching button below.
	getVoucherListPanel().installOperationModel(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000013"),"nc.ui.gl.voucherlist.DeleteOperationModel");
	getVoucherListPanel().installOperationModel(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"),"nc.ui.gl.voucherlist.QueryOperationModel");

	return new ButtonObject[]{
		new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000013"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000013")),
		new ButtonObject(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"),nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000242"))
	};
}
/**
 * 返回标题
 * @return java.lang.String
 */
@Override
public String getTitle() {
	return  null;
}
/**
 * 返回 VoucherListPanel 特性值。
 * @return nc.ui.gl.voucherlist.VoucherListPanel
 */
private VoucherListPanel getVoucherListPanel() {
	if (ivjVoucherListPanel == null) {
		try {
			ivjVoucherListPanel = new nc.ui.gl.voucherlist.VoucherListPanel();
			ivjVoucherListPanel.setName("VoucherListPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjVoucherListPanel;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	/* 将未捕捉到的异常输出到标准输出，再作为业务异常抛出 */
	exception.printStackTrace(System.out);
	// Rethrowing as GlBusinessException means a failure while building the panel passes through
	// initialize's catch, comes back here, and leaves the constructor.
	throw new GlBusinessException(exception.getMessage());
}
private void initialize() {
	try {
		setName("VoucherListView");
		setSize(774, 419);
		add(getVoucherListPanel(), "Center");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 如果按钮可用的话，被调用
 * @param bo nc.ui.pub.ButtonObject
 */
public void onButtonClicked(ButtonObject bo) {
	try {
		// The button name must match a key given to installOperationModel in getButtons.
		getVoucherListPanel().doOperation(bo.getName());
	}
	catch(GlBusinessException e) {
		// Business errors show their own message. Any other Exception shows a fixed localized
		// message instead, and Errors are not caught.
		showErrorMessage(e.getMessage());
	}
	catch(Exception e) {
		showErrorMessage(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000497"));
	}
}
}
