package nc.stub.host;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import nc.ui.pub.ButtonObject;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;

/**
 * Drives a node as a user does: opens it through the launcher, presses its toolbar buttons, fills
 * the dialog that a button opens with the dialog's own fields and presses the dialog's buttons,
 * then reads the node's table.
 */
public final class User {
	private User() {
	}

	/** Opens the node of the node file with this code, as the launcher does. */
	public static Launcher.NodeFrame open(String code) throws Exception {
		return Launcher.open(Launcher.find(code));
	}

	/** The node's toolbar button (or a child of one) whose name, tag or code is the text. */
	public static ButtonObject button(Launcher.NodeFrame f, String text) {
		ButtonObject b = button(f.getPanel().getButtons(), text);
		if (b == null)
			throw new AssertionError("no button " + text);
		return b;
	}

	private static ButtonObject button(ButtonObject[] bos, String text) {
		for (ButtonObject bo : bos) {
			if (bo == null)
				continue;
			if (text.equals(bo.getName()) || text.equals(bo.getTag()) || text.equals(bo.getCode()))
				return bo;
			ButtonObject c = button(bo.getChildButtonGroup(), text);
			if (c != null)
				return c;
		}
		return null;
	}

	/** Presses a toolbar button with no dialog (on the event thread, as a click does). */
	public static void press(Launcher.NodeFrame f, String text) {
		onEdt(() -> f.press(button(f, text)));
	}

	/**
	 * Presses a toolbar button that opens a dialog of the type; once it shows, the step fills it
	 * and presses its OK or Cancel (on the event thread). Returns when the node has done its work.
	 */
	public static <D extends Window> void press(Launcher.NodeFrame f, String text, Class<D> dialog, Consumer<D> step) {
		answer(dialog, step, () -> f.press(button(f, text)));
	}

