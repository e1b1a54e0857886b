/*
 * Stand-in for the platform's ParserState: a state of the import-file reader; it takes a line and
 * answers the state for the next line.
 */
package nc.ui.trade.excelimport.parser;

public interface ParserState {
	Object accept(String line);
}
