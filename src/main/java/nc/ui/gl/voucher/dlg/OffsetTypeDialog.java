/*
 * Offers three buttons that each record an offset type, red, blue or default, and close the dialog
 * with OK; the caller reads the choice through getOffsetType. The buttons sit in one row of a
 * null-layout panel, each placed after the previous one, and the dialog size is derived from the
 * last button.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.UIManager;

import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;

public class OffsetTypeDialog extends UIDialog {

	private UIButton UIButton = null;

	private JPanel jContentPane = null;

	private UIButton UIButton1 = null;

	private UIButton UIButton2 = null;
	
	/**
	 * Starts at DefaultOffset, so a dialog closed other than by one of its buttons reports the
	 * default type.
	 */
	private int offsetType = 0 ;

	public static final int DefaultOffset = 0 ; 

	public static final int RedOffset = 1 ;

	public static final int BlueOffset = 2 ;

	public OffsetTypeDialog(Container parent) {
		super(parent);
		initialize();
	}

	public OffsetTypeDialog(Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public OffsetTypeDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public OffsetTypeDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000191"));
		// Only the 0,0 origin survives here: getJContentPane, called next, resets the size.
		this.setBounds(0, 0, 280, 80);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes UIButton	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIButton() {
		if (UIButton == null) {
			UIButton = new UIButton();
			UIButton.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000192"));
			UIButton.setBoundsDefaultSize(CompConsts.getEmptyX(),CompConsts.getEmptyY());
			UIButton.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					offsetType = RedOffset ;
					closeOK();
				}
			});
		}
		return UIButton;
	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Null layout: the buttons rely on the bounds set in their getters.
			jContentPane.setLayout(null);
			// The add order matters: getUIButton1 and getUIButton2 read the UIButton and UIButton1
			// fields directly to place themselves, so each earlier button must already exist.
			jContentPane.add(getUIButton(), null);
			jContentPane.add(getUIButton1(), null);
			jContentPane.add(getUIButton2(), null);
		}

		// Runs on every call, not only the first, so each call resizes the dialog; the height
		// subtracts the look-and-feel's dialogBtnPane.height value from what getDlgHeight returns.
		int width = getDlgWidth(getUIButton2()) ;
		int height = getDlgHeight(getUIButton2()) - UIManager.getInt("dialogBtnPane.height") ;
		this.setSize(width, height);
		return jContentPane;
	}

	/**
	 * This method initializes UIButton1	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIButton1() {
		if (UIButton1 == null) {
			UIButton1 = new UIButton();
			UIButton1.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000193"));
			// One default gap after UIButton on the same row, read from the field rather than
			// through its getter.
			UIButton1.setBoundsDefaultSize(CompConsts.getXByBefore(UIButton,1),CompConsts.getEmptyY());
			UIButton1.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					offsetType = BlueOffset ;
					closeOK();
				}
			});

		}
		return UIButton1;
	}

	/**
	 * This method initializes UIButton2	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIButton2() {
		if (UIButton2 == null) {
			UIButton2 = new UIButton();
			UIButton2.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000194"));
			UIButton2.setBoundsDefaultSize(CompConsts.getXByBefore(UIButton1,1),CompConsts.getEmptyY());
			UIButton2.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// The third button maps to DefaultOffset, the same value the dialog starts
					// with.
					offsetType = DefaultOffset ;
					closeOK();
				}
			});
		}
		return UIButton2;
	}

	/**
	 * @return the offsetType
	 */
	public int getOffsetType() {
		return offsetType;
	}

}
