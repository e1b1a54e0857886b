/*
 * Stand-in for the platform's MainApplet: a node applet whose init() creates the module named by
 * setModule (a ToftPanel with a FramePanel constructor) in the node's frame and shows it as its
 * first component.
 */
package nc.ui.pub;

import java.awt.BorderLayout;

@SuppressWarnings("removal")
public class MainApplet extends java.applet.Applet {
	private static final long serialVersionUID = 1L;

	private String module;
	private FramePanel frame;

	public void setModule(String className) {
		module = className;
	}

	/** The node's frame, set by the host before init(). */
	public void setFramePanel(FramePanel frame) {
		this.frame = frame;
	}

	@Override
	public void init() {
		try {
			ToftPanel panel = (ToftPanel) Class.forName(module).getConstructor(FramePanel.class).newInstance(frame);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + module + ": " + e.getCause(), e);
		}
	}
}
