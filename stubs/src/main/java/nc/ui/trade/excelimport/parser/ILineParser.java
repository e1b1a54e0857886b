/*
 * Stand-in for the platform's ILineParser: how the lines of an import file are read (an area's
 * header line, its data rows, the blank line between areas) and how a header line is written.
 */
package nc.ui.trade.excelimport.parser;

import java.util.List;

import nc.ui.trade.excelimport.DataArea;

public interface ILineParser {
	boolean isSperationLine(String line);

	DataArea parseHeader(String header);

	String[] parseRow(String line);

	String encodeHeader(String tablecode, List<String> names, List<String> codes);
}
