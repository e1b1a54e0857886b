/*
 * Opens a manual cash-flow entry dialog for the currently selected voucher line and talks to that
 * dialog only through reflection, loading its class by name. showDialog reads the "selectedindex"
 * and "vouchervo" parameters from the master model. It passes the line's detail key, local debit
 * and credit amounts, currency key and other user data to the dialog's setData, then shows the
 * dialog modally. On OK it stores the dialog's getValue result back into the line and republishes
 * the voucher's details as the "details" parameter. The dialog is created on first use and reused
 * afterwards.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量录入以及使用对话框。
 * 
 */
public class CashFlowOperationModel extends AbstractOperationModel {

	/**
	 * 现金流量对话框。
	 */
	private UIDialog m_Dialog =null;

public CashFlowOperationModel() {
	super();
}
/**
 * 按钮对应的具体操作。
 * @return java.lang.Object
 */
public Object doOperation() {
	// The button entry point does all its work through the dialog and always returns null.
	showDialog();
	return null;
}
/**
 * 获取现金流量对话框。
 * @return nc.ui.pub.beans.UIDialog
 */
private UIDialog getDialog(){
	// The dialog is cached in m_Dialog, so later calls reuse the same instance and whatever state
	// it holds. A failed creation leaves the field null, so the next call tries again.
	if(m_Dialog == null ){
		try{
			m_Dialog = getUIDialog("nc.ui.gl.cashflowcase.CashFlowManual", (Container)(getMasterModel().getUI()));
		}catch (NoClassDefFoundError e){
			// NoClassDefFoundError and ClassNotFoundException both mean the dialog class cannot be
			// loaded, and they report the same message.
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000112")/*@res "无法调用现金流量输入，请确认是否安装"*/);
		}
		catch (ClassNotFoundException e){
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000112")/*@res "无法调用现金流量输入，请确认是否安装"*/);
		}catch (Exception e){
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000113")/*@res "无法打开现金流量对话框"*/);		}
	}
	return m_Dialog;
}
/**
 * 显示现金流量对话框。
 */
public void showDialog() {

	Integer selectedindex=(Integer)getMasterModel().getParameter("selectedindex");
	// A null or negative index means no line is selected, and the method then does nothing.
	if (selectedindex!=null&&selectedindex.intValue()>=0){
		VoucherVO voucher=(VoucherVO)(getMasterModel().getParameter("vouchervo"));
		DetailVO vo=voucher.getDetail(selectedindex.intValue());;

		//设置现金流量
		Method method =null;
		try{
			// setData is looked up by this exact five-parameter signature, and the argument array
			// passed to invoke below must keep the same order.
			method = findMethod(getDialog().getClass(), "setData" , new Class[]{String.class, UFDouble.class, UFDouble.class, String.class, Vector.class});
		}catch (NoSuchMethodException e){
			Logger.debug("Method :: "+ "nc.ui.gl.cashflowcase.CashFlowManual.setData( String, UFDouble, UFDouble, String, Vector )");
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")/*@res "没有定义设置现金流量的方法setData"*/);
		}

		if (method==null){
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000093")/*@res "没有定义设置现金流量的方法setData"*/);
		}

		try{
			method.invoke(getDialog(),  new Object[]{vo.getPk_detail(), vo.getLocaldebitamount(), vo.getLocalcreditamount(), vo.getPk_currtype(), vo.getOtheruserdata()});
		}catch (IllegalAccessException e){
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000094")/*@res "设置现金流量的方法调用失败"*/);
		}catch (InvocationTargetException e){
			e.printStackTrace();
			// Exceptions thrown inside setData are unwrapped, so the user sees the dialog's own
			// message rather than the reflection wrapper.
			throw new GlBusinessException(e.getTargetException().getMessage());
		}catch(Exception e){
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
		
		//显示现金流量窗口
		if (getDialog().showModal()== UIDialog.ID_OK){
			//取现金流量
			Method method1 = null;
			// This runs only after the user confirms with OK. Cancelling leaves the voucher line
			// unchanged.
			try {
				method1 = ((Object)getDialog()).getClass().getMethod( "getValue" );
			} catch (NoSuchMethodException e) {
				Logger.debug("Method :: "+ "nc.ui.gl.cashflowcase.CashFlowManual.getValue()");
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000107")/*@res "没有定义获取现金流量的方法getValue()"*/);
			}

			Object result=null;
			try {
				result = method1.invoke( getDialog() );
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000108")/*@res "获取现金流量的方法调用失败"*/);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				throw new GlBusinessException(e.getTargetException().getMessage());
			} catch (Exception e){
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}

			//设置现金流量
			vo.setValue(309,result);
			// The modified line is written back at the same index. The "details" parameter is then
			// replaced so the master model picks up the new cash-flow value.
			voucher.setDetail(vo, selectedindex.intValue());
			getMasterModel().setParameter("details",voucher.getDetails());
		}
	}
}
}
