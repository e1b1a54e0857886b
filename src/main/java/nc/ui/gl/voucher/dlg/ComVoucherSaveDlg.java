/*
 * Dialog with three input rows, a reference pane for the name and text fields for a code and a
 * remark, above OK and Cancel buttons. The constructors call initialize(), which installs
 * getMainPanel() as the content pane, and that call builds every widget lazily through the get
 * methods. None of the shown methods read the entered values back out. Pressing either button
 * writes a debug log line.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import nc.bs.logging.Logger;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;

public class ComVoucherSaveDlg extends UIDialog {

	/**
	 * Every constructor calls initialize() to build the content pane.
	 */
	public ComVoucherSaveDlg(Container ivjParent, String title) {
		// initialize() sets the title from resources first, and the setTitle(title) after it
		// replaces that with the caller's title. Swapping the two calls would lose the caller's
		// title.
		super(ivjParent, title);
		initialize();
		setTitle(title);
	}

	public ComVoucherSaveDlg(Container ivjParent) {
		super(ivjParent);
		initialize();
	}

	public ComVoucherSaveDlg(Frame owner, String title) {
		super(owner, title);
		initialize();
		setTitle(title);
	}

	public ComVoucherSaveDlg(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * These null initializers run after the super constructor and before the constructor body. So,
	 * although they are declared below the constructors, they never clear the widgets that
	 * initialize() builds.
	 */
	private UIPanel mainPanel = null;
	private UIPanel southPanel = null;
	private UIPanel westPanel = null;
	private UIPanel eastPanel = null;
	private UIPanel northPanel = null;
	private UIPanel centerPanel = null;
	private UIButton okButton = null;
	private UIButton cancelButton = null;
	private UIPanel namePanel = null;
	private UIPanel codePanel = null;
	private UIPanel remarkPanel = null;
	private UILabel nameLabel = null;
	private UILabel codeLabel = null;
	private UILabel remarkLabel = null;
	private UIRefPane nameRefPane = null;
	private UITextField codeField = null;
	private UITextField remarkField = null;

	public ComVoucherSaveDlg() {
		super();
		initialize();
	}

	private void initialize() {
		// Fixed size, not packed, chosen for three rows between the 5-pixel north strip and the
		// 30-pixel south strip.
		setSize(new java.awt.Dimension(271, 168));
		setContentPane(getMainPanel());
		setTitle(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000346"));
	}

	private UIPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new UIPanel();
			mainPanel.setLayout(new java.awt.BorderLayout());
			mainPanel.add(getSouthPanel(), "South");
			mainPanel.add(getWestPanel(), "West");
			mainPanel.add(getEastPanel(), "East");
			mainPanel.add(getNorthPanel(), "North");
			mainPanel.add(getCenterPanel(), "Center");
		}
		return mainPanel;
	}

	private UIPanel getSouthPanel() {
		if (southPanel == null) {
			southPanel = new UIPanel();
			southPanel.setPreferredSize(new java.awt.Dimension(10, 30));
			southPanel.add(getOkButton(), null);
			southPanel.add(getCancelButton(), null);
		}
		return southPanel;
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

	private UIPanel getNorthPanel() {
		if (northPanel == null) {
			northPanel = new UIPanel();
			northPanel.setPreferredSize(new java.awt.Dimension(10, 5));
		}
		return northPanel;
	}

	private UIPanel getCenterPanel() {
		if (centerPanel == null) {
			GridLayout gridLayout = new GridLayout();
			// Three rows with the default of zero columns: name, code and remark each fill one
			// row, in the order they are added.
			gridLayout.setRows(3);
			centerPanel = new UIPanel();
			centerPanel.setLayout(gridLayout);

			centerPanel.add(getNamePanel(), null);
			centerPanel.add(getCodePanel(), null);
			centerPanel.add(getRemarkPanel(), null);

		}
		return centerPanel;
	}

	private UIButton getOkButton() {
		if (okButton == null) {
			okButton = new UIButton();
			// No button text is set here, and the listener only writes a debug line.
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
				}
			});
		}
		return okButton;
	}

	private UIButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new UIButton();
			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
				}
			});
		}
		return cancelButton;
	}

	private UIPanel getNamePanel() {
		if (namePanel == null) {
			nameLabel = new UILabel();
			nameLabel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000342"));
			// Labels are 45 pixels wide and every field is 135, so the three fields line up in one
			// column.
			nameLabel.setPreferredSize(new java.awt.Dimension(45, 22));
			namePanel = new UIPanel();
			namePanel.add(nameLabel, null);
			namePanel.add(getNameRefPane(), null);
		}
		return namePanel;
	}

	private UIPanel getCodePanel() {
		if (codePanel == null) {
			codeLabel = new UILabel();
			codeLabel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC000-0003279"));
			codeLabel.setPreferredSize(new java.awt.Dimension(45, 22));
			codePanel = new UIPanel();
			codePanel.add(codeLabel, null);
			codePanel.add(getCodeField(), null);
		}
		return codePanel;
	}

	private UIPanel getRemarkPanel() {
		if (remarkPanel == null) {
			remarkLabel = new UILabel();
			remarkLabel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UC000-0001155"));
			remarkLabel.setPreferredSize(new Dimension(45, 22));
			remarkPanel = new UIPanel();
			remarkPanel.add(remarkLabel, null);
			remarkPanel.add(getRemarkField(), null);
		}
		return remarkPanel;
	}

	private UIRefPane getNameRefPane() {
		if (nameRefPane == null) {
			// Unlike the code and remark rows, the name row uses a reference pane, and no ref node
			// name is set on it here.
			nameRefPane = new UIRefPane();
			nameRefPane.setPreferredSize(new Dimension(135, 22));
		}
		return nameRefPane;
	}

	private UITextField getCodeField() {
		if (codeField == null) {
			codeField = new UITextField();
			codeField.setPreferredSize(new Dimension(135, 22));
		}
		return codeField;
	}

	private UITextField getRemarkField() {
		if (remarkField == null) {
			remarkField = new UITextField();
			remarkField.setPreferredSize(new Dimension(135, 22));
		}
		return remarkField;
	}
}
