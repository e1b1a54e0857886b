/*
 * Stand-in for the platform's UIViewport: the platform's viewport bean.
 */
package nc.ui.pub.beans;

import javax.swing.JViewport;

public class UIViewport extends JViewport {
	private static final long serialVersionUID = 1L;
}
