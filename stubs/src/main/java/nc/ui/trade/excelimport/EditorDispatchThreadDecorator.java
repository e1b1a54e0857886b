/*
 * Stand-in for the platform's EditorDispatchThreadDecorator: runs each call on an importable
 * editor on the Swing event thread, as the editor is a screen, and passes its failures back.
 */
package nc.ui.trade.excelimport;

import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import nc.itf.trade.excelimport.IImportableEditor;

public class EditorDispatchThreadDecorator implements IImportableEditor {
	private final IImportableEditor editor;

	public EditorDispatchThreadDecorator(IImportableEditor editor) {
		this.editor = editor;
	}

	private <T> T onEventThread(final Callable<T> call) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			return call.call();
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				result[1] = e;
			}
		});
		if (result[1] != null)
			throw (Exception) result[1];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	private void quietly(final Runnable r) {
		try {
			onEventThread(() -> {
				r.run();
				return null;
			});
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public List<InputItem> getInputItems() {
		try {
			return onEventThread(() -> editor.getInputItems());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void addNew() {
		quietly(() -> editor.addNew());
	}

	public void setValue(final Object value) {
		quietly(() -> editor.setValue(value));
	}

	public void save() throws Exception {
		onEventThread(() -> {
			editor.save();
			return null;
		});
	}

	public void cancel() {
		quietly(() -> editor.cancel());
	}
}
