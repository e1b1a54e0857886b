/*
 * Reads and writes CSV header and data lines in a layout whose first cell holds the table code and
 * all field codes as one quoted, comma-joined value, followed by the display names. encodeHeader
 * builds that cell by encoding twice, and parseHeader reverses it by stripping the outer quotes
 * and splitting the cell again. parseRow moves each row's leading key cell to the end.
 */
package nc.ui.gl.excel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.ui.trade.excelimport.DataArea;
import nc.ui.trade.excelimport.parser.CSVUtil;
import nc.ui.trade.excelimport.parser.ILineParser;
import nc.vo.jcom.lang.StringUtil;

@SuppressWarnings("restriction")
public class CSVLineParser2 implements ILineParser {

    @Override
    public boolean isSperationLine(String line) {
        // Commas are removed before trimming, so an empty line or one holding only commas and
        // whitespace counts as a separator.
        return line.replaceAll("\\,", "").trim().length() == 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public DataArea parseHeader(final String header) {
        final String[] ss = CSVUtil.parse(header);
        cutoffQuaterOfFirstItem(ss);
        final List<String> fieldCodes = parseCodes(ss[0]);
        final List<String> fieldNames = parseNames(ss);
        // The codes include the table code, hence one more than the names; names stop at the first
        // blank cell, so trailing empty cells do not count.
        if (fieldCodes.size() != fieldNames.size() + 1) {
            throw new RuntimeException("不合法格式:" + header); //$NON-NLS-1$
        }

        final DataArea area = createArea(fieldNames, fieldCodes);
        return area;
    }

    /**
     * Strips at most one quote from each end of the first cell, in place. A cell holding a single
     * quote stays unchanged, because the length check after removing the leading quote returns
     * before writing back.
     */
    private void cutoffQuaterOfFirstItem(String[] ss) {
        if (ss.length < 1)
            return;
        if (StringUtil.isEmpty(ss[0]))
            return;

        String result = ss[0];
        if (ss[0].charAt(0) == '\"') {
            result = ss[0].substring(1);
        }
        if (result.length() < 1)
            return;

        if (result.charAt(result.length() - 1) == '\"') {
            result = result.substring(0, result.length() - 1);
        }
        ss[0] = result;
    }

    protected List<String> parseCodes(String codes) {
        return Arrays.asList(CSVUtil.parse(codes));
    }

    private List<String> parseNames(String[] ss) {
        final List<String> fieldNames = new ArrayList<String>();
        for (int i = 1; i < ss.length; i++) {
            if (ss[i].trim().length() == 0) {
                break;
            }
            fieldNames.add(ss[i]);
        }
        return fieldNames;
    }

	/**
	 * Names the area after the table code and adds all names first, then the field codes without
	 * the table code. Example: codes t,a,b and names A,B give area t with fields A,B,a,b.
	 */
	private DataArea createArea(List<String> fieldNames, List<String> fieldCodes) {
		final DataArea area = new DataArea(fieldCodes.get(0));
		List<String> fieldCodesAndNames = new ArrayList<String>();
		fieldCodesAndNames.addAll(fieldNames);
		fieldCodesAndNames.addAll(fieldCodes.subList(1, fieldCodes.size()));
		area.addFields(fieldCodesAndNames.toArray(new String[0]));
		return area;
	}

    @Override
    public String[] parseRow(String line) {
        ArrayList<String> ss = new ArrayList<String>();
        ss.addAll(Arrays.asList(CSVUtil.parse(line)));
        // Moves the first cell to the end, so cells k,x,y become x,y,k and field values start at
        // index 0.
        ss.add(ss.get(0));
        ss.remove(0);
        return ss.toArray(new String[0]);
    }

    @Override
    public String encodeHeader(String tablecode, List<String> names, List<String> codes) {
        String controlinfo = encodeTableCodeAndCodes(tablecode, codes);
        StringBuffer result = new StringBuffer();
        result.append(controlinfo).append(",");
        for (String name : names) {

            result.append(CSVUtil.csvEncode(name)).append(",");

        }
        // Drops the trailing comma; with no names this is the comma after the control cell.
        result.deleteCharAt(result.length() - 1);
        result.append("\n");
        return result.toString();
    }

    private String encodeTableCodeAndCodes(String tablecode, List<String> codes) {
        String controlinfo = null;
        StringBuffer tablecodeAndCodes = new StringBuffer();
        tablecodeAndCodes.append(CSVUtil.csvEncode(tablecode)).append(",");
        for (String code : codes) {
            tablecodeAndCodes.append(CSVUtil.csvEncode(code)).append(",");
        }
        tablecodeAndCodes.deleteCharAt(tablecodeAndCodes.length() - 1);
        // The joined list is encoded once more so that it forms a single cell.
        controlinfo = CSVUtil.csvEncode(tablecodeAndCodes.toString());
        return controlinfo;
    }

}
