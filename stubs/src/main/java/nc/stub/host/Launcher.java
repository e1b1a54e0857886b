/*
 * The host's launcher, standing in for the platform's client: lists the function nodes of the
 * node file (nodes.txt: code|name|class|param=value;...) and opens the chosen one, or the node
 * code or class named on the command line, as the platform does: creates its panel, shows it in a
 * frame with its ButtonObjects as a toolbar (children as drop-down menus), calls onButtonClicked
 * on a click and shows its hint and error messages.
 */
package nc.stub.host;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import nc.ui.pub.ButtonObject;
import nc.ui.pub.FramePanel;
import nc.ui.pub.ICheckLienceBrowser;
import nc.ui.pub.ToftPanel;

public class Launcher {
	/** One line of the node file. */
	public static class Node {
		public final String code;
		public final String name;
		public final String className;
		public final Properties parameters = new Properties();

		Node(String code, String name, String className) {
			this.code = code;
			this.name = name;
			this.className = className;
		}

		public String toString() {
			return code + "  " + name;
		}
	}

	/** The frame of one opened node: its toolbar, its panel and a status bar. */
	public static class NodeFrame extends JFrame implements ToftPanel.Host {
		private final JToolBar toolbar = new JToolBar();
		private final JLabel message = new JLabel(" ");
		private final JLabel account = new JLabel(" ");
		private final ToftPanel panel;

