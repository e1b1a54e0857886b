/*
 * Stand-in for the platform's ImportLogFileFactory: writes the log of an import next to the file
 * imported (the name given, with ".txt").
 */
package nc.ui.trade.excelimport.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ImportLogFileFactory {
	public static File creatLogFile(String fileName, String content) throws IOException {
		File f = new File(fileName + ".txt");
		Files.write(f.toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
		return f;
	}
}
