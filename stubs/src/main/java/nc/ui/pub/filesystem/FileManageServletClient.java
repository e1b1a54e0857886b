/*
 * Stand-in for the platform's FileManageServletClient: the server's file store, here the folder
 * named by the system property nc.files (default: the temp folder), one subfolder per data source.
 */
package nc.ui.pub.filesystem;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileManageServletClient {
	public static void downloadFile(String dataSource, String fileName, OutputStream out) throws IOException {
		Files.copy(Paths.get(System.getProperty("nc.files", System.getProperty("java.io.tmpdir")), dataSource, fileName), out);
	}
}
