/*
 * Stand-in for the platform's way to open another function node on link data: the host opens the
 * node of that code from its node file, shows it and hands the data to the node's ILinkQuery (or
 * ILinkMaintain), the node's panel or a page inside it. A code that is in no line of the node file
 * is a node that is not installed here (another product's); the host says so.
 */
package nc.ui.pub.linkoperate;

import java.awt.Component;
import java.awt.Container;

import nc.stub.host.Launcher;
import nc.ui.pub.beans.MessageDialog;

public class LinkOpener {
	private LinkOpener() {
	}

	/** Opens the node and lets it query the link data. */
	public static void openLinkedQuery(Component parent, String nodeCode, ILinkQueryData data) {
		Launcher.NodeFrame f = open(parent, nodeCode);
		ILinkQuery target = f == null ? null : find(f.getPanel(), ILinkQuery.class);
		if (target != null)
			target.doQueryAction(data);
	}

	/** Opens the node and lets it show (maintain) the link data. */
	public static void openLinkedMaintain(Component parent, String nodeCode, ILinkMaintainData data) {
		Launcher.NodeFrame f = open(parent, nodeCode);
		ILinkMaintain target = f == null ? null : find(f.getPanel(), ILinkMaintain.class);
		if (target != null)
			target.doMaintainAction(data);
	}

	private static Launcher.NodeFrame open(Component parent, String nodeCode) {
		try {
			for (Launcher.Node n : Launcher.nodes())
				if (n.code.equals(nodeCode)) {
					Launcher.NodeFrame f = Launcher.open(n);
					f.setLocationRelativeTo(parent);
					f.setVisible(true);
					return f;
				}
		} catch (Exception e) {
			throw new IllegalStateException(nodeCode + ": " + e, e);
		}
		MessageDialog.showHintDlg(parent, null, "Node " + nodeCode + " is not installed.");
		return null;
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = find(k, type);
				if (t != null)
					return t;
			}
		return null;
	}
}
