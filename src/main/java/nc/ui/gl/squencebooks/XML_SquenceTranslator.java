package nc.ui.gl.squencebooks;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the sequence book's export text to a file.
 */
public class XML_SquenceTranslator {
	public static void saveToFile(String path, StringBuffer content) throws IOException {
		Writer w = new OutputStreamWriter(new FileOutputStream(path), "GBK");
		try {
			w.write(content.toString());
		} finally {
			w.close();
		}
	}
}
