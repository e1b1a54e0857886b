/*
 * Stand-in for the platform's first parser state: skips notice lines ("*...") and blank lines;
 * a header line opens an area, whose data rows follow until the next blank line.
 */
package nc.ui.trade.excelimport.parser;

import nc.ui.trade.excelimport.DataArea;

public class Init implements ParserState {
	private final ParserContext context;

	public Init(ParserContext context) {
		this.context = context;
	}

	public Object accept(String line) {
		String s = line.trim();
		if (s.startsWith("*") || s.startsWith("\"*") || context.getLineParser().isSperationLine(line))
			return this;
		final DataArea area = context.getLineParser().parseHeader(line);
		context.group.addArea(area);
		return new ParserState() {
			public Object accept(String row) {
				if (context.getLineParser().isSperationLine(row))
					return Init.this;
				area.addRow(context.getLineParser().parseRow(row));
				return this;
			}
		};
	}
}
