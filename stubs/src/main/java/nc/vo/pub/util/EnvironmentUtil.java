/*
 * Stand-in for the platform's EnvironmentUtil: helpers about the client's file system.
 */
package nc.vo.pub.util;

import java.io.File;

public class EnvironmentUtil {
	/** Creates the directories a file's path needs (the file itself is not created). */
	public static void createDirectoryAsNeeded(String filepath, Object unused) {
		File parent = new File(filepath).getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
	}
}
