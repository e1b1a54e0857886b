/*
 * Stand-in for the platform's CSVLineParser2: the CSV line format of the import files (the same
 * as CSVLineParser here).
 */
package nc.ui.trade.excelimport.parser;

public class CSVLineParser2 extends CSVLineParser {
}
