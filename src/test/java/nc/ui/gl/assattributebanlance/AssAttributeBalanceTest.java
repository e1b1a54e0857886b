package nc.ui.gl.assattributebanlance;

import static nc.ui.gl.assbalanceOptm.AssBalanceTest.line;
import static nc.ui.gl.assbalanceOptm.AssBalanceTest.printed;
import static nc.ui.gl.assbalanceOptm.AssBalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.assbalanceOptm.AssBalanceTest;
import nc.ui.glpub.UiManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The assistant-attribute balance of receivables by the customers' salesman (sample data: Zhao
 * Ming serves C001 and C003, Sun Qiang C002) over the vouchers of AssBalanceTest.
 */
public class AssAttributeBalanceTest {
	/** The refused query's box is answered OK; Switch's select box OK, on the page it offers (the first). */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	@BeforeClass
	public static void vouchers() throws Exception {
		AssBalanceTest.vouchers();
	}

	public static Launcher.NodeFrame query(String from, String to, boolean head) throws Exception {
		return query(from, to, head, null);
	}

	/** Queries through the node's dialog: periods, subject 1122, customers (the one chosen, or all) by their salesman (in head or body). */
	public static Launcher.NodeFrame query(String from, String to, boolean head, String customer) throws Exception {
		Launcher.NodeFrame f = User.open("assattributebalance");
		User.press(f, "UPP20023030-000176", QryDlg.class, d -> {
			// OK and Cancel have a size and lie whole inside the dialog
			for (AbstractButton b : User.all(d, AbstractButton.class))
				if (b.getText().equals(AssBalanceTest.OK) || b.getText().equals(AssBalanceTest.CANCEL))
					assertTrue(b.getWidth() > 0 && b.getHeight() > 0 && b.getVisibleRect().getSize().equals(b.getSize()));
			AssBalanceTest.periods(d.getContentPane(), from, to);
			JTable objs = User.find(d.getContentPane(), QryObjectList.class).getTable();
			User.edit(objs, 0, 0, AssBalanceTest.SUBJECT);
			User.edit(objs, 0, 1, "1122");
			click(objs, 0, 1); // into the filled value cell and out: the value stays
			click(objs, 0, 2);
			assertEquals("应收账款", objs.getValueAt(0, 1));
			click(objs, 1, 0); // the row first, then its type: the attributes show at once
			User.edit(objs, 1, 0, "客户");
			if (customer != null)
				User.edit(objs, 1, 1, customer);
			if (head)
				User.edit(objs, 1, 2, AssBalanceTest.HEAD);
			JTable attrs = User.find(d.getContentPane(), AssAttributeList.class).getTable();
			assertEquals("false | 业务员 | ", line(attrs, 0));
			assertEquals("false | 行业 | ", line(attrs, 1));
			click(attrs, 0, 0); // one click ticks it
			User.tick(d.getContentPane(), "ckUntallied", true);
			User.click(d.getContentPane(), AssBalanceTest.OK);
		});
		return f;
	}

