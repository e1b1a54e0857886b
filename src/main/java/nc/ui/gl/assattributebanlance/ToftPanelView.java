/*
 * Hosts one BalanceSubjAssView in a fixed-size Swing panel and drives it through a toolbar of
 * twelve buttons. Construction creates the view once, places it with absolute bounds, registers
 * the buttons with three of them hidden, and then gives the view a new BalanceSubjAssModel. A
 * button click is matched to its position in the button array, and that position is passed to the
 * view as the event code. showMe puts this panel into the host's UI manager in place of whatever
 * was there and hands the host to the view.
 */
package nc.ui.gl.assattributebanlance;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import nc.bs.logging.Logger;
import nc.ui.gl.assattriquerybalance.ButtonKey;
import nc.ui.glpub.IParent;
import nc.ui.glpub.IUiPanel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ToftPanel;
import nc.vo.pub.BusinessException;

public class ToftPanelView extends ToftPanel implements IUiPanel{
public IParent p_parent; 

	/**
	 * The array position of each button is the event code the view receives in onButtonClicked, so
	 * reordering the entries changes which action the view runs.
	 */
	private ButtonObject[] m_Buttons=null;
	private nc.ui.gl.assattributebanlance.BalanceSubjAssView ivjBalanceSubjAssView1 = null;

	

public ToftPanelView() {
	super();
	initialize();
	
}

public void addListener(Object objListener, Object objUserdata) {
}
/**
 * @return nc.ui.gl.assattributebanlance.BalanceSubjAssView
 */
private BalanceSubjAssView getBalanceSubjAssView1() {
	// Creates the view on the first call and returns the same instance afterwards; its 413-pixel
	// height plus the 1-pixel top offset fits inside the 419-pixel panel set in initialize.
	if (ivjBalanceSubjAssView1 == null) {
		try {
			ivjBalanceSubjAssView1 = new nc.ui.gl.assattributebanlance.BalanceSubjAssView();
			ivjBalanceSubjAssView1.setName("BalanceSubjAssView1");
			ivjBalanceSubjAssView1.setBounds(0, 1, 774, 413);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBalanceSubjAssView1;
}

public String getTitle() {
	return NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000464");
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	Logger.debug("--------- 未捕捉到的异常 ---------");
	exception.printStackTrace(System.out);
}
private void initButtons() {
	// Twelve slots, one per ButtonKey entry; indices 0 to 11 are the codes that tackleBnsEvent
	// receives.
	m_Buttons = new ButtonObject[12] ;              
	m_Buttons[0] = new ButtonObject(ButtonKey.bnQRY);
	m_Buttons[1] = new ButtonObject(ButtonKey.bnLocate);
	m_Buttons[2] = new ButtonObject(ButtonKey.bnDetail);
	m_Buttons[3] = new ButtonObject(ButtonKey.bnAccum);
	m_Buttons[4] = new ButtonObject(ButtonKey.bnRefresh);
	m_Buttons[5] = new ButtonObject(ButtonKey.bnPrint);
	m_Buttons[6] = new ButtonObject(ButtonKey.bnRecover);
	m_Buttons[7] = new ButtonObject(ButtonKey.bnSwitch);
	m_Buttons[8] = new ButtonObject(ButtonKey.bnFirst);
	m_Buttons[9] = new ButtonObject(ButtonKey.bnPriv);
	m_Buttons[10] = new ButtonObject(ButtonKey.bnNext);
	m_Buttons[11] = new ButtonObject(ButtonKey.bnEnd);  

	// Buttons are registered first and then hidden by index, so positions 1, 3 and 6 keep their
	// codes while not shown.
	setButtons(m_Buttons);

    // 隐藏定位、累计和恢复按钮
	m_Buttons[1].setVisible(false);
	m_Buttons[3].setVisible(false);
	m_Buttons[6].setVisible(false);
    
}

private void initialize() {
	try {
		setName("ToftPanelView");
		setLayout(null);
		setSize(774, 419);
		// With a null layout the view's position comes only from the bounds set when it was
		// created.
		add(getBalanceSubjAssView1(), getBalanceSubjAssView1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Buttons are built after the view exists, and the model is attached last, once the view is in
	// the panel.
	initButtons();
	getBalanceSubjAssView1().setBillModel(new BalanceSubjAssModel());
}
	public Object invoke(Object objData, Object objUserData) {
		return null;
	}
/**
 * 启动该构件。
 * @param args java.lang.String[] - 使用启动命令行传入的参数
*/
public static void main(String[] args) {
	try {
		JFrame frame = new JFrame();
		nc.ui.gl.assattributebanlance.ToftPanelView aToftPanelView;
		aToftPanelView = new nc.ui.gl.assattributebanlance.ToftPanelView();
		frame.setContentPane(aToftPanelView);
		frame.setSize(aToftPanelView.getSize());
		frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
		frame.show();
		// Insets are only known once the frame is shown, so the frame is then enlarged by them to
		// keep the content area at the panel size; with 4-pixel side insets a 774-wide panel gets
		// a 782-wide frame.
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("nc.ui.pub.ToftPanel 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
public void nextClosed() {
//不要实现任何功能	
}
public void onButtonClicked(ButtonObject bo) {
	try{
		// Every button is compared, and a click that matches none of them does nothing.
		for(int i=0;i<m_Buttons.length;i++)
		{
			if(bo.equals(m_Buttons[i]))
				getBalanceSubjAssView1().tackleBnsEvent(i);
		}

	}catch(BusinessException ex)
	{
		// Business errors are shown to the user in a dialog; any other exception is only printed.
		showErrorMessage(ex.getMessage());
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}
public void removeListener(Object objListener, Object objUserdata) {
}

public void showMe(IParent parent) {
	// Everything already in the host's UI manager is removed before this panel is added under its
	// own name.
	parent.getUiManager().removeAll();
	parent.getUiManager().add(this,getName());
	this.p_parent=parent;
	// The view receives the same parent so that it can reach the host itself.
	getBalanceSubjAssView1().setIParent(p_parent);

}
}
