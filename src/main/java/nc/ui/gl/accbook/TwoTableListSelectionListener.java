/*
 * Mirrors row selection between two tables: when either table's selection model changes, the other
 * table is cleared and given the same row indices. The listener must be registered on both
 * selection models. It detaches itself from the target model while copying so the copy does not
 * echo back, and it logs any exception.
 */
package nc.ui.gl.accbook;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import nc.bs.logging.Logger;
import nc.ui.pub.beans.UITable;

/**
 *	负责协调两个竖向紧贴在一起的table的行选择（assistantTable,totalFormula)
 */
public class TwoTableListSelectionListener
	implements ListSelectionListener {
	private UITable table1;
	private UITable table2;

	public TwoTableListSelectionListener(UITable table1, UITable table2) {
		super();
		this.table1 = table1;
		this.table2 = table2;
	}
	public void valueChanged(ListSelectionEvent e) {
		try {
			if (e.getSource() == table1.getSelectionModel()) {
				// Without removal, changing table2's selection would call this listener again and
				// copy back into table1.
				table2.getSelectionModel().removeListSelectionListener(this);
				try {
				table2.getSelectionModel().clearSelection();
				int[] i = table1.getSelectedRows();
				if (i == null || i.length <= 0)
					;
				else {
					for (int k = 0; k < i.length; k++) {
						// Rows are added one by one with the same indices; an index past the other
						// table's rows throws, and the outer catch logs it.
						table2.addRowSelectionInterval(i[k], i[k]);
					}
				}
				} finally {
					// The finally block re-registers the listener even when the copy fails, so
					// syncing continues on later changes.
					table2.getSelectionModel().addListSelectionListener(this);
				}
			}
			if (e.getSource() == table2.getSelectionModel()) {
				table1.getSelectionModel().removeListSelectionListener(this);
				try {
				table1.getSelectionModel().clearSelection();
				int[] i = table2.getSelectedRows();
				if (i == null || i.length <= 0)
					;
				else {
					for (int k = 0; k < i.length; k++) {
						table1.addRowSelectionInterval(i[k], i[k]);
					}
				}
				} finally {
					table1.getSelectionModel().addListSelectionListener(this);
				}
			}
		}
		catch (Exception err) {
            Logger.error(err.getMessage(), err);
        }
	}

}
