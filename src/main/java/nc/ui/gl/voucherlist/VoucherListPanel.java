/*
 * Builds a voucher list view from three parts that are created lazily: a VoucherListUI placed in
 * the centre of a BorderLayout, a VoucherListModel that holds the vouchers and runs operations,
 * and a VoucherListControl. Only the no-argument constructor runs initialize. initialize hands the
 * model to the UI, registers both the control and the UI as property-change listeners on the
 * model, and gives the model a reference back to this panel. Callers then push data with
 * setVoucherVOs and trigger actions through doOperation and installOperationModel, which all
 * delegate to the model. A failure while building a part is printed and rethrown as
 * GlBusinessException.
 */
package nc.ui.gl.voucherlist;

import java.awt.LayoutManager;

import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.glpub.GlBusinessException;

/** 
 * 凭证显示面板,相当于一个视图:
 * 主面板VoucherListUI使用凭证内部模型VoucherListModel形成视图,
 * 当凭证内部模型发生变化时候,控制VoucherListControl和VoucherListUI得到通知并更新视图
 */
public class VoucherListPanel extends UIPanel {
	/**
	 * Each of these three parts is created once, on first access, by its getter, so other code
	 * should go through the getters rather than read the fields.
	 */
	private VoucherListUI ivjVoucherListUI = null;
	private VoucherListControl ivjVoucherListControl = null;
	private VoucherListModel ivjVoucherListModel = null;
	//操作键
	private final static String FUNCTION_QUERY = "query";
	private final static String FUNCTION_DELETE = "delete";
	private final static String FUNCTION_ABANDON = "abandon";
	private final static String FUNCTION_ADD = "add";
	private final static String FUNCTION_COPY = "copy";
	private final static String FUNCTION_MODIFY = "modify";
	private final static String FUNCTION_REFRESH = "refresh";

	private final static String FUNCTION_PRINT = "printlist";
	private final static String FUNCTION_PRINTLIST = "printlist";
	private final static String FUNCTION_PRINTBILL = "printbill";
	private final static String FUNCTION_OUTPUT = "output";
	private final static String FUNCTION_RETURN = "return";
	private final static String FUNCTION_CHECKBREAKNo = "checkbreakNo";
	private final static String FUNCTION_SIGN = "sign";
	private final static String FUNCTION_CHECK = "check";
	private final static String FUNCTION_TALLY = "tally";

	/**
	 * Only this constructor calls initialize; the other three build a bare panel, and their
	 * getters would later create the UI, model and control without the listener wiring.
	 */
	public VoucherListPanel() {
		super();
		initialize();
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public VoucherListPanel(LayoutManager layout) {
		super(layout);
	}
	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public VoucherListPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * @param isDoubleBuffered boolean
	 */
	public VoucherListPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	/**
	 * 执行某个操作,操作键对应一个按钮操作的KEY
	 */
	 public void doOperation(Object operationkey){
	 	// The key is passed unchanged to the model, which holds the association between keys and
	 	// operations.
	 	this.getVoucherListModel().doOperation(operationkey);
	 }
	/**
	 * 返回 VoucherListControl 属性值。
	 * @return VoucherListControl
	 */
	private VoucherListControl getVoucherListControl() {
		// If construction throws, handleException rethrows, so the field stays null and the next
		// call tries to build the control again.
		if (ivjVoucherListControl == null) {
			try {
				ivjVoucherListControl = new nc.ui.gl.voucherlist.VoucherListControl();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVoucherListControl;
	}
	/**
	 * 返回 VoucherListModel 属性值。
	 * @return VoucherListModel
	 */
	private VoucherListModel getVoucherListModel() {
		if (ivjVoucherListModel == null) {
			try {
				ivjVoucherListModel = new nc.ui.gl.voucherlist.VoucherListModel();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVoucherListModel;
	}
	/**
	 * 返回 VoucherListUI 属性值。
	 * @return VoucherListUI
	 */
	private VoucherListUI getVoucherListUI() {
		if (ivjVoucherListUI == null) {
			try {
				ivjVoucherListUI = new nc.ui.gl.voucherlist.VoucherListUI();
				// The component name is set only here, when the UI is first created.
				ivjVoucherListUI.setName("VoucherListUI");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVoucherListUI;
	}
	/**
	 * 打印异常并以业务异常抛出
	 */
	private void handleException(java.lang.Throwable exception) {
		// This method always throws, so callers never continue past it; only the message is kept
		// in the business exception, and the stack trace survives only in what is printed to
		// standard output.
		exception.printStackTrace(System.out);
		throw new GlBusinessException(exception.getMessage());
	}
	/**
	 * 初始化面板,并将模型、控制和用户界面关联起来
	 */
	private void initialize() {
		// handleException throws on a layout error, so the wiring steps after this block run only
		// once the UI has been added.
		try {
			setName("VoucherListPanel");
			setLayout(new java.awt.BorderLayout());
			setSize(484, 282);
			add(getVoucherListUI(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		//将模型和控制设置给用户界面
		getVoucherListUI().setVoucherListModel(getVoucherListModel());
		//模型的属性变化提交给控制,控制根据模型当前状态更新用户界面状态
		getVoucherListModel().addPropertyChangeListener(this.getVoucherListControl());
		//模型的属性变化提交给更新用户界面视图
		getVoucherListModel().addPropertyChangeListener(getVoucherListUI());
		//将UI设置给Model
		getVoucherListModel().setUI(this);
	}
	/**
	 * 安装某个操作(即操作和对应具体的操作Model)
	 */
	public void installOperation(String operationkey){
		// Null or blank keys are ignored; only the abandon key leads to an installation here, with
		// an empty class name passed to the model.
		if (operationkey == null || operationkey.trim().length() == 0)
			return;

		if ((operationkey.equals(FUNCTION_ABANDON)))
			installOperationModel(
				operationkey,
				"");
		else if (
			(operationkey.equals(FUNCTION_ADD))
				|| (operationkey.equals(FUNCTION_CHECK))

				|| (operationkey.equals(FUNCTION_ABANDON))

				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))


				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))
				|| (operationkey.equals(FUNCTION_ABANDON))) 
				{
		}

	}
	/**
	 * 安装一个操作Model
	 */
	 public void installOperationModel(Object operationkey,String classname){
	 		// Forwards the key and class name to the model, which owns the association between
	 		// them.
	 		this.getVoucherListModel().installOperationModel(operationkey,classname);
	 }
	 /**
	  * Both overloads pass the array unchanged to the model overload that matches its element
	  * type.
	  */
	 public void setVoucherVOs(VoucherVO[] listvos){
	 	getVoucherListModel().setVoucherVOs(listvos);
	 }
	 public void setVoucherVOs(VoucherIndexVO[] listvos){
	 	getVoucherListModel().setVoucherVOs(listvos);
	 }
}
