/*
 * A dialog for choosing which columns to show, with a GLListToList in the centre and a single OK
 * button below. setAllColumns and setSelectedColumns wrap each ColumnmodeVO in a DefaultListItem
 * with its display name and load the left and right sides. getSelectedColumns unwraps the right
 * side back into VOs once the dialog has closed. Components are created lazily by their getters;
 * initialize sizes the dialog, installs the content pane and wires the OK button to the shared
 * EventHandler.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import nc.ui.gl.beans.GLListToList;
import nc.ui.gl.beans.list.DefaultListItem;
import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.style.Style;
import nc.vo.gl.voucher.ColumnmodeVO;

public class ColumnChooser extends UIDialog {
	class EventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Only the OK button is handled here; closing through the window frame disposes the
			// dialog, as set in initialize.
			if (e.getSource() == ColumnChooser.this.getOkButton())
				onOkClicked(e);
		};
	}	;

	private UIButton okButton = null;
	private UIPanel buttonPanel = null;
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initialize calls initConnections.
	 */
	ColumnChooser.EventHandler eventHandler = new ColumnChooser.EventHandler();
	private GLListToList listToList = null;
	private javax.swing.JPanel dialogContentPane = null;

	public ColumnChooser(Container parent) {
		super(parent);
		initialize();
	}
	public ColumnChooser(Container parent, String title) {
		super(parent, title);
		initialize();
	}
	public ColumnChooser(Frame owner) {

		super(owner);
		initialize();
	}
	public ColumnChooser(Frame owner, String title) {

		super(owner, title);
		initialize();
	}
	/**
	 * @param actionEvent java.awt.event.ActionEvent
	 */
	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeOK();
	}
	private void onOkClicked(java.awt.event.ActionEvent arg1) {

		try {
			bnOK_ActionPerformed(arg1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	/**
	 * 返回确定按钮。
	 * @return UIButton
	 */
	private UIButton getOkButton () {
			if (okButton == null) {
				try {
					okButton = new UIButton();
					okButton.setName("BnOK");
					okButton.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
					okButton.setDefaultSize();
				} catch (java.lang.Throwable exc) {
					handleException(exc);
				}
			}
			return okButton;
		}
	/**
	 * This method initializes buttonPanel
	 *
	 * @return UIPanel
	 */
	private UIPanel getButtonPanel () {
		if (buttonPanel == null) {
			try {
				buttonPanel = new UIPanel();
				buttonPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Style.NCborderColor));
				buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 0,UIManager.getInt("dialogBtn.vgap")));
				buttonPanel.setName("ButtonPanel");
				buttonPanel.setPreferredSize(new Dimension(10,UIManager.getInt("dialogBtnPane.height")));
				// This call does not recurse, because buttonPanel was assigned above; it returns
				// the same panel, and the button's name serves as the layout constraint.
				getButtonPanel().add(getOkButton(), getOkButton().getName());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return buttonPanel;
	}
	/**
	 * This method initializes listToList
	 *
	 * @return GLListToList
	 */
	private GLListToList getListToList() {
		if (listToList == null) {
			try {
				listToList = new GLListToList();
				listToList.setName("GLListToList1");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return listToList;
	}
	public ColumnmodeVO[] getSelectedColumns(){
		// Reads the right-hand side of the list-to-list component; the cast expects a
		// DefaultListItem array, the type the setters supply.
		DefaultListItem[] itms = (DefaultListItem[])getListToList().getRightData();
		ColumnmodeVO[] cms = null;
		// Returns null, not an empty array, when the right side is empty.
		if (itms != null && itms.length > 0) {
			cms = new ColumnmodeVO[itms.length];
			for (int i = 0; i < cms.length; i++) {
				cms[i] = (ColumnmodeVO)itms[i].getUserData();
			}
		}
		return cms;
	}
	/**
	 * 返回 UIDialogContentPane 特性值。
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getDialogContentPane () {
		if (dialogContentPane == null) {
			try {
				dialogContentPane = new javax.swing.JPanel();
				dialogContentPane.setName("UIDialogContentPane");
				dialogContentPane.setLayout(new BorderLayout(0,CompConsts.getEmptyY()));
				// As with the button panel, the nested getter call returns the panel already
				// stored in the field.
				getDialogContentPane().add(getListToList(), "Center");
				getDialogContentPane().add(getButtonPanel(), "South");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return dialogContentPane;
	}
	private void handleException(Throwable exception) {}
	/**
	 * 初始化类中的连接。
	 */
	private void initConnections () throws java.lang.Exception {
		getOkButton().addActionListener(eventHandler);
	}
	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ColumnChooser");
			setDefaultCloseOperation(UIDialog.DISPOSE_ON_CLOSE);
			// Width sums the button's empty width, the pixel width of ">>", two button gaps, a
			// fixed 520, the root pane's left and right insets and 6; height is fixed at 500.
			int width=UIManager.getInt("Button.emptyWidth")+CompConsts.getTextWidth(">>")+UIManager.getInt("Button.hgap")*2+520+getRootPane().getInsets().left+getRootPane().getInsets().right+6;
			setSize(width, 500);
			setContentPane(getDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	public void setAllColumns(ColumnmodeVO[] cms){
		// A null array leaves the left side as it was; an empty array gives an empty list.
		if(cms==null) return;
		DefaultListItem[] itms = new DefaultListItem[cms.length];
		for(int i= 0;i<cms.length;i++){
			itms[i] = new DefaultListItem();
			itms[i].setText(ColumnsFinder.getNameByKey(cms[i].getColumnkey()));
			itms[i].setUserData(cms[i]);
		}
		getListToList().setLeftData(itms);
	}
	public void setSelectedColumns(ColumnmodeVO[] cms){
		if(cms==null) return;
		DefaultListItem[] itms = new DefaultListItem[cms.length];
		for(int i= 0;i<cms.length;i++){
			itms[i] = new DefaultListItem();
			itms[i].setText(ColumnsFinder.getNameByKey(cms[i].getColumnkey()));
			itms[i].setUserData(cms[i]);
		}
		// These items are new DefaultListItem objects, distinct from those on the left even when
		// they wrap the same VO.
		getListToList().setRightData(itms);
	}
}
