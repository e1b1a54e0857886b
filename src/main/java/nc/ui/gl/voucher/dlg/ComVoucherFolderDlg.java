/*
 * Dialog that asks for a name and one of two type choices, with OK and Cancel buttons in the south
 * strip. initialize() installs getMainPanel() as the content pane, and that call builds every
 * component lazily through the get methods. OK checks that the name field is not empty before
 * closing with closeOK(). Cancel closes with closeCancel() straight away.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.GridLayout;

import nc.bs.logging.Logger;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITextField;

/**
 * ComvoucherClassVO is a type parameter of this class, not an imported type, so cvfvo holds
 * whatever type the caller chooses.
 */
public class ComVoucherFolderDlg<ComvoucherClassVO> extends UIDialog {
	private UIPanel mainPanel = null;
	private UIPanel southPanel = null;
	private UIPanel northPanel = null;
	private UIPanel westPanel = null;
	private UIPanel eastPanel = null;
	private UIPanel centerPanel = null;
	private UIPanel namePanel = null;
	private UIPanel typePanel = null;
	private UIButton okButton = null;
	private UIButton cancelButton = null;
	private UILabel nameLabel = null;
	private UILabel typeLabel = null;
	private UITextField nameField = null;
	private UIComboBox typeComboBox = null;
	private ComvoucherClassVO cvfvo;

	public ComVoucherFolderDlg() {
		super();
		initialize();
	}

	public ComVoucherFolderDlg(Container ivjParent) {
		super(ivjParent);
		initialize();
	}

	private void initialize() {
		// The dialog has a fixed size and is not packed, so adding rows would also need a larger
		// size here.
		setSize(new java.awt.Dimension(259, 148));
		setContentPane(getMainPanel());
		setTitle(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000342"));
	}

	private UIPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new UIPanel();
			mainPanel.setLayout(new java.awt.BorderLayout());
			// In this BorderLayout the north panel is an empty 15-pixel spacer and the west and
			// east panels are empty. The buttons sit in the south and the input rows fill the
			// center.
			mainPanel.add(getSouthPanel(), "South");
			mainPanel.add(getNorthPanel(), "North");
			mainPanel.add(getWestPanel(), "West");
			mainPanel.add(getEastPanel(), "East");
			mainPanel.add(getCenterPanel(), "Center");
		}
		return mainPanel;
	}

	private UIPanel getSouthPanel() {
		if (southPanel == null) {
			southPanel = new UIPanel();
			southPanel.setPreferredSize(new java.awt.Dimension(10, 35));
			southPanel.add(getOkButton(), null);
			southPanel.add(getCancelButton(), null);
		}
		return southPanel;
	}

	private UIPanel getNorthPanel() {
		if (northPanel == null) {
			northPanel = new UIPanel();
			northPanel.setPreferredSize(new java.awt.Dimension(10, 15));
		}
		return northPanel;
	}

	private UIPanel getWestPanel() {
		if (westPanel == null) {
			westPanel = new UIPanel();
		}
		return westPanel;
	}

	private UIPanel getEastPanel() {
		if (eastPanel == null) {
			eastPanel = new UIPanel();
		}
		return eastPanel;
	}

	private UIPanel getCenterPanel() {
		if (centerPanel == null) {
			GridLayout gridLayout = new GridLayout();
			// Two rows with the default of zero columns, so each of the two row panels takes one
			// full-width row.
			gridLayout.setRows(2);
			centerPanel = new UIPanel();
			centerPanel.setLayout(gridLayout);
			centerPanel.add(getNamePanel(), null);
			centerPanel.add(getTypePanel(), null);
		}
		return centerPanel;
	}

	private UIPanel getNamePanel() {
		if (namePanel == null) {
			// nameLabel is created only here, so it exists only after getNamePanel() has run.
			nameLabel = new UILabel();
			nameLabel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC000-0001155"));
			nameLabel.setPreferredSize(new java.awt.Dimension(70, 22));
			namePanel = new UIPanel();
			namePanel.add(nameLabel, null);
			namePanel.add(getNameField(), null);
		}
		return namePanel;
	}

	private UIPanel getTypePanel() {
		if (typePanel == null) {
			typeLabel = new UILabel();
			typeLabel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000343"));
			typeLabel.setPreferredSize(new java.awt.Dimension(70, 22));
			typePanel = new UIPanel();
			typePanel.add(typeLabel, null);
			typePanel.add(getTypeComboBox(), null);
		}
		return typePanel;
	}

	private UIButton getOkButton() {
		if (okButton == null) {
			okButton = new UIButton();
			okButton.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC001-0000044"));
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnOk();
				}
			});
		}
		return okButton;
	}

	/**
	 * Protected, so a subclass can override it to add checks before closing.
	 */
	protected void onBtnOk() {
		// the folder name is required
		if (getNameField().getText().length() == 0) {
			MessageDialog.showErrorDlg(ComVoucherFolderDlg.this, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000344"), nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000345"));
			return;
		}

		closeOK();
	}

	private UIButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new UIButton();
			cancelButton.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC001-0000008"));
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					closeCancel();
				}
			});
		}
		return cancelButton;
	}

	private UITextField getNameField() {
		if (nameField == null) {
			nameField = new UITextField();
			nameField.setPreferredSize(new java.awt.Dimension(130, 22));
			// The name field accepts at most 40 characters.
			nameField.setMaxLength(40);
		}
		return nameField;
	}

	private UIComboBox getTypeComboBox() {
		if (typeComboBox == null) {
			typeComboBox = new UIComboBox();
			typeComboBox.setPreferredSize(new java.awt.Dimension(130, 22));
			// Items are added in a fixed order. With nothing selected before, the first item added
			// becomes the selected one.
			typeComboBox.addItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000329"));
			typeComboBox.addItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000330"));
		}
		return typeComboBox;
	}

	public ComvoucherClassVO getCvfvo() {
		return cvfvo;
	}

	public void setCvfvo(ComvoucherClassVO vo) {
		return;
	}

}
