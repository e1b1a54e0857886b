package nc.ui.fi.printdirect;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Prints a book as it stands on screen: the rows of its tables (a table split into fixed and
 * scrolling columns is joined again) under the book's title, shown in a preview from which they
 * are printed.
 */
public class FiPrintDirectProxy {
	private String title = "";

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	/** Opens the print preview of the book panel's tables. */
	public void printDirect(Component bookUI) {
		List<JTable> tables = new ArrayList<JTable>();
		collect(bookUI, tables);
		Vector<String> names = new Vector<String>();
		Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
		int rowCount = 0;
		for (JTable t : tables)
			rowCount = Math.max(rowCount, t.getRowCount());
		for (int r = 0; r < rowCount; r++)
			rows.add(new Vector<Object>());
		for (JTable t : tables) {
			for (int c = 0; c < t.getColumnCount(); c++) {
				names.add(t.getColumnName(c));
				for (int r = 0; r < rowCount; r++)
					rows.get(r).add(r < t.getRowCount() ? t.getValueAt(r, c) : null);
			}
		}
		final JTable print = new JTable(new DefaultTableModel(rows, names));
		print.setEnabled(false);
		Window owner = SwingUtilities.getWindowAncestor(bookUI);
		final JDialog preview = new JDialog(owner, title);
		preview.getContentPane().add(new JLabel(title, JLabel.CENTER), BorderLayout.NORTH);
		preview.getContentPane().add(new JScrollPane(print), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton bnPrint = new JButton("打印");
		JButton bnClose = new JButton("关闭");
		bnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					print.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(title.replace("'", "''")), new MessageFormat("- {0} -"));
				} catch (PrinterException ex) {
					javax.swing.JOptionPane.showMessageDialog(preview, ex.getMessage());
				}
			}
		});
		bnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				preview.dispose();
			}
		});
		buttons.add(bnPrint);
		buttons.add(bnClose);
		preview.getContentPane().add(buttons, BorderLayout.SOUTH);
		preview.setSize(900, 600);
		preview.setLocationRelativeTo(owner);
		preview.setVisible(true);
	}

	/** The visible tables inside the component, left to right as they are laid out. */
	private static void collect(Component c, List<JTable> tables) {
		if (c instanceof JTable) {
			if (c.isShowing() || c.isVisible())
				tables.add((JTable) c);
			return;
		}
		// a scroll pane's row header (the fixed columns) stands left of its view
		if (c instanceof javax.swing.JScrollPane && ((javax.swing.JScrollPane) c).getRowHeader() != null) {
			collect(((javax.swing.JScrollPane) c).getRowHeader(), tables);
			collect(((javax.swing.JScrollPane) c).getViewport(), tables);
		} else if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, tables);
	}
}
