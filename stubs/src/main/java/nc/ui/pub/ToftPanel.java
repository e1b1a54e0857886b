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
		if (frame != null && frame.getNodeCode() != null)
			moduleCode = frame.getNodeCode();
	}

	/** A parameter of the node this panel was opened as. */
	protected String getParameter(String name) {
		return frame == null ? null : frame.getParameter(name);
	}

	public ClientEnvironment getClientEnvironment() {
		return ClientEnvironment.getInstance();
	}

	public abstract String getTitle();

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

	public void showErrorMessage(String msg) {
		error = msg == null ? "" : msg;
		if (host != null)
			host.showMessage(error, true);
	}

	public void showWarningMessage(String msg) {
		showHintMessage(msg);
	}

	public String getHintMessage() {
		return hint;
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

	/** Called by the host once the panel stands in its frame. */
	public void postInit() {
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

	protected void fireMessage(Object message) {
		for (MessageListener l : listenerList.getListeners(MessageListener.class))
			l.onMessage(this, message);
	}

	public void closeMe() {
		if (host != null)
			host.close(this);
	}
}
