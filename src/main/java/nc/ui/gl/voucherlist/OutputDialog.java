/*
 * Builds a dialog where the user picks one of two output options, each with a path field, and can
 * pick an XML save path for the second option through a file chooser. Each component is created
 * lazily by its getter. initialize places the components on a null-layout panel using CompConsts
 * offsets, then attaches one shared IvjEventHandler. That handler routes events by source to
 * connEto* wrappers, which call the real handlers and pass any Throwable to handleException. The
 * two item handlers keep exactly one radio button selected and enable or disable the fore path
 * field and browse button with it. Callers read the choice through getSaveGround and
 * getSaveFilePath.
 */
package nc.ui.gl.voucherlist;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;

/**
 * Keeps no state beyond the lazily created components: the output choice is read back from the
 * radio buttons and the fore path field.
 */
public class OutputDialog extends nc.ui.pub.beans.UIDialog {
	private nc.ui.pub.beans.UIButton ivjBnFind = null;
	/**
	 * A single listener instance is shared by the buttons, the radio buttons and the chooser, and
	 * it is registered only in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private nc.ui.pub.beans.UIRadioButton ivjOutputBack = null;
	private nc.ui.pub.beans.UIRadioButton ivjOutputFore = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private nc.ui.pub.beans.UIFileChooser ivjUIFileChooser1 = null;
	private nc.ui.pub.beans.UIButton ivjBnCancel = null;
	private nc.ui.pub.beans.UIButton ivjBnOK = null;
	private nc.ui.pub.beans.UITextField ivjTOutputBack = null;
	private nc.ui.pub.beans.UITextField ivjTOutputFore = null;
	private nc.ui.pub.beans.UITextArea ivjUITextArea1 = null;

	/**
	 * Dispatches by comparing the event source by identity with the getters' results. Each getter
	 * returns its cached instance, so the comparisons match the registered components, and a
	 * source matches at most one branch.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == OutputDialog.this.getBnFind()) {
				connEtoM1(e);
			};
			if (e.getSource() == OutputDialog.this.getBnOK()) {
				connEtoC5(e);
			};
			if (e.getSource() == OutputDialog.this.getBnCancel()) {
				connEtoC6(e);
			};
			if (e.getSource() == OutputDialog.this.getUIFileChooser1()) {
				connEtoC7(e);
			};
		};
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == OutputDialog.this.getOutputBack()) {
				connEtoC1(e);
			};
			if (e.getSource() == OutputDialog.this.getOutputFore()) {
				connEtoC2(e);
			};
		};
	};
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Container parent) {
	super(parent);
	// Every constructor ends in initialize, so components, layout and listeners are in place once
	// construction returns.
	initialize();
}
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Container parent, String title) {
	super(parent, title);
	initialize();
}
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Frame owner) {
	super(owner);
	initialize();
}
/**
 * OutputDialog 构造子注解。
 */
public OutputDialog(Frame owner, String title) {
	super(owner, title);
	initialize();
}
/**
 * bnCancel Action 处理。
 */
public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
	closeCancel();
}
/**
 * bnOK Action 处理。
 */
public void bnOK_ActionPerformed(ActionEvent actionEvent) {
	closeOK();
}
/**
 * connEtoC1:  (OutputBack.item.itemStateChanged(java.awt.event.ItemEvent) --> OutputDialog.outputBack_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC1(java.awt.event.ItemEvent arg1) {
	try {
		// Any Throwable from the handler goes to handleException, whose body is empty, so it is
		// dropped and event dispatch carries on.
		this.outputBack_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (OutputFore.item.itemStateChanged(java.awt.event.ItemEvent) --> OutputDialog.outputFore_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC2(java.awt.event.ItemEvent arg1) {
	try {
		this.outputFore_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (BnOK.action.actionPerformed(java.awt.event.ActionEvent) --> OutputDialog.bnOK_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		this.bnOK_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (BnCancel.action.actionPerformed(java.awt.event.ActionEvent) --> OutputDialog.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC6(java.awt.event.ActionEvent arg1) {
	try {
		this.bnCancel_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (UIFileChooser1.action.actionPerformed(java.awt.event.ActionEvent) --> OutputDialog.uIFileChooser1_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC7(java.awt.event.ActionEvent arg1) {
	try {
		this.uIFileChooser1_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (BnFind.action.actionPerformed(java.awt.event.ActionEvent) --> UIFileChooser1.showSaveDialog(Ljava.awt.Component;)I)
 * @param arg1 java.awt.event.ActionEvent
 */
