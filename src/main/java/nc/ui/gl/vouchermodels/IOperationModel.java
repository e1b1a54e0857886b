package nc.ui.gl.vouchermodels;

/** 
 * 功	能：操作模型接口。此接口定义的方法是操作模型必须实现的方法。
 * 使	用：各组件的编码人员在定义自己的操作模型时实现该接口。
 */
public interface IOperationModel {
	/**
	 * 进行操作模型的实际操作的接口方法。
	 * 
	 * @return java.lang.Object
	 */
	Object doOperation();

	/**
	 * 正式进行操作模型操作之前，由主模型将自身传入操作模型的方法。
	 * 
	 * @param mastermodel
	 *            IMasterModel
	 */
	void setMasterModel(IMasterModel mastermodel);
}