		NodeFrame(Node node, ToftPanel panel) {
			super(node.name + " - " + panel.getTitle());
			this.panel = panel;
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					if (NodeFrame.this.panel.onClosing())
						dispose();
				}
			});
			toolbar.setFloatable(false);
			JPanel status = new JPanel(new GridLayout(1, 2));
			status.add(message);
			status.add(account);
			getContentPane().add(toolbar, BorderLayout.NORTH);
			getContentPane().add(panel.getFrame() != null ? panel.getFrame() : panel, BorderLayout.CENTER);
			if (panel.getFrame() != null)
				panel.getFrame().add(panel, BorderLayout.CENTER);
			getContentPane().add(status, BorderLayout.SOUTH);
			panel.setHost(this);
			buttonsChanged(panel);
			account.setText(panel.getStatusBarAccountMsg());
			setBounds(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		}

		public ToftPanel getPanel() {
			return panel;
		}

		public JToolBar getToolbar() {
			return toolbar;
		}

		public String getMessage() {
			return message.getText();
		}

		public void buttonsChanged(ToftPanel p) {
			toolbar.removeAll();
			for (ButtonObject bo : p.getButtons()) {
				if (bo == null || !bo.isVisible())
					continue;
				if (watched.add(bo))
					bo.addChangeListener(this::refresh);
				JButton b = new JButton(bo.getName());
				b.setToolTipText(bo.getHint());
				b.setEnabled(bo.isEnabled());
				b.putClientProperty(ButtonObject.class, bo);
				b.addActionListener(e -> click(bo, b));
				toolbar.add(b);
			}
			toolbar.revalidate();
			toolbar.repaint();
		}

		/** The buttons whose changes rebuild the toolbar: each is watched once. */
		private final Set<ButtonObject> watched = Collections.newSetFromMap(new IdentityHashMap<ButtonObject, Boolean>());
		private boolean refreshing;

		private void refresh() {
			if (refreshing)
				return;
			refreshing = true;
			try {
				SwingUtilities.invokeLater(() -> buttonsChanged(panel));
			} finally {
				refreshing = false;
			}
		}

		private void click(ButtonObject bo, Component source) {
			ButtonObject[] children = bo.getChildButtonGroup();
			if (children.length == 0) {
				press(bo);
				return;
			}
			JPopupMenu menu = new JPopupMenu();
			for (ButtonObject child : children) {
				if (!child.isVisible())
					continue;
				JMenuItem item = new JMenuItem(child.getName());
				item.setEnabled(child.isEnabled());
				item.addActionListener(e -> press(child));
				menu.add(item);
			}
			menu.show(source, 0, source.getHeight());
		}

		/** What the host does on a click: clears the node's status line and hands the button to the node. */
		public void press(ButtonObject bo) {
			try {
				panel.showErrorMessage("");
				panel.onButtonClicked(bo);
			} catch (RuntimeException e) {
				e.printStackTrace();
				showMessage(String.valueOf(e.getMessage()), true);
			}
		}

		public void showMessage(String msg, boolean error) {
			message.setForeground(error ? Color.RED : Color.BLACK);
			message.setText(msg == null || msg.length() == 0 ? " " : msg);
		}

		public void showAccount(String msg) {
			account.setText(msg == null || msg.length() == 0 ? " " : msg);
		}

		public void close(ToftPanel p) {
			dispose();
		}
	}

	/** The nodes of the node file, in its order. */
	public static List<Node> nodes() throws IOException {
		List<Node> nodes = new ArrayList<Node>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(Launcher.class.getResourceAsStream("/nodes.txt"),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\\|");
				Node n = new Node(f[0].trim(), f[1].trim(), f[2].trim());
				if (f.length > 3)
					for (String p : f[3].split(";"))
						if (p.contains("="))
							n.parameters.setProperty(p.substring(0, p.indexOf('=')).trim(), p.substring(p.indexOf('=') + 1).trim());
				nodes.add(n);
			}
		}
		return nodes;
	}

	/** Finds a node by code or class name; a class that is in no node line opens as a node of its own. */
	public static Node find(String codeOrClass) throws IOException {
		for (Node n : nodes())
			if (n.code.equals(codeOrClass) || n.className.equals(codeOrClass))
				return n;
		return new Node(codeOrClass, codeOrClass, codeOrClass);
	}

	private static final String UI_MANAGER = "nc.ui.glpub.UiManager";

	private static boolean isA(Class<?> c, String interfaceName) {
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			for (Class<?> i : k.getInterfaces())
				if (i.getName().equals(interfaceName) || isA(i, interfaceName))
					return true;
		return false;
	}

	/** Opens a node as the platform's client does and answers its frame (not yet shown). */
	public static NodeFrame open(Node node) throws ReflectiveOperationException {
		Class<?> c = Class.forName(node.className);
		if (!node.className.equals(UI_MANAGER) && isA(c, "nc.ui.glpub.IUiPanel") && !"false".equals(node.parameters.getProperty("uimanager"))) {
			// A panel of the ledger's own kind runs inside the ledger's UiManager, which opens the
			// class named by its parameter classname; a node line with uimanager=false names a
			// panel that is a node of its own (it does not place itself in a UiManager).
			Node via = new Node(node.code, node.name, UI_MANAGER);
			via.parameters.putAll(node.parameters);
			via.parameters.setProperty("classname", node.className);
			return open(via);
		}
		if (ICheckLienceBrowser.class.isAssignableFrom(c) && !LicenceCheck.check(node.className))
			throw new SecurityException("no licence for " + node.className);
		FramePanel frame = new FramePanel(node.code, node.name, node.className, node.parameters);
		Object o;
		try {
			o = c.getConstructor(FramePanel.class).newInstance(frame);
		} catch (NoSuchMethodException e) {
			o = c.getConstructor().newInstance();
		}
		ToftPanel panel;
		if (o instanceof ToftPanel) {
			panel = (ToftPanel) o;
		} else if (o instanceof java.applet.Applet) {
			java.applet.Applet applet = (java.applet.Applet) o;
			if (applet instanceof nc.ui.pub.MainApplet)
				((nc.ui.pub.MainApplet) applet).setFramePanel(frame);
			applet.init();
			panel = (ToftPanel) applet.getComponent(0);
		} else {
			throw new IllegalArgumentException(node.className + " is not a function node");
		}
		if (panel.getFrame() == null)
			panel.setFrame(frame);
		NodeFrame f = new NodeFrame(node, panel);
		panel.startUp();
		return f;
	}

	private static void show(Component parent, Node node) {
		try {
			NodeFrame f = open(node);
			f.setLocationRelativeTo(parent);
			f.setVisible(true);
		} catch (Throwable e) {
			Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			cause.printStackTrace();
			JOptionPane.showMessageDialog(parent, node.name + ": " + cause, "Cannot open the node", JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].trim().length() > 0) {
			Node node = find(args[0]);
			SwingUtilities.invokeLater(() -> show(null, node));
			return;
		}
		List<Node> nodes = nodes();
		SwingUtilities.invokeLater(() -> {
			JFrame f = new JFrame("General ledger - function nodes");
			JList<Node> list = new JList<Node>(nodes.toArray(new Node[nodes.size()]));
			JButton open = new JButton("Open");
			open.addActionListener(e -> {
				if (list.getSelectedValue() != null)
					show(f, list.getSelectedValue());
			});
			list.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if (e.getClickCount() == 2 && list.getSelectedValue() != null)
						show(f, list.getSelectedValue());
				}
			});
			f.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
			f.getContentPane().add(open, BorderLayout.SOUTH);
			f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			f.setSize(420, 520);
			f.setLocationRelativeTo(null);
			f.setVisible(true);
		});
	}
}
