/*
 * Shows a QuantityAmountPanel in a dialog with an OK button and a second button that cancels. A
 * caller passes a DetailVO, year and period through setDetail, which fills the panel and then
 * resizes the dialog to match it, and reads the result back with getDetail. Each constructor runs
 * initialize, which places the panel by absolute bounds, adds a bottom button strip, and wires the
 * shared IvjEventHandler. OK closes through closeOK on a click or on Enter. Errors raised while
 * building or inside the routed handlers are caught and printed, not passed on.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.ui.gl.common.CompConsts;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.pubvoucher.DetailVO;

public class QuantityAmountDialog extends UIDialog {
	private UIButton ivjBnOK = null;
	private UIPanel ivjButtonPanel = null;
	private FlowLayout ivjButtonPanelFlowLayout = null;
  /**
   * One handler instance serves action, component and key events; initConnections registers it on
   * the OK button and on the panel.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private QuantityAmountPanel ivjQuantityAmountPanel1 = null;
	private JPanel ivjUIDialogContentPane = null;
	
	/** 凭证主键 */
	private int m_voucherkey = 0;
	/**
	 * The field has the same name as its type, so in expressions inside this class the bare name
	 * UIButton means this field, while in declarations it still names the type.
	 */
	private UIButton UIButton = null;;

/**
 * QuantityAmountDialog 构造子注解。
 */
public QuantityAmountDialog(java.awt.Container parent) {
	super(parent);
	// Each constructor builds and wires every component here, so setDetail and getDetail can be
	// called right after construction.
	initialize();
}
/**
 * QuantityAmountDialog 构造子注解。
 */
public QuantityAmountDialog(java.awt.Container parent,
		  String title) {
	super(parent, title);
	initialize();
}
/**
 * QuantityAmountDialog 构造子注解。
 */
public QuantityAmountDialog(java.awt.Frame owner) {
	super(owner);
	initialize();
}
/**
 * QuantityAmountDialog 构造子注解。
 */
public QuantityAmountDialog(java.awt.Frame owner,
		  String title) {
	super(owner, title);
	initialize();
}
/**
 * class IvjEventHandler
 */
class IvjEventHandler implements java.awt.event.ActionListener, 
		  java.awt.event.ComponentListener, 
		  java.awt.event.KeyListener {
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// getBnOK caches its button, so this identity test matches the instance that
		// initConnections registered.
		if (e.getSource() == QuantityAmountDialog.this.getBnOK()) {
			connEtoC1(e);
		}
	}
	public void componentHidden(java.awt.event.ComponentEvent e) {
	}
	public void componentMoved(java.awt.event.ComponentEvent e) {
	}
	public void componentResized(java.awt.event.ComponentEvent e) {
		// Only resize events from the quantity panel are routed; events from other sources are
		// ignored.
		if (e.getSource() == QuantityAmountDialog.this.getQuantityAmountPanel1()) {
			connEtoC2(e);
		}
	}
	public void componentShown(java.awt.event.ComponentEvent e) {
	}
	public void keyPressed(java.awt.event.KeyEvent e) {
		// Enter on the focused OK button takes the same path as a click.
		if (e.getSource() == QuantityAmountDialog.this.getBnOK()) {
			connEtoC3(e);
		}
	}
	public void keyReleased(java.awt.event.KeyEvent e) {
	}
	public void keyTyped(java.awt.event.KeyEvent e) {
	}
}
/**
 * bnOK_ActionPerformed 注解。
 */
public void bnOK_ActionPerformed(
		  java.awt.event.ActionEvent actionEvent) {
	closeOK();
	return;
}
/**
 * bnOK_KeyPressed 注解。
 */
public void bnOK_KeyPressed(
		  java.awt.event.KeyEvent keyEvent) {
	// Other keys are ignored, so only Enter closes the dialog with an OK result.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		closeOK();
	}
	return;
}
/**
 * closeOK 注解。
 */
public void closeOK() {
	super.closeOK();
}
/**
 * connEtoC1:  (QuantityAmountDialog.btnOK.action.actionPerformed(java.awt.event.ActionEvent) --> QuantityAmountDialog.bnOK_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 */
