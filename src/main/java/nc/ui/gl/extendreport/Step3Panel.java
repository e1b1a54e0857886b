/*
 * Shows a label, a checkbox and an ExpListtoList in a panel that positions each child by absolute
 * bounds, and passes the list's data out through getBData. Only the no-argument constructor calls
 * initialize, which creates each component once through its lazy getter and adds it. The other
 * constructors leave the panel empty. initList and clearData read items from m_model, so m_model
 * must be assigned before either is called.
 */
package nc.ui.gl.extendreport;

import java.awt.LayoutManager;

import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.extendreport.ExtendreportBVO;

public class Step3Panel extends UIPanel {
	private nc.ui.pub.beans.UICheckBox ivjUICheckBox1 = null;
	private nc.ui.pub.beans.UILabel ivjUILabel1 = null;
	private ExpListtoList ivjExpListtoList1 = null;

	/**
	 * Set from outside the panel and null until then; initList calls m_model.getItem(), so a call
	 * before assignment throws a NullPointerException.
	 */
	public ExReportModel m_model = null;
public Step3Panel() {
	super();
	initialize();
}
public Step3Panel(LayoutManager p0) {
	super(p0);
}
public Step3Panel(LayoutManager p0, boolean p1) {
	super(p0, p1);
}
public Step3Panel(boolean p0) {
	super(p0);
}
/**
 * Unchecks the box and then reloads the list from the model, so the list ends up holding the
 * model's items again rather than being left empty.
 */
public void clearData()
{
	getUICheckBox1().setSelected(false);
	initList();
}
/**
 * 取表数据。
 * @return nc.vo.gl.extendreport.ExtendreportBVO[]
 */
public ExtendreportBVO[] getBData() 
{
	// Hands back whatever the ExpListtoList component reports; this panel keeps no copy of its
	// own.
	return getExpListtoList1().getData();
}
public ExtendreportBVO[] getCol()
{
	return null;
}
private ExpListtoList getExpListtoList1() {
	// The component is built on first use; initialize calls this getter twice per add (for the
	// component and for its name), and both calls return the same instance.
	if (ivjExpListtoList1 == null) {
		try {
			ivjExpListtoList1 = new nc.ui.gl.extendreport.ExpListtoList();
			ivjExpListtoList1.setName("ExpListtoList1");
			// These bounds place the list below the label (y 16) and above the checkbox (y 362) in
			// the layout-free panel.
			ivjExpListtoList1.setBounds(57, 42, 707, 311);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExpListtoList1;
}
/**
 * 返回 UICheckBox1 特性值。
 * @return nc.ui.pub.beans.UICheckBox
 */
private nc.ui.pub.beans.UICheckBox getUICheckBox1() {
	if (ivjUICheckBox1 == null) {
		try {
			ivjUICheckBox1 = new nc.ui.pub.beans.UICheckBox();
			ivjUICheckBox1.setName("UICheckBox1");
			// The caption is looked up by resource ID through NCLangRes, so its text depends on
			// the active language resources.
			ivjUICheckBox1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000037"));
			ivjUICheckBox1.setBounds(57, 362, 100, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUICheckBox1;
}
/**
 * 返回 UILabel1 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
private nc.ui.pub.beans.UILabel getUILabel1() {
	if (ivjUILabel1 == null) {
		try {
			ivjUILabel1 = new nc.ui.pub.beans.UILabel();
			ivjUILabel1.setName("UILabel1");
			ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021386001","UPP20021386001-000009"));
			ivjUILabel1.setBounds(59, 16, 113, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel1;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("Step2Panel");
		// With no layout manager, the setBounds calls in the getters are what position each child;
		// a layout manager would override them.
		setLayout(null);
		setSize(822, 401);
		add(getUILabel1(), getUILabel1().getName());
		add(getUICheckBox1(), getUICheckBox1().getName());
		add(getExpListtoList1(), getExpListtoList1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void initList()
{
	getExpListtoList1().setItem(m_model.getItem());
}
/**
 * Standalone entry point that shows the panel in a JFrame, exiting the JVM when the window closes.
 */
public static void main(String s[])
{
	try
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Step3Panel aStep2Panel;
		aStep2Panel = new Step3Panel();
		frame.setContentPane(aStep2Panel);
		frame.setSize(aStep2Panel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		frame.show();
		// Insets are read after the frame is shown, and the frame is then enlarged by them so the
		// content area matches the panel's 822x401 size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
public void setBData(ExtendreportBVO[] bvos)
{
	
}
public void setColData(nc.vo.gl.extendreport.ExtendreportItemVO[] colvos)
{
	
}
}
