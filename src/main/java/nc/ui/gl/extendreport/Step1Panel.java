/*
 * Collects a report's code, name and description in three text fields placed with absolute bounds.
 * getreportVO packs the current text into a new ExtendreportVO and adds the corporation and user
 * keys from ClientEnvironment and the fixed range "C". clearData empties the fields, and setEnable
 * makes them read-only or writable again. Only the no-argument constructor lays out the
 * components; the other constructors give an empty panel, although the lazy getters still create
 * fields on demand.
 */
package nc.ui.gl.extendreport;

import java.awt.LayoutManager;

import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextArea;
import nc.ui.pub.beans.UITextField;
import nc.vo.gl.extendreport.ExtendreportVO;

public class Step1Panel extends UIPanel {
	private UILabel uiLabel1 = null;
	private UILabel uiLabel11 = null;
	private UITextField txtCode = null;
	private UITextArea txtContent = null;
	private UITextField txtName = null;
	private UILabel uiLabel12 = null;
	/**
	 * Public and never read within this class.
	 */
	public ExReportModel m_model=null;
public Step1Panel() {
	super();
	initialize();
}
/**
 * Step1Panel 构造子注解。
 */
public Step1Panel(LayoutManager layout) {
	super(layout);
}
/**
 * Step1Panel 构造子注解。
 */
public Step1Panel(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Step1Panel 构造子注解。
 */
public Step1Panel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
	/**
	 * Empties the code, name and description.
	 */
	public void clearData(){
		gettxtCode().setText("");
		gettxtName().setText("");
		gettxtContent().setText("");
	}
	public String getCode(){
		return gettxtCode().getText();
	}
	public String getContent(){
		return gettxtContent().getText();
	}
	/**
	 * Overrides Component.getName and returns the name field's text. The panel's own component
	 * name, set to "Step1Panel" in initialize, therefore cannot be read back through getName.
	 */
	public String getName(){
		return gettxtName().getText();
	}
	/**
	 * Builds a new VO on each call from the raw field text, with no check for empty values. It
	 * needs ClientEnvironment to hold a current corporation and user.
	 */
	public ExtendreportVO getreportVO(){
		ExtendreportVO vo = new  ExtendreportVO();
		vo.setReportcode(gettxtCode().getText());
		vo.setReportname(gettxtName().getText());
		vo.setComment(gettxtContent().getText());
		vo.setPk_corp(ClientEnvironment.getInstance().getCorporation().getPk_corp());
		vo.setPk_psndoc( ClientEnvironment.getInstance().getUser().getPrimaryKey());
		// Any range other than "U" makes ListPanel.convert show its second range label, so VOs
		// built here show that label.
		vo.setApplyrange("C");
		return vo;
	}
/**
 * The x of 182 places the field just right of the labels, which span 79 to 178 (79 + 99), leaving
 * a 4 px gap.
 */
private UITextField gettxtCode() {
	if (txtCode == null) {
		try {
			txtCode = new UITextField();
			txtCode.setName("txtCode");
			txtCode.setBounds(182, 28, 359, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return txtCode;
}
private UITextArea gettxtContent() {
	if (txtContent == null) {
		try {
			txtContent = new UITextArea();
			txtContent.setName("txtContent");
			// Sits at y 120, 4 px below its label at y 116, and is 158 px tall, so it ends at y
			// 278 inside the 397 px panel.
			txtContent.setBounds(182, 120, 359, 158);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return txtContent;
}
private UITextField gettxtName() {
	if (txtName == null) {
		try {
			txtName = new UITextField();
			txtName.setName("txtName");
			txtName.setBounds(182, 71, 359, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return txtName;
}
private UILabel getUILabel1() {
	if (uiLabel1 == null) {
		try {
			uiLabel1 = new UILabel();
			uiLabel1.setName("UILabel1");
			uiLabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000031"));
			uiLabel1.setBounds(79, 71, 99, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiLabel1;
}
private UILabel getUILabel11() {
	if (uiLabel11 == null) {
		try {
			uiLabel11 = new UILabel();
			uiLabel11.setName("UILabel11");
			uiLabel11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000029"));//描述
			uiLabel11.setBounds(79, 116, 99, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiLabel11;
}
private UILabel getUILabel12() {
	if (uiLabel12 == null) {
		try {
			uiLabel12 = new UILabel();
			uiLabel12.setName("UILabel12");
			uiLabel12.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000032"));//报表编号
			uiLabel12.setBounds(79, 28, 99, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return uiLabel12;
}
private void handleException(Throwable exception) {
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("Step1Panel");
		// Because the layout is null, each component's setBounds alone decides where it appears.
		setLayout(null);
		setSize(715, 397);
		// With a null layout, the name passed as the constraint has no effect on placement.
		add(getUILabel1(), getUILabel1().getName());
		add(gettxtName(), gettxtName().getName());
		add(getUILabel11(), getUILabel11().getName());
		add(gettxtContent(), gettxtContent().getName());
		add(getUILabel12(), getUILabel12().getName());
		add(gettxtCode(), gettxtCode().getName());
	} catch (Throwable e) {
		handleException(e);
	}
}
/**
 * 启动程序注解。
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Step1Panel aStep1Panel;
		aStep1Panel = new Step1Panel();
		frame.setContentPane(aStep1Panel);
		frame.setSize(aStep1Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
/**
 * Uses setEditable rather than setEnabled, so the fields stay focusable and their text can still
 * be selected and copied while locked.
 */
public void setEnable(boolean isEnable) {
	gettxtCode().setEditable(isEnable);
	gettxtName().setEditable(isEnable);
	gettxtContent().setEditable(isEnable);
}
}
