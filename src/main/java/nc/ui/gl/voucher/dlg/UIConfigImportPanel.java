/*
 * Builds a small form with a label, a file chooser beside it and a check box below the label,
 * placed with SpringLayout using spacing values read from UIManager. The lazy getters create each
 * child once and return the same instance afterwards, so the several calls made while adding
 * components and setting constraints all refer to one object. Callers read the result through
 * getSelectedFilePath and isIncludeButtons. Exceptions during construction are caught and printed,
 * so a failed getter can leave its field null.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.SpringLayout;

import nc.bs.logging.Logger;
import nc.ui.gl.voucher.ref.FileChooserRefPane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;

public class UIConfigImportPanel extends UIPanel {
	private FileChooserRefPane fileChooserRefPane = null;
	private UILabel label = null;
	private UICheckBox checkBox = null;

	/**
	 * UIConfigImportPanel constructor.
	 */
	public UIConfigImportPanel() {
		super();
		initialize();
	}

	/**
	 * UIConfigImportPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public UIConfigImportPanel(LayoutManager layout) {
		// Unlike the no-argument constructor, this one does not call initialize, so no children
		// are added and no layout is set up; the same holds for the next two constructors.
		super(layout);
	}

	/**
	 * UIConfigImportPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public UIConfigImportPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * UIConfigImportPanel constructor.
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public UIConfigImportPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Return the FileChooserRefPane property value.
	 * 
	 * @return nc.ui.gl.voucher.ref.FileChooserRefPane
	 */
	private FileChooserRefPane getFileChooserRefPane() {
		// Creates the chooser only on the first call; later calls reuse it, which the SpringLayout
		// constraints rely on because they are keyed by component instance.
		if (fileChooserRefPane == null) {

			try {
				fileChooserRefPane = new FileChooserRefPane();
				fileChooserRefPane.setName("FileChooserRefPane");
				fileChooserRefPane.setDefaultSize();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return fileChooserRefPane;
	}

	/**
	 * Path of the file chosen in the file chooser.
	 * 
	 * @return java.lang.String
	 */
	public String getSelectedFilePath() {
		// Delegates directly to the chooser, so the value is whatever that component currently
		// holds.
		return getFileChooserRefPane().getSelectedFilePath();

	}

	/**
	 * Return the UICheckBox1 property value.
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getUICheckBox1() {
		if (checkBox == null) {
			try {
				checkBox = new UICheckBox();
				checkBox.setName("UICheckBox1");
				checkBox.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000178"));
				checkBox.setDefaultSize();
				// The box starts disabled, and nothing in this class enables it.
				checkBox.setEnabled(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return checkBox;
	}

	/**
	 * Return the UILabel1 property value.
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel1() {
		if (label == null) {
			try {
				label = new UILabel();
				label.setName("UILabel1");
				label.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000188"));
				label.setDefaultSize();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return label;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Swallows the exception after logging a banner and printing the stack trace to standard
		// output, so callers continue with whatever state was reached.
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("UIConfigImportPanel");

			// Children must be added before constraints are attached to them, and each getter call
			// here creates the cached instance later used by putConstraint.
			this.add(getUILabel1());
			this.add(getFileChooserRefPane());
			this.add(getUICheckBox1());

			int hEmpty = UIManager.getInt("DialogContent.hEmptyBorder");
			int vEmpty = UIManager.getInt("DialogContent.vEmptyBorder");
			int conVgap = UIManager.getInt("Content.vgap");
			int groupHgap = UIManager.getInt("Content.group-hgap");
			int labelFieldHgap = UIManager.getInt("Content.label-box-hgap");
			int fieldHeight = UIManager.getInt("TextField.height");
			int dialogType1Width = UIManager.getInt("DialogType1.width");
			int fieldWidth = UIManager.getInt("TextField.standardWidth");
			int tableWidth = UIManager.getInt("DialogType1.width");

			SpringLayout spLayout = new SpringLayout();
			this.setLayout(spLayout);

			spLayout.putConstraint(SpringLayout.WEST, getUILabel1(), hEmpty, SpringLayout.WEST, this);
			spLayout.putConstraint(SpringLayout.NORTH, getUILabel1(), vEmpty, SpringLayout.NORTH, this);

			// The chooser's left edge follows the label's right edge, so its horizontal position
			// depends on the label's preferred width.
			spLayout.putConstraint(SpringLayout.WEST, getFileChooserRefPane(), labelFieldHgap, SpringLayout.EAST,
					getUILabel1());
			spLayout.putConstraint(SpringLayout.NORTH, getFileChooserRefPane(), vEmpty, SpringLayout.NORTH, this);

			spLayout.putConstraint(SpringLayout.WEST, getUICheckBox1(), hEmpty, SpringLayout.WEST, this);
			// The check box sits conVgap below the label's bottom edge and is left-aligned with
			// the label at hEmpty.
			spLayout.putConstraint(SpringLayout.NORTH, getUICheckBox1(), conVgap, SpringLayout.SOUTH, getUILabel1());

			// The width adds both preferred widths plus one label gap and one left border; for
			// example, a chooser of 200, a label of 60, a gap of 5 and a border of 10 give 275.
			int witdh = (int) getFileChooserRefPane().getPreferredSize().getWidth()
					+ (int) getUILabel1().getPreferredSize().getWidth() + UIManager.getInt("Content.label-box-hgap")
					+ UIManager.getInt("DialogContent.hEmptyBorder");
			// Integer division; for example, a dialog height of 300 gives 100 and 301 also gives
			// 100.
			int height = UIManager.getInt("DialogType1.height") / 3;

			setSize(witdh, height);
			setPreferredSize(new Dimension(witdh, height));
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	public boolean isIncludeButtons() {
		// Reports the check box selection state, which is the only value this panel exposes
		// besides the file path.
		return getUICheckBox1().isSelected();
	}
}
