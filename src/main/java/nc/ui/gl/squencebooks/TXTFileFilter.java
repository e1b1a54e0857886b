package nc.ui.gl.squencebooks;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Text files (*.txt) and folders, for saving the sequence book.
 */
public class TXTFileFilter extends FileFilter {
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
	}

	public String getDescription() {
		return "*.txt";
	}
}
