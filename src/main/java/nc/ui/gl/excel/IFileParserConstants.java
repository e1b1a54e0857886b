/*
 * Shared separators, suffixes and markers for formatting import and export files. Implementors
 * such as ExportedFormatFileNotice use them unqualified.
 */
package nc.ui.gl.excel;

/**
 * 定义导入导出格式转换相关的常量
 * */
public interface IFileParserConstants {
    //换行符
    public String ENTER = "\n" ;
    //选项模版结构中，表体在list中的位置
    public int BILL_TEMPLATE_POSITION_BODY = 1;
    public String COMMA = ",";
    public String QUOTE = "\"";
    public String HEAD_TAB_KEY = "headTab";
    public String SHEET = "Sheet1";
    public String CSV_SUFFIX = ".csv";
    public String XLS_SUFFIX = ".xls";

    /**
     * The first character of the notice line that ExportedFormatFileNotice assembles.
     */
    public String NOTICE_LINE_FLAG = "*"; //导入信息行标志
    public String SEMICOLON = ";";
    public String DOT = ".";

}