private int connEtoM1(java.awt.event.ActionEvent arg1) {
	// Returns 0 when showSaveDialog throws. actionPerformed discards the result either way,
	// because the chosen path arrives through the chooser's own action event, handled in
	// uIFileChooser1_ActionPerformed.
	int ivjResult = 0;
	try {
		ivjResult = this.getUIFileChooser1().showSaveDialog(this);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjResult;
}
/**
 * 返回 BnCancel 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private nc.ui.pub.beans.UIButton getBnCancel() {
	if (ivjBnCancel == null) {
		try {
			ivjBnCancel = new nc.ui.pub.beans.UIButton();
			ivjBnCancel.setName("BnCancel");
			ivjBnCancel.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157")); //$NON-NLS-1$
			ivjBnCancel.setLocation(300, 180);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnCancel;
}
/**
 * 返回 BnFind 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private nc.ui.pub.beans.UIButton getBnFind() {
	if (ivjBnFind == null) {
		try {
			ivjBnFind = new nc.ui.pub.beans.UIButton();
			ivjBnFind.setName("BnFind");
			ivjBnFind.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000038"));//浏览
			// Sits directly right of the fore path field (gap 0) on the same row, so
			// getTOutputFore must already have its bounds; calling it here creates it if needed.
			ivjBnFind.setLocation(CompConsts.getXByBefore(getTOutputFore(), 0), getTOutputFore().getY());
			// Width is the look-and-feel empty button width plus the measured label text width;
			// height comes from the same UIManager defaults.
			ivjBnFind.setSize(javax.swing.UIManager.getInt("Button.emptyWidth")+ CompConsts.getTextWidth("浏览"), javax.swing.UIManager.getInt("Button.height"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnFind;
}
/**
 * 返回 BnOK 特性值。
 * @return nc.ui.pub.beans.UIButton
 */
private nc.ui.pub.beans.UIButton getBnOK() {
	if (ivjBnOK == null) {
		try {
			ivjBnOK = new nc.ui.pub.beans.UIButton();
			ivjBnOK.setName("BnOK");
			ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
			ivjBnOK.setLocation(220, 180);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnOK;
}
/**
 * 返回 OutputBack 特性值。
 * @return nc.ui.pub.beans.UIRadioButton
 */
private nc.ui.pub.beans.UIRadioButton getOutputBack() {
	if (ivjOutputBack == null) {
		try {
			ivjOutputBack = new nc.ui.pub.beans.UIRadioButton();
			ivjOutputBack.setName("OutputBack");
			ivjOutputBack.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000509"));
			// Anchors the layout: every other positioned component takes its x or y from this
			// button, either directly or through a chain.
			ivjOutputBack.setBounds(CompConsts.getEmptyX(), CompConsts.getEmptyY(), CompConsts.getRbtnTxtWidth(ivjOutputBack.getText()), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOutputBack;
}
/**
 * 返回 OutputFore 特性值。
 * @return nc.ui.pub.beans.UIRadioButton
 */
private nc.ui.pub.beans.UIRadioButton getOutputFore() {
	if (ivjOutputFore == null) {
		try {
			ivjOutputFore = new nc.ui.pub.beans.UIRadioButton();
			ivjOutputFore.setName("OutputFore");
			// This is selected before any item listener is attached, so no itemStateChanged fires
			// here. The fore field and browse button keep their default enabled state, which
			// matches this initial selection.
			ivjOutputFore.setSelected(true);
			ivjOutputFore.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000510"));
			// Placed one row below OutputBack, using its bounds.
			ivjOutputFore.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getOutputBack()), CompConsts.getRbtnTxtWidth(ivjOutputFore.getText()), CompConsts.getTextHeight());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOutputFore;
}
/**
* 得到发布文件的路径，未选择前台输出时为 null
*
 */
public String getSaveFilePath() {
	// null stands for the back option, so callers must check for it. The typed text is returned as
	// is; .xml normalization happens only for paths that come from the chooser.
	if (getOutputFore().isSelected())
		return getTOutputFore().getText();
	else
		return null;
}
/**
 * 是否选择前台输出
 * @return boolean 前台输出是否选中
 */
public boolean getSaveGround() {
	return getOutputFore().isSelected();
}
/**
 * 获取文件选择模式
 * @return 文件选择模式
 */
public int getSelectionMode() {
	// Returns the fixed value 1 without consulting the file chooser, whose mode is set separately
	// in getUIFileChooser1.
	return 1;
}
/**
 * 返回 TOutputBack 特性值。
 * @return nc.ui.pub.beans.UITextField
 */
private nc.ui.pub.beans.UITextField getTOutputBack() {
	if (ivjTOutputBack == null) {
		try {
			ivjTOutputBack = new nc.ui.pub.beans.UITextField();
			ivjTOutputBack.setName("TOutputBack");
			// Default path for the back option. The field is disabled below and no handler enables
			// it, so the user cannot edit this text.
			ivjTOutputBack.setText(".\\voucher\\voucher.xml"); //$NON-NLS-1$
			ivjTOutputBack.setBounds(CompConsts.getXByBefore(getOutputBack(), 1), getOutputBack().getY(), CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
			ivjTOutputBack.setEnabled(false);
			ivjTOutputBack.setMaxLength(200);
			ivjTOutputBack.setMinimumSize(new java.awt.Dimension(4, 200));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTOutputBack;
}
/**
 * 返回 TOutputFore 特性值。
 * @return nc.ui.pub.beans.UITextField
 */
private nc.ui.pub.beans.UITextField getTOutputFore() {
	if (ivjTOutputFore == null) {
		try {
			ivjTOutputFore = new nc.ui.pub.beans.UITextField();
			ivjTOutputFore.setName("TOutputFore");

			// Initial fore path, shown until uIFileChooser1_ActionPerformed overwrites it with an
			// approved file.
			ivjTOutputFore.setText("C:\\voucher\\voucher.xml"); //$NON-NLS-1$
			ivjTOutputFore.setBounds(CompConsts.getXByBefore(getOutputFore(), 1), getOutputFore().getY(), CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
			ivjTOutputFore.setMinimumSize(new java.awt.Dimension(4, 200));
			ivjTOutputFore.setMaxLength(200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTOutputFore;
}
/**
 * 获得Dialog显示的内容，一般在此返回的组件上加控件。
 */
private javax.swing.JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		try {
			ivjUIDialogContentPane = new javax.swing.JPanel();
			ivjUIDialogContentPane.setName("UIDialogContentPane");
			// With a null layout, children are placed only by the bounds their getters set.
			ivjUIDialogContentPane.setLayout(null);
			getUIDialogContentPane().add(getOutputBack(), getOutputBack().getName());
			getUIDialogContentPane().add(getTOutputBack(), getTOutputBack().getName());
			getUIDialogContentPane().add(getOutputFore(), getOutputFore().getName());
			getUIDialogContentPane().add(getTOutputFore(), getTOutputFore().getName());
			getUIDialogContentPane().add(getBnFind(), getBnFind().getName());
			getUIDialogContentPane().add(getUITextArea1(), getUITextArea1().getName());
			// The dialog size is computed from the text area, which sits below both rows and spans
			// to the browse button's right edge. Because this runs inside initialize after
			// setSize(500, 340), it replaces that size.
			int width = getDlgWidth(getUITextArea1());
			int height = getDlgHeight(getUITextArea1());
			setSize(width, height);
			// Builds the OK and Cancel panel from the text area and the two buttons, and adds it
			// after every other child.
			UIPanel btnPane = DlgComponent.getDlgOKPanel(getUITextArea1(), getUITextArea1(), getBnOK(), getBnCancel());
			getUIDialogContentPane().add(btnPane);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 返回 UIFileChooser1 特性值。
 * @return nc.ui.pub.beans.UIFileChooser
 */
private nc.ui.pub.beans.UIFileChooser getUIFileChooser1() {
	if (ivjUIFileChooser1 == null) {
		try {
			ivjUIFileChooser1 = new nc.ui.pub.beans.UIFileChooser();
			ivjUIFileChooser1.setName("UIFileChooser1");
			File list[] = null;
			// Starts with no files selected. FILES_ONLY and the XML filter below mean only files
			// can be approved, while directories stay listed for navigation.
			list = new File[0];
			ivjUIFileChooser1.setSelectedFiles(list);
			ivjUIFileChooser1.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
			ivjUIFileChooser1.setBounds(467, 124, 500, 300);
			ivjUIFileChooser1.setFileFilter(new XMLFileFilter());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIFileChooser1;
}
/**
 * 返回 UITextArea1 特性值。
 * @return nc.ui.pub.beans.UITextArea
 */
private nc.ui.pub.beans.UITextArea getUITextArea1() {
	if (ivjUITextArea1 == null) {
		try {
			ivjUITextArea1 = new nc.ui.pub.beans.UITextArea();
			ivjUITextArea1.setName("UITextArea1");
			ivjUITextArea1.setLineWrap(true);
			ivjUITextArea1.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000511"));
			// Spans from the left margin to the browse button's right edge and is three text lines
			// tall, so getBnFind (and through it getTOutputFore) is built before this; placed one
			// row below OutputFore.
			ivjUITextArea1.setBounds(CompConsts.getEmptyX(), CompConsts.getYByBefore(getOutputFore()), getBnFind().getX() + getBnFind().getWidth() - CompConsts.getEmptyX(), CompConsts.getTextHeight()*3);
			// Copies the bounds just set into the preferred size, so anything that queries it sees
			// the same box.
			ivjUITextArea1.setPreferredSize(new Dimension(ivjUITextArea1.getWidth(), ivjUITextArea1.getHeight()));
			ivjUITextArea1.setForeground(java.awt.Color.blue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITextArea1;
}
/**
 * 每当部件抛出异常时被调用，异常被忽略
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化类连接。
 */
private void initConnections() throws java.lang.Exception {
	// Runs after the content pane is built, so these getters return the already placed instances;
	// the chooser is created here if it was not created before.
	getBnFind().addActionListener(ivjEventHandler);
	getOutputBack().addItemListener(ivjEventHandler);
	getOutputFore().addItemListener(ivjEventHandler);
	getBnOK().addActionListener(ivjEventHandler);
	getBnCancel().addActionListener(ivjEventHandler);
	getUIFileChooser1().addActionListener(ivjEventHandler);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("OutputDialog");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		setSize(500, 340);
		this.setTitle(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000025"));
		// Building the content pane also sets the final dialog size, overriding the setSize call
		// above.
		setContentPane(getUIDialogContentPane());
		// Called last, so no setup step above, including OutputFore.setSelected(true), triggers
		// the item handlers.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 回应 OutputBack.item 状态改变事件。
 * @param itemEvent java.awt.event.ItemEvent
 */
public void outputBack_ItemStateChanged(ItemEvent itemEvent) {
	// Exclusivity is kept here by hand. Example: selecting OutputBack while OutputFore is on
	// clears OutputFore. That fires outputFore_ItemStateChanged with OutputFore off and OutputBack
	// on, so that handler changes nothing further.
	if (getOutputBack().isSelected()) {
		if (getOutputFore().isSelected()) {
			getOutputFore().setSelected(false);
		}
		getTOutputFore().setEnabled(false);
		getBnFind().setEnabled(false);
	} else {
		// Reached when a click on an already selected OutputBack turns it off. With neither option
		// selected, OutputBack is turned back on, so one option always stays selected.
		if (!getOutputFore().isSelected())
			getOutputBack().setSelected(true);
	}
}
/**
 * 回应 OutputFore.item 状态改变事件。
 * @param itemEvent java.awt.event.ItemEvent
 */
public void outputFore_ItemStateChanged(ItemEvent itemEvent) {
	// Mirrors outputBack_ItemStateChanged. Choosing the fore option clears the back one and
	// enables the path field and browse button, so a path can be typed or browsed.
	if (getOutputFore().isSelected()) {
		if (getOutputBack().isSelected()) {
			getOutputBack().setSelected(false);
		}
		getTOutputFore().setEnabled(true);
		getBnFind().setEnabled(true);
	} else {
		// Re-selects OutputFore if a click turned it off while OutputBack was also off.
		if (!getOutputBack().isSelected())
			getOutputFore().setSelected(true);
	}
}
/**
* 设置提示说明的文本
*
 */
public void setMessageText(String message) {
	// Replaces the hint text in the line-wrapping text area; its bounds are unchanged.
	getUITextArea1().setText(message);
}
/**
* 发布文件类型为Xml文件
*
 */
public class XMLFileFilter extends FileFilter {
	/**
	 * Directories are accepted so the user can navigate into folders; a file passes only when
	 * getExtension yields xml.
	 */
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;

		// getExtension lowercases its result, so "Voucher.XML" gives "xml" and is accepted.
		String extension = getExtension(f);
		if (extension != null) {
			if (extension.equals("xml") || extension.equals("XML")) //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			else
				return false;
		}
		return false;
	}

	public String getDescription() {
		return "*.xml"; //$NON-NLS-1$
	}

	private String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		// The dot must come after the first character and before the last. "voucher.xml" gives i =
		// 7 and ext "xml". ".xml" (i = 0) and "voucher." (i = 7, length 8) give null and are
		// rejected.
		int i = s.lastIndexOf('.');
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}
}
/**
 * UIFileChooser1 Action 处理。
 */
public void uIFileChooser1_ActionPerformed(ActionEvent e) {
	// Only the approve command is handled. Any other action command leaves the path field
	// unchanged.
	if (e.getActionCommand().equals("ApproveSelection")) {
		// Takes the selected file's full path, and its last four characters decide the extension.
		// For example, "D:\out\v.XML" becomes "D:\out\v.xml" and "D:\out\v" becomes
		// "D:\out\v.xml".
		String filepath = getUIFileChooser1().getSelectedFile().toString().trim();
		// 统一为小写的 .xml 扩展名
		if (filepath.substring(filepath.length() - 4, filepath.length()).equalsIgnoreCase(".xml")) //$NON-NLS-1$
			filepath = filepath.substring(0, filepath.length() - 4) + ".xml"; //$NON-NLS-1$
		else if (!filepath.substring(filepath.length() - 4, filepath.length()).equals(".xml")) //$NON-NLS-1$
			filepath = filepath + ".xml"; //$NON-NLS-1$
		// Writes the normalized path into the fore field, which is what getSaveFilePath returns
		// while OutputFore is selected.
		getTOutputFore().setText(filepath);

	}
}
}
