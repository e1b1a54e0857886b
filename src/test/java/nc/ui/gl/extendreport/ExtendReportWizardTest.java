package nc.ui.gl.extendreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.querymodel.QueryModelNodeTest;
import nc.ui.pub.beans.UIDialog;

/**
 * The extended-report wizard: a report walked through its steps (rows by subject, columns by
 * department, department 02 only), saved, listed and run in the query-model node; then one of the
 * subject 660202 only.
 */
public class ExtendReportWizardTest {
	static JList<?> list(java.awt.Container c, String name) {
		for (JList<?> l : User.all(c, JList.class))
			if (name.equals(l.getName()))
				return l;
		throw new AssertionError("no list " + name);
	}

	/** The texts the list shows. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static String shown(JList l) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < l.getModel().getSize(); i++)
			b.append(i == 0 ? "" : "|").append(((JLabel) l.getCellRenderer().getListCellRendererComponent(l, l.getModel().getElementAt(i), i,
					false, false)).getText());
		return b.toString();
	}

	/**
	 * Selects the item the step's list shows (the click gives the list the focus) and presses ">",
	 * on the event thread.
	 */
	static void choose(java.awt.Container step, String caption) {
		User.onEdt(() -> {
			JList<?> items = list(step, "lsItem");
			items.setSelectedIndex(java.util.Arrays.asList(shown(items).split("\\|")).indexOf(caption));
			items.dispatchEvent(new FocusEvent(items, FocusEvent.FOCUS_GAINED));
			User.click(step, ">");
		});
	}

	/**
	 * Opens the wizard on a new report of the code and name, by subject (rows) and department
	 * (columns), and goes on to the step of the values.
	 */
	static Step4Panel walk(Launcher.NodeFrame f, String code, String name) {
		return walk(f, code, name, "部门", "会计科目");
	}

	/** Opens the wizard on a new report by the row items and the column item, up to the values. */
	static Step4Panel walk(Launcher.NodeFrame f, String code, String name, String column, String... rows) {
		User.onEdt(() -> f.setVisible(true));
		User.press(f, "UPP20021386001-000014"); // Add
		Step1Panel s1 = User.find(f.getPanel(), Step1Panel.class);
		User.type(s1, "txtCode", code);
		User.type(s1, "txtName", name);
		User.press(f, "UPP20021386001-000020"); // Next: the row items
		Step2Panel s2 = User.find(f.getPanel(), Step2Panel.class);
		for (String row : rows)
			choose(s2, row);
		User.press(f, "UPP20021386001-000020"); // the column items
		choose(User.find(f.getPanel(), Step3Panel.class), column);
		User.press(f, "UPP20021386001-000020"); // the values
		return User.find(f.getPanel(), Step4Panel.class);
	}

	@Test
	public void aReportWalkedThroughTheStepsIsSavedListedAndRuns() throws Exception {
		QueryModelNodeTest.february700();
		Launcher.NodeFrame f = User.open("extendreport");
		Step4Panel s4 = walk(f, "03", "差旅费部门表"); // the values: department 02 only
		assertEquals("会计科目|部门", shown(list(s4, "LsRow")));
		User.onEdt(() -> list(s4, "LsRow").setSelectedIndex(1));
		User.answer(UIDialog.class, d -> {
			JTable docs = User.table(d);
			assertEquals("02", docs.getValueAt(1, 0));
			docs.setRowSelectionInterval(1, 1);
			User.click(d, "确定");
		}, () -> User.click(s4, "UPP20021386001-000038"));
		assertEquals("财务部", shown(list(s4, "LsValue")));
		User.press(f, "UPP20021386001-000016"); // Save
		assertEquals("UPP20021386001-000023", f.getMessage());
		assertEquals("[01|管理费用部门表| 会计科目| 部门|null|UPP20021386001-000027, 03|差旅费部门表| 会计科目| 部门||UPP20021386001-000027]",
				QueryModelNodeTest.rows(User.table(f.getPanel())).toString());

		// run: only 660202 has department 02, 3,200 in January and 700 in February
		Launcher.NodeFrame q = User.open("querymodel");
		QueryModelNodeTest.query(q, "03", "01", "02");
		JTable t = User.table(q.getPanel());
		assertEquals("[部门:财务部]ˉUPP20021386001-000090", t.getColumnName(3));
		assertEquals(String.join("\n",
				"660202 管理费用\\差旅费|借方|借|3,900.00",
				"660202 管理费用\\差旅费|贷方|借|0.00",
				"660202 管理费用\\差旅费|期末|借|3,900.00"), String.join("\n", QueryModelNodeTest.rows(t)));
		// a report of the subject 660202 alone, by every department: 660201 (综合办公室, 1,500 in February) is left out
		Launcher.NodeFrame w = User.open("extendreport");
		Step4Panel v4 = walk(w, "04", "差旅费表");
		User.onEdt(() -> list(v4, "LsRow").setSelectedIndex(0));
		User.answer(UIDialog.class, d -> {
			JTable subjects = User.table(d);
			for (int r = 0; r < subjects.getRowCount(); r++)
				if ("660202".equals(subjects.getValueAt(r, 0)))
					subjects.setRowSelectionInterval(r, r);
			User.click(d, "确定");
		}, () -> User.click(v4, "UPP20021386001-000038"));
		assertEquals("差旅费", shown(list(v4, "LsValue")));
		User.press(w, "UPP20021386001-000016"); // Save
		Launcher.NodeFrame q2 = User.open("querymodel");
		QueryModelNodeTest.query(q2, "04", "02", "02");
		t = User.table(q2.getPanel());
		assertEquals(String.join("\n",
				"660202 管理费用\\差旅费|期初|借|3,200.00",
				"660202 管理费用\\差旅费|借方|借|700.00",
				"660202 管理费用\\差旅费|贷方|借|0.00",
				"660202 管理费用\\差旅费|期末|借|3,900.00"), String.join("\n", QueryModelNodeTest.rows(t)));
	}

