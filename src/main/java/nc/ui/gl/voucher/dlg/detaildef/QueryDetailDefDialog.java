/*
 * Shows a table of entry custom items (DetailDefInputVO rows) with OK and Cancel buttons below it.
 * Callers load rows with setData, show the dialog, and read the same rows back with getData. Both
 * calls pass straight through the panel to its table model. Each button press goes through the
 * shared EventHandler to a wrapper that logs any Throwable. Both button paths end any cell edit
 * before closing through the UIDialog close methods. Components are built by getters that create
 * each one on first use and cache it in a field.
 */
package nc.ui.gl.voucher.dlg.detaildef;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;

public class QueryDetailDefDialog extends UIDialog {

    private static final long serialVersionUID = 1L;
    private JPanel uiDialogContentPane = null;
    private UIPanel uiPanel1 = null;
    private QueryDetailDefPanel queryDetailDefPanel1 = null;
    private UIButton bnCancel = null;
    /**
     * Initialized with the field, which happens before any constructor body calls initialize, so
     * it exists when initConnections registers it on both buttons.
     */
    EventHandler eventHandler = new EventHandler();
	private UIButton bnOK = null;
class EventHandler implements java.awt.event.ActionListener {
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Dispatches by identity against the cached buttons; the getters return the same instances
		// this listener was attached to, so the comparison matches.
		if (e.getSource() == QueryDetailDefDialog.this.getBnOK())
			connEtoC1(e);
		if (e.getSource() == QueryDetailDefDialog.this.getBnCancel())
			connEtoC2(e);
	};
}
/**
 * @return nc.vo.gl.voucher.dlg.DetailDefInputVO[]
 */
public nc.vo.gl.voucher.dlg.DetailDefInputVO[] getData() {
	// Returns the model's array itself, so values committed in the table show up in the row
	// objects the caller passed to setData.
	return getQueryDetailDefPanel().getData();
}
/**
 * @param realDatas nc.vo.gl.voucher.dlg.DetailDefInputVO[]
 */