private void connEtoC1(
		  java.awt.event.ActionEvent arg1) {
	try {
		// The connEtoC wrappers catch every Throwable and pass it to handleException, so a failing
		// handler does not propagate back to its caller.
		bnOK_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (QuantityAmountPanel1.component.componentResized(java.awt.event.ComponentEvent) --> QuantityAmountDialog.quantityAmountPanel1_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
 */
private void connEtoC2(
		  java.awt.event.ComponentEvent arg1) {
	try {
		quantityAmountPanel1_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (btnOK.key.keyPressed(java.awt.event.KeyEvent) --> QuantityAmountDialog.bnOK_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 */
private void connEtoC3(final java.awt.event.KeyEvent arg1) {
	try {
		bnOK_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 返回 BnOK 特性值。
 */
private UIButton getBnOK() {
	if (ivjBnOK == null) {
		try {
			ivjBnOK = new UIButton();
			ivjBnOK.setName("SpeBtn_Red");
			// The label comes from the language resources, looked up by module and key.
			ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
			ivjBnOK.setDefaultSize();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnOK;
}
/**
 * 返回 ButtonPanel 特性值。
 */
private UIPanel getButtonPanel() {
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new UIPanel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setPreferredSize(new Dimension(10, 30));
			ivjButtonPanel.setLayout(getButtonPanelFlowLayout());
			getButtonPanel().add(getBnOK(), getBnOK().getName());
			ivjButtonPanel.add(getUIButton(), null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
/**
 * 返回 ButtonPanelFlowLayout 特性值。
 */
private FlowLayout getButtonPanelFlowLayout() {
	// The local variable hides the field of the same name, so each call returns a new centered
	// layout with a 4-pixel vertical gap and the field stays null.
	FlowLayout ivjButtonPanelFlowLayout = null;
	try {
		ivjButtonPanelFlowLayout = new FlowLayout();
		ivjButtonPanelFlowLayout.setAlignment(java.awt.FlowLayout.CENTER);
		ivjButtonPanelFlowLayout.setVgap(4);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjButtonPanelFlowLayout;
}
/**
 * 返回 QuantityAmount 特性值。
 */
public DetailVO getDetail() {
	  // Meant to be read after the dialog closes; it returns whatever the panel holds at that
	  // moment.
	  return getQuantityAmountPanel1().getDetail();
}
/**
 * 返回 QuantityAmountPanel1 特性值。
 */
private QuantityAmountPanel getQuantityAmountPanel1() {
	if (ivjQuantityAmountPanel1 == null) {
		try {
			ivjQuantityAmountPanel1 = new QuantityAmountPanel();
			ivjQuantityAmountPanel1.setName("QuantityAmountPanel1");
			// The preferred width leaves out the panel's label width. For example, a 300-wide
			// panel with a labWidth of 80 prefers 220.
			ivjQuantityAmountPanel1.setPreferredSize(new java.awt.Dimension(ivjQuantityAmountPanel1.getWidth() - ivjQuantityAmountPanel1.getLabWidth(), ivjQuantityAmountPanel1.getHeight()));
			// The content pane has no layout, so these bounds decide placement. With emptyX 10,
			// emptyY 20, spaceY 5 and the same 300/80, the bounds are x 10, y 15, width 225.
			ivjQuantityAmountPanel1.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY() - CompConsts.getSpaceY(),ivjQuantityAmountPanel1.getWidth() - ivjQuantityAmountPanel1.getLabWidth()+CompConsts.getSpaceY(),ivjQuantityAmountPanel1.getHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuantityAmountPanel1;
}
/**
 * 返回 UIDialogContentPane 特性值。
 */
private JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		try {
			ivjUIDialogContentPane = new JPanel();
			ivjUIDialogContentPane.setName("UIDialogContentPane");
			// A null layout makes the panel keep the bounds set in getQuantityAmountPanel1 instead
			// of being stretched to fill the pane.
			ivjUIDialogContentPane.setLayout(null);
			ivjUIDialogContentPane.add(getQuantityAmountPanel1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 处理该类抛出的异常。
 */
private void handleException(Throwable exception) {

	Logger.debug("--------- 未捕捉到的异常 ---------");
	// The debug line goes to the logger, but the stack trace goes to standard output.
	exception.printStackTrace(System.out);
}
/**
 * 初始化类连接。
 */
private void initConnections() throws java.lang.Exception {
	getBnOK().addActionListener(ivjEventHandler);
	getQuantityAmountPanel1().addComponentListener(ivjEventHandler);
	getBnOK().addKeyListener(ivjEventHandler);
}
/**
 * 对 QuantityAmountDialog 初始化连接。
 */
private void initialize() {
	try {
		setName("QuantityAmountDialog");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE) ;
		// This is the starting size; setDetail replaces it with a size computed from the filled
		// panel.
		setSize(205, 270);
		setLayout(new BorderLayout());
        JPanel UIPanel2 = new JPanel();
        UIPanel2.setBorder(BorderFactory.createMatteBorder(1,0,0,0,new Color(14804203)));
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setVgap(UIManager.getInt("dialogBtn.vgap"));
		flowLayout.setHgap(UIManager.getInt("Button.hgap"));
    	flowLayout.setAlignment(FlowLayout.RIGHT);
		UIPanel2.setLayout(flowLayout);
		// Strip height is the button height plus the vertical gap above and below it. For example,
		// 22 + 2*5 = 32. UIManager.getInt gives 0 for a missing key.
		UIPanel2.setPreferredSize(new java.awt.Dimension(10, UIManager.getInt("Button.height")+2*UIManager.getInt("dialogBtn.vgap")));
    	// FlowLayout.RIGHT keeps adding order, so OK sits to the left of the second button.
    	UIPanel2.add(getBnOK());
    	UIPanel2.add(getUIButton());
    	add(getUIDialogContentPane(), BorderLayout.CENTER);
    	add(UIPanel2, BorderLayout.SOUTH);		
		// Listeners are attached last, after the getters have created and cached the buttons that
		// are already placed.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * quantityAmountPanel1_ComponentResized 注解。
 */
public void quantityAmountPanel1_ComponentResized(
		  java.awt.event.ComponentEvent componentEvent) {
}
/**
 * 设置 QuantityAmount 特性值。
 */
public void setDetail(DetailVO detail, String year, String period) {
	// The panel is filled first, so the sizes computed below come from the panel in its filled
	// state.
	getQuantityAmountPanel1().setDetail(detail,year,period);
   ////// 重新设置大小	
	int height = this.getDlgHeight(ivjQuantityAmountPanel1) ;
	int width = this.getDlgWidth(ivjQuantityAmountPanel1) ;
	this.setSize(width,height) ;
}
/**
 * 设置 VoucherKey 特性值。
 */
public void setVoucherKey(int voucherKey) {
	// The key is passed to the panel and also kept in m_voucherkey.
	getQuantityAmountPanel1().setVoucherKey(voucherKey);
	m_voucherkey = voucherKey;
}
/**
 * A Swing Action that closes the dialog through closeCancel when it is performed.
 */
public class CloseUIDialogAction extends AbstractAction{
	public void actionPerformed(ActionEvent e){
		QuantityAmountDialog.this.closeCancel() ;
	}
}
/**
 * This method initializes UIButton	
 * 	
 * @return nc.ui.pub.beans.UIButton	
 */
private UIButton getUIButton() {
	if (UIButton == null) {
		UIButton = new UIButton();
		// The text comes from a different resource class and module than the OK label.
		UIButton.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UC001-0000008"));
		UIButton.setDefaultSize();
		// This listener calls closeCancel directly, without going through IvjEventHandler, so its
		// exceptions are not routed to handleException.
		UIButton.addActionListener(new java.awt.event.ActionListener() { 
			public void actionPerformed(java.awt.event.ActionEvent e) {    
				Logger.debug("actionPerformed()");
				QuantityAmountDialog.this.closeCancel() ;
			}
		});
	}
	return UIButton;
}
}
