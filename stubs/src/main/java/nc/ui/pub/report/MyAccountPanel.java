/*
 * Stand-in for the platform's MyAccountPanel: the saved query conditions ("my accounts") of a
 * node for one user, company and org book, kept in table pub_myaccount. A condition is saved
 * under a name from the listening dialog, applied back to it, deleted, or made the default,
 * which is applied when a dialog starts listening.
 */
package nc.ui.pub.report;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import nc.stub.server.ServerDB;
import nc.vo.pub.report.MyAccountDef;

public class MyAccountPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final String nodecode, pk_corp, pk_user, pk_glorgbook;
	private final List<MyAccountListener> listeners = new ArrayList<MyAccountListener>();
	private final DefaultListModel<String> names = new DefaultListModel<String>();
	private final JList<String> list = new JList<String>(names);

	public MyAccountPanel(String nodecode, String pk_corp, String pk_user, String pk_glorgbook) {
		super(new BorderLayout());
		this.nodecode = nodecode;
		this.pk_corp = pk_corp;
		this.pk_user = pk_user;
		this.pk_glorgbook = pk_glorgbook;
		add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new GridLayout(1, 0, 4, 0));
		buttons.add(button("Save", this::save));
		buttons.add(button("Apply", this::apply));
		buttons.add(button("Delete", this::delete));
		buttons.add(button("Default", this::makeDefault));
		add(buttons, BorderLayout.SOUTH);
		list.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2)
					apply();
			}
		});
		reload();
	}

	private JButton button(String text, Runnable r) {
		JButton b = new JButton(text);
		b.addActionListener(e -> {
			try {
				r.run();
			} catch (RuntimeException ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage());
			}
		});
		return b;
	}

	private static final String WHERE = " where nodecode = ? and pk_corp = ? and cuserid = ? and pk_glorgbook = ?";

	private Object[] keys(Object... more) {
		Object[] k = new Object[4 + more.length];
		k[0] = nodecode;
		k[1] = String.valueOf(pk_corp);
		k[2] = String.valueOf(pk_user);
		k[3] = String.valueOf(pk_glorgbook);
		System.arraycopy(more, 0, k, 4, more.length);
		return k;
	}

	private void reload() {
		names.clear();
		for (Object[] r : ServerDB.query("select name from pub_myaccount" + WHERE + " order by name", keys()))
			names.addElement((String) r[0]);
	}

	public void addMyAccountListener(MyAccountListener l) {
		listeners.add(l);
		List<Object[]> d = ServerDB.query("select content from pub_myaccount" + WHERE + " and isdefault = 'Y'", keys());
		if (!d.isEmpty())
			l.setCondition(read((byte[]) d.get(0)[0]));
	}

	private static byte[] write(Object o) {
		try (ByteArrayOutputStream b = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(b)) {
			out.writeObject(o);
			out.flush();
			return b.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException("The condition cannot be saved: " + e, e);
		}
	}

	private static Object read(byte[] bytes) {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		} catch (Exception e) {
			throw new IllegalStateException("The condition cannot be read: " + e, e);
		}
	}

	private void save() {
		if (listeners.isEmpty())
			return;
		String name = JOptionPane.showInputDialog(this, "Name", list.getSelectedValue());
		if (name == null || name.trim().length() == 0)
			return;
		Object def = listeners.get(0).getCondition();
		ServerDB.update("delete from pub_myaccount" + WHERE + " and name = ?", keys(name.trim()));
		ServerDB.update("insert into pub_myaccount (nodecode, pk_corp, cuserid, pk_glorgbook, name, isdefault, content)"
				+ " values (?, ?, ?, ?, ?, 'N', ?)", keys(name.trim(), write(def)));
		reload();
		list.setSelectedValue(name.trim(), true);
	}

	private MyAccountDef selected() {
		String name = list.getSelectedValue();
		if (name == null)
			return null;
		List<Object[]> d = ServerDB.query("select content from pub_myaccount" + WHERE + " and name = ?", keys(name));
		return d.isEmpty() ? null : (MyAccountDef) read((byte[]) d.get(0)[0]);
	}

	private void apply() {
		MyAccountDef def = selected();
		if (def != null)
			for (MyAccountListener l : listeners)
				l.setCondition(def);
	}

	private void delete() {
		String name = list.getSelectedValue();
		if (name != null) {
			ServerDB.update("delete from pub_myaccount" + WHERE + " and name = ?", keys(name));
			reload();
		}
	}

	/** The selected condition, brought up to the dialog's current state, becomes the default. */
	private void makeDefault() {
		String name = list.getSelectedValue();
		MyAccountDef def = selected();
		if (def == null || listeners.isEmpty())
			return;
		listeners.get(0).setDefaultCondition(def);
		ServerDB.update("update pub_myaccount set isdefault = 'N'" + WHERE, keys());
		ServerDB.update("update pub_myaccount set isdefault = 'Y', content = ?" + WHERE + " and name = ?",
				write(def), nodecode, String.valueOf(pk_corp), String.valueOf(pk_user), String.valueOf(pk_glorgbook), name);
	}
}
