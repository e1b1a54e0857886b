/*
 * Stand-in for the platform's FramePanel: the host's holder of one opened function node, with the
 * node's code, name and parameters (from the launcher's node file).
 */
package nc.ui.pub;

import java.util.Properties;

public class FramePanel extends javax.swing.JPanel {
	private final String nodeCode;
	private final String nodeName;
	private final Properties parameters;

	public FramePanel(String nodeCode, String nodeName, String className, Properties parameters) {
		super(new java.awt.BorderLayout());
		this.nodeCode = nodeCode;
		this.nodeName = nodeName;
		this.parameters = parameters == null ? new Properties() : parameters;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	/** A parameter of the node, looked up without regard to case; null when the node has none. */
	public String getParameter(String name) {
		for (String key : parameters.stringPropertyNames())
			if (key.equalsIgnoreCase(name.trim()))
				return parameters.getProperty(key);
		return null;
	}
}
