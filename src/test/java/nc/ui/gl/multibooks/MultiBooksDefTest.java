/*
 * Drives the multi-column book definition node through its buttons and card, checking each step
 * against the gl_multicol table and against the book the definition then produces. One test adds a
 * definition, queries its book, renames it, copies it to a second org book and deletes it. The
 * other test checks that an empty definition is refused. The class setup borrows MultiBooksTest's
 * voucher so the queried book has entries in period 02. The current panel is read afresh after
 * each press, because the node's UiManager swaps what it shows.
 */
package nc.ui.gl.multibooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.multibooksdef.AnayDefineUI;
import nc.ui.gl.multibooksdef.GlOrgBookListToListDialog;
import nc.ui.glpub.UiManager;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITablePane;

/** The definitions of the multi-column book (node multibooksdef), defined through their card. */
public class MultiBooksDefTest {
	/** The copy's hint is answered OK, the delete's question Yes. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.YES_OPTION);

	/**
	 * Keys passed to User.press and User.click as the labels of the node's buttons. Each is used
	 * under the constant's name, not its text.
	 */
	static final String ADD = "UPP20023030-000406", MODIFY = "UPP20023030-000407", DELETE = "UPP20023030-000391",
			COPY = "UPP20023030-000408", NEXT = "UPP20023030-000417", OK = "UPP20023030-000318", CANCEL = "UPP20023030-000317";

	/**
	 * Delegates to MultiBooksTest so the expected book rows include the saved period 02 voucher of
	 * 700; without it the 02 line and the running 3,900 would be missing.
	 */
	@BeforeClass
	public static void saveVoucher() throws Exception {
		MultiBooksTest.saveVoucher();
	}

	/**
	 * Deletes the voucher saved before the class, through the same helper, so other classes see
	 * only the sample data again.
	 */
	@AfterClass
	public static void deleteVoucher() throws Exception {
		MultiBooksTest.deleteVoucher();
	}

	/**
	 * Returns the inner table of the first UITablePane whose component name equals name. It throws
	 * AssertionError instead of returning null, so a renamed pane fails at the lookup. name must
	 * not be null.
	 */
	static JTable table(Container c, String name) {
		for (UITablePane p : User.all(c, UITablePane.class))
			if (name.equals(p.getName()))
				return p.getTable();
		throw new AssertionError("no table " + name);
	}

	/**
	 * The UiManager shows one panel at a time (list, card or wizard step), so callers fetch it
	 * after each press rather than keeping an earlier reference.
	 */
	static Container current(Launcher.NodeFrame f) {
		return (Container) ((UiManager) f.getPanel()).getCurrentPanel();
	}

	/**
	 * Reads the names of the live definitions of BOOK straight from the database, sorted;
	 * isnull(dr,0)=0 counts a null dr as not deleted. Comparing its size with the list's row count
	 * checks that the screen matches the table.
	 */
	static List<Object> names() {
		List<Object> l = new ArrayList<Object>();
		for (Object[] r : ServerDB.query("select multicolname from gl_multicol where isnull(dr,0)=0 and pk_glorgbook=? order by multicolname",
				MultiBooksTest.BOOK))
			l.add(r[0]);
		return l;
	}

