package nc.ui.gl.assattributebanlance;

import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;

/**
 * Panel that puts the query-object table above the attribute table. It listens to selection
 * changes on both tables so that the attribute list follows the chosen query-object row.
 */
public class ListPanel extends UIPanel implements javax.swing.event.ListSelectionListener {
	private QryObjectList ivjQryObjectList1 = null;
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel11 = null;
	private AssAttributeList ivjAssAttributeList1 = null;
/**
 * ListPanel constructor comment.
 */
public ListPanel() {
	super();
	// Only this constructor builds the child components and registers the selection listeners. The
	// other constructors leave the panel empty.
	initialize();
}
/**
 * ListPanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public ListPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * ListPanel constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public ListPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * ListPanel constructor comment.
 * @param isDoubleBuffered boolean
 */
public ListPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * 返回 AssAttributeList1 特性值。
 * @return nc.ui.gl.assattributebanlance.AssAttributeList
 */
/* 警告：此方法将重新生成。 */
AssAttributeList getAssAttributeList1() {
	if (ivjAssAttributeList1 == null) {
		try {
			ivjAssAttributeList1 = new nc.ui.gl.assattributebanlance.AssAttributeList();
			ivjAssAttributeList1.setName("AssAttributeList1");
			ivjAssAttributeList1.setBounds(3, 119, 424, 67);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAssAttributeList1;
}
/**
 * 返回 QryObjectList1 特性值。
 * @return nc.ui.gl.assattributebanlance.QryObjectList
 */
/* 警告：此方法将重新生成。 */
QryObjectList getQryObjectList1() {
	if (ivjQryObjectList1 == null) {
		try {
			ivjQryObjectList1 = new nc.ui.gl.assattributebanlance.QryObjectList();
			ivjQryObjectList1.setName("QryObjectList1");
			ivjQryObjectList1.setBounds(3, 14, 424, 82);
			// user code begin {1}
			// user code end
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQryObjectList1;
}
/**
 * 返回 UILabel1 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
/* 警告：此方法将重新生成。 */
private UILabel getUILabel1() {
	if (ivjUILabel1 == null) {
		try {
			ivjUILabel1 = new nc.ui.pub.beans.UILabel();
			ivjUILabel1.setName("UILabel1");
			ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000462"));
			ivjUILabel1.setBounds(3, -2, 62, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel1;
}
/**
 * 返回 UILabel11 特性值。
 * @return nc.ui.pub.beans.UILabel
 */
/* 警告：此方法将重新生成。 */
private UILabel getUILabel11() {
	if (ivjUILabel11 == null) {
		try {
			ivjUILabel11 = new nc.ui.pub.beans.UILabel();
			ivjUILabel11.setName("UILabel11");
			ivjUILabel11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000463"));
			ivjUILabel11.setBounds(3, 101, 102, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUILabel11;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化类。
 */
/* 警告：此方法将重新生成。 */
private void initialize() {
	try {
		// user code begin {1}
		// user code end
		setName("ListPanel");
		// With a null layout, every child is placed by the absolute bounds set in its getter. The
		// 428x189 size fits the lowest child, whose bounds end at 119 + 67 = 186.
		setLayout(null);
		setSize(428, 189);
		add(getQryObjectList1(), getQryObjectList1().getName());
		add(getUILabel1(), getUILabel1().getName());
		add(getUILabel11(), getUILabel11().getName());
		add(getAssAttributeList1(), getAssAttributeList1().getName());
		// user code begin {2}
		// user code end
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	//设置自定义监听器。			
	getQryObjectList1().getTable().getSelectionModel().addListSelectionListener(this);
	// A type chosen in the selected row changes no selection: the end of a cell edit reruns it too.
	getQryObjectList1().getTable().addPropertyChangeListener("tableCellEditor", e -> { if (e.getNewValue() == null) valueChanged(null); });
}
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		ListPanel aListPanel;
		aListPanel = new ListPanel();
		frame.setContentPane(aListPanel);
		frame.setSize(aListPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0); };
		});
		// 反省/编写此代码时应小心
		frame. show();
		// Insets are read after the frame is shown and then added to the panel size, so the
		// content area keeps the panel's full size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
/**
 * valueChanged 方法注解。
 */
public void valueChanged(javax.swing.event.ListSelectionEvent e) {
	// getSelectedRow gives -1 when nothing is selected, which the check below turns into an early
	// return.
	int iSelectedRow = getQryObjectList1().getTable().getSelectedRow();
	// 查询对象列表无选中行时不处理
	if (iSelectedRow < 0)
		return;
	// The view row is used directly as the array index, so table rows must stay in the same order
	// as getQuryObjVOs.
	String strSelectedRowTypeName = getQryObjectList1().getTableModel().getQuryObjVOs()[iSelectedRow].getType();
	getAssAttributeList1().setStrCurrentObjName(strSelectedRowTypeName);
	// Any open edit is ended before the repaint, so the attribute table redraws for the newly set
	// type.
	getAssAttributeList1().fireStopEditing();
	getAssAttributeList1().getTable().repaint();
	getQryObjectList1().fireStopEditing();
}
}