	/**
	 * Runs the action on the event thread; the first dialog of the type that shows meanwhile is
	 * handed to the step.
	 */
	public static <D extends Window> void answer(Class<D> dialog, Consumer<D> step, Runnable action) {
		List<Throwable> failed = new ArrayList<Throwable>();
		boolean[] seen = { false };
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (dialog.isInstance(w) && w.isShowing()) {
					t.stop();
					seen[0] = true;
					try {
						step.accept(dialog.cast(w));
					} catch (Throwable x) {
						failed.add(x);
						if (w.isShowing() && w instanceof UIDialog)
							((UIDialog) w).closeCancel();
						else
							w.dispose();
					}
					return;
				}
		});
		t.start();
		try {
			onEdt(action);
		} finally {
			t.stop();
		}
		if (!failed.isEmpty())
			throw new AssertionError("the dialog step failed", failed.get(0));
		if (!seen[0])
			throw new AssertionError("no " + dialog.getSimpleName() + " was shown");
	}

	private static final List<String> boxes = new CopyOnWriteArrayList<String>();

	/**
	 * A test class's rule (@ClassRule): while the class runs, every message box that shows (a
	 * dialog holding a JOptionPane) is answered with the answer, JOptionPane's YES_OPTION (also
	 * OK), NO_OPTION or CANCEL_OPTION; Yes/OK takes an input or select box's offered value. A box
	 * is answered on the timer's tick after the one that first sees it, once its modal loop runs.
	 * The boxes' messages go to boxes().
	 */
	public static TestRule answerBoxes(int answer) {
		List<JOptionPane> seen = new ArrayList<JOptionPane>();
		Timer t = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(((JDialog) w).getContentPane(), JOptionPane.class) : null;
				if (pane == null || !seen.remove(pane) && seen.add(pane))
					continue; // no box, or first seen: answered on the next tick
				boxes.add(String.valueOf(pane.getMessage()));
				if (pane.getWantsInput() && answer == JOptionPane.OK_OPTION)
					pane.setInputValue(pane.getInitialSelectionValue());
				pane.setValue(Integer.valueOf(answer));
			}
		});
		return new ExternalResource() {
			protected void before() {
				boxes.clear();
				t.start();
			}

			protected void after() {
				t.stop();
			}
		};
	}

	/** The messages of the boxes answered, the last at the end (a test may clear it). */
	public static List<String> boxes() {
		return boxes;
	}

	/** The message of the last box answered; null before the first. */
	public static String lastBox() {
		return boxes.isEmpty() ? null : boxes.get(boxes.size() - 1);
	}

	/** The first component of the type inside the container, depth first. */
	public static <T> T find(Container c, Class<T> type) {
		List<T> all = all(c, type);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * Every component of the type inside the container, depth first, once the event thread has
	 * done the work queued before.
	 */
	public static <T> List<T> all(Container c, Class<T> type) {
		return onEdt(() -> components(c, type));
	}

	private static <T> List<T> components(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(components((Container) child, type));
		}
		return found;
	}

	/** The dialog's button with this text (a language id here), pressed as by a click. */
	public static void click(Container c, String text) {
		onEdt(() -> {
			for (AbstractButton b : all(c, AbstractButton.class))
				if (text.equals(b.getText()) && b.isShowing()) {
					b.doClick();
					return;
				}
			throw new AssertionError("no button " + text);
		});
	}

	/** Types the text into the reference or text field with this name and presses Enter. */
	public static void type(Container c, String name, String text) {
		onEdt(() -> {
			for (Component k : all(c, Component.class))
				if (name.equals(k.getName()) && (k instanceof UIRefPane || k instanceof JTextComponent)) {
					JTextComponent t = k instanceof UIRefPane ? ((UIRefPane) k).getUITextField() : (JTextComponent) k;
					t.setText(text);
					if (t instanceof JTextField)
						((JTextField) t).postActionEvent();
					return;
				}
			throw new AssertionError("no field " + name);
		});
	}

	/** Chooses the item of the combo box with this name whose text is the text. */
	public static void choose(Container c, String name, String text) {
		onEdt(() -> {
			for (JComboBox<?> b : all(c, JComboBox.class))
				if (name.equals(b.getName()))
					for (int i = 0; i < b.getItemCount(); i++)
						if (text.equals(String.valueOf(b.getItemAt(i)))) {
							b.setSelectedIndex(i);
							return;
						}
			throw new AssertionError("no item " + text + " in " + name);
		});
	}

	/** Ticks or clears the check box with this name. */
	public static void tick(Container c, String name, boolean on) {
		onEdt(() -> {
			for (AbstractButton b : all(c, AbstractButton.class))
				if (name.equals(b.getName())) {
					if (b.isSelected() != on)
						b.doClick();
					return;
				}
			throw new AssertionError("no box " + name);
		});
	}

	/**
	 * Edits a table cell with the cell's own editor: types the text into a reference or text
	 * editor and presses Enter, or chooses the combo-box item with that text.
	 */
	public static void edit(JTable t, int row, int col, String text) {
		onEdt(() -> {
			if (!t.editCellAt(row, col))
				throw new AssertionError("cell " + row + "," + col + " cannot be edited");
			Component e = t.getEditorComponent();
			if (e instanceof JComboBox) {
				JComboBox<?> b = (JComboBox<?>) e;
				for (int i = 0; i < b.getItemCount(); i++)
					if (text.equals(String.valueOf(b.getItemAt(i))))
						b.setSelectedIndex(i);
				if (!text.equals(String.valueOf(b.getSelectedItem())))
					throw new AssertionError("no item " + text);
			} else {
				JTextComponent f = e instanceof UIRefPane ? ((UIRefPane) e).getUITextField() : (JTextComponent) e;
				f.setText(text);
				if (f instanceof JTextField)
					((JTextField) f).postActionEvent();
			}
			if (t.isEditing())
				t.getCellEditor().stopCellEditing();
		});
	}

	/**
	 * Runs the action on the event thread; answers the table of the print preview (a plain
	 * JDialog) that it opens, during the action or after, and closes the preview.
	 */
	public static JTable preview(Runnable action) throws InterruptedException {
		List<JTable> shown = new ArrayList<JTable>();
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w.getClass() == JDialog.class && w.isShowing()) {
					t.stop();
					shown.add(find(((JDialog) w).getContentPane(), JTable.class));
					w.dispose();
					return;
				}
		});
		t.start();
		try {
			onEdt(action);
			for (int i = 0; i < 50 && t.isRunning(); i++)
				Thread.sleep(100);
		} finally {
			t.stop();
		}
		if (shown.isEmpty())
			throw new AssertionError("nothing printed");
		return shown.get(0);
	}

	/** The node's (first) table. */
	public static JTable table(Container c) {
		return find(c, JTable.class);
	}

	/** Runs the code on the event thread and waits for it; what it throws is thrown here. */
	public static void onEdt(Runnable r) {
		onEdt(() -> {
			r.run();
			return null;
		});
	}

	/** Answers the value on the event thread, once the work queued before is done. */
	public static <T> T onEdt(Supplier<T> s) {
		if (SwingUtilities.isEventDispatchThread())
			return s.get();
		List<T> result = new ArrayList<T>();
		try {
			SwingUtilities.invokeAndWait(() -> result.add(s.get()));
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new AssertionError(e.getCause());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return result.get(0);
	}
}
