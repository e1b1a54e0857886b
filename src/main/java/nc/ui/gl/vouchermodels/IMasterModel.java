package nc.ui.gl.vouchermodels;

import java.awt.Component;

/** 
 * 模型调度接口
 * 此接口定义了模型扩充可能使用的最少方法，各组件在实际扩充时可根据需要增加方法。
 */
public interface IMasterModel {
	/**
	 * 主模型调度操作模型。
	 * 
	 * @param operationkey
	 *            java.lang.Object
	 */
	Object doOperation(Object operationkey);

	/**
	 * 主模型取参数。
	 * 
	 * @param key
	 *            java.lang.Object
	 */
	Object getParameter(Object key);

	/**
	 * 获取主模型UI界面。
	 */
	Component getUI() ;

	/**
	 * 给出操作模型键值和接口类名，主模型将其实例化并登记。
	 * 
	 * @param operationkey
	 *            java.lang.Object
	 * @param classname
	 *            java.lang.String
	 */
	void installOperationModel(Object operationkey, String classname);

	/**
	 * 给出操作模型键值和接口类，主模型将其登记。
	 * 
	 * @param operationkey
	 *            java.lang.Object
	 * @param operationmodel
	 *            IOperationModel
	 */
	void installOperationModel(Object operationkey,
			IOperationModel operationmodel);

	/**
	 * 给出要删除的操作模型键值，主模型注销之。
	 * 
	 * @param operationkey
	 *            java.lang.Object
	 */
	void uninstallOperationModel(Object operationkey);

	/**
	 * 主模型设置参数。
	 * 
	 * @param key
	 *            java.lang.Object
	 * @param value
	 *            java.lang.Object
	 */
	Object setParameter(Object key, Object value);
}
