/*
 * Stand-in for the platform's ToftPanel: the panel of one function node. The host (the launcher)
 * shows it in a frame, builds a toolbar from its ButtonObjects, calls onButtonClicked on a click
 * and shows its hint, error and status-bar messages.
 */
package nc.ui.pub;

import nc.ui.pub.beans.UIPanel;

public abstract class ToftPanel extends UIPanel {
	/** What the host does for the panel. */
	public interface Host {
		void buttonsChanged(ToftPanel panel);

		void showMessage(String msg, boolean error);

		void showAccount(String msg);

		void close(ToftPanel panel);
	}

	private ButtonObject[] buttons = new ButtonObject[0];
	private Host host;
	private String hint = "";
	private String error = "";
	private String account = "";
	private String moduleCode = "2002";
	private FramePanel frame;

	/** A node fills its frame, so its panel lays out with a BorderLayout. */
	public ToftPanel() {
		super(new java.awt.BorderLayout());
	}

	public ToftPanel(FramePanel frame) {
		this();
		setFrame(frame);
	}

	public FramePanel getFrame() {
		return frame;
	}

	public void setFrame(FramePanel frame) {
		this.frame = frame;
		if (frame != null && frame.getNodeCode() != null) // the node's function code: its parameter modulecode where given
			moduleCode = frame.getParameter("modulecode") != null ? frame.getParameter("modulecode") : frame.getNodeCode();
	}

	/** A parameter of the node this panel was opened as. */
	protected String getParameter(String name) {
		return frame == null ? null : frame.getParameter(name);
	}

	public ClientEnvironment getClientEnvironment() {
		return ClientEnvironment.getInstance();
	}

	public abstract String getTitle();

	/** Shows another title in the node's window. */
	public void setTitleText(String title) {
		java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor(this);
		if (w instanceof java.awt.Frame)
			((java.awt.Frame) w).setTitle(title);
		else if (w instanceof java.awt.Dialog)
			((java.awt.Dialog) w).setTitle(title);
	}

	public abstract void onButtonClicked(ButtonObject bo);

	public void setHost(Host h) {
		host = h;
	}

	public Host getHost() {
		return host;
	}

	public ButtonObject[] getButtons() {
		return buttons;
	}

	public void setButtons(ButtonObject[] bos) {
		buttons = bos == null ? new ButtonObject[0] : bos;
		updateButtons();
	}

	public void updateButtons() {
		if (host != null)
			host.buttonsChanged(this);
	}

	public void updateButton(ButtonObject bo) {
		updateButtons();
	}

	public void showHintMessage(String msg) {
		hint = msg == null ? "" : msg;
		if (host != null)
			host.showMessage(hint, false);
	}

	/** Why the node may not open, or null when it may. */
	protected String checkPrerequisite() {
		return null;
	}

	public void showErrorMessage(String msg) {
		error = msg == null ? "" : msg;
		if (host != null)
			host.showMessage(error, true);
	}

	/** Reports an exception: its message in the status line, its trace on standard error. */
	public void reportException(Throwable e) {
		e.printStackTrace();
		showErrorMessage(e.getMessage());
	}

	public void showWarningMessage(String msg) {
		showHintMessage(msg);
	}

	/** A yes/no question in a MessageDialog; answers MessageDialog.ID_YES or ID_NO. */
	public int showYesNoMessage(String msg) {
		return nc.ui.pub.beans.MessageDialog.showYesNoDlg(this, getTitle(), msg);
	}

	/** A yes/no/cancel question in a MessageDialog. */
	public int showYesNoCancelMessage(String msg) {
		return nc.ui.pub.beans.MessageDialog.showYesNoCancelDlg(this, getTitle(), msg);
	}

	public String getErrorMessage() {
		return error;
	}

	public void updateStatusBarAccountMsg(String msg) {
		account = msg == null ? "" : msg;
		if (host != null)
			host.showAccount(account);
	}

	public String getStatusBarAccountMsg() {
		return account;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String code) {
		moduleCode = code;
	}

	/** Called (through startUp) once the panel stands in its frame; nodes override it public or protected. */
	protected void postInit() {
	}

	/** What the host calls once the panel stands in its frame. */
	public void startUp() {
		postInit();
	}

	/** Asked by the host before the node closes; false keeps it open. */
	public boolean onClosing() {
		return true;
	}

	/** Listeners the host (or a bridge) registers to hear the node's messages. */
	public void addMessageListener(MessageListener l) {
		listenerList.add(MessageListener.class, l);
	}

	public void removeMessageListener(MessageListener l) {
		listenerList.remove(MessageListener.class, l);
	}

	public void closeMe() {
		if (host != null)
			host.close(this);
	}
}
