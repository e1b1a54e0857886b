/*
 * The host's print preview (used by the stand-ins PrintEntry and PrintDirectEntry): a window with
 * the title, the lines above the table, the table of print data and the lines below it; "Print"
 * sends the table to a printer through java.awt.print.
 */
package nc.ui.pub.print;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.print.PrinterException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

class PrintPreview {
	/** A table of the data with the column widths and alignments (0 left, 1 centre, 2 right). */
	static JTable table(TableModel model, int[] widths, int[] align, Font font) {
		JTable t = new JTable(model);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		if (font != null) {
			t.setFont(font);
			t.setRowHeight(Math.max(t.getRowHeight(), font.getSize() + 8));
		}
		for (int i = 0; i < t.getColumnCount(); i++) {
			if (widths != null && i < widths.length && widths[i] > 0)
				t.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
			if (align != null && i < align.length) {
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(align[i] == 2 ? SwingConstants.RIGHT
						: align[i] == 1 ? SwingConstants.CENTER : SwingConstants.LEFT);
				t.getColumnModel().getColumn(i).setCellRenderer(r);
			}
		}
		return t;
	}

	static JPanel lines(String[][] rows) {
		JPanel p = new JPanel(new GridLayout(0, 1));
		for (int i = 0; rows != null && i < rows.length; i++) {
			JPanel line = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 2));
			for (int j = 0; rows[i] != null && j < rows[i].length; j++)
				if (rows[i][j] != null)
					line.add(new JLabel(rows[i][j]));
			p.add(line);
		}
		return p;
	}

	/** Prints the table with the title as page header and, if asked, the page number as footer. */
	static boolean print(JTable t, String title, boolean pageNum, boolean dialog) throws PrintException {
		try {
			return t.print(JTable.PrintMode.FIT_WIDTH, title == null ? null : new MessageFormat(title.replace("'", "''")),
					pageNum ? new MessageFormat("- {0} -") : null, dialog, null, true);
		} catch (PrinterException | RuntimeException e) {
			throw new PrintException(e.getMessage());
		}
	}

	/** Shows the preview window (modal); each table is a page group, one below the other. */
	static void show(Component parent, String title, Font titleFont, String[][] top, final JTable[] tables,
			String[][] bottom, final boolean pageNum, final Runnable onPrint) {
		Window w = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		final JDialog d = new JDialog(w, title == null ? "Print preview" : title, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		JPanel head = new JPanel(new BorderLayout());
		JLabel lt = new JLabel(title == null ? "" : title, SwingConstants.CENTER);
		if (titleFont != null)
			lt.setFont(titleFont);
		head.add(lt, BorderLayout.NORTH);
		head.add(lines(top), BorderLayout.CENTER);
		JPanel body = new JPanel(new GridLayout(0, 1, 0, 10));
		for (JTable t : tables)
			body.add(new JScrollPane(t));
		JPanel south = new JPanel(new BorderLayout());
		south.add(lines(bottom), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton print = new JButton("Print");
		print.addActionListener(e -> {
			try {
				if (onPrint != null)
					onPrint.run();
				else
					for (JTable t : tables)
						print(t, title, pageNum, true);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(d, ex.getMessage());
			}
		});
		JButton close = new JButton("Close");
		close.addActionListener(e -> d.dispose());
		buttons.add(print);
		buttons.add(close);
		south.add(buttons, BorderLayout.SOUTH);
		d.getContentPane().add(head, BorderLayout.NORTH);
		d.getContentPane().add(body, BorderLayout.CENTER);
		d.getContentPane().add(south, BorderLayout.SOUTH);
		d.setSize(900, 640);
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
	}
}
