/*
 * Marks and recognizes head-table names by the "_$head" marker.
 */
package nc.ui.gl.excel;

/**
 * 解析辅助器(表名处理等)
 */
public class ParserUtil {
    private static final String SUFFIX = "_$head";

    /**
     * The test is indexOf > 0, so "bill_$head" counts, but a name that starts with the marker does
     * not. A match anywhere after the first character also counts.
     */
    public static boolean isHeadTable(String table){
        return table.indexOf(SUFFIX) > 0;
    }
    
    public static String decorateHeadTable(String table){
        return table + SUFFIX;
    }
}
