/*
 * Stand-in for the platform's PreviewTask: shows the cells of a layout in a preview window, one
 * text line a row.
 */
package nc.ui.pub.print.output.preview;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import nc.ui.pub.print.datastruct.PrintCellData;

public class PreviewTask implements Runnable {
	private final Component parent;
	private final String title;
	private PrintCellData[][] cells = new PrintCellData[0][];

	public PreviewTask(Component parent, String title) {
		this.parent = parent;
		this.title = title;
	}

	public void setCells(PrintCellData[][] cells) {
		this.cells = cells == null ? new PrintCellData[0][] : cells;
	}

	/** The text of the cells, a row a line. */
	public String getText() {
		StringBuilder sb = new StringBuilder();
		for (PrintCellData[] row : cells) {
			for (int j = 0; row != null && j < row.length; j++)
				sb.append(j > 0 ? "\t" : "").append(row[j] == null || row[j].getStr() == null ? "" : row[j].getStr());
			sb.append('\n');
		}
		return sb.toString();
	}

	public void run() {
		Window w = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		JDialog d = new JDialog(w, title);
		JTextArea area = new JTextArea(getText());
		area.setEditable(false);
		d.getContentPane().add(new JScrollPane(area));
		d.setSize(600, 480);
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
	}
}
