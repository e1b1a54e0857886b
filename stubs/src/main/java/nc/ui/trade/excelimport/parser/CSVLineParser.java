/*
 * Stand-in for the platform's CSVLineParser: a header line's first cell holds the table code and
 * the field codes ("tab,a,b"), the others the field names; a data row starts with the bill index,
 * which moves to the row's end.
 */
package nc.ui.trade.excelimport.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.ui.trade.excelimport.DataArea;

public class CSVLineParser implements ILineParser {
	public boolean isSperationLine(String line) {
		return line.replaceAll("\\,", "").trim().length() == 0;
	}

	public DataArea parseHeader(String header) {
		String[] ss = CSVUtil.parse(header);
		String first = ss[0];
		if (first.startsWith("\""))
			first = first.substring(1);
		if (first.endsWith("\""))
			first = first.substring(0, first.length() - 1);
		List<String> codes = Arrays.asList(CSVUtil.parse(first));
		List<String> names = new ArrayList<String>();
		for (int i = 1; i < ss.length && ss[i].trim().length() > 0; i++)
			names.add(ss[i]);
		if (codes.size() != names.size() + 1)
			throw new RuntimeException("不合法格式:" + header);
		DataArea area = new DataArea(codes.get(0));
		List<String> fields = new ArrayList<String>(names);
		fields.addAll(codes.subList(1, codes.size()));
		area.addFields(fields.toArray(new String[fields.size()]));
		return area;
	}

	public String[] parseRow(String line) {
		List<String> ss = new ArrayList<String>(Arrays.asList(CSVUtil.parse(line)));
		ss.add(ss.remove(0));
		return ss.toArray(new String[ss.size()]);
	}

	public String encodeHeader(String tablecode, List<String> names, List<String> codes) {
		StringBuilder control = new StringBuilder(CSVUtil.csvEncode(tablecode));
		for (String code : codes)
			control.append(",").append(CSVUtil.csvEncode(code));
		StringBuilder result = new StringBuilder(CSVUtil.csvEncode(control.toString()));
		for (String name : names)
			result.append(",").append(CSVUtil.csvEncode(name));
		return result.append("\n").toString();
	}
}