	/** A user's click on the table's cell. */
	private static void click(JTable t, int row, int col) {
		Rectangle r = t.getCellRect(row, col, false);
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			t.dispatchEvent(new MouseEvent(t, id, 0, 0, r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * February to March: Zhao Ming's customers owe the opening credit 113,000 of C001 and the
	 * 50,000 freight of C003 (closing credit 63,000); Sun Qiang's C002 the opening 226,000 less
	 * 80,000 paid. With no assistant type OK is refused (000194); Cancel leaves the table.
	 */
	@Test
	public void balanceBySalesman() throws Exception {
		Launcher.NodeFrame f = query("02", "03", false);
		try {
			String rows = "1122 | 应收账款 | 赵明 | UPP20023030-000026 | 0.00 | 113,000.00 | 50,000.00 | 0.00 | UPP20023030-000026 | 0.00 | 63,000.00\n"
					+ "1122 | 应收账款 | 孙强 | UPP20023030-000025 | 226,000.00 | 0.00 | 0.00 | 80,000.00 | UPP20023030-000025 | 146,000.00 | 0.00\n";
			assertEquals(rows, rows(f.getContentPane()));
			User.press(f, "UPP20023030-000176", QryDlg.class, d -> {
				User.edit(User.find(d.getContentPane(), QryObjectList.class).getTable(), 1, 0, "");
				User.click(d.getContentPane(), AssBalanceTest.OK);
				assertTrue(d.isShowing());
				assertEquals("UPP20023030-000194", User.lastBox());
				User.click(d.getContentPane(), AssBalanceTest.CANCEL);
			});
			assertEquals(rows, rows(f.getContentPane()));
		} finally {
			f.dispose();
		}
	}

	/**
	 * February to March, C001 chosen: its opening credit 113,000 alone under Zhao Ming (not C003's
	 * freight), no Sun Qiang row; Detail on Zhao Ming's row lists C001's alone too.
	 */
	@Test
	public void chosenCustomerBySalesman() throws Exception {
		Launcher.NodeFrame f = query("02", "03", false, "C001");
		try {
			assertEquals("1122 | 应收账款 | 赵明 | UPP20023030-000026 | 0.00 | 113,000.00 | 0.00 | 0.00 | UPP20023030-000026 | 0.00 | 113,000.00\n",
					rows(f.getContentPane()));
			User.onEdt(() -> User.table(f.getContentPane()).setRowSelectionInterval(0, 0));
			User.press(f, "UPP20023030-000178");
			assertEquals("null | null | null | null | null | UPP20023030-000000 | null | null | null | null | 贷 | 113,000.00 | 113,000.00\n"
					+ "null | null | null | null | null | UPP20023030-000115 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n",
					rows(f.getContentPane()));
		} finally {
			f.dispose();
		}
	}

	/**
	 * March alone: Zhao Ming's customers owe the opening credit 113,000 and the 50,000 freight;
	 * Sun Qiang's C002 owes 146,000 from before March and has no entry in it (0.00 each side).
	 */
	@Test
	public void monthWithoutEntries() throws Exception {
		Launcher.NodeFrame f = query("03", "03", false);
		try {
			assertEquals("1122 | 应收账款 | 赵明 | UPP20023030-000026 | 0.00 | 113,000.00 | 50,000.00 | 0.00 | UPP20023030-000026 | 0.00 | 63,000.00\n"
					+ "1122 | 应收账款 | 孙强 | UPP20023030-000025 | 146,000.00 | 0.00 | 0.00 | 0.00 | UPP20023030-000025 | 146,000.00 | 0.00\n",
					rows(f.getContentPane()));
		} finally {
			f.dispose();
		}
	}

	/**
	 * A page per salesman (January to March): Switch picks a page, Print prints it and Detail
	 * opens the attribute detail of the row, the entries of Zhao Ming's customers.
	 */
	@Test
	public void pagesPerSalesmanSwitchPrintAndDetail() throws Exception {
		Launcher.NodeFrame f = query("01", "03", true);
		try {
			User.press(f, "UPP20023030-000562");
			assertTrue(rows(f.getContentPane()).startsWith("1122 | 应收账款 | 孙强 |"));
			User.press(f, "UPP20023030-000183");
			assertTrue(rows(f.getContentPane()).startsWith("1122 | 应收账款 | 赵明 | UPP20023030-000201 | 0.00 | 0.00 | 50,000.00 | 113,000.00 |"));
			assertTrue(printed(() -> User.press(f, "UPP20023030-000181")).contains("赵明 | UPP20023030-000201 | 0.00 | 0.00 | 50,000.00 | 113,000.00"));
			User.onEdt(() -> User.table(f.getContentPane()).setRowSelectionInterval(0, 0));
			User.press(f, "UPP20023030-000178");
			assertTrue(((UiManager) f.getPanel()).getCurrentPanel() instanceof nc.ui.gl.assattributedetail.ToftPanelView);
			String detail = rows(f.getContentPane());
			assertTrue(detail.startsWith("01 | 10 | 1122 | 应收账款 | 0002 | 收到华东商贸货款 | 0.00 | 0.00 | 113,000.00 | 113,000.00"));
			assertTrue(detail.contains("03 | 05 | 1122 | 应收账款 | 0001 | 代垫南方物流运费 | 50,000.00 | 50,000.00 | 0.00 | 0.00"));
		} finally {
			f.dispose();
		}
	}
}
