/*
 * Presents column definitions in a scrollable list with OK and Cancel buttons and hands back the
 * ones the user selected. The components are built lazily: initialize installs the content panel,
 * whose getter pulls in the list panel, scroll pane, list and both buttons through their own
 * getters, so each is created once on first request. Callers load columns with setColumns before
 * showing the dialog and read the choice with getSelectedColumns afterwards; each list item
 * carries its ColumnmodeVO as user data, which links the two methods.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;

import nc.bs.logging.Logger;
import nc.ui.gl.beans.list.DefaultListItem;
import nc.ui.gl.common.DlgComponent;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIList;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.ml.NCLangRes4VoTransl;

public class AddMenuItemDlg extends UIDialog {

	private UIPanel contentPanel = null;
	private UIPanel buttonPanel = null;
	private UIPanel listPanel = null;
	private UIButton okButton = null;
	private UIButton cancelButton = null;
	private UIList list = null;
	private UIScrollPane scrollPane = null;

	/**
	 * This is the default constructor
	 */
	public AddMenuItemDlg() {
		super();
		// Each constructor must call this, since the dialog has no size or content until the
		// content panel getter first runs.
		initialize();
	}
	
	public AddMenuItemDlg(Container dialog) {
		super(dialog);
		initialize();
	}
	
	
	/**
	 * This method initializes this
	 */
	private void initialize() {
	    this.setSize(new Dimension(279, 319));
		this.setContentPane(getContentPanel());
	}

	/**
	 * This method initializes contentPanel
	 * 
	 * @return UIPanel
	 */
	private UIPanel getContentPanel() {
		if (contentPanel == null) {
			contentPanel = new UIPanel();
			contentPanel.setLayout(new BorderLayout());
			contentPanel.add(getListPanel(), java.awt.BorderLayout.CENTER);
			// getListPanel returns the same panel already placed in the centre, because it is
			// built only once; the helper uses it with both buttons to produce the bottom row.
			JPanel btnPanel = DlgComponent.getDlgBottomPanel(getListPanel(),new UIButton[]{ getOkButton(), getCancelButton() });
			contentPanel.add(btnPanel, java.awt.BorderLayout.SOUTH);
		}
		return contentPanel;
	}

	/**
	 * This method initializes buttonPanel	
	 * 	
	 * @return UIPanel	
	 */
	private UIPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new UIPanel();
			buttonPanel.add(getOkButton(), null);
			buttonPanel.add(getCancelButton(), null);
		}
		return buttonPanel;
	}

	/**
	 * This method initializes listPanel	
	 * 	
	 * @return UIPanel	
	 */
	private UIPanel getListPanel() {
		if (listPanel == null) {
			listPanel = new UIPanel();
			listPanel.setLayout(new BorderLayout());
			listPanel.add(getScrollPane(), java.awt.BorderLayout.CENTER);
		}
		return listPanel;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return UIButton
	 */
	private UIButton getOkButton() {
		if (okButton == null) {
			okButton = new UIButton();
			okButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000044"));
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					closeOK();
				}
			});
		}
		return okButton;
	}

	/**
	 * This method initializes cancelButton
	 * 
	 * @return UIButton
	 */
	private UIButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new UIButton();
			cancelButton.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC001-0000008"));
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					closeCancel();
				}
			});
		}
		return cancelButton;
	}

	/**
	 * This method initializes list	
	 * 	
	 * @return UIList	
	 */
	public UIList getUIList() {
		// Public and lazily created, so setColumns fills the same list the scroll pane shows
		// whether it runs before or after layout.
		if (list == null) {
			list = new UIList();
		}
		return list;
	}

	public void setColumns(ColumnmodeVO[] cms){
		// A null array leaves the current list contents untouched, while an empty array clears the
		// list.
		if(cms==null) return;
		DefaultListItem[] itms = new DefaultListItem[cms.length];
		for(int i= 0;i<cms.length;i++){
			itms[i] = new DefaultListItem();
			// The visible text is the key's display name, and the VO itself rides along as user
			// data so getSelectedColumns can recover it without a lookup.
			itms[i].setText(ColumnsFinder.getNameByKey(cms[i].getColumnkey()));
			itms[i].setUserData(cms[i]);
		}
		getUIList().setListData(itms);
	}
	public ColumnmodeVO[] getSelectedColumns(){
		Object[] itms = getUIList().getSelectedValues();
		ColumnmodeVO[] cms = null;
		// Returns null rather than an empty array when nothing is selected, so callers must check;
		// two selected items give a two-element array in the order getSelectedValues reports them.
		if (itms != null && itms.length > 0) {
			cms = new ColumnmodeVO[itms.length];
			for (int i = 0; i < cms.length; i++) {
				cms[i] = (ColumnmodeVO) ((DefaultListItem) itms[i]).getUserData();
			}
		}
		return cms;
	}
	/**
	 * This method initializes scrollPane	
	 * 	
	 * @return UIScrollPane	
	 */
	private UIScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new UIScrollPane();
			scrollPane.setViewportView(getUIList());
		}
		return scrollPane;
	}

}