	/** A report by two row items shows both of them in the list of reports. */
	@Test
	public void aReportOfTwoRowItemsListsBoth() throws Exception {
		Launcher.NodeFrame f = User.open("extendreport");
		try {
			walk(f, "07", "科目部门人员表", "人员", "会计科目", "部门"); // rows: subject and department; column: person
			User.press(f, "UPP20021386001-000016"); // Save
			assertTrue(QueryModelNodeTest.rows(User.table(f.getPanel())).toString(),
					QueryModelNodeTest.rows(User.table(f.getPanel())).contains("07|科目部门人员表| 会计科目 部门| 人员||UPP20021386001-000027"));
		} finally {
			f.dispose();
			nc.stub.server.ServerDB.update("delete from gl_extendreport_b where pk_extendreport in (select pk_extendreport from gl_extendreport where reportcode=?)", "07");
			nc.stub.server.ServerDB.update("delete from gl_extendreport_p where pk_extendreport in (select pk_extendreport from gl_extendreport where reportcode=?)", "07");
			nc.stub.server.ServerDB.update("delete from gl_extendreport where reportcode=?", "07");
		}
	}

	/** A report of a code already taken is not saved: the server's refusal is shown and the form keeps what was typed. */
	@Test
	public void aReportOfATakenCodeStaysOnTheForm() throws Exception {
		Launcher.NodeFrame f = User.open("extendreport");
		walk(f, "01", "重复编码表");
		User.press(f, "UPP20021386001-000016"); // Save
		assertEquals("duplicate code or name: 01 重复编码表", f.getMessage());
		Step1Panel s1 = User.find(f.getPanel(), Step1Panel.class);
		assertEquals("01|重复编码表", User.onEdt(() -> s1.getCode() + "|" + s1.getName()));
	}

	/**
	 * A second Add after Cancel starts as the first did: no code or name, Next enabled, each item
	 * offered once and none chosen, and no value of the cancelled report's department row.
	 */
	@Test
	public void aSecondAddStartsEmpty() throws Exception {
		Launcher.NodeFrame f = User.open("extendreport");
		Step4Panel s4 = walk(f, "05", "部门表");
		User.onEdt(() -> list(s4, "LsRow").setSelectedIndex(1));
		User.answer(UIDialog.class, d -> {
			User.table(d).setRowSelectionInterval(1, 1); // department 02
			User.click(d, "确定");
		}, () -> User.click(s4, "UPP20021386001-000038"));
		User.press(f, "UPP20021386001-000017"); // Cancel
		User.press(f, "UPP20021386001-000014"); // Add
		Step1Panel s1 = User.find(f.getPanel(), Step1Panel.class);
		assertEquals("|", User.onEdt(() -> s1.getCode() + "|" + s1.getName()));
		assertTrue(User.button(f, "UPP20021386001-000020").isEnabled()); // Next
		User.press(f, "UPP20021386001-000020"); // Next
		Step2Panel s2 = User.find(f.getPanel(), Step2Panel.class);
		String items = "核算账簿|会计科目|项目|部门|人员|凭证类别|结算方式|客户|供应商|银行账户/";
		assertEquals(items, shown(list(s2, "lsItem")) + "/" + shown(list(s2, "LsPValue")));
		choose(s2, "会计科目");
		User.press(f, "UPP20021386001-000020");
		Step3Panel s3 = User.find(f.getPanel(), Step3Panel.class);
		assertEquals(items, shown(list(s3, "lsItem")) + "/" + shown(list(s3, "LsPValue")));
		choose(s3, "部门");
		User.press(f, "UPP20021386001-000020");
		User.onEdt(() -> list(s4, "LsRow").setSelectedIndex(1));
		assertEquals("会计科目|部门/", shown(list(s4, "LsRow")) + "/" + shown(list(s4, "LsValue")));
		// Previous from step 4 turns Next on again, and turns itself off on step 1
		User.press(f, "UPP20021386001-000021");
		assertTrue(User.button(f, "UPP20021386001-000020").isEnabled());
		User.press(f, "UPP20021386001-000021");
		User.press(f, "UPP20021386001-000021");
		assertTrue(!User.button(f, "UPP20021386001-000021").isEnabled());
	}
}
