/*
 * Picks a file manager by case-insensitive extension, .csv or .xls; a null file or any other
 * extension, such as .xlsx, yields null.
 */
package nc.ui.gl.excel;

import java.io.File;

public class DataFileManagerFactory {

    public static IDataFileManager create(File file) {
        if (file == null) {
            return null;
        }
        String filename = file.getName().toLowerCase();
        if (filename.endsWith(".csv")) {
            return new CSVDataFileManager();
        }
        else if (filename.endsWith(".xls")) {
            return new XLSDataFileManager();
        }
        return null;
    }

}
