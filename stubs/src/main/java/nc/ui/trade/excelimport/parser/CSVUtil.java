/*
 * Stand-in for the platform's CSVUtil: splits a comma-separated line into its cells (a quoted
 * cell may hold commas; "" in it is one quote) and quotes a value for such a line.
 */
package nc.ui.trade.excelimport.parser;

import java.util.ArrayList;
import java.util.List;

public class CSVUtil {
	public static String[] parse(String line) {
		List<String> cells = new ArrayList<String>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; line != null && i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					cell.append('"');
					i++;
				} else if (c == '"')
					quoted = false;
				else
					cell.append(c);
			} else if (c == '"')
				quoted = true;
			else if (c == ',') {
				cells.add(cell.toString());
				cell.setLength(0);
			} else
				cell.append(c);
		}
		cells.add(cell.toString());
		return cells.toArray(new String[cells.size()]);
	}

	public static String csvEncode(String value) {
		return "\"" + (value == null ? "" : value.replace("\"", "\"\"")) + "\"";
	}
}
