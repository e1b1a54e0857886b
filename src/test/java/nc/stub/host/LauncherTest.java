/*
 * Checks that the launcher resolves the node code voucherconfig to VoucherConfigView and opens it
 * in a frame. The frame's panel must carry that name, hold a JTable somewhere in its component
 * tree and have an empty toolbar. The frame is disposed in finally, so a failing assertion leaves
 * no window open.
 */
package nc.stub.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import org.junit.Test;

import nc.ui.gl.voucherconfig.VoucherConfigView;

public class LauncherTest {
	/**
	 * Searches depth-first and pre-order: a child is tested before its descendants, so the first
	 * match on the earliest branch wins; returns null if nothing matches.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void opensTheVoucherConfigNodeOfTheNodeFile() throws Exception {
		Launcher.Node node = Launcher.find("voucherconfig");
		assertEquals(VoucherConfigView.class.getName(), node.className);
		Launcher.NodeFrame frame = Launcher.open(node);
		try {
			assertTrue(frame.getPanel() instanceof VoucherConfigView);
			assertEquals("VoucherConfigView", frame.getPanel().getName());
			assertNotNull("the view holds the configuration table", find(frame.getPanel(), JTable.class));
			assertEquals(0, frame.getToolbar().getComponentCount());
		} finally {
			frame.dispose();
		}
	}
}
