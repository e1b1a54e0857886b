/*
 * Listener for table selection events, notified both after an edit and when the selection changes.
 */
package nc.ui.gl.uicfg.voucher;

import java.util.EventListener;


public interface ITableSelectionListener extends EventListener{

	public abstract void afterEdit(TableSelectionEvent e);

	public abstract void TableSelectionChanged(TableSelectionEvent e);
}
