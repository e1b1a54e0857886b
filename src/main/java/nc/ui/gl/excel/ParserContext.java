package nc.ui.gl.excel;

/**
 * 导入文件解析的上下文：行格式、导入项，以及读出的各区域（group）。
 */
public class ParserContext extends nc.ui.trade.excelimport.parser.ParserContext {
}
