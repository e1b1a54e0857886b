/*
 * Builds a panel that shows a TableUI in its center and offers two buttons, query and print. The
 * constructor lays out the panel, registers the buttons and puts the name of the GlorgbookVO
 * stored under "pk_glorgbook" in the client environment into the status bar; postInit repeats that
 * status-bar step. A click is matched against the registered buttons, and the matching button's
 * tag, the localized caption from ButtonKey, is handed to the table, which decides what to do with
 * it. The remaining interface methods do nothing or return null.
 */
package nc.ui.gl.summarylist;

import java.awt.BorderLayout;

import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.vo.bd.b54.GlorgbookVO;

public class SummaryListView extends ToftPanel implements IUiPanel{
	/**
	 * Created on first use by getTableUI, with this view passed to its constructor.
	 */
	private TableUI tableUI = null;
	/**
	 * Filled by initButtons from the constructor; onButtonClicked looks up clicks in this array.
	 */
	protected ButtonObject[] m_Buttons = null;
	private BorderLayout summaryListViewBorderLayout = null;
/**
 * SummaryListView 构造子注解。
 */
public SummaryListView() {
	super();
	initialize();

}
/**
 * addListener 方法注解。
 */
public void addListener(Object objListener, Object objUserdata) {}
/**
 * 返回 SummaryListViewBorderLayout 特性值。
 * @return java.awt.BorderLayout
 */
private java.awt.BorderLayout getSummaryListViewBorderLayout() {

	// Builds a fresh zero-gap layout on each call; if construction fails, the error is printed and
	// null is returned.
	java.awt.BorderLayout summaryListViewBorderLayout = null;

	try {
		summaryListViewBorderLayout = new java.awt.BorderLayout();
		summaryListViewBorderLayout.setVgap(0);
		summaryListViewBorderLayout.setHgap(0);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}

	return summaryListViewBorderLayout;
}
/**
 * 返回 TableUI 特性值。
 * @return nc.ui.gl.summarylist.TableUI
 */
private nc.ui.gl.summarylist.TableUI getTableUI() {
	// Created once; if the constructor throws, the error is printed and the field stays null, so
	// the next call tries again.
	if (tableUI == null) {
		try {
			tableUI = new nc.ui.gl.summarylist.TableUI(this);
			tableUI.setName("TableUI");
			tableUI.setAutoscrolls(true);
			tableUI.setMinimumSize(new java.awt.Dimension(781, 537));
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return tableUI;
}
public String getTitle() {
	return nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000443");
}
/**
 * 处理异常。
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	/* 将未捕捉到的异常输出到标准输出。 */
	exception.printStackTrace(System.out);
}
protected void initButtons() {
	// The tag of each button is the same localized caption as its label, and it is the only thing
	// onButtonClicked passes to the table to tell the two buttons apart.
	m_Buttons = new ButtonObject[2];
	m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
	m_Buttons[0].setTag(ButtonKey.bnQRY);
	m_Buttons[0].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176"));
	m_Buttons[0].setCode("查询");
	m_Buttons[1] = new ButtonObject(ButtonKey.bnPrint);
	m_Buttons[1].setTag(ButtonKey.bnPrint);
	m_Buttons[1].setName(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181"));
	m_Buttons[1].setCode("打印");
	setButtons(m_Buttons);
}
public  void postInit(){
	// Reads the current org book from the client environment; if nothing is stored under
	// "pk_glorgbook", orgBook is null and the next line throws NullPointerException.
	GlorgbookVO orgBook = (GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook");
	String glOrgBookName =  orgBook.getGlorgbookname();
	updateStatusBarAccountMsg(glOrgBookName);
}
/**
 * 初始化连接。
 */
private void initialize() {

	try {
		setName("SummaryListView");
		// The layout is set before the table is added, so the "Center" constraint is applied by
		// the BorderLayout.
		setLayout(getSummaryListViewBorderLayout());
		setSize(774, 419);
		add(getTableUI(), "Center");
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	// Runs outside the try block, so the buttons are registered even if building the layout
	// failed.
	initButtons();
	GlorgbookVO orgBook = (GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook");
	String glOrgBookName =  orgBook.getGlorgbookname();
	updateStatusBarAccountMsg(glOrgBookName);
}

/**
 * invoke 方法注解。
 */
public Object invoke(Object objData, Object objUserData){
	return null;
}
/**
 * Standalone launcher that shows the panel in a frame and exits the JVM when the window closes.
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		SummaryListView aSummaryListView;
		aSummaryListView = new SummaryListView();
		frame.setContentPane(aSummaryListView);
		frame.setSize(aSummaryListView.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		// Insets are only known once the frame is shown; adding them grows the frame so its
		// content area keeps the panel's 774x419 size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}

}

void newMethod() {

}

public void nextClosed() {
	return;
}
/**
 * A button not found in m_Buttons is ignored; any exception thrown while the table handles the tag
 * is shown as an error message instead of propagating.
 */
public void onButtonClicked(ButtonObject bo){
	try {
		for (int i = 0; i < m_Buttons.length; i++) {
			if(bo.equals(m_Buttons[i])){
				getTableUI().tackleBnsEvent(m_Buttons[i].getTag());
				return ;
			}
		}
	} catch (Exception e) {
		showErrorMessage(e.getMessage());
	}

}
public void removeListener(Object objListener, Object objUserdata) {}

public void showMe(IParent parent) {
	return;
}
}
