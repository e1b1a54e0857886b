/*
 * Runs the input lines one by one through a chain of parser states starting at Init, where each
 * accept returns the state for the next line. The states share one ParserContext holding the input
 * items and line parser, and the area group they collect there is the result.
 */
package nc.ui.gl.excel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.ui.trade.excelimport.AreaGroup;
import nc.ui.trade.excelimport.InputItem;
import nc.ui.trade.excelimport.parser.CSVLineParser;
import nc.ui.trade.excelimport.parser.ILineParser;
import nc.ui.trade.excelimport.parser.Init;
import nc.ui.trade.excelimport.parser.ParserState;

@SuppressWarnings("restriction")
public class DataFileStateParser {

    private ILineParser lineParser = new CSVLineParser();

    public DataFileStateParser() {
    }

    public DataFileStateParser(ILineParser lineParser) {
        this.lineParser = lineParser;
    }

    public AreaGroup parse(String[] lines, List<InputItem> inputItems)
                    throws ImportTypeDismatchException {
    	List<String> ls = new ArrayList<String>();
    	ls.addAll(Arrays.asList(lines));
    	// The lines are copied so the caller's array stays untouched, and two blank lines are
    	// appended so the final area is followed by blank separators like any other.
    	ls.add("");
    	ls.add("");

        final ParserContext context = new ParserContext();
        context.setInputItems(inputItems);
        context.setLineParser(lineParser);
        Object o = new Init(context);
        int i = 0;
        for (String line : ls) {
            o = ((ParserState) o).accept(line);
            i++;
        }

        return context.group;
    }
}
