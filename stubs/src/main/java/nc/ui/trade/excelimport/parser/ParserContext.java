/*
 * Stand-in for the platform's import-file parser context: the line format, the columns expected
 * and the group the areas read are gathered into.
 */
package nc.ui.trade.excelimport.parser;

import java.util.List;

import nc.ui.trade.excelimport.AreaGroup;
import nc.ui.trade.excelimport.InputItem;

public class ParserContext {
	public AreaGroup group = new AreaGroup();
	private List<InputItem> inputItems;
	private ILineParser lineParser;

	public List<InputItem> getInputItems() {
		return inputItems;
	}

	public void setInputItems(List<InputItem> inputItems) {
		this.inputItems = inputItems;
	}

	public ILineParser getLineParser() {
		return lineParser;
	}

	public void setLineParser(ILineParser lineParser) {
		this.lineParser = lineParser;
	}
}