	/** Types the title of the card and leaves the field. */
	static void title(Container card, String text) throws Exception {
		// After typing, focusLost is sent by hand to each focus listener of txtTitle, so listeners
		// that act when the user leaves the field run even though focus never moves in the test.
		User.onEdt(() -> {
			User.type(card, "txtTitle", text);
			for (JTextComponent t : User.all(card, JTextComponent.class))
				if ("txtTitle".equals(t.getName()))
					for (FocusListener l : t.getFocusListeners())
						l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST));
		});
	}

	/** Selects the row of the definition in the list. */
	static void select(JTable list, String name) throws Exception {
		// Selects each row whose first column equals name; setRowSelectionInterval replaces the
		// selection, so with duplicates the last match stays selected, and with no match the
		// selection is left as it was.
		User.onEdt(() -> {
			for (int r = 0; r < list.getRowCount(); r++)
				if (name.equals(list.getValueAt(r, 0)))
					list.setRowSelectionInterval(r, r);
		});
	}

	static Launcher.NodeFrame open() throws Exception {
		Launcher.NodeFrame f = User.open("multibooksdef");
		User.onEdt(() -> f.setVisible(true));
		return f;
	}

	@Test
	public void definitionIsAddedQueriedModifiedCopiedAndDeleted() throws Exception {
		// A second org and org book, the target of the copy checked further down; the finally
		// block removes both.
		ServerDB.update("insert into bd_glorg (pk_glorg, glorgcode, glorgname, pk_entityorg) values (?,?,?,?)", "GLORG000000000000002", "1002",
				"分公司", "1001");
		ServerDB.update("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook, isbook, isstartuse)"
				+ " values (?,?,?,?,?,?,?)", "GLORGBOOK00000000002", "1002-01", "分公司-主账簿", "GLORG000000000000002", "GLBOOK00000000000001", "Y", "Y");
		Launcher.NodeFrame f = open();
		try {
			// Add: statistics by person, analysis by the departments 01 and 02 picked in the quick reference
			User.press(f, ADD);
			Container card = current(f);
			title(card, "人员部门多栏账");
			// The cell editor is started in one EDT run and the combo is chosen in the next, so
			// cboRef exists inside StaTable before User.choose looks for it.
			User.onEdt(() -> {
				User.tick(card, "chkAss", true);
				table(card, "StaTable").editCellAt(0, 0);
			});
			User.onEdt(() -> {
				User.choose(table(card, "StaTable"), "cboRef", "人员");
				User.choose(card, "cboAnayType", "部门");
			});
			UIRefPane quick = User.find(User.find(card, AnayDefineUI.class), UIRefPane.class);
			// The handler adds rows whose code is 01 or 02 to the selection, one by one, then
			// confirms; the second argument is the click that opens the dialog.
			User.answer(UIDialog.class, d -> {
				JTable t = User.table(d);
				for (int r = 0; r < t.getRowCount(); r++)
					if (Arrays.asList("01", "02").contains(t.getValueAt(r, 0)))
						t.addRowSelectionInterval(r, r);
				User.click(d, "确定");
			}, () -> quick.getUIButton().doClick());
			User.onEdt(() -> User.click(card, "UPP20023030-000397"));
			User.press(f, NEXT);
			User.onEdt(() -> User.tick(current(f), "chkBalance", true)); // output: debit and balance
			User.press(f, OK);
			assertTrue(names().contains("人员部门多栏账"));
			assertEquals(names().size(), table(current(f), "MultiColList").getRowCount());

			// the book of the new definition: 钱芳's and 赵明's entries together; per department its debit and balance
			Launcher.NodeFrame book = MultiBooksTest.query("人员部门多栏账", "6602");
			assertEquals(Arrays.asList("01|20|钱芳报销差旅费|||3,200.00|3,200.00|3,200.00|0.00|借|3,200.00",
					"||UPP20023030-000254|||3,200.00|3,200.00|3,200.00|0.00|借|3,200.00",
					"||UPP20023030-000253|||3,200.00|3,200.00|3,200.00|0.00|借|3,200.00",
					"02|10|赵明报销差旅费|||700.00|3,900.00|700.00|0.00|借|3,900.00",
					"||UPP20023030-000254|||700.00|3,900.00|700.00|0.00|借|3,900.00",
					"||UPP20023030-000253|||3,900.00|3,900.00|3,900.00|0.00|借|3,900.00"), MultiBooksTest.rows(book));
			book.dispose();

			// Modify: a new name
			JTable list = table(current(f), "MultiColList");
			select(list, "人员部门多栏账");
			User.press(f, MODIFY);
			title(current(f), "人员部门多栏账（改）");
			User.press(f, NEXT);
			User.press(f, OK);
			// The rename must replace the old name, not add a second definition.
			assertTrue(names().contains("人员部门多栏账（改）") && !names().contains("人员部门多栏账"));

			// Copy to the other org book
			select(list, "人员部门多栏账（改）");
			// In the copy dialog every button named bnRR is clicked before OK; the query then
			// expects exactly one live row under the second org book.
			User.press(f, COPY, GlOrgBookListToListDialog.class, d -> {
				for (AbstractButton b : User.all(d, AbstractButton.class))
					if ("bnRR".equals(b.getName()))
						b.doClick();
				User.click(d, OK);
			});
			assertEquals(1, ServerDB.query("select 1 from gl_multicol where isnull(dr,0)=0 and pk_glorgbook=? and multicolname=?",
					"GLORGBOOK00000000002", "人员部门多栏账（改）").size());

			// Delete, answered yes
			select(list, "人员部门多栏账（改）");
			User.press(f, DELETE);
			assertFalse(names().contains("人员部门多栏账（改）"));
			assertEquals(names().size(), list.getRowCount());
		} finally {
			// The cleanup also deletes definitions by name prefix, so a run stopped between add
			// and delete leaves nothing behind.
			f.dispose();
			ServerDB.update("delete from gl_multicol where pk_glorgbook=? or multicolname like ?", "GLORGBOOK00000000002", "人员部门多栏账%");
			ServerDB.update("delete from bd_glorgbook where pk_glorgbook=?", "GLORGBOOK00000000002");
			ServerDB.update("delete from bd_glorg where pk_glorg=?", "GLORG000000000000002");
		}
	}

	/** A definition without a name and without analysis columns is refused, with both reasons. */
	@Test
	public void definitionWithoutNameOrAnalysisColumnsIsRefused() throws Exception {
		// ADD, NEXT and OK with nothing filled in must report both reason keys in one message.
		// CANCEL then leaves the card, and the name list must be unchanged.
		Launcher.NodeFrame f = open();
		List<Object> before = names();
		User.press(f, ADD);
		User.press(f, NEXT);
		User.press(f, OK);
		assertTrue(f.getMessage(), f.getMessage().contains("UPP20023030-000405") && f.getMessage().contains("UPP20023030-000028"));
		User.press(f, CANCEL);
		assertEquals(before, names());
		f.dispose();
	}
}