public void setData(nc.vo.gl.voucher.dlg.DetailDefInputVO [] realDatas) {
	getQueryDetailDefPanel().setData(realDatas);
}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
private void connEtoC1(ActionEvent actionEvent) {
	// Any Throwable from the handler is logged and swallowed here rather than propagated to the
	// event dispatch thread.
	try {
		this.bnOK_ActionPerformed(actionEvent);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
private void connEtoC2(ActionEvent actionEvent) {
	try {
		this.bnCancel_ActionPerformed(actionEvent);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
	// Ends an edit still in progress before the dialog closes; the cell editor writes its value
	// into the row through the model's setValueAt.
	getQueryDetailDefPanel().stopEditing();
	closeCancel();

	return;
}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
public void bnOK_ActionPerformed(ActionEvent actionEvent) {
	// Commits the cell still being edited into its row object before closeOK; without this the
	// last typed value would be missing from getData.
	getQueryDetailDefPanel().stopEditing();

	closeOK();

	return;
}
/**
 * @param parent Container
 */
public QueryDetailDefDialog(Container parent) {
	super(parent);
	// Each of the four constructors lets the superclass set up the window first, then builds the
	// content through initialize.
	initialize();
}
/**
 * @param parent Container
 * @param title String
 */
public QueryDetailDefDialog(Container parent, String title) {
	super(parent, title);
	initialize();
}
/**
 * @param owner Frame
 */
public QueryDetailDefDialog(Frame owner) {
	super(owner);
	initialize();
}
/**
 * @param owner Frame
 * @param title String
 */
public QueryDetailDefDialog(Frame owner, String title) {
	super(owner, title);
	initialize();
}

private UIButton getBnCancel() {
	if (bnCancel == null) {
		try {
			bnCancel = new UIButton();
			bnCancel.setName("BnCancel");
			bnCancel.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
			bnCancel.setDefaultSize();
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return bnCancel;
}

private UIButton getBnOK() {
	if (bnOK == null) {
		try {
			bnOK = new UIButton();
			bnOK.setName("SpeBtn_Red");
			bnOK.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
			bnOK.setDefaultSize();
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return bnOK;
}

private void initConnections() throws java.lang.Exception {
	this.getBnOK().addActionListener(eventHandler);
	this.getBnCancel().addActionListener(eventHandler);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		this.setTitle("分录自定义项");
		this.setName("QuerySubjFreeDialog");
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Size comes from the look-and-feel defaults under the DialogType1 keys; UIManager.getInt
		// yields 0 when a key holds no Integer.
		this.setSize(javax.swing.UIManager.getInt("DialogType1.width"), javax.swing.UIManager.getInt("DialogType1.height"));
		this.setContentPane(getUIDialogContentPane());
		// Runs after the content pane has created and cached both buttons, so listeners go onto
		// the instances actually shown.
		initConnections();
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * 返回 UIDialogContentPane 特性值。
 * @return javax.swing.JPanel
 */
private JPanel getUIDialogContentPane() {
	if (uiDialogContentPane == null) {
		try {
			uiDialogContentPane = new JPanel();
			uiDialogContentPane.setName("UIDialogContentPane");
			uiDialogContentPane.setLayout(new BorderLayout());
			UIPanel dd = new UIPanel();
			// Empty spacer that only reserves a top margin; BorderLayout's NORTH slot uses its
			// preferred height and stretches the width, so the 10 has no effect.
			dd.setPreferredSize(new Dimension(10, javax.swing.UIManager.getInt("DialogTopContent.vEmptyBorder")));
			// These nested getter calls return the pane just assigned, because the field is
			// already non-null at this point.
			getUIDialogContentPane().add(dd, BorderLayout.NORTH);
			getUIDialogContentPane().add(getUIPanel1(), BorderLayout.SOUTH);
			getUIDialogContentPane().add(getQueryDetailDefPanel(), BorderLayout.CENTER);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return uiDialogContentPane;
}
	/**
	 * 返回 QueryDetailDefPanel1 特性值。
	 * @return nc.ui.gl.voucher.dlg.detaildef.QueryDetailDefPanel
	 */
	private QueryDetailDefPanel getQueryDetailDefPanel() {
			if (queryDetailDefPanel1 == null) {
				try {
					queryDetailDefPanel1 = new QueryDetailDefPanel();
					queryDetailDefPanel1.setName("ivjQueryDetailDefPanel1");
				} catch (java.lang.Throwable exception) {
					handleException(exception);
				}
			}
			return queryDetailDefPanel1;
	}
/**
 * 返回 UIPanel1 特性值。
 * @return nc.ui.pub.beans.UIPanel
 */
private UIPanel getUIPanel1() {
	if (uiPanel1 == null) {
		try {
			uiPanel1 = new UIPanel();
			uiPanel1.setName("UIPanel1");
			uiPanel1.setPreferredSize(new Dimension(10, javax.swing.UIManager.getInt("dialogBtnPane.height")));
			// Right-aligned flow with gaps from the Button.hgap and dialogBtn.vgap defaults, so
			// OK, added first, sits just left of Cancel at the right edge.
			uiPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, javax.swing.UIManager.getInt("Button.hgap"), javax.swing.UIManager.getInt("dialogBtn.vgap")));
			uiPanel1.add(getBnOK(), getBnOK().getName());
			uiPanel1.add(getBnCancel(), getBnCancel().getName());
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return uiPanel1;
}

/**
 * @return java.awt.FlowLayout
 */
private FlowLayout getUIPanel1FlowLayout() {
	java.awt.FlowLayout flowLayout = null;
	try {
		flowLayout = new java.awt.FlowLayout();
		flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	return flowLayout;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	Logger.debug("--------- 未捕捉到的异常 ---------");

	// The exception is not rethrown after printing, so each caller continues with whatever state
	// it reached, such as a getter returning a field that is still null.
	exception.printStackTrace(System.out);
}
 
}
